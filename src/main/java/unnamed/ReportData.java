/*
 * Mutable holder for four report fields with plain getters and setters. Unset fields stay null or
 * 0, and the nested flags are the distinct single-bit values 2, 4 and 8.
 */
package unnamed;

public class ReportData {

    private String content;

    private int typeId;

    private String label;

    private int sourceType;

    public String getContent() {
        return content;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getLabel() {
        return label;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Each constant occupies its own bit, so no two flags share a bit.
     */
    public interface ReportFlags {

        int FLAG_2 = 2;

        int FLAG_4 = 4;

        int FLAG_8 = 8;
    }

}
