/*
 * Encodes a snapshot as a length-prefixed struct holding a validity flag, the device-level data,
 * and a counted array of per-port entries. Decoding reads each field only while bytes remain in
 * the body. A body that ends before the array leaves _socPortData as it was, which is null for a
 * new object.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SocData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    private boolean _valid;

    public boolean getValid() {
        return _valid;
    }

    public void setValid(boolean v) {
        _valid = v;
    }

    private SocDeviceData _socDeviceData;

    public SocDeviceData getSocDeviceData() {
        return _socDeviceData;
    }

    public void setSocDeviceData(SocDeviceData v) {
        _socDeviceData = v;
    }

    /**
     * May be null. xdrEncode writes a null array as a count of 0, and decoding that count yields
     * an empty array rather than null.
     */
    private SocPortData[] _socPortData;

    public SocPortData[] getSocPortData() {
        return _socPortData;
    }

    public void setSocPortData(SocPortData[] v) {
        _socPortData = v;
    }

    public SocData() {
        super();
        _socDeviceData = new SocDeviceData();
    }

    public SocData(SocData that) {
        this._valid = that._valid;
        this._socDeviceData = that._socDeviceData;
        this._socPortData = that._socPortData;
    }

    public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
        {
            int markPos = xdrOutputStream.prepareLength();
            xdrOutputStream.putBoolean(_valid);
            _socDeviceData.xdrEncode(xdrOutputStream);
            int len0 = (_socPortData == null) ? 0 : _socPortData.length;
            xdrOutputStream.putInt(len0);
            for (int i0 = 0; i0 < len0; i0++) {
                _socPortData[i0].xdrEncode(xdrOutputStream);
            }
            xdrOutputStream.setLength(markPos);
        }
    }

    public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
        {
            int markPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
            if (xdrInputStream.getPosition() < markPos) {
                _valid = xdrInputStream.getBoolean();
            }
            if (xdrInputStream.getPosition() < markPos) {
                _socDeviceData.xdrDecode(xdrInputStream);
            }
            if (xdrInputStream.getPosition() < markPos) {
                int len0 = xdrInputStream.getInt();
                // The check allows at most one entry per 4 remaining bytes. With 20 bytes left, a
                // count of 5 is accepted and 6 throws, and a negative count also throws.
                if (len0 < 0 || len0 > (markPos - xdrInputStream.getPosition()) / 4) {
                    throw new IllegalStateException("Invalid SocPortData count: " + len0);
                }
                List<SocPortData> list0 = new ArrayList<SocPortData>();
                for (int i0 = 0; i0 < len0; i0++) {
                    SocPortData item0 = new SocPortData();
                    item0.xdrDecode(xdrInputStream);
                    list0.add(item0);
                }
                // The array is assigned only after every entry decodes, so a failure partway
                // leaves the previous _socPortData in place.
                _socPortData = list0.toArray(new SocPortData[list0.size()]);
            }
            xdrInputStream.skip(markPos - xdrInputStream.getPosition());
        }
    }

}
