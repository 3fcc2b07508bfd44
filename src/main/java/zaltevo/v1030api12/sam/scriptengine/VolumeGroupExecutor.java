/*
 * Runs script commands against volume groups on a storage array, turning each command into calls
 * on a StorageArrayFacade. Most commands first resolve the group with getVolumeGroupInfo, which
 * refreshes the facade data through ExecutorUtils before the lookup and reports an unknown group
 * itself. The export and import commands look the group up without a refresh, and they print a
 * not-found message to the output instead of raising an error. Facade failures become localized
 * messages that carry the parser's current line and go to ExecutorUtils.handleError with type 4
 * for bad parameters or lookups, or type 2 for failed operations. The argument arrays are shared
 * scratch space, so calls on one instance must not overlap.
 */
package zaltevo.v1030api12.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ClusterInfo;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.HostInfo;
import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TopologyElement;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.jal.VolumeCopyInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.profile.Profile;
import zaltevo.v1030api12.symbol.ExportDependency;
import zaltevo.v1030api12.symbol.ImportDependencyType;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.UnicodeTranslator;
import zaltevo.v1030api12.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class VolumeGroupExecutor
{
	/**
	 * The facade that every command runs through. It is set once in the constructor.
	 */
	StorageArrayFacade 					m_Facade = null;
	/**
	 * This is a cached snapshot of the array. It is re-read from ExecutorUtils by setVolumeGroup,
	 * deleteVolumeGroup and createVolumeGroupManual, and the export-dependency listing reads names
	 * from whatever snapshot was cached last.
	 */
	StorageArrayInfo					m_SArrayInfo = null;

	private ExecutorUtils				m_ExecutorUtils = null;

	private String					    m_ErrorString = null;
	private String					    m_WarningString = null;
	private ScriptParser				m_Parser = null;
	private PrintWriter                 m_Out = null;
	
	/**
	 * These are reusable MessageFormat argument arrays sized for one, two or three placeholders.
	 * Each method fills them just before each format call, so a value from an earlier message must
	 * never be relied on.
	 */
	private Object[] m_OneArgument = new Object[1];
	private Object[] m_TwoArguments = new Object[2];
	private Object[] m_ThreeArguments = new Object[3];

	VolumeGroupExecutor(StorageArrayFacade facade, ScriptParser inParser, Writer inWriter, ExecutorUtils inExecutorUtils)
	{
		m_Facade = facade;
		// Autoflush is on, so each println reaches the writer at once. Script output therefore
		// appears as each command runs.
		m_Out = new PrintWriter(inWriter, true);
		m_Parser = inParser;
		m_ExecutorUtils = inExecutorUtils;
		// This takes the first snapshot directly from the facade. Later commands replace it with
		// ExecutorUtils' copy.
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
	}

	/**
	 * Later output goes to the new writer. The old PrintWriter is dropped without being closed, so
	 * its underlying writer stays open.
	 */
	void setWriter(Writer inWriter)
	{
		m_Out = null;
		m_Out = new PrintWriter(inWriter, true);
	}
   
 	/**
 	 * All attributes are read first, then at most one change is made, chosen in this order: owner,
 	 * invalid-attribute warning, force optimal, RAID level, user label. For example, given both an
 	 * owner and a label, only the ownership is assigned and the label is ignored. An unrecognized
 	 * attribute type aborts the command before any change is made.
 	 */
 	void setVolumeGroup(String groupID, Vector attrVector) throws ScriptException
	{
		boolean 					invalidSpecified = false;
		boolean 					ownerSpecified = false;
		boolean						raidLevelSpecified = false;
		boolean						userLabelSpecified = false;
		boolean						forceOptimalSpecified = false;

		String						owner = null;
		String						userLabel = null;
		RAIDLevel                   raidLevel = null;

		VolumeGroupInfo				volumeGroup = null;

		Trace.printf(15, "Set volume group command called for group %s", groupID);

		//Get the volume group info from the facade to refesh changes
		volumeGroup = getVolumeGroupInfo(groupID);
		// Null means getVolumeGroupInfo has already reported the missing group, so the command
		// just stops.
		if(volumeGroup == null)
			return;

		// The facade was just refreshed by getVolumeGroupInfo, so the cached snapshot is brought
		// up to date with it.
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		//Look at the attributes and set the owner, user label, force optimal or RAID level
		for(Enumeration e = attrVector.elements(); e.hasMoreElements();)
		{
			Attribute attr = (Attribute)e.nextElement();

			switch(attr.getAttributeType())
			{
				// A RAID level is treated as requested only when it differs from the group's
				// current level.
				case 26: // RAID level
					{
						IntegerAttributeValuePair argument = (IntegerAttributeValuePair) attr;
						raidLevel = new RAIDLevel(argument.getValue());

						// The numeric values are compared. For example, asking for level 5 on a
						// level-5 group sets no flag, and with no other attribute the command does
						// nothing.
						if(raidLevel.getValue() != volumeGroup.getRaidLevel().getValue())
							raidLevelSpecified = true;
					}
					break;

				case 12: // owner
					StringAttributeValuePair     ownerAttr = (StringAttributeValuePair)attr;
					owner = ownerAttr.getValue();
					ownerSpecified = true;
					break;

				case 13: // user label
					StringAttributeValuePair	 labelAttr = (StringAttributeValuePair)attr;
					userLabel = labelAttr.getValue();
					userLabelSpecified = true;
					break;
				
				// Force optimal carries no value; its presence alone selects the action.
				case 70: // force optimal
						forceOptimalSpecified = true;
					break;
				
				// Type 0 marks an attribute the parser flagged as invalid. It leads only to a
				// warning, and only when no owner was given.
				case 0: // invalid attribute
					invalidSpecified = true;
					break;

				// Any other attribute type is rejected with a parameter error of type 4, and
				// nothing is changed.
				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP"), 
																			  m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		}
		
		// This if/else chain is where the priority is enforced: once one branch runs, the later
		// flags are never looked at.
		if(ownerSpecified == true)
		{
			// The owner text is resolved to a controller by ExecutorUtils. Null means no
			// controller matched, and the error text gets a probable-cause sentence appended.
			ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo(owner);
			if(controllerInfo == null)
			{
				m_TwoArguments[0] = owner;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SET_VOL_GROUP"), m_TwoArguments);
									   
				m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			Trace.printf(15, "Attempting to set group owner to %s.", owner);
			try
			{
				// A facade failure here is reported as an operation error of type 2 naming the
				// group.
				m_Facade.assignVolumeGroupOwnership(volumeGroup, controllerInfo);
			}
			catch(ManagementOperationFailedException e)
			{
				m_TwoArguments[0] = groupID;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASSIGNING_VOL_GROUP"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}			
		}
		else if(invalidSpecified)
		{
		  m_WarningString = Resource.getString("SE_INVALID_PARAMETER_FOR_VOL_GROUP");
		  m_ExecutorUtils.handleWarning(m_WarningString);
		}
		else if(forceOptimalSpecified)
		{
			try
			{
				m_Facade.forceVolumeGroupToOptimal(volumeGroup);
			}
			catch(ManagementOperationFailedException e)
			{
				m_TwoArguments[0] = groupID;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}
		else if(raidLevelSpecified)
		{
			try
			{
			  m_Facade.startVolumeRAIDMigration(raidLevel, volumeGroup);
			}			
			catch(ManagementOperationFailedException e)
			{
				m_ThreeArguments[0] = groupID;
				// The requested level goes into the message as its numeric value.
				m_ThreeArguments[1] = new Integer(raidLevel.getValue());
				m_ThreeArguments[2] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_RAIDLEVEL"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}
		else if(userLabelSpecified)
		{
			Trace.printf(15, "Attempting to change volume group user label to %s.", userLabel);
			try
			{
				m_Facade.setVolumeGroupUserLabel(volumeGroup, userLabel);
			}
			catch(ManagementOperationFailedException e)
			{
				m_ThreeArguments[0] = groupID;
				m_ThreeArguments[1] = userLabel;
				m_ThreeArguments[2] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_USERLABEL"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}
	}

	//Add drive to the volume group
	void addDrives(String groupID, Vector drives) throws ScriptException
	{
		Vector								driveInfoList = null;

		DriveInfo[]             			driveInfo = null;

		VolumeGroupInfo						volumeGroup = null;

		//Get the volume group from the facade to refresh changes
		volumeGroup = getVolumeGroupInfo(groupID);
		if(volumeGroup == null)
			return;
	
		try
		{
			driveInfoList = m_ExecutorUtils.getDriveInfoList(drives);
		}
		catch(ScriptException e)
		{
			// Lookup failures are passed on with the exception's own type and message text, and no
			// expansion is attempted.
			m_ExecutorUtils.handleError(e.getType(), e.getMessage(), null);
			return;
		}
	
		// The array is sized from the resolved list so that each element can be cast to DriveInfo
		// once.
		driveInfo = new DriveInfo[driveInfoList.size()];
		for(int i=0; i < driveInfo.length; i++)
			driveInfo[i] = (DriveInfo)driveInfoList.elementAt(i);
			
		try
		{
			m_Facade.startVolumeGroupExpansion(volumeGroup, driveInfo);
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = groupID;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_ADD_DRIVES"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
	}

	//Same effect as setVolumeGroup with force optimal
	void reviveVolumeGroup(String groupID) throws ScriptException
	{
		VolumeGroupInfo				volumeGroup = null;
		
		//Get the volume group from the facade to refresh changes
		volumeGroup = getVolumeGroupInfo(groupID);
		if(volumeGroup == null)
			return;

		try
		{
			// This uses the same facade call and error key as the force-optimal branch of
			// setVolumeGroup, so both commands report identically.
			m_Facade.forceVolumeGroupToOptimal(volumeGroup);
		}			
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = groupID;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}	
	}
	
	/**
	 * Asks the facade to start a defragmentation of the freshly resolved group. A failure is
	 * reported with the group name and the current line.
	 */
	void volumeGroupDefragment(String groupID) throws ScriptException
	{
		VolumeGroupInfo				volumeGroup = null;
		
		//Get the volume group from the facade to refresh changes
		volumeGroup = getVolumeGroupInfo(groupID);
		if(volumeGroup == null)
			return;

		try
		{
			m_Facade.startVolumeGroupDefrag(volumeGroup);
		}			
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = groupID;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEFRAGMENT_VOL_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}	
	}
	
	/**
	 * Asks the facade to start identification of the group's drives. A failure is reported as
	 * error type 2.
	 */
	void locateVolumeGroup(String groupID) throws ScriptException
	{
		VolumeGroupInfo				volumeGroup = null;
		
		//Get the volume group from the facade to refresh changes
		volumeGroup = getVolumeGroupInfo(groupID);
		if(volumeGroup == null)
			return;

		try
		{
			m_Facade.startVGIdentification(volumeGroup);
		}			
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = groupID;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATE_VOL_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
	}
	
	/**
	 * Prints the profile text that Profile builds for the group. The facade was refreshed during
	 * the lookup, so the profile reflects the current array state.
	 */
	void showVolumeGroup(String groupID) throws ScriptException
	{
    	VolumeGroupInfo volumeGroup = getVolumeGroupInfo(groupID);
    	if (volumeGroup == null)
    	{
        	return;
    	}

    	Profile profile = new Profile(m_Facade);
    	m_Out.println(profile.getVolumeGroupProfileFor(volumeGroup));
	}
	
	/**
	 * The lookup runs before the trace line. A missing group is therefore already reported as an
	 * error when the failure is traced.
	 */
	void deleteVolumeGroup(String groupID) throws ScriptException
	{  
		VolumeGroupInfo volumeGroup = getVolumeGroupInfo(groupID);
		Trace.println(15, "Delete volume group command called.");

		if(volumeGroup == null)
		{
			Trace.println(15, "Delete volume group failed - volume group not found");
			return;
		}

		// The snapshot is refreshed before the delete, matching the other mutating commands.
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		try
		{
				m_Facade.deleteVolumeGroup(volumeGroup);
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = groupID;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_VOL_GROUP"),
																	  	  m_TwoArguments);
			// No return is needed because the delete is the last step.
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}
  
	/**
	 * The steps run in this order: parse the attributes, refresh the facade and snapshot, resolve
	 * the drives, build the drive array while checking capacities, find a matching volume
	 * candidate, and create the group. Any step that fails reports its error and stops before the
	 * facade is asked to create anything.
	 */
	void createVolumeGroupManual(Vector drives, Vector params) throws ScriptException
	{
		// This is a one-element out parameter that createDriveInfoArray can clear. It starts true,
		// and the capacity message below is printed only when it comes back false.
		boolean[] mixedCapacityDrives = new boolean[] {true};
		// This stays null when no label attribute (type 13) is given, and null is then passed to
		// createVolumeGroup.
		String 				  	 	volumeGroupName = null;

		Vector						driveInfoList = null;
		DriveInfo[]             	driveInfo = null;

		//Volume group properties
		RAIDLevel                   raidLevel = null;
		
		// This is filled only by createVolCandidateFromDriveList. A failure there returns before
		// this value is used.
		VolumeCandidateInfo			volCandidate = null;
		boolean 					isVGSecure = false;

		Trace.println(15, "Creating volume group by drive list.");

		//Handle attributes. Parse each one.
		for(Enumeration e = params.elements(); e.hasMoreElements();)
		{
			Attribute attr = (Attribute)e.nextElement();

			switch(attr.getAttributeType())
			{
				case 13: // user label
					StringAttributeValuePair	 	nameAttr = (StringAttributeValuePair)attr;

					volumeGroupName = nameAttr.getValue();
					break;

				// Without this attribute, raidLevel remains null and null is passed to the
				// candidate search.
				case 26: // RAID level
					IntegerAttributeValuePair  others = (IntegerAttributeValuePair)attr;

					raidLevel = new RAIDLevel(others.getValue());
					break;

				// Type 109 reads a boolean that is handed to the candidate search as the secure
				// flag. It defaults to false.
				case 109: // secure
					BooleanAttributeValuePair battr = (BooleanAttributeValuePair)attr;

					isVGSecure = battr.getValue();
					break;

				// Only label, RAID level and secure are accepted. Anything else stops the command
				// before the facade is refreshed.
				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_MANUAL_CREATE_VOL_GROUP"),
																			  m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		}

		//Refresh the facade and the array info
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		//Look up the drive info for each requested drive
		try
		{
			driveInfoList = m_ExecutorUtils.getDriveInfoList(drives);
		}
		catch(ScriptException e)
		{
			// Throwable.toString puts the exception class name before the message text in what is
			// reported.
			m_ExecutorUtils.handleError(e.getType(), e.toString(), null);
			return;
		}

		try
		{
			driveInfo = m_ExecutorUtils.createDriveInfoArray(driveInfoList, mixedCapacityDrives);
		}
		catch(ScriptException e)
		{
			m_ExecutorUtils.handleError(e.getType(), e.toString(), null);
			return;
		}

		if(!mixedCapacityDrives[0])
		{
			String warningMessage = Resource.getString("SE_DRIVE_CAPACITY_IS_MIX");
			// This is printed straight to the output rather than sent through handleWarning, and
			// creation continues.
			m_Out.println(warningMessage);
		}

		//Check to see if the drives can be used to create a volume group
		try
		{
			volCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(driveInfo,
																		   raidLevel, 0L, isVGSecure);

		}
		catch(ScriptException e)
		{
			// Candidate failures go through handleScriptException, which can swap known
			// ExecutorUtils messages for localized ones.
			handleScriptException(e);
			return;
		}

		try
		{
			Trace.println(15, "Calling createVolumeGroup in the facade.");
			m_Facade.createVolumeGroup(volCandidate, volumeGroupName);
		}
		catch(ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_VOLUME_GROUP"),
																	  m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
	}
      
	/**
	 * No facade refresh is done before this lookup. A missing group prints the not-found text to
	 * the output and raises no error.
	 */
	void exportVolumeGroup(String volumeGroupName) throws ScriptException
	{
		VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
		if(volumeGroup == null)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_VG_NOT_FOUND"), m_TwoArguments));
			return;
		}
		
		try
		{
			m_Facade.exportVolumeGroup(volumeGroup);
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_EXPORTING_VOLUME_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}
	
	/**
	 * Asks the facade to force the group. A missing group is only printed, and a facade failure is
	 * reported with type 2.
	 */
	void setVolumeGroupImportForceState(String volumeGroupName) throws ScriptException
	{
		VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
		if(volumeGroup == null)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_VG_NOT_FOUND"), m_TwoArguments));
			return;
		}
		
		try
		{
			m_Facade.forceVolumeGroup(volumeGroup);
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOLUME_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}	
	}
	
	/**
	 * Asks the facade to cancel the group's import, using the same not-found and error handling as
	 * the other import commands.
	 */
	void cancelVolumeGroupImport(String volumeGroupName) throws ScriptException
	{
		VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
		if(volumeGroup == null)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_VG_NOT_FOUND"), m_TwoArguments));
			return;
		}
		
		try
		{
			m_Facade.cancelImport(volumeGroup);
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOLUME_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}
	
	/**
	 * Both facade calls share one try block. A failure while fetching the dependencies therefore
	 * prevents the import and is reported as an import error.
	 */
	void importVolumeGroup(String volumeGroupName) throws ScriptException
	{
		VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
		if(volumeGroup == null)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_VG_NOT_FOUND"), m_TwoArguments));
			return;
		}
		
		try
		{
			m_Facade.getImportDependencies(volumeGroup);
			m_Facade.importVolumeGroup(volumeGroup);
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_IMPORTING_VOLUME_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}	
	}
	
	/**
	 * Prints one line per import dependency type that the facade returns, or a single
	 * no-dependencies line when the array is empty.
	 */
	void showVolumeGroupImportDependencies(String volumeGroupName) throws ScriptException
	{
		ImportDependencyType[] importDepTypes = null;
		int importDepTypesLength = 0;
		
		VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
		if(volumeGroup == null)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_VG_NOT_FOUND"), m_TwoArguments));
			return;
		}
		
		
		try
		{
			// A failure to fetch the dependencies is reported and the method returns before the
			// length is read.
			importDepTypes = (m_Facade.getImportDependencies(volumeGroup)).getDependencyTypes();
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_VG_IMPORT_DEPENDENCIES"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
		importDepTypesLength = importDepTypes.length;
		// The group name is stored once and reused by every message below, because none of them
		// reassigns the first slot.
		m_OneArgument[0] = volumeGroupName;
		
		if(importDepTypesLength == 0)
		{
			m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_NO_DEPENDENCIES"), m_OneArgument));
		}
		else
		{
			for(int idx=0; idx < importDepTypesLength; idx++)
			{
				switch((importDepTypes[idx]).getValue())
				{
					case 1: // snapshot
						 m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_SNAPSHOT"), m_OneArgument));
						break;
				
					case 2: // volume copy
						 m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_VOLUME_COPY"), m_OneArgument));
						break;
				
					case 3: // metadata
						 m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_METADATA"), m_OneArgument));
						break;
				
					case 4: // mirror pair
						 m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_MIRROR_PAIR"), m_OneArgument));
						break;
				
					case 5: // host mapping
						 m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_HOST_MAPPING"), m_OneArgument));
						break;
				
					case 6: // persistent reservation
						 m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_PERSISTENT_RESERVATION"), m_OneArgument));
						break;
						
					case 7: // RAID 6 support
						m_Out.println(MessageFormat.format(Resource.getString("SE_IMPORT_DEPENDENCY_RAID6_SUPPORT"), m_OneArgument));
					break;
					
					// An unrecognized type is traced with its numeric value, and a generic
					// unknown-type line is still printed so that each dependency produces output.
					default:
							if (Trace.isTracing(15))
                              Trace.println(15, "An unknown import dependency type was returned: Type " +
                                                               									(importDepTypes[idx]).getValue());
                            m_Out.println(MessageFormat.format(Resource.getString("SE_UNKNOWN_DEPENDENCY_TYPE"), m_OneArgument));
						break;
				}
			}
		}
	}
	
	/**
	 * For each export dependency, prints its type line, the dependent volume's name, and then
	 * detail specific to that type. Volume names are resolved from the cached m_SArrayInfo
	 * snapshot, which this method does not refresh.
	 */
	void showVolumeGroupExportDependencies(String volumeGroupName) throws ScriptException
	{
		ExportDependency exportDependency[] = null;
		
		VolumeGroupInfo volumeGroup = m_ExecutorUtils.getVolumeGroup(volumeGroupName);
		if(volumeGroup == null)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_Out.println(MessageFormat.format(Resource.getString("SE_ERROR_VG_NOT_FOUND"), m_TwoArguments));
			return;
		}
		
		try
		{
			exportDependency = (m_Facade.getExportDependencies(volumeGroup)).getDependency();
		}
		catch(ManagementOperationFailedException e)
		{
			m_TwoArguments[0] = volumeGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_VG_EXPORT_DEPENDENCIES"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
		
		// An empty dependency array prints only the no-dependencies message.
		if(exportDependency.length == 0)
		{
			m_OneArgument[0] = volumeGroupName;
			m_Out.println(MessageFormat.format(Resource.getString("SE_EXPORT_NO_DEPENDENCIES"), m_OneArgument));
		}
		else
		{
			for(int idx=0;idx < exportDependency.length; idx++)
			{
				// The dependency's kind is read from its nested type value.
				int type = (exportDependency[idx]).getDependency().getType().getValue();
				// The value -1 means no LUN mapping has matched yet; only the host-mapping case
				// changes it.
				int mapIndex = -1;
				switch(type)
				{
					case 1: // snapshot
						// m_OneArgument is reused for each line, so it is reassigned before every
						// format call.
						m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_SNAPSHOT");
						m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

						VolumeRef volRef = (exportDependency[idx]).getDependentVolume();
						VolumeInfo volInfo = m_SArrayInfo.getVolumeInfoFor(volRef);
						m_OneArgument[0] = volInfo.getUserAssignedLabel();
						m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

						SnapshotVolumeInfo snapVolInfo = m_SArrayInfo.getSnapshotVolumeInfoFor((exportDependency[idx]).getDependency().getSnapshotRef());
						m_OneArgument[0] = snapVolInfo.getUserAssignedLabel();
						m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_SNAPSHOT_VOLUME_NAME"), m_OneArgument));
						break;
						
					case 2: // volume copy
						 m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_VOLUME_COPY");
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

						 VolumeRef val = (exportDependency[idx]).getDependentVolume();
						 VolumeInfo volInfo2 = m_SArrayInfo.getVolumeInfoFor(val);
						 m_OneArgument[0] = volInfo2.getUserAssignedLabel();
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

						 VolumeCopyInfo volCopyInfo = m_SArrayInfo.getVolumeCopyInfoFor((exportDependency[idx]).getDependency().getVolcopyRef());
						 // Both the source and the target object names of the copy are printed on
						 // one line.
						 m_TwoArguments[0] = volCopyInfo.getSourceObjectName();
						 m_TwoArguments[1] = volCopyInfo.getTargetObjectName();
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_VOLUME_COPY"), m_TwoArguments));
						 break;
						
					case 3: // metadata
						 m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_METADATA");
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

						 VolumeRef vRef = (exportDependency[idx]).getDependentVolume();
						 VolumeInfo vInfo = m_SArrayInfo.getVolumeInfoFor(vRef);
						 m_OneArgument[0] = vInfo.getUserAssignedLabel();
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));
                        
						 // The metadata volume type picks the detail text. Value 1 is printed with
						 // the mirror-pair label, and every other value is shown as unavailable.
						 switch(m_SArrayInfo.getMetadataVolumeInfoFor((exportDependency[idx]).getDependency().getMetadataRef())
								 .getMetadataVolType().getValue())
						 {
							case 1: // remote mirror write modes
								 m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
								 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_METADATA_VOLUME_TYPE"), m_OneArgument));
								 break;
							
							
							default:
								 if (Trace.isTracing(15))
                                  Trace.println(15, "An unknown metadata volume type was found.");
								 m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
								 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_METADATA_VOLUME_TYPE"), m_OneArgument));
								break;
								
						 }
						 break;
						
					case 4: // mirror pair
						 m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

						 VolumeRef volR = (exportDependency[idx]).getDependentVolume();
						 VolumeInfo volI = m_SArrayInfo.getVolumeInfoFor(volR);
						 m_OneArgument[0] = volI.getUserAssignedLabel();
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

						 MirrorProxyVolumeInfo mirrorProxyInfo = m_SArrayInfo.getMirrorProxyVolumeInfoFor((exportDependency[idx]).getDependency().getMirrorRef());
						 // The remote side is printed by the label stored in the mirror proxy.
						 m_OneArgument[0] = mirrorProxyInfo.getRemoteUserLabel();
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_REMOTE_VOLUME_NAME"), m_OneArgument));
						 break;
						
					case 5: // host mapping
						 m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_HOST_MAPPING");
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

						 VolumeRef vRfe = (exportDependency[idx]).getDependentVolume();
						 VolumeInfo vInf = m_SArrayInfo.getVolumeInfoFor(vRfe);
						 m_OneArgument[0] = vInf.getUserAssignedLabel();
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));
                        
                         // Every LUN mapping is scanned and the last one whose volume equals the
                         // dependent volume wins. For example, with matches at indexes 1 and 4,
                         // mapIndex ends as 4.
                         LunMappingInfo[] luns = m_SArrayInfo.getLunMappingInfos();
                         // traverse the luns looking for a match to the volume
                        mapIndex = -1;
                         for (int x = 0; x < luns.length; x++)
                         {
                            // a mapping may have no volume info
                            if (luns[x].getVolumeInfo() != null)
                            {
                                if (luns[x].getVolumeInfo().equals(vInf))
                                    mapIndex=x;
                            }
                         }

						 if (mapIndex > -1)
                         {
                            // A cluster or host label is decoded with UnicodeTranslator, and any
                            // other topology element gets the unknown-host text.
                            TopologyElement topEle = luns[mapIndex].getTopologyElement();
                            String HostName = null;

                            if (topEle instanceof ClusterInfo)
                            {
                                HostName = UnicodeTranslator.getString(((ClusterInfo)topEle).getLabel().getValue());
                            }
                            else if (topEle instanceof HostInfo)
                            {
                                HostName = UnicodeTranslator.getString(((HostInfo)topEle).getLabel().getValue());
                            }
                            else
                            {
                                HostName = Resource.getString("SE_UNKNOWN_HOST");
                            }

                            m_TwoArguments[0] = HostName;
                            // The LUN is passed as a string so that MessageFormat does not apply
                            // locale number formatting to it, such as grouping separators.
                            m_TwoArguments[1] = Integer.toString(luns[mapIndex].getLun());
                         }
                         else // mapindex < 0; unable to find a match
                         {
                            if (Trace.isTracing(15))
                            {
                                Trace.println(15, "No LUN information found for this dependency.");
                            }
                            // When nothing matched, both the host and the LUN placeholders show
                            // the unavailable text.
                            m_TwoArguments[0] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
                            m_TwoArguments[1] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");;
                         }

						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_MAPPING_HOST_INFO"), m_TwoArguments));
						 break;

					case 6: // persistent reservation
						 m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PERSISTENT_RESERVATION");
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

						 VolumeRef volRe = (exportDependency[idx]).getDependentVolume();
						 VolumeInfo volInfo5 = m_SArrayInfo.getVolumeInfoFor(volRe);
						 m_OneArgument[0] = volInfo5.getUserAssignedLabel();
						 m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

						 m_Out.println("SE_DEPENDENCY_PERSISTENT_RESERVATION"); 
						 break;
					
					// An unknown type is traced with its value, and the generic line is printed
					// without any arguments.
					default: 
							if (Trace.isTracing(15))
                              Trace.println(15, "An unknown export dependency type was returned: Type " + type);
							m_Out.println(Resource.getString("SE_UNKNOWN_DEPENDENCY_TYPE"));
						break;
				}
			}
		}
	}
  
	//get volume group info from its ID string
	private VolumeGroupInfo getVolumeGroupInfo(String groupID) throws ScriptException
	{
		VolumeGroupInfo   volumeGroup = null;

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		volumeGroup = m_ExecutorUtils.getVolumeGroup(groupID);

		if(volumeGroup == null)
		{
			m_TwoArguments[0] = groupID;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP"), m_TwoArguments);
			m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
	
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return null;
		}

		return volumeGroup;
	}
	
	/**
	 * Chooses the error text for a candidate failure by comparing the exception message against
	 * three ExecutorUtils texts. On a hit, the matching localized message is formatted with the
	 * current line; otherwise the exception's toString is used. The exception's own type is kept
	 * in every case.
	 */
	private void handleScriptException(ScriptException e) throws ScriptException
	{
		String handlingError = e.getMessage();
		// The line number is set before the branches, so whichever localized message is chosen can
		// use it.
		m_OneArgument[0] = new Integer(m_Parser.getLine());

		if(handlingError == "ExecutorUtils Internal error - could not fetch volume candidates")
		{
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_GROUP_CANDIDATES"),
																	  m_OneArgument);
		}
		else if(handlingError == "ExecutorUtils Internal error - no returned volume candidates")
		{
			m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_GROUP_CANDIDATES_RETURNED"),
																	  m_OneArgument);
		}
		else if(handlingError == "ExecutorUtils Internal error - no volume candidates fit requirements")
		{
			m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_VOL_GROUP"),
																	  m_OneArgument);
		}
		else 
			m_ErrorString = e.toString();

		m_ExecutorUtils.handleError(e.getType(), m_ErrorString, null);
	}
}
