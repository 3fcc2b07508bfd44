/*
 * Holds lower and upper bounds for provisioned and virtual capacity plus a minimum and a default
 * alert threshold, and converts them to and from a length-framed XDR body. The six values are
 * plain numbers with no nested objects. Nothing here checks that a minimum does not exceed its
 * maximum; values are stored and sent as given.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeDefaultAttributes implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	  /**
	   * Constructor
	   */
	  public ThinVolumeDefaultAttributes()
	  {
	  }
	  
	  /**
	   * @param original - the instance to clone
	   */
	  public ThinVolumeDefaultAttributes(ThinVolumeDefaultAttributes original)
	  {
	    // Copies all six values; since they are primitives, the new instance is fully independent
	    // of the original afterwards.
	    minProvisionedCapacity = original.minProvisionedCapacity;
	    maxProvisionedCapacity = original.maxProvisionedCapacity;
	    minVirtualCapacity = original.minVirtualCapacity;
	    maxVirtualCapacity = original.maxVirtualCapacity;
	    minAlertThreshold = original.minAlertThreshold;
	    defaultAlertThreshold = original.defaultAlertThreshold;
	  }
	


  /**
   * The capacity fields are 64-bit and go through putLong and getLong, while the two thresholds
   * are 32-bit ints, so changing a field's type means changing both encode and decode.
   */
  private long minProvisionedCapacity;
  private long maxProvisionedCapacity;
  private long minVirtualCapacity;
  private long maxVirtualCapacity;
  private int minAlertThreshold;
  private int defaultAlertThreshold;
  public long getMinProvisionedCapacity()
  {
    return minProvisionedCapacity;
  }
  public ThinVolumeDefaultAttributes setMinProvisionedCapacity(long _x)
  {
    minProvisionedCapacity = _x;
    return this;
  }
  public long getMaxProvisionedCapacity()
  {
    return maxProvisionedCapacity;
  }
  public ThinVolumeDefaultAttributes setMaxProvisionedCapacity(long _x)
  {
    maxProvisionedCapacity = _x;
    return this;
  }
  public long getMinVirtualCapacity()
  {
    return minVirtualCapacity;
  }
  public ThinVolumeDefaultAttributes setMinVirtualCapacity(long _x)
  {
    minVirtualCapacity = _x;
    return this;
  }
  public long getMaxVirtualCapacity()
  {
    return maxVirtualCapacity;
  }
  public ThinVolumeDefaultAttributes setMaxVirtualCapacity(long _x)
  {
    maxVirtualCapacity = _x;
    return this;
  }
  public int getMinAlertThreshold()
  {
    return minAlertThreshold;
  }
  public ThinVolumeDefaultAttributes setMinAlertThreshold(int _x)
  {
    minAlertThreshold = _x;
    return this;
  }
  public int getDefaultAlertThreshold()
  {
    return defaultAlertThreshold;
  }
  public ThinVolumeDefaultAttributes setDefaultAlertThreshold(int _x)
  {
    defaultAlertThreshold = _x;
    return this;
  }
  @Override
public void xdrEncode(XDROutputStream xdrs)
     throws RPCError
  {
    // Body layout is four longs followed by two ints, and xdrDecode expects exactly this order.
    int _base = xdrs.prepareLength();
      xdrs.putLong(minProvisionedCapacity);
      xdrs.putLong(maxProvisionedCapacity);
      xdrs.putLong(minVirtualCapacity);
      xdrs.putLong(maxVirtualCapacity);
      xdrs.putInt(minAlertThreshold);
      xdrs.putInt(defaultAlertThreshold);
    xdrs.setLength(_base);
  }
  @Override
public void xdrDecode(XDRInputStream xdrs)
     throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
      // If the body holds fewer than six fields, the later ones keep their current values, which
      // stay 0 on a new instance.
      if (xdrs.getPosition() < _last)
        minProvisionedCapacity = xdrs.getLong();
      if (xdrs.getPosition() < _last)
        maxProvisionedCapacity = xdrs.getLong();
      if (xdrs.getPosition() < _last)
        minVirtualCapacity = xdrs.getLong();
      if (xdrs.getPosition() < _last)
        maxVirtualCapacity = xdrs.getLong();
      if (xdrs.getPosition() < _last)
        minAlertThreshold = xdrs.getInt();
      if (xdrs.getPosition() < _last)
        defaultAlertThreshold = xdrs.getInt();
    // Skips any bytes past the six fields so the next item in the stream starts in the right
    // place.
    xdrs.skip(_last - xdrs.getPosition());
  }
  
}
