/*
 * Describes a channel diagnostic request: a controller reference, a drive channel, a
 * variable-length array of devices, a time limit and nested diagnostic parameters. xdrEncode
 * writes these as one length-prefixed XDR body, with the array sent as a count followed by each
 * device. xdrDecode reads the fields back in the same order while bytes remain. It checks the
 * device count against the bytes left before allocating the array.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/***
* ChannelDiagnosticDescriptor object.
*
*/
public class ChannelDiagnosticDescriptor implements XDRType, SYMbolAPIConstants  {
private static final long serialVersionUID = 1L;

    public ChannelDiagnosticDescriptor() {}

    
    /**
     * Every field is assigned by reference, so the copy shares the controller, the devices array
     * and diagParams with the original.
     */
    public ChannelDiagnosticDescriptor(ChannelDiagnosticDescriptor original) {
        controller = original.controller;	
        driveChannel = original.driveChannel;
        devices = original.devices;
        maxTimeInterval = original.maxTimeInterval;
        diagParams = original.diagParams;
    }//C'Tor

    
    private ControllerRef controller = new ControllerRef();
    
    private int driveChannel ;
    /**
     * Starts as null; xdrEncode treats null the same as an empty array.
     */
    private ChannelDiagDevice[] devices;
    private int maxTimeInterval ;
    
    public ControllerRef getController() {
        return this.controller;
    }
    
    public void setController(final ControllerRef controller) {
        this.controller = controller;
    }
    
    public int getDriveChannel() {
        return this.driveChannel;
    }
    public void setDriveChannel(final int driveChannel) {
        this.driveChannel = driveChannel;
    }
    
    public ChannelDiagDevice[] getDevices() {
        return this.devices;
    }
    public void setDevices(final ChannelDiagDevice[] devices) {
        this.devices = devices;
    }
    
    public int getMaxTimeInterval() {
        return this.maxTimeInterval;
    }
    public void setMaxTimeInterval(final int maxTimeInterval) {
        this.maxTimeInterval = maxTimeInterval;
    }
    
    private ChannelDiagTypeParams diagParams = new ChannelDiagTypeParams();
    public ChannelDiagTypeParams getDiagParams() {
        return this.diagParams;
    }
    public void setDiagParams( final ChannelDiagTypeParams diagParams) {
        this.diagParams = diagParams;
    }
    
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError{
        final int containerSize = xdr.prepareLength();
            this.controller.xdrEncode(xdr);
                xdr.putInt(this.driveChannel);
            
            // A null array is sent as a count of 0, and xdrDecode then builds an empty array, so
            // null does not survive a round trip.
            int count = this.devices == null ? 0 : this.devices.length;
            xdr.putInt(count);
            for (int item = 0; item < count; item++) {
                // A null element in a non-null array makes this call throw NullPointerException.
                this.devices[item].xdrEncode(xdr);
            }
                xdr.putInt(this.maxTimeInterval);
            this.diagParams.xdrEncode(xdr);
        xdr.setLength(containerSize);}
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError{
        int endOfObjectInPacket = xdr.getInt() + xdr.getPosition();if(xdr.getPosition()<endOfObjectInPacket)
            this.controller.xdrDecode(xdr);
            if(xdr.getPosition()<endOfObjectInPacket)
            this.driveChannel = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket){
                final int count = xdr.getInt();
                // The bound assumes each device takes at least 4 bytes. For example, with 20 bytes
                // left a count of 5 passes and 6 throws. A negative count also throws. The
                // exception is IllegalArgumentException, which is unchecked, so it is not caught
                // by code that handles only RPCError.
                if (count < 0 || count > (endOfObjectInPacket - xdr.getPosition()) / 4) {
                    throw new IllegalArgumentException("Invalid devices count: " + count);
                }
                // Replaces any earlier array with a new one and fills it with newly built devices,
                // so the old array and its elements are no longer referenced here.
                this.devices = new ChannelDiagDevice[count];
                for (int item = 0; item < count; item++) {
                    this.devices[item] = new ChannelDiagDevice();
                    this.devices[item].xdrDecode(xdr);
                }
            }
            // Read only once the whole device array has been consumed, since each device's decoder
            // moves the position past its own body.
            if(xdr.getPosition()<endOfObjectInPacket)
            this.maxTimeInterval = xdr.getInt();
            if(xdr.getPosition()<endOfObjectInPacket)
            this.diagParams.xdrDecode(xdr);
            
        // Skips any bytes left in the body, keeping the stream aligned for the next object.
        xdr.skip(endOfObjectInPacket - xdr.getPosition());
    }
}
