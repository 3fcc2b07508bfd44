/*
 * Wraps a tray record with its reference and builds localized strings for the tray's type and
 * drive technology, along with capability checks and an ordering by tray id. getTypeString picks a
 * label by type code and inserts the tray id through MessageFormat when the id is not -1. For type
 * 5, the label is decided by the controller and drive slot counts instead. compareTo sorts trays
 * by id and places those with id -1 first.
 */
package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.Tray;

import java.text.MessageFormat;

public class TrayInfo extends Tray implements ManagementObjectVersion, Comparable
{
	private ManagementObjectReference m_Ref;

	public TrayInfo(Tray tray)
	{
		super(tray);
		
		m_Ref = new ManagementObjectReference(tray.getTrayRef().getRefToken());
		
		return;
	}
	
	public String toString()
	{
		return "TrayInfo | " + m_Ref;
	}
	
	public ManagementObjectReference getReference()  { return m_Ref; }
	
	public boolean isRoot() { return false; }
	
	/**
	 * Trays hold no references to resolve, so swizzling does nothing.
	 */
	public void swizzleReferences(ObjectGraph graph) {}
	
	public String getTypeString()
	{
		String type;
		
		// The tray id is the only MessageFormat argument, filling placeholder {0} in the *_ID
		// resource strings.
		Object args[] = new Object[1];
		int trayId = getTrayId();
		args[0] = new Integer(trayId);
		
		switch(getType().getValue())
		{
			// For types 2 and 6, an id of -1 gives the plain label. Any other id, for example 3,
			// is formatted into DRIVE_TRAY_ID.
			case 2:
			case 6:
				if(trayId == -1 )
				{
					type = Resource.getString("DRIVE_TRAY");
				}
				else
				{
					type = MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
				}
				break;
				
			case 1:
			case 7:
				type = Resource.getString("CONTROLLER_TRAY"); break;
				
			case 3:
			case 8:
				type = Resource.getString("CONTROLLER_DRIVE_TRAY"); break;
				
			case 4:
				type = Resource.getString("PCI_RAID"); break;
				
		
			// Type 5 is classified by slot counts: controller and drive slots give
			// CONTROLLER_DRIVE_TRAY, and controller slots alone give CONTROLLER_TRAY. Drive slots
			// alone give a drive label. With no slots of either kind, the counts are traced and
			// DRIVE_TRAY_ID is formatted even when the id is -1.
			case 5:
				if(getNumControllerSlots() > 0)
				{
					if(getNumDriveSlots() > 0)
					{
						type = Resource.getString("CONTROLLER_DRIVE_TRAY");
					}
					else
					{
						type = Resource.getString("CONTROLLER_TRAY");
					}
				}
				else
				{
					if ( getNumDriveSlots() > 0 ) 
					{
						if(trayId == -1 )
						{
							Trace.println(79, "getTrayStringForRef: Invalid tray id.");
							type = Resource.getString("DRIVE_TRAY");
						}
						else
						{
							type = MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
						}
					}
					else 
					{
						Trace.printf(79, "buildTrayString: generic tray drive slot %d generic tray controller slot %d\n",
						             new Integer(getNumDriveSlots()), new Integer(getNumControllerSlots()));
							
						type = MessageFormat.format(Resource.getString("DRIVE_TRAY_ID"), args);
					}
				}
				break;
			
			// Type 9 follows the same id rule as drive trays but uses the controller tray labels.
			case 9:
				if(trayId == -1 ) 
					{ type = Resource.getString("CONTROLLER_TRAY"); }
				else
					{ type = MessageFormat.format(Resource.getString("CONTROLLER_TRAY_ID"), args); }
				break;
				
			// Unknown type codes are traced and labelled UNABLE_TO_OBTAIN_INFO.
			default:
				Trace.println(79, "buildTrayString: Unknown tray type.");
				type = Resource.getString("UNABLE_TO_OBTAIN_INFO"); 
				break;
		}
		
		return type;
	}
	
	public String getTechnologyTypeString()
	{
		String technology;
		
		// Technology codes 1 to 4 have their own labels, and every other code shows as UNKNOWN.
		switch(getTrayTechnologyType().getValue())
		{
			case 1:   technology = Resource.getString("TRAY_DRIVE_TYPE_SCSI"); break;
			case 2:   technology = Resource.getString("TRAY_DRIVE_TYPE_FC"); break;
			case 3:   technology = Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"); break;
			case 4:   technology = Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"); break;
			default:
				technology = Resource.getString("UNKNOWN"); break;
		}
		
		return technology;
	}
	
	public String getManufacturerDateString()
	{
		return JALUtil.getDateString(getManufacturerDate());	
	}
	
	public boolean supportsLocateFunction()
	{
		return getLocateTray();	
	}
	
	public boolean supportsChangeTrayIdFunction()
	{
		boolean supported = false;
		
		// Only type 9 trays report support for changing the tray id.
		if( getType().getValue() == 9)
		{
			supported = true;
		}
		
		return supported;
	}

	//
	// Implement the Comparable interface so that the Trays can 
	// get sorted by tray id
	//
	
	public int compareTo(Object o)
	{
		// A null or non-TrayInfo argument fails the instanceof test and keeps this -1 result.
		int compResult = -1;
		
		if (o instanceof TrayInfo) 
		{
		    TrayInfo tray = (TrayInfo)o;
		    
			int trayId = getTrayId();
			int compareTrayId = tray.getTrayId();
			
			// A tray with id -1 sorts before any tray with a real id. Two different trays that
			// both have id -1 each compare as -1, and only the same object compares as 0.
			if (trayId == -1)
			{
				if (compareTrayId == -1)  
				{
					if (this == o) 
					{
						compResult = 0;
					}
					else
					{
						compResult = -1;
					}
				}
				else
				{
					compResult = -1;
				}
			}
			else 
			{
				if (compareTrayId == -1)  // if just the comparing trayId is -1
					                      // then return +1 (this is greater than)
				{
					compResult = 1;
				}
				else 
				{
					// The result is the difference of the ids. For example, id 5 against id 2
					// gives 3, so this tray sorts after.
					compResult = trayId - compareTrayId; 		
				}
			}
		}
		
		return compResult;
	}

}
