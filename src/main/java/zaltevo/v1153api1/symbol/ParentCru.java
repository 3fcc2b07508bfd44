/*
 * Represents a parent component as a tagged union, in which a ParentCruType selects which of six
 * reference fields carries the parent. Encoding writes the type and then only the field that the
 * type names, inside one length-prefixed XDR record. Decoding reads the type and fills only that
 * same field, leaving the other five untouched. A type value that matches none of the six
 * constants writes or reads just the type, and the trailing skip then moves to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ParentCru implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ParentCru()
    {
    }

    public ParentCru(ParentCru original)
    {
        // Copies references, so the type and all six parent references are shared with original.
        // Changing the type through either instance changes it for both.
        type = original.type;
        parentController = original.parentController;
        parentEsm = original.parentEsm;
        parentFan = original.parentFan;
        parentInterconnectCru = original.parentInterconnectCru;
        parentSupportCru = original.parentSupportCru;
        parentDrawer = original.parentDrawer;
    }

    //
    // getters / setters
    //


    private ParentCruType type = new ParentCruType();

    public ParentCruType getType() {
        return type;
    }

    public void setType(ParentCruType _x) {
        type = _x;
    }


    /**
     * Each of these fields holds a parent reference, but this class serializes only the one
     * selected by type. The rest stay as default instances unless set.
     */
    private ControllerRef parentController = new ControllerRef();

    public ControllerRef getParentController() {
        return parentController;
    }

    public void setParentController(ControllerRef _x) {
        parentController = _x;
    }


    private ComponentRef parentEsm = new ComponentRef();

    public ComponentRef getParentEsm() {
        return parentEsm;
    }

    public void setParentEsm(ComponentRef _x) {
        parentEsm = _x;
    }


    private ComponentRef parentFan = new ComponentRef();

    public ComponentRef getParentFan() {
        return parentFan;
    }

    public void setParentFan(ComponentRef _x) {
        parentFan = _x;
    }


    private ComponentRef parentInterconnectCru = new ComponentRef();

    public ComponentRef getParentInterconnectCru() {
        return parentInterconnectCru;
    }

    public void setParentInterconnectCru(ComponentRef _x) {
        parentInterconnectCru = _x;
    }


    private ComponentRef parentSupportCru = new ComponentRef();

    public ComponentRef getParentSupportCru() {
        return parentSupportCru;
    }

    public void setParentSupportCru(ComponentRef _x) {
        parentSupportCru = _x;
    }


    private ComponentRef parentDrawer = new ComponentRef();

    public ComponentRef getParentDrawer() {
        return parentDrawer;
    }

    public void setParentDrawer(ComponentRef _x) {
        parentDrawer = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        // The type is written first because the decoder must read it to know which reference
        // follows.
        type.xdrEncode(xdrs);

        // For example, type 3 (PARENT_CRU_TYPE_FAN) writes parentFan and nothing else, so setting
        // parentEsm with that type has no effect on the output.
        switch(type.getValue()) {
            case ParentCruType.PARENT_CRU_TYPE_CONTROLLER: {
                parentController.xdrEncode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_ESM: {
                parentEsm.xdrEncode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_FAN: {
                parentFan.xdrEncode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_ICC_CRU: {
                parentInterconnectCru.xdrEncode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_SUPPORT_CRU: {
                parentSupportCru.xdrEncode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_DRAWER: {
                parentDrawer.xdrEncode(xdrs);
                break;
            }

        // Unlisted values, including 0 on a fresh ParentCruType, add no body after the type.
        default:
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last is the end of the record, read from its leading length before the type.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // The type is read without a bounds check, since every later step depends on it.
        type.xdrDecode(xdrs);

        // Only the branch that matches the decoded type overwrites a field. Fields set by earlier
        // use of this object keep their values.
        switch(type.getValue()) {
            case ParentCruType.PARENT_CRU_TYPE_CONTROLLER: {
                parentController.xdrDecode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_ESM: {
                parentEsm.xdrDecode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_FAN: {
                parentFan.xdrDecode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_ICC_CRU: {
                parentInterconnectCru.xdrDecode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_SUPPORT_CRU: {
                parentSupportCru.xdrDecode(xdrs);
                break;
            }

            case ParentCruType.PARENT_CRU_TYPE_DRAWER: {
                parentDrawer.xdrDecode(xdrs);
                break;
            }

        default:
        }

        // Skips past any bytes not consumed, including a whole body for a type this switch does
        // not list.
        xdrs.skip(_last - xdrs.getPosition());
    }


}
