/*
 * Wraps the int code that tells SocParent which parent reference is valid, and moves it as a bare
 * XDR int without a length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocParentType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public static final int SOC_PARENT_TYPE_CONTROLLER = 1;
  public static final int SOC_PARENT_TYPE_ESM        = 2;
  public static final int SOC_PARENT_TYPE_DRAWER     = 3;


  /**
   * value defaults to 0, outside the named codes 1 to 3, so SocParent encodes no reference until a
   * code is set.
   */
  public SocParentType(){}
  public SocParentType(SocParentType original){
      value = original.value;
  }
  public SocParentType(int initialValue){
      value =initialValue;
  }
  private int value;
  
  public int getValue(){
      return value;
  }
  public void setValue(int _x){
      value =_x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }

}
