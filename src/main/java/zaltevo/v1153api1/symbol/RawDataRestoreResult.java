/*
 * Holds the reply to a raw-data restore, a ReturnCode followed by a RawDataTransferType, and
 * writes and reads both as one length-prefixed XDR body in that fixed order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRestoreResult
implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public RawDataRestoreResult()
  {
  }

  /**
   * Copies references only, so the copy and the original share the same ReturnCode and
   * RawDataTransferType objects.
   */
  public RawDataRestoreResult(RawDataRestoreResult original)
  {
    retCode = original.retCode;
    type = original.type;
  }

  private ReturnCode retCode = new ReturnCode();
  public ReturnCode getRetCode()
  {
    return retCode;
  }

  /**
   * Returns the same object as getRetCode, so either getter sees changes made through the other.
   */
  public ReturnCode getReturnCode()
  {
    return retCode;
  }

  public RawDataRestoreResult setRetCode(ReturnCode _x)
  {
    retCode = _x;
    return this;
  }

  private RawDataTransferType type = new RawDataTransferType();
  public RawDataTransferType getType()
  {
    return type;
  }

  public RawDataRestoreResult setType(RawDataTransferType _x)
  {
    type = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    retCode.xdrEncode(xdrs);
    type.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The leading int counts the body bytes after it, so _last marks where the body ends. Each
    // field is read only while bytes remain, and any later bytes are skipped.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      retCode.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      type.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
