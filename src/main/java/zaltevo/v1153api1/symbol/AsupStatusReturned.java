package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsupStatusReturned
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsupStatusReturned () {
    }

    public AsupStatusReturned (AsupStatusReturned original) {
        this.returnCode = original.returnCode;
        this.asupStatus = original.asupStatus;
    }

    /** Return code. */
    private ReturnCode returnCode = new ReturnCode();
    /** Return code. */
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }
    /** Return code. */
    public AsupStatusReturned setReturnCode (ReturnCode _x) {
        this.returnCode = _x;
        return this;
    }

    /** AutoSupport status. */
    private AsupStatus asupStatus = new AsupStatus();
    /** AutoSupport status. */
    public AsupStatus getAsupStatus() {
        return this.asupStatus;
    }
    /** AutoSupport status. */
    public AsupStatusReturned setAsupStatus (AsupStatus _x) {
        this.asupStatus = _x;
        return this;
    }

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        // returnCode
        returnCode.xdrEncode(xdrs);

        // asupStatus is only present for return code 1
        switch (returnCode.getValue()) {
        case 1:
            asupStatus.xdrEncode(xdrs);
            break;

        }
        // default case for asupStatus is ignored

        xdrs.setLength (_base);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // returnCode
        returnCode.xdrDecode(xdrs);

        // asupStatus is only present for return code 1
        switch (returnCode.getValue()) {
        case 1:
            asupStatus.xdrDecode(xdrs);
            break;

        }
        // default case for asupStatus is ignored

        xdrs.skip (_last - xdrs.getPosition());
    }

}  // AsupStatusReturned
