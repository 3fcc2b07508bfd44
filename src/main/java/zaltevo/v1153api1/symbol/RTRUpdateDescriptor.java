/*
 * Pairs an RTRTypeRef with an RTRControl in a length-framed record. Encode writes both in order.
 * Decode reads each field only while the position is before the end given by the length prefix,
 * then skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public RTRUpdateDescriptor () { }
    
    /**
     * Shallow copy: rtrRef and rtrControl are the same objects as in other.
     */
    public RTRUpdateDescriptor (RTRUpdateDescriptor other) {
        this.rtrRef = other.rtrRef;
        this.rtrControl = other.rtrControl;
    }
        
    private RTRTypeRef rtrRef = new RTRTypeRef();
    public RTRTypeRef getRtrRef () { return rtrRef; }
    public RTRUpdateDescriptor setRtrRef (RTRTypeRef v) { this.rtrRef = v; return this; }

    private RTRControl rtrControl = new RTRControl();
    public RTRControl getRtrControl () { return rtrControl; }
    public RTRUpdateDescriptor setRtrControl (RTRControl v) { this.rtrControl = v; return this; }

    /**
     * Field order on the wire is rtrRef then rtrControl. xdrDecode reads them in the same order,
     * so the two methods must be changed together.
     */
    public void xdrEncode (XDROutputStream xdr) throws RPCError {
        int __padPos = xdr.prepareLength ();
        
        rtrRef.xdrEncode (xdr);
        rtrControl.xdrEncode (xdr);
        xdr.setLength(__padPos);
    }
    
    public void xdrDecode (XDRInputStream xdr) throws RPCError {
        int __end = xdr.getInt () + xdr.getPosition ();
        
        if (xdr.getPosition () < __end) {
            rtrRef.xdrDecode (xdr);
        }
        
        // If the body ended after rtrRef, this guard leaves rtrControl untouched instead of
        // reading past the record.
        if (xdr.getPosition () < __end) {
            rtrControl.xdrDecode (xdr);
        }
        xdr.skip (__end - xdr.getPosition());
    }
    
}
