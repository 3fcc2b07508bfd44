/*
 * Builds and keeps current a Swing tile for one drive slot: a button whose icon and tooltip come
 * from the drive's derived status, with a small association label beneath it. The constructor lays
 * both out with absolute bounds sized from the empty-slot icon, then calls updateObject, which
 * callers invoke again whenever the drive data changes. The showAssociations variants and
 * clearAssociations set or remove the label icon, and isAssociated reports it. toggleSelection and
 * clearSelections flip a flag and recolor the button, and isSelected reports that flag. Every
 * method reads the shared m_DriveInfo; a null value means an empty slot.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.LocationInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.FocusHighlightBorder;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A panel with a null layout holding exactly two children, the drive button and the association
 * label, each positioned by explicit bounds set in the constructor.
 */
public class PhysicalDrive extends PhysicalObject {

    /**
     * Drive shown by this tile, replaced on each updateObject call; when null, updateObject shows
     * an empty slot and every showAssociations variant leaves the label blank.
     */
    DriveInfo         m_DriveInfo;
    JButton           m_DriveIconButton      = new JButton();
    JLabel            m_DriveAssocIconLabel  = new WorkaroundJLabel();
    /**
     * Selection flag written only by toggleSelection and clearSelections, which also keep the
     * button background in step with it.
     */
    boolean           m_DriveSelected        = false;
    MouseListener     m_MouseListener        = null;

    // Standard LAF colors used for the selection state
    final static Color m_SelectedColor = UIManager.getColor("textHighlight");
    /**
     * Both colors are read from UIManager once, when the class is initialized, so a look and feel
     * switched later does not change them for existing or new tiles.
     */
    final static Color m_UnselectedColor = UIManager.getColor("window");

    // Constant Variables for drive icons:
    private final static int DRIVE_ICON_X_SEPARATION  = 4;
    /**
     * Padding in pixels: the X value is added on both sides of the icon width, the Y value below
     * the icon inside the button.
     */
    private final static int DRIVE_ICON_Y_SEPARATION  = 4;

    private final static int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
    private final static int DRIVE_ASSOCIATION_LABEL_X            = DRIVE_ICON_X_SEPARATION;
    /**
     * The label is a fixed 15x15 pixel square, and its height is reserved beneath the button when
     * the panel height is computed.
     */
    private final static int DRIVE_ASSOCIATION_LABEL_HEIGHT       = 15;
    private final static int DRIVE_ASSOCIATION_LABEL_WIDTH        = 15;

    public PhysicalDrive(DriveInfo driveInfo) {
        // The empty-slot icon is loaded before the drive is examined and drives all sizing below,
        // whatever icon updateObject later puts on the button.
        Icon ic                  = Resource.getIcon(getClass(),"ICON_DRIVE_SLOT_EMPTY");

        m_DriveInfo = driveInfo;

        // With no layout manager, the child bounds set below are final and nothing re-lays them
        // out when the icon changes.
        this.setLayout(null);
        this.setOpaque(true);
        this.setBackground(m_UnselectedColor);

        // Width is icon width plus 8 and height is icon height plus 6 plus 15; for a 32x32 icon
        // the panel is 40x53, the button below gets 40x36 at the origin, and the label sits 15x15
        // at (4,35).
        this.setSize(ic.getIconWidth()  + (DRIVE_ICON_X_SEPARATION * 2),
                     ic.getIconHeight() + (DRIVE_ASSOCIATION_LABEL_Y_SEPARATION * 2) + DRIVE_ASSOCIATION_LABEL_HEIGHT);
        // Preferred size is pinned to the computed size so a containing layout manager gives the
        // tile exactly that space.
        this.setPreferredSize(this.getSize());

        // The button spans the full panel width but only the icon height plus 4, leaving the lower
        // strip for the association label.
        m_DriveIconButton.setBounds(0,
                                    0,
                                    getSize().width,
                                    ic.getIconHeight() + DRIVE_ICON_Y_SEPARATION);

        m_DriveIconButton.setFocusPainted(true);
        m_DriveIconButton.setIcon(ic);

        // Set the bounds for the associations
        m_DriveAssocIconLabel.setBounds(DRIVE_ASSOCIATION_LABEL_X,
                                        ic.getIconHeight() + DRIVE_ASSOCIATION_LABEL_Y_SEPARATION,
                                        DRIVE_ASSOCIATION_LABEL_WIDTH,
                                        DRIVE_ASSOCIATION_LABEL_HEIGHT);

        // The button must be opaque for its background to show, because toggleSelection signals
        // selection only by changing this background color.
        m_DriveIconButton.setOpaque(true);
        m_DriveIconButton.setBackground(m_UnselectedColor);
        m_DriveIconButton.setForeground(m_UnselectedColor);
        m_DriveIconButton.setVerticalAlignment(SwingConstants.CENTER);
        m_DriveIconButton.setVerticalTextPosition(SwingConstants.CENTER);
        m_DriveIconButton.setHorizontalAlignment(SwingConstants.CENTER);
        m_DriveIconButton.setHorizontalTextPosition(SwingConstants.CENTER);
        m_DriveIconButton.setBorder(new FocusHighlightBorder());
        // Ensure that the same Icon is displayed when pressed
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());

        this.add(m_DriveIconButton);

        m_DriveAssocIconLabel.setVerticalAlignment(SwingConstants.CENTER);
        m_DriveAssocIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
        m_DriveAssocIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_DriveAssocIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        this.add(m_DriveAssocIconLabel);

        this.setPreferredSize(this.getSize());

        // Applies the supplied drive right away so the first paint already shows the status icon
        // and tooltip instead of the empty-slot placeholder.
        updateObject(m_DriveInfo);

    }

    /**
     * Updates the object when the drive data changes.
     */
    public void updateObject(DriveInfo drive) {
        // Set only when the drive has a physical location, a fibre interface and non-redundant
        // access; every other path leaves it false.
        boolean redundancy_lost         = false;
        String  icon                    = "";
        String  tooltip                 = "";
        String  slot                    = "";
        // The three arrays hold 2, 3 and 4 arguments, matching the placeholder counts of the
        // message templates they are formatted into; each branch fills only the array it passes to
        // MessageFormat.
        Object[] params1                  = new Object[2];
        Object[] params2                = new Object[3];
        Object[] params3                = new Object[4];
        // Usable capacity is divided by 2^30 (1,073,741,824) and rounded to the nearest whole
        // number for the tooltip; for example 500,107,862,016 gives 465.76, shown as "466".
        double  byteBasePerformanceCurve = 1.073741824E9;
        String  capacityBase            = "";

        // Make a reference to our copy of the the drive
        m_DriveInfo = drive;

        // If the drive is null, set the icon to an empty icon
        if (null == m_DriveInfo) {
            // Nothing later changes this result, since every later block first requires a non-null
            // drive.
            icon = "ICON_DRIVE_SLOT_EMPTY";
            tooltip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
        } else {

            //get the capacity base from the drive data
            capacityBase = Long.toString( Math.round( m_DriveInfo.getUsableCapacity()/byteBasePerformanceCurve ) );

            // Set the physical location
            if ( m_DriveInfo.getPhysicalLocation() != null ) {
                // The slot number is shown as plain text; the redundancy test sits inside this
                // branch, so a drive without a location never gets a loss-of-path-redundancy icon.
                slot = Integer.toString( m_DriveInfo.getPhysicalLocation().getSlot());

                if ( null != m_DriveInfo.getInterfaceType().getFibre() )
                    if ( m_DriveInfo.getNonRedundantAccess() )
                        redundancy_lost = true;
            } else {
                // The not-available text takes the slot position in every tooltip built below.
                slot = Resource.getString("NOT_AVAILABLE");
            }

            // Image to set for this drive is chosen according to its current status and type (assigned, unassigned, standby or inuse)
            switch (SamUtilities.calculateDriveStatus(m_DriveInfo)) {
            // Each case maps the status code from SamUtilities.calculateDriveStatus to an icon key
            // and tooltip; for the optimal states, lost redundancy swaps in a needs-attention icon
            // and replaces the state text.
            case 5:
                icon = "ICON_DRIVE_ASSIGNED_OPTIMAL";
                params3[0] = capacityBase;
                params3[1] = Resource.getString("ASSIGNED");
                params3[2] = slot;
                params3[3] = Resource.getString("OPTIMAL");

                // Check for loss of path redundancy
                if (redundancy_lost) {
                    icon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    params3[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                // The TOOLTIP_DRIVE template receives capacity, role, slot and state as arguments
                // 0 through 3.
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                break;
            case 4:
                icon = "ICON_DRIVE_ASSIGNED_FAILED";

                // When the drive data is flagged invalid, capacity and slot are left out and the
                // shorter TOOLTIP_INVALID_DRIVE template gets only role and state.
                if (!m_DriveInfo.getInvalidDriveData()){
                    params3[0] = capacityBase;
                    params3[1] = Resource.getString("ASSIGNED");
                    params3[2] = slot;
                    params3[3] = Resource.getString("FAILED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                }else{
                    params1[0] = Resource.getString("ASSIGNED");
                    params1[1] = Resource.getString("FAILED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params1);
                }
                break;
            case 1:
                icon = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
                params3[0] = capacityBase;
                params3[1] = Resource.getString("UNASSIGNED");
                params3[2] = slot;
                params3[3] = Resource.getString("OPTIMAL");

                if (redundancy_lost) {
                    icon = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    params3[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                break;
            case 0:
                icon = "ICON_DRIVE_UNASSIGNED_FAILED";

                if (!m_DriveInfo.getInvalidDriveData()){
                    params3[0] = capacityBase;
                    params3[1] = Resource.getString("UNASSIGNED");
                    params3[2] = slot;
                    params3[3] = Resource.getString("FAILED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                }else{
                    params1[0] = Resource.getString("UNASSIGNED");
                    params1[1] = Resource.getString("FAILED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params1);
                }
                break;
            case 3:
                icon = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
                params3[0] = capacityBase;
                params3[1] = Resource.getString("DRIVE_HOT_SPARE");
                params3[2] = slot;
                params3[3] = Resource.getString("DRIVE_STANDBY_OPTIMAL");

                if (redundancy_lost) {
                    icon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    params3[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                }
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                break;
            case 2:
                icon = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
                if (!m_DriveInfo.getInvalidDriveData()){
                    params3[0] = capacityBase;
                    params3[1] = Resource.getString("DRIVE_HOT_SPARE");
                    params3[2] = slot;
                    params3[3] = Resource.getString("DRIVE_STANDBY_FAILED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                }else{
                    // The invalid standby hot spare tooltip is a plain resource string with no
                    // arguments.
                    tooltip = Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE");
                }
                break;
            case 6:
                icon = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";

                // Hot spare in use and failed: with valid data, the tooltip names the drive it is
                // sparing for when that drive's tray is known, and otherwise falls back to a
                // three-argument template.
                if (!m_DriveInfo.getInvalidDriveData()){
                    // Show the location of the spared drive when it is known
                    if ( null != m_DriveInfo.getSparedForDriveInfo()
                            && null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo() && null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo()) {
                            params3[0] = capacityBase;
                            params3[1] = slot;
                            LocationInfo sparedForDrive = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                            // Arguments 2 and 3 here are the tray id and slot of the drive being
                            // spared, not this drive's own state text.
                            params3[2] = Integer.toString(sparedForDrive.getTrayInfo().getTrayId());
                            params3[3] = Integer.toString(sparedForDrive.getSlot());
                            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING"), params3);
                    } else{
                        params2[0] = capacityBase;
                        params2[1] = slot;
                        params2[2] = Resource.getString("DRIVE_INUSE_FAILED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),params2);
                    }
                }else{
                    tooltip = Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE");
                }
                break;
            case 7:
                icon = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
                // Every link of the chain to the spared drive's tray is null-checked before the
                // sparing tooltip is built; a gap at any point selects the fallback template.
                if ( null != m_DriveInfo.getSparedForDriveInfo()
                        && null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo() && null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo()) {

                    params3[0] = capacityBase;
                    params3[1] = slot;
                    LocationInfo sparedForDrive = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                    params3[2] = Integer.toString(sparedForDrive.getTrayInfo().getTrayId());
                    params3[3] = Integer.toString(sparedForDrive.getSlot());

                    if (redundancy_lost) {
                        icon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                        // The redundancy text is appended to argument 3 instead of replacing it,
                        // because that argument carries the spared drive's slot.
                        params3[3] = params3[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"),params3);
                } else{
                    params2[0] = capacityBase;
                    params2[1] = slot;
                    params2[2] = Resource.getString("DRIVE_INUSE_OPTIMAL");
                    if (redundancy_lost) {
                        icon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                        // As above, the redundancy text is appended so the in-use state text is
                        // kept.
                        params2[2] = params2[2] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),params2);
                }
                break;
            // Codes 36 and 32 reuse the failed icons of codes 4 and 0 but report the unresponsive
            // state text.
            case 36:
                icon = "ICON_DRIVE_ASSIGNED_FAILED";
                if (!m_DriveInfo.getInvalidDriveData()){
                    params3[0] = capacityBase;
                    params3[1] = Resource.getString("ASSIGNED");
                    params3[2] = slot;
                    params3[3] = Resource.getString("UNRESPONSIVE");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                }else{
                    params1[0] = Resource.getString("ASSIGNED");
                    params1[1] = Resource.getString("UNRESPONSIVE");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params1);
                }
                break;
            case 32:
                icon = "ICON_DRIVE_UNASSIGNED_FAILED";
                if (!m_DriveInfo.getInvalidDriveData()){
                    params3[0] = capacityBase;
                    params3[1] = Resource.getString("UNASSIGNED");
                    params3[2] = slot;
                    params3[3] = Resource.getString("UNRESPONSIVE");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), params3);
                }else{
                    params1[0] = Resource.getString("UNASSIGNED");
                    params1[1] = Resource.getString("UNRESPONSIVE");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params1);
                }
                break;
            // Only capacity and slot are passed, and the REPLACED resource itself is the template.
            case 8:
                icon = "ICON_DRIVE_REPLACED";
                params1[0] = capacityBase;
                params1[1] = slot;
                tooltip = MessageFormat.format(Resource.getString("REPLACED"), params1);
                break;
            // The bypassed template takes role, slot and state and omits capacity.
            case 16:
                icon = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                if (!m_DriveInfo.getInvalidDriveData()){
                    params2[0] = Resource.getString("UNASSIGNED");
                    params2[1] = slot;
                    params2[2] = Resource.getString("BYPASSED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params2);
                }else{
                    params1[0] = Resource.getString("UNASSIGNED");
                    params1[1] = Resource.getString("BYPASSED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params1);
                }
                break;
            case 20:
                icon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                if (!m_DriveInfo.getInvalidDriveData()){
                    params2[0] = Resource.getString("ASSIGNED");
                    params2[1] = slot;
                    params2[2] = Resource.getString("BYPASSED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params2);
                }else{
                    params1[0] = Resource.getString("ASSIGNED");
                    params1[1] = Resource.getString("BYPASSED");
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), params1);
                }
                break;
            // Codes 18 and 22 do not consult the invalid-data flag and always use the bypassed
            // template.
            case 18:
                icon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                params2[0] = Resource.getString("DRIVE_HOT_SPARE");
                params2[1] = slot;
                params2[2] = Resource.getString("BYPASSED");
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params2);
                break;
            case 22:
                icon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                params2[0] = Resource.getString("DRIVE_HOT_SPARE");
                params2[1] = slot;
                params2[2] = Resource.getString("BYPASSED");
                tooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), params2);
                break;
            // For any other code, icon and tooltip stay at their initial values unless a block
            // below sets them.
            default:
                break;
            }
        }

        // A removed drive shows an empty slot, except for bypassed assigned/unassigned drives
        if (m_DriveInfo != null && m_DriveInfo.getStatus().getValue() == 6
                && SamUtilities.calculateDriveStatus(m_DriveInfo) != 20
                && SamUtilities.calculateDriveStatus(m_DriveInfo) != 16){
            // The three blocks below run after the switch and override it in priority order: raw
            // status value 6 first, then offline, then predicted failure. Derived codes 20 and 16
            // are excluded here so they keep their bypassed icon, and the status is recalculated
            // for each comparison.
            icon = "ICON_DRIVE_SLOT_EMPTY";
            tooltip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
        } else if (m_DriveInfo != null && m_DriveInfo.getOffline()==true) {
            // Reached only when the raw-status test above fails; the result replaces whatever the
            // switch chose, with a tooltip of capacity and slot.
            icon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
            params1[0] = capacityBase;
            params1[1] = slot;
            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE"), params1);
        } else if (m_DriveInfo != null && m_DriveInfo.getPfa()) {
            // A predicted-failure flag changes the result only for derived codes 5, 1, 3, 8 and 7;
            // every other code keeps what the first switch produced.
            switch (SamUtilities.calculateDriveStatus(m_DriveInfo )) {
                case 5:
                    icon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    params1[0] = capacityBase;
                    params1[1] = slot;
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"), params1);
                    break;
                case 1:
                    icon = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    params3[0] = capacityBase;
                    params3[1] = Resource.getString("UNASSIGNED");
                    params3[2] = slot;
                    params3[3] = Resource.getString("IMPENDING_FAILURE");

                    if (redundancy_lost) {
                        // The redundancy text is appended to the impending-failure text rather
                        // than replacing it, and the icon is left unchanged.
                        params3[3] = params3[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),params3);
                    break;
                case 3:
                    icon = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    params3[0] = capacityBase;
                    params3[1] = Resource.getString("DRIVE_HOT_SPARE");
                    params3[2] = slot;
                    params3[3] = Resource.getString("IMPENDING_FAILURE");

                    if (redundancy_lost) {
                        params3[3] = params3[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),params3);
                    break;
                case 8:
                    icon = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    params1[0] = capacityBase;
                    params1[1] = slot;
                    tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"), params1);
                    break;
                case 7:
                    icon = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                    if ( null != m_DriveInfo.getSparedForDriveInfo()
                            && null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo() && null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo()) {
                            params3[0] = capacityBase;
                            params3[1] = slot;
                            LocationInfo sparedForDrive = m_DriveInfo.getSparedForDriveInfo().getLocationInfo();
                            params3[2] = Integer.toString(sparedForDrive.getTrayInfo().getTrayId());
                            params3[3] = Integer.toString(sparedForDrive.getSlot());
                            if (redundancy_lost) {
                                params3[3] = params3[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                            }
                            // Same argument layout as the in-use sparing tooltip above, using the
                            // predicted-failure template.
                            tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"),params3);
                    } else{
                        params2[0] = capacityBase;
                        params2[1] = slot;
                        params2[2] = Resource.getString("DRIVE_INUSE_PFA");
                        if (redundancy_lost) {
                            params2[2] = params2[2] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                        }
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),params2);
                    }
                    break;
                default:
                    // No other cases handled on purpose
                    break;
            }

        }
        // Logs the chosen icon key before it is applied, at trace level 9.
        Trace.println(9,"PhyiscalDrive - updating drive to " + icon);

        // Only this key is loaded from the global SamResource icon set; every other key is looked
        // up through Resource relative to this class.
        if ( icon.equals("ICON_UNASSIGNED_OPTIMAL_DRIVE") ) {
            m_DriveIconButton.setIcon( SamResource.getGlobalIcon(icon ) );
        }else {
            m_DriveIconButton.setIcon( Resource.getIcon(getClass(),icon ) );
        }
            // The pressed icon is reset after each icon change so pressing the button never shows
            // a stale image.
            m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
            m_DriveIconButton.setToolTipText(tooltip);
    }

    /**
     * May return null, which means the tile currently shows an empty slot.
     */
    public DriveInfo getDriveInfo() {
        return m_DriveInfo;
    }

    /**
     * Determines whether this drive belongs to the volume group
     * of any of the given volumes and shows the association icon.
     *
     * @param volume Volumes to check against, or null to mark available drives
     */
    public void showAssociations(VolumeInfo[] volume) {
        // Clearing first means the label is blank on entry, so it ends up set only when this call
        // finds a reason to set it.
        clearAssociations();

        if ( null == m_DriveInfo ) {
            return;
        }

        // A null array marks the drive when it reports itself available; a non-null but empty
        // array leaves the label blank.
        if ( (volume == null) && ( m_DriveInfo.getAvailable() ) ) {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon( getClass(), "ICON_ASSOCIATION"));
        } else if (volume != null) {
            // The label is set at the first volume whose group reference equals this drive's group
            // reference. For example, with volumes in groups X then Y and the drive in Y, the
            // first pass clears an already blank label and the second sets it.
            for ( int volId = 0; volId < volume.length; volId++ ) {
                if ( (m_DriveInfo.getVolumeGroupInfo() != null) && m_DriveInfo.getVolumeGroupInfo().getReference().equals( volume[volId].getVolumeGroupInfo().getReference()) ) {
                    // see if we've already associated
                    if ( null == m_DriveAssocIconLabel.getIcon() ) {
                        m_DriveAssocIconLabel.setIcon(Resource.getIcon( getClass(), "ICON_ASSOCIATION"));
                        // Stopping at the first match keeps the later else branch from clearing
                        // the icon on a non-matching volume.
                        break; // Break out so that we don't keep checking
                    }
                } else {

                    // Not associated, clear the icon
                    m_DriveAssocIconLabel.setIcon(null);
                }
            }
        }

        // Paint the results
        repaint();
    }

    /**
     * Determines whether this drive belongs to the volume group
     * of the given free extent and shows the association icon.
     *
     * @param freeExtentInfo Free extent to check against, or null to mark available drives
     */
    public void showAssociations(FreeExtentInfo freeExtentInfo) {
        // Same rules as the array variant, but compared against the single free extent's volume
        // group.
        clearAssociations();

        // Returns if drive control object is null
        if ( null == m_DriveInfo ) {
            return;
        }

        // A null extent marks available drives, just as a null volume array does.
        if ( (freeExtentInfo == null) && ( m_DriveInfo.getAvailable() ) ) {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon( getClass(), "ICON_ASSOCIATION"));
        } else if ( (freeExtentInfo != null ) && (m_DriveInfo.getVolumeGroupInfo() != null) && m_DriveInfo.getVolumeGroupInfo().getReference().equals( freeExtentInfo.getVolumeGroupInfo().getReference()) ) {
            // see if we've already associated
            if ( null == m_DriveAssocIconLabel.getIcon() ) {
                m_DriveAssocIconLabel.setIcon(Resource.getIcon( getClass(), "ICON_ASSOCIATION"));
            }
        } else {
            // Not associated, clear the icon
            m_DriveAssocIconLabel.setIcon(null);
        }

        // Paint the results
        repaint();
    }

    /**
     * Shows unassigned drive as overlay as part of association
     */
    public void  showAssociations() {
        // Marks the drive when it reports itself available; an empty slot returns with the label
        // cleared.
        clearAssociations();
        if ( null == m_DriveInfo ) return;
        if ( m_DriveInfo.getAvailable() )
            m_DriveAssocIconLabel.setIcon(Resource.getIcon( getClass(), "ICON_ASSOCIATION"));
        else
            m_DriveAssocIconLabel.setIcon(null);

        // Paint the results
        repaint();
    }

    /**
     * Removes the association icon.
     */
    public void clearAssociations() {
        // Every showAssociations variant calls this first, so a mark from an earlier call never
        // outlives a new query.
        m_DriveAssocIconLabel.setIcon(null);
        repaint();
    }

    /**
     * Simply toggles the 'selection' status on a drive.
     */
    public void toggleSelection() {
        // The flag is flipped before the color is chosen, so the background always matches the new
        // state.
        m_DriveSelected = !m_DriveSelected;
        if ( m_DriveSelected ) {
            m_DriveIconButton.setBackground(m_SelectedColor);
        } else {
            m_DriveIconButton.setBackground(m_UnselectedColor);
        }
        repaint();
    }


    /**
     * Resets both color and flag, so the next toggleSelection marks the drive selected.
     */
    public void clearSelections() {
        m_DriveIconButton.setBackground(m_UnselectedColor);
        m_DriveSelected = false;
        repaint();
    }

    /**
     * Simple reply whether the drive is selected.
     *
     * @return True if the drive is selected
     */
    public boolean isSelected() {
        return m_DriveSelected;
    }

    /**
     * Simple reply whether the drive has an association with another entity.
     *
     * @return True if the drive is currently associate with another entity.
     */
    public boolean isAssociated() {
        // Reflects only the outcome of the most recent showAssociations or clearAssociations call.
        return (null != m_DriveAssocIconLabel.getIcon());
    }

    /**
     * The panel itself reports that it cannot take keyboard focus; the button inside keeps its own
     * focus handling.
     */
    public boolean isFocusTraversable() {
        return false;
    }
}
