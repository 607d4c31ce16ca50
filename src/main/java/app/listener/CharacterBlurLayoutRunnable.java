package app.listener;

import android.widget.FrameLayout;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

/**
 * Sizes touchImageView to the current width and height of characterBlurImageView so the overlay
 * covers the same area as the image beneath it.
 */
public class CharacterBlurLayoutRunnable implements Runnable {

public final CharacterBlurActivity.LoadBlurTask owner;

public CharacterBlurLayoutRunnable(CharacterBlurActivity.LoadBlurTask owner) {

        this.owner = owner;
        }

@Override
public void run() {
        try {
        owner.activity.touchImageView.setLayoutParams(new FrameLayout.LayoutParams(owner.activity.characterBlurImageView.getWidth(), owner.activity.characterBlurImageView.getHeight()));
        } catch (Exception ignored) {}
        }
        }
