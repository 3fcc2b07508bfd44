/*
 * Holds the authentication method chosen for a connection, plus the CHAP secret that goes with
 * that method. authMethod defaults to __UNDEFINED, while chapSecret stays null until set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Authentication method specific data
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(160)
public class AuthMethodTypeData implements Serializable {

    @ApiModelProperty(value = "Authentication method.", required = true)
    @XmlElement(required = true)
    private AuthenticationMethod authMethod = AuthenticationMethod.__UNDEFINED;

    /**
     * An array of EncryptedPassword objects rather than a single value. It is optional, and it
     * only matters when authMethod selects CHAP.
     */
    @ApiModelProperty(value = "Password used for CHAP authentication. This field is present only if the authMethod value is equal to AUTH_METHOD_CHAP.", required = false)
    @XmlElement(required = false)
    private EncryptedPassword[] chapSecret;

    public AuthenticationMethod getAuthMethod() {
        return authMethod;
    }

    public AuthMethodTypeData setAuthMethod(AuthenticationMethod x) {
        this.authMethod = x;
        return this;
    }

    public EncryptedPassword[] getChapSecret() {
        return chapSecret;
    }

    /**
     * Stores the array reference as given, without copying it. The secret array is therefore
     * shared with the caller.
     */
    public AuthMethodTypeData setChapSecret(EncryptedPassword[] x) {
        this.chapSecret = x;
        return this;
    }
}
