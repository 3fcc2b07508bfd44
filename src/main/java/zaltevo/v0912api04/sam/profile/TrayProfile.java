package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.jal.BatteryInfo;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.EsmInfo;
import zaltevo.v0912api04.sam.jal.FanInfo;
import zaltevo.v0912api04.sam.jal.GbicInfo;
import zaltevo.v0912api04.sam.jal.MinihubInfo;
import zaltevo.v0912api04.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api04.sam.jal.SfpInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.jal.UpsInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.ControllerGBIC;
import zaltevo.v0912api04.symbol.ControllerSFP;
import zaltevo.v0912api04.symbol.IOInterfaceTypeData;
import zaltevo.v0912api04.symbol.Tray;
import zaltevo.v0912api04.symbol.TrayTechnologyType;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This builds a string representation of the profile for the Trays of a
 * storage array.
 * <p>
 * The static helper methods return the properties of the individual tray
 * components, like an {@link EsmInfo} or a {@link PowerSupplyInfo}.
 */
class TrayProfile 
{
	// Slot values of the ESM location in a drive tray
	private static final int LOCATION_LEFT = 1;
	private static final int LOCATION_RIGHT = 2;
	
	private StorageArrayFacade m_Facade;
	
	// These fields track whether a host MiniHub has been profiled yet and
	// the length of the MiniHub profile right after the first one.
	private static boolean hostMinihubFoundBefore = false;
	private static int insertPoint = 0;
	
	/**
	 * This is a convenience constructor for the outermost class to call
	 * when it wants to build the Tray section.
	 * <p>
	 * The Tray profile can be built in its entirety by calling
	 * {@link #buildTraySection(StringBuffer)}.  Components of the Tray profile are
	 * built using the methods {@link #buildTrayProfileFor(TrayInfo, StorageArrayInfo)}
	 * and {@link #buildESMProfileFor(EsmInfo, TrayInfo, StorageArrayInfo)}.
	 */
	TrayProfile(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	/**
	 * Non-public constructor used for delegating to the static helper methods.
	 */
	TrayProfile()
	{}
	
	/**
	 * Build the Tray section of the Profile for every Tray in this
	 * StorageArray.
	 */	
	void buildTraySection(StringBuffer targetProfile)
	{
		// The trays from the array
		TrayInfo[] allTrays = m_Facade.getStorageArrayInfo().getTrayInfos();

		// First the Main header
		Profile.appendIndentedString(targetProfile,
			ProfileResource.getString("PROFILE_TRAYS"), 0);
			
		// All Trays
		for (int i = 0; i < allTrays.length; i++)
		{
			targetProfile.append(buildTrayProfileFor(allTrays[i], 
				m_Facade.getStorageArrayInfo()));
				
			targetProfile.append(Profile.m_NewLine);	
		}
	}
	
	/**
	 * Get the properties for a {@link Tray}.
	 * 
	 * @param tray
	 * @param array the array information which has this tray
	 * @return A string representation of the Tray's Profile.
	 */
	String buildTrayProfileFor(TrayInfo tray, StorageArrayInfo array)
    {	
		// The buffer to hold this info
        StringBuffer trayInfo = new StringBuffer("");     

        // The component information
        MinihubInfo[] hostSidesMinihubs = array.getHostSideMinihubInfosForTray(tray);
		MinihubInfo[] driveSidesMinihubs = array.getDriveSideMinihubInfosForTray(tray);
		EsmInfo[] esmArray = array.getEsmInfosForTray(tray);
		SfpInfo[] sfpArray = array.getSfpInfosForTray(tray);       
        PowerSupplyInfo[] powerSupplies = array.getPowerSupplyInfosForTray(tray);
        GbicInfo[] gbics = array.getGbicInfosForTray(tray);
        BatteryInfo[] batteries = array.getBatteryInfosForTray(tray);
        FanInfo[] fans = array.getFanInfosForTray(tray); 
        UpsInfo[] upses = array.getUpsInfosForTray(tray);
        ThermalSensorInfo[] therms = array.getThermalSensorInfosForTray(tray);
            
        // Some drive specific stuff next
        TrayTechnologyType trayTT = tray.getTrayTechnologyType();
        int trayTTVal = trayTT.getValue();
        
        // The properties object for use in message formatting 
    	Object[] props = new Object[1];
    	String heading = "";
        int rawTrayId = -1;
    	
    	rawTrayId = tray.getTrayId();
        props[0] = Integer.toString(rawTrayId);
        
        // Here we will check the trayType to figure out how to title the Tray
        switch (tray.getType().getValue()) 
      	{
	        case 1:
	       	case 7:
	       	   heading = ProfileResource.getString("PROFILE_CONTROLLER_TRAY");
	       	   break;
	       	   
	       	case 2:
	       	case 6:
	       	   heading = MessageFormat.format(
	       	       ProfileResource.getString("PROFILE_DRIVE_TRAY"), props);
	       	   break;
	       	   
	       	case 3:
	       	case 8:
	       	   heading = MessageFormat.format(
	       	       ProfileResource.getString("PROFILE_2772_TRAY"), props);
	       	   break;
	       	   
	       	case 4:
	       	   heading = MessageFormat.format(
	       	       ProfileResource.getString("PROFILE_PCI_RAID_TRAY"), props);
	       	   break;
	       	   
	       	default:
	       	   heading = MessageFormat.format(
	       	       ProfileResource.getString("PROFILE_GENERIC_TRAY"), props);
	       	   break;
      	}
       
        
        // and write out the header
	        Profile.appendIndentedString(trayInfo,
	            heading, 1);
			
			// Now set the drive technology type string		
	        switch (trayTTVal)
	        {
	            case 1:
	                props[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SCSI");
	                break;
	                
	            case 2:
	                props[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_FC");
	                break;
	                
	            case 3:
	                props[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA");
	                break;
	            
	            case 4:
	                props[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA");
	                break;
	                
	            default:
	                props[0] = ProfileResource.getString("UNKNOWN");
	                break;
	        }
	        
	        // Only print the technology type for a tray with a valid ID
	        if (tray.getTrayId() != -1)
	        {	        
		        Profile.appendIndentedString(trayInfo,
		       	    MessageFormat.format(
		            ProfileResource.getString("PROFILE_TRAY_TECHNOLOGY_TYPE"), props),
		            2);
	        }
        
        // Report a minihub data rate mismatch if the tray has controller slots
        int numMiniHubsOnTray = tray.getNumControllerSlots();
        if(numMiniHubsOnTray > 0)
        {
            if ( tray.getDrvMHSpeedMismatch() )
                props[0] = ProfileResource.getString("YES");
            else
                props[0] = ProfileResource.getString("NO");
                    
            Profile.appendIndentedString(trayInfo,
                ProfileResource.getString("PROFILE_MINIHUB_DATARATE_MISMATCH"),
                props, 2);
        }
            
        
            
        // The Part number
        props[0] = tray.getPartNumber();    
        if(((String)props[0]).length() > 0)
        {
            Profile.appendIndentedString(trayInfo,
            ProfileResource.getString("PROFILE_TRAY_PART_NUMBER"),
            props, 2);
        }
        
        // The serial number
        props[0] = tray.getSerialNumber();
        if(((String)props[0]).length() > 0)        
        {
            Profile.appendIndentedString(trayInfo,
                ProfileResource.getString("PROFILE_SERIAL_NUMBER"),
                props, 2);
        }    
        
        // the vendor
        props[0] = tray.getVendorName();
        if(((String)props[0]).length() > 0)        
        {
        	Profile.appendIndentedString(trayInfo,
            	ProfileResource.getString("PROFILE_TRAY_VENDOR"),
		   		props, 2);
        }
                
        // The Manufacture Date
    	if(tray.getManufacturerDate() > 0L)
    	{
			DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));		
			props[0] = df.format(new Date((tray.getManufacturerDate())*1000L));
			Profile.appendIndentedString(trayInfo,
				ProfileResource.getString("PROFILE_TRAY_DATE_CODE"),
				props, 2);
        }      	
		
		if ( isTrayLabelValid( tray, array ) )
		{
			if( tray.getNonRedundantAccess() )
			{
				props[0] = ProfileResource.getString( "PATH_REDUNDANCY_LOST" );
			}
			else
			{
				props[0] = ProfileResource.getString( "OK" ); 
			}
			
			Profile.appendIndentedString( trayInfo,
				ProfileResource.getString( "TRAY_PATH_REDUNDANCY" ),
				props, 2 );
		}				      	
		
		// Tray ID conflict?
		if(tray.getTrayIDConflict())
		{
		    Integer tmpTrayId = new Integer(tray.getTrayId());
			props[0] = tmpTrayId;
			Profile.appendIndentedString( trayInfo,
				ProfileResource.getString( "PROFILE_TRAY_ID_CONFLICT" ),
				props, 2 ); 
		}
		
		// Tray Fans
		for(int i = 0; i < fans.length; i++)
		{
	  		trayInfo.append(buildFanProfileFor(fans[i]));
		}
		
		// Batteries
		if(array.isBatteryPartOfConfig())
		{
			for(int i = 0; i < batteries.length; i++)
			{
			    Vector currentProperties = getBatteryPropertiesFor(batteries[i], array );
			    for(int cnt=0; cnt<currentProperties.size(); cnt++)
			    {
				    if(cnt == 0)
				    	Profile.appendIndentedString(trayInfo,
				    	currentProperties.elementAt(cnt).toString(), 2);
				    else
				    	Profile.appendIndentedString(trayInfo,
				    	currentProperties.elementAt(cnt).toString(), 3);
			    }
			}
		}

    	// Tray Power Supplies
		for(int i = 0; i < powerSupplies.length; i++)
		{
			trayInfo.append(buildPowerSupplyProfileFor(powerSupplies[i]));
		}

		// Tray Thermal Sensors
		for(int i = 0; i < therms.length; i++)
		{
			Profile.appendIndentedString(trayInfo,
				getComponentStatusString(4, therms[i].getStatus().getValue()),2);		
		}		

	    // ESMs
		for(int i = 0; i < esmArray.length; i++)
		{
			trayInfo.append(buildESMProfileFor(esmArray[i], tray, array));
		}
		
		// Ups
		for(int i = 0; i < upses.length; i++)
		{
			Profile.appendIndentedString(trayInfo,
				getComponentStatusString(6, upses[i].getStatus().getValue()),2);		   
		}

		for (int i=0; i<hostSidesMinihubs.length; i++)
		{
			trayInfo.append(buildMinihubProfileFor(hostSidesMinihubs[i], tray, array));
		}
		
		for (int j=0; j<driveSidesMinihubs.length; j++)
		{
			trayInfo.append(buildMinihubProfileFor(driveSidesMinihubs[j], tray, array));
		}		

		// GBICs
		for (int k=0; k<gbics.length; k++)
		{
			trayInfo.append(buildGbicSectionFor(gbics[k], array));
		}
		// SFPs
		for (int m=0; m<sfpArray.length; m++)
		{
			trayInfo.append(buildSFPSectionFor(sfpArray[m], array));
		}


        // The General Tray String
        return trayInfo.toString();
    }
	
	/**
	 * Get the properties of a Battery
	 * 
	 * @param battery
	 * @return the properties of a battery packaged in a vector
	 */
	static Vector getBatteryPropertiesFor(BatteryInfo battery, StorageArrayInfo array)
	{
		Object[] props = new Object[1];        		
		Vector batprops = new Vector();
    	
	    switch (battery.getStatus().getValue())
      	{
		  	case 1:
			    props[0] = ProfileResource.getString
			    	("OPTIMAL");
				break;						
				
			case 2:
			    props[0] = ProfileResource.getString
			      	("CHARGING");
			  	break;
			  	
			case 3:
			    props[0] = ProfileResource.getString
			      	("NEAR_EXPIRATION");
			  	break;
			  	
		  	case 4:
			    props[0] = ProfileResource.getString
			      	("FAILED");
			  	break;
			  	
			case 5:
			    props[0] = ProfileResource.getString
			      	("REMOVED");
			  	break;
			  											  				  		
			default:
			    props[0] = ProfileResource.getString
			      	("NOT_AVAILABLE");
			  	break;
      	}
	    batprops.addElement(
        		new StringBuffer(MessageFormat.format(
        		ProfileResource.getString("PROFILE_BATTERY_STATUS"),
        		props)));
		

		// embedded battery
		if(battery.getBatteryTypeData().getBatteryType().getValue() == 2)
		{
			// safely get the handle to the controller of this embedded battery
			ControllerInfo parentController = array.getControllerInfoFor(
				battery.getBatteryTypeData().getParentController());
			
			if(parentController != null)
			{
				props[0] = parentController.getControllerSlotName();
				batprops.addElement(
        			new StringBuffer(MessageFormat.format(
        			ProfileResource.getString("PROFILE_BATTERY_LOCATION"),
        			props)));
			}	

		}

		props[0] = Integer.toString( battery.getBatteryAge());
		
		batprops.addElement(
			new StringBuffer( MessageFormat.format(
				ProfileResource.getString("BATTERY_AGE"),
			        props ) ) );
		
		// check the battery life remaining for the unique cases we handle
		props[0] = new Integer( battery.getBatteryLifeRemaining());
		switch( (Integer)props[0] )
		{
			case -1:
				// This value denotes the days left are not applicable to the array's current settings
				batprops.addElement(
					new StringBuffer( ProfileResource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE")));
					
				break;		
		
			case 0:
			  	batprops.addElement(
				new StringBuffer( ProfileResource.getString("BATTERY_0_DAYS_LEFT")));
				
				break;
				
			default: 
			  	batprops.addElement(
				new StringBuffer( MessageFormat.format(
				ProfileResource.getString("BATTERY_DAYS_LEFT"),
			        props ) ));
				
			  	break;
		}
		return batprops;
	}
	
	/**
	 * Get the properties of a {@link EsmInfo}.
	 * 
	 * @param esm, the esm must have been successfully discovered
	 * 		by the facade
	 * @param arrayInfo, the array information which has this EsmInfo
	 * @return the properties of the Esm packaged in a vector
	 */
	static Vector getESMPropertiesFor(EsmInfo esm, StorageArrayInfo arrayInfo)
	{            	
    	Object[] props = new Object[1];   
    	Tray esmParentTray = arrayInfo.getTrayInfoFor(esm.getPhysicalLocation().getTrayRef()); 
    	Vector esmprops = new Vector();
    	
    	// header
        esmprops.add(new StringBuffer( ProfileResource.getString("PROFILE_ESM_TITLE")));
        
        // update the status
        props[0] = getComponentStatusString(5, esm.getStatus().getValue());
        // append miswire error if found
        if(esmParentTray.getEsmMiswire())
        	props[0] = new StringBuffer().append(props[0]).append(" ")
        		.append( ProfileResource.getString("PROFILE_ESM_MISWIRE")).toString();
        if(esmParentTray.getEsmFactoryDefaultsMismatch())
        	props[0] = (ProfileResource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_MISMATCH"));
    	esmprops.addElement(
        		new StringBuffer(MessageFormat.format(
        		ProfileResource.getString("PROFILE_ESM_STATUS_TITLE"),
        		props)));
        
        // the firmware version
        props[0] = esm.getSoftwareVersion();
        if(esmParentTray.getEsmVersionMismatch())
        {
        	esmprops.addElement(
                		new StringBuffer(MessageFormat.format(
                		ProfileResource.getString("PROFILE_ESM_FW_VERSION_MISMATCH"),
                		props)));
        }
        else
        {
        	esmprops.addElement(
                		new StringBuffer(MessageFormat.format(
                		ProfileResource.getString("PROFILE_ESM_FW_VERSION"),
                		props)));
        }
        
        // get the bypassed drive flash version
        if ( esm.getFactoryDefaultsData().getIsSupported() )
        {
        	// check to see if we have the corrupted firmware version
        	if ( SamUtilities.isESMFirmwareCorrupt( esm.getFactoryDefaultsVersionString() ) )
        	{
        		props[0] = ProfileResource.getString( "NOT_AVAILABLE" );
        	}
        	else
        	{
        		props[0] = esm.getFactoryDefaultsVersionString();
        	}
        }
        else
        {
        	props[0] = ProfileResource.getString( "NOT_APPLICABLE" );
        }
    	esmprops.addElement(
	        		new StringBuffer(MessageFormat.format(
	        		ProfileResource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_VERSION_FORMAT"),
	        		props)));        
        
        // Set the Max Speed
        props[0] = SamUtilities.getInterfaceSpeedString(esm.getMaxSpeed().getValue());
        esmprops.addElement(
        		new StringBuffer(MessageFormat.format(
        		ProfileResource.getString("PROFILE_ESM_MAXIMUM_DATA_RATE"),
        		props)));
	    
	    // Set the Current Speed
	    props[0] = SamUtilities.getInterfaceSpeedString(esm.getCurrentSpeed().getValue());
		esmprops.addElement(
				new StringBuffer(MessageFormat.format(
				ProfileResource.getString("PROFILE_ESM_CURRENT_DATA_RATE"),
				props)));                   

	    // The location (left or right) in a drive tray
		if (esmParentTray.getType().getValue() == 6)
		{
		    switch (esm.getPhysicalLocation().getSlot())
		    {
		        case LOCATION_LEFT:
		            esmprops.addElement(
		                    new StringBuffer(ProfileResource.getString
		                        ("PROFILE_ESM_LOCATION_LEFT")));
		            break;
		                
		        case LOCATION_RIGHT:
		            esmprops.addElement(
		                    new StringBuffer(ProfileResource.getString
		                        ("PROFILE_ESM_LOCATION_RIGHT")));
		            break;
		            
		        default:
		            esmprops.addElement(
		                    new StringBuffer(ProfileResource.getString
		                            ("PROFILE_ESM_LOCATION_UNKNOWN")));
		    		break;
		    }        
		}
        
    	
    	// Path redundancy
    	props[0] = ProfileResource.getString("OK");
    	if ( esm.getNonRedundantAccess() ) 
    	{
			props[0] = ProfileResource.getString( "PATH_REDUNDANCY_LOST" );
		}
		
		esmprops.addElement( 
			new StringBuffer( MessageFormat.format(
			ProfileResource.getString( "CARD_PATH_REDUNDANCY" ),
			props ) ) );    
        
        // The Product ID
        props[0] = esm.getProductID();
        if(((String)props[0]).length() == 0)
        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
        esmprops.addElement(
        		new StringBuffer(MessageFormat.format(
        		ProfileResource.getString("PROFILE_ESM_PRODUCT_ID"),
        		props)));
        
        // The Part number
        props[0] = esm.getPartNumber();
        if(((String)props[0]).length() == 0)
        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
        esmprops.addElement(
        		new StringBuffer(MessageFormat.format(
        		ProfileResource.getString("PROFILE_ESM_PART_NUMBER"),
        		props)));
        
        // The serial number
        props[0] = esm.getSerialNumber();
        if(((String)props[0]).length() == 0)
        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
        esmprops.addElement(
        		new StringBuffer(MessageFormat.format(
                ProfileResource.getString("PROFILE_ESM_SERIAL_NUMBER"),
                props)));
        
        // the manufacturer 
        props[0] = esm.getManufacturer();
        if(((String)props[0]).length() == 0)
        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
        esmprops.addElement(
        		new StringBuffer(MessageFormat.format(
                ProfileResource.getString("PROFILE_ESM_MANUFACTUERER"),
                props)));
                
        // The Manufacture Date
    	if(esm.getManufacturerDate() < 1000L)
    	{
    		props[0] = ProfileResource.getString("NOT_AVAILABLE"); 		
    	}
    	else
    	{
			DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));		
			props[0] = df.format(new Date((esm.getManufacturerDate())*1000L));
        }      	
   	
   	esmprops.addElement(
            new StringBuffer(MessageFormat.format(
            ProfileResource.getString("PROFILE_ESM_DATE_CODE"),
            props)));
            
        // Tray ID mismatch?
        if(esmParentTray.getTrayIDMismatch())
 		{
 			props[0] = Integer.toString(esmParentTray.getTrayId());
 			esmprops.addElement(new StringBuffer(MessageFormat.format((
 				ProfileResource.getString("PROFILE_ESM_TRAYID_MISMATCH")), 
 				props))); 
 		}         
        
        return esmprops;
	}
	
	/**
	 * Get the properties of a {@link MinihubInfo}.
	 * 
	 * @param minihub
	 * @param array as part of which the minihub is profiled
	 * @param indentation The amount the properties should be indented.
	 * @return A String representation of the Minihub's Information
	 */
	String getMinihubProfileFor(MinihubInfo minihub, StorageArrayInfo array, int indentation)
	{  
		// The profile
        StringBuffer minihubInfo = new StringBuffer("");  
        
        // The properties object for message formatting
        Object[] props = new Object[2];
                
        // host side minihub
        if(minihub.getMinihubData().getMinihubType().getValue() == 1)
        {
			// The Heading
			Profile.appendIndentedString(minihubInfo,
				ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_HOST"),
				2);
			
			// The status
			props[0] = getComponentStatusString(7, minihub.getStatus().getValue());
			Profile.appendIndentedString(minihubInfo,
				ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"),
				props, indentation);
			
			// The location strings
			props[0] = array.getControllerInfoFor(
			    minihub.getMinihubData().getParentController()).getControllerSlotName();
			props[1] = Integer.toString(minihub.getChannel());
			Profile.appendIndentedString(minihubInfo,
			    ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_HOST_LOCATION"),
			    props, indentation);

			if( !hostMinihubFoundBefore ) 
			{
				insertPoint = minihubInfo.length();
				hostMinihubFoundBefore = true;
			}
				
        }
        else
        {     
			// Similar for drive Hubs
			Profile.appendIndentedString(minihubInfo,
				ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE"),
				2);
				
			props[0] = getComponentStatusString(7, minihub.getStatus().getValue());
			Profile.appendIndentedString(minihubInfo,
				ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"),
				props, indentation);
		
			props[0] = Integer.toString(minihub.getChannel());
			
			if(((String)props[0]).length() == 0)
	        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
			
			Profile.appendIndentedString(minihubInfo,
			    ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE_LOCATION"),
			    props, indentation);
        }   
        
        // The serial number
        props[0] = minihub.getSerialNumber();
        if(((String)props[0]).length() == 0)
        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
        Profile.appendIndentedString(minihubInfo,
            ProfileResource.getString("PROFILE_MINIHUB_SERIAL_NUMBER"),
            props, indentation);
            
        // The Part Number        
		props[0] = minihub.getPartNumber();
		if(((String)props[0]).length() == 0)
        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
        Profile.appendIndentedString(minihubInfo,
            ProfileResource.getString("PROFILE_MINIHUB_PART_NUMBER"),
            props, indentation);
		
		// The Vendor name        
		props[0] = minihub.getVendorName();
		if(((String)props[0]).length() == 0)
        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
        Profile.appendIndentedString(minihubInfo,
            ProfileResource.getString("PROFILE_MINIHUB_VENDOR"),
            props, indentation);
        				
		// The Manufacturer Date
    	if(minihub.getManufacturerDate() < 1000L)
    	{
    		props[0] = ProfileResource.getString("NOT_AVAILABLE"); 		
    	}
    	else
    	{
			DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));		
			props[0] = df.format(new Date((minihub.getManufacturerDate())*1000L));
		}									
      	Profile.appendIndentedString(minihubInfo,
            ProfileResource.getString("PROFILE_MINIHUB_DATE_CODE"),
            props, indentation); 
                
        // Done here, send it along.
        return minihubInfo.toString();
	}
	
	/**
	 * Get the properties of a {@link GbicInfo}.
	 * 
	 * @param gbic needs to have been successfully discovered, 
	 *  else unpredictable results
	 * @param indentation The amount the property string should be indented
	 * @return A string representation of the Gbic's Profile
	 */
	String buildGBICProfileFor(GbicInfo gbic, int indentation)
    {    
		Object[] props = new Object[1];
		StringBuffer gbicInfo = new StringBuffer("");
		
		// The properties are indented one level deeper
		indentation++;
		
    	// And the Gbic's Status.
    	props[0] = getComponentStatusString(8, gbic.getStatus().getValue());
    	Profile.appendIndentedString(gbicInfo,
            ProfileResource.getString("PROFILE_GBIC_STATUS"),
            props, indentation);
        
        // The gbic location.
         props[0] = getGBICLocationString(gbic.getGbicPort().getValue());
        Profile.appendIndentedString(gbicInfo, (String)props[0], indentation);
                 
        // The gbic type.
        props[0] = getGBICTypeString(gbic.getGbicType().getValue());
        Profile.appendIndentedString(gbicInfo,
            ProfileResource.getString("PROFILE_GBIC_TYPE"),
            props, indentation);
                    
        return gbicInfo.toString();
    }
    
    /**
     * Get the status of a {@link SfpInfo}.
     * 
     * @param sfp needs to have been successfully discovered, else
     *  	unpredictable results
     * @param indentation The amount the sfp string should be indented
	 * @return A string representation of the Sfp's status
     */
    static String getSFPStatusFor(SfpInfo sfp, int indentation)
    {
    	
		StringBuffer sfpInfo = new StringBuffer("");
		Object[] props = new Object[1];
		
    	// The status
    	props[0] = getComponentStatusString(9, sfp.getStatus().getValue());
    	Profile.appendIndentedString(sfpInfo,
            ProfileResource.getString("PROFILE_SFP_STATUS"),
            props, indentation);
            
        return sfpInfo.toString();
            	
    }
      
    /**
     * Convert an SFP location into a translated String
     * 
     * @param sfplocation
     * @return the translated location
     */
    static String getSFPLocationString(int sfplocation)
    {    
    	String trayLocString = "";
    	
        switch (sfplocation)
        {
        	case 1:
            	trayLocString = 
                	ProfileResource.getString("PROFILE_SFP_LOCATION_IN");
            	break;	        	
               
        	case 2:
            	trayLocString =
                	ProfileResource.getString("PROFILE_SFP_LOCATION_OUT");
            	break;
        	default:
        		trayLocString = ProfileResource.getString("PROFILE_SFP_LOCATION_UNKNOWN");
        		break;
        }
        
        return trayLocString;
    }
    
    /**
     * Get a string representation of a component status, used as
     * a helper method by many of the other methods.  There are 
     * a number of component types to which different types of statuses 
     * need to be mapped.  Each component type which can be received by this
     * method is listed under a switch statement.
     * <br>
     * Each case breaks down the status to its "nicest" name, which is the
     * translated representation.
     * 
     * @param componentType, the type so that we know which statuses to map
     * 	for names
     * @param statusValue, the status value which the status has (for the 
     * 	given component type)
     * @return the translated string status
     */
    static String getComponentStatusString(int componentType, int statusValue)
    {
    	Object[] props = new Object [1];
    	String tmpStatusStr = "";
    	
    	switch (componentType)
    	{
    	
    		// thermal sensor
    		case 4:
    			switch (statusValue)
    			{
    				case 1:
    					props[0] = ProfileResource.getString("OPTIMAL");
    					break;
    				case 4:
    					props[0] = ProfileResource.getString("REMOVED");
    					break;			
    				case 2:
    					props[0] = ProfileResource.getString("NOMINAL_TEMP_EXCEEDED");
    					break;
    				case 3:
    					props[0] = ProfileResource.getString("MAX_TEMP_EXCEEDED");
    					break;
    				case 5:
    					props[0] = ProfileResource.getString("UNKNOWN");
    					break;
    			  											  				  		
    				default:
    					props[0] = ProfileResource.getString("NOT_AVAILABLE");
    					break;
    			}
    			tmpStatusStr = MessageFormat.format(
    			ProfileResource.getString("THERMAL_SENSOR_STATUS"),
    			props);
    			break;
    			
    		// ESM
    		case 5:
    			switch (statusValue)
    			{
    				case 1:
    					props[0] = ProfileResource.getString("OPTIMAL");
    					break;
    				case 2:
    					props[0] = ProfileResource.getString("FAILED");
    					break;
    				case 3:
    					props[0] = ProfileResource.getString("REMOVED");
    					break;
    				case 4:
    					props[0] = ProfileResource.getString("UNKNOWN");
    					break;
    			  											  				  		
    				default:
    					props[0] = ProfileResource.getString("NOT_AVAILABLE");
    					break;
    			}
    			tmpStatusStr = (String)props[0];
    			break;		
    		
    		// UPS
    		case 6:
    			switch (statusValue)
    			{
    				case 1:
    					props[0] = ProfileResource.getString("UPS_STANDBY");
    					break;
    				case 2:
    					props[0] = ProfileResource.getString("UPS_ON_BATTERY");
    					break;
    			  											  				  		
    				default:
    					props[0] = ProfileResource.getString("NOT_AVAILABLE");
    					break;
    			}
    			tmpStatusStr = MessageFormat.format(
    			ProfileResource.getString("UPS_STATUS"),
    			props);
    			break;
    			
    		// minihub
    		case 7:
    		    
    		    switch (statusValue)
    		    {
    		        case 1:
    		            props[0] = ProfileResource.getString("OPTIMAL");
    		            break;
    		            
    		        case 2:
    		            props[0] = ProfileResource.getString("FAILED");
    		            break;
    		            
    		        case 3:
    		            props[0] = ProfileResource.getString("UNSUPPORTED");
    		            break;
    		            
    		        case 4:
    		            props[0] = ProfileResource.getString("UNKNOWN");
    		            break;
    		        
    		        default:
    		            props[0] = ProfileResource.getString("NOT_AVAILABLE");
    		            break;
    		    }
    		    tmpStatusStr = (String)props[0];
    		    break;
    		    
    		// GBIC
    		case 8:
    		    
    		    switch (statusValue)
    		    {
    		        case 1:
    		            props[0] = ProfileResource.getString("OPTIMAL");
    		            break;
    		            
    		        case 2:
    		            props[0] = ProfileResource.getString("FAILED");
    		            break;
    		            
    		        case 3:
    		            props[0] = ProfileResource.getString("REMOVED");
    		            break;
    		            
    		        case 4:
    		            props[0] = ProfileResource.getString("UNKNOWN");
    		            break;
    		        
    		        default:
    		            props[0] = ProfileResource.getString("NOT_AVAILABLE");
    		            break;
    		    }
    		    tmpStatusStr = (String)props[0];
    		    break;

    		// power supply
    		case 3:
    			switch (statusValue)
    			{
    				case 1:
    					props[0] = ProfileResource.getString("OPTIMAL");
    					break;
    				case 2:
    					props[0] = ProfileResource.getString("FAILED");
    					break;
    				case 3:
    					props[0] = ProfileResource.getString("REMOVED");
    					break;
    				case 4:
    					props[0] = ProfileResource.getString("UNKNOWN");
    					break;
    			  											  				  		
    				default:
    					props[0] = ProfileResource.getString("NOT_AVAILABLE");
    					break;
    			}
    			tmpStatusStr = (String)props[0];
    			break;
    				
    		    		    		    		    		
    		// fan
    		case 1:
			    switch (statusValue)
			    {
			      	case 1:
			        	props[0] = ProfileResource.getString("OPTIMAL");
			        	break;
			      	case 2:
			        	props[0] = ProfileResource.getString("FAILED");
			        	break;
			      	case 3:
			        	props[0] = ProfileResource.getString("REMOVED");
			        	break;
			      	case 4:
			        	props[0] = ProfileResource.getString("UNKNOWN");
			        	break;
			      											  				  		
			      	default:
			        	props[0] = ProfileResource.getString("NOT_AVAILABLE");
			        	break;
			    }
			    tmpStatusStr = MessageFormat.format(
			    ProfileResource.getString("STATUS"),
			    props);
			    break;				
    				
			// battery
			case 2:
    			switch (statusValue)
    			{
    				case 1:
    					props[0] = ProfileResource.getString
    						   ("OPTIMAL");
    					break;						
						
     				case 2:
    					props[0] = ProfileResource.getString
    					   ("CHARGING");
    					break;
							    	
			    	case 3:
    					props[0] = ProfileResource.getString
    					   ("NEAR_EXPIRATION");
    					break;
						  	
    				case 4:
    					props[0] = ProfileResource.getString
    					   ("FAILED");
    					break;
    						  	
     				case 6:
    					props[0] = ProfileResource.getString
    					   ("UNKNOWN");
    					break;
    						  											  				  		
    				default:
    					props[0] = ProfileResource.getString
					      ("NOT_AVAILABLE");
					  	break;
			  	}
			  	
			  	tmpStatusStr = (String)props[0];
			  	break;

			// SFP
			case 9:
    		    switch (statusValue)
    		    {
    		        case 1:
    		            props[0] = ProfileResource.getString("OPTIMAL");
    		            break;
    		            
    		        case 2:
    		            props[0] = ProfileResource.getString("FAILED");
    		            break;
    		            
    		        case 3:
    		            props[0] = ProfileResource.getString("REMOVED");
    		            break;
    		            
    		        case 4:
    		            props[0] = ProfileResource.getString("UNKNOWN");
    		            break;
    		        
    		        default:
    		            props[0] = ProfileResource.getString("NOT_AVAILABLE");
    		            break;
    		    }
    		    tmpStatusStr = (String)props[0];
    		    break;
	    				
	        default:
	        	break;
    	}  	

    	
    	return tmpStatusStr;    	
    }
    
	/**
	 * Check to see if the tray's label is valid, that is whether path redundancy
	 * information applies to the tray.  This is the case for a tray with drive
	 * slots when any controller's first drive interface is of type 2 or 3.
	 * 
	 * @param currentTray
	 */
	static boolean isTrayLabelValid( TrayInfo currentTray, StorageArrayInfo arrayInfo )
	{
		boolean isLabelValid = false;
		
		ControllerInfo[] allControllers = arrayInfo.getControllerInfos();
		
		// only check drive trays
		if ( currentTray.getNumDriveSlots() != 0 )
		{
			// see if any controller has a matching drive interface
			for ( int i = 0; i < allControllers.length; i++ )
			{
				IOInterfaceTypeData[] controllerIODrives = allControllers[i].getDriveInterfaces();
				
				// some controllers report no drive interfaces
				if ( controllerIODrives.length > 0 )
				{
					// check the interface type of the first drive interface
					if ( controllerIODrives[0].getInterfaceType().getValue() == 2 ||
						controllerIODrives[0].getInterfaceType().getValue() == 3 )
					{
						isLabelValid = true;
						break;
					}
				}
			}
		}
		
		return isLabelValid;
	}
	
	/**
	 * Get the string for the SFP link length
	 * 
	 * @param linklength
	 * @return the SFP link length as a string
	 */
	static String getSFPLinklengthString(int linklength)
	{
		String linklengthstring = "";
		
		switch (linklength)
		{
			case 1:
				linklengthstring = ProfileResource.getString
					("PROFILE_SFP_LINK_LENGTH_VLONG");
				break;	
			
			case 2:
				linklengthstring = ProfileResource.getString
					("PROFILE_SFP_LINK_LENGTH_SHORT");
				break;
						
			case 3:
				linklengthstring = ProfileResource.getString
					("PROFILE_SFP_LINK_LENGTH_INTERMEDIATE");
				break;
				
			case 4:
				linklengthstring = ProfileResource.getString
					("PROFILE_SFP_LINK_LENGTH_LONG");
				break;			
				
			default:
				linklengthstring = ProfileResource.getString
					("UNKNOWN");
				break;
		}
		
		return linklengthstring;
	}

	

	/**
	 * Get the string for the SFP connector type
	 * 
	 * @param type
	 * @return the SFP connector type as a string
	 */
	static String getSFPConnectorTypeString(int type)
	{
		String connectortype = "";
		switch (type)
		{
			case 0:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_UNKNOWN");
				break;
			case 1:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_SC");
						break;
		
			case 2:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_FCS1CC");
				break;
			case 3:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_FCS2CC");
				break;
			case 4:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_BNCORTNC");
				break;
			case 5:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_FC_COAX");
				break;
			case 6:	
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_F_JACK");
				break;
			case 7:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_LC");
				break;	
			case 8:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_MT_RJ");
				break;			
			case 9:	
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_MU");
				break;
			case 10:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_SG");
				break;
			case 11:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_OPT_PIGTAIL");
				break;	
			case 12:	
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_HSSDCII");
				break;
			case 13:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_COPPER_PIGTAIL");
				break;
			default:
				connectortype = 
					ProfileResource.getString("PROFILE_SFP_CONNECTOR_UNKNOWN");
				break;
		}
		
		return connectortype;
	}

	/**
	 * Get the String for the SFP transmitter type
	 * 
	 * @param type
	 * @return the SFP transmitter type as a string
	 */
	static String getSFPTransmitterTypeString(int type)
	{
		String transmittertype = "";
		switch (type)
		{		
			case 1:
				transmittertype = 
					ProfileResource.getString
					("PROFILE_SFP_TRANSMITTER_TYPE_LWL_LC");
				break;
			case 2:
				transmittertype = 
					ProfileResource.getString
					("PROFILE_SFP_TRANSMITTER_TYPE_EIEE");
				break;
			case 4:
				transmittertype = 
					ProfileResource.getString
					("PROFILE_SFP_TRANSMITTER_TYPE_SWLWOOFC");
				break;
			case 5:
				transmittertype = 
					ProfileResource.getString
					("PROFILE_SFP_TRANSMITTER_TYPE_SWLWOFC");
				break;
			case 6:
				transmittertype = 
					ProfileResource.getString
					("PROFILE_SFP_TRANSMITTER_TYPE_LWL_LL");
				break;
			default:
				transmittertype = 
					ProfileResource.getString("UNKNOWN");
					break;
		}
		
		return transmittertype;
	}

	/**
	 * Get the string for the SFP transmission media
	 * 
	 * @param transmission a bit mask of the transmission media
	 * @return the SFP transmission media as a string
	 */
	static String getSFPTransmissionTypeString(int transmission)
	{
		String transmissiontype = "";
		int remaining = transmission;
		
		if (remaining < 1)
			return ProfileResource.getString
				("UNKNOWN");
		else
		{
			
			while (remaining > 0)
			{
			
				if ( (remaining / 64) > 0)
				{
					transmissiontype = transmissiontype +
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SINGLE_MODE") + " ";
					remaining = remaining - (64 * (remaining / 64));
				}
				else if ( (remaining / 32) > 0)
				{
					transmissiontype = transmissiontype +
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M5") + " ";
					remaining = remaining - (32 * (remaining / 32));
				}
				else if ( (remaining / 16) > 0)
				{
					transmissiontype = transmissiontype +
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M6") + " ";
					remaining = remaining - (16 * (remaining / 16));
				}
				else if ( (remaining / 8) > 0)
				{
					transmissiontype = transmissiontype + 
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_VIDEO_COAX") + " ";
					remaining = remaining - (8 * (remaining / 8));
				}
				else if ( (remaining / 4) > 0)
				{
					transmissiontype = transmissiontype +
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MINIATURE_COAX") + " ";
					remaining = remaining - (4 * (remaining / 4));
				}
				else if ( (remaining / 2) > 0)
				{
					transmissiontype = transmissiontype + 
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SHIELDED_TWISTED_PAIR") + " ";
					remaining = remaining - (2 * (remaining / 2));
				}
				else if ( (remaining / 1) > 0)
				{
					transmissiontype = transmissiontype + 
						ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TWIN_AXIAL_PAIR") + " ";
					remaining = remaining - (1 * (remaining / 1));
				}
			}
		}
		
		return transmissiontype;
	}


	/**
	 * Get the string representation of GBIC Type
	 * 
	 * @param type
	 * @return the GBIC type as a string
	 */
	static String getGBICTypeString(int type)
	{
		String gbictypestring = "";
		switch (type)
		{
	    	case 0:
	        	gbictypestring = ProfileResource.getString
	        	("PROFILE_GBIC_TYPE_NOT_PRESENT");
	        	break;
	    		
	    	case 1:
	    		    gbictypestring = ProfileResource.getString
			    	("PROFILE_GBIC_TYPE_CS12_ACTIVE");
				    break;
	    		
	    	case 2:
	    		    gbictypestring = ProfileResource.getString
			    	("PROFILE_GBIC_TYPE_CS12_PASSIVE");
			    	break;
	    		
	    	case 3:
	    		    gbictypestring = ProfileResource.getString
			    	("PROFILE_GBIC_TYPE_OPTICAL_LW");
			    	break;
	    		
	    	case 4:
	    		    gbictypestring = ProfileResource.getString
			    	("PROFILE_GBIC_TYPE_SERIAL_MODULE");
			    	break;
	    		
	    	case 5:
	    		    gbictypestring = ProfileResource.getString
			    	("PROFILE_GBIC_TYPE_OPTICAL_SW");
			    	break;
	    		
	    	case 6:
	    		    gbictypestring = ProfileResource.getString
			    	("PROFILE_GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE");
			    	break;
	    		
	    	case 7:
	    		    gbictypestring = ProfileResource.getString
			    	("PROFILE_GBIC_TYPE_OPTICAL_SW_SX");
			    	break;
	    		    	
	    	default:
	        	gbictypestring = ProfileResource.getString
	        	("UNKNOWN");
	        	break;
	    }
		
		return gbictypestring;
	}

	
	/**
	 * Get the Gbic location as a string
	 * 
	 * @param port
	 * @return the Gbic's location as a string
	 */
	static String getGBICLocationString(int port)
	{
		String gbiclocationstring = "";
		
		switch (port)
		{
			case 1:
				gbiclocationstring = ProfileResource.getString
				("PROFILE_GBIC_LOCATION_IN");
				break;	
				
			case 2:
				gbiclocationstring = ProfileResource.getString
				("PROFILE_GBIC_LOCATION_OUT");
				break;		
			
			default:
				gbiclocationstring = ProfileResource.getString
				("PROFILE_GBIC_LOCATION_UNKNOWN");
				break;
		}
		
		return gbiclocationstring;
	}

	
		
    /**
     * Build human readable ESM Information.
     *
	 * @param esm
	 * @param tray
	 * @param array the array info which has references to these components
	 * @return the ESMs properties in a printable format
     */
    String buildESMProfileFor(EsmInfo esm, TrayInfo tray, StorageArrayInfo array)
    {
    	// The GBICs of the tray
       	GbicInfo[] gbics = array.getGbicInfosForTray(tray);
	
		SfpInfo[] sfps = array.getSfpInfosForTray(tray);
    	
    	// Local Properties
    	Object[] props = new Object[1];        		
		StringBuffer esmInfo = new StringBuffer("");
		
		// Get the esm's properties
		Vector esmprops = getESMPropertiesFor(esm, array);

		
		// Do it for every property
		for(int i = 0; i < esmprops.size(); i++)
		{
			if(i == 0)
				Profile.appendIndentedString(esmInfo, 
					esmprops.elementAt(i).toString(), 2);
			else
				Profile.appendIndentedString(esmInfo, 
					esmprops.elementAt(i).toString(), 3);
		}
        // Do the gbics associated (parent type 1 is an ESM)
        for(int i = 0; i < gbics.length; i++)
        {
        	if(gbics[i].getParentData().getGbicParentType().getValue() == 1)
        	{
        		if(esm.getReference().equals(gbics[i].getParentData().getParentEsm()))
        		{
        			Profile.appendIndentedString(esmInfo,
						ProfileResource.getString("PROFILE_GBIC"),
						3);				
					props[0] =
						getComponentStatusString(8, gbics[i].getStatus().getValue());
					Profile.appendIndentedString(esmInfo,
						ProfileResource.getString("PROFILE_GBIC_STATUS"),
						props, 4);
												
        			// The GBIC location.
        			props[0] = getGBICLocationString(gbics[i].getGbicPort().getValue());
        			Profile.appendIndentedString(esmInfo, (String)props[0], 4);
				    
				    // The GBIC type.
					props[0] = getGBICTypeString(gbics[i].getGbicType().getValue()); 
					Profile.appendIndentedString(esmInfo,
						ProfileResource.getString("PROFILE_GBIC_TYPE"),
						props, 4);				  
			     } 
			 	}
        }
        // Do the sfps associated (parent type 1 is an ESM)
        for(int i = 0; i < sfps.length; i++)
        {
        	if(sfps[i].getParentData().getSfpParentType().getValue() == 1)
        	{
        		if(esm.getReference().equals(sfps[i].getParentData().getParentEsm()))
        		{
        			Profile.appendIndentedString(esmInfo,
						ProfileResource.getString("PROFILE_SFP"),
						3);
					
					// The SFP status
					esmInfo.append
					   (getSFPStatusFor(sfps[i], 4));		
					   
				   	// The SFP		
				   	esmInfo.append
					   (buildSFPProfileFor(sfps[i], 4));
        		}
        	}
        }
        	
		 // The General ESM's String
       	return esmInfo.toString();
    }	
    /**
	 * Get the properties string for Tray {@link GbicInfo}
	 * 
     * @param gbic the GBIC; only a GBIC whose parent is a controller tray
     * 		is profiled, otherwise the result is empty.
     * @param array This method will need to pull information about some
     * 		additional components, like a {@link ControllerInfo}
     * @return a String representing the GBIC with all the properties 
     * 		contained within the object
     */
    private static String buildGbicSectionFor(GbicInfo gbic, StorageArrayInfo array)
    {
		// local bindings
    	Object[] props = new Object[1];
    	ControllerInfo tmpController = null;
    	StringBuffer gbicStrBuf = new StringBuffer("");
    	
    	// parent type 3 is a controller tray
    	if( gbic.getParentData().getGbicParentType().getValue() == 3 )
		{		    
    		// The Gbic
			Profile.appendIndentedString(gbicStrBuf,
				ProfileResource.getString("PROFILE_GBIC"),
				2);	
		
        	// And the Gbic's Status.
        	props[0] = getComponentStatusString(8, gbic.getStatus().getValue());
        	Profile.appendIndentedString(gbicStrBuf,
	            ProfileResource.getString("PROFILE_GBIC_STATUS"),
	            props, 3);       
            
            //The controller
    		ControllerGBIC controllerGBIC = 
    			gbic.getParentData().getControllerGBIC();	
 
			tmpController = array.getControllerInfoFor(
				controllerGBIC.getParentController());

			props[0] = tmpController.getControllerSlotName();
			switch (controllerGBIC.getControllerGBICType().getValue())
			{
				case 1:
				     
					// A GBIC on the Host side
					Profile.appendIndentedString(gbicStrBuf,
						ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_GBIC"),
						props,3);									
					break;
					
				case 2:

					// A GBIC on the Drive side
					Profile.appendIndentedString(gbicStrBuf,
						ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC"),
						props,3);			
				    break;
			 	default:
				     //no-op
				     break;						    
			}
			
    // The gbic location.
    props[0] = getGBICLocationString(gbic.getGbicPort().getValue());
  	Profile.appendIndentedString(gbicStrBuf, (String)props[0], 3);
	    
	    // The gbic type.
		props[0] = getGBICTypeString(gbic.getGbicType().getValue()); 
		Profile.appendIndentedString(gbicStrBuf,
			ProfileResource.getString("PROFILE_GBIC_TYPE"),
			props, 3);		        
 
		}				    		    	
    	    	
    	return gbicStrBuf.toString();			    	
    }

	/**
	 * Get properties for Tray {@link SfpInfo}
	 * 
     * @param sfp the SFP; only an SFP whose parent is a controller tray
     * 		is profiled, otherwise the result is empty.
     * @param array This method will need to pull information about some
     * 	additional components, like a {@link ControllerInfo}
     * @return a String representing the SFP with all the properties 
     * 	contained within the object
     */
    static String buildSFPSectionFor(SfpInfo sfp, StorageArrayInfo array)
    {
		// local bindings
    	Object[] props = new Object[1];
    	ControllerInfo tmpController = null;
    	StringBuffer sfpStrBuf = new StringBuffer("");
    	
    	// parent type 3 is a controller tray
    	if( sfp.getParentData().getSfpParentType().getValue() == 3 )
		{		    
    		// The SFP
			Profile.appendIndentedString(sfpStrBuf,
				ProfileResource.getString("PROFILE_SFP"),
				2);	
		
        	// And the SFP's Status.
        	props[0] = getComponentStatusString(9, sfp.getStatus().getValue());
        	Profile.appendIndentedString(sfpStrBuf,
	            ProfileResource.getString("PROFILE_SFP_STATUS"),
	            props, 3);       
            
            //The controller
    		ControllerSFP controllerSFP = 
    			sfp.getParentData().getControllerSFP();	
 
			tmpController = array.getControllerInfoFor(
				controllerSFP.getParentController());

			props[0] = tmpController.getControllerSlotName();
			switch (controllerSFP.getControllerSFPType().getValue())
			{
				case 1:
				     
					// An SFP on the Host side
					Profile.appendIndentedString(sfpStrBuf,
						ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_SFP"),
						props,3);									
					break;
					
				case 2:

					// An SFP on the Drive side
					Profile.appendIndentedString(sfpStrBuf,
						ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_SFP"),
						props,3);			
				    break;
			 	default:
				     //no-op
				     break;						    
			}
			
			sfpStrBuf.append(buildSFPProfileFor(sfp, 3));			
		}
    	return sfpStrBuf.toString();			    	
    }

	/**
	 * Build a section of the profile string for the input
	 * minihub.
	 * 
     * @param minihub, one of the which are part of the input Tray
     * @param tray A Tray to which this MiniHub belongs
     * @param array This method will need to pull information about some
     * 		additional components, like a {@link GbicInfo}
     * @return That MiniHub's properties.  The String form will have all
     * 		the important information of the MiniHubInfo Object
	 */
	private String buildMinihubProfileFor(MinihubInfo minihub, TrayInfo tray, StorageArrayInfo array)
	{    	
    	// The array of GBIC components
        GbicInfo[] gbics = array.getGbicInfosForTray(tray);
    	
		// The array of SFP components
		SfpInfo[] sfps = array.getSfpInfosForTray(tray);    
            
        // The profile 
        StringBuffer minihubInfo = new StringBuffer("");
        
        minihubInfo.append(getMinihubProfileFor(minihub, array, 3));

        // gbics on this minihub (parent type 2 is a minihub)
       	for(int i = 0; i < gbics.length; i++)
       	{
       		if(gbics[i].getParentData().getGbicParentType().getValue() == 2)
    		{
    			if(minihub.getReference().equals(
    				gbics[i].getParentData().getParentMinihub()))
    			{
    	        	Profile.appendIndentedString(minihubInfo,
		        		ProfileResource.getString("PROFILE_GBIC"),
		        		3);        			
        			minihubInfo.append(buildGBICProfileFor(gbics[i], 3));
    			}
    		}
       	}
       	
       	// sfps on this minihub (parent type 2 is a minihub)
       	for(int i = 0; i < sfps.length; i++)
       	{
       		if(sfps[i].getParentData().getSfpParentType().getValue() == 2)
    		{
    			if(minihub.getReference().equals(
    				sfps[i].getParentData().getParentMinihub()))
    			{
    	        	Profile.appendIndentedString(minihubInfo,
		        		ProfileResource.getString("PROFILE_SFP"),
		        		3); 
		        		
					// The SFP Status
					minihubInfo.append(
						getSFPStatusFor(sfps[i], 4));
        			minihubInfo.append(buildSFPProfileFor(sfps[i], 4));
    			}
    		}
       	}
        
        // Done here, send it along.
        return minihubInfo.toString();
    }

    /**
     * Get the fan's properties object
     * @param fan
     * @return the Vector of properties of a fan
     */
    
    static Vector getFanPropertiesFor(FanInfo fan)
    {
    	Object[] props = new Object[1];    	
    	Vector fanprops = new Vector();
    	
    	//The Fan
    	fanprops.add(ProfileResource.getString("FAN"));
    	          
        //The location
        switch (fan.getLocationInfo().getSlot())
        {
            case 1:
                props[0] = ProfileResource.getString("LEFT");
                fanprops.add(MessageFormat.format(
                	ProfileResource.getString("LOCATION"),
                	props));
                break;
                
            case 2:
                props[0] = ProfileResource.getString("RIGHT");
                fanprops.add(MessageFormat.format(
                	ProfileResource.getString("LOCATION"),
                	props));
                break;
            default:
            break;    
        }        
        
        // Tray Fan
        fanprops.add(getComponentStatusString(1,
                    fan.getStatus().getValue()));    
        
        return fanprops;
    	
    }
        
    /**
     * Build human readable Power Supply string
     * @param power, the powersupply.
     * @return the String that has all the important information about
     * 		the power supply
     */
    static String buildPowerSupplyProfileFor(PowerSupplyInfo power)
    {    	
    	StringBuffer pspinfo = new StringBuffer("");
		Vector powerprops = getPowerSupplyPropertiesFor(power);
		for(int i = 0; i < powerprops.size(); i++)
		{
			if(i == 0)
				Profile.appendIndentedString(pspinfo,
               		powerprops.elementAt(i).toString(), 2);
			else
				Profile.appendIndentedString(pspinfo,
               		powerprops.elementAt(i).toString(), 3);
		}
		
		return pspinfo.toString();
    }
    
    /**
     * Build the fan's human readable properties.
     * 
     * @param fan
     * @return the Fan's properties as a String
     */
    private String buildFanProfileFor(FanInfo fan)
    {
		StringBuffer faninfo = new StringBuffer("");

		Vector fanprops = getFanPropertiesFor(fan);
		for(int i = 0; i < fanprops.size(); i++)
		{
			if(i == 0)
				Profile.appendIndentedString(faninfo,
               		fanprops.elementAt(i).toString(), 2);
			else
				Profile.appendIndentedString(faninfo,
               		fanprops.elementAt(i).toString(), 3);
		}
		
		return faninfo.toString();
    }
    /**
     * Get the power supply's properties
     * @param power
     * @return the Vector of properties of a power supply
     */
    static Vector getPowerSupplyPropertiesFor(PowerSupplyInfo power)
    {
    	Vector pspprops = new Vector();
    	Object[] props = new Object[1];    	    	
    	boolean entryfound = false;
    	DateFormat df = null;
    	long manufdate = 0;
    	
		pspprops.add(ProfileResource.getString("PROFILE_POWERSUPPLY"));
    	
        switch (power.getLocationInfo().getSlot())
        {
            case 1:
                props[0] = ProfileResource.getString("LEFT");
                pspprops.add(MessageFormat.format(
                	ProfileResource.getString("LOCATION"),
                	props));
                break;
                
            case 2:
                props[0] = ProfileResource.getString("RIGHT");
                pspprops.add(MessageFormat.format(
                	ProfileResource.getString("LOCATION"),
                	props));
                break;
        }
        
        // Tray Power Supply
        props[0] = getComponentStatusString(3, power.getStatus().getValue());     
        pspprops.add(MessageFormat.format(
        	ProfileResource.getString("PROFILE_POWERSUPPLY_STATUS"),
        	props));
        	               
        // The Part number
        props[0] = power.getPartNumber();    
        if(((String)props[0]).length() > 0)
        {
        	entryfound = true;
        	pspprops.add(MessageFormat.format(
            	ProfileResource.getString("PROFILE_POWERSUPPLY_PART_NUMBER"),
            	props));
        	
        }        
        
        // The serial number
        props[0] = power.getSerialNumber();
        if(((String)props[0]).length() > 0)        
        {
        	entryfound = true;
        	pspprops.add(MessageFormat.format(
            	ProfileResource.getString("PROFILE_POWERSUPPLY_SERIAL_NUMBER"),
            	props));
        }    
              
        // the vendor name
        props[0] = power.getVendorName();
        if(((String)props[0]).length() > 0)        
        {
        	entryfound = true;
        	pspprops.add(MessageFormat.format(
            	ProfileResource.getString("PROFILE_POWERSUPPLY_VENDOR"),
            	props));
        }
                
        // The Date of Manufacture        
    	manufdate = power.getManufacturerDate();
    	if(manufdate > 0)
    		entryfound = true;
    	
    	if(manufdate < 1000)
    	{
    		props[0] = ProfileResource.getString("NOT_AVAILABLE"); 		
    	}
    	else
    	{
			df = DateFormat.getDateInstance(DateFormat.LONG);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));		
			props[0] = df.format(new Date((manufdate)*1000L));
		}
        
        if(entryfound)    	
    	pspprops.add(MessageFormat.format(
        	ProfileResource.getString("PROFILE_POWERSUPPLY_DATE_OF_MANUFACTURE"),
        	props));      
		
		return pspprops;
    }
	
    // Helper methods for SFP
    /**
     * Convert an SFP speed into a translated string
     * 
     * @param speed a bit mask of the supported speeds
     * @return the translated speed string
     */
    static String getSFPSpeedString(int speed)
    {    
    	// Translating int takes a little work
		StringBuffer speedstring = new StringBuffer();
		int bandvalue = 1;
		int remaining = speed;
		
		if (remaining < 1)
			return ProfileResource.getString
				("PROFILE_SFP_SPEED_UNKNOWN");
		else
		{
			while (remaining > 0)
			{
				if ( (remaining / 4) > 0)
				{
					if (!(bandvalue == 1))
						speedstring.insert(0,
							ProfileResource.getString("SPECIAL_CHAR_COMMA"));
				
					speedstring.insert(0, 
						ProfileResource.getString("PROFILE_SFP_SPEED_4GIG"));
					
					remaining = remaining - (4 * (remaining / 4));
						
					if (bandvalue == 1)
						bandvalue = 2;						
				}
					
				else if ( (remaining / 2) > 0)
				{
					if (!(bandvalue == 1))
						speedstring.insert(0,
							ProfileResource.getString("SPECIAL_CHAR_COMMA"));
							
					speedstring.insert(0, 
						ProfileResource.getString("PROFILE_SFP_SPEED_2GIG"));
					
					remaining = remaining - (2 * (remaining / 2));
						
					if (bandvalue == 1)
						bandvalue = 2;	
				}
									
				else if ( (remaining / 1) > 0)
				{
					if (!(bandvalue == 1))
						speedstring.insert(0,
							ProfileResource.getString("SPECIAL_CHAR_COMMA"));
							
					speedstring.insert(0, 
						ProfileResource.getString("PROFILE_SFP_SPEED_1GIG"));
			
					remaining = remaining - (1 * (remaining / 1));
						
					if (bandvalue == 1)
						bandvalue = 2;	
				}
			}
			
			return speedstring.toString();
		}  	
    }   
    
    /**
     * Get a human readable set of properties for an {@link SfpInfo}.
     * 
     * @param sfp, which will be profiled
     * @param indentation the level to which the properties should be indented
     * @return the profile string of the SFP
     */
    
    static String buildSFPProfileFor(SfpInfo sfp, int indentation)
    {
        // The profile
        StringBuffer sfpInfo = new StringBuffer("");
        
        // vendor oui is a byte array
		String vendoroui = ""; 

        // The properties object for message formatting
       Object[] props = new Object[1];			
		
		// The sfp location.
        props[0] = getSFPLocationString(sfp.getSfpPort().getValue());
        Profile.appendIndentedString(sfpInfo, (String)props[0], indentation);
        
        // The Speed of the SFP
        props[0] =
        	getSFPSpeedString(sfp.getSfpType().getSfpSpeed().getValue());
        Profile.appendIndentedString(sfpInfo,
            ProfileResource.getString("PROFILE_SFP_SPEED"),
            props, indentation);
            
        // The Link Length
        props[0] = 
        	getSFPLinklengthString(sfp.getSfpType().getSfpLinkLType().getValue());
        Profile.appendIndentedString(sfpInfo,
        	ProfileResource.getString("PROFILE_SFP_LINK_LENGTH"),
			props, indentation);
			
		// The Connector Type
		props[0] =
			getSFPConnectorTypeString(sfp.getSfpType().getSfpConnectType().getValue());
		Profile.appendIndentedString(sfpInfo,
        	ProfileResource.getString("PROFILE_SFP_CONNECTOR"),
			props, indentation);
			
		// Transmitter Type
		props[0] =
			getSFPTransmitterTypeString(
				sfp.getSfpType().getSfpTransmitterType().getValue());
		Profile.appendIndentedString(sfpInfo,
        	ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE"),
			props, indentation);
			
		// Transmission Media
		props[0] =
			getSFPTransmissionTypeString(
				sfp.getSfpType().getSfpTransmissionMedia().getValue());
		Profile.appendIndentedString(sfpInfo,
        	ProfileResource.getString("PROFILE_SFP_TRANSMISSION_MEDIA"),
			props, indentation);
			
		// IEEE Company ID  
		props[0] = sfp.getSfpType().getVendorOUI();
		
		byte[] tmpoui = (byte[])props[0];
		
		for (int i = 0; i < tmpoui.length; i++)
		{
			vendoroui = vendoroui +
				Convert.toHex(tmpoui[i]);
		}
		
		props[0] = vendoroui;
		Profile.appendIndentedString(sfpInfo,
			ProfileResource.getString("PROFILE_SFP_VENDOR_IEEE_COMPANY_ID"),
			props, indentation);             
						
				
		// IEEE Vendor revision
		props[0] = sfp.getSfpType().getVendorRev();
		Profile.appendIndentedString(sfpInfo,
			ProfileResource.getString("PROFILE_SFP_VENDOR_REVISION"),
			props, indentation);   

		// Vendor Part number
		props[0] = sfp.getSfpType().getVendorPN();
		Profile.appendIndentedString(sfpInfo,
			ProfileResource.getString("PROFILE_SFP_VENDOR_PART_NUMBER"),
			props, indentation);           

		// Vendor SN
		props[0] = sfp.getSfpType().getVendorSN();
		Profile.appendIndentedString(sfpInfo,
			ProfileResource.getString("PROFILE_SFP_VENDOR_SERIAL_NUMBER"),
			props, indentation);           
             
		// Vendor Name
		props[0] = sfp.getSfpType().getVendorName();
		Profile.appendIndentedString(sfpInfo,
			ProfileResource.getString("PROFILE_SFP_VENDOR_NAME"),
			props, indentation);            
             

             
		// Manufacturer Date
		long mfrdate = sfp.getSfpType().getManufacturerDate();
		if(mfrdate < 1000)
    	{
    		props[0] = ProfileResource.getString("NOT_AVAILABLE"); 		
    	}
    	else
    	{
			DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));		
			props[0] = df.format(new Date((mfrdate)*1000L));
		}
															             
 		Profile.appendIndentedString(sfpInfo,
			ProfileResource.getString("PROFILE_SFP_MANUFACTURE_DATE"),
			props, indentation);                           
                  
        return sfpInfo.toString();
    }

}
