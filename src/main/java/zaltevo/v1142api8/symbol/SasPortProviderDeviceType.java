/*
 * Wraps an int naming which kind of device provides a SAS port, and writes it to or reads it from
 * the XDR streams as a single int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasPortProviderDeviceType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;  	public static final int SAS_PORT_PROVIDER_CONTROLLER = 1;
	public static final int SAS_PORT_PROVIDER_DRIVE = 2;
	public static final int SAS_PORT_PROVIDER_EXPANDER = 3;
	public static final int SAS_PORT_PROVIDER_HOSTBOARD = 4;

  /**
   * This leaves value at 0, which is none of the four named kinds, so SasPortProviderDevice then
   * encodes no branch.
   */
  public SasPortProviderDeviceType(){
    super();
  }
  public SasPortProviderDeviceType(int value){
    super();
    this.value = value;
  }
  
  /**
  * Copy constructor.
  */
  public SasPortProviderDeviceType(SasPortProviderDeviceType copyThis){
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
    // Any int is accepted; values outside 1 to 4 are stored and encoded as given.
    this.value = value;
  }




  public void xdrEncode(XDROutputStream out) throws RPCError {
    out.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream in) throws RPCError {
    value = in.getInt();
  }
  
}
