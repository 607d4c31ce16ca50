/*
 * Lists font file names in a grid and draws each cell's sample text in its font, loaded from the
 * assets fonts folder. Position 0 shows the default typeface. The cell at selectedPosition gets
 * the darker background.
 */
package app.fontpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import pridatia.dslrcamera.camera.ambitiousapp.R;

public class FontGridAdapter extends BaseAdapter {

    public Context context;

    public LayoutInflater inflater;
    /**
     * -1 matches no position, so no cell is highlighted until a caller sets it.
     */
    public int selectedPosition = -1;
    public String[] fontPaths;

    public FontGridAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.fontPaths.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh cell is inflated on every call and the recycled view is ignored, so the font is
        // reloaded from assets on each bind. Position 0 passes a null typeface, which gives the
        // default; any other position loads fonts/ plus its name, so fontPaths[0] is never read.
        View inflate = this.inflater.inflate(R.layout.grid_font_item, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.tv_style)).setTypeface(i != 0 ? Typeface.createFromAsset(this.context.getAssets(), "fonts/" + this.fontPaths[i]) : null);
        if (i == this.selectedPosition) {
            inflate.setBackgroundColor(this.context.getResources().getColor(R.color.gray_dark));
        } else {
            inflate.setBackgroundColor(this.context.getResources().getColor(R.color.gray));
        }
        return inflate;
    }
}
