/*
 * Wraps a single int that names where a database is located, using the listed constants, and
 * converts it to and from an XDR stream as one plain int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmDatabaseLocation implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;

  /**
   * A new object holds 0, which equals this constant.
   */
  public static final int DBM_DBON_UNKNOWN = 0x000;
  public static final int DBM_DBON_DACSTORE_DISKS = 0x001;
  public static final int DBM_DBON_ONBOARD_RPA = 0x002;
  public static final int DBM_DBON_HOST_IMAGE = 0x003;

  public DbmDatabaseLocation()
  { 
  }

  
  public DbmDatabaseLocation(DbmDatabaseLocation original)
  {
    this.value = original.value;
  }

  public DbmDatabaseLocation(int initialValue)
  {
    this.value = initialValue;
  }

  private int value; 
  public int getValue()
    {
      return value;
    } 
  /**
   * Any int is accepted, including values outside the listed constants, and is encoded unchanged.
   */
  public DbmDatabaseLocation setValue(int newValue)
    {
      value = newValue;
      return this;
    } 

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // Unlike the struct classes, this writes no length; inside a struct its int is counted in that
    // struct's length.
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }

}
