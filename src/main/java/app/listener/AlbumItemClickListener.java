/*
 * Opens the per-image overflow menu in the album grid. Each click builds a new PopupMenu anchored
 * to the tapped view and hands it an AlbumItemMenuListener that reads this listener's adapter and
 * position.
 */
package app.listener;

import android.view.View;
import android.widget.PopupMenu;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MyAlbumActivity;

public class AlbumItemClickListener implements View.OnClickListener {

public final MyAlbumActivity.ImageAdapter adapter;
/**
 * Index into adapter.imagePaths, fixed when the listener is created; the menu actions use it to
 * choose the file they act on.
 */
public final int position;

public AlbumItemClickListener(MyAlbumActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        }

@Override
public void onClick(View v) {
final PopupMenu popup = new PopupMenu(adapter.context, v);
        popup.setOnMenuItemClickListener(new AlbumItemMenuListener(this));
        popup.inflate(R.menu.menu_more);
        popup.show();
        }
        }
