/*
 * Wraps one InitiatorChangeableProperties object as the settings for creating an initiator; the
 * setter stores it by reference and returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor information required for creating an Initiator.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(726)
public class InitiatorCreationDescriptor implements Serializable {

    /**
     * Null until setSettings is called; nothing here builds a default settings object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InitiatorChangeableProperties settings;

    public InitiatorChangeableProperties getSettings() {
        return settings;
    }

    public InitiatorCreationDescriptor setSettings(InitiatorChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
