/*
 * Runnable that attaches the given EditorChoiceAppAdapter to MoreActivity's editorChoiceList when
 * run; the activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.EditorChoiceAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class MoreEditorChoiceListSetter implements Runnable {
    public final MoreActivity activity;
    public final EditorChoiceAppAdapter adapter;

    public MoreEditorChoiceListSetter(MoreActivity activity, EditorChoiceAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each run replaces whatever adapter editorChoiceList held before.
        this.activity.editorChoiceList.setAdapter(adapter);
    }
}
