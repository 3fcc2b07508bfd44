/*
 * Describes a controller reachable from a host (tray, slot, storage array identifier, its own
 * reference and the references of the controllers in the array) and converts it to and from the
 * XDR stream. Unlike the length-prefixed records beside it, xdrEncode writes the fields with no
 * surrounding length, and xdrDecode reads every field unconditionally in the same order. Both
 * methods must therefore change together, and a sender must supply every field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * SYMbol "SAC" Information on an accessible controller.
 */
public class AccessibleController implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AccessibleController() {
    }

    /**
     * Field references are copied, so both objects share saId, thisController and the
     * allControllers array, and xdrDecode writes into the shared saId and thisController in place.
     */
    public AccessibleController(AccessibleController original) {
        trayId = original.trayId;
        slot = original.slot;
        saId = original.saId;
        thisController = original.thisController;
        allControllers = original.allControllers;
    }

    /**
     * Tray ID for this controller
     */
    private int trayId;
    /**
     * slot number for this controller in the tray
     */
    private int slot;

    public int getTrayId() {
        return trayId;
    }

    public AccessibleController setTrayId(int _x) {
        trayId = _x;
        return this;
    }

    public int getSlot() {
        return slot;
    }

    public AccessibleController setSlot(int _x) {
        slot = _x;
        return this;
    }

    /**
     * Storage array identifier for this controller.
     */
    private SAIdentifier saId = new SAIdentifier();
    /**
     * Reference to this (hosted) controller
     */
    private ControllerRef thisController = new ControllerRef();
    /**
     * All the controllers (in storage array)associated with this hosted controller.
     */
    private ControllerRef[] allControllers;

    public SAIdentifier getSaId() {
        return saId;
    }

    public AccessibleController setSaId(SAIdentifier _x) {
        saId = _x;
        return this;
    }

    public ControllerRef getThisController() {
        return thisController;
    }

    public AccessibleController setThisController(ControllerRef _x) {
        thisController = _x;
        return this;
    }

    public ControllerRef[] getAllControllers() {
        return allControllers;
    }

    public AccessibleController setAllControllers(ControllerRef[] _x) {
        allControllers = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(trayId);
        xdrs.putInt(slot);
        saId.xdrEncode(xdrs);
        thisController.xdrEncode(xdrs);
        // The controller list goes out as a count followed by each element; a null array gives
        // count zero.
        int _cnt;
        _cnt = allControllers == null ? 0 : allControllers.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            allControllers[_i].xdrEncode(xdrs);
        }
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        trayId = xdrs.getInt();
        slot = xdrs.getInt();
        saId.xdrDecode(xdrs);
        thisController.xdrDecode(xdrs);
        // The count read here decides how many ControllerRef records are consumed; a count of 0
        // yields an empty array, so a null array sent by xdrEncode comes back empty rather than
        // null.
        int _cnt = xdrs.getInt();
        List<ControllerRef> _list = new ArrayList<ControllerRef>();
        for (int _i = 0; _i < _cnt; _i++) {
            ControllerRef _item = new ControllerRef();
            _item.xdrDecode(xdrs);
            _list.add(_item);
        }
        allControllers = _list.toArray(new ControllerRef[_list.size()]);
    }
}
