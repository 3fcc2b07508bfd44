package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.util.AbstractContentCard;
import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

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
import javax.swing.ScrollPaneConstants;

/**
 * This is the panel that previews the host definition text
 * and allows it to be saved as a script.
 */
public class PreviewCard extends AbstractContentCard implements ActionListener
{
	// Main GUI elements
	private CreateHostWizard m_HostWizard;
	private HelpBroker m_HelpBroker;
	private JLabel    m_DefinitionTextLabel;        // Description of file
	private JTextArea   m_CurrentDefinitionText;
	private JLabel    m_HostGroupLabel;
	private JLabel    m_HostLabel;
	private JButton m_SaveScriptButton;
	private PreviewTextGenerator m_TextGenerator;
	private JPanel m_HostGroupDispalyPanel;

    public PreviewCard(CreateHostWizard hostWizard, HelpBroker broker){
        super();
		m_HelpBroker = broker;
		m_HostWizard = hostWizard;
		addListener(m_HostWizard);
		
		// Create text generator
		m_TextGenerator = new PreviewTextGenerator(hostWizard.getStorageArrayFacade().getStorageArrayInfo());
		
		initComponents();
    }

    /**
     * Returns whether or not the card has valid input data;
     * in order for the card to be dismissed and the wizard to move to
     * another card, there must be valid input data
     */
    public boolean isDataValid()
    {
		return true;
    }
	
	/**
     * Passes the host port identifiers to the text generator
	 */
	public void setHBAIdentifiers(HbaPortIdentifier[] identifiers)
	{
		m_TextGenerator.setHBAIdentifiers(identifiers);
	}

    /**
     * Passes the OS type(s) to the text generator
     */
    public void setOSType(boolean use540plus, String osType){
        m_TextGenerator.setOSType(use540plus, osType);
    }
	
	/**
	 * Called to set the host group name
	 */
	public void setHostGroup(String groupName)
	{
		Object[] msgArgs = {groupName};
		
		m_TextGenerator.setHostGroupName(groupName);

		m_HostGroupLabel.setText(MessageFormat.format(Resource.getString("PREV_CARD_HOST_GROUP"), msgArgs));
		m_HostGroupLabel.setVisible(true);
	}
	
	/**
	 * Called to set the host name
	 */
	public void setHostName(String hostName)
	{
		Object[] msgArgs = {hostName};
		
		m_TextGenerator.setHostName(hostName);
		
		m_HostLabel.setText(MessageFormat.format(Resource.getString("PREV_CARD_HOST"), msgArgs));
	}
	
	/**
	 * Sets the position of the host name
	 * If true, the host label is indented with insets=(6,36,0,0);
	 * otherwise default insets are used
	 */
	public void positionHostLabel(boolean useHostGroup)
	{
	
	    // If the label has not been created yet, create one
	    if(m_HostLabel == null) {
	      m_HostLabel = new JLabel();
	    } else {
	      // Remove the host label from the host group panel so that it can be
	      // added back in with the updated indentation.
	      m_HostGroupDispalyPanel.remove(m_HostLabel);
	    }
		m_HostLabel.setIcon(Resource.getIcon(this.getClass(), "PREV_CARD_HOST_ICON"));
	    
		
	    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	    gridBagConstraints1.gridx = 0;
	    gridBagConstraints1.gridy = 1;
	    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints1.anchor = GridBagConstraints.WEST;
	    gridBagConstraints1.weightx = 1.0;
	    
		if (useHostGroup)
		    gridBagConstraints1.insets = new Insets(6,36,0,0);
		    
	    m_HostGroupDispalyPanel.add(m_HostLabel, gridBagConstraints1);
	}
	
	/**
	 * Allow the generated text to be seen.
	 */
	public void show()
	{
	    m_CurrentDefinitionText.setText(m_TextGenerator.generateDefinitionText());
	    m_CurrentDefinitionText.setCaretPosition(0);

	    super.show();
	}
	
	/**
		* Resets the card's text and the text generator.
		*/
	public void resetCard()
	{
		String empty = "";
		m_CurrentDefinitionText.setText(empty);
		m_HostLabel.setText(empty);
		m_HostGroupLabel.setVisible(false);
		m_HostGroupLabel.setText(empty);

		m_TextGenerator = new PreviewTextGenerator(m_HostWizard.getStorageArrayFacade().getStorageArrayInfo());
	}
	
    //***************************************************************************************
	// ACTION METHODS
	//***************************************************************************************

	/**
	* Determines what occurs when a GUI component action is performed
	*/
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == m_SaveScriptButton)
		{
			// Save the definition as a script
			m_HostWizard.saveAsScript();
		}
	}
	
    //***************************************************************************************
    // INITIALIZATION
    //***************************************************************************************
	
	private void initComponents()
	{
		// Label with instructions
		TextAreaNoFocus guideLabel = new TextAreaNoFocus();
		JPanel buttonPanel = new JPanel();
		QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("PREV_CARD_FAQ_TEXT"), Resource.getString("FA_SAVEHOSTDEF_SCRIPT"), m_HelpBroker);

		JPanel glue = new JPanel();

		m_SaveScriptButton = new JButton();
		m_HostGroupDispalyPanel = new JPanel();
		m_HostGroupLabel = new JLabel();
		m_HostLabel = null;
		m_DefinitionTextLabel = new JLabel();
		JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		m_CurrentDefinitionText = new JTextArea();
		JPanel bottomPanel = new JPanel();

		setLayout(new GridBagLayout());

		//*****************************************************************************
	    // Label with instructions
	    //*****************************************************************************
	    
		guideLabel.setBackground(this.getBackground());
		guideLabel.setText(Resource.getString("PREV_CARD_INTRO_TEXT"));

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(12, 12, 24, 18);
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.weightx = 1.0;
		add(guideLabel, gridBagConstraints1);

		//*****************************************************************************
	    // Save button panel
	    //*****************************************************************************
	    
        buttonPanel.setLayout(new GridBagLayout());
		
		m_SaveScriptButton.setMnemonic(Resource.getChar("PREV_CARD_SAVE_BUTTON_MNEMONIC"));
		m_SaveScriptButton.setText(Resource.getString("PREV_CARD_SAVE_BUTTON"));
		
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 2;
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		m_SaveScriptButton.addActionListener(this);
		buttonPanel.add(m_SaveScriptButton, gridBagConstraints3);
		
		// Help button
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		buttonPanel.add(helpButton, gridBagConstraints6);

		// Glue piece
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 1.0;
		buttonPanel.add(glue, gridBagConstraints5);
		
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.insets = new Insets(0, 12, 18, 18);
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.weightx = 1.0;
		add(buttonPanel, gridBagConstraints4);

		//*****************************************************************************
	    // Host and host group display
	    //*****************************************************************************
		
		m_HostGroupDispalyPanel.setLayout(new GridBagLayout());
		
		m_HostGroupLabel.setIcon(Resource.getIcon(this.getClass(), "PREV_CARD_HOST_GROUP_ICON"));
		m_HostGroupLabel.setVisible(true);
		
		// Optional label showing if a host group will be created
		GridBagConstraints gridBagConstraintsHGLabel = new GridBagConstraints();
		gridBagConstraintsHGLabel.gridx = 0;
		gridBagConstraintsHGLabel.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsHGLabel.anchor = GridBagConstraints.WEST;
		gridBagConstraintsHGLabel.weightx = 1.0;
		m_HostGroupDispalyPanel.add(m_HostGroupLabel, gridBagConstraintsHGLabel);
		
		// Label showing the name of the host
		// Add it taking into account that we display a hostgroup label as well
		positionHostLabel(true);
		
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.insets = new Insets(0, 12, 24, 18);
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		add(m_HostGroupDispalyPanel, gridBagConstraints2);

		//*****************************************************************************
	    // Definition Text area
	    //*****************************************************************************

		// Label
        m_DefinitionTextLabel.setText(Resource.getString("PREV_CARD_PANEL_TITLE"));
		m_DefinitionTextLabel.setLabelFor(m_CurrentDefinitionText);
		m_DefinitionTextLabel.setDisplayedMnemonic(Resource.getChar("PREV_CARD_PANEL_TITLE_MNEMONIC"));
		m_DefinitionTextLabel.setVisible(true);

		GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints9.anchor = GridBagConstraints.WEST;
		gridBagConstraints9.insets = new Insets(0, 12, 6, 12);
		gridBagConstraints9.weightx = 1.0;
		add(m_DefinitionTextLabel, gridBagConstraints9);

		// Definition text area
		m_CurrentDefinitionText.setMargin(new Insets(6,6,6,6));
		m_CurrentDefinitionText.setLineWrap(true);
		m_CurrentDefinitionText.setWrapStyleWord(true);
		m_CurrentDefinitionText.setEditable(false);

		// Scroll pane for the definition text
		scrollPane.setViewportView(m_CurrentDefinitionText);

		GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.fill  = GridBagConstraints.BOTH;
		gridBagConstraints8.insets = new Insets(0, 12, 0, 12);
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.weighty = 1.5;
		add(scrollPane, gridBagConstraints8);

		//*****************************************************************************
	    // Filler - this holds everything up
	    //*****************************************************************************
	    
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 0;
		gridBagConstraints7.fill = GridBagConstraints.BOTH;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.weighty = 0.1;
		add(bottomPanel, gridBagConstraints7);
	}
}
