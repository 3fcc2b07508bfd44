/*
 * Holds the description of an SFP module and converts it to and from one length-prefixed XDR
 * record. xdrEncode writes six nested XDR objects, then a long, four strings, a 3-byte and a
 * 12-byte fixed opaque, and a variable opaque. xdrDecode reads them back in exactly that order.
 * Decoding stops at the record's declared end, so a shorter record leaves the later fields
 * unchanged, and any unknown tail in a longer record is skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SFPType implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SFPType() {
    }

    /**
     * Copies each field by reference, so the nested type objects and byte arrays are shared with
     * original. Changing one of them through either object changes both.
     */
    public SFPType(SFPType original) {
        sfpIdentType = original.sfpIdentType;
        sfpConnectType = original.sfpConnectType;
        sfpLinkLType = original.sfpLinkLType;
        sfpTransmitterType = original.sfpTransmitterType;
        sfpSpeed = original.sfpSpeed;
        sfpTransmissionMedia = original.sfpTransmissionMedia;
        manufacturerDate = original.manufacturerDate;
        vendorName = original.vendorName;
        vendorPN = original.vendorPN;
        vendorRev = original.vendorRev;
        vendorSN = original.vendorSN;
        vendorOUI = original.vendorOUI;
        reserved1 = original.reserved1;
        reserved2 = original.reserved2;
    }

    /**
     * Each nested type field starts as a fresh default object because xdrEncode and xdrDecode call
     * methods on it directly. It must therefore not be set to null before either call.
     */
    private SFP_IDENT_TYPE sfpIdentType = new SFP_IDENT_TYPE();

    /**
     * @return SFP_IDENT_TYPE value
     */
    public SFP_IDENT_TYPE getSfpIdentType() {
        return sfpIdentType;
    }

    public void setSfpIdentType(SFP_IDENT_TYPE _x) {
        sfpIdentType = _x;
    }

    private SFP_CONNECT_TYPE sfpConnectType = new SFP_CONNECT_TYPE();

    /**
     * @return SFP_CONNECT_TYPE value
     */
    public SFP_CONNECT_TYPE getSfpConnectType() {
        return sfpConnectType;
    }

    public void setSfpConnectType(SFP_CONNECT_TYPE _x) {
        sfpConnectType = _x;
    }

    private SFP_LINKL_TYPE sfpLinkLType = new SFP_LINKL_TYPE();

    /**
     * @return SFP_LINKL_TYPE value
     */
    public SFP_LINKL_TYPE getSfpLinkLType() {
        return sfpLinkLType;
    }

    public void setSfpLinkLType(SFP_LINKL_TYPE _x) {
        sfpLinkLType = _x;
    }

    private SFP_TRANSMITTER_TYPE sfpTransmitterType = new SFP_TRANSMITTER_TYPE();

    /**
     * @return SFP_TRANSMITTER_TYPE value
     */
    public SFP_TRANSMITTER_TYPE getSfpTransmitterType() {
        return sfpTransmitterType;
    }

    public void setSfpTransmitterType(SFP_TRANSMITTER_TYPE _x) {
        sfpTransmitterType = _x;
    }

    private SFP_SPEED sfpSpeed = new SFP_SPEED();

    /**
     * @return SFP_SPEED value
     */
    public SFP_SPEED getSfpSpeed() {
        return sfpSpeed;
    }

    public void setSfpSpeed(SFP_SPEED _x) {
        sfpSpeed = _x;
    }

    private SFP_TRANSMISSION_MEDIA sfpTransmissionMedia = new SFP_TRANSMISSION_MEDIA();
    /**
     * These fields start at 0 and null. If a decoded record is too short to reach one of them,
     * that field keeps its default or whatever value was set earlier.
     */
    private long manufacturerDate;
    private String vendorName;
    private String vendorPN;
    private String vendorRev;
    private String vendorSN;
    /**
     * Encoded with a fixed length of 3, with no length prefix of its own.
     */
    private byte[] vendorOUI;
    /**
     * Encoded with a fixed length of 12, while reserved2 is written as a variable opaque that
     * carries its own length.
     */
    private byte[] reserved1;
    private byte[] reserved2;

    /**
     * @return SFP_TRANSMISSION_MEDIA value
     */
    public SFP_TRANSMISSION_MEDIA getSfpTransmissionMedia() {
        return sfpTransmissionMedia;
    }

    public void setSfpTransmissionMedia(SFP_TRANSMISSION_MEDIA _x) {
        sfpTransmissionMedia = _x;
    }

    /**
     * Manufacturing date
     * @return long value
     */
    public long getManufacturerDate() {
        return manufacturerDate;
    }

    /**
     * Manufacturing date
     * @param _x
     */
    public void setManufacturerDate(long _x) {
        manufacturerDate = _x;
    }

    /**
     * Vendor name
     * @return String value
     */
    public String getVendorName() {
        return vendorName;
    }

    /**
     * Vendor name
     * @param _x
     */
    public void setVendorName(String _x) {
        vendorName = _x;
    }

    /**
     * Vendor part number
     * @return String value
     */
    public String getVendorPN() {
        return vendorPN;
    }

    /**
     * Vendor part number
     * @param _x
     */
    public void setVendorPN(String _x) {
        vendorPN = _x;
    }

    /**
     * Vendor revision
     * @return String value
     */
    public String getVendorRev() {
        return vendorRev;
    }

    /**
     * Vendor revision
     * @param _x
     */
    public void setVendorRev(String _x) {
        vendorRev = _x;
    }

    /**
     * Vendor serial number
     * @return String value
     */
    public String getVendorSN() {
        return vendorSN;
    }

    /**
     * Vendor serial number
     * @param _x
     */
    public void setVendorSN(String _x) {
        vendorSN = _x;
    }

    /**
     * Vendor Organizational Unique Identifier
     * @return byte[] value
     */
    public byte[] getVendorOUI() {
        return vendorOUI;
    }

    /**
     * Vendor Organizational Unique Identifier
     * @param _x
     */
    public void setVendorOUI(byte[] _x) {
        vendorOUI = _x;
    }

    /**
     * reserved
     *
     * @return byte[] value
     */
    public byte[] getReserved1() {
        return reserved1;
    }

    /**
     * reserved
     * @param _x
     */
    public void setReserved1(byte[] _x) {
        reserved1 = _x;
    }

    /**
     *
     * @return byte[] value
     */
    public byte[] getReserved2() {
        return reserved2;
    }

    public void setReserved2(byte[] _x) {
        reserved2 = _x;
    }

    /**
     * The record carries no field tags, so the order of the calls here must match xdrDecode
     * exactly. The marker returned by prepareLength is passed to setLength only after the whole
     * body is written, and the decoder reads the resulting length as its first int.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        sfpIdentType.xdrEncode(xdrs);
        sfpConnectType.xdrEncode(xdrs);
        sfpLinkLType.xdrEncode(xdrs);
        sfpTransmitterType.xdrEncode(xdrs);
        sfpSpeed.xdrEncode(xdrs);
        sfpTransmissionMedia.xdrEncode(xdrs);
        xdrs.putLong(manufacturerDate);
        xdrs.putString(vendorName);
        xdrs.putString(vendorPN);
        xdrs.putString(vendorRev);
        xdrs.putString(vendorSN);
        // The 3 and 12 here must stay equal to the counts passed to getFixedOpaque in xdrDecode.
        xdrs.putFixedOpaque(vendorOUI, 3);
        xdrs.putFixedOpaque(reserved1, 12);
        xdrs.putVariableOpaque(reserved2);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the absolute position just past this record's body. For example, if the
        // position is 100 before the length is read, the 4-byte int moves it to 104, and a length
        // of 40 gives _last = 144.
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        // Each field is read only while the position is still before _last. This lets a record
        // written with fewer fields decode without reading into the data that follows it.
        if (xdrs.getPosition() < _last) {
            sfpIdentType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sfpConnectType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sfpLinkLType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sfpTransmitterType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sfpSpeed.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sfpTransmissionMedia.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // Reaching this read means the six nested objects have already been consumed from the
            // body.
            manufacturerDate = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            vendorName = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            vendorPN = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            vendorRev = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            vendorSN = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            vendorOUI = xdrs.getFixedOpaque(3);
        }
        if (xdrs.getPosition() < _last) {
            reserved1 = xdrs.getFixedOpaque(12);
        }
        if (xdrs.getPosition() < _last) {
            reserved2 = xdrs.getVariableOpaque();
        }
        // Skips any bytes the record has beyond the fields read here. For example, at position 140
        // with _last 144 it skips 4, leaving the stream at the start of whatever follows.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
