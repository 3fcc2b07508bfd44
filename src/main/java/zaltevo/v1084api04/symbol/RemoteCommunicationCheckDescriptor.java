package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("all")
public class RemoteCommunicationCheckDescriptor implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RemoteCommunicationCheckDescriptor() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RemoteCommunicationCheckDescriptor(RemoteCommunicationCheckDescriptor o) {
        this.remoteVolume = o.remoteVolume;
        this.numSamples = o.numSamples;
    }

    /**
     * Member remoteVolume
     */
    private RemoteVolRef remoteVolume = new RemoteVolRef();
    /**
     * Return the value of remoteVolume.
     * @return The value of remoteVolume
     */
    public RemoteVolRef getRemoteVolume() {
        return remoteVolume;
    }
    /**
     * Set the value of remoteVolume.
     * @param value The new remoteVolume value.
     */
    public void setRemoteVolume(RemoteVolRef value) {
        this.remoteVolume = value;
    }

    /**
     * Member numSamples
     */
    private int numSamples;
    /**
     * Return the value of numSamples.
     * @return The value of numSamples
     */
    public int getNumSamples() {
        return numSamples;
    }
    /**
     * Set the value of numSamples.
     * @param value The new numSamples value.
     */
    public void setNumSamples(int value) {
        this.numSamples = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        this.remoteVolume.xdrEncode(out);
        out.putInt(numSamples);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.remoteVolume.xdrDecode(in);
        this.numSamples = in.getInt();
        return;
    }

}
