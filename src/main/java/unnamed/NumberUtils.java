/*
 * Static numeric helpers: the maximum of an int array, byte-size and number formatting, a
 * digit-only check, and rounding to one decimal. Format patterns and unit suffixes come from
 * StringDecoder.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {
    /**
     * 获取数组中的最大值
     */
    public static int max(int[] array){
        // An empty array throws ArrayIndexOutOfBoundsException and a null one throws
        // NullPointerException; the first element is compared with itself.
        int max = array[0];
        for(int temp:array){
            max = temp>max?temp:max;
        }
        return max;
    }


    /**
     * Divides by 1024 until the value drops below 1 in the next unit, then rounds half-up to
     * newScale places. Example: 1536 bytes gives 1.5 in kilobytes, printed as "1.5" at scale 1.
     * Below 1024 the raw double is printed unrounded, as in 512.0.
     */
    public static String formatBytes(double bytes, int newScale) {
        double kiloBytes = bytes / 1024;
        if (kiloBytes < 1) {
            //小于 1KB
            return bytes + StringDecoder.decode("");
        } else {
            double megaBytes = kiloBytes / 1024;
            if (megaBytes < 1) {
                //小于 1MB
                BigDecimal b1 = new BigDecimal(Double.toString(kiloBytes));
                return b1.setScale(newScale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
            } else {
                double gigaBytes = megaBytes / 1024;
                if (gigaBytes < 1) {
                    //小于 1GB
                    BigDecimal b1 = new BigDecimal(Double.toString(megaBytes));
                    return b1.setScale(newScale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
                } else {
                    double teraBytes = gigaBytes / 1024;
                    if (teraBytes < 1) {
                        //小于 1TB
                        BigDecimal b1 = new BigDecimal(Double.toString(gigaBytes));
                        return b1.setScale(newScale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
                    } else {
                        // Here the double is passed directly, so rounding starts from its exact
                        // binary value.
                        BigDecimal b1 = new BigDecimal(teraBytes);
                        return b1.setScale(newScale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode("");
                    }
                }
            }
        }
    }

    public static String formatValue(double number) {
        return String.format(StringDecoder.decode(""), number);
    }

    public static String formatPrice(double number) {
        return String.format(StringDecoder.decode(""), number);
    }

    public static String formatCashRate(double number) {
        return String.format(StringDecoder.decode(""), number);
    }


    /**
     * An empty string returns true. Character.isDigit also accepts non-ASCII digits, while signs
     * and decimal points make the result false.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static double roundToOneDecimal(double value) {
        // new BigDecimal(double) uses the exact binary value, so 0.25 rounds to 0.3 but 0.15,
        // stored slightly below, rounds to 0.1.
        BigDecimal bg = new BigDecimal(value);
        return bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
