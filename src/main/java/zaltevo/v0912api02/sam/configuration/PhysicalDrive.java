/*
 * Renders one drive slot as a small Swing panel: an icon button whose image and tooltip show the
 * drive's state, and a small label below it that shows an association marker. The constructor
 * sizes and places both children by hand with absolute bounds, then calls updateObject to choose
 * the icon and tooltip; updateObject can be called again whenever new DriveInfo arrives. The state
 * comes from a code computed by SamUtilities.calculateDriveStatus, which raw status, offline and
 * predicted-failure checks may then override. The showAssociations overloads and clearAssociations
 * set the marker label, toggleSelection and clearSelections set the highlighted background, and
 * isAssociated and isSelected read those two states back.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.LocationInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.FocusHighlightBorder;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A null m_DriveInfo stands for an empty slot, and each method here that dereferences it checks
 * for null first.
 */
public class PhysicalDrive extends PhysicalObject
{
	/**
	 * Current drive data, replaced on each updateObject call; null means the slot holds no drive.
	 */
	DriveInfo m_DriveInfo;
	/**
	 * Carries the state icon and tooltip; the selection highlight is painted on this button's
	 * background, not on the panel's.
	 */
	JButton m_DriveIconButton = new JButton();
	/**
	 * Shows the association marker; whether its icon is null is the only record of the association
	 * state, which isAssociated reads.
	 */
	JLabel m_DriveAssocIconLabel = new WorkaroundJLabel();
	/**
	 * Flipped by toggleSelection, forced to false by clearSelections.
	 */
	boolean m_DriveSelected = false;	
	MouseListener m_MouseListener = null;
	
	/**
	 * Both colours are read once from the look-and-feel keys when the class loads;
	 * UIManager.getColor returns null for a key the look and feel lacks.
	 */
	static final Color m_SelectedColor = 
		UIManager.getColor("textHighlight");
	static final Color m_UnselectedColor = 
		UIManager.getColor("window");

	/**
	 * Pixel spacing for the hand layout: the X separation pads the width on both sides, the Y
	 * separation adds to the button height, and the label constants fix the marker's position and
	 * size.
	 */
	private static final int DRIVE_ICON_X_SEPARATION = 4;
	private static final int DRIVE_ICON_Y_SEPARATION = 4;
	private static final int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
	private static final int DRIVE_ASSOCIATION_LABEL_X = 4;
	private static final int DRIVE_ASSOCIATION_LABEL_HEIGHT = 15;
	private static final int DRIVE_ASSOCIATION_LABEL_WIDTH = 15;

	/**
	 * Gives every slot the same fixed size, derived from the empty-slot icon, whatever state icon
	 * it later shows. Example: with a 40x20 icon the panel is 48 wide (40 + 2*4) and 41 tall (20 +
	 * 6 + 15), the button is 48 by 24 (20 + 4) at the origin, and the 15x15 label sits at x 4, y
	 * 23 (20 + 3).
	 */
	public PhysicalDrive(DriveInfo driveInfo)
	{
		// Only its dimensions matter for the layout; it is also the button's icon until
		// updateObject replaces it.
		Icon emptySlot = Resource.getIcon(getClass(), "ICON_DRIVE_SLOT_EMPTY");

		m_DriveInfo = driveInfo;

		// With no layout manager the children keep exactly the bounds set below, and nothing
		// resizes them.
		this.setLayout(null); 
		this.setOpaque(true);
		this.setBackground(m_UnselectedColor);
		this.setSize(emptySlot.getIconWidth() + (2 * DRIVE_ICON_X_SEPARATION),
			emptySlot.getIconHeight() + 6 + 
			DRIVE_ASSOCIATION_LABEL_HEIGHT);	
		// Preferred size is pinned to the fixed size so that a parent's layout manager does not
		// stretch or shrink the slot.
		this.setPreferredSize(this.getSize());

		m_DriveIconButton.setBounds(0,
			0,
			this.getSize().width,
			emptySlot.getIconHeight() + (DRIVE_ICON_Y_SEPARATION));		
		m_DriveIconButton.setFocusPainted(true);
		m_DriveIconButton.setIcon(emptySlot);
		m_DriveAssocIconLabel.setBounds(DRIVE_ASSOCIATION_LABEL_X,
			emptySlot.getIconHeight() + DRIVE_ASSOCIATION_LABEL_Y_SEPARATION,
			DRIVE_ASSOCIATION_LABEL_WIDTH,
			DRIVE_ASSOCIATION_LABEL_HEIGHT);
	
		m_DriveIconButton.setOpaque(true);
		// Background and foreground both start at the unselected colour so the button blends into
		// the panel until toggleSelection changes its background.
		m_DriveIconButton.setBackground(m_UnselectedColor);		
		m_DriveIconButton.setForeground(m_UnselectedColor);
		m_DriveIconButton.setVerticalAlignment(SwingConstants.CENTER);
		m_DriveIconButton.setVerticalTextPosition(SwingConstants.CENTER);
		m_DriveIconButton.setHorizontalAlignment(SwingConstants.CENTER);
		m_DriveIconButton.setHorizontalTextPosition(SwingConstants.CENTER);
		// FocusHighlightBorder replaces the default button border, so the button draws no normal
		// raised outline.
		m_DriveIconButton.setBorder(new FocusHighlightBorder());
		// Pressing the button shows the same image instead of a different pressed icon;
		// updateObject repeats this after each icon change.
		m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
				
		this.add(m_DriveIconButton);	
		
		m_DriveAssocIconLabel.setVerticalAlignment(SwingConstants.CENTER);
		m_DriveAssocIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
		m_DriveAssocIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		m_DriveAssocIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);

		this.add(m_DriveAssocIconLabel);
	
		this.setPreferredSize(this.getSize());
		
		// Fills in the initial icon and tooltip, including the empty-slot case when driveInfo is
		// null.
		updateObject(m_DriveInfo);

	}
	
	/**
	 * Works in two passes. A switch on the computed status code picks an icon name and formats a
	 * tooltip. Then at most one override replaces them, tested in this order: raw status 6 while
	 * the code is neither 20 nor 16, then offline, then predicted failure. A code with no case,
	 * and no override, leaves both strings at their initial values.
	 */
	public void updateObject(DriveInfo driveInfo)
	{
		String driveIconName = "";
		String driveToolTipText = "";
		String slotNum = "";
		// Each array is filled from index 0 and passed whole to MessageFormat, so its length, 2, 3
		// or 4, caps how many placeholders the chosen pattern can fill.
		Object[] oneVariable = new Object[2];
		Object[] twoVariables = new Object[3];
		Object[] threeVariables = new Object[4];
		// Set only when the drive has a physical location, a fibre interface and non-redundant
		// access; optimal and predicted-failure cases then switch to needs-attention icons and
		// mention the loss of path redundancy.
		boolean unserviceablePathRedundancyLost = false;
		String drvCapacity = "";
		int drvStatus = 0;

		m_DriveInfo = driveInfo;
		
		// Bytes in one gigabyte counted in powers of two, 2^30.
		double oneGigabyte = 1024.0*1024.0*1024.0;	

		if (null == m_DriveInfo)
		{
			driveIconName = "ICON_DRIVE_SLOT_EMPTY";
			driveToolTipText = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
		}

		else {
		
			// Capacity is rounded to whole gigabytes as text. Example: 500107862016 bytes /
			// 1073741824 is about 465.76, which Math.round turns into "466".
			drvCapacity = Long.toString(Math.round(driveInfo.getUsableCapacity() / oneGigabyte));
			
			// Without a location the slot shows the not-available text and the fibre check never
			// runs, so path redundancy loss is not flagged for such a drive.
			if (driveInfo.getPhysicalLocation() != null)
			{
				slotNum = Integer.toString(driveInfo.getPhysicalLocation().getSlot());
		
				if ((driveInfo.getInterfaceType().getFibre() != null) && 
				    driveInfo.getNonRedundantAccess()) 
				{ 
					unserviceablePathRedundancyLost = true; 
				} 	
			}
			else
			{
				//slot location not available
				slotNum = Resource.getString("NOT_AVAILABLE");
			}
			
			// Every case label below is one of these codes, and the same codes drive the
			// predicted-failure switch further down.
			int driveStatusFinal = 
				SamUtilities.calculateDriveStatus(driveInfo);
			
			switch(driveStatusFinal)
				{
				case 1: // unassigned, optimal
		
					driveIconName = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
					threeVariables[0] = drvCapacity;
					threeVariables[1] = Resource.getString("UNASSIGNED");
					threeVariables[2] = slotNum;
					threeVariables[3] = Resource.getString("OPTIMAL");
					
		
					// In this pass, loss of redundancy replaces the optimal text; the
					// predicted-failure switch instead appends it to the impending-failure text.
					if (unserviceablePathRedundancyLost)
					{ 
						driveIconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION"; 
						threeVariables[3] = 
							Resource.getString("LOSS_OF_PATH_REDUNDANCY"); 
					}		
						
					driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), threeVariables);
		
					break;
		
				case 0: // unassigned, failed
	
					driveIconName = "ICON_DRIVE_UNASSIGNED_FAILED";
					
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						// With invalid drive data the tooltip leaves out capacity and slot and
						// gives only the role and the state.
						oneVariable[0] = Resource.getString("UNASSIGNED");
						oneVariable[1] = Resource.getString("FAILED");
						
						driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), oneVariable);
					}
					else
					{
						threeVariables[0] = drvCapacity;
						threeVariables[1] = Resource.getString("UNASSIGNED");
						threeVariables[2] = slotNum;
						threeVariables[3] = Resource.getString("FAILED");
	
						driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), threeVariables);				
					}
	
					break;
		
				case 32: // unassigned, unresponsive
					
					driveIconName = "ICON_DRIVE_UNASSIGNED_FAILED";
	
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						oneVariable[0] = Resource.getString("UNASSIGNED");
						oneVariable[1] = Resource.getString("UNRESPONSIVE");
						
						driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), oneVariable);
					}
					else
					{	
						threeVariables[0] = drvCapacity;
						threeVariables[1] = Resource.getString("UNASSIGNED");
						threeVariables[2] = slotNum;
						threeVariables[3] = Resource.getString("UNRESPONSIVE");
		
						driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), threeVariables);
		
					}
						
					break;
	
				case 16: // unassigned, bypassed
					// A bypassed tooltip uses a three-argument pattern with no capacity, unlike
					// the four-argument TOOLTIP_DRIVE.
					driveIconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";

					
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						oneVariable[0] = Resource.getString("UNASSIGNED");
						oneVariable[1] = Resource.getString("BYPASSED");
						
						driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), oneVariable);							
					}
					else
					{	
						twoVariables[0] = Resource.getString("UNASSIGNED");
						twoVariables[1] = slotNum;
						twoVariables[2] = Resource.getString("BYPASSED");
		
						driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), twoVariables);	
					}
					break;
	
				case 8: // replaced
	
					driveIconName = "ICON_DRIVE_REPLACED";
					// The REPLACED pattern takes capacity and slot only, and this case never
					// checks for invalid data or redundancy loss.
					oneVariable[0] = drvCapacity;
					oneVariable[1] = slotNum;							
					driveToolTipText = MessageFormat.format(Resource.getString("REPLACED"), oneVariable);		
					break;
	
				case 3: // hot spare standby, optimal
	
					driveIconName = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
					threeVariables[0] = drvCapacity;
					threeVariables[1] = Resource.getString("DRIVE_HOT_SPARE");
					threeVariables[2] = slotNum;
					threeVariables[3] = Resource.getString("DRIVE_STANDBY_OPTIMAL");
		
					if (unserviceablePathRedundancyLost)
					{
						driveIconName = 
							"ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
						threeVariables[3] = 
							Resource.getString("LOSS_OF_PATH_REDUNDANCY"); 
					}							
		
					driveToolTipText = 
						MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
										 threeVariables);
		
					break;
	
				case 7: // hot spare in use, optimal
	
					driveIconName = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
	
					// The four-argument sparing tooltip needs the tray and slot of the drive being
					// spared for; if any link in that chain is null, the branch falls back to the
					// three-argument in-use tooltip, which has no such location.
					if ((driveInfo.getSparedForDriveInfo() != null) &&
						(driveInfo.getSparedForDriveInfo().getLocationInfo() != null) &&
						(driveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
						
						)
					{
						threeVariables[0] = drvCapacity;
						threeVariables[1] = slotNum;
	
						LocationInfo locationInfo = 
							driveInfo.getSparedForDriveInfo().getLocationInfo();
	
							// Arguments 2 and 3 now hold the spared drive's tray id and slot, not
							// this drive's own slot, which sits in argument 1.
							threeVariables[2] = Integer.toString((locationInfo.getTrayInfo().getTrayId()));
							threeVariables[3] = Integer.toString(locationInfo.getSlot());	
		
						if (unserviceablePathRedundancyLost)
						{
							driveIconName = 
								"ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
							threeVariables[3] = twoVariables[2] + " " + 
								Resource.getString("LOSS_OF_PATH_REDUNDANCY"); 
						}		
							
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"),
											 threeVariables);		
	
					}
					else
					{
						twoVariables[0] = drvCapacity;
						twoVariables[1] = slotNum;
						twoVariables[2] = Resource.getString("DRIVE_INUSE_OPTIMAL");
							
						if (unserviceablePathRedundancyLost)
						{
							driveIconName = 
								"ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";	
							// In the fallback the redundancy text is appended to the in-use state,
							// separated by one space.
							twoVariables[2] = twoVariables[2] + " " + 
								Resource.getString("LOSS_OF_PATH_REDUNDANCY"); 
						}	
						
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),
											 twoVariables);
	
	
					}
		
					break;
	
				case 6: // hot spare in use, failed
	
					driveIconName = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
			
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						// A fixed string with no arguments, so neither capacity nor slot appears.
						driveToolTipText = Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE");
					}
					else
					{					
						if ((driveInfo.getSparedForDriveInfo() != null) &&
							(driveInfo.getSparedForDriveInfo().getLocationInfo() != null) &&
							(driveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null))
						{
							threeVariables[0] = drvCapacity;
							threeVariables[1] = slotNum;
	
							LocationInfo locationInfo = 
								driveInfo.getSparedForDriveInfo().getLocationInfo();
	
							threeVariables[2] = Integer.toString((locationInfo.getTrayInfo().getTrayId()));
							threeVariables[3] = Integer.toString(locationInfo.getSlot());	
		
							driveToolTipText = 
								MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING"),
												 threeVariables);			
						}
						else
						{
							twoVariables[0] = drvCapacity;
							twoVariables[1] = slotNum;
							twoVariables[2] = Resource.getString("DRIVE_INUSE_FAILED");
							
							driveToolTipText = 
								MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),
												 twoVariables);
						}	
					}	
					break;
	
				case 18: // hot spare standby, bypassed
		
					// Bypassed hot spares, standby here and in use under code 22, never check for
					// invalid data and always use the bypassed tooltip.
					driveIconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
					twoVariables[0] = Resource.getString("DRIVE_HOT_SPARE");
					twoVariables[1] = slotNum;
					twoVariables[2] = Resource.getString("BYPASSED");
	
					driveToolTipText = 
						MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),
										 twoVariables);	
	
					break;			
	
				case 2: // hot spare standby, failed
	
					driveIconName = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
	
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						driveToolTipText = Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE");
					}
					else
					{	
						threeVariables[0] = drvCapacity;	
						threeVariables[1] = Resource.getString("DRIVE_HOT_SPARE");
						threeVariables[2] = slotNum;
						threeVariables[3] = Resource.getString("DRIVE_STANDBY_FAILED");
		
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
										 threeVariables);
					}						
			
					break;
	
				case 5: // assigned, optimal
	
					// Assigned drives repeat the unassigned and hot-spare pattern: the same four
					// arguments, with only the role text and icon names changed.
					driveIconName = "ICON_DRIVE_ASSIGNED_OPTIMAL";
	
					threeVariables[0] = drvCapacity;
					threeVariables[1] = Resource.getString("ASSIGNED");
					threeVariables[2] = slotNum;
					threeVariables[3] = Resource.getString("OPTIMAL");
		
					if (unserviceablePathRedundancyLost)
					{
						driveIconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
						threeVariables[3] = 
							Resource.getString("LOSS_OF_PATH_REDUNDANCY"); 
					}		
					driveToolTipText = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), threeVariables);			
								
					break;
	
				case 4: // assigned, failed
			
					driveIconName = "ICON_DRIVE_ASSIGNED_FAILED";
	
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						oneVariable[0] = Resource.getString("ASSIGNED");
						oneVariable[1] = Resource.getString("FAILED");
			
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
											 oneVariable);			
					}
					else
					{	
						threeVariables[0] = drvCapacity;
						threeVariables[1] = Resource.getString("ASSIGNED");
						threeVariables[2] = slotNum;
						threeVariables[3] = Resource.getString("FAILED");
		
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
											 threeVariables);			
					}
	
					break;
	
				case 20: // assigned, bypassed
		
					driveIconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
	
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						oneVariable[0] = Resource.getString("ASSIGNED");
						oneVariable[1] = Resource.getString("BYPASSED");
					
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), oneVariable);				
					}
					else
					{	
						twoVariables[0] = Resource.getString("ASSIGNED");
						twoVariables[1] = slotNum;
						twoVariables[2] = Resource.getString("BYPASSED");
					
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), twoVariables);				
					}						
	
					break;
	
				case 36: // assigned, unresponsive
	
					driveIconName = "ICON_DRIVE_ASSIGNED_FAILED";
	
					//check for invalid drive information
					if (driveInfo.getInvalidDriveData())
					{
						oneVariable[0] = Resource.getString("ASSIGNED");
						oneVariable[1] = Resource.getString("UNRESPONSIVE");
		
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),
											 oneVariable);			
					}
					else
					{						
						threeVariables[0] = drvCapacity;
						threeVariables[1] = Resource.getString("ASSIGNED");
						threeVariables[2] = slotNum;
						threeVariables[3] = Resource.getString("UNRESPONSIVE");
		
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
											 threeVariables);			
					}
	
	
					break;
	
				case 22: // hot spare in use, bypassed
			
					driveIconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
		
					twoVariables[0] = Resource.getString("DRIVE_HOT_SPARE");
					twoVariables[1] = slotNum;
					twoVariables[2] = Resource.getString("BYPASSED");
		
					driveToolTipText = 
						MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),
										 twoVariables);						
	
					break;
	
			}
		}
		
		//a drive status value of 6 shows the slot as empty unless the drive is bypassed
		if ((m_DriveInfo != null) && 
			(m_DriveInfo.getStatus().getValue() == 6) &&
			(SamUtilities.calculateDriveStatus(m_DriveInfo) != 20) &&
			(SamUtilities.calculateDriveStatus(m_DriveInfo) != 16))
		{
			// Overrides whatever the switch chose, so the drive looks exactly like a vacant slot.
			// The status code is computed again because driveStatusFinal exists only inside the
			// else block above.
			driveIconName = "ICON_DRIVE_SLOT_EMPTY";
			driveToolTipText = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
		
		} else if ((m_DriveInfo != null) && (m_DriveInfo.getOffline()))
		{
			// Offline takes priority over predicted failure, and its tooltip carries just capacity
			// and slot.
			driveIconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
			oneVariable[0] = drvCapacity;
			oneVariable[1] = slotNum;
			driveToolTipText = 
				MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE"),
								 oneVariable);			
		} else if ((m_DriveInfo != null) && (m_DriveInfo.getPfa())) {
			
			// Only codes 1, 3, 5, 7 and 8 change anything here; for any other code a predicted
			// failure leaves the first pass's icon and tooltip in place.
			drvStatus = 
			  SamUtilities.calculateDriveStatus(m_DriveInfo);

			switch( drvStatus )
			{
				case 1: // unassigned, optimal
					driveIconName = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
					threeVariables[0] = drvCapacity;
					threeVariables[1] = Resource.getString("UNASSIGNED");
					threeVariables[2] = slotNum;
					threeVariables[3] =
					  Resource.getString("IMPENDING_FAILURE");
					if (unserviceablePathRedundancyLost)
					{
						threeVariables[3] = threeVariables[3] + " " +
						  Resource.getString("LOSS_OF_PATH_REDUNDANCY");
					}

					driveToolTipText = 
						MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"), threeVariables);	
				break;

				case 3: // hot spare standby, optimal
					// Every branch of this switch swaps to a needs-attention icon, whether or not
					// redundancy was lost.
					driveIconName = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
					threeVariables[0] = drvCapacity;
					threeVariables[1] = Resource.getString("DRIVE_HOT_SPARE");
					threeVariables[2] = slotNum;
					threeVariables[3] =
					  Resource.getString("IMPENDING_FAILURE");
					if (unserviceablePathRedundancyLost)
					{
						threeVariables[3] = threeVariables[3] + " " + 
						  Resource.getString("LOSS_OF_PATH_REDUNDANCY");
					}
		
					driveToolTipText = 
						MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),
										 threeVariables);	

				break;

				case 7: // hot spare in use, optimal
					driveIconName = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";

					// driveInfo is the same object as m_DriveInfo at this point, because
					// m_DriveInfo was assigned from it at the top of the method.
					if ((driveInfo.getSparedForDriveInfo() != null) &&
						(driveInfo.getSparedForDriveInfo().getLocationInfo() != null) &&
						(driveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)
						)
					{
						threeVariables[0] = drvCapacity;
						threeVariables[1] = slotNum;

						LocationInfo locationInfo = 
							driveInfo.getSparedForDriveInfo().getLocationInfo();

						threeVariables[2] = Integer.toString((locationInfo.getTrayInfo().getTrayId()));
						threeVariables[3] = Integer.toString(locationInfo.getSlot());	

						if (unserviceablePathRedundancyLost)
						{
							threeVariables[3] = twoVariables[2] + " " +
							  Resource.getString("LOSS_OF_PATH_REDUNDANCY");
						}		
						
						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"),
											 threeVariables);		
					}
					else
					{
						twoVariables[0] = drvCapacity;
						twoVariables[1] = slotNum;
						twoVariables[2] =
						  Resource.getString("DRIVE_INUSE_PFA");
						  
						if (unserviceablePathRedundancyLost)
						{
							twoVariables[2] = twoVariables[2] + " " +
							  Resource.getString("LOSS_OF_PATH_REDUNDANCY");
						}

						driveToolTipText = 
							MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),
											 twoVariables);	
					}

				break;

				case 5: // assigned, optimal
				// A replaced drive with a predicted failure gets the same icon and two-argument
				// tooltip as an assigned optimal one.
				case 8: // replaced
					driveIconName = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
					oneVariable[0] = drvCapacity;
					oneVariable[1] = slotNum;
					driveToolTipText = 
						MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"),
										 oneVariable);	
				break;

				default:
				break;
			}
		}
		
		
		Trace.println(9, "PhyiscalDrive - updating drive to " + driveIconName);

		// Only this icon name is fetched from the shared global set through SamResource; every
		// other name is looked up through Resource against this class.
		if (driveIconName.equals("ICON_UNASSIGNED_OPTIMAL_DRIVE"))
		{
			m_DriveIconButton.setIcon(SamResource.getGlobalIcon(driveIconName));
		}
		else
		{
			m_DriveIconButton.setIcon(Resource.getIcon(getClass(), driveIconName));
		}

		// The pressed icon is updated with the new icon so that pressing the button cannot bring
		// back the previous state's image.
		m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());		
		m_DriveIconButton.setToolTipText(driveToolTipText);
	}
	
	/**
	 * Returns null for an empty slot.
	 */
	public DriveInfo getDriveInfo()
	{
		return m_DriveInfo;
	}

	/**
	 * Marks the slot when the drive's volume group reference equals that of one of the given
	 * volumes. A null array is treated as no selection, and then only available drives are marked.
	 * Because the loop breaks on the first match, a non-matching entry can only clear an icon that
	 * is still null. Example: with volumes in groups A and B and the drive in B, entry 0 clears
	 * and entry 1 sets the marker and stops.
	 */
	public void showAssociations(VolumeInfo[] currentVG)
	{		
		clearAssociations();

		if (null == m_DriveInfo)
		{
			return;
		}
		// If currentVG is null and the drive is not available, neither branch sets an icon, so the
		// marker stays cleared.
		if ((currentVG == null) && m_DriveInfo.getAvailable() )
		{
			m_DriveAssocIconLabel.setIcon(
				Resource.getIcon(getClass(),
					"ICON_ASSOCIATION"));	
		}
		else
		{
			if (currentVG != null )
			{
				for (int i = 0; i < currentVG.length; i++ )
				{
					if ((m_DriveInfo.getVolumeGroupInfo() != null ) && 
						( ( (m_DriveInfo.getVolumeGroupInfo()).getReference() 
							).equals(
							(currentVG[i].getVolumeGroupInfo()).getReference()
								) 
						) 
					   )
					{
						if (m_DriveAssocIconLabel.getIcon() == null)
						{
							m_DriveAssocIconLabel.setIcon(
								Resource.getIcon(getClass(),
									"ICON_ASSOCIATION"));		
							break;						
						}
					}
					else
					{
						m_DriveAssocIconLabel.setIcon(null);
					}
				}
			}	
		}

		this.repaint();
	}

	/**
	 * Same rule as the array overload, applied to a single free extent: a null extent marks only
	 * available drives, and otherwise the volume group references must be equal.
	 */
	public void showAssociations(FreeExtentInfo currentFree)
	{
		clearAssociations();

		if (null == m_DriveInfo)
		{
			return;
		}
		if (currentFree == null && m_DriveInfo.getAvailable() )
		{		
			m_DriveAssocIconLabel.setIcon(
				Resource.getIcon(getClass(),
							"ICON_ASSOCIATION"));		
		}
		else
		{
			// A drive with no volume group goes to the else branch, so it is never marked for a
			// non-null extent.
			if ( (currentFree != null ) && (null !=  m_DriveInfo.getVolumeGroupInfo()) && 
				 (
				 ( (m_DriveInfo.getVolumeGroupInfo()).getReference() 
					).equals(
					(currentFree.getVolumeGroupInfo()).getReference()
							 )
				 )
			   )
				{
					if (null == m_DriveAssocIconLabel.getIcon() )
					{
					  	m_DriveAssocIconLabel.setIcon(
							Resource.getIcon(getClass(),
											 "ICON_ASSOCIATION"));	
					}
				}
			else
			{	
				m_DriveAssocIconLabel.setIcon(null);
			}
		}

		this.repaint();
	}

	/**
	 * Marks the slot exactly when getAvailable reports true, ignoring volume groups.
	 */
	public void showAssociations()
	{
		clearAssociations();

		if (null == m_DriveInfo)
		{
			return;
		}
		if ( m_DriveInfo.getAvailable() )
		{
			m_DriveAssocIconLabel.setIcon(
				Resource.getIcon(getClass(),
					"ICON_ASSOCIATION"));	
		}
		else
		{
			m_DriveAssocIconLabel.setIcon(null);			
		}
		this.repaint();
	}
	
	/**
	 * isAssociated reads this label's icon, so clearing it also makes isAssociated return false.
	 * Each showAssociations overload starts here, so marks from an earlier call never carry over.
	 */
	public void clearAssociations()
	{
		m_DriveAssocIconLabel.setIcon(null);
		this.repaint();
	}
	
	/**
	 * Each call flips the flag, so two calls return the slot to its starting look; only the button
	 * background changes.
	 */
	public void toggleSelection()
	{
		m_DriveSelected = !m_DriveSelected;
		if (m_DriveSelected == true )
		{
			m_DriveIconButton.setBackground(m_SelectedColor);			
		}
		else
		{
			m_DriveIconButton.setBackground(m_UnselectedColor);			
		}
		this.repaint();
	}

	/**
	 * Resets the slot whatever its current state, unlike toggleSelection, which depends on it.
	 */
	public void clearSelections()
	{
		m_DriveIconButton.setBackground(m_UnselectedColor);
		m_DriveSelected = false;
		this.repaint();
	}

	public boolean isSelected()
	{
		return m_DriveSelected;
	}
	
	/**
	 * Derived from the marker label rather than a separate flag, so it mirrors whatever the last
	 * showAssociations or clearAssociations call left.
	 */
	public boolean isAssociated()
	{
		if ( null != m_DriveAssocIconLabel.getIcon() )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Reports the panel itself as not focus-traversable through this older Component method.
	 */
	public boolean isFocusTraversable()
	{
		return false;
	}

}
