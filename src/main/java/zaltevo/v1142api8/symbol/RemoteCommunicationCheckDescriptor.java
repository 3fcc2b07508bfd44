/*
 * Names a remote volume and a sample count and writes them as plain XDR fields in that order, with
 * no size prefix. xdrDecode must read back exactly what xdrEncode writes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteCommunicationCheckDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Default constructor
     */
    public RemoteCommunicationCheckDescriptor() {
    }

    /**
     * Copy constructor
     */
    public RemoteCommunicationCheckDescriptor(RemoteCommunicationCheckDescriptor original) {
        // The copy shares the RemoteVolRef object with the original, while numSamples is copied by
        // value.
        remoteVolume = original.remoteVolume;
        numSamples = original.numSamples;
    }

    /*
     * RemoteVolRef remoteVolume
     */
    private RemoteVolRef remoteVolume = new RemoteVolRef();
    public RemoteVolRef getRemoteVolume() {
        return remoteVolume;
    }
    public void setRemoteVolume(RemoteVolRef _x) {
        remoteVolume = _x;
    }

    /*
     * int numSamples
     */
    private int numSamples;
    public int getNumSamples() {
        return numSamples;
    }
    public void setNumSamples(int _x) {
        numSamples = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        /*
         * RemoteVolRef remoteVolume
         */
        remoteVolume.xdrEncode(xdrs);

        /*
         * int numSamples
         */
        xdrs.putInt(numSamples);
    }

    /**
     * remoteVolume is decoded into its existing object in place, which also changes any copy
     * sharing it. numSamples is read as a single int with no range check, so zero or negative
     * values pass through.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        /*
         * RemoteVolRef remoteVolume
         */
        remoteVolume.xdrDecode(xdrs);

        /*
         * int numSamples
         */
        numSamples = xdrs.getInt();
    }}
