package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsupMaintenanceModeEnabledDesc
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsupMaintenanceModeEnabledDesc () {
    }

    public AsupMaintenanceModeEnabledDesc (AsupMaintenanceModeEnabledDesc original) {
        this.duration = original.duration;
    }

    /** Time that AutoSupport maintenance mode will be enabled for. */
    private int duration;
    /** Time that AutoSupport maintenance mode will be enabled for. */
    public int getDuration() {
        return this.duration;
    }
    /** Time that AutoSupport maintenance mode will be enabled for. */
    public AsupMaintenanceModeEnabledDesc setDuration (int _x) {
        this.duration = _x;
        return this;
    }

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        // duration
        xdrs.putInt (duration);

        xdrs.setLength (_base);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // duration
        if (xdrs.getPosition() < _last) {
            this.duration = xdrs.getInt();
        }

        xdrs.skip (_last - xdrs.getPosition());
    }

}  // AsupMaintenanceModeEnabledDesc
