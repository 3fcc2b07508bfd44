package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Addressing information used only with fibre attached drives.
 */
public class FibreDriveAddress implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    /**
     * Creates and initializes a default instance of the {@code FibreDriveAddress}
     * structure.
     */
    public FibreDriveAddress() {}
    
    /**
     * Creates and initializes a copy of the a {@code FibreDriveAddress}
     * structure.
     * 
     * @param original is the original {@code FibreDriveAddress} instance.
     */
    public FibreDriveAddress(FibreDriveAddress original) {
        this.channel = original.channel;
        this.loopID = original.loopID;
    }
    
    /**
     * The fibre channel to which the drive is attached.  This field is only used
     * by the loops independent protocol.
     */
    private int channel;
    
    /**
     * The fibre channel to which the drive is attached.  This field is only used
     * by the loops independent protocol.
     * 
     * @return a 32-bit signed integer.
     */
    public int getChannel() {
        return this.channel;
    }
    
    /**
     * The fibre channel to which the drive is attached.  This field is only used
     * by the loops independent protocol.
     * 
     * @param value is a 32-bit signed integer.
     */
    public void setChannel(int value) {
        this.channel = value;
    }
    
    /**
     * The loop ID on the fibre channel to which the drive is attached.  This field
     * is always required.
     */
    private int loopID;
    
    /**
     * The loop ID on the fibre channel to which the drive is attached.  This field
     * is always required.
     * 
     * @return a 32-bit signed integer.
     */
    public int getLoopID() {
        return this.loopID;
    }
    
    /**
     * The loop ID on the fibre channel to which the drive is attached.  This field
     * is always required.
     * 
     * @param value is a 32-bit signed integer.
     */
    public void setLoopID(int value) {
        this.loopID = value;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Compute size of the FibreDriveAddress structure.
        int base = xdrs.prepareLength();
        
        // channel field
        xdrs.putInt(this.channel);
        
        // loopID field.
        xdrs.putInt(this.loopID);
        
        xdrs.setLength(base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int recordEnd = xdrs.getInt() + xdrs.getPosition();
        
        // channel field
        if (xdrs.getPosition() < recordEnd) {
            this.channel = xdrs.getInt();
        }
        
        // loopID field
        if (xdrs.getPosition() < recordEnd) {
            this.loopID = xdrs.getInt();
        }
        
        /*
         * Any additional elements in a record not recognized by XDR should be 
         * skipped. This maintains backwards compatibility with older
         * structures when new fields are added. 
         */
        xdrs.skip(recordEnd - xdrs.getPosition());
    }
}
