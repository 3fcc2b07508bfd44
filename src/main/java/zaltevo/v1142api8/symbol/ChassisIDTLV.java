/*
 * Carries a chassis ID subtype and a variable-length opaque chassis ID, encoded subtype first
 * inside a length-prefixed body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChassisIDTLV implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public ChassisIDTLV() {
    }

    
    /**
     * Shares the subtype object and the same chassisID byte array with the original, so editing
     * the array changes both.
     */
    public ChassisIDTLV(ChassisIDTLV original) {
        this.subtype = original.subtype;
        this.chassisID = original.chassisID;
        
    }
    
    private EnhEthChassisIDSubtype subtype = new EnhEthChassisIDSubtype();
    
    /**
     * Starts as null until it is set or decoded.
     */
    private byte[] chassisID;
    
    public EnhEthChassisIDSubtype getSubtype() {
        return this.subtype;
    }
    
    public void setSubtype(EnhEthChassisIDSubtype _x) {
        this.subtype = _x;
    }
    
    public byte[] getChassisID() {
        return this.chassisID;
    }
    
    public void setChassisID(byte[] _x) {
        this.chassisID = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.subtype.xdrEncode(xdrs);
        // 255 is passed as the maximum chassis ID length, and xdrDecode passes the same limit, so
        // both sides must keep it equal.
        xdrs.putVariableOpaque(this.chassisID, 255);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // When the body ends right after the subtype, chassisID keeps its prior value.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last) {
            this.subtype.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            this.chassisID = xdrs.getVariableOpaque(255);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
