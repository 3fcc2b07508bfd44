/*
 * Wizard content panel for changing which controller owns a volume or volume group. The user picks
 * a node in an embedded logical view tree; valueChanged reads the node's current and preferred
 * owning slots, and updateGUIOnNodeSelection shows them and preselects a radio button. Every tree
 * or radio change reports validity through isDataValid. updateModel then writes the chosen node
 * and slot into the shared data map under the VOLUME, VOLUME_GROUP and OWNER_SLOT keys.
 */
package zaltevo.v1153api1.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.logicalviewtree.MirrorRepositoryNode;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeNode;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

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
     * The array info is fetched once here and reused for every validity and slot check.
     */
    public ChangeOwnershipContentPanel( Map dataModel, StorageArrayFacade storageArrayFacade, boolean isEmbedded)
    {
        super(dataModel, isEmbedded);
        m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        setLayout(new GridBagLayout());
        setOpaque(false);
        setHelpString("faq_modify_controllerownership");
        JLabel selectorPanelTitle = new JLabel(Resource.getString("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL"));
        selectorPanelTitle.setDisplayedMnemonic(Resource.getChar("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC"));
        selectorPanelTitle.setOpaque(false);
        m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(storageArrayFacade, this, null, null, selectorPanelTitle, false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 1.0D;
        // The tree spans the full row (gridwidth 0 is REMAINDER), fills both ways (fill 1 is BOTH)
        // and takes all extra height through weighty 1; anchor 18 is NORTHWEST, here and in the
        // constraints below.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = 1;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints.anchor = 18;
        add(m_LogicalViewPanel, gridBagConstraints);
        // Titles sit in column 0 and their values in column 1, giving one row for the current
        // owner and one for the preferred owner.
        JLabel currentOwnerTitle = new JLabel(Resource.getString("CURRENT_OWNER_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 6, 6);
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridx = 0;
        add(currentOwnerTitle, gridBagConstraints);
        m_CurrentControllerLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridx = 1;
        add(m_CurrentControllerLabel, gridBagConstraints);
        JLabel preferredOwnerTitle = new JLabel(Resource.getString("PREFERRED_PATH_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 6);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = 18;
        add(preferredOwnerTitle, gridBagConstraints);
        m_PreferredControllerLabel = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridwidth = 0;
        add(m_PreferredControllerLabel, gridBagConstraints);
        JSeparator separator = new JSeparator();
        separator.setForeground(UIManager.getColor("summary.portletDividerColor"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 12, 0);
        // The separator stretches horizontally (fill 2) across both label columns.
        gridBagConstraints.fill = 2;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 2;
        add(separator, gridBagConstraints);
        // An empty panel in column 3 with weightx 1 absorbs spare width, keeping the labels and
        // buttons pressed to the left.
        JPanel fakePanel = new JPanel();
        fakePanel.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.weightx = 1.0D;
        add(fakePanel, gridBagConstraints);
        JLabel selectPathTitle = new JLabel(Resource.getString("NEW_CONTROLLER_PATH_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 0;
        add(selectPathTitle, gridBagConstraints);
        m_ControllerARadio = new JRadioButton();
        // Controller A starts selected; the ButtonGroup below then keeps only one of the two
        // radios selected at a time.
        m_ControllerARadio.setSelected(true);
        m_ControllerARadio.setOpaque(false);
        m_ControllerARadio.setMnemonic(Resource.getChar("CONTROLLER_A_RADIO_MNEMONIC"));
        m_ControllerARadio.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridwidth = 0;
        add(m_ControllerARadio, gridBagConstraints);
        m_ControllerBRadio = new JRadioButton();
        m_ControllerBRadio.setOpaque(false);
        m_ControllerBRadio.setMnemonic(Resource.getChar("CONTROLLER_B_RADIO_MNEMONIC"));
        m_ControllerBRadio.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.gridwidth = 0;
        add(m_ControllerBRadio, gridBagConstraints);
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(m_ControllerARadio);
        radioGroup.add(m_ControllerBRadio);
        // Called once with no event so that the labels, radio texts and enabled state match
        // whatever the tree already has selected, and so that the first validity is reported.
        valueChanged(null);
        setFocusedComponent(m_LogicalViewPanel);
    }

    /**
     * Rejects choices that would change nothing, then checks the node itself.
     */
    public boolean isDataValid()
    {
        // When the current and preferred slots agree, the selected radio must point to the other
        // controller. Traced: current 1 and preferred 1 reject A and accept B; 2 and 2 reject B
        // and accept A; -99 and -99 reject both. If the two slots differ, this check always
        // passes.
        if(m_CurrentSlot == m_PreferredSlot && (!m_ControllerARadio.isSelected() || m_PreferredSlot != 2) && (!m_ControllerBRadio.isSelected() || m_PreferredSlot != 1))
            return false;
        // A volume group is acceptable only if it has volumes and none of them is offline.
        if(m_SelectedNode instanceof VolumeGroupNode)
        {
            VolumeInfo volumeInformation[] = m_StorageArrayInfo.getVolumeInfosInVolGroup(((VolumeGroupInfo)m_SelectedNode.getUserObject()).getVolumeGroupRef());
            for(int i = 0; i < volumeInformation.length; i++)
                if(volumeInformation[i].getOffline())
                    return false;

            return volumeInformation.length > 0;
        }
        // A volume is acceptable unless it is offline or its node is a MirrorRepositoryNode; any
        // other node, or none, is rejected.
        if(m_SelectedNode instanceof VolumeNode)
        {
            VolumeInfo volumeInfo = (VolumeInfo)m_SelectedNode.getUserObject();
            return !(m_SelectedNode instanceof MirrorRepositoryNode) && !volumeInfo.getOffline();
        } else
        {
            return false;
        }
    }

    /**
     * A volume group with no volumes falls to the last branch, which keeps
     * getVolumeGroupManagerSlot from indexing an empty array. That branch leaves the slot fields
     * stale, which does not matter because isDataValid returns false for every node that reaches
     * it.
     */
    public void valueChanged( TreeSelectionEvent e)
    {
        m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
        if(m_SelectedNode instanceof VolumeNode)
        {
            m_CurrentSlot = ((VolumeInfo)m_SelectedNode.getUserObject()).getCurrentManagerInfo().getLocationInfo().getSlot();
            m_PreferredSlot = ((VolumeInfo)m_SelectedNode.getUserObject()).getPreferredManagerInfo().getLocationInfo().getSlot();
            updateGUIOnNodeSelection();
        } else
        if(m_SelectedNode instanceof VolumeGroupNode &&
            m_StorageArrayInfo.getVolumeInfosInVolGroup(((VolumeGroupInfo)m_SelectedNode.getUserObject()).getVolumeGroupRef()).length > 0)
        {
            m_CurrentSlot = getVolumeGroupManagerSlot((VolumeGroupInfo)m_SelectedNode.getUserObject(), false);
            m_PreferredSlot = getVolumeGroupManagerSlot((VolumeGroupInfo)m_SelectedNode.getUserObject(), true);
            updateGUIOnNodeSelection();
        } else
        {
            m_CurrentControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));
            m_PreferredControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));
            m_ControllerARadio.setEnabled(false);
            m_ControllerBRadio.setEnabled(false);
            // With an empty second argument, the radio texts carry no current owner marker.
            String radioButtonText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(1), "");
            m_ControllerARadio.setText(radioButtonText);
            radioButtonText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(2), "");
            m_ControllerBRadio.setText(radioButtonText);
        }
        fireValidityChanged(isDataValid());
    }

    /**
     * A radio click can change validity on its own, because isDataValid compares the selected
     * radio against the slots.
     */
    public void actionPerformed( ActionEvent e)
    {
        fireValidityChanged(isDataValid());
    }

    /**
     * The current owner's radio is preselected and marked; mixed ownership preselects A with no
     * marker. As a result, a node whose current and preferred slots match starts out invalid:
     * current 1 with preferred 1 selects A, which isDataValid rejects until the user picks B.
     */
    private void updateGUIOnNodeSelection()
    {
        Object args[] = new Object[2];
        m_ControllerARadio.setEnabled(true);
        m_ControllerBRadio.setEnabled(true);
        if(m_CurrentSlot == 1)
        {
            String currentControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), ControllerInfo.getControllerSlotName(1));
            m_CurrentControllerLabel.setText(currentControllerSlot);
            m_ControllerARadio.setSelected(true);
            currentControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(1), Resource.getString("CURRENT_OWNER"));
            m_ControllerARadio.setText(currentControllerSlot);
            currentControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(2), "");
            m_ControllerBRadio.setText(currentControllerSlot);
        } else
        if(m_CurrentSlot == 2)
        {
            String currentControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), ControllerInfo.getControllerSlotName(2));
            m_CurrentControllerLabel.setText(currentControllerSlot);
            m_ControllerBRadio.setSelected(true);
            currentControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(2), Resource.getString("CURRENT_OWNER"));
            m_ControllerBRadio.setText(currentControllerSlot);
            currentControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(1), "");
            m_ControllerARadio.setText(currentControllerSlot);
        } else
        {
            args[0] = ControllerInfo.getControllerSlotName(1);
            args[1] = ControllerInfo.getControllerSlotName(2);
            // The mixed text lists both slot names through the two-element args array.
            m_CurrentControllerLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT_MIXED"), args));
            m_ControllerARadio.setSelected(true);
            String existingControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(2), "");
            m_ControllerBRadio.setText(existingControllerSlot);
            existingControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), ControllerInfo.getControllerSlotName(1), "");
            m_ControllerARadio.setText(existingControllerSlot);
        }
        String preferredControllerSlot;
        // Any preferred slot other than 1 and -99 is shown with slot 2's name.
        if(m_PreferredSlot == -99)
        {
            args[0] = ControllerInfo.getControllerSlotName(1);
            args[1] = ControllerInfo.getControllerSlotName(2);
            preferredControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT_MIXED"), args);
        } else
        {
            String slotLetter = m_PreferredSlot == 1 ? ControllerInfo.getControllerSlotName(1) : ControllerInfo.getControllerSlotName(2);
            preferredControllerSlot = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), slotLetter);
        }
        m_PreferredControllerLabel.setText(preferredControllerSlot);
    }

    // Returns -99 when the volumes of the group are not all owned by the same controller
    private int getVolumeGroupManagerSlot( VolumeGroupInfo volumeGroupInformation, boolean isPreferred)
    {
        // Reads element 0 without a length check, so the group must have at least one volume;
        // valueChanged checks this before calling.
        VolumeInfo volumeInformation[] = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInformation.getVolumeGroupRef());
        ControllerInfo firstVolumeController = isPreferred ? volumeInformation[0].getPreferredManagerInfo() : volumeInformation[0].getCurrentManagerInfo();
        ManagementObjectReference preferredOwner = firstVolumeController.getReference();
        for(int i = 1; i < volumeInformation.length; i++)
        {
            ControllerInfo volumeLoopController = isPreferred ? volumeInformation[i].getPreferredManagerInfo() : volumeInformation[i].getCurrentManagerInfo();
            // Owners are compared by controller reference, not by slot, and the first difference
            // ends the scan: volumes owned by A, A and B return -99 at the third volume.
            if(!volumeLoopController.getReference().equals(preferredOwner))
                return -99;
        }

        return firstVolumeController.getLocationInfo().getSlot();
    }

    /**
     * requiresValidate is not read, and the result is always true. A VolumeNode fills VOLUME and
     * clears VOLUME_GROUP; anything else, including no selection, fills VOLUME_GROUP with its user
     * object or null and clears VOLUME.
     */
    public boolean updateModel( boolean requiresValidate)
    {
        if(m_SelectedNode instanceof VolumeNode)
        {
            getModel().put("VOLUME", m_SelectedNode != null ? m_SelectedNode.getUserObject() : null);
            getModel().put("VOLUME_GROUP", null);
        } else
        {
            getModel().put("VOLUME_GROUP", m_SelectedNode != null ? m_SelectedNode.getUserObject() : null);
            getModel().put("VOLUME", null);
        }
        // OWNER_SLOT is 1 when radio A is selected and 2 otherwise.
        getModel().put("OWNER_SLOT", new Integer(m_ControllerARadio.isSelected() ? 1 : 2));
        return true;
    }

    private static final int MIXED_SLOTS = -99;
    private static final String EMPTY_STRING = "";
    /**
     * Map keys spelled the same as the literals updateModel writes.
     */
    public static final String VOLUME_GROUP = "VOLUME_GROUP";
    public static final String VOLUME = "VOLUME";
    public static final String OWNER_SLOT = "OWNER_SLOT";
    private LogicalViewPanel m_LogicalViewPanel;
    /**
     * The node read from the tree on the latest valueChanged; isDataValid and updateModel both go
     * by it.
     */
    private AbstractLogicalViewTreeNode m_SelectedNode;
    private StorageArrayInfo m_StorageArrayInfo;
    private JLabel m_CurrentControllerLabel;
    private JLabel m_PreferredControllerLabel;
    private JRadioButton m_ControllerARadio;
    private JRadioButton m_ControllerBRadio;
    /**
     * Hold 1, 2 or -99 for mixed ownership once a volume or a non-empty group has been selected;
     * until then they keep the int default 0.
     */
    private int m_CurrentSlot;
    private int m_PreferredSlot;
}
