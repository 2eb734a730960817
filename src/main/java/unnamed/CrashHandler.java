/*
 * Installs itself as the process-wide uncaught exception handler and turns a crash, or a throwable
 * passed in by the caller, into a text report on external storage. reportThrowableInMode fills the
 * shared properties map with package, build, storage and memory details, caller extras and the
 * full stack trace chain, then writeCrashFile writes it through storeProperties as key=value lines
 * to a timestamped file. interactionMode decides what follows: a toast, a notification, an extra
 * delay, or killing the process versus handing the crash to the previously installed handler. init
 * must run first so that context and defaultHandler are set. sendPendingReports later lists the
 * saved files and either starts CrashReportSender or shows a notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.CrashReportDialog;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

@SuppressWarnings("FieldCanBeLocal")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Tag passed to most AppLog calls in this class; CrashReportSender logs under its own decoded
     * tag.
     */
    private static final String logTag = StringDecoder.decode("");

    @SuppressWarnings("FieldCanBeLocal")
    private static final int maxReportCount = 5;


    /*
     * STATIC VARIABLES
     */
    private static CrashHandler instance;

    /**
     * Property keys under which collectDeviceInfo and reportThrowableInMode store values;
     * storeProperties walks the Properties hash, so entries appear in the file in hash order, not
     * in this declaration order.
     */
    private static final String KEY_VERSION_NAME = StringDecoder.decode("");
    private static final String KEY_VERSION_CODE = StringDecoder.decode("");
    private static final String KEY_APP_NAME = StringDecoder.decode("");
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode("");
    private static final String KEY_FILES_DIR = StringDecoder.decode("");
    private static final String KEY_DEVICE_MODEL = StringDecoder.decode("");
    private static final String KEY_OS_VERSION = StringDecoder.decode("");
    private static final String KEY_BOARD = StringDecoder.decode("");
    private static final String KEY_BRAND = StringDecoder.decode("");
    private static final String KEY_DEVICE = StringDecoder.decode("");
    private static final String KEY_DISPLAY = StringDecoder.decode("");
    private static final String KEY_FINGERPRINT = StringDecoder.decode("");
    private static final String KEY_HOST = StringDecoder.decode("");
    private static final String KEY_BUILD_ID = StringDecoder.decode("");
    private static final String KEY_MODEL = StringDecoder.decode("");
    private static final String KEY_PRODUCT = StringDecoder.decode("");
    private static final String KEY_BUILD_TAGS = StringDecoder.decode("");
    private static final String KEY_BUILD_TIME = StringDecoder.decode("");
    private static final String KEY_BUILD_TYPE = StringDecoder.decode("");
    private static final String KEY_BUILD_USER = StringDecoder.decode("");
    private static final String KEY_TOTAL_STORAGE = StringDecoder.decode("");
    private static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode("");
    private static final String KEY_EXTRA_INFO = StringDecoder.decode("");
    private static final String KEY_STACK_TRACE = StringDecoder.decode("");

    // Marker to detect fatal errors.
    private static final String MARKER_FATAL = StringDecoder.decode("");
    /**
     * writeCrashFile sets hasFatalMarker only when the trace contains both this and MARKER_FATAL;
     * the native marker is checked only when that pair is not both present.
     */
    private static final String MARKER_FATAL_ALT = StringDecoder.decode("");
    // Marker to detect native errors.
    private static final String MARKER_NATIVE = StringDecoder.decode("");

    /**
     * KEY_DEVICE_ID receives the MemoryProbe.describeMemory text, or a decoded fallback when that
     * is null; KEY_MAX_MEMORY receives the heap limit in whole mebibytes plus a decoded suffix.
     */
    private static final String KEY_DEVICE_ID = StringDecoder.decode("");
    private static final String KEY_SCREEN_DENSITY = StringDecoder.decode("");
    private static final String KEY_MAX_MEMORY = StringDecoder.decode("");

    /**
     * KEY_REPORT_TYPE is written only by reportSilently, and writeCrashFile prefixes the filename
     * with FILE_PREFIX whenever this key is present in properties.
     */
    public static final String KEY_REPORT_ID = StringDecoder.decode("");
    public static final String KEY_REPORT_TYPE = StringDecoder.decode("");

    /**
     * allStartWithPrefix checks FILE_PREFIX to decide, in NOTIFICATION mode, whether pending files
     * can be sent without notifying; FILE_SUFFIX ends every filename writeCrashFile builds.
     */
    public static final String FILE_PREFIX = StringDecoder.decode("");
    public static final String FILE_SUFFIX = StringDecoder.decode("");

    // Used in the intent to give the crash log filename to the send crashlog activity
    public static final String EXTRA_ERROR_MESSAGE = StringDecoder.decode("");

    /**
     * Static, so it is shared by every instance; setReportUri sets it and postReport builds its
     * URL from it, so it must be set before postReport runs.
     */
    private static Uri reportUri;


    /**
     * Collected device info and app info
     */
    private Properties properties = new Properties();

    /**
     * Flattened into one string by buildExtraInfo each time a report is built; putExtraInfo
     * overwrites on a duplicate key, and nothing in this class removes entries, so they carry into
     * every later report.
     */
    public Map<String, String> extraInfo = new HashMap<>();


    /**
     * How the user is told about a crash. Default is SILENT.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;


    /**
     * Set by init or by CrashReportSender.ensureContext; getCrashFiles returns null while it is
     * still null.
     */
    private Context context; // reference to your own application

    /**
     * Captured by init before this handler replaces it; restoreDefaultHandler reinstalls it, and
     * in SILENT mode uncaughtException forwards the crash to it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler; // previous default UncaughtExceptionHandler

    /**
     * Holds int resource ids read by decoded keys for toast text and the notification ticker,
     * title and message. Bundle.getInt returns 0 for a missing key, and resolving id 0 throws, so
     * setResourceBundle must supply these before the TOAST or NOTIFICATION paths run.
     */
    private Bundle resourceBundle = new Bundle();

    /**
     * Cached by getLogDir on first use and never reset.
     */
    private String logDir = null;
    /**
     * Static accessors that take the handler explicitly; the anonymous thread in
     * reportThrowableInMode and CrashReportSender reach the instance's context, bundle and
     * showCrashTip through them.
     */
    public static Context getContext(CrashHandler crashHandler) {
        return crashHandler.context;
    }
    /**
     * Returns the same context it stores, so a caller can chain on it.
     */
    public static Context setContext(CrashHandler crashHandler, Context context) {
        crashHandler.context = context;
        return context;
    }
    public static void showCrashTipStatic(CrashHandler crashHandler, Context context2, String reportPath) {
        crashHandler.showCrashTip(context2, reportPath);
    }
    public static Bundle getResourceBundle(CrashHandler crashHandler) {
        return crashHandler.resourceBundle;
    }


    /**
     * Contains true is MARKER_FATAL was found in the stack trace.
     */
    private boolean hasFatalMarker = false;

    /**
     * Contains true is MARKER_NATIVE was found in the stack trace.
     */
    private boolean hasNativeMarker = false;


    /**
     * Appends each entry as key, decoded separator, value and newline, in HashMap iteration order.
     * For example, one entry k→v gives "k" + separator + "v\n", and an empty map gives "".
     */
    private String buildExtraInfo() {
        String extraStr = "";
        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            extraStr += entry.getKey() + StringDecoder.decode("") + entry.getValue() + "\n";
        }
        return extraStr;
    }

    /**
     * Builds the crash log directory on external storage and creates it if needed.
     *
     * @return The log dir of crash files
     */
    private String getLogDir() {
        // Built from the external storage root plus two decoded path segments, with missing
        // directories created on the first call; later calls return the cached string without
        // checking the directory again.
        if (logDir == null) {
            logDir = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
            logDir += StringDecoder.decode("");
            logDir += StringDecoder.decode("");
            File file = new File(logDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return logDir;
    }

    /**
     * Get available internal memory size
     *
     * @return Available internal memory size
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableStorage() {
        // Bytes free on the data partition are available blocks times block size, both held as
        // long. For example, 1,000,000 blocks × 4096 bytes gives 4,096,000,000, which would not
        // fit in an int.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Access Singleton instance of this class.
     */
    public static synchronized CrashHandler getInstance() {
        // Lazy creation under the class lock, so concurrent first callers share one instance.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Get total internal memory size
     *
     * @return Total memory size
     */
    @SuppressWarnings("deprecation")
    public static long getTotalStorage() {
        // Total bytes on the data partition are block count times block size, computed in long
        // like getAvailableStorage.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Collects information about the host application:
     * - Version name and number from the application's PackageInfo.
     * - Available memory size and total memory size
     * - Device information
     *
     * @param context holding the host application to collect information from.
     */
    private void collectDeviceInfo(Context context) {
        // Everything sits in one try block. If any step throws, for example getPackageInfo
        // throwing NameNotFoundException, the remaining keys are skipped and the exception is only
        // logged, while keys already written stay in properties.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                properties.put(KEY_VERSION_NAME, pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
                properties.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                properties.put(KEY_PACKAGE_NAME, StringDecoder.decode(""));
            }
            properties.put(KEY_PACKAGE_NAME, context.getPackageName());
            properties.put(KEY_DEVICE_MODEL, Build.MODEL);
            properties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            properties.put(KEY_BOARD, Build.BOARD);

            // Few other Build info that can have value:
            properties.put(KEY_BRAND, Build.BRAND);
            properties.put(KEY_DEVICE, Build.DEVICE);
            properties.put(KEY_DISPLAY, Build.DISPLAY);
            properties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            properties.put(KEY_HOST, Build.HOST);
            properties.put(KEY_BUILD_ID, Build.ID);
            properties.put(KEY_MODEL, Build.MODEL);
            // Stores Build.PRODUCT joined with two decoded strings and the app version code from
            // AppUtils.
            properties.put(KEY_PRODUCT, Build.PRODUCT + StringDecoder.decode("")
                    + StringDecoder.decode("") + AppUtils.getAppVersionCode());


            properties.put(KEY_BUILD_TAGS, Build.TAGS);
            properties.put(KEY_BUILD_TIME, "" + Build.TIME);
            properties.put(KEY_BUILD_TYPE, Build.TYPE);
            properties.put(KEY_BUILD_USER, Build.USER);

            properties.put(KEY_TOTAL_STORAGE, "" + getTotalStorage());
            properties.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorage());
            properties.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());

            // Built from the field this.context set by init, not from the method parameter.
            MemoryProbe probe = new MemoryProbe(this.context);
            String memoryInfo = probe.describeMemory();
            if (memoryInfo != null) {
                properties.put(KEY_DEVICE_ID, memoryInfo);
            } else {
                properties.put(KEY_DEVICE_ID, StringDecoder.decode(""));
            }

            properties.put(KEY_SCREEN_DENSITY, String.valueOf(context.getResources().getDisplayMetrics().density));
            // maxMemory is in bytes, and dividing by 1024 twice truncates it to whole mebibytes.
            // For example, 268,435,456 bytes gives 256.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
            properties.put(KEY_MAX_MEMORY, Integer.toString(maxMemory) + StringDecoder.decode(""));
        } catch (Exception e) {
            // Failures are logged and the partial property set is kept for the report.
            AppLog.error(logTag, StringDecoder.decode(""), e);
        }
    }


    /**
     * Writes the current properties to a new file and returns its full path, or null if any step
     * throws. The file is opened in append mode, and KEY_STACK_TRACE must already be set because
     * the marker checks read it.
     */
    private String writeCrashFile() {
        FileOutputStream fos;
        try {
            AppLog.debug(logTag, StringDecoder.decode(""));
            long timestamp = System.currentTimeMillis();
            String reportType = properties.getProperty(KEY_REPORT_TYPE);
            String logDir = getLogDir();
            // With reportType set and a timestamp of 12345, the path is logDir + FILE_PREFIX +
            // decoded part + "12345" + FILE_SUFFIX; without reportType the prefix is an empty
            // string.
            String filename = logDir + (reportType != null ? FILE_PREFIX : "") + StringDecoder.decode("") + timestamp + FILE_SUFFIX;
            File reportFile = new File(filename);
            fos = new FileOutputStream(reportFile, true);

            AppLog.info(logTag, filename, this);
            String stackTrace = properties.getProperty(KEY_STACK_TRACE);

            // Markers are checked on the raw trace, before the replacement below rewrites it.
            if (stackTrace.contains(MARKER_FATAL) && stackTrace.contains(MARKER_FATAL_ALT)) {
                hasFatalMarker = true;
            } else if (stackTrace.contains(MARKER_NATIVE)) {
                hasNativeMarker = true;
            }
            // replaceAll treats the decoded pattern as a regular expression; the rewritten trace
            // is stored back so the file gets the new form.
            stackTrace = stackTrace.replaceAll(StringDecoder.decode(""), "\n");
            properties.setProperty(KEY_STACK_TRACE, stackTrace);

            // Writes the whole shared map, including device info, extras and any earlier
            // KEY_REPORT_TYPE.
            storeProperties(fos, properties);

            fos.flush();
            fos.close();
            return filename;
        } catch (Exception e) {
            AppLog.error(logTag, StringDecoder.decode(""), e);
        }
        return null;
    }

    /**
     * Posts the report to the report {@link URL}.
     *
     * @param mContext    not used.
     * @param properties The report to be sent.
     * @throws IOException              if anything goes wrong.
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     */
    private static void postReport(Context mContext, Properties properties)
            throws IOException, KeyManagementException, NoSuchAlgorithmException {
        // Adds three fixed entries to the caller's Properties object itself before posting, so
        // that map is changed by the call.
        properties.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        properties.put(StringDecoder.decode(""), "");

        properties.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // reportUri.toString() throws NullPointerException if setReportUri was never called.
        URL reportUrl = new URL(reportUri.toString());
        AppLog.debug(logTag, StringDecoder.decode("") + reportUrl.toString());
        TrustAllHttpPoster.postForm(properties, reportUrl);
    }

    /**
     * Shows a toast telling the user that the app has crashed.
     *
     * @param reportPath String The path of the saved report.
     */
    private void showCrashTip(final Context context2, final String reportPath) {
        FileUtils.readFileToString(reportPath);
        FileUtils.getFileName(reportPath);
        // A new thread prepares its own Looper because Toast needs a looper on the calling thread.
        // Looper.loop does not return here, so this thread stays alive after the toast is shown.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(getContext(CrashHandler.this), R.string.crash_tip, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Hook called after a report was saved. Does nothing by default.
     */
    public void onCrashReported(Context context, String crashReportFile) {
        // Do nothing by default.
    }

    /**
     * Saves the current default handler before installing this one so it can be restored later. A
     * second call would capture this handler itself as the previous one.
     */
    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;

    }

    /**
     * The mode is read both by reportThrowable and by uncaughtException when it decides between
     * sleeping, killing the process or forwarding the crash.
     */
    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    /**
     * Set the Bundle holding the resource ids used for toasts and notifications.
     */
    public void setResourceBundle(Bundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    /**
     * Set the {@link Uri} of the reports store server.
     *
     * @param reportUri the {@link Uri} of the reports store server.
     */
    public synchronized void setReportUri(Uri reportUri) {
        // Writes the static field under the instance lock, so other instances would not be
        // excluded by it.
        CrashHandler.reportUri = reportUri;
    }


    /**
     * Does nothing for null properties. Otherwise it writes a decoded header, the current Date and
     * a line separator, then one key=value line per entry. Keys and values are cast to String, so
     * a non-String entry throws ClassCastException. The writer is flushed but not closed, leaving
     * the caller to close outStream.
     */
    public synchronized void storeProperties(OutputStream outStream, Properties properties) throws IOException {
        if (properties == null) {
            return;
        }
        /* System.getProperty(LINE_SEPARATOR) can fail */
        String lineSep = System.getProperty(StringDecoder.decode(""));
        // Falls back to "\n" when the decoded system property is absent.
        if (lineSep == null) {
            lineSep = "\n";
        }
        StringBuilder sb = new StringBuilder(200);
        // The stream encoding is the charset named by the decoded string; an unknown name throws
        // UnsupportedEncodingException to the caller.
        OutputStreamWriter osw = new OutputStreamWriter(outStream, StringDecoder.decode(""));
        osw.write(StringDecoder.decode(""));
        osw.write(new Date().toString());
        osw.write(lineSep);

        String key;
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            key = (String) entry.getKey();
            sb.append(key);
            sb.append('=');
            String value = (String) entry.getValue();
            sb.append(value);
            sb.append(lineSep);
            osw.write(sb.toString());
            sb.setLength(0);
        }
        osw.flush();
    }

    /**
     * Add a custom data field to the crash report.
     *
     * @param key   Must be unique or the previous value will be lost
     * @param value Custom value to be added to the crash report
     */
    public void putExtraInfo(final String key, final String value) {
        // Same key replaces the earlier value in extraInfo.
        extraInfo.put(key, value);
    }

    /**
     * Start reports send worker.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void sendPendingReports() {
        // Does nothing when no files are found or the list is null. In SILENT or TOAST mode it
        // starts CrashReportSender, showing a toast first in TOAST mode. In NOTIFICATION mode it
        // does the same when every file carries FILE_PREFIX, and otherwise notifies about the last
        // name in the list. File.list gives no guaranteed order, so that is not necessarily the
        // newest report.
        String[] reportFiles = getCrashFiles();

        // If there are reports to send
        if (reportFiles != null && reportFiles.length > 0) {
            boolean onlySilentOrApprovedReports = allStartWithPrefix(reportFiles);

            if (interactionMode == ReportingInteractionMode.SILENT
                    || interactionMode == ReportingInteractionMode.TOAST
                    || (interactionMode == ReportingInteractionMode.NOTIFICATION && onlySilentOrApprovedReports)) {

                if (interactionMode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(context, resourceBundle.getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();

                }
                // The sender is started without setReportPath, so its reportPath stays null.
                new CrashReportSender().start();
            } else if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                getInstance().showCrashNotification(reportFiles[reportFiles.length - 1]);
            }
        }
    }

    /**
     * Does the array of filenames only contain files beginning with FILE_PREFIX?
     * <p>
     * At least one entry is mandatory in the files array.
     *
     * @param files Array of fileNames
     * @return true if all fileNames start with FILE_PREFIX.
     */
    public boolean allStartWithPrefix(String[] files) {
        // ANDs startsWith over every name. An empty array would give true, and sendPendingReports
        // calls this only for a non-empty array.
        boolean onlySilentOrApprovedReports = true;
        for (String file : files) {
            onlySilentOrApprovedReports &= file.startsWith(FILE_PREFIX);
        }
        return onlySilentOrApprovedReports;
    }

    /**
     * Delete all report files stored.
     */
    public void deleteCrashFiles() {
        // Deletes each listed file from the log directory; the result of each delete is ignored.
        String[] filesList = getCrashFiles();

        if (filesList != null) {
            for (String file : filesList) {
                new File(getLogDir(), file).delete();
            }
        }
    }

    public void restoreDefaultHandler() {
        // Only acts when init captured a non-null previous handler.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Get the filename list of the saved reports.
     *
     * @return String [] The string array of report filenames
     */
    public String[] getCrashFiles() {
        // Returns null when context is unset, or when File.list fails, for example because the
        // directory does not exist. Otherwise it returns the names ending with a decoded suffix.
        String[] result;

        // Crash log directory.
        if (context == null) {
            return null;
        }
        File dir = new File(getLogDir());
        if (dir == null) {
            return null;
        }
        FilenameFilter fileNamesFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(StringDecoder.decode(""));
            }
        };

        result = dir.list(fileNamesFilter);
        return result;
    }

    /**
     * Uses whatever interactionMode is current at call time.
     */
    public void reportThrowable(final Throwable throwable) {
        reportThrowableInMode(throwable, interactionMode);
    }

    public void reportThrowableInMode(final Throwable e, ReportingInteractionMode mode) {

        // A null mode falls back to the configured interactionMode.
        if (mode == null) {
            mode = interactionMode;
        }

        // A null throwable is replaced by a new Exception so the report still has a trace to
        // write.
        final Throwable mThrowable = (e != null ? e : new Exception(StringDecoder.decode("")));

        // The toast runs on its own looper thread, so it can be shown even when this runs on a
        // crashing thread without a looper.
        if (mode == ReportingInteractionMode.TOAST) {
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(CrashHandler.getContext(CrashHandler.this), CrashHandler.getResourceBundle(CrashHandler.this).getInt(StringDecoder.decode("")), Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
        }

        // Generate error report in memory by adding string to the properties map.
        collectDeviceInfo(context);
        // Extras are captured as they stand at report time.
        properties.put(KEY_EXTRA_INFO, buildExtraInfo());
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // PrintWriter.append writes "null" when the message is null; the message comes before the
        // printed trace.
        printWriter.append(mThrowable.getMessage());
        mThrowable.printStackTrace(printWriter);
        AppLog.getStackTraceText(mThrowable);

        // Follows getCause until it returns null, printing each cause's full trace after the main
        // one.
        Throwable cause = mThrowable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Stored before close; closing the PrintWriter does not clear the StringWriter's buffer.
        properties.put(KEY_STACK_TRACE, result.toString());
        printWriter.close();
        // Markers are reset so writeCrashFile sets them from this report only.
        hasFatalMarker = false;
        hasNativeMarker = false;

        // Write error report to File.
        String crashFileName = writeCrashFile();
        // crashFileName is null when writeCrashFile failed.
        AppLog.info(logTag, crashFileName, this);

        // Reports without fatal or native markers are handed to onCrashReported in SILENT and TOAST mode.
        if (!hasFatalMarker && !hasNativeMarker) {
            // The hook receives null as the file name, not crashFileName.
            if (mode == ReportingInteractionMode.SILENT || mode == ReportingInteractionMode.TOAST) {
                onCrashReported(context, null);
            } else if (mode == ReportingInteractionMode.NOTIFICATION) {
            }
        }


    }

    /**
     * The report type entry stays in the shared properties, so later reports from this instance
     * also get FILE_PREFIX in their filenames.
     */
    public void reportSilently(Throwable throwable) {
        properties.put(KEY_REPORT_TYPE, StringDecoder.decode(""));
        reportThrowableInMode(throwable, ReportingInteractionMode.SILENT);

    }

    /**
     * Constructs and displays the Notification object for the reported crash.
     *
     * @param reportFileName String. The name of the saved report file.
     */
    @SuppressWarnings("deprecation")
    public void showCrashNotification(String reportFileName) {

        // prepare variables
        int icon;
        // The system service is requested by a decoded name and cast to NotificationManager.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

        // Only the icon has a fallback, stat_notify_error. Ticker, title and message ids come
        // straight from resourceBundle, and a missing id of 0 makes getText throw.
        if (resourceBundle.containsKey(StringDecoder.decode(""))) {
            icon = resourceBundle.getInt(StringDecoder.decode(""));
        } else {
            icon = android.R.drawable.stat_notify_error;
        }

        CharSequence tickerText = context.getText(resourceBundle.getInt(StringDecoder.decode("")));
        long when = System.currentTimeMillis();

        // prepare notification
        CharSequence title = context.getText(resourceBundle.getInt(StringDecoder.decode("")));
        CharSequence message = context.getText(resourceBundle.getInt(StringDecoder.decode("")));

        // Cancel the previous crash notification so only one is visible.
        notificationManager.cancel(1008);

        // The dialog activity receives the report file name under EXTRA_ERROR_MESSAGE; id 1008 is
        // used for cancel, notify and onNotify so each new crash notification replaces the
        // previous one.
        Intent notificationIntent = new Intent(context, CrashReportDialog.class);

        notificationIntent.putExtra(EXTRA_ERROR_MESSAGE, reportFileName);

        AppLog.info(logTag, reportFileName, this);

        // The helper calls bracket PendingIntent.getActivity with the same arguments.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // notification opens the newest file name.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;

        NotificationCompat.Builder bdr = new NotificationCompat.Builder(context);
        bdr.setSmallIcon(icon).setContentTitle(title).setContentText(message).setContentIntent(contentIntent)
                .setWhen(when).setTicker(tickerText);

        // Builds the notification with the icon, texts, content intent, timestamp and ticker set
        // above.
        notification = bdr.build();

        notificationManager.notify(1008, notification);
        PushAutoTrackHelper.onNotify(notificationManager, 1008, notification);
    }

    /**
     * Reinstalls the previous handler first, so a crash that happens while reporting goes to it
     * rather than back here; any exception from reporting is swallowed. TOAST mode then sleeps
     * 4000 ms so the toast can appear before the process ends.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Save crash to File
        try {
            // Restore the previous default handler.
            restoreDefaultHandler();

            // Save crash report to file.
            reportThrowable(e);
        } catch (Exception ignored) {
        }

        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e1) {
                AppLog.error(logTag, StringDecoder.decode(""), e1);
            }
        }

        // Every mode except SILENT logs the app label with the message and then, in finally, kills
        // the process and calls System.exit(10), even if the label lookup throws.
        if (interactionMode != ReportingInteractionMode.SILENT) {
            StringDecoder.decode("");
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                CharSequence title = appInfo.loadLabel(context.getPackageManager());
                AppLog.error(logTag, title + StringDecoder.decode("") + e.getMessage(), e);
            } catch (PackageManager.NameNotFoundException e1) {
                AppLog.error(logTag, StringDecoder.decode(""), e1);
            } finally {
                AppLog.info(logTag, StringDecoder.decode("") + android.os.Process.myPid(), this);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        } else {
            // SILENT mode hands the crash to the handler captured in init.
            defaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * Thread that shows the crash toast for this handler's context and reportPath.
     */
    @SuppressWarnings("UnusedDeclaration")
    final public class CrashReportSender extends Thread {

        private String tag = null;
        private String reportPath = null;

        public void setReportPath(String path) {
            this.reportPath = path;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Sets the handler's context only when it is still null, leaving an existing one in place.
         */
        public void ensureContext(Context context) {
            if (getContext(CrashHandler.this) == null) {
                CrashHandler.this.setContext(CrashHandler.this, context);
            }
        }

        /**
         * Failures are logged as a warning and the thread ends.
         */
        public void run() {
            try {
                showCrashTipStatic(CrashHandler.this, getContext(CrashHandler.this), reportPath);
            } catch (Exception e) {
                AppLog.warn(StringDecoder.decode(""), "", this);
            }
        }
    }
}
