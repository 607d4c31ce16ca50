/*
 * Receives the splash-data reply for MoreActivity. On success it marks the data as loaded, stores
 * the body, saves the time and runs the time check.
 */
package app.ui.listeners;

import app.ui.api.ApiClient;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class MoreSplashResponseCallback implements ApiClient.ApiCallback {
    public final MoreSplashRequest owner;

    @Override
    public void onFailure(int code, String responseStr) {
    }

    public MoreSplashResponseCallback(MoreSplashRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, String responseStr) {
        MoreActivity.setDataLoaded(owner.activity, true);
        System.out.println("Response-" + responseStr);
        System.out.println("Code-" + code);
        // The raw response is stored as is, under the same splash1_json key that
        // FirstSplashResponseCallback writes.
        MoreActivity.getPrefsManager(owner.activity).putString("splash1_json", responseStr);
        owner.activity.saveSplashTime();
        MoreActivity.runTimeCheck(owner.activity);
    }
}
