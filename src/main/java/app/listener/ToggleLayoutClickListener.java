/*
 * Hides the seek-bar panel of the character-blur screen and switches the list panel between shown
 * and gone.
 */
package app.listener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

public class ToggleLayoutClickListener implements View.OnClickListener {
    /*
        Скрывает панель SeekBar и переключает видимость панели списка
     */

    public final CharacterBlurActivity a;

    public ToggleLayoutClickListener(CharacterBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        LinearLayout seekBarsLayout = a.seekBarsLayout;
        // Uses GONE rather than INVISIBLE, so the panel also gives up its layout space.
        seekBarsLayout.setVisibility(View.GONE);
        FrameLayout listViewLayout = a.listViewLayout;
        // isShown is true only if every ancestor is also visible, so a list panel under a hidden
        // parent counts as hidden and is made VISIBLE.
        listViewLayout.setVisibility((listViewLayout.isShown()) ? View.GONE : View.VISIBLE);
    }
}
