/*
 * Holds a validity flag, four version byte arrays of fixed sizes, a long timestamp, a version
 * string and an array of VersionDescriptor entries. xdrEncode writes them in that order inside a
 * length-framed block, with the four arrays as fixed-length opaques of 4, 4, 4 and 17 bytes and
 * the descriptors as a count followed by each entry. xdrDecode reads the same sequence while
 * inside the block, then skips the rest.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// structure definition for StagedFirmware
public class StagedFirmware implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public StagedFirmware() {}

    /**
     * Shares every array and the string with the original rather than copying their contents.
     */
    public StagedFirmware(StagedFirmware original) {
        this.stagedFwValid = original.stagedFwValid;
        this.fwVersion = original.fwVersion;
        this.appVersion = original.appVersion;
        this.bootVersion = original.bootVersion;
        this.nvsramVersion = original.nvsramVersion;
        this.timeStamp = original.timeStamp;
        this.nvsramVersionString = original.nvsramVersionString;
        this.codeVersions = original.codeVersions;
    }

    private boolean              stagedFwValid;
    private byte[]               fwVersion;
    private byte[]               appVersion;
    private byte[]               bootVersion;
    private byte[]               nvsramVersion;
    private long                 timeStamp;
    private String               nvsramVersionString;
    private VersionDescriptor[]  codeVersions;

    public boolean getStagedFwValid() {
        return stagedFwValid;
    }

    public void setStagedFwValid(boolean _x) {
        stagedFwValid = _x;
    }

    public byte[] getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(byte[] _x) {
        fwVersion = _x;
    }

    public byte[] getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(byte[] _x) {
        appVersion = _x;
    }

    public byte[] getBootVersion() {
        return bootVersion;
    }

    public void setBootVersion(byte[] _x) {
        bootVersion = _x;
    }

    public byte[] getNvsramVersion() {
        return nvsramVersion;
    }

    public void setNvsramVersion(byte[] _x) {
        nvsramVersion = _x;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long _x) {
        timeStamp = _x;
    }

    public String getNvsramVersionString() {
        return nvsramVersionString;
    }

    public void setNvsramVersionString(String _x) {
        nvsramVersionString = _x;
    }

    public VersionDescriptor[] getCodeVersions() {
        return codeVersions;
    }

    public void setCodeVersions(VersionDescriptor[] _x) {
        codeVersions = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(stagedFwValid);
        // Fixed-length opaque carries no length on the wire, so these sizes must match the ones in
        // xdrDecode. Under XDR padding, each 4-byte array takes 4 bytes and the 17-byte one is
        // padded to 20.
        xdrs.putFixedOpaque(fwVersion, 4);
        xdrs.putFixedOpaque(appVersion, 4);
        xdrs.putFixedOpaque(bootVersion, 4);
        xdrs.putFixedOpaque(nvsramVersion, 17);
        xdrs.putLong(timeStamp);
        xdrs.putString(nvsramVersionString);
        // A null array is sent as count 0; every element of a non-null array must be non-null.
        int _cnt = (codeVersions == null) ? 0 : codeVersions.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            codeVersions[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Example: a block length of 4 holds only the boolean. The arrays, timestamp, string and
        // descriptors are then left as they were, which is null or 0 on a new instance.
        if (xdrs.getPosition() < _last)
            stagedFwValid = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            fwVersion = xdrs.getFixedOpaque(4);
        if (xdrs.getPosition() < _last)
            appVersion = xdrs.getFixedOpaque(4);
        if (xdrs.getPosition() < _last)
            bootVersion = xdrs.getFixedOpaque(4);
        if (xdrs.getPosition() < _last)
            nvsramVersion = xdrs.getFixedOpaque(17);
        if (xdrs.getPosition() < _last)
            timeStamp = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            nvsramVersionString = xdrs.getString();
        // The count sets the size of a new array that replaces any earlier one. Each slot gets a
        // fresh VersionDescriptor, decoded in stream order.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            codeVersions = new VersionDescriptor[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                codeVersions[_i] = new VersionDescriptor();
                codeVersions[_i].xdrDecode(xdrs);
            }
        }
        // Skips any trailing bytes after the descriptors so the next item is read from the block's
        // end.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
