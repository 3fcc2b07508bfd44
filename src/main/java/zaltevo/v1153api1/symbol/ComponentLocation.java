/*
 * Holds one component location as an XDR discriminated union: an EventComponentType value picks
 * which one of the many location fields is meaningful, and only that field is written or read.
 * xdrEncode writes the discriminator and then the chosen arm inside a length-prefixed block.
 * xdrDecode reads the length, the discriminator and the chosen arm, then skips any bytes left in
 * the block. Each arm has its own field with a getter and setter, and fields not chosen by the
 * discriminator keep whatever value they had. To send a location, set both the discriminator value
 * and the field of the matching arm.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ComponentLocation implements XDRType, SYMbolAPIConstants 
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Every object field starts as a fresh default instance and every int field as 0. An instance
   * whose discriminator has never been set encodes the default discriminator, and if that value
   * matches no case, it writes no arm.
   */
  public ComponentLocation()
  {
  }
  
  /**
    * Copy constructor
    */
  public ComponentLocation(ComponentLocation original)
  {
    // Copies references, not the nested objects, so the copy and the original share each
    // EventComponentType, TraySlot, label and other location object; int fields are copied by
    // value. Because xdrDecode fills nested objects in place rather than replacing them, decoding
    // into one instance also changes the other.
    this.eventComponentType = original.eventComponentType;
    this.alarmLocation = original.alarmLocation;
    this.batteryTray = original.batteryTray;
    this.cacheBackupDeviceLocation = original.cacheBackupDeviceLocation;
    this.cacheMemoryDimmLocation = original.cacheMemoryDimmLocation;
    this.channelLoc = original.channelLoc;
    this.channelPort = original.channelPort;
    this.chipLoc = original.chipLoc;
    this.controllerLoc = original.controllerLoc;
    this.ctlrSfpLocation = original.ctlrSfpLocation;
    this.socLocation = original.socLocation;
    this.driveLoc = original.driveLoc;
    this.enclosureTray = original.enclosureTray;
    this.esmTray = original.esmTray;
    this.fanTray = original.fanTray;
    this.hostIoCardLocation = original.hostIoCardLocation;
    this.initiatorLocation = original.initiatorLocation;
    this.interconnectCruLocation = original.interconnectCruLocation;
    this.isnsServerLocation = original.isnsServerLocation;
    this.minihubLoc = original.minihubLoc;
    this.portCruTray = original.portCruTray;
    this.powerSupplyTray = original.powerSupplyTray;
    this.sfpLocation = original.sfpLocation;
    this.supportCruLocation = original.supportCruLocation;
    this.targetLocation = original.targetLocation;
    this.tempSensorTray = original.tempSensorTray;
    this.label = original.label;
    this.groupNumber = original.groupNumber;
    this.hostLocation = original.hostLocation;
    this.hostPortLocation = original.hostPortLocation;
    this.drawerLocation = original.drawerLocation;
    this.componentRelativeLocation = original.componentRelativeLocation;
    this.schedule = original.schedule;
    this.diskPool = original.diskPool;
    this.asyncMirrorGroup = original.asyncMirrorGroup;
    this.pitLabel = original.pitLabel;
    this.cgLabel = original.cgLabel;
    this.cgPitLabel = original.cgPitLabel;
    this.cgViewLabel = original.cgViewLabel;
    this.flashCacheLabel = original.flashCacheLabel;
    this.communityNameString = original.communityNameString;
    this.destinationIpAddress = original.destinationIpAddress;
    this.fcTargetLocation = original.fcTargetLocation;
    this.fanCruLocation = original.fanCruLocation;
    this.powerSupplyCruLocation = original.powerSupplyCruLocation;
    this.nvmeInitiatorLocation = original.nvmeInitiatorLocation;
  }
  
  /**
   * The union discriminator: its getValue() chooses the switch arm in both xdrEncode and
   * xdrDecode, and it is encoded and decoded before any arm.
   */
  private EventComponentType eventComponentType = new EventComponentType();
  public EventComponentType getEventComponentType()
  {
    return eventComponentType;
  }
  public void setEventComponentType(EventComponentType value)
  {
    eventComponentType = value; 
  }
  
  /**
   * One of ten TraySlot fields, each a separate arm. The discriminator, not the type, decides
   * which of them is written or filled.
   */
  private TraySlot alarmLocation = new TraySlot();
  public TraySlot getAlarmLocation()
  {
    return alarmLocation;
  }
  public void setAlarmLocation(TraySlot value)
  {
    alarmLocation = value; 
  }
  
  /**
   * Plain int arms such as this one are written with putInt and read with getInt directly, and
   * they stay 0 until set or decoded.
   */
  private int batteryTray;
  public int getBatteryTray()
  {
    return batteryTray;
  }
  public void setBatteryTray(int value)
  {
    batteryTray = value; 
  }
  
  private CacheBackupDeviceLocation cacheBackupDeviceLocation = new CacheBackupDeviceLocation();
  public CacheBackupDeviceLocation getCacheBackupDeviceLocation()
  {
    return cacheBackupDeviceLocation;
  }
  public void setCacheBackupDeviceLocation(CacheBackupDeviceLocation value)
  {
    cacheBackupDeviceLocation = value; 
  }
  
  private CacheMemoryDimmLocation cacheMemoryDimmLocation = new CacheMemoryDimmLocation();
  public CacheMemoryDimmLocation getCacheMemoryDimmLocation()
  {
    return cacheMemoryDimmLocation;
  }
  public void setCacheMemoryDimmLocation(CacheMemoryDimmLocation value)
  {
    cacheMemoryDimmLocation = value; 
  }
  
  private ChannelLocation channelLoc = new ChannelLocation();
  public ChannelLocation getChannelLoc()
  {
    return channelLoc;
  }
  public void setChannelLoc(ChannelLocation value)
  {
    channelLoc = value; 
  }
  
  private int channelPort;
  public int getChannelPort()
  {
    return channelPort;
  }
  public void setChannelPort(int value)
  {
    channelPort = value; 
  }
  
  private TraySlot chipLoc = new TraySlot();
  public TraySlot getChipLoc()
  {
    return chipLoc;
  }
  public void setChipLoc(TraySlot value)
  {
    chipLoc = value; 
  }
  
  private TraySlot controllerLoc = new TraySlot();
  public TraySlot getControllerLoc()
  {
    return controllerLoc;
  }
  public void setControllerLoc(TraySlot value)
  {
    controllerLoc = value; 
  }
  
  private ControllerSfpLocation ctlrSfpLocation = new ControllerSfpLocation();
  public ControllerSfpLocation getCtlrSfpLocation()
  {
    return ctlrSfpLocation;
  }
  public void setCtlrSfpLocation(ControllerSfpLocation value)
  {
    ctlrSfpLocation = value; 
  }
  
  private SocLocation socLocation = new SocLocation();
  public SocLocation getSocLocation()
  {
    return socLocation;
  }
  public void setSocLocation(SocLocation value)
  {
    socLocation = value; 
  }
  
  private TraySlot driveLoc = new TraySlot();
  /**
   * Declared next to driveLoc, but each field is a separate arm: discriminator 10 selects
   * enclosureTray, 7 selects esmTray and 3 selects fanTray.
   */
  private int enclosureTray;
  private int esmTray;
  private int fanTray;
  public TraySlot getDriveLoc()
  {
    return driveLoc;
  }
  public void setDriveLoc(TraySlot value)
  {
    driveLoc = value; 
  }
  public int getEnclosureTray()
  {
    return enclosureTray;
  }
  public void setEnclosureTray(int value)
  {
    enclosureTray = value; 
  }
  public int getEsmTray()
  {
    return esmTray;
  }
  public void setEsmTray(int value)
  {
    esmTray = value; 
  }
  public int getFanTray()
  {
    return fanTray;
  }
  public void setFanTray(int value)
  {
    fanTray = value; 
  }
  
  private HostIoCardLocation hostIoCardLocation = new HostIoCardLocation();
  public HostIoCardLocation getHostIoCardLocation()
  {
    return hostIoCardLocation;
  }
  public void setHostIoCardLocation(HostIoCardLocation value)
  {
    hostIoCardLocation = value; 
  }
  
  /**
   * InitiatorLocation backs two arms: this one, selected by 25, and nvmeInitiatorLocation,
   * selected by 50.
   */
  private InitiatorLocation initiatorLocation = new InitiatorLocation();
  public InitiatorLocation getInitiatorLocation()
  {
    return initiatorLocation;
  }
  public void setInitiatorLocation(InitiatorLocation value)
  {
    initiatorLocation = value; 
  }
  
  private TraySlot interconnectCruLocation = new TraySlot();
  public TraySlot getInterconnectCruLocation()
  {
    return interconnectCruLocation;
  }
  public void setInterconnectCruLocation(TraySlot value)
  {
    interconnectCruLocation = value; 
  }
  
  private IsnsServerLocation isnsServerLocation = new IsnsServerLocation();
  public IsnsServerLocation getIsnsServerLocation()
  {
    return isnsServerLocation;
  }
  public void setIsnsServerLocation(IsnsServerLocation value)
  {
    isnsServerLocation = value; 
  }
  
  private MinihubLocation minihubLoc = new MinihubLocation();
  private int portCruTray;
  private int powerSupplyTray;
  public MinihubLocation getMinihubLoc()
  {
    return minihubLoc;
  }
  public void setMinihubLoc(MinihubLocation value)
  {
    minihubLoc = value; 
  }
  public int getPortCruTray()
  {
    return portCruTray;
  }
  public void setPortCruTray(int value)
  {
    portCruTray = value; 
  }
  public int getPowerSupplyTray()
  {
    return powerSupplyTray;
  }
  public void setPowerSupplyTray(int value)
  {
    powerSupplyTray = value; 
  }
  
  private TraySlot sfpLocation = new TraySlot();
  public TraySlot getSfpLocation()
  {
    return sfpLocation;
  }
  public void setSfpLocation(TraySlot value)
  {
    sfpLocation = value; 
  }
  
  private TraySlot supportCruLocation = new TraySlot();
  public TraySlot getSupportCruLocation()
  {
    return supportCruLocation;
  }
  public void setSupportCruLocation(TraySlot value)
  {
    supportCruLocation = value; 
  }
  
  private TargetLocation targetLocation = new TargetLocation();
  private int tempSensorTray;
  public TargetLocation getTargetLocation()
  {
    return targetLocation;
  }
  public void setTargetLocation(TargetLocation value)
  {
    targetLocation = value; 
  }
  public int getTempSensorTray()
  {
    return tempSensorTray;
  }
  public void setTempSensorTray(int value)
  {
    tempSensorTray = value; 
  }
  
  /**
   * UserAssignedLabel backs nine arms (13, 31, 35, 36 and 38 to 42). The same label type is read
   * for each of them, and only the discriminator says which field receives it.
   */
  private UserAssignedLabel label = new UserAssignedLabel();
  private int groupNumber;
  public UserAssignedLabel getLabel()
  {
    return label;
  }
  public void setLabel(UserAssignedLabel value)
  {
    label = value; 
  }
  public int getGroupNumber()
  {
    return groupNumber;
  }
  public void setGroupNumber(int value)
  {
    groupNumber = value; 
  }
  
  private UserAssignedLabel hostLocation = new UserAssignedLabel();
  public UserAssignedLabel getHostLocation()
  {
    return hostLocation;
  }
  public void setHostLocation(UserAssignedLabel value)
  {
    hostLocation = value; 
  }
  
  private HostPortLocation hostPortLocation = new HostPortLocation();
  public HostPortLocation getHostPortLocation()
  {
    return hostPortLocation;
  }
  public void setHostPortLocation(HostPortLocation value)
  {
    hostPortLocation = value; 
  }
  
  private TraySlot drawerLocation = new TraySlot();
  public TraySlot getDrawerLocation()
  {
    return drawerLocation;
  }
  public void setDrawerLocation(TraySlot value)
  {
    drawerLocation = value; 
  }
  
  private ComponentRelativeLocation componentRelativeLocation = new ComponentRelativeLocation();
  public ComponentRelativeLocation getComponentRelativeLocation()
  {
    return componentRelativeLocation;
  }
  public void setComponentRelativeLocation(ComponentRelativeLocation value)
  {
    componentRelativeLocation = value; 
  }
  
  private UserAssignedLabel schedule = new UserAssignedLabel();
  private int diskPool;
  public UserAssignedLabel getSchedule()
  {
    return schedule;
  }
  public void setSchedule(UserAssignedLabel value)
  {
    schedule = value; 
  }
  public int getDiskPool()
  {
    return diskPool;
  }
  public void setDiskPool(int value)
  {
    diskPool = value; 
  }
  
  private UserAssignedLabel asyncMirrorGroup = new UserAssignedLabel();
  public UserAssignedLabel getAsyncMirrorGroup()
  {
    return asyncMirrorGroup;
  }
  public void setAsyncMirrorGroup(UserAssignedLabel value)
  {
    asyncMirrorGroup = value; 
  }
  
  private UserAssignedLabel pitLabel = new UserAssignedLabel();
  public UserAssignedLabel getPitLabel()
  {
    return pitLabel;
  }
  public void setPitLabel(UserAssignedLabel value)
  {
    pitLabel = value; 
  }
  
  private UserAssignedLabel cgLabel = new UserAssignedLabel();
  public UserAssignedLabel getCgLabel()
  {
    return cgLabel;
  }
  public void setCgLabel(UserAssignedLabel value)
  {
    cgLabel = value; 
  }
  
  private UserAssignedLabel cgPitLabel = new UserAssignedLabel();
  public UserAssignedLabel getCgPitLabel()
  {
    return cgPitLabel;
  }
  public void setCgPitLabel(UserAssignedLabel value)
  {
    cgPitLabel = value; 
  }
  
  private UserAssignedLabel cgViewLabel = new UserAssignedLabel();
  public UserAssignedLabel getCgViewLabel()
  {
    return cgViewLabel;
  }
  public void setCgViewLabel(UserAssignedLabel value)
  {
    cgViewLabel = value; 
  }
  
  private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();
  public UserAssignedLabel getFlashCacheLabel()
  {
    return flashCacheLabel;
  }
  public void setFlashCacheLabel(UserAssignedLabel value)
  {
    flashCacheLabel = value; 
  }
  
  /**
   * CompLocString backs two arms, 43 and 44.
   */
  private CompLocString communityNameString = new CompLocString();
  public CompLocString getCommunityNameString()
  {
    return communityNameString;
  }
  public void setCommunityNameString(CompLocString value)
  {
    communityNameString = value; 
  }
  
  private CompLocString destinationIpAddress = new CompLocString();
  public CompLocString getDestinationIpAddress()
  {
    return destinationIpAddress;
  }
  public void setDestinationIpAddress(CompLocString value)
  {
    destinationIpAddress = value; 
  }
  
  private FibreChannelTargetLocation fcTargetLocation = new FibreChannelTargetLocation();
  public FibreChannelTargetLocation getFcTargetLocation()
  {
    return fcTargetLocation;
  }
  public void setFcTargetLocation(FibreChannelTargetLocation value)
  {
    fcTargetLocation = value; 
  }
  
  private TraySlot fanCruLocation = new TraySlot();
  public TraySlot getFanCruLocation()
  {
    return fanCruLocation;
  }
  public void setFanCruLocation(TraySlot value)
  {
    fanCruLocation = value; 
  }
  
  private TraySlot powerSupplyCruLocation = new TraySlot();
  public TraySlot getPowerSupplyCruLocation()
  {
    return powerSupplyCruLocation;
  }
  public void setPowerSupplyCruLocation(TraySlot value)
  {
    powerSupplyCruLocation = value; 
  }
  
  /**
   * Selected by 50, the highest discriminator handled in either switch; larger values fall to the
   * default case.
   */
  private InitiatorLocation nvmeInitiatorLocation = new InitiatorLocation();
  public InitiatorLocation getNvmeInitiatorLocation()
  {
    return nvmeInitiatorLocation;
  }
  public void setNvmeInitiatorLocation(InitiatorLocation value)
  {
    nvmeInitiatorLocation = value; 
  }
  
  /**
   * Writes only the arm selected by the discriminator, so values stored through setters of other
   * fields never reach the output. Each case here must be read by the same case in xdrDecode in
   * the same form (putInt with getInt, xdrEncode with xdrDecode), or the reader takes the wrong
   * bytes for the arm.
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // Opens the length-prefixed block that xdrDecode reads as a leading int giving the number of
    // bytes that follow. setLength(_base) at the end closes it, so every write of this method must
    // sit between the two calls.
    int _base = xdrs.prepareLength();
    // The discriminator is written before the arm because the decoder must read it first to know
    // which arm follows.
    eventComponentType.xdrEncode(xdrs);
    // Nothing here checks for null. A null discriminator, or a null object in the selected arm
    // after a setter stored one, throws NullPointerException.
    switch (eventComponentType.getValue())
    {
      case 1:
        driveLoc.xdrEncode(xdrs);
        break;
      case 2:
        xdrs.putInt(powerSupplyTray);
        break;
      case 3:
        xdrs.putInt(fanTray);
        break;
      case 4:
        minihubLoc.xdrEncode(xdrs);
        break;
      case 5:
        xdrs.putInt(tempSensorTray);
        break;
      case 6:
        channelLoc.xdrEncode(xdrs);
        break;
      case 7:
        xdrs.putInt(esmTray);
        break;
      case 8:
        controllerLoc.xdrEncode(xdrs);
        break;
      case 9:
        xdrs.putInt(batteryTray);
        break;
      case 10:
        xdrs.putInt(enclosureTray);
        break;
      // Value 11 has no case here or in xdrDecode, so it takes the default path and writes no arm;
      // the same holds for 21, 22, 46 and 47.
      case 12:
        chipLoc.xdrEncode(xdrs);
        break;
      case 13:
        label.xdrEncode(xdrs);
        break;
      case 14:
        xdrs.putInt(groupNumber);
        break;
      case 15:
        xdrs.putInt(portCruTray);
        break;
      case 16:
        interconnectCruLocation.xdrEncode(xdrs);
        break;
      case 17:
        supportCruLocation.xdrEncode(xdrs);
        break;
      case 18:
        alarmLocation.xdrEncode(xdrs);
        break;
      case 19:
        xdrs.putInt(channelPort);
        break;
      case 20:
        sfpLocation.xdrEncode(xdrs);
        break;
      case 23:
        ctlrSfpLocation.xdrEncode(xdrs);
        break;
      case 24:
        socLocation.xdrEncode(xdrs);
        break;
      case 25:
        initiatorLocation.xdrEncode(xdrs);
        break;
      case 26:
        targetLocation.xdrEncode(xdrs);
        break;
      case 27:
        isnsServerLocation.xdrEncode(xdrs);
        break;
      case 28:
        hostIoCardLocation.xdrEncode(xdrs);
        break;
      case 29:
        cacheBackupDeviceLocation.xdrEncode(xdrs);
        break;
      case 30:
        cacheMemoryDimmLocation.xdrEncode(xdrs);
        break;
      case 31:
        hostLocation.xdrEncode(xdrs);
        break;
      case 32:
        hostPortLocation.xdrEncode(xdrs);
        break;
      case 33:
        drawerLocation.xdrEncode(xdrs);
        break;
      case 34:
        componentRelativeLocation.xdrEncode(xdrs);
        break;
      case 35:
        schedule.xdrEncode(xdrs);
        break;
      case 36:
        asyncMirrorGroup.xdrEncode(xdrs);
        break;
      case 37:
        xdrs.putInt(diskPool);
        break;
      case 38:
        pitLabel.xdrEncode(xdrs);
        break;
      case 39:
        cgLabel.xdrEncode(xdrs);
        break;
      case 40:
        cgPitLabel.xdrEncode(xdrs);
        break;
      case 41:
        cgViewLabel.xdrEncode(xdrs);
        break;
      case 42:
        flashCacheLabel.xdrEncode(xdrs);
        break;
      case 43:
        communityNameString.xdrEncode(xdrs);
        break;
      case 44:
        destinationIpAddress.xdrEncode(xdrs);
        break;
      case 45:
        fcTargetLocation.xdrEncode(xdrs);
        break;
      case 48:
        fanCruLocation.xdrEncode(xdrs);
        break;
      case 49:
        powerSupplyCruLocation.xdrEncode(xdrs);
        break;
      case 50:
        nvmeInitiatorLocation.xdrEncode(xdrs);
        break;
      // With an unmatched discriminator the block holds only the discriminator. xdrDecode reads it
      // back the same way, because its own default case reads nothing and then skips to the block
      // end.
      default:
        //# Invalid discriminator: don't encode any further data
        break;
    }                                                                         
    // Closes the block begun at _base, after the last byte of the arm, pairing with prepareLength
    // above.
    xdrs.setLength(_base);
  }
  
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // Java evaluates getInt() before getPosition(), so _last is the block length added to the
    // position just after the length word. For example, if the length 20 is read at position 100,
    // the position becomes 104 (an XDR int takes four bytes) and _last is 124.
    int _last = xdrs.getInt()+xdrs.getPosition();
    // Decodes into the existing discriminator object, so a copy made with the copy constructor,
    // which shares this object, sees the new value too.
    eventComponentType.xdrDecode(xdrs);
    // Each case mirrors the same case in xdrEncode, and only the selected field changes. Every
    // other field keeps its earlier value, so a reused instance can still hold data from a
    // previous decode in fields the new discriminator does not select.
    switch (eventComponentType.getValue())
    {
      case 1:
        // Object arms are filled in place by their own xdrDecode, so the field must not be null
        // when its case is selected.
        driveLoc.xdrDecode(xdrs);
        break;
      case 2:
        // Int arms replace the field value directly.
        powerSupplyTray = xdrs.getInt();
        break;
      case 3:
        fanTray = xdrs.getInt();
        break;
      case 4:
        minihubLoc.xdrDecode(xdrs);
        break;
      case 5:
        tempSensorTray = xdrs.getInt();
        break;
      case 6:
        channelLoc.xdrDecode(xdrs);
        break;
      case 7:
        esmTray = xdrs.getInt();
        break;
      case 8:
        controllerLoc.xdrDecode(xdrs);
        break;
      case 9:
        batteryTray = xdrs.getInt();
        break;
      case 10:
        enclosureTray = xdrs.getInt();
        break;
      case 12:
        chipLoc.xdrDecode(xdrs);
        break;
      case 13:
        label.xdrDecode(xdrs);
        break;
      case 14:
        groupNumber = xdrs.getInt();
        break;
      case 15:
        portCruTray = xdrs.getInt();
        break;
      case 16:
        interconnectCruLocation.xdrDecode(xdrs);
        break;
      case 17:
        supportCruLocation.xdrDecode(xdrs);
        break;
      case 18:
        alarmLocation.xdrDecode(xdrs);
        break;
      case 19:
        channelPort = xdrs.getInt();
        break;
      case 20:
        sfpLocation.xdrDecode(xdrs);
        break;
      case 23:
        ctlrSfpLocation.xdrDecode(xdrs);
        break;
      case 24:
        socLocation.xdrDecode(xdrs);
        break;
      case 25:
        initiatorLocation.xdrDecode(xdrs);
        break;
      case 26:
        targetLocation.xdrDecode(xdrs);
        break;
      case 27:
        isnsServerLocation.xdrDecode(xdrs);
        break;
      case 28:
        hostIoCardLocation.xdrDecode(xdrs);
        break;
      case 29:
        cacheBackupDeviceLocation.xdrDecode(xdrs);
        break;
      case 30:
        cacheMemoryDimmLocation.xdrDecode(xdrs);
        break;
      case 31:
        hostLocation.xdrDecode(xdrs);
        break;
      case 32:
        hostPortLocation.xdrDecode(xdrs);
        break;
      case 33:
        drawerLocation.xdrDecode(xdrs);
        break;
      case 34:
        componentRelativeLocation.xdrDecode(xdrs);
        break;
      case 35:
        schedule.xdrDecode(xdrs);
        break;
      case 36:
        asyncMirrorGroup.xdrDecode(xdrs);
        break;
      case 37:
        diskPool = xdrs.getInt();
        break;
      case 38:
        pitLabel.xdrDecode(xdrs);
        break;
      case 39:
        cgLabel.xdrDecode(xdrs);
        break;
      case 40:
        cgPitLabel.xdrDecode(xdrs);
        break;
      case 41:
        cgViewLabel.xdrDecode(xdrs);
        break;
      case 42:
        flashCacheLabel.xdrDecode(xdrs);
        break;
      case 43:
        communityNameString.xdrDecode(xdrs);
        break;
      case 44:
        destinationIpAddress.xdrDecode(xdrs);
        break;
      case 45:
        fcTargetLocation.xdrDecode(xdrs);
        break;
      case 48:
        fanCruLocation.xdrDecode(xdrs);
        break;
      case 49:
        powerSupplyCruLocation.xdrDecode(xdrs);
        break;
      case 50:
        nvmeInitiatorLocation.xdrDecode(xdrs);
        break;
      // An unknown discriminator reads nothing more; the skip below moves past whatever arm bytes
      // the sender wrote.
      default:
        break;
    }                                                                         
    // Moves to the block end whatever the arm consumed, so bytes this class does not read do not
    // shift the next value read from the stream. Continuing the example, if the discriminator and
    // arm end at 116, skip(8) lands at 124; if they end exactly at 124, skip(0) moves nothing.
    xdrs.skip(_last-xdrs.getPosition());
  }
}
