/*
 * Holds one restore chunk for a continue call: its transfer type, final and current sequence
 * numbers, chunk details, and target controller. Encode writes the five fields in that fixed order
 * inside a length frame. Decode reads them in the same order, taking each one only while the
 * position is before the declared end, so a shorter body leaves later fields at their current
 * values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RawDataRestoreContinueDesc implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public RawDataRestoreContinueDesc () { }
    
    /**
     * Shallow copy: the two ints are copied by value, but type, details and controllerRef are the
     * same objects as in other.
     */
    public RawDataRestoreContinueDesc (RawDataRestoreContinueDesc other) {
        this.type = other.type;
        this.finalSequenceNumber = other.finalSequenceNumber;
        this.thisSequenceNumber = other.thisSequenceNumber;
        this.details = other.details;
        this.controllerRef = other.controllerRef;
    }
        
    /**
     * A separate object from details' own transfer type. Both are written, and nothing here makes
     * their values agree.
     */
    private RawDataTransferType type = new RawDataTransferType();
    public RawDataTransferType getType () { return type; }
    public RawDataRestoreContinueDesc setType (RawDataTransferType v) { this.type = v; return this; }

    /**
     * Plain int, written as-is. The encoder applies no check relating it to thisSequenceNumber.
     */
    private int finalSequenceNumber;
    public int getFinalSequenceNumber () { return finalSequenceNumber; }
    public RawDataRestoreContinueDesc setFinalSequenceNumber (int v) { this.finalSequenceNumber = v; return this; }

    private int thisSequenceNumber;
    public int getThisSequenceNumber () { return thisSequenceNumber; }
    public RawDataRestoreContinueDesc setThisSequenceNumber (int v) { this.thisSequenceNumber = v; return this; }

    private RawDataRestoreChunkDetails details = new RawDataRestoreChunkDetails();
    public RawDataRestoreChunkDetails getDetails () { return details; }
    public RawDataRestoreContinueDesc setDetails (RawDataRestoreChunkDetails v) { this.details = v; return this; }

    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef () { return controllerRef; }
    public RawDataRestoreContinueDesc setControllerRef (ControllerRef v) { this.controllerRef = v; return this; }

    /**
     * Order is type, finalSequenceNumber, thisSequenceNumber, details, controllerRef. The decoder
     * reads positionally in that same order, so adding or moving a field means changing both
     * methods.
     */
    public void xdrEncode (XDROutputStream xdr) throws RPCError {
        int __padPos = xdr.prepareLength ();
        
        type.xdrEncode (xdr);
        xdr.putInt (finalSequenceNumber);
        xdr.putInt (thisSequenceNumber);
        
        details.xdrEncode (xdr);
        
        controllerRef.xdrEncode (xdr);
        xdr.setLength(__padPos);
    }
    
    public void xdrDecode (XDRInputStream xdr) throws RPCError {
        int __end = xdr.getInt () + xdr.getPosition ();
        
        if (xdr.getPosition () < __end) {
            type.xdrDecode (xdr);
        }
        
        // Each guard stops reading once the end is reached. For example, a body covering only type
        // and finalSequenceNumber leaves thisSequenceNumber, details and controllerRef as they
        // were.
        if (xdr.getPosition () < __end) {
            this.finalSequenceNumber = xdr.getInt();
        }
        
        if (xdr.getPosition () < __end) {
            this.thisSequenceNumber = xdr.getInt();
        }
        
        if (xdr.getPosition () < __end) {
            details.xdrDecode (xdr);
        }
        
        if (xdr.getPosition () < __end) {
            controllerRef.xdrDecode (xdr);
        }
        // The skip count is zero when every field was read exactly. Otherwise it jumps over
        // trailing bytes inside the declared length.
        xdr.skip (__end - xdr.getPosition());
    }
    
}
