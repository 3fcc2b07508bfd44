/*
 * Displays one drive slot of a storage tray as a fixed-size Swing panel holding an icon button
 * between an association label and a technology label, laid out horizontally or vertically. The
 * constructor sizes and lays out the panel, then updateObject asks the static
 * renderDriveIconAndTooltipStrings for an icon key and a tooltip. Those come from the drive's
 * computed status, fibre path redundancy, the offline, PFA and uncertified flags, and any drives
 * recorded as removed from a volume group at the same tray and slot. getDriveIcon reuses that
 * rendering to produce a standalone icon through DriveIconRenderer. The showAssociations variants
 * and showDriveTechnology mark the panel by setting icons on the two labels according to selected
 * volumes, a free extent or a drive type, and isAssociated reads the association label back.
 */
package zaltevo.v1030api12.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.symbol.VolumeGroupRef;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Extends PhysicalObject, whose m_ObjectIconButton and UNSELECTED_COLOR the constructor uses as
 * the drive button and the background.
 */
public class PhysicalDrive extends PhysicalObject
{
    /**
     * Both colours are read from the look and feel once, when the class is initialised, so a later
     * look-and-feel change does not update them.
     */
    static final Color m_SelectedColor = UIManager.getColor( "textHighlight" );
    static final Color m_UnselectedColor = UIManager.getColor( "window" );
    static final int DRIVE_ICON_X_SEPARATION = 4;
    static final int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
    /**
     * Height and width reserved for the icon labels: the vertical panel height counts the label
     * height twice, while the horizontal panel width counts the label width once.
     */
    static final int DRIVE_ASSOCIATION_LABEL_HEIGHT = 15;
    static final int DRIVE_ASSOCIATION_LABEL_WIDTH = 15;
    static final int BORDER_WIDTH = 3;
    /**
     * Value that showDriveTechnology substitutes for drive type values 2 and 5 on both sides of
     * its comparison, so the two fibre variants compare equal.
     */
    private static final int FIBRE_DRIVE = -99;

    /**
     * Extra room around the drive icon when sizing the panel: horizontal drives add HORIZONTAL_GAP
     * to the width and VERTICAL_GAP to the height, and vertical drives add VERTICAL_GAP to the
     * width.
     */
    static final int HORIZONTAL_GAP = 40;
    static final int VERTICAL_GAP = 8;

    /**
     * Drive currently shown; updateObject replaces it, and the association methods read it and
     * return early when it is null.
     */
    DriveInfo m_DriveInfo;
    /**
     * Set in the constructor to the inherited m_ObjectIconButton, so both names refer to one
     * button.
     */
    JButton m_DriveIconButton;

    /**
     * Whether this label holds an icon is the drive's association state: the showAssociations
     * variants set or clear it, clearAssociations empties it and isAssociated reads it.
     */
    JLabel m_DriveAssocIconLabel = new JLabel();
    /**
     * Shows the technology marker set by showDriveTechnology and cleared by clearTechAssociations.
     */
    JLabel m_DriveTechIconLabel  = new JLabel();

    boolean m_DriveSelected   = false;
    boolean m_isHorizontalDrive = false;
    MouseListener m_MouseListener = null;

    /**
     * Position this panel represents; -1 marks a missing value, which makes
     * getDrivesRemovedFromVolumeGroup return no records.
     */
    int m_TrayId = -1, m_Slot = -1;

    /**
     * Source of the StorageArrayInfo; updateObject and the volume-based showAssociations call it
     * every time, so it must not be null.
     */
    StorageArrayFacade m_StorageArrayFacade;

    /**
     * Stores the drive, location and facade before building the layout, because the closing
     * updateObject call needs the tray, slot and facade to render the real icon and tooltip. The
     * empty-slot icon is loaded only to size the panel and to serve as the first button icon.
     */
    public PhysicalDrive( DriveInfo d, boolean isHorizontal, int trayId, int slot, StorageArrayFacade stor )
    {
        m_DriveInfo = d;
        m_TrayId = trayId;
        m_Slot = slot;
        m_StorageArrayFacade = stor;

        m_DriveIconButton = m_ObjectIconButton;

        m_isHorizontalDrive = isHorizontal;
        Icon icon = null;
        // Example for horizontal drives: an icon 100 pixels wide and 20 high gives a panel 100 +
        // 40 + 15 = 155 wide and 20 + 8 = 28 high.
        if ( m_isHorizontalDrive ) {
            icon = Resource.getIcon( "ICON_DRIVE_SLOT_EMPTY_HZ" );

            setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
            setSize( icon.getIconWidth() + HORIZONTAL_GAP + DRIVE_ASSOCIATION_LABEL_WIDTH,
                     icon.getIconHeight() + VERTICAL_GAP );
            // Preferred, minimum and maximum size all equal the computed size, so a parent layout
            // cannot stretch or shrink the panel.
            setPreferredSize( getSize() );
            setMinimumSize( getSize() );
            setMaximumSize( getSize() );
        }
        else {
            icon = Resource.getIcon( "ICON_DRIVE_SLOT_EMPTY" );

            setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
            // Example for vertical drives: an icon 20 wide and 100 high gives 20 + 8 = 28 wide and
            // 100 + 6 + 6 + 30 = 142 high; the 12 pixels from the border and separation terms
            // equal the four 3-pixel struts added below.
            setSize( icon.getIconWidth() + VERTICAL_GAP,
                     icon.getIconHeight() + 2 * BORDER_WIDTH + 2 * DRIVE_ASSOCIATION_LABEL_Y_SEPARATION
                     + ( 2 * DRIVE_ASSOCIATION_LABEL_HEIGHT ) );
            setPreferredSize( getSize() );
            setMinimumSize( getSize() );
            setMaximumSize( getSize() );
        }

        // Opaque so the background colour is actually painted behind the icons.
        setOpaque( true );
        setBackground( UNSELECTED_COLOR );

        m_DriveIconButton.setFocusPainted( true );
        m_DriveIconButton.setIcon( icon );
        // The pressed icon equals the normal one, so clicking does not change the drive picture;
        // updateObject repeats this whenever the icon changes.
        m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon() );

        if ( m_isHorizontalDrive ) {
            // The leading glue takes any spare width, so the association label, button and
            // technology label sit packed to the right with 2- and 3-pixel gaps between them.
            add( Box.createHorizontalGlue() );
            m_DriveAssocIconLabel.setAlignmentY( Component.CENTER_ALIGNMENT );
            add( m_DriveAssocIconLabel );
            add( Box.createHorizontalStrut( 2 ) );
            m_DriveIconButton.setAlignmentY( Component.CENTER_ALIGNMENT );
            add( m_DriveIconButton );
            add( Box.createHorizontalStrut( 3 ) );
            m_DriveTechIconLabel.setAlignmentY( Component.CENTER_ALIGNMENT );
            add( m_DriveTechIconLabel );
            add( Box.createHorizontalStrut( 3 ) );
        }
        else {
            // Vertical order runs technology label, button, association label, each followed by a
            // 3-pixel strut, with glue at the end taking any spare height below.
            add( Box.createVerticalStrut( 3 ) );

            m_DriveTechIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
            add( m_DriveTechIconLabel );
            add( Box.createVerticalStrut( 3 ) );

            m_DriveIconButton.setAlignmentX( Component.CENTER_ALIGNMENT );
            add( m_DriveIconButton );
            add( Box.createVerticalStrut( 3 ) );

            m_DriveAssocIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
            add( m_DriveAssocIconLabel );
            add( Box.createVerticalStrut( 3 ) );

            add( Box.createVerticalGlue() );
        }
        // Replaces the placeholder empty-slot icon with the icon and tooltip for the actual drive
        // state.
        updateObject( m_DriveInfo );
    }

    /**
     * Renders the icon key and tooltip from the given drive with this panel's stored tray and
     * slot, so a null drive still maps to this slot's empty-slot result. Horizontal panels use the
     * key with _HZ appended; for example ICON_DRIVE_SLOT_EMPTY becomes ICON_DRIVE_SLOT_EMPTY_HZ.
     */
    @Override
    public void updateObject( DriveInfo dInfo )
    {
        String str = "";
        String sname = "";
        m_DriveInfo = dInfo;

        // The storage array info is requested from the facade on each update, so removed-drive
        // records are looked up again every time.
        String[] strArr = renderDriveIconAndTooltipStrings( dInfo, m_TrayId, m_Slot,
                                                            m_StorageArrayFacade.getStorageArrayInfo() );
        sname = strArr[ 0 ];
        if ( m_isHorizontalDrive ) sname += "_HZ";

        // Guarded by isTracing so the message string is built only when level 9 tracing is on.
        if ( Trace.isTracing( 9 ) ) {
            Trace.println( 9, "PhysicalDrive - updating drive to " + sname );
        }

        m_DriveIconButton.setIcon( Resource.getIcon( sname ) );
        m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon() );
        // The tooltip may be HTML when removed volume-group records are listed for this slot.
        m_DriveIconButton.setToolTipText( strArr[ 1 ] );
    }

    /**
     * Convenience overload that takes tray and slot from the drive itself; for a non-null drive,
     * its location info and tray info must be non-null.
     */
    public static String[] renderDriveIconAndTooltipStrings( DriveInfo d,
                                                             StorageArrayInfo storage )
    {
        if ( null == d ) {
            Trace.println( 9,
                           "PhysicalDrive.renderDriveIconAndTooltipStrings called with null drive" );
            // A null drive passes -1 for both values, which yields no removed-drive records and so
            // the plain empty-slot result, with the position name taken for slot -1.
            return renderDriveIconAndTooltipStrings( d, -1, -1, storage );
        }
        else {
            return renderDriveIconAndTooltipStrings( d,
                                                     d.getLocationInfo().
                                                     getTrayInfo().getTrayId(),
                                                     d.getLocationInfo().
                                                     getSlot(), storage );
        }
    }

    /**
     * Returns a two-element array: [0] is an icon resource key and [1] a tooltip built with
     * MessageFormat from resource templates. A switch on the status index sets a base result, the
     * offline flag or else the PFA flag may replace it, the uncertified flag wraps the tooltip,
     * and removed volume-group records are appended last as HTML lines.
     */
    public static String[] renderDriveIconAndTooltipStrings( DriveInfo d,
                                                             int tray, int slot,
                                                             StorageArrayInfo storage )
    {
        // sname and str are returned as they stand if no branch assigns them.
        String sname = "";
        String str = "";
        String capacity = "";
        String strDriveFail = "";

        // Argument arrays for templates taking one to five arguments; they are reused, so a later
        // block such as the offline one overwrites what the switch put into o3Arr.
        Object[] o1Arr = new Object[1];
        Object[] o2Arr = new Object[2];
        Object[] o3Arr = new Object[3];
        Object[] o4Arr = new Object[4];
        Object[] o5Arr = new Object[5];

        String status="";
        int status_index;
        boolean pathFailed = false;
        String[] retval = new String[2];  // icon[0] and tooltip[1]

//      tray and slot may not be set; take them from the drive when one is given
        DriveInfo removedDrives[] = null;
        Object drivesRemovedObj = null;
        // Example: tray 2 with slot -1, for a drive located at tray 4 slot 7, becomes tray 4 slot
        // 7; both values are taken from the drive whenever either one is unset.
        if (d != null && (tray == -1 || slot == -1)) {
            tray = d.getLocationInfo().getTrayInfo().getTrayId();
            slot = d.getLocationInfo().getSlot();
        }
        // Looked up before branching because both the present and the empty branch use it; it is
        // an empty array, not null, when the tray, the slot or the storage info is missing.
        removedDrives = getDrivesRemovedFromVolumeGroup( storage, tray, slot );

//      a drive is present in the slot
        if ( null != d && d.getStatus().getValue() != 6 ) {

            // Numeric index selecting a case in the switch below; any index not listed there
            // leaves sname and str unset unless the offline or PFA blocks assign them.
            status_index = SamUtilities.calculateDriveStatus( d );

//          an empty slot shows the empty icon unless the drive is bypassed
            if ( d.getStatus().getValue() == 6 && status_index != 20 && status_index != 16 ) {
                o1Arr[0]  = JALUtil.getPositionName( slot, "DRIVE_LOCATION", new String[0] );
                retval[0] = "ICON_DRIVE_SLOT_EMPTY";
                retval[1] = MessageFormat.format(Resource.getString( "TOOLTIP_DRIVE_EMPTY_SLOT" ), o1Arr);
                return retval;
            }

            // Usable capacity formatted into text that fills argument 0 of the full drive
            // tooltips.
            DisplayCapacity displayCapacity = new DisplayCapacity();
            capacity = displayCapacity.format( d.getUsableCapacity(), new StringBuffer(), new FieldPosition(0) ).
                toString();

            // Maps the physical drive type value to a localized label held in strDriveFail, which
            // fills argument 1 of the full tooltips.
            switch ( d.getPhyDriveType().getValue() ) {
            case 6:
                strDriveFail = Resource.getString( "PHYSICAL_DRIVE_TYPE_SAS" );
                break;

            // Values 2 and 5 share the fibre label, matching the merge that showDriveTechnology
            // makes.
            case 2:
            case 5:
                strDriveFail = Resource.getString( "PHYSICAL_DRIVE_TYPE_FIBRE" );
                break;
            case 3:
                strDriveFail = Resource.getString( "PHYSICAL_DRIVE_TYPE_SATA" );
                break;
            case 4:
                strDriveFail = Resource.getString( "PHYSICAL_DRIVE_TYPE_PATA" );
                break;
            case 1:
                strDriveFail = Resource.getString( "PHYSICAL_DRIVE_TYPE_SCSI" );
                break;
            // Any other type value shows the UNKNOWN label.
            default:
                strDriveFail = Resource.getString( "UNKNOWN" );
                break;
            }

            // the physical location may be null
            if (d.getPhysicalLocation() != null) {
                // status holds the drive slot name from here on; it fills argument 3 of the
                // five-argument TOOLTIP_DRIVE uses.
                status = d.getDriveSlotName();

//              check if path to drive is failed
                if (d.getInterfaceType().getFibre() != null && d.getNonRedundantAccess()) {
                    // Only fibre drives with non-redundant access count as a failed path; without
                    // a physical location pathFailed stays false.
                    pathFailed = true;
                }
            }
            else {
                status = Resource.getString( "NOT_AVAILABLE" );
            }

            // status codes as returned by SamUtilities.calculateDriveStatus
            switch ( status_index ) {
            // Index 5 is rendered with the ASSIGNED role and the OPTIMAL state; path loss takes
            // precedence over removed records for the icon and also replaces the state text.
            case 5:
                o5Arr[0] = capacity;
                o5Arr[1] = strDriveFail;
                o5Arr[2] = Resource.getString( "ASSIGNED" );
                o5Arr[3] = status;
                o5Arr[4] = Resource.getString( "OPTIMAL" );

                if (pathFailed) {
                    // need to produce a path redundancy message
                    sname = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    o5Arr[4] = Resource.getString( "LOSS_OF_PATH_REDUNDANCY" );
                }
                else if (0 < removedDrives.length ) {
                    // Removed volume-group records at this slot change only the icon here; their
                    // labels are appended to the tooltip at the end of the method.
                    sname = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    }
                else {
                    sname = "ICON_DRIVE_ASSIGNED_OPTIMAL";
                }
                str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                break;
            // Index 1 mirrors index 5 with the UNASSIGNED role and the unassigned icons.
            case 1:
                o5Arr[0] = capacity;
                o5Arr[1] = strDriveFail;
                o5Arr[2] = Resource.getString( "UNASSIGNED" );
                o5Arr[3] = status;
                o5Arr[4] = Resource.getString( "OPTIMAL" );

                if (pathFailed) {
                    // need to produce a path redundancy message
                    sname = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    o5Arr[4] = Resource.getString( "LOSS_OF_PATH_REDUNDANCY" );
                }
                else if (0 < removedDrives.length ) {
                    sname = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    }
                else {
                    sname = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
                }
                str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                break;
            // Index 3 is a standby hot spare; unlike indices 5 and 1 it ignores removed records
            // for the icon and changes only on path loss.
            case 3:
                sname = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
                o5Arr[0] = capacity;
                o5Arr[1] = strDriveFail;
                o5Arr[2] = Resource.getString( "DRIVE_HOT_SPARE" );
                o5Arr[3] = status;
                o5Arr[4] = Resource.getString( "DRIVE_STANDBY_OPTIMAL" );

                if (pathFailed) {
                    // need to produce a path redundancy message
                    sname = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    o5Arr[4] = Resource.getString( "LOSS_OF_PATH_REDUNDANCY" );
                }

                str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                break;
            // Index 7: when the spared-for drive's location and tray are both known, the tooltip
            // names that drive's tray id and slot name; otherwise a four-argument template with a
            // fixed in-use text is used.
            case 7:
                if ( d.getSparedForDriveInfo() != null && null != d.getSparedForDriveInfo().getLocationInfo() &&
                     null != d.getSparedForDriveInfo().getLocationInfo().getTrayInfo() ) {
                    sname = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = status;
                    o5Arr[3] =
                        Integer.toString( d.getSparedForDriveInfo().
                                    getLocationInfo().getTrayInfo().getTrayId() );
                    o5Arr[4] = d.getSparedForDriveInfo().getDriveSlotName();

                    // Path loss is appended to the spared drive's slot name instead of replacing
                    // it, because argument 4 carries that name here.
                    if (pathFailed) {
                    // need to produce a path redundancy message
                    sname = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                    o5Arr[4] = (String) o5Arr[4] + " " + Resource.getString( "LOSS_OF_PATH_REDUNDANCY" );
                }
                    str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE_SPARING_OPTIMAL" ), o5Arr );
                    // This break leaves the whole switch, skipping the four-argument fallback
                    // below.
                    break;
                }
                sname = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
                o4Arr[0] = capacity;
                o4Arr[1] = strDriveFail;
                o4Arr[2] = status;
                o4Arr[3] = Resource.getString( "DRIVE_INUSE_OPTIMAL" );

                if (pathFailed) {
                    // need to produce a path redundancy message
                    sname = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                    o4Arr[3]  = (String) o4Arr[3] + " " +
                         Resource.getString( "LOSS_OF_PATH_REDUNDANCY" );
                }

                str =
                    MessageFormat.format( Resource.
                                          getString( "TOOLTIP_DRIVE_HOT_SPARE_INUSE" ), o4Arr );
                break;
            // Index 2: with invalid drive data only the slot name goes into a one-argument
            // template; otherwise the full five-argument tooltip is used.
            case 2:
                sname = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "DRIVE_HOT_SPARE" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "DRIVE_STANDBY_FAILED" );
                    str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o1Arr[0] = status;
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_INVALID_STANDBY_HOTSPARE" ), o1Arr );
                }
                break;
            // Index 6 checks invalid data first and breaks early, then prefers the spared-for form
            // like index 7, but without any path-loss handling.
            case 6:
                sname = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
                if ( d.getInvalidDriveData() ) {
                    o1Arr[0] = status;
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_INVALID_INUSE_HOTSPARE" ), o1Arr );
                    break;
                }
                if ( d.getSparedForDriveInfo() != null && null != d.getSparedForDriveInfo().getLocationInfo() &&
                     null != d.getSparedForDriveInfo().getLocationInfo().getTrayInfo() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = status;
                    o5Arr[3] =
                        Integer.toString( d.getSparedForDriveInfo().
                                    getLocationInfo().getTrayInfo().getTrayId() );
                    o5Arr[4] = d.getSparedForDriveInfo().getDriveSlotName();
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_DRIVE_SPARING" ), o5Arr );
                    break;
                }
                o4Arr[0] = capacity;
                o4Arr[1] = strDriveFail;
                o4Arr[2] = status;
                o4Arr[3] = Resource.getString( "DRIVE_INUSE_FAILED" );
                str =
                    MessageFormat.format( Resource.
                                          getString( "TOOLTIP_DRIVE_HOT_SPARE_INUSE" ), o4Arr );
                break;
            // Index 8 uses the REPLACED template with capacity, type and slot name.
            case 8:
                sname = "ICON_DRIVE_REPLACED";
                o3Arr[0] = capacity;
                o3Arr[1] = strDriveFail;
                o3Arr[2] = status;
                str = MessageFormat.format( Resource.getString( "REPLACED" ), o3Arr );
                break;
            // Index 128 and indices 0, 132, 4, 32 and 36 share one pattern: a fixed icon, then
            // either the full TOOLTIP_DRIVE form or, with invalid drive data, the three-argument
            // TOOLTIP_INVALID_DRIVE form with role, slot name and state.
            case 128:
                sname = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "UNASSIGNED" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "STATUS_INCOMPATIBLE" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o3Arr[0] = Resource.getString( "UNASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "STATUS_INCOMPATIBLE" );
                    str = MessageFormat.format(Resource.getString( "TOOLTIP_INVALID_DRIVE" ), o3Arr);
                }
                break;
            // Index 0: unassigned role with the FAILED state.
            case 0:
                sname = "ICON_DRIVE_UNASSIGNED_FAILED";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "UNASSIGNED" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "FAILED" );
                    str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o3Arr[0] = Resource.getString( "UNASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "FAILED" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_INVALID_DRIVE" ), o3Arr );
                }
                break;
            // Index 132: assigned role with the STATUS_INCOMPATIBLE state.
            case 132:
                sname = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "ASSIGNED" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "STATUS_INCOMPATIBLE" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o3Arr[0] = Resource.getString( "ASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "STATUS_INCOMPATIBLE" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_INVALID_DRIVE" ), o3Arr );
                }
                break;
            // Index 4: assigned role with the FAILED state.
            case 4:
                sname = "ICON_DRIVE_ASSIGNED_FAILED";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "ASSIGNED" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "FAILED" );
                    str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o3Arr[0] = Resource.getString( "ASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "FAILED" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_INVALID_DRIVE" ), o3Arr );
                }
                break;
            // Index 32: unassigned role with the UNRESPONSIVE state, shown with the unassigned
            // failed icon.
            case 32:
                sname = "ICON_DRIVE_UNASSIGNED_FAILED";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "UNASSIGNED" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "UNRESPONSIVE" );
                    str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o3Arr[0] = Resource.getString( "UNASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "UNRESPONSIVE" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_INVALID_DRIVE" ), o3Arr );
                }
                break;
            // Index 36: assigned role with the UNRESPONSIVE state, shown with the assigned failed
            // icon.
            case 36:
                sname = "ICON_DRIVE_ASSIGNED_FAILED";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "ASSIGNED" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "UNRESPONSIVE" );
                    str = MessageFormat.format( Resource.
                                        getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o3Arr[0] = Resource.getString( "ASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "UNRESPONSIVE" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_INVALID_DRIVE" ), o3Arr );
                }
                break;
            // Index 134 follows the index 6 structure with the incompatible-state templates and
            // the in-use needs-attention icon.
            case 134:
                sname = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                if ( d.getInvalidDriveData() ) {
                    o1Arr[0] = status;
                    str =
                        MessageFormat.format( Resource.
                                              getString
                                              ( "TOOLTIP_INVALID_INUSE_HOTSPARE_INCOMPATIBLE" ),
                                              o1Arr );
                    break;
                }
                if ( d.getSparedForDriveInfo() != null && null != d.getSparedForDriveInfo().getLocationInfo() &&
                     null != d.getSparedForDriveInfo().getLocationInfo().getTrayInfo() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = status;
                    o5Arr[3] =
                        Integer.toString( d.getSparedForDriveInfo().
                                    getLocationInfo().getTrayInfo().
                                    getTrayId() );
                    o5Arr[4] = d.getSparedForDriveInfo().getDriveSlotName();
                    str =
                        MessageFormat.format( Resource.
                                              getString
                                              ( "TOOLTIP_DRIVE_SPARING_INCOMPATIBLE" ),
                                              o5Arr );
                    break;
                }
                o4Arr[0] = capacity;
                o4Arr[1] = strDriveFail;
                o4Arr[2] = status;
                o4Arr[3] = Resource.getString( "DRIVE_INUSE_INCOMPATIBLE" );
                str =
                    MessageFormat.format( Resource.
                                          getString( "TOOLTIP_DRIVE_HOT_SPARE_INUSE" ), o4Arr );
                break;

            // Index 130: standby spare in the incompatible state, whose invalid-data variant
            // carries only the slot name.
            case 130:
                sname = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                if ( !d.getInvalidDriveData() ) {
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "DRIVE_HOT_SPARE" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "DRIVE_STANDBY_INCOMPATIBLE" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_DRIVE" ), o5Arr );
                }
                else {
                    o1Arr[0] = status;
                    str =
                        MessageFormat.format( Resource.
                                              getString
                                              (
                                                  "TOOLTIP_INVALID_STANDBY_HOTSPARE_INCOMPATIBLE" ),
                                              o1Arr );
                }
                break;
            // Indices 20 and 16 are bypassed drives that use TOOLTIP_BYPASSED_DRIVE with role,
            // slot name and BYPASSED, without capacity or type; they differ only in role and icon
            // and have an invalid-data variant.
            case 20:
                sname = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                if ( !d.getInvalidDriveData() ) {
                    o3Arr[0] = Resource.getString( "ASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "BYPASSED" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_BYPASSED_DRIVE" ), o3Arr );
                }
                else {
                    o1Arr[0] = status;
                    str =
                        MessageFormat.format( Resource.
                                              getString
                                              ( "TOOLTIP_INVALID_BYPASSED_DRIVE" ),
                                              o1Arr );
                }
                break;

            case 16:
                sname = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                if ( !d.getInvalidDriveData() ) {
                    o3Arr[0] = Resource.getString( "UNASSIGNED" );
                    o3Arr[1] = status;
                    o3Arr[2] = Resource.getString( "BYPASSED" );
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_BYPASSED_DRIVE" ), o3Arr );
                }
                else {
                    o1Arr[0] = status;
                    str =
                        MessageFormat.format( Resource.
                                              getString
                                              ( "TOOLTIP_INVALID_BYPASSED_DRIVE" ),
                                              o1Arr );
                }
                break;
            // Indices 18 and 22 always use the bypassed template with the hot spare role, with no
            // invalid-data check; they differ only in the icon.
            case 18:
                sname = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                o3Arr[0] = Resource.getString( "DRIVE_HOT_SPARE" );
                o3Arr[1] = status;
                o3Arr[2] = Resource.getString( "BYPASSED" );
                str = MessageFormat.format( Resource.getString( "TOOLTIP_BYPASSED_DRIVE" ),
                                            o3Arr );
                break;
            case 22:
                sname = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                o3Arr[0] = Resource.getString( "DRIVE_HOT_SPARE" );
                o3Arr[1] = status;
                o3Arr[2] = Resource.getString( "BYPASSED" );
                str = MessageFormat.format( Resource.getString( "TOOLTIP_BYPASSED_DRIVE" ),
                                            o3Arr );
                break;

            }
            // An offline drive replaces whatever the switch produced, using capacity, type and
            // slot name in o3Arr; it is checked before PFA, so an offline drive never gets PFA
            // text.
            if ( d.getOffline() ) {
                o3Arr[0] = capacity;
                o3Arr[1] = strDriveFail;
                o3Arr[2] = status;

                // Example: index 1, 32, 0 or 16 goes to the unassigned offline template, index 128
                // to the incompatible one, and every other index, including 5, to
                // TOOLTIP_DRIVE_OFFLINE with the assigned icon.
                switch ( status_index ) {
                case 1:
                case 32:
                case 0:
                case 16:
                    sname = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    str =
                        MessageFormat.format( Resource.
                                              getString
                                              ( "TOOLTIP_DRIVE_OFFLINE_UNASSIGNED" ),
                                              o3Arr );
                    break;
                case 128:
                    sname = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    str =
                        MessageFormat.format( Resource.
                                              getString
                                              ( "TOOLTIP_DRIVE_INCOMPATIBLE_UNASSIGNED" ),
                                              o3Arr );
                    break;
                default:
                    sname = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    str =
                        MessageFormat.format( Resource.
                                              getString( "TOOLTIP_DRIVE_OFFLINE" ), o3Arr );
                    break;
                }
            }
            else if ( d.getPfa() ) {
                // Calls calculateDriveStatus again; indices other than 1, 5, 3, 7 and 8 keep the
                // switch's result unchanged.
                switch ( SamUtilities.calculateDriveStatus( d ) ) {
                case 1:
                    sname = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "UNASSIGNED" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "IMPENDING_FAILURE" );
                    if (pathFailed) {
                        o5Arr[4] = (String) o5Arr[4] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                    break;
                // Indices 5 and 8 both use the three-argument TOOLTIP_DRIVE_PFA form, with no
                // path-loss text.
                case 5:
                    sname = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    o3Arr[0] = capacity;
                    o3Arr[1] = strDriveFail;
                    o3Arr[2] = status;
                    str =
                        MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE_PFA" ), o3Arr );
                    break;
                case 3:
                    sname = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
                    o5Arr[0] = capacity;
                    o5Arr[1] = strDriveFail;
                    o5Arr[2] = Resource.getString( "DRIVE_HOT_SPARE" );
                    o5Arr[3] = status;
                    o5Arr[4] = Resource.getString( "IMPENDING_FAILURE" );
                    if (pathFailed) {
                        o5Arr[4] = (String) o5Arr[4] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE" ), o5Arr );
                    break;
                // Index 7 repeats the spared-for choice of the main switch, appending path loss in
                // both the spared-for and the fallback forms.
                case 7:
                    sname = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                    if ( d.getSparedForDriveInfo() != null && null != d.getSparedForDriveInfo().getLocationInfo() &&
                         null != d.getSparedForDriveInfo().getLocationInfo().getTrayInfo() ) {
                        o5Arr[0] = capacity;
                        o5Arr[1] = strDriveFail;
                        o5Arr[2] = status;
                        o5Arr[3] =
                            Integer.toString( d.getSparedForDriveInfo().
                                        getLocationInfo().getTrayInfo().
                                        getTrayId() );
                        o5Arr[4] = d.getSparedForDriveInfo().getDriveSlotName();
                        if (pathFailed) {
                            o5Arr[4] = (String) o5Arr[4] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                        }
                        str = MessageFormat.format( Resource.
                                            getString
                                            ( "TOOLTIP_DRIVE_SPARING_PFA" ),
                                            o5Arr );
                        break;
                    }
                    o4Arr[0] = capacity;
                    o4Arr[1] = strDriveFail;
                    o4Arr[2] = status;
                    o4Arr[3] = Resource.getString( "DRIVE_INUSE_PFA" );
                    if (pathFailed) {
                        o4Arr[3] = (String) o4Arr[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                    }
                    str = MessageFormat.format( Resource.
                            getString( "TOOLTIP_DRIVE_HOT_SPARE_INUSE" ), o4Arr );
                    break;
                // Index 8 is rendered exactly like index 5 here.
                case 8:
                    sname = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
                    o3Arr[0] = capacity;
                    o3Arr[1] = strDriveFail;
                    o3Arr[2] = status;
                    str =
                        MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE_PFA" ), o3Arr );
                    break;
                }
            }
            // Wraps the finished tooltip, including any offline or PFA text, as argument 0 of
            // TOOLTIP_UNCERTIFIED, with the UNCERTIFIED label as argument 1.
            if ( d.getUncertified() ) {
                o2Arr[0] = str;
                o2Arr[1] = Resource.getString( "UNCERTIFIED" );
                str = MessageFormat.format( Resource.getString( "TOOLTIP_UNCERTIFIED" ), o2Arr );
            }
//          list each removed volume group on its own line of an HTML tooltip

            if (removedDrives != null && 0 < removedDrives.length ) {
                // Builds an HTML tooltip: HTML_TAG, the text so far, then for each removed record
                // an HTML_BR_TAG and a line with its volume group's user-assigned label. Labels
                // are read without a null check, which relies on getDrivesRemovedFromVolumeGroup
                // keeping only records that have volume group info.
                StringBuffer buf = new StringBuffer();

                buf.append( Resource.getString( "HTML_TAG" ) );
                buf.append( str );
                for ( int i = 0; i < removedDrives.length; i++ ) {
                    buf.append( Resource.getString( "HTML_BR_TAG" ) );
                    o1Arr[0] =
                        ( removedDrives[ i ].getVolumeGroupInfo().getUserAssignedLabel() );
                    buf.append( MessageFormat.format
                                ( Resource.getString( "TOOLTIP_DRIVE_REMOVED_FROM_VOL_GROUP" ), o1Arr ) );
                }

//              the tooltip now lists all the vg label names
                str = buf.toString();
            }
        }
        else // drive is empty
        {
            // Empty slot with removed records: HTML_TAG opens the text, then one line per record
            // separated by HTML_BR_TAG. Example: records labelled A and B give HTML_TAG, the line
            // for A, HTML_BR_TAG, the line for B.
            if ( 0 < removedDrives.length ) {
                StringBuffer buf = new StringBuffer();

                for ( int i = 0; i < removedDrives.length; i++ ) {
                    if ( 0 == i ) {
                        buf.append( Resource.getString( "HTML_TAG" ) );
                        buf.append( str );
                    }
                    else {
                        buf.append( Resource.getString( "HTML_BR_TAG" ) );
                    }
                    o1Arr[0] =
                        removedDrives[ i ].getVolumeGroupInfo().getUserAssignedLabel();
                    buf.append( MessageFormat.format
                                ( Resource.getString( "TOOLTIP_DRIVE_EMPTY_SLOT_REMOVED_FROM_VOL_GROUP" ),
                                  o1Arr ) );
                }
                str = buf.toString();
                // The empty-slot icon switches to its needs-attention form whenever at least one
                // removed record exists.
                sname = "ICON_DRIVE_SLOT_EMPTY_NEEDS_ATT";
            }
            else {
//              the drive is empty so use the slot position for the tooltip
                o1Arr[0] = JALUtil.getPositionName( slot, "DRIVE_LOCATION", new String[0] );
                // Without removed records the tooltip names the slot position from
                // JALUtil.getPositionName and the icon is the plain empty slot.
                sname = "ICON_DRIVE_SLOT_EMPTY";
                str = MessageFormat.format( Resource.getString( "TOOLTIP_DRIVE_EMPTY_SLOT" ), o1Arr );
            }
        }

        retval[0] = sname;
        retval[1] = str;

        return retval;
    }

    /**
     * Uses the drive's own tray info, tray id and slot with no storage array info, so the render
     * call finds no removed-drive records and the icon never reflects them. The drive, its
     * location info and its tray info must be non-null.
     */
    public static Icon getDriveIcon( DriveInfo d )
    {
        return getDriveIcon( d, d.getLocationInfo().getTrayInfo(), d.getLocationInfo().getTrayInfo().getTrayId(),
                             d.getLocationInfo().getSlot(), null );
    }

    /**
     * Produces an icon through DriveIconRenderer instead of the resource lookup that updateObject
     * uses, and never appends _HZ; trayInfo must be non-null because its type picks the renderer.
     */
    public static Icon getDriveIcon( DriveInfo d, TrayInfo trayInfo, 
                                     int tray, int slot, StorageArrayInfo storageArrayInfo )
    {
        String[] strArr = null;
        String sname = "";

        // Without storage info the tray and slot arguments are ignored and taken from the drive
        // instead.
        if ( null == storageArrayInfo ) {
            strArr = renderDriveIconAndTooltipStrings( d, null );
        }
        else {
            strArr = renderDriveIconAndTooltipStrings( d, tray,
                                                       slot, storageArrayInfo );
        }
        DriveIconRenderer dr;

        // Tray type value 11 builds the renderer with 3, every other type with 2; only the icon
        // key in element 0 is used and the tooltip is discarded.
        switch (trayInfo.getType().getValue()) {
        case 11:
            dr = new DriveIconRenderer(3);
            break;
        default:
            dr = new DriveIconRenderer(2);
            break;
        }
        return dr.getIcon( strArr[ 0 ] );
    }

    public DriveInfo getDriveInfo() { return m_DriveInfo; }

    /**
     * With no volumes, marks the drive if it is available. Otherwise it looks up the member drives
     * of each volume's group and marks this panel when one of them sits at this panel's tray and
     * slot.
     */
    @Override
    public void showAssociations( VolumeInfo[] vis )
    {

        VolumeGroupRef vgRefPrev = null;

        // Clearing first means a drive found in no listed group ends with no association icon.
        clearAssociations();

        if ( null == vis ) {
            if ( null != m_DriveInfo ) {
                if ( m_DriveInfo.getAvailable() ) {
                    m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ) );
                    this.repaint();
                }
            }
            return;
        }

//      need to identify the vg associated w/ the selected objects
        for ( int count = 0; count < vis.length; count++ ) {
//          check to to see if this is the same vg from the previous entity
            if ( null == vgRefPrev ||
                 ( vgRefPrev != vis[ count ].getVolumeGroupRef() ) ) {
                // Only consecutive volumes with the identical group reference object are skipped;
                // a group that reappears later is looked up again, which changes nothing because
                // the normal icon is only set when the label is still empty.
                vgRefPrev = vis[ count ].getVolumeGroupRef();

                DriveInfo[] dis =
                    m_StorageArrayFacade.getStorageArrayInfo().
                    getDriveInfosInVolGroup( vis[ count ].getVolumeGroupRef() );

//              determine if there is a drive located at m_TrayId and m_Slot that is
//              in this vol group
                for ( int j = 0; j < dis.length; j++ ) {
                    // The match is by tray id and slot, not by drive identity, so any member
                    // recorded at this position marks the panel.
                    if ( ( dis[ j ].getLocationInfo().getSlot() == m_Slot ) &&
                         ( dis[ j ].getLocationInfo().getTrayInfo().
                         getTrayId() == m_TrayId ) ) {
                        // A member with status 6 sets the empty-association icon and returns
                        // immediately, replacing any normal mark set earlier.
                        if ( dis[ j ].getStatus().getValue() == 6 ) {
                            m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION_EMPTY" ) );
                            this.repaint();
                            return;
                        }

                        // A normal match sets the icon only if none is set yet, and the search
                        // goes on through later groups.
                        if ( m_DriveAssocIconLabel.getIcon() == null )
                            m_DriveAssocIconLabel.setIcon
                                ( Resource.getIcon( "ICON_ASSOCIATION" ) );
                    }
                }
            }
        }
        this.repaint();
    }

    /**
     * Marks the drive when its current volume group equals the free extent's group by reference
     * equals; a null extent marks any available drive instead.
     */
    @Override
    public void showAssociations( FreeExtentInfo fei )
    {
        clearAssociations();

        // With no drive shown, the label stays cleared.
        if ( null == m_DriveInfo ) return;

        if ( null == fei ) {
            if ( m_DriveInfo.getAvailable() ) {
                m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ) );
            }
            else
                m_DriveAssocIconLabel.setIcon( null );

            this.repaint();
            return;
        }

//      check if the drive is associated w/ the selected vg
        if ( ( null != m_DriveInfo.getVolumeGroupInfo() ) &&
             ( m_DriveInfo.getVolumeGroupInfo().getReference().equals
               ( fei.getVolumeGroupInfo().getReference() ) ) ) {

            // A drive with status 6 in that group gets the empty-association icon instead of the
            // normal one.
            if ( m_DriveInfo.getStatus().getValue() == 6 )
                m_DriveAssocIconLabel.setIcon
                    ( Resource.getIcon( "ICON_ASSOCIATION_EMPTY" ) );
            else
                m_DriveAssocIconLabel.setIcon
                    ( Resource.getIcon( "ICON_ASSOCIATION" ) );
        }
        else {
            m_DriveAssocIconLabel.setIcon( null );
        }
        this.repaint();
    }

    /**
     * Marks the drive only when it is available; otherwise the label is left cleared.
     */
    @Override
    public void showAssociations(  )
    {
        clearAssociations();

        if ( null == m_DriveInfo ) return;

            if ( m_DriveInfo.getAvailable() ) {
            m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ) );
            }
            else
                m_DriveAssocIconLabel.setIcon( null );
    }

    /**
     * Marks available drives whose type value equals ddType exactly; unlike showDriveTechnology,
     * values 2 and 5 are not merged here. Unavailable drives stay cleared.
     */
    @Override
    public void showAssociations( int ddType )
    {
        clearAssociations();

        if ( null == m_DriveInfo ) return;

        if ( m_DriveInfo.getAvailable() ) {
            if ( m_DriveInfo.getPhyDriveType().getValue() == ddType ) {
                m_DriveAssocIconLabel.setIcon( Resource.getIcon( "ICON_ASSOCIATION" ) );
            }
            else
                m_DriveAssocIconLabel.setIcon( null );
        }
    }

    /**
     * Shows the technology marker when this drive's type matches ddType, treating 2 and 5 as one
     * fibre type. Example: ddType 5 on a drive of type 2 maps both to FIBRE_DRIVE and shows the
     * marker; ddType 3 on a type 2 drive clears it.
     */
    @Override
    public void showDriveTechnology( int ddType )
    {
        // both fibre drive types count as one technology
        int ddTypeCmp = ddType;
        if (( ddType == 2 ) ||
            ( ddType == 5 ))
          ddTypeCmp = FIBRE_DRIVE;

        clearTechAssociations();

        if ( null == m_DriveInfo ) return;

        int driveType = m_DriveInfo.getPhyDriveType().getValue();
        int driveTypeCmp = driveType;

        if (( driveType == 2 ) ||
            ( driveType == 5 ))
          driveTypeCmp = FIBRE_DRIVE;

        if ( driveTypeCmp == ddTypeCmp ) {
            // Horizontal panels use the _HZ form of the technology icon.
            if ( m_isHorizontalDrive == true ) {
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY_HZ" ) );
            }
            else
                m_DriveTechIconLabel.setIcon( Resource.getIcon( "ICON_DRIVE_TECHNOLOGY" ) );
        }
        else {
            m_DriveTechIconLabel.setIcon( null );
        }
    }

    @Override
    public void clearTechAssociations( ) {
        m_DriveTechIconLabel.setIcon( null );
    }

    @Override
    public void clearAssociations()
    {
        m_DriveAssocIconLabel.setIcon( null );
    }

    /**
     * Any icon counts, including the empty-association one, so a slot marked that way reports as
     * associated.
     */
    @Override
    public boolean isAssociated()
    {
        return null == m_DriveAssocIconLabel.getIcon() ? false : true;
    }

    /**
     * Reports the panel as not focus-traversable, so focus traversal passes over the panel itself.
     */
    @Override
    public boolean isFocusTraversable()
    {
        return false;
    }

/**
 * Returns the drives removed from a volume group that were recorded at the
 * given tray and slot. Only drives that still carry volume group info are
 * returned.
 */
    public static DriveInfo[] getDrivesRemovedFromVolumeGroup( StorageArrayInfo storArrayInfo,
                                                               int trayId, int slot )
    {
        // Either value at -1 means no position; this is logged at trace level 79 and answered with
        // an empty array rather than null, which the callers' length checks rely on.
        if (( trayId == -1) || ( slot == -1 )) {
            Trace.println( 79,
                           "PhysicalDrive.getDrivesRemovedFromVolumeGroup: tray and slot are not set." );
            DriveInfo[] retval = {};
            return retval;
        }

        if ( null == storArrayInfo ) {
            Trace.println( 79, "PhysicalDrive.getDrivesRemovedFromVolumeGroup: storageArrayInfo is null." );
            DriveInfo[] retval = {};
            return retval;
        }

//      removed drives recorded at this tray and slot
        DriveInfo   di[]   = storArrayInfo.getRemovedDriveInfosAtTraySlot( trayId, slot );
        // Raw list sized for the largest possible result; records without volume group info are
        // dropped because the tooltip code reads each record's volume group label.
        List        driveList = new ArrayList( di.length );
        
        for (int i=0; i < di.length; i++ ) {
//          check to see if this object has been part of a volume group...if so, then add
            if (di[i].getVolumeGroupInfo() != null)    {
                driveList.add( di[i] );         
            }
        }

        // Copies into a typed array in the original order; when nothing qualifies the result is a
        // zero-length array.
        return (DriveInfo[])driveList.toArray(new DriveInfo[driveList.size( )]);
    }
}
