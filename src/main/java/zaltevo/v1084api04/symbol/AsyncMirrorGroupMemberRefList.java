/*
 * Wraps an array of async mirror group member references as a length-framed XDR record that holds
 * an element count followed by each reference's own encoding.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMemberRefList implements XDRType, SYMbolAPIConstants
{
    public AsyncMirrorGroupMemberRefList()
    {}

    public AsyncMirrorGroupMemberRefList(AsyncMirrorGroupMemberRefList t)
    {
        // Copies the array reference only, so both lists share one array and its elements.
        mirrorRef = t.mirrorRef;
    }

    private static final long serialVersionUID = 1L;

    private AsyncMirrorGroupMemberRef[] mirrorRef;
    public AsyncMirrorGroupMemberRef[] getMirrorRef()
    {
        return mirrorRef;
    }
    public void setMirrorRef(AsyncMirrorGroupMemberRef[] t)
    {
        mirrorRef = t;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        int pos = xdr.prepareLength();
        // A null array is sent as a count of zero, while a null element inside a non-null array
        // throws NullPointerException when its xdrEncode is called.
        int dim1 = mirrorRef == null ? 0 : mirrorRef.length;
        xdr.putInt(dim1);
        for (int i1 = 0; i1 < dim1; i1++)
        {
            mirrorRef[i1].xdrEncode(xdr);
        }
        xdr.setLength(pos);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        int limit = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < limit)
        {
            int dim1 = xdr.getInt();
            // The count must be between zero and the bytes left before limit; otherwise decoding
            // stops with IllegalArgumentException and mirrorRef keeps its previous value.
            if (dim1 < 0 || dim1 > limit - xdr.getPosition())
            {
                throw new IllegalArgumentException("Invalid array length: " + dim1);
            }
            mirrorRef = new AsyncMirrorGroupMemberRef[dim1];
            for (int i1 = 0; i1 < dim1; i1++)
            {
                mirrorRef[i1] = new AsyncMirrorGroupMemberRef();
                mirrorRef[i1].xdrDecode(xdr);
            }
        }
        xdr.skip(limit - xdr.getPosition());
    }
}
