/*
 * Wizard page where the user picks a volume or volume group in a logical view tree, sees its
 * current and preferred owner controllers, and chooses slot 1 or slot 2 with two radio buttons.
 * valueChanged runs on each tree selection and once from the constructor. It reads the selected
 * node, recomputes m_CurrentSlot and m_PreferredSlot, relabels the controls and reports validity.
 * actionPerformed re-reports validity when a radio button is clicked. For a group,
 * getVolumeGroupManagerSlot returns MIXED_SLOTS when the group's volumes disagree on a controller.
 * updateModel copies the selection and the chosen slot into the shared map under the public keys,
 * which ChangeControllerOwnershipDialogPanel reads.
 */
package zaltevo.v1015api00.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementObjectReference;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1015api00.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1015api00.sam.logicalviewtree.MirrorRepositoryNode;
import zaltevo.v1015api00.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1015api00.sam.logicalviewtree.VolumeNode;
import zaltevo.v1015api00.shared.wizard.ModelContentPanel;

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

public class ChangeOwnershipContentPanel 
    extends ModelContentPanel
    implements TreeSelectionListener, UserInterfaceConstants , ActionListener
{
    /**
     * Keys into the shared model map; ChangeControllerOwnershipDialogPanel reads values under
     * these same names.
     */
    public static final String VOLUME_GROUP = "VOLUME_GROUP";
    public static final String VOLUME = "VOLUME";
    public static final String OWNER_SLOT = "OWNER_SLOT";

    /**
     * Marker returned by getVolumeGroupManagerSlot when a group's volumes do not share one
     * controller; it can never equal slot 1 or 2.
     */
    private static final int MIXED_SLOTS = -99;
    private static final String EMPTY_STRING = "";

    private LogicalViewPanel m_LogicalViewPanel;

    /**
     * Refreshed on every valueChanged; it is null, or some other node type, when no volume or
     * group is selected.
     */
    private AbstractLogicalViewTreeNode m_SelectedNode;

    private StorageArrayInfo m_StorageArrayInfo;

    private JLabel m_CurrentControllerLabel;

    private JLabel m_PreferredControllerLabel;

    private JRadioButton m_ControllerARadio;

    private JRadioButton m_ControllerBRadio;

    /**
     * Holds 1, 2 or MIXED_SLOTS. Both slot fields keep their old values when a node that is
     * neither a volume nor a group is selected, but isDataValid then returns false anyway.
     */
    private int m_CurrentSlot;

    private int m_PreferredSlot;
    
    public ChangeOwnershipContentPanel(Map model, StorageArrayFacade facade, boolean isEmbeddedWizard)
    {
        super(model,isEmbeddedWizard);
        // Fetched once and used to list the volumes of a group.
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        setLayout(new GridBagLayout());
        setOpaque(false);

        setHelpString("faq_modify_controllerownership");

        // Create a select storage object label
        JLabel selectLabel = 
            new JLabel(Resource.getString("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL"));

        selectLabel.setDisplayedMnemonic(
            Resource.getChar("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC"));
        selectLabel.setOpaque(false);

        
        // Create the logical view panel        
        m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(
            facade,
            this,
            null,
            null,
            selectLabel,
            false);

        GridBagConstraints gbc;

        // Now lets add the logical view panel
        gbc = new GridBagConstraints();
        // weighty 1 here is the only vertical weight in the layout, so the tree takes all extra
        // height and a full row.
        gbc.weighty = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 6, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_LogicalViewPanel, gbc);

        //
        // Current owner controller label and controller
        //

        // The current ownership label
        JLabel label = 
            new JLabel(Resource.getString("CURRENT_OWNER_LABEL"));
            
        // Each label sits in column 0 and its value in column 1.
        gbc = new GridBagConstraints();

        gbc.insets = new Insets(0, 0, 6, 6);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        add(label, gbc);

        // Now the value for current controller value
        m_CurrentControllerLabel = new JLabel();
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 6, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 1;
        add(m_CurrentControllerLabel, gbc);

        // Preferred path label
        label = new JLabel(Resource.getString("PREFERRED_PATH_LABEL"));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 6);
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(label, gbc);

        // And the value for the preferred path slot
        m_PreferredControllerLabel = new JLabel();
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_PreferredControllerLabel, gbc);
        
        // Create a separator
        JSeparator separator = new JSeparator();
        separator.setForeground(UIManager.getColor("summary.portletDividerColor"));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        add(separator, gbc);
        
        // Now lets add a spacer panel
        JPanel spacerPanel = new JPanel();
        spacerPanel.setOpaque(false);
        gbc = new GridBagConstraints();
        // This spacer is the only component with horizontal weight, so extra width goes to it and
        // the labels and radios stay at the left.
        gbc.gridx = 3;
        gbc.weightx = 1.0;
        add(spacerPanel, gbc);

        // Label for preferred ownership options
        label = new JLabel(Resource.getString("NEW_CONTROLLER_PATH_LABEL"));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(label, gbc);

        // Controller A button
        m_ControllerARadio = new JRadioButton();
        // A starts out selected. The ButtonGroup below keeps exactly one radio selected, and
        // updateModel turns that choice into OWNER_SLOT 1 for A or 2 for B.
        m_ControllerARadio.setSelected(true);
        m_ControllerARadio.setOpaque(false);
        m_ControllerARadio.setMnemonic(Resource.getChar("CONTROLLER_A_RADIO_MNEMONIC"));
        // Each radio click reaches actionPerformed, which re-checks validity.
        m_ControllerARadio.addActionListener(this);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_ControllerARadio, gbc);

        m_ControllerBRadio = new JRadioButton();
        m_ControllerBRadio.setOpaque(false);
        m_ControllerBRadio.setMnemonic(Resource.getChar("CONTROLLER_B_RADIO_MNEMONIC"));
        m_ControllerBRadio.addActionListener(this);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        add(m_ControllerBRadio, gbc);

        ButtonGroup group = new ButtonGroup();
        group.add(m_ControllerARadio);
        group.add(m_ControllerBRadio);

        // Called with null to set the first labels, radio states and validity. It reads the
        // selection from the tree, not from the event, so null works. It must run after both
        // radios exist, because it writes their text.
        valueChanged(null);
        
        // Give focus to the LogicalViewPanel
        setFocusedComponent(m_LogicalViewPanel);
    }

    public boolean isDataValid()
    {
        // This passes when current and preferred differ, or when the chosen radio is not the
        // preferred slot. Example: current 1, preferred 1 and A selected fails, and choosing B
        // passes. Current MIXED_SLOTS and preferred 1 passes whatever radio is chosen.
        if (m_CurrentSlot != m_PreferredSlot || 
            (m_ControllerARadio.isSelected() &&      m_PreferredSlot == 2) || 
            (m_ControllerBRadio.isSelected() && m_PreferredSlot == 1) )
        {
            // A group is valid only if none of its volumes is offline. Example: four volumes with
            // one offline give false. An empty group skips the loop and gives true.
            if (m_SelectedNode instanceof VolumeGroupNode)
            {
                VolumeGroupInfo volGroupInfo = (VolumeGroupInfo)m_SelectedNode.getUserObject();
                VolumeInfo volumes[] = m_StorageArrayInfo.getVolumeInfosInVolGroup(
                     volGroupInfo.getVolumeGroupRef());
                
                for (int i = 0 ; i < volumes.length ; i++)
                {
                    if (volumes[i].getOffline())
                    {
                        return false;
                    }    
                }    

                return true;
            }
            else if (m_SelectedNode instanceof VolumeNode)
            {
                VolumeInfo volumeInfo = (VolumeInfo)m_SelectedNode.getUserObject();
                // A single volume is valid unless it is a MirrorRepositoryNode or is offline. Any
                // other node type falls through to false.
                if ((!(m_SelectedNode instanceof MirrorRepositoryNode)) 
                        && (!volumeInfo.getOffline()))
                {
                    return true;
                }    
            }
        }    

        return false;
    }

    public void valueChanged(TreeSelectionEvent e) 
    {
        m_SelectedNode = m_LogicalViewPanel.getSelectedObject();

        if (m_SelectedNode instanceof VolumeNode)
        {
            // For a single volume, both slots come straight from its own current and preferred
            // controllers.
            m_CurrentSlot = ((VolumeInfo)m_SelectedNode.getUserObject()).
                getCurrentManagerInfo().getLocationInfo().getSlot();

            m_PreferredSlot = ((VolumeInfo)m_SelectedNode.getUserObject()).
                getPreferredManagerInfo().getLocationInfo().getSlot();

            updateGUIOnNodeSelection();
        }
        else if (m_SelectedNode instanceof VolumeGroupNode)
        {
            // A group needs two passes over its volumes, one for current owners and one for
            // preferred owners; either pass can give MIXED_SLOTS.
            m_CurrentSlot = getVolumeGroupManagerSlot(
                (VolumeGroupInfo)m_SelectedNode.getUserObject(), false);

            m_PreferredSlot = getVolumeGroupManagerSlot(
                (VolumeGroupInfo)m_SelectedNode.getUserObject(), true);

            updateGUIOnNodeSelection();
        }
        else
        {
            // With no volume or group selected, both labels read not applicable, both radios are
            // disabled and their text carries an empty suffix. The slot fields are left unchanged.
            m_CurrentControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));
            m_PreferredControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));

            m_ControllerARadio.setEnabled(false);
            m_ControllerBRadio.setEnabled(false);

            String controller;
            controller = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"),  
                ControllerInfo.getControllerSlotName(1),
                EMPTY_STRING);
            
            m_ControllerARadio.setText(controller);

            controller = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"),  
                ControllerInfo.getControllerSlotName(2),
                EMPTY_STRING);

            m_ControllerBRadio.setText(controller);
        }

        // Validity is re-sent after every selection change, whichever branch ran.
        fireValidityChanged(isDataValid());
    }

    public void actionPerformed(ActionEvent e)
    {
        // A radio click changes only the chosen slot, so only validity needs re-sending.
        fireValidityChanged(isDataValid());
    }

    /**
     * Updates the owner labels and radio buttons for the selected node
     */
    private void updateGUIOnNodeSelection() 
    {
        // Filled only for the two mixed-slot formats below.
        Object arguments[] = new Object[2];
        String controller;
        
        m_ControllerARadio.setEnabled(true);
        m_ControllerBRadio.setEnabled(true);

        // The current owner's radio is preselected and marked with the CURRENT_OWNER suffix. So
        // when current and preferred match, the page stays invalid until the other radio is
        // chosen.
        if (m_CurrentSlot == 1)
        {
            String controllerName = 
                ControllerInfo.getControllerSlotName(1);

            controller = MessageFormat.format(
                Resource.getString("CONTROLLER_IN_SLOT"), controllerName);
    
            m_CurrentControllerLabel.setText(controller);
            m_ControllerARadio.setSelected(true);

            controller = 
                MessageFormat.format(
                    Resource.getString("CONTROLLER_SLOT_RADIO"),  
                    ControllerInfo.getControllerSlotName(1),
                    Resource.getString("CURRENT_OWNER"));
            
            m_ControllerARadio.setText(controller);

            
            controller = 
                MessageFormat.format(
                    Resource.getString("CONTROLLER_SLOT_RADIO"),  
                    ControllerInfo.getControllerSlotName(2),
                    EMPTY_STRING);
            
            m_ControllerBRadio.setText(controller);
        }
        else if (m_CurrentSlot == 2)
        {
             String controllerName = 
                ControllerInfo.getControllerSlotName(2);

            controller = MessageFormat.format(
                Resource.getString("CONTROLLER_IN_SLOT"), controllerName);
                
            m_CurrentControllerLabel.setText(controller);
            m_ControllerBRadio.setSelected(true);

            
            controller = 
                MessageFormat.format(
                    Resource.getString("CONTROLLER_SLOT_RADIO"),  
                    ControllerInfo.getControllerSlotName(2),
                    Resource.getString("CURRENT_OWNER"));
                    
            m_ControllerBRadio.setText(controller);
            
            controller = 
                MessageFormat.format(
                    Resource.getString("CONTROLLER_SLOT_RADIO"),  
                    ControllerInfo.getControllerSlotName(1),
                    EMPTY_STRING);
            
            m_ControllerARadio.setText(controller);
        }
        else
        {

            // Any other current slot, MIXED_SLOTS included, shows both controller names, selects A
            // and puts no current-owner suffix on either radio.
            arguments[0] = ControllerInfo.getControllerSlotName(1);
            arguments[1] = ControllerInfo.getControllerSlotName(2);

            m_CurrentControllerLabel.setText(
                MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT_MIXED"), arguments));

            m_ControllerARadio.setSelected(true);

            
            controller = 
                MessageFormat.format(
                    Resource.getString("CONTROLLER_SLOT_RADIO"),  
                    ControllerInfo.getControllerSlotName(2),
                    EMPTY_STRING);
            
            m_ControllerBRadio.setText(controller);
    
            
            controller = 
                MessageFormat.format(
                    Resource.getString("CONTROLLER_SLOT_RADIO"),  
                    ControllerInfo.getControllerSlotName(1),
                    EMPTY_STRING);
            
            m_ControllerARadio.setText(controller);
        }           
            
        // MIXED_SLOTS shows both names and 1 names slot 1; every other value, not only 2, names
        // slot 2.
        if (m_PreferredSlot == MIXED_SLOTS)
        {
            arguments[0] = ControllerInfo.getControllerSlotName(1);
            arguments[1] = ControllerInfo.getControllerSlotName(2);

            controller = MessageFormat.format(
                Resource.getString("CONTROLLER_IN_SLOT_MIXED"), arguments);
        }
        else 
        {
            String controllerName;
            
            if (m_PreferredSlot == 1) 
            {
                controllerName = 
                    ControllerInfo.getControllerSlotName(1);
            } 
            else 
            {
                controllerName = 
                    ControllerInfo.getControllerSlotName(2);
            }
            
            controller = MessageFormat.format(
                Resource.getString("CONTROLLER_IN_SLOT"), controllerName);
        }

        m_PreferredControllerLabel.setText(controller);
    }
    
    private int getVolumeGroupManagerSlot(VolumeGroupInfo volumeGroup, boolean getPreferred)
    {
        VolumeInfo volumes[] = m_StorageArrayInfo.getVolumeInfosInVolGroup(
            volumeGroup.getVolumeGroupRef());
        
        ControllerInfo currentManagerInfo;

        // Reads volumes[0] without a length check, so the group must hold at least one volume.
        if (getPreferred)
        {
            // We are getting the preferred volume manager
            currentManagerInfo = volumes[0].getPreferredManagerInfo();
        }
        else
        {
            // We are getting the current volume manager
            currentManagerInfo = volumes[0].getCurrentManagerInfo();
        }
            
        // Controllers are compared by their references with equals, not by slot, and the first
        // mismatch ends the scan. Example: owners X, X, Y return MIXED_SLOTS at the third volume,
        // while X, X, X return X's slot.
        ManagementObjectReference originalRef = currentManagerInfo.getReference();

        for (int i = 1; i < volumes.length; i++)
        {
            ControllerInfo volumeManagerInfo;

            if (getPreferred)
            {
                // We are getting the preferred volume manager
                volumeManagerInfo = volumes[i].getPreferredManagerInfo();
            }
            else
            {
                // We are getting the current volume manager
                volumeManagerInfo = volumes[i].getCurrentManagerInfo();
            }

            if (!volumeManagerInfo.getReference().equals(originalRef))
            {
                return MIXED_SLOTS;
            }    
        }

        // Reached only when every volume shares the first volume's controller.
        return currentManagerInfo.getLocationInfo().getSlot();
    }

    public boolean updateModel(boolean pageFinishing)
    {
        // Each branch stores null under the other key. Any selection that is not a VolumeNode,
        // including no selection, goes under VOLUME_GROUP, so with nothing selected both keys hold
        // null.
        if (m_SelectedNode instanceof VolumeNode)
        {
            getModel().put(
                VOLUME, (m_SelectedNode != null) ? m_SelectedNode.getUserObject() : null);
            getModel().put(VOLUME_GROUP, null);
        }
        else
        {
            getModel().put(
                VOLUME_GROUP, (m_SelectedNode != null) ? m_SelectedNode.getUserObject() : null);
            getModel().put(VOLUME, null);
        }
        
        // The slot comes only from the radio state. pageFinishing is not read, and the method
        // always returns true.
        getModel().put(OWNER_SLOT, 
            new Integer(m_ControllerARadio.isSelected() ? 1 : 2));

        return true;
    }
}
