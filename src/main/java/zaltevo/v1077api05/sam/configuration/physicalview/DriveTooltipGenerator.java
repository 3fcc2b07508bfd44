/*
 * Builds a localized tooltip string for one drive slot from the DriveInfo and slot number it is
 * given, using Resource lookups filled by MessageFormat, or by String.format on the alternate tray
 * path. getToolTip is the entry point. It either hands off to getMercuryTooltip when the drive's
 * tray reports isMercuryTray, or derives a status code with SamUtilities.calculateDriveStatus and
 * picks a template for that code. Offline, PFA, SSD and uncertified checks then replace or wrap
 * that text, in that order. An optional DriveInfo array adds one line per volume group, joined
 * with the HTML tag resources. The instance holds only the drive and slot set by the constructor,
 * so its methods can be called in any order.
 */
package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.jal.JALUtil;
import zaltevo.v1077api05.sam.profile.DriveProfile;
import zaltevo.v1077api05.sam.util.DisplayCapacity;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.shared.GlobalFeatureState;
import zaltevo.v1077api05.symbol.DriveStatus;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.MessageFormat;

/**
 * Each instance is bound to one drive and one slot, and neither field has a setter, so a new
 * generator is needed whenever either changes.
 */
public class DriveTooltipGenerator
{
	/**
	 * May be null, and getToolTip then reports an empty slot. Most helpers dereference it without
	 * a check, so they must only run once a drive is known to be present; the two spared-for
	 * getters are the exceptions.
	 */
	private DriveInfo m_DriveInfo;
  /**
   * Only used to name the position of an empty slot through JALUtil.getPositionName. Occupied
   * slots are named from the drive's own position instead.
   */
  private int m_Slot;

	// Resource string constants...
	private static final String RSRC_DRIVE_LOCATION = "DRIVE_LOCATION";

	/**
	 * Status phrases passed as the last argument of the generic drive template or the in-use hot
	 * spare template. Each key name pairs an in-use or standby role with a condition.
	 */
	private static final String RSRC_DRIVE_INUSE_OPTIMAL = "DRIVE_INUSE_OPTIMAL";
	private static final String RSRC_DRIVE_STANDBY_OPTIMAL = "DRIVE_STANDBY_OPTIMAL";
	private static final String RSRC_DRIVE_INUSE_PFA = "DRIVE_INUSE_PFA";
	private static final String RSRC_DRIVE_INUSE_LOCKED = "DRIVE_INUSE_LOCKED";
	private static final String RSRC_DRIVE_STANDBY_LOCKED = "DRIVE_STANDBY_LOCKED";
	private static final String RSRC_DRIVE_INUSE_INCOMPATIBLE = "DRIVE_INUSE_INCOMPATIBLE";
	private static final String RSRC_DRIVE_STANDBY_INCOMPATIBLE = "DRIVE_STANDBY_INCOMPATIBLE";
	private static final String RSRC_DRIVE_INUSE_FAILED = "DRIVE_INUSE_FAILED";
	private static final String RSRC_DRIVE_STANDBY_FAILED = "DRIVE_STANDBY_FAILED";
	private static final String RSRC_DRIVE_HOT_SPARE = "DRIVE_HOT_SPARE";

	/**
	 * Single words placed into templates: a role word (assigned, unassigned) and a condition word.
	 * The two HTML keys join the lines of multi-line tooltips.
	 */
	private static final String RSRC_ASSIGNED = "ASSIGNED";
	private static final String RSRC_UNASSIGNED = "UNASSIGNED";
	private static final String RSRC_BYPASSED = "BYPASSED";
	private static final String RSRC_OPTIMAL = "OPTIMAL";
	private static final String RSRC_STATUS_LOCKED = "STATUS_LOCKED";
	private static final String RSRC_FAILED = "FAILED";
	private static final String RSRC_UNRESPONSIVE = "UNRESPONSIVE";
	private static final String RSRC_STATUS_INCOMPATIBLE = "STATUS_INCOMPATIBLE";
	private static final String RSRC_IMPENDING_FAILURE = "IMPENDING_FAILURE";
	private static final String RSRC_REPLACED = "REPLACED";
	private static final String RSRC_LOSS_OF_PATH_REDUNDANCY = "LOSS_OF_PATH_REDUNDANCY";
	private static final String RSRC_UNCERTIFIED = "UNCERTIFIED";
	private static final String RSRC_HTML_TAG = "HTML_TAG";
	private static final String RSRC_HTML_BR_TAG = "HTML_BR_TAG";

	// Tool tip resources
	private static final String TTRSRC_DRIVE = "TOOLTIP_DRIVE";
	/**
	 * MessageFormat template keys. Each one is always filled from the same size of argument array:
	 * TOOLTIP_DRIVE and the sparing templates get five values, and TOOLTIP_DRIVE_HOT_SPARE_INUSE
	 * gets four.
	 */
	private static final String TTRSRC_DRIVE_HOT_SPARE_INUSE = "TOOLTIP_DRIVE_HOT_SPARE_INUSE";
	private static final String TTRSRC_DRIVE_REMOVED_FROM_VOL_GROUP = "TOOLTIP_DRIVE_REMOVED_FROM_VOL_GROUP";
	private static final String TTRSRC_DRIVE_OFFLINE = "TOOLTIP_DRIVE_OFFLINE";
	private static final String TTRSRC_BYPASSED_DRIVE = "TOOLTIP_BYPASSED_DRIVE";
	private static final String TTRSRC_DRIVE_OFFLINE_UNASSIGNED = "TOOLTIP_DRIVE_OFFLINE_UNASSIGNED";
	private static final String TTRSRC_DRIVE_INCOMPATIBLE_UNASSIGNED = "TOOLTIP_DRIVE_INCOMPATIBLE_UNASSIGNED";
	private static final String TTRSRC_DRIVE_PFA = "TOOLTIP_DRIVE_PFA";
	private static final String TTRSRC_UNCERTIFIED = "TOOLTIP_UNCERTIFIED";
	private static final String TTRSRC_DRIVE_SPARING = "TOOLTIP_DRIVE_SPARING";
	private static final String TTRSRC_DRIVE_SPARING_OPTIMAL = "TOOLTIP_DRIVE_SPARING_OPTIMAL";
	private static final String TTRSRC_DRIVE_SPARING_PFA = "TOOLTIP_DRIVE_SPARING_PFA";
	private static final String TTRSRC_DRIVE_SPARING_LOCKED = "TOOLTIP_DRIVE_SPARING_LOCKED";
	private static final String TTRSRC_DRIVE_SPARING_INCOMPATIBLE = "TOOLTIP_DRIVE_SPARING_INCOMPATIBLE";
	private static final String TTRSRC_DRIVE_EMPTY_SLOT = "TOOLTIP_DRIVE_EMPTY_SLOT";
	private static final String TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP = "TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP";

	// Invalid resources
	private static final String TTRSRC_INVALID_STANDBY_HOTSPARE = "TOOLTIP_INVALID_STANDBY_HOTSPARE";
	/**
	 * Templates for drives flagged with invalid drive data. They receive only the slot name, or
	 * for TOOLTIP_INVALID_DRIVE a role word, the slot and a condition word, and never capacity or
	 * type.
	 */
	private static final String TTRSRC_INVALID_INUSE_HOTSPARE = "TOOLTIP_INVALID_INUSE_HOTSPARE";
	private static final String TTRSRC_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE = "TOOLTIP_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE";
	private static final String TTRSRC_INVALID_INUSE_HOTSPARE_INCOMPATIBLE = "TOOLTIP_INVALID_INUSE_HOTSPARE_INCOMPATIBLE";
	private static final String TTRSRC_INVALID_INUSE_HOTSPARE_LOCKED = "TOOLTIP_INVALID_INUSE_HOTSPARE_LOCKED";
	private static final String TTRSRC_INVALID_STANDBY_HOTSPARE_LOCKED = "TOOLTIP_INVALID_STANDBY_HOTSPARE_LOCKED";
	private static final String TTRSRC_INVALID_BYPASSED_DRIVE = "TOOLTIP_INVALID_BYPASSED_DRIVE";
	private static final String TTRSRC_INVALID_DRIVE = "TOOLTIP_INVALID_DRIVE";
	/**
	 * Used by the solid-state override near the end of getToolTip, with capacity, type and slot as
	 * its three arguments.
	 */
	private static final String TTRSRC_DRIVE_SSD = "TOOLTIP_DRIVE_SSD";

	// Compound status bits
	private static final int _DRIVE_LOCKED = 0x8000;
	/**
	 * Each constant is a base status plus the lock bit, and these are the values the switch in
	 * getToolTip sees after the lock adjustment. For example 128 | 0x8000 = 32896 =
	 * DRIVE_UNASSIGNED_LOCKED. OR and + give the same result here because the bases 128 to 134
	 * stay below 0x8000.
	 */
	private static final int DRIVE_UNASSIGNED_LOCKED = _DRIVE_LOCKED + 128;
	private static final int DRIVE_ASSIGNED_LOCKED = _DRIVE_LOCKED + 132;
	private static final int DRIVE_HOTSPARE_STANDBY_LOCKED = _DRIVE_LOCKED + 130;
	private static final int DRIVE_HOTSPARE_INUSE_LOCKED = _DRIVE_LOCKED + 134;

	/**
	 * Stores both references as given, with no validation. A null drive is allowed and produces
	 * the empty-slot tooltip.
	 */
	public DriveTooltipGenerator(DriveInfo driveInfo, int slot)
	{
		m_DriveInfo = driveInfo;
    m_Slot = slot;
	}

	/**
	 * Returns the tooltip for the stored drive. vg may be null or empty to get only the drive
	 * text; otherwise each entry's volume group label is added as an extra line.
	 * getVolumeGroupInfo() is dereferenced for each entry, so it must be non-null whenever vg has
	 * entries.
	 */
	public String getToolTip(DriveInfo[] vg)
  {
    // The alternate tray path is checked first and returns through getMercuryTooltip. None of the
    // status logic or the vg lines below apply to drives in such trays.
    if (getDriveInfo() != null &&
            getDriveInfo().getLocationInfo() != null
        && getDriveInfo().getLocationInfo().getTrayInfo().isMercuryTray())
    	return getMercuryTooltip(vg);
		String exampleStr = "";
		// Argument arrays grouped by size and reused across branches. Each branch fills every
		// element it passes before calling MessageFormat, so values from an earlier branch do not
		// reach a later template.
		Object[] objs1 = new Object[1];
		Object[] objs2 = new Object[2];
		Object[] objs3 = new Object[3];
		Object[] objs4 = new Object[4];
		Object[] objs5 = new Object[5];
    // Status 6: no drive present in the slot
    if (null == m_DriveInfo || m_DriveInfo.getStatus().getValue() == 6)
    {
      // The slot is empty but one or more volume groups are still listed: each group gets its own
      // line. The first line starts with the HTML tag resource and each later line with the
      // line-break resource. For example, two entries give tag, group A line, break, group B line.
      if (vg != null && vg.length > 0)
      {
          StringBuffer buff = new StringBuffer();

          for (int i = 0; i < vg.length; i++) {
              if (i == 0) {
                  buff.append(Resource.getString(RSRC_HTML_TAG));
                  buff.append(exampleStr);
              } else
                  buff.append(Resource.getString(RSRC_HTML_BR_TAG));

              objs1[0] = vg[i].getVolumeGroupInfo().getUserAssignedLabel();
              buff.append(MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP),objs1));
          }

          return buff.toString();
          
      }
      else
      {
        // With no volume group to report and no DriveInfo to supply a position, the slot is named
        // from m_Slot.
        objs1[0] = JALUtil.getPositionName(m_Slot, RSRC_DRIVE_LOCATION);
        return MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT), objs1);
      }

    }
    if (m_DriveInfo != null && m_DriveInfo.getStatus().getValue() != 6)
    {
      // The switch and every override below key on this derived code, not on the raw getStatus
      // value.
      int driveStatus = SamUtilities.calculateDriveStatus(m_DriveInfo);
      if (6 == m_DriveInfo.getStatus().getValue() &&
              20 != driveStatus &&
              16 != driveStatus)
      {
        objs1[0] = JALUtil.getPositionName(m_Slot, RSRC_DRIVE_LOCATION);
        return MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT), objs1);
      }

      // An incompatible drive whose cause is a lock is reported as locked.
			if ((130 == driveStatus ||
					 134 == driveStatus ||
						 128 == driveStatus ||
							 132 == driveStatus) &&
								 (23 == m_DriveInfo.getCause().getValue()))
			{
				// Flag status checking as locked.
				driveStatus |= _DRIVE_LOCKED;
			}
			
			// Loss of path redundancy only counts when the drive has a physical location. When it
			// is true, the healthy-state branches show it either in place of their status phrase
			// or appended to it.
			boolean lossOfPathRedunancy = ((m_DriveInfo.getPhysicalLocation() != null)&&(m_DriveInfo.getNonRedundantAccess()));

      // Each case fills the template for one derived code. Most cases check getInvalidDriveData
      // first and, when it is set, use a template that takes only the slot, or a role, slot and
      // condition. A code with no case leaves exampleStr unchanged.
      switch (driveStatus)
      {
				// Unassigned and healthy. Loss of path redundancy replaces the optimal word here
				// rather than being added to it.
				case 1:
	          objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_UNASSIGNED);
						objs5[3] = getSlotName();
						if(lossOfPathRedunancy)
							objs5[4] = Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
						else
							objs5[4] = Resource.getString(RSRC_OPTIMAL);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					break;
				// Reached only through the lock adjustment above. For example, status 130 with the
				// lock cause becomes 130 | 0x8000 = 32898.
				case DRIVE_HOTSPARE_STANDBY_LOCKED:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_STANDBY_HOTSPARE_LOCKED), objs1);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_DRIVE_STANDBY_LOCKED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				// Status 132 with the lock cause. Same layout as case 132, but with the locked
				// word as the condition.
				case DRIVE_ASSIGNED_LOCKED:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_ASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_STATUS_LOCKED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_ASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_STATUS_LOCKED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case 2:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_STANDBY_HOTSPARE), objs1);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_DRIVE_STANDBY_FAILED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case 3:
					objs5[0] = getDriveCapacityString();
					objs5[1] = getDriveTypeDescription();
					objs5[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
					objs5[3] = getSlotName();
					if(lossOfPathRedunancy)
						objs5[4] = Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
					else
						objs5[4] = Resource.getString(RSRC_DRIVE_STANDBY_OPTIMAL);
					exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					break;
				// In-use hot spare with the in-use-failed phrase. When the spared-for drive's tray
				// is known, the sparing template names that tray's id and position; otherwise the
				// four-argument in-use template is used. Cases 7, 134 and
				// DRIVE_HOTSPARE_INUSE_LOCKED repeat the same tray check.
				case 6:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_INUSE_HOTSPARE), objs1);
					}
					else
					{
						if (m_DriveInfo.getSparedForDriveInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
						{
							objs5[0] = getDriveCapacityString();
							objs5[1] = getDriveTypeDescription();
							objs5[2] = getSlotName();
							// The tray id is turned into a String first, so MessageFormat does not
							// apply locale number grouping to it.
							objs5[3] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());
							objs5[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING), objs5);
						}
						else
						{
							objs4[0] = getDriveCapacityString();
							objs4[1] = getDriveTypeDescription();
							objs4[2] = getSlotName();
							objs4[3] = Resource.getString(RSRC_DRIVE_INUSE_FAILED);
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE), objs4);
						}
					}
					break;
				// Healthy in-use hot spare. Unlike case 6, there is no invalid-data check.
				// Redundancy loss is appended after a space to the last argument instead of
				// replacing it.
				case 7:
					if (m_DriveInfo.getSparedForDriveInfo() != null &&
						m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
						m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = getSlotName();
						objs5[3] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());
						objs5[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
						if(lossOfPathRedunancy)
							objs5[4] = objs5[4] + " " + Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_OPTIMAL), objs5);
					}
					else
					{
						objs4[0] = getDriveCapacityString();
						objs4[1] = getDriveTypeDescription();
						objs4[2] = getSlotName();
						objs4[3] = Resource.getString(RSRC_DRIVE_INUSE_OPTIMAL);
						if(lossOfPathRedunancy)
							objs4[3] = objs4[3] + " " + Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE), objs4);
					}
					break;
				// RSRC_REPLACED is used as the whole template here, with three arguments, not as a
				// word inside TOOLTIP_DRIVE.
				case 8:
					objs3[0] = getDriveCapacityString();
					objs3[1] = getDriveTypeDescription();
					objs3[2] = getSlotName();
					exampleStr = MessageFormat.format(Resource.getString(RSRC_REPLACED), objs3);
					break;
				case 0:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_UNASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_FAILED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_UNASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_FAILED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case DRIVE_UNASSIGNED_LOCKED:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_UNASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_STATUS_LOCKED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_UNASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_STATUS_LOCKED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				// Codes 16, 18/22 and 20 share TOOLTIP_BYPASSED_DRIVE and differ only in the role
				// word: unassigned, hot spare or assigned.
				case 16:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_BYPASSED_DRIVE), objs1);
					}
					else
					{
						objs3[0] = Resource.getString(RSRC_UNASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_BYPASSED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_BYPASSED_DRIVE), objs3);
					}
					break;
				// Codes 18 and 22 have no invalid-data branch.
				case 18:
				case 22:
					objs3[0] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
					objs3[1] = getSlotName();
					objs3[2] = Resource.getString(RSRC_BYPASSED);
					exampleStr = MessageFormat.format(Resource.getString(TTRSRC_BYPASSED_DRIVE), objs3);
					break;
				case 20:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_BYPASSED_DRIVE), objs1);
					}
					else
					{
						objs3[0] = Resource.getString(RSRC_ASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_BYPASSED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_BYPASSED_DRIVE), objs3);
					}
					break;
				case 4:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_ASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_FAILED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_ASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_FAILED);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case 5:
					objs5[0] = getDriveCapacityString();
					objs5[1] = getDriveTypeDescription();
					objs5[2] = Resource.getString(RSRC_ASSIGNED);
					objs5[3] = getSlotName();
					if(lossOfPathRedunancy)
						objs5[4] = Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
					else
						objs5[4] = Resource.getString(RSRC_OPTIMAL);
					exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					break;
				// Unresponsive codes: 36 pairs with the assigned word and 32 with the unassigned
				// word.
				case 36:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_ASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_UNRESPONSIVE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
				else
					{
					objs5[0] = getDriveCapacityString();
					objs5[1] = getDriveTypeDescription();
					objs5[2] = Resource.getString(RSRC_ASSIGNED);
					objs5[3] = getSlotName();
					objs5[4] = Resource.getString(RSRC_UNRESPONSIVE);
					exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case 32:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_UNASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_UNRESPONSIVE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_UNASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_UNRESPONSIVE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				// The incompatible codes 128, 130, 132 and 134 reach these cases only when the
				// cause check above did not add the lock bit.
				case 128:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_UNASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_UNASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case 130:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE), objs1);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_DRIVE_STANDBY_INCOMPATIBLE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case 132:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs3[0] = Resource.getString(RSRC_ASSIGNED);
						objs3[1] = getSlotName();
						objs3[2] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE), objs3);
					}
					else
					{
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_ASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
					}
					break;
				case 134:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_INUSE_HOTSPARE_INCOMPATIBLE), objs1);
					}
					else
					{
						if (m_DriveInfo.getSparedForDriveInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
						{
							objs5[0] = getDriveCapacityString();
							objs5[1] = getDriveTypeDescription();
							objs5[2] = getSlotName();
							objs5[3] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());
							objs5[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_INCOMPATIBLE), objs5);
						}
						else
						{
							objs4[0] = getDriveCapacityString();
							objs4[1] = getDriveTypeDescription();
							objs4[2] = getSlotName();
							objs4[3] = Resource.getString(RSRC_DRIVE_INUSE_INCOMPATIBLE);
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE), objs4);
						}
					}
					break;
				case DRIVE_HOTSPARE_INUSE_LOCKED:
					if (m_DriveInfo.getInvalidDriveData())
					{
						objs1[0] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_INVALID_INUSE_HOTSPARE_LOCKED), objs1);
					}
					else
					{
						if (m_DriveInfo.getSparedForDriveInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
						{
							objs5[0] = getDriveCapacityString();
							objs5[1] = getDriveTypeDescription();
							objs5[2] = getSlotName();
							objs5[3] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());
							objs5[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_LOCKED), objs5);
						}
						else
						{
							objs4[0] = getDriveCapacityString();
							objs4[1] = getDriveTypeDescription();
							objs4[2] = getSlotName();
							objs4[3] = Resource.getString(RSRC_DRIVE_INUSE_LOCKED);
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE), objs4);
						}
					}
					break;
			}

      // Offline replaces whatever the switch produced and passes only capacity, type and slot.
      if (m_DriveInfo.getOffline())
      {
        objs3[0] = getDriveCapacityString();
        objs3[1] = getDriveTypeDescription();
        objs3[2] = getSlotName();

				// Codes 1, 0, 16 and 32 share the unassigned offline template, and 128 has its
				// own. Every other code, including the locked ones, gets the generic offline text.
				switch (driveStatus)
				{
					case 1:
					case 0:
					case 16:
					case 32:
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_OFFLINE_UNASSIGNED), objs3);
						break;
					case 128:
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_INCOMPATIBLE_UNASSIGNED), objs3);
						break;
					default:
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_OFFLINE), objs3);
				}
      }
      else
      if (m_DriveInfo.getPfa())
      {
				// PFA is checked only when the drive is not offline. It replaces the text for
				// codes 1, 7, 3, 8 and 5; all other codes keep the switch result.
				switch (driveStatus)
				{
					case 1:
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_UNASSIGNED);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_IMPENDING_FAILURE);
						if(lossOfPathRedunancy)
							objs5[4] = objs5[4] + " " + Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
						break;
					case 7:
						if (m_DriveInfo.getSparedForDriveInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
							m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
						{
							objs5[0] = getDriveCapacityString();
							objs5[1] = getDriveTypeDescription();
							objs5[2] = getSlotName();
							objs5[3] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());
							objs5[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
						if(lossOfPathRedunancy)
							objs5[4] = objs5[4] + " " + Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_PFA), objs5);
						}
						else
						{
							objs4[0] = getDriveCapacityString();
							objs4[1] = getDriveTypeDescription();
							objs4[2] = getSlotName();
							objs4[3] = Resource.getString(RSRC_DRIVE_INUSE_PFA);
						if(lossOfPathRedunancy)
								objs4[3] = objs4[3] + " " + Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
							exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE), objs4);
						}
						break;
					case 3:
						objs5[0] = getDriveCapacityString();
						objs5[1] = getDriveTypeDescription();
						objs5[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
						objs5[3] = getSlotName();
						objs5[4] = Resource.getString(RSRC_IMPENDING_FAILURE);
						if(lossOfPathRedunancy)
							objs5[4] = objs5[4] + " " + Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), objs5);
						break;
					// Codes 8 and 5 share the three-argument TOOLTIP_DRIVE_PFA, so redundancy loss
					// is not shown for them.
					case 8:
					case 5:
						objs3[0] = getDriveCapacityString();
						objs3[1] = getDriveTypeDescription();
						objs3[2] = getSlotName();
						exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_PFA), objs3);
						break;
				}
      }
      // Media type 3 is a solid state drive
      if (m_DriveInfo.getDriveMediaType().getValue() == 3 &&
          !m_DriveInfo.getOffline() && !m_DriveInfo.getPfa() && !lossOfPathRedunancy &&
          (1 == driveStatus || 3 == driveStatus || 5 == driveStatus || 7 == driveStatus)) {
	      // The SSD override needs a healthy drive: media type 3, not offline, no PFA, no
	      // redundancy loss, and code 1, 3, 5 or 7. It then replaces the status text with the SSD
	      // template.
	      objs3[0] = getDriveCapacityString();
		     objs3[1] = getDriveTypeDescription();
		     objs3[2] = getSlotName();
		     exampleStr = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SSD), objs3);
      	
      }

      // Runs after every override above, so the uncertified wrapper applies to offline, PFA and
      // SSD text alike. The current text becomes argument 0 and the uncertified word argument 1.
      if (m_DriveInfo.getUncertified())
      {
        objs2[0] = exampleStr;
        objs2[1] = Resource.getString(RSRC_UNCERTIFIED);

				exampleStr = MessageFormat.format(Resource.getString(TTRSRC_UNCERTIFIED), objs2);
      }

      // Volume group lines come last, so they follow the final, possibly wrapped, drive text. The
      // HTML tag comes before the drive text, and each group line is preceded by a break.
      if(vg != null)
      {
        if(vg.length >0)
        {
          StringBuffer buff = new StringBuffer();
          buff.append(Resource.getString(RSRC_HTML_TAG));
          buff.append(exampleStr);
          for(int i = 0; i < vg.length; i++)
          {
            buff.append(Resource.getString(RSRC_HTML_BR_TAG));
            objs1[0] = vg[i].getVolumeGroupInfo().getUserAssignedLabel();
            buff.append(MessageFormat.format(Resource.getString(TTRSRC_DRIVE_REMOVED_FROM_VOL_GROUP),objs1));
          }
          exampleStr = buff.toString();


        }
      }

    }

		// Null drives and empty slots have already returned above, so this result always describes
		// an occupied slot.
		return exampleStr;
	}

	/**
	 * Fills a String.format pattern, not a MessageFormat one, with seven values in fixed order:
	 * capacity, type description, assigned word, slot name, calculated status string, spared-for
	 * tray and spared-for position. The pattern chooses which to show through positional
	 * specifiers; for example %4$s picks the slot name.
	 */
	private String format(final String ttTemplate) {

		return String.format(ttTemplate, new Object[]{getDriveCapacityString(),
																																										getDriveTypeDescription(),
																																										getDriveModeString(),
																																										getSlotName(),
																																										DriveProfile.getCalculatedDriveStatusString(getDriveInfo()),
		getSparedForDriveTray(),
		getSparedForDriveSlot(),		});
	}

	/**
	 * Usable capacity formatted by DisplayCapacity. Requires a non-null drive.
	 */
	private String getDriveCapacityString()
	{
		return DisplayCapacity.format(m_DriveInfo.getUsableCapacity(), true).toString();
	}

	private DriveInfo getDriveInfo()
	{
		return this.m_DriveInfo;
	}

	/**
	 * Gives the assigned word when the drive has volume group info and the unassigned word
	 * otherwise.
	 */
	private String getDriveModeString()
	{
		String str = "";
		if (getDriveInfo().getVolumeGroupInfo() != null)
		{
			str += Resource.getString(RSRC_ASSIGNED);
		}
		else
		{
			str += Resource.getString(RSRC_UNASSIGNED);
		}
		return str;
	}
	private String getDriveSpindleSpeed()
	{
		// Spindle speed through NumberFormatter; for example, 7200 becomes 7.2K RPM.
		return new NumberFormatter().formatNumber(getDriveInfo().getSpindleSpeed());
	}
	/**
	 * Maps the raw status to a resource by reflection. Each DriveStatus field named DRIVE_STAT_X
	 * whose static int value equals the status gives the resource key X. Returns UNKNOWN STATUS
	 * when nothing matches, and the exception's class name if a field can't be read.
	 */
	private String getDriveStatusString()
	{
		String str = "UNKNOWN STATUS";
		Field[] driveStatFlds = DriveStatus.class.getDeclaredFields();
		for (Field driveStatFld : driveStatFlds) {
			if (driveStatFld.getName().startsWith("DRIVE_STAT_")) {
				try {
					// getInt(null) reads a static field. A field that can't be widened to int
					// raises IllegalArgumentException, which is caught below.
					if (driveStatFld.getInt(null) == getDriveInfo().getStatus().getValue()) {
						str = Resource.getString(driveStatFld.getName().substring("DRIVE_STAT_".length()));
						break;
					}
				} catch (IllegalArgumentException e) {
					str = e.getClass().getName();
					break;
				} catch (IllegalAccessException e) {
					str = e.getClass().getName();
					break;
				}
			}
		}
		return str;
	}

	/**
	 * Builds the type text in three steps. First the interface name from the physical type code,
	 * where 2 and 5 both give fibre. Then FDE and PI suffixes, added only for valid drive data.
	 * Last an SSD prefix. For example, a valid FDE-capable SAS SSD gives the SSD word, a comma,
	 * then the SAS and FDE words joined with no separator.
	 */
	private String getDriveTypeDescription()
	{
		String str = "";

		switch(m_DriveInfo.getPhyDriveType().getValue())
		{
			case 2:case 5:
				str += Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
				break;
			case 1:
				str += Resource.getString("PHYSICAL_DRIVE_TYPE_SCSI");
				break;
			case 3:
				str += Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
				break;
			case 4:
				str += Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
				break;
			case 6:
				str += Resource.getString("PHYSICAL_DRIVE_TYPE_SAS");
				break;
			default:
				str += Resource.getString("UNKNOWN");
				break;
		}

		if (m_DriveInfo.getFdeCapable() &&
			!m_DriveInfo.getInvalidDriveData())
		{
			str += Resource.getString("DRIVE_FDE_CAPABLE");
		}
		// PI capability is shown only while the global NO_T10PI_SUPPORT feature flag is off.
		if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) &&
				m_DriveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() && 
				!m_DriveInfo.getInvalidDriveData())
		{
			str += Resource.getString("DRIVE_PI_CAPABLE");
		}
		// Added as a prefix, so the SSD word comes first even after the suffixes above have been
		// appended.
		if (m_DriveInfo.getDriveMediaType().getValue() == 3) {
			str = Resource.getString("MEDIA_DRIVE_TYPE_SSD") + "," + str;
			
		}

		return str;
	}

	/**
	 * Both hot-spare patterns are String.format templates for format(), not MessageFormat ones.
	 */
	private String getHotSpareInUseFormat()
	{
		return Resource.getString("TOOLTIP_MERCURY_DRIVE_HOTSPARE_INUSE");
	}
	private String getHotSpareStandbyFormat()
	{
		return Resource.getString("TOOLTIP_MERCURY_DRIVE_HOTSPARE_STANDBY");
	}
	/**
	 * Scales a count by powers of 1000 for display with an RPM suffix.
	 */
	private static class NumberFormatter
	{
		private static final int K_BASE = 1000;
		private static final String[] UNITS = new String[]{"", "K", "M", "G"};
		/**
		 * Shared by all instances. The #.## pattern keeps at most two decimals and drops trailing
		 * zeros, so 7.20 prints as 7.2 and 15.00 as 15.
		 */
		private static final DecimalFormat formatter = new DecimalFormat("#.##");

		public NumberFormatter() {
		}
		/**
		 * Tries the largest unit first. For 15000, the 1000^3 and 1000^2 bases are too large and
		 * 1000^1 fits, so 15000/1000 = 15 gives 15K RPM. A value of 500 only fits base 1 and gives
		 * 500 RPM.
		 */
		public String formatNumber(final long value)
		{
			for (int idx = UNITS.length - 1; idx >= 0; --idx)
			{
				double baseDbl = Math.pow(K_BASE, idx);
				if (value >= baseDbl)

					return formatter.format((value / baseDbl)) + UNITS[idx] + " RPM";
			}
			// Reached only when the value is below 1, that is zero or negative, and then the RPM
			// suffix is not added.
			return Long.toString(value);
		}
	}

	/**
	 * Chooses one of three String.format patterns. A hot spare with volume group info gets the
	 * in-use pattern, a hot spare without it gets the standby pattern, and any other drive gets
	 * the default.
	 */
	private String getMercuryTooltip(DriveInfo[] driveInfos)
	{
		String pattern = null;
		if (getDriveInfo().getHotSpare())
			{
				if (getDriveInfo().getVolumeGroupInfo() != null)
					{
						pattern = this.getHotSpareInUseFormat();
					}
				else
					{
						pattern = this.getHotSpareStandbyFormat();
					}
			}
		else
			{
				pattern = Resource.getString("TOOLTIP_MERCURY_DRIVE_DEFAULT");
			}
		return format(pattern);
	}

	/**
	 * Uses the drive's own position name when it has a physical location, and the not-available
	 * resource otherwise. Every drive template takes its slot argument from here.
	 */
	private String getSlotName()
	{
		String result = "";
		if(m_DriveInfo.getPhysicalLocation() != null)
		{
			result = m_DriveInfo.getPositionName();
		}
		else
		{
			result = Resource.getString("NOT_AVAILABLE");
		}

		return result;
	}

	/**
	 * Falls back to fixed text when the drive, its spared-for drive or that drive's location is
	 * missing. Appending an empty string turns the position name into a String, which would be the
	 * text null if the name were null.
	 */
	private String getSparedForDriveSlot()	{
		String ret = "UNKNOWN SPARING FOR DRIVE";
		if (getDriveInfo() != null && getDriveInfo().getSparedForDriveInfo() != null && getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null) {
			ret = getDriveInfo().getSparedForDriveInfo().getPositionName() + "";
		}
		return ret;


	}
	/**
	 * Converts the tray info object itself through its toString, where getToolTip prints
	 * getTrayId. It also requires the tray info to be non-null before using it.
	 */
	private String getSparedForDriveTray()
	{
		String ret = "UNKNOWN SPARING FOR DRIVE TRAY";
		if (getDriveInfo() != null && getDriveInfo().getSparedForDriveInfo() != null && getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null && getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null) {
			ret = getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo() + "";
		}
		return ret;

	}

}
