/*
 * Describes one candidate volume configuration and moves it to and from the XDR wire form. The
 * configuration covers RAID level, raw and usable sizes, drive count, extent and drive references,
 * drive, security and media types, and protection settings. xdrEncode writes the eighteen fields
 * in a fixed order inside a length-prefixed block, and xdrDecode reads them back in that same
 * order, guarding each read by the block's end. Nested values such as driveRefList and
 * volumeCandidateData encode and decode themselves through their own xdrEncode and xdrDecode.
 * VolumeCandidateList carries arrays of these objects and decodes each element into a new
 * instance.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCandidate
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public VolumeCandidate()
  {
  }

  /**
   * Copies all eighteen fields by assignment, so nested objects such as driveRefList and
   * volumeCandidateData are shared with source rather than duplicated. Because xdrDecode fills
   * those nested objects in place, decoding into either copy alters both.
   */
  public VolumeCandidate(VolumeCandidate source)
  {
    this.raidLevel = source.raidLevel;
    this.trayLossProtection = source.trayLossProtection;
    this.rawSize = source.rawSize;
    this.usableSize = source.usableSize;
    this.driveCount = source.driveCount;
    this.freeExtentRef = source.freeExtentRef;
    this.driveRefList = source.driveRefList;
    this.candidateSelectionType = source.candidateSelectionType;
    this.spindleSpeedMatch = source.spindleSpeedMatch;
    this.spindleSpeed = source.spindleSpeed;
    this.phyDriveType = source.phyDriveType;
    this.dssPreallocEnabled = source.dssPreallocEnabled;
    this.securityType = source.securityType;
    this.drawerLossProtection = source.drawerLossProtection;
    this.driveMediaType = source.driveMediaType;
    this.protectionInformationCapable = source.protectionInformationCapable;
    this.protectionInformationCapabilities = source.protectionInformationCapabilities;
    this.volumeCandidateData = source.volumeCandidateData;
  }

  /**
   * The nested fields start as new objects because xdrEncode and xdrDecode call them without a
   * null check, so none of the object setters may be given null.
   */
  private RAIDLevel raidLevel = new RAIDLevel();

  public RAIDLevel getRaidLevel()
  {
    return raidLevel;
  }

  public void setRaidLevel(RAIDLevel raidLevel)
  {
    this.raidLevel = raidLevel;
  }

  private boolean trayLossProtection;

  public boolean getTrayLossProtection()
  {
    return trayLossProtection;
  }

  public void setTrayLossProtection(boolean trayLossProtection)
  {
    this.trayLossProtection = trayLossProtection;
  }

  /**
   * rawSize and usableSize are written with putLong and read with getLong, while driveCount and
   * spindleSpeed use the int calls. Changing a field's Java type therefore changes its wire form
   * too.
   */
  private long rawSize;

  public long getRawSize()
  {
    return rawSize;
  }

  public void setRawSize(long rawSize)
  {
    this.rawSize = rawSize;
  }

  private long usableSize;

  public long getUsableSize()
  {
    return usableSize;
  }

  public void setUsableSize(long usableSize)
  {
    this.usableSize = usableSize;
  }

  private int driveCount;

  public int getDriveCount()
  {
    return driveCount;
  }

  public void setDriveCount(int driveCount)
  {
    this.driveCount = driveCount;
  }

  private FreeExtentRef freeExtentRef = new FreeExtentRef();

  public FreeExtentRef getFreeExtentRef()
  {
    return freeExtentRef;
  }

  public void setFreeExtentRef(FreeExtentRef freeExtentRef)
  {
    this.freeExtentRef = freeExtentRef;
  }

  private DriveRefList driveRefList = new DriveRefList();

  public DriveRefList getDriveRefList()
  {
    return driveRefList;
  }

  public void setDriveRefList(DriveRefList driveRefList)
  {
    this.driveRefList = driveRefList;
  }

  private CandidateSelectionType candidateSelectionType = new CandidateSelectionType();

  public CandidateSelectionType getCandidateSelectionType()
  {
    return candidateSelectionType;
  }

  public void setCandidateSelectionType(CandidateSelectionType candidateSelectionType)
  {
    this.candidateSelectionType = candidateSelectionType;
  }

  private boolean spindleSpeedMatch;

  public boolean getSpindleSpeedMatch()
  {
    return spindleSpeedMatch;
  }

  public void setSpindleSpeedMatch(boolean spindleSpeedMatch)
  {
    this.spindleSpeedMatch = spindleSpeedMatch;
  }

  private int spindleSpeed;

  public int getSpindleSpeed()
  {
    return spindleSpeed;
  }

  public void setSpindleSpeed(int spindleSpeed)
  {
    this.spindleSpeed = spindleSpeed;
  }

  private PhysicalDriveType phyDriveType = new PhysicalDriveType();

  public PhysicalDriveType getPhyDriveType()
  {
    return phyDriveType;
  }

  public void setPhyDriveType(PhysicalDriveType phyDriveType)
  {
    this.phyDriveType = phyDriveType;
  }

  private boolean dssPreallocEnabled;

  public boolean getDssPreallocEnabled()
  {
    return dssPreallocEnabled;
  }

  public void setDssPreallocEnabled(boolean dssPreallocEnabled)
  {
    this.dssPreallocEnabled = dssPreallocEnabled;
  }

  private SecurityType securityType = new SecurityType();

  public SecurityType getSecurityType()
  {
    return securityType;
  }

  public void setSecurityType(SecurityType securityType)
  {
    this.securityType = securityType;
  }

  private boolean drawerLossProtection;

  public boolean getDrawerLossProtection()
  {
    return drawerLossProtection;
  }

  public void setDrawerLossProtection(boolean drawerLossProtection)
  {
    this.drawerLossProtection = drawerLossProtection;
  }

  private DriveMediaType driveMediaType = new DriveMediaType();

  public DriveMediaType getDriveMediaType()
  {
    return driveMediaType;
  }

  public void setDriveMediaType(DriveMediaType driveMediaType)
  {
    this.driveMediaType = driveMediaType;
  }

  private boolean protectionInformationCapable;

  public boolean getProtectionInformationCapable()
  {
    return protectionInformationCapable;
  }

  public void setProtectionInformationCapable(boolean protectionInformationCapable)
  {
    this.protectionInformationCapable = protectionInformationCapable;
  }

  private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();

  public ProtectionInformationCapabilities getProtectionInformationCapabilities()
  {
    return protectionInformationCapabilities;
  }

  public void setProtectionInformationCapabilities(ProtectionInformationCapabilities protectionInformationCapabilities)
  {
    this.protectionInformationCapabilities = protectionInformationCapabilities;
  }

  private VolumeCandidateTypeData volumeCandidateData = new VolumeCandidateTypeData();

  public VolumeCandidateTypeData getVolumeCandidateData()
  {
    return volumeCandidateData;
  }

  public void setVolumeCandidateData(VolumeCandidateTypeData volumeCandidateData)
  {
    this.volumeCandidateData = volumeCandidateData;
  }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    // The position kept here is handed to setLength at the end, so the prefix covers every byte
    // written by the eighteen field writes below.
    int lengthPos = xdr.prepareLength();

    // This order is the wire contract that xdrDecode mirrors line for line. A field added after
    // volumeCandidateData lets a decoder lacking it pass over the bytes through its trailing skip,
    // while a field inserted mid-list shifts every later read.
    this.raidLevel.xdrEncode(xdr);
    xdr.putBoolean(this.trayLossProtection);
    xdr.putLong(this.rawSize);
    xdr.putLong(this.usableSize);
    xdr.putInt(this.driveCount);
    this.freeExtentRef.xdrEncode(xdr);
    this.driveRefList.xdrEncode(xdr);
    this.candidateSelectionType.xdrEncode(xdr);
    xdr.putBoolean(this.spindleSpeedMatch);
    xdr.putInt(this.spindleSpeed);
    this.phyDriveType.xdrEncode(xdr);
    xdr.putBoolean(this.dssPreallocEnabled);
    this.securityType.xdrEncode(xdr);
    xdr.putBoolean(this.drawerLossProtection);
    this.driveMediaType.xdrEncode(xdr);
    xdr.putBoolean(this.protectionInformationCapable);
    this.protectionInformationCapabilities.xdrEncode(xdr);
    this.volumeCandidateData.xdrEncode(xdr);

    xdr.setLength(lengthPos);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    // The block ends length bytes past the position after the prefix. For example, if maxPos is
    // reached right after usableSize, then driveCount and every later field keep the values they
    // had before the call. For a new instance those are zero, false, or the objects created by the
    // field initializers.
    int length = xdr.getInt();
    int maxPos = length + xdr.getPosition();
    if (xdr.getPosition() < maxPos)
      this.raidLevel.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.trayLossProtection = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.rawSize = xdr.getLong();
    if (xdr.getPosition() < maxPos)
      this.usableSize = xdr.getLong();
    if (xdr.getPosition() < maxPos)
      this.driveCount = xdr.getInt();
    // Nested decodes fill the existing objects in place instead of replacing them, so any object
    // shared through the copy constructor sees the new values.
    if (xdr.getPosition() < maxPos)
      this.freeExtentRef.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.driveRefList.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.candidateSelectionType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.spindleSpeedMatch = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.spindleSpeed = xdr.getInt();
    if (xdr.getPosition() < maxPos)
      this.phyDriveType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.dssPreallocEnabled = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.securityType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.drawerLossProtection = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.driveMediaType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.protectionInformationCapable = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.protectionInformationCapabilities.xdrDecode(xdr);
    // volumeCandidateData is read last, matching its place at the end of xdrEncode.
    if (xdr.getPosition() < maxPos)
      this.volumeCandidateData.xdrDecode(xdr);

    // Skips any unread bytes up to maxPos so the stream is positioned at the next value even when
    // the block holds more than these eighteen fields.
    xdr.skip(maxPos - xdr.getPosition());
  }
}
