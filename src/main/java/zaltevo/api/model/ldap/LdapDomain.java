/*
 * Holds the settings of one LDAP domain as a mutable bean with value equality over all eight
 * fields. The lists start empty, so the getters return a list until a setter passes null, and
 * setters keep the list they are given rather than a copy. Because hashCode reads the same mutable
 * fields as equals, an instance changed while held in a hash-based set or map is no longer found
 * there.
 */
package zaltevo.api.model.ldap;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One LDAP domain of an {@link LdapConfiguration}: the server, how to bind and search it, and how its
 * groups map to roles.
 */
@ApiModel(description = "Structure that contains information about an LDAP domain")
public class LdapDomain {

    @ApiModelProperty(value = "The domain id", required = true)
    private String id;

    /**
     * Kept in the order given, which matters for equality.
     */
    @ApiModelProperty(value = "The domain names the users log in with", required = true)
    private List<String> names = new ArrayList<String>();

    @ApiModelProperty(value = "The URL of the LDAP server", example = "ldap://ldap.example.com:389", required = true)
    private String ldapUrl;

    @ApiModelProperty(value = "The account to bind with for user lookups")
    private BindLookupUser bindLookupUser;

    @ApiModelProperty(value = "The base DN to search for users", example = "ou=users,dc=example,dc=com", required = true)
    private String searchBase;

    @ApiModelProperty(value = "The attribute that holds the user name", example = "sAMAccountName", required = true)
    private String userAttribute;

    @ApiModelProperty(value = "The attributes that hold the user's groups", example = "memberOf", required = true)
    private List<String> groupAttributes = new ArrayList<String>();

    @ApiModelProperty(value = "The mappings of groups to roles", required = true)
    private List<GroupMapping> roleMapCollection = new ArrayList<GroupMapping>();

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public List<String> getNames() { return names; }

    public void setNames(List<String> names) { this.names = names; }

    public String getLdapUrl() { return ldapUrl; }

    public void setLdapUrl(String ldapUrl) { this.ldapUrl = ldapUrl; }

    public BindLookupUser getBindLookupUser() { return bindLookupUser; }

    public void setBindLookupUser(BindLookupUser bindLookupUser) { this.bindLookupUser = bindLookupUser; }

    public String getSearchBase() { return searchBase; }

    public void setSearchBase(String searchBase) { this.searchBase = searchBase; }

    public String getUserAttribute() { return userAttribute; }

    public void setUserAttribute(String userAttribute) { this.userAttribute = userAttribute; }

    public List<String> getGroupAttributes() { return groupAttributes; }

    public void setGroupAttributes(List<String> groupAttributes) { this.groupAttributes = groupAttributes; }

    public List<GroupMapping> getRoleMapCollection() { return roleMapCollection; }

    public void setRoleMapCollection(List<GroupMapping> roleMapCollection) { this.roleMapCollection = roleMapCollection; }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and lets a subclass instance equal a plain LdapDomain when all
        // the fields match.
        if (!(o instanceof LdapDomain)) {
            return false;
        }
        final LdapDomain d = (LdapDomain) o;
        // Lists compare element by element in order, so the same names in another order make two
        // domains unequal; bindLookupUser and the group mappings compare through their own equals.
        return Objects.equals(id, d.id) && Objects.equals(names, d.names) && Objects.equals(ldapUrl, d.ldapUrl)
                && Objects.equals(bindLookupUser, d.bindLookupUser) && Objects.equals(searchBase, d.searchBase)
                && Objects.equals(userAttribute, d.userAttribute) && Objects.equals(groupAttributes, d.groupAttributes)
                && Objects.equals(roleMapCollection, d.roleMapCollection);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals, so equal domains always get the same hash.
        return Objects.hash(id, names, ldapUrl, bindLookupUser, searchBase, userAttribute, groupAttributes, roleMapCollection);
    }
}
