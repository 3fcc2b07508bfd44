/*
 * Pairs a VolumeGroupType with a payload whose presence depends on the type's value, and encodes
 * both inside a length-prefixed block. Only the value 2 carries diskPoolVolumeCandidateRequestData
 * on the wire; for any other value the block holds just the type.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCandidateRequestTypeData
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public VolumeCandidateRequestTypeData()
  {
  }

  public VolumeCandidateRequestTypeData(VolumeCandidateRequestTypeData source)
  {
    this.type = source.type;
    this.diskPoolVolumeCandidateRequestData = source.diskPoolVolumeCandidateRequestData;
  }

  private VolumeGroupType type = new VolumeGroupType();

  public VolumeGroupType getType()
  {
    return type;
  }

  public void setType(VolumeGroupType type)
  {
    this.type = type;
  }

  private DiskPoolVolumeCandidateRequestData diskPoolVolumeCandidateRequestData = new DiskPoolVolumeCandidateRequestData();

  public DiskPoolVolumeCandidateRequestData getDiskPoolVolumeCandidateRequestData()
  {
    return diskPoolVolumeCandidateRequestData;
  }

  public void setDiskPoolVolumeCandidateRequestData(DiskPoolVolumeCandidateRequestData diskPoolVolumeCandidateRequestData)
  {
    this.diskPoolVolumeCandidateRequestData = diskPoolVolumeCandidateRequestData;
  }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int lengthPos = xdr.prepareLength();

    this.type.xdrEncode(xdr);
    // Any type value other than 2 writes nothing after the type, so
    // diskPoolVolumeCandidateRequestData is left out even when it has been set.
    switch (this.type.getValue())
    {
    case 2:
      this.diskPoolVolumeCandidateRequestData.xdrEncode(xdr);
      break;
    }

    xdr.setLength(lengthPos);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    int length = xdr.getInt();
    int maxPos = length + xdr.getPosition();
    // The type is read first, since its value alone decides whether a payload follows. For any
    // value other than 2, the payload field keeps whatever it held before.
    this.type.xdrDecode(xdr);
    switch (this.type.getValue())
    {
    case 2:
      this.diskPoolVolumeCandidateRequestData.xdrDecode(xdr);
    }

    // Skips whatever the block holds past the type and any payload, leaving the stream at maxPos
    // for the next value.
    xdr.skip(maxPos - xdr.getPosition());
  }
}
