/*
 * Describes an update to one controller's properties by pairing a controller reference string with
 * a ControllerChangeableProperties object, both set through setters that return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for updates to controller properties
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(308)
public class ControllerPropertiesUpdateDescriptor implements Serializable {

    /**
     * Names the controller the settings apply to; the class does not check that it matches
     * anything in settings.
     */
    @ApiModelProperty(value = "XDR field controller", required = true)
    @XmlElement(required = true)
    private String controller;

    /**
     * Held by reference, so the settings object is shared with whoever passed it in.
     */
    @ApiModelProperty(value = "XDR field settings", required = true)
    @XmlElement(required = true)
    private ControllerChangeableProperties settings;

    public String getController() {
        return controller;
    }

    public ControllerPropertiesUpdateDescriptor setController(String x) {
        this.controller = x;
        return this;
    }

    public ControllerChangeableProperties getSettings() {
        return settings;
    }

    public ControllerPropertiesUpdateDescriptor setSettings(ControllerChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
