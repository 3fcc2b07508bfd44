package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Data about removing a SYMbol component.
 */
public class ComponentRemovalData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /** Default constructor */
    public ComponentRemovalData(
    ) {
    }
    
    /** Copy constructor */
    public ComponentRemovalData(ComponentRemovalData that) {
        this.removalMethod = that.removalMethod;
        this.rtrAttributes = that.rtrAttributes;
    }

    private ComponentRemovalMethod removalMethod = new ComponentRemovalMethod();
    
    /**
     * Get removalMethod
     */
    public ComponentRemovalMethod getRemovalMethod() {
        return removalMethod;
    }
    
    /**
     * Set removalMethod
     */
    public void setRemovalMethod(ComponentRemovalMethod removalMethod) {
        this.removalMethod = removalMethod;
    }
    
    private RTRAttributeData rtrAttributes = new RTRAttributeData();
    
    /**
     * Get rtrAttributes
     */
    public RTRAttributeData getRtrAttributes() {
        return rtrAttributes;
    }
    
    /**
     * Set rtrAttributes
     */
    public void setRtrAttributes(RTRAttributeData rtrAttributes) {
        this.rtrAttributes = rtrAttributes;
    }
    
    /**
     * Write this structure to an XDR output stream.
     */
    @Override
    public void xdrEncode(XDROutputStream _xdr_stream) throws RPCError {
        int _xdr_sizePosition = _xdr_stream.prepareLength();

        // Write removalMethod
        removalMethod.xdrEncode(_xdr_stream);
        
        // Write the union arm selected by removalMethod
        switch (removalMethod.getValue()) {
            case 2: {
                rtrAttributes.xdrEncode(_xdr_stream);
                break;
            }
                
            default: {
                break;
            }
        }
        
        _xdr_stream.setLength(_xdr_sizePosition);
    }
    
    /**
     * Read this structure from an XDR input stream.
     */
    @Override
    public void xdrDecode(XDRInputStream _xdr_stream) throws RPCError {
	int _xdr_end = _xdr_stream.getInt() + _xdr_stream.getPosition();

        // Read removalMethod
        removalMethod.xdrDecode(_xdr_stream);
        
        // Read the union arm selected by removalMethod
        switch (removalMethod.getValue()) {
            case 2: {
                rtrAttributes.xdrDecode(_xdr_stream);
                break;
            }
                
            default: {
                break;
            }
        }
        
        // Skip any filler
        _xdr_stream.skip(_xdr_end - _xdr_stream.getPosition());
    }
}
