/*
 * Runs the script commands that manage asynchronous mirror groups on a storage array. These cover
 * creating, showing, changing, deleting and resynchronizing groups, adding, completing and
 * removing member pairs, growing repositories, clearing faults, showing sync progress and testing
 * the link to the remote array. Each command refreshes the facade state, resolves script names
 * through getMirrorGroupFor or getVolumeInfoFor, and validates the parsed attributes. It then
 * makes one or more facade calls and turns any ManagementOperationFailedException into a formatted
 * message for ExecutorUtils.handleError. The lookup helpers report their own problems and return
 * null, so callers simply return on null. Message arguments pass through small reusable arrays,
 * and the link test keeps per-controller failure state in fields between its sub-tests.
 */
package zaltevo.v1152api2.sam.scriptengine;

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
import zaltevo.v1152api2.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1152api2.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1152api2.sam.jal.ConcatVolumeInfo;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.ThinVolumeInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.profile.Profile;
import zaltevo.v1152api2.sam.util.DateTimeUtils;
import zaltevo.v1152api2.sam.util.DisplayCapacity;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.sam.volume.RepositoryUtils;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.sam.volume.mirror.MirrorUtils;
import zaltevo.v1152api2.symbol.AsyncMirrorGroup;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupIncompleteMemberRef;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupRef;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupRole;
import zaltevo.v1152api2.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1152api2.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1152api2.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1152api2.symbol.ConcatVolumeCandidate;
import zaltevo.v1152api2.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1152api2.symbol.FailureTypeEntry;
import zaltevo.v1152api2.symbol.FibreChannelRemoteMirroringState;
import zaltevo.v1152api2.symbol.IOInterfaceType;
import zaltevo.v1152api2.symbol.RemoteArray;
import zaltevo.v1152api2.symbol.ScsiRemoteConnection;
import zaltevo.v1152api2.symbol.TargetPortal;
import zaltevo.v1152api2.symbol.UnicodeTranslator;
import zaltevo.v1152api2.symbol.UserAssignedLabel;
import zaltevo.v1152api2.symbol.VolumeMediaScanParams;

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
 * One executor holds one facade, parser, output writer and ExecutorUtils for its whole life. Every
 * command method works through these four objects, and user-facing text other than errors and
 * warnings goes only to m_Out. The fields below are shared between commands, so a command must set
 * whatever it reads before reading it rather than relying on an earlier command.
 */
public class AsyncMirrorGroupExecutor
{

    /**
     * Controller count at which performTestCommunicationLinkOperation stops after the first
     * controller: when the sorted controller array has exactly this length, controllers[1] is
     * never read and the second result stays null.
     */
    private static final int SINGLE_CONTROLLER_COUNT = 1;
    /**
     * Platform line separator, taken once from the system property. It puts a blank line before
     * the "no further tests" notice and between the overall connectivity status and the
     * per-controller details in getTestResults.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    /**
     * Indent placed before most per-member lines in showSyncProgress so they read as nested under
     * each mirror pair header.
     */
    private static final  String  SPACE = " ";
    /**
     * Script trace channel for progress, warnings and some failures; the all-errors channel below
     * receives the SEVERE traces written when a facade operation fails in the member, repository
     * and fault-clearing commands.
     */
    private static final TraceComponent TRACE_COMPONENT_SCRIPT = ExecutorUtils.TRACE_SCRIPT;
    private static final TraceComponent TRACE_COMPONENT_ALL_ERRORS = ExecutorUtils.TRACE_ALL_ERRORS;

    /** Destination for stdout output. */
    private PrintWriter m_Out;
    /**
     * Facade for the local storage array. Commands refresh it through
     * ExecutorUtils.refreshFacadeAndInfos before reading group, volume, controller or feature
     * state, so the lookups work on current data rather than what was loaded when the executor was
     * built.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Used here only for getLine, which supplies the script line number placed in most error
     * messages so the user can find the failing statement.
     */
    private ScriptParser m_Parser;
    /**
     * Last formatted error text. Each command overwrites it just before calling handleError, and
     * nothing reads it afterwards, so it carries no state from one command to the next.
     */
    private String m_ErrorString;
    private ExecutorUtils m_ExecutorUtils;
    /**
     * Scratch argument arrays for MessageFormat, reused by every message in the class instead of
     * building a new array each time. Each message fills the slots its pattern uses right before
     * formatting; a slot it does not fill keeps whatever an earlier message left there.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];


    // Last warning message handed to the executor utils; a warning does not stop the script.
    private String m_WarningString = null;

    /**
     * Set by performTestCommunicationLinkOperation when the connectivity test on the first sorted
     * controller returns a failed code. While set, later latency and bandwidth tests in the same
     * command skip that controller and leave its result null. Both flags are cleared at the start
     * of performTestCommunicationLink, so they never carry over to another test command.
     */
    private boolean m_IsConnectivityTestFailedCntl1 = false;
    private boolean m_IsConnectivityTestFailedCntl2 = false;

    /**
     * Description of the return code from the one controller whose connectivity test failed while
     * the other passed. getTestResults prints it in place of a latency or bandwidth result for the
     * controller that was skipped. It is reset to null at the start of each link test.
     */
    private String m_PartialConnectivityFailureDescr = null;
    
    public AsyncMirrorGroupExecutor(final StorageArrayFacade facade, final ScriptParser parser,
                                    Writer writer, ExecutorUtils executorUtils)
    {
        // The writer is wrapped in an auto-flushing PrintWriter, so each println from a show or
        // test command reaches the writer at once rather than waiting for a flush.
        this.m_Facade = facade;
        this.m_Out = new PrintWriter(writer, true);
        this.m_Parser = parser;
        this.m_ExecutorUtils = executorUtils;
    }

    /**
     * Method for setting the output text for the show statements 
     * @param writer
     */
    void setWriter(Writer writer)
    {
        // Redirects all later output of this executor, such as show statements, to a new writer.
        // The earlier PrintWriter is simply dropped, not closed; because it auto-flushes on
        // println, text already printed has reached its writer.
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }


    /**
     *  show asyncMirrorgroup table|detail '<name>'
     *  This command will list the full profile for the give asyncMirrorgroup name. 
     * @param asyncMirrorGroupName
     * @param showSummary
     * @throws ScriptException
     */
    void showAsyncMirrorGroup(final String asyncMirrorGroupName, final boolean showSummary)
        throws ScriptException
    {
        // Refreshes before the lookup so the name resolves against current state. An unknown or
        // ambiguous name has already been reported by getMirrorGroupFor, so nothing is shown. A
        // found group is wrapped in a one-element array for the shared display path, which
        // refreshes once more.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null != mirrorGroupInfo)
        {
            showAsyncMirrorGroups(new AsyncMirrorGroupInfo[] { mirrorGroupInfo }, showSummary);
        }
    }

    /**
     *  show asyncMirrorgroup table|detail [mirrorgroupNames ...]
     *  This command will list the full profile for the given mirrorgroup names.
     * @param listOfMirrorgroups          
     * @param isShowSummary
     * @throws ScriptException
     */
    void showAsyncMirrorGroups(List<String> listOfMirrorgroups,
                               final boolean isShowSummary)
        throws ScriptException
    {
        // Names that fail to resolve are reported one by one by getMirrorGroupFor and left out,
        // while the rest are still shown. Example: names A, B and C where B is unknown shows a
        // profile for A and C only. A null or empty list prints nothing, not even the header; if
        // no name resolves, the header is printed over the profile of an empty array.
        List<AsyncMirrorGroupInfo> mirrorGroupInfoList = new ArrayList<AsyncMirrorGroupInfo>();
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        if (listOfMirrorgroups != null && listOfMirrorgroups.size() != 0)
        {
            AsyncMirrorGroupInfo mirrorGroupInfo = null;
            for (String asyncMirrorGroupName : listOfMirrorgroups)
            {
                mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
                if (null != mirrorGroupInfo)
                {
                    mirrorGroupInfoList.add(mirrorGroupInfo);
                }
            }
            AsyncMirrorGroupInfo[] mirrorGroupInfos = mirrorGroupInfoList.toArray(new AsyncMirrorGroupInfo[mirrorGroupInfoList.size()]);
            showAsyncMirrorGroups(mirrorGroupInfos, isShowSummary);
        }
    }

    /**
     * Method to show the async mirror group information.
     * @param mirrorGroupInfos
     * @param isShowSummary
     * @throws ScriptException
     */
    void showAsyncMirrorGroups(AsyncMirrorGroupInfo[] mirrorGroupInfos, final boolean isShowSummary)
        throws ScriptException
    {
        // Builds the whole report in one buffer, header first and then the Profile text for all
        // given groups, and prints it with a single println. The boolean passed to
        // getAsyncMirrorGroupProfile follows isShowSummary, so the summary or detail form always
        // matches the header chosen with it.
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Show Async Mirror Group command is called", new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        Profile profile = new Profile(m_Facade);

        StringBuffer profileStringBuffer = new StringBuffer();

        if (isShowSummary)
        {
            profileStringBuffer.append(Resource.getString("MIRROR_GROUP_SUMMARY_HEADER"));
            profileStringBuffer.append(profile.getAsyncMirrorGroupProfile(mirrorGroupInfos, true));
        }
        else
        {
            profileStringBuffer.append(Resource.getString("MIRROR_GROUP_DETAIL_HEADER"));
            profileStringBuffer.append(profile.getAsyncMirrorGroupProfile(mirrorGroupInfos, false));
        }
        m_Out.println(profileStringBuffer);
    }

    /**
     * Method to activate the feature on the array
     * @throws ScriptException
     */
    void activateAsyncMirroring()
        throws ScriptException
    {
        try
        {
            // Turns on the asynchronous remote volume mirroring feature on the local array. A
            // failure is reported with the script line number and the facade exception attached,
            // and nothing else is attempted.
            m_Facade.activateAsyncRemoteVolumeMirroring();
        }
        catch (ManagementOperationFailedException e)
        {
            // The line number is boxed into the shared one-argument array that the resource
            // pattern expects as its only argument.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_ARVM"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Method to deactivate the async mirror PA 
     * @throws ScriptException
     */
    void deactivateAsyncMirroring()
        throws ScriptException
    {
        try
        {
            // Mirror image of the activation command: the feature is turned off on the local
            // array, and a failure is reported with the script line and the facade exception.
            m_Facade.deactivateAsyncRemoteVolumeMirroring();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEACTIVATING_ARVM"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     *  Creates an asyncMirrorgroup paired with the remote system given by its name or its WWN.
     * @param attributes
     * @throws ScriptException
     */
    void createAsyncMirrorGroup( final Vector<Attribute> attributes)
        throws ScriptException
    {
        // Refreshes the facade first so the array defaults read next and the remote device lookups
        // use current array data.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        String interfaceChoice = "";
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        boolean isViaSArrayName = false;
        // Interval and alert thresholds start at the array's defaults from MirrorUtils and are
        // replaced by any values in the script. If automatic sync stays off they are forced to
        // zero further down, so the defaults only matter when automatic sync is on.
        int syncIntervalInMinutes = MirrorUtils.getDefaultSyncIntervalInMinutes( saInfo);
        int syncWarningThresholdInMinutes = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes( saInfo);
        int recoveryWarningThresholdInMinutes = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes( saInfo);
        int repositoryWarningThresholdPercentage = MirrorUtils.getDefaultRepositoryUtilizationWarningThreshold( saInfo);
        // Stays 0 when no interface attribute is given. isRemoteArrayIOInterfaceCompatible returns
        // false for 0, so a create without an interface attribute ends with the
        // incompatible-interface error before any create call reaches the facade.
        int ioInterfaceType = 0;
        String remoteArrayWWN = null;
        String remoteArrayName = null;
        byte[] iSCSIIQN = null;
        DeviceCoupler remoteDeviceCoupler = null;
        UserAssignedLabel asyncMirrorGroupLabel = null;
        String remoteArrayPassword = null;
        // Automatic sync defaults to off, so a script that sets an interval or threshold must also
        // turn it on. The flag below records whether any positive interval or threshold was
        // supplied, so that rule is checked after all attributes are read, whatever their order in
        // the script.
        boolean autoResync = false;
        boolean invalidParamInputForManualSync = false;

        TRACE_COMPONENT_SCRIPT.println( Level.INFO, "Create Async Mirror Group command is called", new Object[0]);

        Enumeration<Attribute> attributeElements = attributes.elements();

        // Attributes are applied in script order, and a repeated attribute type overwrites the
        // value set by an earlier one. Attribute types without a case here are ignored.
        while (attributeElements.hasMoreElements())
        {
            Attribute attribute = attributeElements.nextElement();

            switch (attribute.getAttributeType())
            {
                case 132: // Remote system identifier(world wide identifier of the remote array
                    remoteArrayWWN = ((StringAttributeValuePair) attribute).getValue();
                    // An empty or null identifier ends the command at once, before any remote
                    // lookup, with a missing-identifier message carrying the script line.
                    if (null == remoteArrayWWN  || remoteArrayWWN.isEmpty())
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format( Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"),
                                                              m_OneArgument);
                        m_ExecutorUtils.handleError(5, m_ErrorString, null);
                        return;
                    }
                    break;
                    
                case 82: // Remote system identifier(user assigned name of the remote array
                    remoteArrayName = ((StringAttributeValuePair) attribute).getValue();
                    // Setting this flag makes the coupler lookup below go by name, even when a WWN
                    // attribute was also given; the WWN is then unused.
                    isViaSArrayName = true;
                    if (null == remoteArrayName  || remoteArrayName.isEmpty())
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format( Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"),
                                                              m_OneArgument);
                        m_ExecutorUtils.handleError(5, m_ErrorString, null);
                        return;
                    }
                    break;
                case 209:
                    interfaceChoice = ((StringAttributeValuePair) attribute).getValue();
                    // The choice is compared case-insensitively with the localized interface
                    // keywords from Resource, so the accepted words follow the resource bundle
                    // rather than fixed strings. A word that matches neither leaves
                    // ioInterfaceType at 0.
                    if (interfaceChoice.equalsIgnoreCase(Resource.getString( "SE_INTERFACE_TYPE_ISCSI")))
                    {
                        ioInterfaceType = 5;
                    }
                    else if (interfaceChoice.equalsIgnoreCase(Resource.getString( "SE_INTERFACE_TYPE_FC")))
                    {
                        ioInterfaceType = 2;
                    }
                    // The local array must offer the chosen interface. This runs inside the
                    // attribute loop, so an unavailable interface stops the command before the
                    // remote array is contacted or any later attribute is read; the message shows
                    // the interface word as typed.
                    if (!SamUtilities.isIOInterfaceAvailable(m_Facade,
                                                             new IOInterfaceType( ioInterfaceType)))
                    {
                        m_OneArgument[0] = interfaceChoice;
                        m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_UNSUPPORTED_IO_INTERFACE_TYPE"),   m_OneArgument);
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        return;
                    }
                    break;
                case 303:
                    String asyncMirrorGroupName = ((StringAttributeValuePair) attribute).getValue();
                    // The group name becomes a UserAssignedLabel whose bytes come from
                    // UnicodeTranslator. Without this attribute the label stays null and is passed
                    // to the facade as null.
                    asyncMirrorGroupLabel = new UserAssignedLabel();
                    asyncMirrorGroupLabel.setValue( UnicodeTranslator.getBytes(asyncMirrorGroupName));
                    break;

                case 304:
                    syncIntervalInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    // A positive value marks the input as usable only with automatic sync on. Zero
                    // or a negative value does not set the mark, yet it still replaces the
                    // default; the same holds for the two thresholds below.
                    if (syncIntervalInMinutes > 0)
                    {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                    
                case 305:
                    syncWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (syncWarningThresholdInMinutes > 0)
                    {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                    
                case 306:
                    recoveryWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (recoveryWarningThresholdInMinutes > 0)
                    {
                        invalidParamInputForManualSync = true;
                    }
                    break;

                case 100:
                    autoResync = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
                    
                case 307:
                    // The repository utilization threshold is the one setting not zeroed when
                    // automatic sync is off, so it reaches the facade whether or not sync is
                    // automatic.
                    repositoryWarningThresholdPercentage = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                    
                case 87:
                    // When this attribute is absent the password stays null and is fetched later
                    // from the remote array's PasswordService.
                    remoteArrayPassword = ((StringAttributeValuePair) attribute).getValue();
                    break;
                    
            }
        }

        //Obtain the remote coupler  for the remote system 
        try
        {
            // The coupler identifies the remote array for every later service lookup and facade
            // call. The broker is cast to ServiceBrokerV3 for its name and WWN lookups; a
            // ServiceException from either ends the command, with its message included in the
            // error text.
            if ( isViaSArrayName == true ){
                remoteDeviceCoupler = ((ServiceBrokerV3) m_Facade.getServiceBroker()).getDeviceCouplerForArrayName(remoteArrayName);
            } else {
                remoteDeviceCoupler = ((ServiceBrokerV3) m_Facade.getServiceBroker()).getDeviceCouplerForArrayWwn(remoteArrayWWN);
            }
        }
        catch (ServiceException e)
        {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = e.getMessage();
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, null);
            return;
        }

        // A null coupler means the remote array was not found by name or WWN; the command ends
        // here, before any check that needs the remote side.
        if (null == remoteDeviceCoupler)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(5, m_ErrorString, null);
            return;
        }

        // Example: syncInterval=30 with automatic sync left at its default of false sets the mark,
        // so the command fails here with the manual-sync message followed by the probable-cause
        // text. Zero values never trip this check, since they do not set the mark.
        if(invalidParamInputForManualSync && (!autoResync))
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"),
                                                 m_OneArgument) + Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        final int minSyncInterval = MirrorUtils.getMinimumSyncIntervalInMinutes( saInfo);
        // Checked only with automatic sync on: an interval under the array's minimum is rejected
        // and the message shows the minimum. With a minimum of 10, syncInterval=5 fails; if no
        // interval was given, the array default from MirrorUtils is the value compared.
        if (autoResync && (syncIntervalInMinutes < minSyncInterval))
        {
            m_OneArgument[0] = minSyncInterval;
            m_ErrorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"),  m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // RPA warnings, sync warnings, and auto-resynchronization requires setting sync intervals.
        // Sync intervals must be zero if and only if autoResync is false.
        if(!autoResync)
        {
            syncIntervalInMinutes = 0;
            syncWarningThresholdInMinutes = 0;
            recoveryWarningThresholdInMinutes = 0;
        }
        
        // Runs after the sync checks, so input errors are reported first. The remote array must
        // support the same interface as the local choice, and the message names both the interface
        // word and the remote device name.
        if (!isRemoteArrayIOInterfaceCompatible(remoteDeviceCoupler, ioInterfaceType))
        {
            m_TwoArguments[0] = interfaceChoice;
            m_TwoArguments[1] = ((ServiceBrokerSupport) remoteDeviceCoupler).getDeviceName();
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INCOMPATIBLE_IO_INTERFACE_TYPE"),
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        if (null == remoteArrayPassword)
        {
            // Without a script password, the remote array's PasswordService supplies its stored
            // password string, which is then sent with the create call.
            RemotePasswordService remotePasswordService =
                    (RemotePasswordService) m_Facade.getServiceBroker().getServiceForDevice("PasswordService",
                                                                                            remoteDeviceCoupler);
            remoteArrayPassword = remotePasswordService.getPasswordString();
        }

        // Fibre Channel path. Mirroring must be active locally and FC connectivity enabled on the
        // remote array; isFCMirroringActivated reports each problem through handleError itself, so
        // here the command only writes a trace and returns.
        if ( ioInterfaceType == 2 ){
            if (!isFCMirroringActivated(remoteDeviceCoupler)){
                TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "Check-point based mirroring is not activated. Mirror group creation failed", new Object[0]);
                return;
            }

            // The remote target service supplies the remote array node WWN that the FC create call
            // needs. A null service is reported as a communication error naming the script line.
            RemoteTargetService service = (RemoteTargetService) m_Facade.getServiceBroker()
                                                                        .getServiceForDevice("RemoteTargetService",
                                                                                             remoteDeviceCoupler);

            if (service == null){
                TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "RemoteTargetService is null for storage array :"+(isViaSArrayName?remoteArrayName:remoteArrayWWN),
                                               new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());                    
                m_ErrorString = MessageFormat.format( Resource.getString("SE_COMMUNICATION_ERROR"),
                                                      m_OneArgument);
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, null);
                return;                    
            }

            try
            {
                // All sync values reach the facade in minutes and are already zero when automatic
                // sync is off; the label may be null when no name attribute was given. A failure
                // is reported with the exception attached and nothing further is tried.
                m_Facade.createAsyncMirrorGroup( remoteDeviceCoupler,
                                                 service.getArrayNodeWWN(),
                                                 asyncMirrorGroupLabel,
                                                 syncIntervalInMinutes,
                                                 syncWarningThresholdInMinutes,
                                                 recoveryWarningThresholdInMinutes,
                                                 repositoryWarningThresholdPercentage,
                                                 remoteArrayPassword,
                                                 null);
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"),
                                                      m_OneArgument);
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, e);
                return;
            }
        }
        else if ( ioInterfaceType == 5  )
        {
            // iSCSI path. Instead of a node WWN, the create call needs the remote target's iSCSI
            // qualified name and its list of target portals, both taken from the remote array's
            // RemoteTargetService.
            ServiceBroker serviceBroker = (ServiceBroker) m_Facade.getServiceBroker();
            RemoteTargetService remoteTargetService = null;

            remoteTargetService = (RemoteTargetService) serviceBroker.getServiceForDevice("RemoteTargetService",
                                                                                           remoteDeviceCoupler);

            if (remoteTargetService == null)
            {
                TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "RemoteTargetService is null for storage array :"+(isViaSArrayName?remoteArrayName:remoteArrayWWN),
                                               new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());                    
                m_ErrorString = MessageFormat.format( Resource.getString("SE_COMMUNICATION_ERROR"),
                                                      m_OneArgument);
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, null);
                return;                    
            }

            iSCSIIQN =  remoteTargetService.getISCSIIQN();

            // The portal list is built by SamUtilities from the same remote target service, so the
            // IQN and the portals always describe the same remote target.
            List<TargetPortal> portalList = SamUtilities.createTargetPortalList( remoteTargetService);

            try{
                m_Facade.createAsyncMirrorGroup( remoteDeviceCoupler,
                                                 iSCSIIQN,
                                                 portalList,
                                                 asyncMirrorGroupLabel,
                                                 syncIntervalInMinutes,
                                                 syncWarningThresholdInMinutes,
                                                 recoveryWarningThresholdInMinutes,
                                                 repositoryWarningThresholdPercentage,
                                                 remoteArrayPassword,
                                                 null);
            }
            catch(ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer( m_Parser.getLine());

                // A JAL return code of 286 selects a dedicated invalid-protocol message; every
                // other failure code gets the generic create-group message. Both carry the script
                // line and attach the exception.
                if ( 286 == e.getJALReturnCode().getValue() ) 
                {
                    m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP_INVALID_PROTOCOL"),
                                                                              m_OneArgument);
                }
                else
                {
                    m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"),
                                                          m_OneArgument);
                }
                m_ExecutorUtils.handleError( 2,  m_ErrorString, e);
                return;
            }

        } else {
            TRACE_COMPONENT_SCRIPT.println( Level.WARNING, "Unsuppported connectivity type is reached, mirror group creation failed", new Object[0]);
        }
    }

    /**
     *  delete asyncMirrorgroup <'asyncMirrorgroupName'>
     * @param mirrorGroupName
     * @throws ScriptException
     */
    void deleteAsyncMirrorGroup(String mirrorGroupName)
        throws ScriptException
    {
        // Refreshes and resolves the name; an unknown name was already reported, and a found group
        // goes through the shared array deletion path in a one-element array.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null != mirrorGroupInfo)
        {
            deleteAsyncMirrorGroups(new AsyncMirrorGroupInfo[] { mirrorGroupInfo });
        }
    }

    /**
     * Method to delete the specified async mirror groups.
     * @param asyncMirrorGroups
     * @throws ScriptException
     */
    void deleteAsyncMirrorGroups(AsyncMirrorGroupInfo[] asyncMirrorGroups)
        throws ScriptException
    {
        // Deletes groups in array order and stops at the first failure. Groups deleted before it
        // stay deleted and later ones are not attempted; the message names the failing group's
        // label and the script line. The second facade argument is always true here.
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Delete Async Mirror Group command is called.", new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        for (AsyncMirrorGroupInfo asyncMirrorGroupInfo : asyncMirrorGroups)
        {
            try
            {
                m_Facade.deleteAsyncMirrorGroup( asyncMirrorGroupInfo, true);
            }
            catch (ManagementOperationFailedException e)
            {
                m_TwoArguments[0] = asyncMirrorGroupInfo.getUserAssignedLabel();
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_DELETING_MIRROR_GROUP"),
                                                      m_TwoArguments);
                m_ExecutorUtils.handleError( 2,  m_ErrorString, e);
                return;
            }
        }
    }

    /**
     *  delete asyncMirrorgroups [ '<asyncMirrorgroupName1>' '<asyncMirrorgroupName2>' ...]
     * @param mirrorGroupNameList
     * @throws ScriptException
     */
    void deleteAsyncMirrorGroups(List<String> mirrorGroupNameList)
        throws ScriptException
    {
        // Unresolvable names are reported by getMirrorGroupFor and skipped, and the groups that
        // did resolve are then deleted together. A null or empty list deletes nothing.
        List<AsyncMirrorGroupInfo> mirrorGroupInfoList = new ArrayList<AsyncMirrorGroupInfo>();
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Delete Async Mirror Group command called.", new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        if (mirrorGroupNameList != null && mirrorGroupNameList.size() != 0)
        {
            AsyncMirrorGroupInfo mirrorGroupInfo = null;
            for (String asyncMirrorGroupName : mirrorGroupNameList)
            {
                mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
                if (null != mirrorGroupInfo)
                {
                    mirrorGroupInfoList.add(mirrorGroupInfo);
                }
            }
            AsyncMirrorGroupInfo[] mirrorGroupInfos = mirrorGroupInfoList.toArray(new AsyncMirrorGroupInfo[mirrorGroupInfoList.size()]);
            deleteAsyncMirrorGroups(mirrorGroupInfos);
        }
    }

    /**
     *  suspend asyncMirrorgroup <'asyncMirrorgroupName'>
     * @throws ScriptException
     */
    void suspendAsyncMirrorGroup(String asyncMirrorGroupName)
        throws ScriptException
    {
        // Suspends by group reference. The name lookup has already reported an unknown group, so a
        // null result just ends the command.
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Suspend Async Mirror Group command is called", new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }
        
        try
        {
            m_Facade.suspendAsyncMirrorGroup(mirrorGroupInfo.getGroupRef());
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_SUSPENDING_MIRROR_GROUP"),
                                                  m_OneArgument);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
        }
    }

    /**
     *  resume asyncMirrorgroup <'asyncMirrorgroupName'> [delete-newest-recovery-point]
     * @param asyncMirrorGroupName
     * @param deleteRecoveryPoint
     * @throws ScriptException
     */
    void resumeAsyncMirrorGroup(final String asyncMirrorGroupName,
                                final boolean deleteRecoveryPoint)
        throws ScriptException
    {
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Resume Async Mirror Group command is called", new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }

        try
        {
            // The script's flag is passed unchanged to the facade together with the group
            // reference; a failure is reported with the script line.
            m_Facade.resumeAsyncMirrorGroup(mirrorGroupInfo.getGroupRef(), deleteRecoveryPoint);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_RESUMING_MIRROR_GROUP"),
                                                  m_OneArgument);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
        }
    }


    /**
    *  resync asyncMirrorgroups <'asyncmirrorGroupName' | table | detail> [delete-recovery-point]
    * @param asyncMirrorGroupName
    * @param deleteRecoveryPoint
    * @throws ScriptException
    */

    void resynchAsyncMirrorGroup(String asyncMirrorGroupName,
                                 final boolean deleteRecoveryPoint)
        throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Resync Async Mirror Group command called.", new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Resynchronization goes through synchronizeAsyncMirrorGroup with the delete flag from the
        // script. An unknown name ends quietly after getMirrorGroupFor's report.
        mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);

        if (null != mirrorGroupInfo)
        {
            try
            {
                m_Facade.synchronizeAsyncMirrorGroup(mirrorGroupInfo.getGroupRef(), deleteRecoveryPoint);
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_RESYNC_MIRROR_GROUP"),
                                                      m_OneArgument);
                m_ExecutorUtils.handleError( 2,
                                             m_ErrorString, e);
                return;
            }
        }
    }

    /**
    *  set asyncMirrorgroup <'asyncMirrorgroupName'>   [ label='<asyncMirrorgroupName>' ] 
    *      [repositoryWarnThreshold=<#>]
    *     [ automaticSync=false | automaticSync=true ]  [syncInterval=#  syncCompletionTimeAlertThreshold=# recoveryPointAgeAlertThreshold=# syncRepositoryUtilizationWarnThreshold=# ] 
    * @param asyncMirrorGroupName
    * @param attributeList
    * @throws ScriptException
    */
    void setAsyncMirrorGroupParams( String asyncMirrorGroupName,
                                    Vector<Attribute> attributeList)
        throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        boolean invalidParamInputForManualSync = false;
        TRACE_COMPONENT_SCRIPT.println( Level.INFO, "set AsyncMirrorGroup paramters command is called",
                                        new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);
        
        final StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        mirrorGroupInfo = getMirrorGroupFor( asyncMirrorGroupName);

        if (null == mirrorGroupInfo)
        {
            return;
        }
        
        // Starts from the group's current interval, thresholds and label, so attributes left out
        // of the script keep their present values in the single update call at the end.
        int syncIntervalInMinutes = mirrorGroupInfo.getSyncIntervalMinutes();
        int syncWarningThresholdInMinutes = mirrorGroupInfo.getSyncCompletionTimeAlertThresholdMinutes();
        int recoveryWarningThresholdInMinutes = mirrorGroupInfo.getRecoveryPointAgeAlertThresholdMinutes();
        int repositoryWarningThresholdPercentage = mirrorGroupInfo.getRepositoryUtilizationWarnThreshold();
        UserAssignedLabel newMirrorGroupLabel = mirrorGroupInfo.getLabel();
        // Automatic sync is taken to be on exactly when the current interval is non-zero; an
        // automatic sync attribute in the script overrides that.
        boolean autoResync = ( mirrorGroupInfo.getSyncIntervalMinutes() == 0) ? false : true;

        Enumeration<Attribute> attributes = attributeList.elements();

        while (attributes.hasMoreElements())
        {
            Attribute attribute = attributes.nextElement();

            switch ( attribute.getAttributeType())
            {
                case 13:
                    String userAssignedString = ((StringAttributeValuePair) attribute).getValue();
                    // Changes the label in place on the UserAssignedLabel object obtained from the
                    // group info; that same object is later passed to
                    // changeSynchronizationSettings.
                    newMirrorGroupLabel.setValue( UnicodeTranslator.getBytes(userAssignedString));
                    break;
                    
                case 304:
                    syncIntervalInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (syncIntervalInMinutes > 0)
                    {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                    
                case 305:
                    syncWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (syncWarningThresholdInMinutes > 0)
                    {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                    
                case 306:
                    recoveryWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                    if (recoveryWarningThresholdInMinutes > 0)
                    {
                        invalidParamInputForManualSync = true;
                    }
                    break;
                    
                case 100:
                    autoResync = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
                    
                case 307:
                    repositoryWarningThresholdPercentage = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
            }
        }

        // Same rule as for create, but here automatic sync may already be on from the current
        // interval. Example: a group with interval 60 and syncInterval=30 in the script passes;
        // the same script plus an automatic sync attribute of false fails here.
        if(invalidParamInputForManualSync && (!autoResync))
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_SET_MIRROR_GROUP_IN_MANUAL_SYNC"),
                                                 m_OneArgument) + Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }

        // RPA warnings, sync warnings, and auto-resynchronization requires setting sync intervals.
        // Sync intervals must be zero if and only if autoResync is false.
        if ( !autoResync)
        {
            syncIntervalInMinutes = 0;
            syncWarningThresholdInMinutes = 0;
            recoveryWarningThresholdInMinutes = 0;
        }

        // The extra clause covers turning automatic sync on for a group that had none without
        // giving an interval: new and current intervals are both 0, so the minimum check is
        // skipped and the defaults below fill in. With a minimum of 10: current 0 and only
        // automatic sync on passes; syncInterval=5 is rejected; current 60 with syncInterval=0 is
        // rejected.
        final int minSyncInterval = MirrorUtils.getMinimumSyncIntervalInMinutes(saInfo);

        if (autoResync && (syncIntervalInMinutes < minSyncInterval)
            && !((syncIntervalInMinutes == 0) && (mirrorGroupInfo.getSyncIntervalMinutes() == 0)))
        {
            m_OneArgument[0] = minSyncInterval;
            m_ErrorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"),   m_OneArgument);
            m_ExecutorUtils.handleError( 4,  m_ErrorString,  null);
            return;
        }

        // When automatic synchronization is switched on for the first time, any of the interval and
        // warning threshold values the user did not supply are set to their defaults.
        if( autoResync && (mirrorGroupInfo.getSyncIntervalMinutes() == 0))
        {
            // Example: current interval 0 and a script giving automatic sync on with
            // syncInterval=30. The interval stays 30, while each threshold still 0 from the
            // current group takes the array default.
            if(syncIntervalInMinutes == 0)
            {
                syncIntervalInMinutes = MirrorUtils.getDefaultSyncIntervalInMinutes( saInfo);
            }
            if( syncWarningThresholdInMinutes == 0)
            {
                syncWarningThresholdInMinutes = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes( saInfo);
            }
            if( recoveryWarningThresholdInMinutes == 0)
            {
                recoveryWarningThresholdInMinutes = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes( saInfo);
            }
        }

        try
        {
            // Label, interval, both thresholds and repository threshold all go in one call; a
            // failure is reported with the script line and the exception attached.
            m_Facade.changeSynchronizationSettings( mirrorGroupInfo,
                                                    newMirrorGroupLabel,
                                                    syncIntervalInMinutes,
                                                    syncWarningThresholdInMinutes,
                                                    recoveryWarningThresholdInMinutes,
                                                    repositoryWarningThresholdPercentage);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_MIRROR_GROUP_PARAM_CHANGE"),
                                                  m_OneArgument);
            m_ExecutorUtils.handleError( 2,  m_ErrorString,  e);
            return;
        }
    }


    /**
     *  set asyncMirrorgroup <'asyncMirrorgroupName'>  role=<primary| secondary>   [ force=true]  [wholly=true] 
     * @param asyncMirrorGroupName
     * @param attributeList
     * @throws ScriptException
     */
    void setAsyncMirrorGroupRole( String asyncMirrorGroupName,
                                  final Vector<Attribute> attributeList)
        throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        boolean isForced = false;
        boolean isSynNeeded = false;
        String roleString = null;
        // newRole stays 0 unless a role attribute is present. It becomes 1 for the localized
        // primary keyword and 2 for any other string, so a word other than primary requests the
        // second role.
        int newRole = 0;
        TRACE_COMPONENT_SCRIPT.println( Level.INFO, "set AsyncMirrorGroup role change command is called",
                                        new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        mirrorGroupInfo = getMirrorGroupFor( asyncMirrorGroupName);

        if (null == mirrorGroupInfo)
        {
            return;
        }

        Enumeration<Attribute> attributes = attributeList.elements();

        while (attributes.hasMoreElements())
        {
            Attribute attribute = attributes.nextElement();

            switch ( attribute.getAttributeType())
            {
                case 54:  //Check if it's the asyncPM or asysecondary
                    roleString = ((StringAttributeValuePair) attribute).getValue();
                    if (roleString.equalsIgnoreCase( Resource.getString("SE_MIRROR_PRIMARY")))
                    {
                        newRole = 1;
                    } 
                    else 
                    {
                        newRole = 2;
                    }
                    break;
                    
                case 55: 
                    isForced = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
                    
                case 315: 
                    isSynNeeded = ((BooleanAttributeValuePair) attribute).getValue();
                    break;
            }
        }

        // A missing role is an error, and so is asking for the role the group already has locally;
        // that second message shows the group label and its current role text.
        if ( newRole == 0)
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE"),
                                                  m_OneArgument);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        else if ( mirrorGroupInfo.getLocalRole().getValue() == newRole)
        {
            m_TwoArguments[0] = mirrorGroupInfo.getUserAssignedLabel();
            m_TwoArguments[1] = mirrorGroupInfo.getLocalRoleString();
            m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE_CHANGE"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }

        try
        {
            // The forced and sync flags default to false when absent, and the numeric role is
            // wrapped in AsyncMirrorGroupRole. The failure message shows the role word as typed.
            m_Facade.changeAsyncMirrorGroupRole( mirrorGroupInfo.getGroupRef(),
                                                 new AsyncMirrorGroupRole(newRole),
                                                 isForced,
                                                 isSynNeeded);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = roleString;
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_MIRROR_GROUP_ROLE_CHANGE"),
                                                  m_OneArgument);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }

    /** add asyncMirrorgroup <'asyncMirrorgroupName'> member  primary='<volume-name>'
     *  aysncMirrorgroup <'asyncMirrorgroupName'> member  primary='<volume-name>' ,
     *                                                                password=<'StringValue'>   
     *                                                                Optional -  <'repositoryspecifications'>
     * @param mirrorGroupName
     * @param sourceVolumeName
     * @param passWordStr
     * @param reposSpec
     * @throws ScriptException
     */
    void addAsyncMirrorGroupMember( String mirrorGroupName,
                                    String sourceVolumeName,
                                    String passWordStr,
                                    final Vector<Attribute> reposSpec)
        throws ScriptException
    {
        VolumeInfo mirrorSourceVolume = null;
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        String passwordString = null;
        ConcatVolumeCandidate concatVolumeCandidate = null;
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
        ServiceBroker serviceBroker = m_Facade.getServiceBroker();
        
        TRACE_COMPONENT_SCRIPT.println( Level.INFO, "Add mirror pair command is called.", new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);
        // Steps run in order: resolve the group and the source volume, find the remote array
        // paired with the group, get its coupler, check the thin-volume rules, get a password,
        // build the repository candidate, then create the primary member. Each failed step reports
        // and returns, so no change is made before the final facade call.
        mirrorGroupInfo = getMirrorGroupFor( mirrorGroupName);

        if (null == mirrorGroupInfo)
        {
            return;
        }

        mirrorSourceVolume = getVolumeInfoFor( sourceVolumeName);

        if (null == mirrorSourceVolume)
        {
            return;
        }

        DeviceCoupler remoteDeviceCoupler = null;

        //Extract remote coupler
        RemoteArray remoteArray = null;
      
        // The remote array comes from the local array's record of which remote array this group is
        // paired with; without it the remote side cannot be reached.
        remoteArray = m_Facade.getStorageArrayInfo().getAssociatedRemoteArrayFor( mirrorGroupInfo);
        if (null == remoteArray)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        try
        {
           // The coupler is looked up by the remote array's WWN converted to a hex string. Any
           // exception from the lookup, like a null result below, gets the same not-traceable
           // message with the group name and script line.
           remoteDeviceCoupler = ((ServiceBrokerV3) serviceBroker).getDeviceCouplerForArrayWwn(BytesToHexString.getHexString(remoteArray.getSaId().getWorldWideName()));
        }
        catch(Exception e)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;

        }

        if (null == remoteDeviceCoupler)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        if (mirrorSourceVolume instanceof ThinVolumeInfo)
        {
           // A thin source volume needs a remote array that supports thin-to-thin mirroring,
           // checked through MirrorUtils; the message names the remote device, the group and the
           // line.
           if (false == MirrorUtils.isRemoteArrayThin2ThinCapable(remoteDeviceCoupler,m_Facade))
           { 
               m_ThreeArguments[0] = serviceBroker.getDeviceName(remoteDeviceCoupler);
               m_ThreeArguments[1] = mirrorGroupName;
               m_ThreeArguments[2] = new Integer( m_Parser.getLine());
               m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOTE_SYSTEM_HAS_NO_THIN2THIN_MIRRORING_SUPPORT"),
                                                                        m_ThreeArguments);
               m_ExecutorUtils.handleError( 4, m_ErrorString, null);
               return;
           }
		   // A thin source volume must also have an expansion policy whose value is 2; any other
		   // policy is rejected with the volume label in the message.
		   if(((ThinVolumeInfo )mirrorSourceVolume).getExpansionPolicy().getValue() != 2)
		  {
			   m_TwoArguments[0] = mirrorSourceVolume.getUserAssignedLabel();
			   m_TwoArguments[1] = new Integer( m_Parser.getLine());
			   m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_THIN_VOL_HAS_NON_AUTO_EXPANSION_POLICY"),
                     	m_TwoArguments);
			   m_ExecutorUtils.handleError( 4, m_ErrorString, null);  
			   return;
		 }
		  
        }
        passwordString = passWordStr;

        // Without a script password, the remote array's PasswordService supplies its stored
        // password string for the member creation call.
        if (passwordString == null)
        {
            RemotePasswordService remoteTargetService =
                    (RemotePasswordService) serviceBroker.getServiceForDevice("PasswordService",
                                                                              remoteDeviceCoupler);
            passwordString = remoteTargetService.getPasswordString();
        }

        try
        {
            // The helper builds a repository candidate from the script's repository specification
            // for the source volume. A null return means it has already handled the problem, so
            // the command ends without a message of its own.
            concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate( reposSpec, mirrorSourceVolume, true, false);

            if ( concatVolumeCandidate == null)
            {
                return;
            }

            concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);

            // The new repository copies the source volume's media scan and parity validation
            // settings; they are stored in the descriptor and read back from it for the facade
            // call.
            volumeMediaScanParams.setEnable( mirrorSourceVolume.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable( mirrorSourceVolume.getMediaScan().getParityValidationEnable());

            concatVolumeCreationDescriptor.setMediaScanParams( volumeMediaScanParams);

            // The group's reference and label, the source volume, the coupler and the password are
            // all passed together; the last argument is null.
            m_Facade.createAsyncMirrorPrimaryMember( remoteDeviceCoupler,
                                                     mirrorGroupInfo.getGroupRef(),
                                                     mirrorSourceVolume,
                                                     mirrorGroupInfo.getLabel(),
                                                     concatVolumeCreationDescriptor.getCandidate(),
                                                     concatVolumeCreationDescriptor.getMediaScanParams().getEnable(),
                                                     concatVolumeCreationDescriptor.getMediaScanParams().getParityValidationEnable(),
                                                     passwordString,
                                                     null);
        }
        catch (ManagementOperationFailedException e)
        {
            // The failure is traced at SEVERE and then reported with the source volume and group
            // names as typed in the script, with the exception attached.
            Trace.getComponent( 79).println( Level.SEVERE, "addAsyncMirrorGroupMember: ManagementOperationFailedException:"
                                                               + e.getMessage(), new Object[0]);
            m_TwoArguments[0] = sourceVolumeName;
            m_TwoArguments[1] = mirrorGroupName;
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_ADD_MEMBER_ASYNC_MIRROR_GROUP"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 2,  m_ErrorString, e);
            return;
        }
    }


    /** remove asyncMirrorgroup <'asyncMirrorgroupName'> member  primary='<volume-name>' 
     * @param mirrorGroupName
     * @param volumeName
     * @param deleteRepositoryMembers
     * @throws ScriptException
     */
    void removeAsyncMirrorGroupMember( String mirrorGroupName,
                                       String volumeName,
                                       final boolean deleteRepositoryMembers)
        throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        AsyncMirrorGroupMemberInfo mirrorGroupMemberInfo = null;
        TRACE_COMPONENT_SCRIPT.println( Level.INFO, "remove mirror pair command is called",
                                        new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

        mirrorGroupInfo = getMirrorGroupFor( mirrorGroupName);

        if (null == mirrorGroupInfo)
        {
            return;
        }

        // The volume lookup only confirms that the name resolves. The member is then matched by
        // comparing the name with each member's base volume label, taking the first exact,
        // case-sensitive match.
        if (null == getVolumeInfoFor( volumeName))
        {
            return;
        }

        AsyncMirrorGroupMemberInfo[] memberInfos = mirrorGroupInfo.getAssociatedMembers();

        for (AsyncMirrorGroupMemberInfo memberInfo : memberInfos)
        {
            if ( volumeName.equals( memberInfo.getBaseVolumeInfo().getUserAssignedLabel()))
            {
                mirrorGroupMemberInfo = memberInfo;
                break;
            }
        }

        if (null == mirrorGroupMemberInfo)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASSOCIATED_ASYNC_PAIR_FOUND"),
                                                 m_OneArgument) + Resource.getString("SE_PROB_CAUSE_NOT_ASSOC_TO_MIRROR_PAIR");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }
        
        // Removal is only allowed where the local role value is 1, the value
        // setAsyncMirrorGroupRole uses for the primary keyword; any other role is an error naming
        // the group.
        if ( mirrorGroupInfo.getLocalRole().getValue() !=  1)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_ROLE_FOUND_FOR_OPERATION"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        } 
        try
        {
            // The repository flag from the script is passed negated, so deleteRepositoryMembers
            // true sends false to the facade and false sends true.
            m_Facade.removeAsyncMirrorGroupMember( mirrorGroupMemberInfo, !deleteRepositoryMembers);
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE,
                                               "removeAsyncMirrorGroupMember: ManagementOperationFailedException:"
                                               + e.getMessage(),
                                               new Object[0]);
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_REMOVE_MEMBER_ASYNC_MIRROR_GROUP"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }

    /** remove asyncMirrorgroup <'<asyncMirrorgroupName>'> ID=<primary Ref> (or) incomplete-member=<primary volume name>
     * @param mirrorGroupName
     * @param primaryVolumeName
     * @throws ScriptException
     */
    void removeIncompleteMember( final String mirrorGroupName,
                                 final String primaryVolumeName)
        throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        TRACE_COMPONENT_SCRIPT.println( Level.INFO, "remove incomplete mirror pair command is called",
                                        new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);
        mirrorGroupInfo = getMirrorGroupFor( mirrorGroupName);

        if (null == mirrorGroupInfo)
        {
            return;
        }

        // Incomplete members are matched by the primary volume label they record, so the primary
        // volume name is not looked up as a local volume first.
        final AsyncMirrorGroupIncompleteMember incompleteMember = getAssociatedIncompleteMember( mirrorGroupInfo,
                                                                                                primaryVolumeName);

        if (null == incompleteMember)
        {
            m_TwoArguments[0] = primaryVolumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"),
                                                  m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");

            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }

        final AsyncMirrorGroupIncompleteMemberRef incompleteMemberRef = incompleteMember.getMemberRef();
        
        try
        {
            // The incomplete member is removed by its own reference; a failure is traced to the
            // all-errors channel and reported with the script line.
            m_Facade.removeAsyncMirrorGroupIncompleteMember( incompleteMemberRef);
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE, "removeIncompleteMember:"
                                               + "ManagementOperationFailedException:"
                                               + e.getMessage(),  new Object[0]);
            m_TwoArguments[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_INCOMPLETE_MEMBER_ASYNC_MIRROR_GROUP"),
                                                                    m_TwoArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }

    /**
     *  set asyncMirrorgroup <'asyncMirrorgroupName'> member primary='<local volume name>'
     *     [addCapacity=(5GB @ arrays(1,3))]  [addCapacity= (10G @ trays(2,3))] ...
     * @param mirrorGroupName
     * @param volumeName
     * @param attributeList
     * @throws ScriptException
     */
    void expandConcatVolume( final String mirrorGroupName,
                             final String volumeName,
                             final Vector<Attribute> attributeList)
        throws ScriptException
    {
        AsyncMirrorGroup mirrorGroupInfo = null;
        ConcatVolumeInfo concatVolume = null;
        VolumeInfo localVolume = null;
        ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();

        TRACE_COMPONENT_SCRIPT.println( Level.INFO, "set increase repository capacity command is called",
                                        new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);
        // The group name is only checked for existence. The repository to grow is found from the
        // mirror pair of the named local volume, whichever group that pair belongs to.
        mirrorGroupInfo = getMirrorGroupFor( mirrorGroupName);

        if (null == mirrorGroupInfo)
        {
            return;
        }

        localVolume = getVolumeInfoFor( volumeName);

        if (null == localVolume)
        {
            return;
        }

        final AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo =
                m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( localVolume);

        if (null == asyncMirrorGroupMemberInfo)
        {
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }

        // The pair's repository is the concat volume that receives the new capacity.
        concatVolume = asyncMirrorGroupMemberInfo.getRepositoryInfo();
        try
        {
            // Same helper as for adding a member, but with its last flag true. A null result again
            // means the helper has already reported the problem.
            concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate( attributeList, localVolume, true, true);
            if ( concatVolumeCandidate == null)
            {
                return;
            }

            m_Facade.expandConcatVolume( concatVolume, concatVolumeCandidate);

        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE,
                                               "expandConcatVolume:ManagementOperationFailedException:"
                                               + e.getMessage(),
                                               new Object[0]);

            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_ADDING_MEMBER_VOLUMES"),
                                                  m_OneArgument);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }

    /**
     *   set asyncMirrorgroup <'asyncMirrorgroupName'> member  primary='<volume-name>' 
     *        [PMMember = <id>]      [wwn=<world-wide volume identifier>]
     *        [repositoryspecifications]
     * @param mirrorGroupName
     * @param selectedSecondaryVolumeName
     * @param primaryVolumeName
     * @param reposSpec
     * @throws ScriptException
     */
    void establishAsyncMirrorPair( String mirrorGroupName,
                                   String selectedSecondaryVolumeName,
                                   String primaryVolumeName,
                                   final Vector<Attribute> reposSpec)
        throws ScriptException
    {
        VolumeInfo secondaryVolume = null;
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        ConcatVolumeCandidate concatVolumeCandidate = null;
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();

        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);
        // Completes an incomplete member on this side: the named local volume becomes the
        // secondary of the incomplete member recorded under the given primary volume label, with a
        // new repository built from the script's specification.
        mirrorGroupInfo = getMirrorGroupFor( mirrorGroupName);

        if (null == mirrorGroupInfo)
        {
            return;
        }

        secondaryVolume = getVolumeInfoFor( selectedSecondaryVolumeName);

        if (null == secondaryVolume)
        {
            return;
        }

        AsyncMirrorGroupIncompleteMember incompleteMember = getAssociatedIncompleteMember( mirrorGroupInfo,
                                                                                           primaryVolumeName);
        if (null == incompleteMember)
        {
            m_TwoArguments[0] = primaryVolumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"),
                                                  m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");

            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return;
        }

        AsyncMirrorGroupIncompleteMemberRef memberRef = incompleteMember.getMemberRef();

        try
        {
            // A null candidate means the helper has already reported why no repository could be
            // built, so the command ends quietly.
            concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate( reposSpec, secondaryVolume, true, false);

            if ( concatVolumeCandidate == null)
            {
                return;
            }

            concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);

            // Media scan and parity validation settings come from the secondary volume, so its new
            // repository matches it.
            volumeMediaScanParams.setEnable( secondaryVolume.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable( secondaryVolume.getMediaScan().getParityValidationEnable());

            concatVolumeCreationDescriptor.setMediaScanParams( volumeMediaScanParams);

            // The primary volume is a thin volume
            if ( incompleteMember.getPrimaryVolumeParameters().getVolumeType().getValue() == 1)
            {
                ThinVolumeInfo thinVolume = null;
                // The secondary volume is cast to ThinVolumeInfo, so it must be thin when the
                // primary is. A repository candidate for the thin volume is computed from all
                // volume candidates on the array and the one just built; with none available, the
                // message names the disk pool of the secondary volume.
                thinVolume = (ThinVolumeInfo) secondaryVolume;
                ConcatVolumeCandidate newRepositoryCandidate =
                    MirrorUtils.getNewThinVolRepositoryVolumeCandidate( thinVolume,
                                                                        RepositoryUtils.getAllVolumeCandidates( m_Facade),
                                                                        concatVolumeCandidate,
                                                                        m_Facade);

                if (newRepositoryCandidate == null)
                {
                    TRACE_COMPONENT_SCRIPT.println(Level.WARNING,
                                                   "Mirror pair completion has failed due to inadequate repository candidates to complete the mirror pair." ,
                                                   new Object[0]);
                    
                    m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                    m_TwoArguments[1] = secondaryVolume.getVolumeGroupInfo().getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"),    m_TwoArguments);
                    m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                    return;
                }

                try
                {
                    // The thin secondary is reinitialized with growth settings matching the
                    // incomplete member before the pair is created; if that fails, the pair is not
                    // created and the secondary volume name is reported.
                    MirrorUtils.reinitiaizeAndResetGrowthParameters( (ThinVolumeInfo) secondaryVolume,
                                                                     incompleteMember,
                                                                     newRepositoryCandidate,
                                                                     m_Facade);
                }
                catch (ManagementOperationFailedException exception)
                {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Thin volume {0} reinitialization failed with error {1}." , new Object[] { selectedSecondaryVolumeName, exception.getMessage() });
                    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE,
                                                      "establishAsyncMirrorPair:ManagementOperationFailedException:"
                                                               + exception.getMessage(), new Object[0]);

                    m_OneArgument[0] = selectedSecondaryVolumeName;                    
                    m_ErrorString = MessageFormat.format(
                                                         Resource.getString("SE_ERROR_REINIT_VOLUME_ASYNC_MIRROR_GROUP"),
                                                         m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, exception);
                    return;
                }

                TRACE_COMPONENT_SCRIPT.println( Level.INFO, "The thin volume {0} is reinitialized before" +
                                                "establishing the mirror piar." , new Object[] { selectedSecondaryVolumeName });
            }

            // The member reference ties the secondary volume to the incomplete member, and the
            // repository candidate and scan settings come from the descriptor filled above.
            m_Facade.createAsyncMirrorSecondaryMember( memberRef,
                                                       secondaryVolume,
                                                       concatVolumeCreationDescriptor.getCandidate(),
                                                       concatVolumeCreationDescriptor.getMediaScanParams().getEnable(),
                                                       concatVolumeCreationDescriptor.getMediaScanParams().getParityValidationEnable());
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE,
                                               "establishAsyncMirrorPair:ManagementOperationFailedException:"
                                               + e.getMessage(), new Object[0]);

            // The message names all three objects as typed: secondary volume, primary volume and
            // group.
            m_ThreeArguments[0] = selectedSecondaryVolumeName;
            m_ThreeArguments[1] = primaryVolumeName;
            m_ThreeArguments[2] = mirrorGroupName;
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_ESTABLISH_MEMBER_ASYNC_MIRROR_GROUP"),
                                                  m_ThreeArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }
    }

    /**
     *  clear asyncMirrorfaults [ <'asyncmirrorGroupName' | table | detail>]
     * @throws ScriptException
     */
    void clearAllAsyncMirrorFaults()
        throws ScriptException
    {
        FailureTypeEntry[] recoveryFailures = null;
        AsyncMirrorGroupMemberFaultIndication asyncMirrorMemberFault = null;
        AsyncMirrorGroupFaultIndication asyncMirrorGroupFault = null;
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

        // Nothing is cleared unless VolumeUtils reports the feature enabled for the array;
        // otherwise the not-supported message is reported without a line number.
        if (!VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 50))
        {
            m_ExecutorUtils.handleError( 2, Resource.getString("SE_ERROR_ARVM_NOT_SUPPORTED"),
                                         null);
            return;
        }

        // A null failure list from ExecutorUtils ends the command silently; an empty list falls
        // through and clears nothing.
        recoveryFailures = m_ExecutorUtils.getFailures();

        if (recoveryFailures == null)
        {
            return;
        }

        AsyncMirrorGroup[] allAsyncMirrorGroups =  m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();

        // Without any mirror groups a notice is printed on the output instead of an error.
        if (allAsyncMirrorGroups == null || allAsyncMirrorGroups.length == 0)
        {
            m_Out.println( Resource.getString("SE_NO_ASYNC_MIRROR_GROUPS"));
            return;
        }

        // Each current failure is handed to MirrorUtils to clear. The loop stops at the first one
        // whose clearing fails, so failures after it stay uncleared.
        for (FailureTypeEntry failure : recoveryFailures)
        {
            try
            {
                MirrorUtils.performClearMirrorGroupAndMemberFault( failure, m_Facade);
            }
            catch (ManagementOperationFailedException e)
            {
                String userLabel = null;
                // To name the object in the message, the failure type selects which accessor holds
                // the fault: 414 and 412 carry a group fault whose group label is looked up, while
                // 415 and 435 carry a member fault whose base volume label is looked up. Any other
                // type ends the command without a message.
                int recoveryFailure = failure.getRecFailureType().getValue();
                switch (recoveryFailure)
                {
                        // Mirror group faults
                        case 414:
                        case 412:
                            if (recoveryFailure == 414)
                            {
                                asyncMirrorGroupFault = failure.getSyncIntervalTimeExceeded();
                            }
                            else
                            {
                                asyncMirrorGroupFault = failure.getDegradedAsyncMirrorGroup();
                            }
                            userLabel = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(
                            		asyncMirrorGroupFault.getMirrorGroup()).getUserAssignedLabel();
                            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE,
                                                               "Failed to clear async mirror fault on the async mirror group:"
                                                               + userLabel
                                                               + "ManagementOperationFailedException:"
                                                               + e.getMessage(), new Object[0]);
                            m_OneArgument[0] = userLabel;
                            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CLEARING_AMG_FAULT"),
                                                                  m_OneArgument);

                            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
                            return;
                    	
                        // Mirror member faults
                        case 435:
                        case 415:
                            if (recoveryFailure == 415)
                            {
                                asyncMirrorMemberFault = failure.getAsyncMirrorRepositoryOverWarnThreshold();
                            }
                            else
                            {
                                asyncMirrorMemberFault = failure.getFullPrimaryRepositoryMirrorMember();
                            }
                            userLabel = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(
                            		asyncMirrorMemberFault.getMirrorMember()).getBaseVolumeInfo().getUserAssignedLabel();
                            TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE,
                                                               "Failed to clear async mirror fault on the async mirror member:"
                                                               + userLabel
                                                               + " ManagementOperationFailedException:"
                                                               + e.getMessage(), new Object[0]);
                            m_OneArgument[0] = userLabel;
                            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"),
                                                                  m_OneArgument);
                            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
                            return;
                        default:
                            return;
                }
            }
        }
    }

    /**
     *  clear asyncMirrorfaults asyncMirrorgroup <'asyncMirrorgroupnames' | table | detail>
     * @param asyncMirrorGroupNames
     * @throws ScriptException
     */
    void clearAsyncMirrorGroupFaults( final Vector<String> asyncMirrorGroupNames)
        throws ScriptException
    {
        FailureTypeEntry[] failures = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Names are handled in order, and an unknown name ends the whole command, so later names
        // are not cleared. The failure list is fetched again for each group, and every failure is
        // passed to MirrorUtils with that group's label.
        for ( String userLabel : asyncMirrorGroupNames)
        {
            AsyncMirrorGroupInfo asyncMirrorGroup = getMirrorGroupFor( userLabel);
            if (asyncMirrorGroup == null)
            {
                return;
            }

            failures = m_ExecutorUtils.getFailures();
            if (failures == null)
            {
                return;
            }

            for (FailureTypeEntry failure : failures)
            {
                try
                {
                    MirrorUtils.performClearAsyncMirrorGroupFault( failure, userLabel, m_Facade);
                }
                catch (ManagementOperationFailedException e)
                {
                    TRACE_COMPONENT_ALL_ERRORS.println(Level.SEVERE,
                                                       "Failed to clear async mirror fault on the async mirror group:"
                                                       + userLabel
                                                       + " ManagementOperationFailedException:"
                                                       + e.getMessage(), new Object[0]);
                    m_OneArgument[0] = userLabel;
                    m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CLEARING_AMG_FAULT"),
                                                          m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, e);
                    return;
                }
            }
        }
    }

    /**
     *  clear asyncMirrorfaults member <'volumenames' | table | detail>
     * @param memberNames
     * @throws ScriptException
     */
    void clearAsyncMirrorMemberFaults( Vector<String> memberNames)
        throws ScriptException
    {
        FailureTypeEntry[] failures = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // Each name must be a volume belonging to a mirror pair; a volume without one is an error
        // that also ends the remaining names. Clearing then works per failure like the group
        // variant, passing the volume label to MirrorUtils.
        for ( String userLabel : memberNames)
        {
            AsyncMirrorGroupMemberInfo memberInfo = null;
            VolumeInfo volInfo = getVolumeInfoFor( userLabel);

            if (volInfo == null)
            {
                return;
            }

            memberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor( volInfo);
            if (memberInfo == null)
            {
                TRACE_COMPONENT_SCRIPT.println(Level.SEVERE,
                                               "Volume specified " + userLabel
                                               + " does not have any mirror pair information",
                                               new Object[0]);
                m_TwoArguments[0] = userLabel;
                m_TwoArguments[1] = new Integer( m_Parser.getLine());
                m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"),
                                                      m_TwoArguments);
                m_ExecutorUtils.handleError( 4, m_ErrorString, null);
                return;
            }

            failures = m_ExecutorUtils.getFailures();
            if (failures == null)
            {
                return;
            }

            for (FailureTypeEntry failure : failures)
            {
                try
                {
                    MirrorUtils.performClearAsyncMirrorMemberFault( failure, userLabel, m_Facade);
                }
                catch (ManagementOperationFailedException e)
                {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE,
                                                   "Failed to clear async mirror fault on the async mirror member:"
                                                   + userLabel
                                                   + "\nManagementOperationFailedException:"
                                                   + e.getMessage(), new Object[0]);
                    m_OneArgument[0] = userLabel;
                    m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"),
                                                          m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, e);
                    return;
                }
            }
        }
    }

    /**
     * Perform communication test to the remote mirror group.
     * If no attributes specified, perform all the tests for the given AMG.
     * If a list of attributes passed to the method , the perform the only
     * appropriate tests specified.
     *  test communication link [connectivity=true] [bandwidth=BOOLEANVALUE] [latency=BOOLEANVALUE]
     * @param asyncMirrorGroup
     * @param attributeList
     * @throws ScriptException
     */
    void performTestCommunicationLink( String asyncMirrorGroup,
                                       Vector<Attribute> attributeList)
        throws ScriptException
    {
        StringBuilder report = new StringBuilder();
        // Per-run state is reset first, both the partial-failure description and the two
        // controller flags, so an earlier test command cannot make this one skip controllers.
        m_PartialConnectivityFailureDescr = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor( asyncMirrorGroup);
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        // Sorting gives a fixed order, so controllers[0] and controllers[1] mean the same
        // controllers in every sub-test and in the slot names printed by getTestResults.
        Arrays.sort(controllers);

        boolean allTestsToBePerformed = false;

        m_IsConnectivityTestFailedCntl1 = false;
        m_IsConnectivityTestFailedCntl2 = false;

        if ( null != mirrorGroupInfo)
        {
            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Entering the method AsyncMirrorGroupExecutor:performTestConnectivity to performtest communtication", new Object[0]);
            AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
            // No attributes, or a first attribute of type 57, means run everything. The list is
            // replaced by four attributes for connectivity, latency, bandwidth and remote
            // connections in that order, so connectivity runs first and can make the later tests
            // skip a failed controller.
            if (attributeList == null || attributeList.size() ==0 || attributeList.get(0).getAttributeType() == 57) {
                //happen when only AMG name is specified and no test type
                TRACE_COMPONENT_SCRIPT.println(Level.INFO, "All the tests :connectivity,latency and Bandwidth should be performed", new Object[0]);
                attributeList = new Vector<Attribute>();
                BooleanAttributeValuePair b1 = new BooleanAttributeValuePair(316, true);
                attributeList.addElement(b1);
                BooleanAttributeValuePair b2 = new BooleanAttributeValuePair(317, true);
                attributeList.addElement(b2);
                BooleanAttributeValuePair b3 = new BooleanAttributeValuePair(318, true);
                attributeList.addElement(b3);
                BooleanAttributeValuePair b4 = new BooleanAttributeValuePair(321, true);
                attributeList.addElement(b4);
                allTestsToBePerformed = true;
            }

            // Tests run in attribute order. Connectivity results affect later latency and
            // bandwidth tests only when the connectivity attribute comes before them.
            Enumeration<Attribute> attributes = attributeList.elements();
            while (attributes.hasMoreElements())
            {
                Attribute attribute = attributes.nextElement();
                switch ( attribute.getAttributeType())
                {
                    case 316: // connectivity test
                        testType.setValue(1);
                        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to perform connectivity test", new Object[0]);
                        // The array holds one entry per sorted controller; an entry is null when
                        // that controller is absent or was skipped.
                        AsyncMirrorGroupConnectivityTestResultsReturned[] results = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                        if (results != null)
                        {
                            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "get the connectivity test results and print the output", new Object[0]);
                            report = getTestResults(testType, results[0], results[1], controllers);
                            m_Out.println(report.toString());
                            boolean connectivityTestFailedOnCntr1 = MirrorUtils.isTestCommunicationFailed(results[0].getReturnCode().getValue());
                            // With no second result, the second controller is taken to match the
                            // first, so a single-controller array whose test failed counts as
                            // failing on both. Example: one controller returning a failed code
                            // gives true and true, and the run ends below.
                            boolean connectivityTestFailedOnCntr2 = (results[1] == null) ? connectivityTestFailedOnCntr1
                                : MirrorUtils.isTestCommunicationFailed(results[1].getReturnCode().getValue());

                            if (connectivityTestFailedOnCntr1 && connectivityTestFailedOnCntr2)
                            {
                                //both controllers test results are bad, test connectivity failed for both controllers
                                if (allTestsToBePerformed)
                                {
                                    //All tests should be performed, as no test type is specified.
                                    //If connectivity failed, further steps in test communication will be aborted.
                                    m_Out.println(NEW_LINE + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
                                }                                
                                return;
                            }

                            // XOR: exactly one controller failed; keep its failure description for the later test reports.
                            if(connectivityTestFailedOnCntr1 ^ connectivityTestFailedOnCntr2){
                                // Example: controller 0 passes and controller 1 fails, so the
                                // stored description comes from results[1]'s return code.
                                m_PartialConnectivityFailureDescr = MirrorUtils.getTestReturnCodeDescription(connectivityTestFailedOnCntr1?results[0].getReturnCode().getValue():results[1].getReturnCode().getValue());
                            }

                        }
                        else
                        {
                            // A null array means performTestCommunicationLinkOperation has already
                            // reported an unexpected error, so no further tests run.
                            return;
                        }
                        break;

                    case 317: // latency test
                        testType.setValue(2);
                        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to perform latency test", new Object[0]);
                        // Reuses the results variable declared in the connectivity case. A null
                        // array here only skips printing, and the loop goes on to the next
                        // attribute.
                        results = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                        if (results != null)
                        {
                            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "get the Latency test results and print the output", new Object[0]);
                            report = getTestResults(testType, results[0], results[1], controllers);

                            m_Out.println(report.toString());
                        }
                        break;

                    case 318: // bandwidth test
                        testType.setValue(3);
                        TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to perform Bandwidth test", new Object[0]);
                        results = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                        if (results != null)
                        {
                            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Get the bandwidth test results and print the output", new Object[0]);
                            report = getTestResults(testType, results[0], results[1], controllers);
                            m_Out.println(report.toString());
                        }
                        break;

                    case 321: // remote connections
                        // The remote connection report is made here only when ExecutorUtils does
                        // not intercept the diagnose command; when it is intercepted, this case
                        // does nothing more.
                        if (!(m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.DIAGNOSE_ASYNC_MIRROR_PORT_CONNECTIONS)))
                        {
                            ScsiRemoteConnection[] remoteConnections = null;
                            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call to get AMG remote connections", new Object[0]);
                            try
                            {
                                remoteConnections = m_Facade.getAsyncMirrorGroupRemoteConnections(mirrorGroupInfo);
                            }
                            catch (ManagementOperationFailedException e)
                            {
                                // A failure to fetch the remote connections ends the test command;
                                // the exception is not attached to the error.
                                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONNECTIVITY_TEST"), Integer.valueOf(m_Parser.getLine()));
                                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                                return;
                            }
                            if ( remoteConnections != null )
                            {
                                DeviceCoupler remoteDeviceCoupler = null;
                                // The remote target service is optional for the report: any
                                // exception while finding the coupler is ignored, and the report
                                // is then built with a null service.
                                RemoteArray remoteArray = m_Facade.getStorageArrayInfo().getAssociatedRemoteArrayFor( mirrorGroupInfo );
                                try
                                {
                                    remoteDeviceCoupler = ((ServiceBrokerV3) m_Facade.getServiceBroker()).getDeviceCouplerForArrayWwn(BytesToHexString.getHexString(remoteArray.getSaId().getWorldWideName()));
                                }
                                catch( Exception e){}
                                RemoteTargetService service = null;
                                if ( remoteDeviceCoupler != null )
                                {
                                    service = (RemoteTargetService) m_Facade.getServiceBroker().getServiceForDevice( "RemoteTargetService", remoteDeviceCoupler );
                                }
                                m_Out.println(MirrorUtils.createRemoteConnectionsTestReport(Arrays.asList( remoteConnections ), m_Facade.getStorageArrayInfo(),  service ) );
                            }
                        }
                        break;
                }

            }
        }
    }


    /**
     * Method to display the concrete sync progress for the specified async mirror group
     * @param asyncMirrorGroupName
     * @throws ScriptException
     */
    void showSyncProgress( final String asyncMirrorGroupName)
        throws ScriptException
    {
        AsyncMirrorGroupSyncProgress[] progress = null;
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor( asyncMirrorGroupName);
        if (mirrorGroupInfo == null)
        {
            return;
        }

        boolean isSyncInProgress;

        // Only a sync activity value of 2 counts as sync in progress. Otherwise a notice is
        // printed first and the percentage lines below show not applicable, but the facade is
        // still asked for the byte counts.
        if ( mirrorGroupInfo.getSyncActivity().getValue() != 2)
        {
            isSyncInProgress = false;
            m_Out.println( Resource.getString("SE_NO_SYNC_IN_PROGRESS"));
        }
        else
        {
            isSyncInProgress = true;
        }

        AsyncMirrorGroupRef [] groupRefs = {mirrorGroupInfo.getGroupRef()};
        try
        {
            // Progress is requested for a one-element reference array, so only progress[0] is read
            // afterwards.
            progress = m_Facade.getAsyncMirrorGroupSyncProgress( groupRefs);
        }
        catch (ManagementOperationFailedException e)
        {
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Failed to show the async mirror sync progress for the mirror group:"
                                                             + asyncMirrorGroupName + " ManagementOperationFailedException:"
                                                             + e.getMessage(), new Object[] {} );

            m_OneArgument[0] = asyncMirrorGroupName;

            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_DISPLAYING_SYNC_PROGRESS"),
                                                  m_OneArgument);

            m_ExecutorUtils.handleError( 2, m_ErrorString, e);
            return;
        }

        m_Out.println( Resource.getString("SE_AMG_PROGRESS_HEADER"));
        // Percentages of -1 and 100 are both shown as completed. Example: 42 prints as 42 percent
        // with a remaining time; 100 or -1 prints the completed line and not applicable for time
        // remaining. The group time line checks only the percentage.
        int groupSyncPercentage = progress[0].getGroupPercentComplete();

        if ( !isSyncInProgress)
        {
            m_Out.println( MessageFormat.format( Resource.getString("SE_AMG_SYNC_COMPLETE"),
                                                 Resource.getString("NOT_APPLICABLE")));
        }
        else if ((groupSyncPercentage != -1) && (groupSyncPercentage != 100))
        {
            m_Out.println( MessageFormat.format( Resource.getString("SE_AMG_SYNC_COMPLETE"),
                                                 MessageFormat.format( Resource.getString("SE_PERCENTAGE"),
                                                 progress[0].getGroupPercentComplete())));
        }
        else
        {
            m_Out.println( Resource.getString("SE_AMG_SYNC_COMPLETED"));
        }

        if ((progress[0].getGroupPercentComplete() != 100) && (progress[0].getGroupPercentComplete() != -1))
        {
            m_Out.println( MessageFormat.format( Resource.getString("SE_AMG_TIME_REMAINING"),
                                                 DateTimeUtils.getTime( progress[0].getGroupTimeToCompletion())));
        }
        else
        {
            m_Out.println( MessageFormat.format( Resource.getString("SE_AMG_TIME_REMAINING"),
                                                 Resource.getString("NOT_APPLICABLE")));
        }

        // Unsynchronized data is the sum of bytes still to sync and bytes tracked since the last
        // sync; for example 3 GiB plus 1 GiB passes a 4 GiB total to DisplayCapacity.
        long unsyncGroupDataBytes = progress[0].getGroupSyncBytes() + progress[0].getGroupTrackingBytes();
        m_Out.println( MessageFormat.format( Resource.getString("SE_AMG_UNSYNC_DATA"),
                                             DisplayCapacity.format( unsyncGroupDataBytes, true) ));

        if ( progress[0].getMemberProgress() != null )
        {
            // Each member's progress is matched back to its pair through the mirror reference to
            // print the local and remote volume labels. It then follows the group's percentage and
            // byte rules, except that time remaining also needs sync in progress.
            AsyncMirrorGroupMemberSyncProgress[] membersProgress = progress[0].getMemberProgress();
            for (AsyncMirrorGroupMemberSyncProgress memberProgress : membersProgress)
            {
                AsyncMirrorGroupMemberInfo member = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor( memberProgress.getMirrorRef());
                m_TwoArguments[0] = member.getBaseVolumeInfo().getUserAssignedLabel();
                m_TwoArguments[1] = UnicodeTranslator.getString( member.getRemoteVolumeInfo().getRemoteVolUserLabel().getValue());

                m_Out.println( MessageFormat.format( Resource.getString("SE_AMG_MIRROR_PAIR_HEADER"),     m_TwoArguments));

                if ( !isSyncInProgress)
                {
                    m_Out.println( SPACE + MessageFormat.format( Resource.getString("SE_AMG_SYNC_COMPLETE"),
                                                                 Resource.getString("NOT_APPLICABLE")));
                }
                else if ((memberProgress.getPercentComplete() != -1) && (memberProgress.getPercentComplete() != 100))
                {
                    m_Out.println( MessageFormat.format( Resource.getString("SE_AMG_SYNC_COMPLETE"),
                                                         MessageFormat.format( Resource.getString("SE_PERCENTAGE"),
                              memberProgress.getPercentComplete())));
                }
                else
                {
                    m_Out.println( SPACE + Resource.getString("SE_AMG_SYNC_COMPLETED"));
                }

                if ((memberProgress.getPercentComplete() != 100) && (memberProgress.getPercentComplete() != -1) && isSyncInProgress)
                {
                    m_Out.println( SPACE + MessageFormat.format( Resource.getString("SE_AMG_TIME_REMAINING"),
                                                                 DateTimeUtils.getTime( memberProgress.getTimeToCompletion())));
                }
                else
                {
                    m_Out.println( SPACE + MessageFormat.format( Resource.getString("SE_AMG_TIME_REMAINING"),
                                                                 Resource.getString("NOT_APPLICABLE")));
                }

                long unsyncMemberDataBytes = memberProgress.getSyncBytes() + memberProgress.getTrackingBytes();
                m_Out.println( SPACE + MessageFormat.format( Resource.getString("SE_AMG_UNSYNC_DATA"),
                                                             DisplayCapacity.format( unsyncMemberDataBytes, true)));
            }
        }
    }

    /**
     * Method to verify repository members for the specified async mirror group
     * @param groupName
     * @param localVolumeName
     * @param filename
     * @throws ScriptException
     */
    void checkAsyncMirrorGroupRepository( final String groupName,
                                          final String localVolumeName,
                                          String filename)
        throws ScriptException
    {
        CoWRepositoryAnalysisRequest ervRequest = new CoWRepositoryAnalysisRequest();
        CoWRepositoryAnalysisAction ervAction = new CoWRepositoryAnalysisAction();
        VolumeInfo localVolume = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(groupName);

        if (mirrorGroupInfo == null)
        {
            return;
        }

        localVolume = getVolumeInfoFor(localVolumeName);

        if (null == localVolume)
        {
            return;
        }
        
        // The repository checked belongs to the mirror pair of the named local volume, and that
        // pair must be in the named group, compared by exact label.
        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(localVolume);

        if (null == asyncMirrorGroupMemberInfo)
        {
           TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "No associated mirror pairs found for volume: " + localVolumeName, new Object [] {} );
            m_TwoArguments[0] = localVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"),     m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        if (!(asyncMirrorGroupMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel().equals(groupName))){
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, " Volume : {0} is not an async member of the async group: {1}", new Object[]{localVolumeName, groupName} );
            m_ThreeArguments[0] = localVolumeName;
            m_ThreeArguments[1] = groupName;
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_MEMBER_OF_SPECIFIED_ASYNC_GROUP"),     m_ThreeArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // An analysis request with action value 2 on the member's reference is handed to
        // ExecutorUtils, which writes the consistency report to the given file.
        ervAction.setValue(2);
        ervRequest.setAction(ervAction);
        ervRequest.setAssociatedVolume(asyncMirrorGroupMemberInfo.getMemberRef());

        m_ExecutorUtils.writeRepositoryConsistencyReport(ervRequest, filename);
    }

    /**
     * This method cancels a pending role change that is still in progress.
     * cancel pendingrolechange <'asyncMirrorgroupName'>
     * @throws ScriptException
     */
    public void cancelPendingRoleChange(String asyncMirrorGroupName)
    throws ScriptException 
    { 
        AsyncMirrorGroupInfo asyncMirrorGroup = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        asyncMirrorGroup = getMirrorGroupFor(asyncMirrorGroupName);

        if (asyncMirrorGroup == null)
        {
            return;
        }

        // A cancel is sent only when the role change progress value is 2 or 3. Any other value
        // prints a notice and is not treated as an error.
        if ((asyncMirrorGroup.getRoleChangeProgress().getValue() != 3) &&
            (asyncMirrorGroup.getRoleChangeProgress().getValue() != 2) )
                
        {
            TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Cannot perform the operation as the async mirror group has no role change in progress",new Object[]{} );
            m_Out.println( Resource.getString("SE_NO_ROLE_CHANGE_IN_PROGRESS"));
        }
        else
        {
            try
            {
                TRACE_COMPONENT_SCRIPT.println(Level.INFO, "perform cancel pending role change on the async mirror group",new Object[]{} );
                m_Facade.cancelAsyncMirrorGroupPendingRoleChange(asyncMirrorGroup);
            }
            catch (ManagementOperationFailedException e)
            {
                TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Failed to cancel the pending role change on the async mirror group: " 
                                                + asyncMirrorGroupName  + " ManagementOperationFailedException:" + e.getMessage(), new Object[] {} );

                m_OneArgument[0] = asyncMirrorGroupName;
                m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CANCEL_PENDING_ROLE_CHANGE"),
                                                      m_OneArgument);
                m_ExecutorUtils.handleError( 2, m_ErrorString, e);
                return;
            }
        }
    } 


    /**
     * Central group lookup for every command. Any exception from ExecutorUtils is treated as an
     * ambiguous name and sent to handleWarning with its message, while a missing group is an error
     * naming the group and the line. Both cases return null, and callers stop on null without
     * further messages.
     */
    private AsyncMirrorGroupInfo getMirrorGroupFor( String asyncMirrorGroupName)
        throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo;

        try
        {
            mirrorGroupInfo = m_ExecutorUtils.getAsyncMirrorGroupInfo( asyncMirrorGroupName);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT_SCRIPT.println( Level.WARNING, "Async Mirror Group does not have a unique name.",
                                            new Object[0]);
            m_WarningString = e.getMessage();
            m_ExecutorUtils.handleWarning( m_WarningString);
            return null;
        }

        if (null == mirrorGroupInfo)
        {
            TRACE_COMPONENT_SCRIPT.println( Level.WARNING, " Async mirror group is not valid - is null.",
                                            new Object[0]);
            m_TwoArguments[0] = asyncMirrorGroupName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_NO_ASYNC_MIRROR_GROUP_INFO"),
                                                  m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_GROUP");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return null;
        }

        return mirrorGroupInfo;
    }

    /**
     * Same contract as getMirrorGroupFor, but both cases are errors: an exception gives the
     * invalid-name message with the ambiguous-name cause, and a null result gives the not-found
     * message. Callers stop on null.
     */
    private VolumeInfo getVolumeInfoFor( String volumeName)
        throws ScriptException
    {
        VolumeInfo volumeInfo = null;
        try
        {
            volumeInfo = m_ExecutorUtils.getVolumeInfo( volumeName);
        }
        catch (Exception e)
        {
            TRACE_COMPONENT_SCRIPT.println( Level.SEVERE, "getVolumeInfoFor: volumeName provided is not valid",
                                            new Object[0]);
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_INVALID_VOLUME_NAME"),
                                                  m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return null;
        }
        if (null == volumeInfo)
        {
            TRACE_COMPONENT_SCRIPT.println( Level.WARNING,
                                            "getVolumeInfoFor: volumeName is not valid for adding volume to the mirror group - is null.",
                                            new Object[0]);
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_NO_VOLUME_PARAMTER_REFERENCE_FOUND"),
                                                  m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_VOLUME_NAME");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null);
            return null;
        }
 
        return volumeInfo;
    }

    /**
     * Asks the remote array's AsyncMirrorService whether it offers the chosen interface. Only
     * types 2 (FC) and 5 (iSCSI) map to a service interface type; any other value, like a missing
     * service, gives false.
     */
    private boolean isRemoteArrayIOInterfaceCompatible ( DeviceCoupler coupler, int ioInterfaceType)
    {
        AsyncMirrorService.MirrorIOInterfaceType mirrorIOInterfaceType = null;

        AsyncMirrorService asyncMirrorService = (AsyncMirrorService)
                m_Facade.getServiceBroker().getServiceForDevice("AsyncMirrorService", coupler);

        if (asyncMirrorService == null)
        {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "AsyncMirrorService is null" , new Object[0]);
            return false;
        }

        switch ( ioInterfaceType)
        {
            case 2:
                mirrorIOInterfaceType = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_FC;
            break;

            case 5:
                mirrorIOInterfaceType = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_ISCSI;
                break;
        }

        

        if ( null != mirrorIOInterfaceType && asyncMirrorService.isIOInterfaceAvailable( mirrorIOInterfaceType))
        {
            return true;    
        }

        return false;
    }

    private boolean isFCMirroringActivated( DeviceCoupler coupler)
        throws ScriptException
    {
        // Three checks, each able to clear the result. The local FC remote mirroring state must
        // have value 3 or 4, the remote AsyncMirrorService must exist, and it must report FC
        // connectivity enabled. The first and third report through handleError, a missing service
        // is only traced, and the facade is refreshed first so the local state is current.
        int mirroringState;
        boolean isFCMirroringActivated =  true;
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);
        FibreChannelRemoteMirroringState state = m_Facade.getStorageArrayInfo().getFcRVMState();
        mirroringState = state.getValue();
        if (mirroringState != 3 &&
            mirroringState != 4)
        {
            m_ErrorString = Resource.getString("SE_PROB_CAUSE_LOCAL_ACITVATION_STATE");
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            isFCMirroringActivated = false;
        }

        AsyncMirrorService asyncMirrorService = (AsyncMirrorService)
                m_Facade.getServiceBroker().getServiceForDevice("AsyncMirrorService", coupler);

        if (asyncMirrorService == null)
        {
            TRACE_COMPONENT_SCRIPT.println(Level.WARNING, "AsyncMirrorService is null" , new Object[0]);
            isFCMirroringActivated = false;
        }

        if (asyncMirrorService != null && !asyncMirrorService.isFCConnectivityEnabled())
        {
            m_ErrorString = Resource.getString("SE_PROB_CAUSE_REMOTE_ACITVATION_STATE");
            m_ExecutorUtils.handleError( 6, m_ErrorString, null);
            isFCMirroringActivated = false;
        }
        return isFCMirroringActivated;
    }

    /**
     * Linear search over the group's incomplete members, comparing the decoded primary label
     * exactly. It returns the first match or null and never reports an error itself.
     */
    private AsyncMirrorGroupIncompleteMember getAssociatedIncompleteMember(AsyncMirrorGroupInfo mirrorGroupInfo, String  primaryVolume)
    {
        final AsyncMirrorGroupIncompleteMember[] incompleteMembers = mirrorGroupInfo.getAssociatedIncompleteMembers();

        for (AsyncMirrorGroupIncompleteMember incompleteMember : incompleteMembers)
        {
            String volumeName = UnicodeTranslator.getString(incompleteMember.getPrimaryVolUserLabel().getValue());
            if ( primaryVolume.equals( volumeName))
            {
                return incompleteMember;
            }
        }

        return null;
    }

    /**
     * Runs one test type on up to two sorted controllers and returns a two-element array of their
     * results, either of which may be null. Connectivity runs once; latency and bandwidth use the
     * array's default iteration counts, and all of them use the array's maximum timeout.
     */
    private AsyncMirrorGroupConnectivityTestResultsReturned[] performTestCommunicationLinkOperation(ControllerInfo[] controllers,
                                                                          AsyncMirrorGroupInfo mirrorGroupInfo,
                                                                          AsyncMirrorGroupConnectivityTestType testType)
    throws ScriptException
    {
        AsyncMirrorGroupConnectivityTestResultsReturned controller1TestResult = null;
        AsyncMirrorGroupConnectivityTestResultsReturned controller2TestResult = null;
        int numberOfIterations = 1;
        final int timeOutValue = MirrorUtils.getMaximumConnectivityTestTimeout(m_Facade.getStorageArrayInfo());
        int testTypeVal = testType.getValue();

        if ( testTypeVal == 2 )
        {
            numberOfIterations = MirrorUtils.getDefaultLinkLatencyTestIterations(m_Facade.getStorageArrayInfo());
        }
        else if ( testTypeVal == 3 )
        {
            numberOfIterations = MirrorUtils.getDefaultLinkBandwidthTestIterations(m_Facade.getStorageArrayInfo());
        }

        // A null first controller leaves its result null. A controller whose connectivity failed
        // earlier in this run is skipped, and no result object is created for it.
        if (null == controllers[0] )
        {
            controller1TestResult = null;
        } else {
            try{
                 TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call against the first controller to perform the test", new Object[0]);

                if (!m_IsConnectivityTestFailedCntl1)
                {
                    // The facade fills the result object passed in, so the result is created
                    // before the call.
                    controller1TestResult = new AsyncMirrorGroupConnectivityTestResultsReturned();
                    m_Facade.testCommunicationLink( controllers[0],
                                                    mirrorGroupInfo.getGroupRef(),
                                                    testType,
                                                    numberOfIterations,
                                                    timeOutValue,
                                                    controller1TestResult);
                }
            }
            catch( ManagementOperationFailedException exception)
            {
                // Exceptions whose return code MirrorUtils classes as a failed or abnormal test
                // are swallowed, so the result object created for the call still goes back and is
                // reported. Any other code is an error, and the method returns null, which stops
                // the caller's current test.
                int returnCode = exception.getJALReturnCode().getValue();

                if ( !(MirrorUtils.isTestCommunicationFailed(returnCode) ||
                       MirrorUtils.isTestCommunicationAbnormal(returnCode)))
                {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Encountered an exception while performing the test,cant proceed further", new Object[0]);
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CONNECTIVITY_TEST"),
                                                           m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, exception);
                    return null;
                }
            }
        }

        // The second controller is tested only when the array does not have a single controller
        // and slot 1 is non-null.
        if ( controllers.length != SINGLE_CONTROLLER_COUNT && null != controllers[1] )
        {
            try{
                TRACE_COMPONENT_SCRIPT.println(Level.INFO, "Issue the SYMbol call against the second controller to perform the test", new Object[0]);

                if (!m_IsConnectivityTestFailedCntl2)
                {
                    controller2TestResult = new AsyncMirrorGroupConnectivityTestResultsReturned();
                    m_Facade.testCommunicationLink( controllers[1],
                                                    mirrorGroupInfo.getGroupRef(),
                                                    testType,
                                                    numberOfIterations,
                                                    timeOutValue,
                                                    controller2TestResult);
                }
            }
            catch( ManagementOperationFailedException exception)
            {
                int returnCode = exception.getJALReturnCode().getValue();
                if ( !(MirrorUtils.isTestCommunicationFailed(returnCode) ||
                       MirrorUtils.isTestCommunicationAbnormal(returnCode)))
                {
                    TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Encountered an exception while performing the test,cant proceed further", new Object[0]);
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CONNECTIVITY_TEST"),
                                                           m_OneArgument);
                    m_ExecutorUtils.handleError( 2, m_ErrorString, exception);
                    return null;
                }
            }
        } else {
            controller2TestResult = null;
        }

        // Only connectivity failures set the skip flags; a failed latency or bandwidth test does
        // not stop the controller from being used by later tests.
        if (null != controller1TestResult &&
            MirrorUtils.isTestCommunicationFailed(controller1TestResult.getReturnCode().getValue()))

        {
            if ( testType.getValue() == 1)
            {
                m_IsConnectivityTestFailedCntl1 =  true;
            }
        }

        if (null != controller2TestResult &&    
            MirrorUtils.isTestCommunicationFailed(controller2TestResult.getReturnCode().getValue()))
        {
            if ( testType.getValue() == 1)
            {
                m_IsConnectivityTestFailedCntl2 =  true;
            }
        }

        AsyncMirrorGroupConnectivityTestResultsReturned[] results = {controller1TestResult, controller2TestResult};
        return results;
    }

    private StringBuilder getTestResults(AsyncMirrorGroupConnectivityTestType testType,
                                         AsyncMirrorGroupConnectivityTestResultsReturned controller1TestResult,
                                         AsyncMirrorGroupConnectivityTestResultsReturned controller2TestResult,
                                         ControllerInfo[] controllers)
    {
        // Builds the text for one test type from the two controller results. A missing result
        // becomes return code -1, meaning no result for that controller; if both are missing, null
        // is returned.
        StringBuilder results = new StringBuilder();
        int returnCode1 = -1;
        int returnCode2 = -1;

        if (null == controller1TestResult && null == controller2TestResult)
        {
            TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Tests results cannot be extracted. Null reference obtained for test type: " + testType.getValue(),
                                           new Object[0]);
            return null;
        }

        if (null != controller1TestResult)
        {
            returnCode1 = controller1TestResult.getReturnCode().getValue();
        }

        if (null != controller2TestResult)
        {
            returnCode2 = controller2TestResult.getReturnCode().getValue();
        }

        switch ( testType.getValue())
        {
            case 1: // connectivity test
                results.append( MirrorUtils.getOverallCompletionStatusReport( returnCode1,
                                                                              returnCode2,
                                                                              Resource.getString( "TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));

                // When both controllers returned code 1, only the overall status line is kept.
                // Otherwise a blank line and an abnormal-result report follow for each controller
                // that returned any result.
                if (returnCode1 == 1 && returnCode2 == 1){
                    return results;
                }

                results.append( NEW_LINE);
                if ( returnCode1 != -1 && null != controller1TestResult)
                {
                    results.append( MirrorUtils.getAbnormalTestResultReport( controller1TestResult,
                                                                             controllers[0].getControllerSlotName()));
                }
                if ( returnCode2 != -1 && null != controller2TestResult)
                {
                    results.append( MirrorUtils.getAbnormalTestResultReport( controller2TestResult,
                                                                             controllers[1].getControllerSlotName()));
                }
                break;

            case 2: // latency test
                results = new StringBuilder();    
                results.append( MirrorUtils.getOverallCompletionStatusReport( returnCode1,
                                                                              returnCode2,
                                                                              Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY" )));

                // For each controller, code 1 gives the detailed latency report, any other real
                // code gives the abnormal report, and no result falls back to the
                // partial-connectivity description when one was recorded. Example: controller 0
                // passed connectivity and controller 1 failed and was skipped, so controller 0
                // gets details and controller 1 the stored description.
                if (returnCode1 == 1)
                {
                    results.append( MirrorUtils.getLatancyTestResultDetailsTextReport( controller1TestResult.getTestResults().getLinkTestResults(),
                                                                                       controllers[0].getControllerSlotName(),
                                                                                       m_Facade));
                }
                else if ( returnCode1 != -1 && null != controller1TestResult){
                    results.append( MirrorUtils.getAbnormalTestResultReport( controller1TestResult,
                                                                             controllers[0].getControllerSlotName()));

                }else if (m_PartialConnectivityFailureDescr != null){
                          results.append(MirrorUtils.formatTestResult(controllers[0].getControllerSlotName(), m_PartialConnectivityFailureDescr));                
                }
                else{
                 // No result and no partial connectivity failure for this controller
                 TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.",
                                                new Object[0]); 
                }

                if (returnCode2 == 1)
                {
                    results.append( MirrorUtils.getLatancyTestResultDetailsTextReport( controller2TestResult.getTestResults().getLinkTestResults(),
                                                                                       controllers[1].getControllerSlotName(),
                                                                                       m_Facade));
                }
                else if ( returnCode2 != -1 && null != controller2TestResult){
                    results.append( MirrorUtils.getAbnormalTestResultReport( controller2TestResult,
                                                                             controllers[1].getControllerSlotName()));
                }else if (m_PartialConnectivityFailureDescr != null){
                          results.append(MirrorUtils.formatTestResult(controllers[1].getControllerSlotName(), m_PartialConnectivityFailureDescr));                
                }
                else{
                 TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.",
                                               new Object[0]);
                }

            break;

            // Same three-way choice per controller as the latency case, using the bandwidth result
            // details instead of the link latency results.
            case 3: // bandwidth test
                results = new StringBuilder();    
                results.append( MirrorUtils.getOverallCompletionStatusReport( returnCode1,
                                                                              returnCode2,
                                                                              Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH" )));
                if (returnCode1 == 1)
                {
                    results.append( MirrorUtils.getBandwidthTestResultDetailsTextReport( controller1TestResult.getTestResults().getBandwidthTestResults(),
                                                                                         controllers[0].getControllerSlotName()));
                }
                else if ( returnCode1 != -1 && null != controller1TestResult){
                    results.append( MirrorUtils.getAbnormalTestResultReport( controller1TestResult,
                                                                             controllers[0].getControllerSlotName()));
                }else if (m_PartialConnectivityFailureDescr != null){
                          results.append(MirrorUtils.formatTestResult(controllers[0].getControllerSlotName(), m_PartialConnectivityFailureDescr));                
                }
                else{
                 TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.",
                                               new Object[0]);
                }

                if (returnCode2 == 1)
                {
                    results.append( MirrorUtils.getBandwidthTestResultDetailsTextReport( controller2TestResult.getTestResults().getBandwidthTestResults(),
                                                                                         controllers[1].getControllerSlotName()));
                }
                else if ( returnCode2 != -1 && null != controller2TestResult){
                    results.append( MirrorUtils.getAbnormalTestResultReport( controller2TestResult,
                                                                             controllers[1].getControllerSlotName()));
                }else if (m_PartialConnectivityFailureDescr != null){
                          results.append(MirrorUtils.formatTestResult(controllers[1].getControllerSlotName(), m_PartialConnectivityFailureDescr));                
                }
                else{
                 TRACE_COMPONENT_SCRIPT.println(Level.SEVERE, "Null result is referenced.",
                                               new Object[0]);
                }

            default:
                
        }

        return results;
    }
}
