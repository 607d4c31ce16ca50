/* Stands in for the colour-picker library's ColorPickerView: a wheel of colour dots, hue around the
 * centre and saturation outwards in `density` rings; touching picks the nearest dot's colour. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /** The wheel types; the app asks only for the circle, which is the wheel drawn. */
    public enum WHEEL_TYPE {CIRCLE}

    public int density = 10;
    public int selectedColor = Color.WHITE;
    public final EditText colorEdit;
    public final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> dots = new ArrayList<>();

    public ColorPickerView(Context context) {
        super(context);
        colorEdit = new EditText(context);
        colorEdit.setSingleLine();
        colorEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    setSelectedColor(Color.parseColor(s.toString()));
                } catch (IllegalArgumentException e) {
                    // not yet a whole colour
                }
            }
        });
    }

    public void setDensity(int density) {
        this.density = density;
        dots.clear();
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public void setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        if (!colorEdit.getText().toString().equalsIgnoreCase(hex(color))) {
            colorEdit.setText(hex(color));
        }
        invalidate();
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
    }

    /** Each dot is {x, y, radius, colour}. */
    private List<float[]> dots() {
        if (dots.isEmpty() && getWidth() > 0) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            float step = Math.min(cx, cy) / (density + 0.5f);
            for (int ring = 0; ring < density; ring++) {
                int count = ring == 0 ? 1 : 6 * ring;
                float radius = step / 2.5f;
                for (int i = 0; i < count; i++) {
                    double angle = 2 * Math.PI * i / count;
                    int color = Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), ring / (density - 1f), 1f});
                    dots.add(new float[]{cx + (float) Math.cos(angle) * ring * step, cy - (float) Math.sin(angle) * ring * step,
                            radius, color});
                }
            }
        }
        return dots;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] dot : dots()) {
            paint.setColor((int) dot[3]);
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        for (float[] dot : dots()) {
            float dx = dot[0] - event.getX(), dy = dot[1] - event.getY();
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = dot;
            }
        }
        if (nearest != null && event.getAction() != MotionEvent.ACTION_CANCEL) {
            setSelectedColor((int) nearest[3]);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(selectedColor);
                }
            }
        }
        return true;
    }
}
