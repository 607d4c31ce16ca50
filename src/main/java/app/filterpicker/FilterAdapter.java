/*
 * Binds a list of PhotoItem bitmaps into RecyclerView rows inflated from item_instfilter and keeps
 * one row marked as selected. selectedPosition is shared with FilterClickListener, which each bind
 * attaches to its row. A tap reports the item's state and position to listener, then moves the
 * selection and asks the adapter to redraw the row that was selected before.
 */
package app.filterpicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.PhotoItem;
import app.model.ItemState;
import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted row. Starting at 0 marks the first item as selected before any tap,
     * and FilterClickListener writes it afterwards.
     */
    public int selectedPosition = 0;
    /**
     * FilterClickListener casts this to FilterApplyListener, so the object passed in must also
     * implement that type.
     */
    public FilterChangeListener listener;
    public List<PhotoItem> items;


    public FilterAdapter(Context context, List<PhotoItem> list, FilterChangeListener filterChangeListener) {
        this.items = list;
        this.listener = filterChangeListener;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates FilterViewHolder. Any exception
     * during binding, such as an index past the end of the list, is printed, and the row keeps
     * whatever it showed before.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        try {
            PhotoItem photoItem = this.items.get(i);
            filterViewHolder.imageView.setImageBitmap(photoItem.bitmap);
            // Both branches are needed because a recycled holder keeps the selected state of the
            // row it showed last.
            if (i == this.selectedPosition) {
                filterViewHolder.imageView.setSelected(true);
            } else {
                filterViewHolder.imageView.setSelected(false);
            }
            // A new listener on each bind captures this row's item and its index at bind time.
            filterViewHolder.itemView.setOnClickListener(new FilterClickListener(this, photoItem, i, filterViewHolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflated against the parent but not attached, so the parent's layout params apply and
     * RecyclerView adds the view itself.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_instfilter, viewGroup, false));
    }


    public interface FilterChangeListener {
        void onFilterSelected(ItemState filter, int position);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public FilterViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.img_bg_view);
        }
    }
}
