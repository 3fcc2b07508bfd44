package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.PITCreationPendingStatus;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.RollbackPriority;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1153api1.symbol.VolumeCache;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class executes the SAM scripting language calls related to PITConsistencyGroup related calls to
 * CLI specification
 *
 */
public class PITConsistencyGroupExecutor {

	/**
	 * The private member which stores the error string to be printed at the time of an error exit from the script.
	 */
	private String m_ErrorString = null;
	
	/**
	 * The private which stores the warning string to be printed as per the requirement
	 */
	private String m_WarningString = null;
	
	/**
	 * Array of one object which we use for formatting our error outputs using MessageFormat. 
	 */
	private Object[] m_OneArgument = new Object [1];
	
	/**
	 * Array of two objects which we use for formatting our error outputs using MessageFormat. 
	 */
	private Object[] m_TwoArguments = new Object [2];
	
	/**
	 * Array of three objects which we use for formatting our error outputs using MessageFormat. 
	 */
	private Object[] m_ThreeArguments = new Object[3];
	
	/**
	 * The private member which stores the writer to which the output messages are written
	 */
	private PrintWriter m_Out = null;
	
	/**
	 * The private member, ScriptParser being parsed is stored in this private member
	 */
	private ScriptParser m_Parser = null;
	
	/**
	 * The reference to the ExecutorUtils class which is being used as a helper for the execution of the 
	 * script. 
	 */
	private ExecutorUtils m_ExecutorUtils = null;
	
    /**
     * Facade instance to the device manager which is used to fire the commands
     */
	private StorageArrayFacade m_Facade = null;
	
	/**
	 * Constructor
	 * @param parser - ScriptParser object
	 * @param out - Writer to which messages would be written to
	 */
	PITConsistencyGroupExecutor (StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils executorUtils) { 
		m_Facade = facade;
		m_Out = new PrintWriter (out, true);
		m_Parser = parser;
		m_ExecutorUtils = executorUtils;
	}

	/**
	 * Used to set the destination for all of our messages.
	 * @param out
	 */
	void setWriter (Writer out) {
		m_Out = null;
		m_Out = new PrintWriter(out,true);
	}

	/**
	 * Creates a new PITConsistencyGroup
	 * @param pitCGName - the name to be given to the new consistencyGroup
	 * @param attributeList - consisting of the optional parameters that we are to use while creating 
	 *        new PITConsistencyGroup
	 * @param enableSchedule - boolean value specifying whether enable parameter has been specified.
	 * @param attachSchedule - boolean value specifying whether attachSchedule parameter has been specified.
	 * @param isImmediate check for immediate property
	 * @throws ScriptException - upon failure of requested operation.
	 */
	void createPITConsistencyGroup (String pitCGName, Vector<Attribute> attributeList, boolean enableSchedule, boolean attachSchedule, boolean isImmediate) throws ScriptException {
		int autoDeleteLimit = PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
		int fullWarnThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
		RollbackPriority rollBackPriority = new RollbackPriority(RollbackPriority.ROLLBACK_PRIORITY_MEDIUM);
		PITRepositoryFullPolicy pitRepositoryFullPolicy = new PITRepositoryFullPolicy(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT);
		ScheduleCreationDescriptor scheduleCreationDescriptor = null;
		
		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Entering createPITConsistencyGroup");
		
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	
		for (Attribute attribute : attributeList) {		
			switch(attribute.getAttributeType()) {
				case 39: 
					pitRepositoryFullPolicy = ExecutorUtils.getPITRepositoryFullPolicy(((IntegerAttributeValuePair)attribute).getValue());
					break;
				case 250:
					fullWarnThreshold = ((IntegerAttributeValuePair) attribute).getValue();
					break;
				case 249:
					autoDeleteLimit = ((IntegerAttributeValuePair) attribute).getValue();
					break;
				case 234:
					rollBackPriority= new RollbackPriority(((IntegerAttributeValuePair) attribute).getValue());
					break;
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
					// No Action needed
					break;	
				default:
					ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "createPITConsistencyGroup: Invalid parameter provided");
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		}
		
		if (attachSchedule){
			scheduleCreationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor(attributeList, attachSchedule, enableSchedule, isImmediate, 3, null);
			if (scheduleCreationDescriptor == null) {
				m_ErrorString = SamUtilities.getScheduleErrorString( m_ExecutorUtils.getErrorCode(), true);
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
		}
	
		try {
			m_Facade.createPITConsistencyGroup(pitCGName, pitRepositoryFullPolicy, fullWarnThreshold, autoDeleteLimit, rollBackPriority, scheduleCreationDescriptor);	
		}
		catch (ManagementOperationFailedException e) {
			ExecutorUtils.TRACE_SCRIPT.println (Level.SEVERE, "createPitConsistencyGroup: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_CREATING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
		
		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Exiting createPitConsistencyGroup");
	}
	
	/**
	 * Deletes an existing PITConsistencyGroup from existence
	 * @param pitCGName - the name of the consistencyGroup to be deleted
	 * @param deleteRepositoryMembers - boolean variable which is true if the parameter deleteRepositoryMembers has been
	 *        specified in the CLI.
	 * @throws ScriptException - on failure of requested operation.
	 */
	void deletePITConsistencyGroup (String pitCGName, boolean deleteRepositoryMembers) throws ScriptException {	
		PITConsistencyGroupInfo pitConsistencyGroupInfo = null;

		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Entering deletePITConsistencyGroup");
		
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	
		pitConsistencyGroupInfo = this.getPITConsistencyGroupInfo(pitCGName);
		if (pitConsistencyGroupInfo == null) 
			return; // Error reported by ExecutorUtils.
	
		try {
			m_Facade.deletePITConsistencyGroup (pitConsistencyGroupInfo, !deleteRepositoryMembers);
		} catch (ManagementOperationFailedException e) {
			ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE, "deletePITConsistencyGroup: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] = new Integer (m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_DELETING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Exiting deletePITConsistencyGroup");
	}

	/**
	 * Sets some of the modifiable parameters of the consistencyGroup associated with pitName
	 * @param pitCGName - pit Consistency Group for which changes have been to be made
	 * @param attributeList - consisting of the attributes of the parameters coming in from the call.
	 * @throws ScriptException - on failure of the work of executing the command.
	 */
	void setPitConsistencyGroup (String pitCGName, Vector<Attribute> attributeList) throws ScriptException {
		PITConsistencyGroupInfo pitConsistencyGroupInfo = null;
		String newUserLabel = null;
		int fullWarnThreshold = -1;
		int autoDeleteLimit = -1;
		RollbackPriority rollBackPriority = null;
		Attribute attribute = null;
		Enumeration<Attribute> attributes = null;
		PITRepositoryFullPolicy pitRepositoryFullPolicy = null;
		
		Trace.println(15, Level.INFO, "Entering setPitConsistencyGroup");

		attributes = attributeList.elements ();
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		pitConsistencyGroupInfo = this.getPITConsistencyGroupInfo (pitCGName);
		
		if (pitConsistencyGroupInfo == null) 
			return; // Error already reported by ExecutorUtils.
		
		while(attributes.hasMoreElements()) {
			attribute = attributes.nextElement();
			
			switch(attribute.getAttributeType()) {
				case 13:
					newUserLabel = ((StringAttributeValuePair) attribute).getValue();
					break;
				case 249:
					autoDeleteLimit = ((IntegerAttributeValuePair) attribute).getValue();
					break;
				case 234:
					rollBackPriority= new RollbackPriority(((IntegerAttributeValuePair) attribute).getValue());
					break;
				case 250:
					fullWarnThreshold = ((IntegerAttributeValuePair) attribute).getValue();
					break;
				case 39: 
					pitRepositoryFullPolicy = ExecutorUtils.getPITRepositoryFullPolicy(((IntegerAttributeValuePair)attribute).getValue());
					break;
				default:
					Trace.println(15, Level.WARNING, "setPitConsistencyGroup: Invalid parameter provided");
					m_OneArgument[0] = new Integer (m_Parser.getLine());
					m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		}
		
		try {
			m_Facade.setPITConsistencyGroupParams(pitConsistencyGroupInfo, newUserLabel, pitRepositoryFullPolicy, fullWarnThreshold, autoDeleteLimit, rollBackPriority);
		}
		catch (ManagementOperationFailedException e) {
			Trace.println(79, Level.SEVERE, "setPitConsistencyGroup: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SETTING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;	
		}
		
		Trace.println(15, Level.INFO, "Exiting setPitConsistencyGroup");
	}
	
	/**
	 * Removes a volume from a PITConsistencyGroup 
	 * @param pitCGName - pit Consistency Group on which we wish to make changes
	 * @param cgMember - the name of the volume which we wish to remove from the PITConsistencyGroup
	 * @param deleteRepositoryMembers - is a boolean variable which if true, means that the user wishes to remove the
	 *        repository volume associated with deletePitGroupMember.
	 * @throws ScriptException - upon failure of the function to exit back to the scripting language.
	 */
	void removePitConsistencyGroupMember (String pitCGName, String cgMember, boolean deleteRepositoryMembers) throws ScriptException {
		VolumeInfo volumeInfo = null;
		PITGroupInfo cgMemberInfo = null;
		PITConsistencyGroupInfo pitConsistencyGroupInfo = null;
		
		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Entering removePitConsistencyGroupMember");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		pitConsistencyGroupInfo = this.getPITConsistencyGroupInfo(pitCGName);
		if (pitConsistencyGroupInfo == null) 
			return; // Error reported by ExecutorUtils.

		volumeInfo = this.getVolumeInfo(cgMember);
		if (volumeInfo == null) 
			return; // Error reported by ExecutorUtils.

		cgMemberInfo = getCGPITGroupInfo (pitConsistencyGroupInfo, volumeInfo);

		if (cgMemberInfo == null) {
			ExecutorUtils.TRACE_SCRIPT.println (Level.WARNING, "removePitConsistencyGroupMember: PITConsistencyGroupMember is not member of PITConsistencyGroup.");
			m_ThreeArguments[0] = cgMember;
			m_ThreeArguments[1] = pitCGName;
			m_ThreeArguments[2] = new Integer (m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP_MEMBERSHIP"), m_ThreeArguments);
			m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP_MEMBER");
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
		
		try {
			m_Facade.removePITConsistencyGroupMember(pitConsistencyGroupInfo, cgMemberInfo, !deleteRepositoryMembers);
		} catch (ManagementOperationFailedException e) { 
			ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE, "removePitConsistencyGroupMember: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SETTING_PIT_CONSISTENCY_GROUPS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;	
		}

		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Exiting removePitConsistencyGroupMember");
	}
	
	/**
	 * Adds a baseVolume to an existing PITConsistencyGroup
	 * @param pitCGName - name of the PITConsistencyGroup to which we wish to add the member to.
	 * @param cgMember - the name of the baseVolume which we wish to add to the PITConsistencyGroup
	 * @param reposSpec - set of attributes which specify certain desired repository properties
	 * @throws ScriptException - upon failure.
	 */
	void addPitConsistencyGroupMember (String pitCGName, String cgMember, Vector<Attribute> reposSpec) throws ScriptException {	
		VolumeInfo volumeInfo = null;
		PITGroupInfo cgpitGroupInfo = null;
		PITConsistencyGroupInfo pitConsistencyGroupInfo = null;
		ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
		ConcatVolumeCandidate candidate = null;
		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Entering addPitConsistencyGroupMember");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		pitConsistencyGroupInfo = this.getPITConsistencyGroupInfo(pitCGName);
		if (pitConsistencyGroupInfo == null) 
		{
			return; // Error reported by ExecutorUtils.
		}

		volumeInfo = this.getVolumeInfo(cgMember);
		if (volumeInfo == null) 
		{
			return; // Error reported by ExecutorUtils.
		}
		
		if( volumeInfo.isRepositoryVolumeInUse() || volumeInfo.isRepositoryVolume() || volumeInfo.isRepository() || volumeInfo.isLegacyRVMRepository()) {
			ExecutorUtils.TRACE_ALL_ERRORS.println (Level.WARNING, "addPitConsistencyGroupMember: baseVolume provided is a repository volume. So cannot add the volume to the consistency group.");
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_BASE_VOL_PIT_CONSISTENCY_GROUP_MEMBER"), m_OneArgument);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
		
		cgpitGroupInfo = getCGPITGroupInfo(pitConsistencyGroupInfo, volumeInfo);
		if (cgpitGroupInfo != null) {
			m_ThreeArguments[0] = cgMember;
			m_ThreeArguments[1] = pitCGName;
			m_ThreeArguments[2] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_ADDING_PIT_CONSISTENCY_GROUP_MEMBER"), m_ThreeArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE, "addPitConsistencyGroupMember: invalid Consistency Group");
			return;
		}
		
		try {
			candidate = m_ExecutorUtils.getConcatVolumeCandidate (reposSpec, volumeInfo);
			if (candidate == null) 
				return; // Error reported by ExecutorUtils.
			concatVolumeCreationDescriptor.setCandidate(candidate);
			
			VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();
			volumeMediaScanParams.setEnable(volumeInfo.getMediaScan().getEnable());
			volumeMediaScanParams.setParityValidationEnable(volumeInfo.getMediaScan().getParityValidationEnable());
			concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
			
			m_Facade.addPITConsistencyGroupMember(pitConsistencyGroupInfo, volumeInfo, concatVolumeCreationDescriptor);
		} catch (ManagementOperationFailedException e) {
			ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE, "createPitGroup: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] = new Integer (m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_ADDING_PIT_CONSISTENCY_GROUP_MEMBER"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Exiting addPitConsistencyGroupMembers");

	}
	
	/**
	 * Returns the PITConsistencyGroupInfo associated with the name provided.
	 * @param name - name of the PITConsistencyGroup to be returned
	 * @return the PITConsistencyGroupInfo prior to any error checks and other checks, info
	 *         could return null at which point adequate error/warning reporting needs to be done.
	 */
	PITConsistencyGroupInfo getPITConsistencyGroupInfo (String name) throws ScriptException {
		PITConsistencyGroupInfo pitConsistencyGroupInfo = null;
		
		try {
			pitConsistencyGroupInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(name);
			
			if (pitConsistencyGroupInfo != null)
				return pitConsistencyGroupInfo;

			// PITConsistencyGroupInfo is null, so not valid
			Trace.println(15, Level.WARNING, "getPITConsistencyGroupInfo: PitConsistencyGroupInfo provided is not valid - is null.");
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer (m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments);
			m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return null;
		} catch (ScriptException scriptException) {
			throw scriptException;
		} catch (Exception e) {
			Trace.println(79, Level.SEVERE, "getPITConsistencyGroupInfo: PITConsistencyGroup does not have a unique name.");
			m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString); 
			return null;
		}
	}
	
	
	/**
	 * Returns the PITGroupInfo associated with a given volumeInfo which is a baseVolume in a given PITConsistencyGroup
	 * @param pitConsistencyGroupInfo - the PITConsistencyGroupInfo for which we are searching the PITGroupInfo
	 * @param volumeInfo - the associated VolumeInfo for which we are looking to get the corresponding PITGroupInfo
	 * @return the PITGroupInfo associated with the volumeInfo in the given pitConsistencyGroupInfo
	 * @throws ScriptException - on failures of this particular function.
	 */
	PITGroupInfo getCGPITGroupInfo (PITConsistencyGroupInfo pitConsistencyGroupInfo, VolumeInfo volumeInfo) throws ScriptException {
		PITGroupInfo cgMemberInfo = null;
		PITGroupInfo[] aMembers = pitConsistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos();
		
		// Lets go through the array of PitGroup Members.
		for (PITGroupInfo pitGroupInfo : aMembers) {
			if (pitGroupInfo.getBaseVolumeInfo().getUserAssignedLabel().equals(volumeInfo.getUserAssignedLabel())) {
				cgMemberInfo = pitGroupInfo;
				break;
			}
		}
		
		return cgMemberInfo;
	}
	
	/**
	 * Returns the volume information of the specified volume name from user.
	 * @param name - name of the volume to be returned
	 * @return the volume info object.
	 */
	VolumeInfo getVolumeInfo (String name) throws ScriptException {
		VolumeInfo volumeInfo = null;
		
		try {
			volumeInfo = m_ExecutorUtils.getVolumeInfo(name);
			
			if (volumeInfo != null)
				return volumeInfo;

			// volumeInfo is null, so not valid
			Trace.println(15, Level.WARNING, "getVolumeInfo: volumeInfo provided is not valid - is null.");
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer (m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return null;
		} catch (ScriptException scriptException) {
			throw scriptException;
		} catch (Exception e) {
			Trace.println(79, Level.SEVERE, "getVolumeInfo: Volume does not have a unique name.");
			m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_VOLUME");
			m_ExecutorUtils.handleWarning(m_WarningString); 
			return null;
		}
	}
	
	/**
	 * Handles whatever script exceptions that are thrown by the facade with appropriate localized strings.
	 * @param se - The script exception that we need to handle 
	 * @throws ScriptException - if any exceptions
	 */
    private void handleScriptException (ScriptException se) throws ScriptException {
	    String msg;
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        
        String exceptionMessage = se.getMessage();
        
        if (exceptionMessage == "ExecutorUtils Internal error - could not fetch volume candidates") {
        	msg = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES"), m_OneArgument);
        } else if (exceptionMessage == "ExecutorUtils Internal error - no returned volume candidates") {	
        	msg = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED"), m_OneArgument);
        } else if (exceptionMessage == "ExecutorUtils Internal error - no volume candidates fit requirements") {	
        	msg = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY"), m_OneArgument);
        } else if (exceptionMessage == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group") {
        	msg = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY"), m_OneArgument);
        } else if (exceptionMessage == "ExecutorUtils Internal error - requested volume candidate not valid") {
        	msg = MessageFormat.format(Resource.getString("SE_INVALID_GROUP_FREE_EXTENT"), m_OneArgument);
        } else  {  // Default - send back the ScriptException's message.
        	msg = se.toString();
        }
        
        m_ExecutorUtils.handleError( se.getType(), msg, null );
    }

	/**
	 * Cancels the pending PITConsistencyGroup Creation
	 * @param pitCGName - the name of the PITConsistencyGroup for which we wish to cancel the pending pit creation
	 * @throws ScriptException - upon failures of the requested operation .
	 */
	void cancelPendingPitCreation (String pitCGName) throws ScriptException {
		PITConsistencyGroupInfo pitConsistencyGroupInfo = null;

		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Entering cancelPendingPitCreation");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		// Look for the consistency group.
		pitConsistencyGroupInfo = this.getPITConsistencyGroupInfo(pitCGName);
		
		if (pitConsistencyGroupInfo == null) 
			return; // Error reported by ExecutorUtils.

		if (pitConsistencyGroupInfo.getCreationPendingStatus().getValue() == PITCreationPendingStatus.PIT_PENDING_STATUS_NONE) {	
			TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE ,"cannot cancel the creation of pending snap Images on consistencyGroup:" + pitCGName + "as the consistencyGroup does not have any pending snap Images to be created");
			m_TwoArguments[0] = Resource.getString("SE_CG");
			m_TwoArguments[1] = pitCGName;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_OBJECT_NO_PENDING_PITS"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);	
			return;
		}
		
		try {
			m_Facade.cancelPendingCGPITCreation(pitConsistencyGroupInfo);
		} catch (ManagementOperationFailedException e) {
			ExecutorUtils.TRACE_ALL_ERRORS.println (Level.SEVERE, "cancelPendingPitCreation: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_CANCELLING_PIT_CREATION"),m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println (Level.INFO, "Exiting cancelPendingPitCreation");
	}
	
	/**
	 * Creates or modifies the snapshot schedule of a consistency group.
	 * @param consistencyGroup name of the consistency group
	 * @param attributeList vector contains the schedule attributes to be set for the consistency group 
	 * @param scheduleEnable whether the schedule is to be enabled
	 * @param enableAttributeSpecified whether the enable attribute has been specified
	 * @param isImmediate check for immediate property
	 * @throws ScriptException in case the provided name is not valid
	 */
	public void modifySchedule (String consistencyGroup, Vector<Attribute> attributeList, boolean scheduleEnable, boolean enableAttributeSpecified, boolean isImmediate) throws ScriptException {
		
		PITConsistencyGroupInfo consistencyGroupInfo = null;
		boolean newScheduleToBeCreated = false;
		
		try {
			consistencyGroupInfo = m_ExecutorUtils.getConsistencyGroupInfo (consistencyGroup);
		}
		catch (Exception exp) {
			m_TwoArguments[0] = consistencyGroup;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());		
			m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
			m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
			TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE, "Exception ocurred in modifySchedule()" + m_ErrorString);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
		}
		
		if (consistencyGroupInfo != null) {
			
			if (!consistencyGroupInfo.hasValidSchedule()) {
				if (enableAttributeSpecified && !attributeList.elements().hasMoreElements() && !isImmediate) {
					m_OneArgument[0] = consistencyGroupInfo.getUserAssignedLabel();
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFYING_MISSING_SCHEDULE"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
				newScheduleToBeCreated = true;
			}
			
			if (newScheduleToBeCreated) {
				
				ScheduleCreationDescriptor scheduleCreationDesc = m_ExecutorUtils.createScheduleCreationDescriptor(attributeList, enableAttributeSpecified, scheduleEnable, isImmediate, 3, consistencyGroupInfo.getCgRef());
				if (scheduleCreationDesc == null) {
					m_ErrorString = SamUtilities.getScheduleErrorString( m_ExecutorUtils.getErrorCode(), true);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
				else {
					ScheduleCreationDescriptor scheduleCreationDescArr[] = new ScheduleCreationDescriptor[1];
					scheduleCreationDescArr[0] = scheduleCreationDesc;
					try {
						m_Facade.createScheduleList(scheduleCreationDescArr);
					}
					catch (ManagementOperationFailedException managementOperationFailedException) {
						TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: Exception while calling the createScheduleList facade call for CG");
						m_TwoArguments[0] = consistencyGroup;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());				
						m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_CREATE_CONSISTENCY_GROUP_SCHEDULE"),  m_TwoArguments);
						m_ExecutorUtils.handleError(2, m_ErrorString, null);
						return;
					}
				}
				
			}
			else {
				ScheduleUpdateDescriptor scheduleUpdateDesc = m_ExecutorUtils.modifyScheduleDescriptor(attributeList, enableAttributeSpecified, scheduleEnable, isImmediate, consistencyGroupInfo.getScheduleInstanceInfo());
				if (scheduleUpdateDesc == null) {
					m_ErrorString = SamUtilities.getScheduleErrorString( m_ExecutorUtils.getErrorCode(), true);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
				else {
				
					ScheduleUpdateDescriptor scheduleUpdateDescArr[] = new ScheduleUpdateDescriptor[1];
					scheduleUpdateDescArr[0] = scheduleUpdateDesc;
					try {
						m_Facade.modifySnapshotScheduleList(scheduleUpdateDescArr);
					}
					catch (ManagementOperationFailedException managementOperationFailedException) {
						TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: Exception while calling the createScheduleList facade call for CG");
						m_TwoArguments[0] = consistencyGroup;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());				
						m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_MODIFY_CONSISTENCY_GROUP_SCHEDULE"),  m_TwoArguments);
						m_ExecutorUtils.handleError(2, m_ErrorString, null);
						return;
					}
				
				}
			}

		}
		else {
			m_TwoArguments[0] = consistencyGroup;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());		
			m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
			m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
			TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE, "Exception ocurred in modifySchedule()" + m_ErrorString);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}	
		
	}
	
	/**
	 * Given consistencyGroup name it changes the write cache settings for its underlying elements.
	 * @param consistencyGroupName name of consistency group
	 * @param attributeList consisting of the attributes setting to be made
	 * @throws ScriptException in case of any error
	 */
	void changeWriteCacheSettings(String consistencyGroupName, Vector<Attribute> attributeList) throws ScriptException  {
		
		PITConsistencyGroupInfo consistencyGroupInfo = null;
		boolean writeCache = false;
		VolumeCache volCache  = null;
		VolumeCache originalCache  = null;
		
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		if (!m_Facade.isSimplexConfiguration()) {
			m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
		
		try {
			
			consistencyGroupInfo = m_ExecutorUtils.getConsistencyGroupInfo(consistencyGroupName);
		}
		catch (Exception exp) {
			Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings: exception occurred.");
			m_ErrorString = exp.getMessage();
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
		
		if(consistencyGroupInfo != null) 
		{
			for( Attribute attribute : attributeList ) 
			{	
				switch(attribute.getAttributeType())
				{
					case 28:
						writeCache = ((BooleanAttributeValuePair) attribute).getValue();
						break;
				
					default:
						Trace.getComponent(15).println(Level.WARNING, "changeWriteCacheSettings: Invalid parameter provided");
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format (Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
						m_ExecutorUtils.handleError(4, m_ErrorString, null);
						return;
				
				}
			}
	
			PITGroupInfo[] pitGroupInfos = consistencyGroupInfo.getAssociatedConsistencyGroupPITGroupInfos();
			
			for(PITGroupInfo pitGroupInfo : pitGroupInfos)
			{
				VolumeInfo []volumes = pitGroupInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();
				originalCache = volumes[0].getCache();
				volCache = new VolumeCache(originalCache);
				volCache.setWriteCacheEnable(writeCache);
			
				try
				{
					m_Facade.setVolumeCache(pitGroupInfo.getPitGroupRef(), volCache);
				}
				catch(ManagementOperationFailedException e)
				{
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SETTING_VOL_CACHE"), m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, e);
					return;
				}
			}
		}
	}

}
