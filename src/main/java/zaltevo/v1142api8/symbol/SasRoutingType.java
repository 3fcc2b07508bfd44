/*
 * Wraps an int naming how an expander port routes, as one of three constants, and encodes it as a
 * single XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasRoutingType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;  	public static final int SAS_ROUTING_DIRECT = 1;
	public static final int SAS_ROUTING_TABLE = 2;
	public static final int SAS_ROUTING_SUBTRACTIVE = 3;

  /**
   * This leaves value at 0, which is none of the three routing constants.
   */
  public SasRoutingType(){
    super();
  }
  public SasRoutingType(int value){
    super();
    this.value = value;
  }
  
  /**
  * Copy constructor.
  */
  public SasRoutingType(SasRoutingType copyThis){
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
    // Any int is stored as given; nothing limits it to 1 to 3.
    this.value = value;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    out.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    value = in.getInt();
  }
  
}
