package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.RepositoryFullPolicy;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class SnapshotExecutor
{
    StorageArrayFacade      m_Facade        = null;
    StorageArrayInfo        m_SArrayInfo    = null;
    private ExecutorUtils   m_ExecutorUtils = null;
    private PrintWriter     m_Out           = null;
    private String          m_ErrorString   = null;
    private ScriptParser    m_Parser        = null;
    private Object []       m_OneArgument   = new Object [1];    
    private Object []       m_TwoArguments  = new Object [2];    

    /**
     * Priority passed to the facade when a snapshot is recreated.
     */
    private static final int ROLLBACK_PRIORITY = 2;

    /**
     * Constructor
     */
    SnapshotExecutor(StorageArrayFacade m_Facade, ScriptParser m_Parser, Writer w, ExecutorUtils utils)
    {
        this.m_Facade       = m_Facade;
        this.m_Out          = new PrintWriter(w, true);
        m_ExecutorUtils     = utils;
        m_SArrayInfo        = this.m_Facade.getStorageArrayInfo();
        this.m_Parser       = m_Parser;
    }

    void setWriter(Writer w)
    {
        m_Out   = null;
        m_Out   = new PrintWriter(w, true);
    }
    
    /**
    * Create a snapshot for the given base volume and a set of disk group
    * info fetched from all disk groups in sArrayInfo
    *
    * @param - volumeName
    * @param - attributeList
    * @param - driveNameList
    */
    void createSnapshotVolume(String volumeName, Vector attributeList, Vector driveNameList)  throws ScriptException
    {
        Vector                  driveInfoList           = null;
        DriveInfo []            infoArray               = null;
        boolean []              capacityMixed           = null;
        boolean []              capacityMixedPlaceHold  = new boolean[] {true};
        VolumeGroupInfo         vGroup                  = null;

        long                    repFullPctThreshold     = 0;
        
        // this flag becomes true if the DriveInfo array is created
        boolean                 infoArrayCreated        = false;

        // should hold true if reposity drive count given
        boolean                 repDriveCountGiven      = false;
        
        // if a specific free extent is wanted, this is the index
        int                     freeExtentIdx           = -1;

        // this is the created VolumeCandidateInfo used to create snapshot
        VolumeCandidateInfo     volCandidateInfo        = null;

        CreateVolumeAttributes  vAttrs           	    = null;
        VolumeInfo              baseVolInfo             = null;

	    Trace.println(15, "Creating snapshot volume.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // first find base volume name
        try
        {
            baseVolInfo  = m_ExecutorUtils.getVolumeInfo(volumeName);
            if (baseVolInfo == null)
                throw new Exception("");
        }
        catch (Exception ex)
        {
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"),m_TwoArguments);
            m_ErrorString = m_ErrorString + 
                               " " + Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");
            m_ExecutorUtils.handleError(4, m_ErrorString, 
                      null);
            return;
        }

        // parse the attribute list
        vAttrs = new CreateVolumeAttributes(attributeList, m_Facade, m_Parser, m_ExecutorUtils);

        // if drivelist, call helper method; create drive info array
        if (driveNameList.size() > 0)
        {
            try
            {
                // create vector with DriveInfo's in it
                driveInfoList  = m_ExecutorUtils.getDriveInfoList(driveNameList);
            }
            catch (ScriptException ex)
            {
                m_ExecutorUtils.handleError(ex.getType(), ex.toString(), null);
                return;
            }
            try
            {
                // create DriveInfo []
                infoArray = m_ExecutorUtils.createDriveInfoArray(driveInfoList, capacityMixedPlaceHold);
                capacityMixed          = capacityMixedPlaceHold;
                infoArrayCreated = true;
            }
            catch(ScriptException ex)
            {
                m_ExecutorUtils.handleError(ex.getType(), ex.toString(), null);
                return;
            }

            // print message about capacity mix
            if (!capacityMixed[0]) 
                m_Out.println(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
        }
  
        // if reposity driveCount, then don't need to get anything else; just create snapshot
        else if (vAttrs.m_RepositoryDriveCount != null)
        {
            repDriveCountGiven = true;
        }

        // otherwise, be sure there is a VolumeGroup somewhere; if drive specific group was 
        // specified, then try to find it:
        else if (vAttrs.m_DriveSpecificVolumeGroup != null)
        {
            vGroup = m_ExecutorUtils.getVolumeGroup(vAttrs.m_DriveSpecificVolumeGroup);
            if (vGroup == null)
            {
                // group wasn't found, make error message and print it out
                m_TwoArguments[0] = vAttrs.m_DriveSpecificVolumeGroup;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = new StringBuffer().
                    append(MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), m_TwoArguments)).
                    append(Resource.getString("SE_PROB_CAUSE_INVALID_GROUP")).toString();
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        // otherwise set the volgroup as the same as the baseVolInfo's volgroup
        else
        {
            vGroup = baseVolInfo.getVolumeGroupInfo();
        }


        // need to know these and have them in the vAttrs so SamUtilities works
        if (vAttrs.m_UserLabel == null)
            vAttrs.m_UserLabel = SamUtilities.getDefaultSnapshotName(baseVolInfo, m_SArrayInfo);
        if (vAttrs.m_RepositoryUserLabel == null)
            vAttrs.m_RepositoryUserLabel = SamUtilities.getDefaultRepositoryName(baseVolInfo, m_SArrayInfo);

        // If drivelist or repDriveCount is given, then raid level must be given; else
        // you can take it from the volume group
        if (vAttrs.m_RaidLevel == null)
        {
            if (infoArrayCreated || repDriveCountGiven)
            {
				// need a raid level if running on list of drives or specifying drive count specifically
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format( Resource.getString("SE_MISSING_RAID_LEVEL_SNAP"), m_OneArgument);
                m_ExecutorUtils.handleError(5, m_ErrorString, null);
                return;
            }
            else
            {
                vAttrs.m_RaidLevel = vGroup.getRaidLevel();
            }
        }

        // if the repPercent not given, get it
        if (vAttrs.m_RepositoryPercentOfBase == null)
        {
            vAttrs.m_RepositoryPercentOfBase = new Integer(SamUtilities.getDefaultRepositorySizePercent());
        }
        repFullPctThreshold = (long)(baseVolInfo.getCapacity() * (vAttrs.m_RepositoryPercentOfBase.longValue()/100.0));

        // if there was no repository full policy, just set to default
        if (vAttrs.m_RepositoryFullPolicy == null)
        {
            vAttrs.m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy(Resource.getString("REPOSITORY_FULL_POLICY_DEFAULT"));
        }

        // if there was no warning threshold, use the default
        if (vAttrs.m_WarningThreshPercent == null)
        {
            vAttrs.m_WarningThreshPercent = new Integer(SamUtilities.getDefaultWarningThresholdPercent());
        }

		// Check for partition enabled feature
		boolean fSliced = m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled();

        // see if there was a drive list given; if not, see if there was a driveType
        // was given and create
        if (infoArrayCreated)
        {
            try 
            {
                // using the stuff generated above, create volume candidate
                volCandidateInfo = m_ExecutorUtils.createVolCandidateFromDriveList(infoArray,
                                                                                   vAttrs.m_RaidLevel,
                                                                                   repFullPctThreshold, 
                                                                                   vAttrs.m_TrayLossProtect);
            }
            catch (ScriptException ex)
            {
                handleScriptException(ex);
                return;
            }
        }
        else if (repDriveCountGiven)
        {
            // if no specific drive type, then just use default drive type
            PhysicalDriveType driveType; 
            if (vAttrs.m_DriveType == null)
                driveType = new PhysicalDriveType(0);
            else
                driveType = vAttrs.m_DriveType;

            // if all is groovy, then you've got the drive count and the drive type, so create volCandidateInfo
            try 
            {
                volCandidateInfo = m_ExecutorUtils.createVolCandidateFromDriveCount(vAttrs.m_RaidLevel,
                                                                                    vAttrs.m_RepositoryDriveCount,
                                                                                    repFullPctThreshold, 
                                                                                    vAttrs.m_TrayLossProtect,
                                                                                    driveType);
            }
            catch (ScriptException ex)
            {
                handleScriptException(ex);
                return;
            }
        }
        else
        // otherwise create candidate from VolumeGroup
        {
            if (vAttrs.m_FreeCapacityArea != null)
                freeExtentIdx = vAttrs.m_FreeCapacityArea.intValue();

            try 
            {
                volCandidateInfo = m_ExecutorUtils.createVolCandidateFromGroup(vGroup,
                                                                               freeExtentIdx,
                                                                               vAttrs.m_RaidLevel,
                                                                               repFullPctThreshold);
            }
            catch (ScriptException ex)
            {
                handleScriptException(ex);
                return;
            }
        }
        
        Trace.println(15, "Calling createSnapshot in the facade.");
        // actually create the thing
        try 
        {
            m_Facade.createSnapshot(baseVolInfo,
                                    volCandidateInfo,
                                    vAttrs.m_UserLabel,
                                    vAttrs.m_RepositoryUserLabel,
                                    repFullPctThreshold,
                                    vAttrs.m_WarningThreshPercent,
                                    0L,
                                    baseVolInfo.getCapacity(),
                                    vAttrs.m_RepositoryFullPolicy,
									fSliced);
        }
        catch(ManagementOperationFailedException ex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_CREATING_SNAP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, ex);
        }
                
    }


    /**
    * Recreate each named snapshot volume, applying any new user label,
    * warning threshold or repository full policy given by the parser
    */
    void recreateSnapshotVolumes(Vector snapshotNames, Vector attributes) throws ScriptException
    {           
        int                     warnThreshold                   = 0;
        boolean                 newWarnThresholdSeen            = false;
        RepositoryFullPolicy    policy                          = null;
        boolean                 newPolicySeen                   = false;
        boolean                 labelSeen                       = false;
        String                  newLabel                        = null;

	    Trace.println(15, "Recreating snapshot volumes.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        int sVolSize = snapshotNames.size();
        SnapshotVolumeInfo[] sVols = new SnapshotVolumeInfo[sVolSize];
        
        // first get snapshot volume and do error checking
        for (int i=0; i<sVolSize; i++)
        {

            try
            {
                sVols[i] = m_ExecutorUtils.getSnapshotInfo((String)snapshotNames.elementAt(i));
            }
            catch (Exception ex)
            {
                m_TwoArguments[0] = snapshotNames.elementAt(i);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = new StringBuffer().
                    append(MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_RECREATE"), m_TwoArguments)).
                    append(Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME")).toString();
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            if (sVols[i] == null || !(sVols[i].getBaseVolumeInfo() instanceof VolumeInfo))
            {
                // if there was none, then throw error
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_RECREATE_SNAPSHOT"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }


        // first let's determine if there were parameters, and which snapshot volumes those
        // parameters apply to (should be legit ones)
        Enumeration attrEnum = attributes.elements();
        Attribute   a;
        while(attrEnum.hasMoreElements())
        {
            a = (Attribute) attrEnum.nextElement();
            switch (a.getAttributeType())
            {
                case 36:
                    warnThreshold       = ((IntegerAttributeValuePair)a).getValue();
                    newWarnThresholdSeen= true;
                break;
                
                    
                case 13:
                    labelSeen           = true;
                    newLabel            = ((StringAttributeValuePair)a).getValue();
                break;
                    
                case 39:
                    policy              = ExecutorUtils.getRepositoryFullPolicy(
                            
                                            ((StringAttributeValuePair)a).getValue());
                    newPolicySeen       = true;
                break;
                    
                default:
                    // unsupported attribute
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_RECREATE_SNAPSHOT"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        

        // now do newlabel
        if (labelSeen)
        {
            // a label can only be set when a single snapshot is given
            if (sVolSize == 1)
            {
                try
                {
                    m_Facade.setSnapshotUserLabel(sVols[0], newLabel);
                }
                catch (ManagementOperationFailedException ex)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_VOL_USER_LABEL"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                    return;
                }
            }
            else if (sVolSize > 1)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RENAME_SNAPSHOT"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        
        // now recreate each thing
        for (int i=0; i<sVolSize; i++)
        {
            if (!newPolicySeen)
                policy = sVols[i].getRepFullPolicy();
            if (!newWarnThresholdSeen)
                warnThreshold = sVols[i].getFullWarnThreshold();
        
            try
            {
                m_Facade.disableSnapshot(sVols[i]);
                m_Facade.recreateSnapshot(sVols[i],
                                          warnThreshold,
                                          0L,
                                          ((VolumeInfo)sVols[i].getBaseVolumeInfo()).getCapacity(),
                                          policy,
                                          ROLLBACK_PRIORITY);
            }
            catch (ManagementOperationFailedException ex)
            {
                m_TwoArguments[0] = snapshotNames.elementAt(i);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RECREATE_SNAPSHOT"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                return;
            }
        }

    }

                                                              

    /**
    * Call disable on all the volumes which were parsed from the delete snapshot command,
    * or return error if there were volumes which couldn't be found
    */
    void disableSnapshot(Vector snapshotNames) throws ScriptException
    {
		Trace.println(15, "Disable snapshot volume command called.");

        int sVolSize = snapshotNames.size();
        for (int i=0; i<sVolSize; i++)
        {
            // refresh sArrayInfo and snapshots before execute
            SnapshotVolumeInfo [] snapshotArray = new SnapshotVolumeInfo[sVolSize];
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

            // get snapshot given name
            try
            {
                //if there is one, then fine

                snapshotArray[i] = m_ExecutorUtils.getSnapshotInfo((String)snapshotNames.elementAt(i));
            }
            catch (Exception ex)
            {
                // if ambiguous name error
                m_TwoArguments[0] = snapshotNames.elementAt(i);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = new StringBuffer().
                    append(MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_DEL_VOL"), m_TwoArguments)).
                    append(Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME")).toString();
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            if (snapshotArray[i] == null)
            {
                // if there was none, then throw error
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_DISABLE_SNAPSHOT"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }

            try 
            {
                m_Facade.disableSnapshot(snapshotArray[i]);
            }
            catch (ManagementOperationFailedException ex)
            {
                m_TwoArguments[0] = snapshotNames.elementAt(i);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_SNAPSHOT"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                return;
            }
        }
        
    }

	/**
	* Handles ScriptException by picking the script error message that
	* matches the caught message and reporting it with the same type.
	*/
	private void handleScriptException(ScriptException ex) throws ScriptException
	{
		// figure out the right message based on the caught one
		m_OneArgument[0] = new Integer(m_Parser.getLine());
		String errMsg = null;
		
		if (ex.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
			errMsg = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES_SNAP"), m_OneArgument);
		else if (ex.getMessage() == "ExecutorUtils Internal error - no returned volume candidates")
			errMsg = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP"), m_OneArgument);
		else if (ex.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
			errMsg = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_SNAP"), m_OneArgument);
		else if (ex.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group")
			errMsg = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP"), m_OneArgument);
		else if (ex.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid")
			errMsg = MessageFormat.format(Resource.getString("SE_INVALID_GROUP_FREE_EXTENT_SNAP"), m_OneArgument);
		else
			errMsg = ex.toString();
		m_ExecutorUtils.handleError(ex.getType(), errMsg, null);
	    return;
	}

}
