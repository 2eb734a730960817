/*
 * Build-time constants for this release build: application ID, version name and code, and a debug
 * flag set to false.
 */
package unnamed;

public final class BuildInfo {

  public static final String APPLICATION_ID = "com.obraren.content.xiaoman.scene";
  public static final String BUILD_TYPE = "release";


  public static final String VERSION_NAME = "2.1.2";

  public static final int VERSION_CODE = 212;


  public static final boolean DEBUG = false;
}
