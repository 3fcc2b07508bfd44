/*
 * Associates one controller reference with an array of volume references, as a serializable value
 * that JAXB maps to XML.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure defines a list of volumes owned by particular controller
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 847
)

public class ControllerVolumeList
implements Serializable {
    /**
     * The controller.
     */
    @ApiModelProperty(value = "The controller.", required = true)
    @XmlElement(required = true)
 
    private String controllerRef;

    /**
     * The list of volumes.
     */
    @ApiModelProperty(value = "The list of volumes.", required = true)
    @XmlElement(required = true)
    private String[] volumeRef;

    public String getControllerRef() {
        return controllerRef;
    }

    public ControllerVolumeList setControllerRef( String controllerRef ) {
        this.controllerRef = controllerRef;
        return this;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this object.
     * It is null until setVolumeRef is called.
     */
    public String[] getVolumeRef() {
        return volumeRef;
    }

    /**
     * Keeps the caller's array reference, so the caller and this object share it. Null and empty
     * arrays are both accepted.
     */
    public ControllerVolumeList setVolumeRef( String[] volumeRef ) {
        this.volumeRef = volumeRef;
        return this;
    }
}
