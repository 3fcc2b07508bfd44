/*
 * Supplies the iSCSI-specific pieces of the shared create-or-edit initiator dialog: field labels,
 * length limits, validation and the duplicate-name check. The base dialog copies the trimmed text
 * fields into the shared initiator, then calls checkInitiator, and in add mode also
 * checkForUniqueInitiator. Any false result makes the base restore the saved name and label. Both
 * classes read and write the same initiator object.
 */
package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.sam.jal.InitiatorInfo;
import zaltevo.v1030api12.sam.jal.JALReturnCode;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.Utilities;

import java.awt.Window;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.ListModel;

/**
 *  The dialog for defining a new iSCSI iniiator or editing an existing one.
 */
public class CreateOrEditISCSIInitiatorDialog extends CreateOrEditInitiatorDialog {
	
	//boolean indicating if the intiator name is unique or not
	private boolean m_Unique;

	private StorageArrayFacade m_StorageArrayFacade;
	private ListModel m_ListModel;
	private GenericInitiator m_GenericInitiator;
	
	public CreateOrEditISCSIInitiatorDialog(Window parent, String title, GenericInitiator initiator, SelectedInitiatorsTableModel table) {
		super(parent,title, initiator, table);
		m_GenericInitiator = initiator;
	}

	
	/**
	 * Constructor.
	 *
	 * @param parent A parent dialog.
	 */
	public CreateOrEditISCSIInitiatorDialog(Window parent, String title, SelectedInitiatorsTableModel table, ListModel initiatorList, String key, StorageArrayFacade storageArrayFacade) {
		super(parent, title, table, key);
		m_StorageArrayFacade = storageArrayFacade;
		m_ListModel = initiatorList;
		// In add mode this is the blank initiator the base constructor created. The base fills it
		// from the text fields, so the checks here see the user's input.
		m_GenericInitiator = getGenericInitiator();
	}

	int getInitiatorNameMaxLength() {
		// The same bound is applied again in checkInitiator, there to the UTF-8 byte count.
		return 223;
	}

	JLabel getInitiatorLabelTextFieldLabel() {
		// The 30 shown in the label text matches the 30-character limit the base puts on the label
		// field.
		JLabel label = new JLabel(MessageFormat.format(Resource.getString("ISCSI_INITIATOR_LABEL_TEXT_FIELD_LABEL"), new Object[] {Integer.valueOf(30)}));
		label.setDisplayedMnemonic(Resource.getChar("ISCSI_INITIATOR_LABEL_TEXT_FIELD_MNEMONIC"));
		return label;
	}

	JLabel getInitiatorNameTextFieldLabel() {
		JLabel label = new JLabel(Resource.getString("ISCSI_INITIATOR_NAME_TEXT_FIELD_LABEL"));
		label.setDisplayedMnemonic(Resource.getChar("ISCSI_INITIATOR_NAME_TEXT_FIELD_MNEMONIC"));
		return label;
	}

	String getInstructionalTextForCreate() {
		return Resource.getString("NEW_ISCSI_INITIATOR_INTRO_TEXT");
	}

	String getInstructionalTextForEdit() {
		return Resource.getString("EDIT_ISCSI_INITIATOR_INTRO_TEXT");
	}

	/**
	 * Only the Add button leads here, and it exists only after the add-mode constructor, which
	 * sets the facade and list model this method reads.
	 */
	boolean checkForUniqueInitiator() {
		InitiatorInfo[] initiatorInfo = null;
		m_Unique = true;
		GenericInitiator initiator = null;

		// get the array's list of initiators
		initiatorInfo = m_StorageArrayFacade.getStorageArrayInfo().getInitiatorInfos();
		// Matching uses case-sensitive equals against each node name the array reports. For
		// example, "iqn.a" and "IQN.A" count as different.
		for (int i = 0; i < initiatorInfo.length; i++){
			if (m_GenericInitiator.getName().equals(initiatorInfo[i].getNodeNameAsString())){
				m_Unique = false;
				break;
			}
		}

		// Runs even after a match against the array, but m_Unique stays false, so one hit anywhere
		// decides the result.
		for (int i = 0; i < m_ListModel.getSize(); i++){
			initiator = (GenericInitiator)m_ListModel.getElementAt(i);
			if (m_GenericInitiator.getName().equals(initiator.getName())){
				m_Unique = false;
				break;
			}
		}

		return m_Unique;
	}

	/**
	 * Launches the Duplicate Initiator Dialog.
	 */
	void launchDuplicateInitiatorDialog() {
		MessageBox dialog = new MessageBox(
					  this,
					  Resource.getString("ERROR_INFO_NOT_UNIQUE"),
					  Resource.getString("DUPLICATE_INITIATOR_DATA_MESSAGE"),
					  18,
					  4,
					  10);
		dialog.setVisible(true);
	}

	/**
	 * @return Returns false if an invalid iSCSI name or label is provided.
	 */
	boolean checkInitiator() {
		byte[] nBytes;
		try {
			nBytes = Utilities.getUTF8EncodedBytes(m_GenericInitiator.getName());
		} catch (UnsupportedEncodingException e) {
			new MessageBox(this,
			Resource.getString("UNSUPPORTED_ENCODING_ERROR_TITLE"),
			JALUtil.getErrorString(new JALReturnCode(1028)),
			18,
			4,
			10).setVisible(true);
			return false;
		}
		// Multi-byte characters can push a name past the limit. For example, 120 two-byte
		// characters encode to 240 bytes, which is rejected.
		if (nBytes.length > 223) {
			new MessageBox(this,
			Resource.getString("ISCSI_NAME_TOO_LONG_TITLE"),
			Resource.getString("ISCSI_NAME_TOO_LONG"),
			18,
			4,
			10).setVisible(true);
			return false;
		}

		// check if contains bad character
		if (!Utilities.isNameValid(m_GenericInitiator.getLabel())){
			MessageBox dialog = new MessageBox(
						  this,
						  Resource.getString("ERROR"),
						  Resource.getString("INVALID_LABEL"),
						  18,
						  4,
						  10);
			dialog.setVisible(true);
			return false;
		}

		return true;
	}

	boolean allowCommitAction(String initiatorName, String initiatorLabel) {
		// Called by the base with trimmed field text on every caret move. Add or OK is enabled
		// only when neither field is blank.
		return (initiatorName.length() > 0 && initiatorLabel.length() > 0);
	}
}
