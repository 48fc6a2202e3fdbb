/*
 * Mutable pair of a name and a count. Its equals and hashCode use both fields and treat two null
 * names as equal. For example, (null, 2) hashes to 31*0+2 = 2.
 */
package unnamed;

public class StringIntPair {

    public String name;
    public int count;

    // 构造函数
    public StringIntPair(String n, int c) {
        this.name = n;
        this.count = c;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StringIntPair pair = (StringIntPair) o;

        // The count is compared before the name.
        if (count != pair.count) {
            return false;
        }
        if (name != null ? !name.equals(pair.name) : pair.name != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + count;
        return result;
    }
}
