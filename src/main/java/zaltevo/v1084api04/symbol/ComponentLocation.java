/*
 * Holds one location record whose meaning is chosen by a discriminant, eventComponentType, and
 * converts it to and from an XDR stream as a tagged union. Each of the 39 other fields is tied to
 * exactly one discriminant value. xdrEncode writes the discriminant and then only that field, and
 * xdrDecode reads the discriminant and then fills only that field, leaving the rest as they were.
 * Both methods frame the body with a length word, which lets the decoder jump past bytes it did
 * not read. Getters and setters hand out and store references, so callers set the discriminant and
 * its matching field before encoding.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Component location data for specific components
 */
public class ComponentLocation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /** Default constructor */
    public ComponentLocation(
    ) {
    }
    
    /** Copy constructor */
    public ComponentLocation(ComponentLocation that) {
        // Copies references, not objects. Afterwards both instances share the same nested location
        // and label objects, so a change made through one instance's getter shows in the other,
        // and a later xdrDecode on either one writes into those shared objects. The int fields are
        // copied by value. Passing null throws NullPointerException at the first field read.
        this.eventComponentType = that.eventComponentType;
        this.alarmLocation = that.alarmLocation;
        this.batteryTray = that.batteryTray;
        this.cacheBackupDeviceLocation = that.cacheBackupDeviceLocation;
        this.cacheMemoryDimmLocation = that.cacheMemoryDimmLocation;
        this.channelLoc = that.channelLoc;
        this.channelPort = that.channelPort;
        this.chipLoc = that.chipLoc;
        this.controllerLoc = that.controllerLoc;
        this.ctlrSfpLocation = that.ctlrSfpLocation;
        this.socLocation = that.socLocation;
        this.driveLoc = that.driveLoc;
        this.enclosureTray = that.enclosureTray;
        this.esmTray = that.esmTray;
        this.fanTray = that.fanTray;
        this.hostIoCardLocation = that.hostIoCardLocation;
        this.initiatorLocation = that.initiatorLocation;
        this.interconnectCruLocation = that.interconnectCruLocation;
        this.isnsServerLocation = that.isnsServerLocation;
        this.minihubLoc = that.minihubLoc;
        this.portCruTray = that.portCruTray;
        this.powerSupplyTray = that.powerSupplyTray;
        this.sfpLocation = that.sfpLocation;
        this.supportCruLocation = that.supportCruLocation;
        this.targetLocation = that.targetLocation;
        this.tempSensorTray = that.tempSensorTray;
        this.label = that.label;
        this.groupNumber = that.groupNumber;
        this.hostLocation = that.hostLocation;
        this.hostPortLocation = that.hostPortLocation;
        this.drawerLocation = that.drawerLocation;
        this.componentRelativeLocation = that.componentRelativeLocation;
        this.schedule = that.schedule;
        this.diskPool = that.diskPool;
        this.asyncMirrorGroup = that.asyncMirrorGroup;
        this.pitLabel = that.pitLabel;
        this.cgLabel = that.cgLabel;
        this.cgPitLabel = that.cgPitLabel;
        this.cgViewLabel = that.cgViewLabel;
        this.flashCacheLabel = that.flashCacheLabel;
    }

    /**
     * The union discriminant: its getValue result picks the one field that xdrEncode writes and
     * xdrDecode reads. It starts as its own default instance, so both methods have an object to
     * call unless null is stored through the setter.
     */
    private EventComponentType eventComponentType = new EventComponentType();
    
    /**
     * Get eventComponentType
     */
    public EventComponentType getEventComponentType() {
        // Returns the live object, which xdrDecode also mutates in place. If it is altered through
        // this reference, the next encode follows the altered value without any setter call.
        return eventComponentType;
    }
    
    /**
     * Set eventComponentType
     */
    public void setEventComponentType(EventComponentType eventComponentType) {
        // Replacing the discriminant does not clear or reset any arm field. For example, a value
        // switched from 2 to 3 makes encode write fanTray and ignore whatever powerSupplyTray
        // still holds. Storing null makes xdrEncode and xdrDecode throw NullPointerException at
        // their first use of it.
        this.eventComponentType = eventComponentType;
    }
    
    /**
     * Arm for discriminant 18. It is one of eight TraySlot fields, and each gets its own default
     * instance, so decoding this arm does not touch another slot field unless a setter or the copy
     * constructor made them share an object.
     */
    private TraySlot alarmLocation = new TraySlot();
    
    /**
     * Get alarmLocation
     */
    public TraySlot getAlarmLocation() {
        // Returns the held object itself; decode writes into it in place, so a caller's reference
        // tracks later decodes of this arm.
        return alarmLocation;
    }
    
    /**
     * Set alarmLocation
     */
    public void setAlarmLocation(TraySlot alarmLocation) {
        this.alarmLocation = alarmLocation;
    }
    
    /**
     * Arm for discriminant 9, sent as one plain XDR int. It starts at 0 and is only written or
     * read when that arm is selected.
     */
    private int batteryTray;
    
    /**
     * Get batteryTray
     */
    public int getBatteryTray() {
        return batteryTray;
    }
    
    /**
     * Set batteryTray
     */
    public void setBatteryTray(int batteryTray) {
        this.batteryTray = batteryTray;
    }
    
    /**
     * Arm for discriminant 29; its own xdrEncode and xdrDecode handle its internal layout.
     */
    private CacheBackupDeviceLocation cacheBackupDeviceLocation = new CacheBackupDeviceLocation();
    
    /**
     * Get cacheBackupDeviceLocation
     */
    public CacheBackupDeviceLocation getCacheBackupDeviceLocation() {
        return cacheBackupDeviceLocation;
    }
    
    /**
     * Set cacheBackupDeviceLocation
     */
    public void setCacheBackupDeviceLocation(CacheBackupDeviceLocation cacheBackupDeviceLocation) {
        this.cacheBackupDeviceLocation = cacheBackupDeviceLocation;
    }
    
    /**
     * Arm for discriminant 30, encoded by delegation like the other nested arms.
     */
    private CacheMemoryDimmLocation cacheMemoryDimmLocation = new CacheMemoryDimmLocation();
    
    /**
     * Get cacheMemoryDimmLocation
     */
    public CacheMemoryDimmLocation getCacheMemoryDimmLocation() {
        return cacheMemoryDimmLocation;
    }
    
    /**
     * Set cacheMemoryDimmLocation
     */
    public void setCacheMemoryDimmLocation(CacheMemoryDimmLocation cacheMemoryDimmLocation) {
        this.cacheMemoryDimmLocation = cacheMemoryDimmLocation;
    }
    
    /**
     * Arm for discriminant 6.
     */
    private ChannelLocation channelLoc = new ChannelLocation();
    
    /**
     * Get channelLoc
     */
    public ChannelLocation getChannelLoc() {
        return channelLoc;
    }
    
    /**
     * Set channelLoc
     */
    public void setChannelLoc(ChannelLocation channelLoc) {
        this.channelLoc = channelLoc;
    }
    
    /**
     * Arm for discriminant 19; the highest of the plain int arms below 37.
     */
    private int channelPort;
    
    /**
     * Get channelPort
     */
    public int getChannelPort() {
        return channelPort;
    }
    
    /**
     * Set channelPort
     */
    public void setChannelPort(int channelPort) {
        this.channelPort = channelPort;
    }
    
    /**
     * Arm for discriminant 12. Value 11 has no arm, so this follows 10 in both switches.
     */
    private TraySlot chipLoc = new TraySlot();
    
    /**
     * Get chipLoc
     */
    public TraySlot getChipLoc() {
        return chipLoc;
    }
    
    /**
     * Set chipLoc
     */
    public void setChipLoc(TraySlot chipLoc) {
        this.chipLoc = chipLoc;
    }
    
    /**
     * Arm for discriminant 8, a TraySlot.
     */
    private TraySlot controllerLoc = new TraySlot();
    
    /**
     * Get controllerLoc
     */
    public TraySlot getControllerLoc() {
        return controllerLoc;
    }
    
    /**
     * Set controllerLoc
     */
    public void setControllerLoc(TraySlot controllerLoc) {
        this.controllerLoc = controllerLoc;
    }
    
    /**
     * Arm for discriminant 23, the first value after the unassigned 21 and 22. Its type differs
     * from sfpLocation's, so the two arms carry different wire layouts.
     */
    private ControllerSfpLocation ctlrSfpLocation = new ControllerSfpLocation();
    
    /**
     * Get ctlrSfpLocation
     */
    public ControllerSfpLocation getCtlrSfpLocation() {
        return ctlrSfpLocation;
    }
    
    /**
     * Set ctlrSfpLocation
     */
    public void setCtlrSfpLocation(ControllerSfpLocation ctlrSfpLocation) {
        this.ctlrSfpLocation = ctlrSfpLocation;
    }
    
    /**
     * Arm for discriminant 24.
     */
    private SocLocation socLocation = new SocLocation();
    
    /**
     * Get socLocation
     */
    public SocLocation getSocLocation() {
        return socLocation;
    }
    
    /**
     * Set socLocation
     */
    public void setSocLocation(SocLocation socLocation) {
        this.socLocation = socLocation;
    }
    
    /**
     * Arm for discriminant 1, the lowest value with an arm; 0 falls to default.
     */
    private TraySlot driveLoc = new TraySlot();
    
    /**
     * Get driveLoc
     */
    public TraySlot getDriveLoc() {
        return driveLoc;
    }
    
    /**
     * Set driveLoc
     */
    public void setDriveLoc(TraySlot driveLoc) {
        this.driveLoc = driveLoc;
    }
    
    /**
     * Arm for discriminant 10, a plain int.
     */
    private int enclosureTray;
    
    /**
     * Get enclosureTray
     */
    public int getEnclosureTray() {
        return enclosureTray;
    }
    
    /**
     * Set enclosureTray
     */
    public void setEnclosureTray(int enclosureTray) {
        this.enclosureTray = enclosureTray;
    }
    
    /**
     * Arm for discriminant 7, a plain int.
     */
    private int esmTray;
    
    /**
     * Get esmTray
     */
    public int getEsmTray() {
        return esmTray;
    }
    
    /**
     * Set esmTray
     */
    public void setEsmTray(int esmTray) {
        this.esmTray = esmTray;
    }
    
    /**
     * Arm for discriminant 3, a plain int.
     */
    private int fanTray;
    
    /**
     * Get fanTray
     */
    public int getFanTray() {
        return fanTray;
    }
    
    /**
     * Set fanTray
     */
    public void setFanTray(int fanTray) {
        this.fanTray = fanTray;
    }
    
    /**
     * Arm for discriminant 28.
     */
    private HostIoCardLocation hostIoCardLocation = new HostIoCardLocation();
    
    /**
     * Get hostIoCardLocation
     */
    public HostIoCardLocation getHostIoCardLocation() {
        return hostIoCardLocation;
    }
    
    /**
     * Set hostIoCardLocation
     */
    public void setHostIoCardLocation(HostIoCardLocation hostIoCardLocation) {
        this.hostIoCardLocation = hostIoCardLocation;
    }
    
    /**
     * Arm for discriminant 25.
     */
    private InitiatorLocation initiatorLocation = new InitiatorLocation();
    
    /**
     * Get initiatorLocation
     */
    public InitiatorLocation getInitiatorLocation() {
        return initiatorLocation;
    }
    
    /**
     * Set initiatorLocation
     */
    public void setInitiatorLocation(InitiatorLocation initiatorLocation) {
        this.initiatorLocation = initiatorLocation;
    }
    
    /**
     * Arm for discriminant 16, a TraySlot.
     */
    private TraySlot interconnectCruLocation = new TraySlot();
    
    /**
     * Get interconnectCruLocation
     */
    public TraySlot getInterconnectCruLocation() {
        return interconnectCruLocation;
    }
    
    /**
     * Set interconnectCruLocation
     */
    public void setInterconnectCruLocation(TraySlot interconnectCruLocation) {
        this.interconnectCruLocation = interconnectCruLocation;
    }
    
    /**
     * Arm for discriminant 27.
     */
    private IsnsServerLocation isnsServerLocation = new IsnsServerLocation();
    
    /**
     * Get isnsServerLocation
     */
    public IsnsServerLocation getIsnsServerLocation() {
        return isnsServerLocation;
    }
    
    /**
     * Set isnsServerLocation
     */
    public void setIsnsServerLocation(IsnsServerLocation isnsServerLocation) {
        this.isnsServerLocation = isnsServerLocation;
    }
    
    /**
     * Arm for discriminant 4.
     */
    private MinihubLocation minihubLoc = new MinihubLocation();
    
    /**
     * Get minihubLoc
     */
    public MinihubLocation getMinihubLoc() {
        return minihubLoc;
    }
    
    /**
     * Set minihubLoc
     */
    public void setMinihubLoc(MinihubLocation minihubLoc) {
        this.minihubLoc = minihubLoc;
    }
    
    /**
     * Arm for discriminant 15, a plain int.
     */
    private int portCruTray;
    
    /**
     * Get portCruTray
     */
    public int getPortCruTray() {
        return portCruTray;
    }
    
    /**
     * Set portCruTray
     */
    public void setPortCruTray(int portCruTray) {
        this.portCruTray = portCruTray;
    }
    
    /**
     * Arm for discriminant 2, a plain int.
     */
    private int powerSupplyTray;
    
    /**
     * Get powerSupplyTray
     */
    public int getPowerSupplyTray() {
        return powerSupplyTray;
    }
    
    /**
     * Set powerSupplyTray
     */
    public void setPowerSupplyTray(int powerSupplyTray) {
        this.powerSupplyTray = powerSupplyTray;
    }
    
    /**
     * Arm for discriminant 20, a TraySlot, separate from ctlrSfpLocation at 23.
     */
    private TraySlot sfpLocation = new TraySlot();
    
    /**
     * Get sfpLocation
     */
    public TraySlot getSfpLocation() {
        return sfpLocation;
    }
    
    /**
     * Set sfpLocation
     */
    public void setSfpLocation(TraySlot sfpLocation) {
        this.sfpLocation = sfpLocation;
    }
    
    /**
     * Arm for discriminant 17, a TraySlot.
     */
    private TraySlot supportCruLocation = new TraySlot();
    
    /**
     * Get supportCruLocation
     */
    public TraySlot getSupportCruLocation() {
        return supportCruLocation;
    }
    
    /**
     * Set supportCruLocation
     */
    public void setSupportCruLocation(TraySlot supportCruLocation) {
        this.supportCruLocation = supportCruLocation;
    }
    
    /**
     * Arm for discriminant 26.
     */
    private TargetLocation targetLocation = new TargetLocation();
    
    /**
     * Get targetLocation
     */
    public TargetLocation getTargetLocation() {
        return targetLocation;
    }
    
    /**
     * Set targetLocation
     */
    public void setTargetLocation(TargetLocation targetLocation) {
        this.targetLocation = targetLocation;
    }
    
    /**
     * Arm for discriminant 5, a plain int.
     */
    private int tempSensorTray;
    
    /**
     * Get tempSensorTray
     */
    public int getTempSensorTray() {
        return tempSensorTray;
    }
    
    /**
     * Set tempSensorTray
     */
    public void setTempSensorTray(int tempSensorTray) {
        this.tempSensorTray = tempSensorTray;
    }
    
    /**
     * Arm for discriminant 13. It is the first of nine UserAssignedLabel fields, and each is
     * encoded the same way but under its own discriminant value.
     */
    private UserAssignedLabel label = new UserAssignedLabel();
    
    /**
     * Get label
     */
    public UserAssignedLabel getLabel() {
        // The same object is filled in place by decode when discriminant 13 arrives.
        return label;
    }
    
    /**
     * Set label
     */
    public void setLabel(UserAssignedLabel label) {
        this.label = label;
    }
    
    /**
     * Arm for discriminant 14, a plain int.
     */
    private int groupNumber;
    
    /**
     * Get groupNumber
     */
    public int getGroupNumber() {
        return groupNumber;
    }
    
    /**
     * Set groupNumber
     */
    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }
    
    /**
     * Arm for discriminant 31. Despite the name it is a UserAssignedLabel, so its wire form
     * matches label's.
     */
    private UserAssignedLabel hostLocation = new UserAssignedLabel();
    
    /**
     * Get hostLocation
     */
    public UserAssignedLabel getHostLocation() {
        return hostLocation;
    }
    
    /**
     * Set hostLocation
     */
    public void setHostLocation(UserAssignedLabel hostLocation) {
        this.hostLocation = hostLocation;
    }
    
    /**
     * Arm for discriminant 32.
     */
    private HostPortLocation hostPortLocation = new HostPortLocation();
    
    /**
     * Get hostPortLocation
     */
    public HostPortLocation getHostPortLocation() {
        return hostPortLocation;
    }
    
    /**
     * Set hostPortLocation
     */
    public void setHostPortLocation(HostPortLocation hostPortLocation) {
        this.hostPortLocation = hostPortLocation;
    }
    
    /**
     * Arm for discriminant 33, the last of the TraySlot arms.
     */
    private TraySlot drawerLocation = new TraySlot();
    
    /**
     * Get drawerLocation
     */
    public TraySlot getDrawerLocation() {
        return drawerLocation;
    }
    
    /**
     * Set drawerLocation
     */
    public void setDrawerLocation(TraySlot drawerLocation) {
        this.drawerLocation = drawerLocation;
    }
    
    /**
     * Arm for discriminant 34.
     */
    private ComponentRelativeLocation componentRelativeLocation = new ComponentRelativeLocation();
    
    /**
     * Get componentRelativeLocation
     */
    public ComponentRelativeLocation getComponentRelativeLocation() {
        return componentRelativeLocation;
    }
    
    /**
     * Set componentRelativeLocation
     */
    public void setComponentRelativeLocation(ComponentRelativeLocation componentRelativeLocation) {
        this.componentRelativeLocation = componentRelativeLocation;
    }
    
    /**
     * Arm for discriminant 35, stored as a UserAssignedLabel.
     */
    private UserAssignedLabel schedule = new UserAssignedLabel();
    
    /**
     * Get schedule
     */
    public UserAssignedLabel getSchedule() {
        return schedule;
    }
    
    /**
     * Set schedule
     */
    public void setSchedule(UserAssignedLabel schedule) {
        this.schedule = schedule;
    }
    
    /**
     * Arm for discriminant 37, the only plain int arm above 19.
     */
    private int diskPool;
    
    /**
     * Get diskPool
     */
    public int getDiskPool() {
        return diskPool;
    }
    
    /**
     * Set diskPool
     */
    public void setDiskPool(int diskPool) {
        this.diskPool = diskPool;
    }
    
    /**
     * Arm for discriminant 36, stored as a UserAssignedLabel.
     */
    private UserAssignedLabel asyncMirrorGroup = new UserAssignedLabel();
    
    /**
     * Get asyncMirrorGroup
     */
    public UserAssignedLabel getAsyncMirrorGroup() {
        return asyncMirrorGroup;
    }
    
    /**
     * Set asyncMirrorGroup
     */
    public void setAsyncMirrorGroup(UserAssignedLabel asyncMirrorGroup) {
        this.asyncMirrorGroup = asyncMirrorGroup;
    }
    
    /**
     * Arm for discriminant 38.
     */
    private UserAssignedLabel pitLabel = new UserAssignedLabel();
    
    /**
     * Get pitLabel
     */
    public UserAssignedLabel getPitLabel() {
        return pitLabel;
    }
    
    /**
     * Set pitLabel
     */
    public void setPitLabel(UserAssignedLabel pitLabel) {
        this.pitLabel = pitLabel;
    }
    
    /**
     * Arm for discriminant 39.
     */
    private UserAssignedLabel cgLabel = new UserAssignedLabel();
    
    /**
     * Get cgLabel
     */
    public UserAssignedLabel getCgLabel() {
        return cgLabel;
    }
    
    /**
     * Set cgLabel
     */
    public void setCgLabel(UserAssignedLabel cgLabel) {
        this.cgLabel = cgLabel;
    }
    
    /**
     * Arm for discriminant 40.
     */
    private UserAssignedLabel cgPitLabel = new UserAssignedLabel();
    
    /**
     * Get cgPitLabel
     */
    public UserAssignedLabel getCgPitLabel() {
        return cgPitLabel;
    }
    
    /**
     * Set cgPitLabel
     */
    public void setCgPitLabel(UserAssignedLabel cgPitLabel) {
        this.cgPitLabel = cgPitLabel;
    }
    
    /**
     * Arm for discriminant 41.
     */
    private UserAssignedLabel cgViewLabel = new UserAssignedLabel();
    
    /**
     * Get cgViewLabel
     */
    public UserAssignedLabel getCgViewLabel() {
        return cgViewLabel;
    }
    
    /**
     * Set cgViewLabel
     */
    public void setCgViewLabel(UserAssignedLabel cgViewLabel) {
        this.cgViewLabel = cgViewLabel;
    }
    
    /**
     * Arm for discriminant 42, the highest value with an arm; anything above it falls to default
     * in both switches.
     */
    private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();
    
    /**
     * Get flashCacheLabel
     */
    public UserAssignedLabel getFlashCacheLabel() {
        return flashCacheLabel;
    }
    
    /**
     * Set flashCacheLabel
     */
    public void setFlashCacheLabel(UserAssignedLabel flashCacheLabel) {
        this.flashCacheLabel = flashCacheLabel;
    }
    
    /**
     * Write this structure to an XDR output stream.
     */
    @Override
    public void xdrEncode(XDROutputStream _xdr_stream) throws RPCError {
        // Reserves the length word before anything else is written. The returned position is
        // passed back to setLength at the end, so the length precedes the discriminant. xdrDecode
        // reads it as the count of bytes that follow it.
        int _xdr_sizePosition = _xdr_stream.prepareLength();

        // Write eventComponentType
        eventComponentType.xdrEncode(_xdr_stream);
        
        // Write the union arm selected by eventComponentType
        switch (eventComponentType.getValue()) {
            // Each case must name the same field as the matching case in xdrDecode; if the two
            // switches drift apart, a round trip puts bytes into the wrong field. Nested arms
            // delegate to the field's own xdrEncode, so that field must be non-null when its arm
            // is selected.
            case 1: {
                driveLoc.xdrEncode(_xdr_stream);
                break;
            }
                
            case 2: {
                // Int arms write one four-byte XDR integer straight from the field, with no range
                // check, so negative values go out as they are.
                _xdr_stream.putInt(powerSupplyTray);
                break;
            }
                
            case 3: {
                _xdr_stream.putInt(fanTray);
                break;
            }
                
            case 4: {
                minihubLoc.xdrEncode(_xdr_stream);
                break;
            }
                
            case 5: {
                _xdr_stream.putInt(tempSensorTray);
                break;
            }
                
            case 6: {
                channelLoc.xdrEncode(_xdr_stream);
                break;
            }
                
            case 7: {
                _xdr_stream.putInt(esmTray);
                break;
            }
                
            case 8: {
                controllerLoc.xdrEncode(_xdr_stream);
                break;
            }
                
            case 9: {
                _xdr_stream.putInt(batteryTray);
                break;
            }
                
            case 10: {
                _xdr_stream.putInt(enclosureTray);
                break;
            }
                
            // No case exists for 11, so that value falls to default and nothing follows the
            // discriminant.
            case 12: {
                chipLoc.xdrEncode(_xdr_stream);
                break;
            }
                
            case 13: {
                label.xdrEncode(_xdr_stream);
                break;
            }
                
            case 14: {
                _xdr_stream.putInt(groupNumber);
                break;
            }
                
            case 15: {
                _xdr_stream.putInt(portCruTray);
                break;
            }
                
            case 16: {
                interconnectCruLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 17: {
                supportCruLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 18: {
                alarmLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 19: {
                _xdr_stream.putInt(channelPort);
                break;
            }
                
            case 20: {
                sfpLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            // Values 21 and 22 have no arm either and take the default path.
            case 23: {
                ctlrSfpLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 24: {
                socLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 25: {
                initiatorLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 26: {
                targetLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 27: {
                isnsServerLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 28: {
                hostIoCardLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 29: {
                cacheBackupDeviceLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 30: {
                cacheMemoryDimmLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 31: {
                hostLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 32: {
                hostPortLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 33: {
                drawerLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 34: {
                componentRelativeLocation.xdrEncode(_xdr_stream);
                break;
            }
                
            case 35: {
                schedule.xdrEncode(_xdr_stream);
                break;
            }
                
            case 36: {
                asyncMirrorGroup.xdrEncode(_xdr_stream);
                break;
            }
                
            case 37: {
                _xdr_stream.putInt(diskPool);
                break;
            }
                
            case 38: {
                pitLabel.xdrEncode(_xdr_stream);
                break;
            }
                
            case 39: {
                cgLabel.xdrEncode(_xdr_stream);
                break;
            }
                
            case 40: {
                cgPitLabel.xdrEncode(_xdr_stream);
                break;
            }
                
            case 41: {
                cgViewLabel.xdrEncode(_xdr_stream);
                break;
            }
                
            case 42: {
                flashCacheLabel.xdrEncode(_xdr_stream);
                break;
            }
                
            // Unlisted discriminants, meaning 0, 11, 21, 22, negatives and anything above 42,
            // write no body after the discriminant.
            default: {
                break;
            }
        }
        
        // Called last so the body above is complete when its length is recorded; moving it before
        // the switch would leave the arm out of the count.
        _xdr_stream.setLength(_xdr_sizePosition);
    }
    
    /**
     * Read this structure from an XDR input stream.
     */
    @Override
    public void xdrDecode(XDRInputStream _xdr_stream) throws RPCError {
	// Java evaluates the left operand first, so getInt consumes the length word before getPosition
	// is read, and the end is measured from just past that word. Example: a length of 8, with the
	// stream then at 100, gives an end of 108. If the reads below consume 8 bytes, the closing
	// skip is 0; if they consume only 4, it skips 4. That skip keeps the next item aligned even
	// when a body went unread.
	int _xdr_end = _xdr_stream.getInt() + _xdr_stream.getPosition();

        // Read eventComponentType
        eventComponentType.xdrDecode(_xdr_stream);
        
        // Read the union arm selected by eventComponentType
        switch (eventComponentType.getValue()) {
            // Nested arms decode into the object the field already holds, not a new one, so
            // references from getters or shared through the copy constructor see the new contents.
            // The discriminant is replaced before this switch, so if an arm's decode throws
            // RPCError, the instance keeps the new discriminant with an arm that may be
            // incomplete.
            case 1: {
                driveLoc.xdrDecode(_xdr_stream);
                break;
            }
                
            case 2: {
                // Int arms overwrite the field with the next XDR integer. Only the selected field
                // changes, so a reused instance can still carry old values in fields this message
                // did not select.
                powerSupplyTray = _xdr_stream.getInt();
                break;
            }
                
            case 3: {
                fanTray = _xdr_stream.getInt();
                break;
            }
                
            case 4: {
                minihubLoc.xdrDecode(_xdr_stream);
                break;
            }
                
            case 5: {
                tempSensorTray = _xdr_stream.getInt();
                break;
            }
                
            case 6: {
                channelLoc.xdrDecode(_xdr_stream);
                break;
            }
                
            case 7: {
                esmTray = _xdr_stream.getInt();
                break;
            }
                
            case 8: {
                controllerLoc.xdrDecode(_xdr_stream);
                break;
            }
                
            case 9: {
                batteryTray = _xdr_stream.getInt();
                break;
            }
                
            case 10: {
                enclosureTray = _xdr_stream.getInt();
                break;
            }
                
            // As in xdrEncode, 11 has no case and goes to default.
            case 12: {
                chipLoc.xdrDecode(_xdr_stream);
                break;
            }
                
            case 13: {
                label.xdrDecode(_xdr_stream);
                break;
            }
                
            case 14: {
                groupNumber = _xdr_stream.getInt();
                break;
            }
                
            case 15: {
                portCruTray = _xdr_stream.getInt();
                break;
            }
                
            case 16: {
                interconnectCruLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 17: {
                supportCruLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 18: {
                alarmLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 19: {
                channelPort = _xdr_stream.getInt();
                break;
            }
                
            case 20: {
                sfpLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            // Values 21 and 22 are absent here too, matching the encoder.
            case 23: {
                ctlrSfpLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 24: {
                socLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 25: {
                initiatorLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 26: {
                targetLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 27: {
                isnsServerLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 28: {
                hostIoCardLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 29: {
                cacheBackupDeviceLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 30: {
                cacheMemoryDimmLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 31: {
                hostLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 32: {
                hostPortLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 33: {
                drawerLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 34: {
                componentRelativeLocation.xdrDecode(_xdr_stream);
                break;
            }
                
            case 35: {
                schedule.xdrDecode(_xdr_stream);
                break;
            }
                
            case 36: {
                asyncMirrorGroup.xdrDecode(_xdr_stream);
                break;
            }
                
            case 37: {
                diskPool = _xdr_stream.getInt();
                break;
            }
                
            case 38: {
                pitLabel.xdrDecode(_xdr_stream);
                break;
            }
                
            case 39: {
                cgLabel.xdrDecode(_xdr_stream);
                break;
            }
                
            case 40: {
                cgPitLabel.xdrDecode(_xdr_stream);
                break;
            }
                
            case 41: {
                cgViewLabel.xdrDecode(_xdr_stream);
                break;
            }
                
            case 42: {
                flashCacheLabel.xdrDecode(_xdr_stream);
                break;
            }
                
            // An unlisted discriminant reads no arm and changes no arm field. The skip that
            // follows consumes whatever body the sender wrote, so such a value is passed over
            // rather than rejected.
            default: {
                break;
            }
        }
        
        // Skip any filler
        _xdr_stream.skip(_xdr_end - _xdr_stream.getPosition());
    }
}
