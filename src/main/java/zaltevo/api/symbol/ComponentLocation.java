/*
 * Locates the component an event refers to. eventComponentType picks the kind, and the property
 * notes tie every other field to one kind, so only the field for the current kind is meant to hold
 * data. The class does not enforce that pairing: setEventComponentType changes only the kind, and
 * each field setter stores its value whatever the kind is. Readers call getEventComponentType
 * first and then the matching getter. Every setter returns this, so a location is built as new
 * ComponentLocation().setEventComponentType(k).setDriveLoc(slot).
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
@TypeTableIndex(239)
public class ComponentLocation implements Serializable {

    /**
     * Defaults to __UNDEFINED, so a fresh location names no kind, and none of the optional fields
     * applies until setEventComponentType is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EventComponentType eventComponentType = EventComponentType.__UNDEFINED;

    /**
     * Null unless set. TraySlot is shared by ten fields here (drive, controller, chip,
     * interconnect, support, alarm, SFP port, drawer, fan CRU and power supply CRU), so the field,
     * not its type, shows which kind a slot belongs to.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_DRIVE.", required = false)
    @XmlElement(required = false)
    private TraySlot driveLoc;

    /**
     * A primitive int, so for any other kind it reads 0 instead of being absent, and an XML writer
     * sees 0 rather than a missing element. A 0 here cannot be told apart from an unset value
     * without checking the kind.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_POWER_SPLY.", required = false)
    @XmlElement(required = false)
    private int powerSupplyTray;

    /**
     * Like the other int fields, a value set here survives a later change of kind;
     * setEventComponentType alone leaves fanTray as it was.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_FAN.", required = false)
    @XmlElement(required = false)
    private int fanTray;

    /**
     * The only field for the minihub kind, and it holds a structured MinihubLocation rather than a
     * tray number.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_MINIHUB.", required = false)
    @XmlElement(required = false)
    private MinihubLocation minihubLoc;

    /**
     * The temperature sensor kind is located by tray number only; the field reads 0 until set.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_TEMP_SENSOR.", required = false)
    @XmlElement(required = false)
    private int tempSensorTray;

    /**
     * Channel and channel port are separate kinds: this structured field serves the channel kind,
     * while the plain int channelPort serves the port kind.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CHANNEL.", required = false)
    @XmlElement(required = false)
    private ChannelLocation channelLoc;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_ESM.", required = false)
    @XmlElement(required = false)
    private int esmTray;

    /**
     * Controller location reuses TraySlot, like the drive location; which of the two applies
     * depends only on eventComponentType.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CONTROLLER.", required = false)
    @XmlElement(required = false)
    private TraySlot controllerLoc;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_BATTERY.", required = false)
    @XmlElement(required = false)
    private int batteryTray;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_ENCLOSURE.", required = false)
    @XmlElement(required = false)
    private int enclosureTray;

    /**
     * The chip kind also uses a TraySlot, held in a field of its own so it never overwrites the
     * drive or controller slot.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CHIP.", required = false)
    @XmlElement(required = false)
    private TraySlot chipLoc;

    /**
     * Volumes are named by a string label, while volume groups use the int groupNumber and disk
     * pools the int diskPool.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_VOLUME.", required = false)
    @XmlElement(required = false)
    private String label;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_VOLUME_GRP.", required = false)
    @XmlElement(required = false)
    private int groupNumber;

    /**
     * Port CRUs are located by tray alone, whereas the interconnect and support CRU kinds below
     * carry a full TraySlot.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_PORT_CRU.", required = false)
    @XmlElement(required = false)
    private int portCruTray;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_INTERCONNECT_CRU.", required = false)
    @XmlElement(required = false)
    private TraySlot interconnectCruLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_SUPPORT_CRU.", required = false)
    @XmlElement(required = false)
    private TraySlot supportCruLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_ALARM.", required = false)
    @XmlElement(required = false)
    private TraySlot alarmLocation;

    /**
     * An int, so it reads 0 when unset, just as the tray fields do.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CHANNEL_PORT.", required = false)
    @XmlElement(required = false)
    private int channelPort;

    /**
     * The SFP port kind uses a plain TraySlot. The controller SFP kind uses the separate
     * ControllerSfpLocation held in ctlrSfpLocation, so the kind decides which getter to call.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_SFP_PORT.", required = false)
    @XmlElement(required = false)
    private TraySlot sfpLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CTLR_SFP.", required = false)
    @XmlElement(required = false)
    private ControllerSfpLocation ctlrSfpLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CTLR_SOC.", required = false)
    @XmlElement(required = false)
    private SocLocation socLocation;

    /**
     * Shares the InitiatorLocation type with nvmeInitiatorLocation; the two are kept in separate
     * fields and told apart only by the kind.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_INITIATOR.", required = false)
    @XmlElement(required = false)
    private InitiatorLocation initiatorLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_TARGET.", required = false)
    @XmlElement(required = false)
    private TargetLocation targetLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_ISNS_SERVER.", required = false)
    @XmlElement(required = false)
    private IsnsServerLocation isnsServerLocation;

    /**
     * Host IO card, cache backup device and cache memory DIMM kinds each have their own structured
     * location type, stored by reference.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_HOST_IO_CARD.", required = false)
    @XmlElement(required = false)
    private HostIoCardLocation hostIoCardLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CACHE_BACKUP_DEVICE.", required = false)
    @XmlElement(required = false)
    private CacheBackupDeviceLocation cacheBackupDeviceLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CACHE_MEM_DIMM.", required = false)
    @XmlElement(required = false)
    private CacheMemoryDimmLocation cacheMemoryDimmLocation;

    /**
     * Hosts are given as a string, while host ports below use the structured HostPortLocation.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_HOST.", required = false)
    @XmlElement(required = false)
    private String hostLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_HOST_PORT.", required = false)
    @XmlElement(required = false)
    private HostPortLocation hostPortLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_DRAWER.", required = false)
    @XmlElement(required = false)
    private TraySlot drawerLocation;

    /**
     * Used for the relative kind, whose location is a ComponentRelativeLocation rather than a tray
     * or slot.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_RELATIVE.", required = false)
    @XmlElement(required = false)
    private ComponentRelativeLocation componentRelativeLocation;

    /**
     * A string reference held as given; like every String field here it stays null unless set.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_SCHEDULE.", required = false)
    @XmlElement(required = false)
    private String schedule;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_ASYNC_MIRROR_GROUP.", required = false)
    @XmlElement(required = false)
    private String asyncMirrorGroup;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_DISK_POOL.", required = false)
    @XmlElement(required = false)
    private int diskPool;

    /**
     * Point-in-time, consistency group, consistency group point-in-time and view kinds each keep
     * their label in a separate string field, so setting one leaves the others untouched.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_PIT.", required = false)
    @XmlElement(required = false)
    private String pitLabel;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_PIT_CONSISTENCY_GROUP.", required = false)
    @XmlElement(required = false)
    private String cgLabel;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CGPIT.", required = false)
    @XmlElement(required = false)
    private String cgPitLabel;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_CGVIEW.", required = false)
    @XmlElement(required = false)
    private String cgViewLabel;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_FLASH_CACHE.", required = false)
    @XmlElement(required = false)
    private String flashCacheLabel;

    /**
     * Stored without any check on content or length; an empty string is kept as given and is
     * distinct from null.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_SNMP_COMMUNITY.", required = false)
    @XmlElement(required = false)
    private String communityNameString;

    /**
     * Kept as a plain string, and no address parsing or format check happens here.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_SNMP_TRAP_DESTINATION.", required = false)
    @XmlElement(required = false)
    private String destinationIpAddress;

    /**
     * Fibre channel targets use their own FibreChannelTargetLocation, apart from the
     * targetLocation field used by the target kind.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_FC_TARGET.", required = false)
    @XmlElement(required = false)
    private FibreChannelTargetLocation fcTargetLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_FAN_ONLY_CRU.", required = false)
    @XmlElement(required = false)
    private TraySlot fanCruLocation;

    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_PSU_CRU.", required = false)
    @XmlElement(required = false)
    private TraySlot powerSupplyCruLocation;

    /**
     * Per its note, this one field serves two kinds, the NVMe initiator kind and
     * EVENT_COMP_TYPE_MAX.
     */
    @ApiModelProperty(value = "This field is present only if the eventComponentType value is equal to EVENT_COMP_TYPE_NVME_INITIATOR or EVENT_COMP_TYPE_MAX.", required = false)
    @XmlElement(required = false)
    private InitiatorLocation nvmeInitiatorLocation;

    /**
     * Readers branch on this value before choosing a getter, since the getters of non-matching
     * fields still return null or 0 without complaint.
     */
    public EventComponentType getEventComponentType() {
        return eventComponentType;
    }

    /**
     * Changes only the kind. To reuse a location for a new kind, the old kind's field also has to
     * be set back to null, or to 0 for an int field, or it stays in the output.
     */
    public ComponentLocation setEventComponentType(EventComponentType x) {
        this.eventComponentType = x;
        return this;
    }

    public TraySlot getDriveLoc() {
        return driveLoc;
    }

    /**
     * Keeps the caller's TraySlot object, so later changes to that object show up through
     * getDriveLoc.
     */
    public ComponentLocation setDriveLoc(TraySlot x) {
        this.driveLoc = x;
        return this;
    }

    public int getPowerSupplyTray() {
        return powerSupplyTray;
    }

    /**
     * Any int is accepted, including negative values; no range check is made.
     */
    public ComponentLocation setPowerSupplyTray(int x) {
        this.powerSupplyTray = x;
        return this;
    }

    public int getFanTray() {
        return fanTray;
    }

    public ComponentLocation setFanTray(int x) {
        this.fanTray = x;
        return this;
    }

    public MinihubLocation getMinihubLoc() {
        return minihubLoc;
    }

    public ComponentLocation setMinihubLoc(MinihubLocation x) {
        this.minihubLoc = x;
        return this;
    }

    public int getTempSensorTray() {
        return tempSensorTray;
    }

    public ComponentLocation setTempSensorTray(int x) {
        this.tempSensorTray = x;
        return this;
    }

    public ChannelLocation getChannelLoc() {
        return channelLoc;
    }

    public ComponentLocation setChannelLoc(ChannelLocation x) {
        this.channelLoc = x;
        return this;
    }

    public int getEsmTray() {
        return esmTray;
    }

    public ComponentLocation setEsmTray(int x) {
        this.esmTray = x;
        return this;
    }

    public TraySlot getControllerLoc() {
        return controllerLoc;
    }

    public ComponentLocation setControllerLoc(TraySlot x) {
        this.controllerLoc = x;
        return this;
    }

    public int getBatteryTray() {
        return batteryTray;
    }

    public ComponentLocation setBatteryTray(int x) {
        this.batteryTray = x;
        return this;
    }

    public int getEnclosureTray() {
        return enclosureTray;
    }

    public ComponentLocation setEnclosureTray(int x) {
        this.enclosureTray = x;
        return this;
    }

    public TraySlot getChipLoc() {
        return chipLoc;
    }

    public ComponentLocation setChipLoc(TraySlot x) {
        this.chipLoc = x;
        return this;
    }

    /**
     * Returns null both when the kind is not volume and when the volume label was never set.
     */
    public String getLabel() {
        return label;
    }

    public ComponentLocation setLabel(String x) {
        this.label = x;
        return this;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public ComponentLocation setGroupNumber(int x) {
        this.groupNumber = x;
        return this;
    }

    public int getPortCruTray() {
        return portCruTray;
    }

    public ComponentLocation setPortCruTray(int x) {
        this.portCruTray = x;
        return this;
    }

    public TraySlot getInterconnectCruLocation() {
        return interconnectCruLocation;
    }

    public ComponentLocation setInterconnectCruLocation(TraySlot x) {
        this.interconnectCruLocation = x;
        return this;
    }

    public TraySlot getSupportCruLocation() {
        return supportCruLocation;
    }

    public ComponentLocation setSupportCruLocation(TraySlot x) {
        this.supportCruLocation = x;
        return this;
    }

    public TraySlot getAlarmLocation() {
        return alarmLocation;
    }

    public ComponentLocation setAlarmLocation(TraySlot x) {
        this.alarmLocation = x;
        return this;
    }

    /**
     * Returns 0 both for port 0 and for a location whose kind is not channel port, so callers
     * check the kind first.
     */
    public int getChannelPort() {
        return channelPort;
    }

    public ComponentLocation setChannelPort(int x) {
        this.channelPort = x;
        return this;
    }

    public TraySlot getSfpLocation() {
        return sfpLocation;
    }

    public ComponentLocation setSfpLocation(TraySlot x) {
        this.sfpLocation = x;
        return this;
    }

    public ControllerSfpLocation getCtlrSfpLocation() {
        return ctlrSfpLocation;
    }

    public ComponentLocation setCtlrSfpLocation(ControllerSfpLocation x) {
        this.ctlrSfpLocation = x;
        return this;
    }

    public SocLocation getSocLocation() {
        return socLocation;
    }

    public ComponentLocation setSocLocation(SocLocation x) {
        this.socLocation = x;
        return this;
    }

    public InitiatorLocation getInitiatorLocation() {
        return initiatorLocation;
    }

    public ComponentLocation setInitiatorLocation(InitiatorLocation x) {
        this.initiatorLocation = x;
        return this;
    }

    public TargetLocation getTargetLocation() {
        return targetLocation;
    }

    public ComponentLocation setTargetLocation(TargetLocation x) {
        this.targetLocation = x;
        return this;
    }

    public IsnsServerLocation getIsnsServerLocation() {
        return isnsServerLocation;
    }

    public ComponentLocation setIsnsServerLocation(IsnsServerLocation x) {
        this.isnsServerLocation = x;
        return this;
    }

    public HostIoCardLocation getHostIoCardLocation() {
        return hostIoCardLocation;
    }

    public ComponentLocation setHostIoCardLocation(HostIoCardLocation x) {
        this.hostIoCardLocation = x;
        return this;
    }

    public CacheBackupDeviceLocation getCacheBackupDeviceLocation() {
        return cacheBackupDeviceLocation;
    }

    public ComponentLocation setCacheBackupDeviceLocation(CacheBackupDeviceLocation x) {
        this.cacheBackupDeviceLocation = x;
        return this;
    }

    public CacheMemoryDimmLocation getCacheMemoryDimmLocation() {
        return cacheMemoryDimmLocation;
    }

    public ComponentLocation setCacheMemoryDimmLocation(CacheMemoryDimmLocation x) {
        this.cacheMemoryDimmLocation = x;
        return this;
    }

    public String getHostLocation() {
        return hostLocation;
    }

    public ComponentLocation setHostLocation(String x) {
        this.hostLocation = x;
        return this;
    }

    /**
     * Returns the stored HostPortLocation itself, so changes to it through the result alter this
     * location.
     */
    public HostPortLocation getHostPortLocation() {
        return hostPortLocation;
    }

    public ComponentLocation setHostPortLocation(HostPortLocation x) {
        this.hostPortLocation = x;
        return this;
    }

    public TraySlot getDrawerLocation() {
        return drawerLocation;
    }

    public ComponentLocation setDrawerLocation(TraySlot x) {
        this.drawerLocation = x;
        return this;
    }

    public ComponentRelativeLocation getComponentRelativeLocation() {
        return componentRelativeLocation;
    }

    public ComponentLocation setComponentRelativeLocation(ComponentRelativeLocation x) {
        this.componentRelativeLocation = x;
        return this;
    }

    public String getSchedule() {
        return schedule;
    }

    public ComponentLocation setSchedule(String x) {
        this.schedule = x;
        return this;
    }

    public String getAsyncMirrorGroup() {
        return asyncMirrorGroup;
    }

    public ComponentLocation setAsyncMirrorGroup(String x) {
        this.asyncMirrorGroup = x;
        return this;
    }

    /**
     * Read only when the kind is disk pool; for other kinds it is 0 or a value left over from an
     * earlier kind.
     */
    public int getDiskPool() {
        return diskPool;
    }

    public ComponentLocation setDiskPool(int x) {
        this.diskPool = x;
        return this;
    }

    public String getPitLabel() {
        return pitLabel;
    }

    public ComponentLocation setPitLabel(String x) {
        this.pitLabel = x;
        return this;
    }

    public String getCgLabel() {
        return cgLabel;
    }

    public ComponentLocation setCgLabel(String x) {
        this.cgLabel = x;
        return this;
    }

    public String getCgPitLabel() {
        return cgPitLabel;
    }

    public ComponentLocation setCgPitLabel(String x) {
        this.cgPitLabel = x;
        return this;
    }

    public String getCgViewLabel() {
        return cgViewLabel;
    }

    public ComponentLocation setCgViewLabel(String x) {
        this.cgViewLabel = x;
        return this;
    }

    public String getFlashCacheLabel() {
        return flashCacheLabel;
    }

    public ComponentLocation setFlashCacheLabel(String x) {
        this.flashCacheLabel = x;
        return this;
    }

    public String getCommunityNameString() {
        return communityNameString;
    }

    public ComponentLocation setCommunityNameString(String x) {
        this.communityNameString = x;
        return this;
    }

    public String getDestinationIpAddress() {
        return destinationIpAddress;
    }

    public ComponentLocation setDestinationIpAddress(String x) {
        this.destinationIpAddress = x;
        return this;
    }

    public FibreChannelTargetLocation getFcTargetLocation() {
        return fcTargetLocation;
    }

    public ComponentLocation setFcTargetLocation(FibreChannelTargetLocation x) {
        this.fcTargetLocation = x;
        return this;
    }

    public TraySlot getFanCruLocation() {
        return fanCruLocation;
    }

    public ComponentLocation setFanCruLocation(TraySlot x) {
        this.fanCruLocation = x;
        return this;
    }

    public TraySlot getPowerSupplyCruLocation() {
        return powerSupplyCruLocation;
    }

    public ComponentLocation setPowerSupplyCruLocation(TraySlot x) {
        this.powerSupplyCruLocation = x;
        return this;
    }

    /**
     * Same type as getInitiatorLocation but a separate field, so setting one never fills the
     * other.
     */
    public InitiatorLocation getNvmeInitiatorLocation() {
        return nvmeInitiatorLocation;
    }

    /**
     * Last of the chaining setters; like the rest, it accepts null and stores the reference
     * without copying it.
     */
    public ComponentLocation setNvmeInitiatorLocation(InitiatorLocation x) {
        this.nvmeInitiatorLocation = x;
        return this;
    }
}
