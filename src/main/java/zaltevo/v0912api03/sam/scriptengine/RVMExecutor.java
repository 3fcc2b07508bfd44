package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DataRetentionFeature;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.JALUtil;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.symbol.MirrorProxyRef;
import zaltevo.v0912api03.symbol.MirrorProxyStatus;
import zaltevo.v0912api03.symbol.MirrorVolumeCandidate;
import zaltevo.v0912api03.symbol.PhysicalDriveType;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api03.symbol.UnicodeTranslator;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Perform required function of SAMEngine
 */
public class RVMExecutor {
    
    //default metadata volume capacity (8 MB)
    private static final long METADATA_DEFAULT_CAPACITY = 8388608L;
    private static final int SECOND_PER_MINUTE = 60;
    private static final int MILLISECOND_PER_SECOND = 1000;
    
    //the number of ping samples requested
    public static final int DEFAULT_PING_COUNT = 10;

    /**
     * StorageArray facade on which all operations is to be performed.
     * This object will be passed in the Contructor.
     */
    StorageArrayFacade m_Facade = null;

    /**
     * StorageArrayInfo instance will be used for local volume based operations.
     */
    StorageArrayInfo m_SArrayInfo = null;

    /**
     * ServiceBroker used to look up remote arrays and their services
     */
    ServiceBroker m_ServiceBroker = null;

    /**
     * Reference to the ExecutorUtils class
     */
    private ExecutorUtils m_ExecutorUtils = null;

    /**
     * String used while generating error message
     */
    private String m_ErrorString = null;

    /**
     * Reference to the Script Parser
     */
    private ScriptParser m_Parser = null;

    /**
     * An Object array for holding one argument.
     */
    private Object m_OneArgument[] = new Object[1];

    /**
     * An Object array for holding two arguments.
     */
    private Object m_TwoArguments[] = new Object[2];

    /**
     * An Object array for holding three arguments.
     */
    private Object m_ThreeArguments[] = new Object[3];

    private PrintWriter m_Out = null;

    /**
     * Constructs the initial RVMExecutor object
     * @param fs the StorageArrayFacade object
     * @param parser reference to the Parser object
     * @param w Writer object. Where the output messages should be written.
     * @param utils instance of ExecutorUtils
     */
    RVMExecutor(StorageArrayFacade fs, ScriptParser parser, Writer w,
                ExecutorUtils utils) {
        m_Facade = fs;
        m_Out = new PrintWriter(w, true);
        m_Parser = parser;
        m_ExecutorUtils = utils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();
    }
    

    /**
     * Sets the value of m_Out
     * @param out Writer object.
     */
    void setWriter(Writer out) {
        m_Out = null;
        m_Out = new PrintWriter(out, true);
    }

    /**
     * Performs required operations for Create Remote Mirror command.
     * @param localLabel name of the local volume
     * @param remoteLabel name of the secondary volume
     * @param attributes attributes of the command
     * @throws ScriptException is thrown for any kind of errors
     */
    void createRemoteMirror(String localLabel, String remoteLabel,
                            Vector attributes) throws ScriptException {
        VolumeInfo primaryVolInfo = null;
        AddressService primaryAddrService = null;
        String remoteArrayWWN = null,
            remoteArrayName = null,
            remoteVolError = null,
            userLabel = null;
        byte[] remoteSecVolWWN = null;
        boolean byLabel = false,
            found = false;
            
        int syncPrio = 2; //by default
        boolean writeThrough = false;
        boolean writeBack = true;
        boolean autoResyncAllowed = false;
        Attribute attr = null;

        Trace.println(15, "Create remote mirror command called");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        //Validate the service broker
        if (!validateServiceBroker()) {
            return;
        }

        // Lets get the rest of the attributes values
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
            attr = (Attribute) e.nextElement();

            switch (attr.getAttributeType()) {

            case 82: // remote array name
                remoteArrayName = ( (StringAttributeValuePair) attr).getValue();
                byLabel = true;
                break;
            case 83: // remote array WWN
                remoteArrayWWN = ( (StringAttributeValuePair) attr).getValue();
                break;
            case 84: // sync priority
                syncPrio = ( (IntegerAttributeValuePair) attr).getValue();
                break;
            case 85: // write through
                writeThrough = ( (BooleanAttributeValuePair) attr).getValue();
                break;
            case 86: // write back
                writeBack = ( (BooleanAttributeValuePair) attr).getValue();
                break;
            case 87: // user label
                userLabel = ( (StringAttributeValuePair) attr).getValue();
                break;
            case 100: // auto resync
                autoResyncAllowed = ( (BooleanAttributeValuePair) attr).
                    getValue();
                break;
            default:
                //shouldn't come here
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_PARAMETER_CREATE_RVM"), m_OneArgument);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return ;
            }
        }

        //we've got the local vol name, remote vol name and remote partner

        //look up the local volume
        try {
            primaryVolInfo = m_ExecutorUtils.getVolumeInfo(localLabel);
        } catch (Exception js) {
            m_TwoArguments[0] = localLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_DUPLICATE_LOCAL_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
            return ;
        }

        if (primaryVolInfo == null) {
            //throw an error.
            m_TwoArguments[0] = localLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_FIND_LOCAL_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString,
                                        null);
            return ;
        }

        DeviceCoupler remoteCoupler = null;

        try {
            
            if (byLabel)
                remoteCoupler = ( (ServiceBrokerV3) m_ServiceBroker).
                    getDeviceCouplerForArrayName(remoteArrayName);
            else
                remoteCoupler = ( (ServiceBrokerV3) m_ServiceBroker).
                    getDeviceCouplerForArrayWwn(remoteArrayWWN);
        
        } catch (ServiceException e) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = e.getMessage();
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, null);
            return ;
        } //try-catch remote coupler

        primaryAddrService = (AddressService)
            m_ServiceBroker.getServiceForDevice("AddressService", remoteCoupler);

        if (primaryAddrService == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, null);
            return ;
        }

        byte remoteArrayKey[] = primaryAddrService.getArrayNodeWWN();

        MirrorVolumeCandidate candidates[] = null;

        try {
            candidates = m_Facade.getVolumeListForMirroring(remoteArrayKey,
                primaryVolInfo);
        } catch (ManagementOperationFailedException maras) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, maras);
            return ;
        }

        //find the remote volume in the 'candidates[]' array
        for (int i = 0; i < candidates.length; i++) {
            if (UnicodeTranslator.getString(candidates[i].getRemoteVolLabel().
                                            getValue()).equals(remoteLabel)) {

                found = true;
                remoteSecVolWWN = candidates[i].getRemoteVolWWN();
                break;
            }
        }

        if (!found) {
            m_TwoArguments[0] = remoteLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_FIND_MIRROR_CANDIDATE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
            return ;
        }

        if (userLabel == null) {
            userLabel = "";
        }

        // 0 = write back, 2 = write through, 1 = write consistent
        int writeMode = 0;

        if( writeBack )
            writeMode = 0;
        else if( writeThrough )
            writeMode = 2;
        else
            writeMode = 1;

        if( DataRetentionFeature.isEnabled() && writeMode == 1 ){
            remoteVolError =    Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY");
            m_ExecutorUtils.handleError(4, remoteVolError, null);
            return;
        }
        
        try {

            m_Facade.establishMirror(primaryVolInfo, remoteCoupler,
                                     remoteSecVolWWN, syncPrio, writeMode, autoResyncAllowed, userLabel);
        } catch (ManagementOperationFailedException maras) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_ESTABLISH_MIRROR"), m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, maras);
            return ;
        }

    }


    /**
     * Performs required operations for Activate Remote Volume Mirror by Select Drives 
     * @param itmp RAID level
     * @param drivelist drives from which the RVM repository volume has to be created.
     * @param skipActivate if the user has given the command to not activate RVM
     * @param removableFlag repository has to removable or not
     * @throws ScriptException is thrown for any kind of errors
     */
    void activateRVMBySelectDrives(int itmp, Vector drivelist, boolean skipActivate,
                   boolean removableFlag) throws ScriptException {
        final boolean[] exact = new boolean[] {true};
        VolumeCandidateInfo info = null;
        DriveInfo drivesToUse[] = null;
        RAIDLevel level = new RAIDLevel(itmp);
        
        Trace.println(15,
                      "Activate remote mirror by select drives command called");

        try {

            drivesToUse = m_ExecutorUtils.createDriveInfoArray(m_ExecutorUtils.
                getDriveInfoList(drivelist), exact);
            long requiredMetaDataCapacity = getRequiredMetaDataCapacity();

            info = m_ExecutorUtils.createVolCandidateFromDriveList(drivesToUse, 
                level, requiredMetaDataCapacity, removableFlag);
        } catch (ScriptException se) {
            handleScriptException(se);
            return ;

        }

        performRVMActivation(info, skipActivate);
    }

    /**
     * Performs required operations for Activate Remote Volume Mirror by Drive Count
     * @param level2 RAID level
     * @param count number of drives to be used for activating RVM
     * @param skipActivate if the user has given the command to not activate RVM
     * @param drivetype Type of drives to use : Physical or fibrechannel
     * @param removableFlag repository has to removable or not
     * @throws ScriptException is thrown for any kind of errors
     */
    void activateRVMByDriveCount(int level2, int count, boolean skipActivate,
                int drivetype, boolean removableFlag) throws ScriptException {
        RAIDLevel level = new RAIDLevel(level2);
        PhysicalDriveType driveType = null;
        VolumeCandidateInfo info = null;
        
        Trace.println(15,
                      "Activate remote mirror by drive count command called");

        long requiredMetaDataCapacity = getRequiredMetaDataCapacity();

        try {
            driveType = new PhysicalDriveType(drivetype);
            info = m_ExecutorUtils.createVolCandidateFromDriveCount(level,
                                  count, requiredMetaDataCapacity, removableFlag, driveType);

        } catch (ScriptException se) {
            handleScriptException(se);
            return ;
        }

        performRVMActivation(info, skipActivate);
    }


    /**
     * Performs required operations for Activate Remote Volume Mirror by Select Volume Group
     * @param volumeGroupNum volume group selected for RVM repository
     * @param freeExtent free extent in the vg selected for RVM repository
     * @param skipActivate if the user has given the command to not activate RVM
     * @throws ScriptException is thrown for any kind of errors
     */
    void activateRVMBySelectVolumeGroup(int volumeGroupNum, int freeExtent,
                                        boolean skipActivate) throws ScriptException {
        VolumeGroupInfo vg = null;

        Trace.println(15,
                      "Activate remote mirror by select volume group command called");
        vg = m_ExecutorUtils.getVolumeGroup(volumeGroupNum);

        if (vg == null) {
            m_TwoArguments[0] = new Integer(volumeGroupNum);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_INVALID_VOLUME_GROUP"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return ;
        }

        RAIDLevel level = vg.getRaidLevel();
        VolumeCandidateInfo info = null;

        long requiredMetaDataCapacity = getRequiredMetaDataCapacity();

        try {
            info = m_ExecutorUtils.createVolCandidateFromGroup(vg,
                freeExtent, level, requiredMetaDataCapacity);
        } catch (ScriptException se) {            
            handleScriptException(se);
            return ;

        }

        performRVMActivation(info, skipActivate);
    }



    /**
     * Performs required operations for Deactivate Remote Volume Mirror
     * @throws ScriptException is thrown for any kind of errors
     */
    void deactivateRVM() throws ScriptException {
        Trace.println(15, "Deactivate remote mirror command called");

        try {
            m_Facade.deactivateMirroring();
        } catch (ManagementOperationFailedException maras) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_DEACTIVATING_RVM"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        maras);
        }
    }

    /**
     * Performs required operations for Remove Remote mirror
     * @param mirrorTable the list of volumes to (whose mirror) will has to be deleted
     * @throws ScriptException is thrown for any kind of errors
     */
    void removeRemoteMirror(Vector mirrorTable) throws ScriptException {
        String mirroredVolumeName = null;
        MirrorProxyVolumeInfo primaryMirrorInfo = null;
        
        Trace.println(15, "Remove remote mirror command called");

        for (int i = 0; i < mirrorTable.size(); i++) {
            mirroredVolumeName = (String) mirrorTable.elementAt(i);

            primaryMirrorInfo = getMirrorProxyVolumeInfo(mirroredVolumeName);

            if (primaryMirrorInfo != null) {

                try {
                    m_Facade.deleteMirror(primaryMirrorInfo);
                } catch (ManagementOperationFailedException maras) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = mirroredVolumeName;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, maras);
                }
            }
        }
    }


    /**
     * Performs required operations for Set Remote mirror
     * @param mirrorTable list of volumes whose mirror properties will have to set
     * @param attributes attributes of the command
     * @throws ScriptException is thrown for any kind of errors
     */
    void setRemoteMirror(Vector mirrorTable, Vector attributes) throws
        ScriptException {
        Attribute attr = null;
        String mirroredVolumeName = null;
        MirrorProxyVolumeInfo primaryMirrorInfo = null;

        boolean changeSyncPriority = false;
        int syncPriority = 2;
        boolean changeWriteThrough = false, changeWriteBack = false;
        boolean setWriteThrough = false, setWriteBack = true;
        boolean changeAutoSynchronization = false;
        boolean autoSynchronization = false;
        boolean changeRemote = false;
        int role = 2;
        boolean doSwitchRoles = false;
        
        Trace.println(15, "Set remote mirror command called");

        for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
            attr = (Attribute) e.nextElement();

            switch (attr.getAttributeType()) {
            case 54: // role
                String role2check = ( (StringAttributeValuePair) attr).getValue();

                changeRemote = true;

                if (role2check.equalsIgnoreCase(Resource.getString(
                    "SE_MIRROR_PRIMARY"))) {
                    role = 0;
                } else if (role2check.equalsIgnoreCase(Resource.getString(
                    "SE_MIRROR_SECONDARY"))) {
                    role = 1;
                }

                break;
            case 55: // force role switch

                //user does not want to be given a warning.. therefore,
                //force the switch roles
                doSwitchRoles = ( (BooleanAttributeValuePair) attr).getValue();
                break;
            case 84: // sync priority
                changeSyncPriority = true;
                syncPriority = ( (IntegerAttributeValuePair) attr).getValue();
                break;
            case 85: // write through
                changeWriteThrough = true;
                setWriteThrough = ( (BooleanAttributeValuePair) attr).getValue();
                break;
            case 86: // write back
                changeWriteBack = true;
                setWriteBack = ( (BooleanAttributeValuePair) attr).getValue();
                break;
            case 100: // auto resync
                changeAutoSynchronization = true;
                autoSynchronization = ( (BooleanAttributeValuePair) attr).
                    getValue();
                break;
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_INVALID_PARAMETER_SET_RVM"), m_OneArgument);
                m_ExecutorUtils.handleError(4,
                                            m_ErrorString, null);
                return ;
            }
        }

        for (int i = 0; i < mirrorTable.size(); i++) {
            mirroredVolumeName = (String) mirrorTable.elementAt(i);
            primaryMirrorInfo = getMirrorProxyVolumeInfo(mirroredVolumeName);

            if (changeRemote) {
                if (primaryMirrorInfo != null) {
                    try {
                        m_Facade.roleChangeMirror(primaryMirrorInfo, role,
                            doSwitchRoles);
                    } catch (ManagementOperationFailedException maras) {
                        //If the volume already has the requested role, the
                        //return code 166 (cannot switch roles) is ignored
                        if (maras.getJALReturnCode().getValue() != 166) {
                            m_TwoArguments[0] = mirroredVolumeName;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.
                                getString("SE_ERROR_MIRROR_CHANGE_ROLE"),
                                m_TwoArguments);
                            m_ExecutorUtils.handleError(2,
                                m_ErrorString, maras);
                        }
                    }
                } else {
                    continue;
                }
            }

            if (changeSyncPriority) {
                //cannot continue if there's no primary
                if (primaryMirrorInfo == null) {
                    continue;
                }

                try {
                    m_Facade.setMirrorSyncPriority(primaryMirrorInfo, syncPriority);
                } catch (ManagementOperationFailedException maras) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = mirroredVolumeName;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_SYNC_PRIORITY"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, maras);
                }
            }


            if (changeWriteThrough || changeWriteBack) {
                //cannot continue if there's no primary
                if (primaryMirrorInfo == null) {
                    continue;
                }

                //a setting that was not given is taken from the current write mode
                if (!changeWriteBack) {
                    setWriteBack = primaryMirrorInfo.getLocalWriteMode().getValue() == 0;
                }
                if (!changeWriteThrough) {
                    setWriteThrough = primaryMirrorInfo.getLocalWriteMode().getValue() == 2;
                }

                // 0 = write back, 2 = write through, 1 = write consistent
                int writeMode = 0;

                if( setWriteBack )
                    writeMode = 0;
                else if( setWriteThrough )
                    writeMode = 2;
                else
                    writeMode = 1;

                if( DataRetentionFeature.isEnabled() &&
                    writeMode == 1) {

                    String remoteVolError =    Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY");
                    m_ExecutorUtils.handleError(4, remoteVolError, null);

                    continue;
                }

                try {
                    m_Facade.setMirrorWriteMode(primaryMirrorInfo, writeMode);
                } catch (ManagementOperationFailedException maras) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = mirroredVolumeName;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_MIRROR_WRITE_MODE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, maras);
                }
            }

            if (changeAutoSynchronization) {
                try {
                    m_Facade.setAutoResync(primaryMirrorInfo,
                                           autoSynchronization);
                } catch (ManagementOperationFailedException maras) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = mirroredVolumeName;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, maras);
                    continue;
                }
            }
        }
    }


    /**
     * Performs required operations for Show Remote Mirror Candidates
     * @param localLabel name of the volume for which mirror candidates are required
     * @param arraySelector StringAttributeValuePair
     * @throws ScriptException is thrown for any kind of errors
     */
    void showRVMCandidates(String localLabel, StringAttributeValuePair arraySelector) throws
        ScriptException {
        DeviceCoupler remoteCoupler = null;
        VolumeInfo primaryVolInfo = null;
        AddressService primaryAddrService = null;
        boolean byName = false;
        String arrayID = arraySelector.getValue();
        byte[] remoteArrayID = null;

        Trace.println(15, "Show remote mirror command called");

        if (!validateServiceBroker()) {
            return;
        }

        // 82: the remote array is selected by name
        if (arraySelector.getAttributeType() == 82) {
            byName = true;
        }

        try {
            primaryVolInfo = m_ExecutorUtils.getVolumeInfo(localLabel);
        } catch (Exception js) {
            m_TwoArguments[0] = localLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_DUPLICATE_LOCAL_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
            return ;
        }

        if (primaryVolInfo == null) {
            //throw an error.
            m_TwoArguments[0] = localLabel;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_FIND_LOCAL_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString,
                                        null);
            return ;
        }

        try {

            if (byName)
                remoteCoupler = ( (ServiceBrokerV3) m_ServiceBroker).
                    getDeviceCouplerForArrayName(arrayID);
            else
                remoteCoupler = ( (ServiceBrokerV3) m_ServiceBroker).
                    getDeviceCouplerForArrayWwn(arrayID);

        } catch (ServiceException e) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = e.getMessage();
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
            return ;
        } //try-catch remote coupler

        primaryAddrService = (AddressService) m_ServiceBroker.getServiceForDevice(
            "AddressService", remoteCoupler);

        if (primaryAddrService == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
            return ;
        }

        remoteArrayID = primaryAddrService.getArrayNodeWWN();

        MirrorVolumeCandidate candidates[] = null;

        try {
            candidates = m_Facade.getVolumeListForMirroring(remoteArrayID,
                primaryVolInfo);
        } catch (ManagementOperationFailedException maras) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        maras);
            return ;
        }

        m_TwoArguments[0] = localLabel;
        m_TwoArguments[1] = arraySelector.getValue();

        m_Out.println(MessageFormat.format(Resource.getString(
            "SE_MIRROR_CANDIDATES_LIST_HEADER"),  m_TwoArguments));

        for (int i = 0; i < candidates.length; i++) {
            m_TwoArguments[0] = UnicodeTranslator.getString(candidates[i].
                getRemoteVolLabel().getValue());
            m_TwoArguments[1] = new Double(candidates[i].getCapacity() /
                1048576L);

            m_Out.println(MessageFormat.format(Resource.getString(
                "SE_MIRROR_CANDIDATE_CAPACITY"), m_TwoArguments));
        }
    }

    /**
      * Shows the Mirror Synchronization progress
      * @param mirrorNames the list of volumes whose synchronization progress has to be displayed
      * @throws ScriptException is thrown for any kind of errors
      */
    void showMirrorSynchronizationProgress(Vector mirrorNames) throws ScriptException {
        int percent = -1;
        int status = -1;
        String mirroredVolumeName = null;
        MirrorProxyVolumeInfo primaryMirrorInfo = null;
        for (int i = 0; i < mirrorNames.size(); i++) {
            mirroredVolumeName = (String) mirrorNames.elementAt(i);
            primaryMirrorInfo = getMirrorProxyVolumeInfo(mirroredVolumeName);
            if (primaryMirrorInfo == null) {
                continue;
            }
            
            status = primaryMirrorInfo.getLocalMirrorStatus().getValue();
            // these states report the mirror as synchronized
            if( status == 0 ||
                status == 7 ||
                status == 8 ){
                m_TwoArguments[0] = getPrimaryVolumeName(primaryMirrorInfo);
                m_TwoArguments[1] = getSecondaryVolumeName(primaryMirrorInfo);
                m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZED"), m_TwoArguments));
                continue;
            }
            
            try {
                percent = m_Facade.getMirrorActionPercentComplete(primaryMirrorInfo);
            } catch (ManagementOperationFailedException maras) {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = mirroredVolumeName;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_MIRROR_SYNCPROGRESS"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, maras);
                continue;
            }

            m_ThreeArguments[0] = getPrimaryVolumeName(primaryMirrorInfo);
            m_ThreeArguments[1] = getSecondaryVolumeName(primaryMirrorInfo);

            // 2: synchronizing
            if (status == 2) {

                if (percent < 0) {
                    percent = 100;
                }

                m_ThreeArguments[2] = new Integer(percent);
                m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZING"), m_ThreeArguments));
            } else {

                int progress = 100 - percent;
                if (progress > 100) {
                    progress = 0;
                }
                m_ThreeArguments[2] = new Integer(progress);
                // 4: suspended
                if (status == 4) {
                    m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SUSPENDED"), m_ThreeArguments));
                } else {
                    m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_UNSYNCHRONIZED"), m_ThreeArguments));
                }
            }
        }
    }


    /**
      * Performs required operations for Synchronize Remote Mirror
      * @param mirrorName the name of the volume whose mirror has to synchrnoized
      * @throws ScriptException is thrown for any kind of errors
      */
    void synchronizeRemoteMirror(String mirrorName) throws ScriptException {
        MirrorProxyVolumeInfo primaryMirrorInfo = null;
        primaryMirrorInfo = getMirrorProxyVolumeInfo(mirrorName);
        
        Trace.println(15, "Synchronize remote mirror command called");

        if (primaryMirrorInfo == null) {
            return ;
        }

        try {
            m_Facade.startSyncMirror(primaryMirrorInfo);
        } catch (ManagementOperationFailedException maras) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = mirrorName;
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_SYNC_MIRROR"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        maras);
        }
    }


    /**
      * Suspend one or more mirrors.
      * From any role - primary/secondary, consistency group volume or not
      * @param mirrorNames the names of the mirrored volumes
      * @param attributes attributes of the command
      * @throws ScriptException is thrown for any kind of errors
      */
    void suspendRemoteMirrors(Vector mirrorNames, Vector attributes) throws
        ScriptException {
        Attribute attr;
        MirrorProxyVolumeInfo info;
        String name;
        boolean consistencyGroup = false;
        ArrayList suspendedGroups = new ArrayList();
        Vector mirrors = new Vector();
        Vector allNames = new Vector();
        StringBuffer allNamesString = new StringBuffer();
        
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
            attr = (Attribute) e.nextElement();

            switch (attr.getAttributeType()) {
            case 85:

                /*This is for consistencyGroup. If this is true, it is group mirror*/
                consistencyGroup = ( (BooleanAttributeValuePair) attr).getValue();
                break;
            }
        }

        //first, generate the list of info.getMirrorProxyRef() values to suspend
        for (int i = 0; i < mirrorNames.size(); i++) {
            name = (String) mirrorNames.elementAt(i);

            info = getMirrorProxyVolumeInfo(name);
            if (info == null) {
                //error

                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = name;

                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                            null);
            } else if (consistencyGroup) {
                if (info.getConsistencyGroupInfo() == null) {
                    //give consistency group error

                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_SUSPEND_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, null);
                } else if (suspendedGroups.contains(info.getConsistencyGroupInfo()) ==
                           false) {
                    suspendedGroups.add(info.getConsistencyGroupInfo());

                    try {
                        //need to give Consistency Group info
                        m_Facade.suspendMirrorConsistencyGroup(info.
                            getConsistencyGroupInfo());
                    } catch (ManagementOperationFailedException maras) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());

                        m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_ERROR_SUSPEND_DEFAULT_CONSISTENCYGROUP"),
                            m_OneArgument);
                        m_ExecutorUtils.handleError(2,
                                                    m_ErrorString, maras);
                    }
                }
            } else {
                mirrors.add(info.getMirrorProxyRef());
                allNames.add(name);
            }
        }

        MirrorProxyRef refs[] = new MirrorProxyRef[mirrors.size()];

        for (int i = 0; i < refs.length; i++) {
            refs[i] = (MirrorProxyRef) mirrors.elementAt(i);
            allNamesString.append( (String) allNames.elementAt(i));

            if (i != refs.length - 1) {
                allNamesString.append(", ");
            }
        }

        try {
            //need to give an array of MirrorProxyRef values
            m_Facade.suspendMirrorList(refs);
        } catch (ManagementOperationFailedException maras) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = allNamesString.toString();
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_SUSPEND_MIRROR_LIST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        maras);
        }
    }



    /**
      * Resume one or more mirrors.
      * From any role - primary/secondary, consistency group volume or not
      * @param mirrorNames the names of the mirrored volumes
      * @param attributes attributes of the command
      * @throws ScriptException is thrown for any kind of errors
      */
    void resumeRemoteMirrors(Vector mirrorNames, Vector attributes) throws
        ScriptException {
        Attribute attr;
        MirrorProxyVolumeInfo info;
        String name;
        boolean consistencyGroup = false; //by default all are resumed
        ArrayList resumedGroups = new ArrayList();
        Vector mirrors = new Vector();
        Vector allNames = new Vector();
        StringBuffer allNamesString = new StringBuffer();
        
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
            attr = (Attribute) e.nextElement();

            switch (attr.getAttributeType()) {
            case 85:
                consistencyGroup = ( (BooleanAttributeValuePair) attr).getValue();
                break;
            }
        }

        //first, generate the list of info.getMirrorProxyRef() values to resume
        for (int i = 0; i < mirrorNames.size(); i++) {
            name = (String) mirrorNames.elementAt(i);

            info = getMirrorProxyVolumeInfo(name);

            if (info == null) {
                //error

                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = name;
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                            null);
            } else if (consistencyGroup) {
                if (info.getConsistencyGroupInfo() == null) {
                    //give consistency group error

                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_RESUME_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, null);
                } else if (resumedGroups.contains(info.getConsistencyGroupInfo()) ==
                           false) {
                    resumedGroups.add(info.getConsistencyGroupInfo());

                    try {
                        //need to give Consistency Group info
                        m_Facade.resumeMirrorConsistencyGroup(info.
                            getConsistencyGroupInfo());
                    } catch (ManagementOperationFailedException maras) {

                        m_OneArgument[0] = new Integer(m_Parser.getLine());

                        m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_ERROR_RESUME_DEFAULT_CONSISTENCYGROUP"),
                            m_OneArgument);
                        m_ExecutorUtils.handleError(2,
                                                    m_ErrorString, maras);
                    }
                }
            } else {
                mirrors.add(info.getMirrorProxyRef());
                allNames.add(name);
            }

        }

        MirrorProxyRef refs[] = new MirrorProxyRef[mirrors.size()];

        for (int i = 0; i < refs.length; i++) {
            refs[i] = (MirrorProxyRef) mirrors.elementAt(i);
            allNamesString.append( (String) allNames.elementAt(i));

            if (i != refs.length - 1) {
                allNamesString.append(", ");
            }
        }

        try {
            //need to give an array of MirrorProxyRef values
            m_Facade.resumeMirrorList(refs);
        } catch (ManagementOperationFailedException maras) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = allNamesString.toString();
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_RESUME_MIRROR_LIST"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        maras);
        }

    }

    /**
     * Validates if the ServiceBroker is intialized
     * @throws ScriptException when the ServiceBroker is not initialized
     */
    private boolean validateServiceBroker() throws ScriptException {

        //Validate the service broker
        if (m_ServiceBroker == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_SERVICE_BROKER_UNINITIALIZED"), m_OneArgument);
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, null);
            return false;
        }

        return true;

    }

    /**
     * Returns the capacity needed for the metadata volume, or the default
     * capacity if the facade cannot provide it
     * @throws ScriptException
     */
    private long getRequiredMetaDataCapacity() throws ScriptException {

        long requiredMetaDataCapacity = METADATA_DEFAULT_CAPACITY;

        try {
            requiredMetaDataCapacity = m_Facade.
                getMetadataVolumeNeededCapacity();

        } catch (ManagementOperationFailedException jmof) {

            //go with the default size.

        }

        return requiredMetaDataCapacity;
    }

    /** 
     * Performs a createMetaData & activate RVM incorporating the error conditions 
     * @param info contains the volcandidate information ref for metadat repository
     * @param skip flag indicating whether to EXECUTE or SKIP an activate mirror.
     * @throws ScriptException when fail to create metadata or activate RVM
     */
    private void performRVMActivation(VolumeCandidateInfo info, boolean skip)
        throws ScriptException {

        try {
            m_Facade.createMetadataVolume(info);
        } catch (ManagementOperationFailedException maras) {
            //return code 160 is not reported as an error
            if (maras.getJALReturnCode().getValue() != 160) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_CREATE_METADATA_VOLUME"), m_OneArgument);
                m_ExecutorUtils.handleError(2,
                    m_ErrorString, maras);

                return ;
            }
        }

        if (skip == false) {
            try {
                m_Facade.activateMirroring();
            } catch (ManagementOperationFailedException maras) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_ACTIVATING_RVM"), m_OneArgument);
                m_ExecutorUtils.handleError(2,
                                            m_ErrorString, maras);
                return ;
            }
        }
    }

    void performPingTest(Vector mirrorNames) throws ScriptException {
        String mirrorName = null;
        MirrorProxyVolumeInfo info = null;
        RemoteCommunicationCheckSampleList pings = null;

        for (int i = 0; i < mirrorNames.size(); i++) {
            mirrorName = (String) mirrorNames.elementAt(i);

            info = getMirrorProxyVolumeInfo(mirrorName);

            if (info == null) {
                //error

                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = mirrorName;
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString,
                                            null);
            } else {
                try {
                    pings = m_Facade.performMirrorCommunicationTest(info,
                        DEFAULT_PING_COUNT);

                    m_Out.println(createPingResultString(info, pings));
                } catch (ManagementOperationFailedException maras) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = mirrorName;
                    m_ErrorString = MessageFormat.format(Resource.getString(
                        "SE_ERROR_MIRROR_PING_TEST"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2,
                                                m_ErrorString, maras);
                }
            }
        }
    }

    /** 
     * Checks if the mirror status has changed to optimal
     * @param mirrorName name of the mirror/volume whose mirror status has to be checked for optimal
     * @param minutes number of minutes to wait before time out.
     * @throws ScriptException when timeout happen.
     */
    public void checkRemoteMirrorStatus(String mirrorName, int minutes) throws ScriptException {

        int milliseconds = minutes * SECOND_PER_MINUTE * MILLISECOND_PER_SECOND;

        MirrorProxyStatus status = null;

        /*the times that represent the start and end of the timeout*/
        long start = 0;
        long end = 0;

        String message = null;

        Object[] args = new Object[2];

        //get the start time
        start = new Date().getTime();

        //increment the limit time to the end of the timeout
        end = start + milliseconds;

        //while there is still time left
        while (start <= end) {

            //get the status of the mirror/volume
            MirrorProxyVolumeInfo mirrorInfo = getMirrorProxyVolumeInfo(mirrorName);
            if (mirrorInfo == null) {
                return ;
            }
            status = mirrorInfo.getLocalMirrorStatus();

            /*if one of the status values 0, 7 or 8 was seen then return*/
            if (status.getValue() == 0 ||
                status.getValue() == 7 ||
                status.getValue() == 8) {

                return ;
            }

            try {
                Thread.currentThread().sleep(1 * 1 * 500); //.5 seconds
            } catch (InterruptedException ie) {

                if (Trace.isTracing(79))
                    Trace.println(79,
                                  "Check mirror status was interrupted and an InterruptedException was caught");
            }

            //the current time
            start = new Date().getTime();
        }

        args[0] = new Integer(minutes).toString();
        args[1] = mirrorName;

        message = MessageFormat.format(Resource.getString(
            "SE_MIRROR_STATUS_ERROR"), args);

        //bad case .. the time-out was reached
        m_ExecutorUtils.handleError(2, message, null);
    }

    /**
     * Returns the ping test result display string.
     * @param info the MirrorProxyVolumeInfo for the mirror that was ping tested
     * @param pings the sample list returned as a result of the ping test
     * @return the display string
     */
    private String createPingResultString(MirrorProxyVolumeInfo info,
                                          RemoteCommunicationCheckSampleList pings) {
        String resultMessage = null;

        //there will be at most six args
        Object[] args = new Object[6];

        int avgPing = JALUtil.getAverageMirrorPingTime(info, pings);
        int shortestPing = JALUtil.getShortestMirrorPingTime(pings);

        /*args 0 and 1 are always local and remote labels*/
        args[0] = ( (VolumeInterface) info.getBaseVolumeInfo()).getDisplayLabel();
        args[1] = info.getRemoteUserLabel();

        /*args[2] is always the timeout*/
        args[2] = new Integer(pings.getTimeout());

        /*average and shortest ping times, if available*/
        if (avgPing > -1) {
            args[3] = new Integer(avgPing);
            args[4] = new Integer(shortestPing);
        }

        else {
            args[3] = Resource.getString("NOT_AVAILABLE");
            args[4] = Resource.getString("NOT_AVAILABLE");
        }

        /*arg 5 is the state string -- default to null*/
        args[5] = null;

        switch (pings.getTestStatus().getValue()) {

        case 1: // pass
            resultMessage = MessageFormat.format(Resource.getString(
                "TEST_COMMUNICATION_PASS_MSG"), args);
            break;

        case 236:
        case 237: // caution
            resultMessage = MessageFormat.format(Resource.getString(
                "TEST_COMMUNICATION_CAUTION_MSG"), args);
            break;

        case 238:
        case 239:
        case 243:
        case 244: // remote array not reachable
            args[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");

            resultMessage = MessageFormat.format(Resource.getString(
                "TEST_COMMUNICATION_FAIL_MSG"), args);
            break;

        case 240:
        case 241: // fabric failure
            args[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
            resultMessage = MessageFormat.format(Resource.getString(
                "TEST_COMMUNICATION_FAIL_MSG"), args);
            break;

        case 242: // LUN failure
            args[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
            resultMessage = MessageFormat.format(Resource.getString(
                "TEST_COMMUNICATION_FAIL_MSG"), args);
            break;

        default:
            if (Trace.isTracing(79))
                Trace.println(79,
                              "Mirror Ping Test: Unexpected return code " +
                              pings.getReturnCode().getValue() +
                              " - should have thrown exception!");
            return "";
        }
        return resultMessage;
    }

    /**
     * Used by activate rvm to get the proper error message for exceptions 
     * that are thrown while searching for a candidate
     * @param se the ScriptException that was thrown to be handled
     * @throws ScriptException
     */
    private void handleScriptException(ScriptException se) throws ScriptException {

        String error;
        m_OneArgument[0] = new Integer(m_Parser.getLine());

        if (se.getMessage() ==
            "ExecutorUtils Internal error - could not fetch volume candidates") {
            error = MessageFormat.format(Resource.getString(
                "SE_ERROR_GETTING_VOL_CANDIDATES_ACTIVATERVM"), m_OneArgument);
        } else if (se.getMessage() ==
                   "ExecutorUtils Internal error - no returned volume candidates") {
            error = MessageFormat.format(Resource.getString(
                "SE_NO_VOLUME_CANDIDATES_RETURNED_ACTIVATERVM"), m_OneArgument);
        } else if (se.getMessage() ==
                   "ExecutorUtils Internal error - no volume candidates fit requirements in specified group") {
            error = MessageFormat.format(Resource.getString(
                "SE_NO_CANDIDATES_GROUP_OR_CAPACITY_ACTIVATERVM"), m_OneArgument);
        } else if (se.getMessage() ==
                   "ExecutorUtils Internal error - no volume candidates fit requirements") {
            error = MessageFormat.format(Resource.getString(
                "SE_NO_CANDIDATES_CAPACITY_ACTIVATERVM"), m_OneArgument);
        } else if (se.getMessage() ==
                   "ExecutorUtils Internal error - requested volume candidate not valid") {
            error = MessageFormat.format(Resource.getString(
                "SE_INVALID_GROUP_FREE_EXTENT_ACTIVATERVM"), m_OneArgument);
        } else {
            error = se.toString();
        }

        m_ExecutorUtils.handleError(se.getType(), error, null);
    }

    /**
     * For the Mirror that has the name mirrorName, this
     * method will return the corresponding MirrorProxyVolumeInfo value.
     * If the mirror could not be found, an Error is handled
     * by the ExecutorUtils (Error Handler) and null is returned
     * @param mirrorName name of the mirror to find
     * @return MirrorProxyVolumeInfo for mirror with the name mirrorName
     * @throws ScriptException All handled errors will throw ScriptExceptions.
     */
    private MirrorProxyVolumeInfo getMirrorProxyVolumeInfo(String mirrorName)
    throws ScriptException {

        MirrorProxyVolumeInfo ret = null;
        boolean found = false;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        MirrorProxyVolumeInfo mirrors[] = m_SArrayInfo.getMirrorProxyVolumeInfos();

        for (int i = 0; i < mirrors.length; i++) {

            if ( ( (VolumeInfo) mirrors[i].getBaseVolumeInfo()).getUserAssignedLabel().
                equals(mirrorName)) {

                found = true;
                ret = mirrors[i];
                break;
            }
        }

        if (!found) {

            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = mirrorName;
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString,
                                        null);
        }

        return ret;
    }

    /**
     * For the Mirror m, get the name of the volume with the PRIMARY ROLE.
     * @param m mirror
     * @return volume name with PRIMARY role for the mirror
     */
    private String getPrimaryVolumeName(MirrorProxyVolumeInfo m) {
        
        switch (m.getLocalRole().getValue()) {
        case 0: // primary
        case 2: // fall through
            return ( (VolumeInterface) m.getBaseVolumeInfo()).getDisplayLabel();
        case 1: // secondary
            return m.getRemoteUserLabel();
        default: //UNKNOWN
            return "";
        }
    }

    /**
     * For the Mirror m, get the name of the volume with the SECONDARY ROLE.
     * @param m mirror
     * @return volume name with SECONDARY role for the mirror
     */
    private String getSecondaryVolumeName(MirrorProxyVolumeInfo m) {

        switch (m.getLocalRole().getValue()) {

        case 0: // primary
        case 2: // fall through
            return m.getRemoteUserLabel();
        case 1: // secondary
            return ( (VolumeInterface) m.getBaseVolumeInfo()).getDisplayLabel();
        default: //should never come here
            return "";
        }
    }
}
