/*
 * WebView client for WebActivity that keeps http and https links inside the WebView. Links with
 * any other scheme go to the system as ACTION_VIEW intents.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.WebActivity;

public class WebViewUrlClient extends WebViewClient {
    public final WebActivity activity;

    public WebViewUrlClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the error description as a short toast.
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // Returning true tells the WebView not to load this URL itself.
        return true;
    }
}
