/*
 * Runs script commands against point-in-time (PiT) views and PiT consistency-group views on a
 * storage array: creating, deleting, stopping, restarting, renaming, reviving, expanding or
 * trimming their repositories, switching flash cache, and changing media-scan and write-cache
 * settings. Most commands first refresh cached array state through ExecutorUtils. They then
 * resolve the user's names with private lookup helpers that report their own errors and return
 * null, check the object's state, and make one StorageArrayFacade call. A
 * ManagementOperationFailedException from that call becomes a localized message passed to
 * ExecutorUtils.handleError. Messages are built with MessageFormat from Resource strings into
 * argument arrays shared by every method. Profile text from showPiTView goes to a PrintWriter that
 * setWriter can replace.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.volume.MultiRepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PITViewRef;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Each command method catches ManagementOperationFailedException itself and declares only
 * ScriptException. After a validation failure, the usual pattern is to build m_ErrorString, call
 * handleError and return. A command that cannot resolve its target therefore simply ends without
 * touching the array.
 */
public class PITViewExecutor
{
  private ExecutorUtils m_ExecutorUtils = null;
  private PrintWriter m_Out;
  private StorageArrayFacade m_Facade = null;
  /**
   * Holds the message most recently built by any method. It is overwritten by every check, so its
   * value is meaningful only between its MessageFormat call and the handleError call that follows.
   */
  private String m_ErrorString = null;
  private String m_WarningString = null;
  private ScriptParser m_Parser = null;
  /**
   * Reusable MessageFormat argument arrays with fixed lengths of one, two and three. Every method
   * shares them and assigns slots in place without clearing them. A slot a method does not assign
   * therefore still holds whatever an earlier message put there.
   */
  private Object[] m_OneArgument = new Object[1];
  private Object[] m_TwoArguments = new Object[2];
  private Object[] m_ThreeArguments = new Object[3];

  /**
   * Stores the collaborators and wraps the writer in an autoflushing PrintWriter. The facade's
   * getStorageArrayInfo result is discarded, so the call is made only for its effect on the
   * facade.
   */
  PITViewExecutor(StorageArrayFacade facade, ScriptParser parser,
                  Writer writer, ExecutorUtils utils)
  {
    this.m_Facade = facade;
    // With autoFlush set to true, every println flushes the writer, so showPiTView output reaches
    // the underlying Writer without an explicit flush.
    this.m_Out = new PrintWriter(writer,true);
    this.m_Parser = parser;
    m_ExecutorUtils = utils;
    
    /* Refresh the storage array info */
    this.m_Facade.getStorageArrayInfo();
  }

  /**
   * @param out The m_Out to set.
   */
  void setWriter(Writer out)
  {
    // The previous PrintWriter is dropped without being closed, so the Writer it wrapped stays
    // open and remains owned by whoever supplied it. Because of autoflush, earlier println output
    // was already flushed.
    m_Out = null;
    m_Out = new PrintWriter(out,true);
  }

  /**
   *  Creates Pit View
   *  
   */
  void createView( String pitViewName, String pitSequenceNum, 
                   Vector<Attribute> reposSpec,
                   int fullwarnThreshold, boolean readOnly)
    throws ScriptException
  {
       
    // createView checks its input in a fixed order, and the first failure ends the method. The
    // order is: the view name must be unused, the PiT label must contain the COLON separator, the
    // text before that separator must name a PiT group, the whole label must resolve to one PiT,
    // and that PiT must not be a PiT-based volume copy. Only then does it call createPITView, with
    // no repository when readOnly is set and with a new concat-volume repository otherwise.
    PITInfo pitInfo = null;
    VolumeInfo baseVolumeInfo;
    // create ConcateVolumeCandidate, VolumeMediaScanParams and ConcatVolumeCreationDescriptor objects
    // these are used only for read-write views
    // a read-write view (writable) has an associated repository
    ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
    VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
    ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
    
    // The whole label, group prefix included, is what getPitInfo resolves. Only the prefix is used
    // for the group check below.
    String pitSequenceNumLabel= pitSequenceNum;
    PITGroupInfo pitGroupInfo = null;
    String pitCGName = null;
    PITViewInfo pitView = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                           "Entering createView");
    // Refreshes before any lookup, so the duplicate-name check and the name resolution below see
    // the array's current objects rather than an earlier snapshot.
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
    // Any exception from the lookup is swallowed, and pitView stays null. A lookup that throws is
    // therefore treated the same as "no such view", and creation goes on.
    try {
      pitView = m_ExecutorUtils.getPitViewInfo(pitViewName);
    }
    catch (Exception ex){
    }
    
    if (pitView != null) {
      ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, 
         "createView: pit view provided already exists");
      m_OneArgument[0] = pitViewName;
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_ERROR_VIEW_EXISTS"), m_OneArgument);
      m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
      return;
    }
    
    // This checks only that the separator occurs somewhere in the label, not where it occurs or
    // how often. A label without it is rejected with a message carrying the parser's current
    // script line.
    if(!pitSequenceNum.contains(Resource.getString("COLON"))){
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_FORMAT"),
          m_OneArgument);
      m_ExecutorUtils.handleError(4,
          m_ErrorString,
          null);
      return;
    }

    // the part before the colon names the PiT group
    pitCGName = pitSequenceNum.split(Resource.getString("COLON"))[0];
    try {
      pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitCGName);
    }
    catch (Exception e) { 
      // The failure is only traced here. pitGroupInfo stays null, so the null check below reports
      // SE_INVALID_PITGROUP for both a lookup that throws and one that finds nothing.
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
          "createView: Error while checking if the name is PiT Consistency Group or PiT Group");
    }
    if(pitGroupInfo == null){
      m_TwoArguments[0] = pitCGName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());;
      m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PITGROUP"), 
          m_TwoArguments);
      m_ExecutorUtils.handleError(4,
          m_ErrorString,
          null);
      return;
    }
   
    // Get the PIT info
    try {
      // Two failure modes give two different messages. An exception from getPitInfo is reported as
      // SE_AMBIGUOUS_PIT, while a null result is reported as SE_INVALID_PIT.
      pitInfo = m_ExecutorUtils.getPitInfo(pitSequenceNumLabel);
    }
    catch (Exception e) { 
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                     "createView: pit info provided is not valid");
      m_TwoArguments[0] = pitSequenceNumLabel;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());;
      m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), 
          m_TwoArguments) 
          + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
      m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
      return;
    }
    if(pitInfo == null){
      ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
           "createView: Pit provided is not valid - is null.");
      m_TwoArguments[0] = pitSequenceNumLabel;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());;
      m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT"), 
          m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
      m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
      return;
    }
    
    //reject view on a pit based view copy
    if(pitInfo.isPitBasedVolumeCopy()) {
      m_TwoArguments[0] = pitSequenceNumLabel;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());;
      m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_INFO_PIT_BASED_COPY"), 
          m_TwoArguments);
      m_ExecutorUtils.handleError(4,
                                    m_ErrorString,
                                    null);
      return;
    }
    
    // get the base volume info from the PIT
    baseVolumeInfo = pitInfo.getBaseVolumeInfo();
    try {
      // Calculate the default full warning threshold here
      // if it is not passed in
      if (fullwarnThreshold < 0) {
        // Any negative threshold counts as "not given". For example, -1 is replaced by the
        // array-wide default from PiTUtils before either branch uses it, so the facade never
        // receives a negative value from this method.
        fullwarnThreshold =
        PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                            m_Facade.getStorageArrayInfo());
      }
      // if readOnly, then the View won't have a repository
      // so concatVolumeCreationDescriptor is NULL
      if (readOnly) {
        m_Facade.createPITView(pitInfo, pitViewName, fullwarnThreshold, null);
      } else {
        // RW View
        // Create the concat Volume Info to create the view on - could be ambiguous
        concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate(reposSpec, baseVolumeInfo);
        if (concatVolumeCandidate == null) {
          return;
        }
        
        concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
        // The repository's media-scan enable and parity-validation flags are copied from the base
        // volume, so the repository scans the same way as the volume it protects.
        volumeMediaScanParams.setEnable(baseVolumeInfo.getMediaScan().getEnable());
        volumeMediaScanParams.setParityValidationEnable(baseVolumeInfo.getMediaScan().getParityValidationEnable());
        
        concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
        m_Facade.createPITView(pitInfo, pitViewName, fullwarnThreshold, concatVolumeCreationDescriptor);
      }
    }
    catch (ManagementOperationFailedException e) {
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                     "createView: ManagementOperationFailedException:"
                     + e.getMessage());
      m_OneArgument[0] = new Integer(m_Parser.getLine());;
      m_ErrorString =
        MessageFormat.format(Resource.getString(
                     "SE_ERROR_CREATING_PIT_VIEWS"), m_OneArgument);
      m_ExecutorUtils.handleError(2,
                                   m_ErrorString, e);
      return;
    }

    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.INFO,
                                           "Exiting createView");
    return;

  } // end of createView
  
  /**
   * Deletes the PiT View 
   * 
   * @param pitViewName
   * @param deleteRepMem
   * @throws ScriptException
   */
  void deletePitView(String pitViewName, boolean deleteRepMem)
    throws ScriptException
  {

    // Accepts two name forms. "cgView:baseVolume" names a member view of a consistency-group view,
    // found through that group's associated views. A name without a colon is looked up directly as
    // a standalone view.
    PITViewInfo pitViewInfo = null;
    PITConsistencyGroupViewInfo pitCGViewInfo = null;
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Entering deletePitView");

    // Process the cg members view
    if (pitViewName.contains(":")) {
      ExecutorUtils.TRACE_SCRIPT.println(Level.INFO ,
           "deletePitView : Provided member view name" );
      // Exactly two parts are required. For example, "cg1:vol1" gives ["cg1", "vol1"], "a:b:c"
      // gives three parts and is rejected, and "cg1:" gives only ["cg1"], because split drops
      // trailing empty strings, so it is rejected too.
      String[] memberViewName = pitViewName.split(":");
      if (memberViewName.length != 2) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString("SE_INVALID_MEMBER_VIEW_FORMAT"),
          m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString,
                                    null);
        return;
      }
      String pitCGViewName = memberViewName[0];
      String baseVolumeName = memberViewName[1];
      // If the group view is unknown, getCGViewInfo reports that itself and returns null.
      // pitViewInfo then stays null, so SE_INVALID_PIT_MEMBER_VIEW is reported as well.
      pitCGViewInfo = this.getCGViewInfo(pitCGViewName);
      // Find the PiT View from the list of member views
      if (pitCGViewInfo != null) {
        PITViewInfo infoList[] = pitCGViewInfo.getAssociatedViewInfos();
        pitViewInfo = null;
        // Member views are matched on their base volume's label without regard to case, and the
        // first match wins. For example, "VOL1" matches a member whose base volume is labelled
        // "vol1".
        for (PITViewInfo infoObj : infoList) {
          if (infoObj.getBaseVolumeInfo().getUserAssignedLabel().equalsIgnoreCase(
                                                     baseVolumeName)) {
            pitViewInfo = infoObj;
            break;
          }
        }
      }
      if (pitViewInfo == null) {
        m_TwoArguments[0] = pitViewName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString("SE_INVALID_PIT_MEMBER_VIEW"),
                               m_TwoArguments) +
          Resource.getString("SE_PROB_CAUSE_INVALID_PIT_MEMBER_VIEW");
        m_ExecutorUtils.handleError(4,
                                    m_ErrorString,
                                    null);
        return;
      }
    }
    else {
    	// getPitViewInfo reports an unknown or ambiguous name itself. A null result falls through
    	// to the exit trace without any facade call.
    	pitViewInfo = this.getPitViewInfo(pitViewName);
    }
    if(pitViewInfo != null) {
      //reject deletion of pitview on a pit based volume copy
      if(pitViewInfo.isPitBasedVolumeCopy()) {
        this.showOperationDisallowedMessage(pitViewInfo);
        return;
      }
      try {
        // The facade receives the negation of deleteRepMem. Passing true for deleteRepMem sends
        // false, and passing false sends true.
        m_Facade.deletePITView(pitViewInfo, !deleteRepMem);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                       "deletePitView: ManagementOperationFailedException:"
                       + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString(
                            "SE_ERROR_DELETING_PIT_VIEWS"), m_OneArgument);
        m_ExecutorUtils.handleError(2,
                                     m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Exiting deletePitView");
    return;

  } // end of deletePitView
  
  /**
   * showOperationDisallowedMessage
   */
  private void showOperationDisallowedMessage(PITViewInfo pitViewInfo) 
  throws ScriptException{
      // Slot 1 is set to null on purpose, so the shared array does not carry a line number or name
      // left there by an earlier message into this one.
      m_TwoArguments[0] = pitViewInfo.getUserAssignedLabel();
      m_TwoArguments[1] = null;
      m_ErrorString =
        MessageFormat.format(Resource.getString("SE_INVALID_PITVIEW_PIT_BASED_COPY"),
                             m_TwoArguments);
      m_ExecutorUtils.handleError(2,
                                   m_ErrorString,
                                   null);
      return;
  }
  
    /**
   * Stops the PiT View 
   * 
   * @param pitViewName
   * @throws ScriptException
   */
  void stopPitView(String pitViewName)
    throws ScriptException
  {

    // The stopped-state check comes before the PiT-based-copy check. A PiT-based copy that is
    // already stopped therefore gets the "already stopped" message rather than "operation
    // disallowed".
    PITViewInfo pitViewInfo = null;
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Entering stopPitView");

    // get the PiT View Info from the facade
    pitViewInfo = this.getPitViewInfo(pitViewName);
    // A null result has already been reported by getPitViewInfo, so the method just traces its
    // exit.
    if (pitViewInfo != null) {

      // status 2: stopped
      if (pitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED) {
        ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
            "restartView: Pit View is already in the stopped state.");
        m_ErrorString = Resource.getString("SE_PIT_VIEW_ALREADY_STOPPED");
        m_ExecutorUtils.handleError(4,
                                    m_ErrorString,
                                    null);
        return;
      }
      // reject stop pitview on a pit based volume copy
      if(pitViewInfo.isPitBasedVolumeCopy() ){
        this.showOperationDisallowedMessage(pitViewInfo);
        return;
      }

      try {
        m_Facade.stopPITView(pitViewInfo);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                       "stopPitView: ManagementOperationFailedException:"
                       + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString(
                            "SE_ERROR_STOPPING_PIT_VIEWS"), m_OneArgument);
        m_ExecutorUtils.handleError(2,
                                     m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Exiting stopPitView");
    return;

  } // end of stopPitView
  
  /**
   * Stops the PiT CG View 
   * 
   * @param pitCGViewName
   * @throws ScriptException
   */
  void stopPitCGView(String pitCGViewName)
    throws ScriptException
  {
    // Unlike stopPitView, no status or PiT-based-copy check is made. Any resolvable
    // consistency-group view is passed straight to the facade.
    PITConsistencyGroupViewInfo pitCGViewInfo = null;
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
          "Entering stopPitCGView");
    //get the PITCG View info
    pitCGViewInfo = this.getCGViewInfo(pitCGViewName);
    
    // stop the PITCG View
    if(pitCGViewInfo != null) {
      try {
        m_Facade.stopPITConsistencyGroupView(pitCGViewInfo);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
               "stopPitCGView: ManagementOperationFailedException:"
               + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString(
                      "SE_ERROR_STOPPING_PIT_CGVIEWS"), m_OneArgument);
        m_ExecutorUtils.handleError(2, 
            m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting stopPitCGView");
    return;
  }
  
 /**
  * Restart the PiT View 
  * @param pitViewName - View Name
  * @param pitSequenceNum - SequenceNumber
  * @throws ScriptException
  */
  void restartView(String pitViewName, String pitSequenceNum) throws ScriptException{
    // Restarting requires the view to be in the stopped state. The PiT to restart on is resolved
    // from its full label, and the facade receives both the view and that PiT. The PiT-based-copy
    // check runs before the status check, which is the reverse of the order in stopPitView.
    String pitSequenceNumLabel = pitSequenceNum;
    PITInfo pitInfo  = null;
    PITViewInfo pitViewInfo = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Entering restartView");

    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    // The value returned by getSArrayInfo is not used. The call is made only for its effect on
    // ExecutorUtils.
    m_ExecutorUtils.getSArrayInfo();

    pitViewInfo = this.getPitViewInfo(pitViewName);
    if (pitViewInfo != null) {
      //reject restart of pitview on a pit based volume copy
      if(pitViewInfo.isPitBasedVolumeCopy()) {
        this.showOperationDisallowedMessage(pitViewInfo);
        return;
      }
      // status 2: stopped
      if(pitViewInfo.getStatus().getValue()!= PITViewStatus.PIT_VIEW_STATUS_STOPPED){
        ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
            "restartView: Pit View cannot be restarted as it is not stopped.");
        m_ErrorString = Resource.getString("SE_PIT_VIEW_NOT_IN_STOPPED_STATE");
        m_ExecutorUtils.handleError(4,
                                                      m_ErrorString,
                                                      null);
        return;
      }
      // Get the PiT Info
      try {
        pitInfo = m_ExecutorUtils.getPitInfo(pitSequenceNumLabel);
        if(pitInfo == null){
          ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
               "restartView: Pit provided is not valid - is null.");
          m_TwoArguments[0] = pitViewName;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());;
          m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT"), 
                                               m_TwoArguments)
                                               + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
          m_ExecutorUtils.handleError(4,
                                                      m_ErrorString,
                                                      null);
         return;
       }
      }
      catch (ScriptException scriptException) {
        throw scriptException;
      }
      catch (Exception e) { 
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                       "restartView: Pit SequenceNum provided is not valid");
        m_TwoArguments[0] = pitSequenceNum;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());;
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), m_TwoArguments) 
                        + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
        m_ExecutorUtils.handleError(4,
                                    m_ErrorString,
                                    null);
        return;
      }
      try {
        m_Facade.restartPITView(pitViewInfo, pitInfo);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                       "restartView: ManagementOperationFailedException:"
                       + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString(
              "SE_ERROR_RESTARTING_PIT_VIEWS"), m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Exiting restartView");
    return;
  } //end of restartview
  
  /**
   * Resumes the PiT CG View
   * 
   * @param pitCGViewName
   * @param pitName
   * @throws ScriptException
   */
  void restartCGView(String pitCGViewName, String pitName)
   throws ScriptException{
    
    // pitName has the form "cgName" plus the COLON separator plus a selector. The selector is
    // "newest" or "oldest" in any case, or a decimal sequence number. Only the resolved sequence
    // number, not the PiT info, goes to the facade.
    PITConsistencyGroupViewInfo pitCGViewInfo = null;
    long pitSequenceNum = -1;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
        "Entering restartCGView");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    //get PiTCGViewInfo
    pitCGViewInfo = getCGViewInfo(pitCGViewName);
    // split[0] is read outside the try below and is always present, but split[1] is read inside
    // it. A pitName without the separator therefore raises ArrayIndexOutOfBoundsException, which
    // the generic catch turns into SE_ERROR_NO_PIT.
    String[] split = pitName.split(Resource.getString("COLON"));
    String pitCGName = split[0];
    if (pitCGViewInfo != null) {
      // The consistency group named in pitName must be exactly the one the view belongs to. The
      // comparison uses equals, so it is case-sensitive, and "CG1" does not match a group labelled
      // "cg1".
      if (!pitCGViewInfo.getAsscosiatedConsistencyGroup().getUserAssignedLabel().equals(pitCGName)) {
        m_TwoArguments[0] = pitName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());;
        m_ErrorString =
         MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments)
         + Resource.getString("SE_PROB_CAUSE_INVLAID_PITCG_FOR_RESUME_CGVIEW");
        m_ExecutorUtils.handleError(4,
         m_ErrorString,
         null);
        return;
      }
      // Get the PIT CG Info from the facade
      PITConsistencyGroupInfo pitCGInfo;
      try {
       pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);
       if(pitCGInfo == null) {
         m_TwoArguments[0] = pitName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());;
         m_ErrorString =
          MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);
         m_ExecutorUtils.handleError(4,
          m_ErrorString,
          null);
         return;
       }
       PITInfo[] pitInfos = null;
       if(split[1].equalsIgnoreCase("newest")) {
         pitInfos = m_ExecutorUtils.getLatestPITInfo(pitCGInfo);
       }
       else if(split[1].equalsIgnoreCase("oldest")) {
         pitInfos = m_ExecutorUtils.getOldestPITInfo(pitCGInfo);
       }
       else {
         // A selector that is not a keyword must parse as a long. For example, "abc" makes
         // parseLong throw NumberFormatException, which the generic catch reports as
         // SE_ERROR_NO_PIT.
         long pitSeqNumber = Long.parseLong(split[1]);
         pitInfos = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSeqNumber);
       }
       if(pitInfos != null && pitInfos.length == 0) {
         m_TwoArguments[0] = pitName;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());;
         m_ErrorString =
          MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);
         m_ExecutorUtils.handleError(4,
          m_ErrorString,
          null);
         return;
       }
       // When several PiTs come back, the first element's sequence number is used. Every member
       // PiT of a consistency-group snapshot is identified by that one number.
       pitSequenceNum = pitInfos[0].getPitSequenceNumber();
      } 
      catch (ScriptException scriptException) {
        throw scriptException;
      }
      catch (Exception e) { 
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
          "showPiT: PIT does not have a unique name.");
        m_TwoArguments[0] = pitName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());;
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), 
            m_TwoArguments);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      try {
        m_Facade.restartPITConsistencyGroupView(pitCGViewInfo, pitSequenceNum);
      }
      catch (ManagementOperationFailedException e) {
       ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
             "restartCGView: ManagementOperationFailedException:"
             + e.getMessage());
       m_OneArgument[0] = new Integer(m_Parser.getLine());;
       m_ErrorString =
       MessageFormat.format(Resource.getString(
                     "SE_ERROR_RESTARTING_PIT_CGVIEWS"), m_OneArgument);
       m_ExecutorUtils.handleError(2,
             m_ErrorString, e);
       return; 
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
        "Exiting restartCGView");
    return;
  } //end of restartCGView
  
  /**
   * Sets the pit view Parameters
   * @param oldPitViewName
   * @param newPitViewName
   * @param fullWarnThreshold
   * @throws ScriptException
   */
  void setPitView(String oldPitViewName, 
                  String newPitViewName,
                  int fullWarnThreshold)
    throws ScriptException{
    
    // Either setting can be left out. A null newPitViewName keeps the current label, and a
    // fullWarnThreshold of -1 keeps the current threshold. Both are filled in before the single
    // setPITViewParams call, which always receives a label and a threshold.
    PITViewInfo pitViewInfo = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
         "Entering setPitView");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    //get pitViewinfo from the facade 
    pitViewInfo = getPitViewInfo(oldPitViewName);
    if(pitViewInfo!=null) {

      //reject set pitview on a pit based volume copy
      if(pitViewInfo.isPitBasedVolumeCopy() && newPitViewName != null) {
        this.showOperationDisallowedMessage(pitViewInfo);
        return;
      }

      // access mode 2: read-only
      if(pitViewInfo.getAccessMode().getValue()==PITViewAccessMode.VIEW_READ_ONLY && fullWarnThreshold != -1){
        m_ErrorString = Resource.getString("SE_CH_SETTING_PIT_VIEW_ERROR_TEXT");
        m_ExecutorUtils.handleError(4,
                                   m_ErrorString,
                                   null);
        return;
      }
      // When the name is null, the current label is used and the threshold is passed as given, -1
      // included. When a name is given with -1, the current threshold is used instead. For
      // example, renaming to "v2" with -1 on a view whose threshold is 80 sends 80 and "v2".
      if(newPitViewName == null) {
        newPitViewName = pitViewInfo.getUserAssignedLabel();
      } else if (fullWarnThreshold == -1) {
        fullWarnThreshold = pitViewInfo.getFullWarnThreshold();
      }
     // Issue the set param call to the facade. 
      try {
        m_Facade.setPITViewParams(pitViewInfo, fullWarnThreshold,
                                  newPitViewName);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
               "setPitView: ManagementOperationFailedException:"
               + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
        MessageFormat.format(Resource.getString(
                     "SE_ERROR_SETTING_PIT_VIEWS"), m_OneArgument);
        m_ExecutorUtils.handleError(2,
             m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Exiting setPitView");
    
    return;
  }

  /**
   * Enables / disables Flash Cache on CG member volumes of the view
   * @param cgViewName
   * @param flashCacheName
   * @param isEnableFlashCache
   *        <p> true: To enable Flash Cache on CG member volumes of the view
   *        <p> false: To disable Flash Cache on CG member volumes of the view
   * @throws ScriptException
   */
  void enableFlashCacheOnCGView(String cgViewName, String flashCacheName, boolean isEnableFlashCache)
    throws ScriptException{
    
    // Both lookups run before either result is checked, so an unknown group view and a flash-cache
    // problem can both be reported on one command. Members already in the requested state are
    // skipped silently. A facade failure on one member is reported, and the loop then goes on to
    // the next member instead of returning.
    PITConsistencyGroupViewInfo pitCGView = null;
    FlashCacheInfo flashCacheInfo = null;
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    pitCGView = getCGViewInfo(cgViewName);
    flashCacheInfo = getFlashCacheInfo(flashCacheName);
    if(pitCGView != null && flashCacheInfo != null) {
      // The same flashCacheInfo, resolved once, is applied to every member view of the group.
      for(PITViewInfo pitView : pitCGView.getAssociatedViewInfos()) {
        if(isEnableFlashCache) {
          if(pitView != null && ! pitView.isFlashCacheEnabled()) {
            try {
              m_Facade.enableFlashCache(pitView.getSymbolReference(), flashCacheInfo);
            }
            catch (ManagementOperationFailedException e) {
              ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                  "enableFlashCacheOnCGView: ManagementOperationFailedException:" + e.getMessage());
              m_TwoArguments[0] = pitView.getUserAssignedLabel();
              m_TwoArguments[1] = new Integer(m_Parser.getLine());;
              m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_ERROR_SET_VOLUME_FRC_ENABLE"), m_TwoArguments);
              m_ExecutorUtils.handleError(2, m_ErrorString, e);
            }
          }
        } 
        else {
          if(pitView != null && pitView.isFlashCacheEnabled()) {
            try {
              m_Facade.disableFlashCacheOnVolume(pitView.getSymbolReference());
            }
            catch (ManagementOperationFailedException e) {
              ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                  "enableFlashCacheOnCGView: ManagementOperationFailedException:" + e.getMessage());
              m_TwoArguments[0] = pitView.getUserAssignedLabel();
              m_TwoArguments[1] = new Integer(m_Parser.getLine());;
              m_ErrorString = MessageFormat.format(
                 Resource.getString("SE_ERROR_SET_VOLUME_FRC_DISABLE"),
                 m_TwoArguments);
              m_ExecutorUtils.handleError(2, m_ErrorString, e);
            }
          }
        }
      }
    }
  }

  /**
   * Enables or disables Flash Cache on given PiT View
   * @param viewName
   * @param flashCacheName
   * @param isEnableFlashCache
   *        <p> true: To enable Flash Cache on the view
   *        <p> false: To disable Flash Cache on the view
   * @throws ScriptException
   */
  void enableFlashCacheOnView(String viewName, String flashCacheName, boolean isEnableFlashCache)
    throws ScriptException{

    // Unlike the consistency-group variant, asking for the state the view is already in is
    // reported as an error, and the method returns without a facade call.
    PITViewInfo pitView = null;
    FlashCacheInfo flashCacheInfo = null;
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    pitView = getPitViewInfo(viewName);
    flashCacheInfo = getFlashCacheInfo(flashCacheName);
    if(pitView != null && flashCacheInfo != null) {
      if(isEnableFlashCache) {
        if(pitView.isFlashCacheEnabled()) {
          // Only slot 0 is assigned for this message. Slot 1 keeps whatever an earlier message
          // left in the shared array.
          m_TwoArguments[0] = pitView.getUserAssignedLabel();
          m_ErrorString = MessageFormat.format(
                      Resource.getString("SE_ALREADY_FRC_ENABLED_VIEW"), m_TwoArguments);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
        try {
          m_Facade.enableFlashCache(pitView.getSymbolReference(), flashCacheInfo);
        }
        catch (ManagementOperationFailedException e) {
          ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                         "enableFlashCacheOnView: ManagementOperationFailedException:"
                         + e.getMessage());
          m_TwoArguments[0] = viewName;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());;
          m_ErrorString =
            MessageFormat.format(Resource.getString(
                         "SE_ERROR_SET_VIEW_FRC_ENABLE"), m_TwoArguments);
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
      } 
      else {
        if(!pitView.isFlashCacheEnabled()) {
          m_TwoArguments[0] = pitView.getUserAssignedLabel();
          m_ErrorString = MessageFormat.format(
                                       Resource.getString("SE_ALREADY_FRC_DISABLED_VIEW"), m_TwoArguments);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
        try {
          m_Facade.disableFlashCacheOnVolume(pitView.getSymbolReference());
        }
        catch (ManagementOperationFailedException e) {
          ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
             "enableFlashCacheOnView: ManagementOperationFailedException:" + e.getMessage());
         m_TwoArguments[0] = pitView.getUserAssignedLabel();
         m_TwoArguments[1] = new Integer(m_Parser.getLine());;
         m_ErrorString = MessageFormat.format(
             Resource.getString("SE_ERROR_SET_VIEW_FRC_DISABLE"), m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
      }
    }
  }
  
  /**
   * Writes the repository consistency report of the given view to a file
   *
   * @param userLabel
   * @param filename
   *
   */
  void checkViewRepository(String userLabel, String filename)
    throws ScriptException {
    // No refresh is done before the lookup, so the name is resolved against whatever state
    // ExecutorUtils already holds. The request asks for the analysis of one specific repository,
    // identified by the view's reference, and the report is written to the given file.
    CoWRepositoryAnalysisRequest ervRequest = new CoWRepositoryAnalysisRequest();
    CoWRepositoryAnalysisAction ervAction = new CoWRepositoryAnalysisAction();

    PITViewRef pitViewRef = null;
    boolean errorExists = false;

    // If the lookup returns null, calling getViewRef on it throws NullPointerException, which is
    // caught here. An unknown name, an ambiguous name and a null view reference all end in the
    // same SE_INVALID_VIEW_CANDIDATE_NAME message.
    try {
      pitViewRef = m_ExecutorUtils.getPitViewInfo(userLabel).getViewRef();
    }
    catch (Exception e) {
      errorExists = true;
    }

    if (errorExists || pitViewRef == null) {
      m_ErrorString = MessageFormat.format(Resource.getString(
          "SE_INVALID_VIEW_CANDIDATE_NAME"), new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(4,
        m_ErrorString, null);
      return;
    }
    
    ervAction.setValue(CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY);
    ervRequest.setAction(ervAction);
    ervRequest.setAssociatedVolume(pitViewRef);
    
    m_ExecutorUtils.writeRepositoryConsistencyReport(ervRequest, filename);
  }
  
  /**
   * Set CG Pit View Params 
   * @param pitCGViewName
   * @param newPitCGViewName
   * @throws ScriptException
   */
  void setPitCGView(String pitCGViewName, String newPitCGViewName)
    throws ScriptException{
    // Only the label can be changed. The new name is passed unchecked to the facade, and any
    // refusal comes back as ManagementOperationFailedException.
    PITConsistencyGroupViewInfo pitCGViewInfo = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering setPitCGView");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    //get PiTCGViewInfo
    pitCGViewInfo = this.getCGViewInfo(pitCGViewName);
    if(pitCGViewInfo != null){
      // Issue the facade call to set params
      try {
        m_Facade.setPITConsistencyGroupViewParams(pitCGViewInfo, newPitCGViewName);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
         "setPitCGView: ManagementOperationFailedException:" + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_CGVIEW"), 
          m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting setPitCGView");
    return;
  }
  
  /**
   * Expands the repository of the given view
   *
   * @param pitViewName
   * @param reposSpec
   *
   */
  void expandConcatVolume(String pitViewName, 
                          Vector<Attribute> reposSpec)
    throws ScriptException {
    // The repository of a read-write view is grown by adding members. Read-only views are refused
    // through pitViewReadOnlyError. The candidate is chosen against the base volume, and then the
    // view's existing concat volume is expanded with it.
    PITViewInfo pitViewInfo = null;
    ConcatVolumeInfo concatVolume = null;
    VolumeInfo baseVolumeInfo;
    ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
    
    String pitViewReadOnlyError = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Entering expandConcatVolume");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
    // get the PiT View info from the facade
    pitViewInfo = this.getPitViewInfo(pitViewName);
    
    if (pitViewInfo != null) {
      // if pitView.getAccessMode is PiTViewAccessMode.READONLY then do not expand
      pitViewReadOnlyError = m_ExecutorUtils.pitViewReadOnlyError(pitViewInfo);
      
      // pitViewReadOnlyError returns a ready message when the view may not be expanded, and null
      // otherwise. The method stops only when the message is non-null.
      if (pitViewReadOnlyError != null) {
        m_ExecutorUtils.handleError(4, pitViewReadOnlyError, null);
        return;
      }
      
      try {
        // get the VolumeInfo for the base volume of the pit Info from the facade
        baseVolumeInfo = pitViewInfo.getBaseVolumeInfo();
        // Create the concat Volume Info to expand on - could be ambiguous
        concatVolumeCandidate = 
          m_ExecutorUtils.getConcatVolumeCandidate(reposSpec, baseVolumeInfo, false, true);
        // A null candidate ends the method without a message from it and without the exit trace.
        if (concatVolumeCandidate == null) {
          return;
        }
        // get the concat volumes info from PiT View info from the facade
        concatVolume = pitViewInfo.getConcatVolumeInfo();
        // call Expand CV
        m_Facade.expandConcatVolume(concatVolume,
                concatVolumeCandidate);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                       "expandConcatVolume: ManagementOperationFailedException:"
                       + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString(
                       "SE_ERROR_ADDING_MEMBER_VOLUMES"), m_OneArgument);
        m_ExecutorUtils.handleError(2,
                                     m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Exiting expandConcatVolume");
    return;
  } // end of expandconcatVolume


  void trimConcatVolume(String oldPitViewName,
                        int trimCount,
                        boolean deleteMembers)
    throws ScriptException {
    // Trimming passes four gates in this order: the view must not be read-only,
    // pitViewNotDisabledError must return null, the view must have a concat volume, and that
    // volume must have more than one repository member. Only then is trimConcatVolume called with
    // the requested count.
    PITViewInfo pitViewInfo = null;
    ConcatVolumeInfo concatVolume = null;
    
    String pitViewReadOnlyError = null;
    String oneRepoAssociatedError = null;
    String pitViewNotDisabledError = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Entering trimConcatVolume");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
    // get the PiT View info from the facade
    pitViewInfo = this.getPitViewInfo(oldPitViewName);
    
    if (pitViewInfo != null) {
      // if pitView.getAccessMode is PiTViewAccessMode.READONLY then do not expand or Trim
      pitViewReadOnlyError = m_ExecutorUtils.pitViewReadOnlyError(pitViewInfo);
      
      if (pitViewReadOnlyError != null) {
        m_ExecutorUtils.handleError(4, pitViewReadOnlyError, null);
        return;
      }
      
      pitViewNotDisabledError = m_ExecutorUtils.pitViewNotDisabledError(pitViewInfo);
      
      if (pitViewNotDisabledError != null) {
        m_ExecutorUtils.handleError(4, pitViewNotDisabledError, null);
        return;
      }
      
      
      // get the concat volumes info of PiT View info from the facade
      concatVolume = pitViewInfo.getConcatVolumeInfo();
      
      // A missing concat volume is reported through handleWarning rather than handleError, and the
      // method returns before any trim.
      if (concatVolume == null) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, 
            "trimConcatVolume: The concatVolume is null." );
        m_WarningString = Resource.getString("SE_CONCAT_VOLUME_NULL");
        m_ExecutorUtils.handleWarning(m_WarningString);
        return;
      }
      
      
      // if PiT View concat volume repository volume infos has only one volume, then do not Trim
      oneRepoAssociatedError = m_ExecutorUtils.oneRepoAssociatedError(concatVolume);
      
      if (oneRepoAssociatedError != null) {
        m_ExecutorUtils.handleError(4, oneRepoAssociatedError, null);
        return;
      }
      
      try {
        // The facade receives the negation of deleteMembers. Passing true for deleteMembers sends
        // false, and passing false sends true.
        m_Facade.trimConcatVolume(concatVolume, trimCount, !deleteMembers);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                                           "trimConcatVolume: ManagementOperationFailedException:"
                                           + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString(
          "SE_ERROR_REMOVING_MEMBER_VOLUMES"), m_OneArgument);
        m_ExecutorUtils.handleError(2,
                                    m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Exiting trimConcatVolume");
    return;
  } // end of trimConcatVolume


  void convertReadOnlyViewToReadWrite(
              String oldViewName, int warnThreshold, Vector<Attribute> reposSpec)
    throws ScriptException {
      
    // Turns a read-only view into a read-write one. PiT-based copies and views that are already
    // read-write are refused. A repository candidate is then chosen from the base volume, wrapped
    // in a creation descriptor with the base volume's media-scan flags, and passed to the facade
    // together with the warning threshold.
    PITViewInfo pitViewInfo = null;
    VolumeInfo baseVolume;
    ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
    VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
    ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
    
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Entering convertReadOnlyViewToReadWrite");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
    // get the PiT View info from the facade
    pitViewInfo = this.getPitViewInfo(oldViewName);
    if (pitViewInfo != null) {
      //reject convertreadonlyviewtoread/write on a pit based volume copy
      if(pitViewInfo.isPitBasedVolumeCopy()) {
        this.showOperationDisallowedMessage(pitViewInfo);
        return;
      }
      // If the PiT View access mode is readWrite (1) then do not call the convert
      if(pitViewInfo.getAccessMode().getValue()==PITViewAccessMode.VIEW_READ_WRITE){
        ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
                "convertReadOnlyViewToReadWrite:already a read/write view");
          m_OneArgument[0] = oldViewName;
          m_ErrorString =
            MessageFormat.format(Resource.getString("SE_ERROR_READ_WRITE_VIEW"), 
                m_OneArgument);
          m_ExecutorUtils.handleError(4,
                                      m_ErrorString,
                                      null);
        return;
      }
      // get the baseVolumeInfo of the PiT Info 
      baseVolume = pitViewInfo.getBaseVolumeInfo();
      try {
        concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate(reposSpec, baseVolume);
        // When candidate selection returns null, the method ends before the default threshold is
        // computed or the facade is called.
        if (concatVolumeCandidate == null) {
          return;
        }
        volumeMediaScanParams.setEnable(baseVolume.getMediaScan().getEnable());
        volumeMediaScanParams.setParityValidationEnable(baseVolume.getMediaScan().getParityValidationEnable());
        concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
        concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
        // Calculate the default full warning threshold here
        // if it is not passed in
        if (warnThreshold < 0) {
          // Any negative threshold is replaced by the array default only once a candidate exists.
          // For example, -1 becomes the PiTUtils default just before the conversion call.
          warnThreshold =
          PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                            m_Facade.getStorageArrayInfo());
        }
        // call convert view on the facade
        m_Facade.convertReadOnlyPITViewToReadWrite(
            pitViewInfo, concatVolumeCreationDescriptor, warnThreshold);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                       "setPitView: ManagementOperationFailedException:"
                       + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
        MessageFormat.format(Resource.getString(
                     "SE_ERROR_SETTING_PIT_VIEWS"), m_OneArgument);
        m_ExecutorUtils.handleError(2,
             m_ErrorString, e);
        return;
      }
    }
    return;
  }

  // begin showPiTView
  /**
   * Displays the summary and profile of PiT View
   *
   * @param listOfPiTViews  List containing view names.
   * <br>A list with no view names (i.e., an empty list) toggles the logic to
   * show the profile for all views.
   * @param isShowSummary Shows the summary instead of the details
   * @throws ScriptException
   */
  void showPiTView(Vector<String> listOfPiTViews, boolean isShowSummary)
    throws ScriptException
  {
    // Works in two modes. A non-empty name list resolves each name, reports any it cannot resolve
    // and goes on with the rest, then renders all found views in one profile call. A null or empty
    // list renders every view by passing null to getPiTViewProfile. The assembled text is printed
    // with a single println.
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                                       "Show PiT View command called");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

    Profile profile = new Profile(m_Facade);
    StringBuffer profileStringBuffer = new StringBuffer();
    ArrayList<PITViewInfo> pitViewList = new ArrayList<PITViewInfo>();
    PITViewInfo pitViewInfo = null;
    boolean pitViewFound = true;
    PITViewInfo[] pitViewInfoList = null;

    if (listOfPiTViews != null && listOfPiTViews.size() != 0) {
      // The details header is added only when specific names were given and the detailed form was
      // asked for. The summary forms add their own header next to the profile text.
      if (! isShowSummary) {
    	  profileStringBuffer.append(Resource.getString("PIT_VIEW_DETAILS"));
      }
      for (String pitViewName : listOfPiTViews) {
        // Reset for each name, so one name that cannot be resolved does not mark the names after
        // it as missing.
        pitViewFound = true;
        try {
          pitViewInfo = this.getPitViewInfo(pitViewName);
          if (pitViewInfo == null) {
            pitViewFound = false;
          }
          else {
            pitViewList.add(pitViewInfo);
          }
        }
        catch (ScriptException scriptException) {
          throw scriptException;
        }
        catch (Exception e) {
          ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
            "setPitView: PITView does not have a unique name.");
          m_TwoArguments[0] = pitViewName;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());;
          m_ErrorString = MessageFormat.format(Resource.getString(
            "SE_NO_PITVIEW_INFO"), m_TwoArguments) +
            Resource.getString("SE_TWO_INSTANCES_OF_PIT_VIEW");
          m_ExecutorUtils.handleError(4, m_ErrorString,
                                null);
          // This name is skipped and the loop moves to the next one.
          continue;
        }
        // A false flag means getPitViewInfo returned null after reporting the problem itself, so
        // SE_NO_PITVIEW_INFO is reported a second time here for the same name.
        if (pitViewFound == false) {
          m_TwoArguments[0] = pitViewName;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());;
          m_ErrorString = MessageFormat.format(Resource.getString(
            "SE_NO_PITVIEW_INFO"), m_TwoArguments);
          m_ExecutorUtils.handleError(4, m_ErrorString,
                                      null);
        }
      } // end for
      // When no name resolved, no profile is rendered. The buffer then holds only the details
      // header, or nothing in summary mode, and that is still printed below.
      if (pitViewList.size() > 0) {
        pitViewInfoList = new PITViewInfo[pitViewList.size()];
        pitViewList.toArray(pitViewInfoList);
        profileStringBuffer.append(Profile.m_NewLine);
        if (isShowSummary) {
        	profileStringBuffer.append(Resource.getString("PIT_VIEW_SUMMARY_HEADER"));
        	profileStringBuffer.append(profile.getPiTViewProfile(pitViewInfoList, true));
        } else {
          profileStringBuffer.append(profile.getPiTViewProfile(pitViewInfoList, false));
        }
      }
    } else {
      if (isShowSummary) {
    	  profileStringBuffer.append(Resource.getString("PIT_VIEW_SUMMARY_HEADER"));
      	  profileStringBuffer.append(profile.getPiTViewProfile(null, true));
      } else {
    	  profileStringBuffer.append(profile.getPiTViewProfile(null, false));
      }
    }
    m_Out.println(profileStringBuffer);
    return;

  } ///end pit view profile

  /**
   * Create PiT CG View
   * @param userLabel
   * @param cgPit
   * @param memberList
   * @param fullwarnThreshold
   * @param readOnly
   * @throws ScriptException
   */
  void createPitCGView(String userLabel, String cgPit,
                       Vector<Vector<Attribute>> memberList,
                       int fullwarnThreshold,
                       boolean readOnly)
    throws ScriptException {
    // Builds one view per member of a consistency-group snapshot. The method rejects a label
    // already in use, parses "cgName:pit", resolves the group and its sequence number, and
    // requires at least one PiT at that number. It then gathers member volumes, repository
    // candidates and warning thresholds, either from an explicit member list or from every group
    // member. Next it fetches each member's base PiT and makes one createCGSnapVolume call. All
    // per-member arrays are aligned by index.
    int index = 0;
    int[] fullWarnThresholds = null;
    PITInfo[] basePits = null;
    PITConsistencyGroupInfo pitCGInfo = null;
    ConcatVolumeCandidate[] concatVolumeCandidates = null;
    VolumeInfo[] memberVolumes = null;
    PITConsistencyGroupViewInfo cgPitView = null;
    PITInfo basePit = null;
    ConcatVolumeCandidate candidate = null;
    int i =0;
    CreateVolumeAttributes attribute = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "create PiT Consistency Group View");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

    // check if Cg labled as userLable exists or not
    try {
      // Exceptions from this lookup are ignored, so only a non-null result counts as "label
      // already in use".
      cgPitView = m_ExecutorUtils.getPitConsistencyGroupViewInfo(userLabel);
    }
    catch (Exception e) {
    }
    if (cgPitView != null) {
      ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "createPitCGView: CG pit view provided already exists");
      m_OneArgument[0] = userLabel;
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_ERROR_CG_VIEW_EXISTS"), m_OneArgument);
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }
    // Split on a literal colon, which must give exactly two parts. For example, "cg1:5" gives
    // ["cg1", "5"], while "cg1" and "cg1:5:6" are both rejected as SE_INVALID_PIT_FORMAT.
    String[] split = cgPit.split(":");
    if ((split.length != 2)) {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_FORMAT"), m_OneArgument);
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }
    String pitCGName = split[0];
    String pitSeqNumberStr = split[1];
    pitCGInfo = getPitConsistencyGroupInfo(pitCGName);
    // getPitConsistencyGroupInfo has already reported the problem, so the method just returns.
    if (pitCGInfo == null) {
      return;
    }
    VolumeInfo[] cgMemberInfos = pitCGInfo.getAssociatedConsistencyGroupMemberInfos();
    // Get pit sequence
    long pitSequenceNumber = -1; 
    // getPitSeqNumber turns the text after the colon into the numeric sequence number, which is
    // then used both to confirm a PiT exists and to fetch each member's base PiT.
    pitSequenceNumber = m_ExecutorUtils.getPitSeqNumber(pitCGInfo, pitSeqNumberStr);
    basePits = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSequenceNumber);
    // This array only proves that at least one PiT exists at the sequence number. It is replaced
    // further down by the per-member array that is actually passed on.
    if(basePits == null || basePits.length==0) {
      m_TwoArguments[0] = pitCGName + ":" + pitSeqNumberStr;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());;
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"),
                                             m_TwoArguments) 
                                  + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
      m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
      return;
    }
    // Explicit member list branch. Each entry names a member and either an existing repository, a
    // volume group with an optional capacity, or neither, in which case a repository is picked
    // automatically. readOnly is not consulted here. Candidates are built anyway, and the readOnly
    // check at the end decides whether they are passed on.
    if (memberList != null && memberList.size() != 0) {
      if (memberList != null && memberList.size() > 0) {
        Long capacity = 0L;
        String volumeGroupLabel = null;
        VolumeInfo repositoryVolume = null;
        VolumeInfo vol;
        Vector<VolumeInfo> members = null;
        ConcatVolumeCandidate[] concatVolumes = null;
        // Get the validdatamap
        Map<VolumeInfo, CreateVolumeAttributes> data =
          this.getValidDataMap(memberList, pitCGInfo,pitSeqNumberStr,pitSequenceNumber);
        if (data == null) {
          return;
        }
        members = new Vector<VolumeInfo>();
        // Candidates are stored by each volume's position in members. memberVolumes is later built
        // from the same members vector, so concatVolumes[k] and memberVolumes[k] always refer to
        // the same member, whatever order the HashMap key set gives.
        concatVolumes = new ConcatVolumeCandidate[data.size()];
        List<ConcatVolumeCandidate> exclusionList = new ArrayList<ConcatVolumeCandidate>();
        for (Iterator<VolumeInfo> itr = data.keySet().iterator(); itr.hasNext();) {
          vol = itr.next();
          members.add(vol);
        }
        // First pass: members that name an existing repository get a by-reference candidate for
        // that one volume. Each is added to exclusionList so that the volume-group and automatic
        // passes below do not choose those volumes again.
        for (Iterator<VolumeInfo> itr = members.iterator(); itr.hasNext();) {
          vol = itr.next();
          attribute = data.get(vol);
          candidate = new ConcatVolumeCandidate();
          if(attribute.m_ExistingRepositoryLabel != null ) {
              // candidate type 2: existing volume, reference type 1: by reference
              candidate.getCandType().setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS);

              candidate.getExistVolCandidate().getRefType().setValue(ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF);

              repositoryVolume =
                      m_ExecutorUtils.getRepositoryVolumeFor(attribute.m_ExistingRepositoryLabel);
              // A null result ends the method here without a message from it.
              if(repositoryVolume == null) {
                  return;
              }
              candidate.getExistVolCandidate().setMemberVolumeRef(new VolumeRef[] { repositoryVolume.getVolumeRef() });
              concatVolumes[members.indexOf(vol)] = candidate;
              exclusionList.add(candidate);
          }
        }
        // Create auto candidate corresponding to this volume group
        for (Iterator<VolumeInfo> itr = members.iterator(); itr.hasNext();) {
          vol = itr.next();
          attribute = data.get(vol);
          candidate = new ConcatVolumeCandidate();
          boolean isCapacitySpecified = false;
          volumeGroupLabel = null;
          if (attribute.m_VolumeGroupLabel != null) {
            volumeGroupLabel = attribute.m_VolumeGroupLabel;
            // capacity is declared outside the loop and is not reset, so it keeps the last
            // specified value. isCapacitySpecified is reset for each member and tells
            // getNewConcatVolumeCandidateForVG whether to honour that value.
            if (attribute.m_CapacityPair != null) {
              isCapacitySpecified = true;
              capacity = attribute.m_Capacity;
            }
            try {
                candidate = RepositoryUtils.getNewConcatVolumeCandidateForVG(vol,
                        m_Facade,
                        capacity,
                        volumeGroupLabel,
                        isCapacitySpecified,
                        exclusionList,
                        false,
                        false);
            }
            catch (Exception ex) {
                // Any exception from candidate selection is reported as "no repository candidate
                // available". The wording names a disk pool or a volume group depending on
                // isDiskPool.
                if(m_ExecutorUtils.getVolumeGroup(volumeGroupLabel).isDiskPool()) {
                    m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                }
                else {
                    m_TwoArguments[0] = Resource.getString("SE_VG");
                }
                m_TwoArguments[1] = volumeGroupLabel;
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            if (candidate == null) {
                if(m_ExecutorUtils.getVolumeGroup(volumeGroupLabel).isDiskPool()) {
                    m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                }
                else {
                    m_TwoArguments[0] = Resource.getString("SE_VG");
                }
                m_TwoArguments[1] = volumeGroupLabel;
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            concatVolumes[members.indexOf(vol)] = candidate;
            exclusionList.add(candidate);
          }
        }
        // Third pass: members with neither an existing repository nor a volume group are
        // collected, each with a desired capacity computed from the array's default repository
        // percentage, so they can be provisioned together in one selection call.
        List<VolumeInfo> volList = new ArrayList<VolumeInfo>();
        List<Long> reposCapacityList = new ArrayList<Long>();
        for (Iterator<VolumeInfo> itr = members.iterator(); itr.hasNext();) {
          vol = itr.next();
          attribute = data.get(vol);
          if (attribute.m_ExistingRepositoryLabel == null 
              && attribute.m_VolumeGroupLabel == null) {
            volList.add(vol);
            reposCapacityList.add(RepositoryUtils.getDesiredReposCapacity(vol,
            RepositoryUtils.getDefaultReposCapacityPercent(m_Facade.getStorageArrayInfo())));
          }
        }
        MultiRepositoryMemberCandidateSelector candidateSelector = null;
        List<ConcatVolumeCandidate> autoCandidatelist = null;
        try {
          candidateSelector = new MultiRepositoryMemberCandidateSelector(m_Facade);
        } catch (Exception e) {
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString =MessageFormat.format(
                  Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"),
                                      m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
        // The selector's result is read by position in volList, so autoCandidatelist.get(k) is
        // taken as the candidate for volList.get(k).
        autoCandidatelist =
          candidateSelector.getMultiReposMemberCandidates(volList, reposCapacityList, false, 
                                                          true, exclusionList);
        for (Iterator<VolumeInfo> itr = volList.iterator(); itr.hasNext();) {
          vol = itr.next();
          candidate = autoCandidatelist.get(volList.indexOf(vol));
          // A null entry means no repository could be found for that member. The whole command is
          // then abandoned before anything is created.
          if (candidate == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());;
            m_ErrorString =
              MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"), 
                                      m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
          }
          concatVolumes[members.indexOf(vol)] = candidate;
        }
        memberVolumes = new VolumeInfo[members.size()];
        memberVolumes = members.toArray(memberVolumes); 
        concatVolumeCandidates = concatVolumes;
        // One threshold per member entry, all the same value. A negative fullwarnThreshold is
        // first replaced by the array default. For example, -1 with three entries gives three
        // copies of the default.
        fullWarnThresholds = new int[memberList.size()];
        if (fullwarnThreshold < 0) {
          fullwarnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                                 m_Facade.getStorageArrayInfo());
        }
        for (index = 0; index < fullWarnThresholds.length; index++) {
          fullWarnThresholds[index] = fullwarnThreshold;
        }
      }
    }
    else {
      // No member list: every member of the consistency group is used. Read-only mode leaves
      // concatVolumeCandidates null. Read-write mode asks createAutoReposCandidates for one
      // automatic candidate per member, in the order of cgMemberInfos.
      List<VolumeInfo> baseVolumes = new ArrayList<VolumeInfo>();
      baseVolumes = Arrays.asList(cgMemberInfos);
      if (readOnly == false) {
        concatVolumeCandidates = this.createAutoReposCandidates(baseVolumes, pitCGInfo);
        // A null result has already been reported inside createAutoReposCandidates.
        if (concatVolumeCandidates == null) {
          return;
        }
      }
      // Set the full warn threshold list for each member
      // to be the same as the Consistency group
      fullWarnThresholds = new int[baseVolumes.size()];
      if (fullwarnThreshold < 0) {
        fullwarnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(
                               m_Facade.getStorageArrayInfo());
      }
      for(index = 0; index < baseVolumes.size(); index++) {
        fullWarnThresholds[index] = fullwarnThreshold;
      }
      memberVolumes = new VolumeInfo[baseVolumes.size()];
      memberVolumes = baseVolumes.toArray(memberVolumes);
    }
    // Rebuilt in memberVolumes order, so basePits[k] is the PiT of memberVolumes[k]. The counter i
    // starts at 0 and is advanced only here. A member with no PiT at the sequence number stops the
    // command before any repository is created.
    basePits = new PITInfo[memberVolumes.length];
    for( VolumeInfo volume : memberVolumes ){
      basePit = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSequenceNumber, volume.getUserAssignedLabel());
      if(basePit == null) {
        m_OneArgument[0] = volume.getUserAssignedLabel();
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_NO_PIT_INFO") , 
                                              m_OneArgument );
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }
     basePits[i] = basePit;
     i++;
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
        "Issue the facade call to create the Cg snap volume" );
    // Read-only views get a null candidate array, so createCGSnapVolume builds no repository
    // descriptors.
    if (readOnly) {
      ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "create readOnly - createPitCGView");
      this.createCGSnapVolume(pitCGInfo, pitSequenceNumber,
                              userLabel, basePits,
                              null, memberVolumes, fullWarnThresholds);
    }
    else {
      ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "create read/Write - createPitCGView");
      this.createCGSnapVolume(pitCGInfo, pitSequenceNumber,
                              userLabel, basePits,
                              concatVolumeCandidates, memberVolumes, fullWarnThresholds);
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting createPitCGView");
    return;
  } //end of CreateCGView

  // Create the auto repository candidates for the RW members of CG
  // Returns null if any error occurred.
  private ConcatVolumeCandidate[] createAutoReposCandidates(List<VolumeInfo> baseVolumes,
                                                            PITConsistencyGroupInfo pitCGInfo)
                                                            throws ScriptException {
    // Returns one automatic candidate per base volume, in the order of baseVolumes, or null after
    // reporting SE_ERROR_AUTO_REPOS_PROVISIONING. The result counts only if the list has exactly
    // one entry per member and none of them is null. For example, three members but two candidates
    // is an error. Only ManagementOperationFailedException is caught, and other exceptions leave
    // the method.
    int numOfCGMembers = baseVolumes.size();
    ConcatVolumeCandidate[] concatVolCandidateArray = null;
    try {
      MultiRepositoryMemberCandidateSelector
          multiReposMemCandSelector = new MultiRepositoryMemberCandidateSelector(m_Facade);
      List<ConcatVolumeCandidate> autoReposMemberCandidate =
        multiReposMemCandSelector.getAutomaticMultiReposMemberCandidate(baseVolumes);
           
      if(autoReposMemberCandidate != null && autoReposMemberCandidate.size() == numOfCGMembers ){
        //Check If the Volume Candidates are Valid
        for (ConcatVolumeCandidate candidate : autoReposMemberCandidate) {
          // A single null entry rejects the whole list, so no group view is created with a member
          // that lacks a repository.
          if (candidate == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());;
            m_ErrorString =
              MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"),
                                              m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null); 
            return null;
          }
        }
        concatVolCandidateArray = 
          autoReposMemberCandidate.toArray(new ConcatVolumeCandidate[autoReposMemberCandidate.size()]);
      }
      else {
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"),
              m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null); 
        return null;
      }
    } catch (ManagementOperationFailedException e) {
      m_OneArgument[0] = new Integer(m_Parser.getLine());;
      m_ErrorString =
        MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"),
                              m_OneArgument);
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return null;
    }
    return concatVolCandidateArray;
  }
  
  /**
   * Deletes CG Pit View
   * @param pitCGViewName
   * @param deleteRepMem
   * @throws ScriptException
   */
  void deletePitCGView(String pitCGViewName, boolean deleteRepMem)
     throws ScriptException {
    
    // The consistency-group view is deleted with the same negated repository flag that
    // deletePitView uses. No status or PiT-based-copy check is made first.
    PITConsistencyGroupViewInfo pitCGViewInfo = null;
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "delete PiT Consistency Group View");
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
    //get PiT CG View Info
    pitCGViewInfo = getCGViewInfo(pitCGViewName);
    if(pitCGViewInfo != null) {
      //Issue the facade call
      try {
        m_Facade.deletePITConsistencyGroupView(pitCGViewInfo, !deleteRepMem);
      }
      catch (ManagementOperationFailedException e) {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
          "deletePitCGView: ManagementOperationFailedException:" + e.getMessage());
        m_OneArgument[0] = new Integer(m_Parser.getLine());;
        m_ErrorString =
          MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PIT_CGVIEW"), m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
    }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting deletePitCGView.");
    return;
  } // end deletePitCGView
  
  /**
   * Revives the PiT Volume
   * 
   * @param pitVolumeName
   * @throws ScriptException
   */
   void revivePitVolume(String pitVolumeName) throws ScriptException {
     // A view is revived only if it is not a PiT-based volume copy and its status is failed, and
     // the checks are made in that order. The final "revived" trace is printed even when the name
     // did not resolve and no facade call was made.
     PITViewInfo pitViewInfo = null;
     m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
     ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
         "entering PITViewExecutor:revivePitVolume for the pitVolume: " + pitVolumeName);
    
     pitViewInfo = this.getPitViewInfo(pitVolumeName);
    
     if(pitViewInfo != null){

       //reject revive on a pit based volume copy
       if(pitViewInfo.isPitBasedVolumeCopy())
       {
           showOperationDisallowedMessage(pitViewInfo);
           return;
       }

       // only if the PiT Volume is in failed state (3) - revive else do not
       if(pitViewInfo.getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_FAILED){
         ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                 "cannot revive the pit volume:" + pitVolumeName + "as the pit volume is not in failed state");
         m_TwoArguments[0] = Resource.getString("SE_PIT_VOLUME");
         m_TwoArguments[1] = pitVolumeName;
         m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_OBJECT_NOT_IN_FAILED_STATE"),
                                                           m_TwoArguments);
         m_ExecutorUtils.handleError(4, 
                 m_ErrorString, 
                 null);
         return;
       }
       
       try{
             ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Issuing revive");
             m_Facade.revivePITView(pitViewInfo);
       } catch (ManagementOperationFailedException e) {
           ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
              "revivePitVolume: ManagementOperationFailedException:" + e.getMessage());
           // Both message arguments are fixed resource strings and the line number. The user's
           // name for the volume is not part of this message.
           m_ThreeArguments[0] = Resource.getString("SE_PIT_VOLUME");
           m_ThreeArguments[1] = Resource.getString("SE_PITVOLUME");
           m_ThreeArguments[2] = new Integer(m_Parser.getLine());;
           m_ErrorString =
             MessageFormat.format(Resource.getString("SE_ERROR_REVIVING_PIT_OBJECT"),m_ThreeArguments);
           m_ExecutorUtils.handleError(2, m_ErrorString, e);
           return;
        }
      }
    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Revived the pit volume successfuly"); 
    return;
   }

   //**************************** Helper functions *******************************************
  /**
   * getPitViewInfo
   *
   * @param pitViewName String
   * @throws ScriptException
   * @return PITViewInfo
   */
  private PITViewInfo getPitViewInfo(String pitViewName) throws ScriptException {
    // Every command here relies on this contract: it returns the view or null, and it has already
    // reported every failure. An exception from the lookup gives the SE_TWO_INSTANCES_OF_PIT_VIEW
    // warning. A null result gives an SE_NO_PITVIEW_INFO error with the name and the current line.
    // Callers only test for null and return.
    PITViewInfo pitViewInfo = null;
    try{
      pitViewInfo = m_ExecutorUtils.getPitViewInfo(pitViewName);
    }
    catch (Exception e) {
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
          "Pit View provided is not valid");
          m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_VIEW");
          m_ExecutorUtils.handleWarning(m_WarningString);
      return null;
    }
    if(pitViewInfo == null){
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
          " PitView provided is not valid - is null.");
      m_TwoArguments[0] = pitViewName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());;
      m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PITVIEW_INFO"), 
                                       m_TwoArguments) + 
                      Resource.getString("SE_PROB_CAUSE_INVALID_PITVIEW_NAME");
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
    }
    return pitViewInfo;
    
  }

  /**
   * getCGViewInfo
   *
   * @param pitCGViewName String
   * @throws ScriptException
   * @return PITConsistencyGroupViewInfo
   */
  private PITConsistencyGroupViewInfo getCGViewInfo(String pitCGViewName) throws ScriptException {
    // Has the same contract as getPitViewInfo for consistency-group views. The error for a null
    // result is raised inside the try, so any ScriptException thrown there, including one from
    // handleError, is rethrown before the catch-all can turn it into the multiple-instances
    // warning.
    PITConsistencyGroupViewInfo pitCGViewInfo = null;
    try {
      pitCGViewInfo = m_ExecutorUtils.getPitConsistencyGroupViewInfo(pitCGViewName);
      if(pitCGViewInfo != null) {
        return pitCGViewInfo;
      }
      else {
        ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
            "PIT Consistency Group View provided is not valid - is null");
        m_TwoArguments[0] = pitCGViewName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());;
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_VIEW"), 
                                             m_TwoArguments) + Resource.getString
                                               ("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_VIEW");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
      }
    }
    catch (ScriptException scriptException) {
      throw scriptException;
    }
    catch (Exception e) { 
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                     "PIT Consistency Group View does not have a unique name.");
      m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
      m_ExecutorUtils.handleWarning(m_WarningString);
    }
    return null;
  }
  
  /**
   * getFlashCacheInfo
   * @param flashCacheName
   * @return
   * @throws ScriptException 
   */
  private FlashCacheInfo getFlashCacheInfo(String flashCacheName) 
  throws ScriptException{
    // Has three outcomes. A given name is looked up and reported if unknown. With no name, the
    // array's first flash cache is used, and an array without one is reported. When the array's
    // flash-cache feature is off, an error is reported. Every failure returns null after its
    // message.
    FlashCacheInfo flashCacheInfo = null;
    // feature 47: flash cache
    if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 
                                     47)) {
      if(flashCacheName != null) {
        flashCacheInfo = m_ExecutorUtils.getFlashCache(flashCacheName);
        if(flashCacheInfo == null) {
          ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                 "FlashCacheInfo provided is not valid - is null");
          // This uses the varargs form of MessageFormat.format, so the name and the current line
          // are passed directly instead of through the shared argument arrays.
          m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_FLASH_CACHE"), 
              flashCacheName, Integer.valueOf(m_Parser.getLine())) + 
                                               Resource.getString("SE_PROB_CAUSE_INVALID_FRC");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
      }
      else { // When the flash cacheName is not provided.
        // Refreshes before reading the array's flash-cache list, so a cache created earlier in the
        // same script can be found.
        this.m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // Use the first flash cache of the array
        if(m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) {
          flashCacheInfo = m_Facade.getStorageArrayInfo().getFlashCacheInfo()[0];
        }
        if(flashCacheInfo == null) {
          ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                                 "FlashCacheInfo provided is not valid - is null");
          m_ErrorString = Resource.getString("SE_ERROR_NO_FRC_EXISTS");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
      }
    } else {
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                                             "FlashCache Premium feature not enabled.");
      m_ExecutorUtils.handleError(2, 
                      Resource.getString("SE_ERROR_FRC_NOT_SUPPORTED"), null);
      return null;
    }
    return flashCacheInfo;
  }
  /**
   * Get the pitCGInfo object for the given pit Consistency group name
   * @param pitCGName
   * @return
   */
  PITConsistencyGroupInfo getPitConsistencyGroupInfo(String pitCGName) 
  throws ScriptException {
    // Package-private lookup with the same report-then-return-null contract as the view lookups.
    // An exception becomes a multiple-instances warning, and a null result becomes an
    // invalid-group error naming the group and the current line.
    PITConsistencyGroupInfo pitCGInfo = null;
    try {
      pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);
    }
    catch (Exception e){ 
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE
                      ,"getPitConsistencyGroupInfo: PIT Consistency Group does not have a unique name.");
      m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
      m_ExecutorUtils.handleWarning(m_WarningString);
      return null;
    }
    if(pitCGInfo == null){
       ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING
          ,"getPitConsistencyGroupInfo: PIT Consistency Group provided is not valid - is null");
       m_TwoArguments[0] = pitCGName;
       m_TwoArguments[1] = new Integer(m_Parser.getLine());;
       m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + 
                       Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
       m_ExecutorUtils.handleError(4, m_ErrorString, null);
       return null;
    }
    return pitCGInfo;
   
  }
  
  /**
   * get the VolumeInfo for the memberVolume
   * @param memberName
   * @return
   */
  VolumeInfo getMemberVolumeInfo(String memberName) throws ScriptException {
    // Resolves a member volume by label. An exception becomes a multiple-instances warning, and a
    // null result becomes an invalid-member error, and each returns null after its message.
    // getValidDataMap depends on the null to abandon the whole member list.
    VolumeInfo memberVolume = null;
    try {
      memberVolume = m_ExecutorUtils.getVolumeInfo(memberName);
    }
    catch (Exception e){
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
                      "getMemberVolumeInfo: Volume does not have a unique name.");
      m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP_MEMBER");
      m_ExecutorUtils.handleWarning(m_WarningString);
      return null;
    }
    if (memberVolume == null) {
      ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
          "getMemberVolumeInfo: Consistency Group Volume Member provided is not valid - is null.");
      m_TwoArguments[0] = memberName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());;
      m_ErrorString = MessageFormat.format
         (Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER"), m_TwoArguments);
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return null;
    }
    return memberVolume;
  }
  
  /**
   * All array arguments are aligned by index: candidate k, member volume k, base PiT k and
   * threshold k belong to the same member. When candidates are given, repository volumes are
   * created first and then one creation descriptor per candidate is built with that member's
   * media-scan flags. Without candidates the descriptor array stays null, which is the read-only
   * case.
   */
  void createCGSnapVolume(PITConsistencyGroupInfo pitCGInfo, long pitSequenceNumber, 
                          String userLabel, PITInfo[] basePits, 
                          ConcatVolumeCandidate[] concatVolumeCandidates,
                          VolumeInfo[] memberVolumes, int[] fullWarnThresholds) throws ScriptException {
    ConcatVolumeCreationDescriptor concatVolumeCreationDescriptors[] = null;
    int index = 0;
    try{
      
      // An empty candidate array is treated like null, so neither creates repositories nor builds
      // descriptors.
      if (concatVolumeCandidates != null && concatVolumeCandidates.length != 0) {
        // Create the repository volumes
        RepositoryUtils.createRepositoryVolumes(concatVolumeCandidates, memberVolumes, m_Facade);
        RepositoryUtils.createAllRepositoryVolumes(concatVolumeCandidates, memberVolumes, m_Facade);
        concatVolumeCreationDescriptors = new ConcatVolumeCreationDescriptor[concatVolumeCandidates.length];
        for (ConcatVolumeCandidate candidate : concatVolumeCandidates) {
          concatVolumeCreationDescriptors[index] = new ConcatVolumeCreationDescriptor();
          concatVolumeCreationDescriptors[index].setCandidate(candidate);
          // memberVolumes[index] must line up with the candidate at the same index, because each
          // descriptor copies its own member's media-scan enable and parity-validation flags.
          concatVolumeCreationDescriptors[index].getMediaScanParams().setEnable(
              memberVolumes[index].getMediaScan().getEnable());
          concatVolumeCreationDescriptors[index]
              .getMediaScanParams()
              .setParityValidationEnable(
                  memberVolumes[index].getMediaScan().getParityValidationEnable());
          index++;
        }
      }
      // make the fac call
      m_Facade.createPITConsistencyGroupView(pitCGInfo, pitSequenceNumber, userLabel,
          basePits, concatVolumeCreationDescriptors, fullWarnThresholds);
    } catch(ManagementOperationFailedException e){
      ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
          "createCGSnapVolume: ManagementOperationFailedException:" + e.getMessage());
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString =
              MessageFormat.format(Resource
                      .getString("SE_ERROR_CREATING_PIT_CGVIEW"), m_OneArgument);
      m_ExecutorUtils.handleError(2, m_ErrorString,
              e);
      return;
    }
  }
  
  /**
   * Validate the data for RW pit cg view and returns map
   * @param memberList
   * @param pitCGInfo
   * @return
   * @throws ScriptException
   */
  private Map<VolumeInfo, CreateVolumeAttributes>
    getValidDataMap(Vector<Vector<Attribute>> memberList,
                    PITConsistencyGroupInfo pitCGInfo,
                    String pitSeqNumberStr ,
                    long pitSequenceNumber) throws ScriptException {
    // Checks each member entry in order and builds a map from member volume to its parsed
    // attributes. The first failing entry is reported and makes the whole result null, so a
    // partially valid list creates nothing. An entry must name a volume that belongs to the
    // consistency group and has a PiT at the given sequence number. A repository or volume group
    // it names must also pass the QoS and volume-group checks.
    Map<VolumeInfo, CreateVolumeAttributes> data = new HashMap<VolumeInfo, CreateVolumeAttributes>();
    String memberName = null;
    VolumeInfo memberVolume = null;
    String existingReposName = null;
    VolumeInfo repositoryVolume= null;
    String vgName = null;
    VolumeInfo[] cgMemberInfos = pitCGInfo.getAssociatedConsistencyGroupMemberInfos();
    for(Vector<Attribute> attributeSpecForEachMember : memberList) {
      CreateVolumeAttributes createVolumeAttributes = null;
      createVolumeAttributes = new CreateVolumeAttributes(attributeSpecForEachMember, m_Facade, m_Parser, m_ExecutorUtils);
      memberName = createVolumeAttributes.m_UserLabel;
      existingReposName = createVolumeAttributes.m_ExistingRepositoryLabel;
      vgName = createVolumeAttributes.m_VolumeGroupLabel;
      if(memberName == null) {
        return null;
      }
      memberVolume = getMemberVolumeInfo(memberName); 
      if(memberVolume == null) {
        return null;
      }
      boolean isMatching = false;
      // Membership is tested with equals on labels, so it is case-sensitive. A member given as
      // "VOL1" does not match a group member labelled "vol1".
      for(VolumeInfo volInfo : cgMemberInfos) {
        if(volInfo.getUserAssignedLabel().equals(memberName)) {
          isMatching = true;
          break;
        }
      }
      if(! isMatching) {
        m_ThreeArguments[0] = memberName;
        m_ThreeArguments[1] = pitCGInfo.getUserAssignedLabel();
        m_ThreeArguments[2] = new Integer(m_Parser.getLine());;
        m_ErrorString = MessageFormat.format(
            Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBERSHIP"), m_ThreeArguments)
                        + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return null;
      }
      // Confirms this member has a PiT at the chosen sequence number. The error names the
      // group-and-sequence label and the member.
      PITInfo basePit = m_ExecutorUtils.getPITInfo(pitCGInfo, pitSequenceNumber, memberName);
      if(basePit == null){
        m_ThreeArguments[0] = pitCGInfo.getUserAssignedLabel() + ":" + pitSeqNumberStr;
        m_ThreeArguments[1] = memberName;
        m_ThreeArguments[2] = new Integer(m_Parser.getLine());;
        m_ErrorString = MessageFormat.format(
            Resource.getString("SE_ERROR_CG_MEMBER_NO_PIT"), m_ThreeArguments);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return null;
      }

      // validation of existing repositories
      if(existingReposName != null) {
        repositoryVolume = m_ExecutorUtils.getRepositoryVolumeFor(existingReposName);
        if(repositoryVolume == null ) {
          return null;
        }
        // The repository volume must match the member's attributes as judged by
        // RepositoryUtils.matchAttributes with these flags. A mismatch is reported as
        // SE_INVALID_REPO_CANDIDATE_QOS_MISMATCH.
        if (! RepositoryUtils.matchAttributes(memberVolume, repositoryVolume,
                                              m_Facade.getStorageArrayInfo(),
                                              true, true, false)) {
          ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Repository Volume QoS mismatch");
          m_OneArgument[0] = existingReposName;
          m_ErrorString = MessageFormat.format(
                               Resource.getString("SE_INVALID_REPO_CANDIDATE_QOS_MISMATCH"),
                               m_OneArgument);
          m_ExecutorUtils.handleError(4,
                                      m_ErrorString,
                                      null);
          return null;
        }
        // check the repository's volume group against the member's volume group
        String repoInvalidErrorString = m_ExecutorUtils.getRepoInvalidErrorString(
                                               memberVolume.getVolumeGroupInfo(), 
                                               repositoryVolume.getVolumeGroupInfo());
        if (repoInvalidErrorString != null) {
            m_ExecutorUtils.handleError(4,
                                        repoInvalidErrorString,
                                        null);
          return null;
        }
      }
      else if(vgName != null) {
        long capacity = 0;
        boolean isCapacitySpecified = false;
        VolumeGroupInfo groupInfo = null;
        groupInfo = m_ExecutorUtils.getVolumeGroup(createVolumeAttributes.m_VolumeGroupLabel);
        if(groupInfo == null) {
          m_TwoArguments[0] = createVolumeAttributes.m_VolumeGroupLabel;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());;
          m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_INFO"), 
              m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_GROUP_INFO");
           m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return null;
        }
        // The chosen volume group must pass the same attribute match as an existing repository
        // would. The mismatch message names a disk pool or a volume group depending on isDiskPool.
        if (! RepositoryUtils.matchAttributes(memberVolume, groupInfo,
                                              m_Facade.getStorageArrayInfo(),
                                              true, true, false)) {
          ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "QoS mismatch");
          if(groupInfo.isDiskPool()) {
            m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
          }
          else {
            m_TwoArguments[0] = Resource.getString("SE_VG");
          }
          m_TwoArguments[1] = createVolumeAttributes.m_VolumeGroupLabel;
          m_ErrorString = MessageFormat.format(
             Resource.getString("SE_INVALID_VG_CANDIDATE_QOS_MISMATCH"),
                                 m_TwoArguments);
          m_ExecutorUtils.handleError(4,
                                      m_ErrorString, null);
          return null;          
        }
        String repoInvalidErrorString = m_ExecutorUtils.getRepoInvalidErrorString(
                                               memberVolume.getVolumeGroupInfo(), groupInfo);
        if (repoInvalidErrorString != null) {
            m_ExecutorUtils.handleError(4, repoInvalidErrorString, null);
          return null;
        }
        if(createVolumeAttributes.m_CapacityPair != null) {
          isCapacitySpecified = true;
          capacity = createVolumeAttributes.m_Capacity; 
        }
        // The minimum repository size is enforced only when a capacity was given, and the test is
        // strict. For example, a capacity of 100 against a minimum of 200 is rejected, while a
        // capacity equal to the minimum passes.
        long minRepCapacity = RepositoryUtils.getMinimumRepositoryCapacitySupported(memberVolume, m_Facade);
        if(isCapacitySpecified && capacity < minRepCapacity) {
            m_OneArgument[0] = Resource.getString("SE_PIT_VOLUME");
            m_ErrorString = MessageFormat.format(Resource.getString("SE_REPOS_CANDIDATE_LESS_THAN_MIN_SIZE"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
      }
      // Only entries that passed every check reach the map, keyed by the resolved VolumeInfo.
      data.put(memberVolume, createVolumeAttributes);
    }
    return data;
  }
  
  /**
   * Media-scan settings can be changed only on read-write views, because only they own a
   * concat-volume repository. The concat volume is fetched before the mode check, but it is used
   * only after the check passes, when it is handed to ExecutorUtils with the attribute list.
   */
  void changeMediaScanSettings(String pitViewName,  
                               Vector<Attribute> attributeList) throws ScriptException {
    PITViewInfo pitViewInfo = null;
    ConcatVolumeInfo concatVolumeInfo = null; 
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    pitViewInfo = getPitViewInfo(pitViewName);
    
    if(pitViewInfo != null) {
      concatVolumeInfo = pitViewInfo.getConcatVolumeInfo();
      
      // access mode 1: read/write
      if (pitViewInfo.getAccessMode().getValue() != PITViewAccessMode.VIEW_READ_WRITE) {
        m_ErrorString = Resource.getString("SE_ERROR_MEDIA_SCAN_READ_ONLY_VIEW");
        m_ExecutorUtils.handleError(4, m_ErrorString,
                                    null);
        return;
      }
      
      m_ExecutorUtils.changeMediaScanSettings(concatVolumeInfo, attributeList, false);  
    }
  }
  
  /**
   * changeWriteCacheSettings
   *
   * @param pitViewName String
   * @param attributeList Vector
   */
  void changeWriteCacheSettings(String pitViewName, Vector<Attribute> attributeList) 
    throws ScriptException{
    // Changes only the write-cache flag of one view. The command is refused unless
    // isSimplexConfiguration is true. The view's current cache settings are read from the first
    // repository volume: the PiT group's repositories for a read-only view, or the view's own
    // repository for a read-write view. After the one flag is changed, the settings are written
    // back through the view's own reference.
    PITViewInfo pitViewInfo = null;
    boolean writeCache = false;
    VolumeInfo[] volumes;
    VolumeCache volCache=null;
    VolumeCache originalCache=null;

   
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    if (!m_Facade.isSimplexConfiguration()) {
      m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
      m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
      return;
    }
    else {
      pitViewInfo = getPitViewInfo(pitViewName);
      if(pitViewInfo != null) {
        // A view with no concat volume has no repository of its own. Unless it is failed or
        // stopped, its PiT group's repository volumes are read instead.
        if (pitViewInfo.getConcatVolumeInfo() == null) {
          Trace.getComponent(15).println(
            Level.WARNING,
            "changeWriteCacheSettings:Read only View.");
          // status 3: failed, status 2: stopped
          if(pitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_FAILED
                  || pitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED ) {
              m_ErrorString = Resource.getString("SE_ERROR_NO_REPOSITORIES");
              m_ExecutorUtils.handleError(4,
                                          m_ErrorString,
                                          null);
              return;
          }
          // a read-only view uses the repositories of its PiT group
          volumes = pitViewInfo.getBasePITInfo().getPITGroupInfo().getConcatVolumeInfo().getRepositoryVolumeInfos();
        }
        else {
        // get the repository for the read-write view
        volumes = pitViewInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();
        }
        // Look for the settings and apply them.
        for (Attribute attribute : attributeList) {
            // The write-cache attribute is the only one accepted. Any other attribute aborts the
            // whole command before any change. When the attribute appears more than once the last
            // value wins. With no attributes writeCache stays false, so the write cache is turned
            // off.
            switch(attribute.getAttributeType()){
                case 28 : // write cache enable
                    writeCache = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                default:
                    Trace.getComponent(15).println(Level.WARNING,
                        "changeWriteCacheSettings: Invalid parameter provided");
                    m_OneArgument[0] = new Integer(m_Parser.getLine());;
                    m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4,
                                                m_ErrorString,
                                                null);
                    return;
            }
        }

        // The first repository volume's cache is the template. Every other cache setting is copied
        // from it unchanged, and only the write-cache flag is set to the requested value.
        originalCache = volumes[0].getCache();

        // Construct volume cache structure
        volCache = new VolumeCache(originalCache);
        volCache.setWriteCacheEnable(writeCache);

        try {
            m_Facade.setVolumeCache(pitViewInfo.getSymbolReference(), volCache);
        }
        catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());;
            m_ErrorString = MessageFormat.format(Resource
                                                 .getString("SE_ERROR_SETTING_VOL_CACHE"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(2,m_ErrorString, e);
            return;
        }
      }
    }
    return;

}
  
  void changeWriteCacheSettingsCGView(String cgViewName, Vector<Attribute> attributeList) 
    throws ScriptException {
    
    // The attributes are parsed once, and the resulting flag is applied to every member view of
    // the group in turn, using each member's own repository or its PiT group's. Members are
    // changed one after another. A failure, or a failed or stopped read-only member, stops the
    // loop, and members already changed stay changed.
    PITConsistencyGroupViewInfo cgPitViewInfo = null;
    boolean writeCache = false;
    VolumeInfo[] volumes;
    VolumeCache volCache=null;
    VolumeCache originalCache=null;
   
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    if (!m_Facade.isSimplexConfiguration()) {
      m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
      m_ExecutorUtils.handleError(4,
                                  m_ErrorString,
                                  null);
      return;
    }
    cgPitViewInfo = getCGViewInfo(cgViewName);
    if(cgPitViewInfo != null) {
    for (Attribute attribute : attributeList) {
      switch (attribute.getAttributeType()) {
        case 28: // write cache enable
          writeCache = ((BooleanAttributeValuePair) attribute).getValue();
          break;
        default:
          Trace
              .getComponent(15)
              .println(Level.WARNING,
                       "changeWriteCacheSettings: Invalid parameter provided");
          m_OneArgument[0] = new Integer(m_Parser.getLine());;
          m_ErrorString =
            MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"),
                                   m_OneArgument);
          m_ExecutorUtils.handleError(4,
                                      m_ErrorString,
                                      null);
          return;
        }
      }
      // Each member view gets its own cache template from its first repository volume, so members
      // whose other cache settings differ each keep their own values.
      PITViewInfo pitViewInfos[] = cgPitViewInfo.getAssociatedViewInfos();
      for (PITViewInfo pitViewInfo : pitViewInfos) {
        if (pitViewInfo.getConcatVolumeInfo() == null) {
          Trace.getComponent(15).println(Level.WARNING,
            "changeWriteCacheSettings:Read only View.");
          // status 3: failed, status 2: stopped
          if (pitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_FAILED
                || pitViewInfo.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED) {
            m_ErrorString = Resource.getString("SE_ERROR_NO_REPOSITORIES");
            m_ExecutorUtils.handleError(4,
                                        m_ErrorString,
                                        null);
            return;
          }
          // a read-only view uses the repositories of its PiT group
          volumes = pitViewInfo.getBasePITInfo().getPITGroupInfo().getConcatVolumeInfo().getRepositoryVolumeInfos();
        }
        else {
          // get the repository for the read-write view
          volumes = pitViewInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();
        }

        // If a member's repository list is empty, volumes[0] throws
        // ArrayIndexOutOfBoundsException. It is not caught here, so it ends the command before the
        // remaining members are changed.
        originalCache = volumes[0].getCache();
        // Construct volume cache structure
        volCache = new VolumeCache(originalCache);
        volCache.setWriteCacheEnable(writeCache);
        try {
          m_Facade.setVolumeCache(pitViewInfo.getSymbolReference(),
                                  volCache);
        }
        catch (ManagementOperationFailedException e) {
          m_OneArgument[0] = new Integer(m_Parser.getLine());;
          m_ErrorString =
            MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_CACHE"),
                                   m_OneArgument);
          m_ExecutorUtils.handleError(2,
                                      m_ErrorString,
                                      e);
          return;
        }
      }
    }
  } 
}
