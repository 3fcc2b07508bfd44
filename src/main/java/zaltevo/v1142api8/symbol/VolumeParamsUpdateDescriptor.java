/*
 * Carries a volume reference and the int reconPriority as one length-prefixed XDR record,
 * reference first and priority second. Neither the setter nor xdrDecode enforces a range on
 * reconPriority, so any int passes through. Decoding reads each field only while the record has
 * bytes left, then skips to the record's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeParamsUpdateDescriptor() {}
  
  public VolumeParamsUpdateDescriptor(VolumeParamsUpdateDescriptor original)
  {
    volumeRef = original.volumeRef;
    reconPriority = original.reconPriority;
  }
  
  private AbstractVolRef volumeRef = new AbstractVolRef();
  

  private int reconPriority;
  
  public AbstractVolRef getVolumeRef()
  {
    return volumeRef;
  }
  
  public void setVolumeRef(AbstractVolRef _x)
  {
    volumeRef = _x;
  }
  
  public int getReconPriority()
  {
    return reconPriority;
  }
  
  public void setReconPriority(int _x)
  {
    reconPriority = _x;
  }
  





  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    volumeRef.xdrEncode(xdrs);
    xdrs.putInt(reconPriority);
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
      // Reached only when bytes remain after the volume reference; otherwise reconPriority keeps
      // its prior value, 0 on a fresh object.
      reconPriority = xdrs.getInt();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
