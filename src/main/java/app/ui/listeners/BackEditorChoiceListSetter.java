/*
 * Runnable that attaches the given EditorChoiceAppAdapter to the activity's editorChoiceList when
 * run; the activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.EditorChoiceAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackEditorChoiceListSetter implements Runnable {
    public final BackActivity activity;
    public final EditorChoiceAppAdapter adapter;

    public BackEditorChoiceListSetter(BackActivity activity, EditorChoiceAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Each run replaces whatever adapter editorChoiceList held before.
     */
    public void run() {
        this.activity.editorChoiceList.setAdapter(adapter);
    }
}
