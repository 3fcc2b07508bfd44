/*
 * Wraps an int chosen from the four SAT_TYPE constants, and writes or reads it as a single XDR int
 * with no length prefix. Decoding overwrites the value with whatever int arrives.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SatType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;  	public static final int SAT_TYPE_UNKNOWN = 0;
	public static final int SAT_TYPE_DRIVE_CRU_RESIDENT = 1;
	public static final int SAT_TYPE_CONTROLLER_RESIDENT = 2;
	public static final int SAT_TYPE_ENCLOSURE_SLOT_RESIDENT = 3;

  /**
   * This leaves value at 0, the same as SAT_TYPE_UNKNOWN.
   */
  public SatType(){
    super();
  }
  public SatType(int value){
    super();
    this.value = value;
  }
  
  /**
  * Copy constructor.
  */
  public SatType(SatType copyThis){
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
    // No range check is made, so values outside 0 to 3 are kept and encoded as they are.
    this.value = value;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    out.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    value = in.getInt();
  }
  
}
