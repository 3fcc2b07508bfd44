/*
 * Encodes a command-tagged union inside one length-prefixed XDR body. The RLSCommand code comes
 * first and selects what follows: a counted int array of channels for RLS_GET_CHANNELS, an
 * RLSDevices value for RLS_GET_DEVICES, and nothing for any other code. Decoding reads the command
 * and branches the same way. The command must therefore be set before encoding, and fields for the
 * branch not chosen are neither written nor read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class RLSCommandDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public RLSCommandDescriptor() {
    }

    public RLSCommandDescriptor(RLSCommandDescriptor that) {
        this.command = that.command;
        // Copies references only, so the channels array and the RLSCommand and RLSDevices objects
        // are shared with the source.
        this.channels = that.channels;
        this.devices = that.devices;
    }

    private RLSCommand command = new RLSCommand();
    /**
     * Meaningful only when the command is RLS_GET_CHANNELS; no other path reads or writes it.
     */
    private int channels[];

    public RLSCommand getCommand() {
        return this.command;
    }

    public RLSCommandDescriptor setCommand(RLSCommand _x) {
        this.command = _x;
        return this;
    }

    public int[] getChannels() {
        return this.channels;
    }

    public RLSCommandDescriptor setChannels(int _x[]) {
        this.channels = _x;
        return this;
    }

    private RLSDevices devices = new RLSDevices();

    public RLSDevices getDevices() {
        return this.devices;
    }

    public RLSCommandDescriptor setDevices(RLSDevices _x) {
        this.devices = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        this.command.xdrEncode(xdrs);
        // Example: command 2 with channels {5, 7} writes the command int 2, the count 2, then 5
        // and 7. Command 1 writes only the command int.
        switch (this.command.getValue()) {
        case RLSCommand.RLS_GET_CHANNELS:
            // A null array is sent as a count of 0.
            int _cnt = this.channels == null ? 0 : this.channels.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++)
                xdrs.putInt(this.channels[_i]);
            break;
        case RLSCommand.RLS_GET_DEVICES:
            this.devices.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The command is read unconditionally because the switch below depends on it.
        this.command.xdrDecode(xdrs);
        switch (this.command.getValue()) {
        case RLSCommand.RLS_GET_CHANNELS:
            int _cnt = xdrs.getInt();
            // Each channel is one four-byte int, so the count is bounded by the remaining body
            // bytes divided by four.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                throw new IllegalArgumentException("invalid element count: " + _cnt);
            List<Integer> _list = new ArrayList<Integer>();
            for (int _i = 0; _i < _cnt; _i++)
                _list.add(xdrs.getInt());
            // Unboxes the collected Integers into a fresh primitive array sized to the count.
            this.channels = new int[_list.size()];
            for (int _i = 0; _i < this.channels.length; _i++)
                this.channels[_i] = _list.get(_i);
            break;
        case RLSCommand.RLS_GET_DEVICES:
            this.devices.xdrDecode(xdrs);
            break;
        }
        // Skipping to the end also consumes any payload that follows a command code with no case
        // here.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
