package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс хранит статические списки записей фотографий
 * и выбранных записей
 */
public final class PhotoCache {
	public static List<PhotoItem> items = new ArrayList<>(10);
	public static List<PhotoItem> selectedItems = new ArrayList<>(10);

	// Очищение кешей
	public static void clear() {
		// Fresh lists are assigned, so code holding the old lists still sees the old items.
		items = new ArrayList<>();
		selectedItems = new ArrayList<>();
	}
}
