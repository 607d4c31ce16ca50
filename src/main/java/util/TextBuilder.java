package util;

public class TextBuilder {
}
