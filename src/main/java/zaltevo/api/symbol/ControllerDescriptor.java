/*
 * Identifies a controller by pairing its reference string with the identifier of its storage
 * array. Both fields are null until set, and setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifying information for a controller object
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(286)
public class ControllerDescriptor implements Serializable {

    @ApiModelProperty(value = "Controller reference.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * Holds the SAIdentifier instance passed to setSaId, not a copy, so getSaId returns that same
     * object.
     */
    @ApiModelProperty(value = "Storage array identifier", required = true)
    @XmlElement(required = true)
    private SAIdentifier saId;

    public String getControllerRef() {
        return controllerRef;
    }

    public ControllerDescriptor setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public SAIdentifier getSaId() {
        return saId;
    }

    public ControllerDescriptor setSaId(SAIdentifier x) {
        this.saId = x;
        return this;
    }
}
