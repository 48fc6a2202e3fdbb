/*
 * Holds a greenDAO property together with a list of values for it; toString prints the property's
 * column name and the values.
 */
package unnamed;

import org.greenrobot.greendao.Property;

import java.util.List;

public class PropertyPair {
    Property property;
    List<Object> values;

    public PropertyPair(Property property, List<Object> values) {
        this.property = property;
        this.values = values;
    }

    @Override
    public String toString() {
        return "PropertyPair : [ " + property.columnName + ", " + values + " ]";
    }
}
