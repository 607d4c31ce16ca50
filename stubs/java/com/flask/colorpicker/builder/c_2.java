/* Stands in for the colour-picker library's ColorPickerDialogBuilder: an AlertDialog holding the colour
 * wheel (and, with j_2, a hex box that shows and sets the colour); the positive button hands on the
 * picked colour. */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.flask.colorpicker.e_2;

public class c_2 {
    public final AlertDialog.Builder a_5;
    public final e_2 c_4;
    public final Integer[] n = new Integer[1];
    public boolean j_2;

    public c_2(Context context) {
        a_5 = new AlertDialog.Builder(context);
        c_4 = new e_2(context);
    }

    public c_2 a(e_2.a_2 wheelType) {
        return this;
    }

    public c_2 a(String text, a_2 listener) {
        a_5.setPositiveButton(text, (dialog, which) -> listener.a(dialog, c_4.selectedColor, new Integer[]{c_4.selectedColor}));
        return this;
    }

    public c_2 a(String text, DialogInterface.OnClickListener listener) {
        a_5.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        Context context = a_5.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int size = Math.round(300 * context.getResources().getDisplayMetrics().density);
        layout.addView(c_4, new LinearLayout.LayoutParams(size, size));
        if (j_2) {
            layout.addView(c_4.colorEdit);
        }
        c_4.setSelectedColor(n[0] == null ? Color.WHITE : n[0]);
        a_5.setView(layout);
        return a_5.create();
    }
}
