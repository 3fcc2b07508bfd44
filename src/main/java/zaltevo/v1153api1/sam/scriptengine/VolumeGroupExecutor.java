/*
 * Carries out parsed script commands against volume groups and disk pools on a storage array. Each
 * package-private entry point resolves a named group, checks the command's attributes, then either
 * calls one or more facade mutators or prints a report. Group lookups go through two private
 * helpers that refresh the facade, report their own errors through ExecutorUtils.handleError and
 * return null, so callers just return on null. Errors are formatted from resource strings with the
 * parser's current line number, and each facade ManagementOperationFailedException is caught and
 * reported rather than rethrown. The format argument arrays and the cached StorageArrayInfo field
 * are shared instance state that each command rewrites.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MetadataVolumeInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TopologyElement;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.mapping.DefaultMappingsCluster;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.symbol.DiskPoolThresholdType;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.ExpansionCandidatesReturned;
import zaltevo.v1153api1.symbol.ExportDependenciesReturned;
import zaltevo.v1153api1.symbol.ExportDependency;
import zaltevo.v1153api1.symbol.ImportDependenciesReturned;
import zaltevo.v1153api1.symbol.ImportDependencyType;
import zaltevo.v1153api1.symbol.MetadataVolType;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.PITViewRef;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.VolumeGroupExpansionCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupRef;
import zaltevo.v1153api1.symbol.VolumeRef;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Keeps no per-group state between commands: every method resolves its group again by name, and
 * the lookup helpers refresh the facade first, so each decision is made against the array data
 * ExecutorUtils holds after that refresh.
 */
public class VolumeGroupExecutor {

    //default tracing object
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

    /**
     * Upper bound, in percent, that setDiskPools compares a new critical threshold against when
     * deciding whether critical may be sent before warning; a value such as 65535 exceeds it, so
     * it is always sent after the warning.
     */
    private static final float PERCENT      = 100.0f;

    /**
     * Facade through which every mutation and query reaches the array; the constructor also takes
     * its first StorageArrayInfo from it.
     */
    private StorageArrayFacade m_Facade         = null;
    /**
     * Cached array snapshot. Several commands reassign it from ExecutorUtils.getSArrayInfo before
     * reading it, so their reads use the info ExecutorUtils holds after its latest refresh rather
     * than the copy taken at construction.
     */
    private StorageArrayInfo m_SArrayInfo       = null;
    private ExecutorUtils m_ExecutorUtils       = null;
    /**
     * Scratch holders for the most recently built error and warning text; each report overwrites
     * them, and this class reads them only in the reporting call that follows.
     */
    private String m_ErrorString                = null;
    private String m_WarningString              = null;
    private ScriptParser m_Parser               = null;
    /**
     * Destination for profiles, dependency listings and informational lines; it is built with
     * auto-flush, so each println reaches the underlying writer at once.
     */
    private PrintWriter m_Out                   = null;

    //Reusable argument arrays for message formatting.
    private Object[] m_OneArgument       = new Object[1];
    /**
     * Reusable MessageFormat argument arrays with one, two and three slots. Every method writes
     * the slots it needs just before formatting, so values left from an earlier command never
     * reach a message, as long as each slot used is filled first.
     */
    private Object[] m_TwoArguments      = new Object[2];
    private Object[] m_ThreeArguments    = new Object[3];

    //-----------------------------------------------------------------
    // Constructor
    //   Keeps references to the facade, the parser, the output writer
    //   and the executor utilities.
    //-----------------------------------------------------------------
    VolumeGroupExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils) {
        // The array info fetched here is only a starting value; commands that need current data
        // reload it through ExecutorUtils instead of relying on this copy.
        m_Facade            = facade;
        m_Out               = new PrintWriter (writer, true);
        m_Parser            = parser;
        m_ExecutorUtils     = executorUtils;
        m_SArrayInfo        = m_Facade.getStorageArrayInfo();
    }

    void setWriter(Writer writer) {
        // Swaps the output target for all later printing; the PrintWriter is rebuilt with
        // auto-flush so profile and listing output is not held back in a buffer.
        m_Out               = null;
        m_Out               = new PrintWriter (writer, true);
    }

    /*===========================================================================
    * This method sets certain properties of a volume group:
    * 1. user label
    * 2. owner controller
    * 3. forces to OPTIMAL
    * 4. sets RAID level
    *
    * It reports an error if the volume group is a diskpool.
    --=========================================================================*/
    void setVolumeGroup (String volGroup, Vector<Attribute> attributeList) throws ScriptException {
        StringAttributeValuePair     stringPair     = null;
        IntegerAttributeValuePair    integerPair    = null;
        VolumeGroupInfo              groupInfo      = null;
        ControllerInfo               controllerInfo = null;
        boolean                      isOwnerSet     = false;
        boolean                      isSetAvail     = false;
        boolean                      forceToOptimal = false;
        boolean                      isSetRaidLevel = false;
        boolean                      isNewUserLabel = false;
        String                       newOwner       = null;
        String                       userLabel      = null;
        RAIDLevel                    raidLevel      = null;
        Enumeration<Attribute>                 attributes     = null;
        Attribute                    attribute      = null;


        TRACE_COMPONENT.println (Level.FINE, "Set volume group command called for group {0}",volGroup);

        // The helper rejects unknown names and disk pools and reports the error itself, so a null
        // result only needs a silent return.
        groupInfo = getVolumeGroupInfo(volGroup);

        if (groupInfo == null) {
            return;
        }//endif

        // Reload the snapshot after the helper's refresh, so that reads in this command match the
        // array's current state.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // This first pass only records the requested changes; nothing is sent to the array until
        // every attribute has been accepted, so one unsupported attribute leaves the group
        // untouched.
        attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {

            attribute = attributes.nextElement();
            switch (attribute.getAttributeType()) {

                // Type 12 carries the new owner as a controller name, which is resolved to a
                // ControllerInfo below.
                case 12:
                    isOwnerSet = true;
                    stringPair = (StringAttributeValuePair) attribute;
                    newOwner = stringPair.getValue();
                    break;

                // Type 0 is accepted, but it only produces a warning later and changes nothing on
                // the array.
                case 0:
                    isSetAvail = true;
                    break;

                case 70:
                    forceToOptimal = true;
                    break;

                // A level equal to the group's current one leaves isSetRaidLevel false, so asking
                // for the level the group already has starts no migration and reports nothing.
                case 26:
                    integerPair = (IntegerAttributeValuePair) attribute;
                    raidLevel = new RAIDLevel(integerPair.getValue());
                    if (raidLevel.getValue() != groupInfo.getRaidLevel().getValue()) {
                        isSetRaidLevel = true;
                    }//endif
                    break;

                case 13:
                    isNewUserLabel = true;
                    stringPair = (StringAttributeValuePair) attribute;
                    userLabel = stringPair.getValue();
                    break;

                // Any other attribute type aborts the whole command before a single change is
                // made; the message carries only the script line.
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP"),
                                                                               m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }//end switch
        }//end while


        // Changes are applied in a fixed order: owner, the type 0 warning, force to optimal, RAID
        // migration, then label. A facade failure returns at once, so earlier steps stay applied
        // and later ones are never tried.
        if (isOwnerSet)
        {
            // An unresolved controller name is reported with a probable-cause text appended after
            // formatting, and the command stops before any change.
            controllerInfo = m_ExecutorUtils.getControllerInfo(newOwner);
            if (controllerInfo == null) {
                m_TwoArguments[0] = newOwner;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString =
                    MessageFormat.format(Resource.getString("SE_NO_CONT_SET_VOL_GROUP"),
                                         m_TwoArguments) +
                    Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
                m_ExecutorUtils.handleError (4, m_ErrorString, null);
                return;
            }//endif

            TRACE_COMPONENT.println (Level.INFO, "Attempting to set group owner to {0}.", newOwner);
            try {
                m_Facade.assignVolumeGroupOwnership (groupInfo, controllerInfo);
            } catch (ManagementOperationFailedException excep) {
                m_TwoArguments[0] = volGroup;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASSIGNING_VOL_GROUP"),
                                                                        m_TwoArguments);
                m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                return;
            }

        }
        if (isSetAvail) {

            //Just print out a warning message
            m_WarningString = Resource.getString("SE_INVALID_PARAMETER_FOR_VOL_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);

        }
        if (forceToOptimal) {

            //Force to OPTIMAL
            try {
                m_Facade.forceVolumeGroupToOptimal (groupInfo);
            } catch (ManagementOperationFailedException excep) {
                m_TwoArguments[0] = volGroup;
                m_TwoArguments[1] = new Integer (m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"),
                                                                        m_TwoArguments);
                m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                return;
            }

        }
        // The error message names the group, the requested level value and the script line, so all
        // three slots of the shared array are filled.
        if (isSetRaidLevel) {

            //start raid level migration
             try {
                m_Facade.startVolumeRAIDMigration(raidLevel, groupInfo);
            } catch (ManagementOperationFailedException excep) {
                m_ThreeArguments[0] = volGroup;
                m_ThreeArguments[1] = new Integer (raidLevel.getValue());
                m_ThreeArguments[2] = new Integer (m_Parser.getLine());
                m_ErrorString =
                    MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_RAIDLEVEL"),
                                         m_ThreeArguments);
                m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                return;
            }

        }
        // The label goes last, so every earlier step and its error message still refer to the
        // group by the name used in the script.
        if (isNewUserLabel) {

            //set group name
            TRACE_COMPONENT.println (Level.INFO, "Attempting to change volume group user label to {0}.", userLabel);
            try {
                m_Facade.setVolumeGroupUserLabel(groupInfo, userLabel);
            } catch (ManagementOperationFailedException excep) {
                m_ThreeArguments[0] = volGroup;
                m_ThreeArguments[1] = userLabel;
                m_ThreeArguments[2] = new Integer (m_Parser.getLine());
                m_ErrorString =
                    MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_USERLABEL"),
                                         m_ThreeArguments);
                m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                return;
            }
        }
    }

    /*===========================================================================
    * This method adds a list of drives to a specified volume group.
    --=========================================================================*/
    void addDrives (String volGroup, Vector<String[]> driveList, boolean isDiskPool) throws ScriptException {
        VolumeGroupInfo          groupInfo      = null;
        Vector<DriveInfo>        driveInfoList  = null;
        DriveInfo[]              driveInfos     = null;

        // The isDiskPool flag picks both the lookup and the facade call: pools go through
        // getDiskPoolVolumeGroupInfo and startDiskPoolExpansion, plain groups through
        // getVolumeGroupInfo and startVolumeGroupExpansion. setDiskPool calls this with true.
        if (isDiskPool) {
            groupInfo = getDiskPoolVolumeGroupInfo(volGroup);
        } else {
            groupInfo = getVolumeGroupInfo(volGroup);
        }

        if (groupInfo == null) {
            return;
        }//endif

        try {
            // Drive names that cannot be resolved are reported with the exception's own type and
            // message, and the command ends without touching the group.
            driveInfoList = m_ExecutorUtils.getDriveInfoList(driveList);
        } catch (ScriptException excep) {
            m_ExecutorUtils.handleError (excep.getType(), excep.getMessage(), null);
            return;
        }

        // Copy the vector into the array form the facade methods take, keeping the drive order
        // given in the script.
        driveInfos = new DriveInfo[driveInfoList.size()];
        for (int i = 0; i < driveInfos.length; i++) {
            driveInfos[i] = driveInfoList.elementAt(i);
        } //endfor


        TRACE_COMPONENT.println (Level.INFO, "Attempting to add drives to group {0}.", volGroup);
        //add drives
          try {
              if (isDiskPool) {
                m_Facade.startDiskPoolExpansion (groupInfo, driveInfos);
              } else {
                  m_Facade.startVolumeGroupExpansion (groupInfo, driveInfos);
              }
          } catch (ManagementOperationFailedException excep) {
              // The message key depends on whether the target is a disk pool; both forms take the
              // name and script line as direct format arguments rather than the shared arrays.
              String baseErrorString = "";
              if (isDiskPool) {
                  baseErrorString = Resource.getString("SE_ERROR_SET_DISK_POOL_ADD_DRIVES");
              } else {
                  baseErrorString = Resource.getString("SE_ERROR_SET_VOL_GROUP_ADD_DRIVES");
              }
              m_ErrorString = MessageFormat.format(baseErrorString, volGroup, m_Parser.getLine());
              m_ExecutorUtils.handleError (2, m_ErrorString, excep);
              return;
          }
    }

    /*===========================================================================
    * This method removes a list of drives to a specified volume group.
    --=========================================================================*/
    void removeDrives (String volGroupName, Vector<String[]> driveList) throws ScriptException {
        VolumeGroupInfo          diskPoolInfo      = null;
        Vector<DriveInfo>        driveInfoList  = null;
        DriveInfo[]              driveInfos     = null;

        // Removal is offered only for disk pools; a plain volume group name fails the lookup with
        // the invalid disk pool message.
        diskPoolInfo = getDiskPoolVolumeGroupInfo(volGroupName);

        if (diskPoolInfo == null) {
            return;
        }//endif
        try {
            driveInfoList = m_ExecutorUtils.getDriveInfoList(driveList);
        } catch (ScriptException excep) {
            m_ExecutorUtils.handleError (excep.getType(), excep.getMessage(), null);
            return;
        }

        // convert a vector to a list of array elements
        driveInfos = driveInfoList.toArray(new DriveInfo[driveInfoList.size()]);

        TRACE_COMPONENT.println (Level.INFO, "Attempting to revmove drives from the disk pool {0}.", volGroupName);
        //remove drives
          try {
              // Unlike the expansion calls, the reduction call takes the pool's VolumeGroupRef
              // rather than the info object.
              m_Facade.startDiskPoolReduction(diskPoolInfo.getVolumeGroupRef(), driveInfos);
          } catch (ManagementOperationFailedException excep) {
              String baseErrorString = Resource.getString("SE_ERROR_SET_DISK_POOL_REMOVE_DRIVES");
              m_ErrorString = MessageFormat.format(baseErrorString, volGroupName, m_Parser.getLine());
              m_ExecutorUtils.handleError (2, m_ErrorString, excep);
              return;
        }
    }

    /*===========================================================================
    * This method revives a volume group if information retrieval from facade is succesful
    * by calling the mutator method from the facade
    *
    --=========================================================================*/
    void reviveVolumeGroup (String volGroup) throws ScriptException {
        // Performs the same facade call, with the same failure message, as the force-to-optimal
        // attribute of setVolumeGroup, but as a standalone command.
        VolumeGroupInfo      groupInfo = getVolumeGroupInfo(volGroup);

        if (groupInfo == null) {
            return;
        }

        //re-vive
        try {
            m_Facade.forceVolumeGroupToOptimal (groupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volGroup;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"),
                                                                    m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }

    /*===========================================================================
    * This method defragments a specified volume group.
    --=========================================================================*/
    void volumeGroupDefragment (String volGroup) throws ScriptException {
        VolumeGroupInfo      groupInfo = getVolumeGroupInfo(volGroup);

        if (groupInfo == null) {
            return;
        }//endif

        //start defrag
          try {
              // Only the start call is made; the method returns as soon as the facade accepts or
              // rejects it.
              m_Facade.startVolumeGroupDefrag(groupInfo);
          } catch (ManagementOperationFailedException excep) {
              m_TwoArguments[0] = volGroup;
              m_TwoArguments[1] = new Integer (m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEFRAGMENT_VOL_GROUP"),
                                                                      m_TwoArguments);
              m_ExecutorUtils.handleError (2, m_ErrorString, excep);
              return;
          }
    }

    /*===========================================================================
    * This method starts identification of a specified volume group.
    --=========================================================================*/
    void locateVolumeGroup (String volGroup) throws ScriptException {
        VolumeGroupInfo      groupInfo = getVolumeGroupInfo(volGroup);

        if (groupInfo == null) {
            return;
        }//endif

        //locate
          try {
              // The same identification call serves locateDiskPool; only the lookup helper and the
              // message key differ there.
              m_Facade.startVGIdentification(groupInfo);
          } catch (ManagementOperationFailedException excep) {
              m_TwoArguments[0] = volGroup;
              m_TwoArguments[1] = new Integer (m_Parser.getLine());
              m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATE_VOL_GROUP"),
                                                                      m_TwoArguments);
              m_ExecutorUtils.handleError (2, m_ErrorString, excep);
              return;
          }
    }

      /*===========================================================================
    * This method shows a particular volume group profile.
    --=========================================================================*/
    void showVolumeGroup(String volGroup) throws ScriptException {
        VolumeGroupInfo     groupInfo    = getVolumeGroupInfo(volGroup);
        if (groupInfo == null)  {
            return;
        }//endif

        // Refresh again after the lookup so that the Profile built from the facade reflects the
        // latest group state.
        m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

        Profile profile = new Profile (m_Facade);

        // Profile produces the whole text for the group, and it is printed as a single block.
        m_Out.println (profile.getVolumeGroupProfileFor (groupInfo));
    }

    /*===========================================================================
    * This method deletes a volume group.
    --=========================================================================*/
        void deleteVolumeGroup(String volumeGroup) throws ScriptException  {

        VolumeGroupInfo     groupInfo    = getVolumeGroupInfo(volumeGroup);

        // Besides the error the helper already reports, a failed lookup here also leaves a warning
        // in the trace.
        TRACE_COMPONENT.println (Level.FINE, "Delete volume group command called.");

        if (groupInfo == null) {
            TRACE_COMPONENT.println (Level.WARNING, "Delete volume group failed - volume group not found");
            return;
        }

        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Delete the volume group
        try {
            // Deletion is left wholly to the facade here; deleteDiskPool, by contrast, refuses a
            // non-empty pool before calling its facade method.
            m_Facade.deleteVolumeGroup (groupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroup;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString     = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_VOL_GROUP"),
                                                                             m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }


    /*--------------------------------------------------------------
    * createVolumeGroupManual -- Create volume group in manual mode
    *    @param: Vector<String[]> driveList
    *    @param: Vector<Attribute>                   attList
    *    @return:   none
    *
    *    Checks to see that the drives and attributes are legal and
    *    do not conflict.
    *--------------------------------------------------------------*/
    void createVolumeGroupManual (Vector<String[]> driveList, Vector<Attribute> attList) throws ScriptException {
        boolean                 enforceTLP          = false;
        // Boxed so an absent drawer-loss attribute (null) can be told apart from an explicit false
        // in the rule check after parsing.
        Boolean                 enforceDrawerLossProtect = null;
        // One-element array passed to createDriveInfoArray so the call can report whether all
        // drives offer the same space; it starts true, and false only triggers an informational
        // line.
        boolean[]               driveSpaceAllSame   = {true};
        String                  name                = null;
        Vector<DriveInfo>       foundDrives         = null;
        Enumeration<Attribute>         attributes          = null;
        Attribute               attribute           = null;
        IntegerAttributeValuePair    integerPair         = null;
        StringAttributeValuePair     stringPair          = null;
        BooleanAttributeValuePair    booleanPair         = null;
        RAIDLevel               raidLevel           = null;
        DriveInfo[]             driveInfoList       = null;
        VolumeCandidateInfo     volumeCandidate     = null;
        // Requested media type; it stays unknown unless the script names HDD or SSD, and can later
        // be replaced by the drives' own media type.
        DriveMediaType          driveMediaType      = new DriveMediaType(DriveMediaType.DRIVE_MEDIA_UNKNOWN);
        DriveMediaType          driveMediaTypeFound = new DriveMediaType();
        // Interface type from the script; unknown means none was given, and the drives are then
        // only checked for being alike.
        PhysicalDriveType       userSpecifiedDriveType   = new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_UNKNOWN);
        boolean                 specifiedDriveMediaTypeIsHDD   = false;
        boolean                 specifiedDriveMediaTypeIsSSD   = false;
        boolean                 isPiCapable  = false;
        boolean                 hasSecureEnabledDrives = false;
        // Reserved space is allocated unless attribute type 334 explicitly sets it to false.
        boolean                 allocateReservedSpace = true;

        TRACE_COMPONENT.println (Level.FINE, "Creating volume group by drive list.");

        attributes = attList.elements();
        // Security defaults to none; only CAPABLE or ENABLED, in any case, change it, and any
        // other text leaves the value as it was.
        SecurityType securityType = new SecurityType(SecurityType.SECURITY_TYPE_NONE);
        while (attributes.hasMoreElements()) {

            attribute = attributes.nextElement();
            switch (attribute.getAttributeType()) {

                case 13 :
                    stringPair = (StringAttributeValuePair) attribute;
                    name = stringPair.getValue();
                    break;

                case 26 :
                    integerPair = (IntegerAttributeValuePair) attribute;
                    raidLevel = new RAIDLevel(integerPair.getValue());
                    break;

                case 109:
                    booleanPair = (BooleanAttributeValuePair) attribute;
                    enforceTLP = booleanPair.getValue();
                    break;

                case 102:
                    stringPair = (StringAttributeValuePair) attribute;
                    // An unrecognised interface name falls back to unknown, which means no
                    // interface check against the script rather than an error.
                    if (stringPair.getValue().equalsIgnoreCase("fibre")) {
                        userSpecifiedDriveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE);
                    } else if (stringPair.getValue().equalsIgnoreCase("SAS")) {
                        userSpecifiedDriveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_SAS);
                    } else if (stringPair.getValue().equalsIgnoreCase("SATA")) {
                        userSpecifiedDriveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_SATA);
                    } else {
                        userSpecifiedDriveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_UNKNOWN);
                    }
                    break;

                case 214:
                    stringPair = (StringAttributeValuePair) attribute;
                    String securityAttribute = stringPair.getValue();
                    if (securityAttribute.equalsIgnoreCase("CAPABLE")) {
                        securityType.setValue(SecurityType.SECURITY_TYPE_CAPABLE);
                    } else if (securityAttribute.equalsIgnoreCase("ENABLED")) {
                        securityType.setValue(SecurityType.SECURITY_TYPE_ENABLED);
                    }
                    break;
                case 215:
                    booleanPair = (BooleanAttributeValuePair) attribute;
                    enforceDrawerLossProtect = booleanPair.getValue();
                    break;
                case 216:
                    stringPair = (StringAttributeValuePair) attribute;
                    // Media text other than HDD or SSD leaves the current value unchanged, so a
                    // later valid entry of this type still wins.
                    if (stringPair.getValue().equalsIgnoreCase("HDD")) {
                        driveMediaType.setValue(DriveMediaType.DRIVE_MEDIA_HDD);
                    } else if (stringPair.getValue().equalsIgnoreCase("SSD")) {
                        driveMediaType.setValue(DriveMediaType.DRIVE_MEDIA_SSD);
                    }
                    break;
                case 226:
                    stringPair = (StringAttributeValuePair) attribute;
                    String protectionAttribute = stringPair.getValue();
                    // Only ENABLED, ignoring case, turns protection on and any other text turns it
                    // off, so the last attribute of this type decides.
                    if (protectionAttribute.equalsIgnoreCase("ENABLED")) {
                        isPiCapable = true;
                    } else {
                        isPiCapable = false;
                    }
                    break;
                 case 334:
                    booleanPair = (BooleanAttributeValuePair) attribute;
                    allocateReservedSpace = booleanPair.getValue();
                    break;
                // An unknown attribute stops creation before any drive or array data is read.
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER_MANUAL_CREATE_VOL_GROUP"),
                                m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;

            }//endswitch
        } // endwhile

        //Rules check for TLP/DLP
        if (enforceDrawerLossProtect == null) {
            // An omitted drawer-loss attribute simply becomes false, even with tray-loss on; only
            // an explicit false together with tray-loss true is rejected. So tray-loss true with
            // no type 215 attribute passes, but tray-loss true with type 215 set to false fails.
            enforceDrawerLossProtect = false;
        } else if (enforceDrawerLossProtect == false && enforceTLP == true) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INCOMPATIBLE_TRAY_DRAWER_LOSS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Refresh before resolving drives so that the lookup and the media and interface checks
        // use current drive data.
        m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        try {
            foundDrives = m_ExecutorUtils.getDriveInfoList(driveList);
        } catch (ScriptException se) {
            m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
            return;
        }

        // A null result is treated as a lookup failure and reported with the generic drive
        // information message.
        if (foundDrives != null) {
            driveInfoList = new DriveInfo[foundDrives.size()];
            for (int i = 0; i < foundDrives.size(); i++) {
                driveInfoList[i] = foundDrives.elementAt(i);
            } //endfor
        } else {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_UNABLE_TO_GET_DRIVE_INFOS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // The first drive's media type is the reference; every drive must match it exactly, or
        // creation stops with the mixed-media message.
        driveMediaTypeFound = driveInfoList[0].getDriveMediaType();
        int driveMediaTypeFoundValue = driveMediaTypeFound.getValue();

        for (int i = 0; i < driveInfoList.length; i++) {
            if (driveInfoList[i].getDriveMediaType().getValue() != driveMediaTypeFoundValue) {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }//endfor

        // Reconcile the request with the drives: a found value of 2 with HDD requested, or 3 with
        // SSD requested, confirms the request; 2 with SSD or 3 with HDD is rejected. Any other
        // combination, including no request at all, falls through.
        if (driveMediaTypeFoundValue == 2 && driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_HDD) {
            specifiedDriveMediaTypeIsHDD = true;
        } else if (driveMediaTypeFoundValue == 2 && driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_SSD) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        } else if (driveMediaTypeFoundValue == 3 && driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_SSD) {
            specifiedDriveMediaTypeIsSSD = true;
        } else if (driveMediaTypeFoundValue == 3 && driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_HDD) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        // When neither confirmation flag is set, the drives' media type replaces the request, so
        // the candidate carries the type the drives report.
        if (!specifiedDriveMediaTypeIsHDD && !specifiedDriveMediaTypeIsSSD) {
            driveMediaType = driveMediaTypeFound;
        }


        // With an interface named, every drive must match it; without one, every drive must match
        // the first drive's interface. In both cases verifyDriveType lets FIBRE520B drives pass as
        // fibre.
        if (userSpecifiedDriveType.getValue() != PhysicalDriveType.PHY_DRIVE_TYPE_UNKNOWN) {
            if (verifyDriveType(driveInfoList, userSpecifiedDriveType) != true) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_TYPE_SPECIFIED"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        } else if (verifyDriveType(driveInfoList, driveInfoList[0].getPhyDriveType()) != true) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_TYPES_MIXED_IN_DRIVE_LIST"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Unless security ENABLED was requested, one FDE-enabled drive anywhere in the list blocks
        // creation; the loop stops at the first such drive.
        if (securityType.getValue() != SecurityType.SECURITY_TYPE_ENABLED) {
            // Check if any of the specified drives are secure-enabled FDE-capable drives
            for (int i = 0; i < driveInfoList.length; i++) {
                if (driveInfoList[i].getFdeEnabled()) {
                    hasSecureEnabledDrives = true;
                    break;
                }
            }

            if (hasSecureEnabledDrives) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_SECURITY_ENABLED_DRIVES_ERROR"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        try {
            // Rebuild the drive array through createDriveInfoArray, which also fills the capacity
            // flag; its failures are reported with their own type and text.
            driveInfoList = m_ExecutorUtils.createDriveInfoArray(foundDrives, driveSpaceAllSame);
        } catch (ScriptException se) {
            m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
            return;
        }

        //Mixed capacity drives are allowed; just tell the user
        if (driveSpaceAllSame[0] == false) {
            m_Out.println (Resource.getString("SE_DRIVE_CAPACITY_IS_MIX"));
        }//end if

        try {
            // The drawer-loss Boolean is unboxed here; its null case was already turned into false
            // during the rule check, so the unboxing has a value to read.
            volumeCandidate =  m_ExecutorUtils.createVolCandidateFromDriveList (driveInfoList,
                                                                                raidLevel, 0L,
                                                                                enforceTLP, true,
                                                                                securityType, enforceDrawerLossProtect.booleanValue(), driveMediaType,
                                                                                isPiCapable, allocateReservedSpace);
        } catch (ScriptException excep) {
            handleScriptException(excep);
            return;
        }

        TRACE_COMPONENT.println (Level.INFO, "Calling createVolumeGroup in the facade.");
        try {
            // The name is passed exactly as parsed, which is null when the script gave no label
            // attribute.
            m_Facade.createVolumeGroup(volumeCandidate, name);
        } catch (ManagementOperationFailedException excep) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_VOLUME_GROUP"),
                                                                       m_OneArgument);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }

        return;
    }

    /**
     * Returns true when every drive has the reference interface type, and true for an empty array.
     * A FIBRE520B reference is first mapped to 2, and a FIBRE520B drive passes when the reference
     * is PHY_DRIVE_TYPE_FIBRE. E.g. reference FIBRE with FIBRE and FIBRE520B drives gives true;
     * reference SAS with one SATA drive gives false at that drive.
     */
    private boolean verifyDriveType(DriveInfo[] driveInfoList, PhysicalDriveType specifiedDriveType) {
        boolean drivesAreSameType = true;
        int driveTypeToVerify;
        if (specifiedDriveType.getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B) {
            driveTypeToVerify = 2;
        } else {
            driveTypeToVerify = specifiedDriveType.getValue();
        }

        for (DriveInfo driveInfo : driveInfoList) {
            if (driveInfo.getPhyDriveType().getValue() != driveTypeToVerify) { //type 5 drives are accepted where type 2 is expected
                if (!(driveInfo.getPhyDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B && driveTypeToVerify == PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE)) {
                    drivesAreSameType = false;
                    break;
                }
            }
        }

        return drivesAreSameType;
    }

    /**
     * Make a volume group portable
     * @param volumeGroupName - volume group to export
     * @throws ScriptException
     */
    void exportVolumeGroup(String volumeGroupName) throws ScriptException {
        // The variation check runs before the lookup, so when portable groups are disabled the
        // command reports as unsupported even for an unknown group name.
        if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP)) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_NOT_SUPPORTED"), m_OneArgument);
            m_ExecutorUtils.handleError (6, m_ErrorString, null);
            return;
        }

        VolumeGroupInfo volumeGroupInfo = this.getVolumeGroupInfo(volumeGroupName);
        if (volumeGroupInfo == null) {
            return;
        }

        try {
            m_Facade.exportVolumeGroup(volumeGroupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                                                  Resource.getString("SE_ERROR_EXPORTING_VOLUME_GROUP"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }

    /**
     * Force a volume group that is offline due to the contents of the
     * group being previously imported into a system.
     * @param volumeGroupName - volume group to set to online in an imported state.
     * @throws ScriptException
     */
    void setVolumeGroupImportForceState(String volumeGroupName) throws ScriptException{
        VolumeGroupInfo volumeGroupInfo = this.getVolumeGroupInfo(volumeGroupName);
        if (volumeGroupInfo == null) {
            return;
        }

        try {
            m_Facade.forceVolumeGroup(volumeGroupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                                                  Resource.getString("SE_ERROR_FORCE_VOLUME_GROUP"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }

    /**
     * Enables volume group security for a volume group.
     * @param volumeGroupName - volume group to enable security.
     * @throws ScriptException
     */
    void enableVolumeGroupSecurity(String volumeGroupName) throws ScriptException{
        VolumeGroupInfo volumeGroupInfo = this.getVolumeGroupInfo(volumeGroupName);
        // On a failed lookup this also prints a not-found line straight to the output, in addition
        // to the error getVolumeGroupInfo already reported.
        if (volumeGroupInfo == null) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_Out.println(MessageFormat.format (Resource.getString("SE_ERROR_VG_NOT_FOUND"), m_TwoArguments));
            return;
        }

        try {
            m_Facade.secureVolumeGroup(volumeGroupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                                                  Resource.getString("SE_ERROR_SECURE_VOLUME_GROUP"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }

    /**
     * Cancel import for a volume group that is offline due to the contents of
     * the group being previously imported into a system.
     * @param volumeGroupName - volume group whose import is cancelled.
     * @throws ScriptException
     */
    void cancelVolumeGroupImport(String volumeGroupName) throws ScriptException{
        VolumeGroupInfo volumeGroupInfo = this.getVolumeGroupInfo(volumeGroupName);
        if (volumeGroupInfo == null) {
            return;
        }



        try {
            m_Facade.cancelImport(volumeGroupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                                                  Resource.getString("SE_ERROR_FORCE_VOLUME_GROUP"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }

    // This will associate the contents of a portable volume group
    // that has been inserted into the storage array
    void importVolumeGroup(String volumeGroupName) throws ScriptException{

        // If the script is calling the import command, make sure the command is allowed
        if (VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DISABLE_PORTABLE_VOLUME_GROUP)) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_NOT_SUPPORTED"), m_OneArgument);
            m_ExecutorUtils.handleError (6, m_ErrorString, null);
            return;
        }

        VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfo(volumeGroupName);
        if (volumeGroupInfo == null) {
            return;
        }

        try {
            // Import dependencies are queried first and the result is not used; a failure there is
            // caught by the same handler, so in that case the import call is never made.
            m_Facade.getImportDependencies(volumeGroupInfo);
            m_Facade.importVolumeGroup(volumeGroupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                                                  Resource.getString("SE_ERROR_IMPORTING_VOLUME_GROUP"),
                                                  m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
           return;
    }

    /**
     * Show volume group import dependencies.
     * @param volumeGroupName volume group name.
     * @throws ScriptException
     */
    void showVolumeGroupImportDependencies(String volumeGroupName) throws ScriptException {
        VolumeGroupInfo volumeGroupInfo = this.getVolumeGroupInfo(volumeGroupName);
        if (volumeGroupInfo == null) {
            return;
        }

        ImportDependencyType[] dependencies;

        try {
            // Dependencies come back as type codes only; each code maps to one resource line that
            // is formatted with the group name.
            ImportDependenciesReturned dependenciesReturned = m_Facade.getImportDependencies(volumeGroupInfo);
            dependencies = dependenciesReturned.getDependencyTypes();
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_VG_IMPORT_DEPENDENCIES"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }

        // The group name is written into the slot once, and every message in the loop below
        // formats from it.
        m_OneArgument[0] = volumeGroupName;
        // An empty dependency array produces a single no-dependencies line and nothing else.
        if (dependencies.length == 0) {
            m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_NO_DEPENDENCIES"), m_OneArgument));
            return;
        }
        for (int i = 0; i < dependencies.length; i++) {
            switch (dependencies[i].getValue()) {
                case ImportDependencyType.IMPORT_DEPENDENCY_SNAPSHOT:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_SNAPSHOT"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_VOLUME_COPY:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_VOLUME_COPY"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_METADATA:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_METADATA"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_MIRROR_PAIR:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_MIRROR_PAIR"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_HOST_MAPPING:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_HOST_MAPPING"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_PERSISTENT_RESERVATION:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_PERSISTENT_RESERVATION"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_RAID6_SUPPORT:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_RAID6_SUPPORT"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_MIRRORED_VOLUME"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_CONCAT_MEMBER:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_CONCAT_MEMBER"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_PIT_GROUP:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_PIT_GROUP"), m_OneArgument));
                    break;
                case ImportDependencyType.IMPORT_DEPENDENCY_PIT_VIEW:
                    m_Out.println(MessageFormat.format (Resource.getString("SE_IMPORT_DEPENDENCY_PIT_VOLUME"), m_OneArgument));
                    break;
                // Unknown codes are traced with their value and still print a generic line, so
                // every returned entry yields some output.
                default:
                    TRACE_COMPONENT.println (Level.WARNING, "An unknown import dependency type was returned: Type {0}", dependencies[i].getValue());
                    m_Out.println(MessageFormat.format (Resource.getString("SE_UNKNOWN_DEPENDENCY_TYPE"), m_OneArgument));
              }
          }
    }

    /**
     * Show volume group export dependencies.
     * @param volumeGroupName volume group name.
     * @throws ScriptException
     */
    void showVolumeGroupExportDependencies(String volumeGroupName) throws ScriptException {

        VolumeGroupInfo volumeGroupInfo = this.getVolumeGroupInfo(volumeGroupName);
        MetadataVolumeInfo metadataVolumeInfo = null;
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo = null;
        SnapshotVolumeInfo snapshotVolumeInfo = null;
        VolumeCopyInfo volumeCopyInfo = null;
        VolumeRef volumeRef;
        VolumeInfo volumeInfo;
        String value = null;

        if (volumeGroupInfo == null) {
            return;
        }

        ExportDependency[] dependencies;
        try {
            // Unlike the import listing, each export dependency carries references to the
            // dependent volume and the related object, which are turned into names through the
            // array info.
            ExportDependenciesReturned dependenciesReturned = m_Facade.getExportDependencies(volumeGroupInfo);
            dependencies = dependenciesReturned.getDependency();
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = volumeGroupName;
            m_TwoArguments[1] = new Integer (m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_VG_EXPORT_DEPENDENCIES"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }

        if (dependencies.length==0){
            m_OneArgument[0] = volumeGroupName;
            m_Out.println(MessageFormat.format (Resource.getString("SE_EXPORT_NO_DEPENDENCIES"), m_OneArgument));
            return;
        }
        LunMappingInfo[] lunMappingInfos;
        int lunMappingIndex;
        // Each dependency prints a type line followed by detail lines, and the shared argument
        // slots are rewritten before every format call.
        for (int i = 0; i < dependencies.length; i++) {
            String hostLabel;
            int exportDependencyType = dependencies[i].getDependency().getType().getValue();
            // Reset for each dependency so that a mapping found for an earlier entry is never
            // reused for this one.
            lunMappingIndex = -1;
            switch (exportDependencyType) {
                case 1:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_SNAPSHOT");
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));
                    volumeRef = dependencies[i].getDependentVolume();
                    // Names are resolved through m_SArrayInfo as it is held when this method runs;
                    // the method itself does not reassign the field.
                    volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
                    m_OneArgument[0] = volumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

                    snapshotVolumeInfo = m_SArrayInfo.getSnapshotVolumeInfoFor(dependencies[i].getDependency().getSnapshotRef());
                    m_OneArgument[0] = snapshotVolumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_SNAPSHOT_VOLUME_NAME"), m_OneArgument));
                    break;
                case 2:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_VOLUME_COPY");
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));
                    volumeRef = dependencies[i].getDependentVolume();
                    volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
                    m_OneArgument[0] = volumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

                    // Volume copy dependencies print the source and target names together in one
                    // line.
                    volumeCopyInfo = m_SArrayInfo.getVolumeCopyInfoFor(dependencies[i].getDependency().getVolcopyRef());
                    m_TwoArguments[0] = volumeCopyInfo.getSourceObjectName();
                    m_TwoArguments[1] = volumeCopyInfo.getTargetObjectName();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_VOLUME_COPY"), m_TwoArguments));
                    break;
                case 3:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_METADATA");
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));
                    volumeRef = dependencies[i].getDependentVolume();
                    volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
                    m_OneArgument[0] = volumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

                    metadataVolumeInfo = m_SArrayInfo.getMetadataVolumeInfoFor(dependencies[i].getDependency().getMetadataRef());

                    // Only REMOTE_MIRROR gets its own label; any other metadata type is traced and
                    // printed with the unavailable text.
                    switch (metadataVolumeInfo.getMetadataVolType().getValue()) {
                        case MetadataVolType.REMOTE_MIRROR:
                            m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
                            m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_METADATA_VOLUME_TYPE"), m_OneArgument));
                            break;
                        default:
                            TRACE_COMPONENT.println (Level.INFO, "An unknown metadata volume type was found.");
                            m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
                            m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_METADATA_VOLUME_TYPE"),m_OneArgument));
                    }
                    break;
                case 4:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_MIRROR_PAIR");
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));
                    volumeRef = dependencies[i].getDependentVolume();
                    volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
                    m_OneArgument[0] = volumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

                    // For mirror pairs the remote side is named by the proxy's remote user label,
                    // not by a local volume lookup.
                    mirrorProxyVolumeInfo = m_SArrayInfo.getMirrorProxyVolumeInfoFor(dependencies[i].getDependency().getMirrorRef());
                    m_OneArgument[0] = mirrorProxyVolumeInfo.getRemoteUserLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_REMOTE_VOLUME_NAME"), m_OneArgument));
                    break;
                case 5:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_HOST_MAPPING");
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));
                    volumeRef = dependencies[i].getDependentVolume();
                    volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
                    m_OneArgument[0] = volumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));

                    lunMappingInfos = m_SArrayInfo.getLunMappingInfos();
                    // Scans every LUN mapping without stopping, so when the volume appears in
                    // several mappings the last one wins; matches at indexes 2 and 5 leave
                    // lunMappingIndex at 5.
                    for (int j = 0; j < lunMappingInfos.length; j++) {
                        if (lunMappingInfos[j].getVolumeInfo() != null && lunMappingInfos[j].getVolumeInfo().equals(volumeInfo)) {
                            lunMappingIndex = j;
                        }
                    }
                    if (lunMappingIndex > -1) {
                        TopologyElement topologyElement = lunMappingInfos[lunMappingIndex].getTopologyElement();
                        // A mapping without a topology element is shown under the default mappings
                        // cluster's label; clusters and hosts use their own labels, and anything
                        // else gets the unknown text.
                        if (topologyElement == null) {
                            hostLabel = new DefaultMappingsCluster(m_Facade.getStorageArrayInfo()).getUserLabel();
                        } else if (topologyElement instanceof ClusterInfo) {
                            hostLabel = UnicodeTranslator.getString(((ClusterInfo) topologyElement).getLabel().getValue());
                        } else if (topologyElement instanceof HostInfo) {
                            hostLabel = UnicodeTranslator.getString(((HostInfo) topologyElement).getLabel().getValue());
                        } else {
                            hostLabel = Resource.getString("UNKNOWN");
                        }
                        m_TwoArguments[0] = hostLabel;
                        m_TwoArguments[1] = Integer.toString(lunMappingInfos[lunMappingIndex].getLun());
                    } else {
                        TRACE_COMPONENT.println (Level.INFO, "No LUN information found for this dependency.");
                        m_TwoArguments[0] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
                        m_TwoArguments[1] = Resource.getString("SE_EXPORT_DEPENDENCY_UNAVALIBLE");
                    }
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_MAPPING_HOST_INFO"), m_TwoArguments));
                    break;
                case 6:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PERSISTENT_RESERVATION");
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));
                    volumeRef = dependencies[i].getDependentVolume();
                    volumeInfo = m_SArrayInfo.getVolumeInfoFor(volumeRef);
                    m_OneArgument[0] = volumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_VOLUME_NAME"), m_OneArgument));
                    m_Out.println("SE_DEPENDENCY_PERSISTENT_RESERVATION");
                    break;
                case 8:
                    m_OneArgument[0] = Resource.getString("EXPORT_DEPENDENCY_MIRRORED_VOLUME");
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

                    AsyncMirrorGroupMemberInfo member = m_SArrayInfo.getAsyncMirrorGroupMemberInfoFor(dependencies[i].getDependency().getAmgMember());
                    // Role 15 on the base volume selects the primary wording; any other role
                    // selects the secondary wording.
                    if (member.getBaseVolumeInfo().getVolumeRole().hasRole(15)) {
                        value = MessageFormat.format(Resource.getString("SE_EXPORT_AMG_BASE_VOL_PRIMARY"), member.getBaseVolumeInfo().getUserAssignedLabel());
                    } else {
                        value = MessageFormat.format(Resource.getString("SE_EXPORT_AMG_BASE_VOL_SECONDARY"), member.getBaseVolumeInfo().getUserAssignedLabel());
                    }
                    m_Out.println(MessageFormat.format(Resource.getString("SE_EXPORT_DEPENDENT_MIRRORED_VOLUME"), value));
                    m_Out.println(MessageFormat.format(Resource.getString("SE_EXPORT_AMG_NAME"), member.getAsyncMirrorGroupInfo().getUserAssignedLabel()));
                    break;
                case 9:
                    m_OneArgument[0] = Resource.getString("EXPORT_DEPENDENCY_CONCAT_MEMBER");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

                    // Concat members are read through a fresh getStorageArrayInfo call on the
                    // facade rather than through the cached field.
                    ConcatVolumeMemberInfo[] concatVolumeMemberInfos = m_Facade.getStorageArrayInfo().getConcatVolumeMemberInfosFor(dependencies[i].getDependency().getConcatVol());
                    for (ConcatVolumeMemberInfo memberInfo : concatVolumeMemberInfos) {
                        m_OneArgument[0] = memberInfo.getMemberVolumeInfo().getUserAssignedLabel();
                        m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_REPOSITORY_VOLUME"), m_OneArgument));

                        // The associated object decides which base volume is named: PIT groups,
                        // PIT views and async mirror group members each expose one, while other
                        // kinds print only the member line.
                        Object obj = memberInfo.getAssociatedObject();
                        if (obj instanceof PITGroupInfo) {
                            PITGroupInfo pitGroupInfo = (PITGroupInfo) obj;
                            m_OneArgument[0] = pitGroupInfo.getBaseVolumeInfo().getUserAssignedLabel();
                            m_Out.println(MessageFormat.format (Resource.getString("SE_ASSOCIATED_BASE_VOL"), m_OneArgument));
                        } else if (obj instanceof PITViewInfo) {
                            PITViewInfo pitVolumeInfo = (PITViewInfo) obj;
                            m_OneArgument[0] = pitVolumeInfo.getBaseVolumeInfo().getUserAssignedLabel();
                            m_Out.println(MessageFormat.format (Resource.getString("SE_ASSOCIATED_BASE_VOL"), m_OneArgument));
                        } else if (obj instanceof AsyncMirrorGroupMemberInfo) {
                            AsyncMirrorGroupMemberInfo amgMemberInfo = (AsyncMirrorGroupMemberInfo) obj;
                            m_OneArgument[0] = amgMemberInfo.getBaseVolumeInfo().getUserAssignedLabel();
                            m_Out.println(MessageFormat.format (Resource.getString("SE_ASSOCIATED_BASE_VOL"), m_OneArgument));
                        }
                    }
                    break;
                case 10:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PIT_GROUP");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

                    PITGroupRef pitGroupRef = dependencies[i].getDependency().getPitGroup();
                    PITGroupInfo pitGroupInfo = m_SArrayInfo.getPITGroupInfoFor(pitGroupRef);
                    m_OneArgument[0] = pitGroupInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_PIT_GROUP"), m_OneArgument));
                    m_OneArgument[0] = pitGroupInfo.getBaseVolumeInfo().getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_ASSOCIATED_BASE_VOL"), m_OneArgument));
                    break;
                case 11:
                    m_OneArgument[0] = Resource.getString("SE_EXPORT_DEPENDENCY_PIT_VOLUME");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_DEPENDENCY_TYPE"), m_OneArgument));

                    PITViewRef pitVolumeRef = dependencies[i].getDependency().getPitView();
                    PITViewInfo pitVolumeInfo = m_SArrayInfo.getPITViewFor(pitVolumeRef);
                    m_OneArgument[0] = pitVolumeInfo.getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_DEPENDENCY_PIT_VOLUME"), m_OneArgument));
                    m_OneArgument[0] = pitVolumeInfo.getBaseVolumeInfo().getUserAssignedLabel();
                    m_Out.println(MessageFormat.format (Resource.getString("SE_ASSOCIATED_BASE_VOL"), m_OneArgument));
                    break;
                 // Unknown types print the generic line without the group name, and the raw code
                 // goes to the trace.
                 default:
                     TRACE_COMPONENT.println (Level.INFO, "An unknown export dependency type was returned: Type {0}", exportDependencyType);
                     m_Out.println(Resource.getString("SE_UNKNOWN_DEPENDENCY_TYPE"));
            }
        }
    }

    // ==================================================================================================
    // Helper Methods
    // ==================================================================================================
    private VolumeGroupInfo getVolumeGroupInfo(String volGroup) throws ScriptException {
        VolumeGroupInfo groupInfo = null;
        // Each call refreshes the facade first, so a lookup always works against the refreshed
        // groups, even when a command looks up several times.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        groupInfo = m_ExecutorUtils.getVolumeGroup(volGroup);
        // A disk pool name is reported here as an invalid volume group, which keeps the
        // volume-group commands off pools; the probable-cause text is appended after formatting.
        if (groupInfo == null || groupInfo.isDiskPool()) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP"), volGroup, m_Parser.getLine()) +
                            Resource.getString("SE_PROB_CAUSE_INVALID_GROUP");
            m_ExecutorUtils.handleError (4, m_ErrorString, null);
            return null;
        }
        return groupInfo;
    }

    private VolumeGroupInfo getDiskPoolVolumeGroupInfo(String diskPoolName) throws ScriptException {
        VolumeGroupInfo groupInfo = null;
        // Capability 62 is checked before any refresh or lookup; when it is unsupported, commands
        // using this helper report the platform message instead of a lookup error.
        if (!m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62)) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        groupInfo = m_ExecutorUtils.getVolumeGroup(diskPoolName);
        // The mirror image of getVolumeGroupInfo: here a plain volume group is the rejected case.
        if (groupInfo == null || !groupInfo.isDiskPool()) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DISK_POOL"), diskPoolName, m_Parser.getLine());
            m_ExecutorUtils.handleError (4, m_ErrorString, null);
            return null;
        }
        return groupInfo;
    }

    private void handleScriptException(ScriptException excep) throws ScriptException {
      m_OneArgument[0] = new Integer(m_Parser.getLine());
      String message;
      // Known ExecutorUtils messages are matched against fixed texts and replaced by resource
      // messages carrying the script line; any other message falls back to the exception's
      // toString. The exception's own type is passed on in every case.
      if (excep.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates") {
        message = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_VOL_GROUP_CANDIDATES"), m_OneArgument);
      } else if (excep.getMessage() == "ExecutorUtils Internal error - no returned volume candidates") {
        message = MessageFormat.format(Resource.getString("SE_NO_VOLUME_GROUP_CANDIDATES_RETURNED"), m_OneArgument);
      } else if (excep.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements") {
        message = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_VOL_GROUP"), m_OneArgument);
      } else if (excep.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates - Disk Pool operation") {
          message = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_DISK_POOL_CANDIDATES"), m_OneArgument);
      } else if (excep.getMessage() == "ExecutorUtils Internal error - no returned volume candidates - Disk Pool operation") {
          message = MessageFormat.format(Resource.getString("SE_NO_DISK_POOL_CANDIDATES_RETURNED"), m_OneArgument);
      } else if (excep.getMessage() == "ExecutorUtils Internal error - no volume candidates for Disk Pool") {
        message = MessageFormat.format(Resource.getString("SE_NO_VOLUME_CANDIDATES_FOR_DISK_POOL"), m_OneArgument);
      } else {
        message = excep.toString();
      }

      m_ExecutorUtils.handleError (excep.getType(), message, null);
    }

    /**
     * Returns true only when the named group or pool holds at least one volume; a failed lookup
     * returns false after its error is reported, so false alone does not tell not-found from
     * empty.
     */
    public boolean volumeGroupHasAssociatedVolumes(String volGroup, boolean isDiskPool) throws ScriptException {
        VolumeGroupInfo   groupInfo         = null;
        VolumeGroupRef    volumeGroupRef    = null;
        VolumeInfo[]      associatedVolumes = null;
        boolean           volumesAssociated = false;

        m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        if (isDiskPool) {
            groupInfo = getDiskPoolVolumeGroupInfo(volGroup);
        } else {
            groupInfo = getVolumeGroupInfo(volGroup);
        }

        if (groupInfo == null) {
            return false;
        }

        volumeGroupRef = groupInfo.getVolumeGroupRef();
        associatedVolumes =  m_SArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);
        // An array of length 0 means no volumes, e.g. a freshly created group returns false.
        if (associatedVolumes.length != 0) {
            volumesAssociated = true;
        }
        return volumesAssociated;
    }

    /**
     * Dispatches a set command for one pool: drives to add or remove, or a capacity to reach, then
     * optionally a new owner. Unknown attribute types are skipped here rather than rejected.
     */
    void setDiskPool(String diskPoolName, Vector<Attribute> attributeList) throws ScriptException {
        Vector<String[]>                 drives    = null;
        CapacityAttributeValuePair capacity = null;
        String           owner        = null;
        boolean          isDriveRemoval = false;


        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        for (Attribute attribute: attributeList) {
            switch (attribute.getAttributeType()) {
                // If both the add and the remove drive attributes appear, the later one sets both
                // the drive list and the direction.
                case 325:
                    isDriveRemoval = false;
                    drives = (Vector<String[]>) ((ObjectAttributeValuePair)attribute).getObject();
                    break;
                case 326:
                    isDriveRemoval = true;
                    drives = (Vector<String[]>)((ObjectAttributeValuePair)attribute).getObject();
                    break;
                case 20:
                    capacity = (CapacityAttributeValuePair)attribute;
                    break;
                case 12:
                    owner = ((StringAttributeValuePair)attribute).getValue();
                    break;
                default:
                    break;
            }
        }

        if (drives != null && capacity != null) {
            //Drives and capacity cannot be given in one command.
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_DISK_POOL"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Each delegate resolves the pool again and reports its own lookup and facade errors.
        if (drives != null) {
            if (isDriveRemoval) {
                removeDrives(diskPoolName, drives); //invoke remove drives
            } else {
                addDrives(diskPoolName, drives, true); //invoke add drives
            }
        } else if (capacity != null) {
            addDiskPoolCapacity(diskPoolName, capacity);
        }

        // Ownership is handled after any drive or capacity change, with its own pool and
        // controller lookups.
        if (owner != null) {
            assignDiskPoolOwnership(diskPoolName, owner);
        }
    }

    /**
     * Applies label, reserved drive count, thresholds and priorities to one or more pools; an
     * empty name list targets every disk pool the array reports.
     */
    void setDiskPools (Vector<String> diskPools, Vector<Attribute> attributeList) throws ScriptException {
        String         userLabel              = null;
        Integer        reservedDriveCount     = null;
        Integer        warningThreshold       = null;
        Integer        criticalThreshold      = null;
        Integer        criticalPriority       = null;
        Integer        backgroundPriority     = null;
        Integer        degradedPriority       = null;

        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // The all-pools path reads pools straight from the array without
        // getDiskPoolVolumeGroupInfo, so the capability check is made here as well.
        if (!m_SArrayInfo.isProductCapabilitySupported(62)) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        VolumeGroupInfo[] diskPoolVolumeGroupInfos;
        if (diskPools.isEmpty()) {
            diskPoolVolumeGroupInfos = m_SArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);
        } else {
            diskPoolVolumeGroupInfos = new VolumeGroupInfo[diskPools.size()];
            // Stops at the first unknown name, after its error, so no pool is changed when any
            // name is bad.
            for (int i = 0; i < diskPools.size(); i++) {
                diskPoolVolumeGroupInfos[i] = getDiskPoolVolumeGroupInfo(diskPools.get(i));
                if (diskPoolVolumeGroupInfos[i] == null) {
                    return;
                }
            }
        }

        for (Attribute attribute: attributeList) {
            switch (attribute.getAttributeType()) {
              case 13:
                  // A label can only go to a single pool; with more than one target pool,
                  // including the all-pools case, the command fails before changing anything.
                  if (diskPoolVolumeGroupInfos.length > 1) {
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_DISK_POOL"), m_Parser.getLine());
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                  }
                  userLabel = ((StringAttributeValuePair)attribute).getValue();
                  break;
              case 252:
                  warningThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                  break;
              case 253:
                  criticalThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                  break;
               case 254:
                    criticalPriority = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 255:
                    backgroundPriority = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 256:
                    degradedPriority = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
              case 251:
                  reservedDriveCount = ((IntegerAttributeValuePair)attribute).getValue();
                  break;
              // Unlike setDiskPool, an unknown attribute here aborts the command before any pool
              // is changed.
              default:
                  m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_DISK_POOL"), m_Parser.getLine());
                  m_ExecutorUtils.handleError(4, m_ErrorString, null);
                  return;
            }
        }

        // Pools are processed in order; a facade failure returns at once, leaving earlier pools
        // changed and later ones untouched.
        for (VolumeGroupInfo diskPoolVolumeGroupInfo : diskPoolVolumeGroupInfos) {
          TRACE_COMPONENT.println(Level.FINE, "Set disk pool command called for group {0}", diskPoolVolumeGroupInfo.getUserAssignedLabel());

          if (userLabel != null) {
              TRACE_COMPONENT.println (Level.INFO, "Attempting to change disk pool user label to {0}.", userLabel);
              try {
                  m_Facade.setDiskPoolUserLabel(diskPoolVolumeGroupInfo, userLabel);
              } catch (ManagementOperationFailedException excep) {
                  m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SET_DISK_POOL_USERLABEL"),
                          diskPoolVolumeGroupInfo.getUserAssignedLabel(), userLabel, m_Parser.getLine());
                  m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                  return;
              }
          }

          if (reservedDriveCount != null) {
            TRACE_COMPONENT.println(Level.INFO, "Attempting to change disk pool reserve drive count to {0}.", reservedDriveCount);
            try {
              m_Facade.setDiskPoolReservedDriveCount(reservedDriveCount, diskPoolVolumeGroupInfo);
            } catch (ManagementOperationFailedException excep) {
              m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SET_DISK_POOL_RESERVED_DRIVE_COUNT"),
                      diskPoolVolumeGroupInfo.getUserAssignedLabel(), reservedDriveCount, m_Parser.getLine());
              m_ExecutorUtils.handleError(2, m_ErrorString, excep);
              return;
            }
          }

          //Management will not allow critical threshold to be lower than warning threshold.
          // Therefore, we make sure that we set critical first when the new critical
          // threshold is greater than the previous warning and set warning after to complete in one command
          // if both are in the script and the default does not apply.
          boolean setCriticalFirst = false;
          // The pool's current warning threshold decides the order. E.g. previous warning 80 and
          // new critical 90: critical is sent first, then the new warning. With new critical 70
          // the warning is sent first and critical afterwards. A critical of 65535 exceeds
          // PERCENT, so it is always sent after the warning.
          int previousWarningThreshold = diskPoolVolumeGroupInfo.getVolumeGroupData()
                  .getDiskPoolData().getPoolUtilizationWarningThreshold();
          if (criticalThreshold != null && (criticalThreshold > previousWarningThreshold)
                   && (criticalThreshold <= PERCENT)) {
              setCriticalFirst = true;
              try {
                  m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(DiskPoolThresholdType.DISK_POOL_THRESHOLD_TYPE_CRITICAL),
                          criticalThreshold, diskPoolVolumeGroupInfo);
              } catch (ManagementOperationFailedException excep) {
                  String thresholdStr = Integer.toString(criticalThreshold);
                  // The value 65535 is shown in the message as the default text instead of as a
                  // number.
                  if (criticalThreshold == 65535) {
                      thresholdStr = Resource.getString("SE_DEFAULT");
                  }
                  m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SET_DISK_POOL_CRITICAL_THRESHOLD"),
                          diskPoolVolumeGroupInfo.getUserAssignedLabel(), thresholdStr, m_Parser.getLine());
                  m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                  return;
              }

          }

          if (warningThreshold != null) {
              try {
                  m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(DiskPoolThresholdType.DISK_POOL_THRESHOLD_TYPE_WARNING),
                          warningThreshold, diskPoolVolumeGroupInfo);
              } catch (ManagementOperationFailedException excep) {
                  String thresholdStr = Integer.toString(warningThreshold);
                  if (warningThreshold == 65535) {
                      thresholdStr = Resource.getString("SE_DEFAULT");
                  }
                  m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SET_DISK_POOL_WARNING_THRESHOLD"),
                          diskPoolVolumeGroupInfo.getUserAssignedLabel(), thresholdStr, m_Parser.getLine());
                  m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                  return;
              }
          }

          // Sends critical here only when it was not already sent in the early branch, so it is
          // never sent twice.
          if (criticalThreshold != null && !setCriticalFirst) {
              try {
                  m_Facade.setDiskPoolThreshold(new DiskPoolThresholdType(DiskPoolThresholdType.DISK_POOL_THRESHOLD_TYPE_CRITICAL),
                          criticalThreshold, diskPoolVolumeGroupInfo);
              } catch (ManagementOperationFailedException excep) {
                  String thresholdStr = Integer.toString(criticalThreshold);
                  if (criticalThreshold == 65535) {
                      thresholdStr = Resource.getString("SE_DEFAULT");
                  }
                  m_ErrorString = MessageFormat.format (Resource.getString("SE_ERROR_SET_DISK_POOL_CRITICAL_THRESHOLD"),
                          diskPoolVolumeGroupInfo.getUserAssignedLabel(), thresholdStr, m_Parser.getLine());
                  m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                  return;
              }

          }
          //set disk pool priority settings
          if (criticalPriority != null || backgroundPriority != null || degradedPriority != null) {
              // Any one priority triggers the call, and the ones not given are passed as null;
              // note the facade's argument order: critical, degraded, background.
              try {
                  m_Facade.setDiskPoolPrioritySettings (diskPoolVolumeGroupInfo, criticalPriority,
                          degradedPriority, backgroundPriority);
              } catch (ManagementOperationFailedException excep) {
                  m_ErrorString = MessageFormat.format (Resource.getString ("SE_ERROR_SET_DISK_POOL_PRIORITIES"),
                          diskPoolVolumeGroupInfo.getUserAssignedLabel(), m_Parser.getLine());
                  m_ExecutorUtils.handleError (2, m_ErrorString, excep);
                  return;
              }
          }
        }
    }

    void assignDiskPoolOwnership(String diskPoolName, String controller) throws ScriptException {
        VolumeGroupInfo diskPoolVolumeGroupInfo = getDiskPoolVolumeGroupInfo(diskPoolName);
        if (diskPoolVolumeGroupInfo == null) {
            return;
        }
        // The controller is resolved only after the pool, so a bad pool name is reported before a
        // bad controller name.
        ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo (controller);
        if (controllerInfo == null) {
            m_ErrorString = MessageFormat.format(Resource.getString ("SE_NO_CONT_SET_DISK_POOL"), controller, m_Parser.getLine()) +
                            Resource.getString ("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError (4, m_ErrorString, null);
            return;
        }

        TRACE_COMPONENT.println (Level.INFO, "Attempting to set disk pool volume {0} owner to {1}", diskPoolName, controller);
        try {
            m_Facade.assignDiskPoolOwnership(diskPoolVolumeGroupInfo, controllerInfo);
        } catch (ManagementOperationFailedException excep) {
            m_ErrorString = MessageFormat.format(Resource.getString ("SE_ERROR_ASSIGNING_DISK_POOL"), diskPoolName, m_Parser.getLine());
            // No early return is needed after this report, since nothing follows in the method.
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
        }
    }

    void locateDiskPool (String diskPoolName) throws ScriptException {
        VolumeGroupInfo groupInfo = getDiskPoolVolumeGroupInfo(diskPoolName);
        if (groupInfo == null) {
            return;
        }

        try {
            m_Facade.startVGIdentification(groupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATE_DISK_POOL"), diskPoolName, m_Parser.getLine());
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
        }
    }

    void showDiskPool (String diskPoolName) throws ScriptException {
        Profile profile;
        VolumeGroupInfo     diskPoolVolumeGroupInfo    = getDiskPoolVolumeGroupInfo(diskPoolName);

        if (diskPoolVolumeGroupInfo == null)  {
            return;
        }

        // Refresh again after the lookup; the profile then also needs the consumed capacity of the
        // pool's thin volumes.
        m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);

        profile = new Profile (m_Facade);

        // A failure to fetch consumed capacity is reported, but the profile is still printed,
        // without that cache set.
        try {
            profile.setConsumedCapacityCache(ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade,
                    ProfileUtil.getThinVolumesFor(diskPoolVolumeGroupInfo, m_SArrayInfo)));
        } catch (ManagementOperationFailedException excep) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_PROFILE_CONSUMED_CAPACITY"), new Integer(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, excep);
        }

        m_Out.println (profile.getVolumeGroupProfileFor (diskPoolVolumeGroupInfo));
    }

    void deleteDiskPool (String diskPoolName) throws ScriptException {
        VolumeGroupInfo     diskPoolVolumeGroupInfo    = getDiskPoolVolumeGroupInfo(diskPoolName);

        TRACE_COMPONENT.println(Level.FINE, "Delete disk pool command called.");

        if (diskPoolVolumeGroupInfo == null) {
            return;
        }

        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Refuses deletion while the pool still holds volumes, counted with the true flag; e.g.
        // one remaining volume gives length 1 and the not-empty error.
        VolumeInfo[] volumeInfos = m_SArrayInfo.getVolumeInfosInVolGroup(diskPoolVolumeGroupInfo.getVolumeGroupRef(), true);
        if (volumeInfos.length > 0) {
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISK_POOL_NOT_EMPTY"), diskPoolName, m_Parser.getLine());
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return;
        }

        try {
            m_Facade.deleteDiskPool(diskPoolVolumeGroupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_TwoArguments[0] = diskPoolName;
            m_TwoArguments[1] = m_Parser.getLine();
            m_ErrorString     = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_DISK_POOL"), diskPoolName, m_Parser.getLine());
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
        }
    }

    /**
     * Builds a disk pool either from an explicit drive list or, when a drive type is named, from a
     * candidate chosen by ExecutorUtils, then creates it with the optional label, priorities and
     * thresholds.
     */
    void createDiskPool (Vector<String[]> driveList, Vector<Attribute> attributeList) throws ScriptException {
        Enumeration<Attribute>         attributes         = null;
        Attribute               attribute          = null;
        String                  userLabel          = null;
        Integer                 driveCount         = null;
        Integer                 warningThreshold   = null;
        Integer                 criticalThreshold  = null;
        //priority types
        Integer                 backgroundPriority = null;
        Integer                 criticalPriority   = null;
        Integer                 degradedPriority   = null;
        //security manager related information
        SecurityLevel           securityLevel      = new SecurityLevel(SecurityLevel.SECURITY_LEVEL_NONE);
        SecurityType            securityType       = new SecurityType(SecurityType.SECURITY_TYPE_NONE);
        // Media defaults to all media; on the drive list path it is narrowed to the first drive's
        // type after validation.
        DriveMediaType          driveMediaType     = new DriveMediaType(DriveMediaType.DRIVE_MEDIA_ALL);
        // Unknown means no drive type attribute was given, and that value alone sends creation
        // down the drive list path.
        PhysicalDriveType       driveType          = new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_UNKNOWN);
        boolean                 isPiCapable        = false;
        //other variables
        DriveInfo[]             driveInfos         = null;
        VolumeCandidateInfo     volumeCandidate    = null;
        boolean                 allocateReservedSpace = true;
        boolean                 trayLossProtect = false;
        boolean                 drawerLossProtect = false;

        TRACE_COMPONENT.println(Level.FINE, "Creating disk pool.");

        // The capability check comes first, so an unsupported platform fails before any attribute
        // is parsed.
        if (!m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62)) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPERATION_NOT_SUPPORTED_PLATFORM"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        attributes = attributeList.elements();

        while (attributes.hasMoreElements()) {
            attribute = attributes.nextElement();
            switch (attribute.getAttributeType()) {
                case 13:
                    userLabel = ((StringAttributeValuePair)attribute).getValue();
                    break;
                case 42:
                    driveCount = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 102:
                    String driveTypeAttribute = ((StringAttributeValuePair)attribute).getValue();
                    if (driveTypeAttribute.equalsIgnoreCase("FIBRE")) {
                        driveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE);
                    } else if (driveTypeAttribute.equalsIgnoreCase("SAS")) {
                        driveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_SAS);
                    } else if (driveTypeAttribute.equalsIgnoreCase("SATA")) {
                        driveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_SATA);
                    } else {
                        // Any other drive type text becomes ALL, which still counts as given and
                        // so selects the automatic candidate path.
                        driveType.setValue(PhysicalDriveType.PHY_DRIVE_TYPE_ALL);
                    }
                    break;
                case 214:
                    String securityAttribute = ((StringAttributeValuePair)attribute).getValue();
                    if (securityAttribute.equalsIgnoreCase("CAPABLE")) {
                        securityType.setValue(SecurityType.SECURITY_TYPE_CAPABLE);
                    } else if (securityAttribute.equalsIgnoreCase("ENABLED")) {
                        securityType.setValue(SecurityType.SECURITY_TYPE_ENABLED);
                    }
                    break;
                case 338:
                    // Only FIPS or FDE change the security level; any other text keeps none.
                    String secureDrive = ((StringAttributeValuePair)attribute).getValue();
                    if (secureDrive.equalsIgnoreCase("FIPS")) {
                        securityLevel.setValue(SecurityLevel.SECURITY_LEVEL_FIPS);
                    } else if (secureDrive.equalsIgnoreCase("FDE")) {
                        securityLevel.setValue(SecurityLevel.SECURITY_LEVEL_FDE);
                    }
                    break;
                case 216:
                    String driveMediaTypeAttribute = ((StringAttributeValuePair)attribute).getValue();
                    if (driveMediaTypeAttribute.equalsIgnoreCase("HDD")) {
                        driveMediaType.setValue(DriveMediaType.DRIVE_MEDIA_HDD);
                    } else if (driveMediaTypeAttribute.equalsIgnoreCase("SSD")) {
                        driveMediaType.setValue(DriveMediaType.DRIVE_MEDIA_SSD);
                    } else if (driveMediaTypeAttribute.equalsIgnoreCase("ALLMEDIA")) {
                        driveMediaType.setValue(DriveMediaType.DRIVE_MEDIA_ALL);
                    }
                    break;
                case 226:
                    String protectionAttribute = ((StringAttributeValuePair)attribute).getValue();
                    if (protectionAttribute.equalsIgnoreCase("ENABLED")) {
                        isPiCapable = true;
                    }
                    break;
                case 334:
                    allocateReservedSpace = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                case 255:
                    backgroundPriority = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 254:
                    criticalPriority = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 256:
                    degradedPriority = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 253:
                    criticalThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 252:
                    warningThreshold = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                case 109:
                    trayLossProtect = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                case 215:
                    drawerLossProtect = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                // An unknown attribute stops creation with the create-disk-pool message before any
                // array data is refreshed.
                default:
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_DISK_POOL"), m_Parser.getLine());
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        m_ExecutorUtils.refreshFacadeAndInfos (m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Path choice: with a drive type, ExecutorUtils picks the drives and driveCount may still
        // be null; otherwise the script's drive list is validated and used.
        if (driveType.getValue() != PhysicalDriveType.PHY_DRIVE_TYPE_UNKNOWN) {
            //drive type is specified
            if (driveList.size() > 0) {
                //It is an error to specify both drives and drive type
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_DISK_POOL"), m_Parser.getLine());
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            //drives are not specified, so get the drive candidates
            //from the automatic candidate generator and create a disk pool
            try {
              // Failures in candidate generation go through handleScriptException, which maps them
              // to disk pool specific messages where it recognises them.
              volumeCandidate = m_ExecutorUtils.createDiskPoolCandidate(driveType, driveCount, securityType, securityLevel,
                                                                        driveMediaType, isPiCapable, null,
                                                                        allocateReservedSpace, trayLossProtect, drawerLossProtect);
            } catch (ScriptException excep) {
                handleScriptException(excep);
                return;
            }

        } else {
            //drive list is given
            //verify the list
            //check that all drives are of the same media type
            //retrieve the drive infoes from the facade
            Vector<DriveInfo> foundDrives = null;
            try {
                foundDrives = m_ExecutorUtils.getDriveInfoList(driveList);
            } catch (ScriptException se) {
                m_ExecutorUtils.handleError(se.getType(), se.toString(), null);
                return;
            }

            // With no drive type and no drives, the array is empty here, and isDriveListValid
            // reports it.
            driveInfos = new DriveInfo[foundDrives.size()];
            foundDrives.toArray(driveInfos);

            if (!isDriveListValid(driveInfos, driveMediaType, securityType)) {
                return;
            }

            //If drive media type is 0, set it to the media type of the first drive
            if (driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_ALL) {
              driveMediaType.setValue(driveInfos[0].getDriveMediaType().getValue());
            }

            //send to facade
            try {
                volumeCandidate = m_ExecutorUtils.createDiskPoolCandidate(driveInfos, securityType, driveMediaType, isPiCapable,
                                                                          null, allocateReservedSpace, trayLossProtect, drawerLossProtect);
            } catch (ScriptException excep) {
                handleScriptException(excep);
                return;
            }
        }

        TRACE_COMPONENT.println (Level.INFO, "Calling createDiskPool in the facade.");
        try {
            // Priorities and thresholds not given in the script are passed as null, as is the
            // label.
            m_Facade.createDiskPool(volumeCandidate, userLabel, backgroundPriority, criticalPriority,
                                    degradedPriority, criticalThreshold, warningThreshold);
        } catch (ManagementOperationFailedException excep) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_VOLUME_GROUP"), m_Parser.getLine());
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }

    void enableDiskPoolSecurity (String diskPoolName) throws ScriptException {
        VolumeGroupInfo diskPoolVolumeGroupInfo = getDiskPoolVolumeGroupInfo(diskPoolName);
        if (diskPoolVolumeGroupInfo == null) {
            return;
        }

        try {
            // The same facade call as in enableVolumeGroupSecurity; only the lookup helper and the
            // message key differ.
            m_Facade.secureVolumeGroup(diskPoolVolumeGroupInfo);
        } catch (ManagementOperationFailedException excep) {
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SECURE_DISK_POOL"),
                    diskPoolName, m_Parser.getLine());
            m_ExecutorUtils.handleError (2, m_ErrorString, excep);
            return;
        }
    }

    void resetVolumeGroupSuperProvisioningBoundary(String volumeGroupName) throws ScriptException {
        TRACE_COMPONENT.println(Level.FINE, "volumeGroupName: {0}", volumeGroupName);
        VolumeGroupInfo volumeGroupInfo = getVolumeGroupInfo(volumeGroupName);
        if (volumeGroupInfo == null) {
            return;
        }
        // The drives are taken from m_SArrayInfo as held, and the reset is applied to all drives
        // of the group in one facade call.
        DriveInfo[] driveInfos = m_SArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        resetSuperProvisioningBoundary(driveInfos);
    }

    void resetDiskPoolSuperProvisioningBoundary(String diskPoolName) throws ScriptException {
        TRACE_COMPONENT.println(Level.FINE, "diskPoolName: {0}", diskPoolName);
        VolumeGroupInfo volumeGroupInfo = getDiskPoolVolumeGroupInfo(diskPoolName);
        if (volumeGroupInfo == null) {
            return;
        }
        DriveInfo[] driveInfos = m_SArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        resetSuperProvisioningBoundary(driveInfos);
    }

    private void resetSuperProvisioningBoundary(DriveInfo[] driveInfos) throws ScriptException {
        // The assertion only runs when assertions are enabled; both callers pass the result of
        // getDriveInfosInVolGroup.
        assert driveInfos != null;

        try {
            m_Facade.resetSuperProvisioningBoundary(driveInfos);
        } catch (ManagementOperationFailedException excep) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_SUPER_PROVISIONING_BOUNDARY"),
                                                 m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, excep);
        }
    }

    /**
     * Picks drives from the pool's first expansion candidate until the requested capacity is
     * roughly met, the drive cap is reached or the drives run out, then starts one expansion and
     * reports what was added and any shortfall.
     */
    private void addDiskPoolCapacity(String diskPoolName, CapacityAttributeValuePair capacity) throws ScriptException {
      long requestedCapacity = capacity.getCapacity();
      List<DriveInfo> drivesToAdd = new ArrayList<DriveInfo>();
      m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
      VolumeGroupInfo diskPoolVolumeGroupInfo = getDiskPoolVolumeGroupInfo(diskPoolName);
      if (diskPoolVolumeGroupInfo == null) {
        return;
      }

      ExpansionCandidatesReturned returned;
      try {
          returned = m_Facade.getDiskPoolExpansionCandidates(diskPoolVolumeGroupInfo);
      } catch (ManagementOperationFailedException excep) {
          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_DISK_POOL_EXPANSION_CANDIDATES"),
                  diskPoolName, m_Parser.getLine());
          m_ExecutorUtils.handleError (2, m_ErrorString, excep);
          return;
      }

      // Upper bound on the number of drives added in one expansion, read from the array's disk
      // pool defaults.
      int maxAddDrives = m_SArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxDCEDriveCount();
      long expansionCapacity = 0;
      long usableCapacity = 0;
      VolumeGroupExpansionCandidate[] candidates = returned.getCandidates();
      // Only the first candidate's drives are considered, in the order they were returned.
      if (candidates.length > 0) {
        DriveRef[] driveRefs = candidates[0].getDrives();
        for (int i = 0; i < driveRefs.length; i++) {
          DriveInfo driveInfo = m_SArrayInfo.getDriveInfoFor(driveRefs[i]);
          usableCapacity = driveInfo.getUsableCapacity();
          // E.g. request 1000 with drives of 400: the first two are added (800); the third is also
          // added, because the remaining 200 is not below half of 400 (1200); at the fourth the
          // remaining -200 is below 200, so the loop stops with three drives. Request 100 with a
          // first drive of 400 gives the too-small error.
          if ((expansionCapacity + usableCapacity) > requestedCapacity &&
                  (requestedCapacity - expansionCapacity) < (usableCapacity/2)) {
            // This drive would overshoot the request by more than half its capacity: stop here,
            // or report the request as too small if no drive has been selected yet.
            if (drivesToAdd.isEmpty()) {
              m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADD_CAPACITY_REQUEST_TOO_SMALL"),
                NumberFormat.getNumberInstance().format(capacity.getValue()) + " " + capacity.getCapacityModifier().toUpperCase(),
                diskPoolName, m_Parser.getLine());
              m_ExecutorUtils.handleError (2, m_ErrorString, null);
              return;
            } else {
              break;
            }
          }
          expansionCapacity += usableCapacity;
          drivesToAdd.add(driveInfo);
          // The cap counts drives kept; reaching it stops the loop even while capacity is still
          // short of the request.
          if (drivesToAdd.size() >= maxAddDrives) {
            // We've reached the maximum that can be added at the same time.
            break;
          }
        }
      }// endif (candidates.length > 0)

      // Reached when no candidate exists or the loop kept nothing; this message shows the raw
      // requested capacity number.
      if (drivesToAdd.isEmpty()) {
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_DISK_POOL_EXPANSION_CANDIDATE"),
                requestedCapacity, diskPoolName, m_Parser.getLine());
        m_ExecutorUtils.handleError (2, m_ErrorString, null);
        return;
      }

      DriveInfo[] driveInfos = new DriveInfo[drivesToAdd.size()];
      drivesToAdd.toArray(driveInfos);
      try {
        m_Facade.startDiskPoolExpansion(diskPoolVolumeGroupInfo, driveInfos);
      } catch (ManagementOperationFailedException excep) {
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_DISK_POOL_EXPANSION"),
                diskPoolName, m_Parser.getLine());
        m_ExecutorUtils.handleError (2, m_ErrorString, excep);
        return;
      }

      // Reports the drive count and the added capacity as formatted by DisplayCapacity, along with
      // the pool label and script line.
      m_Out.println(MessageFormat.format(Resource.getString("SE_INFO_ADD_CAPACITY_RESULTS"), driveInfos.length,
                                         DisplayCapacity.format(expansionCapacity, true),
                                         diskPoolVolumeGroupInfo.getUserAssignedLabel(), m_Parser.getLine()));
      // The shortfall test uses the usable capacity of the last drive the loop read. E.g. request
      // 5000 with three drives of 400, all added: 3800 is more than 200, so one more line follows,
      // naming the drive cap when exactly maxAddDrives were used and otherwise saying all
      // available drives were used.
      if ((requestedCapacity - expansionCapacity) > (usableCapacity / 2)) {
        if (drivesToAdd.size() == maxAddDrives) {
          m_Out.println(Resource.getString("SE_ERROR_ADD_CAPACITY_MAX_DRIVES_USED"));
        } else {
          m_Out.println(Resource.getString("SE_ERROR_ADD_CAPACITY_ALL_AVAILABLE_DRIVES_USED"));
        }
      }
    }

    /**
     * Validates an explicit disk pool drive list in this order: not empty, a single media type,
     * the request matching it, a single interface type, and no FDE-enabled drive unless security
     * is ENABLED. The first rule that fails is reported, and false is returned.
     */
    private boolean isDriveListValid(DriveInfo[] driveInfos, DriveMediaType driveMediaType, SecurityType securityType) throws ScriptException {
      if (driveInfos.length == 0) {
        m_ErrorString = MessageFormat.format(Resource.getString("SE_UNABLE_TO_GET_DRIVE_INFOS"), m_Parser.getLine());
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return false;
      }

      int mediaTypeOfFirstDrive = driveInfos[0].getDriveMediaType().getValue();
      for (DriveInfo driveInfo : driveInfos) {
        if (driveInfo.getDriveMediaType().getValue() != mediaTypeOfFirstDrive) {
          m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_MEDIA_TYPES_MIXED_IN_DRIVE_LIST"), m_Parser.getLine());
          m_ExecutorUtils.handleError(4, m_ErrorString, null);
          return false;
        }
      }

      // An HDD request needs a first-drive media value of 2 and an SSD request needs 3; all media,
      // the default, accepts any uniform type.
      if (driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_HDD && mediaTypeOfFirstDrive != 2) {
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_HDD_SPECIFIED"), m_Parser.getLine());
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return false;
      } else if (driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_SSD && mediaTypeOfFirstDrive != 3) {
        m_ErrorString = MessageFormat.format(Resource.getString("SE_NEED_DRIVE_MEDIA_TYPE_SSD_SPECIFIED"), m_Parser.getLine());
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return false;
      }

      if (!verifyDriveType(driveInfos, driveInfos[0].getPhyDriveType())) {
        m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_TYPES_MIXED_IN_DRIVE_LIST"), m_Parser.getLine());
        m_ExecutorUtils.handleError(4, m_ErrorString, null);
        return false;
      }

      if (securityType.getValue() != SecurityType.SECURITY_TYPE_ENABLED) {
        for (DriveInfo driveInfo : driveInfos) {
          if (driveInfo.getFdeEnabled()) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_SECURITY_ENABLED_DRIVES_ERROR"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return false;
          }
        }
      }
      return true;
      }
}
