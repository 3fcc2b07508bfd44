/*
 * Carries out the script engine's point-in-time group and consistency group commands against a
 * StorageArrayFacade. Most commands first refresh facade state through ExecutorUtils, resolve the
 * named group or base volume, and check it against rules such as consistency-group membership,
 * accepted attribute types or group status. Only then do they make a single facade call that
 * applies the change. Failures are reported rather than thrown from here: each message is built
 * from a Resource string, usually with the parser's current line, and handed to
 * ExecutorUtils.handleError or handleWarning, after which the command normally stops. The show
 * commands gather the matching infos, render them through Profile and print the text to the shared
 * PrintWriter. The MessageFormat argument arrays and the error and warning strings are instance
 * state that every method reuses.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITGroupStatus;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class implements the functionality required from the script engine for PIT Group Operations
 * 
 */
public class PITGroupExecutor {

    /**
     * Every command depends on this helper to refresh state, look up volumes, PIT groups and
     * consistency groups by name, build schedule and repository descriptors, and report errors and
     * warnings; the constructor dereferences it at once, so it must not be null.
     */
    private ExecutorUtils m_ExecutorUtils           = null;

    /**
     * Autoflushing wrapper around the caller's Writer; only the show commands print to it, and
     * setWriter swaps it for a new wrapper.
     */
    private PrintWriter   m_Out;

    /**
     * Refreshed at the start of most commands and then called to apply the change; createPitGroup
     * also reads its StorageArrayInfo to derive the default warning threshold and auto delete
     * limit.
     */
    private StorageArrayFacade    m_Facade          = null;

    /**
     * Holds the most recently formatted error text; each failure path overwrites it just before
     * calling handleError, and nothing clears it between commands.
     */
    private String                m_ErrorString     = null;

    /**
     * Holds the most recent warning text; changeWriteCacheSettings passes it to handleError rather
     * than handleWarning.
     */
    private String                m_WarningString   = null;

    /**
     * Only read through getLine(), so that messages can name the script line of the command being
     * executed.
     */
    private ScriptParser  m_Parser = null;

    /**
     * Scratch argument array for one-placeholder messages, shared by every method; it is refilled
     * right before each MessageFormat.format call, so whatever an earlier message left in it stays
     * there until then.
     */
    private Object[] m_OneArgument = new Object[1];

    /**
     * Scratch array for two-placeholder messages; most lookups put the name in slot 0 and the
     * parser line in slot 1, while revivePitGroup's not-failed message puts a resource label in
     * slot 0 and the group name in slot 1.
     */
    private Object[] m_TwoArguments = new Object[2];

    /**
     * Only the revive failure message fills this array: the two resource labels and then the
     * parser line.
     */
    private Object[] m_ThreeArguments = new Object[3];

    /**
     * Set once in the constructor, so it holds the date at which this executor was built, not the
     * date of any later command.
     */
    String m_StartDate = null;

    boolean m_isWeeklySchedulePresent = false;

    IntegerAttributeValuePair m_IntegerPair = null;

    StringAttributeValuePair m_StringPair = null;

    BooleanAttributeValuePair m_BooleanPair = null;
    /**
     * Constructor.
     */
    PITGroupExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils) {
        m_Facade = facade;
        // Autoflush is on, so each println on m_Out reaches the caller's Writer immediately,
        // without an explicit flush.
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        this.m_ExecutorUtils = executorUtils;
        // Reads m_ExecutorUtils, which the previous line assigns, so these two assignments must
        // stay in this order.
        m_StartDate = m_ExecutorUtils.getCurrentDate();
    }

    /**
     * The write called to change the output stream.
     * 
     */
    void setWriter(Writer writer) {
        // The old wrapper is dropped without being closed, so the previous Writer stays open;
        // because of autoflush, anything printed through it has already been flushed.
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * The create PiTGroup command is used to create a PiTGroup on a volume.
     * 
     */
    void createPitGroup(String pitGroupName,
                        String volumeName,
                        Vector<Attribute> reposSpec,
                        Vector<Attribute> attributeList,
                        boolean scheduleEnable,
                        boolean enableAttributeSpecified,
                        boolean isImmediate) throws ScriptException {
        VolumeInfo                    baseVolume                    = null;
        String                        pitGroupLabel                 = pitGroupName;
        // Both defaults come from the array's current info; the attribute loop below overrides
        // them when attribute types 250 and 249 are present.
        int                            fullWarnThreshold             = PiTUtils
            .getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
        int                           autoDeleteLimit              =  PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
        ConcatVolumeCreationDescriptor  concatVolumeCreationDescriptor     = new ConcatVolumeCreationDescriptor(); 
        // The repository-full policy and rollback priority also start at fixed defaults, purge and
        // medium, and are replaced only when attribute types 39 or 234 appear.
        PITRepositoryFullPolicy          pitRepositoryFullPolicy               = new PITRepositoryFullPolicy(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT);
        RollbackPriority                rollBackPriority             = new RollbackPriority(RollbackPriority.ROLLBACK_PRIORITY_MEDIUM);
        ConcatVolumeCandidate           concatVolumeCandidate        = new ConcatVolumeCandidate();
        VolumeMediaScanParams           volumeMediaScanParams        = new VolumeMediaScanParams();
        Enumeration<Attribute>        attributes                      = null;
        Attribute                       attribute                  = null;
        ScheduleCreationDescriptor     scheduleCreationDescriptor    = null;
        PITGroupInfo                 pgInfo   = null;

        // The enumeration is taken up front but not consumed until every validation below has
        // passed, so a rejected command reads no attributes.
        attributes = attributeList.elements();
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering createPitGroup");
        // Get the current profile
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        
        try {
            baseVolume = m_ExecutorUtils.getVolumeInfo(volumeName);
        }catch (Exception e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createPitGroup: baseVolume provided is not valid");
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1]=new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME") ;
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        if (baseVolume == null) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING, "createPitGroup: baseVolume provided is not valid - is null");
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1]=new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;

        }
        // Both a volume currently in use as a repository and one marked as a repository are
        // refused as base volumes.
        if (baseVolume.isRepositoryVolumeInUse() || baseVolume.isRepositoryVolume()) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING, "createPitGroup: baseVolume provided is a repository volume. So cannot create a pitGroup." );
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                                                     .getString("SE_BASE_VOL_IS_REPOSITORY_VOLUME"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);

            return;
        }
        
        // A base volume with snapshots cannot host a pit group.
        if (baseVolume.getSnapshots() != null) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING, "createPitGroup: baseVolume provided has snapshots. So cannot create a pitGroup on it.");
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                                                 .getString("SE_BASE_VOL_HAS_SNAPSHOTS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);

            return;
        }
        // Has the base volume already reached the maximum number of pit groups?
        if (PiTUtils.hasMaximumPiTGroups(baseVolume,m_Facade.getStorageArrayInfo()) ) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING, "createPitGroup: baseVolume provided has maximum number of pit groups." + 
                                       "So cannot create a pitGroup on it.");
            m_OneArgument[0] = volumeName;
            m_ErrorString = MessageFormat.format(Resource
                                                 .getString("SE_MAX_PITGROUPS"), m_OneArgument);
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);

            return;
        }
        
        // see if the PiTGroup already exists
        try {
            pgInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
        }
        catch (Exception e) {
        // a failed lookup is treated as "does not exist"
        }
        // A name clash is rejected before any attribute is parsed, so no descriptor is built and
        // the facade is never called.
        if (pgInfo != null) {
        	ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createPitGroup: pit group provided already exists" );
        	m_OneArgument[0] = pitGroupName;
        	m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PG_EXISTS"), m_OneArgument );
    		m_ExecutorUtils.handleError(4, m_ErrorString, null);
    		
    		return;
        }
        
        /* Parse the Parameters provided by the user for the command. */
        while (attributes.hasMoreElements()) {
            attribute = attributes.nextElement();

            switch (attribute.getAttributeType()) {
                case 250:
                    fullWarnThreshold = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 249:
                    autoDeleteLimit = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 39:
                    pitRepositoryFullPolicy = ExecutorUtils
                        .getPITRepositoryFullPolicy(((IntegerAttributeValuePair) attribute).getValue());
                    break;
                // accepted but not applied to the pit group
                case 20:
                case 113:
                case 126:
                case 236:
                case 237:
                case 238:
                case 239:
                case 240:
                case 241:
                case 242:
                case 286:
                case 301:
                case 302:
                    break;
                case 234:
                    rollBackPriority = new RollbackPriority(
                        ((IntegerAttributeValuePair) attribute).getValue());
                    break;
                default:
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING, "createPITGroup: "
                            + "Invalid parameter provided");
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PARAMETER"),
                                                                             m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        
        //Perform the creation of the pit group and setting of the appropriate values. 
        try {
            // The repository candidate is built from the repository specification and the base
            // volume; a null result ends the command, and no message is issued at this point.
            concatVolumeCandidate =  m_ExecutorUtils.getConcatVolumeCandidate(reposSpec,baseVolume);
            
            if (concatVolumeCandidate == null) {
                return;
            }
            concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
            // The new repository's media scan settings copy both the enable flag and the
            // parity-validation flag from the base volume's current settings.
            volumeMediaScanParams.setEnable( baseVolume.getMediaScan().getEnable() );
            volumeMediaScanParams.setParityValidationEnable( baseVolume.getMediaScan().getParityValidationEnable() );
            concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
            
            // A schedule descriptor is built only when the enable attribute was specified;
            // otherwise it stays null, and the facade receives null in its schedule position.
            if (enableAttributeSpecified) {
                scheduleCreationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor(
                                                   attributeList, enableAttributeSpecified,
                                                   scheduleEnable, isImmediate, 2, null);
                if (scheduleCreationDescriptor == null) {
                    // The descriptor builder signals failure by returning null; the message text
                    // is then derived from the error code it recorded, with the flag true.
                    m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode(), true);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                
            }
            // A single facade call creates the group together with its repository and the optional
            // schedule, using every value resolved above.
            m_Facade.createPITGroup(baseVolume,pitGroupLabel,concatVolumeCreationDescriptor, 
                                pitRepositoryFullPolicy,fullWarnThreshold,autoDeleteLimit,
                                rollBackPriority,scheduleCreationDescriptor);
        }
        catch (ManagementOperationFailedException e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createPitGroup: "
                    + "ManagementOperationFailedException:" + e.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_ERROR_CREATING_PIT_GROUPS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.INFO, "Exiting createPitGroup");
    }

    /**
     * The delete PiTGroup command is used to delete PiTGroups on a StorageArray.
     * 
     */
    void deletePitGroup(String pitGroupName,
                               Boolean deleteRepMem) throws ScriptException {
        PITGroupInfo pitGroupInfo = null;
        
        // The refresh comes before the lookup so that the group's existence and its copy status
        // reflect the array's current state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        Trace.getComponent(15).println(Level.INFO, "Entering deletePitGroup");
        
        try {
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
            // A null lookup result is reported as an invalid PIT group, with the invalid-group
            // probable cause appended.
            if (pitGroupInfo == null) {
                Trace.getComponent(15).println(Level.WARNING, "deletePitGroup: "
                                                                + "PitGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            else if (pitGroupInfo.isPitBasedVolumeCopy()) {
                showOperationDisallowedMessage(pitGroupInfo);
                return;
            }
        }
        catch (ScriptException scriptException) {
            throw scriptException;
        }
        catch (Exception e) {
            Trace.getComponent(79).println(Level.SEVERE, "createPit: "
                                                            + "PITGroup does not have a unique name.");
            m_WarningString=Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return;
        }
        
        try {
            // The facade receives the inverse of deleteRepMem: true is passed as false. A null
            // Boolean would throw a NullPointerException on unboxing, and that exception is not
            // caught here.
            m_Facade.deletePITGroup(pitGroupInfo, (!(deleteRepMem.booleanValue())));
        }
        catch (ManagementOperationFailedException e) {

            Trace.getComponent(79).println(Level.SEVERE, "deletePitGroup: "
                    + "ManagementOperationFailedException:" + e.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_ERROR_DELETING_PIT_GROUPS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
        Trace.getComponent(15).println(Level.INFO, "Exiting deletePitGroup");
    }
    
    /**
     * Formats the "not allowed for a PIT-based copy" message with the group's user label and
     * reports it with code 2. Slot 1 is set to null so that no value left by an earlier message
     * fills the second placeholder. Callers return right after it.
     */
    private void showOperationDisallowedMessage(PITGroupInfo pitGroupInfo) throws ScriptException {
      m_TwoArguments[0] = pitGroupInfo.getUserAssignedLabel();
      m_TwoArguments[1] = null;
      m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP_PIT_BASED_COPY"), m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, null);
    }

    /**
     * The set PiTGroup command is used to set parameters of a PiTGroup On a StorageArray.
     * 
     */
    void setPitGroup(String oldPitGroupName,
                            String newPitGroupName,
                            Vector<Attribute> attributeList) throws ScriptException {
        PITGroupInfo                pitGroupInfo                    = null;
        // -1 and null mean "not given"; whichever attributes are absent reach setPITGroupParams as
        // these values.
        int                            fullWarnThreshold             = -1;
        int                           autoDeleteLimit               = -1;
        PITRepositoryFullPolicy          pitRepositoryFullPolicy              = null;
        RollbackPriority                rollBackPriority            = null;
        Enumeration<Attribute>       attributes                     = null;
        Attribute                      attribute                    = null;

        attributes = attributeList.elements();

        Trace.getComponent(15).println(Level.INFO, "Entering setPitGroup");

        // Get the current profile
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Get pitGroupInfo from old PiTGroup name and validate it
        try {
            // The group is resolved before the attributes are parsed, so an unknown name is
            // reported even when the attribute list is also invalid.
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(oldPitGroupName);
            if (pitGroupInfo == null) {
                Trace.getComponent(15).println(Level.WARNING, "setPitGroup: "
                        + "PitGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = oldPitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        catch (ScriptException scriptException) {
            throw scriptException;
        }
        catch (Exception e) {
            Trace.getComponent(79).println(Level.SEVERE, "setPitGroup: "
                                                            + "PITGroup does not have a unique name.");
            m_WarningString=Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return;
        }

        /*
         * Parse the Parameters provided by the user for the command.
         */
        while (attributes.hasMoreElements()) {
            attribute = attributes.nextElement();
             switch (attribute.getAttributeType()) {
                case 39:
                    pitRepositoryFullPolicy = ExecutorUtils
                        .getPITRepositoryFullPolicy(((IntegerAttributeValuePair) attribute).getValue());
                    break;
                case 250:
                    fullWarnThreshold = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 249:
                    autoDeleteLimit = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 234:
                    rollBackPriority = new RollbackPriority(
                        ((IntegerAttributeValuePair) attribute).getValue());
                    break;
                default:
                    Trace.getComponent(15).println(Level.WARNING, "setPitGroup: "
                            + "Invalid parameter provided");
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PARAMETER"),
                                                                                       m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        
        //if the PITGroup is a pit based volume copy source, renaming it or changing its rollback priority or auto delete limit is disallowed.
        if ( pitGroupInfo.isPitBasedVolumeCopy() && (newPitGroupName != null || 
                rollBackPriority != null || (autoDeleteLimit != -1 && autoDeleteLimit != pitGroupInfo.getAutoDeleteLimit()) )) {
            showOperationDisallowedMessage(pitGroupInfo);
            return;
        }
        
        //execute setPITGroupParams on the pitGroupInfo.
        try {
            // newPitGroupName is null when no rename was requested, and it is forwarded as null
            // together with the unset sentinels.
            m_Facade.setPITGroupParams(pitGroupInfo, newPitGroupName,
                                        pitRepositoryFullPolicy, fullWarnThreshold, 
                                        autoDeleteLimit,rollBackPriority
                                       );
        }
        catch (ManagementOperationFailedException e) {
            Trace.getComponent(79).println(Level.SEVERE, "setPitGroup: "
                    + "ManagementOperationFailedException:" + e.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_ERROR_SETTING_PIT_GROUPS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
        Trace.getComponent(15).println(Level.INFO, "Exiting setPitGroup");
    }
    
    /**
     * The showPiTGroup command is used to show the details of specified PiTGroup(s).
     * 
     */
    void showPiTGroup(Vector<String> listOfPiTGroups,boolean isShowSummary,boolean isCgMemberVolume) throws ScriptException {
        Trace.getComponent(15).println(Level.INFO, "Show PiT Group command called");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // The profile is built after the refresh, so the rendered details match the state that the
        // lookups see.
        Profile profile = new Profile(m_Facade);
        StringBuffer profileStringBuffer = new StringBuffer();
        ArrayList<PITGroupInfo>  pitGroupList=new ArrayList<PITGroupInfo>();
        PITGroupInfo pitGroupInfo = null;
        boolean pitGroupFound = true;
        PITGroupInfo[] pitGroupInfoList = null;        
        
        // A null or empty name list selects the second branch, which passes null instead of an
        // array to the profile.
        if (listOfPiTGroups !=null && listOfPiTGroups.size() != 0 ) {
            Iterator<String> pitGroups = listOfPiTGroups.iterator();            
            while (pitGroups.hasNext()) {
                String pitGroupName = pitGroups.next();
                // The flag is reset for every name, so a miss on one name cannot mark the
                // following names as missing.
                pitGroupFound = true;
                try {
                    pitGroupInfo =m_ExecutorUtils.getPitGroupInfo(pitGroupName);
                    if(pitGroupInfo == null){
                        pitGroupFound = false;                        
                    }
                }
                catch (Exception e) {
                    m_TwoArguments[0] = pitGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
                    Trace.getComponent(79).println(Level.SEVERE, "Exception ocurred while show PiTGroup command." + m_ErrorString);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    continue;
                }
                // A null result gives the invalid-group message without the probable-cause suffix
                // used in the exception path.
                if(!pitGroupFound){
                    m_TwoArguments[0] = pitGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString,null);
                    continue;
                }
                else{
                    // A group is listed only when its consistency-group flag matches
                    // isCgMemberVolume; the two mismatches are reported with different message
                    // keys and are left out of the list. For example, asking for plain PIT groups
                    // while naming a consistency-group member gives SE_ERROR_PIT_GROUP.
                    if(isCgMemberVolume && pitGroupInfo.getConsistencyGroup()){
                        pitGroupList.add(pitGroupInfo);
                    }
                    else if(!isCgMemberVolume && !pitGroupInfo.getConsistencyGroup()){
                        pitGroupList.add(pitGroupInfo);
                    }
                    else if(!isCgMemberVolume && pitGroupInfo.getConsistencyGroup()){
                            m_TwoArguments[0] = pitGroupName;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
                            m_ExecutorUtils.handleError(4, m_ErrorString,null);
                    }
                    else if(isCgMemberVolume && !pitGroupInfo.getConsistencyGroup()){
                        m_TwoArguments[0] = pitGroupName;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString,null); 
                    }
                }
            }
            
            // Headers and profile text are added only when at least one group matched; otherwise
            // the buffer stays empty, and the final println prints a blank line.
            if(pitGroupList.size() > 0){
                pitGroupInfoList = new PITGroupInfo[pitGroupList.size()];
                pitGroupList.toArray(pitGroupInfoList);                
                profileStringBuffer.append(Profile.m_NewLine);
                // The header key depends on both summary mode and consistency-group mode, and the
                // same two flags are passed on to getPiTGroupProfile.
                if (isShowSummary) {
                    if(isCgMemberVolume){
                        profileStringBuffer.append(Resource.getString("CG_MEMBER_VOLUME_SUMMARY_HEADER"));
                    }
                    else{
                        profileStringBuffer.append(Resource.getString("PIT_GROUP_SUMMARY_HEADER"));
                    }
                    profileStringBuffer.append(Profile.m_NewLine);
                    profileStringBuffer.append(profile.getPiTGroupProfile(pitGroupInfoList, true,isCgMemberVolume));}
                else {
                    if(isCgMemberVolume){
                        profileStringBuffer.append(Resource.getString("CG_MEMBER_VOLUME_DETAILS"));
                    }
                    else{
                        profileStringBuffer.append(Resource.getString("PIT_GROUP_DETAILS"));
                    }
                    profileStringBuffer.append(Profile.m_NewLine);
                    profileStringBuffer.append(profile.getPiTGroupProfile(pitGroupInfoList, false,isCgMemberVolume));
                }
            }           
        }
        else
        {
            profileStringBuffer.append(Profile.m_NewLine);            
            if (isShowSummary) {
                if(isCgMemberVolume){
                    profileStringBuffer.append(Resource.getString("CG_MEMBER_VOLUME_SUMMARY_HEADER"));
                }
                else{
                    profileStringBuffer.append(Resource.getString("PIT_GROUP_SUMMARY_HEADER"));
                }
                profileStringBuffer.append(Profile.m_NewLine);
                profileStringBuffer.append(profile.getPiTGroupProfile( null, true,isCgMemberVolume));
            }
            else {
                if(isCgMemberVolume){
                    profileStringBuffer.append(Resource.getString("CG_MEMBER_VOLUME_DETAILS"));
                }
                else{
                    profileStringBuffer.append(Resource.getString("PIT_GROUP_DETAILS"));
                }
                profileStringBuffer.append(Profile.m_NewLine);
                profileStringBuffer.append(profile.getPiTGroupProfile( null, false,isCgMemberVolume));
            }
        }
        m_Out.println(profileStringBuffer);
    }
    
    /**
     * The showPiTGroupSchedules command is used to show the schedule information of specified PiTGroup(s).
     * 
     */
    void showPiTGroupSchedules(Vector<String> listOfPiTGroups) throws ScriptException {
        Trace.getComponent(15).println(Level.INFO, "Show PiT Group Schedule command called");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        Profile profile = new Profile(m_Facade);
        StringBuffer profileStringBuffer = new StringBuffer();
        ArrayList<PITGroupInfo>  pitGroupList=new ArrayList<PITGroupInfo>();
        PITGroupInfo pitGroupInfo = null;
        boolean pitGroupFound = true;
        PITGroupInfo[] pitGroupInfoList = null;        
                
        // With a null or empty list, getPiTGroupScheduleProfile receives null instead of an array.
        if (listOfPiTGroups !=null && listOfPiTGroups.size() != 0 ) {
            Iterator<String> pitGroups = listOfPiTGroups.iterator();            
            while (pitGroups.hasNext()) {
                String pitGroupName = pitGroups.next();
                pitGroupFound = true;
                try {
                    pitGroupInfo =m_ExecutorUtils.getPitGroupInfo(pitGroupName);
                    if(pitGroupInfo == null){
                        pitGroupFound = false;                        
                    }
                    else{
                        // Unlike showPiTGroup, groups are added here without checking
                        // consistency-group membership.
                        pitGroupList.add(pitGroupInfo);
                    }
                }
                catch (Exception e) {
                    m_TwoArguments[0] = pitGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
                    Trace.getComponent(79).println(Level.SEVERE, "Exception ocurred while show PiTGroup schedule command." + m_ErrorString);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    continue;
                }
                // A missing group gets the message without the probable-cause suffix; no continue
                // is needed because this is the last step of the iteration.
                if(!pitGroupFound){
                    m_TwoArguments[0] = pitGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString,null);
                }
            }
            
            // If none of the names resolved, nothing is appended, and only a blank line is
            // printed.
            if(pitGroupList.size() > 0){
                pitGroupInfoList = new PITGroupInfo[pitGroupList.size()];
                pitGroupList.toArray(pitGroupInfoList);                
                profileStringBuffer.append(profile.getPiTGroupScheduleProfile(pitGroupInfoList));
            }           
        }
        else{
            profileStringBuffer.append(profile.getPiTGroupScheduleProfile(null));
        }
        m_Out.println(profileStringBuffer);
    }

    /**
     * The checkPiTGroupRepository command is used to validate the PiTGroup(s) repository volume(s) on a StorageArray.
     *
     */
    void checkPitGroupRepository(String userLabel, String filename) throws ScriptException {
        CoWRepositoryAnalysisRequest   ervRequest            = new CoWRepositoryAnalysisRequest();
        CoWRepositoryAnalysisAction    ervAction             = new CoWRepositoryAnalysisAction();
        PITGroupRef	pitGroupRef 	 = null;
        boolean errorExists						= false;

        // fetch the pitgroup name
        try {
            // A null info makes the chained getPitGroupRef call throw, and that exception is
            // caught below just like a lookup failure; this command does not refresh the facade
            // first.
            pitGroupRef = m_ExecutorUtils.getPitGroupInfo(userLabel).getPitGroupRef();
        }
        catch (Exception e) {
            errorExists = true;
        }
        // Both a lookup failure and a null ref give the same invalid-candidate message, which
        // carries only the script line.
        if (errorExists  || pitGroupRef == null){
            m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_INVALID_PIT_GROUP_CANDIDATE_NAME"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // The request targets this one group's repository through its ref; ExecutorUtils runs the
        // analysis and writes the report to the given file.
        ervAction.setValue(CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY);
        ervRequest.setAction(ervAction);
        ervRequest.setAssociatedVolume(pitGroupRef);
        m_ExecutorUtils.writeRepositoryConsistencyReport(ervRequest, filename);
    }

    /**
     * The showConsistencyGroup command is used to show the details of specified ConsistencyGroup(s).
     * 
     */
    void showConsistencyGroup(Vector<String> listOfConsistencyGroups,boolean isShowSummary) throws ScriptException {
        TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO, "Show Consistency Group command called");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        Profile profile = new Profile(m_Facade);
        StringBuffer profileStringBuffer = new StringBuffer();
        ArrayList<PITConsistencyGroupInfo>  consistencyGroupList=new ArrayList<PITConsistencyGroupInfo>();
        PITConsistencyGroupInfo pitConsistencyGroupInfo = null;
        boolean consistencyGroupFound = true;
        PITConsistencyGroupInfo[] pitConsistencyGroupInfoList = null;        
                
        if (listOfConsistencyGroups !=null && listOfConsistencyGroups.size() != 0 ) {
            // The details header is appended once, before any name is resolved, and only when
            // names were given and summary mode is off; the all-groups branch gets no header here.
            if (!isShowSummary) {
                profileStringBuffer.append(Resource.getString("CONSISTENCY_GROUP_DETAILS"));
            }
            Iterator<String> cgObjects = listOfConsistencyGroups.iterator();            
            while (cgObjects.hasNext()) {
                String cgGroupName = cgObjects.next();
                consistencyGroupFound = true;
                try {
                    pitConsistencyGroupInfo= m_ExecutorUtils.getConsistencyGroupInfo(cgGroupName);
                    if(pitConsistencyGroupInfo == null){
                        consistencyGroupFound = false;                        
                    }
                    else{ // add it to the list of consistencyGroups
                        // Groups are collected without any consistency-group membership filter.
                        consistencyGroupList.add(pitConsistencyGroupInfo);
                    }
                }
                catch (Exception e) {
                    m_TwoArguments[0] = cgGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
                    TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE, "Exception ocurred while show ConsistencyGroup command." + m_ErrorString);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    continue;
                }
                // Slots are filled in the reverse order here, but the resulting arguments match
                // the exception path: the name in slot 0 and the line in slot 1.
                if (!consistencyGroupFound) {
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_TwoArguments[0] = cgGroupName;
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString,null);
                }
            }
            
            // When no name resolved, the command returns without printing anything, not even the
            // header already appended; the PIT group show commands print a blank line in the same
            // case.
            if (consistencyGroupList.size() > 0) {
                pitConsistencyGroupInfoList = new PITConsistencyGroupInfo[consistencyGroupList.size()];
                consistencyGroupList.toArray(pitConsistencyGroupInfoList);                
                profileStringBuffer.append(Profile.m_NewLine);
            }
            else {
                return;
            }
        }
        // Both branches reach this line; when no names were given, the array is still null and the
        // profile is built from null.
        profileStringBuffer.append(profile.getConsistencyGroupProfile(pitConsistencyGroupInfoList, isShowSummary));

        m_Out.println(profileStringBuffer);
    }
    
    /**
     * The showConsistencyGroupSchedules command is used to show the schedule information of specified ConsistencyGroup(s).
     * 
     */
    void showConsistencyGroupSchedules(Vector<String> listOfConsistencyGroups) throws ScriptException {
        TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO, "Show Consistency Group Schedule command called");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        Profile profile = new Profile(m_Facade);
        StringBuffer profileStringBuffer = new StringBuffer();
        ArrayList<PITConsistencyGroupInfo>  consistencyGroupList=new ArrayList<PITConsistencyGroupInfo>();
        PITConsistencyGroupInfo pitConsistencyGroupInfo = null;
        boolean consistencyGroupFound = true;
        PITConsistencyGroupInfo[] pitConsistencyGroupInfoList = null;        
                
        if (listOfConsistencyGroups !=null && listOfConsistencyGroups.size() != 0 ) {
            Iterator<String> pitGroups = listOfConsistencyGroups.iterator();            
            while (pitGroups.hasNext()) {
                String pitGroupName = pitGroups.next();
                consistencyGroupFound = true;
                try {
                    // Only the lookup result decides the outcome; there is no consistency-group
                    // membership check for schedules.
                    pitConsistencyGroupInfo= m_ExecutorUtils.getConsistencyGroupInfo(pitGroupName);
                    if(pitConsistencyGroupInfo == null){
                        consistencyGroupFound = false;                        
                    }
                    else{ // add it to the list of consistencyGroups
                        consistencyGroupList.add(pitConsistencyGroupInfo);
                    }
                }
                catch (Exception e) {
                    m_TwoArguments[0] = pitGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
                    TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE, "Exception ocurred while show ConsistencyGroup schedule command." + m_ErrorString);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    continue;
                }
                if (!consistencyGroupFound) {
                    m_TwoArguments[0] = pitGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString,null);
                }
            }
            
            // If none of the names resolved, the buffer stays empty, and a blank line is printed.
            if (consistencyGroupList.size() > 0) {
                pitConsistencyGroupInfoList = new PITConsistencyGroupInfo[consistencyGroupList.size()];
                consistencyGroupList.toArray(pitConsistencyGroupInfoList);                
                profileStringBuffer.append(profile.getConsistencyGroupScheduleProfile(pitConsistencyGroupInfoList));
            }
        }
        else {
            // With a null or empty name list, the schedule profile receives null instead of an
            // array.
            profileStringBuffer.append(profile.getConsistencyGroupScheduleProfile(null));
        }

        m_Out.println(profileStringBuffer);
    }
    
    /**
     * The expandConcatVolume command is used to add member volumes to a PIT Concat volume.
     * 
     */
    void expandConcatVolume(String pitGroupName,boolean isCgMemberVolume,Vector<Attribute> attributeList) throws ScriptException {
        PITGroupInfo pitGroupInfo = null;
        ConcatVolumeInfo concatVolume = null;
        ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering expandConcatVolume");
        // Get the current profile
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Get pitGroupInfo from the PiTGroup name and validate it
        try {
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
            if (pitGroupInfo == null) {
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "setPitGroup: "
                        + "PitGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        catch (ScriptException scriptException) {
            // ScriptException from handleError inside the try is rethrown; any other exception is
            // treated as an ambiguous name and only raises a warning.
            throw scriptException;
        }
        catch (Exception e) {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "expandConcatVolume: "
                                                            + "PITGroup does not have a unique name.");
            m_WarningString=Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return;
        }
        
        // A group's consistency-group flag must match isCgMemberVolume; either mismatch is
        // reported and the command stops.
        if(!isCgMemberVolume && pitGroupInfo.getConsistencyGroup()){
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
            .getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString,null);
            return;
        }
        
        if(isCgMemberVolume && !pitGroupInfo.getConsistencyGroup()){
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
            .getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString,null); 
            return;
        }
        
        try {
            // The candidate is built from this command's attribute list and the group's base
            // volume, using the four-argument form with false and true; a null result ends the
            // command without a message from this method.
            concatVolumeCandidate =  m_ExecutorUtils.getConcatVolumeCandidate(attributeList,pitGroupInfo.getBaseVolumeInfo(),false, true);
            
            if (concatVolumeCandidate == null) {
                return;
            }
            // The group's existing concat repository volume is read only after a candidate exists,
            // and then both are passed to the facade in one call.
            concatVolume = pitGroupInfo.getConcatVolumeInfo();
            
            m_Facade.expandConcatVolume(concatVolume, concatVolumeCandidate); 
        }
        catch (ManagementOperationFailedException e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "expandConcatVolume: "
                    + "ManagementOperationFailedException:" + e.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_ERROR_ADDING_MEMBER_VOLUMES"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting expandConcatVolume");
    }

    /**
     * The trimConcatVolume command is used to remove the specified member volumes to a PIT Concat volume.
     * 
     */
    void trimConcatVolume(String pitGroupName,boolean isCgMemberVolume,int trimCount,boolean  deleteMembers) throws ScriptException {
        PITGroupInfo pitGroupInfo = null;
        ConcatVolumeInfo concatVolume = null;
        String oneRepoAssociatedError = null;
      
        Trace.getComponent(15).println(Level.INFO, "Entering trimConcatVolume");
        // Get the current profile
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Get pitGroupInfo from the PiTGroup name and validate it
        try {
            // The lookup follows the same pattern as the other commands, but a null result here is
            // reported with the PIT view message keys.
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
            if (pitGroupInfo == null) {
                Trace.getComponent(79).println(Level.SEVERE, "trimConcatVolume: "
                        + "PitGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_NO_PITVIEW_INFO"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PITVIEW_NAME");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        catch (ScriptException scriptException) {
            throw scriptException;
        }
        catch (Exception e) {
            Trace.getComponent(79).println(Level.SEVERE, "trimConcatVolume: "
                                                            + "PITGroup does not have a unique name.");
            m_WarningString=Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return;
        }
        
        // The membership checks mirror expandConcatVolume: a group inside a consistency group must
        // be addressed as a member volume, and one outside must not.
        if(!isCgMemberVolume && pitGroupInfo.getConsistencyGroup()){
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
            .getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString,null);
            return;
        }
        
        if(isCgMemberVolume && !pitGroupInfo.getConsistencyGroup()){
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
            .getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString,null); 
            return;
        }
        
        /* Decreasing the repository is not allowed while snapshot images exist on the pit group. */
        if (pitGroupInfo.getAssociatedPITInfos().length > 0) {
            Trace.getComponent(79).println(Level.SEVERE, "trimConcatVolume: " + 
            "snapshot images are associated with pit group:" + pitGroupInfo.getUserAssignedLabel() + 
            "Hence decrease repository operation cannot be performed");
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_DECREASE_REPOSITORY_CAPACITY_PIT_ERROR"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        concatVolume = pitGroupInfo.getConcatVolumeInfo();
        if (concatVolume != null) {
            // A non-null result is a ready-made message that blocks the trim; it is reported with
            // code 4 before the facade is called.
            oneRepoAssociatedError = m_ExecutorUtils.oneRepoAssociatedError(pitGroupInfo.getConcatVolumeInfo());
            if (oneRepoAssociatedError != null) {
                m_ExecutorUtils.handleError( 4, oneRepoAssociatedError, null);
                return;
            }
            try {
                // trimCount is forwarded without checks, and deleteMembers is inverted, so true
                // reaches the facade as false.
                m_Facade.trimConcatVolume(concatVolume,trimCount,(!(deleteMembers)));
            }
            catch (ManagementOperationFailedException e) {
                Trace.getComponent(79).println(Level.SEVERE, "trimConcatVolume: "
                        + "ManagementOperationFailedException:" + e.getMessage());
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_REMOVING_MEMBER_VOLUMES"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);

                return;
            }
            Trace.getComponent(15).println(Level.INFO, "Exiting trimConcatVolume");
        }
        else {
            Trace.getComponent(79).println(Level.SEVERE, "trimConcatVolume: "
                                                            + "The concatVolume is null.");
            m_WarningString= Resource.getString("SE_CONCAT_VOLUME_NULL");
            m_ExecutorUtils.handleWarning(m_WarningString);
        }
    }
    
    /**
     * The revivePitGroup command is used to revive pit group for a StorageArray.
     * 
     */
    void revivePitGroup(String pitGroupName,boolean isCgMemberVolume) throws ScriptException {
        PITGroupInfo pitGroupInfo = null;        

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO, "entering PITGroupExecutor:revivePitGroup for the pitGroup: "
                                                                                    + pitGroupName);
        try {
            // The refresh precedes this lookup, so the status check below sees the group's current
            // status.
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
            if (pitGroupInfo == null) {
                TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "revive PitGroup: "
                                                                                            + "PitGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        catch (ScriptException scriptException) {
            throw scriptException;
        }
        catch (Exception e) {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "revive PitGroup: "
                                                                                        + "PitGroupInfo provided is not valid - is null.");
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // The consistency-group membership must match the isCgMemberVolume flag before the group's
        // status is examined.
        if(!isCgMemberVolume && pitGroupInfo.getConsistencyGroup()){
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
            .getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString,null);
            return;
        }
        
        if(isCgMemberVolume && !pitGroupInfo.getConsistencyGroup()){
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
            .getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString,null); 
            return;
        }

        // only a pit group in the failed state (status 3) can be revived
        if (pitGroupInfo.getStatus().getValue() != PITGroupStatus.PITGRP_STATUS_FAILED) {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, "cannot revive the pit group:" + pitGroupName
                                                                                        + "as the pit group is not in failed state");
            // This message takes a resource label and the group name, with no script line.
            m_TwoArguments[0] = Resource.getString("SE_PIT_GROUP");
            m_TwoArguments[1] = pitGroupName;
            m_ErrorString = MessageFormat.format(Resource
                                                     .getString("SE_PIT_OBJECT_NOT_IN_FAILED_STATE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        try {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO, "Issuing revive");
            // The group is revived only after every check above has passed.
            m_Facade.revivePITGroup(pitGroupInfo);
        }
        catch (ManagementOperationFailedException e) {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, "revivePitGroup: "
                                                                                        + "ManagementOperationFailedException:" + e.getMessage());
            // The failure message is built from two resource labels and the line number, and the
            // exception is passed on with code 2.
            m_ThreeArguments[0] = Resource.getString("SE_PIT_GROUP");
            m_ThreeArguments[1] = Resource.getString("SE_PITGROUP");
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                                                     .getString("SE_ERROR_REVIVING_PIT_OBJECT"), m_ThreeArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO, "Revived the pit group successfuly");
    }
    
    /**
     * The cancelPendingPitCreation command is used to cancel the pending pit creation on a pit group for a StorageArray.
     * 
     */
    void cancelPendingPitCreation(String name) throws ScriptException {
        PITGroupInfo pitGroupInfo = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering cancelPendingPitCreation");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        try {
            // Both a null result and a lookup exception lead to the same invalid-PIT-group
            // message, with no probable-cause suffix.
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(name);
            if (pitGroupInfo == null) {
                TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, 
                    "cancelPendingPitCreation: PitGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        catch (ScriptException scriptException) {
            throw scriptException;
        }
        catch(Exception e){
            TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING,
                "cancelPendingPitCreation: PitGroupInfo provided is not valid - is null.");
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // PIT-based copy groups are refused before their pending status is examined.
        if (pitGroupInfo.isPitBasedVolumeCopy()) {
            showOperationDisallowedMessage(pitGroupInfo);
            return;
        }
        
        // pending status 1: no pit images waiting to be created
        if (pitGroupInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_NONE) {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, "cannot cancel the creation of "
                    + "pending pit images on pitGroup:" + name
                    + "as the pit group does not" + " have any pending pit Images to be created");
            // This message carries the group name and no script line.
            m_OneArgument[0] = name;
            m_ErrorString = MessageFormat.format(Resource
                                                     .getString("SE_PG_PIT_OBJECT_NO_PENDING_PITS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        try {
            // The facade is called only when the group reports pending creations.
            m_Facade.cancelPendingPITCreation(pitGroupInfo);
        }
        catch (ManagementOperationFailedException e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "cancelPendingPitCreation: "
                    + "ManagementOperationFailedException:" + e.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                                                     .getString("SE_ERROR_CANCELLING_PIT_CREATION"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting cancelPendingPitCreation");
    }
    

    /** Modifies the existing schedule information for a specified pitgroup.
     *
     * @throws ScriptException
     */
    public void modifySchedule(String pitGroup, Vector<Attribute> attributeList, boolean scheduleEnable,
            boolean enableAttributeSpecified, boolean isImmediate) throws ScriptException {
        PITGroupInfo pitGroupInfo = null;
        boolean newScheduleToBeCreated = false;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try {
            // Only the lookup is guarded here; a null result is handled by the else branch at the
            // end of the method.
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroup);
        }
        catch (Exception exception) {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: "
                    + "PitGroupInfo provided is not valid - is null.");
            m_TwoArguments[0] = pitGroup;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        if (pitGroupInfo != null) {
            /* Without an existing schedule a new one is created, unless only the enable flag was given. */

            if (!pitGroupInfo.hasValidSchedule()) {
                // The attribute list is checked for emptiness by asking a fresh enumeration
                // whether it has any element. Without a valid schedule: enable given with no other
                // attributes and isImmediate true creates a schedule; the same with isImmediate
                // false is an error; and any attributes at all create one. With a valid schedule,
                // the existing one is updated.
                if (enableAttributeSpecified && !attributeList.elements().hasMoreElements()) {
                    if (isImmediate) {
                        newScheduleToBeCreated = true;
                    }
                    else {
                        m_OneArgument[0] = pitGroup;
                        m_ErrorString = MessageFormat.format(Resource
                            .getString("SE_ERROR_MODIFYING_MISSING_SCHEDULE"), m_OneArgument);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                }
                else {
                    newScheduleToBeCreated = true;
                }
            }
            if (newScheduleToBeCreated) {
                // The descriptor is tied to this existing group through its ref; createPitGroup
                // passes null in that position.
                ScheduleCreationDescriptor creationDescriptor = m_ExecutorUtils
                    .createScheduleCreationDescriptor(attributeList, enableAttributeSpecified,
                                                  scheduleEnable, isImmediate, 2,
                                                  pitGroupInfo.getPitGroupRef());
                if (creationDescriptor == null) {
                    m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode(), true);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                // The facade takes a list, so the single descriptor is wrapped in a one-element
                // array.
                ScheduleCreationDescriptor[] creationDescriptorList = new ScheduleCreationDescriptor[1];
                creationDescriptorList[0] = creationDescriptor;
                try {
                    m_Facade.createScheduleList(creationDescriptorList);
                }
                catch (ManagementOperationFailedException ex) {
                    TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule:"
                            + " Exception while calling the createScheduleList facade call");
                    m_TwoArguments[0] = pitGroup;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_CREATE_PITGROUP_SCHEDULE"), m_TwoArguments);
                    // The facade exception is not passed to handleError here, unlike the facade
                    // failures in the other commands.
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
            }
            else {
                // The update descriptor is built against the group's current schedule instance, so
                // it changes the existing schedule rather than adding one.
                ScheduleUpdateDescriptor updateDescriptor = m_ExecutorUtils
                    .modifyScheduleDescriptor(attributeList, enableAttributeSpecified, scheduleEnable,
                                          isImmediate, pitGroupInfo.getScheduleInstanceInfo());
                if (updateDescriptor == null) {
                    m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode(), true);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                // As with creation, the single update is wrapped in a one-element array for the
                // list-based facade call.
                ScheduleUpdateDescriptor[] updateDescriptorList = new ScheduleUpdateDescriptor[1];
                updateDescriptorList[0] = updateDescriptor;
                try {
                    m_Facade.modifySnapshotScheduleList(updateDescriptorList);
                }
                catch (ManagementOperationFailedException ex) {
                   TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule:"
                            + " Exception while calling the modifySnapshotScheduleList facade call");
                    m_TwoArguments[0] = pitGroup;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_MODIFY_PITGROUP_SCHEDULE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
            }
        }
        else {
            // Reached when the lookup returned null without throwing; the message is the same one
            // used for a lookup exception.
            TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule:"
                    + " PitGroupInfo provided is not valid - is null.");
            m_TwoArguments[0] = pitGroup;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
    }

    /*
     * The changeWriteCacheSettings command is used to change the write cache
     * attribute of the repository members of a pitgroup on a StorageArray.
     */
    void changeWriteCacheSettings(String pitGroupName,
        Vector<Attribute> attributeList) throws ScriptException {
        PITGroupInfo pitGroupInfo = null;
        boolean writeCache = false;
        VolumeCache volCache = null;
        VolumeCache originalCache = null;
        VolumeInfo[] volumes = null;

        Trace.getComponent(15).println(Level.INFO,
            "Entering changeWriteCacheSettings");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // This command runs only on a simplex configuration; otherwise it stops before looking up
        // the group.
        if (!m_Facade.isSimplexConfiguration()) {
            m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
            m_ExecutorUtils.handleError(4,
                m_ErrorString, null);
            return;
        }
        // Get pitGroupInfo from the PiTGroup name and validate it
        try {
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
            if (pitGroupInfo == null) {
                Trace.getComponent(15).println(
                    Level.WARNING,
                    "changeWriteCacheSettings: "
                            + "PitGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
                        + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
                m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
                return;
            }
        } catch (ScriptException scriptException) {
            throw scriptException;
        } catch (Exception e) {
            Trace.getComponent(79).println(Level.SEVERE,
                "changeWriteCacheSettings: "
                        + "PITGroup does not have a unique name.");
            m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
            // Unlike the other commands, an ambiguous name here is reported as an error with code
            // 2, using the warning text.
            m_ExecutorUtils.handleError(2,
                m_WarningString, null);
            return;
        }
        // The repository volumes are read before the attributes are parsed; a null concat volume
        // info would throw here, outside any catch.
        volumes = pitGroupInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();

        // Parse the Parameters provided by the user for the command.
        for (Attribute attribute:attributeList) {
            switch (attribute.getAttributeType()) {
                case 28:
                    writeCache = ((BooleanAttributeValuePair) attribute)
                            .getValue();
                    break;
                default:
                    Trace.getComponent(15).println(
                        Level.WARNING,
                        "changeWriteCacheSettings: "
                                + "Invalid parameter provided");
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_INVALID_PARAMETER"), m_OneArgument);
                    m_ExecutorUtils.handleError(
                        4, m_ErrorString, null);
                    return;
            }
        }// for attribute : attributeList
        // The first repository member's cache is the template: the copy constructor keeps its
        // other settings, and only the write-cache flag is changed before applying the result.
        originalCache = volumes[0].getCache();
        volCache = new VolumeCache(originalCache);
        volCache.setWriteCacheEnable(writeCache);

        try {
            // The new cache settings are applied once through the group's ref, not by separate
            // calls for each member volume.
            m_Facade.setVolumeCache(pitGroupInfo.getPitGroupRef(), volCache);
        }
        catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
            m_ExecutorUtils.handleError(2,
                m_ErrorString, e);
            return;
        }

    }// changeWriteCacheSettings

    /*
     * The changeMediaScanSettings command is used to change the media scan
     * attributes on a pitgroup for a StorageArray.
     */
    void changeMediaScanSettings(String pitGroupName,
        boolean isCgMemberVolume, Vector<Attribute> attributeList)
        throws ScriptException {
        PITGroupInfo pitGroupInfo = null;
        ConcatVolumeInfo concatVolumeInfo = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try {
            // A lookup exception is reported here, and a null result is handled by the else branch
            // below, with the same invalid-group message.
            pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
        } catch (Exception exception) {
            TraceConstants.TRACE_COMPONENTS[15]
                    .println(Level.WARNING, "changeMediaScanSettings: "
                            + "PitGroupInfo provided is not valid - is null.");
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4,
                m_ErrorString, null);
            return;
        }

        if (pitGroupInfo != null) {

            // A group's consistency-group flag must match isCgMemberVolume; either mismatch is
            // reported and the command stops.
            if (!isCgMemberVolume && pitGroupInfo.getConsistencyGroup()) {
                m_TwoArguments[0] = pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
                return;
            }

            if (isCgMemberVolume && !pitGroupInfo.getConsistencyGroup()) {
                m_TwoArguments[0] = pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource
                    .getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
                return;
            }
            concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
            // The whole attribute list is passed to ExecutorUtils, which applies the media scan
            // changes to the group's concat repository volume, with the flag true.
            m_ExecutorUtils.changeMediaScanSettings(concatVolumeInfo, attributeList, true);
        } // if pgInfo != null
        else {
            TraceConstants.TRACE_COMPONENTS[15]
                    .println(Level.WARNING, "changeMediaScanSettings: "
                            + "PitGroupInfo provided is not valid - is null.");
            m_TwoArguments[0] = pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource
                .getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(4,
                m_ErrorString, null);
        }
    }// changeMeidaScanSettings

} // class PITGroupExecutor
