/*
 * Wraps an int code naming the kind of device on a port, using the constants below, and travels as
 * a single bare XDR int with no length prefix, unlike the record types that embed it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocConnectedDeviceType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
	public static final int SOC_PORT_CONTROLLER_LOCAL 		= 0;
	public static final int SOC_PORT_CONTROLLER_ALTERNATE 	= 1;
	public static final int SOC_PORT_DRIVE 					= 2;
	public static final int SOC_PORT_ESM 				    = 3;
	public static final int SOC_PORT_SFP 				    = 4;
	public static final int SOC_PORT_UNKNOWN_DEVICE 		= 5;
	public static final int SOC_PORT_DRAWER 			    = 6;

    /**
     * value starts at 0, which is SOC_PORT_CONTROLLER_LOCAL.
     */
    public SocConnectedDeviceType(){}
    public SocConnectedDeviceType(SocConnectedDeviceType original){
        value = original.value;
    }
    public SocConnectedDeviceType(int initialValue){
        value =initialValue;
    }

    /**
     *See the defintions above.
     * 
     */
    private int value;
    
    public int getValue(){
      return value;
    }
    /**
     * No range check is made: any int is stored and encoded, and a code outside the listed ones
     * makes SocConnectedDeviceTypeData encode no device reference.
     */
    public void setValue(int _x){
      value = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      value = xdrs.getInt();
    }
}
