/*
 * Holds an authentication record (client address, array identifier, configuration generation and a
 * 20-byte digest) and writes and reads it as XDR in one fixed order with no length prefix, so
 * xdrEncode and xdrDecode must keep the same field sequence.
 */
package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

public class SYMbolAuthentication implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SYMbolAuthentication() {

    }

    /**
     * Copies each field by reference, so the copy shares the same SAIdentifier and digest array as
     * the original, and a change made through one object shows in the other.
     */
    public SYMbolAuthentication(SYMbolAuthentication original) {
        clientIp = original.clientIp;
        arrayId = original.arrayId;
        configGeneration = original.configGeneration;
        digest = original.digest;
    }

    public int getClientIp() {
        return this.clientIp;
    }

    public void setClientIp(int value) {
        this.clientIp = value;
    }

    private int clientIp;

    public SAIdentifier getArrayId() {
        return this.arrayId;
    }

    public void setArrayId(SAIdentifier value) {
        this.arrayId = value;
    }

    /**
     * Starts non-null because both xdrEncode and xdrDecode call into it directly; decoding fills
     * this existing instance in place.
     */
    private SAIdentifier arrayId = new SAIdentifier();

    public long getConfigGeneration() {
        return this.configGeneration;
    }

    public void setConfigGeneration(long value) {
        this.configGeneration = value;
    }

    private long configGeneration;

    public byte[] getDigest() {
        return this.digest;
    }

    public void setDigest(byte[] value) {
        this.digest = value;
    }

    private byte[] digest;

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(this.clientIp);
        this.arrayId.xdrEncode(xdrs);
        xdrs.putLong(this.configGeneration);
        // The digest is written as exactly 20 bytes of fixed opaque data; because 20 is a multiple
        // of four, XDR adds no padding.
        xdrs.putFixedOpaque(this.digest, 20);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        this.clientIp = xdrs.getInt();
        this.arrayId.xdrDecode(xdrs);
        this.configGeneration = xdrs.getLong();
        this.digest = xdrs.getFixedOpaque(20);
    }
}
