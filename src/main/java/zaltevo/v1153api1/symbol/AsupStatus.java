package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsupStatus
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsupStatus () {
    }

    public AsupStatus (AsupStatus original) {
        this.Asup = original.Asup;
        this.OnDemand = original.OnDemand;
        this.RemoteDiags = original.RemoteDiags;
    }

    /** The AutoSupport status of the storage array. (true means that AutoSupport is enabled.) */
    private boolean Asup;
    /** The AutoSupport status of the storage array. (true means that AutoSupport is enabled.) */
    public boolean getAsup() {
        return this.Asup;
    }
    /** The AutoSupport status of the storage array. (true means that AutoSupport is enabled.) */
    public AsupStatus setAsup (boolean _x) {
        this.Asup = _x;
        return this;
    }

    /** The AutoSupport OnDemand status of the storage array. (true means that AutoSupport OnDemand is enabled.) */
    private boolean OnDemand;
    /** The AutoSupport OnDemand status of the storage array. (true means that AutoSupport OnDemand is enabled.) */
    public boolean getOnDemand() {
        return this.OnDemand;
    }
    /** The AutoSupport OnDemand status of the storage array. (true means that AutoSupport OnDemand is enabled.) */
    public AsupStatus setOnDemand (boolean _x) {
        this.OnDemand = _x;
        return this;
    }

    /** The remote diagnostic status of the storage array. (true means that the AutoSupport Remote Diagnostic feature is enabled.) */
    private boolean RemoteDiags;
    /** The remote diagnostic status of the storage array. (true means that the AutoSupport Remote Diagnostic feature is enabled.) */
    public boolean getRemoteDiags() {
        return this.RemoteDiags;
    }
    /** The remote diagnostic status of the storage array. (true means that the AutoSupport Remote Diagnostic feature is enabled.) */
    public AsupStatus setRemoteDiags (boolean _x) {
        this.RemoteDiags = _x;
        return this;
    }

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        // Asup
        xdrs.putBoolean (Asup);

        // OnDemand
        xdrs.putBoolean (OnDemand);

        // RemoteDiags
        xdrs.putBoolean (RemoteDiags);

        xdrs.setLength (_base);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Asup
        if (xdrs.getPosition() < _last) {
            this.Asup = xdrs.getBoolean();
        }

        // OnDemand
        if (xdrs.getPosition() < _last) {
            this.OnDemand = xdrs.getBoolean();
        }

        // RemoteDiags
        if (xdrs.getPosition() < _last) {
            this.RemoteDiags = xdrs.getBoolean();
        }

        xdrs.skip (_last - xdrs.getPosition());
    }

}  // AsupStatus
