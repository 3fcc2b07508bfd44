/*
 * Describes the device a channel diagnostic targets as a tagged union: the ChannelDiagDeviceType
 * tag picks which one of the controller, drive or ESM references is written after it. Both
 * directions frame the union in a length-prefixed body. Decode computes the end from that length
 * and skips any unread remainder so the stream stays aligned for the next field. References the
 * tag does not select are not transmitted and keep their values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagDevice implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagDevice()
    {
    }
    
    /**
     * Copies the four references, not the objects, so the copy and the source share the same tag
     * and reference instances.
     */
    public ChannelDiagDevice( ChannelDiagDevice device )
    {
        this.deviceType = device.deviceType;
        this.controller = device.controller;
        this.drive = device.drive;
        this.esm = device.esm;
	}

    private ChannelDiagDeviceType deviceType = new ChannelDiagDeviceType();
    public ChannelDiagDeviceType getDeviceType()
    {
        return deviceType;
    }
    
    public void setDeviceType(ChannelDiagDeviceType deviceType)
    {
        this.deviceType = deviceType;
    }
    
    private ControllerRef controller = new ControllerRef();
    public ControllerRef getController()
    {
        return controller;
    }
    
    public void setController(ControllerRef controller)
    {
        this.controller = controller;
    }
    
    private DriveRef drive = new DriveRef();
    public DriveRef getDrive()
    {
        return drive;
    }
    
    public void setDrive(DriveRef drive)
    {
        this.drive = drive;
    }
    
    private ComponentRef esm = new ComponentRef();
    public ComponentRef getEsm()
    {
        return esm;
    }
    
    public void setEsm(ComponentRef esm)
    {
        this.esm = esm;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        deviceType.xdrEncode(xdrs);
        // A tag of CHANNEL_DIAG_DEVICE_ALL, the default 0, matches no case, so only the tag goes
        // into the body and no device reference is sent.
        switch (deviceType.getValue())  
        {
        case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER:
            controller.xdrEncode(xdrs);
            break;
        case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE:
            drive.xdrEncode(xdrs);
            break;
        case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM:
            esm.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(i_length);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int i_end = xdrs.getInt() + xdrs.getPosition();
        deviceType.xdrDecode(xdrs);
        switch (deviceType.getValue())  
        {
        case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_CONTROLLER:
            controller.xdrDecode(xdrs);
            break;
        case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_DRIVE:
            drive.xdrDecode(xdrs);
            break;
        case ChannelDiagDeviceType.CHANNEL_DIAG_DEVICE_ESM:
            esm.xdrDecode(xdrs);
            break;
        }
        // With an ALL or unknown tag nothing after the tag is read, and this skip moves past any
        // bytes the peer put in the body.
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
