package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.TimeZoneHashMap;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1153api1.symbol.SnapshotConversionDescriptor;
import zaltevo.v1153api1.symbol.SnapshotConversionLabel;
import zaltevo.v1153api1.symbol.SnapshotRollbackStatus;
import zaltevo.v1153api1.symbol.SnapshotStatus;
import zaltevo.v1153api1.symbol.TimeZoneDescription;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UserAssignedLabel;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The SnapshotExecutor class acts as the executor for all commands involving snapshots (e.g. 
 * CREATE SNAPSHOT VOLUME, DISABLE SNAPSHOT, etc.).  This class interfaces with the 
 * StorageArrayFacade class for communication with the storage array.  All errors are displayed
 * to the executor's output writer and handled within this executor.
 * 
 * None of the methods in this class throw any exceptions, other 
 * than the ScriptException class, if there's a major problem that requires a script
 * to be terminated.
 */
public class SnapshotExecutor 
{
  // rollback priority value
  private static final int ROLLBACK_PRIORITY = 2;
  
  // The constant 86399 is the number of seconds until the next midnight.
  private static final int SECONDS_TILL_NEXT_MIDNIGHT = 86399;
  
  // the storage array facade through which all commands are issued
  StorageArrayFacade m_Facade = null;
  
  // the information associated with the storage array
  StorageArrayInfo m_SArrayInfo = null;
  
  private ExecutorUtils m_ExecutorUtils = null;

  // the Writer to which all output is written by the executor
  private PrintWriter m_Out = null;

  private String m_ErrorString = null;
  
  private ScriptParser m_Parser = null;
    
  // array to hold one argument, in order to pass to the MessageFormat class for formatted error messages
  private Object[] m_OneArgument = new Object[1];

  // array to hold two arguments, in order to pass to the MessageFormat class for formatted error messages
  private Object[] m_TwoArguments = new Object[2];

  //vector to hold the list of schedule creation descriptors to be used for creating schedules
  private Vector<ScheduleCreationDescriptor> m_ScheduleCreationDescriptor = new Vector<ScheduleCreationDescriptor>();
  
  //vector to hold the list of schedule update descriptors to be used for updating schedules
  private Vector<ScheduleUpdateDescriptor> m_ScheduleUpdateDescriptor = new Vector<ScheduleUpdateDescriptor>();
  
  /**
   * A constructor for this class used by the ScriptEngine to create an executor for running snapshot commands.
   * @param facade the storage array facade that can be used to send CLI commands to the 
   * storage array
   * @param writer the Writer that executor output will be written to
   */
  SnapshotExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils)
  {
    m_Facade = facade;
    m_Out = new PrintWriter(writer, true);
    m_ExecutorUtils = executorUtils;
    
    m_SArrayInfo = m_Facade.getStorageArrayInfo();
   
    m_Parser = parser;
  } // SnapshotExecutor constructor
  
  /**
   * Sets the PrintWriter to which this executor writes all of its output to the given Writer.
   * 
   * @param writer the Writer to use for all output sent by the SnapshotExecutor
   */
  void setWriter(Writer writer)
  {
    m_Out = null;
    m_Out = new PrintWriter(writer, true);
  } // setWriter()
  
  /**
   * Creates a snapshot volume based on the given volume name and attribute list.
   * <p>
   * This method requires that the Facade has access to a full set of information obtained
   * through the StorageArrayInfo class.
   * @param volume the name of the base volume
   * @param attributeList the attributes specified for the new snapshot
   * @param driveList a Vector of Strings arrays, with each String array containing a list of drive 
   * addresses. Each element of a drive address string array has a corresponding location element 
   * within a String array defining the drive's location within a array description. This is because, 
   * in script, the user can specify a set of drives as dashed ranges 
   * (eg. 0-1,0-3,1-1,1-2,1-5,1-7,5-0-5).  In this case, the ranges must be 
   * flattened out for each address for the ExecutorUtils.getDriveInfoList method.  All of the addresses
   * in a range for an element in the array description must be in the same tray and slot.  Only the 
   * drawer may differ for an element of an array description in a range.
   * @param enableSchedule indicate whether enable parameter is specified by user or not.
   * @param attachSchedule whether a schedule is to be created together with the snapshot.
   * @param isImmediate indicate whether immediate parameter is specified by user or not.
   */
  void createSnapshotVolume(String volume, Vector<Attribute> attributeList, Vector<String[]> driveList, 
                               boolean enableSchedule, boolean attachSchedule, boolean isImmediate) throws ScriptException
  {
    CreateVolumeAttributes createVolumeAttributes = null;
    
    VolumeCandidateInfo selectedCandidate = null;
    
    VolumeInfo baseVolume = null;
    
    Vector<DriveInfo> foundDrives = null;
    DriveInfo[] driveInfoList = null;
    DriveInfo[] allDriveInfos = null;
    
    VolumeGroupInfo groupInfo = null;
    
    long capacity = 0L;
    
    boolean noMapping = false;
    
    // an array to be passed to the ExecutorUtils.createDriveInfoArray method 
    // in order to find out whether the drive capacities match
    boolean[] driveSpaceAllSame = new boolean[]{true};
    
    // booleans for determination of how corresponding candidates should be created
    boolean isUseDriveList = false;
    boolean isUseDriveCount = false;
    
    // integer values for determining volume group parameters
    int freeCapacityArea = -1;
    
    // DriveMediaType used to check for errors in specifying the drive media type for the volume candidate
    DriveMediaType mediaType = null;
    DriveMediaType driveMediaType = new DriveMediaType();
    
    DriveInfo[] allVolumeGroupDriveInfos = null;
    
    boolean isPiCapable = false;
    
    OptionalScheduleCreationDescriptor optionalScheduleCreationDescriptor = null;
    ScheduleCreationDescriptor scheduleCreationDescriptor = null;

    Trace.println(15, (Level.FINE), "Creating snapshot volume."); 
    
    // refresh information
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    // check base volume
    try 
    {
      if( (baseVolume = m_ExecutorUtils.getVolumeInfo(volume)) == null ) 
      {
        throw new Exception("");
      }
    }
    catch (Exception e)
    {
      m_TwoArguments[0] = volume;
      m_TwoArguments[1] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments);
      m_ErrorString += " "+Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");
      m_ExecutorUtils.handleError(4, m_ErrorString, null);
      return;
    }
    
    if (baseVolume.getVolumeGroupInfo().isDiskPool()) 
    {
        m_ErrorString =
            MessageFormat.format(Resource.getString("SE_BASE_VOL_NOT_SUPPORTED"), volume,
            		m_Parser.getLine());
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
    }
    
    // create holder for volume attributes (needed for validation)
    createVolumeAttributes =
      new CreateVolumeAttributes(attributeList, m_Facade, m_Parser, m_ExecutorUtils);

    // create the DriveInfos
    if (driveList.size() > 0)
    {
      // Determine if we're using a drive list
      try
      {
        foundDrives = m_ExecutorUtils.getDriveInfoList(driveList);
      }
      catch (ScriptException se)
      {
        m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
        return;
      }
      try
      {
        driveInfoList = m_ExecutorUtils.createDriveInfoArray(foundDrives, driveSpaceAllSame);
      }
      catch (ScriptException se)
      {
        m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
        return;
      }
      
      if (!driveSpaceAllSame[0])
      {
        m_Out.println(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
      }
      
      // Check all Drive media types for drive list, they must be all of the same type 
      DriveMediaType driveMediaTypeFound = driveInfoList[0].getDriveMediaType();
      int driveMediaTypeFoundValue = driveMediaTypeFound.getValue();
      mediaType = driveMediaTypeFound; //Initialize mediaType to driveInfoList[0]
      for(int i = 0; i < driveInfoList.length; i++)
      {
        if (driveInfoList[i].getDriveMediaType().getValue() != driveMediaTypeFoundValue)
        {
         // Error message: all drive in drive list must be the same drive media type
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST_CREATE_SNAPSHOT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
      }
      
      // check that the specified drive media type matches the drives in the drive list
      if (createVolumeAttributes.m_DriveMediaType != null)
      {
        if(driveMediaTypeFoundValue != createVolumeAttributes.m_DriveMediaType.getValue())
        {
         // Error message: given media type and found driv list can't match. 
         // For example, drive media = SSD, but the driver list is HDD
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          if(createVolumeAttributes.m_DriveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
          {
            m_ErrorString = MessageFormat.format( Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED"), m_OneArgument);
          }
          else
          {
            m_ErrorString = MessageFormat.format( Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED"), m_OneArgument);
          }
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
      }
      
      isUseDriveList = true;
    } // if
    
     // Otherwise, drive count is specified
     // Note: volume group creation will relay on either volume group parameter, 
     // if the volume group has enough free space, or it will relay on the creation
     // of a new volume group with drive count method.
    else if (createVolumeAttributes.m_RepositoryDriveCount != null)
    {
      isUseDriveCount = true;
      // Create an array of driveInfos
      allDriveInfos = m_SArrayInfo.getAllDriveInfos();
      
      DriveInfo drive = allDriveInfos[0];
      if( createVolumeAttributes.m_DriveMediaType == null)
      {
        for (int i=0; i < allDriveInfos.length; i++)
        {
          //fist, check for drive media type mismatch, if drive media type is not specified in creat volume command
          if(allDriveInfos[i].getDriveMediaType().getValue() != drive.getDriveMediaType().getValue())
          { // Error message: the array has drive media type of mismatches and no drive media type is specified.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_SNAPSHOT"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
          }
        }
        mediaType = drive.getDriveMediaType(); //when drive media type is not specified in command and all drives of same type.
      }
      else
      {
        //If drive media type is specified in the create volume command, use it
        mediaType = createVolumeAttributes.m_DriveMediaType;
      }
    }
    else if (createVolumeAttributes.m_DriveSpecificVolumeGroup != null)
    {
      // look up the specified volume group
      groupInfo=m_ExecutorUtils.getVolumeGroup(createVolumeAttributes.m_DriveSpecificVolumeGroup);
      //check existence of drive specific volume group
      if (groupInfo == null || groupInfo.isDiskPool())
      {
        m_TwoArguments[0] = createVolumeAttributes.m_DriveSpecificVolumeGroup;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), m_TwoArguments)+
                        Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }  
    }
    else if (createVolumeAttributes.m_RepositoryDiskPool != null)
    {
    	if (!m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62))
	{
	    m_ErrorString =
		MessageFormat.format(Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM"),
		        m_Parser.getLine());
	    m_ExecutorUtils.handleError(4, m_ErrorString, null);
	    return;
	} 
    	
        groupInfo = 
          m_ExecutorUtils.getVolumeGroup(createVolumeAttributes.m_RepositoryDiskPool);
        
        //Make sure exist, and is a Disk Pool 
  	if (groupInfo == null || !groupInfo.isDiskPool()) 
  	{
  	    m_ErrorString = 
            MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DISK_POOL"), createVolumeAttributes.m_RepositoryDiskPool, m_Parser.getLine());
  	    m_ExecutorUtils.handleError(4, m_ErrorString, null);
  	    return;
  	}
    }
    // Otherwise use the volume group of the base volume
    else
    {
      groupInfo = baseVolume.getVolumeGroupInfo();
    }
    
    // Presently, the repository media type will be inferred from one of the drives in the volume group
    if (!(isUseDriveList || isUseDriveCount))
    {
      VolumeGroupRef volumeGroupRef = groupInfo.getVolumeGroupRef();
      allVolumeGroupDriveInfos = m_SArrayInfo.getDriveInfosInVolGroup(volumeGroupRef);
      
      // Initialize the DriveMediaType to the drive media type of a drive in the volume group
      if ( (allVolumeGroupDriveInfos != null) && (allVolumeGroupDriveInfos.length > 0) )
      {
        driveMediaType = allVolumeGroupDriveInfos[0].getDriveMediaType();
        mediaType = driveMediaType;

      }

      // Check drive media type parameter, if it is specified and the volume group exists, the paramater and the 
      // exisitng volume group drive type must agree. Otherwise, remind user specify non-conflict drive media type
      // parameter.
      if( createVolumeAttributes.m_DriveMediaType != null )
      {
        int driveMediaTypeValue = createVolumeAttributes.m_DriveMediaType.getValue();
        mediaType = createVolumeAttributes.m_DriveMediaType;
           
        if ( (allVolumeGroupDriveInfos != null) && (allVolumeGroupDriveInfos.length > 0) )
        {
          for (int i=0; i < allVolumeGroupDriveInfos.length; i++)
          {
            if(allVolumeGroupDriveInfos[i].getDriveMediaType().getValue() != driveMediaTypeValue)
            { //the drive media type specified does not match the drive media type of the volume group.
              String driveMediaTypeString;
              if(driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_HDD){
                driveMediaTypeString = Resource.getString("SE_HDD_MEDIA_TYPE");
              }
              else {
                driveMediaTypeString = Resource.getString("SE_SSD_MEDIA_TYPE");
              }
              m_TwoArguments[0] = new Integer(m_Parser.getLine());
              m_TwoArguments[1] = driveMediaTypeString;
              m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_MEDIA_TYPE_SPECIFIED_IS_INVALID_FOR_VOLUME_GROUP"), m_TwoArguments);
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return;
            }
          } // for   
        } // if
      } // if
      
      // Make sure the drive media type was Initialized earlier before it can be used 
      if(mediaType == null)
      {
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_SNAPSHOT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      }
    } // if  
    
    // if no user label was specified, generate one
    if (createVolumeAttributes.m_UserLabel == null)
    {
      createVolumeAttributes.m_UserLabel = SamUtilities.getDefaultSnapshotName(baseVolume, m_SArrayInfo);
    }
    // if no repositoryUserLabel was specified, generate one
    if (createVolumeAttributes.m_RepositoryUserLabel == null)
    {
      createVolumeAttributes.m_RepositoryUserLabel = SamUtilities.getDefaultRepositoryName(baseVolume, m_SArrayInfo);
    }
    // Since no RAID level was specified, use the RAID level
    // value of the corresponding volume group
    // in all other REPOSITORY parameters,
    // use default values
    if (createVolumeAttributes.m_RaidLevel == null)
    {
      if ((isUseDriveList || isUseDriveCount))
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL_SNAP"), m_OneArgument);
        m_ExecutorUtils.handleError(5, m_ErrorString, null);
        return;
      }
      
      createVolumeAttributes.m_RaidLevel = groupInfo.getRaidLevel();
    }
    if (createVolumeAttributes.m_RepositoryPercentOfBase == null)
    {
      createVolumeAttributes.m_RepositoryPercentOfBase = 
                                          new Integer(SamUtilities.getDefaultRepositorySizePercent());
    }
    
    // figure out capacity from percent of base volume capacity
    capacity = (long) (baseVolume.getCapacity() * 
                       (createVolumeAttributes.m_RepositoryPercentOfBase.longValue() / 100.0));
    
    // get default full policy if it wasn't set by the user
    if(createVolumeAttributes.m_RepositoryFullPolicy == null)
    {
      createVolumeAttributes.m_RepositoryFullPolicy = 
                                   ExecutorUtils.getRepositoryFullPolicy(Resource.getString("REPOSITORY_FULL_POLICY_DEFAULT"));
    }
    // get warning threshold if it wasn't set by the user
    if (createVolumeAttributes.m_WarningThreshPercent == null)
    {
      createVolumeAttributes.m_WarningThreshPercent = 
                                          new Integer(SamUtilities.getDefaultWarningThresholdPercent());
    }
    
    if (attachSchedule)
    {
      noMapping = true;
    }
    else if ( (m_Facade.getStorageArrayInfo().getFeatureView(3) != null) && (m_Facade.getStorageArrayInfo().getFeatureView(3).isEnabled()) )
    {
      noMapping = true;
    }
    else
    {
      noMapping = false;
    }

    // check to make sure all attributes are valid based on local info
    if (!createVolumeAttributes.isValid())
    {
      return;
    }

    if (baseVolume.getProtectionType().getValue() > 0) {
           isPiCapable = true; 
    }
    
    // Check whether we should create a volume candidate from the attribute list
    // or the drive list
    if (isUseDriveList)
    {
      try
      {
        selectedCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(driveInfoList, 
                                                         createVolumeAttributes.m_RaidLevel, 
                                                         capacity, 
                                                         createVolumeAttributes.m_TrayLossProtect, 
                                                         baseVolume.getVolumeGroupInfo().getSecurityType(),
                                                         createVolumeAttributes.m_DrawerLossProtect.booleanValue(),
                                                         mediaType, isPiCapable);
      }
      catch (ScriptException se)
      {
        handleScriptException(se);
        return;
      }
    } // if
    // Otherwise, drive count is specified
    else if (isUseDriveCount)
    {
      PhysicalDriveType driveType;      
      if (createVolumeAttributes.m_DriveType == null)
			{
    	  driveType = new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_ALL);
			}
      else
      {
        driveType = createVolumeAttributes.m_DriveType;   
      }
      try
      {
        selectedCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount(createVolumeAttributes.m_RaidLevel, 
                                                          createVolumeAttributes.m_RepositoryDriveCount.intValue(), 
                                                          capacity, 
                                                          createVolumeAttributes.m_TrayLossProtect, 
                                                          createVolumeAttributes.m_DrawerLossProtect.booleanValue(),
                                                          driveType,
                                                          true,
                                                          baseVolume.getVolumeGroupInfo().getSecurityType(),
                                                          mediaType, isPiCapable); 
      }
      catch (ScriptException se)
      {
        handleScriptException(se);
        return;
      }
    } // if
    else // otherwise, the volume group parameter was valid
    {
      if (createVolumeAttributes.m_FreeCapacityArea != null)
      {
        freeCapacityArea = createVolumeAttributes.m_FreeCapacityArea.intValue();
      }
      try
      {
        selectedCandidate = m_ExecutorUtils.createVolCandidateFromGroup(groupInfo, 
                                                     freeCapacityArea, 
                                                     createVolumeAttributes.m_RaidLevel, 
                                                     capacity, 
                                                     true,
                                                     mediaType,
                                                     isPiCapable);
      }
      catch (ScriptException se)
      {
        handleScriptException(se);
        return;
      }
    } // else
    if (isUseDriveCount || isUseDriveList)
    { // check to ensure there's a volume group label
       if (createVolumeAttributes.m_VolumeGroupLabel == null)
       {
           createVolumeAttributes.m_VolumeGroupLabel = SamUtilities.generateUniqueVolumeGroupName(m_SArrayInfo);
       }
    } // if
    
    //Create OptionalScheduleCreationDescriptor Object
    optionalScheduleCreationDescriptor = new OptionalScheduleCreationDescriptor();
    if (attachSchedule) {
      scheduleCreationDescriptor = 
      m_ExecutorUtils.createScheduleCreationDescriptor(attributeList, attachSchedule, enableSchedule, isImmediate, 1, null);
      if (scheduleCreationDescriptor == null)
      {
        m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode(), true);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      optionalScheduleCreationDescriptor.getOption().setValue(OptionalParameter.PARAMETER_PRESENT);
      optionalScheduleCreationDescriptor.setDescriptor(scheduleCreationDescriptor);
    }
    else{
      optionalScheduleCreationDescriptor.getOption().setValue(OptionalParameter.PARAMETER_ABSENT);
      optionalScheduleCreationDescriptor.setDescriptor(null);
    }    
    // Now, issue command to create snapshot volume via the facade

    Trace.println(15, Level.INFO, "Calling createSnapshot in the facade."); 
    try
    {
      m_Facade.createSnapshot(baseVolume, selectedCandidate, 
                              createVolumeAttributes.m_UserLabel, 
                              createVolumeAttributes.m_RepositoryUserLabel, capacity, 
                              createVolumeAttributes.m_WarningThreshPercent.intValue(),
                              0L, baseVolume.getCapacity(),                              
                              createVolumeAttributes.m_RepositoryFullPolicy, noMapping,
                              isPiCapable, 
                              createVolumeAttributes.m_VolumeGroupLabel, attachSchedule, optionalScheduleCreationDescriptor); 
    }
    catch (ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_SNAP"), m_OneArgument);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
      return;
    }    
  } // createSnapshotVolume()
  
  /**
   * Recreates the snapshot volumes based on the given volume names and attribute list.
   * 
   * @param volumes the names of the snapshot volumes
   * @param attribList the attributes for the new snapshot
   */
  void recreateSnapshotVolumes(Vector<String> volumes, Vector<Attribute> attribList) throws ScriptException
  {
    SnapshotVolumeInfo[] snapshotInfos = null;
    Enumeration<Attribute> enumeration = null;
    Attribute attrib = null;
    IntegerAttributeValuePair intPair = null;
    StringAttributeValuePair stringPair = null;
    
    // flags for whether the values were set by the user
    // if not set, existing values are used
    boolean isThreshPercent = false;
    boolean isReposFullPolicy = false;
    // current values to be used
    int warnThreshPercent = 0;
    
    // boolean used to decide whether user label should be set
    boolean isUserLabel = false;
    // user label of snapshot, as specified in attribute list
    String userLabel = null;
    
    RepositoryFullPolicy reposFullPolicy = null;
    
    Trace.println(15, (Level.FINE), "Recreating snapshot volumes.");
    
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);    
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();   
    
    // check if total number of snapshot volumes exceed the maximum limit
    int volumeCount = volumes.size();
    if (volumeCount > 64) 
    {
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SNAPSHOT_BATCH_OVER_LIMIT"), 
                                           new Integer(m_Parser.getLine()), new Integer(volumeCount),
                                           new Integer(64));
      m_ExecutorUtils.handleError(2, m_ErrorString, null);
      return;       
    }
    
    // try to find snapshot volumes based on user label
    snapshotInfos = new SnapshotVolumeInfo[volumeCount];
    for ( int i = 0; i < volumeCount; i++ )
    {
      // Now, try to find a corresponding snapshot volume 
      try
      {
        snapshotInfos[i] = m_ExecutorUtils.getSnapshotInfo(volumes.elementAt(i));
      }
      catch (Exception exception)
      {
        m_TwoArguments[0] = volumes.elementAt(i);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_RECREATE"), m_TwoArguments)+
                        Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      
      if ( (snapshotInfos[i] == null) || 
           !JALUtil.isVolumeInfo(snapshotInfos[i].getBaseVolumeInfo()) )
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_RECREATE_SNAPSHOT"), m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      
      if (snapshotInfos[i].isSnapshotBasedVolumeCopy() && snapshotInfos[i].hasVolumeRole(3)) {
        // recreating a snapshot used by a volume copy is not allowed
        m_OneArgument[0] = snapshotInfos[i].getUserAssignedLabel(); 
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RECREATE_CLONE_SNAPSHOT"), m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
    }
    
    // Now, look at the attributes
    enumeration = attribList.elements();
    while (enumeration.hasMoreElements())
    {
      attrib = enumeration.nextElement();
      
      switch (attrib.getAttributeType())
      {
        // Take the user label from the attribute list
        case 13:
          isUserLabel = true;
          stringPair = (StringAttributeValuePair) attrib;
          userLabel = stringPair.getValue();
          break;
        // Take the warning threshold percent from the attribute list
        case 36:
          isThreshPercent = true;
          intPair = (IntegerAttributeValuePair) attrib;
          warnThreshPercent = intPair.getValue();
          break;
        // Take the repository full policy from the attribute list
        case 39:
          stringPair = (StringAttributeValuePair) attrib;
          reposFullPolicy = 
                ExecutorUtils.getRepositoryFullPolicy(stringPair.getValue());
          isReposFullPolicy = true;
          break;
        default:
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_RECREATE_SNAPSHOT"), 
                                               m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      }
    } // while
    
    // set user label if needed
    if (isUserLabel)
    {
      if (volumeCount == 1)
      {
        try
        {
          m_Facade.setSnapshotUserLabel(snapshotInfos[0], userLabel);
        }
        catch (ManagementOperationFailedException e)
        {
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_USER_LABEL"), m_OneArgument);
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      }
      else if (volumeCount > 1)
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RENAME_SNAPSHOT"), 
                                             m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
    }
    
    if ( (volumeCount > 1) && (attribList.size() == 0) )
    {
      // batch snapshot recreation
      Trace.println(15, Level.INFO, "Recreating snapshots by batch command."); 
      try
      {
        m_Facade.disableSnapshotGroup(snapshotInfos);
        m_Facade.recreateSnapshotGroup(snapshotInfos);
      }
      catch (ManagementOperationFailedException e)
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RECREATE_SNAPSHOT_BATCH"), 
                                             m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
        return;
      }
    }
    else
    {
      // recreate each snapshot individually
      Trace.println(15, Level.INFO, "Recreating snapshot(s) by individual command."); 
      for (int i=0; i < volumeCount; i++)
      {
        // use the current values for things that weren't set by the user
        if (!isReposFullPolicy)
        {
          reposFullPolicy = snapshotInfos[i].getRepFullPolicy();
        }
        if (!isThreshPercent)
        {
          warnThreshPercent = snapshotInfos[i].getFullWarnThreshold();
        }
        
        try
        {
          if (snapshotInfos[i].getStatus().getValue() != SnapshotStatus.SNAP_STATUS_DISABLED)
          {
            m_Facade.disableSnapshot(snapshotInfos[i]);
          }
          m_Facade.recreateSnapshot(snapshotInfos[i], warnThreshPercent, 
                                    0L,
                                    ((VolumeInfo) snapshotInfos[i].getBaseVolumeInfo()).getCapacity(),                                   
                                    reposFullPolicy, 2);
        }
        catch (ManagementOperationFailedException e)
        {
          m_TwoArguments[0] = volumes.elementAt(i);
          m_TwoArguments[1] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RECREATE_SNAPSHOT"), m_TwoArguments);
          m_ExecutorUtils.handleError(2, m_ErrorString, e);
          return;
        }
      } // for   
    } // else
  } // recreateSnapshotVolume()
  
  /**
   * Starts rollback operations for the list of snapshot volumes.
   * 
   * @param snapshotVolumes the list of snapshots to start rollback operations to
   * @throws ScriptException
   */
  void startSnapshotRollback(Vector<String> snapshotVolumes) throws ScriptException 
  {
      SnapshotVolumeInfo[] snapshotInfos = null;
      int snapshotVolumeCount = 0;
      
      Trace.println(15, Level.INFO, "Start snapshot rollback operation for " + snapshotVolumes.toString()); 
      
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);    
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();   
      
      // try to find snapshot volumes matching the given names
      snapshotVolumeCount = snapshotVolumes.size();      
      snapshotInfos = new SnapshotVolumeInfo[snapshotVolumeCount];
      for ( int i = 0; i < snapshotVolumeCount; i++ )
      {
          // Now, try to find a corresponding snapshot volume 
          try
          {
              snapshotInfos[i] = m_ExecutorUtils.getSnapshotInfo(snapshotVolumes.elementAt(i));
          }
          catch (Exception exception)
          {
            m_TwoArguments[0] = snapshotVolumes.elementAt(i);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_SNAPSHOT_VOL_NAME"), m_TwoArguments)+
                            Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
          }
          // if we can't find a snapshot with the given name, report an error
          if (snapshotInfos[i] == null)
          {
              m_TwoArguments[0] = snapshotVolumes.elementAt(i);
              m_TwoArguments[1] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_INFO_START_SNAPSHOT_VOL"), m_TwoArguments)+
                              Resource.getString("SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME");
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return;
          }
          if (!isRollbackAllowed(snapshotInfos[i]))
          {          
              m_TwoArguments[0] = snapshotVolumes.elementAt(i);
              m_TwoArguments[1] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_SNAP_NOT_VALID_START_ROLLBACK"), m_TwoArguments)+
                              Resource.getString("SE_PROB_CAUSE_BASEVOL_OTHER_OPERATION_INPROGRESS");
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return;
          }
      }
      
      // check grouping constraints
      try {
          SamUtilities.validateSnapshotListForRollback(snapshotInfos);
      }
      catch(Exception e) {
          m_ErrorString = e.getMessage();
          m_ExecutorUtils.handleError(2, m_ErrorString, null);
          return;
      }
      
      // start the rollback operations
      try {
          m_Facade.startSnapshotRollback(snapshotInfos, -1);
      }
      catch (ManagementOperationFailedException e)
      {
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_SNAPSHOT_ROLLBACK"), 
                                               m_OneArgument);
          m_ExecutorUtils.handleError(2, m_ErrorString, e);    
      } 
  }
  
  /**
   * Returns whether an rollback operations could start on this snapshot.  This
   * is based on whether the snapshot volume is currently involved in another
   * snapshot rollback operation or not.
   * 
   * @param snapshotVolumeInfo the snapshot to query 
   * @return true if the snapshot could be rollbacked, false otherwise.
   */
  private boolean isRollbackAllowed(SnapshotVolumeInfo snapshotVolumeInfo)
  {
      if (snapshotVolumeInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_NONE)
      {
          return true;
      }
      
      return false;
  }
  
  /**
   * Stops an in-progress rollback operation for the given snapshot volume.
   * 
   * @param snapshotVolume the snapshot to stop rollback operation on
   * @throws ScriptException
   */
  void cancelSnapshotRollback(String snapshotVolume) throws ScriptException
  {
      SnapshotVolumeInfo snapshotInfo = null;
      
      Trace.println(15, Level.INFO, "Cancel snapshot rollback operation for " + snapshotVolume + "."); 
      
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);    
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();   
      
      // find the snapshot volume
      try
      {
          snapshotInfo = m_ExecutorUtils.getSnapshotInfo(snapshotVolume);
      }
      catch (Exception exception)
      {
        m_TwoArguments[0] = snapshotVolume;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_SNAPSHOT_VOL_NAME"), m_TwoArguments)+
                        Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      // if we can't find a snapshot with the given name, report an error
      if (snapshotInfo == null)
      {
          m_TwoArguments[0] = snapshotVolume;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_INFO_STOP_SNAPSHOT_VOL"), m_TwoArguments)+
                          Resource.getString("SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME");
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      }
      
      // stop the rollback operation if possible
      try 
      {
          if (snapshotInfo.getRollbackStatus().getValue() != SnapshotRollbackStatus.ROLLBACK_STATUS_NONE)
          {
              m_Facade.cancelSnapshotRollback(snapshotInfo);
          }
          else 
          { 
              m_TwoArguments[0] = snapshotVolume;
              m_TwoArguments[1] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_SNAP_NOT_VALID_STOP_ROLLBACK"), m_TwoArguments)+
                              Resource.getString("SE_PROB_CAUSE_SNAP_ROLLBACK_CANNOT_STOP");
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
          }
      }
      catch (ManagementOperationFailedException e)
      {
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SNAPSHOT_ROLLBACK"), 
                  m_OneArgument);
          m_ExecutorUtils.handleError(2, m_ErrorString, e); 
      }
  }
  
  
  /**
   * Resumes a paused rollback operation for the given snapshot volume.
   * 
   * @param snapshotVolume the snapshot to resume rollback operation on
   * @throws ScriptException
   */
  void resumeSnapshotRollback(String snapshotVolume) throws ScriptException
  {
      SnapshotVolumeInfo snapshotInfo = null;
      
      Trace.println(15, Level.INFO, "Resume snapshot rollback operation for " + snapshotVolume + "."); 
      
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);    
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();   
      
      // find the snapshot volume
      try
      {
          snapshotInfo = m_ExecutorUtils.getSnapshotInfo(snapshotVolume);
      }
      catch (Exception exception)
      {
        m_TwoArguments[0] = snapshotVolume;
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_SNAPSHOT_VOL_NAME"), m_TwoArguments)+
                        Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_SNAPSHOT_VOL_NAME");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      // if we can't find a snapshot with the given name, report an error
      if (snapshotInfo == null)
      {
          m_TwoArguments[0] = snapshotVolume;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_INFO_RESUME_SNAPSHOT_VOL"), m_TwoArguments)+
                          Resource.getString("SE_PROB_CAUSE_INVALID_SNAPSHOT_VOL_NAME");
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
      }
      
      // resume the rollback operation if possible
      try 
      {
          if (snapshotInfo.getRollbackStatus().getValue() == SnapshotRollbackStatus.ROLLBACK_STATUS_PAUSED)
          {
              m_Facade.resumeSnapshotRollback(snapshotInfo);
          }
          else 
          { 
              m_TwoArguments[0] = snapshotVolume;
              m_TwoArguments[1] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_SNAP_NOT_VALID_RESUME_ROLLBACK"), m_TwoArguments)+
                              Resource.getString("SE_PROB_CAUSE_SNAP_ROLLBACK_NOT_PAUSED");
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
          }
      }
      catch (ManagementOperationFailedException e)
      {
          m_OneArgument[0] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_SNAPSHOT_ROLLBACK"), 
                  m_OneArgument);
          m_ExecutorUtils.handleError(2, m_ErrorString, e); 
      }
  }
  
  /**
   * Disables the snapshot volumes based on the given list of volume names.
   * @param volumes a Vector containing Strings which are the names of the snapshot volumes to be disabled 
   */
  void disableSnapshot(Vector<String> volumes) throws ScriptException
  {
    SnapshotVolumeInfo[] snapshotInfos = null;
    
    Trace.println(15, (Level.FINE), "Disable snapshot volume command called.");
    
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);    
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    int numberOfVolumes = volumes.size();    
    // check if disabling more volumes than maximum number that can be handled in a batch process.
    if ( (numberOfVolumes > 64) )
    {
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SNAPSHOT_BATCH_OVER_LIMIT"), 
                                           new Integer(m_Parser.getLine()), new Integer(numberOfVolumes),
                                           new Integer(64));
      m_ExecutorUtils.handleError(2, m_ErrorString, null);
      return;       
    }
    snapshotInfos = new SnapshotVolumeInfo[numberOfVolumes];
    for ( int i = 0; i < numberOfVolumes; i++ )
    {
      // Now, try to find a corresponding snapshot volume 
      try
      {
        snapshotInfos[i] = m_ExecutorUtils.getSnapshotInfo(volumes.elementAt(i));
      }
      catch (Exception exception)
      {
        m_TwoArguments[0] = volumes.elementAt(i);
        m_TwoArguments[1] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_DEL_VOL"), m_TwoArguments)+
                        Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
    
      if (snapshotInfos[i] == null)
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_DISABLE_SNAPSHOT"), m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      
      if (snapshotInfos[i].isSnapshotBasedVolumeCopy() && snapshotInfos[i].hasVolumeRole(3)) {
        if (!(snapshotInfos[i].getStatus().getValue() == SnapshotStatus.SNAP_STATUS_DISABLED)) {
          // get the associated volume copy
          VolumeCopyInfo[] copyInfo = m_SArrayInfo.getVolumeCopyInfosFor(snapshotInfos[i].getSymbolReference());
          if (copyInfo[0] != null && copyInfo[0].getCloneCopy()) {
            if (copyInfo[0].getStatus().getValue() != VolumeCopyStatus.COPY_IN_PROGRESS || copyInfo[0].getStatus().getValue() != VolumeCopyStatus.COPY_PENDING) {
              m_OneArgument[0] = new Integer(m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_CLONE_SNAPSHOT"), m_OneArgument);
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return;
            }
          }
        }
      }
    }
    try
    {
      m_Facade.disableSnapshotGroup(snapshotInfos);
    }
    catch (ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_SNAPSHOT"), m_OneArgument);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);  
      return;
    }
  } // disableSnapshotVolume()
  


  /**
   * Handles ScriptExceptions that were thrown in an attempt to create a 
   * VolumeCandidate.
   *  
   * @param e the ScriptException that was thrown
   * @throws ScriptException
   */
  private void handleScriptException(ScriptException e) throws ScriptException
  {
    m_OneArgument[0] = new Integer(m_Parser.getLine());
    String message;
    // different messages for different exceptions
    if (e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
    {
      message = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - no returned volume candidates")
    {
      message = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
    {
      message = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group")
    {
      message = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid")
    {
      message = MessageFormat.format(Resource.getString("SE_INVALID_GROUP_FREE_EXTENT_SNAP"), m_OneArgument);
    }
    else // any other ScriptException
    {
      message = e.toString();
    }
    m_ExecutorUtils.handleError(e.getType(), message, null);
  } // handleScriptException() 
  
  /****************************************************************
   *                 SCHEDULE EXECUTOR METHODS                    *
   ****************************************************************/
  
  /**
   * Method to show list of SnapshotSchedules, if no name is specified by the user. If a name is specified by the user, 
   * the schedule profile for the specified snapshot volume is returned.
   * @param listOfVolumeNames the volume name to retrieve the schedule profile for each
   * @throws ScriptException
   */
  public void showSnapshotSchedules(Vector<String> listOfVolumeNames) throws ScriptException
  {
    String snapshotName = null;
    ScheduleInstanceInfo[] scheduleList;
    SnapshotVolumeInfo snapshotVolumeInfo = null;
    
    ExecutorUtils.TRACE_SCRIPT.println((Level.INFO), "Showing the snapshot schedules.");
    // refresh information
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    StringBuffer profileStringBuffer = new StringBuffer();
    new Profile(m_Facade);
    
    // If snapshots to show are specified by the user
    if(listOfVolumeNames.size() != 0)
    {      
      for(int index = 0; index < listOfVolumeNames.size(); index++)
      {
        snapshotName = listOfVolumeNames.elementAt(index);
        try
        {
          snapshotVolumeInfo = m_ExecutorUtils.getSnapshotInfo(snapshotName);          
        }
        catch(Exception exception)
        {          
          m_OneArgument[0] = snapshotName;
          m_ErrorString = 
            MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SNAPSHOT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        } // catch
        
        // If no snapshot volume info is found for the given name
        if(snapshotVolumeInfo == null)
        {
          m_OneArgument[0] = snapshotName;
          m_ErrorString = 
            MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SNAPSHOT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        } // if
        else
        {
          if (snapshotVolumeInfo.hasValidSchedule())
          { // check if the snapshot volume has schedule or not
            profileStringBuffer.append(Profile.getSnapshotScheduleProfileFor(snapshotVolumeInfo.getScheduleInstanceInfo()));
          } // if
        } // else
      } // for -- listOfSnapshotName.size()
    } // if--snapshotName specified
    else // If no name specified by the-user
    {
      scheduleList = m_SArrayInfo.getScheduleInfos();
      
      for(int list = 0; list < scheduleList.length; list++)
      {         
        if ( (scheduleList[list].getTargetObject() != null) &&
             (scheduleList[list].getTargetObjectInfo() instanceof SnapshotVolumeInfo) )
        {
          profileStringBuffer.append(Profile.getSnapshotScheduleProfileFor(scheduleList[list]));
        }
      } // for
    } // else
    if(profileStringBuffer.length() == 0)
    {
      profileStringBuffer.append(Resource.getString("SCHEDULE_LIST_EMPTY"));
    }
    m_Out.println(profileStringBuffer); 
    
  } // showSnapshotSchedules()
  
  /**
   * Deletes the snapshot schedules.
   * @param snapshotList the snapshot volume names
   * @param allVolumes if it is true, then all snapshots (except the snapshots originating from snapshot copy) are included, otherwise only the specified snapshots are included.
   * @throws ScriptException  
   */
  public void deleteSnapshotSchedule(Vector<String> snapshotList, boolean allVolumes) throws ScriptException
  {
    
    int index = 0;
    ScheduleInstanceInfo[] schedules = null;
    SnapshotVolumeInfo[] snapshotInfos = null;
    SnapshotVolumeInfo snapshotInfo = null;
    String snapshot = null;
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);  
    Trace.println(15, (Level.FINE), "Delete snapshot schedule command called.");
        
    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
    
    if( allVolumes )
    {
      snapshotInfos = m_SArrayInfo.getSnapshotVolumeInfos();
      schedules = new ScheduleInstanceInfo[snapshotInfos.length];
        
      for(int length = 0 ; length < snapshotInfos.length ; length++)
      {
          //error handling for snapshot volumes getting created from snapshot copy
          if(snapshotInfos[length] == null || !snapshotInfos[length].isSnapshotBasedVolumeCopy())
          {
            if (snapshotInfos[length] == null || !snapshotInfos[length].hasValidSchedule())
            { // check if the snapshot volume has schedule or not
              m_OneArgument[0]=snapshotInfos[length].getUserAssignedLabel();
              m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SNAPSHOT_SCHEDULE"), m_OneArgument);
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return;
            }
            schedules[index] = snapshotInfos[length].getScheduleInstanceInfo();
            
            index++;
          }
      } // for
      schedules = Arrays.copyOf(schedules, index);
    } //if -- All specified
    else
    {
      schedules = new ScheduleInstanceInfo[snapshotList.size()]; 
      for(int length = 0 ; length < snapshotList.size() ; length++)
      {
        snapshot = snapshotList.elementAt(length);
        
        try
        {
          snapshotInfo = m_ExecutorUtils.getSnapshotInfo(snapshot);
        }
        catch(Exception exception)
        {
          m_OneArgument[0] = snapshot;
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SNAPSHOT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        } 
        //error handling for snapshot volumes getting created from snapshot copy
        if(snapshotInfo != null && snapshotInfo.isSnapshotBasedVolumeCopy())
        {
          m_OneArgument[0] = snapshot;
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_OPERATION_FOR_ONLINE_COPY_SNAPSHOT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
        if (snapshotInfo == null || !snapshotInfo.hasValidSchedule())
        { //Display error message, If snapshot does not have any valid schedule
          m_OneArgument[0] = snapshot;
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SNAPSHOT_SCHEDULE"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
        schedules[index] = m_SArrayInfo.getScheduleInstanceInfoFor(snapshotInfo);
          
        index++;
      } // for
    } // else
    // Now, delete the schedule(s)      
    try
     {
       m_Facade.deleteScheduleList(schedules); 
     } 
     catch (ManagementOperationFailedException e)
     {
       m_OneArgument[0] = new Integer(m_Parser.getLine());
       m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETE_SNAPSHOT_SCHEDULE"), m_OneArgument);
       m_ExecutorUtils.handleError(2, m_ErrorString, e);
       return;
     } // catch
  } // deleteSnapshotSchedule()
  
  /**
   * Modifies a snapshot's schedule, based on the attributes within the given descriptor, 
   * checks for the availability of schedule and then decides whether to create or modify an existing schedule.
   * @param snapshot the volume names whose associated schedule needs to be modified
   * @param attributeList the Vector containing attributes to modify in the given schedules
   * @param calledExplicity whether it was called explicitly by the user.
   * @param scheduleEnable value of the enabled state of the schedule
   * @param enableAttributeSpecified whether value of enabled state was specified by user or not 
   * @param isImmediate whether immediate parameter is specified by user or not 
   */
  public void modifySingleSchedule(String snapshot, Vector<Attribute> attributeList, boolean calledExplicity, boolean scheduleEnable, boolean enableAttributeSpecified, boolean isImmediate) throws ScriptException
  {
    Enumeration<Attribute> attributes = attributeList.elements();
    SnapshotVolumeInfo snapshotVolumeInfo = null;
    boolean newScheduleToBeCreated = false;
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    
    Trace.println(15, (Level.FINE), "Modify single snapshot command called.");
    
    //Clear the existing schedule creation and update descriptor vectors
    //if explicitly called by the-user
    if (calledExplicity)
    {
      m_ScheduleCreationDescriptor.clear();
      m_ScheduleUpdateDescriptor.clear();
    }
      try
      {
        snapshotVolumeInfo = m_ExecutorUtils.getSnapshotInfo(snapshot);        
      } 
      catch(Exception exception)
      {
        m_OneArgument[0] = snapshot;
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SNAPSHOT"), m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }
      
      if(snapshotVolumeInfo != null)
      {
        if(snapshotVolumeInfo.isSnapshotBasedVolumeCopy())
        {
          m_OneArgument[0] = snapshot;
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_OPERATION_FOR_ONLINE_COPY_SNAPSHOT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
        else
        {
          
          if (!snapshotVolumeInfo.hasValidSchedule())
          {
            // If no attribute to be modified is specified by user and enable value is given for a schedule which does not exists
            // Return error saying user need to provide atleast one attribute to create the schedule.
            if(enableAttributeSpecified && !attributes.hasMoreElements() && !isImmediate){
                m_OneArgument[0] = snapshot;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFYING_MISSING_SCHEDULE"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            } // if
            newScheduleToBeCreated = true;
          }//if
                            
          m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
          
          if (snapshotVolumeInfo.getNumMappings() > 0)
          {
            m_OneArgument[0] = snapshot;
            m_ErrorString = MessageFormat.format(Resource.getString("MAPPING_WARNING_TEXT"), m_OneArgument);
            m_ExecutorUtils.handleWarning(m_ErrorString);
          }
          
          if(newScheduleToBeCreated)
          {
            ScheduleCreationDescriptor scheduleCreationDescriptor = 
              m_ExecutorUtils.createScheduleCreationDescriptor(attributeList, enableAttributeSpecified, scheduleEnable, isImmediate, 1, snapshotVolumeInfo.getSnapshotRef());
            //If the creation descriptor could not be built
            if (scheduleCreationDescriptor == null)
            {
              m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode(), true);
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return;
            }             
            m_ScheduleCreationDescriptor.add(scheduleCreationDescriptor);
          }
          else
          {
            // build the update descriptor for the existing schedule
            ScheduleUpdateDescriptor updateDescriptor = 
              m_ExecutorUtils.modifyScheduleDescriptor(attributeList, enableAttributeSpecified, scheduleEnable, isImmediate, snapshotVolumeInfo.getScheduleInstanceInfo());
            
            if (updateDescriptor == null)
            { 
              // If the update descriptor could not be built
              m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode(), true);
              m_ExecutorUtils.handleError(4, m_ErrorString, null);
              return;
            } //if
            m_ScheduleUpdateDescriptor.add(updateDescriptor);
          }
         
          if (calledExplicity)
          {
            modifySnapshotSchedule();
          }
        }//else            
      } // if              
      else
      { // If no snapshot is found
        m_OneArgument[0] = snapshot;
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_SNAPSHOT"), m_OneArgument);
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return;
      }// else
  } // modifySingleSchedule()
  
  /**
   * Modifies multiple snapshot schedules, checks for the availability of schedule and then decides whether to create or modify an existing schedule.
   * @param snapshotList the snapshot volume names whose associated schedules need to be modified
   * @param attributeList the Vector containing attributes to modify in the given schedules 
   * @param enableSchedule value of the enabled state of the schedule
   * @param enableAttributeModified whether value of enabled state was specified by user or not 
   * @param isImmediate whether immediate parameter is specified by user or not 
   */
  public void modifySchedulesFor(Vector<String> snapshotList, Vector<Attribute> attributeList, boolean enableSchedule, boolean enableAttributeModified, boolean isImmediate) throws ScriptException
  {
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    Trace.println(15, (Level.FINE), "Modify multiple snapshot command called.");
    
    //Clear the existing schedule creation and update descriptor vectors
    m_ScheduleCreationDescriptor.clear();
    m_ScheduleUpdateDescriptor.clear();
    
    for (int index = 0 ; index < snapshotList.size() ; index++)
    {
      modifySingleSchedule(snapshotList.elementAt(index), attributeList, false, enableSchedule, enableAttributeModified, isImmediate);        
    }
    modifySnapshotSchedule();
  } // modifySchedulesFor()
  
  /**
   * Method to modify all snapshot schedules
   * @param attributeList the Vector containing attributes to modify in all the schedules 
   * @param enableSchedule value of the enable attribute in the modify command
   * @param enableAttributeSpecified whether value of enabled attribute is specified in the modify command or not
   * @param isImmediate whether immediate parameter is specified by user or not 
   */
  public void modifyAllSchedules(Vector<Attribute> attributeList, boolean enableSchedule, boolean enableAttributeSpecified, boolean isImmediate) throws ScriptException
  {
    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
    Trace.getComponent(15).println((Level.FINE), "Modify all snapshot schedules command called.");
    
    //Clear the existing schedule creation and update descriptor vectors
    m_ScheduleCreationDescriptor.clear();
    m_ScheduleUpdateDescriptor.clear();    
    
    SnapshotVolumeInfo[] snapshots = m_SArrayInfo.getSnapshotVolumeInfos();
    for (int index = 0 ; index < snapshots.length ; index++)
    {      
      modifySingleSchedule(snapshots[index].getDisplayLabel(), attributeList, false, enableSchedule, enableAttributeSpecified, isImmediate);        
    }
    modifySnapshotSchedule();
  }//modifyAllSchedules()
  
  /**
   * Modifies all the snapshots having schedules created using descriptors
   * obtained from modifySingleSchedule methods
   * @throws ScriptException
   */
  public void modifySnapshotSchedule() throws ScriptException
  {
    ScheduleCreationDescriptor[] creationDescriptor = null;
    ScheduleUpdateDescriptor[] updateDescriptor = null;
    Trace.println(15, (Level.FINE), "modifySnapshotSchedule() command called.");
    
    if(m_ScheduleCreationDescriptor.size() != 0)
    {
      creationDescriptor = new ScheduleCreationDescriptor[m_ScheduleCreationDescriptor.size()];    
      m_ScheduleCreationDescriptor.copyInto(creationDescriptor);
      //Create schedules for snapshots for which schedules are not present.
      try
      {
        m_Facade.createScheduleList(creationDescriptor);
      } 
      catch (ManagementOperationFailedException e)
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_SNAPSHOT_SCHEDULE"), m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
      } // catch
    }//if
    
    if(m_ScheduleUpdateDescriptor.size() != 0)
    {
      updateDescriptor = new ScheduleUpdateDescriptor[m_ScheduleUpdateDescriptor.size()];      
      m_ScheduleUpdateDescriptor.copyInto(updateDescriptor);
      // Modify the schedules of snapshots for which schedules are already present.
      try
      {
          m_Facade.modifySnapshotScheduleList(updateDescriptor);
      } 
      catch (ManagementOperationFailedException e)
      {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFY_SNAPSHOT_SCHEDULE"), m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, e);
      } // catch
    }//if
    
    try
    {
      m_Facade.refresh();
    } 
    catch (ManagementOperationFailedException e)
    {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFY_SNAPSHOT_SCHEDULE"), m_OneArgument);
      m_ExecutorUtils.handleError(2, m_ErrorString, e);
    } // catch
    
  }// modifySnapshotSchedule
  
  /**
   * Gets the TimeZoneDescription based on the given value.
   * 
   * @param timeZone value for the TimeZoneDescriptor object to create
   * @return an TimeZoneDescriptor object containing appropriate information
   * @throws a ScriptException if the timezone is not recognized as a unique value
   */
  public TimeZoneDescription getTimeZoneDescription(String timeZone) throws ScriptException
  {
    TimeZoneDescription timeZoneDescriptor = null;
    TimeZone tz = TimeZone.getTimeZone(timeZone.trim());
    byte[] tzLabel = new byte[40];
        
    for(int index = 0; index < tz.getID().getBytes().length ; index++)
    {
      tzLabel[index] = tz.getID().getBytes()[index];
    }
    
    TimeZoneHashMap tzHm = new TimeZoneHashMap();
    
    if( !tzHm.containsKey(timeZone) && 
        tz.getID().equalsIgnoreCase("GMT") && 
        !timeZone.equalsIgnoreCase("GMT") )
    {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_TIMEZONE"), m_OneArgument);
      throw new ScriptException(m_ErrorString);
    }
    
    timeZoneDescriptor = SamUtilities.getTimeZoneDescription(tz);    
    return timeZoneDescriptor;    
  } // getTimeZoneDescription()
  
  
  /**
   * Method to convert baseVolume's snapshots to pit group.
   * @param baseVol the name of the base volume
   * @throws ScriptException
   */
  void convertSnapshotsToPitGroup(String baseVol) throws ScriptException {
      SnapshotConversionDescriptor descriptor = new SnapshotConversionDescriptor();
      List<SnapshotConversionLabel> snapshotConversionLabelList = new ArrayList<SnapshotConversionLabel>();
      SnapshotVolumeInfo[] snapshotVolumes = null;
      
        VolumeInfo baseVolInfo = null;
        int counter = 0;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO, "convert snapshotVolume of the base volume:" 
                + baseVol + " command called");

           
        try
        {
          baseVolInfo = m_ExecutorUtils.getVolumeInfo(baseVol);
        }catch(Exception e)
        {
          m_TwoArguments[0] = baseVol;
          m_TwoArguments[1] = new Integer(m_Parser.getLine());
          m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_BASE_VOL"), m_TwoArguments);
          TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, 
                  "failed to convert snapshots of the base volume" 
                  + baseVol +
                  m_ErrorString);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }
            
        if (baseVolInfo == null)
        {
            m_TwoArguments[0] = baseVol;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_BASE_VOL"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, 
                    "failed to convert snapshots of the base volume" 
                    + baseVol +
                    m_ErrorString);
            return;
        }
        
        snapshotVolumes = this.getConvertableSnapshotsList(baseVolInfo);

         if (snapshotVolumes == null || snapshotVolumes.length == 0)   
          return;

        for(SnapshotVolumeInfo snapshot : snapshotVolumes){
           SnapshotConversionLabel snapshotConversionLabel = new SnapshotConversionLabel();
           UserAssignedLabel repositoryLabel = new UserAssignedLabel();
           UserAssignedLabel pitGroupLabel = new UserAssignedLabel();
           repositoryLabel.setValue(UnicodeTranslator.getBytes(RepositoryUtils.getNewRepositoryName(m_Facade)));

         
           String pgName = baseVolInfo.getUserAssignedLabel() + Resource.getString("SE_PG_SUFFIX") + ++counter;
           pitGroupLabel.setValue(UnicodeTranslator.getBytes(pgName));
           snapshotConversionLabel.setSnapRepositoryRef(snapshot.getRepositoryVolume());
           snapshotConversionLabel.setNewRepositoryLabel(repositoryLabel);
           snapshotConversionLabel.setNewPITGroupLabel(pitGroupLabel);
           snapshotConversionLabelList.add(snapshotConversionLabel);
          
        }
         descriptor.setBaseVolume(baseVolInfo.getVolumeRef());
         descriptor.setConversionLabels(snapshotConversionLabelList.toArray(new SnapshotConversionLabel[0]));

         try
           { 
            m_Facade.convertSnapshotsToPITGroups(descriptor);
           }
           catch (ManagementOperationFailedException e)
           {
             m_OneArgument[0] = new Integer(m_Parser.getLine());
             m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONVERTING_SNAP"), m_OneArgument);
             m_ExecutorUtils.handleError(2, m_ErrorString, e);
             TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, 
                     "failed to convert snapshots of the base volume" 
                     + baseVol +
                     e.getMessage());
             return;
           }   
    }
    
    /**
     * Method to get all the snapshot volumes which can be converted to PIT Group
     * @param baseVol
     * @return snapshot volumes
     * @throws ScriptException
     */
    SnapshotVolumeInfo[] getConvertableSnapshotsList(VolumeInfo baseVol) throws ScriptException{

       SnapshotVolumeInfo[] snapshotVolumes = null;
       
       TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO, 
               "get the snapshots of the base volume" 
               + baseVol.getUserAssignedLabel());
       
       snapshotVolumes = m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(baseVol.getVolumeRef());
       
       if(snapshotVolumes == null ||snapshotVolumes.length == 0){
         m_OneArgument[0] = baseVol.getUserAssignedLabel();
         m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_SNAPSHOTS_BASE_VOL"), m_OneArgument);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, 
                 "failed to convert snapshots of the base volume" 
                 + baseVol.getUserAssignedLabel() +
                 m_ErrorString);
         return null;
        }else if(snapshotVolumes.length > PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())){
          m_OneArgument[0] = baseVol.getUserAssignedLabel();
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_BASE_VOL_EXCEEDS_SNAP_LIMIT"), m_OneArgument);
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, 
                  "failed to convert snapshots of the base volume" 
                  + baseVol.getUserAssignedLabel() +
                  m_ErrorString);
          return null;
       }else {
         for(SnapshotVolumeInfo snapshot : snapshotVolumes){
           if(snapshot.getStatus().getValue() != SnapshotStatus.SNAP_STATUS_DISABLED){
             m_TwoArguments[0] = snapshot.getUserAssignedLabel();
             m_TwoArguments[1] = baseVol.getUserAssignedLabel();
             m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SNAPSHOT_NOT_IN_STOPPED_STATE"), m_TwoArguments);
             m_ExecutorUtils.handleError(4, m_ErrorString, null);
             TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, 
                     "failed to convert snapshots of the base volume" 
                     + baseVol.getUserAssignedLabel() +
                     m_ErrorString);
             return null;
           }else if(snapshot.isSnapshotBasedVolumeCopy()){
        
             m_OneArgument[0] = baseVol.getUserAssignedLabel();
             m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_BASE_VOL_SIMPLE_VOL_COPY"), m_OneArgument);
             m_ExecutorUtils.handleError(4, m_ErrorString, null);
             TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, 
                     "failed to convert snapshots of the base volume" 
                     + baseVol.getUserAssignedLabel() +
                     m_ErrorString);
             return null;
           }
          }
        }
       
       return snapshotVolumes;
    }

} // SnapshotExecutor
