package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * {@code FibreESMAddress} structure
 */
public class FibreESMAddress implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    /**
     * Creates and initializes a default instance of the {@code FibreESMAddress}
     * structure.
     */
    public FibreESMAddress() {}
    
    /**
     * Creates and initializes a copy of the a {@code FibreESMAddress} structure.
     * 
     * @param original is the original {@code FibreESMAddress} structure instance.
     */
    public FibreESMAddress(FibreESMAddress original) {
        this.esmPortRef = original.esmPortRef;
        this.loopID = original.loopID;
        this.portRef = original.portRef;
    }
    
    /**
     * The ESM port reference.
     */
    private DriveChannelPortRef esmPortRef = new DriveChannelPortRef();
    
    /**
     * The ESM port reference.
     * 
     * @return the value of the DriveChannelPortRef.
     */
    public DriveChannelPortRef getEsmPortRef() {
        return this.esmPortRef;
    }
    
    /**
     * The ESM port reference.
     * 
     * @param value is new value to be assigned.
     */
    public void setEsmPortRef(DriveChannelPortRef value) {
        this.esmPortRef = value;
    }
    
    /**
     * The ESM Fibre loop ID (e.g., SES LUN).
     */
    private int loopID;
    
    /**
     * The ESM Fibre loop ID (e.g., SES LUN).
     * 
     * @return the 32-bit integer value.
     */
    public int getLoopID() {
        return this.loopID;
    }
    
    /**
     * The ESM Fibre loop ID (e.g., SES LUN).
     * 
     * @param value is new the 32-bit integer value to be assigned.
     */
    public void setLoopID(int value) {
        this.loopID = value;
    }
    
    /**
     * The port reference.
     */
    private ChannelPortRef portRef = new ChannelPortRef();
    
    /**
     * The port reference.
     * 
     * @return the value of the ChannelPortRef.
     */
    public ChannelPortRef getPortRef() {
        return this.portRef;
    }
    
    /**
     * The port reference.
     * 
     * @param value is new value to be assigned.
     */
    public void setPortRef(ChannelPortRef value) {
        this.portRef = value;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int base = xdrs.prepareLength();
        
        // esmPortRef field
        this.esmPortRef.xdrEncode(xdrs);
        
        // loopID
        xdrs.putInt(this.loopID);
        
        // portRef field
        this.portRef.xdrEncode(xdrs);
        
        xdrs.setLength(base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int recordEnd = xdrs.getInt() + xdrs.getPosition();
        
        // esmPortRef field
        if (xdrs.getPosition() < recordEnd) {
            this.esmPortRef.xdrDecode(xdrs);
        }
        
        // loopID field
        if (xdrs.getPosition() < recordEnd) {
            this.loopID = xdrs.getInt();
        }
        
        // portRef field
        if (xdrs.getPosition() < recordEnd) {
            this.portRef.xdrDecode(xdrs);
        }
        
        /*
         * Any additional elements in a record not recognized by XDR should be 
         * skipped. This maintains backwards compatibility with older
         * structures when new fields are added. 
         */
        xdrs.skip(recordEnd - xdrs.getPosition());
    }
}
