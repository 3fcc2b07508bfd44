/*
 * Wraps a single int naming a configuration type with the listed constants, and converts it to and
 * from an XDR stream as one plain int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmRecConfigType implements XDRType, SYMbolAPIConstants
{
  
  private static final long serialVersionUID = 1L;

  /**
   * The default constructor leaves the value at 0, which equals this constant.
   */
  public static final int DBM_CONFIG_NONE = 0x000;
  public static final int DBM_TRADITIONAL_CONFIG = 0x001;
  public static final int DBM_CONFIG_ALL = 0x002;
  public static final int DBM_PARTIAL_CONFIG = 0x003;

  public DbmRecConfigType()
  { 
  }

  
  public DbmRecConfigType(DbmRecConfigType original)
  {
    this.value = original.value;
  }

  public DbmRecConfigType(int initialValue)
  {
    this.value = initialValue;
  }

  private int value; 
  public int getValue()
    {
      return value;
    } 
  /**
   * No range check is made; any int is stored and later encoded as it is.
   */
  public DbmRecConfigType setValue(int newValue)
    {
      value = newValue;
      return this;
    } 

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // Writes one int and no length prefix; the enclosing struct's frame length covers it.
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }

}
