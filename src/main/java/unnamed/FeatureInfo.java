/*
 * Plain data holder that pairs a version number with an insertion-ordered map from integer keys to
 * RomConfig entries; toString prints both for logging.
 */
package unnamed;

import java.util.LinkedHashMap;

public class  FeatureInfo {
    private int version;

    /**
     * LinkedHashMap keeps entries in the order they were put; it is null until setRomMap is
     * called.
     */
    private LinkedHashMap<Integer, RomConfig> romMap;

    public LinkedHashMap<Integer, RomConfig> getRomMap() {
        return romMap;
    }

    public int getVersion() {
        return version;
    }

    public void setRomMap(LinkedHashMap<Integer, RomConfig> romMap) {
        this.romMap = romMap;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "{ FeatureInfo : mVersion = "+version+" mRomMap = "+romMap+" }";
    }
}
