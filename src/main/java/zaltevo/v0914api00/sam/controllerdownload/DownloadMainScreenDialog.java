/*
 * Runs the dialog that starts a firmware or NVSRAM download to a storage array. The constructor
 * builds the screen and works out the download scenario, and `setVisible(true)` checks that every
 * controller is optimal, asking the user first if one is not. Each file panel's Browse button
 * opens a file-selection dialog, and each file selection or check-box change recomputes
 * `m_DownloadScenario` and decides whether OK is enabled. OK shows a confirmation message built
 * for the scenario. `createProgressAndCompletionStatusDialog` then hands the chosen files and
 * flags to a progress dialog and hides this one.
 */
package zaltevo.v0914api00.sam.controllerdownload;

import zaltevo.v0914api00.sam.PreferenceStoreProvider;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class DownloadMainScreenDialog
	extends ParentModalDialog
	implements ItemListener, ActionListener
{
	/**
	 * Serve both as the task passed to the constructor and as the file type of a
	 * `SelectFileInformationPanel`.
	 */
	public final static int NVSRAM = 0;
	public final static int FIRMWARE = 1;

	/**
	 * Download scenarios, derived by `updateDownloadScenario` from the task, the array's
	 * staged-download support and the two check boxes.
	 */
	private final static int DOWNLOAD_FIRMWARE_ACTIVATE = 1;
	private final static int DOWNLOAD_FIRMWARE_STAGE = 2;
	private final static int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;
	private final static int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;
	private final static int DOWNLOAD_NVSRAM = 5;

	/**
	 * Tell `createControllerNotOptimalDialog` which message wording to use, and tell
	 * `showNextDialog` what to show if the user continues.
	 */
	private final static int MAIN_SCREEN_DIALOG = 0;
	private final static int PROGRESS_DIALOG = 1;

	/**
	 * Owner of the not-optimal message box and the progress dialog, and the source of the
	 * preference store, so it must implement `PreferenceStoreProvider` before Browse is used.
	 */
	private Window m_Parent;

	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;
	private HelpBroker m_HelpBroker;

	/**
	 * The second panel and both check boxes exist only for a firmware task on an array that
	 * supports staged download, and stay null otherwise.
	 */
	private SelectFileInformationPanel m_FirstFileSelectionPanel;
	private SelectFileInformationPanel m_SecondFileSelectionPanel;
	private JCheckBox m_DownloadNVSRAMCheckBox;
	private JCheckBox m_TransferOnlyCheckBox;

	/**
	 * Recomputed before every OK-button decision, so it always matches the current check-box
	 * state.
	 */
	private int m_DownloadScenario;
	private int m_DownloadTask;

	/**
	 * Kept in a field so that `ControllerNotOptimalWindowListener` can read the response after the
	 * box closes.
	 */
	private MessageBox m_ControllerNotOptimalDialog;

	private JButton m_OkButton;

	private JButton m_CancelButton;

	//
	// Constructor
	//
	public DownloadMainScreenDialog(Window parent,
	                                StorageArrayFacade facade,
	                                int downloadTask,
					HelpBroker hb)
	{
		// The title must be set before `setupMainScreenDialog`, and that setup must run before
		// `updateDownloadScenario`, which reads the check boxes the setup creates.
		super(parent);

		m_Parent = parent;

		m_StorageArrayFacade = facade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_DownloadTask = downloadTask;
		m_HelpBroker = hb;

		if( m_DownloadTask == FIRMWARE )
			setTitle(Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
		else
			setTitle(Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));

		setupMainScreenDialog();
		updateDownloadScenario();

		// The OK button stays disabled after construction, because `updateForSelectionChange` runs
		// only after a file selection or a check-box change.
		setSize( getPreferredSize() );
	}

	//
	// Initialization methods
	//
	private void setupMainScreenDialog()
	{
		JPanel mainScreenPanel = new JPanel();
		JPanel versionInformationPanel = new JPanel();
		JPanel selectFilesPanel = new JPanel();
		JLabel firmwareVersionLabel = new JLabel();
		JLabel nvsramVersionLabel = new JLabel();
		JPanel buttonPanel = new JPanel();
		JButton helpButton = new JButton();
		GridBagConstraints constraints;

		getContentPane().add(mainScreenPanel);
		mainScreenPanel.setLayout(new GridBagLayout());
		mainScreenPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		// Keeps the panel at least 372 by 410 pixels so the layout does not collapse when it is
		// packed smaller.
		mainScreenPanel.setMinimumSize(new Dimension(372, 410));

		// Setup versionInformationPanel
		versionInformationPanel.setLayout(new BoxLayout(versionInformationPanel,
		                                                BoxLayout.Y_AXIS));
		versionInformationPanel.setBorder(BorderFactory.createTitledBorder(
					Resource.getString("CONFIG_PANEL_BORDER_TITLE")));

		firmwareVersionLabel.setText(getFirmwareVersion());
		firmwareVersionLabel.setBorder(BorderFactory.createEmptyBorder(1, 12, 1, 1));
		versionInformationPanel.add(firmwareVersionLabel);

		nvsramVersionLabel.setText(getNVSRAMVersion());
		nvsramVersionLabel.setBorder(BorderFactory.createEmptyBorder(1, 12, 6, 1));
		versionInformationPanel.add(nvsramVersionLabel);

		constraints = new GridBagConstraints();
		// `REMAINDER` ends the grid row, so each section (versions, files, transfer-only box,
		// buttons) sits on its own row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		mainScreenPanel.add(versionInformationPanel, constraints);

		// Setup selectFilesPanel
		selectFilesPanel.setLayout(new GridBagLayout());

		// The first panel always takes the main task's file: firmware for a firmware task,
		// otherwise NVSRAM.
		if (m_DownloadTask == FIRMWARE)
			m_FirstFileSelectionPanel = new SelectFileInformationPanel(this, FIRMWARE);
		else 
			m_FirstFileSelectionPanel = new SelectFileInformationPanel(this, NVSRAM);

		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(6, 12, 12, 0);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1;
		constraints.weighty = 1;
		selectFilesPanel.add(m_FirstFileSelectionPanel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1;
		constraints.weighty = 1;
		mainScreenPanel.add(selectFilesPanel, constraints);

		String sTitle;
		// Staged arrays can also receive an NVSRAM file with the firmware and can transfer without
		// activating. The NVSRAM box starts selected and transfer-only starts clear, so the first
		// scenario is `DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE`, which needs both files before OK is
		// enabled.
		if( m_StorageArrayInfo.isStagedDownloadSupported() && m_DownloadTask == FIRMWARE )
		{
			m_SecondFileSelectionPanel = new SelectFileInformationPanel(this, NVSRAM);
			
			m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
			m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
			m_DownloadNVSRAMCheckBox.setSelected(true);
			m_DownloadNVSRAMCheckBox.addItemListener(this);

			// Setup the NVSRAM check box and the second file panel
			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			selectFilesPanel.add(m_DownloadNVSRAMCheckBox, constraints);

			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(6, 12, 6, 0);
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.weightx = 1;
			constraints.weighty = 1;
			selectFilesPanel.add(m_SecondFileSelectionPanel, constraints);

			sTitle = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");

			m_TransferOnlyCheckBox = new JCheckBox(Resource.getString("CHECKBOX_TRANSFER_ONLY"));
			m_TransferOnlyCheckBox.setMnemonic(Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
			m_TransferOnlyCheckBox.addItemListener(this);

			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(0, 6, 0, 0);
			mainScreenPanel.add(m_TransferOnlyCheckBox, constraints);
		}
		else
		{
			sTitle = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER");
		}
		// The border title is plural only when a second file panel is present.
		selectFilesPanel.setBorder(BorderFactory.createTitledBorder(sTitle));

		// Setup buttonPanel
		m_OkButton = new JButton(SamResource.getGlobalString("OKDOT"));
		m_OkButton.addActionListener(this);
		// Starts disabled, because no file has been chosen yet.
		m_OkButton.setEnabled(false);
		buttonPanel.add(m_OkButton);

		m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);

		helpButton.setText(SamResource.getGlobalString("HELP"));
		helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		buttonPanel.add(helpButton);

		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;

		mainScreenPanel.add(buttonPanel, constraints);

		// enable help
		if ( null != m_HelpBroker )
		{
			// Both the Help button and the help key open the same topic, whether the task is
			// firmware or NVSRAM.
			m_HelpBroker.enableHelpOnButton(helpButton, "download_firmware", null);
			m_HelpBroker.enableHelpKey(getRootPane(), "download_firmware", null);
		}

		// Set initial focus
		setInitialFocusTo(m_FirstFileSelectionPanel.m_BrowseButton);
	}

	private String getNVSRAMVersion()
	{
		StringBuffer sb = new StringBuffer(Resource.getString("NVSRAM_VERSION_LABEL"));

		// An empty version string is shown as the localized unknown-version text instead of a
		// blank.
		String nvsramInfo = m_StorageArrayInfo.getSaData().getNvsramVersion();
		if (nvsramInfo.length() < 1)
			nvsramInfo = Resource.getString("UNKNOWN_NVSRAM_VERSION");

		sb.append(nvsramInfo);

		return sb.toString();
	}

	private String getFirmwareVersion()
	{
		StringBuffer sb = new StringBuffer(Resource.getString("FIRMWARE_VERSION_LABEL"));

		// First get the prefix.
		String fwVerData = m_StorageArrayInfo.getSaData().getFwPrefix();
		// The prefix, when present, is followed by a space and comes before the version number, as
		// in label + prefix + " " + version. With no prefix, only the label and the version
		// appear.
		if (fwVerData.length() > 0)
			sb.append(fwVerData + " ");

		// Now get the firmware version number.
		fwVerData = m_StorageArrayInfo.getFwVersionString();
		if (fwVerData.length() < 1)
			fwVerData = Resource.getString("UNKNOWN_FIRMWARE_VERSION");

		sb.append(fwVerData);

		return sb.toString();
	}

	private void updateDownloadScenario()
	{
		// An NVSRAM task has one scenario, whatever the check boxes say, and in that case the
		// boxes are null.
		if (m_DownloadTask == NVSRAM)
		{
			m_DownloadScenario = DOWNLOAD_NVSRAM;
			return;
		}

		if (m_StorageArrayInfo.isStagedDownloadSupported())
		{
			// Transfer-only picks a STAGE scenario and the NVSRAM box picks a combined one. With
			// both boxes selected the result is `DOWNLOAD_FIRMWARE_NVSRAM_STAGE`, and with both
			// clear it is `DOWNLOAD_FIRMWARE_ACTIVATE`.
			if (m_TransferOnlyCheckBox.isSelected())
			{
				if (m_DownloadNVSRAMCheckBox.isSelected())
					m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
				else
					m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;
			}
			else
			{
				if (m_DownloadNVSRAMCheckBox.isSelected())
					m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
				else
					m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
			}
		}
		else
		{
			// Arrays without staged download have no check boxes, so only a plain firmware
			// transfer with activation is possible.
			m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
		}
	}

	//
	// Dialog methods
	//
	public void setVisible(boolean on)
	{
		// Showing the dialog first checks controller status. If a controller is not optimal, the
		// warning box is shown instead, and its listener decides later whether this dialog
		// appears.
		if (on == true)
		{
			if (areAllControllersOptimal() == false)
				createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
			else
				super.setVisible(true);
		}
		else // on == false
		{
			super.setVisible(on);
		}
	}

	//
	// ButtonListener method
	//
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		if (source == m_OkButton)
		{
			displayDownloadConfirmationDialog();
		}
		else if (source == m_CancelButton)
		{
			// Cancel posts a window-closing event, so it goes through the same closing listeners
			// as closing from the title bar.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}


	//
	// CheckBoxListener method
	//
	public void itemStateChanged(ItemEvent event)
	{
		// Clearing the NVSRAM box disables the second file panel's controls. Every check-box
		// change, including transfer-only, then re-evaluates the OK button.
		if (event.getSource() == m_DownloadNVSRAMCheckBox)
		{
			if (m_DownloadNVSRAMCheckBox.isSelected())
			{
				m_SecondFileSelectionPanel.setEnabled(true);
			}
			else
			{
				m_SecondFileSelectionPanel.setEnabled(false);
			}
		}

		updateForSelectionChange();
	}


	//
	// Support methods for the SelectFileInformationPanel(s)
	//
	void updateForSelectionChange()
	{
		// The scenario must be current before the switch, since it decides how many files OK
		// requires.
		updateDownloadScenario();

		switch (m_DownloadScenario)
		{
			case DOWNLOAD_FIRMWARE_ACTIVATE:
			case DOWNLOAD_FIRMWARE_STAGE:
			case DOWNLOAD_NVSRAM:
				// Single-file scenarios need only the first panel's file.
				if (null == m_FirstFileSelectionPanel.m_SelectedFile)
					m_OkButton.setEnabled(false);
				else
					m_OkButton.setEnabled(true);
				break;
			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				// Combined scenarios need both files. For example, with only a firmware file
				// chosen, OK stays disabled until an NVSRAM file is picked or the NVSRAM box is
				// cleared; clearing it turns the scenario into `DOWNLOAD_FIRMWARE_ACTIVATE` and
				// enables OK.
				if ((null != m_FirstFileSelectionPanel.m_SelectedFile) &&
				    (null != m_SecondFileSelectionPanel.m_SelectedFile))
					m_OkButton.setEnabled(true);
				else
					m_OkButton.setEnabled(false);
				break;
			default:
				m_OkButton.setEnabled(false);
				break;
		}
	}

	//
	// Controller optimal determination methods
	//
	final boolean areAllControllersOptimal()
	{
		boolean controllersOptimal = true;
		// Stops at the first controller that is not optimal. An empty controller array leaves the
		// result true.
		ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

		for( ControllerInfo controllerInfo : controllerInfos )
		{
			// status value 1 means optimal
			if( controllerInfo.getStatus().getValue() != 1 )
			{
				controllersOptimal = false;
				break;
			}
		}

		return controllersOptimal;
	}

	final void createControllerNotOptimalDialog(int dialog)
	{
		String notOptimalString = "";

		// The main-screen and progress wordings differ only in their staged-download messages
		// (FIRST_INVOKE versus LAST_INVOKE). The NVSRAM message is the same for both.
		if (dialog == MAIN_SCREEN_DIALOG)
		{
			switch (m_DownloadScenario)
			{
				case DOWNLOAD_FIRMWARE_ACTIVATE:
					// A plain activate on a staged array uses the staged wording; on a non-staged
					// array it uses the firmware message.
					if (m_StorageArrayInfo.isStagedDownloadSupported())
						notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
					else
						notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
					break;
				case DOWNLOAD_FIRMWARE_STAGE:
				case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
					notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
					break;
				case DOWNLOAD_NVSRAM:
					notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
					break;
			}
		}
		else // dialog == PROGRESS_DIALOG
		{
			switch (m_DownloadScenario)
			{
				case DOWNLOAD_FIRMWARE_ACTIVATE:
					if (m_StorageArrayInfo.isStagedDownloadSupported())
						notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
					else
						notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
					break;
				case DOWNLOAD_FIRMWARE_STAGE:
				case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
					notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
					break;
				case DOWNLOAD_NVSRAM:
					notOptimalString = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
					break;
			}
		}

		// The box is owned by the parent window, not by this dialog, because this dialog is not
		// yet visible when it is shown from `setVisible`.
		m_ControllerNotOptimalDialog = new MessageBox(m_Parent,
		                                              Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"),
		                                              notOptimalString,
		                                              2,
		                                              8,
		                                              10);

		// The listener receives which dialog should follow, so one box class serves both the
		// main-screen and the progress checks.
		m_ControllerNotOptimalDialog.addWindowListener(new ControllerNotOptimalWindowListener(this, dialog));
		m_ControllerNotOptimalDialog.setVisible(true);
	}

	/**
	 * Acts only on the window-closed event: it either continues to the chosen next dialog or
	 * closes the owner by posting a closing event.
	 */
	private static class ControllerNotOptimalWindowListener
		extends WindowAdapter
  	{
		private DownloadMainScreenDialog owner;
		private int m_NextDialog;

		ControllerNotOptimalWindowListener(DownloadMainScreenDialog dialog,
                                                   int nextDialog)
		{
			owner = dialog;
			m_NextDialog = nextDialog;
		}

		/**
		 * The response is read from the owner's field, so it refers to the most recently created
		 * not-optimal box.
		 */
		public void windowClosed(WindowEvent event)
		{
			// response 14 means the user chose to continue
			if (owner.m_ControllerNotOptimalDialog.getResponse() == 14)
				owner.showNextDialog(m_NextDialog);
			else
				owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
		}
	}

	private void showNextDialog(int dialog)
	{
              // For the progress case, the download dialog is created and shown before this dialog
              // is hidden.
              if (dialog == PROGRESS_DIALOG)
              {
                        createProgressAndCompletionStatusDialog();
                        setVisible(false);
               }
               else
              {
                        // Calls the superclass directly, which skips the controller check in the
                        // overridden `setVisible`, so continuing past the warning does not show
                        // the warning again.
                        super.setVisible(true);
               }
	}

	//
	// Download support methods
	//
	private void displayDownloadConfirmationDialog()
	{
		StringBuffer messageBuffer = new StringBuffer();
		Object[] args = new Object[3];
		MessageBox downloadConfirmationDialog;

		// An unlabeled array is named with the localized unknown-name text in the message.
		String saLabel = m_StorageArrayInfo.getUserAssignedLabel();
		if (saLabel.length() < 1)
			saLabel = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");

		// If there are files in the staged area,
		// then append that info to the message.
		if ((m_StorageArrayInfo.isStagedAreaValid()) && (m_DownloadScenario != 0))
			messageBuffer.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));

		// The first file is always non-null here, because OK is enabled only after it has been
		// chosen.
		args[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();

		// Fills the `MessageFormat` arguments in order. Combined scenarios use {0} firmware file,
		// {1} NVSRAM file and {2} array label. Single-file scenarios use {0} file and {1} label,
		// and leave args[2] null.
		switch (m_DownloadScenario)
		{
		case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
			args[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
			args[2] = saLabel;

			messageBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"), args));
			break;

		case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			args[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
			args[2] = saLabel;

			messageBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"), args));
			break;

		case DOWNLOAD_FIRMWARE_STAGE:
			args[1] = saLabel;

			messageBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"), args));
			break;

		case DOWNLOAD_FIRMWARE_ACTIVATE:
			args[1] = saLabel;

			messageBuffer.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"), args));
			break;

		case DOWNLOAD_NVSRAM:
			args[1] = saLabel;

			messageBuffer.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), args));
			break;
		}

		// Attaching the closure listener before `setVisible` ensures it is registered for whatever
		// close the user makes.
		downloadConfirmationDialog = new MessageBox(this,
		                                            Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
		                                            messageBuffer.toString(),
		                                            3,
		                                            8,
		                                            10);

		downloadConfirmationDialog.addWindowListener(
			new DownloadMainScreenDialogClosure(this, downloadConfirmationDialog));

		downloadConfirmationDialog.setVisible(true);
	}

	final void createProgressAndCompletionStatusDialog()
	{
		ProgressAndCompletionStatusDialog progressAndCompletionStatusDialog =
			new ProgressAndCompletionStatusDialog(m_Parent, m_StorageArrayFacade, 0);

		// The first `setupDownload` flag is true only for the two STAGE scenarios. The second file
		// is passed only for the combined scenarios. The last flag is false only for
		// `DOWNLOAD_NVSRAM`.
		switch (m_DownloadScenario)
		{
			case DOWNLOAD_FIRMWARE_ACTIVATE:
				progressAndCompletionStatusDialog.setupDownload(
					false, m_FirstFileSelectionPanel.m_SelectedFile, null, true);
				break;
			case DOWNLOAD_FIRMWARE_STAGE:
				progressAndCompletionStatusDialog.setupDownload(
					true, m_FirstFileSelectionPanel.m_SelectedFile, null, true);
				break;
			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				progressAndCompletionStatusDialog.setupDownload(
					false, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true);
				break;
			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				progressAndCompletionStatusDialog.setupDownload(
					true, m_FirstFileSelectionPanel.m_SelectedFile, m_SecondFileSelectionPanel.m_SelectedFile, true);
				break;
			case DOWNLOAD_NVSRAM:
				progressAndCompletionStatusDialog.setupDownload(
					false, m_FirstFileSelectionPanel.m_SelectedFile, null, false);
				break;
		}

		progressAndCompletionStatusDialog.addWindowListener(
			new DownloadMainScreenDialogClosure2(this));

		// This dialog is hidden before the progress dialog is shown, so only the progress window
		// remains on screen.
		setVisible(false);
		progressAndCompletionStatusDialog.setVisible(true);
	}

	/**
	 * One file chooser row (label, read-only path field and Browse button) above an attribute
	 * area. The owner is notified after each selection so that the OK button is re-evaluated.
	 */
	static class SelectFileInformationPanel
		extends JPanel
		implements ActionListener
	{
		/**
		 * Null until a file is chosen; the owner's OK-button logic and confirmation message read
		 * it directly.
		 */
		File m_SelectedFile;
		JButton m_BrowseButton;

		/**
		 * Fixed preferred size of the attribute area, 425 by 100 pixels, so the panel does not
		 * resize with the attribute text.
		 */
		private final Dimension INFO_SIZE = new Dimension(425, 100);

		private int m_FileType;
		private JTextField m_FileTextField;
		private TextAreaNoFocus m_FileDescriptionArea;

		/**
		 * Kept after Browse so that `fileSelected` can read the chosen file's attributes from it.
		 */
		DownloadFileSelectionDialog m_Dialog;

		/** Owner var is necessary to give access to the parent object's members. */
		private DownloadMainScreenDialog owner;

		SelectFileInformationPanel(DownloadMainScreenDialog dialog, int fileType)
		{
			owner = dialog;  // store reference to parent
			m_FileType = fileType;
			m_FileTextField = new JTextField();
			m_BrowseButton = new JButton();
			m_FileDescriptionArea = new TextAreaNoFocus();
			JLabel selectedFileLabel = new JLabel();

			String labelText;
			char labelMnemonic;
			char buttonMnemonic;
			String titledBorder;
			String buttonText;
			GridBagConstraints constraints;

			// Choose download/resource to use.
			if (m_FileType == FIRMWARE)
			{
				labelText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
				labelMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
				buttonMnemonic = Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
				titledBorder = Resource.getString("SELECT_FIRMWARE_FILE_INFORMATION_AREA_BORDER");
			}
			else
			{
				labelText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
				labelMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
				buttonMnemonic = Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
				titledBorder = Resource.getString("SELECT_NVSRAM_FILE_INFORMATION_AREA_BORDER");
			}
			buttonText = Resource.getString("BROWSE_BUTTON_TEXT");

			// Setup this panel.
			setLayout(new GridBagLayout());

			// Setup label for the text field which displays the
			// filename of the selected download image.
			selectedFileLabel.setLabelFor(m_FileTextField);
			selectedFileLabel.setText(labelText);
			selectedFileLabel.setDisplayedMnemonic(labelMnemonic);

			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			add(selectedFileLabel, constraints);

			// Setup the text field which displays the
			// filename of the selected download image.
			m_FileTextField.setEditable(false);

			constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(0, 0, 0, 12);
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 1;
			add(m_FileTextField, constraints);

			// Setup the browse button.
			m_BrowseButton.setText(buttonText);
			m_BrowseButton.setMnemonic(buttonMnemonic);
			m_BrowseButton.addActionListener(this);

			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets = new Insets(0, 0, 0, 6);
			constraints.anchor = GridBagConstraints.EAST;
			add(m_BrowseButton, constraints);

			// Setup the text area which displays the
			// attributes of the selected download image.
			m_FileDescriptionArea.setBackground((Color)(UIManager.getDefaults().get("Panel.background")));
			m_FileDescriptionArea.setEditable(false);
			m_FileDescriptionArea.setBorder(BorderFactory.createTitledBorder(titledBorder));

			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(6, 0, 0, 6);
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.weightx = 1;
			constraints.weighty = 1;
			add(m_FileDescriptionArea, constraints);

			m_FileDescriptionArea.setPreferredSize(INFO_SIZE);
		}

		public void actionPerformed(ActionEvent event)
		{
			Object source = event.getSource();
			Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

			if (source == m_BrowseButton)
			{
				// The wait cursor covers the array-data fetch. The saved cursor is restored on
				// failure and also before the file dialog opens.
				Cursor savedCursor = getCursor();
				setCursor(waitCursor);

				try
				{
					// Array data is refreshed before each file dialog opens. If the fetch fails,
					// an error is shown and no file dialog appears.
					owner.m_StorageArrayFacade.fetchSAData();
				}
				catch (ManagementOperationFailedException moe)
				{
					setCursor(savedCursor);
					ExceptionHandler.showDialog(owner, moe, owner.m_StorageArrayFacade);
					return;
				}

				// The file dialog is opened with this panel's file type, so the firmware and
				// NVSRAM panels browse separately.
				if (m_FileType == FIRMWARE)
					m_Dialog = new DownloadFileSelectionDialog(
						owner,
						((PreferenceStoreProvider) owner.m_Parent).getPreferenceStore(),
						owner.m_StorageArrayFacade,
						FIRMWARE);
				else
					m_Dialog = new DownloadFileSelectionDialog(
						owner,
						((PreferenceStoreProvider) owner.m_Parent).getPreferenceStore(),
						owner.m_StorageArrayFacade,
						NVSRAM);

				m_Dialog.addWindowListener(
					new DownloadMainScreenDialogClosure3(this));

				setCursor(savedCursor);
				m_Dialog.setVisible(true);
			}
		}

		public void fileSelected()
		{
			String[] attributeArray;
			int numberOfAttributes;
			String lineSeparator = System.getProperty("line.separator");

			// Requires `m_SelectedFile` and `m_Dialog` to be set before the call. The text field
			// shows the absolute path.
			m_FileTextField.setText(m_SelectedFile.getAbsolutePath());

			// Clears the old attributes first, so picking a second file replaces the first file's
			// lines instead of adding to them.
			m_FileDescriptionArea.setText(null);
			attributeArray = m_Dialog.getFileAttributes();

			// Each attribute goes on its own line ending in the platform line separator, so two
			// attributes give two lines. A null or empty array shows the no-attributes text
			// instead.
			if ((null != attributeArray) && (attributeArray.length != 0) )
			{
				numberOfAttributes = attributeArray.length;

				for (int i = 0; i < numberOfAttributes; i++)
				{
					m_FileDescriptionArea.append(attributeArray[i] + lineSeparator);
				}
			}
			else
			{
				m_FileDescriptionArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
			}

			// Re-evaluates the OK button now that this panel's file has changed.
			owner.updateForSelectionChange();
		}

		/**
		 * Affects only the path field and the Browse button. The attribute area and the panel
		 * itself keep their state, and an already chosen file stays selected.
		 */
		public void setEnabled(boolean enable)
		{
			m_FileTextField.setEnabled(enable);
			m_BrowseButton.setEnabled(enable);
		}
	}
}
