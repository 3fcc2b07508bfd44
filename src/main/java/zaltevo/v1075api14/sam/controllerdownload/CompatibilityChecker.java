package zaltevo.v1075api14.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.jal.ControllerInfo;
import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.symbol.CompatibleFirmware;
import zaltevo.v1075api14.symbol.Convert;
import zaltevo.v1075api14.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class is responsible for determining if a supplied firmware or nvsram
 * image is a valid image for use within a storage array. This class is not
 * responsible for determining whether it is OK to download a firmware or
 * nvsram image to an array.
 *
 */
public class CompatibilityChecker
{
	/**
	 * Flag to indicate that the NVSRAM file should be checked for compatibilities.
	 */
	public static final int NVSRAM = 0;
	/**
	 * Flag to indicate that the Firmware file should be checked for compatibilities.
	 */
	public static final int FIRMWARE = 1;
	/**
	 * Compatibility check; the file is compatible with the storage array.
	 */
	public static final int  FW_COMPATIBLE= 0x00;
	/**
	 * Compatibility check; the compatibility of the file with the storage
	 * array is unknown.
	 */
	public static final int FW_UNKNOWN_INCOMPATIBLE= 0x01;
	/**
	 * Compatibility check; the file is not a valid file for download to the
	 * storage array.
	 */
	public static final int FW_NOT_DOWNLOADABLE = 0x02;
	/**
	 * Compatibility check; the board type of the file does not match that of
	 * the storage array.
	 */
	public static final int FW_BOARD_TYPE_INCOMPATIBLE = 0x03;
	/**
	 * Compatibility check; the version of the file is not compatible with the
	 * version of the storage array.
	 */
	public static final int FW_VERSION_INCOMPATIBLE = 0x04;
	/**
	 * Compatibility check; none of the management classes required by the
	 * file is available.
	 */
	public static final int FW_NO_MANAGEMENT_CLASS = 0x05;
	/**
	 * Compatibility check; the displacement space limit for this firmware image 
	 * cannot be determined
	 */
	public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 0x06;
	/**
	 * Compatibility check; the new firmware requires more DACStore capacity than
	 * what is available in the array. 
	 */
	public static final int FW_DACSTORE_INCOMPATIBLE = 0x07;
	/**
	 *Compatibility check; the specified submodel firmware is not compatible with
	 * the target storage array.
	 */
	public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 0x08;
	/**
	 * Compatibility check; the version is not compatible, but partial
	 * compatibility is allowed.
	 */
	public static final int FW_PARTIALLY_COMPATIBLE = 0x09;
	/**
	 * Minor version of the array firmware below which an intermediate
	 * firmware download may be required.
	 */
	public static final byte INTERMEDIATE_VERSION = 0x1C;

    public static final byte ERIE_VERSION = 0x50;
	/**
	 * Arguments for the intermediate firmware version error message.
	 */
	public Object [] m_IntermediateVersionErrorArgument = new Object[3];
    
    public static final String INTERMEDIATE_FIRMWARE_VERSION = "07.75.28.xx";
	/**
	 * The version of the storage array firmware.
	 */
	private byte [] m_CurrentFirmwareVersion;
	/**
	 * The backward compatibilities reported by the storage array.
	 */
	private CompatibleFirmware [] m_BackwardsCompatibilities;
	/**
	 * All of the controller board types in the storage array.
	 */
	private String[] m_ControllerBoardTypes;
        private String [] m_ControllerSubmodelTypes;
	
	/**
	 * The StorageArrayFacade generated from the management class for the storage array.
	 */
	private StorageArrayFacade m_Facade;

        private boolean m_PartialCompatibilityAllowed = false;
        
	/**
	 * Construct a CompatibilityChecker using the supplied facade to create
	 * the information needed to check compatibility between the target storage
	 * array and the supplied files.
	 */
	public CompatibilityChecker( StorageArrayFacade facade )
	{
		//Call constructor with default locked down 
		//determination from saFacade
		this( facade, facade.isLockedDown() );
	}	//	CompatibilityChecker()

        /** Construct a CompatibilityChecker using the supplied facade to create
         * the information needed to check compatibility between the target storage
         * array and the supplied files.
         */
	public CompatibilityChecker( StorageArrayFacade facade, boolean isLockdown )
	{
		m_Facade = facade;
                StorageArrayInfo saInfo = facade.getStorageArrayInfo();
                SAData saData = facade.getSaData();
                Vector boardTypes = new Vector ( 1, 1 );
		
                if ( !isLockdown )
                {
                    /*
                     * Loop through controller information to get list of board types.
                     */
                    ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
                    int len = controllerInfos.length;
                    m_CurrentFirmwareVersion = saData.getFwVersion( );
                    m_BackwardsCompatibilities = saInfo.getCompatibility();

                    for( int ii = 0; ii < len; ii++ )
                    {
                            String boardType = controllerInfos[ii].getBoardID();
                            if ( !boardTypes.contains( boardType ) )
                            {
                                    boardTypes.addElement( boardType );
                            }

                    }	// for

                    m_ControllerBoardTypes = new String[ boardTypes.size() ];
                    boardTypes.copyInto( m_ControllerBoardTypes );

                    Vector submodelTypes = new Vector( 1, 1);
                    for(int ii=0; ii < len; ii++)
                    {
                        String submodelID = controllerInfos[ii].getBoardSubmodelID();
                        if( !submodelTypes.contains( submodelID ) )
                        {
                            submodelTypes.addElement( submodelID );
                        }
                    }

                    m_ControllerSubmodelTypes = new String[ submodelTypes.size() ];
                    submodelTypes.copyInto( m_ControllerSubmodelTypes );
                }
	}	//	CompatibilityChecker()
	
	/**
	 * Get the trace String for a compatibility value.
	 */
	public static String getCompatibilityTraceString( int compatibility )
	{
		String result;
		switch ( compatibility )
		{
		case FW_COMPATIBLE:
			result = "is Compatible";
			break;

		case FW_UNKNOWN_INCOMPATIBLE:
			result = "is Incompatible";
			break;

		case FW_NOT_DOWNLOADABLE:
			result = "not a valid downloadable file";
			break;

		case FW_BOARD_TYPE_INCOMPATIBLE:
			result = "not compatible with the controllers in your Storage Array";
			break;

		case FW_VERSION_INCOMPATIBLE:
			result = "not compatible with the existing version on the Storage Array";
			break;

		case FW_NO_MANAGEMENT_CLASS:
			result = "not compatible with this version of SANtricity Storage Manager";
			break;
		
		case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
			result = "not compatible with the controllers sub-board type in your Storage Array";
			break;
		case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
			result = "DSlimit compatibility unavailable";
			break;
		case FW_DACSTORE_INCOMPATIBLE:
			result = "DACStore is incompatible. The firmware to download requires additional capacity for storage array configuration data.";
			break;
		default:
			result = "Unknown compatibility";
			break;
		}			//switch
		return result;
	}
	
	
	/**
	 * Check the compatibility of the supplied file with the storage array. 
	 * This method uses the supplied file's compatibility values to determine
	 * if it can be deemed compatible with the storage array of this object.
	 *
	 * @param file The File to check for compatibility. Must not be null.
	 * @param fileType Either NVSRAM or FIRMWARE.
	 * @return The Compatibility value for the file.
	 *
	 */
	public int checkCompatibility(File file, int fileType )
	{
	    int result = FW_NOT_DOWNLOADABLE;
            try
            {
                DownloadablePackageWrapper dpw = new DownloadablePackageWrapper(file);
                if (fileType == NVSRAM)
                {
                    result = checkNVSRAMCompatibilities( dpw );
                    
                    Trace.println( 16,
                        "Compatibility for NVSRAM file: " + file.getName() + ", " +
                        getCompatibilityTraceString( result ) );
                }
                else if (fileType == FIRMWARE)
                {
                    result = checkFirmwareCompatibilities( dpw );

                    Trace.println( 16,
                        "Compatibility for the FW file: " + file.getName() + ", " +
                        getCompatibilityTraceString( result ) );
                }
            }
            catch (FileNotDownloadableException fileNotDownloadableErr)
            {
                Trace.println( 16,
		        file.getPath() + " is not a Downloadble Package.");
            }
            catch (FileNotFoundException fileNotFoundErr)
            {
                Trace.println( 16,
		        "FileNotFoundException attempting to wrap  " + file.getPath() );
            }
            catch (IOException ioException)
            {
                Trace.println( 16,
		        "IOException attempting to wrap " + file.getName());
                Trace.printStackTrace( 16, ioException);
            }
            catch (Exception err)
            {
                Trace.println( 16,
		        "Unknown Exception for " + file.getPath() );
                Trace.printStackTrace( 16, err);
            }

	    return result;
	}
	
	/**
	 * Check the NVSRAM compatibilities.
	 *
	 *
	 * @return The compatibility value after having been checked.
	 *
	 */
	private int checkNVSRAMCompatibilities(DownloadablePackageWrapper dpw)
	{
            int result;

            if ( dpw.containsNVSRAMImage() )
            {
                    result = FW_COMPATIBLE;
                    if ( !containsSupportedTypes( m_ControllerBoardTypes,
                                                            dpw.getCompatibleBoardTypes() ) )
                    {
                            result = FW_BOARD_TYPE_INCOMPATIBLE;
                    }

                    if ( !containsSupportedTypes(m_ControllerSubmodelTypes,
                                                    dpw.getCompatibleSubmodels() ))
                    {
                            result = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
                    }
            }
            else
            {
                    result = FW_NOT_DOWNLOADABLE;
            }
            
            return result;
	}
	
	/**
	 * Check the firmware compatibilities.
	 *
	 *
	 * @return The compatibility value after having been checked.
	 *
	 */
	private int checkFirmwareCompatibilities(DownloadablePackageWrapper dpw)
	{
		int result;

		if ( dpw.containsFirmwareImage() )
		{
                    //Check if the firmware contains a compatible board type 
                    if ( !containsSupportedTypes( m_ControllerBoardTypes,
                                                            dpw.getCompatibleBoardTypes() ) )
                    {
                            result = FW_BOARD_TYPE_INCOMPATIBLE;
                    }

                    //Check if the firmware contains a compatible sub board type
                    else if(!containsSupportedTypes( m_ControllerSubmodelTypes,
                                                    dpw.getCompatibleSubmodels() ) )
                    {
                            result = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
                    }

                    //check the firmware version compatibility
                    else if ( !isVersionCompatible( dpw ))
                    {
                            result = ( m_PartialCompatibilityAllowed
                                ? FW_PARTIALLY_COMPATIBLE : FW_VERSION_INCOMPATIBLE );
                    }
                    //check if required management class is present
                    else if ( !isManagementClassAvailable(
                                                    dpw.getManagementClassNames() ) )
                    {
                            result = FW_NO_MANAGEMENT_CLASS;
                    }

                    //If The firmware is DAC store limited check whether
                    //the Storage Array has incompatible volumes.
                    else if(dpw.isDacStoreLimited()==true)
                    {
                        int dacStoreLimit = dpw.getDacStoreLimit( );
                        try
                        {
                            boolean dacStoreIncompatible = m_Facade.hasDacstoreIncompatibleVolumes( dacStoreLimit );
                            if(dacStoreIncompatible)
                            {
                                result = FW_DACSTORE_INCOMPATIBLE;
                            }
                            else
                            {
                                result = FW_COMPATIBLE;
                            }
                        }
                        catch (ManagementOperationFailedException ex)
                        {
                            //In this case we are locked so we have to return compatible.
                            if( m_Facade.isLockedDown() )
                            {
                                result = FW_COMPATIBLE;
                            }
                            else
                            {
                                result = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
                            }
                        }
                    }
                    else
                    {
                            result = FW_COMPATIBLE;
                    }
		}

		else
		{
			result = FW_NOT_DOWNLOADABLE;
		}

		return result;
	}	//	checkFirmwareCompatibilities()

    /**
    * determine if the supplied firmware will require that intermediate firmware
    * be downloaded first
    * @param file the File to use
    * @return true if the intermediate firmware is required
    */
    public boolean isIntermediateFirmwareRequired( File file )
    {
        boolean result = false;
        DownloadablePackageWrapper dpw = null;
        
        byte []currentVersion =
            m_Facade.getSaData().getFwVersion( );
        byte minorVersion = currentVersion[2];

        if (minorVersion < INTERMEDIATE_VERSION )
        {
            try
            {
                dpw = new DownloadablePackageWrapper( file );
                byte [] downloadVersion = dpw.getFirmwareVersionAsBytes( );

                if ( downloadVersion[1] < ERIE_VERSION )
                {
                    result = false;
                }
                else
                {
                    result = true;
                    m_IntermediateVersionErrorArgument[0] =
                        Convert.toVersionString( downloadVersion );
                    m_IntermediateVersionErrorArgument[1] =
                        Convert.toVersionString( currentVersion );
                    m_IntermediateVersionErrorArgument[2] =
                    INTERMEDIATE_FIRMWARE_VERSION;
                }
            }
            catch (FileNotDownloadableException fileNotDownloadableErr)
            {
                // exception code 1: the file is not a downloadable package
                if (fileNotDownloadableErr.getExceptionCode() == 1 )
                {
                    Trace.println( 79, Level.SEVERE,
		                file.getPath() + " is not a Downloadble Package.");
                }
            }
            catch (FileNotFoundException fileNotFoundErr)
            {
                Trace.println( 79,
                Level.SEVERE, "FileNotFoundException attempting to wrap " +
                file.getPath() );
            }
            catch (IOException ioException)
            {
                Trace.println( 79,
                Level.SEVERE, "IOException attempting to wrap " + file.getName());
            }
            catch (Exception err)
            {
                Trace.println( 79, Level.SEVERE,
                    "Unknown Exception " + file.getPath() );
                Trace.printStackTrace( 79,
                    Level.SEVERE, err );
            }
        }

        return result;
    }


	/**
	 * Check the compatibility of the list of supported types with the supplied
	 * type.
	 *
	 *
	 * @param boardTypes The list of board types to check for compatibility. Must
	 * not be null or of zero length.
	 * @param supportedTypes The types that is determined as compatible or
	 * not. Much not be null.
	 * @return True if supported contains all of the types in boardsTypes;
	 * false otherwise.
	 *
	 */
	private boolean containsSupportedTypes( String[] boardTypes, String[] supportedTypes )
	{
		boolean result = true;

		if (null != supportedTypes)
		{
			for ( int ii = 0; ii < boardTypes.length && result; ii ++ )
			{
				result = false;
				for ( int jj = 0; jj < supportedTypes.length; jj ++ )
				{
					if ( boardTypes[ii].equals(supportedTypes[jj]) )
					{
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}	//	containsSupportedTypes()

	/**
	 * Determine if the Version of the supplied wrapper is compatible with the
	 * version of the storage array.
	 *
	 *
	 * @return True if the versions are compatible; false if they are not. This
	 * will return incompatible if no matching compatibility entry is found.
	 *
	 */
	private boolean isVersionCompatible(DownloadablePackageWrapper dpw)
	{
		boolean result = false;
		CompatibleFirmware cfw = null;
		CompatibleFirmware[] compatibilities = dpw.getFirmwareCompatibilities();
		
		if ( null != compatibilities && null != m_CurrentFirmwareVersion)
		{
			for ( int ii = 0; ii < compatibilities.length; ii ++ )
			{
				if ( doVersionsMatch( m_CurrentFirmwareVersion,compatibilities[ii].getFwVersion() ) )
				{
					cfw = compatibilities[ii];
				}
			}
		}
		
		if ( null == cfw )
		{
			byte[] firmwareVersionArray = dpw.getFirmwareVersionAsBytes();
			if ( null != m_BackwardsCompatibilities && null != firmwareVersionArray )
			{
				int limit = m_BackwardsCompatibilities.length;
				for ( int ii = 0; ii < limit; ii ++ )
				{
					CompatibleFirmware candidate = m_BackwardsCompatibilities[ii];
					if (doVersionsMatch(firmwareVersionArray,candidate.getFwVersion()))
					{
						cfw = candidate;
					}
				}			//for
			}
		}
		
		if ( null != cfw )
		{
			result = cfw.getCompatible();
		}

		return result;
	}	//	isVersionCompatible
	
	/**
	 * Determine if the two versions passed in match. Each pair of values must
	 * be equal unless either of them is -1, which matches anything.
	 *
	 *
	 * @return True if they generally match; false otherwise.
	 *
	 */
	private boolean doVersionsMatch(byte[] firstVersion, byte[] secondVersion)
	{
		boolean result = true;
		if ( null != firstVersion && null != secondVersion)
		{
			if (firstVersion.length == secondVersion.length )
			{
				for ( int ii = 0, limit = firstVersion.length; ii< limit; ii ++)
				{
					if ( ( firstVersion[ii] != secondVersion[ii] ) &&
						 ( firstVersion[ii] != -1 && secondVersion[ii] != -1) )
					{
						result = false;
						break;
					}
				}
			}
			else
			{
				result = false;
			}
		}
		else
		{
			result = false;
		}
		return result;
	}	//	doVersionsMatch()
	
	/**
	 * Determine if one of the management classes can be found within the
	 * ClassLoader.
	 *
	 *
	 * @return True if one of the classes names can be found.
	 *
	 */
	private boolean isManagementClassAvailable(String[] classNames)
	{
		boolean result = false;
		for ( int ii = 0, limit = classNames.length; ii < limit; ii ++ )
		{
			try
			{
				Class.forName(classNames[ii]);
				result = true;
				Trace.println( 16,
					"ManagementClass is Available " + classNames[ii] );
				break;
			}
			catch ( ClassNotFoundException cnfe )
			{
				Trace.println( 16,
					"ClassNotFoundException for = " + classNames[ii] );
			}
		}
		
		if ( Trace.isTracing( 16 ) )
		{
			if ( !result )
			{
				Trace.println( 16,
					"ManagementClass is Not Available");
			}
		}
		
		return result;
	}	//	isManagementClassAvailable()
        
    /**
   	 * Attempt to read the file as a Downloadble Package and determine whether
     * it is a firmware downgrade that is not allowed.
   	 *
     * @param file A File containing a downloadable package.
     * @param fileType - what to check for. Either {@link #NVSRAM} or
     * {@link #FIRMWARE}
     * @param isLockDown whether or not the management class is locked
     * @return true if the file is a firmware image that would downgrade the array.
     */        
    public boolean isNotLegalFirmwareDowngrade(File file, int fileType, boolean isLockDown)
    {
        boolean result = false;
        DownloadablePackageWrapper dpw = null;
        try
        {
            dpw = new DownloadablePackageWrapper( file );
            
            if ( fileType == FIRMWARE && !isLockDown )
            {
                if ( isFirmwareDowngrade(dpw) )
                {
                    result = true;
                    Trace.println( 16,
                        "File: " + file.getName() + " is not legal Firmware downgrade " );
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                    result = false;
            }
        }
        catch (FileNotDownloadableException fileNotDownloadableErr)
        {
            Trace.println( 16,
		            file.getPath() + " is not a Downloadble Package.");
        }
        catch (FileNotFoundException fileNotFoundErr)
        {
            Trace.println( 16,
		            "FileNotFoundException attempting to wrap " + file.getPath() );
        }
        catch (IOException ioException)
        {
            Trace.println( 16,
		            "IOException attempting to wrap " + file.getName());
        }
        catch (Exception err)
        {
            Trace.println( 16,
		            "Unknown Exception " + file.getPath() );
        }

        return result;
    }    
    
    /**
	 * Return true if the new firmware file vs the current array firmware is downgrade
	 */
    private boolean isFirmwareDowngrade (DownloadablePackageWrapper dpw)
    {
        byte [] newFrimwareVersion = null;
        boolean result = false;
        
        if (dpw != null)
        {
            newFrimwareVersion = dpw.getFirmwareVersionAsBytes();
        }
        
        if (newFrimwareVersion != null && m_CurrentFirmwareVersion != null)
        {
            if (newFrimwareVersion.length != m_CurrentFirmwareVersion.length)
            {
                // error - invalid version length
                return result;
            }
            else
            {
                if (newFrimwareVersion.length !=4)
                {
                    //error - invalid version length
                    return result;
                }
                if (newFrimwareVersion[0] < 0 || newFrimwareVersion[0] > 99)
                {
                    // error - invalid version
                    return result;
                }
                if (m_CurrentFirmwareVersion[0] < 0 || m_CurrentFirmwareVersion[0] > 99)
                {
                    // error - invalid version
                    return result;
                }
                // for tagging (beta say) the last number would not increase
                // therefore we only check the second number
                
                byte newFirmCurValue; // current value for new firmware major
                byte curFirmCurValue; // the current array's value for major

                newFirmCurValue = (byte)(newFrimwareVersion[0] % 10);
                curFirmCurValue = (byte)(m_CurrentFirmwareVersion[0] % 10);
                if ( newFirmCurValue < curFirmCurValue)
                {
                    //downgrade!
                     result = true;
                }
                else if (newFirmCurValue == curFirmCurValue && 
                        newFrimwareVersion[1] < m_CurrentFirmwareVersion[1])
                {
                     // downgrade!
                     result = true;
                }
            }
        }
        
        return result;
    }
    
    public void setCompatibilityInformation( String boardType, String submodelNumber, byte [] version )
    {
        m_ControllerBoardTypes = new String[]{ boardType };
        m_ControllerSubmodelTypes = new String[]{ submodelNumber };
        m_CurrentFirmwareVersion = version;
    }

    public void setCompatibilityInformation( String boardType, String submodelNumber )
    {
        setCompatibilityInformation( boardType, submodelNumber, null );
        m_PartialCompatibilityAllowed = true;
    }

	/**
	 * Return true if the new firmware file vs the supplied firmware version is downgrade
	 */
    public static boolean isDowngrade( byte[] a_version, DownloadablePackageWrapper dpw )
    {
        byte [] newFrimwareVersion = null;
        boolean result = false;
        
        if( dpw != null )
        {
            newFrimwareVersion = dpw.getFirmwareVersionAsBytes();
        }
        
        if( newFrimwareVersion != null && a_version != null )
        {
            if( newFrimwareVersion.length != a_version.length )
            {
                // error - invalid version length
                return result;
            }
            else
            {
                if( newFrimwareVersion.length !=4 )
                {
                    //error - invalid version length
                    return result;
                }
                if( newFrimwareVersion[0] < 0 || newFrimwareVersion[0] > 99 )
                {
                    // error - invalid version
                    return result;
                }
                if( a_version[0] < 0 || a_version[0] > 99 )
                {
                    // error - invalid version
                    return result;
                }
                // for tagging (beta say) the last number would not increase
                // therefore we only check the second number
                
                byte newFirmCurValue; // current value for new firmware major
                byte curFirmCurValue; // the current array's value for major

                newFirmCurValue = (byte)(newFrimwareVersion[0] % 10);
                curFirmCurValue = (byte)(a_version[0] % 10);
                if ( newFirmCurValue < curFirmCurValue)
                {
                    //downgrade!
                     result = true;
                }
                else if( newFirmCurValue == curFirmCurValue && newFrimwareVersion[1] < 
                    a_version[1] )
                {
                     // downgrade!
                     result = true;
                }
            }
        }
        
        return result;    
    }//isDowngrade

}	//	CompatibilityChecker
