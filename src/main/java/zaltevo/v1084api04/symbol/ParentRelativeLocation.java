package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Relative location of the subject component.  This is used to provide
 * location information about connected components (e.g., "this subcomponent
 * is plugged into port 2 of this controller").
 */
public class ParentRelativeLocation
    implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public ParentRelativeLocation () {}
    public ParentRelativeLocation (
        ParentRelativeLocation orig
    ) {
        this.componentType = orig.componentType;
        this.relativePosition = orig.relativePosition;
    }

    public EventComponentType getComponentType ()
    {
        return componentType;
    }
    public void setComponentType (
        EventComponentType value)
    {
        componentType = value;
    }

    /** Relative position to the subject component.  For example, 1 might
     * indicate that the subcomponent is plugged into port 1 of the parent
     * component.*/
    public int getRelativePosition ()
    {
        return relativePosition;
    }
    public void setRelativePosition (
        int value)
    {
        relativePosition = value;
    }

    private EventComponentType componentType = new EventComponentType ();

    private int relativePosition;

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        componentType.xdrEncode (xdrs);
        xdrs.putInt (relativePosition);
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int len_end = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < len_end) {
            componentType.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            relativePosition = xdrs.getInt ();
        }
        xdrs.skip (len_end - xdrs.getPosition());
    }

}
