/*
 * Shows one drive slot of a storage tray as a fixed-size Swing panel. The panel holds an icon
 * button, whose picture and tooltip reflect the drive's state, stacked above a label that can show
 * an association marker. updateObject works out the icon and tooltip from the current DriveInfo:
 * first from the computed drive status, then through overrides for empty, offline and getPfa
 * drives. The constructor calls updateObject once, and callers call it again when the drive
 * changes. The showAssociations overloads set or clear the marker from availability or a shared
 * volume group, and isAssociated reads it back; selection is a flag mirrored in the button
 * background.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.FreeExtentInfo;
import zaltevo.v0914api00.sam.jal.LocationInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.FocusHighlightBorder;
import zaltevo.v0914api00.shared.WorkaroundJLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A null DriveInfo stands for an empty slot, and every method that reads drive data checks for
 * null first.
 */
public class PhysicalDrive extends PhysicalObject {

    /**
     * Current drive state, or null for an empty slot; each updateObject call replaces it, and the
     * association methods read it.
     */
    DriveInfo m_DriveInfo;
    /**
     * Button that shows the status icon and tooltip; its background also serves as the selection
     * highlight.
     */
    JButton m_DriveIconButton = new JButton();
    /**
     * Label whose icon is the association marker; isAssociated reports the drive as associated
     * exactly when this label has an icon.
     */
    JLabel m_DriveAssocIconLabel = new WorkaroundJLabel();
    /**
     * Selection flag, kept in step with the button background by toggleSelection and
     * clearSelections.
     */
    boolean m_DriveSelected = false;
    MouseListener m_MouseListener = null;

    /**
     * Look-and-feel colors read once when the class loads; the highlight color marks a selected
     * drive and the window color an unselected one.
     */
    static final Color m_SelectedColor = UIManager.getColor("textHighlight");
    static final Color m_UnselectedColor = UIManager.getColor("window");

    /**
     * Pixel spacings used to size the panel: padding on each side of the icon, the strut around
     * the association label, the label height and the empty-border inset.
     */
    static final int DRIVE_ICON_X_SEPARATION = 4;
    static final int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
    static final int DRIVE_ASSOCIATION_LABEL_HEIGHT = 15;
    static final int BORDER_WIDTH = 3;

    /**
     * Builds the layout, then calls updateObject so the icon and tooltip match the given drive; a
     * null argument gives an empty slot.
     */
    public PhysicalDrive(DriveInfo driveInfo) {
        // The empty-slot icon is loaded only to measure the panel; updateObject later replaces it
        // on the button.
        Icon driveIcon = Resource.getIcon(this.getClass(), "ICON_DRIVE_SLOT_EMPTY");
        m_DriveInfo = driveInfo;

        // drive icon stacked above the association label
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(true);
        setBackground(m_UnselectedColor);
        // Width is the icon width plus padding on both sides; height is the icon height plus top
        // and bottom border plus the label height. For example, a 20x30 icon gives 28 by 51
        // pixels.
        setSize(driveIcon.getIconWidth() + (2 * DRIVE_ICON_X_SEPARATION), driveIcon.getIconHeight()
                + (2 * BORDER_WIDTH) + DRIVE_ASSOCIATION_LABEL_HEIGHT);
        // Preferred, minimum and maximum sizes all equal the computed size, so a BoxLayout parent
        // neither stretches nor shrinks the slot.
        setPreferredSize(getSize());
        setMinimumSize(getSize());
        setMaximumSize(getSize());

        m_DriveIconButton.setFocusPainted(true);
        m_DriveIconButton.setIcon(driveIcon);
        m_DriveIconButton.setOpaque(true);
        // Background and foreground both use the window color, so the unselected button blends
        // with the panel.
        m_DriveIconButton.setBackground(m_UnselectedColor);
        m_DriveIconButton.setForeground(m_UnselectedColor);

        // The compound border puts the focus highlight outside and an empty inset of BORDER_WIDTH
        // inside, which matches the 2 * BORDER_WIDTH added to the height.
        m_DriveIconButton.setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(), BorderFactory.createEmptyBorder(BORDER_WIDTH,
                BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH)));
        // The pressed icon equals the normal one, so clicking does not swap the picture;
        // updateObject repeats this after every icon change.
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
        m_DriveIconButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        add(m_DriveIconButton);

        add(Box.createVerticalStrut(DRIVE_ASSOCIATION_LABEL_Y_SEPARATION));
        m_DriveAssocIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        add(m_DriveAssocIconLabel);

        // The trailing strut and glue take up any extra height below the label.
        add(Box.createVerticalStrut(DRIVE_ASSOCIATION_LABEL_Y_SEPARATION));
        add(Box.createVerticalGlue());

        // Must run after the button is built and added, because updateObject writes the icon and
        // tooltip onto it.
        updateObject(m_DriveInfo);
    }

    /**
     * Recomputes the icon name and tooltip in three stages: a switch on the computed drive status,
     * an override chain for empty, offline and getPfa drives, and finally an uncertified wrapper.
     * Later stages overwrite earlier ones, so an offline drive shows the offline tooltip whatever
     * its status.
     */
    public void updateObject(DriveInfo driveInfo) {
        String iconName = "";
        String tooltip = "";
        String location = "";

        // Argument arrays for MessageFormat patterns with two, three and four placeholders; each
        // branch fills the array its pattern needs.
        Object[] params2t = new Object[2];
        Object[] params3t = new Object[3];
        Object[] params4t = new Object[4];
        double divisor = 1073741824; // 2^30, 1024^3
        String capacity = "";
        boolean lossOfRedundancy = false;
        boolean blankTray = false;

        // The field is replaced before any branch reads it, so getDriveInfo and the association
        // methods see the new drive afterwards.
        m_DriveInfo = driveInfo;
        if (null == m_DriveInfo) {
            blankTray = true;
            iconName = "ICON_DRIVE_SLOT_EMPTY";
            tooltip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
        } else {
            // Usable capacity is shown in whole units of 2^30 bytes, rounded to nearest. For
            // example, 536870912000 bytes gives "500", and 1610612736 bytes (1.5) rounds to "2".
            capacity = Long.toString(Math.round(m_DriveInfo.getUsableCapacity() / divisor));
            // Without a physical location, the slot text is the not-available string and
            // lossOfRedundancy stays false, so such a drive never gets the loss-of-path-redundancy
            // icons.
            if (m_DriveInfo.getPhysicalLocation() != null) {
                location = Integer.toString(m_DriveInfo.getPhysicalLocation().getSlot());
                // Loss of redundancy needs both a fibre interface and non-redundant access.
                if ((m_DriveInfo.getInterfaceType().getFibre() != null) && (m_DriveInfo.getNonRedundantAccess()))
                    lossOfRedundancy = true;
            } else
                location = Resource.getString("NOT_AVAILABLE");

            // Status codes follow the labels beside each case; an unlisted code falls to default
            // and leaves iconName and tooltip as empty strings.
            int driveStatus = SamUtilities.calculateDriveStatus(m_DriveInfo);
            switch (driveStatus) {
                // In the optimal states, lost path redundancy swaps in a needs-attention icon and
                // status text; the failed and unresponsive states ignore that flag.
                case 5: // assigned, optimal
                    iconName = "ICON_DRIVE_ASSIGNED_OPTIMAL";
                    params4t[0] = capacity;
                    params4t[1] = Resource.getString("ASSIGNED");
                    params4t[2] = location;
                    params4t[3] = Resource.getString("OPTIMAL");
                    if (lossOfRedundancy) {
                        iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                        params4t[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    break;
                case 1: // unassigned, optimal
                    iconName = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
                    params4t[0] = capacity;
                    params4t[1] = Resource.getString("UNASSIGNED");
                    params4t[2] = location;
                    params4t[3] = Resource.getString("OPTIMAL");
                    if (lossOfRedundancy) {
                        iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                        params4t[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    break;
                case 4: // assigned, failed
                    iconName = "ICON_DRIVE_ASSIGNED_FAILED";
                    // When the drive data is flagged invalid, capacity and slot are left out and a
                    // two-argument invalid-drive tooltip is used instead.
                    if (m_DriveInfo.getInvalidDriveData()) {
                        params2t[0] = Resource.getString("ASSIGNED");
                        params2t[1] = Resource.getString("FAILED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params2t);
                    } else {
                        params4t[0] = capacity;
                        params4t[1] = Resource.getString("ASSIGNED");
                        params4t[2] = location;
                        params4t[3] = Resource.getString("FAILED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    }
                    break;
                case 0: // unassigned, failed
                    iconName = "ICON_DRIVE_UNASSIGNED_FAILED";
                    if (m_DriveInfo.getInvalidDriveData()) {
                        params2t[0] = Resource.getString("UNASSIGNED");
                        params2t[1] = Resource.getString("FAILED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params2t);
                    } else {
                        params4t[0] = capacity;
                        params4t[1] = Resource.getString("UNASSIGNED");
                        params4t[2] = location;
                        params4t[3] = Resource.getString("FAILED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    }
                    break;
                case 3: // hot spare standby, optimal
                    iconName = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
                    params4t[0] = capacity;
                    params4t[1] = Resource.getString("DRIVE_HOT_SPARE");
                    params4t[2] = location;
                    params4t[3] = Resource.getString("DRIVE_STANDBY_OPTIMAL");
                    if (lossOfRedundancy) {
                        iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                        params4t[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    break;
                case 2: // hot spare standby, failed
                    iconName = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
                    // Invalid data on a standby spare gives a fixed tooltip that takes no
                    // arguments.
                    if (m_DriveInfo.getInvalidDriveData()) {
                        tooltip = Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE");
                    } else {
                        params4t[0] = capacity;
                        params4t[1] = Resource.getString("DRIVE_HOT_SPARE");
                        params4t[2] = location;
                        params4t[3] = Resource.getString("DRIVE_STANDBY_FAILED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    }
                    break;
                case 7: // hot spare in use, optimal
                    // If the spared-for drive, its location or its tray is missing, the tooltip
                    // gives only this drive's capacity and slot. Otherwise the four-argument form
                    // also names the tray id and slot of the drive being spared.
                    if ((m_DriveInfo.getSparedForDriveInfo() == null)
                            || (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() == null)
                            || (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() == null)) {
                        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
                        params3t[0] = capacity;
                        params3t[1] = location;
                        params3t[2] = Resource.getString("DRIVE_INUSE_OPTIMAL");
                        if (lossOfRedundancy) {
                            iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                            params3t[2] = params3t[2] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                        }
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), params3t);
                    } else // "Sparing for tray, slot"
                    {
                        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
                        params4t[0] = capacity;
                        params4t[1] = location;
                        LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        params4t[2] = Integer.toString(locInfo.getTrayInfo().getTrayId());
                        params4t[3] = Integer.toString(locInfo.getSlot());
                        if (lossOfRedundancy) {
                            iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                            params4t[3] = params3t[2] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                        }
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"), params4t);
                    }
                    break;
                case 6: // hot spare in use, failed
                    iconName = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
                    if (m_DriveInfo.getInvalidDriveData()) {
                        // Invalid data on an in-use spare likewise gives a fixed tooltip with no
                        // arguments.
                        tooltip = Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE");
                    } else if ((m_DriveInfo.getSparedForDriveInfo() == null)
                            || (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() == null)
                            || (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() == null)) {
                        // Failed in-use spares have no needs-attention variant, since
                        // lossOfRedundancy is not checked on this path.
                        params3t[0] = capacity;
                        params3t[1] = location;
                        params3t[2] = Resource.getString("DRIVE_INUSE_FAILED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), params3t);
                    } else // "Sparing for tray, slot"
                    {
                        params4t[0] = capacity;
                        params4t[1] = location;
                        LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        params4t[2] = Integer.toString(locInfo.getTrayInfo().getTrayId());
                        params4t[3] = Integer.toString(locInfo.getSlot());
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING"), params4t);
                    }
                    break;
                case 8: // replaced drive
                    iconName = "ICON_DRIVE_REPLACED";
                    params2t[0] = capacity;
                    params2t[1] = location;
                    // Replaced drives use the REPLACED pattern with only capacity and slot.
                    tooltip = MessageFormat.format(Resource.getString("REPLACED"), params2t);
                    break;
                case 32: // unassigned, unresponsive
                    iconName = "ICON_DRIVE_UNASSIGNED_FAILED";
                    if (m_DriveInfo.getInvalidDriveData()) {
                        params2t[0] = Resource.getString("UNASSIGNED");
                        params2t[1] = Resource.getString("UNRESPONSIVE");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params2t);
                    } else {
                        params4t[0] = capacity;
                        params4t[1] = Resource.getString("UNASSIGNED");
                        params4t[2] = location;
                        params4t[3] = Resource.getString("UNRESPONSIVE");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    }
                    break;
                case 36: // assigned, unresponsive
                    iconName = "ICON_DRIVE_ASSIGNED_FAILED";
                    if (m_DriveInfo.getInvalidDriveData()) {
                        params2t[0] = Resource.getString("ASSIGNED");
                        params2t[1] = Resource.getString("UNRESPONSIVE");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params2t);
                    } else {
                        params4t[0] = capacity;
                        params4t[1] = Resource.getString("ASSIGNED");
                        params4t[2] = location;
                        params4t[3] = Resource.getString("UNRESPONSIVE");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    }
                    break;
                // Bypassed states show no capacity; the three-argument bypassed pattern takes the
                // role, the slot and the bypassed text.
                case 16: // unassigned, bypassed
                    iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    if (m_DriveInfo.getInvalidDriveData()) {
                        params2t[0] = Resource.getString("UNASSIGNED");
                        params2t[1] = Resource.getString("BYPASSED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params2t);
                    } else {
                        params3t[0] = Resource.getString("UNASSIGNED");
                        params3t[1] = location;
                        params3t[2] = Resource.getString("BYPASSED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params3t);
                    }
                    break;
                case 20: // assigned, bypassed
                    iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    if (m_DriveInfo.getInvalidDriveData()) {
                        params2t[0] = Resource.getString("ASSIGNED");
                        params2t[1] = Resource.getString("BYPASSED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params2t);
                    } else {
                        params3t[0] = Resource.getString("ASSIGNED");
                        params3t[1] = location;
                        params3t[2] = Resource.getString("BYPASSED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params3t);
                    }
                    break;
                case 18: // hot spare standby, bypassed
                    // The bypassed spare cases skip the invalid-data check and always use the
                    // bypassed pattern.
                    iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    params3t[0] = Resource.getString("DRIVE_HOT_SPARE");
                    params3t[1] = location;
                    params3t[2] = Resource.getString("BYPASSED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params3t);
                    break;
                case 22: // hot spare in use, bypassed
                    iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                    params3t[0] = Resource.getString("DRIVE_HOT_SPARE");
                    params3t[1] = location;
                    params3t[2] = Resource.getString("BYPASSED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params3t);
                    break;
                default:
                    break;
            }
        }
        // First override: a raw status value of 6 turns the slot into an empty slot and sets
        // blankTray. Computed statuses 20 and 16 are exempt and keep the bypassed icon and tooltip
        // from the first switch.
        if ((m_DriveInfo != null) && (m_DriveInfo.getStatus().getValue() == 6)
                && (SamUtilities.calculateDriveStatus(m_DriveInfo) != 20)
                && (SamUtilities.calculateDriveStatus(m_DriveInfo) != 16)) {
            blankTray = true;
            iconName = "ICON_DRIVE_SLOT_EMPTY";
            tooltip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
        } else if ((m_DriveInfo != null) && (m_DriveInfo.getOffline() == true)) {
            iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
            params2t[0] = capacity;
            params2t[1] = location;
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE"), params2t);
        } else if ((m_DriveInfo != null) && (m_DriveInfo.getPfa() == true)) {
            int driveStatus = SamUtilities.calculateDriveStatus(m_DriveInfo);

            switch (driveStatus) {
                // Assigned-optimal and replaced drives share one two-argument tooltip giving
                // capacity and slot.
                case 5: // assigned, optimal
                case 8: // replaced drive
                    iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    params2t[0] = capacity;
                    params2t[1] = location;
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"), params2t);
                    break;
                case 1: // unassigned, optimal
                    iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    // The impending-failure text replaces the optimal status, and lost redundancy
                    // is appended to it rather than replacing it, unlike in the first switch.
                    params4t[0] = capacity;
                    params4t[1] = Resource.getString("UNASSIGNED");
                    params4t[2] = location;
                    params4t[3] = Resource.getString("IMPENDING_FAILURE");
                    if (lossOfRedundancy)
                        params4t[3] = params4t[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    break;
                case 3: // hot spare standby, optimal
                    iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    params4t[0] = capacity;
                    params4t[1] = Resource.getString("DRIVE_HOT_SPARE");
                    params4t[2] = location;
                    params4t[3] = Resource.getString("IMPENDING_FAILURE");
                    if (lossOfRedundancy)
                        params4t[3] = params4t[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params4t);
                    break;
                case 7: // hot spare in use, optimal
                    if ((m_DriveInfo.getSparedForDriveInfo() == null)
                            || (m_DriveInfo.getSparedForDriveInfo().getLocationInfo() == null)
                            || (m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() == null)) {
                        // In-use spares follow the same tray-and-slot split as in the first
                        // switch, but use the getPfa status text and patterns.
                        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                        params3t[0] = capacity;
                        params3t[1] = location;
                        params3t[2] = Resource.getString("DRIVE_INUSE_PFA");
                        if (lossOfRedundancy)
                            params3t[2] = params3t[2] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), params3t);
                    } else // "Sparing for tray, slot"
                    {
                        iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                        params4t[0] = capacity;
                        params4t[1] = location;
                        LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        params4t[2] = Integer.toString(locInfo.getTrayInfo().getTrayId());
                        params4t[3] = Integer.toString(locInfo.getSlot());
                        if (lossOfRedundancy)
                            params4t[3] = params3t[2] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"), params4t);
                    }
                    break;
                default:
                    break;
            }
        }
        Trace.println(9, "PhyiscalDrive - updating drive to " + iconName);
        // This one icon name is taken from the shared global icons; every other name is loaded
        // relative to this class.
        if (iconName.equals("ICON_UNASSIGNED_OPTIMAL_DRIVE")) {
            m_DriveIconButton.setIcon(SamResource.getGlobalIcon(iconName));
        } else {
            m_DriveIconButton.setIcon(Resource.getIcon(this.getClass(), iconName));
        }
        // Pressed icon is reset to match whichever icon was just set.
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
        // blankTray is true for a null drive, so this check never reads a null DriveInfo; the
        // finished tooltip becomes the first argument of the uncertified pattern.
        if (!blankTray && (m_DriveInfo.getUncertified())) {
            params2t[0] = tooltip;
            params2t[1] = Resource.getString("UNCERTIFIED");
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_UNCERTIFIED"), params2t);
        }
        m_DriveIconButton.setToolTipText(tooltip);
    }

    public DriveInfo getDriveInfo() {
        return m_DriveInfo;
    }

    /**
     * Marks the drive when no volumes are given and the drive is available, or when any given
     * volume shares its volume group reference. The marker is cleared first, so a drive whose
     * volume group is null or unmatched ends unmarked.
     */
    public void showAssociations(VolumeInfo[] volInfo) {
        clearAssociations();
        if (null == m_DriveInfo)
            return;

        // A null array with an unavailable drive leaves the marker cleared.
        if (volInfo == null && (m_DriveInfo.getAvailable() == true)) {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
        } else if (volInfo != null) {
            // if at least one volume is a member of this drive's volume group
            // according to the drive info and provided volume info the drive
            // is associated with the volume.
            for (int i = 0; i < volInfo.length; i++) {
                // The label is empty on entry to the loop, so the first matching volume sets the
                // marker and breaks, while non-matching volumes before it only clear an already
                // empty label. For example, volumes [B, A] with only A matching end marked, and an
                // empty array ends unmarked.
                if ((m_DriveInfo.getVolumeGroupInfo() != null)
                        && m_DriveInfo.getVolumeGroupInfo().getReference().equals(volInfo[i].getVolumeGroupInfo().getReference())) {
                    if (m_DriveAssocIconLabel.getIcon() == null) {
                        m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
                        break;
                    }
                } else
                    m_DriveAssocIconLabel.setIcon(null);
            }
        }
        repaint();
    }

    /**
     * Same rules for a single free extent: a null extent marks an available drive; otherwise the
     * drive is marked only if its volume group reference equals the extent's.
     */
    public void showAssociations(FreeExtentInfo freeExtentInfo) {
        clearAssociations();
        if (null == m_DriveInfo)
            return;
        if (freeExtentInfo == null && (m_DriveInfo.getAvailable() == true)) {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
        } else if ((freeExtentInfo != null) && (null != m_DriveInfo.getVolumeGroupInfo())
                && m_DriveInfo.getVolumeGroupInfo().getReference().equals(freeExtentInfo.getVolumeGroupInfo().getReference())) {
            if (null == m_DriveAssocIconLabel.getIcon())
                m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
        } else
            m_DriveAssocIconLabel.setIcon(null);
        repaint();
    }

    /**
     * Marks the drive purely by availability, with no volume or extent to match against.
     */
    public void showAssociations() {
        clearAssociations();
        if (null == m_DriveInfo)
            return;
        if (m_DriveInfo.getAvailable() == true) {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
        } else
            m_DriveAssocIconLabel.setIcon(null);
    }

    /**
     * Clearing the label icon is also what makes isAssociated return false.
     */
    public void clearAssociations() {
        m_DriveAssocIconLabel.setIcon(null);
    }

    /**
     * Flips the selection flag and paints the button in the highlight or window color to match.
     */
    public void toggleSelection() {
        m_DriveSelected = !m_DriveSelected;
        if (m_DriveSelected)
            m_DriveIconButton.setBackground(m_SelectedColor);
        else
            m_DriveIconButton.setBackground(m_UnselectedColor);
    }

    /**
     * Always deselects, where toggleSelection flips the current state.
     */
    public void clearSelections() {
        m_DriveIconButton.setBackground(m_UnselectedColor);
        m_DriveSelected = false;
    }

    public boolean isSelected() {
        return m_DriveSelected;
    }

    /**
     * Association is not stored separately; it is read from whether the label currently has an
     * icon.
     */
    public boolean isAssociated() {
        return null != m_DriveAssocIconLabel.getIcon();
    }

    /**
     * Returning false reports the panel itself as not focus-traversable, leaving focus handling to
     * the button inside.
     */
    public boolean isFocusTraversable() {
        return false;
    }
}
