package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmDatabaseLocation is a mapping object for XDR encoding and decoding
 * of the DbmDatabaseLocation data type.
 */
public class DbmDatabaseLocation
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;



  public static final int  DBM_DBON_UNKNOWN = 0;

  public static final int  DBM_DBON_DACSTORE_DISKS = 1;

  public static final int  DBM_DBON_ONBOARD_RPA = 2;

  public static final int  DBM_DBON_HOST_IMAGE = 3;


/**
 * The enumeration value.  See values in {@link DbmDatabaseLocation}.
 */
  private int value;


/**
 * Create a new instance of the <code>DbmDatabaseLocation</code> object.
 */
  public DbmDatabaseLocation()
  {
  }


/**
 * Create a new instance of the <code>DbmDatabaseLocation</code> object.
 * @param source DbmDatabaseLocation object to copy
 */
  public DbmDatabaseLocation(DbmDatabaseLocation source)
  {
    this.value = source.value;
  }


/**
 * Create a new instance of a <code>DbmDatabaseLocation</code> object.
 * @param value The enumeration value.
 */
  public DbmDatabaseLocation(int value)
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
 * XDR Encode the DbmDatabaseLocation object.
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
 * XDR Decode the DbmDatabaseLocation object.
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
