/*
 * Holds a mapping reference, a LUN number and a map reference, and serializes them as a
 * length-framed XDR struct in that order. Decoding reads the leading length and stops taking
 * fields once the frame is exhausted.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LUNMappingUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public LUNMappingUpdateDescriptor() {
    }

    /**
     * Shallow copy: the lunMappingRef and mapRef objects are shared with original.
     */
    public LUNMappingUpdateDescriptor(LUNMappingUpdateDescriptor original) {
        this.lunMappingRef = original.lunMappingRef;
        this.lun = original.lun;
        this.mapRef = original.mapRef;
    }

    private zaltevo.v1142api8.symbol.LUNMappingRef lunMappingRef = new zaltevo.v1142api8.symbol.LUNMappingRef();
    private int lun;

    public zaltevo.v1142api8.symbol.LUNMappingRef getLunMappingRef() {
        return lunMappingRef;
    }

    public void setLunMappingRef(zaltevo.v1142api8.symbol.LUNMappingRef _x) {
        lunMappingRef = _x;
    }

    public int getLun() {
        return lun;
    }

    public void setLun(int _x) {
        lun = _x;
    }

    private zaltevo.v1142api8.symbol.SYMbolRef mapRef = new zaltevo.v1142api8.symbol.SYMbolRef();

    public zaltevo.v1142api8.symbol.SYMbolRef getMapRef() {
        return mapRef;
    }

    public void setMapRef(zaltevo.v1142api8.symbol.SYMbolRef _x) {
        mapRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        // prepareLength and setLength bracket the three fields, so the length that the decoder
        // reads first covers exactly them.
        int _base = xdrs.prepareLength();
        lunMappingRef.xdrEncode(xdrs);
        xdrs.putInt(lun);
        mapRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // With a length of 0 nothing is read and the object keeps its prior values; the final skip
        // drops extra bytes from a longer frame.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            lunMappingRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            lun = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            mapRef.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
