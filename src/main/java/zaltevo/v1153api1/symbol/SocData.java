/*
 * Carries a validity flag, device-level data and a list of per-port data, and moves them to and
 * from the XDR stream as one length-prefixed body. Decoding reads each field only while bytes
 * remain in the body, so a shorter body leaves later fields at their current values. It then skips
 * any unread bytes up to the body's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocData
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor
    public SocData() {
    }

    //-- copy constructor
    public SocData(SocData o) {
        valid = o.valid; 
        socDeviceData = o.socDeviceData; 
        socPortData = o.socPortData; 
    }

    private boolean valid;
    public boolean getValid() { return valid; }
    public SocData setValid(boolean v) { valid = v; return this; }

    private SocDeviceData socDeviceData = new SocDeviceData();
    public SocDeviceData getSocDeviceData() { return socDeviceData; }
    public SocData setSocDeviceData(SocDeviceData v) { socDeviceData = v; return this; }

    private SocPortData[] socPortData;
    public SocPortData[] getSocPortData() { return socPortData; }
    public SocData setSocPortData(SocPortData[] v) { socPortData = v; return this; }

    //-- XDRType interface method
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError  {
        int lengthOffset = xdrs.prepareLength();
        xdrs.putBoolean(valid);
        socDeviceData.xdrEncode(xdrs);
        {
            // A null array is written as a count of zero, so it decodes as an empty array rather
            // than null.
            int _cnt  = ((socPortData == null)
                ? 0x0
                : socPortData.length);
            xdrs.putInt(_cnt);
            for (int _i = 0x0; _i < _cnt; _i++)
                { socPortData[_i].xdrEncode(xdrs); }
        }
        xdrs.setLength(lengthOffset);
    }

    //-- XDRType interface method
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError  {
        int termOffset = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < termOffset) {
            valid = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < termOffset) {
            socDeviceData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < termOffset) {
            {
                int _cnt = xdrs.getInt();
                // Each element begins with its own four-byte length, so the count cannot exceed
                // the remaining bytes divided by four; with 40 bytes left, 10 is accepted and 11
                // is rejected, as is any negative count.
                if (_cnt < 0 || _cnt > (termOffset - xdrs.getPosition()) / 4) {
                    throw new IllegalArgumentException("invalid socPortData count: " + _cnt);
                }
                // Fresh elements are built on each decode, replacing any array set earlier.
                socPortData = new SocPortData[_cnt];
                for (int _i = 0x0; _i < _cnt; _i++) {
                { socPortData[_i] = new SocPortData(); }
                    socPortData[_i].xdrDecode(xdrs);
                }
            }
        }
        xdrs.skip(termOffset - xdrs.getPosition());
    }
}
