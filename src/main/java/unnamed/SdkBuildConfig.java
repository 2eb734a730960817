/*
 * Build-time constants for the SDK: a release build with debugging off, its application id, and
 * its version code and name.
 */
package unnamed;

public final class SdkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obraren.sceneadsdk";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 636;
    public static final String VERSION_NAME = "2.3.6.18.21.6";
}
