/*
 * Lets the user switch automatic support data collection on or off for one storage array and pick
 * the folder its data goes to. The constructor reads the array's world wide name and uses it as
 * the key for the enabled flag and folder in the per-array preference store. It then builds the
 * form from those values. The Change button opens a folder-only chooser, and the nested window
 * listener copies the chosen folder into m_CurrentPath and the location box when the chooser
 * closes. Reset puts back the default folder. performCommitAction writes the checkbox and the
 * current path back under the same keys.
 */
package zaltevo.v1010api33.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.shared.ExtensionFileFilter;
import zaltevo.v1010api33.shared.PMJFileChooser;
import zaltevo.v1010api33.shared.QuickHelpButton;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;
import zaltevo.v1010api33.symbol.Convert;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class AutomaticSupportDataCollectionDialog extends DialogPanel implements ActionListener
{
	private final static String SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$
	/**
	 * Default folder: the zaltevo.datadir system property plus "monitor", ending in a separator.
	 * For example, a datadir of /opt/z on Unix gives /opt/z/monitor/.
	 */
	private final static String DEFAULT_PATH = System.getProperty("zaltevo.datadir")+SEPARATOR+"monitor"+SEPARATOR;
	private final static String DOT = "."; //$NON-NLS-1$
	private JCheckBox m_AutoCollectCheckBox;
	private JButton m_ChangeButton;
	private JButton m_ResetButton;
	private JButton m_HelpButton;
	private JTextArea m_LocationTextArea;
	private String m_CurrentPath;
	private String m_ArchiveFile;
	private PMJFileChooser m_Chooser;
	/**
	 * Boxed flag read from preferences; the constructor replaces a null value before buildDialog
	 * unboxes it.
	 */
	private Boolean m_isAutoSupportEnabled;
	/**
	 * Identifies the array; it keys every preference read and write here and appears in hex in the
	 * archive file name.
	 */
	private byte m_WorldWideName[];


	public AutomaticSupportDataCollectionDialog(StorageArrayFacade arrayFacade, HelpBroker helpBroker, boolean isEmbedded)
	{
		super(2, isEmbedded);
		// Must be set before the preference lookups and setupLocations, which all depend on it.
		m_WorldWideName = arrayFacade.getStorageArrayInfo().getWorldWideName();
		m_isAutoSupportEnabled =
			(Boolean)PreferenceStore.getArrayPreference(
				m_WorldWideName,
				"zaltevo.v1010api33.sam.main.AutomaticSupportDataCollection_ENABLED");
		// No saved preference for this array, so collection starts unchecked; a null would
		// otherwise throw when buildDialog calls booleanValue.
		if (m_isAutoSupportEnabled == null)
		{
			m_isAutoSupportEnabled = new Boolean(false);
		}
		setHelpBroker(helpBroker);
		useBackgroundCommitAction(false, false);
		// Must run before buildDialog, because the two text areas are created from m_CurrentPath
		// and m_ArchiveFile.
		setupLocations();
		buildDialog();
	}

	/**
	 * Handles the Change and Reset buttons itself and passes every other event, such as the
	 * dialog's own buttons, to DialogPanel.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object w = e.getSource();
		if(w == m_ChangeButton)
		{
			//here we temporarily change the words "File Name" to "Folder Location" and then change them back once the dialog is created
			String prevString = (String)UIManager.get("FileChooser.fileNameLabelText");
			UIManager.put("FileChooser.fileNameLabelText", Resource.getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));
			UIManager.put("FileChooser.enterFileNameLabelText", Resource.getString("PMJFILECHOOSER_FOLDER_LOCATION_LABEL_TEXT"));
			m_Chooser =
				new PMJFileChooser(
					getParentWindow(),
					new PMJWindowListener(this),
					m_CurrentPath,
					29);
			//change it back!
			UIManager.put("FileChooser.fileNameLabelText", prevString);
			UIManager.put("FileChooser.enterFileNameLabelText", prevString);
			ExtensionFileFilter filter =
				new ExtensionFileFilter(null, Resource.getString("PMJFILECHOOSER_FILTER_TEXT"));
			JFileChooser fileChooser = m_Chooser.getPMJFileChooser();
			// Only directories can be chosen. The result is not read here; PMJWindowListener picks
			// it up when the chooser window closes.
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			fileChooser.setFileFilter(filter);
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.setApproveButtonText(Resource.getString("OK"));
			fileChooser.setDialogType(JFileChooser.CUSTOM_DIALOG);
			m_Chooser.setTitle(Resource.getString("PMJFILECHOOSER_TITLE"));
			m_Chooser.setVisible(true);
		}
		else if(w == m_ResetButton)
		{
			setDefaultLocation();
		}
		else
		{
			super.actionPerformed(e);
		}
	}

	/**
	 * Saves under the same keys the constructor and setupLocations read, so the next opening shows
	 * these values. The path is saved even if it is still DEFAULT_PATH.
	 */
	public void performCommitAction()
	{
		PreferenceStore.putArrayPreference(m_WorldWideName, "zaltevo.v1010api33.sam.main.AutomaticSupportDataCollection_ENABLED", new Boolean(m_AutoCollectCheckBox.isSelected()));
		PreferenceStore.putArrayPreference(m_WorldWideName, "zaltevo.v1010api33.sam.main.AutomaticSupportDataCollection_DIR", m_CurrentPath);
	}

	/**
	 * Lays out a two-column grid. Column 0 holds the help link, checkbox, description, labels and
	 * both text areas. Column 1 holds Change in row 4 and Reset in row 5, beside the location
	 * area, which spans rows 4 and 5.
	 */
	private void buildDialog()
	{

		Font textFont = (Font)UIManager.get("Label.font");
		Border border =
			BorderFactory.createLineBorder(UIManager.getColor("TextArea.inactiveForeground"));
		setTitle(Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_TITLE"));
		ContentPanel panel = new ContentPanel(isEmbedded());
		panel.setLayout(new GridBagLayout());
		// 1.  setup quick help button, add to panel
		QuickHelpButton infoButton =
			new QuickHelpButton(
				Resource.getString("AUTO_SUPPORT_QUICK_LINK_TEXT"),
				Resource.getString("AUTO_SUPPORT_QUICK_LINK_TOPIC"),
				getHelpBroker());
		infoButton.setOpaque(false);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(12, 12, 0, 12);
		panel.add(infoButton, gbc);
		//2.  Checkbox setup
		m_AutoCollectCheckBox = new JCheckBox(Resource.getString("AUTO_SUPPORT_DATA_CHECKBOX_TEXT"));
		m_AutoCollectCheckBox.setMnemonic(
			Resource.getChar("AUTO_SUPPORT_DATA_CHECKBOX_MNEMONIC"));
		m_AutoCollectCheckBox.setSelected(m_isAutoSupportEnabled.booleanValue());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(12, 12, 0, 12);
		panel.add(m_AutoCollectCheckBox, gbc);
		//3.  setup descriptive text
		JLabel descirptionLabel = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_DESCRIPTION_TEXT"));
		descirptionLabel.setOpaque(false);
		// A tiny preferred width keeps the long description from setting the column width, and the
		// horizontal fill then stretches it across the panel.
		descirptionLabel.setPreferredSize(new Dimension(5, 25));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// The larger left inset of 32 indents the description under the checkbox it explains.
		gbc.insets = new Insets(12, 32, 0, 12);
		panel.add(descirptionLabel, gbc);
		//4. setup folder location label and text area/button
		JLabel locationLabel =
			new JLabel(Resource.getString("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL"));
		locationLabel.setDisplayedMnemonic(
			Resource.getChar("AUTO_SUPPORT_DATA_FOLDER_LOCATION_LABEL_MNEMONIC"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(12, 12, 0, 12);
		panel.add(locationLabel, gbc);
		m_LocationTextArea = new JTextArea(m_CurrentPath);
		m_LocationTextArea.setColumns(60);
		m_LocationTextArea.setEditable(false);
		m_LocationTextArea.setEnabled(true);
		m_LocationTextArea.setOpaque(false);
		m_LocationTextArea.setLineWrap(true);
		// Pins the minimum size to the 60-column preferred size, so GridBagLayout keeps the box at
		// that size when space is short.
		m_LocationTextArea.setMinimumSize(m_LocationTextArea.getPreferredSize());
		m_LocationTextArea.setFont(textFont);
		m_LocationTextArea.setBorder(border);
		locationLabel.setLabelFor(m_LocationTextArea);
		m_LocationTextArea.selectAll();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridheight = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(6, 12, 0, 12);
		panel.add(m_LocationTextArea, gbc);
		//5. setup change button
		m_ChangeButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_CHANGE_BUTTON_TEXT"));
		m_ChangeButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_CHANGE_BUTTON_MNEMONIC"));
		m_ChangeButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(6, 0, 0, 12);
		panel.add(m_ChangeButton, gbc);
		//6. setup reset button
		m_ResetButton = new JButton(Resource.getString("AUTO_SUPPORT_DATA_RESET_BUTTON_TEXT"));
		m_ResetButton.setMnemonic(Resource.getChar("AUTO_SUPPORT_DATA_RESET_BUTTON_MNEMONIC"));
		m_ResetButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(6, 0, 0, 12);
		panel.add(m_ResetButton, gbc);
		//7. setup file name label and text area
		JLabel fileLabel =
			new JLabel(Resource.getString("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL"));
		fileLabel.setDisplayedMnemonic(
			Resource.getChar("AUTO_SUPPORT_DATA_DATA_FILENAME_LABEL_MNEMONIC"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(6, 12, 0, 12);
		panel.add(fileLabel, gbc);
		// The archive name is fixed once setupLocations has run, so this area is not kept in a
		// field and is never updated.
		JTextArea textArea = new JTextArea(m_ArchiveFile);
		textArea.setEditable(false);
		textArea.setEnabled(true);
		textArea.setOpaque(false);
		textArea.setFont(textFont);
		textArea.setBorder(border);
		fileLabel.setLabelFor(textArea);
		textArea.selectAll();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(6, 12, 0, 12);
		panel.add(textArea, gbc);
		//end layout
		panel.setHelpString(Resource.getString("AUTO_SUPPORT_HELP_TOPIC"));
		m_HelpButton = addHelpButton(getHelpBroker());
		// The help button and the help key both open the same topic as the panel.
		getHelpBroker().enableHelpOnButton(m_HelpButton, panel.getHelpString(), null);
		getHelpBroker().enableHelpKey(this, panel.getHelpString(), null);
		setContentPanel(panel);
	}

	/**
	 * Builds the archive name as prefix, dot, the world wide name in hex, dot, extension. It falls
	 * back to DEFAULT_PATH when no folder was saved for this array.
	 */
	private void setupLocations()
	{
		// retrieve this array's setting
		m_CurrentPath =
			(String)PreferenceStore.getArrayPreference(
				m_WorldWideName,
				"zaltevo.v1010api33.sam.main.AutomaticSupportDataCollection_DIR");
		m_ArchiveFile = Resource.getString("AUTO_SUPPORT_FILE_PREFIX")+DOT+Convert.toHexNoSpaces(m_WorldWideName)
		+DOT+Resource.getString("AUTO_SUPPORT_FILE_EXTENSION");
		if (m_CurrentPath == null)
		{
			m_CurrentPath = DEFAULT_PATH;
		}
	}

	/**
	 * Only changes the field and the displayed text; nothing is stored until performCommitAction
	 * runs.
	 */
	private void setDefaultLocation()
	{
		m_CurrentPath = DEFAULT_PATH;
		m_LocationTextArea.setText(m_CurrentPath);
		m_LocationTextArea.selectAll();
	}
	/**
	 * A static nested class, so it keeps an explicit reference to the dialog and reads and writes
	 * the dialog's private fields through it.
	 */
	static class PMJWindowListener extends WindowAdapter {
		private final AutomaticSupportDataCollectionDialog dialog;

		PMJWindowListener(AutomaticSupportDataCollectionDialog dialog) {
			this.dialog = dialog;
		}
		public void windowClosed(WindowEvent e) {
			PMJFileChooser c = (PMJFileChooser)e.getWindow();
			// The path is updated only when the chooser's response is 14; any other response
			// leaves the current folder unchanged.
			if (c.getResponse() == 14) {
				String filePath = dialog.m_Chooser.getFilePath();
				if (filePath != null && filePath != dialog.m_CurrentPath) {
					// Appends a separator so a chosen folder ends the same way DEFAULT_PATH does.
					dialog.m_CurrentPath = filePath+AutomaticSupportDataCollectionDialog.SEPARATOR;
					dialog.m_LocationTextArea.setText(dialog.m_CurrentPath);
				}
			}
		}
	}
}
