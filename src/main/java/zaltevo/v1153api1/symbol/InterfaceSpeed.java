/*
 * Wraps one int speed code and carries it over the wire as a single XDR integer. The SPEED_
 * constants are the codes callers are expected to store, but neither setValue nor xdrDecode checks
 * the range, so any int passes through unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * An indication of the transfer speed across a given interface for the
 *                      top-level Symbol xdr command.
 */
public class InterfaceSpeed implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InterfaceSpeed() {}
    
    /**
     * Construct a copy of the given source
     * @param original source
     */
    public InterfaceSpeed(InterfaceSpeed original) {
        // The argument must be non-null, or this throws a NullPointerException.
        this.value = original.value;
    }

    /**
     * Public constructor from int.
     * @param initialValue
     * Initial value.
     */
    public InterfaceSpeed(int initialValue) {
    this.value=initialValue;
    }

    /**
     * The codes run 1 to 25 without gaps, but they are not ordered by speed (SPEED_10GIG is 5
     * while SPEED_1_5GIG is 6), so compare them for equality, never by magnitude.
     */
    final public static int SPEED_UNKNOWN=1;
    final public static int SPEED_1GIG=2;
    final public static int SPEED_2GIG=3;
    final public static int SPEED_4GIG=4;
    final public static int SPEED_10GIG=5;
    final public static int SPEED_1_5GIG=6;
    final public static int SPEED_3GIG=7;
    final public static int SPEED_10MEG=8;
    final public static int SPEED_100MEG=9;
    final public static int SPEED_2PT5_GIG=10;
    final public static int SPEED_5GIG=11;
    final public static int SPEED_20GIG=12;
    final public static int SPEED_30GIG=13;
    final public static int SPEED_60GIG=14;
    final public static int SPEED_8GIG=15;
    final public static int SPEED_6GIG=16;
    final public static int SPEED_40GIG=17;
    final public static int SPEED_16GIG=18;
    final public static int SPEED_56GIG=19;
    final public static int SPEED_12GIG=20;
    final public static int SPEED_25GIG=21;
    final public static int SPEED_32GIG=22;
    final public static int SPEED_100GIG=23;
    final public static int SPEED_50GIG=24;
    final public static int SPEED_AUTO=25;
    
    /**
     * Stays 0 after the no-argument constructor, and 0 matches none of the SPEED_ constants.
     */
    private int value;

    public int getValue() {
    return(value);
    }
    /**
    * @param _x
    * value
    * @return
    * this
    */
    public InterfaceSpeed setValue(int _x) {
    // Returns this so that calls can be chained.
    value=_x;
    return(this);
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // xdrDecode reads back exactly this one integer, so the two methods must stay symmetric.
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value=xdrs.getInt();
    }
}
