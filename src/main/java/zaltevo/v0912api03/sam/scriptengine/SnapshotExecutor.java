/*
 * Runs a script's snapshot commands against a storage array: it creates a snapshot of a base
 * volume, recreates existing snapshots, and disables snapshots. Each command first refreshes the
 * facade's view through ExecutorUtils. It then turns the names typed in the script into info
 * objects and calls the StorageArrayFacade. Any lookup or facade failure becomes a localized
 * message that carries the parser's current line; the message goes to ExecutorUtils.handleError
 * and the method returns without going further. The two argument arrays are shared scratch space
 * for those messages, so calls on one instance must not overlap.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class SnapshotExecutor {

  /**
   * Passed as the last argument of every recreateSnapshot call, so a recreate here never takes its
   * priority from the script.
   */
  private static final int ROLLBACK_PRIORITY = 2;
  
  /**
   * The facade does every array operation; m_SArrayInfo is reloaded from ExecutorUtils after each
   * refresh so that default snapshot and repository names come from the current state.
   */
  StorageArrayFacade m_Facade = null;
  StorageArrayInfo   m_SArrayInfo = null;
  private ExecutorUtils m_ExecutorUtils = null;
  private PrintWriter m_Out = null;
  /**
   * Holds the message last built for handleError; every error path overwrites it.
   */
  private String m_ErrorString = null;
  private ScriptParser m_Parser = null;
  
  /**
   * The writer is wrapped in an auto-flushing PrintWriter so that notes such as the mixed-capacity
   * warning appear at once; the array info read here is read again after every refresh.
   */
  SnapshotExecutor( StorageArrayFacade facade, ScriptParser newParser,
                    Writer out, ExecutorUtils exeUtils )
  {
    m_Facade = facade;
    m_Out = new PrintWriter(out, true);
    m_ExecutorUtils = exeUtils;
    m_SArrayInfo = m_Facade.getStorageArrayInfo();
    m_Parser = newParser;
  }
  
  /**
   * Sends later console notes to a new writer; the earlier PrintWriter is dropped without being
   * closed.
   */
  void setWriter( Writer out ) {
    m_Out = null;
    m_Out = new PrintWriter(out, true);  
  }
  
  /**
   * Creates a snapshot of baseVolume together with a repository volume. The repository's placement
   * comes from the first of these that applies: an explicit drive list, a repository drive count
   * attribute, a named volume group, or else the base volume's own group. Missing attributes get
   * defaults before a volume candidate is built and passed to the facade. Every failure is
   * reported and returns early, so nothing is created.
   */
  void createSnapshotVolume(String baseVolume, Vector attrList,
                            Vector driveList)
    throws ScriptException
  {
    VolumeInfo baseVolInfo = null;
    DriveInfo[] driveArray = null;
    VolumeGroupInfo groupInfo = null;
    VolumeCandidateInfo candidate = null;
    long repoBaseSize = (long)0;
    int freeCapacityArea = (int)0;

    // One-element array used as an out-parameter, so createDriveInfoArray can report whether the
    // listed drives share one capacity; a false value only prints a warning and creation goes on.
    boolean[] uniformCapacity = new boolean[1];
    uniformCapacity[0] = true;
    // At most one of these two flags is set, and it decides how the candidate is built; either one
    // makes a RAID level mandatory, because there is then no existing group to inherit a level
    // from.
    boolean haveDriveCandidate = (boolean)false;
    boolean haveRepositoryDriveCandidate = (boolean)false;
    
    Trace.println(15, "Creating snapshot volume.");

    //-----------------------------------
    // Verify that the base volume exists
    //-----------------------------------
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    // The refresh comes before any lookup so that names resolve against the current array state.
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    try{
      baseVolInfo = m_ExecutorUtils.getVolumeInfo(baseVolume);
      if (baseVolInfo == null) {
        // A null lookup result goes to the same catch as a lookup exception, so both give the
        // invalid-volume-name message.
        throw new Exception("");
      }
    }
    catch (Exception ex) {
      m_TwoArguments[0] = baseVolume;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = 
        MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), 
                             m_TwoArguments);

      m_ErrorString += (" " + 
                       Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME"));
      m_ExecutorUtils.handleError(4, 
                                  m_ErrorString, null);
      return;
    }

    //--------------------
    // Get attribute info
    //--------------------
    CreateVolumeAttributes createProps = 
        new CreateVolumeAttributes(attrList, m_Facade, m_Parser, m_ExecutorUtils);

    //----------------
    // Get drive info
    //----------------
    if (driveList.size() > 0) {
      // Convert drive names to drive info objects:
      Vector driveInfo = null;  // Drive list
      try {
        // Drive names become info objects first; a ScriptException from either conversion keeps
        // its own type when it is passed to handleError.
        driveInfo = m_ExecutorUtils.getDriveInfoList(driveList);
      }catch(ScriptException ex) {
        m_ExecutorUtils.handleError(ex.getType(), ex.toString(), null);
        return;
      }
      try{
        driveArray = m_ExecutorUtils.createDriveInfoArray(driveInfo, uniformCapacity);
      }catch(ScriptException ex){
        m_ExecutorUtils.handleError(ex.getType(), ex.toString(), null);
        return;
      }
      if (!uniformCapacity[0]) {
        m_Out.println(
                      Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
      }
      haveDriveCandidate = true;

    } else if (createProps.m_RepositoryDriveCount != null) {
      // Only a drive count was given, so the candidate is built later from the count and drive
      // type instead of from named drives.
      haveRepositoryDriveCandidate = true;
    
    } else if (createProps.m_DriveSpecificVolumeGroup != null) {
      // The group named by the attribute must exist; otherwise the command stops before any
      // defaults are applied.
      groupInfo = m_ExecutorUtils.getVolumeGroup(createProps.m_DriveSpecificVolumeGroup);
      if (groupInfo == null) {
        m_TwoArguments[0] = createProps.m_DriveSpecificVolumeGroup;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), 
                               m_TwoArguments);
        m_ErrorString += (Resource.getString("SE_PROB_CAUSE_INVALID_GROUP"));
      
        m_ExecutorUtils.handleError( 4,
                                     m_ErrorString, null );
        return;
      }
    } else {
      // With no drive list, count or group given, the repository is placed in the base volume's
      // own group.
      groupInfo = baseVolInfo.getVolumeGroupInfo();
    }

     //-------------------
    // Set defaults:
    //-------------------
    if (createProps.m_UserLabel == null) {
      createProps.m_UserLabel = SamUtilities.getDefaultSnapshotName(baseVolInfo,
                                                                    m_SArrayInfo);
    }
    if (createProps.m_RepositoryUserLabel == null) {
      createProps.m_RepositoryUserLabel = SamUtilities.getDefaultRepositoryName(baseVolInfo,
                                                                                m_SArrayInfo);
    }
    // Taking the group's RAID level is only reached on the two group paths, where groupInfo has
    // already been set.
    if (createProps.m_RaidLevel == null) {
      if (haveDriveCandidate || haveRepositoryDriveCandidate) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL_SNAP"),
                               m_OneArgument);
        m_ExecutorUtils.handleError(5,
                                    m_ErrorString, null);
        return;
      } else {
        createProps.m_RaidLevel = groupInfo.getRaidLevel();
      }
    }
    if (createProps.m_RepositoryPercentOfBase == null) {
      createProps.m_RepositoryPercentOfBase = 
        new Integer( SamUtilities.getDefaultRepositorySizePercent() );
    }

    // The repository size is a percentage of the base capacity, truncated by the long cast. For
    // example, a capacity of 1001 with 20 percent gives 1001 * 0.20 = 200.2, which becomes 200.
    repoBaseSize = (long)
      ((double)baseVolInfo.getCapacity() * 
       ((double)createProps.m_RepositoryPercentOfBase.longValue() / 100.0));
    // The default policy is a resource string passed through the same converter that handles
    // policy names written in scripts.
    if (createProps.m_RepositoryFullPolicy == null) {
      createProps.m_RepositoryFullPolicy = 
        ExecutorUtils.
        getRepositoryFullPolicy( 
                                Resource.getString("REPOSITORY_FULL_POLICY_DEFAULT") );
    }

    if (createProps.m_WarningThreshPercent == null) {
      createProps.m_WarningThreshPercent = 
        new Integer( SamUtilities.getDefaultWarningThresholdPercent() );
    }
     
   //-----------------------------
    // Get Partitions Enabled flag
    // to pass to createSnapshot
    //-----------------------------
    boolean partitionsFeatureEnabled = m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled();
  
    //------------------------------------------------
    // Create volume candidate from drive information
    //------------------------------------------------
    if (haveDriveCandidate) {
      try{
        candidate = m_ExecutorUtils.createVolCandidateFromDriveList(
                                  driveArray, createProps.m_RaidLevel, repoBaseSize, 
                                  createProps.m_TrayLossProtect);
      }catch(ScriptException ex){
        handleScriptException(ex);
        return;
      }

    //---------------------------------------------------
    // Create candidate from repository drive information
    //---------------------------------------------------
    } else if (haveRepositoryDriveCandidate) {
      // With no drive type attribute, a PhysicalDriveType built from code 0 is passed to the
      // count-based candidate search.
      PhysicalDriveType driveType = null;
      if (createProps.m_DriveType == null) {
        driveType = new PhysicalDriveType(0);
      } else {
        driveType = createProps.m_DriveType;
      }
      try{
        candidate = m_ExecutorUtils.createVolCandidateFromDriveCount(
                                createProps.m_RaidLevel,
                                createProps.m_RepositoryDriveCount,
                                repoBaseSize,
                                createProps.m_TrayLossProtect,
                                driveType);
      }catch(ScriptException ex){
        handleScriptException(ex);
        return;
      }

    //-----------------------------------------------------
    // Pre-existing free area candidate from drive group ref
    //-----------------------------------------------------
    } else {
      //------------------------------------------------------------------
      // Use the free capacity area specified by the user, if any, when
      // choosing the volume candidate (-1 if none was specified)
      //------------------------------------------------------------------
      if (createProps.m_FreeCapacityArea != null) {
        freeCapacityArea = createProps.m_FreeCapacityArea.intValue();
      } else {
        freeCapacityArea = -1;
      }
      try{
        // The group candidate is sized to repoBaseSize, in the area chosen above or with -1 when
        // the script named none.
        candidate = m_ExecutorUtils.
          createVolCandidateFromGroup(groupInfo, freeCapacityArea,
                                      createProps.m_RaidLevel,
                                      repoBaseSize);
      }catch(ScriptException ex){
        handleScriptException(ex);
        return;
      }
    }      

    //----------------------------
    // Call facade to create volume
    //----------------------------
    Trace.println(15, "Calling createSnapshot in the facade.");

    try {
      // repoBaseSize is used both for the candidate and for the repository size here; 0L and the
      // base volume's full capacity are the same pair that recreateSnapshot receives.
      m_Facade.createSnapshot(baseVolInfo, candidate, 
                              createProps.m_UserLabel,
                              createProps.m_RepositoryUserLabel, 
                              repoBaseSize,
                              createProps.m_WarningThreshPercent, 
                              (long)0, baseVolInfo.getCapacity(), 
                              createProps.m_RepositoryFullPolicy, partitionsFeatureEnabled);
    } catch (ManagementOperationFailedException ex) {
      // Facade failures pass the exception to handleError, whereas validation errors pass null.
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = 
        MessageFormat.format(Resource.getString("SE_ERROR_CREATING_SNAP"),
                             m_OneArgument);
      m_ExecutorUtils.handleError(2, 
                                  m_ErrorString, ex);
      return;
    }
  }
  
  /**
   * Resolves every named snapshot and checks every attribute before changing anything. It then
   * applies an optional rename, and finally disables and recreates each snapshot in list order. A
   * failure in that last loop returns at once, so earlier snapshots stay recreated and later ones
   * are left untouched.
   */
  void recreateSnapshotVolumes(Vector snapImagesList,
                               Vector attrList)
    throws ScriptException
  {
    SnapshotVolumeInfo[] snapImages = null; 
    boolean doRename = (boolean)false;
    boolean doRepositoryFullPolicy = (boolean)false;
    boolean doWarningThreshPercent = (boolean)false;
    int warningThreshold = (int)0;
    String userLabel = null;
    RepositoryFullPolicy repFullPolicy = null;
    
    Trace.println(15, "Recreating snapshot volumes.");

    //---------------------------------------------------
    // Initial processing of input parameters.  First
    // set up the array of snapshot images that will be
    // recreated.  Then, get the input parameters for the
    // recreate operation.  One parameter may be the user
    // label for the new snapshot.  If so, then only one
    // snapshot image can be specified.
    //---------------------------------------------------
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    // The array runs parallel to snapImagesList, so the same index gives the script name for error
    // messages.
    snapImages = new SnapshotVolumeInfo[snapImagesList.size()];
    for (int ii = 0; ii < snapImages.length; ii++) {
      // Get info for this snapshot image:
      try {
        snapImages[ii] = 
          m_ExecutorUtils.getSnapshotInfo((String)snapImagesList.elementAt(ii));
      }catch (Exception ex) {
        m_TwoArguments[0] = snapImagesList.elementAt(ii);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_RECREATE"), 
                               m_TwoArguments);
        m_ErrorString += (Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME"));
      
        m_ExecutorUtils.handleError(4, 
                                    m_ErrorString, null);
        return;
      }

      // A base that is a VolumeInfo is required because the recreate loop casts it to read its
      // capacity; instanceof is also false for a null base.
      if ( (snapImages[ii] == null) || 
           !(snapImages[ii].getBaseVolumeInfo() instanceof VolumeInfo) ) 
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_ERROR_MISSING_RECREATE_SNAPSHOT"), 
                               m_OneArgument);
        m_ExecutorUtils.handleError(4, 
                                    m_ErrorString, null);
        return;

      }
    }

    // Get recreation parameters if any:
    for (Enumeration enumValues = attrList.elements();
         enumValues.hasMoreElements(); )
    {
      Attribute value = (Attribute)enumValues.nextElement();
      // Only three attribute types are accepted: 13 carries a new label string, 39 a policy name
      // to convert, and 36 an integer warning threshold. The casts assume the pair class that
      // matches each type, and any other type rejects the whole command before any change.
      switch (value.getAttributeType() ) {
        case 13 :
          doRename = (boolean)true;
          userLabel = ((StringAttributeValuePair)value).getValue();
	  break;

        case 39 :
          repFullPolicy = ExecutorUtils.getRepositoryFullPolicy( 
                              ((StringAttributeValuePair)value).getValue() );
          doRepositoryFullPolicy = (boolean)true;
	  break;

        case 36 :
          warningThreshold = ((IntegerAttributeValuePair)value).getValue();
          doWarningThreshPercent = (boolean)true;
	  break;

        default :
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_RECREATE_SNAPSHOT"), 
                               m_OneArgument);
          m_ExecutorUtils.handleError(4,
                                      m_ErrorString, null);
          return;
      }
    }

    // A new user label can only be applied to a single snapshot:
    if (doRename) {
      // With an empty snapshot list, a rename falls through both branches and nothing happens.
      if (snapImages.length == 1) {
        try {
          m_Facade.setSnapshotUserLabel(snapImages[0], userLabel);
        } catch (ManagementOperationFailedException ex) {
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString =
            MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_USER_LABEL"), 
                                 m_OneArgument);
          m_ExecutorUtils.handleError(2, 
                                      m_ErrorString, ex);
          return;
        }
      } else if (snapImages.length > 1) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString =
          MessageFormat.format(Resource.getString("SE_ERROR_RENAME_SNAPSHOT"), 
                               m_OneArgument);
        m_ExecutorUtils.handleError(4, 
                                    m_ErrorString, null);
        return;
      }
    }

    //---------------
    // Recreate
    //--------------
    // Rename already done, now recreate all snapshots:
    for (int ii = 0; ii < snapImages.length; ii++) {

      // Keep the snapshot's current settings unless new ones were given
      if (!doRepositoryFullPolicy) 
        repFullPolicy = snapImages[ii].getRepFullPolicy();
 
      // A value not given in the script is reread for each snapshot, so each keeps its own
      // setting; a value that was given applies to all of them.
      if (!doWarningThreshPercent)
        warningThreshold = snapImages[ii].getFullWarnThreshold();


      try {
          // Each snapshot is disabled before it is recreated; a failure in either call reports and
          // stops the loop.
          m_Facade.disableSnapshot(snapImages[ii]);
          
          m_Facade.recreateSnapshot(snapImages[ii],
                                  warningThreshold, 0L, 
                                  ((VolumeInfo)snapImages[ii].getBaseVolumeInfo()).getCapacity(), 
                                  repFullPolicy, ROLLBACK_PRIORITY);
        
      } catch (ManagementOperationFailedException ex) {
        // The error names the snapshot as it was written in the script, taken from the same index.
        m_TwoArguments[0] = snapImagesList.elementAt(ii);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString(
                                             "SE_ERROR_RECREATE_SNAPSHOT"), m_TwoArguments);
        m_ExecutorUtils.handleError(2, 
                                    m_ErrorString, ex);
        return;
      }
    }
  }

  /**
   * Reusable MessageFormat argument arrays shared by every error path; each path fills the slots
   * its resource string uses.
   */
  private Object[] m_OneArgument = new Object[1];
  private Object[] m_TwoArguments = new Object[2];

  /**
   * Disables the named snapshots one at a time, refreshing, resolving and disabling each one
   * before moving on. A bad name later in the list therefore stops the command after the earlier
   * snapshots were already disabled.
   */
  void disableSnapshot(Vector snapshotList) throws ScriptException
  {
    SnapshotVolumeInfo[] snapshotImages = null;

    Trace.println(15, "Disable snapshot volume command called.");

    for (int ii = 0; ii < snapshotList.size(); ii++) {
      snapshotImages = new SnapshotVolumeInfo[snapshotList.size()];
      
      // Refresh:
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      
      // Get info:
      try {
        snapshotImages[ii] = 
          m_ExecutorUtils.getSnapshotInfo((String)snapshotList.elementAt(ii));
      }catch (Exception ex) {
        m_TwoArguments[0] = snapshotList.elementAt(ii);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_DEL_VOL"), 
                               m_TwoArguments);
        m_ErrorString += (Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME"));
      
        m_ExecutorUtils.handleError(4, 
                                    m_ErrorString, null);
        return;
      }
      // A null result means no snapshot matched the name.
      if (snapshotImages[ii] == null ) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_ERROR_MISSING_DISABLE_SNAPSHOT"), 
                               m_OneArgument);
        m_ExecutorUtils.handleError(4, 
                                    m_ErrorString, null);
        return;

      }
        
      // Disable:
      try{
        m_Facade.disableSnapshot(snapshotImages[ii]);
      }catch(ManagementOperationFailedException ex){
        m_TwoArguments[0] = snapshotList.elementAt(ii);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = 
          MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_SNAPSHOT"), 
                               m_TwoArguments);
        m_ExecutorUtils.handleError(2, 
                                    m_ErrorString, ex);
        return;
      }
    }
  }

  /**
   * Turns the known candidate-selection messages from ExecutorUtils into snapshot-specific
   * localized text that carries the script line. Any other message falls back to ex.toString(),
   * and the exception's own type is kept either way.
   */
  private void handleScriptException(ScriptException ex)  
    throws ScriptException 
  {
    // The line is set once up front because every mapped resource string takes it as its only
    // argument.
    m_OneArgument[0] = new Integer(m_Parser.getLine());
    String errorMessage;
    if ( ex.getMessage() ==
         "ExecutorUtils Internal error - could not fetch volume candidates" ) 
    {
      errorMessage = 
        MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES_SNAP"), 
                             m_OneArgument);
    } else if ( ex.getMessage() ==
                "ExecutorUtils Internal error - no returned volume candidates" ) 
    {
      errorMessage = 
        MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP"), 
                             m_OneArgument);
    } else if ( ex.getMessage() ==
                "ExecutorUtils Internal error - no volume candidates fit requirements" ) 
    {
      errorMessage = 
        MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_SNAP"), 
                             m_OneArgument);
    } else if ( ex.getMessage() ==
                "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" ) 
    {
      errorMessage = 
        MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP"), 
                             m_OneArgument);
    } else if ( ex.getMessage() ==
                "ExecutorUtils Internal error - requested volume candidate not valid" ) 
    {
      errorMessage = 
        MessageFormat.format(Resource.getString("SE_INVALID_GROUP_FREE_EXTENT_SNAP"), 
                             m_OneArgument);
    } else {
      // Unexpected exception message.  Just print exception message:
      errorMessage = ex.toString();
    }

    m_ExecutorUtils.handleError(ex.getType(), errorMessage, null);
  }    
}
