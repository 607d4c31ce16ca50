/*
 * Shows a bitmap that can be zoomed, panned and painted with a brush whose point sits above the
 * finger. Touches are mapped into bitmap coordinates through zoomScale and the clip bounds that
 * onDraw records, so onSizeChanged and one onDraw must run before touches are handled. In drawing
 * mode a stroke builds up in currentPath and, on lift, is drawn into sourceBitmap through
 * bitmapCanvas with strokePaint, which applyBlurShader turns into a blurred brush painting another
 * bitmap's pixels. In zoom mode a ScaleGestureDetector changes zoomScale and drags change offsetX
 * and offsetY, which onDraw clamps before translating.
 */
package app.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class SignatureView extends View {
    public int bitmapHeight;
    public int bitmapWidth;
    /**
     * Brush size as set by the caller; updateBrushSize divides it by zoomScale into strokeWidth.
     */
    public float brushSize = 30;
    public BlurMaskFilter blurFilter;
    public Canvas bitmapCanvas;
    public int mode = 0;
    public Paint strokePaint;
    public Bitmap sourceBitmap;
    public Canvas cacheCanvas;
    public Path currentPath = new Path();
    /**
     * Point where the brush draws, in bitmap coordinates; it starts off-screen until the first
     * touch.
     */
    public float brush_X = -100.0f;
    public float brush_Y = -100.0f;
    /**
     * Stroke width in bitmap pixels, equal to brushSize divided by zoomScale once updateBrushSize
     * has run, so the line keeps the same width on screen at any zoom.
     */
    public float strokeWidth = 40.0f;
    public Bitmap signBitmap;
    /**
     * Current zoom factor; the pinch listener clamps it to 1 through 3.
     */
    public float zoomScale = 1.0f;
    /**
     * Pan offset applied in onDraw, changed by drags in zoom mode and clamped on every draw.
     */
    public float offsetX;
    public float offsetY;
    public float lastTouchX;
    public float lastTouchY;
    public float lastFocusX;
    public float lastFocusY;
    /**
     * Pointer whose movement drives panning; set back to invalid on up or cancel.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * context here.
     */
    public ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    /**
     * Clip bounds recorded by onDraw after the zoom and pan transforms, giving the visible area in
     * bitmap coordinates; onTouchEvent reads it.
     */
    public Rect clipRect;
    public int screenWidth;
    public Paint outlinePaint;
    public Paint previewPaint;
    /**
     * Static, so shared by every instance; the constructor and applyBlurShader each replace it
     * with a list holding only the new currentPath.
     */
    public static ArrayList<Path> paths;
    public Paint bitmapPaint;
    /**
     * Distance in screen pixels between finger and brush point; scaledOffset holds it divided by
     * zoomScale.
     */
    public int offsetDistance = 30;
    public int scaledOffset = 30;
    /**
     * Radius of the finger marker, 10 divided by zoomScale.
     */
    public float circleRadius = 10;
    public Paint brushPaint;
    public int brushAlpha = 255;
    public int color = 0xffffff;

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            SignatureView signatureView = SignatureView.this;
            signatureView.zoomScale = signatureView.zoomScale * scaleGestureDetector.getScaleFactor();
            // Multiply then clamp: zoom 2.5 with factor 1.5 gives 3.75, kept at 3; zoom 1.2 with
            // factor 0.3 gives 0.36, raised to 1.
            SignatureView.this.zoomScale = Math.max(1.0f, Math.min(SignatureView.this.zoomScale, 3.0f));
            // Brush width and offset depend on zoom, so both are recomputed before the redraw.
            SignatureView.this.updateBrushSize();
            SignatureView.this.updateBrushPreview();
            SignatureView.this.invalidate();
            return true;
        }
    }

    /**
     * Receives only the path made at construction.
     */
    public ArrayList<Path> pathList = new ArrayList();
    public TextPaint textPaint = new TextPaint();

    /**
     * Finger marker position in bitmap coordinates, updated from each touch.
     */
    public float circleX = 100.0f;

    public float circleY = 250.0f;


    public int screenHeight;

    /**
     * Emptied at the start of each stroke.
     */
    public ArrayList<Path> pathHistory = new ArrayList();

    /**
     * Display height in pixels, read once at construction and used in onDraw's vertical pan
     * limits.
     */
    public int viewHeight;

    /**
     * Sets up the stroke, preview, text, marker and outline paints and stores the bitmap with the
     * size it is scaled to in onSizeChanged; strokes cannot be committed until that scaling
     * creates bitmapCanvas.
     */
    public SignatureView(Context context, Bitmap bitmap, int bitmapHeight, int bitmapWidth) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.currentPath = new Path();
        this.strokePaint = new Paint();
        this.previewPaint = new Paint();
        this.strokePaint.setColor(this.color);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.previewPaint.setColor(Color.parseColor("#8140FF4A"));
        this.previewPaint.setAntiAlias(true);
        this.previewPaint.setStrokeWidth(this.strokeWidth);
        this.previewPaint.setStyle(Paint.Style.STROKE);
        this.previewPaint.setStrokeJoin(Paint.Join.ROUND);
        this.previewPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmapPaint = new Paint();
        this.pathList.add(this.currentPath);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(20.0f);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setLinearText(true);
        this.brushPaint = new Paint();
        this.brushPaint.setAntiAlias(true);
        this.brushPaint.setColor(Color.parseColor("#FFB6C1"));
        this.brushPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.outlinePaint = new Paint();
        this.outlinePaint.setColor(Color.parseColor("#d3d3d3"));
        this.outlinePaint.setAntiAlias(true);
        this.outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.outlinePaint.setStrokeWidth(2.0f);
        this.outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        paths = new ArrayList();
        paths.add(this.currentPath);
        this.sourceBitmap = bitmap;
        this.bitmapHeight = bitmapHeight;
        this.bitmapWidth = bitmapWidth;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.viewHeight = displayMetrics.heightPixels;
    }

    public void setScreenHeight(int v) {
        this.screenHeight = v;
    }

    public void setScreenWidth(int v) {
        this.screenWidth = v;
    }

    /**
     * Sets zoomScale to the reciprocal of the detector's last scale factor, with no clamping, and
     * redraws; createSignatureBitmap calls it before capturing.
     */
    public void updateZoomFromDetector() {
        this.zoomScale = this.scaleDetector.getScaleFactor();
        this.zoomScale = 1.0f / this.zoomScale;
        invalidate();
    }

    public int getPaintAlpha() {
        // Maps brushAlpha from 0..255 onto 0..40 with rounding; 128 gives 128 / 255 * 40 = 20.08,
        // returned as 20.
        return Math.round((((float) this.brushAlpha) / 255.0f) * 40.0f);
    }

    /**
     * The new size reaches strokes once onTouchEvent copies the recomputed strokeWidth into the
     * paints.
     */
    public void setBrushSize(int size) {
        this.brushSize = size;
        updateBrushSize();
    }
    public void setOffsetDistanceSize(int distance) {
        // Recomputes scaledOffset and the brush point from the new distance.
        this.offsetDistance = distance;
        updateBrushPreview();
    }


    /**
     * Derives marker radius and stroke width from zoom: brushSize 30 at zoom 2 gives strokeWidth
     * 15 and circleRadius 5. strokePaint gets the unscaled brushSize here; onTouchEvent later sets
     * it to strokeWidth.
     */
    public void updateBrushSize() {
        this.circleRadius = 10.0f / this.zoomScale;
        this.strokeWidth = this.brushSize;
        this.strokeWidth = this.strokeWidth / this.zoomScale;
        this.strokePaint.setStrokeWidth(this.brushSize);
        // cacheCanvas exists only after onSizeChanged has run.
        if (this.cacheCanvas != null) {
            this.cacheCanvas.drawCircle(this.circleX, this.circleY, this.circleRadius, this.brushPaint);
            this.cacheCanvas.drawCircle(this.brush_X, this.brush_Y, this.strokeWidth, this.outlinePaint);
        }
        invalidate();
    }

    public void updateBrushPreview() {
        this.circleRadius = 10.0f / this.zoomScale;
        // The cast truncates: offset 30 at zoom 2 gives 15, and at zoom 1.3 gives 23.07, stored as
        // 23.
        this.scaledOffset = (int) (((float) this.offsetDistance) / this.zoomScale);
        // Places the brush point the scaled offset above the finger marker.
        this.brush_Y = this.circleY - ((float) this.scaledOffset);
        if (this.cacheCanvas != null) {
            this.cacheCanvas.drawCircle(this.brush_X, this.brush_Y, (float) this.scaledOffset, this.outlinePaint);
            this.cacheCanvas.drawCircle(this.circleX, this.circleY, this.circleRadius, this.brushPaint);
        }
        invalidate();
    }

    /**
     * Restores the marker and outline colors the constructor set.
     */
    public void enableBrushColors() {
        this.brushPaint.setColor(Color.parseColor("#FFB6C1"));
        this.outlinePaint.setColor(Color.parseColor("#d3d3d3"));
    }

    /**
     * Hides marker and outline by making their paints transparent; onTouchEvent sets the colors
     * again on every event.
     */
    public void disableBrushColors() {
        this.brushPaint.setColor(Color.TRANSPARENT);
        this.outlinePaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Mode 1 makes onDraw clear the canvas and redraw the bitmap at the visible area's origin;
     * signBitmap gets the bitmap's scaled size before saveSignature draws into it.
     */
    public Bitmap createSignatureBitmap() {
        this.mode = 1;
        updateZoomFromDetector();
        this.signBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        return saveSignature();
    }

    /**
     * Needs signBitmap already created. Blocks the calling thread for one second, draws the whole
     * view into signBitmap, writes it as sign.png at the external storage root and returns it; a
     * write failure is only printed, and mode is reset to 0 either way.
     */
    public Bitmap saveSignature() {

        SystemClock.sleep(1000);
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        setDrawingCacheEnabled(false);
        draw(new Canvas(this.signBitmap));



        String str = Environment.getExternalStorageDirectory() + "/sign.png";
        try (FileOutputStream fileOutputStream = new FileOutputStream(new File(str)))
        {
            signBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        this.mode = 0;
        return signBitmap;
    }

    /**
     * Starts a fresh currentPath and new paints, dropping any stroke in progress and earlier paint
     * settings except the current strokeWidth. The stroke paint gets a blur mask of radius 20 and
     * a shader of the given bitmap, so strokes committed on lift copy that bitmap's pixels, with
     * soft edges, into sourceBitmap at the same coordinates.
     */
    public void applyBlurShader(Bitmap bitmap) {
        this.currentPath = new Path();
        this.strokePaint = new Paint();
        this.previewPaint = new Paint();
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.previewPaint.setColor(Color.parseColor("#8140FF4A"));
        this.previewPaint.setAntiAlias(true);
        this.previewPaint.setStrokeWidth(this.strokeWidth);
        this.previewPaint.setStyle(Paint.Style.STROKE);
        this.previewPaint.setStrokeJoin(Paint.Join.ROUND);
        this.previewPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmapPaint = new Paint();
        paths = new ArrayList();
        paths.add(this.currentPath);
        this.blurFilter = new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL);
        this.strokePaint.setMaskFilter(this.blurFilter);
        this.strokePaint.setColor(this.color);
        // With a shader set, the colors come from the bitmap; only the paint's alpha still
        // applies.
        this.strokePaint.setColor(Color.WHITE);
        // CLAMP repeats the edge pixels outside the bitmap's bounds.
        this.strokePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setZoomEnabled(boolean enabled) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        float f = this.zoomScale;
        float focusX = this.scaleDetector.isInProgress() ? this.scaleDetector.getFocusX() : (float) (canvas.getWidth() / 2);
        float focusY = this.scaleDetector.isInProgress() ? this.scaleDetector.getFocusY() : (float) (canvas.getHeight() / 2);
        canvas.scale(f, f, focusX, focusY);
        // keep the pan offset within the bounds of the scaled bitmap
        if (f == 1.0f || f == 1.2 || f == 1.3 || f == 1.4 || f == 1.5 || f == 1.6 || f == 1.7 || f == 1.8 || f == 1.9 || f == 2.0f) {
            // Half the overflow of the zoomed bitmap past the canvas sets the pan limits: a
            // 1081-pixel-wide bitmap at zoom 2 on a 1080-pixel canvas gives (2162 - 1080) / 2 =
            // 541, so offsetX stays within 491 to 1571.
            int width2 = (int) ((((float) this.sourceBitmap.getWidth()) * this.zoomScale) - ((float) canvas.getWidth())) / 2;
            int height2 = (int) ((((float) this.sourceBitmap.getHeight()) * this.zoomScale) - ((float) canvas.getHeight())) / 2;
            if (this.offsetX > (((float) canvas.getWidth()) + ((float) width2)) - 50.0f) {
                this.offsetX = (((float) canvas.getWidth()) + ((float) width2)) - 50.0f;
            }
            if (this.offsetX < ((float) width2) - 50.0f) {
                this.offsetX = ((float) width2) - 50.0f;
            }
            // The upper vertical bound uses the display height and the lower one the bitmap
            // height.
            if (this.offsetY > (((float) height2) + ((float) this.viewHeight)) - 50.0f) {
                this.offsetY = (((float) height2) + ((float) this.viewHeight)) - 50.0f;
            }
            if (this.offsetY < (50.0f - ((float) this.sourceBitmap.getHeight())) - ((float) height2)) {
                this.offsetY = (50.0f - ((float) this.sourceBitmap.getHeight())) - ((float) height2);
            }
            canvas.translate(this.offsetX, this.offsetY);
        } else {
            // At zoom values not listed above, the margins use the bitmap size divided by the
            // zoom, and the offset is divided by the zoom before translating.
            int width3 = (int) ((((float) this.sourceBitmap.getWidth()) / this.zoomScale) - ((float) canvas.getWidth())) / 2;
            int height3 = (int) ((((float) this.sourceBitmap.getHeight()) / this.zoomScale) - ((float) canvas.getHeight())) / 2;
            if (this.offsetX > (((float) width3) + ((float) canvas.getWidth())) - 50.0f) {
                this.offsetX = (((float) width3) + ((float) canvas.getWidth())) - 50.0f;
            }
            if (this.offsetX < ((float) width3) - 50.0f) {
                this.offsetX = ((float) width3) - 50.0f;
            }
            // Here the upper vertical margin is 25 pixels instead of 50.
            if (this.offsetY > (((float) height3) + ((float) this.viewHeight)) - 25.0f) {
                this.offsetY = (((float) height3) + ((float) this.viewHeight)) - 25.0f;
            }
            if (this.offsetY < (50.0f - ((float) this.sourceBitmap.getHeight())) - ((float) height3)) {
                this.offsetY = (50.0f - ((float) this.sourceBitmap.getHeight())) - ((float) height3);
            }
            canvas.translate(this.offsetX / f, this.offsetY / f);
        }
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, this.bitmapPaint);
        // Recorded after scale and translate, so these bounds are the visible area in bitmap
        // coordinates; touches use them to map screen points.
        this.clipRect = canvas.getClipBounds();
        // Export mode: the canvas is wiped and the bitmap drawn again with its origin at the
        // visible area's top-left corner.
        if (this.mode == 1) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.translate((float) this.clipRect.left, (float) this.clipRect.top);
            canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, this.bitmapPaint);
        }
        // Finger marker, then a circle of half the stroke width at the brush point above it.
        canvas.drawCircle(this.circleX, this.circleY, this.circleRadius, this.brushPaint);
        canvas.drawCircle(this.circleX, this.circleY - ((float) this.scaledOffset), this.strokeWidth / 2.0f, this.outlinePaint);
        // The in-progress stroke, drawn with the preview paint; it is empty again once the stroke
        // is committed.
        canvas.drawPath(this.currentPath, this.previewPaint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rescales sourceBitmap to one pixel more than the requested width and height;
        // bitmapCanvas draws into that bitmap, so committed strokes change the displayed image
        // directly.
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("hiyt wid-----------", this.screenWidth + "dsgvdfg lena u will be happy" + this.screenHeight);
        this.sourceBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.bitmapWidth + 1, this.bitmapHeight + 1, true);
        this.bitmapCanvas = new Canvas(this.sourceBitmap);
        this.cacheCanvas = new Canvas();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.zoomScale == 1.0f) {
            this.brush_X = (float) ((int) motionEvent.getX());
            this.brush_Y = (float) ((int) motionEvent.getY());
        } else {
            this.brush_X = (float) ((int) (motionEvent.getX() / this.zoomScale));
            this.brush_Y = (float) ((int) (motionEvent.getY() / this.zoomScale));
        }
        // Screen to bitmap mapping: touch x 400 at zoom 2 with clip left 100 gives 400 / 2 + 100 =
        // 300. Needs clipRect from an earlier onDraw.
        this.circleX = (float) ((int) ((motionEvent.getX() / this.zoomScale) + ((float) this.clipRect.left)));
        this.circleY = (float) ((int) ((motionEvent.getY() / this.zoomScale) + ((float) this.clipRect.top)));
        this.brush_X = this.circleX;
        // The brush point stays scaledOffset above the finger, so strokes land above the touch
        // point.
        this.brush_Y = this.circleY - ((float) this.scaledOffset);
        // Zoom-scaled width: drawn into the bitmap and shown at zoomScale, the line appears
        // brushSize wide.
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        this.previewPaint.setStrokeWidth(this.strokeWidth);
        this.brushPaint.setColor(Color.parseColor("#FFB6C1"));
        this.outlinePaint.setColor(Color.parseColor("#d3d3d3"));


        // The static zoomMode flag selects pan and zoom handling instead of drawing.
        if (!MainBlurActivity.zoomMode) {
            // drawing mode
            this.brushPaint.setColor(Color.parseColor("#FFB6C1"));
            this.outlinePaint.setColor(Color.parseColor("#d3d3d3"));
            try {
                // The raw action only adds pointer-index bits above the masked value, so ANDing
                // the two leaves the masked action.
                int actionMasked = motionEvent.getActionMasked() & motionEvent.getAction();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    // New stroke: the history is emptied and the path starts at the brush point.
                    this.pathHistory.clear();
                    this.currentPath.moveTo(this.brush_X, this.brush_Y);
                } else if (actionMasked != MotionEvent.ACTION_UP) {
                    // Other actions return without a redraw.
                    if (actionMasked != MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    this.currentPath.lineTo(this.brush_X, this.brush_Y);
                } else {
                    // On lift the finished path is drawn into sourceBitmap, then reset so the
                    // preview no longer shows it.
                    this.currentPath.lineTo(this.brush_X, this.brush_Y);
                    this.bitmapCanvas.drawPath(this.currentPath, this.strokePaint);
                    this.currentPath.reset();
                }
                invalidate();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        } else {
            // zoom and pan mode
            this.brushPaint.setColor(Color.TRANSPARENT);
            // Marker and outline stay hidden while zooming or panning.
            this.outlinePaint.setColor(Color.TRANSPARENT);
            // The pinch detector only sees events whose brush point falls inside the bitmap.
            float f = this.brush_X;
            if (f >= 0.0f) {
                if (f < 0.0f + ((float) this.sourceBitmap.getWidth())) {
                    float f2 = this.brush_Y;
                    if (f2 >= 0.0f) {
                        if (f2 < 0.0f + ((float) this.sourceBitmap.getHeight())) {
                            this.scaleDetector.onTouchEvent(motionEvent);
                        }
                    }
                }
            }
            try {
                int actionMasked2 = motionEvent.getAction() & motionEvent.getActionMasked();
                if (actionMasked2 == MotionEvent.ACTION_DOWN) {
                    // Records where the drag starts and which pointer drives it, unless a pinch is
                    // running.
                    if (!this.scaleDetector.isInProgress()) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        this.lastTouchX = x;
                        this.lastTouchY = y;
                        this.activePointerId = motionEvent.getPointerId(0);
                    }
                    return true;
                } else if (actionMasked2 == MotionEvent.ACTION_UP) {
                    this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                    return true;
                } else if (actionMasked2 == MotionEvent.ACTION_MOVE) {
                    // While pinching, only the focus is tracked and no pan happens.
                    if (this.scaleDetector.isInProgress()) {
                        float focusX = this.scaleDetector.getFocusX();
                        float focusY = this.scaleDetector.getFocusY();
                        invalidate();
                        this.lastFocusX = focusX;
                        this.lastFocusY = focusY;
                        return true;
                    }
                    // Pans by the active pointer's movement since the last event: a move from x
                    // 100 to 130 adds 30 to offsetX.
                    int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    float x2 = motionEvent.getX(findPointerIndex);
                    float y2 = motionEvent.getY(findPointerIndex);
                    float f5 = x2 - this.lastTouchX;
                    float f6 = y2 - this.lastTouchY;
                    if (this.zoomScale == 1.0f || this.zoomScale == 1.2f || this.zoomScale == 1.3f || this.zoomScale == 1.4f) {
                        this.offsetX += f5;
                        this.offsetY += f6;
                    } else {
                        this.offsetX = this.offsetX + f5;
                        this.offsetY += f6;
                    }
                    invalidate();
                    this.lastTouchX = x2;
                    this.lastTouchY = y2;
                    return true;
                } else if (actionMasked2 == MotionEvent.ACTION_CANCEL) {
                    this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                    return true;
                } else if (actionMasked2 == MotionEvent.ACTION_POINTER_DOWN) {
                    if (!this.scaleDetector.isInProgress()) {
                        return true;
                    }
                    float focusX2 = this.scaleDetector.getFocusX();
                    float focusY2 = this.scaleDetector.getFocusY();
                    this.lastFocusX = focusX2;
                    this.lastFocusY = focusY2;
                    return true;
                } else if (actionMasked2 != MotionEvent.ACTION_POINTER_UP) {
                    return true;
                } else {
                    // Index of the lifted pointer, taken from the action's index bits; the shift
                    // of 8 matches ACTION_POINTER_INDEX_SHIFT.
                    int action = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> 8;
                    // Another pointer was lifted: re-read the active pointer's position so the
                    // next move measures from it.
                    if (motionEvent.getPointerId(action) != this.activePointerId) {
                        int findPointerIndex2 = motionEvent.findPointerIndex(this.activePointerId);
                        this.lastTouchX = motionEvent.getX(findPointerIndex2);
                        this.lastTouchY = motionEvent.getY(findPointerIndex2);
                        return true;
                    }
                    // The active pointer was lifted: the drag passes to the other of the first two
                    // pointers, index 1 if 0 was lifted, else 0, and restarts from its position so
                    // the pan does not jump.
                    int i = action == 0 ? 1 : 0;
                    this.lastTouchX = motionEvent.getX(i);
                    this.lastTouchY = motionEvent.getY(i);
                    this.activePointerId = motionEvent.getPointerId(i);
                    return true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return true;
            }
        }
    }

}
