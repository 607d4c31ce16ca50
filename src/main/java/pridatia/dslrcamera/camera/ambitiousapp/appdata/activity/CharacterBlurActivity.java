/*
 * Screen that blurs a photo and overlays a character mask and frame on it. On create it takes the
 * original bitmap from the shared BlurSettings, scales copies for preview and processing, and
 * starts a background task. The task blurs the source image and hands the result back through a
 * static field. When the task finishes, the mask and frame assets for the current character index
 * are loaded into the touch view. Seek bars, a horizontal character list and toggle buttons are
 * wired to listeners that take this activity.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.fontpicker.AssetImageAdapter;
import app.filter.FilterProcessor;
import app.filter.effect.ImageBlurEffect;
import app.listener.CharacterBlurBackListener;
import app.listener.CharacterBlurItemClickListener;
import app.listener.CharacterBlurLayoutRunnable;
import app.listener.CharacterBlurSeekListener;
import app.listener.CharacterBlurSizeSeekListener;
import app.listener.CharacterBlurToggleListener;
import app.listener.EditNavigateClickListener;
import app.listener.ToggleLayoutClickListener;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.HorizontalListView;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.ImageViewTouch;

import java.io.IOException;
import java.io.InputStream;

public class CharacterBlurActivity extends AppCompatActivity {

    /**
     * Static, so the blur result set on the worker thread is read later in onPostExecute and by
     * any other code holding the class.
     */
    public static Bitmap blurredImage;

    public FrameLayout mainFrameLayout;
    public FrameLayout listViewLayout;
    public LinearLayout seekBarsLayout;
    public ImageView doneImageView;
    public ImageView charactersImageView;
    public ImageView blurLevelImageView;
    public HorizontalListView blurListView;
    public SeekBar imageBlurSeekBar;
    public SeekBar characterBlurSeekBar;
    public ImageView characterBlurImageView;
    public ImageViewTouch touchImageView;

    /**
     * Shown in onPreExecute and dismissed at the end of onPostExecute.
     */
    public ProgressDialog progressDialog;

    public FilterProcessor blurProcessor;
    public ImageBlurEffect blurFilter;

    public Bitmap sourceImage, previewImage, originalImage;
    /**
     * Blur strength passed to the filter when the task runs; 4 unless changed first.
     */
    public int blurLevel = 4;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_character_blur);

        // BlurSettings.originalBitmap must be set before launch, or scaleBitmap's getWidth on a
        // null sourceBitmap throws.
        originalImage = BlurSettings.originalBitmap;
        // From here sourceBitmap and originalBitmap are the same bitmap, so the aspect ratio used
        // in scaleBitmap is the original's.
        BlurSettings.sourceBitmap = originalImage;

        findViewById(R.id.btn_back).setOnClickListener( new CharacterBlurBackListener(this));

        mainFrameLayout = (FrameLayout) findViewById(R.id.layMainFrame);
        charactersImageView = (ImageView) findViewById(R.id.imgCharacters);
        blurLevelImageView = (ImageView) findViewById(R.id.imgBlurLevel);
        listViewLayout = (FrameLayout) findViewById(R.id.layListView);
        seekBarsLayout = (LinearLayout) findViewById(R.id.laySeekBars);
        blurListView = (HorizontalListView) findViewById(R.id.lvCharacterBlur);
        imageBlurSeekBar = (SeekBar) findViewById(R.id.sbImageBlurLevel);
        characterBlurSeekBar = (SeekBar) findViewById(R.id.sbCharacterBlurLevel);
        characterBlurImageView = (ImageView) findViewById(R.id.imgCharacterBlur);
        touchImageView = (ImageViewTouch) findViewById(R.id.imgCharacterBlurTouch);
        doneImageView = (ImageView) findViewById(R.id.imgDone);

        doneImageView.setOnClickListener(new EditNavigateClickListener(this));
        charactersImageView.setOnClickListener(new ToggleLayoutClickListener(this));
        blurLevelImageView.setOnClickListener(new CharacterBlurToggleListener(this));
        // Both bars run from 0 to 30.
        imageBlurSeekBar.setMax(30);
        imageBlurSeekBar.setOnSeekBarChangeListener(new CharacterBlurSeekListener(this));
        characterBlurSeekBar.setMax(30);
        characterBlurSeekBar.setOnSeekBarChangeListener(new CharacterBlurSizeSeekListener(this));

        previewImage = BlurSettings.originalBitmap;
        sourceImage = BlurSettings.sourceBitmap;

        // Default target is 720 on the longer side, for example 720x480 for a 1200x800 source.
        previewImage = scaleBitmap(previewImage, 720);
        sourceImage = scaleBitmap(sourceImage, 720);

        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Only screens at least 1080 wide and over 1900 tall get 1000-pixel copies, rescaled
            // from the shared bitmaps. A 1080x1920 display qualifies, while 720x1280 keeps the 720
            // versions. Any exception here is swallowed and the 720 versions stay.
            if (width >= 1080 && height > 1900) {
                previewImage = scaleBitmap(BlurSettings.originalBitmap, 1000);
                sourceImage = scaleBitmap(BlurSettings.sourceBitmap, 1000);
            }
        } catch (Exception e) {
        }
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them.
        new LoadBlurTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, previewImage);
        blurListView.setAdapter(new AssetImageAdapter(this, BlurSettings.characterItems));
        blurListView.setOnItemClickListener(new CharacterBlurItemClickListener(this));
    }

    // Scales the bitmap so its longer side is width, using the aspect ratio of the source image
    public Bitmap scaleBitmap(Bitmap bitmap, int width) {
        // The ratio always comes from BlurSettings.sourceBitmap, not from the argument. For
        // example, a 1200x800 source gives 1.5, so width=720 yields 720x480.
        float ratio = (float) BlurSettings.sourceBitmap.getWidth() / BlurSettings.sourceBitmap.getHeight();
        int height;
        // Landscape keeps the given width and shrinks the height; square or portrait uses it as
        // the height.
        if (ratio > 1.0f) {
            height = (int) (width / ratio);
        } else {
            // Portrait example: an 800x1200 source gives a ratio of about 0.667, so 720 becomes
            // the height and the width truncates to 480.
            height = width;
            width = (int) (height * ratio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public class LoadBlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
        /**
         * Exposes the outer activity to objects handed this task, such as the delayed runnable
         * posted below.
         */
        public final CharacterBlurActivity activity = CharacterBlurActivity.this;

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread.
            progressDialog = new ProgressDialog(CharacterBlurActivity.this);
            progressDialog.setMessage("Setting up image for you!");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }

        @Override // android.os.AsyncTask
        public Bitmap doInBackground(Bitmap... bitmapArr) {
            // Filter objects are built on the worker thread; the blur level is blurLevel, which
            // is 4 unless changed before the task runs.
            blurProcessor = new FilterProcessor(getApplicationContext());
            blurFilter = new ImageBlurEffect();
            blurProcessor.setFilter(blurFilter);
            blurFilter.setBlurLevel(blurLevel);
            // The passed argument is not read; the sourceImage field is blurred, and the result
            // travels back through blurredImage rather than the return value.
            blurredImage = blurProcessor.applyFilter(sourceImage);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Bitmap bitmap) {
            characterBlurImageView.setImageBitmap(blurredImage);

            // Runs the layout runnable 500 ms later on the thread that built this Handler, the UI
            // thread here.
            new Handler().postDelayed(new CharacterBlurLayoutRunnable(this), 500L);

            characterBlurImageView.setImageBitmap(previewImage);
            touchImageView.setUiImage(blurredImage);

            // Asset names are built from the folder and index; for example, index 3 opens
            // mask_3.png and frame_3.png. Both streams close automatically when the block ends.
            try (InputStream maskStream = getAssets().open(BlurSettings.assetFolder + "/mask_" + BlurSettings.characterIndex + ".png");
                 InputStream frameStream = getAssets().open(BlurSettings.assetFolder + "/frame_" + BlurSettings.characterIndex + ".png")) {
                Bitmap mask = BitmapFactory.decodeStream(maskStream);
                Bitmap frame = BitmapFactory.decodeStream(frameStream);
                touchImageView.setFrameImage(frame);
                touchImageView.setMaskImage(mask);
                touchImageView.restoreOffset();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached even after an IOException, since the catch only logs, so the dialog is
            // always dismissed.
            progressDialog.dismiss();
        }
    }
}
