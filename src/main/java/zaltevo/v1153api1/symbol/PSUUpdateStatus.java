/*
 * Pairs one power supply reference with its update status as a length-prefixed XDR record, writing
 * and reading the reference before the status.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PSUUpdateStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public PSUUpdateStatus()
    {
    }

    public PSUUpdateStatus(PSUUpdateStatus original)
    {
        // Shares both nested objects with original instead of copying them.
        powerSupplyRef = original.powerSupplyRef;
        powerSupplyUpdateStatus = original.powerSupplyUpdateStatus;
    }

    //
    // getters / setters
    //


    private ComponentRef powerSupplyRef = new ComponentRef();

    public ComponentRef getPowerSupplyRef() {
        return powerSupplyRef;
    }

    public void setPowerSupplyRef(ComponentRef _x) {
        powerSupplyRef = _x;
    }


    private PowerSupplyUpdateStatus powerSupplyUpdateStatus = new PowerSupplyUpdateStatus();

    public PowerSupplyUpdateStatus getPowerSupplyUpdateStatus() {
        return powerSupplyUpdateStatus;
    }

    public void setPowerSupplyUpdateStatus(PowerSupplyUpdateStatus _x) {
        powerSupplyUpdateStatus = _x;
    }

    //
    // serialization routines
    //

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The bracket opened here is closed by setLength after both nested records are written,
        // giving the reader the byte length of the body.
        int _base = xdrs.prepareLength();

        powerSupplyRef.xdrEncode(xdrs);
        powerSupplyUpdateStatus.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Each nested field is read only if the record has bytes left. A record holding just the
        // reference leaves powerSupplyUpdateStatus unchanged.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            powerSupplyRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            powerSupplyUpdateStatus.xdrDecode(xdrs);
        }

        // Skips any unread remainder so the stream is aligned at the record end.
        xdrs.skip(_last - xdrs.getPosition());
    }


}
