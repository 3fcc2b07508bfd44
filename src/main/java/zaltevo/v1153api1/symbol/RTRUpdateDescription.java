/*
 * Pairs a full RTRObject with an RTRControl in one length-framed record. Encode writes both in
 * order. Decode reads each one only while the position is still before the declared end, then
 * skips any remaining bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRUpdateDescription implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public RTRUpdateDescription () { }
    
    /**
     * Shares the same RTRObject and RTRControl instances with other rather than copying them.
     */
    public RTRUpdateDescription (RTRUpdateDescription other) {
        this.rtrObject = other.rtrObject;
        this.rtrControl = other.rtrControl;
    }
        
    private RTRObject rtrObject = new RTRObject();
    public RTRObject getRtrObject () { return rtrObject; }
    public RTRUpdateDescription setRtrObject (RTRObject v) { this.rtrObject = v; return this; }

    private RTRControl rtrControl = new RTRControl();
    public RTRControl getRtrControl () { return rtrControl; }
    public RTRUpdateDescription setRtrControl (RTRControl v) { this.rtrControl = v; return this; }

    public void xdrEncode (XDROutputStream xdr) throws RPCError {
        int __padPos = xdr.prepareLength ();
        
        rtrObject.xdrEncode (xdr);
        rtrControl.xdrEncode (xdr);
        xdr.setLength(__padPos);
    }
    
    public void xdrDecode (XDRInputStream xdr) throws RPCError {
        int __end = xdr.getInt () + xdr.getPosition ();
        
        // The position guard lets a shorter body decode cleanly. If the length only covers
        // rtrObject, rtrControl is not read and keeps its current value.
        if (xdr.getPosition () < __end) {
            rtrObject.xdrDecode (xdr);
        }
        
        if (xdr.getPosition () < __end) {
            rtrControl.xdrDecode (xdr);
        }
        // Jumps over any bytes left inside the declared length, so the next record starts at the
        // right offset.
        xdr.skip (__end - xdr.getPosition());
    }
    
}
