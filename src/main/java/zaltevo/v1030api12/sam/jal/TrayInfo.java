/*
 * Wraps a tray record with a management reference and the LocationInfo that swizzleReferences
 * builds once, which getParent then needs. Its methods turn the tray type, id, slot counts and
 * drive technologies into display strings, using -1 as the value for a tray without an id.
 * compareTo orders trays by id, with -1 sorting first. equals matches trays by id, type, slot
 * counts and drive technology list.
 */
package zaltevo.v1030api12.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.Tray;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TrayInfo extends Tray implements ManagementObjectVersion, Comparable, ComponentWithLocation {
	private ManagementObjectReference m_Ref;
	private LocationInfo	m_LocationInfo;
		
	public TrayInfo( Tray trayData ) {
		super( trayData );
		m_Ref = new ManagementObjectReference( trayData.getTrayRef().getRefToken() );
	}

	public String toString() {
		return( "TrayInfo | " + m_Ref );
	} // toString
	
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
	
	public String getTypeString() {
		Object[] fillers = new Object[1];
		int trayId = getTrayId();
		// MessageFormat formats the Integer with the locale's number format, so an id of 1000 may
		// appear as "1,000".
		fillers[0] = new Integer(trayId);

		switch( getType().getValue() ) {
			case 1:
			case 7: {
				return( Resource.getString("TRAY_NAME_CONTROLLER") );
			}
			
			case 2:
			case 6: {
				// A tray id of -1 means no id is shown, so the generic drive tray name is used
				// instead of DRIVE_TRAY_ID.
				if (trayId == -1)
					return( Resource.getString("TRAY_NAME_DRIVE") );
				else{
					return( MessageFormat.format( Resource.getString("DRIVE_TRAY_ID"), fillers ));          
				}
			}
			
			case 3:
			case 8: {
				return( Resource.getString("TRAY_NAME_CONTROLLER_DRIVE") );
			}
			
			case 4: {
				return( Resource.getString("PCI_RAID" ) );
			}
			
			case 5:
			case 10: {
				// For types 5 and 10 the slot counts decide the name: controller slots with drive
				// slots give TRAY_NAME_CONTROLLER_DRIVE, and drive slots alone give the drive name
				// with the id. A tray with no slots of either kind is traced and still formatted
				// as DRIVE_TRAY_ID, even when the id is -1.
				if( getNumControllerSlots() > 0 ) {
					if( getNumDriveSlots() > 0 ) {
						return( Resource.getString("TRAY_NAME_CONTROLLER_DRIVE") );
					} else {
						return( Resource.getString("TRAY_NAME_CONTROLLER") );
					}
				} else if( getNumDriveSlots() > 0 ) {
					if (trayId == -1) {
						Trace.println(79,"getTrayStringForRef: Invalid tray id.");
						return( Resource.getString("TRAY_NAME_DRIVE"));
					}
					else {
						return( MessageFormat.format( Resource.getString("DRIVE_TRAY_ID"), fillers ));
					}
				} else {
					Trace.printf( 79, "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n", new Integer( getNumDriveSlots() ), new Integer( getNumControllerSlots() ) );
					return( MessageFormat.format( Resource.getString("DRIVE_TRAY_ID"), fillers ));
				}
			}
			
			case 9:
			case 15: {
				if (trayId == -1)
					return( Resource.getString("TRAY_NAME_CONTROLLER") );
				else{
					return( MessageFormat.format( Resource.getString("CONTROLLER_TRAY_ID"), fillers ));
				}
			}
			case 11: {
				if( getNumControllerSlots() > 0 ) {
					return Resource.getString( "TRAY_NAME_CONTROLLER_DRIVE" );
				} else {
					return( Resource.getString("TRAY_NAME_DRIVE") );
				}
			}
			// Type 12 always formats DRIVE_TRAY_ID, even when the id is -1.
			case 12: {
				return( MessageFormat.format( Resource.getString("DRIVE_TRAY_ID"), fillers ));
			}
			case 13: {
				if (trayId == -1)
					return( Resource.getString("TRAY_NAME_CONTROLLER_DRIVE") );
				else{
					return( MessageFormat.format( Resource.getString("CONTROLLER_DRIVE_TRAY_ID"), fillers ));
				}
			}
			
			default: {
				Trace.println(79,"buildTrayString: Unknown tray type.");
				return( Resource.getString("UNABLE_TO_OBTAIN_INFO"));
			}
		} // switch
	} // getTypeString

	
	public String getSerialNumber() {
		// Trims whitespace from the superclass value; a null serial number would throw here.
		return( super.getSerialNumber().trim() );
	} // getSerialNumber
	
	public Vector getTechnologyTypeString() {
		Vector technologiesVector = new Vector();
		boolean makeLabelFC		  = false;
		boolean makeSerialAta	  = false;
		boolean makeParallelAta   = false;
		boolean makeSCSI		  = false; 
		boolean makeSAS			  = false;

		PhysicalDriveType [] driveTechnologies = getDriveTechnologies();
		for( int counter = 0; counter < driveTechnologies.length; counter++ ) {
			switch( driveTechnologies[counter].getValue() ) {
				case 1:
					makeSCSI = true;
					break;

				case 2:
					makeLabelFC = true;
					break;

				case 3:
					makeSerialAta = true;
					break;

				case 4:
					makeParallelAta = true;
					break;
					
				case 6:
					makeSAS = true;
					break;
				
				// Value 5 and any unknown value add nothing.
				default:
					break;
			} // switch
		} // for
		
		if( makeLabelFC ) {
			technologiesVector.addElement( Resource.getString("TRAY_DRIVE_TYPE_FC"));
		}
		
		if( makeSerialAta ) {
			technologiesVector.addElement( Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"));
		}
		
		if( makeParallelAta ) {
			technologiesVector.addElement( Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"));
		}
		
		if( makeSCSI ) {
			technologiesVector.addElement( Resource.getString("TRAY_DRIVE_TYPE_SCSI"));
		}
		
		if( makeSAS ) {
			technologiesVector.addElement( Resource.getString("TRAY_DRIVE_TYPE_SAS"));
		}
		// An empty technology array, or one holding only ignored values, gives a single UNKNOWN
		// entry.
		if( technologiesVector.isEmpty() )	{
			technologiesVector.addElement( Resource.getString("UNKNOWN"));
		}	
			
		return( technologiesVector );
	} // getTechnologyTypeString

	public String getManufacturerDateString() {
		return( JALUtil.getDateString( getManufacturerDate() ) );
	} // getManufacturerDateString
		
	public boolean supportsLocateFunction() {
		return( getLocateTray() );
	} // supportsLocateFunction
	
	public boolean supportsChangeTrayIdFunction() {
		return( getHasConfigurableTrayId() );
	} // supportsChangeTrayIdFunction
	
	public int compareTo( Object o ) {
		if( o instanceof TrayInfo ) {
			TrayInfo toCompare = (TrayInfo) o;
			// A tray with id -1 sorts before any tray with an id. Two different trays that both
			// have id -1 each return -1 against the other; only the same object returns 0.
			if( getTrayId() == -1 ) {
				if( toCompare.getTrayId() == -1 ) {
					if( this == o ) {
						return( 0 );
					} else {
						return( -1 );
					}
				} else {
					return( -1 );
				}
			} else {
				if( toCompare.getTrayId() == -1 ) {
					return( 1 );
				} else {
					// Trays with ids compare by subtraction, so id 3 against id 7 gives -4.
					return( getTrayId() - toCompare.getTrayId() );
				}
			}
		} else {
			// Anything that is not a TrayInfo, including null, compares as greater than this tray.
			return( -1 );
		} // if target was not the expected type else
	} // compareTo
	
	public boolean equals( Object o ) {
		if( !( o instanceof TrayInfo ) ) {
			return( false );
		} else {
			TrayInfo compareTray = (TrayInfo) o;
			
			PhysicalDriveType[] driveTechnologies  = getDriveTechnologies();
			PhysicalDriveType[] compareTechnologies = compareTray.getDriveTechnologies();
			
			if( getTrayId() != compareTray.getTrayId() ) {
				return( false );
			} else if( getType().getValue() != compareTray.getType().getValue() ) {
				return( false );
			} else if( getNumControllerSlots() != compareTray.getNumControllerSlots() ) {
				return( false );
			} else if( getNumDriveSlots() != compareTray.getNumDriveSlots() ) {
				return( false );
			} else if( driveTechnologies.length != compareTechnologies.length ) {
				return( false );
			} 
			
			// Technologies must match position by position, so the same set in a different order
			// counts as unequal.
			for( int counter = 0; counter < driveTechnologies.length; counter++ ) {
				if( driveTechnologies[counter].getValue() != compareTechnologies[counter].getValue() ) {
					return( false );
				}
			}
		} // if comparing a TrayInfo else
		
		return( true );
	} // equals
	
	public LocationInfo getLocationInfo() {
		return( m_LocationInfo );
	} // getLocationInfo
	
	public String getName() {
		// Adds a CONTROLLER and/or DRIVE fill key for each kind of slot present; a tray with
		// neither passes an empty fill array after tracing.
		List trayFills = new ArrayList( 2 );
		
		if( getNumControllerSlots() > 0 ) {
			trayFills.add( "CONTROLLER" );
		}
		
		if( getNumDriveSlots() > 0 ) {
			trayFills.add( "DRIVE" );
		}
		
		if( trayFills.size() <= 0 ) {
			Trace.println( 79, "TrayInfo#getName - Both controller slots and drive slots were 0." );
		}
		String ret =JALUtil.getResourceString( false, "TRAY_NAME", (String[]) trayFills.toArray( new String[trayFills.size()] ) );
		// An empty resource result falls back to the UNKNOWN text.
		if(ret.length() >0){
			return ret;
		}
		return( Resource.getString("UNKNOWN") );
		
	} // getName
	
	public String getPositionName() {
		return( JALUtil.getPositionName( this, "TRAY_LOCATION", new String[0] ) );
	} // getPositionName

	public ComponentWithLocation getParent() {
		// m_LocationInfo stays null until swizzleReferences runs, so this needs that call first.
		return( m_LocationInfo.getParentLocationComponent() );
	} // getParent 
} // class TrayInfo
