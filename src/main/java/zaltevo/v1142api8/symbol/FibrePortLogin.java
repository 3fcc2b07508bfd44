/*
 * Pairs a switch port ID with a target port name in a length-framed XDR record. xdrEncode writes
 * the two fixed opaques inside a frame opened by prepareLength and closed by setLength. xdrDecode
 * reads the frame length, reads each member only while the frame has bytes left, and skips any
 * remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FibrePortLogin
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public FibrePortLogin()
    {
    }

    /**
     * Shallow copy: both nested objects are the same instances as in original.
     */
    public FibrePortLogin(FibrePortLogin original)
    {
        this.switchPortId = original.switchPortId;
        this.targetPortName = original.targetPortName;
    }

    private FibrePortID switchPortId = new FibrePortID();
    public FibrePortID getSwitchPortId()
    {
        return switchPortId;
    }
    public void setSwitchPortId(FibrePortID _x)
    {
        this.switchPortId = _x;
    }

    private FibrePortName targetPortName = new FibrePortName();
    public FibrePortName getTargetPortName()
    {
        return targetPortName;
    }
    public void setTargetPortName(FibrePortName _x)
    {
        this.targetPortName = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        switchPortId.xdrEncode(xdrs);
        targetPortName.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Example: a length of 12 covers the 4-byte padded port ID and the 8-byte name, so both
        // members are read and the final skip is zero.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            switchPortId.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            targetPortName.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
