/*
 * Groups an 8-byte node name with two counted lists, port IDs and port-login records, into one
 * length-prefixed record. xdrEncode writes the name, then each list as a count followed by its
 * elements, and setLength closes the length prefix. xdrDecode reads the same order, each part only
 * while the position is below the record end, and skips leftover bytes. Decoding either list
 * builds a new array of new elements, replacing any earlier array.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibreRemoteTargetConnections implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    private FibreNodeName remoteNodeWWN;
    private FibrePortID associatedSwitchPorts[];
    private FibrePortLogin connectedRemoteTargetPorts[];

    /**
     * Only remoteNodeWWN is created, because it is decoded in place. Both arrays stay null, which
     * xdrEncode writes as a count of 0.
     */
    public FibreRemoteTargetConnections() {
        remoteNodeWWN = new FibreNodeName();
    }

    /**
     * Shares the node-name object and both arrays with connections by reference.
     */
    public FibreRemoteTargetConnections(FibreRemoteTargetConnections connections ) {
        remoteNodeWWN = connections.remoteNodeWWN;
        associatedSwitchPorts = connections.associatedSwitchPorts;
        connectedRemoteTargetPorts = connections.connectedRemoteTargetPorts;
    }

    public FibreNodeName getRemoteNodeWWN() {
        return remoteNodeWWN;
    }
    public void setRemoteNodeWWN(FibreNodeName argRemoteNodeWWN) {
        this.remoteNodeWWN = argRemoteNodeWWN;
    }
    public FibrePortID[] getAssociatedSwitchPorts() {
        return associatedSwitchPorts;
    }
    public void setAssociatedSwitchPorts(FibrePortID[] argAssociatedSwitchPorts) {
        this.associatedSwitchPorts = argAssociatedSwitchPorts;
    }
    public FibrePortLogin[] getConnectedRemoteTargetPorts() {
        return connectedRemoteTargetPorts;
    }
    public void setConnectedRemoteTargetPorts(FibrePortLogin[] argConnectedRemoteTargetPorts) {
        this.connectedRemoteTargetPorts = argConnectedRemoteTargetPorts;
    }

    public void xdrEncode(XDROutputStream xdros)
    throws zaltevo.v1084api04.jrpc.RPCError {
        int initPos = xdros.prepareLength();
        remoteNodeWWN.xdrEncode(xdros);
        // FibrePortID[ ]
        int associatedSwitchPortsCount = associatedSwitchPorts==null?0:associatedSwitchPorts.length;
        xdros.putInt(associatedSwitchPortsCount);
        for(int c = 0; c < associatedSwitchPortsCount; c++) {
            // Each element encodes itself, so no element may be null.
            associatedSwitchPorts[c].xdrEncode(xdros);
            }
        // FibrePortLogin[ ]
        int connectedRemoteTargetPortsCount = connectedRemoteTargetPorts==null?0:connectedRemoteTargetPorts.length;
        xdros.putInt(connectedRemoteTargetPortsCount);
        for(int c = 0; c < connectedRemoteTargetPortsCount; c++) {
            connectedRemoteTargetPorts[c].xdrEncode(xdros);
            }
        xdros.setLength(initPos);
    }

    public void xdrDecode(XDRInputStream xdris)
    throws zaltevo.v1084api04.jrpc.RPCError {
        final int total = xdris.getInt() + xdris.getPosition();
        if (xdris.getPosition() < total) remoteNodeWWN.xdrDecode(xdris);
        // One position check guards the count and every element, so once the count is read, all
        // its elements are read.
        if (xdris.getPosition() < total) {
            // FibrePortID[ ]
            int associatedSwitchPortsCount = xdris.getInt();
            associatedSwitchPorts = new FibrePortID[associatedSwitchPortsCount];
            for(int c = 0; c < associatedSwitchPortsCount; c++) {
                associatedSwitchPorts[c] = new FibrePortID();
                associatedSwitchPorts[c].xdrDecode(xdris);
                }
            }
        if (xdris.getPosition() < total) {
            // FibrePortLogin[ ]
            int connectedRemoteTargetPortsCount = xdris.getInt();
            // A count of 0 gives an empty array, not null, so a decoded object differs from a
            // freshly constructed one, whose lists are null.
            connectedRemoteTargetPorts = new FibrePortLogin[connectedRemoteTargetPortsCount];
            for(int c = 0; c < connectedRemoteTargetPortsCount; c++) {
                connectedRemoteTargetPorts[c] = new FibrePortLogin();
                connectedRemoteTargetPorts[c].xdrDecode(xdris);
                }
            }
        xdris.skip(total-xdris.getPosition());
    }
}
