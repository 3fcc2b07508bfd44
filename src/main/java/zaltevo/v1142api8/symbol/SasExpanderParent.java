package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasExpanderParent describes the parent entity for a
 * SAS expander.
 *
 */
public class SasExpanderParent implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * Create a new SasExpanderParent instance.
     */
    public SasExpanderParent() {
    }

    /**
     * Create a new SasExpanderParent instance, initialized from another instance.
     */
    public SasExpanderParent(SasExpanderParent original) {
        expanderParentType = original.expanderParentType;
        parentController = original.parentController;
        parentEsm = original.parentEsm;
        parentDrawer = original.parentDrawer;
    }

    /**
     * The type of the parent for the SAS expander to indicate
     * which of the available parent HW configuration it is attached
     * to.
     */
    private SasExpanderParentType expanderParentType = new SasExpanderParentType();
    public SasExpanderParentType getExpanderParentType() {
        return expanderParentType;
    }
    public void setExpanderParentType(SasExpanderParentType _x) {
        expanderParentType = _x;
    }

    /**
     * The parent controller that the SAS expander is directly
     * attached to.
     */
    private ControllerRef parentController = new ControllerRef();
    public ControllerRef getParentController() {
        return parentController;
    }
    public void setParentController(ControllerRef _x) {
        parentController = _x;
    }

    /**
     * The parent ESM that the SAS expander is directly
     * attached to.
     */
    private ComponentRef parentEsm = new ComponentRef();
    public ComponentRef getParentEsm() {
        return parentEsm;
    }
    public void setParentEsm(ComponentRef _x) {
        parentEsm = _x;
    }

    /**
     * The parent drawer that the SAS expander is directly
     * attached to.
     */
    private ComponentRef parentDrawer = new ComponentRef();
    public ComponentRef getParentDrawer() {
        return parentDrawer;
    }
    public void setParentDrawer(ComponentRef _x) {
        parentDrawer = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        // SasExpanderParent::expanderParentType
        expanderParentType.xdrEncode(xdrs);
        switch (expanderParentType.getValue()) {

        case SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER:
            // SasExpanderParent::parentController
            parentController.xdrEncode(xdrs);
            break;

        case SasExpanderParentType.SAS_EXPANDER_PARENT_ESM:
            // SasExpanderParent::parentEsm
            parentEsm.xdrEncode(xdrs);
            break;

        case SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER:
            // SasExpanderParent::parentDrawer
            parentDrawer.xdrEncode(xdrs);
            break;

        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // SasExpanderParent::expanderParentType
        expanderParentType.xdrDecode(xdrs);
        switch (expanderParentType.getValue()) {

        case SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER:
            // SasExpanderParent::parentController
            parentController.xdrDecode(xdrs);
            break;

        case SasExpanderParentType.SAS_EXPANDER_PARENT_ESM:
            // SasExpanderParent::parentEsm
            parentEsm.xdrDecode(xdrs);
            break;

        case SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER:
            // SasExpanderParent::parentDrawer
            parentDrawer.xdrDecode(xdrs);
            break;

        default:
            break;
        }
        // advance stream to the end of this object
        xdrs.skip(_last - xdrs.getPosition());
    }
}
