package zaltevo.v1030api12.sam.main;

import zaltevo.v1030api12.sam.configuration.drive.HotSpareOptionsDialog;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.sam.volume.CreateVolumeWizard;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Dialog that lets the user choose a configuration task for the storage array.
 */

class TALPConfigureArrayDialog extends ParentModalDialog implements ActionListener
{

   // Size of the empty border
    private final static int INSET =12;
    
    
    private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    
    // The Various configuration task button panel : each entry has a JRadioButton
    // with the title and a brief description explaining the task

    // The panel for automatic configuration task 
    private ConfigurationTaskButtonPanel m_AutomaticConfigurationButtonPanel;
    
    // The panel for create individual volume task 
    private ConfigurationTaskButtonPanel m_CreateIndividualVolumeButtonPanel;

    // The panel for the assign hot spare task 
    private ConfigurationTaskButtonPanel m_AssignHotSpareButtonPanel;

    // The OK button for completing the selected task
    private JButton m_OkButton;

    // The Cancel button which closes the window without doing anything
    private JButton m_CancelButton;

    // The current Selection of the logical component on the logical view panel
    private SelectionEvent m_CurrentSelection;
    
    // The constructor for setting up the Dialog
    // @param parent The Window which generated this dialog
    // @param storageArrayFacade The storage array being configured
    public TALPConfigureArrayDialog (Window parent, 
                             StorageArrayFacade   storageArrayFacade, 
                             HelpBroker helpBroker,
                             SelectionEvent currentSelection)
    {
        // Round 1 : setup ==========
        // Setup the modal dialog parent class
        super (parent);
        
        // Container of the dialog whose components are set
        Container contentPane = new Container();

        // Use the JAL status facade
        m_StorageArrayFacade = storageArrayFacade;

        // The Help Browser
        m_HelpBroker = helpBroker;
        
        // Save it 
        m_CurrentSelection = currentSelection;
        
        // Round 2 : create components ========
        // check for the content pane & set BorderLayout
        contentPane = getContentPane();
        contentPane.setLayout (new BorderLayout ());

        // create the top level panel of the dialog
        JPanel panel = new JPanel ();
        panel.setLayout (new BoxLayout (panel, BoxLayout.Y_AXIS));

        // The button group which organizes the radio buttons
        ButtonGroup buttonGroup = new ButtonGroup();
        
        // The panel holding all the task buttons
        JPanel taskPanel = new JPanel();
        taskPanel.setLayout (new BoxLayout (taskPanel, BoxLayout.Y_AXIS));
        
        // The panel that contains the ok and cancel buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 20, INSET));

       // The associated label
        JLabel pLabel = new JLabel (Resource.getString ("CONFIG_SELECT_TASK"));
        pLabel.setAlignmentX (Component.LEFT_ALIGNMENT);
        panel.add (pLabel);
        
        // Add a rigid area 
        panel.add (Box.createRigidArea (new Dimension (0,INSET)));
        
        // Get the localized values for the automatic configuration 
        String automaticConfigurationButtonNameValue = Resource.getString ("AUTO_CONFIGURATION_BUTTON");
        String automaticConfigurationButtonDescriptionValue = Resource.getString ("AUTO_CONFIGURATION_DESCRIPTION");
        char automaticConfigurationButtonMnemonicValue = Resource.getChar ("AUTO_CONFIGURATION_MNEMONIC");
        
        // Create the Automatic Configuration button panel
        m_AutomaticConfigurationButtonPanel = new ConfigurationTaskButtonPanel (automaticConfigurationButtonNameValue,
                                                                                    automaticConfigurationButtonDescriptionValue,
                                                                                    automaticConfigurationButtonMnemonicValue);
       
       // The automatic configuration is always enabled, no validation to check for
        m_AutomaticConfigurationButtonPanel.mi_Button.addActionListener(this);
        taskPanel.add (m_AutomaticConfigurationButtonPanel);
        buttonGroup.add (m_AutomaticConfigurationButtonPanel.mi_Button);
        
        // Add a rigid area
        taskPanel.add (Box.createRigidArea (new Dimension (0, INSET)));
        
        // Get the Localized values for the create individual volumes task
        String createVolumeButtonNameValue = Resource.getString ("CREATE_VOLUME_BUTTON");
        String createVolumeButtonDescriptionValue = Resource.getString ("CREATE_VOLUME_DESCRIPTION");
        char createVolumeButtonMnemonicValue = Resource.getChar ("CREATE_VOLUMEN_MNEMONIC");
        
        // Create the create individual volume button panel
        m_CreateIndividualVolumeButtonPanel = new ConfigurationTaskButtonPanel (createVolumeButtonNameValue, 
                                                                                    createVolumeButtonDescriptionValue,
                                                                                    createVolumeButtonMnemonicValue);
        m_CreateIndividualVolumeButtonPanel.mi_Button.addActionListener (this);
        buttonGroup.add (m_CreateIndividualVolumeButtonPanel.mi_Button);
        taskPanel.add (m_CreateIndividualVolumeButtonPanel);
        
        // Add a rigid area
        taskPanel.add (Box.createRigidArea (new Dimension (0, INSET)));
        
        // Get the localized values for the assign hot spare task
        String assignHotSpareButtonNameValue = Resource.getString ("ASSIGN_HOT_SPARE_BUTTON");
        String assignHotSpareButtonDescriptionValue = Resource.getString ("ASSIGN_HOT_SPARE_DESCRIPTION");
        char assignHotSpareButtonMnemonicValue = Resource.getChar ("ASSIGN_HOT_SPARE_MNEMONIC");
        
        // Create the assign hot spare button panel
        m_AssignHotSpareButtonPanel =  new ConfigurationTaskButtonPanel (assignHotSpareButtonNameValue,
                                                                                    assignHotSpareButtonDescriptionValue,
                                                                                    assignHotSpareButtonMnemonicValue);
        m_AssignHotSpareButtonPanel.mi_Button.addActionListener (this);
        buttonGroup.add (m_AssignHotSpareButtonPanel.mi_Button);
        taskPanel.add (m_AssignHotSpareButtonPanel);
        
        // add Rigid Area
        taskPanel.add (Box.createRigidArea (new Dimension (0, INSET)));
        
        // ROUND 3 : Create Ok and Cancel buttons here ===========
        // Ok button starts the selected task
        m_OkButton = new JButton (Resource.getString ("OK"));
        m_OkButton.addActionListener (this); 
        buttonPanel.add (m_OkButton);
        
        // Cancel button closes the dialog, no object changes
        m_CancelButton = new JButton (Resource.getString ("CANCEL"));
        m_CancelButton.addActionListener (this);
        buttonPanel.add (m_CancelButton);
        buttonPanel.setBorder (BorderFactory.createEmptyBorder (INSET,INSET,INSET,INSET));

        // ROUND 5 : Wire together components here ===========
        // And create the final panel by adding button panel and the top level panel
        panel.add (taskPanel);
        taskPanel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(INSET,INSET,INSET,INSET)));
        panel.setBorder (BorderFactory.createEmptyBorder (INSET,INSET,INSET,INSET));
        contentPane.add (panel, BorderLayout.NORTH);
        contentPane.add (buttonPanel, BorderLayout.SOUTH);
        
        // Round 6 : Set other dialog parameters here ===========
        // Title of the dialog
        setTitle (Resource.getString ("CHOOSE_CONFIG_TITLE"));
        
        // Adjust the size
        setSize ( getPreferredSize().width+5,getPreferredSize().height); 
        
        // Give the Ok button the initial focus
        setInitialFocusTo (m_OkButton);
    }
    
    // ActionListener Interface implementation
    public void actionPerformed(ActionEvent e)
    {
        Object component = e.getSource();
        Window ancestoryWindow = this;
        // Detect the invoked buttons & perform appropriate actions
        if (component == m_OkButton)
        {
            // The primary action corresponding to selected task button
            if(m_AutomaticConfigurationButtonPanel.mi_Button.isSelected())
            {
                // Bring up the Auto Config Wizard 
                AutoConfigWizard autoConfigWizard = new AutoConfigWizard(ancestoryWindow,m_StorageArrayFacade, m_HelpBroker);
                autoConfigWizard.setVisible(true);
            }
            else if (m_CreateIndividualVolumeButtonPanel.mi_Button.isSelected())
            {
                // Bring up the create volume wizard
                CreateVolumeWizard createVolumeWizard = new CreateVolumeWizard (ancestoryWindow,
                                                                                m_StorageArrayFacade, 
                                                                                m_HelpBroker, false); 
                createVolumeWizard.setVisible(true);
            }
            else  if (m_AssignHotSpareButtonPanel.mi_Button.isSelected())
            {
                // Bring up the hot spare options dialog
                HotSpareOptionsDialog hotSpareWizard 
                    = new HotSpareOptionsDialog (ancestoryWindow,m_StorageArrayFacade, m_CurrentSelection, m_HelpBroker); 
                hotSpareWizard.setVisible(true);
            }
        }
        else if (component == m_CancelButton)
        {
            // close the window without doing anything
            closeWindow();
        }
    }
    
    // The internal class used by the TALPConfigureArrayDialog class
    class ConfigurationTaskButtonPanel extends JPanel
    {
        // The default number of rows in the JTextArea description 
        private static final int DEFAULT_TEXT_ROWS = 2;
        
        // The default number of columns in the JTextArea description 
        private static final int DEFAULT_TEXT_COLUMNS = 40;
        
        JRadioButton mi_Button;
        
        // The costructor for the ConfigureButtonPanel
        ConfigurationTaskButtonPanel (String buttonLabel, String description, char mnemonic)
        {
            // Bold version of the label font
            Font labelFont = (Font)UIManager.get ("Label.font");
            Font boldFont = new Font (labelFont.getName(), Font.BOLD, labelFont.getSize());
            
            // Set the panel layout 
            this.setLayout (new BoxLayout (this, BoxLayout.Y_AXIS));
            
            // Then create button
            mi_Button = new JRadioButton (buttonLabel, true);
            mi_Button.setFont (boldFont);
            mi_Button.setMnemonic (mnemonic);
        
            // Wordwrap the description to top of the panel
            TextAreaNoFocus ta_Description 
                = new TextAreaNoFocus (description,DEFAULT_TEXT_ROWS,DEFAULT_TEXT_COLUMNS); 
            ta_Description.setAlignmentX (Component.LEFT_ALIGNMENT);
        
            ta_Description.setBackground (this.getBackground());
            ta_Description.setBorder (BorderFactory.createEmptyBorder (0,20,0,0));
            
            // The panel adds the two components the button and the description
            this.add (mi_Button);
            this.add (ta_Description);
        }
    }
}
