package zaltevo.v1152api2.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceConstants;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1152api2.sam.jal.PITGroupInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1152api2.symbol.ConcatVolumeCandidate;
import zaltevo.v1152api2.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1152api2.symbol.PITRepositoryFullPolicy;
import zaltevo.v1152api2.symbol.RollbackPriority;
import zaltevo.v1152api2.symbol.ScheduleCreationDescriptor;
import zaltevo.v1152api2.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1152api2.symbol.VolumeCache;
import zaltevo.v1152api2.symbol.VolumeMediaScanParams;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class provides the handling of these commands: createPitConsistencyGroup:
 * deletePitConsistencyGroup:
 * setPitConsistencyGroup:
 * addPitConsistencyGroupMember:
 * removePitConsistencyGroupMember
 */
public class PITConsistencyGroupExecutor {

    private String              m_ErrorString           = null;
    private String              m_WarningString         = null;
    private Object[]            m_OneArgument           = new Object[1];
    private Object[]            m_TwoArguments          = new Object[2];
    private Object[]            m_ThreeArguments        = new Object[3];
    
    private PrintWriter         m_Out                   = null;
    private ScriptParser        m_Parser                = null;
    private ExecutorUtils       m_ExecutorUtils         = null;
    private StorageArrayFacade  m_Facade                = null;
    
    /**
     * Constructor for this class.
     * 
     * @param facade the facade to use in the exectors
     * @param parser the parser to use
     * @param writer to write any informational messages to.
     * @param executorUtils an instance of ExecutorUtils.
     */
    PITConsistencyGroupExecutor(
    
        StorageArrayFacade facade, 
        ScriptParser parser, 
        Writer writer, 
        ExecutorUtils executorUtils) 
        
        {
        m_Facade    = facade;
        m_Out       = new PrintWriter(writer, true);
        m_Parser    = parser;
        m_ExecutorUtils = executorUtils;
    }

    /**
     * Method to set the writer. Used to set the writer at the end of a script parse.
     * 
     * @param writer the Writer to use.
     */
    void setWriter(Writer writer) 
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    //-----------------------------------------------------------------------------------
    //--------- Create Consistency Group Command ----------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * Implementation for the "create PitConsistencyGroup" command.
     * 
     * @param pitCGName Name of the Pit Consistency Group to create
     * @param attributeList the attributeList with attributes specified
     * @param enableSchedule Schedule enable
     * @param attachSchedule Whether or not to attach a schedule
     * @param isImmediate Whether the schedule is scheduled to take immediate effect.
     * @throws ScriptException e the ScriptException if one occurs.
     */
    void createPITConsistencyGroup(
        String pitCGName,
        Vector<Attribute> attributeList,
        boolean enableSchedule,
        boolean attachSchedule,
        boolean isImmediate)
        
        throws ScriptException {
        
        int autoDeleteLimit = PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
        int fullWarnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
        RollbackPriority rollBackPriority = new RollbackPriority(2);
        PITRepositoryFullPolicy pitRepositoryFullPolicy = new PITRepositoryFullPolicy(2);
        ScheduleCreationDescriptor scheduleCreationDescriptor = null;        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering createPITConsistencyGroup", new Object[]{});
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        //
        // loop through the attributeList and populate the parameters accordingly
        //
        Iterator<Attribute> iter = attributeList.iterator();
        Attribute attribute;         
        while (iter.hasNext())
        {
            attribute = iter.next();
            switch (attribute.getAttributeType()) {
                case 39: { 
                    pitRepositoryFullPolicy = ExecutorUtils.getPITRepositoryFullPolicy(
                        ((IntegerAttributeValuePair)attribute).getValue());
                    break;
                }
                case 249: {
                    autoDeleteLimit = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                }
                case 250: {
                    fullWarnThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                }
                case 234: {
                    rollBackPriority = new RollbackPriority(
                        ((IntegerAttributeValuePair)attribute).getValue());
                    break;
                }
                // schedule attributes are handled by createScheduleCreationDescriptor
                case 113: 
                case 236: 
                case 237: 
                case 238:
                case 239:
                case 240:
                case 241:
                case 242:
                case 301:
                case 302:
                    break;
                default: {
                    //
                    // validate attribute list
                    //
                    ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "createPITConsistencyGroup: "
                            + "Invalid parameter provided", new Object[]{});
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return;
                }
            }
        }
        if (attachSchedule) {
            scheduleCreationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor(
                    attributeList, attachSchedule, enableSchedule, isImmediate,
                    3, null);
            if (scheduleCreationDescriptor == null)
            {
                m_ErrorString = SamUtilities.getScheduleErrorString(
                        m_ExecutorUtils.getErrorCode(), true);
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }
        }

        //
        // Call the Facade to create the CG.
        //
        try {
            m_Facade.createPITConsistencyGroup(pitCGName, pitRepositoryFullPolicy,
                fullWarnThreshold, autoDeleteLimit, rollBackPriority,
                scheduleCreationDescriptor);
        } catch (ManagementOperationFailedException e) { // catch ManagementOperationFailedException
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, 
                "createPitConsistencyGroup: ManagementOperationFailedException:"
                        + e.getMessage(), new Object[]{});
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_CREATING_PIT_CONSISTENCY_GROUPS"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2,
                    m_ErrorString, e);
            return;
        }
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting createPitConsistencyGroup", new Object[]{});
    }
    
    //-----------------------------------------------------------------------------------
    //--------- Delete Consistency Group Command ----------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * Implementation for the "delete PitConsistencyGroup" command.
     * 
     * @param pitCGName Name of the Pit Consistency Group to delete
     * @param deleteRepositoryMembers a boolean indicating whether the repository members are deleted
     * @throws ScriptException e the ScriptException if one occurs.
     */
    void deletePITConsistencyGroup(
        String pitCGName,
        boolean deleteRepositoryMembers)
        
        throws ScriptException {

        PITConsistencyGroupInfo pitConsistencyGroupInfo  = null; 
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering deletePITConsistencyGroup", new Object[]{});
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        //
        // Fetch PITConsistencyGroupInfo.
        //
        pitConsistencyGroupInfo = getPITConsistencyGroupInfo(pitCGName);
        if (pitConsistencyGroupInfo == null) {
            return;
        }
        
        //
        // Call the MOFE to delete the CGs.
        //
        try {
            m_Facade.deletePITConsistencyGroup(pitConsistencyGroupInfo, !deleteRepositoryMembers);
        } catch (ManagementOperationFailedException e) { // catch ManagementOperationFailedException
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, 
                    "deletePITConsistencyGroup: ManagementOperationFailedException:"
                            + e.getMessage(), new Object[]{});
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_DELETING_PIT_CONSISTENCY_GROUPS"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString, e);
                return;
        }
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting deletePITConsistencyGroup", new Object[]{});
    }
    

    //-----------------------------------------------------------------------------------
    //--------- Set Consistency Group Command -------------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * Implementation for the "set PitConsistencyGroup" command.
     * 
     * @param pitCGName Name of the Pit Consistency Group to set
     * @param attributeList the attributeList to get attribute override values from.
     * @throws ScriptException e the ScriptException if one occurs.
     */
    void setPitConsistencyGroup(
        String pitCGName,
        Vector<Attribute> attributeList)
        
        throws ScriptException {
        
        int fullWarnThreshold = -1;
        int autoDeleteLimit = -1;
        String newUserLabel = null;
        Attribute attribute = null;
        RollbackPriority rollBackPriority = null;
        Enumeration<Attribute> attributes = null;
        PITConsistencyGroupInfo pitConsistencyGroupInfo  = null;
        PITRepositoryFullPolicy pitRepositoryFullPolicy = null; 
           
        Trace.println(15, Level.INFO, "Entering setPitConsistencyGroup");
        attributes = attributeList.elements();
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            
        //
        // fetch consistency group from CF, parse attribute overrides
        //
        pitConsistencyGroupInfo = getPITConsistencyGroupInfo(pitCGName);
        if (pitConsistencyGroupInfo == null) {
            return;
        }
        
        while (attributes.hasMoreElements()) {
            attribute = (Attribute)attributes.nextElement();
            switch (attribute.getAttributeType()) {
                case 39: { 
                    pitRepositoryFullPolicy = ExecutorUtils.getPITRepositoryFullPolicy(
                        ((IntegerAttributeValuePair)attribute).getValue());
                    break;
                }
                case 249: {
                    autoDeleteLimit = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                }
                case 234: {
                    rollBackPriority = new RollbackPriority(((IntegerAttributeValuePair)attribute).getValue());
                    break;
                }
                case 250: {
                    fullWarnThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                }
                case 13: {
                    newUserLabel = ((StringAttributeValuePair)attribute).getValue();
                    break;
                }
                default: {
                    // should never get here - the parser has validated
                    Trace.println(15, Level.WARNING, "setPitConsistencyGroup: "
                            + "Invalid parameter provided");
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return;
                }
            }
        }

        //
        // Call the MOFE to set the CG - pass in UNDEFINED for any undefined properties
        //
        try {
            m_Facade.setPITConsistencyGroupParams(pitConsistencyGroupInfo, 
                newUserLabel, pitRepositoryFullPolicy, fullWarnThreshold, autoDeleteLimit, rollBackPriority);
        } catch (ManagementOperationFailedException e) { // catch ManagementOperationFailedException
            Trace.println(79, Level.SEVERE, 
                "setPitConsistencyGroup: ManagementOperationFailedException:"
                + e.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_SETTING_PIT_CONSISTENCY_GROUPS"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2,
                    m_ErrorString, e);
            return;
        }
        
        Trace.println(15, Level.INFO, "Exiting setPitConsistencyGroup");
   }

        //-----------------------------------------------------------------------------------
        //--------- Remove Consistency Group Member Command ---------------------------------
        //-----------------------------------------------------------------------------------
        /**
         * Implementation for the "remove PitConsistencyGroupMember" command.
         * 
         * @param  pitCGName Name of the Pit Consistency Group
         * @param  cgMember Name of the Consistency Group Member to remove
         * @param  deleteRepositoryMember a boolean indicating whether the repository members are deleted
         * @throws ScriptException e the ScriptException if one occurs.
         */
        void removePitConsistencyGroupMember(
            String pitCGName,
            String cgMember,
            boolean deleteRepositoryMember)
            
            throws ScriptException {
                
            VolumeInfo volumeInfo = null; 
            PITGroupInfo cgMemberInfo = null;
            PITConsistencyGroupInfo pitConsistencyGroupInfo  = null; 
            
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "Entering removePitConsistencyGroupMember", new Object[]{});
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            
            //
            // Fetch PITConsistencyGroupInfo. return if it can't be found
            //
            pitConsistencyGroupInfo = getPITConsistencyGroupInfo(pitCGName);
            if (pitConsistencyGroupInfo == null) {
                return;
            }
            
            volumeInfo = getVolumeInfo(cgMember);
            if (volumeInfo == null) {
                return;
            }
    
            //
            // Now verify the member is in the consistency group
            //
            cgMemberInfo = getCGPITGroupInfo(pitConsistencyGroupInfo, volumeInfo);
    
            if (cgMemberInfo == null) {
                //
                // This was not part of the CG - warn
                //
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                        "removePitConsistencyGroupMember: PITConsistencyGroupMember is not member " +
                        "of PITConsistencyGroup.", new Object[]{});
                m_ThreeArguments[0] = cgMember;
                m_ThreeArguments[1] = pitCGName;
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBERSHIP"),
                        m_ThreeArguments)
                        + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }
    
            //
            // Now call the MOFE to actually delete the thing.
            //
            try {
                m_Facade.removePITConsistencyGroupMember(pitConsistencyGroupInfo,
                    cgMemberInfo, !deleteRepositoryMember);
            } catch (ManagementOperationFailedException e) {
                // catch ManagementOperationFailedException
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        "removePitConsistencyGroupMember: ManagementOperationFailedException:"
                        + e.getMessage(), new Object[]{});
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_PIT_CONSISTENCY_GROUPS"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString, e);
                return;
            }
            
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "Exiting removePitConsistencyGroupMember", new Object[]{});
        }

    //-----------------------------------------------------------------------------------
    //--------- Add Consistency Group Member Command ------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * Implementation for the "add PitConsistencyGroupMember" command.
     * 
     * @param pitCGName Name of the Pit Consistency Group
     * @param cgMember Name of the Base Volume to add to the consistency group
     * @param reposSpec the attributeList defining the repository
     * @throws ScriptException e the ScriptException if one occurs.
     */
    void addPitConsistencyGroupMember(
        String pitCGName,
        String cgMember,
        Vector<Attribute> reposSpec)
        
        throws ScriptException {
        
        //
        // create the CG member descriptor instance
        //
        VolumeInfo volumeInfo = null;
        PITConsistencyGroupInfo pitConsistencyGroupInfo  = null;
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        ConcatVolumeCandidate candidate = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Entering addPitConsistencyGroupMember", new Object[]{});
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        //
        // Fetch PITConsistencyGroupInfo. return if it can't be found
        //
        pitConsistencyGroupInfo = getPITConsistencyGroupInfo(pitCGName);
        if (pitConsistencyGroupInfo == null) {
            return;
        }
        
        volumeInfo = getVolumeInfo(cgMember);
        if (volumeInfo == null) {
            return;
        }

        //
        // make sure this volume is not a repository volume.
        // any other basic validations can be added here.
        //
        if (volumeInfo.isRepositoryVolumeInUse() || volumeInfo.isRepositoryVolume() || 
            volumeInfo.isRepository() || volumeInfo.isLegacyRVMRepository()) {
            //
            // This is a repository volume. FAIL and WARN.
            //
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING,
                "addPitConsistencyGroupMember: baseVolume provided is a repository volume." +
                " So cannot add the volume to the consistency group.", new Object[]{});
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_BASE_VOL_PIT_CONSISTENCY_GROUP_MEMBER"),
                    m_OneArgument);
            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
            return;
        }
        
        //
        // Check and make sure we are not trying to add a member which is already
        // part of CG
        //
        PITGroupInfo cgpitGroupInfo = getCGPITGroupInfo(pitConsistencyGroupInfo,
                volumeInfo);
        if (cgpitGroupInfo != null) {
            // the baseVolume provided to be added as member is already a member of
            // the consistency group. FAIL and WARN.
            m_ThreeArguments[0] = cgMember;
            m_ThreeArguments[1] = pitCGName;
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_ADDING_PIT_CONSISTENCY_GROUP_MEMBER"),
                    m_ThreeArguments);
            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                "addPitConsistencyGroupMember: invalid Consistency Group", new Object[]{});
            return;
        }
        
        //
        // Fetch the candidate from attributeList
        //
        try {
            candidate = m_ExecutorUtils.getConcatVolumeCandidate(reposSpec, volumeInfo);
            if (candidate == null) {
                return;
            }
            concatVolumeCreationDescriptor.setCandidate(candidate);
            
            // set the media scan parameters to base volume media scan parameters.
            VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
            volumeMediaScanParams.setEnable(volumeInfo.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable(
                    volumeInfo.getMediaScan().getParityValidationEnable());
            concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
            
            //
            // call the facade
            //
            m_Facade.addPITConsistencyGroupMember(pitConsistencyGroupInfo,
                    volumeInfo, concatVolumeCreationDescriptor);
        } catch (ManagementOperationFailedException e) { // catch ManagementOperationFailedException
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                "createPitGroup: ManagementOperationFailedException:" + e.getMessage(),
                new Object[]{});
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_ADDING_PIT_CONSISTENCY_GROUP_MEMBER"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2,
                    m_ErrorString, e);
            return;
        }

        //
        // all done. exiting.
        //
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                "Exiting addPitConsistencyGroupMembers", new Object[]{});
    }
    
    //-----------------------------------------------------------------------------------
    //--------- Helper methods ----------------------------------------------------------
    //-----------------------------------------------------------------------------------

    /**
     * Method used to get a pitConsistencyGroupInfo for the name provided
     * 
     * @param name name of the PIT consistency group to get
     * @return pitConsistencyGroupInfo if found, otherwise null
     */
    PITConsistencyGroupInfo getPITConsistencyGroupInfo(
            String name) {
        
        PITConsistencyGroupInfo pitConsistencyGroupInfo = null;
        try {
            pitConsistencyGroupInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(name);
            if (pitConsistencyGroupInfo != null) {
                return pitConsistencyGroupInfo;
            }
            else {
                //
                // Trace an error and warn the user if the PITConsistencyGroup was not found 
                //
                Trace.println(15, Level.WARNING, "getPITConsistencyGroupInfo: PitConsistencyGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),
                        m_TwoArguments)
                        + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return null;
            }
        } catch (Exception e) {
            Trace.println(79, Level.SEVERE, "getPITConsistencyGroupInfo: PITConsistencyGroup does not have a unique name.");
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
    }
    
    /**
     * Method used to get a PITGroup consistency group member for the PITConsisteny
     * group provided. 
     * 
     * @param pitConsistencyGroupInfo the pitConsistencyGroup to get PITGroup from.
     * @param volumeInfo the consistency group member
     * @return cGMemberInfo the consistency group information
     */
    PITGroupInfo getCGPITGroupInfo(
            PITConsistencyGroupInfo pitConsistencyGroupInfo,
            VolumeInfo volumeInfo) throws ScriptException {
        
        PITGroupInfo cgMemberInfo = null;
        PITGroupInfo[] associatedConsistencyGroupPITGroupInfos = 
            pitConsistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos();
        int length =  associatedConsistencyGroupPITGroupInfos.length;
        for (int ii = 0; ii < length ; ii++ ) {
            PITGroupInfo pitGroupInfo = associatedConsistencyGroupPITGroupInfos[ii];
            if (pitGroupInfo.getBaseVolumeInfo().
                    getUserAssignedLabel().equals(volumeInfo.getUserAssignedLabel())) {
                cgMemberInfo = pitGroupInfo;
                break;
            }
        }
        return cgMemberInfo;
    } 
    
    /**
     * Method used to get a VolumeInfo for the name provided
     * 
     * @param name Name of the volume to get.
     * @return volumeInfo the volumeInfo for this volume
     */
    VolumeInfo getVolumeInfo(
            String name) {
        
        VolumeInfo volumeInfo = null;
        try {
            volumeInfo = m_ExecutorUtils.getVolumeInfo(name);
            if (volumeInfo != null) {
                return volumeInfo;
            }
            else {
                //
                // Trace an error and warn the user if the volume was not found 
                //
                Trace.println(15, Level.WARNING, "getVolumeInfo: volumeInfo provided is not valid - is null.");
                m_TwoArguments[0] = name;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_VOLUME_NAME"),
                        m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return null;
            }
        } catch (Exception e) {
            Trace.println(79, Level.SEVERE, "getVolumeInfo: Volume does not have a unique name.");
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_VOLUME");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
    }
    
    /**
     * Private method to handle script exception
     * 
     * @param e reference to exception to handle
     * @throws ScriptException the script exception if it is a script exception
     */
    @SuppressWarnings("deprecation")
    private void handleScriptException(ScriptException e)
            throws ScriptException {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        String errString = null;
        if (e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates") {
            errString = MessageFormat.format(
                    Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES"), m_OneArgument);
        }
        else if (e.getMessage() == "ExecutorUtils Internal error - no returned volume candidates") {
            errString = MessageFormat.format(
                    Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED"), m_OneArgument);
        }
        else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements") {
            errString = MessageFormat.format(
                    Resource.getString("SE_NO_CANDIDATES_CAPACITY"), m_OneArgument);
        }
        else if (e.getMessage()
                == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group") {
            errString = MessageFormat.format(
                    Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY"), 
                    m_OneArgument);
        }
        else if (e.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid") {
            errString = MessageFormat.format(
                    Resource.getString("SE_INVALID_GROUP_FREE_EXTENT"), 
                    m_OneArgument);
        }
        else {
            // setup a generic error string.
            errString = e.toString();
        }
        m_ExecutorUtils.handleError(e.getType(), errString, null);
    }
    
    //-----------------------------------------------------------------------------------
    //--------- Cancel Pit Creation Active PIT  Command ---------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * Method to implement the 'canel active pit creation on pitGroup command.'
     * 
     * @param pitCGName the name of the consistency group to cancel the pit of
     * @throws ScriptException if something is not valid and the sript is being parsed.
     */
    void cancelPendingPitCreation(String pitCGName) throws ScriptException {
        
        PITConsistencyGroupInfo pitConsistencyGroupInfo  = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                "Entering cancelPendingPitCreation", new Object[]{});
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitConsistencyGroupInfo = getPITConsistencyGroupInfo(pitCGName);
        if (pitConsistencyGroupInfo == null) {
            return;
        }
        
        //
        // Only a consistency group with pending PIT creation can be cancelled;
        // this is determined from its creation pending status.
        //
        if (pitConsistencyGroupInfo.getCreationPendingStatus().getValue() == 1) {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, "cannot " +
                "cancel the creation of pending snap Images on consistencyGroup:" + pitCGName + 
                "as the consistencyGroup does not have any pending snap Images to be created", new Object[]{});
            m_TwoArguments[0] = Resource.getString("SE_CG");
            m_TwoArguments[1] = pitCGName;
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_PIT_OBJECT_NO_PENDING_PITS"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;            
        }
            
            //
            // call the facade
            //
        try {
            m_Facade.cancelPendingCGPITCreation(pitConsistencyGroupInfo);
        } catch (ManagementOperationFailedException e) { // catch ManagementOperationFailedException
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                 "cancelPendingPitCreation: ManagementOperationFailedException:" + e.getMessage(),
                 new Object[]{});
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                 Resource.getString("SE_ERROR_CANCELLING_PIT_CREATION"),
                 m_OneArgument);
            m_ExecutorUtils.handleError(2,
                  m_ErrorString, e);
            return;
        }
        
        //
        // all done. exiting.
        //
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                "Exiting cancelPendingPitCreation", new Object[]{});
    }
    
    //-----------------------------------------------------------------------------------
    //--------- Modify Consistency Group Schedule ---------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     * Method to implement the 'Modify Schedule on Consistency Group command.'
     * 
     * @param consistencyGroup the name of the consistency group to modify the schedule of
     * @param attributeList the AttributeList for this command.
     * @param scheduleEnable whether the schedule is enabled
     * @param enableAttributeSpecified whether the enable attribute was specified
     * @param isImmediate whether the schedule takes immediate effect
     * @throws ScriptException if something is not valid and the sript is being parsed.
     */
    public void modifySchedule(
            String consistencyGroup, 
            Vector<Attribute> attributeList,
            boolean scheduleEnable, 
            boolean enableAttributeSpecified,
            boolean isImmediate) 
        throws ScriptException 
    {
        
        // Getting the details of the Consistency Group on the Array
    	PITConsistencyGroupInfo consistencyGroupInfo  = null;
        ScheduleCreationDescriptor[] creationDescriptorList = null;
        ScheduleUpdateDescriptor[] updationDescriptorList = null;
        boolean newScheduleToBeCreated = false;
        
        try
        {
            consistencyGroupInfo  = m_ExecutorUtils.getConsistencyGroupInfo(consistencyGroup);
        }
        catch (Exception exception)
        {
            // Warn the user when the Consistency Group Name entered is wrong
            m_TwoArguments[0] = consistencyGroup;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_CONSISTENCY_GROUP"),
                        m_TwoArguments)
                        + Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");

            TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE,
                   "Exception ocurred in modifySchedule()" + m_ErrorString, new Object[]{});

            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
        }
        
        if(consistencyGroupInfo != null)
        {
            //
            // Check if the Consistency Group has a valid schedule associated
            //
            if(!consistencyGroupInfo.hasValidSchedule())
            {
                //
                // If the enable attribute is specified and the number of schedule attributes is zero, return with an error
                //
                if((enableAttributeSpecified) && !(attributeList.elements().hasMoreElements()) && !isImmediate)
                {
                    // Deny the schedule modify
                    m_OneArgument[0] = consistencyGroupInfo.getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_MODIFYING_MISSING_SCHEDULE"),
                        m_OneArgument);

                    m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                    return;
                }
                else
                {
                    //
                    // New schedule creation
                    //
                    newScheduleToBeCreated = true;
                }
            }
            
            if(newScheduleToBeCreated)
            {
                //
                // Create a new Schedule, Create the ScheduleCreation Descriptor
                //
                ScheduleCreationDescriptor creationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor(
                        attributeList, enableAttributeSpecified, scheduleEnable, isImmediate,
                        3, consistencyGroupInfo.getCgRef());
                        
                if (creationDescriptor == null)
                {
                    m_ErrorString = SamUtilities.getScheduleErrorString(
                            m_ExecutorUtils.getErrorCode(), true);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return;
                }
                
                //
                // Place the Schedule Creation Descriptor in the creationDescriptor List and call the facade call
                //
                creationDescriptorList = new ScheduleCreationDescriptor[1];
                creationDescriptorList[0] = creationDescriptor;
                
                try
                {
                    m_Facade.createScheduleList(creationDescriptorList);
                }
                catch (ManagementOperationFailedException ex)
                {
                    TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, 
                            "modifySchedule: Exception while calling the createScheduleList facade call for CG",
                            new Object[]{});
                    m_TwoArguments[0] = consistencyGroup;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                            Resource.getString("SE_ERROR_CREATE_CONSISTENCY_GROUP_SCHEDULE"),
                                            m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                            m_ErrorString, null);
                    return;
                }
            }
            else // For modifying a schedule
            {
                //
                // Prepare the updateDescriptor for modify schedule
                //
                ScheduleUpdateDescriptor updateDescriptor = m_ExecutorUtils.modifyScheduleDescriptor(
                                                                attributeList, enableAttributeSpecified,
                                                                scheduleEnable, isImmediate,
                                                                consistencyGroupInfo.getScheduleInstanceInfo());
                if (updateDescriptor == null)
                {
                    m_ErrorString = SamUtilities.getScheduleErrorString(
                            m_ExecutorUtils.getErrorCode(), true);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return;
                }
                
                //
                // Place the ScheduleUpdateDescriptor in the UpdateDescriptor List and call the Modify facade call
                //
                updationDescriptorList = new ScheduleUpdateDescriptor[1];
                updationDescriptorList[0] = updateDescriptor;
                
                try
                {
                    m_Facade.modifySnapshotScheduleList(updationDescriptorList);
                }
                catch (ManagementOperationFailedException ex)
                {
                    TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, 
                            "modifySchedule: Exception while calling the createScheduleList facade call for CG",
                            new Object[]{});
                    m_TwoArguments[0] = consistencyGroup;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                            Resource.getString("SE_ERROR_MODIFY_CONSISTENCY_GROUP_SCHEDULE"),
                                            m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                            m_ErrorString, null);
                    return;
                }    
            }
        }
        else
        {
            // Warn the user when the Consistency Group Name entered is wrong
            m_TwoArguments[0] = consistencyGroup;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_CONSISTENCY_GROUP"),
                        m_TwoArguments)
                        + Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");

            TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE,
                   "Exception ocurred in modifySchedule()" + m_ErrorString, new Object[]{});

            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
        }
    }
    
    
    
    //-----------------------------------------------------------------------------------
    //--------- setWriteCacheEnable on PitGrps of Consistency Group ---------------------
    //-----------------------------------------------------------------------------------
    /**
     * Implementation of "set <Consistency Group> writeCacheEnabled=[TRUE|FALSE]"
     * Only supported in a simplex configuration.
     * 
     * @param consistencyGroupName the name of the consistency group to
     * @param attributeList the attributeList containing the writeCacheEnabled=TRUE | FALSE
     * @throws ScriptException if encountered while parsing.
     */
    void changeWriteCacheSettings(
            String consistencyGroupName,
            Vector<Attribute> attributeList)
            throws ScriptException {
     
        PITConsistencyGroupInfo consistencyGroupInfo = null;
        boolean writeCache = false;
        VolumeCache volCache = null;
        VolumeCache originalCache = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        if (!m_Facade.isSimplexConfiguration()) {
            m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        try {
            consistencyGroupInfo = m_ExecutorUtils.getConsistencyGroupInfo(consistencyGroupName);
          } catch (Exception exp) {
              Trace.getComponent(15).println(
                  Level.WARNING, "changeWriteCacheSettings: exception occurred.",
                             new Object[]{});
              // Handle the exception 
              m_ErrorString = exp.getMessage();
              m_ExecutorUtils.handleError(2,
                  m_ErrorString, null);
          }
        
        if (consistencyGroupInfo != null) {
            // Step 1. go through attrList and get the writeCacheEnabled=TRUE | FALSE
            Iterator<Attribute> iter = attributeList.iterator();
            Attribute attribute;
            while (iter.hasNext()) {
                attribute = iter.next();
                switch (attribute.getAttributeType()) {
                    case 28:
                        writeCache = ((BooleanAttributeValuePair)attribute).getValue();
                        break;
                    default: {
                        //
                        // Invalid parameter provided -- falied in script
                        // parser -- should never get here.
                        //
                        Trace.getComponent(15).println(
                            Level.WARNING,
                            "changeWriteCacheSettings: Invalid parameter provided",
                            new Object[]{});
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER"),
                                m_OneArgument);
                        m_ExecutorUtils.handleError(4,
                                m_ErrorString, null);
                        return;
                    }
                }
            }
            // Step 2.  For each PIT Group in the consistencyGroupInfo, set the write cache setting on its repository
            PITGroupInfo[] pitGroupInfos = consistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos();
            for (PITGroupInfo pitGroupInfo : pitGroupInfos)
            {
                // 1. get repository volumes
                VolumeInfo[] volumes = pitGroupInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();
                originalCache = volumes[0].getCache();

                //    --clone the original cache, change writeCacheEnable value to writeCache.
                volCache = new VolumeCache(originalCache);
                volCache.setWriteCacheEnable(writeCache);

                // 2. set volume cache for repository
                try {
                    m_Facade.setVolumeCache( pitGroupInfo.getPitGroupRef(), volCache  );
                } catch (ManagementOperationFailedException e) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_SETTING_VOL_CACHE"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                            m_ErrorString, e);
                    return;
                }
            }
        }
    }
    
}
