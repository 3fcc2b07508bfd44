package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmRecConfigType is a mapping object for XDR encoding and decoding
 * of the DbmRecConfigType data type.
 */
public class DbmRecConfigType
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

    public static final int DBM_CONFIG_NONE = 0;

    public static final int DBM_TRADITIONAL_CONFIG = 1;

    public static final int DBM_CONFIG_ALL = 2;

    public static final int DBM_PARTIAL_CONFIG = 3;


/**
 * The enumeration value.  See values in {@link DbmRecConfigType}.
 */
  private int value;


/**
 * Create a new instance of the <code>DbmRecConfigType</code> object.
 */
  public DbmRecConfigType()
  {
  }


/**
 * Create a new instance of the <code>DbmRecConfigType</code> object.
 * @param source DbmRecConfigType object to copy
 */
  public DbmRecConfigType(DbmRecConfigType source)
  {
    this.value = source.value;
  }


/**
 * Create a new instance of a <code>DbmRecConfigType</code> object.
 * @param value The enumeration value.
 */
  public DbmRecConfigType(int value)
  {
    this.value = value;
  }


/**
 * Get the enumeration value
 * @return int The enumeration value
 */
  public int getValue()
  {
    return value;
  }


/**
 * Set the enumeration value
 * @param value The enumeration value
 */
        public void setValue(int value)
  {
    this.value = value;
  }


/**
 * XDR Encode the DbmRecConfigType object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    xdr.putInt(value);
  }


/**
 * XDR Decode the DbmRecConfigType object.
 * @throws RPCError
 * @param xdr The XDR stream to decode from.
 */
  @Override
  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    value = xdr.getInt();
  }

}
