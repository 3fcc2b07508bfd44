package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1030api12.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1030api12.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.TextAreaNoEdit;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class AutoConfigChooseTypeCard extends JPanel 
    implements ActionListener, UserInterfaceConstants, RAIDLevelChangeListener 
{

    // The summary object encapsulates the logic for how summaries are generated.
    private AutoConfigDefaultSummary m_AutoConfigDefaultSummary;

    /**
     * This button group pulls together all the radio buttons
     * and prevents more than one from being part of the 
     * current selection.
     */
    private ButtonGroup m_ConfigurationTypeRadioButtonGroup  = new ButtonGroup();

    /**
     * This panel displays the various RAID levels and various
     * statistics about them.
     */
    private RAIDSelectionPanel m_RaidSelectionPanel;

    /**
     * Connection for making requests of the back-end.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Number of drives available for configuration.
     */
    private int m_numberOfAvailableDrives = 0;

    /**
     * Select the default configuration radio button
     */
    private JRadioButton m_DefaultRadioButton = new javax.swing.JRadioButton();
    /**
     * Selects the customized configuration radio button.
     */
    private JRadioButton m_CustomizeRadioButton = new javax.swing.JRadioButton();

    /**
     * The summary that gives details about the volume groups.
     */
    protected JTextArea m_CandidateSummaryJTextArea;

    /**
     * Keeps the reference to the parent so it can ask what
     * raid levels are selected and associated candidate objects.
     */
    protected AutoConfigWizard m_AutoConfigWizard;

    /**
     * Whether the TLP components should be displayed.
     */
    protected boolean m_DisplayTLPComponents = true;

    /**
     * This is the quick help window to access the RAID Level information.
     * 
     */
    protected QuickHelpButton m_RAIDLevelQuickHelpButton;

    /**
     * This is the quick help window to access the detailed protection information.
     * 
     * It also provides information on the TLP protection type.
     */
    protected QuickHelpButton m_ProtectionQuickHelpButton;
    
    public AutoConfigChooseTypeCard(AutoConfigWizard autoConfigWizard, StorageArrayFacade facade) {
        
        // Cache the connection to make requests on the back-end.
        m_Facade = facade;
        
        // Store off the reference to the wizard.
        m_AutoConfigWizard = autoConfigWizard;

        m_AutoConfigDefaultSummary = new AutoConfigDefaultSummary(true,
                                                                  m_Facade);
    }
    
    
    /**
     * Facade for getting the current RAID level.
     */
    public RAIDLevel getRaidLevel(){
        return m_RaidSelectionPanel.getRaidLevel();
    }

    /**
     * Create the main panel for this card.
     */
    void populateChooseCardPanel() {
        // set some basics
        JPanel jPanel = new JPanel();
        this.setLayout(new java.awt.BorderLayout());
        jPanel.setLayout(new java.awt.BorderLayout());

        // ... and more
        jPanel.setOpaque(false);
        this.setOpaque(false);

        JPanel topPanel = buildTopTextPanel();
        jPanel.add(topPanel, java.awt.BorderLayout.NORTH);

        // put together main body of dialog (include the select panel)
        JPanel centerPanel = buildSelectPanel();
        
        jPanel.add(centerPanel, java.awt.BorderLayout.CENTER);

        // Get the initial configuration.  This includes initializing the summary
        setupInitialConfig();

        // ... and the main body of the dialog
        this.add(jPanel, BorderLayout.NORTH);

    } //end populateChooseCardPanel
    
    
    /**
     * Listen for the events from the radio buttons.
     */
    public void actionPerformed(ActionEvent event) {
        Object eventSource = event.getSource();

        if (eventSource == m_DefaultRadioButton) {
            m_RaidSelectionPanel.setEnabled(true);
            m_CandidateSummaryJTextArea.setEnabled(true);

            // set the flag to indicate default configuration will
            // be used if the user proceeds to volume configuration
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;
        }
        else if (eventSource == m_CustomizeRadioButton){
            m_RaidSelectionPanel.setEnabled(false);
            // set the flag to indicate a user selected configuration will
            // be used if the user proceeds to volume configuration
            m_AutoConfigWizard.m_IsThisDefaultConfiguration =
                                                        false;
            m_CandidateSummaryJTextArea.setEnabled(false);
        }
    } //end actionPerformed(ActionEvent event)
    
    /**
     * Puts a summary of the current disk parameters in the textArea
     * when the user selects a different RAID Level
     * @param vOvgParametersContainer - the volume group container that belongs to this initial solution
     * @param raidLevel - the Raid level being discribed
     */
    protected void createSummaryView(Vector vOvgParametersContainer, RAIDLevel raidLevel) {
      m_CandidateSummaryJTextArea.setText(m_AutoConfigDefaultSummary.getSummaryString(vOvgParametersContainer, raidLevel));
      m_CandidateSummaryJTextArea.setCaretPosition(0);
    }

    
    
    /////////////////////////////////////////////////////////////////////////////////
    //
    //
    //  NOTE: The balance of this class are the methods to populate the panel/card.
    //
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * @return JPanel Return a panel which is the top of the tray dialog which displays the
     * information of how many trays, drives, drive size, protection attributes etc...
     */
    protected JPanel buildTopTextPanel() {
      // create objects
      JPanel jPanel = new JPanel();

      jPanel.setLayout(new GridBagLayout());
      JComponent explanation = getTopTextPanel();

      // background is clear
      jPanel.setOpaque(false);
      explanation.setOpaque(false);

      m_RAIDLevelQuickHelpButton =
          new QuickHelpButton(Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),
                              "fa_raidlevel",
                              m_AutoConfigWizard.m_HelpBroker);

      m_ProtectionQuickHelpButton = 
          new QuickHelpButton(Resource.getString("QUICK_HELP_PROTECTION_JBUTTON_LABEL"),
                              "fa_protectionattributes",
                              m_AutoConfigWizard.m_HelpBroker);
      
      // make jPanel look good
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      jPanel.add(explanation, gridBagConstraints);

      // ... and QuickHelp locates nicely
      m_RAIDLevelQuickHelpButton.setOpaque(false);

      GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
      gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints1.anchor = GridBagConstraints.WEST;
      gridBagConstraints1.gridx = 0;
      gridBagConstraints1.gridy = 1;
      gridBagConstraints1.weightx = 0.0;
      gridBagConstraints1.weighty = 0.0;
      gridBagConstraints1.insets = new Insets(12, 0, 0, 0);
      jPanel.add(m_RAIDLevelQuickHelpButton, gridBagConstraints1);
      
      if (m_DisplayTLPComponents){
        m_ProtectionQuickHelpButton.setOpaque(false);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.weightx = 0.0;
        gridBagConstraints2.weighty = 0.0;
        jPanel.add(m_ProtectionQuickHelpButton, gridBagConstraints2);
      }
      
      return jPanel;
    }

    /**
     * @return JPanel Return a panel which is the center of the tray dialog which displays
     * the disk tables with default values for capacities and such, and choose buttons.
     */
    protected JPanel buildSelectPanel() {

      JPanel jPanel = new JPanel();
      GridBagConstraints gridBagConstraints;

      jPanel.setLayout(new GridBagLayout());
      jPanel.setOpaque(false);

      // Only one configuration type can be selected at a time.
      // This is enforced by placing the radio buttons into a button group.
      m_ConfigurationTypeRadioButtonGroup.add(m_DefaultRadioButton);
      m_ConfigurationTypeRadioButtonGroup.add(m_CustomizeRadioButton); 
      
      // listen to the radio buttons
      m_DefaultRadioButton.addActionListener(this);
      m_CustomizeRadioButton.addActionListener(this);
          
      // set Text for radio Buttons
      m_DefaultRadioButton.setText(Resource.getString("DEFAULT_RADIO_BUTTON"));
      m_CustomizeRadioButton.setText(Resource.getString("CUSTOMIZE_RADIO_BUTTON"));

      m_DefaultRadioButton.setMnemonic ( Resource.getChar( "DEFAULT_RADIO_BUTTON_MNEMONIC" ));
      m_CustomizeRadioButton.setMnemonic(Resource.getChar( "CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

      // create gridBagConstraints for first radio button, add to panel
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(12, 0, 0, 0);
      jPanel.add(m_DefaultRadioButton, gridBagConstraints);

      // Add a table of the appropriate RAID levels to chose from.
      m_RaidSelectionPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
                                                    1);
      
      m_RaidSelectionPanel.addRAIDLevelChangeListener(this);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;

      // The RAID Selection panel should both fill and have extra space
      // as it is the main selection item on this card.
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(0, 12, 0, 0);
      
      jPanel.add(m_RaidSelectionPanel, gridBagConstraints);

      // text area for the candidate summary for the current disk configuration
      JScrollPane summaryScrollPane = buildCandidateSummaryTextArea();
      gridBagConstraints = new GridBagConstraints();
      
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 8;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(12, 12, 0, 12);
      jPanel.add(summaryScrollPane, gridBagConstraints);

      // create gridBagConstraints for second radio button, add to panel
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 9;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.weighty = 0.0;
      gridBagConstraints.insets = new Insets(12, 0, 0, 0);
      jPanel.add(m_CustomizeRadioButton, gridBagConstraints);

      // by default, the RaidSelectionPanel should be enabled
      m_RaidSelectionPanel.setEnabled(true);
      
      // by default, the Default option is selected.
      m_DefaultRadioButton.setSelected(true);

      m_AutoConfigWizard.m_IsThisDefaultConfiguration =
                                                   true;

      return jPanel;
    } // end buildSelectPanel


    protected void setupInitialConfig(){
      RAIDLevel bestRaidConfig = m_RaidSelectionPanel.getDefaultRaidLevel(
                                                                  m_numberOfAvailableDrives);
      
      m_RaidSelectionPanel.setDisplayedRAIDLevels(m_numberOfAvailableDrives, m_Facade);
      
      // Use the default RAID config to create the summary view.
      if (m_AutoConfigWizard.m_IsRAID5_3Configurable) {
        createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, bestRaidConfig);
      }      
      else if (m_AutoConfigWizard.m_IsRAID1Configurable){
        createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, bestRaidConfig);
      }
      else {
        createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, bestRaidConfig);
      }
    }
    
    /**
     * Build the panel for the textual summary of the potential volume and volume group set layout.
     */
    protected JScrollPane buildCandidateSummaryTextArea()
    {
      m_CandidateSummaryJTextArea = new TextAreaNoEdit();

        m_CandidateSummaryJTextArea.setLineWrap(false);
        m_CandidateSummaryJTextArea.setBorder(BorderFactory.createEmptyBorder(12,0,0,0));
        m_CandidateSummaryJTextArea.setForeground(UIManager.getColor("textText"));
        m_CandidateSummaryJTextArea.setFont(new Font("Monospaced",0,12));
        this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        JScrollPane jScrollPane = new JScrollPane(m_CandidateSummaryJTextArea);
        jScrollPane.setMinimumSize(new Dimension(550,187));
        jScrollPane.setPreferredSize(jScrollPane.getMinimumSize());

        return jScrollPane;
    }

    /**
     * Build the panel for the text at the top of the dialog.
     */
    protected JComponent getTopTextPanel(){
      return new TextAreaNoFocus( Resource.getString( "CHOOSE_CONFIGURATION_CARD_TEXT"));
    }

    /**
     * Keep track of which RAID Level is selected.  Update
     * the summary associated with it.
     * @param RAIDLevelChangedEvent - information from the user
     * 
     * We may want to enhance the selection panel to create the summaries
     * themselves?
     */
    public void raidLevelChanged(RAIDLevelChangedEvent event)
    {
      RAIDLevel userSelectedRAID = m_RaidSelectionPanel.getRaidLevel();

      switch ( userSelectedRAID.getValue())
      {
        case 0: // RAID 0
          createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, userSelectedRAID);
          break;

        case 1: // RAID 1
          createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, userSelectedRAID);
          break;

        case 3: // RAID 3
          createSummaryView(m_AutoConfigWizard.m_DefaultRAID3SummaryVector, userSelectedRAID);
          break;

        case 5: // RAID 5
          createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, userSelectedRAID);
          break;

        case 6: // RAID 6
          createSummaryView(m_AutoConfigWizard.m_DefaultRAID6SummaryVector, userSelectedRAID);
          break;

        default:
          if (Trace.isTracing(79))
          {
              Trace.println(79, "AutoConfigWizard:showingCard - Invalid RAID Level selected on the ChooseTypeCard the method.\n" + //NONLOCALIZABLE
                                              "RAIDLevel Value = " + //NONLOCALIZABLE
                                              userSelectedRAID.getValue());
          }
      }
    }

    /**
     * Set the number of disk drives available.
     */
    public void setNumberOfAvailableDrives(int numberOfAvailableDrives){
      m_numberOfAvailableDrives = numberOfAvailableDrives; 
    }

}
