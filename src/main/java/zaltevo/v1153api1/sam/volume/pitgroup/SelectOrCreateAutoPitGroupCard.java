/*
 * Builds one wizard card where the user either picks an existing point-in-time group for a volume
 * or chooses to create a new one, either automatically from a repository candidate or manually.
 * The constructor copies the caller's group list, and then initComponents reads the volume, the
 * facade and the repository selector to decide which options are enabled. It also fills a table of
 * existing groups and attaches listeners to the four radio buttons. Those listeners and the table
 * selection callback write each choice into the shared CreatePitDataModel and adjust the wizard's
 * Next/Finish button, so the model follows the last user action. The owning wizard reads the
 * result through isDataValid, isDataAvailable and getSelectedPG; in a CreatePiTScheduleWizard the
 * card skips the Next/Finish relabeling that it otherwise asks of CreatePITWizard.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The card registers itself as the table's selection listener, so valueChanged runs whenever the
 * selected row in the existing-group table changes.
 */
@SuppressWarnings("serial")
public class SelectOrCreateAutoPitGroupCard extends AbstractContentCard
    implements ListSelectionListener
{
    /**
     * Number of table rows shown before scrolling; it is multiplied by the row height to get the
     * viewport height.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    /**
     * Pixels allotted to each table column; the viewport width is the column count times this
     * value, so 5 columns give 500.
     */
    private static final int VISIBLE_COLUMN_WIDTH = 100;
    /**
     * Preferred width of the table scroll pane and of the repository panel in both new-group
     * layouts.
     */
    private static final int REPO_PANEL_WIDTH = 580;
    /**
     * Height reserved for the table scroll pane and the repository panel.
     */
    private static final int REPO_PANEL_HEIGHT = 110;
    /**
     * Serves as the preferred width of the note label and of the new-group radio, not as a space
     * between panels.
     */
    private static final int PANEL_GAP = 250;
    /**
     * Fixed indent placed before the repository panel in both new-group layouts.
     */
    private static final int COMPONENT_GAP = 21;
  
    private StorageArrayFacade m_Facade;
    private JButton m_NextButton;
    private HelpBroker m_helpBroker;
    /**
     * The volume whose groups are offered; its CG and plain group counts set the limit check, and
     * its label is used in several texts.
     */
    private VolumeInfo m_VolumeInfo = null;
    private ObjectJTable m_PitGroupTable;
    /**
     * These field-initialized radios are replaced at the start of initComponents; the layout and
     * listeners use the replacements.
     */
    private JRadioButton m_ExisitngPGRadio = new JRadioButton();
    private JRadioButton m_NewPGRadio = new JRadioButton();
    private JRadioButton m_NewAutoPGRadio = new JRadioButton();
    private JRadioButton m_NewManualPGRadio = new JRadioButton();
    private JLabel m_CreatePiTLabel = new JLabel();
    private JLabel m_PGLabel = new JLabel();
    
    /**
     * Shared with the wizard: this card records the user's choice here through setExistingPG,
     * setCreateAutoPG, setCreateManualPG and setPitGroup.
     */
    private CreatePITWizard.CreatePitDataModel m_PitGroupProperties;
    private WizardDialog m_Wizard = null;
    /**
     * Built in initComponents either as a message-only panel when the volume is at its group
     * limit, or as the automatic repository panel for m_ConcatVolume.
     */
    private AutomaticRepositoryVolumePanel m_PGRepoVolumePanel = null;
    /**
     * Automatic repository candidate taken from the selector; null means no suitable repository
     * was found, and the card then forces manual creation.
     */
    private ConcatVolumeCandidate m_ConcatVolume;
    private RepositoryMemberCandidateSelector m_ReposMemCandSelector;
    private PiTGroupTableModel m_pitGroupTableModel = null;
    /**
     * A copy-on-write copy of the caller's list, so that initComponents can remove groups while
     * iterating over it without changing the caller's list.
     */
    private List<PITGroupInfo> m_PitGroupList;
    /**
     * Passed to the table model together with m_PitGroupList; it is stored by reference and not
     * copied.
     */
    private List<Long> m_AvailableCapacityList;
    /**
     * True when the wizard is a CreatePiTScheduleWizard; the card then never casts the wizard to
     * CreatePITWizard, and it shows the existing-groups help label.
     */
    private boolean m_CalledFromScheduleWizard = false;
    /**
     * Only checked for null, which selects one of two resource icons for the graphic label; the
     * icon object itself is never displayed.
     */
    private ImageIcon m_GraphicsIcon = null;

    /**
     * Stores every argument before calling initComponents, which reads all of them; calling it
     * earlier would hit null fields. Without an icon argument, the card shows the create-PiT
     * graphic.
     */
    public SelectOrCreateAutoPitGroupCard( WizardDialog wizard, StorageArrayFacade facade,
        JButton nextFinishButton, VolumeInfo volInfo, CreatePITWizard.CreatePitDataModel pitGroupProp, HelpBroker helpBroker,
        RepositoryMemberCandidateSelector reposMemCandSelector, List<PITGroupInfo> pitGrpInfoList, List<Long> availableCapacityList )
    {
        super();
        m_Facade = facade;
        m_NextButton = nextFinishButton;
        m_helpBroker = helpBroker;
        m_VolumeInfo = volInfo;
        m_PitGroupProperties = pitGroupProp;
        m_Wizard = wizard; 
        // addAll copies the element references into a new list, so later removals leave
        // pitGrpInfoList unchanged.
        m_PitGroupList = new CopyOnWriteArrayList<PITGroupInfo>();
        m_PitGroupList.addAll( pitGrpInfoList );
        m_AvailableCapacityList = availableCapacityList;
        m_ReposMemCandSelector = reposMemCandSelector;
        
        initComponents();
    }


    /**
     * Same as the other constructor, but it also stores graphicsIcon before initComponents runs; a
     * non-null icon switches the graphic to the schedule icon.
     */
    public SelectOrCreateAutoPitGroupCard( WizardDialog wizard, StorageArrayFacade facade,
            JButton nextFinishButton, VolumeInfo volInfo, CreatePITWizard.CreatePitDataModel pitGroupProp, HelpBroker helpBroker,
            RepositoryMemberCandidateSelector reposMemCandSelector, List<PITGroupInfo> pitGrpInfoList, List<Long> availableCapacityList, ImageIcon graphicsIcon )
        {
            super();
            m_Facade = facade;
            m_NextButton = nextFinishButton;
            m_helpBroker = helpBroker;
            m_VolumeInfo = volInfo;
            m_PitGroupProperties = pitGroupProp;
            m_Wizard = wizard; 
            m_PitGroupList = new CopyOnWriteArrayList<PITGroupInfo>();
            m_PitGroupList.addAll( pitGrpInfoList );
            m_AvailableCapacityList = availableCapacityList;
            m_ReposMemCandSelector = reposMemCandSelector;
            m_GraphicsIcon = graphicsIcon;
            initComponents();
        }
  
 

    /**
    * This method is called from within the constructor to initialize the form.
    */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void initComponents(  )
    {
        // buttonGroup makes the existing and new choices exclusive; buttonGroup2 does the same for
        // the auto and manual sub-options under the new choice.
        ButtonGroup buttonGroup = new ButtonGroup();
        ButtonGroup buttonGroup2 = new ButtonGroup();
        JLabel pitGraphicsLabel = new JLabel();
        JScrollPane tableScrollPane = new JScrollPane();
        JPanel exisitingPGPanel = new JPanel();
        JPanel newPGPanel = new JPanel();
        QuickHelpLabel existingPGsQuickHelpLabel = null;
        JTextArea textArea = new JTextArea();
        QuickHelpButton faq;
        m_ExisitngPGRadio = new JRadioButton();
        m_NewPGRadio = new JRadioButton();
        m_NewAutoPGRadio = new JRadioButton();
        m_NewManualPGRadio = new JRadioButton();
        
        // Created for every card but hidden later unless the card runs inside the schedule wizard.
        existingPGsQuickHelpLabel = new QuickHelpLabel( Resource.getString( "EXISTING_PG_TABLE_HELP_LABEL" ));

        // The schedule flag must be set before the steps below that decide whether to cast
        // m_Wizard to CreatePITWizard; in the schedule wizard that cast is skipped.
        if(m_Wizard instanceof CreatePiTScheduleWizard)
        	m_CalledFromScheduleWizard = true;
        
        // Fetched first because the panel choice, the radio defaults and both layouts depend on
        // whether the candidate is null.
        m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
        // if total PitGroups == maximun configured PiTGroups  then stop creating new PiTGroups
        if( ( m_VolumeInfo.getAssociatedCGPITGroupInfos().length + m_VolumeInfo.getAssociatedPITGroupInfos().length )
                == PiTUtils.getPitGroupsPerVolume( m_Facade.getStorageArrayInfo() ) )
        {
            m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel( Resource.getString( "MAX_PITGROUP" ) );
        }
        else
        {
            m_PGRepoVolumePanel = new AutomaticRepositoryVolumePanel( m_Wizard, m_Facade, m_helpBroker,
                    m_ConcatVolume , true );
        }
        
        faq = new QuickHelpButton( Resource.getString( "FAQ_CREATE_PIT" ), "GUID-181778F5-32AE-4ADC-8ADC-A9B4A84F249F", m_helpBroker );

        // Mnemonics give each radio a keyboard shortcut taken from resources.
        m_ExisitngPGRadio.setMnemonic( Resource.getChar( "EXITING_PITGRROUP_MNEMONIC" ) );
        m_NewPGRadio.setMnemonic( Resource.getChar( "NEW_PITGRROUP_MNEMONIC" ) );
        m_NewAutoPGRadio.setMnemonic( Resource.getChar( "AUTO_PITGRROUP_MNEMONIC" ) );
        m_NewManualPGRadio.setMnemonic( Resource.getChar( "MANUAL_PITGRROUP_MNEMONIC" ) );
        
        // Global Settings
        m_ExisitngPGRadio.setText( Resource.getString( "EXISTING_PIT_GROUP" ) );
        // The note above the existing option differs between the schedule wizard and the plain
        // create wizard.
        if( m_CalledFromScheduleWizard  )
        	m_CreatePiTLabel.setText( Resource.getString( "CREATE_PIT_SCHEDULE_NOTE" )  );
        else
        	m_CreatePiTLabel.setText( Resource.getString( "CREATE_PIT_NOTE" )  );
        m_NewPGRadio.setText( Resource.getString( "NEW_PIT_GROUP" ) );
        
        // Existing vs. new PiTGroup choice
        buttonGroup.add( m_ExisitngPGRadio );
        buttonGroup.add( m_NewPGRadio );
        // Nested group for Auto ( default ) and Manual PiTGroup options
        m_NewAutoPGRadio.setText( Resource.getString( "EXISTING_PIT_GROUP_AUTO" ) );
        m_NewManualPGRadio.setText( Resource.getString( "EXISTING_PIT_GROUP_MANUAL" ) );
        // Next stays disabled during set-up; it is re-enabled after the table step, and the layout
        // step below can disable it again.
        m_NextButton.setEnabled( false );
        buttonGroup2.add( m_NewAutoPGRadio );
        buttonGroup2.add( m_NewManualPGRadio );

        // Without a candidate, auto creation is switched off in the model and in the radio, manual
        // is preselected, and the plain wizard keeps a Next button instead of Finish.
        if( m_ConcatVolume == null )
        {
            Trace.getComponent( 119 ).println( Level.WARNING, "No Suitable Repositories found." );
            m_PitGroupProperties.setCreateAutoPG( false  );
            m_NewAutoPGRadio.setEnabled( false );
            m_NewManualPGRadio.setSelected( true );
            if(!m_CalledFromScheduleWizard)
            	((CreatePITWizard) m_Wizard).changeFinishToNext();
        }
        else
        {
            // With a candidate, auto creation is the default, the candidate is stored in the model
            // for later use, and the plain wizard shows Finish.
            m_PitGroupProperties.setCreateAutoPG( true  );
            m_PitGroupProperties.setConcatVolumeCandidate( m_ConcatVolume );
            m_NewAutoPGRadio.setSelected( true );
            if(!m_CalledFromScheduleWizard)
            	((CreatePITWizard) m_Wizard).changeNextToFinish();
        }

        // Handle table of PiTGroups        
        m_pitGroupTableModel = new PiTGroupTableModel();
        
        //remove pitGroups from PiTBasedVolumeCopy in list
        for(PITGroupInfo info : m_PitGroupList){
        	// A for-each over a CopyOnWriteArrayList walks a snapshot, so remove inside the loop
        	// throws no ConcurrentModificationException; groups flagged as PiT-based volume copies
        	// are dropped before the table model sees the list.
        	if (info.isPitBasedVolumeCopy()){
        		m_PitGroupList.remove(info);
        	}
        }
        
        m_pitGroupTableModel.setObjectList( m_PitGroupList, m_AvailableCapacityList );
        m_PitGroupTable = new ObjectJTable( m_pitGroupTableModel );
        m_PitGroupTable.getSelectionModel().addListSelectionListener( this );
        // Sorting is allowed on the columns, and single selection means getSelectedPG sees at most
        // one row.
        m_PitGroupTable.setAutoCreateRowSorter( true );
        m_PitGroupTable.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION  );
        m_PitGroupTable.setTableRowAndColumnSizes();
        // The viewport is the column count times 100 wide and the row height times 4 tall; for
        // example, 5 columns and 16-pixel rows give 500 by 64.
        m_PitGroupTable.setPreferredScrollableViewportSize( new java.awt.Dimension(m_PitGroupTable.getColumnCount() 
            * VISIBLE_COLUMN_WIDTH, m_PitGroupTable.getRowHeight() * VISIBLE_ROW_COUNT ) );

        // With groups to show, the table becomes visible and the existing option is preselected;
        // the auto and manual sub-options and the repository panel start disabled until the user
        // picks the new option.
        if( m_PitGroupList.size() > 0 )
        {
            tableScrollPane.setViewportView( m_PitGroupTable );
            m_ExisitngPGRadio.setSelected( true );
            m_NewAutoPGRadio.setEnabled( false );
            m_NewManualPGRadio.setEnabled( false );
            m_PGRepoVolumePanel.setEnabled( false );
            m_NewPGRadio.setEnabled( true );
        }
        else
        {
            // With no groups, a read-only, word-wrapped message takes the table's place; the
            // schedule-wizard message includes the volume's label. The existing option is then
            // disabled, and new is preselected.
            if( m_CalledFromScheduleWizard )
            	textArea.setText( MessageFormat.format( Resource.getString( "NO_EXISTING_PG_WITHOUT_SCHEDULE" ),
                    m_VolumeInfo.getUserAssignedLabel() ) );
            else
            	textArea.setText( Resource.getString( "NO_PIT_GROUPS" ) );
            
            textArea.setEditable( false );
            textArea.setLineWrap( true );
            textArea.setWrapStyleWord( true );
            tableScrollPane.setViewportView( textArea );
            m_NewAutoPGRadio.setEnabled( true );
            m_NewManualPGRadio.setEnabled( true );
            m_ExisitngPGRadio.setSelected( false );
            m_ExisitngPGRadio.setEnabled( false );
            m_NewPGRadio.setEnabled( true );
            m_NewPGRadio.setSelected( true );
            m_PGRepoVolumePanel.setEnabled( true );      
        }
        // Enabled here in both branches; the layout step below disables it again when creating a
        // new group is not offered.
        m_NextButton.setEnabled( true );

        // Choosing new clears the existing flag and repeats the candidate test to set auto or
        // manual in the model. It then enables the sub-options and the repository panel, and
        // disables the table and its label.
        m_NewPGRadio.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                m_PitGroupProperties.setExistingPG( false );
                if( m_ConcatVolume == null )
                {
                    m_PitGroupProperties.setCreateAutoPG( false  );
                    m_PitGroupProperties.setCreateManualPG( true );
                    m_NewAutoPGRadio.setEnabled( false );
                    m_NewManualPGRadio.setSelected( true );
                    
                    if(!m_CalledFromScheduleWizard)
                    	((CreatePITWizard) m_Wizard).changeFinishToNext();
                }
                else
                {
                    m_PitGroupProperties.setCreateAutoPG( true );
                    m_NewAutoPGRadio.setEnabled( true );
                    m_NewAutoPGRadio.setSelected( true );
                    
                    if(!m_CalledFromScheduleWizard)
                    	((CreatePITWizard) m_Wizard).changeNextToFinish();
                }
                m_PGRepoVolumePanel.setEnabled( true );
                m_NextButton.setEnabled( true );
                m_NewManualPGRadio.setEnabled( true );
            
                // Disable pit group capture selection
                m_PGLabel.setEnabled( false );
                m_PitGroupTable.setEnabled( false );
            }
        } );

        m_ExisitngPGRadio.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                // Choosing existing clears both create flags and sets the existing flag; in the
                // plain wizard the button text is set to Finish directly.
                m_PitGroupProperties.setCreateAutoPG( false );
                m_PitGroupProperties.setCreateManualPG( false );
                m_PitGroupProperties.setExistingPG( true );
                
                if( !m_CalledFromScheduleWizard)
                	m_NextButton.setText( Resource.getString( "FINISH" ) );
                
                m_NextButton.setEnabled( false );
                // Next is enabled only when exactly one table row is already selected; otherwise
                // it waits for valueChanged.
                if( m_PitGroupTable.getSelectedRowCount() == 1 )
                    m_NextButton.setEnabled( true );
                else
            		m_NextButton.setEnabled( false );
                    
                m_NewAutoPGRadio.setEnabled( false );
                m_NewManualPGRadio.setEnabled( false );
                // The repository panel stays enabled under the existing option only when there is
                // no candidate.
                if( m_ConcatVolume == null )
                    m_PGRepoVolumePanel.setEnabled( true );
                else
                    m_PGRepoVolumePanel.setEnabled( false );
                m_ExisitngPGRadio.setEnabled( true );
                
                //enable pit group capture selection
                m_PGLabel.setEnabled( true );
                m_PitGroupTable.setEnabled( true );
            
            }
        } );

        m_NewAutoPGRadio.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                // The repository panel follows the auto radio, both create flags mirror the two
                // radios, and a default group label is derived from the volume's label through
                // getNewPitGroupName.
                m_PGRepoVolumePanel.setEnabled( m_NewAutoPGRadio.isSelected() );
                m_PitGroupProperties.setCreateAutoPG( m_NewAutoPGRadio.isSelected() );
                m_PitGroupProperties.setCreateManualPG( m_NewManualPGRadio.isSelected() );
                m_PitGroupProperties.setPitGroupLabel( m_PitGroupProperties.getNewPitGroupName( 
                    m_VolumeInfo.getUserAssignedLabel() ) ) ;
                
                if(!m_CalledFromScheduleWizard)
                	((CreatePITWizard) m_Wizard).changeNextToFinish();
            }
        } );

        m_NewManualPGRadio.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                // The reverse of the auto listener: selecting manual disables the repository
                // panel, updates both flags, and the plain wizard shows Next again.
                m_PGRepoVolumePanel.setEnabled( !m_NewManualPGRadio.isSelected() );
                m_PitGroupProperties.setCreateAutoPG( m_NewAutoPGRadio.isSelected() );
                m_PitGroupProperties.setCreateManualPG( m_NewManualPGRadio.isSelected() );
                
                if(!m_CalledFromScheduleWizard)
                	((CreatePITWizard) m_Wizard).changeFinishToNext();
            }
        } );

        // The label text is formatted with the volume's label; setLabelFor links its mnemonic to
        // the table, so the shortcut moves focus to the table.
        m_PGLabel.setText( MessageFormat.format( Resource.getString( "EXIST_PIT_GROUP_LABEL_FOR_VOLUME" ),
            m_VolumeInfo.getUserAssignedLabel() ) );
        m_PGLabel.setDisplayedMnemonic( Resource.getChar( "EXISTING_PIT_GROUP_LABEL_MNEMONIC" ) );
        m_PGLabel.setLabelFor( m_PitGroupTable );
        
        // The existing-groups quick help label stays visible only in the schedule wizard.
        if( !m_CalledFromScheduleWizard)
        	existingPGsQuickHelpLabel.setVisible( false );
        
        // Existing-group panel, top to bottom: the note, the existing radio, the label row
        // indented 18 pixels, and then the table scroll pane sized 580 by 110.
        GroupLayout jPanel2Layout = new GroupLayout( exisitingPGPanel );
        exisitingPGPanel.setLayout( jPanel2Layout );
        jPanel2Layout.setAutoCreateContainerGaps( true );
        jPanel2Layout.setAutoCreateGaps( true );
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                              .addComponent(m_ExisitngPGRadio, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE )
                                              .addGroup(jPanel2Layout.createSequentialGroup()
                                                            .addGap(18)
                                                            .addComponent(m_PGLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(existingPGsQuickHelpLabel)					
                                                            )//end Group
                                              .addComponent(m_CreatePiTLabel, GroupLayout.PREFERRED_SIZE, PANEL_GAP, GroupLayout.PREFERRED_SIZE)
                                              )//end Group
                                        )// end Group
                                .addGroup(jPanel2Layout.createSequentialGroup()
						                    .addGap(18)
						                    .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, REPO_PANEL_WIDTH, GroupLayout.PREFERRED_SIZE)
						            	)
                                )));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(m_CreatePiTLabel)
                        .addComponent(m_ExisitngPGRadio)
                        .addGroup( jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent( m_PGLabel )
                            .addComponent( existingPGsQuickHelpLabel )    
                        )
                        .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, REPO_PANEL_HEIGHT, GroupLayout.PREFERRED_SIZE)
                	));
        GroupLayout jPanel3Layout = new GroupLayout( newPGPanel );
        newPGPanel.setLayout( jPanel3Layout );
        // The full new-group layout with the auto radio, the repository panel and the manual radio
        // is used only when a candidate exists and the volume is below its group limit.
        if( ( m_ConcatVolume != null ) && !PiTUtils.hasMaximumPiTGroups( m_VolumeInfo, m_Facade.getStorageArrayInfo() ) )
        	{
	            jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                                  .addGroup(jPanel3Layout.createSequentialGroup()
	                                                         .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                                                                                .addComponent(m_NewPGRadio, GroupLayout.PREFERRED_SIZE, PANEL_GAP, GroupLayout.PREFERRED_SIZE)
	                                                                                .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                                       .addContainerGap()
                                                                                                       .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                   .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                                                                          .addGap(COMPONENT_GAP, COMPONENT_GAP, COMPONENT_GAP)
                                                                                                                                          .addComponent( m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, REPO_PANEL_WIDTH, GroupLayout.PREFERRED_SIZE )
										                                                                  )//end group
	                                                                                                     .addComponent( m_NewAutoPGRadio )
                                                                                                         )// end Group
	                                                                                                   )//End Group                                                                                                         
                                                                                .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                               .addContainerGap()
                                                                                               .addComponent(m_NewManualPGRadio)
	                                                                                          )// end Group        
	                                                                   )//end Group
	                                                         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                                 ));
            jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                                       .addComponent(m_NewPGRadio)
                                                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                       .addComponent(m_NewAutoPGRadio)
                                                       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                       .addComponent(m_PGRepoVolumePanel, GroupLayout.DEFAULT_SIZE, REPO_PANEL_HEIGHT, Short.MAX_VALUE ) 
                                                       .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                       .addComponent(m_NewManualPGRadio)
                                         ));
        	}
        	else
            {
            	// Otherwise only the new radio and the repository panel are laid out; the new
            	// option and Next are disabled, while the repository panel stays enabled.
            	m_NewPGRadio.setEnabled( false );
            	m_NextButton.setEnabled( false );
                m_PGRepoVolumePanel.setEnabled( true );
                jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                        	.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    	                    	.addGroup(jPanel3Layout.createSequentialGroup()
		                        	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        	.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                           		.addGroup(jPanel3Layout.createSequentialGroup()
		                           			.addGap(COMPONENT_GAP, COMPONENT_GAP, COMPONENT_GAP)	
		                           			.addComponent( m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, REPO_PANEL_WIDTH, GroupLayout.PREFERRED_SIZE )
                                         ).addComponent( m_NewPGRadio, GroupLayout.PREFERRED_SIZE, PANEL_GAP, GroupLayout.PREFERRED_SIZE)
		                           )// end Group
		                         .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))//End Group
		                       )
	                       ));
                jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createSequentialGroup()
                            .addComponent(m_NewPGRadio)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent( m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, REPO_PANEL_HEIGHT, GroupLayout.PREFERRED_SIZE )
		                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              ));

            }

        // Outer layout: the graphic on the left, and to its right the FAQ button above the
        // existing-group panel, followed by the new-group panel.
        GroupLayout jPanel1Layout = new GroupLayout( this );
        setLayout( jPanel1Layout );
        jPanel1Layout.setAutoCreateContainerGaps( true );
        jPanel1Layout.setAutoCreateGaps( true );
        
        // A null m_GraphicsIcon selects the create-PiT icon; any other value selects the schedule
        // icon.
        if(m_GraphicsIcon == null)
        	pitGraphicsLabel.setIcon( Resource.getIcon( "CREATE_PIT_CARD_ICON" ) );
        else 
        	pitGraphicsLabel.setIcon( Resource.getIcon( "CREATE_PG_SCHEDULE_ICON" ) );
                      
        jPanel1Layout.setHorizontalGroup(
                        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    	                .addGroup(jPanel1Layout.createSequentialGroup()
    	                    .addComponent(pitGraphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
    	                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    	                            .addGroup(                                
                                    jPanel1Layout.createSequentialGroup()
                                    	.addComponent(faq,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE))
                                .addGroup( 
    	                             jPanel1Layout.createSequentialGroup()
                                    	.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                			.addGroup(jPanel1Layout.createSequentialGroup()
                                        		.addComponent(newPGPanel, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        	)  
                                    	.addComponent(exisitingPGPanel, GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ))
    	                		)//end Group
    	                   )//end Group
    	                   .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    	                 )// end
    	             );// end setHorizontalGroup()
        
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        	.addGroup(jPanel1Layout.createSequentialGroup()
                                        		.addComponent(faq)
                                        		.addComponent(exisitingPGPanel, GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        		.addComponent( newPGPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE ))
                                        	.addComponent(pitGraphicsLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE  
                                              )
                                        )
                                    )
                         );
        // Asks for initial focus on the existing-group radio once the layout is set.
        m_ExisitngPGRadio.requestFocus();
    }
    
    /**
     * Returns the first selected table object cast to PITGroupInfo; valueChanged calls it only
     * after finding a selected row, and single selection allows at most one row.
     */
    public PITGroupInfo getSelectedPG(){
        Object[] obj = null;
        obj = m_PitGroupTable.getSelectedObjects();
        return (PITGroupInfo) obj[0];
    }

    /**
     * Manual creation counts as valid whatever the selection; otherwise validity is the same as
     * isDataAvailable.
     */
    public boolean isDataValid()
    {
        boolean isDataValid = false;

        if( m_PitGroupProperties.isCreateManualPG() )
            return true;

        if( isDataAvailable() )
            isDataValid = true;

        return isDataValid;
    }

    /**
     * True when the existing option has a selected row, or when the new option is chosen together
     * with auto; a manual choice alone gives false here.
     */
    public boolean isDataAvailable()
    {

        boolean isDataAvailable = false;

        if( m_ExisitngPGRadio.isSelected() && ( m_PitGroupTable.getSelectedRowCount() > 0 ) )
            isDataAvailable = true;
        if( m_NewPGRadio.isSelected() && m_NewAutoPGRadio.isSelected() )
            isDataAvailable = true;

        return isDataAvailable;
    }

    public void valueChanged( ListSelectionEvent e )
    {
        // The selection is treated as empty when none of the first four rows is selected; the card
        // then clears the existing flag and disables Next.
        if( ( !m_PitGroupTable.isRowSelected( 0 ) ) && 
            ( !m_PitGroupTable.isRowSelected( 1 ) ) && 
            ( !m_PitGroupTable.isRowSelected( 2 ) ) &&
            ( !m_PitGroupTable.isRowSelected( 3 ) ) )
        { 
            m_PitGroupProperties.setExistingPG( false );
            m_NextButton.setEnabled( false );
        }
        else
        { 
            // A selected row records its group as the existing choice and clears both create
            // flags, so picking a row overrides an earlier new-group choice in the model.
            m_PitGroupProperties.setExistingPG( true );
            m_PitGroupProperties.setCreateAutoPG( false );
            m_PitGroupProperties.setCreateManualPG( false );
            m_PitGroupProperties.setPitGroup( getSelectedPG() );
            m_NextButton.setEnabled( true );
        }
    }
}
