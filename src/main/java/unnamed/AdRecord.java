/*
 * Mutable holder for a sequence number, label and detail text, with a no-argument constructor and
 * setters so fields can be filled later.
 */
package unnamed;

public class AdRecord {

    /**
     * A boxed Long, so it stays null after the no-argument constructor.
     */
    private Long sequence;

    private String label;

    private String detail;

    public AdRecord() {

    }

    public AdRecord(Long sequence, String label, String detail) {
        this.sequence = sequence;
        this.label = label;
        this.detail = detail;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
