/*
 * Lets the user paint an effect over one picture: the picture is scaled once to fit the screen
 * above the bottom bar, and a SignatureView placed over it is handed an effect bitmap through
 * applyBlurShader. init reads the source, scales it into scrlBitmap, builds brushView from a
 * level-15 blur of that copy, and wires every button and seek bar to listener objects that are
 * given this activity and so can reach its public fields. typesblur rebuilds the effect from
 * scrlBitmap on each effect press and swaps the listener on intensitySeekBar to match the effect.
 * openEditor stores the finished bitmap in a static field and moves on. Back, stop and destroy
 * each empty the app's cache directory.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import util.BitmapBlur;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.listener.BlurEffectClickListener;
import app.listener.ZoomClickListener;
import app.listener.BlurBackClickListener;
import app.listener.BlurDoneClickListener;
import app.listener.BlurConfirmDialogListener;
import app.listener.BlurCancelDialogListener;
import app.listener.MosaicSeekBarListener;
import app.listener.BlurStrengthSeekBarListener;
import app.listener.PixelateSeekBarListener;
import app.listener.ProgressFilterSeekBarListener;
import app.listener.ResetButtonClickListener;
import app.listener.BrushSizeSeekBarListener;
import app.listener.OffsetSeekBarListener;
import app.listener.UnblurClickListener;
import app.listener.BrushClickListener;

import app.signature.SignatureView;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

import app.filter.FilterProcessor;
import app.filter.effect.ImageBlurEffect;
import app.filter.effect.MosaicFilter;

import app.imagefilter.ImageFilters;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;

import java.io.File;

/**
 * Screen where the user paints a blur, pixelate or filter effect over one image. It reads its
 * input from BlurSettings.originalBitmap and passes its result to EditActivity through
 * FontSettings.bitmap.
 */
public class MainBlurActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance of this screen; init sets it to false.
     */
    public static boolean zoomMode = true;

    public ImageView backBtn;
    public Context context;

    public ImageView doneBtn;
    public FilterProcessor filterProcessor;
    /**
     * Pixels per dp, used by init to turn 150 into pixels for canvasImgHeight.
     */
    public float density;
    public int screenHeight;
    public int screenWidth;

    /**
     * Only onDestroy touches it here: recycled and cleared there when it is not null.
     */
    public Bitmap blured;

    /**
     * Height limit used when scaling the input; init computes it.
     */
    public int canvasImgHeight;

    public ImageView removeBlurImage;
    public ImageView zoomImage;
    public ImageView resetButton;
    public ImageView unblurImage;

    /**
     * A level-15 blur of scrlBitmap; its height and width set the size of brushView.
     */
    public Bitmap cachedBitmap;

    public RelativeLayout blurLayout;
    public RelativeLayout unblurLayout;
    public RelativeLayout brushLayout;
    public RelativeLayout zoomLayout;

    public RelativeLayout parentLayout;
    public RelativeLayout brushSizeLayout;
    public RelativeLayout intensityLayout;

    public LinearLayout buttonScrollLayout;

    public SeekBar brushSizeSeekBar;
    public SeekBar distanceSeekBar;
    public SeekBar intensitySeekBar;

    public ProgressDialog progressDialog;
    public SignatureView brushView;
    public int brushSize, offsetDistance;

    /**
     * After init this holds the scaled copy, the same bitmap as scrlBitmap, not the full-size
     * input.
     */
    public Bitmap originalBitmap;
    /**
     * Every effect in typesblur starts from this bitmap, so each press redoes the effect from the
     * unedited image instead of stacking on the last result.
     */
    public Bitmap scrlBitmap;

    public TextView tabLabel1;
    public TextView tabLabel3;
    public TextView tabLabel2;
    public TextView tabLabel4;

    // Applies the effect of the pressed button and toggles the intensity bar
    public void typesblur(View view) {
        // Each case swaps the listener before calling setMax, so any progress callback that setMax
        // causes goes to the new effect's listener. setMax also clamps a larger progress before it
        // is read, for example 40 on a maximum of 30 becomes 30.
        switch (view.getId()) {

            case R.id.b4:
                // The effect button row is hidden once an effect is chosen; nothing in this method
                // shows it again.
                buttonScrollLayout.setVisibility(View.INVISIBLE);
                intensitySeekBar.setOnSeekBarChangeListener(mosaicSeekListener);
                intensitySeekBar.setMax(30);

                // A fresh FilterProcessor is made on every press and fed the scaled bitmap, so earlier
                // settings do not carry over.
                filterProcessor = new FilterProcessor(context);
                filterProcessor.setSourceBitmap(scrlBitmap);
                MosaicFilter mosaicFilter = new MosaicFilter();
                mosaicFilter.setLevel(intensitySeekBar.getProgress());
                // The filter is stored in filter first and then passed on from that field, so both
                // steps must stay in this order.
                filterProcessor.filter = mosaicFilter;

                filterProcessor.renderer.setFilter(filterProcessor.filter);
                // getResult is read only after process has run on the filter set just above.
                filterProcessor.process();
                brushView.applyBlurShader(filterProcessor.getResult());

                // Pressing the same effect again hides or shows the intensity bar.
                if (intensityLayout.getVisibility() == View.INVISIBLE) {
                    intensityLayout.setVisibility(View.VISIBLE);
                } else {
                    intensityLayout.setVisibility(View.INVISIBLE);
                }
                runGarbageCollection();
                break;

            // b1 blurs scrlBitmap with BitmapBlur at the bar's level, on a scale of 0 to 100.
            case R.id.b1:
                buttonScrollLayout.setVisibility(View.INVISIBLE);
                intensitySeekBar.setOnSeekBarChangeListener(blurSeekListener);
                intensitySeekBar.setMax(100);
                Bitmap apply = BitmapBlur.blur(scrlBitmap,intensitySeekBar.getProgress());
                brushView.applyBlurShader(apply);

                if (intensityLayout.getVisibility() == View.INVISIBLE) {
                    intensityLayout.setVisibility(View.VISIBLE);
                } else {
                    intensityLayout.setVisibility(View.INVISIBLE);
                }
                runGarbageCollection();
                break;

            // b3 pixelates scrlBitmap through ImageFilters, with levels up to 50.
            case R.id.b3:
                buttonScrollLayout.setVisibility(View.INVISIBLE);
                intensitySeekBar.setOnSeekBarChangeListener(pixelateSeekListener);
                intensitySeekBar.setMax(50);
                // The level is boxed with Integer.valueOf before it is passed to
                // ImageFilters.apply.
                Bitmap apply2 = ImageFilters.apply(this.scrlBitmap, ImageFilters.FilterType.PIXELATE, Integer.valueOf(intensitySeekBar.getProgress()));
                brushView.applyBlurShader(apply2);

                if (intensityLayout.getVisibility() == View.INVISIBLE) {
                    intensityLayout.setVisibility(View.VISIBLE);
                } else {
                    intensityLayout.setVisibility(View.INVISIBLE);
                }
                runGarbageCollection();
                break;

            case R.id.b2:
                buttonScrollLayout.setVisibility(View.INVISIBLE);
                intensitySeekBar.setOnSeekBarChangeListener(filterSeekListener);
                intensitySeekBar.setMax(30);
                // Same setup the b4 case does inline: a new FilterProcessor loaded with scrlBitmap.
                newFilterProcessor();

                ImageBlurEffect imageBlurEffect = new ImageBlurEffect();
                imageBlurEffect.setBlurLevel(intensitySeekBar.getProgress());
                filterProcessor.filter = imageBlurEffect;

                filterProcessor.renderer.setFilter(filterProcessor.filter);
                filterProcessor.process();
                brushView.applyBlurShader(filterProcessor.getResult());

                if (intensityLayout.getVisibility() == View.INVISIBLE) {
                    intensityLayout.setVisibility(View.VISIBLE);
                } else {
                    intensityLayout.setVisibility(View.INVISIBLE);
                }
                runGarbageCollection();
        }
    }

    /**
     * Throws away the previous processor and any filter it held; the new one is bound to
     * scrlBitmap.
     */
    public void newFilterProcessor() {
        filterProcessor = new FilterProcessor(context);
        filterProcessor.setSourceBitmap(scrlBitmap);
    }

    /**
     * These are field initialisers, so they exist before onCreate runs. b2 uses
     * filterSeekListener, b4 uses mosaicSeekListener and b3 uses pixelateSeekListener.
     */
    public SeekBar.OnSeekBarChangeListener filterSeekListener = new BlurStrengthSeekBarListener(this);
    public SeekBar.OnSeekBarChangeListener mosaicSeekListener = new MosaicSeekBarListener(this);
    public SeekBar.OnSeekBarChangeListener pixelateSeekListener = new PixelateSeekBarListener(this);

    /**
     * The dialog is built on context, which init sets, so this can only be called after init has
     * run.
     */
    public void confirmReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Reset Image");
        builder.setMessage("Your current progress will be lost. Are you sure? ");
        builder.setPositiveButton("Yes", new BlurConfirmDialogListener(
                this));
        builder.setNegativeButton("No", new BlurCancelDialogListener(
                this));
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Any exception from the delete is swallowed, so a failed delete never stops the screen.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {

        }
    }

    /**
     * Depth first: children are deleted before their directory, and the walk stops at the first
     * child that can't be deleted, returning false and leaving the rest in place. For dir holding
     * a.txt and sub/b.png, it deletes b.png, then sub, then a.txt in the order list() gives, then
     * dir. A null argument, or a path that is neither a file nor a directory, returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }

    }

    /**
     * The listener for b1; like the other three it is a field initialiser.
     */
    public SeekBar.OnSeekBarChangeListener blurSeekListener = new ProgressFilterSeekBarListener(
            this);

    // Scales the bitmap to fit inside the given size, keeping its aspect ratio
    public Bitmap scaleBitmap(Bitmap bitmap, int sw, int sh) {

        // newBitmap starts as the input, so a null bitmap, whose getWidth throws
        // NullPointerException, comes back as null. The smaller of the two ratios is used: a 4000
        // x 3000 image in a 1080 x 1470 box gives 0.27 and 0.49, so 0.27 wins and the result is
        // 1080 x 810. Smaller images are enlarged the same way.
        Bitmap newBitmap = bitmap;
        try {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();

            float newWidth = sw;
            float newHeight = sh;

            if (bh != sh || bw != sw) {
                float widthRatio = newWidth / (float) bw;
                float ratio = newHeight / (float) bh;

                if (widthRatio < ratio) {
                    ratio = widthRatio;
                }
                newWidth = (float) bw * ratio;
                newHeight = (float) bh * ratio;
            }

            // The cast drops the fraction, so a side can come out up to one pixel short of the
            // box.
            newBitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);

        } catch (NullPointerException nullPointerException) {
        }
        return newBitmap;
    }



    public ImageView blurImage;

    /**
     * Clears the colour filter on all four tab icons and whitens their labels, which also undoes
     * the grey label that init sets.
     */
    public void resetIconTints() {
        blurImage.setColorFilter(Color.TRANSPARENT);
        tabLabel1.setTextColor(Color.WHITE);
        removeBlurImage.setColorFilter(Color.TRANSPARENT);
        tabLabel2.setTextColor(Color.WHITE);
        unblurImage.setColorFilter(Color.TRANSPARENT);
        tabLabel3.setTextColor(Color.WHITE);
        zoomImage.setColorFilter(Color.TRANSPARENT);
        tabLabel4.setTextColor(Color.WHITE);
    }

    /**
     * Swaps the four tab drawables and whitens the labels, but leaves any colour filter in place;
     * resetIconTints is the call that clears those.
     */
    public void setBlurIcons() {

        blurImage.setImageResource(R.drawable.blureffect);
        removeBlurImage.setImageResource(R.drawable.unblur1);
        unblurImage.setImageResource(R.drawable.brush1);
        zoomImage.setImageResource(R.drawable.zoom1);
        tabLabel1.setTextColor(Color.WHITE);
        tabLabel2.setTextColor(Color.WHITE);
        tabLabel3.setTextColor(Color.WHITE);
        tabLabel4.setTextColor(Color.WHITE);

    }

    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout.
     */
    private void init() {

        context = this;
        DisplayMetrics display = getResources()
                .getDisplayMetrics();
        screenWidth = display.widthPixels;
        screenHeight = display.heightPixels;
        density = getResources().getDisplayMetrics().density;
        // For example, a 1920 px tall screen at density 3 gives 1920 - 450 = 1470.
        canvasImgHeight = (int) (this.screenHeight - (density * 150f));


        tabLabel1 = findViewById(R.id.ct1);
        tabLabel2 = findViewById(R.id.ct2);
        tabLabel3 = findViewById(R.id.ct3);
        tabLabel4 = findViewById(R.id.ct4);

        buttonScrollLayout = findViewById(R.id.button_scroll);

        parentLayout = findViewById(R.id.parenrlayout);
        blurLayout = findViewById(R.id.layoutBlur);
        unblurLayout = findViewById(R.id.layoutUnBlur);
        brushLayout = findViewById(R.id.layoutBrush);
        zoomLayout = findViewById(R.id.layoutZoom);

        blurImage = findViewById(R.id.actblur);
        zoomImage = findViewById(R.id.zoom);
        brushSizeSeekBar = findViewById(R.id.seek);
        intensitySeekBar = findViewById(R.id.intensity_seek);
        distanceSeekBar = findViewById(R.id.seek_distance);
        brushSizeLayout = findViewById(R.id.seekbar_layout);
        intensityLayout = findViewById(R.id.intensity_lay);
        brushSizeLayout.setVisibility(View.INVISIBLE);
        unblurImage = findViewById(R.id.unblur);
        backBtn = findViewById(R.id.btn_back);
        doneBtn = findViewById(R.id.imgDone);

        removeBlurImage = findViewById(R.id.removeblur);

        resetButton = (ImageView) findViewById(R.id.resetbtn);

        // BlurSettings.originalBitmap must be set before this screen opens. Every later size is
        // taken from the scaled copy, which the effect listeners also read as originalBitmap.
        this.originalBitmap = BlurSettings.originalBitmap;
        // A chained assignment: both fields end up holding the one scaled bitmap.
        this.originalBitmap = this.scrlBitmap = scaleBitmap(originalBitmap, screenWidth, canvasImgHeight);

        // brushView is built from this blur, and its height is passed before its width in the
        // SignatureView constructor.
        this.cachedBitmap =  BitmapBlur.blur(scrlBitmap, 15);

        this.brushView = new SignatureView(this,
                cachedBitmap, cachedBitmap.getHeight(), cachedBitmap.getWidth());

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                scrlBitmap.getWidth(), scrlBitmap.getHeight());
        // The container is centred at exactly the scaled bitmap's size.
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        parentLayout.setLayoutParams(layoutParams1);
        parentLayout.addView(brushView);
        intensityLayout.setVisibility(View.INVISIBLE);


        resetButton.setOnClickListener(new ResetButtonClickListener(MainBlurActivity.this));

        // The first bitmap handed to brushView is scrlBitmap itself, with no effect applied; a
        // press in typesblur replaces it.
        brushView.applyBlurShader(scrlBitmap);

        // Gives the remove-blur tab the unblur drawable rather than setBlurIcons' unblur1, and
        // gives its label a grey colour.
        removeBlurImage.setImageResource(R.drawable.unblur);
        tabLabel2.setTextColor(Color.parseColor("#3a3a3a"));
        // The screen opens with the brush, not the zoom.
        zoomMode = false;

        // brushView starts at 70, the bar's maximum, while the bar itself shows 50.
        brushSizeSeekBar.setMax(70);
        brushSizeSeekBar.setProgress(50);
        brushView.setBrushSize(70);

        brushSizeSeekBar
                .setOnSeekBarChangeListener(new BrushSizeSeekBarListener(MainBlurActivity.this));

        // Same pattern for the offset: the bar shows 100 of 200, while brushView is set to 200.
        distanceSeekBar.setMax(200);
        distanceSeekBar.setProgress(100);
        brushView.setOffsetDistanceSize(200);
        distanceSeekBar
                .setOnSeekBarChangeListener(new OffsetSeekBarListener(MainBlurActivity.this));
        intensitySeekBar
                .setProgress(40);
        unblurLayout.setOnClickListener(new UnblurClickListener(MainBlurActivity.this));
        brushLayout.setOnClickListener(new BrushClickListener(MainBlurActivity.this));
        // This 10 replaces the 40 set above, so the first effect chosen starts at level 10; b4's
        // maximum of 30 leaves it unchanged.
        intensitySeekBar.setProgress(10);
        blurLayout.setOnClickListener(new BlurEffectClickListener(MainBlurActivity.this));
        zoomLayout.setOnClickListener(new ZoomClickListener(MainBlurActivity.this));
        backBtn.setOnClickListener(new BlurBackClickListener(MainBlurActivity.this));
        doneBtn.setOnClickListener(new BlurDoneClickListener(MainBlurActivity.this));
    }

    /**
     * These calls are only requests: the runtime may ignore them.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * A static entry point that only calls openEditor on the given activity.
     */
    public static void forwardBitmap(MainBlurActivity blurActivity, Bitmap bitmap) {
        blurActivity.openEditor(bitmap);
    }

    // Hands the result over to the editor screen and closes this one
    public final void openEditor(Bitmap bitmap) {
        // Set before startActivity so the value is already in place when the next screen starts.
        FontSettings.bitmap = bitmap;
        startActivity(new Intent(getApplicationContext(), EditActivity.class));
        finish();
        // finish has already been called, so this screen is closing when the ad call runs.
        SplashActivity.showInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_blur);
        init();
    }

    @Override
    public void onBackPressed() {

        // Empties the cache before leaving; onStop and onDestroy empty it again.
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        System.runFinalization();
        if (blured != null) {
            blured.recycle();
            blured = null;
        }
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // onStop also runs when the user only switches away, so the cache directory is emptied
        // then too, not just on exit.
        System.runFinalization();
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onStop();
    }
}
