/*
 * Holds a set of days of the month as an int bit mask and sends it as one bare XDR int. Each day
 * constant is a single bit, day n being 1 shifted left by n-1, and DAY_OF_MONTH_LAST takes the
 * sign bit. Several days are chosen by OR-ing constants and passing the result to the constructor
 * or setValue.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DayOfMonth implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  /**
   * 0 means no day bit is set.
   */
  public static final int DAY_OF_MONTH_NOT_SPECIFIED = 0;
  public static final int DAY_OF_MONTH_01 = 1;
  public static final int DAY_OF_MONTH_02 = 2;
  public static final int DAY_OF_MONTH_03 = 4;
  public static final int DAY_OF_MONTH_04 = 8;
  public static final int DAY_OF_MONTH_05 = 16;
  public static final int DAY_OF_MONTH_06 = 32;
  public static final int DAY_OF_MONTH_07 = 64;
  public static final int DAY_OF_MONTH_08 = 128;
  public static final int DAY_OF_MONTH_09 = 256;
  public static final int DAY_OF_MONTH_10 = 512;
  public static final int DAY_OF_MONTH_11 = 1024;
  public static final int DAY_OF_MONTH_12 = 2048;
  public static final int DAY_OF_MONTH_13 = 4096;
  public static final int DAY_OF_MONTH_14 = 8192;
  public static final int DAY_OF_MONTH_15 = 16384;
  public static final int DAY_OF_MONTH_16 = 32768;
  public static final int DAY_OF_MONTH_17 = 65536;
  public static final int DAY_OF_MONTH_18 = 131072;
  public static final int DAY_OF_MONTH_19 = 262144;
  public static final int DAY_OF_MONTH_20 = 524288;
  public static final int DAY_OF_MONTH_21 = 1048576;
  public static final int DAY_OF_MONTH_22 = 2097152;
  public static final int DAY_OF_MONTH_23 = 4194304;
  public static final int DAY_OF_MONTH_24 = 8388608;
  public static final int DAY_OF_MONTH_25 = 16777216;
  public static final int DAY_OF_MONTH_26 = 33554432;
  public static final int DAY_OF_MONTH_27 = 67108864;
  public static final int DAY_OF_MONTH_28 = 134217728;
  public static final int DAY_OF_MONTH_29 = 268435456;
  public static final int DAY_OF_MONTH_30 = 536870912;
  public static final int DAY_OF_MONTH_31 = 1073741824;
  /**
   * -2147483648 is bit 31, so any mask that includes the last day is a negative int.
   */
  public static final int DAY_OF_MONTH_LAST = -2147483648;
  /**
   * Example: days 1, 15 and last give 1 | 16384 | -2147483648 = -2147467263.
   */
  private int value;
  
  public DayOfMonth() {}
  
  public DayOfMonth(DayOfMonth other)
  {
    value = other.value;
  }
  
  public DayOfMonth(int aValue)
  {
    value = aValue;
  }
  
  public int getValue() { return value; }
  
  public void setValue(int aValue) { value = aValue;
  }
  
  /**
   * The mask is written unchanged; no bit pattern is checked.
   */
  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    xdr.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    value = xdr.getInt();
  }
}
