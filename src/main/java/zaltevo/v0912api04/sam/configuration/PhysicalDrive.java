/*
 * Draws one drive slot as a fixed-size panel, with a drive icon button on top and a small
 * association icon below it, both placed by absolute bounds. The constructor sizes the panel from
 * the empty-slot icon and then calls updateObject. updateObject turns a DriveInfo, or null for an
 * empty slot, into an icon resource id and a formatted tooltip: first a switch on the computed
 * drive status, then overrides for status value 6, offline and predicted failure. The
 * showAssociations overloads and clearAssociations set or clear the association icon, and
 * isAssociated reports whether it is currently shown. toggleSelection and clearSelections keep
 * m_DriveSelected and the button background in step.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.LocationInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.FocusHighlightBorder;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Panel for one slot with no layout manager, so every child position comes from the constants
 * below and the icon size measured in the constructor.
 */
public class PhysicalDrive extends PhysicalObject
{
  /**
   * Drive last passed to the constructor or updateObject; null means the slot is shown empty, and
   * every showAssociations overload then returns with the label cleared.
   */
  DriveInfo   m_DriveInfo = null;
  /**
   * Shows the status icon and carries the tooltip; selection recolors this button's background,
   * not the panel's.
   */
  JButton     m_DriveIconButton = new JButton();
  /**
   * Holds the association icon; whether its icon is null is the association state that
   * isAssociated reports.
   */
  JLabel      m_DriveAssocIconLabel = new WorkaroundJLabel();

  /**
   * Selection flag; only toggleSelection and clearSelections change it, each together with the
   * button background.
   */
  boolean     m_DriveSelected = false;
  
  MouseListener m_MouseListener = null;

  /**
   * Look-and-feel colors read once when the class loads, so these fields keep the values found at
   * that moment.
   */
  static final Color m_SelectedColor = UIManager.getColor("textHighlight");
  static final Color m_UnselectedColor = UIManager.getColor("window");


  private final static int DRIVE_ICON_X_SEPARATION                         = 4;
  private final static int DRIVE_ICON_Y_SEPARATION                         = 4;
  private final static int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION            = 3;
  private final static int DRIVE_ASSOCIATION_LABEL_X                       = 4;
  private final static int DRIVE_ASSOCIATION_LABEL_HEIGHT                  = 15;
  private final static int DRIVE_ASSOCIATION_LABEL_WIDTH                   = 15;

  /**
   * Builds the panel around the empty-slot icon's size, so every later status icon is shown in a
   * box of that size; the final updateObject call then picks the real icon and tooltip.
   */
  public PhysicalDrive (DriveInfo driveInfo)
  {
    Icon driveIcon = Resource.getIcon(getClass(),"ICON_DRIVE_SLOT_EMPTY");

    m_DriveInfo = driveInfo;
    setLayout(null);
    setOpaque(true);
    setBackground(m_UnselectedColor);
    // Width is icon width plus 2*4 and height is icon height plus 2*3+15; with a 32 by 32 icon the
    // panel is 40 by 53, and that size is also made the preferred size.
    setSize((int)(driveIcon.getIconWidth()+(2*DRIVE_ICON_X_SEPARATION)),
	    (int)(driveIcon.getIconHeight()+(2*DRIVE_ASSOCIATION_LABEL_Y_SEPARATION + DRIVE_ASSOCIATION_LABEL_HEIGHT)));
    setPreferredSize(getSize());

    // The button spans the full width and is the icon height plus 4 tall, so with a 32 pixel icon
    // it covers rows 0 to 35 while the label below starts at y=35.
    m_DriveIconButton.setBounds(0, 0, getSize().width, driveIcon.getIconHeight()+DRIVE_ICON_X_SEPARATION);
    m_DriveIconButton.setFocusPainted(true);
    m_DriveIconButton.setIcon(driveIcon);

    // Both size arguments are 15, giving a square 15 by 15 label at x=4, just under the icon.
    m_DriveAssocIconLabel.setBounds(DRIVE_ASSOCIATION_LABEL_X,driveIcon.getIconHeight()+DRIVE_ASSOCIATION_LABEL_Y_SEPARATION,
				    DRIVE_ASSOCIATION_LABEL_HEIGHT,DRIVE_ASSOCIATION_LABEL_WIDTH);
    
    m_DriveIconButton.setOpaque(true);
    m_DriveIconButton.setBackground(m_UnselectedColor);
    m_DriveIconButton.setForeground(m_UnselectedColor);  // Make focus rectangle background 
							   // same as unselected icon background

    m_DriveIconButton.setVerticalAlignment(SwingConstants.CENTER);
    m_DriveAssocIconLabel.setVerticalAlignment(SwingConstants.CENTER);
    m_DriveIconButton.setVerticalTextPosition(SwingConstants.CENTER);
    m_DriveAssocIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
    
    m_DriveIconButton.setHorizontalAlignment(SwingConstants.CENTER);
    m_DriveAssocIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
    m_DriveIconButton.setHorizontalTextPosition(SwingConstants.CENTER);
    m_DriveAssocIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);

    m_DriveIconButton.setBorder(new FocusHighlightBorder());

    // Set pressed icon to be the same as the normal icon otherwise the icon will flicker
    // on repaints which sets the focus
    m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
 
    // Add drive icon to display
    add(m_DriveIconButton);

    // Add the drive association icon to display
    add(m_DriveAssocIconLabel);
    
    // Set this panel's size
    setPreferredSize(getSize());

    // Applies the icon and tooltip for driveInfo right away; with null the empty-slot icon is
    // looked up again and the empty-slot tooltip is added.
    updateObject(m_DriveInfo);
  }

  /**
   * Replaces the stored drive and recomputes icon and tooltip in two stages: a switch on
   * SamUtilities.calculateDriveStatus picks the base look, then an if-chain may override it. Call
   * it again whenever the DriveInfo changes; it leaves the association label and selection
   * untouched.
   */
  public void updateObject (DriveInfo driveInfo)
  { 

    // 2^30 bytes; capacity is shown as whole gigabytes rounded to nearest, e.g. 536870912000 bytes
    // gives 500 and 1600000000 bytes gives 1 (1.49 rounds down).
    double bytesPerUnit = 1.073741824E09; // bytes per Gig
    // A status code that matches no case leaves the icon id and tooltip as initialized here.
    String pnlIconResId = "", driveStatusAssigned="";
    String driveStatusDisplay;
    String driveToolTip, driveUsableCapacityValue;
    // Fresh arrays on each call; each branch fills the slots it formats with, and the
    // predicted-failure branches below overwrite every slot they use.
    Object[] toolTipArgs2 = new Object[2], toolTipArgs3 = new Object[3], toolTipArgs4 = new Object[4], statusArgs2 = new Object[2];
    // Set only when the drive has a physical location, a fibre interface and non-redundant access;
    // the optimal branches then switch to a needs-attention icon and substitute or append the
    // loss-of-path text.
    boolean pathRedundancyLost = false;
    m_DriveInfo = driveInfo;

    driveToolTip = "";
    driveUsableCapacityValue = "";

    // Null is the empty slot; every later override test checks driveInfo first, so null skips them
    // all.
    if (null == driveInfo) {
      pnlIconResId = "ICON_DRIVE_SLOT_EMPTY";
      driveToolTip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
    }
    else {
      driveUsableCapacityValue = Long.toString(Math.round((double)driveInfo.getUsableCapacity()/bytesPerUnit));

      if (driveInfo.getPhysicalLocation() != null) {
        // driveStatusAssigned holds the slot number as text, or the not-available string when
        // there is no physical location; it fills the slot position in most tooltips.
        driveStatusAssigned = Integer.toString(driveInfo.getPhysicalLocation().getSlot());
        if ((driveInfo.getInterfaceType().getFibre() != null) && (driveInfo.getNonRedundantAccess()))
        pathRedundancyLost = true;
      } else {
	driveStatusAssigned = Resource.getString("NOT_AVAILABLE");
      }
      
      // Default wording for the unassigned and hot spare cases; the assigned cases 5, 4, 36 and 20
      // replace it before use.
      driveStatusDisplay = Resource.getString("UNASSIGNED");
      // Codes not listed in this switch change nothing, so they keep the empty defaults.
      switch (SamUtilities.calculateDriveStatus(driveInfo))
      {
        case 3: // hot spare standby, optimal
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
          toolTipArgs4[0] = driveUsableCapacityValue;
          toolTipArgs4[1] = Resource.getString("DRIVE_HOT_SPARE");
          toolTipArgs4[2] = driveStatusAssigned;
          toolTipArgs4[3] = Resource.getString("DRIVE_STANDBY_OPTIMAL");
          // Redundancy loss replaces the status text here rather than appending to it, unlike the
          // in-use branches.
          if (pathRedundancyLost) {
	    pnlIconResId = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
            toolTipArgs4[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }
          driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          break;
        case 2: // hot spare standby, failed
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
          // Invalid drive data uses a fixed tooltip with no arguments, so capacity and slot are
          // not shown.
          if (driveInfo.getInvalidDriveData())
          {
            driveToolTip = Resource.getString("TOOLTIP_INVALID_STANDBY_HOTSPARE");
          } else
          {
            toolTipArgs4[0] = driveUsableCapacityValue;
            toolTipArgs4[1] = Resource.getString("DRIVE_HOT_SPARE");
            toolTipArgs4[2] = driveStatusAssigned;
            toolTipArgs4[3] = Resource.getString("DRIVE_STANDBY_FAILED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          }
          break;
        // Bypassed cases use a three-argument template that leaves out capacity.
        case 18: // hot spare standby, bypassed
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
          toolTipArgs3[0] = Resource.getString("DRIVE_HOT_SPARE");
          toolTipArgs3[1] = driveStatusAssigned;
          toolTipArgs3[2] = Resource.getString("BYPASSED");
          driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),toolTipArgs3);
          break;
        case 7: // hot spare in use, optimal
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
          // Each step of the spared-for chain is checked so the tooltip can name the tray and slot
          // of the drive being covered; if any step is null the shorter three-argument hot-spare
          // template is used instead.
          if ((driveInfo.getSparedForDriveInfo() != null) && (driveInfo.getSparedForDriveInfo().getLocationInfo() != null) &&
            (driveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null))
          {
            toolTipArgs4[0] = driveUsableCapacityValue;
            toolTipArgs4[1] = driveStatusAssigned;
            LocationInfo locationInfo = driveInfo.getSparedForDriveInfo().getLocationInfo();
            toolTipArgs4[2] = Integer.toString(locationInfo.getTrayInfo().getTrayId());
            toolTipArgs4[3] = Integer.toString(locationInfo.getSlot());
                        // The loss text is appended to the spared slot number, so both are
                        // formatted as a single argument.
                        if (pathRedundancyLost) {
		    	pnlIconResId = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                            toolTipArgs4[3] = toolTipArgs4[3]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
                        }

            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_OPTIMAL"),toolTipArgs4);
          } else
          {
            toolTipArgs3[0] = driveUsableCapacityValue;
            toolTipArgs3[1] = driveStatusAssigned;
            toolTipArgs3[2] = Resource.getString("DRIVE_INUSE_OPTIMAL");
            if (pathRedundancyLost) {
                 	pnlIconResId = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
                        toolTipArgs3[2] = toolTipArgs3[2]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
            }
            	driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),toolTipArgs3);
          }
          break;
        case 6: // hot spare in use, failed
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";
          if (driveInfo.getInvalidDriveData())
          {
            driveToolTip = Resource.getString("TOOLTIP_INVALID_INUSE_HOTSPARE");
          } else
          if ((driveInfo.getSparedForDriveInfo() != null) && (driveInfo.getSparedForDriveInfo().getLocationInfo() != null) &&
            (driveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null))
          {
            toolTipArgs4[0] = driveUsableCapacityValue;
            toolTipArgs4[1] = driveStatusAssigned;
            LocationInfo locationInfo = driveInfo.getSparedForDriveInfo().getLocationInfo();
            toolTipArgs4[2] = Integer.toString(locationInfo.getTrayInfo().getTrayId());
            toolTipArgs4[3] = Integer.toString(locationInfo.getSlot());
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING"),toolTipArgs4);
          } else
          {
            toolTipArgs3[0] = driveUsableCapacityValue;
            toolTipArgs3[1] = driveStatusAssigned;
            toolTipArgs3[2] = Resource.getString("DRIVE_INUSE_FAILED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),toolTipArgs3);
          } 
          break;
        case 22: // hot spare in use, bypassed
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
          toolTipArgs3[0] = Resource.getString("DRIVE_HOT_SPARE");
          toolTipArgs3[1] = driveStatusAssigned;
          toolTipArgs3[2] = Resource.getString("BYPASSED");
	  driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),toolTipArgs3);  
          break;
       // Assigned cases set driveStatusDisplay to the assigned text, which then fills argument 1
       // of the tooltip.
       case 5: // assigned, optimal
          pnlIconResId = "ICON_DRIVE_ASSIGNED_OPTIMAL";
          driveStatusDisplay = Resource.getString("ASSIGNED");
          toolTipArgs4[0] = driveUsableCapacityValue;
          toolTipArgs4[1] = driveStatusDisplay;
          toolTipArgs4[2] = driveStatusAssigned;
          toolTipArgs4[3] = Resource.getString("OPTIMAL");
          if (pathRedundancyLost) {
	    	pnlIconResId = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
            	 toolTipArgs4[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }
          driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          break;
        case 4: // assigned, failed
          pnlIconResId = "ICON_DRIVE_ASSIGNED_FAILED";
          driveStatusDisplay =Resource.getString("ASSIGNED");
          // Invalid data formats a two-argument template holding only the assignment text and the
          // condition.
          if (driveInfo.getInvalidDriveData())
          {
            statusArgs2[0] = driveStatusDisplay;
            statusArgs2[1] = Resource.getString("FAILED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),statusArgs2);
          } else
          {
            toolTipArgs4[0] = driveUsableCapacityValue;
            toolTipArgs4[1] = driveStatusDisplay;
            toolTipArgs4[2] = driveStatusAssigned;
            toolTipArgs4[3] = Resource.getString("FAILED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          }
          break;
        // Unresponsive shares the failed icon with case 4; only the condition text in the tooltip
        // differs.
        case 36: // assigned, unresponsive
          pnlIconResId = "ICON_DRIVE_ASSIGNED_FAILED";
          driveStatusDisplay =Resource.getString("ASSIGNED");
          if (driveInfo.getInvalidDriveData())
          {
            statusArgs2[0] = driveStatusDisplay;
            statusArgs2[1] = Resource.getString("UNRESPONSIVE");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),statusArgs2);
          } else
          {
            toolTipArgs4[0] = driveUsableCapacityValue;
            toolTipArgs4[1] = driveStatusDisplay;
            toolTipArgs4[2] = driveStatusAssigned;
            toolTipArgs4[3] = Resource.getString("UNRESPONSIVE");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          }
          break;
        case 20: // assigned, bypassed
          pnlIconResId = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
          driveStatusDisplay =Resource.getString("ASSIGNED");
          if (driveInfo.getInvalidDriveData())
          {
            statusArgs2[0] = driveStatusDisplay;
            statusArgs2[1] = Resource.getString("BYPASSED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),statusArgs2);
          } else
          {
            toolTipArgs3[0] = driveStatusDisplay;
            toolTipArgs3[1] = driveStatusAssigned;
            toolTipArgs3[2] = Resource.getString("BYPASSED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),toolTipArgs3);
          }
          break;
        case 1: // unassigned, optimal
          pnlIconResId = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
          toolTipArgs4[0] = driveUsableCapacityValue;
          toolTipArgs4[1] = driveStatusDisplay;
          toolTipArgs4[2] = driveStatusAssigned;
          toolTipArgs4[3] = Resource.getString("OPTIMAL");
          if (pathRedundancyLost) {
	    	pnlIconResId = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
            	 toolTipArgs4[3] = Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          }
          driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          break;
        case 0: // unassigned, failed
          pnlIconResId = "ICON_DRIVE_UNASSIGNED_FAILED";
          if (driveInfo.getInvalidDriveData())
          {
            statusArgs2[0] = driveStatusDisplay;
            statusArgs2[1] = Resource.getString("FAILED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),statusArgs2);
          } else
          {
            toolTipArgs4[0] = driveUsableCapacityValue;
            toolTipArgs4[1] = driveStatusDisplay;
            toolTipArgs4[2] = driveStatusAssigned;
            toolTipArgs4[3] = Resource.getString("FAILED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          }
          break;
        case 32: // unassigned, unresponsive
          pnlIconResId = "ICON_DRIVE_UNASSIGNED_FAILED";
          if (driveInfo.getInvalidDriveData())
          {
            statusArgs2[0] = driveStatusDisplay;
            statusArgs2[1] = Resource.getString("UNRESPONSIVE");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),statusArgs2);
          } else
          {
            toolTipArgs4[0] = driveUsableCapacityValue;
            toolTipArgs4[1] = driveStatusDisplay;
            toolTipArgs4[2] = driveStatusAssigned;
            toolTipArgs4[3] = Resource.getString("UNRESPONSIVE");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          }
          break;
        case 16: // unassigned, bypassed
          pnlIconResId = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
          if (driveInfo.getInvalidDriveData()) {
            statusArgs2[0] = driveStatusDisplay;
            statusArgs2[1] = Resource.getString("BYPASSED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"),statusArgs2);
          } else {
            toolTipArgs3[0] = driveStatusDisplay;
            toolTipArgs3[1] = driveStatusAssigned;
            toolTipArgs3[2] = Resource.getString("BYPASSED");
            driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"),toolTipArgs3);  
          }
          break;
        // The REPLACED string itself is the template, taking capacity and slot.
        case 8: // replaced
          pnlIconResId = "ICON_DRIVE_REPLACED";
          toolTipArgs2[0] = driveUsableCapacityValue;
          toolTipArgs2[1] = driveStatusAssigned;
          driveToolTip = MessageFormat.format(Resource.getString("REPLACED"),toolTipArgs2);
          break;
      }
    }

    // Status 6 shows an empty slot unless the drive is bypassed
    if ((driveInfo != null) && (driveInfo.getStatus().getValue() == 6)
        && (SamUtilities.calculateDriveStatus(driveInfo) != 20) && (SamUtilities.calculateDriveStatus(driveInfo) != 16)) {
        // This test runs first, so it wins over offline and predicted failure; the two bypassed
        // codes 20 and 16 keep their first-switch look, and calculateDriveStatus is evaluated
        // again for each comparison.
        pnlIconResId = "ICON_DRIVE_SLOT_EMPTY";
        driveToolTip = Resource.getString("TOOLTIP_DRIVE_EMPTY_SLOT");
    } else if ((driveInfo != null) && driveInfo.getOffline()) { 
	// Offline wins over predicted failure because of the else-if order, and replaces any
	// first-switch result with the assigned needs-attention icon and an offline tooltip of
	// capacity and slot.
	pnlIconResId = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
	toolTipArgs2[0] = driveUsableCapacityValue;
	toolTipArgs2[1] = driveStatusAssigned;
	driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_OFFLINE"),toolTipArgs2);
    } else if ((driveInfo != null) && driveInfo.getPfa()) {
      // Predicted failure overrides the icon and tooltip
      switch (SamUtilities.calculateDriveStatus(driveInfo))
      {
       // Only codes 1, 3, 5, 8 and 7 are overridden here; for any other code a predicted failure
       // leaves the first-switch icon and tooltip in place.
       case 1: // unassigned, optimal
          pnlIconResId = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
          toolTipArgs4[0] = driveUsableCapacityValue;
          // Uses the unassigned text directly, which equals driveStatusDisplay's default since
          // code 1 never replaces it.
          toolTipArgs4[1] = Resource.getString("UNASSIGNED");
          toolTipArgs4[2] = driveStatusAssigned;
          toolTipArgs4[3] = Resource.getString("IMPENDING_FAILURE");
	  if (pathRedundancyLost)
          	toolTipArgs4[3] = toolTipArgs4[3]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          break;
       case 3: // hot spare standby, optimal
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
          toolTipArgs4[0] = driveUsableCapacityValue;
          toolTipArgs4[1] = Resource.getString("DRIVE_HOT_SPARE");
          toolTipArgs4[2] = driveStatusAssigned;
          toolTipArgs4[3] = Resource.getString("IMPENDING_FAILURE");
	  if (pathRedundancyLost)
          	toolTipArgs4[3] = toolTipArgs4[3]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
          driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE"),toolTipArgs4);
          break;
       // Assigned and replaced drives share one two-argument predicted-failure tooltip, and it
       // carries no path-redundancy text.
       case 5: // assigned, optimal
       case 8: // replaced
          pnlIconResId = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
          toolTipArgs2[0] = driveUsableCapacityValue;
          toolTipArgs2[1] = driveStatusAssigned; 
          driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_PFA"),toolTipArgs2);
	  break;
       case 7: // hot spare in use, optimal
          pnlIconResId = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
          // Same spared-for chain check as the first switch, but with the predicted-failure
          // sparing template and in-use text.
          if ((driveInfo.getSparedForDriveInfo() != null) && (driveInfo.getSparedForDriveInfo().getLocationInfo() != null) &&
            (driveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo() != null)) {
              toolTipArgs4[0] = driveUsableCapacityValue;
              toolTipArgs4[1] = driveStatusAssigned;
              LocationInfo locationInfo = driveInfo.getSparedForDriveInfo().getLocationInfo();
              toolTipArgs4[2] = Integer.toString(locationInfo.getTrayInfo().getTrayId());
              toolTipArgs4[3] = Integer.toString(locationInfo.getSlot());
	      
	      if (pathRedundancyLost) {
		    	toolTipArgs4[3] = toolTipArgs4[3]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
	      }

              driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_SPARING_PFA"),toolTipArgs4);
          } else {
               	toolTipArgs3[0] = driveUsableCapacityValue;
               	toolTipArgs3[1] = driveStatusAssigned;
               	toolTipArgs3[2] = Resource.getString("DRIVE_INUSE_PFA"); 
		
		if (pathRedundancyLost) {
		   	toolTipArgs3[2] = toolTipArgs3[2]+" "+Resource.getString("LOSS_OF_PATH_REDUNDANCY");
		}  
		
              	driveToolTip = MessageFormat.format(Resource.getString("TOOLTIP_DRIVE_HOT_SPARE_INUSE"),toolTipArgs3);
            }
	    break;
      }
    }

    // Log current state and update drive icon
    Trace.println(9,"PhyiscalDrive - updating drive to "+pnlIconResId);

    // Only the unassigned-optimal icon is read from the shared SamResource icons; every other id,
    // the empty-slot one included, is looked up relative to this class.
    if (pnlIconResId.equals("ICON_UNASSIGNED_OPTIMAL_DRIVE"))
       m_DriveIconButton.setIcon(SamResource.getGlobalIcon(pnlIconResId));
    else
       m_DriveIconButton.setIcon(Resource.getIcon(getClass(),pnlIconResId));

    // Re-synced after every icon change, since the pressed icon would otherwise still show the
    // previous status.
    m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());

    // Set tooltip
    m_DriveIconButton.setToolTipText(driveToolTip);
  }

  /**
   * Returns the drive from the last updateObject call, which is null for an empty slot.
   */
  public DriveInfo getDriveInfo()
  {
    return m_DriveInfo;
  }

  /**
   * With a null array, an available drive gets the association icon; with an array, the icon is
   * shown only if some element's volume group reference equals the drive's. When the drive has
   * volume group info, each element compared must also have it, or the comparison throws.
   */
  public void showAssociations(VolumeInfo[] volumeInfo)
  {
        clearAssociations();
        
        if(null == m_DriveInfo)
            return;
                
        // A null array with an unavailable drive leaves the label cleared by the call above.
        if(null == volumeInfo && m_DriveInfo.getAvailable()){
        // No volume group selected so show volume drefs on all available extents
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(getClass(),"ICON_ASSOCIATION"));
        }else if(null != volumeInfo){
         // When volume group volumeInfo is displayed, it shows the drive association only if a drive is in the dedicated volume group
            for(int i = 0; i<volumeInfo.length; i++) {
                // Stops at the first match, e.g. elements in groups A then B against a drive in B
                // show the icon on the second pass; an empty array or no match leaves the label
                // without an icon.
                if(null != m_DriveInfo.getVolumeGroupInfo() &&
                    m_DriveInfo.getVolumeGroupInfo().getReference().equals(volumeInfo[i].getVolumeGroupInfo().getReference()  )){
                    if(null == m_DriveAssocIconLabel.getIcon())
                        m_DriveAssocIconLabel.setIcon(Resource.getIcon(getClass(),"ICON_ASSOCIATION"));
                    break;
                } else 
                        m_DriveAssocIconLabel.setIcon(null);
            }
        }
      repaint();
  }

  /**
   * Same rules for a single free extent: null with an available drive shows the icon, a matching
   * volume group reference shows it, and any other case clears it. A non-null extent must carry
   * volume group info whenever the drive has some.
   */
  public void showAssociations(FreeExtentInfo freeExtentInfo)
  {
        clearAssociations();

        if(null == m_DriveInfo)
            return;
        
        if ((null == freeExtentInfo) && (m_DriveInfo.getAvailable()))
        { // No free extent selected so show volume group drefs on all available extents
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(getClass(),"ICON_ASSOCIATION"));
        } // Show those only associated with selected extent
        else if((null != freeExtentInfo) && (null != m_DriveInfo.getVolumeGroupInfo()) && 
                    (m_DriveInfo.getVolumeGroupInfo().getReference().equals(freeExtentInfo.getVolumeGroupInfo().getReference()))){
            if(null == m_DriveAssocIconLabel.getIcon())         
                m_DriveAssocIconLabel.setIcon(Resource.getIcon(getClass(),"ICON_ASSOCIATION"));
        }else { // dref missmatch
            m_DriveAssocIconLabel.setIcon(null);
        }
    
      repaint();
  }
 
  /**
   * Shows the icon exactly when the drive reports itself available, with no volume or extent
   * filter.
   */
  public void showAssociations()
  {
        clearAssociations();

        if(null == m_DriveInfo)
            return;   
         
        if(m_DriveInfo.getAvailable())
            m_DriveAssocIconLabel.setIcon(Resource.getIcon(getClass(),"ICON_ASSOCIATION"));
        else 
            m_DriveAssocIconLabel.setIcon(null);
      repaint();
  }


  /**
   * Each showAssociations overload calls this first, so no earlier association state survives a
   * new query.
   */
  public void clearAssociations()
  {
    m_DriveAssocIconLabel.setIcon(null);    
    repaint();
  }

  /**
   * Flips the flag and recolors only the button; the panel background stays the unselected color
   * set in the constructor.
   */
  public void toggleSelection ()
  {
    m_DriveSelected = !m_DriveSelected;
    if (m_DriveSelected)
      m_DriveIconButton.setBackground(m_SelectedColor);
    else
      m_DriveIconButton.setBackground(m_UnselectedColor);

    // Request a repaint of the button
    repaint();
  }

  /**
   * Forces the unselected state whatever the current flag is, unlike toggleSelection.
   */
  public void clearSelections ()
  {
    m_DriveIconButton.setBackground(m_UnselectedColor);

    m_DriveSelected = false;
   
    // Request a repaint of the button
    repaint();
  }

  public boolean isSelected ()
  {
    return m_DriveSelected;
  }

  /**
   * True while the label holds an icon, that is after a showAssociations call that set one and
   * before the next clear.
   */
  public boolean isAssociated()
  {
      return (null != m_DriveAssocIconLabel.getIcon());
  }
  
  /**
   * Applies to the panel itself; the icon button added in the constructor is a separate component.
   */
  public boolean isFocusTraversable()
  {
    // Panel's are never focus traversable
    return false;
  }
  
} // end class PhysicalDrive
