package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * TARGET LOCATION
 */
public class FibreChannelTargetLocation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    /**
     * Creates and initializes a default instance of the {@code FibreChannelTargetLocation}
     * structure.
     */
    public FibreChannelTargetLocation() {}
    
    /**
     * Creates and initializes a copy of the a {@code FibreChannelTargetLocation} structure.
     * 
     * @param original is the original {@code FibreChannelTargetLocation} structure instance.
     */
    public FibreChannelTargetLocation(FibreChannelTargetLocation original) {
        this.targetName = original.targetName;
    }
    
    private byte[] targetName;
    public byte[] getTargetName() {
        return this.targetName;
    }
    public void setTargetName(byte[] value) {
        this.targetName = value;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Size of {@code FibreChannelTargetLocation} structure
        int base = xdrs.prepareLength();
        
        xdrs.putVariableOpaque(this.targetName, 60);
        xdrs.setLength(base);
        
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int recordEnd = xdrs.getInt() + xdrs.getPosition();
        
        // TargetName
        if (xdrs.getPosition() < recordEnd) {
            this.targetName = xdrs.getVariableOpaque(60);
        }
        
        /*
         * Any additional elements in a record not recognized by XDR should be
         * skipped. This maintains backwards compatibility with older
         * structures when new fields are added.
         */
        xdrs.skip(recordEnd - xdrs.getPosition());
        
    }
}
