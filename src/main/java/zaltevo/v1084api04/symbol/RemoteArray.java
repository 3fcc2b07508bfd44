package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class RemoteArray implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RemoteArray() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RemoteArray(RemoteArray o) {
        this.remoteArrayRef = o.remoteArrayRef;
        this.saId = o.saId;
        this.remoteTargets = o.remoteTargets;
    }

    /**
     * Member remoteArrayRef
     */
    private RemoteArrayRef remoteArrayRef = new RemoteArrayRef();
    /**
     * Return the value of remoteArrayRef.
     * @return The value of remoteArrayRef
     */
    public RemoteArrayRef getRemoteArrayRef() {
        return remoteArrayRef;
    }
    /**
     * Set the value of remoteArrayRef.
     * @param value The new remoteArrayRef value.
     */
    public void setRemoteArrayRef(RemoteArrayRef value) {
        this.remoteArrayRef = value;
    }

    /**
     * Member saId
     */
    private SAIdentifier saId = new SAIdentifier();
    /**
     * Return the value of saId.
     * @return The value of saId
     */
    public SAIdentifier getSaId() {
        return saId;
    }
    /**
     * Set the value of saId.
     * @param value The new saId value.
     */
    public void setSaId(SAIdentifier value) {
        this.saId = value;
    }

    /**
     * Member remoteTargets
     */
    private ScsiNodeRef[] remoteTargets;
    /**
     * Return the value of remoteTargets.
     * @return The value of remoteTargets
     */
    public ScsiNodeRef[] getRemoteTargets() {
        return remoteTargets;
    }
    /**
     * Set the value of remoteTargets.
     * @param value The new remoteTargets value.
     */
    public void setRemoteTargets(ScsiNodeRef[] value) {
        this.remoteTargets = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int size = out.prepareLength();
        this.remoteArrayRef.xdrEncode(out);
        this.saId.xdrEncode(out);
        int items = remoteTargets == null ? 0 : remoteTargets.length;
        out.putInt(items);
        for (int ix = 0; ix < items; ix++) {
            this.remoteTargets[ix].xdrEncode(out);
        }
        out.setLength(size);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int end = in.getInt() + in.getPosition();
        if (in.getPosition() < end) {
            this.remoteArrayRef.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            this.saId.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            int items = in.getInt();
            List<ScsiNodeRef> decoded = new ArrayList<ScsiNodeRef>();
            for (int ix = 0; ix < items; ix++) {
                ScsiNodeRef item = new ScsiNodeRef();
                item.xdrDecode(in);
                decoded.add(item);
            }
            this.remoteTargets = decoded.toArray(new ScsiNodeRef[decoded.size()]);
        }
        in.skip(end - in.getPosition());
        return;
    }

}
