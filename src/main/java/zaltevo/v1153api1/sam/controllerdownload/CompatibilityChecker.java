package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.CompatibleFirmware;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Checks compatibility of the downloadable firmware and NVSRAM files.
 */
public class CompatibilityChecker
{
    /**
     * The trace level used by this checker.
     */
    private static final int TRACE_FILTER = 16;

    /**
     * The NVSRAM component.
     */
    public static final int NVSRAM = 0;

    /**
     * The FIRMWARE component.
     */
    public static final int FIRMWARE = 1;

    /**
     * The file is compatible.
     */
    public static final int FW_COMPATIBLE = 0;

    /**
     * The file is not compatible due to being an unknown version.
     */
    public static final int FW_UNKNOWN_INCOMPATIBLE = 1;

    /**
     * The file is not a downloadable package.
     */
    public static final int FW_NOT_DOWNLOADABLE = 2;

    /**
     * The file is not compatible due to the board type of the controller
     * board.
     */
    public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;

    /**
     * The file is not compatible due to the version of the controller board.
     */
    public static final int FW_VERSION_INCOMPATIBLE = 4;

    /**
     * The file is incompatible because we don't know the DSLIMIT compatibility.
     */
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;

    /**
     * The file is incompatible due to having DACSTORE incompatible volumes.
     */
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    
    /**
     * The file is not compatible with the controller sub-board type.
     */
    public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;
    
    /**
     * The file is not signed although the array requires signed firmware.
     */
    public static final int FW_FILE_NOT_SIGNED = 9;
    /**
     * The current firmware version on the array.
     */
    private byte[] m_CurrentFirmwareVersion;
    
    /**
     * List of compatible firmware values.
     */
    private CompatibleFirmware[] m_BackwardsCompatibilities;

    /**
     * The list of controller board types from all the controllers.
     */
    private String[] m_ControllerBoardTypes;
    
    /**
     * List of submodel.
     */
    private String[] m_ControllerSubmodelTypes;

    /**
     * The storage array facade used to obtain the controller and array information.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The trace component.
     */
    private static final TraceComponent TRACE = Trace.getComponent(TRACE_FILTER);
    
    /**
     * Retrieves the drive layer configurations needed to check for compatibility.
     */
    public CompatibilityChecker( StorageArrayFacade storageArrayFacade )
    {
        this( storageArrayFacade, storageArrayFacade.isLockedDown() );
    }
    
    public CompatibilityChecker( StorageArrayFacade storageArrayFacade, boolean isLockedDown )
    {
        m_Facade = storageArrayFacade;
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        SAData saData = m_Facade.getSaData();
        m_CurrentFirmwareVersion = saData.getFwVersion();

        Map lockdownInfo = null;

        if ( isLockedDown )
        {
            try
            {
                lockdownInfo = m_Facade.getLockdownInfo();
            }
            catch ( ManagementOperationFailedException e )
            {
                TRACE.printStackTrace( Level.WARNING, e );
            }
        }

        if ( lockdownInfo == null || lockdownInfo.isEmpty() )
        {
            ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();
            m_BackwardsCompatibilities = storageArrayInfo.getCompatibility();

            // Controllers with status value 3 are left out
            Vector boardTypes = new Vector( 1, 1 );
            for ( int x = 0; x < controllerInfos.length; ++x )
            {
                String boardId = controllerInfos[x].getBoardID();
                if ( !boardTypes.contains( boardId )
                        && controllerInfos[x].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED )
                {
                    boardTypes.addElement( boardId );
                }
            }
            m_ControllerBoardTypes = new String[boardTypes.size()];
            boardTypes.copyInto(m_ControllerBoardTypes );

            boardTypes = new Vector( 1, 1 );
            for ( int x = 0; x < controllerInfos.length; ++x )
            {
                String boardId = controllerInfos[x].getBoardSubmodelID();
                if ( !boardTypes.contains( boardId )
                        && controllerInfos[x].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED )
                {
                    boardTypes.addElement( boardId );
                }
            }
            m_ControllerSubmodelTypes = new String[boardTypes.size()];
            boardTypes.copyInto( m_ControllerSubmodelTypes );
        }
        else
        {
            // We are locked down!
            String boardType = ( String ) lockdownInfo.get( "CONTROLLER_BOARD_ID" );
            m_ControllerBoardTypes = new String[] { boardType };

            String submodelType = lockdownInfo.get( "CONTROLLER_SUBMODEL_ID" ).toString();
            m_ControllerSubmodelTypes = new String[] { submodelType };
        }
    }

    /**
     * Returns a trace compatability string for a given compatible status.
     */
    public static String getCompatibilityTraceString( int compatibility )
    {
        String statusString;
        switch ( compatibility )
        {
            case FW_COMPATIBLE:
                statusString = "is Compatible";
                break;

            case FW_UNKNOWN_INCOMPATIBLE:
                statusString = "is Incompatible";
                break;

            case FW_NOT_DOWNLOADABLE:
                statusString = "not a valid downloadable file";
                break;

            case FW_BOARD_TYPE_INCOMPATIBLE:
                statusString = "not compatible with the controllers in your Storage Array";
                break;

            case FW_VERSION_INCOMPATIBLE:
                statusString = "not compatible with the existing version on the Storage Array";
                break;

            case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
                statusString = "DSlimit compatibility unavailable";
                break;

            case FW_DACSTORE_INCOMPATIBLE:
                statusString = "DACStore is incompatible. The firmware to download requires additional capacity for storage array configuration data.";
    			break;
    			
    		case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
                statusString = "not compatible with the controllers sub-board type in your Storage Array";
                break;
                
    		case FW_FILE_NOT_SIGNED:
                statusString = "The array supports digitally signed firmware and the provided file is not digitally signed.";
                break;
                
            default:
                TRACE.println( Level.WARNING, "Unhandled compatibility: {0}", compatibility );
                assert( false ) : compatibility;
                statusString = "Unknown compatibility";
                break;
        }
        return statusString;
    }

    /**
     * Checks a file to to see if it is compatible with the Storage Array.
     * @param fileToCheck The file to check.
     * @param fileType Checks the compatibility for each.
     * @return The compatibility for the payload within the file.
     */
    public int checkCompatibility( File fileToCheck, int fileType )
    {
        int returnVal = FW_NOT_DOWNLOADABLE;

        try
        {
            DownloadablePackageWrapper file = new DownloadablePackageWrapper( fileToCheck );

            if ( fileType == NVSRAM )
            {
                returnVal = checkNVSRAMCompatibilities( file );
                Trace.println( TRACE_FILTER, "Compatibility for NVSRAM file: " + fileToCheck.getName() + ", " + 
                    getCompatibilityTraceString( returnVal ) );
            }
            else if ( fileType == FIRMWARE )
            {               
                returnVal = checkFirmwareCompatibilities( file );
                Trace.println( TRACE_FILTER, "Compatibility for the FW file: " +  fileToCheck.getName() + ", " + 
                    getCompatibilityTraceString( returnVal ));
            }
        }
        catch ( FileNotDownloadableException fileNotDownloadableException )
        {
            Trace.println( TRACE_FILTER, fileToCheck.getPath() + " is not a Downloadble Package." );
        }
        catch ( FileNotFoundException fileNotFoundException )
        {
            Trace.println( TRACE_FILTER, "FileNotFoundException attempting to wrap  " + fileToCheck.getPath() );
        }
        catch ( IOException ioException )
        {
            Trace.println( TRACE_FILTER, "IOException attempting to wrap " + fileToCheck.getName() );
            Trace.printStackTrace( TRACE_FILTER, ioException );
        }
        catch ( Exception exception )
        {
            Trace.println( TRACE_FILTER, "Unknown Exception for " + fileToCheck.getPath() );
            Trace.printStackTrace( TRACE_FILTER, exception );
        }

        return returnVal;
    }

    /**
     * Checks the values in the compatibility file versus the Array.
     * @param file A assumed NVSRAM DownloadablePackageWrapper Object.
     */
    private int checkNVSRAMCompatibilities( DownloadablePackageWrapper file )
    {
        int returnVal = FW_NOT_DOWNLOADABLE;
        if ( file.containsNVSRAMImage() )
        {
            returnVal = FW_COMPATIBLE;
            
            if ( !containsSupportedTypes( m_ControllerBoardTypes, file.getCompatibleBoardTypes() ) )
            {
                returnVal = FW_BOARD_TYPE_INCOMPATIBLE;
            }
            
            if( !containsSupportedTypes( m_ControllerSubmodelTypes, file.getCompatibleSubmodels() ) )
            {
                returnVal = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
            }
            if ( !doesSignatureCheckPass( file ) )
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
     * Checks the values in the compatibility file versus the Array.
     * @param file A assumed firmware DownloadablePackageWrapper Object.
     */
    private int checkFirmwareCompatibilities( DownloadablePackageWrapper file )
    {
        if ( !file.containsFirmwareImage() )
        {
            return FW_NOT_DOWNLOADABLE;
        }

        if ( !containsSupportedTypes( m_ControllerBoardTypes, file.getCompatibleBoardTypes() ) )
        {
            // If the board type is not supported, we can't check any further.
            return FW_BOARD_TYPE_INCOMPATIBLE;
        }
        
        if ( !containsSupportedTypes( m_ControllerSubmodelTypes, file.getCompatibleSubmodels() ) )
        {
            // If the board type is not supported, we can't check any further.
            return FW_SUB_BOARD_TYPE_INCOMPATIBLE;
        }

        if ( !isVersionCompatible( file ) )
        {
            return FW_VERSION_INCOMPATIBLE;
        }

        if ( !doesSignatureCheckPass( file ) )
        {
            return FW_FILE_NOT_SIGNED;
        }
        
        if( file.isDacStoreLimited() )
        {
            int dacStoreLimit = file.getDacStoreLimit();
            if ( Utilities.isHeadless() ||  !SwingUtilities.isEventDispatchThread() )
            {
                return checkDacstoreIncompatibleVolumes( dacStoreLimit );
            }
            else
            {
                // On the event dispatch thread the check runs as a task
                AbstractTask<Integer> task = new AbstractTask<Integer>()
                    {
                        protected Integer doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
                        {
                            return checkDacstoreIncompatibleVolumes( dacStoreLimit );
                        }
                    };
                
                TaskFactory.createScheduledTask( task, 0, TimeUnit.MILLISECONDS ).run();
                
                try
                {
                    return task.get().intValue();
                }
                catch ( Exception e )
                {
                    TRACE.printStackTrace( Level.WARNING, e );
                    return FW_UNKNOWN_INCOMPATIBLE;
                }
            }
        }
        
        return FW_COMPATIBLE;
    }

    /**
     * Checks the signature requirement: if the array supports signed firmware,
     * the package must be signed.
     * 
     * @param file - downloadable firmware file
     * @return - true if the check passes, false if not
     */
    private boolean doesSignatureCheckPass( DownloadablePackageWrapper file )
    {
        boolean doesSignatureCheckPass = false;
        if ( SamUtilities.isProductCapabilitySupported( 81, m_Facade ) )
        {
            if ( file.isPackageSigned() )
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
     * Checks to see if we have any DacStoreIncompatibleVolumes under the
     * given dacStoreLimit.  If so, we can't have the firmware with this
     * limit on the array.
     * @param dacStoreLimit The dacstore limit for this firmware.
     * @return An incompatible status
     */
    private int checkDacstoreIncompatibleVolumes( int dacStoreLimit )
    {
        try
        {
            if( !m_Facade.hasDacstoreIncompatibleVolumes( dacStoreLimit ) )
            {
                return FW_COMPATIBLE;
            } 
        }
        catch ( ManagementOperationFailedException mofe )
        {
            // If controller is locked down, DSlimit compatibility should be ignored
            if ( m_Facade.isLockedDown() )
            {
                return FW_COMPATIBLE;
            }
            
            return FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
        }
        return FW_DACSTORE_INCOMPATIBLE;
    }

    private boolean containsSupportedTypes( String[] containedTypes, String[] supportedTypes )
    {
        boolean contains = true;
        if ( null != supportedTypes )
        {
            for ( int i = 0; i < containedTypes.length && contains; ++i )
            {
                contains = false;
                for ( int j = 0; j < supportedTypes.length; ++j )
                {
                    if ( containedTypes[i].equals( supportedTypes[j] ) )
                    {
                        contains = true;
                        break;
                    }
                }
            }
        }
        return contains;
    }

    /**
     * Checks the compatible firmware versions against the current versions on the array. 
     */
    private boolean isVersionCompatible( DownloadablePackageWrapper file )
    {
        CompatibleFirmware currentCompatibility = null;
        CompatibleFirmware currentMatch = null;

        byte[] filesFirmwareVersion = null;

        CompatibleFirmware[] forwardCompatibilities = file.getFirmwareCompatibilities();
        int numCompatibilities = 0;
        boolean compatible = false;
    
        // Check the firmware versions against the current version versus the "Downloadable" version.
        // If alright, then we'll continue.
        if ( null != forwardCompatibilities && null != m_CurrentFirmwareVersion )
        {
            numCompatibilities = forwardCompatibilities.length;
            for ( int x = 0; x < numCompatibilities; ++x )
            {
                currentCompatibility = forwardCompatibilities[x];
                if ( doVersionsMatch( m_CurrentFirmwareVersion,  currentCompatibility.getFwVersion() ) )
                {
                    currentMatch = currentCompatibility;
                }
            }
        }

        // If we didn't get a match against the current, let's go against downloadbale versions. 
        if ( null == currentMatch )
        {
            filesFirmwareVersion = file.getFirmwareVersionAsBytes();
            
            if ( null != m_BackwardsCompatibilities && null != filesFirmwareVersion )
            {
                numCompatibilities = m_BackwardsCompatibilities.length;
                for ( int x = 0; x < numCompatibilities; ++x )
                {
                    currentCompatibility = m_BackwardsCompatibilities[x];
                    if ( doVersionsMatch( filesFirmwareVersion, currentCompatibility.getFwVersion() ) )
                    {
                        currentMatch = currentCompatibility;
                    }
                }
            }
        }

        if ( null != currentMatch )
        {
            compatible = currentMatch.getCompatible();
        }

        return compatible;
    }
    
    /**
     * Checks two version to see if they are the same or fall within the 
     * range supported by wildcards.
     */
    private boolean doVersionsMatch( byte[] version1, byte[] version2 )
    {
        final byte WILDCARD = ( byte ) 0xFF;
        boolean match = true;

        if ( null != version1 && null != version2 )
        {
            if ( version1.length == version2.length )
            {
                for ( int x = 0, length = version1.length; x < length; ++x )
                {
                    if ( version1[x] != version2[x] && version1[x] != WILDCARD && version2[x] != WILDCARD )
                    {
                        match = false;
                        break;
                    }
                }
            }
            else
            {
                match = false;
            }
        }
        else
        {
            match = false;
        }
        return match;
    }

    /**
     * Checks whether any of the given management classes can be loaded.
     */
    private boolean isManagementClassAvailable( String[] managementClassNames )
    {
        boolean available = false;
        for ( int i = 0, length = managementClassNames.length; i < length; ++i )
        {
            try
            {
                Class.forName( managementClassNames[i] );
                available = true;
                Trace.println( TRACE_FILTER, "ManagementClass is Available " + managementClassNames[i] );
                break;
            }
            catch ( ClassNotFoundException classNotFoundException )
            {
                Trace.println( TRACE_FILTER, "ClassNotFoundException for = " + managementClassNames[i] );
            }
        }

        if ( Trace.isTracing( TRACE_FILTER ) )
        {
            if ( !available )
            {
                Trace.println( TRACE_FILTER, "ManagementClass is Not Available" );
            }
        }

        return available;
    }
    
    /**
     * If downloadable compatibility is present to check for firmware downgrades then perform the check
     * 
     * @param fileToCheck - downloadable compatibility file
     * @param fileType - the firmware object type that is being checked (this should always be FIRMWARE being passed in)
     * @param allowDowngrade - passed in by the end user. If allowDowngrades is false and this method detects a firmware
     * downgrade it will return true
     * @return - true if firmware downgrades are not allowed and a firmware downgrades was downloaded, false otherwise
     */
    public boolean isNotLegalFirmwareDowngrade( File fileToCheck, int fileType, boolean allowDowngrade )
    {
        boolean returnValue = false;
        
        try
        {
            DownloadablePackageWrapper file = new DownloadablePackageWrapper( fileToCheck );
            if ( ( fileType == FIRMWARE ) && ( !allowDowngrade ) )
            {              
                if ( isFirmwareDowngrade( file ) )
                {
                    returnValue = true;
                    Trace.println( TRACE_FILTER, "File: " + fileToCheck.getName() + " is not legal Firmware downgrade " );
                }
                else
                {
                    returnValue = false;
                }
            }
            else
            {
                returnValue = false;
            }
        }
        catch ( FileNotDownloadableException fileNotDownloadableException )
        {
            Trace.println( TRACE_FILTER, fileToCheck.getPath() + " is not a Downloadble Package." );
        }
        catch ( FileNotFoundException fileNotFoundException )
        {
            Trace.println( TRACE_FILTER, "FileNotFoundException attempting to wrap " + fileToCheck.getPath() );
        }
        catch ( IOException ioException )
        {
            Trace.println( TRACE_FILTER, "IOException attempting to wrap " + fileToCheck.getName() );
        }
        catch ( Exception exception )
        {
            Trace.println( TRACE_FILTER, "Unknown Exception " + fileToCheck.getPath() );
        }
        return returnValue; 
    }
    
    /**
     * Check the array's current firmware version against the downloadable firmware version and determine if this is a 
     * firmware downgrade
     * 
     * @param file - downloadable firmware file
     * @return - true if firmware version that is being download is older than the current version on the array, false otherwise
     */
    private boolean isFirmwareDowngrade( DownloadablePackageWrapper file )
    {
        byte[] fileFirmwareVersion = null;
        byte fileFirstByte = 0;
        byte currentFirstByte = 0;
        
        if ( file != null )
        {
            fileFirmwareVersion = file.getFirmwareVersionAsBytes();
        }
        
        if ( ( fileFirmwareVersion != null ) && ( m_CurrentFirmwareVersion != null ) )
        {
            
            //Check that the lengths of the version bytes are the same and exactly 4
            if ( fileFirmwareVersion.length != m_CurrentFirmwareVersion.length )
            {
                return false;
            }
            
            if ( fileFirmwareVersion.length != 4 )
            {
                return false;
            }
            
            //Check if the first byte of file firmware version is within the  0 - 99 range.
            if ( ( fileFirmwareVersion[0] < 0 ) || ( fileFirmwareVersion[0] > 99 ))
            {
                return false;
            }
            
            //Check if the first byte of the current firmware version   is within the  0 - 99 range.
            if ( ( m_CurrentFirmwareVersion[0] < 0 ) || ( m_CurrentFirmwareVersion[0] > 99 ) )
            {
                return false;
            }
            // Hard coded to take the first byte of the firmware version as it holds the major and minor version number
            // and the byte ranges between 0-99. The major version number is the first one of the pair, minor version 
            // number is the second one of the pair Ex: major:1, minor:5  byte = 15
            fileFirstByte = ( byte )( fileFirmwareVersion[0] % 10 );
            currentFirstByte = ( byte )( m_CurrentFirmwareVersion[0] % 10 );
            
            // Compare first byte (CM SYS VERSION [MAJOR]) 
            if ( fileFirstByte < currentFirstByte )
            {
                return true;
            }
            else if ( ( fileFirstByte == currentFirstByte ) && ( fileFirmwareVersion[1] < m_CurrentFirmwareVersion[1] ) )
            {
                // Compare second byte ( CM SYS VERSION [MINOR] )
                return true;                
            }
            
            return false;
        }
        return false;
    }
    
    /**
     * Check a given firmware version against the current firmware version and determine
     * if the new firmware version is a downgrade or not. For One-off package.
     * 
     * @param currentFirmwareVersion - version to compare against.
     * @param file - DownloadablePackageWrapper object.
     * @return - true if firmware version that is being download is older than the current version on the array, false otherwise
     */
    public static boolean isDowngrade( byte[] currentFirmwareVersion, DownloadablePackageWrapper file )
    {
        byte[] fileFirmwareVersion = null;
        byte fileFirstByte = 0;
        byte currentFirstByte = 0;
        
        if ( file != null )
        {
            fileFirmwareVersion = file.getFirmwareVersionAsBytes();
        }
        
        if ( ( fileFirmwareVersion != null ) && ( currentFirmwareVersion != null ) )
        {
            
            //Check that the lengths of the version bytes are the same and exactly 4
            if ( fileFirmwareVersion.length != currentFirmwareVersion.length )
            {
                return false;
            }
            
            if ( fileFirmwareVersion.length != 4 )
            {
                return false;
            }
            
            //Check if the first byte of file firmware version is within the  0 - 99 range.
            if ( ( fileFirmwareVersion[0] < 0 ) || ( fileFirmwareVersion[0] > 99 ))
            {
                return false;
            }
            
            //Check if the first byte of the current firmware version   is within the  0 - 99 range.
            if ( ( currentFirmwareVersion[0] < 0 ) || ( currentFirmwareVersion[0] > 99 ) )
            {
                return false;
            }
            // Hard coded to take the first byte of the firmware version as it holds the major and minor version number
            // and the byte ranges between 0-99. The major version number is the first one of the pair, minor version 
            // number is the second one of the pair Ex: major:1, minor:5  byte = 15
            fileFirstByte = ( byte )( fileFirmwareVersion[0] % 10 );
            currentFirstByte = ( byte )( currentFirmwareVersion[0] % 10 );
            
            // Compare first byte (CM SYS VERSION [MAJOR]) 
            if ( fileFirstByte < currentFirstByte )
            {
                return true;
            }
            else if ( ( fileFirstByte == currentFirstByte ) && ( fileFirmwareVersion[1] < currentFirmwareVersion[1] ) )
            {
                // Compare second byte ( CM SYS VERSION [MINOR] )
                return true;                
            }
            
            return false;
        }
        return false;
    }

}
