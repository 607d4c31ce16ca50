/* Stand-in for the photo-filter library's native library libNativeImageProcessor.so: EditActivity only
 * loads it (System.loadLibrary); the filters' pixel maths is done in Java (stubs/java/com/zomato/photofilters). */
