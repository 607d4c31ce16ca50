/*
 * Reruns the shape blur only when the user lifts off the seek bar. Intermediate progress changes
 * are ignored, so the blur task is not started on every step of a drag.
 */
package app.listener;

import android.widget.SeekBar;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

public class ShapeBlurSeekListener implements SeekBar.OnSeekBarChangeListener {

public final ShapeBlurActivity activity;

public ShapeBlurSeekListener(ShapeBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

@Override
public void onStartTrackingTouch(SeekBar seekBar) {
        }

@Override
public void onStopTrackingTouch(SeekBar seekBar) {
        // Each release starts a new ShapeBlurTask, an inner class of the activity that also
        // receives the activity.
        activity.new ShapeBlurTask(activity).execute();
        }
        }
