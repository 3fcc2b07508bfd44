package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * SnapshotExecutor
 *
 *   Implements the snapshot script operations:
 *     CREATE SNAPSHOT VOLUME, RECREATE SNAPSHOT VOLUME, DISABLE SNAPSHOT
 *
 */
public class SnapshotExecutor
{
    StorageArrayFacade m_Facade = null ;
    StorageArrayInfo m_SArrayInfo = null ;
    private ExecutorUtils m_ExecutorUtils = null;
    private PrintWriter m_Out = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    // The following two arrays are used to avoid creating an array for every
    // call to MessageFormat.format()
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    
    private static final int ROLLBACK_PRIORITY = 2;

    /**
     * Constructor
     *
     *   @param facade The StorageArrayFacade object used to call JAL functions from.
     *   @param parser The parser object in use by the command interpreter.
     *   @param out The Writer to print messages to.
     *   @param execUtils The ExecutorUtils object used to execute script operations.
     */
    SnapshotExecutor( StorageArrayFacade facade, ScriptParser parser,
            Writer out, ExecutorUtils execUtils )
    {
        // Store the facade object
        m_Facade = facade ;
        m_Out = new PrintWriter( out, true );
        m_ExecutorUtils = execUtils;

        m_SArrayInfo = m_Facade.getStorageArrayInfo() ;
        
        m_Parser = parser ;
    }

    /**
     *   Set the Writer for output.
     */
    void setWriter( Writer out )
    {
        m_Out = null;
        m_Out = new PrintWriter( out, true );
    }

    /**
     * Create a snapshot volume.
     * @param volName Volume name whose snapshot will be created.
     * @param argumentList List of attributes passed in to the snaphot volume
     *   creation operation.
     * @param driveList Only non-zero length if the volume candidate is being
     *   derived from a list of drives.
     */
    void createSnapshotVolume( String volName, Vector argumentList,
            Vector driveList )
        throws ScriptException
    {
        DriveInfo[] raidSetDrives = null ;
        boolean[] driveSizeMatch = { true };
        VolumeGroupInfo volGroup = null ;
        long capacity = 0;
        Vector driveInfoList;
        int areaIndex = -1;
        boolean fromDriveList = false;
        boolean fromDriveCount = false;
        
        Trace.println( 15, "Creating snapshot volume." );
        
        //Refresh the facade and related info objects
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Choose a volume as the base volume. If none match the user name and user label, then throw an execption
        VolumeInfo baseVolume;
        try
        {
            baseVolume = m_ExecutorUtils.getVolumeInfo( volName );
            if (baseVolume == null)
            {
                //Throw an exception to jump down to the next catch statement...
                throw new Exception( "" );
            }
        } // try
        // There were errors trying to match volume name and user label
        catch( Exception e )
        {
            m_TwoArguments[0] = volName ;
            m_TwoArguments[1] = new Integer ( m_Parser.getLine() ) ;
            m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_INVALID_VOLUME_NAME" ), m_TwoArguments) ;
            m_ErrorString += " " + Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");
                    
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
        } // catch

        // Parse through attribute list and match them with IDs below
        CreateVolumeAttributes createVolAtt = new CreateVolumeAttributes(
             argumentList, m_Facade, m_Parser, m_ExecutorUtils );

        //If a drive list was specified
        if( driveList.size() > 0 )
        {
            try
            {
                //Translate the drive names in the vector into a Vector of DriveInfo elements
                driveInfoList = m_ExecutorUtils.getDriveInfoList( driveList );
            }
            catch( ScriptException e )
            {
                m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
                return;
            }

            try
            {
                raidSetDrives = m_ExecutorUtils.createDriveInfoArray( driveInfoList,
                        driveSizeMatch );
            }
            catch( ScriptException e )
            {
                m_ExecutorUtils.handleError( e.getType(), e.toString(), null );
                return;
            }

            // If the drive candidate is not valid because of all the drive's
            //   capacities not matching.
            if( !driveSizeMatch[0] )
            {
                m_Out.println( Resource.getString("SE_DRIVE_CAPACITY_IS_MIX") );
            }

            fromDriveList = true;
        }
        // If a number of repository drives (volume candidate) was specified
        else if( createVolAtt.m_RepositoryDriveCount != null )
        {
            fromDriveCount = true;
        }
        //If a volume group was specified, then make sure we can get it
        else if( createVolAtt.m_DriveSpecificVolumeGroup != null)
        {
            volGroup = m_ExecutorUtils.getVolumeGroup( createVolAtt.m_DriveSpecificVolumeGroup );
            //If we couldn't get the volume group, then we have to throw an error
            if (volGroup == null )
            {
                m_TwoArguments[0] = createVolAtt.m_DriveSpecificVolumeGroup ;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_INVALID_VOL_GROUP_CREATE_VOL" ), m_TwoArguments) ;
                m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                return;
            }
                
        }// else
        //The volume group was not specified... use the Volume's volume group
        else
        {
            volGroup = baseVolume.getVolumeGroupInfo();
        }

        // If the user label wasn't specified, default it
        if( createVolAtt.m_UserLabel == null )
        {
            createVolAtt.m_UserLabel = SamUtilities.getDefaultSnapshotName( 
                baseVolume, m_SArrayInfo );
        }

        // If the repository user label is not specified
        if( createVolAtt.m_RepositoryUserLabel == null )
        {
            createVolAtt.m_RepositoryUserLabel = SamUtilities.getDefaultRepositoryName(
                baseVolume, m_SArrayInfo );
        }

        // If the RAID level was not specified 
        if( createVolAtt.m_RaidLevel == null )
        {
            //If we are building this on its own drives and the RAID level isn't
            //   specified, then fail.
            if( fromDriveList || fromDriveCount )
            {
                m_OneArgument[0] = new Integer ( m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format( Resource.getString
                   ( "SE_MISSING_RAID_LEVEL_SNAP" ), m_OneArgument );
                m_ExecutorUtils.handleError( 5, m_ErrorString, null );
                return;
            }
            //Otherwise, just use the volume group's RAID level
            else
            {
                createVolAtt.m_RaidLevel = volGroup.getRaidLevel();
            }
        }

        // If the repository capacity percent was not specified, use the default
        if( createVolAtt.m_RepositoryPercentOfBase == null )
        {
            createVolAtt.m_RepositoryPercentOfBase = new Integer (
                SamUtilities.getDefaultRepositorySizePercent() );
        }

        // Get the repository pool capacity
        capacity = (long)(baseVolume.getCapacity() * ( (double)createVolAtt.m_RepositoryPercentOfBase.longValue() / 100.0));

        // If the repository full policy is not specified
        if( createVolAtt.m_RepositoryFullPolicy == null )
        {
            createVolAtt.m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy(
               Resource.getString( "REPOSITORY_FULL_POLICY_DEFAULT" ) );
        }

        //If the user did not specify the warn threshold percent, the default is used.
        if( createVolAtt.m_WarningThreshPercent == null )
        {
            createVolAtt.m_WarningThreshPercent = new Integer (
                SamUtilities.getDefaultWarningThresholdPercent() );
        }

        VolumeCandidateInfo volCandidate;
        
        boolean mapAllVolumes = false;
        if( m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled() )
        {
            mapAllVolumes = true;
        }

        // If the volume candidate was specified in a drive list
        if( fromDriveList )
        {
            try
            {
                volCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(
                    raidSetDrives, createVolAtt.m_RaidLevel.intValue(), capacity,
                    createVolAtt.m_TrayLossProtect );
            } // try
            catch( ScriptException e )
            {
                handleScriptException( e );
                return;
            }
            
        } // if
        // If the volume candidate was (to be) derived from a number of repository drives
        else if( fromDriveCount )
        {
            // Default drive type when none was specified
            PhysicalDriveType driveType;
            if( createVolAtt.m_DriveType == null)
            {
                driveType = new PhysicalDriveType( 0 );
            }
            else
            {
                driveType = createVolAtt.m_DriveType;
            }

            try
            {
                volCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount(
                    createVolAtt.m_RaidLevel.intValue(), createVolAtt.m_RepositoryDriveCount.intValue(),
                    capacity, createVolAtt.m_TrayLossProtect, driveType );
            } // try
            catch( ScriptException e )
            {
                handleScriptException( e );
                return;
            } // catch
        }// else
        // If it was derived from a specified volume group
        else
        {

            if( createVolAtt.m_FreeCapacityArea != null )
            {
                areaIndex = createVolAtt.m_FreeCapacityArea.intValue();
            } // if

            try
            {
                volCandidate = m_ExecutorUtils.createVolCandidateFromGroup(
                    volGroup, areaIndex, createVolAtt.m_RaidLevel.intValue(),
                    capacity );
            } // try
            catch( ScriptException e )
            {
                handleScriptException( e );
                return;
            } // catch
        }// else

        Trace.println( 15, "Calling createSnapshot in the facade." );

        // Try to create the snapshot and catch any exceptions
        try
        {
            m_Facade.createSnapshot( baseVolume, volCandidate,
                createVolAtt.m_UserLabel, createVolAtt.m_RepositoryUserLabel,
                capacity, createVolAtt.m_WarningThreshPercent.intValue(),
                0, baseVolume.getCapacity(), createVolAtt.m_RepositoryFullPolicy,
                mapAllVolumes );
        }
        // There were errors creating the snapshot
        catch( ManagementOperationFailedException e )
        {
            m_OneArgument[0] = new Integer ( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_CREATING_SNAP" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, e );
            return;
        } // catch
    } // createSnapshotVolume


    /**
     * Recreate the specified snapshot volumes.
     * @param volNameList List of snapshot volumes (their names) to be recreated.
     * @param argumentList List of attributes passed in to the recreate snaphot
     *   volume operation.
     */
    void recreateSnapshotVolumes( Vector volNameList, Vector argumentList )
        throws ScriptException
    {

        int warningThreshold = 0 ;
        
        String newName = null ;
        
        Enumeration it ;
        Attribute currentAtt ;
        boolean specifiedWarnThreshold = false ;
        boolean specifiedSnapshotName = false;
        boolean specifiedRepositoryFullPolicy = false;
        RepositoryFullPolicy repFullPolicy = null;
        Trace.println( 15, "Recreating snapshot volumes." );

        // Refresh the facade and related info objects
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        int numberOfWaitingImages = 0;
        
        //Retrieve the required SnapshotInfo objects for the specified volumes
        SnapshotVolumeInfo[] sVolInfoList = new SnapshotVolumeInfo[volNameList.size()];
        for( numberOfWaitingImages = 0; numberOfWaitingImages < sVolInfoList.length; numberOfWaitingImages++ )
        {
            try
            {
                sVolInfoList[numberOfWaitingImages] = m_ExecutorUtils.getSnapshotInfo(
                    (String)volNameList.elementAt(numberOfWaitingImages) );
            }
            catch( Exception e )
            {
                m_TwoArguments[0] =  volNameList.elementAt(numberOfWaitingImages) ;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format( Resource.getString
                    ( "SE_AMBIGUOUS_VOL_NAME_RECREATE" ), m_TwoArguments );
                m_ErrorString += Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                return;
            }

            //Make sure we have a valid volume for the given volume specifier
            if( sVolInfoList[numberOfWaitingImages] == null ||
                    !( sVolInfoList[numberOfWaitingImages].getBaseVolumeInfo() instanceof VolumeInfo) )
            {
                m_OneArgument[0] = new Integer ( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_MISSING_RECREATE_SNAPSHOT" ), m_OneArgument );
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                return;
            }
        }

        // Parse through attribute list and match them with IDs below
        for( it = argumentList.elements() ; it.hasMoreElements() ; )
        {
            currentAtt = (Attribute)it.nextElement();

            switch( currentAtt.getAttributeType() )
            {
                // Warning threshold percent
                case 36 :
                    specifiedWarnThreshold = true ;
                    warningThreshold =
                        ((IntegerAttributeValuePair)currentAtt).getValue();
                    break ;

                // Snapshot volume user label
                case 13 :
                    specifiedSnapshotName = true ;
                    newName = ((StringAttributeValuePair)currentAtt).getValue();
                    break;

                // Repository full policy
                case 39 :
                    specifiedRepositoryFullPolicy = true;
                    repFullPolicy = ExecutorUtils.getRepositoryFullPolicy(
                       ((StringAttributeValuePair)currentAtt).getValue() );
                    break;
                    
                default :
                    m_OneArgument[0] = new Integer ( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( Resource.getString(
                        "SE_INVALID_PARAMETER_RECREATE_SNAPSHOT" ), m_OneArgument );
                    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                    return;
            }
        }

        if ( specifiedSnapshotName )
        {
            if( sVolInfoList.length == 1 )
            {
                try
                {
                    m_Facade.setSnapshotUserLabel( sVolInfoList[0], newName );
                }
                catch( ManagementOperationFailedException e )
                {
                    m_OneArgument[0] = new Integer ( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( Resource.getString(
                        "SE_ERROR_SETTING_VOL_USER_LABEL" ), m_OneArgument );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, e );
                    return;
                }
            }
            else//The user specified a user name but used a wild-card and attempts to change a bunch of names
            {
                if( sVolInfoList.length > 1 )
                {
                    m_OneArgument[0] = new Integer ( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( Resource.getString(
                        "SE_ERROR_RENAME_SNAPSHOT" ), m_OneArgument );
                    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                    return;
                }
            }
        }
        
        // Disable and recreate each snapshot
        for( int index = 0; index < sVolInfoList.length; index++ )
        {
            //If a repository full policy was not specified, use the original
            //   repositories
            if( !specifiedRepositoryFullPolicy )
            {
                repFullPolicy = sVolInfoList[index].getRepFullPolicy();
            }

            //If a warn threshold was not specified, use the original warn
            //   threshold
            if( !specifiedWarnThreshold )
            {
                warningThreshold = sVolInfoList[index].getFullWarnThreshold();
            }

            try
            {   
                m_Facade.disableSnapshot(sVolInfoList[index]);
                m_Facade.recreateSnapshot( sVolInfoList[index],
                        warningThreshold, 
                        0,
                        ((VolumeInfo)sVolInfoList[index].getBaseVolumeInfo()).getCapacity(),
                        repFullPolicy, ROLLBACK_PRIORITY);
            } // try
            // There was an error recreating the snapshot
            catch( ManagementOperationFailedException e )
            {
                m_TwoArguments[0] =  volNameList.elementAt(index) ;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_RECREATE_SNAPSHOT" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
                return;
            } // catch
        }// for

    } // recreateSnapshotVolumes

    /**
     * Disable the specified snapshot volume.
     * @param volNameList List of snapshot volumes (their names) to be disabled.
     */
    void disableSnapshot( Vector volNameList ) throws ScriptException
    {
        SnapshotVolumeInfo sVolInfo[]; //Make this an array for the facade call
        Trace.println( 15, "Disable snapshot volume command called." );

        int waitingVolumes = 0;
        // Make sure that for each volume name a corresponding snapshot volume exists for it
        for( waitingVolumes = 0; waitingVolumes  < volNameList.size(); waitingVolumes++ )
        {
            //Initialize the SnapshotInfo array
            sVolInfo = new SnapshotVolumeInfo[volNameList.size()];

            //Refresh the facade and related info objects
            m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
            m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

            //Find the snapshot that corresponds to the current volume name
            try
            {
               sVolInfo[waitingVolumes] = m_ExecutorUtils.getSnapshotInfo( (String)volNameList.elementAt(waitingVolumes) );
            } // try
            // There was an error getting the proper snapshot volume from multiple options
            catch( Exception e )
            {
                m_TwoArguments[0] =  volNameList.elementAt(waitingVolumes) ;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format( Resource.getString
                   ( "SE_AMBIGUOUS_VOL_NAME_DEL_VOL" ), m_TwoArguments );
                m_ErrorString += Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                return;
            } // catch

            //If there were no snapshot volumes that match the specifier
            if( sVolInfo[waitingVolumes] == null  )
            {
                m_OneArgument[0] = new Integer ( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_MISSING_DISABLE_SNAPSHOT" ), m_OneArgument );
                m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                return;
            } // if  

            //Disable the current snapshot volume
            try
            {
                m_Facade.disableSnapshot( sVolInfo[waitingVolumes] );
            } // try
            // There was an error disabling the snaphot volume
            catch( ManagementOperationFailedException e )
            {
                m_TwoArguments[0] =  volNameList.elementAt(waitingVolumes) ;
                m_TwoArguments[1] = new Integer ( m_Parser.getLine() ) ;
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_DISABLE_SNAPSHOT" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 2, m_ErrorString, e );
                return;
            } // catch

        }// for
        
    } // disableSnapshot

    /*
     * Handle a ScriptException which came from a volume candidate validation
     * or acquisition function in ExecutorUtils.  Figure out what the
     * exception was and throw the correct error up to the exception processor.
     * @param e The script exception which was thrown by the call.
     */
    private void handleScriptException( ScriptException e ) throws ScriptException
    {
        String errorString;

        m_OneArgument[0] = new Integer( m_Parser.getLine() );
        if( e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates" )
        {
            errorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_GETTING_VOL_CANDIDATES_SNAP" ), m_OneArgument );
        } // if
        else if( e.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )
        {
            errorString = MessageFormat.format( Resource.getString(
                "SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP" ), m_OneArgument );
        } // else if
        else if( e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )
        {
            errorString = MessageFormat.format( Resource.getString(
                "SE_NO_CANDIDATES_CAPACITY_SNAP" ), m_OneArgument );
        } // else if
        else if( e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )
        {
            errorString = MessageFormat.format( Resource.getString(
                "SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP" ), m_OneArgument );
        } // else if
        else if( e.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )
        {
            errorString = MessageFormat.format( Resource.getString(
                "SE_INVALID_GROUP_FREE_EXTENT_SNAP" ), m_OneArgument );
        } // else if
        else
        {
            errorString = e.toString();
        } // else

        m_ExecutorUtils.handleError( e.getType(), errorString, null );
    } // handleScriptException

} // SnapshotExecutor
