/*
 * Toggles the seek-bar panel on the character blur screen and always hides the list panel.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

public class CharacterBlurToggleListener implements View.OnClickListener {

public final CharacterBlurActivity activity;

public CharacterBlurToggleListener(CharacterBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        activity.listViewLayout.setVisibility(View.GONE);
        // isShown is false when any ancestor is hidden, so in that case the panel is set VISIBLE.
        if (activity.seekBarsLayout.isShown())
        activity.seekBarsLayout.setVisibility(View.GONE);
        else
        activity.seekBarsLayout.setVisibility(View.VISIBLE);
        }
        }
