package zaltevo.v1142api8.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.shared.ExtensionFileFilter;
import zaltevo.v1142api8.shared.MessageBox;
import zaltevo.v1142api8.shared.PMJFileChooser;
import zaltevo.v1142api8.shared.TextAreaNoFocus;
import zaltevo.v1142api8.shared.wizard.ContentPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanelEvent;
import zaltevo.v1142api8.shared.wizard.DialogPanelListener;
import zaltevo.v1142api8.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A panel to display the Gather Support Data dialog.
 */
public class GatherSupportDataUI extends DialogPanel
		implements ActionListener {

	// Set the number of columns for the output field
	static final int COLUMNS = 45;
	static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);
	static final int SUMMARY_BOX_HEIGHT = 120;

	// Set this dialog for being modal
	static final boolean m_ThisDialogIsModal = true;

	// Object for data collection
	StorageArrayFacade m_StorageArrayFacade;

	// Output file for the support data
	File m_OutputFile;

	//Indicates embedded - otherwise nonembedded
	private boolean m_IsEmbedded;
	private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
	GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

	protected JButton m_StartOkButton;
	protected JButton m_CloseButton;
	protected JButton m_CancelButton;
	protected JButton m_BrowseButton;
	protected JTextField m_FileTextField;

	protected KeyAdapter m_KeyAdapter;
	protected PMJFileChooser m_PMChooser;
	protected BrowserListener m_BrowserListener;
	protected Window m_Parent;

	// Execution summary dialog; also the parent of the file chooser
	protected JDialog m_Dialog;
	protected PMJFileChooser m_FileChooser;

	// State variables
	protected boolean m_IsStartText = true;
	protected boolean m_IsBrowserUsed = false;
	protected boolean m_IsFileReusable = false;
	protected String m_FileChooserPath = null;

	public GatherSupportDataUI(Window parent, StorageArrayFacade facade,
	                           HelpBroker helpBroker, boolean embedded) {
		super(DialogPanel.ButtonOption.NO_BUTTONS);

		Trace.println(66,
				"Creating GatherSupportDataUI.");

		m_Parent = parent;
		m_StorageArrayFacade = facade;
		m_IsEmbedded = embedded;

		setHelpBroker(helpBroker);
		if(m_IsEmbedded) {
			buildEmbeddedGatherSupportDataDialog();
		} else {
			buildNonEmbeddedGatherSupportDataDialog();

		}

	}

	public GatherSupportDataUI(boolean embedded) {
		super(6, embedded);
	}

	/**
	 * Process the UI's events.
	 *
	 * @param event The action event.
	 */
	public void actionPerformed(ActionEvent event) {

		Object object = event.getSource();

		if (object == m_FileTextField) {
			if (m_IsStartText) {
				m_StartOkButton.doClick();
			}
		} else if (object == m_BrowseButton) {
			// Select a file from the file chooser dialog.
			selectFileFromBrowser();
		} else if (object == m_StartOkButton) {
			startButtonPress();
		} else {
			super.actionPerformed(event);
		}
	}

	void disableGatherSupportDataUI(){
		//reset the session, in case they select another one next time
		m_IsFileReusable = false;
		m_IsBrowserUsed = false;
	}

	/**
	 * Create the file chooser dialog and initialize its path information.
	 */
	protected void createAndInitializeFileChooser() {
		// Create the file chooser dialog.
		m_FileChooser = createFileChooser();

        // Remember the chooser's starting directory path.
        if (m_FileChooser.getDirectory() != null) {
        	m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }

		// If the m_FileChooserPath variable is not null, then we get that path
		// portion for the text area.  The file name will be filled in when the
		// user selects the file(s) to save.
		if (m_FileChooserPath == null || m_FileChooserPath.length() <= 0) {
		    // Set the start path in the save file field.
			m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
		} else {
            // A path ending with a file separator holds only a directory name.
            if (m_FileChooserPath.charAt(m_FileChooserPath.length() - 1) ==
                File.separatorChar) {
    			m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
            }
		}

		// Setup the GUI
		fileTextAreaChangeHandler();
	}

	/**
	 * Checks if the user has selected a file name and that the file is writable.
	 *
	 * @return true if file is/can be written
	 */
	protected boolean fileIsGood(String fileName) {

		// Get the extra stuff for checking.
		String extension = Resource.getString(
				"GSD_BUNDLE_FILE_FILTER_EXT");

        File testFile = new File(fileName);

        if (!fileName.endsWith(File.separator) && !testFile.isDirectory()) {
    		// append bundle o/p extension if not specified
    		if (!fileName.endsWith("." + extension)) {
    			fileName += "." + extension;
                m_FileTextField.setText(fileName);
    		}

    		// Create the output file.
    		m_OutputFile = new File(fileName);

    		if (m_OutputFile.exists()) {
    			// Place the resolved relative path into
    			// the output text field.
    			m_FileTextField.setText(m_OutputFile.getAbsolutePath());
    		}

    		// If we used the browser, we know this is a keeper...
    		if (m_IsBrowserUsed || !m_OutputFile.exists() || m_IsFileReusable) {
                // Remember the directory so it can be reused.
                if ( null != m_OutputFile.getParentFile() )
				{
					PreferenceStore.getInstance().put(
							"zaltevo.v1142api8.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile());
				}
                return true;
    		} else {
				return canReuseFile();
			}
        } else {
            MessageBox messageBox = new MessageBox(getParentWindow(),
													   Resource.getString("NO_FILENAME_WARNING_TITLE"),
													   Resource.getString("NO_FILENAME_WARNING"),
													   2,
													   4,
													   10);

			messageBox.setVisible(true);

            return false;
        }
    }

	private boolean canReuseFile() {
		m_FileTextField.requestFocus();
		if (!m_OutputFile.canWrite()) {
			// The selected file is read only.
			// Can't overwrite or append to the file.
			PMJFileChooser.displayNoPermissionsMessagePanel(
					getParentWindow(), m_OutputFile);
			m_IsFileReusable = false;
		}
		return(m_IsFileReusable);
	}

	/**
	 * Handles the change in state of the text area
	 */
	protected void fileTextAreaChangeHandler() {

		if (m_FileTextField.getText().trim().length() == 0) {
			m_StartOkButton.setEnabled(false);
		} else {

			m_StartOkButton.setEnabled(true);
			setDefaultButton(m_StartOkButton);
		}
	}

	/**
	 * Creates a file chooser dialog and initializes its filter to
	 * Support Archives.
	 *
	 * @return  A file chooser dialog.
	 */
	protected PMJFileChooser createFileChooser() {
		m_IsBrowserUsed = false;

		File savedDirectory = (File) PreferenceStore.getInstance().get(
				"zaltevo.v1142api8.sam.advanced.gathersupportdata.GatherSupportData_DIR");

		if (m_BrowserListener == null) {
			m_BrowserListener = new BrowserListener();
		}

		m_PMChooser = new PMJFileChooser(m_Dialog, m_BrowserListener,
				                  savedDirectory, 28);
		// Get the dialog title and then set it.
		m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

		return m_PMChooser;
	}

	private void selectFileFromBrowser() {
		//Prompt for filename
		JFileChooser fileChooser = null;
		PMJFileChooser pmFileChooser = null;
		pmFileChooser = createFileChooser();
		fileChooser = pmFileChooser.getPMJFileChooser();

		//Filter selectable files by file extension
		fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"),
				Resource.getString("GSD_BUNDLE_FILE_FILTER_DESCRIPTION")));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		pmFileChooser.setVisible(true);
	}
	/**
	 * Builds the embedded GatherSupportData UI dialog.
	 */
	private void buildEmbeddedGatherSupportDataDialog() {
		ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);
		setTitle(Resource.getString("TITLE_BAR"));

		GridBagConstraints constraints;
		GridBagLayout layout = new GridBagLayout();

		// Create the main dialog.
		contentPanel.setLayout(layout);

		// Set the dialog's help string.
		contentPanel.setHelpString("GUID-2224B524-5BFE-46BA-9544-03768F745265");

		//Put up a label that describes what to do
		final JTextArea verbiage = new TextAreaNoFocus(
				Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
		verbiage.setOpaque(false);
		verbiage.setSize(MSG_AREA_SIZE);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 12, 0, 12);
		contentPanel.add(verbiage, constraints);

		// Add the label for the text field.
		final JLabel fileLabel = new JLabel(
				Resource.getString("FILE_PANEL_FILE"));
		fileLabel.setDisplayedMnemonic(
				Resource.getChar("FILE_PANEL_MNEMONIC"));

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 12, 0, 12);
		contentPanel.add(fileLabel, constraints);

		// Add the text area to type in the file name. If they want
		// to browse for the file, then they can click the button on it.
		m_FileTextField = new JTextField();
		fileLabel.setLabelFor(m_FileTextField);
		m_FileTextField.setColumns(COLUMNS);
		m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(6, 12, 0, 0);
		contentPanel.add(m_FileTextField, constraints);

		// Add the Browse button.
		m_BrowseButton = createButton(
				Resource.getString("BROWSE_BUTTON_TEXT"),
				new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));

		// Make sure the panel is enabled.
		setEnabled(true);

		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(6, 12, 0, 12);
		contentPanel.add(m_BrowseButton, constraints);

		m_StartOkButton =
				createButton(Resource.getString("START_BUTTON_TEXT_START"),
						new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
		m_StartOkButton.setEnabled(false); // Start disabled for this dialog
		m_CloseButton = addCloseButton();
		constraints.anchor = GridBagConstraints.NORTHWEST;

		// Add the other listeners
		m_FileTextField.addActionListener(this);
		m_BrowseButton.addActionListener(this);
		m_StartOkButton.addActionListener(this);
		m_CloseButton.addActionListener(this);

		m_KeyAdapter = new KeyAdapter()
		{
			public void keyReleased(KeyEvent e) {
				fileTextAreaChangeHandler();
			}
		};
		m_FileTextField.addKeyListener(m_KeyAdapter);

		createAndInitializeFileChooser();

		contentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

		//finally, we should show the panel
		setContentPanel(contentPanel);

	}

	/**
	 * Builds the nonembedded GatherSupportData UI dialog.
	 */
	private void buildNonEmbeddedGatherSupportDataDialog() {
		gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_Parent,m_StorageArrayFacade,getHelpBroker());
		// Give the file text area initial focus.
		gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
	}

	/**
	 * If the start button was pressed we will build and show the GatherSupportData
	 * progress dialog. if we are already started, this button behaves as the close button
	 */
	private void startButtonPress() {
		if (!m_IsStartText) {
			close();
		} else if (fileIsGood(m_FileTextField.getText().trim())) {
					// Show the Gather Support Data Summary; executes the
					// gather support data process and displays its progress
                    m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
                    m_Dialog = m_ExecutionSummaryDialog.showDialog(getParentWindow(), m_ThisDialogIsModal);
                    m_ExecutionSummaryDialog.initiateGatheringSupportData();
		} else {
			// Present a dialog window that will allow the user to
			// decide to overwrite the file or use a new file name.

			// Only offer to overwrite when a file, not a directory, was given.
			if (!m_FileTextField.getText().trim().endsWith(File.separator) &&
					!new File(m_FileTextField.getText().trim()).isDirectory()) {

				PMJFileChooser.displayOverwriteMessagePanel(getParentWindow(),
						m_OutputFile, new DialogPanelListener() {

							public void panelClosed(DialogPanelEvent event) {
								MessagePanel messagePanel = (MessagePanel)event.getSource();
								if (messagePanel.getResponse().equals(MessagePanel.NO_LABEL)) {
									// Uh-uh.  Go back to what we were doing.
									m_IsFileReusable = false;
									m_StartOkButton.setEnabled(true);
								} else if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL)) {
									// The user said to overwrite the file.
									m_IsFileReusable = true;
									startButtonPress();
								}
							}
						}
				);
			}
		}

	}

	/**
	 * Inner class that signals when the file browser is okayed.
	 */
	class BrowserListener extends WindowAdapter
	{
		/**
		 * Called when the file browser is closing.
		 *
		 * @param event The event that caused this method to
		 * be called.  This event occurs when the file chooser closes.
		 */
		public void windowClosing(WindowEvent event)
		{
			PMJFileChooser pmChooser = (PMJFileChooser)event.getWindow();

			if (pmChooser.getResponse() == 14)
			{
				// Remember the directory so it can be reused.
                PreferenceStore.getInstance().put("zaltevo.v1142api8.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_PMChooser.getDirectory());

				if (m_PMChooser.getFile() != null) {
					m_IsBrowserUsed = true;
					// Set the start path in the path text field.
					m_FileTextField.setText(m_PMChooser.getFilePath());

					//Set Start button enabled and default.
					m_StartOkButton.setEnabled(true);
					m_StartOkButton.requestFocus();
					getRootPane().setDefaultButton(m_StartOkButton);
				}
			}
		}
	}
}
