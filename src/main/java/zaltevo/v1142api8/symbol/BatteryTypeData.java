/*
 * Holds a battery type together with the controller reference that goes with it, encoded as an XDR
 * discriminated union. The type is written first and picks which controller reference, if either,
 * follows, all inside a length-prefixed block.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents battery type data.
 */
public class BatteryTypeData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public BatteryTypeData ()
    {
    }

    /**
     * Shares the three nested objects with that.
     */
    public BatteryTypeData (final BatteryTypeData that)
    {
        this.batteryType = that.batteryType;
        this.cruParentController = that.cruParentController;
        this.parentController = that.parentController;
    }


    /**
     * Battery type
     */
    private BatteryType  batteryType = new BatteryType(); // default constructor

    /**
     * Battery type
     */
    public BatteryType getBatteryType()
    {
        return batteryType;
    }

    /**
     * Battery type
     */
    public void setBatteryType(final BatteryType _x)
    {
        batteryType = _x;
    }

    /**
     * Parent controller of cru
     */
    private ControllerRef  cruParentController = new ControllerRef(); // default constructor

    /**
     * Parent controller of cru
     */
    public ControllerRef getCruParentController()
    {
        return cruParentController;
    }

    /**
     * Parent controller of cru
     */
    public void setCruParentController(final ControllerRef _x)
    {
        cruParentController = _x;
    }

    /**
     * Parent controller
     */
    private ControllerRef  parentController = new ControllerRef(); // default constructor

    /**
     * Parent controller
     */
    public ControllerRef getParentController()
    {
        return parentController;
    }

    /**
     * Parent controller
     */
    public void setParentController(final ControllerRef _x)
    {
        parentController = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        batteryType.xdrEncode(xdrs);
        // Value 2 (BATTERY_TYPE_CONTROLLER or BATTERY_TYPE_DUAL_INDIVIDUAL_FRUS) sends
        // parentController, value 4 (BATTERY_TYPE_DUAL_INDIVIDUAL_CRUS) sends cruParentController,
        // and any other value sends only the type; a reference not chosen is never written, even
        // if it was set.
        switch (batteryType.getValue()) {
        case 2:
            parentController.xdrEncode(xdrs);
            break;
        case 4:
            cruParentController.xdrEncode(xdrs);
            break;
        default:
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // _last marks the end of the block; the final skip passes over any bytes left after the
        // union arm.
        final int _last = xdrs.getInt()+xdrs.getPosition();
        batteryType.xdrDecode(xdrs);
        // Must branch on the same values as xdrEncode; the reference not chosen keeps its prior
        // contents, so after decoding only the one matching the type reflects the received data.
        switch (batteryType.getValue()) {
        case 2:
            parentController.xdrDecode(xdrs);
            break;
        case 4:
            cruParentController.xdrDecode(xdrs);
            break;
        default:
        }
        xdrs.skip(_last-xdrs.getPosition());
    }


}
