/*
 * Records where a component sits: a tray reference and slot, plus an optional parent object and a
 * position inside it. xdrEncode writes the four fields in order, and xdrDecode reads them back in
 * the same order. The nested TrayRef and ObjectReference use their own encode and decode methods.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

// Specifies where a component is located
public class Location
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// Constructor
    public Location() {
    }

    // Copy Constructor
    public Location(Location o) {
        // This is a shallow copy, so trayRef and locationParent are the same objects as in o
        // rather than duplicates.
        trayRef = o.trayRef;
        slot = o.slot;
        locationParent = o.locationParent;
        locationPosition = o.locationPosition;
    }

    // Tray object containing the component
    private TrayRef trayRef = new TrayRef();

    public TrayRef
        getTrayRef()
    {
        return trayRef;
    }

    public void
        setTrayRef(TrayRef trayRef)
    {
        this.trayRef = trayRef;
    }

    // Slot in the tray
    private int slot;

    public int
        getSlot()
    {
        return slot;
    }

    public void
        setSlot(int slot)
    {
        this.slot = slot;
    }

    // Reference to a parent component, if any
    private ObjectReference locationParent = new ObjectReference();

    public ObjectReference
        getLocationParent()
    {
        return locationParent;
    }

    public void
        setLocationParent(ObjectReference locationParent)
    {
        this.locationParent = locationParent;
    }

    // A position within the parent
    private int locationPosition;

    public int
        getLocationPosition()
    {
        return locationPosition;
    }

    public void
        setLocationPosition(int locationPosition)
    {
        this.locationPosition = locationPosition;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        // The order here must match xdrDecode: tray reference, slot, parent, then position.
        int outLength = xdrOut.prepareLength();
        trayRef.xdrEncode(xdrOut);
        xdrOut.putInt(slot);
        locationParent.xdrEncode(xdrOut);
        xdrOut.putInt(locationPosition);
        xdrOut.setLength(outLength);
    }

    /**
     * Reads the length word first and derives objEnd from the position just after it. Each later
     * field is decoded only while the position is still inside the record. If the record ends
     * after slot, locationParent and locationPosition keep their earlier values. The final skip
     * passes any bytes beyond the four known fields, so the next object starts at objEnd.
     */
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        // length
        int objEnd = xdrIn.getInt() + xdrIn.getPosition();
        // trayRef
        if (xdrIn.getPosition() < objEnd)
            trayRef.xdrDecode(xdrIn);
        // slot
        if (xdrIn.getPosition() < objEnd)
            slot = xdrIn.getInt();
        // locationParent
        if (xdrIn.getPosition() < objEnd)
            locationParent.xdrDecode(xdrIn);
        // locationPosition
        if (xdrIn.getPosition() < objEnd)
            locationPosition = xdrIn.getInt();
        // skip any remaining data
        xdrIn.skip(objEnd - xdrIn.getPosition());
    }
}
