/*
 * Full-screen pager over the images saved in the app's folder on external storage. On create it
 * clears the shared path list, scans the folder into it, sorts the paths in descending string
 * order and shows them in a ViewPager opened at the position passed in the intent. Each page is
 * inflated on demand and decodes its image file at full size.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FullScreenViewActivity extends AppCompatActivity {

    public ViewPager viewPager;

    public ImagePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_view);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The shared static list is emptied before the scan fills it.
        FontSettings.imagePaths.clear();
        // The folder is external storage root plus the app_name string plus a trailing slash.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/");
        FontSettings.collectImages(file);

        // Defaults to the first page when the extra is absent.
        int position = getIntent().getIntExtra("ImagePosition", 0);
        // With no images, no adapter is set and the pager stays empty.
        if (FontSettings.imagePaths.size() != 0) {
            // Sorting then reversing gives descending order; for example, a.jpg, c.jpg, b.jpg
            // become c.jpg, b.jpg, a.jpg, and the intent position indexes into that order.
            Collections.sort(FontSettings.imagePaths);
            Collections.reverse(FontSettings.imagePaths);
            pagerAdapter = new ImagePagerAdapter(this, FontSettings.imagePaths);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {
        public Activity activity;
        public ArrayList<String> imagePaths;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Activity activity, ArrayList<String> imagePaths) {
            this.activity = activity;
            this.imagePaths = imagePaths;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is its root view itself, so an identity check matches them.
            return view == obj;
        }

        @Override
        public int getCount() {
            return this.imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh inflater is taken for each page from the stored activity.
            inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.fullscreen_image_page, container, false);
            ((ImageView) view.findViewById(R.id.imgDisplay)).setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // The cast requires the page layout's root to be a RelativeLayout, or removal throws a
            // ClassCastException.
            viewGroup.removeView((RelativeLayout) obj);
        }
    }
}
