/*
 * Holds one snapshot of a controller Ethernet port's settings and capabilities as a plain
 * serializable value, annotated for JAXB XML binding and for Swagger API documentation. Each field
 * has a getter and a fluent setter that stores its argument and returns the same object, so an
 * instance can be built in one chained expression such as new
 * EthernetInterfaceData().setMacAddress(m).setFullDuplex(true). No method checks a field or
 * relates one field to another. The three speed fields and linkStatus start as __UNDEFINED, the
 * primitives start at false or 0, and the other references start as null until they are set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Information about a controller's Ethernet interface port.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(458)
public class EthernetInterfaceData implements Serializable {

    /**
     * The required flag only annotates the binding. A new instance holds null here until
     * setPartData is called, and nothing in this class rejects that.
     */
    @ApiModelProperty(value = "Basic part data", required = true)
    @XmlElement(required = true)
    private VendorPartData partData;

    @ApiModelProperty(value = "The MAC address of the interface.", required = true)
    @XmlElement(required = true)
    private String macAddress;

    /**
     * This is a primitive, so an instance that was never set reads false, which is the same value
     * as a reported half duplex. The two cases cannot be told apart.
     */
    @ApiModelProperty(value = "Full Duplex (<tt>true</tt>) or Half Duplex (<tt>false</tt>).", required = true)
    @XmlElement(required = true)
    private boolean fullDuplex;

    /**
     * This starts at 0, and the setter accepts any int, including negative values, without a
     * check.
     */
    @ApiModelProperty(value = "The maximum frame payload size.", required = true)
    @XmlElement(required = true)
    private int maximumFramePayloadSize;

    /**
     * It is initialized to __UNDEFINED, so a new instance returns a non-null enum here unless null
     * is later passed to the setter.
     */
    @ApiModelProperty(value = "The currently operating interface speed.", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed currentInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "The maximum possible interface speed.", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed maximumInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "The Ethernet Interface link status.", required = true)
    @XmlElement(required = true)
    private LinkStatus linkStatus = LinkStatus.__UNDEFINED;

    @ApiModelProperty(value = "The Ethernet Interface speed settings that are supported for this interface.", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed[] supportedInterfaceSpeeds;

    @ApiModelProperty(value = "<tt>true</tt> iff the Ethernet Interface supports auto-config.", required = true)
    @XmlElement(required = true)
    private boolean autoconfigSupport;

    @ApiModelProperty(value = "<tt>true</tt> iff the Ethernet Interface supports copper wire cable diagnostic capabilities.", required = true)
    @XmlElement(required = true)
    private boolean copperCableDiagnosticsSupport;

    /**
     * This is stored and returned independently of currentInterfaceSpeed, and nothing in this
     * class keeps the two equal.
     */
    @ApiModelProperty(value = "The speed the interface currently operates at (the negotiated speed).", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed operationalInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    public VendorPartData getPartData() {
        return partData;
    }

    /**
     * Like every setter in this class, it stores the argument unchecked and returns this so that
     * calls can be chained in any order.
     */
    public EthernetInterfaceData setPartData(VendorPartData x) {
        this.partData = x;
        return this;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public EthernetInterfaceData setMacAddress(String x) {
        this.macAddress = x;
        return this;
    }

    public boolean isFullDuplex() {
        return fullDuplex;
    }

    public EthernetInterfaceData setFullDuplex(boolean x) {
        this.fullDuplex = x;
        return this;
    }

    public int getMaximumFramePayloadSize() {
        return maximumFramePayloadSize;
    }

    public EthernetInterfaceData setMaximumFramePayloadSize(int x) {
        this.maximumFramePayloadSize = x;
        return this;
    }

    public InterfaceSpeed getCurrentInterfaceSpeed() {
        return currentInterfaceSpeed;
    }

    public EthernetInterfaceData setCurrentInterfaceSpeed(InterfaceSpeed x) {
        this.currentInterfaceSpeed = x;
        return this;
    }

    public InterfaceSpeed getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }

    public EthernetInterfaceData setMaximumInterfaceSpeed(InterfaceSpeed x) {
        this.maximumInterfaceSpeed = x;
        return this;
    }

    public LinkStatus getLinkStatus() {
        return linkStatus;
    }

    public EthernetInterfaceData setLinkStatus(LinkStatus x) {
        this.linkStatus = x;
        return this;
    }

    /**
     * This returns the stored array itself, not a copy, so a caller that writes into it changes
     * this object's state.
     */
    public InterfaceSpeed[] getSupportedInterfaceSpeeds() {
        return supportedInterfaceSpeeds;
    }

    /**
     * This keeps the caller's array reference, so any later write to that array is visible through
     * getSupportedInterfaceSpeeds.
     */
    public EthernetInterfaceData setSupportedInterfaceSpeeds(InterfaceSpeed[] x) {
        this.supportedInterfaceSpeeds = x;
        return this;
    }

    public boolean isAutoconfigSupport() {
        return autoconfigSupport;
    }

    public EthernetInterfaceData setAutoconfigSupport(boolean x) {
        this.autoconfigSupport = x;
        return this;
    }

    public boolean isCopperCableDiagnosticsSupport() {
        return copperCableDiagnosticsSupport;
    }

    public EthernetInterfaceData setCopperCableDiagnosticsSupport(boolean x) {
        this.copperCableDiagnosticsSupport = x;
        return this;
    }

    public InterfaceSpeed getOperationalInterfaceSpeed() {
        return operationalInterfaceSpeed;
    }

    public EthernetInterfaceData setOperationalInterfaceSpeed(InterfaceSpeed x) {
        this.operationalInterfaceSpeed = x;
        return this;
    }
}
