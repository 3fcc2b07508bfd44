/*
 * Presents a modal dialog for downloading controller firmware, NVSRAM, or both to a storage array,
 * and leads the user from choosing files to a progress dialog. The constructor builds the layout,
 * then derives a download scenario from the task and, for firmware on arrays that support staged
 * download, from two check boxes. Every check box or file change recomputes that scenario and
 * enables OK only when the files it needs are chosen. Showing the dialog first checks controller
 * status and may put a warning box in front, whose listener either continues or closes this
 * dialog. OK opens a confirmation box built from the scenario and files, and
 * createProgressAndCompletionStatusDialog maps the same scenario onto the progress dialog's setup.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Dimension;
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
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class DownloadMainScreenDialog extends ParentModalDialog implements ItemListener, ActionListener 
{
	/**
	 * Task codes passed as downloadTask and as the file type of each SelectFileInformationJPanel.
	 */
	public  final static int NVSRAM = 0;
	public  final static int FIRMWARE = 1;
	
	/**
	 * Scenario codes; m_DownloadScenario holds exactly one of these, chosen by
	 * updateDownloadScenario from the task and the two check boxes.
	 */
	private final static int DOWNLOAD_FIRMWARE_ACTIVATE = 0x01;
	private final static int DOWNLOAD_FIRMWARE_STAGE = 0x02;
	private final static int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 0x03;
	private final static int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 0x04;
	private final static int DOWNLOAD_NVSRAM = 0x05;
	
	/**
	 * Values for nextDialog in createControllerNotOptimalDialog and showNextDialog, selecting what
	 * follows once the user accepts the controller warning.
	 */
	private final static int MAIN_SCREEN_DIALOG = 0;
	private final static int PROGRESS_DIALOG = 1;
	
	private final static int HORIZONTAL_STRUT = 12;
	private final static int VERTICAL_STRUT = 12;

	private Window m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	private StorageArrayInfo m_StorageArrayInfo;
	private HelpBroker m_HelpBroker;

	/**
	 * Holds the firmware file for a firmware task or the NVSRAM file for an NVSRAM task; every
	 * scenario reads its selection.
	 */
	SelectFileInformationJPanel m_FirstFileSelectionPanel;
	/**
	 * Created only for a firmware task on an array that supports staged download and null
	 * otherwise, so it is read only in scenarios that include NVSRAM, which arise only when it
	 * exists.
	 */
	private SelectFileInformationJPanel m_SecondFileSelectionPanel;
	/**
	 * Like m_TransferOnlyCheckBox, this is created only in the staged firmware layout and stays
	 * null in every other case.
	 */
	private JCheckBox m_DownloadNVSRAMCheckBox;
	private JCheckBox m_TransferOnlyCheckBox;
	/**
	 * Recomputed on every check box or file change, so it always reflects the current selections
	 * before OK, the warning box or the progress dialog read it.
	 */
	private int m_DownloadScenario;
	private int m_DownloadTask;
	
	/**
	 * Kept in a field so that ControllerNotOptimalWindowListener can read its response after it
	 * closes.
	 */
	private MessageBox m_ControllerNotOptimalDialog;
	private JButton m_OkButton;
	private JButton m_CancelButton;

	public DownloadMainScreenDialog(Window parent, StorageArrayFacade storageArrayFacade, int downloadTask, HelpBroker helpBroker)
	{
		super(parent);
		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = storageArrayFacade.getStorageArrayInfo();
		m_DownloadTask = downloadTask;	// NVSRAM, FIRMWARE
		m_HelpBroker = helpBroker;
		// Must run before updateDownloadScenario, which reads the check boxes that only
		// setupMainScreenDialog creates.
		setupMainScreenDialog();
		updateDownloadScenario();
	}
	
	/**
	* Creates the main screen dialog for the Firmware/NVSRAM download wizard.
	*/	
	private void setupMainScreenDialog()
	{
		String title;
		JPanel mainPanel = new JPanel();
		JPanel transferOnlyPanel = null;
		
		if (m_DownloadTask == FIRMWARE)
		{
			title = Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD");
		}
		else
		{
			title = Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD");
		}
		
		setTitle(title);
		setSize(500,510);
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));	
		
		// Panel For Configuration Information View
		JPanel configurationPanel = new JPanel(null);
		// The null layout means each child is placed with setBounds and the panel's size comes
		// only from its preferred size.
		configurationPanel.setPreferredSize(new Dimension(425, 80));
		configurationPanel.setBorder(BorderFactory.createTitledBorder(Resource.getString("CONFIG_PANEL_BORDER_TITLE")));
		
		StringBuffer message = new StringBuffer(Resource.getString("FIRMWARE_VERSION_LABEL"));
		String version = m_StorageArrayInfo.getFwVersionString();
		// An empty firmware version string is replaced by a fallback label rather than shown as
		// nothing.
		if(version.length() < 1)
		{
			version = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
		}
		
		message.append(version);
		JLabel firmwareVersionLabel = new WorkaroundJLabel(message.toString());
		firmwareVersionLabel.setBounds(10, 20, 300, 25);
		configurationPanel.add(firmwareVersionLabel);
		
		StringBuffer nvsramMessage = new StringBuffer(Resource.getString("NVSRAM_VERSION_LABEL"));
		String nvsramVersion = m_StorageArrayInfo.getSaData().getNvsramVersion();
		// Same fallback rule as the firmware version, applied to the NVSRAM version.
		if(nvsramVersion.length() < 1)
		{
			nvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
		}

		nvsramMessage.append(nvsramVersion);
		JLabel nvsramVersionLabel = new WorkaroundJLabel(nvsramMessage.toString());
		nvsramVersionLabel.setBounds(10, 45, 300, 25);
		configurationPanel.add(nvsramVersionLabel);		
		mainPanel.add(configurationPanel);

		// Panel For Firmware/NVSRAM File Selection View
		String fileBasedBorderTitle;
		JPanel fileSelectionPanel = new JPanel(null);		
		if (m_DownloadTask == FIRMWARE)
		{
			m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this, FIRMWARE);
		}
		else
		{
			m_FirstFileSelectionPanel = new SelectFileInformationJPanel(this, NVSRAM);
		}
		
		m_FirstFileSelectionPanel.setBounds(10, 20, 480, 145);
		
		// Puts keyboard focus on the first panel's Browse button as soon as the window opens.
		this.addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				m_FirstFileSelectionPanel.getBrowseButton().requestFocus();		
			}				
		});
		
		fileSelectionPanel.add(m_FirstFileSelectionPanel);
		
		// Two-file layout: only a firmware task on an array supporting staged download gets the
		// NVSRAM check box, a second file panel and the transfer-only option.
		if (m_StorageArrayInfo.isStagedDownloadSupported() && m_DownloadTask == FIRMWARE)
		{
			// Taller than the single-file case so the second panel, at y 205 with height 145, fits
			// below the check box at y 180.
			fileSelectionPanel.setPreferredSize(new Dimension(495, 360));
			m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
			m_DownloadNVSRAMCheckBox.setMnemonic(Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
			// Selected by default, so the first staged scenario computed by the constructor is
			// DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE.
			m_DownloadNVSRAMCheckBox.setSelected(true);
			m_DownloadNVSRAMCheckBox.setBounds(15, 180, 430, 20);
			m_DownloadNVSRAMCheckBox.addItemListener(this);
			fileSelectionPanel.add(m_DownloadNVSRAMCheckBox);
			
			m_SecondFileSelectionPanel = new SelectFileInformationJPanel(this, NVSRAM);
			m_SecondFileSelectionPanel.setBounds(10, 205, 480, 145);
			fileSelectionPanel.add(m_SecondFileSelectionPanel);
			
			transferOnlyPanel = new JPanel(null);
			transferOnlyPanel.setPreferredSize(new Dimension(445, 40));
			
			m_TransferOnlyCheckBox = new JCheckBox(Resource.getString("CHECKBOX_TRANSFER_ONLY"));
			m_TransferOnlyCheckBox.setMnemonic(Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
			// Unselected by default, so the initial staged scenario activates rather than only
			// transfers.
			m_TransferOnlyCheckBox.setSelected(false);
			m_TransferOnlyCheckBox.setBounds(15, 10, 430, 20);
			m_TransferOnlyCheckBox.addItemListener(this);
			transferOnlyPanel.add(m_TransferOnlyCheckBox);
			
			fileBasedBorderTitle = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER_FILES");
		}
		else
		{
			fileSelectionPanel.setPreferredSize(new Dimension(495, 180));
			fileBasedBorderTitle = Resource.getString("MAIN_SCREEN_FILE_SELECTION_BORDER");
		} 	
		fileSelectionPanel.setBorder(BorderFactory.createTitledBorder(fileBasedBorderTitle));
		mainPanel.add(fileSelectionPanel);
				
		if (transferOnlyPanel != null)
		{
			mainPanel.add(transferOnlyPanel);
		}
		
		// Ok and Cancel buttons panel
		JPanel buttonsPanel = new JPanel();
		m_OkButton = new JButton(SamResource.getGlobalString("OKDOT"));
		m_OkButton.addActionListener(this);
		buttonsPanel.add(m_OkButton);
		
		m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonsPanel.add(m_CancelButton);
		
		// Creating the Help button.
		JButton helpButton = new JButton(SamResource.getGlobalString("HELP"));
		helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
		buttonsPanel.add(helpButton); 
		// The Help button is always added but is wired to help, along with the help key on the
		// root pane, only when a broker was supplied.
		if (m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpOnButton(helpButton, "download_firmware", null);
			m_HelpBroker.enableHelpKey(getRootPane(), "download_firmware", null);
		}
		
		mainPanel.add(buttonsPanel);
		
		// OK starts disabled because no file has been chosen; updateForSelectionChange enables it
		// later.
		m_OkButton.setEnabled(false);
		
		mainPanel.add(Box.createVerticalStrut(VERTICAL_STRUT));
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		getContentPane().add(mainPanel);
		getContentPane().add(Box.createHorizontalStrut(HORIZONTAL_STRUT));
		// Replaces the fixed 500 by 510 size set earlier with the size the nested box layouts ask
		// for.
		setSize(getPreferredSize());
	}

    /**
    * Updates the m_DownloadScenario value when the user changes the following items:
    *    i.   The Download NVSRAM check box is checked/unchecked.
    *    ii.  The Transfer Only check box is checked/unchecked.
    * If Staged Download is not supported only Single File Firmware download without NVSRAM is supported.
    */
	private void updateDownloadScenario()
	{	
		// Example: a firmware task on a staged array with Transfer Only checked and Download
		// NVSRAM unchecked gives DOWNLOAD_FIRMWARE_STAGE; without staged support the check boxes
		// are never read and the result is DOWNLOAD_FIRMWARE_ACTIVATE.
		if (m_DownloadTask == NVSRAM)
		{
			m_DownloadScenario = DOWNLOAD_NVSRAM;
		}
		else if (m_StorageArrayInfo.isStagedDownloadSupported())
		{
			if (m_TransferOnlyCheckBox.isSelected())
			{
				if (m_DownloadNVSRAMCheckBox.isSelected())
				{
					m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_STAGE;
				}
				else
				{
					m_DownloadScenario = DOWNLOAD_FIRMWARE_STAGE;	
				}
			}
			else
			{
				if (m_DownloadNVSRAMCheckBox.isSelected())
				{
					m_DownloadScenario =  DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
				}
				else
				{
					m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
				}
			}
		}
		else
		{
			m_DownloadScenario = DOWNLOAD_FIRMWARE_ACTIVATE;
		}
	}
		
	/**
	 * Showing is intercepted: if any controller fails the status check, the warning box appears
	 * instead and its listener decides later whether this dialog is shown; hiding passes straight
	 * through.
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			if (!areAllControllersOptimal())
			{
				createControllerNotOptimalDialog(MAIN_SCREEN_DIALOG);
			}
			else
			{
				super.setVisible(true);
			}
		}
		else
		{
			super.setVisible(visible);
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource(); 
		if (source == m_OkButton)
		{
			displayDownloadConfirmationDialog();
		}
		else if (source == m_CancelButton)
		{
			// Cancel posts a window-closing event, so it goes through the same close handling as
			// the window's own close control instead of just hiding.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}
	
	public void itemStateChanged(ItemEvent e)
	{
		// Unchecking disables the second panel's controls but keeps its chosen file, so
		// re-checking restores the earlier choice.
		if (e.getSource() == m_DownloadNVSRAMCheckBox)
		{
			if (m_DownloadNVSRAMCheckBox.isSelected())
			{
				m_SecondFileSelectionPanel.setComponentEnabled(true);
			}
			else
			{
				m_SecondFileSelectionPanel.setComponentEnabled(false);
			}
		}
		// Runs for both check boxes, because either one can change the scenario and therefore
		// which files OK needs.
		updateForSelectionChange();
	}
    
    /**
    * This method is called when any of the check boxes or one of the file selection panels are changed.
    * 
    * The OK button is enabled only when every file required by the current scenario has been selected.
    */
	void updateForSelectionChange()
	{
		// The scenario is refreshed first, so the switch below always judges the latest check box
		// states.
		updateDownloadScenario();
		switch (m_DownloadScenario)
		{
			case DOWNLOAD_FIRMWARE_ACTIVATE:
			case DOWNLOAD_FIRMWARE_STAGE:
			case DOWNLOAD_NVSRAM:
			{
				// Single-file scenarios depend only on the first panel; a file left in the second
				// panel is ignored.
				if (null == m_FirstFileSelectionPanel.getSelectedFile())
				{
					m_OkButton.setEnabled(false);
				}
				else
				{
					m_OkButton.setEnabled(true);
				}
				
				break; 
			}
			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
			{
				// Both panels must hold a file; for example, with a firmware file chosen but no
				// NVSRAM file, OK stays disabled.
				if (null != m_FirstFileSelectionPanel.getSelectedFile() && null != m_SecondFileSelectionPanel.getSelectedFile())
				{
					m_OkButton.setEnabled(true);
				}
				else
				{
					m_OkButton.setEnabled(false);
				}
				
				break;
			}
			default:
			{
				m_OkButton.setEnabled(false);
				break;
			}
		}
	}
	
    /**
    * Check to see if all controllers are in the "Optimal" state.
    * @param		None
    * @return		true if all controllers are "Optimal", else false
    */
	final boolean areAllControllersOptimal()
	{
		// Starts true, so an empty controller array counts as passing; only a status value of 1
		// passes, and the first other value ends the scan.
		boolean areAllControllersOptimal = true;
		
		ControllerInfo[] controllerInfo = m_StorageArrayInfo.getControllerInfos();
		int controllerInfoLength = controllerInfo.length;
		for (int i = 0; i < controllerInfoLength; ++i) 
		{
			if (controllerInfo[i].getStatus().getValue() != 1)
			{
				areAllControllersOptimal = false;
				break;
			}
		}
		return areAllControllersOptimal;
	}
	
	/**
	* Creates a dialog which informs the user that one or both the controllers is/are not in the Optimal 
	* state. Depending on the scenario and "nextDialog" value passed in the dialog may have the ability to 
	* call the next dialog in the sequence by interacting with the user. Therefore most of clean up
	* is done in the ControllerNotOptimalWindowListener.
	*
	* @param	nextDialog. Indicates which dialog will be called next when the user presses OK.
	* 			MAIN_SCREEN_DIALOG = 0, PROGRESS_DIALOG = 1
	*/
	final void createControllerNotOptimalDialog(int nextDialog)
	{
		String bodyMessage = "";
		// The same scenario picks a FIRST_INVOKE message before the main screen is shown and a
		// LAST_INVOKE message before the progress dialog; the firmware-only message is used only
		// when staged download is unsupported.
		if (nextDialog == MAIN_SCREEN_DIALOG)
		{
			switch (m_DownloadScenario)
			{
				case DOWNLOAD_NVSRAM:
				{
					bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
					break;
				}
				case DOWNLOAD_FIRMWARE_STAGE:
				case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				{
					bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
					break;
				}
				case DOWNLOAD_FIRMWARE_ACTIVATE:
				{
					if (m_StorageArrayInfo.isStagedDownloadSupported())
					{
						bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
					}
					else
					{
						bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
					}
					break;
				}
			}		
		}
		else
		{
			switch (m_DownloadScenario)
			{
				case DOWNLOAD_NVSRAM:
				{
					bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
					break;
				}
				case DOWNLOAD_FIRMWARE_STAGE:
				case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				{
					bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
					break;
				}
				case DOWNLOAD_FIRMWARE_ACTIVATE:
				{
					if (m_StorageArrayInfo.isStagedDownloadSupported())
					{
						bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
					}
					else
					{
						bodyMessage = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
					}
					break;
				}
			}					
		}
		
		// Parented to m_Parent rather than this dialog, which in the MAIN_SCREEN_DIALOG case has
		// not been shown yet.
		m_ControllerNotOptimalDialog = new MessageBox(m_Parent, Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"), bodyMessage, 2, 8, 10);
		// The listener carries nextDialog, so the decision to continue is taken only after the
		// user closes the box.
		m_ControllerNotOptimalDialog.addWindowListener(new ControllerNotOptimalWindowListener(this, nextDialog));
		m_ControllerNotOptimalDialog.setVisible(true);			
	}
	
	/**
	 * Static, so it reaches the dialog through its explicit owner reference; it reads the owner's
	 * warning box response once that box is closed.
	 */
	private static class ControllerNotOptimalWindowListener extends WindowAdapter
	{
		private int m_NextDialog;
		private final DownloadMainScreenDialog owner;
		
		ControllerNotOptimalWindowListener(DownloadMainScreenDialog parent, int nextDialog)
		{
			owner = parent;
			m_NextDialog = nextDialog;
		}
		
		public void windowClosed(WindowEvent we)
		{
			// A response of 14 continues to the requested next dialog; any other response closes
			// the owner through a window-closing event.
			if (owner.m_ControllerNotOptimalDialog.getResponse() == 14)
			{
				owner.showNextDialog(m_NextDialog);
			}
			else
			{
				owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
			}
		}
	}
	
	/**
	 * The main screen case calls super.setVisible to skip this class's override, which would
	 * otherwise run the controller check again and reopen the warning box.
	 */
	private void showNextDialog(int nextDialog)
	{
		if (nextDialog == PROGRESS_DIALOG)
		{
			createProgressAndCompletionStatusDialog();
			this.setVisible(false);
		}
		else
		{
			super.setVisible(true);
		}	
	}
			
	private void displayDownloadConfirmationDialog()
	{	
		Object fileNameMessageArgs[] = new Object[3];
		StringBuffer confirmationMessage = new StringBuffer();
		String label = m_StorageArrayInfo.getUserAssignedLabel();
		// An empty user-assigned label is replaced by a fallback name for the confirmation text.
		if(label.length() < 1)
		{
			label = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
		}
		
		// if staged area info exists
		if (m_StorageArrayInfo.isStagedAreaValid() && m_DownloadScenario != DOWNLOAD_NVSRAM)
		{
			// add warning string to buffer
			confirmationMessage.append(Resource.getString("STAGED_AREA_FILES_INFORMATION_TEXT"));
		}
				
		// The first panel's file is not null here, because OK is enabled only after it is chosen.
		fileNameMessageArgs[0] = m_FirstFileSelectionPanel.getSelectedFile().getName();
		
		// Placeholder slots: {0} is the first file name; in single-file scenarios {1} is the array
		// label, and in two-file scenarios {1} is the NVSRAM file name and {2} is the label. For
		// example, DOWNLOAD_NVSRAM formats with the file name and the label, leaving slot 2 null.
		switch (m_DownloadScenario)
		{
		case DOWNLOAD_NVSRAM:
			
				fileNameMessageArgs[1] = label;
				confirmationMessage.append(MessageFormat.format(Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), fileNameMessageArgs));
				break;
			
		case DOWNLOAD_FIRMWARE_ACTIVATE:
			
				fileNameMessageArgs[1] = label;
				confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG"), fileNameMessageArgs));
				break;
			
		case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			
				fileNameMessageArgs[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
				fileNameMessageArgs[2] = label;
				confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"), fileNameMessageArgs));
				break;
			
		case DOWNLOAD_FIRMWARE_STAGE:
			
				fileNameMessageArgs[1] = label;
				confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"), fileNameMessageArgs));
				break;
			
		case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
			
				fileNameMessageArgs[1] = m_SecondFileSelectionPanel.getSelectedFile().getName();
				fileNameMessageArgs[2] = label;
				confirmationMessage.append(MessageFormat.format(Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"), fileNameMessageArgs));
				break;
			}		
		// The confirmation box is owned by this dialog; its closure listener gets the box itself
		// so it can read the user's answer.
		MessageBox downloadConfirmationDialog = new MessageBox(this, Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"), confirmationMessage.toString(), 3, 8, 10);
		
		downloadConfirmationDialog.addWindowListener(new DownloadMainScreenDialogClosure2(this, downloadConfirmationDialog));
		
		downloadConfirmationDialog.setVisible(true);
	}
	
   /**
   * Creates the Progress Dialog and sets up the download according to the current download scenario.
   *
   * @param	None
   * @return	None
   */
	final void createProgressAndCompletionStatusDialog()
	{
		// Parented to m_Parent, so the progress dialog does not depend on this dialog staying
		// visible.
		ProgressAndCompletionStatusDialog progressAndCompletionStatusDialog = new ProgressAndCompletionStatusDialog(m_Parent, m_StorageArrayFacade, 0);
		// Mapping: the first flag is true only for the two STAGE scenarios, the NVSRAM file is
		// passed only in the two firmware-plus-NVSRAM scenarios, and the last flag is false only
		// for DOWNLOAD_NVSRAM.
		switch(m_DownloadScenario)
		{
			case DOWNLOAD_NVSRAM:
			{
				progressAndCompletionStatusDialog.setupDownload(false, m_FirstFileSelectionPanel.getSelectedFile(), null, false); 
				break;
			}
			case DOWNLOAD_FIRMWARE_STAGE:
			{
				progressAndCompletionStatusDialog.setupDownload(true, m_FirstFileSelectionPanel.getSelectedFile(), null, true);
				break;
			}
			case DOWNLOAD_FIRMWARE_ACTIVATE:
			{		
				progressAndCompletionStatusDialog.setupDownload(false, m_FirstFileSelectionPanel.getSelectedFile(), null, true);
				break;
			}
			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
			{
				progressAndCompletionStatusDialog.setupDownload(true, m_FirstFileSelectionPanel.getSelectedFile(), m_SecondFileSelectionPanel.getSelectedFile(), true); 
				break;
			}
			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			{
				progressAndCompletionStatusDialog.setupDownload(false, m_FirstFileSelectionPanel.getSelectedFile(), m_SecondFileSelectionPanel.getSelectedFile(), true);
				break;
			}
		}
		progressAndCompletionStatusDialog.addWindowListener(new DownloadMainScreenDialogClosure3(this));
		
		// This dialog is hidden before the progress dialog is shown.
		DownloadMainScreenDialog.this.setVisible(false);
		progressAndCompletionStatusDialog.setVisible(true);
	}

	/**
	* Allows the user to select either a Firmware or NVSRAM File.
	*/	
	static class SelectFileInformationJPanel extends JPanel implements ActionListener
	{
		/**
		 * FIRMWARE or NVSRAM; it selects label text, mnemonics and the kind of file selection
		 * dialog opened by Browse.
		 */
		private int m_FileType;
		/**
		 * Changed only by fileSelected and null until then; the owner checks it to decide whether
		 * OK is enabled.
		 */
		private File m_SelectedFile;
		private JButton m_BrowseButton;
		JTextField m_FileTextField;
		private TextAreaNoFocus m_FileDescriptionArea;
		/**
		 * A new selection dialog is made on each Browse; fileSelected reads from the most recent
		 * one.
		 */
		private DownloadFileSelectionDialog m_Dialog;
		private final DownloadMainScreenDialog owner;
		
		/**
		 * Uses a null layout, so every child below is placed with fixed bounds inside the 480 by
		 * 145 area the owner gives it.
		 */
		SelectFileInformationJPanel(DownloadMainScreenDialog owner, int fileType)
		{			
			super(null);
			this.owner = owner;
			
		    char fileMnemonic;
		   	char browseButtonMnemonic;
		    String selectedFile;
		    
	    	Object[] fileExtensionMessageArgs = new Object[1];
			m_FileType = fileType;
			
			if(m_FileType == FIRMWARE)
			{
				fileExtensionMessageArgs[0] = Resource.getString("FIRMWARE_ALL_LOWER_CASE");
				fileMnemonic = Resource.getChar("SELECTED_FIRMWARE_FILE_LABEL_MNEMONIC");
				browseButtonMnemonic = Resource.getChar("BROWSE_FIRMWARE_BUTTON_MNEMONIC");
				
			}
			else
			{
				fileExtensionMessageArgs[0] = Resource.getString("NVSRAM_ALL_UPPER_CASE");
				fileMnemonic = Resource.getChar("SELECTED_NVSRAM_FILE_LABEL_MNEMONIC");
				browseButtonMnemonic = Resource.getChar("BROWSE_NVSRAM_BUTTON_MNEMONIC");
			}
			// The same label pattern serves both file types; only the inserted word differs.
			selectedFile = MessageFormat.format(Resource.getString("SELECTED_FILE_LABEL_TEXT"), fileExtensionMessageArgs);
			
			JLabel selectedFileLabel = new JLabel(selectedFile);
			selectedFileLabel.setBounds(25, 10, 200, 15);
			selectedFileLabel.setDisplayedMnemonic(fileMnemonic);
			add(selectedFileLabel);
			
			m_FileTextField = new JTextField();
			m_FileTextField.setBounds(25, 30, 320, 20);
			// Read-only, so the path changes only through fileSelected and never by typing.
			m_FileTextField.setEditable(false);
			m_FileTextField.setBackground(UIManager.getColor("TextField.inactiveBackground"));
			m_FileTextField.addFocusListener(new DownloadMainScreenDialogClosure4(this));
			selectedFileLabel.setLabelFor(m_FileTextField);
			add(m_FileTextField);
			
			m_BrowseButton = new JButton(Resource.getString("BROWSE_BUTTON_TEXT"));
			m_BrowseButton.setMnemonic(browseButtonMnemonic);
			m_BrowseButton.addActionListener(this);
			
			JPanel browsePanel = new JPanel();
			browsePanel.setLayout(new BoxLayout(browsePanel, BoxLayout.X_AXIS));
			browsePanel.setBounds(365,20, 110,40);
			browsePanel.add(Box.createHorizontalGlue());
			browsePanel.add(m_BrowseButton);
			add(browsePanel);
			
			// Built with the owner's content pane background, so the owner's content pane must
			// exist before this panel is created.
			m_FileDescriptionArea = new TextAreaNoFocus(owner.getContentPane().getBackground());
			//Removes highlighting but still allow scrolling using a scrollbar
			m_FileDescriptionArea.setHighlighter(null);
			JScrollPane fileDescriptionScrollPane = new JScrollPane(m_FileDescriptionArea);
			fileDescriptionScrollPane.setBounds(25, 60, 450, 80);
			// The argument array is reused; for firmware the word is replaced with a capitalized
			// form for the border title, while NVSRAM keeps its upper-case word.
			if (m_FileType == FIRMWARE)
			{
				fileExtensionMessageArgs[0] = Resource.getString("FIRMWARE_CAPITAL");
			}
			
			fileDescriptionScrollPane.setBorder(BorderFactory.createTitledBorder(MessageFormat.format(Resource.getString("SELECT_FILE_INFORMATION_AREA_BORDER"),
			                                                                                           fileExtensionMessageArgs)));
			add(fileDescriptionScrollPane);
		}
		
		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == m_BrowseButton)
			{
				try
				{
					// Array data is refreshed before the chooser opens; if that fails the error is
					// shown and no chooser appears.
					owner.m_StorageArrayFacade.fetchSAData();
				}
				catch (ManagementOperationFailedException ex)
				{
					ExceptionHandler.showDialog(owner, ex, owner.m_StorageArrayFacade);
					return;
				}		
				
				if (m_FileType == FIRMWARE)
				{
					// Requires the owner's parent window to implement PreferenceStoreProvider; any
					// other parent makes this cast throw.
					m_Dialog = new DownloadFileSelectionDialog(owner, ((PreferenceStoreProvider) owner.m_Parent).getPreferenceStore(), this, owner.m_StorageArrayFacade, FIRMWARE);
				}
				else
				{
					m_Dialog = new DownloadFileSelectionDialog(owner, ((PreferenceStoreProvider) owner.m_Parent).getPreferenceStore(), this, owner.m_StorageArrayFacade, NVSRAM);
				}
				m_Dialog.setVisible(true);
			}
		}
				
		/**
		 * Expects m_Dialog to exist and hold a chosen file, since it reads both without null
		 * checks; it then shows the path, lists the file attributes and asks the owner to recheck
		 * OK.
		 */
		void fileSelected()
		{
			String lineSeperator = System.getProperty("line.separator");
			
			m_SelectedFile = m_Dialog.getSelectedFile();
			m_FileTextField.setText(m_SelectedFile.getAbsolutePath());
			
			// The old description is cleared first so attributes from a previous file never
			// remain.
			m_FileDescriptionArea.setText(null);
			String[] fileAttributes = m_Dialog.getFileAttributes();
			
			// A null or empty attribute array shows a placeholder message; otherwise each
			// attribute goes on its own line with the platform line separator.
			if(null == fileAttributes || fileAttributes.length == 0)
			{
				m_FileDescriptionArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
			}
			else
			{
				int length = fileAttributes.length;
				for(int i = 0; i < length; i++)
				{
					m_FileDescriptionArea.append(fileAttributes[i] + lineSeperator);
				}
			}
			
			//Tells the main screen that a file has been selected.
			owner.updateForSelectionChange();
		}
		
		File getSelectedFile()
		{
			return m_SelectedFile;
		}
		
		JButton getBrowseButton()
		{
			return m_BrowseButton;
		}
		
		/**
		 * Enables or disables only the path field and Browse button; the chosen file is kept
		 * either way.
		 */
		void setComponentEnabled(boolean isDownload)
		{
			m_FileTextField.setEnabled(isDownload);
			m_BrowseButton.setEnabled(isDownload);
		}
	}
}
