/*
 * Wraps a return code and, when that code's value is 1, a ClusterPerformanceLimitationValues
 * payload, all as one length-framed XDR record. The return code is always written and read first,
 * because its value decides whether the payload follows. The getter for the return code satisfies
 * ReturnCodeType.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ClusterPerformanceLimitationValuesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ClusterPerformanceLimitationValuesReturned() {}

    public ClusterPerformanceLimitationValuesReturned(ClusterPerformanceLimitationValuesReturned original)
    {
        this.returnCode = original.returnCode;
        this.clusterPerformanceLimitationValues = original.clusterPerformanceLimitationValues;
    }

    /**
     Return Code indicating success, or an error code
    */
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() { return returnCode; }
    public ClusterPerformanceLimitationValuesReturned setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
        return this;
    }

    private ClusterPerformanceLimitationValues clusterPerformanceLimitationValues = new ClusterPerformanceLimitationValues();
    public ClusterPerformanceLimitationValues getClusterPerformanceLimitationValues() { return clusterPerformanceLimitationValues; }
    public ClusterPerformanceLimitationValuesReturned setClusterPerformanceLimitationValues(ClusterPerformanceLimitationValues _x) {
        this.clusterPerformanceLimitationValues = _x;
        return this;
    }

    // XDR Encode for ClusterPerformanceLimitationValuesReturned
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Only value 1 writes the payload; every other return code produces a record holding just
        // the code, so the payload object's contents are not sent.
        switch (returnCode.getValue())
        {
        case 1:
            clusterPerformanceLimitationValues.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    // XDR Decode for ClusterPerformanceLimitationValuesReturned
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Unlike the plain structs, nothing here checks the remaining length before reading. The
        // return code is read unconditionally and the payload only for value 1; for any other
        // value the existing payload object keeps whatever it held.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue())
        {
        case 1:
            clusterPerformanceLimitationValues.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
