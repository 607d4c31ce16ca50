/*
 * Feeds an AdapterView with images decoded from app asset paths, one row per path. Each row
 * inflates item_character once and caches its ImageView in a tag holder. getView then opens the
 * asset for its position and sets the decoded drawable.
 */
package app.fontpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Displays images loaded from assets
 *
 */
public class AssetImageAdapter extends BaseAdapter {
    public final String[] imagePaths;

    public Context context;

    public AssetImageAdapter(Context context, String[] imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this.imagePaths.length;
    }

    /**
     * Returns null here, and getItemId returns 0 for every row, so callers must work from the
     * position and imagePaths instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each position is its own view type, and getViewTypeCount equals the path count. A recycled
     * view therefore only comes back to the position that created it; with 3 paths the types are
     * 0, 1 and 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return this.imagePaths.length;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            // Inflated with no parent, so layout params declared on the XML root are not applied.
            view = inflater.inflate(R.layout.item_character, null);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.imageShape);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        if (position == 0) {
            try (InputStream inputstr = context.getAssets().open(imagePaths[position])) {
                Drawable d = Drawable.createFromStream(inputstr, null);
                holder.imageView.setImageDrawable(d);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // try-with-resources closes the asset stream even when loading fails, and a missing asset
        // only logs the IOException. createFromStream returns null for data it cannot decode,
        // which clears the image.
        try (InputStream inputstr = context.getAssets().open(imagePaths[position])) {
            Drawable d = Drawable.createFromStream(inputstr, null);
            holder.imageView.setImageDrawable(d);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }

    public class ImageViewHolder {
        public ImageView imageView;
    }
}
