/*
 * Renames the tapped album image to the name the user typed. An empty entry shows an error on the
 * field and keeps the dialog open. Otherwise the dialog closes and the album folder is searched
 * for a jpeg, jpg or png file whose name matches the tapped item's file name. A match is renamed
 * to the trimmed typed name with a .jpeg extension, and the album is refreshed.
 */
package app.listener;

import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MyAlbumActivity;

import java.io.File;

public class RenameClickListener implements View.OnClickListener {
    /*
        Переименование файла изображения по введённому имени
     */
    public final AlbumItemMenuListener task;
    public final EditText editText;
    public final Dialog dialog;

    public RenameClickListener(AlbumItemMenuListener task, EditText editText, Dialog dialog) {
        this.task = task;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String newName = editText.getText().toString();
        // Only empty text is refused; text made only of spaces passes, and after trimming the new
        // name becomes just ".jpeg".
        if (TextUtils.isEmpty(newName)) {
            editText.setError("Please Enter File Name");
        } else {
            dialog.dismiss();
            String oldName = null;
            // The folder path is built from the external storage root and the app_name string
            // resource.
            File albumFolder = new File(Environment.getExternalStorageDirectory() + "/" + task.holder.adapter.context.getResources().getString(R.string.app_name) + "/");
            // If the folder is missing, the dialog has already closed and nothing else happens.
            if(albumFolder.exists()) {
                // File names are compared without regard to case, and the extension test uses
                // contains, so any name with ".jpg" somewhere in it passes.
                for (File file : albumFolder.listFiles()) {
                    if (file.isFile()) {
                        if (file.getName().contains(".jpeg") || file.getName().contains(".jpg") || file.getName().contains(".png")) {
                            if (file.getName().equalsIgnoreCase(new File(task.holder.adapter.imagePaths.get(task.holder.position)).getName())) {
                                oldName = file.getName();
                            }
                        }
                    }
                }
                // A tapped item whose file is gone from the folder leaves nothing to rename.
                if (oldName == null) {
                    return;
                }
                File oldFile = new File(albumFolder, oldName);
                // The new name always ends in .jpeg, so a png file renamed to "y" becomes y.jpeg.
                File newFile = new File(albumFolder, newName.trim() + ".jpeg");
                // refreshAlbum runs whenever the old file exists, whatever renameTo returns.
                if (oldFile.exists()) {
                    oldFile.renameTo(newFile);
                    MyAlbumActivity.refreshAlbum(task.holder.adapter.activity);
                }
            }
        }
    }
}
