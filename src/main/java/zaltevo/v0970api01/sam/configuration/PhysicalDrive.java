/*
 * Renders one drive slot of a storage configuration view as a fixed-size Swing panel that holds a
 * drive icon button between a technology label and an association label. The static
 * renderDriveIconAndTooltipStrings turns a DriveInfo, or null for an empty slot, into an icon
 * resource name and a localized tooltip. updateObject, which the constructor calls last, stores
 * the DriveInfo and applies that pair to the button, and getDriveIcon reuses the same icon name
 * with a renderer chosen by tray type. The show methods let callers mark the drive against a
 * selected volume, free extent, drive type or technology. The only association state kept is
 * whether the association label currently holds an icon, which is what isAssociated reports.
 */
package zaltevo.v0970api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.FreeExtentInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.WorkaroundJLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Each instance is bound to at most one DriveInfo at a time. Replacing it through updateObject
 * refreshes the button icon and tooltip, but the technology and association labels keep their
 * icons until a show or clear method runs again.
 */
public class PhysicalDrive extends PhysicalObject {

    // Constants ------------------------------------------------------------

    static  final   Color    m_SelectedColor         = UIManager.getColor( "textHighlight" );
    static  final   Color    m_UnselectedColor       = UIManager.getColor( "window" );
    static  final   int      DRIVE_ICON_X_SEPARATION = 4;
    static  final   int      DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
    static  final   int      DRIVE_ASSOCIATION_LABEL_HEIGHT  = 15;
    static  final   int      DRIVE_ASSOCIATION_LABEL_WIDTH   = 15;
    static  final   int      BORDER_WIDTH            = 3;
 /**
  * Both fibre type codes, 2 and 5, are mapped to this value on each side of the comparison in
  * showDriveTechnology. It lies outside the type codes 1 to 6 that this class handles, so it
  * cannot collide with a real type.
  */
 private static final   int      FIBRE_DRIVE             = -99;

    // Variables ------------------------------------------------------------
    /** reference to the driveinfo object associated with this drive, may be null for an EMPTY drive slot */
    DriveInfo           m_DriveInfo;

    /** button that contains iconloader for the drive */
    JButton             m_DriveIconButton;

    /** Icon label used to indicate the drive is associated with the currently selected volume group */
    JLabel              m_DriveAssocIconLabel   = new WorkaroundJLabel();

    /** Icon label used to indicate the drive type of this drive (FC or SATA) */
    JLabel              m_DriveTechIconLabel    = new WorkaroundJLabel();

    boolean             m_DriveSelected         = false;

    /** indicates whether the drive is to be displayed horizontally */
    boolean             m_isHorizontalDrive     = false;

    /** the mouse listener for this object */
    MouseListener       m_MouseListener         = null;

    // Spacing Properties
    static  final    int      HORIZONTAL_GAP          = 40;
    /**
     * The two gaps pad the fixed panel size computed in the constructor. In the horizontal layout
     * they add width and height; in the vertical layout only VERTICAL_GAP is used, and it adds
     * width.
     */
    static  final    int      VERTICAL_GAP            = 8;

    /**
     * Constructor for the PhysicalDrive object
     */
    public PhysicalDrive( DriveInfo t_DriveInfo, boolean t_isHorizontal ) {
        super();

        m_DriveInfo       = t_DriveInfo;
        // The drive button is the superclass's object button under a second name, so anything the
        // superclass does to m_ObjectIconButton also affects the drive icon, and the reverse.
        m_DriveIconButton = m_ObjectIconButton;
        m_isHorizontalDrive = t_isHorizontal;
        
       Icon t_DriveIcon = null;
        // The empty-slot icon is loaded here only to size the panel and give the button a first
        // image; updateObject at the end swaps in the icon for the drive's real state. Because the
        // size is derived once from this icon, the panel does not resize when status icons are
        // swapped later.
        if (m_isHorizontalDrive) {
            t_DriveIcon = Resource.getIcon( this.getClass(), "ICON_DRIVE_SLOT_EMPTY_HZ" );
            setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
            // For an icon 60 wide and 20 high, the panel becomes 60 + 40 + 15 = 115 wide and 20 +
            // 8 = 28 high.
            setSize( t_DriveIcon.getIconWidth() + HORIZONTAL_GAP + 15,
                    t_DriveIcon.getIconHeight() + VERTICAL_GAP );
            // Preferred, minimum and maximum are all set to the same size, which pins the panel so
            // that layouts honouring these hints, such as BoxLayout, cannot stretch or shrink it.
            setPreferredSize( this.getSize() );
            setMinimumSize( this.getSize() );
            setMaximumSize( this.getSize() );
        } else {
            t_DriveIcon = Resource.getIcon( this.getClass(), "ICON_DRIVE_SLOT_EMPTY" );
            setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
            // For an icon 20 wide and 60 high, the panel becomes 20 + 8 = 28 wide and 60 + 12 + 30
            // = 102 high.
            setSize( t_DriveIcon.getIconWidth() + VERTICAL_GAP, t_DriveIcon.getIconHeight() + 12 + 30);
            setPreferredSize( this.getSize() );
            setMinimumSize( this.getSize() );
            setMaximumSize( this.getSize() );
        }
        // A JComponent that is not opaque does not fill its background. Setting it opaque is what
        // makes the background colour visible around the icons.
        this.setOpaque( true );
        this.setBackground( UNSELECTED_COLOR );

        m_DriveIconButton.setFocusPainted(true);

        m_DriveIconButton.setIcon( t_DriveIcon );
        // The pressed icon is set to the same image, so clicking the button does not change how
        // the drive looks.
        m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon());


        // If the drive is displayed horizontally, then layout the items horizontally
        if (m_isHorizontalDrive) {
			// Left to right: glue, association, space, drive button, space,
			// technology, space
	        this.add(Box.createHorizontalGlue());
	        // In an X_AXIS BoxLayout the Y alignment decides vertical placement. Centering each
	        // child keeps the labels level with the middle of the drive button.
	        m_DriveAssocIconLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
	        this.add(m_DriveAssocIconLabel);
	        this.add(Box.createHorizontalStrut(2));	        
	        m_DriveIconButton.setAlignmentY(Component.CENTER_ALIGNMENT);
	        this.add(m_DriveIconButton);
	        this.add(Box.createHorizontalStrut(3));	        
	        m_DriveTechIconLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
	        this.add(m_DriveTechIconLabel);
	        this.add(Box.createHorizontalStrut(3));	        
        }
        else {
			// Top to bottom: space, technology, space, drive button, space,
			// association, space, glue
	        this.add(Box.createVerticalStrut(3));
	        // In a Y_AXIS BoxLayout the X alignment decides horizontal placement, so the
	        // technology label, button and association label line up on one centre line.
	        m_DriveTechIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
	        this.add(m_DriveTechIconLabel);
	        this.add(Box.createVerticalStrut(3));
	        m_DriveIconButton.setAlignmentX(Component.CENTER_ALIGNMENT);
	        this.add(m_DriveIconButton);
	        this.add(Box.createVerticalStrut(3));
	        m_DriveAssocIconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
	        this.add(m_DriveAssocIconLabel);
	        this.add(Box.createVerticalStrut(3));
	        this.add(Box.createVerticalGlue());
        }

        // m_isHorizontalDrive must already be set by this point, because updateObject reads it to
        // append the _HZ suffix to the icon name.
        updateObject( m_DriveInfo );
    }


    /**
     *  Return the drive icon for the given drive, sized according to the
     *  type of the tray holding the drive.
     */
    public static Icon getDriveIcon(DriveInfo t_DriveInfo) {
        Icon t_DriveIcon = null;
        String t_IconName = null;

        // Only the icon name at index 0 is used here; the tooltip text that is also built is
        // discarded.
        String[] iconAndTooltipString = renderDriveIconAndTooltipStrings( t_DriveInfo );
        t_IconName = iconAndTooltipString[0];

        DriveIconRenderer t_DriveIconRenderer = null;
        //
        // The icon size is determined by the drive tray type.
        //
        int trayType = t_DriveInfo.getLocationInfo().getTrayInfo().getType().getValue();
        // Tray type 11 gets renderer argument 3, and every other tray type gets 2.
        switch (trayType)
        {
            case 11:
                t_DriveIconRenderer = new DriveIconRenderer(3);
                break;
            default:
                t_DriveIconRenderer = new DriveIconRenderer(2);
                break;
        }
        
        t_DriveIcon = t_DriveIconRenderer.getIcon( t_IconName );

        return t_DriveIcon;
    }


    /**
     * Return the reference to the drive info object for this drive instance
     * @return <code>DriveInfo</code> object associated with this drive
     */
    public DriveInfo getDriveInfo() {
        return m_DriveInfo;
    }

	/**
	 * Take drive status information held in driveinfo object and build icon
	 * name and tooltip string.
	 * 
	 * @param t_DriveInfo - the driveinfo object for the drive, or null for an empty slot
	 * @return the icon name at index 0 and the tooltip text at index 1
	 */

	public static String[] renderDriveIconAndTooltipStrings(DriveInfo t_DriveInfo)
	{
		// All results start empty. A computed status that none of the cases below matches leaves
		// the icon name and tooltip at these initial values.
		String t_iconName = "";
		String tooltipText = "";
		String slotName = "";
		String drivetypename = "";
		// There is one argument array for each placeholder count, so each matches a MessageFormat
		// pattern that uses {0} through {n-1}. The same arrays are reused by the offline, PFA and
		// uncertified steps further down, which overwrite their slots.
		Object[] tooltipValues2 = new Object[2];
		Object[] tooltipValues3 = new Object[3];
		Object[] tooltipValues4 = new Object[4];
		Object[] tooltipValues5 = new Object[5];
		// This flag is set only for a drive that has a physical location, a fibre interface and
		// non-redundant access. Several cases then use it to swap in a needs-attention icon or to
		// add the loss-of-redundancy text.
		boolean needsAttentionforLossofPathRedundancy = false;
		// isEmpty becomes true for a null drive or for raw status 6. It is what stops the
		// uncertified step at the end from touching the drive.
		boolean isEmpty = false;
        String[] iconAndToolTipString = new String[2];
        String driveCapacity = "";
        // Computed as a double, so the division below stays in floating point before rounding.
        double  driveCapacityCFactor = (1024*1024*1024); // 2^30

		if (null == t_DriveInfo)
		{
			isEmpty = true;
			t_iconName = "ICON_DRIVE_SLOT_EMPTY";
			tooltipText = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
		}
		else
		{

            // Divide by Gigabyte (2^30) to show capacity in GB
            driveCapacity = Long.toString( Math.round(t_DriveInfo.getUsableCapacity() / driveCapacityCFactor) );

			// Raw type codes 2 and 5 both map to the fibre label. Any code outside 1 to 6 gets the
			// UNKNOWN text.
			switch (t_DriveInfo.getPhyDriveType().getValue())
			{

				case 1:
					drivetypename = Resource.getString("PHYSICAL_DRIVE_TYPE_SCSI");
					break;
				case 2:
				case 5:
					drivetypename = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
					break;
				case 3:
					drivetypename = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
					break;
				case 4:
					drivetypename = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
					break;
				case 6:
					drivetypename = Resource.getString("PHYSICAL_DRIVE_TYPE_SAS");
					break;
				default:
					drivetypename = Resource.getString("UNKNOWN");
			}

			// Without a physical location, the slot name falls back to the not-available text and
			// the redundancy check is skipped, so the flag stays false.
			if (t_DriveInfo.getPhysicalLocation() != null)
			{
				slotName = t_DriveInfo.getDriveSlotName();

				// check for redundancy
				if ((t_DriveInfo.getInterfaceType().getFibre() != null) && t_DriveInfo.getNonRedundantAccess())
						needsAttentionforLossofPathRedundancy = true;
			}
			else
			    slotName = Resource.getString("NOT_AVAILABLE");

			// This first pass picks the base icon and tooltip from the computed status; the
			// offline and PFA blocks below may override both. Where invalid drive data is
			// reported, a shorter pattern is used that leaves out capacity, type and slot.
			switch (SamUtilities.calculateDriveStatus(t_DriveInfo))
			{
				case 0 :
					t_iconName = "ICON_DRIVE_UNASSIGNED_FAILED";
					if (!t_DriveInfo.getInvalidDriveData())
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = Resource.getString("UNASSIGNED");
						tooltipValues5[3] = slotName;
						tooltipValues5[4] = Resource.getString("FAILED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					}
					else
					{
						tooltipValues2[0] = Resource.getString("UNASSIGNED");
						tooltipValues2[1] = Resource.getString("FAILED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), tooltipValues2);
					}
					break;
				case 1 :
					// This name is resolved through the global resource set in updateObject
					// instead of through the class's own icons.
					t_iconName = "ICON_UNASSIGNED_OPTIMAL_DRIVE"; // global icon, not from drive icon bundle
					tooltipValues5[0] = driveCapacity;
					tooltipValues5[1] = drivetypename;
					tooltipValues5[2] = Resource.getString("UNASSIGNED");
					tooltipValues5[3] = slotName;
					tooltipValues5[4] = Resource.getString("OPTIMAL");
					// For optimal states, loss of path redundancy replaces the status word in slot
					// {4} and switches to the matching needs-attention icon.
					if (needsAttentionforLossofPathRedundancy)
					{
						t_iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
						tooltipValues5[4] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
					}
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					break;
				case 2 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
					if (!t_DriveInfo.getInvalidDriveData())
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = Resource.getString("DRIVE_HOT_SPARE");
						tooltipValues5[3] = slotName;
						tooltipValues5[4] = Resource.getString("DRIVE_STANDBY_FAILED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					}
					else
						tooltipText = Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE");
					break;
				case 3 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
					tooltipValues5[0] = driveCapacity;
					tooltipValues5[1] = drivetypename;
					tooltipValues5[2] = Resource.getString("DRIVE_HOT_SPARE");
					tooltipValues5[3] = slotName;
					tooltipValues5[4] = Resource.getString("DRIVE_STANDBY_OPTIMAL");
					if (needsAttentionforLossofPathRedundancy)
					{
						t_iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
						tooltipValues5[4] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
					}
						
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					break;
				case 4 :
					t_iconName = "ICON_DRIVE_ASSIGNED_FAILED";
					if (!t_DriveInfo.getInvalidDriveData())
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = Resource.getString("ASSIGNED");
						tooltipValues5[3] = slotName;
						tooltipValues5[4] = Resource.getString("FAILED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					}
					else
					{
						tooltipValues2[0] = Resource.getString("ASSIGNED");
						tooltipValues2[1] = Resource.getString("FAILED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), tooltipValues2);
					}
					break;
				case 5 :
					t_iconName = "ICON_DRIVE_ASSIGNED_OPTIMAL";
					tooltipValues5[0] = driveCapacity;
					tooltipValues5[1] = drivetypename;
					tooltipValues5[2] = Resource.getString("ASSIGNED");
					tooltipValues5[3] = slotName;
					tooltipValues5[4] = Resource.getString("OPTIMAL");
					if (needsAttentionforLossofPathRedundancy)
					{
						t_iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
						tooltipValues5[4] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
					}
						
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					break;
				case 6 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
					// Invalid data is checked first. Next, the sparing pattern is used only when
					// the spared-for drive has a complete location and tray chain. Otherwise it
					// falls back to the four-value in-use pattern.
					if (t_DriveInfo.getInvalidDriveData())
						tooltipText = Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE");
					else if (t_DriveInfo.getSparedForDriveInfo() != null && t_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null && t_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = slotName;
						// Slot {3} holds the tray id of the drive being spared and slot {4} holds
						// that drive's slot name, not this drive's.
						tooltipValues5[3] = Integer.toString(t_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());

                        tooltipValues5[4] =  t_DriveInfo.getSparedForDriveInfo().getDriveSlotName();

                        tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING"), tooltipValues5);
					}
					else
					{
						tooltipValues4[0] = driveCapacity;
						tooltipValues4[1] = drivetypename;
						tooltipValues4[2] = slotName;
						tooltipValues4[3] = Resource.getString("DRIVE_INUSE_FAILED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), tooltipValues4);
					}
					break;
				case 7 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
					if (t_DriveInfo.getSparedForDriveInfo() != null && t_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null && t_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = slotName;
						tooltipValues5[3] = Integer.toString(t_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());

                        tooltipValues5[4] = t_DriveInfo.getSparedForDriveInfo().getDriveSlotName();

                        if (needsAttentionforLossofPathRedundancy)
						{
							t_iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
							// Here the redundancy text is appended to the spared-for slot name
							// rather than replacing a status word.
							tooltipValues5[4] = tooltipValues5[4] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
						}
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"), tooltipValues5);
					}
					else
					{
						tooltipValues4[0] = driveCapacity;
						tooltipValues4[1] = drivetypename;
						tooltipValues4[2] = slotName;
						tooltipValues4[3] = Resource.getString("DRIVE_INUSE_OPTIMAL");
						if (needsAttentionforLossofPathRedundancy)
						{
							t_iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
							tooltipValues4[3] = tooltipValues4[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
						}
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), tooltipValues4);
					}
					break;
				case 8 :
					t_iconName = "ICON_DRIVE_REPLACED";
					tooltipValues3[0] = driveCapacity;
					tooltipValues3[1] = drivetypename;
					tooltipValues3[2] = slotName;
					// The REPLACED key is used directly as a three-value pattern: capacity, type
					// and slot.
					tooltipText = MessageFormat.format(Resource.getString("REPLACED"), tooltipValues3);
					break;

				// Statuses 16, 18, 20 and 22 share the bypassed pattern, which takes a role, the
				// slot and the bypassed word but no capacity. Only 16 and 20 check for invalid
				// drive data.
				case 16 :
					t_iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
					if (!t_DriveInfo.getInvalidDriveData())
					{
						tooltipValues3[0] = Resource.getString("UNASSIGNED");
						tooltipValues3[1] = slotName;
						tooltipValues3[2] = Resource.getString("BYPASSED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), tooltipValues3);
					}
					else
					{
						tooltipValues2[0] = Resource.getString("UNASSIGNED");
						tooltipValues2[1] = Resource.getString("BYPASSED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), tooltipValues2);
					}
					break;
				case 18 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
					tooltipValues3[0] = Resource.getString("DRIVE_HOT_SPARE");
					tooltipValues3[1] = slotName;
					tooltipValues3[2] = Resource.getString("BYPASSED");
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), tooltipValues3);
					break;
				case 20 :
					t_iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
					if (!t_DriveInfo.getInvalidDriveData())
					{
						tooltipValues3[0] = Resource.getString("ASSIGNED");
						tooltipValues3[1] = slotName;
						tooltipValues3[2] = Resource.getString("BYPASSED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), tooltipValues3);
					}
					else
					{
						tooltipValues2[0] = Resource.getString("ASSIGNED");
						tooltipValues2[1] = Resource.getString("BYPASSED");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), tooltipValues2);
					}
					break;
				case 22 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
					tooltipValues3[0] = Resource.getString("DRIVE_HOT_SPARE");
					tooltipValues3[1] = slotName;
					tooltipValues3[2] = Resource.getString("BYPASSED");
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), tooltipValues3);
					break;
				// Statuses 32 and 36 reuse the failed icons, but put the unresponsive text in the
				// status slot.
				case 32 :
					t_iconName = "ICON_DRIVE_UNASSIGNED_FAILED";
					if (!t_DriveInfo.getInvalidDriveData())
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = Resource.getString("UNASSIGNED");
						tooltipValues5[3] = slotName;
						tooltipValues5[4] = Resource.getString("UNRESPONSIVE");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					}
					else
					{
						tooltipValues2[0] = Resource.getString("UNASSIGNED");
						tooltipValues2[1] = Resource.getString("UNRESPONSIVE");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), tooltipValues2);
					}
					break;
				case 36 :
					t_iconName = "ICON_DRIVE_ASSIGNED_FAILED";
					if (!t_DriveInfo.getInvalidDriveData())
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = Resource.getString("ASSIGNED");
						tooltipValues5[3] = slotName;
						tooltipValues5[4] = Resource.getString("UNRESPONSIVE");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					}
					else
					{
						tooltipValues2[0] = Resource.getString("ASSIGNED");
						tooltipValues2[1] = Resource.getString("UNRESPONSIVE");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), tooltipValues2);
					}
					break;
			}

		}

		// The raw status 6 overrides everything above and shows an empty slot, except when the
		// computed status is 16 or 20. For example, raw status 6 with computed status 5 ends with
		// the empty-slot icon and tooltip, and with isEmpty set, so the uncertified step is
		// skipped.
		if ((t_DriveInfo != null) && (t_DriveInfo.getStatus().getValue() == 6) && (SamUtilities.calculateDriveStatus(t_DriveInfo) != 20) && (SamUtilities.calculateDriveStatus(t_DriveInfo) != 16))
		{
			isEmpty = true;
			t_iconName = "ICON_DRIVE_SLOT_EMPTY";
			tooltipText = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
		}
		else if ((t_DriveInfo != null) && (t_DriveInfo.getOffline()))
		{
			// Offline is checked only when the empty-slot override did not apply. The three
			// tooltip values are filled before the switch because both branches use the same
			// arguments.
			tooltipValues3[0] = driveCapacity;
			tooltipValues3[1] = drivetypename;
			tooltipValues3[2] = slotName;
			// Computed statuses 0, 1, 16 and 32 get the unassigned offline icon and pattern. Every
			// other status, including the hot spare states, falls to the assigned variant.
			switch (SamUtilities.calculateDriveStatus(t_DriveInfo))
			{
				case 0:
				case 1:
				case 16:
				case 32:
				   t_iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
				   tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE_UNASSIGNED"), tooltipValues3);
				   break;		
				default:
					t_iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE"), tooltipValues3);
					break;
			}		 
		}
		else if ((t_DriveInfo != null) && (t_DriveInfo.getPfa()))
		{
			// The PFA block runs only for a drive that was neither treated as empty nor offline,
			// because of the else-if chain.
			switch (SamUtilities.calculateDriveStatus(t_DriveInfo))
			{
				case 1 :
					t_iconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
					tooltipValues5[0] = driveCapacity;
					tooltipValues5[1] = drivetypename;
					tooltipValues5[2] = Resource.getString("UNASSIGNED");
					tooltipValues5[3] = slotName;	
                    tooltipValues5[4] = Resource.getString("IMPENDING_FAILURE");
					if (needsAttentionforLossofPathRedundancy)
						tooltipValues5[4] = tooltipValues5[4] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					break;
				case 7 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
					if (t_DriveInfo.getSparedForDriveInfo() != null && t_DriveInfo.getSparedForDriveInfo().getLocationInfo() != null && t_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
					{
						tooltipValues5[0] = driveCapacity;
						tooltipValues5[1] = drivetypename;
						tooltipValues5[2] = slotName;
						tooltipValues5[3] = Integer.toString(t_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo().getTrayId());

						tooltipValues5[4] = t_DriveInfo.getSparedForDriveInfo().getDriveSlotName();
                        if (needsAttentionforLossofPathRedundancy)
						    tooltipValues5[4] = tooltipValues5[4] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"), tooltipValues5);
					}
					else
					{
						tooltipValues4[0] = driveCapacity;
						tooltipValues4[1] = drivetypename;
						tooltipValues4[2] = slotName;
						tooltipValues4[3] = Resource.getString("DRIVE_INUSE_PFA");
						if (needsAttentionforLossofPathRedundancy)
							tooltipValues4[3] = tooltipValues4[3] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
						tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), tooltipValues4);
					}
					break;
				// Computed statuses 5 and 8 share the three-value PFA pattern and the assigned
				// needs-attention icon.
				case 5 :
				case 8 :
					t_iconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
					tooltipValues3[0] = driveCapacity;
					tooltipValues3[1] = drivetypename;
					tooltipValues3[2] = slotName;
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"), tooltipValues3);
					break;					
				case 3 :
					t_iconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
					tooltipValues5[0] = driveCapacity;
					tooltipValues5[1] = drivetypename;
					tooltipValues5[2] = Resource.getString("DRIVE_HOT_SPARE");
					tooltipValues5[3] = slotName;	
                    tooltipValues5[4] = Resource.getString("IMPENDING_FAILURE");
					if (needsAttentionforLossofPathRedundancy)
						tooltipValues5[4] = tooltipValues5[4] + " " + Resource.getString("LOSS_OF_PATH_REDUNDANCY");
					tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), tooltipValues5);
					break;					
				// The listed statuses, and any status not listed, leave the icon and tooltip from
				// the first switch unchanged even when PFA is reported.
				case 6 :
				case 4 :
				case 16 :
				case 20 :
				case 22 :
				case 18 :
				case 0 :
				case 2 :
				case 32 :
				case 36 :
				default: 
					break;
			}
		}
		
		// isEmpty is false only for a non-null DriveInfo, so this dereference always has a drive.
		// The whole tooltip built so far becomes argument {0} of the uncertified pattern.
		if (!isEmpty && t_DriveInfo.getUncertified())
		{
			tooltipValues2[0] = tooltipText;
			tooltipValues2[1] = Resource.getString("UNCERTIFIED");
			tooltipText = MessageFormat.format(Resource.getString("TOOLTIP_UNCERTIFIED"), tooltipValues2);
		}
					
		
        // Callers rely on this layout: the icon name at index 0 and the tooltip at index 1.
        iconAndToolTipString[0] = t_iconName;
        iconAndToolTipString[1] = tooltipText;
        return iconAndToolTipString;
	}

	/**
	 *  Update the drive icon and tooltip that relate to a drive slot
	 * 
	 *  The drive info reference is replaced by the one passed in, and the icon and
	 *  tooltip are updated based on its values.  A null drive info object marks the
	 *  drive slot as empty.
	 *  
	 * @param t_DriveInfo
	 */
	public void updateObject( DriveInfo t_DriveInfo )
	{
		String t_IconName = "";
		Icon t_DriveIcon = null;
		String tooltipText = "";
		
		// The reference is stored before rendering, so getDriveInfo and the show methods see the
		// new drive. Passing null turns the slot empty, after which the show methods only clear
		// the label icons.
		m_DriveInfo = t_DriveInfo;

		String[] iconAndToolTipString = renderDriveIconAndTooltipStrings( m_DriveInfo );			 
        t_IconName = iconAndToolTipString[0];
        tooltipText = iconAndToolTipString[1];

        if (m_isHorizontalDrive){
            // For example, ICON_DRIVE_ASSIGNED_OPTIMAL becomes ICON_DRIVE_ASSIGNED_OPTIMAL_HZ.
            // Because the suffix is added before the global-icon test below, that test matches
            // only vertical drives; a horizontal unassigned optimal drive asks the class resources
            // for the _HZ name.
            t_IconName = t_IconName + "_HZ";
        }
 	 	// The message is concatenated only inside this guard, so nothing is built when tracing at
 	 	// level 9 is off.
 	 	if (Trace.isTracing(9))
 	 	{
			Trace.println(9, "PhyiscalDrive - updating drive to " + t_IconName);		  
		}
		
		// The unassigned optimal drive icon is a global icon, not from drive icon bundle
		if (t_IconName.equals("ICON_UNASSIGNED_OPTIMAL_DRIVE"))
			t_DriveIcon = SamResource.getGlobalIcon(t_IconName);
		else
        	t_DriveIcon = Resource.getIcon(this.getClass(), t_IconName );

        // The pressed icon is reset together with the icon, so a status change never leaves the
        // old image showing while the button is pressed.
        m_DriveIconButton.setIcon( t_DriveIcon );
        m_DriveIconButton.setPressedIcon( m_DriveIconButton.getIcon());
        m_DriveIconButton.setToolTipText( tooltipText );
	}
	
    /**
     * Show the drive technology icon when this drive matches the given drive type
     * @param t_fullDriveType 
     */
    public void showDriveTechnology( int t_fullDriveType ) {
        // The argument is copied so it can be normalized without changing the caller's value. A
        // request for either fibre code then matches a drive of either fibre code.
        int     t_requestedDriveType = t_fullDriveType;

        // FIBRE and FIBRE1 have different values but are treated as the same technology
        if (t_requestedDriveType == 2 || t_requestedDriveType == 5) {
            t_requestedDriveType = FIBRE_DRIVE;
        }

        // The label is cleared before the empty-slot check, so an empty slot always ends up with
        // no technology icon.
        clearTechAssociations();
        if (null == m_DriveInfo)
            return;

        int     t_driveType = m_DriveInfo.getPhyDriveType().getValue();

        // Drive type value of FIBRE and FIBRE1 differ but the meaning is the same
        if (t_driveType == 2 || t_driveType == 5) {
            t_driveType = FIBRE_DRIVE;
        }

        // For example, a request of 5 against a drive of type 2 normalizes both to the fibre
        // sentinel and shows the icon, while a request of 3 against type 2 clears it.
        if (t_requestedDriveType == t_driveType) {
            if (m_isHorizontalDrive){
                m_DriveTechIconLabel.setIcon(Resource.getIcon( this.getClass(), "ICON_DRIVE_TECHNOLOGY_HZ"));
            } else {
                m_DriveTechIconLabel.setIcon(Resource.getIcon( this.getClass(), "ICON_DRIVE_TECHNOLOGY"));
            }
        } else {
            m_DriveTechIconLabel.setIcon(null);
        }

    } // showDriveTechnology()


    public void clearTechAssociations() {
        m_DriveTechIconLabel.setIcon(null);
    } // method

    /**
     * Indicates that the drive is associated with the volume group of one of the
     * given volumes by showing the association icon next to the drive.
     * @param t_VolumeInfo 
     */
    public void showAssociations( VolumeInfo[] t_VolumeInfo ) {
       // Clearing first means each path below either sets the icon or leaves it absent, and
       // nothing remains from an earlier selection.
       clearAssociations();
       // if there is no drive info for this drive, don't show an association (the drive is empty)
       if (null == m_DriveInfo)
           return;
       // driveinfo is not null proceed
       if (t_VolumeInfo == null && m_DriveInfo.getAvailable()) 
           m_DriveAssocIconLabel.setIcon(Resource.getIcon( this.getClass(), "ICON_ASSOCIATION"));
       else if (t_VolumeInfo != null){
       		for (int i = 0 ; i < t_VolumeInfo.length; i++ ){
	           // Volume group references are compared with equals. The first volume whose group
	           // matches this drive's sets the icon and ends the loop. For example, with volumes
	           // in groups X and Y and a drive in Y, index 0 does not match and index 1 sets the
	           // icon.
	           if (m_DriveInfo.getVolumeGroupInfo() != null && m_DriveInfo.getVolumeGroupInfo().getReference().equals(t_VolumeInfo[i].getVolumeGroupInfo().getReference())) {
	               if (m_DriveAssocIconLabel.getIcon() == null ) {
	                  m_DriveAssocIconLabel.setIcon(Resource.getIcon( this.getClass(), "ICON_ASSOCIATION"));
                      break;
	               }
	           }
	           else {
	               m_DriveAssocIconLabel.setIcon(null);
	           }
       		} // for
       }
       
       // Only this overload and the free-extent one repaint explicitly after changing the label.
       this.repaint();
    } // method

    public void showAssociations( FreeExtentInfo t_FreeExtentInfo ) {
       clearAssociations();
       if (null == m_DriveInfo)
           return;
       
       // A null extent marks every available drive. Otherwise, the drive is marked only when it
       // belongs to the same volume group as the extent.
       if (t_FreeExtentInfo == null && m_DriveInfo.getAvailable())
           m_DriveAssocIconLabel.setIcon(Resource.getIcon( this.getClass(), "ICON_ASSOCIATION"));
       else if (t_FreeExtentInfo != null && m_DriveInfo.getVolumeGroupInfo() != null && m_DriveInfo.getVolumeGroupInfo().getReference().equals(t_FreeExtentInfo.getVolumeGroupInfo().getReference())) {
           if (m_DriveAssocIconLabel.getIcon() == null)
               m_DriveAssocIconLabel.setIcon(Resource.getIcon( this.getClass(), "ICON_ASSOCIATION"));
           
       }
       else {
           m_DriveAssocIconLabel.setIcon(null);
       }
       
       this.repaint();
    } // method

    /**
     * Displays the association icon next to the drive when the drive is available.
     */
    public void showAssociations() {
        clearAssociations();
        if (null == m_DriveInfo) {
            return;
        }

        // Availability alone decides the mark here, with no volume or type filter.
        if (m_DriveInfo.getAvailable()) {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
        }
        else {
            m_DriveAssocIconLabel.setIcon(null);
        }
    } // method


    /**
     * Allow the icon drive type to be displayed when the drive type matches the type specified.
     *
     * @param t_DriveType the drive type to examine.
     */
    public void showAssociations(int t_DriveType) {
        clearAssociations();
        if (null == m_DriveInfo) {
            return;
        }

        // The raw type value is compared without the fibre normalization used in
        // showDriveTechnology, so a request for 2 does not mark a drive whose type is 5.
        if (m_DriveInfo.getAvailable() && (m_DriveInfo.getPhyDriveType().getValue() == t_DriveType)) {
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
        }
        else {
            m_DriveAssocIconLabel.setIcon(null);
        }
    } // method
    
    
    public void clearAssociations()
    {
        m_DriveAssocIconLabel.setIcon(null);
    } // method
    
    public boolean isAssociated()
    {
        // Association is read from the label state alone. Any show or clear call changes what this
        // returns.
        return (null != m_DriveAssocIconLabel.getIcon());
    } // method

    /**
     * @return always returns false.
     */
    public boolean isFocusTraversable()
    {
        // Returning false keeps this panel out of keyboard focus traversal.
        return false;
    } // method
    
} // PhysicalDrive
