/*
 * Shows a photo with a movable, pinch-scalable shape erased from it, plus an optional tinted icon
 * of that shape drawn over the gap. setSourceBitmap takes the photo and loads the mask and its
 * icon chosen by BlurSettings.shapeIndex; onDraw reads the sizes of all three bitmaps, so that
 * call must come before drawing. onTouchEvent passes every event to a ScaleGestureDetector whose
 * listener changes scaleFactor, while moves made when no pinch is running add to posX and posY.
 * onDraw then scales the canvas by scaleFactor about the photo's centre and shifts it by that
 * offset before erasing the mask shape and drawing the icon. setTintColor and resetTint set the
 * colour filter on tintPaint that colours the icon, and the constructor registers a receiver for
 * local "custom-message" broadcasts.
 */
package app.signature;

import android.support.v7.widget.AppCompatDrawableManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;

import pridatia.dslrcamera.camera.ambitiousapp.R;

public class MaskShapeView extends View {
    /**
     * Zoom of the shape, multiplied by each pinch step and held within 0.3 to 1.1; it starts at
     * 0.6 and onDraw uses it as the canvas scale.
     */
    public float scaleFactor;
    /**
     * When false, onDraw skips the tinted icon and resetTint gives tintPaint a CLEAR filter.
     */
    public boolean showOverlay;
    /**
     * Tint colour for the icon; 0 selects a transparent SRC_ATOP filter, which leaves the icon's
     * own colours unchanged.
     */
    public int color;
    /**
     * Icon for the current shape, rasterised by getBitmapFromDrawable; onDraw copies it through
     * tintPaint on every frame.
     */
    public Bitmap overlayBitmap;
    /**
     * Shape mask decoded from a drawable resource; its size sets the size of the alpha buffer
     * built in onDraw.
     */
    public Bitmap maskBitmap;
    /**
     * Static, so every instance shares the value written by the most recent onDraw of any of them;
     * halved, it gives the pivot for scaling.
     */
    public static int scaledWidth;
    public static int scaledHeight;
    /**
     * Holds the icon's colour filter, which setTintColor, resetTint and setSourceBitmap each
     * replace.
     */
    public Paint tintPaint;
    public Bitmap sourceBitmap;
    /**
     * setSourceBitmap gives it a CLEAR xfermode with anti-aliasing off, and onDraw uses it to
     * erase the shape area.
     */
    public Paint clearPaint;
    /**
     * Drag offset of the shape in canvas units after scaling, so the shift on screen is posX times
     * scaleFactor.
     */
    public float posX;
    public float lastTouchY;
    public float lastFocusX;
    public float posY;
    /**
     * Id of the finger whose movement drives posX and posY; INVALID_POINTER_ID while no finger is
     * tracked.
     */
    public int activePointerId;
    /**
     * Created along with this view and registered in the constructor for local "custom-message"
     * broadcasts.
     */
    public BroadcastReceiver messageReceiver;
    public float lastTouchX;
    public float lastFocusY;
    public float touchX;
    public float touchY;
    /**
     * Midpoint of the first two pointers, recorded when a zoom begins.
     */
    public PointF midPoint;
    /**
     * Built with no bitmap attached; its width and height are the bounds applied to touchX and
     * touchY on each move.
     */
    public Canvas boundsCanvas = new Canvas();

    /**
     * Turns pinch gestures into changes of scaleFactor.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        /**
         * Returning true makes the detector report the next factor relative to this event, so
         * multiplying compounds the steps.
         */
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // For example, scaleFactor 0.6 and a step of 2.0 give 1.2, which the clamp below
            // lowers to 1.1.
            MaskShapeView.this.scaleFactor *= scaleGestureDetector.getScaleFactor();
            // Keep the shape scale within 0.3x .. 1.1x
            MaskShapeView.this.scaleFactor = Math.max(0.3f, Math.min(MaskShapeView.this.scaleFactor, 1.1f));
            // matrix is replaced with a pure scale, which drops any translation it held.
            MaskShapeView.this.matrix.setScale(MaskShapeView.this.scaleFactor, MaskShapeView.this.scaleFactor);
            MaskShapeView.this.invalidate();
            return true;
        }
    }

    /**
     * Puts every gesture field into its idle state: mode 0 means no gesture, and oldDist stays 1
     * until a second finger sets it.
     */
    public MaskShapeView(Context context) {
        super(context);
        // No finger is being tracked yet.
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
        this.clearPaint = new Paint();
        this.tintPaint = new Paint();
        this.touchX = 0.0f;
        this.touchY = 0.0f;
        this.lastTouchX = 0.0f;
        this.lastTouchY = 0.0f;
        this.messageReceiver = new ColorFilterReceiver(this);
        this.posX = 0.0f;
        this.posY = 0.0f;
        // 0.6 lies inside the 0.3 to 1.1 range kept by the pinch listener.
        this.scaleFactor = 0.6f;
        this.matrix = new Matrix();
        this.midPoint = new PointF();
        this.mode = 0;
        this.oldDist = 1.0f;
        // onDraw sets DST_ATOP on this paint for the length of a single mask draw only.
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.showOverlay = true;
        this.savedMatrix = new Matrix();
        this.startPoint = new PointF();
        // onTouchEvent calls this detector before anything else, so it has to exist before the
        // first touch arrives.
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        Context viewContext = getContext();

        // Going through the app-local broadcast manager means only broadcasts sent through that
        // manager in this process reach the receiver.
        android.support.v4.content.LocalBroadcastManager.getInstance(viewContext).registerReceiver(this.messageReceiver, new IntentFilter("custom-message"));
    }

    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture; the
     * detector sees each event first, so isInProgress is current in the switch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.scaleDetector.onTouchEvent(motionEvent);
        this.touchX = motionEvent.getX();
        this.touchY = motionEvent.getY();
        StringBuilder sb = new StringBuilder();
        sb.append("######### mcx");
        sb.append(this.touchX);
        System.out.println(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("######### mcy");
        sb2.append(this.touchY);
        System.out.println(sb2.toString());
        // Each masked action's bits are contained in the raw action, so the AND equals the masked
        // action: a second finger down gives 0x0105 & 0x05 = 0x05.
        switch (motionEvent.getAction() & motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While a pinch runs, a new down leaves the drag anchor and tracked finger as they
                // are.
                if (!this.scaleDetector.isInProgress()) {
                    float downX = motionEvent.getX();
                    float downY = motionEvent.getY();
                    this.lastTouchX = downX;
                    this.lastTouchY = downY;
                    this.activePointerId = motionEvent.getPointerId(0);
                }
                // matrix and the start point are saved here, and each later move rebuilds matrix
                // from them instead of adding to it.
                this.savedMatrix.set(this.matrix);
                this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                Log.d("TutorialView", "mode=DRAG");
                // mode 1 means one-finger drag.
                this.mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the last finger stops tracking and ends the gesture.
                this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                this.mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.scaleDetector.isInProgress()) {
                    // findPointerIndex maps the stored id to this event's index, which can change
                    // as other fingers come and go.
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    float moveX = motionEvent.getX(findPointerIndex);
                    float moveY = motionEvent.getY(findPointerIndex);
                    float prevX = this.lastTouchX;
                    float prevY = this.lastTouchY;
                    float prevPosX = this.posX;
                    // Adds the change since the last event: a finger going from x=100 to x=130
                    // raises posX by 30.
                    this.posX = (moveX - prevX) + prevPosX;
                    this.posY += moveY - prevY;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("@@@@@@@@@@@ mposx ");
                    sb3.append(this.posX);
                    System.out.println(sb3.toString());
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("@@@@@@@@@@@ mposy ");
                    sb4.append(this.posY);
                    System.out.println(sb4.toString());
                    invalidate();
                    // Storing the new point after the update makes the next move add only its own
                    // change.
                    this.lastTouchX = moveX;
                    this.lastTouchY = moveY;
                }
                else if (this.scaleDetector.isInProgress()) {
                    // During a pinch only the focus is recorded, and posX and posY stay put, so
                    // two-finger motion does not drag the shape.
                    float focusX = this.scaleDetector.getFocusX();
                    float focusY = this.scaleDetector.getFocusY();
                    invalidate();
                    this.lastFocusX = focusX;
                    this.lastFocusY = focusY;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("move1:");
                    sb5.append(focusX);
                    sb5.append("move2:");
                    sb5.append(focusY);
                    System.out.println(sb5.toString());
                }
                if (this.mode == 1) {
                    this.matrix.set(this.savedMatrix);
                    // Applies the total movement since the down to the saved matrix: a down at
                    // (10,10) and a current point of (40,25) give a translation of (30,15).
                    this.matrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                }
                else if (this.mode == 2) {
                    float newDist = spacing(motionEvent);
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("newDist=");
                    sb6.append(newDist);
                    Log.d("TutorialView", sb6.toString());
                    // Only a spacing above 5 px resets matrix to its saved state; scaling comes
                    // from the pinch listener, not from newDist.
                    if (newDist > 5.0f) {
                        this.matrix.set(this.savedMatrix);
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append("@@@@@@@@@ mid x ");
                        sb7.append(this.midPoint.x);
                        sb7.append("@@@@@@@@@ mid y ");
                        sb7.append(this.midPoint.y);
                        System.out.println(sb7.toString());
                    }
                }
                // The four checks leave touchX at the largest of its own value, -50 and
                // boundsCanvas's width, and touchY likewise with the height: with width 0, touchX
                // -80 becomes -50 and then 0.
                if (this.touchX <= -50.0f) {
                    this.touchX = -50.0f;
                }
                if (this.touchY <= -50.0f) {
                    this.touchY = -50.0f;
                }
                if (this.boundsCanvas.getWidth() >= this.touchX) {
                    this.touchX = this.boundsCanvas.getWidth();
                }
                if (this.boundsCanvas.getHeight() >= this.touchY) {
                    this.touchY = this.boundsCanvas.getHeight();
                    break;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops the tracked finger but leaves mode as it is.
                this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.scaleDetector.isInProgress()) {
                    float focusX2 = this.scaleDetector.getFocusX();
                    float focusY2 = this.scaleDetector.getFocusY();
                    this.lastFocusX = focusX2;
                    this.lastFocusY = focusY2;
                }
                // spacing reads pointers 0 and 1, and a pointer-down always means at least two are
                // present.
                this.oldDist = spacing(motionEvent);
                StringBuilder sb8 = new StringBuilder();
                sb8.append("oldDist=");
                sb8.append(this.oldDist);
                Log.d("TutorialView", sb8.toString());
                // Zoom mode starts only when the fingers are more than 5 px apart; otherwise mode
                // keeps its value.
                if (this.oldDist > 5.0f) {
                    this.savedMatrix.set(this.matrix);
                    PointF mid = this.midPoint;
                    // Pointers at x=100 and x=300 give midX 200.
                    float midX = (motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f;
                    float midY = (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f;
                    mid.set(midX, midY);
                    this.mode = 2;
                    Log.d("TutorialView", "mode=ZOOM");
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pointer-index bits of the action; e.g. action 0x0106 gives index 1.
                int action = motionEvent.getAction();
                // Index of the pointer that went up
                int pointerIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & action) >> 8;
                // When the tracked finger lifts, tracking moves to the other of indices 0 and 1
                // and the anchor jumps to it, so the next move does not count the gap between the
                // fingers as drag.
                if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                    float newX = motionEvent.getX(pointerIndex == 0 ? 1 : 0);
                    float newY = motionEvent.getY(pointerIndex == 0 ? 1 : 0);
                    this.lastTouchX = newX;
                    this.lastTouchY = newY;
                    this.activePointerId = motionEvent.getPointerId(pointerIndex == 0 ? 1 : 0);
                }
                else {
                    // Another finger lifted, and indices may have shifted, so the anchor is
                    // refreshed from the tracked finger's current index.
                    int findPointerIndex2 = motionEvent.findPointerIndex(this.activePointerId);
                    float pointerX = motionEvent.getX(findPointerIndex2);
                    float pointerY = motionEvent.getY(findPointerIndex2);
                    this.lastTouchX = pointerX;
                    this.lastTouchY = pointerY;
                }
                // Any finger lifting ends drag or zoom mode until the next down.
                this.mode = 0;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Rasterises the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable with no
     * intrinsic size reports -1, which createBitmap rejects. Below API 21 the drawable is obtained
     * through AppCompatDrawableManager and DrawableCompat first.
     */
    public Bitmap getBitmapFromDrawable(Context context, int drawableId) {
        if (Build.VERSION.SDK_INT < 21) {
            // mutate gives this drawable its own state, so changes to it do not reach other users
            // of the same resource.
            Drawable drawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(AppCompatDrawableManager.get().getDrawable(context, drawableId)).mutate();
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds equal to the bitmap make draw fill the whole bitmap at 1:1.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        // From API 21 the same rasterising steps run without the wrap and mutate.
        Drawable drawable2 = android.support.v4.content.ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap2 = Bitmap.createBitmap(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);
        drawable2.setBounds(0, 0, canvas2.getWidth(), canvas2.getHeight());
        drawable2.draw(canvas2);
        return bitmap2;
    }

    /**
     * Reads the size of sourceBitmap, maskBitmap and overlayBitmap, so all three must be set; the
     * two work bitmaps are created fresh on each frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = this.sourceBitmap;
        Bitmap maskedBitmap = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        Bitmap tintedBitmap = Bitmap.createBitmap(this.overlayBitmap.getWidth(), this.overlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // getScaledWidth converts the bitmap size to the canvas density; 1080 by 1440 gives a
        // pivot of (540, 720), and integer halving drops odd remainders.
        scaledWidth = this.sourceBitmap.getScaledWidth(canvas);
        scaledHeight = this.sourceBitmap.getScaledHeight(canvas);
        StringBuilder sb = new StringBuilder();
        sb.append("@@@@@@@@@@@@ width: ");
        sb.append(scaledWidth);
        System.out.println(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("@@@@@@@@@@@@ width: ");
        sb2.append(scaledWidth);
        System.out.println(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("@@@@@@@@@@@@ height: ");
        sb3.append(scaledHeight);
        System.out.println(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("@@@@@@@@@@@@ height: ");
        sb4.append(scaledHeight);
        System.out.println(sb4.toString());
        // The photo is drawn before any transform, so it stays fixed while the later layers move
        // and scale.
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        // Scaling about the centre and then translating puts posX in scaled units: posX 100 at
        // scaleFactor 0.5 moves the shape 50 px.
        canvas.scale(this.scaleFactor, this.scaleFactor, scaledWidth / 2, scaledHeight / 2);
        canvas.translate(this.posX, this.posY);
        // Cut the source image to the mask shape, then punch it out of the view
        Canvas maskCanvas = new Canvas(maskedBitmap);
        // In DST_ATOP the result alpha equals the mask's alpha, and the ALPHA_8 buffer keeps no
        // colour, so only the shape's alpha remains.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        maskCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        maskCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
        // Resetting keeps the mode from carrying over to later uses of the paint.
        this.maskPaint.setXfermode(null);
        // clearPaint's CLEAR mode erases the view's pixels under this bitmap at the moved, scaled
        // position; this depends on the software layer set in setSourceBitmap.
        canvas.drawBitmap(maskedBitmap, 0.0f, 0.0f, this.clearPaint);
        // The icon passes through tintPaint's filter into its own ARGB buffer on every frame,
        // whether or not it is shown.
        new Canvas(tintedBitmap).drawBitmap(this.overlayBitmap, 0.0f, 0.0f, this.tintPaint);
        if (this.showOverlay) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append("Value ");
            sb5.append(this.showOverlay);
            System.out.println(sb5.toString());
            // tintPaint's filter acts on this draw too; both the icon and the mask are drawn at
            // (0,0) of the transformed canvas, so they line up.
            canvas.drawBitmap(tintedBitmap, 0.0f, 0.0f, this.tintPaint);
        }
        else if (!this.showOverlay) {
            StringBuilder sb6 = new StringBuilder();
            sb6.append("Value ");
            sb6.append(this.showOverlay);
            System.out.println(sb6.toString());
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1: points (0,0) and (3,4) give 5, which is not
     * above the 5 px zoom threshold. It is called only on a pointer-down or in mode 2, and two
     * pointers are down in both cases.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        StringBuilder sb = new StringBuilder();
        sb.append("spacing x :---- ");
        sb.append(x);
        sb.append("  spacing y :---- ");
        sb.append(y);
        System.out.println(sb.toString());
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Returns the shape to its unshifted position and rebuilds the icon filter from color and
     * showOverlay; scaleFactor is left unchanged.
     */
    public void resetTint() {
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.lastTouchX = 0.0f;
        this.lastTouchY = 0.0f;
        if (this.showOverlay) {
            StringBuilder sb = new StringBuilder();
            sb.append("Value ");
            sb.append(this.showOverlay);
            System.out.println(sb.toString());
            int tint = this.color;
            // For color 0 the transparent SRC_ATOP filter leaves the icon's pixels unchanged,
            // because the filter colour has no alpha.
            if (tint != 0) {
                this.tintPaint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP));
            }
            else {
                this.tintPaint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));
            }
        }
        else if (!this.showOverlay) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Value ");
            sb2.append(this.showOverlay);
            System.out.println(sb2.toString());
            // A CLEAR filter turns every icon pixel transparent, so the buffer built in onDraw
            // stays empty.
            this.tintPaint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR));
        }
        invalidate();
    }

    /**
     * Stores the colour so resetTint and setSourceBitmap reapply it. SRC_ATOP tints only the icon's
     * opaque pixels.
     */
    public void setTintColor(int color) {
        this.color = color;
        // Unlike resetTint, this applies the colour whether or not showOverlay is set; color 0
        // gives the same unchanged icon as the transparent filter.
        this.tintPaint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    /**
     * Also loads the mask and overlay for BlurSettings.shapeIndex, so shapeIndex must be set
     * before this call.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        // The shape appears only through onDraw, so drawing is switched on here.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so the CLEAR draw in onDraw erases
        // pixels within that layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.sourceBitmap = bitmap;
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint.setAntiAlias(false);
        // Makes the same colour choice as resetTint's showOverlay branch, without checking
        // showOverlay.
        if (this.color != 0) {
            this.tintPaint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_ATOP));
        }
        else {
            this.tintPaint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP));
        }
        // Load the mask and its matching overlay icon for the selected shape
        switch (BlurSettings.shapeIndex) {
            // shapeIndex numbers do not follow the resource numbers, so each case names its
            // pair explicitly.
            case 1:
                // Masks go through BitmapFactory, which decodes only bitmap images, while icons go
                // through getBitmapFromDrawable, which can rasterise any Drawable.
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_20);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_20);
                return;
            case 2:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_1);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_1);
                return;
            case 3:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_2);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_2);
                return;
            case 4:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_3);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_3);
                return;
            case 5:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_4);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_4);
                return;
            case 6:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_04);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_4);
                return;
            case 7:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_6);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_6);
                return;
            case 8:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_7);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_7);
                return;
            case 9:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_22);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_22);
                return;
            case 10:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_9);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_9);
                return;
            case 11:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_10);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_10);
                return;
            case 12:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_11);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_11);
                return;
            case 13:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_12);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_12);
                return;
            case 14:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_05);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_5);
                return;
            case 15:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_14);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_14);
                return;
            case 16:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_15);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_15);
                return;
            case 17:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_06);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_6);
                return;
            case 18:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_17);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_17);
                return;
            case 19:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_07);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_7);
                return;
            case 20:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shape_19);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_shape_19);
                return;
            case 21:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_08);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_8);
                return;
            case 22:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_09);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_9);
                return;
            case 23:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_010);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_10);
                return;
            case 24:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_011);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_11);
                return;
            case 25:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_012);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_12);
                return;
            case 26:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_013);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_13);
                return;
            case 27:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_014);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_14);
                return;
            case 28:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_015);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_15);
                return;
            case 29:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_016);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_16);
                return;
            case 30:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_017);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_17);
                return;
            case 31:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_018);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_18);
                return;
            case 32:
                this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.save_019);
                this.overlayBitmap = getBitmapFromDrawable(getContext(), R.drawable.ic_save_19);
                return;
            // Any other index, including 0, leaves the previous mask and icon in place; on a first
            // call they stay null, and onDraw needs them set.
            default:
                return;
        }
    }

    /**
     * Transform updated by drag and pinch, and rebuilt from savedMatrix on each move.
     */
    public Matrix matrix;
    public PointF startPoint;
    /**
     * 0 is idle, 1 one-finger drag and 2 two-finger zoom; it is set on down and pointer-down and
     * reset to 0 on up and pointer-up.
     */
    public int mode;
    /**
     * Finger spacing at the last pointer-down; zoom starts only if it is above 5.
     */
    public float oldDist;
    /**
     * Copy of matrix taken when a drag or zoom starts.
     */
    public Matrix savedMatrix;
    public ScaleGestureDetector scaleDetector;
    /**
     * Anti-aliased paint whose xfermode is set only around the mask draw in onDraw.
     */
    public Paint maskPaint;
}
