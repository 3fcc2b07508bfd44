/*
 * Carries a LUN number, a permissions int, a volume reference and a map reference, and serializes
 * them as a length-framed XDR struct with the fields in that order. Unlike LUNMapping it has no
 * mapping reference, ssid or type.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LUNMappingCreationDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public LUNMappingCreationDescriptor() {
    }

    /**
     * Shallow copy: volumeRef and mapRef are shared with original, not duplicated.
     */
    public LUNMappingCreationDescriptor(LUNMappingCreationDescriptor original) {
        this.lun = original.lun;
        this.perms = original.perms;
        this.volumeRef = original.volumeRef;
        this.mapRef = original.mapRef;
    }

    private int lun;

    public int getLun() {
        return lun;
    }

    public void setLun(int _x) {
        lun = _x;
    }

    private int perms;

    public int getPerms() {
        return perms;
    }

    public void setPerms(int _x) {
        perms = _x;
    }

    private zaltevo.v1142api8.symbol.AbstractVolRef volumeRef = new zaltevo.v1142api8.symbol.AbstractVolRef();

    public zaltevo.v1142api8.symbol.AbstractVolRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(zaltevo.v1142api8.symbol.AbstractVolRef _x) {
        volumeRef = _x;
    }

    private zaltevo.v1142api8.symbol.SYMbolRef mapRef = new zaltevo.v1142api8.symbol.SYMbolRef();

    public zaltevo.v1142api8.symbol.SYMbolRef getMapRef() {
        return mapRef;
    }

    public void setMapRef(zaltevo.v1142api8.symbol.SYMbolRef _x) {
        mapRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        // The fields go out between prepareLength and setLength, and xdrDecode reads them back in
        // exactly this order.
        int _base = xdrs.prepareLength();
        xdrs.putInt(lun);
        xdrs.putInt(perms);
        volumeRef.xdrEncode(xdrs);
        mapRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // This converts the frame length into an end position. For example, a frame holding only
        // lun and perms (length 8) stops after perms, keeps volumeRef and mapRef unchanged, and
        // then calls skip(0).
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            lun = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            perms = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            mapRef.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
