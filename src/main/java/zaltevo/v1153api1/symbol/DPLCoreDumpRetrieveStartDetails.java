/*
 * Frames a single int tag in a length-prefixed XDR body, so readers can tolerate a missing or
 * extended body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpRetrieveStartDetails
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public DPLCoreDumpRetrieveStartDetails() {}

    public DPLCoreDumpRetrieveStartDetails(DPLCoreDumpRetrieveStartDetails original)
    {
        dplCoreDumpTag = original.dplCoreDumpTag;
    }

    private int dplCoreDumpTag;

    public int getDplCoreDumpTag()
    {
        return dplCoreDumpTag;
    }

    public DPLCoreDumpRetrieveStartDetails setDplCoreDumpTag(int _x)
    {
        this.dplCoreDumpTag = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // The tag is the whole body. The length that setLength records here is what xdrDecode uses
        // to find the end.
        xdrs.putInt(dplCoreDumpTag);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // With a body length of 0 the tag keeps its old value. With a length of 8, the tag is read
        // from the first 4 bytes (an XDR int) and the final skip passes the other 4.
        if(xdrs.getPosition() < _last)
            dplCoreDumpTag = xdrs.getInt();
        xdrs.skip(_last - xdrs.getPosition());
    }

}
