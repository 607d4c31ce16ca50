/*
 * Handles the FirstActivity popup menu. The more and privacy_policy items need a network
 * connection and show a toast without one. The rate item calls rateApp directly. The share item
 * asks for storage permission first on API 23 and later.
 */
package app.ui.listeners;

import android.support.v7.widget.PopupMenu;

import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.Toast;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.WebActivity;

public class FirstMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FirstActivity activity;

    public FirstMenuItemListener(FirstActivity activity) {
        this.activity = activity;
    }

    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.more:
                // The connection is checked on each click, so the toast reflects the state at that
                // moment.
                if (this.activity.isNetworkAvailable()) {
                    this.activity.openAcLink();
                } else {
                    Toast.makeText(this.activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy_policy:
                if (this.activity.isNetworkAvailable()) {
                    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), WebActivity.class));
                } else {
                    Toast.makeText(this.activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rate:
                this.activity.rateApp();
                break;
            case R.id.share:
                // From API 23 storage is a runtime permission. The code "4" matches the branch of
                // FirstPermissionListener that calls shareApp.
                if (Build.VERSION.SDK_INT >= 23) {
                    this.activity.askStoragePermission("4");
                } else {
                    this.activity.shareApp();
                }
                break;
        }
        // Returns false for every item. Unknown ids pass through the switch with no effect.
        return false;
    }
}
