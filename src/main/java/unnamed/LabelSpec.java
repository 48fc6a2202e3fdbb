/*
 * Mutable value that holds a label's text, size, color and bold flag. The three-argument
 * constructor leaves bold false. equals and hashCode use all four fields, and null text equals
 * only null text.
 */
package unnamed;

public class LabelSpec {

    public String text;
    public boolean bold;
    public int size;
    public int color;

    public LabelSpec(String text, int size, int color) {
        this(text, size, color, false);
    }

    public LabelSpec(String text, int size, int color, boolean bold) {
        this.text = text;
        this.size = size;
        this.color = color;
        this.bold = bold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LabelSpec labelSpec = (LabelSpec) o;

        // The int and boolean fields are checked before the text comparison.
        if (size != labelSpec.size) {
            return false;
        }
        if (color != labelSpec.color) {
            return false;
        }
        if (bold != labelSpec.bold) {
            return false;
        }
        if (text != null ? !text.equals(labelSpec.text) : labelSpec.text != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null text contributes 0. Size, color and bold (as 1 or 0) are then each folded in with
        // multiplier 31.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + size;
        result = 31 * result + color;
        result = 31 * result + (bold ? 1 : 0);
        return result;
    }
}
