package zaltevo.v1050api07.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;

import java.awt.Dimension;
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
 * This is the wrapper class which asks the user to select the download category 
 * like downloading controller fw, controller NVSRAM, drive fw, ESM fw or ESM config information.
 */

public class SelectDownloadTaskDialog extends DialogPanel {
    
    ///////////////////////////////////////////////////////////////////////////////////////
    // Constant Declarations
    ///////////////////////////////////////////////////////////////////////////////////////
    
    private static final int    DIALOG_WIDTH  = 400;
    private static final int    DIALOG_HEIGHT = 175;
    
    ///////////////////////////////////////////////////////////////////////////////////////
    // Member Variables
    ///////////////////////////////////////////////////////////////////////////////////////
    
    private Window               m_Parent;
    private StorageArrayFacade   m_Facade;
    private HelpBroker           m_HelpBroker;
    
    private JRadioButton         m_DownloadCtlFwButton;
    private JRadioButton         m_DownloadCtlNVSRAMButton;
    private JRadioButton         m_DownloadDriveFwButton;
    private JRadioButton         m_DownloadESMFwButton;
    private JRadioButton         m_DownloadESMCfgButton;


    ///////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor.  Creates and initializes all subfields, internal components
     * of this class.
     *
     * @param parent the owner of this dialog
     * @param facade the storage array facade the downloads work on
     * @param helpBroker the help broker passed on to the download dialogs
     * @param isBackground passed on to the dialog and its content panel
     */
    public SelectDownloadTaskDialog( Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isBackground)
    {
        super( 2, isBackground);
        
        // Save the parent
        m_Parent = parent;
        
        // Save the facade
        m_Facade = facade;
        
        // Save the help broker
        m_HelpBroker = helpBroker;
        
        if (Trace.isTracing(16))
        {
        	Trace.println(16, "Creating an instance of SelectDownloadTaskDialog");
        }
        
        // Set up a content panel
        setContentPanel( new ContentPanel( isBackground));
        
        // Build the page
        buildContentPanel();
        
        setRunCommitInBackground(false);
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////////////////

    /**
     * This method is called in the constructor during which the dialog's controller is
     * not initialized, therefore this method must not access the controller in the
     * model object.
     */
    public void buildContentPanel() {
        
        JPanel panel = null;
        GridBagConstraints buttonGroupConstraints = null;
        GridBagConstraints topLabelConstraints = null;
        ButtonGroup buttonGroup = new ButtonGroup();
        
        if (Trace.isTracing(16))
        {
        	Trace.println(16, "Building the GUI of SelectDownloadTaskDialog");
        }
                
        /** Create the Five Radio Buttons - One button for each type of download */
        m_DownloadCtlFwButton = new JRadioButton (Resource.getString("DOWNLOAD_CTL_FW_RD_BUTTON_TXT"));
        m_DownloadCtlFwButton.setMnemonic(Resource.getChar("DOWNLOAD_CTL_FW_RD_BUTTON"));
        m_DownloadCtlFwButton.setSelected(true);        

        m_DownloadCtlNVSRAMButton = new JRadioButton (Resource.getString("DOWNLOAD_CTL_NVSRAM_RD_BUTTON_TXT"));
        m_DownloadCtlNVSRAMButton.setMnemonic(Resource.getChar("DOWNLOAD_CTL_NVSRAM_RD_BUTTON"));

        m_DownloadDriveFwButton = new JRadioButton (Resource.getString("DOWNLOAD_DRIVE_FW_RD_BUTTON_TXT"));
        m_DownloadDriveFwButton.setMnemonic(Resource.getChar("DOWNLOAD_DRIVE_FW_RD_BUTTON"));

        m_DownloadESMFwButton = new JRadioButton (Resource.getString("DOWNLOAD_ESM_FW_RD_BUTTON_TXT"));
        m_DownloadESMFwButton.setMnemonic(Resource.getChar("DOWNLOAD_ESM_FW_RD_BUTTON"));

        m_DownloadESMCfgButton = new JRadioButton (Resource.getString("DOWNLOAD_ESM_CFG_RD_BUTTON_TXT"));
        m_DownloadESMCfgButton.setMnemonic(Resource.getChar("DOWNLOAD_ESM_CFG_RD_BUTTON"));
        
        /** Disable the buttons if the array is locked down */
        if(m_Facade.isLockedDown())
    	{
        	m_DownloadCtlFwButton.setEnabled(true);
        	m_DownloadCtlNVSRAMButton.setEnabled(false);
        	m_DownloadDriveFwButton.setEnabled(false);
        	m_DownloadESMFwButton.setEnabled(false);
        	m_DownloadESMCfgButton.setEnabled(false);
    	}
        
        /** Add the Radio Buttons to the same button group*/
        buttonGroup.add(m_DownloadCtlFwButton);
        buttonGroup.add(m_DownloadCtlNVSRAMButton);
        buttonGroup.add(m_DownloadDriveFwButton);
        buttonGroup.add(m_DownloadESMFwButton);
        buttonGroup.add(m_DownloadESMCfgButton);
                    
        JLabel topLabel = new JLabel(Resource.getString("SELECT_DOWNLOAD_TASK_LABEL_TXT"));
                        
        setTitle(Resource.getString("SELECT_DOWNLOAD_TASK_DIALOG_TITLE"));
        
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
                
        topLabelConstraints = new GridBagConstraints();
                
        topLabelConstraints.gridx = 0;                                        // Label starts in column 0
        topLabelConstraints.gridy = 0;
        topLabelConstraints.fill = GridBagConstraints.HORIZONTAL;            // Label stretches horizontally
        topLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;        // Label will be the last component in this row
        topLabelConstraints.insets = new Insets(0, 0, 12, 0);                 // Insets for the component
        topLabelConstraints.anchor = GridBagConstraints.WEST;                 // Anchor position of this object        
        
        panel.add(topLabel, topLabelConstraints);
        
        buttonGroupConstraints = new GridBagConstraints();
        
        buttonGroupConstraints.gridx = 4;                                    // Radio Button starts in column 4
        buttonGroupConstraints.gridy = 2;
        buttonGroupConstraints.fill = GridBagConstraints.HORIZONTAL;        // Radio Button stretches horizontally
        buttonGroupConstraints.gridwidth = GridBagConstraints.REMAINDER;    // Radio Button will be the last component in this row
        buttonGroupConstraints.anchor = GridBagConstraints.WEST;             // Anchor position of this object        
                
        panel.add(m_DownloadCtlFwButton, buttonGroupConstraints);                

        buttonGroupConstraints.gridx = 4;                                    // Radio Button starts in column 4
        buttonGroupConstraints.gridy = 3;
        buttonGroupConstraints.fill = GridBagConstraints.HORIZONTAL;        // Radio Button stretches horizontally
        buttonGroupConstraints.gridwidth = GridBagConstraints.REMAINDER;    // Radio Button will be the last component in this row
        buttonGroupConstraints.anchor = GridBagConstraints.WEST;             // Anchor position of this object        
                
        panel.add(m_DownloadCtlNVSRAMButton, buttonGroupConstraints);                

        buttonGroupConstraints.gridx = 4;                                    // Radio Button starts in column 4
        buttonGroupConstraints.gridy = 4;
        buttonGroupConstraints.fill = GridBagConstraints.HORIZONTAL;        // Radio Button stretches horizontally
        buttonGroupConstraints.gridwidth = GridBagConstraints.REMAINDER;    // Radio Button will be the last component in this row
        buttonGroupConstraints.anchor = GridBagConstraints.WEST;             // Anchor position of this object        
                
        panel.add(m_DownloadDriveFwButton, buttonGroupConstraints);                

        buttonGroupConstraints.gridx = 4;                                    // Radio Button starts in column 4
        buttonGroupConstraints.gridy = 5;
        buttonGroupConstraints.fill = GridBagConstraints.HORIZONTAL;        // Radio Button stretches horizontally
        buttonGroupConstraints.gridwidth = GridBagConstraints.REMAINDER;    // Radio Button will be the last component in this row
        buttonGroupConstraints.anchor = GridBagConstraints.WEST;             // Anchor position of this object        
                
        panel.add(m_DownloadESMFwButton, buttonGroupConstraints);                

        buttonGroupConstraints.gridx = 4;                                    // Radio Button starts in column 4
        buttonGroupConstraints.gridy = 6;
        buttonGroupConstraints.fill = GridBagConstraints.HORIZONTAL;        // Radio Button stretches horizontally
        buttonGroupConstraints.gridwidth = GridBagConstraints.REMAINDER;    // Radio Button will be the last component in this row
        buttonGroupConstraints.anchor = GridBagConstraints.WEST;             // Anchor position of this object        
                
        panel.add(m_DownloadESMCfgButton, buttonGroupConstraints);                

        // Put the panel on the content panel
        getContentPanel().setLayout( new FlowLayout( FlowLayout.LEFT));
        getContentPanel().setPreferredSize( new Dimension( DIALOG_WIDTH, DIALOG_HEIGHT));            
        getContentPanel().add( panel);
                
    }
    
    /**
     * @see DialogPanel#performCommitAction
     * This method invokes the appropriate dialogs depending on the button selected 
     * among the available radio buttons.
     */
    @Override
    public void performCommitAction() 
    {
        
    	if(Trace.isTracing(16))
    	{
    		Trace.println(16, "In the performCommitAction method initiating the download task");
    	}
    	
    	/** Invoke the download fw option */
    	if(m_DownloadCtlFwButton.isSelected())
    	{
    		new DownloadMainScreenDialog(
    				m_Parent, 
    				m_Facade,
    				1, 
    				m_HelpBroker,
                    false).setVisible(true);    		
    	}    	
    	else if(m_DownloadCtlNVSRAMButton.isSelected())
    	{
    		new DownloadMainScreenDialog(
    				m_Parent, 
    				m_Facade,
    				0, 
    				m_HelpBroker,
                    true).setVisible(true);    		
    	}
    	else if(m_DownloadDriveFwButton.isSelected())
    	{
    		new ParallelDriveDownloadWizard(
    				m_Parent,
    				m_Facade,
    				m_HelpBroker,
                    false).setVisible(true);
    	}
    	else if(m_DownloadESMFwButton.isSelected())
    	{
    		new ESMDownloadDialog(
    				m_Parent,
    				m_Facade,
    				m_HelpBroker).setVisible(true);
    	}
    	else if(m_DownloadESMCfgButton.isSelected())
    	{
    		new EsmNVRAMDownloadDialog(
    				m_Parent,
    				m_Facade,
    				m_HelpBroker).setVisible(true);
    	}    	
    	
    }
}
