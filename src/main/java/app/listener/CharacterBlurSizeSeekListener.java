/*
 * Same blur update as the strength seek bar, but the result goes to the touch overlay instead of
 * the main image view.
 */
package app.listener;

import android.widget.FrameLayout;
import android.widget.SeekBar;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

import app.filter.effect.ImageBlurEffect;

public class CharacterBlurSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

public final CharacterBlurActivity activity;

public CharacterBlurSizeSeekListener(CharacterBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
        if (activity.blurFilter != null) {
        activity.blurFilter = new ImageBlurEffect();
        activity.blurProcessor.setFilter(activity.blurFilter);
        activity.blurFilter.setBlurLevel(progress);
        CharacterBlurActivity.blurredImage = activity.blurProcessor.applyFilter(activity.sourceImage);
        }
        // The overlay is resized to the main view's current size before the image is set, so both
        // layers line up.
        activity.touchImageView.setLayoutParams(new FrameLayout.LayoutParams(activity.characterBlurImageView.getWidth(), activity.characterBlurImageView.getHeight()));
        activity.touchImageView.setUiImage(CharacterBlurActivity.blurredImage);
        } catch (Exception e) {
        e.printStackTrace();
        }
        }

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
        }

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
        }
        }
