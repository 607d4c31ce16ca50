/*
 * Handles a tap on a filter row by forwarding the tapped item's state to the adapter's listener,
 * then moving the adapter's selection to this row.
 */
package app.filterpicker;

import android.view.View;

import app.cache.PhotoItem;
import app.listener.FilterApplyListener;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final PhotoItem item;
    public final int position;
    public final FilterAdapter.FilterViewHolder holder;

    public FilterClickListener(FilterAdapter filterAdapter, PhotoItem photoItem, int i, FilterAdapter.FilterViewHolder filterViewHolder) {
        this.adapter = filterAdapter;
        this.item = photoItem;
        this.position = i;
        this.holder = filterViewHolder;
    }

    /**
     * The cast throws ClassCastException unless the adapter's listener is a FilterApplyListener.
     * The reported position is the index captured at bind time, while the selection uses the
     * holder's current adapter position, so the two can differ if the list changed after binding.
     */
    public void onClick(View view) {
        ((FilterApplyListener) this.adapter.listener).onFilterSelected(this.item.state, this.position);
        int adapterPosition =this.holder.getAdapterPosition();
        // The selection is updated only on a change; the old row is redrawn.
        if (this.adapter.selectedPosition != adapterPosition) {
            int previousPos = this.adapter.selectedPosition;
            this.adapter.selectedPosition = adapterPosition;
            this.adapter.notifyItemChanged(previousPos);
            // The tapped row is marked directly rather than through a rebind.
            this.holder.imageView.setSelected(true);
        }
    }
}
