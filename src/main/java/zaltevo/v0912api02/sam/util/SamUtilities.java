package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.symbol.FibreInterface;
import zaltevo.v0912api02.symbol.InterfaceSpeed;
import zaltevo.v0912api02.symbol.SATAInterface;

import java.awt.Window;
import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Provides static utility functions and constants for SAM classes to use in the Storage Array.
 *
 */

public class SamUtilities
{
    
    private static final float DRIVE_SIZE_DELTA = (float).1; // Capacity difference allowed to still consider a drive the same size as another.
    
    private static final float GB_UNIT = (float)1024 * 1024 * 1024;

    private static final float ONE_HUNDRED_GB = GB_UNIT * 100;

    private static final float FIVE_GB = GB_UNIT * 5;

    private static final float TEN_GB = GB_UNIT * 10;
    
    private static final String LEADING_ZERO = "0";
    
    private static final int BYTE_LENGTH = 2;

    private static final int LOOP_ID_TABLE_MAX = 126;

    private static final int LOOP_ID_TABLE_OUT_OF_RANGE = -1;
    
    private static final int[] loopIdTable = {0xef, 0xe8, 0xe4, 0xe2, 0xe1, 0xe0, 0xdc, 0xda,
        0xd9, 0xd6, 0xd5, 0xd4, 0xd3, 0xd2, 0xd1, 0xce,
        0xcd, 0xcc, 0xcb, 0xca, 0xc9, 0xc7, 0xc6, 0xc5,
        0xc3, 0xbc, 0xba, 0xb9, 0xb6, 0xb5, 0xb4, 0xb3,
        0xb2, 0xb1, 0xae, 0xad, 0xac, 0xab, 0xaa, 0xa9,
        0xa7, 0xa6, 0xa5, 0xa3, 0x9f, 0x9e, 0x9d, 0x9b,
        0x98, 0x97, 0x90, 0x8f, 0x88, 0x84, 0x82, 0x81,
        0x80, 0x7c, 0x7a, 0x79, 0x76, 0x75, 0x74, 0x73,
        0x72, 0x71, 0x6e, 0x6d, 0x6c, 0x6b, 0x6a, 0x69,
        0x67, 0x66, 0x65, 0x63, 0x5c, 0x5a, 0x59, 0x56,
        0x55, 0x54, 0x53, 0x52, 0x51, 0x4f, 0x4d, 0x4c,
        0x4b, 0x4a, 0x49, 0x47, 0x46, 0x45, 0x43, 0x3c,
        0x3a, 0x39, 0x36, 0x35, 0x34, 0x33, 0x32, 0x31,
        0x2e, 0x2d, 0x2c, 0x2b, 0x2a, 0x29, 0x27, 0x26,
        0x25, 0x23, 0x1f, 0x1e, 0x1d, 0x1b, 0x18, 0x17,
        0x10, 0x0f, 0x08, 0x04, 0x02, 0x01, 0x00};
	
	private static final int SNAP_SUFFIX_LENGTH = 2;
	private static final int REP_SUFFIX_LENGTH = 3;
	
	/* Used to determine default warning threshold percent to use */
	private static final int DEFAULT_THRESHOLD_PERCENT = 50;

    /* Used to determine default repository size percent to use */
	private static final int DEFAULT_REPOSITORY_SIZE_PERCENT = 20;
	
	// static flag indicating if downgrade is possible
	private static boolean downgradeable = false;
	
	// values for the status field of a drive
	
	public static final byte DRIVE_OPTIMAL = 0x01;
	
	public static final byte DRIVE_HOTSPARE = 0x02;
	
	public static final byte DRIVE_ASSIGNED = 0x04;

	public static final byte DRIVE_REPLACED = 0x08;
	
	public static final byte DRIVE_BYPASSED = 0x10;
	
	public static final byte DRIVE_UNRESPONSIVE = 0x20;
	
	public static final byte DRIVE_UNASSIGNED_FAILED = 0x00;
	
	public static final byte DRIVE_UNASSIGNED_BYPASSED = 0x10;
	
	public static final int N_PORT_ONLY = 126;
	
	public static final int SET_DURING_INITIALIZATION = 127;
	
	public static final int NOT_APPLICABLE_ID = 255;
	
	// Possible positions to place relative to a component.
		public static final int NORTH            = 1;
		public static final int SOUTH            = 2;
		public static final int EAST             = 3;
		public static final int WEST             = 4;
		public static final int CENTER_IN_WINDOW = 5;
	
	private static final char EXTENSION_DESIGNATOR = '.';
	
	public static final int INVALID_VOLUME_GROUP_NUM = -999;
	
	// The number of ping messages to use in the Remote Volume Mirroring Communication Test.
	public static final int DEFAULT_RVM_COMM_TEST_PING_COUNT = 10;
	
	// Time duration values
	private static final long SECONDS_PER_DAY = 86400L;
	private static final long SECONDS_PER_HOUR = 3600L;
	private static final long SECONDS_PER_MINUTE = 60L;

    /**
     * Returns a display string for the given capability identifier.
     *
     * @param capabilityValue The enumerated capability value.
     * @return A display string for the given device capability.
     */
    public static String getCapabilityDisplayString(int capabilityValue) {
        String capabilityName = SamResource.getString("CAPABILITY_UNKNOWN_STRING");
        switch (capabilityValue) {
            case 1 :
                capabilityName = SamResource.getString("CAPABILITY_SHARED_VOLUME_STRING");
                break;
            case 2 :
                capabilityName = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_4_STRING");
                break;
            case 3 :
                capabilityName = SamResource.getString("CAPABILITY_MIXED_RAIDLEVEL_STRING");
                break;
            case 4 :
                capabilityName = SamResource.getString("CAPABILITY_AUTO_CODE_SYNC_STRING");
                break;
            case 5 :
                capabilityName = SamResource.getString("CAPABILITY_AUTO_LUN_TRANSFER_STRING");
                break;
            case 6 :
                capabilityName = SamResource.getString("CAPABILITY_SUB_LUNS_ALLOWED_STRING");
                break;
            case 7 :
                capabilityName = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_8_STRING");
                break;
            case 8 :
                capabilityName = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_2_STRING");
                break;
            case 9 :
                capabilityName = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_MAX_STRING");
                break;
            case 10 :
                capabilityName = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_64_STRING");
                break;
            case 11 :
                capabilityName = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_16_STRING");
                break;
            case 12 :
                capabilityName = SamResource.getString("CAPABILITY_SNAPSHOTS_STRING");
                break;
            case 13 :
                capabilityName = SamResource.getString("CAPABILITY_REMOTE_MIRRORING_STRING");
                break;
            case 14 :
                capabilityName = SamResource.getString("CAPABILITY_VOLUME_COPY_STRING");
                break;
            case 16 :
                capabilityName = SamResource.getString("CAPABILITY_MIXED_DRIVE_TYPES");
                break;
            case 17 :
                capabilityName = SamResource.getString("CAPABILITY_GOLD_KEY");
                break;
			default:
		    break; // Already set to unknown.
        }
        return capabilityName;
    }

	
	public static int getAL_PL(int proposedAL_PA)
	{
		if(proposedAL_PA >= 0 && proposedAL_PA <= LOOP_ID_TABLE_MAX)
		{
		    return loopIdTable[proposedAL_PA];
		}
		else
		{
		    return LOOP_ID_TABLE_OUT_OF_RANGE;
		}
		
	}
	
    public static boolean areByteArraysEqual(byte[] byteArray1, byte[] byteArray2)
    {
        if (byteArray1.length != byteArray2.length)
        {
            return false;
        }
        for (int i = 0; i < byteArray1.length; i++)
        {
            if (byteArray1[i] != byteArray2[i])
            {
                return false;
            }
        }

        return true;
    }  
	
	/** 
     * This method determines whether or not an extension is present in a filename. 
     * If there is no extension, it will be added.
     * @param fileName The filename to perform the check on.
     * @param fileExtension The extension to add (no dot character).
     * @return The fileName (with extension, if necessary)
	 */ 
       
    public static String addExtensionIfNeeded(String fileName, String fileExtension)
    {
        StringBuffer newFileName = new StringBuffer(fileName);
        if (-1 == new File(fileName).getName().lastIndexOf(EXTENSION_DESIGNATOR))
        {
            newFileName.append(EXTENSION_DESIGNATOR);
            newFileName.append(fileExtension);
        }
        
        return newFileName.toString();
    }   
    
    /** 
     * This method determines whether or not a supplied extension is present in a filename. 
     * If the supplied extension is not the extension, it will be added.
     * If there is no extension, the supplied extension will be added.
     * @param fileName The filename to perform the check on.
     * @param fileExtension The extension to add, if needed (no dot character).
     * @return The fileName (with extension if needed)
	 */
    public static String addExtensionIfNotPresent(String fileName, String fileExtension)
    {
        StringBuffer newFileName = new StringBuffer(fileName);
        String file = new File(fileName).getName();
        if (-1 == file.lastIndexOf(EXTENSION_DESIGNATOR))
        {
            //If no extension in the filename
            newFileName.append(EXTENSION_DESIGNATOR);
            newFileName.append(fileExtension);         
        } 
        else 
        {
            //If extension in the filename, determine if it matches the
            //  given extension.
            String existingFileExtension = 
                file.substring(file.lastIndexOf(EXTENSION_DESIGNATOR) + 1);
            if (!existingFileExtension.equalsIgnoreCase(fileExtension))
            {
                //Not the given extension so add the extension.
                newFileName.append(EXTENSION_DESIGNATOR);
                newFileName.append(fileExtension);
            }
        }
        
        return newFileName.toString();
    }
    
    /**
     * Check if two values are within an acceptable range of each other. (i.e. within 10GB if > 100GB)
     *    
     */
        
    public static boolean diffWithinAcceptableRange(long valueOne, long valueTwo) {
        
        if (valueOne > valueTwo) {
            
            if (valueOne < ONE_HUNDRED_GB) {
            
                if ((valueOne - valueTwo) <= FIVE_GB) {
                    return true;
                } else {                
                    return false;
                }       
           
            } else { 
            
                if ((valueOne - valueTwo) <= TEN_GB) {
                    return true;
                } else {
                    return false;
                }
            }
            
        } else {  
                    
            if (valueTwo < ONE_HUNDRED_GB) {
            
                if ((valueTwo - valueOne) <= FIVE_GB) {
                    return true;
                } else {
                    return false;
                }
            
            } else {
                
                if ((valueTwo - valueOne) <= TEN_GB) {
                    return true;
                } else {
                    return false;
                }
            }
        }    
    }
    
    
    /**
     * Check if an array of drives is consisting of same size drives.
     * 
     *
     */
    public static boolean checkDriveAcceptableRange(DriveInfo[] drives) {
        
        long minvalue = drives[0].getUsableCapacity();
        
        for (int i=1; i < drives.length; i++) { 
        
            if (drives[i].getUsableCapacity() < minvalue) {
                minvalue = drives[i].getUsableCapacity();
            }
        }
                
        for (int i=0; i < drives.length; i++) {
           
            if (!diffWithinAcceptableRange(minvalue, drives[i].getUsableCapacity())) {
                return false;
            }
        }
                
        return true;
    }
    
    /**
     * 
     * This method is to return STATIC variable.
     * 
     * @return true if the downgrade is possible
     *         else false
     */
    public static boolean isDowngradeable() {
        
        return downgradeable;
    }
	
	public static String byteToString(byte[] bytearray, boolean addPrefix)
	{
		StringBuffer stringBuf = new StringBuffer("");

		if(addPrefix)
		{
			stringBuf.append(SamResource.getString("PROFILE_PORT_HEX_PREFIX"));
		}

		for(int currPos = 0; currPos < bytearray.length; currPos++)
		{
			int value = (int) bytearray[currPos] & 0xff;
			String hexString = Integer.toHexString(value);

			if(hexString.length() < BYTE_LENGTH)
			{
				stringBuf.append(LEADING_ZERO);
			}

			stringBuf.append(hexString.toUpperCase());
		}

		return stringBuf.toString();
	}

	/**
	 * Returns default snapshot name given the associated volume name
	 *    
	 */
	public static String getDefaultSnapshotName(VolumeInfo vinfo, StorageArrayInfo arrayInfo) {
		int extension = 0, idx = 0;
		boolean basecase = true, closest = true;
		String defSnapName = "";
           
		// Get snapshot volumes associated with volume under consideration
		SnapshotVolumeInfo[] svinfos = 
			arrayInfo.getSnapshotVolumeInfosInVolume(vinfo.getVolumeRef());		
                
		// Get snapshot volumes associated with all volumes for the domain
		SnapshotVolumeInfo[] all_svinfos = arrayInfo.getSnapshotVolumeInfos();		
            
		extension = svinfos.length + 1;
           
		while (extension > 0) {
				
			if (vinfo.getUserAssignedLabel().length() > 28) 
			{
				String ctr = Long.toString(extension);
            	defSnapName = vinfo.getUserAssignedLabel().substring(0, 28);
				defSnapName += Resource.getString("SNAPSHOT_NAME_DELIMITER") + ctr;
			} else {
				String ctr = Long.toString(extension);
				defSnapName = vinfo.getUserAssignedLabel() + 
					Resource.getString("SNAPSHOT_NAME_DELIMITER") + ctr;
			}
			
			// See if we have a unique name
			for (idx=0; idx < all_svinfos.length; idx++) {
				if (!defSnapName.equals(all_svinfos[idx].getUserAssignedLabel())) {
					basecase = true;
				}
				else {
					if (closest) {
						extension = 1;
					} else {
						if (extension == svinfos.length) {
							extension++;
						} else {
							extension++;
						}
					}	
					basecase = false;
					break;
				}
			}
			
			closest = false;
			
			if (basecase) {
				break;
			}
		}
		
		return defSnapName; 			
	}

			
	/**
	 * Returns default repository name given associated volume name
	 *    
	 */
	public static String getDefaultRepositoryName(VolumeInfo vinfo, StorageArrayInfo arrayInfo) {

		int extension = 0, idx = 0;
		boolean basecase = true, closest = true;
		String defRepName = "";
           
		// Get snapshot volumes associated with volume under consideration
		SnapshotVolumeInfo[] svinfos = arrayInfo.getSnapshotVolumeInfosInVolume(vinfo.getVolumeRef());
                
		// Get snapshot volumes associated with all volumes for the domain
		SnapshotVolumeInfo[] all_svinfos = arrayInfo.getSnapshotVolumeInfos();     
            
		extension = svinfos.length + 1;
            
		while (extension > 0) {
				
			if (vinfo.getUserAssignedLabel().length() > 27) 
			{
				String ctr = Long.toString(extension);
            	defRepName = vinfo.getUserAssignedLabel().substring(0, 27);
				defRepName += Resource.getString("REPOSITORY_NAME_DELIMITER") + ctr;
			} else {
				String ctr = Long.toString(extension);
				defRepName = vinfo.getUserAssignedLabel() + 
					Resource.getString("REPOSITORY_NAME_DELIMITER") + ctr;
			}
			
			// See if we have a unique name        
			for (idx=0; idx < all_svinfos.length; idx++) {
				if (!defRepName.equals(((VolumeInterface)all_svinfos[idx].getRepositoryVolumeInfo()).getDisplayLabel())) {
					basecase = true;
				}
				else {
					if (closest) {
						extension = 1;
					} else {
						if (extension == svinfos.length) {
							extension++;
						} else {
							extension++;
						}
					}	
					basecase = false;
					break;
				}
			}
			
			closest = false;
			
			if (basecase) {
				break;
			}
		}

		return defRepName; 			
	}

	/**
	 * Returns default warning threshold percent
	 *
	 */
	public static int getDefaultWarningThresholdPercent() {
		return DEFAULT_THRESHOLD_PERCENT;
	}

	/**
	 * Returns default repository size percent
	 *       
	 */
	public static int getDefaultRepositorySizePercent() {
	    return DEFAULT_REPOSITORY_SIZE_PERCENT;
	}

    /**
     * This method sets the value of the downgradeable.
     * 
     * @param downgradeable The downgradeable string 'true' or 'false'
     */
    public static void setDowngradeable(String downgradeable)
    {
        if(downgradeable.equalsIgnoreCase("true"))
        {
            SamUtilities.downgradeable = true;
        }
        else
        {
            SamUtilities.downgradeable = false;
        }
    }
	
	/** 
	  *
	  *  calculate drive status to fit into drive manager
		* @param drive A <CODE>DriveInfo</CODE> object.
		* @return A single byte representing drive status.
		
	  */		
	public static byte calculateDriveStatus(DriveInfo drive)
	{
		byte driveStatus = (byte)0x00;
		
			if(drive.getVolumeGroupInfo() != null)
			{
				driveStatus |= DRIVE_ASSIGNED;
			}
			
			if(drive.getHotSpare())
			{
				driveStatus |= DRIVE_HOTSPARE;
			}
			
			switch(drive.getStatus().getValue())
			{
				case 1:
				
				driveStatus |= DRIVE_OPTIMAL;
				
				break;
				
				case 2:
				
				driveStatus |= DRIVE_UNASSIGNED_FAILED;
				
				break;
				
				case 3:
				
				driveStatus = DRIVE_REPLACED;
				
				break;
				
				case 4:
				
				driveStatus |= DRIVE_UNASSIGNED_BYPASSED;
				
				break;
				
				case 5:
				
				driveStatus |= DRIVE_UNRESPONSIVE;
				
				break;
			}
			
			return driveStatus;
    }	

	// Return the current value as a string
	public static String idToString(int id) {
	
	    StringBuffer stringBuf = new StringBuffer("");

		if(id == NOT_APPLICABLE_ID)
		{
			stringBuf.append(SamResource.getString("NOT_APPLICABLE_PREFERRED_ID"));
		}
		else
		{
			stringBuf.append(id);
		}
		
		if(id!=SET_DURING_INITIALIZATION)
		{
			stringBuf.append(SamResource.getString("PROFILE_ID_HEX_PREFIX"));
			stringBuf.append(Integer.toHexString(getAL_PL(id)).toUpperCase()); 
		}
		
		return stringBuf.toString();
	}
	
	/** Converts an IP address into it's String equivalent.
	  * @param address The full 32-bit value of the IP address.
	  * @return A String representation of the IP address.
	  */
	public static String ipAddressToString(int address) {
	
	    StringBuffer stringBuf = new StringBuffer("");
		stringBuf.append(Integer.toString((address >> 24) & 255));
		stringBuf.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
		stringBuf.append(Integer.toString((address << 8) >> 24 & 255));
		stringBuf.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
		stringBuf.append(Integer.toString((address << 16) >> 24 & 255));
		stringBuf.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
		stringBuf.append(Integer.toString((address << 24) >> 24 & 255));
		
		return stringBuf.toString();
	}
    
    /** Converts the String representation of an IP address in
      * four-octet format into it's int equivalent.
      * @param ipAddress The String representation of an IP address.
      * @return A 32-bit value of the IP address. 
      * @throws NumberFormatException If the string is not formatted correctly.
      */
    public static int ipAddressToInt(String ipAddress) throws NumberFormatException {
        StringTokenizer tokenizer = new StringTokenizer(ipAddress, ".");
        int numParseItems = tokenizer.countTokens();
        
        if (numParseItems != 4) {
            throw new NumberFormatException();
        }
        
        int ipValue = 0;
        
        for (int i = 0, shifts = 24; i < numParseItems; ++i, shifts -= 8) {
            String ipPart = tokenizer.nextToken();
            int octetValue = Integer.parseInt(ipPart);
            if ((octetValue < 0) || (octetValue > 255)) {
                throw new NumberFormatException();
            }
            ipValue += (octetValue << shifts);
        }

        return ipValue;
    }
	
    /** Converts a Media Access Control (MAC) address into it's String equivalent.
      * @param address The bytes of the MAC address.
      * @return A String representation of the MAC address.
      */
    public static String macAddressToString( byte[] address ) {
        StringBuffer stringBuf = new StringBuffer("");
        for( int i = 0; i < address.length; i++ )
        {
            int byteBlock = (int)address[ i ] & 0xFF;
            if( byteBlock <= 0x0F )
            {
                stringBuf.append( "0" );
            }
            stringBuf.append( Integer.toHexString( byteBlock ) );
            
            if( i < address.length - 1 )
            {
                stringBuf.append( SamResource.getString("CONTROLLER_MAC_ADDRESS_SEPARATOR" ) );
            }
        }
        return stringBuf.toString();
    }
	
	/**
	* This method returns a string representation of the locations of a set of drives.
    * Each drive that has a tray is formatted as a tray, slot pair.
    * 
    * @param drvInfo A set of Drive Information
    * @return A string representing the drive(s) location
	 */
	public static String buildDrivesString(DriveInfo[] drvInfo)
	{
  		Object[] parms = new Object[2];
        StringBuffer driveStringBuffer = new StringBuffer();
 
	    //Return empty string if there are no drives
        if(drvInfo == null || drvInfo.length == 0)
        {
            return "";
        }
        
        //Otherwise, add the location of each drive
        for(int i = 0; i < drvInfo.length; i++)
        {
		    
		        if(drvInfo[i].getLocationInfo().getTrayInfo() != null)
		        {
		           //Add current drive tray, slot pair to set of drive location string.
	              parms[0] = Integer.toString(drvInfo[i].getLocationInfo().getTrayInfo().getTrayId());
            		  parms[1] = Integer.toString(drvInfo[i].getLocationInfo().getSlot());				
            		  driveStringBuffer.append(MessageFormat.format
                              (Resource.getString("DRIVE_LOCATION_BRACKETS"), parms));
		        }
        }
        //Remove the last comma and space and return the drive string.
        if(driveStringBuffer.length() >= 2)
        {
            driveStringBuffer.setLength(driveStringBuffer.length() - 2);
        }

        return driveStringBuffer.toString();
        
  }

  public static String buildCapacitiesString(DriveInfo[] drvInfo)
	{
   		Object[] parms = new Object[1];
        StringBuffer driveStringBuffer = new StringBuffer();
		java.util.ArrayList capList = new java.util.ArrayList();
		capList.add(new Long(drvInfo[0].getUsableCapacity()));
		for(int i = 1; i < drvInfo.length; i++)
		{
			long currentCap = drvInfo[i].getUsableCapacity();
			// Only add capacities not within range of one already listed
			boolean matched = false;
			for(int j = 0; j < capList.size(); j++)
			{
				if(diffWithinAcceptableRange(currentCap, ((Long)capList.get(j)).longValue()))
				{
					matched = true;
					break;
				}
			}
			if(!matched)
			{
				capList.add(new Long(currentCap));
			}
		}
			
		if(capList.size() > 1)
		{
			driveStringBuffer.append(Resource.getString("MIXED"));
		}
		else
		{
			driveStringBuffer.append(Resource.getString("ALL"));
		}
		
		for(int i = 0; i < capList.size(); i++)
		{
			parms[0] = DisplayCapacity.convertToGBString(((Long)capList.get(i)).doubleValue());

			driveStringBuffer.append(MessageFormat.format
                              (Resource.getString("CAPACITY_SPACE_GB_COMMA_SPACE"), parms));
		}
        //Remove the last comma and space and return the drive string.
        driveStringBuffer.setLength(driveStringBuffer.length() - 2);
        return driveStringBuffer.toString();
        
  }
  
	public static String getSataDriveInterfaceControlString(SATAInterface dif) {
	    String returnValue = null;
	    switch(dif.getSpeedControl().getValue()) {
	        case 2:
	            returnValue = Resource.getString("SPEED_CONTROL_FIXED");
	            break;
	        case 3:
	            returnValue = Resource.getString("SPEED_CONTROL_SWITCHED");
	            break;
	        case 4:
	            returnValue = Resource.getString("SPEED_CONTROL_AUTO");
	            break;
	        default:
	            returnValue = Resource.getString("SPEED_CONTROL_UNKNOWN");
	    }     
	    return returnValue;
	}

	public static String getInterfaceSpeedString(int interfaceSpeedValue)
	{
	    String interfaceSpeedString = "";
			new InterfaceSpeed();
			switch(interfaceSpeedValue)
			{
				case(1): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
				break;
				case(2): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
				break;
				case(3): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
				break;
				case(4): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
				break;
				case(5): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
				break;
				case(6): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_1_5GIG");
				break;
				case(7): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_3GIG");
				break;								
				default:
				    interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
			}
		
		return interfaceSpeedString;
	}

    /**
    *    Returns the interface speed string for a speed value given in
    *    hundreds (e.g. 100 for 1 Gbit).
    */

    public static String speedToString(int interfaceSpeedValue)
    {
        String interfaceSpeedString = "";

         switch (interfaceSpeedValue/100)
         {
             case(1): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
             break;
             case(2): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
             break;
             case(4): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
             break;
             case(10): interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
             break;
	        
	          default:
				    interfaceSpeedString = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
         }

   	return interfaceSpeedString;
    }
    
	public static String getInterfaceControlString(FibreInterface fi)
	{
	    String returnValue = null;
	    switch(fi.getSpeedControl().getValue()) 
	    {
	        case 2:
	            returnValue = Resource.getString("SPEED_CONTROL_FIXED");
	            break;
	        case 3:
	            returnValue = Resource.getString("SPEED_CONTROL_SWITCHED");
	            break;
	        case 4:
	            returnValue = Resource.getString("SPEED_CONTROL_AUTO");
	            break;
	        default:
	            returnValue = Resource.getString("SPEED_CONTROL_UNKNOWN");
	    }     
	    return returnValue;
	}	


    /**
     *  Return the cumulative amount of unconfigured bytes on the specific interface.
     * 
     * @param drvInfo an array of <code>DriveInfo</code> objects.
     * @param driveType an <code>int</code> identifying the type of disk to
     *  be analyzed
     * @return a float containing the amount of unconfigured bytes
     *  on a specific type of disk.
     */
    public static float getUnconfiguredBytes(DriveInfo[] drvInfo, int driveType)
    {
        float total = 0;
        for(int i = 0; i < drvInfo.length; i++)
        {
            if(drvInfo[i].getAvailable() && drvInfo[i].getPhyDriveType().getValue() == driveType)
            {
                total += drvInfo[i].getUsableCapacity();
            }
        }
        return total;
    }  

	public static String getVolumeCopyManagerCopyStatus(int status)
	{
		if(status == 1)
		{
			return Resource.getString("VOLUME_COPY_MANAGER_STATUS_IN_PROGRESS");
		}
		else
		{
			return getVolumeCopyStatus(status);
		}
	}
	
	public static String getVolumeCopyStatus(int status)
	{

		switch(status)
		{
			case 1:
				return Resource.getString("VOLUME_COPY_STATUS_IN_PROGRESS");
				
			case 2:
				return Resource.getString("VOLUME_COPY_STATUS_COMPLETED");
				
			case 3:
				return Resource.getString("VOLUME_COPY_STATUS_STOPPED");
				
			case 4:
				return Resource.getString("VOLUME_COPY_STATUS_FAILED");
				
            case 5:
				return Resource.getString("VOLUME_COPY_STATUS_PENDING");
				
			default:
				return Resource.getString("UNKNOWN");
		}
		
	}
	
	public static String getVolumeCopyPriority(int priority)
	{
		switch(priority)
		{
			case 0:
				return Resource.getString("VOLUME_COPY_PRIORITY_LOWEST");
				
			case 1:
				return Resource.getString("VOLUME_COPY_PRIORITY_LOW");
				
			case 2:
				return Resource.getString("VOLUME_COPY_PRIORITY_MEDIUM");
				
			case 3:
				return Resource.getString("VOLUME_COPY_PRIORITY_HIGH");
				
			case 4:
				return Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST");
				
			default:
				return Resource.getString("UNKNOWN");
		}
	}
	
	public static String priorityValueToString(int priorityValue)
	{
		String setting = "";
		switch(priorityValue)
		{		
			case 0: setting = Resource.getString("SLIDER_MIN_SETTING_TEXT");
			break;	
			
			case 1: setting = Resource.getString("SLIDER_LOW_SETTING_TEXT");				
			break;	
			
			case 2: setting = Resource.getString("SLIDER_MEDIUM_SETTING_TEXT");				
			break;
						
			case 3: setting = Resource.getString("SLIDER_HIGH_SETTING_TEXT");				
			break;	
		
			case 4: setting = Resource.getString("SLIDER_MAX_SETTING_TEXT");
			break;	
	
			default: setting = Resource.getString("SLIDER_INVALID_SETTING_TEXT");
		}
		
		return setting;
	}

	public static String driveTypeValueToString(int driveTypeValue)
	{
		String driveType = "";

		switch(driveTypeValue)
		{		
			case 0: driveType = Resource.getString("ANY");
			break;
			
			case 1: driveType = Resource.getString("SCSI");
			break;
			
			case 2: driveType = Resource.getString("FIBRE");
			break;
			
			case 3: driveType = Resource.getString("SATA");
			break;
			
			case 4: driveType = Resource.getString("PATA");
			break;
			
			default: driveType = Resource.getString("UNKNOWN");
		}
		
		return driveType;

	}	

	public static String driveTypeValueToLongFormatString(int driveTypeValue)
	{
		String driveType = "";

		switch(driveTypeValue)
		{		
			case 0: driveType = Resource.getString("ANY");
			break;
			
			case 1: driveType = Resource.getString("SCSI_LONG_FORMAT");
			break;
			
			case 2: driveType = Resource.getString("FIBRE_LONG_FORMAT");
			break;
			
			case 3: driveType = Resource.getString("SATA_LONG_FORMAT");
			break;
			
			case 4: driveType = Resource.getString("PATA_LONG_FORMAT");
			break;
			
			default: driveType = Resource.getString("UNKNOWN");
		}
		
		return driveType;

	}
	 
	
	/**
     *  Place a window at a position relative to another window.
     *
	 *
     * @param referenceWindow The reference window used to place the window to position.
	 * @param windowToPosition The window to position.
	 * @param relativePlacement The desired placement relative to the reference window.
	 */
	public static void placeWindowRelativeToWindow(Window referenceWindow,
													Window windowToPosition,
													int relativePlacement)
	{
		// Get the dimensions of the current component.
		java.awt.Dimension windowDimensions = referenceWindow.getSize();
        java.awt.Point componentLocation = referenceWindow.isShowing() ? referenceWindow.getLocationOnScreen() : referenceWindow.getLocation();
		
		java.awt.Rectangle refRect = referenceWindow.getBounds();
		java.awt.Dimension screenSize = windowToPosition.getToolkit().getScreenSize();			
		java.awt.Rectangle newWindowRect = windowToPosition.getBounds();
			
		int containerX = componentLocation.x + ((windowDimensions.width - newWindowRect.width) >> 1);
		int containerY = componentLocation.y + ((windowDimensions.height - newWindowRect.height) >> 1);

		// Store the coordinates of the parent window.
		java.awt.Point parentLocation;

		if(referenceWindow.isShowing())
		{
			// Get the location of the parent on screen.
			parentLocation = referenceWindow.getLocationOnScreen();
		}
		else
		{
			// Get the location of the parent window.
			parentLocation = referenceWindow.getLocation();
		}
		int coordX = 0;
		int coordY = 0;
		// Figure out the coordinates based on the desired relative placement.
		switch(relativePlacement)
		{
			case CENTER_IN_WINDOW:
			{
				coordX=parentLocation.x
					+refRect.width/2-windowToPosition.getSize().width/2;

				coordY=parentLocation.y
						+refRect.height/2-windowToPosition.getSize().height/2;
				break;
			}
			case NORTH:
			{
				coordX=parentLocation.x
					+refRect.width/2-windowToPosition.getSize().width/2;

				coordY=parentLocation.y
					-(windowToPosition.getSize().height + 20);
				break;
			}
			case SOUTH:
			{

				coordX=parentLocation.x
					+refRect.width/2-windowToPosition.getSize().width/2;

				coordY=parentLocation.y + refRect.height + 20;
				break;
			}
			
			case EAST:
			{

				coordX=parentLocation.x + refRect.width + 20;

				coordY=parentLocation.y
					+refRect.height/2-windowToPosition.getSize().height/2;
				break;
			}
			case WEST:
			{
				coordX=parentLocation.x
					-(windowToPosition.getSize().width + 20);

				coordY=parentLocation.y
					+refRect.height/2-windowToPosition.getSize().height/2;
				break;
			}
			default:
			{
				coordX=parentLocation.x
					+refRect.width/2-windowToPosition.getSize().width/2;

				coordY=parentLocation.y
					+refRect.height/2-windowToPosition.getSize().height/2;
				break;
			} // default
		}// switch

		if(coordX < 0)
		{
			coordX = 0;
		}
		
		if(coordX + windowToPosition.getPreferredSize().width > screenSize.width)
		{
			coordX = screenSize.width - (windowToPosition.getPreferredSize().width + 20);
		}
		
		if(coordY < 0)
		{
			coordY = 0;
		}
		
		if(coordY + windowToPosition.getPreferredSize().height > screenSize.height)
		{
			coordY = screenSize.height - (windowToPosition.getPreferredSize().height + 20);
		}		
		
		windowToPosition.setLocation(coordX,coordY);
	}

	public static int getIntForBytes(byte[] array)
	{
		int result = 0;
		int[] unsignedBytes = null;
		if(array == null)
		{
			return 0;
		}

		if(array.length > 4)
		{
			return 0;
		}

		unsignedBytes = new int[array.length];

		for(int i = 0; i < array.length; i++)
		{
			unsignedBytes[i] = array[i] & 0xff;
			result |= unsignedBytes[i] << (i*8);
		}
		return result;
	}

	public static String getString(byte[] byteArray)
	{
		StringBuffer returnString = new StringBuffer();
		for(byte b : byteArray)
		{
			returnString.append((char)b);
		}
		return returnString.toString();
	}

	public static boolean stagedNVSRAMValid(StorageArrayInfo arrayInfo)
	{
		StringBuffer version = new StringBuffer();
		byte [] versionArray = arrayInfo.getStagedFirmware().getNvsramVersion();

		// First make sure the staged firmware is valid.
		if(!arrayInfo.getStagedFirmware().getStagedFwValid())
		{
			return false;
		}

		for(int i = 0; i < versionArray.length; i++)
		{
			char current = (char)versionArray[i];
			if(current == 0)
			{
				// detect null
				break;
			}
			version.append(current);
		}

		// Only an 11 character version in the form XX.XX.XX.XX is checked for all zeros.
		if(version.length() == 11)
		{
			if(version.toString().compareTo("00.00.00.00") == 0)
			{
				// If the versions are 00.00.00.00 then the NVRAM does not exist
				return false;
			}
		}

		return true;
	}

    /**
     * Trims a byte array of nulls and returns it as a string.
     *
     * @param byteArray The byte array to trim.
     * @return A string representing the byte array trimmed of nulls.
     *
     */
    public static String trimByteArray(byte[] byteArray) {
        StringBuffer returnString = new StringBuffer();
        for(int i = 0; i < byteArray.length; i++)
        {
            char current = (char)byteArray[i];
            if(current == 0)
            {
                // If we reach a null, we're done.
                break;
            }

            returnString.append(current);
        }

        return returnString.toString();
    }
    
    public static String driveStatusToString(int driveStatusValue)
    {
        String driveStatus = "";

        switch(driveStatusValue)
        {   
            case 1: driveStatus = Resource.getString("DRIVE_STATUS_OPTIMAL");
            break;
                        
            case 2: driveStatus = Resource.getString("DRIVE_STATUS_FAILED");
            break;
            
            case 3: driveStatus = Resource.getString("DRIVE_STATUS_REPLACED");
            break;
            
            case 4: driveStatus = Resource.getString("DRIVE_STATUS_BYPASSED");
            break;
            
            case 5: driveStatus = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
            break;
            
            case 6: driveStatus = Resource.getString("DRIVE_STATUS_REMOVED");
            break;
            
            default: driveStatus = Resource.getString("DRIVE_STATUS_UNKNOWN");
        }
        
        return driveStatus;

    }

    public static boolean isDuplicateVolumeName(StorageArrayInfo arrayInfo, String volumeName)
    {
        VolumeInfo[] existingVolumes = arrayInfo.getVolumeInfos();

        for(int i = 0; i < existingVolumes.length; i++)
        {
            if(volumeName.equals(existingVolumes[i].getUserAssignedLabel().trim()))
            {
                return true;
            }
        }

        return false;
    }

    public static boolean isUnconfiguredCapacityPresent(StorageArrayFacade facade, HashMap driveCountHashMap, double minimumSize, boolean mustBeMoreThanOneDrive)
    {
        long fibreCapacity = 0;
        long sataCapacity = 0;
        long pataCapacity = 0;

        //First we check if there is actually any unconfigured capacity
        if(facade.getStorageArrayInfo().containsFreeDrives() == false)
        {
            return false;
        }
        else
        {
            boolean sufficientCapacity = false;
            DriveInfo[] drvInfo = facade.getStorageArrayInfo().getDriveInfos();

            if(minimumSize > 0)
            {
                fibreCapacity = (long)
                    SamUtilities.getUnconfiguredBytes(drvInfo, 2);
                sataCapacity = (long)
                    SamUtilities.getUnconfiguredBytes(drvInfo, 3);
                pataCapacity = (long)
                    SamUtilities.getUnconfiguredBytes(drvInfo, 4);

                if(fibreCapacity >= minimumSize
                || sataCapacity >= minimumSize
                || pataCapacity >= minimumSize)
                {
                    sufficientCapacity = true;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                sufficientCapacity = true;
            }
            
            if(mustBeMoreThanOneDrive && sufficientCapacity)
            {
                Iterator itr = driveCountHashMap.values().iterator();
                while(itr.hasNext())
                {
                    Integer currCount = (Integer)itr.next();
                    if(currCount > 1)
                    {
                        return true;
                    }
                }
            }
            else
            {
                // If there are insufficient sized drives present there is no need to
                // check the HashMap.
                if(sufficientCapacity)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }

        return false;
    }

    public static HashMap buildDriveCountHashMap(DriveInfo[] driveInfo)
    {
        HashMap retMap = new HashMap();

        for(int i = 0; i < driveInfo.length; i++)
        {
            if(driveInfo[i].getAvailable())
            {
                Integer currValue = new Integer(driveInfo[i].getPhyDriveType().getValue());

                Integer currCount = (Integer)retMap.get(currValue);
                if(currCount == null)
                {
                    currCount = new Integer(1);
                }
                else
                {
                    currCount = new Integer(currCount.intValue() + 1);
                }
                retMap.put(currValue, currCount);
            }
        }

        return retMap;
    }
	
	// This method returns a time duration string.  The string is in the format xxx Days:hh:mm:ss
	public static String timeDurationToString(long timeDuration)
	{
		Object[] timeDurationParams = new Object[4];
		long remainder = timeDuration;
		NumberFormat twoPrecisionZeroPad = new DecimalFormat("00");
		
		// Format the various time components (each must be two digits and left pad with zero).
		timeDurationParams[0] = Long.toString(remainder / SECONDS_PER_DAY);
		remainder = remainder % SECONDS_PER_DAY;
		
		timeDurationParams[1] = twoPrecisionZeroPad.format(remainder / SECONDS_PER_HOUR);
		remainder = remainder % SECONDS_PER_HOUR;
		
		timeDurationParams[2] = twoPrecisionZeroPad.format(remainder / SECONDS_PER_MINUTE);
		remainder = remainder % SECONDS_PER_MINUTE;
		
		timeDurationParams[3] = twoPrecisionZeroPad.format(remainder);

		String formatString = null;
		
		// Depending on the number of days in the time duration, the format string will differ.
		if(timeDuration / SECONDS_PER_DAY == 0)
		{
			// Means no Days in the duration.
			formatString = Resource.getString("TIME_DURATION_FORMAT");
		}
		else if(timeDuration / SECONDS_PER_DAY == 1)
		{
			// Means one day in the duration.
			formatString = Resource.getString("TIME_DURATION_FORMAT_DAY");
		}
		else
		{
			// Means the plural form is required.
			formatString = Resource.getString("TIME_DURATION_FORMAT_DAYS");
		}
		
		return MessageFormat.format(formatString, timeDurationParams);
	}
    
    //  This method returns a string description of the value passed in from the archive
    public static String actionPerformedName(int actionPerformed)
    {
        String actionName;   
         
        switch(actionPerformed)
        {
        	case 2:
        		actionName = Resource.getString("VOLUME_PROP_COPYBACK");
        		break;
        	case 3:
        		actionName = Resource.getString("VOLUME_PROP_INITIALIZATION");
        		break;
        	case 4:
        		actionName = Resource.getString("VOLUME_PROP_RECONSTRUCTION");
        		break;
        	case 5:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_DCE");
        		break;
        	case 6:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_DRM");
        		break;
        	case 7:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDRM");
        		break;
        	case 8:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_DSEG");
        		break;
        	case 9:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_DVE");
        		break;
        	case 10:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDVE");
        		break;
        	case 11:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_MOVE");
        		break;
        	case 12:
        		actionName = Resource.getString("VOLUME_PROP_MODIFICATION_DEFRAG");
        		break;
        	case 13:
        		actionName = Resource.getString("VOLUME_PROP_INITIALIZATION");
        		break;
        	case 14:
        		actionName = Resource.getString("VOLUME_PROP_MIRROR_SYNCHRONIZATION");
        		break;
        	default:
        		actionName = "";
        		break;
        }
        
        return actionName;
    }
}
