/*
 * Checks under Robolectric that WebActivity loads AppInfo.privacyLink into its web view. The
 * view's client must keep http links inside the view, hand a mailto link on as an ACTION_VIEW
 * intent, and show a load error's description as a toast.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void privacyPageLoadsLinkKeepsWebLinksAndHandsOthersOn() {
        // The static link must be set before the activity is built, since the load is checked
        // right after setup; it stays set for later tests in the same JVM.
        AppInfo.privacyLink = "https://example.com/privacy";
        WebActivity a = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(AppInfo.privacyLink, shadowOf(a.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(a.webView, "http://example.com/terms"));
        // A false return means the web view loads the link itself, so no intent may have been
        // started.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "mailto:someone@example.com"));
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:someone@example.com", mail.getDataString());
        client.onReceivedError(a.webView, -2, "net::ERR_NAME_NOT_RESOLVED", AppInfo.privacyLink);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
