/*
 * Wraps a support CRU record with a management reference and turns its numeric status, type, slot
 * and component codes into display strings through Resource and JALUtil. The constructor records
 * whether every configured component has the same type, and that flag later selects fan naming.
 * swizzleReferences must run once to build m_LocationInfo from the physical location and resolve
 * it against the object graph. getScriptToken, getPhysicalLocationString and getParent read
 * m_LocationInfo, so they depend on that call having happened. They also swap left and right for
 * tray types 9 and 15.
 */
package zaltevo.v1030api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.symbol.ComponentType;
import zaltevo.v1030api12.symbol.SupportCRU;

public class SupportCRUInfo extends SupportCRU implements ManagementObjectVersion,ComponentWithLocation {
	/**
	 * In this pair slot 1 is right and slot 2 is left, which is how getScriptToken and
	 * getPhysicalLocationString read slots on tray types 9 and 15; the NONXBB pair below numbers
	 * them the other way round, as those methods do for all other trays.
	 */
	public static final int		LOCATION_RIGHT_SUPPORT_CRU	  = 1;

	public static final int		LOCATION_LEFT_SUPPORT_CRU	  = 2;

	public static final int		WRIGLEY_LOCATION_LEFT_SUPPORT_CRU  = 3;
	public static final int		WRIGLEY_LOCATION_RIGHT_SUPPORT_CRU = 4;

	public static final int 	NONXBB_LEFT_SUPPORT_CRU  = 1;
	public static final int 	NONXBB_RIGHT_SUPPORT_CRU = 2;	
	
	private static final String FAN_KEY				   = "FAN";
	
	private ManagementObjectReference m_Ref;
	private LocationInfo m_LocationInfo = null;
	/**
	 * Starts true, so a CRU with zero or one configured component keeps it true; the constructor
	 * only ever clears it.
	 */
	private boolean m_ContainsOneComponentType = true;
	
	public SupportCRUInfo( SupportCRU supportCRUData ) {
		super( supportCRUData );
		m_Ref = new ManagementObjectReference( supportCRUData.getSupportCRURef().getRefToken() );
		ComponentType[] componentTypes = getConfiguredComponents();
		// Compares each later entry with the first using !=, which is object identity, and stops
		// at the first difference; for components [A, A, B] the flag is cleared at index 2.
		for( int i = 1; i < componentTypes.length; i++ ) {
			if( componentTypes[0] != componentTypes[i] ) {
				m_ContainsOneComponentType = false;
				break;
			}
		}
	} // SupportCRUInfo constructor
	
	public String toString() {
		return( "SupportCRUInfo | " + m_Ref );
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
		// Builds the location only on the first call; later calls keep the first LocationInfo and
		// do not resolve it again against a different graph.
		if( m_LocationInfo == null ) {
			m_LocationInfo = new LocationInfo( getPhysicalLocation() );
			m_LocationInfo.swizzleReferences( objectGraph );
		}
	} // swizzleReferences
	
	public String getStatusString() {
		// Status values 0 to 4 map to fixed resource keys; any other value is traced at level 79
		// and shown as NOT_AVAILABLE.
		switch( getStatus().getValue() ) {
			case 0: {
				return( Resource.getString("UNKNOWN") );
			}
			
			case 1: {
				return( Resource.getString("OPTIMAL") );
			}
			
			case 2: {
				return( Resource.getString("FAILED") );
			}
			
			case 3: {
				return( Resource.getString("REMOVED") );
			}
			
			case 4: {
				return( Resource.getString("NO_INPUT") );
			}
			
			default: {
				Trace.println( 79, "Unexpected Support CRU status : " + getStatus().getValue() );
				return( Resource.getString("NOT_AVAILABLE"));
			}
		} // switch
	} // getStatusString
	
	public String getManufacturerDateString() {
		return( JALUtil.getDateString( getManufacturerDate() ) );
	} // getManufacturerDateString
	
	public String getScriptToken() {
		// m_LocationInfo is null until swizzleReferences has run, so this dereference needs that
		// call first.
		int trayType = m_LocationInfo.getTrayInfo().getType().getValue();
		
		// Tray types 9 and 15 treat slot 1 as right and slot 2 as left; every other tray type
		// reverses this, so slot 1 on a type 5 tray yields LEFT_SUPPORT_TOKEN. Slots other than 1
		// and 2 yield an empty string.
		if( 	( trayType == 9 )	||
				( trayType == 15 ) ) {
			switch( m_LocationInfo.getSlot() ) {
				case 1: {
					return( Resource.getString("RIGHT_SUPPORT_TOKEN" ) );
				}
			
				case 2: {
					return( Resource.getString("LEFT_SUPPORT_TOKEN" ) );
				}
				
				default: {
					return( "" );
				}
			} // switch
		} else {
			switch( m_LocationInfo.getSlot() ) {
				case 1: {
					return( Resource.getString("LEFT_SUPPORT_TOKEN" ) );
				}
			
				case 2: {
					return( Resource.getString("RIGHT_SUPPORT_TOKEN" ) );
				}
				
				default: {
					return( "" );
				}
			} // switch
		} // if XBB else
	} // getScriptToken
		
	public String getPhysicalLocationString() {
		int trayType = m_LocationInfo.getTrayInfo().getType().getValue();
		
		// Fan canister names apply only when all components share one type and the tray is neither
		// type 9 nor 15; a single-type CRU whose first component value is not 1 gets an empty
		// string and never reaches the canister names below.
		if( 	m_ContainsOneComponentType								&&
				( trayType != 9 ) 			&&
				( trayType != 15 )	) {
			// Indexing element 0 assumes at least one configured component.
			switch( getConfiguredComponents()[0].getValue() ) {
				case 1: {
					switch( getLocationInfo().getSlot() ) {
						case 1: {
							return( Resource.getString("LEFT_FAN_CANISTER") );
						}
						
						case 2: {
							return( Resource.getString("RIGHT_FAN_CANISTER") );
						}
					
						default: {
							return( "" );
						}
					} // switch
				}
					
				default: {
					return( "" );
				}
			} // componentType switch
		} else if( 	( trayType == 9 )	||
					( trayType == 15 ) ) {
			switch( getLocationInfo().getSlot() ) {
				case 1: {
					return( Resource.getString("RIGHT_SUPPORT_CANISTER") );
				}			
				case 2: {
					return( Resource.getString("LEFT_SUPPORT_CANISTER") );
				}
				
				default: {
					return( "" );
				}
			} // switch		
		} else {
			switch( getLocationInfo().getSlot() ) {
				case 1: {
					return( Resource.getString("LEFT_SUPPORT_CANISTER") );
				}			
				case 2: {
					return( Resource.getString("RIGHT_SUPPORT_CANISTER") );
				}
				
				default: {
					return( "" );
				}
			} // switch
		} // if XBB else
	} // getPhysicalLocationString
	
	public String getTypeString() {
		switch( getType().getValue() ) {
			case 0: {
				return( Resource.getString("UNKNOWN") );
			}
			
			case 1: {
				return( Resource.getString("SUPPORT_CRU_POWER_FAN") );
			}
			
			case 2: {
				return( Resource.getString("SUPPORT_CRU_BATTERY") );
			}
			
			default: {
				// The trace message is only built when level 79 is active, unlike in
				// getStatusString.
				if( Trace.isTracing( 79 ) ) {
					Trace.println( 79, "Unexpected Support CRU type : " + getType().getValue() );
				}
				return( Resource.getString("NOT_AVAILABLE") );
			}
		} // switch
	} // getTypeString

	public String getName() {
		String[] fillers = new String[2];
		
		// Fills the name template with the tray type text first and then FAN, but only when every
		// component has type value 1; mixed or other types use "*".
		if( m_ContainsOneComponentType && ( getConfiguredComponents()[0].getValue() == 1 ) ) {
			fillers[1] = FAN_KEY;
		} else {
			fillers[1] = "*";
		}
		fillers[0] = JALUtil.getTrayTypeAsString( this );
		
		return( JALUtil.getResourceString( true, "SUPPORT_CRU_NAME", fillers ) );
	} // getName
	
	public String getPositionName() {
		return( JALUtil.getPositionName( this, "SUPPORT_CRU_LOCATION", new String[] { JALUtil.getTrayTypeAsString( this ) } ) );
	} // getPositionName
	
	public ComponentWithLocation getParent() {
		// Returns through m_LocationInfo, so this also needs swizzleReferences to have run.
		return( m_LocationInfo.getParentLocationComponent() );
	} // getParent
	
} // class SupportCRUInfo
