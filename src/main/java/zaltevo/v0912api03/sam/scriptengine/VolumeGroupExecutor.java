/*
 * Carries out volume group commands from a script. These cover changing ownership, online state,
 * forced optimal state and RAID level, adding drives, reviving, defragmenting, printing a profile,
 * and deleting the group's volumes. Each command first resolves the group number through
 * getVolumeGroupInfo. That method refreshes the facade and cached infos via ExecutorUtils and
 * reports an unknown group itself, so callers simply return on null. The resolved VolumeGroupInfo
 * is then passed to StorageArrayFacade calls. A ManagementOperationFailedException is formatted
 * into a localized message with the group number and parser line and handed to
 * ExecutorUtils.handleError, using argument arrays and m_ErrorString shared by all error paths.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Title: VolumeGroupExecutor Description: Class used to execute volume group commands
 *
 */

public class VolumeGroupExecutor
 {
  // Private Members

  StorageArrayFacade  m_Facade       = null;
  /**
   * Set from the facade in the constructor. setVolumeGroup and deleteVolumeGroup replace it with
   * the copy ExecutorUtils holds after a refresh.
   */
  StorageArrayInfo    m_SArrayInfo   = null;

  private ExecutorUtils m_ExecutorUtils = null;
  private String        m_ErrorString   = null;
  private ScriptParser  m_Parser        = null;

  private PrintWriter m_Out = null;

  /**
   * Reusable MessageFormat argument buffers. Each error path fills every slot of the array it uses
   * just before formatting.
   */
  private Object[] m_OneArgument   = new Object[1];
  private Object[] m_TwoArguments  = new Object[2];
  private Object[] m_ThreeArguments = new Object[3];

  // Public Methods
  // Constructors and Initializers

  /**
   * Constructor for VolumeGroupExecutor
   * @param Facade StorageArraFacade
   * @param Parser Script parser being used
   * @param ExecutorUtils utility class
   */

  VolumeGroupExecutor(StorageArrayFacade Facade, ScriptParser Parser, Writer Out,
                      ExecutorUtils ExecutorUtils)
   {
    this.m_Facade         = Facade;
    // Autoflush makes each profile printed by showVolumeGroup appear without an explicit flush.
    this.m_Out            = new PrintWriter(Out, true);
    this.m_Parser         = Parser;
    this.m_ExecutorUtils  = ExecutorUtils;
    // Initial array info; the commands below refresh through ExecutorUtils before relying on group
    // data.
    this.m_SArrayInfo     = this.m_Facade.getStorageArrayInfo();
   } // End of constructor VolumeGroupExecutor

  // End of Constructors and Initializers

  /**
   * Sets the Writer to be used for output
   * @param Out Writer
   */

  void setWriter(Writer Out)
   {
    this.m_Out = null;
    // Replaces the output target for later showVolumeGroup calls. The previous writer is left open
    // for the caller.
    this.m_Out    = new PrintWriter(Out, true);
   } // End of setWriter

  /**
   * Set volume group parameters
   * @param VolumeGroup Group number
   * @param ParameterList list of parameters to changed
   * @exception ScriptException
   */

  void setVolumeGroup(int VolumeGroup, Vector ParameterList) throws ScriptException
   {
    Enumeration ParameterEnum = null;
    Attribute   CurrentAttribute = null;

    boolean SetOnline   = false;
    boolean Online      = false;
    boolean SetOptimal  = false;
    boolean SetRAID     = false;

    boolean SetOwner    = false;
    String  Owner       = null;

    RAIDLevel Level = null;

    VolumeGroupInfo GroupInfo = null;

    ControllerInfo  ControllerInfo = null;

    Trace.printf(15,"Set volume group command called for group.", new Integer(VolumeGroup));

    // Resolving the group first also runs the refresh in getVolumeGroupInfo, so the RAID
    // comparison below reads the level from the group info fetched after that refresh.
    GroupInfo = this.getVolumeGroupInfo(VolumeGroup);

    if(GroupInfo == null)
     {
      return; // Error should already be handled
     }

    // Picks up the array info held by ExecutorUtils after the refresh, in place of the
    // constructor's copy.
    this.m_SArrayInfo = this.m_ExecutorUtils.getSArrayInfo();

    ParameterEnum = ParameterList.elements();

    // All attributes are read before any change is made, so one unknown attribute type aborts the
    // whole command with nothing applied. If the owner or online attribute appears twice, the
    // later value replaces the earlier one.
    while(ParameterEnum.hasMoreElements())
     {
      CurrentAttribute = (Attribute)ParameterEnum.nextElement();

      switch(CurrentAttribute.getAttributeType())
       {
        case 12: // owner
         SetOwner = true;
         Owner = ((StringAttributeValuePair)CurrentAttribute).getValue();
        break;

        case 26: // RAID level
         IntegerAttributeValuePair RAIDPair = (IntegerAttributeValuePair)CurrentAttribute;
         Level = new RAIDLevel(RAIDPair.getValue());
         // Example: requesting RAID 5 for a group already at RAID 5 leaves SetRAID false, so no
         // migration is started.
         if(Level.getValue() != GroupInfo.getRaidLevel().getValue())
          {
           SetRAID = true; // Don't set RAID level to the same value it already has
          }
        break;

        case 0: // online / offline
         SetOnline = true;
         Online = ((BooleanAttributeValuePair) CurrentAttribute).getValue();
        break;

        case 70: // force optimal
         SetOptimal = true;
        break;

        default:
         // The message reports only the script line, not which attribute was rejected.
         this.m_OneArgument[0] = new Integer(this.m_Parser.getLine());
         this.m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_VOL_GROUP"),
                                                   this.m_OneArgument);
         this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
         return; // Error handled, nothing else to do here
       }
     }

    // Changes are applied in a fixed order: owner, then online or offline, then forced optimal,
    // then RAID migration. A failure in one step is reported without returning, so the later steps
    // are still attempted once handleError comes back.
    if(SetOwner)
     {
      // ExecutorUtils resolves the owner text to a controller. An unresolved name stops the
      // command here, before any online, optimal or RAID change is made.
      ControllerInfo = this.m_ExecutorUtils.getControllerInfo(Owner);
      if(ControllerInfo == null)
       {
        this.m_TwoArguments[0] = Owner;
        this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
        this.m_ErrorString = new StringBuffer().append(
                             MessageFormat.format(Resource.getString("SE_NO_CONT_SET_VOL_GROUP"),
                                                  this.m_TwoArguments)).append(
                             Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER")).toString();

        this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
        return;
       }

      Trace.printf(15,"Attempting to set group owner to %s.", Owner);
      try
       {
        this.m_Facade.assignVolumeGroupOwnership(GroupInfo, ControllerInfo);
       }
      catch(ManagementOperationFailedException mofe)
       {
        this.m_TwoArguments[0] = new Integer(VolumeGroup);
        this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
        this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ASSIGNING_VOL_GROUP"),
                                                  this.m_TwoArguments);
        this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
       }
     }
    if(SetOnline)
     {
      // True calls setVolumeGroupToOnline and false calls setVolumeGroupToOffline. Each failure
      // carries the group number and script line.
      if(Online)
       {
        try
         {
          this.m_Facade.setVolumeGroupToOnline(GroupInfo);
         }
        catch(ManagementOperationFailedException mofe)
         {
          this.m_TwoArguments[0] = new Integer(VolumeGroup);
          this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
          this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_ONLINE"),
                                                    this.m_TwoArguments);
          this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
         }
       }
      else
       {
        try
         {
          this.m_Facade.setVolumeGroupToOffline(GroupInfo);
         }
        catch(ManagementOperationFailedException mofe)
         {
          this.m_TwoArguments[0] = new Integer(VolumeGroup);
          this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
          this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_OFFLINE"),
                                                    this.m_TwoArguments);

          this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
         }
       }
     }
    if(SetOptimal)
     {
      try
       {
        this.m_Facade.forceVolumeGroupToOptimal(GroupInfo);
       }
      catch(ManagementOperationFailedException mofe)
       {
        this.m_TwoArguments[0] = new Integer(VolumeGroup);
        this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
        this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"),
                                                  this.m_TwoArguments);

        this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
       }
     }
    if(SetRAID)
     {
      try
       {
        this.m_Facade.startVolumeRAIDMigration(Level, GroupInfo);
       }
      catch(ManagementOperationFailedException mofe)
       {
        // The RAID error message carries the requested level as its second argument, between the
        // group number and the script line.
        this.m_ThreeArguments[0] = new Integer(VolumeGroup);
        this.m_ThreeArguments[1] = new Integer(Level.getValue());
        this.m_ThreeArguments[2] = new Integer(this.m_Parser.getLine());
        this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_RAIDLEVEL"),
                                                  this.m_ThreeArguments);
        this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
       }
     }
   } // End of setVolumeGroup

  /**
   * Adds drives to the specified volume group
   * @param VolumeGroup volume group number
   * @param Drives Vector of drive numbers (Integers)
   * @exception ScriptException
   */

  void addDrives(int VolumeGroup, Vector Drives) throws ScriptException
   {
    DriveInfo[] DriveInfos = null;

    VolumeGroupInfo GroupInfo = null;

    GroupInfo = this.getVolumeGroupInfo(VolumeGroup);

    if(GroupInfo == null)
     {
      return; // Error already handled
     }

    // ExecutorUtils maps the drive numbers to DriveInfo objects. Its Vector is copied into an
    // array of the same size and order because the facade takes DriveInfo[]. For example, a
    // returned Vector holding the infos for drives 4 and 9 becomes a two-element array with drive
    // 4 first.
    Vector TempDriveInfos = this.m_ExecutorUtils.getDriveInfoList(Drives);
    DriveInfos = new DriveInfo[TempDriveInfos.size()];

    for(int i = 0; i < DriveInfos.length;i++)
     {
      DriveInfos[i] = (DriveInfo)TempDriveInfos.elementAt(i);
     }

    try
     {
      // Expansion starts with all the drives in one facade call, and a failure reports the group,
      // not the individual drives.
      this.m_Facade.startVolumeGroupExpansion(GroupInfo,DriveInfos);
     }
    catch(ManagementOperationFailedException mofe)
     {
      this.m_TwoArguments[0] = new Integer(VolumeGroup);
      this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
      this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOL_GROUP_ADD_DRIVES"),
                                                this.m_TwoArguments);
      this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
     }
   } // End of addDrives

  /**
   * Revive the specified Volume Group
   * @param VolumeGroup volume group number
   * @exception ScriptException
   */

  void reviveVolumeGroup(int VolumeGroup) throws ScriptException
   {
    VolumeGroupInfo GroupInfo = null;

    GroupInfo = this.getVolumeGroupInfo(VolumeGroup);

    if(GroupInfo == null)
     {
      return; //Error already handled
     }

    try
     {
      // Reviving uses the same facade call and message key as the force-optimal attribute of
      // setVolumeGroup.
      this.m_Facade.forceVolumeGroupToOptimal(GroupInfo);
     }
    catch(ManagementOperationFailedException mofe)
     {
      this.m_TwoArguments[0] = new Integer(VolumeGroup);
      this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
      this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FORCE_VOL_GROUP_OPTIMAL"),
                                                this.m_TwoArguments);
      this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
     }
   } // End of reviveVolumeGroup

  /**
   * Forces volume group defragmentation
   * @param VolumeGroup volume group number
   * @exception ScriptException
   */

  void volumeGroupDefragment(int VolumeGroup) throws ScriptException
   {
    VolumeGroupInfo GroupInfo = null;

    GroupInfo = this.getVolumeGroupInfo(VolumeGroup);

    if(GroupInfo == null)
     {
      return; // Error already handled
     }

    try
     {
      // Only ManagementOperationFailedException is caught and reported; any other exception
      // propagates to the caller.
      this.m_Facade.startVolumeGroupDefrag(GroupInfo);
     }
    catch(ManagementOperationFailedException mofe)
     {
      this.m_TwoArguments[0] = new Integer(VolumeGroup);
      this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());
      this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEFRAGMENT_VOL_GROUP"),
                                                this.m_TwoArguments);
      this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
     }
   } // End of volumeGroupDefragment

  /**
   * Shows the profile for the specified volume group
   * @param VolumeGroup volume group number
   * @exception ScriptException
   */

  void showVolumeGroup(int VolumeGroup) throws ScriptException
   {
    Profile profile = null;

    VolumeGroupInfo GroupInfo = null;

    GroupInfo = this.getVolumeGroupInfo(VolumeGroup);

    if(GroupInfo == null)
     {
      return; // Error already handled
     }

    // The Profile is built on the facade that getVolumeGroupInfo has just refreshed, and its text
    // for this group is printed through the autoflushing writer.
    profile = new Profile(this.m_Facade);

    this.m_Out.println(profile.getVolumeGroupProfileFor(GroupInfo));
   } // End of showVolumeGroup

  /**
   * Deletes the specified Volume Group
   * @param VolumeGroup volume group number
   * @exception ScriptException
   */

  void deleteVolumeGroup(int VolumeGroup) throws ScriptException
   {
    ManagementObjectReference GroupRef = null;

    Trace.println(15,"Delete volume group command called.");

    VolumeGroupInfo VolumeGroupInfo = null;

    VolumeGroupInfo = this.getVolumeGroupInfo(VolumeGroup);

    if(VolumeGroupInfo == null)
     {
      return; // Error already handled
     }

    // The volume list read next decides which volumes are deleted, so it is taken from the array
    // info ExecutorUtils holds after the refresh.
    this.m_SArrayInfo = this.m_ExecutorUtils.getSArrayInfo();

    VolumeInfo[] VolumeInfos = this.m_SArrayInfo.getVolumeInfos();

    GroupRef = VolumeGroupInfo.getReference();

    // Each volume whose group reference equals this group's reference is deleted, and volumes of
    // other groups are left alone. Example: with volumes A and B in group 2 and C in group 3,
    // deleting group 2 removes A and then B.
    for(int i = 0; i < VolumeInfos.length; i++)
     {
      if(GroupRef.equals(VolumeInfos[i].getVolumeGroupInfo().getReference()))
       {
        Trace.printf(15,"Attempting to delete volume %s", VolumeInfos[i].getUserAssignedLabel());
        try
         {
          this.m_Facade.deleteVolume(VolumeInfos[i].getVolumeRef());
         }
        catch(ManagementOperationFailedException mofe)
         {
          this.m_ThreeArguments[0] = VolumeInfos[i].getUserAssignedLabel();
          this.m_ThreeArguments[1] = new Integer(VolumeGroup);
          this.m_ThreeArguments[2] = new Integer(this.m_Parser.getLine());

          this.m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_VOL_DEL_VOL_GROUP"),
                                                    this.m_ThreeArguments);
          this.m_ExecutorUtils.handleError(2, this.m_ErrorString, mofe);
          // Returns on the first failure, so volumes later in the list are not attempted and stay
          // in place.
          return;
         }
       }
     }
   } // End of deleteVolumeGroup

  // Private methods

  /**
   * Utility method to get the Volume Group Info
   * @param VolumeGroup Volume Group number
   * @return VolumeGroupInfo
   * @exception ScriptException
   */

  private VolumeGroupInfo getVolumeGroupInfo(int VolumeGroup) throws ScriptException
   {
    VolumeGroupInfo VolumeGroupInfo = null;

    /*
     * Make sure array info is refreshed
     */

    this.m_ExecutorUtils.refreshFacadeAndInfos(this.m_Facade);

    // The lookup runs after refreshFacadeAndInfos has been called for this facade, so it reads the
    // group data ExecutorUtils has just reloaded.
    VolumeGroupInfo = this.m_ExecutorUtils.getVolumeGroup(VolumeGroup);

    // An unknown number is reported here with the group number, the script line and a
    // probable-cause hint, and null is returned. Each caller in this class returns at once on null
    // without reporting a second error.
    if(VolumeGroupInfo == null)
     {
      this.m_TwoArguments[0] = new Integer(VolumeGroup);
      this.m_TwoArguments[1] = new Integer(this.m_Parser.getLine());

      this.m_ErrorString = new StringBuffer().append(
                           MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP"), this.m_TwoArguments)).append(
                           Resource.getString("SE_PROB_CAUSE_INVALID_GROUP")).toString();
      this.m_ExecutorUtils.handleError(4, this.m_ErrorString, null);
      return null;
     }
    else
     {
      return VolumeGroupInfo;
     }
   } // End of getVolumeGroupInfo

 };
