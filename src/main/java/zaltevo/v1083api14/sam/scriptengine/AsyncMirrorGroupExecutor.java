/*
 * Runs the script commands that manage asynchronous mirroring on a storage array. It shows,
 * creates and deletes mirror groups; suspends, resumes and resynchronizes them; changes their
 * settings and role; adds, establishes and removes mirror pairs; expands repositories; clears
 * faults; tests the communication link; and reports sync progress. Most command methods first
 * refresh the facade and its infos through ExecutorUtils, then resolve user-given names through
 * getMirrorGroupFor and getVolumeInfoFor. They then validate the parsed attributes and make one
 * facade call. Failures become a resource message, usually with the parser's current line as an
 * argument, which is stored in m_ErrorString and passed to ExecutorUtils.handleError with a
 * numeric category. The argument arrays, the error string and the two connectivity flags are
 * instance state shared by all commands, and the flags carry results from one link test to the
 * next within a single test command.
 */
package zaltevo.v1083api14.sam.scriptengine;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1083api14.sam.jal.ConcatVolumeInfo;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.profile.Profile;
import zaltevo.v1083api14.sam.util.DateTimeUtils;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1083api14.sam.volume.RepositoryUtils;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.sam.volume.mirror.MirrorUtils;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupIncompleteMemberRef;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRef;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupRole;
import zaltevo.v1083api14.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1083api14.symbol.ConcatVolumeCandidate;
import zaltevo.v1083api14.symbol.ConcatVolumeCandidateType;
import zaltevo.v1083api14.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1083api14.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1083api14.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1083api14.symbol.ConcatVolumeNewVolumeCandidate;
import zaltevo.v1083api14.symbol.DriveMediaType;
import zaltevo.v1083api14.symbol.FailureTypeEntry;
import zaltevo.v1083api14.symbol.UnicodeTranslator;
import zaltevo.v1083api14.symbol.UserAssignedLabel;
import zaltevo.v1083api14.symbol.VolumeGroupRef;
import zaltevo.v1083api14.symbol.VolumeMediaScanParams;
import zaltevo.v1083api14.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * @description   Executes Storage manager User Interface commands related
 *                to  Async Mirror based operations.
 */
public class AsyncMirrorGroupExecutor {
    // constants representing different modes of repository creation/selection for add mirror pair operation.
    private static final int AUTOMATIC_REPO_SELECT        = 0;
    private static final int PRE_EXISTING_REPO_SELECT     = 1;
    private static final int CREATE_NEW_REPO_SELECT       = 2;
    /**
     * Percentage handed to RepositoryUtils.getDesiredReposCapacity when a new repository volume is
     * created without a usable capacity; getNewRepoCreationDescriptor uses it to size the
     * repository from the base volume.
     */
    private static final int DESIRED_PERCENTAGE_OF_BASE_VOLUME  = 20;
    /**
     * Starting value of the sync-settings marker in createAsyncMirrorGroup and
     * setAsyncMirrorGroupParams. The marker changes to 1 as soon as any sync interval or alert
     * threshold attribute carries a positive value, and it stays at this value otherwise.
     */
    private static final int NOT_DETERMINED                     = 0;
    /**
     * Compared with the length of the controller array in performTestCommunicationLinkOperation:
     * when only one controller exists, the second result slot is left null and no test is issued
     * for a second controller.
     */
    private static final int SINGLE_CONTROLLER_COUNT            = 1; 
    /**
     * Platform line separator, used to put a blank line before the no-further-tests note in the
     * link test output.
     */
    private final static String NEW_LINE = System.getProperty("line.separator");
    private final static String SPACE = " ";
    /**
     * All command output goes through this writer; the constructor creates it with auto-flush, so
     * each println reaches the underlying writer at once.
     */
    private PrintWriter m_Out;
    private StorageArrayFacade m_Facade;
    private ScriptParser m_Parser;
    /**
     * Holds the most recently formatted error text; every error path overwrites it just before
     * calling handleError, so it carries no meaning between commands.
     */
    private String m_ErrorString;
    private ExecutorUtils m_ExecutorUtils;
    // error and warning args
    private Object m_OneArgument[]  = new Object[1];
    /**
     * Reusable argument arrays for MessageFormat, sized one, two and three. Each error path fills
     * the slots its message needs right before formatting, and none of them is cleared afterwards.
     */
    private Object m_TwoArguments[]  = new Object[2];
    private Object m_ThreeArguments[]  = new Object[3];
    /**
     * Receives the exception message when getMirrorGroupFor cannot resolve a name because the
     * lookup threw, and is passed to handleWarning.
     */
    private String m_WarningString  = null;
    // flags to indicate the status of test connectivity for controllers.
    private boolean m_IsConnectivityTestFailedCntl1  = false;
    /**
     * Per-controller flags set when a connectivity test reports failure. They are reset at the
     * start of each performTestCommunicationLink call and read by
     * performTestCommunicationLinkOperation, so later latency and bandwidth tests in the same run
     * skip a controller whose connectivity already failed.
     */
    private boolean m_IsConnectivityTestFailedCntl2  = false;

    /**
     * Stores the facade, parser and utilities for use by every command. The given writer is
     * wrapped in an auto-flushing PrintWriter, so output appears while long operations are still
     * running.
     */
    public AsyncMirrorGroupExecutor(StorageArrayFacade facade, ScriptParser parser,
                                       Writer out, ExecutorUtils executorUtils) {

        m_Facade = facade;
        m_Out = new PrintWriter(out, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
    }

    /**
     * show asyncMirrorGroup  ["groupname"] (summary / long) ;
     */
    void showAsyncMirrorGroup(String groupName, boolean isSummary)
        throws ScriptException {
        
        // synchronize the infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // getMirrorGroupFor reports its own error or warning and returns null for an unknown or
        // ambiguous name, so in that case nothing is printed here.
        AsyncMirrorGroupInfo groupInfo = getMirrorGroupFor(groupName);
        
        //ensure that group name specified for the operation is unique and exists
        if (null != groupInfo) {
            // Wraps the single info in a one-element array so that the array overload builds the
            // report; that overload refreshes the infos again before printing.
            showAsyncMirrorGroups( new AsyncMirrorGroupInfo[]{groupInfo}, isSummary );
        }
    }

    /**
     * show asyncMirrorGroup  ["name1", "name2", ..., "namen"] (summary / long) ;
     */
    void showAsyncMirrorGroups(List<String> myGroupList, boolean isSummary)
        throws ScriptException {

        // Collects only the names that resolve. Refreshing happens before the empty-list check, so
        // even an empty request synchronizes the infos.
        List<AsyncMirrorGroupInfo> groupArray = new ArrayList<AsyncMirrorGroupInfo>();
        
        // synchronize the infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // nothing to show when no group names are specified
        if((null == myGroupList) || (0 == myGroupList.size()))
            return;
        
        for( String groupName : myGroupList ){
            
            // Unresolvable names are reported by getMirrorGroupFor and left out rather than ending
            // the command. For names A, B and C where B does not exist, the report shows A and C
            // after the error for B.
            AsyncMirrorGroupInfo groupInfo = getMirrorGroupFor(groupName);
            
            //ensure that group name specified for the operation is unique and exists
            if (null != groupInfo) {
                groupArray.add(groupInfo);
            }
        }
        
        // show the resolved mirror groups
        showAsyncMirrorGroups(groupArray.toArray( new AsyncMirrorGroupInfo[groupArray.size()]), isSummary);
    }

    /**
     * show asyncMirrorGroup for the given mirror groups;
     */
    void showAsyncMirrorGroups(AsyncMirrorGroupInfo[] theGroupArray, boolean isSummary)
        throws ScriptException {
        
        // Profile renders group data from the facade; the boolean passed to
        // getAsyncMirrorGroupProfile selects the summary form (true) or the detailed form (false).
        Profile profile = new Profile(m_Facade);
        StringBuffer message = new StringBuffer();
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Show Async Mirror Group command is called", new Object[] {});
        // Refresh the infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // The header resource and the profile mode always match: summary header with summary
        // profile, detail header with detailed profile.
        if(isSummary) {
            message.append(Resource.getString("MIRROR_GROUP_SUMMARY_HEADER"));
            message.append(profile.getAsyncMirrorGroupProfile(theGroupArray, true));
        } else {
            message.append(Resource.getString("MIRROR_GROUP_DETAIL_HEADER"));
            message.append(profile.getAsyncMirrorGroupProfile(theGroupArray, false));
        }
        
        // The whole report is built first and written with one println, so a failure inside
        // Profile prints nothing at all.
        m_Out.println(message);
        
        return;
    }

    /**
     * activate (asyncMirroring | asyncMirror);
     */
    void activateAsyncMirroring() 
        throws ScriptException {

        try {
            // Activation is a single facade call; a management failure is turned into the
            // activation error message with the script line and reported with category 2.
            m_Facade.activateAsyncRemoteVolumeMirroring();
        } catch( ManagementOperationFailedException e ) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_ARVM"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e); 
        }
        
    }

    /**
     * deactivate asyncMirroring | asyncMirror;
     */
    void deactivateAsyncMirroring() 
        throws ScriptException {

        try {
            // Mirrors activation: a management failure becomes the deactivation message with the
            // script line, category 2.
            m_Facade.deactivateAsyncRemoteVolumeMirroring();
        } catch( ManagementOperationFailedException e ) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEACTIVATING_ARVM"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e); 
        }
        
    }

    /**
     * Creates an async mirror group with a remote storage array.
     */
    void createAsyncMirrorGroup(Vector<Attribute> attributes)
        throws ScriptException {
        
        // Refreshing first makes the default sync values and the remote array lookup below reflect
        // the current array state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // The interface string stays empty and its code stays 0 until attribute 209 is parsed.
        // With code 0 neither creation branch at the end matches.
        String ioInterface = "";
        String remoteSysId = null;
        String password = null;
        
        //Initialize parameters
        StorageArrayInfo myArrayInfo = m_Facade.getStorageArrayInfo();
        // Defaults come from the local array info and survive only when the matching attribute is
        // absent and manual sync is requested, because without manual sync the three timing values
        // are reset to 0 further down.
        int syncIntervalMin = MirrorUtils.getDefaultSyncIntervalInMinutes(myArrayInfo);
        int syncAlertThresholdMin = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(myArrayInfo);
        int recoveryAlertThresholdMin = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(myArrayInfo);
        int repoUtilizeWarnThreshold = MirrorUtils.getDefaultRepositoryUtilizationWarningThreshold(myArrayInfo);
        int ioInterfaceCode    = 0;
        DeviceCoupler remoteSys = null;
        UserAssignedLabel groupLabel = null;
        boolean isManualSyncSettingSpecified = false;
        // Marker for user-given sync settings, checked after parsing against the manual sync flag.
        int isSyncSettingEnabledUserSpec = NOT_DETERMINED;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Create Async Mirror Group command is called", new Object[] {});
        
        // Attributes are applied in the order given, so a repeated attribute overwrites the
        // earlier one. Types 82 and 132 both set remoteSysId, and whichever comes last decides the
        // remote array.
        Enumeration<Attribute> iter = attributes.elements();
        while(iter.hasMoreElements() ) {
            Attribute attrib = iter.nextElement();
            switch(attrib.getAttributeType()) {
            case 82:
                // Attribute 82 carries a remote array name. It is resolved through SamUtilities to
                // the array's world wide number, which is then turned into a string and used as
                // the identifier.
                String remoteName = ((StringAttributeValuePair)attrib).getValue();
                // remote system name should be specified for the script command to go through.
                if(null == remoteName) {
                   m_OneArgument[0] = new Integer(m_Parser.getLine());
                   m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"), m_OneArgument);
                   m_ExecutorUtils.handleError(5, m_ErrorString, null);
                }
                // resolve the remote array name to its world wide name
                remoteSysId = SamUtilities.byteToString(
                        SamUtilities.getStorageArrayWorldWideNumber(m_Facade, remoteName), false);
                break;

            case 132:
                // Attribute 132 carries the remote identifier directly, in the same string form
                // that attribute 82 produces.
                remoteSysId = ((StringAttributeValuePair)attrib).getValue();
                // remote system id should be specified for the script command to go through.
                if(null == remoteSysId) {
                   m_OneArgument[0] = new Integer(m_Parser.getLine());
                   m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"), m_OneArgument);
                   m_ExecutorUtils.handleError(5, m_ErrorString, null);
                }
                break;
                
            case 87:
                // An explicit password; when none is given, the one stored for the remote array is
                // fetched later from its password service.
                password = ((StringAttributeValuePair)attrib).getValue();
                break;

            case 100:
                // Manual sync flag; it gates both whether sync settings are allowed and whether
                // they are validated against the minimum interval.
                isManualSyncSettingSpecified = ((BooleanAttributeValuePair)attrib).getValue();
                break;
                
            case 301:
                // The label text is converted to bytes and placed in a new UserAssignedLabel;
                // without attribute 301 the label passed to the facade stays null.
                String amgLabel = ((StringAttributeValuePair)attrib).getValue();
                groupLabel = new UserAssignedLabel();
                groupLabel.setValue( UnicodeTranslator.getBytes(amgLabel));
                break;
                
            case 302:
                // Any positive value marks the sync settings as user specified. A zero or negative
                // value still replaces the default but leaves the marker unchanged, so interval 0
                // without manual sync is not rejected.
                syncIntervalMin = ((IntegerAttributeValuePair) attrib).getValue();
                if(syncIntervalMin > 0)
                    isSyncSettingEnabledUserSpec = 1;
                break;
                
            case 303:
                // Same rule as the interval: only a positive threshold sets the marker.
                syncAlertThresholdMin = ((IntegerAttributeValuePair) attrib).getValue();
                if (syncAlertThresholdMin > 0)
                    isSyncSettingEnabledUserSpec = 1;
                break;
                
            case 304:
                // Same rule again for the recovery point age threshold.
                recoveryAlertThresholdMin = ((IntegerAttributeValuePair) attrib).getValue();
                if (recoveryAlertThresholdMin > 0)
                    isSyncSettingEnabledUserSpec = 1;
                break;
                
            case 305:
                // The repository utilization threshold never sets the marker, so it is accepted
                // whether or not manual sync is requested, and it is never reset to 0.
                repoUtilizeWarnThreshold = ((IntegerAttributeValuePair) attrib).getValue();
                break;
                
            case 209:
                // The interface name is compared case-insensitively with the iSCSI and FC resource
                // strings, giving code 5 or 2. Any other name keeps code 0, which is then passed
                // to the availability check like a real code.
                ioInterface = ((StringAttributeValuePair)attrib).getValue();

                //Check for Valid IO Interface Type
                if(ioInterface.equalsIgnoreCase(Resource.getString("SE_INTERFACE_TYPE_ISCSI"))) {
                    ioInterfaceCode = 5;
                }
                else if(ioInterface.equalsIgnoreCase(Resource.getString("SE_INTERFACE_TYPE_FC"))) {
                    ioInterfaceCode = 2;
                }
                // Ensure that specified interface type is supported for the mirror group creation;
                if( false == SamUtilities.isIOInterfaceAvailable(m_Facade, ioInterfaceCode) ) { 
                    // An unsupported interface ends the command at once, so attributes after it
                    // are not processed.
                    m_OneArgument[0] = ioInterface;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_UNSUPPORTED_IO_INTERFACE_TYPE"), m_OneArgument);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    return;
                }
                break;
            }
        }
        
        // a remote system identifier is required
        if((null == remoteSysId) || remoteSysId.isEmpty()) {
            // Reached when neither attribute 82 nor 132 supplied a non-empty identifier.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_REMOTE_SYSTEM_IDENTIFIIER"), m_OneArgument);
            m_ExecutorUtils.handleError(5, m_ErrorString, null);
            return;
        }
        
        // ensure that remote system identifiver is valid and persists
        remoteSys = SamUtilities.getStorageArrayDeviceCoupler(m_Facade, remoteSysId);
        // A null coupler means the identifier does not match an array the facade knows, so no
        // remote services can be reached.
        if (null == remoteSys) {
           m_OneArgument[0] = new Integer(m_Parser.getLine());
           m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"), m_OneArgument); 
           m_ExecutorUtils.handleError(5, m_ErrorString, null);
           return;
        }
        
        // sync settings may only be given together with manual sync.
        if(NOT_DETERMINED != isSyncSettingEnabledUserSpec && false == isManualSyncSettingSpecified) {
            // Sync settings without manual sync are rejected; the problem-cause text is appended
            // to the formatted message.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"), m_OneArgument) +
											Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
												
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // The minimum interval is read from the local array info; it is compared only when manual
        // sync is requested.
        int minSyncInterval =  MirrorUtils.getMinimumSyncIntervalInMinutes(myArrayInfo);
       
        // Sync Interval specified by the user should be greater than or equal to the min needed sync. 
        // do not validate the sync interval when manual sync is not requested.
        if(isManualSyncSettingSpecified && (syncIntervalMin < minSyncInterval)) {
            // The message shows the minimum. For example, with a minimum of 10 minutes and manual
            // sync, an interval of 5 is rejected, while without manual sync no comparison is made.
            m_OneArgument[0] = minSyncInterval;
            m_ErrorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        if(!isManualSyncSettingSpecified) {
            // Zeroing all three timing values encodes automatic sync; setAsyncMirrorGroupParams
            // later reads a stored interval of 0 as manual sync being off.
            syncIntervalMin = 0;
            syncAlertThresholdMin = 0;
            recoveryAlertThresholdMin = 0;
        }
        
        //Check for compatibility of Arrays
        boolean isCompatible = isRemoteArrayIOInterfaceCompatible(remoteSys, ioInterfaceCode); 
        // The remote array's mirror state service must report the same interface code as
        // available; otherwise creation stops with both the interface name and the remote device
        // name in the message.
        if( false == isCompatible) {
            m_TwoArguments[0] = ioInterface;
            // The coupler is cast to ServiceBrokerSupport only to obtain the remote device name
            // for the message.
            m_TwoArguments[1] = ((ServiceBrokerSupport)remoteSys).getDeviceName();
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INCOMPATIBLE_IO_INTERFACE_TYPE"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        
        // grab the password associated with the remote array.
        if(null == password) {
            // The stored password is looked up per remote device through the service broker; the
            // service is not checked for null before use.
            RemotePasswordService remPwdSvc = (RemotePasswordService) m_Facade.getServiceBroker().getServiceForDevice(
            		                "PasswordService", remoteSys );
            password = remPwdSvc.getPasswordString();
        }
        
        // Code 2 is the FC path: mirroring activation is checked on both sides and the remote
        // array node WWN identifies the target.
        if( ioInterfaceCode == 2 ) {
        	
        	// isFCMirroringActivated reports each inactive side itself; here only a warning trace
        	// is written before the command ends.
        	if(!isFCMirroringActivated(remoteSys)) {
        		Trace.getComponent(122).printBuffer(Level.WARNING, 
        		        "Check-point based mirroring is not activated, creation failed", null);
        		return;
        	}
        	
            // The remote target service supplies the node WWN that the FC creation call needs.
            RemoteTargetService remTagSvc = (RemoteTargetService) m_Facade.getServiceBroker().getServiceForDevice(
                        "RemoteTargetService", remoteSys );

            // get required information about the port and submit request for creation;
            try {
            // All collected values go to the facade in one call; a management failure is reported
            // with the script line, category 2.
            m_Facade.createAsyncMirrorGroup(remoteSys, remTagSvc.getArrayNodeWWN(), groupLabel, syncIntervalMin,
            		syncAlertThresholdMin, recoveryAlertThresholdMin,
            		repoUtilizeWarnThreshold, password);
            } catch (ManagementOperationFailedException e) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        
        } else if( ioInterfaceCode == 5) {
            // Code 5 is the iSCSI path: the remote IQN and a target portal list built from the
            // same remote target service identify the target.
            RemoteTargetService remTagSvc = (RemoteTargetService) m_Facade.getServiceBroker().getServiceForDevice(
                    "RemoteTargetService", remoteSys );

            // Both values are read before the creation call, so a problem in the target service
            // surfaces before anything is created.
            byte[]       remSysIQN              = remTagSvc.getISCSIIQN();
            List         tgtPortList            = SamUtilities.createTargetPortalList( remTagSvc );
           
            try {

            // Same settings as the FC path, plus the IQN and the portal list instead of the node
            // WWN.
            m_Facade.createAsyncMirrorGroup(remoteSys, remSysIQN, tgtPortList, groupLabel,
            		syncIntervalMin, syncAlertThresholdMin, recoveryAlertThresholdMin,
                                repoUtilizeWarnThreshold, password);

            } catch (ManagementOperationFailedException e) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        	
        } else {
           //We should never reach here
           Trace.getComponent(122).printBuffer(Level.SEVERE,
                   "Unsuppported connectivity type is reached, mirror group creation failed", null);        	
        }
    }
    
    /**
     * delete asyncMirrorGroup | mirrorGroup [name] ;
     */
    void deleteAsyncMirrorGroup(String myGroupName)
        throws ScriptException {
        
        // synchronize with array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // Resolution errors are reported inside getMirrorGroupFor; only a resolved group is passed
        // to the array overload.
        AsyncMirrorGroupInfo groupInfo = getMirrorGroupFor(myGroupName);
        if(null != groupInfo) {
            // Uses the array overload so that single and multiple deletions share the same loop
            // and error handling.
            deleteAsyncMirrorGroups( new AsyncMirrorGroupInfo[]{groupInfo});
        }
    }

    /**
     * deleteAsyncMirrorGroups | deleteMirrorGroups [ "Group 1", "Group 2", ..., "Group n" ]
     */
    void deleteAsyncMirrorGroups(AsyncMirrorGroupInfo[] groupArray) 
        throws ScriptException {
        
        // Each call traces the command and refreshes the infos once before any deletion is issued.
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Delete Async Mirror Group command is called", new Object[] {});
        // refresh before acting on the mirror groups
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Groups are deleted in array order and the first failure ends the loop. For groups A, B
        // and C where B fails, A is already deleted and C is not attempted.
        for(AsyncMirrorGroupInfo amgInfo : groupArray ) {

            try {
                // attempt to perform deletion on the specified group of mirror groups.
                m_Facade.deleteAsyncMirrorGroup(amgInfo, true);
            } catch (ManagementOperationFailedException e) {
                // The failure message names the group label and the script line.
                m_TwoArguments[0] = amgInfo.getUserAssignedLabel();
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR_GROUP"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * deleteAsyncMirrorGroups | deleteMirrorGroups [ "Group 1", "Group 2", ..., "Group n" ]
     */
    void deleteAsyncMirrorGroups(List<String> groupNames) 
        throws ScriptException {

        // Resolved infos are gathered here before any deletion starts, so every name is checked
        // before the first group is removed.
        List<AsyncMirrorGroupInfo> groupArray = new ArrayList<AsyncMirrorGroupInfo>();
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "delete Async Mirror Group command called", new Object[] {});
        // synchronize with array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // An empty or missing list ends the command after the refresh without output.
        if((null == groupNames) || (0 == groupNames.size())) {
           return;
        }
        
        // iterate through the list of group names to resolve the associated array infos
        for(String groupName : groupNames ) {
        	
            // Unknown names are reported and skipped; the remaining groups are still deleted.
            AsyncMirrorGroupInfo groupInfo = getMirrorGroupFor(groupName);
            if(null != groupInfo) {
                groupArray.add( groupInfo );
            }
        }
        
        // time to perform operation on each of the mirror groups
        deleteAsyncMirrorGroups(groupArray.toArray( new AsyncMirrorGroupInfo[groupArray.size()]));
        return;
    }
    
    /**
     * asyncMirrorGroupSuspend | asyncMirrorGroupSuspend ;
     */
    void suspendAsyncMirrorGroup(String mirrorGroupName)
        throws ScriptException {
    
        // Suspend works on one group: refresh, resolve the name, then one facade call with the
        // group reference.
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Suspend Async Mirror Group command is called", new Object[] {});
        
        // synchronize with array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // To perform suspend, it is expected that group name specified for the operation should be unique and exists!
        AsyncMirrorGroupInfo groupInfo = getMirrorGroupFor(mirrorGroupName);
        // getMirrorGroupFor has already reported the user-facing error; this adds only a severe
        // trace entry.
        if(null == groupInfo) {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "No Async Mirror Group, suspend failed", new Object[] {});
            return;
        }

        try {

            // perform the suspend operation
            m_Facade.suspendAsyncMirrorGroup(groupInfo.getGroupRef());

        } catch (ManagementOperationFailedException e) {
            // Suspend failures carry the script line and category 2.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPENDING_MIRROR_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }
    
    /**
     * asyncMirrorGroupResume | asyncMirrorGroupResume ;
     */
    void resumeAsyncMirrorGroup(String mirrorGroupName)
        throws ScriptException {
    
        // Resume follows the same steps as suspend, with its own messages.
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Resume Async Mirror Group command is called", new Object[] {});
        
        // synchronize with array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // To perform resume, it is expected that group name specified for the operation should be unique and exists!
        AsyncMirrorGroupInfo groupInfo = getMirrorGroupFor(mirrorGroupName);
        // The user-facing error was already reported during resolution; only a trace is added.
        if(null == groupInfo) {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "No Async Mirror Group, resume failed", new Object[] {});
            return;
        }

        try {

            // perform the resume operation
            m_Facade.resumeAsyncMirrorGroup(groupInfo.getGroupRef());

        } catch (ManagementOperationFailedException e) {
            // Resume failures carry the script line and category 2.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUMING_MIRROR_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }

    /**
     * asyncMirrorGroupSynchronize | asyncMirrorGroupSynchronize ;
     */
    void resynchAsyncMirrorGroup(String groupUserLabel)
        throws ScriptException {
        
        // Resynchronization needs only the group reference; unlike suspend and resume, an unknown
        // group returns without an extra trace.
        AsyncMirrorGroupInfo myAsynMirrorGroup = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "resync Async Mirror Group command called", new Object[] {});
        
        // refresh before acting on the mirror group.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
            //To perform resync, it is expected that group name specified for the operation should be unique and exists!
        myAsynMirrorGroup = getMirrorGroupFor(groupUserLabel);
        // The sync request is sent only for a resolved group; a failure is reported with the
        // script line.
        if(null != myAsynMirrorGroup) {
            try {
                m_Facade.synchronizeAsyncMirrorGroup(myAsynMirrorGroup.getGroupRef());
            } catch (ManagementOperationFailedException e) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESYNC_MIRROR_GROUP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * set asyncMirrorGroup [ name="AMG_Name" ] manualSync ( SyncSettings );
     */
    void setAsyncMirrorGroupParams(String targetGroupName, Vector<Attribute> attrList)
        throws ScriptException {
        
        // Local copies of the group's settings; attributes replace them and the whole set is then
        // sent back in one call.
        AsyncMirrorGroupInfo myGroupInfo                  = null;
        int syncIntervalMin            = 0; 
        int syncAlertThresholdMin      = 0;
        int recoveryAlertThresholdMin  = 0; 
        int repoUtilizeWarnThresold    = 0; 
        int isSyncSettingEnabledUserSpec = NOT_DETERMINED;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "set AsyncMirrorGroup paramters command is called", new Object[] {});

        // synchronize array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // fetch the array info correponding to the target!
        StorageArrayInfo myArrayInfo = m_Facade.getStorageArrayInfo();
        
        // A null result means getMirrorGroupFor already reported the problem.
        myGroupInfo = getMirrorGroupFor(targetGroupName);
        if(null == myGroupInfo) {
            //error was thrown during the execution;
            return;
        }
        
        // initialize with current values, if and only if the attributes are set they take effect, else existing values are retained.
        syncIntervalMin = myGroupInfo.getSyncIntervalMinutes();
        // Values not named in the command keep their current setting because they start from the
        // group info.
        syncAlertThresholdMin = myGroupInfo.getSyncCompletionTimeAlertThresholdMinutes();
        recoveryAlertThresholdMin = myGroupInfo.getRecoveryPointAgeAlertThresholdMinutes();
        repoUtilizeWarnThresold = myGroupInfo.getRepositoryUtilizationWarnThreshold();
        
        // fetch the existing label for the mirror group 
        UserAssignedLabel amgLabel = myGroupInfo.getLabel();
        
        //fetch the manual sync flag
        boolean isManualSync = myGroupInfo.getSyncIntervalMinutes() != 0 ;
        
        // Manual sync is taken as on when the stored interval is non-zero; attribute 100 overrides
        // that. A group with interval 0 is therefore treated as automatic unless the command turns
        // manual sync on.
        Enumeration<Attribute> iter = attrList.elements();
        while(iter.hasMoreElements()) {
            
            Attribute attrib = iter.nextElement();
            switch(attrib.getAttributeType()) {
            
            case 100:
                // Explicit manual sync setting from the command.
                isManualSync = ((BooleanAttributeValuePair)attrib).getValue();
                break;
                
            case 13:
                // Attribute 13 renames the group: the new text is set on the label object obtained
                // from the group info, and that object is what changeSynchronizationSettings
                // receives.
                String groupName = ((StringAttributeValuePair)attrib).getValue();
                amgLabel.setValue( UnicodeTranslator.getBytes(groupName));
                break;
                
            case 302:
                // As in group creation, only a positive value marks sync settings as user
                // specified.
                syncIntervalMin = ((IntegerAttributeValuePair) attrib).getValue();
                if(syncIntervalMin > 0)
                    isSyncSettingEnabledUserSpec = 1;
                break;
                
            case 303:
                // A positive completion alert threshold also marks the sync settings.
                syncAlertThresholdMin = ((IntegerAttributeValuePair) attrib).getValue();
                if (syncAlertThresholdMin > 0)
                	isSyncSettingEnabledUserSpec = 1;
                break;
                
            case 304:
                // A positive recovery point age threshold also marks the sync settings.
                recoveryAlertThresholdMin = ((IntegerAttributeValuePair) attrib).getValue();
                if (recoveryAlertThresholdMin > 0)
                    isSyncSettingEnabledUserSpec = 1;
                break;
                
            case 305:
                // The utilization threshold never sets the marker and is kept whatever the manual
                // sync state is.
                repoUtilizeWarnThresold = ((IntegerAttributeValuePair) attrib).getValue();
                break;
            }
        }
        
        // Rejects sync settings whenever manual sync ends up off. For example, a group with
        // interval 0 given interval 30 without manualSync is rejected because isManualSync stays
        // false.
        if(NOT_DETERMINED != isSyncSettingEnabledUserSpec && !isManualSync) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_PARAM_SET_MIRROR_GROUP_IN_MANUAL_SYNC"), m_OneArgument) + Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
                    
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
        }
        
        //sync settings are cleared when manual sync is not requested
        if(!isManualSync) {
            // Turning manual sync off stores zeros for the three timing values, which is how the
            // group is later read back as automatic.
            syncIntervalMin           = 0;
            syncAlertThresholdMin     = 0;
            recoveryAlertThresholdMin = 0;
        }

        // switching to manual sync: fill unset values with the defaults
        if (isManualSync && (myGroupInfo.getSyncIntervalMinutes() == 0x0)) {
            // Only when switching a group from automatic to manual are zero values replaced with
            // array defaults. Giving only manualSync=true to an automatic group sends all three
            // defaults; a group already in manual mode keeps its stored values.
            if (syncIntervalMin == 0x0) {
                syncIntervalMin = MirrorUtils.getDefaultSyncIntervalInMinutes(myArrayInfo);
            }
            if (syncAlertThresholdMin == 0x0) {
                syncAlertThresholdMin = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(myArrayInfo);
            }
            if (recoveryAlertThresholdMin == 0x0) {
                recoveryAlertThresholdMin = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(myArrayInfo);
            }
        }

        // The minimum comes from the array; the check runs after defaults are filled in, so a
        // default interval is validated too.
        int minSyncInterval =  MirrorUtils.getMinimumSyncIntervalInMinutes(myArrayInfo);
        // Sync Interval specified by the user should not be less than the minimum sync interval. 
        // Validate sync intervals only in the case of manual sync
        if(isManualSync && (syncIntervalMin < minSyncInterval)) {
            // The message shows the minimum; with a minimum of 10, an explicit interval of 5 with
            // manual sync is rejected.
            m_OneArgument[0] = minSyncInterval;
            m_ErrorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try {
            // Label, timing values and utilization threshold are written together; failures carry
            // the script line, category 2.
            m_Facade.changeSynchronizationSettings( myGroupInfo, amgLabel, 
            		syncIntervalMin, syncAlertThresholdMin, recoveryAlertThresholdMin, 
                                repoUtilizeWarnThresold );
            return;
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_GROUP_PARAM_CHANGE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        
    }

    /**
     * set asyncMirrorGroup [ name="AMG_Name" ] primary | secondary maintainRecoveryPoint ;
     */
    void setAsyncMirrorGroupRole(String targetGroupName, Vector<Attribute> attrList)
        throws ScriptException {

        // Role 0 means no role attribute was parsed; 1 and 2 are the values sent to the facade.
        AsyncMirrorGroupInfo myGroupInfo = null;
        boolean maintainRecoveryPoint    = false;
        boolean forceFlag                = false;
        String newRoleName  = null;
        int newRole         = 0;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "set AsyncMirrorGroup role change command is called", new Object[] {});

        // refresh the  infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
                // coorespondening to the name specified by the user!!
        myGroupInfo = getMirrorGroupFor(targetGroupName);
        // Resolution errors are reported by getMirrorGroupFor.
        if(null == myGroupInfo) {
            //Error was thrown during the execution
            return;
        }

        // Later attributes of the same type overwrite earlier ones.
        Enumeration<Attribute> iter = attrList.elements();
        while(iter.hasMoreElements())
        {
            Attribute attrib = iter.nextElement();
            switch(attrib.getAttributeType())
            {
            case 54:  // the new role of the async mirror group
                // Only a case-insensitive match of the primary resource name gives role 1; any
                // other text, including misspellings, gives role 2.
                newRoleName = ((StringAttributeValuePair)attrib).getValue();
                if( newRoleName.equalsIgnoreCase( Resource.getString("SE_MIRROR_PRIMARY") ) ) {
                	newRole = 1;
                } else {
                	newRole = 2;
                }
                break;
            case 55:  // flag indicating the recovery point is to be maintained
                // Passed unchanged to the role change call.
                maintainRecoveryPoint = ((BooleanAttributeValuePair)attrib).getValue();
                break;
            case 313:  // flag forcing the role change
            	// Passed unchanged as the force argument of the role change call.
            	forceFlag = ((BooleanAttributeValuePair)attrib).getValue();
            	break;
            }
        }
        
        // Reached only when attribute 54 was absent, since any role text sets 1 or 2.
        if(newRole == 0) {
        	
        	m_OneArgument[0] = new Integer( m_Parser.getLine() );
        	m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE"), m_OneArgument);
        	m_ExecutorUtils.handleError( 4, m_ErrorString, null);
        	return;
        }
        
        // Requesting the role the local side already has is rejected; the message shows the group
        // label and its current role string.
        if( myGroupInfo.getLocalRole().getValue() == newRole ) {

        	m_TwoArguments[0] = myGroupInfo.getUserAssignedLabel();
        	m_TwoArguments[1] = myGroupInfo.getLocalRoleString();
        	m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE_CHANGE"), m_TwoArguments);
        	m_ExecutorUtils.handleError( 4, m_ErrorString, null);
        	return;
        }

        try {
            // The numeric role is wrapped in AsyncMirrorGroupRole for the facade, together with
            // both flags.
            m_Facade.changeAsyncMirrorGroupRole(myGroupInfo.getGroupRef(), new AsyncMirrorGroupRole(newRole), 
                                                maintainRecoveryPoint, forceFlag );
            return;
        } catch (ManagementOperationFailedException e) {
            // The failure message shows the role text the user typed, not the numeric role.
            m_OneArgument[0] =  newRoleName;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_GROUP_ROLE_CHANGE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
    }
    
    /**
     * Adds a primary volume as a mirror pair to an async mirror group.
     */
    void addAsyncMirrorGroupMember(String amgName, String volumeName, String password, 
            int mode, Vector<String> repoVol, Vector<Attribute> createVolume)
        throws ScriptException {
        
        // The descriptor stays null unless one of the three mode cases builds it.
        AsyncMirrorGroupInfo myGroupInfo = null;
        VolumeInfo myVolume = null;
        ConcatVolumeCreationDescriptor repo = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "add mirror pair command is called", new Object[] {});

        // refresh the facade and infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
            //get the handle coorespondening to the name specified by the user!!
        myGroupInfo = getMirrorGroupFor(amgName);
        // getMirrorGroupFor has already reported why the group could not be found.
        if(null == myGroupInfo) {
            // error was thrown during the procedure
            return;
        }
        
        // The base volume must resolve uniquely; getVolumeInfoFor reports both unknown and
        // ambiguous names.
        myVolume = getVolumeInfoFor(volumeName);
        if(null == myVolume) {
			// error was thrown
            return;
        }
        
        // The mode picks one repository source and the parameters for the other modes are ignored.
        // A mode other than the three constants matches no case and leaves the descriptor null.
        switch(mode){
        
        // based on the mode of operation supplied by user, completely ignore the other supplied set of parameters
        case AUTOMATIC_REPO_SELECT:
		    try {

			    // The selector chooses candidates for the base volume; a null descriptor has
			    // already been reported.
			    repo = getAutomaticRepoSelectDescriptor(myVolume);
			    if(null == repo) {
                    return;
			    }
			    break;
		    } catch (ManagementOperationFailedException e) {

                // Exceptions from automatic selection are reported with the same provisioning
                // message, without the exception as cause.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return;
            }
            
        case PRE_EXISTING_REPO_SELECT:
            // fetch the descriptor associated with the pre-existing repository volumes
            // supplied by the user
		    repo = getExistingRepoSelectDescriptor(repoVol, myVolume);
		    // getExistingRepoSelectDescriptor reports the offending repository name before
		    // returning null.
		    if(null == repo) {
			    
                //error thrown during execution
                return;
		    }
		    
		    break;
			
        case CREATE_NEW_REPO_SELECT:
            // A fresh descriptor is filled here because getNewRepoCreationDescriptor returns only
            // the new-volume part.
            repo = new ConcatVolumeCreationDescriptor();
		    ConcatVolumeNewVolumeCandidate newRepoCreationDescriptor = 
                getNewRepoCreationDescriptor(myVolume, createVolume);
		    // A null part means the volume group, label, type or media type check already reported
		    // an error.
		    if(null == newRepoCreationDescriptor) {
			    // error thorwn durint the process.
                return;
		    }
		    // Candidate type 1 goes with setNewVolCandidate, in the same way that
		    // getExistingRepoSelectDescriptor pairs type 2 with setExistVolCandidate.
		    repo.getCandidate().getCandType().setValue(1);
		    repo.getCandidate().setNewVolCandidate(newRepoCreationDescriptor);
			
            break;
        }

        // resolve the remote array of the mirror group
		DeviceCoupler remoteSys = SamUtilities.getRemoteArrayDeviceCoupler( m_Facade, myGroupInfo);
	    // The remote array is found from the group info; without it the primary member cannot be
	    // created.
	    if(null == remoteSys) {
		    // we are not able to trace the remote system to continue with the addMirrorPair
            m_OneArgument[0] = new Integer( m_Parser.getLine());
		    m_ErrorString    = MessageFormat.format( Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"), m_OneArgument);		
		    m_ExecutorUtils.handleError( 4, m_ErrorString, null);		
		    return;
	    }

        //if no password is given, use the one stored for the remote array.
        String passwd = password;
        // With no password in the command, the stored one is taken from the remote array's
        // password service.
        if( null  == passwd) {
            RemotePasswordService remPwdSvc = (RemotePasswordService) m_Facade.getServiceBroker()
            .getServiceForDevice( "PasswordService", remoteSys );
            passwd = remPwdSvc.getPasswordString();
        }
            
        try {
            // The media scan settings come from the descriptor, which copied them from the base
            // volume in every mode that sets them.
            m_Facade.createAsyncMirrorPrimaryMember( remoteSys, myGroupInfo.getGroupRef(), 
                                                     myVolume, myGroupInfo.getLabel(), 
                                                     repo.getCandidate(),
                                                     repo.getMediaScanParams().getEnable(), 
                                                     repo.getMediaScanParams().getParityValidationEnable(), 
                                                     passwd);
        } catch( ManagementOperationFailedException e) {
            // The failure is traced with the exception text, then reported naming the volume and
            // the group.
            Trace.getComponent(79).println(Level.SEVERE, 
                                             "addAsyncMirrorGroupMember: ManagementOperationFailedException:" + e.getMessage(), 
                                             new Object[]{});
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = amgName;
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_ADD_MEMBER_ASYNC_MIRROR_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }
    
    /**
     * removeAsyncMirrorGroupMember deleteRepos   | keepRepos;
     */
    void removeAsyncMirrorGroupMember(String amgName, String volumeName, boolean keepReposFlag)
        throws ScriptException {
        
        //Initalize for removal of pair
        AsyncMirrorGroupInfo myGroupInfo = null;
        // The pair to remove is found by label; resolving the volume first only confirms that the
        // name is valid and unique.
        VolumeInfo myVolume = null;
        AsyncMirrorGroupMemberInfo assocMirror = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "remove mirror pair command is called", new Object[] {});

        // synchronize with array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // resolve the mirror group
        myGroupInfo = getMirrorGroupFor(amgName);
        // Errors for an unknown group were already reported.
        if(null == myGroupInfo) {
            //error was thrown during the execution.
            return;
        }
                
                // fetch the handle for the specified volume name!
        myVolume = getVolumeInfoFor(volumeName);
        // Unknown or ambiguous volume names are reported inside getVolumeInfoFor.
        if(null == myVolume) {
            // error is thrown within the routine.
            return;
        }

        // grab a ref of coorespondening to the primary volume specified by user on the mirror group
		AsyncMirrorGroupMemberInfo[] volumePairs = myGroupInfo.getAssociatedMembers();
		// Linear search over the group's members comparing base volume labels exactly; the first
		// match is used.
		for(AsyncMirrorGroupMemberInfo amgMemberInfo : volumePairs ) {
			if(volumeName.equals( amgMemberInfo.getBaseVolumeInfo().getUserAssignedLabel())) {
				assocMirror = amgMemberInfo;
				break;
			}
		}
		// The volume exists but is not a member of this group, so the problem-cause text is
		// appended.
		if(null == assocMirror) {
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString  = MessageFormat.format( Resource.getString("SE_NO_ASSOCIATED_ASYNC_PAIR_FOUND"), m_OneArgument) +
			                                 Resource.getString("SE_PROB_CAUSE_NOT_ASSOC_TO_MIRROR_PAIR"); 
			m_ExecutorUtils.handleError( 4, m_ErrorString, null);
			return;
		}
		
		// members can only be removed on the primary side
		if( myGroupInfo.getLocalRole().getValue() != 1 ) {
			// Removal is rejected unless the local role value is 1; the message names the group
			// and the script line.
			m_TwoArguments[0] = amgName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_ROLE_FOUND_FOR_OPERATION"), m_TwoArguments);
			m_ExecutorUtils.handleError( 4, m_ErrorString, null);
			return;
		}

		try {
            // keepRepos is inverted because the facade flag asks whether to delete the repository:
            // keepRepos true sends false.
            m_Facade.removeAsyncMirrorGroupMember(assocMirror, !keepReposFlag);
            return;
        } catch (ManagementOperationFailedException e) {                
            Trace.getComponent(79).println(Level.SEVERE, 
                                                   "removeAsyncMirrorGroupMember: ManagementOperationFailedException:" + e.getMessage(), 
                                                   new Object[]{});
			// The failure message names the volume and the script line.
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine());
			m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOVE_MEMBER_ASYNC_MIRROR_GROUP"), m_TwoArguments); 
			m_ExecutorUtils.handleError( 2, m_ErrorString ,e);
			return;
        }
    }
    
    /**
     * removeIncompleteMember  name="PrimVol";
     */
    void removeIncompleteMember(String amgName, String primVolume)
        throws ScriptException {
        
        // Initialize for removal of pair
        AsyncMirrorGroupInfo myGroupInfo = null;
        
        // Incomplete members are identified only by their primary volume label, so no local volume
        // lookup is needed.
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "remove incomplete mirror pair command is called", new Object[] {});

        // synchronize with array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // resolve the mirror group
        myGroupInfo = getMirrorGroupFor(amgName);
        // Errors for an unknown group were already reported.
        if(null == myGroupInfo) {
            //error was thrown during the execution.
            return;
        }

        // get a list of all the imcomplete members in the async mirror group, and check to identify the one to delete.
        AsyncMirrorGroupIncompleteMemberRef toDeleteIncompleteMember  = getAssociatedIncompleteMember(myGroupInfo, primVolume );
        // No incomplete member with that primary label exists in the group; the message names the
        // label and the script line.
        if(null == toDeleteIncompleteMember) {
            m_TwoArguments[0] = primVolume;
            m_TwoArguments[1] = new Integer(m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"), m_TwoArguments) + 
                    Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");
            
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        
        try {
            // The reference found by getAssociatedIncompleteMember is passed directly to the
            // facade.
            m_Facade.removeAsyncMirrorGroupIncompleteMember( toDeleteIncompleteMember );
            return;
        } catch (ManagementOperationFailedException e) {                
            Trace.getComponent(79).println(Level.SEVERE, 
                   "removeIncompleteMember: ManagementOperationFailedException:" + e.getMessage(), 
                   new Object[]{});
            // Only the first slot is set here; the message is formatted from the shared two-slot
            // array.
            m_TwoArguments[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOVE_INCOMPLETE_MEMBER_ASYNC_MIRROR_GROUP"), m_TwoArguments); 
            m_ExecutorUtils.handleError( 2, m_ErrorString ,e);
            return;
        }
    }

    /**
     * Increases the capacity of the repository of the mirror pair of the given primary volume.
     */
    void expandConcatVolume(String groupName, String primVol, Vector<Attribute> theAttrs)
        throws ScriptException {
        
        // initialize the volume and mirror group used for performing repository expansion associated with a primary volume name provided.
        AsyncMirrorGroupInfo myGroupInfo   = null;
        // The primary volume locates the mirror pair whose repository is expanded.
        VolumeInfo primaryVolInfo = null;
        AsyncMirrorGroupMemberInfo myAssocMirror = null;
        ConcatVolumeInfo ownerRepo = null;
        // This instance is replaced by the candidate built from the attributes before it is used.
        ConcatVolumeCandidate expandDescriptor = new ConcatVolumeCandidate(); 

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "set increase repository capacity command is called", new Object[] {});
        
        // refresh the infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // Ensure that association holds good
        myGroupInfo = getMirrorGroupFor(groupName);
        // The group name is resolved only to confirm it exists; the pair itself is found from the
        // volume.
        if(null == myGroupInfo) {
            // error should have been thrown by now
            return;
        }
        
        primaryVolInfo  = getVolumeInfoFor(primVol);
        // Unknown or ambiguous volume names were already reported.
        if(null == primaryVolInfo) {
            // volume does not exist in the current array session, hence bail out
            return;
        }
        // grab handle to the pre-existing async mirror group pair association on the mentioned mirror group  
        myAssocMirror = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(primaryVolInfo);
        // The pair is looked up on the whole array by volume, so it is not checked against the
        // named group; a volume without a pair is rejected.
        if(null == myAssocMirror) {
            m_TwoArguments[0] = primVol;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), m_TwoArguments);
            
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        
        // The pair's concat repository volume is the one that grows.
        ownerRepo = myAssocMirror.getRepositoryInfo();
        
        try {
            // ExecutorUtils builds the expansion candidate from the attributes relative to the
            // primary volume and reports its own errors when returning null.
            expandDescriptor = m_ExecutorUtils.getConcatVolumeCandidate(theAttrs, primaryVolInfo);
            if (expandDescriptor == null) {
                return;
            }

            // Expansion failures are traced and reported as an error adding member volumes, with
            // the script line.
            m_Facade.expandConcatVolume(ownerRepo, expandDescriptor);
            return;
        } catch (ManagementOperationFailedException e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                "expandConcatVolume: ManagementOperationFailedException:" + e.getMessage(),
                                                new Object[]{});
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_ADDING_MEMBER_VOLUMES"), m_OneArgument);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }
    
    /**
     * establish asyncMirrorPrimary
     *         | asyncMirrorSecondary 
     */
    void establishAsyncMirrorPair(String amgName, String volumeName, String primaryVolume, 
        int mode, Vector<String> repoVol, Vector<Attribute> createVolume)
    throws ScriptException {
        
        // The counterpart of adding a member: it creates the secondary member for an incomplete
        // member found by its primary volume label.
        AsyncMirrorGroupInfo myGroupInfo   = null;
        VolumeInfo mySecVol   = null;
        AsyncMirrorGroupIncompleteMemberRef incMirror    = null;
        ConcatVolumeCreationDescriptor repo   = null;
        
        // Refreshing first lets the incomplete member list and volume lookups reflect the current
        // array state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        myGroupInfo = getMirrorGroupFor(amgName);
        // Errors for an unknown group were already reported.
        if(null == myGroupInfo) {
            // no transaction was performed,
            return;
        }
        
        // resolve for the unique volume id coorespondening to the specified volume name
        mySecVol = getVolumeInfoFor(volumeName);
        // The secondary volume must resolve uniquely on this array.
        if(null == mySecVol) {
            // error volume specified does not correspond to a valid one.
            return;
        }
        
        // check that specified name of the primary volume is associated with the array on a mirror group specified!
        incMirror = getAssociatedIncompleteMember(myGroupInfo, primaryVolume );
        // The primary label must match an incomplete member of the group; otherwise nothing is
        // created.
        if(null == incMirror) {
            // no transaction was performed, bail out
            m_TwoArguments[0] = primaryVolume;
            m_TwoArguments[1] = new Integer(m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"), m_TwoArguments) + 
			                Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");

            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        
        // Same three repository modes as addAsyncMirrorGroupMember, but each descriptor is built
        // for the secondary volume.
        switch(mode){
        
        case AUTOMATIC_REPO_SELECT:
		    try {

			    // The selector picks repository candidates sized for the secondary volume.
			    repo = getAutomaticRepoSelectDescriptor(mySecVol);
			    if(null == repo) {
                    return;
			    }
			    break;
		    } catch (ManagementOperationFailedException e) {
                // Selection exceptions become the provisioning message without the exception as
                // cause.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

        case PRE_EXISTING_REPO_SELECT:
            // fetch the descriptor associated with the pre-existing repository volumes
            // supplied by the user
		    repo = getExistingRepoSelectDescriptor(repoVol, mySecVol);
		    // Invalid repository names were already reported.
		    if(null == repo)
		    {
                //error thrown during execution
                return;
		    }
		    break;
			
        case CREATE_NEW_REPO_SELECT:
            // The new-volume part is placed into a fresh descriptor with candidate type 1.
            repo = new ConcatVolumeCreationDescriptor();
		    ConcatVolumeNewVolumeCandidate newRepoCreationDescriptor = getNewRepoCreationDescriptor(mySecVol, createVolume);
		    if(null == newRepoCreationDescriptor) {
			    // error thorwn durint the process.
                return;
		    }
		    repo.getCandidate().getCandType().setValue(1);
		    repo.getCandidate().setNewVolCandidate(newRepoCreationDescriptor);
            break;
        }
        
        // ensure that the remote array exists and not broken?
        DeviceCoupler remoteSys = SamUtilities.getRemoteArrayDeviceCoupler(m_Facade, myGroupInfo);
        // The remote array only needs to be traceable here; the coupler itself is not passed to
        // the creation call.
        if(null == remoteSys) {
            //null ref means we can't trace the remote system, so bail out
            
            m_TwoArguments[0] = amgName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            // This message receives the group name and the script line, unlike the single-argument
            // form in addAsyncMirrorGroupMember.
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"), m_TwoArguments);
			
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        
        try {            
            // The incomplete member, the secondary volume, the repository candidate and the media
            // scan flags define the new secondary member.
            m_Facade.createAsyncMirrorSecondaryMember( incMirror, mySecVol,
                                                       repo.getCandidate(), 
                                                       repo.getMediaScanParams().getEnable(), 
                                                       repo.getMediaScanParams().getParityValidationEnable());
        } catch( ManagementOperationFailedException e ) {
            Trace.getComponent(79).println(Level.SEVERE, 
                            "establishAsyncMirrorPair: ManagementOperationFailedException:" + e.getMessage(), 
                            new Object[]{});
            // The failure message names the secondary volume, the primary volume and the group.
            m_ThreeArguments[0] = volumeName;
            m_ThreeArguments[1] = primaryVolume;
            m_ThreeArguments[2] = amgName;
            m_ErrorString       = MessageFormat.format( Resource.getString("SE_ERROR_ESTABLISH_MEMBER_ASYNC_MIRROR_GROUP"), m_ThreeArguments);
            
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }        
    }
    
    /**
     * clear (asyncmirrorp | asyncmirror) faults
     */
    void clearAllAsyncMirrorFaults()
        throws ScriptException {

        // Both lists are fetched fresh after the refresh below.
        AsyncMirrorGroupInfo[] groupArray = null;
        FailureTypeEntry[] faultList = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // The command stops unless VolumeUtils reports feature 50 enabled on the array.
        if(!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 50)) {
        
            m_ExecutorUtils.handleError(2, Resource.getString(
                    "SE_ERROR_ARVM_NOT_SUPPORTED"), null);
            return;
        }

        // getFailures prints the no-failures message for an empty list but still returns it, so
        // only a null list stops here; an empty list goes on and the loop below does nothing.
        faultList = getFailures();
        if(null == faultList) {
            return;
        }

        // get the list of all the available async mirror groups on the storage array inventory.
        groupArray = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        // Checked after the failures are fetched, so both the no-failures and the no-groups
        // messages can appear in one run.
        if((null == groupArray) || (0 == groupArray.length)) {
            m_Out.println(Resource.getString("SE_NO_ASYNC_MIRROR_GROUPS"));
            return;
        }

        // Each entry is handed to MirrorUtils in list order; the first failing entry ends the
        // command, so later entries are not attempted.
        for(FailureTypeEntry faultEntry : faultList) {
          try {
            MirrorUtils.performClearMirrorGroupAndMemberFault(faultEntry, m_Facade);
          } catch(ManagementOperationFailedException e) {
              // A message is built only for failure types 414 and 412 (group faults) and 415 and
              // 435 (member faults); any other type leaves the catch silently and the command
              // still ends.
              String owner = null;
            // faults of a mirror group
            if(faultEntry.getRecFailureType().getValue() == 414 ||
               faultEntry.getRecFailureType().getValue() == 412       ) {
                AsyncMirrorGroupFaultIndication amgFault = null;
                // Type 414 is read through getSyncIntervalTimeExceeded and type 412 through
                // getDegradedAsyncMirrorGroup; both give a group fault indication.
                if(faultEntry.getRecFailureType().getValue() == 414) {
                    amgFault = faultEntry.getSyncIntervalTimeExceeded();
                } else {
                    amgFault = faultEntry.getDegradedAsyncMirrorGroup();
                }
                
                // The group label for the message comes from looking up the fault's group
                // reference in the array info.
                owner = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(amgFault.getMirrorGroup()).getUserAssignedLabel();
                Trace.getComponent(79).println(Level.SEVERE,
                       "Failed to clear async mirror fault on the async mirror group:" + owner +
                        " ManagementOperationFailedException:" + e.getMessage(), 
                        new Object[]{});
                m_OneArgument[0] = owner;
                m_ErrorString = MessageFormat.format(Resource.getString(
                                       "SE_ERROR_CLEARING_AMG_FAULT"), m_OneArgument);
                m_ExecutorUtils.handleError( 2, m_ErrorString ,e);
            // faults of a mirror member
            } else if((faultEntry.getRecFailureType().getValue() == 415) ||
                      (faultEntry.getRecFailureType().getValue() == 435))  {
                AsyncMirrorGroupMemberFaultIndication memFault = null;
                // Type 415 is read through getAsyncMirrorRepositoryOverWarnThreshold and type 435
                // through getFullPrimaryRepositoryMirrorMember.
                if(faultEntry.getRecFailureType().getValue() == 415) {
                    memFault = faultEntry.getAsyncMirrorRepositoryOverWarnThreshold();
                }
                else {
                    memFault = faultEntry.getFullPrimaryRepositoryMirrorMember();
                }
                
                // For a member fault, the message names the label of the member's local base
                // volume.
                owner = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(memFault.getMirrorMember()).getBaseVolumeInfo().getUserAssignedLabel();
                Trace.getComponent(79).println(Level.SEVERE,
                        "Failed to clear async mirror fault on the async mirror member:"+ owner +
                        " ManagementOperationFailedException:" + e.getMessage(), 
                        new Object[]{}); 
                m_OneArgument[0] = owner;
                m_ErrorString = MessageFormat.format(Resource.getString(
                                       "SE_ERROR_CLEARING_MEMBER_FAULT"), m_OneArgument);
                m_ExecutorUtils.handleError( 2, m_ErrorString ,e);
            }
            // Leaving after the first failed clear leaves the remaining faults untouched.
            return;
          }
        }
    }

    /**
     * clear asyncmirror faults for (asyncmirrorgroup | amg) [ "Group 1", "Group 2", ..., "Group n" ]
     */
    void clearAsyncMirrorGroupFaults(Vector<String>groupRef)
        throws ScriptException {

        // Holds the resolved group for each name in turn; it is used only to confirm the name.
        AsyncMirrorGroupInfo memberInfo = null;
        FailureTypeEntry[] faultList = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
        // Names are handled in order, and an unknown name stops the whole command, leaving later
        // names unprocessed.
        for(String theRef : groupRef ) {
            
            memberInfo = getMirrorGroupFor(theRef);
            if(null == memberInfo) {
                // error was already shown by now
                return;
            }
            // The failure list is fetched again for every name, so clears done for earlier names
            // are reflected.
            faultList = getFailures();
            if(null == faultList) {
               return;
            }
        
            for(FailureTypeEntry faultEntry : faultList) {
              try {
                // MirrorUtils receives every entry together with the group name; the first failed
                // clear is reported and ends the command.
                MirrorUtils.performClearAsyncMirrorGroupFault(faultEntry, theRef, m_Facade);
              } catch(ManagementOperationFailedException e) {
                Trace.getComponent(79).println(Level.SEVERE,
                       "Failed to clear async mirror fault on the async mirror group:" + theRef +
                       " ManagementOperationFailedException:" + e.getMessage(), 
                       new Object[]{});
                m_OneArgument[0] = theRef;
                m_ErrorString = MessageFormat.format(Resource.getString(
                                       "SE_ERROR_CLEARING_AMG_FAULT"), m_OneArgument);
                m_ExecutorUtils.handleError( 2, m_ErrorString ,e);
                return;
              }
            }
        }
    }

    /**
     * clear asyncmirror faults for (mirrormemer | asyncmember) [ "Member 1", "Member 2", ..., "Member n" ]
     */
    void clearAsyncMirrorMemberFaults(Vector<String>memberRef)
        throws ScriptException {

        // The volume info is used only to find its mirror pair; the faults are cleared by name.
        VolumeInfo memberInfo = null;
        AsyncMirrorGroupMemberInfo amgMemberInfo = null;
        FailureTypeEntry[] faultList = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
        for(String theRef : memberRef ) {
            
            // Names are handled in order, and an unknown or ambiguous volume stops the command.
            memberInfo = getVolumeInfoFor(theRef);
            if(null == memberInfo) {
                // error was already shown by now
                return;
            }
            
            // dont proceed in the case the volume has no mirror pair
            amgMemberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(memberInfo);
            // A volume without a mirror pair is rejected with the script line.
            if(null == amgMemberInfo) {
                Trace.getComponent(122).println(Level.SEVERE,
                       "Volume specified " + theRef + " does not have any mirror pair information",
                       new Object[]{});
                m_TwoArguments[0] = theRef;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), m_TwoArguments);
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return;
            }
            
            // The list is fetched again for each member so that earlier clears are reflected.
            faultList = getFailures();
            if(null == faultList) {
               return;
            }
        
            for(FailureTypeEntry faultEntry : faultList) {
              try {
                // Each entry goes to MirrorUtils with the member volume name; the first failure
                // ends the command.
                MirrorUtils.performClearAsyncMirrorMemberFault(faultEntry, theRef, m_Facade); 
              } catch(ManagementOperationFailedException e) {
                Trace.getComponent(122).println(Level.SEVERE,
                 "Failed to clear async mirror fault on the async mirror member:" + theRef +
                 " ManagementOperationFailedException:" + e.getMessage(), 
                 new Object[]{});
                m_OneArgument[0] = theRef;
                m_ErrorString = MessageFormat.format(Resource.getString(
                                        "SE_ERROR_CLEARING_MEMBER_FAULT"), m_OneArgument);
                m_ExecutorUtils.handleError( 2, m_ErrorString ,e);
                return;
              }
            }
        }        
    }

    /**
     * test asyncmirrorgroup  "Group" all tests
     *      |  asyncmirrorgroup  "Group" connectivity
     *      |  asyncmirrorgroup  "Group" latency
     *      |  asyncmirrorgroup  "Group" bandwidth ;
     * 
     */
    void performTestCommunicationLink(String groupName, Vector<Attribute> theAttrList)
    throws ScriptException {
        
        // With an unknown group, the controllers are still read and the flags reset, but no test
        // runs.
        AsyncMirrorGroupInfo myGroupInfo = null;
        StringBuilder commandOutput = new StringBuilder(); 
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        myGroupInfo = getMirrorGroupFor(groupName);
        
        // Sorting by the controllers' natural order keeps slots 0 and 1 the same across the tests
        // of a run and in the report lines.
        ControllerInfo[] controllerArray = m_Facade.getStorageArrayInfo().getControllerInfos();
        Arrays.sort(controllerArray);
        boolean isRunAllTests = false;
        
        // Cleared so that failures from an earlier command do not make this run skip a controller.
        m_IsConnectivityTestFailedCntl1 = false;
        m_IsConnectivityTestFailedCntl2 = false;
        

        if (null != myGroupInfo) {
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "Entering the method AsyncMirrorGroupExecutor:performTestConnectivity to perform test communtication",
                    new Object[] {});
            AsyncMirrorGroupConnectivityTestType opType = new AsyncMirrorGroupConnectivityTestType();
            
            // No attributes, or attribute type 57 in first position, selects all tests; only the
            // first attribute is checked for 57.
            if(null == theAttrList || 0 == theAttrList.size()) {
                isRunAllTests = true;
            } else {
                 if( theAttrList.get(0).getAttributeType() == 57) {
                     isRunAllTests = true;
                 }
            } 
            
            if(isRunAllTests) {
                // run all three types of tests in sequence
                ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "All the tests :connectivity,latency and Bandwidth should be performed", new Object[] {});

                // The list is replaced by types 314, 315 and 316 in that order, so connectivity
                // always runs first and can stop the sequence.
                theAttrList = new Vector<Attribute>();
                theAttrList.addElement(new BooleanAttributeValuePair(314, true));
                theAttrList.addElement(new BooleanAttributeValuePair(315, true));
                theAttrList.addElement(new BooleanAttributeValuePair(316, true));
                
            }
            

            Enumeration<Attribute> iter = theAttrList.elements();
            while( iter.hasMoreElements() ) {

                Attribute attrib = iter.nextElement();
                switch(attrib.getAttributeType()) {

                // Type 314 runs the connectivity test, operation value 1.
                case 314 :

                    opType.setValue(1);
                    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "Issue the SYMbol call to perform connectivity test", new Object[] {});
                    AsyncMirrorGroupConnectivityTestResultsReturned[] cntlStatusArray = 
                        performTestCommunicationLinkOperation(controllerArray, myGroupInfo, opType);
                    if(null != cntlStatusArray ) {
                        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                        "get the connectivity test results and print the output", new Object[] {});
                        // The report covers both controller slots, using the sorted controller
                        // array for slot names.
                        commandOutput = getTestResults(opType, cntlStatusArray[0], cntlStatusArray[1], controllerArray);
                        m_Out.println(commandOutput.toString());
                        // no further tests when the connectivity test failed on both controllers
                        if(MirrorUtils.isTestCommunicationFailed(cntlStatusArray[0].getReturnCode().getValue()) && 
                           (null == cntlStatusArray[1] ||
                            MirrorUtils.isTestCommunicationFailed(cntlStatusArray[1].getReturnCode().getValue()))) {
                            // A missing second result counts as failed, so on a one-controller
                            // array a single failure stops the run. The no-further-tests note
                            // appears only in all-tests mode, but the method returns in both
                            // modes.
                            if(isRunAllTests) {
                               m_Out.println(NEW_LINE + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                // Type 315 runs the latency test, operation value 2; a null result skips output
                // but continues with the next attribute.
                case 315 :
                    opType.setValue(2);
                    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "Issue the SYMbol call to perform latency test", new Object[] {});
                    cntlStatusArray = 
                        performTestCommunicationLinkOperation(controllerArray, myGroupInfo, opType);
                    if(null != cntlStatusArray ) {
                        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                        "get the Latency test results and print the output", new Object[] {});
                        commandOutput = getTestResults(opType, cntlStatusArray[0], cntlStatusArray[1], controllerArray);
                        m_Out.println(commandOutput.toString());
                    }
                    break;
                // Type 316 runs the bandwidth test, operation value 3, handled like latency.
                case 316 :
                    opType.setValue(3);
                    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "Issue the SYMbol call to perform Bandwidth test", new Object[] {});
                    cntlStatusArray = 
                        performTestCommunicationLinkOperation(controllerArray, myGroupInfo, opType);
                    if(null != cntlStatusArray ) {
                        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                        "get the bandwidth test results and print the output", new Object[] {});
                        commandOutput = getTestResults(opType, cntlStatusArray[0], cntlStatusArray[1], controllerArray);
                        m_Out.println(commandOutput.toString());
                    }
                    break;
                }
            }
        } 
    }
    
    /**
     * Shows the synchronization progress of an async mirror group and its mirror pairs.
     */
    void showSyncProgress(String groupName)
    throws ScriptException {
        // The resolved group, the one-element reference array for the facade and the returned
        // progress records.
        AsyncMirrorGroupInfo refAmgArrayList= null;
        AsyncMirrorGroupRef[] refAmgHandleList = new AsyncMirrorGroupRef[0];
        AsyncMirrorGroupSyncProgress[] allAmgSyncInfo          = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        refAmgArrayList = getMirrorGroupFor(groupName);
        // An unknown group was already reported by getMirrorGroupFor.
        if(null == refAmgArrayList) {
            // the user designated mirror group in not valid
            return;
        }
        // progress is only available while a sync is active
        if(refAmgArrayList.getSyncActivity().getValue() != 2 ) {
            m_Out.println( Resource.getString("SE_NO_SYNC_IN_PROGRESS"));
            return;
        }
            
        // The facade takes an array of group references; with one reference, the group's progress
        // is at index 0 of the result.
        refAmgHandleList = new AsyncMirrorGroupRef[1];
        refAmgHandleList[0] = refAmgArrayList.getGroupRef();

        try {
            // Failures are traced and reported naming the group, category 2.
            allAmgSyncInfo = m_Facade.getAsyncMirrorGroupSyncProgress(refAmgHandleList);
        } catch( ManagementOperationFailedException fault ) {
            Trace.getComponent(122).println(Level.SEVERE,
                              "Failed to show the async mirror sync progress for the mirror group:" + groupName +
                              " ManagementOperationFailedException:" + fault.getMessage(), 
                              new Object[]{});
            m_OneArgument[0] = groupName;
            m_ErrorString = MessageFormat.format(Resource.getString(
                                       "SE_ERROR_DISPLAYING_SYNC_PROGRESS"), m_OneArgument);
            m_ExecutorUtils.handleError( 2, m_ErrorString ,fault);
            return;
        }
        
        // Display sync progress in case of one or more mirror pares
        m_Out.println(Resource.getString("SE_AMG_PROGRESS_HEADER"));
        // A percentage of -1 or 100 prints the completed text; for example 45 prints the
        // completion message with 45.
        if((allAmgSyncInfo[0].getGroupPercentComplete() == -1)||
            (allAmgSyncInfo[0].getGroupPercentComplete() == 100)) {
            m_Out.println(Resource.getString("SE_AMG_SYNC_COMPLETED"));
        } else {
            m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"),
                          new Integer(allAmgSyncInfo[0].getGroupPercentComplete())));
        }

        // Bytes already synchronized, formatted by DisplayCapacity.
        m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_SYNC_DATA"),
                 DisplayCapacity.format(allAmgSyncInfo[0].getGroupSyncBytes(), true)));

        
        // Time remaining is not applicable in the same two cases (-1 or 100); otherwise
        // DateTimeUtils formats the estimate.
        if((allAmgSyncInfo[0].getGroupPercentComplete() == 100) ||
           (allAmgSyncInfo[0].getGroupPercentComplete() == -1)){
            m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"),
                          Resource.getString("NOT_APPLICABLE")));
        } else {
            m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), 
                          DateTimeUtils.getTime(allAmgSyncInfo[0].getGroupTimeToCompletion())));
        }

        // Bytes still tracked as not yet synchronized.
        m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_UNSYNC_DATA"),
                 DisplayCapacity.format(allAmgSyncInfo[0].getGroupTrackingBytes(), true)));

        // Without member records only the group totals are printed.
        if(null == allAmgSyncInfo[0].getMemberProgress()) {
            // no member progress available hence we are done
            return;
        }
            
        // Each record is matched to its member info by mirror reference to print the local base
        // volume label and the remote volume label, whose bytes are converted with
        // UnicodeTranslator.
        for(AsyncMirrorGroupMemberSyncProgress each : allAmgSyncInfo[0].getMemberProgress()) { 
        
            AsyncMirrorGroupMemberInfo memInfo       = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(each.getMirrorRef());
            m_TwoArguments[0] = memInfo.getBaseVolumeInfo().getUserAssignedLabel();
            m_TwoArguments[1] = UnicodeTranslator.getString(memInfo.getRemoteVolumeInfo().getRemoteVolUserLabel().getValue());                       
			m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_MIRROR_PAIR_HEADER"), m_TwoArguments));
            // Member lines use the same -1 and 100 rules as the group lines, indented by one
            // space.
            if((each.getPercentComplete() == -1) ||
               (each.getPercentComplete() == 100)) {
               	m_Out.println(" " + Resource.getString("SE_AMG_SYNC_COMPLETED"));
            } else {
                m_Out.println(" " + MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE" ),
                               new Integer(each.getPercentComplete())));
            }
            m_Out.println(" " + MessageFormat.format(Resource.getString("SE_AMG_SYNC_DATA"), 
                            DisplayCapacity.format(each.getSyncBytes(), true)));        

            if((each.getPercentComplete() == 100) ||
               (each.getPercentComplete() == -1)) {
                m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"),
                              Resource.getString("NOT_APPLICABLE")));
            } else {
                m_Out.println(" " + MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"),
                              DateTimeUtils.getTime(each.getTimeToCompletion())));
            }

            m_Out.println(" " + MessageFormat.format(Resource.getString("SE_AMG_UNSYNC_DATA"),
                            DisplayCapacity.format(each.getTrackingBytes(), true))); 

        }
        return;        
    }

    /**
     * cancelPendingRoleChange | cancelPendingRoleChange ;
     */
    public void cancelPendingRoleChange(String groupName) 
            throws ScriptException {

        AsyncMirrorGroupInfo groupInfo = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        groupInfo = getMirrorGroupFor(groupName);

        if( null == groupInfo ) {
        	// no assoication found on the mirror group with given name
        	return;
        }
        
        // Only role change progress values 3 and 2 allow a cancel; any other value prints a notice
        // and no error is reported.
        if( (groupInfo.getRoleChangeProgress().getValue() != 3) &&
        	(groupInfo.getRoleChangeProgress().getValue() != 2 )) {
        	
        	Trace.getComponent(122).println(Level.INFO,
        			"Cannot perform the operation as the async mirror group has no role change in progress",
        			new Object[]{});
        	m_Out.println( Resource.getString("SE_NO_ROLE_CHANGE_IN_PROGRESS"));
        	
        } else {
        	
        	try {
        		
        		Trace.getComponent(122).println(Level.INFO,
        				"perform cancel pending role change on the async mirror group",
        				new Object[]{});
        		// The facade receives the whole group info; failures are traced and reported
        		// naming the group.
        		m_Facade.cancelAsyncMirrorGroupPendingRoleChange(groupInfo);
        	
        	} catch( ManagementOperationFailedException fault ) {
        		Trace.getComponent(122).println( Level.SEVERE, 
        				"Failed to cancel the pending role change on the async mirror group: " + groupName +
        				" ManagementOperationFailedException:" + fault.getMessage(), 
        				new Object[]{});
        		m_OneArgument[0] = groupName;
        		m_ErrorString    = MessageFormat.format(Resource.getString("SE_ERROR_CANCEL_PENDING_ROLE_CHANGE"), m_OneArgument);
        		m_ExecutorUtils.handleError( 2, m_ErrorString ,fault);
        	}
        }
        
    }   
    
    /**
     * Fetches the array's recovery failure list. On a management failure it reports category 2 and
     * returns null. A null or empty list prints the no-failures message and is returned as is, so
     * callers can stop on null only.
     */
    private FailureTypeEntry[] getFailures()
    throws ScriptException {
        FailureTypeEntry[] failureList = null;
        try {

            Trace.getComponent(122).println(Level.INFO, "get failures in the array", new Object[]{});
            // The full list for the array is returned; callers pass each entry to MirrorUtils.
            failureList = m_Facade.getRecoveryFailureList();
        } catch(ManagementOperationFailedException fault) {

            Trace.getComponent(122).println(Level.SEVERE, "Error in retrieveing failures in the array" + fault.getMessage(), new Object[]{});            
            m_ErrorString = Resource.getString("SE_ERROR_FETCHING_FAILURES");
            m_ExecutorUtils.handleError( 2, m_ErrorString ,fault);
            return failureList;
        }

        // Both null and an empty array print the same message; only the empty array lets callers
        // continue.
        if((null == failureList) || (0 == failureList.length)) {
            Trace.getComponent(122).println(Level.INFO,
                                            "No failures deteced in the array", new Object[]{});
            m_Out.println(Resource.getString("SE_NO_FAILURES"));
            return failureList;
        }
        return failureList;
    }
    
    /**
     * Builds a descriptor whose candidate is chosen by RepositoryMemberCandidateSelector and whose
     * media scan settings copy the base volume's. Returns null after reporting when no candidate
     * is found; selector exceptions propagate to the caller, which reports them with the same
     * message.
     */
    private ConcatVolumeCreationDescriptor getAutomaticRepoSelectDescriptor(VolumeInfo baseVolumeInfo)
        throws ManagementOperationFailedException, ScriptException
    {
        ConcatVolumeCreationDescriptor repoDescriptor = new ConcatVolumeCreationDescriptor();
        VolumeMediaScanParams repoMediaScanDescriptor = new VolumeMediaScanParams();
        
        // build the media scan parameter from the volume info
        repoMediaScanDescriptor.setEnable(baseVolumeInfo.getMediaScan().getEnable());
        // Parity validation follows the base volume in the same way as the media scan flag.
        repoMediaScanDescriptor.setParityValidationEnable(baseVolumeInfo.getMediaScan().getParityValidationEnable());
        
        // leave it for the selector to determine the best possible repos candidates
        RepositoryMemberCandidateSelector amgRepoSelector = new RepositoryMemberCandidateSelector(baseVolumeInfo, m_Facade);
        // A null candidate means the selector found no suitable repository space.
        ConcatVolumeCandidate concatVolumeCandidate = amgRepoSelector.getAutomaticRepositoryMemberCandidate();
        
        // null ref indicates that no repository candidate could be found
        if(null == concatVolumeCandidate) {
           m_OneArgument[0] = new Integer( m_Parser.getLine());
           m_ErrorString    = MessageFormat.format( Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);		
           m_ExecutorUtils.handleError( 4, m_ErrorString, null);		
           return null;
        }
        // The descriptor carries both the chosen candidate and the media scan settings used in the
        // member creation call.
        repoDescriptor.setCandidate( concatVolumeCandidate ); 
        repoDescriptor.setMediaScanParams(repoMediaScanDescriptor);
        
        return repoDescriptor;
    }
    
    /**
     * Resolves every named repository volume in order, validates it, and assembles an
     * existing-volume candidate from the labels and references. The first invalid name reports an
     * error and returns null, so no partial descriptor is ever returned.
     */
    private ConcatVolumeCreationDescriptor getExistingRepoSelectDescriptor(final Vector<String> repoList, 
                                                                               VolumeInfo baseVolumeInfo)
	    throws ScriptException
    {
	    ConcatVolumeCreationDescriptor repoDescriptor = new ConcatVolumeCreationDescriptor();
	    VolumeMediaScanParams repoMediaScanDescriptor = new VolumeMediaScanParams();
	    
        // since this is an user specified list of already pre-existing named volumes
	    VolumeInfo[] repoCandidateInfoList                   = new VolumeInfo[repoList.size()];
	    // Labels and references are parallel arrays sized to the name list: index i in both
	    // describes the i-th name.
	    ConcatVolumeCandidateType repoCandidateType                 = new ConcatVolumeCandidateType();
	    ConcatVolumeExistingVolumeCandidate 
									existingRepoCandidates  = new ConcatVolumeExistingVolumeCandidate();
	    UserAssignedLabel[] repoNames  				        = new UserAssignedLabel[repoList.size()];
	    VolumeRef[] repoRefs                                = new VolumeRef[repoList.size()];
	    ConcatVolumeMemberRefType memberRefType                  = new ConcatVolumeMemberRefType(); 
        ConcatVolumeCandidate concatRepoCandidate           = new ConcatVolumeCandidate();
	    	    
        // An empty list builds a descriptor with empty label and reference arrays.
        for(int i = 0; i < repoList.size(); i++ ) {
            // we need to resolve for each of these names with on the array session!
            try {
                // An exception from the lookup is reported as an ambiguous name, while a null
                // result is reported as an unknown name.
                repoCandidateInfoList[i] = m_ExecutorUtils.getVolumeInfo(repoList.elementAt(i));
            } catch (Exception e) {
                Trace.getComponent(79).println(Level.SEVERE,
                       "getExistingRepoSelectDescriptor: repositoryVolume provided is not valid", new Object[]{});
                m_TwoArguments[0] = repoList.elementAt(i);
                m_TwoArguments[1] = new Integer( m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments) + 
                                Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return null;
            }
            // Same message key as the exception case, but without the ambiguity cause.
            if(null == repoCandidateInfoList[i]) {
				// volume specified by user does not correspond to a valid entry hence exit	
				Trace.getComponent(79).println(Level.SEVERE,
				        "getExistingRepoSelectDescriptor: repositoryVolume provided is not valid", new Object[]{});
				m_TwoArguments[0] = repoList.elementAt(i);
				m_TwoArguments[1] = new Integer( m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments);			
				m_ExecutorUtils.handleError( 4, m_ErrorString, null);
				return null;
            }
			
			// the repository volume must not already be in use.
            if(repoCandidateInfoList[i].isRepositoryVolumeInUse()) {
	            // A volume already serving as a repository is rejected.
	            Trace.getComponent(79).println(Level.SEVERE, 
				           "getExistingRepoSelectDescriptor: repositoryVolume already in use", new Object[]{});
		        m_OneArgument[0] = repoCandidateInfoList[i];
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_REPOSITORY_IN_USE"), m_OneArgument);            
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return null;
			}
            
            // The display label must pass RepositoryUtils.isValidRepositoryName; the message used
            // has no arguments.
            if(!RepositoryUtils.isValidRepositoryName(repoCandidateInfoList[i].getDisplayLabel())) {
                Trace.getComponent(79).println(Level.SEVERE, 
                                   "getExistingRepoSelectDescriptor: repositoryVolume invalid repository name", new Object[]{});
                m_OneArgument[0] = repoCandidateInfoList[i];
                m_ErrorString = Resource.getString("SE_VOL_DOES_NOT_START_WITH_REPOS");
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return null;
            }

			// build the volume information out of the indivisual entries
            repoNames[i] = repoCandidateInfoList[i].getLabel();
            // References are taken from the resolved infos so that the parallel arrays stay
            // aligned with the name order.
            repoRefs[i]  = repoCandidateInfoList[i].getVolumeRef();
            
        }
        // time to build the repository creatino descriptor with a bunch of values inserted into it,
        existingRepoCandidates.setMemberLabel(repoNames);
        // The label and reference arrays are attached together so their indices match.
        existingRepoCandidates.setMemberVolumeRef(repoRefs);
        
        repoMediaScanDescriptor.setEnable(baseVolumeInfo.getMediaScan().getEnable());
        // Media scan settings copy the base volume, as in the automatic mode.
        repoMediaScanDescriptor.setParityValidationEnable(baseVolumeInfo.getMediaScan().getParityValidationEnable());
        
        // Member ref type 1 and candidate type 2 are set together with setExistVolCandidate to
        // describe an existing-volume candidate.
        memberRefType.setValue(1);
        existingRepoCandidates.setRefType(memberRefType);
        concatRepoCandidate.setExistVolCandidate(existingRepoCandidates);
        repoCandidateType.setValue(2);
        concatRepoCandidate.setCandType(repoCandidateType);
        // The finished candidate and the media scan settings go into the descriptor returned to
        // the caller.
        repoDescriptor.setCandidate( concatRepoCandidate );
        repoDescriptor.setMediaScanParams(repoMediaScanDescriptor);
        
        return repoDescriptor;
    }
    
    /**
     * Parses the creation attributes, checks the target volume group, the label and the drive
     * media type, and builds a new-volume candidate sized by the request or by a share of the base
     * volume. Every failed check reports category 4 and returns null.
     */
    private ConcatVolumeNewVolumeCandidate getNewRepoCreationDescriptor(final VolumeInfo baseVolumeInfo, 
                                                                            final Vector<Attribute> attrList)
	    throws ScriptException
    {
        // instantiate all the new local members.
        int freeAreaInfo = -1; // by default
        // Stays 0 until a capacity attribute is present; capacitySpecified tells an explicit value
        // from the default.
        long desiredCapacity = 0; 
        // Set only when the attributes carry a capacity.
        boolean capacitySpecified = false;
		VolumeCandidateInfo mirrorRepoMember = null;
		VolumeGroupInfo desiredGroupInfo = null;
        ConcatVolumeNewVolumeCandidate  volumeNewRepo = null;
        
		// Replaced by the first drive's type when the group has drives; otherwise this fresh
		// object is used.
		DriveMediaType driveMediaType = new DriveMediaType();
        
        // Grab the name of the volume group as well the array volume group holding the volume information
        CreateVolumeAttributes newRepoCreationAttributes = 
            new CreateVolumeAttributes(attrList, m_Facade, m_Parser, m_ExecutorUtils);

        // get the volume group informaiton on the basis if user label.
        desiredGroupInfo = m_ExecutorUtils.getVolumeGroup(newRepoCreationAttributes.m_VolumeGroupLabel);
        
        // null indicates that the volume group information is not available
        if(null == desiredGroupInfo) { 
            // The label the user gave could not be resolved to a volume group.
            m_TwoArguments[0] = newRepoCreationAttributes.m_VolumeGroupLabel; 
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), m_TwoArguments) + 
                                    Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return null;
        }
        // Check that the requested volume group type fits the existing volume group.
        int vgType = desiredGroupInfo.getVolumeGroupData().getType().getValue();
        // Existing type 0 or 1 conflicts with requested type 2, and existing type 2 with requested
        // type 1; the two conflicts use the disk pool and volume group messages respectively.
        if((vgType == 1 || vgType == 0) &&
            newRepoCreationAttributes.m_VolumeGroupType.getValue() == 2) {
            m_TwoArguments[0] = newRepoCreationAttributes.m_VolumeGroupLabel; 
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DISK_POOL"), m_TwoArguments);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return null;
        }
        if(vgType == 2 &&
            newRepoCreationAttributes.m_VolumeGroupType.getValue() == 1) {
            m_TwoArguments[0] = newRepoCreationAttributes.m_VolumeGroupLabel; 
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_VOLUME_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
        // Get the repository volume user name
        if(newRepoCreationAttributes.m_UserLabel == null) {
            // With no label given, a new repository name is generated; it still goes through the
            // same candidate check as a user label.
            newRepoCreationAttributes.m_UserLabel = RepositoryUtils.getNewRepositoryName(m_Facade);
        }
        // Both generated and user labels must pass isRepositoryVolumeCandidate.
        if(!m_ExecutorUtils.isRepositoryVolumeCandidate(newRepoCreationAttributes.m_UserLabel)) {
            // the name is not usable for a repository volume.
            Trace.getComponent(79).println(Level.SEVERE, "getNewRepoCreationDescriptor: repositoryVolume does not start with repos_", new Object[]{});
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_VOL_DOES_NOT_START_WITH_REPOS"), m_OneArgument);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return null;
        }
        // initialize the raid and capacity before proceeding further
        if(newRepoCreationAttributes.m_RaidLevel == null) {
            // The RAID level defaults to the one of the chosen volume group.
            newRepoCreationAttributes.m_RaidLevel = desiredGroupInfo.getRaidLevel();
        }
        if(newRepoCreationAttributes.m_Capacity != null) {
            // The parsed capacity is unboxed here; after this it is nonzero unless the user asked
            // for 0.
            capacitySpecified = true;
            desiredCapacity = newRepoCreationAttributes.m_Capacity;
        }
        if(newRepoCreationAttributes.m_FreeCapacityArea != null) {
            // Stays -1 unless a free capacity area is given.
            freeAreaInfo = newRepoCreationAttributes.m_FreeCapacityArea;
        }
        VolumeGroupRef volGrpRef = desiredGroupInfo.getVolumeGroupRef();
        // The drives of the group supply the default media type and are checked against a
        // requested type.
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(volGrpRef);
        //Default drive media type
        if( driveInfos != null && driveInfos.length > 0) {
            // The first drive stands for the group's media type.
            driveMediaType = driveInfos[0].getDriveMediaType();
        }
        if( newRepoCreationAttributes.m_DriveMediaType != null ) {
            //User has specified drive media type
            int driveMediaTypeParam = newRepoCreationAttributes.m_DriveMediaType.getValue();
            if( driveInfos != null && driveInfos.length > 0) {
                for(int i = 0; i < driveInfos.length; i++ ) {
                    // Any drive whose media type differs from the requested one rejects the
                    // request. The message names the type of the group's first drive: HDD for
                    // value 2, SSD otherwise.
                    if( driveInfos[i].getDriveMediaType().getValue() != driveMediaTypeParam ) {
                        //One of the drives inside the Group is of different media type as compared
                        //to the one specified by the user.
                        String driveMediaTypeStr;
                        if( driveMediaType.getValue() == 2 ) {
                            driveMediaTypeStr = Resource.getString("SE_HDD_MEDIA_TYPE");
                        }
                        else {
                            driveMediaTypeStr = Resource.getString("SE_SSD_MEDIA_TYPE");
                        }
                        m_TwoArguments[0] = new Integer( m_Parser.getLine());
                        m_TwoArguments[1] = driveMediaTypeStr;
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_MEDIA_TYPE_SPECIFIED_IS_INVALID_FOR_VOLUME_GROUP"), m_TwoArguments);
                        m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                        return null;
                    }
                }
            }
        }
        
        // The candidate is built with the capacity known at this point, which is 0 when none was
        // given; the fallback computed below is set only as the member capacity.
        mirrorRepoMember = m_ExecutorUtils.createVolCandidateFromGroup( desiredGroupInfo, freeAreaInfo,
                                                                        newRepoCreationAttributes.m_RaidLevel,
                                                                        desiredCapacity, 
                                                                        newRepoCreationAttributes.m_DSSPreallocate,
                                                                        driveMediaType);
        
       	// The member candidate, repository label and volume group label are all set before the
       	// capacity is decided.
       	volumeNewRepo = new ConcatVolumeNewVolumeCandidate();
        volumeNewRepo.setMemberCandidate(mirrorRepoMember);
        // Both labels are stored as bytes produced by UnicodeTranslator.
        volumeNewRepo.getMemberVolumeLabel().setValue(UnicodeTranslator.getBytes(newRepoCreationAttributes.m_UserLabel));
        volumeNewRepo.getMemberVolumeGroupLabel().setValue(UnicodeTranslator.getBytes( newRepoCreationAttributes.m_VolumeGroupLabel ));
        // if the user has not explicitly specified a value fro the repository capacity, then give by default a fixed 20% of the base volume
        if ((desiredCapacity == 0 && !capacitySpecified) || newRepoCreationAttributes.m_Capacity.longValue() == 0) {
            // Without a capacity, or with an explicit 0, the size comes from
            // RepositoryUtils.getDesiredReposCapacity for the base volume with 20 as the
            // percentage.
            desiredCapacity = RepositoryUtils.getDesiredReposCapacity(baseVolumeInfo, DESIRED_PERCENTAGE_OF_BASE_VOLUME);
        }
        // The final capacity is set last, so it reflects either the request or the computed share.
        volumeNewRepo.setMemberCapacity(desiredCapacity);
        
        // non-null ref to the constructed new concat vol creation descriptor now!
        return volumeNewRepo;
    }
    
    /**
     * Resolves a group label through ExecutorUtils. A null result reports category 4 with the
     * problem-cause text; an exception from the lookup becomes a warning with the exception's
     * message. Both cases return null, and every caller treats null as already reported.
     */
    private AsyncMirrorGroupInfo getMirrorGroupFor( String groupName ){
        
        AsyncMirrorGroupInfo groupRef = null;
        
        try {
            // attempt to get the mirror group on the basis of label specified by the user.
            groupRef = m_ExecutorUtils.getAsyncMirrorGroupInfo(groupName);

            // non-null refernce to the async mirror group
            if(null != groupRef) {
               // A resolved group is returned without any message.
               return groupRef;
            }
            
            // Logged as a warning trace, even though the user receives an error.
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, " Async mirror group is not valid - is null.", new Object[]{});
            m_TwoArguments[0] = groupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASYNC_MIRROR_GROUP_INFO"), m_TwoArguments) +
                            Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_GROUP");
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;

        } catch( Exception e ) {
			// The trace calls this case a non-unique name; the user sees the exception's own
			// message as a warning.
			ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "Async Mirror Group does not have a unique name.", new Object[]{});
			m_WarningString = e.getMessage();
			m_ExecutorUtils.handleWarning(m_WarningString);
			return null;
        }
    }
    
    /**
     * Resolves a volume label and reports both failure kinds itself: an exception means an invalid
     * or ambiguous name, while null means no such volume. Callers only need to check for null.
     */
    private VolumeInfo getVolumeInfoFor(String volName) 
    throws ScriptException{

        VolumeInfo mySecVol = null;
        try {
            // Any exception type from the lookup is handled the same way.
            mySecVol = m_ExecutorUtils.getVolumeInfo(volName);
        } catch (Exception e) {
            Trace.getComponent(122).println(Level.SEVERE,
                    "getVolumeInfoFor: volumeName provided is not valid", new Object[]{});
            m_TwoArguments[0] = volName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments) + 
                            Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return null;
        }
        // The not-found message appends the mirror-parameter cause text.
        if(null == mySecVol) {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "getVolumeInfoFor: volumeName is not valid for adding volume to the mirror group - is null.", new Object[]{});
            m_TwoArguments[0] = volName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_PARAMTER_REFERENCE_FOUND"), m_TwoArguments) +
							Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_VOLUME_NAME");

            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
        return mySecVol;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////
    // Checks whether the remote array supports the given IO interface type.
    //////////////////////////////////////////////////////////////////////////////////////////
    private boolean isRemoteArrayIOInterfaceCompatible(DeviceCoupler deviceID, int remoteIOInterfce)
    {
        // Asks the remote array's mirror state service, not the local one, whether it offers the
        // given interface code.
        AsyncMirrorService amgRemStateSvc = null;

        // The service is looked up per remote device through the local facade's service broker.
        amgRemStateSvc = (AsyncMirrorService) m_Facade.getServiceBroker().getServiceForDevice(
                             "AsyncMirrorStateService", deviceID );
        if( false == amgRemStateSvc.isIOInterfaceAvailable( remoteIOInterfce )) {
        	return false;
        }
        return true;
    }
    
    /**
     * Runs both activation checks and reports each failing side separately, so both messages can
     * appear. Returns true only when the local FC mirroring state is 3 or 4 and the remote side
     * reports FC connectivity enabled.
     */
    private boolean isFCMirroringActivated(DeviceCoupler deviceID)
    throws ScriptException {
    	
        AsyncMirrorService amgRemStateSvc = null;
        boolean stateFlag = true;
    	
        // Refreshing here makes the local state check use current data, even though the caller
        // refreshed earlier.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
    	
    	// make sure that mirroring is activated at locl site
        int localActivationState = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();

        // Local state values other than 3 and 4 fail the check; the method still goes on to check
        // the remote side.
        if ((localActivationState != 3) &&
                (localActivationState != 4)) {
            m_ErrorString = Resource.getString("SE_PROB_CAUSE_LOCAL_ACITVATION_STATE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            stateFlag = false;
        }
    	
        // and that FC connectivity is enabled at the remote site
        amgRemStateSvc = (AsyncMirrorService) m_Facade.getServiceBroker().getServiceForDevice(
                         "AsyncMirrorStateService", deviceID );
        // Remote FC connectivity is read from the remote array's mirror state service.
        if( false == amgRemStateSvc.isFCConnectivityEnabled()) {
            m_ErrorString = Resource.getString("SE_PROB_CAUSE_REMOTE_ACITVATION_STATE");
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            stateFlag = false;
        }
        
        // False if either side failed; both errors were reported with category 6.
        return stateFlag;
    }
    
    /**
     * Searches the group's incomplete members for one whose primary volume label, converted from
     * bytes, equals the given name exactly. Returns the first match's reference, or null when none
     * matches.
     */
    private AsyncMirrorGroupIncompleteMemberRef getAssociatedIncompleteMember(final AsyncMirrorGroupInfo amgRef, 
                                                                                  final String prmVolName)
    {
		AsyncMirrorGroupIncompleteMemberRef incMem = null;
        AsyncMirrorGroupIncompleteMemberInfo[] incMemArrayList = amgRef.getAssociatedIncompleteMembers();
        
        // Linear scan that stops at the first match.
        for(int i = 0, arrayLength = incMemArrayList.length; i < arrayLength; ++i )	{
            if(prmVolName.equals( UnicodeTranslator.getString(incMemArrayList[i].getPrimaryVolUserLabel().getValue()))) {
                incMem = incMemArrayList[i].getMemberRef();
                break;
            }
        }
        return incMem;
    }
    
    /**
     * Runs one test type against up to two controllers and returns a two-slot array. A slot is
     * null when the controller is missing, or when its connectivity already failed in this run.
     * Tolerated test failures keep their result object, while other errors are reported and return
     * null.
     */
    private AsyncMirrorGroupConnectivityTestResultsReturned[] 
    performTestCommunicationLinkOperation(final ControllerInfo[] controllerArray, final AsyncMirrorGroupInfo groupInfo, 
                                          final AsyncMirrorGroupConnectivityTestType operationType) 
    throws ScriptException {

        // array to store the references which will hold the test results of two different controllers
        AsyncMirrorGroupConnectivityTestResultsReturned[] testResultRefArray = new AsyncMirrorGroupConnectivityTestResultsReturned[2];
        AsyncMirrorGroupConnectivityTestResultsReturned controller_1_Result = null;
        AsyncMirrorGroupConnectivityTestResultsReturned controller_2_Result = null;
        // One iteration for connectivity; latency and bandwidth take their iteration counts from
        // MirrorUtils for this array.
        int testsWaitTimeInSecs                               = 1;	
		// The timeout is the array's maximum connectivity test timeout and is the same for every
		// test type.
		int timeout	                                          = MirrorUtils.getMaximumConnectivityTestTimeout(m_Facade.getStorageArrayInfo());
		
        if(operationType.getValue() == 2) {
            testsWaitTimeInSecs = MirrorUtils.getDefaultLinkLatencyTestIterations(m_Facade.getStorageArrayInfo());
        } else if(operationType.getValue() == 3) {
            testsWaitTimeInSecs = MirrorUtils.getDefaultLinkBandwidthTestIterations(m_Facade.getStorageArrayInfo());
        }
        
        //run the test on the first controller unless its connectivity test already failed
        if( null == controllerArray[0]) {
            controller_1_Result = null;
        } else {
            try {                
                ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Issue the SYMbol call against the first controller to perform the test", new Object[] {});

				// A controller whose connectivity failed earlier in this run is skipped, leaving
				// its slot null.
				if(!m_IsConnectivityTestFailedCntl1) {
                    controller_1_Result  =  new AsyncMirrorGroupConnectivityTestResultsReturned();
                    m_Facade.testCommunicationLink(  controllerArray[0], groupInfo.getGroupRef(), operationType, 
                                                     testsWaitTimeInSecs,  timeout, controller_1_Result);
                }
            } catch( ManagementOperationFailedException e ) {
                // Return codes that MirrorUtils classifies as failed or abnormal outcomes are
                // tolerated, so the result object created before the call stays in its slot. Any
                // other code reports category 2 and returns null, which ends the caller's run.
                int returnCode = e.getJALReturnCode().getValue();
                if ( !MirrorUtils.isTestCommunicationFailed( returnCode ) &&
                     !MirrorUtils.isTestCommunicationAbnormal( returnCode )) {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                    "Encountered an exception while performing the test,cant proceed further", new Object[] {});
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                                            "SE_ERROR_CONNECTIVITY_TEST"), m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString ,e);
                    return null;
                }
            }
        }
        
        // A one-controller array or a null second entry leaves the second slot null without a
        // test.
        if( (controllerArray.length == this.SINGLE_CONTROLLER_COUNT) || ( null == controllerArray[1] ) ) {
            controller_2_Result = null;
        } else {
            try {
                // issue the SYMbol call against the second controller to perform the test
                ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Issue the SYMbol call against the second controller to perform the test", new Object[] {});

				if(!m_IsConnectivityTestFailedCntl2) {
                    controller_2_Result  =  new AsyncMirrorGroupConnectivityTestResultsReturned();
                    m_Facade.testCommunicationLink( controllerArray[1], groupInfo.getGroupRef(), operationType, 
                                                    testsWaitTimeInSecs, timeout, controller_2_Result);                
                }
            } catch( ManagementOperationFailedException e ) {
                // Same tolerance rule for the second controller as for the first.
                int returnCode = e.getJALReturnCode().getValue();
                if ( !MirrorUtils.isTestCommunicationFailed( returnCode ) &&
                     !MirrorUtils.isTestCommunicationAbnormal( returnCode )) {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                    "Encountered an exception while performing the test,cant proceed further", new Object[] {});
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                                            "SE_ERROR_CONNECTIVITY_TEST"), m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString ,e);  
                    return null;
                }
            }
        }
        //Keep track of the connectivity details of both the controllers, 
        //which will help to check if the controller is failed  
        if(null != controller_1_Result  && MirrorUtils.isTestCommunicationFailed( controller_1_Result.getReturnCode().getValue() ) &&
           operationType.getValue() == 1) {
			  // Only a connectivity test, type 1, sets the flags, so a failed latency or bandwidth
			  // test does not make later tests skip a controller.
			  m_IsConnectivityTestFailedCntl1 = true;
		}
		if(null != controller_2_Result  && MirrorUtils.isTestCommunicationFailed( controller_2_Result.getReturnCode().getValue() ) &&
           operationType.getValue() == 1) {
			  m_IsConnectivityTestFailedCntl2 = true;
		}        
		// use a fixed size return for simple management 
		testResultRefArray[0] = controller_1_Result;
		// Slot 0 always belongs to the first sorted controller and slot 1 to the second.
		testResultRefArray[1] = controller_2_Result;		
    	return testResultRefArray;
     }
    
    //////////////////////////////////////////////////////////////////////////////////////////
    // Uses MirrorUtils to build the report text for the results of the given test type.
    //////////////////////////////////////////////////////////////////////////////////////////
    private StringBuilder getTestResults(AsyncMirrorGroupConnectivityTestType operationType, 
                                         AsyncMirrorGroupConnectivityTestResultsReturned controller_1_Result_Ref,
                                         AsyncMirrorGroupConnectivityTestResultsReturned controller_2_Result_Ref,
                                         ControllerInfo[] controllerArray)
    { 
        // Builds the report for one test type from both results. Returns null when both are null;
        // otherwise it starts with the overall status from MirrorUtils and adds details per
        // controller depending on each return code.
        StringBuilder result = new StringBuilder();
        // A state stays 0 when its controller has no result, and state 0 never produces a detail
        // section.
        int controller_1_State = 	0;
        int controller_2_State = 	0;


        // Nothing can be reported without at least one result.
        if(null == controller_1_Result_Ref && null == controller_2_Result_Ref) {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Tests results cannot be extracted. Null reference obtained for test type: " + operationType.getValue(), new Object[] {});
			return null;
        }
        
        if(null != controller_1_Result_Ref) {
            // Each state is the return code of that controller's result, when there is one.
            controller_1_State = controller_1_Result_Ref.getReturnCode().getValue();
        }
        
        if(null != controller_2_Result_Ref) {
            controller_2_State = controller_2_Result_Ref.getReturnCode().getValue();
        }

        switch(operationType.getValue()) {
        case	1:                    
                // For connectivity, the overall report is followed by abnormal reports unless both
                // states are 1. For states 1 and 5, both controllers get an abnormal report, since
                // both are nonzero.
                result.append( MirrorUtils.getOverallCompletionStatusReport(controller_1_State, controller_2_State, 
                                                Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));
                if(controller_1_State == 1 &&
                   controller_2_State == 1) {
                    // Both controllers passed, so only the overall line is returned.
                    return result;
                }
                if((controller_1_State != 0) &&
                    null != controller_1_Result_Ref) {
                    // Slot names come from the sorted controller array at the same index as the
                    // result.
                    result.append( MirrorUtils.getAbnormalTestResultReport(controller_1_Result_Ref, controllerArray[0].getControllerSlotName()));
                }
                if((controller_2_State != 0) &&
                    null != controller_2_Result_Ref) {
                    result.append( MirrorUtils.getAbnormalTestResultReport(controller_2_Result_Ref, controllerArray[1].getControllerSlotName()));                        
                }
                break;
        case	2:
                // Starts an empty builder before the latency report is built.
                result = new StringBuilder();
                result.append( MirrorUtils.getOverallCompletionStatusReport(controller_1_State, controller_2_State, 
                                                Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_LATENCY")));
                // State 1 prints the latency details; another nonzero state prints the abnormal
                // report; state 0 only traces.
                if(controller_1_State == 1) {
                    result.append( MirrorUtils.getLatancyTestResultDetailsTextReport(
                    	controller_1_Result_Ref.getTestResults().getLinkTestResults(),controllerArray[0].getControllerSlotName())
					  );
				} else if((controller_1_State != 0) &&
                           null != controller_1_Result_Ref){
                    result.append( MirrorUtils.getAbnormalTestResultReport(controller_1_Result_Ref, controllerArray[0].getControllerSlotName()));	
				} else {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.", new Object[] {});
                }
                // The second controller uses the same three-way rule.
                if(controller_2_State == 1) {
                    result.append( MirrorUtils.getLatancyTestResultDetailsTextReport(
                    	controller_2_Result_Ref.getTestResults().getLinkTestResults(), controllerArray[1].getControllerSlotName()) );
				} else if((controller_2_State != 0) &&
                           null != controller_2_Result_Ref){
                    result.append( MirrorUtils.getAbnormalTestResultReport(controller_2_Result_Ref, controllerArray[1].getControllerSlotName()));	
				} else {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.", new Object[] {});
				}
                break;
        case	3:
                // Starts an empty builder before the bandwidth report is built.
                result = new StringBuilder();
                result.append( MirrorUtils.getOverallCompletionStatusReport(controller_1_State, controller_2_State, 
                                                Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));
                // State 1 prints the bandwidth details, another nonzero state the abnormal report,
                // and state 0 only a trace.
                if(controller_1_State == 1) {
                    result.append( MirrorUtils.getBandwidthTestResultDetailsTextReport(
                    	controller_1_Result_Ref.getTestResults().getBandwidthTestResults(), controllerArray[0].getControllerSlotName())
					  );
				} else if((controller_1_State != 0) &&
                           null != controller_1_Result_Ref){
                    result.append( MirrorUtils.getAbnormalTestResultReport(controller_1_Result_Ref, controllerArray[0].getControllerSlotName()));
				} else {
                    Trace.getComponent(122).println(Level.SEVERE, "Null result is referenced.", new Object[] {});
				}
                // The second controller follows the same rule.
                if(controller_2_State == 1) {
                    result.append( MirrorUtils.getBandwidthTestResultDetailsTextReport(
                    	controller_2_Result_Ref.getTestResults().getBandwidthTestResults(), controllerArray[1].getControllerSlotName()) );
				} else if((controller_2_State != 0) &&
                           null != controller_2_Result_Ref) {
                    result.append( MirrorUtils.getAbnormalTestResultReport(controller_2_Result_Ref, controllerArray[1].getControllerSlotName()));
				} else {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.", new Object[] {});
				}
                break;
                
        }
        // An unrecognised test type returns the empty builder.
        return result;
    }
}
