/*
 * Wraps a thermal sensor record with a management reference and turns its status and slot into
 * display text. swizzleReferences must run first to build m_LocationInfo, which every location
 * method reads. getPhysicalLocationString picks a slot layout from the tray type and controller
 * slot count, returns the matching controller, ESM or support canister text, and as a side effect
 * records the support CRU or ESM slot in two fields. getSupportCRUSlot and getESMSlot obtain their
 * results only by calling it and then reading those fields. isWithinSupportCanister and
 * isWithinESM apply the same slot layouts directly as boolean tests.
 */
package zaltevo.v1030api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.symbol.ThermalSensor;

import java.text.MessageFormat;

public class ThermalSensorInfo extends ThermalSensor implements ManagementObjectVersion, ComponentWithLocation {
	/**
	 * Slot numbers on tray types 10, 12 and 13: 1 and 2 hold controllers (or ESMs when the tray
	 * has no controller slots), and 3 and 4 hold support CRUs.
	 */
	private static final int 	WP_LOCATION_CONTROLLER_A 	   = 1;
	private static final int	WP_LOCATION_CONTROLLER_B 	   = 2;
	private static final int	WP_LOCATION_SUPPORT_CRU_A	   = 3;
	private static final int	WP_LOCATION_SUPPORT_CRU_B	   = 4;

	private static final int	LOCATION_CONTROLLER_A		   = 1;
	private static final int	LOCATION_CONTROLLER_B		   = 2;
	
	private static final int 	LOCATION_ESM_A				   = 1;
	private static final int 	LOCATION_ESM_B				   = 2;

	private ManagementObjectReference m_Ref;	
	private LocationInfo m_LocationInfo = null;
	/**
	 * Stays -1 until getPhysicalLocationString matches a support canister slot; it is never reset,
	 * so a value set by an earlier call persists.
	 */
	private int m_SupportCRUSlot = -1;
	/**
	 * Same lifecycle as m_SupportCRUSlot, set only by the ESM branches.
	 */
	private int m_EsmSlot = -1;
	
	
	public ThermalSensorInfo( ThermalSensor thermalSensorData ) {
		super( thermalSensorData );
		m_Ref = new ManagementObjectReference( thermalSensorData.getThermalSensorRef().getRefToken() );
	} // ThermalSensorInfo constructor
	
	public String toString() {
		return( "ThermalSensorInfo | " + m_Ref );
	} // toString

	public LocationInfo getLocationInfo() {
		return( m_LocationInfo );
	} // getLocationInfo
	
	public ManagementObjectReference getReference() {
		return( m_Ref );
	}

	public boolean isRoot() {
		return( false );
	} // isRoot
	
	public void swizzleReferences( ObjectGraph objectGraph ) {
		if( m_LocationInfo == null ) {
			m_LocationInfo = new LocationInfo( getPhysicalLocation() );
			m_LocationInfo.swizzleReferences( objectGraph );
		}
	} // swizzleReferences
	
	public String getStatusString() {
		// Values 1 to 5 map to resource keys; 5 and any unknown value both show NOT_AVAILABLE, and
		// only unknown values are traced.
		switch( getStatus().getValue() ) {
			case 1: {
				return( Resource.getString("OPTIMAL") );
			}
			
			case 2: {
				return( Resource.getString("NOMINAL_TEMP_EXCEED") );
			}
			
			case 3: {
				return( Resource.getString("MAX_TEMP_EXCEED") );
			}
			
			case 4: {
				return( Resource.getString("REMOVED") );
			}
			
			case 5: {
				return( Resource.getString("NOT_AVAILABLE") );
			}
						
			default: {
				if( Trace.isTracing( 79 ) ) {
					Trace.print( 79, "Unexpected thermal sensor status : " + getStatus().getValue() );
				}
				return( Resource.getString("NOT_AVAILABLE") );
			}
		} // switch
	} // getStatusString
		
	public String getPhysicalLocationString() {
		Object[] fillers = new Object[1];

		// Tray types 9 and 15 count slot 1 as the right canister, yet record support CRU slot 1,
		// so slot 1 means right here and left on the other trays.
		if( ( m_LocationInfo.getTrayInfo().getType().getValue() == 9 ) ||
			( m_LocationInfo.getTrayInfo().getType().getValue() == 15 ) ) {
			switch( m_LocationInfo.getSlot() ) {
				case 1: {
					m_SupportCRUSlot = 1;
					return( Resource.getString("RIGHT_SUPPORT_CANISTER") );
				}				
				case 2: {
					m_SupportCRUSlot = 2;
					return( Resource.getString("LEFT_SUPPORT_CANISTER") );
				}
						
				default: {
					return( Resource.getString("NOT_AVAILABLE") );
				}
			} // switch
		} else	if( ( ( m_LocationInfo.getTrayInfo().getType().getValue() == 10 ) ||
				  ( m_LocationInfo.getTrayInfo().getType().getValue() == 12 ) ||
				  ( m_LocationInfo.getTrayInfo().getType().getValue() == 13 ) ) &&
				  ( m_LocationInfo.getTrayInfo().getNumControllerSlots() > 0  ) ) {
			switch( m_LocationInfo.getSlot() ) {
				case WP_LOCATION_CONTROLLER_A: {
					fillers[0] = ControllerInfo.getControllerSlotName( LOCATION_CONTROLLER_A );
					return( MessageFormat.format( Resource.getString( "CONTROLLER" ), fillers ) );
				}
				
				case WP_LOCATION_CONTROLLER_B: {
					fillers[0] = ControllerInfo.getControllerSlotName( LOCATION_CONTROLLER_B );
					return( MessageFormat.format( Resource.getString( "CONTROLLER" ), fillers ) );
				}
				
				case WP_LOCATION_SUPPORT_CRU_A: {
					m_SupportCRUSlot = 1;
					return( Resource.getString( "LEFT_SUPPORT_CANISTER" ) );
				}
				
				case WP_LOCATION_SUPPORT_CRU_B: {
					m_SupportCRUSlot = 2;
					return( Resource.getString( "RIGHT_SUPPORT_CANISTER" ) );
				}
				
				default: {
					return( Resource.getString("NOT_AVAILABLE") );
				}
			} // m_LocationInfo.getSlot() switch
		} else	if( ( ( m_LocationInfo.getTrayInfo().getType().getValue() == 10 ) ||
				  ( m_LocationInfo.getTrayInfo().getType().getValue() == 12 ) ||
				  ( m_LocationInfo.getTrayInfo().getType().getValue() == 13 ) ) &&
				  ( m_LocationInfo.getTrayInfo().getNumControllerSlots() <= 0 ) ) {
			switch( m_LocationInfo.getSlot() ) {
				case LOCATION_ESM_A: {
					m_EsmSlot = 1;
					fillers[0] = EsmInfo.getPhysicalLocationString( 1 );
					return( MessageFormat.format( Resource.getString( "LOCATION_ESM" ), fillers ) );
				}
				
				case LOCATION_ESM_B: {
					m_EsmSlot = 2;
					fillers[0] = EsmInfo.getPhysicalLocationString( 2 );
					return( MessageFormat.format( Resource.getString( "LOCATION_ESM" ), fillers ) );					
				}
				
				case WP_LOCATION_SUPPORT_CRU_A: {
					m_SupportCRUSlot = 1;
					return( Resource.getString( "LEFT_SUPPORT_CANISTER" ) );
				}
				
				case WP_LOCATION_SUPPORT_CRU_B: {
					m_SupportCRUSlot = 2;
					return( Resource.getString( "RIGHT_SUPPORT_CANISTER" ) );
				}
				
				default: {
					return( Resource.getString("NOT_AVAILABLE") );
				}
			} // m_LocationInfo.getSlot() switch
		} else if( m_LocationInfo.getTrayInfo().getNumControllerSlots() > 0 ) {
			switch( m_LocationInfo.getSlot() ) {
				case WP_LOCATION_CONTROLLER_A: {
					fillers[0] = ControllerInfo.getControllerSlotName( LOCATION_CONTROLLER_A );
					return( MessageFormat.format( Resource.getString( "CONTROLLER" ), fillers ) );
				}
				
				case WP_LOCATION_CONTROLLER_B: {
					fillers[0] = ControllerInfo.getControllerSlotName( LOCATION_CONTROLLER_B );
					return( MessageFormat.format( Resource.getString( "CONTROLLER" ), fillers ) );
				}
				
				default: {
					return( Resource.getString("NOT_AVAILABLE") );
				}
			} // m_LocationInfo.getSlot() switch
		} else {
			// The remaining trays have no controller slots and only ESM positions 1 and 2.
			switch( m_LocationInfo.getSlot() ) {
				case LOCATION_ESM_A: {
					m_EsmSlot = 1;
					fillers[0] = EsmInfo.getPhysicalLocationString( 1 );
					return( MessageFormat.format( Resource.getString( "LOCATION_ESM" ), fillers ) );
				}
				
				case LOCATION_ESM_B: {
					m_EsmSlot = 2;
					fillers[0] = EsmInfo.getPhysicalLocationString( 2 );
					return( MessageFormat.format( Resource.getString( "LOCATION_ESM" ), fillers ) );
				}
				
				default: {
					return( Resource.getString("NOT_AVAILABLE") );
				}
			} // m_LocationInfo.getSlot() switch
		} // if trayType
	} // getPhysicalLocationString
	
	public int getSupportCRUSlot() {
		// Called only for its side effect of setting m_SupportCRUSlot; the returned text is used
		// just for tracing, and the result is -1 when the sensor is not in a support canister.
		String thermalSensorLocation = getPhysicalLocationString();
		
		if( Trace.isTracing( 0 ) ) {
			Trace.println( 0, "Thermal Sensor Location " + thermalSensorLocation );
		} 
		
		return( m_SupportCRUSlot );
	} // getSupportCRUSlot
	
	public int getESMSlot() {
		String thermalSensorLocation = getPhysicalLocationString();
		
		if( Trace.isTracing( 0 ) ) {
			Trace.println( 0, "Thermal Sensor Location " + thermalSensorLocation );
		} 
		
		return( m_EsmSlot );		
	} // getESMSlot
	
	public boolean isWithinSupportCanister() {
		boolean isWithinSupportCanister = false;
		// Needs swizzleReferences first, because getLocationInfo is null before then.
		TrayInfo trayInfo = getLocationInfo().getTrayInfo();
		if( trayInfo == null ) {
			Trace.print( 79, "Cannot determine tray info for thermal sensor location " );
			return( false );
		}
		
		// Reads the slot from the raw physical location, not from m_LocationInfo.
		int shelfLocation = getPhysicalLocation().getSlot();
		switch( trayInfo.getType().getValue() ) {
		case 10:
		case 12:
		case 13:
			// Both branches accept slots 3 and 4, so for these tray types the controller slot
			// count changes the result only when it is negative, which fails both tests.
			if( ( trayInfo.getNumControllerSlots() == 0 ) && ( ( shelfLocation == WP_LOCATION_SUPPORT_CRU_A ) || ( shelfLocation == WP_LOCATION_SUPPORT_CRU_B ) ) ) {
				isWithinSupportCanister = true;
			} else if( ( trayInfo.getNumControllerSlots() > 0 ) && ( ( shelfLocation == WP_LOCATION_SUPPORT_CRU_A ) || ( shelfLocation == WP_LOCATION_SUPPORT_CRU_B ) ) ) {
				isWithinSupportCanister = true;
			}
		break;		
		case 9:
		case 15:
			// On tray types 9 and 15 every sensor counts as inside a support canister, whatever
			// its slot.
			isWithinSupportCanister = true;
		break;
		default:
			break;
		}
		return isWithinSupportCanister;
	} // isWithinSupportCanister
	
	public boolean isWithinESM() {
	    boolean isWithinSupportCanister = false;
        TrayInfo trayInfo = getLocationInfo().getTrayInfo();
        if( trayInfo == null ) {
            Trace.print( 79, "Cannot determine tray info for thermal sensor location " );
            return( false );
        }
        
        int shelfLocation = getPhysicalLocation().getSlot();
        // The tray type 10 branch and the else branch test the same values, so the result is true
        // only when the tray has zero controller slots and the slot is 1 or 2.
        if( trayInfo.getType().getValue() == 10 ) {
        	if ( trayInfo.getNumControllerSlots() == 0){
        		if ( (shelfLocation == WP_LOCATION_CONTROLLER_A) || (shelfLocation == WP_LOCATION_CONTROLLER_B) ) {
                    isWithinSupportCanister = true;
        		}
        	}
        }
        else {
            if( ( trayInfo.getNumControllerSlots() == 0) && ( ( shelfLocation == 1 ) || ( shelfLocation == 2 ) ) ) {
                isWithinSupportCanister = true;
            }
        }
        return isWithinSupportCanister;
        
	}
	
	public String getName() {
		return( Resource.getString( "THERMAL_SENSOR_NAME" ) );
	} // getName

    public String getPositionName() {
        return( JALUtil.getPositionName( this, "THERMAL_SENSOR_LOCATION", new String[0] ) );
    } // getPositionName
	
	public ComponentWithLocation getParent() {
		return( m_LocationInfo.getParentLocationComponent() );
	} // getParent
	
} // class ThermalSensorInfo
