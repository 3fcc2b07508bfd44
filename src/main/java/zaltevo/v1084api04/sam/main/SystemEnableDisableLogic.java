/*
 * Computes which system-level actions are enabled, one bit per index constant, from the storage
 * array state that the facade supplies. getBitSet first calls setAll, then reads one
 * StorageArrayInfo. From it, it sets or clears bits for auto-configuration, link status, core
 * dumps, unconfigured components and mirroring port connections. Drive security and mirror
 * activation are handled by two private helpers that write the same inherited m_BitSet. Because
 * every step writes into that shared bit set, the helpers must run after setAll within the same
 * call.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.symbol.DPLCoreDumpData;
import zaltevo.v1084api04.symbol.LockKeyIDRef;

import java.util.BitSet;

public class SystemEnableDisableLogic extends AbstractEnableDisableLogic
{
  /**
   * Each constant names a bit index in the BitSet that getBitSet returns.
   */
  public static final int CHANGE_PREMIUM_FEATURES = 0;
  public static final int SYSTEM_PASSWORD = 1;
  public static final int CHANGE_CACHE_SETTINGS = 2;
  public static final int CHANGE_FAILOVER_ALERTS = 3;
  public static final int CHANGE_TIMEOUT_SETTING = 4;
  public static final int MANAGE_ISCSI_SETTINGS = 5;
  public static final int END_ISCSI_SESSIONS = 6;
  public static final int AUTO_CONFIG_DISK_POOLS = 7; // Enabled depends upon any unassigned drives
  public static final int AUTO_CONFIG_VOLUME_GROUPS = 8; // Enabled depends upon any unassigned drives
  public static final int SAVE_CONFIGURATION = 9;
  public static final int CLEAR_SYSTEM_CONFIGURATION = 10;
  public static final int CLEAR_VOLUME_CONFIGURATION = 11;
  public static final int RENAME_ARRAY = 12;
  public static final int CHANGE_PREFERENCES = 13;
  public static final int EXIT_AMW = 14;
  public static final int FIRMWARE_INVENTORY = 15;
  public static final int RECOVERY_GURU = 16;
  public static final int TABLE_PERFORMANCE_MONITOR = 17;
  public static final int GRAPHICAL_PERFORMANCE_MONITOR = 18;
  public static final int GATHER_SUPPORT_DATA = 19;
  public static final int RETRIEVE_TRACE_BUFFERS = 20;
  public static final int READ_LINK_STATUS = 21; // Enabled depends upon the drive types present
  public static final int COLLECT_IO_PATH_STATISTICS = 22;
  public static final int RETRIEVE_CORE_DUMP = 23; // Enabled depends upon a stored core dump
  public static final int GENERATE_CORE_DUMP = 24;
  public static final int ALLOW_CORE_DUMP_OVERWRITE = 25; // Enabled depends upon the core dump needing retrieval
  public static final int CAPTURE_STATE_INFORMATION = 26;
  public static final int SHOW_ISCSI_STATISTICS = 27;
  public static final int VIEW_LONG_RUNNING_OPERATIONS = 28;
  public static final int VIEW_SYSTEM_PROFILE = 29;
  public static final int VIEW_EVENT_LOG = 30;
  public static final int VIEW_PERSISTENT_RESERVATIONS = 31;
  public static final int LOCATE_STORAGE_SYSTEM = 32;
  public static final int STOP_ALL_INDICATORS = 33;
  public static final int PREPARE_FOR_REMOVAL = 34;
  public static final int ACTIVATE_MIRRORING = 35; // Enabled depends upon mirroring features and state
  public static final int DEACTIVATE_MIRRORING = 36; // Enabled depends upon mirroring features and state
  public static final int CHANGE_DEFAULT_HOST_OS = 37;
  public static final int VIEW_UNCONFIGURED_COMPONENTS = 38; // May be enabled by SelectionEvent

  public static final int CLEAR_RECOVERY_MODE = 39;

  public static final int DRIVE_SECURITY_VISIBLE = 42; // Enabled if the feature is enabled or FDE drives are found
  public static final int KEY_MANAGEMENT_VISIBLE = 43;
  public static final int EXTERNAL_KEY_MGMT = 44;
  public static final int LOCAL_KEY_MGMT = 45;
  public static final int CREATE_SECURITY_KEY = 46;
  public static final int CHANGE_SECURITY_KEY = 47;
  public static final int SAVE_SECURITY_KEY = 48;
  public static final int VALIDATE_SECURITY_KEY = 49;
  public static final int IMPORT_SECURITY_KEY = 50;
  public static final int VIEW_MIRRORING_PORT_CONNECTIONS = 51; // Enabled depends upon mirroring features

  /**
   * Source of the StorageArrayInfo read on every getBitSet call; it is set once in the
   * constructor.
   */
  private StorageArrayFacade m_SAFacade;

  public SystemEnableDisableLogic(StorageArrayFacade saFacade)
  {
    m_SAFacade = saFacade;
  }

  /**
   * Get the BitSet object
   *
   * @param source The selection event, if any
   * @return BitSet - The BitSet
   */
  public BitSet getBitSet(Object source)
  {
    // Any source other than a SelectionEvent, including null, leaves event null, which later
    // clears VIEW_UNCONFIGURED_COMPONENTS.
    SelectionEvent event = null;
    if (source instanceof SelectionEvent)
      event = (SelectionEvent) source;

    setAll();

    StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

    // Drive security is decided before the other steps, and none of the later steps touch indices
    // 42 to 50.
    updateDriveSecurity(saInfo);

    boolean isAvailable = false;

    DriveInfo[] driveInfos = saInfo.getDriveInfos();
    // Auto-configuration needs at least one drive that reports itself available; the loop stops at
    // the first such drive.
    for (DriveInfo driveInfo : driveInfos)
    {
      if (driveInfo.getAvailable())
      {
        isAvailable = true;
        break;
      }
    }

    FeatureView view = saInfo.getFeatureView(8);

    // A missing feature view for code 8 counts as compliant. The two auto-config bits are left
    // unset here only if there is no available drive, the view exists but is not fully compliant,
    // or the system config is invalid.
    if (isAvailable && (view == null || view.isFullyCompliant()) && !saInfo.getInvalidSystemConfig())
    {
      m_BitSet.set(AUTO_CONFIG_DISK_POOLS);
      m_BitSet.set(AUTO_CONFIG_VOLUME_GROUPS);
    }

    //
    //To make sure personality supports serial interfaces...
    //
    m_BitSet.clear(READ_LINK_STATUS);
    // The bit is cleared first and set again only if some drive's interface reports drive type
    // value 2, so with an empty drive list it stays cleared.
    driveInfos = saInfo.getDriveInfos();
    for (DriveInfo driveInfo : driveInfos)
    {
      if (driveInfo.getInterfaceType().getDriveType().getValue() == 2)
      {
        m_BitSet.set(READ_LINK_STATUS);
        break;
      }
    }

    DPLCoreDumpData dplCoreDumpData = saInfo.getDplCoreDumpData();
    // A nonzero core dump tag enables retrieval, and a tag of 0 clears the bit.
    m_BitSet.set(RETRIEVE_CORE_DUMP, dplCoreDumpData.getDplCoreDumpTag() != 0);
    m_BitSet.set(ALLOW_CORE_DUMP_OVERWRITE, dplCoreDumpData.getDplCoreDumpNeedsRetrieved());

    // Only selection types 15 and 6 avoid clearing this bit; this step never sets it.
    if (event == null || (event.getSelectionType() != 15 && event.getSelectionType() != 6))
      m_BitSet.clear(VIEW_UNCONFIGURED_COMPONENTS);

    // Port connections keep their bit only if feature code 50 or 6 is enabled, the same pair that
    // updateMirrorActivation tests.
    if (!VolumeUtils.isFeatureEnabled(saInfo, 50) && !VolumeUtils.isFeatureEnabled(saInfo, 6))
      m_BitSet.clear(VIEW_MIRRORING_PORT_CONNECTIONS);

    // Runs last; no earlier step in this method writes the bits for indices 35 or 36.
    updateMirrorActivation(saInfo);
    return m_BitSet;
  }

  /**
   * Security is visible if feature code 21 is enabled. Failing that, it is visible if any drive
   * has tray info with a tray id other than -1 and reports FDE enabled; drives without tray info
   * or with tray id -1 are ignored.
   */
  private void updateDriveSecurity(StorageArrayInfo saInfo){
    boolean driveSecurityVisible = false;
    if(VolumeUtils.isFeatureEnabled(saInfo, 21)){
      driveSecurityVisible = true;
    }else{
      for (DriveInfo driveInfo : saInfo.getDriveInfos()){
        if(driveInfo.getLocationInfo().getTrayInfo() != null && driveInfo.getLocationInfo().getTrayInfo().getTrayId() != -1){
          if(driveInfo.getFdeEnabled()){
            driveSecurityVisible = true;
            break;
          }
        }
      }
    }
    // When security is hidden, all nine security bits are cleared and the method returns early, so
    // no key state is read.
    if(!driveSecurityVisible){
      m_BitSet.set(DRIVE_SECURITY_VISIBLE, false);
      m_BitSet.set(KEY_MANAGEMENT_VISIBLE, false);
      m_BitSet.set(EXTERNAL_KEY_MGMT, false);
      m_BitSet.set(LOCAL_KEY_MGMT, false);
      m_BitSet.set(CREATE_SECURITY_KEY, false);
      m_BitSet.set(CHANGE_SECURITY_KEY, false);
      m_BitSet.set(SAVE_SECURITY_KEY, false);
      m_BitSet.set(VALIDATE_SECURITY_KEY, false);
      m_BitSet.set(IMPORT_SECURITY_KEY, false);
      return;
    }
    
    // With feature code 31 active, the two key management options are mutually exclusive: an
    // external KMS enables the local option and disables the external one, and the reverse.
    // Otherwise both options and KEY_MANAGEMENT_VISIBLE are turned off.
    if(VolumeUtils.isFeatureActive(saInfo, 31)){
      
      boolean externalKeyMgmt = saInfo.isSecurityExternalKmsEnabled();
      set(EXTERNAL_KEY_MGMT, !externalKeyMgmt);
      set(LOCAL_KEY_MGMT, externalKeyMgmt);
    }else{
      set(KEY_MANAGEMENT_VISIBLE, false);
      set(EXTERNAL_KEY_MGMT, false);
      set(LOCAL_KEY_MGMT, false);
    }
    
    // Create is offered only when there is no lock key, while change, save and validate all need
    // one.
    boolean hasSecurityKey = saInfo.getSecurityLockKey();
    set(CREATE_SECURITY_KEY, !hasSecurityKey);
    set(CHANGE_SECURITY_KEY, hasSecurityKey);
    set(SAVE_SECURITY_KEY, hasSecurityKey);
    set(VALIDATE_SECURITY_KEY, hasSecurityKey);
    
    // Import is enabled only for a non-null, non-empty list of needed lock keys.
    LockKeyIDRef[] lockKeyIDRefs = saInfo.getLockKeyNeededList();
    set(IMPORT_SECURITY_KEY, lockKeyIDRefs != null && lockKeyIDRefs.length > 0);
  }
  
  /**
   * Chooses the activate and deactivate bits from feature codes 50 and 6 together with the RVM
   * state value. With neither feature, both bits are cleared before the state is read.
   */
  private void updateMirrorActivation(StorageArrayInfo saInfo)
  {
    boolean hasRemoteMirroring = VolumeUtils.isFeatureEnabled(saInfo, 50);
    boolean hasLocalMirroring = VolumeUtils.isFeatureEnabled(saInfo, 6);

    if (!hasRemoteMirroring && !hasLocalMirroring)
    {
      m_BitSet.clear(ACTIVATE_MIRRORING);
      m_BitSet.clear(DEACTIVATE_MIRRORING);
      return;
    }

    // A state value outside 0 to 4 matches no case in any branch and leaves both bits as they
    // were.
    int rvmStatus = saInfo.getFcRVMState().getValue();
    // For example, state 2 enables activate when only feature 50 is enabled, but enables
    // deactivate when only feature 6 is enabled.
    if (hasRemoteMirroring && !hasLocalMirroring)
    {
      switch (rvmStatus)
      {
        case 0:
          m_BitSet.clear(ACTIVATE_MIRRORING);
          m_BitSet.clear(DEACTIVATE_MIRRORING);
          break;
        case 1:
        case 2:
          m_BitSet.set(ACTIVATE_MIRRORING);
          m_BitSet.clear(DEACTIVATE_MIRRORING);
          break;
        case 3:
        case 4:
          m_BitSet.clear(ACTIVATE_MIRRORING);
          m_BitSet.set(DEACTIVATE_MIRRORING);
          break;
      }
    }
    else if (!hasRemoteMirroring && hasLocalMirroring)
    {
      switch (rvmStatus)
      {
        case 0:
          m_BitSet.clear(ACTIVATE_MIRRORING);
          m_BitSet.clear(DEACTIVATE_MIRRORING);
          break;
        case 1:
        case 3:
          m_BitSet.set(ACTIVATE_MIRRORING);
          m_BitSet.clear(DEACTIVATE_MIRRORING);
          break;
        case 2:
        case 4:
          m_BitSet.clear(ACTIVATE_MIRRORING);
          m_BitSet.set(DEACTIVATE_MIRRORING);
          break;
      }
    }
    else
    {
      // With both features, states 2 and 3 enable both actions, state 1 enables only activate and
      // state 4 only deactivate, while state 0 disables both as in the other branches.
      switch (rvmStatus)
      {
          case 0:
              m_BitSet.clear(ACTIVATE_MIRRORING);
              m_BitSet.clear(DEACTIVATE_MIRRORING);
              break;
          case 1:
              m_BitSet.set(ACTIVATE_MIRRORING);
              m_BitSet.clear(DEACTIVATE_MIRRORING);
              break;
          case 2:
              m_BitSet.set(ACTIVATE_MIRRORING);
              m_BitSet.set(DEACTIVATE_MIRRORING);
              break;
          case 3:
              m_BitSet.set(ACTIVATE_MIRRORING);
              m_BitSet.set(DEACTIVATE_MIRRORING);
              break;
          case 4:
              m_BitSet.clear(ACTIVATE_MIRRORING);
              m_BitSet.set(DEACTIVATE_MIRRORING);
              break;
      }
    }
  }
}
