/*
 * Lists the two figure kinds a shape can take, triangle and kite.
 */
package app.progress.shapes;

public enum FigureType {
    TRIANGLE,
    KITE;

    private FigureType() {
    }
}
