/*
 * Pairs a volume-group reference with a drive reference and moves them to and from XDR as one
 * length-prefixed record. Encode reserves the length slot, writes both references in order, and
 * then fills the slot. Decode reads only the references that fit within the announced length and
 * skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SSDDataLossDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SSDDataLossDetails()
  {}

  /**
   * Shallow copy: both references are shared with the original, not duplicated.
   */
  public SSDDataLossDetails(SSDDataLossDetails original)
  {
    this.volumeGroupRef = original.volumeGroupRef;
    this.affectedDrive = original.affectedDrive;
  }

  private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

  public VolumeGroupRef getVolumeGroupRef()
  {
    return volumeGroupRef;
  }

  public SSDDataLossDetails setVolumeGroupRef(VolumeGroupRef _x)
  {
    this.volumeGroupRef = _x;
    return this;
  }

  private DriveRef affectedDrive = new DriveRef();

  public DriveRef getAffectedDrive()
  {
    return affectedDrive;
  }

  public SSDDataLossDetails setAffectedDrive(DriveRef _x)
  {
    this.affectedDrive = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
          throws RPCError
  {
    int _base = xdrs.prepareLength();

    volumeGroupRef.xdrEncode(xdrs);
    affectedDrive.xdrEncode(xdrs);

    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
          throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      volumeGroupRef.xdrDecode(xdrs);

    if (xdrs.getPosition() < _last)
      affectedDrive.xdrDecode(xdrs);

    // Skipping to the record end keeps the stream aligned even when the record carries fields this
    // class does not read.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
