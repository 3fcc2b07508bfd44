/*
 * Models the set of role names as enum constants, each carrying a dotted string that toString and
 * marshal return, while getEnum turns either that string or the constant's own name back into a
 * constant.
 */
package zaltevo.api.model.ldap;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public enum Role {

    @ApiModelProperty(allowableValues = "security.admin", value = "security.admin", example="security.admin")
    security_admin("security.admin"),

    @ApiModelProperty(allowableValues = "none", value = "none", example="none")
    storage_none("none"),

    @ApiModelProperty(allowableValues = "none", value = "none", example="none")
    support_admin("support.admin"),

    @ApiModelProperty(allowableValues = "storage.monitor", value = "storage.monitor", example="storage.monitor")
    storage_monitor("storage.monitor"),

    @ApiModelProperty(allowableValues = "storage.admin", value = "storage.admin", example="storage.admin")
    storage_admin("storage.admin");

    /**
     * The dotted role string returned by toString; it differs from name(), which gives the
     * constant identifier such as storage_admin.
     */
    private final String name;

    /**
     * Scans the constants in declaration order, comparing the input first to the dotted string and
     * then to the constant name, both ignoring case. For example, "STORAGE.ADMIN" and
     * "Storage_Admin" both return storage_admin, and "none" returns storage_none. A null or
     * unmatched input fails every comparison and reaches the IllegalArgumentException.
     */
    public static Role getEnum(String value) {
        for (Role v : values()) {
            if (v.toString().equalsIgnoreCase(value) || v.name().equalsIgnoreCase(value)) {
                return v;
            }
        }
        throw new IllegalArgumentException("Unable to parse " + value + " as a " + Role.class.getSimpleName());
    }

    /**
     * v must be non-null, since toString is called on it directly.
     */
    public static String marshal(Role v) {
        return v.toString();
    }

    Role(String name) {
        this.name = name;
    }

    public String toString() {
        return this.name;
    }
}
