package pridatia.dslrcamera.camera.ambitiousapp.appdata.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared state of the editing screens: the picture handed to the editor, the text being added,
 * and the saved images listed by the album.
 */
public class FontSettings {
    public static Bitmap bitmap;
    public static String text = "";
    public static int textColor = Color.WHITE;
    public static Typeface typeface = null;
    public static ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Draws the view into a new bitmap of its own size.
     */
    public static Bitmap captureBitmap(View view) {
        Bitmap result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(result));
        return result;
    }

    /**
     * Adds the paths of the image files in dir; a missing dir adds nothing.
     */
    public static void collectImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"))) {
                imagePaths.add(file.getAbsolutePath());
            }
        }
    }
}
