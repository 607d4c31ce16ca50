/*
 * Handles the album popup menu's rename, share, delete and details actions for one image. Each
 * action reads the file path from holder.adapter.imagePaths at holder.position. Rename and details
 * build custom title-less dialogs with transparent backgrounds, delete asks for confirmation
 * through an AlertDialog, and share fires a chooser intent. Confirm and dismiss work is passed to
 * separate listener classes that receive this object.
 */
package app.listener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.io.File;

import util.TextBuilder;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

public class AlbumItemMenuListener implements PopupMenu.OnMenuItemClickListener {

public final AlbumItemClickListener holder;

public AlbumItemMenuListener(AlbumItemClickListener holder) {
        this.holder = holder;
        }

@Override
public boolean onMenuItemClick(MenuItem item) {
        // Every branch returns false, including the default branch for unknown item ids.
        switch (item.getItemId()) {
        case R.id.menu_rename:
Dialog dialog = new Dialog(holder.adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rename_dialog);
        // The dialog is not cancelable, so only the OK and Cancel listeners wired below can close
        // it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
final EditText et = (EditText) dialog.findViewById(R.id.etRename);
final TextView tvOk = (TextView) dialog.findViewById(R.id.ren_ok);
final TextView tvCancel = (TextView) dialog.findViewById(R.id.ren_cancel);
        tvOk.setOnClickListener(new RenameClickListener(this, et, dialog));
        tvCancel.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
        return false;

        case R.id.menu_share:
Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The share text is the app name, a newline, and the AppInfo.creatorName credit.
        shareIntent.putExtra(Intent.EXTRA_TEXT,holder.adapter.activity.getResources().getString(R.string.app_name) + "\nCreated By : " + AppInfo.creatorName);
// The authority string must match a FileProvider declared for the app, or getUriForFile throws.
// The Uri points at the file for this item's position.
final Uri photoUri = FileProvider.getUriForFile(holder.adapter.context, "pridatia.dslrcamera.camera.ambitiousapp.provider", new File(holder.adapter.imagePaths.get(holder.position)));
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        holder.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
        return false;

        case R.id.menu_delete:
AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
        builder.setMessage("Are you sure to delete ?");
        // Unlike the rename and details dialogs, this one can be dismissed with back or an outside
        // tap, which does the same as CANCEL.
        builder.setCancelable(true);
        builder.setPositiveButton("DELETE", new DeleteConfirmListener(this));
        builder.setNegativeButton("CANCEL", new DialogCancelListener(this));

AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return false;

        case R.id.menu_details:
dialog = new Dialog(holder.adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_details_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
final TextView tvClose = (TextView) dialog.findViewById(R.id.btn_ok);
final TextView tvName = (TextView) dialog.findViewById(R.id.tvFileName);
final TextView tvPath = (TextView) dialog.findViewById(R.id.tvFilePath);
        // Only the last path segment is shown as the name, e.g. "/a/b/img.jpg" gives "File Name :
        // img.jpg".
        tvName.setText(String.valueOf(TextBuilder.create("File Name : ").append(new File(holder.adapter.imagePaths.get(holder.position)).getName()).toString()));
        tvPath.setText(String.valueOf("Location : " + new File(holder.adapter.imagePaths.get(holder.position)).getAbsolutePath()));
        tvClose.setOnClickListener(new DialogCloseClickListener(this, dialog));
        dialog.show();
        return false;

        default:
        return false;
        }
        }
        }
