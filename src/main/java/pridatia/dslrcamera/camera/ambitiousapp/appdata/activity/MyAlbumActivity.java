/*
 * Shows the images in a folder named after the app, at the root of external storage, as a
 * two-column grid. onCreate sets up the grid and calls loadImages, which clears
 * FontSettings.imagePaths, asks FontSettings.collectImages to scan the folder, sorts the list and
 * hands it to a new ImageAdapter. The adapter reads that same shared list object, not a copy. Each
 * row decodes its own file and passes clicks on the whole row and on its layLast layout to
 * separate listeners, each given the adapter and the row's position. refreshAlbum lets other
 * classes run loadImages again.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listener.AlbumBackClickListener;
import app.listener.AlbumImageClickListener;
import app.listener.AlbumItemClickListener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyAlbumActivity extends AppCompatActivity {

    public ImageView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);

        ImageView btnBack = (ImageView) findViewById(R.id.imgBack);
        btnBack.setOnClickListener(new AlbumBackClickListener(this));

        this.emptyView = (ImageView) findViewById(R.id.empty_view);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The 2 is the number of columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(mLayoutManager);

        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);

        loadImages();

    }

    public RecyclerView recyclerView;


    // Lists the saved images, newest first, or shows the empty view
    public final void loadImages() {
        FontSettings.imagePaths.clear();
        // The path is the storage root, a slash, the app_name string and a slash, for example
        // <root>/AppName/.
        FontSettings.collectImages(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/"));
        // Paths are compared as plain strings and then reversed, so the order is descending by
        // full path: /a/IMG_2.jpg comes before /a/IMG_10.jpg because '2' sorts after '1'.
        Collections.sort(FontSettings.imagePaths);
        Collections.reverse(FontSettings.imagePaths);
        // The adapter keeps a reference to the shared list, so a later loadImages also changes
        // what an older adapter reads.
        ImageAdapter adapter = new ImageAdapter(this, FontSettings.imagePaths);

        this.recyclerView.setAdapter(adapter);

        // A size can't be negative, so this is the empty case; the adapter has already been set,
        // with zero items.
        if (FontSettings.imagePaths.size() <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }

        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    public static void refreshAlbum(MyAlbumActivity albumActivity) {
        albumActivity.loadImages();
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public MyAlbumActivity activity = MyAlbumActivity.this;
        public Context context;
        public ArrayList<String> imagePaths;

        public  ImageAdapter(Context context, ArrayList<String> imagePaths) {
            this.context = context;
            this.imagePaths = imagePaths;
        }


        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_image_creation, parent, false);
            return new ImageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder holder, final int position) {
            // decodeFile returns null for a file it can't decode, and the row then shows no
            // picture.
            Bitmap myBitmap = BitmapFactory.decodeFile(this.imagePaths.get(position));
            holder.photoView.setImageBitmap(myBitmap);
            holder.nameText.setText(new File(this.imagePaths.get(position)).getName());
            // New listeners are made on each bind, each carrying this adapter and the position at
            // bind time.
            holder.itemView.setOnClickListener(
                    new AlbumImageClickListener(this, position));

            holder.lastLayout.setOnClickListener(
                    new AlbumItemClickListener(this, position));
        }


        @Override
        public int getItemCount() {
            return this.imagePaths.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout lastLayout;
            public ImageView photoView;
            public TextView nameText;

            public ImageViewHolder(View itemView) {
                super(itemView);
                this.photoView = (ImageView) itemView.findViewById(R.id.imgPhoto);
                this.lastLayout = (RelativeLayout) itemView.findViewById(R.id.layLast);
                this.nameText = (TextView) itemView.findViewById(R.id.tvImageName);
            }
        }
    }
}
