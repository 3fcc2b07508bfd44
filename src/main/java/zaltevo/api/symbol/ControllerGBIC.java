/*
 * Summarises one GBIC attached to a controller: its type, the parent controller reference and the
 * channel number. Setters chain and store values unchecked; the type starts at __UNDEFINED, the
 * reference at null and the channel at 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Summary information for GBICs associated with a controller.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(291)
public class ControllerGBIC implements Serializable {

    @ApiModelProperty(value = "XDR field controllerGBICType", required = true)
    @XmlElement(required = true)
    private ControllerGBICType controllerGBICType = ControllerGBICType.__UNDEFINED;

    @ApiModelProperty(value = "XDR field parentController", required = true)
    @XmlElement(required = true)
    private String parentController;

    /**
     * An int with no range check, so any value, including a negative one, is stored as given.
     */
    @ApiModelProperty(value = "XDR field channel", required = true)
    @XmlElement(required = true)
    private int channel;

    /**
     * XmlTransient keeps this field out of the JAXB XML mapping, but without the transient
     * modifier it still goes through Java serialization; the class gives it no getter or setter.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    public ControllerGBICType getControllerGBICType() {
        return controllerGBICType;
    }

    public ControllerGBIC setControllerGBICType(ControllerGBICType x) {
        this.controllerGBICType = x;
        return this;
    }

    public String getParentController() {
        return parentController;
    }

    public ControllerGBIC setParentController(String x) {
        this.parentController = x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public ControllerGBIC setChannel(int x) {
        this.channel = x;
        return this;
    }
}
