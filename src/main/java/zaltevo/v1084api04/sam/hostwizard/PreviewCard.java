package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**  
 * This class represents the Preview card of the Create Host Wizard.
 */
public class PreviewCard extends AbstractContentCard implements ActionListener
{
    /** Constructs a PreviewCard object.
     * @param hostWizard    A Host Wizard instance
     * @param helpBroker    A help broker.
     */
    public PreviewCard(CreateHostWizard hostWizard, HelpBroker helpBroker)
    {
    	m_HelpBroker = helpBroker;
        m_HostWizard =  hostWizard;
        addListener(hostWizard);
        m_TextGenerator = new PreviewTextGenerator((hostWizard.getStorageArrayFacade()).getStorageArrayInfo());
        initComponents();
    }

    /** Determines if the data on the card is valid.  Since the Preview Card
     *  does not allow the user to enter any user data, this always returns true.
     * @return always true
     */
    public boolean isDataValid()
    {
        return true;
    }

    /** Provides the preview text generator with an array of the names and aliases
     *  of the HBAs which are to be associated with the host to be created, if any.
     *  
     * @param initiators An array of HBA initiators
     */
    public void setHBAIdentifiers(GenericInitiator[] initiators)
    {
        m_TextGenerator.setHBAIdentifiers(initiators);
    }
    
    /** Provides the preview text generator with a list of the names and aliases
     *  of the iSCSI initiators which are to be associated with the host to be created, if any.
     * 
     * @param initiators An array of iSCSI initiators
     */
    public void setISCSIInitiators(GenericInitiator[] initiators)
    {
        m_TextGenerator.setISCSIInitiators(initiators);
    }
    
    /** Provides the preview text generator with the name of the OS type.
     *  
     * @param useDefault whether the default host type will be used
     * @param osName name of the OS type
     * 
     */
    public void setOSType(boolean useDefault, String osName)
    {
        m_TextGenerator.setOSType(useDefault, osName);
    }

    /** Provides the text generator with the name of the host group and
     *  shows it on the card.
     */
    public void setHostGroup(String hostGroupName)
    {
        StringBuffer summaryText = new StringBuffer();
        Object[] args = {hostGroupName};
        summaryText.append(MessageFormat.format(Resource.getString("PREV_CARD_HOST_GROUP"),args));
        m_TextGenerator.setHostGroupName(hostGroupName);

        m_HostGroupLabel.setText(summaryText.toString());
        m_HostGroupLabel.setVisible(true);
    }

    /** Provides the text generator with the name of the host and shows it
     *  on the card.
     */
    public void setHostName(String hostName)
    {
        Object[] args = {hostName};
    	m_TextGenerator.setHostName(hostName);
    	
    	m_HostLabel.setText(MessageFormat.format(Resource.getString("PREV_CARD_HOST"), args));
    	
    }
    
    public void positionHostLabel(boolean indent)
    {
    	if(m_HostLabel == null)
    		m_HostLabel = new JLabel();
    	else
    		m_HostGroupDispalyPanel.remove(m_HostLabel);
    	
    	m_HostLabel.setIcon(Resource.getIcon( "PREV_CARD_HOST_ICON"));

		// The label is added below the host group label. If the host
		// definition text is to be indented, set the insets of the host
		// label constraints.
		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		if(indent)
		{
			gridBagConstraints.insets = new Insets(6,36,0,0);
		}
		m_HostGroupDispalyPanel.add(m_HostLabel, gridBagConstraints);
    }
    
    /** This method is overriden to ensure that the summary text is updated
     *  each time the card is activated.
     */
public void show()
{
	m_CurrentDefinitionText.setText(m_TextGenerator.generateDefinitionText());
	m_CurrentDefinitionText.setCaretPosition(0);
	super.show();
}

public void resetCard()
{
	String blank = "";
	
	m_CurrentDefinitionText.setText(blank);
	m_HostLabel.setText(blank);
	m_HostGroupLabel.setVisible(false);
	m_HostGroupLabel.setText(blank);
	
	//Re-initialize the text generator.
	m_TextGenerator = new PreviewTextGenerator((m_HostWizard.getStorageArrayFacade()).getStorageArrayInfo());
}

    /**
     * This method responds to the pressing of the "Save As Script" button.
     */
    public void actionPerformed(ActionEvent event)
    {
    	if(event.getSource() == m_SaveScriptButton)
    		m_HostWizard.saveAsScript();
    }
    
    /** 
     * Defines and initializes the GUI components of the card. 
     */
    private void initComponents()
    {
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        java.awt.GridBagConstraints gridBagConstraints;
        JPanel bottomPanelStub;
        JPanel buttonPanel = new JPanel();
        QuickHelpButton helpButton = new QuickHelpButton(Resource.getString( "PREV_CARD_FAQ_TEXT"), "fa_savehostdef_script", m_HelpBroker);
        JPanel spacerPanel = new JPanel();
         m_SaveScriptButton = new JButton();
         m_HostGroupDispalyPanel = new JPanel();
         m_HostGroupLabel = new JLabel();
        m_HostLabel = null;
        m_DefinitionTextLabel = new JLabel();
         JScrollPane definitionScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        m_CurrentDefinitionText = new JTextArea();
        bottomPanelStub = new JPanel();

	    setLayout(new java.awt.GridBagLayout());
        textArea.setBackground(getBackground());
        textArea.setText(Resource.getString( "PREV_CARD_INTRO_TEXT"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(12, 12, 24, 18);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(textArea, gridBagConstraints);

		// The button panel arranges the help and save buttons in a row
		// along the top of the card.
	    buttonPanel.setLayout(new GridBagLayout());
	    GridBagConstraints gbc = new java.awt.GridBagConstraints();
	    
	    // The save button is placed in the right cell.
        m_SaveScriptButton.setMnemonic(Resource.getChar( "PREV_CARD_SAVE_BUTTON_MNEMONIC"));
        m_SaveScriptButton.setText(Resource.getString( "PREV_CARD_SAVE_BUTTON"));
        gbc.gridx = 2;
        gbc.anchor = java.awt.GridBagConstraints.EAST;
        m_SaveScriptButton.addActionListener(this);
	    buttonPanel.add(m_SaveScriptButton, gbc);

		// The help button is positioned in the left cell. The spacer panel
		// uses the fill/weighting option to push the buttons apart.
	    gbc = new java.awt.GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.anchor = java.awt.GridBagConstraints.WEST;
	    buttonPanel.add(helpButton, gbc);
	    gbc = new java.awt.GridBagConstraints();
	    gbc.gridx = 1;
	    gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
	    gbc.weightx = 1.0;
	    buttonPanel.add(spacerPanel, gbc);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 18, 18);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        add(buttonPanel, gridBagConstraints);

        m_HostGroupDispalyPanel.setLayout(new java.awt.GridBagLayout());
         m_HostGroupLabel.setIcon(Resource.getIcon( "PREV_CARD_HOST_GROUP_ICON"));
         m_HostGroupLabel.setVisible(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
         m_HostGroupDispalyPanel.add( m_HostGroupLabel, gridBagConstraints);

		// The host label is indented from the host group label.
        positionHostLabel(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 24, 18);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        add( m_HostGroupDispalyPanel, gridBagConstraints);


         m_DefinitionTextLabel.setText(Resource.getString( "PREV_CARD_PANEL_TITLE"));
         m_DefinitionTextLabel.setLabelFor( m_CurrentDefinitionText);
         m_DefinitionTextLabel.setDisplayedMnemonic(Resource.getChar( "PREV_CARD_PANEL_TITLE_MNEMONIC"));
         m_DefinitionTextLabel.setVisible(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 6, 12);
        gridBagConstraints.weightx = 1.0;
        add( m_DefinitionTextLabel, gridBagConstraints);

         m_CurrentDefinitionText.setMargin(new java.awt.Insets(6, 6, 6, 6));
         m_CurrentDefinitionText.setLineWrap(true);
         m_CurrentDefinitionText.setWrapStyleWord(true);
         m_CurrentDefinitionText.setEditable(false);
         definitionScrollPane.setViewportView( m_CurrentDefinitionText);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 12);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.5;
        add( definitionScrollPane, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        add( bottomPanelStub, gridBagConstraints);

    }
    
    public void setInitialFocus()
    {
    	m_CurrentDefinitionText.requestFocus();
    }

    private CreateHostWizard m_HostWizard;
    private HelpBroker m_HelpBroker;
    private JLabel m_DefinitionTextLabel;
    private JTextArea m_CurrentDefinitionText;
    private JLabel m_HostGroupLabel;
    private JLabel m_HostLabel;
    private JButton m_SaveScriptButton;
    private PreviewTextGenerator m_TextGenerator;
    private JPanel m_HostGroupDispalyPanel;
}
