package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewPanel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class ChangeOwnershipContentPanel extends zaltevo.v1153api1.shared.wizard.ModelContentPanel implements TreeSelectionListener, UserInterfaceConstants{
	public static final String VOLUME_GROUP = "VOLUME_GROUP";
	public static final String VOLUME = "VOLUME";
	public static final String OWNER_SLOT = "OWNER_SLOT";
	// Returned when the volumes of a volume group do not share one controller
	private static final int MIXED_SLOTS = -99;
	private static final String EMPTY_STRING = "";

	// Widgets
	private LogicalViewPanel m_LogicalViewPanel;
	private AbstractLogicalViewTreeNode m_SelectedNode;
	private StorageArrayInfo        m_StorageArrayInfo;
	private JLabel              m_CurrentControllerLabel;
	private JLabel              m_PreferredControllerLabel;
	private JRadioButton              m_ControllerARadio;
	private JRadioButton              m_ControllerBRadio;


	/**
	 * Constructs a content panel used to gather the configuration settings.
	 * 
	 * @param model The model containing the state of the wizard.
	 * @param saFacade the facade of the selected storage array.
	 * @param exportSupported A flag passed on to the superclass.
	 */
	public ChangeOwnershipContentPanel(Map model,
			StorageArrayFacade saFacade,
			boolean exportSupported) {
		super(model, exportSupported);
		m_StorageArrayInfo = saFacade.getStorageArrayInfo();

		setLayout(new GridBagLayout());
		setOpaque(false);

		setHelpString("faq_modify_controllerownership");

		GridBagConstraints gridBagConstraints;

		JLabel selectVolumeOrVolumeGroupLabel = new JLabel(Resource.getString("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL"));
		selectVolumeOrVolumeGroupLabel.setDisplayedMnemonic(Resource.getChar("SELECT_VOLUME_OR_VOLUME_GROUP_LABEL_MNEMONIC"));
		selectVolumeOrVolumeGroupLabel.setOpaque(false);
		m_LogicalViewPanel = LogicalViewPanel.createLogicalViewPanelNoFreeCapacity(saFacade, this, null, null,
				selectVolumeOrVolumeGroupLabel, false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weighty = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(m_LogicalViewPanel, gridBagConstraints);


		JLabel currentPathLabel = new JLabel(Resource.getString("CURRENT_OWNER_LABEL"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 6, 6);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		add(currentPathLabel, gridBagConstraints);

		m_CurrentControllerLabel = new JLabel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 6, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 1;
		add(m_CurrentControllerLabel, gridBagConstraints);


		JLabel preferredPathLabel = new JLabel(Resource.getString("PREFERRED_PATH_LABEL"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 12, 6);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(preferredPathLabel, gridBagConstraints);
		m_PreferredControllerLabel = new JLabel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(m_PreferredControllerLabel, gridBagConstraints);


		JSeparator separator = new JSeparator();
		separator.setForeground(UIManager.getColor("summary.portletDividerColor"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = 2;
		add(separator, gridBagConstraints);

		JPanel panel = new JPanel();
		panel.setOpaque(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.weightx = 1;
		add(panel, gridBagConstraints);

		JLabel newControllerPathLabel = new JLabel(Resource.getString("NEW_CONTROLLER_PATH_LABEL"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(newControllerPathLabel, gridBagConstraints);
		m_ControllerARadio = new JRadioButton();
		m_ControllerARadio.setSelected(true);
		m_ControllerARadio.setOpaque(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(m_ControllerARadio, gridBagConstraints);
		m_ControllerBRadio = new JRadioButton();
		m_ControllerBRadio.setOpaque(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(m_ControllerBRadio, gridBagConstraints);		ButtonGroup group = new ButtonGroup();
		group.add(m_ControllerARadio);
		group.add(m_ControllerBRadio);

		valueChanged(null);
		setFocusedComponent(m_LogicalViewPanel);
	}

	/**
	 * @see zaltevo.v1153api1.shared.wizard.ModelContentPanel#isDataValid()
	 */
	public boolean isDataValid() {
		if (m_SelectedNode instanceof zaltevo.v1153api1.sam.logicalviewtree.VolumeGroupNode) {
			zaltevo.v1153api1.sam.jal.VolumeInfo[] volInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(((zaltevo.v1153api1.sam.jal.VolumeGroupInfo)m_SelectedNode.getUserObject()).getVolumeGroupRef());

			for(int i=0; i<volInfos.length; i++){
				if (volInfos[i].getOffline())
					return false;
			}

			return volInfos.length > 0;
		}
		else if (m_SelectedNode instanceof zaltevo.v1153api1.sam.logicalviewtree.VolumeNode) {
			zaltevo.v1153api1.sam.jal.VolumeInfo volInfo = (zaltevo.v1153api1.sam.jal.VolumeInfo)m_SelectedNode.getUserObject();
			return (!(m_SelectedNode instanceof zaltevo.v1153api1.sam.logicalviewtree.MirrorRepositoryNode) &&
					!volInfo.getOffline());
		}
		else {
			return false;
		}
	}

	public void valueChanged(TreeSelectionEvent e) {
		m_SelectedNode = m_LogicalViewPanel.getSelectedObject();
		if (m_SelectedNode instanceof zaltevo.v1153api1.sam.logicalviewtree.VolumeNode) {
			//Update Ownership fields
			updateGUIOnNodeSelection(((zaltevo.v1153api1.sam.jal.VolumeInfo)m_SelectedNode.getUserObject()).getCurrentManagerInfo().getLocationInfo().getSlot(), ((zaltevo.v1153api1.sam.jal.VolumeInfo)m_SelectedNode.getUserObject()).getPreferredManagerInfo().getLocationInfo().getSlot());
		}
		else if (m_SelectedNode instanceof zaltevo.v1153api1.sam.logicalviewtree.VolumeGroupNode &&
				m_StorageArrayInfo.getVolumeInfosInVolGroup(((zaltevo.v1153api1.sam.jal.VolumeGroupInfo)m_SelectedNode.getUserObject()).getVolumeGroupRef()).length > 0) {
			//Update Ownership fields
			updateGUIOnNodeSelection(getVolumeGroupManagerSlot((zaltevo.v1153api1.sam.jal.VolumeGroupInfo)m_SelectedNode.getUserObject(), false), getVolumeGroupManagerSlot((zaltevo.v1153api1.sam.jal.VolumeGroupInfo)m_SelectedNode.getUserObject(), true));
		}
		else {
			// Neither a volume nor a volume group with volumes is selected.
			m_CurrentControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));
			m_PreferredControllerLabel.setText(Resource.getString("NOT_APPLICABLE"));
			m_ControllerARadio.setEnabled(false);
			m_ControllerBRadio.setEnabled(false);
			String labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(1), EMPTY_STRING});
			m_ControllerARadio.setText(labelText);
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(2), EMPTY_STRING});
			m_ControllerBRadio.setText(labelText);

		}
		fireValidityChanged(isDataValid());
	}

	private void updateGUIOnNodeSelection(int currentOwnerSlot, int prefPath){
		String labelText;
		String tipText;
		Object []tipParms = new Object[2];
		if (currentOwnerSlot == 1) {
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), new Object[] {ControllerInfo.getControllerSlotName(1)});
			m_CurrentControllerLabel.setText(labelText);
			m_ControllerBRadio.setSelected(true);
			m_ControllerARadio.setEnabled(false);
			m_ControllerBRadio.setEnabled(true);
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(1), Resource.getString("CURRENT_OWNER")});
			m_ControllerARadio.setText(labelText);
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(2), EMPTY_STRING});
			m_ControllerBRadio.setText(labelText);
		}
		else if (currentOwnerSlot == 2) {
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), new Object[] {ControllerInfo.getControllerSlotName(2)});
			m_CurrentControllerLabel.setText(labelText);
			m_ControllerARadio.setSelected(true);
			m_ControllerBRadio.setEnabled(false);
			m_ControllerARadio.setEnabled(true);
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(2), Resource.getString("CURRENT_OWNER")});
			m_ControllerBRadio.setText(labelText);
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(1), EMPTY_STRING});
			m_ControllerARadio.setText(labelText);
		}
		else {
			tipParms[0] = ControllerInfo.getControllerSlotName(1);
			tipParms[1] = ControllerInfo.getControllerSlotName(2);
			m_CurrentControllerLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT_MIXED"), tipParms));
			m_ControllerARadio.setSelected(true);
			m_ControllerBRadio.setEnabled(true);
			m_ControllerARadio.setEnabled(true);
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(2), EMPTY_STRING});
			m_ControllerBRadio.setText(labelText);
			labelText = MessageFormat.format(Resource.getString("CONTROLLER_SLOT_RADIO"), new Object[] {ControllerInfo.getControllerSlotName(1), EMPTY_STRING});
			m_ControllerARadio.setText(labelText);
		}

		if (prefPath == MIXED_SLOTS) {
			tipParms[0] = ControllerInfo.getControllerSlotName(1);
			tipParms[1] = ControllerInfo.getControllerSlotName(2);
			tipText = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT_MIXED"), tipParms);
		}
		else {
			String slotName = (prefPath == 1 ? ControllerInfo.getControllerSlotName(1) : ControllerInfo.getControllerSlotName(2));
			tipText = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), new Object[] {slotName});
		}
		m_PreferredControllerLabel.setText(tipText);
	}

	private int getVolumeGroupManagerSlot(zaltevo.v1153api1.sam.jal.VolumeGroupInfo selectedVolumeGroup, boolean computePref) {
		zaltevo.v1153api1.sam.jal.VolumeInfo[] volInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(selectedVolumeGroup.getVolumeGroupRef());
		zaltevo.v1153api1.sam.jal.ControllerInfo cInfo = computePref ? volInfos[0].getPreferredManagerInfo() : volInfos[0].getCurrentManagerInfo();

		ManagementObjectReference mainMgr = cInfo.getReference();

		for (int i = 1; i < volInfos.length; i++) {
			zaltevo.v1153api1.sam.jal.ControllerInfo volInfo = computePref ? volInfos[i].getPreferredManagerInfo() : volInfos[i].getCurrentManagerInfo();

			if (!volInfo.getReference().equals(mainMgr)) {
				return MIXED_SLOTS;
			}
		}
		return cInfo.getLocationInfo().getSlot();
	}

	public boolean updateModel(boolean isFinished) {

		if (m_SelectedNode instanceof zaltevo.v1153api1.sam.logicalviewtree.VolumeNode) {
			getModel().put(VOLUME, (m_SelectedNode != null ? m_SelectedNode.getUserObject(): null));
			getModel().put(VOLUME_GROUP, null);
		}
		else {
			getModel().put(VOLUME_GROUP, (m_SelectedNode != null ? m_SelectedNode.getUserObject(): null));
			getModel().put(VOLUME, null);
		}

		getModel().put(OWNER_SLOT, new Integer(m_ControllerARadio.isSelected() ? 1 : 2));
		return true;
	}
}
