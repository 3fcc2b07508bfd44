/*
 * Describes one Fibre Channel interface as a flat, serializable value object. It covers addressing
 * (channel, loop ID, hard address, node, port and port ID names), topology and link health, speed
 * in two forms, DDS state codes, trunking and protection flags, maximum rates, and arrays of
 * channel ports and FC-4 types. Each exposed field has a getter and a setter that stores the
 * argument as is and returns this, so instances are built by chaining. No method validates fields
 * or relates them to each other, so values describing the same thing, such as speed and
 * currentInterfaceSpeed, agree only when callers set both. The two reserved strings are left out
 * of the XML binding and have no accessors.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(516)
public class FibreInterface implements Serializable {

    /**
     * Uses the same channel and loopID pair as FibreDriveAddress. Both start at 0, so a fresh
     * object reads as channel 0, loop 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int loopID;

    /**
     * speed and maxSpeed are raw ints held next to the InterfaceSpeed enums below. Setting one
     * form never updates the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int speed;

    /**
     * hardAddress is an int kept apart from loopID, and neither is derived from the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int hardAddress;

    /**
     * nodeName, portName and portId are free-form strings with no format check, and each is null
     * until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String nodeName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String portName;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String portId;

    /**
     * Starts at FibreTopologyType.__UNDEFINED, not null. So getTopology() on a fresh object
     * returns a constant whose value lies outside the 0 to 4 range of the real topologies.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FibreTopologyType topology = FibreTopologyType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String part;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int revision;

    /**
     * The miswire and degraded flags are independent booleans. chanMiswire, esmMiswire,
     * trunkMiswire and isDegraded can all be true at once, and nothing here sets one from another.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean chanMiswire;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean esmMiswire;

    /**
     * linkStatus and speedControl take the same __UNDEFINED default as the other enum fields.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private LinkStatus linkStatus = LinkStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isDegraded;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SpeedControl speedControl = SpeedControl.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxSpeed;

    /**
     * speedNegError is stored next to speed but is not derived from it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean speedNegError;

    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    /**
     * The three DDS values are bare int codes with no enum or range check, and each defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ddsChannelState;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ddsStateReason;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ddsStateWho;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isLocal;

    /**
     * Starts null rather than empty. setChannelPorts keeps the caller's array itself and
     * getChannelPorts returns that same array, so writing an element through either reference
     * changes this object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ChannelPorts[] channelPorts;

    /**
     * Both InterfaceSpeed fields start at __UNDEFINED. Current and maximum are never compared, so
     * current can be set above maximum without error.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed currentInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterfaceSpeed maximumInterfaceSpeed = InterfaceSpeed.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * Starts null, unlike the enum fields, so callers reading getPhysicalLocation() must handle
     * null until it is set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Location physicalLocation;

    /**
     * isTrunkCapable and trunkMiswire are separate flags, so a miswire can be recorded on an
     * interface marked not trunk capable.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isTrunkCapable;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean trunkMiswire;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean protectionInformationCapable;

    /**
     * The rates are longs while the speed fields are ints, so a rate such as 3,200,000,000 fits
     * here but would not fit in speed.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long oneWayMaxRate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long bidirectionalMaxRate;

    /**
     * Null until set, and shared by reference like channelPorts. An empty array and null are each
     * stored as given, so readers can see which one was set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] fc4Types;

    public int getChannel() {
        return channel;
    }

    public FibreInterface setChannel(int x) {
        this.channel = x;
        return this;
    }

    public int getLoopID() {
        return loopID;
    }

    public FibreInterface setLoopID(int x) {
        this.loopID = x;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public FibreInterface setSpeed(int x) {
        this.speed = x;
        return this;
    }

    public int getHardAddress() {
        return hardAddress;
    }

    public FibreInterface setHardAddress(int x) {
        this.hardAddress = x;
        return this;
    }

    public String getNodeName() {
        return nodeName;
    }

    public FibreInterface setNodeName(String x) {
        this.nodeName = x;
        return this;
    }

    public String getPortName() {
        return portName;
    }

    public FibreInterface setPortName(String x) {
        this.portName = x;
        return this;
    }

    public String getPortId() {
        return portId;
    }

    public FibreInterface setPortId(String x) {
        this.portId = x;
        return this;
    }

    public FibreTopologyType getTopology() {
        return topology;
    }

    /**
     * Accepts null, which replaces the __UNDEFINED default with null.
     */
    public FibreInterface setTopology(FibreTopologyType x) {
        this.topology = x;
        return this;
    }

    public String getPart() {
        return part;
    }

    public FibreInterface setPart(String x) {
        this.part = x;
        return this;
    }

    public int getRevision() {
        return revision;
    }

    public FibreInterface setRevision(int x) {
        this.revision = x;
        return this;
    }

    public boolean isChanMiswire() {
        return chanMiswire;
    }

    public FibreInterface setChanMiswire(boolean x) {
        this.chanMiswire = x;
        return this;
    }

    public boolean isEsmMiswire() {
        return esmMiswire;
    }

    public FibreInterface setEsmMiswire(boolean x) {
        this.esmMiswire = x;
        return this;
    }

    public LinkStatus getLinkStatus() {
        return linkStatus;
    }

    public FibreInterface setLinkStatus(LinkStatus x) {
        this.linkStatus = x;
        return this;
    }

    /**
     * isIsDegraded, isIsLocal and isIsTrunkCapable add the getter prefix to fields already named
     * isX.
     */
    public boolean isIsDegraded() {
        return isDegraded;
    }

    public FibreInterface setIsDegraded(boolean x) {
        this.isDegraded = x;
        return this;
    }

    public SpeedControl getSpeedControl() {
        return speedControl;
    }

    public FibreInterface setSpeedControl(SpeedControl x) {
        this.speedControl = x;
        return this;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public FibreInterface setMaxSpeed(int x) {
        this.maxSpeed = x;
        return this;
    }

    public boolean isSpeedNegError() {
        return speedNegError;
    }

    public FibreInterface setSpeedNegError(boolean x) {
        this.speedNegError = x;
        return this;
    }

    public int getDdsChannelState() {
        return ddsChannelState;
    }

    public FibreInterface setDdsChannelState(int x) {
        this.ddsChannelState = x;
        return this;
    }

    public int getDdsStateReason() {
        return ddsStateReason;
    }

    public FibreInterface setDdsStateReason(int x) {
        this.ddsStateReason = x;
        return this;
    }

    public int getDdsStateWho() {
        return ddsStateWho;
    }

    public FibreInterface setDdsStateWho(int x) {
        this.ddsStateWho = x;
        return this;
    }

    public boolean isIsLocal() {
        return isLocal;
    }

    public FibreInterface setIsLocal(boolean x) {
        this.isLocal = x;
        return this;
    }

    public ChannelPorts[] getChannelPorts() {
        return channelPorts;
    }

    /**
     * Stores the array reference without copying it, and a null argument clears the field.
     */
    public FibreInterface setChannelPorts(ChannelPorts[] x) {
        this.channelPorts = x;
        return this;
    }

    public InterfaceSpeed getCurrentInterfaceSpeed() {
        return currentInterfaceSpeed;
    }

    public FibreInterface setCurrentInterfaceSpeed(InterfaceSpeed x) {
        this.currentInterfaceSpeed = x;
        return this;
    }

    public InterfaceSpeed getMaximumInterfaceSpeed() {
        return maximumInterfaceSpeed;
    }

    public FibreInterface setMaximumInterfaceSpeed(InterfaceSpeed x) {
        this.maximumInterfaceSpeed = x;
        return this;
    }

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public FibreInterface setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public Location getPhysicalLocation() {
        return physicalLocation;
    }

    public FibreInterface setPhysicalLocation(Location x) {
        this.physicalLocation = x;
        return this;
    }

    public boolean isIsTrunkCapable() {
        return isTrunkCapable;
    }

    public FibreInterface setIsTrunkCapable(boolean x) {
        this.isTrunkCapable = x;
        return this;
    }

    public boolean isTrunkMiswire() {
        return trunkMiswire;
    }

    public FibreInterface setTrunkMiswire(boolean x) {
        this.trunkMiswire = x;
        return this;
    }

    public boolean isProtectionInformationCapable() {
        return protectionInformationCapable;
    }

    public FibreInterface setProtectionInformationCapable(boolean x) {
        this.protectionInformationCapable = x;
        return this;
    }

    public long getOneWayMaxRate() {
        return oneWayMaxRate;
    }

    public FibreInterface setOneWayMaxRate(long x) {
        this.oneWayMaxRate = x;
        return this;
    }

    public long getBidirectionalMaxRate() {
        return bidirectionalMaxRate;
    }

    public FibreInterface setBidirectionalMaxRate(long x) {
        this.bidirectionalMaxRate = x;
        return this;
    }

    public int[] getFc4Types() {
        return fc4Types;
    }

    public FibreInterface setFc4Types(int[] x) {
        this.fc4Types = x;
        return this;
    }
}
