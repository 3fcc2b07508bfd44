package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ImageOverlayRenderer;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ControllerErrorModeType;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.HostBoardType;

import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

///////////////////////////////////////////////////////////////////////////
//
//    DEFINITION:
//      The PhysicalController is a panel which contains a JButton (representing the button
//      used for the controller icon) and a JLabel (for the controller icon association).
//
///////////////////////////////////////////////////////////////////////////

class PhysicalController extends PhysicalObject {

    protected static final byte OPTIMAL = 0x01;
    protected static final byte ACTIVE = 0x02;
    protected static final byte PAR_ERR = 0x04;
    protected static final byte QUIESCED = 0x08;
    protected static final byte SERVICE = 0x10;
    protected static final byte SUSPENDED = 0x20;
    protected static final byte NEEDS_ATTENTION = 0x40;

    /** Extra vertical space added to the height of the controller panel */
    protected static final int CONTROLLER_ICON_Y_SEPARATION = 4;

    /** Horizontal space between the association icon and the controller icon */
    protected static final int CONTROLLER_ASSOCIATION_ICON_X_SEPARATION = 4;

    /** Width of the icon for a controller association */
    protected static final int CONTROLLER_ASSOCIATION_LABEL_WIDTH = 10;

    protected static final String WINTERPARK_CNTRL_VER_W = "3992";
    protected static final String WINTERPARK_CNTRL_VER_D = "3994";
    
    protected static final String MATTERHORN_CNTRL_NO_HOST_CARD = "4980";
    protected static final String MATTERHORN_CNTRL_PLUS_2_PORT_FC = "4988";
    protected static final String MATTERHORN_CNTRL_PLUS_2_PORT_8_Gb_iSCSI = "4981";
    protected static final String MATTERHORN_CNTRL_PLUS_2_PORT_1_Gb_iSCSI = "4985";
    protected static final String MATTERHORN_CNTRL = "49";
	
    protected static final String XBB2_CNTRL_BOARD_ID = "7091";
    
    
    protected String m_BoardID = "";

    protected String m_ModelName = "";

    /** The resource key of the type of controller. */
    protected String m_ControllerType = "ICON_CONTROLLER_";

    /** Holds the contoller information. */
    protected ControllerInfo m_ControllerInfo;

    /** The icon button of the controller; refers to the ObjectIconButton of the base class. */
    protected JButton m_ControllerIconButton;

    /**
     A JLabel holding the association icon.
     If this label has an icon, the controller is associated with the current selection.
     */
    protected JLabel m_ControllerAssocIconLabel = new WorkaroundJLabel();

    /** Base Resource used for overlaying images layers. */
    protected ImageIcon m_BaseControllerIcon = null;

    /** Type of controller to display. */
    protected int m_TrayType;

    /** Indicates if the icon is a graphical for displaying on the real/physical panel */
    protected boolean m_IsInteractive = true;

    protected static final String BLUE_RED_DEVIL_CNTRL_2660 = "2660";
    protected static final String SAS_CNTRL_MODEL = BLUE_RED_DEVIL_CNTRL_2660;
    protected static final String ISCSI_CNTRL_MODEL = "2650";
    protected static final String ISCSI_10_GIG_CNTRL_MODEL = "2610";
    protected static final String SNOWMASS_BOARD_ID = "26";

    public PhysicalController() {
    }

    /**
     * Constructor that only sets the interactive flag.
     *
     * @param isInteractive If <code>true</code>, use graphics for displaying the object on the real/physical panel
     */
    PhysicalController(boolean isInteractive) {
        m_IsInteractive = isInteractive;
    }

    /**
     * Constructor using the default controller icon.
     * @param controller    The Controller Info object associated with this controller
     */
    PhysicalController(ControllerInfo controller, StorageArrayInfo storageArrayInfo) {
        this(controller, -1, false, storageArrayInfo);
    }

    /**
     * Constructor allows customization of controller behaviors attributes depending
     * on the tray type.
     * @param controller The Controller Info object associated with this controller
     * @param trayType The type of controller icon to build
     */
    PhysicalController(ControllerInfo controller, int trayType, boolean flipped, StorageArrayInfo storageArrayInfo) {
        m_ControllerInfo = controller;
        m_TrayType = trayType;

        m_ControllerIconButton = m_ObjectIconButton;

        //Build the icon prefix depending on the tray type
        switch (m_TrayType) {
        case 3:
            m_ControllerType = "ICON_2772CONTROLLER_";
            break;

        case 8:
            m_ControllerType = "ICON_2882CONTROLLER_";
            break;

        case 10:
            if (controller == null) {
                // If the controller is null, use any controller
                // because we need to check their board to decide
                // which code to get.
                ControllerInfo[] allControllers = storageArrayInfo.getControllerInfos();
                if (allControllers[0] == null) {
                    controller = allControllers[1];
                } else {
                    controller = allControllers[0];
                }
            }

            m_BoardID = controller.getBoardID();

            if (m_BoardID.equals(WINTERPARK_CNTRL_VER_W) || m_BoardID.equals(WINTERPARK_CNTRL_VER_D)) {
	            if (!flipped) {
	                m_ControllerType = "ICON_" + m_BoardID + "_CONTROLLER_";
	            } else {
	                m_ControllerType = "ICON_" + m_BoardID + "_FLIPPED_CONTROLLER_";
	            }
	
	            break;
            }else if(m_BoardID.equals(MATTERHORN_CNTRL_NO_HOST_CARD) ||
            		m_BoardID.equals(MATTERHORN_CNTRL_PLUS_2_PORT_FC) ||
            		m_BoardID.equals(MATTERHORN_CNTRL_PLUS_2_PORT_8_Gb_iSCSI) ||
            		m_BoardID.equals(MATTERHORN_CNTRL_PLUS_2_PORT_1_Gb_iSCSI)   ){
            			
	            if (!flipped) {
	                m_ControllerType = "ICON_MATTERHORN_CONTROLLER_";
	            } else {
	                m_ControllerType = "ICON_MATTERHORN_FLIPPED_CONTROLLER_";
	            }
	
	            break;           	
            }

            //Other boards keep the default icon prefix.
            break;

        case 11:
            m_ControllerType = "ICON_MJ_CONTROLLER_";
            break;

        case 9:
            HostBoard[] boards = storageArrayInfo.getHostBoards();
            if ((boards.length > 0) && (boards[0].getType().getValue() == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC)) {
                //Thunderbolt board
                if (!flipped)
                {
                    m_ControllerType = "ICON_XBB_SW_CONTROLLER_";
                }
                else
                {
                    m_ControllerType = "ICON_XBB_SW_FLIPPED_CONTROLLER_";
                }
            }
            else
            {
                //standard board
                if (!flipped) {
                    m_ControllerType = "ICON_XBB_CONTROLLER_";
                } else {
                    m_ControllerType = "ICON_XBB_FLIPPED_CONTROLLER_";
                }
            }
            break;
            
        case 15:
        {
            boards = storageArrayInfo.getHostBoards();
            if ((boards.length > 0) && (boards[0].getType().getValue() == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC))
            {
                //Thunderbolt board
                if (!flipped)
                {
                    m_ControllerType = "ICON_XBB2_SW_CONTROLLER_";
                }
                else
                {
                    m_ControllerType = "ICON_XBB2_SW_FLIPPED_CONTROLLER_";
                }
            }
            else
            {
                //standard board
                if (!flipped)
                {
                    m_ControllerType = "ICON_XBB2_CONTROLLER_";
                }
                else
                {
                    m_ControllerType = "ICON_XBB2_FLIPPED_CONTROLLER_";
                }
            }
            break;
        }
			
        default:
            //All other tray types use the generic controller icon.
            m_ControllerType = "ICON_CONTROLLER_";
            break;
        }

        //Setup the controller association icon label
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
        add(m_ControllerAssocIconLabel);

        //Add the spacer between the association
        //label and controller button.
        add(Box.createHorizontalStrut(CONTROLLER_ASSOCIATION_ICON_X_SEPARATION));

        //Set the size of the controller association icon i.e. label.
        //The label is used instead of a simple button, because it has a
        //different size than the controller button.
        Icon associationIcon = Resource.getIcon("ICON_ASSOCIATION");
        m_ControllerAssocIconLabel.setSize(associationIcon.getIconWidth(), associationIcon.getIconHeight());
        m_ControllerAssocIconLabel.setPreferredSize(m_ControllerAssocIconLabel.getSize());
        m_ControllerAssocIconLabel.setMinimumSize(m_ControllerAssocIconLabel.getSize());
        m_ControllerAssocIconLabel.setMaximumSize(m_ControllerAssocIconLabel.getSize());

        //Add the controller icon to the layout
        add(m_ControllerIconButton);

        updateObject(m_ControllerInfo);
    }

    public ControllerInfo getControllerInfo() {
        return m_ControllerInfo;
    }

    @Override
    public void updateObject(ControllerInfo controller) {
        Object twoArguments[] = new Object[2];
        Object threeArguments[] = new Object[3];
        String iconString, toolTip;
        ImageIcon iconImage = null;
        byte controllerState = 0x0;
        ImageIcon[] decorationArray = null;
        ImageIcon statusIcon = null;

        m_ControllerInfo = controller;

        if (m_ControllerInfo != null && (m_ControllerInfo.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED)) {
        	
            //Just simply use the unknown controller icon if the controller is unknown
            if (m_ControllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_UNKNOWN) {
                iconString = m_ControllerType + "UNKNOWN";
                twoArguments[0] = m_ControllerInfo.getControllerSlotName();
                twoArguments[1] = Resource.getString("UNKNOWN");

                toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
            } else {
                //Build the state bit mask from the active, quiesced and status values
                twoArguments[0] = threeArguments[0] = m_ControllerInfo.getControllerSlotName();
                int controllerStatus = m_ControllerInfo.getStatus().getValue();

                if (m_ControllerInfo.getActive()) {
                    controllerState |= ACTIVE;
                } else {
                    //Passive controllers are no longer supported
                    Trace.println(79, Level.SEVERE, "Controller is in the passive state, which is no longer supported.");
                }

                if (m_ControllerInfo.getQuiesced()) {
                    controllerState |= QUIESCED;
                }

                if (controllerStatus == 5) {
                    controllerState |= SERVICE;
                } else if (controllerStatus == 4) {
                    controllerState |= PAR_ERR;
                } else if (controllerStatus == 6) {
                    controllerState |= SUSPENDED;
                } else if (controllerStatus == 7) {
                    controllerState |= NEEDS_ATTENTION;
                } else if (controllerStatus != 2) {
                    controllerState |= OPTIMAL;
                }

                switch (controllerState) {
                case 0x0: //Passive and not optimal
                    iconString = m_ControllerType + "FAILED";
                    twoArguments[1] = Resource.getString("OFFLINE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_FAILED"), twoArguments);
                    break;
                case 0x01: //Passive and optimal
                    iconString = m_ControllerType + "OPTIMAL_PASSIVE";
                    threeArguments[1] = Resource.getString("PASSIVE");
                    threeArguments[2] = Resource.getString("ONLINE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
                    break;
                case 0x02: //Active and not optimal
                    iconString = m_ControllerType + "FAILED";
                    twoArguments[1] = Resource.getString("FAILED_OFFLINE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
                    break;
                case 0x03: //Active
                    iconString = m_ControllerType + "OPTIMAL";
                    twoArguments[1] = Resource.getString("ONLINE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
                    break;
                case 0x04: //Inactive Controller with Controller RPA-PAR_RR status
                    iconString = m_ControllerType + "FAILED_PASSIVE";
                    threeArguments[1] = Resource.getString("PASSIVE");
                    threeArguments[2] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
                    break;
                case 0x06: //Active with Controller RPA-PAR_RR status
                    iconString = m_ControllerType + "FAILED";
                    twoArguments[1] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
                    break;
                case PhysicalController.SERVICE: //Inactive Controller and Controller in Service Mode
                case (PhysicalController.ACTIVE | PhysicalController.SERVICE): //Active Controller and Controller in Service Mode
                    iconString = m_ControllerType + "SERVICE";
                    twoArguments[1] = Resource.getString("SERVICE");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_STD"), twoArguments);
                    break;
                case PhysicalController.SUSPENDED: //Inactive Controller and Controller in Suspended Mode
                    iconString = m_ControllerType + "SUSPENDED";
                    threeArguments[1] = Resource.getString("PASSIVE");
                    threeArguments[2] = Resource.getString("SUSPENDED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
                    break;
                case (PhysicalController.ACTIVE | PhysicalController.SUSPENDED): //Active Controller and Controller in Suspended Mode
                    iconString = m_ControllerType + "SUSPENDED";
                    twoArguments[1] = Resource.getString("SUSPENDED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_SUSPENDED"), twoArguments);
                    break;
                case PhysicalController.NEEDS_ATTENTION: //Inactive Controller and Controller in Needs Attention Mode
                    iconString = m_ControllerType + "NEEDS_ATTENTION";
                    threeArguments[1] = Resource.getString("PASSIVE");
                    threeArguments[2] = Resource.getString("NEEDS_ATTENTION");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
                    break; 
                case (PhysicalController.ACTIVE | PhysicalController.NEEDS_ATTENTION): //Active Controller and Controller in Needs Attention Mode
                    iconString = m_ControllerType + "NEEDS_ATTENTION";
                    twoArguments[1] = Resource.getString("NEEDS_ATTENTION");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_NEEDS_ATTENTION"), twoArguments);
                    break;
                case (0x08 | 0x01): //Inactive, optimal and Quiesced
                    iconString = m_ControllerType + "QUIESCED";
                    threeArguments[1] = Resource.getString("PASSIVE");
                    threeArguments[2] = Resource.getString("QUIESCED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
                    break;
                case (0x08 | 0x02 | 0x01): //Active, optimal and Quiesced
                    iconString = m_ControllerType + "QUIESCED";
                    twoArguments[1] = Resource.getString("QUIESCED");
                    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
                    break;
                default:
                    iconString = m_ControllerType + "SLOT_EMPTY";
                    toolTip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
                    Trace.println(9, Level.WARNING,
                            "PhysicalController#updateObject - Unexpected state."
                                    + "Shows an empty slot, the controller's state: " + Byte.toString(controllerState));
                    break;
                }
            }
        } else {
            // If the m_ControllerInfo is null or NOT_PRESENT
            // it is implied that the controller is simply missing from a Tray
            iconString = m_ControllerType + "SLOT_EMPTY";
            toolTip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
            Trace.println(9, Level.INFO, "PhysicalController#updateObject-Null Ref to controller or removed. Shows empty slot ");
        }

        Trace.println(9, Level.INFO, "PhyiscalController - updating controller to " + iconString);
        iconImage = Resource.getIcon(iconString);

        //Tray types using layered status images
        if ((m_TrayType == 17) 
        		|| (m_TrayType == 19) 
        		|| (m_TrayType == 18) 
        		|| (m_TrayType == 20) 
        		|| (m_TrayType == 23) 
        		|| (m_TrayType == 30)) {
            //In support of layered images 
            statusIcon = this.getStatusLayerIcons();
            if (statusIcon == null) {
                iconImage = m_BaseControllerIcon;
            } else {
                decorationArray = new ImageIcon[1];
                decorationArray[0] = statusIcon;
                iconImage = ImageOverlayRenderer.renderImages(m_BaseControllerIcon, decorationArray);
            }
        }

        m_ControllerIconButton.setIcon(iconImage);
        m_ControllerIconButton.setToolTipText(toolTip);
        updateSize();
    }

    /**
     * This method returns the status layer icon for the current controller status,
     * or <code>null</code> if no status layer is shown.
     */
    protected ImageIcon getStatusLayerIcons() {
        ImageIcon statusIcon = null;
        String statusIconString = null;
        if (m_ControllerInfo != null) {
            switch (m_ControllerInfo.getStatus().getValue()) {
            case ControllerStatus.CONT_STAT_UNKNOWN:
                statusIconString = "ICON_PROPS_UNSUPPORTED";
                break;
            case ControllerStatus.CONT_STAT_OPTIMAL:
                if (m_ControllerInfo.getControllerErrorMode().getValue() == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_LOCKDOWN) {
                    statusIconString = "ICON_PROPS_NEEDATT";
                }
                break;
            case ControllerStatus.CONT_STAT_FAILED:
                statusIconString = "ICON_PROPS_FAILED";
                break;
            case ControllerStatus.CONT_STAT_RPA_PAR_ERR:
            case ControllerStatus.CONT_STAT_SUSPENDED:
                statusIconString = "ICON_PROPS_SUSP";
                break;
            case ControllerStatus.CONT_STAT_SERVICE_MODE:
                statusIconString = "ICON_PROPS_SVCMODE";
                break; 
            case 7:
                statusIconString = "ICON_PROPS_NEEDATT";
                break;
            default:
                break;
            }
        }

        if (statusIconString != null) {
            statusIcon = Resource.getIcon(statusIconString);
        }

        return statusIcon;
    }

    /**
     * Sets the size of the JPanel containing
     * the controller and association icons depending the dimensions of the icon images
     * for the controller and association label.
     */
    protected void updateSize() {
        int width = 0;
        int height = 0;

        if (m_ControllerIconButton.getIcon() != null) {
            width = m_ControllerIconButton.getIcon().getIconWidth()
                    + CONTROLLER_ASSOCIATION_ICON_X_SEPARATION + CONTROLLER_ASSOCIATION_LABEL_WIDTH + 6;
            height = m_ControllerIconButton.getIcon().getIconHeight() + CONTROLLER_ICON_Y_SEPARATION + 6;
        }

        setSize(width, height);

        setPreferredSize(getSize());
    }

    /**
     * Sets the association icon for the controller.
     *
     */
    @Override
    public void showAssociations(VolumeInfo volumeArray[]) {
        if (volumeArray == null) {
            clearAssociations();
        } else {
            if (m_ControllerInfo == null) {
                return;
            }
            for (int i = 0; i < volumeArray.length; i++) {
                if (volumeArray[i].getCurrentManagerInfo().getReference().equals(m_ControllerInfo.getReference())) {
                    if (m_ControllerAssocIconLabel.getIcon() == null) {
                        m_ControllerAssocIconLabel.setIcon(Resource.getIcon("ICON_ASSOCIATION"));
                    }
                    break;
                } else {
                    m_ControllerAssocIconLabel.setIcon(null);
                }
            }
        }
    }

    /**
     * Clears the association icon for the controller.
     *
     */
    @Override
    public void showAssociations(VolumeGroupInfo volumeGroup) {
        if ((m_ControllerInfo != null) || !m_IsInteractive) {
            clearAssociations();
        }
    }

    /**
     * Clears the association icon for the controller.
     *
     */
    @Override
    public void showAssociations(FlashCacheInfo flashCache) {
        if ((m_ControllerInfo != null) || !m_IsInteractive) {
            clearAssociations();
        }
    }

    @Override
    public void showAssociations(FreeExtentInfo freeExtent) {
        if ((m_ControllerInfo != null) || !m_IsInteractive) {
            clearAssociations();
        }
    }

    /**
     * Clears the association icon for the controller.
     *
     */
    @Override
    public void showAssociations() {
        // Clear the association icon for the controller.
        if ((m_ControllerInfo != null) || !m_IsInteractive) {
            clearAssociations();
        }
    }

    /**
     * Clears the association icon for the controller.
     *
     */
    @Override
    public void showAssociations(int driveType, int driveMediaType) {
        if ((m_ControllerInfo != null) || !m_IsInteractive) {
            clearAssociations();
        }
    }

    /**
     * Clears the association icon for the Controller.
     *
     */
    @Override
    public void clearAssociations() {
        m_ControllerAssocIconLabel.setIcon(null);
    }

    /* Techology Association */
    @Override
    public void showDriveTechnology(int driveType) {
        if (m_ControllerInfo != null) {
            clearTechAssociations();
        }
    }

    /* Media Type Association */
    @Override
    public void showDriveMedia(int typeMediaOfDrive) {
        if (m_ControllerInfo != null) {
            clearTechAssociations();
        }
    }
    
    /*Drive Security Association*/
    @Override
    public void showDriveSecurityTechnology() {
        if (m_ControllerInfo != null) {
            clearTechAssociations();
        }
    }
    
    /*Drive Protection Information Association*/
    @Override
    public void showDriveProtectionInformation() {
        if (m_ControllerInfo != null) {
            clearTechAssociations();
        }
    }

    /**
     * Clears the technolgy  icon for the controller.
     *
     */
    @Override
    public void clearTechAssociations() {
        m_ControllerAssocIconLabel.setIcon(null);
    }

    /**
     * Checks whether there is any associated to the current object
     * @return true if the association icon is shown
     */
    @Override
    public boolean isAssociated() {
        return (null != m_ControllerAssocIconLabel.getIcon());
    }
    
    @Override
    public boolean isFocusTraversable() {
        return false;
    }

}
