package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents battery pack ICC failure.
 */
public class BatteryPackICCFailure implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public BatteryPackICCFailure ()
    {
    }

    public BatteryPackICCFailure (final BatteryPackICCFailure that)
    {
        this.controllerARef = that.controllerARef;
        this.controllerBRef = that.controllerBRef;
        this.supportCRUARef = that.supportCRUARef;
        this.supportCRUBRef = that.supportCRUBRef;
        this.batteryPackRef = that.batteryPackRef;
    }


    /**
     * Controller reference
     */
    private ControllerRef  controllerARef = new ControllerRef(); // default constructor

    /**
     * Controller reference
     */
    public ControllerRef getControllerARef()
    {
        return controllerARef;
    }

    /**
     * Controller reference
     */
    public void setControllerARef(final ControllerRef _x)
    {
        controllerARef = _x;
    }

    /**
     * Controller reference
     */
    private ControllerRef  controllerBRef = new ControllerRef(); // default constructor

    /**
     * Controller reference
     */
    public ControllerRef getControllerBRef()
    {
        return controllerBRef;
    }

    /**
     * Controller reference
     */
    public void setControllerBRef(final ControllerRef _x)
    {
        controllerBRef = _x;
    }

    /**
     * Referece of support CRU in controller A
     */
    private ComponentRef  supportCRUARef = new ComponentRef(); // default constructor

    /**
     * Referece of support CRU in controller A
     */
    public ComponentRef getSupportCRUARef()
    {
        return supportCRUARef;
    }

    /**
     * Referece of support CRU in controller A
     */
    public void setSupportCRUARef(final ComponentRef _x)
    {
        supportCRUARef = _x;
    }

    /**
     * Referece of support CRU in controller B
     */
    private ComponentRef  supportCRUBRef = new ComponentRef(); // default constructor

    /**
     * Referece of support CRU in controller B
     */
    public ComponentRef getSupportCRUBRef()
    {
        return supportCRUBRef;
    }

    /**
     * Referece of support CRU in controller B
     */
    public void setSupportCRUBRef(final ComponentRef _x)
    {
        supportCRUBRef = _x;
    }

    /**
     * Referece of battery pack
     */
    private ComponentRef  batteryPackRef = new ComponentRef(); // default constructor

    /**
     * Referece of battery pack
     */
    public ComponentRef getBatteryPackRef()
    {
        return batteryPackRef;
    }

    /**
     * Referece of battery pack
     */
    public void setBatteryPackRef(final ComponentRef _x)
    {
        batteryPackRef = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        controllerARef.xdrEncode(xdrs);
        controllerBRef.xdrEncode(xdrs);
        supportCRUARef.xdrEncode(xdrs);
        supportCRUBRef.xdrEncode(xdrs);
        batteryPackRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        final int _last = xdrs.getInt()+xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            controllerARef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            controllerBRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            supportCRUARef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            supportCRUBRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            batteryPackRef.xdrDecode(xdrs);
        }
        xdrs.skip(_last-xdrs.getPosition());
    }


}
