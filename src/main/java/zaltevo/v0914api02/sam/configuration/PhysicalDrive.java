/*
 * Shows one physical drive slot as a fixed-size vertical Swing panel, with an icon button on top
 * and an association marker label below it. The constructor builds and sizes the layout, then
 * passes the DriveInfo to updateObject. updateObject picks the icon and tooltip from the computed
 * drive status, lets the empty-slot, offline and predictive-failure checks override that choice,
 * and last wraps the tooltip for uncertified drives. The showAssociations overloads clear the
 * marker and then set it when the drive matches a volume or free extent, or is available;
 * isAssociated reads that same label state. Selection is a flag that toggleSelection and
 * clearSelections copy into the button background.
 */
package zaltevo.v0914api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.FreeExtentInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.FocusHighlightBorder;
import zaltevo.v0914api02.shared.WorkaroundJLabel;

import java.awt.Color;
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
 * A panel for one drive slot; m_DriveInfo is null for an empty slot, and the methods below treat
 * that null as nothing to show.
 */
public class PhysicalDrive extends PhysicalObject
  {
  /**
   * Holds the latest drive data; each updateObject call replaces it, and the association methods
   * read it and return early when it is null.
   */
  DriveInfo   m_DriveInfo;
  JButton     m_DriveIconButton       = new JButton();
  /**
   * Shows the association marker; whether its icon is non-null is the association state that
   * isAssociated reports, so clearing the icon clears the association.
   */
  JLabel      m_DriveAssocIconLabel   = new WorkaroundJLabel();

  /**
   * Selection flag, kept in step with the button background by toggleSelection and
   * clearSelections.
   */
  boolean  m_DriveSelected            = false;
  MouseListener m_MouseListener       = null;

  // Background colors of the drive button when selected / not selected
  final static Color m_SelectedColor    = UIManager.getColor ("textHighlight");
  /**
   * Both colors are read once when the class loads, so a later look-and-feel change does not
   * refresh them.
   */
  final static Color m_UnselectedColor  = UIManager.getColor ("window");

  // Spacing used to size and lay out the drive icon and association label
  final static int DRIVE_ICON_X_SEPARATION = 4;
  /**
   * The vertical separation is used twice, above and below the association label, so the height
   * budget counts it twice.
   */
  final static int DRIVE_ASSOCIATION_LABEL_Y_SEPARATION = 3;
  final static int DRIVE_ASSOCIATION_LABEL_HEIGHT       = 15;
  final static int BORDER_WIDTH = 3;

  public PhysicalDrive (DriveInfo driveInfo)
    {
    // The empty slot icon is used to size the component
    Icon driveIcon = Resource.getIcon (getClass(), "ICON_DRIVE_SLOT_EMPTY");

    m_DriveInfo = driveInfo;

    setLayout (new BoxLayout (this, BoxLayout.Y_AXIS));
    // The panel is opaque and painted with the unselected color, so the area around the button
    // matches the button's own unselected background.
    setOpaque (true);
    setBackground (m_UnselectedColor);

    // The size is computed from the empty-slot icon before any drive data is applied. For example,
    // a 32 by 32 icon gives 32 + 4*2 = 40 wide and 32 + 15 + 3*2 = 53 high.
    setSize (driveIcon.getIconWidth() + DRIVE_ICON_X_SEPARATION * 2,
             driveIcon.getIconHeight() + DRIVE_ASSOCIATION_LABEL_HEIGHT +
              DRIVE_ASSOCIATION_LABEL_Y_SEPARATION*2);
    // Setting preferred, minimum and maximum to the same size stops a BoxLayout parent from
    // stretching or shrinking the panel.
    setPreferredSize (getSize());
    setMinimumSize (getSize());
    setMaximumSize (getSize());

    m_DriveIconButton.setFocusPainted (true);
    m_DriveIconButton.setIcon (driveIcon);
    m_DriveIconButton.setOpaque (true);

    // Make sure the button colors match ours.
    m_DriveIconButton.setBackground         (m_UnselectedColor);
    m_DriveIconButton.setForeground         (m_UnselectedColor);

    // The empty inner border pads the icon by BORDER_WIDTH on every side, and FocusHighlightBorder
    // is the outer border.
    m_DriveIconButton.setBorder (BorderFactory.createCompoundBorder (
                                    new FocusHighlightBorder (),
                                    BorderFactory.createEmptyBorder (BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH)
                                    ));
    // The pressed icon equals the normal icon, so a click does not swap the image; updateObject
    // repeats this after each icon change.
    m_DriveIconButton.setPressedIcon        (m_DriveIconButton.getIcon());
    // Centering both the button and the label at 0.5 on the X axis lines them up in the vertical
    // BoxLayout.
    m_DriveIconButton.setAlignmentX (0.5f);
    add (m_DriveIconButton);

    add (Box.createVerticalStrut (DRIVE_ASSOCIATION_LABEL_Y_SEPARATION));

    m_DriveAssocIconLabel.setAlignmentX (0.5f);
    add (m_DriveAssocIconLabel);

    add (Box.createVerticalStrut (DRIVE_ASSOCIATION_LABEL_Y_SEPARATION));
    // The glue after the second strut takes any leftover height, so the button and label stay at
    // the top.
    add (Box.createVerticalGlue());

    // Runs the full status evaluation so the first icon and tooltip come from driveInfo, replacing
    // the empty-slot icon whenever a drive is present.
    updateObject (m_DriveInfo);
    }

  /**
   * Works in three phases. The status switch sets the icon key and tooltip; then the status-6,
   * offline and PFA checks may overwrite them, in that priority; last, the uncertified wrapper is
   * applied. Nothing reaches the user until the final setIcon and setToolTipText.
   */
  public void updateObject (DriveInfo driveInfo)
    {
    String sIconKey = "";
    String sTooltip = "";
    String sSlot = "";

    // The shared parameter arrays are filled per branch, and a branch that uses one overwrites
    // every slot before it formats.
    Object[] oaTwoParam = new Object[2];
    Object[] oaThreeParam = new Object[3];
    Object[] oaFourParam = new Object[4];

    // Set only when a physical location exists, the interface reports fibre and the drive reports
    // non-redundant access. The optimal and PFA branches then switch to needs-attention icons and
    // add the loss-of-path text.
    boolean bFailedPathRedundancy = false; // Drive on controller but not redundant
    // Marks the cases shown as an empty slot: a null drive or the status-6 override. The
    // uncertified check at the end skips these cases, which also keeps it from calling into a null
    // m_DriveInfo.
    boolean bUnitializedDrive = false;
    String sSize = "";

    // Size of a GB is 1024 * 1024 * 1024, by definition (not 1000 * 1000 * 1000)
    double dConversionFactor = 1024.0 * 1024.0 * 1024.0;

    m_DriveInfo = driveInfo;

    if (null == m_DriveInfo)
      {
      bUnitializedDrive = true;
      sIconKey = "ICON_DRIVE_SLOT_EMPTY";
      sTooltip = Resource.getString ("TOOLTIP_DRIVE_EMPTY_SLOT");
      }
    else
      {
      // Capacity is divided by 2^30 and rounded to the nearest whole number; for example,
      // 1,610,612,736 bytes gives 1.5, which Math.round turns into "2".
      sSize = Long.toString (Math.round (m_DriveInfo.getUsableCapacity() / dConversionFactor));

      // Only fibre interfaces can be non-redundant
      if (null != m_DriveInfo.getPhysicalLocation())
        {
        // We do have a location and associated interface information
        sSlot = Integer.toString (m_DriveInfo.getPhysicalLocation().getSlot());

        if (null != m_DriveInfo.getInterfaceType().getFibre() &&
            true == m_DriveInfo.getNonRedundantAccess())
          {
          bFailedPathRedundancy = true;
          }
        }
      else
        {
        // Without a location, the slot text falls back to the NOT_AVAILABLE string and redundancy
        // stays false.
        sSlot = Resource.getString ("NOT_AVAILABLE");
        }

      // Each case below sets an icon key and a tooltip for the code that calculateDriveStatus
      // returns; codes not listed fall to default.
      switch (SamUtilities.calculateDriveStatus (m_DriveInfo))
        {
        // With valid data, this case uses the four-argument TOOLTIP_DRIVE pattern (size, role,
        // slot, state). With invalid data, only role and state go into TOOLTIP_INVALID_DRIVE, and
        // size and slot are left out.
        case 0:
          {
          sIconKey = "ICON_DRIVE_UNASSIGNED_FAILED";
          if (!m_DriveInfo.getInvalidDriveData())
            {
            Object[] args = {sSize,
                             Resource.getString ("UNASSIGNED"),
                             sSlot,
                             Resource.getString ("FAILED")};
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
            }
          else
            {
            oaTwoParam[0] = Resource.getString ("UNASSIGNED");
            oaTwoParam[1] = Resource.getString ("FAILED");
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_INVALID_DRIVE"), oaTwoParam);
            }
          break;
          }
        case 1: // kDssDriveStatusTypeUnassignedOptimal
          {
          sIconKey = "ICON_UNASSIGNED_OPTIMAL_DRIVE";
          Object[] args = {sSize,
                           Resource.getString ("UNASSIGNED"),
                           sSlot,
                           Resource.getString ("OPTIMAL")};


          // Here loss of path redundancy replaces the OPTIMAL state text outright, rather than
          // being appended to it as in the PFA branches below.
          if (bFailedPathRedundancy)
            {
            sIconKey = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
            args[3] = Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
            }

          sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
          break;
        }
        case 2: // kDssDriveStatusTypeHotSpareStandbyBad
          {
          sIconKey = "ICON_DRIVE_HOT_SPARE_STDBY_FAILED";
          if (!m_DriveInfo.getInvalidDriveData())
            {
            Object[] args = {sSize,
                             Resource.getString ("DRIVE_HOT_SPARE"),
                             sSlot,
                             Resource.getString ("DRIVE_STANDBY_FAILED")};
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
            }
          else
            {
            // The invalid standby hot-spare tooltip is a fixed string with no parameters.
            sTooltip = Resource.getString ("TOOLTIP_INVALID_STANDBY_HOTSPARE");
            }
          break;
          }
        case 3: // kDssDriveStatusTypeHotSpareStandbyOptimal
          {
          sIconKey = "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL";
          Object[] args = {sSize,
                           Resource.getString ("DRIVE_HOT_SPARE"),
                           sSlot,
                           Resource.getString ("DRIVE_STANDBY_OPTIMAL")};
          if (bFailedPathRedundancy)
            {
            sIconKey = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
            args[3] = Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
            }
          sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
          break;
          }
        case 4: // kDssDriveStatusTypeAssignedFailed
          {
          sIconKey = "ICON_DRIVE_ASSIGNED_FAILED";
          if (!m_DriveInfo.getInvalidDriveData())
            {
            Object[] args = {sSize,
                             Resource.getString ("ASSIGNED"),
                             sSlot,
                             Resource.getString ("FAILED")};
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
            }
          else
            {
            oaTwoParam[0] = Resource.getString ("ASSIGNED");
            oaTwoParam[1] = Resource.getString ("FAILED");
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_INVALID_DRIVE"), oaTwoParam);
            }
          break;
          } // end of 4:
        case 5: // kDssDriveStatusTypeAssignedOptimal
          {
          sIconKey = "ICON_DRIVE_ASSIGNED_OPTIMAL";
          Object[] args = {sSize,
                           Resource.getString ("ASSIGNED"),
                           sSlot,
                           Resource.getString ("OPTIMAL")};
          if (bFailedPathRedundancy)
            {
            sIconKey = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
            args[3] = Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
            }
          sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
          break;
          }
        case 6: // kDssDriveStatusTypeHotSpareInUseBad
          {
          sIconKey = "ICON_DRIVE_HOT_SPARE_INUSE_FAILED";

          // Invalid data is checked first here. The chain of null checks then guards each step to
          // the tray id and slot of the drive that this spare stands in for.
          if (m_DriveInfo.getInvalidDriveData())
            {
            sTooltip = Resource.getString ("TOOLTIP_INVALID_INUSE_HOTSPARE");
            }
          else if (null != m_DriveInfo.getSparedForDriveInfo() &&
                   null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo() &&
                   null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo())
            {
            // The arguments are this drive's size and slot, then the tray id and slot of the
            // spared-for drive.
            Object[] args = {sSize, sSlot,
                             Integer.toString (m_DriveInfo.getSparedForDriveInfo().
                                                 getLocationInfo().getTrayInfo().getTrayId()),
                             Integer.toString (m_DriveInfo.getSparedForDriveInfo().
                                                 getLocationInfo().getSlot())
                            };
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_SPARING"), args);
            }
          else
            {
            oaThreeParam[0] = sSize;
            oaThreeParam[1] = sSlot;
            oaThreeParam[2] = Resource.getString ("DRIVE_INUSE_FAILED");
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), oaThreeParam);
            }
          break;
          }
        case 7: //kDssDriveStatusTypeHotSpareInUseOptimal
          {
          sIconKey = "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL";
          if (null != m_DriveInfo.getSparedForDriveInfo() &&
              null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo() &&
              null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo())
            {
            Object[] args = {sSize, sSlot,
                             Integer.toString (m_DriveInfo.getSparedForDriveInfo().
                                                 getLocationInfo().getTrayInfo().getTrayId()),
                             Integer.toString (m_DriveInfo.getSparedForDriveInfo().
                                                getLocationInfo().getSlot())
                            };
            if (bFailedPathRedundancy)
              {
              sIconKey = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
              // The loss-of-path text is appended after the spared-for slot number in args[3], so
              // both appear in the same placeholder.
              args[3] = args[3] + " " + Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
              }
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_SPARING_OPTIMAL"), args);
            }
          else
            {
            // Without the full spared-for location, the three-argument hot-spare-in-use tooltip is
            // used instead.
            oaThreeParam[0] = sSize;
            oaThreeParam[1] = sSlot;
            oaThreeParam[2] = Resource.getString ("DRIVE_INUSE_OPTIMAL");
            if (bFailedPathRedundancy)
              {
              sIconKey = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
              oaThreeParam[2] = oaThreeParam[2] + " " + Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
              }
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), oaThreeParam);
            }

          break;
          }
        case 8: // kDssDriveStatusTypeReplaced
          {
          sIconKey = "ICON_DRIVE_REPLACED";
          oaTwoParam[0] = sSize;
          oaTwoParam[1] = sSlot;
          // Replaced drives use the REPLACED string itself as the pattern, filled with size and
          // slot.
          sTooltip = MessageFormat.format (Resource.getString ("REPLACED"), oaTwoParam);
          break;
          }
        // For the bypassed codes 16 and 20, the tooltip gives role, slot and BYPASSED, and leaves
        // size out.
        case 16: // kDssDriveStatusTypeUnassignedNeedsAttention  kDssDriveMiscTypeBypassedLeft //bypassed
          {
          sIconKey = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
          if(! m_DriveInfo.getInvalidDriveData())
            {
            oaThreeParam[0] = Resource.getString("UNASSIGNED");
            oaThreeParam[1] = sSlot;
            oaThreeParam[2] = Resource.getString("BYPASSED");
            sTooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), oaThreeParam);
            }
          else
            {
            oaTwoParam[0] = Resource.getString("UNASSIGNED");
            oaTwoParam[1] = Resource.getString("BYPASSED");
            sTooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), oaTwoParam);
            }
          break;
          }
        // Unlike codes 16 and 20, this case and case 22 do not check getInvalidDriveData.
        case 18: // kDssDriveStatusTypeHotSpareStandbyNeedsAttention kDssDriveMiscTypeBypassedLeft//bypassed
          {
            sIconKey = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
            oaThreeParam[0] = Resource.getString("DRIVE_HOT_SPARE");
            oaThreeParam[1] = sSlot;
            oaThreeParam[2] = Resource.getString("BYPASSED");
            sTooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), oaThreeParam);
            break;
          }
        case 20: // kDssDriveStatusTypeAssignedNeedsAttention  kDssDriveMiscTypeBypassedRight
          {
          sIconKey = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
            if (!m_DriveInfo.getInvalidDriveData())
            {
              oaThreeParam[0] = Resource.getString ("ASSIGNED");
              oaThreeParam[1] = sSlot;
              oaThreeParam[2] = Resource.getString ("BYPASSED");
              sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_BYPASSED_DRIVE"), oaThreeParam);
            }
            else
            {
              oaTwoParam[0] = Resource.getString ("ASSIGNED");
              oaTwoParam[1] = Resource.getString ("BYPASSED");
              sTooltip = MessageFormat.format(Resource.getString("TOOLTIP_INVALID_DRIVE"), oaTwoParam);
            }
          break;
          }
        case 22: // kDssDriveStatusTypeHotSpareInUseNeedsAttention kDssDriveMiscTypeBypassedLeft
         {
           sIconKey = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
           oaThreeParam[0] = Resource.getString("DRIVE_HOT_SPARE");
           oaThreeParam[1] = sSlot;
           oaThreeParam[2] = Resource.getString("BYPASSED");
           sTooltip = MessageFormat.format(Resource.getString("TOOLTIP_BYPASSED_DRIVE"), oaThreeParam);
           break;
         }
        // Uses the same icons as the failed cases, with UNRESPONSIVE as the state text.
        case 32: // kDssDriveStatusTypeUnassignedUnDescribable
          {
          sIconKey = "ICON_DRIVE_UNASSIGNED_FAILED";
          if (!m_DriveInfo.getInvalidDriveData())
            {
            Object[] args = {sSize,
                             Resource.getString ("UNASSIGNED"),
                             sSlot,
                             Resource.getString ("UNRESPONSIVE")};
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
            }
          else
            {
            oaTwoParam[0] = Resource.getString ("UNASSIGNED");
            oaTwoParam[1] = Resource.getString ("UNRESPONSIVE");
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_INVALID_DRIVE"), oaTwoParam);
            }
          break;
          }
        case 36: // kDssDriveStatusTypeAssignedUnDescribable
          {
          sIconKey = "ICON_DRIVE_ASSIGNED_FAILED";
          if (!m_DriveInfo.getInvalidDriveData())
            {
            Object[] args = {sSize,
                             Resource.getString ("ASSIGNED"),
                             sSlot,
                             Resource.getString ("UNRESPONSIVE")};
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), args);
            }
          else
            {
            oaTwoParam[0] = Resource.getString ("ASSIGNED");
            oaTwoParam[1] = Resource.getString ("UNRESPONSIVE");
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_INVALID_DRIVE"), oaTwoParam);
            }
          break;
          }
        // An unlisted code leaves the icon key and tooltip at their initial values, unless one of
        // the overrides below replaces them.
        default: // Unknown status
          break;
        } // end switch

      } // end if-else

    // A drive whose status value is 6 is shown as an empty slot,
    // unless it is in one of the bypassed conditions.
    if (null != m_DriveInfo &&
        m_DriveInfo.getStatus().getValue() == 6 &&
        SamUtilities.calculateDriveStatus (m_DriveInfo) != 20 &&
        SamUtilities.calculateDriveStatus (m_DriveInfo) != 16 ) //Bypassed conditions
      {
      // This override wins over the switch result and over the offline and PFA checks, since those
      // are else branches. For example, raw status 6 with a computed code of 5 shows the
      // empty-slot icon, while a computed code of 20 keeps the switch result unless offline or PFA
      // apply.
      bUnitializedDrive = true;
      sIconKey = "ICON_DRIVE_SLOT_EMPTY";
      sTooltip = Resource.getString ("TOOLTIP_DRIVE_EMPTY_SLOT");
      }
    else if ((null != m_DriveInfo) && (m_DriveInfo.getOffline()) )
      {
      // Offline replaces any status-based choice with the assigned needs-attention icon and a
      // size-and-slot tooltip, whatever the drive's role.
      sIconKey = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
      oaTwoParam[0] = sSize;
      oaTwoParam[1] = sSlot;
      sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_OFFLINE"), oaTwoParam);
      }
    else if ((null != m_DriveInfo) && (m_DriveInfo.getPfa()) )
      {
      // PFA changes only the codes listed here; any other code keeps the icon and tooltip from the
      // first switch.
      switch (SamUtilities.calculateDriveStatus (m_DriveInfo))
        {
        case 1: // kDssDriveStatusTypeUnassignedOptimal
          sIconKey = "ICON_DRIVE_UNASSIGNED_NEEDS_ATTENTION";
          oaFourParam[0] = sSize;
          oaFourParam[1] = Resource.getString ("UNASSIGNED");
          oaFourParam[2] = sSlot;
          oaFourParam[3] = Resource.getString ("IMPENDING_FAILURE");
          if (bFailedPathRedundancy)
            {
            // In the PFA branches the loss-of-path text is appended after IMPENDING_FAILURE rather
            // than replacing it.
            oaFourParam[3] = oaFourParam[3] + " " + Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
            }
          sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), oaFourParam);
          break;

        case 3: // kDssDriveStatusTypeHotSpareStandbyOptimal
          sIconKey = "ICON_DRIVE_HOT_SPARE_STDBY_NEEDS_ATTENTION";
          oaFourParam[0] = sSize;
          oaFourParam[1] = Resource.getString ("DRIVE_HOT_SPARE");
          oaFourParam[2] = sSlot;
          oaFourParam[3] = Resource.getString ("IMPENDING_FAILURE");
          if (bFailedPathRedundancy)
            {
            oaFourParam[3] = oaFourParam[3] + " " + Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
            }
          sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE"), oaFourParam);
          break;

        case 5: // kDssDriveStatusTypeAssignedOptimal
        // Assigned optimal and replaced share one needs-attention icon and the two-argument PFA
        // tooltip, which has no slot for redundancy text.
        case 8: // kDssDriveStatusTypeReplaced
          sIconKey = "ICON_DRIVE_ASSIGNED_NEEDS_ATTENTION";
          oaTwoParam[0] = sSize;
          oaTwoParam[1] = sSlot;
          sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_PFA"), oaTwoParam);
          break;

        case 7: // kDssDriveStatusTypeHotSpareInUseOptimal
          sIconKey = "ICON_DRIVE_HOT_SPARE_INUSE_NEEDS_ATTENTION";
          if (null != m_DriveInfo.getSparedForDriveInfo() &&
              null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo() &&
              null != m_DriveInfo.getSparedForDriveInfo().getLocationInfo().getTrayInfo())
            {
            oaFourParam[0] = sSize;
            oaFourParam[1] = sSlot;
            oaFourParam[2] = Integer.toString (m_DriveInfo.getSparedForDriveInfo().
                                                 getLocationInfo().getTrayInfo().getTrayId());
            oaFourParam[3] = Integer.toString (m_DriveInfo.getSparedForDriveInfo().
                                                 getLocationInfo().getSlot());
            if (bFailedPathRedundancy)
              {
              oaFourParam[3] = oaFourParam[3] + " " + Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
              }
            // Uses the four-argument sparing PFA pattern, with the redundancy text carried in the
            // last slot.
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_SPARING_PFA"), oaFourParam);
            }
          else
            {
            oaThreeParam[0] = sSize;
            oaThreeParam[1] = sSlot;
            oaThreeParam[2] = Resource.getString ("DRIVE_INUSE_PFA");
            if (bFailedPathRedundancy)
              {
              oaThreeParam[2] = oaThreeParam[2] + " " + Resource.getString ("LOSS_OF_PATH_REDUNDANCY");
              }
            sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_DRIVE_HOT_SPARE_INUSE"), oaThreeParam);
            }

          break;
        } // end switch


      } // end pfa

    Trace.println (9, "PhyiscalDrive - updating drive to " + sIconKey);

    // The unassigned optimal icon comes from the global resources;
    // all other icons are loaded per class.
    if (sIconKey.equals ("ICON_UNASSIGNED_OPTIMAL_DRIVE") )
      {
      // Only this key is fetched from SamResource's global icons; every other key goes through
      // Resource.getIcon with this class.
      m_DriveIconButton.setIcon (SamResource.getGlobalIcon (sIconKey));
      }
    else
      {
      m_DriveIconButton.setIcon (Resource.getIcon (getClass(), sIconKey));
      }

    // Set again so the pressed image follows the new icon instead of the one from the previous
    // update.
    m_DriveIconButton.setPressedIcon (m_DriveIconButton.getIcon ());

    // Before we go, we have to check for uncertified drives and add the appropriate prefix
    if (!bUnitializedDrive && m_DriveInfo.getUncertified())
      {
      // The finished status tooltip becomes the first argument of TOOLTIP_UNCERTIFIED, so the
      // uncertified text is added around it rather than replacing it.
      oaTwoParam[0] = sTooltip;
      oaTwoParam[1] = Resource.getString ("UNCERTIFIED");
      sTooltip = MessageFormat.format (Resource.getString ("TOOLTIP_UNCERTIFIED"), oaTwoParam);
      }

    m_DriveIconButton.setToolTipText (sTooltip);
    }


  public DriveInfo getDriveInfo()
    {
    // Returns the object last passed to the constructor or updateObject, or null for an empty
    // slot.
    return m_DriveInfo;
    }

  // --------------------------------------------------------------------------

  public void showAssociations (VolumeInfo[] oVolumeObjectArray)
    {
    // The marker starts cleared, so it ends up set only if some condition below holds. With a null
    // array, only an available drive is marked; with a non-null array, the drive is marked when
    // any entry's volume group reference equals the drive's own.
    clearAssociations();

    if (null == m_DriveInfo)
      {
      return;
      }
    else if (null == oVolumeObjectArray &&
             m_DriveInfo.getAvailable())
      {
      // Just highlight
      m_DriveAssocIconLabel.setIcon (Resource.getIcon (getClass(), "ICON_ASSOCIATION"));
      }
    else if (null != oVolumeObjectArray)
      {
      // The label is still null at the first match, so the marker is set and the loop stops. A
      // non-matching entry before that only sets null again; for example, entries [other, match]
      // end with the marker shown.
      for (int x = 0; x < oVolumeObjectArray.length; x++)
        {
        // A drive with no volume group never matches, so the marker stays cleared.
        if (null != m_DriveInfo.getVolumeGroupInfo() &&
            m_DriveInfo.getVolumeGroupInfo().getReference().equals
              (oVolumeObjectArray[x].getVolumeGroupInfo().getReference()))
          {
      // Show the association icon
			if (null == m_DriveAssocIconLabel.getIcon ())
			{
            m_DriveAssocIconLabel.setIcon (Resource.getIcon (getClass(), "ICON_ASSOCIATION"));
            break;
			}
          }
        else
          {
          m_DriveAssocIconLabel.setIcon (null);
          }
          }
        }
      // repaint runs on every path except the early return for a null drive.
      repaint();
      }

  // --------------------------------------------------------------------------

  public void showAssociations (FreeExtentInfo freeExtentInfo)
    {
    // Follows the same rules as the array overload, for a single free extent. A null extent with
    // an available drive highlights; a matching volume group shows the marker; anything else
    // leaves the marker cleared.
    clearAssociations();

    if (null == m_DriveInfo)
      {
      return;
      }
    else if (null == freeExtentInfo &&
             m_DriveInfo.getAvailable())
      {
      // Just highlight
      m_DriveAssocIconLabel.setIcon (Resource.getIcon (getClass(), "ICON_ASSOCIATION"));
      }
    else if (null != freeExtentInfo &&
             null != m_DriveInfo.getVolumeGroupInfo() &&
             m_DriveInfo.getVolumeGroupInfo().getReference().equals (freeExtentInfo.getVolumeGroupInfo().getReference()))
      {
      // Show the association icon
      if (null == m_DriveAssocIconLabel.getIcon ())
        {
        m_DriveAssocIconLabel.setIcon (Resource.getIcon (getClass(), "ICON_ASSOCIATION"));
        }
      }
    else // No association match
      {
      m_DriveAssocIconLabel.setIcon (null);
      }

    repaint();
    }

  // --------------------------------------------------------------------------

  public void showAssociations ()
    {
    // This no-argument form shows the marker only for available drives, and unlike the other two
    // overloads it does not repaint.
    clearAssociations();

    if (null == m_DriveInfo)
      {
      return;
      }
    else if (m_DriveInfo.getAvailable())
      {
      // Just highlight
      m_DriveAssocIconLabel.setIcon (Resource.getIcon (getClass(), "ICON_ASSOCIATION"));
      }
    else
      {
      m_DriveAssocIconLabel.setIcon (null);
      }
    }

  // --------------------------------------------------------------------------

  public void clearAssociations ()
    {
    // Clearing the icon also makes isAssociated return false.
    m_DriveAssocIconLabel.setIcon (null);
    }

  // --------------------------------------------------------------------------

  public void toggleSelection()
    {
    // Each call flips the flag, so two calls restore the original color.
    m_DriveSelected = !m_DriveSelected;

    if (m_DriveSelected)
      m_DriveIconButton.setBackground (m_SelectedColor);
    else
      m_DriveIconButton.setBackground (m_UnselectedColor);
    }

  // --------------------------------------------------------------------------

  public void clearSelections()
    {
    // Resets without checking the flag, unlike toggleSelection, so it always forces the unselected
    // state.
    m_DriveIconButton.setBackground (m_UnselectedColor);
    m_DriveSelected = false;
    }

  // --------------------------------------------------------------------------

  public boolean isSelected()
    {
    return m_DriveSelected;
    }

  // --------------------------------------------------------------------------

  public boolean isAssociated()
    {
    // Association is read straight from the label, so it reflects the last showAssociations or
    // clearAssociations call.
    return (null != m_DriveAssocIconLabel.getIcon());
    }

  // --------------------------------------------------------------------------

  public boolean isFocusTraversable()
    {
    // Only the panel reports itself as not focus-traversable; this says nothing about the icon
    // button inside it.
    return false;
    }

  // --------------------------------------------------------------------------
  }
