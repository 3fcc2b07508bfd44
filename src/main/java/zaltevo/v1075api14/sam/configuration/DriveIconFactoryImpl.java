/*
 * Builds drive icons by sorting a DriveInfo into a role (IconBaseStatus) and a decoration
 * (IconDecorations), then layering the matching resource icons. getDriveIconImplImpl creates a
 * DriveState, whose constructor derives role and decoration from the drive's offline flag and the
 * bit flags returned by SamUtilities.calculateDriveStatus. buildDriveStateIcon then checks the
 * inherited cache under a key made of size, orientation, role and decoration. On a miss it loads
 * each resource key through Resource.getIcon, uses the first icon found as the base and layers the
 * rest on top.
 */
package zaltevo.v1075api14.sam.configuration;

import zaltevo.v1075api14.sam.jal.DriveInfo;
import zaltevo.v1075api14.sam.util.SamUtilities;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ImageIcon;

public class DriveIconFactoryImpl extends DriveIconFactory
{
  /**
   * 70 and 177 equal the 0x46 and 0xB1 masks applied in calculateStateByStatus.
   */
  private static final int DRIVE_ROLE_MASK = 70;
  private static final int DRIVE_STATUS_MASK = 177;

  /**
   * Order is size, orientation, role, decoration. For example, SMALL, HORIZONTAL, ASSIGNED and
   * OPTIMAL give 'SMALLHorzAssignedoptimal'.
   */
  private static String getDriveIconKey(DriveState state)
  {
    StringBuffer key = new StringBuffer();

    key.append(state.mi_IconSize.getKey());
    key.append(state.mi_IconOrientation.getKey());

    key.append(state.mi_DriveRole.getKey());

    key.append(state.mi_DriveStatus.getKey());

    return key.toString();
  }

  /**
   * Role keys come first, so the base image comes from the role. Example: HOTSPARE_INUSE with
   * FAILED at SMALL and HORIZONTAL gives ICON_DRIVE_ASSIGNED_SM_HZ, ICON_PROP_HOT_SPARE_SM_HZ and
   * ICON_PROP_FAILED_SM_HZ.
   */
  private static ArrayList getIconPropertyStrings(DriveState state) {
    ArrayList retval = new ArrayList();

    Collections.addAll(retval, state.mi_DriveRole.getResourceKeys());

    // OPTIMAL has a null resource key, so an optimal drive gets no decoration overlay.
    if (state.mi_DriveStatus.getResourceKey() != null) {
      retval.add(state.mi_DriveStatus.getResourceKey());
    }

    String sizeSuffix = "";

    if (state.mi_IconSize == DriveIconFactory.IconSize.SMALL) {
      sizeSuffix = sizeSuffix + "_SM";
    }

    if (state.mi_IconOrientation == DriveIconFactory.IconOrientation.HORIZONTAL) {
      sizeSuffix = sizeSuffix + "_HZ";
    }

    if ((sizeSuffix != null) && (sizeSuffix.length() > 0)) {
      // The suffix goes on every key, role and decoration alike; NORMAL size with VERTICAL
      // orientation leaves the keys unchanged.
      for (int i = 0; i < retval.size(); i++) {
        retval.set(i, ((String)retval.get(i)).concat(sizeSuffix));
      }
    }
    return retval;
  }

  public ImageIcon getDriveIcon(DriveInfo drive)
  {
    // Uses normal size and vertical orientation, and does not treat the drive as removed.
    return getDriveIcon(drive, false, DriveIconFactory.IconOrientation.VERTICAL, new ResourceReference[0]);
  }

  public ImageIcon getDriveIcon(DriveInfo drive, boolean removedDrives, DriveIconFactory.IconOrientation iconOrientation, DriveIconFactory.IconSize iconSize, ResourceReference... restResources)
  {
    return getDriveIconImpl(drive, removedDrives, iconOrientation, iconSize);
  }

  private void buildDriveStateIcon(DriveState state)
  {
    ImageIcon drvIcon = null;
    ImageIcon propIcon = null;
    ImageIcon fullIcon = null;

    ArrayList propIcons = new ArrayList();

    String driveIconCacheKey = getDriveIconKey(state);

    // A cache hit skips all resource loading; callers asking with the same key get the same icon
    // instance.
    ImageIcon tempIcon = getImageFromCache(driveIconCacheKey);
    if (tempIcon != null) {
      state.mi_Icon = tempIcon;
      return;
    }

    ArrayList propKeys = getIconPropertyStrings(state);

    // The first key that resolves becomes the base and later ones become overlays. Keys with no
    // resource are skipped, so a missing role icon lets the decoration become the base.
    for (int x = 0; x < propKeys.size(); x++) {
      propIcon = Resource.getIcon((String)propKeys.get(x));

      if (propIcon != null)
        if (drvIcon == null) {
          drvIcon = propIcon;
        }
        else
          propIcons.add(propIcon);
    }
    fullIcon = constructFullIcon(drvIcon, propIcons);

    // If no key resolved, nothing is cached and mi_Icon stays null, so the next request repeats
    // the lookups.
    if (fullIcon != null) {
      fullIcon.setDescription(state.toString());
      addImageToCache(driveIconCacheKey, fullIcon);
      state.mi_Icon = fullIcon;
    }
  }

  private ImageIcon getDriveIconImpl(DriveInfo drive, boolean removedDrives, DriveIconFactory.IconOrientation iconOrientation, DriveIconFactory.IconSize iconSize)
  {
    return getDriveIconImplImpl(drive, removedDrives, iconOrientation, iconSize);
  }

  private ImageIcon getDriveIconImplImpl(DriveInfo drive, boolean removedDrives, DriveIconFactory.IconOrientation iconOrientation, DriveIconFactory.IconSize iconSize)
  {
    // A null orientation is resolved from the drive's tray, with vertical as the default.
    if (iconOrientation == null) {
      iconOrientation = getDriveOrientation(drive);
    }
    DriveState desiredState = new DriveState(drive, iconSize, iconOrientation, removedDrives);

    buildDriveStateIcon(desiredState);

    return desiredState.mi_Icon;
  }

  /**
   * Holds one request's size, orientation and sorted role and decoration. It starts as an empty
   * slot with OPTIMAL, and calculateStateByDriveInfo then overwrites those values.
   */
  private static class DriveState
  {
    private DriveIconFactory.IconSize mi_IconSize;
    private DriveIconFactory.IconOrientation mi_IconOrientation;
    private DriveIconFactoryImpl.IconBaseStatus mi_DriveRole;
    private DriveIconFactoryImpl.IconDecorations mi_DriveStatus;
    private ImageIcon mi_Icon;

    DriveState(DriveInfo drive, DriveIconFactory.IconSize iconSize, DriveIconFactory.IconOrientation iconOrientation, boolean removedDrives)
    {
      this.mi_IconSize = iconSize;
      this.mi_IconOrientation = iconOrientation;
      this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.EMPTY_SLOT;
      this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.OPTIMAL;
      this.mi_Icon = null;

      calculateStateByDriveInfo(drive, removedDrives);
    }

    private void calculateStateByDriveInfo(DriveInfo drive, boolean removedDrives)
    {
      boolean nonRedundantAccess = false;

      // A null drive or status value 6 is shown as an empty slot. With removedDrives set, the
      // decoration becomes NEEDS_ATTENTION instead of OPTIMAL.
      if ((drive == null) || (drive.getStatus().getValue() == 6))
      {
        this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.EMPTY_SLOT;
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.OPTIMAL;
        if (removedDrives) this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.NEEDS_ATTENTION;
        return;
      }
      // Non-redundant access is read only for drives with a physical location and a fibre
      // interface; all others keep false.
      if ((drive.getPhysicalLocation() != null) && (drive.getInterfaceType().getFibre() != null))
      {
        nonRedundantAccess = drive.getNonRedundantAccess();
      }

      int tempDriveStatus = SamUtilities.calculateDriveStatus(drive);

      // Offline drives skip status decoding: bit 0x4 of the computed status chooses assigned
      // versus unassigned, and the decoration is always NEEDS_ATTENTION.
      if (drive.getOffline()) {
        if ((tempDriveStatus & 0x4) == 0)
        {
          this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.UNASSIGNED;
        }
        else
        {
          this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.ASSIGNED;
        }
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.NEEDS_ATTENTION;
        return;
      }

      calculateStateByStatus(tempDriveStatus);

      // An optimal assigned or unassigned drive drops to NEEDS_ATTENTION on non-redundant access,
      // removedDrives or PFA. Hot spares drop only on non-redundant access or PFA. A replaced
      // drive with PFA also becomes NEEDS_ATTENTION.
      if (this.mi_DriveStatus == DriveIconFactoryImpl.IconDecorations.OPTIMAL)
      {
        if ((this.mi_DriveRole == DriveIconFactoryImpl.IconBaseStatus.ASSIGNED) || (this.mi_DriveRole == DriveIconFactoryImpl.IconBaseStatus.UNASSIGNED))
        {
          if ((nonRedundantAccess) || (removedDrives) || (drive.getPfa()))
          {
            this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.NEEDS_ATTENTION;
          }
        }
        else if (((this.mi_DriveRole == DriveIconFactoryImpl.IconBaseStatus.HOTSPARE_STANDBY) || (this.mi_DriveRole == DriveIconFactoryImpl.IconBaseStatus.HOTSPARE_INUSE)) && ((nonRedundantAccess) || (drive.getPfa())))
        {
          this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.NEEDS_ATTENTION;
        }
      }
      else if ((this.mi_DriveStatus == DriveIconFactoryImpl.IconDecorations.REPLACED) && (drive.getPfa())) {
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.NEEDS_ATTENTION;
      }
    }

    /**
     * Example: 0x05 is not 8 and lacks bit 0x40; masking with 0x46 gives 4, so the role is
     * ASSIGNED, and masking with 0xB1 gives 1, so the decoration is OPTIMAL.
     */
    private void calculateStateByStatus(int tmpInt) {
      // The exact value 8 is tested before any masking.
      if (tmpInt == 8) {
        this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.ASSIGNED;
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.REPLACED;
        return;
      }
      // Bit 0x40 marks an empty slot, whatever the other bits are.
      if ((tmpInt & 0x40) != 0) {
        this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.EMPTY_SLOT;
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.OPTIMAL;

        return;
      }

      // With bit 0x40 already excluded, this mask leaves only 0, 2, 4 or 6, so one of the cases
      // always sets the role.
      switch (tmpInt & 0x46) {
      case 4:
        this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.ASSIGNED;
        break;
      case 2:
        this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.HOTSPARE_STANDBY;
        break;
      case 6:
        this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.HOTSPARE_INUSE;
        break;
      case 0:
        this.mi_DriveRole = DriveIconFactoryImpl.IconBaseStatus.UNASSIGNED;
      }

      // Combinations not listed, such as 0x11 or 0x81, match no case and leave the decoration at
      // OPTIMAL, the value set in the constructor.
      switch (tmpInt & 0xB1) {
      case 1:
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.OPTIMAL;

        break;
      case 16:
      case 128:
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.NEEDS_ATTENTION;

        break;
      case 0:
      case 32:
        this.mi_DriveStatus = DriveIconFactoryImpl.IconDecorations.FAILED;
      }
    }
  }

  /**
   * getKey gives the lowercase constant name for cache keys; OPTIMAL's null resource key means no
   * overlay is drawn.
   */
  private static enum IconDecorations
  {
    FAILED("ICON_PROP_FAILED"), NEEDS_ATTENTION("ICON_PROP_NEEDS_ATTENTION"), 

    OPTIMAL(null), REPLACED("ICON_PROP_REPLACED");

    private String resourceKey;

    private IconDecorations(String resourceKey) {
      this.resourceKey = resourceKey;
    }

    public String getKey() {
      return name().toLowerCase();
    }

    public String getResourceKey() {
      return this.resourceKey;
    }
  }

  /**
   * Role names go into cache keys. The two hot-spare roles list the base drive image followed by
   * the hot-spare overlay. matchSpecifity counts the traits of a role that a drive shows.
   */
  private static enum IconBaseStatus
  {
    ASSIGNED("Assigned", "ICON_DRIVE_ASSIGNED")
    {
      public int matchSpecifity(DriveInfo drive)
      {
        int specifity = 0;
        if (drive == null) return specifity;

        if (drive.getVolumeGroupInfo() != null) specifity++;
        // Example: a drive in a volume group with status value 3 scores 2.
        if (drive.getStatus().getValue() == 3) specifity++;

        return specifity;
      }
    }
    , EMPTY_SLOT("Empty", "ICON_DRIVE_SLOT_EMPTY")
    {
      public int matchSpecifity(DriveInfo drive)
      {
        int specifity = 0;

        if (drive == null) specifity++; else {
          if (drive.getStatus().getValue() == 6) specifity++;
        }
        return specifity;
      }
    }
    , HOTSPARE_INUSE("Hotspare Inuse", new String[] { "ICON_DRIVE_ASSIGNED", "ICON_PROP_HOT_SPARE" })
    {
      public int matchSpecifity(DriveInfo drive)
      {
        if (drive == null) return 0;

        // Adds one for the hot-spare flag to the score ASSIGNED gives; HOTSPARE_STANDBY does the
        // same using UNASSIGNED.
        return ASSIGNED.matchSpecifity(drive) + (drive.getHotSpare() ? 1 : 0);
      }
    }
    , HOTSPARE_STANDBY("Hotspare Standby", new String[] { "ICON_DRIVE_UNASSIGNED", "ICON_PROP_HOT_SPARE" })
    {
      public int matchSpecifity(DriveInfo drive)
      {
        if (drive == null) return 0;

        return UNASSIGNED.matchSpecifity(drive) + (drive.getHotSpare() ? 1 : 0);
      }
    }
    , UNASSIGNED("Unassigned", "ICON_DRIVE_UNASSIGNED")
    {
      public int matchSpecifity(DriveInfo drive)
      {
        int specifity = 0;

        if (drive == null) return specifity;

        if (drive.getVolumeGroupInfo() == null) specifity++;
        return specifity;
      }
    };

    private String key;
    private String[] resourceName;

    private IconBaseStatus(String key, String... resourceName) {
      this.key = key;
      this.resourceName = resourceName;
    }

    public String getKey() {
      return this.key;
    }

    public String[] getResourceKeys() {
      return this.resourceName;
    }

    public abstract int matchSpecifity(DriveInfo drive);
  }
}
