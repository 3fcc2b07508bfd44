package zaltevo.v1152api2.fwutility.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1152api2.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.symbol.CompatibleFirmware;
import zaltevo.v1152api2.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The CFWCompatibilityChecker is used to calculate/determine whether a downloadable
 * file is compatibile with the storage array. It is also used to evaluate whether
 * an attemped firmware download is legal.
 */

public class CFWCompatibilityChecker
{
	
//	-------------------------------------------------------------------------------------------------
	
	/**
	 * Identify nvsram type for checkCompatibility
	 */
	public static final int NVSRAM = 0;
		
	/**
	 * Identify firmware type for checkCompatibility
	 */
	public static final int FIRMWARE = 1;	
	
//	-------------------------------------------------------------------------------------------------
	/**
	 * Returned by checkCompatibility to indicate the file is 
	 * Compatible.
	 */
	public static final int FW_COMPATIBLE = 0;
	
	/**
	 * Indicates the file is incompatible with the storage array for an
	 * unknown reason.
	 */
	public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
	
	/**
	 * Returned by checkCompatibilities to indicate the file is 
	 * not a nvsram or firmware download package.
	 */
	public static final int FW_NOT_DOWNLOADABLE = 2;
	
	/**
	 * Returned by checkCompatibilities to indicate the file is 
	 * not compatible with the board type of the SA.
	 */
	public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
	
	/**
	 * Returned by checkCompatibilities to indicate the file 
	 * version is not compatible with the version on the SA.
	 */
	public static final int FW_VERSION_INCOMPATIBLE = 4;
	
	/**
	 * Returned by checkCompatibilities to indicate the file requires 
	 * a management class that isn't installed
	 */
	public static final int FW_NO_MANAGEMENT_CLASS = 5;
	
	/**
	 * Returned by checkCompatibilities to indicate it couldn't retreive
	 * DS limit information.
	 */
	public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
	
	/**
	 * Returned by checkCompatibilities to indicate the file requires an extended
	 * DACSTORE and the volumes on the SA are not able to support the extension.
	 */
	public static final int FW_DACSTORE_INCOMPATIBLE = 7;
	
		/**
	 * Returned by checkCompatibilities to indicate the file is 
	 * not compatible with the sub board type of the SA.
	 */
	public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;
	
  
	/**
	 * Returned by checkCompatibilities to indicate the SA supports signed files
	 * and the file is not digitally signed.
	 */
  public static final int FW_FILE_NOT_SIGNED = 9;

	
//	-------------------------------------------------------------------------------------------------
	
	private byte[] m_CurrentFirmwareVersion;
	private CompatibleFirmware[] m_BackwardsCompatibilities;
	
	private String[] m_ControllerBoardTypes;
  private String[] m_ControllerSubmodelTypes;

	private StorageArrayFacade m_StorageArrayFacade;
	
//	-------------------------------------------------------------------------------------------------
	
	/**
   * The only constructor.
   * @param cfwStorageArrayFacade reference to storage array facade
   */
	public CFWCompatibilityChecker( StorageArrayFacade cfwStorageArrayFacade ){
    //TODO: Check the Input to avoid Null Pointer exception.
		Trace.getComponent( 16 ).println(Level.INFO,"Inside the CFWCompatibilityChecker constructor.");
		m_StorageArrayFacade = cfwStorageArrayFacade;
		
		SAData saData = cfwStorageArrayFacade.getStorageArrayInfo().getSaData();
		ControllerInfo[] controllerInfos = cfwStorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		int numControllers = controllerInfos.length;
		String boardID;
		Vector boardTypes = new Vector( 1, 1 );
	  	
	  	m_CurrentFirmwareVersion = saData.getFwVersion();
	  	m_BackwardsCompatibilities = cfwStorageArrayFacade.getStorageArrayInfo().getCompatibility();
	  	
	  	for (int x = 0; x < numControllers; x++ )
   		{
   			boardID  = controllerInfos[x].getBoardID();
   			
   			if (!boardTypes.contains(boardID))
  				boardTypes.addElement(boardID);
   		}
  	
			m_ControllerBoardTypes = new String[boardTypes.size()];
			boardTypes.copyInto(m_ControllerBoardTypes);		  
		
		boardTypes = new Vector( 1, 1 );
   		for (int x = 0; x < numControllers; x++ )
   		{
   			/* Is sub board type supported */
   			if( null != controllerInfos[x].getBoardSubmodelID() )
   			{	 
   			  boardID  = controllerInfos[x].getBoardSubmodelID();
   			
		  	  if (!boardTypes.contains(boardID))
  				boardTypes.addElement(boardID);
  			}
  		}
  		if( boardTypes.size() > 0 )
  		{
  		  m_ControllerSubmodelTypes = new String[boardTypes.size()];
		  boardTypes.copyInto( m_ControllerSubmodelTypes );		  
		}
	}
	
//	-------------------------------------------------------------------------------------------------
	
	/**
	 * Given the file's compatibility status, return a string which is suitable
	 * for output to trace or a log file.
	 * @param compatility the compatibility value returned by the checkCompatibility
	 * method
	 * @return string representing the complete compatibilty status.
	 */
	public static String getCompatibilityTraceString( int compatility ){
		Trace.getComponent( 16 ).println(Level.INFO,"Setting the compatibility status string.");
		String statusString;
		switch ( compatility ){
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
				statusString = "not compatible with this version of SANtricity Storage Manager";
				break;
			case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
				statusString = "DSlimit compatibility unavailable";
				break;
			case FW_DACSTORE_INCOMPATIBLE :
				statusString = "The firmware to download requires additional capacity for storage array configuration data.";
					break;
			case FW_SUB_BOARD_TYPE_INCOMPATIBLE :
			        statusString = "Not compatible with the controllers in your Storage Array";
				 break;
      case FW_FILE_NOT_SIGNED :
            statusString = "The array supports digitally signed firmware and the provided file is not digitally signed.";
       break;
			default:
				statusString = "Unknown compatibility";
		}
		return statusString;
	}
	
//	-------------------------------------------------------------------------------------------------
	
	/**
	 * Check the compatibility of the controller downlaod file against
	 * the StorageArray. 
	 * @param fileToCheck the file to check against the storage array for compatibilty.
	 * @param fileType the type of the file, this is either NVSRAM or FIRMWARE.
	 * @return the compatibilty status of the download file, this is one of the constants
	 * in this class. Use the getCompatibilityTraceString to turn the returned value to a 
	 * suitable Trace or log string.
	 */
	public int checkCompatibility( File fileToCheck, int fileType ){
		
		int returnVal = FW_NOT_DOWNLOADABLE;
		DownloadablePackageWrapper file = null;
		
		Trace.getComponent( 16 ).println(Level.INFO,"Inside the checkCompatibility method of CFWCompatibilityChecker.");
		//Turn the file into a wrapped downloadable package.
		try
		{
  			file = new DownloadablePackageWrapper( fileToCheck );
  			
  			if( fileType == NVSRAM ) {
				returnVal = checkNVSRAMCompatibilities( file );
  			} else if( fileType == FIRMWARE ) {
  				returnVal = checkFirmwareCompatibilities( file );
  			}
  		} 
  		catch (FileNotDownloadableException fileNotDownloadableException) 
  		{
  			if (fileNotDownloadableException.getExceptionCode() == 1)
  			{
  				Trace.getComponent( 79 ).println(Level.SEVERE, fileToCheck.getPath() + " is not a Downloadble Package." );
  			}
  		} 
  		catch (FileNotFoundException fileNotFoundException)
  		{
  			Trace.getComponent( 79 ).println(Level.SEVERE, "FileNotFoundException attempting to wrap " + fileToCheck.getPath());
  		} 
  		catch (IOException ioException) 
  		{
  			Trace.getComponent( 79 ).println(Level.SEVERE, "IOException attempting to wrap " + fileToCheck.getName());
  		} 
  	  	catch( Exception exception ) 
  	  	{
  			Trace.getComponent( 79 ).println(Level.SEVERE, "Unknown Exception " + fileToCheck.getPath());
  			Trace.getComponent( 79 ).printStackTrace(Level.SEVERE, exception);
		}
	  	
  	    if( returnVal != FW_COMPATIBLE ) 
  	    	Trace.getComponent( 79 ).println(Level.SEVERE, "Not compatible: " + fileToCheck + ", reason=" + returnVal ); 
  	    else
  	    	Trace.getComponent( 16 ).println(Level.INFO, "Compatible: " + fileToCheck ); 

  	    Trace.getComponent( 16 ).println(Level.INFO,"Exiting the checkCompatibility method.");
  	    return returnVal;
	}
	
//	-------------------------------------------------------------------------------------------------
	
  	/**
   * Check the compatibilities of the nvsram downloadable package
   *
   * @param   file 
   * @return  int the compatibility status
   */
	private int checkNVSRAMCompatibilities( DownloadablePackageWrapper file ) {
		
		int returnVal = FW_NOT_DOWNLOADABLE;

		Trace.getComponent( 16 ).println(Level.INFO,"Check the NVSRAM compatibility.");
		if (file.containsNVSRAMImage()) 
  		{
  			/* Is board type supported */
  			returnVal = FW_COMPATIBLE;
  			if( !containsSupportedTypes( m_ControllerBoardTypes, file.getCompatibleBoardTypes() ))
  			{	 
		  	  returnVal = FW_BOARD_TYPE_INCOMPATIBLE;
			}

  			/* Is sub board type supported */
  			if( null != m_ControllerSubmodelTypes &&
  			    !containsSupportedTypes( m_ControllerSubmodelTypes, file.getCompatibleSubmodels() ))
  			{	 
		  	  returnVal = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
			}

      if (!doesSignatureCheckPass(file))
      {
        return FW_FILE_NOT_SIGNED;
      }      
		} 
  		else 
  		{
      returnVal = FW_NOT_DOWNLOADABLE;
  		}
  		return returnVal;
	}

  	/**
   * Check the compatibilities of the firmware downloadable package
   * Check several usecases: isBoardTypeCompatible, isSubBoardTypeCompatible, isVersionCompatible,
   * isSigned, isManagmetClassAvailiable, isDacStoreCompatible.
   *
   * @param   file 
   * @return  int the compatibility status
   */
	private int checkFirmwareCompatibilities( DownloadablePackageWrapper file ) {
		Trace.getComponent( 16 ).println(Level.INFO,"Check the Firmware compatibility.");

		if (!file.containsFirmwareImage()) 
  		{
  			return FW_NOT_DOWNLOADABLE;
		}

		if( !containsSupportedTypes(m_ControllerBoardTypes, file.getCompatibleBoardTypes()) )
		{
		    return FW_BOARD_TYPE_INCOMPATIBLE;
		}

		if( null != m_ControllerSubmodelTypes &&
			!containsSupportedTypes( m_ControllerSubmodelTypes, file.getCompatibleSubmodels() ))
		{	 
    		return FW_SUB_BOARD_TYPE_INCOMPATIBLE;
		}

		if (!isVersionCompatible(file))
		{
      		return FW_VERSION_INCOMPATIBLE;
		}

    if(!doesSignatureCheckPass(file))
		{
		  return FW_FILE_NOT_SIGNED;
		}

    if (!isManagementClassAvailable( file.getManagementClassNames()) )
		{
      		return FW_NO_MANAGEMENT_CLASS;
		}

		if( file.isDacStoreLimited())
		{
		    return checkDacstoreIncompatibleVolumes( file.getDacStoreLimit() );
		}	
		else
		{
      		return FW_COMPATIBLE;
		}
		
	}

    /**
     * The check passes when the array does not support product capability 81,
     * or when it does and the package is signed.
     */
    private boolean doesSignatureCheckPass(DownloadablePackageWrapper file)
  {
    boolean doesSignatureCheckPass = false;

    if(SamUtilities.isProductCapabilitySupported(81, m_StorageArrayFacade))
    {
      if(file.isPackageSigned())
      {
        doesSignatureCheckPass = true;
      }
    }
    else
    {
      doesSignatureCheckPass = true;
    }

    return doesSignatureCheckPass;
  }

	/**
   * Check dacStore. First calls hasDacstoreIncompatibleVolumes of StorageArrayFacade.
   * Afterwards, checks the return value for legitimate values.
   *
   * @param   dacStoreLimit the new DacStore Limit value being checked 
   * @return  int the compatibility status 
   * @see zaltevo.v1152api2.sam.jal.StorageArrayFacade#hasDacstoreIncompatibleVolumes
   */
	private int checkDacstoreIncompatibleVolumes (int dacStoreLimit)
	{
		int returnVal = FW_DACSTORE_INCOMPATIBLE;
		try
		{
    		boolean result = m_StorageArrayFacade.hasDacstoreIncompatibleVolumes( dacStoreLimit );
    		
    		if ( result )  
        {
          returnVal = FW_DACSTORE_INCOMPATIBLE;
        }
        else
        {
          returnVal = FW_COMPATIBLE;
        }
		}
		catch (ManagementOperationFailedException mofe)
		{
    	//if we are locked down we won't be able to get this info.
			if( m_StorageArrayFacade.isLockedDown() ) 
			{
				returnVal = FW_COMPATIBLE;
			}
			else
			{
				returnVal = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
			}
		}

		return returnVal; 
	}
	
//	-------------------------------------------------------------------------------------------------

	private boolean containsSupportedTypes( String[] containedTypes, String[] supportedTypes )
	{
		boolean contains = true;

		Trace.getComponent( 16 ).println(Level.INFO,"Inside containsSupportedTypes method of CFWComaptibilityChecker.");
		if( null != supportedTypes ) {
			for (int i = 0; i < containedTypes.length && contains; i++ )
			{
				contains = false;
				for (int k = 0; k < supportedTypes.length; k++ )
				{
					if (containedTypes[i].equals(supportedTypes[k])) 
					{
						contains = true;
						break;
					}
				}
			}
		}
		Trace.getComponent( 16 ).println(Level.INFO,"Exiting containsSupportedTypes method of CFWComaptibilityChecker.");
		return contains;
	}
	
//	-------------------------------------------------------------------------------------------------

	private boolean isVersionCompatible( DownloadablePackageWrapper file )
	{
		CompatibleFirmware currentCompatibility = null;
		CompatibleFirmware currentMatch = null;
		byte[] filesFirmwareVersion = null;
		CompatibleFirmware[] forwardCompatibilities = file.getFirmwareCompatibilities();
		int numCompatibilities = 0;
		boolean compatible = false;
		
		Trace.getComponent( 16 ).println(Level.INFO,"Inside isVersionCompatible method of CFWComaptibilityChecker.");
		/* Compare forward compatibilities. */
		if( null != forwardCompatibilities && null != m_CurrentFirmwareVersion )
		{
			
  			numCompatibilities = forwardCompatibilities.length;
  			for( int x = 0; x < numCompatibilities; x++ )
  			{
  				currentCompatibility = forwardCompatibilities[x];
  				if( doVersionsMatch( m_CurrentFirmwareVersion, 
  											currentCompatibility.getFwVersion()) )
  				{
  					currentMatch = currentCompatibility;
  				}
  			}
		}

		/* Compare backward compatibilities. */
		if( null == currentMatch )
		{
			filesFirmwareVersion = file.getFirmwareVersionAsBytes();
			if( null != m_BackwardsCompatibilities && null != filesFirmwareVersion )
			{
  				numCompatibilities = m_BackwardsCompatibilities.length;
  				for( int x = 0; x < numCompatibilities; x++ )
  				{
  					currentCompatibility = m_BackwardsCompatibilities[x];
  					if( doVersionsMatch( filesFirmwareVersion, 
  											currentCompatibility.getFwVersion()) )
  					{
  						currentMatch = currentCompatibility;
  					}
  				}
  			}
  		}
		if( null != currentMatch ) 
		{
			compatible = currentMatch.getCompatible();
		}
		Trace.getComponent( 16 ).println(Level.INFO,"Exiting isVersionCompatible method of CFWComaptibilityChecker.");
		return compatible;
	}
	
//	-------------------------------------------------------------------------------------------------

	/**
	 * Compares two versions, taking into account the wildcard (-1).
	 */
	private boolean doVersionsMatch( byte[] version1, byte[] version2 )
	{
		final byte WILDCARD = -1;

		boolean match = true;
		Trace.getComponent( 16 ).println(Level.INFO,"Inside doVersionsMatch method of CFWComaptibilityChecker.");
		if( null == version1 || null == version2 )
		{
			match = false;
		}
		else if( version1.length != version2.length )
		{
			match = false;
		}
		else
		{
  			byte selfVersionPart;
  			byte fileVersionPart;
  			
  			for(int i = 0, length = version1.length; i < length; i++)
  			{
  				selfVersionPart = version1[i];
  				fileVersionPart = version2[i];
  				
  				if( selfVersionPart != fileVersionPart 
  					&& selfVersionPart != WILDCARD 
  					&& fileVersionPart != WILDCARD )
  				{
  					match = false;
  					break;
  				}
	  		}
		}
		Trace.getComponent( 16 ).println(Level.INFO,"Exiting doVersionsMatch method of CFWComaptibilityChecker.");
		return match;
	}
		
//	-------------------------------------------------------------------------------------------------
	
	private boolean isManagementClassAvailable( String[] managementClassNames )
	{

		boolean available = false;
		for( int i = 0, length = managementClassNames.length; i < length; i++ )
		{
			try 
			{
			    Class.forName( managementClassNames[i] );
                available = true;
                Trace.getComponent( 16 ).println(Level.INFO,"ManagementClass is Available " + managementClassNames[i]);
	    		break;
		    }
  			catch ( ClassNotFoundException classNotFoundException ) 
  			{
  				Trace.getComponent( 16 ).println(Level.INFO,"ClassNotFoundException for = " + managementClassNames[i]);
  			} 
		}
		if( !available )
      		Trace.getComponent( 16 ).println(Level.INFO,"ManagementClass is Not Available");

		return available;
	}

//	-------------------------------------------------------------------------------------------------
	
	/**
	 * Determines whether a download of a downloadable file would not be a legal
	 * firmware downgrade.
	 *
	 * @param fileToCheck the file to check against the storage array for compatibilty.
	 * @param fileType the type of the file, this is either NVSRAM or FIRMWARE.
	 * @param allowDowngrade whether downgrades are allowed or not.
	 * @return true if the download is not a legal deowngrade, false otherwise.
	 */
	public boolean isNotLegalFirmwareDowngrade( File fileToCheck, int fileType, 
  											    boolean allowDowngrade )
	{
		boolean returnValue = false;
		DownloadablePackageWrapper file = null;
		
		Trace.getComponent( 16 ).println(Level.INFO,"Inside isNotLegalFirmwareDowngrade method of CFWComaptibilityChecker.");
		try
		{	
  			file = new DownloadablePackageWrapper( fileToCheck );
  			
  			if( ( fileType == FIRMWARE ) 
  				&& !allowDowngrade
  				&& isFirmwareDowngrade( file ) )
  			{
  				returnValue = true;
  			}
  			else
  			{
  				returnValue = false;
  			}
  		} 
  		catch (FileNotDownloadableException fileNotDownloadableException) 
  		{
    		Trace.getComponent( 16 ).println(Level.SEVERE, fileToCheck.getPath() + " is not a Downloadble Package." );
  		} 
  		catch (FileNotFoundException fileNotFoundException)
  		{
  			Trace.getComponent( 16 ).println(Level.SEVERE, "FileNotFoundException attempting to wrap " + fileToCheck.getPath());
  		} 
  		catch (IOException ioException) 
  		{
  			Trace.getComponent( 16 ).println(Level.SEVERE, "IOException attempting to wrap " + fileToCheck.getName());
  		} 
  	  	catch( Exception exception ) 
  	  	{
  	  		Trace.getComponent( 16 ).println(Level.SEVERE, "Unknown Exception " + fileToCheck.getPath());
  	  	}

  	  	Trace.getComponent( 16 ).println(Level.INFO,"Exiting isNotLegalFirmwareDowngrade method of CFWComaptibilityChecker.");
		return returnValue; 
	}
	
//	-------------------------------------------------------------------------------------------------
	
	private boolean isFirmwareDowngrade( DownloadablePackageWrapper file )
	{
		boolean isDowngrade = false;
		byte[] fileFirmwareVersion = null;
		byte fileFirstByte = 0;
		byte currentFirstByte = 0;
		
		Trace.getComponent( 16 ).println(Level.INFO,"Inside isFirmwareDowngrade method of CFWComaptibilityChecker.");
		
		if( file != null)
		{
			fileFirmwareVersion = file.getFirmwareVersionAsBytes();
		}
		
		if( (fileFirmwareVersion == null) || (m_CurrentFirmwareVersion == null))
		{
			return isDowngrade;
		}
		
		if( fileFirmwareVersion.length != m_CurrentFirmwareVersion.length)
		{
			return isDowngrade;
		}

		if( fileFirmwareVersion.length != 4 )
		{
			return isDowngrade;
		}

		if( fileFirmwareVersion[0] < 0 || fileFirmwareVersion[0] > 99)
		{
			return isDowngrade;
		}

		if( m_CurrentFirmwareVersion[0] < 0 || m_CurrentFirmwareVersion[0] > 99)
		{
			return isDowngrade;
		}

		/* Compare only the last decimal digit of the first version byte. */

		fileFirstByte = (byte) (fileFirmwareVersion[0] % 10  );
		currentFirstByte = (byte) (m_CurrentFirmwareVersion[0] % 10 );
		
		if( fileFirstByte < currentFirstByte 
			||  (   (fileFirstByte == currentFirstByte) && 
					(fileFirmwareVersion[1] < m_CurrentFirmwareVersion[1])
				)
		  )
		{
			isDowngrade = true;
			return isDowngrade;
		}
		else
		{
			isDowngrade = false;
		}
		Trace.getComponent( 16 ).println(Level.INFO,"Exiting isFirmwareDowngrade method of CFWComaptibilityChecker.");
		return isDowngrade;
	}
	
} /* Class CFWCompatibilityChecker. */
