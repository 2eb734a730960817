/*
 * Static logging helper over android.util.Log in which every call writes only while the shared
 * enabled flag is on. Each tag is built by callerTag from the calling class, method and line, with
 * the optional global tag in front. The *Lines variants send the message through splitLines, which
 * pretty-prints JSON. They then log every line under one tag, between a leading and a trailing
 * line.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logger5 {

  /**
   * Starts false, so nothing is logged until setEnabled(true) is called.
   */
  private static boolean enabled;

  /**
   * Global prefix, joined before each caller tag when it is not empty.
   */
  public static String tag = "";

  public static void debug(String message) {
    if (enabled) {
      Log.d(callerTag(), message);
    }
  }

  public static void debugWithTag(String tag, String message) {
    if (enabled) {
      Log.d(tag, message);
    }
  }

  public static void debugWithThrowable(String message, Throwable t) {
    if (enabled) {
      Log.d(callerTag(), message, t);
    }
  }

  public static void debugLines(String message) {
    if (enabled) {

      // The tag is computed once so that every line of one block carries the same tag.
      String caller = callerTag();
      String[] lines = splitLines(message);

      // Opening line of the block, matched by the closing line after the loop.
      Log.d(caller, StringDecoder.decode(""));

      for (String line : lines) {
        Log.d(caller, StringDecoder.decode("") + line);
      }

      Log.d(caller, StringDecoder.decode(""));
    }
  }

  public static void error(String message) {
    if (enabled) {
      Log.e(callerTag(), message);
    }
  }

  public static void errorWithTag(String tag, String message) {
    if (enabled) {
      Log.e(tag, message);
    }
  }

  public static void errorWithThrowable(String message, Throwable t) {
    if (enabled) {
      Log.e(callerTag(), message, t);
    }
  }

  public static void errorLines(String message) {
    if (enabled) {

      String caller = callerTag();
      String[] lines = splitLines(message);

      Log.e(caller, StringDecoder.decode(""));

      for (String line : lines) {
        Log.e(caller, StringDecoder.decode("") + line);
      }

      Log.e(caller, StringDecoder.decode(""));
    }
  }

  private static String callerTag() {
    // Index 4 skips the stack-capture frames, callerTag itself and the one public Logger5 method,
    // landing on that method's caller. Calling callerTag through any extra helper layer would
    // shift the frame and mislabel the tag.
    StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
    String className = caller.getClassName();
    // When the delimiter is absent, lastIndexOf returns -1, so +1 gives 0 and the full class name
    // is kept.
    className = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);

    // Combines the short class name, method name and source line number of the caller frame into
    // one tag string.
    String callerTag = String.format(StringDecoder.decode(""),
        className, caller.getMethodName(), caller.getLineNumber());

    if (!TextUtils.isEmpty(tag)) {
      callerTag = tag + StringDecoder.decode("") + callerTag;
    }

    return callerTag;
  }

  private static String[] splitLines(String message) {

    try {

      // A message that opens like a JSON object or array is re-serialized with a 4-space indent.
      // On JSONException the original text is kept unchanged.
      if (message.startsWith(StringDecoder.decode(""))) {
        message = new JSONObject(message).toString(4);
      } else if (message.startsWith(StringDecoder.decode(""))) {
        message = new JSONArray(message).toString(4);
      }

    } catch (JSONException e) {
      // message is not json
    }

    // Falls back to "\n" when the property is unset. split treats the separator as a regular
    // expression and drops trailing empty strings.
    String separator = System.getProperty(StringDecoder.decode(""));

    if (separator == null) {
      separator = "\n";
    }

    // Each element becomes one log call in the *Lines methods.
    return message.split(separator);
  }

  public static void info(String message) {
    if (enabled) {
      Log.i(callerTag(), message);
    }
  }

  public static void infoWithThrowable(String message, Throwable t) {
    if (enabled) {
      Log.i(callerTag(), message, t);
    }
  }

  public static void infoLines(String message) {
    if (enabled) {

      String caller = callerTag();
      String[] lines = splitLines(message);

      Log.i(caller, StringDecoder.decode(""));

      for (String line : lines) {
        Log.i(caller, StringDecoder.decode("") + line);
      }

      Log.i(caller, StringDecoder.decode(""));
    }
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static void setEnabled(boolean enabled) {
    // Shared by all threads with no synchronization, so a change may not be seen at once by other
    // threads.
    Logger5.enabled = enabled;
  }

  public static void verbose(String message) {
    if (enabled) {
      Log.v(callerTag(), message);
    }
  }

  public static void verboseWithThrowable(String message, Throwable t) {
    if (enabled) {
      Log.v(callerTag(), message, t);
    }
  }

  public static void verboseLines(String message) {
    if (enabled) {

      String caller = callerTag();
      String[] lines = splitLines(message);

      Log.v(caller, StringDecoder.decode(""));

      for (String line : lines) {
        Log.v(caller, StringDecoder.decode("") + line);
      }

      Log.v(caller, StringDecoder.decode(""));
    }
  }

  public static void warn(String message) {
    if (enabled) {
      Log.w(callerTag(), message);
    }
  }

  public static void warnWithThrowable(String message, Throwable t) {
    if (enabled) {
      Log.w(callerTag(), message, t);
    }
  }

  public static void warnLines(String message) {
    if (enabled) {

      String caller = callerTag();
      String[] lines = splitLines(message);

      Log.w(caller, StringDecoder.decode(""));

      for (String line : lines) {
        Log.w(caller, StringDecoder.decode("") + line);
      }

      Log.w(caller, StringDecoder.decode(""));
    }
  }

  public static void fatal(String message) {
    if (enabled) {
      // Log.wtf reports a condition that should never happen, and depending on system settings
      // Android may terminate the process.
      Log.wtf(callerTag(), message);
    }
  }

  public static void fatalWithThrowable(String message, Throwable t) {
    if (enabled) {
      Log.wtf(callerTag(), message, t);
    }
  }

  public static void fatalLines(String message) {
    if (enabled) {

      String caller = callerTag();
      String[] lines = splitLines(message);

      Log.wtf(caller, StringDecoder.decode(""));

      for (String line : lines) {
        Log.wtf(caller, StringDecoder.decode("") + line);
      }

      Log.wtf(caller, StringDecoder.decode(""));
    }
  }
}
