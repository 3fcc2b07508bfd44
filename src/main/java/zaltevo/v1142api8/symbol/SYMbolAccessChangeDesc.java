package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* See SYMbol_api.x: <code>struct  SYMbol_access_change_desc_T<code>.
*/
public class SYMbolAccessChangeDesc implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  private boolean isEnabled;

  public boolean getIsEnabled()
  {
    return isEnabled;
  }

  public void setIsEnabled(boolean value)
  {
    isEnabled = value;
  }

  /**
  * Null ctor.
  */
  public SYMbolAccessChangeDesc()
  {
  }

  /**
  * Copy ctor.
  */
  public SYMbolAccessChangeDesc(SYMbolAccessChangeDesc original)
  {
    isEnabled = original.isEnabled;
  }

  /**
  * Encode the contents of this structure with the specified stream.
  *
  * @param xdrs the XDR stream to which this object is encoded.
  * @throws RPCError
  * @exception RPCError an error occurred when this object was encoded.
  */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int base = xdrs.prepareLength();
    xdrs.putBoolean(isEnabled);
    xdrs.setLength(base);
  }

  /**
  * Decode the contents of this structure with the specified stream.
  *
  * @param xdrs the XDR stream from which this object is decoded.
  * @throws RPCError
  * @exception RPCError an error occurred when this object was decoded.
  */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int last = xdrs.getInt();
    last += xdrs.getPosition();
    if (xdrs.getPosition() < last)
    {
      isEnabled = xdrs.getBoolean();
    }
    xdrs.skip(last - xdrs.getPosition());
  }
};
