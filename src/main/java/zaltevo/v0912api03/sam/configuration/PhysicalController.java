/*
 * Shows one controller slot as a fixed-size panel holding a small association marker label and a
 * button whose icon and tooltip reflect the controller's state. updateObject combines the
 * ControllerInfo's active flag, quiesced flag and status value into a bit mask, then picks an icon
 * key and a formatted tooltip from it. The constructor calls it once, and callers can call it
 * again with fresh info. The showAssociations variants and clearAssociations set or clear the
 * marker icon, which isAssociated reads back, while toggleSelection and clearSelections drive the
 * button background together with the selection flag. A null ControllerInfo stands for an empty
 * slot throughout.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.shared.FocusHighlightBorder;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * State bits combine so that each switch case in updateObject matches one exact mask; any
 * combination without a named constant falls to the default branch.
 */
class PhysicalController extends PhysicalObject {
    protected static final byte QUIESCED = 8;
    protected static final byte PAR_ERR = 4;
    protected static final byte ACTIVE = 2;
    protected static final byte OPTIMAL = 1;
    /**
     * SERVICE equals PAR_ERR | OPTIMAL, so a mask of 5 always selects the SERVICE case, whichever
     * flags produced it.
     */
    protected static final byte SERVICE = 5;

    protected static final byte PAR_ERR_ACTIVE = PAR_ERR | ACTIVE;
    protected static final byte PAR_ERR_PASSIVE = PAR_ERR;

    protected static final byte OPTIMAL_ACTIVE = OPTIMAL | ACTIVE;
    protected static final byte FAILED_ACTIVE = ACTIVE;

    protected static final byte OPTIMAL_PASSIVE = OPTIMAL;
    protected static final byte FAILED_PASSIVE = 0;

    protected static final byte QUIESCED_OPTIMAL_ACTIVE = QUIESCED | OPTIMAL_ACTIVE;
    protected static final byte QUIESCED_OPTIMAL_PASSIVE = QUIESCED | OPTIMAL_PASSIVE;

    /**
     * Leaves m_ControllerInfo null and skips all layout and icon setup done by the other
     * constructor.
     */
    protected PhysicalController()
    {}

    /**
     * Prefix joined with a state suffix, such as "OPTIMAL", to form the icon resource key passed
     * to Resource.getIcon.
     */
    protected String  m_ControllerType = "ICON_CONTROLLER_";

    ControllerInfo    m_ControllerInfo;

    JButton           m_ControllerIconButton = new JButton();

    JLabel            m_ControllerAssocIconLabel = new WorkaroundJLabel();

    /**
     * Kept in step with the button background by toggleSelection and clearSelections.
     */
    boolean           m_ControllerSelected   = false;

    /**
     * Read from the look and feel once, when the class loads; later look-and-feel changes do not
     * update them.
     */
    static final Color m_SelectedColor   =  UIManager.getColor("textHighlight");
    static final Color m_UnselectedColor =  UIManager.getColor("window");

    PhysicalController(ControllerInfo controllerInfo)
    {
        super();

        m_ControllerInfo = controllerInfo;

        // With no layout manager, the hard-coded bounds below place the children: the 10x10 marker
        // at x 0, and the 200x24 button at x 12.
        setLayout(null);
        setOpaque(false);

        setSize(228, 27);

        m_ControllerAssocIconLabel.setBounds(0, 7, 10, 10);
        m_ControllerIconButton.setBounds(12, 0, 200, 24);

        m_ControllerAssocIconLabel.setVerticalAlignment(SwingConstants.CENTER);
        m_ControllerAssocIconLabel.setVerticalTextPosition(SwingConstants.CENTER);
        m_ControllerAssocIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_ControllerAssocIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        add(m_ControllerAssocIconLabel);

        m_ControllerIconButton.setOpaque(true);
        m_ControllerIconButton.setBackground(m_UnselectedColor);
        m_ControllerIconButton.setForeground(m_UnselectedColor);
        m_ControllerIconButton.setVerticalAlignment(SwingConstants.CENTER);
        m_ControllerIconButton.setVerticalTextPosition(SwingConstants.CENTER);
        m_ControllerIconButton.setHorizontalAlignment(SwingConstants.CENTER);
        m_ControllerIconButton.setHorizontalTextPosition(SwingConstants.CENTER);
        m_ControllerIconButton.setBorder(new FocusHighlightBorder(UIManager.getColor("window")));
        add(m_ControllerIconButton);

        // Pins the preferred size to the fixed 228x27, so a parent layout does not size the panel
        // from its null-layout children.
        setPreferredSize(getSize());

        // Sets the initial icon and tooltip; a null argument renders the empty-slot look.
        updateObject(m_ControllerInfo);
    }

    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }

    /**
     * Rebuilds the button's icon and tooltip from controllerInfo and stores it as the current
     * info, which showAssociations later compares against.
     */
    public void updateObject(ControllerInfo controllerInfo)
    {
        String    iconName      = "";
        String    toolTipString = "";
        // Indexed directly by the physical slot number: slot 0 maps to an empty name, 1 to "A", up
        // to 6 to "F". The slot must lie within 0 to 6.
        String[]  slotNames     = { "", "A", "B", "C", "D", "E", "F" };
        // toolTipArgs fills the three-argument TOOLTIP_CONTROLLER pattern (slot, role, state);
        // toolTipArgs2 fills the two-argument patterns (slot, state).
        Object[]  toolTipArgs   = new Object[3];
        Object[]  toolTipArgs2  = new Object[2];
        byte      controllerState = 0;


        m_ControllerInfo = controllerInfo;

        // status 3 marks an empty slot
        if(m_ControllerInfo == null || m_ControllerInfo.getStatus().getValue() == 3)
        {
            iconName = m_ControllerType + "SLOT_EMPTY";
            toolTipString = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
        }
        else
        {
            toolTipArgs2[0] = toolTipArgs[0] = slotNames[m_ControllerInfo.getPhysicalLocation().getSlot()];

            if(m_ControllerInfo.getActive())
            {
                controllerState |= ACTIVE;
            }

            if(m_ControllerInfo.getQuiesced())
            {
                controllerState |= QUIESCED;
            }

            if(m_ControllerInfo.getStatus().getValue() == 5)
            {
                // Note: SERVICE shares the 0x04 bit with PAR_ERR.
                controllerState |= SERVICE;
            }

            // Status 2 adds no bit, leaving only ACTIVE or nothing, which selects FAILED_ACTIVE or
            // FAILED_PASSIVE. Status 4 adds PAR_ERR. For example, active with status 4 gives 2|4 =
            // 6, which is PAR_ERR_ACTIVE.
            if ((m_ControllerInfo.getStatus().getValue() == 2) ||
                (m_ControllerInfo.getStatus().getValue() == 4))
            {
                // we may be dealing with a special Controller RPA Failure scenario
                if(m_ControllerInfo.getStatus().getValue() == 4)
                {
                    controllerState |= PAR_ERR;
                }
            }
            else
            {
                // Any other status is considered to be optimal.
                controllerState |= OPTIMAL;
            }

            // Worked case: active, not quiesced, status 1 gives 2|1 = 3, which is OPTIMAL_ACTIVE.
            // Masks with no case, such as active service (7) or quiesced failed (8 or 10), reach
            // default.
            switch(controllerState)
            {
                case PAR_ERR_ACTIVE:
                {
                    iconName = m_ControllerType + "NEEDS_ATTENTION";
                    toolTipArgs2[1] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), toolTipArgs2);
                    break;
                }
                case FAILED_ACTIVE:
                {
                    iconName = m_ControllerType + "NEEDS_ATTENTION";
                    toolTipArgs2[1] = Resource.getString("OFFLINE");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), toolTipArgs2);
                    break;
                }
                case OPTIMAL_ACTIVE:
                {
                    iconName = m_ControllerType + "OPTIMAL";
                    toolTipArgs2[1] = Resource.getString("ONLINE");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), toolTipArgs2);
                    break;
                }
                case OPTIMAL_PASSIVE:
                {
                    iconName = m_ControllerType + "OPTIMAL_PASSIVE";
                    toolTipArgs[1] = Resource.getString("PASSIVE");
                    toolTipArgs[2] = Resource.getString("ONLINE");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), toolTipArgs);
                    break;
                }
                case SERVICE:
                {
                    iconName = m_ControllerType + "SERVICE";
                    toolTipArgs2[1] = Resource.getString("SERVICE");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_STD"), toolTipArgs2);
                    break;
                }
                case QUIESCED_OPTIMAL_ACTIVE:
                {
                    iconName = m_ControllerType + "QUIESCED";
                    toolTipArgs2[1] = Resource.getString("QUIESCED");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), toolTipArgs2);

                    break;
                }
                case QUIESCED_OPTIMAL_PASSIVE:
                {
                    iconName = m_ControllerType + "QUIESCED";
                    toolTipArgs[1] = Resource.getString("PASSIVE");
                    toolTipArgs[2] = Resource.getString("QUIESCED");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), toolTipArgs);
                    break;
                }
                case PAR_ERR_PASSIVE:
                {
                    iconName = m_ControllerType + "ATTENTION_PASSIVE";
                    toolTipArgs[1] = Resource.getString("PASSIVE");
                    toolTipArgs[2] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), toolTipArgs);
                    break;
                }
                case FAILED_PASSIVE:
                {
                    iconName = m_ControllerType + "NEEDS_ATTENTION";
                    toolTipArgs2[1] = Resource.getString("OFFLINE");
                    toolTipString = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_FAILED"), toolTipArgs2);
                    break;
                }
                default:
                {
                    // Unmatched masks reuse the empty-slot icon and tooltip and log at trace level
                    // 9.
                    iconName = m_ControllerType + "SLOT_EMPTY";
                    toolTipString = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
                    Trace.println(9, "PhysicalController#updateObject - unknown controller state");
                    break;
                }

            }
        }

        Trace.println(9, "PhyiscalController - updating controller to " + iconName);
        // Icon and tooltip are applied in every branch, including the empty-slot path.
        m_ControllerIconButton.setIcon(Resource.getIcon(getClass(), iconName));
        m_ControllerIconButton.setToolTipText(toolTipString);
    }

    /**
     * For each volume, compares the reference of its current manager with this controller's
     * reference. A non-matching volume clears the marker. A matching volume sets the marker only
     * when none is shown yet, and that ends the loop.
     */
    public void showAssociations(VolumeInfo[] volumeInfoArray)
    {
        int volume = 0;

        //
        // if null is passed in just clear the controller association
        //
        if(volumeInfoArray == null)
        {
            clearAssociations();
            return;
        }

        // An empty slot has no reference to compare, and returning here leaves the marker
        // unchanged.
        if(m_ControllerInfo == null)
        {
            // we are on an empty slot
            return;
        }

        //
        // If this is the controller associated with that volume, set the
        // icon association on it.
        //
        for (volume = 0; volume < volumeInfoArray.length; volume++)
        {
            if(volumeInfoArray[volume].getCurrentManagerInfo().getReference().equals(m_ControllerInfo.getReference()))
            {
                //
                // only set the icon if it is not already set
                //
                if (null == m_ControllerAssocIconLabel.getIcon())
                {
                    m_ControllerAssocIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOCIATION"));
                    break;
                }
            }
            else
            {
                m_ControllerAssocIconLabel.setIcon(null);
            }
        }

        // The marker icon may have changed, so the panel is redrawn.
        repaint();
    }

    /**
     * Any pool selection clears the controller marker; the pool argument is not consulted.
     */
    public void showAssociations(FreeExtentInfo poolInfo)
    {
        if(m_ControllerInfo == null)
        {
            // we are on an empty slot
            return;
        }

        clearAssociations();
    }

    /**
     * Same effect as the pool variant, for a caller with no selection.
     */
    public void showAssociations()
    {
        if(m_ControllerInfo == null)
        {
            // we are on an empty slot
            return;
        }

        clearAssociations();
    }

    /**
     * Clearing the icon is what makes isAssociated return false afterwards.
     */
    public void clearAssociations()
    {
        m_ControllerAssocIconLabel.setIcon(null);
        repaint();
    }

    /**
     * Flips the flag, then sets the background from the new value: the highlight color when
     * selected, the window color otherwise.
     */
    public void toggleSelection()
    {
        m_ControllerSelected = !m_ControllerSelected;

        if(m_ControllerSelected)
        {
            m_ControllerIconButton.setBackground(m_SelectedColor);
        }
        else
        {
            m_ControllerIconButton.setBackground(m_UnselectedColor);
        }

        repaint();
    }

    /**
     * Unlike toggleSelection, this forces the unselected state no matter what the flag held
     * before.
     */
    public void clearSelections()
    {
        m_ControllerIconButton.setBackground(m_UnselectedColor);
        m_ControllerSelected = false;
        repaint();
    }

    public boolean isSelected()
    {
        return m_ControllerSelected;
    }

    /**
     * Association state is not stored separately; it is derived from whether the marker label
     * currently holds an icon.
     */
    public boolean isAssociated()
    {
        return null != m_ControllerAssocIconLabel.getIcon();
    }

    /**
     * Returning false keeps the panel itself out of keyboard focus traversal.
     */
    public boolean isFocusTraversable()
    {
        return false;
    }
}
