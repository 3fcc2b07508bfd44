/*
 * Holds an interposer's six descriptive strings and a byte array, and converts them to and from a
 * length-prefixed XDR record. xdrEncode writes the seven fields in declaration order, and
 * xdrDecode reads them back in that same order until the record is used up. Nothing on the wire
 * names the fields, so both methods must keep the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InterposerData
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private String vendorID;
    private String productID;
    private String revision;
    private byte[] deviceWWN;
    private String serialNumber;
    private String partNumber;
    private String driveFwVersion;

    public InterposerData()
    {
    }

    /**
     * Copies field references only, so the deviceWWN array is shared with original and changing
     * its bytes affects both objects.
     */
    public InterposerData(final InterposerData original)
    {
        vendorID = original.vendorID;
        productID = original.productID;
        revision = original.revision;
        deviceWWN = original.deviceWWN;
        serialNumber = original.serialNumber;
        partNumber = original.partNumber;
        driveFwVersion = original.driveFwVersion;
    }

    public String getVendorID()
    {
        return vendorID;
    }

    public void setVendorID(final String _x)
    {
        vendorID = _x;
    }

    public String getProductID()
    {
        return productID;
    }

    public void setProductID(final String _x)
    {
        productID = _x;
    }

    public String getRevision()
    {
        return revision;
    }

    public void setRevision(final String _x)
    {
        revision = _x;
    }

    public byte[] getDeviceWWN()
    {
        return deviceWWN;
    }

    public void setDeviceWWN(final byte[] _x)
    {
        deviceWWN = _x;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(final String _x)
    {
        serialNumber = _x;
    }

    public String getPartNumber()
    {
        return partNumber;
    }

    public void setPartNumber(final String _x)
    {
        partNumber = _x;
    }

    public String getDriveFwVersion()
    {
        return driveFwVersion;
    }

    public void setDriveFwVersion(final String _x)
    {
        driveFwVersion = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        // The mark from prepareLength is passed back to setLength after the last field, so the
        // recorded length covers exactly the fields written between them.
        final int _base = xdrs.prepareLength();
        xdrs.putString(vendorID);
        xdrs.putString(productID);
        xdrs.putString(revision);
        xdrs.putVariableOpaque(deviceWWN);
        xdrs.putString(serialNumber);
        xdrs.putString(partNumber);
        xdrs.putString(driveFwVersion);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // _last is the end of this record: the length read plus the position just after it. For
        // example, a length of 40 read ending at position 8 gives 48.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while bytes remain, so a shorter record leaves later fields with
        // whatever values they held before.
        if (xdrs.getPosition() < _last)
            vendorID = xdrs.getString();
        if (xdrs.getPosition() < _last)
            productID = xdrs.getString();
        if (xdrs.getPosition() < _last)
            revision = xdrs.getString();
        if (xdrs.getPosition() < _last)
            deviceWWN = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last)
            serialNumber = xdrs.getString();
        if (xdrs.getPosition() < _last)
            partNumber = xdrs.getString();
        if (xdrs.getPosition() < _last)
            driveFwVersion = xdrs.getString();
        // Skipping to _last consumes any trailing bytes this class does not read, leaving the
        // stream at the end of the record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
