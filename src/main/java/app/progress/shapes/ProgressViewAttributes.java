/*
 * Holds a styleable id array and the index constants used to read one entry each from it: color,
 * duration, figure padding, number of angles, style and type.
 */
package app.progress.shapes;

public final class ProgressViewAttributes {
    public static final int[] GeometricProgressView = new int[]{2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319};
    /**
     * Indexes run 0 to 5 in the same order as the six array entries, so gp_number_of_angles at 3
     * selects the fourth id.
     */
    public static final int GeometricProgressView_gp_color = 0;
    public static final int GeometricProgressView_gp_duration = 1;
    public static final int GeometricProgressView_gp_figure_padding = 2;
    public static final int GeometricProgressView_gp_number_of_angles = 3;
    public static final int GeometricProgressView_gp_style = 4;
    public static final int GeometricProgressView_gp_type = 5;

}
