/*
 * Drives a modal dialog that sends firmware or NVSRAM files to a storage array's controllers, from
 * file choice through confirmation to a progress dialog. The constructor builds the layout, then
 * derives m_DownloadScenario from the task, the array's staged-download support and two check
 * boxes. Each check-box change or file choice re-derives it and enables Transfer only when that
 * scenario's files are chosen. Showing the dialog first checks controller status; if any
 * controller is not optimal, a warning box appears, and its window listener either reveals the
 * dialog or closes it. The nested file panel refreshes array data, opens a file selection dialog
 * and reports back through fileSelected, so the panels and the dialog share the m_SelectedFile
 * fields and the scenario state.
 */
package zaltevo.v1015api00.sam.controllerdownload;

import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Class <CODE>DownloadMainScreenDialog</CODE> facilitates the downloading of 
 * firmware and NVSRAM files to controllers.  The user must choose a file to 
 * download and can optionally choose an NVSRAM file to download along with a
 * firmware file if staged downloads are supported. 
 */
public class DownloadMainScreenDialog extends ParentModalDialog
	implements ItemListener, ActionListener 
{
	/**
	 * Constant to specify download NVSRAM task
	 */
	public static final int NVSRAM = 0;

	/**
	 * Constant to specify download firmware task
	 */
	public static final int FIRMWARE = 1;

    
	/**
	 * Download scenarios held in m_DownloadScenario; the OK state, warning text, confirmation text
	 * and progress setup each switch on these five values.
	 */
	private static final int DOWNLOAD_FIRMWARE_ACTIVATE = 1;
	private static final int DOWNLOAD_FIRMWARE_STAGE = 2;
	private static final int DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE = 3;
	private static final int DOWNLOAD_FIRMWARE_NVSRAM_STAGE = 4;
	private static final int DOWNLOAD_NVSRAM = 5;
	/**
	 * Values for the next argument of createControllerNotOptimalDialog and showNextDialog; they
	 * share numbers with NVSRAM and FIRMWARE but form a separate set.
	 */
	private static final int MAIN_SCREEN_DIALOG = 0;
	private static final int PROGRESS_DIALOG = 1;
  
	/**
	 * Owner window; the warning box and the progress dialog are parented to it rather than to this
	 * dialog.
	 */
	private Window m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Fetched once in the constructor; version strings, controller status, the array label and
	 * staged-download support are all read from it.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	private HelpBroker m_HelpBroker;

	private SelectFileInformationPanel m_FirstFileSelectionPanel;
	/**
	 * The second panel and both check boxes are created only when the array supports staged
	 * download and the task is FIRMWARE; otherwise they stay null.
	 */
	private SelectFileInformationPanel m_SecondFileSelectionPanel;
	private JCheckBox m_DownloadNVSRAMCheckBox;
	/**
	 * Created whenever the second panel is, but added to the screen and given a listener only when
	 * m_AllowActivateLater is true; otherwise nothing here selects it, so the STAGE scenarios
	 * cannot arise.
	 */
	private JCheckBox m_TransferOnlyCheckBox;

	private int m_DownloadScenario;
	private int m_DownloadTask;
	private boolean m_AllowActivateLater;
	/**
	 * Most recent warning box; ControllerNotOptimalWindowListener reads the user's response
	 * through this field when the box closes.
	 */
	private MessageBox m_ControllerNotOptimalDialog;

	private JButton m_OkButton;
	private JButton m_CancelButton;

	/**
	 * Creates the download firmware dialog
	 * @param owner dialog will be modal with respect to this window
	 * @param storageArrayFacade storage array containing controllers to which firmware will be
	 * 						downloaded
	 * @param downloadTask specifies the download task--firmware or NVSRAM
	 * @param helpBroker help broker object to display help if the user desires
	 */
	public DownloadMainScreenDialog( Window owner, StorageArrayFacade storageArrayFacade,
									 int downloadTask, HelpBroker helpBroker,
									 boolean allowActivateLater )
	{
		// Fields are set before setupMainScreenDialog because the panels it builds read
		// m_DownloadTask and m_StorageArrayInfo back from this dialog.
		super(owner);
		m_Parent = owner;
		m_StorageArrayFacade = storageArrayFacade;
		m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		m_DownloadTask = downloadTask;
		m_HelpBroker = helpBroker;
		m_AllowActivateLater = allowActivateLater;
    
		if (m_DownloadTask == FIRMWARE) 
		{
	  		setTitle( Resource.getString("MAIN_SCREEN_TITLE_FIRMWARE_DOWNLOAD"));
		}
    	else 
    	{
      		setTitle( Resource.getString("MAIN_SCREEN_TITLE_NVSRAM_DOWNLOAD"));
    	}
	
		// Layout must come first because updateDownloadScenario reads the check boxes it creates.
		// With both boxes unselected, the starting scenario is DOWNLOAD_FIRMWARE_ACTIVATE for
		// FIRMWARE and DOWNLOAD_NVSRAM for NVSRAM.
		setupMainScreenDialog();
		updateDownloadScenario();
    
	    // Sized after every component is added, so the preferred size covers the whole layout.
	    this.setSize(getPreferredSize());
  	}

	/**
	 * Creates and places the UI components for the main dialog
	 */
	private void setupMainScreenDialog() 
	{
		JPanel mainPanel = new JPanel();
		JPanel filePanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JButton helpButton = new JButton();
		TextAreaNoFocus introArea = new TextAreaNoFocus();
		// Single-slot argument array for MessageFormat; slot 0 gets the array label, which fills
		// the {0} placeholder of the intro text.
		String[] args = new String[1];

		getContentPane().add(mainPanel);
    
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		mainPanel.setMinimumSize(new Dimension(372, 410));
    
		String introText;
		if (m_DownloadTask == FIRMWARE) 
		{
			introText = Resource.getString("MAIN_SCREEN_FIRMWARE_INTRO_TEXT");
		} 
		else 
		{
			introText = Resource.getString("MAIN_SCREEN_NVSRAM_INTRO_TEXT");
		}
		args[0] = m_StorageArrayInfo.getUserAssignedLabel();
		introArea.setText(MessageFormat.format(introText, args));
		introArea.setOpaque(false);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(introArea, constraints);
    
		filePanel.setLayout(new GridBagLayout());
    
		JPanel firstFilePanel = new JPanel();
		firstFilePanel.setLayout(new BorderLayout());
    
		// The first panel always handles the task's own file type; any task value other than
		// FIRMWARE gets the NVSRAM border and panel.
		if (m_DownloadTask == FIRMWARE) 
		{
			firstFilePanel.setBorder(BorderFactory.createTitledBorder(
				Resource.getString("MAIN_SCREEN_FIRMWARE_FILE_SELECTION_BORDER")));
			m_FirstFileSelectionPanel = new SelectFileInformationPanel(this, FIRMWARE);
		} 
		else 
		{
			firstFilePanel.setBorder(BorderFactory.createTitledBorder(
				Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));
			m_FirstFileSelectionPanel = new SelectFileInformationPanel(this, NVSRAM);
		}   
		firstFilePanel.add(m_FirstFileSelectionPanel, BorderLayout.CENTER);

		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(12, 0, 0, 0);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		filePanel.add(firstFilePanel, constraints);

		constraints = new GridBagConstraints();
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		mainPanel.add(filePanel, constraints);

		if (m_StorageArrayInfo.isStagedDownloadSupported() && m_DownloadTask == FIRMWARE) 
		{
			// only add download nvsram components and transfer only check box if staged downloading is supported
			m_SecondFileSelectionPanel = new SelectFileInformationPanel(this, NVSRAM);
			// Starts disabled and follows the Download NVSRAM box through itemStateChanged.
			m_SecondFileSelectionPanel.setEnabled(false);

			JPanel secondFilePanel = new JPanel();
			secondFilePanel.setLayout(new BorderLayout());
	
			secondFilePanel.setBorder(BorderFactory.createTitledBorder(
				Resource.getString("MAIN_SCREEN_NVSRAM_FILE_SELECTION_BORDER")));
    
			m_DownloadNVSRAMCheckBox = new JCheckBox(Resource.getString("CHECKBOX_DOWNLOAD_NVSRAM"));
			m_DownloadNVSRAMCheckBox.setMargin(new Insets(0, 12, 0, 0));
			m_DownloadNVSRAMCheckBox.setMnemonic(
				Resource.getChar("CHECKBOX_DOWNLOAD_NVSRAM_MNEMONIC"));
			m_DownloadNVSRAMCheckBox.addItemListener(this);
			secondFilePanel.add(m_DownloadNVSRAMCheckBox, BorderLayout.NORTH);
			secondFilePanel.add(m_SecondFileSelectionPanel, BorderLayout.CENTER);

			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(6, 0, 6, 0);
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			filePanel.add(secondFilePanel, constraints);
    
			m_TransferOnlyCheckBox = new JCheckBox(Resource.getString("CHECKBOX_TRANSFER_ONLY"));
			// Without activate-later permission, the Transfer only box is left off the screen and
			// gets no listener.
			if ( m_AllowActivateLater ) 
			{
				m_TransferOnlyCheckBox.setMnemonic(
					Resource.getChar("CHECKBOX_TRANSFER_ONLY_MNEMONIC"));
				m_TransferOnlyCheckBox.addItemListener(this);

				constraints = new GridBagConstraints();
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.insets = new Insets(0, 6, 0, 0);
				mainPanel.add(m_TransferOnlyCheckBox, constraints);
			}
		}

		m_OkButton = new JButton(Resource.getString("TRANSFER_BUTTON_TEXT"));
		m_OkButton.addActionListener(this);
		// Stays disabled until updateForSelectionChange finds the files the current scenario
		// needs.
		m_OkButton.setEnabled(false);
		buttonPanel.add(m_OkButton);    

		m_CancelButton = new JButton(Resource.getGlobalString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);
    
		helpButton = new JButton(Resource.getGlobalString("HELP"));
		helpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
		buttonPanel.add(helpButton);

		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(buttonPanel, constraints);
    
    	// Help is wired only when a broker is given; the Help button is added either way.
    	if ( m_HelpBroker != null )
    	{
			m_HelpBroker.enableHelpOnButton(helpButton,"download_firmware",null);
	  		m_HelpBroker.enableHelpKey(getRootPane(),"download_firmware",null);
    	}

    	// Set the initial focus to the browse button
    	setInitialFocusTo(m_FirstFileSelectionPanel.m_SelectFileButton);
  	}

	/**
	 * Get the current nvsram version.
	 * @return nvsram version string
	 */
	private String getNVSRAMVersion()
	{
		// An empty NVSRAM version is replaced by the unknown-version resource text.
		String nvsramVersion = m_StorageArrayInfo.getSaData().getNvsramVersion();
		
		if ( nvsramVersion.length() < 1 )
			nvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
			
		return nvsramVersion;
	}

	/**
	 * Get the current firmware version.
	 * @return firmware version string
	 */
	private String getFirmwareVersion()
	{
		// Joins the prefix, a space only when the prefix is non-empty, and then the version or the
		// unknown-version text; e.g. prefix "P" and version "V" give "P V", and an empty prefix
		// gives just "V".
		StringBuffer fwVersion = new StringBuffer( m_StorageArrayInfo.getSaData().getFwPrefix() );
		
		if ( fwVersion.length() > 0 )
			fwVersion.append( " " );

		String fwVerString = m_StorageArrayInfo.getFwVersionString();

		if ( fwVerString.length() < 1 )
			fwVerString = Resource.getString("UNKNOWN_FIRMWARE_VERSION");

		fwVersion.append( fwVerString );

		return fwVersion.toString();
	}

	/**
	 * Maps the task, staged support and the two check boxes to a scenario: the NVSRAM task gives
	 * DOWNLOAD_NVSRAM whatever the boxes show; without staged support, DOWNLOAD_FIRMWARE_ACTIVATE
	 * results; with it, Transfer only picks the STAGE pair and Download NVSRAM picks the NVSRAM
	 * variant, e.g. both ticked gives DOWNLOAD_FIRMWARE_NVSRAM_STAGE.
	 */
	private void updateDownloadScenario() 
	{
		if ( m_DownloadTask == NVSRAM ) 
		{
		  m_DownloadScenario = DOWNLOAD_NVSRAM;
		} 
		else if ( m_StorageArrayInfo.isStagedDownloadSupported() ) 
		{
			// Both boxes are built by setupMainScreenDialog under this same staged-support
			// condition for the FIRMWARE task.
			if ( m_TransferOnlyCheckBox.isSelected() ) 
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
					m_DownloadScenario = DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE;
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
	  * Set the visibility of the <CODE>DownloadMainScreenDialog</CODE>.
	  * @param visible true if the dialog is to be made visible; false otherwise
	  */
	public void setVisible(boolean visible) 
	{
		// Showing is gated on controller status; hiding always passes straight through.
		if (visible) 
		{
			if (!areAllControllersOptimal()) 
			{       
				// The dialog stays hidden here; the warning box's listener later shows it through
				// showNextDialog or closes it.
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

	/**
	 * This method is called when an action event is delivered.
	 * @param event contains which control produced the action event
	 */
	public void actionPerformed(ActionEvent event) 
	{
		Object source = event.getSource();
    
		if ( source == m_OkButton ) 
		{
			displayDownloadConfirmationDialog();
		}
		else if ( source == m_CancelButton ) 
		{
			// Dispatching WINDOW_CLOSING sends Cancel through the same close handling as the
			// title-bar close button.
			this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	/**
	 * This method is called when an item event is delivered.
	 * @param event contains which control produced the item event
	 */
	public void itemStateChanged( ItemEvent event ) 
	{
		// The NVSRAM box toggles the second file panel; a change to either box then re-derives the
		// scenario and the OK state.
		if ( event.getSource() == m_DownloadNVSRAMCheckBox ) 
		{
			if ( m_DownloadNVSRAMCheckBox.isSelected() ) 
				m_SecondFileSelectionPanel.setEnabled( true );
			else 
				m_SecondFileSelectionPanel.setEnabled( false );
		}
    
		updateForSelectionChange();
	}

	/**
	 * Enables/disables the OK button if the user has selected an appropriate number
	 * of properly configured files.
	 */
	void updateForSelectionChange() 
	{
		// Refreshed first so the switch sees the current check-box state.
		updateDownloadScenario();

		switch ( m_DownloadScenario ) 
		{
			// Single-file scenarios need only the first panel's file.
			case DOWNLOAD_FIRMWARE_ACTIVATE:
			case DOWNLOAD_FIRMWARE_STAGE:  
			case DOWNLOAD_NVSRAM:
				if ( null == m_FirstFileSelectionPanel.m_SelectedFile )
				{
					m_OkButton.setEnabled(false);
				}
				else 
					m_OkButton.setEnabled(true);
 			
				break;
      
			// Combined scenarios need both files; e.g. a firmware file chosen but no NVSRAM file
			// keeps OK disabled.
			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				if ( null == m_FirstFileSelectionPanel.m_SelectedFile ||
					 null == m_SecondFileSelectionPanel.m_SelectedFile) 
				{
					m_OkButton.setEnabled(false);
				}
				else 
					m_OkButton.setEnabled(true);
				
				break;
      
			// Any other scenario value keeps OK disabled.
			default:
        		m_OkButton.setEnabled(false);
        		break;
		}
	}

	/**
	 * Find out if all controllers are optimal
	 * @return true if all controllers are optimal; false otherwise
	 */
	final boolean areAllControllersOptimal()
	{
		// Starts true, so an array that reports no controllers counts as all optimal; the loop
		// stops at the first controller whose status differs.
		boolean areControllersOptimal = true;

		ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();

		for ( ControllerInfo controllerInfo : controllerInfos )
		{
			// status value 1 means optimal
			if ( controllerInfo.getStatus().getValue() != 1 )
			{
				areControllersOptimal = false;
				break;
			}
		}

		return areControllersOptimal;
	}

	/**
	 * Creates a dialog alert the user to the non-optimal status
	 * of the storage array's controllers.  The user can click on
	 * the OK button to continue the operation or can click Cancel.
	 * @param next type of dialog to be displayed if the user
	 *		  	   clicks on the OK button.
	 */
	final void createControllerNotOptimalDialog( int next ) 
	{
		String message = "";
    
		// When reached from the first setVisible(true), the scenario still reflects unselected
		// boxes, so it is DOWNLOAD_FIRMWARE_ACTIVATE or DOWNLOAD_NVSRAM.
		if ( next == MAIN_SCREEN_DIALOG ) 
		{
			switch ( m_DownloadScenario ) 
			{      
				case DOWNLOAD_FIRMWARE_ACTIVATE:
					// With staged support, the activate case gets the stage-first text, the same
					// text used for the other firmware scenarios.
					if ( m_StorageArrayInfo.isStagedDownloadSupported() ) 
					{
						message = Resource.getString( "CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE" );
					}
					else 
					{
						message = Resource.getString( "CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
					}
        			break;

				case DOWNLOAD_FIRMWARE_STAGE:
				case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
					message = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_FIRST_INVOKE");
					break;  						

				case DOWNLOAD_NVSRAM:
					message = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
					break;
        
				default:
					break;
			}
		} 
		else 
		{
			// Any other next value selects the wording shown before the progress dialog, and this
			// wording also depends on m_AllowActivateLater.
			switch ( m_DownloadScenario ) 
			{      
				case DOWNLOAD_FIRMWARE_ACTIVATE:
					// Trace for DOWNLOAD_FIRMWARE_ACTIVATE: staged support with activate-later
					// gives the stage-last text, staged support alone gives the
					// firmware-and-NVSRAM text, and no staged support gives the plain firmware
					// text.
					if ( m_StorageArrayInfo.isStagedDownloadSupported() && m_AllowActivateLater ) 
					{
						message = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
					}
					else
					{
						if ( m_StorageArrayInfo.isStagedDownloadSupported() ) 
						{
							message = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
						} 
						else 
						{
							message = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_DIALOG_MESSAGE");
						}
					}
					break;
  				case DOWNLOAD_FIRMWARE_STAGE:  
				case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
					// These three scenarios use the stage-last text when activate-later is allowed
					// and the firmware-and-NVSRAM text otherwise.
					if ( m_AllowActivateLater ) 
					{
						message = Resource.getString("CONTROLLER_NOT_OPTIMAL_STAGE_LAST_INVOKE");
					}
					else 
					{
						message = Resource.getString("CONTROLLER_NOT_OPTIMAL_FIRMWARE_NVSRAM_MESSAGE");
					}
					break;
  
				case DOWNLOAD_NVSRAM:
					message = Resource.getString("CONTROLLER_NOT_OPTIMAL_NVSRAM_DIALOG_MESSAGE");
					break;
        
				// An unknown scenario leaves the message empty, and the box is still shown.
				default:
					break;
			}
		} 

		// Parented to m_Parent because this dialog may not be visible yet when the warning
		// appears.
		m_ControllerNotOptimalDialog = new MessageBox( m_Parent, 
						   Resource.getString("CONTROLLER_NOT_OPTIMAL_DIALOG_TITLE"),
						   message, 2, 
						   8,
					   	   11 ); 

		// The listener carries next, so the closing of the box decides between showing the main
		// screen and moving on to the progress dialog.
		m_ControllerNotOptimalDialog.addWindowListener(
				  new ControllerNotOptimalWindowListener( this, next ) );
		m_ControllerNotOptimalDialog.setVisible( true );    
	}

	/**
	 * Displays either the main screen or a progress/task completion status dialog
	 * depending on given parameter.
	 * @param next type of dialog to be displayed
	 */
	private void showNextDialog(int next) 
	{
		// PROGRESS_DIALOG starts the download flow; any other value reveals this dialog.
		if (next == PROGRESS_DIALOG) 
		{
			createProgressAndCompletionStatusDialog();
			this.setVisible(false);
		} 
		else
		{  
			// Uses super.setVisible because this.setVisible(true) would run the controller check
			// again and reopen the warning.
			super.setVisible(true);
		}
	}

	/**
	 * Displays a dialog and asks the user to confirm the download operation which is
 	 * about to proceed.
 	 */
	private void displayDownloadConfirmationDialog() 
	{
		// Slot 0 always holds the first file name. Single-file scenarios put the array name in
		// slot 1; combined ones put the NVSRAM file name in slot 1 and the array name in slot 2,
		// e.g. fw.dlp with nv.dlp gives {fw.dlp, nv.dlp, name}.
		Object[] messageArgs = new Object[3];
		StringBuffer infoText = new StringBuffer();
		String name = m_StorageArrayInfo.getUserAssignedLabel();
      
		// An empty label is replaced by the unknown-array text.
		if ( name.length() < 1 )
			name = Resource.getString("UNKNOWN_STORAGE_ARRAY_NAME");
      
		// When the array reports a valid staged area, its notice comes before the scenario message
		// in the same text.
		if ( m_StorageArrayInfo.isStagedAreaValid() && m_DownloadScenario != 0)
		{
			infoText.append( Resource.getString( "STAGED_AREA_FILES_INFORMATION_TEXT" ) );
		}
      
		// Relies on a chosen first file; the OK button that leads here is enabled only after one
		// is chosen.
		messageArgs[0] = m_FirstFileSelectionPanel.m_SelectedFile.getName();
      
		switch (m_DownloadScenario) 
		{        
			case DOWNLOAD_FIRMWARE_ACTIVATE:
				messageArgs[1] = name;       
				infoText.append( MessageFormat.format( 
					Resource.getString( "FIRMWARE_TRANSFER_AND_ACTIVATION_CONFIRMATION_MSG" ), 
					messageArgs ) );        
				break;

			case DOWNLOAD_FIRMWARE_STAGE:
				messageArgs[1] = name;
				infoText.append( MessageFormat.format( 
					Resource.getString("FIRMWARE_TRANSFER_ONLY_CONFIRMATION_MSG"), messageArgs ) );
				break;

			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				messageArgs[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
				messageArgs[2] = name;
				infoText.append( MessageFormat.format( 
					Resource.getString("FIRMWARE_NVSRAM_TRANSFER_AND_ACTIVATION_MSG"), 
					messageArgs ) );
				break;

			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				messageArgs[1] = m_SecondFileSelectionPanel.m_SelectedFile.getName();
				messageArgs[2] = name;
				infoText.append( MessageFormat.format( 
					Resource.getString("FIRMWARE_NVSRAM_TRANSFER_ONLY_MSG"), messageArgs ) );
				break;

			case DOWNLOAD_NVSRAM:
				messageArgs[1] = name;             
	    		infoText.append( MessageFormat.format( 
	    			Resource.getString("NVSRAM_DOWNLOAD_CONFIRMATION_MSG"), messageArgs ) );        	   
				break;
		}

		// Parented to this dialog; the closure listener is given both this dialog and the box.
		MessageBox downloadConfirmationDialog = new MessageBox(this, 
			Resource.getString("DOWNLOAD_CONFIRMATION_DIALOG_TITLE"),
			infoText.toString(), 3, 8, 
			11 );

		downloadConfirmationDialog.addWindowListener(
			new DownloadMainScreenDialogClosure(this, downloadConfirmationDialog));

		downloadConfirmationDialog.setVisible(true);
	}

	/**
	 * Creates and displays a progress and task completion status dialog.
	 */
	final void createProgressAndCompletionStatusDialog()
	{
		// Parented to m_Parent, like the warning box, rather than to this dialog, which is hidden
		// just below.
		ProgressAndCompletionStatusDialog progressDialog = 
			new ProgressAndCompletionStatusDialog( m_Parent, m_StorageArrayFacade, 
				0 );
		// The first flag is true only for the two STAGE scenarios, the third argument is the
		// NVSRAM file only for combined scenarios, and the last flag is false only for
		// DOWNLOAD_NVSRAM; e.g. DOWNLOAD_FIRMWARE_NVSRAM_STAGE passes true, the firmware file, the
		// NVSRAM file and true.
		switch ( m_DownloadScenario ) 
		{
			case DOWNLOAD_FIRMWARE_ACTIVATE:  
				progressDialog.setupDownload( false, m_FirstFileSelectionPanel.m_SelectedFile,
											  null, true ); 
				break;

			case DOWNLOAD_FIRMWARE_STAGE:
				progressDialog.setupDownload( true, m_FirstFileSelectionPanel.m_SelectedFile, 
											  null, true );	 
				break;

			case DOWNLOAD_FIRMWARE_NVSRAM_ACTIVATE:
				progressDialog.setupDownload( false, m_FirstFileSelectionPanel.m_SelectedFile,
											  m_SecondFileSelectionPanel.m_SelectedFile, true );  	
				break;

			case DOWNLOAD_FIRMWARE_NVSRAM_STAGE:
				progressDialog.setupDownload( true, m_FirstFileSelectionPanel.m_SelectedFile,
				 							  m_SecondFileSelectionPanel.m_SelectedFile, true );
				break;

			case DOWNLOAD_NVSRAM:
				progressDialog.setupDownload( false, m_FirstFileSelectionPanel.m_SelectedFile, 
											  null, false );	 
		}
    
		progressDialog.addWindowListener(new DownloadMainScreenDialogClosure2(this));

		// This dialog is hidden before the progress dialog is shown.
		this.setVisible(false);
		progressDialog.setVisible(true);
	}

	/**
	 * Panel for choosing one file of a given type, with current version text, a read-only path
	 * field, a browse button and an attribute area. Browsing refreshes array data and opens a file
	 * selection dialog. fileSelected then fills the path and attributes from m_SelectedFile and
	 * m_Dialog and asks the owning dialog to recompute its OK state.
	 */
	static class SelectFileInformationPanel extends JPanel
		  implements ActionListener 
	{
		/**
		 * Null until a file is chosen; package-visible, and the owning dialog reads it directly to
		 * check and use the selection.
		 */
		File m_SelectedFile;

		private final Dimension INFO_SIZE = new Dimension(425,100);
		private JButton m_SelectFileButton;
		private int m_FileType;
		private JTextField m_FileTextField;
		private JLabel m_FileLabel;
		private TextAreaNoFocus m_FileDescriptionArea;
		/**
		 * Most recent selection dialog; fileSelected reads its file attributes.
		 */
		DownloadFileSelectionDialog m_Dialog;
		private JLabel m_FileInformationLabel;
		private final DownloadMainScreenDialog downloadDialog;
  
		/**
		 * Builds the panel for fileType, which is FIRMWARE or else treated as NVSRAM; it reads
		 * version data from parent, so parent's m_StorageArrayInfo and m_DownloadTask must already
		 * be set.
		 */
		SelectFileInformationPanel(DownloadMainScreenDialog parent, int fileType)
		{
			downloadDialog = parent;
			m_SelectedFile = null;
			
			String[] args = new String[1];

			setLayout( new GridBagLayout() );
    
	    	char buttonMnemonic;
    
			m_FileType = fileType;
			m_SelectFileButton = new JButton();
			m_FileTextField = new JTextField();
    
			this.setBorder(new EmptyBorder(12, 12, 12, 12));
    
			String selectedFileText;
    
			if (m_FileType == FIRMWARE) 
			{
	  			buttonMnemonic = Resource.getChar("SELECT_FILE_FIRMWARE_BUTTON_MNEMONIC");
	  			selectedFileText = Resource.getString("SELECTED_FIRMWARE_FILE_LABEL_TEXT");
			} 
			else 
			{
				buttonMnemonic = Resource.getChar("SELECT_FILE_NVSRAM_BUTTON_MNEMONIC");
				selectedFileText = Resource.getString("SELECTED_NVSRAM_FILE_LABEL_TEXT");
			}
			String buttonText = Resource.getString("SELECT_FILE_BUTTON_TEXT");
        
			GridBagConstraints constraints;
      
			// The firmware version appears on the firmware panel and on the single panel of an
			// NVSRAM task.
			if ( m_FileType == FIRMWARE ||
				 parent.m_DownloadTask == NVSRAM )
			{
				args[0] = parent.getFirmwareVersion();
				String firmwareVerStr = MessageFormat.format( 
					Resource.getString("CURRENT_FIRMWARE_VERSION"), args );

				TextAreaNoFocus versionLabel = new TextAreaNoFocus(firmwareVerStr);
				versionLabel.setOpaque(false);
				versionLabel.setLineWrap(false);

				constraints = new GridBagConstraints();
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.insets = new Insets(0, 0, 0, 12);
				constraints.anchor = GridBagConstraints.WEST;
				constraints.weightx = 1.0;
				add(versionLabel, constraints);        
			}

			// The NVSRAM version appears on every NVSRAM panel and on the firmware panel when
			// staged download is unsupported. Trace: a staged FIRMWARE task shows firmware on the
			// first panel and NVSRAM on the second; non-staged FIRMWARE tasks and NVSRAM tasks
			// show both on their single panel.
			if ( ( m_FileType == FIRMWARE &&
				   !( parent.m_StorageArrayInfo.isStagedDownloadSupported() ) ) ||
				 m_FileType == NVSRAM )
			{
				args[0] = parent.getNVSRAMVersion();
				String nvsramVerStr = MessageFormat.format( 
					Resource.getString("CURRENT_NVSRAM_VERSION"), args );

				TextAreaNoFocus versionLabel = new TextAreaNoFocus(nvsramVerStr);
				versionLabel.setOpaque(false);
				versionLabel.setLineWrap(false);

				constraints = new GridBagConstraints();
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.insets = new Insets(0, 0, 0, 12);
				constraints.anchor = GridBagConstraints.WEST;
				constraints.weightx = 1.0;
				add(versionLabel, constraints);        
			}

      
			m_FileLabel = new JLabel();
			m_FileLabel.setLabelFor(m_FileTextField);
			m_FileLabel.setText(selectedFileText);
			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.insets = new Insets(12, 0, 0, 0);
			add(m_FileLabel, constraints);
      
			// Read-only; the path is written only by fileSelected.
			m_FileTextField.setEditable(false);
			constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.HORIZONTAL;
			m_FileTextField.setOpaque(false);
			constraints.insets = new Insets(0, 0, 0, 12);
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 1.0;
			add(m_FileTextField, constraints);
      
			m_SelectFileButton.setText(buttonText);
			m_SelectFileButton.setMnemonic(buttonMnemonic);
			m_SelectFileButton.addActionListener(this);
			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.anchor = GridBagConstraints.EAST;
			add(m_SelectFileButton, constraints);
      
			m_FileInformationLabel = new JLabel( 
				Resource.getString("FILE_DESCRIPTION_PANEL_BORDER_TITLE") );
			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(12, 12, 0, 6);
			constraints.anchor = GridBagConstraints.NORTHWEST;
			add(m_FileInformationLabel, constraints);

			m_FileDescriptionArea = new TextAreaNoFocus();
			m_FileDescriptionArea.setOpaque(false);
			m_FileDescriptionArea.setEditable(false);
			// Fixed preferred size, so the area's preferred size does not follow the length of the
			// attribute text.
			m_FileDescriptionArea.setPreferredSize(INFO_SIZE);
			constraints = new GridBagConstraints();
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.insets = new Insets(6, 12, 0, 6);
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			add(m_FileDescriptionArea, constraints);
		}
    
		/**
		 * Action performed method to handle file selection button.
		 * @param event if the source is the m_SelectFileButton, shows the file selection dialog.
		 */
		public void actionPerformed(ActionEvent event) 
		{
			Object source = event.getSource();
			Cursor hourglassCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
       
			if ( source == m_SelectFileButton ) 
			{
				// The wait cursor shows while fetchSAData refreshes array data ahead of the
				// selection dialog.
				Cursor cachedCursor = getCursor();
				setCursor(hourglassCursor);
				try
				{
					downloadDialog.m_StorageArrayFacade.fetchSAData();
				}
				catch ( ManagementOperationFailedException mofe )
				{
					// On failure, the cursor is restored, the error is reported and no selection
					// dialog opens.
					setCursor( cachedCursor );
		
					ExceptionHandler.showDialog( downloadDialog, mofe, downloadDialog.m_StorageArrayFacade );
					return;
				}

				// The two branches differ only in the file type passed.
				if ( m_FileType == FIRMWARE  )
				{
					m_Dialog = new DownloadFileSelectionDialog( downloadDialog, 
						  downloadDialog.m_StorageArrayFacade, FIRMWARE );
				}
				else 
				{
					m_Dialog = new DownloadFileSelectionDialog( downloadDialog, 
						downloadDialog.m_StorageArrayFacade, NVSRAM );
				}
				
				// The closure listener receives this panel, which links the closing of the
				// selection dialog back to this panel.
				m_Dialog.addWindowListener(new DownloadMainScreenDialogClosure3(this));
				// The cursor is restored before the dialog is shown, so no wait cursor remains
				// while the user picks a file.
				setCursor( cachedCursor );
				m_Dialog.setVisible(true);
			}
		}
    
		/**
		 * Retrieves the file selected by the user in the file selection dialog
		 * and updates the panel with the corresponding file information.
		 */
		public void fileSelected() 
		{
			// Requires m_SelectedFile and m_Dialog to be set, since both are dereferenced below.
			String LS = System.getProperty("line.separator");
      
			m_FileTextField.setText( m_SelectedFile.getAbsolutePath());
      
			// Clearing first means a new choice replaces the old attributes instead of adding to
			// them.
			m_FileDescriptionArea.setText(null);
			
			String[] fileAttribs = m_Dialog.getFileAttributes();
      
			// Each attribute goes on its own line; a null or empty list shows the no-attributes
			// text instead.
			if ( null != fileAttribs && fileAttribs.length != 0 ) 
			{
				for ( int i = 0, count = fileAttribs.length; i < count; i++ ) 
				  m_FileDescriptionArea.append(fileAttribs[i] + LS);
			} 
			else 
			{
				m_FileDescriptionArea.append(Resource.getString("NO_DISPLAYABLE_ATTRIBUTES"));
			}
      
			// Lets the owning dialog re-evaluate OK now that this file is set.
			downloadDialog.updateForSelectionChange();
		}
    
		/** 
		 * Overrides the setEnabled method to enable or disable all the components within the panel.
		 * @param enable if <CODE>true</CODE> enables the components within the
		 *			     panel; otherwise, disables them.
		 */
		public void setEnabled(boolean enable) 
		{
			// Only the children change; super.setEnabled is not called, so the panel's own enabled
			// flag keeps its value, and the attribute area toggles editability rather than
			// enablement.
			m_FileTextField.setEnabled(enable);
			m_SelectFileButton.setEnabled(enable);
			m_FileLabel.setEnabled(enable);
			m_FileDescriptionArea.setEditable(enable);
			m_FileInformationLabel.setEnabled(enable);
		}
	}

	/**
	 * Watches the controller warning box and, once it closes, either continues to the next dialog
	 * or closes the main dialog.
	 */
	private static class ControllerNotOptimalWindowListener extends WindowAdapter 
	{
	    private int m_NextDialog;
		private final DownloadMainScreenDialog downloadDialog;

	    /**
	     * next is MAIN_SCREEN_DIALOG or PROGRESS_DIALOG and is passed unchanged to showNextDialog.
	     */
	    ControllerNotOptimalWindowListener(DownloadMainScreenDialog parent, int next) 
	    {
	      	downloadDialog = parent;
		  	m_NextDialog = next;
	    }

		/**
		 * Reads the response through downloadDialog.m_ControllerNotOptimalDialog, so it sees the
		 * most recently created box; a response of 14 continues via showNextDialog, and any other
		 * response closes the main dialog the same way Cancel does.
		 */
		public void windowClosed(WindowEvent event) 
		{
	      if (downloadDialog.m_ControllerNotOptimalDialog.getResponse() == 14) 
		  {
			downloadDialog.showNextDialog(m_NextDialog);
	      } 
	      else 
	      {
	        	downloadDialog.dispatchEvent(new WindowEvent(downloadDialog, WindowEvent.WINDOW_CLOSING));
	      } 
	    }
    }
}

/* End of DownloadMainScreenDialog.java */
