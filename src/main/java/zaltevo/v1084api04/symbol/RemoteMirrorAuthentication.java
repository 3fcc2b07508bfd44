package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("all")
public class RemoteMirrorAuthentication implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RemoteMirrorAuthentication() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RemoteMirrorAuthentication(RemoteMirrorAuthentication o) {
        this.arrayId = o.arrayId;
        this.cfgGen = o.cfgGen;
        this.volWwn = o.volWwn;
    }

    /**
     * Member arrayId
     */
    private SAIdentifier arrayId = new SAIdentifier();
    /**
     * Return the value of arrayId.
     * @return The value of arrayId
     */
    public SAIdentifier getArrayId() {
        return arrayId;
    }
    /**
     * Set the value of arrayId.
     * @param value The new arrayId value.
     */
    public void setArrayId(SAIdentifier value) {
        this.arrayId = value;
    }

    /**
     * Member cfgGen
     */
    private long cfgGen;
    /**
     * Return the value of cfgGen.
     * @return The value of cfgGen
     */
    public long getCfgGen() {
        return cfgGen;
    }
    /**
     * Set the value of cfgGen.
     * @param value The new cfgGen value.
     */
    public void setCfgGen(long value) {
        this.cfgGen = value;
    }

    /**
     * Member volWwn
     */
    private byte[] volWwn;
    /**
     * Return the value of volWwn.
     * @return The value of volWwn
     */
    public byte[] getVolWwn() {
        return volWwn;
    }
    /**
     * Set the value of volWwn.
     * @param value The new volWwn value.
     */
    public void setVolWwn(byte[] value) {
        this.volWwn = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        this.arrayId.xdrEncode(out);
        out.putLong(cfgGen);
        out.putVariableOpaque(volWwn);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.arrayId.xdrDecode(in);
        this.cfgGen = in.getLong();
        this.volWwn = in.getVariableOpaque();
        return;
    }

}
