/*
 * Lets the user view and edit the tags stored on one tray of a storage array. The constructor
 * stores the facade and then calls buildDialog, which reads the tray list, lays out a combo box
 * with asset, chassis and read-only service tag fields, and fills them from the first tray.
 * Picking another tray refills the fields through showTagsValues. Pressing OK first checks both
 * editable tags. performCommitAction writes tag ids 1 and 2 through the facade and refreshes it.
 * success shows a summary child panel whose OK or Yes refreshes in the background and rebuilds the
 * form.
 */
package zaltevo.v1015api00.sam.samworks;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.TrayAttribute;
import zaltevo.v1015api00.symbol.TrayAttributeId;
import zaltevo.v1015api00.symbol.TrayAttributeValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

/** Performs the Set Tray Tags operations.
* Responsible for getting/setting the Tray Tag information. The <i> showTagsValues </i> method
* gets the values of the Tray tags and <i> buttonSetPressed </i> method sets the tags to the
* array. 
* Also creates a Tray JcomboBox to display the list of Trays available and displays the Tray tags for 
* the selected Tray type.
*/
public class SetTrayTagsDialog extends AbstractDialogPanelWithCompletePanel {

	/**
	 * The asset and chassis limits size both the field columns and the FixedLengthDocument of each
	 * field, while the service limit only sets the column width of a field the user cannot edit.
	 */
	private static final int ASSET_MAX_CHAR = 10;
	private static final int CHASSIS_MAX_CHAR = 32;
	private static final int SERVICE_MAX_CHAR = 10;

	/**
	 * Shows each tray by its type string. Values that are not TrayInfo keep the default text.
	 */
	private class TrayListCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

			// Called first so the default selection colours and focus state are applied before the
			// text is replaced.
			super.getListCellRendererComponent(list, value, index, 
				isSelected, cellHasFocus);

			if (value instanceof TrayInfo) {
				TrayInfo info = (TrayInfo) value;
				setText(info.getTypeString());
			}
			return this;
		}
	}

	/**
	 * Read for tray infos in buildDialog and written through in buttonSetPressed and the
	 * background refresh.
	 */
	StorageArrayFacade m_SAFacade;
	private JComboBox m_TrayComboBox;
	private JTextField m_AssetTagField;
	private JTextField m_ChassisTagField;
	private JTextField m_ServiceTagField;
	/**
	 * Backs the combo box model and is replaced each time buildDialog runs.
	 */
	private TrayInfo []	m_TrayInfos;
	// This holds the parent to be used by Message Box.
	private Window m_Parent;
	private ContentPanel m_CompleteContentPanel = null;
	private JLabel m_SummaryLabel;
	/**
	 * Created anew in each success call and referenced from inside its own anonymous class so that
	 * a No answer can hide it.
	 */
	DialogPanel m_CompleteDialogPanel = null;
	private boolean m_IsEmbedded;

	public SetTrayTagsDialog(Window parent, StorageArrayFacade saFacade, 
		HelpBroker helpBroker, boolean isEmbedded)
	{
		super(Resource.getString("SET_TRAY_TAGS"),
			new Character( Resource.getChar("SET_TRAY_TAGS_MNEMONIC") ),
			isEmbedded
			);

		// These must be set before buildDialog, which reads the facade and passes the embedded
		// flag to a new ContentPanel.
		m_IsEmbedded = isEmbedded;
		m_Parent = parent;
		m_SAFacade = saFacade;

		buildDialog();
		
		// Create complete panel.
		m_CompleteContentPanel = new ContentPanel(m_IsEmbedded);
		// The summary panel is built once here, and success only changes the label text.
		m_CompleteContentPanel.setOpaque(false);
		m_CompleteContentPanel.setLayout(new BorderLayout());
		// Create GUI components
		m_SummaryLabel = new JLabel();
		// Add components to content panel.
		m_CompleteContentPanel.add(m_SummaryLabel, BorderLayout.NORTH);		
		// Add complete panel to complete dialog.
		setCompletePanel(m_CompleteContentPanel);
	}

	/**
	 * Writes the asset and chassis tags to the selected tray.
	 */
	public void buttonSetPressed() throws ManagementOperationFailedException
	{	
		// Only builds the trace text when level 91 tracing is on.
		if(Trace.isTracing(91)) {
			StringBuffer outBuf = new StringBuffer();
			outBuf.append("SetTrayTags");
			outBuf.append(" - assetTag=");
			outBuf.append(m_AssetTagField.getText());
			outBuf.append(" chassisTag=");
			outBuf.append(m_ChassisTagField.getText());
			Trace.println(91, outBuf.toString());
		}

		String assetTag = new String(m_AssetTagField.getText());
		String chassisTag = new String(m_ChassisTagField.getText());
		// Only two attributes are sent, so the service tag shown in the form is never written.
		TrayAttribute [] attr = new TrayAttribute [2];
		TrayAttributeValue assetTagValue = new TrayAttributeValue();
		TrayAttributeValue chassisTagValue = new TrayAttributeValue();

		TrayInfo trayInfo = (TrayInfo)m_TrayComboBox.getSelectedItem();

		assetTagValue.setValue(assetTag);
		chassisTagValue.setValue(chassisTag);
		attr[0] = new TrayAttribute();
		attr[1] = new TrayAttribute();
		// 1 = asset tag, 2 = chassis tag
		attr[0].setAttributeId((new TrayAttributeId(1)));
		attr[0].setAttributeValue(assetTagValue);
		attr[1].setAttributeId((new TrayAttributeId(2)));
		attr[1].setAttributeValue(chassisTagValue);
		// The refresh follows the write so that later reads of the tray infos carry the new tags.
		m_SAFacade.setTrayAttributes(trayInfo.getTrayRef(), attr);
		m_SAFacade.refresh();
	}

	/**
	* Received Action performed from the user interface.
	* @param actionEvent holds the information about the GUI object that the user interacted with.
	*/
	public void actionPerformed( ActionEvent actionEvent )
	{
		// A selection change refills the fields and still falls through to the command check and
		// the base handler below.
		if (actionEvent.getSource() == m_TrayComboBox) {
			showTagsValues((TrayInfo)m_TrayComboBox.getSelectedItem());
		}
		String action = actionEvent.getActionCommand();
		// This compares by reference, so it only matches a command string that is the same object
		// as OK_LABEL.
		if (action == OK_LABEL) {
			String assetTag = new String(m_AssetTagField.getText());
			String chassisTag = new String(m_ChassisTagField.getText());
			// Both tags are checked and a single error box covers a failure in either one.
			boolean invalid = false;
			if (!SamUtilities.isTagValid(assetTag)) {
				invalid = true;
			}
			if (!SamUtilities.isTagValid(chassisTag)) {
				invalid = true;
			}
			if (invalid) {
				// OK does not dismiss dialog if invalid tag.
				MessageBox msgBox = new MessageBox(m_Parent, Resource.getString("TAG_INVALID_TITLE"), Resource.getString("INVALID_TAG_ERROR"), 18, 4, 10);
            	msgBox.setVisible(true);
				// Returning before super.actionPerformed keeps the dialog open with the user's
				// text intact.
				return;
			}
		}
        // All other events, including a valid OK, go to the base class.
        super.actionPerformed(actionEvent);
	}

	public void performCommitAction() throws ManagementOperationFailedException {
			// Clears the close-on-success flag before the write.
			setCloseOnSuccess(false);
			buttonSetPressed();
	}

	/**
	* Method to build the dialog.  
	* This is not an implementation of the JDialog build method.  This is a building of
	* the contained dialogs and other related user interface objects.
	*/
	final void buildDialog()
	{
		// buildDialog also runs again after the refresh that success starts, so each call builds a
		// fresh panel, combo box and fields and installs them with setContentPanel.
		ContentPanel configDialogPanel = new ContentPanel(m_IsEmbedded);

		// Get tray information.
		m_TrayInfos = m_SAFacade.getStorageArrayInfo().getTrayInfos();

		// One constraints object is reused for every component, so each unset field carries over.
		// For example, the labels at rows 3, 5 and 7 never set anchor and inherit WEST from the
		// component above them.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		configDialogPanel.setLayout(new GridBagLayout());

		// Add the note.
		JLabel note = new JLabel(Resource.getString("TRAY_TAG_NOTE"));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0f;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 12, 0);
		configDialogPanel.add(note, gridBagConstraints);

		JLabel trayLabel = new JLabel(Resource.getString("SELECT_TRAY"));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		configDialogPanel.add(trayLabel, gridBagConstraints);

		// Add the tray JComboBox.
		m_TrayComboBox = new JComboBox(m_TrayInfos);
		m_TrayComboBox.setRenderer(new TrayListCellRenderer());
		// Selection happens before this dialog listens to the combo box, so no event reaches
		// showTagsValues while the text fields are still null. The call needs at least one tray,
		// because JComboBox rejects index 0 on an empty list.
		m_TrayComboBox.setSelectedIndex(0);
		m_TrayComboBox.addActionListener(this);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(6, 0, 12, 0);
		configDialogPanel.add(m_TrayComboBox, gridBagConstraints);
		
		// Add the asset tag JTextField.		
		JLabel assetLabel = new JLabel(Resource.getString("ASSET_TAG"));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		configDialogPanel.add(assetLabel, gridBagConstraints);

		m_AssetTagField = new JTextField(ASSET_MAX_CHAR);
		// Swapping in the fixed-length document ties the field's text capacity to the same
		// ten-character limit used for its width.
		m_AssetTagField.setDocument(new FixedLengthDocument(ASSET_MAX_CHAR));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(6, 0, 12, 0);
		configDialogPanel.add(m_AssetTagField, gridBagConstraints);

		// Add the chassis tag JTextField.		
		JLabel chassisLabel = new JLabel(Resource.getString("CHASSIS_TAG"));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		configDialogPanel.add(chassisLabel, gridBagConstraints);
		
		m_ChassisTagField = new JTextField(CHASSIS_MAX_CHAR);
		m_ChassisTagField.setDocument(new FixedLengthDocument(CHASSIS_MAX_CHAR));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(6, 0, 12, 0);
		configDialogPanel.add(m_ChassisTagField, gridBagConstraints);

		// Add the service tag JTextField.		
		JLabel serviceLabel = new JLabel(Resource.getString("SERVICE_TAG"));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		configDialogPanel.add(serviceLabel, gridBagConstraints);
		
		m_ServiceTagField = new JTextField(SERVICE_MAX_CHAR);
		// Read-only because buttonSetPressed sends only ids 1 and 2, so edits here could never be
		// saved.
		m_ServiceTagField.setEditable(false);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(6, 0, 12, 0);
		configDialogPanel.add(m_ServiceTagField, gridBagConstraints);

		setContentPanel(configDialogPanel);
		configDialogPanel.setOpaque(false);

		// Show tray tag for default selected item
		showTagsValues((TrayInfo)m_TrayComboBox.getItemAt(0));
	}

	protected void success() {
		// The type string of the selected tray fills placeholder {0} of the TAGS_SET pattern. For
		// example, a pattern "Tags set for {0}" with type "X" gives "Tags set for X".
		Object [] values = {((TrayInfo) m_TrayComboBox.getSelectedItem())
										.getTypeString()};
		String complete = MessageFormat.format(Resource.getString("TAGS_SET"), values);
		m_SummaryLabel.setText(complete);
		m_CompleteDialogPanel = new DialogPanel(5, m_CompleteContentPanel, m_IsEmbedded) {
			public void actionPerformed(ActionEvent event) {
            // Check for the 'No' option.  If so, hide the confirmation panel
            // and return to the previous panel.
            String action = event.getActionCommand();
            // No hides the summary child before the base handler runs, returning to the previous
            // panel.
            if (action == NO_LABEL) {
                showChild(m_CompleteDialogPanel, false);
            }
            super.actionPerformed(event);

            // OK or Yes starts a background refresh. On success the form is rebuilt from the new
            // data, and on failure the whole dialog closes.
            if (action == OK_LABEL || action == YES_LABEL) {
                    BackgroundTaskAdapter task = new BackgroundTaskAdapter(getParentWindow()) {
                    // Left empty, so cancelling a password prompt neither rebuilds nor closes the
                    // dialog.
                    public void passwordCancel() {
                    }

                    public void performOp() throws Exception {
                        // Refresh the configuration data.
                        m_SAFacade.refresh();
                    }

                    public void success() {
                        // Rebuilds the form from the refreshed facade, so the list and field
                        // values reflect what the array now holds.
                        SetTrayTagsDialog.this.buildDialog();
                    }

                    /**
                    * If an exception is thrown when getting configuration information
                    * then the dialog is closed.
                    */
                    public void handleException(Exception e) {
                        SetTrayTagsDialog.this.close();
                    }
                    };
                    task.start();
            }
			}
		};
		m_CompleteDialogPanel.setTitle(getTitle());
		showChild(m_CompleteDialogPanel, true);
		setCardName(Resource.getString("SET_TRAY_TAGS_COMPLETE_NAME"));
	}

	/**
	 * All three fields are cleared first, so a null tray or a missing attribute leaves its field
	 * blank. Ids other than 1 to 3 are ignored, and if an id appears twice the later value wins.
	 */
	private void showTagsValues(TrayInfo trayInfo) {
		TrayAttribute tagAttr[] = null;
		String value;

		m_AssetTagField.setText("");
		m_ChassisTagField.setText("");
		m_ServiceTagField.setText("");
		if (trayInfo != null) {
			tagAttr = trayInfo.getTrayAttributes();
			for (int i = 0; i < tagAttr.length; i++) {
				value = tagAttr[i].getAttributeValue().getValue();
				// 1 = asset tag, 2 = chassis tag, 3 = service tag
				switch (tagAttr[i].getAttributeId().getValue()) {
				case 1:
					// Each case writes a new String copy of the attribute value into its matching
					// field.
					m_AssetTagField.setText(new String(value));
					break;
				case 2:
					m_ChassisTagField.setText(new String(value));
					break;
				case 3:
					m_ServiceTagField.setText(new String(value));
					break;
				default:
					break;
				}
			}
		}
	}
}
