/*
 * Wraps an int naming whether a SAS port belongs to an end device or an expander, encoded as one
 * XDR int. SasPortTypeData switches on this value to pick its second field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasPortType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;  	public static final int SAS_PORT_TYPE_END_DEVICE = 1;
	public static final int SAS_PORT_TYPE_EXPANDER = 2;

  /**
   * This leaves value at 0, which matches neither constant, so SasPortTypeData encodes only this
   * int.
   */
  public SasPortType(){
    super();
  }
  public SasPortType(int value){
    super();
    this.value = value;
  }
  
  /**
  * Copy constructor.
  */
  public SasPortType(SasPortType copyThis){
    this.value = copyThis.value;
  }  

  private int value;
  
  /**
   * @return the value of value
   */
  public int getValue() {
    return value;
  }

  /**
   * @param value the value to set
   */
  public void setValue(int value) {
    this.value = value;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    out.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    value = in.getInt();
  }
  
}
