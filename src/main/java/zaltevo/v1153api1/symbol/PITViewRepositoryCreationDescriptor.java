/*
 * Encodes a record whose second field depends on the first: an access mode, followed by a concat
 * volume creation descriptor only when the mode's value is 1. Encode and decode switch on the same
 * value, so the mode must be written and read before the branch that depends on it. The whole
 * record sits inside a length frame, and decoding skips whatever it did not consume.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewRepositoryCreationDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PITViewRepositoryCreationDescriptor() {
    }
    
    /**
     * Copies references only, so both descriptors share the same mode and candidate objects.
     */
    public PITViewRepositoryCreationDescriptor(PITViewRepositoryCreationDescriptor original) {
        this.accessMode = original.accessMode;
        this.repositoryCandidate = original.repositoryCandidate;
    }
    
    // Properties
    
    private PITViewAccessMode accessMode = new PITViewAccessMode();
    
    public PITViewAccessMode getAccessMode() {
        return this.accessMode;
    }
    
    public PITViewRepositoryCreationDescriptor setAccessMode(PITViewAccessMode _x) {
        this.accessMode = _x;
        return this;
    }
    
    private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();
    
    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return this.repositoryCandidate;
    }
    
    public PITViewRepositoryCreationDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor _x) {
        this.repositoryCandidate = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        this.accessMode.xdrEncode(xdrs);
        // Any mode value other than 1 writes nothing more, so repositoryCandidate is left off the
        // wire even when it is set.
        switch (this.accessMode.getValue()) {
         case 1:
             this.repositoryCandidate.xdrEncode(xdrs);
             break;
         default:
        }

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last marks the end of the frame: the length prefix plus the position after it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // The mode is read without checking for bytes left in the frame, unlike the field-by-field
        // guards used elsewhere.
        this.accessMode.xdrDecode(xdrs);
        switch (this.accessMode.getValue()) {
         case 1:
             this.repositoryCandidate.xdrDecode(xdrs);
             break;
         default:
        }

        // Skips any trailing bytes in the frame, for example data after the mode when its value is
        // not 1.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
