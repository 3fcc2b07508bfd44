/*
 * Describes one InfiniBand interface: identifiers, link and port states, speed and link width
 * (each with a current value and a supported list), virtual lane counts, location, capability
 * flags and maximum rates. It is a plain bean. Each field has a getter and a fluent setter that
 * assigns the value and returns this, with no checks and no derived values. Enum fields start at
 * their __UNDEFINED constants, primitives at 0 or false, and strings, arrays and the location at
 * null.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(672)
public class IbInterface implements Serializable {

    /**
     * A reference held as a string, not as an object. It has the same name and type as the
     * interfaceRef in IbInterfaceStatistics, but nothing here looks it up or resolves it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * A plain int stored as given. channelPortRef below is a separate string, and no setter keeps
     * the two consistent.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String channelPortRef;

    /**
     * Stored as an int with no range check. The setter accepts zero and negative values unchanged.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int localIdentifier;

    /**
     * Kept as a string, with no parsing or format check.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String globalIdentifier;

    /**
     * linkState, portState and physPortState are three separate enums, each set on its own. None
     * of them is derived from or updated by another.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbLinkState linkState = IbLinkState.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbPortState portState = IbPortState.__UNDEFINED;

    /**
     * An int stored as given. It is not checked against the speed or link width fields.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maximumTransmissionUnit;

    /**
     * Nothing checks that currentSpeed appears in supportedSpeed; the two are set independently.
     * The same holds for currentLinkWidth and supportedLinkWidth.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed currentSpeed = InterfaceSpeed.__UNDEFINED;

    /**
     * The array is stored and returned by reference, not copied. Editing the returned array
     * changes this object, and supportedLinkWidth behaves the same way.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed[] supportedSpeed;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbLinkWidth currentLinkWidth = IbLinkWidth.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbLinkWidth[] supportedLinkWidth;

    /**
     * No setter compares this count with maximumDataVirtualLanes. Both start at 0 and each takes
     * whatever int is passed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int currentDataVirtualLanes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maximumDataVirtualLanes;

    /**
     * A Location reference, null until set, returned as the same object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * The capability flags are independent booleans that default to false. None is inferred from
     * interface type, state or rates.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isSRPSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isISERSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbPhysPortState physPortState = IbPhysPortState.__UNDEFINED;

    /**
     * oneWayMaxRate and bidirectionalMaxRate are two independent longs; neither is computed from
     * the other. For example, setting the one-way rate to 100 on a new object leaves the
     * bidirectional rate at 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long oneWayMaxRate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bidirectionalMaxRate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isNVMeSupported;

    /**
     * The methods below come in getter and setter pairs in field order. Each getter returns the
     * field directly.
     */
    public String getInterfaceRef() {
        return interfaceRef;
    }

    public IbInterface setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public IbInterface setChannel(int x) {
        this.channel = x;
        return this;
    }

    public String getChannelPortRef() {
        return channelPortRef;
    }

    public IbInterface setChannelPortRef(String x) {
        this.channelPortRef = x;
        return this;
    }

    public int getLocalIdentifier() {
        return localIdentifier;
    }

    public IbInterface setLocalIdentifier(int x) {
        this.localIdentifier = x;
        return this;
    }

    public String getGlobalIdentifier() {
        return globalIdentifier;
    }

    public IbInterface setGlobalIdentifier(String x) {
        this.globalIdentifier = x;
        return this;
    }

    public IbLinkState getLinkState() {
        return linkState;
    }

    public IbInterface setLinkState(IbLinkState x) {
        this.linkState = x;
        return this;
    }

    public IbPortState getPortState() {
        return portState;
    }

    public IbInterface setPortState(IbPortState x) {
        this.portState = x;
        return this;
    }

    public int getMaximumTransmissionUnit() {
        return maximumTransmissionUnit;
    }

    public IbInterface setMaximumTransmissionUnit(int x) {
        this.maximumTransmissionUnit = x;
        return this;
    }

    public InterfaceSpeed getCurrentSpeed() {
        return currentSpeed;
    }

    public IbInterface setCurrentSpeed(InterfaceSpeed x) {
        this.currentSpeed = x;
        return this;
    }

    public InterfaceSpeed[] getSupportedSpeed() {
        return supportedSpeed;
    }

    public IbInterface setSupportedSpeed(InterfaceSpeed[] x) {
        this.supportedSpeed = x;
        return this;
    }

    public IbLinkWidth getCurrentLinkWidth() {
        return currentLinkWidth;
    }

    public IbInterface setCurrentLinkWidth(IbLinkWidth x) {
        this.currentLinkWidth = x;
        return this;
    }

    public IbLinkWidth[] getSupportedLinkWidth() {
        return supportedLinkWidth;
    }

    public IbInterface setSupportedLinkWidth(IbLinkWidth[] x) {
        this.supportedLinkWidth = x;
        return this;
    }

    public int getCurrentDataVirtualLanes() {
        return currentDataVirtualLanes;
    }

    public IbInterface setCurrentDataVirtualLanes(int x) {
        this.currentDataVirtualLanes = x;
        return this;
    }

    public int getMaximumDataVirtualLanes() {
        return maximumDataVirtualLanes;
    }

    public IbInterface setMaximumDataVirtualLanes(int x) {
        this.maximumDataVirtualLanes = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public IbInterface setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public IbInterface setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public boolean isIsSRPSupported() {
        return isSRPSupported;
    }

    public IbInterface setIsSRPSupported(boolean x) {
        this.isSRPSupported = x;
        return this;
    }

    public boolean isIsISERSupported() {
        return isISERSupported;
    }

    public IbInterface setIsISERSupported(boolean x) {
        this.isISERSupported = x;
        return this;
    }

    public IbPhysPortState getPhysPortState() {
        return physPortState;
    }

    public IbInterface setPhysPortState(IbPhysPortState x) {
        this.physPortState = x;
        return this;
    }

    public long getOneWayMaxRate() {
        return oneWayMaxRate;
    }

    public IbInterface setOneWayMaxRate(long x) {
        this.oneWayMaxRate = x;
        return this;
    }

    public long getBidirectionalMaxRate() {
        return bidirectionalMaxRate;
    }

    public IbInterface setBidirectionalMaxRate(long x) {
        this.bidirectionalMaxRate = x;
        return this;
    }

    public boolean isIsNVMeSupported() {
        return isNVMeSupported;
    }

    public IbInterface setIsNVMeSupported(boolean x) {
        this.isNVMeSupported = x;
        return this;
    }
}
