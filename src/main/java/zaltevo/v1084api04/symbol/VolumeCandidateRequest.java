/*
 * Holds the parameters of a volume candidate request and converts them to and from XDR. The
 * parameters are selection type data, RAID level, drive type, a prealloc flag, security and media
 * types, a protection-information flag and type-specific request data. xdrEncode writes the eight
 * fields in order inside a length-prefixed block. xdrDecode reads them back in that order while
 * the position stays below the block's end, then skips any remaining bytes. The type-specific part
 * is a VolumeCandidateRequestTypeData, whose own type value decides whether a payload follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCandidateRequest
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public VolumeCandidateRequest()
  {
  }

  /**
   * Shallow copy: all eight fields are assigned, so nested objects such as raidLevel and
   * volumeCandidateRequestData are shared with source. A later xdrDecode into either object, which
   * fills those nested objects in place, changes both.
   */
  public VolumeCandidateRequest(VolumeCandidateRequest source)
  {
    this.candidateSelectionType = source.candidateSelectionType;
    this.raidLevel = source.raidLevel;
    this.phyDriveType = source.phyDriveType;
    this.dssPreallocEnabled = source.dssPreallocEnabled;
    this.securityType = source.securityType;
    this.driveMediaType = source.driveMediaType;
    this.onlyProtectionInformationCapable = source.onlyProtectionInformationCapable;
    this.volumeCandidateRequestData = source.volumeCandidateRequestData;
  }

  /**
   * Typed CandidateSelectionTypeData, unlike the CandidateSelectionType held by VolumeCandidate,
   * so the two classes put different nested types on the wire under the same field name.
   */
  private CandidateSelectionTypeData candidateSelectionType = new CandidateSelectionTypeData();

  public CandidateSelectionTypeData getCandidateSelectionType()
  {
    return candidateSelectionType;
  }

  public void setCandidateSelectionType(CandidateSelectionTypeData candidateSelectionType)
  {
    this.candidateSelectionType = candidateSelectionType;
  }

  private RAIDLevel raidLevel = new RAIDLevel();

  public RAIDLevel getRaidLevel()
  {
    return raidLevel;
  }

  public void setRaidLevel(RAIDLevel raidLevel)
  {
    this.raidLevel = raidLevel;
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

  private DriveMediaType driveMediaType = new DriveMediaType();

  public DriveMediaType getDriveMediaType()
  {
    return driveMediaType;
  }

  public void setDriveMediaType(DriveMediaType driveMediaType)
  {
    this.driveMediaType = driveMediaType;
  }

  /**
   * Sent as a single boolean, placed between driveMediaType and volumeCandidateRequestData in both
   * encode and decode, so its position must move with any reordering.
   */
  private boolean onlyProtectionInformationCapable;

  public boolean getOnlyProtectionInformationCapable()
  {
    return onlyProtectionInformationCapable;
  }

  public void setOnlyProtectionInformationCapable(boolean onlyProtectionInformationCapable)
  {
    this.onlyProtectionInformationCapable = onlyProtectionInformationCapable;
  }

  private VolumeCandidateRequestTypeData volumeCandidateRequestData = new VolumeCandidateRequestTypeData();

  public VolumeCandidateRequestTypeData getVolumeCandidateRequestData()
  {
    return volumeCandidateRequestData;
  }

  public void setVolumeCandidateRequestData(VolumeCandidateRequestTypeData volumeCandidateRequestData)
  {
    this.volumeCandidateRequestData = volumeCandidateRequestData;
  }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    // The returned position is used by setLength after the last field, producing the length prefix
    // that xdrDecode reads first.
    int lengthPos = xdr.prepareLength();

    this.candidateSelectionType.xdrEncode(xdr);
    this.raidLevel.xdrEncode(xdr);
    this.phyDriveType.xdrEncode(xdr);
    xdr.putBoolean(this.dssPreallocEnabled);
    this.securityType.xdrEncode(xdr);
    this.driveMediaType.xdrEncode(xdr);
    xdr.putBoolean(this.onlyProtectionInformationCapable);
    this.volumeCandidateRequestData.xdrEncode(xdr);

    xdr.setLength(lengthPos);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    // maxPos is the end of this block. For example, if the block ends after phyDriveType, the
    // remaining five fields keep their values from before the call, which are the initializer
    // objects and false for a new instance.
    int length = xdr.getInt();
    int maxPos = length + xdr.getPosition();
    if (xdr.getPosition() < maxPos)
      this.candidateSelectionType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.raidLevel.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.phyDriveType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.dssPreallocEnabled = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.securityType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.driveMediaType.xdrDecode(xdr);
    if (xdr.getPosition() < maxPos)
      this.onlyProtectionInformationCapable = xdr.getBoolean();
    if (xdr.getPosition() < maxPos)
      this.volumeCandidateRequestData.xdrDecode(xdr);

    // Advances to maxPos so that bytes beyond the eight known fields do not get read as the start
    // of the next value.
    xdr.skip(maxPos - xdr.getPosition());
  }
}
