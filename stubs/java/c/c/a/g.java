/* Stands in for the colour-picker library's OnColorSelectedListener: told each colour picked on the wheel. */
package c.c.a;

public interface g {
    void a(int color);
}
