/*
 * Holds the list of LDAP domains and a configuration version as an API model. The domain getter
 * creates the list on first use, so callers always receive a non-null list. equals compares the
 * version first and then the domains in order.
 */
package zaltevo.api.model.ldap;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@ApiModel(description = "Structure that contains information about an LDAP Configuration")
public class LdapConfiguration {

    @ApiModelProperty(value = "The defined LDAP domains", required = true)
    private List<LdapDomain> ldapDomains;

    @ApiModelProperty(value="LDAP Configuration version to use",hidden = true)
    private String version;

    /**
     * @return the ldapDomains
     */
    public final List<LdapDomain> getLdapDomains() {
        if (ldapDomains == null) {
            // Because the list is created here, merely reading the domains, including from equals,
            // replaces a null field with an empty list.
            ldapDomains = new ArrayList<LdapDomain>();
        }
        return ldapDomains;
    }

    public String getVersion() {
        return version;
    }

    /**
     * @param ldapDomains
     *            the ldapDomains to set
     */
    public final void setLdapDomains(List<LdapDomain> ldapDomains) {
        this.ldapDomains = ldapDomains;
    }

    public final void setVersion(String version) { this.version = version; }

    /*
     * Provides a simple view of the contents of this class instance.<br>
     * Only the number of domains is shown, not their details.
     */
    @Override
    public String toString() {
        // Reads the field directly so that printing does not create the list; a null list shows as
        // 0.
        final String domains = (ldapDomains == null) ? "0" : String.valueOf(ldapDomains.size());
        return "LdapConfiguration (v" + getVersion() + ") [ldapDomains=" + domains + "]";
    }



    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LdapConfiguration)) {
            return false;
        }

        final LdapConfiguration config = (LdapConfiguration) o;

        // Null-safe: two null versions match, while one null and one set version do not.
        final boolean versionMatches =
                (config.getVersion() == null) ? version == null : config.getVersion().equals(version);

        if (!versionMatches) {
            return false;
        }

        // Calling getLdapDomains on both sides here also sets this.ldapDomains, which the loop
        // below then reads directly without a null check.
        if (config.getLdapDomains().size() != getLdapDomains().size()) {
            return false;
        }

        final int size = config.getLdapDomains().size();

        for (int i = 0; i < size; i++) {
            // Domains must match position by position, so the same domains in a different order
            // make the configurations unequal.
            if (!config.getLdapDomains().get(i).equals(ldapDomains.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int result;
        final int versionHash = (this.version == null) ? 0 : version.hashCode();
        final int domainsHash = (this.ldapDomains == null) ? 0 : ldapDomains.hashCode();
        // Sums the version and list hashes and scales the sum by 83; a missing version or list
        // contributes 0.
        result = 83 * (versionHash + domainsHash);
        return result;
    }
}
