/*
 * Decides whether a firmware or NVSRAM package file may be downloaded to the storage array's
 * controllers, and whether a firmware file would be a downgrade. The constructor reads a snapshot
 * from a StorageArrayFacade: the array's current firmware version, its backward-compatibility
 * list, and the distinct controller board and submodel IDs. The check methods wrap the file in a
 * DownloadablePackageWrapper and compare it against that snapshot. checkCompatibility sends the
 * file to the NVSRAM or firmware checker by file type and returns one of the FW_ status codes,
 * which getCompatibilityTraceString turns into text; any exception while wrapping or checking
 * leaves the result at FW_NOT_DOWNLOADABLE.
 */
package zaltevo.v1153api1.fwutility.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.CompatibleFirmware;
import zaltevo.v1153api1.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

/**
 * No method here writes the fields after construction, so one checker can test many files, but
 * always against the array as it was when the checker was built.
 */
public class CFWCompatibilityChecker 
{	
	/**
	 * These are the fileType values accepted by checkCompatibility and
	 * isNotLegalFirmwareDowngrade; any other value makes the first return FW_NOT_DOWNLOADABLE and
	 * the second return false.
	 */
	public static final int NVSRAM = 0;
	public static final int FIRMWARE = 1;
	
	
	/**
	 * Status codes returned by checkCompatibility; each has a message in
	 * getCompatibilityTraceString.
	 */
	public static final int FW_COMPATIBLE = 0;
	public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
	public static final int FW_NOT_DOWNLOADABLE = 2;
	public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
	public static final int FW_VERSION_INCOMPATIBLE = 4;
	public static final int FW_NO_MANAGEMENT_CLASS = 5;
	public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
	public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;
    public static final int FW_FILE_NOT_SIGNED = 9;
	
	
	/**
	 * Version bytes from the array's SAData; matched against a package's forward-compatibility
	 * entries, and used by the downgrade test, which also needs exactly four bytes.
	 */
	private byte[] m_CurrentFirmwareVersion;

	/**
	 * Compatibility entries reported by the array; consulted only when none of the package's own
	 * entries matches the current version.
	 */
	private CompatibleFirmware[] m_BackwardsCompatibilities;
	/**
	 * Distinct board IDs of all controllers, in the order first seen.
	 */
	private String[] m_ControllerBoardTypes;
	/**
	 * Distinct submodel IDs; stays null when no controller reports one, and both checkers then
	 * skip the submodel test.
	 */
	private String[] m_ControllerSubmodelTypes;
	
	private StorageArrayFacade m_StorageArrayFacade;
	
	
    public CFWCompatibilityChecker(StorageArrayFacade cfwStorageArrayFacade)
    {
        Trace.getComponent(16).println(
                Level.INFO,
                "Inside the CFWCompatibilityChecker constructor.");
        
        m_StorageArrayFacade = cfwStorageArrayFacade;
        SAData saData = cfwStorageArrayFacade.getStorageArrayInfo().getSaData();
        ControllerInfo[] controllerInfos = cfwStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        int numControllers = controllerInfos.length;
        
        // The Vector serves as an ordered set: the contains test before addElement keeps each ID
        // once, so two controllers with the same board ID give a one-element array.
        Vector boardTypes = new Vector(1,1);

        m_CurrentFirmwareVersion = saData.getFwVersion();
        m_BackwardsCompatibilities = cfwStorageArrayFacade.getStorageArrayInfo().getCompatibility();
        
        for (int x=0; x<numControllers; x++)
        {
            // First, populate our board type information. We need all types
            String boardID = controllerInfos[x].getBoardID();
            if (!boardTypes.contains(boardID))
            {
                boardTypes.addElement(boardID);
            }
        }
            
        m_ControllerBoardTypes = new String[boardTypes.size()];
        boardTypes.copyInto(m_ControllerBoardTypes);

		// A fresh Vector is needed here so the board IDs already collected do not mix into the
		// submodel list.
		boardTypes = new Vector(1, 1);
        
        for (int x = 0; x < numControllers; x++)
        {
            // Also populate the board submodel types.  These are only checked
            // if information is available.
            if (null != controllerInfos[x].getBoardSubmodelID())
            {
                String boardID = controllerInfos[x].getBoardSubmodelID();
                if (!boardTypes.contains(boardID))
                {
                    boardTypes.addElement(boardID);
                }
            }
            
        }
        
        // Leaving the field null, rather than an empty array, is what tells the checkers that no
        // submodel information exists.
        if (boardTypes.size() > 0)
        {
            m_ControllerSubmodelTypes = new String[boardTypes.size()];
            boardTypes.copyInto(m_ControllerSubmodelTypes);
        }
    } // CFWCompatibilityChecker
	
	/**
	 * 
	 * @param compatibility
	 * @return the corresponding string for the given compatibility int value
	 */
	public static String getCompatibilityTraceString(int compatibility)
	{
		Trace.getComponent(16).println(Level.INFO,
				"Setting the compatibility status string.");
		String statusString;

		// Codes outside the defined constants fall to the default text; the board and submodel
		// mismatch codes share one message.
		switch (compatibility)
		{
			case FW_COMPATIBLE:
				statusString = "Firmware compatible";
				break;

			case FW_UNKNOWN_INCOMPATIBLE:
				statusString = "Firmware Incompatible";
				break;

			case FW_NOT_DOWNLOADABLE:
				statusString = "Not a valid downloadable file";
				break;

			case FW_BOARD_TYPE_INCOMPATIBLE:
				statusString = "Not compatible with the controllers in your Storage Array";
				break;

			case FW_VERSION_INCOMPATIBLE:
				statusString = "not compatible with the existing version on the Storage Array";
				break;

			case FW_NO_MANAGEMENT_CLASS:
				statusString = 
					"not compatible with this version of SANtricity Storage Manager";
				break;

			case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
				statusString = "DSlimit compatibility unavailable";
				break;
			case FW_DACSTORE_INCOMPATIBLE:
				statusString = 
					"The firmware to download requires additional capacity " +
					"for storage array configuration data.";
				break;
            case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
                statusString = "Not compatible with the controllers in your Storage Array";
                break;
            case FW_FILE_NOT_SIGNED:
                statusString = "The array supports digitally signed " +
                			"firmware and the provided file is not digitally signed.";
                break;
			default:
				statusString = "Unknown compatibility";
		}
		return statusString;
	}
	
	
	/**
	 * This is the main 'checker' of the downloadability. It just attempts to wrap the file.
	 * If it fails, the file is not downloadable.
	 * 
	 * @param fileToCheck
	 * @return int
	 */
	public int checkCompatibility(File fileToCheck, int fileType)
	{
		// Starting at FW_NOT_DOWNLOADABLE means a failed wrap, a caught exception, or a fileType
		// that is neither NVSRAM nor FIRMWARE all report not downloadable.
		int returnVal = FW_NOT_DOWNLOADABLE;
		Trace.getComponent(16).println(Level.INFO,
				"Inside the checkCompatibility method of CFWCompatibilityChecker.");
		
		try
		{
			// Wrapping the file is the first test; if it throws, a catch block below logs and the
			// initial value is returned unchanged.
			DownloadablePackageWrapper file = new DownloadablePackageWrapper(fileToCheck);
			if (fileType == NVSRAM)
			{
				returnVal = checkNVSRAMCompatibilities(file);
			} // if
			else if (fileType == FIRMWARE)
			{
				returnVal = checkFirmwareCompatibilities(file);
			} // else if
			
		} // try
		catch (FileNotDownloadableException fileNotDownloadableException)
		{
			// Only exception code 1 is logged; other codes are dropped without a trace line but
			// still yield FW_NOT_DOWNLOADABLE.
			if (fileNotDownloadableException.getExceptionCode() == 1)
			{
				Trace.getComponent(79).println(Level.SEVERE,
						fileToCheck.getPath() + " is not a Downloadble Package.");
			}
		}
		catch (FileNotFoundException fileNotFoundException)
		{
			Trace.getComponent(79).println(Level.SEVERE,
				"FileNotFoundException attempting to wrap " + fileToCheck.getPath());
		}
		catch (IOException ioException)
		{
			Trace.getComponent(79).println(Level.SEVERE,
				"IOException attempting to wrap " + fileToCheck.getName());

		}
		catch (Exception exception)
		{
			// Also catches runtime exceptions from the checkers, so callers always get a status
			// code back rather than an exception.
			Trace.getComponent(79).println(Level.SEVERE,
					"Unknown Exception " + fileToCheck.getPath());
			Trace.getComponent(79).printStackTrace(
					Level.SEVERE, exception);
		}
		// Any result other than FW_COMPATIBLE, including the initial value left by a caught
		// exception, is logged with its numeric code.
		if (returnVal != FW_COMPATIBLE)
		{
			Trace.getComponent(79).println(Level.SEVERE,
					"Not compatible: " + fileToCheck + ", reason=" + returnVal);
		}
		else
		{
			Trace.getComponent(16).println(Level.INFO,
					"Compatible: " + fileToCheck);
		}

		Trace.getComponent(16).println(Level.INFO,
				"Exiting the checkCompatibility method.");
		return returnVal;
	}

	/**
	 * Later tests here overwrite earlier results: a board mismatch followed by a submodel mismatch
	 * reports FW_SUB_BOARD_TYPE_INCOMPATIBLE, and a failed signature test returns
	 * FW_FILE_NOT_SIGNED whatever the type tests found.
	 */
	private int checkNVSRAMCompatibilities(
			DownloadablePackageWrapper file)
	{
		int returnVal = FW_NOT_DOWNLOADABLE;
		Trace.getComponent(16).println(Level.INFO,
				"Check the NVSRAM compatibility.");
		if (file.containsNVSRAMImage()) 
		{
			returnVal = FW_COMPATIBLE;
			if (!containsSupportedTypes(m_ControllerBoardTypes,
					file.getCompatibleBoardTypes()))
			{
				returnVal = FW_BOARD_TYPE_INCOMPATIBLE;
			} // if
			// A null submodel list means no controller reported a submodel, so the package's
			// submodel list is not consulted.
			if (null != m_ControllerSubmodelTypes &&
                !containsSupportedTypes(m_ControllerSubmodelTypes,
                        file.getCompatibleSubmodels()))
            {
                returnVal = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
            } // if
			if (!doesSignatureCheckPass(file)) 
			{				
				return FW_FILE_NOT_SIGNED;
			}
		}
		else 
		{ // not downloadable
			returnVal = FW_NOT_DOWNLOADABLE;
		} // else
		
		return returnVal;
	}

	/**
	 * The first failing test decides the result, in this order: firmware image present, board
	 * type, submodel, version, signature, management class, DACstore limit; only a package passing
	 * all of them reaches FW_COMPATIBLE.
	 */
	private int checkFirmwareCompatibilities(
			DownloadablePackageWrapper file)
	{
		int returnVal;
		Trace.getComponent(16).println(Level.INFO,
				"Check the Firmware compatibility.");
		if (!file.containsFirmwareImage()) 
		{ // not downloadable
			returnVal = FW_NOT_DOWNLOADABLE;
		}
		else if (!containsSupportedTypes(m_ControllerBoardTypes, file.getCompatibleBoardTypes())) 
		{ // board doesn't match
			returnVal = FW_BOARD_TYPE_INCOMPATIBLE;
		}
        else if (null != m_ControllerSubmodelTypes &&
                !containsSupportedTypes(m_ControllerSubmodelTypes,
                        file.getCompatibleSubmodels()))
        {
            returnVal = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
        }
		else if (!isVersionCompatible(file)) 
		{ // version not compat match
			returnVal = FW_VERSION_INCOMPATIBLE;
		}
		else if (!doesSignatureCheckPass(file))
		{
			return FW_FILE_NOT_SIGNED;
		}
		else if (!isManagementClassAvailable(file.getManagementClassNames())) 
		{
			returnVal = FW_NO_MANAGEMENT_CLASS;
		}
		else if (file.isDacStoreLimited())
		{
			// Reached only for DacStore-limited packages; the result then depends on a query to
			// the array and may be FW_COMPATIBLE, FW_DACSTORE_INCOMPATIBLE or
			// FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE.
			returnVal = checkDacstoreIncompatibleVolumes(file
					.getDacStoreLimit());
		}
		else			
		{
			returnVal = FW_COMPATIBLE;
		}
		return returnVal;
	}

	/**
	 * Check with the SAM API to determine if the file is digitally
	 * signed if the controller supports digitally signed firmware.
	 * @param file - the file to check
	 * @return true if it is OK to download with regards to signature checking.
	 */
	private boolean doesSignatureCheckPass(DownloadablePackageWrapper file) 
	{
		// Starts false so that, when the product capability queried below is supported, an
		// unsigned package fails; when it is not supported, any package passes.
		boolean doesSignatureCheckPass = false;
		
		//Check to see if the controllers are capable of digital signed firmware.
		if(SamUtilities.isProductCapabilitySupported(
					81, m_StorageArrayFacade))
		{
			//if the controllers are capable of signed firmware,
			//then pass the digitally signed check only if the file
			//is signed.
			if(file.isPackageSigned())
			{
				doesSignatureCheckPass = true;
			}
		}
		else
		{
			//if the controllers are not capable of signed firmware,
			//then the signature check always passes.
			doesSignatureCheckPass = true;
		}
		
		return doesSignatureCheckPass;
	}

	/**
	 * The array is asked whether any volume conflicts with the package's limit; a yes gives
	 * FW_DACSTORE_INCOMPATIBLE and a no gives FW_COMPATIBLE.
	 */
	private int checkDacstoreIncompatibleVolumes(int dacStoreLimit)
	{
		try 
		{			
			if(m_StorageArrayFacade.hasDacstoreIncompatibleVolumes(dacStoreLimit))
			{
				return FW_DACSTORE_INCOMPATIBLE;
			}
		} 
		catch (ManagementOperationFailedException mofe) 
		{
		    // When the query itself fails, a locked-down array is reported compatible, and any
		    // other failure reports that the limit check could not be made.
		    if (m_StorageArrayFacade.isLockedDown())
		    {
		        return FW_COMPATIBLE;
		    }
		    else
		    {
		        return FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
		    }
		}
		return FW_COMPATIBLE;
	}
	
	/**
	 * Returns true if every contained type appears among the supported types,
	 * or if no supported types are given.
	 */
	private boolean containsSupportedTypes(String[] containedTypes, String[] supportedTypes)
	{
		// Starts true so that a null supported list, or an empty contained list, counts as
		// compatible. Example: contained {"A","B"} against supported {"B","A","C"} gives true;
		// contained {"A","D"} stops at "D", which has no match, and gives false.
		boolean contains = true;
		Trace.getComponent(16).println(Level.INFO,
				"Inside containsSupportedTypes method of CFWComaptibilityChecker.");
		
		if (null != supportedTypes)
		{
			// The outer loop ends as soon as one contained type is left unmatched, because
			// contains is then false.
			for (int i = 0; i < containedTypes.length && contains; i++)
			{
				// Reset for each contained type so that it must find its own match; a non-null but
				// empty supported list therefore fails any non-empty contained list.
				contains = false;
				for (int j = 0; j < supportedTypes.length; j++)
				{
					if (containedTypes[i].equals(supportedTypes[j]))
					{
						contains = true;
						break;
					}
				}
			}
		}
		
		Trace.getComponent(16).println(Level.INFO, 
				"Exiting containsSupportedTypes method of CFWComaptibilityChecker.");
		
		return contains;
	}
	
	
	/**
	 * Looks first for the array's current version among the package's forward-compatibility
	 * entries, and only if none matches looks for the package's version among the array's
	 * backward-compatibility entries. Neither loop breaks, so within a list the last matching
	 * entry wins. The result is that entry's compatible flag; no match in either list gives false.
	 */
	private boolean isVersionCompatible(DownloadablePackageWrapper file)
	{
		CompatibleFirmware currentCompatibility = null;
		CompatibleFirmware currentMatch = null;
		byte[] filesFirmwareVersion = null;
		CompatibleFirmware[] forwardCompatibilities = file.getFirmwareCompatibilities();
		int numCompatibilities = 0;
		boolean compatible = false;
		Trace.getComponent(16).println(Level.INFO,
				"Inside isVersionCompatible method of CFWComaptibilityChecker.");
		
		if (null != forwardCompatibilities && null != m_CurrentFirmwareVersion)
		{
			numCompatibilities = forwardCompatibilities.length;
			for (int x=0; x<numCompatibilities; x++)
			{
				currentCompatibility = forwardCompatibilities[x];
				if (doVersionsMatch(m_CurrentFirmwareVersion, 
						currentCompatibility.getFwVersion()))
				{
					currentMatch = currentCompatibility;
				} // if
			} // for
		} // if
		
		// If we didn't get a forward compatibility matching, let's look at the controller
		// backwards compatibilities
		if (null == currentMatch)
		{
			// The package's own version is read only when the forward lookup found nothing.
			filesFirmwareVersion = file.getFirmwareVersionAsBytes();
			if (null != m_BackwardsCompatibilities && null != filesFirmwareVersion)
			{
				numCompatibilities = m_BackwardsCompatibilities.length;
				for (int x=0; x<numCompatibilities; x++)
				{
					currentCompatibility = m_BackwardsCompatibilities[x];
					if (doVersionsMatch(filesFirmwareVersion, 
							currentCompatibility.getFwVersion()))
					{
						currentMatch = currentCompatibility;
					} // if
				} // for
			}
		}
		
		if (null != currentMatch)
		{
			compatible = currentMatch.getCompatible();
		}
		
		Trace.getComponent(16).println(Level.INFO,
				"Exiting isVersionCompatible method of CFWComaptibilityChecker.");
		return compatible;
	}

	/**
	 * Compares two versions byte by byte; a WILDCARD byte in either matches any value.
	 */
	private boolean doVersionsMatch(byte[] version1, byte[] version2)
	{
		// Cast to a signed byte, 255 becomes -1. Example: {7,15,-1,0} matches {7,15,3,0} because
		// the one differing byte is a wildcard, while {7,15,3,0} and {7,16,3,0} do not match;
		// arrays of different length, or a null array, never match.
		final byte WILDCARD = (byte)255;
		boolean match = true;
		Trace.getComponent(16).println(Level.INFO,
				"Inside doVersionsMatch method of CFWComaptibilityChecker.");
		
		if (null != version1 && null != version2)
		{
			if (version1.length==version2.length)
			{
				for (int x=0, length=version1.length; x<length; x++)
				{
					if (version1[x] != version2[x])
					{
						if ((version1[x] != WILDCARD) && (version2[x] != WILDCARD))
						{
							match = false;
							break;
						} // if
						// else one of the versions is WILDCARD and we should match
					} // if
				} // for
			} // if
			else
			{
				match = false;
			}
		} // if
		else
		{
			match = false;
		}
		
		Trace.getComponent(16).println(Level.INFO,
				"Exiting doVersionsMatch method of CFWComaptibilityChecker.");

		return match;
	}

	private boolean isManagementClassAvailable(String[] managementClassNames)
	{
		boolean available = false;
		// The first name that Class.forName can load makes the result true and ends the search;
		// names that fail are only logged, and an empty list gives false.
		for (int i = 0, length = managementClassNames.length; i < length; i++)
		{
			try
			{
				// Look for a class with the matching name. If we find it, break
				// out because we've found a class we can use.
				Class.forName(managementClassNames[i]);
				available = true;
				Trace.getComponent(16).println(Level.INFO,
						"ManagementClass is Available " + managementClassNames[i]);
				break;
			}
			catch (ClassNotFoundException classNotFoundException)
			{
				Trace.getComponent(16).println(Level.INFO,
						"ClassNotFoundException for = " + managementClassNames[i]);
			}
		}
		if(!available) 
		{
			Trace.getComponent(16).println(Level.INFO,
					"ManagementClass is Not Available");
		}
		
		return available;
	}
	
	/**
	 * Returns true only for a FIRMWARE file that wraps without error, when downgrades are not
	 * allowed and isFirmwareDowngrade reports one; every exception path logs and returns false.
	 */
	public boolean isNotLegalFirmwareDowngrade(File fileToCheck, int fileType, boolean allowDowngrade)
	{				
		boolean returnValue = false;
		Trace.getComponent(16).println(Level.INFO,
				"Inside isNotLegalFirmwareDowngrade method of CFWComaptibilityChecker.");
		
		try
		{
			// The file is wrapped even when allowDowngrade is true, so an unreadable file is still
			// logged there, though the result stays false.
			DownloadablePackageWrapper file = new DownloadablePackageWrapper(fileToCheck);
			if (fileType == FIRMWARE)
			{
				if(allowDowngrade == true)
				{
					returnValue = false;
				} // if
				else if(isFirmwareDowngrade(file))
				{
					returnValue = true; 
				} // else if
				else
				{
					returnValue = false;
				} // else
			} // if
			else
			{
				returnValue = false;
			} // else
		}
		catch (FileNotDownloadableException fileNotDownloadableException)
		{	
			Trace.getComponent(16).println(Level.SEVERE,
					fileToCheck.getPath() + " is not a Downloadble Package.");
			
		}
		catch (FileNotFoundException fileNotFoundException)
		{
			Trace.getComponent(16).println(Level.SEVERE,
				"FileNotFoundException attempting to wrap " + fileToCheck.getPath());
		}
		catch (IOException ioException)
		{
			Trace.getComponent(16).println(Level.SEVERE,
				"IOException attempting to wrap " + fileToCheck.getName());

		}
		catch (Exception exception)
		{
			Trace.getComponent(16).println(Level.SEVERE,
					"Unknown Exception " + fileToCheck.getPath());
		}
		Trace.getComponent(16).println(Level.INFO, 
				"Exiting isNotLegalFirmwareDowngrade method of CFWComaptibilityChecker.");
		
		return returnValue;
	}
	
	private boolean isFirmwareDowngrade(DownloadablePackageWrapper file)
	{
		byte[] fileFirmwareVersion = null;
		byte fileFirstByte = 0;
		byte currentFirstByte = 0;
		Trace.getComponent(16).println(Level.INFO,
				"Inside isFirmwareDowngrade method of CFWComaptibilityChecker.");
		
		if (file != null)
		{
			fileFirmwareVersion = file.getFirmwareVersionAsBytes();
		} // if
		
		// Only two four-byte versions of equal length are compared; a null or mismatched version
		// is never treated as a downgrade.
		if ((fileFirmwareVersion != null) && (m_CurrentFirmwareVersion != null))
		{
			if (fileFirmwareVersion.length != m_CurrentFirmwareVersion.length)
			{
				return false;
			} // if
			else if (fileFirmwareVersion.length != 4)
			{
				return false;
			} // else if
		} // if
		else
		{
			return false;
		} // else
		
		// First bytes outside 0..99 likewise give false; bytes are signed, so any value above 127
		// reads as negative and is rejected here.
		if (fileFirmwareVersion[0] < 0 || fileFirmwareVersion[0] > 99)
		{
			return false;
		}
		else if (m_CurrentFirmwareVersion[0] < 0 || m_CurrentFirmwareVersion[0] > 99)
		{
			return false;
		} // if
	
		// Only the last decimal digit of each first byte is compared, then the second bytes.
		// Example: file 17 against current 8 gives 7 < 8, a downgrade; file 8 against current 7 is
		// not; with equal digits, a file second byte of 30 against a current 40 is a downgrade.
		fileFirstByte = (byte) (fileFirmwareVersion[0] % 10);
		currentFirstByte = (byte) (m_CurrentFirmwareVersion[0] % 10);
		
		if (fileFirstByte < currentFirstByte)
		{
			return true;
		}
		else if (fileFirstByte == currentFirstByte)
		{
			// Second bytes compare as signed values, so a byte above 127 counts as lower than any
			// byte in 0..127.
			if (fileFirmwareVersion[1] < m_CurrentFirmwareVersion[1])
			{
				return true;
			} // if
			else
			{
				Trace.getComponent(16).println(Level.INFO, 
						"Exiting isFirmwareDowngrade method of CFWComaptibilityChecker.");
				return false;
			} // else
			
		} // else if
		else
		{
			return false;
		} // else
		

	} // isFirmwareDowngrade
	

}
