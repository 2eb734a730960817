/*
 * Static helpers hash the app's first signing certificate, and instance helpers probe whether
 * paths can be written. getRootInfo tries to create and delete a timestamped file in three system
 * directories and records 1 or 0 for each under the keys "0", "1" and "2". testWrite does the
 * actual write and turns any throwable into false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class DeviceInfo3 {

    /**
     * Only sigs[0] is hashed through HashUtils.hash; a failed lookup or an empty array is caught
     * and yields null.
     */
    public static String getSignatureHash(Context context) {
        String sing = null;
        try {
            Signature[] sigs = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES).signatures;
            sing = HashUtils.hash(sigs[0].toByteArray());

        } catch (Exception e) {
        }
        return sing;
    }

    /**
     * 获取签名hash字符串
     */
    public static String getSigningHash(Context context) {
        try {
            Signature[] array = null;
            // From API 28 (P) the signers come from GET_SIGNING_CERTIFICATES and
            // getApkContentsSigners; older releases use GET_SIGNATURES. Any exception, including a
            // missing signer, yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SigningInfo signingInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo;
                array = signingInfo.getApkContentsSigners();

            } else {
                array = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                        .signatures;
            }
            return HashUtils.hash(array[0].toByteArray());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 检测系统目录是否可写
     */
    public JSONObject getRootInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Each probe catches its own failures, so a failing directory gives 0 for its key
            // without affecting the other two.
            jsonObject.put("0", testWrite("/data", true) ? 1 : 0);
            jsonObject.put("1", testWrite("/system/bin", true) ? 1 : 0);
            jsonObject.put("2", testWrite("/system/lib", true) ? 1 : 0);
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds /proc/<name> and reports File.canWrite, which checks access without opening the file.
     */
    public boolean canWriteProc(String name) {
        String proc = File.separator + "proc" + File.separator + name;
        return new File(proc).canWrite();

    }

    public boolean testWrite(String _path, boolean isTemp) {
        FileOutputStream out = null;
        boolean ret = false;
        String content = "";
        try {

            String path = _path;
            // For a temp probe the target is a new file named "-" plus the current time in ms
            // inside _path; e.g. at 12345 ms it writes <_path>/-12345 containing a second reading
            // of the time.
            if (isTemp) {
                path = _path + "/-" + System.currentTimeMillis();
                content = content + System.currentTimeMillis();
            }
            File file = new File(path);

            // Opens in append mode; with isTemp false the content is empty, so an existing file
            // keeps its bytes, while a missing one is created.
            out = new FileOutputStream(file, true);
            out.write(content.getBytes());
            out.flush();
            out.close();
            if (isTemp) {
                // The delete result is ignored; ret becomes true once the write succeeded, whether
                // or not the file was removed.
                file.delete();
            }
            ret = true;
        } catch (Throwable e) {
        } finally {
            // On success the stream is already closed; this close covers the case where write or
            // flush threw.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {

                }
            }

        }
        return ret;
    }

    /**
     * Probes _path itself, with no temp name and nothing written.
     */
    public boolean canWrite2(String _path) {
        return testWrite(_path, false);
    }

}
