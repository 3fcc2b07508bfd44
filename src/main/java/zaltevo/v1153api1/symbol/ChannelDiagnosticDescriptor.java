/*
 * Describes a channel diagnostic run (the controller, the drive channel, the devices to test, a
 * time limit and test parameters) and converts it to and from XDR. Encoding writes a
 * length-prefixed body in which the device list is a count followed by each device's encoding.
 * Decoding reads the length, takes the fields in the same order while bytes of the body remain,
 * and skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure is passed to start a channel diagnostic test.
 */
public class ChannelDiagnosticDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ChannelDiagnosticDescriptor()
    {
    }

    /**
     * Shallow copy: controller, diagParams and the devices array itself are shared with the
     * original, so editing an array element through either object affects both.
     */
    public ChannelDiagnosticDescriptor(ChannelDiagnosticDescriptor original)
    {
        controller      = original.controller;
        driveChannel    = original.driveChannel;
        devices         = original.devices;
        maxTimeInterval = original.maxTimeInterval;
        diagParams      = original.diagParams;
    }

    /**
     * Reference to controller on which the test is to be run
     */
    private ControllerRef controller = new ControllerRef();

    public ControllerRef getController()
    {
        return controller;
    }

    public ChannelDiagnosticDescriptor setController(ControllerRef _x)
    {
        controller = _x;
        return this;
    }

    /**
     * Drive channel number on which the test is to be run
     */
    private int driveChannel;

    public int getDriveChannel()
    {
        return driveChannel;
    }

    public ChannelDiagnosticDescriptor setDriveChannel(int _x)
    {
        driveChannel = _x;
        return this;
    }

    /**
     * Devices on which the test will be run
     */
    private ChannelDiagDevice[] devices;

    public ChannelDiagDevice[] getDevices()
    {
        return devices;
    }

    /**
     * null is accepted and is encoded as an empty list, so after a round trip the reader sees a
     * zero-length array, not null.
     */
    public ChannelDiagnosticDescriptor setDevices(ChannelDiagDevice[] _x)
    {
        devices = _x;
        return this;
    }

    /**
     * Maximum amount of time the test is allowed to run
     */
    private int maxTimeInterval;

    public int getMaxTimeInterval()
    {
        return maxTimeInterval;
    }

    public ChannelDiagnosticDescriptor setMaxTimeInterval(int _x)
    {
        maxTimeInterval = _x;
        return this;
    }

    /**
     * Diagnostic test parameters
     */
    private ChannelDiagTypeParams diagParams = new ChannelDiagTypeParams();

    public ChannelDiagTypeParams getDiagParams()
    {
        return diagParams;
    }

    public ChannelDiagnosticDescriptor setDiagParams(ChannelDiagTypeParams _x)
    {
        diagParams = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        controller.xdrEncode(xdrs);
        xdrs.putInt(driveChannel);
        // A null array counts as zero devices; for example, three devices give a count of 3
        // followed by three device bodies.
        int _cnt = (devices == null ? 0 : devices.length);
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i)
        {
            // Each element must be non-null, because its encoder is called directly.
            devices[_i].xdrEncode(xdrs);
        }
        xdrs.putInt(maxTimeInterval);
        diagParams.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            this.controller.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.driveChannel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            // A negative count makes the array allocation throw NegativeArraySizeException, and a
            // count of 0 yields an empty array.
            int _cnt = xdrs.getInt();
            // A new array replaces the old one, so an array passed to setDevices is not written
            // into, unlike controller and diagParams.
            devices = new ChannelDiagDevice[_cnt];
            for (int _i = 0; _i < _cnt; ++_i)
            {
                devices[_i] = new ChannelDiagDevice();
                devices[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last)
        {
            this.maxTimeInterval = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.diagParams.xdrDecode(xdrs);
        }
        // Discards any bytes past the last known field.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
