/*
 * Pairs a thin volume reference with a long capacity value, encoding both inside a length-framed
 * XDR body, reference first, and decoding them back in the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeExpansionDescriptor implements XDRType, SYMbolAPIConstants
{	
	private static final long serialVersionUID = 1L;
	  /**
	   * Constructor
	   */
	  public ThinVolumeExpansionDescriptor()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeExpansionDescriptor(ThinVolumeExpansionDescriptor original)
	  {
	    // Shares the ThinVolumeRef object with the original; the capacity is copied by value.
	    volumeRef = original.volumeRef;
	    capacity = original.capacity;
	  }
	


  private ThinVolumeRef volumeRef = new ThinVolumeRef();
  private long capacity;
  public ThinVolumeRef getVolumeRef()
  {
    return volumeRef;
  }
  public ThinVolumeExpansionDescriptor setVolumeRef(ThinVolumeRef _x)
  {
    volumeRef = _x;
    return this;
  }
  public long getCapacity()
  {
    return capacity;
  }
  public ThinVolumeExpansionDescriptor setCapacity(long _x)
  {
    capacity = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    int _base = xdrs.prepareLength();
      volumeRef.xdrEncode(xdrs);
      xdrs.putLong(capacity);
    xdrs.setLength(_base);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
      // If the body ends after the reference, capacity keeps its prior value, which is 0 on a new
      // instance.
      if (xdrs.getPosition() < _last)
        volumeRef.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last)
        capacity = xdrs.getLong();
    // Discards any bytes in the body beyond the two fields read above.
    xdrs.skip(_last - xdrs.getPosition());
  }
  
}
