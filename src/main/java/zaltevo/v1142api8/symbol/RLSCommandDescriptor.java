/*
 * Encodes an RLS request as a command followed by a payload chosen by that command.
 * RLS_GET_CHANNELS is followed by a channel number array, RLS_GET_DEVICES by an RLSDevices body,
 * and any other value, including RLS_GET_ALL, by nothing. The whole request is length framed:
 * xdrDecode reads the command, then the matching arm, then skips to the end of the body. The field
 * of the arm that is not selected is neither written nor read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RLSCommandDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public RLSCommandDescriptor() {   
    }

    /**
     * All three fields are shared references with the source, including the channels array.
     */
    public RLSCommandDescriptor(RLSCommandDescriptor _o) {
        command = _o.command;
        channels = _o.channels;
        devices = _o.devices;
    }

    private RLSCommand command = new RLSCommand();
    public RLSCommand getCommand() {
        return command;
    }

    public void setCommand(RLSCommand _x) {
        this.command = _x;
    }

    private int[] channels;
    public int[] getChannels() {
        return channels;
    }

    public void setChannels(int[] _x) {
        this.channels = _x;
    }

    private RLSDevices devices = new RLSDevices();
    public RLSDevices getDevices() {
        return devices;
    }

    public void setDevices(RLSDevices _x) {
        this.devices = _x;
    }

    public void xdrEncode(XDROutputStream _xdr) throws RPCError {
        int _base = _xdr.prepareLength();
        command.xdrEncode(_xdr);
        switch (command.getValue()) {
        case RLSCommand.RLS_GET_CHANNELS:
        {
            // A null channels array is encoded as count 0.
            int _cnt = channels == null ? 0 : channels.length;
            _xdr.putInt(_cnt);
            for (int i = 0; i < _cnt; i++)
                _xdr.putInt(channels[i]); 
            break;
        }
        case RLSCommand.RLS_GET_DEVICES:
            devices.xdrEncode(_xdr);
            break;
        }
        _xdr.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdr) throws RPCError {
        int _len = _xdr.getInt();
        int _pos = _xdr.getPosition();
        int _last = _len + _pos;

        // Unlike the field-by-field types, this reads the command without checking for remaining
        // body bytes, so the body must contain at least the command.
        command.xdrDecode(_xdr);
        switch (command.getValue()) {
        case RLSCommand.RLS_GET_CHANNELS:
        {
            int _cnt = _xdr.getInt();
            // At four bytes per channel, the count cannot exceed the remaining body bytes divided
            // by four; a negative count also throws.
            if (_cnt < 0 || _cnt > (_last - _xdr.getPosition()) / 4)
                throw new IllegalArgumentException("element count " + _cnt + " exceeds encoded length");
            int[] _vals = new int[Math.min(_cnt, 1024)];
            for (int i = 0; i < _cnt; i++) {
                // Grows the array by doubling, capped at the count. For 3000 channels it starts at
                // 1024, grows to 2048 when i reaches 1024, then to 3000 when i reaches 2048.
                if (i == _vals.length)
                    _vals = java.util.Arrays.copyOf(_vals, Math.min(_cnt, i * 2));
                _vals[i] = _xdr.getInt(); 
            }
            channels = _vals;
            break;
        }
        case RLSCommand.RLS_GET_DEVICES:
            devices.xdrDecode(_xdr);
            break;
        }

        _xdr.skip(_last - _xdr.getPosition());
    }

}
