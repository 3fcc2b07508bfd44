/*
 * Builds a modal dialog that proposes a timestamped zip path for a configuration database
 * validation log, lets the user pick another path through a file chooser, and runs a DbmValidation
 * task with that file. The constructor lays out the controls through initializeGUI, shows the
 * dialog, then makes sure the report directory exists. actionPerformed routes Browse, Start and
 * Cancel: Start locks the inputs and launches the task, and Cancel either flags a running task or
 * closes. updateGUI reports an outcome, turning Start into the OK button. m_File and the path text
 * field are shared state, set together by initializeGUI and by the chooser listener.
 */
package zaltevo.v1080api06.sam.advanced.configurationdatabasevalidation;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.ExtensionFileFilter;
import zaltevo.v1080api06.shared.PMJFileChooser;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.Convert;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * The base class for the Configuration Database validation dialog. 
 * This dialog displays the path of the log file which is automatically generated as well 
 * as a "Browse" button which gives the user an option to select the file path to save the log file. 
 * Decisions made in this dialog instantiate and run the DbmValidation class.
 *
 */
public class DbmValidationDialog extends DialogPanel implements ActionListener
{
	private static final String SEPARATOR = System.getProperty("file.separator");
	private static final String DIR_NAME = "FirmwareUpgradeReports";
	/**
	 * If the zaltevo.datadir property is unset, string concatenation puts the text null at the
	 * start of this path.
	 */
	private static final String BASEDIR = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;
	/**
	 * Pattern kk gives hours 1 to 24, so 9:05 prints as 0905 and the midnight hour prints as 24
	 * rather than 00.
	 */
	private static final String DATE_FORMAT_STRING = "yyyyMMddkkmm";
	private static final String DEFAULT_EXTENSION = ".zip";
	private static final int INITIAL_PROGRESS = 0;
	private static final int FINAL_PROGRESS = 100;

	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private ControllerInfo m_ControllerInfo;
	private JButton m_StartButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	private JButton m_BrowseButton;
	private JTextField m_LogTextField;
	/**
	 * Directory that the constructor creates when it is missing.
	 */
	private File m_Directory;
	/**
	 * Target file handed to the task, kept equal to the text shown in m_LogTextField.
	 */
	private File m_File;
	protected JDialog m_Dialog;
	protected PMJFileChooserListener m_FileChooserListener;
	protected JProgressBar m_ProgressBar;
	protected JLabel m_ProgressBarLabel;
	protected JLabel m_ProgressLabel;
	protected PMJFileChooser m_PMChooser;
	protected KeyAdapter m_KeyAdapter;
	protected String m_FileChooserPath = null;
	/**
	 * Null until Start is first pressed; the cancel path and updateGUI read it.
	 */
	DbmValidation m_Task = null;

	/**
	 * creates and shows the dialog
	 *
	 * @param parent the parent window of this dialog
	 * @param facade interface to the storage management software
	 * @param controllerInfo the controller info object associated with this controller
	 * @param helpBroker the help broker
	 */
	public DbmValidationDialog(Window parent, StorageArrayFacade facade, ControllerInfo controllerInfo,
							   HelpBroker helpBroker) {
		// No stock buttons are requested; Cancel and Help are added explicitly in initializeGUI,
		// and Start is created there too.
		super(DialogPanel.ButtonOption.NO_BUTTONS);

		m_Parent = parent;
		m_Facade = facade;
		m_ControllerInfo = controllerInfo;

		// Only the parent of the default file; initializeGUI builds m_File separately from
		// BASEDIR.
		m_Directory = new File(BASEDIR + SEPARATOR);

		setHelpBroker(helpBroker);

		initializeGUI();
		m_Dialog = showDialog(m_Parent, true);
		m_Dialog.setPreferredSize(new Dimension(540, 400));

		try {
			// mkdir creates only the last path element, so this succeeds only when the parent of
			// BASEDIR already exists.
			if (!m_Directory.exists()) {
				m_Directory.mkdir();
			}
		}
		catch (SecurityException ex) {
			// A SecurityException is only traced at level 79 and does not stop the dialog.
			if (Trace.isTracing(79)) {
				Trace.println(79, "Could not create the directory" + ex.getMessage());
			}
		}
	}

	/**
	 * initializes all of the GUI references and constraints
	 */
	private void initializeGUI() {

		JLabel spaceLabel = null;
	    SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_STRING);
	    String timeStamp = formatter.format(new Date());
	    // The suffix joins the array firmware version, so a default name reads timestamp,
	    // underscore, version string and .zip.
	    timeStamp += "_" + Convert.toVersionString(m_Facade.getSaData().getFwVersion());
	    String defaultFileName = timeStamp + DEFAULT_EXTENSION;

		GridBagConstraints constraints = null;
		
		ContentPanel contentPanel = new ContentPanel();
		contentPanel.setLayout(new GridBagLayout());
		setTitle(Resource.getString("CONFIGURATION_DATABASE_VALIDATION_DIALOG_TITLE_TEXT"));
		
		TextAreaNoFocus messageTextArea = new TextAreaNoFocus(Resource.getString("CONFIGURATION_DATABASE_VALIDATION_MESSAGE"));
		messageTextArea.setOpaque(false);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 12, 0, 12);
		contentPanel.add(messageTextArea, constraints);
		
		m_LogTextField = new JTextField();
		m_LogTextField.setColumns(45);
		
		// GridBagLayout falls back to the minimum size when space is short, so pinning it to the
		// preferred size keeps the 45 column field from collapsing.
		m_LogTextField.setMinimumSize(m_LogTextField.getPreferredSize());
		// Enter in the field fires an action event, and actionPerformed passes it to the
		// superclass handler because it matches none of the buttons.
		m_LogTextField.addActionListener(this);
		m_LogTextField.setFocusable(false);
		
		JLabel tempLabel = new JLabel(Resource.getString("SPECIFY_FILENAME_LABEL"));
		tempLabel.setLabelFor(m_LogTextField);
		tempLabel.setDisplayedMnemonic(Resource.getChar("SPECIFY_FILENAME_LABEL_MNEMONIC"));
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 12, 0, 12);
		contentPanel.add(tempLabel, constraints);
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(6, 12, 0, 0);
		contentPanel.add(m_LogTextField, constraints);
		
		m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),Resource.getChar("BROWSE_BUTTON_TEXT_MNEMONIC"));
		m_BrowseButton.setEnabled(true);
		m_BrowseButton.addActionListener(this);
		m_BrowseButton.setFocusable(false);
		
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
		
		m_ProgressBarLabel = new JLabel(Resource.getString("PROGRESS_LABEL_TEXT"));
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 12, 0, 0);
		contentPanel.add(m_ProgressBarLabel, constraints);
		
		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setOpaque(false);
		m_ProgressBar.setStringPainted(false);
		// The bar takes the text field's preferred size so both controls line up at the same
		// width.
		m_ProgressBar.setMinimumSize(m_LogTextField.getPreferredSize());
		m_ProgressBar.setPreferredSize(m_LogTextField.getPreferredSize());
		m_ProgressBarLabel.setLabelFor(m_ProgressBar);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(6, 12, 0, 0);
		contentPanel.add(m_ProgressBar, constraints);
		
		m_ProgressLabel = new JLabel();
		m_ProgressLabel.setLabelFor(m_ProgressBar);
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 12, 0, 0);
		contentPanel.add(m_ProgressLabel, constraints);
		
		// A blank label fills row 7 to leave vertical space above the button row.
		spaceLabel = new JLabel();
		spaceLabel.setText(" ");
		
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 7;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(12, 12, 0, 0);
		contentPanel.add(spaceLabel, constraints);
	    
		m_StartButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
		m_StartButton.setEnabled(true);
		m_StartButton.addActionListener(this);
		
		m_CancelButton = addCancelButton();
		
		contentPanel.setHelpString("config_db_validation");
		
		m_HelpButton = addHelpButton(getHelpBroker());
		getHelpBroker().enableHelpKey(this, "config_db_validation", null);
        getHelpBroker().enableHelpOnButton(m_HelpButton, "config_db_validation", null);
		
		// m_File and the text field start with the same default path; later changes come only from
		// the chooser listener.
		m_File = new File(BASEDIR + SEPARATOR + defaultFileName);
		
		m_LogTextField.setText(BASEDIR + SEPARATOR + defaultFileName);
		
		// The panel is installed only after every component and help binding is added.
		setContentPanel(contentPanel);
	}

	/**
	 * method for implementing ActionListener events
	 *
	 * @param e an action event object
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// Each branch compares the event source by identity with a field, so only these exact
		// button instances are matched.
		if (source == m_BrowseButton) {
			showFileChooserDialog();
		}
		else if (source == m_StartButton && m_StartButton.getText().equalsIgnoreCase("Start")){
			// The inputs are locked before the task starts, so m_File cannot change during a run.
			m_StartButton.setEnabled(false);
			m_LogTextField.setEnabled(false);
			m_BrowseButton.setEnabled(false);
			m_ProgressLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_START"));
			m_ProgressBar.setValue(INITIAL_PROGRESS);
			startValidation();
		}
		else if (source == m_CancelButton){
			// Cancel is disabled in both branches, so it can be pressed only once.
			m_CancelButton.setEnabled(false);
			// While the task is alive, Cancel only flags it and the dialog stays open; before
			// Start or after the task ends, it closes the dialog.
			if (m_Task != null && m_Task.isAlive()) {
				m_Task.setCancelled();
			}
			else{
				close();
			}
		}
		else {
			super.actionPerformed(e);
		}
	}

	/**
	 * this method is invoked when m_StartButton is pressed.
	 */
	private void startValidation(){
		// The task gets this dialog and the current m_File; each Start builds a fresh task and
		// replaces the previous reference.
		m_Task = new DbmValidation(this, m_Facade, m_ControllerInfo, 
							       false, true, m_File);
		// start() launches the task and returns; the cancel path checks isAlive() to tell whether
		// it is still running.
		m_Task.start();
	}

	/**
	 * updates the GUI according to if the validation has failed or succeeded
	 *
	 * @param success true if the operation was successful and false if the operation failed
	 */
	public void updateGUI(boolean success) {
		// The Start button is reused as the dismiss button: its text changes, so later clicks skip
		// the Start branch of actionPerformed.
		m_StartButton.setEnabled(true);
		m_StartButton.setText(DialogPanel.OK_LABEL);
		setDefaultButton(m_StartButton);

		/*
		 * Set focusability to false for all but the default button.
		 */
		m_CancelButton.setFocusable(false);
		m_HelpButton.setFocusable(false);

		// Needs m_Task to be set when success is false, because the failure branch asks it whether
		// it was cancelled or still in progress.
		if (success) {
			m_ProgressLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
			m_ProgressBar.setValue(FINAL_PROGRESS);
		}
		else {
			if (m_Task.isCancelled()) {
				m_ProgressLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_CANCELLING"));
			}
			else {
				m_ProgressLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_PROBLEM_OCCURED"));
				// When the task reports validation still in progress, a message panel explains
				// this, and an OK response closes this dialog.
				if (m_Task.isValidationInProgress()) {

					MessagePanel messagePanel =
													new MessagePanel(Resource.getString(
																		"CONFIGURATION_DATABASE_VALIDATION_DIALOG_ERROR_TITLE_TEXT"
																	),
																	 Resource.getString(
																		"RAWDATA_TRANSFER_ALREADY_STARTED_GUI_TEXT"
																	 ),
																	 4, DialogPanel.ButtonOption.OK);
					messagePanel.showDialog(getParentWindow(), true);
					messagePanel.addDialogPanelListener(new DialogPanelListener() {
						public void panelClosed(DialogPanelEvent e) {
							if (((MessagePanel)e.getSource()).getResponse() == MessagePanel.OK_LABEL) {
								close();
							}
						}
					});
				}
			}
		}
	}

	/**
	 * shows the JFileChooser dialog which allows the user to directly select the file
	 * that they want to save the log file to
	 */
	private void showFileChooserDialog() {
		Object source = null;

		// Each Browse builds a new chooser, which opens in the folder of the current m_File with
		// that file preselected.
		PMJFileChooser fileChooser = createFileChooser();
		JFileChooser jFileChooser = fileChooser.getPMJFileChooser();
		// The extension filter and the files only mode apply to the underlying Swing chooser
		// before it is shown.
		jFileChooser.addChoosableFileFilter(
												new ExtensionFileFilter(
																		Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
																		Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")
																		)
												);
		jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setVisible(true);
	}


	/**
	 * creates a new PMJFileChooser object
	 *
	 * @return PMJFileChooser
	 */
	protected PMJFileChooser createFileChooser() {
		if (m_FileChooserListener == null) {
			m_FileChooserListener = new PMJFileChooserListener();
		}

		// The listener passed here is the one whose windowClosed copies the chosen path back into
		// this dialog.
		m_PMChooser = new PMJFileChooser(m_Dialog,
										new PMJFileChooserListener(),
										m_File.getParent(),
										28);

		m_PMChooser.setTitle(Resource.getString("CONFIGURATION_DATABASE_VALIDATION_FILE_SELECTION_TITLE"));
		m_PMChooser.setFileName(m_File);
		return m_PMChooser;

	}

	/**
	 * a listener class for the JFileChooser dialog which allows the user
	 * to directly select the file that they want to save the log file to
	 */
	class PMJFileChooserListener extends WindowAdapter {
		/**
		 * Invoked when a window has been closed.
		 */
		public void windowClosed(WindowEvent e) {

			Window window = e.getWindow();
			// The cast requires that this listener is attached only to PMJFileChooser windows; the
			// path is copied only for response code 14 with a non-null file.
			if ((((PMJFileChooser)window).getResponse() == 14) && (m_PMChooser.getFile() != null)) {
				m_LogTextField.setText(m_PMChooser.getFilePath());
				// The text field and m_File are updated together so the label and the task target
				// stay the same.
				m_File = new File(m_PMChooser.getFilePath());
				m_StartButton.setEnabled(true);
				m_StartButton.requestFocus();
				// Start becomes the default button, so Enter starts validation with the new file.
				getRootPane().setDefaultButton(m_StartButton);
			}
		}
	}
}
