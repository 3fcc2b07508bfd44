/*
 * Runs remote mirroring script commands against one storage array: each package-visible method
 * takes values the parser has already extracted, resolves volume or mirror labels into info
 * objects, calls one or more StorageArrayFacade operations, and prints any listing to a
 * PrintWriter. Facade and broker failures are caught where each call is made, formatted from a
 * resource string (usually with the parser's current script line) and handed to
 * ExecutorUtils.handleError, after which the method returns or moves on to the next mirror in its
 * list. Mirror lookups refresh the facade and replace the cached array info first, so the mirror
 * list reflects the array at lookup time. The Object arrays held in fields are shared
 * MessageFormat arguments, refilled by every method just before it formats a message.
 */
package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.DataRetentionFeature;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.JALUtil;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.symbol.MirrorProxyRef;
import zaltevo.v0912api04.symbol.MirrorProxyStatus;
import zaltevo.v0912api04.symbol.MirrorVolumeCandidate;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api04.symbol.UnicodeTranslator;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  Executes the remote volume mirroring script commands.
 */

public class RVMExecutor
{

    /**
     * Facade used for every array operation; set once in the constructor and also passed to
     * ExecutorUtils.refreshFacadeAndInfos before volume and mirror lookups.
     */
    StorageArrayFacade m_Facade = null;
    /**
     * Taken from the facade at construction, then replaced by ExecutorUtils.getSArrayInfo() on
     * each mirror lookup, so it need not be the construction-time object.
     */
    StorageArrayInfo   m_SArrayInfo = null;
    /**
     * Broker captured once at construction and never refreshed; only createRemoteMirror and
     * showRVMCandidates check it for null, through validateServiceBroker, before using it.
     */
    ServiceBroker      m_ServiceBroker = null;

    /**
     * Helper that performs refreshes, volume, drive and group lookups, candidate building, and all
     * error reporting through handleError.
     */
    private ExecutorUtils m_ExecutorUtils = null;

    /**
     * Fallback metadata capacity, 8,388,608 (8 × 1024 × 1024), returned by
     * getRequiredMetaDataCapacity whenever the facade cannot report the needed size.
     */
    private final static long METADATA_DEFAULT_CAPACITY = 8388608L;
    
    /**
     * Last formatted error text; every error path overwrites it just before calling handleError,
     * so its value carries no meaning between calls.
     */
    private String m_ErrorString = null;

    /**
     * Supplies getLine(), the script line number placed into most error messages.
     */
    private ScriptParser m_Parser = null;

    /**
     * Scratch MessageFormat argument arrays shared by all methods; each path fills every slot it
     * uses immediately before formatting, and values from an earlier call stay in the slots it
     * does not touch.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];

    /**
     * Destination for candidate listings, progress lines and ping results.
     */
    private PrintWriter m_Out = null;

    /**
     * Conversion factors for checkRemoteMirrorStatus, which takes its timeout in minutes but
     * compares millisecond clock readings.
     */
    private final static int SECOND_PER_MINUTE   = 60;
    private final static int MILLISECOND_PER_SECOND = 1000;
    
    // Number of samples taken by the mirror communication test.
    public static final int DEFAULT_PING_COUNT = 10;

    /**
     * Needs a non-null facade, because the array info and service broker are read from it
     * immediately; the broker read here is the one every later command uses.
     */
    RVMExecutor( StorageArrayFacade theFacade,
                 ScriptParser theParser,
                 Writer theWriter,
                 ExecutorUtils theExecutorUtils )
    {
        m_Facade = theFacade;
        // Autoflush is on, so each println reaches the underlying Writer without an explicit
        // flush.
        m_Out = new PrintWriter( theWriter, true );

        m_Parser = theParser;
        m_ExecutorUtils = theExecutorUtils;

        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();
    }

    /**
     * Redirects later output to a new Writer; the old PrintWriter is dropped without being closed,
     * so the previous Writer stays open and remains the caller's to manage.
     */
    void setWriter( Writer theWriter )
    {
        m_Out = null;
        m_Out = new PrintWriter( theWriter, true );
    } // setWriter()


    /**
     * Creates a mirror pair between a local volume and a volume on a remote array. The steps run
     * in a fixed order: broker check, attribute parsing, local volume lookup, remote coupler
     * lookup, address service and node WWN, candidate query, remote label match, write mode
     * derivation, data retention check, then establishMirror. The first step that fails reports
     * through handleError and returns, so establishMirror runs only when every earlier step
     * succeeded.
     */
    void createRemoteMirror( String theLocalVolumeName, 
                             String theRemoteVolumeName,
                             Vector theAttributes )
        throws ScriptException
    {
        VolumeInfo localVolInfo = null;

        String remoteArrayName = null;
        String remoteArrayWwn = null;
        String localUserLabel = null;

        DeviceCoupler remoteArrayCoupler = null;
        AddressService remoteArrayAddressService = null;

        byte[] remoteArrayNodeWwn = null;
        byte[] remoteVolumeWwn = null;

        MirrorVolumeCandidate[] volCandidates = null;

        boolean remoteArrayNameSpecified = false;
        boolean remoteVolFound = false;

        // Defaults for omitted attributes: synchronization priority 2, write mode decided later
        // from the two boolean flags, and automatic resynchronization off.
        int mirrorPriority = 2; // Default of 2.
        int writeMode = 1; // Default of 1
        // Starts true, so write mode 0 is chosen unless attribute 86 explicitly sets it false.
        boolean writeModeZero = true;
        boolean writeModeTwo = false;
        boolean autoResync = false; // disabled by default
        int i = 0;
    
        Trace.println( 15, "Create remote mirror command called" );

        // Refreshes facade and cached infos so the local volume lookup below sees the array's
        // current volumes.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
      
        if ( !validateServiceBroker() )
            return;

        // Any attribute type other than the seven handled below aborts the whole command before
        // any volume or array lookup takes place.
        for ( Enumeration e = theAttributes.elements();
              e.hasMoreElements(); ) 
        {
            Attribute theAttribute = (Attribute)e.nextElement();

            switch ( theAttribute.getAttributeType() )
            {
                // Type 82 names the remote array; when it never appears, the coupler lookup falls
                // back to the WWN string from type 83.
                case 82:
                    remoteArrayName = 
                        ((StringAttributeValuePair)theAttribute).getValue();
                    remoteArrayNameSpecified = true;
                    break;
    
                case 83:
                    remoteArrayWwn = 
                        ((StringAttributeValuePair)theAttribute).getValue();
                    break;
     
                case 84:
                    mirrorPriority = 
                        ((IntegerAttributeValuePair)theAttribute).getValue();
                    break;
     
                case 85:
                    writeModeTwo = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    break;
     
                case 86:
                    writeModeZero = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    break;
                
                case 87:
                    localUserLabel = 
                        ((StringAttributeValuePair)theAttribute).getValue();
                    break;
    
                case 100:
                    autoResync = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    break;
    
                default:
                {
                    // Returning here leaves any later attributes unread and nothing on the array
                    // changed.
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
    
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString
                            ( "SE_INVALID_PARAMETER_CREATE_RVM" ),
                        m_OneArgument );
    
                    m_ExecutorUtils.handleError
                        (4, 
                         m_ErrorString, null );
                    return;
                }
            } // end switch
        } // end for loop over the attribute list.
    
        // An exception from getVolumeInfo is reported with the duplicate-local-volume message,
        // while a null result below means no volume matched; the two cases use different messages
        // and different handleError types.
        try
        {
            localVolInfo =
                m_ExecutorUtils.getVolumeInfo( theLocalVolumeName );
        }
        catch (Exception ex)
        {
            m_TwoArguments[0] = theLocalVolumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString =  MessageFormat.format( Resource.getString
                ("SE_ERROR_DUPLICATE_LOCAL_VOLUME"), 
                    m_TwoArguments );
    
            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, null );
            return;
        }
    
        if (localVolInfo == null)
        {
            m_TwoArguments[0] = theLocalVolumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString =  MessageFormat.format( Resource.getString
                ("SE_ERROR_FIND_LOCAL_VOLUME"), 
                    m_TwoArguments );
    
            m_ExecutorUtils.handleError( 6, 
                m_ErrorString, null );
            return;
        }
    
        try
        {
            // The branch depends on whether attribute 82 appeared at all, not on which value is
            // non-null; the broker must be a ServiceBrokerV3 or the cast throws
            // ClassCastException.
            if ( remoteArrayNameSpecified )
                remoteArrayCoupler = 
                    ((ServiceBrokerV3)m_ServiceBroker).
                        getDeviceCouplerForArrayName( remoteArrayName );
            else
                remoteArrayCoupler = 
                    ((ServiceBrokerV3)m_ServiceBroker).
                        getDeviceCouplerForArrayWwn( remoteArrayWwn );
        }
        catch (ServiceException ex1)
        {
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = ex1.getMessage();
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_GET_REMOTE_COUPLER"), 
                    m_TwoArguments );
    
            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, null );
            return;
        }
    
        // The remote array's address service supplies its node WWN, which the candidate query
        // below needs.
        remoteArrayAddressService =
            (AddressService)m_ServiceBroker.getServiceForDevice
            ("AddressService",
             remoteArrayCoupler );
    
        // A null service stops the command here with the script line in the message.
        if ( remoteArrayAddressService == null )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_GET_ADDRESS_SERVICE"), 
                    m_OneArgument );
    
            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, null );
            return;
        }
    
        remoteArrayNodeWwn = remoteArrayAddressService.getArrayNodeWWN();
    
        try
        {
            // Asks for the remote volumes on that remote node which can pair with the chosen local
            // volume.
            volCandidates = m_Facade.getVolumeListForMirroring
                ( remoteArrayNodeWwn, localVolInfo );
        }
        catch (ManagementOperationFailedException ex2)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
    
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_GET_MIRROR_CANDIDATE"), 
                    m_OneArgument );
    
            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, ex2 );
            return;
        }
    
        // Takes the first candidate whose decoded label equals the script name exactly, case
        // included; its WWN becomes the secondary volume passed to establishMirror.
        for ( i = 0; i < volCandidates.length; i++ )
        {
            if ( UnicodeTranslator.getString 
                    ( volCandidates[i].getRemoteVolLabel().getValue() ).equals
                        ( theRemoteVolumeName ) )
            {
                remoteVolFound = true;
                remoteVolumeWwn = volCandidates[i].getRemoteVolWWN();
                break;
            }
        } // end for loop.
    
        // Without a label match the command stops before any write mode checks, and the message
        // names the remote volume as typed.
        if ( !remoteVolFound )
        {
            m_TwoArguments[0] = theRemoteVolumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
    
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_FIND_MIRROR_CANDIDATE"), 
                    m_TwoArguments );
    
            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, null );
            return;
        }
    
    
        // Validate attributes.
        if ( localUserLabel == null ) 
            localUserLabel = "";
    
        // Zero takes precedence over two, and mode 1 survives only when both flags end up false.
        // Example: 86 = false with 85 = true gives 2; 86 = false alone gives 1; no write mode
        // attributes at all give 0.
        if ( writeModeZero )
            writeMode = 0;
        else if ( writeModeTwo )
            writeMode = 2;
    
        // With the data retention feature enabled, write mode 1 is refused and no mirror is
        // created; modes 0 and 2 pass this check.
        if ((DataRetentionFeature.isEnabled()) && (writeMode == 1))
        {
            m_ExecutorUtils.handleError
                (4, 
                 Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), null );
            return;
        }
    
        // A failed establish is reported with the facade exception passed along to handleError;
        // the label defaults to an empty string when attribute 87 was absent.
        try
        {
            // Everything is good, make the call.
            m_Facade.establishMirror
                ( localVolInfo,
                  remoteArrayCoupler,
                  remoteVolumeWwn,
                  mirrorPriority,
                  writeMode,
                  autoResync,
                  localUserLabel );
        }
        catch ( ManagementOperationFailedException ex )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
    
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_ESTABLISH_MIRROR"), m_OneArgument );
    
            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, ex );
            return;
        }

    } // createRemoteMirror()


    /**
     * Activates mirroring on a metadata volume built from the drives named in the script. Drive
     * lookup, drive array building, the capacity query and candidate creation sit in one try, so
     * any ScriptException from ExecutorUtils is turned into a user message by
     * handleScriptException instead of propagating.
     */
    void activateRVMBySelectDrives( int theRaidLevel,
                                    Vector theDriveList,
                                    boolean theSkipMetadataCreate,
                                    boolean theUseBestPerformance )
        throws ScriptException
    {
        DriveInfo[] passedDriveCandidates = null;
        // One-element flag array handed to createDriveInfoArray along with the drive list; its
        // only element is set to true before that call.
        boolean[] candidateInclusionFlags = new boolean[1];
        VolumeCandidateInfo volCandInfo = null;
        RAIDLevel raidLevel = new RAIDLevel( theRaidLevel );

        Trace.println( 15, "Activate remote mirror by select drives command called" );

        candidateInclusionFlags[0] = true;

        try
        {
            passedDriveCandidates = 
                m_ExecutorUtils.createDriveInfoArray( 
                    m_ExecutorUtils.getDriveInfoList(theDriveList), 
                    candidateInclusionFlags  );
    
            // Either the size the facade reports or the default constant; this query never fails
            // the command because it catches its own facade error.
            long estimatedMetaDataCapacity = getRequiredMetaDataCapacity();
    
            volCandInfo = m_ExecutorUtils.createVolCandidateFromDriveList
                ( passedDriveCandidates,
                  raidLevel,
                  estimatedMetaDataCapacity,
                  theUseBestPerformance );
        }
        catch ( ScriptException se )
        {
            handleScriptException(se);
            return;
        }

        // Reached only when a candidate was built; each failure above returns after reporting.
        performRVMActivation( volCandInfo, theSkipMetadataCreate );

    } // activateRVMBySelectDrives()


    /**
     * Same flow as activateRVMBySelectDrives, but ExecutorUtils chooses the drives from a count
     * and a drive type code; the capacity query sits outside the try, which changes nothing since
     * that query catches its own failures.
     */
    void activateRVMByDriveCount( int theRaidLevel,
                                  int theDriveCount,
                                  boolean theSkipMetadataCreate,
                                  int theDriveType,
                                  boolean theUseBestPerformance )
        throws ScriptException
    {
        VolumeCandidateInfo volCandInfo = null;
        RAIDLevel raidLevel = new RAIDLevel( theRaidLevel );

        Trace.println( 15, "Activate remote mirror by drive count command called" );

        long estimatedMetaDataCapacity = getRequiredMetaDataCapacity();

        try
        {
            volCandInfo = m_ExecutorUtils.createVolCandidateFromDriveCount
                ( raidLevel,
                  theDriveCount,
                  estimatedMetaDataCapacity,
                  theUseBestPerformance,
                  new PhysicalDriveType( theDriveType ) );
        }
        catch ( ScriptException se )
        {
            handleScriptException(se);
            return;
        }

        performRVMActivation( volCandInfo, theSkipMetadataCreate );

    } // activateRVMByDriveCount()


    /**
     * Activates mirroring on a metadata volume placed inside an existing volume group, taking the
     * RAID level from that group rather than from the script.
     */
    void activateRVMBySelectVolumeGroup( int theVolumeGroupNumber,
                                         int theVolumeCandidateNumber,
                                         boolean theSkipMetadataCreate )
        throws ScriptException
    {
        VolumeGroupInfo volGroupInfo = null;
        RAIDLevel raidLevel = null;
        VolumeCandidateInfo volCandInfo = null;

        Trace.println( 15, "Activate remote mirror by select volume group command called" );

        volGroupInfo = m_ExecutorUtils.getVolumeGroup
            ( theVolumeGroupNumber );

        // An unknown group number is reported with the number and script line, and stops the
        // command before any capacity query.
        if ( volGroupInfo == null )
        {
            m_TwoArguments[0] = new Integer( theVolumeGroupNumber );
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_INVALID_VOLUME_GROUP"), 
                    m_TwoArguments );

            m_ExecutorUtils.handleError( 
                6, 
                m_ErrorString, null );
            return;
        }

        raidLevel = volGroupInfo.getRaidLevel();

        long estimatedMetaDataCapacity = getRequiredMetaDataCapacity();

        try
        {
            // theVolumeCandidateNumber picks one candidate within the group; an invalid choice
            // arrives as a ScriptException and is mapped by handleScriptException.
            volCandInfo = m_ExecutorUtils.createVolCandidateFromGroup
                ( volGroupInfo,
                  theVolumeCandidateNumber,
                  raidLevel,
                  estimatedMetaDataCapacity );
        }
        catch ( ScriptException se )
        {
            handleScriptException(se);
            return;
        }

        performRVMActivation( volCandInfo, theSkipMetadataCreate );

    } // activateRVMBySelectVolumeGroup()

    /**
     * Turns mirroring off for the whole array with one facade call; a failure is reported with the
     * script line and the facade exception.
     */
    void deactivateRVM()
        throws ScriptException
    {
        Trace.println( 15, "Deactivate remote mirror command called" );

        try
        {
            m_Facade.deactivateMirroring();
        }
        catch (ManagementOperationFailedException ex)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_DEACTIVATING_RVM"), m_OneArgument );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, ex );
            return;
        }

    } // deactivateRVM()


    /**
     * Deletes each listed mirror on its own: a label that is not found is reported inside
     * getMirrorProxyVolumeInfo and skipped, and a failed delete is reported without stopping the
     * loop, so later mirrors are still removed.
     */
    void removeRemoteMirror( Vector theMirrorList )
        throws ScriptException
    {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        String mirrorUserLabelName = null;
    
        Trace.println( 15, "Remove remote mirror command called" );
    
        for (int i = 0; i < theMirrorList.size(); i++)
        {
            mirrorUserLabelName = (String)theMirrorList.elementAt( i );
    
            mirrorProxyInfo = getMirrorProxyVolumeInfo( mirrorUserLabelName );
    
            if ( mirrorProxyInfo != null )
            {
                try
                {
                    m_Facade.deleteMirror( mirrorProxyInfo );
                }
                catch (ManagementOperationFailedException ex)
                {
                    m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                    m_TwoArguments[1] = mirrorUserLabelName;
                    m_ErrorString = MessageFormat.format( Resource.getString
                        ("SE_ERROR_DELETING_MIRROR"), m_TwoArguments );
    
                    m_ExecutorUtils.handleError( 2, 
                        m_ErrorString, ex );
                } // end if exception
            } // end if mirrorProxyInfo != null
        } // end for loop 

    } // removeRemoteMirror()

/* Set the following mirror parameters simultaneously:
  * role changes (force flag and role)
  * synchronization priority
  * write mode
  * auto resynchronization option 
 */
    void setRemoteMirror( Vector theMirrorList,
                          Vector theAttributes )
        throws ScriptException
    {
        // Attributes are read once into values plus update flags; the per-mirror loop then applies
        // only flagged changes, in the order role, sync priority, write mode, auto resync, so a
        // role change is attempted before the other settings.
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        boolean forceFlag = false;
        String mirrorLabel = null;
        int syncPriority = 2; // Default of 2.
        boolean writeModeZero = true;
        boolean writeModeTwo = false;
        boolean updateSyncPriority = false;
        boolean updateWriteModeZero = false;
        boolean updateWriteModeTwo = false;
        boolean updateAutoResync = false;
        int writeMode = 1;
        boolean autoResync = false;
        // Role code for roleChangeMirror: 0 for the primary keyword, 1 for the secondary keyword;
        // a role string matching neither leaves the default 2, and that value is still sent
        // because updateRole is already true.
        int roleValue = 2;
        boolean updateRole = false;

        Trace.println( 15, "Set remote mirror command called" );

        for ( Enumeration e = theAttributes.elements();
              e.hasMoreElements(); ) 
        {
            Attribute theAttribute = (Attribute)e.nextElement();

            switch ( theAttribute.getAttributeType() )
            {
                // Attribute 55 only supplies the force flag handed to roleChangeMirror; on its own
                // it requests no change.
                case 55:
                    forceFlag = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    break;

                case 54:
                    updateRole = true;
                    String newRole = 
                        ((StringAttributeValuePair)theAttribute).getValue();

                    // Keywords are compared ignoring case against resource strings, so the
                    // accepted words follow whatever text the resource holds.
                    if ( newRole.equalsIgnoreCase
                            (Resource.getString
                                ( "SE_MIRROR_PRIMARY" ) ) )
                    {
                        roleValue = 0;
                    }
                    else if ( newRole.equalsIgnoreCase
                                (Resource.getString
                                    ( "SE_MIRROR_SECONDARY" ) ) )
                    {
                        roleValue = 1;
                    }
                    break;

                case 84:
                    syncPriority = 
                        ((IntegerAttributeValuePair)theAttribute).getValue();
                    updateSyncPriority = true;
                    break;

                case 85:
                    writeModeTwo = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    updateWriteModeTwo = true;
                    break;

                case 86:
                    writeModeZero = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    updateWriteModeZero = true;
                    break;

                case 100:
                    autoResync = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    updateAutoResync = true;
                    break;

                // An unknown attribute stops the command before any mirror is touched.
                default:
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );

                    m_ErrorString = MessageFormat.format( 
                        Resource.getString
                            ( "SE_INVALID_PARAMETER_SET_RVM" ),
                        m_OneArgument );

                    m_ExecutorUtils.handleError(
                        4,
                        m_ErrorString,
                        null );
                    return;
                }
            }
        } // end for loop over the attribute list and validation of inputs.

        // Each label is looked up afresh, which also refreshes the facade once per mirror.
        for ( int i = 0; i < theMirrorList.size(); i++ )
        {
            mirrorLabel = (String)theMirrorList.elementAt( i );

            mirrorProxyInfo = getMirrorProxyVolumeInfo( mirrorLabel );

            // Set mirror role if requested.
            if (updateRole)
            {
                // A missing mirror was already reported by the lookup; continue skips every
                // remaining update for that label, not only the role change.
                if ( mirrorProxyInfo == null )
                    continue;
                
                try
                {
                    m_Facade.roleChangeMirror( mirrorProxyInfo,
                                               roleValue,
                                               forceFlag );
                }
                catch ( ManagementOperationFailedException ex1 )
                {
                    // Return code 166 is not reported.
                    if ( ex1.getJALReturnCode().getValue() != 166 )
                    {
                        m_TwoArguments[0] = mirrorLabel;
                        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                        m_ErrorString = MessageFormat.format( Resource.getString
                            ("SE_ERROR_MIRROR_CHANGE_ROLE"), 
                                m_TwoArguments );

                        m_ExecutorUtils.handleError( 2, 
                            m_ErrorString, ex1 );
                    }
                } // end try block
            } // end if updateRole

            // Set Sync priority is requested.
            if ( updateSyncPriority )
            {
                if ( mirrorProxyInfo == null )
                    continue;
                
                try
                {
                    m_Facade.setMirrorSyncPriority
                        ( mirrorProxyInfo,
                          syncPriority );
                }
                catch ( ManagementOperationFailedException ex2 )
                {
                    m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                    m_TwoArguments[1] = mirrorLabel;
                    m_ErrorString = MessageFormat.format( Resource.getString
                        ("SE_ERROR_SYNC_PRIORITY"), 
                            m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, 
                        m_ErrorString, ex2 );
                    
                } // end try
            } // end if sync priority

            // Set Write Mode.
            if ( updateWriteModeTwo || updateWriteModeZero )
            {
                // Each mirror's mode is derived from the script flags plus that mirror's own
                // current local write mode.
                if ( mirrorProxyInfo == null )
                    continue;
                
                // If only one of the values set by the user, select write 
                // mode based on the current value.
                if ( !updateWriteModeZero )
                {
                    // A flag the script did not set copies this mirror's current state, so each
                    // mirror fills the gap from its own mode. Example: only 85 = true on a mirror
                    // now at mode 1 gives writeModeZero false and a result of 2; the same script
                    // on a mirror now at mode 0 gives writeModeZero true and the mode stays 0.
                    if ( mirrorProxyInfo.getLocalWriteMode().getValue() == 0 )
                        writeModeZero = true;
                    else
                        writeModeZero = false;
                }
                
                if ( !updateWriteModeTwo )
                {
                    if ( mirrorProxyInfo.getLocalWriteMode().getValue() == 2 )
                        writeModeTwo = true;
                    else
                        writeModeTwo = false;
                }
                
                // Same precedence as in createRemoteMirror: zero first, then two, otherwise 1.
                if ( writeModeZero )
                    writeMode = 0;
                else if ( writeModeTwo )
                    writeMode = 2;
                else
                    writeMode = 1;

                // Under data retention, mode 1 is refused for this mirror; continue also skips its
                // auto resync update, while later mirrors in the list are still processed.
                if((DataRetentionFeature.isEnabled()) && (writeMode == 1))
                {
                    m_ExecutorUtils.handleError
                        (4, 
                         Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), 
                         null );
                    continue;
                }

                try
                {
                    m_Facade.setMirrorWriteMode
                        ( mirrorProxyInfo,
                          writeMode );
                }
                catch ( ManagementOperationFailedException ex3 )
                {
                    m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                    m_TwoArguments[1] = mirrorLabel;
                    m_ErrorString = MessageFormat.format( Resource.getString
                        ("SE_ERROR_MIRROR_WRITE_MODE"), 
                            m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, 
                        m_ErrorString, ex3 );
                } // end try
            } // end if write mode.

            // Set the auto resynchronization option ( enabled/disabled )
            if ( updateAutoResync )
            {
                if ( mirrorProxyInfo == null )
                    continue;
                
                try
                {
                    m_Facade.setAutoResync( mirrorProxyInfo,
                                            autoResync );
                }
                catch ( ManagementOperationFailedException ex4 )
                {
                    m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                    m_TwoArguments[1] = mirrorLabel;
                    m_ErrorString = MessageFormat.format( Resource.getString
                        ("SE_ERROR_DELETING_MIRROR"), 
                            m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, 
                        m_ErrorString, ex4 );
                } // end try
            } // end if auto resync
        } // end for loop to step through the given mirror list.

    } // setRemoteMirror()


    /**
     * Lists remote volumes that could pair with a local volume, using the same broker, local
     * volume, coupler, address service and candidate steps as createRemoteMirror, then printing a
     * header and one line per candidate. The attribute type of theArrayInfo decides how its value
     * is read: 82 means an array name, any other type means a WWN.
     */
    void showRVMCandidates( String theVolumeName,
                            StringAttributeValuePair theArrayInfo )
        throws ScriptException
    {
        boolean remoteArrayNameSpecified = false;
        AddressService remoteArrayAddressService = null;

        byte[] remoteArrayNodeWwn = null;

        MirrorVolumeCandidate[] volCandidates = null;
        VolumeInfo localVolInfo = null;
        DeviceCoupler remoteArrayCoupler = null;

        // Read before the broker check, so theArrayInfo must not be null.
        String remoteIdentifier = theArrayInfo.getValue();

        Trace.println( 15, "Show remote mirror command called" );
        
        if ( !validateServiceBroker() )
            return;

        if ( theArrayInfo.getAttributeType() == 82 )
            remoteArrayNameSpecified = true;

        try
        {
            localVolInfo = m_ExecutorUtils.getVolumeInfo( theVolumeName );
        }
        catch (Exception ex)
        {
            m_TwoArguments[0] = theVolumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString =  MessageFormat.format( Resource.getString
                ("SE_ERROR_DUPLICATE_LOCAL_VOLUME"), 
                    m_TwoArguments );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, null );
            return;
        }

        if (localVolInfo == null)
        {
            m_TwoArguments[0] = theVolumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString =  MessageFormat.format( Resource.getString
                ("SE_ERROR_FIND_LOCAL_VOLUME"), 
                    m_TwoArguments );

            m_ExecutorUtils.handleError( 6, 
                m_ErrorString, null );
            return;
        }

        try
        {
            if ( remoteArrayNameSpecified )
                remoteArrayCoupler = 
                    ((ServiceBrokerV3)m_ServiceBroker).
                        getDeviceCouplerForArrayName( remoteIdentifier );
            else
                remoteArrayCoupler = 
                    ((ServiceBrokerV3)m_ServiceBroker).
                        getDeviceCouplerForArrayWwn( remoteIdentifier );
        }
        catch (ServiceException ex1)
        {
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = ex1.getMessage();
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_GET_REMOTE_COUPLER"), 
                    m_TwoArguments );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, null );
            return;
        }

        remoteArrayAddressService =
            (AddressService)m_ServiceBroker.getServiceForDevice
            ("AddressService",
             remoteArrayCoupler );

        if ( remoteArrayAddressService == null )
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_GET_ADDRESS_SERVICE"), 
                    m_OneArgument );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, null );
            return;
        }

        remoteArrayNodeWwn = remoteArrayAddressService.getArrayNodeWWN();

        try
        {
            volCandidates = m_Facade.getVolumeListForMirroring
                ( remoteArrayNodeWwn, localVolInfo );
        }
        catch (ManagementOperationFailedException ex2)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );

            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_GET_MIRROR_CANDIDATE"), 
                    m_OneArgument );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, ex2 );
            return;
        }

        // Header arguments are the local volume name and the remote identifier exactly as written
        // in the script.
        m_TwoArguments[0] = theVolumeName;
        m_TwoArguments[1] = remoteIdentifier;
        m_Out.println(MessageFormat.format
            (Resource.getString("SE_MIRROR_CANDIDATES_LIST_HEADER"), m_TwoArguments));
        for (int i = 0; i < volCandidates.length; i++)
        {
            m_TwoArguments[0] = UnicodeTranslator.getString
                (volCandidates[i].getRemoteVolLabel().getValue());
            // Capacity is divided by 1024 × 1024 (1,048,576) before display; a candidate of
            // 5,242,880 shows as 5.
            m_TwoArguments[1] = 
                new Double(volCandidates[i].getCapacity() / (1024 * 1024));
            m_Out.println(MessageFormat.format
                (Resource.getString("SE_MIRROR_CANDIDATE_CAPACITY"), m_TwoArguments));
        } // end for loop over the volume candidates

    } // showRVMCandidates()
   

    /**
     * Prints one line per listed mirror. Local status 0, 7 or 8 prints the synchronized message
     * with only the primary and secondary names; every other status asks the facade for percent
     * complete and prints a synchronizing, suspended or unsynchronized line with a percentage. A
     * lookup or progress failure is reported and the loop moves on.
     */
    void showMirrorSynchronizationProgress( Vector theMirrorList )
        throws ScriptException
    {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        String mirrorLabel = null;
        int percentageDone = 0;
        int mirrorStatus = 0;

        for ( int i = 0; i < theMirrorList.size(); i++)
        {
            mirrorLabel = (String)theMirrorList.elementAt( i );

            mirrorProxyInfo = getMirrorProxyVolumeInfo( mirrorLabel );

            if ( mirrorProxyInfo == null )
                continue; // Failure reason already reported.

            // The status decides both the message and whether the facade is queried for progress
            // at all.
            mirrorStatus = mirrorProxyInfo.getLocalMirrorStatus().getValue();

            if ( mirrorStatus != 0 &&
                 mirrorStatus != 7 &&
                 mirrorStatus != 8 )
            {
                
                try
                {
                    percentageDone = 
                        m_Facade.getMirrorActionPercentComplete( 
                            mirrorProxyInfo);
                }
                catch (ManagementOperationFailedException ex1)
                {
                    m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                    m_TwoArguments[1] = mirrorLabel;

                    m_ErrorString = MessageFormat.format( Resource.getString
                        ("SE_ERROR_SHOW_MIRROR_SYNCPROGRESS"), 
                            m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, 
                        m_ErrorString, ex1 );
                    continue;
                }

                // Names depend on the local role, so the local volume may appear in either the
                // primary or the secondary slot.
                m_ThreeArguments[0] = getPrimaryVolumeName( mirrorProxyInfo );
                m_ThreeArguments[1] = getSecondaryVolumeName( mirrorProxyInfo );

                // Status 2 shows percent complete; a negative value from the facade is displayed
                // as 100.
                if ( mirrorStatus == 2 )
                {
                    if ( percentageDone < 0 )
                        percentageDone = 100;

                    m_ThreeArguments[2] = new Integer( percentageDone );

                    m_Out.println(MessageFormat.format(Resource.getString
                        ("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZING"),
                             m_ThreeArguments));
                }
                else
                {
                    // Switch percentage complete to percentage remaining.
                    percentageDone =  100 - percentageDone;

                    // Only a negative completion can push the remaining figure above 100, and that
                    // case prints 0: 30 complete prints 70 remaining, while -1 complete gives 101
                    // and prints 0.
                    if ( percentageDone > 100 )
                        percentageDone = 0;

                    m_ThreeArguments[2] = new Integer( percentageDone );
                    
                    // Status 4 selects the suspended text; any other unsettled status uses the
                    // unsynchronized text.
                    if ( mirrorStatus == 4 )
                        m_Out.println(MessageFormat.format(Resource.getString
                            ("SE_MIRROR_SYNCPROGRESS_SUSPENDED"),
                                 m_ThreeArguments));
                    else 
                        m_Out.println(MessageFormat.format(Resource.getString
                            ("SE_MIRROR_SYNCPROGRESS_UNSYNCHRONIZED"),
                                 m_ThreeArguments));
                }
            } 
            else
            {  
                // Settled statuses need no facade call, so no percentage is fetched or shown.
                m_TwoArguments[0] = getPrimaryVolumeName( mirrorProxyInfo );
                
                m_TwoArguments[1] = getSecondaryVolumeName( mirrorProxyInfo );

                m_Out.println(MessageFormat.format(Resource.getString
                    ("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZED"),
                        m_TwoArguments));
            }
        } // end loop through the mirror list.
    } // showMirrorSynchronizationProgress()


    /**
     * Starts a resynchronization for one mirror; the lookup runs before the trace line, and a
     * missing mirror ends the command quietly because the lookup has already reported it.
     */
    void synchronizeRemoteMirror( String theMirrorUserLabelName )
        throws ScriptException
    {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;

        mirrorProxyInfo = getMirrorProxyVolumeInfo( theMirrorUserLabelName );

        Trace.println( 15, "Synchronize remote mirror command called" );

        if ( mirrorProxyInfo == null )
            return;

        try
        {
            m_Facade.startSyncMirror( mirrorProxyInfo );
        }
        catch (ManagementOperationFailedException ex)
        {
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = theMirrorUserLabelName;

            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_SYNC_MIRROR"), m_TwoArguments );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, ex );
            return;
        }

    } //synchronizeRemoteMirror()


    /**
     * Suspends the listed mirrors either by consistency group or as one batch. Attribute 85 set
     * true selects group mode: each distinct group is suspended once, and mirrors without a group
     * are reported and skipped. Otherwise the found mirrors' refs are collected and sent in one
     * suspendMirrorList call. Attribute types other than 85 are ignored rather than rejected.
     */
    void suspendRemoteMirrors( Vector theMirrorList,
                               Vector theAttributes )
        throws ScriptException
    {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        boolean consistencyGroupsSpecified = false;
        ArrayList consistencyGroups = new ArrayList();
        String mirrorLabel = null;
        Vector mirrorRefs = new Vector();
        MirrorProxyRef[] mirrorList = null;
        Vector mirrorLabels = new Vector();
        StringBuffer mirrorNames = new StringBuffer();

        for ( Enumeration e = theAttributes.elements(); e.hasMoreElements(); ) 
        {
            Attribute theAttribute = (Attribute)e.nextElement();

            switch ( theAttribute.getAttributeType() )
            {
                case 85:
                    consistencyGroupsSpecified = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    break;

                default:
                    break;
            }
        } // end for loop for attribute parsing.

        for ( int i = 0; i < theMirrorList.size(); i++)
        {
            mirrorLabel = (String)theMirrorList.elementAt( i );

            mirrorProxyInfo = getMirrorProxyVolumeInfo( mirrorLabel );

            if ( mirrorProxyInfo == null )
            {
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = mirrorLabel;
                m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_ERROR_MIRROR_NOT_FOUND"), 
                            m_TwoArguments );

                m_ExecutorUtils.handleError( 2, 
                    m_ErrorString, null );
                continue; // error reported.
            }

            if ( consistencyGroupsSpecified )
            {
                // In group mode a mirror with no consistency group is reported and left out
                // entirely; it does not fall back into the batch list.
                if ( mirrorProxyInfo.getConsistencyGroupInfo() == null )
                {
                    m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                    m_TwoArguments[1] = mirrorLabel;
                    
                    m_ErrorString = MessageFormat.format( Resource.getString
                        ("SE_ERROR_SUSPEND_MIRROR_NOT_CONSISTENT"), 
                                m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, 
                        m_ErrorString, null );
                    continue;
                }

                // ArrayList.contains compares with equals, so mirrors sharing a group trigger a
                // single suspend; the group is recorded before the call, so a failed group is not
                // retried for its other mirrors.
                if ( !consistencyGroups.contains
                        ( mirrorProxyInfo.getConsistencyGroupInfo() ) )
                {
                    consistencyGroups.add
                        ( mirrorProxyInfo.getConsistencyGroupInfo() );

                    try
                    {
                        m_Facade.suspendMirrorConsistencyGroup
                            ( mirrorProxyInfo.getConsistencyGroupInfo() );
                    }
                    catch (ManagementOperationFailedException ex2)
                    {
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );

                        m_ErrorString = MessageFormat.format( Resource.getString
                            ("SE_ERROR_SUSPEND_DEFAULT_CONSISTENCYGROUP"), 
                                    m_OneArgument );

                        m_ExecutorUtils.handleError( 2, 
                            m_ErrorString, ex2 );
                    } // end try/catch
                } // end if consistency group is not in the list. 
            } // end if consistency groups should be suspended.
            else
            {
                // Refs and labels are added together so index i of each Vector refers to the same
                // mirror.
                mirrorRefs.add( mirrorProxyInfo.getMirrorProxyRef() );
                mirrorLabels.add( mirrorLabel );
            }

        } // end of for loop through the mirror list

        // Copies the refs into the array type the facade expects and joins labels for the error
        // text; labels A, B and C give "A, B, C".
        mirrorList = new MirrorProxyRef[ mirrorRefs.size() ];

        for ( int i = 0; i < mirrorList.length; i++)
        {
            mirrorList[i] = (MirrorProxyRef)mirrorRefs.elementAt( i );

            mirrorNames.append( (String)mirrorLabels.elementAt( i ) );
            
            if ( i != (mirrorList.length -1) )
                mirrorNames.append( ", " );
        }  // end for loop


        // Runs even when nothing was collected, as always in group mode, so suspendMirrorList can
        // receive an empty array.
        try
        {
            m_Facade.suspendMirrorList( mirrorList ); 
        }
        catch (ManagementOperationFailedException ex3)
        {
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = mirrorNames.toString();

            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_SUSPEND_MIRROR_LIST"), 
                    m_TwoArguments );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, ex3 );

        } // end try/catch

    } // suspendRemoteMirrors()

    /**
     * Counterpart of suspendRemoteMirrors using the resume calls: attribute 85 true resumes each
     * distinct consistency group once, otherwise all found mirrors are resumed in one
     * resumeMirrorList call whose failure message names every label in the batch.
     */
    void resumeRemoteMirrors( Vector theMirrorList,
                              Vector theAttributes )
        throws ScriptException
    {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        boolean consistencyGroupsSpecified = false;
        ArrayList consistencyGroups = new ArrayList();
        String mirrorLabel = null;
        Vector mirrorRefs = new Vector();
        MirrorProxyRef[] mirrorList = null;
        Vector mirrorLabels = new Vector();
        StringBuffer mirrorNames = new StringBuffer();

        for ( Enumeration e = theAttributes.elements(); e.hasMoreElements(); ) 
        {
            Attribute theAttribute = (Attribute)e.nextElement();

            switch ( theAttribute.getAttributeType() )
            {
                case 85:
                    consistencyGroupsSpecified = 
                        ((BooleanAttributeValuePair)theAttribute).getValue();
                    break;

                default:
                    break;
            }
        } // end for loop to parse the attribute list.

        for ( int i = 0; i < theMirrorList.size(); i++)
        {
            mirrorLabel = (String)theMirrorList.elementAt( i );

            mirrorProxyInfo = getMirrorProxyVolumeInfo( mirrorLabel );

            if ( mirrorProxyInfo == null )
            {
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = mirrorLabel;
                m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_ERROR_MIRROR_NOT_FOUND"), 
                            m_TwoArguments );

                m_ExecutorUtils.handleError( 2, 
                    m_ErrorString, null );
                continue; // error reported.
            }

            if ( consistencyGroupsSpecified )
            {
                if ( mirrorProxyInfo.getConsistencyGroupInfo() == null )
                {
                    m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                    m_TwoArguments[1] = mirrorLabel;
                    
                    m_ErrorString = MessageFormat.format( Resource.getString
                        ("SE_ERROR_RESUME_MIRROR_NOT_CONSISTENT"), 
                                m_TwoArguments );

                    m_ExecutorUtils.handleError( 2, 
                        m_ErrorString, null );
                    continue;
                } // end if mirror not in consistency group.

                // One resume per distinct group; the group is recorded before the call, so a
                // failure is not retried for later mirrors in it.
                if ( !consistencyGroups.contains
                        ( mirrorProxyInfo.getConsistencyGroupInfo() ) )
                {
                    consistencyGroups.add
                        ( mirrorProxyInfo.getConsistencyGroupInfo() );

                    try
                    {
                        m_Facade.resumeMirrorConsistencyGroup
                            ( mirrorProxyInfo.getConsistencyGroupInfo() );
                    }
                    catch (ManagementOperationFailedException ex2)
                    {
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );

                        m_ErrorString = MessageFormat.format( Resource.getString
                            ("SE_ERROR_RESUME_DEFAULT_CONSISTENCYGROUP"), 
                                    m_OneArgument );

                        m_ExecutorUtils.handleError( 2, 
                            m_ErrorString, ex2 );
                    } // end try/catch
                } // end if consistency group is not in the list. 
            } // end if consistency groups.
            else
            {
                // Add to resume list.
                mirrorRefs.add( mirrorProxyInfo.getMirrorProxyRef() );
                mirrorLabels.add( mirrorLabel );
            }
        } // end for loop that iterates through the mirror list.

        // Builds the ref array and comma-separated label text the same way as
        // suspendRemoteMirrors.
        mirrorList = new MirrorProxyRef[ mirrorRefs.size() ];

        for ( int i = 0; i < mirrorList.length; i++)
        {
            mirrorList[i] = (MirrorProxyRef)mirrorRefs.elementAt( i );

            mirrorNames.append( (String)mirrorLabels.elementAt( i ) );

            if ( i != (mirrorList.length -1) )
                mirrorNames.append( ", " );
        }

        // Also called with an empty array when group mode collected no refs.
        try
        {
            m_Facade.resumeMirrorList( mirrorList ); 
        }
        catch (ManagementOperationFailedException ex3)
        {
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_TwoArguments[1] = mirrorNames.toString();

            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_RESUME_MIRROR_LIST"), 
                    m_TwoArguments );

            m_ExecutorUtils.handleError( 2, 
                m_ErrorString, ex3 );

        } // end try/catch.

    } // resumeRemoteMirror()

    /**
     * Verify the service broker has been initialized by the system
     * @return boolean <b>true</b> if the service broker has been initialized by the system,
     *                 <b>false</b> otherwise
     */
    private boolean validateServiceBroker()
        throws ScriptException
    {
        // Reports the uninitialized broker with the script line; both callers return immediately
        // on false.
        if ( m_ServiceBroker == null )
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString
                ("SE_ERROR_SERVICE_BROKER_UNINITIALIZED"),
                m_OneArgument);
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, null );
            return false;
        }

        return true;
    } // end validateServiceBroker()


    /**
     * Asks the facade how much capacity the metadata volume needs; a
     * ManagementOperationFailedException is swallowed and METADATA_DEFAULT_CAPACITY returned, so
     * activation continues with the default size instead of failing.
     */
    private long getRequiredMetaDataCapacity()
        throws ScriptException
    {
        long estimatedCapacity = METADATA_DEFAULT_CAPACITY;

        try
        {
            estimatedCapacity = m_Facade.getMetadataVolumeNeededCapacity();
        }
        catch (ManagementOperationFailedException ex)
        {
            // Fall back to the default capacity.
        }

        return estimatedCapacity;

    } // end getRequiredMetaDataCapacity()


    /**
     * Creates the metadata volume from the candidate, then activates mirroring unless
     * theSkipActivation is true. Callers pass their theSkipMetadataCreate value here, and it gates
     * only activateMirroring; createMetadataVolume is attempted on every call.
     */
    private void performRVMActivation( VolumeCandidateInfo theVolCandInfo,
                                       boolean theSkipActivation )
        throws ScriptException
    {
        try
        {
            m_Facade.createMetadataVolume( theVolCandInfo );
        }
        catch (ManagementOperationFailedException ex1)
        {
            // JAL return code 160 from the metadata create is tolerated and activation still
            // proceeds; any other code is reported and stops before activateMirroring.
            if ( ex1.getJALReturnCode().getValue() != 160 )
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_ERROR_CREATE_METADATA_VOLUME"), m_OneArgument );

                m_ExecutorUtils.handleError( 2, 
                    m_ErrorString, ex1 );
                return;
            }
        }

        if ( !theSkipActivation )
        {
            try
            {
                m_Facade.activateMirroring();
            }
            catch (ManagementOperationFailedException ex2)
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );

                m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_ERROR_ACTIVATING_RVM"), m_OneArgument );

                m_ExecutorUtils.handleError( 2, 
                    m_ErrorString, ex2 );
                return;
            }
        }

    } // end performRVMActivation()


    /**
     * Runs a communication test of DEFAULT_PING_COUNT samples for each listed mirror and prints
     * one formatted result per mirror; a missing mirror or failed test is reported and the loop
     * continues with the next label.
     */
    void performPingTest( Vector theMirrorList )
        throws ScriptException
    {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        String mirrorLabel = null;

        // Invoke command for each mirror.
        for ( int i = 0; i < theMirrorList.size(); i++ )
        {
            mirrorLabel = (String)theMirrorList.elementAt( i );

            mirrorProxyInfo = getMirrorProxyVolumeInfo( mirrorLabel );

            if ( mirrorProxyInfo == null )
            {
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = mirrorLabel;
                m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments );

                m_ExecutorUtils.handleError( 2, 
                    m_ErrorString, null );
                continue; // error reported.
            }

            try
            {
                RemoteCommunicationCheckSampleList theTimings = 
                    m_Facade.performMirrorCommunicationTest
                        ( mirrorProxyInfo, DEFAULT_PING_COUNT );
                
                m_Out.println( createPingResultString( 
                    mirrorProxyInfo, theTimings));
            }
            catch (ManagementOperationFailedException ex1)
            {
                m_TwoArguments[0] = new Integer( m_Parser.getLine() );
                m_TwoArguments[1] = mirrorLabel;
                m_ErrorString = MessageFormat.format( Resource.getString
                    ("SE_ERROR_MIRROR_PING_TEST"), m_TwoArguments );

                m_ExecutorUtils.handleError( 2, m_ErrorString, 
                    ex1 );
                continue; // error reported.
            }
        } // end for loop over the mirrors in list.
    } // end performPingTest()


    /**
     * Checks for status change of the specified mirror relationship
     * within the timeout specified. The specified timeout value is
     * being expressed in minutes.
     *
     */
    public void checkRemoteMirrorStatus(String theMirrorName, int theTimeout)
        throws ScriptException
    {

        // Minutes to milliseconds: a timeout of 5 gives 5 × 60 × 1000 = 300,000.
        int timeoutInMSeconds = theTimeout * SECOND_PER_MINUTE * MILLISECOND_PER_SECOND;
        MirrorProxyStatus mirrorStatus = null;

        // Holds the timeout as text and the mirror name for the timeout message.
        Object[] lineNumberMsgArgs = new Object[2];

        // Initialize start and end times for this operation
        long startTime = new Date().getTime();
        // startTime is reused below as the current time, so the loop keeps polling while the clock
        // has not passed endTime.
        long endTime = startTime + timeoutInMSeconds;

        // Keep checking until the status is reached or timeout
        while ( startTime <= endTime )
        {
            // Stop once the mirror reports one of the settled states
            MirrorProxyVolumeInfo mirrorInfo = getMirrorProxyVolumeInfo(theMirrorName);
            // A mirror that disappears ends the wait without the timeout error, because the lookup
            // has already reported it.
            if ( mirrorInfo == null )
                return; // Failure reason already reported.
            mirrorStatus = mirrorInfo.getLocalMirrorStatus();
            // The same three statuses showMirrorSynchronizationProgress prints as synchronized;
            // breaking here leaves startTime at or before endTime, so no timeout is reported
            // afterwards.
            if ( mirrorStatus.getValue() == 0 ||
                 mirrorStatus.getValue() == 7 ||
                 mirrorStatus.getValue() == 8 )
            {
                 // This is what we wanted to see,
                 // so quit the looping.
                 break;
            }


            // Call Thread sleep
            try
            {
                Thread.currentThread();
                // Polls every 500 ms, so a status change is noticed up to about half a second
                // late, plus lookup time.
                Thread.sleep( 500 );
            } catch ( InterruptedException e ) {
               // An interrupt is only traced; polling carries on until the status or the timeout
               // ends the loop.
               if (Trace.isTracing( 79 ) )
                   Trace.println( 79, "Check mirror status was interrupted and an InterruptedException was caught" );
            } // end try/catch

            // update the current time
            startTime = new Date().getTime();

        } // End while loop

        // If the loop times out, report an error.
        if ( startTime > endTime )
        {
            // Only a loop that ran out of time gets here, with startTime past endTime.
            lineNumberMsgArgs[0] = new Integer(theTimeout).toString();
            lineNumberMsgArgs[1] = theMirrorName;
            String mirrorMessage =
                 MessageFormat.format(Resource.getString("SE_MIRROR_STATUS_ERROR"), lineNumberMsgArgs);

            m_ExecutorUtils.handleError(2, mirrorMessage, null);
        }

    } // end checkRemoteMirrorStatus()


    /**
     * Formats one mirror's test result. Slots 0 to 4 hold the local display label, the remote
     * label, the test timeout, and the average and shortest times or the NOT_AVAILABLE text; slot
     * 5 holds a reason only for failure statuses. The test status selects the fail, pass or
     * caution message, and an unlisted status yields an empty string, which performPingTest prints
     * as a blank line.
     */
    private String createPingResultString( MirrorProxyVolumeInfo theMirrorProxyInfo,
                                           RemoteCommunicationCheckSampleList theTimings 
                                         )
    {
        String dataString = null;
        // The order and value of these message args are fixed based on
        // the resource value containing the message format.

        Object[] messageArgs = new Object[6];
        // Computed before the status switch; an average of -1 or less makes both time slots show
        // the NOT_AVAILABLE text instead of numbers.
        int averageTime = JALUtil.getAverageMirrorPingTime
            ( theMirrorProxyInfo, theTimings );
        int shortestTime = JALUtil.getShortestMirrorPingTime( theTimings );

        // The base volume info must implement VolumeInterface, or this cast throws
        // ClassCastException.
        messageArgs[0] = ((VolumeInterface)theMirrorProxyInfo.
            getBaseVolumeInfo()).getDisplayLabel();
        messageArgs[1] = theMirrorProxyInfo.getRemoteUserLabel();
        // Timeout comes from the sample list itself, not from a value chosen here.
        messageArgs[2] = new Integer( theTimings.getTimeout() );

        if ( averageTime > -1 )
        {
            messageArgs[3] = new Integer( averageTime );
            messageArgs[4] = new Integer( shortestTime );
        }
        else
        {
            messageArgs[3] = (Object)Resource.getString
                ( "NOT_AVAILABLE" );
            messageArgs[4] = (Object)Resource.getString
                ( "NOT_AVAILABLE" );
        }

        // Stays null for the pass and caution messages; only the failure cases put a reason text
        // here.
        messageArgs[5] = (Object)null;

        switch ( theTimings.getTestStatus().getValue() )
        {
            // These four statuses share one reason text; the two groups below give other reasons
            // with the same failure message.
            case 238:
            case 239:
            case 243:
            case 244:
                messageArgs[5] = Resource.getString
                    ("MIRROR_REMOTE_STATUS_NO_ARRAY");
                dataString = MessageFormat.format
                        (Resource.getString
                            ("TEST_COMMUNICATION_FAIL_MSG"), 
                             messageArgs);
                break;

            case 240:
            case 241:
                messageArgs[5] = Resource.getString
                     ("MIRROR_REMOTE_STATUS_NO_FABRIC");
                dataString = MessageFormat.format
                        (Resource.getString
                            ("TEST_COMMUNICATION_FAIL_MSG"), 
                             messageArgs);
                break;

            case 242:
                messageArgs[5] = Resource.getString
                    ("MIRROR_REMOTE_STATUS_NO_LUN");
                dataString = MessageFormat.format
                        (Resource.getString
                            ("TEST_COMMUNICATION_FAIL_MSG"), 
                             messageArgs);
                break;

            case 1:
                dataString = MessageFormat.format
                        (Resource.getString
                            ("TEST_COMMUNICATION_PASS_MSG"), 
                             messageArgs);
                break;

            case 236:
            case 237:
                dataString = MessageFormat.format
                    (Resource.getString("TEST_COMMUNICATION_CAUTION_MSG"),
                     messageArgs);
                break;

            default:
                // This should never occur
                if (Trace.isTracing( 79 ) )
                    Trace.println( 79, "Mirror Ping Test: Unexpected return code " +
                        theTimings.getReturnCode().getValue() +
                        " - should have thrown exception!" );
               
                // An empty string rather than null keeps the caller's println to a blank line.
                dataString = "";
                break;
        } // end switch

        return dataString;

    } // createPingResultString()


    /**
     * Handles recovery for internal scripting engine errors
     * resulting from trying to activate an RVM.  Common
     * errors confronted in this process should be caught, and
     * their text parsed to make user error messages more informative.
     */
    private void handleScriptException( ScriptException theException )
        throws ScriptException
    {
        // The line argument is set once and shared by every mapped message below.
        m_OneArgument[0] = new Integer( m_Parser.getLine() );

        String errorMessageText =
            theException.getMessage() ;

        String errorMessage = null;

        // Checks the message against five fixed ExecutorUtils texts and picks the matching
        // resource message; any other message is reported by the exception's own toString.
        if ( errorMessageText ==
             "ExecutorUtils Internal error - could not fetch volume candidates")
        {
            errorMessage = MessageFormat.format( Resource.getString
                ("SE_ERROR_GETTING_VOL_CANDIDATES_ACTIVATERVM"), m_OneArgument );
        }
        else if ( errorMessageText ==
             "ExecutorUtils Internal error - no returned volume candidates")
        {
            errorMessage = MessageFormat.format( Resource.getString
                ("SE_NO_VOLUME_CANDIDATES_RETURNED_ACTIVATERVM"), m_OneArgument );
        }
        else if ( errorMessageText ==
             "ExecutorUtils Internal error - no volume candidates fit requirements in specified group")
        {
            errorMessage = MessageFormat.format( Resource.getString
                ("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_ACTIVATERVM"), m_OneArgument );
        }
        else if ( errorMessageText ==
             "ExecutorUtils Internal error - no volume candidates fit requirements")
        {
            errorMessage = MessageFormat.format( Resource.getString
                ("SE_NO_CANDIDATES_CAPACITY_ACTIVATERVM"), m_OneArgument );
        }
        else if ( errorMessageText ==
             "ExecutorUtils Internal error - requested volume candidate not valid")
        {
            errorMessage = MessageFormat.format( Resource.getString
                ("SE_INVALID_GROUP_FREE_EXTENT_ACTIVATERVM"), m_OneArgument );
        }
                
        else
        {
            errorMessage = theException.toString();
        }

        // The exception's own type is passed as the handleError level instead of a fixed value.
        m_ExecutorUtils.handleError( theException.getType(), 
            errorMessage, null );

    } // handleScriptException()


    /**
     * Finds a mirror by the user-assigned label of its base volume after refreshing facade and
     * array info. The comparison is exact and case-sensitive and the first match wins, so
     * duplicate labels resolve to the earliest entry. With no match it reports
     * SE_ERROR_MIRROR_NOT_FOUND and returns null.
     */
    private MirrorProxyVolumeInfo getMirrorProxyVolumeInfo( String theMirrorUserLabel )
        throws ScriptException
    {
        boolean mirrorFound = false;
        MirrorProxyVolumeInfo mirrorProxyInfo = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Replaces the cached array info so the mirror list scanned below is the refreshed one.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        MirrorProxyVolumeInfo[] mirrorProxyList = 
            m_SArrayInfo.getMirrorProxyVolumeInfos();
        
        for ( int i = 0; i < mirrorProxyList.length; i++ )
        {
            // The base volume info must be a VolumeInfo, and a null label on any entry scanned
            // before a match would throw here.
            if ( ((VolumeInfo)(mirrorProxyList[i].getBaseVolumeInfo()))
                    .getUserAssignedLabel().equals(theMirrorUserLabel) )
            {
                mirrorFound = true;
                mirrorProxyInfo = mirrorProxyList[i];
                break;
            }
        }

        if ( !mirrorFound )
        {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = theMirrorUserLabel;
            m_ErrorString = MessageFormat.format(Resource.getString
                ("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, 
                m_ErrorString, null);
        }

        return mirrorProxyInfo;

    } // end getMirrorProxyVolumeInfo

    /**
     * Local role 0 or 2 makes the local volume primary, role 1 makes the remote volume primary,
     * and any other role returns an empty string.
     */
    private String getPrimaryVolumeName( MirrorProxyVolumeInfo theMirrorProxyInfo )
    {
        String primaryVolumeName = ""; // Should be initialized whether or not we get one.

        switch (theMirrorProxyInfo.getLocalRole().getValue())
        {
            case 0:
            case 2:
                primaryVolumeName = ((VolumeInterface)theMirrorProxyInfo.
                    getBaseVolumeInfo()).getDisplayLabel();
                break;
            case 1:
                primaryVolumeName = theMirrorProxyInfo.getRemoteUserLabel();
                break;
        }
        
        return primaryVolumeName;

    } // end getPrimaryVolumeName()


    /**
     * Inverse of getPrimaryVolumeName for roles 0, 1 and 2, with the same empty result for any
     * other role.
     */
    private String getSecondaryVolumeName( MirrorProxyVolumeInfo theMirrorProxyInfo )
    {
        String secondaryVolumeName = "";  // Should be initialized whether or not we get one.

        switch (theMirrorProxyInfo.getLocalRole().getValue())
        {
            case 0:
            case 2:
                secondaryVolumeName = theMirrorProxyInfo.getRemoteUserLabel();
                break;
            case 1:
                secondaryVolumeName = ((VolumeInterface)theMirrorProxyInfo.
                    getBaseVolumeInfo()).getDisplayLabel();
                break;
        }

        return secondaryVolumeName;

    } // end getSecondaryVolumeName()

} // class RVMExecutor
