package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.PITViewRef;
import zaltevo.v1084api04.symbol.VolumeCache;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;
import zaltevo.v1084api04.symbol.VolumeRef;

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
 * The class to encapsulate the execution of the script commands related
 * to PiT Views.
 */
public class PITViewExecutor {
    /** The class to hold common executor methods */
    private ExecutorUtils m_ExecutorUtils = null;
    /** The stream for writing information */
    private PrintWriter m_Out;
    /** The storage array facade */
    private StorageArrayFacade m_Facade = null;
    /** Error strings returned by the command */
    private String m_ErrorString = null;
    /** Warning strings returned by the command */
    private String m_WarningString = null;
    /** Parser for parsing scripts */
    private ScriptParser m_Parser = null;

    /** Array of one argument that is reused to format error message. */
    private Object[] m_OneArgument = new Object[1];
    /** Array of two arguments that is reused to format error message. */
    private Object[] m_TwoArguments = new Object[2];
    /** Array of three arguments that is reused to format error message. */
    private Object[] m_ThreeArguments = new Object[3];

    /**
     * The constructor
     *
     * @param facade the StorageArray
     * @param parser the parser containing the script executed
     * @param out the stream for writing information
     * @param utils common executor utils
     */
    PITViewExecutor(StorageArrayFacade facade,
            ScriptParser parser,
            Writer out,
            ExecutorUtils utils){
        // Keeps the facade, parser and utilities for every later command; each command reads the
        // current script line from m_Parser when it formats an error message, so the parser must
        // be positioned on the command being run.
        m_Facade = facade;
        // The writer is wrapped with autoflush on, so each println, such as the single one that
        // ends showPiTView, reaches the underlying output at once instead of waiting for a flush.
        m_Out = new PrintWriter(out, true);
        m_Parser = parser;
        m_ExecutorUtils = utils;

        // make sure the StorageArrayFacade is ready to use
        m_Facade.getStorageArrayInfo();
    }

    /**
     * Implement the createPiTView() script command
     *
     * @param viewName the label of the view being created
     * @param pitLabel the label of the pit which is the base volume of the view
     *                 being created
     * @param attributes the repository attributes used by the view created
     * @param warningThreshold the percentage (0-100) at which a warning event is generated
     * @param readOnly whether the view to be created is a readonly view
     */
    void createView(String viewName, String pitLabel,
                    Vector<Attribute> attributes,
                    int warningThreshold, boolean readOnly)
            throws ScriptException {
        // The media-scan parameters and the creation descriptor are filled in only on the
        // read/write path below; the read-only path passes no descriptor at all, so these objects
        // are then left unused.
        VolumeMediaScanParams mediaScan = new VolumeMediaScanParams();

        ConcatVolumeCreationDescriptor volumeCreate = new ConcatVolumeCreationDescriptor();

        PITInfo pitInfo = null;
        PITGroupInfo pitGroupInfo = null;
        VolumeInfo volumeInfo = null;

        PITViewInfo pitViewInfo = null;

        String op = "Entering createView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        // Refreshes the facade data before any lookup, so the existence check and the PiT and
        // group lookups see the array's current objects rather than data cached by an earlier
        // command.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // ExecutorUtils is called directly instead of the local getPitViewInfo helper, because
        // here a missing name is the expected case, and the helper would report it as an error. A
        // lookup exception is therefore swallowed and treated like no existing view.
        try {
            pitViewInfo = m_ExecutorUtils.getPitViewInfo(viewName);
        }
        catch (Exception exp){
            // a failed lookup is treated as no existing view
        }

        // A view with the requested name already exists, so creation is refused before the PiT
        // label is even parsed; the message names the view and no facade call is made.
        if (pitViewInfo != null){
            op = "createView: pit view provided already exists";
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, op, new Object[0]);
            m_OneArgument[0] = viewName;
            m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_VIEW_EXISTS"), m_OneArgument);
            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
            return;
        }
        else if (pitLabel.contains(Resource.getString("COLON"))){
            //First try to get the PiT Group Info
            String groupName = pitLabel.split(Resource.getString("COLON"))[0];
            // The label must contain the COLON resource string; the part before the first
            // separator names the PiT group. For example "G1:x" gives groupName "G1". Labels
            // without the separator skip this whole branch and end in the invalid-format error
            // after it.
            try {
                pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(groupName);
            }
            catch(Exception exp){
                op = "createView: Error while checking if the name " +
                        "is PiT Consistency Group or PiT Group";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
            }
            // A lookup exception was only traced in the catch above and left pitGroupInfo null, so
            // it also lands here and gives the same invalid-group message as an unknown group
            // name, with the group part and the script line.
            if (pitGroupInfo == null){
                m_TwoArguments[0] = groupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_PITGROUP"), m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            // The full label, group part included, is resolved to one PiT. An exception is
            // reported as an ambiguous label with its probable-cause text, while a null result is
            // reported separately below as an unknown PiT name.
            try {
                pitInfo = m_ExecutorUtils.getPitInfo(pitLabel);
            }
            catch(Exception exp){
                op = "createView: pit info provided is not valid";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_TwoArguments[0] = pitLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_AMBIGUOUS_PIT"), m_TwoArguments)
                        + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            if(null == pitInfo){
                op = "createView: Pit provided is not valid - is null.";
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, op, new Object[0]);
                m_TwoArguments[0] = pitLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_PIT"), m_TwoArguments) +
                        Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            // PiTs flagged as PiT-based volume copies cannot serve as view bases; the refusal
            // names the label and line and happens before any threshold or candidate work.
            if (pitInfo.isPitBasedVolumeCopy()) {
                m_TwoArguments[0] = pitLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_PIT_INFO_PIT_BASED_COPY"), m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            // The PiT's base volume is the source both for repository candidate selection and for
            // the media-scan flags copied onto the new repository on the read/write path.
            volumeInfo = pitInfo.getBaseVolumeInfo();

            try {
                // setup the default repo warning threshold based on storage array version
                if (warningThreshold < 0) {
                    // A negative threshold means none was given in the script; PiTUtils then
                    // chooses a default from the storage array info. Any value of zero or more is
                    // passed to the facade unchanged.
                    warningThreshold =
                            PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                                    m_Facade.getStorageArrayInfo());
                }

                // Read-only views are created with a null creation descriptor, so the attributes
                // are never consulted and no repository candidate is selected.
                if(readOnly){
                    // For readonly virtual views, set candidate to null
                    m_Facade.createPITView(pitInfo, viewName, warningThreshold, null);
                }
                else {
                    // Builds the repository candidate from the script attributes and the base
                    // volume. A null result ends the command here with no message from this
                    // method.
                    ConcatVolumeCandidate cand = m_ExecutorUtils
                            .getConcatVolumeCandidate(attributes, volumeInfo);
                    if (cand == null) {
                        return;
                    }
                    volumeCreate.setCandidate(cand);
                    //Construct the MediaScan params from the VolumeInfo of the Base Volume
                    mediaScan.setEnable(volumeInfo.getMediaScan().getEnable());
                    mediaScan.setParityValidationEnable(volumeInfo.getMediaScan()
                            .getParityValidationEnable());
                    volumeCreate.setMediaScanParams(mediaScan);

                    m_Facade.createPITView(pitInfo, viewName, warningThreshold,
                            volumeCreate);
                }
            }
            catch(ManagementOperationFailedException exp){
                // Only facade failures are caught in this block; they are traced with the
                // exception text and reported with the script line, and the exception is passed on
                // to handleError.
                op = "createView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_CREATING_PIT_VIEWS"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;
            }

            op = "Exiting createView";
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.INFO, op, new Object[0]);

            return;
        }

        // Reached only when pitLabel lacks the COLON separator, because every path through the
        // separator branch above ends in a return.
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_INVALID_PIT_FORMAT"), m_OneArgument);
        m_ExecutorUtils.handleError(4,
                m_ErrorString, null);
    }

    /**
     * Implement the deletePitView command
     *
     * @param viewName the view to delete
     * @param recoverRepo whether the repositories are to be retained
     */
    void deletePitView(String viewName, boolean recoverRepo)
            throws ScriptException {
        PITViewInfo pitViewInfo = null;

        // Fresh facade data is needed so that both the plain name and the member form resolve
        // against the array's current views.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        String op = "Entering deletePitView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        // A name containing a colon addresses one member view of a CG view as cgView:memberLabel.
        // Java's split drops trailing empty strings, so "cgv1:" yields one part and "a:b:c" yields
        // three; both fail the two-part check and get the member-format error.
        if (viewName.contains(":")){
            op = "deletePitView : Provided member view name";
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);
            String[] views = viewName.split(":");
            if (views.length != 2){
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_MEMBER_VIEW_FORMAT"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }
            // For "cgv1:vol3", the CG view "cgv1" is looked up, and its member views are scanned
            // for the first one whose base volume label equals "vol3", ignoring case; the scan
            // stops at that first match.
            String cGName = views[0];
            String cGMemberLabel = views[1];
            // getCGViewInfo reports a missing or ambiguous CG view itself and returns null; that
            // null still falls through to the invalid-member error below, because pitViewInfo
            // stays unset.
            PITConsistencyGroupViewInfo cGInfo = getCGViewInfo(cGName);
            if (cGInfo != null){
                PITViewInfo[] vInfos = cGInfo.getAssociatedViewInfos();
                for (PITViewInfo vI : vInfos){
                    if (vI.getBaseVolumeInfo().getUserAssignedLabel().
                            equalsIgnoreCase(cGMemberLabel)){
                        pitViewInfo = vI;
                        break;
                    }
                }
            }
            // Either the CG view was not found or none of its members had a matching base volume
            // label; in both cases nothing is deleted.
            if(pitViewInfo == null){
                m_TwoArguments[0] = viewName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_PIT_MEMBER_VIEW"), m_TwoArguments) +
                        Resource.getString("SE_PROB_CAUSE_INVALID_PIT_MEMBER_VIEW");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }
        }
        else {
            // A plain name goes through the helper, which reports an unknown or duplicate name and
            // returns null. The null case then skips deletion and reaches the exit trace.
            pitViewInfo = getPitViewInfo(viewName);
        }

        if(null != pitViewInfo){
            // Views marked as PiT-based volume copies cannot be deleted through this command; the
            // shared refusal message is issued instead.
            if (pitViewInfo.isPitBasedVolumeCopy()) {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            try {
                // The facade flag is the inverse of recoverRepo: asking to recover the
                // repositories passes false, and not asking passes true.
                m_Facade.deletePITView(pitViewInfo, !recoverRepo);
            }
            catch(ManagementOperationFailedException exp){
                op = "deletePitView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_DELETING_PIT_VIEWS"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;

            }
        }

        op = "Exiting deletePitView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    //This is shared by private APIs in this class
    private void showOperationDisallowedMessage(PITViewInfo pitViewInfo) throws ScriptException{
        // Formats the shared refusal for PiT-based volume copies with the view's label. Slot 1 is
        // cleared, so a line number left there by an earlier message is not carried into this one.
        m_TwoArguments[0] = pitViewInfo.getUserAssignedLabel();
        m_TwoArguments[1] = null;
        m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_INVALID_PITVIEW_PIT_BASED_COPY"), m_TwoArguments);
        m_ExecutorUtils.handleError(2,
                m_ErrorString, null);
    }

    /**
     * Implement the stopPitView() script command
     *
     * @param viewName the label of the view to stop
     */
    void stopPitView(String viewName) throws ScriptException {
        PITViewInfo pitViewInfo = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        String op = "Entering stopPitView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);


        // The helper reports an unknown name itself; on null the method skips straight to the exit
        // trace.
        pitViewInfo = getPitViewInfo(viewName);
        if(null != pitViewInfo){

            // Status value 2 is rejected here with the already-stopped message, and it is the only
            // status restartView accepts. This check runs before the volume-copy check, so a
            // volume copy with that status gets the already-stopped message rather than the copy
            // refusal.
            if ((pitViewInfo.getStatus()).getValue() == 2) {
                // pit view already in stopped state
                op = "restartView: Pit View is already in the stopped state.";
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, op, new Object[0]);
                m_ErrorString = Resource.getString("SE_PIT_VIEW_ALREADY_STOPPED");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }
            if (pitViewInfo.isPitBasedVolumeCopy()) {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            try {
                // Stops the single view. Failures are traced and reported with the script line,
                // and the exception is handed on to handleError.
                m_Facade.stopPITView(pitViewInfo);
            }
            catch(ManagementOperationFailedException exp){
                op = "stopPitView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_STOPPING_PIT_VIEWS"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;
            }
        }


        op = "Exiting stopPitView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Implement the stopPitCGView() command
     *
     * @param cGName the label of the consistency group view to stop
     */
    void stopPitCGView(String cGName) throws ScriptException {
        PITConsistencyGroupViewInfo cgViews = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        String op = "Entering stopPitCGView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);


        // Unlike stopPitView, no status or volume-copy check is made for CG views; the CG view is
        // passed straight to the facade, which decides whether it can be stopped.
        cgViews = getCGViewInfo(cGName);
        if(null != cgViews){
            try {
                m_Facade.stopPITConsistencyGroupView(cgViews);
            }
            catch(ManagementOperationFailedException exp){
                op = "stopPitCGView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_STOPPING_PIT_CGVIEWS"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;
            }
        }


        op = "Exiting stopPitCGView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Implement the restartView() script command
     *
     * @param viewName the label of the view being restarted
     * @param pitLabel the label of the pit which is the base volume of the view being restarted
     *                 expressed as follows: pitname
     */
    void restartView(String viewName, String pitLabel) throws ScriptException {
        PITViewInfo pitViewInfo = null;
        PITInfo pitInfo = null;

        String op = "Entering restartView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // The array info returned by this call is not used by the method.
        m_ExecutorUtils.getSArrayInfo();
        // get the pit view information
        pitViewInfo = getPitViewInfo(viewName);
        if(null != pitViewInfo){
            // Volume copies are refused before the status is examined. After that, the view must
            // have status value 2, the value stopPitView rejects, or restarting is refused.
            if (pitViewInfo.isPitBasedVolumeCopy()) {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            // perform some security checks
            if (pitViewInfo.getStatus().getValue() != 2) {
                op = "restartView: Pit View cannot be restarted as it is not stopped.";
                ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, op, new Object[0]);
                m_ErrorString = Resource.getString("SE_PIT_VIEW_NOT_IN_STOPPED_STATE");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            // The PiT to restart with is resolved from its full label. A null result names the
            // view in the invalid-PiT message, while an exception is treated as an ambiguous label
            // and names pitLabel.
            try {
                pitInfo = m_ExecutorUtils.getPitInfo(pitLabel);

                if (null == pitInfo) {
                    op = "restartView: Pit provided is not valid - is null.";
                    ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, op, new Object[0]);
                    m_TwoArguments[0] = viewName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_INVALID_PIT"), m_TwoArguments) +
                            Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return;
                }
            } catch (Exception exp) {
                op = "restartView: Pit SequenceNum provided is not valid";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);

                m_TwoArguments[0] = pitLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_AMBIGUOUS_PIT"), m_TwoArguments)
                        + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            try {
                // Both the view and the newly chosen base PiT go to the facade in one call.
                m_Facade.restartPITView(pitViewInfo, pitInfo);
            }
            catch(ManagementOperationFailedException exp){
                op = "restartView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_RESTARTING_PIT_VIEWS"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;

            }
        }

        op = "Exiting restartView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Implement the restartCGView() script command
     *
     * @param viewName the label of the consistency group view being restarted
     * @param pitLabel the pit to restart the view with, expressed as follows:
     *                 cgName:pit, where pit is "newest", "oldest" or a
     *                 pit sequence number
     */
    void restartCGView(String viewName, String pitLabel) throws ScriptException {
        PITConsistencyGroupViewInfo cgViewInfo = null;
        PITConsistencyGroupInfo cgInfo = null;
        // Stays -1 unless a PiT is found; every path that leaves it unset returns before the
        // facade call, so -1 never reaches the facade.
        long pitSeqNumber = -1;

        String op = "Entering restartCGView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // get the pit view information
        cgViewInfo = getCGViewInfo(viewName);

        // pitLabel has the form cgName:pit. For "cg1:12" the group part is "cg1" and the PiT part
        // is "12". The group part is read here, outside the try, while the PiT part is read only
        // inside the try below.
        String[] splitVals = pitLabel.split(Resource.getString("COLON"));
        String pitCGName = splitVals[0];

        // A missing CG view was already reported by getCGViewInfo, so in that case the method goes
        // straight to the exit trace.
        if(null != cgViewInfo){
            // The group named in pitLabel must equal the label of the view's associated
            // consistency group exactly, case included; this keeps a CG view from being restarted
            // on another group's PiT.
            if (!cgViewInfo.getAsscosiatedConsistencyGroup().getUserAssignedLabel().equals(pitCGName)) {
               m_TwoArguments[0] = pitLabel;
               m_TwoArguments[1] = new Integer(m_Parser.getLine());
               m_ErrorString = MessageFormat.format(Resource.getString(
                       "SE_ERROR_NO_PIT"), m_TwoArguments)
                       + Resource.getString("SE_PROB_CAUSE_INVLAID_PITCG_FOR_RESUME_CGVIEW");
               m_ExecutorUtils.handleError(4,
                       m_ErrorString, null);
               return;
           }

            try {
                PITInfo[] pInfos = null;
                // The group is looked up again by name to get its PiT list. A null result and a
                // lookup exception both end in the same no-PiT message.
                cgInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);
                if (null == cgInfo) {
                    m_TwoArguments[0] = pitLabel;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_ERROR_NO_PIT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return;
                }
                // The PiT part selects the newest or oldest PiT, ignoring case; any other text is
                // parsed as a sequence number. A missing PiT part or non-numeric text throws
                // inside this try and ends in the no-PiT error below.
                if(splitVals[1].equalsIgnoreCase("newest")){
                    pInfos = m_ExecutorUtils.getLatestPITInfo(cgInfo);
                } else if(splitVals[1].equalsIgnoreCase("oldest")){
                    pInfos = m_ExecutorUtils.getOldestPITInfo(cgInfo);
                } else {
                    long pitSeqNo = Long.parseLong(splitVals[1]);
                    pInfos = m_ExecutorUtils.getPITInfo(cgInfo, pitSeqNo);
                }
                // An empty result is reported here. A null result instead fails at pInfos[0] and
                // is caught by the handler below, which gives the same message.
                if((pInfos != null) && (pInfos.length == 0)){
                    m_TwoArguments[0] = pitLabel;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_ERROR_NO_PIT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return;
                }
                // Only the sequence number of the first returned PiT is kept; the facade restart
                // takes that number, not the PiT objects.
                pitSeqNumber = pInfos[0].getPitSequenceNumber();
            } catch (Exception exp) {
                op = "showPiT: PIT does not have a unique name.";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);

                m_TwoArguments[0] = pitLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_NO_PIT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            try {
                // Restarts the CG view at the chosen sequence number; facade failures are reported
                // with the script line.
                m_Facade.restartPITConsistencyGroupView(cgViewInfo, pitSeqNumber);
            }
            catch(ManagementOperationFailedException exp){
                op = "restartCGView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_RESTARTING_PIT_CGVIEWS"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;

            }
        }

        op = "Exiting restartCGView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Implement the setPiTView script command
     *
     * @param viewName the label of the view being modified
     * @param newViewName the new label of the view
     * @param repoLagWarn the percentage (0-100) at which a warning event is generated
     */
    void setPitView(String viewName, String newViewName, int repoLagWarn)
            throws ScriptException {
        PITViewInfo pitViewInfo = null;

        String op = "Entering setPitView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pitViewInfo = getPitViewInfo(viewName);

        if(null != pitViewInfo){
            // Volume copies may not be renamed, but a threshold-only change, where newViewName is
            // null, is still allowed for them.
            if (pitViewInfo.isPitBasedVolumeCopy() && newViewName != null) {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            // Access mode value 2 together with a supplied threshold, meaning anything other than
            // -1, is refused with the fixed SE_CH_SETTING_PIT_VIEW_ERROR_TEXT message.
            if ((pitViewInfo.getAccessMode().getValue() == 2) &&
                    (repoLagWarn != -1)) {
                m_ErrorString = Resource.getString("SE_CH_SETTING_PIT_VIEW_ERROR_TEXT");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                return;
            }

            // The two defaults exclude each other. With no new name, the current label is reused
            // and the threshold is passed as given, -1 included. With a new name and -1, the
            // view's current full-warning threshold is kept.
            if(newViewName == null){
                //fill in the same name
                newViewName = pitViewInfo.getUserAssignedLabel();
            }
            else if (repoLagWarn == -1){
                // keep the current warning threshold when renaming without a new one
                repoLagWarn = pitViewInfo.getFullWarnThreshold();
            }

            try {
                // One facade call applies the label and the threshold together, so a rename and a
                // threshold change in the same command succeed or fail as one.
                m_Facade.setPITViewParams(pitViewInfo, repoLagWarn, newViewName);
            }
            catch(ManagementOperationFailedException exp){
                op = "setPitView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_SETTING_PIT_VIEWS"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;

            }
        }

        op = "Exiting setPitView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Enable FlashCache on the CG Snap VOlume specified.
     * @param viewName - CG Snap view name
     * @param frcLabel FlashCache Label specified in the script
     * @param enable true to enable, false to disable
     * @throws ScriptException
     */
    void enableFlashCacheOnCGView(String viewName, String frcLabel, boolean enable) throws ScriptException {

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Both lookups report their own failures and return null; the member loop runs only when
        // both a CG view and a FlashCache were found.
        PITConsistencyGroupViewInfo pitCGViewInfo = getCGViewInfo(viewName);
        //get the specified FlashCache info
        FlashCacheInfo frc = getFlashCacheInfo(frcLabel);

        if(pitCGViewInfo != null && frc != null ){
            PITViewInfo[] vInfos = pitCGViewInfo.getAssociatedViewInfos();
            // Each member view is changed separately. Null entries and members already in the
            // requested state are skipped, so running the command again touches only members that
            // still differ.
            for(PITViewInfo vI : vInfos){
                if(enable){
                    if(vI != null && !vI.isFlashCacheEnabled()){
                        try {
                            m_Facade.enableFlashCache(vI.getSymbolReference(), frc);
                        }
                        catch(ManagementOperationFailedException exp){
                            // This catch block has no return, so when handleError returns, the
                            // loop goes on with the remaining members; the message names the
                            // member that failed.
                            String op = "enableFlashCacheOnCGView: ManagementOperationFailedException:" +
                                    exp.getMessage();
                            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                    op, new Object[0]);
                            m_TwoArguments[0] = vI.getUserAssignedLabel();
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOLUME_FRC_ENABLE"),
                                m_TwoArguments);
                            m_ExecutorUtils.handleError(2,
                                                        m_ErrorString,
                                                        exp);
                        }
                    }
                }
                else{
                    if(vI != null && vI.isFlashCacheEnabled()){
                        try {
                            m_Facade.disableFlashCacheOnVolume(vI.getSymbolReference());
                        }
                        catch(ManagementOperationFailedException exp){
                            // The disable branch mirrors the enable branch, using the disable
                            // message key and the same per-member continuation.
                            String op = "enableFlashCacheOnCGView: ManagementOperationFailedException:" +
                                    exp.getMessage();
                            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                    op, new Object[0]);
                            m_TwoArguments[0] = vI.getUserAssignedLabel();
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOLUME_FRC_DISABLE"),
                                m_TwoArguments);
                            m_ExecutorUtils.handleError(2,
                                                        m_ErrorString,
                                                        exp);
                        }
                    }
                }
            }
        }
    }

    /**
     * This API enables/disables FlashCache on the specified Snap view. If no
     * FlashCache label is given, the first FlashCache of the storage array is used.
     * @param viewName - Snap view name
     * @param frcLabel FlashCache Label specified in the script
     * @param enable true to enable, false to disable
     * @throws ScriptException
     */
    void enableFlashCacheOnView(String viewName, String frcLabel, boolean enable) throws ScriptException {

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Get the Snap view Info
        PITViewInfo pitViewInfo = getPitViewInfo(viewName);

        //get the specified FlashCache info
        FlashCacheInfo frc = getFlashCacheInfo(frcLabel);

        // Nothing happens here unless both the view and the FlashCache were found, and both
        // lookups have already reported their failures.
        if(pitViewInfo != null && frc != null){
            if(enable){
                // Unlike the CG variant, a view already in the requested state is reported as an
                // error rather than skipped quietly.
                if(pitViewInfo.isFlashCacheEnabled()){
                    m_TwoArguments[0] = pitViewInfo.getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ALREADY_FRC_ENABLED_VIEW"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4,m_ErrorString,null);
                    return;
                }
                try {
                    // Enables FlashCache on the view's symbol reference with the chosen
                    // FlashCache. A failure names the view by the name given in the script.
                    m_Facade.enableFlashCache(pitViewInfo.getSymbolReference(), frc);
                }
                catch (ManagementOperationFailedException exp) {
                    String op = "enableFlashCacheOnView: ManagementOperationFailedException:" +
                            exp.getMessage();
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                            op, new Object[0]);
                    m_TwoArguments[0] = viewName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VIEW_FRC_ENABLE"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString,
                                                exp);
                }
            } else{
                // Disabling requires the view to have FlashCache enabled; otherwise the
                // already-disabled message is reported and nothing is called.
                if(!pitViewInfo.isFlashCacheEnabled()){
                    m_TwoArguments[0] = pitViewInfo.getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ALREADY_FRC_DISABLED_VIEW"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4,m_ErrorString,null);
                    return;
                }
                try {
                    m_Facade.disableFlashCacheOnVolume(pitViewInfo.getSymbolReference());
                }
                catch (ManagementOperationFailedException exp) {
                    String op = "enableFlashCacheOnView: ManagementOperationFailedException:" +
                            exp.getMessage();
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                            op, new Object[0]);
                    m_TwoArguments[0] = pitViewInfo.getUserAssignedLabel();
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VIEW_FRC_DISABLE"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString,
                                                exp);
                }

            }
        }
    }

    /**
     * API to check the Repository Consistency of a specified VIew
     * @param viewName
     * @param fileName
     * @throws ScriptException
     */
    void checkViewRepository(String viewName, String fileName) throws ScriptException {
        // No facade refresh is made before this lookup, so the view is resolved against whatever
        // data ExecutorUtils currently holds.
        CoWRepositoryAnalysisRequest request = new CoWRepositoryAnalysisRequest();
        zaltevo.v1084api04.symbol.CoWRepositoryAnalysisAction action = new CoWRepositoryAnalysisAction();
        PITViewRef assocVolRef = null;
        boolean invalidInput = false;
        // The utility lookup is used directly. An unknown name gives null, and the chained
        // getViewRef then throws; that exception and any lookup exception both set invalidInput.
        try {
            assocVolRef = m_ExecutorUtils.getPitViewInfo(viewName).getViewRef();
        }
        catch(Exception e){
            invalidInput = true;
        }
        // A view that is found but has no view reference is also rejected as an invalid candidate
        // name, formatted with the script line only.
        if(invalidInput || assocVolRef == null){
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VIEW_CANDIDATE_NAME"),
                    new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(4, m_ErrorString,null);
            return;
        }
        // The request carries action value 2 and the view reference; ExecutorUtils runs the
        // analysis and writes the report to fileName.
        action.setValue(2);
        request.setAction(action);
        request.setAssociatedVolume(assocVolRef);
        m_ExecutorUtils.writeRepositoryConsistencyReport(request, fileName);
    }

    /**
     * Implement the setPiTCGView script command
     *
     * @param viewName the label of the view being modified
     * @param newViewName the new label of the view
     */
    void setPitCGView(
            String viewName,
            String newViewName) throws ScriptException {
        PITConsistencyGroupViewInfo pitCGViewInfo = null;

        String op = "Entering setPitCGView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pitCGViewInfo = getCGViewInfo(viewName);

        if(null != pitCGViewInfo){

            try {
                // The new name is passed as given; no volume-copy or state check is made for CG
                // views before the facade call.
                m_Facade.setPITConsistencyGroupViewParams(pitCGViewInfo, newViewName);
            }
            catch(ManagementOperationFailedException exp){
                op = "setPitCGView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_SETTING_PIT_CGVIEW"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;

            }
        }

        op = "Exiting setPitCGView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Implement the expandPiTView script command
     *
     * @param viewName the label of the view being expanded
     * @param attributes the attributes describing the repository members to add
     */
    void expandConcatVolume(
            String viewName,
            Vector<Attribute> attributes
    )
            throws ScriptException {
        PITViewInfo pitViewInfo = null;
        ConcatVolumeInfo concatVolumeInfo = null;
        String errorString = null;

        String op = "Entering expandConcatVolume";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pitViewInfo = getPitViewInfo(viewName);

        if(null != pitViewInfo){
            // pitViewReadOnlyError returns a message when the view cannot be expanded. A non-null
            // message is reported and the expansion is skipped.
            if ((errorString = m_ExecutorUtils.pitViewReadOnlyError(pitViewInfo)) != null) {
                m_ExecutorUtils.handleError(4,
                        errorString,
                        null);
                return;
            }
            try {
                // The candidate comes from the attributes and the base volume, with the two extra
                // flags this command passes. A null candidate ends the command with no message
                // from this method.
                ConcatVolumeCandidate cand = m_ExecutorUtils.getConcatVolumeCandidate(
                        attributes,
                        pitViewInfo.getBaseVolumeInfo(),
                        false, true);
                if (cand == null) {
                    return;
                }
                // The new repository members are added to the view's existing concat volume, not
                // to a new one.
                concatVolumeInfo = pitViewInfo.getConcatVolumeInfo();
                m_Facade.expandConcatVolume(concatVolumeInfo, cand);
            }
            catch(ManagementOperationFailedException exp){
                op = "expandConcatVolume: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_ADDING_MEMBER_VOLUMES"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;

            }
        }

        op = "Exiting expandConcatVolume";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Implement the trimConcatVolume script command
     *
     * @param viewName the label of the view being trimmed
     * @param memberCount the number of repository members to remove
     * @param preserveMember whether the removed members are to be retained
     */
    void trimConcatVolume(
            String viewName,
            int  memberCount,
            boolean preserveMember
    )
            throws ScriptException {
        PITViewInfo pitViewInfo = null;
        ConcatVolumeInfo concatVolumeInfo = null;
        String errorString = null;

        String op = "Entering trimConcatVolume";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pitViewInfo = getPitViewInfo(viewName);

        if(null != pitViewInfo) {
            // Checks run in order before trimming: the read-only check, then
            // pitViewNotDisabledError, then a present concat volume, then oneRepoAssociatedError.
            // The first one that fails is reported and ends the command.
            if ((errorString = m_ExecutorUtils.pitViewReadOnlyError(pitViewInfo)) != null) {
                m_ExecutorUtils.handleError(4,
                        errorString,
                        null);
                return;
            }
            if ((errorString = m_ExecutorUtils.pitViewNotDisabledError(pitViewInfo)) != null) {
                m_ExecutorUtils.handleError(4,
                        errorString,
                        null);
                return;
            }

            concatVolumeInfo = pitViewInfo.getConcatVolumeInfo();
            // A missing concat volume gives a warning through handleWarning rather than an error,
            // and nothing is trimmed.
            if (concatVolumeInfo == null) {
                op = "trimConcatVolume: The concatVolume is null.";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
                m_WarningString = Resource.getString("SE_CONCAT_VOLUME_NULL");
                m_ExecutorUtils.handleWarning(m_WarningString);
                return;
            }
            // oneRepoAssociatedError examines the concat volume and returns a message when the
            // trim must not go ahead.
            if ((errorString = m_ExecutorUtils.oneRepoAssociatedError(concatVolumeInfo)) != null) {
                m_ExecutorUtils.handleError(4,
                        errorString,
                        null);
                return;
            }
            try {
                // memberCount members are removed. The last flag is the inverse of preserveMember,
                // so keeping the removed members passes false.
                m_Facade.trimConcatVolume(concatVolumeInfo, memberCount, !preserveMember);
            }
            catch(ManagementOperationFailedException exp){
                op = "trimConcatVolume: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                        op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_REMOVING_MEMBER_VOLUMES"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;
            }

        }
        op = "Exiting trimConcatVolume";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * Implement the convertReadOnlyPiTView() script command
     *
     * @param viewName             pit view label
     * @param repoUtilizationWarnThreshold the threshold percentage at which alerts
     *                             will be sent
     * @param attributes           the attribute value pairs
     */
    void convertReadOnlyViewToReadWrite(String viewName,
                                        int repoUtilizationWarnThreshold, Vector<Attribute> attributes) throws ScriptException {

        PITViewInfo pitViewInfo = null;
        VolumeMediaScanParams mediaScan = new VolumeMediaScanParams();
        ConcatVolumeCreationDescriptor volumeCreate = new ConcatVolumeCreationDescriptor();
        // A local copy of the threshold is used, so it can be replaced by the storage array
        // default when it is negative.
        int repoUtilizationWarnThreshold1 = repoUtilizationWarnThreshold;

        String op = "Entering convertReadOnlyViewToReadWrite";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pitViewInfo = getPitViewInfo(viewName);

        if (null != pitViewInfo) {
            // Volume copies are refused first, with the shared message.
            if (pitViewInfo.isPitBasedVolumeCopy()) {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            }
            // Access mode value 1 is refused as already read/write, naming the view;
            // changeMediaScanSettings requires that same value.
            if (pitViewInfo.getAccessMode().getValue() == 1) {
                op = "convertReadOnlyViewToReadWrite:already a read/write view";
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, op, new Object[0]);
                m_OneArgument[0] = viewName;
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_READ_WRITE_VIEW"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            VolumeInfo volumeInfo = pitViewInfo.getBaseVolumeInfo();

            try {
                // A null candidate makes the whole command a no-op with no message here; the
                // media-scan values and the default threshold are worked out only once a candidate
                // exists.
                ConcatVolumeCandidate cand = m_ExecutorUtils.getConcatVolumeCandidate(attributes, volumeInfo);
                if (cand != null) {
                    // As in createView, the new repository inherits the base volume's media-scan
                    // and parity-validation flags.
                    mediaScan.setEnable(volumeInfo.getMediaScan().getEnable());
                    mediaScan.setParityValidationEnable(volumeInfo.getMediaScan()
                            .getParityValidationEnable());
                    volumeCreate.setCandidate(cand);
                    volumeCreate.setMediaScanParams(mediaScan);
                    // setup the default repo warning threshold based on storage array version
                    if (repoUtilizationWarnThreshold1 < 0) {
                        repoUtilizationWarnThreshold1 = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                                m_Facade.getStorageArrayInfo());
                    }
                    // The view, the descriptor holding the candidate and the threshold go to the
                    // facade in one conversion call.
                    m_Facade.convertReadOnlyPITViewToReadWrite(pitViewInfo, volumeCreate, repoUtilizationWarnThreshold1);
                }
            } catch (ManagementOperationFailedException exp) {
                // Failures use the setPitView trace prefix and the SE_ERROR_SETTING_PIT_VIEWS
                // message key.
                op = "setPitView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_VIEWS"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, exp);
                return;
            }
        }

    }

    /**
     * Implement the showPitView() script command
     *
     * @param viewNames the labels of the views to show, all views if empty
     * @param brief indicates if summary info should be displayed
     */
    void showPiTView(Vector<String> viewNames, boolean brief)
            throws ScriptException {
        // Profile formats the view report text. All output collects in buffer and is written once
        // at the end, so nothing is printed while the names are being checked.
        Profile profile = new Profile(m_Facade);
        StringBuffer buffer = new StringBuffer();
        PITViewInfo pitViewInfo = null;
        ArrayList<PITViewInfo> viewsInfo = new ArrayList<PITViewInfo>();

        PITViewInfo[] viewInfos = null;
        String op = "Show PiT View command called";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // A null or empty name list reports every view by asking the profile with null; brief mode
        // puts the summary header first.
        if (viewNames == null || viewNames.size() == 0) {
            if (brief) {
                buffer.append(Resource.getString("PIT_VIEW_SUMMARY_HEADER"));
                buffer.append(profile.getPiTViewProfile(null, true));
            } else {
                buffer.append(profile.getPiTViewProfile(null, false));
            }
        } else {
            boolean valid = true;

            // In detail mode the details header is added before any name is checked, so it appears
            // even if no name resolves.
            if(!brief){
                buffer.append(Resource.getString("PIT_VIEW_DETAILS"));
            }

            // Each name is resolved on its own. An unknown or duplicate name is reported and the
            // loop goes on, so one bad name does not hide the others.
            for (String viewName : viewNames) {
                valid = true;
                try {
                    pitViewInfo = getPitViewInfo(viewName);
                    if ((null != pitViewInfo)) {
                        viewsInfo.add(pitViewInfo);
                    } else {
                        valid = false;
                    }
                } catch (Exception exp) {
                    String error = "setPitView: PITView does not have a unique name.";
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, error, new Object[0]);
                    m_TwoArguments[0] = viewName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PITVIEW_INFO"), m_TwoArguments) +
                            Resource.getString("SE_TWO_INSTANCES_OF_PIT_VIEW");
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    continue;
                }
                // valid is reset for each name, so this report concerns only the current name,
                // formatted with that name and the script line.
                if (!valid) {
                    m_TwoArguments[0] = viewName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PITVIEW_INFO"),
                            m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                }
            }
            // Only the views that resolved are passed to the profile, in the order their names
            // were given; when none resolved, no profile text is added.
            if (viewsInfo.size() > 0) {
                viewInfos = new PITViewInfo[viewsInfo.size()];
                viewsInfo.toArray(viewInfos);
                buffer.append(Profile.m_NewLine);
                if (brief) {
                    buffer.append(Resource.getString("PIT_VIEW_SUMMARY_HEADER"));
                    buffer.append(profile.getPiTViewProfile(viewInfos, true));
                } else {
                    buffer.append(profile.getPiTViewProfile(viewInfos, false));
                }
            }
        }
        m_Out.println(buffer);
    }
    
    /**
     * Implement createCGSnapVolume
     * 
     * @param cgViewLabel the label of the consistency group view being created
     * @param pitlabel the pit expressed as cgName:pit
     * @param attribs the repository attributes per member volume
     * @param warnThreshold the percentage (0-100) at which a warning event is generated
     * @param readOnly whether the view to be created is a readonly view
     * @throws ScriptException
     */
    void createPitCGView(String cgViewLabel, String pitlabel,
    		Vector<Vector<Attribute>> attribs, int warnThreshold, boolean readOnly)
                                                       throws ScriptException {
        VolumeInfo[] volumeInfos = null;
        ConcatVolumeCandidate[] candidates = null;
        PITConsistencyGroupViewInfo pitCGViewInfo = null;
        int[] tempWarnThresholds = null;
        int indices = 0;

        String op = "create PiT Consistency Group View";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // As in createView, an existing view is the case being checked for, so a lookup exception
        // is treated as no existing view.
        try {
            pitCGViewInfo = m_ExecutorUtils.getPitConsistencyGroupViewInfo(cgViewLabel);
        }
        catch(Exception exp){
            // a failed lookup is treated as no existing view
        }

        if (pitCGViewInfo != null){
            op = "createPitCGView: CG pit view provided already exists";
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, op, new Object[0]);
            m_OneArgument[0] = cgViewLabel;
            m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_CG_VIEW_EXISTS"), m_OneArgument);
            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
            return;
        }

        //Now destructure this into CsGroup and pitLabel
        String[] splitVals = pitlabel.split(":");
        // pitlabel must split on ':' into exactly two parts. For "cg1:5" pitCGLabel is "cg1" and
        // pitLabel is "5"; "cg1" alone or "a:b:c" gets the invalid-format error.
        if(splitVals.length != 2){
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_PIT_FORMAT"),
                    m_OneArgument);
            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);
            return;
        }

        String pitCGLabel = splitVals[0];
        String pitLabel = splitVals[1];

        // getPitConsistencyGroupInfo reports an unknown or ambiguous group itself, so a null
        // result just returns.
        PITConsistencyGroupInfo pitCGInfo =
                getPitConsistencyGroupInfo(pitCGLabel);
        if (pitCGInfo == null) {
            return;
        }
        // All member volumes of the group; this array is used directly when no per-member
        // attributes are given.
        VolumeInfo[] pCMemberVolInfo =
                    pitCGInfo.getAssociatedConsistencyGroupMemberInfos();

        long pitSeqNo = -1;
        // The PiT part is turned into a sequence number, and the group's PiTs for that number are
        // fetched. A null or empty list means the group has no such PiT, and the message shows
        // cgName:pit.
        pitSeqNo = m_ExecutorUtils.getPitSeqNumber(pitCGInfo, pitLabel);
        PITInfo[] pIfo =
                m_ExecutorUtils.getPITInfo(pitCGInfo, pitSeqNo);
        if(pIfo == null || pIfo.length == 0){
           m_TwoArguments[0] = pitCGLabel + ":" + pitLabel;
           m_TwoArguments[1] = new Integer(m_Parser.getLine());
           m_ErrorString = MessageFormat.format(Resource.getString(
                   "SE_ERROR_NO_PIT"), m_TwoArguments)
                   + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
           m_ExecutorUtils.handleError(4,
                   m_ErrorString, null);
           return;
       }

        // Without attributes, every member of the group gets a view, with automatic repository
        // selection. With attributes, only the listed members are included, each with its own
        // repository choice.
        if((attribs == null) || (attribs.size() == 0)){
            List<VolumeInfo> pMemberVolInfo = new ArrayList<VolumeInfo>();
            // Arrays.asList gives a fixed-size list backed by the member array; the ArrayList
            // created on the line before is replaced.
            pMemberVolInfo = Arrays.asList(pCMemberVolInfo);
            // for read/write views we need to create repo candidates
            if (!readOnly) {
                // Repository candidates are needed only for read/write views; for read-only views
                // candidates stays null. A null from the selector helper was already reported
                // there.
                candidates = createAutoReposCandidates(pMemberVolInfo, pitCGInfo);
                if (candidates == null) {
                    // this error is thrown inside the method, so just return
                    return;
                }
            }
            // now just populate the base volume infos and warn thresholds
            tempWarnThresholds = new int[pMemberVolInfo.size()];
            // setup the default repo warning threshold based on storage array version
            if (warnThreshold < 0) {
                // A negative threshold is replaced by the array default, and every member gets the
                // same value; for three members and a threshold of 50 the array is {50, 50, 50}.
                warnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                        m_Facade.getStorageArrayInfo());
            }
            for(indices=0;indices < pMemberVolInfo.size();indices++) {
                tempWarnThresholds[indices] =  warnThreshold;
            }
            // volumeInfos follows the member array order, the same list that was given to
            // createAutoReposCandidates; createCGSnapVolume pairs candidates with volumes by
            // index.
            volumeInfos = new VolumeInfo[pMemberVolInfo.size()];
            volumeInfos = pMemberVolInfo.toArray(volumeInfos);
        }
        else {
            // getValidDataMap checks every attribute set against the group and the requested PiT.
            // A null result means a problem was found, and the command stops.
            Map<VolumeInfo,CreateVolumeAttributes> dataMap =
                getValidDataMap(attribs, pitCGInfo, pitLabel, pitSeqNo);

            if(dataMap == null){
                return;
            }

            // The map's key order is fixed once into infos. From then on a member's position in
            // infos is its slot in array and later in volumeInfos, which keeps candidates and
            // volumes paired by index.
            Vector<VolumeInfo> infos = new Vector<VolumeInfo>();
            // array holds one candidate slot per validated member and is filled by the three
            // passes below.
            ConcatVolumeCandidate[] array =
                    new ConcatVolumeCandidate[dataMap.size()];

            //Fulfill existing candidate requests here. No backtracking
            //is required
            List<ConcatVolumeCandidate> candidateList =
                    new ArrayList<ConcatVolumeCandidate>();
            for(VolumeInfo volInfo: dataMap.keySet()){
                infos.add(volInfo);
            }
            // First pass: a member that names an existing repository gets an existing-volume
            // candidate wrapping that repository, with the candidate and reference type codes this
            // path sets.
            for(VolumeInfo volInfo: infos){
                CreateVolumeAttributes a = dataMap.get(volInfo);
                ConcatVolumeCandidate candidate = new ConcatVolumeCandidate();
                if(a.m_ExistingRepositoryLabel != null){
                    candidate.getCandType().setValue(2);
                    candidate.getExistVolCandidate().getRefType().setValue(1);
                    VolumeInfo aRepo =
                        m_ExecutorUtils.getRepositoryVolumeFor(
                                        a.m_ExistingRepositoryLabel);
                    // getValidDataMap has already rejected unknown repository labels, so this null
                    // case returns without a message of its own.
                    if(aRepo != null){
                        candidate.getExistVolCandidate().setMemberVolumeRef(
                            new VolumeRef[] {aRepo.getVolumeRef()});
                    }
                    else{
                        return;
                    }
                    // Each chosen candidate also goes into candidateList, so the later
                    // volume-group and automatic selections take it into account.
                    array[infos.indexOf(volInfo)] = candidate;
                    candidateList.add(candidate);
                }
            }
            // Second pass: a member that names a volume group gets a new candidate from that
            // group, using the requested capacity when one was given. specifiedCapacity tells
            // RepositoryUtils whether desiredCapacity applies.
            long desiredCapacity = 0;
            for(VolumeInfo volInfo: infos){
                CreateVolumeAttributes a = dataMap.get(volInfo);
                boolean specifiedCapacity = false;
                ConcatVolumeCandidate candidate1 = null;
                if(a.m_VolumeGroupLabel != null){
                    // candidate through volume group
                    String volumeGroupName = a.m_VolumeGroupLabel;
                    if(a.m_CapacityPair != null){
                        specifiedCapacity = true;
                        desiredCapacity = a.m_Capacity.longValue();
                    }
                    try{
                        candidate1 =
                        RepositoryUtils.getNewConcatVolumeCandidateForVG(volInfo,
                                m_Facade,
                                desiredCapacity,
                                volumeGroupName,
                                specifiedCapacity,
                                candidateList,false, false);
                    }
                    catch(Exception exp){
                        // A selection exception and a null candidate are reported the same way,
                        // naming the group as either a disk pool or a volume group according to
                        // isDiskPool.
                        VolumeGroupInfo volGrpInfo = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
                        if(volGrpInfo.isDiskPool())
                        {
                            m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                        }
                        else{
                           m_TwoArguments[0] = Resource.getString("SE_VG");
                        }
                       m_TwoArguments[1] = volumeGroupName;
                        m_ErrorString = MessageFormat.format(Resource.getString(
                                "SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4,
                            m_ErrorString,
                            null);
                        return;
                    }
                    if(candidate1 == null){
                        VolumeGroupInfo volGrpInfo = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
                        if(volGrpInfo.isDiskPool())
                        {
                            m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                        }
                        else{
                           m_TwoArguments[0] = Resource.getString("SE_VG");
                        }
                        m_TwoArguments[1] = volumeGroupName;
                        m_ErrorString = MessageFormat.format(Resource.getString(
                                "SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4,
                            m_ErrorString,
                            null);
                        return;
                    }
                    // The volume-group candidate fills the member's slot and is added to
                    // candidateList for the automatic pass.
                    array[infos.indexOf(volInfo)] = candidate1;
                    candidateList.add(candidate1);
                }
            }
            //If autocreation requests exist, process those here
            Vector<VolumeInfo> autoInfos = new Vector<VolumeInfo>();
            List<Long> autoCapacities = new ArrayList<Long>();
            // Third pass: members with neither an existing repository nor a volume group are left
            // for automatic selection, each with a desired capacity based on the array's default
            // repository percentage.
            for(VolumeInfo volInfo: infos){
                CreateVolumeAttributes a = dataMap.get(volInfo);
                if(a.m_ExistingRepositoryLabel == null &&
                        a.m_VolumeGroupLabel == null){
                    autoInfos.add(volInfo);
                    autoCapacities.add(RepositoryUtils.getDesiredReposCapacity
                            (volInfo, RepositoryUtils.getDefaultReposCapacityPercent
                            (m_Facade.getStorageArrayInfo())));
                }
            }
            MultiRepositoryMemberCandidateSelector sel = null;
            try{
                // The selector is built from the facade. If construction fails, automatic
                // provisioning is reported as failed with the script line.
                sel = new MultiRepositoryMemberCandidateSelector(m_Facade);
            }
            catch(Exception exp){
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString
                        ("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            // all candidates chosen so far are passed so that the
            // automatic selection takes them into account
            List<ConcatVolumeCandidate> autoCandidate = sel.getMultiReposMemberCandidates
                    (autoInfos, autoCapacities, false, true,
                    candidateList);

            for(VolumeInfo volInfo : autoInfos){
                // The returned list is read by each volume's position in autoInfos, so entry i is
                // the candidate for autoInfos[i]; a null entry is reported as a provisioning
                // failure.
                ConcatVolumeCandidate candidate = autoCandidate.get(autoInfos.indexOf(volInfo));
                if(candidate == null){
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString
                            ("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                // The automatic candidate goes into the member's slot in array, found through the
                // member's position in infos.
                array[infos.indexOf(volInfo)] = candidate;
            }
            //At this point we know how many elements are in the array
            volumeInfos = infos.toArray(new VolumeInfo[infos.size()]);
            candidates= array;
            // The threshold array is sized by the number of attribute sets, and each entry gets
            // the same threshold, after the default is applied when the given value is negative.
            tempWarnThresholds = new int[attribs.size()];
            // setup the default repo warning threshold based on storage array version
            if (warnThreshold < 0) {
                warnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                        m_Facade.getStorageArrayInfo());
            }

            for(indices=0;indices < tempWarnThresholds.length;indices++) {
                tempWarnThresholds[indices] =  warnThreshold;
            }

        }
        String op1 =
            "Issue the facade call to create the Cg snap volume";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op1, new Object[0]);

        // For each member volume, the PiT with the chosen sequence number is looked up by the
        // volume's label. This gives fInfo in the same order as volumeInfos, and a member without
        // such a PiT ends the command.
        PITInfo[] fInfo = new PITInfo[volumeInfos.length];
        int j = 0;
        // populate the PiT infos for the fetched volume infos
        for(VolumeInfo volInfo : volumeInfos){
            PITInfo pInfo = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSeqNo, volInfo.getUserAssignedLabel());
            if (pInfo == null) {
                m_OneArgument[0] = volInfo.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_NO_PIT_INFO"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString,null);
                return;
            }
            fInfo[j++] = pInfo;
        }

        // Read-only views are created with null candidates, so createCGSnapVolume skips repository
        // creation; any candidates built in the attribute path go unused in this case.
        if(readOnly) {
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "create readOnly - createPitCGView",
                    new Object[0]);
            createCGSnapVolume(pitCGInfo, pitSeqNo,
                    cgViewLabel, fInfo,
                    null, volumeInfos,
                    tempWarnThresholds);
        }
        else {
            // for the readwrite case, make sure to pass the candidates
            // and volInfos arrays
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                    "create read/Write - createPitCGView",
                    new Object[0]);
            // The read/write call passes the candidates with volumeInfos and thresholds in
            // matching order.
            createCGSnapVolume(pitCGInfo, pitSeqNo,
                    cgViewLabel, fInfo,
                    candidates, volumeInfos, tempWarnThresholds);
        }

        op = "Exiting createPitCGView";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;
    }

    /**
     * This method is called only for creating readWrite Cache
     * snapshot views, hence the provisioning of the candidates
     * is pertinent
     *
     * @param volumeInfos the member volumes needing repository candidates
     * @param pitCGInfo the consistency group
     * @return the candidates, or null if provisioning failed
     * @throws ScriptException
     */
    private ConcatVolumeCandidate[] createAutoReposCandidates(
            List<VolumeInfo> volumeInfos,
            PITConsistencyGroupInfo pitCGInfo ) throws ScriptException
    {
        // The selector must return exactly one candidate per volume. For three members, a list of
        // two, or one with a null entry, is treated as a failure.
        int infosLength = volumeInfos.size();

        try {

         MultiRepositoryMemberCandidateSelector repoSelector =
                 new MultiRepositoryMemberCandidateSelector(m_Facade);

         // The selector chooses candidates for all member volumes together, using only the list of
         // volumes.
         List<ConcatVolumeCandidate> rCandidates =
                 repoSelector.getAutomaticMultiReposMemberCandidate(volumeInfos);

         if(rCandidates == null || rCandidates.size() != infosLength){
             m_OneArgument[0] = new Integer(m_Parser.getLine());
             m_ErrorString = MessageFormat.format(Resource.getString
                     ("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
             m_ExecutorUtils.handleError(4, m_ErrorString, null);
             return null;
         }

         for(ConcatVolumeCandidate autoCandidate : rCandidates){
             if(autoCandidate == null){
                 m_OneArgument[0] = new Integer(m_Parser.getLine());
                 m_ErrorString = MessageFormat.format(Resource.getString
                         ("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
                 m_ExecutorUtils.handleError(4, m_ErrorString, null);
                 return null;
             }
         }
         // The list is returned as an array in the selector's order, which the caller pairs with
         // volumeInfos by index.
         ConcatVolumeCandidate [] candidateArray =
                 rCandidates.toArray
                 (new ConcatVolumeCandidate[rCandidates.size()]);
         return candidateArray;

        } catch(ManagementOperationFailedException exp){
            // Facade failures during selection are reported the same way as an incomplete result,
            // with the script line and no exception attached.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString
                    ("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
    }
    
    /**
     * Implement delete pit consistency group views script command
     * 
     * @param cgViewLabel
     * @param recoverRepo
     * @throws ScriptException
     */
    void deletePitCGView(String cgViewLabel,
                       boolean recoverRepo)
                                                       throws ScriptException {
        PITConsistencyGroupViewInfo pitViewInfo = null;
        
        String op = "delete PiT Consistency Group View";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        pitViewInfo = getCGViewInfo(cgViewLabel);
        
        if(null != pitViewInfo){
            try {
                // As in deletePitView, the facade flag is the inverse of recoverRepo.
                m_Facade.deletePITConsistencyGroupView(pitViewInfo, 
                                                       !recoverRepo);
            }
            catch(ManagementOperationFailedException exp){
                op = "deletePitCGView: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                            op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_DELETING_PIT_CGVIEW"),
                        m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;
                
            }
        }
        
        op = "Exiting deletePitCGView.";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);
        
        return;
    }
    
    /**
     * Implement the revive pit volume script command.
     *
     * @param pitVolumeName the label of the failed pit volume to revive
     */
    void revivePitVolume(String pitVolumeName)
            throws ScriptException {

        String errorString = null;
        PITViewInfo pitViewInfo = null;

        // Fresh facade data makes sure the status test below sees the view's current status.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        String op = "entering PITViewExecutor:revivePitVolume for the pitVolume: " + pitVolumeName;
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        // get the pit view info and check for the failed state
        pitViewInfo = getPitViewInfo(pitVolumeName);
        if(null != pitViewInfo){
            // Volume copies are refused first. Otherwise the view must have status value 3, the
            // only status this command accepts, before the facade revive is issued; any other
            // status is reported naming the view.
            if (pitViewInfo.isPitBasedVolumeCopy()) {
                showOperationDisallowedMessage(pitViewInfo);
                return;
            } else if (pitViewInfo.getStatus().getValue() != 3) {
                // this cannot be processed as the pit volume state is not in failed state
                op = "cannot revive the pit volume:" + pitVolumeName + "as the pit volume is not in failed state";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
                // error and return
                m_TwoArguments[0] = Resource.getString("SE_PIT_VOLUME");
                m_TwoArguments[1] = pitVolumeName;
                errorString = MessageFormat.format(Resource.getString(
                    "SE_PIT_OBJECT_NOT_IN_FAILED_STATE"), m_TwoArguments);
                m_ExecutorUtils.handleError(4,
                        errorString, null);
                return;
            }

            // if pit volume is in failed state then issue the revive pit volume command
            try {
                op = "Issuing revive";
                ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);
                // Revives the view; a facade failure is reported with two resource strings and the
                // script line.
                m_Facade.revivePITView(pitViewInfo);
            }
            catch(ManagementOperationFailedException exp){
                op = "revivePitVolume: ManagementOperationFailedException:" +
                        exp.getMessage();
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                        op, new Object[0]);
                m_ThreeArguments[0] = Resource.getString("SE_PIT_VOLUME");
                m_ThreeArguments[1] = Resource.getString("SE_PITVOLUME");
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString(
                                "SE_ERROR_REVIVING_PIT_OBJECT"),
                                m_ThreeArguments);
                m_ExecutorUtils.handleError(2,
                                errorString,
                                exp);
                return;
            }
        }

        op = "Revived the pit volume successfuly";
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, op, new Object[0]);

        return;

    }


    /**
     * Helper routine to get the PiT view information
     *
     * @param name the label of the pit view whoose info is to be fetched
     * @return pit view info
     */
    private PITViewInfo getPitViewInfo(String name)
    throws ScriptException {
        String op = null;
        PITViewInfo pitViewInfo = null;

        try {
            // A lookup exception is reported as a warning that two views share the name, and a
            // null result as an error naming the label and line. Both paths return null, so
            // callers only test for null and add no message of their own.
            pitViewInfo = m_ExecutorUtils.getPitViewInfo(name);
        }
        catch(Exception exp){
            op = "Pit View provided is not valid";
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
            m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_VIEW");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
        if(null == pitViewInfo){
            op = " PitView provided is not valid - is null.";
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_NO_PITVIEW_INFO"), m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_INVALID_PITVIEW_NAME");
            m_ExecutorUtils.handleError(4,
                    m_ErrorString, null);

        }
        return pitViewInfo;
    }

    /**
     * Helper routine to get the PiT Consistency Group View Info
     *
     * @param cgViewName the CG View Name whoose info it to be fetched
     * @return the view info, or null if it cannot be found
     * @throws ScriptException
     */
    private PITConsistencyGroupViewInfo getCGViewInfo(String cgViewName)
    throws ScriptException {
        String op = null;
        PITConsistencyGroupViewInfo cgViewInfo = null;

        try{
            // Same pattern as getPitViewInfo: a null result gives an invalid-CG-view error, an
            // exception gives a multiple-instances warning, and both return null.
            cgViewInfo = m_ExecutorUtils.getPitConsistencyGroupViewInfo(cgViewName);
            if(cgViewInfo == null){
                op = "PIT Consistency Group View provided is not valid - is null";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
                m_TwoArguments[0] = cgViewName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_PIT_CONSISTENCY_GROUP_VIEW"), m_TwoArguments) +
                        Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_VIEW");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;

            }
        }
        catch(Exception exp){
            op = "PIT Consistency Group View does not have a unique name.";
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
        return cgViewInfo;
    }

    /**
     * Helper routine to get FlashCache information specified
     *
     * @param frcLabel the FlashCache Name whose info it to be fetched,
     *                 or null for the first FlashCache of the storage array
     * @return the FlashCache info, or null if none is available
     * @throws ScriptException
     */
    private FlashCacheInfo getFlashCacheInfo(String frcLabel)
    throws ScriptException {
        String op = null;
        FlashCacheInfo frc = null;

        // Every lookup depends on VolumeUtils reporting feature 47 enabled for the array;
        // otherwise an error is reported and null is returned.
        if(VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
                47)) {
        // A given label is looked up by name. When it is unknown, the error is reported and the
        // null is returned.
        if(frcLabel != null){
            frc = m_ExecutorUtils.getFlashCache(frcLabel);
            if(frc == null){
                op = "FlashCacheInfo provided is not valid - is null";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
                // MessageFormat.format is called here with the label and line as varargs instead
                // of the shared argument arrays.
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_FLASH_CACHE"), frcLabel, m_Parser.getLine()) +
                        Resource.getString("SE_PROB_CAUSE_INVALID_FRC");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                }
            }
        else{
            // With no label, facade data is refreshed and the first FlashCache in the array info
            // is used. An empty list leaves frc null and gives the no-FlashCache error.
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            if(m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0){
                frc = m_Facade.getStorageArrayInfo().getFlashCacheInfo()[0];
            }

            if(frc == null){
                op = "FlashCacheInfo provided is not valid - is null";
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
                m_ErrorString = Resource.getString("SE_ERROR_NO_FRC_EXISTS");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }
        }
        }
        else{
            op = "FlashCache Premium feature not enabled.";
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
            m_ExecutorUtils.handleError(2,
                    Resource.getString("SE_ERROR_FRC_NOT_SUPPORTED"), null);
            frc = null;
        }
        return frc;
    }

    /**
     * Helper routine to get the PiT Consistency Group Info
     *
     * @param name the CG  Name whose info it to be fetched
     * @return the consistency group info, or null if it cannot be found
     * @throws ScriptException
     */
    PITConsistencyGroupInfo getPitConsistencyGroupInfo(String name)
    throws ScriptException {
        String op = null;
        PITConsistencyGroupInfo pitCGInfo = null;

        try {
            // Follows the lookup-helper pattern: an exception gives a multiple-instances warning,
            // null gives an invalid-group error, and both return null.
            pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(name);
        }
        catch(Exception exp){
            op = "getPitConsistencyGroupInfo: " +
                    "PIT Consistency Group does not have a unique name.";

            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }

        if(pitCGInfo == null){
            op = "getPitConsistencyGroupInfo: " +
                    "PIT Consistency Group provided is not valid - is null";

            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, op, new Object[0]);
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
        return pitCGInfo;
    }



    /**
     * Helper routine to get the info of a consistency group member volume
     *
     * @param name the member volume name whose info it to be fetched
     * @return the volume info, or null if it cannot be found
     * @throws ScriptException
     */
    VolumeInfo getMemberVolumeInfo(String name)
    throws ScriptException {
        String op = null;
        VolumeInfo memberVolInfo = null;

        try {
            // Resolves a member volume through the general volume lookup. Membership in a given
            // group is checked separately by getValidDataMap.
            memberVolInfo = m_ExecutorUtils.getVolumeInfo(name);
        }
        catch(Exception exp){
            op = "getMemberVolumeInfo: Volume does not have a unique name.";

            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
            m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP_MEMBER");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
        if(memberVolInfo == null){
            op = "getMemberVolumeInfo: Consistency Group Volume Member provided is not valid - is null.";

            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, op, new Object[0]);
            m_TwoArguments[0] = name;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
        return memberVolInfo;
    }

    /**
     * Commonized invocation of the call to crearte a cache snapshot
     * volume from the member volume of a consistency group
     *
     * @param pitCGInfo
     * @param pitId
     * @param cgViewLabel
     * @param pitInfos
     * @param candidates
     * @param inVolumeInfos
     * @param warnThresholds
     * @throws ScriptException
     */
    void createCGSnapVolume(
            PITConsistencyGroupInfo pitCGInfo,
            long pitId,
            String cgViewLabel,
            PITInfo [] pitInfos,
            ConcatVolumeCandidate[] candidates,
            VolumeInfo[] inVolumeInfos,
            int[] warnThresholds) throws ScriptException
            {
        ConcatVolumeCreationDescriptor [] pitmp_volParam  = null;
        int i=0;
        try {
            // A null or empty candidate array means read-only creation: no repositories are made,
            // and the descriptor array passed to the facade stays null.
            if(candidates != null && candidates.length != 0){
                // Repository volumes are created first and the provisioning sets second, both from
                // the same candidate and volume arrays, before the descriptors that reference them
                // are built.
                RepositoryUtils.createRepositoryVolumes(candidates, inVolumeInfos,
                    m_Facade);
                //Now create all the provision sets
                RepositoryUtils.createAllRepositoryVolumes(candidates, inVolumeInfos,
                    m_Facade);

                // now create the parameter array needed for MP snapshot volume creation.
                pitmp_volParam = new ConcatVolumeCreationDescriptor[candidates.length];
                // Descriptor i pairs candidates[i] with the media-scan settings of
                // inVolumeInfos[i], so both arrays must be in the same order, and inVolumeInfos
                // must be at least as long as candidates.
                for(ConcatVolumeCandidate candidate1:candidates){
                    pitmp_volParam[i] = new ConcatVolumeCreationDescriptor();
                    pitmp_volParam[i].setCandidate(candidate1);
                    //Construct the MediaScan params from the VolumeInfo of the Base Volume
                    pitmp_volParam[i].getMediaScanParams().setEnable(inVolumeInfos[i].getMediaScan().getEnable());
                    pitmp_volParam[i].getMediaScanParams().setParityValidationEnable(inVolumeInfos[i].getMediaScan().getParityValidationEnable());
                    i++;
                }
            }
            // pitInfos and warnThresholds reach the facade unchanged, next to the descriptors
            // built above, or null for read-only views.
            m_Facade.createPITConsistencyGroupView( pitCGInfo,
                pitId,
                cgViewLabel,
                pitInfos,
                pitmp_volParam,
                warnThresholds);
            }
            catch(ManagementOperationFailedException exp){
                String op = "createCGSnapVolume: ManagementOperationFailedException:" +
                exp.getMessage();

                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, op, new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_CREATING_PIT_CGVIEW"), m_OneArgument);
                 m_ExecutorUtils.handleError(
                     2,
                     m_ErrorString, exp);
                 return;

             }
        }




    /**
     * Parses and validates each member's attribute set for a CG view and returns a map from member
     * volume to its parsed attributes. Any failure returns null; most failures are reported here,
     * the rest by the lookup that failed.
     */
    private Map<VolumeInfo,CreateVolumeAttributes>
    getValidDataMap(
            Vector<Vector<Attribute>> dataVectors,
            PITConsistencyGroupInfo pitCGInfo,
            String pitLabel,
            long pidSeqNo) throws ScriptException{

        Map<VolumeInfo,CreateVolumeAttributes> dataMap =
            new HashMap<VolumeInfo, CreateVolumeAttributes>();
        String userLabel;
        String existVolume;
        String volumeGroup;
        VolumeInfo stringVolumeinfo = null;
        boolean found = false;
        PITInfo pitInfo = null;
        CreateVolumeAttributes vat = null;

        // The group's members, used to confirm that each named volume belongs to the group.
        VolumeInfo []provisionedBaseVolumeList = pitCGInfo.getAssociatedConsistencyGroupMemberInfos();

        for(Vector<Attribute> adata: dataVectors){
            // CreateVolumeAttributes parses one attribute vector into the fields read below: the
            // user label, an optional existing repository, an optional volume group and an
            // optional capacity.
            vat = new CreateVolumeAttributes(adata, m_Facade, m_Parser, m_ExecutorUtils);

            userLabel = vat.m_UserLabel;
            existVolume = vat.m_ExistingRepositoryLabel;
            volumeGroup = vat.m_VolumeGroupLabel;

            // A set without a user label makes the whole method return null with no message from
            // this method.
            if(userLabel == null){
               return null;
            }
            stringVolumeinfo = getMemberVolumeInfo(userLabel);

            if(stringVolumeinfo == null){
                return null;
            }
            found = false;
                // Membership is confirmed by an exact, case-sensitive label match against the
                // group's members.
                for(VolumeInfo info1 : provisionedBaseVolumeList){
                if(info1.getUserAssignedLabel().equals(userLabel)){
                    found = true;
                    break;
                 }
            }

            if(!found){
               m_ThreeArguments[0] = userLabel;
               m_ThreeArguments[1] = pitCGInfo.getUserAssignedLabel();
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBERSHIP"),
                        m_ThreeArguments) +
                        Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER");
                m_ExecutorUtils.handleError(4,
                m_ErrorString, null);
                return null;
            }

                // The member must have a PiT at the requested sequence number; otherwise the
                // message names cgName:pit and the member.
                pitInfo = m_ExecutorUtils.getPITInfo(pitCGInfo, pidSeqNo, userLabel);
                if(pitInfo == null){
                   // the member has no pit for the requested sequence number
                   m_ThreeArguments[0] = pitCGInfo.getUserAssignedLabel() +
                    ":" + pitLabel;
                   m_ThreeArguments[1] = userLabel;
                   m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                   m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_CG_MEMBER_NO_PIT"), m_ThreeArguments);
                    m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                       return null;
                }

            // An existing repository must be found, must match the member volume's attributes
            // through matchAttributes, and must pass getRepoInvalidErrorString for the two volume
            // groups.
            if(existVolume != null){
                // check to see if the passed in repo matches attributes
                VolumeInfo aRepo =
                        m_ExecutorUtils.getRepositoryVolumeFor(
                        existVolume);
                if(aRepo == null){
                    return null;
                }

                // match attributes of with candidates
                if(!RepositoryUtils.matchAttributes(stringVolumeinfo, aRepo,
                            m_Facade.getStorageArrayInfo(), true, true, false))
                            {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                        "Repository Volume QoS mismatch", new Object[0]);
                    m_OneArgument[0] = existVolume;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_REPO_CANDIDATE_QOS_MISMATCH"), m_OneArgument);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return null;
                }

                String errorString =
                        m_ExecutorUtils.getRepoInvalidErrorString(
                                stringVolumeinfo.getVolumeGroupInfo(),
                                        aRepo.getVolumeGroupInfo());
                if(errorString != null){
                    m_ExecutorUtils.handleError(4,
                            errorString,
                            null);
                    return null;
                }
            }
            else if(volumeGroup != null){
                //Check if the specified VG accomodates this item
                boolean specifiedCapacity = false;
                // A named volume group must exist, must match the member's attributes and must
                // pass the same compatibility check. A requested capacity must also be at least
                // the minimum repository capacity for that member.
                long desiredCapacity = 0;
                VolumeGroupInfo aVolGroup =
                    m_ExecutorUtils.getVolumeGroup(
                        vat.m_VolumeGroupLabel);
                if(aVolGroup == null){
                    m_TwoArguments[0] =
                    vat.m_VolumeGroupLabel;
                    m_TwoArguments[1] = new Integer(
                        m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_VOL_GROUP_INFO"), m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_INVALID_GROUP_INFO");
                    m_ExecutorUtils.handleError(4,
                        m_ErrorString, null);
                    return null;
                }

                // match attributes of with candidates
                if(!RepositoryUtils.matchAttributes(stringVolumeinfo, aVolGroup,
                            m_Facade.getStorageArrayInfo(), true, true, false))
                            {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                        "QoS mismatch", new Object[0]);
                    if(aVolGroup.isDiskPool())
                    {
                        m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                    }
                    else{
                       m_TwoArguments[0] = Resource.getString("SE_VG");
                    }
                    m_TwoArguments[1] = vat.m_VolumeGroupLabel;

                    m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_VG_CANDIDATE_QOS_MISMATCH"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4,
                            m_ErrorString, null);
                    return null;
                }

                String errorString =
                        m_ExecutorUtils.getRepoInvalidErrorString(
                                stringVolumeinfo.getVolumeGroupInfo(), aVolGroup);
                if(errorString != null){
                    m_ExecutorUtils.handleError(4,
                            errorString,
                            null);
                    return null;
                }

                if(vat.m_CapacityPair != null) {
                    specifiedCapacity = true;
                    desiredCapacity = vat.m_Capacity;
                }
                // For example, a requested capacity of 100 against a capLimit of 200 is rejected,
                // while giving no capacity at all skips this check.
                long capLimit = RepositoryUtils.getMinimumRepositoryCapacitySupported(
                        stringVolumeinfo, m_Facade);
                // if we have a provided capacity, check if it is less than capLimit
                if ((specifiedCapacity) && (desiredCapacity < capLimit)) {
                    m_OneArgument[0] = Resource.getString("SE_PIT_VOLUME");
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_REPOS_CANDIDATE_LESS_THAN_MIN_SIZE"),
                            m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return null;
                }
            }
            // Members with neither option are stored too; createPitCGView sends them to automatic
            // selection.
            dataMap.put(stringVolumeinfo, vat);
        }
        return dataMap;
    }

    /**
     * Allow users to change or set redundancy check settings
     * of a read/write PiT view.
     */
    void changeMediaScanSettings(String pitViewName, Vector<Attribute> attributes)
            throws ScriptException {

        ConcatVolumeInfo concatVolumeInfo = null;
        PITViewInfo pitViewInfo = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        pitViewInfo = getPitViewInfo(pitViewName);
        if(null != pitViewInfo) {
            concatVolumeInfo = pitViewInfo.getConcatVolumeInfo();
            // Only access mode value 1, the value convertReadOnlyViewToReadWrite treats as already
            // read/write, accepts media-scan settings; the concat volume fetched above goes to
            // ExecutorUtils with the attributes.
            if (pitViewInfo.getAccessMode().getValue() != 1) {
                // not a read write view, so error
                m_ErrorString = Resource.getString("SE_ERROR_MEDIA_SCAN_READ_ONLY_VIEW");
                m_ExecutorUtils.handleError(4,
                        m_ErrorString,
                        null);
                return;
            }

            m_ExecutorUtils.changeMediaScanSettings(concatVolumeInfo, attributes, false);

        }
    }

    /**
     * Allow users to change or set the write caching  settings
     * of a pit View
     *
     * @throws ScriptException
     */
    void changeWriteCacheSettings(String viewName,
            Vector<Attribute> attributes)
            throws ScriptException
    {
        VolumeCache vCache1 = null;

        boolean writeCacheEnabled = false;
        VolumeInfo [] repoVolInfos = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // The command is refused unless the facade reports a simplex configuration.
        if (!m_Facade.isSimplexConfiguration()) {
            m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        PITViewInfo pitViewInfo = getPitViewInfo(viewName);

        if (pitViewInfo == null) {
            return;
        }

        // When the view has no concat volume, status values 3 and 2 are reported as having no
        // repositories. Otherwise the repositories of the concat volume of the base PiT's group
        // are used.
        if(pitViewInfo.getConcatVolumeInfo() == null)
        {
            Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings:Read only View.", new Object[0]);

           if (pitViewInfo.getStatus().getValue() == 3 || pitViewInfo.getStatus().getValue() == 2) {
                // there is no concat volume at all, post an error
                m_ErrorString = Resource.getString("SE_ERROR_NO_REPOSITORIES");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            else{
                repoVolInfos =
                   pitViewInfo.getBasePITInfo().getPITGroupInfo().
                        getConcatVolumeInfo().getRepositoryVolumeInfos();
            }
        }
        else{
            repoVolInfos =
                  pitViewInfo.getConcatVolumeInfo().
                       getRepositoryVolumeInfos();
        }

        // Only attribute type 28 is accepted and read as a boolean; any other type reports an
        // invalid parameter and changes nothing. A later type-28 entry overrides an earlier one,
        // and an empty list leaves writeCacheEnabled false.
        for(Attribute a1: attributes){
            switch(a1.getAttributeType()){
                case 28:
                    BooleanAttributeValuePair a =
                        (BooleanAttributeValuePair) a1;
                    writeCacheEnabled = a.getValue();
                    break;

            default :
                // only the write cache setting is supported,
                // report error
                Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings: Invalid parameter provided", new Object[0]);

                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_INVALID_PARAMETER"),
                            m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString,null);
                return;
            }
        }

        //Get a handle on the VolumeCache of the first repository volume
        VolumeCache cache = repoVolInfos[0].getCache();
        // The first repository's cache settings are copied and only the write-cache flag is
        // changed. The result is applied to the view's own reference, so the repository list
        // serves only as a template.
        vCache1 = new VolumeCache(cache);

        // Set the desired cache setting state
        vCache1.setWriteCacheEnable(writeCacheEnabled);
        try{
                m_Facade.setVolumeCache(pitViewInfo.getSymbolReference(), vCache1);
        }
        catch(ManagementOperationFailedException exp){
            m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        exp);
                return;
        }
        return;

    }

    /**
     * Allow users to change or set the write caching  settings
     * of a pit Consistency Group View Volume
     *
     * @throws ScriptException
     */
    void changeWriteCacheSettingsCGView(String viewName,
            Vector<Attribute> attributes)
            throws ScriptException
    {
        VolumeCache vCache1 = null;
        boolean writeCacheEnabled = false;
        VolumeInfo [] repoVolInfos = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        if (!m_Facade.isSimplexConfiguration()) {
            m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        PITConsistencyGroupViewInfo cgViewInfo = getCGViewInfo(viewName);

        if (cgViewInfo == null) {
            return;
        }



        // The attributes are checked once, before any member is touched, so an invalid parameter
        // changes no member.
        for(Attribute a1: attributes){
            switch(a1.getAttributeType()){
                case 28:
                    BooleanAttributeValuePair a =
                        (BooleanAttributeValuePair) a1;
                    writeCacheEnabled = a.getValue();
                    break;

            default :
                // only the write cache setting is supported,
                // report error
                Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings: Invalid parameter provided", new Object[0]);

                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_INVALID_PARAMETER"),
                            m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString,null);
                return;
            }
        }

        PITViewInfo [] cgViewInfos = cgViewInfo.getAssociatedViewInfos();
        // Members are updated one at a time. A member without repositories, or a facade failure,
        // returns at once, and members already processed keep their new setting.
        for(PITViewInfo pitViewInfo : cgViewInfos){
            if(pitViewInfo.getConcatVolumeInfo() == null) {
            Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings:Read only View.", new Object[0]);

               if (pitViewInfo.getStatus().getValue() ==
                          3 || pitViewInfo.getStatus().getValue() ==
                           2) {
                // there is no concat volume at all, post an error
                m_ErrorString = Resource.getString("SE_ERROR_NO_REPOSITORIES");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            else{
                repoVolInfos =
                   pitViewInfo.getBasePITInfo().getPITGroupInfo().
                        getConcatVolumeInfo().getRepositoryVolumeInfos();
            }
            }
            else
            {
                repoVolInfos =
                          pitViewInfo.getConcatVolumeInfo().
                           getRepositoryVolumeInfos();
             }
            //Get a handle on the VolumeCache of the first repository volume
              VolumeCache cache = repoVolInfos[0].getCache();
            // As for a single view, each member's first repository cache is the template, with
            // only the write-cache flag changed before it is applied to that member.
            vCache1 = new VolumeCache(cache);

            // Set the desired cache setting state
            vCache1.setWriteCacheEnable(writeCacheEnabled);
            try{
                        m_Facade.setVolumeCache(pitViewInfo.getSymbolReference(), vCache1);
                 }
            catch(ManagementOperationFailedException exp){
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
                    m_ExecutorUtils.handleError(2,
                            m_ErrorString,
                            exp);

                    return;
             }
        }


        return;
    }
}
