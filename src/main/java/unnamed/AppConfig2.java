/*
 * Holds compile-time build constants: a debug flag that is off, the numeric and text version
 * values, the build type and the application's package identifier.
 */
package unnamed;

/**
 * Configuration class.
 */
public final class AppConfig2 {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 301;
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.0.1";
    public static final String PACKAGE_NAME = "com.obraren.tool.hi";

}
