/*
 * Wraps the int code that tells what a GBIC is mounted in (an ESM, a minihub or a controller) and
 * carries it as a single XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Parent type for a GBIC.
 */
public class  GBICParentType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
    public static final int GBIC_PARENT_TYPE_ESM = 1;
    public static final int GBIC_PARENT_TYPE_MINIHUB = 2;
    public static final int GBIC_PARENT_TYPE_CONTROLLER = 3;
	/**
	 * Defaults to 0, which matches none of the three constants, so GBICParentTypeData encodes no
	 * parent record for an unset instance.
	 */
	private int value;

    public GBICParentType() {}
    public GBICParentType(GBICParentType original) {value = original.value;}
    public GBICParentType(int initialValue) {value = initialValue;}
    public int getValue() {return value;}
    public GBICParentType setValue(int _x){ value = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }
}
