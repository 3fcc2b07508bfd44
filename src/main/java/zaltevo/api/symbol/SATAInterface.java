/*
 * Describes one SATA interface as a mutable bean that JAXB and Swagger can read: its channel,
 * current and maximum speed, speed control, chip part and revision, physical location and
 * protection-information capability. Every setter stores its argument and returns this, so a
 * record can be filled by chaining setters after construction. Through Identifiable, getId hands
 * out the deprecated interfaceRef, so that field still sets the identity other code sees, even
 * though its setter is marked deprecated.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A structure used to provide host-specific information about an individual SATA interface.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1035)
public class SATAInterface implements Serializable, Identifiable {

    /**
     * A plain int with a default of 0; there is no range check, so a negative channel is accepted
     * as given.
     */
    @ApiModelProperty(
            value =
                    "The channel number of this channel",
            required = true )
    @XmlElement( required = true )
    private int channel;

    public int getChannel() {
        return channel;
    }

    public SATAInterface setChannel( int obj ) {
        this.channel = obj;
        return this;
    }

    /**
     * Starts as InterfaceSpeed.__UNDEFINED rather than null, so an unset speed still serializes as
     * an enum value; passing null to the setter replaces that default with null.
     */
    @ApiModelProperty(
            value =
                    "The current interface speed of the SATA interface.",
            required = true )
    @XmlElement( required = true )
    private InterfaceSpeed currentInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    public InterfaceSpeed getCurrentInterfaceSpeed() {
        return currentInterfaceSpeed;
    }

    public SATAInterface setCurrentInterfaceSpeed( InterfaceSpeed obj ) {
        this.currentInterfaceSpeed = obj;
        return this;
    }

    /**
     * Kept apart from the current speed; nothing here checks that the current speed does not
     * exceed the maximum, so callers must not assume that ordering.
     */
    @ApiModelProperty(
            value =
                    "The maximum interface speed of the SATA interface.",
            required = true )
    @XmlElement( required = true )
    private InterfaceSpeed maximumInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    public InterfaceSpeed getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }

    public SATAInterface setMaximumInterfaceSpeed( InterfaceSpeed obj ) {
        this.maximumInterfaceSpeed = obj;
        return this;
    }

    /**
     * Also defaults to SpeedControl.__UNDEFINED, following the same pattern as the two speed
     * fields.
     */
    @ApiModelProperty(
            value =
                    "An indicator of how the device speed is controlled.",
            required = true )
    @XmlElement( required = true )
    private SpeedControl speedControl = SpeedControl.__UNDEFINED;

    public SpeedControl getSpeedControl() {
        return speedControl;
    }

    public SATAInterface setSpeedControl( SpeedControl obj ) {
        this.speedControl = obj;
        return this;
    }

    @ApiModelProperty(
            value =
                    "A string indicating the chip type.",
            required = true )
    @XmlElement( required = true )
    private String part;

    public String getPart() {
        return part;
    }

    public SATAInterface setPart( String obj ) {
        this.part = obj;
        return this;
    }

    @ApiModelProperty(
            value =
                    "The revision level of the SATA part.",
            required = true )
    @XmlElement( required = true )
    private int revision;

    public int getRevision() {
        return revision;
    }

    public SATAInterface setRevision( int obj ) {
        this.revision = obj;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     */
    @Deprecated
    @ApiModelProperty(
            value =
                    "This field has been deprecated and should not be used.",
            required = true )
    @XmlElement( required = true )
    private String interfaceRef;

    /**
     * Only the field and the setter are marked deprecated; this getter is not, and getId returns
     * the same value.
     */
    public String getInterfaceRef() {
        return interfaceRef;
    }

    @Deprecated
    public SATAInterface setInterfaceRef( String obj ) {
        this.interfaceRef = obj;
        return this;
    }

    /**
     * The setter stores the reference it is given, so later changes to that Location object show
     * through this interface.
     */
    @ApiModelProperty(
            value =
                    "The physical location of the SATA interface. The parent reference in Location identifies the " +
                    "physical component (e.g., controller or host card) where the interface circuitry is located, " +
                    "and the position field is a firmware-assigned 1-relative number signifying \"1st SATA interface " +
                    "relative to the parent,\" \"2nd SATA interface relative to the parent,\" etc. This \"interface " +
                    "number\" is independent of the interface's channel association.",
            required = true )
    @XmlElement( required = true )
    private Location physicalLocation;

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public SATAInterface setPhysicalLocation( Location obj ) {
        this.physicalLocation = obj;
        return this;
    }

    /**
     * A primitive boolean, so an unset record reports false rather than unknown.
     */
    @ApiModelProperty(
            value =
                    "This field indicates whether or not the I/O interface is PI capable.",
            required = true )
    @XmlElement( required = true )
    private boolean protectionInformationCapable;

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public SATAInterface setProtectionInformationCapable( boolean obj ) {
        this.protectionInformationCapable = obj;
        return this;
    }

    /**
     * Returns interfaceRef, so the Identifiable id is null until setInterfaceRef is called, and
     * two interfaces that share an interfaceRef report the same id.
     */
    @Override
    public String getId() {
        return interfaceRef;
    }

}
