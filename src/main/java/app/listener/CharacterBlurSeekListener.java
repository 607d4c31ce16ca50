/*
 * Re-blurs the character screen's source image as the strength seek bar moves and shows the result
 * in the main image view.
 */
package app.listener;

import android.widget.SeekBar;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

import app.filter.effect.ImageBlurEffect;

public class CharacterBlurSeekListener implements SeekBar.OnSeekBarChangeListener {

public final CharacterBlurActivity activity;

public CharacterBlurSeekListener(CharacterBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
        // When a filter already exists, it is replaced by a fresh ImageBlurEffect at the new
        // progress level. The static blurredImage is then rebuilt from sourceImage. Either way,
        // the current blurredImage is displayed.
        if (activity.blurFilter != null) {
        activity.blurFilter = new ImageBlurEffect();
        activity.blurProcessor.setFilter(activity.blurFilter);
        activity.blurFilter.setBlurLevel(progress);
        CharacterBlurActivity.blurredImage = activity.blurProcessor.applyFilter(activity.sourceImage);
        }
        activity.characterBlurImageView.setImageBitmap(CharacterBlurActivity.blurredImage);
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
