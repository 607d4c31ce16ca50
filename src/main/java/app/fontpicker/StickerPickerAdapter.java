/*
 * Supplies an AdapterView with sticker images given as drawable resource ids. Rows reuse the
 * recycled view and its tagged holder, so each bind only resets the image.
 */
package app.fontpicker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.util.ArrayList;

public class StickerPickerAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<Integer> stickerIds;

    public StickerPickerAdapter(Activity activity, ArrayList<Integer> arrayList) {
        this.activity = activity;
        this.stickerIds = arrayList;
    }

    public int getCount() {
        return this.stickerIds.size();
    }

    /**
     * Returns the resource id boxed as an Integer, while getItemId returns the position itself.
     */
    public Object getItem(int i) {
        return this.stickerIds.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        StickerViewHolder stickerViewHolder;
        // The inflater is fetched on every call, before it is known whether a recycled view
        // exists.
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            // Inflated with no parent, so layout params on the XML root are not applied.
            view = layoutInflater.inflate(R.layout.sticker_item, (ViewGroup) null);
            stickerViewHolder = new StickerViewHolder();
            stickerViewHolder.imageView = (ImageView) view.findViewById(R.id.item_sticker);
            view.setTag(stickerViewHolder);
        } else {
            stickerViewHolder = (StickerViewHolder) view.getTag();
        }
        stickerViewHolder.imageView.setImageResource(this.stickerIds.get(i));
        // Requests a garbage collection after each bind. The runtime is free to ignore the
        // request.
        System.gc();
        return view;
    }

    private class StickerViewHolder {
        public ImageView imageView;

        private StickerViewHolder() {
        }
    }
}
