/*
 * Holds the properties of one SFP as a serializable value object that JAXB binds to XML and
 * Swagger describes as an API model. Each setter stores its argument and returns the same
 * instance, so a caller can build one in a single chained expression. Nothing is checked or
 * derived, and the getters return exactly what was last set.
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
 * This structure represents SFP properties
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
        value =701
)
public class ControllerSFP
        implements Serializable {

    /**
     * The interface (host/drive) to which the SFP belongs.
     */
    @ApiModelProperty(value = "The interface (host/drive) to which the SFP belongs.", required = true)
    @XmlElement(required = true)

    private ControllerSFPType controllerSFPType = ControllerSFPType.__UNDEFINED;

    /**
     * The controller to which the SFP belongs.
     */
    @ApiModelProperty(value = "The controller to which the SFP belongs.", required = true)
    @XmlElement(required = true)

    private String parentController;

    /**
     * The channel the SFP is associated with.
     */
    @ApiModelProperty(value = "The channel the SFP is associated with.", required = true)
    @XmlElement(required = true)

    private int channel;

    /**
     * Marked transient for JAXB only, so this field stays out of the XML form but is still written
     * by Java serialization and reachable through its accessors. The same holds for reserved2.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    /**
     * Returns __UNDEFINED until a type is set, because of the field initializer. In the same way
     * parentController stays null and channel stays 0 until their setters run.
     */
    public ControllerSFPType getControllerSFPType() {
        return controllerSFPType;
    }

    public ControllerSFP setControllerSFPType( ControllerSFPType controllerSFPType ) {
        this.controllerSFPType = controllerSFPType;
        return this;
    }

    public String getParentController() {
        return parentController;
    }

    public ControllerSFP setParentController( String parentController ) {
        this.parentController = parentController;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public ControllerSFP setChannel( int channel ) {
        this.channel = channel;
        return this;
    }

    public String getReserved1() {
        return reserved1;
    }

    public ControllerSFP setReserved1( String reserved1 ) {
        this.reserved1 = reserved1;
        return this;
    }

    public String getReserved2() {
        return reserved2;
    }

    public ControllerSFP setReserved2( String reserved2 ) {
        this.reserved2 = reserved2;
        return this;
    }
}
