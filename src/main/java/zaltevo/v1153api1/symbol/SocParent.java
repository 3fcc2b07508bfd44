/*
 * Records which kind of component is the parent (a controller, an esm or a drawer) and holds one
 * reference for each kind, of which only the one matching socParentType is sent. Encoding writes
 * the type and then the selected reference inside a length prefix. Decoding reads the type, then
 * that reference, and then skips to the body's end. References that are not selected stay as they
 * were.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocParent
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor
    public SocParent() {
    }

    //-- copy constructor
    public SocParent(SocParent o) {
        socParentType = o.socParentType; 
        parentController = o.parentController; 
        parentEsm = o.parentEsm; 
        parentDrawer = o.parentDrawer; 
    }

    /**
     * Starts at value 0, which matches none of the cases below, so a newly built SocParent encodes
     * just its type.
     */
    private SocParentType socParentType = new SocParentType();
    public SocParentType getSocParentType() { return socParentType; }
    public SocParent setSocParentType(SocParentType v) { socParentType = v; return this; }

    private ControllerRef parentController = new ControllerRef();
    public ControllerRef getParentController() { return parentController; }
    public SocParent setParentController(ControllerRef v) { parentController = v; return this; }

    private ComponentRef parentEsm = new ComponentRef();
    public ComponentRef getParentEsm() { return parentEsm; }
    public SocParent setParentEsm(ComponentRef v) { parentEsm = v; return this; }

    private ComponentRef parentDrawer = new ComponentRef();
    public ComponentRef getParentDrawer() { return parentDrawer; }
    public SocParent setParentDrawer(ComponentRef v) { parentDrawer = v; return this; }

    //-- XDRType interface method
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError  {
        int lengthOffset = xdrs.prepareLength();
        socParentType.xdrEncode(xdrs);
        // Type 1 writes parentController, 2 parentEsm and 3 parentDrawer, matching the
        // SOC_PARENT_TYPE constants.
        switch (socParentType.getValue()) {
        case 0x1:
            parentController.xdrEncode(xdrs);
            break;
        case 0x2:
            parentEsm.xdrEncode(xdrs);
            break;
        case 0x3:
            parentDrawer.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(lengthOffset);
    }

    //-- XDRType interface method
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError  {
        int termOffset = xdrs.getInt() + xdrs.getPosition();
        socParentType.xdrDecode(xdrs);
        switch (socParentType.getValue()) {
        case 0x1:
            parentController.xdrDecode(xdrs);
            break;
        case 0x2:
            parentEsm.xdrDecode(xdrs);
            break;
        case 0x3:
            parentDrawer.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Moves past anything the chosen reference left unread, and past everything after the type
        // when the type is unknown.
        xdrs.skip(termOffset - xdrs.getPosition());
    }
}
