/*
 * Lists fonts in a RecyclerView, drawing each row's title in its own font and marking the title at
 * selectedIndex as selected. Each bind attaches a FontItemClickListener. On a tap it applies the
 * font, updates selectedIndex and calls getTitle to mark the new row.
 */
package app.fontpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pridatia.dslrcamera.camera.ambitiousapp.R;

public class FontStyleAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * FontItemClickListener casts this to EditActivityHolder, so the object passed in must
     * implement that type.
     */
    public FontChangeListener listener;
    public String[] fontPaths;
    /**
     * Starts at 0, so the default-font row is selected before any tap.
     */
    public int selectedIndex = 0;

    public FontStyleAdapter(Context context, String[] fontsPaths, FontChangeListener fontChangeListener) {
        this.fontPaths = fontsPaths;
        this.context = context;
        this.listener = fontChangeListener;
    }

    public int getItemCount() {
        return fontPaths.length;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        // Row 0 gets a null typeface, the default. Other rows load fonts/ plus their path on every
        // bind, including the rebind that notifyItemChanged causes.
        if (i == 0) {
            getTitle(fontViewHolder).setTypeface((Typeface) null);
        } else {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + this.fontPaths[i]);
            getTitle(fontViewHolder).setTypeface(font);
        }
        // Both branches are needed because a recycled holder keeps the selected state of the row
        // it last showed.
        if (this.selectedIndex == i) {
            getTitle(fontViewHolder).setSelected(true);
        } else {
            getTitle(fontViewHolder).setSelected(false);
        }
        fontViewHolder.itemView.setOnClickListener(new FontItemClickListener(this, i, fontViewHolder));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fontstyle, viewGroup, false));
    }


    /**
     * Package-private inner class, so FontItemClickListener, in the same package, can name it.
     */
    class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView title;


        public FontViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tv_textfontitem);
        }
    }

    public interface FontChangeListener {
    }

    /**
     * Static accessor that FontItemClickListener uses to reach a holder's title.
     */
    static TextView getTitle(FontViewHolder fontViewHolder) {
        return fontViewHolder.title;
    }
}
