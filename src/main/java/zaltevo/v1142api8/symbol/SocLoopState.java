/*
 * Wraps an int loop-state code, named by the constants below from down through active, and sends
 * it as a single bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocLoopState implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

	public static final int SOC_LOOP_STATE_DOWN			= 0;
	public static final int SOC_LOOP_STATE_INIT 		= 1;
	public static final int SOC_LOOP_STATE_OPEN_INIT 	= 2;
	public static final int SOC_LOOP_STATE_UP 			= 3;
	public static final int SOC_LOOP_STATE_ACTIVE 		= 4;
	
    /**
     * value starts at 0, i.e. SOC_LOOP_STATE_DOWN.
     */
    public SocLoopState(){}
    
    public SocLoopState(SocLoopState source){
        value = source.value;
    }
    
    public SocLoopState(int initialValue){
        value = initialValue;
    }

    private int value;
    
    public int getValue(){
        return value;
    }
    /**
     * Any int is accepted: nothing limits it to the five named states, and xdrDecode likewise
     * stores whatever int it reads.
     */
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
