package util;

public class TextBuilder {
    // Starts a string built with append(..) and toString()
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
