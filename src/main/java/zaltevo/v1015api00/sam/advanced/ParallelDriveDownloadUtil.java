package zaltevo.v1015api00.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.util.DriveDownloadStatusCounters;
import zaltevo.v1015api00.sam.util.DriveFWAttributes;
import zaltevo.v1015api00.sam.util.DrivePackageWrapper;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.TextTablePrinter;
import zaltevo.v1015api00.symbol.DriveRef;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

public class ParallelDriveDownloadUtil {
    
    /**
     * Retrieve an array of DriveFWAttributes which identities the vendor, product ID and FW revision of all the drives 
     * found the passed-in DrivespaceObject vector.  Duplicate DriveFWAttributes objects are discarded.  Drives 
     * whose status value is 4, 6 or 7 and offline drives are skipped.
     *
     * @param drives a DrivespaceObject vector containing the drives to consider  
     * @return an array of DriveFWAttributes objects
     */
    public static DriveFWAttributes[] getDriveFWAttributes(Vector drives) {
        HashMap hMap = new HashMap();
        String vendor = "";
        String productID = "";
        Vector retArray = new Vector();
        DriveFWAttributes[] driveFWArray = null;
        if(drives==null) return driveFWArray;
        for (int i=0; i < drives.size(); i++) {
            DriveInfo didrive = (DriveInfo)drives.elementAt(i);
            
            if( (didrive.getStatus().getValue() != 6) && 
                (didrive.getStatus().getValue() != 4) &&
                (didrive.getStatus().getValue() != 7) &&
                (!didrive.getOffline())) {
                
                //check for sun drive vendor id + append 0's through drive product id
                if (ParallelDriveDownloadUtil.isSunDrive(didrive.getProductID())) {
                    vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(didrive.getProductID());
                } else {
                    vendor = didrive.getManufacturer().trim();
                }
                String hKey = vendor + ";" + ParallelDriveDownloadUtil.stripSunDriveSerial(didrive.getProductID()) + ";"+ didrive.getSoftwareVersion();
                if( hMap.get(hKey) == null ) {
                    retArray.add(new DriveFWAttributes(vendor, 
                    		ParallelDriveDownloadUtil.stripSunDriveSerial(didrive.getProductID().trim()), didrive.getSoftwareVersion().trim()));
                     hMap.put(hKey, new Integer(1));
                }
            }
        }
        driveFWArray = new DriveFWAttributes[retArray.size()];
        retArray.toArray(driveFWArray);
        return driveFWArray;
    }
    
    
    /**
     * Returns true if the drive firmware attributed referenced by theFWAttributes argument is compatible
     *  with the package specfied by the theDPWrapper argument.
     * 
     * @param theDPWrapper the drive package wrapper identifying the drive package being considered
     * @param theFWAttributes drive firmware attributes identifying a target drive for the drive package
     * @return true if compatible, false if not
     */
    public static boolean isCompatible(DrivePackageWrapper theDPWrapper, DriveFWAttributes theFWAttributes) {
        boolean result = false;
        
        if (theDPWrapper.getDriveVendor().equalsIgnoreCase(theFWAttributes.getDriveVendor()) && 
                theDPWrapper.getDriveModel().equalsIgnoreCase(theFWAttributes.getDriveModel()) && 
                ParallelDriveDownloadUtil.isContained(theFWAttributes.getFWRevision(), theDPWrapper.getCompatibleFWRevisions())) {
            result = true;
        }
        return result;
    }
    
    /**
     * Returns true if the drive firmware attributes specified by the theFWArray are withing the scope
     * of the drive package specified by the theDPWrapper argument.  
     * 
     * @param theDPWrapper a drive package wrapper identifying the drive package being considered
     * @param theFWArray an array of drive firmware attributes identifying the target drives for the drive package
     * @return true if compatible, false if not.
     */
    public static boolean isCompatible(DrivePackageWrapper theDPWrapper, DriveFWAttributes[] theFWArray) {
        
        for (int i = 0; i < theFWArray.length; i++) {
            if (ParallelDriveDownloadUtil.isCompatible(theDPWrapper, theFWArray[i])) return true;
        }
        return false;
    }
    
    
    /**
     * Returns true if the firmware revision String specified by the theFWRevision is 
     * contained in the fwRevisionArray
     * 
     * @param theFWRevision a firmware revision String
     * @param fwRevisionArray an array of firmware revision Strings
     * @return true if theFWRevision is found in the fwRevisionArray, false if not 
     */
    public static boolean isContained(String theFWRevision, String[] fwRevisionArray) {
        for (int i = 0; i < fwRevisionArray.length; i++) {
            if (ParallelDriveDownloadUtil.isWildcard(fwRevisionArray[i]) || 
            	theFWRevision.equalsIgnoreCase(fwRevisionArray[i])) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Determines if the specified String is equivalent to the "match all FW code" identifier.
     *
     * @param strVal the String to be evaluated
     * @return true if the String value is one of the wildcard strings
     */
    private static boolean isWildcard(String strVal) {
    	if (strVal.equalsIgnoreCase(Resource.getString("PDFD_WILDCARD_ALLCODE")) || 
    			strVal.equalsIgnoreCase(Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS"))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Examines the passed in drive packages to see if any are in conflict because they target the same
     * drive onfiguration and revision.  This method will return an integer array of size 2 where
     * the [0] element is the index of the first drive in conflict in the array and the [1] element is
     * is the index of the second.  If there is no conflict then a zero length array is returned.  When
     * more than one package is in conflict, the array will contain the header indexes associated with
     * the first two conflicts that were found.  
     * 
     * @param theArray the DrivePackageWrapper array being examined
     * @return an int array identifying the header positions of the conflicting drive packages 
     */
    public static int[] getIndexesOfPkgsInConflict(DrivePackageWrapper[] theArray) {
        int[] array = new int[2];
        DrivePackageWrapper dpWrapper1 = null;
        DrivePackageWrapper dpWrapper2 = null;
        
        for (int i =0; i < theArray.length - 1; i++) {
            dpWrapper1 = theArray[i];
            for (int j = i +1; j < theArray.length; j++) {
                dpWrapper2 = theArray[j];
                
                if ( dpWrapper1.getDriveVendor().equals(dpWrapper2.getDriveVendor()) && 
                        dpWrapper1.getDriveModel().equals(dpWrapper2.getDriveModel())) {
                    
                    if ( ParallelDriveDownloadUtil.containsTheSameString(dpWrapper1.getCompatibleFWRevisions(), 
                            dpWrapper2.getCompatibleFWRevisions())) {
                        
                        array[0] = i;
                        array[1] = j;
                        return array;
                    }
                }
            }
        }
        
        return new int[0];
    }
    
    /**
     * Returns a boolean value identifying there are any common  Strings in the passed-in String arrays.
     * 
     * @param strArray1 the first String array
     * @param strArray2 the second String array
     * @return a boolean value identifying whether on not there are any common Strings among the two arrays
     */
    public static boolean containsTheSameString(String[] strArray1, String[] strArray2) {
        
        if (strArray1==null || strArray2==null) return false;
        
        for (int i=0; i < strArray1.length; i++) {
            //look to see if one of the FW codes is a wildcard (all) code
            if ( ParallelDriveDownloadUtil.areWildcardStrings(strArray1[i])) {
                return true;
            } 
            
            //check the individual values

            for (int j=0; j < strArray2.length; j++) {
                if ( ParallelDriveDownloadUtil.areWildcardStrings(strArray2[j])) return true;
                if ( strArray1[i].equalsIgnoreCase(strArray2[j]) ) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns true if the String value specified is a "match all FW code" wildcard 
     *
     * @param value the String in question
     * @return true if the String is a wildcard String, false if not.
     */
    private static boolean areWildcardStrings(String value) {
    	if (value.equalsIgnoreCase(Resource.getString("PDFD_WILDCARD_ALLCODE")) || 
    			value.equalsIgnoreCase(Resource.getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS"))) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Prints the aTableDIArray to the passed-in PrintWriter.  The table does not show the drive identification
     * number column
     *
     * @param aTableDIArray the array containing the info to be displayed
     * @param aPw the PrintWriter to which the info will be printed
     */
    public static void print(DriveTableDisplayedInfo[] aTableDIArray, PrintWriter aPw) {
        
        String[] headers = {Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
        		Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
        		Resource.getString("PDFD_LOG_HEADER_TRAY"),
        		Resource.getString("PDFD_LOG_HEADER_SLOT"),
        		Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
        		Resource.getString("PDFD_LOG_HEADER_TYPE"),
        		Resource.getString("PDFD_LOG_HEADER_PROPOSEDFIRMWARE"),
        		Resource.getString("PDFD_LOG_HEADER_STATUS")};
        int[] maxColWidths = {15, 20, 5, 5, 15, 15, 17, 16};
        
        String[] colContent = new String[8];
        
        TextTablePrinter aTTP = new TextTablePrinter(headers);
        aTTP.setMaxColWidths(maxColWidths);
            
        for(int i = 0;i< aTableDIArray.length; i++) {
            
            colContent[0] = aTableDIArray[i].getVendor();
            colContent[1] = ParallelDriveDownloadUtil.stripSunDriveSerial(aTableDIArray[i].getProductID());
            colContent[2] = aTableDIArray[i].getTray().toString();
            colContent[3] = aTableDIArray[i].getDriveSlotName();
            if(aTableDIArray[i].getVolumeGroup().length() > 0) {
                colContent[4] = aTableDIArray[i].getVolumeGroup();
            }else { //if there is no volume group associated with this drive, display the mode instead
                colContent[4] = aTableDIArray[i].getMode();
            }
            colContent[5] = aTableDIArray[i].getType();
            colContent[6] = aTableDIArray[i].getProposedFW();
            colContent[7] = aTableDIArray[i].getProgress();
            aTTP.addRowData(colContent);
        }
        aPw.println(aTTP.getColHeader());
        aPw.println(Resource.getString("PDFD_LOG_SEPARATOR"));
        aPw.println(aTTP.getTableData());
    }
    
     /**
       * Prints the aTableDIArray to the passed-in PrintWriter.  The table is specifically for CLI usability and doesn't show the drive identification
      * number column & proposed firmware column
       *
      * @param aTableDIArray the array containing the info to be displayed
      * @param aPw the PrintWriter to which the info will be printed
      */
     public static void printForCLI(DriveTableDisplayedInfo[] aTableDIArray, PrintWriter aPw) {
         
         String[] headers = {Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
         		Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
         		Resource.getString("PDFD_LOG_HEADER_TRAY"),
         		Resource.getString("PDFD_LOG_HEADER_SLOT"),
         		Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
         		Resource.getString("PDFD_LOG_HEADER_TYPE"),
         		Resource.getString("PDFD_LOG_HEADER_STATUS")};
         int[] maxColWidths = {15, 20, 5, 5, 15, 15, 16};
         
         String[] colContent = new String[7];
         
         TextTablePrinter aTTP = new TextTablePrinter(headers);
         aTTP.setMaxColWidths(maxColWidths);
             
         for(int i = 0;i< aTableDIArray.length; i++) {
             
             colContent[0] = aTableDIArray[i].getVendor();
             colContent[1] = ParallelDriveDownloadUtil.stripSunDriveSerial(aTableDIArray[i].getProductID());
             colContent[2] = aTableDIArray[i].getTray().toString();
             colContent[3] = aTableDIArray[i].getDriveSlotName();
             if(aTableDIArray[i].getVolumeGroup().length() > 0) {
                 colContent[4] = aTableDIArray[i].getVolumeGroup();
             }else { //if there is no volume group associated with this drive, display the mode instead
                 colContent[4] = aTableDIArray[i].getMode();
             }
             colContent[5] = aTableDIArray[i].getType();
             colContent[6] = aTableDIArray[i].getProgress();
             aTTP.addRowData(colContent);
         }
         aPw.println(aTTP.getColHeader());
         aPw.println(Resource.getString("PDFD_LOG_SEPARATOR"));
         aPw.println(aTTP.getTableData());
     }
    
    
    public static void printSummary(PrintWriter aPw, DriveDownloadStatusCounters aCounter) {
        
        DateFormat df = DateFormat.getDateTimeInstance();
        Calendar cal = Calendar.getInstance();
        aPw.println(df.format(cal.getTime()).toString());
        
        String[] problemArgs = {Integer.toString(aCounter.getSuccessful()),
                Integer.toString(aCounter.getFailedPartial()),
                Integer.toString(aCounter.getFailedInvalidState()),
                Integer.toString(aCounter.getFailed()),
                Integer.toString(aCounter.getNotAttempted())};
        
        aPw.println(MessageFormat.format
                (Resource.getString("PDFD_LOG_SUMMARY"),problemArgs));
        aPw.println();
    }
    
    /**
     * Returns a String representing the OCC drive download status given the SYMbol integer status and DriveRef values.  
     * 
     * @param symbolDriveStatus  the symbol drive status integer value 
     * @param dRef a DriveRef identifying the drive to which the status applies
     * @param ddsc the DriveDownloadStatusCounters used to accumulate the drive download status summary information 
     * @return a String suitable for display to the user
     */
    public static String getProgressForDriveStatus(int symbolDriveStatus, DriveRef dRef, DriveDownloadStatusCounters ddsc) {
        String driveStatus = "";
        
        switch (symbolDriveStatus) 
        {
	        case 5:
	            driveStatus = Resource.getString("PDFD_DRIVE_STATUS_INVALID_DRIVE_STATE");
	            ddsc.incrementFailedInvalidState();
	            break;
	        case 6:
	            driveStatus = Resource.getString("PDFD_DRIVE_STATUS_IN_PROGRESS");
	            ddsc.incrementInProgress();
	            break;
	        case 1:
	            driveStatus = Resource.getString("PDFD_DRIVE_STATUS_OK");
	            ddsc.incrementSuccessful();
	            break;
	        case 2:
	        case 3:
	        case 8:
	            if (Trace.isTracing(51)) {
	                Trace.println(51,
	                        "Drive download failed. DriveRef:" + SamUtilities.getString(dRef.getRefToken()) +
	                        "SYMBol drive status:" + symbolDriveStatus);
	            }
	            driveStatus = Resource.getString("PDFD_DRIVE_STATUS_FAILED");
	            ddsc.incrementFailed();
	            break;
	        case 7:
	            driveStatus = Resource.getString("PDFD_DRIVE_STATUS_FAILEDPARTIAL");
	            ddsc.incrementFailedPartial();
	            break;
            default:
                driveStatus = Resource.getString("PDFD_DRIVE_STATUS_NOT_ATTEMPTED");
                ddsc.incrementNotAttempted();
        }
        return driveStatus;
    }
    
    public static void closeInputStreams(InputStream[] isArray) {
        for (int i = 0; i < isArray.length; i++) {
            try {
                isArray[i].close();
            } catch (IOException ioex) {
                //nothing to do
            }
        }
    }
    
    public static void closeInputStreams(Vector streamVect) {
        
        for (int i = 0; i < streamVect.size(); i++) {
            if (streamVect.elementAt(i) instanceof InputStream) {
            	try {
            		((InputStream)streamVect.elementAt(i)).close();
            	}
            	catch (IOException ioex) {
            		//nothing to do
            	}
            }
        }
    }
    
    
    public static String stripSunDriveSerial(String aProductID) {
        String sun = "SUN";
        if (ParallelDriveDownloadUtil.isSunDrive(aProductID)) {
            if (aProductID.length() > 16) {
                return aProductID.substring(8, Math.min(24, aProductID.length()));
            }
        } 
        return aProductID;
            
    }
    
    public static String getSunDriveVendorID(String aProductID) {
        return aProductID.substring(0, 8);
    }
    
    public static boolean isSunDrive(String aProductID) {
        String sun = "SUN";
        if (aProductID.regionMatches(false,17,sun,0,sun.length())) {
            return true;
        } else {
            return false;
        }
    }
    
}
