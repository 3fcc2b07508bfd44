/*
 * Describes one registrant as an ITNexus, an 8-byte registration key and a variable-length
 * reserved block, encoded in that order inside a length frame. Decoding reads each field only
 * while frame bytes remain, so a short frame leaves later fields at their defaults, and then it
 * skips any unread bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PRegistrant implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PRegistrant() {
    }
    
    /**
     * Copies references only; the nexus object and both byte arrays are shared with the original.
     */
    public PRegistrant(PRegistrant original) {
        this.itNexus = original.itNexus;
        this.registrationKey = original.registrationKey;
        this.reserved = original.reserved;
    }
    
    // Properties
    
    private ITNexus itNexus = new ITNexus();
    
    public ITNexus getItNexus() {
        return this.itNexus;
    }
    
    public PRegistrant setItNexus(ITNexus _x) {
        this.itNexus = _x;
        return this;
    }
    
    private byte[] registrationKey;
    
    public byte[] getRegistrationKey() {
        return this.registrationKey;
    }
    
    public PRegistrant setRegistrationKey(byte[] _x) {
        this.registrationKey = _x;
        return this;
    }
    
    private byte[] reserved;
    
    public byte[] getReserved() {
        return this.reserved;
    }
    
    public PRegistrant setReserved(byte[] _x) {
        this.reserved = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        this.itNexus.xdrEncode(xdrs);

        // The key is written as exactly 8 bytes with no length prefix, which matches
        // getFixedOpaque(8) in decode.
        xdrs.putFixedOpaque(this.registrationKey, 8);

        // reserved is written with its own length, unlike the fixed-size key before it.
        xdrs.putVariableOpaque(this.reserved);

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            this.itNexus.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            // Read only if the nexus did not use up the whole frame; otherwise the key stays null.
            this.registrationKey = xdrs.getFixedOpaque(8);
        }

        if (xdrs.getPosition() < _last) {
            this.reserved = xdrs.getVariableOpaque();
        }

        // Moves to the frame end, passing over bytes that were not read.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
