/*
 * Carries a variable-length array of ProductCapability codes inside a length-prefixed XDR body.
 * The encoder writes a count, then one int per element, bracketed by prepareLength and setLength.
 * The decoder reads the body length first, then the count and the elements, and finally skips
 * whatever remains of the body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class ProductCapabilityList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ProductCapabilityList()
    {
    }

    public ProductCapabilityList(ProductCapabilityList that)
    {
        // Copies only the array reference, so both lists share the same array and its elements.
        this.productCapabilities = that.productCapabilities;
    }

    private ProductCapability productCapabilities[];
    public ProductCapability[] getProductCapabilities()
    {
        return this.productCapabilities;
    }

    public ProductCapabilityList setProductCapabilities(ProductCapability _x[])
    {
        this.productCapabilities = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // A null array encodes as an empty list with count 0.
        int _cnt = this.productCapabilities == null ? 0 : this.productCapabilities.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            this.productCapabilities[_i].xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // A zero-length body leaves the existing array untouched, which is null on a fresh
        // instance.
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // Each element takes four bytes, so the count cannot exceed the remaining body bytes
            // divided by four. With 12 bytes left, any count above 3 is rejected before anything
            // is allocated.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                throw new IllegalArgumentException("invalid element count: " + _cnt);
            List<ProductCapability> _list = new ArrayList<ProductCapability>();
            for (int _i = 0; _i < _cnt; _i++)
            {
                ProductCapability _e = new ProductCapability();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            this.productCapabilities = _list.toArray(new ProductCapability[_list.size()]);
        }
        // Skipping to the recorded end discards bytes beyond the known fields, so the stream stays
        // at the body boundary for the next value.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
