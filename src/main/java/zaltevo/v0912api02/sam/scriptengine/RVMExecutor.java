/*
 * Carries out the script commands for remote volume mirroring on one storage array: creating,
 * listing, changing, removing, suspending, resuming and synchronizing mirror pairs, activating and
 * deactivating mirroring, showing sync progress, polling mirror status and running communication
 * tests. Each command method reads its parsed attributes, resolves volumes and mirrors, then calls
 * the StorageArrayFacade. Mirror lookups go through getMirrorProxyVolumeInfo, which refreshes
 * array state first. Failures are reported through ExecutorUtils.handleError with a localized
 * message that includes the parser's current line; results are printed to m_Out. Activation always
 * creates the metadata volume before mirroring is activated. The reusable argument arrays and
 * m_ErrorString are rewritten by each message that is built.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DataRetentionFeature;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.JALUtil;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInterface;
import zaltevo.v0912api02.symbol.MirrorProxyRef;
import zaltevo.v0912api02.symbol.MirrorProxyStatus;
import zaltevo.v0912api02.symbol.MirrorVolumeCandidate;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api02.symbol.UnicodeTranslator;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
* The class RVMExecutor executes script commands related to
remote volume mirroring.
*/
public class RVMExecutor {
    /**
     * Fallback size for the metadata volume, used only when the facade cannot report the size it
     * needs: 8 * 1048576 = 8388608.
     */
    private static final long METADATA_DEFAULT_CAPACITY = 8 * 1048576;  // 8 MB
    /**
     * Used with MILLISECOND_PER_SECOND in checkRemoteMirrorStatus to turn a timeout in minutes
     * into milliseconds.
     */
    private static final int SECOND_PER_MINUTE = 60; 
    private static final int MILLISECOND_PER_SECOND = 1000;
    /**
     * Number of samples requested from each communication test in performPingTest.
     */
    public static final int DEFAULT_PING_COUNT = 10;

    /*********************************************************************/
    // Data members that will be initialized at the constructor.
    StorageArrayFacade m_Facade = null;
    /**
     * Array snapshot read from the facade at construction; getMirrorProxyVolumeInfo replaces it
     * with ExecutorUtils' refreshed copy before every mirror search.
     */
    StorageArrayInfo m_SArrayInfo = null;
    /**
     * Read from the facade once at construction. createRemoteMirror and showRVMCandidates check it
     * with validateServiceBroker, then cast it to ServiceBrokerV3 to find remote arrays by name or
     * WWN.
     */
    ServiceBroker m_ServiceBroker = null;
    /**
     * Shared helper that refreshes facade state, finds volumes, drives and volume groups, builds
     * volume candidates and receives every error this class reports.
     */
    private ExecutorUtils m_ExecutorUtils = null;
    /*********************************************************************/

    /*********************************************************************/
    // Data members that will be initialized when associated methods are called.
    private String m_ErrorString = null;  // Error message to be reported.
    /**
     * Supplies the current script line number that is embedded in every error message.
     */
    private ScriptParser m_Parser = null; // Parser.
    /**
     * Reusable MessageFormat argument arrays. Every error or output path fills the slots it needs
     * right before formatting, so their contents mean something only right after they are set.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    /**
     * Destination for command results such as candidate lists, progress and ping results.
     */
    private PrintWriter m_Out = null;
    /*********************************************************************/
    
    /**
     * Construct a RVMExecutor to service the parser.
     * @param facade Facade to the selected storage array.
     * @param p The parser.
     * @param w The current writer.
     * @param eu The ExecutorUtils.
     */
    RVMExecutor(StorageArrayFacade facade, ScriptParser p, Writer w, ExecutorUtils eu) {
        // The facade must be non-null, because the constructor reads the array info and the
        // service broker from it at once.
        m_Facade = facade;

        // Autoflush is on, so each println reaches the writer immediately.
        m_Out = new PrintWriter(w, true);
        m_Parser = p;

        m_ExecutorUtils = eu;
        
        // Initialize storage array information.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ServiceBroker = m_Facade.getServiceBroker();
    }

    /** 
     * Set the print writer
     *
     * @param w The writer that output will be written to.
     */
    void setWriter(Writer w) {
        // Later results go to the new writer; the replacement PrintWriter also autoflushes on
        // println.
        m_Out = null;
        m_Out = new PrintWriter(w, true);
    }

    /**
     * Creates a Remote Volume Mirror
     * @param localVolumeName Local Volume Name
     * @param remoteVolumeLabel Remote Volume Label
     * @param attributes Attributes specified.
     * @throws ScriptException
     */
    void createRemoteMirror (String localVolumeName, String remoteVolumeLabel, Vector attributes)
    throws ScriptException {
        // Array name or array wwn to specify which controller the mirror pair
        // should be established on.
        String remoteArrayName = null;
        // The remote array is named either by label (attribute 82) or by WWN (attribute 83). If
        // both are given, the name wins, because isRemoteArrayNameUsed selects which broker lookup
        // runs.
        String remoteArrayWwn = null;
        String collectionName = null;
        VolumeInfo localVolume;
        DeviceCoupler remoteCoupler = null;
        AddressService addressService = null;
        byte[] remoteArrayWWN = null;
        MirrorVolumeCandidate[] volumeCandidates = null;
        byte[] remoteVolWWN = null;
        // default values
        int syncPriority = 2;
        // Defaults when attributes are absent: sync priority 2, write-back on, write-through off,
        // no auto resync. Because write-back defaults to true, write mode 0 is chosen unless
        // write-back is explicitly set to false.
        boolean remoteWriteThru = false;
        boolean remoteWriteBack = true;
        boolean autoResync = false;

        // Flags indicating if certain optional parameters are used
        // in the command or not.
        boolean isRemoteArrayNameUsed = false;
        // Becomes true only when a candidate with exactly the requested remote label is found.
        boolean isVolumeCandidateFound = false;

        // Trace level 15 is used for the entry message of each command.
        Trace.println(15,
            "Create remote mirror command called");
                
        // Refreshes the facade and cached infos first, so the volume and candidate lookups below
        // see the array's current state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // Without a service broker no remote array can be located; the helper has already reported
        // the error.
        if (validateServiceBroker() == false) {
            return;
        }

        // Loop through the attributes, looking for the specified array identifier
        for (Enumeration e = attributes.elements();
            e.hasMoreElements();) {
            // The type code decides which attribute subclass each element is cast to; an element
            // of another class would raise ClassCastException at the cast.
            Attribute attr = (Attribute)e.nextElement();

            // Grab the value from whichever kind of attribute it is.
            switch (attr.getAttributeType()) {
            // These type codes are shared with setRemoteMirror, where 84, 85, 86 and 100 carry the
            // same settings.
            case 82:
                remoteArrayName = ((StringAttributeValuePair)attr).getValue();
                isRemoteArrayNameUsed = true;
                break;
            case 83:
                remoteArrayWwn = ((StringAttributeValuePair)attr).getValue();
                break;
            case 84:
                syncPriority = 
                    ((IntegerAttributeValuePair)attr).getValue();
                break;
            case 85:
                remoteWriteThru = 
                    ((BooleanAttributeValuePair)attr).getValue();
                break;
            case 86:
                remoteWriteBack = 
                    ((BooleanAttributeValuePair)attr).getValue();
                break;
            case 87:
                collectionName = ((StringAttributeValuePair)attr).getValue();
                break;
            case 100:
                autoResync = 
                    ((BooleanAttributeValuePair)attr).getValue();
                break;
            default:
                // Any other attribute type rejects the whole command before any lookup or array
                // change takes place.
                m_OneArgument[0] = new Integer(
                    m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_PARAMETER_CREATE_RVM"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(
                    4,
                    m_ErrorString, null);
                return;
            }
        }

        // Get a specified volume's volume info.
        try {
            // An exception from the lookup is reported with the duplicate-local-volume message; a
            // null result, meaning no such volume, is handled separately just below.
            localVolume = m_ExecutorUtils.getVolumeInfo(localVolumeName);
        } catch (Exception e) {
            m_TwoArguments[0] = localVolumeName;
            m_TwoArguments[1] = new Integer(
                m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, null);
            return;
        }

        // No local volume has this name, so nothing is set up.
        if (localVolume == null) {
            m_TwoArguments[0] = localVolumeName;
            m_TwoArguments[1] = new Integer(
                m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                6,
                m_ErrorString, null);
            return;
        }

        //
        // Start to setup the mirror... Get the remote array first.
        //

        // If we failed to look up the array, fail.
        try {
            // When no name was given, the WWN branch runs even if remoteArrayWwn is still null;
            // that value goes to the broker unchanged. A ServiceException is reported together
            // with its own message text.
            if ( isRemoteArrayNameUsed )    // true if the array name was given
                remoteCoupler = ((ServiceBrokerV3)m_ServiceBroker).
                getDeviceCouplerForArrayName(remoteArrayName);
            else                      // getting array by wwn
                remoteCoupler = ((ServiceBrokerV3)m_ServiceBroker).
                getDeviceCouplerForArrayWwn(remoteArrayWwn);
        } catch (ServiceException err) {
            m_TwoArguments[0] = new Integer(
                m_Parser.getLine());
            m_TwoArguments[1] = err.getMessage();             
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, null);
            return;
        }

        // If there's no address service, fail.
        addressService = 
            (AddressService)m_ServiceBroker.getServiceForDevice(
            "AddressService", remoteCoupler);
        // The remote coupler's address service supplies the remote array's node WWN, which the
        // candidate query needs.
        if (addressService == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"),
                m_OneArgument);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, null);
            return;
        } 

        // Get the volume candidates.
        remoteArrayWWN = addressService.getArrayNodeWWN();
        // Asks the local array which volumes on that remote array may pair with this local volume.
        try {
            volumeCandidates = 
                m_Facade.getVolumeListForMirroring(remoteArrayWWN, localVolume);
        } catch (ManagementOperationFailedException err) {
            m_OneArgument[0] = new Integer(
                m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"),
                m_OneArgument);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, err);
            return;
        }

        // Find the remote volume that should be mirrored.
        for (int ii=0; ii < volumeCandidates.length; ++ii) {
            // Each remote label is converted from its Unicode form and compared case-sensitively
            // with the requested label; the first match wins, and its WWN identifies the remote
            // volume to pair.
            if (UnicodeTranslator.getString(
                volumeCandidates[ii].getRemoteVolLabel().getValue()).equals(remoteVolumeLabel)) {
                isVolumeCandidateFound = true;
                remoteVolWWN = volumeCandidates[ii].getRemoteVolWWN();
                break;
            }
        }

        // If we don't find the specified mirror candidate, exit.
        if (isVolumeCandidateFound == false) {
            // No eligible remote volume carries the requested label, so the mirror is not created.
            m_TwoArguments[0] = remoteVolumeLabel;
            m_TwoArguments[1] = new Integer(
                m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_FIND_MIRROR_CANDIDATE"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, null);
            return;
        }

        // An omitted collection name is passed to establishMirror as an empty string.
        if (collectionName == null)
            collectionName = "";
        
        // 0 = write-back, 2 = write-through, 1 = neither
        int writeMode;
        // Write-back takes precedence. For example, write-through true with write-back left at its
        // default still gives 0; write-back false with write-through true gives 2; both false
        // gives 1.
        if (remoteWriteBack)
            writeMode = 0;
        else if (remoteWriteThru)
            writeMode = 2;
        else
            writeMode = 1;
        
        // Restrict write mode for data retention feature
        if (DataRetentionFeature.isEnabled() && writeMode==1)
        {
        	// While data retention is enabled, mode 1 is refused and the mirror is not created.
        	m_ExecutorUtils.handleError(4, 
        			Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), null);
        	return;
        }

        // Call JAL to establish the remote volume mirror.
        try {
            // A single call creates the pair from all resolved values. A failure is reported with
            // the facade exception attached.
            m_Facade.establishMirror(localVolume, remoteCoupler, 
                remoteVolWWN, syncPriority,
                writeMode, autoResync, collectionName);

        // If there's a problem, indicate it to the user.
        } catch (ManagementOperationFailedException err) {
            m_OneArgument[0] = new Integer(
                m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_ESTABLISH_MIRROR"),
                m_OneArgument);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, err);
            return;
        }
    }


    /**
     * Activate RVM by specifying drive selection
     * @param rLevel RAID level 
     * @param driveRefs A vector of DriveRefs
     * @param deferActivation If true, then RVM won't be activated immediately
     * @throws ScriptException
     */
    void activateRVMBySelectDrives(int rLevel, Vector driveRefs, boolean deferActivation, boolean fDriveSync)
    throws ScriptException {
        DriveInfo[] driveInfos = null;
        // Wraps the script's integer RAID level for the ExecutorUtils calls.
        RAIDLevel raidLevel = new RAIDLevel(rLevel);
        // A one-element array, so createDriveInfoArray receives the flag through a mutable holder.
        boolean[] exactSelection = new boolean[1];
        VolumeCandidateInfo volCandInfo = null;            
        long capacity;

        Trace.println(15,
            "Activate remote mirror by select drives command called");

        exactSelection[0] = true;  // must be true

        // Steps in order: resolve the listed drives, ask for the needed metadata size, then build
        // a candidate of that size on those drives. Any ScriptException in these steps is turned
        // into a localized message, and nothing is created.
        try {
            // Get specified driveInfos.                    
            driveInfos = m_ExecutorUtils.createDriveInfoArray(m_ExecutorUtils.getDriveInfoList(driveRefs), 
                exactSelection);
            capacity = getRequiredMetaDataCapacity();
            volCandInfo = m_ExecutorUtils.createVolCandidateFromDriveList(driveInfos, raidLevel, capacity, fDriveSync);

        } catch (ScriptException err) {
            // In each catch block handle the exception thrown from util methods.
            handleScriptException( err );
            return;
        }                  
        // Reached only once a candidate was built. It creates the metadata volume and, unless
        // deferred, activates mirroring.
        performRVMActivation(volCandInfo, deferActivation);
    }

    /**
     * Activate RVM by specifying drive count
     * @param rLevel RAID level 
     * @param driveCount Number of drives
     * @param deferActivation If true, then RVM won't be activated immediately
     * @throws ScriptException
     */   
    void activateRVMByDriveCount(int rLevel, int driveCount, boolean deferActivation, int driveType, boolean fDriveSync)
    throws ScriptException {
        VolumeCandidateInfo volCandInfo = null;
        // The RAID level and drive type come from the script as integers and are wrapped for the
        // helper.
        RAIDLevel raidLevel = new RAIDLevel(rLevel);
        long capacity;
        Trace.println(15,
            "Activate remote mirror by drive count command called");
            
        // Get a volCandInfo based on the specified rLevel and driveCount.
        capacity = getRequiredMetaDataCapacity();
        // The capacity is fetched outside the try because getRequiredMetaDataCapacity falls back
        // to its default instead of failing. The candidate is built from RAID level, drive count,
        // capacity, sync flag and drive type.
        try {
            volCandInfo = m_ExecutorUtils.createVolCandidateFromDriveCount(raidLevel,
                driveCount, capacity, fDriveSync, new PhysicalDriveType(driveType));

        } catch (ScriptException err) {
            // In each catch block handle the exception thrown from util methods.
            handleScriptException( err );
            return;
        }

        // Same activation path as the drive-selection variant.
        performRVMActivation(volCandInfo, deferActivation);

    }

    /**
     * Builds the metadata-volume candidate from an existing volume group chosen by index, using
     * the group's own RAID level and the given percent, then hands it to performRVMActivation.
     */
    void activateRVMBySelectVolumeGroup(int volGroupIndex, int percent, boolean deferActivation)
    throws ScriptException {
        //make vol candidate info from group
        VolumeCandidateInfo volCandInfo = null;
        RAIDLevel raidLevel = null;
        long capacity;
        VolumeGroupInfo vgInfo = null;

        Trace.println(15,
            "Activate remote mirror by select volume group command called");               

        // A null result means no group has this index, which ends the command with an error that
        // quotes the index and the line.
        vgInfo = m_ExecutorUtils.getVolumeGroup(volGroupIndex);          

        if (vgInfo == null)
        {
            m_TwoArguments[0] = new Integer(volGroupIndex);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_INVALID_VOLUME_GROUP"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(6,
                m_ErrorString, null);
            return;         
        }	        

        // The candidate uses the group's RAID level, not one from the script.
        raidLevel = vgInfo.getRaidLevel();
        capacity = getRequiredMetaDataCapacity();
        try {
            // percent and the required capacity are passed through to the helper unchanged. A
            // ScriptException is translated by handleScriptException.
            volCandInfo = m_ExecutorUtils.createVolCandidateFromGroup(vgInfo, percent,
                raidLevel, capacity);

        } catch (ScriptException err) {
            // In each catch block handle the exception thrown from util methods.
            handleScriptException( err );
            return;
        }      
        performRVMActivation(volCandInfo, deferActivation);
    }

    /**
     * Asks the facade to deactivate mirroring on the array. A failure is reported with the facade
     * exception attached.
     */
    void deactivateRVM() throws ScriptException {
        Trace.println(15,
            "Deactivate remote mirror command called");

        try {
            m_Facade.deactivateMirroring();
        } catch (ManagementOperationFailedException err) {
            m_OneArgument[0] = new Integer(
                m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_DEACTIVATING_RVM"),
                m_OneArgument);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, err);
            return;
        }                   
    }
    
    /**
     * Deletes each named mirror in list order. A name with no mirror is reported inside
     * getMirrorProxyVolumeInfo and skipped, and a failed delete is reported without stopping the
     * remaining names.
     */
    void removeRemoteMirror(Vector mirrorNames)
    throws ScriptException {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        Trace.println(15,
            "Remove remote mirror command called");
            
        // Check whether each specified mirror name is valid

        for (int index = 0; index < mirrorNames.size(); index ++) {
            String name = (String)mirrorNames.elementAt(index);
            // Each lookup refreshes array state, so a later search in this loop no longer finds
            // mirrors deleted earlier.
            mirrorProxyInfo = getMirrorProxyVolumeInfo(name);
            
            if (mirrorProxyInfo != null) {
                // Call JAL to delete the volume mirror 
                try {
                    m_Facade.deleteMirror(mirrorProxyInfo);
                } catch (ManagementOperationFailedException err) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_DELETING_MIRROR"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(
                        2,
                        m_ErrorString, err);
                }
            }
        }
    }
    
    /**
     * Parses all attributes once, then applies the requested changes to every named mirror in this
     * order: role, sync priority, write mode, auto resync. Only settings whose flag was set are
     * sent to the array.
     */
    void setRemoteMirror(Vector mirrorNames, Vector attributes)
    throws ScriptException {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;

        // flags and values taken from the attributes
        boolean isSyncPrioritySet = false;
        boolean isRemoteWriteBackSet = false;
        boolean isRemoteWriteThroughSet = false;
        boolean isAutoResyncSet = false;
        boolean isRoleSet = false;
        // Value defaults; they matter only for settings whose flag becomes true, except that
        // write-back and write-through may be derived from the mirror's current mode.
        int syncPriority = 2;
        boolean isRemoteWriteBack = true;
        boolean isRemoteWriteThrough = false;
        boolean autoResync = false;
        // role stays 2 unless the role string matches the localized primary text (0) or secondary
        // text (1), ignoring case.
        int role = 2;
        // force is passed only to the role change.
        boolean force = false;

        Trace.println(15,
            "Set remote mirror command called");
            
        // Read the remote mirror attributes

        for (Enumeration e = attributes.elements();
            e.hasMoreElements();) {

            Attribute attr = (Attribute)e.nextElement();
            // Attribute 85 is write-through and 86 is write-back, the same codes
            // createRemoteMirror reads.
            switch (attr.getAttributeType()) {
            case 84:
                syncPriority = 
                    ((IntegerAttributeValuePair)attr).getValue();
                isSyncPrioritySet = true;
                break;
            case 85:
                isRemoteWriteThrough = 
                    ((BooleanAttributeValuePair)attr).getValue();
                isRemoteWriteThroughSet = true;
                break;
            case 86:
                isRemoteWriteBack = 
                    ((BooleanAttributeValuePair)attr).getValue();
                isRemoteWriteBackSet = true;
                break;
            case 100:
                autoResync = 
                    ((BooleanAttributeValuePair)attr).getValue();
                isAutoResyncSet = true;
                break;
            // The role arrives as text and is matched against localized words, not against fixed
            // strings.
            case 54:
                isRoleSet = true;
                String roleString = ((StringAttributeValuePair)attr).getValue();
                if (roleString.equalsIgnoreCase(Resource.getString("SE_MIRROR_PRIMARY")))
                    role = 0;
                else if (roleString.equalsIgnoreCase(Resource.getString("SE_MIRROR_SECONDARY")))
                    role = 1;
                break;
            case 55:
                force = 
                    ((BooleanAttributeValuePair)attr).getValue();
                break;
            default:
                // Any attribute type not listed aborts the command before any mirror is touched.
                m_OneArgument[0] = new Integer(
                    m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_PARAMETER_SET_RVM"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(
                    4,
                    m_ErrorString, null);
                return;
            }
        }
             
        // Mirrors are handled one at a time; a failure on one mirror or one setting is reported,
        // and processing goes on.
        for (int index = 0; index < mirrorNames.size(); index ++) {
            String name = (String)mirrorNames.elementAt(index);
            // For an unknown name the lookup reports the error and returns null; each guarded
            // block below then moves to the next name and skips the remaining settings for this
            // one.
            mirrorProxyInfo = getMirrorProxyVolumeInfo(name);
            
            if (isRoleSet) {
            	if (mirrorProxyInfo == null)
            	    continue;
                // The role change runs first, so later settings apply after the role switch.
                try {
                    // Set the mirror role 
                    m_Facade.roleChangeMirror(mirrorProxyInfo, role, force);
                } catch (ManagementOperationFailedException err) {  if (err.getJALReturnCode().getValue() != 
                	166){  
	                    // Return code 166 from a role change is not reported; every other failure
	                    // is reported with the mirror name.
	                    m_TwoArguments[0] = name;
	                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
	                    m_ErrorString = MessageFormat.format(
	                        Resource.getString("SE_ERROR_MIRROR_CHANGE_ROLE"),
	                        m_TwoArguments);
	                    m_ExecutorUtils.handleError(
	                        2,
	                        m_ErrorString, err);
                	}
                }
            } 
            // Sync priority is sent as parsed, with no range check here.
            if (isSyncPrioritySet) {
            	if (mirrorProxyInfo == null)
            	    continue;
                try {
                    // Set the mirror sync priority 
                    m_Facade.setMirrorSyncPriority(mirrorProxyInfo, syncPriority);
                } catch (ManagementOperationFailedException err) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SYNC_PRIORITY"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(
                        2,
                        m_ErrorString, err);
                }
            }
            // One write-mode call covers both flags; a flag the script did not give is filled in
            // from the mirror's current mode.
            if (isRemoteWriteThroughSet || isRemoteWriteBackSet) {
                if (mirrorProxyInfo == null)
                    continue;
            	// Set write-through or write-behind; unset values follow the current mode
        	    if (!isRemoteWriteBackSet) {
        	        // Derivation example: current mode 2 with only write-back false given derives
        	        // write-through true, giving mode 2. Current mode 0 with only write-through
        	        // true given derives write-back true, so the mode stays 0.
        	        if (mirrorProxyInfo.getLocalWriteMode().getValue() == 0) {
        	            isRemoteWriteBack = true;
        	        } else {
        	            isRemoteWriteBack = false;
        	        }
        	    }
                
                // The derivation repeats for every mirror, so values taken from one mirror's mode
                // never carry over to the next.
                if (!isRemoteWriteThroughSet) {
                    if (mirrorProxyInfo.getLocalWriteMode().getValue() == 2) {
                        isRemoteWriteThrough = true;
                    } else {
                        isRemoteWriteThrough = false;
                    }
                }        	        
                
                // 0 = write-back, 2 = write-through, 1 = neither
                int writeMode;
                // Same precedence as in createRemoteMirror: write-back gives 0, otherwise
                // write-through gives 2, otherwise 1.
                if (isRemoteWriteBack)
                    writeMode = 0;
                else if (isRemoteWriteThrough)
                    writeMode = 2;
                else
                    writeMode = 1;
                
                // Restrict write mode for data retention feature
                if (DataRetentionFeature.isEnabled() && writeMode==1)
                {
                	// Mode 1 is refused under data retention for this mirror only. The loop moves
                	// on to the next name, which also skips the auto resync step for this mirror.
                	m_ExecutorUtils.handleError(4, 
                			Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"), null);
                	continue;
                }

                // A failed write-mode change is reported with the mirror name and line.
                try {
                	// Set the mirror write mode 

                    m_Facade.setMirrorWriteMode(mirrorProxyInfo, writeMode);
                } catch (ManagementOperationFailedException err) {  
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_MIRROR_WRITE_MODE"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(
                        2,
                        m_ErrorString, err);
                }
            }
            // Sent only when auto resync appeared among the attributes, with the parsed true or
            // false value.
            if (isAutoResyncSet) { // if not set, don't set!
            	// Set autosync
                try {
                    m_Facade.setAutoResync(mirrorProxyInfo, autoResync);
                } catch (ManagementOperationFailedException err) {  
                    m_TwoArguments[0] = new Integer(
                        m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_DELETING_MIRROR"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(
                        2,
                        m_ErrorString, err);
                }
            }

        }
    }


    /**
     * Lists the remote volumes that can pair with a local volume on a remote array named by label
     * or WWN. It prints a header and then one line per candidate with its capacity. The lookup
     * steps follow createRemoteMirror.
     */
    void showRVMCandidates(String localVolumeName, StringAttributeValuePair arrayIdentifier)
    throws ScriptException {
        String arrayName = null;
        String arrayWwn = null;
        String identifierValue;
        boolean isRemoteArrayNameUsed = false;
        VolumeInfo localVolume;
        MirrorVolumeCandidate[] volumeCandidates = null;
        DeviceCoupler remoteCoupler = null;
        AddressService addrSve = null;
        byte[] remoteArrayWWN = null;
        
        // The identifier value is kept as typed and reused in the printed header.
        identifierValue = arrayIdentifier.getValue();
        
        Trace.println(15,
            "Show remote mirror command called");
                
        if (validateServiceBroker() == false) {
            return;
        }

        // Type 82 means the value is an array name; every other type is treated as a WWN.
        int identifierTokenType = arrayIdentifier.getAttributeType();
        if (identifierTokenType == 82)  {   // getting array by name
            arrayName = identifierValue;              
            isRemoteArrayNameUsed = true;
        }
        else    {  // getting array by wwn
            arrayWwn = identifierValue;
        }
              
        // Get a specified volume's volume info.
        try {
            // A lookup exception is reported with the duplicate-volume message; a null result is
            // reported as not found below.
            localVolume = m_ExecutorUtils.getVolumeInfo(localVolumeName);
        } catch (Exception e) {
            m_TwoArguments[0] = localVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Nothing is listed when the local volume does not exist.
        if (localVolume == null) {
            m_TwoArguments[0] = localVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
               Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"),m_TwoArguments);
            m_ExecutorUtils.handleError(6,m_ErrorString, null);
            return;
        }

        // If we failed to look up the array, fail.
        try {
            // The broker is cast to ServiceBrokerV3 for both lookup kinds; a ServiceException is
            // reported together with its message.
            if ( isRemoteArrayNameUsed )    // true if the array name was given
                remoteCoupler = ((ServiceBrokerV3)m_ServiceBroker).
                         getDeviceCouplerForArrayName(arrayName);
            else                      // getting array by wwn
                  remoteCoupler = ((ServiceBrokerV3)m_ServiceBroker).
                         getDeviceCouplerForArrayWwn(arrayWwn);
        } catch (ServiceException err) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = err.getMessage();
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"),
                m_TwoArguments);
            m_ExecutorUtils.handleError( 2, m_ErrorString, null);
            return;
        }

        // If there's no address service, fail.
        addrSve = (AddressService)m_ServiceBroker.getServiceForDevice("AddressService", remoteCoupler);
        // Without the remote address service the remote node WWN cannot be obtained for the query.
        if (addrSve == null) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format( Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        
        // Get the volume candidates.
        remoteArrayWWN = addrSve.getArrayNodeWWN();
        // The same candidate query that createRemoteMirror uses to match a label.
        try {
            volumeCandidates = m_Facade.getVolumeListForMirroring(remoteArrayWWN, 
                    localVolume);
        } catch (ManagementOperationFailedException err) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2,
                m_ErrorString, err);
            return;
        }
 
        // output each of the remote volume candidates.
        m_TwoArguments[0] = localVolumeName;
        // The header shows the local volume name and the array identifier.
        m_TwoArguments[1] = identifierValue;
        m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_CANDIDATES_LIST_HEADER"),
            m_TwoArguments));
        // An empty candidate array prints only the header.
        for (int ii=0; ii < volumeCandidates.length; ++ii) {
            m_TwoArguments[0] = UnicodeTranslator.getString(volumeCandidates[ii].getRemoteVolLabel().getValue());
            // The capacity is divided by 1048576 before display; for example, 2147483648 becomes
            // 2048.
            m_TwoArguments[1] = new Double(volumeCandidates[ii].getCapacity()/1048576L);
            m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_CANDIDATE_CAPACITY"),
                m_TwoArguments));
        }
    }


    /**
     * Prints one progress line per named mirror. Mirrors that are synchronized or ready get a
     * plain synchronized line; the others show either percent complete while synchronizing, or the
     * unsynchronized share when suspended or otherwise out of sync.
     */
    void showMirrorSynchronizationProgress(Vector mirrorNames) throws ScriptException {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        // These are declared outside the loop; each mirror that needs a percentage overwrites
        // syncPercent before using it.
        int syncStatus = 0;
        int syncPercent = 100;
        int unsyncPercentage = 0;
             
        for (int index = 0; index < mirrorNames.size(); index ++) {
            String name = (String)mirrorNames.elementAt(index);
            // An unknown name is reported by the lookup and produces no output line.
            mirrorProxyInfo = getMirrorProxyVolumeInfo(name);

            if (mirrorProxyInfo != null) {
                // The local mirror status decides which message and which percentage are shown.
                syncStatus = mirrorProxyInfo.getLocalMirrorStatus().getValue();
                // Get the volume synchronization progress unless the mirror is
                // synchronized (0) or ready (7, 8)
                if (syncStatus != 0
                    && syncStatus != 7
                    && syncStatus != 8)  {
                    try {
                        // Only mirrors that are not synchronized or ready query the array for a
                        // percentage. A failure is reported, and the mirror is skipped with
                        // continue.
                        syncPercent = m_Facade.getMirrorActionPercentComplete(mirrorProxyInfo);
                    }  catch (ManagementOperationFailedException err) {  
                        m_TwoArguments[0] = new Integer(m_Parser.getLine());
                        m_TwoArguments[1] = name;
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_MIRROR_SYNCPROGRESS"),
                            m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, err);
                        continue;
                    }  
                    
                    // Let's display the volume status and synchronization progress
                    m_ThreeArguments[0] = getPrimaryVolumeName(mirrorProxyInfo);
                    m_ThreeArguments[1] = getSecondaryVolumeName(mirrorProxyInfo);
                    if (syncStatus == 2) {   // synchronizing
                        // A negative percentage from the array is shown as 100.
                        if (syncPercent < 0)   // Invalid percentage number
                            syncPercent = 100;
                        m_ThreeArguments[2] = new Integer(syncPercent);
                        m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZING"),
                            m_ThreeArguments));   
                    } else {
                        // Unsynchronized share: for example, 30 percent complete gives 70. A
                        // negative value such as -1 gives 101, which is above 100 and so shown as
                        // 0.
                        unsyncPercentage = 100 - syncPercent;
                        if (unsyncPercentage>100)
                            unsyncPercentage =0;
                        m_ThreeArguments[2] = new Integer(unsyncPercentage);
                        // Status 4, suspended, gets its own message; every other unsynchronized
                        // state uses the generic one.
                        if (syncStatus == 4)   // suspended
                            m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SUSPENDED"),
                                m_ThreeArguments));                            
                        else
                            m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_UNSYNCHRONIZED"),
                                m_ThreeArguments));
                    }
                } else {
                    // Synchronized or ready mirrors print the two volume names without asking for
                    // a percentage.
                    m_TwoArguments[0] = getPrimaryVolumeName(mirrorProxyInfo);
                    m_TwoArguments[1] = getSecondaryVolumeName(mirrorProxyInfo);
                    m_Out.println(MessageFormat.format(Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZED"),
                        m_TwoArguments));
                }
            }
        }   
    }

    /**
     * Starts resynchronization of one named mirror. An unknown name ends the command quietly after
     * the lookup's own error report.
     */
    void synchronizeRemoteMirror(String mirrorName) throws ScriptException {
        // The lookup, and with it the array refresh, happens before the trace line.
        MirrorProxyVolumeInfo mirrorProxyInfo = getMirrorProxyVolumeInfo(mirrorName);
        
        Trace.println(15,
            "Synchronize remote mirror command called");
                                
        // Call JAL to start synchronize the remote volume mirror 
        if (mirrorProxyInfo == null)
            return;
        
        // A failed start is reported with the mirror name and the facade exception.
        try {
            m_Facade.startSyncMirror(mirrorProxyInfo);
        } catch (ManagementOperationFailedException err) {
            m_TwoArguments[0] = new Integer(
                m_Parser.getLine());
            m_TwoArguments[1] = mirrorName;
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_SYNC_MIRROR"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, err);
            return;
        }
    }

    /**
     * Suspends the named mirrors either through their consistency groups or as one individual
     * list, depending on the consistency attribute.
     */
    void suspendRemoteMirrors(Vector mirrorNames, Vector attributes)
    throws ScriptException {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;        
        // Attribute 85 selects suspension through consistency groups. Other attribute types are
        // silently ignored here, whereas setRemoteMirror rejects them.
        boolean consistent = false;
        
       //Set attributes values
        for (Enumeration e = attributes.elements();
            e.hasMoreElements();) {

            Attribute attr = (Attribute)e.nextElement();
            switch (attr.getAttributeType()) {
            case 85:
                consistent = 
                    ((BooleanAttributeValuePair)attr).getValue();
                break;
            }
        }
         
        // Groups already suspended in this call, so a group shared by several named mirrors is
        // suspended only once; contains relies on the group info's equals.
        ArrayList consistencyGroups = new ArrayList();
        // inputData and remaining are parallel lists: the same index holds a mirror's ref and its
        // name, and the names are used for the error text.
        Vector inputData = new Vector();
        Vector remaining = new Vector();
        StringBuffer remainingString = new StringBuffer();
        
        // Split up the list of mirrors into consistency groups and
        // individual mirrors
        for (int index = 0; index < mirrorNames.size(); index ++) {
            String name = (String)mirrorNames.elementAt(index);
            mirrorProxyInfo = getMirrorProxyVolumeInfo(name);
            // Unknown names are reported with the line and the name, then skipped.
            if (mirrorProxyInfo == null) {
                m_TwoArguments[0] = new Integer(
                        m_Parser.getLine());
                m_TwoArguments[1] = name;
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"),
                    m_TwoArguments);
                m_ExecutorUtils.handleError(
                    2,
                    m_ErrorString, null);
            } else {
            
                // In consistent mode every mirror must belong to a consistency group; a mirror
                // without one is reported and left as it is.
                if (consistent) { 
                
                    if (mirrorProxyInfo.getConsistencyGroupInfo() == null) {
                        // This mirror isn't a member of any collection so
                        // we can't suspend it consistently
                        m_TwoArguments[0] = new Integer(
                                m_Parser.getLine());
                        m_TwoArguments[1] = name;
                        m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_SUSPEND_MIRROR_NOT_CONSISTENT"),
                            m_TwoArguments);
                        m_ExecutorUtils.handleError(
                            2,
                            m_ErrorString, null);                    
                        continue;
                    }
                                                                 
                    // add this consistency group to the list of 
                    // consistency group to suspend
                    if (!consistencyGroups.contains(
                              mirrorProxyInfo.getConsistencyGroupInfo())) {                    
                        // The group is recorded before the facade call, so a failed suspension is
                        // not retried for later members of the same group.
                        consistencyGroups.add(mirrorProxyInfo.getConsistencyGroupInfo());
                        
                        // The whole group is suspended in one call. A failure uses a message
                        // without the group name.
                        try {
                            // Suspend all mirror volumes in this consistency group
                            m_Facade.suspendMirrorConsistencyGroup(
                                      mirrorProxyInfo.getConsistencyGroupInfo());
                        } catch (ManagementOperationFailedException err) {
                            m_OneArgument[0] = new Integer(
                                m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_ERROR_SUSPEND_DEFAULT_CONSISTENCYGROUP"),
                                m_OneArgument);
                            m_ExecutorUtils.handleError(
                                2,
                                m_ErrorString, err);
                        } 
                    } 
                            
                } else {                                      
                    //add to remaining list
                    inputData.add(mirrorProxyInfo.getMirrorProxyRef());   
                    // Only used in non-consistent mode; these mirrors are suspended together
                    // below.
                    remaining.add(name);                            
                }
            }
        }
  
        // suspend the remaining mirrors
        MirrorProxyRef[] mirrorRefs = (MirrorProxyRef[])inputData.toArray(
                            new MirrorProxyRef[inputData.size()]);
    
        // toArray has already filled mirrorRefs. This loop also joins the names with ", " and no
        // trailing separator, for example "m1, m2".
        for (int i=0; i < mirrorRefs.length; i++ ) {
            mirrorRefs[i] = (MirrorProxyRef)inputData.elementAt(i);
            remainingString.append((String)remaining.elementAt(i));
            if (i!=(mirrorRefs.length-1))
                remainingString.append(", ");
        }
       
        try {                    
            // Runs once for all individually handled mirrors. In consistent mode nothing is added
            // to inputData, so the array passed is empty.
            m_Facade.suspendMirrorList(mirrorRefs);
        } catch (ManagementOperationFailedException err) {
            // If there's a problem, indicate it to the user.
            m_TwoArguments[0] = new Integer(
                m_Parser.getLine());
            m_TwoArguments[1] = remainingString.toString();                   
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_SUSPEND_MIRROR_LIST"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, err);
            return;
        }
    }
    
    /**
     * Resumes the named mirrors through their consistency groups or as one list; the structure and
     * rules match suspendRemoteMirrors.
     */
    void resumeRemoteMirrors(Vector mirrorNames, Vector attributes)
    throws ScriptException {
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        // Attribute 85 selects resuming through consistency groups; other attribute types are
        // ignored.
        boolean consistent = false;
        
        //Set attributes values
        for (Enumeration e = attributes.elements();
            e.hasMoreElements();) {

            Attribute attr = (Attribute)e.nextElement();
            switch (attr.getAttributeType()) {
            case 85:      
                consistent = 
                    ((BooleanAttributeValuePair)attr).getValue();
                break;
            }
        }
             
        // Each group is resumed at most once per call, and inputData and remaining stay
        // index-aligned, as in the suspend path.
        ArrayList consistencyGroups = new ArrayList();
        Vector inputData = new Vector();
        Vector remaining = new Vector();
        StringBuffer remainingString = new StringBuffer();
        
        // Split up the list of mirrors into consistency groups and
        // individual mirrors
        for (int index = 0; index < mirrorNames.size(); index ++) {
            String name = (String)mirrorNames.elementAt(index);
            mirrorProxyInfo = getMirrorProxyVolumeInfo(name);
            // Unknown names are reported and skipped.
            if (mirrorProxyInfo == null) {
                m_TwoArguments[0] = new Integer(
                        m_Parser.getLine());
                m_TwoArguments[1] = name;
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"),
                    m_TwoArguments);
                m_ExecutorUtils.handleError(
                    2,
                    m_ErrorString, null);
            } else {            
                // In consistent mode a mirror outside any consistency group cannot be resumed and
                // is reported.
                if (consistent) { 
                
                    if (mirrorProxyInfo.getConsistencyGroupInfo() == null) {
                        // This mirror isn't a member of any collection so
                        // we can't resume it consistently
                        m_TwoArguments[0] = new Integer(
                                m_Parser.getLine());
                        m_TwoArguments[1] = name;
                        m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_RESUME_MIRROR_NOT_CONSISTENT"),
                            m_TwoArguments);
                        m_ExecutorUtils.handleError(
                            2,
                            m_ErrorString, null);                    
                        continue;
                    }
                                                                 
                    // add this consistency group to the list of 
                    // consistency group to resume
                    if (!consistencyGroups.contains(
                              mirrorProxyInfo.getConsistencyGroupInfo())) {
                        // Added before the resume call, so a failed group is not tried again for
                        // its other named members.
                        consistencyGroups.add(mirrorProxyInfo.getConsistencyGroupInfo());
                        
                        try {
                            // Resume all mirror volumes in this consistency group
                            m_Facade.resumeMirrorConsistencyGroup(
                                      mirrorProxyInfo.getConsistencyGroupInfo());
                        } catch (ManagementOperationFailedException err) {
                            m_OneArgument[0] = new Integer(
                                m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_ERROR_RESUME_DEFAULT_CONSISTENCYGROUP"),
                                m_OneArgument);
                            m_ExecutorUtils.handleError(
                                2,
                                m_ErrorString, err);
                        }
                        
                    } 
                            
                } else {                                      
                    //add to remaining list
                    inputData.add(mirrorProxyInfo.getMirrorProxyRef());   
                    // These names feed the joined list used if the single list resume fails.
                    remaining.add(name);                            
                }
            } 
        }
  
        // resume the remaining mirrors
        MirrorProxyRef[] mirrorRefs = (MirrorProxyRef[])inputData.toArray(
                            new MirrorProxyRef[inputData.size()]);
    
        // Builds the comma-separated name list used in the failure message.
        for (int i=0; i < mirrorRefs.length; i++ ) {
            mirrorRefs[i] = (MirrorProxyRef)inputData.elementAt(i);
            remainingString.append((String)remaining.elementAt(i));
            if (i!=(mirrorRefs.length-1))
                remainingString.append(", ");
        }
       
        // A single facade call resumes all individually listed mirrors; in consistent mode the
        // array is empty.
        try {                    
            m_Facade.resumeMirrorList(mirrorRefs);
        } catch (ManagementOperationFailedException err) {
            // If there's a problem, indicate it to the user.
            m_TwoArguments[0] = new Integer(
                m_Parser.getLine());
            m_TwoArguments[1] = remainingString.toString();                   
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_RESUME_MIRROR_LIST"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, err);
            return;
        }
    }

/*********************************************************************/
    // Utilities to be used in the executor only
    /**
     * Verify the Service Broker exists; if it doesn't, report an error and return false.
     */
    private boolean validateServiceBroker() throws ScriptException {
        // Called before the broker is used. It reports the uninitialized-broker error with the
        // current line and returns false, so the caller stops.
        if (m_ServiceBroker == null) {
             m_OneArgument[0] = new Integer(m_Parser.getLine());
             m_ErrorString = MessageFormat.format(
                 Resource.getString("SE_ERROR_SERVICE_BROKER_UNINITIALIZED"),
                 m_OneArgument);
             m_ExecutorUtils.handleError(
                 2,
                 m_ErrorString, null);
             return false;
        } 
        return true;
    }   

  /**
   * Returns the required metadata capacity.
   */
    private long getRequiredMetaDataCapacity() throws ScriptException {
        // Retrieve metadata capacity requirement
        long capacity = METADATA_DEFAULT_CAPACITY;
        // Asks the array how large the metadata volume must be; any facade failure falls back to
        // 8388608 without reporting anything.
        try {
            capacity = m_Facade.getMetadataVolumeNeededCapacity();
        } catch (ManagementOperationFailedException err) {
            capacity = METADATA_DEFAULT_CAPACITY;
        }
        // Always returns a value, which is why callers can fetch it outside their try blocks.
        return capacity;
    }

    /**
     * Perform activation of the RVM with the given volCandInfo
     * @param volCandInfo The VolumeCandidateInfo with which to activate the RVM
     * @param deferActivation If true, don't perform the activation here
     */
    private void performRVMActivation(VolumeCandidateInfo volCandInfo, boolean deferActivation) 
    throws ScriptException {
        // Create the metadata volume.
        try {
            // The metadata volume is created first; the activation step below runs only after this
            // succeeds or after return code 160.
            m_Facade.createMetadataVolume(volCandInfo);
        } catch (ManagementOperationFailedException err) {
            // Return code 160 is treated as if the metadata volume
            // was successfully created
            if (err.getJALReturnCode().getValue() != 160)   {
                // Any other failure is reported with the facade exception, and activation is
                // skipped.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_CREATE_METADATA_VOLUME"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(
                    2,
                    m_ErrorString, err);
                return;
            }
        }
    
        // Activate the mirroring.
        if (deferActivation == false) {
            // With deferActivation true the metadata volume is kept, but mirroring is not
            // activated.
            try {
                m_Facade.activateMirroring();
            } catch (ManagementOperationFailedException err) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_ACTIVATING_RVM"),
                    m_OneArgument);
                m_ExecutorUtils.handleError(
                    2,
                    m_ErrorString, err);
                return;
            }
        }
    }

    /**
     * Perform ping test for the remote lines
     */
    void performPingTest(Vector mirrorNames) throws ScriptException 
    {
        // Runs a communication test of DEFAULT_PING_COUNT samples for each named mirror and prints
        // one formatted line per test. Unknown names and failed tests are reported, and the loop
        // carries on with the next name.
        for (int index = 0; index < mirrorNames.size(); index ++) 
        {
            String name = (String)mirrorNames.elementAt(index);

            // An unknown name produces two reports: the lookup's own and the one in the branch
            // below.
            MirrorProxyVolumeInfo mirrorInfo = getMirrorProxyVolumeInfo(name);
            if (mirrorInfo == null) 
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = name;
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"),
                    m_TwoArguments);
                m_ExecutorUtils.handleError(
                    2,
                    m_ErrorString, null);
            } 

            else 
            {
                // Do the ping 
                try 
                {
                    RemoteCommunicationCheckSampleList sampleList = 
                        m_Facade.performMirrorCommunicationTest(mirrorInfo, DEFAULT_PING_COUNT);
                    // When the test status is unexpected the formatted string is empty, so println
                    // writes a blank line.
                    m_Out.println(createPingResultString(mirrorInfo, sampleList));

                } catch (ManagementOperationFailedException err) 
                {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = name;
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_MIRROR_PING_TEST"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(
                        2,
                        m_ErrorString, err);
                }
            }
        }
    }

    /*
     * Waits until the status of a given remote volume mirror is
     * synchronized (0) or ready (7, 8). The status query is done every
     * half second until either such a status is reached or the
     * timeout time expires, in which case an error is reported.
     * @param mirrorName The mirror to check status.
     * @param maxNumOfMins The number of minutes until this method
     * must exit even if the status wasn't reached.
     */
    public void checkRemoteMirrorStatus( String mirrorName, int maxNumOfMins) 
    throws ScriptException 
    {
        MirrorProxyStatus localMirrorStatus;
        // Minutes to milliseconds: for example, 2 minutes is 1000 * 60 * 2 = 120000. The product
        // is an int, so above 35791 minutes it wraps around.
        int maxNumOfMS = MILLISECOND_PER_SECOND * SECOND_PER_MINUTE * maxNumOfMins;
        Object[] errorArray = new Object[2];

        // See if the mirror is ready for a test or not
        long startTime = new Date().getTime();
        // Deadline in wall-clock milliseconds. With a poll every 500 ms, 2 minutes allows about
        // 240 status checks.
        long stopTime = startTime + maxNumOfMS;  // future time to stop the loop

        while (new Date().getTime() <= stopTime) {

            // Each poll refreshes array state through the lookup. If the mirror is missing, the
            // method returns right after the lookup's not-found error, without a timeout error.
            MirrorProxyVolumeInfo thisMirrorInfo = getMirrorProxyVolumeInfo(mirrorName);
            if (thisMirrorInfo == null)
                return;

            // Statuses 0, 7 and 8 end the wait at once; any other status leads to another poll
            // after the sleep.
            localMirrorStatus = thisMirrorInfo.getLocalMirrorStatus();

            // if the localMirrorStatus is 0 synchronized, 7 secondary or 8 primary ready
            // it can be tested for ping, so return 
            if ((localMirrorStatus.getValue() == 0) 
                || (localMirrorStatus.getValue() 
                    == 7)
                || (localMirrorStatus.getValue() 
                    == 8)) 
                return;
            else {
                try {
                    // sleep is static and pauses the current thread for 500 ms. An interrupt only
                    // cuts one pause short, and polling continues until the deadline.
                    Thread.currentThread().sleep( 500 );
                } catch (InterruptedException err) {
                    // Trace level 79 is checked before the message is built.
                    if (Trace.isTracing(79))
                        Trace.println(79,
                            "Check mirror status was interrupted and an InterruptedException was caught");
                }    
            }
        }

        // the loop completed, so it's time to timeout
        errorArray[0] = new Integer(maxNumOfMins).toString();
        // The timeout message receives the minute count as text and the mirror name.
        errorArray[1] = mirrorName;

        // format, then handle the error
        String errorString = MessageFormat.format(
            Resource.getString("SE_MIRROR_STATUS_ERROR"),
            errorArray);
        // Reached only when the deadline passes without a ready status.
        m_ExecutorUtils.handleError( 2, errorString, null);
    } 

    /**
     * Builds the printed ping result from six message arguments: local display label, remote
     * label, timeout, average, shortest and an optional failure reason. The sample list's test
     * status selects the message pattern.
     */
    private String createPingResultString(MirrorProxyVolumeInfo mirrorInfo, 
        RemoteCommunicationCheckSampleList sampleList) 
    {
        String result;
        MessageFormat form;
        String statusStr;
        Object[] argArray = new Object[6];
        // Average and shortest times come from the samples; an average below 0 means no usable
        // timing was measured.
        int average = JALUtil.getAverageMirrorPingTime(mirrorInfo, sampleList);
        int shortest = JALUtil.getShortestMirrorPingTime(sampleList);

        // The local side is shown by the base volume's display label, the remote side by its user
        // label.
        argArray[0] = ((VolumeInterface)mirrorInfo.getBaseVolumeInfo()).getDisplayLabel();
        argArray[1] = mirrorInfo.getRemoteUserLabel();
        argArray[2] = new Integer(sampleList.getTimeout());
        // When an average exists, both times are shown; otherwise both slots hold the localized
        // not-available text.
        if (average > -1) 
        {
            argArray[3] = new Integer(average);
            argArray[4] = new Integer(shortest);
        } 
        else
        {
            argArray[3] = Resource.getString("NOT_AVAILABLE");
            argArray[4] = Resource.getString("NOT_AVAILABLE");
        }
        // Slot 5 holds a failure reason and stays null for pass and caution results.
        argArray[5] = null;

        // Status 1 passes, 236 and 237 are cautions, and 238 to 244 are failures whose reason text
        // is chosen by code group.
        switch (sampleList.getTestStatus().getValue()) 
        {
            case 1: 
                statusStr = "TEST_COMMUNICATION_PASS_MSG";
                break;

            // Caution results use the same arguments as a pass, with no reason.
            case 236: 
            case 237: 
                statusStr = "TEST_COMMUNICATION_CAUTION_MSG";
                break;

            // These codes fail with the no-array reason.
            case 238: 
            case 239: 
            case 243: 
            case 244: 
                statusStr = "TEST_COMMUNICATION_FAIL_MSG";
                argArray[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                break;

            // These codes fail with the no-fabric reason.
            case 240: 
            case 241:
                statusStr = "TEST_COMMUNICATION_FAIL_MSG";
                argArray[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                break;

            // This code fails with the no-LUN reason.
            case 242: 
                statusStr = "TEST_COMMUNICATION_FAIL_MSG";
                argArray[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                break;

            // Any other status is traced with the sample list's return code, and an empty result
            // is returned.
            default: 
                // trace the unexpected return codes and return an empty result
                if (Trace.isTracing(79))
                    Trace.println(79, "Mirror Ping Test: Unexpected return code " +
                        sampleList.getReturnCode().getValue() + " - should have thrown exception!");
                return "";
        }

        // The chosen key's localized pattern is formatted with all six arguments; patterns may
        // ignore the slots they do not use.
        form = new MessageFormat(Resource.getString(statusStr));
        result = form.format(argArray);
        return result;
    }

    /**
     * Turns ExecutorUtils failures from candidate building into localized, line-numbered messages.
     * Used by the three activation commands.
     */
    private void handleScriptException( ScriptException err)
    throws ScriptException { 
        String errorString;
        // Every translated message takes the current script line as its only argument.
        m_OneArgument[0] = new Integer(m_Parser.getLine());           
        // The message is compared with == against five known texts, which is true when both are
        // the same interned literal. A message that matches none of them is reported through
        // err.toString().
        if  ( err.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")   {
            errorString = MessageFormat.format(
                Resource.getString("SE_ERROR_GETTING_VOL_CANDIDATES_ACTIVATERVM"),
                    m_OneArgument);
        }
        else if ( err.getMessage() == "ExecutorUtils Internal error - no returned volume candidates" )   {
            errorString = MessageFormat.format(
                Resource.getString("SE_NO_VOLUME_CANDIDATES_RETURNED_ACTIVATERVM"),
                    m_OneArgument);
        }
        else if ( err.getMessage() ==  
                "ExecutorUtils Internal error - no volume candidates fit requirements in specified group" )   {
            errorString = MessageFormat.format(
                Resource.getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_ACTIVATERVM"),
                m_OneArgument);
        }
        else if ( err.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements" )   {
            errorString = MessageFormat.format(
                Resource.getString("SE_NO_CANDIDATES_CAPACITY_ACTIVATERVM"),
                m_OneArgument);
        }
        else if ( err.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid" )   {
            errorString = MessageFormat.format(
                Resource.getString("SE_INVALID_GROUP_FREE_EXTENT_ACTIVATERVM"),
                m_OneArgument);
        }
        else    {
            // Unrecognized failures keep the exception's own string instead of a localized
            // message.
            errorString = err.toString();
        }
        // Unlike the other error paths, the error type comes from the exception itself, and no
        // exception is attached.
        m_ExecutorUtils.handleError(err.getType(), errorString, null);
            
    }

    /**
     * Finds a mirror by the user label of its local base volume. The result is null, after an
     * error has been reported, when no mirror matches; callers therefore only test for null.
     */
    private MirrorProxyVolumeInfo getMirrorProxyVolumeInfo(String mirrorName) throws ScriptException{
        boolean isLocalVolumeFound = false;
        MirrorProxyVolumeInfo mirrorProxyInfo = null;
        // Refreshing first and then swapping in ExecutorUtils' array info means every lookup sees
        // the array's current mirrors, including changes made earlier in the same command.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        MirrorProxyVolumeInfo[] mirrorProxyInfos = 
            m_SArrayInfo.getMirrorProxyVolumeInfos();
        
        // A linear search over all mirror proxies on the array.
        for (int index = 0; index < mirrorProxyInfos.length; index ++) {
            VolumeInfo localVolume =
                (VolumeInfo)mirrorProxyInfos[index].getBaseVolumeInfo();
            String userLabel = localVolume.getUserAssignedLabel();
            // Exact, case-sensitive match; the first mirror whose local volume carries the label
            // is returned.
            if (userLabel.equals(mirrorName)) {
                isLocalVolumeFound = true;
                mirrorProxyInfo = mirrorProxyInfos[index];
                break;
            }
        }
        // The not-found error is reported here, so callers that also report it produce a second
        // message.
        if (isLocalVolumeFound == false) {
            m_TwoArguments[0] = new Integer(
                m_Parser.getLine());
            m_TwoArguments[1] = mirrorName;
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"),
                m_TwoArguments);
            m_ExecutorUtils.handleError(
                2,
                m_ErrorString, null);
        }
        
        return mirrorProxyInfo;
    }
    
    /**
     * Picks the primary side's label from the local role: 0 or 2 gives the local volume's display
     * label, 1 gives the remote user label, and any other value gives an empty string.
     */
    private String getPrimaryVolumeName(MirrorProxyVolumeInfo inProxyInfo) {
        String retStr = "";
        // local role 1 means the remote volume is the primary
        switch (inProxyInfo.getLocalRole().getValue())    {
        // Roles 0 and 2 are treated alike: the local volume counts as primary.
        case 0:
        case 2:
            retStr = ((VolumeInterface)inProxyInfo.getBaseVolumeInfo()).getDisplayLabel();
            break;
        case 1:
            retStr = inProxyInfo.getRemoteUserLabel();
            break;
        // Unknown role values show an empty name instead of failing.
        default:
            retStr = "";
            break;
        }
        return retStr;
    }
    
    /**
     * The counterpart of getPrimaryVolumeName: roles 0 or 2 make the remote label the secondary,
     * role 1 makes the local display label the secondary, and other roles give an empty string.
     */
    private String getSecondaryVolumeName(MirrorProxyVolumeInfo inProxyInfo) {
        String retStr = "";
        // local role 1 means the local volume is the secondary
        switch (inProxyInfo.getLocalRole().getValue())    {
        // Roles 0 and 2 place the secondary on the remote array.
        case 0:
        case 2:
            retStr = inProxyInfo.getRemoteUserLabel();
            break;
        case 1:
            retStr = ((VolumeInterface)inProxyInfo.getBaseVolumeInfo()).getDisplayLabel();     		
            break;
        // Unknown role values show an empty name.
        default:
            retStr = "";
            break;
        }
        return retStr;
    }
    
/*********************************************************************/    
}
