/*
 * Holds a return code plus an array of LUNMapping records and exchanges them as one length-framed
 * XDR struct. The wire order is the return code, then an element count, then each record in its
 * own frame. Decoding rebuilds the array from however many records fit before the frame ends.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LUNMappings implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public LUNMappings() {
    }

    /**
     * Shallow copy: the array and the ReturnCode object are shared with original.
     */
    public LUNMappings(LUNMappings original) {
        this.returnCode = original.returnCode;
        this.lunMapping = original.lunMapping;
    }

    private zaltevo.v1142api8.symbol.ReturnCode returnCode = new zaltevo.v1142api8.symbol.ReturnCode();
    private zaltevo.v1142api8.symbol.LUNMapping lunMapping[];

    public zaltevo.v1142api8.symbol.ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(zaltevo.v1142api8.symbol.ReturnCode _x) {
        returnCode = _x;
    }

    public zaltevo.v1142api8.symbol.LUNMapping[] getLunMapping() {
        return lunMapping;
    }

    public void setLunMapping(zaltevo.v1142api8.symbol.LUNMapping[] _x) {
        lunMapping = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // A null array is written as a count of 0, so it decodes as an empty array rather than
        // null.
        int _cnt = ( lunMapping == null ? 0 : lunMapping.length );
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            lunMapping[_i].xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            returnCode.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            java.util.List<zaltevo.v1142api8.symbol.LUNMapping> _list = new java.util.ArrayList<zaltevo.v1142api8.symbol.LUNMapping>();
            // The loop stops at _cnt or at the frame end, whichever comes first, so a count of 3
            // with room for only two records yields an array of length 2.
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++)
            {
                zaltevo.v1142api8.symbol.LUNMapping _item = new zaltevo.v1142api8.symbol.LUNMapping();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            lunMapping = _list.toArray(new zaltevo.v1142api8.symbol.LUNMapping[_list.size()]);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
