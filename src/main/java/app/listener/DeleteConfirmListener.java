/*
 * On confirmation, deletes the album file at the tapped position, drops its path from the
 * adapter's list, reloads the album and asks the media scanner to rescan that path.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /*
        Подтверждение удаления изображения
     */
    public final AlbumItemMenuListener task;

    public DeleteConfirmListener(AlbumItemMenuListener task) {
        this.task = task;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is read before the list entry is removed, and imageFile is used again below for
        // the scan broadcast.
        File imageFile = new File(task.holder.adapter.imagePaths.get(task.holder.position));
        if (imageFile.exists()) {
            imageFile.delete();
            // Removes by value, not by index, so the first path in the list equal to this one is
            // removed.
            task.holder.adapter.imagePaths.remove(task.holder.adapter.imagePaths.get(task.holder.position));
        }
        // This runs even when the file was already gone, so the album reloads in both cases.
        task.holder.adapter.activity.loadImages();
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(imageFile));
            task.holder.adapter.activity.sendBroadcast(intent);
        } catch (Exception e) { }
    }
}
