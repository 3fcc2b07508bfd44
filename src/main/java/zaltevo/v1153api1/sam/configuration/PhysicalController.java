package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.FocusHighlightBorder;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * 
 * The <code>PhysicalController</code> class defines the controller graphic on
 * the subsystem layout.
 * 
 */
class PhysicalController extends PhysicalObject {

  // Define the controller status flags
  protected static final byte OPTIMAL = 0x01;

  protected static final byte ACTIVE = 0x02;

  protected static final byte PAR_ERR = 0x04;

  protected static final byte QUIESCED = 0x08;

  protected static final byte SERVICE = 0x10;

  protected static final byte SUSPENDED = 0x20;

  protected static final byte NEEDS_ATTENTION = 0x40;

  // The spaces between the controller icon and other objects in y
  protected final static int CONTROLLER_ICON_Y_SEPARATION = 4;

  // The spaces between the controller icon and other objects in x
  protected final static int CONTROLLER_ASSOCIATION_ICON_X_SEPARATION = 4;

  protected static final int CONTROLLER_ASSOCIATION_LABEL_WIDTH = 10;

  // Width of the border around the controller
  protected static final int BORDER_WIDTH = 2;

  // Color by which the selected controller of the group is displayed
  protected static final Color m_SelectedColor = UIManager
      .getColor("textHighlight");

  // Color by which the unselected controller of the group is displayed
  protected static final Color m_UnselectedColor = UIManager.getColor("window");

  // String that defines the type of controller graphic to be used
  protected String m_ControllerType = "ICON_CONTROLLER_";

  // Variables indicating whether the controller has been selected
  protected boolean m_ControllerSelected = false;

  // Controller data
  protected ControllerInfo m_ControllerInfo;

  // Controller button
  protected JButton m_ControllerIconButton = new JButton();

  // Controller association label.
  protected JLabel m_ControllerAssocIconLabel = new WorkaroundJLabel();

  /**
   * 
   * Default constructor
   * 
   * @param objInfo
   *          the data associated to the controller
   */
  PhysicalController(ControllerInfo objInfo) {
    this(objInfo, -1, false);
  }

  /**
   * 
   * Constructor
   * 
   * @param objInfo
   *          the data associated to the controller
   * @param masterBoardID
   *          master board ID.
   * @param flipped
   *          whether the flipped icon variant is used
   */
  PhysicalController(ControllerInfo objInfo, int masterBoardID, boolean flipped) {
    m_ControllerInfo = objInfo;
    switch (masterBoardID) {
    case 3:
      m_ControllerType = "ICON_2772CONTROLLER_";
      break;
    case 9:
      if (!flipped) {
        m_ControllerType = "ICON_XBB_CONTROLLER_";
      } else {
        m_ControllerType = "ICON_XBB_FLIPPED_CONTROLLER_";
      }
      break;
    case 8:
      m_ControllerType = "ICON_2882CONTROLLER_";
      break;
    default:
      m_ControllerType = "ICON_CONTROLLER_";
    }

    // Set the object layout
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setOpaque(false);

    // Add the controller button.
    add(m_ControllerAssocIconLabel);
    add(Box.createHorizontalStrut(CONTROLLER_ASSOCIATION_ICON_X_SEPARATION));
    Icon icon = Resource.getIcon(this.getClass(), "ICON_ASSOCIATION");
    m_ControllerAssocIconLabel.setSize(icon.getIconWidth(), icon.getIconHeight());
    m_ControllerAssocIconLabel.setPreferredSize(m_ControllerAssocIconLabel.getSize());
    m_ControllerAssocIconLabel.setMinimumSize(m_ControllerAssocIconLabel.getSize());
    m_ControllerAssocIconLabel.setMaximumSize(m_ControllerAssocIconLabel.getSize());
    // Set up the controller icon's button.
    m_ControllerIconButton.setOpaque(true);
    m_ControllerIconButton.setBackground(m_UnselectedColor);
    m_ControllerIconButton.setForeground(m_UnselectedColor);
    m_ControllerIconButton.setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(UIManager
        .getColor("window")), BorderFactory.createEmptyBorder(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH)));
    add(m_ControllerIconButton);

    updateObject(m_ControllerInfo);
  }

  /**
   * 
   * Retreive the data associated with the object
   * 
   * @return the data associated to the object
   */
  public ControllerInfo getControllerInfo() {
    return m_ControllerInfo;
  }

  /**
   * 
   * Update the device data
   * 
   * @param objInfo
   *          the new controller data
   */
  public void updateObject(ControllerInfo objInfo) {
    String[] slotLabels = { "", "A", "B", "C", "D", "E", "F" };
    Object[] arg = new Object[3];
    Object[] arg2 = new Object[2];
    byte controllerStatus = 0;
    String controllerID;
    String controllerTooltip;
    m_ControllerInfo = objInfo;

    // Status value 3 denotes an empty slot
    if (m_ControllerInfo == null
        || m_ControllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED) {
      controllerID = m_ControllerType + "SLOT_EMPTY";
      controllerTooltip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
    } else {
      arg[0] = arg2[0] = slotLabels[m_ControllerInfo.getPhysicalLocation().getSlot()];
      if (m_ControllerInfo.getActive()) {
        controllerStatus |= ACTIVE;
      } else {
        Trace.println(79, "Controller is in the passive state, which is no longer supported.");
      }
      if (m_ControllerInfo.getQuiesced()) {
        controllerStatus |= QUIESCED;
      }
      if (m_ControllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE) {
        controllerStatus |= SERVICE;
      }
      else 
      //
      // Controller Par Error.
      //
      if (m_ControllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_RPA_PAR_ERR) {
        controllerStatus |= PAR_ERR;
      }
      //
      // Controller Suspended.
      //
      else if (m_ControllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_SUSPENDED) {
        controllerStatus |= SUSPENDED;
      }
      //
      // controller needs attention.
      //
      else if (m_ControllerInfo.getStatus().getValue() == 7) {
        controllerStatus |= NEEDS_ATTENTION;
      }
      //
      // general optimal (anything but offline).
      //
      else if (m_ControllerInfo.getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED) {
        controllerStatus |= OPTIMAL;
      }

      switch (controllerStatus) {
      case PAR_ERR | ACTIVE:
        controllerID = m_ControllerType + "FAILED";
        arg2[1] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), arg2);
        break;
      case PAR_ERR:
        controllerID = m_ControllerType + "FAILED_PASSIVE";
        arg[1] = Resource.getString("PASSIVE");
        arg[2] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), arg);
        break;
      case NEEDS_ATTENTION | ACTIVE:
        controllerID = m_ControllerType + "NEEDS_ATTENTION";
        arg2[1] = Resource.getString("NEEDS_ATTENTION");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_NEEDS_ATTENTION"), arg2);
        break;
      case NEEDS_ATTENTION:
        controllerID = m_ControllerType + "NEEDS_ATTENTION";
        arg[1] = Resource.getString("PASSIVE");
        arg[2] = Resource.getString("NEEDS_ATTENTION");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), arg);
        break;
      case SUSPENDED | ACTIVE:
        controllerID = m_ControllerType + "SUSPENDED";
        arg2[1] = Resource.getString("SUSPENDED");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_SUSPENDED"), arg2);
        break;
      case SUSPENDED:
        controllerID = m_ControllerType + "SUSPENDED";
        arg[1] = Resource.getString("PASSIVE");
        arg[2] = Resource.getString("SUSPENDED");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), arg);
        break;
      case QUIESCED | ACTIVE | OPTIMAL:
        controllerID = m_ControllerType + "QUIESCED";
        arg2[1] = Resource.getString("QUIESCED");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), arg2);
        break;
      case QUIESCED | OPTIMAL:
        controllerID = m_ControllerType + "QUIESCED";
        arg[1] = Resource.getString("PASSIVE");
        arg[2] = Resource.getString("QUIESCED");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), arg);
        break;
      case SERVICE:
      case SERVICE | ACTIVE:
        controllerID = m_ControllerType + "SERVICE";
        arg2[1] = Resource.getString("SERVICE");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_STD"), arg2);
        break;
      case OPTIMAL | ACTIVE:
        controllerID = m_ControllerType + "OPTIMAL";
        arg2[1] = Resource.getString("ONLINE");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), arg2);
        break;
      case OPTIMAL:
        controllerID = m_ControllerType + "OPTIMAL_PASSIVE";
        arg[1] = Resource.getString("PASSIVE");
        arg[2] = Resource.getString("ONLINE");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), arg);
        break;
      case ACTIVE:
        controllerID = m_ControllerType + "FAILED";
        arg2[1] = Resource.getString("OFFLINE");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), arg2);
        break;
      case 0:
        controllerID = m_ControllerType + "FAILED";
        arg2[1] = Resource.getString("OFFLINE");
        controllerTooltip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_FAILED"), arg2);
        break;
      default:
        controllerID = m_ControllerType + "SLOT_EMPTY";
        controllerTooltip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
        if (Trace.isTracing(9)) {
          Trace.println(9, "PhysicalController#updateObject - unknown controller state: "
              + controllerStatus);
        }
      }
    }

    Trace.println(9, "PhyiscalController - updating controller to " + controllerID);

    m_ControllerIconButton.setIcon(Resource.getIcon(this.getClass(), controllerID));
    m_ControllerIconButton.setToolTipText(controllerTooltip);

    // Update the object size
    updateSize();
  }

  /**
   * 
   * Update the object size based on the configuration
   * 
   */
  protected void updateSize() {
    // Update the controller size based on the association label and icon
    setSize(m_ControllerIconButton.getIcon().getIconWidth() + CONTROLLER_ICON_Y_SEPARATION
        + CONTROLLER_ASSOCIATION_ICON_X_SEPARATION + CONTROLLER_ASSOCIATION_LABEL_WIDTH,
        m_ControllerIconButton.getIcon().getIconHeight() + CONTROLLER_ICON_Y_SEPARATION
            + CONTROLLER_ICON_Y_SEPARATION);
    setPreferredSize(getSize());
  }

  /**
   * 
   * Shows a volume's asociation with this controller object
   * 
   * @param volumeArray
   *          the volumes whose association needs to be highlighted
   */
  public void showAssociations(VolumeInfo[] volumeArray) {
    if (volumeArray == null) {
      clearAssociations();
    } else if (m_ControllerInfo == null) {
      // There is no controller at this slot, so nothing is shown.
    } else {
      for (int volume = 0; volume < volumeArray.length; volume++) {
        /* Is this controller the current manager of the volume? */
        if (volumeArray[volume].getCurrentManagerInfo().getReference().equals(m_ControllerInfo.getReference())) {
          // The association icon acts as the on/off indication.
          if (m_ControllerAssocIconLabel.getIcon() == null) {
            m_ControllerAssocIconLabel.setIcon(Resource.getIcon(this.getClass(), "ICON_ASSOCIATION"));
          }
          break;
        } else {
          m_ControllerAssocIconLabel.setIcon(null);
        }
      }
    }
  } /* showAssociations(VolumeInfo[] volumeArray) */

  //
  // Free extents are not associated with a controller, so any
  // association shown is cleared.
  //
  public void showAssociations(FreeExtentInfo freeExtent) {
    if (m_ControllerInfo != null) {
      clearAssociations();
    }
  } /* showAssociations(FreeExtentInfo freeExtent) */

  //
  // Controller to tray associations are not used, so any
  // association shown is cleared.
  //
  public void showAssociations() {
    if (m_ControllerInfo != null) {
      clearAssociations();
    }
  } /* showAssociations() */

  /**
   * 
   * Clear associations.
   * 
   */
  public void clearAssociations() {
    /* Clear out the previous associations */
    m_ControllerAssocIconLabel.setIcon(null);
  } /* clearAssociations() */

  /**
   * Toggle the selection of the object.
   * 
   */
  public void toggleSelection() {
    m_ControllerSelected = !m_ControllerSelected;
    /* Is the controller selected? */
    if (m_ControllerSelected) {
      /* Display the controller in selected state */
      m_ControllerIconButton.setBackground(m_SelectedColor);
    } else {
      /* Display the controller in the unselected state */
      m_ControllerIconButton.setBackground(m_UnselectedColor);
    }
  } /* toggleSelection() */

  /**
   * 
   * Clear the current selections.
   * 
   */
  public void clearSelections() {
    m_ControllerIconButton.setBackground(m_UnselectedColor);
    m_ControllerSelected = false;
  } /* clearSelections() */

  /**
   * 
   * Whether the controller is currently selected or not.
   * 
   * @return true if controller is selected, false otherwise.
   */
  public boolean isSelected() {
    return m_ControllerSelected;
  } /* isSelected() */

  /**
   * 
   * Whether the controller is currently associated with other objects or not.
   * 
   * @return true if controller is associated, false otherwise.
   */
  public boolean isAssociated() {
    return (null != m_ControllerAssocIconLabel.getIcon());
  } /* isAssociated() */

  /**
   * 
   * @return false (controllers aren't focusable)
   */
  public boolean isFocusTraversable() {
    return false;
  } /* isFocusTraversable() */

} /* class PhysicalController */
