/*
 * Shows the privacy page from AppInfo.privacyLink in a WebView that fills the layout, and hands
 * the WebView's page handling to a WebViewUrlClient built on this activity.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import app.ui.listeners.WebViewUrlClient;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webView);
        // Set before loadUrl so that the client already sees the first page load.
        webView.setWebViewClient(new WebViewUrlClient(this));
        webView.loadUrl(AppInfo.privacyLink);
    }
}
