/*
 * Dexter multi-permission listener that runs one FirstActivity action once every requested
 * permission is granted. The action is picked by a string code given at construction.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

import java.util.List;

public class FirstPermissionListener implements MultiplePermissionsListener {
    public final FirstActivity activity;
    /**
     * "1" shows the blur dialog with true, "2" shows it with false, "3" calls openMyAlbum and "4"
     * calls shareApp; any other code does nothing.
     */
    public final String action;

    public FirstPermissionListener(FirstActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // If any permission is denied, nothing happens and no message is shown.
        if (!report.areAllPermissionsGranted()) {
            return;
        }
        if (this.action.equals("1")) {
            this.activity.showBlurDialog(true);
        } else if (this.action.equals("2")) {
            this.activity.showBlurDialog(false);
        } else if (this.action.equals("3")) {
            this.activity.openMyAlbum();
        } else if (this.action.equals("4")) {
            this.activity.shareApp();
        }
    }

    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues at once without showing a rationale.
        token.continuePermissionRequest();
    }
}
