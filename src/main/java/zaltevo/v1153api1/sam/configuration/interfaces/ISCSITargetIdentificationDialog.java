package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.AuthMethodTypeData;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class ISCSITargetIdentificationDialog extends JPanel implements UserInterfaceConstants, ISCSISettingsTab {

	/**
	 * Defining a constant to determine how wide these text fields should be. Makes plenty of room
	 * for a 30 character alias to display without scrolling issues.
	 */
	private static final int ALIAS_COLUMNS = 50;

	// Storage array facade.
	private StorageArrayFacade m_Facade;

	// Text fields for the alias and the iSCSI name.
	private JTextField m_AliasField;
	private JTextField m_ISCSINameField;

	// Initial report of fields from target for hasDataChanged and performCommit actions.
	private String m_StartingAlias = null;

	// Target information used for performCommitAction.
	private TargetInfo m_TargetInfo;

	// The manage iSCSI settings dialog is the direct parent to this dialog panel.
	private ManageISCSISettingsDialog m_DialogPanel;

	/**
	 * Constructor
	 * 
	 * @param facade      the storage array facade
	 * @param dialogPanel the owning manage iSCSI settings dialog
	 */
	public ISCSITargetIdentificationDialog(StorageArrayFacade facade, ManageISCSISettingsDialog dialogPanel) {
		m_DialogPanel = dialogPanel;
		m_Facade = facade;

		layoutDialog();
	}

	/**
	 * Lays out the dialog. The iSCSI name field is read-only.
	 */
	private void layoutDialog() {
		Object[] objs = new Object[1];
		int panelRow = 0;
		removeAll();

		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

		// Exactly one iSCSI target is expected.
		if (arrayInfo.getTargetInfos().length != 1) {
			Trace.println(
				79,
				"iSCSIIdentificationDialog: Expected only 1 iSCSI Target to be returned by the storage array but there was not.  Number of Targets returned: "
					+ arrayInfo.getTargetInfos().length
					+ ".  Bailing out.");
			return;
		}

		m_TargetInfo = arrayInfo.getTargetInfos()[0];

		// Required explicit state setting to initially make it look like all other panels.
		setOpaque(false);
		setLayout(new GridBagLayout());
		setBorder(new EmptyBorder(0, 12, 0, 0));

		// Label and view for the iSCSI name.
		JLabel iSCSINameLabel = new JLabel(Resource.getString("ISCSI_IDENT_IQN_LABEL"));
		iSCSINameLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_IDENT_IQN_LABEL_MNEMONIC"));

		GridBagConstraints iSCSILabelConstraints = new GridBagConstraints();
		iSCSILabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		iSCSILabelConstraints.gridx = 0;
		iSCSILabelConstraints.gridy = panelRow++;
		iSCSILabelConstraints.weightx = 1.0;
		iSCSILabelConstraints.weighty = 0.0;
		iSCSILabelConstraints.anchor = GridBagConstraints.NORTHWEST;
		iSCSILabelConstraints.insets = new Insets(12, 0, 6, 0);
		add(iSCSINameLabel, iSCSILabelConstraints);

		m_ISCSINameField = new JTextField();
		m_ISCSINameField.setColumns(ALIAS_COLUMNS);
		m_ISCSINameField.setMinimumSize(m_ISCSINameField.getPreferredSize());
		iSCSINameLabel.setLabelFor(m_ISCSINameField);
		m_ISCSINameField.setEditable(false);
		m_ISCSINameField.setText(m_TargetInfo.getNodeNameAsString());
		m_ISCSINameField.setCaretPosition(0);

		GridBagConstraints iSCSIFieldConstraints = new GridBagConstraints();
		iSCSIFieldConstraints.fill = GridBagConstraints.NONE;
		iSCSIFieldConstraints.gridx = 0;
		iSCSIFieldConstraints.gridy = panelRow++;
		iSCSIFieldConstraints.weightx = 0.0;
		iSCSIFieldConstraints.weighty = 0.0;
		iSCSIFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
		iSCSIFieldConstraints.insets = new Insets(0, 0, 12, 0);
		add(m_ISCSINameField, iSCSIFieldConstraints);

		// Label and text field for the iSCSI Alias (at most 30 characters).
		objs[0] = new Integer(30);
		JLabel siCSIAliasLabel =
			new JLabel(MessageFormat.format(Resource.getString("ISCSI_IDENT_ALIAS_LABEL"), objs));
		siCSIAliasLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_IDENT_ALIAS_LABEL_MNEMONIC"));

		GridBagConstraints iSCSIAliasLabelConstraints = new GridBagConstraints();
		iSCSIAliasLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		iSCSIAliasLabelConstraints.gridx = 0;
		iSCSIAliasLabelConstraints.gridy = panelRow++;
		iSCSIAliasLabelConstraints.weightx = 1.0;
		iSCSIAliasLabelConstraints.weighty = 0.0;
		iSCSIAliasLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
		iSCSIAliasLabelConstraints.insets = new Insets(0, 0, 6, 0);
		add(siCSIAliasLabel, iSCSIAliasLabelConstraints);

		m_AliasField = new JTextField(new FixedLengthDocument(30), "", 0);
		m_AliasField.setColumns(ALIAS_COLUMNS);
		m_AliasField.setMinimumSize(m_AliasField.getPreferredSize());
		siCSIAliasLabel.setLabelFor(m_AliasField);
		m_StartingAlias = m_TargetInfo.getAliasAsString();
		m_AliasField.setText(m_StartingAlias);

		GridBagConstraints iSCSIAliasFieldConstraints = new GridBagConstraints();
		iSCSIAliasFieldConstraints.fill = GridBagConstraints.NONE;
		iSCSIAliasFieldConstraints.gridx = 0;
		iSCSIAliasFieldConstraints.gridy = panelRow++;
		iSCSIAliasFieldConstraints.weightx = 0.0;
		iSCSIAliasFieldConstraints.weighty = 1.0;
		iSCSIAliasFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
		iSCSIAliasFieldConstraints.insets = new Insets(0, 0, 0, 0);
		add(m_AliasField, iSCSIAliasFieldConstraints);

		// Select the text in the ISCSI Name field when focus is gained to give user visual feedback
		// that field cannot be modified.
		m_ISCSINameField.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				m_ISCSINameField.getCaret().setVisible(true);
				m_ISCSINameField.selectAll();
			} // End focusGained.
		});

		// Text field changed.
		m_AliasField.addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				// Enable or disable the main buttons as appropriate.
				m_DialogPanel.dataChanged();
			} // End caretUpdate.
		});

	} // End layout the dialog.

	/**
	 * @see zaltevo.v1153api1.sam.configuration.interfaces.ISCSISettingsTab#isDataValid(boolean)
	 */
	public boolean isDataValid(boolean showMessage) {
		if ((m_AliasField.getText().length() != 0) && (!Utilities.isNameValid(m_AliasField.getText())) && showMessage) {
			new MessagePanel(
				Resource.getString("INVALID_NAME_ERROR"),
				Resource.getString("INVALID_NAME"),
				4,
				3,
				false).showDialog(m_DialogPanel.getParentWindow(), true);
			return false;
		}
		return true;
	}

	/**
	 * @see zaltevo.v1153api1.sam.configuration.interfaces.ISCSISettingsTab#getHelpString()
	 */
	public String getHelpString() {
		return "faq_tools_iscsi_target_ident";
	}

	/**
	 * @see zaltevo.v1153api1.sam.configuration.interfaces.ISCSISettingsTab#hasDataChanged()
	 */
	public boolean hasDataChanged() {
		return (!(m_StartingAlias.equals(m_AliasField.getText().trim())));
	}

	/**
	 * @see zaltevo.v1153api1.sam.configuration.interfaces.ISCSISettingsTab#performCommitAction()
	 */
	public void performCommitAction() throws ManagementOperationFailedException {
		String alias = m_AliasField.getText().trim();

		if (!hasDataChanged()) {
			return;
		}
		if (!isDataValid(true)) {
			return;
		}

		// Apply new alias setting and force the array facade change.
		m_Facade.setTargetProperties(m_TargetInfo, alias, new AuthMethodTypeData[0]);

		// Refresh data for the world.
		m_Facade.refresh();

		// Reset starting values for accurate hasDataChanged behavior.
		m_StartingAlias = alias;
	} // End performCommitAction

	/**
	 * @see zaltevo.v1153api1.sam.configuration.interfaces.ISCSISettingsTab#resetDialog()
	 */
	public void resetDialog() {
		layoutDialog(); // Rebuilds the panel from the current target information.
	} // End resetDialog.

}// End iSCSI Target Identification.
