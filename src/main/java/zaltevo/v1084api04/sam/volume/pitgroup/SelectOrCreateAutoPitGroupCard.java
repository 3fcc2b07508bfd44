/*
 * Builds a wizard card on which the user either picks an existing PiT group for a volume from a
 * table, or chooses to create a new group, automatically from a repository candidate or manually.
 * Both constructors store their inputs and then call initComponents. initComponents sets the
 * defaults from two facts: whether an automatic repository candidate exists, and whether any
 * existing groups remain once volume-copy groups are filtered out. It then wires the radio
 * listeners and lays out two stacked panels. The listeners and valueChanged write the user's
 * choice into the shared CreatePitDataModel and toggle the shared Next button, and isDataValid and
 * isDataAvailable read that choice back from the radios, the table and the model.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.WizardDialog;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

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
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectOrCreateAutoPitGroupCard extends AbstractContentCard implements ListSelectionListener
{   
    /**
     * Number of table rows the scroll viewport is sized to show; it is multiplied by the table's
     * row height when the preferred viewport size is set.
     */
    static private final int VISIBLE_ROW_COUNT             = 4;
    /**
     * Pixel width allowed per table column when sizing the viewport; for example, 5 columns give a
     * preferred width of 500 pixels.
     */
    static private final int VISIBLE_COLUMN_WIDTH           = 100;
    /**
     * Preferred width shared by the repository panel and the table's scroll pane in the group
     * layouts.
     */
    static private final int REPO_PANEL_WIDTH               = 580;
    /**
     * Height given to the repository panel and the table scroll pane; in the default jPanel1
     * layout it is only the preferred size, so the panel may grow.
     */
    static private final int REPO_PANEL_HEIGHT              = 110;
    /**
     * Used as the preferred width of m_CreatePiTLabel and m_NewPGRadio in the horizontal groups.
     */
    static private final int PANEL_GAP                      = 250;
    /**
     * Indent placed before the repository panel in both jPanel1 layouts, so it sits under the
     * radio that controls it.
     */
    static private final int COMPONENT_GAP                  = 21;
    
    private StorageArrayFacade                              m_Facade;
    /**
     * Shared wizard button that this card enables and disables; on the existing-group path outside
     * the schedule wizard, its text is also changed.
     */
    private JButton                                         m_NextButton;
    private HelpBroker                                      m_helpBroker;
    private VolumeInfo                                      m_VolumeInfo                    = null;
    private ObjectJTable                                    m_PitGroupTable;
    /**
     * Radio for reusing an existing group; it shares a ButtonGroup with m_NewPGRadio, so selecting
     * one clears the other. initComponents assigns fresh instances to all four radios before they
     * are used.
     */
    private JRadioButton                                    m_ExisitngPGRadio               = new JRadioButton();
    private JRadioButton                                    m_NewPGRadio                    = new JRadioButton();
    /**
     * The auto and manual radios are sub-choices of a new group and share a second ButtonGroup.
     */
    private JRadioButton                                    m_NewAutoPGRadio                = new JRadioButton();
    private JRadioButton                                    m_NewManualPGRadio              = new JRadioButton();
    private JLabel                                          m_CreatePiTLabel                = new JLabel();
    private JLabel                                          m_PGLabel                       = new JLabel();
    /**
     * Model that receives every choice made on this card: the existing, auto and manual flags, the
     * chosen group, the candidate and the default label.
     */
    private CreatePITWizard.CreatePitDataModel              m_PitGroupProperties;
    private WizardDialog                                    m_Wizard                        = null;
    private AutomaticRepositoryVolumePanel                  m_PGRepoVolumePanel             = null;   
    /**
     * Automatic repository candidate fetched in initComponents; null means automatic creation is
     * impossible, and most enable or disable decisions branch on it.
     */
    private ConcatVolumeCandidate                           m_ConcatVolume;    
    private RepositoryMemberCandidateSelector               m_ReposMemCandSelector;       
    private PiTGroupTableModel                              m_pitGroupTableModel            = null;
    /**
     * Private copy of the caller's group list; initComponents removes volume-copy groups from it
     * before it feeds the table.
     */
    private List<PITGroupInfo>                              m_PitGroupList;                     
    /**
     * Passed unchanged to the table model together with the group list.
     */
    private List<Long>                                      m_AvailableCapacityList;             
    /**
     * True when the owning wizard is a CreatePiTScheduleWizard; in that case the card never casts
     * the wizard to CreatePITWizard and never renames the Next button.
     */
    private boolean                                         m_CalledFromScheduleWizard      = false;    
    /**
     * Set only by the second constructor; only whether it is null matters, since it picks which
     * icon resource is shown.
     */
    private ImageIcon                                       m_GraphicsIcon                  = null;

    /*******************************************************************************************************
     * @param wizard
     * @param facade
     * @param nextButton
     * @param volumeInfo
     * @param pitGroupProperties
     * @param helpBroker
     * @param reposMemCandSelector
     * @param pitGroupList
     * @param availableCapacityList
     ******************************************************************************************************/
    public SelectOrCreateAutoPitGroupCard(WizardDialog wizard, StorageArrayFacade facade, JButton nextButton,
        VolumeInfo volumeInfo, CreatePITWizard.CreatePitDataModel pitGroupProperties, HelpBroker helpBroker,
        RepositoryMemberCandidateSelector reposMemCandSelector, List<PITGroupInfo> pitGroupList, List<Long> availableCapacityList)
    {
        // Every field must be set before initComponents runs, because it reads the wizard, facade,
        // selector, volume, model and list fields.
        m_Facade                    = facade;
        m_NextButton                = nextButton;
        m_helpBroker                = helpBroker;
        m_VolumeInfo                = volumeInfo;   /* Associated with this pit group */
        m_PitGroupProperties        = pitGroupProperties;
        m_Wizard                    = wizard;

        //because of concurrent modification exceptions
        m_PitGroupList = new CopyOnWriteArrayList<PITGroupInfo>();
        // Copying into a CopyOnWriteArrayList leaves the caller's list untouched and lets the
        // filter loop in initComponents remove entries while it iterates a snapshot.
        m_PitGroupList.addAll(pitGroupList);
        
        m_AvailableCapacityList     = availableCapacityList;
        m_ReposMemCandSelector      = reposMemCandSelector;
        initComponents();
    }
    /*******************************************************************************************************
     * @param wizard
     * @param facade
     * @param nextButton
     * @param volumeInfo
     * @param pitGroupProperties
     * @param helpBroker
     * @param reposMemCandSelector 
     * @param pitGroupList
     * @param availableCapacityList
     * @param graphicsIcon
     ******************************************************************************************************/
    public SelectOrCreateAutoPitGroupCard(WizardDialog wizard, StorageArrayFacade facade, JButton nextButton,
        VolumeInfo volumeInfo, CreatePITWizard.CreatePitDataModel pitGroupProperties, HelpBroker helpBroker,
        RepositoryMemberCandidateSelector reposMemCandSelector, List<PITGroupInfo> pitGroupList, List<Long> availableCapacityList, 
        ImageIcon graphicsIcon)
    {
        // Same setup as the first constructor, plus the icon, which makes the card show the
        // schedule icon instead of the plain create icon.
        m_Facade                    = facade;
        m_NextButton                = nextButton;
        m_helpBroker                = helpBroker;
        m_VolumeInfo                = volumeInfo;   /* Associated with this pit group */
        m_PitGroupProperties        = pitGroupProperties;
        m_Wizard                    = wizard;
        m_PitGroupList              = new CopyOnWriteArrayList<PITGroupInfo>();
        m_PitGroupList.addAll(pitGroupList);
        m_AvailableCapacityList     = availableCapacityList;
        m_ReposMemCandSelector      = reposMemCandSelector;
        m_GraphicsIcon              = graphicsIcon;
        initComponents();
    }
    
    /**
     * Builds the whole card and is called once from each constructor. It decides the defaults,
     * fills the table or an empty-state message, attaches one listener per radio and assembles
     * three GroupLayouts: existing groups, new group, and the outer frame.
     */
    @SuppressWarnings("unused")
    /*******************************************************************************************************
     * initComponents
     ******************************************************************************************************/
    void initComponents()
    {
        // buttonGroup1 makes existing and new mutually exclusive; buttonGroup2 does the same for
        // auto and manual.
        ButtonGroup                 buttonGroup1                = new javax.swing.ButtonGroup();
        ButtonGroup                 buttonGroup2                = new javax.swing.ButtonGroup();
        JLabel                      iconLabel                   = new javax.swing.JLabel();
        JScrollPane                 jScrollPane1                = new JScrollPane();
        JPanel                      jPanel1                     = new JPanel();
        JPanel                      jPanel2                     = new JPanel();
        // Created only when no existing groups remain, to show a message in place of the table.
        JEditorPane                 jEditorPane2                = null;
        m_ExisitngPGRadio                                       = new javax.swing.JRadioButton();
        m_NewPGRadio                                            = new javax.swing.JRadioButton();
        m_NewAutoPGRadio                                        = new javax.swing.JRadioButton();
        m_NewManualPGRadio                                      = new javax.swing.JRadioButton();
        QuickHelpLabel              quickHelpLabel1             = new QuickHelpLabel(Resource.getString("EXISTING_PG_TABLE_HELP_LABEL"));
        QuickHelpButton             faqButton;
        
        // Any other wizard type is later cast to CreatePITWizard, so this flag guards each of
        // those casts.
        if (m_Wizard instanceof CreatePiTScheduleWizard)
        {
            m_CalledFromScheduleWizard = true;
        }
        
        //need to initialize the concat volume
        m_ConcatVolume = m_ReposMemCandSelector.getAutomaticRepositoryMemberCandidate();
        
        // If the volume's consistency-group and plain PiT groups together equal the per-volume
        // limit from PiTUtils, the repository panel is built to show only a maximum-reached
        // message; for example, with a limit of 4, one consistency group plus three plain groups
        // gives 4 and selects the message panel. Otherwise a full panel is built around the
        // candidate.
        if (m_VolumeInfo.getAssociatedCGPITGroupInfos().length + m_VolumeInfo.getAssociatedPITGroupInfos().length == PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo()))
        {
            this.m_PGRepoVolumePanel    = new AutomaticRepositoryVolumePanel (Resource.getString("MAX_PITGROUP"));
        }
        else
        {
            this.m_PGRepoVolumePanel    = new AutomaticRepositoryVolumePanel (m_Wizard, m_Facade, m_helpBroker, m_ConcatVolume, true);
        }
        
        // FAQ button opening the help topic for defining a PiT group through the shared help
        // broker.
        faqButton                   = new QuickHelpButton(Resource.getString("FAQ_CREATE_PIT"), "faq_PIT_group_define", m_helpBroker);
        
        javax.swing.GroupLayout     jPanel1Layout               = null;
        javax.swing.GroupLayout     jPanel2Layout               = null;
        javax.swing.GroupLayout     scAutoPiTGroupCardLayout    = null;
        
        // Each radio gets a keyboard mnemonic from the resource bundle; the auto and manual ones
        // are labelled with the EXISTING_PIT_GROUP_* strings.
        m_ExisitngPGRadio.setMnemonic(Resource.getChar("EXITING_PITGRROUP_MNEMONIC"));
        m_NewPGRadio.setMnemonic(Resource.getChar("NEW_PITGRROUP_MNEMONIC"));
        m_NewAutoPGRadio.setMnemonic(Resource.getChar("AUTO_PITGRROUP_MNEMONIC"));
        m_NewManualPGRadio.setMnemonic(Resource.getChar("MANUAL_PITGRROUP_MNEMONIC"));
        m_ExisitngPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP"));
        
        // The note above the existing-group radio differs between the schedule wizard and the
        // plain create wizard.
        if (m_CalledFromScheduleWizard)
        {
            m_CreatePiTLabel.setText(Resource.getString("CREATE_PIT_SCHEDULE_NOTE"));
        }
        else
        {
            m_CreatePiTLabel.setText(Resource.getString("CREATE_PIT_NOTE"));
        }
        
        m_NewPGRadio.setText(Resource.getString("NEW_PIT_GROUP"));
        buttonGroup1.add(m_ExisitngPGRadio);
        buttonGroup1.add(m_NewPGRadio);
        m_NewAutoPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_AUTO"));
        m_NewManualPGRadio.setText(Resource.getString("EXISTING_PIT_GROUP_MANUAL"));
        // Starts disabled; it is turned on again after the table or message is set up, and may be
        // turned off a final time when new-group creation is blocked.
        m_NextButton.setEnabled(false);
        buttonGroup2.add(m_NewAutoPGRadio);
        buttonGroup2.add(m_NewManualPGRadio);
        
        // A null candidate forces the manual option, and the model is told that no automatic group
        // will be made.
        if (m_ConcatVolume == null)
        {
            //Auto PiT Group creation is not possible, so disable everything related to it
            Trace.getComponent(119).println(Level.WARNING, "No Suitable Repositories found.", new Object[0]);
            // The flag must be cleared here because later checks on the model, such as
            // isDataValid, rely on it.
            m_PitGroupProperties.setCreateAutoPG(false);
            m_NewAutoPGRadio.setEnabled(false);
            m_NewManualPGRadio.setSelected(true);
            
            if(!m_CalledFromScheduleWizard)
            {
                //Disable the finish button and enable next button
                ((CreatePITWizard)m_Wizard).changeFinishToNext();
            }
        }
        else
        {
            //Auto PiT Group creation is possible
            m_PitGroupProperties.setCreateAutoPG(true);
            // With a candidate, the model also receives it alongside the auto flag, and auto
            // starts as the selected sub-option.
            m_PitGroupProperties.setConcatVolumeCandidate(m_ConcatVolume);
            m_NewAutoPGRadio.setSelected(true);
            
            if(!m_CalledFromScheduleWizard)
            {
                //Disable the next button and enable finish button
                ((CreatePITWizard)m_Wizard).changeNextToFinish();
            }
        }
        
        // Table model filled once, below, after volume-copy groups have been removed.
        m_pitGroupTableModel = new PiTGroupTableModel();
        
        // PiT groups used for volume copies are not offered
        for (PITGroupInfo obj:m_PitGroupList)
        {
            if ( obj.isPitBasedVolumeCopy() )
            {
                m_PitGroupList.remove(obj);
            }
        }
        
        // Group list and capacity list are handed to the model together, so the table shows each
        // group with a capacity value.
        m_pitGroupTableModel.setObjectList(m_PitGroupList, m_AvailableCapacityList);
        m_PitGroupTable = (ObjectJTable) new ObjectJTable(m_pitGroupTableModel);
        // Registers this card, so each selection change reaches valueChanged.
        m_PitGroupTable.getSelectionModel().addListSelectionListener(this);
        // With row sorting enabled, view row order can differ from model order once the user
        // sorts; valueChanged tests view rows.
        m_PitGroupTable.setAutoCreateRowSorter(true);
        // Single selection means at most one row can be chosen at any time.
        m_PitGroupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_PitGroupTable.setTableRowAndColumnSizes();
        // Viewport sizing example: 3 columns and a row height of 16 give a preferred size of 300
        // by 64 pixels.
        int tempRows = VISIBLE_ROW_COUNT;
        int tempColumn = m_PitGroupTable.getColumnCount() * VISIBLE_COLUMN_WIDTH;
        
        m_PitGroupTable.setPreferredScrollableViewportSize(new Dimension(tempColumn, tempRows * m_PitGroupTable.getRowHeight()));
        
        // When groups remain, the existing path is the default: the table is shown, and the auto,
        // manual and repository controls stay disabled until the new-group radio is clicked.
        if (m_PitGroupList.size() > 0)
        {
            jScrollPane1.setViewportView(m_PitGroupTable);
            
            m_ExisitngPGRadio.setSelected(true);
            
            m_NewAutoPGRadio.setEnabled(false);
            m_NewManualPGRadio.setEnabled(false);
            m_PGRepoVolumePanel.setEnabled(false);
            
            m_NewPGRadio.setEnabled(true);
        }
        else
        {
            // No usable groups, so a read-only message replaces the table, the existing radio is
            // disabled, and the new-group path is preselected.
            jEditorPane2 = new JEditorPane();
            
            // In the schedule wizard the message names the volume by filling its user label into
            // the MessageFormat pattern.
            if(m_CalledFromScheduleWizard)
            {
                Object arguments[] = new Object[1];
                arguments[0] = m_VolumeInfo.getUserAssignedLabel();
                jEditorPane2.setText(MessageFormat.format(Resource.getString("NO_EXISTING_PG_WITHOUT_SCHEDULE"), arguments));
            }
            else
            {
                jEditorPane2.setText(Resource.getString("NO_PIT_GROUPS"));
            }
            
            jEditorPane2.setEditable(false);
            jScrollPane1.setViewportView(jEditorPane2);
            
            m_NewAutoPGRadio.setEnabled(true);
            m_NewManualPGRadio.setEnabled(true);
            m_ExisitngPGRadio.setSelected(false);
            m_ExisitngPGRadio.setEnabled(false);
            m_NewPGRadio.setEnabled(true);
            m_NewPGRadio.setSelected(true);
            m_PGRepoVolumePanel.setEnabled(true);
        }
        
        // Next is enabled for both paths here; the blocked-creation branch further down can
        // disable it again.
        m_NextButton.setEnabled(true);
        
        // Choosing a new group repeats the candidate check made at start-up, so the auto or manual
        // default and the wizard mode are restored each time this radio is picked.
        m_NewPGRadio.addActionListener(new ActionListener()
        {
            /**
             * Invoked when an action occurs
             */
            public void actionPerformed(ActionEvent evt)
            {
                if (m_ConcatVolume == null)
                {
                    m_PitGroupProperties.setCreateAutoPG(false);
                    m_NewAutoPGRadio.setEnabled(false);
                    m_NewManualPGRadio.setSelected(true);
                    
                    if (!m_CalledFromScheduleWizard)
                    {
                        ((CreatePITWizard)m_Wizard).changeFinishToNext();
                    }
                }
                else
                {
                    m_PitGroupProperties.setCreateAutoPG(true);
                    m_NewAutoPGRadio.setEnabled(true);
                    m_NewAutoPGRadio.setSelected(true);
                    
                    if (!m_CalledFromScheduleWizard)
                    {
                        ((CreatePITWizard)m_Wizard).changeNextToFinish();
                    }
                }
                
                // The table and its label are disabled while a new group is chosen, but the
                // earlier table selection is not cleared.
                m_PGRepoVolumePanel.setEnabled(true);
                m_NextButton.setEnabled(true);
                m_NewManualPGRadio.setEnabled(true);
                m_PGLabel.setEnabled(false);
                m_PitGroupTable.setEnabled(false);
            }
        });
        
        // Choosing the existing path clears both creation flags and sets the existing flag in the
        // model.
        m_ExisitngPGRadio.addActionListener(new ActionListener()
        {
            /**
             * Invoked when an action occurs
             */
            public void actionPerformed(ActionEvent evt)
            {
                m_PitGroupProperties.setCreateAutoPG(false);
                m_PitGroupProperties.setCreateManualPG(false);
                m_PitGroupProperties.setExistingPG(true);
                
                // Outside the schedule wizard the shared button is relabelled with the FINISH
                // string.
                if (!m_CalledFromScheduleWizard)
                {
                    m_NextButton.setText(Resource.getString("FINISH"));
                }

                // Next ends up enabled only when exactly one row is already selected; otherwise
                // valueChanged enables it later, once a row is picked.
                m_NextButton.setEnabled(false);
                
                if (m_PitGroupTable.getSelectedRowCount() == 1)
                {
                    m_NextButton.setEnabled(true);
                }
                else
                {
                    m_NextButton.setEnabled(false);
                }
                
                // Auto and manual options are meaningless for an existing group, so both are
                // disabled.
                m_NewAutoPGRadio.setEnabled(false);
                m_NewManualPGRadio.setEnabled(false);
                
                if (m_ConcatVolume == null)
                {
                    m_PGRepoVolumePanel.setEnabled(true);
                }
                else
                {
                    m_PGRepoVolumePanel.setEnabled(false);
                }
                m_ExisitngPGRadio.setEnabled(true);
                
                m_PGLabel.setEnabled(true);
                m_PitGroupTable.setEnabled(true);
            }
        });
        
        // Besides mirroring both radio states into the model, picking auto sets a default group
        // label, which the model's getNewPitGroupName derives from the volume's user label.
        m_NewAutoPGRadio.addActionListener(new ActionListener()
        {
            /**
             * Invoked when an action occurs
             */
            public void actionPerformed(ActionEvent evt)
            {
                m_PGRepoVolumePanel.setEnabled(m_NewAutoPGRadio.isSelected());
                m_PitGroupProperties.setCreateAutoPG(m_NewAutoPGRadio.isSelected());  
                m_PitGroupProperties.setCreateManualPG(m_NewManualPGRadio.isSelected());  
                m_PitGroupProperties.setPitGroupLabel(m_PitGroupProperties.getNewPitGroupName(m_VolumeInfo.getUserAssignedLabel()));
                if (!m_CalledFromScheduleWizard)
                {
                    ((CreatePITWizard)m_Wizard).changeNextToFinish();
                }
            }
        });
         // Picking manual disables the repository panel, mirrors both radio states into the model,
         // and calls changeFinishToNext on a CreatePITWizard.
         m_NewManualPGRadio.addActionListener(new ActionListener()
        {
            /**
             * Invoked when an action occurs
             */
            public void actionPerformed(ActionEvent evt)
            {
                m_PGRepoVolumePanel.setEnabled(!m_NewManualPGRadio.isSelected());
                m_PitGroupProperties.setCreateAutoPG(m_NewAutoPGRadio.isSelected());    
                m_PitGroupProperties.setCreateManualPG(m_NewManualPGRadio.isSelected());                 
                
                if (!m_CalledFromScheduleWizard)
                {
                    ((CreatePITWizard)m_Wizard).changeFinishToNext();
                }
            }
        });

        // Label above the table, formatted with the volume's user label; setLabelFor makes its
        // mnemonic move focus to the table.
        Object[] objs = new Object[1];
        objs[0] = m_VolumeInfo.getUserAssignedLabel();
        m_PGLabel.setText(MessageFormat.format(Resource.getString("EXIST_PIT_GROUP_LABEL_FOR_VOLUME"), objs));
        m_PGLabel.setDisplayedMnemonic(Resource.getChar("EXISTING_PIT_GROUP_LABEL_MNEMONIC"));
        m_PGLabel.setLabelFor(m_PitGroupTable);
        
        // The quick-help label beside it appears only in the schedule wizard.
        if(!m_CalledFromScheduleWizard)
        {
            quickHelpLabel1.setVisible(false);
        }
        
        // jPanel2 holds the existing-group section: the note, the radio, the label with quick
        // help, and the table or message indented by 18 pixels.
        jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setAutoCreateContainerGaps(true);
        jPanel2Layout.setAutoCreateGaps(true);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(m_ExisitngPGRadio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(18)
                        .addComponent(m_PGLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(quickHelpLabel1))
                        .addComponent(m_CreatePiTLabel, GroupLayout.PREFERRED_SIZE, PANEL_GAP, GroupLayout.PREFERRED_SIZE))
                        )
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addGap(18)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, REPO_PANEL_WIDTH, GroupLayout.PREFERRED_SIZE)
                        )
                    )
                )
            );
        jPanel2Layout.setVerticalGroup(
        	jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        	.addGroup(jPanel2Layout.createSequentialGroup()
        		.addComponent(m_CreatePiTLabel)
        		.addComponent(m_ExisitngPGRadio)
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(m_PGLabel)
                        .addComponent(quickHelpLabel1))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, REPO_PANEL_HEIGHT, GroupLayout.PREFERRED_SIZE))
        );
        
        jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // When there is no candidate, or the volume already has the maximum number of groups, the
        // new-group radio and Next are disabled. jPanel1 then lays out only the radio and the
        // repository panel, and the auto and manual radios are not added.
        if (m_ConcatVolume == null || PiTUtils.hasMaximumPiTGroups(m_VolumeInfo, m_Facade.getStorageArrayInfo()))
        {
        m_NewPGRadio.setEnabled(false);
        m_NextButton.setEnabled(false);
        m_PGRepoVolumePanel.setEnabled(true);
        jPanel1Layout.setHorizontalGroup(
        		jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                        	.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGap(COMPONENT_GAP)
                                    .addComponent(m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, REPO_PANEL_WIDTH, GroupLayout.PREFERRED_SIZE))
                                .addComponent(m_NewPGRadio, javax.swing.GroupLayout.PREFERRED_SIZE, PANEL_GAP, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    )
                )
            );
        // Vertical order for that branch: the new-group radio, then the repository panel at its
        // fixed height.
        jPanel1Layout.setVerticalGroup(
        		jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(m_NewPGRadio)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, REPO_PANEL_HEIGHT, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }
        
        else
        {jPanel1Layout.setHorizontalGroup(
        	jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(m_NewPGRadio, javax.swing.GroupLayout.PREFERRED_SIZE, PANEL_GAP, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGroup(jPanel1Layout.createSequentialGroup()
            	.addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(COMPONENT_GAP)
                        .addComponent(m_PGRepoVolumePanel, GroupLayout.PREFERRED_SIZE, REPO_PANEL_WIDTH, GroupLayout.PREFERRED_SIZE))
                    .addComponent(m_NewAutoPGRadio)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(m_NewManualPGRadio)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        // Default vertical order: the new-group radio, then auto, the repository panel, and manual
        // last after a wider gap.
        jPanel1Layout.setVerticalGroup(
        	jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(m_NewPGRadio)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_NewAutoPGRadio)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(m_PGRepoVolumePanel, GroupLayout.DEFAULT_SIZE, REPO_PANEL_HEIGHT, Short.MAX_VALUE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(m_NewManualPGRadio))
            );
        }
        
        // The card itself places the icon on the left and stacks the FAQ button, jPanel2 and
        // jPanel1 to its right.
        scAutoPiTGroupCardLayout = new javax.swing.GroupLayout(this);
        this.setLayout(scAutoPiTGroupCardLayout);
        scAutoPiTGroupCardLayout.setAutoCreateContainerGaps(true);
        scAutoPiTGroupCardLayout.setAutoCreateGaps(true);
        // A null icon field means the plain create wizard icon; any other value selects the
        // schedule icon resource.
        if (m_GraphicsIcon == null)
            iconLabel.setIcon(Resource.getIcon("CREATE_PIT_CARD_ICON"));
        else
            iconLabel.setIcon(Resource.getIcon("CREATE_PG_SCHEDULE_ICON"));
        // One alignment constant reused by every group of the outer layout.
        final javax.swing.GroupLayout.Alignment associatedList                          = javax.swing.GroupLayout.Alignment.LEADING;


        scAutoPiTGroupCardLayout.setHorizontalGroup(
            scAutoPiTGroupCardLayout.createParallelGroup(associatedList)
            .addGroup(scAutoPiTGroupCardLayout.createSequentialGroup()
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(scAutoPiTGroupCardLayout.createParallelGroup(associatedList)
                    .addGroup(scAutoPiTGroupCardLayout.createSequentialGroup()
                        .addComponent(faqButton, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(scAutoPiTGroupCardLayout.createSequentialGroup()
                    .addGroup(scAutoPiTGroupCardLayout.createParallelGroup(associatedList, false)
                        .addGroup(scAutoPiTGroupCardLayout.createSequentialGroup()
                        .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        
        scAutoPiTGroupCardLayout.setVerticalGroup(
            scAutoPiTGroupCardLayout.createParallelGroup(associatedList)
            .addGroup(scAutoPiTGroupCardLayout.createSequentialGroup()
            .addGroup(scAutoPiTGroupCardLayout.createParallelGroup(associatedList)
            .addGroup(scAutoPiTGroupCardLayout.createSequentialGroup()
            .addComponent(faqButton)
            	.addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addComponent(iconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );
        // Initial focus goes to the existing-group radio, even when that radio has been disabled.
        m_ExisitngPGRadio.requestFocus();
    }
    


    /*******************************************************************************************************
     * Get the selected PiT group table row
     * @return selected PiT Group
     ******************************************************************************************************/
    public PITGroupInfo getSelectedPG() {
        // Returns element 0 of the table's selected objects, which is the only chosen row under
        // single selection; a row must already be selected, and valueChanged calls this only after
        // confirming one is.
        PITGroupInfo selectedPG = null;

        selectedPG = (PITGroupInfo) m_PitGroupTable.getSelectedObjects()[0];
        return selectedPG;
    }

    /*******************************************************************************************************
     * @return true if data is valid, false otherwise
     ******************************************************************************************************/
    public boolean isDataValid() {
        // Manual creation is always accepted, because its details are gathered later; any other
        // choice is accepted only when isDataAvailable agrees.
        boolean returnValue = false;
        if (m_PitGroupProperties.isCreateManualPG())
        {
            returnValue = true;
        }
        else if( isDataAvailable())
        {
            returnValue = true;
        }
        return returnValue;
    }

    /*******************************************************************************************************
     * @return true if data available, false otherwise
     ******************************************************************************************************/
    public boolean isDataAvailable() {
        // True in two cases: existing is chosen and a row is selected, or new and auto are both
        // chosen. New plus manual yields false here; isDataValid accepts that case on its own.
        boolean dataAvailable = false;

        if (m_ExisitngPGRadio.isSelected() && m_PitGroupTable.getSelectedRowCount() > 0) {
            dataAvailable = true;
        }
        if (m_NewPGRadio.isSelected() && m_NewAutoPGRadio.isSelected()) {
            dataAvailable = true;
        }

        return dataAvailable;
    }

    /*******************************************************************************************************
     * When table selection changes, then enable the next button
     * @param lse - list selection event
     ******************************************************************************************************/
    public void valueChanged(ListSelectionEvent lse) {

        // Checks view rows 0, 1, 2 and 3; if any is selected, the model switches to the existing
        // group, stores it and enables Next. Otherwise the existing flag is cleared and Next is
        // disabled. This runs on every selection event, including intermediate ones.
        if ((m_PitGroupTable.isRowSelected(0)) || (m_PitGroupTable.isRowSelected(1))
                || (m_PitGroupTable.isRowSelected(2))|| (m_PitGroupTable.isRowSelected(3))) {
            m_PitGroupProperties.setExistingPG(true);
            m_PitGroupProperties.setCreateAutoPG(false);
            m_PitGroupProperties.setCreateManualPG(false);
            m_PitGroupProperties.setPitGroup(this.getSelectedPG());
            m_NextButton.setEnabled(true);
        } else {
            m_PitGroupProperties.setExistingPG(false);
            m_NextButton.setEnabled(false);
        }

    }
    
}
