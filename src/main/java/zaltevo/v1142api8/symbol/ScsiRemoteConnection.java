/*
 * Holds one remote connection entry and moves it to and from the XDR stream. The entry is a
 * controller reference, a local port and the remote target connection details. xdrEncode writes
 * the three members in a fixed order inside a length-framed body, and xdrDecode reads them back in
 * that same order, so the two methods must change together. Each member is created up front, so a
 * new instance can be encoded without null checks.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiRemoteConnection implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public ScsiRemoteConnection() {
    }
    /**
     * Copies references only, so the copy and the original share the same ControllerRef,
     * InterfaceRef and ScsiRemoteTargetConnections objects, and a change made through one is seen
     * by the other.
     */
    public ScsiRemoteConnection(ScsiRemoteConnection original) {
        this.controller = original.controller;
        this.localPort = original.localPort;
        this.remoteTargetConnections = original.remoteTargetConnections;
    }
    private ControllerRef controller =
        new ControllerRef();
    public ControllerRef getController() {
        return controller;
    } 
    public void setController(final ControllerRef _x) {
        controller = _x;
    }
    private InterfaceRef localPort =
        new InterfaceRef();
    public InterfaceRef getLocalPort() {
        return localPort;
    } 
    public void setLocalPort(final InterfaceRef _x) {
        localPort = _x;
    }
    private ScsiRemoteTargetConnections remoteTargetConnections =
        new ScsiRemoteTargetConnections();
    public ScsiRemoteTargetConnections getRemoteTargetConnections() {
        return remoteTargetConnections;
    } 
    public void setRemoteTargetConnections(final ScsiRemoteTargetConnections _x) {
        remoteTargetConnections = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        // Members are written between prepareLength and setLength(_base) so they fall inside the
        // length that xdrDecode reads first and uses as its bound.
        int _base = xdrs.prepareLength();
        controller.xdrEncode(xdrs);
        localPort.xdrEncode(xdrs);
        remoteTargetConnections.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // The leading int is the body length. Each member is read only while the position is still
        // before _last, so a body that ends after localPort leaves remoteTargetConnections at its
        // existing value, and the final skip consumes any bytes past the last known member.
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        if (xdrs.getPosition() < _last) {
            controller.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            localPort.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            remoteTargetConnections.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
