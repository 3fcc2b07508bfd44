/*
 * Encodes a device seen on a channel as a length-prefixed struct: the channel number, then the
 * union that says what kind of device is attached. Decoding checks the remaining body length
 * before each field. A shorter body leaves later fields at their current values, and a longer one
 * has its extra bytes skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SocConnectedDevice implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    private int _channel;

    public int getChannel() {
        return _channel;
    }

    public void setChannel(int v) {
        _channel = v;
    }

    private SocConnectedDeviceTypeData _socConnectedDeviceData;

    public SocConnectedDeviceTypeData getSocConnectedDeviceData() {
        return _socConnectedDeviceData;
    }

    public void setSocConnectedDeviceData(SocConnectedDeviceTypeData v) {
        _socConnectedDeviceData = v;
    }

    /**
     * The data union starts allocated so xdrEncode and xdrDecode can call into it directly, while
     * the channel defaults to 0.
     */
    public SocConnectedDevice() {
        super();
        _socConnectedDeviceData = new SocConnectedDeviceTypeData();
    }

    public SocConnectedDevice(SocConnectedDevice that) {
        this._channel = that._channel;
        this._socConnectedDeviceData = that._socConnectedDeviceData;
    }

    public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
        {
            int markPos = xdrOutputStream.prepareLength();
            xdrOutputStream.putInt(_channel);
            _socConnectedDeviceData.xdrEncode(xdrOutputStream);
            xdrOutputStream.setLength(markPos);
        }
    }

    public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
        {
            int markPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
            if (xdrInputStream.getPosition() < markPos) {
                _channel = xdrInputStream.getInt();
            }
            if (xdrInputStream.getPosition() < markPos) {
                _socConnectedDeviceData.xdrDecode(xdrInputStream);
            }
            // Skips any bytes left in the body beyond the fields read here, so the next value
            // starts exactly at markPos.
            xdrInputStream.skip(markPos - xdrInputStream.getPosition());
        }
    }

}
