/*
 * Describes an enum type: its values, its Java class, and two lookup maps built once in the
 * constructor. The value-to-name map serves the encoder and the name-to-value map serves the JSON
 * decoder.
 */
package zaltevo.api.runtime;

import java.util.HashMap;

public class EnumSpec extends TypeSpec {
    public EnumValue[] values;
    public HashMap<Integer, String> valueToNameMap;
    public HashMap<String, Integer> nameToValueMap;
    public Class<?> cls;

    public EnumSpec(EnumValue[] vals, Class<?> objClass) {
        super(TypeCode.ENUM);
        values = vals;
        cls = objClass;

        // If two entries share a value or a name, the later one wins in the map.
        valueToNameMap = new HashMap<Integer, String>(values.length);
        for(int i = 0; i < values.length; ++i) {
            valueToNameMap.put(values[i].value, values[i].name);
        }

        nameToValueMap = new HashMap<String, Integer>(values.length);
        for(int i = 0; i < values.length; ++i) {
            nameToValueMap.put(values[i].name, values[i].value);
        }
    }
}
