/*
 * Runnable that requests the exit data for this app, on the path exit_11/ followed by
 * AppInfo.appId, and sends the reply to a new BackExitCallback.
 */
package app.ui.listeners;

import app.ui.api.ApiClient;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;
import util.TextBuilder;

public class BackExitRequest implements Runnable {
    public final BackActivity activity;

    public BackExitRequest(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The callback gets the activity through this object's activity field.
        ApiClient.request("", TextBuilder.create("exit_11/").append(AppInfo.appId).toString(), false, new BackExitCallback(this));
    }
}
