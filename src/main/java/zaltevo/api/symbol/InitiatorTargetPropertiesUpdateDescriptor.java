/*
 * Pairs a remote reference string with an InitiatorTargetChangeableProperties payload to describe
 * an update to one remote target's settings. Setters return the same instance for chaining, and
 * the tag-versus-payload rule of the nested object is not checked here.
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
@TypeTableIndex(737)
public class InitiatorTargetPropertiesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String remoteRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InitiatorTargetChangeableProperties remoteTargetSettings;

    public String getRemoteRef() {
        return remoteRef;
    }

    public InitiatorTargetPropertiesUpdateDescriptor setRemoteRef(String x) {
        this.remoteRef = x;
        return this;
    }

    public InitiatorTargetChangeableProperties getRemoteTargetSettings() {
        return remoteTargetSettings;
    }

    /**
     * Stores the nested object by reference, so changes made to it after this call are visible
     * through getRemoteTargetSettings.
     */
    public InitiatorTargetPropertiesUpdateDescriptor setRemoteTargetSettings(InitiatorTargetChangeableProperties x) {
        this.remoteTargetSettings = x;
        return this;
    }
}
