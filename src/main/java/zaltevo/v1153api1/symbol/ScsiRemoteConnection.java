/*
 * Describes one local side of a connection as three structures (a controller reference, a local
 * interface reference and the remote target connections), serialized in that fixed order inside a
 * length frame. Decoding reads them in the same order, each only if the frame still has bytes,
 * then skips any unread remainder so the next record starts at the frame boundary.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SCSI Interface-specific structure to define one side of a SCSI connection (for SCSI nodes)
 */
public class ScsiRemoteConnection
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScsiRemoteConnection()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiRemoteConnection(ScsiRemoteConnection original)
        {
        // All three fields are shared with the original rather than copied.
        controller = original.controller;
        localPort = original.localPort;
        remoteTargetConnections = original.remoteTargetConnections;
        }

    private ControllerRef controller = new ControllerRef();
    private InterfaceRef localPort = new InterfaceRef();
    private ScsiRemoteTargetConnections remoteTargetConnections = new ScsiRemoteTargetConnections();
    public ControllerRef getController() { return this.controller; }
    public ScsiRemoteConnection setController(ControllerRef _x) { this.controller = _x; return this; }
    public InterfaceRef getLocalPort() { return this.localPort; }
    public ScsiRemoteConnection setLocalPort(InterfaceRef _x) { this.localPort = _x; return this; }
    public ScsiRemoteTargetConnections getRemoteTargetConnections() { return this.remoteTargetConnections; }
    public ScsiRemoteConnection setRemoteTargetConnections(ScsiRemoteTargetConnections _x) { this.remoteTargetConnections = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        // Order matters because decode reads controller, localPort and remoteTargetConnections in
        // this sequence with no tags. Reordering these calls breaks compatibility with data that
        // is already encoded.
        controller.xdrEncode(xdrs);
        localPort.xdrEncode(xdrs);
        remoteTargetConnections.xdrEncode(xdrs);

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        // For example, length 24 read with position 100 afterwards sets the frame end at 124.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
            controller.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            localPort.xdrDecode(xdrs);

        // A frame that ends after localPort leaves remoteTargetConnections as the instance built
        // at field initialization, or as an earlier decode left it.
        if (xdrs.getPosition() < _last)
            remoteTargetConnections.xdrDecode(xdrs);

        // Skips fields this class does not read, so a longer frame still leaves the stream
        // aligned.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
