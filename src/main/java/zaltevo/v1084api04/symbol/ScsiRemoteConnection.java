/*
 * Describes a connection from a controller, through one of its local host interfaces, to a set of
 * remote target connections. The three references are written in that fixed order inside a
 * length-prefixed XDR record. Decoding fills the existing nested objects in place, reads each one
 * only while the record has bytes left, and then skips any trailing data.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Object that describes a connection to a SCSI device.
 * 
 */
public class ScsiRemoteConnection implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScsiRemoteConnection() { }

    /**
     * The copy shares all three nested objects with the source, so decoding into one changes what
     * the other sees.
     */
    public ScsiRemoteConnection(ScsiRemoteConnection oValue) {
        controller = oValue.controller;
        localPort = oValue.localPort;
        remoteTargetConnections = oValue.remoteTargetConnections;
    }

    /** The controller that will host the connection
        @see ControllerRef */
    private ControllerRef  controller = new ControllerRef();
    public ControllerRef getController() {
        return controller;
    }
    public void setController(ControllerRef controller) {
        this.controller = controller;
    }

    /** The local port host interface that the connection will use
        @see InterfaceRef */
    private InterfaceRef  localPort = new InterfaceRef();
    public InterfaceRef getLocalPort() {
        return localPort;
    }
    public void setLocalPort(InterfaceRef localPort) {
        this.localPort = localPort;
    }

    /** The remote destination the connection will represent.
        @see ScsiRemoteTargetConnections */
    private ScsiRemoteTargetConnections  remoteTargetConnections = new ScsiRemoteTargetConnections();
    public ScsiRemoteTargetConnections getRemoteTargetConnections() {
        return remoteTargetConnections;
    }
    public void setRemoteTargetConnections(ScsiRemoteTargetConnections remoteTargetConnections) {
        this.remoteTargetConnections = remoteTargetConnections;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        controller.xdrEncode(xdrs);
        localPort.xdrEncode(xdrs);
        remoteTargetConnections.xdrEncode(xdrs);

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        // These checks must follow the encode order; a record that ends after the controller
        // leaves localPort and remoteTargetConnections with their earlier contents.
        if(xdrs.getPosition() < length) {
            controller.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < length) {
            localPort.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < length) {
            remoteTargetConnections.xdrDecode(xdrs);
        }

        // Skipping to the computed end keeps the stream aligned even when the record holds more
        // bytes than these three fields use.
        xdrs.skip(length - xdrs.getPosition());
    }
}
