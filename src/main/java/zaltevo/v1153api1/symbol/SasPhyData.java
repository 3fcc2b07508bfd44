/*
 * Carries the state of one SAS phy: its identifier, a validity flag, its current and maximum
 * speeds, and its error counters. These are serialized as a length-prefixed XDR record. Encoding
 * writes the fields in declaration order inside the length prefix. Decoding reads them back in the
 * same order, stops early when the record is shorter, and skips any trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasPhyData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  
  private int phyIdentifier;
  public int getPhyIdentifier()
  {
    return phyIdentifier;
  }
  public SasPhyData setPhyIdentifier(int _x)
  {
    phyIdentifier = _x;
    return this;
  }

  
  private boolean isValid;
  public boolean getIsValid()
  {
    return isValid;
  }
  public SasPhyData setIsValid(boolean _x)
  {
    isValid = _x;
    return this;
  }

  
  private InterfaceSpeed currentSpeed = new InterfaceSpeed();
  public InterfaceSpeed getCurrentSpeed()
  {
    return currentSpeed;
  }
  public SasPhyData setCurrentSpeed(InterfaceSpeed _x)
  {
    currentSpeed = _x;
    return this;
  }

  
  private InterfaceSpeed maximumSpeed = new InterfaceSpeed();
  public InterfaceSpeed getMaximumSpeed()
  {
    return maximumSpeed;
  }
  public SasPhyData setMaximumSpeed(InterfaceSpeed _x)
  {
    maximumSpeed = _x;
    return this;
  }

  
  private SasPhyErrorCounts errorCounts = new SasPhyErrorCounts();
  public SasPhyErrorCounts getErrorCounts()
  {
    return errorCounts;
  }
  public SasPhyData setErrorCounts(SasPhyErrorCounts _x)
  {
    errorCounts = _x;
    return this;
  }

  
  public SasPhyData()
  {
  }

  
  /**
   * The nested InterfaceSpeed and SasPhyErrorCounts objects are shared with the source, not
   * duplicated.
   */
  public SasPhyData(SasPhyData ZalteVoInit)
  {
    phyIdentifier = ZalteVoInit.phyIdentifier;
    isValid = ZalteVoInit.isValid;
    currentSpeed = ZalteVoInit.currentSpeed;
    maximumSpeed = ZalteVoInit.maximumSpeed;
    errorCounts = ZalteVoInit.errorCounts;
  }

  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putInt(phyIdentifier);
    xdrs.putBoolean(isValid);
    currentSpeed.xdrEncode(xdrs);
    maximumSpeed.xdrEncode(xdrs);
    errorCounts.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // _last marks the end of the body that follows the length word. With a length of 0, no field
    // is read and every field keeps its prior value.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      phyIdentifier = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      isValid = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last)
    {
      currentSpeed.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      maximumSpeed.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      errorCounts.xdrDecode(xdrs);
    }
    // Skips whatever the body holds beyond errorCounts so the next read starts at the following
    // item.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
