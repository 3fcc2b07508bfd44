package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.shared.FocusHighlightBorder;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

class PhysicalController extends PhysicalObject
{
    // controller icons have several states:
    //  - active/passive
    //  - online/failed/service/rpa_par_err
    //  - quiesced/unquiesced
    // a single (1-to-1) state value is assigned based on the various possible permutations
    protected final static byte QUIESCED  =(byte)0x08;
    protected final static byte PAR_ERR   =(byte)0x04;
    protected final static byte ACTIVE    =(byte)0x02;
    protected final static byte OPTIMAL   =(byte)0x01;
    protected final static byte SERVICE   =(byte)0x05;

    protected final static byte PAR_ERR_ACTIVE   =(byte)(PAR_ERR|ACTIVE);
    protected final static byte PAR_ERR_PASSIVE  =(byte)PAR_ERR;
    protected final static byte OPTIMAL_ACTIVE   =(byte)(OPTIMAL|ACTIVE);
    protected final static byte FAILED_ACTIVE    =(byte)ACTIVE;
    protected final static byte OPTIMAL_PASSIVE  =(byte)OPTIMAL;
    protected final static byte FAILED_PASSIVE   =(byte)0;
    protected final static byte QUIESCED_OPTIMAL_ACTIVE  =(byte)(QUIESCED|OPTIMAL|ACTIVE);
    protected final static byte QUIESCED_OPTIMAL_PASSIVE =(byte)(QUIESCED|OPTIMAL);

    /** The partial resource name for this controller */
    protected String m_ControllerType = "ICON_CONTROLLER_";

    /** ControllerInfo instance represented by this visual object */
    ControllerInfo m_ControllerInfo;

    /** Button providing a visual representation of the controller */
    JButton m_ControllerIconButton = new JButton();

    /** Label providing a visual representation of any associations */
    JLabel m_ControllerAssocIconLabel = new WorkaroundJLabel();

    boolean m_ControllerSelected = false;

    /** Color used to represent selected controllers */
    static final Color m_SelectedColor = UIManager.getColor("textHighlight");

    /** Color used to represent un-selected controllers */
    static final Color m_UnselectedColor = UIManager.getColor("window");

    /** Trivial constructor */
    protected PhysicalController()
    {
    }

    /** Full constructor */
    PhysicalController(ControllerInfo newControllerInfo)
    {
        m_ControllerInfo = newControllerInfo;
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

        setPreferredSize(getSize());
        // set up our initial state
        updateObject(m_ControllerInfo);
    }

    /** Returns the ControllerInfo that is being represented by this object */
    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }


    /** Update our icon, etc., based upon the passed in info */
    public void updateObject(ControllerInfo info)
    {
        String status = "";
        String iconType, tip;
        String slotNames[] = {"", "A", "B", "C", "D", "E", "F"};
        Object objs1[] = new Object[3];
        Object objs2[] = new Object[2];
        byte ctrlstatesel = (byte)0;

        m_ControllerInfo = info;

        if (m_ControllerInfo != null              &&
            m_ControllerInfo.getStatus().getValue() != 3    )
        {
            objs2[0] = objs1[0] = slotNames[m_ControllerInfo.getPhysicalLocation().getSlot()];

            if (m_ControllerInfo.getActive())
                ctrlstatesel |= ACTIVE;

            if(m_ControllerInfo.getQuiesced())
                ctrlstatesel |= QUIESCED;

            if(m_ControllerInfo.getStatus().getValue() == 5)
                ctrlstatesel |= SERVICE;

            if (m_ControllerInfo.getStatus().getValue()==2 ||
                m_ControllerInfo.getStatus().getValue()==4      )
            {
                if(m_ControllerInfo.getStatus().getValue()==4 )
                    ctrlstatesel |= PAR_ERR;
            }
            else    // not failed
            {
                ctrlstatesel |= OPTIMAL;
            }

            switch(ctrlstatesel)
            {
                case FAILED_PASSIVE:
                    // controller failed (standby or simplex)
                    iconType = m_ControllerType + "NEEDS_ATTENTION";
                    objs2[1] = Resource.getString("OFFLINE");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_FAILED"), objs2);
                    break;
                case OPTIMAL_PASSIVE:
                    // controller passive and online
                    iconType = m_ControllerType + "OPTIMAL_PASSIVE";
                    objs1[1] = Resource.getString("PASSIVE");
                    objs1[2] = Resource.getString("ONLINE");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), objs1);
                    break;
                case FAILED_ACTIVE:
                    // controller failed (active)
                    iconType = m_ControllerType + "NEEDS_ATTENTION";
                    objs2[1] = Resource.getString("OFFLINE");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), objs2);
                    break;
                case OPTIMAL_ACTIVE:
                    // controller active and online
                    iconType = m_ControllerType + "OPTIMAL";
                    objs2[1] = Resource.getString("ONLINE");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), objs2);
                    break;
                case PAR_ERR_PASSIVE:
                    // rpa/parity error on passive (alt) controller
                    iconType = m_ControllerType + "ATTENTION_PASSIVE";
                    objs1[1] = Resource.getString("PASSIVE");
                    objs1[2] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), objs1);
                    break;
                case PAR_ERR_ACTIVE:
                    // rpa parity error on active primary controller
                    iconType = m_ControllerType + "NEEDS_ATTENTION";
                    objs2[1] = Resource.getString("CONTROLLER_RPA_PAR_ERR");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), objs2);
                    break;
                case SERVICE:
                    // controller is service mode (passive)
                    iconType = m_ControllerType + "SERVICE";
                    objs2[1] = Resource.getString("SERVICE");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_STD"), objs2);
                    break;
                case QUIESCED_OPTIMAL_PASSIVE:
                    // quiesced, passive and online
                    iconType = m_ControllerType + "QUIESCED";
                    objs1[1] = Resource.getString("PASSIVE");
                    objs1[2] = Resource.getString("QUIESCED");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), objs1);
                    break;
                case QUIESCED_OPTIMAL_ACTIVE:
                    // quiesced, active and online
                    iconType = m_ControllerType + "QUIESCED";
                    objs2[1] = Resource.getString("QUIESCED");
                    tip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), objs2);
                    break;
                default:
                    // unknown state!
                    iconType = m_ControllerType + "SLOT_EMPTY";
                    tip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
                    Trace.println(9, "PhysicalController#updateObject - unknown controller state");
                    break;
            }
        }
        else
        {
            iconType = m_ControllerType + "SLOT_EMPTY";
            tip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");
        }

        // update the icon
        Trace.println( 9, "PhyiscalController - updating controller to "+ iconType );
        m_ControllerIconButton.setIcon(Resource.getIcon(getClass(), iconType));
        m_ControllerIconButton.setToolTipText(tip);
    }

    /** Show/hide association info based on the list of volumes passed in */
    public void showAssociations(VolumeInfo volumes[])
    {
        if (volumes == null)
        {
            clearAssociations();
            return;
        }

        if (m_ControllerInfo == null)   // empty controller slot
            return;

        // show the icon if any volume is owned by this controller
        for( int i=0; i<volumes.length; i++)
        {
            if (volumes[i].getCurrentManagerInfo().getReference().equals(m_ControllerInfo.getReference()))
            {
                if( m_ControllerAssocIconLabel.getIcon() == null)
                {
                    m_ControllerAssocIconLabel.setIcon(Resource.getIcon(getClass(), "ICON_ASSOCIATION"));
                }
                break;
            }
            else
                m_ControllerAssocIconLabel.setIcon(null);
        }

        repaint();
    }

    /** Show/hide association info based on the FreeExtentInfo passed in */
    public void showAssociations(FreeExtentInfo feInfo)
    {
        if (m_ControllerInfo != null)
        {
            clearAssociations();
        }
    }

    /** Show/hide association info based upon our current state */
    public void showAssociations()
    {
        if (m_ControllerInfo != null)
        {
            clearAssociations();
        }
    }

    /** Clears any association info icon being presented */
    public void clearAssociations()
    {
        m_ControllerAssocIconLabel.setIcon(null);
        repaint();
    }

    /** Toggles the "selected" state of this controller */
    public void toggleSelection()
    {
        m_ControllerSelected = !m_ControllerSelected;
        if (m_ControllerSelected)
            m_ControllerIconButton.setBackground(m_SelectedColor);
        else
            m_ControllerIconButton.setBackground(m_UnselectedColor);
        repaint();
    }

    /** Clears any prior selection info */
    public void clearSelections()
    {
        m_ControllerIconButton.setBackground(m_UnselectedColor);
        m_ControllerSelected = false;
        repaint();
    }

    /** @return True if the "selected" hightlight is set */
    public boolean isSelected()
    {
        return m_ControllerSelected;
    }

    /** @return True if association icon is being shown */
    public boolean isAssociated()
    {
        return (null != m_ControllerAssocIconLabel.getIcon());
    }

    /** This panel never takes part in focus traversal */
    public boolean isFocusTraversable()
    {
        return false;
    }

}
