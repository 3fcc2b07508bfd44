/*
 * Runs the script statements that act on point-in-time (PiT) views and PiT consistency-group
 * views. These statements create, delete, stop, restart and rename views, switch flash cache on or
 * off, grow or trim a view's concat repository, and change media-scan and write-cache settings.
 * Nearly every command first calls refreshFacadeAndInfos, then resolves the script's names through
 * lookup helpers that report their own problems and return null, then issues one or more
 * StorageArrayFacade calls. A ManagementOperationFailedException from the facade is traced and
 * turned into a Resource message carrying the parser's current line, which goes to
 * ExecutorUtils.handleError. All commands share the facade, parser, utils, output writer and the
 * argument arrays that each message path refills before formatting, so two statements must not run
 * on one executor at the same time.
 */
package zaltevo.v1152api2.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ConcatVolumeInfo;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1152api2.sam.jal.PITGroupInfo;
import zaltevo.v1152api2.sam.jal.PITInfo;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.profile.Profile;
import zaltevo.v1152api2.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1152api2.sam.volume.RepositoryUtils;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1152api2.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1152api2.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1152api2.symbol.ConcatVolumeCandidate;
import zaltevo.v1152api2.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1152api2.symbol.PITViewRef;
import zaltevo.v1152api2.symbol.VolumeCache;
import zaltevo.v1152api2.symbol.VolumeMediaScanParams;
import zaltevo.v1152api2.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
* This class is responsible for executing the statements of the script
* that deal with pit & pit views functionality. It gets an instance of
* the ScriptParser and uses it for returning parsed information. It gets
* an instance of the StorageArrayFacade and uses it to issue the
* functional calls to the facade methods.
*
*/
public class PITViewExecutor
{
    /**
     * Shared helper that every command uses to refresh, look up views, groups and PiTs by name,
     * and report errors and warnings. Each method reaches the array through this object and
     * m_Facade.
     */
    private ExecutorUtils m_ExecutorUtils               = null;
    /** This is an instance of the PrintWriter object. */
    private PrintWriter   m_Out;
    /**
     * This variable stores the instance of the StorageArrayFacade that
     * is passed in from the ScriptEngine.
     */
    private StorageArrayFacade m_Facade                 = null;
    /**
     * This variable stores an error string.
     */
    private String        m_ErrorString                 = null;
    /**
     * This variable stores a warning string
     */
    private String        m_WarningString               = null;
    /**
     * This variable stores an instance of the ScriptParser.
     */
    private ScriptParser  m_Parser                      = null;
    /**
     * This variable stores an Object array with one element required to
     * create messages from templates - typically error and warning messages.
     */
    private Object[]      m_OneArgument                 = new Object[1];
    /**
     * This variable stores an Object array with two elements required to
     * create messages from templates - typically error and warning messages.
     */
    private Object[]      m_TwoArguments                = new Object[2];
    /**
     * This variable stores an Object array with three elements required to
     * create messages from templates - typically error and warning messages.
     */
    private Object[]      m_ThreeArguments              = new Object[3];

    /**
     * The executor for handling script statements for PIT views.
     * @param facade an instance of the StorageArrayFacade to invoke the
     *               facade calls.
     * @param parser an instance of the parser to get command parameters
     *               and line positions.
     * @param writer a Writer instance where output/error messages
     *               are to be put for displaying on the screen.
     * @param utils  an instance of the ExecutorUtils object for commonly
     *               used methods.
     */
    PITViewExecutor(StorageArrayFacade facade,
                    ScriptParser parser,
                    Writer writer,
                    ExecutorUtils utils)
    {
       // Every command dereferences the facade, parser and utils, so none of them may be null.
       m_Facade = facade;
       // Autoflush is on, so the single println in showPiTView reaches the writer at once. A null
       // writer fails right here, because PrintWriter rejects a null Writer.
       m_Out = new PrintWriter(writer, true);
       m_Parser = parser;
       m_ExecutorUtils = utils;
       // The returned info is discarded; the call is still made on the facade at construction. A
       // null facade therefore fails here with NullPointerException before any statement runs.
       m_Facade.getStorageArrayInfo();
    }

    /**
     * This method sets the output stream writer for the executor.
     * @param out the writer that outputs the results of the script
     *            execution.
     */
    void setWriter(Writer out)
    {
        // The old PrintWriter is dropped without being closed, so the writer it wrapped stays
        // open. Autoflush is set again, so later output reaches the new writer on each println.
        m_Out = null;
        m_Out = new PrintWriter(out, true);
    }

    /**
     * This method creates a pit view for the given pit
     * @param pitViewName   the user label that is to be assigned to the
     *                      pit view.
     * @param pitSequenceNum the pit name in the form group:sequence
     * @param reposSpec     the repositorymemberspecification vector
     * @param fullwarnThreshold  the warning threshold
     * @param readOnly      a boolean indicating whether to create a
     *                      a read only or a read write view.
     * @throws ScriptException  thrown to notify failure of operation
     */
    void createView(String pitViewName, String pitSequenceNum,
                    Vector<Attribute> reposSpec,
                    int fullwarnThreshold, boolean readOnly)
          throws ScriptException
    {
        // Kept unchanged for messages and for the PiT lookup. That lookup takes the whole
        // group:sequence text, not only the part after the separator.
        String pitSequenceNumLabel = pitSequenceNum;
        PITInfo pitInfo = null;
        // These defaults are placeholders. The read/write path replaces the candidate and the
        // descriptor, and the read-only path passes null instead of a descriptor.
        ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor =
                                       new ConcatVolumeCreationDescriptor();
        PITGroupInfo pitGroupInfo = null;
        String pitCGName = null;

        PITViewInfo pitView = null;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering createView",
                                           new Object[0]);

        // Runs before any lookup, so the existing-view check and the group and PiT lookups below
        // are all resolved after the refresh.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Check if pit view with the given name already exists
        try
        {
            // Any exception from this lookup is ignored and leaves pitView null. Only a found view
            // stops creation; a lookup that throws lets creation go ahead.
            pitView = m_ExecutorUtils.getPitViewInfo(pitViewName);
        }
        catch (Exception e) {}
        if (pitView != null)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                                               "createView: pit view provided already exists",
                                               new Object[0]);
            // The existing-view message takes only the view name. Unlike the other messages in
            // this method, it has no script line number.
            m_OneArgument[0] = pitViewName;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_VIEW_EXISTS"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
            return;
        }

        //If groupName is provided then pitSeqNum should correspond to a valid sequence
        //number
        if (pitSequenceNum.contains(Resource.getString("COLON")))
        {
            // The group name is the text before the first separator, e.g. the part in front of the
            // sequence. If the label has more than two parts, only the first is checked here,
            // while the full label still goes to getPitInfo.
            pitCGName = pitSequenceNum.split(Resource.getString("COLON"))[0];
            try
            {
                // A failure while resolving the group is only traced. It leaves pitGroupInfo null,
                // which the check below reports as an invalid PiT group together with the script
                // line.
                pitGroupInfo =
                    m_ExecutorUtils.getPitGroupInfo(pitCGName);
            }
            catch (Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "createView: Error while checking if " +
                                                       "the name is PiT Consistency Group or PiT Group",
                                                       new Object[0]);
            }
            if (pitGroupInfo == null)
            {
                m_TwoArguments[0] = pitCGName;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PITGROUP"),
                                                      m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }

            try
            {
                // The complete label is resolved, not only its sequence part. An exception here is
                // reported as an ambiguous PiT with a probable-cause suffix, and the statement
                // ends.
                pitInfo = m_ExecutorUtils.getPitInfo(pitSequenceNumLabel);
            }
            catch (Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "createView: pit info provided is not valid",
                                                       new Object[0]);
                m_TwoArguments[0] = pitSequenceNumLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"),
                                                     m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }

            // A null result means no PiT matched the label. This case gets a different message
            // from the ambiguous case above.
            if(pitInfo == null)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                                                   "createView: Pit provided is not valid - is null.",
                                                   new Object[0]);
                m_TwoArguments[0] = pitSequenceNumLabel;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT"),
                                                     m_TwoArguments)
                                 + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
                m_ExecutorUtils.handleError(4,
                                             m_ErrorString,
                                             null);
                return;
            }

            // A PiT that is based on a volume copy cannot take a new view. The statement is
            // refused before the facade is called.
            if (pitInfo.isPitBasedVolumeCopy())
            {
                m_TwoArguments[0] = pitSequenceNumLabel;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_INFO_PIT_BASED_COPY"),
                                                     m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                                             m_ErrorString,
                                             null);
                return;
            }
        }
        else
        {
            // Reached when the label has no separator at all, e.g. a bare group name. Only the
            // line number is reported.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_FORMAT"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4,
                                         m_ErrorString,
                                         null);
            return;
        }

        // Every path that leaves pitInfo null has already returned, so pitInfo is set here. Its
        // base volume supplies the base for the repository candidate and the media-scan flags.
        VolumeInfo baseVolumeInfo = pitInfo.getBaseVolumeInfo();

        try
        {
            // A negative threshold is replaced by the array-wide default from PiTUtils, e.g. -1
            // becomes that default. Zero and positive values are passed through unchanged.
            if(fullwarnThreshold < 0)
            {
                fullwarnThreshold =
                    PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
            }

            if(readOnly)
            {
                // A read-only view gets no repository, so null is passed in place of a creation
                // descriptor.
                m_Facade.createPITView(pitInfo, pitViewName, fullwarnThreshold, null);
            }
            else
            {
                // Builds the repository candidate from the script's repository specification for
                // the base volume. A null candidate ends the statement here with no message of its
                // own.
                concatVolumeCandidate =
                    m_ExecutorUtils.getConcatVolumeCandidate(reposSpec,
                                                             baseVolumeInfo);
                if (concatVolumeCandidate == null)
                {
                    return;
                }
                // A fresh descriptor is built for the facade call. It carries the candidate and
                // the base volume's media-scan settings.
                concatVolumeCreationDescriptor =
                                    new ConcatVolumeCreationDescriptor();
                concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
                // Copying both flags from the base volume gives the new repository the same
                // media-scan and parity-validation settings as the volume the PiT was taken from.
                volumeMediaScanParams.setEnable(baseVolumeInfo.getMediaScan().getEnable());
                volumeMediaScanParams.setParityValidationEnable(baseVolumeInfo.getMediaScan().getParityValidationEnable());
                concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
                m_Facade.createPITView(pitInfo, pitViewName,
                                    fullwarnThreshold, concatVolumeCreationDescriptor);
            }
        }
        catch (ManagementOperationFailedException e)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                   "createView: " +
                                                   "ManagementOperationFailedException:" +
                                                   e.getMessage(),
                                                   new Object[0]);
            // Facade failures put only the line number into the message. The exception itself is
            // handed to handleError.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PIT_VIEWS"),
                                                     m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                         m_ErrorString,
                                         e);
            return;
        }

        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.INFO,
                                               "Exiting createView",
                                               new Object[0]);
    }

    /**
     * This method deletes the pit view
     * @param pitViewName   the user label of the pit view, or
     *                      cgViewName:baseVolumeName for a member view.
     * @param deleteRepMem  whether the repository members are to be deleted
     * @throws ScriptException  thrown to notify failure of operation
     */
    void deletePitView(String pitViewName, boolean deleteRepMem)
          throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        PITConsistencyGroupViewInfo pitCGViewInfo = null;
        // The refresh runs before the entry trace and before any name is resolved, so both forms
        // of the name are looked up after it.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering deletePitView",
                                           new Object[0]);
        // A name with a colon is read as cgViewName:baseVolumeName, which picks one member view of
        // a consistency-group view. Any other name is taken as a plain view label.
        if (pitViewName.contains(":"))
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                               "deletePitView : Provided member view name",
                                               new Object[0]);
            // Java's split drops trailing empty strings. So 'cgv1:vol2' gives two parts, 'cgv1:'
            // gives one and 'a:b:c' gives three, and only exactly two parts pass.
            String[] memberViewName = pitViewName.split(":");

            if (memberViewName.length != 2)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_MEMBER_VIEW_FORMAT"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(4,
                                             m_ErrorString,
                                             null);
                return;
            }

            String pitCGViewName = memberViewName[0];
            String baseVolumeName = memberViewName[1];
            // getCGViewInfo reports an unknown or non-unique group-view name itself. Its null
            // result also leaves pitViewInfo null, so the member-view error below is raised as
            // well.
            pitCGViewInfo = getCGViewInfo(pitCGViewName);

            if (pitCGViewInfo != null)
            {
                PITViewInfo[] associatedViewInfos =
                                    pitCGViewInfo.getAssociatedViewInfos();
                pitViewInfo = null;

                // Member views are matched by their base volume's label, ignoring case, and the
                // first match wins. For example, 'cgv1:VOL2' finds the member whose base volume is
                // labelled 'vol2'.
                for (PITViewInfo infoObj : associatedViewInfos)
                {
                    if (infoObj.getBaseVolumeInfo().getUserAssignedLabel()
                               .equalsIgnoreCase(baseVolumeName))
                    {
                        pitViewInfo = infoObj;
                        break;
                    }
                }
            }

            if (pitViewInfo == null)
            {
                m_TwoArguments[0] = pitViewName;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_MEMBER_VIEW"),
                                                     m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_INVALID_PIT_MEMBER_VIEW");
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }
        }
        else // pit view name is provided - not cg view member name
        {
            // The helper reports a missing view and returns null. The null check below then skips
            // the delete without a further message.
            pitViewInfo = getPitViewInfo(pitViewName);
        }

        if (pitViewInfo != null)
        {
            // A view that is based on a volume copy is refused through the shared
            // disallowed-operation message.
            if(pitViewInfo.isPitBasedVolumeCopy())
            {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            try
            {
                // The facade's flag is the negation of deleteRepMem. Asking to delete the
                // repository members passes false; keeping them passes true.
                m_Facade.deletePITView(pitViewInfo, !deleteRepMem);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "deletePitView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PIT_VIEWS"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting deletePitView",
                                           new Object[0]);
    }

    /**
     * Formats the copy-refusal message with the view label and reports it. The second slot is
     * cleared so that nothing left in the shared array by an earlier message is substituted.
     */
    private void showOperationDisallowedMessage(PITViewInfo pitViewInfo) throws ScriptException
    {
        m_TwoArguments [0] = pitViewInfo.getUserAssignedLabel();
        m_TwoArguments [1] = null;
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PITVIEW_PIT_BASED_COPY"), m_TwoArguments);
        m_ExecutorUtils.handleError(2, m_ErrorString, null);
    }

    /**
     * This method stops the pit view
     * @param pitViewName   the user label of the pit view.
     * @throws ScriptException  thrown to notify failure of operation
     */
    void stopPitView(String pitViewName) throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering stopPitView",
                                           new Object[0]);
        // Resolution failures are reported inside getPitViewInfo, so a null here only skips the
        // stop.
        pitViewInfo = getPitViewInfo(pitViewName);
        if (pitViewInfo != null)
        {
            // status 2: stopped
            if (pitViewInfo.getStatus().getValue() == 2)
            {
                // The already-stopped check comes before the copy check. A stopped copy view
                // therefore gets this message, not the copy message.
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                                                   "restartView: Pit View is already in the stopped state.",
                                                   new Object[0]);
                m_ErrorString = Resource.getString("SE_PIT_VIEW_ALREADY_STOPPED");
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }
            if(pitViewInfo.isPitBasedVolumeCopy())
            {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            try
            {
                // Only views that are neither stopped nor based on a volume copy reach the facade.
                m_Facade.stopPITView(pitViewInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "stopPitView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOPPING_PIT_VIEWS"),
                                                         m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                             m_ErrorString,
                                             e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting stopPitView",
                                           new Object[0]);
    }

    /**
     * This method stops the pit CG view
     * @param pitCGViewName   the user label of the pit CG view.
     * @throws ScriptException  thrown to notify failure of operation
     */
    void stopPitCGView(String pitCGViewName) throws ScriptException
    {
        PITConsistencyGroupViewInfo pitCGViewInfo = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering stopPitCGView",
                                           new Object[0]);
        // Unlike the single-view stop, no state check is made here. Any group view that resolves
        // is passed straight to the facade.
        pitCGViewInfo = getCGViewInfo(pitCGViewName);

        if (pitCGViewInfo != null)
        {
            try
            {
                m_Facade.stopPITConsistencyGroupView(pitCGViewInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "stopPitCGView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOPPING_PIT_CGVIEWS"),
                                                         m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting stopPitCGView",
                                           new Object[0]);
    }

    /**
     * This method restarts the pit View
     * @param pitViewName       the user label of the pit view.
     * @param pitSequenceNum    the sequence number
     * @throws ScriptException  thrown to notify failure of operation
     */
    void restartView(String pitViewName, String pitSequenceNum)
          throws ScriptException
    {
        PITInfo pitInfo                 = null;
        PITViewInfo pitViewInfo         = null;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering restartView",
                                           new Object[0]);

        // Both refresh calls run before the lookup. The array info returned by getSArrayInfo is
        // discarded.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_ExecutorUtils.getSArrayInfo();

        pitViewInfo = getPitViewInfo(pitViewName);

        if(pitViewInfo != null)
        {
            // Here the copy check comes before the state check, the reverse of the order in
            // stopPitView.
            if(pitViewInfo.isPitBasedVolumeCopy())
            {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            // status 2: stopped
            if (pitViewInfo.getStatus().getValue() != 2)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                                               "restartView: Pit View cannot be restarted as it is not stopped.",
                                                                new Object[0]);
                // Only a stopped view (status 2) can be restarted. Any other status ends the
                // statement with this message.
                m_ErrorString = Resource.getString("SE_PIT_VIEW_NOT_IN_STOPPED_STATE");
                m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
                return;
            }

            try
            {
                // The sequence argument is resolved as a full PiT label, through the same
                // getPitInfo call that createView uses. A null result is reported as an invalid
                // PiT, and a lookup exception as an ambiguous PiT by the catch below.
                pitInfo = m_ExecutorUtils.getPitInfo(pitSequenceNum);
                if(pitInfo == null)
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                                                       "restartView: Pit provided is not valid - is null.",
                                                       new Object[0]);
                    m_TwoArguments[0] = pitViewName;
                    m_TwoArguments[1] = new Integer (m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT"),
                                                         m_TwoArguments)
                                     + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
                    m_ExecutorUtils.handleError(4,
                                                 m_ErrorString,
                                                 null);
                    return;
                }
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "restartView: Pit SequenceNum provided is not valid",
                                                       new Object[0]);
                m_TwoArguments[0] = pitSequenceNum;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"),
                                                     m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }

            try
            {
                // The stopped view and the PiT resolved above are passed to the facade together.
                m_Facade.restartPITView(pitViewInfo, pitInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "restartView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESTARTING_PIT_VIEWS"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting restartView",
                                           new Object[0]);
    }

    /**
     * This method resumes the PITCGView
     * @param pitCGViewName       the user label of the pit CG view.
     * @param pitName           the name of the pit
     * @throws ScriptException  thrown to notify failure of operation
     */
    void restartCGView(String pitCGViewName, String pitName)
          throws ScriptException
    {
        PITConsistencyGroupViewInfo pitCGViewInfo   = null;
        // -1 is only a starting value. It is overwritten from the chosen PiT before the facade
        // call, and every path that finds no PiT returns first.
        long pitSequenceNum                         = -1;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering restartCGView",
                                           new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitCGViewInfo = getCGViewInfo(pitCGViewName);
        // The first part must name the consistency group that the view belongs to. The second part
        // selects the PiT and is read only inside the try below.
        String[] split = pitName.split(Resource.getString("COLON"));
        String pitCGName = split[0];

        if (pitCGViewInfo != null)
        {
            // The group label must equal the first part exactly, case included. A view over group
            // 'cg1' accepts 'cg1:oldest' but not 'CG1:oldest'.
            if (!pitCGViewInfo.getAsscosiatedConsistencyGroup()
                                              .getUserAssignedLabel()
                                              .equals(pitCGName))
            {
                m_TwoArguments[0] = pitName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"),
                                                     m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_INVLAID_PITCG_FOR_RESUME_CGVIEW");
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }
            try
            {
                // The group is looked up again by name so that its PiTs can be listed.
                PITConsistencyGroupInfo pitCGInfo =
                    m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);

                if (pitCGInfo == null)
                {
                    m_TwoArguments[0] = pitName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                    return;
                }
                
                PITInfo[] pitInfos = null;
                
                // 'newest' and 'oldest' are keywords in any case; any other text must parse as a
                // long, e.g. 'cg1:7' looks up sequence 7. 'cg1:last' throws NumberFormatException,
                // and a name with no separator has no second part and throws on access; both end
                // in the catch below.
                if(split[1].equalsIgnoreCase("newest")) 
                {
                    pitInfos = m_ExecutorUtils.getLatestPITInfo(pitCGInfo);
                }
                else if (split[1].equalsIgnoreCase("oldest"))
                {
                    pitInfos = m_ExecutorUtils.getOldestPITInfo(pitCGInfo);
                }
                else
                {
                    long pitSeqNumber = Long.parseLong(split[1]);
                    pitInfos = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSeqNumber);
                }
                
                // An empty array means no PiT matched. A null array is not checked here, so the
                // array access below throws and the catch also turns that into SE_ERROR_NO_PIT.
                if (pitInfos != null && pitInfos.length == 0)
                {
                    m_TwoArguments[0] = pitName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                    return;
                }

                // When several PiTs come back, the first one's sequence number is used.
                pitSequenceNum = pitInfos[0].getPitSequenceNumber();
            }
            catch (Exception e)
            {
               // Every exception in the block above, whether from a lookup, parsing or indexing,
               // gets the same no-PiT message with the name and the line.
               ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "showPiT: PIT does not have a unique name.",
                                                       new Object[0]);
                m_TwoArguments[0] = pitName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"),
                                                     m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }
            try
            {
                // The facade takes the group view and a sequence number, not a PiT object as
                // restartView passes.
                m_Facade.restartPITConsistencyGroupView(pitCGViewInfo, pitSequenceNum);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "restartCGView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESTARTING_PIT_CGVIEWS"),
                                                         m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting restartCGView",
                                           new Object[0]);
    }

    /**
     * This method performs set PiT View operation on the pit view
     * @param oldPitViewName    the old user label of the pit view
     * @param newPitViewName    the new user label of the pit view
     * @param fullWarnThreshold the warning threshold
     * @throws ScriptException  thrown to notify failure of operation
     */
    void setPitView(String oldPitViewName,
                          String newPitViewName,
                          int fullWarnThreshold)
          throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering setPitView",
                                           new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitViewInfo = getPitViewInfo(oldPitViewName);

        if (pitViewInfo != null)
        {
            // A copy view may still have its threshold changed; only a rename is refused.
            if(pitViewInfo.isPitBasedVolumeCopy())
            {
                if(newPitViewName != null)
                {
                    showOperationDisallowedMessage(pitViewInfo);
                    return;
                }
            }
            // access mode 2: read only
            if(pitViewInfo.getAccessMode().getValue() == 2)
            {
                // A read-only view (access mode 2) accepts no threshold change. -1 is the only
                // value let through, so any other value, including other negatives, is refused.
                if(fullWarnThreshold != -1)
                {
                    m_ErrorString = Resource.getString("SE_CH_SETTING_PIT_VIEW_ERROR_TEXT");
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                    return;
                }
            }

            // Each call changes either the name or the threshold. With no new name, the current
            // label is kept and the given threshold is used, e.g. (v1, null, 80) keeps v1 and sets
            // 80. With a new name, the given threshold is replaced by the current one, e.g. (v1,
            // v2, 80) renames to v2 and keeps the old threshold.
            if(newPitViewName == null)
            {
                newPitViewName = pitViewInfo.getUserAssignedLabel();
            }
            else
            {
                fullWarnThreshold = pitViewInfo.getFullWarnThreshold();
            }

            try
            {
                // With no new name and a threshold of -1 on a read/write view, -1 is passed on
                // unchanged. No default is substituted in this method.
                m_Facade.setPITViewParams(pitViewInfo, fullWarnThreshold, newPitViewName);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "setPitView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_VIEWS"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }

        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting setPitView",
                                           new Object[0]);
    }

    /**
     * This method enables/disables FlashCache on all members of the
     * pit group view.
     * @param cgViewName     the pit CG view user label
     * @param flashCacheName the name of the flash cache
     * @param isEnableFlashCache indicates if the FRC need to enabled/disabled
     * on the CG pit View.
     * @throws ScriptException  thrown to notify failure of operation
     */
    void enableFlashCacheOnCGView(String cgViewName,
                                  String flashCacheName,
                                  boolean isEnableFlashCache)
          throws ScriptException
    {
        PITConsistencyGroupViewInfo pitCGView = null;
        FlashCacheInfo flashCacheInfo = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Both lookups run even when the first one fails, so a bad view name and a bad cache name
        // can each be reported. The loop runs only when both resolve, so disabling also needs a
        // flash cache to resolve.
        pitCGView = getCGViewInfo(cgViewName);
        flashCacheInfo = getFlashCacheInfo(flashCacheName);

        if(pitCGView != null && flashCacheInfo != null)
        {
            PITViewInfo[] pitViews = pitCGView.getAssociatedViewInfos();

            // Each member view is handled on its own, and members already in the requested state
            // are skipped. A failure on one member is reported without a return, so if handleError
            // returns, the loop goes on to the next member.
            for(PITViewInfo pitView : pitViews)
            {
                if(isEnableFlashCache)
                {
                    if(pitView != null && !pitView.isFlashCacheEnabled())
                    {
                        try
                        {
                            // The facade acts on the member view's symbol reference and uses the
                            // resolved cache as the target.
                            m_Facade.enableFlashCache(pitView.getSymbolReference(),
                                flashCacheInfo);
                        }
                        catch (ManagementOperationFailedException e)
                        {
                            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                                   "enableFlashCacheOnCGView: " +
                                                                   "ManagementOperationFailedException:" +
                                                                   e.getMessage(),
                                                                   new Object[0]);
                            // The message names the member view that failed, so a partial run can
                            // be followed member by member.
                            m_TwoArguments[0] = pitView.getUserAssignedLabel();
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOLUME_FRC_ENABLE"),
                                                                 m_TwoArguments);
                            m_ExecutorUtils.handleError(2,
                                                         m_ErrorString,
                                                         e);
                        }
                    }
                }
                else if(pitView != null && pitView.isFlashCacheEnabled())
                {
                    try
                    {
                        // Disabling needs only the symbol reference; the resolved cache is not
                        // passed.
                        m_Facade.disableFlashCacheOnVolume(pitView.getSymbolReference());
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                               "enableFlashCacheOnCGView: " +
                                                               "ManagementOperationFailedException:" +
                                                               e.getMessage(),
                                                               new Object[0]);
                        m_TwoArguments[0] = pitView.getUserAssignedLabel();
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOLUME_FRC_DISABLE"),
                                                             m_TwoArguments);
                        m_ExecutorUtils.handleError(2,
                                                     m_ErrorString,
                                                     e);
                    }
                }
            }
        }
    }

    /**
     * This method enables/disables FlashCache on the pit view
     * @param viewName     pit View user label
     * @param flashCacheName the name of the flash cache
     * @param isEnableFlashCache indicates if the FRC need to enabled/disabled
     * on the pit View.
     * @throws ScriptException  thrown to notify failure of operation
     */
    void enableFlashCacheOnView(String viewName,
                                  String flashCacheName,
                                  boolean isEnableFlashCache)
          throws ScriptException
    {
        PITViewInfo pitView = null;
        FlashCacheInfo flashCacheInfo = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pitView = getPitViewInfo(viewName);
        flashCacheInfo = getFlashCacheInfo(flashCacheName);

        if(pitView != null && flashCacheInfo != null)
        {
            if(isEnableFlashCache)
            {
                // Unlike the group form, asking for the state the view is already in is reported
                // as an error, not skipped.
                if(pitView.isFlashCacheEnabled()) {
                    m_TwoArguments[0] = pitView.getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ALREADY_FRC_ENABLED_VIEW"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                try
                {
                    // The facade acts on the view's symbol reference and uses the resolved cache
                    // as the target.
                    m_Facade.enableFlashCache(pitView.getSymbolReference(),
                                              flashCacheInfo);
                }
                catch (ManagementOperationFailedException e)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                           "enableFlashCacheOnView: " +
                                                           "ManagementOperationFailedException:" +
                                                           e.getMessage(),
                                                           new Object[0]);
                    m_TwoArguments[0] = viewName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VIEW_FRC_ENABLE"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                 m_ErrorString,
                                                 e);
                }
            }
            else
            {
                // A view whose flash cache is already off cannot be disabled again; that is
                // reported and the statement ends.
                if(!pitView.isFlashCacheEnabled()) {
                    m_TwoArguments[0] = pitView.getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ALREADY_FRC_DISABLED_VIEW"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                try
                {
                    m_Facade.disableFlashCacheOnVolume(pitView.getSymbolReference());
                }
                catch (ManagementOperationFailedException e)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                           "enableFlashCacheOnView: " +
                                                           "ManagementOperationFailedException:" +
                                                           e.getMessage(),
                                                           new Object[0]);
                    m_TwoArguments[0] = pitView.getUserAssignedLabel();
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VIEW_FRC_DISABLE"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                 m_ErrorString,
                                                 e);
                }
            }
        }
    }    
    
    /**
     * This method writes a repository consistency report for a specified pitView
     * @param userLabel pit view name
     * @param filename the name of the file to which to write the repository consistency report
     * @throws ScriptException thrown to notify failure of operation
     */
    void checkViewRepository(String userLabel, String filename)
    		throws ScriptException
   {
        // No refresh is done before the lookup, unlike in the other commands.
        CoWRepositoryAnalysisRequest   ervRequest = new CoWRepositoryAnalysisRequest();
        CoWRepositoryAnalysisAction    ervAction = new CoWRepositoryAnalysisAction();
        PITViewRef pitViewRef = null;
        boolean errorExists = false;
        
		try {
			// For an unknown name, getPitViewInfo returns null and the chained getViewRef throws.
			// An unknown name and a lookup exception therefore both set errorExists and lead to
			// the same invalid-name message.
			pitViewRef = m_ExecutorUtils.getPitViewInfo(userLabel).getViewRef();
		} catch (Exception e) {
			errorExists = true;
		}
		
		if (!errorExists && pitViewRef != null) {
			// The action value and the view reference are set on the request before it goes to
			// ExecutorUtils, which writes the report to the named file.
			ervAction.setValue(2);
			ervRequest.setAction(ervAction);
			ervRequest.setAssociatedVolume(pitViewRef);
	
			m_ExecutorUtils.writeRepositoryConsistencyReport(ervRequest, filename);
		}
		else {
	        // MessageFormat's varargs form takes the line number directly here, so none of the
	        // shared argument arrays is used.
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VIEW_CANDIDATE_NAME"), Integer.valueOf(m_Parser.getLine()));
	        m_ExecutorUtils.handleError(4, m_ErrorString, null);
		}
   }
    
    /**
     * This method performs set PiT CG View operation on the pit CG view
     * @param oldCGViewName    the old user label of the pit view
     * @param newCGViewName    the new user label of the pit view
     * @throws ScriptException    thrown to notify failure of operation
     */
    void setPitCGView(String oldCGViewName, String newCGViewName)
          throws ScriptException
    {
        PITConsistencyGroupViewInfo pitCGViewInfo = null;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering setPitCGView",
                                           new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitCGViewInfo = getCGViewInfo(oldCGViewName);

        if (pitCGViewInfo != null)
        {
            try
            {
                // Only the label changes. The new name is passed as given, with no check in this
                // method for an existing group view of that name.
                m_Facade.setPITConsistencyGroupViewParams(pitCGViewInfo, newCGViewName);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "setPitCGView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_CGVIEW"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }

        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting setPitCGView",
                                           new Object[0]);
    }

    /**
     * This method is responsible for adding new member volumes to the
     * existing concat volume.
     * @param pitViewName the pit View user label.
     * @param reposSpec  the new member volumes specification.
     * @throws ScriptException thrown to notify failure of operation
     */
    void expandConcatVolume(String pitViewName,
                                  Vector<Attribute> reposSpec)
          throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        ConcatVolumeInfo concatVolume = null;
        ConcatVolumeCandidate concatVolumeCandidate =
            new ConcatVolumeCandidate ();
        String pitViewReadOnlyError = null;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering expandConcatVolume",
                                           new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitViewInfo = getPitViewInfo(pitViewName);

        if (pitViewInfo != null)
        {
            // Add the error to be shown if this is a read only view.
            pitViewReadOnlyError = m_ExecutorUtils.pitViewReadOnlyError(pitViewInfo);
            if (pitViewReadOnlyError != null)
            {
               m_ExecutorUtils.handleError(4,
                                           pitViewReadOnlyError,
                                           null);
               return;
            }

            try
            {
                // The two trailing flags are passed as false and true. A null candidate ends the
                // statement without a message here.
                concatVolumeCandidate =
                    m_ExecutorUtils.getConcatVolumeCandidate(reposSpec,
                                                             pitViewInfo.getBaseVolumeInfo(),
                                                             false,
                                                             true);
                if(concatVolumeCandidate == null)
                    return;
                // The new candidate is applied through the facade to the view's existing concat
                // volume.
                concatVolume = pitViewInfo.getConcatVolumeInfo();
                m_Facade.expandConcatVolume(concatVolume, concatVolumeCandidate);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "expandConcatVolume: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADDING_MEMBER_VOLUMES"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting expandConcatVolume",
                                           new Object[0]);
    }

    /**
     * This method is responsible for removing member volumes from the
     * existing concat volume.
     * @param oldPitViewName the old pit View user label.
     * @param trimCount number of repositories to be removed
     * @param deleteMembers flag indicating whether repositories are to be deleted
     * @throws ScriptException thrown to notify failure of operation
     */
    void trimConcatVolume(String oldPitViewName,
                                int trimCount,
                                boolean deleteMembers)
          throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        ConcatVolumeInfo concatVolume = null;
        String pitViewReadOnlyError = null;
        String oneRepoAssociatedError = null;
        String pitViewNotDisabledError = null;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering trimConcatVolume",
                                           new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitViewInfo = getPitViewInfo(oldPitViewName);

        if (pitViewInfo != null)
        {
            // Add the error to be shown if this is a read only view.
            pitViewReadOnlyError = m_ExecutorUtils.pitViewReadOnlyError(pitViewInfo);
            if (pitViewReadOnlyError != null)
            {
               m_ExecutorUtils.handleError(4,
                                           pitViewReadOnlyError,
                                           null);
               return;
            }

            // The second precondition comes from pitViewNotDisabledError, which returns a message
            // or null. It runs after the read-only check, so a read-only view always gets the
            // read-only message first.
            pitViewNotDisabledError = m_ExecutorUtils.pitViewNotDisabledError(pitViewInfo);
            if (pitViewNotDisabledError != null)
            {
                m_ExecutorUtils.handleError(4,
                                            pitViewNotDisabledError,
                                            null);
                return;
            }

            concatVolume = pitViewInfo.getConcatVolumeInfo ();
            // A missing concat volume is reported as a warning, not an error, and ends the
            // statement.
            if(concatVolume == null)
            {
               ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE,
                                                       "trimConcatVolume: " +
                                                       "The concatVolume is null.",
                                                       new Object[0]);
               m_WarningString = Resource.getString("SE_CONCAT_VOLUME_NULL");
               m_ExecutorUtils.handleWarning (m_WarningString);
               return;
            }

            // A concat volume with a single repository cannot be trimmed.
            oneRepoAssociatedError = m_ExecutorUtils.oneRepoAssociatedError(concatVolume);
            if (oneRepoAssociatedError != null)
            {
                m_ExecutorUtils.handleError(4,
                                            oneRepoAssociatedError,
                                            null);
                return;
            }

            try
            {
                // trimCount is passed as given. The facade flag is the negation of deleteMembers,
                // as in the delete commands.
                m_Facade.trimConcatVolume(concatVolume, trimCount, !deleteMembers);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                                                   "trimConcatVolume: " +
                                                   "ManagementOperationFailedException:" +
                                                   e.getMessage(),
                                                   new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVING_MEMBER_VOLUMES"),
                                                         m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting trimConcatVolume",
                                           new Object[0]);
    }

    /**
     * This method converts a read only view to read write view
     * @param pitViewName pit view user label
     * @param fullWarnThreshold the warn threshold
     * @param reposSpec the repositorymember specification vector
     * @throws ScriptException  thrown to notify failure of operation
     */
    void convertReadOnlyViewToReadWrite(String pitViewName,
                                        int fullWarnThreshold,
                                        Vector<Attribute> reposSpec)
          throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        ConcatVolumeCandidate concatVolumeCandidate =
                                        new ConcatVolumeCandidate ();
        VolumeMediaScanParams volumeMediaScanParams =
                                    new VolumeMediaScanParams ();
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor =
                                        new ConcatVolumeCreationDescriptor ();
        // Working copy of the threshold, so the default can be filled in without changing the
        // parameter.
        int warnThreshold = fullWarnThreshold;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering convertReadOnlyViewToReadWrite",
                                           new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitViewInfo = getPitViewInfo(pitViewName);

        if (pitViewInfo != null)
        {
            if(pitViewInfo.isPitBasedVolumeCopy())
            {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }

            // access mode 1: read/write
            if(pitViewInfo.getAccessMode().getValue() == 1)
            {
                // A view that is already read/write (access mode 1) cannot be converted again.
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                                                   "convertReadOnlyViewToReadWrite:" +
                                                   "already a read/write view",
                                                   new Object[0]);
                m_OneArgument[0] = pitViewName;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READ_WRITE_VIEW"),
                                                         m_OneArgument);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }

            // The base volume is used to build the repository candidate and supplies its
            // media-scan flags.
            VolumeInfo baseVolume = pitViewInfo.getBaseVolumeInfo();

            try
            {
                concatVolumeCandidate =
                    m_ExecutorUtils.getConcatVolumeCandidate(reposSpec,
                                                             baseVolume);

                // A null candidate ends the statement; no message is raised in this method.
                if(concatVolumeCandidate != null)
                {
                    volumeMediaScanParams.setEnable(baseVolume.getMediaScan().getEnable());
                    volumeMediaScanParams.setParityValidationEnable(baseVolume.getMediaScan().getParityValidationEnable());
                    concatVolumeCreationDescriptor =
                                        new ConcatVolumeCreationDescriptor ();
                    concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
                    concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);

                    // The default threshold is looked up only after a candidate exists. For
                    // example, -1 becomes the array default, while 0 is kept.
                    if(warnThreshold < 0)
                    {
                        warnThreshold =
                            PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
                    }

                    // The view, the descriptor and the resolved threshold go to the facade in one
                    // call. On failure, the set-view message key is used.
                    m_Facade.convertReadOnlyPITViewToReadWrite(pitViewInfo,
                                                                concatVolumeCreationDescriptor,
                                                                warnThreshold);
                }

            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "setPitView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_VIEWS"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }
    }
    
    /**
     * This method displays the pit view information.
     * @param listOfPiTViews List of pitViews
     * @param isShowSummary true if pitViews are to be printed summarily.
     * @throws ScriptException thrown to notify failure of operation
     */
    void showPiTView(Vector<String> listOfPiTViews, boolean isShowSummary)
          throws ScriptException
    {
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show PiT View command called", new Object [0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // One Profile over the facade formats all output. The text is gathered in one buffer and
        // printed once at the end.
        Profile profile = new Profile(m_Facade);
        StringBuffer profileStringBuffer = new StringBuffer();
        ArrayList<PITViewInfo> pitViewList = new ArrayList<PITViewInfo>();
        PITViewInfo pitViewInfo = null;
        boolean pitViewFound = true;
        PITViewInfo[] pitViewInfoList = null;
        
        // No names means all views. null is passed to getPiTViewProfile, and the summary header is
        // added in front only in summary mode.
        if(listOfPiTViews == null || listOfPiTViews.size() == 0) 
        {
            if(isShowSummary) 
            {
                profileStringBuffer.append(Resource.getString("PIT_VIEW_SUMMARY_HEADER"));
                profileStringBuffer.append(profile.getPiTViewProfile(null, true));
            }
            else
            {
                profileStringBuffer.append(profile.getPiTViewProfile(null, false));
            }
        }
        else 
        {
            if(!isShowSummary)
            {
                // The detail heading is added before any name is checked, so it appears even when
                // none of the names resolves.
                profileStringBuffer.append(Resource.getString("PIT_VIEW_DETAILS"));
            }
            
            for(String pitViewName : listOfPiTViews) 
            {
                // Reset for every name, so a miss on one name does not mark later names as
                // missing.
                pitViewFound = true;
                try
                {
                    // The private helper already catches lookup exceptions and returns null after
                    // reporting. This catch therefore only sees exceptions that leave the helper
                    // itself, such as a ScriptException raised while it reports.
                    pitViewInfo = getPitViewInfo(pitViewName);
                    
                    if(pitViewInfo == null) 
                    {
                        pitViewFound = false;
                    }
                    else
                    {
                        pitViewList.add(pitViewInfo);
                    }
                }
                catch (Exception e)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                           "setPitView: PITView does not have a unique name.",
                                                           new Object[0]);
                    m_TwoArguments[0] = pitViewName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PITVIEW_INFO"),
                                                         m_TwoArguments) +
                                                         Resource.getString("SE_TWO_INSTANCES_OF_PIT_VIEW");
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                    // The failed name is skipped and the loop continues, so one bad name does not
                    // stop the other views from being shown.
                    continue;
                }
                // A null result is reported again here, without the probable-cause text that the
                // helper adds to its own report.
                if(!pitViewFound) {
                    m_TwoArguments[0] = pitViewName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PITVIEW_INFO"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                }
            }
            
            // Only views that resolved are formatted. If none did, the buffer holds at most the
            // detail heading.
            if(pitViewList.size() > 0) 
            {
                pitViewInfoList = new PITViewInfo[pitViewList.size()];
                pitViewList.toArray(pitViewInfoList);
                // A line break goes in front of the profile text in both modes.
                profileStringBuffer.append(Profile.m_NewLine);
                if(isShowSummary)
                {
                    profileStringBuffer.append(Resource.getString("PIT_VIEW_SUMMARY_HEADER"));
                    profileStringBuffer.append(profile.getPiTViewProfile(pitViewInfoList, true));
                }
                else 
                {
                    profileStringBuffer.append(profile.getPiTViewProfile(pitViewInfoList, false));
                }
            }
        }
        
        // The writer was made with autoflush, so this single println reaches the output at once.
        m_Out.println(profileStringBuffer);
    }
    
    /**
     * This method creates a pit consistency group view
     * @param userLabel string containing name of the pit Consistency group view
     * @param cgPit string containing the Consistency group pit
     * @param memberList vector of attribute vectors
     *                   containing consistency group member specification
     * @param fullwarnThreshold the warning threshold
     * @param readOnly a boolean indicating whether to create a
     *                      a read only or a read write view.
     * @throws ScriptException thrown to notify failure of operation
     */
    void createPitCGView(String userLabel,
                         String cgPit,
                         Vector<Vector<Attribute>> memberList,
                         int fullwarnThreshold,
                         boolean readOnly)
        throws ScriptException
    {
        int index = 0;
        int[] fullWarnThresholds = null;
        PITInfo[] basePits = null;
        PITConsistencyGroupInfo pitCGInfo = null;
        ConcatVolumeCandidate[] concatVolumeCandidates = null;
        VolumeInfo[] memberVolumes = null;
        PITConsistencyGroupViewInfo cgPitView = null;
        PITInfo basePit = null;

        ConcatVolumeCandidate candidate = null;
        // i counts positions in basePits while the loop near the end walks memberVolumes. It
        // starts at 0 and goes up once per member.
        int i = 0;
        // Holds each member's parsed attributes in turn during the candidate passes.
        CreateVolumeAttributes attribute = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
            "create PiT Consistency Group View", new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Check if cg pit view with the given name already exists
        try
        {
            // As in createView, a lookup exception is ignored; only a found group view blocks
            // creation.
            cgPitView = m_ExecutorUtils.getPitConsistencyGroupViewInfo(userLabel);
        }
        catch (Exception e)
        {
        }

        if (cgPitView != null)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                                               "createPitCGView: CG pit view provided already exists",
                                               new Object[0]);
            m_OneArgument[0] = userLabel;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_VIEW_EXISTS"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
            return;
        }

        // format of cgpit is consistencGroupName:sequenceName
        String[] split = cgPit.split(":");

        // The group-PiT text must have exactly two parts, e.g. 'cg1:4'. 'cg1' or 'cg1:4:x' is a
        // format error that reports only the line.
        if (split.length != 2)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_FORMAT"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4,
                                                      m_ErrorString,
                                                      null);
            return;
        }

        String pitCGName = split[0];
        String pitSeqNumberStr = split[1];

        // The helper reports an unknown or non-unique group name itself, so a null simply ends the
        // statement.
        pitCGInfo = getPitConsistencyGroupInfo(pitCGName);
        if (pitCGInfo == null)
        {
            return;
        }

        VolumeInfo[] cgMemberInfos = pitCGInfo.getAssociatedConsistencyGroupMemberInfos();
        long pitSequenceNumber = -1;
        // getPitSeqNumber turns the text part into a sequence number. basePits is used here only
        // to confirm that the group holds a PiT with that number; the array is rebuilt per member
        // further down.
        pitSequenceNumber = m_ExecutorUtils.getPitSeqNumber(pitCGInfo, pitSeqNumberStr);
        basePits = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSequenceNumber);

        if(basePits == null || basePits.length == 0)
        {
            m_TwoArguments[0] = pitCGName+":"+pitSeqNumberStr;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"),
                                                 m_TwoArguments) +
        Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
            return;
        }

        // With no member list, every member of the consistency group gets a view. Read-only skips
        // repository candidates; read/write asks for automatic candidates for all members at once.
        if (memberList == null || memberList.size() == 0)
        {
            List<VolumeInfo> baseVolumes = new ArrayList<VolumeInfo>();
            // Arrays.asList gives a fixed-size list backed by cgMemberInfos. It replaces the empty
            // ArrayList created on the line before.
            baseVolumes = Arrays.asList(cgMemberInfos);
            if(!readOnly)
            {
                concatVolumeCandidates = createAutoReposCandidates(baseVolumes, pitCGInfo);
                if(concatVolumeCandidates == null)
                    return;
            }
            // In this branch each member gets the threshold exactly as given. A negative value is
            // not replaced by the array default, as it is for an explicit member list.
            fullWarnThresholds = new int[baseVolumes.size()];

            for(index = 0; index < baseVolumes.size(); index++)
            {
                fullWarnThresholds[index] = fullwarnThreshold;
            }
            memberVolumes = new VolumeInfo[baseVolumes.size()];
            memberVolumes = baseVolumes.toArray(memberVolumes);
        }

        // With an explicit member list, each member's repository comes from one of three sources:
        // an existing repository, a new one in a named volume group or disk pool, or automatic
        // selection. The three passes below fill concatVolumes at each member's index.
        if (memberList != null && memberList.size() > 0)
        {
            // capacity keeps the last value given across members. Each call also passes that
            // member's own isCapacitySpecified flag.
            Long capacity = 0L;
            VolumeInfo repositoryVolume = null;

            // getValidDataMap checks every entry and reports the first problem itself, returning
            // null. The statement then ends here.
            Map<VolumeInfo, CreateVolumeAttributes> data =
                            getValidDataMap(memberList, pitCGInfo,
                                        pitSeqNumberStr,
                                        pitSequenceNumber);
            if(data == null)
                return;

            // members fixes one order for the map's keys, which follow HashMap iteration, not
            // script order. Every later array uses members.indexOf, so candidates, volumes and
            // base PiTs line up by the same index.
            Vector<VolumeInfo> members  = new Vector<VolumeInfo>();
            ConcatVolumeCandidate[] concatVolumes =
                                        new ConcatVolumeCandidate [data.size()];
            // Each chosen candidate is added here and handed as exclusionList to the later
            // volume-group and automatic selections.
            List<ConcatVolumeCandidate> exclusionList = new ArrayList<ConcatVolumeCandidate>();

            for(VolumeInfo vol : data.keySet())
            {
                members.add(vol);
            }

            // Create member Volume candidates of type EXISTING_REPOSITORY
            for (VolumeInfo vol: members)
            {
                attribute = data.get(vol);
                candidate = new ConcatVolumeCandidate();
                if (attribute.m_ExistingRepositoryLabel != null)
                {
                    // candidate type 2: existing volume, reference type 1: repository
                    candidate.getCandType().setValue(2);
                    candidate.getExistVolCandidate().getRefType().setValue (1);
                    // A null from getRepositoryVolumeFor ends the statement without a further
                    // message here.
                    repositoryVolume =
                        m_ExecutorUtils.getRepositoryVolumeFor(attribute.m_ExistingRepositoryLabel);
                    if (repositoryVolume == null)
                    {
                        return;
                    }
                    // An existing-repository candidate wraps exactly one repository volume
                    // reference.
                    candidate.getExistVolCandidate().setMemberVolumeRef(
                       new VolumeRef[]{repositoryVolume.getVolumeRef()});
                    concatVolumes[members.indexOf (vol)] = candidate;
            		exclusionList.add(candidate);
                }
            }

            // Create member Volume candidates of type VOLUME_GROUP
            for (VolumeInfo vol : members)
            {
                attribute = data.get(vol);
                candidate = new ConcatVolumeCandidate();
                boolean isCapacitySpecified = false;
                String volumeGroupLabel = null;
				if (attribute.m_VolumeGroupLabel != null) 
				{
					volumeGroupLabel = attribute.m_VolumeGroupLabel;
					// Capacity is marked as specified only when the member's attributes hold a
					// capacity pair; otherwise the flag stays false.
					if (attribute.m_CapacityPair != null) 
					{
						isCapacitySpecified = true;
						capacity = attribute.m_Capacity;
					}
                    try
                    {
                        // Builds a new repository candidate in the named volume group for this
                        // member. The exclusion list gathered so far is passed along, and the two
                        // trailing flags are both false.
                        candidate = RepositoryUtils.getNewConcatVolumeCandidateForVG(vol,
                                                                                    m_Facade,
                                                                                    capacity,
                                                                                    volumeGroupLabel,
                                                                                    isCapacitySpecified,
                                                                                exclusionList, false, false);
                    }
                    catch (Exception e)
                    {
                       // An exception and a null result get the same message. It is worded for a
                       // disk pool or a volume group, depending on the group found under that
                       // label.
                       if(m_ExecutorUtils.getVolumeGroup(volumeGroupLabel).isDiskPool())
                       {
                         m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                       }
                       else
                       {
                         m_TwoArguments[0] = Resource.getString("SE_VG");
                       }
                       m_TwoArguments[1] = volumeGroupLabel;
                       m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"),
                                                            m_TwoArguments);
                       m_ExecutorUtils.handleError(4,
                                                   m_ErrorString,
                                                   null);
                       return;
                    }

                    if (candidate == null)
                    {
                       if(m_ExecutorUtils.getVolumeGroup(volumeGroupLabel).isDiskPool())
                       {
                         m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                       }
                       else
                       {
                         m_TwoArguments[0] = Resource.getString("SE_VG");
                       }
                       m_TwoArguments[1] = volumeGroupLabel;
                       m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"),
                                                            m_TwoArguments);
                       m_ExecutorUtils.handleError(4,
                                                   m_ErrorString,
                                                   null);
                       return;
                    }
                    concatVolumes[members.indexOf(vol)] = candidate;
            		exclusionList.add(candidate);
                }
            }

			// Create pools of members that must be and can be auto created
			List<VolumeInfo> volList = new ArrayList<VolumeInfo>();
			List<Long> reposCapacityList = new ArrayList<Long>();
			
			for (VolumeInfo vol : members) 
			{
				attribute = data.get (vol);
				// Members that named neither an existing repository nor a volume group are left to
				// automatic selection. Each gets a desired capacity derived from the array's
				// default repository capacity percentage.
				if(attribute.m_ExistingRepositoryLabel == null && attribute.m_VolumeGroupLabel == null)
				{
					volList.add(vol);
					reposCapacityList.add(RepositoryUtils.getDesiredReposCapacity(vol, RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));
				}
			}
	
			// Create and invoke the multiReposMemberCandidateSelector
			MultiRepositoryMemberCandidateSelector    candidateSelector  = null;
			List<ConcatVolumeCandidate>              autoCandidatelist  = null;
			// Building the selector can throw; that is reported as an automatic provisioning
			// failure.
			try { candidateSelector = new MultiRepositoryMemberCandidateSelector (m_Facade); }
			catch (Exception e)
			{
            	m_OneArgument[0] = new Integer(m_Parser.getLine());
            	m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
            	m_ExecutorUtils.handleError(4, m_ErrorString, null);
            	return;
			}
			// volList and reposCapacityList are built in step, so the selector's result list is
			// read back by the same index. For example, the third volume in volList takes the
			// third candidate.
			autoCandidatelist = candidateSelector.getMultiReposMemberCandidates (volList, reposCapacityList, false, true, exclusionList);
			for (VolumeInfo vol : volList) 
			{
				candidate = autoCandidatelist.get(volList.indexOf(vol));
				// A null entry means no repository was found for that member. The whole statement
				// ends, even if other members already have candidates.
				if (candidate == null)
				{
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
				}
				// The candidate is placed at the member's index in concatVolumes, filling the
				// slots the first two passes left empty.
				concatVolumes[members.indexOf(vol)] = candidate;
			}

            memberVolumes = new VolumeInfo[members.size()];
            memberVolumes = members.toArray(memberVolumes);
            concatVolumeCandidates = concatVolumes;

            // The threshold array is sized from the script's member list. A negative threshold is
            // first replaced by the array default, so every member gets the same value.
            fullWarnThresholds = new int[memberList.size()];

            if(fullwarnThreshold < 0)
            {
                fullwarnThreshold =
                    PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
            }

            for(index=0; index<fullWarnThresholds.length; index++)
            {
                fullWarnThresholds[index] = fullwarnThreshold;
            }
        }

        // basePits is rebuilt in memberVolumes order: one PiT from the chosen sequence per member,
        // matched by the member's label.
        basePits = new PITInfo[memberVolumes.length];

        for(VolumeInfo volume : memberVolumes)
        {
            basePit = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSequenceNumber,
                                                 volume.getUserAssignedLabel());
            // A member without a PiT in that sequence ends the statement before anything is
            // created.
            if(basePit == null)
            {
                m_OneArgument[0] = volume.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_NO_PIT_INFO"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError (4,
                                            m_ErrorString, null);
                return;
            }

            basePits[i] = basePit;
            i++;
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Issue the facade call to create the Cg snap volume",
                                           new Object[0]);

        // Read-only passes null candidates, so no repositories are created. Any candidates built
        // from an explicit member list are not used in read-only mode.
        if (readOnly)
        {
          ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "create readOnly - createPitCGView",
                                           new Object[0]);
          createCGSnapVolume (pitCGInfo, pitSequenceNumber, userLabel,
                              basePits, null, memberVolumes, fullWarnThresholds);
        }
        else
        {
          ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "create read/Write - createPitCGView",
                                           new Object[0]);
          createCGSnapVolume (pitCGInfo, pitSequenceNumber, userLabel,
                              basePits, concatVolumeCandidates, memberVolumes,
                                                      fullWarnThresholds);
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting createPitCGView",
                                                                    new Object[0]);
    }

    /**
     * This method accepts a list of volumes in a consistency group for creating
     * concat volume candidate of type REPOSITORY_MEMBER_CANDIDATE
     * @param baseVolumes list containing volume infos of all consis grp members
     *                   for which pit cg view volume has to be created.
     * @param pitCGInfo pit consistency group information
     * @exception ScriptException thrown to notify failure of operation
     */
    private ConcatVolumeCandidate[] createAutoReposCandidates(List<VolumeInfo> baseVolumes,
                                    PITConsistencyGroupInfo pitCGInfo)
            throws ScriptException
    {
          // The selector must return one candidate per member. A null list or a different size,
          // e.g. three candidates for four members, is reported as a provisioning failure.
          int numOfCGMembers = baseVolumes.size();
          List<ConcatVolumeCandidate> autoReposMemberCandidate = null;
          ConcatVolumeCandidate[] concatVolCandidateArray = null;
          try
          {
              MultiRepositoryMemberCandidateSelector multiReposMemCandSelector =
                  new MultiRepositoryMemberCandidateSelector(m_Facade);
              autoReposMemberCandidate =
                  multiReposMemCandSelector.getAutomaticMultiReposMemberCandidate(baseVolumes);

              if((autoReposMemberCandidate == null) ||
                 (autoReposMemberCandidate.size() != numOfCGMembers))
              {
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"),
                          m_OneArgument);
                  m_ExecutorUtils.handleError(4,
                                              m_ErrorString, null);
                  return null;
              }

              // Any null candidate fails the whole set, because every member needs a repository.
              for (ConcatVolumeCandidate candidate : autoReposMemberCandidate)
              {
                  if(candidate == null)
                  {
                      m_OneArgument[0] = new Integer(m_Parser.getLine());
                      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"),
                       m_OneArgument);
                      m_ExecutorUtils.handleError(4,
                                              m_ErrorString, null);
                      return null;
                  }
              }
              // The list becomes an array in the order the selector returned it.
              concatVolCandidateArray =
                      autoReposMemberCandidate.toArray(new ConcatVolumeCandidate[autoReposMemberCandidate.size()]);
        }
        catch (ManagementOperationFailedException e)
        {
            // A facade failure during selection gets the same provisioning message. Every failure
            // path returns null after reporting, so the caller only needs a null check.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString, null);
            return null;
        }

        return concatVolCandidateArray;
    }

    /**
     * This method is responsible for deleting the pitCGView.
     * @param pitCGViewName the pit CG view user label
     * @param deleteRepMem flag indicating whether the concat volumes should be deleted
     * @throws ScriptException thrown to notify failure of operation
     *
     */
    void deletePitCGView(String pitCGViewName, boolean deleteRepMem)
                                                    throws ScriptException
    {
        PITConsistencyGroupViewInfo pitCGViewInfo = null;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "delete PiT Consistency Group View",
                                           new Object[0]);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitCGViewInfo = getCGViewInfo(pitCGViewName);

        if (pitCGViewInfo != null)
        {
            try
            {
                // As in deletePitView, the facade receives the negation of deleteRepMem.
                m_Facade.deletePITConsistencyGroupView(pitCGViewInfo, !deleteRepMem);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "deletePitCGView: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PIT_CGVIEW"),
                                                         m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Exiting deletePitCGView.",
                                           new Object[0]);
    }

    /**
     * This method is responsible for reviving a pit volume.
     * @param pitVolumeName the pitVolumeName name
     * @throws ScriptException thrown to notify failure to provide a valid pit name
     */
    void revivePitVolume(String pitVolumeName)
                                                    throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "entering PITViewExecutor:revivePitVolume for the pitVolume: " +
                                           pitVolumeName,
                                           new Object[0]);

        pitViewInfo = getPitViewInfo(pitVolumeName);

        if (pitViewInfo != null)
        {
            // A view based on a volume copy cannot be revived; the shared disallowed-operation
            // message is shown.
            if(pitViewInfo.isPitBasedVolumeCopy())
            {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            // Only a failed view (status 3) can be revived. Any other status is reported with the
            // object type and the view name.
            int status = pitViewInfo.getStatus().getValue();

            // status 3: failed
            if (status != 3)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "cannot revive the pit volume:" + pitVolumeName +
                                                       "as the pit volume is not in failed state", new Object[0]);
                m_TwoArguments[0] = Resource.getString("SE_PIT_VOLUME");
                m_TwoArguments[1] = pitVolumeName;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_OBJECT_NOT_IN_FAILED_STATE"),
                                                     m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString,
                                            null);
                return;
            }

            try
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Issuing revive", new Object[0]);
                m_Facade.revivePITView(pitViewInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                       "revivePitVolume: " +
                                                       "ManagementOperationFailedException:" +
                                                       e.getMessage(),
                                                       new Object[0]);
                // The revive failure message takes two resource words and the script line.
                m_ThreeArguments[0] = Resource.getString("SE_PIT_VOLUME");
                m_ThreeArguments[1] = Resource.getString("SE_PITVOLUME");
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REVIVING_PIT_OBJECT"),
                                                         m_ThreeArguments);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }
        }
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Revived the pit volume successfuly",
                                           new Object[0]);
    }

    /**
     * Returns the pitViewInfo for the given pitViewName
     */
    private PITViewInfo getPitViewInfo (String pitViewName)
        throws ScriptException
    {
        // Callers treat a null result as already reported. Any lookup exception becomes the
        // two-instances warning, and a missing view becomes an error with a probable-cause suffix.
        PITViewInfo pitViewInfo = null;
        try {
            pitViewInfo = m_ExecutorUtils.getPitViewInfo (pitViewName);
        } catch (Exception e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE,
                                                   "Pit View provided is not valid",
                                                   new Object[0]);
            m_WarningString = Resource.getString ("SE_TWO_INSTANCES_OF_PIT_VIEW");
            m_ExecutorUtils.handleWarning (m_WarningString);
            return null;
        }
        if (pitViewInfo == null)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE,
                                                      " PitView provided is not valid - is null.",
                                                       new Object[0]);
            m_TwoArguments[0] = pitViewName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format (Resource.getString ("SE_NO_PITVIEW_INFO"),
                                                 m_TwoArguments) + Resource.getString ("SE_PROB_CAUSE_INVALID_PITVIEW_NAME");
            m_ExecutorUtils.handleError (4,
                                        m_ErrorString, null);
        }
        return pitViewInfo;
    }

    /**
     * Returns the pitCGViewInfo for the given pitCGViewName
     */
    private PITConsistencyGroupViewInfo getCGViewInfo (String pitCGViewName)
        throws ScriptException
    {
        PITConsistencyGroupViewInfo pitCGViewInfo = null;
        try {
            // The null case is reported inside the try, so any exception raised while reporting it
            // is handled by the catch below as a non-unique name. Both paths return null.
            pitCGViewInfo =
                m_ExecutorUtils.getPitConsistencyGroupViewInfo (pitCGViewName);
            if (pitCGViewInfo == null)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE, "PIT Consistency Group View provided is not valid - is null", new Object[0]);
                m_TwoArguments[0] = pitCGViewName;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_VIEW"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_VIEW");
                m_ExecutorUtils.handleError (4, m_ErrorString, null);
                return null;
            }
        } catch (Exception e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE,
                                                   "PIT Consistency Group View does not have a unique name.",
                                                   new Object[0]);
            m_WarningString = Resource.getString ("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning (m_WarningString);
            return null;
        }
        return pitCGViewInfo;
    }

    /**
     * Returns the FlashCacheInfo for the given name
     * @param flashCacheName flash cache label
     * @return  FlashCacheInfo object with the given label
     * @throws ScriptException thrown to notify failure of operation
     */
    private FlashCacheInfo getFlashCacheInfo (String flashCacheName)
        throws ScriptException
    {
        FlashCacheInfo flashCacheInfo = null;

        // feature 47: flash cache
        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
            47))
        {
            // A named cache is looked up by name. An unknown name is reported, and the method
            // still returns the null result.
            if (flashCacheName != null)
            {
                flashCacheInfo = m_ExecutorUtils.getFlashCache(flashCacheName);
                if(flashCacheInfo == null)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                           "FlashCacheInfo provided is not valid - is null",
                                                           new Object[0]);
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_FLASH_CACHE"),
                                                         flashCacheName,Integer.valueOf(m_Parser.getLine())) +
                        Resource.getString("SE_PROB_CAUSE_INVALID_FRC");
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                }
            }
            else
            {
                // With no name, the first flash cache of the refreshed array is used; an array
                // with two caches yields the one at index 0. An array with none reports that no
                // cache exists.
                m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
                if (m_Facade.getStorageArrayInfo ().getFlashCacheInfo ().length > 0)
                {
                    flashCacheInfo=m_Facade.getStorageArrayInfo ().getFlashCacheInfo ()[0];
                }
                if(flashCacheInfo == null)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE,
                                                           "FlashCacheInfo provided is not valid - is null",
                                                           new Object[0]);
                    m_ErrorString = Resource.getString("SE_ERROR_NO_FRC_EXISTS");
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                    return null;
                }
            }
        }
        else
        {
            // Without the flash cache feature (feature 47), every call fails, whether or not a
            // name was given.
            ExecutorUtils.TRACE_ALL_ERRORS.println
                (Level.SEVERE, "FlashCache Premium feature not enabled.",
                 new Object[0]);
            m_ExecutorUtils.handleError (2,
                                            Resource.getString ("SE_ERROR_FRC_NOT_SUPPORTED"),
                                            null);
            return null;
        }
        return flashCacheInfo;
    }

    /**
     * Returns the PitconsistencyGroupInfo for the given name
     */
    PITConsistencyGroupInfo getPitConsistencyGroupInfo(String pitCGName)
                                                            throws ScriptException
    {
        PITConsistencyGroupInfo pitCGInfo = null;
        try {
            // An exception here becomes a non-unique-name warning and a null becomes an
            // invalid-group error. Both return null, so callers only check for null.
            pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);

        } catch (Exception e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                   "getPitConsistencyGroupInfo: PIT Consistency Group does not have a unique name.",
                                                   new Object[0]);
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
        if (pitCGInfo == null)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                                               "getPitConsistencyGroupInfo: PIT Consistency Group provided is not valid - is null",
                                               new Object[0]);

            m_TwoArguments[0] = pitCGName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),
                                                 m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
            return null;
        }
        return pitCGInfo;
    }

    /**
     * Returns the memberVolumeInfo for the given name
     */
    VolumeInfo getMemberVolumeInfo(String memberName)
                                                            throws ScriptException
    {
        VolumeInfo memberVolume = null;
        try {
            // Same contract as the other lookup helpers: an exception becomes a warning about
            // several members sharing the name, a null becomes an invalid-member error, and both
            // return null.
            memberVolume = m_ExecutorUtils.getVolumeInfo(memberName);

        } catch (Exception e) {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                   "getMemberVolumeInfo: Volume does not have a unique name.",
                                                   new Object[0]);
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP_MEMBER");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }

        if (memberVolume == null)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                                               "getMemberVolumeInfo: Consistency Group Volume Member provided is not valid - is null.",
                                               new Object[0]);
            m_TwoArguments[0] = memberName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER"),
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
            return null;
        }
        return memberVolume;
    }

    /**
     * Creates the consistency-group view in one facade call. When candidates are given, the
     * repository volumes are created first, and each candidate is wrapped in a descriptor that
     * copies its member's media-scan flags. Candidates, memberVolumes and basePits are read by the
     * same index, so the arrays must be in step.
     */
    void createCGSnapVolume (PITConsistencyGroupInfo pitCGInfo, long pitSequenceNumber,
                                String userLabel, PITInfo[] basePits,
                                ConcatVolumeCandidate[] concatVolumeCandidates,
                                VolumeInfo[] memberVolumes, int[] fullWarnThresholds)
                                throws ScriptException
    {
        ConcatVolumeCreationDescriptor[] concatVolumeCreationDescriptors = null;
        int index=0;
        try
        {
            // The empty statement makes null or empty candidates skip repository creation. The
            // descriptor array stays null for a read-only view.
            if (concatVolumeCandidates == null || concatVolumeCandidates.length == 0);
            else
            {
                        // Both RepositoryUtils calls run before any descriptor is built, with
                        // candidates and members in matching order.
                        RepositoryUtils.createRepositoryVolumes(concatVolumeCandidates, memberVolumes, m_Facade);
                        RepositoryUtils.createAllRepositoryVolumes(concatVolumeCandidates, memberVolumes, m_Facade);

                        concatVolumeCreationDescriptors =
                                        new ConcatVolumeCreationDescriptor[concatVolumeCandidates.length];

                        // index pairs each candidate with the member volume at the same position.
                        // For example, candidate 2 copies member 2's media-scan and
                        // parity-validation flags.
                        for(ConcatVolumeCandidate candidate : concatVolumeCandidates)
                        {
                            concatVolumeCreationDescriptors[index] = new ConcatVolumeCreationDescriptor();
                            concatVolumeCreationDescriptors[index].setCandidate(candidate);
                            concatVolumeCreationDescriptors[index].getMediaScanParams().setEnable(memberVolumes[index].getMediaScan().getEnable());
                            concatVolumeCreationDescriptors[index].getMediaScanParams().setParityValidationEnable(memberVolumes[index].getMediaScan().getParityValidationEnable());
                            index++;
                        }
            }

            // Base PiTs, descriptors and thresholds go to the facade together, so the whole group
            // view is created in this single call.
            m_Facade.createPITConsistencyGroupView(pitCGInfo, pitSequenceNumber, userLabel,
                                                   basePits, concatVolumeCreationDescriptors,
                                                   fullWarnThresholds);
        }
        catch (ManagementOperationFailedException e)
        {

            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                   "createCGSnapVolume: " +
                                                   "ManagementOperationFailedException:" +
                                                   e.getMessage(),
                                                   new Object[0]);
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PIT_CGVIEW"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        e);
            return;
        }
    }

    /**
     * This function validates the member list data and returns a map containing
     * volume infos and its corresponding CreateVolumeAttributes
     * @param memberList vector of attribute vectors specifying repos member
     *                   candidates
     * @param pitCGInfo Pit CG info
     * @param pitSeqNumberStr seq number string
     * @param pitSequenceNumber seq number
     * @return Map of VolumeInfo - user specified repos member candidate.
     *         This will be null if invalid data is specified by user.
     * @throws ScriptException script exception
     */
    private Map<VolumeInfo,
                    CreateVolumeAttributes> getValidDataMap(Vector<Vector<Attribute>> memberList,
                                            PITConsistencyGroupInfo pitCGInfo,
                                            String pitSeqNumberStr,
                                            long pitSequenceNumber)
                                        throws ScriptException
    {
        Map<VolumeInfo,
                CreateVolumeAttributes> data =
                                    new HashMap<VolumeInfo,
                                                CreateVolumeAttributes>();
        String memberName = null;
        VolumeInfo memberVolume = null;
        String existingReposName = null;
        VolumeInfo repositoryVolume = null;
        String vgName = null;

        VolumeInfo[] cgMemberInfos = pitCGInfo.getAssociatedConsistencyGroupMemberInfos();

        for(Vector<Attribute> attributeSpecForEachMember : memberList)
        {
            // Parses one member's attribute vector. Its label, existing-repository and
            // volume-group fields drive the checks that follow.
            CreateVolumeAttributes createVolumeAttributes =
                            new CreateVolumeAttributes(attributeSpecForEachMember, m_Facade, m_Parser, m_ExecutorUtils);
            memberName = createVolumeAttributes.m_UserLabel;
            existingReposName = createVolumeAttributes.m_ExistingRepositoryLabel;
            vgName = createVolumeAttributes.m_VolumeGroupLabel;

            // A missing label ends validation with null; no message is raised in this method.
            if(memberName == null)
                return null;

            memberVolume = getMemberVolumeInfo(memberName);

            if(memberVolume == null)
                return null;

            boolean isMatching = false;
            // The label must match a consistency-group member exactly, case included.
            for (VolumeInfo volInfo : cgMemberInfos)
            {
                if (volInfo.getUserAssignedLabel().equals(memberName))
                {
                    isMatching = true;
                    break;
                }
            }
            if (!isMatching)
            {
                m_ThreeArguments[0] = memberName;
                m_ThreeArguments[1] = pitCGInfo.getUserAssignedLabel();
                m_ThreeArguments[2] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBERSHIP"),
                                                         m_ThreeArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            // Each member must have its own PiT in the chosen sequence. Otherwise the message
            // names the group:sequence text and the member.
            PITInfo basePit = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSequenceNumber, memberName);

            if (basePit == null)
            {
                m_ThreeArguments[0] = pitCGInfo.getUserAssignedLabel()+":"+pitSeqNumberStr;
                m_ThreeArguments[1] = memberName;
                m_ThreeArguments[2] = new Integer (m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_NO_PIT"),
                                                     m_ThreeArguments);
                m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
                return null;
            }

            // An existing repository takes precedence. When one is named, any volume group in the
            // same entry is not checked.
            if(existingReposName != null)
            {
                repositoryVolume =
                    m_ExecutorUtils.getRepositoryVolumeFor(existingReposName);

                if (repositoryVolume == null)
                {
                    return null;
                }

                // The repository must pass matchAttributes against the member with the flags true,
                // true, false. A mismatch is reported as a QoS mismatch naming the repository.
                if (!RepositoryUtils.matchAttributes(memberVolume,
                                                     repositoryVolume,
                                                     m_Facade.getStorageArrayInfo (),
                                                     true, true, false))
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                                                       "Repository Volume QoS mismatch",
                                                       new Object[0]);
                    m_OneArgument[0] = existingReposName;
                    m_ErrorString = MessageFormat.format(Resource.getString ("SE_INVALID_REPO_CANDIDATE_QOS_MISMATCH"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return null;
                 }

                // getRepoInvalidErrorString returns a message for this pair of volume groups, or
                // null when the pair is accepted.
                String repoInvalidErrorString = m_ExecutorUtils.getRepoInvalidErrorString(memberVolume.getVolumeGroupInfo(),
                        repositoryVolume.getVolumeGroupInfo());
                if (repoInvalidErrorString != null)
                {
                    m_ExecutorUtils.handleError(4,
                                                repoInvalidErrorString,
                                                null);
                    return null;
                }
            }else if(vgName != null) {
                long capacity = 0;
                boolean isCapacitySpecified = false;

                VolumeGroupInfo groupInfo = null;
                // The volume group must exist, pass matchAttributes against the member, and pass
                // the same group check as an existing repository.
                groupInfo = m_ExecutorUtils.getVolumeGroup(createVolumeAttributes.m_VolumeGroupLabel);
                if (groupInfo == null)
                {
                    m_TwoArguments[0] = createVolumeAttributes.m_VolumeGroupLabel;
                    m_TwoArguments[1] = new Integer (m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_INFO"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_GROUP_INFO");
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return null;
                }
                if (!RepositoryUtils.matchAttributes(memberVolume, groupInfo, m_Facade.getStorageArrayInfo (), true, true, false))
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "QoS mismatch", new Object[0]);
                    if(groupInfo.isDiskPool())
                    {
                      m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                    }
                    else
                    {
                      m_TwoArguments[0] = Resource.getString("SE_VG");
                    }
                    m_TwoArguments[1] = createVolumeAttributes.m_VolumeGroupLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VG_CANDIDATE_QOS_MISMATCH"),
                                                         m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return null;
                 }

                String repoInvalidErrorString = m_ExecutorUtils.getRepoInvalidErrorString(memberVolume.getVolumeGroupInfo(),
                        groupInfo);
                if (repoInvalidErrorString != null)
                {
                    m_ExecutorUtils.handleError(4,
                                                repoInvalidErrorString,
                                                null);
                    return null;
                }

                if(createVolumeAttributes.m_CapacityPair != null)
                {
                    isCapacitySpecified = true;

                    capacity = createVolumeAttributes.m_Capacity;
                }

                // A given capacity below the member's minimum supported repository capacity is
                // refused. For example, 100 against a minimum of 128 fails, while exactly 128
                // passes because the test is strictly less-than. With no capacity given, no check
                // is made.
                long minRepCapacity =
                        RepositoryUtils.getMinimumRepositoryCapacitySupported(memberVolume, m_Facade);

                if (isCapacitySpecified)
                {
                    if(capacity < minRepCapacity)
                    {
                        m_OneArgument[0] = Resource.getString("SE_PIT_VOLUME");
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_REPOS_CANDIDATE_LESS_THAN_MIN_SIZE"), m_OneArgument);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return null;
                    }
                }
            }

            // Entries are keyed by member volume. If two entries resolve to equal VolumeInfo keys,
            // the later one replaces the earlier.
            data.put(memberVolume, createVolumeAttributes);
        }

        return data;
    }

    /**
     * This method changes media scan settings of a read/write pit view.
     * @param pitViewName the pit view user label
     * @param attributeList All media scan settings to be changed. Items
     * that are not supplied are not changed.
     * @throws ScriptException thrown to notify failure of operation
     */
    void changeMediaScanSettings(String pitViewName,
                                 Vector<Attribute> attributeList)
         throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        ConcatVolumeInfo concatVolumeInfo = null;

        // Refresh the facade and the infos.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        pitViewInfo = getPitViewInfo(pitViewName);

        if(pitViewInfo != null)
        {
            // The concat volume is read before the access check, but only a read/write view
            // (access mode 1) goes on to use it.
            concatVolumeInfo = pitViewInfo.getConcatVolumeInfo();
            // access mode 1: read/write
            if(pitViewInfo.getAccessMode().getValue()
              != 1)
            {
                m_ErrorString =
                    Resource.getString("SE_ERROR_MEDIA_SCAN_READ_ONLY_VIEW");
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return;
            }
            // The settings are applied to the view's concat volume, with the trailing flag passed
            // as false.
            m_ExecutorUtils.changeMediaScanSettings(concatVolumeInfo,
                                                    attributeList, false);
        }
    }

    /**
     * This method changes write cache settings.
     * @param pitViewName PitViewName
     * @param attributeList Attribute List
     * @throws ScriptException thrown to notify failure of operation
     */
    void changeWriteCacheSettings(String pitViewName,
                                 Vector<Attribute> attributeList)
        throws ScriptException
    {
        PITViewInfo pitViewInfo = null;
        boolean writeCache = false;
        VolumeCache volCache = null;
        VolumeCache originalCache = null;

        // Refresh the facade and the infos.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // Only a simplex configuration accepts this change. Any other configuration is refused
        // before the view name is resolved.
        if(!m_Facade.isSimplexConfiguration())
        {
            m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
            m_ExecutorUtils.handleError(4,
                                    m_ErrorString, null);
            return;
        }

        pitViewInfo = getPitViewInfo(pitViewName);

        if(pitViewInfo != null)
        {
            VolumeInfo[] volumes;
            // A view with no concat volume is treated as read-only. Unless it is failed or
            // stopped, the repository volumes of its base PiT's group are used instead.
            if(pitViewInfo.getConcatVolumeInfo() == null)
            {
                Trace.getComponent(15).println(
                    Level.WARNING, "changeWriteCacheSettings:" +
                                   "Read only View.", new Object[0]);
                // status 3: failed, status 2: stopped
                if(pitViewInfo.getStatus().getValue() == 3
                    || pitViewInfo.getStatus().getValue() == 2)
                {
                    m_ErrorString = Resource.getString(
                                "SE_ERROR_NO_REPOSITORIES");
                    m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                    return;
                }
                volumes = pitViewInfo.getBasePITInfo().getPITGroupInfo().
                             getConcatVolumeInfo().getRepositoryVolumeInfos();
            }
            else
            {
                volumes =
                    pitViewInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();
            }
            // Only one attribute type is accepted; any other ends the statement. If several are
            // given, the last one wins, and an empty list leaves writeCache false, so write cache
            // is switched off.
            for (Attribute attribute : attributeList)
            {
                switch (attribute.getAttributeType ())
                {
                    case 28 :
                        writeCache = ((BooleanAttributeValuePair) attribute).getValue();
                        break;

                    default:
                        Trace.getComponent(15).println(
                            Level.WARNING, "changeWriteCacheSettings: " +
                                 "Invalid parameter provided", new Object[0]);
                        m_OneArgument[0] = new Integer (m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                                        Resource.getString (
                            "SE_INVALID_PARAMETER"), m_OneArgument);
                        m_ExecutorUtils.handleError (4,
                            m_ErrorString, null);
                        return;
                }
            }
            // Start from the cache settings of the first repository volume.
            originalCache = volumes[0].getCache();
            // The new settings copy the first repository volume's cache and change only the
            // write-cache flag. They are applied to the view's own symbol reference.
            volCache = new VolumeCache(originalCache);
            volCache.setWriteCacheEnable(writeCache);
            try
            {
                m_Facade.setVolumeCache(pitViewInfo.getSymbolReference(), volCache);
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString (
                    "SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
                m_ExecutorUtils.handleError (2,
                    m_ErrorString, e);
                return;
            }
        }
    }

    /**
     * This method changes write cache settings of a CG View.
     * @param cgViewName PitCG ViewName
     * @param attributeList Attribute List
     * @throws ScriptException thrown to notify failure of operation
     */
    void changeWriteCacheSettingsCGView(String cgViewName,
                                 Vector<Attribute> attributeList)
        throws ScriptException
    {
        PITConsistencyGroupViewInfo cgPitViewInfo = null;
        boolean writeCache = false;
        VolumeCache volCache = null;
        VolumeCache originalCache = null;

        // Refresh the facade and the infos.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        if(!m_Facade.isSimplexConfiguration())
        {
            m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
            m_ExecutorUtils.handleError(4,
                                    m_ErrorString, null);
            return;
        }

        cgPitViewInfo = this.getCGViewInfo(cgViewName);

        if(cgPitViewInfo != null)
        {
            // Attributes are checked once, before any member is touched, so an invalid attribute
            // changes nothing.
            for (Attribute attribute : attributeList)
            {
                switch (attribute.getAttributeType ())
                {
                    case 28 :
                        writeCache = ((BooleanAttributeValuePair) attribute).getValue();
                        break;

                    default:
                        Trace.getComponent(15).println(
                            Level.WARNING, "changeWriteCacheSettings: " +
                                 "Invalid parameter provided", new Object[0]);
                        m_OneArgument[0] = new Integer (m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(
                                        Resource.getString (
                            "SE_INVALID_PARAMETER"), m_OneArgument);
                        m_ExecutorUtils.handleError (4,
                            m_ErrorString, null);
                        return;
                }
            }
            // Members are changed one at a time. A failed or stopped read-only member, or a facade
            // failure, ends the loop and leaves the earlier members already changed.
            for(PITViewInfo pitViewInfo : cgPitViewInfo.getAssociatedViewInfos())
            {
                VolumeInfo[] volumes;
                if(pitViewInfo.getConcatVolumeInfo() == null)
                {
                    Trace.getComponent(15).println(
                        Level.WARNING, "changeWriteCacheSettings:" +
                                       "Read only View.", new Object[0]);
                    // status 3: failed, status 2: stopped
                    if(pitViewInfo.getStatus().getValue() == 3
                        || pitViewInfo.getStatus().getValue() == 2)
                    {
                        m_ErrorString = Resource.getString(
                                    "SE_ERROR_NO_REPOSITORIES");
                        m_ExecutorUtils.handleError(4,
                                                m_ErrorString, null);
                        return;
                    }
                    volumes = pitViewInfo.getBasePITInfo().getPITGroupInfo().
                                 getConcatVolumeInfo().getRepositoryVolumeInfos();
                }
                else
                {
                    volumes =
                        pitViewInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();
                }
                // Start from the cache settings of the first repository volume.
                originalCache = volumes[0].getCache();
                // Each member gets a copy of its own first repository's cache, with only the
                // write-cache flag changed.
                volCache = new VolumeCache(originalCache);
                volCache.setWriteCacheEnable(writeCache);
                try
                {
                    m_Facade.setVolumeCache(pitViewInfo.getSymbolReference(), volCache);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer (m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString (
                        "SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
                    m_ExecutorUtils.handleError (2,
                        m_ErrorString, e);
                    return;
                }
            }
        }
    }
}
