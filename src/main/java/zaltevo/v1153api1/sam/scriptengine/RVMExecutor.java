package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;
import zaltevo.v1153api1.symbol.MirrorVolumeCandidate;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 *
 * RVMExecutor handles all of the remote volume mirroring specific functionality.
 *
 */

public class RVMExecutor {

    private static final long METADATA_DEFAULT_CAPACITY = 8L * 1024L * 1024L;
    private static final int SECOND_PER_MINUTE = 60; // Number of seconds in a minute
    private static final int MILLISECOND_PER_SECOND = 1000; // Number of milliseconds in a second
    public static final int DEFAULT_PING_COUNT = 10; // Default value used for the "ping count" parameter
                                                     // in the JAL function performMirrorCommunicationTest

    StorageArrayFacade m_Facade = null;
    StorageArrayInfo m_SArrayInfo = null;
    ServiceBroker m_ServiceBroker = null;

    private ExecutorUtils m_ExecutorUtils = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private PrintWriter m_Out = null;

    /**
     * Class constructor
     *
     * @param facade (StorageArrayFacade) the native facade
     * @param parser (ScriptParser) error parser for RVM
     * @param writer (Writer) output for paring results
     * @param executorUtils (ExecutorUtils) ExecutorUtils object in use
     */
    RVMExecutor(StorageArrayFacade facade, ScriptParser parser,
                Writer writer, ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();
    }


    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * Creates a remote mirror.
     *
     * @param localVolume (String) name of the local and primary volume
     * @param remoteVolume (String) name of the remote volume
     * @param attributeList (Vector) of attributes specifying remote storage array
     *                      (name or wwn), password, synchronization priority,
     *                      write order (ignore or preserved), write mode and auto synchronization
     * @exception ScriptException signals an unrecoverable error
     */
    void createRemoteMirror(String localVolume, String remoteVolume,
                            Vector<Attribute> attributeList) throws ScriptException
    {
        Enumeration<Attribute> attributes = null;
        Attribute attribute = null;
        String remoteArrayName = null;
        String remoteArrayWwn = null;
        String remotePassword = null;
        String remoteVolumeLabel = null;
        VolumeInfo localVolumeInfo = null;
        DeviceCoupler remoteDeviceCoupler = null;
        byte[] remoteVolumeWwn = null;
        byte[] remoteArrayAccessId = null;
        AddressService saAddressService = null;
        boolean isViaSArrayName = false;
        boolean isCandidateFound = false;
        boolean isBrokerAvailable = false;
        MirrorVolumeCandidate[] mirrorCandidates = null;
        int syncPriority = 2;
        boolean isWriteOrderPreserved = false;
        boolean isWriteModeSynchronous = true;
        boolean isAutoSyncEnabled = false;
        int mirrorWriteMode = 0;

        Trace.println(15, Level.FINE, "Create remote mirror command called");

        // Get the latest configuration data using the facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Make sure we have a service broker object
        isBrokerAvailable = validateServiceBroker();
        if (!isBrokerAvailable) {
            return;
        }

        // Make sure remote volume mirroring is supported
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Process the attributes
        attributes = attributeList.elements();
        while(attributes.hasMoreElements()) {
            attribute = attributes.nextElement();
            switch(attribute.getAttributeType()) {

                case 82:
                    remoteArrayName = ((StringAttributeValuePair)attribute).getValue();
                    isViaSArrayName = true;
                    break;

                case 83:
                case 132:
                    remoteArrayWwn = ((StringAttributeValuePair)attribute).getValue();
                    break;

                case 87:
                    remotePassword = ((StringAttributeValuePair)attribute).getValue();
                    break;

                case 84:
                    syncPriority = ((IntegerAttributeValuePair)attribute).getValue();
                    break;

                case 85:
                    //check to see if async mode is applicable
                    if(checkAndReportWriteOrderInapplicable()) {
                        return;
                    }
                    isWriteOrderPreserved = ((BooleanAttributeValuePair)attribute).getValue();
                    break;

                case 86:
                    isWriteModeSynchronous = ((BooleanAttributeValuePair)attribute).getValue();
                    //check to see if asynchronous mode is supported on the platform in legacy RVM.
                    if(!isWriteModeSynchronous && checkAndReportNoAsyncModeSupport()) {
                        return;
                    }
                    break;

                case 100:
                    isAutoSyncEnabled = ((BooleanAttributeValuePair)attribute).getValue();
                    break;

                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_RVM"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);

                    return;
            }
        }

        try {
            localVolumeInfo = m_ExecutorUtils.getVolumeInfo(localVolume);
        }
        catch (Exception e) {
                m_TwoArguments[0] = localVolume;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"),
                                                    m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
        }
        if (localVolumeInfo == null) {
            m_TwoArguments[0] = localVolume;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"),
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        try {
            if (isViaSArrayName) {
                    // Use the name of the remote storage array to get its coupler
                    remoteDeviceCoupler = ((ServiceBrokerV3)m_ServiceBroker).getDeviceCouplerForArrayName(remoteArrayName);
            }
               else
            {
                // Use the WWN (or ID) of the remote storage array to get its coupler
                remoteDeviceCoupler = ((ServiceBrokerV3)m_ServiceBroker).getDeviceCouplerForArrayWwn(remoteArrayWwn);
            }
        }
        catch (ServiceException e) {

            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = e.getMessage();

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Get the address service for the remote storage array
        saAddressService = (AddressService)m_ServiceBroker.getServiceForDevice("AddressService",
                                                                               remoteDeviceCoupler);
        if (saAddressService == null)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);

            return;
        }

        // Call the address service to get the remote storage array's wwn
        remoteArrayAccessId = saAddressService.getArrayNodeWWN();

        try {
            // Get the names of all volume candidates from the remote array
            mirrorCandidates = m_Facade.getVolumeListForMirroring(remoteArrayAccessId, localVolumeInfo);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }

        // Verify that the specified remote volume is in the candidate list
        for(int w = 0; w < mirrorCandidates.length; w++) {
            remoteVolumeLabel = UnicodeTranslator.getString(mirrorCandidates[w].getRemoteVolLabel().getValue());
            if (remoteVolumeLabel.equals(remoteVolume)) {
                isCandidateFound = true;
                remoteVolumeWwn = mirrorCandidates[w].getRemoteVolWWN();
                break;
            }
        }
        if (!isCandidateFound) {
                                // Couldn't find a local/remote pair, print an error
            m_TwoArguments[0] = remoteVolume;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_MIRROR_CANDIDATE"),
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);

            return;
        }

        if (remotePassword == null) {

            remotePassword = "";
        }

        // Write mode: 0 = synchronous, 1 = asynchronous without write order, 2 = asynchronous with write order
        if (isWriteModeSynchronous) {
            mirrorWriteMode = 0;
        }
        else {
            if (isWriteOrderPreserved) {
                mirrorWriteMode = 2;
            }
            else {
                mirrorWriteMode = 1;
            }
        }

        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {

            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) {
                if (mirrorWriteMode == 1){
                    m_ExecutorUtils.handleError(4,
                        Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), null);
                    return;
                }
                // If consistent asynchronous and write consistency naming then we want to send
                // the asynchronous write order mode.
                mirrorWriteMode = 2;
            }
            else {
                if (mirrorWriteMode == 1) {
                    m_ExecutorUtils.handleError(4,
                        Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), null);
                    return;
                }
            }
        }

        try {
            m_Facade.establishMirror(localVolumeInfo, remoteDeviceCoupler,
                                remoteVolumeWwn, syncPriority, mirrorWriteMode,
                                isAutoSyncEnabled, remotePassword);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ESTABLISH_MIRROR"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
    }


    /**
     * Activates remote volume mirroring by selecting drives.
     *
     * @param raid (int) indicates the desired RAID level ofthe repository volume
     * @param driveList (Vector) one element of the list is a two-element array,
     *               <batch#> <slot#>
     * @param isUpgrade (boolean) if true, the controller has already been upgraded.
     *              Otherwise, we need to upgrade
     * @param isTrayLossProtected (boolean) if true, then the tray where the metadata
     *              volume will reside will have tray loss protection
     * @param isDrawerLossProtected (boolean) if true, then the drawer where the metadata
     *               volume will reside will have drawer loss protection
     * @param volumeGroupUserLabel (String) user label for the metadata volume
     * @param isPiCapable (boolean) if true, then the repository volume will be formatted
     *               to support DIF.
     * @exception ScriptException signals an unrecoverable error
     */
    void activateRVMBySelectDrives(int raid, Vector<String[]> driveList, boolean isUpgrade,
                                 boolean isTrayLossProtected, boolean isDrawerLossProtected,
                                 String volumeGroupUserLabel, boolean isPiCapable)
            throws ScriptException
    {
        boolean[] driveSpaceAllSame = new boolean[1];
        DriveInfo[] driveInfos = null;
        RAIDLevel raidLevel = new RAIDLevel(raid);
        String volumeGroupName = volumeGroupUserLabel;
        boolean isThereFdeEnabledDrive = false;
        boolean isThereNonFdeDrive = false;
        FeatureView featureView = null;
        SecurityType securityType = new SecurityType(1);

        Trace.println(15, Level.FINE, "Activate remote mirror by select drives command called");

        // Check if this array supports remote volume mirring
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Get the latest configuration data using the facade
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        driveSpaceAllSame[0] = true;
        VolumeCandidateInfo volumeCandidate;

        try
        {
            driveInfos = m_ExecutorUtils.createDriveInfoArray(m_ExecutorUtils.getDriveInfoList(driveList),
                                                              driveSpaceAllSame);
            long capacity = getRequiredMetaDataCapacity();
            for (int i=0; i<driveInfos.length; i++) {
                if (driveInfos[i].getFdeEnabled()) {
                    isThereFdeEnabledDrive = true;
                }
                else if (!driveInfos[i].getFdeCapable())
                {
                    isThereNonFdeDrive = true;
                }
            }
            featureView = m_SArrayInfo.getFeatureView(21);
            if (isThereFdeEnabledDrive) {
                if (isThereNonFdeDrive || featureView == null || !featureView.isEnabled()) {
                    throw new ScriptException(2, "ExecutorUtils Internal error - no returned volume candidates");
                }
                securityType.setValue(3);
            }
            volumeCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(driveInfos, raidLevel,
                                                                              capacity, isTrayLossProtected,
                                                                              securityType, isDrawerLossProtected);
        }
        catch (ScriptException e)
        {
            handleScriptException(e);
            return;
        }

        if (volumeGroupName == null) {
            volumeGroupName = SamUtilities.generateUniqueVolumeGroupName(m_SArrayInfo);
        }

        performRVMActivation(volumeCandidate, isUpgrade, volumeGroupName, isPiCapable);

    }


    /**
     * Activates remote volume mirroring by selecting drive count.
     *
     * @param raid (int) indicates the desired RAID level of the repository volume
     * @param driveCount (int) number of drives to choose. Must coincide with the RAID
     *                level if not 0.
     * @param isUpgrade (boolean) if true, then this function is being called
     *               after a controller upgrade has been performed.
     * @param driveType (int) indicates the type of drives to be included in
     *            the volume group
     * @param isTrayLossProtected (boolean) if true, then the tray the metadata
     *               volume will reside on will have tray loss protection
     * @param isDrawerLossProtected (boolean) if true, then the drawer where the
     *               metadata volume will reside will have drawer loss protection
     * @param volumeGroupUserLabel (String) user label for the metadata volume
     * @param driveMediaType (int) specifies the type of drive media to be included
     *                       in the configuration.
     * @param isPiCapable (boolean) if true, then the repository volume will be formatted
     *            to support DIF.
     * @exception ScriptException signals an unrecoverable error
     */
    void activateRVMByDriveCount(int raid, int driveCount, boolean isUpgrade, int driveType,
                                 boolean isTrayLossProtected, boolean isDrawerLossProtected,
                                 String volumeGroupUserLabel, int driveMediaType, boolean isPiCapable) throws ScriptException
    {
        VolumeCandidateInfo volumeCandidate = null;
        RAIDLevel raidLevel = new RAIDLevel(raid);
        String volumeGroupName = volumeGroupUserLabel;
        DriveMediaType mediaType = null;
        FeatureView featureView = null;
        ScriptException scriptException = null;

        Trace.println(15, Level.FINE, "Activate remote mirror by drive count command called");

        // Check if this array supports remote volume mirring
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Load up the drive list
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Determine the volume group capacity
        long capacity = getRequiredMetaDataCapacity();

        // If a specific drive media type (2 or 3) was given, use it. Otherwise all drives
        // must share the media type of the first drive.
        if ((driveMediaType == 2) || (driveMediaType == 3))
        {
            // If user specified which media type to use, just create the object here
            mediaType = new DriveMediaType(driveMediaType);
        }
        else
        {
            DriveInfo[] allDriveInfos = m_SArrayInfo.getAllDriveInfos();
            DriveInfo driveMediaTypeFound = allDriveInfos[0];

            // Verify all drives are of the same media type
            for(int i = 0; i < allDriveInfos.length; i++)
            {
                if(allDriveInfos[i].getDriveMediaType().getValue() != driveMediaTypeFound.getDriveMediaType().getValue())
                {
                    // Display error message saying we have to have user specify the media type
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SPECIFIED_RVM"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);

                    return;
                }
            }

            mediaType = driveMediaTypeFound.getDriveMediaType();
        }

        int[] securityTypes = { 1, 2, 3 };
        featureView = m_SArrayInfo.getFeatureView(21);

        for (int securityType : securityTypes) {
            try {
                // Security type 3 is only tried when the security feature is enabled
                if (securityType == 3) {
                    if (featureView == null || !featureView.isEnabled()) {
                        continue;
                    }
                }
                volumeCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount(raidLevel, driveCount,
                                                              capacity, isTrayLossProtected,
                                                              isDrawerLossProtected, new PhysicalDriveType(driveType), true, 
                                                              new SecurityType(securityType), mediaType, isPiCapable);
                if (volumeCandidate != null) {
                    break;
                }
            }
            catch (ScriptException e) {
                scriptException = e;
            }
        }
        if ((volumeCandidate == null) && (scriptException != null)) {
            handleScriptException(scriptException);
            return;
        }

        if (volumeGroupName == null) {
            volumeGroupName = SamUtilities.generateUniqueVolumeGroupName(m_SArrayInfo);
        }

        performRVMActivation(volumeCandidate, isUpgrade, volumeGroupName, isPiCapable);

    }

    /**
     * Activates remote volume mirroring by selecting volume group.
     *
     * @param volumeGroup (String) volume group to contain the repository volume.
     * @param freeCapacityArea (int) indicates the number of the freespace extent in
     *            the disk group to be used or 0 to allow the function to create
     *            the largest freespace extent
     * @param isUpgrade (boolean) if true, then the controller has already been
     *            upgraded before being passed in.
     * @param isPiCapable (boolean) if true, then the repository volume will be formatted
     *            to support DIF.
     * @param isDiskPool (boolean) if true, the given group must be a disk pool.
     * @exception ScriptException signals an unrecoverable error
     */
    void activateRVMBySelectVolumeGroup(String volumeGroup, int freeCapacityArea,
                                      boolean isUpgrade, boolean isPiCapable,
                                      boolean isDiskPool) throws ScriptException
    {
        DriveMediaType driveMediaType = new DriveMediaType(); // Type of drives in volume group
        Trace.println(15, Level.FINE, "Activate remote mirror by select volume group command called");

        // Check if this array supports remote volume mirring
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Load up the drive list
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Get the requested volume group
        VolumeGroupInfo volumeGroupInfo = m_ExecutorUtils.getVolumeGroup(volumeGroup);

        if(isDiskPool)
        {
            if (!m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62))     {
               m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM"), m_Parser.getLine());
               m_ExecutorUtils.handleError(4,
                                           m_ErrorString, null);
                return;
            }
            // check the validity of the disk pool
            if(volumeGroupInfo == null  || !volumeGroupInfo.isDiskPool()){

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DISK_POOL"),
                                                    new Object[]{volumeGroup, m_Parser.getLine() });
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return;
            }

        }
        else if (volumeGroupInfo == null || volumeGroupInfo.isDiskPool())
        {
            m_TwoArguments[0] = volumeGroup;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_VOLUME_GROUP"), m_TwoArguments) +
                Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Get the volume group's raid level
        RAIDLevel raidLevel = volumeGroupInfo.getRaidLevel();

        // Determine the volume group capacity
        long capacity = getRequiredMetaDataCapacity();

        // Get the volume group's drive media type
        DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        if ((driveInfos != null) && (driveInfos.length > 0)) {
            driveMediaType = new DriveMediaType(driveInfos[0].getDriveMediaType());
        }

        VolumeCandidateInfo volumeCandidate;
        try {
            volumeCandidate = m_ExecutorUtils.createVolCandidateFromGroup(volumeGroupInfo,
                                                   freeCapacityArea, raidLevel, capacity,
                                                   true, driveMediaType);
        }
        catch (ScriptException e)
        {
            handleScriptException(e);

            return;
        }
        performRVMActivation(volumeCandidate, isUpgrade, null, isPiCapable);
    }

    /**
     * Deletes the RVM repository volumes.
     *
     * @exception ScriptException signals an unrecoverable error
     */
    void deactivateRVM() throws ScriptException
    {
        Trace.println(15, Level.FINE, "Deactivate remote mirror command called");

        // Check if this array supports remote volume mirring
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Call the facade
        try {
            m_Facade.deactivateMirroring();
        }
        catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEACTIVATING_RVM"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
    }


    /**
     * Deletes the remote mirrored pairs of the volumes in the volume list.
     *
     * @param volumeList (Vector) specifies names of a primary volumes
     * @exception ScriptException signals an unrecoverable error
     */
    void removeRemoteMirror(Vector<String> volumeList) throws ScriptException
    {
        String volumeLabel = null;
        MirrorProxyVolumeInfo mirrorProxy = null;

        Trace.println(15, Level.FINE, "Remove remote mirror command called");

        // Check if this array supports remote volume mirring
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Process each of the volumes in the volume list
        for (int i = 0; i < volumeList.size(); i++) {
            volumeLabel = volumeList.elementAt(i);
            mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);
            if (mirrorProxy != null) {

                try {
                    m_Facade.deleteMirror(mirrorProxy);
                }
                catch (ManagementOperationFailedException e) {

                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = volumeLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                }
            }
        }

    }

    /**
     * Sets parameters on the remote volume mirroring.
     *
     * @param volumeList (Vector) list of primary or secondary volumes that are
     *                             configured for remote mirroring
     * @param attributeList (Vector) of attributes specifying role (primary or
     *                     secondary), role forceability, synchronization priority,
     *                     write order, write mode and auto resynchronization
     * @exception ScriptException signals an unrecoverable error
     */
    void setRemoteMirror(Vector<String> volumeList, Vector<Attribute> attributeList) throws ScriptException
    {
        Enumeration<Attribute> attributes = null;
        Attribute attribute = null;
        boolean changeSyncPriority = false;
        MirrorProxyVolumeInfo mirrorProxy = null;
        String volumeLabel = null;
        int syncPriority = 2;
        boolean isWriteOrderPreserved = false;
        boolean changeWriteOrder = false;
        boolean isWriteModeSynchronous = true;
        boolean changeWriteMode = false;
        boolean isAutoResyncEnabled = false;
        boolean changeAutoResync = false;
        int mirrorWriteMode = 0;
        int roleValue = 2;
        boolean isMirrorRole = false;
        boolean isForce = false;

        Trace.println(15, Level.FINE, "Set remote mirror command called");

        // Check if this array supports remote volume mirring
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Process the attributes
        attributes = attributeList.elements();
        while(attributes.hasMoreElements()) {
            attribute = attributes.nextElement();
            switch(attribute.getAttributeType()) {

                case 54:
                    isMirrorRole = true;
                    String roleChoice = ((StringAttributeValuePair)attribute).getValue();
                    if(roleChoice.equalsIgnoreCase(Resource.getString("SE_MIRROR_PRIMARY"))) {
                        roleValue = 0;
                    }
                    else if(roleChoice.equalsIgnoreCase(Resource.getString("SE_MIRROR_SECONDARY"))) {
                        roleValue = 1;
                    }
                    break;

                case 55:
                    isForce = ((BooleanAttributeValuePair)attribute).getValue();
                    break;

                case 84:
                    syncPriority =((IntegerAttributeValuePair)attribute).getValue();
                    changeSyncPriority = true;
                    break;

                case 85:
                    //check to see if async mode is applicable
                    if(checkAndReportWriteOrderInapplicable()) {
                        return;
                    }
                    isWriteOrderPreserved = ((BooleanAttributeValuePair)attribute).getValue();
                    changeWriteOrder = true;
                    break;

                case 86:
                    isWriteModeSynchronous = ((BooleanAttributeValuePair)attribute).getValue();
                    //check to see if asynchronous mode is supported on the platform
                    if(!isWriteModeSynchronous && checkAndReportNoAsyncModeSupport()) {
                        return;
                    }
                    changeWriteMode = true;
                    break;

                case 100:
                    isAutoResyncEnabled = ((BooleanAttributeValuePair)attribute).getValue();
                    changeAutoResync = true;
                    break;

                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_RVM"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);

                    return;
            }
        }

        // Process each of the volumes in the volume list
        for (int i = 0; i < volumeList.size(); i++) {
            volumeLabel = volumeList.elementAt(i);
            mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);

            // Set the role of the volume
            if(isMirrorRole) {
                if (mirrorProxy == null)
                    continue;

                try {
                    m_Facade.roleChangeMirror(mirrorProxy, roleValue, isForce);
                }
                catch (ManagementOperationFailedException e){
                    // Return code 166 is not reported as an error
                    if(e.getJALReturnCode().getValue() != ReturnCode.RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL) {
                        m_TwoArguments[0] = volumeLabel;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_CHANGE_ROLE"), m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    }
                }
            }

            // Set the synchronization priority
            if(changeSyncPriority) {
                if (mirrorProxy == null)
                    continue;

                try {
                    m_Facade.setMirrorSyncPriority(mirrorProxy, syncPriority);
                }
                catch (ManagementOperationFailedException e){
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = volumeLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_PRIORITY"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                }
            }

            // Set write mode
            if(changeWriteOrder || changeWriteMode) {
                if (mirrorProxy == null)
                    continue;

                if(!changeWriteMode) {
                    if(mirrorProxy.getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_SYNCHRONOUS_MODE)
                        isWriteModeSynchronous = true;
                    else
                        isWriteModeSynchronous = false;
                }

                if(!changeWriteOrder) {
                    if(mirrorProxy.getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_CONSISTENT_ASYNC_MODE)
                        isWriteOrderPreserved = true;
                    else
                        isWriteOrderPreserved = false;
                }

                if (isWriteModeSynchronous) {
                    mirrorWriteMode = 0;
                }
                else {
                    if (isWriteOrderPreserved) {
                        mirrorWriteMode = 2;
                    }
                    else {
                        mirrorWriteMode = 1;
                    }
                }

                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {

                    if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) {
                        if (mirrorWriteMode == 1){
                            m_ExecutorUtils.handleError(4,
                                Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), null);
                            return;
                        }
                        // If consistent asynchronous and write consistency naming then we want to send
                        // the asynchronous write order mode.
                        mirrorWriteMode = 2;
                    }
                    else {
                        if (mirrorWriteMode == 1) {
                            m_ExecutorUtils.handleError(4,
                                Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), null);
                            return;
                        }
                    }
                }

                if(mirrorProxy.getLocalWriteMode().getValue() != mirrorWriteMode) {
                    try {
                        m_Facade.setMirrorWriteMode(mirrorProxy, mirrorWriteMode);
                    }
                    catch (ManagementOperationFailedException e) {
                        m_TwoArguments[0] = new Integer(m_Parser.getLine());
                        m_TwoArguments[1] = volumeLabel;
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_WRITE_MODE"), m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    }
                }
            }

            if(changeAutoResync) {
                if (mirrorProxy == null)
                    continue;

                try {
                    m_Facade.setAutoResync(mirrorProxy, isAutoResyncEnabled);
                }
                catch (ManagementOperationFailedException e) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = volumeLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                }

            }
        }
    }


    /**
     * The facade will determine if this array controller supports remote volume mirroring
     *
     * @return true if remote volume mirring is supported, false otherwise
     */
    boolean isRemoteMirrorSupported() throws ScriptException
    {
        boolean isRVMSupported = false;
        if(m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled())
        {
            isRVMSupported = true;
        }

        if (!isRVMSupported) {
            Trace.println(15, Level.INFO, "Remote volume mirroring feature not supported");
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RVM_NOT_SUPPORTED"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }

        return (isRVMSupported);
    }



    /**
     * Prints the remote volume candidates, with their capacities, for mirroring
     * a local volume.
     *
     * @param localVolume (String) name of the local volume to be mirrored
     * @param stringPair (StringAttributeValuePair) contains a string naming
     *                   the type of remote storage array (e.g., ARRAY_NAME
     *                   or ARRAY_WWN) and the region-unique name or WWN of
     *                   the remote array.
     * @exception ScriptException signals an unrecoverable error
     */
    void showRVMCandidates(String localVolume, StringAttributeValuePair stringPair) throws ScriptException
    {
        boolean isViaSArrayName = false;
        VolumeInfo localVolumeInfo = null;
        boolean isBrokerAvailable = false;
        DeviceCoupler remoteDeviceCoupler = null;
        byte[] remoteArrayAccessId = null;
        AddressService saAddressService = null;
        MirrorVolumeCandidate[] mirrorCandidates = null;
        String remoteArray = stringPair.getValue();

        Trace.println(15, Level.FINE, "Show remote mirror command called");

        // Make sure we have a service broker object
        isBrokerAvailable = validateServiceBroker();
        if (!isBrokerAvailable) {
            return;
        }

        // Make sure remote volume mirroring is supported
        if (!isRemoteMirrorSupported()) {
            return;
        }

        if(stringPair.getAttributeType() == 82) {
            isViaSArrayName = true;
        }

        try {
            localVolumeInfo = m_ExecutorUtils.getVolumeInfo(localVolume);
        }
        catch (Exception e) {
            m_TwoArguments[0] = localVolume;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"),
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);

            return;
        }

        if (localVolumeInfo == null) {

            m_TwoArguments[0] = localVolume;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"),
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        try {
            if (isViaSArrayName) {
                // Use the name of the remote storage array to get the coupler
                remoteDeviceCoupler = ((ServiceBrokerV3)m_ServiceBroker).getDeviceCouplerForArrayName(remoteArray);
            }
            else {
                // Use the WWN of the remote storage array to get the coupler
                remoteDeviceCoupler = ((ServiceBrokerV3)m_ServiceBroker).getDeviceCouplerForArrayWwn(remoteArray);
            }
        }
        catch (ServiceException e) {

            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = e.getMessage();
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Get the address service for the remote storage array
        saAddressService = (AddressService)m_ServiceBroker.getServiceForDevice("AddressService",
                                                                               remoteDeviceCoupler);
        if (saAddressService == null)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);

            return;
        }

        // Call the address service to get the storage array's wwn
        remoteArrayAccessId = saAddressService.getArrayNodeWWN();

        try {
            mirrorCandidates = m_Facade.getVolumeListForMirroring(remoteArrayAccessId, localVolumeInfo);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }

        // Print the remote volume mirror candidates
        m_TwoArguments[0] = localVolume;
        m_TwoArguments[1] = remoteArray;
        m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_CANDIDATES_LIST_HEADER"), m_TwoArguments));
        for(int pr = 0; pr < mirrorCandidates.length; pr++) {
            m_TwoArguments[0] = UnicodeTranslator.getString(mirrorCandidates[pr].getRemoteVolLabel().getValue());
            m_TwoArguments[1] = new Double(mirrorCandidates[pr].getCapacity() / (1024*1024));
            m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_CANDIDATE_CAPACITY"), m_TwoArguments));
        }
    }

    /**
     * Prints the synchronization progress of the remote volume pairs in the
     * volume list.
     *
     * @param volumes (Vector) list of names of volumes
     * @exception ScriptException signals an unrecoverable error
     */
    void showMirrorSynchronizationProgress(Vector<String> volumes) throws ScriptException {

        VolumeRef mirrorRef = new VolumeRef();

        // Make sure remote volume mirroring is supported
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Get the mirror progress information for each of the mirrored pairs
        for(int i=0; i<volumes.size(); i++) {
            String volumeLabel = volumes.elementAt(i);
            MirrorProxyVolumeInfo mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);
            if (mirrorProxy == null)
                continue;

            int mirrorStatusValue = mirrorProxy.getLocalMirrorStatus().getValue();
            // Status 0, or status 7/8 in synchronous write mode (0), counts as synchronized
            if (mirrorStatusValue == 0 ||
                    ((mirrorStatusValue == 7 || mirrorStatusValue == 8) &&
                    mirrorProxy.getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_SYNCHRONOUS_MODE))
                    {
                m_TwoArguments[0] = getPrimaryVolumeName(mirrorProxy);
                m_TwoArguments[1] = getSecondaryVolumeName(mirrorProxy);
                m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZED"), m_TwoArguments));
                continue;
            }

            try {
                mirrorRef.setRefToken(mirrorProxy.getReference().getRawRef());
                int percentage = m_Facade.getVolumeActionPercentComplete(mirrorRef).getPercentComplete();

                m_ThreeArguments[0] = getPrimaryVolumeName(mirrorProxy);
                m_ThreeArguments[1] = getSecondaryVolumeName(mirrorProxy);
                if (mirrorStatusValue == 2) {
                    if (percentage < 0) {
                        percentage = 100;
                    }
                    m_ThreeArguments[2] = new Integer(percentage);
                    m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZING"), m_ThreeArguments));
                }
                else {
                    percentage = 100 - percentage;
                    if (percentage > 100) {
                        percentage = 0;
                    }
                    m_ThreeArguments[2] = new Integer(percentage);
                    if (mirrorStatusValue == 4) {
                        m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SUSPENDED"), m_ThreeArguments));
                    }
                    else {
                        m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_UNSYNCHRONIZED"), m_ThreeArguments));
                    }
                }
            }
            catch (ManagementOperationFailedException e) {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = volumeLabel;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_MIRROR_SYNCPROGRESS"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);

                continue;
            }
        }
    }

    /**
     * Manually starts resynchronization of a remote mirror pair.
     *
     * @param volumeLabel (String) name of the remote mirror pair's primary
     *                     volume
     * @exception ScriptException signals an unrecoverable error
     */
    void synchronizeRemoteMirror(String volumeLabel) throws ScriptException {

        // Make sure remote volume mirroring is supported
        if (!isRemoteMirrorSupported()) {
            return;
        }

        MirrorProxyVolumeInfo mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);

        Trace.println(15, Level.FINE, "Synchronize remote mirror command called");

        if (mirrorProxy == null)
            return;

        try {
            m_Facade.startSyncMirror(mirrorProxy);
        }
        catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = volumeLabel;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_MIRROR"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
    }

    /**
     * Suspends remote mirror pairs.
     *
     * @param volumeList (Vector) list of names of primary volumes of the
     *                 remote mirrored pairs
     * @param attributeList (Vector) of attributes specifying whether or not
     *                    to include the remote mirrored pair in the
     *                    container write consistency group
     * @exception ScriptException signals an unrecoverable error
     */
    void suspendRemoteMirrors(Vector<String> volumeList, Vector<Attribute> attributeList) throws ScriptException {

        boolean isWriteConsistencySelected = false;
        Enumeration<Attribute> attributes = null;
        Attribute attribute = null;
        ArrayList<MirrorConsistencyGroupInfo> consistencyGroups = new ArrayList<MirrorConsistencyGroupInfo>();
        Vector<MirrorProxyRef> mirrorVolumeVector = new Vector<MirrorProxyRef>();
        MirrorProxyRef[] mirrorVolumeList = null;
        MirrorProxyRef mirrorRef = null;
        Vector<String> mirrorLabelVector = new Vector<String>();
        StringBuffer mirrorLabel = new StringBuffer();

        // Process the attributes
        attributes = attributeList.elements();

        // Make sure remote volume mirroring is supported
        if (!isRemoteMirrorSupported()) {
            return;
        }

        while(attributes.hasMoreElements()) {
            attribute = attributes.nextElement();
            switch(attribute.getAttributeType()) {

                case 85:
                    isWriteConsistencySelected = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
            }
        }

        for(int i=0; i<volumeList.size(); i++) {
            String volumeLabel = volumeList.elementAt(i);
            MirrorProxyVolumeInfo mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);
            if(mirrorProxy == null || ((VolumeInfo)mirrorProxy.getBaseVolumeInfo()).
                getVolumeRole().hasRole(0) == false) {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = volumeLabel;
                m_ErrorString =  MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
            }
            else {
                if(isWriteConsistencySelected) {
                    if(mirrorProxy.getConsistencyGroupInfo() == null) {
                        m_TwoArguments[0] = new Integer(m_Parser.getLine());
                        m_TwoArguments[1] = volumeLabel;
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    }
                    else {
                        if (!(consistencyGroups.contains(mirrorProxy.getConsistencyGroupInfo()))) {
                            //group is not already in list. Suspend it and add it.
                            consistencyGroups.add(mirrorProxy.getConsistencyGroupInfo());
                            try {
                                m_Facade.suspendMirrorConsistencyGroup(mirrorProxy.getConsistencyGroupInfo());
                            }
                            catch (ManagementOperationFailedException e){
                                m_OneArgument[0] = new Integer(m_Parser.getLine());
                                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_DEFAULT_CONSISTENCYGROUP"),
                                    m_OneArgument);
                                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                            }

                        }
                    }
                }
                else {
                    if(mirrorProxy.getConsistencyGroupInfo() != null) {
                        m_TwoArguments[0] = new Integer(m_Parser.getLine());
                        m_TwoArguments[1] = volumeLabel;
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_CONSISTENT"),
                                                              m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    }
                    else {
                        mirrorRef = mirrorProxy.getMirrorProxyRef();
                        mirrorVolumeVector.add(mirrorRef);
                        mirrorLabelVector.add(volumeLabel);
                    }
                }
            }
        }

        mirrorVolumeList = new MirrorProxyRef[mirrorVolumeVector.size()];
        for(int a=0; a<mirrorVolumeList.length; a++) {
            mirrorVolumeList[a] = mirrorVolumeVector.elementAt(a);
            mirrorLabel.append(mirrorLabelVector.elementAt(a));
            if(a != (mirrorVolumeList.length -1))
                mirrorLabel.append(", ");
        }

        try {
            m_Facade.suspendMirrorList(mirrorVolumeList);
        }
        catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = mirrorLabel.toString();
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_LIST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
    }

    /**
     * Resume remote mirror pairs.
     *
     * @param volumeList (Vector) list of names of primary volumes of the
     *                    remote mirrored pairs
     * @param attributeList (Vector) of attributes specifying whether or not
     *                     to include the remote mirrored pair in the
     *                     container write consistency group
     * @exception ScriptException signals an unrecoverable error
     */
    void resumeRemoteMirrors(Vector<String> volumeList, Vector<Attribute> attributeList) throws ScriptException {

        boolean isWriteConsistencySelected = false;
        Enumeration<Attribute> attributes = null;
        Attribute attribute = null;
        ArrayList<MirrorConsistencyGroupInfo> consistencyGroups = new ArrayList<MirrorConsistencyGroupInfo>();
        Vector<MirrorProxyRef> mirrorVolumeVector = new Vector<MirrorProxyRef>();
        MirrorProxyRef[] mirrorVolumeList = null;
        MirrorProxyRef mirrorRef = null;
        Vector<String> mirrorLabelVector = new Vector<String>();
        StringBuffer mirrorLabel = new StringBuffer();

        // Process the attributes
        attributes = attributeList.elements();

        // Make sure remote volume mirroring is supported
        if (!isRemoteMirrorSupported()) {
            return;
        }

        while(attributes.hasMoreElements()) {
            attribute = attributes.nextElement();
            switch(attribute.getAttributeType()) {

                case 85:
                    isWriteConsistencySelected = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
            }
        }

        for(int i=0; i<volumeList.size(); i++) {
            String volumeLabel = volumeList.elementAt(i);
            MirrorProxyVolumeInfo mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);
            if(mirrorProxy == null || ((VolumeInfo)mirrorProxy.getBaseVolumeInfo()).
                getVolumeRole().hasRole(0) == false) {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = volumeLabel;
                m_ErrorString =  MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
            }
            else {
                if(isWriteConsistencySelected) {
                    if(mirrorProxy.getConsistencyGroupInfo() == null) {
                        m_TwoArguments[0] = new Integer(m_Parser.getLine());
                        m_TwoArguments[1] = volumeLabel;
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    }
                    else {
                        if (!(consistencyGroups.contains(mirrorProxy.getConsistencyGroupInfo()))) {
                            //group is not already in list. resume it and add it.
                            consistencyGroups.add(mirrorProxy.getConsistencyGroupInfo());
                            try {
                                m_Facade.resumeMirrorConsistencyGroup(mirrorProxy.getConsistencyGroupInfo());
                            }
                            catch (ManagementOperationFailedException e){
                                m_OneArgument[0] = new Integer(m_Parser.getLine());
                                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_DEFAULT_CONSISTENCYGROUP"),
                                    m_OneArgument);
                                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                            }

                        }
                    }
                }
                else {
                    if(mirrorProxy.getConsistencyGroupInfo() != null) {
                        m_TwoArguments[0] = new Integer(m_Parser.getLine());
                        m_TwoArguments[1] = volumeLabel;
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_CONSISTENT"),
                                                              m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    }
                    else {
                        mirrorRef = mirrorProxy.getMirrorProxyRef();
                        mirrorVolumeVector.add(mirrorRef);
                        mirrorLabelVector.add(volumeLabel);
                    }
                }
            }
        }

        mirrorVolumeList = new MirrorProxyRef[mirrorVolumeVector.size()];
        for(int a=0; a<mirrorVolumeList.length; a++) {
            mirrorVolumeList[a] = mirrorVolumeVector.elementAt(a);
            mirrorLabel.append(mirrorLabelVector.elementAt(a));
            if(a != (mirrorVolumeList.length -1))
                mirrorLabel.append(", ");
        }

        try {
            m_Facade.resumeMirrorList(mirrorVolumeList);
        }
        catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = mirrorLabel.toString();
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_LIST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
    }

    /**
     * If there's an existing service broker object, we can use it. Otherwise,
     * an error is reported.
     *
     * @return true if there is a service broker available
     * @exception ScriptException signals an unrecoverable error
     */

    private boolean validateServiceBroker() throws ScriptException
    {
        // Check if we have a service broker object
        if (m_ServiceBroker == null)
        {
            // If there is no service broker, print an error message
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SERVICE_BROKER_UNINITIALIZED"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);

            return false;
        }

        return true;
    }

    /**
     * Get the required metadata volume capacity for a new repository volume.
     * If there is an exception thrown, the current default metadata volume
     * capacity is returned.
     *
     * @return (long) capacity, in bytes, of the metadata volume
     * @exception ScriptException signals an unrecoverable error
     */
    private long getRequiredMetaDataCapacity() throws ScriptException {

        long capacity = METADATA_DEFAULT_CAPACITY;

        try {
            capacity = m_Facade.getMetadataVolumeNeededCapacity();
        }
        catch (ManagementOperationFailedException e) { }

        return capacity;
    }


    /**
     * Calls the facade to create the repository volume and activate mirroring.
     *
     * @param volumeCandidate (VolumeCandidateInfo) object describing the volume
     *                    candiate (VolumeGroup or Free capacity area) on which
     *                    the remote volume mirroring metadata volume will reside.
     * @param isUpgrade (boolean) if true, an upgrade was requested, which is
     *               reported as deprecated
     * @param volumeGroupUserLabel (String) user label for the volume group that
     *               will contain the metadata volume
     * @param isPiCapable (boolean) specifies if volume supports PI. If true,
     *            then the volume must be formatted for PI.
     * @throws ScriptException signals an unrecoverable error
     */
    private void performRVMActivation(VolumeCandidateInfo volumeCandidate, boolean isUpgrade,
                                      String volumeGroupUserLabel,
                                      boolean isPiCapable) throws ScriptException
    {
        if (!isRemoteMirrorSupported()) {
            return;
        }

        // Call the JAL to create the metatdata volume on a new or existing volume group
        ProtectionType pType;
        if (isPiCapable) {
            pType = new ProtectionType(ProtectionType.TYPE_1_PROTECTION);
        }
        else
        {
            pType = new ProtectionType(ProtectionType.TYPE_0_PROTECTION);
        }

        if (isUpgrade) {
            // Upgrading is deprecated
            m_ErrorString = Resource.getString("SE_ERROR_UPGRADE_RVM_DEPRECATED");
            m_ExecutorUtils.handleError(2, m_ErrorString, null);

            return;
        }

        try {
            m_Facade.createMetadataVolume(volumeCandidate, volumeGroupUserLabel, pType);
        }
        catch (ManagementOperationFailedException e) {
            // Return code 160 is not reported as an error
            if (e.getJALReturnCode().getValue() != ReturnCode.RETCODE_METADATA_ALREADY_EXISTS)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_METADATA_VOLUME"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);

                return;
            }
            return;
        }

        // Call the JAL to activate the remote volume mirroring
        try {
            m_Facade.activateMirroring();
        }
        catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_RVM"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);

            return;
        }
    }

    /**
     * Runs a test on the communication path between the remote mirror pairs.
     * Test is available only for legacy remote mirror pairs.
     *
     * @param volumeList (Vector) contains the local volume names that are in
     *                    remote mirror pair(s)
     * @exception ScriptException signals an unrecoverable error
     */
    void performPingTest(Vector<String> volumeList) throws ScriptException
    {

        if (!isRemoteMirrorSupported()) {
            return;
        }

        for (int i=0; i<volumeList.size(); i++) {
            String volumeLabel = volumeList.elementAt(i);
            MirrorProxyVolumeInfo mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);
            if((mirrorProxy == null)||(((VolumeInfo)mirrorProxy.getBaseVolumeInfo()).getVolumeRole().hasRole(0) == false))
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = volumeLabel;
                m_ErrorString =  MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                continue;
            }
            RemoteCommunicationCheckSampleList pingResults = null;
            try
            {
                pingResults = m_Facade.performMirrorCommunicationTest(mirrorProxy, DEFAULT_PING_COUNT);
                m_Out.println(createPingResultString(mirrorProxy, pingResults));
            }
            catch (ManagementOperationFailedException e)
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = volumeLabel;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_PING_TEST"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
            }
        }

    }

    /**
     * Checks the status of a remote mirror pair. If the pair is synchronized,
     * the command returns immediately. Otherwise, it polls every 500 milliseconds
     * until the pair is synchronized or the timeout expires, in which case an
     * error is reported.
     *
     * @param volumeLabel (String) the label of the local mirror pair volume
     * @param timeoutMinutes (int) the number of minutes that we are willing to wait
     * for the synchronization to complete.
     * @exception ScriptException signals an unrecoverable error
     **/
    public void checkRemoteMirrorStatus(String volumeLabel, int timeoutMinutes) throws ScriptException
    {
        //checking for optimal state
        int timeoutMilliSeconds = timeoutMinutes * SECOND_PER_MINUTE * MILLISECOND_PER_SECOND;
        MirrorProxyVolumeInfo mirrorProxy = null;
        MirrorProxyStatus mirrorStatus = null;
        String timeoutString =null;
        Object[] arg = new Object[2];

        long currentTime = new Date().getTime();
        long endTime = currentTime + timeoutMilliSeconds;

        // Make sure remote volume mirroring is supported
        if (!isRemoteMirrorSupported()) {
            return;
        }

        while (currentTime <= endTime) {

            mirrorProxy = getMirrorProxyVolumeInfo(volumeLabel);
            if (mirrorProxy == null)
                break;
            mirrorStatus = mirrorProxy.getLocalMirrorStatus();

            if (mirrorStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_OPTIMAL || ((mirrorStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING || mirrorStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED) && mirrorProxy.getLocalWriteMode().getValue() == MirrorProxyWriteMode.MIRROR_SYNCHRONOUS_MODE))
            {
                //stop monitoring when status is optimal
                return;
            }


            //now sleep half a second before polling again
            try {
                Thread.sleep(500);
            } catch(InterruptedException e) {
                Trace.println(79, Level.WARNING, "Check mirror status was interrupted and an InterruptedException was caught");
            }

            // get new timestamp
            currentTime = new Date().getTime();
        }

        // set timeout message if the mirrorProxy is not in optimal state
        if (mirrorProxy != null) {
            arg[0] = new Integer(timeoutMinutes).toString();
            arg[1] = volumeLabel;
            timeoutString = MessageFormat.format(Resource.getString("SE_MIRROR_STATUS_ERROR"), arg);
            m_ExecutorUtils.handleError(2, timeoutString, null);
        }
        return;

    }

    private String createPingResultString(MirrorProxyVolumeInfo mirror, RemoteCommunicationCheckSampleList pingResults)
    {
        Object[] arguments = new Object[6];

        int averagePingTime = JALUtil.getAverageMirrorPingTime(mirror, pingResults);
        int shortestPingTime = JALUtil.getShortestMirrorPingTime(pingResults);

        arguments[0] = ((VolumeInterface)mirror.getBaseVolumeInfo()).getDisplayLabel();
        arguments[1] = mirror.getRemoteUserLabel();
        arguments[2] = new Integer(pingResults.getTimeout());
        if (averagePingTime > -1)
        {
            arguments[3] = new Integer(averagePingTime);
            arguments[4] = new Integer(shortestPingTime);
        }
        else
        {
            arguments[3] = Resource.getString("NOT_AVAILABLE");
            arguments[4] = Resource.getString("NOT_AVAILABLE");
        }
        arguments[5] = null;
        String displayString;
        switch (pingResults.getTestStatus().getValue())
        {
            case ReturnCode.RETCODE_OK:
                displayString = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_PASS_MSG"), arguments);
                break;

            case ReturnCode.RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT:
            case ReturnCode.RETCODE_RVM_COMM_STAT_RECOVERED_DELAY:
                displayString = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_CAUTION_MSG"), arguments);
                break;

            case ReturnCode.RETCODE_RVM_COMM_STAT_NOT_READY:
            case ReturnCode.RETCODE_RVM_COMM_STAT_TIMEOUT:
            case ReturnCode.RETCODE_RVM_COMM_STAT_LOGIN_REJECTED:
            case ReturnCode.RETCODE_RVM_COMM_STAT_LOGIN_FAILURE:
                arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                displayString = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments);
                break;

            case ReturnCode.RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE:
            case ReturnCode.RETCODE_RVM_COMM_STAT_NETWORK_FAILURE:
                arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                displayString = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments);
                break;

            case ReturnCode.RETCODE_RVM_COMM_STAT_DEVICE_MISSING:
                arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                displayString = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments);
                break;

            default:
                Trace.println(79, Level.WARNING, "Mirror Ping Test: Unexpected return code {0} - should have thrown exception!",
                    new Integer(pingResults.getReturnCode().getValue()));
                return "";
        }

        return displayString;
    }

    private void handleScriptException(ScriptException e) throws ScriptException
    {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        String message;

        if (e.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
        {
            message = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES_ACTIVATERVM"), m_OneArgument);
        }
        else if (e.getMessage() == "ExecutorUtils Internal error - no returned volume candidates")
        {
            message = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED_ACTIVATERVM"), m_OneArgument);
        }
        else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group")
        {
            message = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_ACTIVATERVM"), m_OneArgument);
        }
        else if (e.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
        {
            message = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_ACTIVATERVM"), m_OneArgument);
        }
        else if (e.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid")
        {
            message = MessageFormat.format(Resource.getString("SE_INVALID_GROUP_FREE_EXTENT_ACTIVATERVM"), m_OneArgument);
        }
        else {
            message = e.toString();
        }
        m_ExecutorUtils.handleError(e.getType(), message, null);
        return;
    }

    /**
     * Find a mirror pair corresponding to a primary volume name. The mirror proxy volume
     * list is refreshed before locating the proxy volume info.
     *
     * @param volumeLabel (String) label of the primary volume
     * @return (MirrorProxyVolumeInfo) found mirror pair proxy volume
     * @exception ScriptException signals an unrecoverable error
     */
    private MirrorProxyVolumeInfo getMirrorProxyVolumeInfo(String volumeLabel) throws ScriptException {

        MirrorProxyVolumeInfo mirrorProxy = null;
        boolean mirrorFound = false;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        MirrorProxyVolumeInfo[] mirrorProxies = m_SArrayInfo.getMirrorProxyVolumeInfos();
        for (int i=0; i<mirrorProxies.length; i++) {
            VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorProxies[i].getBaseVolumeInfo();
            if (baseVolumeInfo.getUserAssignedLabel().equals(volumeLabel)) {
                mirrorFound = true;
                mirrorProxy = mirrorProxies[i];
                break;
            }
        }
        if (!mirrorFound) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = volumeLabel;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }

        return mirrorProxy;
    }

    private String getPrimaryVolumeName(MirrorProxyVolumeInfo proxy) {

        switch(proxy.getLocalRole().getValue()) {
            case MirrorProxyRole.MIRROR_PRIMARY:

                return ((VolumeInterface)proxy.getBaseVolumeInfo()).getDisplayLabel();

            case MirrorProxyRole.MIRROR_SECONDARY:

                return proxy.getRemoteUserLabel();

            case MirrorProxyRole.MIRROR_INVALID:

                return ((VolumeInterface)proxy.getBaseVolumeInfo()).getDisplayLabel();

            default:
                return "";
        }
    }

    private String getSecondaryVolumeName(MirrorProxyVolumeInfo proxy) {

        switch(proxy.getLocalRole().getValue()) {
            case MirrorProxyRole.MIRROR_PRIMARY:

                return proxy.getRemoteUserLabel();

            case MirrorProxyRole.MIRROR_SECONDARY:

                return ((VolumeInterface)proxy.getBaseVolumeInfo()).getDisplayLabel();

            case MirrorProxyRole.MIRROR_INVALID:

                return proxy.getRemoteUserLabel();

            default:
                return "";

        }
    }

    private boolean checkAndReportNoAsyncModeSupport() throws ScriptException {

        if(!SamUtilities.isLegacyRVMAsyncModeSupported(m_SArrayInfo)) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASYN_MODE_IN_LEGACY_RVM_NOT_SUPPORTED"), 
                                                                    m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return true;
        }
        
        return false;
    }


    private boolean checkAndReportWriteOrderInapplicable() throws ScriptException {

        if(!SamUtilities.isLegacyRVMAsyncModeSupported(m_SArrayInfo)) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITE_ORDER_NOT_APPLICABLE"),
                                                                    m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return true;
        }
        
        return false;
    }
        
}
