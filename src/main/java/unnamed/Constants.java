/*
 * Groups string and number constants in nested interfaces, each string coming from a
 * StringDecoder.decode call. Decode calls are not compile-time constants, so the first read of any
 * string field initializes its interface and runs every decode call in that interface. The
 * NumericConstants values are compile-time constants, which the compiler copies into the classes
 * that use them, so changing one needs those classes rebuilt.
 */
package unnamed;

public interface Constants {
    /**
     * Twenty-five decoded texts, all produced together when this interface is first used.
     */
    public interface LogMessages {
        String text01 = StringDecoder.decode("");
        String text02 = StringDecoder.decode("");
        String text03 = StringDecoder.decode("");
        String text04 = StringDecoder.decode("");
        String text05 = StringDecoder.decode("");
        String text06 = StringDecoder.decode("");
        String text07 = StringDecoder.decode("");
        String text08 = StringDecoder.decode("");
        String text09 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
        String text11 = StringDecoder.decode("");
        String text12 = StringDecoder.decode("");
        String text13 = StringDecoder.decode("");
        String text14 = StringDecoder.decode("");
        String text15 = StringDecoder.decode("");
        String text16 = StringDecoder.decode("");
        String text17 = StringDecoder.decode("");
        String text18 = StringDecoder.decode("");
        String text19 = StringDecoder.decode("");
        String text20 = StringDecoder.decode("");
        String text21 = StringDecoder.decode("");
        String text22 = StringDecoder.decode("");
        String text23 = StringDecoder.decode("");
        String text24 = StringDecoder.decode("");
        String text25 = StringDecoder.decode("");
    }

    // Small numeric values
    public interface NumericConstants {
        /**
         * These are inlined at every use site, so callers that are not recompiled keep the old
         * values.
         */
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
    }

    /**
     * Three decoded label texts, initialized together on first use.
     */
    public interface LabelStrings {
        String text01 = StringDecoder.decode("");
        String text02 = StringDecoder.decode("");
        String text03 = StringDecoder.decode("");
    }

    /**
     * Ten decoded texts, initialized together on first use.
     */
    public interface TextResources {
        String text01 = StringDecoder.decode("");
        String text02 = StringDecoder.decode("");
        String text03 = StringDecoder.decode("");
        String text04 = StringDecoder.decode("");
        String text05 = StringDecoder.decode("");
        String text06 = StringDecoder.decode("");
        String text07 = StringDecoder.decode("");
        String text08 = StringDecoder.decode("");
        String text09 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
    }
}
