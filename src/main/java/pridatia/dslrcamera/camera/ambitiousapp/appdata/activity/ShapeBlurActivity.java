/*
 * Lets the user lay a chosen shape over a photo, so that one version of the photo shows inside the
 * shape and the other shows around it: the plain image or a blurred copy. onCreate takes the
 * bitmap left in BlurSettings.originalBitmap, scales it to fit the screen minus a 150 dp band and
 * blurs it with radius 60. It puts the plain copy in bottomImage and hands the blurred copy to a
 * MaskShapeView placed in canvasLayout. Shape buttons reach onClick, which stores the shape number
 * in BlurSettings.shapeIndex and rebuilds the two layers by mode, while colour swatches reach
 * onClickcolor, which sets the view's tint. refreshBlur re-blurs the scaled original at the seek
 * bar's value, and openEditActivity captures rootLayout into FontSettings.bitmap before moving to
 * EditActivity. The views and flags are public because each listener object built in onCreate
 * receives this activity, and the cache directory is emptied when the screen stops or is
 * destroyed.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import util.BitmapBlur;
import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listener.ShapeBlurBackListener;
import app.listener.ShapeBlurToggleListener;
import app.listener.ShapeBlurSelectShapeClickListener;
import app.listener.ShapeBlurShapesButtonClickListener;
import app.listener.ShapeBlurAdjustClickListener;
import app.listener.ShapeBlurAdjustButtonClickListener;
import app.listener.ShapeBlurSeekListener;
import app.listener.ShapeBlurDoneClickListener;
import app.listener.ShapeBlurColorToggleListener;
import app.listener.ShapeBlurDelayedTask;
import app.signature.MaskShapeView;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;

import java.io.File;

/**
 * Handles the shape buttons itself through onClick; every other control gets its own listener
 * class in onCreate, and each of those listeners is handed this activity.
 */
public class ShapeBlurActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Container that onCreate sizes to exactly the scaled photo and centres; openEditActivity
     * turns whatever it shows into the bitmap passed on to the next screen.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout selectShapeLayout;
    public RelativeLayout adjustLayout;
    public RelativeLayout canvasLayout;
    public ImageButton shapesButton;
    public ImageButton adjustButton;
    public SeekBar seekBar;
    public SwitchCompat toggleSwitch;
    /**
     * Scroll view holding the colour swatches whose clicks end up in onClickcolor.
     */
    public HorizontalScrollView colorScrollView;
    /**
     * Row of shape buttons; resetShapeIcons walks its children and expects each one to be a
     * RelativeLayout whose second child is an ImageButton.
     */
    public LinearLayout horizontalHolder;
    public RelativeLayout holderLayout;
    public RelativeLayout expandLayout;
    /**
     * Static, so its value is shared by every instance of this screen; onCreate sets it to true
     * before using it to set the switch's initial checked state.
     */
    public static boolean tintEnabled;
    /**
     * Scaled copy of BlurSettings.originalBitmap. Every blur in this class is computed from this
     * bitmap, so repeated blurs never stack on top of each other.
     */
    public Bitmap originalBitmap;
    /**
     * Blurred version of originalBitmap; onCreate fills it at radius 60 and refreshBlur replaces
     * it with a new blur at the seek bar's progress.
     */
    public Bitmap blurredBitmap;
    /**
     * Single mask view created in onCreate; onClick and refreshBlur detach it with removeAllViews
     * and add it again rather than building a new one.
     */
    public MaskShapeView blurView;
    public ImageView bottomImage;
    /**
     * Button whose picture onClick switches between the blur_image and blur_shape drawables to
     * match the current mode.
     */
    public ImageButton blurImageButton;
    /**
     * Together with showBlurred, chooses the layer order in refreshBlur: only when exactly one of
     * the two is true does refreshBlur put the mask view back. The starting pair (true, false)
     * means the plain photo sits underneath and the blur sits inside the shape.
     */
    public boolean showOriginal = true;
    /**
     * Opposite of showOriginal in the working states; when both flags are equal, refreshBlur
     * leaves canvasLayout empty.
     */
    public boolean showBlurred = false;
    /**
     * Last colour chosen in onClickcolor, kept next to the tint that was pushed to blurView.
     */
    public int selectedColor;
    /**
     * Full display width in pixels, used as the width limit when the photo is scaled.
     */
    public int screenWidth;
    /**
     * Display height in pixels, reduced in onCreate by 150 dp before it serves as the height limit
     * for scaling.
     */
    public int screenHeight;
    /**
     * Layer order read by onClick: 0 puts the plain photo underneath and the blurred copy in the
     * mask view, 1 reverses them, and any other value leaves the layers untouched while the shape
     * index is still recorded.
     */
    public int mode = 0;
    public boolean layersSwapped = false;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public ImageView doneImage;
    public ImageView backButton;

    /**
     * Static helper that takes the activity as an argument, so a listener holding only the
     * activity can call it. The capture runs first, while rootLayout is still on screen, and only
     * then is EditActivity started and this screen finished. Because of finish, pressing back from
     * the editor does not return here. The interstitial is requested last, after the switch to the
     * editor has begun.
     */
    public static void openEditActivity(ShapeBlurActivity shapeBlurActivity) {
        // The captured bitmap is parked in the static FontSettings.bitmap field, which is how the
        // result reaches EditActivity; the Intent carries no extras.
        FontSettings.bitmap = FontSettings.captureBitmap(shapeBlurActivity.rootLayout);
        Intent newIntent = new Intent(shapeBlurActivity.getApplicationContext(), EditActivity.class);
        shapeBlurActivity.startActivity(newIntent);
        shapeBlurActivity.finish();
        // Ad display is delegated to a static method on SplashActivity, so it works without a
        // reference to that activity.
        SplashActivity.showInterstitialAd();
    }

    @Override
    public void onDestroy() {
        // Finalizers are run before the cache is deleted and again afterwards with a collection,
        // in a bid to release bitmap memory as the screen closes.
        System.runFinalization();
        try {
            // Any exception from deleting the cache is swallowed, so a failed delete never stops
            // onDestroy from reaching super.onDestroy.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        Runtime rt = Runtime.getRuntime();
        rt.runFinalization();
        rt.gc();
        // blurView registers its receiver when it is built; it is released with the screen.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(blurView.messageReceiver);
        // Called last, after the cleanup and the unregister, so the platform's own teardown comes
        // after this class's teardown.
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Same cleanup as onDestroy, but without the receiver unregister, because the activity may
        // come back after onStop. Files in getCacheDir therefore do not survive the screen going
        // into the background.
        System.runFinalization();
        try {
            // Any failure while deleting is ignored so that super.onStop is still reached.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        Runtime rt = Runtime.getRuntime();
        rt.runFinalization();
        rt.gc();
        super.onStop();
    }

    // Deletes a file or a whole directory tree; stops at the first entry that cannot be deleted.
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            // Children are deleted before the directory itself because File.delete fails on a
            // directory that is not empty. The recursion goes depth first through every
            // subdirectory.
            for (String child : fileOrDirectory.list()) {
                // The first child that cannot be removed ends the walk with false, leaving the
                // rest of the tree in place.
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            }
            // Reached only once every child is gone, so the result is the success of deleting the
            // now empty directory.
            return fileOrDirectory.delete();
        }
        if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        // Null, or a path that is neither a directory nor a plain file (for example one that does
        // not exist), gives false without touching the disk.
        return false;
    }

    // Scales the bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio.
    public Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        try {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            // The limits start as the target size and are overwritten below with the fitted size.
            int newWidth = maxWidth;
            int newHeight = maxHeight;

            // When the source already has exactly the box size, no factor is computed and the
            // bitmap is rescaled to its own size.
            if (originalHeight != newHeight || originalWidth != newWidth) {
                // Float division, because integer division would give 0 for any image wider than
                // the box.
                float widthScale = newWidth / (float) originalWidth;
                float heightScale = newHeight / (float) originalHeight;
                // The smaller of the two factors makes both sides fit. Example: a 4000x3000 photo
                // into a 1080x1470 box gives 0.27 for width and 0.49 for height, so 0.27 is used
                // and the result is 1080x810.
                float scale = (widthScale < heightScale) ? widthScale : heightScale;
                // The cast truncates, so a side can come out one pixel short of the box; a 540x400
                // source into the same box gives 2.0 and 3.675, picks 2.0, and yields 1080x800.
                newWidth = (int) (originalWidth * scale);
                newHeight = (int) (originalHeight * scale);
            }

            // The true flag asks for filtering, which smooths the result when the photo is shrunk
            // or enlarged.
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        } catch (NullPointerException e) {
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        // Must come before the next lines; otherwise the marker set on the tapped button would be
        // erased by the reset.
        resetShapeIcons();
        // The cast assumes every view wired to this handler is an ImageButton; any other view
        // would throw ClassCastException here.
        ImageButton currentButton = (ImageButton) v;
        // Puts the selection marker on the tapped button, the same slot that resetShapeIcons
        // clears on every child.
        currentButton.setImageResource(R.drawable.sic25);
        // Each case writes its own number to BlurSettings.shapeIndex and then runs the same layer
        // rebuild, so adding a shape means adding a case with the matching id and number.
        switch (v.getId()) {
            case R.id.s1:
                // The chosen shape lives in the static BlurSettings.shapeIndex, not in a field of
                // this class, so other classes can read it.
                BlurSettings.shapeIndex = 1;
                // Mode 0: plain photo underneath, blurred copy inside the shape.
                if (mode == 0) {
                    // The button picture shows which layer order is active, and the white colour
                    // filter is applied again after the picture changes.
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    // The mask view is detached before it is added back, because adding a view
                    // that already has a parent throws IllegalStateException.
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    // Any colour chosen in onClickcolor is dropped when the shape changes, in
                    // either mode.
                    blurView.resetTint();
                    blurView.invalidate();
                    // The mask view's source is swapped to the blurred copy before the view is put
                    // back into the layout.
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    // Here bottomImage gets the blurred bitmap first, and the canvas is cleared
                    // afterwards; either order leaves the same views behind.
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    // The plain photo goes into the mask view, so the shape reveals the unblurred
                    // image over a blurred background.
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                // Asks for a collection after the layer swap, since each rebuild can leave the
                // previous bitmaps unreferenced.
                runGarbageCollection();
                break;
            case R.id.s2:
                // Same rebuild as the first shape, with index 2 recorded.
                BlurSettings.shapeIndex = 2;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s3:
                // Same rebuild, index 3.
                BlurSettings.shapeIndex = 3;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s4:
                BlurSettings.shapeIndex = 4;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s5:
                BlurSettings.shapeIndex = 5;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s6:
                BlurSettings.shapeIndex = 6;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s7:
                // Shape 7 keeps whatever picture blurImageButton already shows in both modes and
                // only reapplies the white filter.
                BlurSettings.shapeIndex = 7;
                if (mode == 0) {
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s8:
                BlurSettings.shapeIndex = 8;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s9:
                BlurSettings.shapeIndex = 9;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s10:
                BlurSettings.shapeIndex = 10;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s11:
                BlurSettings.shapeIndex = 11;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s12:
                BlurSettings.shapeIndex = 12;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s13:
                BlurSettings.shapeIndex = 13;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s14:
                BlurSettings.shapeIndex = 14;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s15:
                BlurSettings.shapeIndex = 15;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s17:
                // The s17 case comes before s16 in the source, but switch order makes no
                // difference: each id still records its own number, here 17.
                BlurSettings.shapeIndex = 17;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s16:
                // Index 16 is recorded for s16 even though this case follows s17.
                BlurSettings.shapeIndex = 16;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s18:
                BlurSettings.shapeIndex = 18;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s19:
                BlurSettings.shapeIndex = 19;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s20:
                // Shape 20 records index 20 and rebuilds the layers like the others, but this case
                // does not ask for a collection.
                BlurSettings.shapeIndex = 20;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                break;
            case R.id.s21:
                BlurSettings.shapeIndex = 21;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s22:
                BlurSettings.shapeIndex = 22;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s23:
                BlurSettings.shapeIndex = 23;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s24:
                BlurSettings.shapeIndex = 24;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s25:
                BlurSettings.shapeIndex = 25;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s26:
                BlurSettings.shapeIndex = 26;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s27:
                BlurSettings.shapeIndex = 27;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s28:
                BlurSettings.shapeIndex = 28;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s29:
                BlurSettings.shapeIndex = 29;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                runGarbageCollection();
                break;
            case R.id.s30:
                // Shapes 30, 31 and 32 rebuild the layers without calling runGarbageCollection.
                BlurSettings.shapeIndex = 30;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                break;
            case R.id.s31:
                BlurSettings.shapeIndex = 31;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                break;
            case R.id.s32:
                BlurSettings.shapeIndex = 32;
                if (mode == 0) {
                    blurImageButton.setImageResource(R.drawable.blur_image);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    canvasLayout.removeAllViews();
                    bottomImage.setImageBitmap(originalBitmap);
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(blurredBitmap);
                    canvasLayout.addView(blurView);
                } else if (mode == 1) {
                    blurImageButton.setImageResource(R.drawable.blur_shape);
                    blurImageButton.setColorFilter(Color.parseColor("#ffffff"));
                    bottomImage.setImageBitmap(blurredBitmap);
                    canvasLayout.removeAllViews();
                    blurView.resetTint();
                    blurView.invalidate();
                    blurView.setSourceBitmap(originalBitmap);
                    canvasLayout.addView(blurView);
                }
                break;
            // Ids outside s1 to s32 leave the shape index and the layers untouched, though the
            // marker reset above has already run.
            default:
                break;
        }
    }

    /**
     * Maps a swatch view to its colour and pushes it to the mask view. Fifteen swatch ids, colors1
     * to colors15, are recognised; an unrecognised view returns early, so selectedColor and the
     * tint stay as they were.
     */
    public void onClickcolor(View colorView) {
        // Starts at 0 but is only used after one of the branches has set it, since the final else
        // returns.
        int colorValue = 0;
        int colorId = colorView.getId();
        // Each swatch id maps to one fixed colour written as a hex string, which Color.parseColor
        // turns into an ARGB int.
        if (colorId == R.id.colors1) {
            colorValue = Color.parseColor("#FFFFFF");
        } else if (colorId == R.id.colors2) {
            colorValue = Color.parseColor("#4863A0");
        } else if (colorId == R.id.colors3) {
            colorValue = Color.parseColor("#000080");
        } else if (colorId == R.id.colors4) {
            colorValue = Color.parseColor("#38ACEC");
        } else if (colorId == R.id.colors5) {
            colorValue = Color.parseColor("#00FFFF");
        } else if (colorId == R.id.colors6) {
            colorValue = Color.parseColor("#46C7C7");
        } else if (colorId == R.id.colors7) {
            colorValue = Color.parseColor("#41A317");
        } else if (colorId == R.id.colors8) {
            colorValue = Color.parseColor("#52D017");
        } else if (colorId == R.id.colors9) {
            colorValue = Color.parseColor("#FFFF00");
        } else if (colorId == R.id.colors10) {
            colorValue = Color.parseColor("#CD7F32");
        } else if (colorId == R.id.colors11) {
            colorValue = Color.parseColor("#F52887");
        } else if (colorId == R.id.colors12) {
            colorValue = Color.parseColor("#C85A17");
        } else if (colorId == R.id.colors13) {
            colorValue = Color.parseColor("#FF0000");
        } else if (colorId == R.id.colors14) {
            colorValue = Color.parseColor("#DC381F");
        } else if (colorId == R.id.colors15) {
            colorValue = Color.parseColor("#000000");
        } else {
            // Views that are not swatches leave the current tint in place.
            return;
        }
        // The field is written before the view is told about the colour, so both hold the same
        // value once the method returns.
        selectedColor = colorValue;
        // The tint stays until the next swatch or until onClick calls resetTint on a shape change.
        blurView.setTintColor(colorValue);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those calls would return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_blur);
        // Each launch starts on the first shape, whatever shape an earlier visit left in the
        // static BlurSettings.shapeIndex.
        BlurSettings.shapeIndex = 1;
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new ShapeBlurBackListener(this));
        canvasLayout = findViewById(R.id.root);
        bottomImage = findViewById(R.id.bottom);
        blurImageButton = findViewById(R.id.blurimage);
        seekBar = findViewById(R.id.seekbar);
        toggleSwitch = findViewById(R.id.togglebtn);
        // The static flag is set before the switch reads it, so the switch always starts checked.
        tintEnabled = true;
        toggleSwitch.setChecked(tintEnabled);
        colorScrollView = findViewById(R.id.scrollcolor);
        horizontalHolder = findViewById(R.id.horizontal_holder);
        rootLayout = findViewById(R.id.rootLayout);
        expandLayout = findViewById(R.id.expandlayout);
        holderLayout = findViewById(R.id.holderlayout);
        selectShapeLayout = findViewById(R.id.selectshapebtn);
        adjustLayout = findViewById(R.id.adjustlayout);
        shapesButton = findViewById(R.id.shapes);
        adjustButton = findViewById(R.id.adjust);
        // The blur button starts with a white filter, matching the white filter onClick applies
        // again after each picture change.
        blurImageButton.setColorFilter(Color.WHITE);
        doneImage = findViewById(R.id.imgDone);
        labelOne = findViewById(R.id.sn1);
        labelTwo = findViewById(R.id.sn2);
        labelThree = findViewById(R.id.sn3);
        // All three labels start white; labelTwo is darkened a few lines below to mark the shapes
        // tab as the active one.
        labelOne.setTextColor(Color.WHITE);
        labelTwo.setTextColor(Color.WHITE);
        labelThree.setTextColor(Color.WHITE);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Raw pixel sizes of the whole display, before any space is reserved for the controls.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // BlurSettings.originalBitmap must be set before this activity starts. On null, scaleBitmap
        // catches the NullPointerException and hands null back.
        originalBitmap = BlurSettings.originalBitmap;

        // Density converts dp to pixels. For example, at density 3.0 the 150 dp band is 450 px, so
        // a 1920 px tall display leaves 1470 px for the photo.
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates the band to whole pixels before it is subtracted.
        screenHeight -= (int) (150 * density);
        // From here on, originalBitmap is the fitted copy; the static BlurSettings.originalBitmap
        // itself is not reassigned.
        originalBitmap = scaleBitmap(originalBitmap, screenWidth, screenHeight);

        // Dark filter on the shapes button and dark text on labelTwo mark the shapes panel as
        // selected, while the adjust button stays white.
        shapesButton.setColorFilter(Color.parseColor("#3a3a3a"));
        labelTwo.setTextColor(Color.parseColor("#3a3a3a"));
        adjustButton.setColorFilter(Color.WHITE);
        // Radius 60 is the starting blur; later blurs in refreshBlur use the seek bar's progress
        // instead, so the two match only if the seek bar also reads 60.
        blurredBitmap = BitmapBlur.blur(originalBitmap, 60);
        // The mask view is created with this activity as its context. Per the note in onDestroy,
        // it registers a receiver as it is built.
        blurView = new MaskShapeView(this);
        // The starting state matches mode 0 and the initial flags: blurred copy in the mask view,
        // plain photo underneath.
        blurView.setSourceBitmap(blurredBitmap);
        bottomImage.setImageBitmap(originalBitmap);
        // canvasLayout holds only this view at this point, so the later removeAllViews calls
        // affect nothing else in it.
        canvasLayout.addView(blurView);

        // rootLayout takes exactly the scaled bitmap's width and height, so the area captured in
        // openEditActivity matches the image and not the whole screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(originalBitmap.getWidth(), originalBitmap.getHeight());
        // Both centring rules are added; CENTER_IN_PARENT already centres on both axes, so the
        // photo sits in the middle of its parent.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.setLayoutParams(layoutParams);

        // Each listener receives this activity and works through its public fields and methods;
        // none of them is stored in a field here.
        blurImageButton.setOnClickListener(new ShapeBlurToggleListener(this));
        selectShapeLayout.setOnClickListener(new ShapeBlurSelectShapeClickListener(this));
        shapesButton.setOnClickListener(new ShapeBlurShapesButtonClickListener(this));
        adjustLayout.setOnClickListener(new ShapeBlurAdjustClickListener(this));
        adjustButton.setOnClickListener(new ShapeBlurAdjustButtonClickListener(this));
        // The seek bar's listener is the one that would drive refreshBlur, which reads the
        // progress as the blur radius.
        seekBar.setOnSeekBarChangeListener(new ShapeBlurSeekListener(this));
        doneImage.setOnClickListener(new ShapeBlurDoneClickListener(this));
        // The tint switch is wired last, after setChecked, so the initial check state set above is
        // not delivered to this listener.
        toggleSwitch.setOnCheckedChangeListener(new ShapeBlurColorToggleListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the mask view to redraw when the screen returns, picking up any shape or tint
        // change made while it was hidden.
        blurView.invalidate();
    }

    /**
     * Re-blurs the photo at the seek bar's value and rebuilds the layers in the order given by
     * showOriginal and showBlurred. It always works from originalBitmap, so moving the seek bar
     * back and forth does not pile blur on blur.
     */
    public void refreshBlur() {
        // Progress is taken as the radius directly, so the seek bar's range is the range of blur
        // radii.
        int progress = seekBar.getProgress();
        // The previous blurredBitmap is replaced; it is not recycled here and is left to the
        // collector.
        blurredBitmap = BitmapBlur.blur(originalBitmap, progress);
        // Views are removed before either branch runs; if both flags are equal, neither branch
        // adds the mask view back and the canvas stays empty while bottomImage keeps its old
        // picture.
        canvasLayout.removeAllViews();
        // Same layout as mode 0 in onClick: plain photo underneath, new blur inside the shape.
        if (showOriginal && !showBlurred) {
            bottomImage.setImageBitmap(originalBitmap);
            blurView.setSourceBitmap(blurredBitmap);
            canvasLayout.addView(blurView);
        } else if (showBlurred && !showOriginal) {
            bottomImage.setImageBitmap(blurredBitmap);
            blurView.setSourceBitmap(originalBitmap);
            canvasLayout.addView(blurView);
        }
    }

    /**
     * Runs pending finalizers, then asks for a collection twice, through the Runtime object and
     * through System. Both calls are only requests, and the VM may do nothing with them.
     */
    public void runGarbageCollection() {
        Runtime runtime = Runtime.getRuntime();
        System.runFinalization();
        runtime.gc();
        System.gc();
    }

    /**
     * Clears the selection marker on every shape button in the row before onClick marks the tapped
     * one. Each child must be a RelativeLayout with an ImageButton at index 1, or the casts throw.
     */
    public void resetShapeIcons() {
        for (int i = 0; i < horizontalHolder.getChildCount(); i++) {
            // Children are read by index, so the loop covers however many shapes the layout holds.
            RelativeLayout child = (RelativeLayout) horizontalHolder.getChildAt(i);
            ((ImageButton) child.getChildAt(1)).setImageResource(0);
        }
    }

    /**
     * Inner task tied to the enclosing activity; its only work is to post a ShapeBlurDelayedTask
     * to the UI thread from a worker thread.
     */
    public class ShapeBlurTask extends AsyncTask<Void, Void, Void> {
        /**
         * Bound to the enclosing activity instance at construction, so the task holds that
         * activity for as long as it lives.
         */
        public final ShapeBlurActivity activity = ShapeBlurActivity.this;
        public ShapeBlurTask(ShapeBlurActivity activity) {
        }

        @Override
        public Void doInBackground(Void... voids) {
            // doInBackground runs off the main thread, so the delayed task is posted to the UI
            // thread through runOnUiThread rather than run here.
            ShapeBlurActivity.this.runOnUiThread(new ShapeBlurDelayedTask(this));
            // The task produces no result, so null is returned as its Void value.
            return null;
        }
    }
}
