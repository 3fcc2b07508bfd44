/*
 * Holds alias and authentication settings as arrays, where Target holds a single value of each,
 * and serves as the settings part of TargetPropertiesUpdateDescriptor. Both arrays start null and
 * are stored by reference.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1188)
public class TargetChangeableProperties implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScsiAlias[] alias;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AuthenticationBundle[] configuredAuthMethods;

    public ScsiAlias[] getAlias() {
        return alias;
    }

    /**
     * Null, empty and multi-element arrays are all stored as given; this class gives none of them
     * a special meaning.
     */
    public TargetChangeableProperties setAlias(ScsiAlias[] x) {
        this.alias = x;
        return this;
    }

    public AuthenticationBundle[] getConfiguredAuthMethods() {
        return configuredAuthMethods;
    }

    public TargetChangeableProperties setConfiguredAuthMethods(AuthenticationBundle[] x) {
        this.configuredAuthMethods = x;
        return this;
    }
}
