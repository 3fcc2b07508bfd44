/*
 * Pairs a power supply reference with the status of its firmware update and moves the pair through
 * one length-framed XDR record. Encoding writes the reference, then the status. Decoding reads
 * them in that order, each only while the position is still before the frame end, then skips to
 * that end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PSUUpdateStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1;

    public PSUUpdateStatus () {}
    public PSUUpdateStatus (
        PSUUpdateStatus orig
    ) {
        // Shares the two nested objects with orig rather than copying them.
        this.powerSupplyRef = orig.powerSupplyRef;
        this.powerSupplyUpdateStatus = orig.powerSupplyUpdateStatus;
    }

    public ComponentRef getPowerSupplyRef ()
    {
        return powerSupplyRef;
    }
    public void setPowerSupplyRef (
        ComponentRef value)
    {
        powerSupplyRef = value;
    }

    /** Reference identifer of power supply. */
    private ComponentRef powerSupplyRef = new ComponentRef ();

    public PowerSupplyUpdateStatus getPowerSupplyUpdateStatus ()
    {
        return powerSupplyUpdateStatus;
    }
    public void setPowerSupplyUpdateStatus (
        PowerSupplyUpdateStatus value)
    {
        powerSupplyUpdateStatus = value;
    }

    /** Status of the operation. */
    private PowerSupplyUpdateStatus powerSupplyUpdateStatus = new PowerSupplyUpdateStatus ();

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int len_pos = xdrs.prepareLength ();
        powerSupplyRef.xdrEncode (xdrs);
        powerSupplyUpdateStatus.xdrEncode (xdrs);
        xdrs.setLength (len_pos);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // Absolute end offset: the decoded length plus the position after it. A length of 0 reads
        // neither field, and both keep their current values.
        int len_end = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < len_end) {
            powerSupplyRef.xdrDecode (xdrs);
        }
        if (xdrs.getPosition() < len_end) {
            powerSupplyUpdateStatus.xdrDecode (xdrs);
        }
        xdrs.skip (len_end - xdrs.getPosition());
    }

}
