package zaltevo.v0950api09.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0950api09.sam.jal.DriveInfo;
import zaltevo.v0950api09.sam.jal.JALUtil;
import zaltevo.v0950api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v0950api09.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0950api09.sam.jal.StorageArrayFacade;
import zaltevo.v0950api09.sam.jal.StorageArrayInfo;
import zaltevo.v0950api09.sam.jal.VolumeCandidateInfo;
import zaltevo.v0950api09.sam.jal.VolumeGroupInfo;
import zaltevo.v0950api09.sam.jal.VolumeInfo;
import zaltevo.v0950api09.sam.util.SamUtilities;
import zaltevo.v0950api09.symbol.PhysicalDriveType;
import zaltevo.v0950api09.symbol.RepositoryFullPolicy;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class SnapshotExecutor
{
    StorageArrayFacade m_Facade = null;

    StorageArrayInfo m_SArrayInfo = null;

    private ExecutorUtils m_ExecutorUtils = null;

    private PrintWriter m_Out = null;

    private String m_ErrorString = null;
    
    private ScriptParser m_Parser = null;
    
    private static final int ROLLBACK_PRIORITY = 2;
    
    // our objects for message formatting
    private Object m_OneArgument[] = new Object[1];
    private Object m_TwoArguments[] = new Object[2];

    SnapshotExecutor(StorageArrayFacade facade, ScriptParser parser, Writer statusWriter, ExecutorUtils excUtil)
    {
        m_Facade = facade;
        m_Out = new PrintWriter(statusWriter, true);
        m_ExecutorUtils = excUtil;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        this.m_Parser = parser;
    }

    void setWriter(Writer statusWriter)
    {
        m_Out = null;
        m_Out = new PrintWriter(statusWriter, true);
    }
    
    // method for creating a snapshot volume
    
    void createSnapshotVolume(String vol, Vector attr, Vector drivers) throws ScriptException
    {
        VolumeInfo volumeInfo = null;
        DriveInfo[] drivesInfo = null;
        VolumeGroupInfo groupInfo = null;
        long repCapacity = 0l;
        boolean equalCapacities[] = new boolean[1];
        equalCapacities[0] = true; // set equal capacity to true          
        boolean driverBased = false;
        boolean countBased = false;
        int freeCapacity = -1;
        boolean isPartitioningEnabled;
        
        Trace.println(15, "Creating snapshot volume.");
        
        // see if the specified volume is valid

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        try
        {
            volumeInfo = m_ExecutorUtils.getVolumeInfo(vol);
            if (volumeInfo == null) throw new Exception("");
        }
        catch(Exception e)
        {
            m_TwoArguments[0] = vol;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_INVALID_VOLUME_NAME"), m_TwoArguments);
            m_ErrorString += " " + Resource.getString(
                "SE_PROB_CAUSE_INVALID_VOL_NAME");
            // failure..
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }     
        // build new object for check of attribute validity
        // and also used for actual parameters/attributes
        CreateVolumeAttributes volAttributes = new CreateVolumeAttributes(
                    attr, m_Facade, m_Parser, m_ExecutorUtils); 
                    
        // cases depending on 1) drives list 2) repository
        // drive count 3) volume group :
        if(drivers.size() > 0) 
        {
            try
            {
                Vector driversInfo = m_ExecutorUtils.getDriveInfoList(drivers);
                // now figure out the actual drive array
                drivesInfo = m_ExecutorUtils.createDriveInfoArray(driversInfo, 
                    equalCapacities);
            }
            catch(ScriptException e)
            {                
                m_ExecutorUtils.handleError(e.getType(), e.toString(), null);
                return;
            }
            // issue message with mixed drive capacities, but do not 
            // fail
            if (!equalCapacities[0])
            {
                m_Out.println(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
            }  
            driverBased = true;
        }
        else if (volAttributes.m_RepositoryDriveCount != null)
        {
            countBased = true;
        }
        else if (volAttributes.m_DriveSpecificVolumeGroup != null)
        {
            groupInfo = m_ExecutorUtils.getVolumeGroup(
                volAttributes.m_DriveSpecificVolumeGroup);
            // no volume group found - report error
            if (groupInfo == null)
            {
            	m_TwoArguments[0] = volAttributes.m_DriveSpecificVolumeGroup;
            	m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_VOL_GROUP_CREATE_VOL"), m_TwoArguments);
                m_ErrorString += Resource.getString(
                    "SE_PROB_CAUSE_INVALID_GROUP");
                // failure..
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return; 
            }    
        }
        else
        {
            // in this case, we misuse the groupInfo to find out on what
            // volume group the base volume is located, so that we can use the
            // same volume group to figure out where to locate the repository.
            groupInfo = volumeInfo.getVolumeGroupInfo();
        }
        // set default snapshot and repository names if not set
        if (volAttributes.m_UserLabel == null)
        {
            volAttributes.m_UserLabel = 
                SamUtilities.getDefaultSnapshotName(volumeInfo, m_SArrayInfo);            
        }       
        if (volAttributes.m_RepositoryUserLabel == null)
        {
            volAttributes.m_RepositoryUserLabel = 
                SamUtilities.getDefaultRepositoryName(volumeInfo, m_SArrayInfo);            
        }       
        // set raid level 
        if (volAttributes.m_RaidLevel == null)
        {
            // in this case, we can only throw an error because the
            // volume group cannot be used to determine the raid
            // level of the repository volume
            if (driverBased || countBased)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_MISSING_RAID_LEVEL_SNAP"), m_OneArgument);
                m_ExecutorUtils.handleError(5, m_ErrorString, null);    
                return;
            }                    
            volAttributes.m_RaidLevel = groupInfo.getRaidLevel();
        }
        // initialize the repository percentage and check if it was set
        // by the user
        if (volAttributes.m_RepositoryPercentOfBase == null)
        {
             volAttributes.m_RepositoryPercentOfBase =  new Integer(
                SamUtilities.getDefaultRepositorySizePercent());            
        }       
        // the repository capacity is set by the user or by default
        // compute capacity in bytes
        repCapacity = (long)((double)volumeInfo.getCapacity()*
                        ((double)volAttributes.m_RepositoryPercentOfBase.
                        longValue()/100.0));
        // now we have the repository capacity to set 
        // check for repository full policy and set to default if not set
        if (volAttributes.m_RepositoryFullPolicy == null)
        {   
             volAttributes.m_RepositoryFullPolicy = ExecutorUtils.getRepositoryFullPolicy(
                Resource.getString("REPOSITORY_FULL_POLICY_DEFAULT")); 
        }       
        // check for warning percentage and set to default if not set
        if (volAttributes.m_WarningThreshPercent == null)
        {   
             volAttributes.m_WarningThreshPercent =  new Integer(
                SamUtilities.getDefaultWarningThresholdPercent());           
        }
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        	isPartitioningEnabled = true;
        else
        	isPartitioningEnabled = false;
        // now get the volume candidate; drives take precedence, then drive count.
        // If neither was specified, fall back to the volume group's free capacity.
        VolumeCandidateInfo candidate;      
        if(driverBased)
        {
            try
            {
                candidate = m_ExecutorUtils.createVolCandidateFromDriveList(
                    drivesInfo, volAttributes.m_RaidLevel, 
                    repCapacity, volAttributes.m_TrayLossProtect);
            }
            catch (ScriptException e)
            {
                handleScriptException(e);
                return;
            }
        }
        else if(countBased)
        {          
            // Default to any drive type when none was specified
            if (volAttributes.m_DriveType == null)
            	volAttributes.m_DriveType = new PhysicalDriveType(0);
            try
            {
                candidate = m_ExecutorUtils.createVolCandidateFromDriveCount(
                    volAttributes.m_RaidLevel, volAttributes.m_RepositoryDriveCount, 
                    repCapacity, volAttributes.m_TrayLossProtect,
			        volAttributes.m_DriveType);
            }
            catch (ScriptException e)
            {
                handleScriptException(e);
                return;
            }            
        }
        else // volume group version
        {     
            if (volAttributes.m_FreeCapacityArea != null)
            {
                freeCapacity = volAttributes.m_FreeCapacityArea.intValue();
            }
            try
            {
                candidate = m_ExecutorUtils.createVolCandidateFromGroup(
                    groupInfo, freeCapacity, volAttributes.m_RaidLevel, repCapacity);
            }
            catch (ScriptException e)
            {
                handleScriptException(e);
                return;
            }
        }    
        Trace.println(15, "Calling createSnapshot " +
            "in the facade.");
        try
        {
            m_Facade.createSnapshot(volumeInfo, candidate, volAttributes.m_UserLabel, 
                volAttributes.m_RepositoryUserLabel, repCapacity, 
                volAttributes.m_WarningThreshPercent, 0, volumeInfo.getCapacity(), 
                volAttributes.m_RepositoryFullPolicy, isPartitioningEnabled);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_CREATING_SNAP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    // method for recreating the snapshot volumes
    void recreateSnapshotVolumes(Vector volumes, Vector attr) throws ScriptException
    {        
        SnapshotVolumeInfo[] recreateSnapshot = null;
        boolean thresholdSpecified = false;
        boolean fullPolicySpecified = false;
        int warningThresholdPercent = 0;
        boolean newNameSpecified = false;
        String newUserLabel = null;
        RepositoryFullPolicy repFullPolicy = null;
        
        Trace.println(15, "Recreating " +
            "snapshot volumes.");      
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        int numberOfSnapshots = volumes.size();
        recreateSnapshot = new SnapshotVolumeInfo[numberOfSnapshots];
        // in a first step, get all the snapshot objects
        for (int i = 0; i < numberOfSnapshots; i++) // loop through volume names
        {            
            try
            {
                recreateSnapshot[i] = m_ExecutorUtils.getSnapshotInfo(
                    (String) volumes.elementAt(i));
            }
            catch(Exception e)
            {
                // volume name could not be resolved
                m_TwoArguments[0] = volumes.elementAt(i);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_AMBIGUOUS_VOL_NAME_RECREATE"), m_TwoArguments);
                m_ErrorString += Resource.getString(
                    "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError(4, 
                    m_ErrorString, null);
                return;
            }
            // check if all returned objects exist
            // (error if one of them is null)
            if (recreateSnapshot[i] == null || 
                !JALUtil.isVolumeInfo(recreateSnapshot[i].getBaseVolumeInfo()))
            {
                // the volume does not exist; we cannot recreate
                // or rename a new user label. recreateSnapshot has to exist, 
                // so that threshold, full policy, etc. can be obtained
                // if necessary and to rollback the snapshot.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_MISSING_RECREATE_SNAPSHOT"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }                    
        }
        // now we have all the objects in snapshot
        // we have an object for each snapshot; in a second step,
        // get the attributes
        // at this stage, a snapshot is associated with every volume in the list
        // check which attributes where specified
        Attribute currentAttribute;
        for(Enumeration attrList = attr.elements(); attrList.hasMoreElements();)
        {
            currentAttribute = (Attribute) attrList.nextElement(); 
                // get next element
            switch(currentAttribute.getAttributeType())
            {
                case(36):
                {
                    thresholdSpecified = true;
                    warningThresholdPercent = 
                        ((IntegerAttributeValuePair) currentAttribute).getValue();
                        
                    break;
                }  
                case(13):
                {
                    newNameSpecified = true;
                   // get the new name for the snapshot
                    newUserLabel = ((StringAttributeValuePair) 
                        currentAttribute).getValue();
                    break;
                }
                case(39):
                {
                    fullPolicySpecified = true;
                    StringAttributeValuePair repFullPolicyStringTemp =
                        (StringAttributeValuePair) currentAttribute; 
                    repFullPolicy = ExecutorUtils.getRepositoryFullPolicy(
                        repFullPolicyStringTemp.getValue());
                    
                    break;
                }
                default:
                {
                    // this attribute is illegal
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_INVALID_PARAMETER_RECREATE_SNAPSHOT"), m_OneArgument);
                    // failure
                    m_ExecutorUtils.handleError(4, 
                        m_ErrorString, null);
                    return;
                } 
            }
        } // end of get attributes
        // change user label if one has been specified
        if (newNameSpecified == true)
        {
            if (numberOfSnapshots == 1) // then we can rename
            {                
                try
                {
                    m_Facade.setSnapshotUserLabel(
                        recreateSnapshot[0], newUserLabel);
                }                    
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = 
                        MessageFormat.format(Resource.getString(
                        "SE_ERROR_SETTING_VOL_USER_LABEL"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e); 
                    return; // and quit
                }
            }
            else if (numberOfSnapshots > 1)
            {
                // in this case we did not rename - log
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString  = MessageFormat.format(Resource.getString(
                    "SE_ERROR_RENAME_SNAPSHOT"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return; // and quit
            }
        }
        // now we can go ahead with the recreate
        for(int i = 0; i<numberOfSnapshots; i++)
        {   
            // set attributes that were not specified
            if (fullPolicySpecified == false)
            {
                // we don't have this attribute, so set to old values
                repFullPolicy = recreateSnapshot[i].getRepFullPolicy();
            }
            if (thresholdSpecified == false)
            {
                // we have no warning threshold, so set to old value
                warningThresholdPercent = recreateSnapshot[i].getFullWarnThreshold();   
            }        
            try
            {
            	// Disable the snapshot if it is not disabled already
            	if(recreateSnapshot[i].getStatus().getValue() != 3)
                	m_Facade.disableSnapshot(recreateSnapshot[i]); 
            	// Now recreate the snapshot volume
            	m_Facade.recreateSnapshot(recreateSnapshot[i], warningThresholdPercent, 0, 
                    ((VolumeInfo) recreateSnapshot[i].getBaseVolumeInfo()).getCapacity(), 
                repFullPolicy, ROLLBACK_PRIORITY);
            }
            catch (ManagementOperationFailedException e)
            {
                m_TwoArguments[0] = volumes.elementAt(i);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_RECREATE_SNAPSHOT"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return; // and quit
            } 
        }
    }  
        
    // method for disabling snapshot volumes
    void disableSnapshot(Vector volumes) throws ScriptException
    {
        SnapshotVolumeInfo[] disableSnapshot = null;
        
        Trace.println(15, 
            "Disable snapshot volume command called.");
            
        int numberOfSnapshots = volumes.size();        
        for(int i = 0; i<numberOfSnapshots; i++)
        {
            disableSnapshot = new SnapshotVolumeInfo[numberOfSnapshots];
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
            try
            {
                disableSnapshot[i] = 
                    m_ExecutorUtils.getSnapshotInfo((String) volumes.elementAt(i));
            }
            catch(Exception e)
            {
                m_TwoArguments[0] = volumes.elementAt(i);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_AMBIGUOUS_VOL_NAME_DEL_VOL"), m_TwoArguments);
                m_ErrorString += Resource.getString(
                    "SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError(4, 
                    m_ErrorString, null);
                return;          
            }
            if(disableSnapshot[i] == null) // no volume found, report error
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_MISSING_DISABLE_SNAPSHOT"), m_OneArgument);
                // failure
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            else // snapshot found, try to disable it
            {
                try
                {
                    m_Facade.disableSnapshot(disableSnapshot[i]);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_TwoArguments[0] = volumes.elementAt(i);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_DISABLE_SNAPSHOT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e); 
                    // return - we stop here and do not continue 
                    // with the next volume
                    return;
                }                      
            }
        } // end of loop
    }
    
    private void handleScriptException(ScriptException e) throws ScriptException
    {
        String errorMsg;
        m_OneArgument[0] = new Integer(m_Parser.getLine());

	if (e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
    {
        errorMsg = MessageFormat.format(Resource.getString(
            "SE_ERROR_GETTING_VOL_CANDIDATES_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == 
        "ExecutorUtils Internal error - no returned volume candidates")
    {
        errorMsg = MessageFormat.format(Resource.getString(
            "SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
    {
        errorMsg = MessageFormat.format(Resource.getString(
            "SE_NO_CANDIDATES_CAPACITY_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == 
        "ExecutorUtils Internal error - no volume candidates fit requirements in specified group")
    {
        errorMsg = MessageFormat.format(Resource.getString(
            "SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP"), m_OneArgument);
    }
    else if (e.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid")
    {
        errorMsg = MessageFormat.format(Resource.getString(
            "SE_INVALID_GROUP_FREE_EXTENT_SNAP"), m_OneArgument);
    }
    else
    {
        errorMsg = e.toString();
    }

	// failure

	m_ExecutorUtils.handleError(e.getType(), errorMsg, null);		
  }
}
