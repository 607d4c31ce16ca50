/*
 * Receives the reply to the request that BackExitRequest sends. Only a success changes anything:
 * it marks the data as loaded, stores the body, saves the time and runs the activity's time check.
 */
package app.ui.listeners;

import app.ui.api.ApiClient;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackExitCallback implements ApiClient.ApiCallback {
    public final BackExitRequest owner;

    public BackExitCallback(BackExitRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String responseStr) {

    }

    @Override
    public void onSuccess(int code, String responseStr) {
        BackActivity.setDataLoaded(owner.activity, true);
        System.out.println("Response-" + responseStr);
        System.out.println("Code-" + code);
        // The raw response string is stored as is, under the exit_json key.
        BackActivity.getPrefsManager(owner.activity).putString("exit_json", responseStr);
        owner.activity.saveSplashTime();
        BackActivity.runTimeCheck(owner.activity);
    }
}
