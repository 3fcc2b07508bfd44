/*
 * Wraps a Location and, in swizzleReferences, resolves two links against an ObjectGraph. One is
 * the parent component, whose reference is chosen by the location parent's ref type. The other is
 * the TrayInfo named by the tray ref. Other code can also set the parent directly through
 * setParentLocationComponent. Components such as interfaces and CRUs create one of these and read
 * their tray and parent from it.
 */
package zaltevo.v1110api36.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.symbol.Location;
import zaltevo.v1110api36.symbol.ObjectReference;

public class LocationInfo extends Location implements ManagementObjectVersion {

    private ManagementObjectReference m_TrayRef;
    
    private ComponentWithLocation m_Parent;
    private TrayInfo m_TrayInfo = null;
    
    public LocationInfo(Location location) {
        super( location );
        m_TrayRef = new ManagementObjectReference(location.getTrayRef().getRefToken());
    }

    public String toString() {
        return "LocationInfo";
    }
    
    public TrayInfo getTrayInfo() {
        return m_TrayInfo;
    }
    
    /**
     * A location has no reference of its own, so this returns null.
     */
    public ManagementObjectReference getReference() {
        return null;
    }
    
    public boolean isRoot(){
		return false;
	}

    
    public void swizzleReferences( ObjectGraph objectGraph ) {
        byte [] referenceToken = null;
    	
    	// Returns early once both links are resolved, so repeat calls cost nothing.
    	if ( ( m_TrayInfo != null ) && ( m_Parent != null ) ) {
        	return;
        }

    	if ( m_Parent == null ){
    		ObjectReference locationParentReference = getLocationParent();
    		int parentReferenceType =  locationParentReference.getRefType().getValue();
        	// Ref type 1 reads the controller ref and ref type 2 reads the typed reference's
        	// symbol ref. Any other type falls back to the plain symbol ref and writes a trace
        	// line.
        	if ( parentReferenceType == 1 ){
        		referenceToken = locationParentReference.getControllerRef().getRefToken();
        	} else if ( parentReferenceType == 2 ){        		
        		referenceToken = locationParentReference.getTypedReference().getSymbolRef().getRefToken();
        	} else {        	
        		referenceToken = locationParentReference.getSymbolRef().getRefToken();
        		Trace.println( 79, "LocationInfor#swizzleReferences - Location parent used a deprecated object type.");
        	}
        	
   		    if (referenceToken != null) {
		        ManagementObjectReference parentReference = new ManagementObjectReference( referenceToken );
		        ManagementObjectVersion locationParent = objectGraph.resolveReference( parentReference ) ;
		    	// If the resolved object is not a ComponentWithLocation, m_Parent stays null and
		    	// the next call tries again.
		    	if( locationParent instanceof ComponentWithLocation ) {
		    		m_Parent = (ComponentWithLocation) locationParent;
		    	} else {
		    		Trace.println( 0, "Location parent was not of type ComponentWithLocation." );
		    	}
   		    }
    	}

        // The tray reference is cleared once it failed to resolve.
        if ( m_TrayRef == null || m_TrayRef.isNull() ) {
            return;
        }
        
        // While the parent stays unresolved, each call resolves and swizzles the tray again, even
        // if it was already found.
        m_TrayInfo = (TrayInfo) objectGraph.resolveReference( m_TrayRef );
        if ( m_TrayInfo != null ) {
            m_TrayInfo.swizzleReferences( objectGraph );
        } else {
	        if ( Trace.isTracing( 79 ) ) {
	            Trace.println( 79, "**** LocationInfo contains bad trayRef: " + Trace.bytesToString( m_TrayRef.getRawRef() ) );
	        }
            // Clearing the reference stops further lookups of a tray reference that is known to be
            // bad.
            m_TrayRef = null;
        }
    }

    /**
     * Setting a parent here makes swizzleReferences skip the parent lookup.
     */
    void setParentLocationComponent( ComponentWithLocation parent ){
    	m_Parent = parent ;
    }
    
    ComponentWithLocation getParentLocationComponent(){
    	return m_Parent ;
    }
    
}
