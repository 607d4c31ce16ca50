package app.listener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

/**
 * Runnable that calls refreshBlur on the activity of the given ShapeBlurTask; the activity is
 * looked up only when run.
 */
public class ShapeBlurDelayedTask implements Runnable {

    public final ShapeBlurActivity.ShapeBlurTask task;

    public ShapeBlurDelayedTask(ShapeBlurActivity.ShapeBlurTask shapeBlurTask) {

        this.task = shapeBlurTask;
    }

    @Override
    public void run() {

        task.activity.refreshBlur();
    }
}
