/*
 * Lets the user choose one kind of firmware or configuration download for a storage array, then
 * opens the dialog or wizard for that choice. The constructor reads the array's lockdown state and
 * a product capability from the facade before it builds the radio buttons. buildContentPanel then
 * uses both flags to decide which buttons exist and which are enabled. On commit,
 * performCommitAction checks the buttons in a fixed order and launches the task for the selected
 * one, passing along the same parent window, facade and help broker.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectDownloadTaskDialog extends DialogPanel
{
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private JRadioButton m_DownloadCtlFwButton;
	private JRadioButton m_DownloadCtlNVSRAMButton;
	private JRadioButton m_DownloadDriveFwButton;
	private JRadioButton m_DownloadESMFwButton;
	private JRadioButton m_DownloadESMCfgButton;
	/**
	 * Stays null unless m_IsPowerSupplyDwldSupported is true, so code in buildContentPanel checks
	 * that flag before touching this button.
	 */
	private JRadioButton m_DownloadPowerSupplyFwButton;
	/**
	 * Read once in the constructor; a later change in the array's lockdown state does not update
	 * the enabled buttons.
	 */
	private boolean m_IsLockdown;
	private boolean m_IsPowerSupplyDwldSupported = false;
	
	public SelectDownloadTaskDialog(Window parent,
										StorageArrayFacade facade,
										HelpBroker help,
										boolean isEmbedded)
	{
		super(2, isEmbedded);
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = help;
		// Both flags must be set before buildContentPanel runs below, because it reads them;
		// setting them afterwards would build the panel as if power supply download were
		// unsupported and the array unlocked.
		m_IsLockdown = facade.isLockedDown();
		m_IsPowerSupplyDwldSupported = SamUtilities.isProductCapabilitySupported(60, m_Facade);
		if (Trace.isTracing(16))
			Trace.println(16, "Creating an instance of SelectDownloadTaskDialog");
		
		// buildContentPanel adds to getContentPanel(), so the content panel has to be installed
		// first.
		setContentPanel(new ContentPanel(isEmbedded));
		buildContentPanel();
		setRunCommitInBackground(false);
	}
	
	/**
	 * All buttons share one ButtonGroup, so at most one download task can be selected at a time.
	 */
	public void buildContentPanel()
	{
		JPanel panel = null;
		JLabel selectLabelText = null;
		GridBagConstraints gbConstraints = null;
		ButtonGroup buttonGroup = new ButtonGroup();
		
		if (Trace.isTracing(16))
			Trace.println(16, "Building the GUI of SelectDownloadTaskDialog");
		
		m_DownloadCtlFwButton = new JRadioButton(Resource.getString("DOWNLOAD_CTL_FW_RD_BUTTON_TXT"));
		m_DownloadCtlFwButton.setMnemonic(Resource.getChar("DOWNLOAD_CTL_FW_RD_BUTTON"));
		// Preselecting controller firmware gives a default choice, so performCommitAction finds a
		// selected button even if the user changes nothing.
		m_DownloadCtlFwButton.setSelected(true);
		
		m_DownloadCtlNVSRAMButton = new JRadioButton(Resource.getString("DOWNLOAD_CTL_NVSRAM_RD_BUTTON_TXT"));
		m_DownloadCtlNVSRAMButton.setMnemonic(Resource.getChar("DOWNLOAD_CTL_NVSRAM_RD_BUTTON"));
		
		m_DownloadDriveFwButton = new JRadioButton(Resource.getString("DOWNLOAD_DRIVE_FW_RD_BUTTON_TXT"));
		m_DownloadDriveFwButton.setMnemonic(Resource.getChar("DOWNLOAD_DRIVE_FW_RD_BUTTON"));
		
		m_DownloadESMFwButton = new JRadioButton(Resource.getString("DOWNLOAD_ESM_FW_RD_BUTTON_TXT"));
		m_DownloadESMFwButton.setMnemonic(Resource.getChar("DOWNLOAD_ESM_FW_RD_BUTTON"));
			
		m_DownloadESMCfgButton = new JRadioButton(Resource.getString("DOWNLOAD_ESM_CFG_RD_BUTTON_TXT"));
		m_DownloadESMCfgButton.setMnemonic(Resource.getChar("DOWNLOAD_ESM_CFG_RD_BUTTON"));
		
		buttonGroup.add(m_DownloadCtlFwButton);
		buttonGroup.add(m_DownloadCtlNVSRAMButton);
		buttonGroup.add(m_DownloadDriveFwButton);
		buttonGroup.add(m_DownloadESMFwButton);
		buttonGroup.add(m_DownloadESMCfgButton);
		
		selectLabelText = new JLabel(Resource.getString("SELECT_DOWNLOAD_TASK_LABEL_TXT"));
		setTitle(Resource.getString("SELECT_DOWNLOAD_TASK_DIALOG_TITLE"));
		
		panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// The 12 pixel bottom inset separates the label from the radio buttons below it.
		gbConstraints.insets = new Insets(0, 0, 12, 0);
		gbConstraints.anchor = GridBagConstraints.WEST;
		panel.add(selectLabelText, gbConstraints);
		
		gbConstraints = new GridBagConstraints();
		// Columns 1 to 3 and row 1 hold no components, and GridBagLayout gives empty rows and
		// columns no size, so the buttons still line up under the label.
		gbConstraints.gridx = 4;
		gbConstraints.gridy = 2;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.WEST;
		panel.add(m_DownloadCtlFwButton, gbConstraints);
			
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 4;
		gbConstraints.gridy = 3;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.WEST;
		panel.add(m_DownloadCtlNVSRAMButton, gbConstraints);
		
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 4;
		gbConstraints.gridy = 4;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.WEST;
		panel.add(m_DownloadDriveFwButton, gbConstraints);

		// The constraints object from the drive firmware button is reused; this works because
		// GridBagLayout copies the constraints on each add.
		gbConstraints.gridx = 4;
		gbConstraints.gridy = 5;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.WEST;
		panel.add(m_DownloadESMFwButton, gbConstraints);
		
		gbConstraints.gridx = 4;
		gbConstraints.gridy = 6;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbConstraints.anchor = GridBagConstraints.WEST;
		panel.add(m_DownloadESMCfgButton, gbConstraints);
		
		
		// When the capability is missing, no power supply button is created or added, and the
		// field stays null.
		if (m_IsPowerSupplyDwldSupported) {
			m_DownloadPowerSupplyFwButton = new JRadioButton(Resource.getString("DOWNLOAD_POWER_SUPPLY_FW_RD_BUTTON_TXT"));
			m_DownloadPowerSupplyFwButton.setMnemonic(Resource.getChar("DOWNLOAD_POWER_SUPPLY_FW_RD_BUTTON"));
			buttonGroup.add(m_DownloadPowerSupplyFwButton);
			gbConstraints.gridx = 4;
			gbConstraints.gridy = 7;
			gbConstraints.fill = GridBagConstraints.HORIZONTAL;
			gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gbConstraints.anchor = GridBagConstraints.WEST;
			panel.add(m_DownloadPowerSupplyFwButton, gbConstraints);
		}
		
		// FlowLayout aligned left keeps the grid panel at its preferred size in the top left
		// corner instead of stretching it.
		getContentPanel().setLayout(new FlowLayout(FlowLayout.LEFT));
		getContentPanel().add(panel);
		
		// In lockdown only the controller firmware download stays available
		if (m_IsLockdown)
		{
			 m_DownloadCtlFwButton.setEnabled(true);
			 m_DownloadCtlNVSRAMButton.setEnabled(false);
			 m_DownloadDriveFwButton.setEnabled(false);
			 m_DownloadESMFwButton.setEnabled(false);
			 m_DownloadESMCfgButton.setEnabled(false);
			// Guards against the null button when power supply download is unsupported.
			if (m_IsPowerSupplyDwldSupported) {
				m_DownloadPowerSupplyFwButton.setEnabled(false);
			}
		}
	}
	
	/**
	 * Tests the buttons in order and runs the first selected task. Both controller choices open
	 * DownloadMainScreenDialog and differ only in the third argument: 1 for firmware and 0 for
	 * NVSRAM. The last branch is reached only when none of the five earlier buttons is selected;
	 * since controller firmware starts selected, in this class's code that happens only when the
	 * power supply button exists and is chosen.
	 */
	@Override
	public void performCommitAction()
	{
		PSUFirmwareDownloadDialog psuFirmwareDialog = null ;
		if (Trace.isTracing(16))
			Trace.println(16, "In the performCommitAction method initiating the download task");
		
		if (m_DownloadCtlFwButton.isSelected())
			new DownloadMainScreenDialog(m_Parent, m_Facade, 1, m_HelpBroker, true).launch(true);                           
		else if (m_DownloadCtlNVSRAMButton.isSelected())
			new DownloadMainScreenDialog(m_Parent, m_Facade, 0, m_HelpBroker, true).launch(true);
		else if (m_DownloadDriveFwButton.isSelected())
			new ParallelDriveDownloadWizard(m_Parent, m_Facade, m_HelpBroker, false).displayWizard();
		else if (m_DownloadESMFwButton.isSelected())
			new ESMDownloadDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
		else if (m_DownloadESMCfgButton.isSelected())
			new EsmNVRAMDownloadDialog(m_Parent, m_Facade, m_HelpBroker).setVisible(true);
		else if (m_DownloadPowerSupplyFwButton.isSelected())
		{
			// Only this branch closes the selection dialog, and it does so before the power supply
			// dialog is shown. The other branches leave this dialog as it is.
			psuFirmwareDialog = new PSUFirmwareDownloadDialog(m_Parent, m_Facade, m_HelpBroker) ;
			close() ;
			psuFirmwareDialog.setVisible(true) ;
		}
	}
}
