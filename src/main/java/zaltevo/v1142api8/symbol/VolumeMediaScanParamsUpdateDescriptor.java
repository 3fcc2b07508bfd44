/*
 * Pairs a volume reference with a VolumeMediaScanParams block as one length-prefixed XDR record;
 * the nested params carry their own length prefix inside it. Decoding reads each part only while
 * the outer record has bytes left, then skips to its end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeMediaScanParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeMediaScanParamsUpdateDescriptor() {}
  
  /**
   * Copies references, so changes made through the nested objects of either copy are seen by both.
   */
  public VolumeMediaScanParamsUpdateDescriptor(VolumeMediaScanParamsUpdateDescriptor original)
  {
    volumeRef = original.volumeRef;
    newParams = original.newParams;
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
  
  
  
  private VolumeMediaScanParams newParams = new VolumeMediaScanParams();
  
  public VolumeMediaScanParams getNewParams()
  {
    return newParams;
  }
  
  public void setNewParams(VolumeMediaScanParams _x)
  {
    newParams = _x;
  }
  








  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    volumeRef.xdrEncode(xdrs);
    // Must follow volumeRef, matching the order xdrDecode reads them.
    newParams.xdrEncode(xdrs);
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
      newParams.xdrDecode(xdrs);
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
