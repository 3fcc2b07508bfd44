package zaltevo.api.model.ldap;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlType;

/**
 * The BindLookupUser class is a reference structure that represents a single
 * LDAP BindLookupUser account
 */
@XmlType
public class BindLookupUser {

    private String password;
    private String user;

    /**
     * Default BindLookupUser constructor<br>
     * Initializes class with null values
     */
    public BindLookupUser() {
        this.password = null;
        this.user = null;
    }

    /**
     * BindLookupUser constructor<br>
     * Initializes class with provided values
     *
     * @param user     String representing the BindLookupUser username
     * @param password String representing the BindLookupUser password
     */
    public BindLookupUser(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Utility method to build a BindLookupUser object
     *
     * @param user     String representing the BindLookupUser username
     * @param password String representing the BindLookupUser password
     * @return {@link BindLookupUser}
     */
    public static BindLookupUser make(String user, String password) {
        return new BindLookupUser(user, password);
    }

    /* Getters */
    public final String getPassword() {
        return this.password;
    }

    public final String getUser() {
        return this.user;
    }

    /* Setters */
    @ApiModelProperty(value = "The password for the bind user", required = true)
    public final void setPassword(String password) {
        this.password = password;
    }

    @ApiModelProperty(value = "The full DN for the bind user account", example = "cn=BindUser,ou=system-accounts,dc=example,dc=com", required = true)
    public final void setUser(String user) {
        this.user = user;
    }

    /**
     * Compares two BindLookupUser objects for equality
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BindLookupUser)) {
            return false;
        }

        final BindLookupUser bindLookupUser = (BindLookupUser) o;

        final boolean passwordMatches =
                (bindLookupUser.getPassword() == null) ? password == null : bindLookupUser.getPassword().equals(password);
        final boolean userMatches =
                (bindLookupUser.getUser() == null) ? user == null : bindLookupUser.getUser().equals(user);

        if (passwordMatches && userMatches) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        final int result;
        final int userHash = (this.user == null) ? 0 : user.hashCode();
        final int passHash = (this.password == null) ? 0 : password.hashCode();
        result = 67 * (userHash + passHash);
        return result;
    }
}
