/*
 * Wraps a single int, encoded as one bare XDR int with no length prefix, unlike the
 * length-prefixed structs. The MIN and MAX constants are not checked by the constructor, setValue
 * or xdrDecode, so any int passes through unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolXferAlertDelayPeriod
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //
    // constant definitions
    //
    public static final int VOL_XFER_ALERT_DELAY_MIN = 0x00000000;	/* minimum */
    public static final int VOL_XFER_ALERT_DELAY_MAX = 0x00000E10;	/* maximum */

    //
    // default constructor
    //
    public VolXferAlertDelayPeriod() {
    }

    //
    // copy constructor
    //
    public VolXferAlertDelayPeriod(VolXferAlertDelayPeriod $_obj) {
	this.value = $_obj.value;
    }

    //
    // constructor for inlined typedefs
    //
    public VolXferAlertDelayPeriod(int $value) {
	value = $value;
    }

    private int value;

    public int getValue() {
	return this.value;
    }

    public void
    setValue(int _x) {
	this.value = _x;
    }

    //
    // XDR encoding and decoding methods
    //
    public void xdrEncode(XDROutputStream $xdrs)
 	throws RPCError {
	$xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream $xdrs)
    	throws RPCError {
	// Reads exactly four bytes, so the caller's stream position moves by one int.
	this.value = $xdrs.getInt();
    }

}

// End of VolXferAlertDelayPeriod.java
