/*
 * Carries a SCSI-to-ATA translator's vendor, product and revision strings plus a SAT type, encoded
 * as a length-prefixed XDR record. Encoding writes all four fields in order. Decoding reads them
 * in the same order but stops once the record's byte count runs out, so a shorter record leaves
 * the later fields unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScsiToAtaTranslatorData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScsiToAtaTranslatorData()
    {
    }

    /**
     * Shallow copy: the strings are immutable, but satType is the same object as in the original.
     */
    public ScsiToAtaTranslatorData(ScsiToAtaTranslatorData original)
    {
        vendorId = original.vendorId;
        productId = original.productId;
        productRevLevel = original.productRevLevel;
        satType = original.satType;
    }

    /**
     * The three strings start as null, while satType is created up front.
     */
    private String vendorId;
    public String getVendorId()
    {
        return vendorId;
    }
    public ScsiToAtaTranslatorData setVendorId(String _x)
    {
        vendorId = _x;
        return this;
    }

    private String productId;
    public String getProductId()
    {
        return productId;
    }
    public ScsiToAtaTranslatorData setProductId(String _x)
    {
        productId = _x;
        return this;
    }

    private String productRevLevel;
    public String getProductRevLevel()
    {
        return productRevLevel;
    }
    public ScsiToAtaTranslatorData setProductRevLevel(String _x)
    {
        productRevLevel = _x;
        return this;
    }

    private SatType satType = new SatType();
    public SatType getSatType()
    {
        return satType;
    }
    public ScsiToAtaTranslatorData setSatType(SatType _x)
    {
        satType = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
    {
        int _base = xdrs.prepareLength();

        // The field order here must match xdrDecode, since the reader has no field tags.
        xdrs.putString(vendorId);
        xdrs.putString(productId);
        xdrs.putString(productRevLevel);
        satType.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
    {
        // End position of the record: the int length plus the position just after reading it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // Each guard reads a field only while bytes remain, so a length of 0 skips all four and
        // leaves them untouched.
        if (xdrs.getPosition() < _last)
        {
            vendorId = xdrs.getString();
        }
        if (xdrs.getPosition() < _last)
        {
            productId = xdrs.getString();
        }
        if (xdrs.getPosition() < _last)
        {
            productRevLevel = xdrs.getString();
        }
        if (xdrs.getPosition() < _last)
        {
            satType.xdrDecode(xdrs);
        }

        // Moves past any trailing bytes this class does not read.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
