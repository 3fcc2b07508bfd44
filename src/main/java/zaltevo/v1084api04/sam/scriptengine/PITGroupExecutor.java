package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITRepositoryFullPolicy;
import zaltevo.v1084api04.symbol.RollbackPriority;
import zaltevo.v1084api04.symbol.ScheduleCreationDescriptor;
import zaltevo.v1084api04.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1084api04.symbol.VolumeCache;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class is used to implement all the commands listed under
 * PiT Groups and PiT Group consistency sections.
 */
public class PITGroupExecutor
{
	private ExecutorUtils m_ExecutorUtils = null;
    /**
     * This variable holds the destination device for profile
     * information.
     */
    private PrintWriter m_Out = null;
	
	/** This is an instance of the storage array facade class
     * that we use to talk to the facade.
     */
    private StorageArrayFacade m_Facade = null;

	/**
     * This is a string used to report the all errors that
     * we encounter during script execution
     */
	private String m_ErrorString = null;
	
	/**
     * This is a string used to report the warnings that
     * we encounter during script execution
     */
	private String m_WarningString = null;


    /**
     * This is a handle to the parser that we pass
     * into the executor at creation time.
     */
    private ScriptParser m_Parser = null;
    
	private Object[] m_OneArgument = new Object[1];
	private Object[] m_TwoArguments = new Object[2];
	private Object[] m_ThreeArguments = new Object[3];

  
	String m_StartDate = null;

	IntegerAttributeValuePair         m_IntegerPair  = null;
	StringAttributeValuePair          m_StringPair   = null;
	BooleanAttributeValuePair         m_BooleanPair  = null;

	/**
     * The constructor stashes away the storage array
     * facade object and the output writer so that we
     * can use them later to make facade calls and
     * write out profile information.
     *
     * @param facade reference to the storage array facade
     * @param parser reference to the parser.
     * @param out    the destination to which profile
     *               and pre/post command error
     *               information should be written.
     */

    PITGroupExecutor(StorageArrayFacade facade,
                                                 ScriptParser parser,
                         Writer out,
												 ExecutorUtils xUtils)
    {

        m_Facade          = facade;
        m_Out             = new PrintWriter(out,true);
		m_Parser          = parser;
		m_ExecutorUtils   = xUtils;
		m_StartDate       = m_ExecutorUtils.getCurrentDate();
    }


    /**
     * This method is used to implement the create PITGroup command
     * 
     * @param pitGroupName - Name (label) of the PiT Group.
     * @param baseVolumeName - Name (label) of the Base Volume.
     * @param candidateAttributes. This has all the candidate attributes passed in.
     * @param scheduleAttributes. Attributes pertaining to schedule parameters.
     * @param scheduleOptionA - boolean to indicate whether Option A is used for startTime and stopTime.
     * @param scheduleSpecified - boolean to indicate whether schedule specified or not.
     * @param scheduleOptionB - boolean to indicate whether Option B is used for time duration.
     * @throws ScriptException exception raised if there is a runtime errror.
     */
	 void createPitGroup(String pitGroupName, String baseVolumeName, Vector<Attribute> candidateAttributes, 
		 Vector<Attribute> scheduleAttributes, boolean scheduleOptionA, boolean scheduleSpecified, boolean scheduleOptionB) throws ScriptException

     {

		VolumeInfo volumeInfo = null; // this will hold all the info on the selected base volume.	 

		String pitGroupLabel = pitGroupName;
		
		int repositoryUtilizationWarningThreshold = PiTUtils.getDefaultRepositoryUtilizationWarningThreshold(m_Facade.getStorageArrayInfo());
		int maxPiTImages = PiTUtils.getPitsPerPitGroup(m_Facade.getStorageArrayInfo());
		ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
		PITRepositoryFullPolicy repositoryFullPolicy = null;
		RollbackPriority rollbackPriority = null;
		repositoryFullPolicy=new PITRepositoryFullPolicy(2);
		rollbackPriority=new RollbackPriority(2);

		ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();

		VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();

		ScheduleCreationDescriptor scheduleCreationDescriptor = null;
		PITGroupInfo pitGroupInfo = null;

		Enumeration e = scheduleAttributes.elements();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
			"Entering createPitGroup",
			 new Object[] {});

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		try {
			volumeInfo=m_ExecutorUtils.getVolumeInfo(baseVolumeName);
		}
		catch (Exception exception) {
			m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,"createPitGroup: baseVolume provided is not valid",new Object[]{});
			m_TwoArguments[0] =  baseVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments)
						+ Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		if (volumeInfo == null) {
			m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING,"createPitGroup: baseVolume provided is not valid - is null",new Object[]{});
			m_TwoArguments[0] =  baseVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments)
					        + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
 		}
		if ((volumeInfo.isRepositoryVolumeInUse() == true) || (volumeInfo.isRepositoryVolume() == true)) {
			m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING,"createPitGroup: baseVolume provided is a repository volume. So cannot create a pitGroup.",new Object[]{});
			m_OneArgument[0] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_BASE_VOL_IS_REPOSITORY_VOLUME"), m_OneArgument);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
		if (volumeInfo.getSnapshots() != null) {
			m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING,"createPitGroup: baseVolume provided has snapshots. So cannot create a pitGroup on it.",new Object[]{});
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_BASE_VOL_HAS_SNAPSHOTS"), m_OneArgument);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		if (PiTUtils.hasMaximumPiTGroups(volumeInfo, m_Facade.getStorageArrayInfo()))
		{
			m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING,"createPitGroup: baseVolume provided has maximum number of pit groups.So cannot create a pitGroup on it.",new Object[]{});
			m_OneArgument[0] = baseVolumeName;            
			m_ErrorString = MessageFormat.format(Resource.getString("SE_MAX_PITGROUPS"), m_OneArgument);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
		} catch(Exception exception) {
			pitGroupInfo = null;
		}
		if (pitGroupInfo != null) {
			m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,"createPitGroup: pit group provided already exists",new Object[]{});
			m_OneArgument[0] =  pitGroupName;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PG_EXISTS"), m_OneArgument);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		
		while (e.hasMoreElements()) {
			Attribute attribute = (Attribute) e.nextElement();
			switch (attribute.getAttributeType()) {
			case 250:
				 repositoryUtilizationWarningThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                break;
            
			case 39:
				repositoryFullPolicy = m_ExecutorUtils.getPITRepositoryFullPolicy(((IntegerAttributeValuePair)attribute).getValue());
                break;

            case 234:               
                rollbackPriority = new RollbackPriority(((IntegerAttributeValuePair)attribute).getValue());
                break;

			case 249:
                maxPiTImages=((IntegerAttributeValuePair)attribute).getValue();
                break;

            // schedule attributes, consumed by createScheduleCreationDescriptor below
            case 20:
			case 113:
            case 126:
            case 236:
			case 237:
            case 238:
            case 239:
            case 240:
            case 241:
            case 242:
            case 286:
                break;

			default:

                        m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.WARNING,
                                                             "createPITGroup: Invalid parameter provided",new Object[] {});

                        m_OneArgument[0] = new Integer(m_Parser.getLine());

				        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
						m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
						
			}
		}
			

		try {
            
			concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate(candidateAttributes, volumeInfo);
			if (concatVolumeCandidate == null) {
				//error handling has been done within getConcatVolumeCandidate()
				return;
			}
			
			concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
			volumeMediaScanParams.setEnable(volumeInfo.getMediaScan().getEnable());
			volumeMediaScanParams.setParityValidationEnable(volumeInfo.getMediaScan().getParityValidationEnable());
			concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);

			if (scheduleSpecified) {
				scheduleCreationDescriptor = m_ExecutorUtils.createScheduleCreationDescriptor(scheduleAttributes, scheduleSpecified, scheduleOptionA, 
						scheduleOptionB, 2, null);
				if (scheduleCreationDescriptor == null) { 
					m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode());
					//when creating a scheduleCreationDescriptor, we can have a failure
				    m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
			}

            m_Facade.createPITGroup(volumeInfo,pitGroupLabel,concatVolumeCreationDescriptor,repositoryFullPolicy,repositoryUtilizationWarningThreshold,maxPiTImages,rollbackPriority, scheduleCreationDescriptor);

        } catch(ManagementOperationFailedException exception) {
            m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,"createPitGroup: ManagementOperationFailedException:"+exception.getMessage(),new Object[] {});
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PIT_GROUPS"),m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString,exception);
            return;
        }
        m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.INFO, "Exiting createPitGroup", new Object[] {});
    }

	/**
     * This method is used to implement the delete PITGroup command
     * 
     * @param pitGroupName
	 * @param keepRepository - should we keep the repository? If so, set its value to YES.
     * @throws ScriptException exception raised if there is a runtime errror.
     */
	void deletePitGroup(String pitGroupName, Boolean keepRepository) throws ScriptException {

		PITGroupInfo pitGroupInfo    = null;  // this will hold all the info on the selected pit group.	 

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		Trace.getComponent(15).println(Level.INFO, "Entering deletePitGroup", new Object[] {});
		
		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
			if (pitGroupInfo == null) {
				Trace.getComponent(15).println(Level.WARNING,"deletePitGroup: PitGroupInfo provided is not valid - is null.",new Object[]{});
				m_TwoArguments[0] =  pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
		        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
					            + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
				m_ExecutorUtils.handleError(4,m_ErrorString,null);
				return;
 		    }
			if (pitGroupInfo.isPitBasedVolumeCopy())
			{
				showOperationDisallowedMessage(pitGroupInfo);
				return;
			}
		} 
		catch (Exception exception) {
			Trace.getComponent(79).println(Level.SEVERE, "createPit: PITGroup does not have a unique name.",new Object[] {});
			m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}

		try {
			m_Facade.deletePITGroup(pitGroupInfo,(!keepRepository));
        } catch(ManagementOperationFailedException exception) {
			Trace.getComponent(79).println(Level.SEVERE, "deletePitGroup: ManagementOperationFailedException:" + exception.getMessage(), new Object[] {});
			m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PIT_GROUPS"),m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString,exception);
            return;
        }
        Trace.getComponent(15).println(Level.INFO, "Exiting deletePitGroup", new Object[] {});
	
	}


	private void showOperationDisallowedMessage(PITGroupInfo pitGroupInfo) throws ScriptException
	{
		m_TwoArguments[0] = pitGroupInfo.getUserAssignedLabel();
		m_TwoArguments[1] = null;

		m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP_PIT_BASED_COPY"), m_TwoArguments);
		m_ExecutorUtils.handleError(2, m_ErrorString, null);

	}

	/**
     * This method is used to implement the set PITGroup command
     * 
     * @param pitGroupName  Name (label) of the PiT Group to be set.
     * @param PITGroupName  the new PiT Group Name (label), if asked for change.
     * @throws ScriptException exception raised if there is a runtime errror.
     */
	void setPitGroup(String pitGroupName, String PITGroupName,  Vector<Attribute> pitGroupAttributes) throws ScriptException {
		
		PITGroupInfo    pitGroupInfo = null;  // this will hold all the info on the selected pit group.	 

		int repositoryUtilizationWarningThreshold = -1;
		int maxPiTImages = -1;
		PITRepositoryFullPolicy repositoryFullPolicy = null;
		RollbackPriority rollbackPriority = null;

		Enumeration e = pitGroupAttributes.elements();

		Trace.getComponent(15).println(Level.INFO, "Entering setPitGroup", new Object[] {});

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
			if (pitGroupInfo == null) {
				Trace.getComponent(15).println(Level.WARNING,"setPitGroup: PitGroupInfo provided is not valid - is null.",new Object[]{});
				m_TwoArguments[0] =  pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
		        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
					          + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
				m_ExecutorUtils.handleError(4,m_ErrorString,null);
				return;
 		    }
		}
		catch (Exception exception) {
			Trace.getComponent(79).println(Level.SEVERE, "setPitGroup: PITGroup does not have a unique name.",new Object[] {});
			m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}
		
		while (e.hasMoreElements()) {
			Attribute attribute = (Attribute) e.nextElement();
			switch (attribute.getAttributeType()) {
			case 250:
				 repositoryUtilizationWarningThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                break;
            
			case 39:
				repositoryFullPolicy = m_ExecutorUtils.getPITRepositoryFullPolicy(((IntegerAttributeValuePair)attribute).getValue());
                break;

            case 234:               
                rollbackPriority = new RollbackPriority(((IntegerAttributeValuePair)attribute).getValue());
                break;

			case 249:
                maxPiTImages=((IntegerAttributeValuePair)attribute).getValue();
                break;

			default:
                Trace.getComponent(15).println(Level.WARNING,"setPitGroup: Invalid parameter provided", new Object[] {});
                m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
			}
		}

		if (pitGroupInfo.isPitBasedVolumeCopy()
				&& (PITGroupName != null
						|| rollbackPriority != null
						|| (maxPiTImages != -1 && maxPiTImages !=  pitGroupInfo.getAutoDeleteLimit())))
		{
			showOperationDisallowedMessage(pitGroupInfo);
			return;
		}
			

        try {
            m_Facade.setPITGroupParams(pitGroupInfo,PITGroupName,repositoryFullPolicy,repositoryUtilizationWarningThreshold,maxPiTImages,rollbackPriority); 

		} catch(ManagementOperationFailedException exception) {
            Trace.getComponent(79).println(Level.SEVERE, "setPitGroup: ManagementOperationFailedException:" + exception.getMessage(), new Object[] {});
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_PIT_GROUPS"),m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString,exception);
            return;
        }
        Trace.getComponent(15).println(Level.INFO, "Exiting setPitGroup", new Object[] {});
	
	}
	
	/**
     * This method is used to implement the PiT Group profile.
     */
    void showPiTGroup(Vector<String> pitGroupNames, boolean isSummaryNeeded, boolean isConsistencyGroup) throws ScriptException
    {
		//first of will use ProfileUtils to get profile information.
		
        Profile profile = new Profile(m_Facade);
		//we need a string to hold the accumulated result.
        StringBuffer allNamesProfile = new StringBuffer();
		ArrayList list = new ArrayList();
		int pm_Count = 1;
		PITGroupInfo[] pitGroupInfos = null;
        Trace.getComponent(15).println(Level.INFO,"Show PiT Group command called", new Object[] {});
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		if ((pitGroupNames != null) && (pitGroupNames.size() != 0)) {
       			PITGroupInfo pitGroupInfo = null;
				boolean isValidPitGroupName = true;
		    	for (String PitGroupName : pitGroupNames) {
					isValidPitGroupName = true;
					try {
						pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(PitGroupName);
						if (pitGroupInfo == null) {
							isValidPitGroupName = false;
						}
					}
					catch (Exception e) {
						m_TwoArguments[0] = PitGroupName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
								+ Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
				        Trace.getComponent(79).println(Level.SEVERE,
							             "Exception ocurred while show PiTGroup command."+m_ErrorString, new Object[] {});
						m_ExecutorUtils.handleError(4,m_ErrorString,null);
						continue;
					}
					if (isValidPitGroupName == false) {
						m_TwoArguments[0] = PitGroupName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
				        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
						m_ExecutorUtils.handleError(4,m_ErrorString,null);
						continue;
					}
					else if ((isConsistencyGroup == true) && (pitGroupInfo.getConsistencyGroup() == true)) {
						list.add(pitGroupInfo);
					}
					else if ((isConsistencyGroup == false) && (pitGroupInfo.getConsistencyGroup() == false)) {
						list.add(pitGroupInfo);
					}
					else if ((isConsistencyGroup == false) && (pitGroupInfo.getConsistencyGroup() == true)) {
						m_TwoArguments[0] = PitGroupName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
				        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
						m_ExecutorUtils.handleError(4,m_ErrorString,null);
					}
					else if ((isConsistencyGroup == true) && (pitGroupInfo.getConsistencyGroup() == false)) {
						m_TwoArguments[0] = PitGroupName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
						m_ExecutorUtils.handleError(4,m_ErrorString,null);
					}
        		}
				if (list.size() > 0) {
					pitGroupInfos = new PITGroupInfo[list.size()];
					list.toArray(pitGroupInfos);
					allNamesProfile.append(Profile.m_NewLine);
					if (isSummaryNeeded) {
						if(isConsistencyGroup) {
							allNamesProfile.append(Resource.getString("CG_MEMBER_VOLUME_SUMMARY_HEADER"));
						} else {
							allNamesProfile.append(Resource.getString("PIT_GROUP_SUMMARY_HEADER"));
						}
						allNamesProfile.append(Profile.m_NewLine);
						allNamesProfile.append(profile.getPiTGroupProfile(pitGroupInfos,true,isConsistencyGroup)); 
					}
					else {
						if(isConsistencyGroup) {
							allNamesProfile.append(Resource.getString("CG_MEMBER_VOLUME_DETAILS"));
						} else {
							allNamesProfile.append(Resource.getString("PIT_GROUP_DETAILS"));
						}
						allNamesProfile.append(Profile.m_NewLine);
						allNamesProfile.append(profile.getPiTGroupProfile(pitGroupInfos,false, isConsistencyGroup));
					}
				}
	    }
    	else {
			allNamesProfile.append(Profile.m_NewLine);
			if (isSummaryNeeded) {
				if(isConsistencyGroup) {
					allNamesProfile.append(Resource.getString("CG_MEMBER_VOLUME_SUMMARY_HEADER"));
				} else {
					allNamesProfile.append(Resource.getString("PIT_GROUP_SUMMARY_HEADER"));
				}
				allNamesProfile.append(Profile.m_NewLine);
				allNamesProfile.append(profile.getPiTGroupProfile(null, true, isConsistencyGroup));
    		}
    		else {
				if(isConsistencyGroup) {
					allNamesProfile.append(Resource.getString("CG_MEMBER_VOLUME_DETAILS"));
				} else {
					allNamesProfile.append(Resource.getString("PIT_GROUP_DETAILS"));
				}
				allNamesProfile.append(Profile.m_NewLine);
        		allNamesProfile.append(profile.getPiTGroupProfile(null,false, isConsistencyGroup));
    		}
		}
        m_Out.println(allNamesProfile);
    }

    /**
     * This method is used to implement the PiT Group Schedule profile.
     */
    void showPiTGroupSchedules(Vector<String> pitGroupNames) throws ScriptException
    {
		//first of will use ProfileUtils to get profile information.
		
        Profile profile = new Profile(m_Facade);
		//we need a string to hold the accumulated result.
        StringBuffer allNamesProfile = new StringBuffer();
		ArrayList list = new ArrayList();
		int pm_Count = 1;
		PITGroupInfo[] pitGroupInfos = null;
        
		Trace.getComponent(15).println(Level.INFO,"Show PiT Group Schedule command called", new Object[] {});
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		if ((pitGroupNames != null) && (pitGroupNames.size() != 0)) {
       			PITGroupInfo pitGroupInfo = null;
				boolean isValidPitGroupName = true;
		    	for (String PitGroupName : pitGroupNames) {
					isValidPitGroupName = true;
					try {
						pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(PitGroupName);
						if (pitGroupInfo == null) {
							isValidPitGroupName = false;
						}
						else {
							list.add(pitGroupInfo);
						}
					}
					catch (Exception e) {
						m_TwoArguments[0] = PitGroupName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
								+ Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
				        Trace.getComponent(79).println(Level.SEVERE,
							             "Exception ocurred while show PiTGroup schedule command."+m_ErrorString, new Object[] {});
						m_ExecutorUtils.handleError(4,m_ErrorString,null);
						continue;
					}
					if (isValidPitGroupName == false) {
						m_TwoArguments[0] = PitGroupName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
				        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
						m_ExecutorUtils.handleError(4,m_ErrorString,null);
					}
   		     	}
				if (list.size() > 0) {
					pitGroupInfos = new PITGroupInfo[list.size()];
					list.toArray(pitGroupInfos);
					allNamesProfile.append(profile.getPiTGroupScheduleProfile(pitGroupInfos));
				}
	    	}
    		else {
				allNamesProfile.append(profile.getPiTGroupScheduleProfile(null));
    		}
        m_Out.println(allNamesProfile);
    }

	/*
     * This checkPitGroupRepository method checks the pit group's repository
     * and writes the consistency report to the given output file.
     */
	void checkPitGroupRepository(String pitGroupName, String outputFileName) throws ScriptException
	{
		CoWRepositoryAnalysisRequest cowRepositoryAnalysisRequest = new CoWRepositoryAnalysisRequest();
		CoWRepositoryAnalysisAction action = new CoWRepositoryAnalysisAction();
		PITGroupRef pitGroupRef=null;
		boolean exceptionCaught = false;
		
		// get pitGroupRef

		try {
			pitGroupRef=m_ExecutorUtils.getPitGroupInfo(pitGroupName).getPitGroupRef();
		} catch(Exception exception) {
			exceptionCaught = true;
			//we can be here if we did not get a unique pit group name.
		}
		
		if ((exceptionCaught == true) || (pitGroupRef == null)) {
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP_CANDIDATE_NAME"),new Integer(m_Parser.getLine()));
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		action.setValue(2);
		cowRepositoryAnalysisRequest.setAction(action);
		cowRepositoryAnalysisRequest.setAssociatedVolume(pitGroupRef);
				
		m_ExecutorUtils.writeRepositoryConsistencyReport(cowRepositoryAnalysisRequest, outputFileName);
	}

	/**
     * This method is used to implement the Consistency Group profile.
	 * @param isSummaryNeeded is a boolean that stores if you need summary output.
	 * @returns void
     */
    void showConsistencyGroup(Vector<String> consistencyGroupNames, boolean isSummaryNeeded) throws ScriptException
    {
		//first of will use ProfileUtils to get profile information.
        Profile profile = new Profile(m_Facade);
		//we need a string to hold the accumulated result.
        StringBuffer allNamesProfile = new StringBuffer();
		//here the number of consistency groups is variable.
		ArrayList list = new ArrayList();
		int lasttoken = 1;

		PITConsistencyGroupInfo[] consistencyGroupInfos = null;
		PITConsistencyGroupInfo consistencyGroupInfo = null;
        TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO,"Show Consistency Group command called", new Object[] {});
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		if ((consistencyGroupNames == null) || (consistencyGroupNames.size() == 0)) {
			allNamesProfile.append(profile.getConsistencyGroupProfile(null, isSummaryNeeded));
			m_Out.println(allNamesProfile);
			return;
		}
		if (!isSummaryNeeded) {
			allNamesProfile.append(Resource.getString("CONSISTENCY_GROUP_DETAILS"));
		}

    	for (String consistencyGroupName : consistencyGroupNames) {
			boolean isValidConsistencyGroupName = true;
			try {
	  			consistencyGroupInfo = m_ExecutorUtils.getConsistencyGroupInfo(consistencyGroupName);
	  			if (consistencyGroupInfo == null) {
		    		isValidConsistencyGroupName = false;
	  			}
				else {
            		list.add(consistencyGroupInfo);
				}
			}
			catch(Exception e) {
				m_TwoArguments[0] =  consistencyGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments)
                               + Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
                TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE,
                               "Exception ocurred while show ConsistencyGroup command."+m_ErrorString, new Object[] {});
                m_ExecutorUtils.handleError(4,m_ErrorString,null);
                continue;
			}
			if (isValidConsistencyGroupName == false) {
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_TwoArguments[0] =  consistencyGroupName;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
				m_ExecutorUtils.handleError(4,m_ErrorString,null);
			}
        }
		if (list.size() <= 0) { 
			return;
		}
		consistencyGroupInfos = new PITConsistencyGroupInfo[list.size()];
		// here we set the list of consistency groups in the array of consistency group infos that we pass
		// on to the getConsistencyGroupProfile method.
		list.toArray(consistencyGroupInfos);
		allNamesProfile.append(Profile.m_NewLine);		
		allNamesProfile.append(profile.getConsistencyGroupProfile(consistencyGroupInfos, isSummaryNeeded));
        m_Out.println(allNamesProfile);
    }

    /**
     * This method is used to implement the Consistency Group Schedule profile.
	 * @param consistencyGroupNames 
	 * @returns void
     */
    void showConsistencyGroupSchedules(Vector<String> consistencyGroupNames) throws ScriptException
    {
		//first of will use ProfileUtils to get profile information.
		
        Profile profile = new Profile(m_Facade);
		//we need a string to hold the accumulated result.
        StringBuffer allNamesProfile = new StringBuffer();
		ArrayList list = new ArrayList();
		PITConsistencyGroupInfo[] consistencyGroupInfos = null;

		int lasttoken = 1;

		TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO,"Show Consistency Group Schedule command called", new Object[] {});
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		if ((consistencyGroupNames != null) && (consistencyGroupNames.size() != 0)) {
			PITConsistencyGroupInfo consistencyGroupInfo = null;
			boolean isValidConsistencyGroupName = true;
		    for (String consistencyGroupName : consistencyGroupNames) {
		    	isValidConsistencyGroupName = true;
				try {
					consistencyGroupInfo = m_ExecutorUtils.getConsistencyGroupInfo(consistencyGroupName);
					if (consistencyGroupInfo == null) {
						isValidConsistencyGroupName = false;
					}
					else {
						list.add(consistencyGroupInfo);
					}
				}
				catch (Exception e) {
					m_TwoArguments[0] = consistencyGroupName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments)
							+ Resource.getString("SE_PROB_CAUSE_INVALID_CONSISTENCY_GROUP");
					TraceConstants.TRACE_COMPONENTS[79].println(Level.FINE,
							"Exception ocurred while show ConsistencyGroup schedule command."+m_ErrorString, new Object[] {});
					m_ExecutorUtils.handleError(4,m_ErrorString,null);
					continue;
				}
				if (isValidConsistencyGroupName == false) {
					m_TwoArguments[0] = consistencyGroupName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONSISTENCY_GROUP"), m_TwoArguments);
					m_ExecutorUtils.handleError(4,m_ErrorString,null);
				}
			}
			if (list.size() > 0) {
				consistencyGroupInfos = new PITConsistencyGroupInfo[list.size()];
				list.toArray(consistencyGroupInfos);
				allNamesProfile.append(profile.getConsistencyGroupScheduleProfile(consistencyGroupInfos));
			}
        }
    	else {
			allNamesProfile.append(profile.getConsistencyGroupScheduleProfile(null));
    	}
        m_Out.println(allNamesProfile);
    }

	/**
     * This method is used to expand concat volume associated with pit view or pit group
     *
     * @param pitGroupName  Name (label) to the PiT Group
     * @param isConsistencyGroup boolean to indicate the group type. CG or normal
     * @param candidateAttributes Candidate attributes to be used to get the concat volume
     * @throws ScriptException exception raised if there is a runtime errror.
	 * @returns void
     */
    void expandConcatVolume(String pitGroupName, boolean isConsistencyGroup, Vector<Attribute> candidateAttributes) throws ScriptException {

		ConcatVolumeCandidate concatVolumeCandidate = null;
		PITGroupInfo pitGroupInfo = null;

        concatVolumeCandidate = new ConcatVolumeCandidate();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
			"Entering expandConcatVolume",
			 new Object[] {});

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
			if (pitGroupInfo == null) {
				m_ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,"setPitGroup: PitGroupInfo provided is not valid - is null.",new Object[]{});
				m_TwoArguments[0] =  pitGroupName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
		        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
					          + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
				m_ExecutorUtils.handleError(4,m_ErrorString,null);
				return;
 		    }
		}
		catch (Exception exception) {
			m_ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "expandConcatVolume: PITGroup does not have a unique name.",new Object[] {});
			m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}
		if (isConsistencyGroup == false &&
				(pitGroupInfo.getConsistencyGroup() == true)) {
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		else if (isConsistencyGroup == true &&
				(pitGroupInfo.getConsistencyGroup() == false)) {
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}

		try
		{
			
			concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate(candidateAttributes, pitGroupInfo.getBaseVolumeInfo(), false, true);
			if (concatVolumeCandidate == null) {
				//error handling has been done within getConcatVolumeCandidate()
				return;
			}
			ConcatVolumeInfo concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
			
			m_Facade.expandConcatVolume(concatVolumeInfo, concatVolumeCandidate);
            
        } catch(ManagementOperationFailedException exception) {
            m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,"expandConcatVolume: ManagementOperationFailedException:"+exception.getMessage(),new Object[] {});
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADDING_MEMBER_VOLUMES"),m_OneArgument);
            m_ExecutorUtils.handleError(2,m_ErrorString,exception);
            return;
        }
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting expandConcatVolume", new Object[] {});
	}

	/**
     * This method is used to trim concat volume associated with pit view or pit group
     *
     * @param pitGroupName  Name (label) to the PiT Group
     * @param isConsistencyGroup boolean to indicate the group type. CG or normal
	 * @param trimSize new size after trimming.
	 * @param keepDataPresent boolean which tells whether the data is to be kept or not.
     * @throws ScriptException exception raised if there is a runtime errror.
	 * @returns void
     */
	void trimConcatVolume(String pitGroupName, boolean isConsistencyGroup, int trimSize, boolean keepDataPresent) throws ScriptException {
		PITGroupInfo pitGroupInfo = null;
		ConcatVolumeInfo concatVolumeInfo = null;
		
		Trace.getComponent(15).println(Level.INFO,"Entering trimConcatVolume", new Object[] {});

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
            if (pitGroupInfo == null) {
                Trace.getComponent(79).println(Level.SEVERE,"trimConcatVolume: PitGroupInfo provided is not valid - is null.",new Object[]{});
                m_TwoArguments[0] =  pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PITVIEW_INFO"), m_TwoArguments)
                              + Resource.getString("SE_PROB_CAUSE_INVALID_PITVIEW_NAME");
                m_ExecutorUtils.handleError(4,m_ErrorString,null);
                return;
            }
		}
		catch (Exception exception) {
			Trace.getComponent(79).println(Level.SEVERE, "trimConcatVolume: PITGroup does not have a unique name.",new Object[] {});
			m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}
		if ((isConsistencyGroup == false) &&
				(pitGroupInfo.getConsistencyGroup() == true)) {
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		else if ((isConsistencyGroup == true) &&
				(pitGroupInfo.getConsistencyGroup() == false)) {
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		
		if (pitGroupInfo.getAssociatedPITInfos().length > 0) {
			Trace.getComponent(79).println(Level.SEVERE,
			"trimConcatVolume: snapshot images are associated with pit group:"+pitGroupInfo.getUserAssignedLabel()+"Hence decrease repository operation cannot be performed",new Object[] {});
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_DECREASE_REPOSITORY_CAPACITY_PIT_ERROR"),m_OneArgument);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
		if (concatVolumeInfo != null)
		{
			String oneRepoError = m_ExecutorUtils.oneRepoAssociatedError(pitGroupInfo.getConcatVolumeInfo());
			if (oneRepoError != null)
			{
				m_ExecutorUtils.handleError(4, oneRepoError, null);
				return;
			}

			try {
				m_Facade.trimConcatVolume(concatVolumeInfo, trimSize, (!keepDataPresent));
			} catch(ManagementOperationFailedException exception) {
				Trace.getComponent(79).println(Level.SEVERE, "trimConcatVolume: ManagementOperationFailedException:"+exception.getMessage(),new Object[] {});
				m_OneArgument[0] = new Integer(m_Parser.getLine());
	            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVING_MEMBER_VOLUMES"),m_OneArgument);
	            m_ExecutorUtils.handleError(2,m_ErrorString,exception);
				return;
			}
			Trace.getComponent(15).println(Level.INFO,"Exiting trimConcatVolume", new Object[] {});
		}
		else
		{
			Trace.getComponent(79).println(Level.SEVERE,"trimConcatVolume: The concatVolume is null.",new Object[] {});
			m_WarningString = Resource.getString("SE_CONCAT_VOLUME_NULL");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}
	}

	/**
     * This method is to revive a pit group
     *
     * @param pitGroupName - the name of the pit group.
     * @param isConsistencyGroup - boolean to indicate the group type. CG or normal
	 * @returns void
     * @throws ScriptException exception raised if there is a runtime errror.
     */
	void revivePitGroup (String pitGroupName, boolean isConsistencyGroup) throws ScriptException {

		PITGroupInfo pitGroupInfo = null;  // this will hold all the info on the selected pit group.	 

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO,
			"entering PITGroupExecutor:revivePitGroup for the pitGroup: " + pitGroupName, new Object[] {});

		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
			if (pitGroupInfo == null) {
				TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING,"revive PitGroup: PitGroupInfo provided is not valid - is null.",new Object[]{});
				m_TwoArguments[0] = pitGroupName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
		        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
				m_ExecutorUtils.handleError(4,m_ErrorString,null);
				return;
 		    }
		}
		catch (Exception exception) {
			TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING,"revive PitGroup: PitGroupInfo provided is not valid - is null.",new Object[]{});
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}

		if ((isConsistencyGroup == false) &&
				(pitGroupInfo.getConsistencyGroup() == true)) {
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		else if ((isConsistencyGroup == true) &&
				(pitGroupInfo.getConsistencyGroup() == false)) {
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}

		// only a pit group in failed state can be revived
		if(pitGroupInfo.getStatus().getValue() != 3) {
			TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE,
				"cannot revive the pit group:" + pitGroupName + "as the pit group is not in failed state", new Object[] {});
			m_TwoArguments[0] = Resource.getString("SE_PIT_GROUP");
			m_TwoArguments[1] = pitGroupName;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_OBJECT_NOT_IN_FAILED_STATE"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}

		try {
			TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO,
				"Issuing revive",new Object[] {});
			m_Facade.revivePITGroup(pitGroupInfo);
		} catch(ManagementOperationFailedException exception) {
			TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE,
				"revivePitGroup: ManagementOperationFailedException:" + exception.getMessage(), new Object[] {});
			m_ThreeArguments[0] = Resource.getString("SE_PIT_GROUP");
			m_ThreeArguments[1] = Resource.getString("SE_PITGROUP");
			m_ThreeArguments[2] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REVIVING_PIT_OBJECT"),m_ThreeArguments);
			m_ExecutorUtils.handleError(2,m_ErrorString,exception);
			return;
		}
		TraceConstants.TRACE_COMPONENTS[15].println(Level.INFO,
			"Revived the pit group successfuly", new Object[] {});	
	}

	/**
     * This method is to cancel a pending pit image creation for a pitGroup specified
     * by its label.
     * @param pitGroupName - the label of the pitGroup for which the user wants to 
     *        cancel the pending pitImage creation.
	 * @return void.
     * @throws ScriptException exception raised if there is a runtime error.
     */
	void cancelPendingPitCreation(String pitGroupName) throws ScriptException {
		
		PITGroupInfo pitGroupInfo = null; // here we will save all the profile information that we need to
                                          // on this particular pit-group.
        m_ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,"Entering cancelPendingPitCreation", new Object[] {});
		
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
			if (pitGroupInfo == null) {
				TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "cancelPendingPitCreation: PitGroupInfo provided is not valid - is null.", new Object[]{});
                m_TwoArguments[0] =  pitGroupName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
            }
		}
		catch (Exception exception) {
			TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "cancelPendingPitCreation: PitGroupInfo provided is not valid - is null.", new Object[]{});
			m_TwoArguments[0] =  pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
		if (pitGroupInfo.isPitBasedVolumeCopy())
		{
			showOperationDisallowedMessage(pitGroupInfo);
			return;
		}
		// a pending status value of 1 means there are no pending pit images
		if (pitGroupInfo.getCreationPendingStatus().getValue() == 1) {
			TraceConstants.TRACE_COMPONENTS[15].println(Level.SEVERE, "cannot cancel the creation of pending pit images on pitGroup:" + pitGroupName + "as the pit group does not have any pending pit Images to be created", new Object[] {});
			m_OneArgument[0] = pitGroupName; 
			m_ErrorString = MessageFormat.format(Resource.getString("SE_PG_PIT_OBJECT_NO_PENDING_PITS"), m_OneArgument);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
		try {
			m_Facade.cancelPendingPITCreation(pitGroupInfo);
		} catch(ManagementOperationFailedException exception) {
			m_ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "cancelPendingPitCreation: ManagementOperationFailedException:" + exception.getMessage(), new Object[] {});
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CANCELLING_PIT_CREATION"),m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString,exception);
			return;
		}
		m_ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting cancelPendingPitCreation", new Object[] {}); 
	}

	/**
    * This method is to modify the schedule on a pit group.
    *
    * @param pitGroupName - the name of the pit group.
    * @throws ScriptException exception raised if there is a runtime errror.
	* @returns void
    */
	public void modifySchedule(String pitGroupName,  Vector<Attribute> scheduleAttributes, boolean scheduleOptionA, 
		 boolean scheduleSpecified, boolean scheduleOptionB) throws ScriptException {
	
		PITGroupInfo pitGroupInfo = null; 
		ScheduleCreationDescriptor scheduleCreationDescriptor = null;
		boolean createSchedule = false;	
		
		try {
			pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
		} catch(Exception exception) {
			
            TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: PitGroupInfo provided is not valid - is null.", new Object[]{});
			m_TwoArguments[0] =  pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
 		}
		if (pitGroupInfo != null) {
            if (pitGroupInfo.hasValidSchedule() == false) {
				if (scheduleSpecified == true) {
					//there is no schedule instance associated with the pit group.
 					if (scheduleAttributes.elements().hasMoreElements() == false && scheduleOptionB == false) {
				
						//this is not enough information to create a schedule instance.
						m_OneArgument[0] = pitGroupName;
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFYING_MISSING_SCHEDULE"), m_OneArgument);
						m_ExecutorUtils.handleError(4,m_ErrorString,null);
						return;
					}
					createSchedule = true;
				}
				else {
					//there is no schedule Instance created for the pit group,
					//so we need to add one by calling createScheduleList
					//with a scheduleCreationDescriptor.
					createSchedule = true;
				}
			}
			if (createSchedule == true) {
				scheduleCreationDescriptor = 
					m_ExecutorUtils.createScheduleCreationDescriptor(scheduleAttributes, scheduleSpecified, scheduleOptionA, 
							scheduleOptionB, 2, pitGroupInfo.getPitGroupRef());
				if (scheduleCreationDescriptor == null) { 
					m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode());
					//when creating a scheduleCreationDescriptor, we can have a failure
				    m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
				else {
					//create a schedule creation descriptor array so that we can pass it to the facade call.
					ScheduleCreationDescriptor[] scheduleCreationDescriptorArray = new ScheduleCreationDescriptor[1];
					scheduleCreationDescriptorArray[0] = scheduleCreationDescriptor;
					try {
						m_Facade.createScheduleList(scheduleCreationDescriptorArray);
					} catch (ManagementOperationFailedException exception) {
   							TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: Exception while calling the createScheduleList facade call", new Object[]{});
							m_TwoArguments[0] =  pitGroupName;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_PITGROUP_SCHEDULE"),m_TwoArguments);
                            m_ExecutorUtils.handleError(2,m_ErrorString,null);
                            return;
					}
				}
			}
			else {
				//dont have to create, because it is already there.
				ScheduleUpdateDescriptor scheduleUpdateDescriptor =
						m_ExecutorUtils.modifyScheduleDescriptor(scheduleAttributes, scheduleSpecified, scheduleOptionA, 
								scheduleOptionB,pitGroupInfo.getScheduleInstanceInfo());
				if (scheduleUpdateDescriptor == null) { 
					m_ErrorString = SamUtilities.getScheduleErrorString(m_ExecutorUtils.getErrorCode());
					//when creating a scheduleUpdateDescriptor, we can have a failure
				    m_ExecutorUtils.handleError(4,m_ErrorString,null);
					return;
				}
				else {
					//create a schedule update descriptor array so that we can pass it to the facade call.
					ScheduleUpdateDescriptor[] scheduleUpdateDescriptorArray = new ScheduleUpdateDescriptor[1];
					scheduleUpdateDescriptorArray[0] = scheduleUpdateDescriptor;
					try {
						m_Facade.modifySnapshotScheduleList(scheduleUpdateDescriptorArray);
					}
					catch (ManagementOperationFailedException exception) {
						TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: Exception while calling the modifySnapshotScheduleList facade call", new Object[]{});
						m_TwoArguments[0] =  pitGroupName;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
		                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFY_PITGROUP_SCHEDULE"),m_TwoArguments);
                        m_ExecutorUtils.handleError(2,m_ErrorString,null);
                        return;
					}
				}
			}
        }
		else {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "modifySchedule: PitGroupInfo provided is not valid - is null.", new Object[]{});
			m_TwoArguments[0] =  pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
 		}
	}
	/**
     * This method is for implementing the "set wcache" command.
     *
     * @param pitGroupName the name of the pitGroup for which the settings have to be changed.
     * @param volumeCacheAttributes the attributes of the command like writeCacheEnabled.
     * @return void
	 * @throws ScriptException exception raised if there is a runtime errror.
     */
    void changeWriteCacheSettings(String pitGroupName, Vector<Attribute> volumeCacheAttributes) throws ScriptException
    {
		PITGroupInfo pitGroupInfo = null;
		boolean isWriteCacheEnabled = false;
		VolumeCache volumeCache = null;
		VolumeCache newVolumeCache = null;
		Enumeration e = volumeCacheAttributes.elements();
		VolumeInfo[] volumeInfos = null;
		Trace.getComponent(15).println(Level.INFO,"Entering changeWriteCacheSettings", new Object[] {});
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		if (m_Facade.isSimplexConfiguration() != true) {
			m_ErrorString = Resource.getString("SE_ERROR_DUPLEX_MODE");
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
		try {
			pitGroupInfo=m_ExecutorUtils.getPitGroupInfo(pitGroupName);
				if (pitGroupInfo == null) {
					Trace.getComponent(15).println(Level.WARNING,"changeWriteCacheSettings: PitGroupInfo provided is not valid - is null.",new Object[]{});
					m_TwoArguments[0] =  pitGroupName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
							+ Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
					m_ExecutorUtils.handleError(4,m_ErrorString,null);
					return;
			 	}
		}
		catch (Exception exception) {
			Trace.getComponent(79).println(Level.SEVERE, "changeWriteCacheSettings: PITGroup does not have a unique name.",new Object[] {});
			m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
			m_ExecutorUtils.handleError(2, m_WarningString, null);
			return;
		}
		volumeInfos = pitGroupInfo.getConcatVolumeInfo().getRepositoryVolumeInfos();

		while (e.hasMoreElements()) {
			Attribute attribute = (Attribute)e.nextElement();
			switch(attribute.getAttributeType()) {
                case 28:
                	isWriteCacheEnabled = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                default:
                    Trace.getComponent(15).println(Level.WARNING,"changeWriteCacheSettings: Invalid parameter provided", new Object[] {});
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
			}
		}

		volumeCache = volumeInfos[0].getCache();
		newVolumeCache = new VolumeCache(volumeCache);
		newVolumeCache.setWriteCacheEnable(isWriteCacheEnabled);

		try{
			m_Facade.setVolumeCache(pitGroupInfo.getPitGroupRef(), newVolumeCache);
		}
		catch (ManagementOperationFailedException managementOperationFailedException) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_CACHE"),m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString,managementOperationFailedException);
            return;
		}
    }
	
	/**
     * This is the method to implement the change media scan <PiT group | consistency group> name <vol#2> ... attributes command
     *                               [attributes:reconscan_enable (T/F), redundancy_check (T/F)]
     *
     * @param pitGroupName the name of the pit group.
     * @param isConsistencyGroup true if the named pit group is expected to be a consistency group member.
     * @param volumeMediaScanPropertyAttributes the media scan attributes to apply.
     * @throws ScriptException exception raised if there is a runtime errror.
     */
    void changeMediaScanSettings(String pitGroupName, boolean isConsistencyGroup, Vector<Attribute> volumeMediaScanPropertyAttributes) throws ScriptException
    {
		PITGroupInfo pitGroupInfo = null;
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		try {
			pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupName);
		} catch(Exception exception) {
			TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "changeMediaScanSettings: PitGroupInfo provided is not valid - is null.", new Object[]{});
			m_TwoArguments[0] =  pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
 		}
		if (pitGroupInfo == null) {
            TraceConstants.TRACE_COMPONENTS[15].println(Level.WARNING, "changeMediaScanSettings: PitGroupInfo provided is not valid - is null.", new Object[]{});
			m_TwoArguments[0] =  pitGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
 		}
		if ((isConsistencyGroup == false) &&
				(pitGroupInfo.getConsistencyGroup() == true)) {
			m_TwoArguments[0] = pitGroupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PIT_GROUP"), m_TwoArguments);
			m_ExecutorUtils.handleError(4,m_ErrorString,null);
			return;
		}
		else if ((isConsistencyGroup == true) &&
				(pitGroupInfo.getConsistencyGroup() == false)) {
				m_TwoArguments[0] = pitGroupName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CG_MEMBER_VOLUME"), m_TwoArguments);
				m_ExecutorUtils.handleError(4,m_ErrorString,null);
				return;
		}
		ConcatVolumeInfo concatVolumeInfo = pitGroupInfo.getConcatVolumeInfo();
		m_ExecutorUtils.changeMediaScanSettings(concatVolumeInfo, volumeMediaScanPropertyAttributes, true/*fromPit*/);
    }
}
