/*
 * Describes a request to continue a raw-data retrieval: the transfer type, a sequence number and
 * the ControllerRef, encoded in that order inside one length-prefixed XDR body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRetrieveContinueDesc
implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public RawDataRetrieveContinueDesc()
  {
  }

  /**
   * The int is copied by value, but the type and ControllerRef objects are shared with the
   * original.
   */
  public RawDataRetrieveContinueDesc(RawDataRetrieveContinueDesc original)
  {
    type = original.type;
    sequenceNumber = original.sequenceNumber;
    controllerRef = original.controllerRef;
  }

  private RawDataTransferType type = new RawDataTransferType();
  public RawDataTransferType getType()
  {
    return type;
  }

  public RawDataRetrieveContinueDesc setType(RawDataTransferType _x)
  {
    type = _x;
    return this;
  }

  /**
   * Sent as a plain XDR int, with no range check applied in this class.
   */
  private int sequenceNumber;
  public int getSequenceNumber()
  {
    return sequenceNumber;
  }

  public RawDataRetrieveContinueDesc setSequenceNumber(int _x)
  {
    sequenceNumber = _x;
    return this;
  }

  private ControllerRef controllerRef = new ControllerRef();
  public ControllerRef getControllerRef()
  {
    return controllerRef;
  }

  public RawDataRetrieveContinueDesc setControllerRef(ControllerRef _x)
  {
    controllerRef = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // The field order here must match xdrDecode, since the decoder reads by position with no field
    // tags.
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    xdrs.putInt(sequenceNumber);
    controllerRef.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // Each field is read only while the position is before _last. A body holding just the type
    // leaves sequenceNumber at its prior value, 0 on a fresh object, and any trailing bytes are
    // skipped.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      type.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      sequenceNumber = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last) {
      controllerRef.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
