// Stands in for CropImageView (com.theartofdev.edmodo.cropper, android-image-cropper), which no
// registry here serves: only the members the app calls. It shows the picture fitted to the view
// with a crop frame over it; a drag inside the frame moves it, a drag at a corner resizes it
// (keeping the ratio once one is set). rotateImage turns the picture in quarter turns and
// getCroppedImage cuts the frame out of it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    // The frame, in picture pixels
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private int ratioX, ratioY;
    private float scale = 1, left, top;
    // 0..3: the corner being dragged (top left, top right, bottom left, bottom right), 4: the whole frame
    private int grip = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetFrame();
    }

    // Fixes the frame to width:height = ratioX:ratioY
    public void setAspectRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    // Turns the picture by a multiple of 90 degrees, clockwise for positive values
    public void rotateImage(int degrees) {
        for (int turns = ((degrees / 90) % 4 + 4) % 4; turns > 0; turns--) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            int[] turned = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + (height - 1 - y)] = pixels[y * width + x];
                }
            }
            bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(turned, 0, height, 0, 0, height, width);
        }
        resetFrame();
    }

    public Bitmap getCroppedImage() {
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }

    // The whole picture, or the largest centred frame of the fixed ratio
    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            width = Math.min(width, height * ratioX / ratioY);
            height = width * ratioY / ratioX;
        }
        frame.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                (bitmap.getWidth() + width) / 2, (bitmap.getHeight() + height) / 2);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        left = (getWidth() - bitmap.getWidth() * scale) / 2;
        top = (getHeight() - bitmap.getHeight() * scale) / 2;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        float l = left + frame.left * scale, t = top + frame.top * scale;
        float r = left + frame.right * scale, b = top + frame.bottom * scale;
        canvas.drawRect(0, 0, getWidth(), t, shadePaint);
        canvas.drawRect(0, b, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, t, l, b, shadePaint);
        canvas.drawRect(r, t, getWidth(), b, shadePaint);
        canvas.drawRect(l, t, r, b, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = (event.getX() - left) / scale;
        float y = (event.getY() - top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / scale;
                grip = -1;
                for (int corner = 0; corner < 4; corner++) {
                    float cx = (corner & 1) == 0 ? frame.left : frame.right;
                    float cy = corner < 2 ? frame.top : frame.bottom;
                    if (Math.abs(x - cx) < reach && Math.abs(y - cy) < reach) {
                        grip = corner;
                    }
                }
                if (grip < 0 && frame.contains(x, y)) {
                    grip = 4;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (grip == 4) {
                    float dx = Math.max(-frame.left, Math.min(x - lastX, bitmap.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else if (grip >= 0) {
                    dragCorner(x, y);
                }
                invalidate();
                break;
            default:
                grip = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    // Moves the gripped corner to (x, y) inside the picture; the opposite corner stays
    private void dragCorner(float x, float y) {
        boolean leftSide = (grip & 1) == 0;
        boolean topSide = grip < 2;
        float anchorX = leftSide ? frame.right : frame.left;
        float anchorY = topSide ? frame.bottom : frame.top;
        float maxWidth = leftSide ? anchorX : bitmap.getWidth() - anchorX;
        float maxHeight = topSide ? anchorY : bitmap.getHeight() - anchorY;
        float width = Math.max(1, Math.min(leftSide ? anchorX - x : x - anchorX, maxWidth));
        float height = Math.max(1, Math.min(topSide ? anchorY - y : y - anchorY, maxHeight));
        if (ratioX > 0 && ratioY > 0) {
            height = width * ratioY / ratioX;
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratioX / ratioY;
            }
        }
        float frameLeft = leftSide ? anchorX - width : anchorX;
        float frameTop = topSide ? anchorY - height : anchorY;
        frame.set(frameLeft, frameTop, frameLeft + width, frameTop + height);
    }
}
