package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.symbol.RAIDLevel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/***************************************************************************************************
 * This class performs the operations specific to volume groups.
 *
 */
public class VolumeGroupExecutor
{
    // ****************** Data ********************
    // ********************************************

    // MISCELLANEOUS VARIABLES:
    
    StorageArrayFacade m_Facade = null;
    StorageArrayInfo   m_SArrayInfo = null;
    private ExecutorUtils  m_ExecutorUtils = null;
    private String         m_ErrorString = null;
    private ScriptParser   m_Parser = null;
    private PrintWriter    m_Out = null;
    private Object[]       m_OneArgument = new Object[1]; // for accessing resource strings
    private Object[]       m_TwoArguments = new Object[2]; // for accessing resource strings
    private Object[]       m_ThreeArguments = new Object[3]; // for accessing resource strings
    
    // ****************** Constructor ********************
    // ***************************************************

    /*******************************************************************************************
     * Constructor saves a copy of the facade.
     * 
     * @param theFacade - reference to facade to be saved.
     * @param parser    - reference to the parser that is parsing the sam script.
     * @param writer    - the location to send the output to.
     * @param util      - the ExecutorUtils object.
     *******************************************************************************************/
    VolumeGroupExecutor(
        StorageArrayFacade theFacade, ScriptParser parser, Writer writer, ExecutorUtils util)
    {
        m_Facade = theFacade;
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = util;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }
    
    // ****************** Methods ********************
    // ***********************************************
    
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }
    
    /************************************************************************************************
     * Examines the attributes of the set command (attributes are currently for volume group only)
     * and makes the appropriate facade calls.
     * 
     * @param volumeGroupId - int id of the volume group to set.
     * @param attributes    - vector of Attributes in the volume group set command.
     * @throws ScriptException - If a problem occurred setting the volume group.
     ************************************************************************************************/
    void setVolumeGroup(int volumeGroupId, Vector attributes) throws ScriptException
    {
        boolean               changeGroupOwner = false;
        boolean               onlineStateChanged = false;
        boolean               forceVolumeOptimal = false;
        boolean               changeRAIDLevel = false;
        String                owner = null;
        boolean               newOnline = false;
        RAIDLevel             newRAIDLevel = null;
        StringAttributeValuePair owner_av = null;
        BooleanAttributeValuePair online_av = null;
        IntegerAttributeValuePair raidLevel_av = null;
        VolumeGroupInfo       volumeGroupInfo = null;
        ControllerInfo        controllerInfo = null;
        
        Trace.printf(15, 
            "Set volume group command called for group.", new Integer(volumeGroupId));

        volumeGroupInfo = getVolumeGroupInfo(volumeGroupId);
        if (null == volumeGroupInfo)
        {
            return;
        }
        
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        Enumeration attributeEnum = attributes.elements();
        
        // loop through attributes of set command
        while (attributeEnum.hasMoreElements())
        {
            Attribute att = (Attribute) attributeEnum.nextElement();
            
            switch (att.getAttributeType())
            {
                case 12: // controller
                    changeGroupOwner = true;
                    owner_av = (StringAttributeValuePair) att;
                    owner = owner_av.getValue();
                    break;
                case 0: // online
                    onlineStateChanged = true;
                    online_av = (BooleanAttributeValuePair) att;
                    newOnline = online_av.getValue();
                    break;
                case 26: // RAID level
                    raidLevel_av = (IntegerAttributeValuePair) att;
                    newRAIDLevel = new RAIDLevel(raidLevel_av.getValue());
                    if (newRAIDLevel.getValue() != volumeGroupInfo.getRaidLevel().getValue())
                    {
                        changeRAIDLevel = true;                        
                    }
                    break;
                case 70: // optimal
                    forceVolumeOptimal = true;
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = 
                        MessageFormat.format(
                            Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        
        // perform only the first requested operation, checked in the order of
        // 1) change owner
        // 2) change online/inactive
        // 3) force optimal
        // 4) change raid level

        // set volume group owner
        if (changeGroupOwner)
        {
            controllerInfo = m_ExecutorUtils.getControllerInfo(owner);
            if (null == controllerInfo)
            {
                m_TwoArguments[0] = owner;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = 
                    MessageFormat.format(
                        Resource.getString("SE_NO_CONT_SET_VOL_GROUP"), m_TwoArguments);
                m_ErrorString = m_ErrorString + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
           
            Trace.printf(15, 
                "Attempting to set group owner to %s.", owner);
            try
            {
                m_Facade.assignVolumeGroupOwnership(volumeGroupInfo, controllerInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                m_TwoArguments[0] = new Integer(volumeGroupId);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString =
                    MessageFormat.format(
                        Resource.getString("SE_ERROR_ASSIGNING_VOL_GROUP"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
        else if (onlineStateChanged)
        {
            if (newOnline)
            {
                // set volume group online
                try
                {
                    m_Facade.setVolumeGroupToOnline(volumeGroupInfo);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_TwoArguments[0] = new Integer(volumeGroupId);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString =
                        MessageFormat.format(
                            Resource.getString("SE_ERROR_SET_VOL_GROUP_ONLINE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
            else
            {
                // set volume group inactive
                try
                {
                    m_Facade.setVolumeGroupToOffline(volumeGroupInfo);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_TwoArguments[0] = new Integer(volumeGroupId);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString =
                        MessageFormat.format(
                            Resource.getString("SE_ERROR_SET_VOL_GROUP_OFFLINE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
        }
        else if (forceVolumeOptimal)
        {
            // set all volumes in group to optimal
            try
            {
                m_Facade.forceVolumeGroupToOptimal(volumeGroupInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                m_TwoArguments[0] = new Integer(volumeGroupId);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString =
                    MessageFormat.format(
                        Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
        else if (changeRAIDLevel)
        {
            try
            {
                m_Facade.startVolumeRAIDMigration(newRAIDLevel, volumeGroupInfo);
            }
            catch (ManagementOperationFailedException e)
            {
                m_ThreeArguments[0] = new Integer(volumeGroupId);
                m_ThreeArguments[1] = new Integer(newRAIDLevel.getValue());
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString =
                    MessageFormat.format(
                        Resource.getString("SE_ERROR_SET_VOL_GROUP_RAIDLEVEL"), m_ThreeArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
        return;
    }
    
    /************************************************************************************************
     * This method examines the given drives and adds them to the volume group given 
     * by the volumeGroupId.
     * 
     * @param volumeGroupId - int identifier of the volume group.
     * @param drives        - vector of IntegerList objects which contain drive ids.
     **************************************************************************************************/
    void addDrives(int volumeGroupId, Vector drives) throws ScriptException
    {
        DriveInfo[]         driveList;
        Vector              tempDriveList = null;
        VolumeGroupInfo     volumeGroupInfo = null;
        
        volumeGroupInfo = getVolumeGroupInfo(volumeGroupId);
        if (null == volumeGroupInfo)
        {
            return;
        }
        
        // convert IntegerLists in vector to DriveInfos
        tempDriveList = m_ExecutorUtils.getDriveInfoList(drives);
        driveList = new DriveInfo[tempDriveList.size()];
        for (int i = 0; i < driveList.length; i++)
        {
            driveList[i] = (DriveInfo)tempDriveList.elementAt(i);
        }
        
        try
        {
            m_Facade.startVolumeGroupExpansion(volumeGroupInfo, driveList);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = new Integer(volumeGroupId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString =
                MessageFormat.format(
                    Resource.getString("SE_ERROR_SET_VOL_GROUP_ADD_DRIVES"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }    
        
        return;
    }
    
    /************************************************************************************************
     * This method sets the volume group given by the volumeGroupId back to optimal status.
     * 
     * @param volumeGroupId - int identifier of the volume group.
     * @throws ScriptException - if problem occurred putting volume group back to optimal.
     **************************************************************************************************/
    void reviveVolumeGroup(int volumeGroupId) throws ScriptException
    {
        VolumeGroupInfo volumeGroupInfo = null;
        
        // utility method gets volume group and performs simple refresh
        volumeGroupInfo = getVolumeGroupInfo(volumeGroupId);
        if (null == volumeGroupInfo)
        {
            return;
        }
        
        try
        {
            m_Facade.forceVolumeGroupToOptimal(volumeGroupInfo);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = new Integer(volumeGroupId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString =
                MessageFormat.format(
                    Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }    
    }
    
    /************************************************************************************************
     * This method starts the defragment operation on the given volume group.
     * 
     * @param volumeGroupId - int identifier of the volume group to defragment.
     * @throws ScriptException - if problem occurred defragmenting the volume group. 
     **************************************************************************************************/
    void volumeGroupDefragment(int volumeGroupId) throws ScriptException
    {
        VolumeGroupInfo volumeGroupInfo = null;
        
        // utility method gets volume group and performs simple refresh
        volumeGroupInfo = getVolumeGroupInfo(volumeGroupId);
        if (null == volumeGroupInfo)
        {
            return;
        }
        
        try
        {
            m_Facade.startVolumeGroupDefrag(volumeGroupInfo);
        }
        catch (ManagementOperationFailedException e)
        {
            m_TwoArguments[0] = new Integer(volumeGroupId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString =
                MessageFormat.format(
                    Resource.getString("SE_ERROR_DEFRAGMENT_VOL_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }    
    }
    
    /************************************************************************************************
     * This method outputs the profile of the volume group given by volumeGroupId.
     * 
     * @param volumeGroupId - int identifier of the volume group.
     * @throws ScriptException - if problem occurred getting volume group profile.
     **************************************************************************************************/
    void showVolumeGroup(int volumeGroupId) throws ScriptException
    {
        Profile             profile = null;
        VolumeGroupInfo     volumeGroupInfo = null;
        
        // utility method gets volume group and performs simple refresh
        volumeGroupInfo = getVolumeGroupInfo(volumeGroupId);
        if (null == volumeGroupInfo)
        {
            return;
        }
        
        profile = new Profile(m_Facade);
        
        m_Out.println(profile.getVolumeGroupProfileFor(volumeGroupInfo));
    }
    
    /************************************************************************************************
     * This method deletes the given volume group.
     * 
     * @param volumeGroupId - int id of the volume group to delete.
     * @throws ScriptException - if problem occured deleting volume group.
     **************************************************************************************************/
    void deleteVolumeGroup(int volumeGroupId) throws ScriptException
    {
        VolumeInfo[]             volumesArray = null;
        VolumeGroupInfo          volumeGroupInfo = null;
        ManagementObjectReference volumeGroupRef = null;
                
        Trace.println(15, 
            "Delete volume group command called.");
        
        volumeGroupInfo = getVolumeGroupInfo(volumeGroupId);
        if (null == volumeGroupInfo)
        {
            return;
        }
        
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        volumesArray = m_SArrayInfo.getVolumeInfos();
        volumeGroupRef = volumeGroupInfo.getReference();
        for (int index = 0; index < volumesArray.length; index++)
        {
            // if the volume is in this group, delete it.
            if (volumeGroupRef.equals(volumesArray[index].getVolumeGroupInfo().getReference()))
            {
                Trace.printf(15, 
                    "Attempting to delete volume %s", volumesArray[index].getUserAssignedLabel());
                        
                try
                {
                    m_Facade.deleteVolume(volumesArray[index].getVolumeRef());
                }
                catch (ManagementOperationFailedException e)
                {
                    m_ThreeArguments[0] = volumesArray[index].getUserAssignedLabel();
                    m_ThreeArguments[1] =new Integer(volumeGroupId);
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString =
                        MessageFormat.format(
                            Resource.getString("SE_ERROR_DELETING_VOL_DEL_VOL_GROUP"), m_ThreeArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
        }
    }   
    
    // ****************** Private Methods ********************
    // *******************************************************
    
    /*******************************************************************************************
     * This method retrieves the volume group information for the given volume group identifier.
     * 
     * @param volumeGroupId - int identifier of the volume group to get info for.
     * @return VolumeGroupInfo - the volume group information.
     *******************************************************************************************/
    private VolumeGroupInfo getVolumeGroupInfo(int volumeGroupId) throws ScriptException
    {
        VolumeGroupInfo volumeGroupInfo = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        volumeGroupInfo = m_ExecutorUtils.getVolumeGroup(volumeGroupId);
        if (null == volumeGroupInfo)
        {
            m_TwoArguments[0] = new Integer(volumeGroupId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_VOL_GROUP"), m_TwoArguments);
            m_ErrorString = m_ErrorString + Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
        return volumeGroupInfo;
    }
}
