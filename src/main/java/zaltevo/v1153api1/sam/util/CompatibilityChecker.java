/*
 * Decides whether an NVSRAM or firmware package file fits a given storage array, and whether a
 * firmware file would be a disallowed downgrade. The constructor takes a snapshot from the facade:
 * the array's firmware version, its backward-compatibility table, and the distinct controller
 * board and submodel IDs. checkCompatibility and isNotLegalFirmwareDowngrade then wrap each file
 * in a DownloadablePackageWrapper and compare the types and versions it declares against that
 * snapshot. Results are FW_* int codes, and getCompatibilityTraceString turns a code into text for
 * trace output. No method refreshes the snapshot, so a new checker is needed to see later changes
 * to the array.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.symbol.CompatibleFirmware;
import zaltevo.v1153api1.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * This class gathers information about the current storage array needed to check downloadable
 * files for compatibilities and also provides utility functions to interrogate downloadable files
 * for compatibility information.
 */
public class CompatibilityChecker
{
    // File type
    public static final int NVSRAM = 0;
    /**
     * fileType values for checkCompatibility; any other value builds the wrapper but runs no
     * check, leaving the result at FW_NOT_DOWNLOADABLE.
     */
    public static final int FIRMWARE = 1;
    
    // File compatibility with a SA
    public static final int FW_COMPATIBLE = 0;
    /**
     * Result codes from checkCompatibility; any value other than FW_COMPATIBLE names the first
     * check that failed.
     */
    public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
    public static final int FW_NOT_DOWNLOADABLE = 2;
    public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
    public static final int FW_VERSION_INCOMPATIBLE = 4;
    public static final int FW_NO_MANAGEMENT_CLASS = 5;
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;
    
    /**
     * Raw version bytes reported by the array; they are compared byte by byte, with 0xFF bytes
     * treated as wildcards.
     */
    private byte                    m_CurrentFirmwareVersion[];
    /**
     * The array's own compatibility table, searched for the file's version when the file has no
     * entry for the array's current version.
     */
    private CompatibleFirmware []   m_BackwardsCompatibilities;
    /**
     * Distinct controller board IDs, kept in the order first seen, so two controllers of the same
     * type give a one-element array.
     */
    private String []               m_ControllerBoardTypes;
    private String []               m_ControllerSubmodelTypes;
    /**
     * Kept after construction only for the DACstore volume query in the firmware check.
     */
    private StorageArrayFacade      m_Facade;
        
    /**
     * Gather the current state of the storage array required for compatibility checking.
     * Creates an array of backwards compatibilityy concrete CompatibleFirmware and an array 
     * of board types in the current storage array needed to do simple String compares when
     * checking incoming files for compatibility. 
     */
    public CompatibilityChecker (StorageArrayFacade facade)
    {
        m_Facade = facade;
        StorageArrayInfo info = m_Facade.getStorageArrayInfo ();
        SAData saData = info.getSaData ();
        ControllerInfo [] controllerInfos = info.getControllerInfos ();
        int numControllerInfos = controllerInfos.length;
        // Vectors are used for de-duplication through contains, which compares with equals.
        Vector boardTypes = new Vector (1,1);
        Vector submodelTypes = new Vector (1,1);
        
        // Save off the current firmware version
        m_CurrentFirmwareVersion = saData.getFwVersion ();
        // Snapshot taken once here and read by both version checks.
        m_BackwardsCompatibilities = info.getCompatibility ();
        
        // Just save out the string values of the board types in the storage array. That's
        // what I'll be asking for on incoming files.
        for (int i=0; i<numControllerInfos; i++)
        {
            String boardType = controllerInfos[i].getBoardID ();
            if (!boardTypes.contains (boardType))
                boardTypes.addElement (boardType);
        }
        
        m_ControllerBoardTypes = new String [boardTypes.size ()];
        boardTypes.copyInto (m_ControllerBoardTypes);
        
        // Repeat for submodel types
        for (int i=0; i<numControllerInfos; i++)
        {
            String submodelType = controllerInfos[i].getBoardSubmodelID ();
            if (!submodelTypes.contains (submodelType))
                submodelTypes.addElement (submodelType);
        }
        
        m_ControllerSubmodelTypes = new String [submodelTypes.size ()];
        submodelTypes.copyInto (m_ControllerSubmodelTypes);
    }
    
    /**
     * Turns a code into a phrase for trace lines; a value outside the defined codes, such as 99,
     * gives "Unknown compatibility".
     */
    public static String getCompatibilityTraceString (int compatibility)
    {
        String compatibilityString;
        switch (compatibility)
        {
            case FW_COMPATIBLE:
                compatibilityString = "is Compatible";
                break;
             
            case FW_UNKNOWN_INCOMPATIBLE:
                compatibilityString = "is Incompatible";
                break;
                
            case FW_NOT_DOWNLOADABLE:
                compatibilityString = "not a valid downloadable file";
                break;

            case FW_BOARD_TYPE_INCOMPATIBLE:
                compatibilityString = "not compatible with the controllers in your Storage Array";
                break;

            case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
                compatibilityString = "not compatible with the controllers sub-board type in your Storage Array";
                break;

            case FW_VERSION_INCOMPATIBLE:
                compatibilityString = "not compatible with the existing version on the Storage Array";
                break;

            case FW_NO_MANAGEMENT_CLASS:
                compatibilityString = "not compatible with this version of SANtricity Storage Manager";
                break;

            case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
                compatibilityString = "DSlimit compatibility unavailable";
                break;
                
            case FW_DACSTORE_INCOMPATIBLE:
                compatibilityString = "DACStore is incompatible. The firmware to download "
                                   + "requires additional capacity for storage array configuration data.";
                break;
                
            default:
                compatibilityString = "Unknown compatibility";
                break;
        }
        return compatibilityString;
    }
    
    /**
     * Check the given file for compatibility. For each type of compatibility
     * an external constant should be made availble for the user of this class
     * to test for incompatibilities. 
     */
    public int checkCompatibility (File file, int fileType)
    {
        // Stays the result when the wrapper cannot be built, when a check throws, or when fileType
        // is neither NVSRAM nor FIRMWARE.
        int incompatibility = FW_NOT_DOWNLOADABLE;
        DownloadablePackageWrapper wrapper = null;
        
        try
        {
            // File could be any file so open the file and wrap it in a
            // DownloadablePackageWrapper to extract the info needed.
            wrapper = new DownloadablePackageWrapper (file);
            if (fileType == NVSRAM)
            {
                incompatibility = checkNVSRAMCompatibilities (wrapper);
                Trace.println (16, "Compatibility for NVSRAM file: " + file.getName () + ", " + getCompatibilityTraceString (incompatibility ));
            }
            else if (fileType == FIRMWARE)
            {
                incompatibility = checkFirmwareCompatibilities (wrapper);
                Trace.println (16, "Compatibility for the FW file: " + file.getName () + ", " + getCompatibilityTraceString (incompatibility ));
            }
        }
        catch (FileNotDownloadableException e)
        {
            Trace.println (16, file.getPath () + " is not a Downloadble Package.");
        }
        catch (FileNotFoundException e)
        {
            Trace.println (16, "FileNotFoundException attempting to wrap  " + file.getPath ());
        }
        catch (IOException e)
        {
            Trace.println (16, "IOException attempting to wrap " + file.getName ());
            Trace.printStackTrace (16, e);
        }
        catch (Exception e)
        {
            Trace.println (16, "Unknown Exception for " + file.getPath ());
            Trace.printStackTrace (16, e);
        }

        // The catches above only trace, so every failure reaches this point with the default
        // FW_NOT_DOWNLOADABLE.
        return incompatibility;    
    }
    
    /**
     * Unlike the firmware check, this does not stop after a board-type failure, so a submodel
     * failure replaces it: if both fail, the result is FW_SUB_BOARD_TYPE_INCOMPATIBLE. A package
     * without an NVSRAM image stays FW_NOT_DOWNLOADABLE.
     */
    private int checkNVSRAMCompatibilities (DownloadablePackageWrapper wrapper)
    {
        boolean hasSupportedController;
        int incompatibleID = FW_NOT_DOWNLOADABLE;
        
        if (wrapper.containsNVSRAMImage ())
        {
            incompatibleID = FW_COMPATIBLE;
            hasSupportedController = 
                containsSupportedTypes (m_ControllerBoardTypes, wrapper.getCompatibleBoardTypes ());
  
            if (!hasSupportedController)
                incompatibleID = FW_BOARD_TYPE_INCOMPATIBLE;
            

            hasSupportedController = 
                containsSupportedTypes (m_ControllerSubmodelTypes, wrapper.getCompatibleSubmodels ());
  
            if (!hasSupportedController)
                incompatibleID = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
        }

        return incompatibleID;
    }
   
    /**
     * Runs the checks in a fixed order and returns the first failure: image present, board types,
     * submodels, version, management class, and finally the DACstore limit when the package
     * declares one.
     */
    private int checkFirmwareCompatibilities (DownloadablePackageWrapper wrapper)
    {
        boolean hasSupportedController;
        boolean isVersionCompatible;
        int incompatibleID = FW_NOT_DOWNLOADABLE;
        
        if (!wrapper.containsFirmwareImage ())
        {
            return incompatibleID; 
        }
        
        hasSupportedController = 
            containsSupportedTypes (m_ControllerBoardTypes, wrapper.getCompatibleBoardTypes ());
        
        if (!hasSupportedController)
            return FW_BOARD_TYPE_INCOMPATIBLE;
        
        hasSupportedController = 
            containsSupportedTypes (m_ControllerSubmodelTypes, wrapper.getCompatibleSubmodels ());
        
        if (!hasSupportedController)
            return FW_SUB_BOARD_TYPE_INCOMPATIBLE;
        
        isVersionCompatible = isVersionCompatible (wrapper);
        if (!isVersionCompatible)
            return FW_VERSION_INCOMPATIBLE;
        
        isVersionCompatible = isManagementClassAvailable (wrapper.getManagementClassNames ());
        if (!isVersionCompatible)
            return FW_NO_MANAGEMENT_CLASS;        

        // Do downloadable files have DSLIMIT compatibility ids
        if (wrapper.isDacStoreLimited())
        {
            // The array is asked whether any volume conflicts with the package's limit; if that
            // query fails, the answer cannot be decided and the distinct unavailable code is
            // returned instead.
            int limit = wrapper.getDacStoreLimit();
            boolean isCompatible = false;
            try
            {
                isCompatible = !m_Facade.hasDacstoreIncompatibleVolumes(limit);
                if (isCompatible)
                    return FW_COMPATIBLE;
                else
                    return FW_DACSTORE_INCOMPATIBLE;
            }
            catch (ManagementOperationFailedException e)
            {
                return FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
            }
        }

        return FW_COMPATIBLE;        
    }
    
    /**
     * True when every controller type appears in the file's list. A null file list sets no
     * restriction and passes, and an empty controller list also passes. Example: controllers {A,
     * B} against file {A, C} fails on B.
     */
    private boolean containsSupportedTypes (String[] controllerTypes, String[] compatibleTypes)
    {
        boolean hasSupportedCombo = true;   // initialize to true
        
        if (null != compatibleTypes)
        {
            // Every controller type must appear among the compatible types
            for (int controllerSearchIdx=0; 
                   controllerSearchIdx<controllerTypes.length 
                    && hasSupportedCombo; 
                    controllerSearchIdx++)
            {
                // Reset for each controller type; only a match in the inner loop sets it back to
                // true, and a false value ends the outer loop.
                hasSupportedCombo = false;  // invalid combo until found
                for (int fileSearchIdx=0; fileSearchIdx<compatibleTypes.length; fileSearchIdx++)
                {
                    if (controllerTypes[controllerSearchIdx].equals (compatibleTypes[fileSearchIdx]))
                    {
                        hasSupportedCombo = true;
                        break;
                    }
                }
            }
        }

        return hasSupportedCombo;
    }
    
    /**
     * First searches the file's own list for an entry matching the array's current version; if
     * none is found, searches the array's table for an entry matching the file's version. The
     * getCompatible flag of the entry found is the answer, and no match in either list gives
     * false.
     */
    private boolean isVersionCompatible (DownloadablePackageWrapper wrapper)
    {
        boolean compatible = false;
        CompatibleFirmware backwardsCompatibility = null;
        CompatibleFirmware[] adjecentCompatibilities = wrapper.getFirmwareCompatibilities ();

        // Look for an entry in the file matching the current firmware version
        if (null != adjecentCompatibilities && null != m_CurrentFirmwareVersion)
        {
            // There is no break, so when several entries match, the last one found wins.
            for (CompatibleFirmware interCompatibility : adjecentCompatibilities)
            {
                if (doVersionsMatch (m_CurrentFirmwareVersion, interCompatibility.getFwVersion ()))
                {
                    backwardsCompatibility = interCompatibility;
                }
            }
        }
        
        if (null == backwardsCompatibility)
        {
            // No intermediat versions so check compatibility factor in firmware file
            byte downloadFileVersion[] = wrapper.getFirmwareVersionAsBytes ();

            if (null != m_BackwardsCompatibilities && null != downloadFileVersion)
            {
                final int NUM_BACK_COMPATIBILITIES = m_BackwardsCompatibilities.length;
                for (int i=0; i < NUM_BACK_COMPATIBILITIES; i++)
                {
                    CompatibleFirmware candidate = m_BackwardsCompatibilities[i];
                    if (doVersionsMatch (downloadFileVersion, candidate.getFwVersion ()))
                    {
                        backwardsCompatibility = candidate;
                    }
                }
            }
        }

        // Assume not compatible until version is checked
        if (null != backwardsCompatibility)
            compatible = backwardsCompatibility.getCompatible ();
        
        return compatible;
    }

    /**
     * Equal-length arrays match when every byte pair is equal or either byte is 0xFF; for example
     * {5, 0xFF, 3} matches {5, 7, 3} but not {5, 7, 4}. A null array or differing lengths never
     * match.
     */
    private boolean doVersionsMatch (byte rawCurrentVersion[], byte rawCheckedFileVersion[])
    {
        boolean match = true;
        
        if (null == rawCurrentVersion || null == rawCheckedFileVersion)
        {
            match = false;
        }
        else
        {
            if (rawCurrentVersion.length != rawCheckedFileVersion.length)
                match = false;
            else
            {
                final int VERSION_LENGTH = rawCurrentVersion.length;
                for (int i=0; i<VERSION_LENGTH; i++)
                {
                    if (rawCurrentVersion[i] != rawCheckedFileVersion[i])
                    {
                        // Don't compare fields that are set to 0xff.
                        if (rawCurrentVersion[i] != (byte)0xFF 
                            && rawCheckedFileVersion[i] != (byte)0xFF)
                        {
                            match = false;
                            break;
                        }
                    }
                }
            }
        }

        return match;
    }
    
    /**
     * True as soon as any one of the named classes can be loaded with Class.forName, which also
     * initializes that class; the loop stops at the first success.
     */
    private boolean isManagementClassAvailable (String rawIDs[])
    {
        boolean found = false;
        // Always equal to found; it only decides whether the summary "Not Available" line is
        // traced.
        boolean loaded = false;
        final int NUM_CHECK_CLASSES = rawIDs.length;
        
        for (int i=0; i<NUM_CHECK_CLASSES && !found; i++)
        {
            try 
            {
                Class.forName(rawIDs[i]);
                found = true;
                loaded = true;
                Trace.println (16, "ManagementClass is Available " + rawIDs[i]);
            } 
            catch (ClassNotFoundException e) 
            {
                Trace.println (16, "ClassNotFoundException for = " + rawIDs[i]);
            }            
        }
        
        // The summary line is built only when trace level 16 is active.
        if (Trace.isTracing (16) && !loaded)
        {
            Trace.println (16, "ManagementClass is Not Available");
        }
        return found;
    }
    
    /**
     * Find out if a bad firmware downgrade has occured
     */
    public boolean isNotLegalFirmwareDowngrade (File file, int fileType, boolean force)
    {
        boolean fwDowngrade = false;
        DownloadablePackageWrapper wrapper = null;
        
        try
        {
            // File could be any file so open the file and wrap it in a
            // DownloadablePackageWrapper to extract the info needed.
            wrapper = new DownloadablePackageWrapper (file);
            
            // force skips the downgrade test, and files that are not FIRMWARE are never reported
            // as downgrades.
            if (fileType == FIRMWARE && !force && isFirmwareDowngrade (wrapper))
            {
                fwDowngrade = true;
                Trace.println (16, "File: " + file.getName () + " is not legal Firmware downgrade ");
            }
            else
            {
               fwDowngrade = false;
            }
        }
        catch (FileNotDownloadableException e)
        {
            Trace.println (16, file.getPath () + " is not a Downloadble Package.");
        }
        catch (FileNotFoundException e)
        {
            Trace.println (16, "FileNotFoundException attempting to wrap " + file.getPath ());
        }
        catch (IOException e)
        {
            Trace.println (16, "IOException attempting to wrap " + file.getName ());
        }
        catch (Exception e)
        {
            Trace.println (16, "Unknown Exception " + file.getPath ());
        }

        // A file that cannot be wrapped or read also returns false here, since the catches only
        // trace.
        return fwDowngrade;
    }
    
    /**
     * Judges only 4-byte versions whose first byte is between 0 and 99 in both the file and the
     * array; anything else is never treated as a downgrade.
     */
    private boolean isFirmwareDowngrade (DownloadablePackageWrapper wrapper)
    {
        byte [] newVersion = null;
        if (wrapper != null)
        {
            newVersion = wrapper.getFirmwareVersionAsBytes ();
        }
        
        if (newVersion == null || m_CurrentFirmwareVersion == null)
        {
            return false;
        }

        if (newVersion.length != m_CurrentFirmwareVersion.length)
        {
            return false;
        }

        if (newVersion.length != 4)
        {
            return false;
        }

        if (newVersion[0] < 0 || newVersion[0] > 99)
        {
            return false;
        }

        if (m_CurrentFirmwareVersion[0] < 0 || m_CurrentFirmwareVersion[0] > 99)
        {
            return false;
        }

        // Check for product line.
        byte newProduct = (byte) (newVersion[0] % 10);
        byte oldProduct = (byte) (m_CurrentFirmwareVersion[0] % 10);
        
        if (newProduct < oldProduct)
        {
            // It's a product line downgrade.
            return true;
        }
        else if (newProduct == oldProduct)
        {
            // Within the same product line, only a lower second byte counts; for example, current
            // {17, 5, ...} to new {27, 4, ...} is a downgrade, while lower later bytes are not
            // checked.
            if (newVersion[1] < m_CurrentFirmwareVersion[1])
            {
                // Major version downgrade
                return true;
            }
        }


        // A higher product line, or the same line with an equal or higher second byte, is allowed.
        return false;
    }

}
