/*
 * Holds a location record made of a tray reference, a slot, a parent object reference, a position
 * and a byte-array label, and serializes it as a length-framed XDR struct in that order. The label
 * travels as variable-length opaque data, so its length is carried with it rather than fixed.
 * Decoding reads the frame length, fills fields while bytes remain and skips the rest.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Location implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public Location() {
    }

    /**
     * Shallow copy: trayRef, locationParent and the label array are shared with original, so
     * changing label bytes through one instance affects both.
     */
    public Location(Location original) {
        this.trayRef = original.trayRef;
        this.slot = original.slot;
        this.locationParent = original.locationParent;
        this.locationPosition = original.locationPosition;
        this.label = original.label;
    }

    private zaltevo.v1142api8.symbol.TrayRef trayRef = new zaltevo.v1142api8.symbol.TrayRef();
    private int slot;

    public zaltevo.v1142api8.symbol.TrayRef getTrayRef() {
        return trayRef;
    }

    public void setTrayRef(zaltevo.v1142api8.symbol.TrayRef _x) {
        trayRef = _x;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int _x) {
        slot = _x;
    }

    private zaltevo.v1142api8.symbol.ObjectReference locationParent = new zaltevo.v1142api8.symbol.ObjectReference();
    private int locationPosition;
    /**
     * label stays null until it is set or decoded.
     */
    private byte[] label;

    public zaltevo.v1142api8.symbol.ObjectReference getLocationParent() {
        return locationParent;
    }

    public void setLocationParent(zaltevo.v1142api8.symbol.ObjectReference _x) {
        locationParent = _x;
    }

    public int getLocationPosition() {
        return locationPosition;
    }

    public void setLocationPosition(int _x) {
        locationPosition = _x;
    }

    public byte[] getLabel() {
        return label;
    }

    public void setLabel(byte[] _x) {
        label = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        trayRef.xdrEncode(xdrs);
        xdrs.putInt(slot);
        locationParent.xdrEncode(xdrs);
        xdrs.putInt(locationPosition);
        // putVariableOpaque writes the label together with its length, so labels of any size fit
        // without a fixed field width.
        xdrs.putVariableOpaque(label);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            trayRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            slot = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            locationParent.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            locationPosition = xdrs.getInt();
        // label is assigned the array returned by getVariableOpaque, which replaces the previous
        // reference.
        if (xdrs.getPosition() < _last)
            label = xdrs.getVariableOpaque();
        // If the frame is longer, any bytes after the label are skipped.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
