/*
 * Wraps a single int priority type, whose named values are the four constants below, and encodes
 * it as one bare XDR int. Unlike the record types beside it, it has no length framing, so a reader
 * consumes exactly one int for it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolPriorityType implements XDRType, SYMbolAPIConstants {

    /*
     *  Define disk pool priority type
     *
     *  DISK_POOL_PRIORITY_TYPE_INVALID       : Invalid
     *  DISK_POOL_PRIORITY_TYPE_DEGRADED      : Priority applied to reconstruction type DISK_POOL_RECON_DEGRADED.
     *  DISK_POOL_PRIORITY_TYPE_CRITICAL      : Priority applied to reconstruction type DISK_POOL_RECON_CRITICAL.
     *  DISK_POOL_PRIORITY_TYPE_BACKGROUND    : Background data integrity checks.
     */

    private static final long serialVersionUID = 1L;

    /**
     * The constants run from 0 to 3, but setValue, the int constructor and xdrDecode all accept
     * any int, so a value outside this range is stored and encoded unchanged.
     */
    public  static final int DISK_POOL_PRIORITY_TYPE_INVALID        =  0;
    public  static final int DISK_POOL_PRIORITY_TYPE_DEGRADED       =  1;
    public  static final int DISK_POOL_PRIORITY_TYPE_CRITICAL       =  2;
    public  static final int DISK_POOL_PRIORITY_TYPE_BACKGROUND     =  3;

    public                          DiskPoolPriorityType() {}
    public                          DiskPoolPriorityType(
                                                         DiskPoolPriorityType original) {
                                    value = original.value;
    }

    public                          DiskPoolPriorityType(int initialValue) {
                                    value = initialValue;
    }

    private int                     value                                    ;
    public  int                     getValue                              () {return value                                  ;}
    /**
     * Returns this so it can be chained like the setters of the other types.
     */
    public  DiskPoolPriorityType    setValue                              (                                                                                           
                                                                                        int _x) {value                     = _x; return this; }

    public  void                    xdrEncode(XDROutputStream xdrs)  throws RPCError {
                                                            // Writes only the value, with no prepareLength or
                                                            // setLength around it, so the encoded size is always
                                                            // one 4-byte XDR int.
                                                            xdrs.putInt (value                                    );
    }

    public  void                    xdrDecode(XDRInputStream xdrs) throws RPCError {
                                                            // Reads one int and overwrites value without
                                                            // checking it against the constants.
                                                            value       = xdrs.getInt ();
    }

}
