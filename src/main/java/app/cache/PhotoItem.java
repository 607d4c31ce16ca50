/*
 * Pairs a photo bitmap, null until set, with its per-item state object.
 */
package app.cache;

import android.graphics.Bitmap;

import app.model.ItemState;

/**
 * Класс описывает запись фотографии
 */
public class PhotoItem {

	public Bitmap bitmap = null;
	public ItemState state = new ItemState();

}
