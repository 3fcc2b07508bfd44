package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.RepositoryFullPolicy;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

//--------------------------------------------------------------------
/**
 *
 *  Helper class for Executor.java.  Handles snapshot type commands.
 *  This class performs validation and calls the appropriate facade
 *  methods to execute the desired command.  Error messages are handled.
 *
 *  createSnapshotVolume() is called with specified attributes and/or
 *      host drive list is given
 *  recreateSnapshotVolumes() is called with specified attributes
 *  disableSnapshot() is called with specific volume
 *
 */
public class SnapshotExecutor
{
    /** Priority passed to recreateSnapshot. */
    private static final int ROLLBACK_PRIORITY = 2;

    /** Storage array facade object */
    StorageArrayFacade m_Facade = null;

    /** Storage array info object */
    StorageArrayInfo m_SArrayInfo = null;

    /** Main executor utilities helper class object */
    private ExecutorUtils m_ExecutorUtils = null;

    /** Output stream */
    private PrintWriter m_Out = null;

    /** Local error messages */
    private String m_ErrorString = null;

    /** Script parser class reference */
    private ScriptParser m_Parser = null;

    /** Array for MessageFormat.format */
    private Object[] m_OneArgument = new Object[1];

    /** Array for MessageFormat.format */
    private Object[] m_TwoArguments = new Object[2];


    //--------------------------------------------------------------------
    /**
     *
     * Constructor - initialize facade and initialize and output stream.
     *
     * @param   facade
     * @param   parser
     * @param   writer
     * @param   executorUtils
     */
    SnapshotExecutor(StorageArrayFacade      facade,
                     ScriptParser            parser,
                     Writer                  writer,
                     ExecutorUtils           executorUtils)
    {
        m_Facade = facade;

        m_Out = new PrintWriter(writer, true);

        m_ExecutorUtils = executorUtils;

        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        m_Parser = parser;
    }

    //--------------------------------------------------------------------
    /**
     *
     * Sets the writer.
     *
     * @param   writer
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    //--------------------------------------------------------------------
    /**
     *
     * Create a snapshot volume.  The attribute list contains only those
     * optional attributes that were specified by the user.  On return the
     * lists returned must either contain the attributes specified by the
     * user or a default value if the attribute was not specified.
     *
     * @param   volumeName
     * @param   attributeList
     * @param   volumeGroupDriveList
     * @exception ScriptException
     */
    void createSnapshotVolume(String volumeName,
                              Vector attributeList,
                              Vector volumeGroupDriveList)
        throws ScriptException
    {

        Object userVolumeInfo = null;
        Object userVolumeDriveInfo = null;
        Object volCandidate=null;
        Object volCandidateInfo = null;
        VolumeInfo  volumeInfo = null;
        DriveInfo[] driveArray = null;
        VolumeGroupInfo volumeGroupInfo = null;
        long volumeCapacity = 0;
        int driveCount = 0;
        boolean[] capacitySame = {true};
        boolean useDriveList = false;
        boolean useDriveCount = false;
        int freeCapacityArea = -1;

        Trace.println(15, "Creating snapshot volume.");

        // Make sure facade and device manager infos are current.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Get info for volume to be snapped.
        try
        {
            volumeInfo = m_ExecutorUtils.getVolumeInfo(volumeName);

            if (volumeInfo == null)
            {
                throw new Exception("");
            }
        }
        catch (Exception e)
        {
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments);

            m_ErrorString = m_ErrorString + " " + Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

            m_ExecutorUtils.handleError(4, m_ErrorString, null);

            return;
        }

        // Assign the attributes to the variables.
        CreateVolumeAttributes attributesPerformer =
            new CreateVolumeAttributes(attributeList, m_Facade, m_Parser, m_ExecutorUtils);

        // Virtual disk candidate is supposed to be passed along to the facade
        // create snapshot call.  This is a candidate object that has group/area or drive list
        // call from the facade.
        if (volumeGroupDriveList.size() > 0)
        {
            useDriveList = true;

            // Walk drive list and find the DriveInfo drive.
            Vector driveObject;
            try
            {
                driveObject = m_ExecutorUtils.getDriveInfoList(volumeGroupDriveList);
            }
            catch (ScriptException scriptError)
            {
                m_ExecutorUtils.handleError(scriptError.getType(), scriptError.toString(), null);
                return;
            }

            try
            {
                driveArray = m_ExecutorUtils.createDriveInfoArray(driveObject, capacitySame);
            }
            catch (ScriptException scriptError)
            {
                m_ExecutorUtils.handleError(scriptError.getType(), scriptError.toString(), null);
                return;
            }

            if (!capacitySame[0])
            {
                m_Out.println(Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
            }
        }
        else if (attributesPerformer.m_RepositoryDriveCount != null)
        {
            useDriveCount = true;
        }
        else if (attributesPerformer.m_DriveSpecificVolumeGroup != null)
        {
            volumeGroupInfo = m_ExecutorUtils.getVolumeGroup(attributesPerformer.m_DriveSpecificVolumeGroup);

            if (volumeGroupInfo == null)
            {
                m_TwoArguments[0] = attributesPerformer.m_DriveSpecificVolumeGroup;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_VOL_GROUP_CREATE_VOL"), m_TwoArguments);

                m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");

                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                return;
            }
        }
        else
        {
            volumeGroupInfo = volumeInfo.getVolumeGroupInfo();
        }

        // Make sure all attributes are assigned if they were not specified.
        // In case of snapshot, BaseVolumeName is from run time, and defaults are
        //  made based on it
        // Now if the user did not give a UserLabel, UserLabel goes by the name of
        // the base-volume name

        if (attributesPerformer.m_UserLabel == null)
        {
            attributesPerformer.m_UserLabel = SamUtilities.getDefaultSnapshotName(volumeInfo, m_SArrayInfo);
        }

        if (attributesPerformer.m_RepositoryUserLabel == null)
        {
            attributesPerformer.m_RepositoryUserLabel = SamUtilities.getDefaultRepositoryName(volumeInfo, m_SArrayInfo);
        }

        if (attributesPerformer.m_RaidLevel == null)
        {
            if (useDriveList || useDriveCount)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_RAID_LEVEL_SNAP"), m_OneArgument);

                m_ExecutorUtils.handleError(5, m_ErrorString, null);

                return;
            }
            attributesPerformer.m_RaidLevel = volumeGroupInfo.getRaidLevel();

        }
        if (attributesPerformer.m_RepositoryPercentOfBase == null)
        {
            attributesPerformer.m_RepositoryPercentOfBase =
                new Integer(SamUtilities.getDefaultRepositorySizePercent());

        }
        long repositoryCapacity =
            (long) (volumeInfo.getCapacity() * (attributesPerformer.m_RepositoryPercentOfBase.longValue() / 100.0D));

        if (attributesPerformer.m_RepositoryFullPolicy == null)
        {
            attributesPerformer.m_RepositoryFullPolicy =
                ExecutorUtils.getRepositoryFullPolicy(Resource.getString("REPOSITORY_FULL_POLICY_DEFAULT"));
        }
        if (attributesPerformer.m_WarningThreshPercent == null)
        {
            attributesPerformer.m_WarningThreshPercent =
                new Integer(SamUtilities.getDefaultWarningThresholdPercent());
        }

        boolean invokeUserPartitionsFeature;
        if (m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
        {
            invokeUserPartitionsFeature = true;
        }
        else
        {
            invokeUserPartitionsFeature = false;
        }

        // Get volume candidate here.
        if (useDriveList)
        {
            // Use the DriveInfo drive list here.
            try
            {
                volCandidate =
                    m_ExecutorUtils.createVolCandidateFromDriveList(
                        driveArray,
                        attributesPerformer.m_RaidLevel,
                        repositoryCapacity,
                        attributesPerformer.m_TrayLossProtect);
            }
            catch (ScriptException scriptError)
            {
                handleScriptException(scriptError);
                return;
            }
        }
        else if (useDriveCount)
        {
            PhysicalDriveType driveType;

            if (attributesPerformer.m_DriveType == null)
            {
                driveType = new PhysicalDriveType(0);
            }
            else
            {
                driveType = attributesPerformer.m_DriveType;
            }

            // Use drive count and raid level to create volume candidate here.
            try
            {
                volCandidate =
                    m_ExecutorUtils.createVolCandidateFromDriveCount(
                        attributesPerformer.m_RaidLevel,
                        attributesPerformer.m_RepositoryDriveCount,
                        repositoryCapacity,
                        attributesPerformer.m_TrayLossProtect,
                        driveType);
            }
            catch (ScriptException scriptError)
            {
                handleScriptException(scriptError);
                return;
            }
        }
        else
        {
            // Use most recent default volume group of base volume for creating candidate
            if (attributesPerformer.m_FreeCapacityArea != null)
            {
                freeCapacityArea = attributesPerformer.m_FreeCapacityArea;
            }

            try
            {
                volCandidate =
                    m_ExecutorUtils.createVolCandidateFromGroup(
                        volumeGroupInfo,
                        freeCapacityArea,
                        attributesPerformer.m_RaidLevel,
                        repositoryCapacity);
            }
            catch (ScriptException scriptError)
            {
                handleScriptException(scriptError);
                return;
            }
        }

        // Call facade to create snapshot volume.
        Trace.println(15, "Calling createSnapshot in the facade.");

        try
        {
            m_Facade.createSnapshot(
                             volumeInfo,
                             (VolumeCandidateInfo) volCandidate,
                             attributesPerformer.m_UserLabel,
                             attributesPerformer.m_RepositoryUserLabel,
                             repositoryCapacity,
                             attributesPerformer.m_WarningThreshPercent,
                             0L,
                             volumeInfo.getCapacity(),
                             attributesPerformer.m_RepositoryFullPolicy,
                             invokeUserPartitionsFeature);
        }
        catch (ManagementOperationFailedException exc)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_SNAP"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, exc);

            return;
        }
    }

    //--------------------------------------------------------------------
    /**
     *
     * Recreate a list of snapshot volumes.  The attribute list contains only
     * those optional attributes that the user specified.  If any of the
     * attributes are not specified then the current value for this attribute
     * should be used during the recreate.
     *
     * Note, user label cannot be set when recreating more than one snapshot.
     *
     * @param   volumeNames
     * @param   attributeList
     * @exception ScriptException
     */
    void recreateSnapshotVolumes(Vector volumeNames, Vector attributeList)
        throws ScriptException
    {
        Object userVolumeName = null;
        Object userAttribute = null;
        Object userAttributeValue = null;
        Object userSnapInfo = null;
        Object userVolumeInfo = null;
        int warningPercent = 0;
        boolean setWarningPercent = false;
        boolean setRepositoryFullPolicy = false;
        int maximumSnapVolumes = 0;
        RepositoryFullPolicy repositoryFullPolicy = null;
        boolean setUserLabel = false;
        String newUserLabel = null;

        Trace.println(15, "Recreating snapshot volumes.");

        // Make sure facade and device manager infos are current.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Get the snapshot volume infos.
        SnapshotVolumeInfo[] snapInfos = new SnapshotVolumeInfo[volumeNames.size()];

        for (int nameIndex = 0; nameIndex < snapInfos.length; nameIndex++)
        {

            try
            {
                snapInfos[nameIndex] =
                    m_ExecutorUtils.getSnapshotInfo((String) volumeNames.elementAt(nameIndex));
            }
            catch (Exception e)
            {
                m_TwoArguments[0] = volumeNames.elementAt(nameIndex);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_RECREATE"), m_TwoArguments);

                m_ErrorString += Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                return;
            }

            if (snapInfos[nameIndex] == null ||
                !(snapInfos[nameIndex].getBaseVolumeInfo() instanceof VolumeInfo))
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_RECREATE_SNAPSHOT"), m_OneArgument);

                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                return;
            }
        }

        // Process the user attributes.
        for (Enumeration attributes = attributeList.elements(); attributes.hasMoreElements();)
        {

            Attribute attribute = (Attribute) attributes.nextElement();

            switch (attribute.getAttributeType())
            {

            case 13:

                setUserLabel = true;

                newUserLabel = ((StringAttributeValuePair) attribute).getValue();

                break;

            case 36:

                setWarningPercent = true;

                warningPercent = ((IntegerAttributeValuePair) attribute).getValue();

                break;

            case 39:

                repositoryFullPolicy =
                    ExecutorUtils.getRepositoryFullPolicy(((StringAttributeValuePair) attribute).getValue());

                setRepositoryFullPolicy = true;

                break;

            default:

                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_PARAMETER_RECREATE_SNAPSHOT"), m_OneArgument);

                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                return;
            }
        }

        // If the user set the name then try and set it.
        if (setUserLabel)
        {
            if (snapInfos.length == 1)
            {
                try
                {
                    m_Facade.setSnapshotUserLabel(snapInfos[0], newUserLabel);
                }
                catch (ManagementOperationFailedException exc)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_VOL_USER_LABEL"), m_OneArgument);

                    m_ExecutorUtils.handleError(2, m_ErrorString, exc);

                    return;
                }
            }
            else if (snapInfos.length > 1)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_RENAME_SNAPSHOT"), m_OneArgument);

                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                return;
            }
        }

        // Recreate the snapshots with all the user specified parameters
        for (int nameIndex = 0; nameIndex < snapInfos.length; nameIndex++)
        {
            if (!setRepositoryFullPolicy)
            {
                repositoryFullPolicy = snapInfos[nameIndex].getRepFullPolicy();
            }

            if (!setWarningPercent)
            {
                warningPercent = snapInfos[nameIndex].getFullWarnThreshold();
             }

            // Disable the snapshot and then recreate it.
            try
            {
                m_Facade.disableSnapshot(snapInfos[nameIndex]);

                m_Facade.recreateSnapshot(
                    snapInfos[nameIndex],
                    warningPercent,
                    0L,
                    ((VolumeInfo) snapInfos[nameIndex].getBaseVolumeInfo()).getCapacity(),
                    repositoryFullPolicy,
                    ROLLBACK_PRIORITY);
            }
            catch (ManagementOperationFailedException exc)
            {
                m_TwoArguments[0] = volumeNames.elementAt(nameIndex);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_RECREATE_SNAPSHOT"), m_TwoArguments);

                m_ExecutorUtils.handleError(2, m_ErrorString, exc);

                return;
            }
        }
    }

    //--------------------------------------------------------------------
    /**
     *
     * Disables a snapshot volume.
     *
     * @param   volumeNames
     * @exception ScriptException
     */
    void disableSnapshot(Vector volumeNames)
        throws ScriptException
    {
        Object volumeName = null;

        Trace.println(15, "Disable snapshot volume command called.");

        for (int volumeIndex = 0; volumeIndex < volumeNames.size(); ++volumeIndex)
        {
            SnapshotVolumeInfo[] snapInfos = new SnapshotVolumeInfo[volumeNames.size()];

            // Make sure facade and device manager infos are current.
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

            try
            {
                snapInfos[volumeIndex] =
                    m_ExecutorUtils.getSnapshotInfo((String) volumeNames.elementAt(volumeIndex));
            }
            catch (Exception e)
            {
                m_TwoArguments[0] = volumeNames.elementAt(volumeIndex);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_VOL_NAME_DEL_VOL"), m_TwoArguments);

                m_ErrorString += Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");

                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                return;
            }

            if (snapInfos[volumeIndex] == null)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MISSING_DISABLE_SNAPSHOT"), m_OneArgument);

                m_ExecutorUtils.handleError(4, m_ErrorString, null);

                return;
            }

            try
            {
                m_Facade.disableSnapshot(snapInfos[volumeIndex]);
            }
            catch (ManagementOperationFailedException exc)
            {
                m_TwoArguments[0] = volumeNames.elementAt(volumeIndex);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_SNAPSHOT"), m_TwoArguments);

                m_ExecutorUtils.handleError(2, m_ErrorString, exc);

                return;
            }
        }
    }

//--------------------------------------------------------------------
    /**
     * This method turns a ScriptException into an error string that
     * includes the line number.  Then this error is handled as usual.
     * This reduces duplicated code from the calling method.
     *
     * @param   scriptError
     * @exception ScriptException
     */
    private void handleScriptException(ScriptException scriptError)
        throws ScriptException
    {
        m_OneArgument[0] = new Integer(m_Parser.getLine());

        // Build the matching error message
        String line;

        if (scriptError.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
        {
            line = MessageFormat.format(
                        Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES_SNAP"),
                        m_OneArgument);
        }
        else if (scriptError.getMessage() == "ExecutorUtils Internal error - no returned volume candidates")
        {
            line = MessageFormat.format(
                        Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED_SNAP"),
                        m_OneArgument);
        }
        else if (scriptError.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
         {
            line = MessageFormat.format(
                        Resource.getString("SE_NO_CANDIDATES_CAPACITY_SNAP"),
                        m_OneArgument);
        }
        else if (scriptError.getMessage()
                == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group")
        {
            line = MessageFormat.format(
                         Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_SNAP"),
                         m_OneArgument);
        }
        else if (scriptError.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid")
        {
            line = MessageFormat.format(
                Resource.getString("SE_INVALID_GROUP_FREE_EXTENT_SNAP"),
                m_OneArgument);
        }
        else
        {
            line = scriptError.toString();
        }
            m_ExecutorUtils.handleError(scriptError.getType(), line , null);
    }
}
