/*
 * Type spec for an enum set, holding the element enum's spec.
 */
package zaltevo.api.runtime;

public class EnumSetSpec extends TypeSpec {
    public EnumSpec enumType;

    public EnumSetSpec(TypeSpec type) {
        super(TypeCode.ENUMSET);
        enumType = (EnumSpec) type;
    }
}
