/*
 * Wraps an array of mirror group member references as a length-delimited XDR block holding an int
 * count followed by each reference's encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupMemberRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;

    public AsyncMirrorGroupMemberRefList()
    {
    }

    /**
     * Shares the same array with original rather than copying it.
     */
    public AsyncMirrorGroupMemberRefList(AsyncMirrorGroupMemberRefList original)
    {
        super();
        this.mirrorRef = original.mirrorRef;
    }

    private AsyncMirrorGroupMemberRef           mirrorRef[];
    public AsyncMirrorGroupMemberRef[]          getMirrorRef()                                  {return mirrorRef;}
    public AsyncMirrorGroupMemberRefList        setMirrorRef(AsyncMirrorGroupMemberRef[] _x)    {mirrorRef = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
    {
        int _base = xdrs.prepareLength();

        {
            // Null sends count 0, so a null array and an empty one encode identically; each
            // element present must be non-null.
            int _cnt = (mirrorRef == null) ? 0 : mirrorRef.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                mirrorRef[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // An empty block leaves mirrorRef unchanged, possibly null; otherwise a new array of
        // exactly the count read replaces it.
        if (xdrs.getPosition() < _last) {
            {
                int _cnt = xdrs.getInt();
                mirrorRef = new AsyncMirrorGroupMemberRef[_cnt];
                for (int _i = 0; _i < _cnt; _i++) {
                    mirrorRef[_i] = new AsyncMirrorGroupMemberRef();
                    mirrorRef[_i].xdrDecode(xdrs);
                }

            }
        }
        xdrs.skip(_last - xdrs.getPosition());

    }
}
