/*
 * Builds the tooltip text for one drive slot in a tray view from the drive's status, capacity,
 * type, location and any drive it covers as a spare. The constructor captures drive, slot, array
 * and tray, and getToolTip then takes one of three routes: a positional String.format template for
 * Mercury trays, a MessageFormat template chosen by a computed status code for a present drive, or
 * an empty-slot message. Offline and predicted-failure checks can overwrite the status text,
 * uncertified drives get it wrapped, and removal records add HTML lines naming groups, pools or
 * flash caches.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.DriveProfile;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.DriveStatusCause;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

/**
 * Each instance serves one slot; the constructor sets every field, and afterwards only the
 * empty-slot path of getToolTip changes one of them, m_Slot.
 */
public class DriveTooltipGenerator
{
    /**
     * Slot number read only when building the empty-slot message; for tray types 28, 29 and 30 it
     * is lowered by one in place before use.
     */
    private int m_Slot;
    /**
     * Drive in the slot; null, or a drive whose status is DRIVE_STAT_REMOVED, sends getToolTip to
     * the removal or empty-slot branches, so the helpers that read this field without a null check
     * are reached only with a drive present.
     */
    private DriveInfo m_DriveInfo;
    /**
     * Tray holding the slot; getToolTip reads its type before any null check, so it must be
     * non-null whenever the Mercury shortcut is not taken.
     */
    private TrayInfo m_TrayInfo;
    /**
     * Array description, read only to decide whether the protection-information suffix may be
     * added to the drive type description.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Resource keys for single words or short phrases (role, state, HTML fragments) fetched
     * through Resource.getString and placed into the argument arrays of the tooltip templates.
     */
    private static final String RSRC_IMPENDING_FAILURE       = "IMPENDING_FAILURE";
    private static final String RSRC_OPTIMAL                 = "OPTIMAL";
    private static final String RSRC_REPLACED                = "REPLACED";
    private static final String RSRC_DRIVE_HOT_SPARE         = "DRIVE_HOT_SPARE";
    private static final String RSRC_BYPASSED                = "BYPASSED";
    private static final String RSRC_UNASSIGNED              = "UNASSIGNED";
    private static final String RSRC_UNRESPONSIVE            = "UNRESPONSIVE";
    private static final String RSRC_ASSIGNED                = "ASSIGNED";
    private static final String RSRC_STATUS_INCOMPATIBLE     = "STATUS_INCOMPATIBLE";
    private static final String RSRC_STATUS_LOCKED           = "STATUS_LOCKED";
    private static final String RSRC_DRIVE_STANDBY_OPTIMAL  = "DRIVE_STANDBY_OPTIMAL";
    private static final String RSRC_DRIVE_INUSE_OPTIMAL    = "DRIVE_INUSE_OPTIMAL";
    private static final String RSRC_DRIVE_INUSE_FAILED     = "DRIVE_INUSE_FAILED";
    private static final String RSRC_DRIVE_INUSE_PFA        = "DRIVE_INUSE_PFA";
    private static final String RSRC_DRIVE_INUSE_LOCKED     = "DRIVE_INUSE_LOCKED";
    private static final String RSRC_DRIVE_INUSE_INCOMPATIBLE = "DRIVE_INUSE_INCOMPATIBLE";
    private static final String RSRC_DRIVE_LOCATION         = "DRIVE_LOCATION";
    private static final String RSRC_DRIVE_STANDBY_FAILED   = "DRIVE_STANDBY_FAILED";
    private static final String RSRC_DRIVE_STANDBY_INCOMPATIBLE = "DRIVE_STANDBY_INCOMPATIBLE";
    private static final String RSRC_DRIVE_STANDBY_LOCKED   = "DRIVE_STANDBY_LOCKED";
    private static final String RSRC_FAILED                  = "FAILED";
    private static final String RSRC_UNCERTIFIED             = "UNCERTIFIED";
    private static final String RSRC_LOSS_OF_PATH_REDUNDANCY = "LOSS_OF_PATH_REDUNDANCY";
    private static final String RSRC_HTML_TAG                = "HTML_TAG";
    private static final String RSRC_HTML_BR_TAG             = "HTML_BR_TAG";

    /**
     * Resource keys for whole templates; each expects a fixed argument count matching the array
     * getToolTip fills for it, for example TTRSRC_DRIVE takes five (capacity, type, role, slot,
     * state) and TTRSRC_BYPASSED_DRIVE takes three (role, slot, state).
     */
    private static final String TTRSRC_DRIVE                                 = "TOOLTIP_DRIVE";
    private static final String TTRSRC_DRIVE_OFFLINE                         = "TOOLTIP_DRIVE_OFFLINE";
    private static final String TTRSRC_DRIVE_PFA                             = "TOOLTIP_DRIVE_PFA";
    private static final String TTRSRC_BYPASSED_DRIVE                        = "TOOLTIP_BYPASSED_DRIVE";
    private static final String TTRSRC_DRIVE_EMPTY_SLOT                      = "TOOLTIP_DRIVE_EMPTY_SLOT";
    private static final String TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP = "TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP";
    private static final String TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_DISK_POOL = "TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_DISK_POOL";
    private static final String TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_FLASH_CACHE = "TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_FLASH_CACHE";
    private static final String TTRSRC_DRIVE_REMOVED_FROM_VOL_GROUP          = "TOOLTIP_DRIVE_REMOVED_FROM_VOL_GROUP";
    private static final String TTRSRC_DRIVE_REMOVED_FROM_DISK_POOL          = "TOOLTIP_DRIVE_REMOVED_FROM_DISK_POOL";
    private static final String TTRSRC_DRIVE_OFFLINE_UNASSIGNED              = "TOOLTIP_DRIVE_OFFLINE_UNASSIGNED";
    private static final String TTRSRC_DRIVE_INCOMPATIBLE_UNASSIGNED        = "TOOLTIP_DRIVE_INCOMPATIBLE_UNASSIGNED";
    private static final String TTRSRC_DRIVE_HOT_SPARE_INUSE                 = "TOOLTIP_DRIVE_HOT_SPARE_INUSE";
    private static final String TTRSRC_DRIVE_SPARING                         = "TOOLTIP_DRIVE_SPARING";
    private static final String TTRSRC_DRIVE_SPARING_IN_DRAWER               = "TOOLTIP_DRIVE_SPARING_IN_DRAWER";
    private static final String TTRSRC_DRIVE_SPARING_PFA                     = "TOOLTIP_DRIVE_SPARING_PFA";
    private static final String TTRSRC_DRIVE_SPARING_PFA_IN_DRAWER           = "TOOLTIP_DRIVE_SPARING_PFA_IN_DRAWER";
    private static final String TTRSRC_DRIVE_SPARING_LOCKED                  = "TOOLTIP_DRIVE_SPARING_LOCKED";
    private static final String TTRSRC_DRIVE_SPARING_LOCKED_IN_DRAWER        = "TOOLTIP_DRIVE_SPARING_LOCKED_IN_DRAWER";
    private static final String TTRSRC_UNCERTIFIED                           = "TOOLTIP_UNCERTIFIED";
    private static final String TTRSRC_INVALID_DRIVE                         = "TOOLTIP_INVALID_DRIVE";
    private static final String TTRSRC_INVALID_STANDBY_HOTSPARE              = "TOOLTIP_INVALID_STANDBY_HOTSPARE";
    private static final String TTRSRC_INVALID_STANDBY_HOTSPARE_LOCKED       = "TOOLTIP_INVALID_STANDBY_HOTSPARE_LOCKED";
    private static final String TTRSRC_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE = "TOOLTIP_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE";
    private static final String TTRSRC_INVALID_INUSE_HOTSPARE                = "TOOLTIP_INVALID_INUSE_HOTSPARE";
    private static final String TTRSRC_INVALID_INUSE_HOTSPARE_LOCKED         = "TOOLTIP_INVALID_INUSE_HOTSPARE_LOCKED";
    private static final String TTRSRC_INVALID_INUSE_HOTSPARE_INCOMPATIBLE   = "TOOLTIP_INVALID_INUSE_HOTSPARE_INCOMPATIBLE";
    private static final String TTRSRC_INVALID_BYPASSED_DRIVE                = "TOOLTIP_INVALID_BYPASSED_DRIVE";
    private static final String TTRSRC_DRIVE_SPARING_INCOMPATIBLE            = "TOOLTIP_DRIVE_SPARING_INCOMPATIBLE";
    private static final String TTRSRC_DRIVE_SPARING_INCOMPATIBLE_IN_DRAWER  = "TOOLTIP_DRIVE_SPARING_INCOMPATIBLE_IN_DRAWER";
    private static final String TTRSRC_DRIVE_SPARING_OPTIMAL                 = "TOOLTIP_DRIVE_SPARING_OPTIMAL";
    private static final String TTRSRC_DRIVE_SPARING_OPTIMAL_IN_DRAWER       = "TOOLTIP_DRIVE_SPARING_OPTIMAL_IN_DRAWER";


    /**
     * Bit OR-ed into the computed status when the drive's cause is DRIVE_CAUSE_LOCKED; 0x8000 is
     * 32768.
     */
    private static final int _DRIVE_LOCKED = 0x8000;
    /**
     * Composite codes produced by that OR: 32768+128=32896, 32768+130=32898, 32768+132=32900 and
     * 32768+134=32902, so each locked variant gets its own switch case instead of falling into the
     * unlocked one.
     */
    private static final int DRIVE_UNASSIGNED_LOCKED         = 32896;
    private static final int DRIVE_HOTSPARE_STANDBY_LOCKED = 32898;
    private static final int DRIVE_ASSIGNED_LOCKED           = 32900;
    private static final int DRIVE_HOTSPARE_INUSE_LOCKED     = 32902;

    /**
     * Constructs a DriveTooltipGenerator for the given drive slot.
     */
    public DriveTooltipGenerator(DriveInfo driveInfo, int slot, StorageArrayInfo saInfo, TrayInfo trayInfo)
    {
        // Stores references only; nothing is validated here, so a null drive is accepted and later
        // selects the removal or empty-slot text.
        m_DriveInfo = driveInfo;
        m_Slot = slot;
        m_StorageArrayInfo = saInfo;
        m_TrayInfo = trayInfo;
    }

    /**
     * Gets the tooltip text based on the specific disk information.
     *
     * @param removeParams the drives removed from this slot, may be null
     * @return a formatted String
     */
    public String getToolTip(DriveInfo[] removeParams)
    {

    	// Mercury trays skip the status switch and removal lines entirely and use the positional
    	// template from getMercuryTooltip; the chained null checks keep this test usable for an
    	// empty slot or a drive without location info.
    	if(getDriveInfo() != null && getDriveInfo().getLocationInfo() != null && getDriveInfo().getLocationInfo().getTrayInfo().isMercuryTray()) 
    		return getMercuryTooltip();
    	// Starts empty so that a status code matching no case still leaves a string for the
    	// uncertified wrapping and removal lines, and so the empty-slot removal path prepends
    	// nothing but the HTML tag.
    	String fmtString = "";
        // The argument arrays are sized by how many placeholders a template takes, one to six;
        // branches reuse them, and each branch fills every position its template reads before
        // formatting.
        Object[] slotAndSpeedAndStatus = new Object[1];
        Object[] slotAndStatus = new Object[2];
        Object[] allItems = new Object[3];
        Object[] poolAndSlotAndStatus = new Object[4];
        Object[] capacityTypeAndSlotAndSpeedAndStatus = new Object[5];
        Object[] drawerStuff = new Object[6];

        // Stays false on the removal and empty-slot paths; it is computed only for a present
        // drive.
        boolean lostRedundantAccess = false;
        // Tray type code later compared with 28, 29 and 30 to decide how slot labels and numbers
        // are read.
        int type = m_TrayInfo.getType().getValue();
        // A present, not-removed drive gets the full status tooltip; a null or removed drive falls
        // to the removal list or the plain empty-slot text below.
        if(m_DriveInfo != null && m_DriveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED)
        {
            // Status code derived by SamUtilities from the drive record; the switch below maps
            // most known values to a role word (unassigned, hot spare, assigned) plus a state
            // word, and unknown values leave fmtString empty.
            int status = SamUtilities.calculateDriveStatus(m_DriveInfo);

            if(m_DriveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED  && status != 20 && status != 16)
            {
            	if (type == 28 || type == 29)
            	{
            		byte[] b = m_DriveInfo.getLocationInfo().getLabel();
            		String tLabel = new String(b);            		
            		slotAndSpeedAndStatus[0] = JALUtil.getPositionName(m_TrayInfo, Integer.parseInt(tLabel.trim()),
            				RSRC_DRIVE_LOCATION);
            	}
            	else
            	{
            		slotAndSpeedAndStatus[0] = JALUtil.getPositionName(m_TrayInfo, m_Slot,
                                                           RSRC_DRIVE_LOCATION);
            	}
                fmtString =
                    MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT),
                                         slotAndSpeedAndStatus);
                return fmtString;
            }

            // Only the four codes 128, 130, 132 and 134 can become locked variants; for example
            // status 130 with cause DRIVE_CAUSE_LOCKED becomes 32898 and is handled by the
            // DRIVE_HOTSPARE_STANDBY_LOCKED case. Any other status keeps its value even when the
            // cause is locked.
            if((status == 132 ||
                status == 128 ||
                status == 134 ||
                status == 130) &&
               m_DriveInfo.getCause().getValue() == DriveStatusCause.DRIVE_CAUSE_LOCKED)
                status |= _DRIVE_LOCKED;

            // Loss of path redundancy is reported only for drives with a known physical location;
            // cases with an optimal state replace that state with the loss message, while sparing
            // cases append it after a space.
            lostRedundantAccess = m_DriveInfo.getPhysicalLocation() != null && 
                         m_DriveInfo.getNonRedundantAccess();

            // Most cases come in pairs: with valid drive data the five-argument TTRSRC_DRIVE
            // template shows capacity and type, while getInvalidDriveData selects a shorter
            // template that leaves them out.
            switch (status)
            {
                case 0:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        // Argument order for TTRSRC_DRIVE: capacity, type description, role word,
                        // slot name, state word.
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_UNASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_FAILED) ;
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        // TTRSRC_INVALID_DRIVE takes role word, slot name and state word only.
                        allItems[0] = Resource.getString(RSRC_UNASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_FAILED) ;
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                // No invalid-data variant here; path-redundancy loss replaces the optimal state
                // text rather than adding to it.
                case 1:
                    capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                    capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                    capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_UNASSIGNED);
                    capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                    capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_OPTIMAL) ;
                    if(lostRedundantAccess)
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[4] = 
                            Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                    }
                    fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                     capacityTypeAndSlotAndSpeedAndStatus);
                    break;

                // Failed standby hot spare; with invalid data the template receives only the slot
                // name.
                case 2:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_DRIVE_STANDBY_FAILED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_STANDBY_HOTSPARE),
                                                         slotAndSpeedAndStatus);
                    }
                    break;

                // Optimal standby hot spare, handled like the unassigned optimal case, with the
                // standby state word as the value that loss of redundancy can replace.
                case 3:
                    capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                    capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                    capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
                    capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                    capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_DRIVE_STANDBY_OPTIMAL);
                    if(lostRedundantAccess)
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[4] = 
                            Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                    }
                    fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                     capacityTypeAndSlotAndSpeedAndStatus);
                    break;

                // Failed assigned drive, with the same valid and invalid-data split as the
                // unassigned failed case.
                case 4:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();;
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_ASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_FAILED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        allItems[0] = Resource.getString(RSRC_ASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_FAILED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                // Optimal assigned drive; a predicted failure later replaces this text through the
                // shared PFA template.
                case 5:
                    capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                    capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                    capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_ASSIGNED);
                    capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                    capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_OPTIMAL);
                    if(lostRedundantAccess)
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[4] = 
                            Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                    }
                    fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                     capacityTypeAndSlotAndSpeedAndStatus);
                    break;

                // Optimal in-use hot spare: when the covered drive's tray can be resolved, the
                // tooltip names that tray id and the covered drive's position, adding the drawer
                // number when the tray has drawers; otherwise the generic in-use template is used
                // without covered-drive details.
                case 7:
                    // Append location information, if available
                    if(m_DriveInfo.getSparedForDriveInfo() != null && 
                        m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
                        m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                    {
                        LocationInfo li = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        // A tray with at least one drawer needs the six-argument drawer template;
                        // with zero drawers the five-argument form leaves out the drawer location.
                        if(li.getTrayInfo().getNumDrawers() > 0)    // check for drawers
                        {
                            drawerStuff[0] = getDriveCapacityString();
                            drawerStuff[1] = getDriveTypeDescription();
                            drawerStuff[2] = getSlotName();
                            drawerStuff[3] = Integer.toString(li.getTrayInfo().getTrayId());
                            drawerStuff[4] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getDrawerLocation());
                            drawerStuff[5] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                            if(lostRedundantAccess)
                            {
                                // Loss of redundancy is appended to the covered drive's position
                                // name, the last argument, since the sparing templates have no
                                // separate state argument.
                                drawerStuff[5] = drawerStuff[5] + " " + 
                                                 Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                            }
                            fmtString = 
                                MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_OPTIMAL_IN_DRAWER),
                                                         drawerStuff);
                        }
                        else
                        {
                            capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                            capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                            capacityTypeAndSlotAndSpeedAndStatus[2] = getSlotName();
                            capacityTypeAndSlotAndSpeedAndStatus[3] = Integer.toString(li.getTrayInfo().getTrayId());
                            capacityTypeAndSlotAndSpeedAndStatus[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                            if(lostRedundantAccess)
                            {
                                capacityTypeAndSlotAndSpeedAndStatus[4] = capacityTypeAndSlotAndSpeedAndStatus[4] + " " + 
                                                 Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                            }
                            fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_OPTIMAL),
                                                                capacityTypeAndSlotAndSpeedAndStatus);
                        }
                    }
                    else
                    {
                        // Four arguments for TTRSRC_DRIVE_HOT_SPARE_INUSE: capacity, type
                        // description, slot name and the in-use state text.
                        poolAndSlotAndStatus[0] = getDriveCapacityString();
                        poolAndSlotAndStatus[1] = getDriveTypeDescription();
                        poolAndSlotAndStatus[2] = getSlotName();
                        poolAndSlotAndStatus[3] = Resource.getString(RSRC_DRIVE_INUSE_OPTIMAL);
                        if(lostRedundantAccess)
                        {
                            poolAndSlotAndStatus[3] = poolAndSlotAndStatus[3] + " " + 
                                             Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                        }
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE),
                                                             poolAndSlotAndStatus);
                    }
                    break;

                // RSRC_REPLACED serves as the template itself here, filled with capacity, type
                // description and slot name.
                case 8:
                    allItems[0] = getDriveCapacityString();
                    allItems[1] = getDriveTypeDescription();
                    allItems[2] = getSlotName();
                    fmtString = MessageFormat.format(Resource.getString(RSRC_REPLACED),
                                                     allItems);
                    break;

                // Unlike the optimal in-use case, invalid drive data is checked first, so an
                // in-use spare with bad data never shows covered-drive details.
                case 6:
                    if(m_DriveInfo.getInvalidDriveData())
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = 
                                MessageFormat.format(Resource.getString(TTRSRC_INVALID_INUSE_HOTSPARE),
                                                         slotAndSpeedAndStatus);
                    }
                    // Append information about which drive is being spared, if possible
                    else if(m_DriveInfo.getSparedForDriveInfo() != null && 
                        m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null && 
                        m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                    {
                        LocationInfo li = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        if(li.getTrayInfo().getNumDrawers() > 0)    // check for drawers
                        {
                            drawerStuff[0] = getDriveCapacityString();
                            drawerStuff[1] = getDriveTypeDescription();
                            drawerStuff[2] = getSlotName();
                            drawerStuff[3] = Integer.toString(li.getTrayInfo().getTrayId());
                            drawerStuff[4] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getDrawerLocation());
                            drawerStuff[5] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                            fmtString = 
                                MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_IN_DRAWER),
                                                         drawerStuff);
                        }
                        else
                        {
                            capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                            capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                            capacityTypeAndSlotAndSpeedAndStatus[2] = getSlotName();
                            capacityTypeAndSlotAndSpeedAndStatus[3] = Integer.toString(li.getTrayInfo().getTrayId());
                            capacityTypeAndSlotAndSpeedAndStatus[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                            fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING),
                                                                capacityTypeAndSlotAndSpeedAndStatus);
                        }
                    }
                    else
                    {
                        // can't get spared-for info so don't add to the tooltip
                        poolAndSlotAndStatus[0] = getDriveCapacityString();
                        poolAndSlotAndStatus[1] = getDriveTypeDescription();
                        poolAndSlotAndStatus[2] = getSlotName();
                        poolAndSlotAndStatus[3] = Resource.getString(RSRC_DRIVE_INUSE_FAILED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE),
                                                             poolAndSlotAndStatus);
                    }
                    break;

                // Bypassed drives use a three-argument template without capacity or type; codes 16
                // and 20 have an invalid-data variant, while 18 and 22 always use the hot-spare
                // role word.
                case 16:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        allItems[0] = Resource.getString(RSRC_UNASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_BYPASSED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_BYPASSED_DRIVE),
                                                         allItems);
                    }
                    else
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_BYPASSED_DRIVE),
                                                         slotAndSpeedAndStatus);
                    }
                    break;

                case 18:
                    allItems[0] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
                    allItems[1] = getSlotName();
                    allItems[2] = Resource.getString(RSRC_BYPASSED);
                    fmtString = MessageFormat.format(Resource.getString(TTRSRC_BYPASSED_DRIVE),
                                                     allItems);
                    break;

                case 20:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        allItems[0] = Resource.getString(RSRC_ASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_BYPASSED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_BYPASSED_DRIVE),
                                                         allItems);
                    }
                    else
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_BYPASSED_DRIVE),
                                                         slotAndSpeedAndStatus);
                    }
                    break;

                case 22:
                    allItems[0] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
                    allItems[1] = getSlotName();
                    allItems[2] = Resource.getString(RSRC_BYPASSED);
                    fmtString = MessageFormat.format(Resource.getString(TTRSRC_BYPASSED_DRIVE),
                                                     allItems);
                    break;

                // Unresponsive variants, again switching to the shorter template when the drive
                // data is invalid.
                case 32:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_UNASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_UNRESPONSIVE) ;
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        allItems[0] = Resource.getString(RSRC_UNASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_UNRESPONSIVE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                case 36:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();;
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_ASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_UNRESPONSIVE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE), 
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        allItems[0] = Resource.getString(RSRC_ASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_UNRESPONSIVE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                // Incompatible variants; a locked cause has already moved 128, 130, 132 and 134 to
                // the locked cases further down, so these run only for drives whose cause is not
                // locked.
                case 128:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_UNASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        allItems[0] = Resource.getString(RSRC_UNASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                case 132:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();;
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_ASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        allItems[0] = Resource.getString(RSRC_ASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_STATUS_INCOMPATIBLE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                case 130:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_DRIVE_STANDBY_INCOMPATIBLE);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE),
                                                         slotAndSpeedAndStatus);
                    }
                    break;

                // Incompatible in-use spare follows the same three-way choice as the other in-use
                // cases: invalid data first, then the drawer or flat covered-drive template, then
                // the generic in-use template.
                case 134:
                    // Append information about which drive is being spared, if possible
                    if(m_DriveInfo.getInvalidDriveData())
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = 
                                MessageFormat.format(Resource.getString(TTRSRC_INVALID_INUSE_HOTSPARE_INCOMPATIBLE),
                                                         slotAndSpeedAndStatus);
                    }
                    else
                    {
                        if(m_DriveInfo.getSparedForDriveInfo() != null && 
                            m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null && 
                            m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                        {
                            LocationInfo li = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                            if(li.getTrayInfo().getNumDrawers() > 0)    // check for drawers
                            {
                                drawerStuff[0] = getDriveCapacityString();
                                drawerStuff[1] = getDriveTypeDescription();
                                drawerStuff[2] = getSlotName();
                                drawerStuff[3] = Integer.toString(li.getTrayInfo().getTrayId());
                                drawerStuff[4] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getDrawerLocation());
                                drawerStuff[5] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                                fmtString = 
                                    MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_INCOMPATIBLE_IN_DRAWER),
                                                         drawerStuff);
                            }
                            else
                            {
                                capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                                capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                                capacityTypeAndSlotAndSpeedAndStatus[2] = getSlotName();
                                capacityTypeAndSlotAndSpeedAndStatus[3] = Integer.toString(li.getTrayInfo().getTrayId());
                                capacityTypeAndSlotAndSpeedAndStatus[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                                fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_INCOMPATIBLE),
                                                                     capacityTypeAndSlotAndSpeedAndStatus);
                            }
                        }
                        else
                        {
                            // can't get spared-for info so don't add to the tooltip
                            poolAndSlotAndStatus[0] = getDriveCapacityString();
                            poolAndSlotAndStatus[1] = getDriveTypeDescription();
                            poolAndSlotAndStatus[2] = getSlotName();
                            poolAndSlotAndStatus[3] = Resource.getString(RSRC_DRIVE_INUSE_INCOMPATIBLE);
                            fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE),
                                                                 poolAndSlotAndStatus);
                        }
                    }
                    break;

                // Reached only through the earlier OR with _DRIVE_LOCKED: 128 | 0x8000 = 32896.
                case DRIVE_UNASSIGNED_LOCKED:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_UNASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_STATUS_LOCKED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        allItems[0] = Resource.getString(RSRC_UNASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_STATUS_LOCKED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                // Locked standby spare, 130 | 0x8000 = 32898; the invalid-data form names only the
                // slot.
                case DRIVE_HOTSPARE_STANDBY_LOCKED:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_DRIVE_STANDBY_LOCKED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_STANDBY_HOTSPARE_LOCKED),
                                                         slotAndSpeedAndStatus);
                    }
                    break;

                case DRIVE_ASSIGNED_LOCKED:
                    if(!m_DriveInfo.getInvalidDriveData())
                    {
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();;
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_ASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_STATUS_LOCKED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                    }
                    else
                    {
                        allItems[0] = Resource.getString(RSRC_ASSIGNED);
                        allItems[1] = getSlotName();
                        allItems[2] = Resource.getString(RSRC_STATUS_LOCKED);
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_INVALID_DRIVE),
                                                         allItems);
                    }
                    break;

                // Locked in-use spare, 134 | 0x8000 = 32902, structured like the incompatible
                // in-use case but with the locked template keys.
                case DRIVE_HOTSPARE_INUSE_LOCKED:
                    // Append information about which drive is being spared, if possible
                    if(m_DriveInfo.getInvalidDriveData())
                    {
                        slotAndSpeedAndStatus[0] = getSlotName();
                        fmtString = 
                                MessageFormat.format(Resource.getString(TTRSRC_INVALID_INUSE_HOTSPARE_LOCKED),
                                                         slotAndSpeedAndStatus);
                    }
                    else
                    {
                        if(m_DriveInfo.getSparedForDriveInfo() != null && 
                            m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null && 
                            m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                        {
                            LocationInfo li = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                            if(li.getTrayInfo().getNumDrawers() > 0)    // check for drawers
                            {
                                drawerStuff[0] = getDriveCapacityString();
                                drawerStuff[1] = getDriveTypeDescription();
                                drawerStuff[2] = getSlotName();
                                drawerStuff[3] = Integer.toString(li.getTrayInfo().getTrayId());
                                drawerStuff[4] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getDrawerLocation());
                                drawerStuff[5] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                                fmtString = 
                                    MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_LOCKED_IN_DRAWER),
                                                         drawerStuff);
                            }
                            else
                            {
                                capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                                capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                                capacityTypeAndSlotAndSpeedAndStatus[2] = getSlotName();
                                capacityTypeAndSlotAndSpeedAndStatus[3] = Integer.toString(li.getTrayInfo().getTrayId());
                                capacityTypeAndSlotAndSpeedAndStatus[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                                fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_LOCKED),
                                                                     capacityTypeAndSlotAndSpeedAndStatus);
                            }
                        }
                        else
                        {
                            // can't get spared-for info so don't add to the tooltip
                            poolAndSlotAndStatus[0] = getDriveCapacityString();
                            poolAndSlotAndStatus[1] = getDriveTypeDescription();
                            poolAndSlotAndStatus[2] = getSlotName();
                            poolAndSlotAndStatus[3] = Resource.getString(RSRC_DRIVE_INUSE_LOCKED);
                            fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE),
                                                                 poolAndSlotAndStatus);
                        }
                    }
                    break;
                // Unknown codes leave fmtString as it was, empty, so the offline and PFA checks
                // below may still supply text.
                default:
                    break;
            }

            // Offline overrides whatever the switch produced, using a three-argument template of
            // capacity, type description and slot name.
            if(m_DriveInfo.getOffline())
            {
                allItems[0] = getDriveCapacityString();
                allItems[1] = getDriveTypeDescription();
                allItems[2] = getSlotName();

                // Codes 0, 1, 16 and 32 get the unassigned offline text and 128 the incompatible
                // unassigned text; every other code, including locked 32896, gets the general
                // offline text.
                switch (status)
                {
                    case 16:
                    case 0:
                    case 1:
                    case 32:
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_OFFLINE_UNASSIGNED),
                                                     allItems);
                        break;
                    case 128:
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_INCOMPATIBLE_UNASSIGNED),
                                                     allItems);
                        break;
                    default:
                        fmtString =  MessageFormat.format(Resource.getString(TTRSRC_DRIVE_OFFLINE),
                                                     allItems);
                        break;
                }
            }
            else if(m_DriveInfo.getPfa())
            {
                // Predicted failure is checked only when the drive is not offline and overrides
                // the text only for codes 1, 3, 5, 7 and 8; any other code keeps the text from the
                // first switch. Codes 5 and 8 share a three-argument template, so no role word is
                // shown for them.
                switch (status)
                {
                    case 1:
                        // Impending failure replaces the optimal state, and loss of redundancy is
                        // appended to it here instead of replacing it as in the first switch.
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_UNASSIGNED);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_IMPENDING_FAILURE);
                        if(lostRedundantAccess)
                        {
                            capacityTypeAndSlotAndSpeedAndStatus[4] = capacityTypeAndSlotAndSpeedAndStatus[4] + " " + 
                                                                      Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                        }
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                        break;

                    case 3:
                        capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                        capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                        capacityTypeAndSlotAndSpeedAndStatus[2] = Resource.getString(RSRC_DRIVE_HOT_SPARE);
                        capacityTypeAndSlotAndSpeedAndStatus[3] = getSlotName();
                        capacityTypeAndSlotAndSpeedAndStatus[4] = Resource.getString(RSRC_IMPENDING_FAILURE);
                        if(lostRedundantAccess)
                        {
                            capacityTypeAndSlotAndSpeedAndStatus[4] = capacityTypeAndSlotAndSpeedAndStatus[4] + " " + 
                                                                      Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                        }
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE),
                                                         capacityTypeAndSlotAndSpeedAndStatus);
                        break;

                    case 7:
                        // Append information about which drive is being spared, if possible
                        if(m_DriveInfo.getSparedForDriveInfo() != null && 
                            m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null && 
                            m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                        {
                            // Same covered-drive lookup as the optimal in-use case, but with the
                            // PFA templates and the PFA in-use state word as fallback.
                            LocationInfo li = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                            if(li.getTrayInfo().getNumDrawers() > 0)    // check for drawers
                            {
                                drawerStuff[0] = getDriveCapacityString();
                                drawerStuff[1] = getDriveTypeDescription();
                                drawerStuff[2] = getSlotName();
                                drawerStuff[3] = Integer.toString(li.getTrayInfo().getTrayId());
                                drawerStuff[4] = Integer.toString(m_DriveInfo.getSparedForDriveInfo().getDrawerLocation());
                                drawerStuff[5] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                                if(lostRedundantAccess)
                                {
                                    drawerStuff[5] = drawerStuff[5] + " " + Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                                }
                                fmtString = 
                                    MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_PFA_IN_DRAWER),
                                                         drawerStuff);
                            }
                            else
                            {
                                capacityTypeAndSlotAndSpeedAndStatus[0] = getDriveCapacityString();
                                capacityTypeAndSlotAndSpeedAndStatus[1] = getDriveTypeDescription();
                                capacityTypeAndSlotAndSpeedAndStatus[2] = getSlotName();
                                capacityTypeAndSlotAndSpeedAndStatus[3] = Integer.toString(li.getTrayInfo().getTrayId());
                                capacityTypeAndSlotAndSpeedAndStatus[4] = m_DriveInfo.getSparedForDriveInfo().getPositionName();
                                if(lostRedundantAccess)
                                {
                                    capacityTypeAndSlotAndSpeedAndStatus[4] = capacityTypeAndSlotAndSpeedAndStatus[4] + " " + 
                                                                              Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                                }
                                fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_SPARING_PFA),
                                                                capacityTypeAndSlotAndSpeedAndStatus);
                            }
                        }
                        else
                        {
                            // unable to get spared-for info so don't add to the tooltip
                            poolAndSlotAndStatus[0] = getDriveCapacityString();
                            poolAndSlotAndStatus[1] = getDriveTypeDescription();
                            poolAndSlotAndStatus[2] = getSlotName();
                            poolAndSlotAndStatus[3] = Resource.getString(RSRC_DRIVE_INUSE_PFA);
                            if(lostRedundantAccess)
                            {
                                poolAndSlotAndStatus[3] = poolAndSlotAndStatus[3] + " " + 
                                                                          Resource.getString(RSRC_LOSS_OF_PATH_REDUNDANCY);
                            }
                            fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_HOT_SPARE_INUSE),
                                                                 poolAndSlotAndStatus);
                        }
                        break;

                    case 8:
                    case 5:
                        allItems[0] = getDriveCapacityString();
                        allItems[1] = getDriveTypeDescription();
                        allItems[2] = getSlotName();
                        fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_PFA),
                                                         allItems);
                        break;

                }
            }

            // Uncertified drives wrap the finished text as the first argument of
            // TTRSRC_UNCERTIFIED, so this step must follow the offline and PFA overrides to
            // include their result; removal lines are added after the wrapping.
            if(m_DriveInfo.getUncertified())
            {
                slotAndStatus[0] = fmtString;
                slotAndStatus[1] = Resource.getString(RSRC_UNCERTIFIED);
                fmtString = MessageFormat.format(Resource.getString(TTRSRC_UNCERTIFIED),
                                                 slotAndStatus);
            }

            // Do we need to append any extra lines for this disk info?
            if(removeParams != null && removeParams.length > 0)
            {
                // Removal records turn the tooltip into HTML: the HTML tag resource first, then
                // the status text, then one BR resource per removed drive. An entry without a
                // volume group still emits its BR but adds no text, and flash-cache removals are
                // not reported on this path.
                StringBuffer sb = new StringBuffer();

                sb.append(Resource.getString(RSRC_HTML_TAG));
                sb.append(fmtString);
                for(DriveInfo di : removeParams)
                {
                    sb.append(Resource.getString(RSRC_HTML_BR_TAG));

                    // Disk pools and volume groups are told apart by isDiskPool; the group's user
                    // label is the only template argument.
                    if(di.getVolumeGroupInfo() != null) // Pool removal
                    {
                        slotAndSpeedAndStatus[0] = di.getVolumeGroupInfo().getUserAssignedLabel();
                        if(di.getVolumeGroupInfo().isDiskPool())
                            sb.append(MessageFormat.format(Resource.getString(TTRSRC_DRIVE_REMOVED_FROM_DISK_POOL),
                                                         slotAndSpeedAndStatus));
                        else
                            sb.append(MessageFormat.format(Resource.getString(TTRSRC_DRIVE_REMOVED_FROM_VOL_GROUP),
                                                         slotAndSpeedAndStatus));
                    }
                }
                fmtString = sb.toString();
            }
            // Finally, return the formatted string
            return fmtString;
        }
        else if(removeParams != null && removeParams.length > 0)
        {
            // Removal records for an empty or removed slot: the first entry gets the HTML tag,
            // with fmtString still empty, and later entries a BR, each then adding a message
            // naming the volume group, disk pool or flash cache. For example two volume-group
            // entries give tag, message, BR, message; an entry with neither adds no message.
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < removeParams.length; i++)
            {
                if(i == 0)
                {
                    sb.append(Resource.getString(RSRC_HTML_TAG));
                    sb.append(fmtString);
                }
                else
                {
                    sb.append(Resource.getString(RSRC_HTML_BR_TAG));
                }
                // Volume group info is checked before flash cache info, so an entry carrying both
                // is reported only as a group or pool removal.
                if(removeParams[i].getVolumeGroupInfo() != null) 
                {
                    slotAndSpeedAndStatus[0] = removeParams[i].getVolumeGroupInfo().getUserAssignedLabel();
                    if(removeParams[i].getVolumeGroupInfo().isDiskPool())
                        sb.append(MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_DISK_POOL),
                                                 slotAndSpeedAndStatus));
                    else
                        sb.append(MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP),
                                                 slotAndSpeedAndStatus));
                }
                else if(removeParams[i].getFlashCacheInfo() != null)
                {
                    slotAndSpeedAndStatus[0] = removeParams[i].getFlashCacheInfo().getUserAssignedLabel();
                    sb.append(MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT_REMOVED_FROM_FLASH_CACHE),
                                                                 slotAndSpeedAndStatus));
                }
            }
            fmtString = sb.toString();
            return fmtString;
        }
        else
        {
            // these tray types number their slots from one higher
            if (type == 28 || type == 29 || type == 30)
            {
            	// Lowers the field itself rather than a local copy, so the reduced slot number
            	// stays on this instance after the call.
            	m_Slot--; 
            }
                	
           	// With no drive record, the position label comes from the tray and slot number alone.
           	slotAndSpeedAndStatus[0] = JALUtil.getPositionName(m_TrayInfo, m_Slot,
                    RSRC_DRIVE_LOCATION);
            fmtString = MessageFormat.format(Resource.getString(TTRSRC_DRIVE_EMPTY_SLOT),
                    slotAndSpeedAndStatus);
        	
        	return fmtString;
        }
    }

    /**
     * Fills a Mercury template through String.format with eight arguments in fixed order:
     * capacity, type description, assigned or unassigned mode, slot name, calculated status
     * string, then the covered drive's tray, drawer and slot. A template picks among them by
     * position or order, and String.format ignores any it does not use.
     */
    private String format(String input)
    {
        return String.format(input, getDriveCapacityString(), getDriveTypeDescription(),
                getDriveModeString(), getSlotName(), DriveProfile
                        .getCalculatedDriveStatusString(getDriveInfo()),
                getSparedForDriveTray(), getSparedForDriveDrawer(), getSparedForDriveSlot());
    }

    private String getDriveCapacityString()
    {
        // Instance shortcut used only where m_DriveInfo is known to be non-null.
        return getDriveCapacityString(m_DriveInfo);
    }

    /**
     * Formats usable capacity through DisplayCapacity into a fresh buffer; static so other views
     * can reuse it for any non-null drive.
     */
    public static String getDriveCapacityString(DriveInfo driveInfo)
    {
        return DisplayCapacity.format(driveInfo.getUsableCapacity(), new StringBuffer(), 0)
                .toString();
    }

    private DriveInfo getDriveInfo()
    {
        return m_DriveInfo;
    }

    /**
     * A non-null volume group reference token gives ASSIGNED, otherwise UNASSIGNED; only the
     * Mercury path uses this.
     */
    private String getDriveModeString()
    {
        if (!JALUtil.isSymbolReferenceNull(getDriveInfo().getCurrentVolumeGroupRef().getRefToken()))
        {
            return Resource.getString(RSRC_ASSIGNED);
        }
        else
        {
            return Resource.getString(RSRC_UNASSIGNED);
        }
    }

    /**
     * Public helper that turns a spindle speed into text such as 7.2K RPM; the scaling is done by
     * NumberFormatter.
     */
    public static String getDriveSpindleSpeed(DriveInfo driveInfo)
    {
        return new NumberFormatter().formatNumber(driveInfo.getSpindleSpeed());
    }

    /**
     * Instance shortcut that always includes both security and media details and uses the stored
     * array for the PI check.
     */
    private String getDriveTypeDescription()
    {
        return getDriveTypeDescription(m_DriveInfo, true, true, m_StorageArrayInfo);
    }

    /**
     * Builds the description in layers: a base interface word from the physical type (FIBRE520B
     * shares the FIBRE word, SAS4K shares SAS, anything unlisted gives UNKNOWN), then at most one
     * security suffix, then a PI suffix, then an SSD prefix.
     */
    public static String getDriveTypeDescription(DriveInfo driveInfo, boolean includeSecurity,
            boolean includeMedia, StorageArrayInfo saInfo)
    {
        String description;
        switch(driveInfo.getPhyDriveType().getValue())
        {
        case PhysicalDriveType.PHY_DRIVE_TYPE_SCSI:
            description = Resource.getString("PHYSICAL_DRIVE_TYPE_SCSI");
            break;

        case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
        case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
            description = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
            break;

        case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
            description = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
            break;

        case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
        case PhysicalDriveType.PHY_DRIVE_TYPE_SAS4K:
            description = Resource.getString("PHYSICAL_DRIVE_TYPE_SAS");
            break;

        case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
            description = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
            break;

        default:
            description = Resource.getString("UNKNOWN");
            break;
        }

        // FIPS takes priority over FDE, so a drive with both flags gets only the FIPS suffix;
        // invalid drive data suppresses either suffix.
        if (includeSecurity)
        {
            if (driveInfo.getFipsCapable() && !driveInfo.getInvalidDriveData())
            {
                description = description + Resource.getString("DRIVE_FIPS_CAPABLE");
            }
            else if (driveInfo.getFdeCapable() && !driveInfo.getInvalidDriveData())
            {
                description = description + Resource.getString("DRIVE_FDE_CAPABLE");
            }
        }

        // All four conditions must hold: the global NO_T10PI_SUPPORT flag is off, the array
        // profile supports PI, the drive reports PI capability and its data is valid.
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)
                && ProfileUtil.isPIFeatureSupported(saInfo)
                && driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable()
                && !driveInfo.getInvalidDriveData())
        {
            description = description + Resource.getString("DRIVE_PI_CAPABLE");
        }

        // SSD is prepended with a comma, so a SAS SSD with FDE reads as the SSD word, a comma,
        // then SAS and the FDE suffix. Unlike the suffixes, this prefix does not depend on valid
        // drive data.
        if(includeMedia && driveInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
            description = Resource.getString("MEDIA_DRIVE_TYPE_SSD") + ","+ description;

        return description;
    }

    /**
     * Uses the drawer template only when the covered drive's tray can be resolved and has at least
     * one drawer; any missing link falls back to the plain in-use template.
     */
    private String getHotSpareInUseFormat()
    {
        if  (getDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null &&
            getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo().getNumDrawers() > 0)
                return Resource.getString("TOOLTIP_MERCURY_DRIVE_HOTSPARE_INUSE_IN_DRAWER");
        else
            return Resource.getString("TOOLTIP_MERCURY_DRIVE_HOTSPARE_INUSE");
    }

    private String getHotSpareStandbyFormat()
    {
        // The standby template does not vary with drawers, since a standby spare covers no drive.
        return Resource.getString("TOOLTIP_MERCURY_DRIVE_HOTSPARE_STANDBY");
    }

    /**
     * Chooses among three Mercury templates, then fills the chosen one through format with the
     * same eight arguments.
     */
    private String getMercuryTooltip()
    {
        String currentTooltip = null;
        // A hot spare that belongs to a volume group is treated as in use and one without a group
        // as standby; any drive that is not a hot spare gets the default template.
        if (getDriveInfo().getHotSpare())
        {
            if (!JALUtil.isSymbolReferenceNull(getDriveInfo().getCurrentVolumeGroupRef()
                    .getRefToken()))
            {
                currentTooltip = getHotSpareInUseFormat();
            }
            else
            {
                currentTooltip = getHotSpareStandbyFormat();
            }
        }
        else
        {
            currentTooltip = Resource.getString("TOOLTIP_MERCURY_DRIVE_DEFAULT");
        }
        return format(currentTooltip);
    }

    /**
     * Position name only when the drive has a physical location; otherwise the NOT_AVAILABLE text.
     */
    private String getSlotName()
    {
        String slotName;
        if (m_DriveInfo.getPhysicalLocation() != null)
        {
            slotName = m_DriveInfo.getPositionName();
        }

        else
        {
            slotName = Resource.getString("NOT_AVAILABLE");
        }
        return slotName;
    }

    /**
     * The three covered-drive helpers each fall back to the UNKNOWN text but check different
     * depths: slot needs location info, tray also needs the tray, drawer needs only the covered
     * drive itself.
     */
    private String getSparedForDriveSlot()
    {
        if (getDriveInfo() != null
                && getDriveInfo().getSparedForDriveInfo() != null
                && getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null)
        {
            return (getDriveInfo().getSparedForDriveInfo().getPositionName()) + "";
        }
        else
        {
            return Resource.getString("UNKNOWN");
        }
    }

    private String getSparedForDriveTray()
    {
        // Tray id becomes text through String.valueOf; reached only when every link up to the tray
        // is present.
        if (getDriveInfo() != null
                && getDriveInfo().getSparedForDriveInfo() != null
                && getDriveInfo().getSparedForDriveInfo().getLocationInfo() != null
                && getDriveInfo().getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
        {
            return String.valueOf(getDriveInfo().getSparedForDriveInfo().getLocationInfo()
                                          .getTrayInfo().getTrayId());
        }
        else
        {
            return Resource.getString("UNKNOWN");
        }
    }

    private String getSparedForDriveDrawer()
    {
        // The drawer location is read without a location check, so it is reported even when the
        // covered drive has no location info.
        if (getDriveInfo() != null && getDriveInfo().getSparedForDriveInfo() != null)
        {
            return getDriveInfo().getSparedForDriveInfo().getDrawerLocation() + "";
        }
        else
        {
            return Resource.getString("UNKNOWN");
        }
    }

    /**
     * Scales a count to the largest of the units K, M or G (powers of 1000) that it reaches, with
     * up to two decimals and an RPM suffix.
     */
    private static class NumberFormatter
    {
        /**
         * Pattern #.## shows at most two fraction digits and drops trailing zeros, so 7.20 prints
         * as 7.2 and 15.00 as 15.
         */
        private static final DecimalFormat formatter = new DecimalFormat("#.##");
        private static final int K_BASE = 1000;
        private static final String units[] = new String[] { "", "K", "M", "G" };
        public NumberFormatter()
        {
            // Intentionally Empty
        }

        public String formatNumber(long value)
        {
            // Tries the largest unit first: for 15000, 1e9 and 1e6 are too large and 1000 fits,
            // giving 15K RPM; for 500 the loop reaches i=0 with pow 1 and returns 500 RPM.
            for (int i = units.length - 1; i >= 0; i--)
            {
                double pow = Math.pow(K_BASE, i);
                if (value >= pow)
                {
                    return formatter.format(value / pow) + units[i] + " RPM";
                }
            }
            // Reached only for values below 1, such as zero or negatives, which print as a bare
            // number with no RPM suffix.
            return Long.toString(value);
        }
    }
}
