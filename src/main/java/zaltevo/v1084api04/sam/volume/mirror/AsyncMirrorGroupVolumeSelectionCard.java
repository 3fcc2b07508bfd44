/*
 * Builds a wizard card for choosing the volume that joins an asynchronous mirror pair. It works in
 * one of two modes, decided by whether the shared data model holds an incomplete member. With
 * none, the user picks an existing volume, or picks a free extent in a volume group to create a
 * new one. With one, the user picks a compatible existing volume and a repository. Table
 * selections, radio button clicks and repository property changes each write the choice into
 * CreateAsyncMirrorGroupMemberDataModel and then call fireCardChanged, so listeners can recheck
 * isDataValid. The mode is read from the data model on every call and is not cached.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The primary volume selection card allows a user to select from the list of 
 * the available volumes or create a new volume.
 * 
 */
public class AsyncMirrorGroupVolumeSelectionCard extends AbstractContentCard
    implements ListSelectionListener, PropertyChangeListener, ActionListener
{
    /**
     * Table viewports, and the pane that replaces an empty volume table, are sized to row height
     * times this value, so four rows show before scrolling.
     */
    private static final int VISIBLE_ROW_COUNT = 4;
    private static final int SINGLE_ROW_SELECTION = 1;
    private static final int ZERO_TABLE_ENTRIES = 0;
    /**
     * Divisor that turns a percentage into a fraction when the default repository size is
     * computed; for example, 20 becomes 0.2.
     */
    private static final double MAXIMUM_PERCENTAGE_VALUE = 100;

    /**
     * Trace component for the warning logged by valueChanged when a selection event comes from a
     * model it doesn't recognise.
     */
    private static final TraceComponent TRACE_COMPONENT =
        Trace.getComponent(122);

    private JLabel m_CardImage;
    private JLabel m_IntroductionTitle;
    
    private QuickHelpButton m_HelpLinkButton;

    /**
     * Both radio buttons are created only by initializeComponentsForPrimaryMode, so they exist
     * only in mirror pair creation mode.
     */
    private JRadioButton m_ExistingVolumeSelectOption;
    private JRadioButton m_NewVolumeCreateOption;

    /**
     * Built by getExistingVolumeSelectionPanel in both modes; in creation mode it lists volumes
     * allowed as primaries, otherwise volumes compatible with the incomplete member.
     */
    private ObjectJTable m_ExistingVolumesTable;
    /**
     * Lists free extents rather than volume groups, one row per extent; exists only in creation
     * mode.
     */
    private ObjectJTable m_AvailableVolumeGroupTable;
    
    private Window m_Parent;
    /**
     * Exists only when an incomplete member is set; the repository calls in valueChanged and
     * setInitialFocus run only after a mode check.
     */
    private RepositorySelectionPanel m_RepositorySelectionPanel;
    private HelpBroker m_HelpBroker;

    private VolumeTableModel m_VolumeTableModel;

    /**
     * Model for the free extent table, reusing the nested table model of
     * AsyncMirrorPairAutoCompleteCard.
     */
    private AsyncMirrorPairAutoCompleteCard.VolumeGroupTableModel m_VolumeGroupTableModel;

    private StorageArrayFacade m_Facade;
    
    /**
     * Shared with the rest of the wizard; its incomplete member decides the mode, and this card
     * writes into it the chosen volume, free extent, volume group and repository candidate.
     */
    private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
    
    /**
     * Passed to RepositoryMemberCandidateSelector for the automatic repository choice; when null,
     * populateAutoRepoSelectionInfo returns without doing anything.
     */
    private VolumeCandidateInfo[] m_VolumeCandidates;

    /**
     * Constructs a volume selection card with the given header, title, introduction text and
     * image.
     * @param parent The parent window.
     * @param facade The facade.
     * @param listener The card change listener.
     */
    public AsyncMirrorGroupVolumeSelectionCard( Window parent, StorageArrayFacade facade,
            CardChangedListener listener, String title, String introductionText,
            String description, VolumeCandidateInfo[] volumeCandidates, 
            CreateAsyncMirrorGroupMemberDataModel dataModel, Icon icon, HelpBroker helpBroker)
    {
        // The title and description go to the base card; introductionText is shown separately, in
        // a label above the options.
        super( title, description );
        
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        m_DataModel = dataModel;
        // These fields must be set before initializeComponents runs, because building the layout
        // reads the facade, the help broker and the data model that decides the mode.
        m_VolumeCandidates = volumeCandidates;

        m_IntroductionTitle = new JLabel( introductionText);
            
        m_CardImage = new JLabel( icon);

        // The listener is notified through fireCardChanged after each selection, option or
        // repository change.
        addListener( listener);
        
        // Builds the components for the current mode and then applies the default radio button
        // choice.
        initializeComponents();
    }
    
    /* (non-Javadoc)
     * 
     * @see zaltevo.v1084api04.sam.util.AbstractContentCard#isDataValid()
     */
    @Override
    public boolean isDataValid()
    {
        // Validity here means a complete selection is available and nothing more.
        return isDataAvailable();
    }

    /**
     * Validates if the selection data is available.
     * @return @true if a volume is selected.
     */
    public boolean isDataAvailable()
    {
        // Starts false; in creation mode it stays false if neither radio button is selected.
        boolean available = false;
        
        if (isMirrorPairCreationMode())
        {
            if (m_ExistingVolumeSelectOption.isSelected())
            {
                // Tables are set to single selection, so the count is 0 or 1 and the test means a
                // row is chosen in the table that matches the selected option.
                available = (m_ExistingVolumesTable.getSelectedRowCount() == 1);
            }
            else if (m_NewVolumeCreateOption.isSelected())
            {
                available = (m_AvailableVolumeGroupTable.getSelectedRowCount() == 1);
            }
        }
        else
        {
            // A volume must be selected and the repository selection must be valid.
            available = 
                (m_ExistingVolumesTable.getSelectedRowCount() == 1)
                && (m_RepositorySelectionPanel.isDataValid());
        }

        return available;
    }

    /**
     * Reads the radio button, which is created only in creation mode.
     */
    public boolean isExistingVolumeSelected()
    {
        return m_ExistingVolumeSelectOption.isSelected();
    }

    /**
     * {@inheritDoc}
     */
    public void valueChanged(ListSelectionEvent event)
    {
        // Records whether the data model already held a volume before this selection; this decides
        // below whether the repository criteria are reset.
        boolean isVolumeInfoSetPreviously = false;
        // Skips the intermediate events of a mouse drag and acts only on the final one.
        if (event.getValueIsAdjusting())
        {
            // Because by the time the value adjusting is finished
            // we should get another event.
            return;
        }
        // The cast holds because setupTableComponent registers this card only on table selection
        // models.
        ListSelectionModel source = (ListSelectionModel)event.getSource();
        // The selection becomes empty when the user deselects a row, or when clearSelection is
        // called from the other table's branch or from actionPerformed.
        if (source.isSelectionEmpty())
        {
            // Disable Repository selection in case no volume is selected.
            if (!isMirrorPairCreationMode())
            {
                // Outside creation mode, clearing the volume resets the repository panel to a
                // prompt and removes the volume from the data model, so isDataAvailable turns
                // false.
                m_RepositorySelectionPanel.setNoRepositorySelection(
                    Resource.getString("SELECT_SECONDARY_VOLUME_MESSAGE"));
                // Volume selection state is reset.
                m_DataModel.setVolumeInfo(null);
            }
            // Listeners are told even on an empty selection so they can see that the card is no
            // longer valid.
            fireCardChanged();
            return;
        }

        // A free extent was picked, which means the user wants a new volume created from that
        // extent.
        if (isMirrorPairCreationMode()
            && source == m_AvailableVolumeGroupTable.getSelectionModel())
        {
            // Keeps the radio button in step with the table; clearing the other table raises a
            // second valueChanged with an empty selection, which in this mode only fires a card
            // change.
            m_NewVolumeCreateOption.setSelected(true);
            m_ExistingVolumesTable.clearSelection();
            
            // Index 0 is the single selected row; the empty case has already returned above.
            FreeExtentInfo selectedFreeExtent =
                (FreeExtentInfo)m_AvailableVolumeGroupTable.getSelectedObjects()[0];
            
            // Once free extent is selected the volume is set to null, free extent and volume
            // group are populated in volume definition model.
            m_DataModel.setVolumeInfo(null);
            // The volume group is taken from the extent itself, so the extent and the group always
            // agree.
            m_DataModel.getVolumeDefinitionModel().setFreeExtent(selectedFreeExtent);
            m_DataModel.getVolumeDefinitionModel().setVolumeGroup(
                selectedFreeExtent.getVolumeGroupInfo());
            
            fireCardChanged();
        }
        else if (source == m_ExistingVolumesTable.getSelectionModel())
        {
            // Mirrors the free extent branch: picking an existing volume selects its radio button
            // and clears the free extent table.
            if (isMirrorPairCreationMode())
            {
                m_ExistingVolumeSelectOption.setSelected(true);
                m_AvailableVolumeGroupTable.clearSelection();
            }
            
            // Index 0 is the one selected row, since selection is single and not empty here.
            VolumeInfo volumeInfo = (VolumeInfo)m_ExistingVolumesTable.getSelectedObjects()[0];

            // Remember whether volume information was already set before this selection.
            if (null != m_DataModel.getVolumeInfo())
            {
                isVolumeInfoSetPreviously = true;
            }

            // The new volume replaces any earlier one, including one chosen in a previous
            // selection.
            m_DataModel.setVolumeInfo(volumeInfo);

            // Only the volume group is cleared; any free extent set earlier stays in the volume
            // definition model.
            if (null != m_DataModel.getVolumeDefinitionModel())
            {
                m_DataModel.getVolumeDefinitionModel().setVolumeGroup(null);
            }

            // Repository selection exists only outside creation mode.
            if (!isMirrorPairCreationMode())
            {
                // The first volume chosen resets the repository criteria; switching to another
                // volume keeps them. For example, picking A resets and then picking B keeps them.
                // Because an empty selection sets the volume to null, the next pick after a
                // deselect resets them again.
                if (isVolumeInfoSetPreviously)
                {
                    populateAutoRepoSelectionInfo( false);
                }
                else
                {
                    // No volume information was set before, so the automatic repository
                    // selection is generated and reset for the selected Secondary volume.
                    populateAutoRepoSelectionInfo( true);
                }
            }

            fireCardChanged();
        }
        else
        {
            // Reached for a model that belongs to neither table, or for the free extent table
            // outside creation mode.
            TRACE_COMPONENT.println( Level.WARNING, "Unknown list selection event source is found.");
        }
    }

    /**
     * {@inheritDoc}
     */
    public void propertyChange( PropertyChangeEvent event)
    {
        // Only the repository panel's selection change property is handled; every other property
        // is ignored.
        if( event.getPropertyName() == "RepositorySelectionChange")
        {
            // With the manual option, no automatic candidate is kept in the data model; otherwise
            // the panel's current automatic candidate is stored.
            if( m_RepositorySelectionPanel.isManualOptionSelected())
            {
                m_DataModel.setRepositoryCandidate( null);
            }
            else
            {
                m_DataModel.setRepositoryCandidate( m_RepositorySelectionPanel.getAutomaticRepositoryCandidate());
            }
            fireCardChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed( ActionEvent event)
    {
        // Clicking a radio button clears the other table, so at most one of the two tables holds a
        // selection; the clear can itself raise valueChanged.
        if (event.getSource() == m_ExistingVolumeSelectOption)
        {
            m_AvailableVolumeGroupTable.clearSelection();
        }
        else if (event.getSource() == m_NewVolumeCreateOption)
        {
            m_ExistingVolumesTable.clearSelection();
        }
        
        // Fired for every action so listeners recheck validity after the option change.
        fireCardChanged();
    }

    /**
     * Delegates to the repository panel, which is created only when an incomplete member is set.
     */
    public boolean isManualRepositoryOptionSelected()
    {
        return m_RepositorySelectionPanel.isManualOptionSelected();
    }

    public void setInitialFocus()
    {
        if (isMirrorPairCreationMode())
        {
            // If existing volumes are available set the focus on existing volume selection 
            // radio button, otherwise set the focus on NewVolumeSelectionOption radio button.
            if (m_ExistingVolumesTable.getModel().getRowCount() > 0)
            {
                // Uses the same row-count test as setupDefaultOptionSelection, so focus goes to
                // the option that was selected by default.
                m_ExistingVolumeSelectOption.requestFocusInWindow();
            }
            else
            {
                m_NewVolumeCreateOption.requestFocusInWindow();
            }
        }
        else
        {
            // Outside creation mode, the first focusable control is in the repository panel.
            m_RepositorySelectionPanel.setInitialFocus();
        }
    }

    /**
     * Derives minimum and default repository sizes from the chosen volume's capacity, asks
     * RepositoryMemberCandidateSelector for an automatic candidate, and hands it to the repository
     * panel along with the reset flag.
     */
    private void populateAutoRepoSelectionInfo( boolean resetVolumeRepositorySelectionCriteria)
    {
        ConcatVolumeCandidate autoRepoCandidate = null;
        
        VolumeInfo volumeInfo = m_DataModel.getVolumeInfo();
        // Without candidates or a chosen volume there is nothing to compute, and the panel is left
        // unchanged.
        if( (null == m_VolumeCandidates) || (null == volumeInfo))
        {
            return;
        }
        
        long primaryVolCapacity = volumeInfo.getCapacity();
        // The minimum supported repository size is taken from MirrorUtils for this volume capacity
        // on this array.
        long minimumRepoCapacityInBytes = 
            MirrorUtils.getMinimumRepositoryCapacitySupported( primaryVolCapacity, m_Facade);
        // Default size is capacity times percent divided by 100, cast to long so any fraction is
        // dropped; with capacity 1,000,000,000 bytes and a percentage of 20 it gives 200,000,000
        // bytes.
        long defaultRepoCapacityInBytes = (long)
            ( primaryVolCapacity *
                ( MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity( 
                    m_Facade.getStorageArrayInfo()) / MAXIMUM_PERCENTAGE_VALUE));
        
        try
        {
            // Building the selector, or asking it for a candidate, can throw
            // ManagementOperationFailedException, which the catch below handles.
            RepositoryMemberCandidateSelector lookup = 
                new RepositoryMemberCandidateSelector( 
                    volumeInfo, m_VolumeCandidates, minimumRepoCapacityInBytes,
                        defaultRepoCapacityInBytes, m_Facade);
            autoRepoCandidate = lookup.getAutomaticRepositoryMemberCandidate();
            
            m_RepositorySelectionPanel.setAutomaticRepositoryCandidate( 
                autoRepoCandidate, resetVolumeRepositorySelectionCriteria);
        }
        catch( ManagementOperationFailedException ee)
        {
            // On failure the panel is not updated, and the error is only traced at SEVERE level.
            Trace.getComponent( 122).println(
                Level.SEVERE, "AsyncMirrorGroupVolumeSelectionCard : populateRepositoryCard",
                new Object[] {"Automatic repository selection failed."});
        }
    }

    /**
     * @return @true if no incomplete member is set, i.e. a new mirror pair is being created.
     */
    private boolean isMirrorPairCreationMode()
    {
        // Mode is derived from the data model on every call: no incomplete member means a new pair
        // is being created.
        return m_DataModel.getIncompleteMemberInfo() == null;
    }
 
    private void initializeComponents()
    {
        if (isMirrorPairCreationMode())
        {
            initializeComponentsForPrimaryMode();
        }
        else
        {
            initializeComponentsForSecondaryMode();
        }
        // Must run after the components are built, because it reads the row count of the existing
        // volume table.
        setupDefaultOptionSelection();
    }

    private void initializeComponentsForPrimaryMode()
    {
        List<FreeExtentInfo> freeExtents = new ArrayList<FreeExtentInfo>();
        VolumeGroupInfo[] volumeGroups = null; 
        JScrollPane volumeGroupTableScrollPane = new JScrollPane();

        ButtonGroup buttonGroup = new ButtonGroup();
        // Every volume group on the array is read, so free extents from all groups can be listed.
        volumeGroups =
            m_Facade.getStorageArrayInfo().getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        
        m_ExistingVolumeSelectOption =
            new JRadioButton( Resource.getString( "EXISTING_VOLUME_SELECT_OPTION_CAPTION"));
        m_ExistingVolumeSelectOption.setMnemonic( Resource.getChar( "EXISTING_VOLUME_SELECT_OPTION_CAPTION_MNEMONIC"));
        m_NewVolumeCreateOption =
            new JRadioButton( Resource.getString( "NEW_VOLUME_CREATE_OPTION_CAPTION"));
        m_NewVolumeCreateOption.setMnemonic( Resource.getChar( "NEW_VOLUME_CREATE_OPTION_CAPTION_MNEMONIC"));
        
        // The button group makes the two options mutually exclusive.
        buttonGroup.add( m_ExistingVolumeSelectOption);
        buttonGroup.add( m_NewVolumeCreateOption);
        
        // Clicks go to actionPerformed, which clears the table of the other option.
        m_ExistingVolumeSelectOption.addActionListener( this);
        m_NewVolumeCreateOption.addActionListener( this);
        
        // Must come after the radio buttons are created, because the panel disables the existing
        // volume option when no volume qualifies.
        JPanel existingVolumeSelectionPanel = getExistingVolumeSelectionPanel();
        JLabel availableVolumeGroupsLabel = new JLabel( 
            Resource.getString( "AVAILABLE_VOLUME_GROUP_TABLE_CAPTION"));
        availableVolumeGroupsLabel.setDisplayedMnemonic( 
            Resource.getChar( "AVAILABLE_VOLUME_GROUP_TABLE_CAPTION_MNEMONIC"));
        String volumeGroupTableColumnHeaders[] = {
            Resource.getString( "COLUMN_HEADER_NAME"),
            Resource.getString( "COLUMN_HEADER_FREE_CAPACITY_TITLE"),
            Resource.getString( "COLUMN_HEADER_RAID_LEVEL_TITLE"),
            Resource.getString( "COLUMN_HEADER_PHYSICAL_DRIVE_TYPE")};

        // Flattens the free extents of all groups into one list; a group without free extents adds
        // no rows.
        for( VolumeGroupInfo volumeGroup : volumeGroups)
        {
            freeExtents.addAll(
                Arrays.asList( 
                    m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup( volumeGroup.getVolumeGroupRef())));
        }

        m_VolumeGroupTableModel =
            new AsyncMirrorPairAutoCompleteCard.VolumeGroupTableModel(
                m_Facade.getStorageArrayInfo(),
                freeExtents,
                Arrays.asList( volumeGroupTableColumnHeaders));

        m_AvailableVolumeGroupTable = new ObjectJTable( m_VolumeGroupTableModel);

        availableVolumeGroupsLabel.setLabelFor( m_AvailableVolumeGroupTable);
        // Sets single selection, a four-row viewport and row sorting, and registers this card as
        // the selection listener.
        setupTableComponent( m_AvailableVolumeGroupTable);

        volumeGroupTableScrollPane.setViewportView( m_AvailableVolumeGroupTable);
        
        // Horizontally, the image sits left of a column of controls; the tables and labels under
        // each option are indented 18 pixels, plus 3 more for the free extent label and table.
        GroupLayout layout = new GroupLayout( this);
        this.setLayout( layout);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addContainerGap()
                .addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12)
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING)
                    .addComponent( m_IntroductionTitle)
                    .addComponent( m_ExistingVolumeSelectOption)
                    .addGroup( layout.createSequentialGroup()
                        .addGap(18)
                        .addComponent( existingVolumeSelectionPanel, GroupLayout.PREFERRED_SIZE, 
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent( m_NewVolumeCreateOption)
                    .addGroup( layout.createSequentialGroup()
                        .addGap( 18)
                        .addGap( 3)
                        .addComponent( availableVolumeGroupsLabel, GroupLayout.PREFERRED_SIZE, 
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap( 18)
                        .addGap( 3)
                        .addComponent( volumeGroupTableScrollPane, GroupLayout.PREFERRED_SIZE, 
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        
        // Vertically, the image and the control column both start at the top; the column stacks
        // the intro, each option, and its content in order.
        layout.setVerticalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING)
                .addGroup( layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup( layout.createSequentialGroup()
                    .addGap( 12)
                    .addComponent( m_IntroductionTitle)
                    .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent( m_ExistingVolumeSelectOption)
                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent( existingVolumeSelectionPanel)
                    .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent( m_NewVolumeCreateOption)
                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent( availableVolumeGroupsLabel)
                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent( volumeGroupTableScrollPane, GroupLayout.PREFERRED_SIZE, 
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }
    
    private void initializeComponentsForSecondaryMode()
    {
        // In this mode the volume table is already narrowed to volumes compatible with the
        // incomplete member.
        JPanel existingVolumeSelectionPanel = getExistingVolumeSelectionPanel();
        
        m_RepositorySelectionPanel =
            new RepositorySelectionPanel( m_Parent, m_Facade, 
                Resource.getString( "SELECT_SECONDARY_VOLUME_MESSAGE"), m_HelpBroker);
        // The card receives the panel's RepositorySelectionChange events in propertyChange.
        m_RepositorySelectionPanel.addPropertyChangeListener( this);
        
        GroupLayout layout = new GroupLayout( this);
        this.setLayout(layout);
        // Horizontally, the image is on the left; the intro, volume panel and repository panel are
        // stacked in one column with small indents.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE, 
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING)
                         .addGroup(layout.createSequentialGroup()
                             .addGap(12)
                             .addComponent( m_IntroductionTitle))
                         .addGroup(layout.createSequentialGroup()
                             .addGap( 6)
                             .addGap( 3)
                             .addComponent( existingVolumeSelectionPanel, GroupLayout.PREFERRED_SIZE, 
                                 GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        
                         .addGroup( layout.createSequentialGroup()
                            .addGap(12)
                            .addComponent( m_RepositorySelectionPanel))));
        
        layout.setVerticalGroup(layout.createParallelGroup( GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE, 
                                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                 .addGap(12)
                                 .addComponent(m_IntroductionTitle)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(existingVolumeSelectionPanel)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                 .addComponent(m_RepositorySelectionPanel)));
    }
    
    /**
     * Creates the existing volume table, its model and the help button, stores them in fields, and
     * returns a panel with the help button, label and scrolling table.
     */
    private JPanel getExistingVolumeSelectionPanel()
    {
        JScrollPane volumesScrollPane = new JScrollPane();
        JPanel volumesPanel = new JPanel();

        JLabel volumesLabel = new JLabel( Resource.getString( "EXISTING_VOLUMES_TABLE_CAPTION"));
        volumesLabel.setDisplayedMnemonic( Resource.getChar( "EXISTING_VOLUMES_TABLE_CAPTION_MNEMONIC"));
        
        List<VolumeInfo> volumesTableModelContents = null;
        List<String> volumesTableColumnHeaders = null;
        VolumeInfo[] allVolumes = 
            m_Facade.getStorageArrayInfo().getVolumeInfos( false);
        String volumesTableColumnHeadersArray[] = {
            Resource.getString( "COLUMN_HEADER_QUALIFIED_VOLUME_TITLE"),
            Resource.getString( "COLUMN_HEADER_CAPACITY_TITLE")
            };

        // Outside creation mode the volumes are first narrowed by compatibility with the
        // incomplete member; both modes then apply the eligibility filter.
        if( !isMirrorPairCreationMode())
        {
            allVolumes = getPrimaryCompatibleVolumes( allVolumes);
        }
        
        volumesTableColumnHeaders = Arrays.asList( volumesTableColumnHeadersArray);
        volumesTableModelContents = getMirrorPairMemberCandidates( m_Facade, allVolumes);
        
        m_VolumeTableModel =
            new VolumeTableModel( 
                volumesTableModelContents,
                volumesTableColumnHeaders);

        // The table is built even when it is empty, because the empty-message pane takes its width
        // and row height.
        m_ExistingVolumesTable = new ObjectJTable( m_VolumeTableModel);

        volumesLabel.setLabelFor( m_ExistingVolumesTable);

        setupTableComponent( m_ExistingVolumesTable);

        volumesScrollPane.setViewportView( m_ExistingVolumesTable);
        
        // With no eligible volume, a read-only centred message replaces the table in the scroll
        // pane, sized like four table rows.
        if( m_VolumeTableModel.getRowCount() == 0)
        {
            JTextPane pane = new JTextPane();
            pane.setEditable( false);
            pane.setText( Resource.getString( "NO_VOLUME_FOR_MIRROR_PARTICIPATION_FOUND"));
            
            StyledDocument doc = pane.getStyledDocument();
            SimpleAttributeSet center = new SimpleAttributeSet();
            StyleConstants.setAlignment( center, StyleConstants.ALIGN_CENTER);
            // Applies centred alignment to the paragraphs of the message.
            doc.setParagraphAttributes( 0, ( doc.getLength() - 1), center, false);
            
            volumesScrollPane.setViewportView( pane);
            
            pane.setPreferredSize( 
                new Dimension( 
                    m_ExistingVolumesTable.getPreferredSize().width, 
                    m_ExistingVolumesTable.getRowHeight() * VISIBLE_ROW_COUNT));

            // The radio button exists only in creation mode, which is why this call is guarded.
            if( isMirrorPairCreationMode())
            {
                m_ExistingVolumeSelectOption.setEnabled( false);
            }
        }
        else
        {
            volumesScrollPane.setViewportView( m_ExistingVolumesTable);
        }
        
        // Help button linked to the help topic about which volumes appear in the table.
        m_HelpLinkButton =
            new QuickHelpButton( 
                Resource.getString( "ASYNC_MIRROR_GROUP_VOLUME_FILTER_QUESTION_TITLE"),
                "faq_async_volumes_table", 
                m_HelpBroker);

        // Stacks the help button, the label and the scroll pane; the label and pane are indented 3
        // pixels.
        GroupLayout layout = new GroupLayout( volumesPanel);
        volumesPanel.setLayout( layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING)
            .addComponent(m_HelpLinkButton)
            .addGroup(layout.createSequentialGroup()
                .addGap(3)
                .addComponent( volumesLabel))
            .addGroup( layout.createSequentialGroup()
                .addGap(3)
                .addComponent( volumesScrollPane, GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(m_HelpLinkButton)
                .addComponent( volumesLabel)
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(volumesScrollPane, GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        return volumesPanel;
    }
    
    /**
     * Keeps a volume only if its volume group passes the FDE check for the primary volume's
     * security type, its protection type equals the primary's, and its capacity is at least the
     * primary's. For example, with a primary of 500 GB, a 400 GB volume is dropped and a 500 GB
     * one is kept.
     */
    private VolumeInfo[] getPrimaryCompatibleVolumes( VolumeInfo[] volumeInfos)
    {
        // Called only outside creation mode, so the incomplete member is not null here.
        AsyncMirrorGroupIncompleteMember selectedIncompleteMirrorPair =
            m_DataModel.getIncompleteMemberInfo();
        int primaryVolProtection = 
            selectedIncompleteMirrorPair.getPrimaryVolProtectionType().getValue();
        List<VolumeInfo> compatibleVolumes = new ArrayList<VolumeInfo>();
        
        for (VolumeInfo volumeInfo : volumeInfos)
        {
            VolumeGroupInfo vgInfo = volumeInfo.getVolumeGroupInfo();
            int secondaryVolProtection = volumeInfo.getProtectionType().getValue();
            
            if ((MirrorUtils.isFDECompatible(selectedIncompleteMirrorPair.getPrimaryVolSecurityType().getValue(),
                vgInfo) &&
                (primaryVolProtection == secondaryVolProtection) &&
                volumeInfo.getCapacity() >=
                selectedIncompleteMirrorPair.getPrimaryVolCapacity()))
            {
                compatibleVolumes.add(volumeInfo);
            }
        }
        
        // Order follows the input array; the result may be empty.
        return (VolumeInfo[])compatibleVolumes.toArray(new VolumeInfo[compatibleVolumes.size()]);
    }

    /**
     * Runs only in creation mode; in the other mode no radio buttons exist.
     */
    private void setupDefaultOptionSelection()
    {
        if (isMirrorPairCreationMode())
        {
            // If existing volumes are available select the existing volume selection 
            // radio button, otherwise select the NewVolumeSelectionOption radio button.
            if (m_ExistingVolumesTable.getModel().getRowCount() > 0)
            {
                m_ExistingVolumeSelectOption.setSelected(true);
            }
            else
            {
                // With an empty volume table, the existing volume option and table are disabled
                // and creating a new volume becomes the default.
                m_ExistingVolumeSelectOption.setEnabled(false);
                m_ExistingVolumesTable.setEnabled(false);
                m_NewVolumeCreateOption.setSelected(true);
            }
        }
    }

    private void setupTableComponent( ObjectJTable table)
    {
        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
        // Viewport width follows the table's preferred width; its height fits four rows.
        table.setPreferredScrollableViewportSize(
            new Dimension( 
                table.getPreferredSize().width, table.getRowHeight() * VISIBLE_ROW_COUNT));
        table.setAutoCreateRowSorter( true);
        table.setRowSelectionAllowed( true);
        // Both tables report to this same listener; valueChanged tells them apart by comparing the
        // event source with each table's selection model.
        table.getSelectionModel().addListSelectionListener( this);
    }
    
    /**
     * Generates a list of volume candidates. Eligible volumes are filtered out and added to the 
     * list of the eligible volume candidates. 
     * @param facade Reference to the selected storage array facade.
     * @param allVolumes Volumes to be filtered.
     * @return List of volumes candidates.
     */
    private List<VolumeInfo> getMirrorPairMemberCandidates( 
            StorageArrayFacade facade, VolumeInfo[] allVolumes)
    {
        // Drops repository volumes, repositories in use, mirror participants, ineligible volume
        // copy participants and volumes holding role 6. The volumes left are kept only if their
        // permissions allow the async mirror role for the current mode: primary in creation mode,
        // secondary otherwise.
        List<VolumeInfo> volumesList = new ArrayList<VolumeInfo>();
        
        for( VolumeInfo eachVolume : allVolumes)
        {
            if( !eachVolume.isRepositoryVolume()
                && !eachVolume.isRepositoryVolumeInUse()
                && !isMirrorParticipant( eachVolume)
                && !isIneligibleVolumeCopyParticipant( eachVolume)
                && !eachVolume.getVolumeRole().hasRole( 6))
            {
                if( isMirrorPairCreationMode())
                {
                    if( eachVolume.getPerms().getAsyncMirrorPrimary())
                    {
                        volumesList.add( eachVolume);
                    }
                }
                else
                {
                    if( eachVolume.getPerms().getAsyncMirrorSecondary())
                    {
                        volumesList.add( eachVolume);
                    }
                }
            }
        }
        return volumesList;
    }
    
    /**
     * Checks whether the VolumeInfo is a mirror participant.
     * @param volumeInfo The VolumeInfo.
     * @return @true if the VolumeInfo is a mirror participant.
     */
    private boolean isMirrorParticipant( VolumeInfo volumeInfo)
    {
        // Returns true if the volume holds any one of the role values listed below.
        VolumeRole role = volumeInfo.getVolumeRole();

        if( role.hasRole( 8)
            || role.hasRole( 9)
            || role.hasRole( 0)
            || role.hasRole( 1)
            || role.hasRole( 2)
            || role.hasRole( 14)
            || role.hasRole( 15))
        {
            return true;
        }
        return false;
    }
    
    private boolean isIneligibleVolumeCopyParticipant( VolumeInfo volumeInfo)
    {
        // Role 4 always makes a volume ineligible; role 3 does so only outside creation mode.
        VolumeRole role = volumeInfo.getVolumeRole();
        
        if( role.hasRole( 4))
        {
            return true;
        }
        else if( role.hasRole( 3) 
            && !isMirrorPairCreationMode())
        {
            return true;
        }
        
        return false;
    }

    
    /**
     * Table model for volumes.
     */
    @SuppressWarnings("serial")
    private class VolumeTableModel
        extends AbstractObjectsTableModel<VolumeInfo>
    {
        /**
         * Column indexes follow the header order built in getExistingVolumeSelectionPanel: name
         * first, then capacity.
         */
        public static final int VOLUME_NAME_COLUMN = 0;
        public static final int CAPACITY_COLUMN = 1;
        

        /**
         * Constructs the model with the volumes to show and the column headers.
         * @param volumes The volumes.
         * @param columnHeaders The column headers.
         */
        private VolumeTableModel( 
                List<VolumeInfo> volumes,
                List<String> columnHeaders)
        {
            super( volumes, columnHeaders);
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public Class<?> getColumnClass( int column)
        {
            // The column class tells the table how to render and sort each column; capacity uses
            // Capacity so it sorts as a size.
            Class columnClass = null;
            
            switch ( column)
            {
                case VOLUME_NAME_COLUMN:
                    columnClass = String.class;
                    break;
                    
               case CAPACITY_COLUMN:
                    columnClass = Capacity.class;
                    break;
                default:

                    // Flags an unexpected column when assertions are enabled; otherwise the column
                    // falls back to String.
                    assert false : column;
                    columnClass = String.class;
                    break;
            }
            return columnClass;
        }

        @Override
        protected Object getColumnAt( VolumeInfo volumeInfo, int column)
        {
            // An unknown column shows an empty string.
            Object value = "";
            
            switch( column)
            {
                case VOLUME_NAME_COLUMN:
                    value = volumeInfo.getUserAssignedLabel();
                    break;

                case CAPACITY_COLUMN:
                    // Wrapped in Capacity so the value matches the class reported by
                    // getColumnClass.
                    value = new Capacity( volumeInfo.getCapacity());
                    break;

                default:
                    break;
            }
            
            return value;
        }

    }
    
}
