/*
 * Runs script commands that manage point-in-time consistency groups on a storage array: the
 * group's life cycle and settings, its member volumes, pending PIT creation, its schedule and the
 * write cache of its repositories. Most commands first refresh facade state through ExecutorUtils.
 * They then resolve the group, and any member volume, from the label or reference given in the
 * script, and check the parsed attributes before calling StorageArrayFacade. Problems become
 * resource messages, usually with the current script line from ScriptParser, and go to
 * ExecutorUtils.handleError or handleWarning. The message argument arrays and error strings are
 * instance state reused by every command.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.PITRepositoryFullPolicy;
import zaltevo.v1084api04.symbol.RollbackPriority;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1084api04.symbol.VolumeCache;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The constructor and most methods are package-private, so commands are driven from within the
 * script engine package; modifySchedule is the only public method.
 */
public class PITConsistencyGroupExecutor
{

    PITConsistencyGroupExecutor(StorageArrayFacade facade,
                                ScriptParser parser,
                                Writer out,
                                ExecutorUtils execUtils)
    {
        m_Facade = facade;
        // Autoflush is on, so each println to the wrapped writer is flushed at once.
        m_Out = new PrintWriter(out, true);
        m_Parser = parser;
        m_ExecutorUtils = execUtils;
    }

    /**
     * Creates a consistency group from the script label and attributes, optionally with a schedule
     * built from the same attribute vector. Every attribute is checked before anything is created.
     * An unknown attribute type therefore stops the command with no change on the array.
     */
    void createPITConsistencyGroup(String userLabel, Vector<Attribute> attrs, boolean addPRV, boolean autoDelete, boolean addBasePIT)
            throws ScriptException
    {

        Enumeration<Attribute> attributes;
        Attribute attribute;
        // Defaults come from the storage array info read here, before the refresh below;
        // attributes override them. A repeated attribute keeps its last value: two 249 attributes
        // with 4 then 8 leave pitsPerPitGroup at 8.
        int pitsPerPitGroup = PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
        int repositoryUtilizationWarnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
        // Rollback priority and repository-full policy start from fixed constructor values, which
        // attributes 234 and 39 can replace.
        RollbackPriority rollbackPriority = new RollbackPriority(2);
        PITRepositoryFullPolicy pitRepositoryFullPolicy = new PITRepositoryFullPolicy(2);
        ScheduleCreationDescriptor scheduleCreationDescriptor = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering createPITConsistencyGroup");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        attributes = attrs.elements();
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();

            switch (attribute.getAttributeType())
            {
                case 39:
                    pitRepositoryFullPolicy = ExecutorUtils.getPITRepositoryFullPolicy(((IntegerAttributeValuePair)attribute).getValue());
                    break;

                // These codes are accepted only so the loop does not reject them. The whole vector
                // is passed on to createScheduleCreationDescriptor below, which is where they are
                // read.
                case 113:
                case 236:
                case 237:
                case 238:
                case 239:
                case 240:
                case 241:
                case 242:
                    // ignore schedule attributes here - they processed separately
                    break;

                case 234:
                    rollbackPriority = new RollbackPriority(((IntegerAttributeValuePair)attribute).getValue());
                    break;

                case 249:
                    pitsPerPitGroup = ((IntegerAttributeValuePair)attribute).getValue();
                    break;

                case 250:
                    repositoryUtilizationWarnThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                    break;

                default:
                    // error - wrong attribute
                    ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "createPITConsistencyGroup: Invalid parameter provided");
                    // The parser's current script line fills the message's single placeholder.
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString    = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        // create the schedule if required
        if (autoDelete)
        {
            // Only autoDelete triggers a schedule; when it is false, scheduleCreationDescriptor
            // stays null and the group is created without one. A null return from the builder is
            // reported through the builder's last error code.
            scheduleCreationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor
                (attrs, autoDelete, addPRV, addBasePIT, 3, null);
            if (scheduleCreationDescriptor == null)
            {
                m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode());
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        try
        {
            // A single facade call carries every resolved value. A
            // ManagementOperationFailedException is reported with the exception attached, and the
            // call is not retried.
            m_Facade.createPITConsistencyGroup(userLabel,
                                               pitRepositoryFullPolicy,
                                               repositoryUtilizationWarnThreshold,
                                               pitsPerPitGroup,
                                               rollbackPriority, scheduleCreationDescriptor);
        }
        catch (ManagementOperationFailedException moe)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "createPitConsistencyGroup: ManagementOperationFailedException:" + moe.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting createPitConsistencyGroup");
    }

    /**
     * Resolves the group by label or reference, then deletes it. deleteRepository is negated for
     * the facade: a script asking to delete repositories passes false, and one keeping them passes
     * true.
     */
    void deletePITConsistencyGroup(String consistencyGroupRef, boolean deleteRepository) throws ScriptException
    {
        PITConsistencyGroupInfo pcgi = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering deletePITConsistencyGroup");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // A null result has already been reported by getPITConsistencyGroupInfo, so the command
        // just returns.
        pcgi = getPITConsistencyGroupInfo(consistencyGroupRef);
        if (pcgi == null)
            return;

        try
        {
            m_Facade.deletePITConsistencyGroup(pcgi, !deleteRepository);
        }
        catch (ManagementOperationFailedException moe)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "deletePITConsistencyGroup: ManagementOperationFailedException:" +
                    moe.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting deletePITConsistencyGroup");
    }

    /**
     * Unlike createPITConsistencyGroup, the group is resolved before the attributes are checked.
     * Attribute 13, read as a string into userLabel, is accepted only here.
     */
    void setPitConsistencyGroup(String consistencyGroupRef, Vector<Attribute> attrs) throws ScriptException
    {
        Enumeration<Attribute> attributes;
        Attribute attribute;
        PITConsistencyGroupInfo pcgi = null;
        // Each setting starts at -1 or null and keeps that value when its attribute is absent. The
        // facade receives these values unchanged, alongside any that were supplied.
        int pitsPerPitGroup = -1;
        int repositoryUtilizationWarnThreshold = -1;
        RollbackPriority rollbackPriority = null;
        String userLabel = null;
        PITRepositoryFullPolicy pitRepositoryFullPolicy = null;

        Trace.println(15, Level.INFO,
                      "Entering setPitConsistencyGroup");
        attributes = attrs.elements();

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pcgi = getPITConsistencyGroupInfo(consistencyGroupRef);
        if (pcgi == null)
            return;

        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();

            switch (attribute.getAttributeType())
            {
                case 39:
                    pitRepositoryFullPolicy = ExecutorUtils.getPITRepositoryFullPolicy(((IntegerAttributeValuePair)attribute).getValue());
                    break;

                case 234:
                    rollbackPriority = new RollbackPriority(((IntegerAttributeValuePair)attribute).getValue());
                    break;

                case 249:
                    pitsPerPitGroup = ((IntegerAttributeValuePair)attribute).getValue();
                    break;

                case 250:
                    repositoryUtilizationWarnThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                    break;

                case 13:
                    userLabel = ((StringAttributeValuePair)attribute).getValue();
                    break;

                default:
                    // error - wrong attribute
                    Trace.println(15, Level.WARNING,
                                  "setPitConsistencyGroup: Invalid parameter provided");
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        try
        {
            // For example, a script giving only attribute 250 = 80 sends a null label, a null
            // policy, a threshold of 80, pitsPerPitGroup -1 and a null rollback priority.
            m_Facade.setPITConsistencyGroupParams(pcgi, userLabel, pitRepositoryFullPolicy,
                                                  repositoryUtilizationWarnThreshold,
                                                  pitsPerPitGroup,
                                                  rollbackPriority);
        }
        catch (ManagementOperationFailedException moe)
        {
            Trace.println(79, Level.SEVERE,
                          "setPitConsistencyGroup: ManagementOperationFailedException:" + moe.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
        Trace.println(15, Level.INFO, "Exiting setPitConsistencyGroup");
    }

    /**
     * Resolves the group and the volume, then finds the PIT group whose base volume carries that
     * volume's label. Only then is the member removed.
     */
    void removePitConsistencyGroupMember(String consistencyGroupRef,
                                         String groupMemberRef,
                                         boolean deleteRepository) throws ScriptException
    {

        PITConsistencyGroupInfo pcgi = null;
        VolumeInfo vi = null;
        PITGroupInfo pgi = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering removePitConsistencyGroupMember");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pcgi = getPITConsistencyGroupInfo(consistencyGroupRef);
        if (pcgi == null)
            return;

        // getVolumeInfo reports its own errors, so null here just ends the command.
        vi = getVolumeInfo(groupMemberRef);
        if (vi == null)
            return;

        // A volume that exists but is not a base volume of this group gives null. That produces
        // the membership error below, with the member, the group and the script line as its three
        // placeholders and a probable-cause text appended.
        pgi = getCGPITGroupInfo(pcgi, vi);
        if (pgi == null)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "removePitConsistencyGroupMember: PITConsistencyGroupMember is not member of PITConsistencyGroup.");

            m_ThreeArguments[0] = groupMemberRef;
            m_ThreeArguments[1] = consistencyGroupRef;
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBERSHIP"),
                                                 m_ThreeArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        try
        {
            // As in deletePITConsistencyGroup, deleteRepository is negated before it reaches the
            // facade.
            m_Facade.removePITConsistencyGroupMember(pcgi, pgi, !deleteRepository);
        }
        catch (ManagementOperationFailedException moe)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "removePitConsistencyGroupMember: ManagementOperationFailedException:" +
                    moe.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting removePitConsistencyGroupMember");
    }

    /**
     * Adds a volume as a new member. The volume must exist, must not be any kind of repository
     * volume and must not already be the base of one of the group's PIT groups. A concat
     * repository volume is then described from the script attributes and passed to the facade with
     * the base volume.
     */
    void addPitConsistencyGroupMember(String consistencyGroupRef,
                                      String vgUserLabel,
                                      Vector<Attribute> attrs) throws ScriptException
    {

        PITConsistencyGroupInfo pcgi = null;
        VolumeInfo vi = null;
        PITGroupInfo pgi = null;
        ConcatVolumeCreationDescriptor cvcd = new ConcatVolumeCreationDescriptor();
        ConcatVolumeCandidate candidate = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering addPitConsistencyGroupMember");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pcgi = getPITConsistencyGroupInfo(consistencyGroupRef);
        if (pcgi == null)
            return;

        vi = getVolumeInfo(vgUserLabel);
        if (vi == null)
            return;

        // Any one of the four repository checks is enough to refuse the volume, before membership
        // is examined.
        if (vi.isRepositoryVolumeInUse() || vi.isRepositoryVolume() || vi.isRepository() || vi.isLegacyRVMRepository())
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING, "addPitConsistencyGroupMember: baseVolume provided is a repository volume. So cannot add the volume to the consistency group.");
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_BASE_VOL_PIT_CONSISTENCY_GROUP_MEMBER"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }


        // Here a non-null PIT group means the volume is already a member, which is the reverse of
        // the test in removePitConsistencyGroupMember.
        pgi = getCGPITGroupInfo(pcgi, vi);
        if (pgi != null)
        {
            m_ThreeArguments[0] = vgUserLabel;
            m_ThreeArguments[1] = consistencyGroupRef;
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_ADDING_PIT_CONSISTENCY_GROUP_MEMBER"),
                                                 m_ThreeArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "addPitConsistencyGroupMember: invalid Consistency Group");
            return;
        }

        try
        {
            // The candidate for the new repository is chosen from the script attributes and the
            // base volume. A null return ends the command without a message from this method.
            candidate = m_ExecutorUtils.getConcatVolumeCandidate(attrs, vi);
            if (candidate == null)
                return;
            cvcd.setCandidate(candidate);
            // The repository's media scan settings copy the base volume's scan-enable and
            // parity-validation flags, so the new repository scans like its base.
            VolumeMediaScanParams vmsp = new VolumeMediaScanParams();
            vmsp.setEnable(vi.getMediaScan().getEnable());
            vmsp.setParityValidationEnable(vi.getMediaScan().getParityValidationEnable());
            cvcd.setMediaScanParams(vmsp);
            m_Facade.addPITConsistencyGroupMember(pcgi, vi, cvcd);
        }
        catch (ManagementOperationFailedException moe)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createPitGroup: ManagementOperationFailedException:" +
                                     moe.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADDING_PIT_CONSISTENCY_GROUP_MEMBER"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting addPitConsistencyGroupMembers");
    }

    /**
     * Looks up a consistency group by label or reference and returns null after reporting any
     * problem, so callers only test for null. A missing group is an error with a probable-cause
     * text appended. Any exception from the lookup is treated as a name matching more than one
     * group and is reported only as a warning.
     */
    PITConsistencyGroupInfo getPITConsistencyGroupInfo(String pitConsistencyGroupRef)
    {

        PITConsistencyGroupInfo pcgi = null;
        try
        {
            pcgi = m_ExecutorUtils.getPitConsistencyGroupInfo(pitConsistencyGroupRef);
            if (pcgi == null)
            {
                Trace.println(15, Level.WARNING,
                              "getPITConsistencyGroupInfo: PitConsistencyGroupInfo provided is not valid - is null.");
                m_TwoArguments[0] = pitConsistencyGroupRef;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),
                                                     m_TwoArguments);
                m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE,
                          "getPITConsistencyGroupInfo: PITConsistencyGroup does not have a unique name.");
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
        return pcgi;
    }


    /**
     * Scans the group's PIT groups in order, comparing base volume user labels rather than
     * references. It returns the first match, or null when nothing matches or the group has no PIT
     * groups. With base volumes labelled A and B and vi labelled B, the second PIT group is
     * returned. It reports nothing itself and leaves the meaning of null to the caller.
     */
    PITGroupInfo getCGPITGroupInfo(PITConsistencyGroupInfo pcgi, VolumeInfo vi) throws ScriptException
    {
        PITGroupInfo pgi = null;
        PITGroupInfo[] pitGroupInfos;

        pitGroupInfos = pcgi.getAssociatedConsistencyGroupPITGroupInfos();
        for (PITGroupInfo pgi1 : pitGroupInfos)
        {
            pgi = pgi1;
            if (pgi.getBaseVolumeInfo().getUserAssignedLabel().equals(vi.getUserAssignedLabel()))
            {
                return pgi;
            }
            // Resetting to null after each miss keeps the last compared PIT group from being
            // returned when the loop ends without a match.
            pgi = null;
        }
        return pgi;
    }

    /**
     * Follows the same pattern as getPITConsistencyGroupInfo, for volumes. It returns null with an
     * invalid-name error, carrying the label and script line, when no volume matches. It returns
     * null with a duplicate-name warning when the lookup throws.
     */
    VolumeInfo getVolumeInfo(String vgUserLabel)
    {
        VolumeInfo vi = null;
        try
        {
            vi = m_ExecutorUtils.getVolumeInfo(vgUserLabel);
            if (vi == null)
            {
                Trace.println(15, Level.WARNING,
                              "getVolumeInfo: volumeInfo provided is not valid - is null.");
                m_TwoArguments[0] = vgUserLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE,
                          "getVolumeInfo: Volume does not have a unique name.");
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_VOLUME");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
        return vi;
    }

    private void handleScriptException(ScriptException se) throws ScriptException
    {
        String errStr = "";
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        if (se.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
            errStr = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES"), m_OneArgument);
        else if (se.getMessage() == "ExecutorUtils Internal error - no returned volume candidates")
            errStr = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED"), m_OneArgument);
        else if (se.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
            errStr = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY"), m_OneArgument);
        else if (se.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group")
            errStr = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY"), m_OneArgument);
        else if (se.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid")
            errStr = MessageFormat.format(Resource.getString("SE_INVALID_GROUP_FREE_EXTENT"), m_OneArgument);
        else
            errStr = se.toString();
        m_ExecutorUtils.handleError(se.getType(), errStr, null);
    }

    /**
     * Cancels PIT creation still pending on a consistency group. The facade is called only when
     * the group's pending status is not the no-pending value; otherwise an error is reported.
     */
    void cancelPendingPitCreation(String consistencyGroupRef) throws ScriptException
    {
        PITConsistencyGroupInfo pcgi = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering cancelPendingPitCreation");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pcgi = getPITConsistencyGroupInfo(consistencyGroupRef);
        if (pcgi == null)
            return;

        // a value of 1 means no snapshot images are pending creation
        if (pcgi.getCreationPendingStatus().getValue() == 1)
        {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, "cannot cancel the creation of pending snap Images " +
                    "on consistencyGroup:" + consistencyGroupRef + "as the consistencyGroup does not have any pending "
                    + "snap Images to be created");
            // This message names the object kind through the SE_CG resource and the group as
            // written in the script; unlike most errors here, it carries no script line number.
            m_TwoArguments[0] = Resource.getString("SE_CG");
            m_TwoArguments[1] = consistencyGroupRef;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_OBJECT_NO_PENDING_PITS"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        try
        {
            m_Facade.cancelPendingCGPITCreation(pcgi);
        }
        catch (ManagementOperationFailedException moe)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "cancelPendingPitCreation: ManagementOperationFailedException:" +
                                     moe.getMessage());
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString    = MessageFormat.format(Resource.getString("SE_ERROR_CANCELLING_PIT_CREATION"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting cancelPendingPitCreation");
    }

    /**
     * Creates a schedule for a consistency group that has none, or updates the one it has. The
     * group is found through getConsistencyGroupInfo, and no facade refresh is done here. Both
     * branches wrap a single descriptor in a one-element array because the facade calls take
     * lists.
     */
    public void modifySchedule(String userLabelOrRef, Vector<Attribute> attrs, boolean addPRV, boolean deleteAttr, boolean addBasePIT) throws ScriptException
    {
        PITConsistencyGroupInfo consistencyGroupInfo = null;
        boolean createSchedule = false;
        try
        {
            // Any exception from the lookup is reported as an invalid consistency group with the
            // script line and a probable-cause text.
            consistencyGroupInfo = m_ExecutorUtils.getConsistencyGroupInfo(userLabelOrRef);
        }
        catch (Exception e)
        {
            m_TwoArguments[0] = userLabelOrRef;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
            TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE, "Exception ocurred in modifySchedule()" +
                                                                 m_ErrorString);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
        if (consistencyGroupInfo != null)
        {
            if (consistencyGroupInfo.hasValidSchedule() == false)
            {
                // With no existing schedule, a call that only deletes has nothing to act on.
                // deleteAttr true, no attributes and addBasePIT false gives the missing-schedule
                // error. Any other combination, for example deleteAttr true with addBasePIT true,
                // goes on to create a schedule.
                if (deleteAttr == true && (!attrs.elements().hasMoreElements()) && addBasePIT == false)
                {
                    m_OneArgument[0] = consistencyGroupInfo.getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFYING_MISSING_SCHEDULE"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                else
                    createSchedule = true;
            }

            if (createSchedule == true)
            {
                // deleteAttr fills the parameter that createPITConsistencyGroup fills with
                // autoDelete, and the group's reference ties the new schedule to this group. A
                // null result is reported through the builder's error code.
                ScheduleCreationDescriptor cgScheduleDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor(attrs,
                        deleteAttr, addPRV, addBasePIT,
                        3, consistencyGroupInfo.getCgRef());
                if (cgScheduleDescriptor == null)
                {
                    m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode());
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                ScheduleCreationDescriptor[] cgScheduleCreationDescriptor = new ScheduleCreationDescriptor[1];
                cgScheduleCreationDescriptor[0] = cgScheduleDescriptor;
                try
                {
                    m_Facade.createScheduleList(cgScheduleCreationDescriptor);
                }
                catch (ManagementOperationFailedException moe)
                {
                    TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: Exception while calling the createScheduleList facade call for CG");
                    m_TwoArguments[0] = userLabelOrRef;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_CONSISTENCY_GROUP_SCHEDULE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
            }
            else
            {
                // The update descriptor is built against the group's existing schedule instance,
                // applying attrs, deleteAttr, addPRV and addBasePIT to it.
                ScheduleUpdateDescriptor cgScheduleDescriptor  = m_ExecutorUtils.modifyScheduleDescriptor(attrs, deleteAttr,
                        addPRV,
                        addBasePIT,
                        consistencyGroupInfo.getScheduleInstanceInfo());
                if (cgScheduleDescriptor == null)
                {
                    m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode());
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                ScheduleUpdateDescriptor[] cgScheduleUpdateDescriptor = new ScheduleUpdateDescriptor[1];
                cgScheduleUpdateDescriptor[0] = cgScheduleDescriptor;
                try
                {
                    m_Facade.modifySnapshotScheduleList(cgScheduleUpdateDescriptor);
                }
                catch (ManagementOperationFailedException moe)
                {
                    TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: Exception while calling the createScheduleList facade call for CG");
                    m_TwoArguments[0] = userLabelOrRef;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFY_CONSISTENCY_GROUP_SCHEDULE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
            }

        }
        else
        {
            m_TwoArguments[0] = userLabelOrRef;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
            TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE, "Exception ocurred in modifySchedule()" +
                                                                 m_ErrorString);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
    }

    /**
     * Sets the write cache flag on the repository of every PIT group in a consistency group. It
     * runs only in a simplex configuration; otherwise it reports the duplex-mode error before any
     * lookup.
     */
    void changeWriteCacheSettings(String userLabelOrRef, Vector<Attribute> attrs) throws ScriptException
    {
        PITConsistencyGroupInfo consistencyGroupInfo = null;
        boolean readCacheEnable = false;
        Enumeration<Attribute> attributes;
        Attribute attribute;
        VolumeCache volumeCache  = null;
        VolumeCache requestedVolumeCache = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        if (!m_Facade.isSimplexConfiguration())
        {
            m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try
        {
            consistencyGroupInfo = m_ExecutorUtils.getConsistencyGroupInfo(userLabelOrRef);
        }
        catch (Exception e)
        {
            Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings: exception occurred.");
            // The exception's own message becomes the error text here, without resource
            // formatting.
            m_ErrorString = e.getMessage();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }
        if (consistencyGroupInfo != null)
        {
            attributes = attrs.elements();
            // Only attribute 28 is accepted. If it is absent, readCacheEnable stays false, so
            // every repository has its write cache turned off.
            while (attributes.hasMoreElements())
            {
                attribute = (Attribute)attributes.nextElement();
                switch (attribute.getAttributeType())
                {
                    case 28:
                        readCacheEnable = ((BooleanAttributeValuePair)attribute).getValue();
                        break;
                    default:
                        Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings: Invalid parameter provided");
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString    = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                }
            }
            // For each pitGroup
            for (PITGroupInfo pitGroupInfo : consistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos())
            {
                // The first repository volume's current cache settings serve as the template. The
                // copy changes only the write cache flag and is applied using the PIT group
                // reference.
                volumeCache = pitGroupInfo.getConcatVolumeInfo().getRepositoryVolumeInfos()[0].getCache();
                requestedVolumeCache = new VolumeCache(volumeCache);
                requestedVolumeCache.setWriteCacheEnable(readCacheEnable);
                try
                {
                    // PIT groups are updated one at a time, and a failure stops the loop. Groups
                    // already updated keep the new setting, and later ones are left as they were.
                    m_Facade.setVolumeCache(pitGroupInfo.getPitGroupRef(), requestedVolumeCache);
                }
                catch (ManagementOperationFailedException moe)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString    = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                    return;
                }
            }
        }
    }

    // Instance fields
    private StorageArrayFacade m_Facade = null;
    /**
     * Argument arrays for MessageFormat, sized for one, two and three placeholders. They are
     * instance state reused across commands, so each use overwrites the slots it needs just before
     * formatting.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];

    /**
     * Holds the last error text built by a command. It is overwritten on every failure and handed
     * straight to ExecutorUtils.
     */
    private String m_ErrorString = null;
    private String m_WarningString = null;
    private PrintWriter m_Out = null;
    /**
     * Used here only to read the current script line for messages.
     */
    private ScriptParser m_Parser = null;
    /**
     * Performs lookups, refreshes and descriptor building, and delivers this class's errors and
     * warnings.
     */
    private ExecutorUtils m_ExecutorUtils = null;
}
