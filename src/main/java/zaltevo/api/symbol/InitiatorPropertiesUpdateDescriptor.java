/*
 * Carries a request to change an Initiator's settings: a string reference naming the object, plus
 * an InitiatorChangeableProperties payload. It is a mutable bean whose setters return the same
 * instance, so calls can be chained, while the JAXB and Swagger annotations describe its XML
 * binding and documentation.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor information used for updating the properties of an Initiator.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(733)
public class InitiatorPropertiesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String initiatorRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InitiatorChangeableProperties settings;

    public String getInitiatorRef() {
        return initiatorRef;
    }

    /**
     * Stores the reference as given; no null or format check happens here, so a required element
     * can still be left empty.
     */
    public InitiatorPropertiesUpdateDescriptor setInitiatorRef(String x) {
        this.initiatorRef = x;
        return this;
    }

    public InitiatorChangeableProperties getSettings() {
        return settings;
    }

    public InitiatorPropertiesUpdateDescriptor setSettings(InitiatorChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
