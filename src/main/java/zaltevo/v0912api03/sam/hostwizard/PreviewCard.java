package zaltevo.v0912api03.sam.hostwizard;

import zaltevo.v0912api03.sam.util.AbstractContentCard;
import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class PreviewCard extends AbstractContentCard implements ActionListener
{
    /** Help broker */
    private HelpBroker m_HelpBroker;
    
    /** PreviewTextGenerator to update display as changes are made */
    private PreviewTextGenerator m_TextGenerator;
    
    //******************************
    //UI controls
    //******************************
    private JTextArea m_CurrentDefinitionText;
    private JButton m_SaveScriptButton;
    private JLabel m_DefinitionTextLabel;
    private JLabel m_HostLabel;
    private JPanel m_HostGroupDispalyPanel;
    private JLabel m_HostGroupLabel;

    /** Host wizard object. */
    private CreateHostWizard m_HostWizard;
    
    public PreviewCard(CreateHostWizard wizard, HelpBroker helpBroker)
    {
        // Store help broker
        m_HelpBroker = helpBroker;
        
        m_HostWizard = wizard;
        //set up the listeners
        addListener(wizard);
        
        //set up the text generator for this object
        m_TextGenerator = new PreviewTextGenerator(wizard.getStorageArrayFacade().getStorageArrayInfo());
        
        // Initialize components on this card
        initComponents();
    }
 
    
    /**
     * Overridden from parent--no user input on this card (only single button, which is a 
     * launch dialog button)
     */
    public boolean isDataValid()
    {
    	return true;
    }

    /***
     * retrieve the hba identifiers from the wizard and pass to text generator
     * @param hbaIdentifiers
     */
    public void setHBAIdentifiers(HbaPortIdentifier[] hbaIdentifiers)
    {
    	m_TextGenerator.setHBAIdentifiers(hbaIdentifiers);	
    }
    

    /**
     * retrieve the OS type fomr the wizard and pass to text generator
     * @param isFCPortType
     * @param osType
     */ 
    public void setOSType(boolean isFCPortType, String osType)
    {
  		m_TextGenerator.setOSType(isFCPortType, osType);
    }

    /**
     * retrieve the host group name from the wizard and pass to text generator
     * @param hostGroupName
     */
    public void setHostGroup(String hostGroupName)
    {
    	Object[] args = new Object[1];
		args[0] = hostGroupName;
    	m_TextGenerator.setHostGroupName(hostGroupName);    	
    	m_HostGroupLabel.setText(java.text.MessageFormat.format(Resource.getString("PREV_CARD_HOST_GROUP"), args));
    	m_HostGroupLabel.setVisible(true);
    }
    
    
    /**
     * retrieve the host name from the wizard and pass to text generator
     * @param hostName
     */
    public void setHostName(String hostName)
    {
    	Object[] args = new Object[1];
		args[0] = hostName;
		m_TextGenerator.setHostName(hostName);			
		m_HostLabel.setText(java.text.MessageFormat.format(Resource.getString("PREV_CARD_HOST"), args));
    }

    /***
     * Shift position of host label based on whether an associated Host Group is displayed
     * @param displayHostGroup
     */
    public void positionHostLabel(boolean displayHostGroup)
	{
        GridBagConstraints gridBagConstraints;
    	
    	if(m_HostLabel == null)
    	{
			m_HostLabel = new javax.swing.JLabel();
    	}
    	else
    	{
    		m_HostGroupDispalyPanel.remove(m_HostLabel);
    	}
        
		m_HostLabel.setIcon(Resource.getIcon(getClass(), "PREV_CARD_HOST_ICON"));
		//puts label on right row
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		if(displayHostGroup){
			gridBagConstraints.insets = new Insets( 6, 36, 0, 0);
		}
		m_HostGroupDispalyPanel.add(m_HostLabel, gridBagConstraints);  
 	}
        
    /**
     * Called by the wizard to update the definition text before showing the panel
     */
    public void show()
    {  
    	m_CurrentDefinitionText.setText(m_TextGenerator.generateDefinitionText());
    	m_CurrentDefinitionText.setCaretPosition(0);
    	super.show();
    }
    
    /**
     * Called to reset the card back to its original state.
     */
    public void resetCard()
    {
    	String empty = "";
    	m_CurrentDefinitionText.setText(empty);
    	m_HostLabel.setText(empty);
		m_HostGroupLabel.setVisible(false);
		m_HostGroupLabel.setText(empty);
		// reset the text generator
    	m_TextGenerator = new PreviewTextGenerator(m_HostWizard.getStorageArrayFacade().getStorageArrayInfo());
    }
    

    
    /**
     * Handle event fired when the buttons are activated
     * @param e action event
     */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_SaveScriptButton)
		{
			m_HostWizard.saveAsScript();
		}
	}
	
    //*****************************************
    // Private initialization method
    //*****************************************
  	private void initComponents()
	{ 
		// content pane
		TextAreaNoFocus jTextAreaDecription = new zaltevo.v0912api03.shared.TextAreaNoFocus();
		JPanel buttonPanel = new javax.swing.JPanel();
		QuickHelpButton jButtonFAQ = new QuickHelpButton(Resource.getString("PREV_CARD_FAQ_TEXT"), Resource.getString("FA_SAVEHOSTDEF_SCRIPT"), m_HelpBroker);
        JPanel jPanelGlueButtonPanel = new JPanel();
        m_SaveScriptButton = new javax.swing.JButton();
        m_HostGroupDispalyPanel = new JPanel();
		m_HostGroupLabel = new javax.swing.JLabel();
		m_HostLabel =  null;
		m_DefinitionTextLabel = new JLabel();
		JScrollPane definitionTextJScrollPane = new JScrollPane
		(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		m_CurrentDefinitionText = new javax.swing.JTextArea();
		JPanel jPanelGlue = new javax.swing.JPanel();

		// gridBagConstraints values
		GridBagConstraints gridBagConstraints;
       
        setLayout(new java.awt.GridBagLayout());
	
		// define the size and orientation of the text area
		jTextAreaDecription.setBackground(getBackground());
		jTextAreaDecription.setText(Resource.getString("PREV_CARD_INTRO_TEXT"));
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets( 12, 12, 24, 18);
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		add(jTextAreaDecription, gridBagConstraints);
  
 		// define the size and orientation of the button panel
		buttonPanel.setLayout(new GridBagLayout());
        
		// define the size and orientation of the Save Script button and its glue
		m_SaveScriptButton.setMnemonic(Resource.getChar("PREV_CARD_SAVE_BUTTON_MNEMONIC"));
		m_SaveScriptButton.setText(Resource.getString("PREV_CARD_SAVE_BUTTON"));
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;;
		m_SaveScriptButton.addActionListener(this);
		buttonPanel.add(m_SaveScriptButton, gridBagConstraints);

		//set up FAQ button
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;;
		buttonPanel.add(jButtonFAQ, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		buttonPanel.add(jPanelGlueButtonPanel, gridBagConstraints);		
        
        // add the button panel to the content pane
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets( 0, 12, 18, 18);
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		add(buttonPanel, gridBagConstraints);
    	
		m_HostGroupDispalyPanel.setLayout(new GridBagLayout());
        
		GridBagConstraints gridBagConstraintsTmp = new GridBagConstraints ();
                
		m_HostGroupLabel.setIcon(Resource.getIcon(getClass(), "PREV_CARD_HOST_GROUP_ICON"));
		m_HostGroupLabel.setVisible(true);
		gridBagConstraintsTmp.gridx = 0;
		gridBagConstraintsTmp.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsTmp.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraintsTmp.weightx = 1.0;
		m_HostGroupDispalyPanel.add(m_HostGroupLabel, gridBagConstraintsTmp);

		
		positionHostLabel(true);
                
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets( 0, 12, 24, 18);
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		add(m_HostGroupDispalyPanel, gridBagConstraints);  
		    
		m_DefinitionTextLabel.setText(Resource.getString("PREV_CARD_PANEL_TITLE"));
		m_DefinitionTextLabel.setLabelFor(m_CurrentDefinitionText);
		m_DefinitionTextLabel.setDisplayedMnemonic(Resource.getChar("PREV_CARD_PANEL_TITLE_MNEMONIC"));
		m_DefinitionTextLabel.setVisible(true);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets( 0, 12, 6, 12);
		gridBagConstraints.weightx = 1.0;
		add(m_DefinitionTextLabel, gridBagConstraints);
		
		m_CurrentDefinitionText.setMargin(new Insets(6, 6, 6, 6));
		m_CurrentDefinitionText.setLineWrap(true);
		m_CurrentDefinitionText.setWrapStyleWord(true);
		m_CurrentDefinitionText.setEditable(false);
		definitionTextJScrollPane.setViewportView(m_CurrentDefinitionText);
		
		gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets( 0, 12, 0, 12);
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.5;
		add(definitionTextJScrollPane, gridBagConstraints);
		
        gridBagConstraints = new GridBagConstraints ();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.1;
        add(jPanelGlue, gridBagConstraints);
        
	}

}
