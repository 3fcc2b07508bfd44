/*
 * Carries descriptive fields for an interposer device, six strings and one byte array, as a
 * length-prefixed XDR record. xdrEncode writes them in a fixed order inside a reserved length
 * slot. xdrDecode reads them back in the same order, each only while the record still has bytes,
 * and skips whatever follows. Every field starts null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InterposerData implements XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public InterposerData() {}
    /**
     * Copies references only. The deviceWWN byte array is shared with the original, so writing
     * into it changes both objects.
     */
    public InterposerData(InterposerData original) {
        vendorID = original.vendorID;
        productID = original.productID;
        revision = original.revision;
        deviceWWN = original.deviceWWN;
        serialNumber = original.serialNumber;
        partNumber = original.partNumber;
        driveFwVersion = original.driveFwVersion;
    }
    private String vendorID;
    private String productID;
    private String revision;
    /**
     * Written and read as variable-length opaque data rather than as a string.
     */
    private byte[] deviceWWN;
    private String serialNumber;
    private String partNumber;
    private String driveFwVersion;
    public String getVendorID() {return vendorID;}
    public InterposerData setVendorID(String _x) {vendorID = _x; return this;}
    public String getProductID() {return productID;}
    public InterposerData setProductID(String _x) {productID = _x; return this;}
    public String getRevision() {return revision;}
    public InterposerData setRevision(String _x) {revision = _x; return this;}
    public byte[] getDeviceWWN() {return deviceWWN;}
    public InterposerData setDeviceWWN(byte[] _x) {deviceWWN = _x; return this;}
    public String getSerialNumber() {return serialNumber;}
    public InterposerData setSerialNumber(String _x) {serialNumber = _x; return this;}
    public String getPartNumber() {return partNumber;}
    public InterposerData setPartNumber(String _x) {partNumber = _x; return this;}
    public String getDriveFwVersion() {return driveFwVersion;}
    public InterposerData setDriveFwVersion(String _x) {driveFwVersion = _x; return this;}
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putString(vendorID);
        xdrs.putString(productID);
        xdrs.putString(revision);
        // Order matters here: the decoder expects the byte array fourth, between revision and
        // serialNumber.
        xdrs.putVariableOpaque(deviceWWN);
        xdrs.putString(serialNumber);
        xdrs.putString(partNumber);
        xdrs.putString(driveFwVersion);
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Record end. If a sender wrote only the first three strings, deviceWWN and the later
        // strings keep their current values, which are null on a fresh object.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last) vendorID = xdrs.getString();
        if(xdrs.getPosition() < _last) productID = xdrs.getString();
        if(xdrs.getPosition() < _last) revision = xdrs.getString();
        if(xdrs.getPosition() < _last) deviceWWN = xdrs.getVariableOpaque();
        if(xdrs.getPosition() < _last) serialNumber = xdrs.getString();
        if(xdrs.getPosition() < _last) partNumber = xdrs.getString();
        if(xdrs.getPosition() < _last) driveFwVersion = xdrs.getString();
        xdrs.skip(_last - xdrs.getPosition());
    }

}
