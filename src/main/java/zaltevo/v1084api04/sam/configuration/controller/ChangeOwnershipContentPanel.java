/*
 * Wizard page for moving a volume or volume group to another controller. The user picks a node in
 * the logical view tree; valueChanged reads the current and preferred owner slots,
 * updateGUIOnNodeSelection refreshes the labels and the two slot radios, and validity is fired
 * again on every tree change and radio click. isDataValid blocks going on unless the slot tests
 * pass and every affected volume is online. updateModel writes the chosen object and slot 1 or 2
 * into the shared model under the public keys.
 */
package zaltevo.v1084api04.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1084api04.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1084api04.sam.logicalviewtree.MirrorRepositoryNode;
import zaltevo.v1084api04.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1084api04.sam.logicalviewtree.VolumeNode;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class ChangeOwnershipContentPanel extends ModelContentPanel
    implements TreeSelectionListener, UserInterfaceConstants, ActionListener 
{
    /**
     * Model keys filled by updateModel; whichever of VOLUME and VOLUME_GROUP does not apply is set
     * to null.
     */
    public static final String VOLUME_GROUP = "VOLUME_GROUP";
    public static final String VOLUME = "VOLUME";
    public static final String OWNER_SLOT = "OWNER_SLOT";
    
    /**
     * Slot value used when the volumes of a group do not all share one controller; it stands for
     * both slots at once.
     */
    private static final int MIXED_SLOTS = -99;  
    private static final String EMPTY_STRING  = "";  
        
    private LogicalViewPanel m_LogicalViewPanel;
    private AbstractLogicalViewTreeNode m_SelectedNode;
    private StorageArrayInfo m_StorageArrayInfo;
    private JLabel m_CurrentControllerLabel;
    private JLabel m_PreferredControllerLabel;
    private JRadioButton m_ControllerARadio;
    private JRadioButton m_ControllerBRadio;
    /**
     * Slots of the owning and preferred controllers of the selection; refreshed only when a volume
     * or a non-empty volume group is selected, and left as they were otherwise.
     */
    private int m_CurrentSlot , m_PreferredSlot;
    
    public ChangeOwnershipContentPanel(Map model, StorageArrayFacade saFacade,  boolean currentMode)
    {
        super(model, currentMode);
        m_StorageArrayInfo = saFacade.getStorageArrayInfo(); 
        setLayout(new GridBagLayout());
        setOpaque(false);
        
        setHelpString("faq_modify_controllerownership");
        
        JLabel logicalViewTreeLabel = new JLabel(Resource.getString("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL"));
        logicalViewTreeLabel.setDisplayedMnemonic(
            Resource.getChar("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC"));
        logicalViewTreeLabel.setOpaque(false);
        
        // This panel, which implements TreeSelectionListener, is passed to the tree panel;
        // valueChanged reads the selection back through getSelectedObject.
        m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(saFacade,
            this, null, null, logicalViewTreeLabel, false);

        GridBagConstraints constraints = new GridBagConstraints();
        // The tree takes all extra vertical space and the full row width, while the rows below
        // keep their natural height.
        constraints.weighty = 1.0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 6, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(m_LogicalViewPanel, constraints);
    
        JLabel label = new JLabel(Resource.getString("CURRENT_OWNER_LABEL"));
        GridBagConstraints cons1 = new GridBagConstraints();
        cons1.insets = new Insets(0, 0, 6, 6);
        cons1.anchor = GridBagConstraints.NORTHWEST;
        cons1.gridx = 0;
        add(label, cons1);
        
        m_CurrentControllerLabel = new JLabel();
        GridBagConstraints cons2 = new GridBagConstraints();
        cons2.insets = new Insets(0, 0, 6, 0);
        cons2.anchor = GridBagConstraints.NORTHWEST;
        cons2.gridx = 1;
        add(m_CurrentControllerLabel, cons2);
        
        JLabel label1 = new JLabel(Resource.getString("PREFERRED_PATH_LABEL"));
        GridBagConstraints cons3 = new GridBagConstraints();
        cons3.insets = new Insets(0, 0, 12, 6);
        cons3.gridx = 0;
        cons3.anchor = GridBagConstraints.NORTHWEST;
        add(label1, cons3);
        
        m_PreferredControllerLabel = new JLabel();
        GridBagConstraints cons4 = new GridBagConstraints();
        cons4.anchor = GridBagConstraints.NORTHWEST;
        cons4.gridx = 1;
        cons4.gridwidth = GridBagConstraints.REMAINDER;
        add(m_PreferredControllerLabel, cons4);
        
        JSeparator sep = new JSeparator();
        // The separator spans both label columns and takes its colour from the UIManager key
        // summary.portletDividerColor.
        sep.setForeground(UIManager.getColor("summary.portletDividerColor"));
        
        GridBagConstraints cons5 = new GridBagConstraints();
        cons5.insets = new Insets(0, 0, 12, 0);
        cons5.fill = GridBagConstraints.HORIZONTAL;
        cons5.gridx = 0;
        cons5.gridwidth = 2;
        add(sep, cons5);
        
        // Empty filler at column 3 with weightx 1.0 takes the spare width, so the label columns
        // stay packed to the left.
        JPanel mPanel = new JPanel();
        mPanel.setOpaque(false);
        GridBagConstraints cons6 = new GridBagConstraints();
        cons6.gridx = 3;
        cons6.weightx = 1.0;
        add(mPanel, cons6);
        
        JLabel label2 = new JLabel(Resource.getString("NEW_CONTROLLER_PATH_LABEL"));
        GridBagConstraints cons7 = new GridBagConstraints();
        cons7.anchor = GridBagConstraints.NORTHWEST;
        cons7.gridx = 0;
        cons7.gridwidth = GridBagConstraints.REMAINDER;
        add(label2, cons7);
        
        m_ControllerARadio = new JRadioButton();
        m_ControllerARadio.setSelected(true);
        m_ControllerARadio.setOpaque(false);
        m_ControllerARadio.setMnemonic(Resource.getChar("CONTROLLER_A_RADIO_MNEMONIC"));
        m_ControllerARadio.addActionListener(this);
        GridBagConstraints cons8 = new GridBagConstraints();
        cons8.anchor = GridBagConstraints.NORTHWEST;
        cons8.anchor = GridBagConstraints.NORTHWEST;
        cons8.gridwidth = GridBagConstraints.REMAINDER;
        add(m_ControllerARadio, cons8);
    
        m_ControllerBRadio = new JRadioButton();
        m_ControllerBRadio.setOpaque(false);
        m_ControllerBRadio.setMnemonic(Resource.getChar("CONTROLLER_B_RADIO_MNEMONIC"));
        m_ControllerBRadio.addActionListener(this);
        GridBagConstraints cons9 = new GridBagConstraints();
        cons9.anchor = GridBagConstraints.NORTHWEST;
        cons9.anchor = GridBagConstraints.NORTHWEST;
        cons9.gridwidth = GridBagConstraints.REMAINDER;
        add(m_ControllerBRadio, cons9);
    
        // Grouping makes the two radios exclusive; A starts selected and updateGUIOnNodeSelection
        // moves the selection to match the current owner.
        ButtonGroup group = new ButtonGroup();
        group.add(m_ControllerARadio);
        group.add(m_ControllerBRadio);
        
        // Must run after the radios and labels exist, since valueChanged writes to them; the null
        // event is fine because valueChanged never reads its argument.
        valueChanged(null);
        setFocusedComponent(m_LogicalViewPanel); 
    }

    /**
     * The first test passes when the current owner differs from the preferred one, when the
     * preferred slot is mixed, or when the chosen radio is not the preferred slot. Example:
     * current 1 and preferred 1 with A selected fails all four tests and returns false, while
     * selecting B makes the last test true. Any other node type, or no selection, also gives
     * false.
     */
    public boolean isDataValid()
    {
        //If the slot sets of old and new configuration are same then we will not allow to continue
        if((m_CurrentSlot != m_PreferredSlot) || (m_PreferredSlot == MIXED_SLOTS) || (m_ControllerARadio.isSelected() && m_PreferredSlot == 2) || (m_ControllerBRadio.isSelected() && m_PreferredSlot == 1))
        {
            Object content = null;            
            // A group passes only if it has at least one volume and none is offline; the first
            // offline volume ends the check.
            if(m_SelectedNode instanceof VolumeGroupNode)
            {
                content = m_SelectedNode.getUserObject();
                // The group's volumes are fetched again from the array info on each call rather
                // than reused from valueChanged.
                VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(((VolumeGroupInfo)content).getVolumeGroupRef());
                for(int i=0; i< volumeInfos.length ; i++)
                {
                    if(volumeInfos[i].getOffline())
                    {
                        return false;
                    }
                }
                return volumeInfos.length > 0;
            }
            else if(m_SelectedNode instanceof VolumeNode)
            {
                content = (VolumeInfo)m_SelectedNode.getUserObject();
                // A single volume passes when it is online and its node is not a mirror repository
                // node.
                return (!(m_SelectedNode instanceof MirrorRepositoryNode) && !((VolumeInfo)content).getOffline());
            }
        }
        return false;
    }

    public void valueChanged(TreeSelectionEvent tse) 
    {
        m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
        if(m_SelectedNode instanceof VolumeNode)
        {
            // A volume's slots come straight from the location of its current and preferred
            // manager controllers.
            m_CurrentSlot = (((VolumeInfo)m_SelectedNode.getUserObject()).getCurrentManagerInfo().getLocationInfo().getSlot());                
            m_PreferredSlot = (((VolumeInfo)m_SelectedNode.getUserObject()).getPreferredManagerInfo().getLocationInfo().getSlot());
            updateGUIOnNodeSelection();
        }
        else if(m_SelectedNode instanceof VolumeGroupNode &&
            m_StorageArrayInfo.getVolumeInfosInVolGroup(((VolumeGroupInfo)m_SelectedNode.getUserObject()).getVolumeGroupRef()).length > 0)
        {
            // The length check above keeps empty groups out of this branch, because
            // getVolumeGroupManagerSlot reads the first volume unchecked.
            m_CurrentSlot = getVolumeGroupManagerSlot((VolumeGroupInfo)m_SelectedNode.getUserObject(), false);
            m_PreferredSlot = getVolumeGroupManagerSlot((VolumeGroupInfo)m_SelectedNode.getUserObject(), true);
            updateGUIOnNodeSelection();
        }
        else
        {
            // Nothing usable is selected: both owner labels show not applicable, and the radios
            // are disabled and get their plain slot text with an empty suffix.
            m_CurrentControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));
            m_PreferredControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));
            m_ControllerARadio.setEnabled(false);
            m_ControllerBRadio.setEnabled(false);

            String label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), 
                new Object[]{ControllerInfo.getControllerSlotName(1), EMPTY_STRING});
            
            m_ControllerARadio.setText(label);

            label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), 
                new Object[]{ControllerInfo.getControllerSlotName(2), EMPTY_STRING});
            
            m_ControllerBRadio.setText(label);
        }

        // Runs for every branch so the wizard sees validity drop as soon as the selection becomes
        // unusable.
        fireValidityChanged(isDataValid());
    }

    public void actionPerformed(ActionEvent ae) 
    {
        // Radio clicks change the outcome of the slot tests in isDataValid, so validity is checked
        // again here.
        fireValidityChanged(isDataValid());
    }
    
    private void updateGUIOnNodeSelection()
    {
        String label = EMPTY_STRING;            
        Object[] controllerNames = {null, null};            
        m_ControllerARadio.setEnabled(true);
        m_ControllerBRadio.setEnabled(true);
        // The radio for the owning slot is selected and its text gets the current-owner suffix;
        // the other radio shows only its slot name.
        if(m_CurrentSlot == 1)
        {
            label = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), 
                new Object[]{ControllerInfo.getControllerSlotName(1)});
            m_CurrentControllerLabel.setText(label);
            m_ControllerARadio.setSelected(true);

            label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), 
                new Object[]{ControllerInfo.getControllerSlotName(1),
                Resource.getString("CURRENT_OWNER")});//$NON-NLS-1$
            
            m_ControllerARadio.setText(label);

            label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"),
                new Object[]{ControllerInfo.getControllerSlotName(2), EMPTY_STRING});
            
            m_ControllerBRadio.setText(label);
            
        }
        else if (m_CurrentSlot == 2)
        {
           label = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), 
                new Object[]{ControllerInfo.getControllerSlotName(2)});
            
            m_CurrentControllerLabel.setText(label);
            m_ControllerBRadio.setSelected(true);

            label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), 
                new Object[]{ControllerInfo.getControllerSlotName(2),
                Resource.getString("CURRENT_OWNER")});
            
            m_ControllerBRadio.setText(label);

            label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), 
                new Object[]{ControllerInfo.getControllerSlotName(1), EMPTY_STRING});
            
            m_ControllerARadio.setText(label);
        }
        else
        {
            // Mixed or unknown current slot: both slot names go into the mixed label and A is
            // selected by default.
            controllerNames[0] = ControllerInfo.getControllerSlotName(1);
            controllerNames[1] = ControllerInfo.getControllerSlotName(2);
            
            label = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT_MIXED"),
            controllerNames);
            
            m_CurrentControllerLabel.setText(label);
            m_ControllerARadio.setSelected(true);

            label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), 
                new Object[]{ControllerInfo.getControllerSlotName(2), EMPTY_STRING});
            
            m_ControllerBRadio.setText(label);

            label = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), 
                new Object[]{ControllerInfo.getControllerSlotName(1), EMPTY_STRING});
            
            m_ControllerARadio.setText(label); 
        }    
        
        //Update the preferred controller label.    
        if(m_PreferredSlot == MIXED_SLOTS)
        {
            // Mixed preferred paths list both slot names in the preferred label.
            controllerNames = new Object[]{ControllerInfo.getControllerSlotName(1), 
                ControllerInfo.getControllerSlotName(2)};
            label = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT_MIXED"), controllerNames);
        }
        else
        {    
            // Any preferred slot other than MIXED_SLOTS and 1 is shown with the slot 2 name.
            Object slotName = (m_PreferredSlot == 1) ? 
                ControllerInfo.getControllerSlotName(1) :
                ControllerInfo.getControllerSlotName(2);
            
            label = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), new Object[]{slotName});
        }
        
        m_PreferredControllerLabel.setText(label);
    }
    
    private int getVolumeGroupManagerSlot(VolumeGroupInfo volumeGroup, boolean usePreferredPath)
    {
        // Each volume's current or preferred controller reference is compared with the first
        // volume's; the array must not be empty, since index 0 is read without a check.
        VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());    
        ControllerInfo controllerInfo = usePreferredPath ? volumeInfos[0].getPreferredManagerInfo() : 
            volumeInfos[0].getCurrentManagerInfo();    
        
        ManagementObjectReference controllerRef = controllerInfo.getReference();
        for(int i = 1; i < volumeInfos.length; i++)
        {
            ControllerInfo otherInfo = usePreferredPath ? volumeInfos[i].getPreferredManagerInfo() : 
                volumeInfos[i].getCurrentManagerInfo();                    
            
            ManagementObjectReference ref = otherInfo.getReference();
            // The first mismatch ends the scan: with references R, R, S the call returns
            // MIXED_SLOTS at the third volume, and with all R it returns the slot of R's location.
            if(!ref.equals(controllerRef))
            {
               return MIXED_SLOTS;
            }
        }    
        
        return controllerInfo.getLocationInfo().getSlot();
    }


    public boolean updateModel(boolean passive)
    {        
        // Any selection that is not a VolumeNode, including no selection, goes to VOLUME_GROUP, so
        // VOLUME_GROUP may hold null.
        if(m_SelectedNode instanceof VolumeNode)
        {
            // Inside this branch the node is non-null, so VOLUME always gets the volume's user
            // object.
            getModel().put(VOLUME, m_SelectedNode != null ? m_SelectedNode.getUserObject() : null);
            getModel().put(VOLUME_GROUP, null);   
        }
        else
        {
            getModel().put(VOLUME_GROUP, m_SelectedNode != null ? m_SelectedNode.getUserObject() : null );
            getModel().put(VOLUME, null);
        }        
       
        // Radio A maps to slot 1 and radio B to slot 2; the passive flag is not consulted and the
        // method always returns true.
        getModel().put(OWNER_SLOT, new Integer(m_ControllerARadio.isSelected() ? 1 : 2));    
        return true;
    }
}
