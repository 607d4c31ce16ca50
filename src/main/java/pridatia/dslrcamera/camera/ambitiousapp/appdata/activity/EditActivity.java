/*
 * Shows a photo taken from FontSettings.bitmap and lets the user tint it with one of a fixed set
 * of filter presets, place drawable and text stickers over it, and save the composed frame as a
 * JPEG. onCreate does all one-time setup: it builds the filtered thumbnails into the static
 * PhotoCache lists and into filterItems, fills the sticker picker dialog, and wires the bottom bar
 * to onClick. Helper listener classes receive this activity. Text, font and colour choices pass
 * through the shared FontSettings fields, which applyText reads and then resets. On save, the
 * stickers are unlocked, mainFrame is captured into sourceBitmap, the result is written under
 * external storage, and control moves to ShareImageActivity.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import app.cache.PhotoCache;
import app.cache.PhotoItem;
import app.fontpicker.FontGridAdapter;
import app.fontpicker.FontStyleAdapter;
import app.fontpicker.StickerPickerAdapter;
import app.filterpicker.FilterAdapter;
import app.listener.DismissClickListener;
import app.listener.EditActionClickListener;
import app.listener.EditActivityHolder;
import app.listener.EditBoldClickListener;
import app.listener.EditDismissClickListener;
import app.listener.EditDismissListener;
import app.listener.EditDoneClickListener;
import app.listener.EditFontResetListener;
import app.listener.EditItalicClickListener;
import app.listener.EditPresetClickListener;
import app.listener.EmptyColorListener;
import app.listener.FilterApplyListener;
import app.listener.FontSelectListener;
import app.listener.StickerEventListener;
import app.listener.TextColorClickListener;
import app.listener.TextColorPickListener;
import app.listener.TextSaveClickListener;
import app.model.ItemState;
import app.sticker.DrawableSticker;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.stickerdata.StickerView;
import app.sticker.TextSticker;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

 /**
  * One onClick handles the five views registered in onCreate, switching on their ids. Dialogs,
  * adapters and sticker state are kept in public fields so the listener objects built with this
  * activity can reach them.
  */
 public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate and handed to FilterAdapter. Position 0 is the unfiltered item,
     * followed by the sixteen presets in the order they are built below. Stays null when the
     * thumbnail bitmap is null.
     */
    public ArrayList<PhotoItem> filterItems;
    public FilterAdapter filterAdapter;
    public ImageView frameImage, backButton, saveButton;
    public FrameLayout mainFrame;
    public LinearLayout textButton, effectButton, stickerButton,bgEffectsLayout, filterLayout;
    public Dialog stickerDialog,textDialog;
    /**
     * Starts as the shared FontSettings.bitmap. The save branch replaces it with the captured
     * mainFrame.
     */
    public Bitmap sourceBitmap;
    public EditText textInput;
    /**
     * The sixty drawable ids added in onCreate, kept in the order handed to StickerPickerAdapter.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    public StickerView stickerView;
    public StickerPickerAdapter stickerAdapter;
    public TextSticker textSticker;
    public RecyclerView filterList;
    /**
     * Passed to the colour picker as its initial colour. As an ARGB int, -1 is 0xFFFFFFFF, which
     * is opaque white.
     */
    public int colorIndex = -1;
    /**
     * The same 25-entry array is given to both FontGridAdapter and FontStyleAdapter in
     * showTextDialog, so an index means the same entry in either one.
     */
    public String[] fontFiles = new String[]{"", "font1.ttf","font3.TTF", "font4.ttf","font5.otf",
            "font7.ttf","font8.ttf","font9.otf","font10.ttf",
            "font12.TTF","font13.ttf","font14.ttf","font15.otf",
            "font16.ttf","font17.ttf","font18.otf","font19.ttf",
            "font20.otf","font21.ttf","font22.ttf","font23.otf",
            "font24.otf","font25.ttf","font29.otf","font30.otf"
            };

    /**
     * Wraps the drawable in a DrawableSticker and adds it. Every add in this class, here and in
     * applyText, is followed by setLocked(true), and disableStickerControls is the only place that
     * sets it back to false.
     */
    public static void addDrawableSticker(EditActivity editActivity, Drawable drawable) {
        editActivity.stickerView.addSticker(new DrawableSticker(drawable));
        editActivity.stickerView.setLocked(true);
    }

    /**
     * Everything is built in order here. The view lookups come first, then the filter strip (only
     * when the thumbnail exists), then the sticker ids and dialog. stickerView is assigned last,
     * so it stays null until this method has run to its end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit);
        this.frameImage = this.findViewById(R.id.img_frame);
        this.mainFrame = this.findViewById(R.id.mainframlayout);
        this.bgEffectsLayout = this.findViewById(R.id.layoutBgEffects);
        this.backButton = this.findViewById(R.id.ic_back);
        this.textButton = this.findViewById(R.id.layText);
        this.effectButton = this.findViewById(R.id.layEffect);
        this.stickerButton = this.findViewById(R.id.laySticker);
        this.saveButton = this.findViewById(R.id.btn_save);
        this.stickerButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
        this.effectButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        // Reads the bitmap left in FontSettings before this activity was started.
        // setImageBitmap(null) simply leaves the ImageView empty.
        this.sourceBitmap = FontSettings.bitmap;
        this.frameImage.setImageBitmap(this.sourceBitmap);
        this.frameImage.setOnClickListener(new EditActionClickListener(this));
        // Must run before the preset loop, because processFilter below relies on the photofilters
        // native library. If the library cannot be loaded, UnsatisfiedLinkError ends onCreate
        // here.
        System.loadLibrary("NativeImageProcessor");
        this.filterLayout = this.findViewById(R.id.layoutInstaFilter);
        this.filterList = this.findViewById(R.id.rvInstaFilter);
        this.filterList.setHasFixedSize(true);
        // Both source images are scaled to 100 by 80 without filtering. thumbImage is the base for
        // every preset, and noneThumb is the base for the unfiltered first item.
        Bitmap galleryImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.gallryimg);
        Bitmap thumbImage = Bitmap.createScaledBitmap(galleryImage, 100, 80, false);
        Bitmap noneImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.gallryimgnone);
        Bitmap noneThumb = Bitmap.createScaledBitmap(noneImage, 100, 80, false);
        // When this is null, the whole filter block is skipped, and filterItems, filterAdapter and
        // the adapter on filterList are never set.
        if(thumbImage != null) {
            // This runs before anything in this method adds to PhotoCache.items and PhotoCache.selectedItems.
            // Those lists are static, so they outlive this activity instance.
            PhotoCache.clear();
            this.filterItems = new ArrayList<>();
            this.filterItems.clear();
            PhotoItem noneItem = new PhotoItem();
            noneItem.bitmap = noneThumb;
            // Added before any preset, so it ends up at position 0 of PhotoCache.items and, later,
            // of filterItems.
            PhotoCache.items.add(noneItem);
            // Each preset is one ItemState whose subFilters list is filled in the order shown. The
            // list's order is the order of the strip.
            List<ItemState> filters = new ArrayList<>();
            /**
             * Struck
             */
            Point[] struckRgb = new Point[]{new Point(0.0f, 0.0f), new Point(80.0f, 43.0f),
                    new Point(149.0f, 102.0f), new Point(201.0f, 173.0f), new Point(255.0f, 255.0f)};
            Point[] struckRed = new Point[]{new Point(0.0f, 0.0f), new Point(125.0f, 147.0f),
                    new Point(177.0f, 199.0f), new Point(213.0f, 228.0f), new Point(255.0f, 255.0f)};
            Point[] struckGreen = new Point[]{new Point(0.0f, 0.0f), new Point(57.0f, 76.0f),
                    new Point(103.0f, 130.0f), new Point(167.0f, 192.0f), new Point(211.0f, 229.0f),
                    new Point(255.0f, 255.0f)};
            Point[] struckBlue = new Point[]{new Point(0.0f, 0.0f), new Point(38.0f, 62.0f),
                    new Point(75.0f, 112.0f), new Point(116.0f, 158.0f), new Point(171.0f, 204.0f),
                    new Point(212.0f, 233.0f), new Point(255.0f, 255.0f)};
            ItemState filter = new ItemState();
            this.getString(R.string.struck);
            // The arguments are the all-channel curve, then the red, green and blue curves. Struck
            // is the only preset here that sets all four.
            ToneCurveSubFilter curveEffect = new ToneCurveSubFilter(struckRgb, struckRed, struckGreen, struckBlue);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Clarendon
             */
            Point[] clarendonRed = new Point[]{new Point(0.0f, 0.0f), new Point(56.0f, 68.0f),
                    new Point(196.0f, 206.0f), new Point(255.0f, 255.0f)};
            Point[] clarendonGreen = new Point[]{new Point(0.0f, 0.0f), new Point(46.0f, 77.0f),
                    new Point(160.0f, 200.0f), new Point(255.0f, 255.0f)};
            Point[] clarendonBlue = new Point[]{new Point(0.0f, 0.0f), new Point(33.0f, 86.0f),
                    new Point(126.0f, 220.0f), new Point(255.0f, 255.0f)};
            filter = new ItemState(this.getString(R.string.clarendon));
            ContrastSubFilter contrastEffect = new ContrastSubFilter(1.5f);
            filter.subFilters.add(contrastEffect);
            BrightnessSubFilter brightnessEffect = new BrightnessSubFilter(-10);
            filter.subFilters.add(brightnessEffect);
            // null stands for a curve this preset does not set. Here only the red, green and blue
            // curves are given, after contrast 1.5 and brightness -10.
            curveEffect = new ToneCurveSubFilter(null, clarendonRed, clarendonGreen, clarendonBlue);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Old man
             */
            filter = new ItemState(this.getString(R.string.oldman));
            brightnessEffect = new BrightnessSubFilter(30);
            filter.subFilters.add(brightnessEffect);
            SaturationSubfilter saturationEffect = new SaturationSubfilter(0.8f);
            filter.subFilters.add(saturationEffect);
            contrastEffect = new ContrastSubFilter(1.3f);
            filter.subFilters.add(contrastEffect);
            // The only sub-filter built with a Context. The second argument sets its strength, and
            // the presets use 100, 150 or 200.
            VignetteSubfilter vignetteEffect = new VignetteSubfilter(this, 100);
            filter.subFilters.add(vignetteEffect);
            ColorOverlaySubFilter colorOverlayEffect = new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.1f);
            filter.subFilters.add(colorOverlayEffect);
            filters.add(filter);
            /**
             * Mars
             */
            filter = new ItemState(this.getString(R.string.mars));
            contrastEffect = new ContrastSubFilter(1.5f);
            filter.subFilters.add(contrastEffect);
            brightnessEffect = new BrightnessSubFilter(10);
            filter.subFilters.add(brightnessEffect);
            filters.add(filter);
            /**
             * Rise
             */
            Point[] riseBlue = new Point[]{new Point(0.0f, 0.0f), new Point(39.0f, 70.0f),
                    new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)};
            Point[] riseRed = new Point[]{new Point(0.0f, 0.0f), new Point(45.0f, 64.0f),
                    new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)};
            filter = new ItemState(this.getString(R.string.rise));
            contrastEffect = new ContrastSubFilter(1.9f);
            filter.subFilters.add(contrastEffect);
            brightnessEffect = new BrightnessSubFilter(60);
            filter.subFilters.add(brightnessEffect);
            vignetteEffect = new VignetteSubfilter(this, 200);
            filter.subFilters.add(vignetteEffect);
            // Only the red and blue curves are given. The green and all-channel slots are null.
            curveEffect = new ToneCurveSubFilter(null, riseRed, null, riseBlue);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * April
             */
            Point[] aprilBlue = new Point[]{new Point(0.0f, 0.0f), new Point(39.0f, 70.0f),
                    new Point(150.0f, 200.0f), new Point(255.0f, 255.0f)};
            // These hold the same points as the Rise arrays. The two filters differ only in the
            // values given to contrastEffect, brightnessEffect and vignetteEffect: 1.5 against 1.9, 5
            // against 60, and 150 against 200.
            Point[] aprilRed = new Point[]{new Point(0.0f, 0.0f), new Point(45.0f, 64.0f),
                    new Point(170.0f, 190.0f), new Point(255.0f, 255.0f)};
            filter = new ItemState(this.getString(R.string.april));
            contrastEffect = new ContrastSubFilter(1.5f);
            filter.subFilters.add(contrastEffect);
            brightnessEffect = new BrightnessSubFilter(5);
            filter.subFilters.add(brightnessEffect);
            vignetteEffect = new VignetteSubfilter(this, 150);
            filter.subFilters.add(vignetteEffect);
            curveEffect = new ToneCurveSubFilter(null, aprilRed, null, aprilBlue);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Amazon
             */
            Point[] amazonBlue = new Point[]{new Point(0.0f, 0.0f), new Point(11.0f, 40.0f),
                    new Point(36.0f, 99.0f), new Point(86.0f, 151.0f), new Point(167.0f, 209.0f),
                    new Point(255.0f, 255.0f)};
            filter = new ItemState(this.getString(R.string.amazon));
            contrastEffect = new ContrastSubFilter(1.2f);
            filter.subFilters.add(contrastEffect);
            // Only the blue curve is set. Its points lift the dark blues, mapping 11 to 40 and 36
            // to 99.
            curveEffect = new ToneCurveSubFilter(null, null, null, amazonBlue);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Starlit
             */
            Point[] starlitRgb = new Point[]{new Point(0.0f, 0.0f), new Point(34.0f, 6.0f),
                    new Point(69.0f, 23.0f), new Point(100.0f, 58.0f), new Point(150.0f, 154.0f),
                    new Point(176.0f, 196.0f), new Point(207.0f, 233.0f), new Point(255.0f, 255.0f)};
            filter = new ItemState();
            this.getString(R.string.starlit);
            // An all-channel curve alone, with no other sub-filter. Its points pull levels below
            // 150 down, so 34 maps to 6, and push levels above it up, so 207 maps to 233.
            curveEffect = new ToneCurveSubFilter(starlitRgb, null, null, null);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Whisper
             */
            Point[] whisperRgb = new Point[]{new Point(0.0f, 0.0f), new Point(174.0f, 109.0f),
                    new Point(255.0f, 255.0f)};
            Point[] whisperRed = new Point[]{new Point(0.0f, 0.0f), new Point(70.0f, 114.0f),
                    new Point(157.0f, 145.0f), new Point(255.0f, 255.0f)};
            Point[] whisperGreen = new Point[]{new Point(0.0f, 0.0f), new Point(109.0f, 138.0f),
                    new Point(255.0f, 255.0f)};
            Point[] whisperBlue = new Point[]{new Point(0.0f, 0.0f), new Point(113.0f, 152.0f),
                    new Point(255.0f, 255.0f)};
            filter = new ItemState();
            this.getString(R.string.whisper);
            contrastEffect = new ContrastSubFilter(1.5f);
            filter.subFilters.add(contrastEffect);
            // Whisper's all-channel curve has one middle point, (174, 109), and red, green and
            // blue each add their own points on top.
            curveEffect = new ToneCurveSubFilter(whisperRgb, whisperRed, whisperGreen, whisperBlue);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Lime
             */
            Point[] limeBlue = new Point[]{new Point(0.0f, 0.0f), new Point(165.0f, 114.0f),
                    new Point(255.0f, 255.0f)};
            filter = new ItemState();
            this.getString(R.string.lime);
            curveEffect = new ToneCurveSubFilter(null, null, null, limeBlue);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Haan
             */
            Point[] haanGreen = new Point[]{new Point(0.0f, 0.0f), new Point(113.0f, 142.0f),
                    new Point(255.0f, 255.0f)};
            filter = new ItemState(this.getString(R.string.haan));
            contrastEffect = new ContrastSubFilter(1.3f);
            filter.subFilters.add(contrastEffect);
            brightnessEffect = new BrightnessSubFilter(60);
            filter.subFilters.add(brightnessEffect);
            vignetteEffect = new VignetteSubfilter(this, 200);
            filter.subFilters.add(vignetteEffect);
            // Only the green curve is set, after contrast, brightness and a vignette of 200.
            curveEffect = new ToneCurveSubFilter(null, null, haanGreen, null);
            filter.subFilters.add(curveEffect);
            filters.add(filter);
            /**
             * Blue mess
             */
            Point[] blueMessRed = new Point[]{new Point(0.0f, 0.0f), new Point(86.0f, 34.0f),
                    new Point(117.0f, 41.0f), new Point(146.0f, 80.0f), new Point(170.0f, 151.0f),
                    new Point(200.0f, 214.0f), new Point(225.0f, 242.0f), new Point(255.0f, 255.0f)};
            filter = new ItemState();
            this.getString(R.string.bluemess);
            // For this preset the curve is added before brightness and contrast, while the other
            // presets with curves add them last.
            curveEffect = new ToneCurveSubFilter(null, blueMessRed, null, null);
            filter.subFilters.add(curveEffect);
            brightnessEffect = new BrightnessSubFilter(30);
            filter.subFilters.add(brightnessEffect);
            contrastEffect = new ContrastSubFilter(1.0f);
            filter.subFilters.add(contrastEffect);
            filters.add(filter);
            /**
             * Adele
             */
            filter = new ItemState(this.getString(R.string.adele));
            // Adele, Cruz and Audrey all start with SaturationSubfilter(-100). Metropolis uses -1.
            saturationEffect = new SaturationSubfilter(-100.0f);
            filter.subFilters.add(saturationEffect);
            filters.add(filter);
            /**
             * Cruz
             */
            filter = new ItemState(this.getString(R.string.cruz));
            saturationEffect = new SaturationSubfilter(-100.0f);
            filter.subFilters.add(saturationEffect);
            contrastEffect = new ContrastSubFilter(1.3f);
            filter.subFilters.add(contrastEffect);
            brightnessEffect = new BrightnessSubFilter(20);
            filter.subFilters.add(brightnessEffect);
            filters.add(filter);
            /**
             * Metropolis
             */
            filter = new ItemState(this.getString(R.string.metropolis));
            saturationEffect = new SaturationSubfilter(-1.0f);
            filter.subFilters.add(saturationEffect);
            contrastEffect = new ContrastSubFilter(1.7f);
            filter.subFilters.add(contrastEffect);
            brightnessEffect = new BrightnessSubFilter(70);
            filter.subFilters.add(brightnessEffect);
            filters.add(filter);
            /**
             * Audrey
             */
            filter = new ItemState(this.getString(R.string.audrey));
            Point[] audreyRed = new Point[]{new Point(0.0f, 0.0f), new Point(124.0f, 138.0f),
                    new Point(255.0f, 255.0f)};
            saturationEffect = new SaturationSubfilter(-100.0f);
            filter.subFilters.add(saturationEffect);
            contrastEffect = new ContrastSubFilter(1.3f);
            filter.subFilters.add(contrastEffect);
            brightnessEffect = new BrightnessSubFilter(20);
            filter.subFilters.add(brightnessEffect);
            curveEffect = new ToneCurveSubFilter(null, audreyRed, null, null);
            filter.subFilters.add(curveEffect);
            filters.add(filter);

            /**
             * Build the filtered thumbnails and set the adapter
             */

            Iterator<ItemState> effects = filters.iterator();
            // Every preset item starts with the same thumbImage reference. The next loop gives
            // each item its own bitmap before any filtering.
            while (effects.hasNext()) {
                ItemState state = effects.next();
                PhotoItem item = new PhotoItem();
                item.bitmap = thumbImage;
                item.state = state;
                PhotoCache.items.add(item);

            }

            // arrayItems is the same list object as filterItems, so the addAll below fills the
            // field.
            ArrayList<PhotoItem> arrayItems = filterItems;
            Iterator<PhotoItem> photos = PhotoCache.items.iterator();

            // This walks all seventeen items, the unfiltered one first, and for each one scales,
            // filters and records it in PhotoCache.selectedItems.
            while (photos.hasNext()) {
                PhotoItem photo = photos.next();
                // getDimension returns pixels as a float, and the cast truncates, so 70.5 becomes
                // 70. The value is looked up again on every pass.
                int thumbnailSize = (int) this.getResources().getDimension(R.dimen.thumbnail_size);
                // The target is square while the source is 100 by 80, so the sizes never match and
                // createScaledBitmap returns a new bitmap each time. processFilter then works on
                // that copy rather than on the shared thumbImage.
                photo.bitmap = Bitmap.createScaledBitmap(photo.bitmap, thumbnailSize, thumbnailSize, false);
                photo.bitmap = photo.state.processFilter(photo.bitmap);
                // selectedItems receives the same PhotoItem objects that are in PhotoCache.items,
                // in the same order.
                PhotoCache.selectedItems.add(photo);
            }

            arrayItems.addAll(PhotoCache.selectedItems);

            this.filterList.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            this.filterList.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets filterItems and a FilterApplyListener bound to this activity, so a
            // tap on the strip goes to that listener.
            this.filterAdapter = new FilterAdapter(this, this.filterItems, new FilterApplyListener(this));
            this.filterList.setAdapter(filterAdapter);
        }

        // Sixty ids, sticker_1 to sticker_60, in numeric order. This order is the order given to
        // StickerPickerAdapter.
        stickerIds.add(Integer.valueOf(R.drawable.sticker_1));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_2));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_3));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_4));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_5));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_6));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_7));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_8));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_9));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_10));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_11));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_12));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_13));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_14));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_15));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_16));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_17));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_18));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_19));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_20));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_21));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_22));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_23));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_24));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_25));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_26));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_27));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_28));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_29));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_30));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_31));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_32));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_33));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_34));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_35));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_36));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_37));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_38));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_39));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_40));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_41));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_42));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_43));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_44));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_45));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_46));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_47));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_48));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_49));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_50));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_51));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_52));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_53));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_54));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_55));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_56));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_57));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_58));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_59));
        stickerIds.add(Integer.valueOf(R.drawable.sticker_60));
        // The dialog is built once here and shown again on each sticker tap. Because it is not
        // cancelable, the back key does not close it, and it is closed through ic_close's
        // DismissClickListener.
        stickerDialog = new Dialog(this, R.style.MyDialog);
        stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        stickerDialog.setContentView(R.layout.sticker_dialog);
        stickerDialog.setCancelable(false);
        stickerAdapter = new StickerPickerAdapter(this, stickerIds);
        stickerDialog.findViewById(R.id.ic_close).setOnClickListener(new DismissClickListener(this));
        GridView gridView = (GridView) stickerDialog.findViewById(R.id.gridStickerList);
        gridView.setAdapter(stickerAdapter);
        // Grid taps go to EditPresetClickListener, which is built with this activity.
        gridView.setOnItemClickListener(new EditPresetClickListener(this));
        stickerView = findViewById(R.id.sticker_view);
        // This is the last step of onCreate. Methods that use stickerView, such as
        // addDrawableSticker and applyText, need it assigned first.
        stickerView.setStickerEventListener(new StickerEventListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one of the five views given this listener in onCreate.
        switch (v.getId()) {
            case (R.id.ic_back):
                finish();
                break;
            case (R.id.layText):
                // The text and sticker branches both hide the filter strip before opening their
                // dialog.
                filterLayout.setVisibility(View.GONE);
                showTextDialog();
                break;
            case (R.id.layEffect):
                // Toggles the filter strip. Showing it also shows bgEffectsLayout, but hiding it
                // leaves bgEffectsLayout as it is until save hides it.
                if (filterLayout.getVisibility() != View.VISIBLE) {
                    bgEffectsLayout.setVisibility(View.VISIBLE);
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    filterLayout.setVisibility(View.GONE);
                }
                break;
            case (R.id.laySticker):
                filterLayout.setVisibility(View.GONE);
                stickerDialog.show();
                break;

            case (R.id.btn_save):
                // Both of these view changes come before captureBitmap, so the captured mainFrame
                // reflects them. They are not reversed afterwards.
                bgEffectsLayout.setVisibility(View.GONE);
                disableStickerControls();
                // sourceBit keeps this captured bitmap for the write below.
                sourceBitmap = FontSettings.captureBitmap(mainFrame);
                Bitmap sourceBit = sourceBitmap;
                File storageDir = Environment.getExternalStorageDirectory();
                File file = new File(storageDir.getAbsolutePath() + "/" + AppInfo.folderName);
                // The result of mkdirs is not checked. If the folder does not exist, opening the
                // stream below throws and the catch shows the toast.
                file.mkdirs();
                // Names have second resolution. Two saves in the same second produce the same
                // name, and FileOutputStream overwrites the earlier file.
                String timestampString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String filename = timestampString + ".jpeg";
                File file2 = new File(file, filename);
                file2.renameTo(file2);
                // This is set before anything is written, so it holds the new path even when the
                // write fails.
                AppInfo.imagePath = storageDir.getAbsolutePath() + "/" + AppInfo.folderName + "/" + filename;
                // Any exception inside is printed and shown, and the stream is closed. The scan,
                // the share screen, finish and the interstitial are then skipped, and the activity
                // stays open.
                try (FileOutputStream fos = new FileOutputStream(file2)) {
                    // The JPEG is written at quality 100.
                    sourceBit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The scanner broadcast comes after the file is complete, so the media scanner
                    // sees the whole image. The share screen is started before finish closes this
                    // activity.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));
                    startActivity(new Intent(EditActivity.this, ShareImageActivity.class));
                    finish();
                    SplashActivity.showInterstitialAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EditActivity.this, "Could not save the picture.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Builds a fresh dialog on every call and replaces textDialog and textInput, so listeners that
     * read those fields see the newest dialog.
     */
    public void showTextDialog() {
        textDialog = new Dialog(this, R.style.MyDialog2);
        // A transparent window background lets only the layout's own background show.
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setCanceledOnTouchOutside(false);
        textDialog.setCancelable(false);
        textDialog.setContentView(R.layout.dialog_addtext);
        FrameLayout frameText = (FrameLayout) textDialog.findViewById(R.id.frame_textview);
        textInput = (EditText) textDialog.findViewById(R.id.edt_text);
        GridView fontGrid = (GridView) textDialog.findViewById(R.id.grid_fontstyle);
        ImageView boldBtn = (ImageView) textDialog.findViewById(R.id.iv_bold);
        ImageView italicBtn = (ImageView) textDialog.findViewById(R.id.iv_italic);
        ImageView normalBtn = (ImageView) textDialog.findViewById(R.id.iv_normal);
        ImageView colorBtn = (ImageView) textDialog.findViewById(R.id.iv_color);
        ImageView closeBtn = (ImageView) textDialog.findViewById(R.id.iv_closedialog);
        Button doneBtn = (Button) textDialog.findViewById(R.id.btn_done);
        FontGridAdapter fontGridAdapter = new FontGridAdapter(this, fontFiles);
        fontGrid.setAdapter(fontGridAdapter);
        RecyclerView fontRecyclerView = (RecyclerView) textDialog.findViewById(R.id.fontlistview);
        // A four-column grid. The decoration below uses the same span count.
        fontRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The spacing is 5dp converted to pixels, for
        // example 15 at density 3.0. The span count 4 must match the GridLayoutManager above.
        fontRecyclerView.addItemDecoration(new GridSpacingDecoration(4, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics())), true));
        fontRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The second font list, a RecyclerView, uses the same fontFiles as fontGrid. Its taps go
        // through an EditActivityHolder built with this activity.
        fontRecyclerView.setAdapter(new FontStyleAdapter(this, fontFiles, new EditActivityHolder(this)));
        // The tvPickColor view also gets a listener, EditDoneClickListener, alongside the colour
        // button below, which uses TextColorClickListener.
        textDialog.findViewById(R.id.tvPickColor).setOnClickListener(new EditDoneClickListener(this));
        fontGrid.setOnItemClickListener(new FontSelectListener(this, fontGridAdapter));
        closeBtn.setOnClickListener(new EditDismissClickListener(this));
        boldBtn.setOnClickListener(new EditBoldClickListener(this));
        italicBtn.setOnClickListener(new EditItalicClickListener(this));
        normalBtn.setOnClickListener(new EditFontResetListener(this));
        colorBtn.setOnClickListener(new TextColorClickListener(this));
        // Done is handled by TextSaveClickListener.
        doneBtn.setOnClickListener(new TextSaveClickListener(this));
        textDialog.show();
    }

    /**
     * Splits one spacing value across the columns so that every cell ends up with the same width.
     * With includeEdge, the outer edges also get the full spacing.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public boolean includeEdge;
        public int spacing;
        public int spanCount;

        /**
         * spacing is in pixels. The caller in showTextDialog passes 4 columns, 5dp converted to
         * pixels, and true.
         */
        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Worked example with spacing 15 and 4 columns, using integer division. With includeEdge,
         * the left and right insets are 15 and 3, 12 and 7, 8 and 11, then 4 and 15. Each inner
         * gap adds up to 15 (3+12, 7+8, 11+4), and each outer edge is 15.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Items are placed row by row, so position modulo spanCount gives the column.
            int column = position % this.spanCount;
            if (this.includeEdge) {
                outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                outRect.right = ((column + 1) * this.spacing) / this.spanCount;
                // Only the first row gets a top inset in edge mode. Every row gets a bottom inset,
                // so rows are separated by exactly one spacing.
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
                return;
            }
            // Without edges, the same example gives 0 and 12, 3 and 8, 7 and 4, then 11 and 0.
            // Inner gaps are still 15, and the outer edges are 0.
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            // Here the first row gets no top inset, and every later row gets its spacing on top
            // instead.
            if (position >= this.spanCount) {
                outRect.top = this.spacing;
            }
        }
    }

    /**
     * Builds a TextSticker from the FontSettings text, colour and typeface. It shrinks the text
     * size to fit the sticker, or ellipsizes the text at the minimum size, then adds the sticker
     * locked and clears FontSettings.
     */
    public void applyText() {
        textSticker = new TextSticker(this);
        TextSticker sticker = textSticker;
        sticker.drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background);
        // Bounds and textBounds both take the sticker's full size. The width and height of textBounds
        // are the space the fitting below works within.
        sticker.bounds3.set(0, 0, sticker.getWidth(), sticker.getHeight2());
        sticker.textBounds.set(0, 0, sticker.getWidth(), sticker.getHeight2());
        // If FontSettings.text is null or empty, the fitting block is skipped and the sticker is
        // added with whatever layout it already has.
        sticker.text = FontSettings.text;
        sticker.textPaint.setColor(FontSettings.textColor);
        sticker.textPaint.setTypeface(FontSettings.typeface);
        sticker.alignment = Layout.Alignment.ALIGN_CENTER;
        // Shrink the text until it fits the sticker; text that still overflows at the minimum size is ellipsized
        int availableHeight = sticker.textBounds.height();
        int availableWidth = sticker.textBounds.width();
        CharSequence text = sticker.text;
        if (text != null && text.length() > 0 && availableHeight > 0 && availableWidth > 0) {
            // Fitting starts from the sticker's own textSize. A size of zero or less skips fitting
            // entirely.
            float textSize = sticker.textSize;
            if (!(textSize <= 0.0f)) {
                int textHeight;
                // Each pass measures the text's height at the current size, wrapped to
                // availableWidth. The loop ends once that height fits availableHeight.
                for (textHeight = sticker.getTextHeight(text, availableWidth, textSize); textHeight > availableHeight;
                        textHeight = sticker.getTextHeight(text, availableWidth, textSize)) {
                    float minTextSize = sticker.minTextSize;
                    // Also stops when the size is already at or below the minimum. If textSize
                    // starts below minTextSize, the loop stops at once, the equality check below
                    // fails, and no ellipsis is added.
                    if (!(textSize > minTextSize)) {
                        break;
                    }
                    // Steps down 2 at a time, clamped so the size never goes under the minimum.
                    // With a start of 24 and a minimum of 21, the sizes go 24, 22, 21.
                    textSize = Math.max(textSize - 2.0f, minTextSize);
                }
                // The ellipsis path runs only when the size reached exactly the minimum and the
                // text is still too tall.
                if (textSize == sticker.minTextSize && textHeight > availableHeight) {
                    TextPaint paint = new TextPaint(sticker.textPaint);
                    paint.setTextSize(textSize);
                    // The layout uses a copy of the paint at the final size, and ALIGN_NORMAL, to
                    // find where the lines break.
                    StaticLayout layout = new StaticLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                            sticker.spacingMult, sticker.spacingAdd, false);
                    if (layout.getLineCount() > 0) {
                        int lastLine = layout.getLineForVertical(availableHeight) - 1;
                        if (lastLine >= 0) {
                            int lineStart = layout.getLineStart(lastLine);
                            int lineEnd = layout.getLineEnd(lastLine);
                            float lineWidth = layout.getLineWidth(lastLine);
                            float ellipsisWidth = paint.measureText("\u2026");
                            // Removes characters from the end of the kept line one at a time,
                            // re-measuring each time, until the line plus the width of the
                            // ellipsis character fits availableWidth.
                            while (availableWidth < lineWidth + ellipsisWidth) {
                                lineEnd--;
                                lineWidth = paint.measureText(text.subSequence(lineStart, lineEnd + 1).toString());
                            }
                            // Everything after the cut is dropped, and an ellipsis character is
                            // appended.
                            sticker.text = text.subSequence(0, lineEnd) + "\u2026";
                        }
                    }
                }
                // The fitted size goes into the sticker's own paint, which is the paint the final
                // layout uses.
                sticker.textPaint.setTextSize(textSize);
                // This is built only when the text is non-empty, the rect has positive size and
                // textSize is above zero; otherwise layout is not set in this method.
                sticker.layout = new StaticLayout(sticker.text, sticker.textPaint, sticker.textBounds.width(),
                        sticker.alignment, sticker.spacingMult, sticker.spacingAdd, true);
            }
        }
        // Handles are turned off before the add. The sticker is then locked, the same as drawable
        // stickers.
        stickerView.setShowHandles(false);
        stickerView.addSticker(textSticker);
        stickerView.setLocked(true);
        // Resetting the shared FontSettings means the next text starts with empty text, white
        // and no typeface, whatever was chosen this time.
        FontSettings.text = "";
        FontSettings.textColor = Color.WHITE;
        FontSettings.typeface = null;
    }

    /**
     * Opens a new colour wheel dialog each time, starting from colorIndex. Selection goes to
     * TextColorPickListener, cancel to EditDismissListener, and colour-changed events to
     * EmptyColorListener.
     */
    public final void showColorPicker() {
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(this);
        builder.initialColor[0] = this.colorIndex;
        builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        // Density 12 is the number of colour steps the wheel draws.
        builder.colorPickerView.setDensity(12);
        builder.colorPickerView.addOnColorSelectedListener(new EmptyColorListener(this));
        builder.setPositiveButton("Select", new TextColorPickListener(this));
        builder.setNegativeButton("cancel", new EditDismissListener(this));
        // Turns on the picker's text field for typing a colour. That field's text colour is set
        // from colorPrimary.
        builder.isColorEditEnabled = true;
        builder.colorPickerView.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
        builder.build().show();
    }

    /**
     * This and the static helpers below only read a field of the given activity, or call
     * showColorPicker on it. They do no checks, so a null argument throws NullPointerException.
     */
    public static StickerView getStickerView(EditActivity editActivity) {
        return editActivity.stickerView;
    }

    public static Bitmap getSourceBitmap(EditActivity editActivity) {
        return editActivity.sourceBitmap;
    }

    public static ArrayList<Integer> getStickerIds(EditActivity editActivity) {
        return editActivity.stickerIds;
    }

    public static void openColorPicker(EditActivity editActivity) {
        editActivity.showColorPicker();
    }

    public static int getColorIndex(EditActivity editActivity) {
        return editActivity.colorIndex;
    }

    /**
     * The null check covers calls made before onCreate assigns stickerView. Setting locked to
     * false is the opposite of what each add does, and the save branch calls this just before
     * capture.
     */
    public void disableStickerControls() {
        if (stickerView != null) {
            stickerView.setLocked(false);
        }
    }
}
