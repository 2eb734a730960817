/*
 * Fixed constants for a release, non-debug library build.
 */
package unnamed;

public final class BaiduBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quavafen.baidu";
  public static final String BUILD_TYPE = "release";
}
