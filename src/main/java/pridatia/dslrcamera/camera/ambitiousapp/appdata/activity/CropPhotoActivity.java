/*
 * Crop screen for the shared selected bitmap, with rotate-left, rotate-right and done buttons
 * whose listeners receive this activity. When the flow source is the character blur, the crop is
 * locked to a square.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.RelativeLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import app.listener.CropDoneClickListener;
import app.listener.CropRotateLeftListener;
import app.listener.CropRotateRightListener;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;

import pridatia.dslrcamera.camera.ambitiousapp.R;

public class CropPhotoActivity extends AppCompatActivity {
    public CropImageView cropImageView;

    /**
     * Static accessor so listeners given the activity can reach its crop view.
     */
    public static CropImageView getCropImageView(CropPhotoActivity activity) {
        return activity.cropImageView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop_photo);

        RelativeLayout layLeftRotate = (RelativeLayout) findViewById(R.id.layLeftRotate);
        RelativeLayout layRightRotate = (RelativeLayout) findViewById(R.id.layRightRotate);

        this.cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // BlurSettings.selectedBitmap must already hold the image to crop before this activity
        // starts.
        this.cropImageView.setImageBitmap(BlurSettings.selectedBitmap);

        // source must not be null here, or equals throws; only the character-blur flow reaches
        // the next call.
        if (BlurSettings.source.equals("FromCharacterBlur")) {
            // Locks the crop box to a 1:1 aspect ratio.
            this.cropImageView.setAspectRatio(1, 1);
        }
        // The done and rotate listeners each receive this activity and can read its cropImageView
        // through the accessor.
        findViewById(R.id.imgDone).setOnClickListener(new CropDoneClickListener(this));
        layLeftRotate.setOnClickListener(new CropRotateLeftListener(this));
        layRightRotate.setOnClickListener(new CropRotateRightListener(this));
    }
}
