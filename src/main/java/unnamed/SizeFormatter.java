/*
 * Turns byte counts, decimals and counts into display strings, with the formats and unit labels
 * taken from StringDecoder. formatByteSize chooses a tier from thresholds in powers of 1024 and
 * returns the number and the unit separately in a FormattedValue. formatCount changes to a count
 * divided by 10000 once the input reaches 10000.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SizeFormatter {

    public static FormattedValue formatByteSize(long bytes) {
        String size = "";
        String unit = "";
        // Tiers: under 1024 shows the raw count; under 1 MiB shows whole KiB; under 10 MiB and
        // under 100 MiB each use their own format on fractional MiB; under 1 GiB shows whole MiB;
        // larger values use fractional GiB.
        if (bytes < 1024) {
            size = bytes + "";
            unit = StringDecoder.decode("");
        } else if (bytes < 1024 * 1024) {
            // Integer division truncates, so 2047 bytes shows as 1.
            size = (bytes / 1024) + "";
            unit = StringDecoder.decode("");
        } else if (bytes < 10 * 1024 * 1024) {
            size = String.format(StringDecoder.decode(""), bytes / (1024d * 1024d));
            unit = StringDecoder.decode("");
        } else if (bytes < 100 * 1024 * 1024) {
            size = String.format(StringDecoder.decode(""), bytes / (1024d * 1024d));
            unit = StringDecoder.decode("");
        } else if (bytes < 1024 * 1024 * 1024) {
            // Truncates as well: 500,000,000 bytes shows as 476.
            size = (bytes / 1024 / 1024) + "";
            unit = StringDecoder.decode("");
        } else {
            size = String.format(StringDecoder.decode(""), bytes / (1024d * 1024d * 1024d));
            unit = StringDecoder.decode("");
        }

        return new FormattedValue(size, unit);
    }

    public static String formatDecimal(double value, int scale) {
        try {
            DecimalFormat format = new DecimalFormat(StringDecoder.decode(""));
            // UP rounds away from zero at the given scale, so 1.231 with scale 2 gives 1.24.
            format.setMaximumFractionDigits(scale);
            format.setGroupingSize(0);
            format.setRoundingMode(RoundingMode.UP);

            return format.format(value);
        } catch (Exception e) {
            // If building the format or formatting throws, the fallback is the default double
            // string, such as 1.5.
            return value + "";
        }
    }

    public static String formatCount(double count) {
        // Below 10000 the count is formatted as it is; at 10000 or more it is divided first, so
        // 25000 becomes 2.5.
        if (count < 10000) {
            String unitValue = String.format(StringDecoder.decode(""), count);
            if (unitValue.endsWith(StringDecoder.decode(""))) {
                // When the formatted text ends with the decoded suffix, the truncated integer part
                // is used in its place.
                unitValue = (int) count + "";
            }

            return String.format(StringDecoder.decode(""), unitValue);
        }

        double w = count / 10000;
        String unitValue = String.format(StringDecoder.decode(""), w);
        if(unitValue.endsWith(StringDecoder.decode(""))) {
            unitValue = (int) w + "";
        }

        return String.format(StringDecoder.decode(""), unitValue);
    }

    /**
     * Public mutable fields; toString joins value and unit with no separator between them.
     */
    public static class FormattedValue {
        public String value;
        public String unit;

        public FormattedValue(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }

        @Override
        public String toString() {
            return value + unit;
        }
    }
}
