/*
 * Holds the identity strings of a SCSI-to-ATA translator, which are vendor, product and revision
 * level, together with its SatType, and moves them through the XDR stream. Encoding writes the
 * three strings and then the SatType inside one length-framed body. Decoding reads them back in
 * that order, each only while bytes remain in the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiToAtaTranslatorData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public ScsiToAtaTranslatorData() {
    }
    /**
     * Strings are immutable, so sharing them is harmless, but the SatType object is shared with
     * the original, and changing its value affects both.
     */
    public ScsiToAtaTranslatorData(ScsiToAtaTranslatorData original) {
        this.vendorId = original.vendorId;
        this.productId = original.productId;
        this.productRevLevel = original.productRevLevel;
        this.satType = original.satType;
    }
    private String vendorId;
    public String getVendorId() {
        return vendorId;
    } 
    public void setVendorId(final String _x) {
        vendorId = _x;
    }
    private String productId;
    public String getProductId() {
        return productId;
    } 
    public void setProductId(final String _x) {
        productId = _x;
    }
    private String productRevLevel;
    public String getProductRevLevel() {
        return productRevLevel;
    } 
    public void setProductRevLevel(final String _x) {
        productRevLevel = _x;
    }
    private SatType satType =
        new SatType();
    public SatType getSatType() {
        return satType;
    } 
    public void setSatType(final SatType _x) {
        satType = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putString(vendorId);
        xdrs.putString(productId);
        xdrs.putString(productRevLevel);
        satType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // A short body stops the reads early. If the length covers only vendorId, then productId,
        // productRevLevel and satType keep their current values, which on a new instance are null
        // strings and a freshly constructed SatType.
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        if (xdrs.getPosition() < _last) {
            vendorId = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            productId = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            productRevLevel = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            satType.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
