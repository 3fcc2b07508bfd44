/*
 * Holds one byte array, written as an XDR variable-length opaque inside a length-framed body and
 * read back the same way. The array stays null until it is set or decoded.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpRetrieveChunkDetails
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public DPLCoreDumpRetrieveChunkDetails() {}

    /**
     * The copy holds the same array object, so writing into its bytes through either instance
     * changes both.
     */
    public DPLCoreDumpRetrieveChunkDetails(DPLCoreDumpRetrieveChunkDetails original)
    {
        dplCoreDumpData = original.dplCoreDumpData;
    }

    private byte[] dplCoreDumpData;

    public byte[] getDplCoreDumpData()
    {
        return dplCoreDumpData;
    }

    public DPLCoreDumpRetrieveChunkDetails setDplCoreDumpData(byte[] _x)
    {
        this.dplCoreDumpData = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // The opaque goes inside the framed body, so a reader sees the outer length first and then
        // the opaque's own encoding.
        xdrs.putVariableOpaque(dplCoreDumpData);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // An empty body, with a leading length of 0, skips this read and leaves the array as it
        // was; otherwise the whole opaque is read in one call.
        if(xdrs.getPosition() < _last)
            dplCoreDumpData = xdrs.getVariableOpaque();
        xdrs.skip(_last - xdrs.getPosition());
    }

}
