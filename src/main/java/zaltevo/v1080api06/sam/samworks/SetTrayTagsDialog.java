/*
 * Lets the user pick a tray of the storage array, edit its asset and chassis tags and see its
 * read-only service tag. The constructor adds the Set, Cancel and Help buttons and then builds the
 * form. Building the form reads the tray list once from the facade and fills the three fields from
 * the first tray. Picking another tray in the combo box refills the fields from that tray. The Set
 * button first checks both tags and stops there if either is rejected. A commit writes both tags
 * to the selected tray through the facade and refreshes it, and success swaps the form for a
 * one-line summary.
 */
package zaltevo.v1080api06.sam.samworks;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.FixedLengthDocument;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.symbol.TrayAttribute;
import zaltevo.v1080api06.symbol.TrayAttributeId;
import zaltevo.v1080api06.symbol.TrayAttributeValue;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

public class SetTrayTagsDialog extends DialogPanel
{
	/**
	 * Used as both the column width and, through FixedLengthDocument, the input cap for the asset
	 * tag field; the service tag field only takes its width from it.
	 */
	private static final int TAG_MAX_CHAR = 10;
	/**
	 * Caps the chassis tag field at 32 characters, both in width and through its
	 * FixedLengthDocument.
	 */
	private static final int CHASSIS_MAX_CHAR = 32;
	private static final int SERVICE_MAX_CHAR = 10;
	private StorageArrayFacade m_SAFacade;
	/**
	 * The item selected here decides which tray's values fill the fields and which tray
	 * buttonSetPressed writes to.
	 */
	private JComboBox m_TrayComboBox = null;
	private JTextField m_AssetTagField;
	private JTextField m_ChassisTagField;
	private JTextField m_ServiceTagField;
	/**
	 * Read once in buildDialog and handed to the combo box, so the list does not change while the
	 * dialog is open.
	 */
	private TrayInfo[] m_TrayInfos;
	private boolean m_IsEmbedded;
	private Window m_Parent;
	private JLabel m_SummaryLabel;

	public SetTrayTagsDialog(Window parent, StorageArrayFacade sAFacade,
			HelpBroker helpBroker, boolean isEmbedded)
	{
		// The button setup below must come before the field assignments, and the fields must be
		// set before buildDialog, which reads m_SAFacade and m_IsEmbedded.
		super(6, isEmbedded);
		JButton setButton = new JButton(Resource.getString("SET"));
		setButton.setMnemonic(Resource.getChar("SET_TRAY_TAGS_MNEMONIC"));
		// Giving the Set button the OK_LABEL action command is what lets actionPerformed spot it
		// and run tag validation before the dialog handles it.
		setButton.setActionCommand(DialogPanel.OK_LABEL);
		setDefaultButton(DialogPanel.OK_LABEL);
		setDefaultFocus(DialogPanel.OK_LABEL);
		addButton(setButton);
		addCancelButton();
		addHelpButton(helpBroker);
		m_IsEmbedded = isEmbedded;
		m_Parent = parent;
		m_SAFacade = sAFacade;
		buildDialog();
	}

	/*
	 *  Sends the asset and chassis tags of the selected tray to the
	 *  storage array and refreshes it.
	 */
	public void buttonSetPressed() throws ManagementOperationFailedException
	{
		// Only the two editable tags are read; the service tag field is read-only and is never
		// sent.
		String assetTag = new String(m_AssetTagField.getText());
		String chassisTag = new String(m_ChassisTagField.getText());
		TrayAttribute[] attributes = new TrayAttribute[2];
		TrayAttributeValue assetTagValue = new TrayAttributeValue();
		TrayAttributeValue chassisTagValue = new TrayAttributeValue();
		TrayInfo trayInfo = (TrayInfo)m_TrayComboBox.getSelectedItem();
		assetTagValue.setValue(assetTag);
		chassisTagValue.setValue(chassisTag);
		attributes[0] = new TrayAttribute();
		attributes[1] = new TrayAttribute();
		// Ids 1 and 2 match the ids that showTagsValues reads into the asset and chassis fields,
		// so the values written are the ones shown.
		attributes[0].setAttributeId(new TrayAttributeId(1));
		attributes[0].setAttributeValue(assetTagValue);
		attributes[1].setAttributeId(new TrayAttributeId(2));
		attributes[1].setAttributeValue(chassisTagValue);
		if(Trace.isTracing(91))
			Trace.println(91, "SetTrayTags - assetTag=" + assetTag + " chassisTag=" + chassisTag);
		// If setTrayAttributes throws ManagementOperationFailedException, the exception goes up to
		// the caller and refresh is skipped.
		m_SAFacade.setTrayAttributes(trayInfo.getTrayRef(), attributes);
		m_SAFacade.refresh();
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// A new selection reloads all three fields from that tray, so unsaved edits to the
		// previous tray are lost.
		if(e.getSource() == m_TrayComboBox)
		{
			TrayInfo sInfo = (TrayInfo)m_TrayComboBox.getSelectedItem();
			showTagsValues(sInfo);
		}
		// Both tags must pass SamUtilities.isTagValid; if either fails, an error box is shown and
		// the early return skips super.actionPerformed, so nothing is written.
		if (e.getActionCommand() == DialogPanel.OK_LABEL)
		{
			String assetTag = new String(m_AssetTagField.getText());
			String chassisTag = new String(m_ChassisTagField.getText());
			if(!SamUtilities.isTagValid(assetTag) ||
				!SamUtilities.isTagValid(chassisTag))
			{
				new MessageBox(m_Parent, 
					Resource.getString("TAG_INVALID_TITLE"), 
					Resource.getString("INVALID_TAG_ERROR"), 
					18, 
					4, 10).setVisible(true);
				return;
			}
		}
		// Every other event, and a Set press whose tags passed, is handed on to DialogPanel.
		super.actionPerformed(e);
	}

	/**
	 * Performs the commit action of DialogPanel.
	 * 
	 * @exception ManagementOperationFailedException
	 */
	public void performCommitAction() throws ManagementOperationFailedException
	{
		// The close-on-success setting is turned off before the write, so it is in place whatever
		// the write's outcome.
		setCloseOnSuccess(false);
		buttonSetPressed();
	}

	private void buildDialog()
	{
		ContentPanel cp = new ContentPanel(m_IsEmbedded);
		// The array must report at least one tray, because setSelectedIndex(0) below throws
		// IllegalArgumentException on an empty combo box.
		m_TrayInfos = m_SAFacade.getStorageArrayInfo().getTrayInfos();
		GridBagConstraints gbc;
		cp.setLayout(new GridBagLayout());
		//Add the informational text
		JLabel informationText = new JLabel(Resource.getString("TRAY_TAG_NOTE"));
		// One GridBagConstraints object is reused for every row, and a value that a later block
		// does not reset carries over. For example, the chassis label at gridy 5 keeps anchor WEST
		// and gridx 0 from the asset field above it.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 12, 0);
		cp.add(informationText, gbc);
		
		// Add the select tray label
		JLabel selectTrayLabel = new JLabel(Resource.getString("SELECT_TRAY"));
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;		
		gbc.insets = new Insets(0, 0, 0, 0);
		cp.add(selectTrayLabel,gbc);

		// Add the combobox to select the storage array tray.
		m_TrayComboBox = new JComboBox(m_TrayInfos);
		m_TrayComboBox.setRenderer(new TrayListCellRenderer());
		// The first item is selected before this dialog is added as a listener, so this call does
		// not reach actionPerformed; the fields are filled by the explicit showTagsValues call at
		// the end.
		m_TrayComboBox.setSelectedIndex(0);
		m_TrayComboBox.addActionListener(this);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(6, 0, 12, 0);
		cp.add(m_TrayComboBox, gbc);

		// Add asset tag label
		JLabel assetTagLabel = new JLabel(Resource.getString("ASSET_TAG"));
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.NONE;		
		gbc.insets = new Insets(0, 0, 0, 0);
		cp.add(assetTagLabel,gbc);

		// Add asset tag edit field
		m_AssetTagField = new JTextField(TAG_MAX_CHAR);
		// The new document caps typed or pasted text at 10 characters; the column count given to
		// the constructor only sets the field's width.
		m_AssetTagField.setDocument(new FixedLengthDocument(TAG_MAX_CHAR));
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(6, 0, 12, 0);
		cp.add(m_AssetTagField, gbc);
		
		// Add chassis label
		JLabel chassisTagLabel = new JLabel(Resource.getString("CHASSIS_TAG"));
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;		
		gbc.insets = new Insets(0, 0, 0, 0);
		cp.add(chassisTagLabel,gbc);
		
		// Add chassis edit field
		m_ChassisTagField = new JTextField(CHASSIS_MAX_CHAR);
		m_ChassisTagField.setDocument(new FixedLengthDocument(CHASSIS_MAX_CHAR));
		// gridx is not reset here; it stays 0 from the chassis label block.
		gbc.gridy = 6;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(6, 0, 12, 0);
		cp.add(m_ChassisTagField, gbc);

		// Add service tag label
		JLabel serviceTagLabel = new JLabel(Resource.getString("SERVICE_TAG"));
		gbc.gridy = 7;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;		
		gbc.insets = new Insets(0, 0, 0, 0);
		cp.add(serviceTagLabel,gbc);

		// Add service tag read-only field
		m_ServiceTagField = new JTextField(TAG_MAX_CHAR);
		// No FixedLengthDocument is set on this field, since its value is only shown;
		// showTagsValues fills it from attribute id 3.
		m_ServiceTagField.setEditable(false);
		gbc.gridy = 8;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(6, 0, 12, 0);
		cp.add(m_ServiceTagField, gbc);

		setContentPanel(cp);
		cp.setOpaque(false);
		// This call must come after all three fields are created; item 0 is the same tray that was
		// selected above.
		showTagsValues((TrayInfo)m_TrayComboBox.getItemAt(0));
	}

	protected void success()
	{
		// The selected tray's type string is the single argument to the TAGS_SET message pattern.
		Object[] objects = {((TrayInfo)m_TrayComboBox.getSelectedItem()).getTypeString()};
		ContentPanel summaryPanel = new ContentPanel(m_IsEmbedded);
		m_SummaryLabel = new JLabel();
		summaryPanel.add(m_SummaryLabel);
		summaryPanel.setOpaque(false);
		setContentPanel(summaryPanel);
		m_SummaryLabel.setText(MessageFormat.format(Resource.getString("TAGS_SET"), objects));
		setCardName(Resource.getString("SET_TRAY_TAGS_COMPLETE_NAME"));
	}

	/*
	 *  Fills the asset, chassis and service tag fields from the
	 *  attributes of the given tray.
	 */
	private void showTagsValues(TrayInfo trayInfo)
	{
		TrayAttribute tagAttributes[] = null;
		
		// Clearing the fields first means that a tray with no attribute for an id shows an empty
		// field rather than the previous tray's value; a null trayInfo leaves all three fields
		// empty.
		m_AssetTagField.setText("");
		m_ChassisTagField.setText("");
		m_ServiceTagField.setText("");
		if(trayInfo != null)
		{
			tagAttributes = trayInfo.getTrayAttributes();
			for(int i = 0; i < tagAttributes.length; i++)
			{
				String value = tagAttributes[i].getAttributeValue().getValue();
				// Ids other than 1, 2 and 3 are ignored; if an id appears twice, the later
				// attribute's value wins.
				switch(tagAttributes[i].getAttributeId().getValue())
				{
					case 1:
						m_AssetTagField.setText(new String(value));
						break;
					case 2:
						m_ChassisTagField.setText(new String(value));
						break;
					case 3:
						m_ServiceTagField.setText(new String(value));
						break;
				}
			}
		}
	}

	/**
	 * Shows each tray by its type string instead of toString(); values that are not TrayInfo keep
	 * the default renderer's text.
	 */
	private class TrayListCellRenderer extends DefaultListCellRenderer
	{
		public Component getListCellRendererComponent(JList list, Object value, 
			int index, boolean isSelected, boolean cellHasFocus)
		{
			super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);
			if(value instanceof TrayInfo)
			{
				setText(((TrayInfo)value).getTypeString());
			}
			return this;
		}
	}
}
