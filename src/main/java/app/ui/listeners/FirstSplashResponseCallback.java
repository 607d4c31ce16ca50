/*
 * Receives the splash-data reply for FirstActivity. On success it sets retried, stores the body,
 * saves the time and then runs checkSplashTime.
 */
package app.ui.listeners;

import app.ui.api.ApiClient;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

public class FirstSplashResponseCallback implements ApiClient.ApiCallback {
    public final FirstSplashRequest owner;

    @Override
    public void onFailure(int code, String responseStr) {
    }

    public FirstSplashResponseCallback(FirstSplashRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, String responseStr) {
        this.owner.activity.retried = true;
        System.out.println("Response-" + responseStr);
        System.out.println("Code-" + code);
        // The raw response is stored as is, under splash1_json, before the time is saved and
        // checked.
        this.owner.activity.prefStore.putString("splash1_json", responseStr);
        this.owner.activity.saveSplashTime();
        this.owner.activity.checkSplashTime();
    }
}
