package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("all")
public class RemoteArrayAuthenticator implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RemoteArrayAuthenticator() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RemoteArrayAuthenticator(RemoteArrayAuthenticator o) {
        this.cfgGen = o.cfgGen;
        this.digest = o.digest;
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
     * Member digest
     */
    private byte[] digest;
    /**
     * Return the value of digest.
     * @return The value of digest
     */
    public byte[] getDigest() {
        return digest;
    }
    /**
     * Set the value of digest.
     * @param value The new digest value.
     */
    public void setDigest(byte[] value) {
        this.digest = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putLong(cfgGen);
        out.putFixedOpaque(digest, 20);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.cfgGen = in.getLong();
        this.digest = in.getFixedOpaque(20);
        return;
    }

}
