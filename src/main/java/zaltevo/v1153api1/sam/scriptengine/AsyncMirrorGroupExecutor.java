package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.symbol.AsyncMirrorGroup;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMemberRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRef;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRoleChangeProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncActivity;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.FibreChannelRemoteMirroringState;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.RemoteArray;
import zaltevo.v1153api1.symbol.ScsiRemoteConnection;
import zaltevo.v1153api1.symbol.TargetPortal;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumeType;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds the facade, parser, output writer and ExecutorUtils for a script run, plus scratch state
 * that commands overwrite as they go. None of the methods synchronise, and the scratch fields are
 * shared by every command on the instance.
 */
public class AsyncMirrorGroupExecutor {
    /**
     * Wrapped with autoflush on, so each println reaches the underlying writer at once; setWriter
     * replaces it.
     */
    private PrintWriter m_Out;
    private StorageArrayFacade m_Facade;
    private ScriptParser m_Parser;
    /**
     * Last formatted error or probable-cause text. Each error path assigns it just before handing
     * it to handleError, so its value only matters within that path.
     */
    private String m_ErrorString;
    private ExecutorUtils m_ExecutorUtils;
    /**
     * Holds the exception message from a failed group lookup so that it can be passed to
     * handleWarning.
     */
    private String m_WarningString = null;
    private static final int SINGLE_CONTROLLER_COUNT = 1;
    /**
     * Set when the basic connectivity subtest reports a failure on the first sorted controller.
     * While it is set, later subtests in the same run skip that controller and leave its result
     * null. performTestCommunicationLink clears it at the start of each run.
     */
    private boolean m_IsConnectivityTestFailedCntl1 = false;
    /**
     * Same as the first-controller flag, but for the second controller in sorted order.
     */
    private boolean m_IsConnectivityTestFailedCntl2 = false;
    /**
     * Description of the failing return code when exactly one controller fails the connectivity
     * subtest. The latency and bandwidth reports print it for a controller that has no result of
     * its own, and each link test run resets it to null.
     */
    private String m_PartialConnectivityFailureDescr = null;
    /**
     * Platform line separator, used to split sections of the link-test report.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String SPACE = " ";
    private static final TraceComponent TRACE_COMPONENT_SCRIPT = ExecutorUtils.TRACE_SCRIPT;
    private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS = ExecutorUtils.TRACE_ALL_ERRORS;
    /**
     * Reused argument holders for MessageFormat. A message fills only the slots its pattern refers
     * to, so the array chosen has to match the pattern's placeholder count.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];

    /**
     * The facade and ExecutorUtils passed in are used for every command; the writer is wrapped in
     * an autoflush PrintWriter so that report lines are not held back in a buffer.
     */
    public AsyncMirrorGroupExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils) {
        this.m_Facade = facade;
        this.m_Out = new PrintWriter(writer, true);
        this.m_Parser = parser;
        this.m_ExecutorUtils = executorUtils;
    }

    /**
     * Points later output at a new writer. The old PrintWriter is dropped without being closed
     * here, so closing the previous writer stays the caller's job.
     */
    void setWriter(Writer writer) {
        this.m_Out = null;
        this.m_Out = new PrintWriter(writer, true);
    }

    /**
     * Resolves a single name and reuses the array form of showAsyncMirrorGroups. An unknown or
     * ambiguous name has already been reported by getMirrorGroupFor, so this method just returns.
     */
    void showAsyncMirrorGroup(String asyncMirrorGroupName, boolean showSummary) throws ScriptException {
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        showAsyncMirrorGroups(new AsyncMirrorGroupInfo[]{mirrorGroupInfo}, showSummary);
    }

    /**
     * A null or empty list means every group on the array. Otherwise each name is resolved in
     * order, and names that resolve to null are left out, so the profile covers only the groups
     * that were found; if none are found, an empty array reaches the profile.
     */
    void showAsyncMirrorGroups(List<String> listOfMirrorgroups, boolean isShowSummary) throws ScriptException {
        List<AsyncMirrorGroupInfo> mirrorGroupInfoList = new ArrayList<>();
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        if (listOfMirrorgroups == null || listOfMirrorgroups.size() == 0) {
            showAsyncMirrorGroups(this.m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups(), isShowSummary); // show allAsyncMirrorGroups
            return;
        }
        for (String asyncMirrorGroupName : listOfMirrorgroups) {
            AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
            if (null != mirrorGroupInfo) {
                mirrorGroupInfoList.add(mirrorGroupInfo);
            }
        }
        // Sizing the target array to the list keeps toArray from allocating a second array.
        AsyncMirrorGroupInfo[] mirrorGroupInfos = mirrorGroupInfoList.toArray(new AsyncMirrorGroupInfo[mirrorGroupInfoList.size()]);
        showAsyncMirrorGroups(mirrorGroupInfos, isShowSummary);
    }

    /**
     * Builds the whole report in one buffer: a summary or detail header from Resource, then the
     * Profile text for the given groups with the same summary flag. It refreshes the facade
     * itself, so it still shows current data when called directly with an array.
     */
    void showAsyncMirrorGroups(AsyncMirrorGroupInfo[] mirrorGroupInfos, boolean isShowSummary) throws ScriptException {
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Show Async Mirror Group command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        Profile profile = new Profile(this.m_Facade);
        StringBuffer profileStringBuffer = new StringBuffer();
        if (isShowSummary) {
            profileStringBuffer.append(Resource.getString("MIRROR_GROUP_SUMMARY_HEADER"));
            profileStringBuffer.append(profile.getAsyncMirrorGroupProfile(mirrorGroupInfos, true));
        } else {
            profileStringBuffer.append(Resource.getString("MIRROR_GROUP_DETAIL_HEADER"));
            profileStringBuffer.append(profile.getAsyncMirrorGroupProfile(mirrorGroupInfos, false));
        }
        // The whole report is written in a single println, so nothing is printed if building the
        // profile throws.
        this.m_Out.println(profileStringBuffer);
    }

    /**
     * Turns the asynchronous remote mirroring feature on through the facade. A failure is reported
     * with the current script line as the only message argument.
     */
    void activateAsyncMirroring() throws ScriptException {
        try {
            this.m_Facade.activateAsyncRemoteVolumeMirroring();
        } catch (ManagementOperationFailedException e) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_ARVM"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Mirror image of activateAsyncMirroring; it uses its own message key but has the same
     * one-argument shape.
     */
    void deactivateAsyncMirroring() throws ScriptException {
        try {
            this.m_Facade.deactivateAsyncRemoteVolumeMirroring();
        } catch (ManagementOperationFailedException e) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEACTIVATING_ARVM"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Creates a group on the local array, paired with a remote array chosen by name or WWN.
     * Settings start at the array's defaults and are overridden by script attributes. The method
     * then checks the remote coupler, the manual versus automatic sync rules, the minimum interval
     * and interface compatibility, fetches a password if none was given, and takes either the
     * Fibre Channel path (node WWN) or the iSCSI path (IQN plus portal list).
     */
    void createAsyncMirrorGroup(Vector<Attribute> attributes) throws ScriptException {
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        String interfaceChoice = "";
        StorageArrayInfo saInfo = this.m_Facade.getStorageArrayInfo();
        boolean isViaSArrayName = false;
        // Array defaults are used for anything the script omits; when automatic resync stays off,
        // the three timing values are zeroed further down whatever their source.
        int syncIntervalInMinutes = MirrorUtils.getDefaultSyncIntervalInMinutes(saInfo);
        int syncWarningThresholdInMinutes = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(saInfo);
        int recoveryWarningThresholdInMinutes = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(saInfo);
        int repositoryWarningThresholdPercentage = MirrorUtils.getDefaultRepositoryUtilizationWarningThreshold(saInfo);
        // 2 = Fibre Channel, 5 = iSCSI
        int ioInterfaceType = 0;
        String remoteArrayWWN = null;
        String remoteArrayName = null;
        byte[] iSCSIIQN = null;
        DeviceCoupler remoteDeviceCoupler = null;
        UserAssignedLabel asyncMirrorGroupLabel = null;
        String remoteArrayPassword = null;
        boolean autoResync = false;
        boolean invalidParamInputForManualSync = false;
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Create Async Mirror Group command is called");
        // Attributes are applied in script order, so a later attribute of the same type overwrites
        // an earlier one.
        Enumeration<Attribute> attributeElements = attributes.elements();
        while (attributeElements.hasMoreElements()) {
            Attribute attribute = attributeElements.nextElement();
            switch (attribute.getAttributeType()) {
                // Giving a remote name switches the coupler lookup to use the name; once this flag
                // is set, a WWN attribute in the same command is not used for the lookup.
                case 82:
                    remoteArrayName = ((StringAttributeValuePair) attribute).getValue();
                    isViaSArrayName = true;
                    // A null or empty remote identifier ends the command at once, before any
                    // remote call.
                    if (null == remoteArrayName || remoteArrayName.isEmpty()) {
                        this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                        this.m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"), this.m_OneArgument);
                        this.m_ExecutorUtils.handleError(5, this.m_ErrorString, null);
                        return;
                    }
                    break;
                // Optional; when it is absent, the password is read later from the remote array's
                // PasswordService.
                case 87:
                    remoteArrayPassword = ((StringAttributeValuePair) attribute).getValue();
                    break;
                case 100:
                    autoResync = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
                // Remote WWN as a string. It is used for the coupler lookup only when no remote
                // name attribute set the name flag.
                case 132:
                    remoteArrayWWN = ((StringAttributeValuePair) attribute).getValue();
                    if (null == remoteArrayWWN || remoteArrayWWN.isEmpty()) {
                        this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                        this.m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"), this.m_OneArgument);
                        this.m_ExecutorUtils.handleError(5, this.m_ErrorString, null);
                        return;
                    }
                    break;
                // The choice is compared case-insensitively with the localized iSCSI and FC words.
                // A string matching neither leaves ioInterfaceType at its previous value,
                // initially 0, and availability is still checked with that value.
                case 209:
                    interfaceChoice = ((StringAttributeValuePair) attribute).getValue();
                    if (interfaceChoice.equalsIgnoreCase(Resource.getString("SE_INTERFACE_TYPE_ISCSI"))) {
                        ioInterfaceType = 5;
                    } else if (interfaceChoice.equalsIgnoreCase(Resource.getString("SE_INTERFACE_TYPE_FC"))) {
                        ioInterfaceType = 2;
                    }
                    // The local array must offer the chosen interface; otherwise the command stops
                    // and quotes the interface string the user gave.
                    if (!SamUtilities.isIOInterfaceAvailable(this.m_Facade, new IOInterfaceType(ioInterfaceType))) {
                        this.m_OneArgument[0] = interfaceChoice;
                        this.m_ErrorString = MessageFormat.format(Resource.getString("SE_UNSUPPORTED_IO_INTERFACE_TYPE"), this.m_OneArgument);
                        this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
                        return;
                    }
                    break;
                // The group name is stored as a UserAssignedLabel holding the UnicodeTranslator
                // bytes; without this attribute the label stays null when it reaches the facade.
                case 303:
                    String asyncMirrorGroupName = ((StringAttributeValuePair) attribute).getValue();
                    asyncMirrorGroupLabel = new UserAssignedLabel();
                    asyncMirrorGroupLabel.setValue(UnicodeTranslator.getBytes(asyncMirrorGroupName));
                    break;
                // Any positive interval or threshold is flagged here and checked against
                // autoResync only after the loop, because the resync attribute may come before or
                // after these in the script.
                case 304:
                    syncIntervalInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (syncIntervalInMinutes > 0) {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                case 305:
                    syncWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (syncWarningThresholdInMinutes > 0) {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                case 306:
                    recoveryWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (recoveryWarningThresholdInMinutes > 0) {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                // The repository utilization threshold does not set the manual-sync flag, so it
                // may be given whether or not automatic resync is on.
                case 307:
                    repositoryWarningThresholdPercentage = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
            }
        }
        // The lookup methods used here are only on ServiceBrokerV3, so the broker from the facade
        // has to be of that type.
        try {
            if (isViaSArrayName) {
                remoteDeviceCoupler = ((ServiceBrokerV3) this.m_Facade.getServiceBroker()).getDeviceCouplerForArrayName(remoteArrayName);
            } else {
                remoteDeviceCoupler = ((ServiceBrokerV3) this.m_Facade.getServiceBroker()).getDeviceCouplerForArrayWwn(remoteArrayWWN);
            }
        } catch (ServiceException e) {
            this.m_TwoArguments[0] = new Integer(this.m_Parser.getLine());
            this.m_TwoArguments[1] = e.getMessage();
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, null);
            return;
        }
        // No coupler means the remote array could not be resolved from the given name or WWN, and
        // nothing further is attempted.
        if (null == remoteDeviceCoupler) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(5, this.m_ErrorString, null);
            return;
        }
        // With automatic resync off (its default when the attribute is missing), any positive
        // timing value is rejected. For example, a sync interval of 30 without automatic resync
        // set to true ends here.
        if (invalidParamInputForManualSync && !autoResync) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"), this.m_OneArgument) + Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        // The interval is compared even when it came from the defaults, so the array's default has
        // to be at least its minimum. For example, with a minimum of 10 minutes, an interval of 5
        // is rejected and the message quotes 10.
        int minSyncInterval = MirrorUtils.getMinimumSyncIntervalInMinutes(saInfo);
        if (autoResync && syncIntervalInMinutes < minSyncInterval) {
            this.m_OneArgument[0] = Integer.valueOf(minSyncInterval);
            this.m_ErrorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        // A zero interval is how manual sync is stored; setAsyncMirrorGroupParams later reads a
        // nonzero interval as automatic resync.
        if (!autoResync) {
            syncIntervalInMinutes = 0;
            syncWarningThresholdInMinutes = 0;
            recoveryWarningThresholdInMinutes = 0;
        }
        // isRemoteArrayIOInterfaceCompatible maps only 2 and 5, so a command without a recognised
        // interface choice (type 0) ends here with the incompatible-interface message.
        if (!isRemoteArrayIOInterfaceCompatible(remoteDeviceCoupler, ioInterfaceType)) {
            this.m_TwoArguments[0] = interfaceChoice;
            // The coupler is cast to ServiceBrokerSupport only to get the remote device name for
            // the message.
            this.m_TwoArguments[1] = ((ServiceBrokerSupport) remoteDeviceCoupler).getDeviceName();
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INCOMPATIBLE_IO_INTERFACE_TYPE"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
            return;
        }
        // Only an explicit password attribute skips this lookup; the returned password string is
        // passed straight to the create call.
        if (null == remoteArrayPassword) {
            RemotePasswordService remotePasswordService = (RemotePasswordService) this.m_Facade.getServiceBroker().getServiceForDevice("PasswordService", remoteDeviceCoupler);
            remoteArrayPassword = remotePasswordService.getPasswordString();
        }
        // The Fibre Channel path needs mirroring active on both arrays. isFCMirroringActivated
        // reports its own errors, so this branch only traces and returns.
        if (ioInterfaceType == 2) {
            if (!isFCMirroringActivated(remoteDeviceCoupler)) {
                TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Check-point based mirroring is not activated. Mirror group creation failed");
                return;
            }
            // The remote RemoteTargetService supplies the array node WWN that the Fibre Channel
            // create call needs.
            RemoteTargetService service = (RemoteTargetService) this.m_Facade.getServiceBroker().getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);
            if (service == null) {
                TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "RemoteTargetService is null for storage array :" + (isViaSArrayName ? remoteArrayName : remoteArrayWWN));
                this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_COMMUNICATION_ERROR"), this.m_OneArgument);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, null);
                return;
            }
            try {
                // The label may be null if no name attribute was given; the final argument is
                // passed as null.
                this.m_Facade.createAsyncMirrorGroup(remoteDeviceCoupler, service.getArrayNodeWWN(), asyncMirrorGroupLabel, syncIntervalInMinutes, syncWarningThresholdInMinutes, recoveryWarningThresholdInMinutes, repositoryWarningThresholdPercentage, remoteArrayPassword, null);
            } catch (ManagementOperationFailedException e) {
                this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"), this.m_OneArgument);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
            }
        } else if (ioInterfaceType == 5) {
            ServiceBroker serviceBroker = this.m_Facade.getServiceBroker();
            RemoteTargetService remoteTargetService = (RemoteTargetService) serviceBroker.getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);
            if (remoteTargetService == null) {
                TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "RemoteTargetService is null for storage array :" + (isViaSArrayName ? remoteArrayName : remoteArrayWWN));
                this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_COMMUNICATION_ERROR"), this.m_OneArgument);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, null);
                return;
            }
            iSCSIIQN = remoteTargetService.getISCSIIQN();
            List<TargetPortal> portalList = SamUtilities.createTargetPortalList(remoteTargetService);
            try {
                this.m_Facade.createAsyncMirrorGroup(remoteDeviceCoupler, iSCSIIQN, portalList, asyncMirrorGroupLabel, syncIntervalInMinutes, syncWarningThresholdInMinutes, recoveryWarningThresholdInMinutes, repositoryWarningThresholdPercentage, remoteArrayPassword, null);
            } catch (ManagementOperationFailedException e) {
                this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                // Return code 286 from the JAL layer selects a protocol-specific message; every
                // other code gets the general creation-failed message.
                if (286 == e.getJALReturnCode().getValue()) {
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP_INVALID_PROTOCOL"), this.m_OneArgument);
                } else {
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"), this.m_OneArgument);
                }
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
            }
        } else {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Unsuppported connectivity type is reached, mirror group creation failed");
        }
    }

    /**
     * Single-name form of deletion; it returns quietly when the name was already reported as
     * unknown.
     */
    void deleteAsyncMirrorGroup(String mirrorGroupName) throws ScriptException {
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        deleteAsyncMirrorGroups(new AsyncMirrorGroupInfo[]{mirrorGroupInfo});
    }

    /**
     * Deletes the groups in array order. The first failure reports the group's label and the
     * script line, then returns, so groups after it are not attempted, while those before it stay
     * deleted.
     */
    void deleteAsyncMirrorGroups(AsyncMirrorGroupInfo[] asyncMirrorGroups) throws ScriptException {
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Delete Async Mirror Group command is called.");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo[] asyncMirrorGroupInfoArr = asyncMirrorGroups;
        int length = asyncMirrorGroupInfoArr.length;
        for (int i = 0; i < length; i++) {
            AsyncMirrorGroupInfo asyncMirrorGroupInfo = asyncMirrorGroupInfoArr[i];
            try {
                this.m_Facade.deleteAsyncMirrorGroup(asyncMirrorGroupInfo, true);
            } catch (ManagementOperationFailedException e) {
                // This message takes the label first and the line second, unlike the line-first
                // messages used elsewhere.
                this.m_TwoArguments[0] = asyncMirrorGroupInfo.getUserAssignedLabel();
                this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR_GROUP"), this.m_TwoArguments);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * A null or empty name list deletes every asynchronous mirror group on the array, not none of
     * them.
     */
    void deleteAsyncMirrorGroups(List<String> mirrorGroupNameList) throws ScriptException {
        List<AsyncMirrorGroupInfo> mirrorGroupInfoList = new ArrayList<>();
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Delete Async Mirror Group command called.");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        // The full list comes from the refreshed storage array info, so groups created earlier in
        // the same script are included.
        if (mirrorGroupNameList == null || mirrorGroupNameList.size() == 0) {
            deleteAsyncMirrorGroups(this.m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups()); // delete allAsyncMirrorGroups
            return;
        }
        for (String asyncMirrorGroupName : mirrorGroupNameList) {
            AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
            if (null != mirrorGroupInfo) {
                mirrorGroupInfoList.add(mirrorGroupInfo);
            }
        }
        AsyncMirrorGroupInfo[] mirrorGroupInfos = mirrorGroupInfoList.toArray(new AsyncMirrorGroupInfo[mirrorGroupInfoList.size()]);
        deleteAsyncMirrorGroups(mirrorGroupInfos);
    }

    /**
     * Suspends synchronisation for one group by its reference; the only message argument on
     * failure is the script line.
     */
    void suspendAsyncMirrorGroup(String mirrorGroupName) throws ScriptException {
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Suspend Async Mirror Group command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        try {
            this.m_Facade.suspendAsyncMirrorGroup(mirrorGroupInfo.getGroupRef());
        } catch (ManagementOperationFailedException e) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPENDING_MIRROR_GROUP"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Resumes a suspended group; deleteRecoveryPoint is handed to the facade unchanged.
     */
    void resumeAsyncMirrorGroup(String mirrorGroupName, boolean deleteRecoveryPoint) throws ScriptException {
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Resume Async Mirror Group command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        try {
            this.m_Facade.resumeAsyncMirrorGroup(mirrorGroupInfo.getGroupRef(), deleteRecoveryPoint);
        } catch (ManagementOperationFailedException e) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUMING_MIRROR_GROUP"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Starts a manual resynchronisation; when the group is not found, the earlier lookup has
     * already reported it and nothing else happens.
     */
    void resynchAsyncMirrorGroup(String asyncMirrorGroupName, boolean deleteRecoveryPoint) throws ScriptException {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Resync Async Mirror Group command called.");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null != mirrorGroupInfo) {
            try {
                this.m_Facade.synchronizeAsyncMirrorGroup(mirrorGroupInfo.getGroupRef(), deleteRecoveryPoint);
            } catch (ManagementOperationFailedException e) {
                this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESYNC_MIRROR_GROUP"), this.m_OneArgument);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
            }
        }
    }

    /**
     * Changes settings of an existing group. Every value starts from the group's current setting,
     * so attributes the script omits keep their present value, and automatic resync is inferred
     * from a nonzero current interval. The same manual-sync and minimum-interval rules as at
     * creation are applied before a single changeSynchronizationSettings call.
     */
    void setAsyncMirrorGroupParams(String asyncMirrorGroupName, Vector<Attribute> attributeList) throws ScriptException {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        boolean invalidParamInputForManualSync = false;
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "set AsyncMirrorGroup paramters command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        StorageArrayInfo saInfo = this.m_Facade.getStorageArrayInfo();
        mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        int syncIntervalInMinutes = mirrorGroupInfo.getSyncIntervalMinutes();
        int syncWarningThresholdInMinutes = mirrorGroupInfo.getSyncCompletionTimeAlertThresholdMinutes();
        int recoveryWarningThresholdInMinutes = mirrorGroupInfo.getRecoveryPointAgeAlertThresholdMinutes();
        int repositoryWarningThresholdPercentage = mirrorGroupInfo.getRepositoryUtilizationWarnThreshold();
        // A rename through attribute 13 calls setValue on the label obtained from the group info,
        // and that label is what goes to the facade.
        UserAssignedLabel newMirrorGroupLabel = mirrorGroupInfo.getLabel();
        // A stored interval of 0 marks manual sync, matching how createAsyncMirrorGroup saves it.
        boolean autoResync = mirrorGroupInfo.getSyncIntervalMinutes() != 0;
        Enumeration<Attribute> attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {
            Attribute attribute = attributes.nextElement();
            switch (attribute.getAttributeType()) {
                case 13:
                    String userAssignedString = ((StringAttributeValuePair) attribute).getValue();
                    newMirrorGroupLabel.setValue(UnicodeTranslator.getBytes(userAssignedString));
                    break;
                case 100:
                    autoResync = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
                case 304:
                    syncIntervalInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (syncIntervalInMinutes > 0) {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                case 305:
                    syncWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (syncWarningThresholdInMinutes > 0) {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                case 306:
                    recoveryWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (recoveryWarningThresholdInMinutes > 0) {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                case 307:
                    repositoryWarningThresholdPercentage = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
            }
        }
        // For example, a group in manual sync given only an interval of 20 is rejected, because
        // autoResync is still false.
        if (invalidParamInputForManualSync && !autoResync) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_SET_MIRROR_GROUP_IN_MANUAL_SYNC"), this.m_OneArgument) + Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        // Switching to manual sync zeroes the three timing values whatever the script gave,
        // keeping 0 as the manual marker.
        if (!autoResync) {
            syncIntervalInMinutes = 0;
            syncWarningThresholdInMinutes = 0;
            recoveryWarningThresholdInMinutes = 0;
        }
        // Moving from manual to automatic sync: a zero value would otherwise be carried over from
        // the manual settings, so any the script left at 0 take the array default. For example, a
        // group with (0, 0, 0) given autoResync true and an interval of 60 keeps 60 and gets both
        // default thresholds.
        if (autoResync && mirrorGroupInfo.getSyncIntervalMinutes() == 0) {
            if (syncIntervalInMinutes == 0) {
                syncIntervalInMinutes = MirrorUtils.getDefaultSyncIntervalInMinutes(saInfo);
            }
            if (syncWarningThresholdInMinutes == 0) {
                syncWarningThresholdInMinutes = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(saInfo);
            }
            if (recoveryWarningThresholdInMinutes == 0) {
                recoveryWarningThresholdInMinutes = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(saInfo);
            }
        }
        // Checked after the defaults are filled in, so a script that switches on automatic resync
        // without an interval is checked against the default interval.
        int minSyncInterval = MirrorUtils.getMinimumSyncIntervalInMinutes(saInfo);
        if (autoResync && syncIntervalInMinutes < minSyncInterval) {
            this.m_OneArgument[0] = Integer.valueOf(minSyncInterval);
            this.m_ErrorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        try {
            this.m_Facade.changeSynchronizationSettings(mirrorGroupInfo, newMirrorGroupLabel, syncIntervalInMinutes, syncWarningThresholdInMinutes, recoveryWarningThresholdInMinutes, repositoryWarningThresholdPercentage);
        } catch (ManagementOperationFailedException e) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_GROUP_PARAM_CHANGE"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Changes the local role of a group to primary or secondary, optionally forced and optionally
     * with synchronisation. It does nothing when the requested role matches the current one, and
     * reports that case as an error.
     */
    void setAsyncMirrorGroupRole(String asyncMirrorGroupName, Vector<Attribute> attributeList) throws ScriptException {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        boolean isForced = false;
        boolean isSynNeeded = false;
        String roleString = null;
        int newRole = 0;
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "set AsyncMirrorGroup role change command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        Enumeration<Attribute> attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {
            Attribute attribute = attributes.nextElement();
            switch (attribute.getAttributeType()) {
                case 54:
                    roleString = ((StringAttributeValuePair) attribute).getValue();
                    // Only the localized primary word maps to 1; any other string, not just the
                    // secondary word, maps to 2.
                    if (roleString.equalsIgnoreCase(Resource.getString("SE_MIRROR_PRIMARY"))) {
                        newRole = 1;
                        break;
                    } else {
                        newRole = 2;
                        break;
                    }
                case 55:
                    isForced = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
                case 315:
                    isSynNeeded = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
                default:
            }
        }
        // newRole stays 0 only when no role attribute was given at all.
        if (newRole == 0) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
        } else if (mirrorGroupInfo.getLocalRole().getValue() != newRole) {
            try {
                this.m_Facade.changeAsyncMirrorGroupRole(mirrorGroupInfo.getGroupRef(), new AsyncMirrorGroupRole(newRole), isForced, isSynNeeded);
            } catch (ManagementOperationFailedException e) {
                // The failure message quotes the role string exactly as the script wrote it.
                this.m_OneArgument[0] = roleString;
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_GROUP_ROLE_CHANGE"), this.m_OneArgument);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
            }
        } else {
            this.m_TwoArguments[0] = mirrorGroupInfo.getUserAssignedLabel();
            this.m_TwoArguments[1] = mirrorGroupInfo.getLocalRoleString();
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE_CHANGE"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
        }
    }

    /**
     * Adds a local volume to a group as a primary member. It finds the group's remote array,
     * converts that array's WWN to hex to get a coupler, applies the thin-volume rules, obtains a
     * password, builds a repository candidate from the script's spec and creates the member with
     * media-scan settings copied from the source volume.
     */
    void addAsyncMirrorGroupMember(String mirrorGroupName, String sourceVolumeName, String passWordStr, Vector<Attribute> reposSpec) throws ScriptException {
        VolumeInfo mirrorSourceVolume = null;
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        String passwordString = null;
        ConcatVolumeCandidate concatVolumeCandidate = null;
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
        ServiceBroker serviceBroker = this.m_Facade.getServiceBroker();
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Add mirror pair command is called.");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        mirrorSourceVolume = getVolumeInfoFor(sourceVolumeName);
        if (null == mirrorSourceVolume) {
            return;
        }
        DeviceCoupler remoteDeviceCoupler = null;
        // The remote array comes from the group's association in the local storage array info;
        // without it, no coupler can be looked up.
        RemoteArray remoteArray = this.m_Facade.getStorageArrayInfo().getAssociatedRemoteArrayFor(mirrorGroupInfo);
        if (null == remoteArray) {
            this.m_TwoArguments[0] = mirrorGroupName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        try {
            // The coupler lookup is keyed by the hex form of the remote array's world-wide name.
            remoteDeviceCoupler = ((ServiceBrokerV3) serviceBroker).getDeviceCouplerForArrayWwn(BytesToHexString.getHexString(remoteArray.getSaId().getWorldWideName()));
        } catch (Exception e) {
            // left null; reported as untraceable below
        }
        if (null == remoteDeviceCoupler) {
            this.m_TwoArguments[0] = mirrorGroupName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        // A thin source volume needs a remote array that supports thin-to-thin mirroring and an
        // automatic repository expansion policy; each check ends the command with its own message.
        if (mirrorSourceVolume instanceof ThinVolumeInfo) {
            if (false == MirrorUtils.isRemoteArrayThin2ThinCapable(remoteDeviceCoupler, this.m_Facade)) {
                this.m_ThreeArguments[0] = serviceBroker.getDeviceName(remoteDeviceCoupler);
                this.m_ThreeArguments[1] = mirrorGroupName;
                this.m_ThreeArguments[2] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_SYSTEM_HAS_NO_THIN2THIN_MIRRORING_SUPPORT"), this.m_ThreeArguments);
                this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
                return;
            }
            if (((ThinVolumeInfo) mirrorSourceVolume).getExpansionPolicy().getValue() != ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC) {
                this.m_TwoArguments[0] = mirrorSourceVolume.getUserAssignedLabel();
                this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_THIN_VOL_HAS_NON_AUTO_EXPANSION_POLICY"), this.m_TwoArguments);
                this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
                return;
            }
        }
        // An explicit password argument is used as given; null falls back to the remote
        // PasswordService.
        passwordString = passWordStr;
        if (passwordString == null) {
            RemotePasswordService remoteTargetService = (RemotePasswordService) serviceBroker.getServiceForDevice("PasswordService", remoteDeviceCoupler);
            passwordString = remoteTargetService.getPasswordString();
        }
        try {
            // A null candidate ends the command without any facade call; the final two flags
            // differ from those used by expandConcatVolume.
            concatVolumeCandidate = this.m_ExecutorUtils.getConcatVolumeCandidate(reposSpec, mirrorSourceVolume, true, false);
            if (concatVolumeCandidate == null) {
                return;
            }
            concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
            // The new repository copies the source volume's media scan and parity validation
            // settings.
            volumeMediaScanParams.setEnable(mirrorSourceVolume.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable(mirrorSourceVolume.getMediaScan().getParityValidationEnable());
            concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
            // The group's label is passed along with the repository candidate and the media scan
            // flags taken from the descriptor built just above.
            this.m_Facade.createAsyncMirrorPrimaryMember(remoteDeviceCoupler, mirrorGroupInfo.getGroupRef(), mirrorSourceVolume, mirrorGroupInfo.getLabel(), concatVolumeCreationDescriptor.getCandidate(), concatVolumeCreationDescriptor.getMediaScanParams().getEnable(), concatVolumeCreationDescriptor.getMediaScanParams().getParityValidationEnable(), passwordString, null);
        } catch (ManagementOperationFailedException e2) {
            Trace.getComponent(79).println(Level.SEVERE, "addAsyncMirrorGroupMember: ManagementOperationFailedException:" + e2.getMessage());
            this.m_TwoArguments[0] = sourceVolumeName;
            this.m_TwoArguments[1] = mirrorGroupName;
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADD_MEMBER_ASYNC_MIRROR_GROUP"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e2);
        }
    }

    /**
     * Removes a member from a group whose local role is primary. The member is found by comparing
     * the given name exactly with each member's base volume label. The facade receives the
     * negation of deleteRepositoryMembers. The volume lookup above only confirms the name is a
     * known volume.
     */
    void removeAsyncMirrorGroupMember(String mirrorGroupName, String volumeName, boolean deleteRepositoryMembers) throws ScriptException {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        AsyncMirrorGroupMemberInfo mirrorGroupMemberInfo = null;
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "remove mirror pair command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        VolumeInfo volumeInfo = getVolumeInfoFor(volumeName);
        if (null == volumeInfo) {
            return;
        }
        AsyncMirrorGroupMemberInfo[] memberInfos = mirrorGroupInfo.getAssociatedMembers();
        AsyncMirrorGroupMemberInfo[] asyncMirrorGroupMemberInfoArr = memberInfos;
        int length = asyncMirrorGroupMemberInfoArr.length;
        int i = 0;
        // The first member whose base label equals the name wins; the comparison is
        // case-sensitive.
        while (true) {
            if (i >= length) {
                break;
            }
            AsyncMirrorGroupMemberInfo memberInfo = asyncMirrorGroupMemberInfoArr[i];
            if (!volumeName.equals(memberInfo.getBaseVolumeInfo().getUserAssignedLabel())) {
                i++;
            } else {
                mirrorGroupMemberInfo = memberInfo;
                break;
            }
        }
        // No match means the volume is not in this group, and this is reported with the
        // group-association probable cause.
        if (null == mirrorGroupMemberInfo) {
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASSOCIATED_ASYNC_PAIR_FOUND"), this.m_OneArgument) + Resource.getString("SE_PROB_CAUSE_NOT_ASSOC_TO_MIRROR_PAIR");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
        } else if (mirrorGroupInfo.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY) {
            try {
                this.m_Facade.removeAsyncMirrorGroupMember(mirrorGroupMemberInfo, !deleteRepositoryMembers);
            } catch (ManagementOperationFailedException e) {
                TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "removeAsyncMirrorGroupMember: ManagementOperationFailedException:" + e.getMessage());
                this.m_TwoArguments[0] = volumeName;
                this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_MEMBER_ASYNC_MIRROR_GROUP"), this.m_TwoArguments);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
            }
        } else {
            this.m_TwoArguments[0] = mirrorGroupName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_ROLE_FOUND_FOR_OPERATION"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
        }
    }

    /**
     * Removes a member that was started on the primary side but never completed.
     * getAssociatedIncompleteMember finds it by its primary volume label, and the facade call uses
     * its member reference.
     */
    void removeIncompleteMember(String mirrorGroupName, String primaryVolumeName) throws ScriptException {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "remove incomplete mirror pair command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        AsyncMirrorGroupIncompleteMember incompleteMember = getAssociatedIncompleteMember(mirrorGroupInfo, primaryVolumeName);
        if (null == incompleteMember) {
            this.m_TwoArguments[0] = primaryVolumeName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"), this.m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        AsyncMirrorGroupIncompleteMemberRef incompleteMemberRef = incompleteMember.getMemberRef();
        try {
            this.m_Facade.removeAsyncMirrorGroupIncompleteMember(incompleteMemberRef);
        } catch (ManagementOperationFailedException e) {
            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "removeIncompleteMember:ManagementOperationFailedException:" + e.getMessage());
            this.m_TwoArguments[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_INCOMPLETE_MEMBER_ASYNC_MIRROR_GROUP"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Grows the repository concat volume of the mirror member that the named volume belongs to,
     * using a candidate that ExecutorUtils builds from the script attributes.
     */
    void expandConcatVolume(String mirrorGroupName, String volumeName, Vector<Attribute> attributeList) throws ScriptException {
        // Declared as AsyncMirrorGroup but holds the AsyncMirrorGroupInfo that getMirrorGroupFor
        // returns, which the language allows only when the info type is a subtype of it.
        AsyncMirrorGroup mirrorGroupInfo = null;
        ConcatVolumeInfo concatVolume = null;
        VolumeInfo localVolume = null;
        ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "set increase repository capacity command is called");
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        localVolume = getVolumeInfoFor(volumeName);
        if (null == localVolume) {
            return;
        }
        // The member is found from the volume alone through the storage array info; a volume in no
        // mirror pair ends the command.
        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = this.m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(localVolume);
        if (null == asyncMirrorGroupMemberInfo) {
            this.m_TwoArguments[0] = volumeName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        concatVolume = asyncMirrorGroupMemberInfo.getRepositoryInfo();
        try {
            concatVolumeCandidate = this.m_ExecutorUtils.getConcatVolumeCandidate(attributeList, localVolume, true, true);
            if (concatVolumeCandidate == null) {
                return;
            }
            // The repository to grow is the member's existing concat volume, not a new one.
            this.m_Facade.expandConcatVolume(concatVolume, concatVolumeCandidate);
        } catch (ManagementOperationFailedException e) {
            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "expandConcatVolume:ManagementOperationFailedException:" + e.getMessage());
            this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADDING_MEMBER_VOLUMES"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Completes an incomplete member on the secondary side: the named local volume becomes the
     * secondary for the remote primary volume named in the incomplete member. When that primary is
     * thin provisioned, the secondary thin volume is reinitialised with a fresh repository
     * candidate before the member is created.
     */
    void establishAsyncMirrorPair(String mirrorGroupName, String selectedSecondaryVolumeName, String primaryVolumeName, Vector<Attribute> reposSpec) throws ScriptException {
        VolumeInfo secondaryVolume = null;
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        ConcatVolumeCandidate concatVolumeCandidate = null;
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo) {
            return;
        }
        secondaryVolume = getVolumeInfoFor(selectedSecondaryVolumeName);
        if (null == secondaryVolume) {
            return;
        }
        // The incomplete member is looked up by the primary volume's label as recorded in the
        // member, so primaryVolumeName refers to the remote side.
        AsyncMirrorGroupIncompleteMember incompleteMember = getAssociatedIncompleteMember(mirrorGroupInfo, primaryVolumeName);
        if (null == incompleteMember) {
            this.m_TwoArguments[0] = primaryVolumeName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"), this.m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        AsyncMirrorGroupIncompleteMemberRef memberRef = incompleteMember.getMemberRef();
        try {
            // The repository candidate for the secondary member is built from the script spec
            // against the secondary volume.
            concatVolumeCandidate = this.m_ExecutorUtils.getConcatVolumeCandidate(reposSpec, secondaryVolume, true, false);
            if (concatVolumeCandidate == null) {
                return;
            }
            concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
            volumeMediaScanParams.setEnable(secondaryVolume.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable(secondaryVolume.getMediaScan().getParityValidationEnable());
            concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
            // The volume type comes from the primary volume parameters stored in the incomplete
            // member, not from the local volume.
            if (incompleteMember.getPrimaryVolumeParameters().getVolumeType().getValue() == VolumeType.VOLUME_TYPE_THIN_PROVISIONED) {
                ThinVolumeInfo thinVolume = (ThinVolumeInfo) secondaryVolume;
                // The repository candidate for reinitialisation is picked from every volume
                // candidate on the array, with the candidate built above passed in as well. A null
                // result means there are not enough candidates.
                ConcatVolumeCandidate newRepositoryCandidate = MirrorUtils.getNewThinVolRepositoryVolumeCandidate(thinVolume, RepositoryUtils.getAllVolumeCandidates(this.m_Facade), concatVolumeCandidate, this.m_Facade);
                if (newRepositoryCandidate == null) {
                    TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Mirror pair completion has failed due to inadequate repository candidates to complete the mirror pair.");
                    this.m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                    this.m_TwoArguments[1] = secondaryVolume.getVolumeGroupInfo().getUserAssignedLabel();
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"), this.m_TwoArguments);
                    this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
                    return;
                }
                try {
                    // Reinitialisation and the reset of growth parameters happen before the
                    // secondary member is created; if they fail, the method returns and the member
                    // is not created.
                    MirrorUtils.reinitiaizeAndResetGrowthParameters((ThinVolumeInfo) secondaryVolume, incompleteMember, newRepositoryCandidate, this.m_Facade);
                    TRACE_COMPONENT_SCRIPT.println(Level.INFO, "The thin volume {0} is reinitialized beforeestablishing the mirror piar.", selectedSecondaryVolumeName);
                } catch (ManagementOperationFailedException exception) {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Thin volume {0} reinitialization failed with error {1}.", selectedSecondaryVolumeName, exception.getMessage());
                    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "establishAsyncMirrorPair:ManagementOperationFailedException:" + exception.getMessage());
                    this.m_OneArgument[0] = selectedSecondaryVolumeName;
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REINIT_VOLUME_ASYNC_MIRROR_GROUP"), this.m_OneArgument);
                    this.m_ExecutorUtils.handleError(2, this.m_ErrorString, exception);
                    return;
                }
            }
            // The secondary member uses the candidate from the script spec held in the descriptor;
            // the thin repository candidate is used only for the reinitialisation above.
            this.m_Facade.createAsyncMirrorSecondaryMember(memberRef, secondaryVolume, concatVolumeCreationDescriptor.getCandidate(), concatVolumeCreationDescriptor.getMediaScanParams().getEnable(), concatVolumeCreationDescriptor.getMediaScanParams().getParityValidationEnable());
        } catch (ManagementOperationFailedException e) {
            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "establishAsyncMirrorPair:ManagementOperationFailedException:" + e.getMessage());
            this.m_ThreeArguments[0] = selectedSecondaryVolumeName;
            this.m_ThreeArguments[1] = primaryVolumeName;
            this.m_ThreeArguments[2] = mirrorGroupName;
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ESTABLISH_MEMBER_ASYNC_MIRROR_GROUP"), this.m_ThreeArguments);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
        }
    }

    /**
     * Clears every mirror group and member fault listed by ExecutorUtils.getFailures. It first
     * requires feature 50 on the array and at least one asynchronous mirror group. Each failure
     * goes to MirrorUtils, and the first one that throws ends the loop.
     */
    void clearAllAsyncMirrorFaults() throws ScriptException {
        FailureTypeEntry[] recoveryFailures = null;
        AsyncMirrorGroupMemberFaultIndication asyncMirrorMemberFault = null;
        AsyncMirrorGroupFaultIndication asyncMirrorGroupFault = null;
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        if (!VolumeUtils.isFeatureEnabled(this.m_Facade.getStorageArrayInfo(), 50)) {
            this.m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_ARVM_NOT_SUPPORTED"), null);
            return;
        }
        // A null failure list ends the command without a message of its own here.
        recoveryFailures = this.m_ExecutorUtils.getFailures();
        if (recoveryFailures == null) {
            return;
        }
        AsyncMirrorGroup[] allAsyncMirrorGroups = this.m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        if (allAsyncMirrorGroups == null || allAsyncMirrorGroups.length == 0) {
            this.m_Out.println(Resource.getString("SE_NO_ASYNC_MIRROR_GROUPS"));
            return;
        }
        FailureTypeEntry[] failureTypeEntryArr = recoveryFailures;
        int length = failureTypeEntryArr.length;
        for (int i = 0; i < length; i++) {
            FailureTypeEntry failure = failureTypeEntryArr[i];
            try {
                MirrorUtils.performClearMirrorGroupAndMemberFault(failure, this.m_Facade);
            } catch (ManagementOperationFailedException e) {
                String userLabel = null;
                int recoveryFailure = failure.getRecFailureType().getValue();
                // For failure types 414 and 412 the fault is read through a group-level accessor,
                // and the group label is resolved for the message.
                if (recoveryFailure == 414 || recoveryFailure == 412) {
                    if (recoveryFailure == 414) {
                        asyncMirrorGroupFault = failure.getSyncIntervalTimeExceeded();
                    } else {
                        asyncMirrorGroupFault = failure.getDegradedAsyncMirrorGroup();
                    }
                    // The group is resolved again from the refreshed storage array info so the
                    // message can use its user label.
                    userLabel = this.m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(asyncMirrorGroupFault.getMirrorGroup()).getUserAssignedLabel();
                    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "Failed to clear async mirror fault on the async mirror group:" + userLabel + "ManagementOperationFailedException:" + e.getMessage());
                    this.m_OneArgument[0] = userLabel;
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_AMG_FAULT"), this.m_OneArgument);
                    this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
                    return;
                }
                // For failure types 415 and 435 the fault is member-level, and the message names
                // the member's base volume label.
                if (recoveryFailure == 415 || recoveryFailure == 435) {
                    if (recoveryFailure == 415) {
                        asyncMirrorMemberFault = failure.getAsyncMirrorRepositoryOverWarnThreshold();
                    } else {
                        asyncMirrorMemberFault = failure.getFullPrimaryRepositoryMirrorMember();
                    }
                    userLabel = this.m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(asyncMirrorMemberFault.getMirrorMember()).getBaseVolumeInfo().getUserAssignedLabel();
                    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "Failed to clear async mirror fault on the async mirror member:" + userLabel + " ManagementOperationFailedException:" + e.getMessage());
                    this.m_OneArgument[0] = userLabel;
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"), this.m_OneArgument);
                    this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
                }
                // Whatever the failure type, the first exception ends the whole command; types
                // other than the four above return without a formatted message.
                return;
            }
        }
    }

    /**
     * Clears group faults for each named group in turn. The failure list is fetched again for each
     * name and every entry is passed with the label to MirrorUtils, which is given the label along
     * with each failure. An unknown name, a null failure list or any clearing error ends the whole
     * command, so later names are not processed.
     */
    void clearAsyncMirrorGroupFaults(Vector<String> asyncMirrorGroupNames) throws ScriptException {
        FailureTypeEntry[] failures = null;
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        Iterator<String> it = asyncMirrorGroupNames.iterator();
        while (it.hasNext()) {
            String userLabel = it.next();
            AsyncMirrorGroupInfo asyncMirrorGroup = getMirrorGroupFor(userLabel);
            if (asyncMirrorGroup == null) {
                return;
            }
            failures = this.m_ExecutorUtils.getFailures();
            if (failures == null) {
                return;
            }
            FailureTypeEntry[] failureTypeEntryArr = failures;
            int length = failureTypeEntryArr.length;
            for (int i = 0; i < length; i++) {
                FailureTypeEntry failure = failureTypeEntryArr[i];
                try {
                    MirrorUtils.performClearAsyncMirrorGroupFault(failure, userLabel, this.m_Facade);
                } catch (ManagementOperationFailedException e) {
                    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "Failed to clear async mirror fault on the async mirror group:" + userLabel + " ManagementOperationFailedException:" + e.getMessage());
                    this.m_OneArgument[0] = userLabel;
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_AMG_FAULT"), this.m_OneArgument);
                    this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
                    return;
                }
            }
        }
    }

    /**
     * Member-level counterpart of clearAsyncMirrorGroupFaults: each name must be a volume that
     * belongs to a mirror pair, and each failure entry is passed with that name to MirrorUtils.
     * The first problem ends the command for every remaining name.
     */
    void clearAsyncMirrorMemberFaults(Vector<String> memberNames) throws ScriptException {
        FailureTypeEntry[] failures = null;
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        Iterator<String> it = memberNames.iterator();
        while (it.hasNext()) {
            String userLabel = it.next();
            AsyncMirrorGroupMemberInfo memberInfo = null;
            VolumeInfo volInfo = getVolumeInfoFor(userLabel);
            if (volInfo == null) {
                return;
            }
            // A volume that exists but has no mirror pair is reported with the volume name and the
            // script line before the command stops.
            memberInfo = this.m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(volInfo);
            if (memberInfo == null) {
                TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Volume specified " + userLabel + " does not have any mirror pair information");
                this.m_TwoArguments[0] = userLabel;
                this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), this.m_TwoArguments);
                this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
                return;
            }
            failures = this.m_ExecutorUtils.getFailures();
            if (failures == null) {
                return;
            }
            FailureTypeEntry[] failureTypeEntryArr = failures;
            int length = failureTypeEntryArr.length;
            for (int i = 0; i < length; i++) {
                FailureTypeEntry failure = failureTypeEntryArr[i];
                try {
                    MirrorUtils.performClearAsyncMirrorMemberFault(failure, userLabel, this.m_Facade);
                } catch (ManagementOperationFailedException e) {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Failed to clear async mirror fault on the async mirror member:" + userLabel + "\nManagementOperationFailedException:" + e.getMessage());
                    this.m_OneArgument[0] = userLabel;
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"), this.m_OneArgument);
                    this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
                    return;
                }
            }
        }
    }

    /**
     * Runs the link subtests the script selects against the group, on up to two controllers. Each
     * subtest prints its own report section. The connectivity subtest can stop the run or record a
     * partial failure for later sections. Controller failure flags and the partial description are
     * reset first, so nothing carries over from an earlier run.
     */
    void performTestCommunicationLink(String asyncMirrorGroup, Vector<Attribute> attributeList) throws ScriptException {
        StringBuilder report = new StringBuilder();
        this.m_PartialConnectivityFailureDescr = null;
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroup);
        ControllerInfo[] controllers = this.m_Facade.getStorageArrayInfo().getControllerInfos();
        // Sorting by ControllerInfo's natural order fixes which controller is index 0 and which is
        // index 1, and the reports label them by those slots.
        Arrays.sort(controllers);
        boolean allTestsToBePerformed = false;
        this.m_IsConnectivityTestFailedCntl1 = false;
        this.m_IsConnectivityTestFailedCntl2 = false;
        if (null == mirrorGroupInfo) {
            return;
        }
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Entering the method AsyncMirrorGroupExecutor:performTestConnectivity to performtest communtication");
        AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
        // No attributes, or a first attribute of type 57, means every subtest: connectivity,
        // latency, bandwidth and port connections, in that order. Only the first attribute is
        // checked for type 57.
        if (attributeList == null || attributeList.size() == 0 || attributeList.get(0).getAttributeType() == 57) {
            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "All the tests :connectivity,latency and Bandwidth should be performed");
            attributeList = new Vector<>();
            attributeList.addElement(new BooleanAttributeValuePair(316, true));
            attributeList.addElement(new BooleanAttributeValuePair(317, true));
            attributeList.addElement(new BooleanAttributeValuePair(318, true));
            attributeList.addElement(new BooleanAttributeValuePair(321, true));
            allTestsToBePerformed = true;
        }
        Enumeration<Attribute> attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {
            Attribute attribute = attributes.nextElement();
            switch (attribute.getAttributeType()) {
                case 316:
                    testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST);
                    TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to perform connectivity test");
                    // A null result array means a non-tolerated error has already been reported,
                    // and the whole run stops.
                    AsyncMirrorGroupConnectivityTestResultsReturned[] results = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                    if (results == null) {
                        return;
                    }
                    TRACE_COMPONENT_SCRIPT.println(Level.INFO, "get the connectivity test results and print the output");
                    report = getTestResults(testType, results[0], results[1], controllers);
                    this.m_Out.println(report.toString());
                    boolean connectivityTestFailedOnCntr1 = MirrorUtils.isTestCommunicationFailed(results[0].getReturnCode().getValue());
                    // With no second result (one controller, or a controller skipped), the second
                    // status copies the first, so a single failing controller counts as failing on
                    // both and stops the run.
                    boolean connectivityTestFailedOnCntr2 = null == results[1] ? connectivityTestFailedOnCntr1 : MirrorUtils.isTestCommunicationFailed(results[1].getReturnCode().getValue());
                    // When both controllers fail connectivity, the run returns and the later
                    // subtests are skipped.
                    if (connectivityTestFailedOnCntr1 && connectivityTestFailedOnCntr2) {
                        if (allTestsToBePerformed) {
                            report.append(NEW_LINE + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
                        }
                        return;
                    } else if (connectivityTestFailedOnCntr1 ^ connectivityTestFailedOnCntr2) {
                        this.m_PartialConnectivityFailureDescr = MirrorUtils.getTestReturnCodeDescription(connectivityTestFailedOnCntr1 ? results[0].getReturnCode().getValue() : results[1].getReturnCode().getValue());
                        break;
                    } else {
                        break;
                    }
                case 317:
                    testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST);
                    TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to perform latency test");
                    // Unlike connectivity, a null result here moves on to the next subtest instead
                    // of ending the run.
                    AsyncMirrorGroupConnectivityTestResultsReturned[] results2 = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                    if (results2 == null) {
                        break;
                    } else {
                        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "get the Latency test results and print the output");
                        report = getTestResults(testType, results2[0], results2[1], controllers);
                        this.m_Out.println(report.toString());
                        break;
                    }
                case 318:
                    testType.setValue(AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST);
                    TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to perform Bandwidth test");
                    AsyncMirrorGroupConnectivityTestResultsReturned[] results3 = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                    if (results3 == null) {
                        break;
                    } else {
                        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Get the bandwidth test results and print the output");
                        report = getTestResults(testType, results3[0], results3[1], controllers);
                        this.m_Out.println(report.toString());
                        break;
                    }
                case 321:
                    // If interceptCommand returns true for the port-diagnosis command, the remote
                    // connection listing is skipped.
                    if (this.m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.DIAGNOSE_ASYNC_MIRROR_PORT_CONNECTIONS)) {
                        break;
                    } else {
                        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to get AMG remote connections");
                        ScsiRemoteConnection[] remoteConnections = null;
                        try {
                            remoteConnections = this.m_Facade.getAsyncMirrorGroupRemoteConnections(mirrorGroupInfo);
                        } catch (ManagementOperationFailedException e) {
                            // A failure here passes no exception to handleError; the message
                            // carries only the script line.
                            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONNECTIVITY_TEST"), Integer.valueOf(this.m_Parser.getLine()));
                            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, null);
                            return;
                        }
                        if (remoteConnections == null) {
                            break;
                        } else {
                            DeviceCoupler remoteDeviceCoupler = null;
                            // The remote coupler is only needed to get the RemoteTargetService;
                            // any lookup exception leaves it null, and the report is built with a
                            // null service.
                            RemoteArray remoteArray = this.m_Facade.getStorageArrayInfo().getAssociatedRemoteArrayFor(mirrorGroupInfo);
                            try {
                                remoteDeviceCoupler = ((ServiceBrokerV3) this.m_Facade.getServiceBroker()).getDeviceCouplerForArrayWwn(BytesToHexString.getHexString(remoteArray.getSaId().getWorldWideName()));
                            } catch (Exception e2) {
                                // the report is produced without the remote target service
                            }
                            RemoteTargetService service = null;
                            if (remoteDeviceCoupler != null) {
                                service = (RemoteTargetService) this.m_Facade.getServiceBroker().getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);
                            }
                            // The connection list, local storage array info and optional remote
                            // service go to MirrorUtils, which builds the printed report.
                            this.m_Out.println(MirrorUtils.createRemoteConnectionsTestReport(Arrays.asList(remoteConnections), this.m_Facade.getStorageArrayInfo(), service));
                            break;
                        }
                    }
                default:
            }
        }
    }

    /**
     * Prints sync progress for one group and its members. When the group's sync activity is not
     * active, a notice is printed and the percentages show as not applicable, but progress is
     * still fetched for the unsynchronised byte totals. A percentage of -1 or 100 counts as
     * complete, and time remaining is shown only for values in between.
     */
    void showSyncProgress(String asyncMirrorGroupName) throws ScriptException {
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (mirrorGroupInfo == null) {
            return;
        }
        boolean isSyncInProgress = true;
        if (mirrorGroupInfo.getSyncActivity().getValue() != AsyncMirrorSyncActivity.ASYNC_MIRROR_SYNC_ACTIVITY_ACTIVE) {
            isSyncInProgress = false;
            this.m_Out.println(Resource.getString("SE_NO_SYNC_IN_PROGRESS"));
        }
        // Only one reference is requested, so the progress for this group is at index 0.
        AsyncMirrorGroupRef[] groupRefs = {mirrorGroupInfo.getGroupRef()};
        AsyncMirrorGroupSyncProgress[] progress = null;
        try {
            progress = this.m_Facade.getAsyncMirrorGroupSyncProgress(groupRefs);
        } catch (ManagementOperationFailedException e) {
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Failed to show the async mirror sync progress for the mirror group:" + asyncMirrorGroupName + " ManagementOperationFailedException:" + e.getMessage());
            this.m_OneArgument[0] = asyncMirrorGroupName;
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISPLAYING_SYNC_PROGRESS"), this.m_OneArgument);
            this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
            return;
        }
        this.m_Out.println(Resource.getString("SE_AMG_PROGRESS_HEADER"));
        int groupSyncPercentage = progress[0].getGroupPercentComplete();
        if (!isSyncInProgress) {
            this.m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), Resource.getString("NOT_APPLICABLE")));
        } else if (groupSyncPercentage == -1 || groupSyncPercentage == 100) {
            this.m_Out.println(Resource.getString("SE_AMG_SYNC_COMPLETED"));
        } else {
            this.m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), MessageFormat.format(Resource.getString("SE_PERCENTAGE"), Integer.valueOf(progress[0].getGroupPercentComplete()))));
        }
        if (progress[0].getGroupPercentComplete() != 100 && progress[0].getGroupPercentComplete() != -1) {
            this.m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), DateTimeUtils.getTime(progress[0].getGroupTimeToCompletion())));
        } else {
            this.m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), Resource.getString("NOT_APPLICABLE")));
        }
        // Unsynchronised data is the sum of bytes still to sync and bytes being tracked; for
        // example 2 GiB plus 512 MiB is formatted by DisplayCapacity as 2.5 GiB.
        long unsyncGroupDataBytes = progress[0].getGroupSyncBytes() + progress[0].getGroupTrackingBytes();
        this.m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_UNSYNC_DATA"), DisplayCapacity.format(unsyncGroupDataBytes, true)));
        if (progress[0].getMemberProgress() != null) {
            AsyncMirrorGroupMemberSyncProgress[] membersProgress = progress[0].getMemberProgress();
            for (AsyncMirrorGroupMemberSyncProgress memberProgress : membersProgress) {
                // Each member is resolved from its mirror reference to get the local base volume
                // label; the remote volume label is decoded from its bytes.
                AsyncMirrorGroupMemberInfo member = this.m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(memberProgress.getMirrorRef());
                this.m_TwoArguments[0] = member.getBaseVolumeInfo().getUserAssignedLabel();
                this.m_TwoArguments[1] = UnicodeTranslator.getString(member.getRemoteVolumeInfo().getRemoteVolUserLabel().getValue());
                this.m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_MIRROR_PAIR_HEADER"), this.m_TwoArguments));
                if (!isSyncInProgress) {
                    this.m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), Resource.getString("NOT_APPLICABLE")));
                } else if (memberProgress.getPercentComplete() != -1 && memberProgress.getPercentComplete() != 100) {
                    this.m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), MessageFormat.format(Resource.getString("SE_PERCENTAGE"), Integer.valueOf(memberProgress.getPercentComplete()))));
                } else {
                    this.m_Out.println(SPACE + Resource.getString("SE_AMG_SYNC_COMPLETED"));
                }
                // Member time remaining also requires an active sync, so a member with a stale
                // percentage shows not applicable when the group is idle.
                if (memberProgress.getPercentComplete() != 100 && memberProgress.getPercentComplete() != -1 && isSyncInProgress) {
                    this.m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), DateTimeUtils.getTime(memberProgress.getTimeToCompletion())));
                } else {
                    this.m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), Resource.getString("NOT_APPLICABLE")));
                }
                long unsyncMemberDataBytes = memberProgress.getSyncBytes() + memberProgress.getTrackingBytes();
                this.m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_UNSYNC_DATA"), DisplayCapacity.format(unsyncMemberDataBytes, true)));
            }
        }
    }

    /**
     * Checks the repository of one mirror member and writes a consistency report to the given
     * file. The volume must belong to a mirror pair, and that pair's group label must equal the
     * given group name exactly. The request asks for analysis of that member's specific repository
     * only.
     */
    void checkAsyncMirrorGroupRepository(String groupName, String localVolumeName, String filename) throws ScriptException {
        CoWRepositoryAnalysisRequest ervRequest = new CoWRepositoryAnalysisRequest();
        CoWRepositoryAnalysisAction ervAction = new CoWRepositoryAnalysisAction();
        VolumeInfo localVolume = null;
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(groupName);
        if (mirrorGroupInfo == null) {
            return;
        }
        localVolume = getVolumeInfoFor(localVolumeName);
        if (null == localVolume) {
            return;
        }
        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = this.m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(localVolume);
        if (null == asyncMirrorGroupMemberInfo) {
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "No associated mirror pairs found for volume: " + localVolumeName);
            this.m_TwoArguments[0] = localVolumeName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), this.m_TwoArguments);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        String connectedMemberAsyncGroupLabel = asyncMirrorGroupMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel();
        // Case-sensitive comparison with the name the script gave, so a differently cased group
        // name fails here even if the earlier lookup accepted it.
        if (!connectedMemberAsyncGroupLabel.equals(groupName)) {
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, " Volume : {0} is not an async member of the async group: {1}", localVolumeName, groupName);
            this.m_ThreeArguments[0] = localVolumeName;
            this.m_ThreeArguments[1] = groupName;
            this.m_ThreeArguments[2] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_MEMBER_OF_SPECIFIED_ASYNC_GROUP"), this.m_ThreeArguments);
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return;
        }
        ervAction.setValue(CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY);
        ervRequest.setAction(ervAction);
        // The member reference, not the volume reference, identifies which repository is analysed.
        ervRequest.setAssociatedVolume(asyncMirrorGroupMemberInfo.getMemberRef());
        this.m_ExecutorUtils.writeRepositoryConsistencyReport(ervRequest, filename);
    }

    /**
     * Cancels a role change only when the group reports one in progress or pending. Any other
     * state prints an informational message and makes no facade call, and it is not reported as an
     * error.
     */
    public void cancelPendingRoleChange(String asyncMirrorGroupName) throws ScriptException {
        AsyncMirrorGroupInfo asyncMirrorGroup = null;
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        asyncMirrorGroup = getMirrorGroupFor(asyncMirrorGroupName);
        if (asyncMirrorGroup == null) {
            return;
        }
        if (asyncMirrorGroup.getRoleChangeProgress().getValue() == AsyncMirrorGroupRoleChangeProgress.AMG_ROLE_CHANGE_IN_PROGRESS || asyncMirrorGroup.getRoleChangeProgress().getValue() == AsyncMirrorGroupRoleChangeProgress.AMG_ROLE_CHANGE_PENDING) {
            try {
                TRACE_COMPONENT_SCRIPT.println(Level.INFO, "perform cancel pending role change on the async mirror group");
                this.m_Facade.cancelAsyncMirrorGroupPendingRoleChange(asyncMirrorGroup);
            } catch (ManagementOperationFailedException e) {
                TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Failed to cancel the pending role change on the async mirror group: " + asyncMirrorGroupName + " ManagementOperationFailedException:" + e.getMessage());
                this.m_OneArgument[0] = asyncMirrorGroupName;
                this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CANCEL_PENDING_ROLE_CHANGE"), this.m_OneArgument);
                this.m_ExecutorUtils.handleError(2, this.m_ErrorString, e);
                return;
            }
        } else {
            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Cannot perform the operation as the async mirror group has no role change in progress");
            this.m_Out.println(Resource.getString("SE_NO_ROLE_CHANGE_IN_PROGRESS"));
        }
    }

    /**
     * Central group lookup. An exception from ExecutorUtils is read as a name that matches more
     * than one group and is reported as a warning with the exception text, while a null result is
     * reported as an error with the name, script line and probable cause. Both return null, so
     * callers just return.
     */
    private AsyncMirrorGroupInfo getMirrorGroupFor(String asyncMirrorGroupName) throws ScriptException {
        AsyncMirrorGroupInfo mirrorGroupInfo;
        try {
            mirrorGroupInfo = this.m_ExecutorUtils.getAsyncMirrorGroupInfo(asyncMirrorGroupName);
        } catch (Exception e) {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Async Mirror Group does not have a unique name.");
            this.m_WarningString = e.getMessage();
            this.m_ExecutorUtils.handleWarning(this.m_WarningString);
            return null;
        }
        if (null == mirrorGroupInfo) {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, " Async mirror group is not valid - is null.");
            this.m_TwoArguments[0] = asyncMirrorGroupName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASYNC_MIRROR_GROUP_INFO"), this.m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_GROUP");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return null;
        }
        return mirrorGroupInfo;
    }

    /**
     * Volume counterpart of getMirrorGroupFor. An exception is reported as an error with the
     * ambiguous-name cause, and a null result as an error with the invalid-name cause; both return
     * null.
     */
    private VolumeInfo getVolumeInfoFor(String volumeName) throws ScriptException {
        VolumeInfo volumeInfo = null;
        try {
            volumeInfo = this.m_ExecutorUtils.getVolumeInfo(volumeName);
        } catch (Exception e) {
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "getVolumeInfoFor: volumeName provided is not valid");
            this.m_TwoArguments[0] = volumeName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), this.m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return null;
        }
        if (null == volumeInfo) {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "getVolumeInfoFor: volumeName is not valid for adding volume to the mirror group - is null.");
            this.m_TwoArguments[0] = volumeName;
            this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
            this.m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_PARAMTER_REFERENCE_FOUND"), this.m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_VOLUME_NAME");
            this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
            return null;
        }
        return volumeInfo;
    }

    /**
     * Asks the remote array's AsyncMirrorService whether it offers the requested interface. A
     * missing service, or any interface type other than 2 or 5, gives false.
     */
    private boolean isRemoteArrayIOInterfaceCompatible(DeviceCoupler coupler, int ioInterfaceType) {
        AsyncMirrorService.MirrorIOInterfaceType mirrorIOInterfaceType = null;
        AsyncMirrorService asyncMirrorService = (AsyncMirrorService) this.m_Facade.getServiceBroker().getServiceForDevice("AsyncMirrorService", coupler);
        if (asyncMirrorService == null) {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "AsyncMirrorService is null");
            return false;
        }
        switch (ioInterfaceType) {
            case 2:
                mirrorIOInterfaceType = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_FC;
                break;
            case 5:
                mirrorIOInterfaceType = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_ISCSI;
                break;
        }
        if (null != mirrorIOInterfaceType && asyncMirrorService.isIOInterfaceAvailable(mirrorIOInterfaceType)) {
            return true;
        }
        return false;
    }

    /**
     * Runs every check even after one fails, so a single call can report both a local and a remote
     * activation problem. The local Fibre Channel mirroring state must be 3 or 4. The remote
     * AsyncMirrorService must exist and report Fibre Channel connectivity enabled. A missing
     * remote service is only traced, not passed to handleError.
     */
    private boolean isFCMirroringActivated(DeviceCoupler coupler) throws ScriptException {
        this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);
        FibreChannelRemoteMirroringState state = this.m_Facade.getStorageArrayInfo().getFcRVMState();
        int mirroringState = state.getValue();
        boolean isFCMirroringActivated = true;
        if (mirroringState != 3 && mirroringState != 4) {
            this.m_ErrorString = Resource.getString("SE_PROB_CAUSE_LOCAL_ACITVATION_STATE");
            this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
            isFCMirroringActivated = false;
        }
        AsyncMirrorService asyncMirrorService = (AsyncMirrorService) this.m_Facade.getServiceBroker().getServiceForDevice("AsyncMirrorService", coupler);
        if (asyncMirrorService == null) {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "AsyncMirrorService is null");
            isFCMirroringActivated = false;
        }
        if (asyncMirrorService != null && !asyncMirrorService.isFCConnectivityEnabled()) {
            this.m_ErrorString = Resource.getString("SE_PROB_CAUSE_REMOTE_ACITVATION_STATE");
            this.m_ExecutorUtils.handleError(6, this.m_ErrorString, null);
            isFCMirroringActivated = false;
        }
        return isFCMirroringActivated;
    }

    /**
     * Returns the first incomplete member whose decoded primary volume label exactly equals the
     * given name, or null when none match or the group has none.
     */
    private AsyncMirrorGroupIncompleteMember getAssociatedIncompleteMember(AsyncMirrorGroupInfo mirrorGroupInfo, String primaryVolume) {
        AsyncMirrorGroupIncompleteMember[] incompleteMembers = mirrorGroupInfo.getAssociatedIncompleteMembers();
        AsyncMirrorGroupIncompleteMember[] asyncMirrorGroupIncompleteMemberArr = incompleteMembers;
        int length = asyncMirrorGroupIncompleteMemberArr.length;
        for (int i = 0; i < length; i++) {
            AsyncMirrorGroupIncompleteMember incompleteMember = asyncMirrorGroupIncompleteMemberArr[i];
            String volumeName = UnicodeTranslator.getString(incompleteMember.getPrimaryVolUserLabel().getValue());
            if (primaryVolume.equals(volumeName)) {
                return incompleteMember;
            }
        }
        return null;
    }

    /**
     * Runs one subtest on up to two controllers and returns a two-slot array, either slot of which
     * may be null. Connectivity uses one iteration; test types 2 and 3 use the array's default
     * iteration counts; all use the array's maximum timeout. An exception whose return code
     * MirrorUtils classes as failed or abnormal is tolerated, and any other exception is reported
     * and gives null.
     */
    private AsyncMirrorGroupConnectivityTestResultsReturned[] performTestCommunicationLinkOperation(ControllerInfo[] controllers, AsyncMirrorGroupInfo mirrorGroupInfo, AsyncMirrorGroupConnectivityTestType testType) throws ScriptException {
        AsyncMirrorGroupConnectivityTestResultsReturned controller1TestResult = null;
        AsyncMirrorGroupConnectivityTestResultsReturned controller2TestResult = null;
        int numberOfIterations = 1;
        int timeOutValue = MirrorUtils.getMaximumConnectivityTestTimeout(this.m_Facade.getStorageArrayInfo());
        int testTypeVal = testType.getValue();
        if (testTypeVal == 2) {
            numberOfIterations = MirrorUtils.getDefaultLinkLatencyTestIterations(this.m_Facade.getStorageArrayInfo());
        } else if (testTypeVal == 3) {
            numberOfIterations = MirrorUtils.getDefaultLinkBandwidthTestIterations(this.m_Facade.getStorageArrayInfo());
        }
        if (null == controllers[0]) {
            controller1TestResult = null;
        } else {
            try {
                TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call against the first controller to perform the test");
                // A controller flagged as failing connectivity earlier in the run is skipped, so
                // its result stays null.
                if (!this.m_IsConnectivityTestFailedCntl1) {
                    // The result object is created before the call, so it is still returned when
                    // the call throws a tolerated exception.
                    controller1TestResult = new AsyncMirrorGroupConnectivityTestResultsReturned();
                    this.m_Facade.testCommunicationLink(controllers[0], mirrorGroupInfo.getGroupRef(), testType, numberOfIterations, timeOutValue, controller1TestResult);
                }
            } catch (ManagementOperationFailedException exception) {
                int returnCode = exception.getJALReturnCode().getValue();
                if (!MirrorUtils.isTestCommunicationFailed(returnCode) && !MirrorUtils.isTestCommunicationAbnormal(returnCode)) {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Encountered an exception while performing the test,cant proceed further");
                    this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONNECTIVITY_TEST"), this.m_OneArgument);
                    this.m_ExecutorUtils.handleError(2, this.m_ErrorString, exception);
                    return null;
                }
            }
        }
        // A single-controller array, or an empty second slot, leaves the second result null.
        if (controllers.length == 1 || null == controllers[1]) {
            controller2TestResult = null;
        } else {
            try {
                TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call against the second controller to perform the test");
                if (!this.m_IsConnectivityTestFailedCntl2) {
                    controller2TestResult = new AsyncMirrorGroupConnectivityTestResultsReturned();
                    this.m_Facade.testCommunicationLink(controllers[1], mirrorGroupInfo.getGroupRef(), testType, numberOfIterations, timeOutValue, controller2TestResult);
                }
            } catch (ManagementOperationFailedException exception2) {
                int returnCode2 = exception2.getJALReturnCode().getValue();
                if (!MirrorUtils.isTestCommunicationFailed(returnCode2) && !MirrorUtils.isTestCommunicationAbnormal(returnCode2)) {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Encountered an exception while performing the test,cant proceed further");
                    this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
                    this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONNECTIVITY_TEST"), this.m_OneArgument);
                    this.m_ExecutorUtils.handleError(2, this.m_ErrorString, exception2);
                    return null;
                }
            }
        }
        // Only the basic connectivity subtest sets the failure flags; latency and bandwidth
        // failures do not stop later subtests from trying that controller.
        if (null != controller1TestResult && MirrorUtils.isTestCommunicationFailed(controller1TestResult.getReturnCode().getValue()) && testType.getValue() == AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST) {
            this.m_IsConnectivityTestFailedCntl1 = true;
        }
        if (null != controller2TestResult && MirrorUtils.isTestCommunicationFailed(controller2TestResult.getReturnCode().getValue()) && testType.getValue() == AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST) {
            this.m_IsConnectivityTestFailedCntl2 = true;
        }
        AsyncMirrorGroupConnectivityTestResultsReturned[] results = {controller1TestResult, controller2TestResult};
        return results;
    }

    /**
     * Formats one subtest's results. A return code of -1 stands for no result from that
     * controller, and null is returned when neither controller has one. Connectivity gives an
     * overall status plus abnormal details, while latency and bandwidth give detail reports for
     * code 1, abnormal reports for other codes, and the stored partial-failure description when a
     * controller has no result.
     */
    private StringBuilder getTestResults(AsyncMirrorGroupConnectivityTestType testType, AsyncMirrorGroupConnectivityTestResultsReturned controller1TestResult, AsyncMirrorGroupConnectivityTestResultsReturned controller2TestResult, ControllerInfo[] controllers) {
        StringBuilder results = new StringBuilder();
        int returnCode1 = -1;
        int returnCode2 = -1;
        if (null == controller1TestResult && null == controller2TestResult) {
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Tests results cannot be extracted. Null reference obtained for test type: " + testType.getValue());
            return null;
        }
        if (null != controller1TestResult) {
            returnCode1 = controller1TestResult.getReturnCode().getValue();
        }
        if (null != controller2TestResult) {
            returnCode2 = controller2TestResult.getReturnCode().getValue();
        }
        switch (testType.getValue()) {
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_BASIC_CONNECTIVITY_TEST:
                results.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));
                // For example, codes 1 and 1 give only the overall connectivity line; codes 1 and
                // 7 add a line break and each controller's abnormal-result report.
                if (returnCode1 == 1 && returnCode2 == 1) {
                    return results;
                }
                results.append(NEW_LINE);
                if (returnCode1 != -1 && null != controller1TestResult) {
                    results.append(MirrorUtils.getAbnormalTestResultReport(controller1TestResult, controllers[0].getControllerSlotName()));
                }
                if (returnCode2 != -1 && null != controller2TestResult) {
                    results.append(MirrorUtils.getAbnormalTestResultReport(controller2TestResult, controllers[1].getControllerSlotName()));
                    break;
                }
                break;
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST:
                results = new StringBuilder();
                results.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")));
                // A code of 1 leads to the detailed latency report built from that controller's
                // link test results.
                if (returnCode1 == 1) {
                    results.append(MirrorUtils.getLatancyTestResultDetailsTextReport(controller1TestResult.getTestResults().getLinkTestResults(), controllers[0].getControllerSlotName(), this.m_Facade));
                } else if (returnCode1 != -1 && null != controller1TestResult) {
                    results.append(MirrorUtils.getAbnormalTestResultReport(controller1TestResult, controllers[0].getControllerSlotName()));
                } else if (this.m_PartialConnectivityFailureDescr != null) {
                    results.append(MirrorUtils.formatTestResult(controllers[0].getControllerSlotName(), this.m_PartialConnectivityFailureDescr));
                } else {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.");
                }
                if (returnCode2 == 1) {
                    results.append(MirrorUtils.getLatancyTestResultDetailsTextReport(controller2TestResult.getTestResults().getLinkTestResults(), controllers[1].getControllerSlotName(), this.m_Facade));
                    break;
                } else if (returnCode2 != -1 && null != controller2TestResult) {
                    results.append(MirrorUtils.getAbnormalTestResultReport(controller2TestResult, controllers[1].getControllerSlotName()));
                    break;
                } else if (this.m_PartialConnectivityFailureDescr != null) {
                    results.append(MirrorUtils.formatTestResult(controllers[1].getControllerSlotName(), this.m_PartialConnectivityFailureDescr));
                    break;
                } else {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.");
                    break;
                }
            case AsyncMirrorGroupConnectivityTestType.ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST:
                results = new StringBuilder();
                results.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));
                // Same decision order as the latency section, but details come from the bandwidth
                // test results.
                if (returnCode1 == 1) {
                    results.append(MirrorUtils.getBandwidthTestResultDetailsTextReport(controller1TestResult.getTestResults().getBandwidthTestResults(), controllers[0].getControllerSlotName()));
                } else if (returnCode1 != -1 && null != controller1TestResult) {
                    results.append(MirrorUtils.getAbnormalTestResultReport(controller1TestResult, controllers[0].getControllerSlotName()));
                } else if (this.m_PartialConnectivityFailureDescr != null) {
                    results.append(MirrorUtils.formatTestResult(controllers[0].getControllerSlotName(), this.m_PartialConnectivityFailureDescr));
                } else {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.");
                }
                if (returnCode2 == 1) {
                    results.append(MirrorUtils.getBandwidthTestResultDetailsTextReport(controller2TestResult.getTestResults().getBandwidthTestResults(), controllers[1].getControllerSlotName()));
                    break;
                } else if (returnCode2 != -1 && null != controller2TestResult) {
                    results.append(MirrorUtils.getAbnormalTestResultReport(controller2TestResult, controllers[1].getControllerSlotName()));
                    break;
                } else if (this.m_PartialConnectivityFailureDescr != null) {
                    results.append(MirrorUtils.formatTestResult(controllers[1].getControllerSlotName(), this.m_PartialConnectivityFailureDescr));
                    break;
                } else {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.");
                    break;
                }
        }
        return results;
    }
}
