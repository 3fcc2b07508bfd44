package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure defines a PIT's data capacity
 * utilization. It is used by visual status indicators such as warnings, capacity expansion
 * dialog, and repository full component.
 */

public class PITRepositoryUtilization implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

    private PITRef pitRef = new PITRef();
  private long bytesUsed;
  public PITRepositoryUtilization () {}
  public PITRepositoryUtilization (PITRepositoryUtilization _v)
  {
    pitRef = _v.pitRef;
    bytesUsed = _v.bytesUsed;
  }
  /**
   * The PIT reference.
   */
  public PITRef getPitRef() { return pitRef; }
  /**
   * The PIT reference.
   */
  public PITRepositoryUtilization setPitRef(PITRef _x) { pitRef = _x; return this; }
  /**
   * The data utilization for the PIT.
   */
  public long getBytesUsed() { return bytesUsed; }
  /**
   * The data utilization for the PIT.
   */
  public PITRepositoryUtilization setBytesUsed(long _x) { bytesUsed = _x; return this; }
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    pitRef.xdrEncode(xdrs);
    xdrs.putLong(bytesUsed);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      pitRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      bytesUsed = xdrs.getLong();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
