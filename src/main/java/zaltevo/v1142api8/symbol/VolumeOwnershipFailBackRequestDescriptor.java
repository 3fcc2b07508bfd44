/*
 * Holds two flags for a fail-back request, one to ignore connectivity and one for both
 * controllers, and writes them as a length-prefixed XDR record of two booleans. Both default to
 * false. xdrDecode takes each flag only while the record has bytes left and then skips any
 * remainder, so a record with extra fields still decodes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeOwnershipFailBackRequestDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeOwnershipFailBackRequestDescriptor() {}
  
  public VolumeOwnershipFailBackRequestDescriptor(VolumeOwnershipFailBackRequestDescriptor original)
  {
    ignoreConnectivity = original.ignoreConnectivity;
    bothControllers = original.bothControllers;
  }
  
  private boolean ignoreConnectivity;
  private boolean bothControllers;
  
  public boolean getIgnoreConnectivity()
  {
    return ignoreConnectivity;
  }
  
  public void setIgnoreConnectivity(boolean _x)
  {
    ignoreConnectivity = _x;
  }
  
  public boolean getBothControllers()
  {
    return bothControllers;
  }
  
  public void setBothControllers(boolean _x)
  {
    bothControllers = _x;
  }
  




  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putBoolean(ignoreConnectivity);
    xdrs.putBoolean(bothControllers);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The prefix counts the bytes after itself, so adding the position just after it gives the
    // offset where this record ends and the next value begins.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      ignoreConnectivity = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      bothControllers = xdrs.getBoolean();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
