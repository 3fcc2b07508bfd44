/*
 * Holds two flags, one for media scan and one for parity validation, and writes them as a
 * length-prefixed XDR record of two booleans. xdrDecode reads each flag only while bytes of the
 * record remain, then skips to the record's end. Records shorter or longer than two booleans
 * therefore still leave the stream aligned for the next value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeMediaScanParams implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeMediaScanParams() {}
  
  public VolumeMediaScanParams(VolumeMediaScanParams original)
  {
    enable = original.enable;
    parityValidationEnable = original.parityValidationEnable;
  }
  
  private boolean enable;
  private boolean parityValidationEnable;
  
  public boolean getEnable()
  {
    return enable;
  }
  
  public void setEnable(boolean _x)
  {
    enable = _x;
  }
  
  public boolean getParityValidationEnable()
  {
    return parityValidationEnable;
  }
  
  public void setParityValidationEnable(boolean _x)
  {
    parityValidationEnable = _x;
  }
  




  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putBoolean(enable);
    xdrs.putBoolean(parityValidationEnable);
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      enable = xdrs.getBoolean();
    }
    // If the record holds only the first boolean, this test fails and parityValidationEnable keeps
    // its previous value, false on a fresh object.
    if (xdrs.getPosition() < _last) {
      parityValidationEnable = xdrs.getBoolean();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
