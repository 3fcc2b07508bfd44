/*
 * Holds a serial number, a Location and a raw byte log, and writes them in that order inside a
 * length-prefixed record. Decoding reads each field only while the position is still before the
 * record's end, so a shorter record leaves the later fields at their prior values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EnvCardLogData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    public EnvCardLogData() { }
    /**
     * Shares the Location object and the log array with the original rather than copying them.
     */
    public EnvCardLogData(EnvCardLogData original) {
        this.serialNumber = original.serialNumber;
        this.physicalLocation = original.physicalLocation;
        this.log = original.log;
    }
    private String serialNumber;
    public String getSerialNumber() { return this.serialNumber; }
    public EnvCardLogData setSerialNumber(String _x) { this.serialNumber = _x; return this; }
    private Location physicalLocation = new Location();
    public Location getPhysicalLocation() { return this.physicalLocation; }
    public EnvCardLogData setPhysicalLocation(Location _x) { this.physicalLocation = _x; return this; }
    private byte[] log;
    public byte[] getLog() { return this.log; }
    public EnvCardLogData setLog(byte[] _x) { this.log = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putString(this.serialNumber);
        this.physicalLocation.xdrEncode(xdrs);
        xdrs.putVariableOpaque(this.log);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.serialNumber = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            // Decodes into the existing Location instance, so that field must not be null when
            // this runs.
            this.physicalLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.log = xdrs.getVariableOpaque();
        }
        // Skipping the remainder lets a record longer than these three fields be read without
        // misaligning whatever follows it.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
