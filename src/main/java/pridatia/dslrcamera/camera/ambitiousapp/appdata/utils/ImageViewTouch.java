/*
 * Composites a UI bitmap with a mask bitmap that the user can move, zoom and turn, plus an
 * optional frame bitmap drawn with the mask's transform. Touch events go to three gesture
 * detectors, whose listeners update the translation, scale and rotation fields. onDraw then builds
 * a matrix from those fields, punches the transformed mask out of the UI image in an offscreen
 * bitmap, and draws the result. Scale and the last offsets are static, so all instances share
 * them.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.gesture.MoveGestureDetector;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.gesture.RotateGestureDetector;

public class ImageViewTouch extends View {
  
  public float ambient = 0.5f;
  public Bitmap frameBitmap=null;
  public float blurRadius = 5;
  public float translateX = 0;
  
  /**
   * Static, so every instance shares them; each constructor resets them to 360, and each drag
   * copies the current translation here so restoreOffset can reapply it.
   */
  public static float lastOffsetX;
  public static float lastOffsetY;
  public float translateY = 0;
  public final Matrix drawMatrix;
  
  public float rotation = 0;
  
  /**
   * Static zoom factor, reset to 1 by each constructor and kept between 0.1 and 20 by the scale
   * listener.
   */
  public static float scale;
  public float specular = 5;
  public Bitmap uiBitmap,maskBitmap;
  
  public Paint paint;
  
  public ScaleGestureDetector scaleDetector;
  public MoveGestureDetector dragDetector;
  public RotateGestureDetector rotateDetector;
  
   public ImageViewTouch(Context context) {
    super(context);
       lastOffsetX = 360;
       lastOffsetY = 360;
       drawMatrix = new Matrix();
       scale = 1.0f;
  }
  
  public ImageViewTouch(Context context, AttributeSet attrs) {
    super(context, attrs);
     lastOffsetX = 360;
     lastOffsetY = 360;
     drawMatrix = new Matrix();
     scale = 1.0f;

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    dragDetector = new MoveGestureDetector(context, new DragListener());
    rotateDetector = new RotateGestureDetector(context, new RotateListener());

    setLayerType(View.LAYER_TYPE_HARDWARE,null);
  }

  /**
   * Moves the mask back to the last dragged position, or to (360, 360) if no drag has happened
   * since construction, and requests a redraw.
   */
  public void restoreOffset(){
      translateX = lastOffsetX;
      translateY = lastOffsetY;
      invalidate();
  }
  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (maskBitmap != null) {
      final float centerX = scale * maskBitmap.getWidth() / 2f;
      final float centerY = scale * maskBitmap.getHeight() / 2f;

      // Example: a 200x100 mask at scale 2 gives a center of (200, 100). After scaling it spans
      // 400x200, the rotation turns it about its own center, and translating by (translateX - 200,
      // translateY - 100) puts that center at (translateX, translateY).
      drawMatrix.reset();
      drawMatrix.postScale(scale, scale);
      drawMatrix.postRotate(rotation, centerX, centerY);
      drawMatrix.postTranslate(translateX - centerX, translateY - centerY);
      // uiBitmap must be set whenever maskBitmap is, because the offscreen bitmap takes its size
      // from it. A new bitmap is allocated on every draw.
      Bitmap bmOverlay = Bitmap.createBitmap(
              uiBitmap.getWidth(), uiBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas2 = new Canvas(bmOverlay);
      // The UI image is drawn only where the transformed mask is not
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
      canvas2.drawBitmap(maskBitmap, drawMatrix, null);
      canvas2.drawBitmap(uiBitmap, 0, 0, paint);
      // The frame uses the same matrix and default blending, so it lies over the mask area,
      // aligned with it.
      if(frameBitmap != null) {
          canvas2.drawBitmap(frameBitmap, drawMatrix, null);
      }
      paint.setXfermode(null);
      canvas.drawBitmap(bmOverlay, 0, 0, paint);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    
    // Every event goes to all three detectors, so dragging, pinching and twisting can act
    // together. Returning true keeps the view receiving the rest of the gesture.
    scaleDetector.onTouchEvent(ev);
    dragDetector.onTouchEvent(ev);
    rotateDetector.onTouchEvent(ev);
    return true;
  }
  
  /**
   * The setters only store the bitmap and do not invalidate, so the change shows at the next
   * redraw.
   */
  public void setFrameImage(Bitmap frameBitmap) {
    this.frameBitmap = frameBitmap;
  }
  
  public void setMaskImage(Bitmap maskBitmap) {
    this.maskBitmap = maskBitmap;
  }
  
  public void setUiImage(Bitmap uiBitmap) {
    this.uiBitmap = uiBitmap;
  }
  
  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      scale *= detector.getScaleFactor();
      // Example: scale 15 with a factor of 2 becomes 30 and is clamped to 20.
      scale = Math.max(0.1f, Math.min(scale, 20.0f));
      invalidate();
      return true;
    }
  }
  
  private class DragListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
    @Override
    public boolean onMove(MoveGestureDetector detector) {
      // The focus shift since the last event is added to the translation, so the mask follows the
      // midpoint of the fingers.
      PointF delta = detector.focusDelta;
      translateX += delta.x;
      translateY += delta.y;
      lastOffsetX = translateX;
      lastOffsetY = translateY;
      invalidate();
      return true;
    }
  }
  
  private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {

    public RotateListener() {
      Log.d("fromrotatelistner", "onrotate");
    }

    /**
     * Example: a previous vector (1, 0) at 0 degrees and a current vector (0, 1) at 90 degrees
     * give 0 minus 90, so rotation grows by 90.
     */
    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        // Angle change between the previous and current finger vectors, in degrees
        rotation -= (float) ((Math.atan2(detector.prevDiffY, detector.prevDiffX) -
                Math.atan2(detector.currDiffY, detector.currDiffX)) * 180.0 / Math.PI);
      return true;
    }
  }
}
