package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Component relative location data for specific components.
 */
public class ComponentRelativeLocation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /** Default constructor */
    public ComponentRelativeLocation(
    ) {
    }
    
    /** Copy constructor */
    public ComponentRelativeLocation(ComponentRelativeLocation that) {
        this.componentType = that.componentType;
        this.trayId = that.trayId;
        this.relativePosition = that.relativePosition;
        this.parentSize = that.parentSize;
        this.parent = that.parent;
    }

    private EventComponentType componentType = new EventComponentType();
    
    /**
     * Get componentType
     */
    public EventComponentType getComponentType() {
        return componentType;
    }
    
    /**
     * Set componentType
     */
    public void setComponentType(EventComponentType componentType) {
        this.componentType = componentType;
    }
    
    private int trayId;
    
    /**
     * Get trayId
     */
    public int getTrayId() {
        return trayId;
    }
    
    /**
     * Set trayId
     */
    public void setTrayId(int trayId) {
        this.trayId = trayId;
    }
    
    /**
     * Relative position of a module of a given component type. The relative position is the module's location in an ordered list of the same type of components.
     */
    private int relativePosition;
    
    /**
     * Get relativePosition
     */
    public int getRelativePosition() {
        return relativePosition;
    }
    
    /**
     * Set relativePosition
     */
    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }
    
    private int parentSize;
    
    /**
     * Get parentSize
     */
    public int getParentSize() {
        return parentSize;
    }
    
    /**
     * Set parentSize
     */
    public void setParentSize(int parentSize) {
        this.parentSize = parentSize;
    }
    
    /**
     * Fixed-size array of five parent locations on the wire.
     */
    private ParentRelativeLocation parent[];
    
    /**
     * Get parent
     */
    public ParentRelativeLocation[] getParent() {
        return parent;
    }
    
    /**
     * Set parent
     */
    public void setParent(ParentRelativeLocation parent[]) {
        this.parent = parent;
    }
    
    /**
     * Write this structure to an XDR output stream.
     */
    @Override
    public void xdrEncode(XDROutputStream _xdr_stream) throws RPCError {
        int _xdr_sizePosition = _xdr_stream.prepareLength();

        // Write componentType
        componentType.xdrEncode(_xdr_stream);
        
        // Write trayId
        _xdr_stream.putInt(trayId);
        
        // Write relativePosition
        _xdr_stream.putInt(relativePosition);
        
        // Write parentSize
        _xdr_stream.putInt(parentSize);
        
        // Write parent
        for (int i = 0; i < 5; i++) {
            ParentRelativeLocation p = (parent != null && i < parent.length && parent[i] != null) ? parent[i] : new ParentRelativeLocation();
            p.xdrEncode(_xdr_stream);
        }
        
        _xdr_stream.setLength(_xdr_sizePosition);
    }
    
    /**
     * Read this structure from an XDR input stream.
     */
    @Override
    public void xdrDecode(XDRInputStream _xdr_stream) throws RPCError {
	int _xdr_end = _xdr_stream.getInt() + _xdr_stream.getPosition();

	// Read componentType
        if (_xdr_stream.getPosition() < _xdr_end) {
            componentType.xdrDecode(_xdr_stream);
        }
        
	// Read trayId
        if (_xdr_stream.getPosition() < _xdr_end) {
            trayId = _xdr_stream.getInt();
        }
        
	// Read relativePosition
        if (_xdr_stream.getPosition() < _xdr_end) {
            relativePosition = _xdr_stream.getInt();
        }
        
	// Read parentSize
        if (_xdr_stream.getPosition() < _xdr_end) {
            parentSize = _xdr_stream.getInt();
        }
        
	// Read parent
        if (_xdr_stream.getPosition() < _xdr_end) {
            parent = new ParentRelativeLocation[5];
            for (int i = 0; i < 5; i++) {
                parent[i] = new ParentRelativeLocation();
                parent[i].xdrDecode(_xdr_stream);
            }
        }
        
        // Skip any filler
        _xdr_stream.skip(_xdr_end - _xdr_stream.getPosition());
    }
}
