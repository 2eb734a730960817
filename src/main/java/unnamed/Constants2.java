/*
 * Holds two fixed strings, a version label and a charset name.
 */
package unnamed;

public final class Constants2
{
    public static final String VERSION            = "7.3.15";
    public static final String CHARSET_NAME       = "utf-8";
}
