/*
 * Builds a wizard card where the user picks either a default automatic configuration at one RAID
 * level or a customized one, and shows a text summary of the chosen default.
 * populateChooseCardPanel must run first. It creates the text area, the column buffer and the
 * layout, then picks a starting choice from the wizard's configurability flags. After that,
 * actionPerformed enables or disables the RAID choices in response to the radio buttons and writes
 * the choice back to the wizard's m_IsThisDefaultConfiguration flag. Each RAID selection goes
 * through createSummaryView, which totals the wizard's candidate vector for that level into shared
 * counter fields and renders them as a two-column text table.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.v0912api03.shared.QuickHelpButton;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.TextTablePrinter;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.AutoConfigSummary;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Acts as the ActionListener of the radio buttons it enables, so a single actionPerformed
 * dispatches on the event source.
 */
class AutoConfigChooseTypeCard extends JPanel implements ActionListener
{
	//
	// Data members.
	//
	
	JRadioButton m_DefaultRadioButton = new JRadioButton ();
	/**
	 * The four RAID-level buttons share m_ConfigurationRAIDLevelRadioButtonGroup; Customize
	 * disables them all and Default re-enables the ones the wizard allows.
	 */
	JRadioButton m_RAID5RadioButton = new JRadioButton ();
	JRadioButton m_RAID3RadioButton = new JRadioButton ();
	JRadioButton m_RAID1RadioButton = new JRadioButton ();
	JRadioButton m_RAID0RadioButton = new JRadioButton ();
	private QuickHelpButton m_RAIDLevelQuickHelpButton;
	private QuickHelpButton m_ProtectionQuickHelpButton;
	/**
	 * Holds only Default and Customize, so at most one of the two is selected at a time.
	 */
	private ButtonGroup m_ConfigurationTypeRadioButtonGroup = new ButtonGroup ();
	/**
	 * Kept apart from the type group, so a RAID level stays selected while Customize is chosen and
	 * is still set when Default is chosen again.
	 */
	private ButtonGroup m_ConfigurationRAIDLevelRadioButtonGroup = new ButtonGroup ();
	/**
	 * Read-only summary display; it is enabled while Default is selected and disabled under
	 * Customize.
	 */
	private JTextArea m_CandidateSummaryJTextArea;
	/**
	 * Rendered text of the latest summary table; populateSummaryTableContents sets it and
	 * createSummaryView copies it into the text area.
	 */
	private String m_SummarySection;
	/**
	 * Two-element row buffer, index 0 for the label column and index 1 for the value column; it is
	 * allocated in populateChooseCardPanel, so no summary can be built before that runs.
	 */
	private String m_ColumnEntries[];
	/**
	 * Counts volume group summaries flagged with tray loss protection, across all candidates of
	 * one level.
	 */
	private int m_TrayLossProtectionGroups;
	/**
	 * These totals are accumulated over the candidates of one RAID level; resetValues zeroes them
	 * before each accumulation.
	 */
	private int m_TotalVolumeGroups;
	private int m_TotalVolumes;
	private int m_TotalHotSpares;
	private int m_RemainingUnassignedDrives;
	/**
	 * Summed over every volume group of every candidate.
	 */
	private long m_TotalConfiguredCapacity;
	private JRadioButton m_CustomizeRadioButton = new JRadioButton ();
	/**
	 * Shared wizard state: the help broker, configurability flags, RAID level array and per-level
	 * summary vectors are read from it, and the default flag is written back.
	 */
	private AutoConfigWizard m_AutoConfigWizard;
	/**
	 * Rebuilt for every summary, so rows from an earlier level do not carry over.
	 */
	private TextTablePrinter m_SummaryTable;
	private String m_TotalConfiguredCapacityString;
	
	//
	// Constructors.
	//
	
	AutoConfigChooseTypeCard ( AutoConfigWizard autoConfigWizard )
	{
		// Only keeps the wizard reference; no components are built here, so
		// populateChooseCardPanel must be called before any summary is created.
		m_AutoConfigWizard = autoConfigWizard;
	}
	
	//
	// Methods.
	//
	
	void populateChooseCardPanel ()
	{
		// Builds the card in two stacked panels: topPanel holds the instructions and two help
		// buttons, and buttonsPanel holds the choices and the summary. Both go into textPanel.
		JPanel topPanel = new JPanel ();
		JPanel textPanel = new JPanel ();
		JPanel buttonsPanel = new JPanel ();
		Font currentFont;
		// The instruction text takes topPanel's background so it blends into the panel.
		TextAreaNoFocus mainInstructionsJTextArea = new TextAreaNoFocus ( topPanel.getBackground (), Resource.getString ( "CHOOSE_CONFIGURATION_CARD_TEXT" ) );
		Dimension dimension = null;
		
		setLayout ( new BorderLayout () );
		
		// Must exist before the createSummaryView calls further down, which fill it row by row.
		m_ColumnEntries = new String[2];
		
		//
		// Create the components of this card.
		//
		
		textPanel.setLayout ( new BorderLayout () );

		topPanel.setLayout ( new GridBagLayout () );
		buttonsPanel.setLayout ( new GridBagLayout () );
		
		// Each help button gets a help topic id and the wizard's help broker, so m_HelpBroker must
		// already be set on the wizard.
		m_RAIDLevelQuickHelpButton = new QuickHelpButton ( Resource.getString ( "QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL" ), "fa_raidlevel", m_AutoConfigWizard.m_HelpBroker );
		m_ProtectionQuickHelpButton = new QuickHelpButton ( Resource.getString ( "QUICK_HELP_PROTECTION_JBUTTON_LABEL" ), "fa_protectionattributes", m_AutoConfigWizard.m_HelpBroker );
		
		//
		// Set up the constraints for the topPanel
		//
		
		GridBagConstraints c = new GridBagConstraints ();
		// row keeps counting across both panels: topPanel uses 0 to 2, and buttonsPanel continues
		// at 3 (Default) through 9 (Customize). GridBagLayout only needs the relative order within
		// each panel, so starting at 3 still stacks them top to bottom.
		int row = 0;
		int minimumVerticalSpace = 0;
		int bottomVerticalSpace = 0;
		int topVerticalSpace = 5;
	
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 1.0;
		c.weighty = 0.0;
		
		//
		// Create the main instructions text.
		//
		
		{
			c.insets = new Insets ( 0, 15, 0, 12 );
	    	( ( GridBagLayout ) topPanel.getLayout () ).setConstraints ( mainInstructionsJTextArea, c );
	    	topPanel.add ( mainInstructionsJTextArea );
			row++;
			
			// Fresh constraints for each component, so the instructions' horizontal fill does not
			// carry over and stretch the help button.
			c = new GridBagConstraints ();

			//
			// Setup the quick help button.
			//
			
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.anchor = GridBagConstraints.WEST;
			c.gridx = 0;
			c.gridy = row;
			c.weightx = 0.0;
			c.weighty = 0.0;
			// The top inset of 5 separates the first help button from the instruction text.
			c.insets = new Insets ( topVerticalSpace, 11, minimumVerticalSpace, 12 );
			
			( ( GridBagLayout ) topPanel.getLayout () ).setConstraints ( m_RAIDLevelQuickHelpButton, c );
			topPanel.add ( m_RAIDLevelQuickHelpButton );
			row++;

			c = new GridBagConstraints ();
		}
		
		//
		// Setup the quick help button.
		//
		
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 0.0;
		c.weighty = 0.0;
		// The bottom inset of 10 spaces the help buttons from the choices below.
		c.insets = new Insets ( minimumVerticalSpace, 11, 10, 12 );
		
		( ( GridBagLayout ) topPanel.getLayout () ).setConstraints ( m_ProtectionQuickHelpButton, c );
		topPanel.add ( m_ProtectionQuickHelpButton );
		row++;

		//
		// Add the instructions and quick help panel to the text panel.
		//
		
		textPanel.add ( topPanel, BorderLayout.NORTH );
		
		//
		// Group the radio buttons.
		//
		
		m_ConfigurationTypeRadioButtonGroup.add ( m_DefaultRadioButton );
		m_ConfigurationTypeRadioButtonGroup.add ( m_CustomizeRadioButton );
		
		//
		// Add action for the radio buttons.
		//
		
		m_DefaultRadioButton.addActionListener ( this );
		m_CustomizeRadioButton.addActionListener ( this );

		//
		// Initialize and set some crucial values for the buttons.
		//
		
		m_DefaultRadioButton.setText ( Resource.getString ( "DEFAULT_RADIO_BUTTON" ) );
		m_CustomizeRadioButton.setText ( Resource.getString ( "CUSTOMIZE_RADIO_BUTTON" ) );
		
		m_DefaultRadioButton.setMnemonic ( Resource.getChar ( "DEFAULT_RADIO_BUTTON_MNEMONIC" ) );
		m_CustomizeRadioButton.setMnemonic ( Resource.getChar ( "CUSTOMIZE_RADIO_BUTTON_MNEMONIC" ) );
		
		//
		// buttonsPanel contains the list of views.
		//
		
		c = new GridBagConstraints ();
	
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets ( bottomVerticalSpace, 12, bottomVerticalSpace, 12 );
		
		//
		// Add the default radio button control to the UI.
		//
		
		( ( GridBagLayout ) buttonsPanel.getLayout () ).setConstraints (	m_DefaultRadioButton, c );
		buttonsPanel.add ( m_DefaultRadioButton );
		// setSelected fires no ActionEvent, so the wizard flag is set here by hand to match the
		// selection.
		m_DefaultRadioButton.setSelected ( true );
		m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;
		row++;
		
		c = new GridBagConstraints ();
	
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 1.0;
		c.weighty = 0.0;
		// A left inset of 25, against 12 for Default and Customize, indents the RAID choices and
		// the summary under Default.
		c.insets = new Insets ( minimumVerticalSpace, 25, minimumVerticalSpace, 12 );
		
		//
		// Add the 'RAID level 5' radio button control to the UI.
		//
		
		( ( GridBagLayout ) buttonsPanel.getLayout () ).setConstraints ( m_RAID5RadioButton, c );
		buttonsPanel.add ( m_RAID5RadioButton );
		row++;

		c = new GridBagConstraints ();
		
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = row;
		c.insets = new Insets ( minimumVerticalSpace, 25, minimumVerticalSpace, 12 );
		
		//
		// Add the 'RAID level 3' radio button control to the UI.
		//
		
		( ( GridBagLayout ) buttonsPanel.getLayout () ).setConstraints ( m_RAID3RadioButton, c );
		buttonsPanel.add ( m_RAID3RadioButton );
		
		row++;
		c = new GridBagConstraints ();
		
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets ( minimumVerticalSpace, 25, minimumVerticalSpace, 12 );
		
		//
		// Add the 'RAID level 1' radio button control to the UI.
		//
		
		( ( GridBagLayout ) buttonsPanel.getLayout () ).setConstraints ( m_RAID1RadioButton, c );
		buttonsPanel.add ( m_RAID1RadioButton );
		row++;
		
		c = new GridBagConstraints ();
		
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets ( minimumVerticalSpace, 25, minimumVerticalSpace, 12 );
		
		//
		// Add the 'RAID level 0' radio button control to the UI.
		//
		
		( ( GridBagLayout ) buttonsPanel.getLayout () ).setConstraints ( m_RAID0RadioButton, c );
		buttonsPanel.add ( m_RAID0RadioButton );
		row++;
		
		m_RAID5RadioButton.setText ( Resource.getString ( "AUTO_CONFIG_RAID_5_RADIO_BUTTON" ) );
		m_RAID5RadioButton.setMnemonic ( Resource.getChar ( "AUTO_CONFIG_RAID_5_RADIO_BUTTON_MNEMONIC" ) );
		m_ConfigurationRAIDLevelRadioButtonGroup.add ( m_RAID5RadioButton );
		
		m_RAID3RadioButton.setText ( Resource.getString ( "AUTO_CONFIG_RAID_3_RADIO_BUTTON" ) );
		m_RAID3RadioButton.setMnemonic ( Resource.getChar ( "AUTO_CONFIG_RAID_3_RADIO_BUTTON_MNEMONIC" ) );
		m_ConfigurationRAIDLevelRadioButtonGroup.add ( m_RAID3RadioButton );
		
		m_RAID1RadioButton.setText ( Resource.getString ( "AUTO_CONFIG_RAID_1_RADIO_BUTTON" ) );
		m_RAID1RadioButton.setMnemonic ( Resource.getChar ( "AUTO_CONFIG_RAID_1_RADIO_BUTTON_MNEMONIC" ) );
		m_ConfigurationRAIDLevelRadioButtonGroup.add ( m_RAID1RadioButton );
		
		m_RAID0RadioButton.setText ( Resource.getString ( "AUTO_CONFIG_RAID_0_RADIO_BUTTON" ) );
		m_RAID0RadioButton.setMnemonic ( Resource.getChar ( "AUTO_CONFIG_RAID_0_RADIO_BUTTON_MNEMONIC" ) );
		m_ConfigurationRAIDLevelRadioButtonGroup.add ( m_RAID0RadioButton );
		
		m_CandidateSummaryJTextArea = new JTextArea ();
		m_CandidateSummaryJTextArea.setEnabled ( true );
		m_CandidateSummaryJTextArea.setEditable ( false );
		// With wrapping off, wide table rows scroll sideways instead of breaking their columns
		// across lines.
		m_CandidateSummaryJTextArea.setLineWrap ( false );
		m_CandidateSummaryJTextArea.setBackground ( UIManager.getColor ( "window" ) );
		m_CandidateSummaryJTextArea.setBorder ( BorderFactory.createEmptyBorder ( 10, 0, 0, 0 ) );
		m_CandidateSummaryJTextArea.setForeground ( UIManager.getColor ( "textText" ) );

		// A fixed-width font lets the characters of each table row line up by column.
		currentFont = new Font ( "Monospaced", Font.PLAIN, 12 );
		m_CandidateSummaryJTextArea.setFont ( currentFont );

		setCursor ( Cursor.getPredefinedCursor ( Cursor.DEFAULT_CURSOR ) );
		
		JScrollPane scrollPane = new JScrollPane ( m_CandidateSummaryJTextArea );
		// Minimum and preferred size are both 550 by 185, so the summary keeps a fixed box
		// whatever its text length; longer text scrolls.
		scrollPane.setMinimumSize ( new Dimension ( 550, 185 ) );
		scrollPane.setPreferredSize ( scrollPane.getMinimumSize () );
		
		c = new GridBagConstraints ();
	
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		// Horizontal fill with weightx 1.0 lets the scroll pane widen with the panel.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets ( 5, 25, 0, 25 );
		
		//
		// Add the summary text view control to the UI.
		//
		
		( ( GridBagLayout ) buttonsPanel.getLayout () ).setConstraints ( scrollPane, c );
		buttonsPanel.add ( scrollPane );
		row++;

		c = new GridBagConstraints ();
	
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = row;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets ( 5, 12, minimumVerticalSpace, 12 );
		
		//
		// Add the 'Customize' radio button control to the UI.
		//
		
		( ( GridBagLayout ) buttonsPanel.getLayout () ).setConstraints ( m_CustomizeRadioButton, c );
		buttonsPanel.add ( m_CustomizeRadioButton );

		//
		// Add the button panel to the text panel.
		//
		
		textPanel.add ( buttonsPanel, BorderLayout.CENTER );
		
		//
		// Enable all of the available views, and select the first one.
		//
		
		if ( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable )
		{
			// RAID 5 is the first choice when every level is configurable; index 0 of
			// m_AutoConfigRaidLevels pairs with the RAID 5 button, as in actionPerformed.
			m_RAID5RadioButton.setEnabled ( true );
			m_RAID5RadioButton.addActionListener ( this );
			m_RAID5RadioButton.setSelected ( true );
			m_RAID3RadioButton.addActionListener ( this );
			m_RAID3RadioButton.setEnabled ( true );
			
			// The summary is drawn explicitly because the setSelected call above fires no
			// ActionEvent.
			RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
			createSummaryView ( m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel );
		}
		else
		{
			// A disabled button gets no listener here.
			m_RAID5RadioButton.setEnabled ( false );
			m_RAID3RadioButton.setEnabled ( false );
		}
		
		// RAID 1 is offered either when every level is configurable or when the wizard flags RAID
		// 1 alone.
		if ( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID1Configurable )
		{
			m_RAID1RadioButton.addActionListener ( this );
			m_RAID1RadioButton.setEnabled ( true );
		}
		else
		{
			m_RAID1RadioButton.setEnabled ( false );
		}
		
		if ( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID0Configurable )
		{
			m_RAID0RadioButton.addActionListener ( this );
			m_RAID0RadioButton.setEnabled ( true );
		}
		else
		{
			m_RAID0RadioButton.setEnabled ( false );
		}
		
		// Fallback order when RAID 5 is not selected: RAID 1 (index 2), then RAID 0 (index 3),
		// then Customize. For example, with only m_IsRAID0Configurable true, RAID 5, 3 and 1 are
		// disabled, the RAID 1 test fails, and RAID 0 is selected with the RAID 0 summary.
		if ( ! m_RAID5RadioButton.isSelected () )
		{
			if ( m_RAID1RadioButton.isEnabled () )
			{
				m_RAID1RadioButton.setSelected ( true );
        
				RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
        
				createSummaryView ( m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel );
			}
		}
		
		if ( ( ! m_RAID5RadioButton.isSelected () ) && ( ! m_RAID1RadioButton.isSelected () ) )
		{
			if ( m_RAID0RadioButton.isEnabled () )
			{
				m_RAID0RadioButton.setSelected ( true );
        
				RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
        
				createSummaryView ( m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel );
			}
		}
		
		// When no level is selectable, the card falls back to Customize, clears the wizard's
		// default flag and greys out the summary, which stays empty because no summary was drawn.
		if ( ( ! m_RAID5RadioButton.isSelected () ) && ( ! m_RAID1RadioButton.isSelected () ) && 
			 ( ! m_RAID0RadioButton.isSelected () ) )
		{
			m_CustomizeRadioButton.setSelected ( true );
			m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
			m_CandidateSummaryJTextArea.setEnabled ( false );
		}
		
		// NORTH placement keeps textPanel at its preferred height instead of stretching it over
		// the whole card.
		add ( textPanel, BorderLayout.NORTH );
	}
	
	/***********************************************************************/	
	/*  actionPerformed - Process the radio button actions on this card.   */
	/*                    Look at the source of the action and select an   */
	/*                    action routine from there.                       */
	/***********************************************************************/ 
	
	public void actionPerformed ( ActionEvent e )
	{
		// Each branch compares the source by identity with one button field; a source that matches
		// none changes nothing.
		RAIDLevel raidLevel = null;
		Object source = e.getSource ();
		
		if ( source == m_DefaultRadioButton )
		{
			// The summary text left by the last RAID selection is shown again, not recomputed.
			m_CandidateSummaryJTextArea.setEnabled ( true );
			m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;
			
			// Re-enables only the levels the wizard allows, using the same flags as
			// populateChooseCardPanel.
			if ( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable )
			{
				m_RAID5RadioButton.setEnabled ( true );
				m_RAID3RadioButton.setEnabled ( true );
				m_RAID1RadioButton.setEnabled ( true );
				m_RAID0RadioButton.setEnabled ( true );
			}
			else if ( m_AutoConfigWizard.m_IsRAID1Configurable )
			{
				// In this case RAID 1 and RAID 0 are enabled together.
				m_RAID1RadioButton.setEnabled ( true );
				m_RAID0RadioButton.setEnabled ( true );
			}
			else if ( m_AutoConfigWizard.m_IsRAID0Configurable )
			{
				m_RAID0RadioButton.setEnabled ( true );
			}
		}
		else if ( source == m_CustomizeRadioButton )
		{
			// The RAID buttons are disabled but keep their group selection, so choosing Default
			// again brings back the same level and summary.
			m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
			m_CandidateSummaryJTextArea.setEnabled ( false );
			m_RAID5RadioButton.setEnabled ( false );
			m_RAID3RadioButton.setEnabled ( false );
			m_RAID1RadioButton.setEnabled ( false );
			m_RAID0RadioButton.setEnabled ( false );
		}
		else if ( source == m_RAID5RadioButton )
		{
			// Indices 0 to 3 of m_AutoConfigRaidLevels pair with the RAID 5, 3, 1 and 0 buttons,
			// and each level has its own summary vector on the wizard.
			raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
			
			createSummaryView ( m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel );
		}
		else if ( source == m_RAID3RadioButton )
		{
			raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[1];
			
			createSummaryView ( m_AutoConfigWizard.m_DefaultRAID3SummaryVector, raidLevel );
		}
		else if ( source == m_RAID1RadioButton )
		{
			raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
			
			createSummaryView ( m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel );
		}
		else if ( source == m_RAID0RadioButton )
		{
			raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
			
			createSummaryView ( m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel );
		}
	}
	
	void createSummaryView ( Vector summaryVector, RAIDLevel raidLevel )
	{
		// Totals must be computed first. The header method ends in populateSummaryTableContents,
		// which reads them, so swapping these calls would show the previous level's numbers.
		initializeDefaultSummaryInformation ( summaryVector );
		initializeRAIDSummaryHeaderInformation ( raidLevel );
		
		m_CandidateSummaryJTextArea.setText ( m_SummarySection );
		// Moving the caret to 0 makes the scroll pane show the top of the new text.
		m_CandidateSummaryJTextArea.setCaretPosition ( 0 );
	}
	
	/**
	 * @param summaryVector		Is the vector with the AutoConfigSummaries populated.
	 */

	void initializeDefaultSummaryInformation ( Vector summaryVector )
	{
		//
		// Reset values.
		//
		
		resetValues ();

		//
		// Accumulate the totals of the default configuration over all candidates.
		//
		
		for ( int index = 0; index < summaryVector.size (); index++ )
		{
			//
			// Get the AutoConfigSummary object and calculate the values.
			//
			
			AutoConfigSummary autoConfigSummary = ( ( AutoConfigCandidate ) summaryVector.elementAt ( index ) ).getAutoConfigSummary ();
			
			//
			// Calculate the default configuration values from the AutoConfigSummary object.
			//
			
			m_TotalVolumeGroups += autoConfigSummary.getTotalVolumeGroups ();
			
			// Every element must be an AutoConfigCandidate; an empty vector skips the loop and
			// leaves every total at zero from resetValues.
			m_TotalHotSpares += autoConfigSummary.getHotSpareCount();
			
			m_RemainingUnassignedDrives += autoConfigSummary.getUnassignedCount();
			
			// Volume count and capacity are summed over each group in the summary's volume group
			// array, and each group flagged for tray loss protection adds one.
			VolumeGroupSummary[] volumeGroupSummaryArray = autoConfigSummary.getVolumeGroupSummary ();
			int len = volumeGroupSummaryArray.length;
			
			// For example, two candidates with groups of capacity 100, 200 and 300, where only the
			// second group is protected, give m_TotalConfiguredCapacity 600 and
			// m_TrayLossProtectionGroups 1.
			for ( int indexDrives = 0; indexDrives < len; indexDrives++ )
			{
				m_TotalVolumes += volumeGroupSummaryArray[indexDrives].getVolumeCount();
				m_TotalConfiguredCapacity += volumeGroupSummaryArray[indexDrives].getVolumeGroupCapacity();
				
				if ( volumeGroupSummaryArray[indexDrives].getTrayLossProtection () )
				{
					m_TrayLossProtectionGroups++;
				}
			}
		}	
		
		// Formats the raw total with the GB unit label looked up from resources.
		m_TotalConfiguredCapacityString = Resource.createCapacityString ( 	m_TotalConfiguredCapacity, 
																			Resource.getString ( "CAPACITY_UNITS_GB" ) );
	}
	
	void initializeRAIDSummaryHeaderInformation ( RAIDLevel raidLevel )
	{
		//
		// Initialize the summary section.
		//
		
		m_ColumnEntries[0] = " ";
		// Both columns start blank; each title row below sets only column 0, so its column 1
		// prints as a single space.
		m_ColumnEntries[1] = " ";
		
		// The two blank entries form the table's header.
		m_SummaryTable = new TextTablePrinter ( m_ColumnEntries );
		// Columns are capped at the wizard's view width and separated by 2 spaces.
		m_SummaryTable.setMaxColWidths ( AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH );
		m_SummaryTable.setInterColSpaces ( 2 );

		// Switches on the numeric RAID level value, not the button index. Each case adds a title
		// row, a blank spacer row and a data protection row, and RAID 5 and RAID 3 share one
		// protection text. A value other than 5, 1, 0 or 3 adds no header rows, and only the
		// totals follow.
		switch ( raidLevel.getValue () )
		{
			case 5:
			{
				m_ColumnEntries[0] = Resource.getString ( "RAID5_CONFIG_SUMMARY" );
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = " ";
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = Resource.getString ( "SUMMARY_DATA_PROTECTION" );
				m_ColumnEntries[1] = Resource.getString ( "RAID5_RAID3_PROTECTION_DESCRIPTION" );
				m_SummaryTable.addRowData ( m_ColumnEntries );

				break;
			}
			case 1:
			{
				m_ColumnEntries[0] = Resource.getString ( "RAID1_CONFIG_SUMMARY" );
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = " ";
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = Resource.getString ( "SUMMARY_DATA_PROTECTION" );
				m_ColumnEntries[1] = Resource.getString ( "RAID1_PROTECTION_DESCRIPTION" );
				m_SummaryTable.addRowData ( m_ColumnEntries );

				break;
			}
			case 0:
			{
				m_ColumnEntries[0] = Resource.getString ( "RAID0_CONFIG_SUMMARY" );
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = " ";
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = Resource.getString ( "SUMMARY_DATA_PROTECTION" );
				m_ColumnEntries[1] = Resource.getString ( "RAID0_PROTECTION_DESCRIPTION" );
				m_SummaryTable.addRowData ( m_ColumnEntries );

				break;
			}
			case 3:
			{
				m_ColumnEntries[0] = Resource.getString ( "RAID3_CONFIG_SUMMARY" );
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = " ";
				m_SummaryTable.addRowData ( m_ColumnEntries );
				m_ColumnEntries[0] = Resource.getString ( "SUMMARY_DATA_PROTECTION" );
				m_ColumnEntries[1] = Resource.getString ( "RAID5_RAID3_PROTECTION_DESCRIPTION" );
				m_SummaryTable.addRowData ( m_ColumnEntries );

				break;
			}
		}
		
		// The totals rows are appended after the header rows in the same table.
		populateSummaryTableContents ();
	}
	
	/**
	 * Populates the summary section string array and converts the array to a string.
	 */
	
	void populateSummaryTableContents ()
	{
		// The two counts are passed as strings, so MessageFormat inserts them as they are:
		// protected groups as argument 0 and total volume groups as argument 1.
		String stringArray[] = new String[2];
		
		stringArray[0] = Integer.toString ( m_TrayLossProtectionGroups );
		stringArray[1] = Integer.toString ( m_TotalVolumeGroups );
		
		// Each of the six rows overwrites both columns of the shared buffer, including the
		// protection text the header left in column 1.
		m_ColumnEntries[0] = Resource.getString ( "SUMMARY_TRAY_LOSS_PROTECTION" );
		m_ColumnEntries[1] = MessageFormat.format ( Resource.getString ( "TRAY_LOSS_PROTECTION_RESULTS" ), (Object[]) stringArray );
		m_SummaryTable.addRowData ( m_ColumnEntries );
		m_ColumnEntries[0] = Resource.getString ( "SUMMARY_TOTAL_VOLUME_GROUPS" );
		m_ColumnEntries[1] = Integer.toString ( m_TotalVolumeGroups );
		m_SummaryTable.addRowData ( m_ColumnEntries );
		m_ColumnEntries[0] = Resource.getString ( "SUMMARY_TOTAL_VOLUMES" );
		m_ColumnEntries[1] = Integer.toString ( m_TotalVolumes );
		m_SummaryTable.addRowData ( m_ColumnEntries );
		m_ColumnEntries[0] = Resource.getString ( "SUMMARY_TOTAL_CONFIGURED_CAPACITY" );
		// The capacity row formats the long total with the GB unit label, the same way as the
		// accumulation step.
		m_ColumnEntries[1] = Resource.createCapacityString ( m_TotalConfiguredCapacity, Resource.getString ( "CAPACITY_UNITS_GB" ) );
		m_SummaryTable.addRowData ( m_ColumnEntries );
		m_ColumnEntries[0] = Resource.getString ( "SUMMARY_HOT_SPARE_DRIVES" );
		m_ColumnEntries[1] = Integer.toString ( m_TotalHotSpares );
		m_SummaryTable.addRowData ( m_ColumnEntries );
		m_ColumnEntries[0] = Resource.getString ( "SUMMARY_UNASSIGNED_DRIVES" );
		m_ColumnEntries[1] = Integer.toString ( m_RemainingUnassignedDrives );
		m_SummaryTable.addRowData ( m_ColumnEntries );

		//
		// Build the table text.
		//
		
		m_SummaryTable.getColHeader ();
		
		// The complete text, header and totals, kept for createSummaryView to put in the text
		// area.
		m_SummarySection = m_SummaryTable.getTableData ();
	}
	
	/**
	 * Any values that need to be reset are reset here.
	 */
	
	void resetValues ()
	{
		// Zeroes all six accumulators. initializeDefaultSummaryInformation calls it first, so
		// switching levels never adds onto the previous level's totals.
		m_TotalVolumeGroups = 0;
		m_TotalHotSpares = 0;
		m_RemainingUnassignedDrives = 0;
		m_TotalVolumes = 0;
		m_TotalConfiguredCapacity = 0;
		m_TrayLossProtectionGroups = 0;
	}
}
