/*
 * Pairs a controller reference with a host-side port number to name one port, and can be
 * serialized to XML through JAXB and described to Swagger; both setters return this, so the two
 * fields can be filled in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Identifies a host-side I/O port on a controller.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(641)
public class SAPortGetDescriptor implements Serializable {

    @ApiModelProperty(
            value =
                    "The reference value of the controller whose port identifier is needed.",
            required = true )
    @XmlElement( required = true )
    private String controllerRef;

    /**
     * Defaults to 0 when never set, so a descriptor built without setPortId still serializes with
     * portId 0 instead of leaving it out.
     */
    @ApiModelProperty(
            value =
                    "The host-side I/O port identifier of the port on the controller.",
            required = true )
    @XmlElement( required = true )
    private int portId;

    public String getControllerRef() {
        return controllerRef;
    }

    public SAPortGetDescriptor setControllerRef( String obj ) {
        this.controllerRef = obj;
        return this;
    }

    public int getPortId() {
        return portId;
    }

    public SAPortGetDescriptor setPortId( int obj ) {
        this.portId = obj;
        return this;
    }

}
