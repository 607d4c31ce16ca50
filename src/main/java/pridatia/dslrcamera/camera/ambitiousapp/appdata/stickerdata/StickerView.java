/*
 * Touch handling is a small state machine on mode. ACTION_DOWN picks MODE_ICON when a corner icon
 * is hit, or else MODE_DRAG on the topmost sticker under the finger, and a second finger switches
 * to MODE_ZOOM. At the start of each gesture it snapshots the sticker's matrix in downMatrix,
 * together with downX/downY, midPoint, oldDistance and oldRotation. Each ACTION_MOVE rebuilds the
 * matrix from that snapshot plus the total change so far, so no error builds up across moves.
 * placeIcons recomputes the corner points used both for drawing and for icon hit-tests.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.DeleteStickerListener;
import app.sticker.FlipStickerListener;
import app.sticker.ListeningDrawableSticker;
import app.sticker.OperationStickerListener;
import app.sticker.Sticker;
import app.sticker.StickerActionRunnable;
import app.sticker.StickerListener;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of stickers over the picture. While its controls are on (setLocked(true)) the current
 * sticker gets a border and the delete, flip and zoom-rotate icons on its corners. A sticker is
 * moved by drag, scaled and rotated by two fingers or by the zoom icon. Touches that hit no
 * sticker are left to the views below.
 */
public class StickerView extends View {

    /**
     * Callbacks fire only while a listener is set, and each one receives the sticker affected.
     * Within this class, onStickerZoomFinished is called only when a finger lifts during a
     * two-finger MODE_ZOOM gesture.
     */
    public interface OnStickerEventListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }

    /**
     * MODE_ICON hands moves and the final up to the touched icon's own handlers. MODE_DRAG and
     * MODE_ZOOM change the current sticker's matrix here.
     */
    public static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM = 2, MODE_ICON = 3;

    /**
     * List order is drawing order, so the last sticker is drawn on top and is the first one
     * checked by findSticker.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * Filled by the constructor with three icons: delete, flip and zoom.
     */
    public final List<ListeningDrawableSticker> icons = new ArrayList<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The sticker that gets the border and icons and that drags and zooms act on. It becomes null
     * after removeCurrentSticker.
     */
    public Sticker currentSticker;
    public ListeningDrawableSticker currentIcon;
    public OnStickerEventListener listener;
    /**
     * Turns the border and icons on. Touching any sticker also sets it to true.
     */
    public boolean locked;
    public boolean showHandles = true;
    public int mode = MODE_NONE;
    /**
     * Written when a gesture starts and read by every later move of that gesture, so each move
     * measures against the starting values rather than the previous move.
     */
    public float downX, downY, oldDistance, oldRotation;
    public final PointF midPoint = new PointF();
    public final Matrix downMatrix = new Matrix();
    /**
     * Scratch arrays reused by each placeIcons call. localCorners holds four x,y pairs in the
     * sticker's own coordinates, and corners holds the same points mapped into view coordinates.
     */
    public final float[] corners = new float[8];
    public final float[] localCorners = new float[8];

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corners are numbered as Sticker.fillBounds fills them: 0 top-left, 1 top-right,
        // 2 bottom-left, 3 bottom-right.
        addIcon(R.drawable.sticker_icon_delete, 0, new DeleteStickerListener());
        addIcon(R.drawable.sticker_icon_flip, 1, new FlipStickerListener());
        addIcon(R.drawable.sticker_icon_zoom, 3, new OperationStickerListener());
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2.0f);
    }

    public void addIcon(int drawableId, int corner, StickerListener stickerListener) {
        // The corner index stored here later selects the pair in corners where the icon is
        // centred.
        ListeningDrawableSticker icon = new ListeningDrawableSticker(ContextCompat.getDrawable(getContext(), drawableId), corner);
        icon.listener = stickerListener;
        icons.add(icon);
    }

    public void setStickerEventListener(OnStickerEventListener listener) {
        this.listener = listener;
    }

    public OnStickerEventListener getOnStickerOperationListener() {
        return listener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setShowHandles(boolean showHandles) {
        this.showHandles = showHandles;
        invalidate();
    }

    /**
     * Adds the sticker now if the view has its size, else once it is laid out.
     */
    public void addSticker(Sticker sticker) {
        // Before layout, getWidth and getHeight are 0, so the fit scale in applyStickerAction
        // would be 0 and the sticker would collapse to nothing.
        if (ViewCompat.isLaidOut(this)) {
            applyStickerAction(sticker, 1);
        } else {
            // Posting defers the add to a later turn of the UI message loop instead of running it
            // now.
            post(new StickerActionRunnable(this, sticker, 1));
        }
    }

    /**
     * Places the sticker in the middle (position 1, the only one used) at half the size that fits
     * the view, and makes it the current one.
     */
    public void applyStickerAction(Sticker sticker, int position) {
        // Example: a 1000x800 view and a 200x100 sticker give min(5, 8) / 2 = 2.5.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight2()) / 2.0f;
        // For that example, translating by (400, 350) puts the sticker's centre at the view centre
        // (500, 400).
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2.0f, (getHeight() - sticker.getHeight2()) / 2.0f);
        // Scaling about the view centre keeps the centred sticker centred, so the example ends up
        // 500x250 around (500, 400).
        sticker.matrix.postScale(scale, scale, getWidth() / 2.0f, getHeight() / 2.0f);
        currentSticker = sticker;
        stickers.add(sticker);
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        // If the sticker is not in the list, remove returns false and nothing changes, so no
        // callback fires.
        if (currentSticker != null && stickers.remove(currentSticker)) {
            Sticker removed = currentSticker;
            currentSticker = null;
            if (listener != null) {
                listener.onStickerDeleted(removed);
            }
            invalidate();
        }
    }

    /**
     * Flips the current sticker horizontally about its centre (direction 1, the only one used).
     */
    public void flipCurrentSticker(int direction) {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        // preScale acts in the sticker's own coordinates, before its existing move, scale and
        // rotation. So it mirrors the sticker about its own centre even while it is rotated.
        sticker.matrix.preScale(-1.0f, 1.0f, sticker.getWidth() / 2.0f, sticker.getHeight2() / 2.0f);
        sticker.flippedHorizontally = !sticker.flippedHorizontally;
        if (listener != null) {
            listener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    /**
     * Scales and rotates the current sticker about its centre by the finger's distance and angle
     * from that centre, relative to where the finger went down.
     */
    public void transformCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        // midPoint, oldDistance and oldRotation are the values the icon branch of ACTION_DOWN
        // stored. Example: a finger 100 px from the centre at down and 200 px now gives scale 2,
        // and a change from 0° to 45° rotates by 45°.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        float rotation = angle(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation;
        // Restarting from the snapshot makes the result depend only on the finger's current
        // position, not on how many moves came before.
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        currentSticker.matrix.postRotate(rotation, midPoint.x, midPoint.y);
        invalidate();
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Degrees in the range -180..180. With y pointing down, a positive value means clockwise on
     * screen, the same sense postRotate uses.
     */
    public static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /**
     * Puts each icon on its corner of the current sticker and tells whether they are shown.
     */
    public boolean placeIcons() {
        // When controls are off or there is no current sticker, no border or icons are drawn and
        // findIcon hits nothing.
        if (!locked || currentSticker == null) {
            return false;
        }
        currentSticker.fillBounds(localCorners);
        currentSticker.matrix.mapPoints(corners, localCorners);
        for (ListeningDrawableSticker icon : icons) {
            // Each corner is an x,y pair, so corner 3 (bottom-right) reads corners[6] and
            // corners[7].
            icon.centerX = corners[icon.corner * 2];
            icon.centerY = corners[icon.corner * 2 + 1];
            // Offsetting by half the icon's size centres the icon on the corner point.
            icon.matrix.setTranslate(icon.centerX - icon.getWidth() / 2.0f, icon.centerY - icon.getHeight2() / 2.0f);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (placeIcons()) {
            float[] c = corners;
            // Four edges: top-left to top-right, top-left to bottom-left, top-right to
            // bottom-right and bottom-left to bottom-right.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            // showHandles hides only the icons. The border is still drawn.
            if (showHandles) {
                for (ListeningDrawableSticker icon : icons) {
                    icon.draw(canvas);
                }
            }
        }
    }

    public ListeningDrawableSticker findIcon(float x, float y) {
        // Hidden icons cannot be hit, because findIcon also checks showHandles.
        if (showHandles && placeIcons()) {
            for (ListeningDrawableSticker icon : icons) {
                // The hit area is a circle of half the icon's width plus extraRadius around the
                // corner.
                float radius = icon.getWidth() / 2.0f + icon.extraRadius;
                if (distance(x, y, icon.centerX, icon.centerY) <= radius) {
                    return icon;
                }
            }
        }
        return null;
    }

    public Sticker findSticker(float x, float y) {
        // Searching from the end returns the topmost sticker when several overlap the point.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(new float[]{x, y})) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Icons are tested before stickers, so an icon lying over another sticker takes
                // the touch. findIcon returns non-null only when placeIcons found a current
                // sticker, so currentSticker is set below.
                currentIcon = findIcon(downX, downY);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    currentSticker.getMappedCenter(midPoint, new float[2], new float[2]);
                    oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
                    oldRotation = angle(midPoint.x, midPoint.y, downX, downY);
                    downMatrix.set(currentSticker.matrix);
                    currentIcon.onTouchDown(this, event);
                    return true;
                }
                Sticker touched = findSticker(downX, downY);
                if (touched == null) {
                    // Returning false on ACTION_DOWN declines the gesture, so its later events go
                    // to other views.
                    return false;
                }
                mode = MODE_DRAG;
                currentSticker = touched;
                // Touching a sticker turns its controls on at once.
                locked = true;
                downMatrix.set(touched.matrix);
                if (listener != null) {
                    listener.onStickerTouchedDown(touched);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null) {
                    mode = MODE_ZOOM;
                    // The pivot is the midpoint of the first two fingers as they were when the
                    // second one landed, and it stays fixed for the whole zoom.
                    midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(currentSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ICON) {
                    currentIcon.onTouchMove(this, event);
                } else if (mode == MODE_DRAG) {
                    currentSticker.matrix.set(downMatrix);
                    // Example: going down at (100, 100) and moving to (130, 90) shifts the
                    // snapshot by (30, -10).
                    currentSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (mode == MODE_ZOOM && event.getPointerCount() > 1) {
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    float rotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentSticker.matrix.postRotate(rotation, midPoint.x, midPoint.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM && listener != null) {
                    listener.onStickerZoomFinished(currentSticker);
                }
                // Lifting any finger ends the mode. The remaining finger moves nothing until a new
                // ACTION_DOWN.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON) {
                    currentIcon.onTouchUp(this, event);
                } else if (mode == MODE_DRAG && listener != null) {
                    // A finger that moved less than 3 px between down and up counts as a tap, not
                    // a drag.
                    if (distance(downX, downY, event.getX(), event.getY()) < 3.0f) {
                        listener.onStickerClicked(currentSticker);
                    } else {
                        listener.onStickerDragFinished(currentSticker);
                    }
                }
                mode = MODE_NONE;
                break;
        }
        // Every handled event redraws. Returning true keeps this view receiving the rest of the
        // gesture.
        invalidate();
        return true;
    }
}
