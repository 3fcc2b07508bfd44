/*
 * Draws one storage-array drive slot as a fixed-size Swing panel, with an icon button on top and a
 * small association-icon label below it. updateObject turns a DriveInfo into an icon key and a
 * localized tooltip; a null DriveInfo means an empty slot. It first picks them from the status
 * code that SamUtilities.calculateDriveStatus returns. An empty-slot status, the offline state or
 * a predicted-failure flag can then replace that choice. The showAssociations overloads and
 * clearAssociations set or clear the label icon to mark drives linked to volumes, a free extent or
 * availability, and isAssociated reads that icon back. toggleSelection and clearSelections keep a
 * selected flag that shows as the button's background color.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.LocationInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.FocusHighlightBorder;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A drive slot panel extending PhysicalObject. The constructor builds and places the child
 * components once; the update, association and selection methods later change only icons, tooltip
 * text and background colors, never the layout.
 */
public class PhysicalDrive extends PhysicalObject
{
    /**
     * Current drive data, or null for an empty slot. Every method that reads drive details checks
     * for null first.
     */
    DriveInfo  m_DriveInfo;
    /**
     * Shows the status icon and tooltip, and its background color shows the selection state.
     */
    JButton    m_DriveIconButton = new JButton();
    /**
     * Holds the association icon; isAssociated treats any non-null icon here as associated.
     */
    JLabel     m_DriveAssocIconLabel = new WorkaroundJLabel();
    /**
     * Selection flag, kept in step with the button background by toggleSelection and
     * clearSelections.
     */
    boolean    m_DriveSelected = false;

    MouseListener     m_MouseListener = null;

    /**
     * Both colors are static, so they are read from the UIManager defaults once, when the class is
     * initialized, and every drive panel shares them.
     */
    final static Color              m_SelectedColor  = UIManager.getColor("textHighlight");
    final static Color              m_UnselectedColor= UIManager.getColor("window");

    /**
     * Pixel gaps and the label box size. They fix the panel size and the child positions by hand,
     * because the panel has no layout manager.
     */
    private final static int DRIVE_ICON_X_SEPARATION = 4;
    private final static int DRIVE_ICON_Y_SEPARATION = 4;
    private final static int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
    private final static int DRIVE_ASSOCIATION_LABEL_X           = 4;
    private final static int DRIVE_ASSOCIATION_LABEL_HEIGHT      = 15;
    private final static int DRIVE_ASSOCIATION_LABEL_WIDTH       = 15;

    public PhysicalDrive(DriveInfo driveInfo)
    {
        // The panel size comes from the empty-slot icon and is never recomputed, even when
        // updateObject later swaps in a different status icon.
        Icon emptySlotIcon = Resource.getIcon(this.getClass(), "ICON_DRIVE_SLOT_EMPTY");

        m_DriveInfo = driveInfo;

        // Absolute positioning: the children appear only where the setBounds calls below place
        // them.
        setLayout(null);
        setOpaque(true);
        setBackground(m_UnselectedColor);
        // Example with a 40x30 icon: the panel is 48 wide (40 + 2*4) and 51 high (30 + 2*3 + 15),
        // which leaves a row for the association label under the icon.
        setSize(        emptySlotIcon.getIconWidth() + (2*DRIVE_ICON_X_SEPARATION),
                emptySlotIcon.getIconHeight() +
                (2*DRIVE_ASSOCIATION_LABEL_Y_SEPARATION) +
                DRIVE_ASSOCIATION_LABEL_HEIGHT);
        setPreferredSize(getSize());

        // The button spans the full panel width and the icon height plus 4, so a 30-pixel icon
        // makes it cover rows 0 to 33.
        m_DriveIconButton.setBounds(0,
                0,
                getSize().width,
                emptySlotIcon.getIconHeight()+DRIVE_ICON_Y_SEPARATION);
        m_DriveIconButton.setFocusPainted(true);
        m_DriveIconButton.setIcon(emptySlotIcon);

        // With a 30-pixel icon, the 15x15 label sits at x 4, y 33 and ends at row 48, which is 3
        // pixels above the bottom of the 51-pixel panel.
        m_DriveAssocIconLabel.setBounds(DRIVE_ASSOCIATION_LABEL_X,
                emptySlotIcon.getIconHeight() +
                DRIVE_ASSOCIATION_LABEL_Y_SEPARATION,
                DRIVE_ASSOCIATION_LABEL_WIDTH,
                DRIVE_ASSOCIATION_LABEL_HEIGHT);


        // Background and foreground both start as the unselected color; toggleSelection later
        // changes only the background.
        m_DriveIconButton.setOpaque(true);
        m_DriveIconButton.setBackground(m_UnselectedColor);
        m_DriveIconButton.setForeground(m_UnselectedColor);
        m_DriveIconButton.setVerticalAlignment(JButton.CENTER);
        m_DriveIconButton.setVerticalTextPosition(JButton.CENTER);
        m_DriveIconButton.setHorizontalAlignment(JButton.CENTER);
        m_DriveIconButton.setHorizontalTextPosition(JButton.CENTER);
        m_DriveIconButton.setBorder(new FocusHighlightBorder());
        // Using the current icon as the pressed icon keeps the image unchanged on click.
        // updateObject repeats this after each icon change, because setIcon does not update the
        // pressed icon.
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());

        add(m_DriveIconButton);

        m_DriveAssocIconLabel.setVerticalAlignment(JLabel.CENTER);
        m_DriveAssocIconLabel.setVerticalTextPosition(JLabel.CENTER);
        m_DriveAssocIconLabel.setHorizontalAlignment(JLabel.CENTER);
        m_DriveAssocIconLabel.setHorizontalTextPosition(JLabel.CENTER);

        add(m_DriveAssocIconLabel);

        setPreferredSize(getSize());
        // Replaces the placeholder icon and sets the tooltip from the given drive data, which may
        // be null.
        updateObject(m_DriveInfo);
    }

    /**
     * Stores driveInfo and recomputes the button icon and tooltip. The first switch picks both
     * from the status code. Three checks after it can replace that choice, in priority order: the
     * empty-slot status, then offline, then predicted failure, which rewrites only a few codes.
     * The final key selects the icon source, and the tooltip text is set last.
     */
    public void updateObject(DriveInfo driveInfo)
    {
        String          iconID                  = "";
        String          toolTip                 = "";
        String          slotNbrString           = "";
        // Argument arrays for MessageFormat. Each branch uses the array whose length matches the
        // placeholder count of the pattern it formats.
        Object [] toolTipMsgArgs2       = new Object[2];
        Object [] toolTipMsgArgs3       = new Object[3];
        Object [] toolTipMsgArgs4       = new Object[4];
        boolean         fibreRedundancyLost     = false;
        String          usableCapacityString    = "";
        // A binary gigabyte, 1073741824 bytes, so usable capacity is shown as whole GiB.
        final double    gigabyte                = 1024.0 * 1024.0 * 1024.0;

        m_DriveInfo = driveInfo;

        if (m_DriveInfo == null)
        {
            iconID        = "ICON_DRIVE_SLOT_EMPTY";
            toolTip       = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
        }
        else
        {
            // Example: 500107862016 usable bytes divided by 1073741824 is about 465.76, which
            // Math.round turns into the string 466.
            usableCapacityString = Long.toString((long)Math.round(m_DriveInfo.getUsableCapacity() / gigabyte));

            // The slot number and a lost path are worked out only when a physical location is
            // reported. Otherwise the slot shows the NOT_AVAILABLE text and fibreRedundancyLost
            // stays false.
            if (m_DriveInfo.getPhysicalLocation() != null)
            {
                slotNbrString = Integer.toString(m_DriveInfo.getPhysicalLocation().getSlot());
                // A non-null fibre interface together with non-redundant access marks a lost path.
                // The optimal cases below turn this into a needs-attention icon and message.
                if ((m_DriveInfo.getInterfaceType().getFibre() != null) &&
                    m_DriveInfo.getNonRedundantAccess())
                {
                    fibreRedundancyLost = true;
                }
            }
            else
            {
                slotNbrString = Resource.getString("NOT_AVAILABLE");
            }

            // Each listed code sets iconID and toolTip. Any other code goes to default, which
            // leaves both as they were initialized unless one of the overrides after the switch
            // applies.
            switch (SamUtilities.calculateDriveStatus(m_DriveInfo))
            {
            case 20: // assigned, bypassed
                iconID =  "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                // When the drive data is flagged invalid, the tooltip leaves out capacity and slot
                // and uses the two-argument invalid-drive pattern instead.
                if (m_DriveInfo.getInvalidDriveData())
                {
                    toolTipMsgArgs2[0] = Resource.getString("ASSIGNED");
                    toolTipMsgArgs2[1] = Resource.getString("BYPASSED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
                                                       (Object[])toolTipMsgArgs2);
                }
                else
                {
                    toolTipMsgArgs3[0] = Resource.getString("ASSIGNED");
                    toolTipMsgArgs3[1] = slotNbrString;
                    toolTipMsgArgs3[2] = Resource.getString("BYPASSED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),
                                                       (Object[])toolTipMsgArgs3);
                }
                break;
            case 4: // assigned, failed
                iconID = "ICON_DRIVE_ASSIGNED_FAILED";
                if (m_DriveInfo.getInvalidDriveData())
                {
                    toolTipMsgArgs2[0] = Resource.getString("ASSIGNED");
                    toolTipMsgArgs2[1] = Resource.getString("FAILED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
                                                       (Object[])toolTipMsgArgs2);
                }
                else
                {
                    toolTipMsgArgs4[0] = usableCapacityString;
                    toolTipMsgArgs4[1] = Resource.getString("ASSIGNED");
                    toolTipMsgArgs4[2] = slotNbrString;
                    toolTipMsgArgs4[3] = Resource.getString("FAILED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                       (Object[])toolTipMsgArgs4);
                }
                break;
            // The optimal state starts with the normal icon and status word, then replaces both
            // when fibre redundancy has been lost.
            case 5: // assigned, optimal
                iconID = "ICON_DRIVE_ASSIGNED_OPTIMAL";
                toolTipMsgArgs4[0] = usableCapacityString;
                toolTipMsgArgs4[1] = Resource.getString("ASSIGNED");
                toolTipMsgArgs4[2] = slotNbrString;
                toolTipMsgArgs4[3] = Resource.getString("OPTIMAL");
                if (fibreRedundancyLost)
                {
                    iconID = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    toolTipMsgArgs4[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                   (Object[])toolTipMsgArgs4);
                break;
            // Unresponsive shares the failed icon; in the tooltip, only the status word differs
            // from the failed case.
            case 36: // assigned, unresponsive
                iconID = "ICON_DRIVE_ASSIGNED_FAILED";
                if (m_DriveInfo.getInvalidDriveData())
                {
                    toolTipMsgArgs2[0] = Resource.getString("ASSIGNED");
                    toolTipMsgArgs2[1] = Resource.getString("UNRESPONSIVE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
                                                       (Object[])toolTipMsgArgs2);
                }
                else
                {
                    toolTipMsgArgs4[0] = usableCapacityString;
                    toolTipMsgArgs4[1] = Resource.getString("ASSIGNED");
                    toolTipMsgArgs4[2] = slotNbrString;
                    toolTipMsgArgs4[3] = Resource.getString("UNRESPONSIVE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                       (Object[])toolTipMsgArgs4);
                }
                break;
            // Bypassed hot spares use the generic hot-spare word in place of an assigned or
            // unassigned word, and have no invalid-data branch.
            case 22: // hot spare in use, bypassed
                iconID =  "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                toolTipMsgArgs3[0] = Resource.getString("DRIVE_HOT_SPARE");
                toolTipMsgArgs3[1] = slotNbrString;
                toolTipMsgArgs3[2] = Resource.getString("BYPASSED");
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),
                                                   (Object[])toolTipMsgArgs3);
                break;
            case 6: // hot spare in use, failed
                iconID = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
                if (m_DriveInfo.getInvalidDriveData() == true)
                {
                    toolTip = Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE");
                }
                else
                {
                    // The sparing message names the tray and slot of the covered drive, so the
                    // spared drive, its location and its tray must all be non-null. Otherwise a
                    // three-argument message without that location is used.
                    if (m_DriveInfo.getSparedForDriveInfo() != null &&
                        m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
                        m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                    {
                        toolTipMsgArgs4[0] = usableCapacityString;
                        toolTipMsgArgs4[1] = slotNbrString;
                        LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                        // Tray id and slot fill the last two placeholders of the sparing pattern,
                        // after capacity and this drive's own slot.
                        toolTipMsgArgs4[2] = Integer.toString(locInfo.getTrayInfo().getTrayId());
                        toolTipMsgArgs4[3] = Integer.toString(locInfo.getSlot());
                        toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING"),
                                                           (Object[])toolTipMsgArgs4);
                    }
                    else
                    {
                        toolTipMsgArgs3[0] = usableCapacityString;
                        toolTipMsgArgs3[1] = slotNbrString;
                        toolTipMsgArgs3[2] = Resource.getString("DRIVE_INUSE_FAILED");
                        toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),
                                                           (Object[])toolTipMsgArgs3);
                    }
                }
                break;
            case 7: // hot spare in use, optimal
                iconID = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
                if (m_DriveInfo.getSparedForDriveInfo() != null &&
                    m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
                    m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                {
                    toolTipMsgArgs4[0] = usableCapacityString;
                    toolTipMsgArgs4[1] = slotNbrString;
                    LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                    toolTipMsgArgs4[2] = Integer.toString(locInfo.getTrayInfo().getTrayId());
                    toolTipMsgArgs4[3] = Integer.toString(locInfo.getSlot());
                    if (fibreRedundancyLost)
                    {
                        iconID = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                        toolTipMsgArgs4[3] = toolTipMsgArgs3[2]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"),
                                                       (Object[])toolTipMsgArgs4);
                }
                else
                {
                    // Without the spared drive's location, the status word carries any redundancy
                    // note, as the in-use-optimal text followed by a space and the loss-of-path
                    // text.
                    toolTipMsgArgs3[0] = usableCapacityString;
                    toolTipMsgArgs3[1] = slotNbrString;
                    toolTipMsgArgs3[2] = Resource.getString("DRIVE_INUSE_OPTIMAL");
                    if (fibreRedundancyLost)
                    {
                        iconID = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                        toolTipMsgArgs3[2] = toolTipMsgArgs3[2]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),
                                                       (Object[])toolTipMsgArgs3);
                }
                break;
            case 18: // standby hot spare, bypassed
                iconID =  "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                toolTipMsgArgs3[0] = Resource.getString("DRIVE_HOT_SPARE");
                toolTipMsgArgs3[1] = slotNbrString;
                toolTipMsgArgs3[2] = Resource.getString("BYPASSED");
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),
                                                   (Object[])toolTipMsgArgs3);
                break;
            case 2: // standby hot spare, failed
                iconID = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
                if (m_DriveInfo.getInvalidDriveData() == true)
                {
                    toolTip = Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE");
                }
                else
                {
                    toolTipMsgArgs4[0] = usableCapacityString;
                    toolTipMsgArgs4[1] = Resource.getString("DRIVE_HOT_SPARE");
                    toolTipMsgArgs4[2] = slotNbrString;
                    toolTipMsgArgs4[3] = Resource.getString("DRIVE_STANDBY_FAILED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                       (Object[])toolTipMsgArgs4);
                }
                break;
            // Same shape as the assigned optimal case, but with the hot-spare word and the standby
            // status text.
            case 3: // standby hot spare, optimal
                iconID = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
                toolTipMsgArgs4[0] = usableCapacityString;
                toolTipMsgArgs4[1] = Resource.getString("DRIVE_HOT_SPARE");
                toolTipMsgArgs4[2] = slotNbrString;
                toolTipMsgArgs4[3] = Resource.getString("DRIVE_STANDBY_OPTIMAL");
                if (fibreRedundancyLost)
                {
                    iconID = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    toolTipMsgArgs4[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                   (Object[])toolTipMsgArgs4);
                break;
            case 16: // unassigned, bypassed
                iconID = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                if (m_DriveInfo.getInvalidDriveData())
                {
                    toolTipMsgArgs2[0] = Resource.getString("UNASSIGNED");
                    toolTipMsgArgs2[1] = Resource.getString("BYPASSED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
                                                       (Object[])toolTipMsgArgs2);
                }
                else
                {
                    toolTipMsgArgs3[0] = Resource.getString("UNASSIGNED");
                    toolTipMsgArgs3[1] = slotNbrString;
                    toolTipMsgArgs3[2] = Resource.getString("BYPASSED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),
                                                       (Object[])toolTipMsgArgs3);
                }
                break;
            case 0: // unassigned, failed
                iconID = "ICON_DRIVE_UNASSIGNED_FAILED";
                if (m_DriveInfo.getInvalidDriveData())
                {
                    toolTipMsgArgs2[0] = Resource.getString("UNASSIGNED");
                    toolTipMsgArgs2[1] = Resource.getString("FAILED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
                                                       (Object[])toolTipMsgArgs2);
                }
                else
                {
                    toolTipMsgArgs4[0] = usableCapacityString;
                    toolTipMsgArgs4[1] = Resource.getString("UNASSIGNED");
                    toolTipMsgArgs4[2] = slotNbrString;
                    toolTipMsgArgs4[3] = Resource.getString("FAILED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                       (Object[])toolTipMsgArgs4);
                }
                break;
            case 1: // unassigned, optimal
                iconID = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
                toolTipMsgArgs4[0] = usableCapacityString;
                toolTipMsgArgs4[1] = Resource.getString("UNASSIGNED");
                toolTipMsgArgs4[2] = slotNbrString;
                toolTipMsgArgs4[3] = Resource.getString("OPTIMAL");
                if (fibreRedundancyLost)
                {
                    iconID = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    toolTipMsgArgs4[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                   (Object[])toolTipMsgArgs4);
                break;
            case 32: // unassigned, unresponsive
                iconID = "ICON_DRIVE_UNASSIGNED_FAILED";
                if (m_DriveInfo.getInvalidDriveData())
                {
                    toolTipMsgArgs2[0] = Resource.getString("UNASSIGNED");
                    toolTipMsgArgs2[1] = Resource.getString("UNRESPONSIVE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
                                                       (Object[])toolTipMsgArgs2);
                }
                else
                {
                    toolTipMsgArgs4[0] = usableCapacityString;
                    toolTipMsgArgs4[1] = Resource.getString("UNASSIGNED");
                    toolTipMsgArgs4[2] = slotNbrString;
                    toolTipMsgArgs4[3] = Resource.getString("UNRESPONSIVE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                       (Object[])toolTipMsgArgs4);
                }
                break;
            case 8: // replaced
                iconID = "ICON_DRIVE_REPLACED";
                // Replaced drives use a two-argument pattern with only capacity and slot.
                toolTipMsgArgs2[0] = usableCapacityString;
                toolTipMsgArgs2[1] = slotNbrString;
                toolTip = MessageFormat.format(Resource.getString("REPLACED"),
                                                   (Object[])toolTipMsgArgs2);
                break;
            default:
                break;
            }
        }

        // Status value 6 shows an empty slot unless the drive is reported as bypassed
        if ((m_DriveInfo != null) &&
            (m_DriveInfo.getStatus().getValue() == 6) &&
            (SamUtilities.calculateDriveStatus(m_DriveInfo) != 20) &&
            (SamUtilities.calculateDriveStatus(m_DriveInfo) != 16))
        {
            // Because the offline and predicted-failure checks are else-ifs, this empty-slot
            // result replaces whatever the switch chose and also shuts out both later overrides.
            iconID = "ICON_DRIVE_SLOT_EMPTY";
            toolTip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
        }
        else if ((m_DriveInfo != null) && (m_DriveInfo.getOffline()))
        {
            // An offline drive shows the assigned needs-attention icon and a capacity-and-slot
            // tooltip, whatever its status code.
            iconID = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
            toolTipMsgArgs2[0] = usableCapacityString;
            toolTipMsgArgs2[1] = slotNbrString;
            toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE"),
                                               (Object[])toolTipMsgArgs2);
        }
        else if ((m_DriveInfo != null) && (m_DriveInfo.getPfa()) )
        {
            // The predicted-failure flag changes only the four codes listed; any other code keeps
            // the icon and tooltip from the first switch.
            switch (SamUtilities.calculateDriveStatus(m_DriveInfo))
            {
            case 1: // unassigned, optimal
                iconID = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                toolTipMsgArgs4[0] = usableCapacityString;
                toolTipMsgArgs4[1] = Resource.getString("UNASSIGNED");
                toolTipMsgArgs4[2] = slotNbrString;
                // Impending failure replaces the optimal status word, and lost redundancy is
                // appended to it rather than replacing it.
                toolTipMsgArgs4[3] = Resource.getString("IMPENDING_FAILURE");
                if (fibreRedundancyLost)
                {
                    toolTipMsgArgs4[3] = toolTipMsgArgs4[3]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                   (Object[])toolTipMsgArgs4);
                break;
            case 5: // assigned, optimal
            // Codes 5 and 8 share one two-argument PFA pattern built from capacity and slot.
            case 8: // replaced
                iconID = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                toolTipMsgArgs2[0] = usableCapacityString;
                toolTipMsgArgs2[1] = slotNbrString;
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"),
                                                   (Object[])toolTipMsgArgs2);
                break;
            case 7: // hot spare in use, optimal
                // Predicted failure uses the sparing-PFA pattern when the spared drive's tray
                // location is known, and otherwise the in-use pattern with the PFA status word.
                iconID = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                if (m_DriveInfo.getSparedForDriveInfo() != null &&
                    m_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null &&
                    m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
                {
                    toolTipMsgArgs4[0] = usableCapacityString;
                    toolTipMsgArgs4[1] = slotNbrString;
                    LocationInfo locInfo = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                    toolTipMsgArgs4[2] = Integer.toString(locInfo.getTrayInfo().getTrayId());
                    toolTipMsgArgs4[3] = Integer.toString(locInfo.getSlot());
                    if (fibreRedundancyLost)
                    {
                        toolTipMsgArgs4[3] = toolTipMsgArgs3[2]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"),
                                                       (Object[])toolTipMsgArgs4);
                }
                else
                {
                    toolTipMsgArgs3[0] = usableCapacityString;
                    toolTipMsgArgs3[1] = slotNbrString;
                    toolTipMsgArgs3[2] = Resource.getString("DRIVE_INUSE_PFA");
                    if (fibreRedundancyLost)
                    {
                        toolTipMsgArgs3[2] = toolTipMsgArgs3[2]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),
                                                       (Object[])toolTipMsgArgs3);
                }
                break;
            case 3: // standby hot spare, optimal
                iconID = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                toolTipMsgArgs4[0] = usableCapacityString;
                toolTipMsgArgs4[1] = Resource.getString("DRIVE_HOT_SPARE");
                toolTipMsgArgs4[2] = slotNbrString;
                toolTipMsgArgs4[3] = Resource.getString("IMPENDING_FAILURE");
                if (fibreRedundancyLost)
                {
                    toolTipMsgArgs4[3] = toolTipMsgArgs4[3]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
                                                   (Object[])toolTipMsgArgs4);
                break;
            default:
                break;
            }
        }

        // Level-9 trace line recording the chosen icon key.
        Trace.println(9,
                          "PhyiscalDrive - updating drive to "+iconID);

        // This single key is looked up among SamResource's global icons; every other key comes
        // from this class's own resources.
        if (iconID.equals("ICON_UNASSIGNED_OPTIMAL_DRIVE"))
        {
            m_DriveIconButton.setIcon(SamResource.getGlobalIcon(iconID));
        }
        else
        {
            m_DriveIconButton.setIcon(Resource.getIcon(this.getClass(), iconID));
        }

        // Reset after every icon change so that pressing the button shows the current status icon,
        // not one left from an earlier update.
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
        m_DriveIconButton.setToolTipText(toolTip);
    }

    /**
     * Returns the drive data last passed to the constructor or updateObject, or null for an empty
     * slot.
     */
    public DriveInfo getDriveInfo()
    {
        return m_DriveInfo;
    }

    /**
    * Marks this drive as associated when its volume group matches the
    * volume group of one of the given volumes.
    */
    public void showAssociations(VolumeInfo[] volumeInfo)
    {
        // Starts from a cleared label, so the result depends only on this call's argument.
        clearAssociations();

        // An empty slot is never marked as associated.
        if (null == m_DriveInfo)
        {
            return;
        }

        // a null volume list makes every available drive an association candidate
        if (volumeInfo == null)
        {
            if (m_DriveInfo.getAvailable())
            {
                m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
            }
        }
        else
        {
            // The first volume whose volume-group reference equals this drive's sets the icon and
            // ends the loop. A non-matching volume clears the icon, but a match breaks out at
            // once, so the icon ends up set exactly when some volume matches. A drive with no
            // volume group never matches.
            for (int i = 0; i < volumeInfo.length; i++)
            {
                if (m_DriveInfo.getVolumeGroupInfo() != null &&
                    m_DriveInfo.getVolumeGroupInfo().getReference().equals(volumeInfo[i].getVolumeGroupInfo().getReference()))
                {
                    if (null == m_DriveAssocIconLabel.getIcon())
                    {
                        m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
                        break;
                    }
                }
                else
                {
                    m_DriveAssocIconLabel.setIcon(null);
                }
            }
        }

        // Repaints so the label change is drawn right away.
        repaint();
    }

    /**
    * Marks this drive as associated when its volume group matches the
    * volume group of the given free extent.
    */
    public void showAssociations(FreeExtentInfo freeExtentInfo)
    {
        clearAssociations();

        if (null == m_DriveInfo)
        {
            return;
        }

        // a null free extent makes every available drive an association candidate
        if (freeExtentInfo == null)
        {
            if (m_DriveInfo.getAvailable())
            {
                m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
            }
        }
        else
        {
            // Same group-reference comparison as the volume overload, made against a single
            // extent; a drive outside any volume group is never marked.
            if ((null != m_DriveInfo.getVolumeGroupInfo()) &&
                m_DriveInfo.getVolumeGroupInfo().getReference().equals(freeExtentInfo.getVolumeGroupInfo().getReference()))
            {
                if (null == m_DriveAssocIconLabel.getIcon())
                {
                    m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
                }
            }
            else
            {
                m_DriveAssocIconLabel.setIcon(null);
            }
        }

        repaint();
    }

    /**
     * Marks the drive when it is available and leaves the label empty otherwise, with no volume
     * filter. This has the same effect as passing null to either other overload.
     */
    public void showAssociations()
    {
        clearAssociations();

        if (null == m_DriveInfo)
        {
            return;
        }

        if (m_DriveInfo.getAvailable())
        {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
        }
        else
        {
            m_DriveAssocIconLabel.setIcon(null);
        }

        repaint();
    }

    /**
     * Clears only the association icon and leaves the selection state untouched.
     */
    public void clearAssociations()
    {
        m_DriveAssocIconLabel.setIcon(null);

        repaint();
    }

    /**
     * Flips the flag and paints the button in the matching color, so two calls restore the
     * original state.
     */
    public void toggleSelection()
    {
        m_DriveSelected = !m_DriveSelected;

        if (m_DriveSelected)
        {
            m_DriveIconButton.setBackground(m_SelectedColor);
        }
        else
        {
            m_DriveIconButton.setBackground(m_UnselectedColor);
        }

        repaint();
    }

    /**
     * Forces the unselected state whatever the current flag is.
     */
    public void clearSelections()
    {
        m_DriveIconButton.setBackground(m_UnselectedColor);
        m_DriveSelected = false;
        repaint();
    }

    public boolean isSelected()
    {
        return m_DriveSelected;
    }

    /**
     * True only when a showAssociations call set the label icon and no clearAssociations call has
     * run since.
     */
    public boolean isAssociated()
    {
        return (null != m_DriveAssocIconLabel.getIcon());
    }

    /**
     * Keeps this panel out of focus traversal. The inner button, whose border shows focus, is a
     * separate component that this override does not touch.
     */
    public boolean isFocusTraversable()
    {
        return false;
    }
}
