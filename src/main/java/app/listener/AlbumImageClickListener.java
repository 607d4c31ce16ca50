/*
 * Opens the full-screen viewer for one album image and passes it the index of the tapped item.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.FullScreenViewActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MyAlbumActivity;

public class AlbumImageClickListener implements View.OnClickListener {
    /*
        Обработчик нажатия на изображение: открывает полноэкранный просмотр
     */
    public final int position;
    /**
     * Gives the context used both to build the intent and to start the viewer.
     */
    public final MyAlbumActivity.ImageAdapter adapter;

    public AlbumImageClickListener(MyAlbumActivity.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FullScreenViewActivity.class);
        // The index is fixed when the listener is built, so each image cell needs its own listener
        // instance.
        intent.putExtra("ImagePosition", position);
        adapter.context.startActivity(intent);
    }
}
