/*
 * Wraps a component location type code as an int, written and read as a single XDR int with no
 * length prefix. The constants name the codes 0 through 11, with 0 as the unknown type.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ExtendedComponentLocationType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ExtendedComponentLocationType () { }
  public ExtendedComponentLocationType (ExtendedComponentLocationType original) {
    value = original.value;
  }

  public ExtendedComponentLocationType (int _v) { value = _v; }
  /**
   * Zero is also what a new instance holds after the no-argument constructor, since an int field
   * defaults to 0.
   */
  public static final int EXT_COMP_LOCTYPE_UNKNOWN = 0;
  public static final int EXT_COMP_LOCTYPE_TRAY = 1;
  public static final int EXT_COMP_LOCTYPE_TRAYSLOT = 2;
  public static final int EXT_COMP_LOCTYPE_MINIHUB = 3;
  public static final int EXT_COMP_LOCTYPE_CHANNEL = 4;
  public static final int EXT_COMP_LOCTYPE_VOLUME = 5;
  public static final int EXT_COMP_LOCTYPE_PIT = 6;
  public static final int EXT_COMP_LOCTYPE_CONTROLLER = 7;
  public static final int EXT_COMP_LOCTYPE_REF = 8;
  public static final int EXT_COMP_LOCTYPE_LABEL = 9;
  public static final int EXT_COMP_LOCTYPE_VOLUME_GRP = 10;
  public static final int EXT_COMP_LOCTYPE_DISK_POOL = 11;

  private int value;
  public int getValue () { return value; }
  public void setValue (int newValue) { value = newValue; }

  public void xdrEncode (XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt (value);
  }
  /**
   * Stores whatever int is read, so value is not limited to the 0 to 11 range of the constants.
   */
  public void xdrDecode (XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt ();
  }
}
