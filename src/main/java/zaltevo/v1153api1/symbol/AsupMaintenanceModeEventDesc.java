/*
 * Wraps a maintenance-mode event data record in its own XDR length frame, encoding it every time
 * and decoding it only when the frame has bytes left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsupMaintenanceModeEventDesc
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsupMaintenanceModeEventDesc () {
    }

    /**
     * Shares the eventData object with the original.
     */
    public AsupMaintenanceModeEventDesc (AsupMaintenanceModeEventDesc original) {
        this.eventData = original.eventData;
    }

    /** Maintenance mode event data. */
    private AsupMaintenanceModeEventData eventData = new AsupMaintenanceModeEventData();
    /** Maintenance mode event data. */
    public AsupMaintenanceModeEventData getEventData() {
        return this.eventData;
    }
    /** Maintenance mode event data. */
    public AsupMaintenanceModeEventDesc setEventData (AsupMaintenanceModeEventData _x) {
        this.eventData = _x;
        return this;
    }

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        // eventData
        eventData.xdrEncode(xdrs);

        xdrs.setLength (_base);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // eventData
        if (xdrs.getPosition() < _last) {
            eventData.xdrDecode(xdrs);
        }

        // Skips unread trailing bytes so the stream lands at this frame's end.
        xdrs.skip (_last - xdrs.getPosition());
    }

}  // AsupMaintenanceModeEventDesc
