/*
 * Groups string constants into a top-level set and three nested interfaces, each value produced by
 * StringCodec.decode when its interface is first initialized, plus five integer state codes.
 * Interface fields are implicitly public static final, so any class can read them directly or by
 * implementing the interface. Each nested interface initializes separately, so its decode calls
 * run only when one of its own fields is first read.
 */
package unnamed;

public interface ObfuscatedStringKeys {

    String valueKeyA = StringCodec.decode("");
    String valueKeyB = StringCodec.decode("");
    String valueKeyC = StringCodec.decode("");
    String valueKeyD = StringCodec.decode("");
    String valueKeyE = StringCodec.decode("");
    String valueKeyF = StringCodec.decode("");
    String valueKeyG = StringCodec.decode("");
    String valueKeyH = StringCodec.decode("");
    String valueKeyI = StringCodec.decode("");
    String valueKeyJ = StringCodec.decode("");
    String valueKeyK = StringCodec.decode("");
    String valueKeyL = StringCodec.decode("");
    String valueKeyM = StringCodec.decode("");
    String valueKeyN = StringCodec.decode("");
    String valueKeyO = StringCodec.decode("");
    String valueKeyP = StringCodec.decode("");
    String valueKeyQ = StringCodec.decode("");
    String valueKeyR = StringCodec.decode("");
    String valueKeyS = StringCodec.decode("");
    String valueKeyT = StringCodec.decode("");

    /**
     * Name keys A to D, decoded the same way as the top-level values.
     */
    interface NameStringKeys {
        String nameKeyA = StringCodec.decode("");
        String nameKeyB = StringCodec.decode("");
        String nameKeyC = StringCodec.decode("");
        String nameKeyD = StringCodec.decode("");
    }

    /**
     * Label keys A to P, decoded when this nested interface is first used.
     */
    interface LabelStringKeys {
        String labelKeyA = StringCodec.decode("");
        String labelKeyB = StringCodec.decode("");
        String labelKeyC = StringCodec.decode("");
        String labelKeyD = StringCodec.decode("");
        String labelKeyE = StringCodec.decode("");
        String labelKeyF = StringCodec.decode("");
        String labelKeyG = StringCodec.decode("");
        String labelKeyH = StringCodec.decode("");
        String labelKeyI = StringCodec.decode("");
        String labelKeyJ = StringCodec.decode("");
        String labelKeyK = StringCodec.decode("");
        String labelKeyL = StringCodec.decode("");
        String labelKeyM = StringCodec.decode("");
        String labelKeyN = StringCodec.decode("");
        String labelKeyO = StringCodec.decode("");
        String labelKeyP = StringCodec.decode("");
    }

	// 状态码
    interface StateCodes {
        /**
         * Codes run consecutively from 1 to 5; as compile-time constants they are inlined into the
         * classes that use them, which must be recompiled if the values change.
         */
        int stateOne = 1;
        int stateTwo = 2;
        int stateThree = 3;
        int stateFour = 4;
        int stateFive = 5;
    }

    /**
     * Page keys A to N, decoded when this nested interface is first used.
     */
    interface PageStringKeys {
        String pageKeyA = StringCodec.decode("");
        String pageKeyB = StringCodec.decode("");
        String pageKeyC = StringCodec.decode("");
        String pageKeyD = StringCodec.decode("");
        String pageKeyE = StringCodec.decode("");
        String pageKeyF = StringCodec.decode("");
        String pageKeyG = StringCodec.decode("");
        String pageKeyH = StringCodec.decode("");
        String pageKeyI = StringCodec.decode("");
        String pageKeyJ = StringCodec.decode("");
        String pageKeyK = StringCodec.decode("");
        String pageKeyL = StringCodec.decode("");
        String pageKeyM = StringCodec.decode("");
        String pageKeyN = StringCodec.decode("");
    }
}
