/*
 * Single-method callback that is handed one int vertical offset.
 */
package unnamed;

public interface ViewOffsetSetter {
    void setViewOffsetY(int y);
}
