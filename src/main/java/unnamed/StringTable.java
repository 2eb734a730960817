/*
 * Holds groups of string constants in nested interfaces, each value produced by
 * StringDecoder.decode. Interface fields are implicitly public, static and final, and nested
 * interfaces are implicitly static. Because the values come from a method call, they are not
 * compile-time constants. Reading any field of a nested interface initializes that interface and
 * decodes all of its fields at once, while the other groups stay untouched until they are used.
 * javac does not inline these values into callers, so a change to StringDecoder.decode affects
 * callers without recompiling them. The same fact means these values cannot serve as switch case
 * labels or annotation values.
 */
package unnamed;

public interface StringTable {

    /**
     * Twenty-five constants, stringValueA to stringValueY. All are decoded together the first time
     * any one of them is read.
     */
    interface StringSetOne {
        /**
         * If decode throws here, initializing StringSetOne fails with ExceptionInInitializerError,
         * and later accesses to the interface fail with NoClassDefFoundError.
         */
        static final String stringValueA = StringDecoder.decode("");
        static final String stringValueB = StringDecoder.decode("");
        static final String stringValueC = StringDecoder.decode("");
        static final String stringValueD = StringDecoder.decode("");
        static final String stringValueE = StringDecoder.decode("");
        static final String stringValueF = StringDecoder.decode("");
        static final String stringValueG = StringDecoder.decode("");
        static final String stringValueH = StringDecoder.decode("");
        static final String stringValueI = StringDecoder.decode("");
        static final String stringValueJ = StringDecoder.decode("");
        static final String stringValueK = StringDecoder.decode("");
        static final String stringValueL = StringDecoder.decode("");
        static final String stringValueM = StringDecoder.decode("");
        static final String stringValueN = StringDecoder.decode("");
        static final String stringValueO = StringDecoder.decode("");
        static final String stringValueP = StringDecoder.decode("");
        static final String stringValueQ = StringDecoder.decode("");
        static final String stringValueR = StringDecoder.decode("");
        static final String stringValueS = StringDecoder.decode("");
        static final String stringValueT = StringDecoder.decode("");
        static final String stringValueU = StringDecoder.decode("");
        static final String stringValueV = StringDecoder.decode("");
        static final String stringValueW = StringDecoder.decode("");
        static final String stringValueX = StringDecoder.decode("");
        static final String stringValueY = StringDecoder.decode("");
    }

    /**
     * Twenty-two constants, stringValueA to stringValueV. Names are reused from StringSetOne, so
     * code must qualify them with the interface name to get the intended group.
     */
    interface StringSetTwo {
        /**
         * This group is initialized separately from StringSetOne, so reading one group never runs
         * the decode calls of another.
         */
        static final String stringValueA = StringDecoder.decode("");
        static final String stringValueB = StringDecoder.decode("");
        static final String stringValueC = StringDecoder.decode("");
        static final String stringValueD = StringDecoder.decode("");
        static final String stringValueE = StringDecoder.decode("");
        static final String stringValueF = StringDecoder.decode("");
        static final String stringValueG = StringDecoder.decode("");
        static final String stringValueH = StringDecoder.decode("");
        static final String stringValueI = StringDecoder.decode("");
        static final String stringValueJ = StringDecoder.decode("");
        static final String stringValueK = StringDecoder.decode("");
        static final String stringValueL = StringDecoder.decode("");
        static final String stringValueM = StringDecoder.decode("");
        static final String stringValueN = StringDecoder.decode("");
        static final String stringValueO = StringDecoder.decode("");
        static final String stringValueP = StringDecoder.decode("");
        static final String stringValueQ = StringDecoder.decode("");
        static final String stringValueR = StringDecoder.decode("");
        static final String stringValueS = StringDecoder.decode("");
        static final String stringValueT = StringDecoder.decode("");
        static final String stringValueU = StringDecoder.decode("");
        static final String stringValueV = StringDecoder.decode("");
    }

    /**
     * The largest group, with eighty-four constants: 26 lowercase-suffixed names, 26 UpperA to
     * UpperZ, 26 A0 to Z0, and UpperA0 to UpperF0. All eighty-four decode calls run together on
     * first access.
     */
    interface StringSetThree {

        /**
         * Fields initialize in textual order, so decode is called from stringValueA downward. A
         * failure part-way through leaves the whole interface unusable.
         */
        static final String stringValueA = StringDecoder.decode("");

        static final String stringValueB = StringDecoder.decode("");

        static final String stringValueC = StringDecoder.decode("");

        static final String stringValueD = StringDecoder.decode("");

        static final String stringValueE = StringDecoder.decode("");

        static final String stringValueF = StringDecoder.decode("");

        static final String stringValueG = StringDecoder.decode("");

        static final String stringValueH = StringDecoder.decode("");

        static final String stringValueI = StringDecoder.decode("");

        static final String stringValueJ = StringDecoder.decode("");

        static final String stringValueK = StringDecoder.decode("");

        static final String stringValueL = StringDecoder.decode("");

        static final String stringValueM = StringDecoder.decode("");

        static final String stringValueN = StringDecoder.decode("");

        static final String stringValueO = StringDecoder.decode("");

        static final String stringValueP = StringDecoder.decode("");

        static final String stringValueQ = StringDecoder.decode("");

        static final String stringValueR = StringDecoder.decode("");

        static final String stringValueS = StringDecoder.decode("");

        static final String stringValueT = StringDecoder.decode("");

        static final String stringValueU = StringDecoder.decode("");

        static final String stringValueV = StringDecoder.decode("");

        static final String stringValueW = StringDecoder.decode("");

        static final String stringValueX = StringDecoder.decode("");

        static final String stringValueY = StringDecoder.decode("");

        static final String stringValueZ = StringDecoder.decode("");

        /**
         * The Upper-prefixed names are separate constants from the lowercase-suffixed names above
         * them. stringValueUpperA and stringValueA are distinct fields.
         */
        static final String stringValueUpperA = StringDecoder.decode("");

        static final String stringValueUpperB = StringDecoder.decode("");

        static final String stringValueUpperC = StringDecoder.decode("");
        static final String stringValueUpperD = StringDecoder.decode("");

        static final String stringValueUpperE = StringDecoder.decode("");

        static final String stringValueUpperF = StringDecoder.decode("");

        static final String stringValueUpperG = StringDecoder.decode("");

        static final String stringValueUpperH = StringDecoder.decode("");

        static final String stringValueUpperI = StringDecoder.decode("");

        static final String stringValueUpperJ = StringDecoder.decode("");

        static final String stringValueUpperK = StringDecoder.decode("");

        static final String stringValueUpperL = StringDecoder.decode("");

        static final String stringValueUpperM = StringDecoder.decode("");

        static final String stringValueUpperN = StringDecoder.decode("");

        static final String stringValueUpperO = StringDecoder.decode("");

        static final String stringValueUpperP = StringDecoder.decode("");

        static final String stringValueUpperQ = StringDecoder.decode("");

        static final String stringValueUpperR = StringDecoder.decode("");

        static final String stringValueUpperS = StringDecoder.decode("");

        static final String stringValueUpperT = StringDecoder.decode("");

        static final String stringValueUpperU = StringDecoder.decode("");

        static final String stringValueUpperV = StringDecoder.decode("");

        static final String stringValueUpperW = StringDecoder.decode("");

        static final String stringValueUpperX = StringDecoder.decode("");

        static final String stringValueUpperY = StringDecoder.decode("");

        static final String stringValueUpperZ = StringDecoder.decode("");
        /**
         * The 0-suffixed series starts here. stringValueA0 is a different field from stringValueA
         * in this and every other group.
         */
        static final String stringValueA0 = StringDecoder.decode("");

        static final String stringValueB0 = StringDecoder.decode("");

        static final String stringValueC0 = StringDecoder.decode("");

        static final String stringValueD0 = StringDecoder.decode("");

        static final String stringValueE0 = StringDecoder.decode("");

        static final String stringValueF0 = StringDecoder.decode("");

        static final String stringValueG0 = StringDecoder.decode("");

        static final String stringValueH0 = StringDecoder.decode("");

        static final String stringValueI0 = StringDecoder.decode("");

        static final String stringValueJ0 = StringDecoder.decode("");

        static final String stringValueK0 = StringDecoder.decode("");

        static final String stringValueL0 = StringDecoder.decode("");

        static final String stringValueM0 = StringDecoder.decode("");

        static final String stringValueN0 = StringDecoder.decode("");

        static final String stringValueO0 = StringDecoder.decode("");

        static final String stringValueP0 = StringDecoder.decode("");

        static final String stringValueQ0 = StringDecoder.decode("");

        static final String stringValueR0 = StringDecoder.decode("");

        static final String stringValueS0 = StringDecoder.decode("");

        static final String stringValueT0 = StringDecoder.decode("");

        static final String stringValueU0 = StringDecoder.decode("");

        static final String stringValueV0 = StringDecoder.decode("");

        static final String stringValueW0 = StringDecoder.decode("");

        static final String stringValueX0 = StringDecoder.decode("");

        static final String stringValueY0 = StringDecoder.decode("");

        static final String stringValueZ0 = StringDecoder.decode("");

        /**
         * The upper-case 0-suffixed series stops at UpperF0, giving six fields. Adding more means
         * writing new declarations, since nothing here generates them.
         */
        static final String stringValueUpperA0 = StringDecoder.decode("");

        static final String stringValueUpperB0 = StringDecoder.decode("");

        static final String stringValueUpperC0 = StringDecoder.decode("");

        static final String stringValueUpperD0 = StringDecoder.decode("");

        static final String stringValueUpperE0 = StringDecoder.decode("");
        static final String stringValueUpperF0 = StringDecoder.decode("");

    }

    /**
     * Five constants, stringValueA to stringValueE, decoded together on first access.
     */
    interface StringSetFour {
        static final String stringValueA = StringDecoder.decode("");

        static final String stringValueB = StringDecoder.decode("");

        static final String stringValueC = StringDecoder.decode("");

        static final String stringValueD = StringDecoder.decode("");

        static final String stringValueE = StringDecoder.decode("");
    }

    /**
     * Four constants, stringValueA to stringValueD, initialized independently of the other groups.
     */
    interface StringSetFive {
        static final String stringValueA = StringDecoder.decode("");

        static final String stringValueB = StringDecoder.decode("");

        static final String stringValueC = StringDecoder.decode("");

        static final String stringValueD = StringDecoder.decode("");
    }

    /**
     * Two constants, stringValueA and stringValueB, decoded when either is first read.
     */
    interface StringSetSix {
        static final String stringValueA = StringDecoder.decode("");

        static final String stringValueB = StringDecoder.decode("");
    }

    /**
     * Two constants, stringValueA and stringValueB. The names match StringSetSix but the fields
     * are separate, so each use must name its group.
     */
    interface StringSetSeven {
        static final String stringValueA = StringDecoder.decode("");

        static final String stringValueB = StringDecoder.decode("");
    }

}
