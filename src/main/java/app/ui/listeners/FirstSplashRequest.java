/*
 * Runnable that requests the splash data for this app, on the path splash_11/ followed by
 * AppInfo.appId, and sends the reply to a new FirstSplashResponseCallback.
 */
package app.ui.listeners;

import app.ui.api.ApiClient;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;
import util.TextBuilder;

public class FirstSplashRequest implements Runnable {
    public final FirstActivity activity;

    public FirstSplashRequest(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The callback gets the activity through this object's activity field.
        ApiClient.request("", TextBuilder.create("splash_11/").append(AppInfo.appId).toString(), 
        false, new FirstSplashResponseCallback(this));
    }
}
