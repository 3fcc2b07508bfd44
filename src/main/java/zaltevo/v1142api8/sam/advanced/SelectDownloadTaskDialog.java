package zaltevo.v1142api8.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.util.SamUtilities;
import zaltevo.v1142api8.shared.wizard.ContentPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanel;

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

/**
 * This dialog is the start point to download the firmware/NVRAM
 * for all the components.
 */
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
    private JRadioButton m_DownloadPowerSupplyFwButton;
    private boolean m_IsLockdown;
    private boolean m_IsPowerSupplyDwldSupported = false;

    /**
     * A SelectDownloadTaskDialog constructor that sets the attributes.
     *
     * @param parent The parent window for this dialog.
     * @param facade The facade to access the storage array hardware and
     *               firmware.
     * @param help The help broker to provide help.
     * @param isEmbedded True if we are in embedded mode, and false otherwise.
     */
    public SelectDownloadTaskDialog(Window parent, StorageArrayFacade facade,
            HelpBroker help, boolean isEmbedded)
    {
        super(2,isEmbedded);
        
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = help;
        m_IsLockdown = facade.isLockedDown();
        // capability 60: power supply firmware download
        m_IsPowerSupplyDwldSupported = 
            SamUtilities.isProductCapabilitySupported(
                60, 
                m_Facade);
        
        if(Trace.isTracing(16))
        {
        	Trace.println(16,"Creating an instance of " +
        			"SelectDownloadTaskDialog");
        }
        setContentPanel(new ContentPanel(isEmbedded));
        
        buildContentPanel();
        
        // no need to run commit in the background
        setRunCommitInBackground(false);
    }

    /**
     * The method that creates the GUI of the dialog.
     */
    public void buildContentPanel()
    {
        JPanel panel = null;
        JLabel selectLabelText = null;
        GridBagConstraints gbConstraints = null;
        ButtonGroup buttonGroup =  new ButtonGroup();
        
        if(Trace.isTracing(16))
        {
        	Trace.println(16,"Building the GUI of " +
        			"SelectDownloadTaskDialog");
        }
        /*
         * The radio buttons are created below.
         */ 
        m_DownloadCtlFwButton =
                new JRadioButton(Resource.getString("DOWNLOAD_CTL_FW_RD_BUTTON_TXT"));
        m_DownloadCtlFwButton.setMnemonic(
                Resource.getChar("DOWNLOAD_CTL_FW_RD_BUTTON"));
        m_DownloadCtlFwButton.setSelected(true);
        
        m_DownloadCtlNVSRAMButton =
                new JRadioButton(Resource.getString("DOWNLOAD_CTL_NVSRAM_RD_BUTTON_TXT"));
        m_DownloadCtlNVSRAMButton.setMnemonic(
                Resource.getChar("DOWNLOAD_CTL_NVSRAM_RD_BUTTON"));
        
        m_DownloadDriveFwButton =
                new JRadioButton(Resource.getString("DOWNLOAD_DRIVE_FW_RD_BUTTON_TXT"));
        m_DownloadDriveFwButton.setMnemonic(
                Resource.getChar("DOWNLOAD_DRIVE_FW_RD_BUTTON"));
        
        m_DownloadESMFwButton =
                new JRadioButton(Resource.getString("DOWNLOAD_ESM_FW_RD_BUTTON_TXT"));
        m_DownloadESMFwButton.setMnemonic(
                Resource.getChar("DOWNLOAD_ESM_FW_RD_BUTTON"));
        
        m_DownloadESMCfgButton =
                new JRadioButton(Resource.getString("DOWNLOAD_ESM_CFG_RD_BUTTON_TXT"));
        m_DownloadESMCfgButton.setMnemonic(
                Resource.getChar("DOWNLOAD_ESM_CFG_RD_BUTTON"));

        /*
         * Add all the radio buttons to a group
         */
        buttonGroup.add(m_DownloadCtlFwButton);
        buttonGroup.add(m_DownloadCtlNVSRAMButton);
        buttonGroup.add(m_DownloadDriveFwButton);
        buttonGroup.add(m_DownloadESMFwButton);
        buttonGroup.add(m_DownloadESMCfgButton);
        
        selectLabelText = new JLabel(Resource.getString("SELECT_DOWNLOAD_TASK_LABEL_TXT"));
        
        setTitle(Resource.getString("SELECT_DOWNLOAD_TASK_DIALOG_TITLE"));

        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        
        // add the label for asking the user to select the task
        gbConstraints = new GridBagConstraints();
        gbConstraints.gridx = 0; 
        gbConstraints.gridy = 0;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.insets = new Insets(0,0,12,0);
        gbConstraints.anchor = GridBagConstraints.WEST;
        panel.add(selectLabelText, gbConstraints);
        
        // add the radio button to download the controller firmware
        gbConstraints = new GridBagConstraints();
        gbConstraints.gridx = 4; 
        gbConstraints.gridy = 2;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.anchor = GridBagConstraints.WEST;
        panel.add(m_DownloadCtlFwButton, gbConstraints);
        
        // add the radio button to download the controller NVSRAM
        gbConstraints = new GridBagConstraints();
        gbConstraints.gridx = 4; 
        gbConstraints.gridy = 3;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.anchor = GridBagConstraints.WEST;
        panel.add(m_DownloadCtlNVSRAMButton, gbConstraints);
        
        // add the radio button to download the drive firmware
        gbConstraints = new GridBagConstraints();
        gbConstraints.gridx = 4; 
        gbConstraints.gridy = 4;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.anchor = GridBagConstraints.WEST;
        panel.add(m_DownloadDriveFwButton, gbConstraints);
        
        // add the radio button to download the ESM firmware
        gbConstraints.gridx = 4; 
        gbConstraints.gridy = 5;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.anchor = GridBagConstraints.WEST;
        panel.add(m_DownloadESMFwButton, gbConstraints);
        
        // add the radio button to download the ESM configuration
        gbConstraints.gridx = 4; 
        gbConstraints.gridy = 6;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.anchor = GridBagConstraints.WEST;
        panel.add(m_DownloadESMCfgButton, gbConstraints);
        
        /*
         * Add a radio button to download the power supply firmware. 
         */
        if (m_IsPowerSupplyDwldSupported)
        {
            m_DownloadPowerSupplyFwButton =
                new JRadioButton(Resource.getString(
                        "DOWNLOAD_POWER_SUPPLY_FW_RD_BUTTON_TXT"));
            m_DownloadPowerSupplyFwButton.setMnemonic(
                Resource.getChar("DOWNLOAD_POWER_SUPPLY_FW_RD_BUTTON"));
            buttonGroup.add(m_DownloadPowerSupplyFwButton); 
            
            gbConstraints.gridx = 4; 
            gbConstraints.gridy = 7;
            gbConstraints.fill = GridBagConstraints.HORIZONTAL;
            gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gbConstraints.anchor = GridBagConstraints.WEST;
            panel.add(m_DownloadPowerSupplyFwButton, gbConstraints);
        }
        
        getContentPanel().setLayout(new FlowLayout (FlowLayout.LEFT));
        getContentPanel().add(panel);
        
        // if we are in lock down mode then enable only the 'Controller Firmware'
        // radio button and disable other radio buttons.
        if(m_IsLockdown)
        {
            m_DownloadCtlFwButton.setEnabled(true);
            m_DownloadCtlNVSRAMButton.setEnabled(false);
            m_DownloadDriveFwButton.setEnabled(false);
            m_DownloadESMFwButton.setEnabled(false);
            m_DownloadESMCfgButton.setEnabled(false); 
            if (m_IsPowerSupplyDwldSupported) 
                m_DownloadPowerSupplyFwButton.setEnabled(false); 
        }
    }
    
    /**
     * This method performs the commit action. In this method the corresponding
     * download dialog is displayed depending on the radio button that is selected.
     */
    @Override
    public void performCommitAction()
    {
        PSUFirmwareDownloadDialog psuFirmwareDialog = null;
        
        if(Trace.isTracing(16))
        {
        	Trace.println(16,"In the " +
        			"performCommitAction method initiating the download " +
        			"task");
        }
        
        if(m_DownloadCtlFwButton.isSelected())
        {
            DownloadMainScreenDialog controllerDownloadDialog =  
                new DownloadMainScreenDialog(m_Parent, 
                                             m_Facade, 
                                             1,
                                             m_HelpBroker, 
                                             true);
            controllerDownloadDialog.launch(true);
        }
        else if(m_DownloadCtlNVSRAMButton.isSelected())
        {
            DownloadMainScreenDialog nvsramDownloadDialog =  
                new DownloadMainScreenDialog(m_Parent, 
                                             m_Facade, 
                                             0,
                                             m_HelpBroker, 
                                             true);
            nvsramDownloadDialog.launch(true);
        }
        else if(m_DownloadDriveFwButton.isSelected())
        {
            new ParallelDriveDownloadWizard(m_Parent, 
                                            m_Facade, 
                                            m_HelpBroker,
                                            false).displayWizard(); 
        }
        else if(m_DownloadESMFwButton.isSelected())
        {
            // open the esm firmware download dialog
            new ESMDownloadDialog(m_Parent,
                                  m_Facade, 
                                  m_HelpBroker).setVisible(true);
        }
        else if(m_DownloadESMCfgButton.isSelected())
        {
            // open the esm ccb download dialog
            new EsmNVRAMDownloadDialog(m_Parent,
                                  m_Facade, 
                                  m_HelpBroker).setVisible(true);
        }
        else if (m_DownloadPowerSupplyFwButton.isSelected())
        {
            // open the power supply download dialog
            psuFirmwareDialog = new PSUFirmwareDownloadDialog(
                m_Parent, m_Facade, m_HelpBroker);
            close();
            psuFirmwareDialog.setVisible(true);
        }
    }
}
