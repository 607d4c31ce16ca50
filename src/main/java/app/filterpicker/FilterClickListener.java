package app.filterpicker;

import android.view.View;

import app.listener.FilterApplyListener;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final c.g.a.c.a_2 item;
    public final int position;
    public final FilterAdapter.FilterViewHolder holder;

    public FilterClickListener(FilterAdapter filterAdapter, c.g.a.c.a_2 photoItem, int i, FilterAdapter.FilterViewHolder filterViewHolder) {
        this.adapter = filterAdapter;
        this.item = photoItem;
        this.position = i;
        this.holder = filterViewHolder;
    }

    /**
     * The listener is notified before the selection check, so clicking the already selected row
     * still reapplies its filter.
     */
    public void onClick(View view) {
        ((FilterApplyListener) this.adapter.listener).onFilterSelected(this.item.b, this.position);
        int adapterPosition =this.holder.d();
        // The selection is updated only on a change; the old index is passed to a_5.a with count
        // 1.
        if (this.adapter.selectedPosition != adapterPosition) {
            int previousPos = this.adapter.selectedPosition;
            this.adapter.selectedPosition = adapterPosition;
            this.adapter.a_5.a(previousPos, 1);
            this.holder.imageView.setSelected(true);
        }
    }
}
