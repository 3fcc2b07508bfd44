package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.symbol.DiskPoolThresholdType;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.ExpansionCandidatesReturned;
import zaltevo.v1084api04.symbol.ExportDependency;
import zaltevo.v1084api04.symbol.ImportDependencyType;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITViewRef;
import zaltevo.v1084api04.symbol.PhysicalDriveType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1084api04.symbol.VolumeGroupRef;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The VolumeGroupExecutor class implements the volume group
 * specific constructs in the change command.
 */

public class VolumeGroupExecutor {
  
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);
  
  private StorageArrayFacade m_Facade = null;
  private StorageArrayInfo m_SArrayInfo = null;
  private ExecutorUtils m_ExecutorUtils = null;
  private String m_ErrorString = null;
  private String m_WarningString = null;
  private ScriptParser m_Parser = null;
  private PrintWriter m_Out = null;
  private Object[] m_OneArgument = new Object[1];
  private Object[] m_TwoArguments = new Object[2];
  private Object[] m_ThreeArguments = new Object[3];
  
  private static final float PERCENT = 100.0f;
  
  // Constructor
  VolumeGroupExecutor (StorageArrayFacade facade,
      ScriptParser parser, Writer out, ExecutorUtils execUtils) {
    m_Facade = facade;
    m_Out = new PrintWriter (out, true);
    m_Parser = parser;
    m_ExecutorUtils = execUtils;
    m_SArrayInfo = m_Facade.getStorageArrayInfo();
  } // VolumeGroupExecutor()
  
  
  /**
   * Set the writer for this instance to a new writer.
   * 
   * @param out The writer to be used by this object of the command executor
   * utility class.
   */
  void setWriter (Writer out) {
    m_Out = null;
    m_Out = new PrintWriter (out, true);
  }
  
  
  /**
   * Sets the volume group specified by groupName by executing the
   * attributes in attrVector.
   * 
   * @param groupName A String object containing the name of the volume
   * group on which to set those attribute values.
   * 
   * @param attrVector A vector of Attribute objects with settable volume
   * group attributes.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */  
  void setVolumeGroup (String groupName, Vector<Attribute> attrVector) throws
  ScriptException {
    
    Attribute currentAttr = null;
    StringAttributeValuePair saVP = null;
    StringAttributeValuePair labelAttr = null;
    IntegerAttributeValuePair xVP = null;
    
    
    boolean ownershipAttr = false;
    boolean invalidAttr = false;
    boolean forceVolGrpOptimal = false;
    boolean raidLevelAttr = false;
    boolean userLabelAttr = false;
    
    
    String volGrpOwner = null;
    String newValue = null;
    
    
    RAIDLevel raidLevel = null;
    VolumeGroupInfo volGrp = null;
    
    TRACE_COMPONENT.println(Level.FINE, 
        "Set volume group command called for group {0}", 
        new Object[] { groupName });
    
    // Get the volume group.  We may need it for func call.
    volGrp = getVolumeGroupInfo(groupName);
    if (volGrp == null) {
      return;
    }
    
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    
    // get list of attributes and their values
    Enumeration en = attrVector.elements();
    while (en.hasMoreElements()) {
      currentAttr = (Attribute) en.nextElement();
      
      switch(currentAttr.getAttributeType()) {
        
        // Flag the invalid attribute.
        case 0:
          invalidAttr = true;
          break;
        
        case 12:
          ownershipAttr = true;
          saVP = (StringAttributeValuePair) currentAttr;
          volGrpOwner = saVP.getValue();
          break;
          
        case 70:
          forceVolGrpOptimal = true;
          break;
          
        case 13:
          userLabelAttr = true;
          labelAttr = (StringAttributeValuePair) currentAttr;
          newValue = labelAttr.getValue();
          break;
          
        case 26:
          xVP = (IntegerAttributeValuePair)currentAttr;
          raidLevel = new RAIDLevel (xVP.getValue());
          /*Set to true if a new value is set for Raid Level.
           */
          if (raidLevel.getValue() != volGrp.getRaidLevel().getValue()) {
            raidLevelAttr = true;
          }
          break;
          
        // In case any other attributes try to get passed through
        default:
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(
              Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP")
              , m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      } // End switch.
    } // End while.
    
    
    /**********************************
     * Make the master array call(s). *
     **********************************/
    
    if (ownershipAttr) {
      // Get the specified owner controller
      ControllerInfo contInfo = m_ExecutorUtils.getControllerInfo( volGrpOwner );
      
      if (contInfo == null) {
        m_TwoArguments[0] = volGrpOwner;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_NO_CONT_SET_VOL_GROUP")
                , m_TwoArguments)
            + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      
      TRACE_COMPONENT.println(Level.INFO, 
          "Attempting to set group owner to {0}.", new Object[] { volGrpOwner });
      
      // Assign the group to the specified controller.
      try {
        m_Facade.assignVolumeGroupOwnership(volGrp, contInfo);
      } catch (ManagementOperationFailedException e) {
        m_TwoArguments[0] = groupName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_ASSIGNING_VOL_GROUP")
                , m_TwoArguments);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
      
    } // End Controller ownership
    
    else if (invalidAttr) {
      m_WarningString = Resource.getString("SE_INVALID_PARAMETER_FOR_VOL_GROUP");
      m_ExecutorUtils.handleWarning(m_WarningString);
    }
    
    else if (forceVolGrpOptimal) {
      
      try {
        // Force volume group. 
        m_Facade.forceVolumeGroupToOptimal ( volGrp );
      } catch (ManagementOperationFailedException e) {
        m_TwoArguments[0] = groupName;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL")
                , m_TwoArguments);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
    }
    else if (raidLevelAttr) {
      try {
        m_Facade.startVolumeRAIDMigration ( raidLevel, volGrp );
      } catch (ManagementOperationFailedException e) {
        m_ThreeArguments[0] = groupName;
        m_ThreeArguments[1] = new Integer(raidLevel.getValue());
        m_ThreeArguments[2] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_SET_VOL_GROUP_RAIDLEVEL")
                , m_ThreeArguments);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
    }
    else if (userLabelAttr) {
      TRACE_COMPONENT.println(Level.INFO, 
          "Attempting to change volume group user label to {0}.", 
          new Object[] { newValue });
      
      try {
        m_Facade.setVolumeGroupUserLabel ( volGrp, newValue );
      } catch (ManagementOperationFailedException e) {
        m_ThreeArguments[0] = groupName;
        m_ThreeArguments[1] = newValue;
        m_ThreeArguments[2] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_SET_VOL_GROUP_USERLABEL")
                , m_ThreeArguments);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
    }
    
    return;
  } // setVolumeGroup()
  
  
  /**
   * Adds drives to the volume group or disk pool.  addDrives is an executor
   * function called by the script engine after the parser has checked the
   * command.
   * 
   * The DriveInfo objects for the given locations are looked up and the
   * expansion of the volume group or disk pool is started with them.
   * 
   * @param groupName The volume group for which drives will be
   * added and expanded.  
   * 
   * @param locationVector A list of String arrays, each containing
   * tray/drawer/slot index values as strings, e.g. '1,2,3'.
   * 
   * @param isDiskPool True if groupName names a disk pool.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.  
   */
  void addDrives (String groupName, Vector<String[]> locationVector, 
      boolean isDiskPool) throws ScriptException {
    
    VolumeGroupInfo volGrp = null;
    Vector<DriveInfo> driveInfoVector = null;

    // we need to get the info for this volume group up front first.
    if (isDiskPool) {
      volGrp = getDiskPoolVolumeGroupInfo(groupName);
    } else {
      volGrp = getVolumeGroupInfo(groupName);
    }
    if (volGrp == null) {
      return;
    }
    
    // Now we have a list of strings, where each string is
    // a "trayID,drawerID,slotID" entry. 
    try {
      driveInfoVector = m_ExecutorUtils.getDriveInfoList ( locationVector );
    } catch (ScriptException e) {
      m_ExecutorUtils.handleError(e.getType(), e.getMessage(), null);
      return;
    }
    
    DriveInfo[] driveInfos = new DriveInfo[driveInfoVector.size()];
    for (int i = 0; i < driveInfos.length; i++) {
      driveInfos[i] = (DriveInfo) driveInfoVector.elementAt(i);
    }
    
    TRACE_COMPONENT.println(Level.INFO, 
        "Attempting to add drives to group {0}.", 
        new Object[] { groupName });
    
    try {
      if (isDiskPool) {
        m_Facade.startDiskPoolExpansion ( volGrp, driveInfos );        
      } else {
        m_Facade.startVolumeGroupExpansion ( volGrp, driveInfos );
      }
    } catch (ManagementOperationFailedException e) {
      String messagePattern = "";
      if (isDiskPool) {
        messagePattern = Resource.getString("SE_ERROR_SET_DISK_POOL_ADD_DRIVES");
      } else {
        messagePattern = Resource.getString("SE_ERROR_SET_VOL_GROUP_ADD_DRIVES");
      }
      m_ErrorString = MessageFormat.format (  messagePattern, 
          groupName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // addDrives()
  
  
  void reviveVolumeGroup ( String groupName ) throws ScriptException {
    VolumeGroupInfo volGrp = getVolumeGroupInfo(groupName);
    
    if (volGrp == null) {
      return;
    }
    
    try {
      m_Facade.forceVolumeGroupToOptimal( volGrp );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = groupName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // reviveVolumeGroup()
  
  
  /**
   * Defragments the volume group.
   * 
   * @param groupName The volume group to defragment.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.  
   */
  void volumeGroupDefragment ( String groupName ) throws ScriptException {
    VolumeGroupInfo volGrp = getVolumeGroupInfo(groupName);
    if (volGrp == null) {
      return;
    }
    
    // Defragment the volume group.
    try {
      m_Facade.startVolumeGroupDefrag( volGrp );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = groupName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_DEFRAGMENT_VOL_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // volumeGroupDefragment()
  
  
  /**
   * Locate the volume group.
   * 
   * @param groupName The name of the volume group to locate.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void locateVolumeGroup ( String groupName ) throws ScriptException { 
    VolumeGroupInfo volGrp = getVolumeGroupInfo ( groupName );
    if (volGrp == null) { 
      return;
    }
    
    // Locate the volume group.   
    try {
      m_Facade.startVGIdentification( volGrp );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = groupName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_LOCATE_VOL_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // locateVolumeGroup()
  
  
  /**
   * show a volume group.
   * 
   * @param groupName Name of the volume group whose profile will
   * be shown.
   * 
   * @see zaltevo.v1084api04.sam.profile.Profile
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void showVolumeGroup ( String groupName ) throws ScriptException {
    VolumeGroupInfo volGrp = getVolumeGroupInfo ( groupName );
    if (volGrp == null) {
      return;
    }
    Profile profile = new Profile (m_Facade);
    m_Out.println (profile.getVolumeGroupProfileFor(volGrp));
    return;
  } // showVolumeGroup()
  
  
  /**
   * Delete the volume group.
   * 
   * @param groupName The name of the volume group to delete.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void deleteVolumeGroup ( String groupName ) throws ScriptException {
    VolumeGroupInfo volGrp = getVolumeGroupInfo(groupName);
    TRACE_COMPONENT.println(Level.FINE, 
        "Delete volume group command called.", new Object[] {});
    
    if (volGrp == null) {
      TRACE_COMPONENT.println(Level.WARNING, 
          "Delete volume group failed - volume group not found", new Object[] {});
      return;
    }    
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    // Delete the volume group.
    try {
      m_Facade.deleteVolumeGroup( volGrp );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = groupName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_DELETING_VOL_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // deleteVolumeGroup()
  
  
  /**
   * Manually create a volume group command.
   * 
   * @param locationVector A vector of String arrays, where each
   * array contains "tray,drawer,slot" values, e.g. "1,2,3", which 
   * represent locations of the drives to be included in the new
   * volume candidate.
   * 
   * @param attrVector A vector of the Attribute objects being 
   * checked from the parser. Each one represents a parameter on
   * the command line.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  @SuppressWarnings("deprecation")
  void createVolumeGroupManual ( Vector<String[]> locationVector, 
      Vector<Attribute> attrVector ) throws ScriptException {
    boolean dsReal = false; // ds parameter is looked for in script. 
    Boolean ssReal = null; // ss parameter is looked for in script.
    boolean[] tcReal = {true};
    String volGrpName = null;
    
    Attribute tempAttr = null;
    IntegerAttributeValuePair tempIntAttr = null;
    StringAttributeValuePair tempStringAttr = null;
    BooleanAttributeValuePair tempBoolean = null;
    RAIDLevel raidLevel = null;
    DriveMediaType driveMTypeObj = new DriveMediaType(1);
    DriveMediaType sDMTypeObj = new DriveMediaType();
    PhysicalDriveType sDPType = new PhysicalDriveType(7); 
    int sDMType = 0;
    SecurityType sType = null;
    int driveFDENableType = 0;
    
    
    TRACE_COMPONENT.println(Level.FINE, 
        "Creating volume group by drive list.", new Object[] {});
    
    
    Enumeration en = attrVector.elements();
    
    sType = new SecurityType(1);
    while( en.hasMoreElements())
    {
      tempAttr = (Attribute) en.nextElement();
      switch(tempAttr.getAttributeType()) {
        case 26:
          tempIntAttr = (IntegerAttributeValuePair) tempAttr;
          raidLevel = new RAIDLevel (tempIntAttr.getValue());
          break;
        case 109:
          tempBoolean = (BooleanAttributeValuePair) tempAttr;
          dsReal = tempBoolean.getValue();
          break;
        case 214:
          tempStringAttr = (StringAttributeValuePair) tempAttr;
          String s = tempStringAttr.getValue();
          if (s.equalsIgnoreCase("CAPABLE")) {
            sType.setValue(2);
          } else if(s.equalsIgnoreCase("ENABLED")) {
            sType.setValue(3);
          }
          break;
        case 215:
          tempBoolean = (BooleanAttributeValuePair) tempAttr;
          ssReal = tempBoolean.getValue();
          break;
        case 13:
          tempStringAttr = (StringAttributeValuePair) tempAttr;
          volGrpName = tempStringAttr.getValue();
          break;            
        case 216:
          tempStringAttr = (StringAttributeValuePair) tempAttr;
          if(tempStringAttr.getValue().equalsIgnoreCase("HDD")) {
            driveMTypeObj.setValue(2);
          } else if(tempStringAttr.getValue().equalsIgnoreCase("SSD")) {
            driveMTypeObj.setValue(3);
          }
          break;
        case 102:
          tempStringAttr = (StringAttributeValuePair) tempAttr;
          if(tempStringAttr.getValue().equalsIgnoreCase("fibre")) {
            sDPType.setValue(2);
          } else if (tempStringAttr.getValue().equalsIgnoreCase("SAS")) {
            sDPType.setValue(6);
          } else if (tempStringAttr.getValue().equalsIgnoreCase("SATA")) {
            sDPType.setValue(3);
          } else {
            sDPType.setValue(7);
          }
          break;
        case 226:
          if(((StringAttributeValuePair) tempAttr).getValue().equalsIgnoreCase("ENABLED")) {
            driveFDENableType = 1;
          } else {
            driveFDENableType = 0;
          }
          break;
        default:
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(
              Resource.getString("SE_INVALID_PARAMETER_MANUAL_CREATE_VOL_GROUP")
              , m_OneArgument );
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      }
    }
    
    if(ssReal == null){  // if att is not set then default it to false, for script backward capability.
      ssReal = false; 
    }
    else if (!ssReal && dsReal) {
      m_ErrorString = MessageFormat.format(
        Resource.getString("SE_INCOMPATIBLE_TRAY_DRAWER_LOSS")
        , m_Parser.getLine());
    m_ExecutorUtils.handleError(4, m_ErrorString, null);
    return; 
    }
    
    // refresh
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    // Get the vector of DriveInfos
    Vector<DriveInfo> driveInfos;
    try {
      // Note: any other use of this method must ensure ScriptExceptions get caught.
      driveInfos = m_ExecutorUtils.getDriveInfoList( locationVector );
    } catch (ScriptException e) {
      m_ExecutorUtils.handleError(e.getType(),e.toString(), null );
      return;
    }
    
    if (driveInfos == null) { // method was a failure.
      m_OneArgument[0] = new Integer( m_Parser.getLine() );
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_UNABLE_TO_GET_DRIVE_INFOS")
          , m_OneArgument );
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    } // There was a problem with getting the drive infos.
    
    // Check the media type of the drive list by asking for info of first drive.
    DriveInfo[] dInfoArray = new DriveInfo[driveInfos.size()];
    for (int i = 0; i < driveInfos.size(); i++ ) {
      dInfoArray[i] = (DriveInfo) driveInfos.elementAt(i);
    }
    
    DriveMediaType firstDType = dInfoArray[0].getDriveMediaType();
    int expectedMType = firstDType.getValue();
    
    for(int i = 0; i < dInfoArray.length; i++) {
      DriveInfo currentDrive = dInfoArray[i];
      DriveMediaType currentDType = currentDrive.getDriveMediaType();
      if(currentDType.getValue() != expectedMType) { // mixed drive types.
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST"),
                m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
    }
    
    if(expectedMType == 2 &&
        driveMTypeObj.getValue() == 2) {
      sDMType = 1;
    } else if(expectedMType == 2 &&
    driveMTypeObj.getValue() == 3) {
      
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED"),
              m_OneArgument);
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    } else if(expectedMType == 3 &&
        driveMTypeObj.getValue() == 3) {
      sDMType = 2;
    } else if(expectedMType == 3 &&
        driveMTypeObj.getValue() == 2) {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED"),
              m_OneArgument);
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }
    
    // Use the media type of the drives unless the requested type matched them.
    if (sDMType == 0) {
      driveMTypeObj = firstDType;
    }
    
    if(sDPType.getValue() != 7) {
      if (!verifyDriveType(dInfoArray, sDPType)) { 
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_NEED_DRIVE_TYPE_SPECIFIED"),
                m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
    } else if (!verifyDriveType(dInfoArray, dInfoArray[0].getPhyDriveType())) { 
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_DRIVE_TYPES_MIXED_IN_DRIVE_LIST"),
              m_OneArgument);
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
      
    }
    
    if(sType.getValue() != 3) {
      int fdeenableDrives = 0;
      for(int i = 0; i < dInfoArray.length; i++) {
        DriveInfo currentDrive = dInfoArray[i];
        if(currentDrive.getFdeEnabled()) {
          fdeenableDrives = 1;
          break;
        }
      }
      
      if(fdeenableDrives == 1) {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(
                Resource.getString("SE_SECURITY_ENABLED_DRIVES_ERROR"),
                m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
    }
    
    // Build the drive info array; tcReal[0] is cleared if the drive
    // capacities are mixed.
    DriveInfo[] resultDriveInfoArray = null;
    try {
      // Note: any other use of this method must ensure ScriptExceptions get caught.
      resultDriveInfoArray = m_ExecutorUtils.createDriveInfoArray( driveInfos, 
          tcReal );
    } catch (ScriptException e) {
      m_ExecutorUtils.handleError(e.getType(),e.toString(), null );
      return;
    }
    
    if (!tcReal[0])
      m_Out.println(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));  
    
    // Build the volume candidate from the drive list.
    VolumeCandidateInfo candInfo = null;
    try {
      // Note: any other use of this method must ensure ScriptExceptions get caught.
      candInfo = m_ExecutorUtils.createVolCandidateFromDriveList( 
          resultDriveInfoArray, 
          raidLevel, 
          0L, 
          dsReal, 
          sType, 
          ssReal, 
          driveMTypeObj, 
          driveFDENableType == 1 );
    } catch (ScriptException e) {
      handleScriptException(e);
      return;
    }
    TRACE_COMPONENT.println(Level.INFO, 
        "Calling createVolumeGroup in the facade.", new Object[] {});
    
    try {
      m_Facade.createVolumeGroup(candInfo, volGrpName);
    } catch (ManagementOperationFailedException e){
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_CREATING_VOLUME_GROUP")
              , m_OneArgument);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // createVolumeGroupManual()
  
  /**
   * Checks the given drive array if all the drives have the passed in drive type.
   * @param dInfoArray The Array of Drive Info of the selected drives for creating
   *                   the Volume Group.
   * @param sDPType The drive type to be verified
   * @return True if all the drives in the array have the same drive type as passed
   *         in or False if some/all of the drives in the array doesn't have the 
   *         given type.
   */
  private boolean verifyDriveType(DriveInfo[] dInfoArray, PhysicalDriveType sDPType) {
    
    boolean status = true;
    int expectedPType;
    // Drive type 5 is matched as drive type 2.
    if(sDPType.getValue() == 5) {
      expectedPType = 2;
    }
    else {
      expectedPType = sDPType.getValue();
    }
    
    for(int i = 0; i < dInfoArray.length; i++) {
      DriveInfo currentDrive = dInfoArray[i];
      if(currentDrive.getPhyDriveType().getValue() != expectedPType) {
        if(!(currentDrive.getPhyDriveType().getValue() == 5 &&
           expectedPType == 2)) { 
          status = false;
          break;
        }
      }
    }
    return status;
  }
  
  /**
   * Exports a volume group in the system.
   * 
   * @param volGrpName The name of the importable volume group.
   * 
   * @exception ScriptException Thrown for all errors.
   */
  void exportVolumeGroup (String volGrpName) throws ScriptException {
    if ( VariationFactory.isComponentPresent ( 
        SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP ) ) {
      
      m_OneArgument[0] = new Integer (m_Parser.getLine());
      m_ErrorString = MessageFormat.format ( 
          Resource.getString ( "SE_ERROR_COMMAND_NOT_SUPPORTED" ),
          m_OneArgument );
      m_ExecutorUtils.handleError ( 6, m_ErrorString, null );
      return;
    }
    
    VolumeGroupInfo volGrp = getVolumeGroupInfo(volGrpName);
    if (volGrp == null) {
      return;  
    } 
    
    // Export the volume group.
    try {
      m_Facade.exportVolumeGroup( volGrp );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = volGrpName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_EXPORTING_VOLUME_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  }
  
  
  /**
   * Forces the import state of the specified volume group.
   * 
   * @param volGrpName The name of the volume group to force.
   * 
   * @exception ScriptException Thrown for all errors.
   * */
  void setVolumeGroupImportForceState(String volGrpName) throws ScriptException {
    
    // Get the volume group.  We may need it for func call.
    VolumeGroupInfo volGrp = getVolumeGroupInfo(volGrpName);
    
    if (volGrp == null) {
      return;  
    } 
    
    // Force the volume group.
    try {
      m_Facade.forceVolumeGroup(volGrp);
      
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = volGrpName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_FORCE_VOLUME_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
  }
  
  
  /**
   * Enables security on a volume group.
   * 
   * @param volGrpName The volume group to assign security.
   * 
   * @exception ScriptException Thrown for all errors.
   */
  void enableVolumeGroupSecurity (String volGrpName) throws ScriptException {
    VolumeGroupInfo volGrp = getVolumeGroupInfo(volGrpName);
    if (volGrp == null) { 
      m_TwoArguments[0] = volGrpName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());     
      m_Out.println( MessageFormat.format( Resource.getString("SE_ERROR_VG_NOT_FOUND") , m_TwoArguments ) );
      return;  
    } 
    
    try {
      m_Facade.secureVolumeGroup( volGrp );      
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = volGrpName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_SECURE_VOLUME_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
  } // enableVolumeGroupSecurity      
  
  /**
   * cancel a volume group import previously forced.
   * 
   * @param volGrpName Name of the volume group to unforce.
   * 
   * @exception ScriptException Thrown for all errors.
   */
  void cancelVolumeGroupImport(String volGrpName) throws ScriptException {
    VolumeGroupInfo volGrp = getVolumeGroupInfo(volGrpName);
    if (volGrp == null) {
      return;  
    } 
    
    // Cancel forcing this volume group.
    try {
      m_Facade.cancelImport ( volGrp );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = volGrpName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_FORCE_VOLUME_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // cancelVolumeGroupImport()
  
  /**
   * Imports a volume group into the array.
   * 
   * @param volGrpName The name of the volume group to import.
   * 
   * @exception ScriptException Thrown for all errors.
   */
  void importVolumeGroup(String volGrpName) throws ScriptException {
    if ( VariationFactory.isComponentPresent ( 
        SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP ) ) {
      
      m_OneArgument[0] = new Integer (m_Parser.getLine());
      m_ErrorString = MessageFormat.format ( 
          Resource.getString ( "SE_ERROR_COMMAND_NOT_SUPPORTED" ),
          m_OneArgument );
      m_ExecutorUtils.handleError ( 6, m_ErrorString, null );
      return;
    }
    
    VolumeGroupInfo volGrp = getVolumeGroupInfo(volGrpName);
    if (volGrp == null) {
      return;  
    } 
    
    // Import the volume group.
    try {
      // Fetch the import dependencies before importing.
      m_Facade.getImportDependencies( volGrp );
      m_Facade.importVolumeGroup( volGrp );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = volGrpName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_IMPORTING_VOLUME_GROUP")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    return;
  } // importVolumeGroup()
  
  
  /**
   * Shows the import dependencies for the given volume group.
   * 
   * @param groupName The name of the volume group.
   * 
   * @exception ScriptException
   * 
   */
  void showVolumeGroupImportDependencies(String groupName) throws ScriptException {
    
    VolumeGroupInfo volGrp = getVolumeGroupInfo(groupName);
    if (volGrp == null) {
      return;  
    } 
    
    // Get the import dependencies.
    ImportDependencyType[] depTypes = null;
    
    try {
      depTypes = m_Facade.getImportDependencies( volGrp ).getDependencyTypes();
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = groupName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_VG_IMPORT_DEPENDENCIES")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    
    // Print to output.
    m_OneArgument[0] = groupName;
    if (depTypes.length == 0) {
      m_Out.println (MessageFormat.format(
              Resource.getString("SE_IMPORT_NO_DEPENDENCIES")
              , m_OneArgument));
    } else {
      
      for (int i = 0; i < depTypes.length; i++) {
        
        /** 
         * Can add to this switch statement for new import dependency types
         * as they are added. 
         */
        switch (depTypes[i].getValue()) {
          case 1: 
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_SNAPSHOT")
                    , m_OneArgument));
            break;
            
          case 2:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_VOLUME_COPY")
                    , m_OneArgument));
            break;
            
          case 3:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_METADATA")
                    , m_OneArgument));
            break;
            
          case 4: 
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_MIRROR_PAIR")
                    , m_OneArgument));
            break;
            
          case 5:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_HOST_MAPPING")
                    , m_OneArgument));
            break;
            
          case 6:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_PERSISTENT_RESERVATION")
                    , m_OneArgument));
            break;
            
          case 7:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_RAID6_SUPPORT")
                    , m_OneArgument));
            break;
            
          case 8:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_MIRRORED_VOLUME")
                    , m_OneArgument));
            break;
            
          case 9:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_CONCAT_MEMBER")
                    , m_OneArgument));
            break;
            
          case 10:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_PIT_GROUP")
                    , m_OneArgument));
            break;
            
          case 11:
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_IMPORT_DEPENDENCY_PIT_VOLUME")
                    , m_OneArgument));
            break;
            
          default: // Unknown dependency type. 
            TRACE_COMPONENT.println(Level.WARNING,  
                "An unknown import dependency type was returned: Type {0}",
                new Object[] { depTypes[i].getValue()});
            m_Out.println(MessageFormat.format(
                    Resource.getString("SE_UNKNOWN_DEPENDENCY_TYPE")
                    , m_OneArgument));        
            break;
        } // End depTypes switch stmt
      } // End depTypes[] for loop.
    }
  } // showVolumeGroupImportDependencies()
  
  
  /** 
   * Displays the export dependencies for the given volume group.
   * 
   * @param groupName The name of the volume group.
   * 
   * @exception ScriptException Thrown for any error.  
   */
  void showVolumeGroupExportDependencies(String groupName) throws ScriptException {
    
    VolumeGroupInfo volGrp = getVolumeGroupInfo ( groupName );
    if (volGrp == null) {
      return;  
    } 
    
    // Get the export depencencies.
    ExportDependency[] depList = null;
    
    int currDepValue;
    
    try {
      depList = m_Facade.getExportDependencies( volGrp ).getDependency();
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = groupName;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_VG_EXPORT_DEPENDENCIES")
              , m_TwoArguments);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }
    
    // Print to output.
    if (depList.length == 0) {
      m_OneArgument[0] = groupName;
      m_Out.println (MessageFormat.format(
              Resource.getString("SE_EXPORT_NO_DEPENDENCIES")
              , m_OneArgument));
    } else {
      int lunNumber = -1;
      
      for (int i = 0; i < depList.length; i++) {
        
        // Method call every time within the loop can be slow, save value instead.
        currDepValue = depList[i].getDependency().getType().getValue();
        
        switch (currDepValue) {
          
          case 1:
            m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_SNAPSHOT");
            m_Out.println(MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_TYPE")
                    , m_OneArgument));
            
            // Get dependent volume name/label.
            VolumeRef volRef = depList[i].getDependentVolume();
            VolumeInfo volume = m_SArrayInfo.getVolumeInfoFor(volRef);
            m_OneArgument[0] = volume.getUserAssignedLabel();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_VOLUME_NAME")
                    , m_OneArgument));
            
            // Get snapshot volume name/label.
            SnapshotVolumeInfo snapshot = m_SArrayInfo.getSnapshotVolumeInfoFor(
                depList[i].getDependency().getSnapshotRef() );
            m_OneArgument[0] = snapshot.getUserAssignedLabel();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_SNAPSHOT_VOLUME_NAME")
                    , m_OneArgument));
            break;
            
          case 2:
            m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_VOLUME_COPY");
            m_Out.println(MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_TYPE")
                    , m_OneArgument));
            
            // Get dependent volume name/label.
            volRef = depList[i].getDependentVolume();
            volume = m_SArrayInfo.getVolumeInfoFor( volRef );
            m_OneArgument[0] = volume.getUserAssignedLabel();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_VOLUME_NAME")
                    , m_OneArgument));
            
            // Get volume copy volume name/label.
            VolumeCopyInfo volCopy = m_SArrayInfo.getVolumeCopyInfoFor(
                depList[i].getDependency().getVolcopyRef() );
            m_TwoArguments[0] = volCopy.getSourceObjectName();
            m_TwoArguments[1] = volCopy.getTargetObjectName();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_VOLUME_COPY")
                    , m_TwoArguments));
            break;
            
          case 3:
            m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_METADATA");
            m_Out.println(MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_TYPE")
                    , m_OneArgument));
            
            // Get dependent volume name/label.
            volRef = depList[i].getDependentVolume();
            volume = m_SArrayInfo.getVolumeInfoFor( volRef );
            m_OneArgument[0] = volume.getUserAssignedLabel();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_VOLUME_NAME")
                    , m_OneArgument));
            
            // Get type of metadata volume.
            switch( m_SArrayInfo.getMetadataVolumeInfoFor
            ( depList[i].getDependency().getMetadataRef() ).getMetadataVolType().getValue() ) {
              // Can add to this switch statement for new types as they are added.
              case 1 :
                m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
                m_Out.println(MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_METADATA_VOLUME_TYPE")
                    , m_OneArgument));
                break;
                
              default:  // An unknown metadata volume type.
                TRACE_COMPONENT.println(Level.INFO,  
                  "An unknown metadata volume type was found.", new Object[] { });
                m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
                m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_METADATA_VOLUME_TYPE")
                    , m_OneArgument));
                break;
            } // end metadata volume type switch statement.
            break;
            
          case 4:
            m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
            m_Out.println(MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_TYPE")
                    , m_OneArgument));
            
            // Get locally mirroed volume name/label.
            volRef = depList[i].getDependentVolume();
            volume = m_SArrayInfo.getVolumeInfoFor( volRef );
            m_OneArgument[0] = volume.getUserAssignedLabel();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_VOLUME_NAME")
                    , m_OneArgument));
            
            // Get the name of the remote volume.
            MirrorProxyVolumeInfo mirrorVolume = m_SArrayInfo.getMirrorProxyVolumeInfoFor (
                depList[i].getDependency().getMirrorRef() );
            m_OneArgument[0] = mirrorVolume.getRemoteUserLabel();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_REMOTE_VOLUME_NAME")
                    , m_OneArgument));
            
            break;
            
          case 5:
            m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_HOST_MAPPING");
            m_Out.println(MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_TYPE")
                    , m_OneArgument));
            
            // Get dependent volume name/label.
            volRef = depList[i].getDependentVolume();
            volume = m_SArrayInfo.getVolumeInfoFor( volRef );
            m_OneArgument[0] = volume.getUserAssignedLabel();
            m_Out.println (MessageFormat.format(
                    Resource.getString("SE_DEPENDENCY_VOLUME_NAME")
                    , m_OneArgument));
            
            // Get host/host group name and lun associated with this volume.
              {
                lunNumber = -1; // Initialize value.
                
                // Need to access the StorageArrayInfo object and get
                // the LunMappingInfo objects.  Then get the ones for the lun. 
                LunMappingInfo[] lunMappingInfos = m_SArrayInfo.getLunMappingInfos();
                
                // Have to call info.equals( info ) for all LunMappingInfos and this one.
                for ( int index = 0; index < lunMappingInfos.length; index++ ) {
                  if ( lunMappingInfos[index].getVolumeInfo() != null &&
                      lunMappingInfos[index].getVolumeInfo().equals ( volume ) ) {
                    lunNumber = index;
                  }
                }
                
                if ( lunNumber > -1 ) {
                  // Got the lun corresponding to a volume in this volume group.
                  // Now get the host or host group ref to get the name of. 
                  TopologyElement topologyElement = 
                    lunMappingInfos[lunNumber].getTopologyElement();
                  
                  String host = ""; 
                  
                  // No topology element means the default group.
                  if (topologyElement == null) {
                    host = (
                        new DefaultMappingsCluster(
                            m_Facade.getStorageArrayInfo()
                        ) ).getUserLabel();
                  } else if (topologyElement instanceof ClusterInfo) {
                    host = UnicodeTranslator.getString( ((ClusterInfo)topologyElement).
                        getLabel().getValue() );
                  }
                  else if (topologyElement instanceof HostInfo) {
                    host = UnicodeTranslator.getString( ((HostInfo)topologyElement).
                        getLabel().getValue() );
                  }
                  else {
                    host = Resource.getString("UNKNOWN");
                  }
                  m_TwoArguments[0] = host;
                  m_TwoArguments[1] = Integer.toString(lunMappingInfos[lunNumber].getLun());
                } 
                else {
                  TRACE_COMPONENT.println(Level.INFO,
                      "No LUN information found for this dependency.", 
                      new Object[] {});
                  m_TwoArguments[0] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
                  m_TwoArguments[1] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
                }
                m_Out.println (MessageFormat.format(
                        Resource.getString("SE_DEPENDENCY_MAPPING_HOST_INFO")
                        , m_TwoArguments));
                break;
              }
              
              case 6:
                m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PERSISTENT_RESERVATION");
                m_Out.println(MessageFormat.format(
                        Resource.getString("SE_DEPENDENCY_TYPE")
                        , m_OneArgument));
                
                // Get dependent volume name.
                volRef = depList[i].getDependentVolume();
                volume = m_SArrayInfo.getVolumeInfoFor( volRef );
                m_OneArgument[0] = volume.getUserAssignedLabel();
                m_Out.println (MessageFormat.format(
                        Resource.getString("SE_DEPENDENCY_VOLUME_NAME")
                        , m_OneArgument));
                
                // No information given on this dependency in CLI.
                m_Out.println("SE_DEPENDENCY_PERSISTENT_RESERVATION");
                break;
                
                case 8:
                  m_OneArgument[0] = Resource.getString("EXPORT_DEPENDENCY_MIRRORED_VOLUME");
                  m_Out.println(MessageFormat.format(
                      Resource.getString("SE_DEPENDENCY_TYPE")
                      ,m_OneArgument));
                
                // Get the relevant info. VolumeInfo is not retined here since it can be
                // primary or secondary. 
                AsyncMirrorGroupMemberInfo amgInfo = 
                  m_SArrayInfo.getAsyncMirrorGroupMemberInfoFor ( 
                      depList[i].getDependency().getAmgMember() );
                
                String role = "";
                if (amgInfo.getBaseVolumeInfo().getVolumeRole().hasRole( 14 ) ) {
                  role = MessageFormat.format ( 
                      Resource.getString("SE_EXPORT_AMG_BASE_VOL_PRIMARY"), 
                      amgInfo.getBaseVolumeInfo().getUserAssignedLabel() );
                } else {  // Dependent volume is secondary.
                  role = MessageFormat.format ( 
                      Resource.getString("SE_EXPORT_AMG_BASE_VOL_SECONDARY"), 
                      amgInfo.getBaseVolumeInfo().getUserAssignedLabel() );
                }
                
                // Print to output.
                m_Out.println ( MessageFormat.format (
                    Resource.getString("SE_EXPORT_DEPENDENT_MIRRORED_VOLUME")
                    , role) );
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_EXPORT_AMG_NAME")
                  , amgInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel() ) );
              break;
              
            case 9:
              
              m_OneArgument[0] = Resource.getString("EXPORT_DEPENDENCY_CONCAT_MEMBER"); 
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_DEPENDENCY_TYPE")
                  , m_OneArgument ) );
              
              // Get the StorageArrayInfo snapshot.
              ConcatVolumeMemberInfo[] concVolMemInfos = null;
              StorageArrayInfo sArrayInfo = m_Facade.getStorageArrayInfo();
              int length;
              
              // Got the sArrayInfo ref.  Get the ConcatVolumeMemberInfos's
              // ( which is the same as member volumes for the CV's. ).
              concVolMemInfos = sArrayInfo.getConcatVolumeMemberInfosFor (
                  depList[i].getDependency().getConcatVol() );
              
              
              // For each member volume print its name and the base volume
              // of its associated object.
              length = concVolMemInfos.length;
              for (int j = 0; j < length; j++) {
                
                // Get MemberVolumeInfo (a VolumeInfo).
                m_OneArgument[0] = concVolMemInfos[j].getMemberVolumeInfo().getUserAssignedLabel();
                m_Out.println ( MessageFormat.format (
                    Resource.getString("SE_DEPENDENCY_REPOSITORY_VOLUME")
                    , m_OneArgument ) );
                Object object = concVolMemInfos[j].getAssociatedObject();
                if ( object instanceof PITGroupInfo ) {
                  PITGroupInfo pitGroup = (PITGroupInfo) object;
                  m_OneArgument[0] = pitGroup.getBaseVolumeInfo().getUserAssignedLabel();
                  m_Out.println ( MessageFormat.format (
                      Resource.getString("SE_ASSOCIATED_BASE_VOL")
                      , m_OneArgument ) );
                  
                } else if ( object instanceof PITViewInfo ) {
                  PITViewInfo pitView = (PITViewInfo) object;
                  m_OneArgument[0] = pitView.getBaseVolumeInfo().getUserAssignedLabel();
                  m_Out.println ( MessageFormat.format (
                      Resource.getString("SE_ASSOCIATED_BASE_VOL")
                      , m_OneArgument ) );            
                  
                } else if ( object instanceof AsyncMirrorGroupMemberInfo ) {
                  AsyncMirrorGroupMemberInfo asyncMirrorGroup = 
                    (AsyncMirrorGroupMemberInfo) object;
                  m_OneArgument[0] = asyncMirrorGroup.getBaseVolumeInfo().getUserAssignedLabel();
                  m_Out.println ( MessageFormat.format (
                      Resource.getString("SE_ASSOCIATED_BASE_VOL")
                      , m_OneArgument ) );
                  
                }
              }
              break;
              
            case 10:
              m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PIT_GROUP");
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_DEPENDENCY_TYPE")
                  , m_OneArgument ) );
              
              // Get the name of the PITGroup.
              PITGroupRef pitGroupRef = depList[i].getDependency().getPitGroup();
              PITGroupInfo pitGroup = m_SArrayInfo.getPITGroupInfoFor ( pitGroupRef );
              m_OneArgument[0] = pitGroup.getUserAssignedLabel();
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_DEPENDENCY_PIT_GROUP")
                  , m_OneArgument ) );
              
              // Get the name of the associates volume.
              m_OneArgument[0] = pitGroup.getBaseVolumeInfo().getUserAssignedLabel();
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_ASSOCIATED_BASE_VOL")
                  , m_OneArgument ) );
              break;
              
            case 11:
              m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PIT_VOLUME");
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_DEPENDENCY_TYPE")
                  , m_OneArgument ) );
              
              // Get the name of the PITView.
              PITViewRef pitViewRef = depList[i].getDependency().getPitView();
              PITViewInfo pitView = m_SArrayInfo.getPITViewFor ( pitViewRef );
              m_OneArgument[0] = pitView.getUserAssignedLabel();
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_DEPENDENCY_PIT_VOLUME")
                  , m_OneArgument ) );
              
              // Get the name of the associated volume.
              m_OneArgument[0] = pitView.getBaseVolumeInfo().getUserAssignedLabel();
              m_Out.println ( MessageFormat.format (
                  Resource.getString("SE_ASSOCIATED_BASE_VOL")
                  , m_OneArgument ) );
              break;
              
            default: // Unknown dependency type. 
              TRACE_COMPONENT.println(Level.INFO,  
                  "An unknown export dependency type was returned: Type {0}",
                  new Object[] { currDepValue });
              m_Out.println(Resource.getString("SE_UNKNOWN_DEPENDENCY_TYPE"));        
              break;
        } // End depList switch stmt
        
      } // End depList loop
    } // End else 
  } // End showVolumeGroupExportDependencies()          
  
  
  /**
   * Return the VolumeGroupInfo for the given volume group name, if such
   * an item can be found.
   * 
   * @param groupName The name of the volume group.
   * @return The VolumeGroupInfo for this volume group if it is found, null otherwise.
   */
  private VolumeGroupInfo getVolumeGroupInfo(String groupName) throws ScriptException {
    VolumeGroupInfo volGrp = null;
    
    // Refresh the facade.  
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    volGrp = m_ExecutorUtils.getVolumeGroup( groupName );
    
    if (volGrp == null || volGrp.isDiskPool()) {
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_INVALID_VOL_GROUP")
          , groupName, new Integer(m_Parser.getLine())) +
          Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return null;
    } // end if invalid group name.
    return volGrp;
  }
  
  /**
   * Return the VolumeGroupInfo for the given disk pool name, if such
   * an item can be found.
   *
   * @param groupName The name of the disk pool.
   * @return The VolumeGroupInfo for this disk pool if it is found, null otherwise.
   */
  private VolumeGroupInfo getDiskPoolVolumeGroupInfo(String groupName) throws ScriptException {
    VolumeGroupInfo volGrp = null;

    if (!m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62)) {
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM")
          , new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return null;
    }

    // Refresh the facade.
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    volGrp = m_ExecutorUtils.getVolumeGroup( groupName );

    if (volGrp == null || !volGrp.isDiskPool()) {
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_ERROR_INVALID_DISK_POOL")
          , groupName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return null;
    } // end if invalid group name.
    return volGrp;
  }

  
  private void handleScriptException (ScriptException e) throws ScriptException {
    // Handle the volume candidate build exceptions. 
    m_OneArgument[0] = new Integer(m_Parser.getLine());
    String errorString = "";
    if (e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates") {
      errorString = MessageFormat.format(
              Resource.getString("SE_ERROR_GETTING_VOL_GROUP_CANDIDATES")
              , m_OneArgument);
      
    } else if (e.getMessage() == "ExecutorUtils Internal error - no returned volume candidates") {
      errorString = MessageFormat.format(
              Resource.getString("SE_NO_VOLUME_GROUP_CANDIDATES_RETURNED")
              , m_OneArgument);
      
    } else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements") {
      errorString = MessageFormat.format(
              Resource.getString("SE_NO_CANDIDATES_CAPACITY_VOL_GROUP")
              , m_OneArgument);
      
    } else if (e.getMessage()
        == "ExecutorUtils Internal error - could not fetch volume candidates - Disk Pool operation") {
      errorString = MessageFormat.format(
              Resource.getString("SE_ERROR_GETTING_DISK_POOL_CANDIDATES")
              , m_OneArgument);
      
    } else if (e.getMessage()
        == "ExecutorUtils Internal error - no returned volume candidates - Disk Pool operation") {
      errorString = MessageFormat.format(
              Resource.getString("SE_NO_DISK_POOL_CANDIDATES_RETURNED")
              , m_OneArgument);
      
    } else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates for Disk Pool") {
      errorString = MessageFormat.format(
              Resource.getString("SE_NO_VOLUME_CANDIDATES_FOR_DISK_POOL")
              , m_OneArgument);
    } else {
      // catch all.
      errorString = e.toString();
    }
    m_ExecutorUtils.handleError(e.getType(), errorString, null);
  } // handleScriptException()
  
  
  /**
   * Checks for the existence of volumes in the volume group. If the volume 
   * group has volumes (base and/or thin), returns true.
   * 
   * @param volGrpName Name of the volume group to be checks.
   * 
   * @param isDiskPool True if volGrpName names a disk pool.
   * 
   * @return True if there are associated volume in the volume group.
   *         false if there are no associated volumes in the volume group.
   *         
   * @exception ScriptException if there are errors with the command execution.
   */
  public boolean volumeGroupHasAssociatedVolumes(String volGrpName, boolean isDiskPool) throws ScriptException {
    VolumeGroupInfo volGrp = null;
    VolumeInfo[] volInfos = null;
    
    // flag to state if the volume group has associated volumes.
    boolean deleteable = false;
    
    // Refresh the facade.  
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    if (isDiskPool) {
      volGrp = getDiskPoolVolumeGroupInfo(volGrpName);
    } else {
      volGrp = getVolumeGroupInfo(volGrpName);
    }
    if (volGrp == null) {
      return deleteable;
    } // end if invalid group name.
    
    VolumeGroupRef volGrpRef = volGrp.getVolumeGroupRef();
    
    // Get the associated volumes of the volume group.
    volInfos = m_SArrayInfo.getVolumeInfosInVolGroup(volGrpRef);
    
    if(volInfos.length != 0) { // There are associated volumes.
      deleteable = true;
    }
    return deleteable;
  }

  /*****************************
   * Disk Pool Support Methods *
   *****************************/


  /**
   * Adds drives or capacity to a disk pool and assigns its owner.
   */
  void setDiskPool(String diskPoolName, Vector<Attribute> attrVector) throws ScriptException {
    Vector driveLocationVector = null;
    CapacityAttributeValuePair addCapacityAttr = null;
    String newOwner = null;

    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

    ListIterator iter = attrVector.listIterator();
    while (iter.hasNext()) {
      Attribute attr = (Attribute) iter.next();
      switch (attr.getAttributeType()) {
        case 257:
          driveLocationVector = (Vector<String[]>) ((ObjectAttributeValuePair) attr).getObject();
          break;

        case 20:
          addCapacityAttr = (CapacityAttributeValuePair)attr;
          break;

        case 12:
          newOwner = ((StringAttributeValuePair) attr).getValue();
          break;

        default:
          break;
      }
    }

    if (driveLocationVector != null && addCapacityAttr!= null) {
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_INVALID_PARAMETER_SET_DISK_POOL")
          , new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }

    if (driveLocationVector != null) {
      addDrives(diskPoolName, driveLocationVector, true);
    } else if (addCapacityAttr != null) {
      addDiskPoolCapacity(diskPoolName, addCapacityAttr);
    }

    if (newOwner != null) {
      assignDiskPoolOwnership(diskPoolName, newOwner);
    }
    return;
  }
  
  
  /**
   * Sets the disk pools specified by diskPoolNames by executing the
   * attributes in attrVector. An empty name list selects all disk pools.
   * 
   * @param diskPoolNames The names of the disk pools on which to set those
   * attribute values.
   * 
   * @param attrVector A vector of Attribute objects with settable disk
   * pool attributes.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void setDiskPools(Vector<String> diskPoolNames, Vector<Attribute> attrVector) throws ScriptException {

    String newValue = null;
    Integer reservedDriveCnt = null;
    Integer warningThreshold = null;
    Integer criticalThreshold = null;
    Integer degradedReconstructionPriority = null;
    Integer criticalReconstructionPriority = null;
    Integer backgroundPriority = null;
    
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    if (!m_SArrayInfo.isProductCapabilitySupported(62)) {
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM")
          , new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }

    VolumeGroupInfo[] diskPools;
    if (diskPoolNames.isEmpty()) {
      diskPools = m_SArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
    } else {
      diskPools = new VolumeGroupInfo[diskPoolNames.size()];
      for (int i = 0; i < diskPoolNames.size(); ++i) {
        diskPools[i] = getDiskPoolVolumeGroupInfo(diskPoolNames.get(i));
        if (diskPools[i] == null) {
          return;
        }
      }
    }

    Enumeration en = attrVector.elements();
    while (en.hasMoreElements()) {
      Attribute currentAttr = (Attribute)en.nextElement();
      
      switch(currentAttr.getAttributeType()) {
        case 13:
          if (diskPools.length > 1) {
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_PARAMETER_SET_DISK_POOL")
                    , new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
          }
          newValue = ((StringAttributeValuePair) currentAttr).getValue();
          break;

        case 251:
          reservedDriveCnt = ((IntegerAttributeValuePair) currentAttr).getValue();
          break;

        case 252:
          warningThreshold = ((IntegerAttributeValuePair) currentAttr).getValue();
          break;

        case 253:
          criticalThreshold = ((IntegerAttributeValuePair) currentAttr).getValue();
          break;

        case 254:
          degradedReconstructionPriority = ((IntegerAttributeValuePair) currentAttr).getValue();
          break;

        case 255:
          criticalReconstructionPriority = ((IntegerAttributeValuePair) currentAttr).getValue();
          break;

        case 256:
          backgroundPriority = ((IntegerAttributeValuePair) currentAttr).getValue();
          break;

        default:
          m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_INVALID_PARAMETER_SET_DISK_POOL")
                  , new Integer(m_Parser.getLine()));
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      }
    }

    for (VolumeGroupInfo diskPool : diskPools) {
      TRACE_COMPONENT.println(Level.FINE,
              "Set disk pool command called for group {0}",
              new Object[]{diskPool.getUserAssignedLabel()});

      if (newValue != null) {
        TRACE_COMPONENT.println(Level.INFO,
                "Attempting to change disk pool user label to {0}.",
                new Object[]{newValue});

        try {
          m_Facade.setDiskPoolUserLabel(diskPool, newValue);
        }
        catch (ManagementOperationFailedException e) {
          m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_ERROR_SET_DISK_POOL_USERLABEL")
                  , diskPool.getUserAssignedLabel(), newValue, new Integer(m_Parser.getLine()));
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      }
      if (reservedDriveCnt != null) {
        TRACE_COMPONENT.println(Level.INFO,
            "Attempting to change disk pool reserve drive count to {0}.",
            new Object[]{reservedDriveCnt });
        
        try {
          m_Facade.setDiskPoolReservedDriveCount(reservedDriveCnt, diskPool);
        }
        catch (ManagementOperationFailedException e) {
          m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_SET_DISK_POOL_RESERVED_DRIVE_COUNT")
              , diskPool.getUserAssignedLabel(), reservedDriveCnt, new Integer(m_Parser.getLine()));
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      }

      // A critical threshold above the current warning threshold is set before
      // the warning threshold, otherwise after it.
      boolean criticalThresholdNeedsSetting = criticalThreshold != null;
      int currentWarningThreshold = diskPool.getVolumeGroupData().getDiskPoolData()
          .getPoolUtilizationWarningThreshold();
      if (criticalThresholdNeedsSetting
          && criticalThreshold > currentWarningThreshold
          && criticalThreshold <= PERCENT) {
        criticalThresholdNeedsSetting = false;
        try {
          m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(2), criticalThreshold, diskPool);
        }
        catch (ManagementOperationFailedException e) {
          m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_SET_DISK_POOL_CRITICAL_THRESHOLD")
              , diskPool.getUserAssignedLabel(), criticalThreshold, new Integer(m_Parser.getLine()));
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      }

      if (warningThreshold != null) {
        try {
          m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(1), warningThreshold, diskPool);
        }
        catch (ManagementOperationFailedException e) {
          m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_SET_DISK_POOL_WARNING_THRESHOLD")
              , diskPool.getUserAssignedLabel(), warningThreshold, new Integer(m_Parser.getLine()));
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      }

      if (criticalThresholdNeedsSetting) {
        try {
          m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(2), criticalThreshold, diskPool);
        }
        catch (ManagementOperationFailedException e) {
          m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_SET_DISK_POOL_CRITICAL_THRESHOLD")
              , diskPool.getUserAssignedLabel(), criticalThreshold, new Integer(m_Parser.getLine()));
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      }

      if (degradedReconstructionPriority != null
              || criticalReconstructionPriority!= null
              || backgroundPriority != null) {
        try {
          m_Facade.setDiskPoolPrioritySettings(diskPool, degradedReconstructionPriority, backgroundPriority, criticalReconstructionPriority);
        }
        catch (ManagementOperationFailedException e) {
          m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_ERROR_SET_DISK_POOL_PRIORITIES")
                  , diskPool.getUserAssignedLabel(), new Integer(m_Parser.getLine()));
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      }
    }
  }
  
  void assignDiskPoolOwnership(String diskPoolName, String newOwner) throws ScriptException {
    VolumeGroupInfo diskPool = getDiskPoolVolumeGroupInfo(diskPoolName);
    if (diskPool == null) {
      return;
    }

    ControllerInfo contInfo = m_ExecutorUtils.getControllerInfo(newOwner);
    if (contInfo == null) {
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_NO_CONT_SET_DISK_POOL")
              , newOwner, new Integer(m_Parser.getLine()))
          + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }

    TRACE_COMPONENT.println(Level.INFO,
          "Attempting to set disk pool volume {0} owner to {1}",
          new Object[] { diskPoolName, newOwner });

    try {
      m_Facade.assignDiskPoolOwnership(diskPool, contInfo);
    }
    catch (ManagementOperationFailedException e) {
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_ASSIGNING_DISK_POOL")
              , diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
    }
  }
  
  /**
   * locates the disk pool.
   * 
   * @param diskPoolName The name of the disk pool to locate.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void locateDiskPool(String diskPoolName) throws ScriptException {
    VolumeGroupInfo diskPool = getDiskPoolVolumeGroupInfo(diskPoolName);
    if (diskPool == null) {
      return;
    }
    
    try {
      m_Facade.startVGIdentification(diskPool);
    }
    catch (ManagementOperationFailedException e) {
      m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_ERROR_LOCATE_DISK_POOL")
                  , diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
    }
  }
  
  /**
   * Displays a profile of the disk pool.
   * 
   * @param diskPoolName Name of the disk pool whose profile will be shown.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void showDiskPool(String diskPoolName) throws ScriptException {
    VolumeGroupInfo diskPool = getDiskPoolVolumeGroupInfo(diskPoolName);
    if (diskPool == null) {
      return;
    }

    Profile profile = new Profile(m_Facade);
    try {
      profile.setConsumedCapacityCache(ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade,
          ProfileUtil.getThinVolumesFor(diskPool, m_SArrayInfo)));
    } catch (ManagementOperationFailedException ex) {
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PROFILE_CONSUMED_CAPACITY"),
          new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, ex);
    }
    m_Out.println(profile.getVolumeGroupProfileFor(diskPool));
  }
  
  /**
   * Deletes the disk pool.
   * 
   * @param diskPoolName The name of the disk pool to delete.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void deleteDiskPool(String diskPoolName) throws ScriptException {
    VolumeGroupInfo diskPool = getDiskPoolVolumeGroupInfo(diskPoolName);
    TRACE_COMPONENT.println(Level.FINE,
              "Delete disk pool command called.", new Object[] {});
    
    if (diskPool == null) {
      return;    
    }
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    if (m_SArrayInfo.getVolumeInfosInVolGroup(diskPool.getVolumeGroupRef(), true).length > 0) {
      m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_ERROR_DISK_POOL_NOT_EMPTY")
                  , diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }
    try {      
      m_Facade.deleteDiskPool( diskPool );
    } catch (ManagementOperationFailedException e) {
      m_TwoArguments[0] = diskPoolName;
      m_TwoArguments[1] = m_Parser.getLine();
      m_ErrorString = MessageFormat.format(
                  Resource.getString("SE_ERROR_DELETING_DISK_POOL")
                  , diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
    }
  }
  
  /**
   * create a disk pool command.
   * 
   * @param locations The drive locations, or null if not provided.
   * 
   * @param attributes A vector of the Attributes being checked from the parser.
   * Each one represents a parameter on the command line.
   * 
   * @exception ScriptException Exception thrown for errors in executing
   * the script, such as internal errors, unsupported configuration or
   * operation, or syntax errors in the command.
   */
  void createDiskPool(Vector<String[]> locations, Vector<Attribute>  attributes) throws ScriptException {
    // Local variable declarations
    Attribute tempAttr = null;
    String diskPoolName = null;
    Integer capacity = null;
    Integer warningThreshold = null;
    Integer criticalThreshold = null;
    Integer degradedReconstructionPriority = null;
    Integer criticalReconstructionPriority = null;
    Integer backgroundPriority = null;
    SecurityType securityType = new SecurityType(1);
    DriveMediaType driveType = new DriveMediaType(0);
    PhysicalDriveType driveProtocol = new PhysicalDriveType(7);
    boolean securityEnabled = false;
    
    TRACE_COMPONENT.println(Level.FINE, "Creating disk pool.", new Object[] {});
    
    if (!(m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62))) {
      m_ErrorString = MessageFormat.format(
          Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM")
          , new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }

    Enumeration en = attributes.elements();
    
    while(en.hasMoreElements()) {
      tempAttr = (Attribute) en.nextElement();
      switch(tempAttr.getAttributeType()) {
        case 13:
          StringAttributeValuePair stringAttr = (StringAttributeValuePair)tempAttr;
          diskPoolName = stringAttr.getValue();
          break;
          
        case 42:
          IntegerAttributeValuePair intAttr = (IntegerAttributeValuePair)tempAttr;
          capacity = intAttr.getValue();
          break;
          
        case 252:
          intAttr = (IntegerAttributeValuePair)tempAttr;
          warningThreshold = intAttr.getValue();
          break;
          
        case 253:
          intAttr = (IntegerAttributeValuePair)tempAttr;
          criticalThreshold = intAttr.getValue();
          break;
          
        case 254:
          intAttr = (IntegerAttributeValuePair)tempAttr;
          degradedReconstructionPriority = intAttr.getValue();
          break;
          
        case 255:
          intAttr = (IntegerAttributeValuePair)tempAttr;
          criticalReconstructionPriority = intAttr.getValue();
          break;
          
        case 256:
          intAttr = (IntegerAttributeValuePair)tempAttr;
          backgroundPriority = intAttr.getValue();
          break;
          
        case 102:
          stringAttr = (StringAttributeValuePair)tempAttr;
          String value = stringAttr.getValue();
          if(value.equalsIgnoreCase("FIBRE")) {
            driveProtocol.setValue(2);
          } else if (value.equalsIgnoreCase("SAS")) {
            driveProtocol.setValue(6);
          } else if (value.equalsIgnoreCase("SATA")) {
            driveProtocol.setValue(3);
          } else {
            driveProtocol.setValue(0);
          }
          break;
          
        case 216:
          stringAttr = (StringAttributeValuePair)tempAttr;
          value = stringAttr.getValue();
          if(value.equalsIgnoreCase("HDD")) {
            driveType.setValue(2);
          } else if (value.equalsIgnoreCase("SSD")) {
            driveType.setValue(3);
          } else if (value.equalsIgnoreCase("ALLMEDIA")) {
            driveType.setValue(0);
          }
          break;
          
        case 214:
          stringAttr = (StringAttributeValuePair)tempAttr;
          value = stringAttr.getValue();
          if(value.equalsIgnoreCase("CAPABLE")) {
            securityType.setValue(2);
          } else if(value.equalsIgnoreCase("ENABLED")) {
            securityType.setValue(3);
          }
          break;
        
        case 226:
          value = ((StringAttributeValuePair)tempAttr).getValue();
          if(value.equalsIgnoreCase("ENABLED")) {
            securityEnabled = true;
          }
          break;
          
        default:
          m_ErrorString = MessageFormat.format(
              Resource.getString(
                  "SE_INVALID_PARAMETER_CREATE_DISK_POOL")
                  , new Integer(m_Parser.getLine()) );
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      }
    }
    
    // refresh so we have current information.
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    // Determine the appropriate VolumeCandidate to use. 
    VolumeCandidateInfo candidate = null;
    if(driveProtocol.getValue() != 7) {
      if(locations.size() > 0) {
        m_ErrorString = MessageFormat.format(
            Resource.getString("SE_INVALID_PARAMETER_CREATE_DISK_POOL")
            , new Integer(m_Parser.getLine()) );
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      try {
        candidate = m_ExecutorUtils.createDiskPoolCandidate(driveProtocol,
                                                            capacity,
                                                            securityType,
                                                            driveType,
                                                            securityEnabled,
                                                            null);
      } catch (ScriptException e) {
        handleScriptException(e);
        return;
      }
    } else {
      Vector<DriveInfo> vInfos = null;
      try {
        vInfos = m_ExecutorUtils.getDriveInfoList( locations );
      } catch (ScriptException e) {
        m_ExecutorUtils.handleError( e.getType(), e.toString(), null);
        return;
      }
      
      DriveInfo[] driveInfos = new DriveInfo[vInfos.size()];
      vInfos.toArray(driveInfos);
      
      if(!(isDriveListValid(driveInfos, driveType, securityType))) {
        return;
      }
      if(driveType.getValue() == 0) {
        driveType.setValue(driveInfos[0].getDriveMediaType().getValue());
      }
      try {
        candidate = m_ExecutorUtils.createDiskPoolCandidate(driveInfos,
                                                            securityType,
                                                            driveType,
                                                            securityEnabled,
                                                            null);
      } catch (ScriptException e) {
        handleScriptException(e);
        return;
      }
    }
    
    // Got the candidate.  Do the "creat disk pool call". 
    TRACE_COMPONENT.println(Level.INFO, 
        "Calling createDiskPool in the facade.", new Object[] {});
    
    try {
      m_Facade.createDiskPool(candidate, diskPoolName, criticalReconstructionPriority,
                              degradedReconstructionPriority, backgroundPriority,
                              criticalThreshold, warningThreshold );
    } catch (ManagementOperationFailedException e){
      m_ErrorString = MessageFormat.format(
            Resource.getString("SE_ERROR_CREATING_VOLUME_GROUP")
          , new Integer(m_Parser.getLine()) );
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
    }
  }
  
  /**
   * Enables security on a disk pool.
   * 
   * @param diskPoolName The disk pool to assign security.
   * 
   * @exception ScriptException Thrown for all errors.
   */
  void enableDiskPoolSecurity(String diskPoolName) throws ScriptException {
    VolumeGroupInfo diskPool = getDiskPoolVolumeGroupInfo(diskPoolName);

    if (diskPool == null) {
      return;
    }
    
    try {
      m_Facade.secureVolumeGroup( diskPool );      
    } catch (ManagementOperationFailedException e) {
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_SECURE_DISK_POOL")
              , diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
    }
  }

  /**
   * Adds capacity to a disk pool by expanding it with drives of the best
   * expansion candidate.
   *
   * @param diskPoolName name of the disk pool to expand
   * @param addCapacity the requested capacity to add
   *
   * @exception ScriptException Throws if an error is encountered
   */
  private void addDiskPoolCapacity(String diskPoolName, CapacityAttributeValuePair addCapacity) throws ScriptException {
    long requestedCapacity = addCapacity.getCapacity();
    List<DriveInfo> candidateDrives = new ArrayList<DriveInfo>();

    // First get the disk pool information
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    VolumeGroupInfo diskPoolVolumeGroup = getDiskPoolVolumeGroupInfo(diskPoolName);

    if (diskPoolVolumeGroup == null) {
      return;
    }

    // Get the list of candidates for disk pool expansion
    ExpansionCandidatesReturned expansionCandidatesReturned;
    try {
      expansionCandidatesReturned = m_Facade.getDiskPoolExpansionCandidates(diskPoolVolumeGroup);
    }
    catch (ManagementOperationFailedException ee) {
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_GET_DISK_POOL_EXPANSION_CANDIDATES")
              , diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, ee);
      return;
    }

    // Get the maximum number of drives to add from the SystemAttributeDefaults class
    int maxDrivesToExpand = m_SArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxDCEDriveCount();

    // Select the drives up to the maximum number of drives allowed or until the required capacity has been reached,
    // whichever is reached first
    long totalExpansionCapacity = 0;
    long usableCapacity =  0;
    VolumeGroupExpansionCandidate[] expansionCandidates = expansionCandidatesReturned.getCandidates();
    if (expansionCandidates.length > 0) {
      DriveRef[] bestExpansionCandidateDrives = expansionCandidates[0].getDrives();
      for (int i=0;i< bestExpansionCandidateDrives.length;i++) {
        DriveInfo currentDrive = m_SArrayInfo.getDriveInfoFor(bestExpansionCandidateDrives[i]);
        usableCapacity = currentDrive.getUsableCapacity();
        // If the total size of the drives exceeds the requested capacity and the remaining amount required is less than
        // half the capacity of the next drive then don't add any more drives, otherwise add one more drive.
        // If no drive was selected yet the request is too small.
        if((totalExpansionCapacity + usableCapacity) > requestedCapacity
            && (requestedCapacity - totalExpansionCapacity) < (usableCapacity / 2)) {
          if (candidateDrives.isEmpty()) {
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_ADD_CAPACITY_REQUEST_TOO_SMALL")
                    , NumberFormat.getNumberInstance().format(addCapacity.getValue()) + " " + addCapacity.getCapacityModifier().toUpperCase()
                    , diskPoolName, new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
          }
          break;
        }
        totalExpansionCapacity += usableCapacity;
        candidateDrives.add(currentDrive);
        if (candidateDrives.size() >= maxDrivesToExpand) {
          break;
        }
      }
    }

    if (candidateDrives.isEmpty()) {
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_NO_DISK_POOL_EXPANSION_CANDIDATE")
              , requestedCapacity, diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, null);
      return;
    }

    // call start disk pool expansion to actually start the expansion operation with the selected drives
    DriveInfo[] driveInfosToExpand = new DriveInfo[candidateDrives.size()];
    candidateDrives.toArray(driveInfosToExpand);
    try {
      m_Facade.startDiskPoolExpansion(diskPoolVolumeGroup, driveInfosToExpand);
    }
    catch (ManagementOperationFailedException ee) {
      m_ErrorString = MessageFormat.format(
              Resource.getString("SE_ERROR_START_DISK_POOL_EXPANSION")
              , diskPoolName, new Integer(m_Parser.getLine()));
      m_ExecutorUtils.handleError(2, m_ErrorString, ee);
      return;
    }

    // Display the results
    m_Out.println(MessageFormat.format(
            Resource.getString("SE_INFO_ADD_CAPACITY_RESULTS")
            , new Integer(driveInfosToExpand.length)
            , DisplayCapacity.format(totalExpansionCapacity, true)
            , diskPoolVolumeGroup.getUserAssignedLabel()
            , new Integer(m_Parser.getLine())));

    // display any applicable warning bullets
    if (((requestedCapacity - totalExpansionCapacity) > (usableCapacity / 2))) {
      if (candidateDrives.size() == maxDrivesToExpand) {
        m_Out.println(Resource.getString("SE_ERROR_ADD_CAPACITY_MAX_DRIVES_USED"));
      } else {
        m_Out.println(Resource.getString("SE_ERROR_ADD_CAPACITY_ALL_AVAILABLE_DRIVES_USED"));
      }
    }
  }

  /**
   * verifies a list of drives can be used for disk pool creation.
   * ensures the following
   * - list is not empty
   * - same media type
   * - same drive type
   * - matches requirements if user specifies any
   * - no security enabled drives unless security is requested
   * 
   * @param driveInfoArray Array of drives for creation of volume group.
   * @param requestedMediaType DriveMediaType requested media type
   * @param requestedSecurity  security type requested
   * 
   * @return true if drives can be used for request and false if not
   * 
   * @exception ScriptException Thrown for all errors.
   */
  private boolean isDriveListValid(DriveInfo[] driveInfoArray,
                                   DriveMediaType requestedMediaType,
                                   SecurityType requestedSecurity) throws ScriptException {
	  
	  if (driveInfoArray.length == 0) {
	      m_ErrorString = MessageFormat.format( Resource.getString("SE_UNABLE_TO_GET_DRIVE_INFOS")
	          , new Integer( m_Parser.getLine() ) );
	      m_ExecutorUtils.handleError(4, m_ErrorString, null);
	      return false;
	  }
	  
	  // verify all the drives are the same media type.
	  int mediaType = driveInfoArray[0].getDriveMediaType().getValue();
	  for (DriveInfo driveInfo : driveInfoArray) {
	    if (driveInfo.getDriveMediaType().getValue() != mediaType) {
	      m_ErrorString = MessageFormat.format(
	          Resource.getString("SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST"),
	          new Integer(m_Parser.getLine()));
	      m_ExecutorUtils.handleError(4, m_ErrorString, null);
	      return false;
	    }
	  }
	  
	  // if they asked for hdd and the drives are not, error
	  if (requestedMediaType.getValue() == 2 && mediaType != 2) {
	    m_ErrorString = MessageFormat.format(
	        Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED"),
	        new Integer(m_Parser.getLine()));
	    m_ExecutorUtils.handleError(4, m_ErrorString, null);
	    return false;
	  }
	  
	  // if they asked for SSD and the drives are not, error
	  if (requestedMediaType.getValue() == 3 && mediaType != 3) {
	    m_ErrorString = MessageFormat.format(
	        Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED"),
	        new Integer(m_Parser.getLine()));
	    m_ExecutorUtils.handleError(4, m_ErrorString, null);
	    return false;
	  }	
	  
	  if (!(verifyDriveType(driveInfoArray, driveInfoArray[0].getPhyDriveType()))) { 
	    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_TYPES_MIXED_IN_DRIVE_LIST"), new Integer(m_Parser.getLine()));
		m_ExecutorUtils.handleError(4, m_ErrorString, null);
		return false;
	  }	
	  if (requestedSecurity.getValue() != 3) {
        for (DriveInfo driveInfo : driveInfoArray) {
          if (driveInfo.getFdeEnabled()) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_SECURITY_ENABLED_DRIVES_ERROR"), new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return false;
          }
        }
      }

	  return true;
  }
} // VolumeGroupExecutor
