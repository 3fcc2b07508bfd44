/*
 * Turns storage-array data (drive, volume and snapshot records, interface codes, raw byte arrays)
 * into localized display strings and does the small checks the management screens need, such as
 * drive-capacity tolerance, free-capacity presence and duplicate names. Every member is static,
 * and the only mutable shared state is the downgrade flag that setDowngradeable writes and
 * isDowngradeable reads. Most converters switch on an integer code and fetch text from SamResource
 * or Resource. Several methods build on each other: the capacity checks share
 * diffWithinAcceptableRange, idToString uses the loop ID table through getAL_PL, and
 * isUnconfiguredCapacityPresent combines getUnconfiguredBytes with a count map shaped like the one
 * buildDriveCountHashMap returns.
 */
package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.symbol.FibreInterface;
import zaltevo.v0912api04.symbol.InterfaceSpeed;
import zaltevo.v0912api04.symbol.SATAInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SamUtilities
{
    private static final float DRIVE_SIZE_DELTA = 0.1f;
    /**
     * Bytes in one binary gigabyte (2^30); the capacity constants below are multiples of it, for
     * example 5 GB is 5 * 1073741824.
     */
    private static final float GB_UNIT = 1073741824.0f;
    /**
     * Capacities below this size get the 5 GB tolerance in diffWithinAcceptableRange, and larger
     * ones get the 10 GB tolerance.
     */
    private static final float ONE_HUNDRED_GB = 107374182400.0f; //100 gb
    private static final float FIVE_GB = 5368709120.0f; //5 gb
    private static final float TEN_GB = 10737418240.0f; //10 gb
    /**
     * Characters kept free for the sequence number, so a snapshot label built from the volume
     * label is cut to 30 - 2 = 28 characters before the delimiter and number are appended.
     */
    private static final int SNAP_SUFFIX_LENGTH = 2;        // snapshot sequence number length
    /**
     * The repository counterpart of the snapshot suffix length, so repository names cut the volume
     * label to 30 - 3 = 27 characters.
     */
    private static final int REP_SUFFIX_LENGTH = 3;         // repository sequence number length
    private static final int DEFAULT_THRESHOLD_PERCENT = 50;
    private static final int DEFAULT_REPOSITORY_SIZE_PERCENT = 20;

    /**
     * Highest valid index into loopIdTable, which holds 127 entries (indices 0 to 126); getAL_PL
     * returns the out-of-range value for anything outside that span.
     */
    private static final int LOOP_ID_TABLE_MAX = 126;
    private static final int LOOP_ID_TABLE_OUT_OF_RANGE = -1;

    // Spec loop ID table - do not change!
    // index - il_table index
    // value - al_pl value
    private static final int[] loopIdTable =
    {
        0xEF, 0xE8, 0xE4, 0xE2, 0xE1, 0xE0, 0xDC, 0xDA, 0xD9, 0xD6, 0xD5, 0xD4, 0xD3, 0xD2, 0xD1, 0xCE, 0xCD,
        0xCC, 0xCB, 0xCA, 0xC9, 0xC7, 0xC6, 0xC5, 0xC3, 0xBC, 0xBA, 0xB9, 0xB6, 0xB5, 0xB4, 0xB3, 0xB2, 0xB1,
        0xAE, 0xAD, 0xAC, 0xAB, 0xAA, 0xA9, 0xA7, 0xA6, 0xA5, 0xA3, 0x9F, 0x9E, 0x9D, 0x9B, 0x98, 0x97, 0x90,
        0x8F, 0x88, 0x84, 0x82, 0x81, 0x80, 0x7C, 0x7A, 0x79, 0x76, 0x75, 0x74, 0x73, 0x72, 0x71, 0x6E, 0x6D,
        0x6C, 0x6B, 0x6A, 0x69, 0x67, 0x66, 0x65, 0x63, 0x5C, 0x5A, 0x59, 0x56, 0x55, 0x54, 0x53, 0x52, 0x51,
        0x4F, 0x4D, 0x4C, 0x4B, 0x4A, 0x49, 0x47, 0x46, 0x45, 0x43, 0x3C, 0x3A, 0x39, 0x36, 0x35, 0x34, 0x33,
        0x32, 0x31, 0x2E, 0x2D, 0x2C, 0x2B, 0x2A, 0x29, 0x27, 0x26, 0x25, 0x23, 0x1F, 0x1E, 0x1D, 0x1B, 0x18,
        0x17, 0x10, 0x0F, 0x08, 0x04, 0x02, 0x01, 0x00
    };

    /**
     * Process-wide flag, false until setDowngradeable is called; nothing in this class reads it
     * except isDowngradeable.
     */
    private static boolean m_Downgradeable = false;

    /**
     * Bit flags that calculateDriveStatus ORs into one byte, so an assigned optimal drive yields
     * 0x04 | 0x01 = 0x05.
     */
    public static  final byte DRIVE_OPTIMAL                 = 0x01;
    public static  final byte DRIVE_HOTSPARE                = 0x02;
    public static  final byte DRIVE_ASSIGNED                = 0x04;
    public static  final byte DRIVE_REPLACED                = 0x08;
    public static  final byte DRIVE_BYPASSED                = 0x10;
    public static  final byte DRIVE_UNRESPONSIVE            = 0x20;

    /**
     * Zero, so ORing it into a status byte leaves the byte unchanged; a failed drive is recognised
     * by the absence of the optimal bit.
     */
    public static  final byte DRIVE_UNASSIGNED_FAILED       = 0x00;
    /**
     * Same bit value as DRIVE_BYPASSED (0x10).
     */
    public static  final byte DRIVE_UNASSIGNED_BYPASSED     = 0x10;


    public static final int N_PORT_ONLY = 126;
    /**
     * idToString omits the hex suffix for an id equal to this value.
     */
    public static final int SET_DURING_INITIALIZATION = 127;
    /**
     * idToString shows the not-applicable text instead of the number when given this id.
     */
    public static final int NOT_APPLICABLE_ID = 0xFF;
    
    // CONSTANTS FOR POSITIONING DIALOGS
    public static final int NORTH = 1;
    /**
     * Values for the positionRelativeToParent argument of placeWindowRelativeToWindow; any value
     * not listed here is treated like CENTER_IN_WINDOW.
     */
    public static final int SOUTH = 2;
    public static final int EAST = 3;
    public static final int WEST = 4;
    public static final int CENTER_IN_WINDOW = 5;

    /**
     * Separator looked for in the last path element when deciding whether a file name already has
     * an extension.
     */
    private static final char EXTENSION_DESIGNATOR = '.';
    
  /** 
    The invalid volume group number value.
  */
    public static final int INVALID_VOLUME_GROUP_NUM = -999;

  /**
    The default number of comm test pings sent by the remote volume mirror wizard.
  */
    public static final int DEFAULT_RVM_COMM_TEST_PING_COUNT = 10;


  // Private member constants.
    private static final long SECONDS_PER_DAY = 24 * 60 * 60;
    /**
     * Divisors used by timeDurationToString to split a second count into days, hours, minutes and
     * seconds.
     */
    private static final long SECONDS_PER_HOUR = 60 * 60;
    private static final long SECONDS_PER_MINUTE = 60;
    
    /**
     * Version text that marks ESM firmware as corrupt when it appears anywhere in the version
     * string.
     */
    private static final String CORRUPT_FIRMWARE_ID = "00.00";
    private static final String LEADING_ZERO = "0";
    /**
     * Number of hex digits per byte; byteToString pads single-digit values with LEADING_ZERO to
     * reach this width.
     */
    private static final int BYTE_LENGTH = 2;

    /**
     * Maps an index to its loop ID table entry, returning -1 for any index below 0 or above 126
     * instead of throwing, so callers must check for -1.
     */
    public static int getAL_PL(int index)
    {
        if ((index < 0) ||
            (index > LOOP_ID_TABLE_MAX))
        {
            return LOOP_ID_TABLE_OUT_OF_RANGE;
        }

        return loopIdTable[index];
    }

    // Convert capability code to string.
  public static String getCapabilityDisplayString(final int codeId)
  {
    // The unknown-capability text is fetched before the switch but returned only when no case
    // matches, for example for code 15 or any code above 17.
    final String key;

    // Set the default key.
    key = SamResource.getString("CAPABILITY_UNKNOWN_STRING");

    switch (codeId)
    {
      case 1:
        return SamResource.getString("CAPABILITY_SHARED_VOLUME_STRING");

      case 12:
        return SamResource.getString("CAPABILITY_SNAPSHOTS_STRING");

      case 13:
        return SamResource.getString("CAPABILITY_REMOTE_MIRRORING_STRING");

      case 2:
        return SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_4_STRING");

      case 3:
        return SamResource.getString("CAPABILITY_MIXED_RAIDLEVEL_STRING");

      case 4:
        return SamResource.getString("CAPABILITY_AUTO_CODE_SYNC_STRING");

      case 5:
        return SamResource.getString("CAPABILITY_AUTO_LUN_TRANSFER_STRING");

      case 6:
        return SamResource.getString("CAPABILITY_SUB_LUNS_ALLOWED_STRING");

      case 7:
        return SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_8_STRING");

      case 8:
        return SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_2_STRING");

      case 9:
        return SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_MAX_STRING");

      case 10:
        return SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_64_STRING");

      case 11:
        return SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_16_STRING");

      case 14:
        return SamResource.getString("CAPABILITY_VOLUME_COPY_STRING");
        
      case 16:
          return SamResource.getString("CAPABILITY_MIXED_DRIVE_TYPES");

      case 17:
        return SamResource.getString("CAPABILITY_GOLD_KEY");
        
    }

    return key;
  }

  /**
   * Returns true if both arrays have the same length and the same
   * bytes at every position.
   */
	public static boolean areByteArraysEqual(byte[] firstArray,
		byte[] secondArray) {
		// Arrays of different lengths are unequal before any byte is compared; a null argument
		// throws NullPointerException on the length read.
		if (firstArray.length != secondArray.length) {
			return false;
		}
		for (int index = 0; index < firstArray.length; index++) {
			if (firstArray[index] != secondArray[index]) {
				return false;

			}
		}

		return true;
	}  
	
    /**
     * Only the last path element is searched for a dot, so a dot in a directory name does not
     * count: "dir.v1/report" with "txt" becomes "dir.v1/report.txt", while "report.csv" is
     * returned unchanged whatever extension it has.
     */
    public static String addExtensionIfNeeded(String filePath, String fileExtension)
    {
    	StringBuffer filePathBuffer = new StringBuffer(filePath);
        int ndx = new File(filePath).getName().lastIndexOf(EXTENSION_DESIGNATOR);
    		
        if (ndx < 0)
        {
        	filePathBuffer.append(EXTENSION_DESIGNATOR);
			filePathBuffer.append(fileExtension);
        }

        return filePathBuffer.toString();
    }

    /**
     * Checks if the ESM firmware is corrupt by checking for fw ver of 00.00.
     */
    public static boolean isESMFirmwareCorrupt( String asfw )
    {
    	// Substring match rather than equality, so any version string that contains the corrupt
    	// marker is reported as corrupt.
    	return ( (asfw.indexOf( CORRUPT_FIRMWARE_ID ) > -1) );
    }
    /**
     * Unlike addExtensionIfNeeded, an existing extension must also match the requested one,
     * ignoring case: "a.TXT" with "txt" is unchanged, while "a.csv" with "txt" becomes
     * "a.csv.txt", keeping the old extension.
     */
    public static String addExtensionIfNotPresent(String fileName, String fileExtension)
    {
    	StringBuffer fileNameBuffer = new StringBuffer(fileName);
    	String name = new File(fileName).getName();
        int ndx = name.lastIndexOf(EXTENSION_DESIGNATOR);
    		
        if (ndx < 0)
        {
        	fileNameBuffer.append(EXTENSION_DESIGNATOR);
			fileNameBuffer.append(fileExtension);
        }
        else if(!name.substring(name.lastIndexOf(EXTENSION_DESIGNATOR) + 1).
        		equalsIgnoreCase(fileExtension))
		{
        	fileNameBuffer.append(EXTENSION_DESIGNATOR);
			fileNameBuffer.append(fileExtension);
		}

        return fileNameBuffer.toString();
    }


  /**
   * The larger capacity picks the tolerance, 5 GB below 100 GB and 10 GB otherwise, and the
   * difference must not exceed it. For 80 GB against 76 GB the gap of 4 GB passes; for 120 GB
   * against 109 GB the gap of 11 GB fails. Equal values fall into the else branch with a
   * difference of 0 and pass. The long values are compared against float constants.
   */
  public static boolean diffWithinAcceptableRange(long capacity1, long capacity2)
  {
    if (capacity1 > capacity2)
    {
      if (capacity1 < ONE_HUNDRED_GB)
      {
        if ((capacity1 - capacity2) <= FIVE_GB)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else
      {
        if ((capacity1 - capacity2) <= TEN_GB)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
    else
    {
      if (capacity2 < ONE_HUNDRED_GB)
      {
        if ((capacity2 - capacity1)<= FIVE_GB)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else
      {
        if ((capacity2 - capacity1)<= TEN_GB)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }
  }

  /**
   * Every drive is measured against the smallest usable capacity, not against its neighbours, so
   * the result is true only if the largest drive is within tolerance of the smallest. The array
   * must hold at least one drive, because element 0 seeds the minimum.
   */
  public static boolean checkDriveAcceptableRange(DriveInfo[] driveInfo)
  {
    boolean validSizeRange = true;
    long baseCapacity = driveInfo[0].getUsableCapacity();
    //get the smallest capacity to be the base capacity
    for (int i=1; i <driveInfo.length; i++)
    {
      if (driveInfo[i].getUsableCapacity() < baseCapacity)
      {
        baseCapacity = driveInfo[i].getUsableCapacity();
      }

    }
    for (int i=0; i <driveInfo.length; i++)
    {
      // Stops at the first drive out of range, since one failure already makes the whole set
      // invalid.
      if (!diffWithinAcceptableRange(baseCapacity,driveInfo[i].getUsableCapacity()))
      {
        validSizeRange = false;
        break;
      }
    }
    return validSizeRange;

  }
  
  
    public static boolean isDowngradeable()
    {
        return m_Downgradeable;
    }

    /**
     * Converts a byte array to an uppercase hex string with two
     * digits per byte, optionally preceded by the hex prefix.
     * 
     * @param theBytes bytes to convert.
     * @param addPrefix whether to add the hex prefix.
     * @return the hex string.
     */
     
    public static String byteToString( byte[] theBytes, boolean addPrefix)
    {

        // With addPrefix false, bytes {0x0A, 0xFF} give "0AFF"; with it true, the resource prefix
        // comes first.
        StringBuffer byteString = new StringBuffer("");
        if (addPrefix)
        {
        	byteString.append(SamResource.getString("PROFILE_PORT_HEX_PREFIX"));
        }
        for (int i = 0; i < theBytes.length; i++)
        {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString yields
            // "ff" and not an eight-digit sign-extended value.
            String octetStr = Integer.toHexString(theBytes[i] & 0xFF);

            if (octetStr.length() < BYTE_LENGTH)
            	byteString.append(LEADING_ZERO);
            	
            byteString.append(octetStr.toUpperCase());
        }

        return  byteString.toString();
    }
	
    /*
     * Function to check and return the default name for Snapshot
     * In case if a default name already exists, we take that first and 
     * move to next value for the default name.
     */	
    public static String getDefaultSnapshotName(VolumeInfo volumeInfo, StorageArrayInfo storageArrayInfo) {
        // Builds "label + delimiter + number" and retries until no snapshot on the whole array
        // carries that label. The search begins at one more than the number of snapshots on this
        // volume and falls back to 1 when that first guess is taken.
        boolean loopcondition        = true;
        boolean uniquenameNotPresent = true;
        String  uniquename = "";
        int snapshotsOnVolumeCount   = 0;
        boolean checkforvalues = true;
    
        SnapshotVolumeInfo[] snapVolInfoInVolume = storageArrayInfo.getSnapshotVolumeInfosInVolume(volumeInfo.getVolumeRef());
        SnapshotVolumeInfo[] snapVolInfos        = storageArrayInfo.getSnapshotVolumeInfos();
            
        // Starting guess: a volume with 2 snapshots first tries sequence 3.
        snapshotsOnVolumeCount = (snapVolInfoInVolume.length) + 1;

        // The counter only grows or is reset to a positive value, so in practice the loop ends
        // when loopcondition is cleared after a pass finds no matching label.
        while (snapshotsOnVolumeCount > 0 && loopcondition) {
            //Creating the default Snapshot name if possible
            if (volumeInfo.getUserAssignedLabel().length() > (30 - SNAP_SUFFIX_LENGTH)) {
                // Labels longer than 28 characters are cut so that the label plus suffix stays
                // near the 30-character budget.
                uniquename       = volumeInfo.getUserAssignedLabel().substring(0, (30 - SNAP_SUFFIX_LENGTH)) + 
						                                    Resource.getString("SNAPSHOT_NAME_DELIMITER") +
						                                    snapshotsOnVolumeCount;
            } else {
                uniquename = volumeInfo.getUserAssignedLabel() + Resource.getString("SNAPSHOT_NAME_DELIMITER") + 
                                         snapshotsOnVolumeCount;
            }
                
            // Scans all snapshot labels on the array, not just this volume's, so a collision with
            // another volume's snapshot also forces a new number.
            for (int count = 0; count < snapVolInfos.length; count++) {
                if (uniquename.equals(snapVolInfos[count].getUserAssignedLabel())) {
                    // On the first pass a taken name restarts at 1. Trace with 2 snapshots: 3
                    // taken, then 1 taken, then 2 taken (2 equals the count), so the next try
                    // jumps to 3; 3 is taken again and this time the counter steps to 4.
                    if (checkforvalues) { // First pass here
                        snapshotsOnVolumeCount = 1;  // As First name is taken got to next available one
                    } else {
                    	if (snapshotsOnVolumeCount == snapVolInfoInVolume.length) {
                    		// For all other pass
                    		snapshotsOnVolumeCount = snapVolInfoInVolume.length +1;
                    	} else {
                    		snapshotsOnVolumeCount++;  // There are values just increment them
                    	}
                    }
                    uniquenameNotPresent = false;
                    break;
                } else {
                    uniquenameNotPresent = true;
                }
            }
            // Cleared after every pass so that only the first collision resets to 1; later
            // collisions go through the increment branch.
            checkforvalues = false;
            // When the array has no snapshots at all, the scan never runs and the flag keeps its
            // initial true value, so the first candidate is returned.
            if (uniquenameNotPresent) {
                loopcondition = false;
            } 
        }
        return uniquename;
    }
    
    /**
     * Same search as getDefaultSnapshotName, but it cuts the label to 27 characters, uses the
     * repository delimiter and checks collisions against the display labels of each snapshot's
     * repository volume instead of the snapshot labels.
     */
    public static String getDefaultRepositoryName(VolumeInfo volumeInfo, StorageArrayInfo storageArrayInfo) {
        boolean loopcondition        = true;
        boolean uniquenameNotPresent = true;
        String uniquename = "";
        int snapshotsOnVolumeCount   = 0;
        boolean checkforvalues = true;
        
        SnapshotVolumeInfo[] snapVolInfoInVolume = storageArrayInfo.getSnapshotVolumeInfosInVolume(volumeInfo.getVolumeRef());
        SnapshotVolumeInfo[] snapVolInfos        = storageArrayInfo.getSnapshotVolumeInfos();
            
        // The sequence is still seeded from the snapshot count on this volume, so with 4 snapshots
        // the first repository name tried ends in 5.
        snapshotsOnVolumeCount = (snapVolInfoInVolume.length) + 1;

        while (snapshotsOnVolumeCount > 0 && loopcondition) {
            //Creating the default Repository name if possible
            if (volumeInfo.getUserAssignedLabel().length() > (30 - REP_SUFFIX_LENGTH)) {
                uniquename       = volumeInfo.getUserAssignedLabel().substring(0, (30 - REP_SUFFIX_LENGTH)) + 
						                                    Resource.getString("REPOSITORY_NAME_DELIMITER") +
						                                    snapshotsOnVolumeCount;
            } else {
                uniquename = volumeInfo.getUserAssignedLabel() + Resource.getString("REPOSITORY_NAME_DELIMITER") + 
                                         snapshotsOnVolumeCount;
            }
                
            for (int count = 0; count < snapVolInfos.length; count++) {
                // Each repository record is cast to VolumeInterface to read its display label;
                // every snapshot on the array must therefore have a repository record.
                if (uniquename.equals(((VolumeInterface)snapVolInfos[count].getRepositoryVolumeInfo()).getDisplayLabel())) {
                
                    if (checkforvalues) {   // First Pass here as name is taken go to next available value
                        snapshotsOnVolumeCount = 1;
                    } else {                // Get ready for the next value
     	            	if (snapshotsOnVolumeCount == snapVolInfoInVolume.length) {
                    		snapshotsOnVolumeCount = snapVolInfoInVolume.length +1;
                    	} else {
                    		snapshotsOnVolumeCount++;
                    	}
                    }
                    uniquenameNotPresent = false;
                    break;
                } else {
                    uniquenameNotPresent = true;
                }
            }
            checkforvalues = false;
            if (uniquenameNotPresent) {
                loopcondition = false;
            } 
        }
        return uniquename;
    }

    public static int getDefaultWarningThresholdPercent() {
        return DEFAULT_THRESHOLD_PERCENT;
    }
    
    public static int getDefaultRepositorySizePercent() {
        return DEFAULT_REPOSITORY_SIZE_PERCENT;
    }
    
    /**
     * Any value other than "true", in any letter case, clears the flag; a null value throws before
     * the flag changes.
     */
    public static void setDowngradeable(String value)
    {
        if (value.equalsIgnoreCase("true"))
            m_Downgradeable = true;
        else
            m_Downgradeable = false;
    }

    /**
     * Combines the assignment and hot-spare bits with one status bit chosen from the drive's
     * status code; status codes outside 1 to 5 add no status bit.
     */
    public static byte calculateDriveStatus(DriveInfo driveInfo)
    {
        byte driveStatus = 0;

        if (driveInfo.getVolumeGroupInfo() != null)
        {
            driveStatus |= DRIVE_ASSIGNED;
        }

        if (driveInfo.getHotSpare() == true)
        {
            driveStatus |= DRIVE_HOTSPARE;
        }

        // Status 2 ORs in zero and leaves the byte as built so far, while status 3 assigns
        // DRIVE_REPLACED outright and drops any assigned or hot-spare bit already set.
        switch(driveInfo.getStatus().getValue())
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
    
    /**
     * Method to generate a string from an id.
     * 
     * @param idToUse is an id.
     */
     
    public static String idToString( int idToUse)
    {
        StringBuffer idString = new StringBuffer("");
        
        // The ID 0xFF is shown as the not-applicable text instead of the number 255.
        if (idToUse == NOT_APPLICABLE_ID)
        {
        	idString.append(SamResource.getString("NOT_APPLICABLE_PREFERRED_ID"));
        }
        else
        {
        	idString.append(idToUse);
        }
        /*
         * Append the ALPA hex value for the id, except for ids that are
         * set dynamically (127).
         */
        if (idToUse != SET_DURING_INITIALIZATION)
        {
            // The hex suffix is the loop ID table entry for the id, not the id itself; id 127 gets
            // no suffix at all.
            idString.append(SamResource.getString("PROFILE_ID_HEX_PREFIX"));
            idString.append(Integer.toHexString(SamUtilities.getAL_PL(idToUse)).toUpperCase()); // print in ALPA HEX
        }
        
        return idString.toString();
    }

    /**
     * Method to convert an IP address to a string.
     */
     
    public static String ipAddressToString(int theAddress)
    {
        // Each octet is isolated by shifting it into the top byte and shifting it back down by 24;
        // the arithmetic right shift copies the sign bit, so the 0xFF mask is what keeps octets of
        // 128 and above positive. For 0x01020304 the octets are 1, 2, 3 and 4, joined by the
        // resource separator.
        StringBuffer addressString = new StringBuffer("");

        // first octet
        addressString.append(Integer.toString((theAddress >> 24) & 0xFF));
        addressString.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
                                                        
        // second octet
        addressString.append(Integer.toString(((theAddress << 8) >> 24) & 0xFF));
        addressString.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
               
        // third octet
        addressString.append(Integer.toString(((theAddress << 16) >> 24) & 0xFF));
        addressString.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
                                                        
        // fourth octet
        addressString.append(Integer.toString(((theAddress << 24) >> 24) & 0xFF));     

        return  addressString.toString();
    }

    /**
     * Inverse of ipAddressToString for dotted text: the first token fills the top byte. A first
     * octet of 128 or more sets the sign bit, so the result is negative.
     */
    public static int ipAddressToInt(String theAddressString)
      throws NumberFormatException
    {
      int ipAddressInt = 0;

      // Tokenizes on a literal dot here, while ipAddressToString joins octets with the resource
      // separator.
      StringTokenizer tokenzier = new StringTokenizer(theAddressString,".");

      int tokens = tokenzier.countTokens();

      // Exactly four tokens are required; anything else throws NumberFormatException, as does a
      // non-numeric token through parseInt.
      if (tokens != 4)
      {
        throw new NumberFormatException();
      }

      int index = 0;
      int shiftValue = 24;
      while(index < tokens)
      {
        // Tokens are read in order with shifts of 24, 16, 8 and 0.
        int tmpInt = Integer.parseInt(tokenzier.nextToken());

        if ((tmpInt < 0) || ( tmpInt > 255))
        {
          throw new NumberFormatException();
        }
        // Because each octet is range-checked to 0 to 255, the shifted values never overlap, so
        // adding them gives the same result as ORing them.
        ipAddressInt += (tmpInt << shiftValue);
        index++;
        shiftValue -= 8;
      }

      return ipAddressInt;
    }

    /**
     * Method to convert a MAC address to a string.
     */
     
    public static String macAddressToString(byte[] theAddress)
    {
        StringBuffer addressString = new StringBuffer("");
        for (int i=0; i<theAddress.length; i++)
        {
            // Values up to 0xF get a leading zero so that every byte shows as two digits; the hex
            // digits here stay lowercase, unlike byteToString.
            int tmp = theAddress[i] & 0xFF;
            if (tmp <= 0xF)
            {
            	addressString.append(LEADING_ZERO);
            }
            addressString.append(Integer.toHexString(tmp));

            // The separator goes between bytes only, never after the last one.
            if (i < theAddress.length-1)
            {
                addressString.append(SamResource.getString("CONTROLLER_MAC_ADDRESS_SEPARATOR"));
            }
        }

        return  addressString.toString();
    }
    
    
	/** Build a string of the drives that are a part of the passed in
	drive info[]. Each drive is represented by the format specified by
	DRIVE_LOCATION_BRACKETS; the last two characters are dropped.
	*/

	public static String buildDrivesString(DriveInfo[] drives) {

    
		Object[] values = new Object[2];
		StringBuffer sb = new StringBuffer();
    
        // A null or empty array gives an empty string before any resource lookup.
        if (drives == null || drives.length == 0) {
            return "";  
        }    
		// Drive location will be the base 10 location
		for (int i = 0; i < drives.length; i++) {

            // Drives without tray information are skipped, so the list can be shorter than the
            // array.
            if (drives[i].getLocationInfo().getTrayInfo() != null) {
			    values[0] = Integer.toString(drives[i].getLocationInfo().getTrayInfo().getTrayId());
                values[1] = Integer.toString(drives[i].getLocationInfo().getSlot());
			    // Each entry is formatted with tray id as argument 0 and slot as argument 1; the
			    // final trim removes two trailing characters, on the assumption that each entry
			    // ends with a comma and a space.
			    sb.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), values));
            }

		}


		//remove the last comma and space
		if ((sb.length()) >= 2)
		sb.setLength(sb.length() - 2);

		// Stays empty if no drive had tray information.
		return sb.toString();
	}  
	
    // This strips out any usable capacity information that is acceptable
    public static String buildCapacitiesString(DriveInfo[] drives) {
    
		Object[] values = new Object[1];
		StringBuffer sb = new StringBuffer();
    
        
        // Holds one representative capacity per group of drives whose sizes are within tolerance;
        // the first drive seeds it, so the array must not be empty.
        ArrayList capacitiesList = new ArrayList();
        capacitiesList.add(new Long( drives[0].getUsableCapacity()));
        for (int i = 1; i < drives.length; i++ )
        {
            long capacity = drives[i].getUsableCapacity();
            boolean withinRange = false;
            
            // A capacity joins an existing group if it is within tolerance of any representative
            // already listed. For drives of 70, 72 and 150 GB the list ends as [70, 150], since 72
            // matches 70.
            for (int j = 0; j < capacitiesList.size(); j++)
            {
                if (diffWithinAcceptableRange(capacity, ((Long) capacitiesList.get(j)).longValue()))
                {
                    withinRange = true;
                    break;
                }
            }
            if (!withinRange)
            {
                capacitiesList.add(new Long(capacity));
            }
            
        }    
    
        // here we have a list with either one capacity, if they are all the same
        // or a list with mulitiple capacities

		if (capacitiesList.size() > 1) {
		    // More than one group makes the text start with the mixed label; a single group starts
		    // with the all label.
		    sb.append(Resource.getString("MIXED"));
		} else {
		    sb.append(Resource.getString("ALL"));
		}

		for (int i = 0; i < capacitiesList.size(); i++) {
        
            // Each representative is converted to a GB string and formatted with a pattern that
            // ends in a comma and space; the final trim cuts those two characters.
            values[0] = DisplayCapacity.convertToGBString(((Long) capacitiesList.get(i)).doubleValue());    
            sb.append(MessageFormat.format(Resource.getString("CAPACITY_SPACE_GB_COMMA_SPACE"), values));
		}


		//remove the last comma and space
		sb.setLength(sb.length() - 2);

		return sb.toString();
	}  


    /**
     * Retrieve the speed control string from the sata drive inteface.
     */

     public static String getSataDriveInterfaceControlString(SATAInterface anInterface)
    {
    	String speedControl = null;

        // Codes 2, 3 and 4 map to fixed, switched and auto; every other code, including 1, maps to
        // unknown.
        switch((anInterface.getSpeedControl().getValue()))
        {
        	case 2:
        		speedControl = Resource.getString("SPEED_CONTROL_FIXED");
        		break;

        	case 3:
        		speedControl = Resource.getString("SPEED_CONTROL_SWITCHED");
        		break;

        	case 4:
        		speedControl = Resource.getString("SPEED_CONTROL_AUTO");
        		break;

        	default:
        		speedControl = Resource.getString("SPEED_CONTROL_UNKNOWN");
        }

    	return speedControl;
    }

        /**
     * Retrieve the speed string from the interface speed enumerator.
     */
     
    public static String getInterfaceSpeedString(int theInterfaceSpeed)
    {
        String interfaceSpeedStr = "";
        // Code 1 and every unlisted code share the unknown text through the fall-through into
        // default.
        InterfaceSpeed tmp = new InterfaceSpeed();
        switch(theInterfaceSpeed)
        {
            case 2:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
                break;

        	case 3:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
        		break;
        		
        	case 4:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
        		break;
        		
        	case 5:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
        		break;

        	case 6:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_1_5GIG");
        		break;

        	case 7:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_3GIG");
        		break;

        	case 1:
        	default:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");        	
        }    	

        return  interfaceSpeedStr;
    }

	/**
	 * Returns a string describing the speed, where the speed is the
	 *  actual setting from the hardware.
	 */                                                       
    public static String speedToString(int linkRate)
    {
      String speedsString = null;
      
      // The raw rate is divided by 100 with integer truncation, so 200 and 250 both map to 2 GB,
      // and 150 maps to 1 GB; quotients other than 1, 2, 4 and 10 show as unknown.
      switch (linkRate / 100)
      {
        case 1:
          speedsString = SamResource.getString("INTERFACESPEED_SPEED_1GIG"); 
          break;
          
        case 2:  
          speedsString = SamResource.getString("INTERFACESPEED_SPEED_2GIG"); 
          break;                                    	

        case 4:
          speedsString = SamResource.getString("INTERFACESPEED_SPEED_4GIG"); 
          break;                                    	
          
        case 10:
          speedsString = SamResource.getString("INTERFACESPEED_SPEED_10GIG"); 
          break;                                    	
          
        default:
          speedsString = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN"); 
          break;                                    	
      }
      
      return speedsString;
    }


	/**
	 * Returns a string describing the speed control method (e.g. fixed, auto, switched).
	 */
     
     public static String getInterfaceControlString(FibreInterface anInterface)
    {
    	String speedControl = null;

        // Same mapping as the SATA variant, applied to a Fibre interface's speed control code.
        switch((anInterface.getSpeedControl().getValue()))
        {
        	case 2:
        		speedControl = Resource.getString("SPEED_CONTROL_FIXED");
        		break;

        	case 3:
        		speedControl = Resource.getString("SPEED_CONTROL_SWITCHED");
        		break;

        	case 4:
        		speedControl = Resource.getString("SPEED_CONTROL_AUTO");
        		break;

        	default:
        		speedControl = Resource.getString("SPEED_CONTROL_UNKNOWN");
        }

    	return speedControl;
    }
    
    /**
     * Sums the usable capacity of the available drives of the given type.
     */
    public static float getUnconfiguredBytes(DriveInfo[] drives, int driveType)
    {
        // Only drives that report themselves available and whose physical type code equals
        // driveType are summed.
        float unConfiguredCapacity = 0;
        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getAvailable())
            {
                if (drives[i].getPhyDriveType().getValue() == driveType)
                {
                    // The sum is kept as a float, so very large totals lose precision in their low
                    // digits; isUnconfiguredCapacityPresent casts the result back to long.
                    unConfiguredCapacity += (float)drives[i].getUsableCapacity();
                }
            }
        }

        return unConfiguredCapacity;

    }

    // Return appropriate volume copy status
    //
    // Indicates that a copy is in progress for
    // Copy Manager Volume Information 
	public static String getVolumeCopyManagerCopyStatus(int copy_status)
	{
		// Only code 1 gets the copy-manager wording; every other code falls through to the generic
		// copy status text.
		if (copy_status == 1)
			return Resource.getString("VOLUME_COPY_MANAGER_STATUS_IN_PROGRESS");
		else 
			return SamUtilities.getVolumeCopyStatus( copy_status);
	}
	
	// Return appropriate volume copy status
	public static String getVolumeCopyStatus(int copy_status)
	{
		// Unknown codes, including 0 and negatives, return the generic unknown text rather than
		// null.
		switch(copy_status)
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
	
	// Return appropriate volume copy priority
	public static String getVolumeCopyPriority(int priority)
	{
		// Codes 0 to 4 run from lowest to highest priority; anything else is unknown.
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

	/**
	 * Same 0 to 4 scale as getVolumeCopyPriority, but worded for slider labels, with a separate
	 * invalid text for other values.
	 */
	public static String priorityValueToString(int value)
	{
		String returnStr;

		switch (value)
		{
			case 0:
				returnStr = Resource.getString("SLIDER_MIN_SETTING_TEXT");
				break;

			case 1:
				returnStr = Resource.getString("SLIDER_LOW_SETTING_TEXT");
				break;

			case 2:
				returnStr = Resource.getString("SLIDER_MEDIUM_SETTING_TEXT");
				break;

			case 3:
				returnStr = Resource.getString("SLIDER_HIGH_SETTING_TEXT");
				break;

			case 4:
				returnStr = Resource.getString("SLIDER_MAX_SETTING_TEXT");
				break;

			default:
				returnStr = Resource.getString("SLIDER_INVALID_SETTING_TEXT");
				break;
		}

		return returnStr;
	}

	/**
	 * Type codes 2, 3 and 4 are the same codes that isUnconfiguredCapacityPresent passes to
	 * getUnconfiguredBytes for its per-type totals.
	 */
	public static String driveTypeValueToString(int value)
	{
		String returnStr;

		switch (value)
		{
			case 0:
				returnStr = Resource.getString("ANY");
				break;

			case 1:
				returnStr = Resource.getString("SCSI");
				break;

			case 2:
				returnStr = Resource.getString("FIBRE");
				break;

			case 3:
				returnStr = Resource.getString("SATA");
				break;

			case 4:
				returnStr = Resource.getString("PATA");
				break;

			default:
				returnStr = Resource.getString("UNKNOWN");
				break;
		}

		return returnStr;
	}

	/**
	 * Same codes as driveTypeValueToString; only the resource keys differ, except that 0 and
	 * unknown codes share their text.
	 */
	public static String driveTypeValueToLongFormatString(int value)
	{
		String returnStr;

		switch (value)
		{
			case 0:
				returnStr = Resource.getString("ANY");
				break;

			case 1:
				returnStr = Resource.getString("SCSI_LONG_FORMAT");
				break;

			case 2:
				returnStr = Resource.getString("FIBRE_LONG_FORMAT");
				break;

			case 3:
				returnStr = Resource.getString("SATA_LONG_FORMAT");
				break;

			case 4:
				returnStr = Resource.getString("PATA_LONG_FORMAT");
				break;

			default:
				returnStr = Resource.getString("UNKNOWN");
				break;
		}

		return returnStr;
	}
	
     /**
     * This method will position the given window relative to another window.
     * @param parentWindow window to use for calculating the position of the given window
     * @param windowToMove window that will be moved
     * @param positionRelativeToParent position that windowToMove will have relative to parentWindow
     */
    public static void placeWindowRelativeToWindow(Window parentWindow, Window windowToMove, int positionRelativeToParent)
    {
        // A parent that is not showing has no screen location, so its plain location is used
        // instead of getLocationOnScreen.
        Dimension parentWindowSize = parentWindow.getSize();
        Point parentWindowPosition = parentWindow.isShowing() ? parentWindow.getLocationOnScreen() : parentWindow.getLocation();
        Rectangle parentWindowBounds = parentWindow.getBounds();
        Dimension screenSize = windowToMove.getToolkit().getScreenSize();
        Rectangle windowToMoveBounds = windowToMove.getBounds();
        int nX = parentWindowPosition.x + ((parentWindowSize.width - windowToMoveBounds.width) >> 1);
        int nY = parentWindowPosition.y + ((parentWindowSize.height - windowToMoveBounds.height) >> 1);

        // Every branch of the switch below, including default, sets both coordinates, so the
        // position is always taken from the chosen direction.
        Point parentLocation = null;
        if (parentWindow.isShowing())
        {	
          parentLocation = parentWindow.getLocationOnScreen();
        }
        else
        {
            parentLocation = parentWindow.getLocation();
        }

        /*
         *  Based on the parent bounds and position, we can also calculate the windowToMove position based on
         *  NSEW
         */
        switch(positionRelativeToParent)
        {
        	// Each side placement leaves a gap of 20 pixels between the parent's edge and the
        	// moved window; north centres horizontally and sits above the parent.
        	case NORTH:
        	    nX = parentLocation.x + parentWindowBounds.width/2 - windowToMove.getSize().width/2;
        	    nY = parentLocation.y - (windowToMove.getSize().height + 20);
        	    break;
        	    
        	case SOUTH:
        	    nX = parentLocation.x + parentWindowBounds.width/2 - windowToMove.getSize().width/2;
        	    nY = parentLocation.y + parentWindowBounds.height + 20;
        	    break;
        	    
        	case EAST:
        	    nX = parentLocation.x + parentWindowBounds.width + 20;
        	    nY = parentLocation.y + parentWindowBounds.height/2 - windowToMove.getSize().height/2;
        	    break;
        	    
        	case WEST:
        	    nX = parentLocation.x - (windowToMove.getSize().width + 20);
        	    nY = parentLocation.y + parentWindowBounds.height/2 - windowToMove.getSize().height/2;
        	    break;      

        	default:
        	// Unlisted position codes fall to this branch and centre the window on the parent. For
        	// a parent at x 100, 400 wide, and a 200-wide window, x becomes 100 + 200 - 100 = 200.
        	case CENTER_IN_WINDOW:
        	    nX = parentLocation.x + parentWindowBounds.width/2 - windowToMove.getSize().width/2;
        	    nY = parentLocation.y + parentWindowBounds.height/2 - windowToMove.getSize().height/2;
        	    break;
        }

        /*
         *  check to make sure that the new X, Y are on the screen.  If not, then adjust so that they are.
         */
        if (nX < 0)
        {
            nX = 0;
        }
        // The clamp uses the preferred size, not the current bounds, and pulls an overflowing
        // window back to leave 20 pixels at the right edge.
        if (nX + windowToMove.getPreferredSize().width > screenSize.width)
        {
            nX = screenSize.width - (windowToMove.getPreferredSize().width + 20);
        }
        if (nY < 0)
        {
            nY = 0;
        }
        // The same rule applies at the bottom; a window taller than the screen ends up with a
        // negative y.
        if (nY + windowToMove.getPreferredSize().height > screenSize.height)
        {
            nY = screenSize.height - (windowToMove.getPreferredSize().height + 20);
        }

        // Moves the window but does not show it; callers decide when it becomes visible.
        windowToMove.setLocation(nX, nY);
    }

    /**
     * Reads up to four bytes least significant first. For {0x01, 0x02} the result is 0x0201 = 513.
     */
    public static int getIntForBytes(byte[] byteArray)
    {
    	int intValue = 0;
    	
        int[] arrayOfInts = null;
    	// Null input and arrays longer than four bytes both return 0, the same value as an
    	// all-zero array, so callers cannot tell them apart.
    	if(byteArray == null)
    		return 0;
    	
    	if(byteArray.length > 4)
    		return 0;
    	
        arrayOfInts = new int[byteArray.length];
        for (int ndx = 0; ndx < byteArray.length; ndx++) 
        {
        	arrayOfInts[ndx] = byteArray[ndx] & 255;
        	// Masking with 255 keeps a negative byte from sign-extending across the higher bytes
        	// before it is shifted into place.
        	intValue = intValue | (arrayOfInts[ndx] <<  (8 * ndx)) ;
        }

        return intValue ;
    }
    
    public static String getString(byte outArray[]) {

        StringBuffer buffer = new StringBuffer();
        
        for(byte b : outArray) {
            char result = (char)b;            
            buffer.append(result);
        }

        return buffer.toString();    
    }

    public static boolean stagedNVSRAMValid(StorageArrayInfo saInfo) {
    
        StringBuffer sb = new StringBuffer();
        
        // The version bytes are read before the validity flag is checked, so the staged firmware
        // record must exist even when nothing is staged.
        byte[] byteNVSRAMVerString = saInfo.getStagedFirmware().getNvsramVersion();
		if (saInfo.getStagedFirmware().getStagedFwValid() == false)
		{
			// no staged code
			return false;
		}

        // trim the string to null terminated
        int sublength = 0;
        // Characters are taken up to the first NUL byte; sublength ends either at that NUL or at
        // the array length.
        for (; sublength < byteNVSRAMVerString.length; sublength++)
        {
            char tmpChar = (char)byteNVSRAMVerString[sublength];
            if (tmpChar != '\0')
            {
	    	sb.append(tmpChar);
            }
            else
            {
                // null terminated this means we're done.
                break;
            }
        }
        
        // Staged NVSRAM counts as invalid only when the text before the first NUL is exactly the
        // 11-character all-zero version; any other content, even an empty string, counts as valid.
        if ((sublength == 11) && (sb.toString().compareTo("00.00.00.00") == 0))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Same NUL-terminated scan as stagedNVSRAMValid: the bytes up to the first NUL become chars,
     * and all bytes are used if no NUL is present.
     */
    public static String trimByteArray(byte[] byteString)
    {
      StringBuffer sb = new StringBuffer();
      
      for (int i = 0; i < byteString.length; i++)
      {
        char tmpChar = (char)byteString[i];
        
        if (tmpChar != '\0')
        {
          sb.append(tmpChar);
        }
        else
        {
          // null terminated, done
          break;
        }
      }
      
      return sb.toString();
    }
    
  /**
   * Code 6 (removed) has a text of its own here but no branch in calculateDriveStatus.
   */
  public static String driveStatusToString(int driveStatus)
  {
    String status = "";
    switch(driveStatus)
    {
        case 1:
            status = Resource.getString("DRIVE_STATUS_OPTIMAL");
            break;
            
        case 2:
            status = Resource.getString("DRIVE_STATUS_FAILED");
            break;
            
        case 3:
            status = Resource.getString("DRIVE_STATUS_REPLACED");
            break;
            
        case 4:
            status = Resource.getString("DRIVE_STATUS_BYPASSED");
            break;
            
        case 5:
            status = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
            break;

        case 6:
            status = Resource.getString("DRIVE_STATUS_REMOVED");
            break;

        default:
            status = Resource.getString("DRIVE_STATUS_UNKNOWN");
            break;
    }
    
    return status;        
  }


  public static boolean isDuplicateVolumeName(StorageArrayInfo saInfo,String name)
  {
    boolean isDuplicateVolumeName = false;

    VolumeInfo[] volInfo = saInfo.getVolumeInfos();
    int i = 0;

    while (i < volInfo.length)
    {
      // Existing labels are trimmed before comparison but the candidate name is not, and the match
      // is case-sensitive, so "Vol1" matches a stored "Vol1 " but not "vol1".
      if (name.equals((volInfo[i].getUserAssignedLabel()).trim()))
      {
        isDuplicateVolumeName = true;
        break;
      }
      i++;
    }

    return isDuplicateVolumeName;
  }
    
  /**
   * Checks run in a fixed order: no free drives gives false at once. A positive byte minimum then
   * requires at least one drive type with enough free capacity. Finally, when the flag is set, at
   * least one type must have more than one free drive.
   */
  public static boolean isUnconfiguredCapacityPresent(StorageArrayFacade saFacade,
                              HashMap driveCountHM,
                              double unConfiguredSpaceEntityBytes,
                              boolean returnAsSoonAsHotSparePresent)
  {
    long unconfiguredFibreDrives = 0;
    long unconfiguredSataDrives = 0;
    long unconfiguredPataDrives = 0;
    
    //check to see if there is any unconfigured capacity
    
    if (saFacade.getStorageArrayInfo().containsFreeDrives() == false)
    {
     
      return false;
    }
    else
    {
      // check to see if any type of unconfigured 
      //capacity is at least as 
      // much as the minimum required space
      DriveInfo[] drives = saFacade.getStorageArrayInfo().getDriveInfos();
      // A minimum of zero or less skips the capacity check entirely.
      if (unConfiguredSpaceEntityBytes > 0)
      {
        // Totals are taken only for type codes 2, 3 and 4; free drives of other types never meet
        // the minimum.
        unconfiguredFibreDrives = (long) SamUtilities.getUnconfiguredBytes(drives, 2);
        unconfiguredSataDrives = (long) SamUtilities.getUnconfiguredBytes(drives, 3);
        unconfiguredPataDrives = (long) SamUtilities.getUnconfiguredBytes(drives, 4);
        // Fails only when every type falls short; one type with enough space is enough to
        // continue.
        if ((unconfiguredFibreDrives < unConfiguredSpaceEntityBytes) &&
            (unconfiguredSataDrives < unConfiguredSpaceEntityBytes) &&
            (unconfiguredPataDrives < unConfiguredSpaceEntityBytes))
        {
            
          return false;
        }
      }


      // check to see if there are greater than one
      // of any type of unconfigured drive
      if (returnAsSoonAsHotSparePresent)
      {
        // Values are expected to be Integer counts, as built by buildDriveCountHashMap; any other
        // value type throws ClassCastException.
        Iterator iter = (driveCountHM.values()).iterator();

        while(iter.hasNext())
        {
          Integer totalDrivesOfSameType = (Integer)iter.next();
          // More than one free drive of the same type is needed; a single free drive of each type
          // still yields false.
          if(totalDrivesOfSameType.intValue() > 1)
          {
            // it has more than one unconfigured capacity
            // so it should prompt for configure storage
            
            return true;
          }      
        }

        
        return false;
      }
    }
    
    // if above condition check not needed
    return true;
  }


/** build a hashmap of drive type -> drive count.  This is a mapping of
 * available drive types to the total number of free available drives
 * of that type for the passed in drives[]*/
public static HashMap buildDriveCountHashMap(DriveInfo[] drives) {

    // Keys are Integer type codes and values are Integer counts of available drives; drives that
    // are not available leave no key, so a missing key means zero.
    HashMap driveCountHm = new HashMap();
    DriveInfo drive;

    for (int i = 0; i < drives.length; i++) {
        drive = drives[i];
        
        if (drive.getAvailable()) {
        
            // build a hash map of drive types -> # drives
            Integer drivesOfSameType = new Integer(drive.getPhyDriveType().getValue());
            
            // Integer equality lets two different Integer objects with the same type code find the
            // same entry.
            Integer count = (Integer) driveCountHm.get(drivesOfSameType);

            if (count == null) {
                count = new Integer(1);
            } else {
                count = new Integer(count.intValue() + 1);
            }
            
            driveCountHm.put(drivesOfSameType, count);
        }
    }

    return driveCountHm;
}  

    ////////////////////////////////////////////////////////////////////////////       
   /**
    * Formats a duration in seconds as days, hours, minutes and seconds.
    * 
    */
    public static String timeDurationToString(long seconds)
    {
        // Days are unpadded while hours, minutes and seconds are padded to two digits. For 90061
        // seconds the values are "1", "01", "01" and "01", and the single-day key is chosen.
        Object[] values = new Object[4];
        NumberFormat nf = new DecimalFormat("00");
        long remainderSeconds = seconds;
        String key;
        
        values[0] = Long.toString(remainderSeconds / SECONDS_PER_DAY);
        remainderSeconds %= SECONDS_PER_DAY;
        values[1] = nf.format(remainderSeconds / SECONDS_PER_HOUR);
        remainderSeconds %= SECONDS_PER_HOUR;
        values[2] = nf.format(remainderSeconds / SECONDS_PER_MINUTE);
        values[3] = nf.format(remainderSeconds % SECONDS_PER_MINUTE);

        // The resource key depends on the whole-day count: 0 days uses the plain format, exactly 1
        // day the singular form, and 2 or more the plural form.
        if (seconds / SECONDS_PER_DAY == 0)
        {
            key = "TIME_DURATION_FORMAT";
        }
        else if (seconds / SECONDS_PER_DAY == 1)
        {
            key = "TIME_DURATION_FORMAT_DAY";
        }
        else
        {
            key = "TIME_DURATION_FORMAT_DAYS";
        }
        return MessageFormat.format(Resource.getString(key), values);
    }

   /**
    * Return the name of the action being performed on the volume.
    * @param retrievePerfAction the action code
    */
    public static String actionPerformedName(int retrievePerfAction)
    {
        // Unlisted codes, including 1, return an empty string rather than null.
        String actionName = "";
        switch(retrievePerfAction)
        {
            case 2:
                actionName = Resource.getString("VOLUME_PROP_COPYBACK");
                break;
            case 4:
                actionName = Resource.getString("VOLUME_PROP_RECONSTRUCTION");
                break;
            case 3:
                actionName = Resource.getString("VOLUME_PROP_INITIALIZATION");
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
                // Code 13 reuses the initialization text that code 3 uses.
                actionName = Resource.getString("VOLUME_PROP_INITIALIZATION");
                break;
            case 14:
                actionName = Resource.getString("VOLUME_PROP_MIRROR_SYNCHRONIZATION");
                break;
        }
        // Callers can tell an unknown action by the empty result.
        return actionName;
    }
    
}
