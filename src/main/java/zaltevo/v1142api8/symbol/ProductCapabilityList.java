/*
 * Holds a variable-length array of ProductCapability codes and carries it as a length-framed XDR
 * body that holds a count and then one four-byte entry per element.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ProductCapabilityList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ProductCapabilityList() {   
    }

    /**
     * Shares the array reference, so both objects see the same elements.
     */
    public ProductCapabilityList(ProductCapabilityList _o) {
        this.productCapabilities = _o.productCapabilities;
    }

    private ProductCapability[] productCapabilities;
    public ProductCapability[] getProductCapabilities() {
        return productCapabilities;
    }

    public void setProductCapabilities(ProductCapability[] _x) {
        this.productCapabilities = _x;
    }

    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        // A null array is encoded as count 0.
        int _cnt = productCapabilities == null ? 0 : productCapabilities.length;
        _xdr.putInt(_cnt);
        for (int i = 0; i < _cnt; i++)
            productCapabilities[i].xdrEncode(_xdr); 
        _xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _len = _xdr.getInt();
        int _pos = _xdr.getPosition();
        int _last = _len + _pos;

        // A zero-length body leaves productCapabilities at its prior value, which is null for a
        // new object.
        if (_xdr.getPosition() < _last) {
            int _cnt = _xdr.getInt();
            // Each element takes four bytes. For example, a 12-byte body leaves 8 bytes after the
            // count, so any count above 2 throws.
            if (_cnt < 0 || _cnt > (_last - _xdr.getPosition()) / 4)
                throw new IllegalArgumentException("element count " + _cnt + " exceeds encoded length");
            // The initial capacity is capped at 1024, so a large count does not allocate
            // everything up front.
            java.util.List<ProductCapability> _items = new java.util.ArrayList<ProductCapability>(Math.min(_cnt, 1024));
            for (int i = 0; i < _cnt; i++) {
                ProductCapability _item = new ProductCapability();
                _item.xdrDecode(_xdr); 
                _items.add(_item);
            }
            productCapabilities = _items.toArray(new ProductCapability[0]);
        }

        // Skips any bytes left after the last element, so the stream ends at the end of the body.
        _xdr.skip(_last - _xdr.getPosition());
    }

}
