/*
 * Names a volume and the controller to own it, serialised as one length-prefixed XDR record with
 * the volume reference first. Each nested reference is decoded only while the record has bytes
 * left, so a truncated record leaves manager at its previous value. The final skip drops any bytes
 * past the known fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeOwnershipUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeOwnershipUpdateDescriptor() {}
  
  /**
   * Shares both reference objects with the original rather than copying them.
   */
  public VolumeOwnershipUpdateDescriptor(VolumeOwnershipUpdateDescriptor original)
  {
    volumeRef = original.volumeRef;
    manager = original.manager;
  }
  
  private AbstractVolRef volumeRef = new AbstractVolRef();
  
  public AbstractVolRef getVolumeRef()
  {
    return volumeRef;
  }
  
  public void setVolumeRef(AbstractVolRef _x)
  {
    volumeRef = _x;
  }
  
  
  
  private ControllerRef manager = new ControllerRef();
  
  public ControllerRef getManager()
  {
    return manager;
  }
  
  public void setManager(ControllerRef _x)
  {
    manager = _x;
  }
  








  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    volumeRef.xdrEncode(xdrs);
    manager.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      volumeRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      manager.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
