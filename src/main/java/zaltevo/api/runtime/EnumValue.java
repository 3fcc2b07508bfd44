/*
 * Pairs an enum constant's name with its integer value.
 */
package zaltevo.api.runtime;

public class EnumValue {
    public String name;
    public int value;

    public EnumValue(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
