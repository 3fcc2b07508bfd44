/*
 * Holds an int telling whether a network address is given as nothing, as a domain name or as an IP
 * address, and writes or reads it as one bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
   Well_known_value                     Meaning
   ---------------------------------------------------------------------
   NETWORK_ADDRESS_TYPE_NONE           Neither domain name nor IP address specified
   NETWORK_ADDRESS_TYPE_DOMAIN_NAME    The domain name
   NETWORK_ADDRESS_TYPE_IPVX           The IP address
   ---------------------------------------------------------------------
 */
public class NetworkAddressType implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  /**
   * The three codes run 0 to 2. The default constructor leaves value at 0, so a fresh instance
   * reads as NETWORK_ADDRESS_TYPE_NONE.
   */
  public static final int NETWORK_ADDRESS_TYPE_NONE = 0;
  public static final int NETWORK_ADDRESS_TYPE_DOMAIN_NAME = 1;
  public static final int NETWORK_ADDRESS_TYPE_IPVX = 2;

  private int value;

  public NetworkAddressType()
  {
  }

  public NetworkAddressType(NetworkAddressType original)
  {
    value = original.value;
  }

  public NetworkAddressType(int initialValue)
  {
    value = initialValue;
  }

  public int getValue()
  {
    return value;
  }

  /**
   * Returns this so calls can be chained. There is no range check, so a value outside 0 to 2 is
   * stored and encoded as given.
   */
  public NetworkAddressType setValue(int _x)
  {
    value = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }

}
