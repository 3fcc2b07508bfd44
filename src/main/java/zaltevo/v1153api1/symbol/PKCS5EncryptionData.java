/*
 * Carries an iteration count, an 8-byte salt and variable-length cipher text, written in that
 * order inside a length frame. Decoding reads each field only while frame bytes remain, so missing
 * fields keep their defaults of 0 or null. It then skips to the frame end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PKCS5EncryptionData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PKCS5EncryptionData() {
    }
    
    /**
     * Copies array references, so both objects share the same salt and cipher text bytes; changing
     * one changes the other.
     */
    public PKCS5EncryptionData(PKCS5EncryptionData original) {
        this.iterations = original.iterations;
        this.salt = original.salt;
        this.cipherText = original.cipherText;
    }
    
    // Properties
    
    private int iterations;
    
    public int getIterations() {
        return this.iterations;
    }
    
    public PKCS5EncryptionData setIterations(int _x) {
        this.iterations = _x;
        return this;
    }
    
    /**
     * Sent as fixed-size opaque data of 8 bytes with no length of its own, while cipherText
     * carries its own length.
     */
    private byte[] salt;
    
    public byte[] getSalt() {
        return this.salt;
    }
    
    public PKCS5EncryptionData setSalt(byte[] _x) {
        this.salt = _x;
        return this;
    }
    
    private byte[] cipherText;
    
    public byte[] getCipherText() {
        return this.cipherText;
    }
    
    public PKCS5EncryptionData setCipherText(byte[] _x) {
        this.cipherText = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        xdrs.putInt(this.iterations);

        // The size 8 here must match getFixedOpaque(8) in decode, or every later field would be
        // read from the wrong offset.
        xdrs.putFixedOpaque(this.salt, 8);

        xdrs.putVariableOpaque(this.cipherText);

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            this.iterations = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            // Reached only when the frame holds more than the iteration count; otherwise salt
            // stays null.
            this.salt = xdrs.getFixedOpaque(8);
        }

        if (xdrs.getPosition() < _last) {
            // A frame that ends after the salt leaves cipherText null.
            this.cipherText = xdrs.getVariableOpaque();
        }

        // Passes over any bytes in the frame after the three fields, so the stream ends at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
