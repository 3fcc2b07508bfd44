/*
 * Describes a channel diagnostic request: a controller, a drive channel, a variable-length list of
 * devices, a time limit, and the diagnostic type with its parameters. xdrEncode writes these as
 * one length-prefixed XDR record, with the device list sent as a count followed by each device's
 * own encoding. xdrDecode reads them back in the same order, up to the record's stated length.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelDiagnosticDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelDiagnosticDescriptor() { }

    /**
     * Shares the devices array and the nested records with the original rather than copying them.
     */
    public ChannelDiagnosticDescriptor(ChannelDiagnosticDescriptor original) {
        this.controller = original.controller;
        this.driveChannel = original.driveChannel;
        this.devices = original.devices;
        this.maxTimeInterval = original.maxTimeInterval;
        this.diagParams = original.diagParams;
    }

    private ControllerRef controller = new ControllerRef();
    public ControllerRef getController() { return this.controller; }
    public void setController(ControllerRef value) { this.controller = value; }

    private int driveChannel;
    public int getDriveChannel() { return this.driveChannel; }
    public void setDriveChannel(int value) { this.driveChannel = value; }

    private ChannelDiagDevice[] devices;
    public ChannelDiagDevice[] getDevices() { return this.devices; }
    public void setDevices(ChannelDiagDevice[] value) { this.devices = value; }

    private int maxTimeInterval;
    public int getMaxTimeInterval() { return this.maxTimeInterval; }
    public void setMaxTimeInterval(int value) { this.maxTimeInterval = value; }

    private ChannelDiagTypeParams diagParams = new ChannelDiagTypeParams();
    public ChannelDiagTypeParams getDiagParams() { return this.diagParams; }
    public void setDiagParams(ChannelDiagTypeParams value) { this.diagParams = value; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _cnt;
		int _i;
        int _base = xdrs.prepareLength();
        this.controller.xdrEncode(xdrs);
        xdrs.putInt(this.driveChannel);
        // A null device list is sent as count 0, so after a round trip it comes back as an empty
        // array, not null. With three devices, the count 3 is written and then the three device
        // encodings in array order.
        if (null == this.devices) {
            _cnt = 0;
        } else {
            _cnt = this.devices.length;
        }
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            this.devices[_i].xdrEncode(xdrs);
        }
        xdrs.putInt(this.maxTimeInterval);
        this.diagParams.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _cnt;
		int _i;
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.controller.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.driveChannel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // A new array of the received size replaces any previous one, and each slot gets a
            // fresh device before decoding, so decoded devices are never shared with the earlier
            // contents.
            _cnt = xdrs.getInt();
            this.devices = new ChannelDiagDevice[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.devices[_i] = new ChannelDiagDevice();
                this.devices[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            this.maxTimeInterval = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.diagParams.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
