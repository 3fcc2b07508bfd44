/*
 * Pairs a drive's SAS device name with a list of per-port addresses in one length-framed record.
 * Encoding writes the 8-byte name, then the port count and each SasDrivePortAddress. Decoding
 * reads them in the same order, guarded by the record end, and allocates the array from the
 * decoded count.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasDriveAddress
    implements XDRType, SYMbolAPIConstants
{
    public SasDriveAddress() {
    }
    /**
     * Shares deviceName and the drivePortAddresses array with the original, so replacing an
     * element in one array is seen through the other.
     */
    public SasDriveAddress(final SasDriveAddress original) {
        deviceName = original.deviceName;
        drivePortAddresses = original.drivePortAddresses;
    }
    public SasAddress getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(final SasAddress _x) {
        deviceName = _x;
    }
    public SasDrivePortAddress[] getDrivePortAddresses() {
        return drivePortAddresses;
    }
    public void setDrivePortAddresses(final SasDrivePortAddress[] _x) {
        drivePortAddresses = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        deviceName.xdrEncode(xdrs);
        {
            int _cnt = drivePortAddresses == null ? 0 : drivePortAddresses.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; ++_i) {
                drivePortAddresses[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            deviceName.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            {
                // Each SasDrivePortAddress encodes as a length word, an int channel and an 8-byte
                // address, 16 bytes in all. This bound only demands 4 bytes per entry, which still
                // rejects a negative or oversized count before allocation; for example, 40 bytes
                // left allows up to 10 entries.
                int _cnt = xdrs.getInt();
                if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                    throw new IllegalArgumentException("Invalid element count: " + _cnt);
                }
                drivePortAddresses = new SasDrivePortAddress[_cnt];
                for (int _i = 0; _i < _cnt; ++_i) {
                    drivePortAddresses[_i] = new SasDrivePortAddress();
                    drivePortAddresses[_i].xdrDecode(xdrs);
                }
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private SasAddress deviceName = new SasAddress();
    private SasDrivePortAddress[] drivePortAddresses;
}
