/*
 * Pairs a role with a group DN pattern and a case-sensitivity flag, as a bean that a deserializer
 * fills through the no-argument constructor and setters. The string constants name role values,
 * one of them serving as the Swagger example for name. equals and hashCode both cover all three
 * fields, with the getter turning a null regex into an empty string so that null and empty regexes
 * compare equal.
 */
package zaltevo.api.model.ldap;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class GroupMapping {


    public static final String VAL_SECURITYADMIN = "security.admin";
    public static final String VAL_STORAGEADMIN = "storage.admin"; // Storage Admin
    public static final String VAL_STORAGEMONITOR = "storage.monitor";
    public static final String VAL_SUPPORTADMIN = "support.admin";
    public static final String VAL_STORAGENONE = "none";

    @ApiModelProperty(value = "specifies the DN of the group. The wildcard .* can optionally be used to allow specifying only a partial DN.", example = ".*cn=data-admin.*")
    private String groupRegex;

    @ApiModelProperty(name = "ignorecase",required = false,value = "Whether or not to ignore case for the group mappings",example = "false")
    private boolean ignoreCase;

    @ApiModelProperty(name = "name",required = true,value = "Specifies the role of the group",example = VAL_STORAGEMONITOR)
    private Role name;

    /**
     * Empty constructor
     * Required for deserialization purposes
     */
    public GroupMapping() { /* Required for deserialization */ }

    /**
     * Builds a GroupMapping object.
     *
     * @param groupRegex    String representing the mapping group specific wildcard filter
     * @param name          Role of the group
     * @param ignoreCase True or false to set case sensitivity
     */
    private GroupMapping(final Role name, final String groupRegex, final boolean ignoreCase) {
        this.name       = name;
        this.groupRegex = groupRegex;
        this.ignoreCase = ignoreCase;
    }

    public final String getGroupRegex() {
        // Never returns null: a missing regex reads as an empty string, which equals relies on.
        return (groupRegex == null) ? "" : groupRegex;
    }

    public final Role getName() {
        return name;
    }

    public final Boolean isIgnoreCase() {
        // Autoboxes the primitive field, so the result is never null and equals can call methods
        // on it directly.
        return ignoreCase;
    }

    public final void setGroupRegex(String groupRegex) {
        this.groupRegex = groupRegex;
    }

    public final void setIgnoreCase(Boolean ignoreCase) {
        // Unboxing a null argument here throws a NullPointerException.
        this.ignoreCase = ignoreCase;
    }

    public final void setName(Role name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RoleMap [groupRegex=" + groupRegex + ", name=" + name + ", ignoreCase=" + ignoreCase + "]";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof GroupMapping)) {
            return false;
        }

        final GroupMapping mapping = (GroupMapping) o;

        // Compares through getGroupRegex so null and empty regexes match, while Objects.equals
        // handles a null role on either side.
        if (mapping.getGroupRegex().equals(getGroupRegex()) &&
            Objects.equals(mapping.getName(), name) &&
            mapping.isIgnoreCase().equals(ignoreCase)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        final int result;
        final int nameHash = (name == null) ? 0 : name.hashCode();
        final int groupHash = (groupRegex == null) ? 0 : groupRegex.hashCode();
        final int ignoreHash = (ignoreCase ? 113 : 151);
        // The three parts are summed before scaling; for example, with no role, no regex and
        // ignoreCase false the result is 59 * (0 + 0 + 151) = 8909.
        result = 59 * (nameHash + groupHash + ignoreHash);
        return result;
    }
}
