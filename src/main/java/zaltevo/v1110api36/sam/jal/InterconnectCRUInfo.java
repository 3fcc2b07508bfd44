/*
 * Wraps an InterconnectCRU, keyed by a reference built from its own ref token. swizzleReferences
 * builds its LocationInfo once and resolves it against the ObjectGraph. getTray and getParent both
 * read through that LocationInfo, so they depend on swizzleReferences having run. Status values
 * are turned into localized strings through Resource.
 */
package zaltevo.v1110api36.sam.jal;

import zaltevo.v1110api36.symbol.InterconnectCRU;

/** 
 * Component Replaceable Unit
 *
 */
public class InterconnectCRUInfo extends InterconnectCRU implements ManagementObjectVersion, ComponentWithLocation {

    private ManagementObjectReference m_Ref;
    private LocationInfo m_LocationInfo = null;
    
    public InterconnectCRUInfo( InterconnectCRU component )
    {
        super( component );
        m_Ref = new ManagementObjectReference( component.getInterconnectCRURef().getRefToken() );
    }
    
    public String toString() {
        // Includes the reference so that log lines can tell units apart.
        return "InterconnectCRUInfo | " + m_Ref;
    }
    
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph ) {
        // Built only once, so repeat calls leave the existing LocationInfo untouched.
        if ( m_LocationInfo == null ) {
        	m_LocationInfo = new LocationInfo( getPhysicalLocation() );
            m_LocationInfo.swizzleReferences( objectGraph );
        }
    }
    
    /**
     * @return String that describes the overall status of the InterconnectCRUInfo.
     */
    public String getStatusString() {
        String returnValue;
        // Values 1, 2 and 3 map to OPTIMAL, FAILED and REMOVED. Any other value, such as 0 or 4,
        // yields NOT_AVAILABLE.
        switch ( getStatus().getValue() ) {
            case 1: {
                returnValue = Resource.getString( "OPTIMAL" );
                break;
            }
            case 2: {
                returnValue = Resource.getString( "FAILED" );
                break;
            }
            case 3: {
                returnValue = Resource.getString( "REMOVED" );
                break;
            }
            default: {
                returnValue = Resource.getString( "NOT_AVAILABLE" );
            }
        }
        return returnValue;
    }
    
    /**
     * @return The manufacturer date as a String.
     */
    public String getManufacturerDateString() {
        return JALUtil.getDateString( getManufacturerDate() );
    }
    
    /**
     * @return The TrayInfo for the tray that this interconnect CRU is in.
     */
    public TrayInfo getTray() {
        // Dereferences m_LocationInfo, which stays null until swizzleReferences runs.
        return m_LocationInfo.getTrayInfo();
    }

    public LocationInfo getLocationInfo() {
       return m_LocationInfo ;
    }
    
    public String getName() {
        return Resource.getString( "INTERCONNECT_CRU_NAME" );
    }
    
    /**
     * @return the visualizable name for this InterconnectCRUInfo.
     */
    public String getPositionName() {
        return JALUtil.getPositionName( this, "INTERCONNECT_CRU_LOCATION", new String[0] );
    }
    
    public ComponentWithLocation getParent(){
		return m_LocationInfo.getParentLocationComponent() ;
	}

}
