package app.filterpicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.a_2 {
    /**
     * Row 0 starts highlighted.
     */
    public int selectedPosition = 0;
    public FilterChangeListener listener;
    public List<c.g.a.c.a_2> items;


    public FilterAdapter(Context context, List<c.g.a.c.a_2> list, FilterChangeListener filterChangeListener) {
        this.items = list;
        this.listener = filterChangeListener;
    }

    public int a() {
        return this.items.size();
    }

    /**
     * Selected state is set both ways because holders are reused. Any exception while binding is
     * printed and the row keeps its earlier content.
     */
    public void b(RecyclerView.x holder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        try {
            c.g.a.c.a_2 photoItem = this.items.get(i);
            filterViewHolder.imageView.setImageBitmap(photoItem.a);
            if (i == this.selectedPosition) {
                filterViewHolder.imageView.setSelected(true);
            } else {
                filterViewHolder.imageView.setSelected(false);
            }
            // The listener captures this item and position at bind time.
            filterViewHolder.b.setOnClickListener(new FilterClickListener(this, photoItem, i, filterViewHolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecyclerView.x b(ViewGroup viewGroup, int i) {
        return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_instfilter, viewGroup, false));
    }


    public interface FilterChangeListener {
    }

    public class FilterViewHolder extends RecyclerView.x {
        public ImageView imageView;

        public FilterViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.img_bg_view);
        }
    }
}
