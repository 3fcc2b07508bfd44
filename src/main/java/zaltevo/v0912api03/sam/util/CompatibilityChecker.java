package zaltevo.v0912api03.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.symbol.CompatibleFirmware;
import zaltevo.v0912api03.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

public class CompatibilityChecker
{
	/***********************************************************************
		Class member variables
	***********************************************************************/
	/* Public class members */
	/**
	 * Indicates the given firmware file is NVSRAM
	 */
	public static final int NVSRAM = 0;
	/**
	 * Indicates the given firmware file is Firmware
	 */
	public static final int FIRMWARE = 1;
	/**
	 * Indicates the given firmware file is compatible
	 */
	public static final int FW_COMPATIBLE = 0;
	/**
	 * Indicates the given firmware file is not downloaded and will not function properly
	 */
	public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
	/**
	 * Indicates the given firmware file is not valid for download
	 */
	public static final int FW_NOT_DOWNLOADABLE = 2;
	/**
	 * Indicates the given firmware file is not compatible with this platform
	 */
	public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
	/**
	 * Indicates the given firmware file is not compatible with the Storage Array
	 */
	public static final int FW_VERSION_INCOMPATIBLE = 4;
	/**
	 * Indicates the management class required is not available.
	 */
	public static final int FW_NO_MANAGEMENT_CLASS = 5;
	/**
	 * Indicates the DSLimit compatibility could not be determined
	 */
	public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
    /**
     * Indicates there are DacStore incompatible volumes
     */
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    
	/* Private class members */
	// Volume info array
	public VolumeInfo[] m_DStoreIncompatibleVols;
	// The StorageArrayFacade member
	private StorageArrayFacade m_Facade;
	// The current firmware version
	private byte[] m_CurrentFirmwareVersion;
	// The current nvsram version
	private String m_CurrentNVSRAMVersion;
	// The backwards compatibilities with the current firmware
	private CompatibleFirmware[] m_BackwardsCompatibilities;
	// The board types of the controllers in the current storage array
	private String[] m_ControllerBoardTypes;
	// The management class for this installation
	private String m_ManagementClassName;
	
	
	/***********************************************************************
		Class Member Functions
	***********************************************************************/
	/**
	 * Constructor
	 */
	public CompatibilityChecker(StorageArrayFacade facade)
	{
		/* Save the Storage Array Facade */
		m_Facade = facade;
		
		/* Get the storage array info */
		StorageArrayInfo info = facade.getStorageArrayInfo();
		SAData saData = info.getSaData();
		ControllerInfo[] cInfos = info.getControllerInfos();
		int numControllerInfos = cInfos.length;

		Vector tmpBoardTypes = new Vector(1, 1);
		
		/* Get the firmware, nvsram, and management class versions */
		m_CurrentFirmwareVersion = saData.getFwVersion();
		m_CurrentNVSRAMVersion = saData.getNvsramVersion();
		m_ManagementClassName = saData.getManagementClassName();
		
		/* Get the back compatibilities */
		m_BackwardsCompatibilities = info.getCompatibility();

		/* Get the contoller board types */
		for ( int i = 0; i < numControllerInfos; i++ )
		{
			String desc = cInfos[i].getBoardID();
			if ( !tmpBoardTypes.contains( desc ) )
				tmpBoardTypes.addElement( desc );
		}
		
		/* Initialize the array with a number of elements */
		m_ControllerBoardTypes = new String[ tmpBoardTypes.size() ];
		tmpBoardTypes.copyInto( m_ControllerBoardTypes );
	}

	
	/**
	 * Returns a status string for a firmware file compatability status
	 *
	 * @return A string representing the compatability of the Downloadable
	 * Firmware file with this version of SANtricity
	 */
	public static String getCompatibilityStatusString( int compatStatus )
	{
		String cString;

		switch ( compatStatus )
		{
			case FW_COMPATIBLE :
				cString = "Firmware compatible";
				break;
			case FW_UNKNOWN_INCOMPATIBLE :
				cString = "Firmware Incompatible";
				break;
			case FW_NOT_DOWNLOADABLE :
				cString = "Not a valid downloadable file";
				break;
			case FW_BOARD_TYPE_INCOMPATIBLE :
				cString = "Not compatible with the controllers in your Storage Array";
				break;
			case FW_VERSION_INCOMPATIBLE :
				cString = "not compatible with the existing version on the Storage Array";
				break;
			case FW_NO_MANAGEMENT_CLASS :
				cString = "not compatible with this version of SANtricity Storage Manager";
			    break;
			case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE :
				cString = "DSlimit compatibility unavailable";
			    break;
			case FW_DACSTORE_INCOMPATIBLE :
				cString = "The firmware to download requires additional capacity for storage array configuration data.";
				break;
			default :
				cString = "Unknown compatibility";
				break;
		}

		return cString;
	}


	/**
	 * Checks the compatibility of an NVSRAM or Firmware file.
	 *
	 * @param firmwareFile The file to check.
	 * @param int_type NVSRAM or FIRMWARE
	 * @return The compatibility of the nvsram or firmware file.
	 */
	public int checkCompatibility( File firmwareFile, int int_type )
	{
		int fileCompatibility = FW_NOT_DOWNLOADABLE;
    	
		try
		{
			/* Create a DownloadablePackage */
			DownloadablePackageWrapper downloadablePackage = new DownloadablePackageWrapper(firmwareFile);

			/* If the nvsram check is required ... */
			if ( int_type == CompatibilityChecker.NVSRAM )
				fileCompatibility = checkNVSRAMCompatibilities( downloadablePackage );
		
			/* Else the firmware check is required */
			else if ( int_type == CompatibilityChecker.FIRMWARE )
				fileCompatibility = checkFirmwareCompatibilities( downloadablePackage );
		}
		catch (FileNotDownloadableException fnde)
		{
			if ( Trace.isTracing(79) )
			{
				/* If it was a bad download file ... */
				if ( fnde.getExceptionCode() == 1 )
    				Trace.println(79, firmwareFile.getPath() + " is not a Downloadble Package." );
			}
				
			/* The file is not downloadable */
		}
		catch (FileNotFoundException e1)
		{
			if ( Trace.isTracing(79) )
				Trace.println(79, "FileNotFoundException attempting to wrap " + firmwareFile.getPath());
		}
		catch (IOException e2)
		{
			if ( Trace.isTracing(79) )
				Trace.println(79, "IOException attempting to wrap " + firmwareFile.getName() );
		}
		catch (Exception e3)
		{
			if ( Trace.isTracing(79) )
				Trace.println( 79, "Unknown Exception " + firmwareFile.getPath()  );
		}

		return fileCompatibility;
	}


	/**
	 * Checks the compatibility of a NVSRAM file.
	 *
	 * @param downloadablePackage The DownloadablePackage to check.
	 * @return The compatibility status of the nvsram file.
	 */
	private int checkNVSRAMCompatibilities( DownloadablePackageWrapper downloadablePackage )
	{
		int nvsramCompatibility = FW_NOT_DOWNLOADABLE;

		/* If the package contains NVSRAM ... */
		if ( downloadablePackage.containsNVSRAMImage() )
		{
			/* If the board types are compatible ... */
			if ( boardTypesAreSupported(downloadablePackage.getCompatibleBoardTypes()) )
				nvsramCompatibility = FW_COMPATIBLE;

			/* Else the board types are not compatible */
			else
				nvsramCompatibility = FW_BOARD_TYPE_INCOMPATIBLE;
		}

		return nvsramCompatibility;
	}


	/**
	 * Checks the compatibility of a Firmware file.
	 *
	 * @param downloadablePackage The DownloadablePackage to check.
	 * @return The compatibility status of the firmware file.
	 */
	private int checkFirmwareCompatibilities( DownloadablePackageWrapper downloadablePackage )
	{
		int firmwareCompatibility = FW_COMPATIBLE;

		/* Make sure there is a firmware image contained in the file */
		if ( !downloadablePackage.containsFirmwareImage() )
			firmwareCompatibility = FW_NOT_DOWNLOADABLE;

		/* Else if the board types are not supported ... */
		else if ( !boardTypesAreSupported(downloadablePackage.getCompatibleBoardTypes()) )
			firmwareCompatibility = FW_BOARD_TYPE_INCOMPATIBLE;

		/* Else if the firmware versions are not compatible ... */
		else if ( !isVersionCompatible(downloadablePackage) )
			firmwareCompatibility = FW_VERSION_INCOMPATIBLE;

		else if ( !isManagementClassAvailable(downloadablePackage.getManagementClassNames()) )
			firmwareCompatibility = FW_NO_MANAGEMENT_CLASS;
			
		/* Else, check if the firmware requires more DSLimit than the
		   controllers have, if so check if any volumes are affected. */
		else if( downloadablePackage.isDacStoreLimited() )
		{
	        int dumbledDSlimit = downloadablePackage.getDacStoreLimit();
				
			try
			{
			    if( m_Facade.hasDacstoreIncompatibleVolumes( dumbledDSlimit ) )
					firmwareCompatibility = FW_DACSTORE_INCOMPATIBLE;
			}
			catch( ManagementOperationFailedException e )
			{
			    firmwareCompatibility = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
			}			
		}

		return firmwareCompatibility;
	}


	/**
	 * Determines if every controller board type in the storage array is
	 * among the supplied supported board types.
	 *
	 */
	private boolean boardTypesAreSupported( String[] supportedBoardTypes )
	{
		boolean isCompatible = true;

		/* Make sure that there are some controller board types to check */
		if ( supportedBoardTypes != null )
		{
			/* Get a number of board types for each */
			int numBoardTypes = m_ControllerBoardTypes.length;
			int numSupportedBoardTypes = supportedBoardTypes.length;

			/* For each of the component board types in the array ... */
			for ( int i = 0; i < numBoardTypes && isCompatible; i++ )
			{
				/* Set to false to indicate not found */
				isCompatible = false;

				/* For each of the supported board descriptions ... */
				for ( int j = 0; j < numSupportedBoardTypes; j++ )
				{
					/* If the description is found to match ... */
					if ( m_ControllerBoardTypes[i].equals(supportedBoardTypes[j]) )
					{
						/* Indicate it is compatible */
						isCompatible = true;

						/* Break out of loop */
						break;
					}
				}
			}
		}

		return isCompatible;
	}


	/**
	 * Checks the compatibility between the packages contained fw version and the
	 * fw version currently running on the controllers.
	 *
	 * @param downloadablePackage The DownloadablePackage to check.
	 * @return The compatibility status of the package.
	 */
	private boolean isVersionCompatible( DownloadablePackageWrapper downloadablePackage )
	{
		/* Check to see if the storage array firmware versions are compatible with 
		 * the firmware version contained in the package. */
		CompatibleFirmware compatibleFirmware = null;
		byte[] fwVersion = null;
		CompatibleFirmware compatibilities[] = downloadablePackage.getFirmwareCompatibilities();

		/* Check to see if the two versions match .. */
		if ( compatibilities != null && m_CurrentFirmwareVersion != null )
		{
			byte[] version;

			/* For each of the backwards compatibilities with the current controller version ... */
			for ( int i = 0; i < compatibilities.length; i++ )
			{
				/* If the compability version matches the current firmware version ... */
				version = compatibilities[i].getFwVersion();
				if ( doVersionsMatch(m_CurrentFirmwareVersion, version) )
					compatibleFirmware = compatibilities[i]; // Save this compibility
			}
		}

		/* If the compatibility has not been found as yet ... */
		if ( compatibleFirmware == null )
		{
			/* Determine if this firmware version is compatible with any of the current
			   backwards compatibilities. */
			fwVersion = downloadablePackage.getFirmwareVersionAsBytes();

			/* If there are old compatibilities and a firmware version to check ... */
			if ( m_BackwardsCompatibilities != null && fwVersion != null )
			{
				byte[] version;
				int numOldCompatibilities = m_BackwardsCompatibilities.length;

				/* For each of the old backwards compatibilities .. */
				for ( int i = 0; i < numOldCompatibilities; i++ )
				{
					/* If the compability version matches the package firmware version ... */
					version = m_BackwardsCompatibilities[i].getFwVersion();
					if ( doVersionsMatch(fwVersion, version) )
						compatibleFirmware = m_BackwardsCompatibilities[i];
				}
			}
		}

		/* If the compatibility is not null .. */
		return ( compatibleFirmware != null ? compatibleFirmware.getCompatible() : false );
	}

	/**
 	 * Compares two versions to see if they are equivalent.  Uses 0xFF as 
	 * a wildcard
 	 *
	 * @param version1 the firmware or NVSRAM version as an array of bytes
	 * @param version2 the firmware or NVSRAM version as an array of bytes
	 */
	private boolean doVersionsMatch( byte[] version1, byte[] version2 )
	{
		boolean versionsMatch = true;

		/* If either of the byte array is null ... */
		if ( version1 == null || version2 == null )
			versionsMatch = false;

		/* Else the version is valid */
		else
		{
			if ( version1.length == version2.length )
			{
				int len = version1.length;
	
				/* For each byte in the array ... */
				for ( int i = 0; i < len; i++ )
				{
					/* If the versions are not equal ... */
					if (  version1[i] != version2[i] &&
						 (version1[i]  != -1         && // We need signed bit comparison, so don't compare
						  version2[i]  != -1)           // to unsigned ints...Use -1 instead 
					  )
					{
						/* Return to indicate not */
						return false;
					}
				}
			}

			/* Else the versions lengths are not equals */
			else
				versionsMatch = false;
		}

		return versionsMatch;
	}


	/**
	 * Determines if any of the given management classes can be loaded.
	 *
	 */
	private boolean isManagementClassAvailable( String[] managementClasses )
	{
		boolean foundClass = false;

		for ( int i = 0, len = managementClasses.length; i < len; i++ )
		{
			try
			{
				Class.forName ( managementClasses[i], false, Thread.currentThread().getContextClassLoader() );
				foundClass = true;

				break;
			}
			catch (ClassNotFoundException e)
			{
				if( Trace.isTracing( 16 ) )
					Trace.println(16, "ClassNotFoundException for = " + managementClasses[i] );
			}
		}

		return foundClass;
	}

	
	/**
	 * Checks if the firmware is valid for a download based on SANtricity's
	 *  downgrade rules
	 * 
	 * @param firmwareFile the Firmware file to check
	 * @param int_type the type of file being checked (NVSRAM or FIRMWARE)
	 * @param forceHDDOrInvalidFirmwareDowngrade was the user given permission to do this downgrade
	 * @return boolean - is it an illegal firmware downgrade
	*/
	public boolean isNotLegalFirmwareDowngrade( File firmwareFile, int int_type, boolean forceHDDOrInvalidFirmwareDowngrade )
	{
		boolean isNotLegalFirmwareDowngrade=false;

		try
		{
			/* Create a DownloadablePackage */
			DownloadablePackageWrapper downloadablePackage = new DownloadablePackageWrapper(firmwareFile);

			/* Check Firmware downgrade rules */
			if (int_type == CompatibilityChecker.FIRMWARE &&
			   forceHDDOrInvalidFirmwareDowngrade != true &&
			   isFirmwareDowngrade( downloadablePackage ))
				isNotLegalFirmwareDowngrade = true;
			else
				isNotLegalFirmwareDowngrade = false;
		}
		catch (FileNotDownloadableException fnde)
		{
			if ( Trace.isTracing(79) )
				Trace.println(79, firmwareFile.getPath() + " is not a Downloadble Package." );
				
			/* The file is not downloadable */
		}
		catch (FileNotFoundException e1)
		{
			if ( Trace.isTracing(79) )
				Trace.println(79, "FileNotFoundException attempting to wrap " + firmwareFile.getPath());
		}
		catch (IOException e2)
		{
			if ( Trace.isTracing(79) )
				Trace.println(79, "IOException attempting to wrap " + firmwareFile.getName() );
		}
		catch (Exception e3)
		{
			if ( Trace.isTracing(79) )
				Trace.println( 79, "Unknown Exception " + firmwareFile.getPath()  );
		}

		return isNotLegalFirmwareDowngrade;
	}


	/**
	 * Returns the volumes that are incompatible with the DacStore limit.
	 *
	 */
	public VolumeInfo[] getDacStoreIncompatibleVols()
	{
		return m_DStoreIncompatibleVols;
	}

	/**
	 * Checks the firmware version being downloaded to see if it is older
	 * than the current firmware version it is going over
	 *
	 * @param downloadablePackage the package being downloaded
	 * @return If firmware being downloaded is older than current firmware
	 */
	private boolean isFirmwareDowngrade( DownloadablePackageWrapper downloadablePackage )
	{
		int dhdrminor_h;
		int dhdrminor_l;
		byte[] dfw_version = null;

		if ( downloadablePackage != null )
			dfw_version = downloadablePackage.getFirmwareVersionAsBytes();

		if ( dfw_version == null || m_CurrentFirmwareVersion == null )
			return false;

		if ( dfw_version.length != m_CurrentFirmwareVersion.length )
			return false;

		if ( dfw_version.length != 4 )
			return false;

		if ( (dfw_version[0] < 0 ) || ( dfw_version[0] > 99 ) )
			return false;

		if ( (m_CurrentFirmwareVersion[0] < 0 ) || ( m_CurrentFirmwareVersion[0] > 99 ) )
			return false;

		dhdrminor_h = dfw_version[0] % 10;
		dhdrminor_l = m_CurrentFirmwareVersion[0] % 10;

		if (  dhdrminor_h < dhdrminor_l )
			return true;

		if (  dhdrminor_h == dhdrminor_l &&
			  dfw_version[1]  < m_CurrentFirmwareVersion[1] )
			   return true;

		return false;
	}
}
