package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.fwutility.Configuration;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.fwutility.CheckConditionsThread;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The DownloadMainScreenDialog class is the main screen of the Controller
 * Firmware and NVSRAM Download feature. It displays File selection panel(s)
 * depending on the download type (firmware or NVSRAM) and the current state of
 * the storage array (locked down or not, staged download supported or not).
 * Displaying this dialog box is the first step of the Controller Firmware and
 * NVSRAM Download feature. The other steps are:
 * <BR>
 * 2.Display a confirmation dialog box (using the MessageBox class) for the
 * selected files. <BR>
 * 3.Display a progress and completion status dialog during the download
 * operation. <BR>
 */

public class DownloadMainScreenDialog extends ParentModalDialog implements
		ItemListener, ActionListener, PropertyChangeListener {
	// Empty string for operations with String
	private static final String EMPTY_STRING = "";

	// Declaration of task types
	public static final int NVSRAM = 0;
	public static final int FIRMWARE = 1;

	// Declaration of download scenario types
	private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 0x01;
	private static final int DOWNLOAD_FIRMWARE_STAGE = 0x02;
	private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 0x03;
	private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 0x04;
	private static final int DOWNLOAD_NVSRAM = 0x05;

	private static final int ONE = 1;

	private static final int MAIN_SCREEN_DIALOG = 0;
	private static final int PROGRESS_DIALOG = 1;

	/** Parent window of this dialog. */
	private Window m_Parent;

	/** Facade and info objects of the storage array. */
	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;

	/**
	 * HelpBroker for the download feature(firmware or NVSRAM) help displays.
	 */
	private HelpBroker m_HelpBroker;

	/**
	 * Panel that is used to select firmware or NVSRAM file (depending on task
	 * type).
	 */
	private SelectFileInformationPanel m_FirstFileSelectionPanel;

	/**
	 * Panel that is used to select NVSRAM file when in firmware download task
	 * type.
	 */
	private SelectFileInformationPanel m_SecondFileSelectionPanel;

	/**
	 * Checkbox that toggles the second file selection panel when firmware
	 * download task type is used.
	 */
	private JCheckBox m_DownloadNVSRAMCheckBox;

	/**
	 * Checkbox that selects a "transfer only" download, leaving the
	 * activation for a later time.
	 */
	private JCheckBox m_TransferOnlyCheckBox;

	/**
	 * Indicates a predefined download operation based on the state of the
	 * storage array and the type of download task.
	 */
	private int m_DownloadScenario;

	/**
	 * Indicates the type of download (that is, firmware or NVSRAM download task
	 * type.)
	 */
	private int m_DownloadTask;

	/**
	 * Indicates whether the activation may be done at a later time. If false,
	 * the "transfer only" checkbox is not shown.
	 */
	private boolean m_AllowActivateLater;

	/** A MessageBox object for the controller not optimal reason. */
	private MessageBox m_ControllerNotOptimalDialog;

	/** Transfer button. */
	private JButton m_OkButton;

	/** Cancel button. */
	private JButton m_CancelButton;

	/**
	 * Name of the storage array shown in the dialog texts.
	 */
	private String m_StorageArrayName;

	/**
	 * Thread used to check the conditions of the storage array for the
	 * selected firmware file.
	 */
	private CheckConditionsThread m_CheckConditionsThread;

	/**
	 * The current firmware version of the storage array while at the time of
	 * the selection of the new firmware.
	 */
	private String m_CurrentFirmwareVersion;
	/**
	 * The DownloadablePackageWrapperObject used to manage the selected file.
	 */
	private DownloadablePackageWrapper m_DownloadablePackageWrapper;

	/**
	 * Errors reported by the conditions check. Each entry holds the title,
	 * the message and the property name.
	 */
	private Vector<Object[]> m_ErrorStrings;

	private boolean m_HealthCheckAllowed;

	/**
	 * GUID values for HelpTopicIDs of the firmware and NVSRAM.
	 */
	private final static String FIRMWARE_HELP_TOPIC = "GUID-9204AEB2-3EB1-4339-BF53-78843AB2BB5A";
	private final static String NVSRAM_HELP_TOPIC = "GUID-9AB9401C-F433-4FD8-B500-4987A0AE6E0A";

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            The parent window of this dialog.
	 * @param facade
	 *            the SA objects from a particular array.
	 * @param downloadTask
	 *            Either "firmware" or "NVSRAM" task (see the code constants).
	 * @param helpBroker
	 *            The helpbroker object used for the help displays.
	 * @param allowActivateLater
	 *            Whether a "transfer only" download may be chosen.
	 */
	public DownloadMainScreenDialog(Window parent, StorageArrayFacade facade,
			int downloadTask, HelpBroker helpBroker, boolean allowActivateLater) {
		super(parent);
		m_ErrorStrings = new Vector<Object[]>();
		m_HealthCheckAllowed = false;

		m_Parent = parent;
		m_StorageArrayFacade = facade;
		m_StorageArrayInfo = facade.getStorageArrayInfo();
		m_DownloadTask = downloadTask;
		m_HelpBroker = helpBroker;
		m_AllowActivateLater = allowActivateLater;
		m_CurrentFirmwareVersion = getFirmwareVersion(m_StorageArrayFacade);

		// Determine the name to refer the storage array
		if (m_StorageArrayFacade.isLockedDown()) {
			m_StorageArrayName = UnicodeTranslator
					.getString(m_StorageArrayFacade.getSaData()
							.getStorageArrayLabel().getValue());
			if (m_StorageArrayName.equals(EMPTY_STRING)) {
				m_StorageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
			}
		} else {
			m_StorageArrayName = m_StorageArrayInfo.getUserAssignedLabel();
		}

		if (m_DownloadTask == FIRMWARE) {
			setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
		} else {
			setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));
		}

		setupMainScreenDialog();

		updateDownloadScenario();

		setSize(getPreferredSize());
	}

	/**
	 * Builds the contents of the main screen dialog.
	 */
	private void setupMainScreenDialog() {
		JPanel mainPanel = new JPanel();
		JPanel fileSelectionPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JButton helpButton = new JButton();

		TextAreaNoFocus introTextArea = new TextAreaNoFocus();
		String introText;
		// The helpTopicID for both firmware and NVSRAM main screen help displays
		String helpTopic;

		// The GridBagConstraints object used to establish layout properties.
		GridBagConstraints gridBagConstraints;

		this.getContentPane().add(mainPanel);
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		mainPanel.setMinimumSize(new Dimension(372, 410));

		if (m_DownloadTask == FIRMWARE) {
			introText = Resource.getString("MAIN_SCREEN_FIRMWARE_INTRO_TEXT");
			helpTopic = FIRMWARE_HELP_TOPIC;
		} else {
			introText = Resource.getString("MAIN_SCREEN_NVSRAM_INTRO_TEXT");
			helpTopic = NVSRAM_HELP_TOPIC;
		}
		introText = MessageFormat.format(introText, m_StorageArrayName);
		introTextArea.setText(introText);
		introTextArea.setOpaque(false);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(introTextArea, gridBagConstraints);

		fileSelectionPanel.setLayout(new GridBagLayout());
		JPanel borderPanel = new JPanel();
		borderPanel.setLayout(new BorderLayout());

		if (m_DownloadTask == FIRMWARE) {
			borderPanel.setBorder(BorderFactory
					.createTitledBorder(Resource.getString("MAIN_SCREEN_FIRMWARE_FILE_SELECTION_BORDER")));
			m_FirstFileSelectionPanel = new SelectFileInformationPanel(FIRMWARE);
		} else {
			borderPanel.setBorder(BorderFactory
					.createTitledBorder(Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));
			m_FirstFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);
		}

		borderPanel.add(m_FirstFileSelectionPanel, BorderLayout.CENTER);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(12, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		fileSelectionPanel.add(borderPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		mainPanel.add(fileSelectionPanel, gridBagConstraints);

		if (!m_StorageArrayFacade.isLockedDown()
				&& m_StorageArrayInfo.isStagedDownloadSupported()
				&& (m_DownloadTask == FIRMWARE)) {
			m_SecondFileSelectionPanel = new SelectFileInformationPanel(NVSRAM);
			m_SecondFileSelectionPanel.setEnabled(false);
			borderPanel = new JPanel();
			borderPanel.setLayout(new BorderLayout());
			borderPanel.setBorder(BorderFactory
					.createTitledBorder(Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));

			m_DownloadNVSRAMCheckBox = new JCheckBox(
					Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
			m_DownloadNVSRAMCheckBox.setMargin(new Insets(0, 12, 0, 0));
			m_DownloadNVSRAMCheckBox.setMnemonic(KeyEvent.VK_R);
			m_DownloadNVSRAMCheckBox.addItemListener(this);
			borderPanel.add(m_DownloadNVSRAMCheckBox, BorderLayout.NORTH);
			borderPanel.add(m_SecondFileSelectionPanel, BorderLayout.CENTER);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(6, 0, 6, 0);
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			fileSelectionPanel.add(borderPanel, gridBagConstraints);

			m_TransferOnlyCheckBox = new JCheckBox(
					Resource.getString("CHECKBOX_TRANSFER_ONLY"));
			if (m_AllowActivateLater) {
				m_TransferOnlyCheckBox
						.setMnemonic(KeyEvent.VK_A);
				m_TransferOnlyCheckBox.addItemListener(this);

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.insets = new Insets(0, 6, 0, 0);
				mainPanel.add(m_TransferOnlyCheckBox, gridBagConstraints);
			}

		}

		m_OkButton = new JButton(Resource.getString("TRANSFER_BUTTON_TEXT"));
		m_OkButton.addActionListener(this);
		m_OkButton.setEnabled(false);
		m_OkButton.setMnemonic(KeyEvent.VK_T);
		buttonPanel.add(m_OkButton);

		m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);

		helpButton = new JButton(Resource.getGlobalString("HELP"));
		helpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
		buttonPanel.add(helpButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(buttonPanel, gridBagConstraints);
		if (m_HelpBroker != null) {
			m_HelpBroker.enableHelpOnButton(helpButton, helpTopic, null);
			m_HelpBroker.enableHelpKey(this.getRootPane(), helpTopic, null);
		}

		setInitialFocusTo(m_FirstFileSelectionPanel.m_SelectFileButton);
	}

	/**
	 * Gets NVSRAM version number(s), or the unknown string.
	 * 
	 * @return NVSRAM version number(s) for display or an unknown string.
	 */
	private String getNVSRAMVersion() {
		String versionString;
		if (m_StorageArrayFacade.isLockedDown()) {
			versionString = m_StorageArrayFacade.getSaData().getNvsramVersion();
		} else {
			versionString = m_StorageArrayInfo.getSaData().getNvsramVersion();
		}

		if (versionString.length() < 1) {
			versionString = Resource.getString("UNKNOWN_NVSRAM_VERSION");
		}

		return versionString;
	}

	/**
	 * Determines the download scenario (NVSRAM download, or firmware download
	 * with or without NVSRAM, activated or staged).
	 */
	private void updateDownloadScenario() {

		if (m_DownloadTask == NVSRAM) {
			m_DownloadScenario = DOWNLOAD_NVSRAM;

		} else if (!m_StorageArrayFacade.isLockedDown()
				&& m_StorageArrayInfo.isStagedDownloadSupported()) {
			if (m_TransferOnlyCheckBox.isSelected()) {
				if (m_DownloadNVSRAMCheckBox.isSelected()) {
					m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
				} else {
					m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
				}
			} else {
				if (m_DownloadNVSRAMCheckBox.isSelected()) {
					m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
				} else {
					m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
				}
			}
		} else {
			m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
		}
	}

	/**
	 * Shows or hides the dialog. When showing, the upgrade check or the
	 * controller state check is done first.
	 * 
	 * @param visible
	 *            Causes dialog to make itself visible.
	 */
	public void launch(boolean visible) {
		if (visible) {
			Trace.println(16, Level.WARNING,
					"Starting the BackgroundTaskAdapter");

			if (!m_StorageArrayFacade.isLockedDown()) {
				if (GlobalFeatureState
						.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT)) {
					PreDownloadOrActivateCheck checker = new PreDownloadOrActivateCheck(
							m_Parent, m_StorageArrayFacade,
							m_CurrentFirmwareVersion, this, m_HelpBroker);
					checker.preUpgradeCheckWarning();
				} else {
					if (!areAllControllersOptimal()) {
						createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
					} else {
						this.setVisible(true);
					}
				}
			} else {
				this.setVisible(true);
			}
		} else {
			this.setVisible(visible);
		}
	}

	/**
	 * Allows ok and cancel buttons to perform an action.
	 * 
	 * @param event
	 *            Listens for events.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {

		Object source = event.getSource();
		if (source == m_OkButton) {
			displayDownloadConfirmationDialog();
		} else if (source == m_CancelButton) {
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

		}

	}

	/**
	 * Responds to the download NVSRAM and transfer only checkboxes.
	 * 
	 * @param event
	 *            Listens for matching items.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {
		// See what checkbox is generating the event.
		if (event.getSource() == m_DownloadNVSRAMCheckBox) {
			if (m_DownloadNVSRAMCheckBox.isSelected()) {
				m_SecondFileSelectionPanel.setEnabled(true);
			} else {
				m_SecondFileSelectionPanel.setEnabled(false);
			}
		}
		updateForSelectionChange();
	}

	/**
	 * Enable or disable the OK button based on the download scenario and the
	 * selected files.
	 */
	void updateForSelectionChange() {

		// Determine the download type.
		updateDownloadScenario();

		// Perform different responses, depending on download transfer type.
		switch (m_DownloadScenario) {
		// If the Firmware/NVSRAM is only one file..
		case DOWNLOAD_FIRMWARE_ACTIVATE:
		case DOWNLOAD_FIRMWARE_STAGE:
		case DOWNLOAD_NVSRAM:

			// Enable or disable ok button based on whether a firmware/NVSRAM
			// file has been selected or not.
			if (null == m_FirstFileSelectionPanel.m_SelectedFile) {
				m_OkButton.setEnabled(false);
			} else {
				m_OkButton.setEnabled(true);
			}
			break;

		// If there are two files which must be specified....
		case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
		case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
			if ((null == m_FirstFileSelectionPanel.m_SelectedFile)
					|| (null == m_SecondFileSelectionPanel.m_SelectedFile)) {
				m_OkButton.setEnabled(false);
			} else {
				m_OkButton.setEnabled(true);
			}
			break;

		default:
			m_OkButton.setEnabled(false);

		}// end of switch
	}

	/**
	 * Class used to select either the firmware or NVSRAM file and display the
	 * file's information in its file description area.
	 */
	class SelectFileInformationPanel extends JPanel implements ActionListener {
		File m_SelectedFile = null;
		private final Dimension INFO_SIZE = new Dimension(425, 100);
		/**
		 * Button which will open up the file selection dialog for selection of
		 * either the firmware or NVSRAM file.
		 */
		private JButton m_SelectFileButton;

		/**
		 * Indicates the type of file used by this particular file selection
		 * panel (that is, firmware or NVSRAM).
		 */
		private int m_FileType;

		/**
		 * Non-editable text field showing the path to the particular file
		 * selected by the user.
		 */
		JTextField m_FileTextField;

		/**
		 * The label next to the file text field, describing what firmware or
		 * NVSRAM text file is being selected.
		 */
		private JLabel m_FileLabel;

		/**
		 * The area where the firmware or NVSRAM file description is displayed
		 * after a file is selected by the user.
		 */
		private TextAreaNoFocus m_FileDescriptionArea;

		/**
		 * The file selection dialog used to select both the firmware/NVSRAM
		 * file(s).
		 */
		private DownloadFileSelectionDialog m_Dialog;
		private JLabel m_FileInformationLabel;

		/**
		 * Constructor.
		 * 
		 * @param fileType
		 *            Either "firmware" or "NVSRAM" (see the code constants).
		 */
		SelectFileInformationPanel(int fileType) {

			setLayout(new GridBagLayout());
			m_FileType = fileType;
			m_SelectFileButton = new JButton();
			m_FileTextField = new JTextField();

			setBorder(new EmptyBorder(12, 12, 12, 12));
			char selectFileButtonMnemonic;
			String fileLabelText;
			char selectFileLabelMnemonic;
			// Firmware file text setup.
			if (fileType == FIRMWARE) {
				selectFileButtonMnemonic = Resource.getChar("SELECT_FILE_FIRMWARE_BUTTON_MNEMONIC");
				fileLabelText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
				selectFileLabelMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
			} else {
				selectFileButtonMnemonic = Resource.getChar("SELECT_FILE_NVSRAM_BUTTON_MNEMONIC");
				fileLabelText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
				selectFileLabelMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
			}

			String selectFileButtonText = Resource.getString("SELECT_FILE_BUTTON_TEXT");

			// Set up the text areas for the current firmware and NVSRAM
			// versions depending upon the type of file.

			// The current firmware version
			if ((fileType == FIRMWARE) || (m_DownloadTask == NVSRAM)) {
				String currentVersionText = Resource.getString("CURRENT_FIRMWARE_VERSION");
				currentVersionText = MessageFormat.format(currentVersionText,
						getFirmwareVersion(m_StorageArrayFacade));
				TextAreaNoFocus currentVersionTextArea = new TextAreaNoFocus(
						currentVersionText);
				currentVersionTextArea.setOpaque(false);
				currentVersionTextArea.setLineWrap(false);

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.insets = new Insets(0, 0, 0, 12);
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.weightx = 1;
				add(currentVersionTextArea, gridBagConstraints);
			}

			// The current NVSRAM version
			if ((fileType == FIRMWARE && !m_StorageArrayFacade.isLockedDown() && !m_StorageArrayInfo
					.isStagedDownloadSupported())
					|| (fileType == NVSRAM)) {
				String currentVersionText = Resource.getString("CURRENT_NVSRAM_VERSION");
				currentVersionText = MessageFormat.format(currentVersionText,
						getNVSRAMVersion());
				TextAreaNoFocus currentVersionTextArea = new TextAreaNoFocus(
						currentVersionText);
				currentVersionTextArea.setOpaque(false);
				currentVersionTextArea.setLineWrap(false);

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.insets = new Insets(0, 0, 0, 12);
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.weightx = 1;
				add(currentVersionTextArea, gridBagConstraints);
			}

			m_FileLabel = new JLabel();
			m_FileLabel.setDisplayedMnemonic(selectFileLabelMnemonic);
			m_FileLabel.setLabelFor(m_FileTextField);
			m_FileLabel.setText(fileLabelText);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(12, 0, 0, 0);
			add(m_FileLabel, gridBagConstraints);

			m_FileTextField.setEditable(false);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			m_FileTextField.setOpaque(false);
			gridBagConstraints.insets = new Insets(0, 0, 0, 12);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1;
			add(m_FileTextField, gridBagConstraints);

			m_SelectFileButton.setText(selectFileButtonText);
			m_SelectFileButton.setMnemonic(selectFileButtonMnemonic);
			m_SelectFileButton.addActionListener(this);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			add(m_SelectFileButton, gridBagConstraints);

			// Contents of the File Description panel
			m_FileInformationLabel = new JLabel(
					Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE"));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(12, 12, 0, 6);
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

			add(m_FileInformationLabel, gridBagConstraints);

			m_FileDescriptionArea = new TextAreaNoFocus();
			m_FileDescriptionArea.setOpaque(false);
			m_FileDescriptionArea
					.setEditable(false);
			m_FileDescriptionArea.setPreferredSize(INFO_SIZE);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.fill = GridBagConstraints.BOTH;

			gridBagConstraints.insets = new Insets(6, 12, 0, 6);
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.weightx = 1;
			gridBagConstraints.weighty = 1;
			add(m_FileDescriptionArea, gridBagConstraints);

		}

		/**
		 * Allow action to take place for SelectFile(s) button.
		 * 
		 * @param event
		 *            The action generating an event captured here.
		 */
		@Override
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if (source == m_SelectFileButton) {
				m_SelectFileButton.setEnabled(false);

				if (m_FileType == FIRMWARE) {
					m_Dialog = new DownloadFileSelectionDialog(
							DownloadMainScreenDialog.this,
							m_StorageArrayFacade,
							FIRMWARE);
				} else {
					m_Dialog = new DownloadFileSelectionDialog(
							DownloadMainScreenDialog.this,
							m_StorageArrayFacade,
							NVSRAM);
				}

				m_Dialog.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent windowEvent) {
						if (m_Dialog.getSelectedFile() != null) {
							m_SelectedFile = m_Dialog.getSelectedFile();
						}

						if ((m_SelectedFile != null)
								&& (m_Dialog.isSelectedFileValid())) {
							fileSelected();
						}
						m_SelectFileButton.setEnabled(true);
					}// end of windowClosing

				});// end of windowListener

				m_Dialog.setVisible(true);
			}// end of if
		}

		/**
		 * Shows the selected file and its attributes. For a firmware file,
		 * when the health check is allowed, checks the storage array
		 * conditions in the background.
		 */
		public void fileSelected() {

			// Obtain the system dependent line-separator.
			String endofline = System.getProperty("line.separator");

			// Retrieve all of the file attributes.
			m_FileTextField.setText(m_SelectedFile.getAbsolutePath());
			m_FileDescriptionArea.setText(null);
			String[] attributes = m_Dialog.getFileAttributes();

			// See if there are firmware/NVSRAM attributes to display.
			if (null == attributes || attributes.length == 0) {
				m_FileDescriptionArea
						.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
			} else {
				int numCodes = attributes.length;
				for (int i = 0; i < numCodes; i++) {
					m_FileDescriptionArea.append(attributes[i] + endofline);
				}
			}

			if (m_FileType == FIRMWARE && m_HealthCheckAllowed) {
				String newFirmwareVersion = "";
				Trace.println(16, Level.WARNING,
						"m_DownloadTask == FIRMWARE");
				try {
					m_DownloadablePackageWrapper = new DownloadablePackageWrapper(
							m_SelectedFile);
				} catch (FileNotDownloadableException fne) {
					Trace.println(16, Level.WARNING, m_SelectedFile
							.getPath()
							+ "is not a NVSRAM Downloadable Package."
							+ " Exception Code "
							+ fne.getExceptionCode());
				} catch (FileNotFoundException fnf) {
					Trace
							.println(16, Level.WARNING,
									"NVSRAM FileNotFoundException attempting to wrap "
											+ m_SelectedFile.getPath());
				} catch (IOException ioe) {
					Trace.println(16, Level.WARNING,
							"NVSRAM IOException attempting to wrap "
									+ m_SelectedFile.getName());
				}

				newFirmwareVersion = Convert
						.toVersionString(m_DownloadablePackageWrapper
								.getFirmwareVersionAsBytes());

				Configuration config = Configuration
						.getUpgradeCheckConfiguration(
								m_CurrentFirmwareVersion, newFirmwareVersion);

				m_CheckConditionsThread = new CheckConditionsThread(
						m_StorageArrayFacade, config,
						m_DownloadablePackageWrapper);

				Trace.println(16, Level.WARNING,
						"Starting the BackgroundTaskAdapter");
				// Start a background task to prevent the gui from freezing.
				BackgroundTaskAdapter adapter = new BackgroundTaskAdapter(
						DownloadMainScreenDialog.this, m_StorageArrayFacade) {

					@Override
					public void performOp() {
						m_CheckConditionsThread
								.addPropertyChangeListener(DownloadMainScreenDialog.this);
						m_CheckConditionsThread.run();
					}

					@Override
					public void success() {
						updateForSelectionChange();
					}

					@Override
					public void passwordCancel() {
					}
				};
				adapter.start();

			} else {
				// Indicate what option(s), based on what file was selected,
				// should be selected.
				updateForSelectionChange();
			}
		}

		/**
		 * Override the setEnabled() method in the JPanel class.
		 * 
		 * @param enabled
		 *            Indicates whether the JPanel should be enabled or disabled.
		 */
		@Override
		public void setEnabled(boolean enabled) {
			m_FileTextField.setEnabled(enabled);
			m_SelectFileButton.setEnabled(enabled);
			m_FileLabel.setEnabled(enabled);
			m_FileDescriptionArea.setEditable(enabled);
			m_FileInformationLabel.setEnabled(enabled);
		}

	}// end of class

	/**
	 * Checks whether all of the controllers are in an optimal state. A single
	 * non-optimal controller is accepted when the redundancy mode value is 2.
	 * 
	 * @return true if the controllers are considered optimal.
	 */
	boolean areAllControllersOptimal() {
		boolean allControllersAreOptimal = true;
		int numberOfNonOptCtrl = 0;
		ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
		int numControllers = controllers.length;

		for (int i = 0; i < numControllers; i++) {
			if (controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL) {
				allControllersAreOptimal = false;
				numberOfNonOptCtrl++;
			}
		}

		if (numberOfNonOptCtrl == 1
				&& (m_StorageArrayInfo.getFeatureParameters()
						.getRedundancyMode().getValue() == 2)) {
			allControllersAreOptimal = true;
		}
		return allControllersAreOptimal;
	}

	/**
	 * Displays a page-appropriate error dialog.
	 * 
	 * @param nextDialog
	 *            Indicates that the progress and completion status dialog or
	 *            the main screen dialog is the next dialog to be displayed.
	 */
	void createControllerNotOptimalDialog(int nextDialog) {
		String errorString = "";

		// Set up dialog for the main screen
		if (nextDialog == MAIN_SCREEN_DIALOG) {
			switch (m_DownloadScenario) {
			case DOWNLOAD_FIRMWARE_ACTIVATE:
				if (!m_StorageArrayInfo.isStagedDownloadSupported()) {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
				} else {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
				}
				break;

			case DOWNLOAD_FIRMWARE_STAGE:
			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
				break;

			case DOWNLOAD_NVSRAM:
				errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
				break;
			default:
				break;

			}
		} else {

			// Set up dialog for the progress dialog
			switch (m_DownloadScenario) {
			case DOWNLOAD_FIRMWARE_ACTIVATE:
				if (m_StorageArrayFacade.isLockedDown()) {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
				} else if (m_StorageArrayInfo.isStagedDownloadSupported()
						&& m_AllowActivateLater) {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
				} else if (m_StorageArrayInfo.isStagedDownloadSupported()) {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
				} else {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
				}
				break;

			case DOWNLOAD_FIRMWARE_STAGE:
			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				if (m_AllowActivateLater) {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
				} else {
					errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
				}
				break;

			case DOWNLOAD_NVSRAM:
				errorString = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
				break;
			default:
				break;

			}
		}

		m_ControllerNotOptimalDialog = new MessageBox(m_Parent,
				Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"), errorString,
				2, 8, 11);
		m_ControllerNotOptimalDialog
				.addWindowListener(new ControllerNotOptimalWindowListener(
						nextDialog));
		m_ControllerNotOptimalDialog.setVisible(true);
	}

	/**
	 * An inner class that listens for the window closed event of the
	 * controller not optimal dialog.
	 */
	private class ControllerNotOptimalWindowListener extends WindowAdapter {

		/**
		 * Indicates whether the progress and completion status dialog or the
		 * main screen dialog is the next dialog to be displayed.
		 */
		private int m_NextDialog;

		ControllerNotOptimalWindowListener(int nextDialog) {
			m_NextDialog = nextDialog;
		}

		@Override
		public void windowClosed(WindowEvent event) {
			int response = m_ControllerNotOptimalDialog.getResponse();
			if (response == 14) {

				showNextDialog(m_NextDialog);
			} else {
				dispatchEvent(new WindowEvent(DownloadMainScreenDialog.this,
						WindowEvent.WINDOW_CLOSING));
			}

		}

	}// end of class

	/**
	 * Displays either the progress and completion status dialog or this main
	 * screen dialog.
	 * 
	 * @param nextDialog
	 *            The dialog to display next.
	 */
	private void showNextDialog(int nextDialog) {
		if (nextDialog == PROGRESS_DIALOG) {
			createProgressAndCompletionStatusDialog();
			setVisible(false);
		} else {
			super.setVisible(true);
		}
	}

	/**
	 * Asks the user to confirm the download of the selected files and, if
	 * confirmed, starts the download.
	 */
	private void displayDownloadConfirmationDialog() {
		Object[] messageParameters = new Object[3];
		StringBuffer confirmationMessage = new StringBuffer();

		// Provide a storage array name if it was empty
		if (m_StorageArrayName.length() < 1) {
			m_StorageArrayName = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
		}

		// Unique message if there is an indication that staged files might be
		// present.
		if (!m_StorageArrayFacade.isLockedDown()
				&& m_StorageArrayInfo.isStagedAreaValid()
				&& m_DownloadScenario != NVSRAM) {
			confirmationMessage
					.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));
		}

		// Store the firmware or NVSRAM file name inside the message parameter
		// array.
		messageParameters[0] = m_FirstFileSelectionPanel.m_SelectedFile
				.getName();

		// Determine the correct message (firmware download w/activate, firmware
		// download, download/activate, or download/stage).
		switch (m_DownloadScenario) {
		// If the standard firmware download scenario...
		case DOWNLOAD_FIRMWARE_ACTIVATE: {
			messageParameters[1] = m_StorageArrayName;

			// If storage array is locked down, append locked down specific
			// message.
			if (m_StorageArrayFacade.isLockedDown()) {
				confirmationMessage
						.append(MessageFormat
								.format(
										Resource.getString("FW_TRANSF_AND_ACTIVATE_CONFIRM_MSG_AT_LOCKDOWN"),
										messageParameters));
			} else {
				confirmationMessage
						.append(MessageFormat
								.format(
										Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"),
										messageParameters));

			}
			break;
		}
		case DOWNLOAD_FIRMWARE_STAGE: {

			messageParameters[1] = m_StorageArrayName;
			confirmationMessage
					.append(MessageFormat
							.format(
									Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"),
									messageParameters));
			break;
		}

		case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE: {

			messageParameters[1] = m_SecondFileSelectionPanel.m_SelectedFile
					.getName();
			messageParameters[2] = m_StorageArrayName;

			confirmationMessage
					.append(MessageFormat
							.format(
									Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"),
									messageParameters));
			break;
		}

		case DOWNLOAD_FIRMWARE_NVSRAM_STAGE: {

			messageParameters[1] = m_SecondFileSelectionPanel.m_SelectedFile
					.getName();
			messageParameters[2] = m_StorageArrayName;
			confirmationMessage.append(MessageFormat.format(
					Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"),
					messageParameters));
			break;
		}

		case DOWNLOAD_NVSRAM: {
			messageParameters[1] = m_StorageArrayName;
			confirmationMessage.append(MessageFormat.format(
					Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"),
					messageParameters));
			break;
		}
		default:// Should never get here
			break;
		}
		final MessageBox messageBox = new MessageBox(this,
				Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
				confirmationMessage.toString(), 3, 8, 11);

		messageBox.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent event) {
				int response = messageBox.getResponse();
				if (response == 14) {
					if (!m_StorageArrayFacade.isLockedDown()
							&& !areAllControllersOptimal()) {
						createControllerNotOptimalDialog(PROGRESS_DIALOG);
					} else {
						createProgressAndCompletionStatusDialog();
					}
				}
			}
		}

		);
		messageBox.setVisible(true);
	}

	/**
	 * Creates a progress and completion status dialog from this main screen
	 * dialog.
	 */

	void createProgressAndCompletionStatusDialog() {
		ProgressAndCompletionStatusDialog progressDialog = new ProgressAndCompletionStatusDialog(
				m_Parent, m_StorageArrayFacade,
				0);
		// Start a particular download, depending on the scenario.
		switch (m_DownloadScenario) {
		// Performs firmware download/activate.
		case DOWNLOAD_FIRMWARE_ACTIVATE:
			progressDialog.setupDownload(false,
					m_FirstFileSelectionPanel.m_SelectedFile, null, true);
			break;

		// Performs firmware download/stage.
		case DOWNLOAD_FIRMWARE_STAGE:
			progressDialog.setupDownload(true,
					m_FirstFileSelectionPanel.m_SelectedFile, null, true);
			break;

		// Performs firmware and NVSRAM download/activate.
		case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			progressDialog
					.setupDownload(
							false,
							m_FirstFileSelectionPanel.m_SelectedFile,
							m_SecondFileSelectionPanel.m_SelectedFile,
							true);
			break;

		// Performs firmware download/stage and NVSRAM download/stage.
		case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
			progressDialog
					.setupDownload(
							true,
							m_FirstFileSelectionPanel.m_SelectedFile,
							m_SecondFileSelectionPanel.m_SelectedFile,
							true);
			break;

		// Performs NVSRAM download only.
		case DOWNLOAD_NVSRAM:
			progressDialog.setupDownload(false,
					m_FirstFileSelectionPanel.m_SelectedFile, null, false);
			break;
		default:
			// This should never be the case here.
			break;

		}

		progressDialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				// Dispatch event to cause this dialog to dispose.
				DownloadMainScreenDialog.this.dispatchEvent(event);
			}
		});

		setVisible(false);
		progressDialog.setVisible(true);
	}

	/**
	 * Collects the error title and message for a condition reported by the
	 * conditions check.
	 * 
	 * @param event
	 *            The property change naming the failed condition.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String property = event.getPropertyName();
		Object[] obj = new Object[3];

		Trace.println(16, Level.WARNING,
				"Inside the propertyChange - " + property);

		obj[2] = property;

		if (property.equals("NonoptimalController")) {
			obj[0] = Resource.getString("CONTROLLER_NEEDS_ATTENTION_ERROR_TITLE");
			obj[1] = Resource.getString("MB_CONTROLLER_NEEDS_ATTENTION_TEXT");

		} else if (property.equals("DriveFailed")) {
			obj[0] = Resource.getString("FAILED_DRIVE_ERROR_TITLE");
			obj[1] = Resource.getString("MB_FAILED_DRIVE_TEXT");
		} else if (property.equals("ExclusiveOperationInProgress")) {
			obj[0] = Resource.getString("EXCLUSIVE_OPERATION_ERROR_TITLE");
			obj[1] = Resource.getString("MB_EXCLUSIVE_OPERATION_TEXT");

		} else if (property.equals("MissingVolume")) {
			obj[0] = Resource.getString("MISSING_VOLUME_ERROR_TITLE");
			obj[1] = Resource.getString("MB_MISSING_VOLUME_TEXT");
		} else if (property.equals("InvalidDACstoreRegion")) {
			obj[0] = Resource.getString("DACSTORE_REGION_TITLE");
			obj[1] = MessageFormat.format(
					Resource.getString("MB_DACSTORE_REGION_TEXT"),
					event.getNewValue());
		} else if (property.equals("NeedsAttentionConditionExists")) {
			obj[0] = Resource.getString("STORAGE_ARRAY_NEEDS_ATTENTION_ERROR_TITLE");
			obj[1] = Resource.getString("MB_STORAGE_ARRAY_NEEDS_ATTENTION_TEXT");
		} else if (property.equals("HotSpareInUse")) {

			obj[0] = Resource.getString("INUSE_HOT_SPARE_ERROR_TITLE");
			obj[1] = Resource.getString("MB_INUSE_HOT_SPARE_TEXT");

		} else if (property.equals("VolumeGroupIncomplete")) {
			obj[0] = Resource.getString("INCOMPLETE_VOLUME_GROUP_ERROR_TITLE");
			obj[1] = Resource.getString("MB_INCOMPLETE_VOLUME_GROUP_TEXT");
		} else if (property.equals("CorruptSPMDatabase")) {
			obj[0] = Resource.getString("STORAGE_PARTITIONS_DATABASE_CORRUPTION_ERROR_TITLE");
			obj[1] = MessageFormat.format(
					Resource.getString("MB_STORAGE_PARTITIONS_DATABASE_CORRUPTION_TEXT"),
					event.getNewValue());

		} else if (property.equals("MELThresholdsExceeded")) {
			obj[0] = Resource.getString("EVENT_LOG_VERIFICATION_ERROR_TITLE");
			obj[1] = (String) event.getNewValue();
		} else if (property.equals("DriveTrayCablingIsNonRedundant")) {
			obj[0] = Resource.getString("DRIVE_TRAY_CABLING_REDUNDANCY_ERROR_TITLE");
			obj[1] = Resource.getString("MB_DRIVE_TRAY_CABLING_REDUNDANCY_TEXT");

		} else if (property.equals("ErrorOccurred")) {
			obj[0] = Resource.getString("ARRAY_UNEXPECTED_ERROR_TITLE");
			obj[1] = Resource.getString("MB_ARRAY_UNEXPECTED_ERROR_TEXT");
		} else if (property.equals("ControllerIsUnresponsive")) {
			obj[0] = Resource.getString("CONTROLLER_COMMUNICATION_ERROR_TITLE");
			obj[1] = MessageFormat.format(
					Resource.getString("MB_CONTROLLER_COMMUNICATION_ERROR_TEXT"),
					(String) event.getNewValue());

		} else if (property.equals("AdminPasswordLockOut")) {
			obj[0] = Resource.getString("ARRAY_PASSWORD_ERROR_TITLE");
			obj[1] = Resource.getString("MB_ARRAY_ADMIN_PASSWORD_LOCK_OUT_ERROR_TEXT");

		} else if (property.equals("ArrayIsUnresponsive")) {
			obj[0] = Resource.getString("ARRAY_UNRESPONSIVE_ERROR_TITLE");
			obj[1] = Resource.getString("MB_ARRAY_UNRESPONSIVE_ERROR_TEXT");

		} else if (property.equals("DriveCount")) {
			obj[0] = Resource.getString("DRIVES_NOT_PRESENT_TITLE");
			obj[1] = Resource.getString("MB_DRIVES_NOT_PRESENT_TEXT");
		} else if (property.equals("ConfigurationDatabaseValidation")) {
			obj[0] = Resource.getString("CONFIG_DATABASE_VALIDATION_ERROR_TITLE");
			obj[1] = Resource.getString("MB_CONFIG_DATABASE_VALIDATION_TEXT");

		} else if (property.equals("PasswordNotProvided")) {
			obj[0] = Resource.getString("ARRAY_PASSWORD_ERROR_TITLE");
			obj[1] = Resource.getString("MB_ARRAY_PASSWORD_ERROR_TEXT");

		} else if (property.equals("ObjectGraphsInconsistent")) {
			obj[0] = Resource.getString("DATA_VALIDATION_ERROR_TITLE");
			obj[1] = Resource.getString("MB_DATA_VALIDATION_TEXT");
		} else if (property.equals("ControllerUnsynchronized")) {
			obj[0] = Resource.getString("CONTROLLER_UNSYNCHRONIZED_TITLE");
			obj[1] = MessageFormat.format(
					Resource.getString("MB_CONTROLLER_UNSYNCHRONIZED_TEXT"), event
							.getNewValue());
		}

		if (null != obj[0] && null != obj[1]) {
			m_ErrorStrings.add(obj);

		}
		Trace.println(16, Level.WARNING,
				"Exiting the propertyChange");
	}

}// end of class
