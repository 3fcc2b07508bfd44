/*
 * Abstract base for one row of an error-counts report about a single device in a storage array.
 * Subclasses supply the row cells, the device type, its location, channel and two sort keys. The
 * base turns type and location into a readable device name in resolveDeviceName, looking up trays
 * and drives in the StorageArrayInfo given to the constructor and filling localized resource
 * patterns. Where a needed location, tray or host address is checked and found missing, the name
 * falls back to the INVALID_NAME string.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.symbol.Convert;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.logging.Level;

public abstract class ErrorCountsContent
{
  // ****************************************
  // Constants
  // ****************************************
  public static final int NO_TYPE = -1;  // no device type set

  /**
   * Device type codes returned by getType and switched on in resolveDeviceName; CONTROLLER and
   * ALT_CONTROLLER are named the same way.
   */
  public static final int CONTROLLER = 0; // controller type
  public static final int ALT_CONTROLLER = 1; //alternate controller
  public static final int DRIVE = 2; // drive type
  public static final int ESM = 3; // esm type
  public static final int SFP = 4; // soc sfp type
  public static final int UNKNOWN = 5; // unknow device type
  public static final int DRAWER = 6; // drawer type
  public static final int HOST = 7; // host type
  public static final int MIN_SORT_KEY = -1;

  public static final int MILLISECONDS = 1000;

  // ****************************************
  // Global instance variables
  // ****************************************
  protected StorageArrayInfo m_StorageArrayInfo;
  /**
   * Short date with medium time, set only by the StorageArrayInfo constructor; the no-arg
   * constructor leaves both formatters and the array info null.
   */
  protected DateFormat m_DateFormat;
  protected DecimalFormat m_NumFormat;
  /**
   * Set by setType, but resolveDeviceName reads getType instead, so this value matters only where
   * a subclass returns it from getType.
   */
  protected int m_DeviceType;
  public ErrorCountsContent()
  {
    m_DeviceType = NO_TYPE;
  }
  public ErrorCountsContent(StorageArrayInfo saInfo)
  {
    m_DeviceType = NO_TYPE;
    m_StorageArrayInfo = saInfo;
    m_DateFormat
        = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                         DateFormat.MEDIUM);
    m_NumFormat = new DecimalFormat();
    // At least two integer digits, so 5 formats as 05 while 123 stays 123.
    m_NumFormat.setMinimumIntegerDigits(2);

  }

  // ****************************************
  // abstract Method
  // ****************************************
  public abstract String[] getRowData();
  /**
   * resolveDeviceName logs and keeps the invalid name for any value that is not one of the device
   * type constants.
   */
  public abstract int getType();
  
  /**
   * May return null; each case in resolveDeviceName that uses the location checks it first.
   */
  public abstract LocationInfo  getLocationInfo();
  public abstract int getChannel();
  public abstract int getPrimarySortKey();
  public abstract int getSecondarySortKey();
  public abstract String  getPrimarySubtitle();
      
  
  public void setType(int type)
  {
	  m_DeviceType = type;
  }

  /**
   * Controllers are named from the slot number alone; any other device has its tray looked up by
   * the location's tray reference and passed with the slot to EsmInfo. The location must not be
   * null.
   */
  protected String getEsmControllerSlot( LocationInfo deviceLocation, boolean isController) 
  {
	  TrayInfo trayInfo = null;
	  String slotLabel;
	  int slot = deviceLocation.getSlot();
	  
	  if(isController) {
		  slotLabel =  ControllerInfo.getControllerSlotName(slot);
		  
	  } else {
		  trayInfo = m_StorageArrayInfo.getTrayInfoFor( deviceLocation.getTrayRef());
		  slotLabel =  EsmInfo.getPhysicalLocationString(slot, trayInfo);
	  }
	  
	  return slotLabel;
		  
  }
   
  
  /**
   * Returns no address here, so a HOST row shows the invalid name unless a subclass overrides
   * this.
   */
  protected byte[] getHostAddressBytes() {
	  return null;
  }

  protected String resolveDeviceName()
  {
    String deviceName;
    deviceName = Resource.getString("INVALID_NAME");

	DriveInfo drive = null;
	TrayInfo trayInfo = null;
    
    byte[] hostAddressBytes = null;

   // Fetched once and shared by the cases below; the HOST case does not use it.
   LocationInfo locationInfo = getLocationInfo();

    switch (getType())
    {
    case CONTROLLER:
    case ALT_CONTROLLER:
      if (locationInfo != null) {
    	  deviceName =  MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"),
    	                    		getEsmControllerSlot(locationInfo, true));
    
      } else {
    	  Trace.getComponent(79).println(Level.SEVERE, "location for controllerInfo is null");
      }
      break;

    case DRIVE:
        
    			
    	// A null location skips the lookup and leaves trayInfo null, so both SEVERE messages below
    	// are logged.
    	if (locationInfo != null) trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
    	else
    		Trace.getComponent(79).println(Level.SEVERE, "locationInfo is null for DriveRef");
    	
    	if (trayInfo == null) 
    		Trace.getComponent(79).println(Level.SEVERE, "trayInfo is null for DriveRef");
    	
    	if (trayInfo != null && locationInfo != null) {
    		// The drive is found by tray id and slot, then named with the Wembley pattern (tray
    		// id, drawer location, position name) or the plain pattern (tray id, position name).
    		drive = m_StorageArrayInfo.getDriveInfoAtTraySlot(trayInfo.getTrayId(), locationInfo.getSlot());
    		
    		if (ProfileUtil.isDriveInWembleyTray(drive) ) {
    			deviceName =  MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"), 
                      new Object[]{Integer.valueOf(trayInfo.getTrayId()), Integer.valueOf(drive.getDrawerLocation()),
                              															drive.getPositionName() });	
    		} else {
    		
    			deviceName =  MessageFormat.format(Resource.getString("DRIVE"), 
                      new Object[]{Integer.valueOf(trayInfo.getTrayId()),
                              															drive.getPositionName() });
    		}
    	}
    	break;

    case ESM:
    
    	if (locationInfo != null) {
    	    trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
    	    if (trayInfo != null)
    	    		deviceName =  MessageFormat.format(Resource.getString("DRIVE_TRAY"), 
    	                    		Integer.valueOf(trayInfo.getTrayId()), 
    	                    		getEsmControllerSlot(locationInfo, false));
    	    else
    	    	Trace.getComponent(79).println(Level.SEVERE, "trayInfo is null for esmRef");
      } else {
    	  Trace.getComponent(79).println(Level.SEVERE, "location for esmRef is null");
      }
 
      break;
      
    case SFP:
    	if (locationInfo != null) {
    		trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
    		if (trayInfo != null)
      		deviceName =  MessageFormat.format(Resource.getString("SOC_SFP_TRAY"), 
      				new Object[]{Integer.valueOf(trayInfo.getTrayId()), Integer.valueOf(locationInfo.getSlot())});
    		else
    			Trace.getComponent(79).println(Level.SEVERE, "trayInfo is null for sfpRef");
    	
    	} else {
      	  Trace.getComponent(79).println(Level.SEVERE, "location for sfpRef is null");
        }
      
  	
    	break;
    	
    case UNKNOWN:
    	if (locationInfo != null) trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
    	else
    		Trace.getComponent(79).println(Level.SEVERE, "locationInfo is null for unknown device");

    	if (trayInfo != null && locationInfo != null) {
    		Trace.getComponent(79).println(Level.INFO, " Unknown: Location is " + Integer.toString(trayInfo.getTrayId()) + " " + Integer.toString(locationInfo.getSlot()));
 
    			
    			// Generic location name from tray id and slot; a null tray from the lookup leaves
    			// the invalid name without a log entry.
    			deviceName = MessageFormat.format(Resource.getString("LOCATION"),
    					Integer.valueOf(trayInfo.getTrayId()), 
                        	Integer.valueOf(locationInfo.getSlot()));
    		
    		
    	}
    	
    	break;
    case DRAWER:
    	
    	if (locationInfo != null) {
    		trayInfo = m_StorageArrayInfo.getTrayInfoFor(locationInfo.getTrayRef());
    			// The drawer name is built from the tray id and the location's slot.
    			deviceName = MessageFormat.format(Resource.getString("SOC_DRAWER_TRAY"),
    					Integer.valueOf(trayInfo.getTrayId()), 
                    	Integer.valueOf(locationInfo.getSlot()));
    		
    	} else {
      	  Trace.getComponent(79).println(Level.SEVERE, "location for drawerRef is null");
        }

      
    	break;
    	
     case HOST :
    	 hostAddressBytes = getHostAddressBytes();
          if (hostAddressBytes != null) {
        	  
        	  // The address bytes are rendered by Convert.toHex and placed into the HOST_ID
        	  // pattern.
        	  deviceName = MessageFormat.format(Resource.getString("HOST_ID"),
                			  
        	  Convert.toHex(hostAddressBytes));
          }
    	 
          else {
        	  Trace.getComponent(79).println(Level.SEVERE, "Host address bytes are null");
          }
    
      	
    	break;

    default:
    	
    	// Also taken for NO_TYPE, leaving the invalid name.
    	Trace.getComponent(79).println(Level.SEVERE, "Device Type is not in the range for statistics report");
      break;
    }
    return deviceName;
  }
}
