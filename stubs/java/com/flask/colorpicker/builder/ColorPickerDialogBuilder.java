/* Stands in for the colour-picker library's ColorPickerDialogBuilder: an AlertDialog holding the colour
 * wheel (and, with isColorEditEnabled, a hex box that shows and sets the colour); the positive button
 * hands on the picked colour. */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {
    public final AlertDialog.Builder dialogBuilder;
    public final ColorPickerView colorPickerView;
    public final Integer[] initialColor = new Integer[1];
    public boolean isColorEditEnabled;

    public ColorPickerDialogBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        colorPickerView = new ColorPickerView(context);
    }

    /**
     * The type is ignored and the circle wheel is always drawn; in the library this choice selects
     * the wheel renderer, FLOWER or CIRCLE.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        dialogBuilder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, colorPickerView.selectedColor, new Integer[]{colorPickerView.selectedColor}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        dialogBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        Context context = dialogBuilder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int size = Math.round(300 * context.getResources().getDisplayMetrics().density);
        layout.addView(colorPickerView, new LinearLayout.LayoutParams(size, size));
        if (isColorEditEnabled) {
            layout.addView(colorPickerView.colorEdit);
        }
        colorPickerView.setSelectedColor(initialColor[0] == null ? Color.WHITE : initialColor[0]);
        dialogBuilder.setView(layout);
        return dialogBuilder.create();
    }
}
