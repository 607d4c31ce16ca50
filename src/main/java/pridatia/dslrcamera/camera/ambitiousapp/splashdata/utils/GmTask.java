package pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils;

import android.content.Context;
import android.os.AsyncTask;

import app.ui.api.ApiClient;

/**
 * Reports the app name given to execute() to the promotion server once, in the background. The
 * answer is not used.
 */
public class GmTask extends AsyncTask<String, Void, Void> implements ApiClient.ApiCallback {

    public GmTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... appName) {
        ApiClient.request(appName[0], "gm/" + AppInfo.appId, true, this);
        return null;
    }

    @Override
    public void onSuccess(int code, String body) {
    }

    @Override
    public void onFailure(int code, String body) {
    }
}
