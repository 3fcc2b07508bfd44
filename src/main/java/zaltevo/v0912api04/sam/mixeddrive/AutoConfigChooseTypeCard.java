/*
 * Builds one card of a configuration wizard and runs it: the user either accepts a default
 * configuration at a chosen RAID level, with a text summary of its candidates, or switches to
 * customizing. The constructor only stores the AutoConfigWizard, so populateChooseCardPanel must
 * run next. It creates the summary text area and the two-cell row buffer that every later summary
 * call writes into, and it picks the starting level from the wizard's configurability flags. Radio
 * button clicks reach actionPerformed. For Default or Customize it sets the wizard's
 * m_IsThisDefaultConfiguration flag and enables or disables the level buttons. For a level button
 * it calls createSummaryView with that level's candidate vector and RAIDLevel. createSummaryView
 * resets and sums the candidate totals into fields, builds a TextTablePrinter with header rows and
 * count rows, and shows the resulting text.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.TextTablePrinter;
import zaltevo.v0912api04.symbol.AutoConfigCandidate;
import zaltevo.v0912api04.symbol.AutoConfigSummary;
import zaltevo.v0912api04.symbol.RAIDLevel;
import zaltevo.v0912api04.symbol.VolumeGroupSummary;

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
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * The card is its own ActionListener for all six radio buttons. The wizard's flags
 * m_AreAllRAIDLevelsConfigurable, m_IsRAID1Configurable and m_IsRAID0Configurable decide which
 * levels are offered. The wizard's four summary vectors and m_AutoConfigRaidLevels supply the data
 * shown.
 */
class AutoConfigChooseTypeCard extends JPanel implements ActionListener
{
    // controls
  
    JRadioButton m_DefaultRadioButton = new JRadioButton();
    /**
     * The four level buttons share a group separate from Default and Customize, so picking a level
     * never clears the Default choice.
     */
    JRadioButton m_RAID5RadioButton = new JRadioButton();
    JRadioButton m_RAID3RadioButton = new JRadioButton();
    JRadioButton m_RAID1RadioButton = new JRadioButton();
    JRadioButton m_RAID0RadioButton = new JRadioButton();
    private QuickHelpButton m_RAIDLevelQuickHelpButton;
    private QuickHelpButton m_ProtectionQuickHelpButton;
    /**
     * Holds only Default and Customize, so selecting one of them clears the other.
     */
    private ButtonGroup m_ConfigurationTypeRadioButtonGroup = new ButtonGroup();
    /**
     * Holds the four level buttons, so one level choice at a time is kept, and it survives
     * switching between Default and Customize.
     */
    private ButtonGroup m_ConfigurationRAIDLevelRadioButtonGroup = new ButtonGroup();
    /**
     * Stays null until populateChooseCardPanel runs, so createSummaryView and actionPerformed rely
     * on that method having run first.
     */
    private JTextArea m_CandidateSummaryJTextArea;
    
    /**
     * Text of the most recently built table. populateSummaryTableContents writes it and
     * createSummaryView copies it into the text area.
     */
    private String m_SummarySection;
    /**
     * Two-cell row buffer (label, value) refilled for every table row. It is allocated in
     * populateChooseCardPanel, so building a summary before that would fail with a
     * NullPointerException.
     */
    private String[] m_ColumnEntries;
    /**
     * Counts the volume groups, across all candidates of the current vector, whose tray loss
     * protection flag is true. It is the first argument of the tray loss results message;
     * m_TotalVolumeGroups is the second.
     */
    private int m_TrayLossProtectionGroups;
    private int m_TotalVolumeGroups;
    private int m_TotalVolumes;
    private int m_TotalHotSpares;
    private int m_RemainingUnassignedDrives;
    /**
     * Sum of every volume group capacity in the current vector, accumulated in a long and
     * formatted with the GB units string for display.
     */
    private long m_TotalConfiguredCapacity;
    private JRadioButton m_CustomizeRadioButton = new JRadioButton();    
    /**
     * Shared wizard state: this card reads its flags, help broker, level array and summary
     * vectors, and writes m_IsThisDefaultConfiguration.
     */
    private AutoConfigWizard m_AutoConfigWizard;
    /**
     * A new printer is made for each summary, so rows from a previously shown level never carry
     * over.
     */
    private TextTablePrinter m_SummaryTable;
    private String m_TotalConfiguredCapacityString;
    // constructor
    //******************************************************************************************************
    // Description:
    //   AutoConfigChooseTypeCard constructor
    // Parameters:
    //   AutoConfigWizard
    //******************************************************************************************************
    AutoConfigChooseTypeCard(AutoConfigWizard autoConfigWizard)
    {
        // Only the wizard reference is kept; no components exist until populateChooseCardPanel is
        // called.
        m_AutoConfigWizard = autoConfigWizard;
        
    }
    // Method
    //******************************************************************************************************
    // Description:
    //   create choose default configuration or customize container panel
    //******************************************************************************************************    
    void populateChooseCardPanel()
    {
        JPanel typePanel = new JPanel();
        JPanel choicePanel = null; 
        JPanel optionsPanel  = new JPanel();
        JComponent jComponent = null;
        GridBagConstraints genericGridBagConstraints = null;
        // The intro text gets the panel's background colour so it reads as plain text on the card.
        TextAreaNoFocus jTextArea = new TextAreaNoFocus(typePanel.getBackground(), Resource.getString("CHOOSE_CONFIGURATION_CARD_TEXT"));
      
        // setup layout for panel.
        setLayout(new BorderLayout());
        
        choicePanel = new JPanel();

        m_ColumnEntries = new String[2];
        
        // choicePanel stacks typePanel (intro text and help buttons) above optionsPanel (radio
        // buttons and summary).
        choicePanel.setLayout(new BorderLayout());
        typePanel.setLayout(new GridBagLayout());
        optionsPanel.setLayout(new GridBagLayout());
        
        // Both help buttons use the wizard's help broker with their own help ids, so m_HelpBroker
        // must already be set on the wizard when this runs.
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(  Resource.getString( "QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL" ), "fa_raidlevel", m_AutoConfigWizard.m_HelpBroker);
        m_ProtectionQuickHelpButton = new QuickHelpButton(  Resource.getString( "QUICK_HELP_PROTECTION_JBUTTON_LABEL" ), "fa_protectionattributes", m_AutoConfigWizard.m_HelpBroker);
                
        
       
        // text area
        genericGridBagConstraints = new GridBagConstraints();
        // REMAINDER with gridx 0 puts every component on a row of its own, so the gridy values
        // alone set the top-to-bottom order.
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;              // horizontal fill
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 0;
        genericGridBagConstraints.weightx = 1;
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.insets = new Insets(0, 15, 0, 12);
        
        ((GridBagLayout)typePanel.getLayout()).setConstraints(jTextArea,genericGridBagConstraints);
        typePanel.add(jTextArea);

        genericGridBagConstraints = new GridBagConstraints();     
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;                          // anchor
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 1;
        genericGridBagConstraints.weightx = 0;
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.insets = new Insets(5, 11, 0, 12); // top left right spacing
        ((GridBagLayout)typePanel.getLayout()).setConstraints(m_RAIDLevelQuickHelpButton, genericGridBagConstraints);
        typePanel.add(m_RAIDLevelQuickHelpButton);
        
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;                          // anchor
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 2;
        genericGridBagConstraints.weightx = 0;
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.insets = new Insets(0, 11, 10, 12); // left right bottom spacing
        ((GridBagLayout)typePanel.getLayout()).setConstraints( m_ProtectionQuickHelpButton, genericGridBagConstraints);
        typePanel.add(m_ProtectionQuickHelpButton);        
 
        // In the NORTH slot of choicePanel, typePanel keeps its preferred height above the
        // options.
        choicePanel.add(typePanel, BorderLayout.NORTH);

        
       // add items to the button groups
        m_ConfigurationTypeRadioButtonGroup.add(m_DefaultRadioButton);
        m_ConfigurationTypeRadioButtonGroup.add(m_CustomizeRadioButton);
        
        m_DefaultRadioButton.addActionListener(this);                  
        m_CustomizeRadioButton.addActionListener(this);
                 
         // default button creation
        m_DefaultRadioButton.setText(Resource.getString("DEFAULT_RADIO_BUTTON"));                     
        m_CustomizeRadioButton.setText(Resource.getString("CUSTOMIZE_RADIO_BUTTON"));        
            
        m_DefaultRadioButton.setMnemonic(Resource.getChar("DEFAULT_RADIO_BUTTON_MNEMONIC"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar("CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;              // anchor
        genericGridBagConstraints.gridx = 0;
        // optionsPanel is its own grid, yet its rows start at 3. GridBagLayout uses only the
        // relative order, so the empty rows 0 to 2 take no space.
        genericGridBagConstraints.gridy = 3;
        genericGridBagConstraints.weightx = 1.0;                            // extra space added horizontally
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.insets = new Insets(0, 12, 0, 12); // left right spacing
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(m_DefaultRadioButton, genericGridBagConstraints);
        
        optionsPanel.add(m_DefaultRadioButton);   

        // Default starts selected and the wizard flag is set to match. The cascade at the end of
        // this method clears the flag again when no level ends up selected.
        m_DefaultRadioButton.setSelected(true);
        m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

        // RAID 5 configuration option 
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;               // anchor
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 4;
        genericGridBagConstraints.weightx = 1.0;                            // extra space added horizontally
        genericGridBagConstraints.weighty = 0;
        // The left inset of 25, against 12 for Default and Customize, indents the level buttons
        // under the Default choice.
        genericGridBagConstraints.insets = new Insets(0, 25, 0, 12); // left right spacing
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(m_RAID5RadioButton, genericGridBagConstraints);
        
        optionsPanel.add(m_RAID5RadioButton);   

        // RAID 3 configuration option 
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;               // anchor
        genericGridBagConstraints.weightx = 1.0;                            // extra space added horizontally
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 5;
        genericGridBagConstraints.insets = new Insets(0, 25, 0, 12); // left right spacing
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(m_RAID3RadioButton, genericGridBagConstraints);

        optionsPanel.add(m_RAID3RadioButton); 
        
        // RAID 1 configuration option 
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;               // anchor
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 6;
        genericGridBagConstraints.weightx = 1.0;                            // extra space added horizontally
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.insets = new Insets(0, 25, 0, 12); // left right spacing
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(m_RAID1RadioButton, genericGridBagConstraints);
        
        optionsPanel.add(m_RAID1RadioButton);   
        
        // RAID 0 configuration option 
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;               // anchor
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 7;
        genericGridBagConstraints.weightx = 1.0;                            // extra space added horizontally
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.insets = new Insets(0, 25, 0, 12); // left right spacing
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(m_RAID0RadioButton, genericGridBagConstraints);
        
        optionsPanel.add(m_RAID0RadioButton);         

        
        // Each level button gets its label and mnemonic and joins the level group. Grouping here,
        // after layout, does not affect placement.
        m_RAID5RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_5_RADIO_BUTTON"));
        m_RAID5RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_5_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID5RadioButton);
        
        m_RAID3RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_3_RADIO_BUTTON"));
        m_RAID3RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_3_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID3RadioButton);
        
        m_RAID1RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_1_RADIO_BUTTON"));
        m_RAID1RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_1_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID1RadioButton); 
        
        m_RAID0RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_0_RADIO_BUTTON"));
        m_RAID0RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_0_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID0RadioButton);
        
        
        // summary text area 
        m_CandidateSummaryJTextArea = new JTextArea();
        // The area is read-only and unwrapped; wide rows scroll sideways in the scroll pane
        // instead of breaking the table columns.
        m_CandidateSummaryJTextArea.setEnabled( true );

        m_CandidateSummaryJTextArea.setEditable(false);
        m_CandidateSummaryJTextArea.setLineWrap(false);
        m_CandidateSummaryJTextArea.setBackground(UIManager.getColor("window"));
        m_CandidateSummaryJTextArea.setBorder( BorderFactory.createEmptyBorder( 10, 0, 0, 0));
        m_CandidateSummaryJTextArea.setForeground(UIManager.getColor("textText"));
          
        // A monospaced font gives every character the same width, so the columns that
        // TextTablePrinter lays out as text line up.
        Font font = new Font("Monospaced", Font.PLAIN, 12);
        m_CandidateSummaryJTextArea.setFont(font); 
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        jComponent = new JScrollPane(m_CandidateSummaryJTextArea);
        // Minimum and preferred size are both 550 by 185, so a long summary scrolls inside the
        // pane rather than growing the card.
        jComponent.setMinimumSize(new Dimension( 550, 185 ));
        jComponent.setPreferredSize(jComponent.getMinimumSize());
                 
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;      // anchor
        genericGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;              // horizontal fill
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 8;
        genericGridBagConstraints.weightx = 1.0;                            // extra space added horizontally
        genericGridBagConstraints.weighty = 0;
        genericGridBagConstraints.insets = new Insets(5, 25, 0, 25); // left right spacing
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(jComponent, genericGridBagConstraints);
        optionsPanel.add(jComponent);

        // customize button 
        genericGridBagConstraints = new GridBagConstraints();
        genericGridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;                  // last component in row
        genericGridBagConstraints.anchor = GridBagConstraints.WEST;               // anchor
        genericGridBagConstraints.gridx = 0;
        genericGridBagConstraints.gridy = 9;
        genericGridBagConstraints.weightx = 1.0;                            // extra space added horizontally
        genericGridBagConstraints.weighty = 0;
        // Customize sits below the summary at the outer indent, matching Default's indent of 12.
        genericGridBagConstraints.insets = new Insets(5, 12, 0, 12); // left right spacing
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(m_CustomizeRadioButton, genericGridBagConstraints);
        optionsPanel.add(m_CustomizeRadioButton);  
                       
        // optionsPanel fills the CENTER of choicePanel under the intro and help buttons.
        choicePanel.add(optionsPanel, BorderLayout.CENTER);
         
        // A level button gets its listener only in the branch that enables it, so a button
        // disabled here sends no events to actionPerformed. When all levels are configurable, RAID
        // 5 starts selected and is summarised at once. Index 0 of m_AutoConfigRaidLevels is paired
        // with the RAID 5 vector, as in actionPerformed.
        if( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable)
        {
            m_RAID5RadioButton.setEnabled( true ); 
            m_RAID5RadioButton.addActionListener(this);      
            m_RAID5RadioButton.setSelected( true );
            m_RAID3RadioButton.addActionListener(this);      
            m_RAID3RadioButton.setEnabled( true );  
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
            createSummaryView( m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel);
        }
        else
        {
            m_RAID5RadioButton.setEnabled( false );
            m_RAID3RadioButton.setEnabled( false); 
        }

        // RAID 1 is offered either when all levels are configurable or when the wizard marks RAID
        // 1 configurable on its own.
        if( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID1Configurable )
        {  
            m_RAID1RadioButton.addActionListener(this);              
            m_RAID1RadioButton.setEnabled( true );  
        }
        else
        {
            m_RAID1RadioButton.setEnabled( false); 
        }    
        
        // RAID 0 follows the same rule with its own flag.
        if( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID0Configurable )
        {  
            m_RAID0RadioButton.addActionListener(this);              
            m_RAID0RadioButton.setEnabled( true );  
        }
        else
        {
            m_RAID0RadioButton.setEnabled( false); 
        }       
        
        // if RAID5 was not configurable set RAID1 as the default.
        if( !(m_RAID5RadioButton.isSelected()) && (m_RAID1RadioButton.isEnabled()) )
        {
            m_RAID1RadioButton.setSelected( true );
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
            createSummaryView( m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel );
        }
        // if RAID5 and RAID1 was not configurable set RAID0 as the default
        if( !(m_RAID5RadioButton.isSelected()) && !(m_RAID1RadioButton.isSelected()) && (m_RAID0RadioButton.isEnabled()) )
        {
            m_RAID0RadioButton.setSelected( true );
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
            createSummaryView( m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel );
        }        
        // default has become customize
        if( !(m_RAID5RadioButton.isSelected()) && !(m_RAID1RadioButton.isSelected()) && !(m_RAID0RadioButton.isSelected()) )
        {
            m_DefaultRadioButton.setSelected( false );
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;    
            m_CandidateSummaryJTextArea.setEnabled( false );          
        }
        
        // The whole choice panel goes NORTH on this card, so it keeps its preferred height.
        add(choicePanel,BorderLayout.NORTH);
        
    } // end populateChooseCardPanel

    
    /**
     * Routes each click by its source. Default re-enables the level buttons the wizard's flags
     * allow. Customize disables them all plus the summary area. Each level button rebuilds the
     * summary from its own vector and level. Only buttons given this listener in
     * populateChooseCardPanel ever reach this method.
     */
    public void actionPerformed(ActionEvent evt)
    {
        RAIDLevel raidLevel = null;
        
        Object target = evt.getSource();
        if(target == m_DefaultRadioButton)
        {
            m_CandidateSummaryJTextArea.setEnabled( true );
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;
            // The branches are tried in order: the all-levels flag enables all four buttons, and
            // the RAID 1 flag enables both RAID 1 and RAID 0.
            if( m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable )
            {
                m_RAID5RadioButton.setEnabled( true );
                m_RAID3RadioButton.setEnabled( true );
                m_RAID1RadioButton.setEnabled( true );
                m_RAID0RadioButton.setEnabled( true );
            }
            else if( m_AutoConfigWizard.m_IsRAID1Configurable)
            {
                m_RAID1RadioButton.setEnabled( true );
                m_RAID0RadioButton.setEnabled( true );
            }
            else if( m_AutoConfigWizard.m_IsRAID0Configurable)
            {
                m_RAID0RadioButton.setEnabled( true );
            }   
            
        }
        else if(target == m_CustomizeRadioButton)
        {
            // Disabling the level buttons leaves their group selection and the summary text as
            // they were, so switching back to Default shows the earlier level and text again.
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled( false );          
            m_RAID5RadioButton.setEnabled( false );
            m_RAID3RadioButton.setEnabled( false );
            m_RAID1RadioButton.setEnabled( false );
            m_RAID0RadioButton.setEnabled( false );
        }
        else if(target == m_RAID5RadioButton)
        {
            // The array indices pair with the vectors as 0 with RAID 5, 1 with RAID 3, 2 with RAID
            // 1 and 3 with RAID 0; the order of both must stay in step.
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
            createSummaryView( m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel );
        }
        else  if(target == m_RAID3RadioButton)
        {
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[1];
            createSummaryView( m_AutoConfigWizard.m_DefaultRAID3SummaryVector, raidLevel );
        }
        else if(target == m_RAID1RadioButton)
        {
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
            createSummaryView( m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel );
        }
        else if(target == m_RAID0RadioButton)
        {
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
            createSummaryView( m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel );
        }
        
    }    
    
    /**
     * The two steps must run in this order. The header step ends by appending the count rows,
     * which read the totals that the first step computes from summaryVector.
     */
    void createSummaryView( Vector summaryVector, RAIDLevel raidLevel )
    {
        initializeDefaultSummaryInformation( summaryVector );       
        initializeRAIDSummaryHeaderInformation( raidLevel );
        
        m_CandidateSummaryJTextArea.setText( m_SummarySection ); 
        // Moving the caret to the start makes the view show the top of the new summary, not the
        // position of the earlier text.
        m_CandidateSummaryJTextArea.setCaretPosition(0);
        
    }
    
    /**
     * Walks every candidate and every volume group in it, adding into the card's total fields. The
     * sums then feed the count rows of the table.
     */
    void initializeDefaultSummaryInformation( Vector summaryVector )
    {

        // Zeroing first makes the totals describe only this vector; without it, switching levels
        // would add one level's numbers to another's.
        resetValues();
        
        // An empty vector skips the loop and leaves every total at zero, so the table shows 0 in
        // each count row.
        for( int ii = 0; ii < summaryVector.size(); ii++ )
        {
            // Each element must be an AutoConfigCandidate, otherwise the cast throws
            // ClassCastException.
            AutoConfigCandidate autoConfigCandidate = (AutoConfigCandidate)summaryVector.elementAt( ii );
            AutoConfigSummary autoConfigSummary = autoConfigCandidate.getAutoConfigSummary();
            m_TotalVolumeGroups = m_TotalVolumeGroups + autoConfigSummary.getTotalVolumeGroups();
            m_TotalHotSpares = m_TotalHotSpares + autoConfigSummary.getHotSpareCount();
            m_RemainingUnassignedDrives = m_RemainingUnassignedDrives + autoConfigSummary.getUnassignedCount();
            VolumeGroupSummary[] volumeGroupSummaryDetails = autoConfigSummary.getVolumeGroupSummary();
            // Example: candidates with summaries of 2 and 1 volume groups give m_TotalVolumeGroups
            // 3. If two of those three groups report tray loss protection,
            // m_TrayLossProtectionGroups ends at 2.
            for( int jj = 0; jj < volumeGroupSummaryDetails.length; jj++ )
            {
                m_TotalVolumes = m_TotalVolumes + volumeGroupSummaryDetails[jj].getVolumeCount();
                m_TotalConfiguredCapacity = m_TotalConfiguredCapacity + volumeGroupSummaryDetails[jj].getVolumeGroupCapacity();
                if( volumeGroupSummaryDetails[jj].getTrayLossProtection())
                {
                    m_TrayLossProtectionGroups++;
                }
            }

        }

        // Formats the summed capacity with the GB units string and keeps it in
        // m_TotalConfiguredCapacityString.
        m_TotalConfiguredCapacityString = Resource.createCapacityString( m_TotalConfiguredCapacity,Resource.getString("CAPACITY_UNITS_GB"));       
        
    }
    
    /**
     * Builds a fresh two-column table and adds the level-specific header rows, then the count
     * rows.
     */
    void initializeRAIDSummaryHeaderInformation( RAIDLevel raidLevel )
    {

        // Both cells are blanked before the buffer is handed to the printer constructor as its
        // column entries.
        m_ColumnEntries[0] = " ";
        m_ColumnEntries[1] = " ";
        m_SummaryTable = new TextTablePrinter( m_ColumnEntries );
        // Column widths are capped by the wizard's shared constant, with two spaces between the
        // columns.
        m_SummaryTable.setMaxColWidths( AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_SummaryTable.setInterColSpaces( 2 );
        
        // The switch uses the level's numeric value, not the array index. Only 0, 1, 3 and 5 add
        // header rows; any other value falls through to the count rows alone.
        switch (raidLevel.getValue()) 
        {
            case 0:
                // Each case adds three rows to the table: [title, " "], then a spacer [" ", " "],
                // then [protection label, description]. Cell 1 stays blank in the first two rows
                // because only cell 0 changes before them.
                m_ColumnEntries[0] = Resource.getString("RAID0_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;
                
            // Same three-row pattern as value 0, with the RAID 1 title and protection text.
            case 1:
                m_ColumnEntries[0] = Resource.getString("RAID1_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;
                
            // Values 3 and 5 differ only in the title key; both use the shared RAID5_RAID3
            // protection description.
            case 3:
                m_ColumnEntries[0] = Resource.getString("RAID3_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;
                
            // Same rows as value 3 apart from the RAID 5 title.
            case 5:
                m_ColumnEntries[0] = Resource.getString("RAID5_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;

            default:
        }
        // The count rows go after the header rows and use the totals already filled in by
        // initializeDefaultSummaryInformation.
        populateSummaryTableContents( );  
    }
    
    void populateSummaryTableContents( )
    {
        String resultsString;

        // Example: with 2 protected groups out of 3, the message is formatted with arguments {"2",
        // "3"}.
        Object[] resultsStringArguments = new Object[ 2 ];             
        resultsStringArguments[ 0 ] = Integer.toString( m_TrayLossProtectionGroups );    
        resultsStringArguments[ 1 ] = Integer.toString( m_TotalVolumeGroups );    
        resultsString = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), resultsStringArguments);
        
        // The tray loss row comes first, then groups, volumes, capacity, hot spares and unassigned
        // drives. Each row overwrites both cells of the shared buffer.
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        m_ColumnEntries[1] = resultsString;
        m_SummaryTable.addRowData(m_ColumnEntries);   
        
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        m_ColumnEntries[1] = Integer.toString( m_TotalVolumeGroups );
        m_SummaryTable.addRowData(m_ColumnEntries);
        
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        m_ColumnEntries[1] = Integer.toString( m_TotalVolumes );
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        // Capacity is formatted again here from the same long, with the same GB units string.
        m_ColumnEntries[1] = Resource.createCapacityString( m_TotalConfiguredCapacity,Resource.getString("CAPACITY_UNITS_GB"));
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
        m_ColumnEntries[1] = Integer.toString( m_TotalHotSpares );
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
        m_ColumnEntries[1] = Integer.toString( m_RemainingUnassignedDrives );
        m_SummaryTable.addRowData(m_ColumnEntries); 

        m_SummaryTable.getColHeader();        
        // The finished table text becomes m_SummarySection, which createSummaryView shows in the
        // text area.
        m_SummarySection = m_SummaryTable.getTableData();  
    }
    
    /**
     * Zeroes the six numeric accumulators. The capacity string, table and summary text are not
     * reset here because each summary build replaces them.
     */
    void resetValues()
    {
        m_TotalVolumeGroups = 0;
        m_TotalHotSpares = 0; 
        m_RemainingUnassignedDrives = 0; 
        m_TotalVolumes = 0; 
        m_TotalConfiguredCapacity = 0; 
        m_TrayLossProtectionGroups = 0;
    }
    
    
    
} // end class AutoConfigChooseTypeCard
