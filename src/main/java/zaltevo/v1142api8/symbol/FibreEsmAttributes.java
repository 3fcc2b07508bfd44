package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * {@code FibreESMAttributes} structure
 */
public class FibreEsmAttributes implements XDRType, SYMbolAPIConstants   {
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Creates and initializes a default instance of the {@code FibreESMAttributes}
     * structure.
     */
    public FibreEsmAttributes() {}
    
    /**
     * Creates and initializes a copy of the a {@code FibreESMAttributes} structure.
     * 
     * @param original is the original {@code FibreESMAttributes} structure instance.
     */
    public FibreEsmAttributes(FibreEsmAttributes original) {
        this.isSwitched = original.isSwitched;
        this.fibreEsmAddress = original.fibreEsmAddress;
    }

    /**
     * Is switched?
     */
    private boolean isSwitched;
    
    /**
     * Is switched?
     * 
     * @return the boolean value regarding switched state.
     */
    public boolean getIsSwitched() {
        return isSwitched;
    }
    
    /**
     * Is switched?
     * 
     * @param value is new boolean switch state.
     */
    public void setIsSwitched(boolean value) {
        this.isSwitched = value;
    }
    
    
    /**
     * The detailed Fibre address of the ESM.
     */
    private FibreESMAddress fibreEsmAddress = new FibreESMAddress();
    
    /**
     * The detailed Fibre address of the ESM.
     * 
     * @return {@link FibreESMAddress} structure.
     */
    public FibreESMAddress getFibreEsmAddress() {
        return fibreEsmAddress;
    }
    
    /**
     * The detailed Fibre address of the ESM.
     * 
     * @param value is new {@link FibreESMAddress} structure to be assigned.
     */
    public void setFibreEsmAddress(FibreESMAddress value) {
        this.fibreEsmAddress = value;
    }
    
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        
        // Reserve room for the length of the FibreESMAttributes structure.
        int base = xdrs.prepareLength();
        
        // isSwitched field
        xdrs.putBoolean(this.isSwitched);
        
        // fibre ESM Address field
        this.fibreEsmAddress.xdrEncode(xdrs);
        
        // Fill in the reserved structure length.
        xdrs.setLength(base);
    }

    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int recordEnd = xdrs.getInt() + xdrs.getPosition();
        
        // isSwitched field
        if (xdrs.getPosition() < recordEnd) {
            this.isSwitched = xdrs.getBoolean();
        }
        
        // fibreESMAddress field
        if (xdrs.getPosition() < recordEnd) {
            this.fibreEsmAddress.xdrDecode(xdrs);
        }
        
        /*
         * Any additional elements in a record not recognized by XDR should be 
         * skipped. This maintains backwards compatibility with older
         * structures when new fields are added. 
         */
        xdrs.skip(recordEnd - xdrs.getPosition());
    }

}
