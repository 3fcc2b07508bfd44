/*
 * Identifies the parent CRU of a component as a tagged union: a ParentCruType tag selects which
 * one of six reference fields is meaningful. Encoding writes the tag and then only the matching
 * reference inside one length frame. Decoding reads the tag and fills only the matching field,
 * leaving the other five untouched. The tag and the chosen reference must therefore be set
 * together before encoding.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ParentCru
    implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public ParentCru () {}
    /**
     * Copies every reference, including the unselected ones, so the copy shares all seven objects
     * with orig.
     */
    public ParentCru (
        ParentCru orig
    ) {
        this.type = orig.type;
        this.parentController = orig.parentController;
        this.parentEsm = orig.parentEsm;
        this.parentFan = orig.parentFan;
        this.parentInterconnectCru = orig.parentInterconnectCru;
        this.parentSupportCru = orig.parentSupportCru;
        this.parentDrawer = orig.parentDrawer;
    }

    public ParentCruType getType ()
    {
        return type;
    }
    public void setType (
        ParentCruType value)
    {
        type = value;
    }

    public ControllerRef getParentController ()
    {
        return parentController;
    }
    public void setParentController (
        ControllerRef value)
    {
        parentController = value;
    }

    public ComponentRef getParentEsm ()
    {
        return parentEsm;
    }
    public void setParentEsm (
        ComponentRef value)
    {
        parentEsm = value;
    }

    public ComponentRef getParentFan ()
    {
        return parentFan;
    }
    public void setParentFan (
        ComponentRef value)
    {
        parentFan = value;
    }

    public ComponentRef getParentInterconnectCru ()
    {
        return parentInterconnectCru;
    }
    public void setParentInterconnectCru (
        ComponentRef value)
    {
        parentInterconnectCru = value;
    }

    public ComponentRef getParentSupportCru ()
    {
        return parentSupportCru;
    }
    public void setParentSupportCru (
        ComponentRef value)
    {
        parentSupportCru = value;
    }

    public ComponentRef getParentDrawer ()
    {
        return parentDrawer;
    }
    public void setParentDrawer (
        ComponentRef value)
    {
        parentDrawer = value;
    }

    /**
     * Tag that selects which of the fields below goes on the wire; only the six ParentCruType
     * constants select a field.
     */
    private ParentCruType type = new ParentCruType ();

    /**
     * Used only when type is PARENT_CRU_TYPE_CONTROLLER; it is the only parent field of type
     * ControllerRef rather than ComponentRef.
     */
    private ControllerRef parentController = new ControllerRef ();

    private ComponentRef parentEsm = new ComponentRef ();

    private ComponentRef parentFan = new ComponentRef ();

    private ComponentRef parentInterconnectCru = new ComponentRef ();

    private ComponentRef parentSupportCru = new ComponentRef ();

    private ComponentRef parentDrawer = new ComponentRef ();

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        type.xdrEncode (xdrs);
        // For example, with type 3 only parentFan is written after the tag; a value outside 1 to 6
        // matches no case, so the frame holds just the tag.
        switch (type.getValue())
        {
        case ParentCruType.PARENT_CRU_TYPE_CONTROLLER:
            parentController.xdrEncode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_ESM:
            parentEsm.xdrEncode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_FAN:
            parentFan.xdrEncode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_ICC_CRU:
            parentInterconnectCru.xdrEncode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_SUPPORT_CRU:
            parentSupportCru.xdrEncode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_DRAWER:
            parentDrawer.xdrEncode (xdrs);
            break;
        }
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // End of the frame as an absolute position, used by the final skip.
        int len_end = xdrs.getInt() + xdrs.getPosition();
        // The tag is read without a frame check because the switch needs it to choose which field
        // to decode.
        type.xdrDecode (xdrs);
        switch (type.getValue())
        {
        case ParentCruType.PARENT_CRU_TYPE_CONTROLLER:
            parentController.xdrDecode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_ESM:
            parentEsm.xdrDecode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_FAN:
            parentFan.xdrDecode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_ICC_CRU:
            parentInterconnectCru.xdrDecode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_SUPPORT_CRU:
            parentSupportCru.xdrDecode (xdrs);
            break;
        case ParentCruType.PARENT_CRU_TYPE_DRAWER:
            parentDrawer.xdrDecode (xdrs);
            break;
        }
        // Skips anything left in the frame, including whatever bytes followed an unrecognised tag,
        // so the stream ends at the frame boundary.
        xdrs.skip (len_end - xdrs.getPosition());
    }

}
