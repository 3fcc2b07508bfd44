/*
 * Wraps the initial properties for a new remote target in a single-field request type that JAXB
 * can bind and Swagger can describe.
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
@TypeTableIndex(1059)
public class RemoteTargetCreationDescriptor implements Serializable {

    /**
     * The only field and the only setter in the class. It stays null until setRemoteTargetSettings
     * runs, and the stored reference is not copied.
     */
    @ApiModelProperty(value = "member variables", required = true)
    @XmlElement(required = true)
    private InitiatorTargetInitialProperties remoteTargetSettings;

    public InitiatorTargetInitialProperties getRemoteTargetSettings() {
        return remoteTargetSettings;
    }

    public RemoteTargetCreationDescriptor setRemoteTargetSettings(InitiatorTargetInitialProperties x) {
        this.remoteTargetSettings = x;
        return this;
    }
}
