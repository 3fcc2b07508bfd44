/*
 * Builds a wizard card on which the user picks the volume for an Async Mirror Group member. The
 * card works in one of two modes, chosen by whether the shared data model holds an incomplete
 * member. With no incomplete member, a new mirror pair is being created: the user either picks an
 * existing primary-capable volume or picks a free extent on which a new volume will be made. With
 * an incomplete member, a secondary volume compatible with the primary is picked, and a repository
 * is chosen beside it. Selection and option events write the choice into the data model, then call
 * fireCardChanged so the wizard re-checks isDataValid.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.YesNoTableObject;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ThinVolumeRepositoryExpansionPolicy;
import zaltevo.v1153api1.symbol.VolumeType;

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
 * AsyncMirrorGroupVolumeSelectionCard - content card for selecting the
 * volume of an Async Mirror Group member.
 */
public class AsyncMirrorGroupVolumeSelectionCard extends AbstractContentCard implements ListSelectionListener, PropertyChangeListener, ActionListener 
{
    /**
     * Number of table rows the viewport shows. The same height is given to the warning pane that
     * stands in for an empty volume table.
     */
    private static final int VISIBLE_ROW_COUNT = 4; 
    /**
     * A card is complete only when exactly this many rows are selected. Because the tables use
     * single selection, this amounts to "some row is selected".
     */
    private static final int SINGLE_ROW_SELECTION = 1;
    private static final int ZERO_TABLE_ENTRIES = 0;
    
    /**
     * Trace component for warnings from valueChanged. populateAutoRepoSelectionInfo looks up the
     * same component id directly.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 122 );
    
    /**
     * The image and introduction labels are built in the constructor before the layout methods
     * place them.
     */
    private JLabel m_CardImage;
    private JLabel m_IntroductionTitle;
    private QuickHelpButton m_HelpLinkButton;

    // Mode selection radio buttons
    private JRadioButton        m_ExistingVolumeSelectOption;
    private JRadioButton        m_NewVolumeCreateOption;

    // Volume selection table
    private ObjectJTable        m_ExistingVolumesTable;

    // Volume group selection table
    private ObjectJTable        m_AvailableVolumeGroupTable;
    
    // Parent for pop-up windows
    private Window m_Parent;

    // Secondary repository selection panel
    private RepositorySelectionPanel            m_RepositorySelectionPanel;
    private HelpBroker                          m_HelpBroker;
    private VolumeTableModel                    m_VolumeTableModel;
    private FreeExtentTableModel                m_VolumeGroupTableModel;
    private StorageArrayFacade                  m_Facade;
    /**
     * Shared wizard state. Its incomplete member decides the mode, and this card writes the chosen
     * volume, free extent, volume group and repository candidate into it.
     */
    private CreateAsyncMirrorGroupMemberDataModel           m_DataModel;
    /**
     * Candidates for automatic repository selection. When null, automatic selection is skipped.
     */
    private VolumeCandidateInfo[]               m_VolumeCandidates;
    /**
     * AsyncMirrorGroupVolumeSelectionCard.
     * 
     * @param parent the parent for pop-up windows.
     * @param storageArrayFacade the storage array facade.
     * @param listener the wizard card listener.
     * @param cardTitle the card title.
     * @param introductionTitle the card introduction title.
     * @param cardHelp the card help text.
     * @param volumeCandidates the volume candidates for repository selection.
     * @param dataModel the member data model.
     * @param image the image to use.
     * @param helpBroker the help broker.
     */
    @SuppressWarnings("PMD.ExcessiveParameterList")
    public AsyncMirrorGroupVolumeSelectionCard(Window parent, StorageArrayFacade storageArrayFacade, CardChangedListener listener,
        String cardTitle, String introductionTitle, String cardHelp, VolumeCandidateInfo[] volumeCandidates,
            CreateAsyncMirrorGroupMemberDataModel dataModel, Icon image, HelpBroker helpBroker)
    {
        // Every field is assigned before initializeComponents runs, because the build reads the
        // data model, the facade, the help broker and the two labels.
        super(cardTitle, cardHelp);
        m_Parent                        = parent;
        m_Facade                        = storageArrayFacade;
        m_HelpBroker                    = helpBroker;
        m_DataModel                     = dataModel;
        m_VolumeCandidates              = volumeCandidates;
       
        m_IntroductionTitle             = new JLabel(introductionTitle);
        m_CardImage                     = new JLabel(image);
        addListener(listener);

        initializeComponents();
    }

    /**
     * {@inheritDoc} 
     * @see zaltevo.v1153api1.sam.util.AbstractContentCard#isDataValid()
     */
    @Override
	public boolean isDataValid()
    {
        // The wizard's validity check is the same as the selection check. A card with a row
        // selected in the right table counts as complete.
        return isDataAvailable();
    }
    
    /**
     * Check if there is a selected volume candidate available and need to be checked.
     * @return <code>true</code> if a volume selection is available, otherwise <code>false</code>.
     */
    public boolean isDataAvailable()
    {
        boolean isDataAvailable = false;

        // In creation mode, only the table that belongs to the checked radio button counts. A
        // selection left in the other table cannot make the card valid. actionPerformed and
        // valueChanged clear that other table anyway.
        if (isMirrorPairCreationMode())
        {
            if (m_ExistingVolumeSelectOption.isSelected())
            {
                isDataAvailable = m_ExistingVolumesTable.getSelectedRowCount() == SINGLE_ROW_SELECTION;
            }
            else if (m_NewVolumeCreateOption.isSelected())
            {
                int selectedRowCount = m_AvailableVolumeGroupTable.getSelectedRowCount();
                isDataAvailable = selectedRowCount == SINGLE_ROW_SELECTION;
            }
        }
        else // Now check if secondary repository modes
        {
            // Secondary mode needs both a selected volume and a valid repository choice from the
            // panel. For example, a volume picked while the repository panel is invalid still
            // leaves the card incomplete.
            isDataAvailable = (   m_ExistingVolumesTable.getSelectedRowCount() == SINGLE_ROW_SELECTION 
                               && m_RepositorySelectionPanel.isDataValid() );
        }
        
        return isDataAvailable;
    }
    
    /**
     * Check if existing volume flow is selected.
     * @return <code>true</code> if an existing volume flow is selected, otherwise <code>false</code>.
     */
    public boolean isExistingVolumeSelected()
    {
        // Reads a radio button created only in creation mode.
        return m_ExistingVolumeSelectOption.isSelected();
    }
    
    /**
     * {@inheritDoc} 
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    @Override
	public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        // Records whether a volume was already stored before this selection. It must be read
        // before setVolumeInfo overwrites the stored volume.
        boolean mirrorVolumeReselection = false;
        // Skips the events fired while the user is still dragging or adjusting, so the data model
        // is updated once per final selection.
        if (listSelectionEvent.getValueIsAdjusting())
        {
            return;
        }
        // Both tables register this card on their selection models in setupTableComponent. The
        // source model's identity therefore tells which table changed.
        ListSelectionModel model = (ListSelectionModel) listSelectionEvent.getSource();
        if (model.isSelectionEmpty())
        {
            // In secondary mode, clearing the volume resets the repository panel to its prompt and
            // drops the stored volume. The next selection is then treated as a first pick and
            // resets the automatic repository choice.
            if (!isMirrorPairCreationMode())
            {
                m_RepositorySelectionPanel.setNoRepositorySelection(Resource.getString("SELECT_SECONDARY_VOLUME_MESSAGE"));
                m_DataModel.setVolumeInfo(null);
            }
            fireCardChanged();
        }        
        else
            // Let's check to make sure its part of the enabled tables selection model.
        if (isMirrorPairCreationMode() && model == m_AvailableVolumeGroupTable.getSelectionModel())
        {
            m_NewVolumeCreateOption.setSelected(true);
            m_ExistingVolumesTable.clearSelection();
            Object[] selectedItem = m_AvailableVolumeGroupTable.getSelectedObjects();
            // Single selection mode guarantees that the first selected object is the only one.
            FreeExtentInfo selectedFreeExtent = (FreeExtentInfo)selectedItem[0];
            // The existing volume is dropped, and the free extent with its volume group is stored.
            // A volume will then be created there rather than an existing one reused.
            m_DataModel.setVolumeInfo(null);
            m_DataModel.getVolumeDefinitionModel().setFreeExtent(selectedFreeExtent);
            m_DataModel.getVolumeDefinitionModel().setVolumeGroup(selectedFreeExtent.getVolumeGroupInfo());
            fireCardChanged();
        }
        else
        if (model == m_ExistingVolumesTable.getSelectionModel())
        {
            if (isMirrorPairCreationMode())
            {
                // Mirrors the free-extent branch: the existing-volume option is checked and the
                // extent table is cleared.
                m_ExistingVolumeSelectOption.setSelected(true);
                m_AvailableVolumeGroupTable.clearSelection();
            }
            Object[] selectedItem = m_ExistingVolumesTable.getSelectedObjects();
            VolumeInfo selectedVolumeInfo = (VolumeInfo)selectedItem[0];
            if (null != m_DataModel.getVolumeInfo())
            {
                mirrorVolumeReselection = true;
            }
            m_DataModel.setVolumeInfo(selectedVolumeInfo);
            VolumeCreationCard.VolumeDefinitionModel volDefModel = m_DataModel.getVolumeDefinitionModel();
            // Any volume group left over from an earlier free-extent pick is cleared. The
            // definition model may be absent, so it is checked first.
            if (null != volDefModel)
            {
                m_DataModel.getVolumeDefinitionModel().setVolumeGroup(null);
            }
            if (!isMirrorPairCreationMode()) // Only repo flow
            {
            	// The first pick resets the repository panel's selection. A later pick keeps the
            	// user's current repository choice and only refreshes the automatic candidate. For
            	// example, picking volume A and then volume B passes true and then false.
            	if(mirrorVolumeReselection)
            	{
            		populateAutoRepoSelectionInfo(false);
            	}
            	else
            	{
            		populateAutoRepoSelectionInfo(true);
            	}
            }
            fireCardChanged();
        }
        else
        {
            // Reached only for a selection model that belongs to neither table, or for a
            // free-extent event in secondary mode.
            TRACE_COMPONENT.println(Level.WARNING, "Unknown list selection event source is found.");            
        }
    }
    
    /**
     * (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent Auto selection notification from RepositorySelectionPanel.)
     */
    @Override
	public void propertyChange(PropertyChangeEvent evt)
    {
        // Handles only the notification the repository panel sends when its choice changes. Other
        // property events are ignored.
        if (evt.getPropertyName() == "RepositorySelectionChange")
        {
            if (m_RepositorySelectionPanel.isManualOptionSelected())
            {
                // In manual mode no automatic candidate is stored, so the repository must come
                // from the manual choice. In automatic mode the panel's current recommendation is
                // copied in.
                m_DataModel.setRepositoryCandidate(null);
            }
            else
            {   // Auto recommend mode is there and make sure the selection is updated
                m_DataModel.setRepositoryCandidate(m_RepositorySelectionPanel.getAutomaticRepositoryCandidate());
            }
            fireCardChanged();
        }        
    }
    
    /**
     * (non-Javadoc)
     * @see java.awt.event.ActionListener
     */
    @Override
	public void actionPerformed(ActionEvent e) 
    {
        // Clicking a radio button clears the other option's table. This keeps the selection
        // consistent with isDataAvailable, which counts rows only in the table for the checked
        // option.
        if (e.getSource() == m_ExistingVolumeSelectOption)
        {
            m_AvailableVolumeGroupTable.clearSelection();
        }
        else if (e.getSource() == m_NewVolumeCreateOption)
        {
            m_ExistingVolumesTable.clearSelection();
        }
        fireCardChanged();
    }

    /**
     * Auto recommend change.
     * @return <code>true</code> if the manual repository option is selected.
     */
    public boolean isManualRepositoryOptionSelected()
    {
        // Delegates to the repository panel, which exists only in secondary mode.
        return m_RepositorySelectionPanel.isManualOptionSelected();
    }
    
    /**
     * {@inheritDoc} 
     * @see zaltevo.v1153api1.sam.util.AbstractContentCard#setInitialFocus()
     */
    @Override
	public void setInitialFocus()
    {
        if (isMirrorPairCreationMode())
        {
            // Focus goes to the existing-volume option when the table has rows. Otherwise it goes
            // to the new-volume option, since setupDefaultOptionSelection disabled the first one.
            if (m_ExistingVolumesTable.getModel().getRowCount() > ZERO_TABLE_ENTRIES)
            { 
                m_ExistingVolumeSelectOption.requestFocusInWindow();
            }
            else
            {
                m_NewVolumeCreateOption.requestFocusInWindow();
                
            }
        }
        else // Set focus on manual repository selection
        {
            m_RepositorySelectionPanel.setInitialFocus();
        }
    }
    
    /**
     * Get the selected volume.
     * @return <VolumeInfo> - Selected volume or <code>null</code> if none selected.
     */
    public VolumeInfo getSelectedVolume()
    {
        // Reads the table directly rather than the data model. It returns null when no row is
        // selected.
        Object[] selectedVolumes = m_ExistingVolumesTable.getSelectedObjects();
        
        if (selectedVolumes.length == 0)
        {
            return null;
        }
        
        return (VolumeInfo) selectedVolumes[0];
    }
    
    /**
     * Get repository auto selection Info and populate repository selection panel.
     * @param resetSelection boolean
     */
    private void populateAutoRepoSelectionInfo(boolean resetSelection)
    {
        ConcatVolumeCandidate repoCandidate = null;
        VolumeInfo selectedMirrorVolumeInfo = m_DataModel.getVolumeInfo();

		// Does nothing until both the candidate list and a selected volume exist, which leaves the
		// panel as it was.
		if(null != m_VolumeCandidates && null != selectedMirrorVolumeInfo)
		{
			try
			{
				// MirrorUtils picks a repository member selector suited to the chosen volume. Its
				// automatic candidate is passed on together with the reset flag from valueChanged.
				RepositoryMemberCandidateSelector reposMemCandSelector = MirrorUtils
						.getRepoCandidateSelectorForMirrorVolume(selectedMirrorVolumeInfo, m_VolumeCandidates, m_Facade);
				repoCandidate = reposMemCandSelector.getAutomaticRepositoryMemberCandidate();
				m_RepositorySelectionPanel.setAutomaticRepositoryCandidate(repoCandidate, resetSelection);
			}
			catch (ManagementOperationFailedException moe)
			{
				// When the array operation fails, the panel keeps its previous state and the
				// failure is only logged.
				Trace.getComponent(122).println(Level.SEVERE, "AsyncMirrorGroupVolumeSelectionCard : populateRepositoryCard",
						"Automatic repository selection failed.");
			}
		}
    }
    
    /**
     * Checks whether we're in the flow to create a new mirror pair.
     * @return true if we're in the flow to create a new mirror pair.
     */
    private boolean isMirrorPairCreationMode()
    {
        // A null incomplete member means a new mirror pair is being created. Anything else means
        // an existing incomplete member is being completed with a secondary volume.
        return (m_DataModel.getIncompleteMemberInfo() == null);
    }
    
    /**
     * Initializes system components based on wizard mode.
     */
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
        // Must run after the mode-specific build, because it reads the radio buttons and the
        // volume table that the build creates.
        setupDefaultOptionSelection();
    }
    
    /**
     * Initializes system components for primary volume creation mode.
     */
    private void initializeComponentsForPrimaryMode()
    {
        JScrollPane            volumeGroupTableScroller = new JScrollPane();
        JLabel                 availableVolumeGroupSelectorTitle;

        ButtonGroup            optionButtonGroup = new ButtonGroup();
        JPanel                 existingVolumesPanel;
        List<FreeExtentInfo>   freeExtentList = new ArrayList<FreeExtentInfo>();
        FreeExtentInfo[]       freeExtents;
        
        // Gathers the volume groups and disk pools of every type. The loop below collects free
        // extents from all of them.
        VolumeGroupInfo[] volumegroupOrDiskPools = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        // The radio buttons are created before getExistingVolumeSelectionPanel runs, because that
        // method disables the existing-volume option when no volume qualifies.
        m_ExistingVolumeSelectOption = new JRadioButton(Resource.getString("EXISTING_VOLUME_SELECT_OPTION_CAPTION"));
        m_ExistingVolumeSelectOption.setMnemonic(Resource.getChar("EXISTING_VOLUME_SELECT_OPTION_CAPTION_MNEMONIC"));
        m_NewVolumeCreateOption = new JRadioButton(Resource.getString("NEW_VOLUME_CREATE_OPTION_CAPTION"));
        m_NewVolumeCreateOption.setMnemonic(Resource.getChar("NEW_VOLUME_CREATE_OPTION_CAPTION_MNEMONIC"));
        optionButtonGroup.add(m_ExistingVolumeSelectOption);
        optionButtonGroup.add(m_NewVolumeCreateOption);
        m_ExistingVolumeSelectOption.addActionListener(this);
        m_NewVolumeCreateOption.addActionListener(this);

        existingVolumesPanel = getExistingVolumeSelectionPanel();

        availableVolumeGroupSelectorTitle = new JLabel(Resource.getString("AVAILABLE_VOLUME_GROUP_TABLE_CAPTION"));
        availableVolumeGroupSelectorTitle.setDisplayedMnemonic(Resource.getChar("AVAILABLE_VOLUME_GROUP_TABLE_CAPTION_MNEMONIC"));
        // Free extents are appended group by group in the order the array returns them, so the
        // table lists each group's extents together.
        for (VolumeGroupInfo volumeGroup : volumegroupOrDiskPools)
        {
            freeExtents = m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());
            
            freeExtentList.addAll(Arrays.asList(freeExtents));
        }
      
        

        // The table model is given the storage array info along with the extent list.
        m_VolumeGroupTableModel = new FreeExtentTableModel();
        m_VolumeGroupTableModel.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
        m_VolumeGroupTableModel.setObjectList(freeExtentList);
        m_AvailableVolumeGroupTable = new ObjectJTable(m_VolumeGroupTableModel);
        availableVolumeGroupSelectorTitle.setLabelFor(m_AvailableVolumeGroupTable);
        // Registers this card as a selection listener, which is how extent picks reach
        // valueChanged.
        setupTableComponent(m_AvailableVolumeGroupTable);

        volumeGroupTableScroller.setViewportView(m_AvailableVolumeGroupTable);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        
        // The image sits to the left and the controls stack in one column. Each option's contents
        // are indented 18 pixels; the extent caption and table get another 3 pixels, 21 in all.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(m_CardImage, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      .addComponent(this.m_IntroductionTitle)
                   
                      // Begin first option selection
                      .addComponent(m_ExistingVolumeSelectOption)
                          .addGroup(layout.createSequentialGroup()
                          .addGap(18)
                          .addComponent(existingVolumesPanel, GroupLayout.PREFERRED_SIZE, -1, Short.MAX_VALUE)
                          )

                      // Begin second option selection
                      .addComponent(m_NewVolumeCreateOption)
                          .addGroup(layout.createSequentialGroup()
                          .addGap(18)
                          .addGap(3)
                          .addComponent(availableVolumeGroupSelectorTitle, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                          )
                          
                          .addGroup(layout.createSequentialGroup()
                          .addGap(18)
                          .addGap(3)
                          .addComponent(volumeGroupTableScroller, GroupLayout.PREFERRED_SIZE, -1, Short.MAX_VALUE)
                          )
               )
        );
        
        // Vertically, the image and the control column start independently. The controls run:
        // title, first option with its panel, second option, extent caption, then extent table.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)            
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(m_CardImage, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            )    
                        
            .addGroup(layout.createSequentialGroup()
               .addGap(12)
               .addComponent(m_IntroductionTitle)
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               
               // First option
               .addComponent(m_ExistingVolumeSelectOption)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(existingVolumesPanel)
               
               // Second option
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addComponent(m_NewVolumeCreateOption)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(availableVolumeGroupSelectorTitle)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(volumeGroupTableScroller, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            )
        );
    }
    
    /**
     * Constructs panel for secondary volume mode.
     */
    private void initializeComponentsForSecondaryMode()
    {
        // The volume panel is built before the repository panel. In this mode it sees no radio
        // buttons, so an empty table only shows the warning.
        JPanel existingVolumesPanel = getExistingVolumeSelectionPanel();
        
        // The panel's initial prompt is the same message valueChanged restores when the volume
        // selection is cleared.
        m_RepositorySelectionPanel = new RepositorySelectionPanel(m_Parent, m_Facade,
                Resource.getString("SELECT_SECONDARY_VOLUME_MESSAGE"), m_HelpBroker);
        // Repository choice changes come back through propertyChange, which updates the data
        // model.
        m_RepositorySelectionPanel.addPropertyChangeListener(this);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the title and repository panel are indented 12 pixels and the volume panel
        // 9 pixels, in one column to the right of the image.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(m_CardImage, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(12)
                .addComponent(this.m_IntroductionTitle))
                .addGroup(layout.createSequentialGroup()
                    .addGap(6)
                    .addGap(3)
                    .addComponent(existingVolumesPanel, GroupLayout.PREFERRED_SIZE, -1, Short.MAX_VALUE)
                )
                .addGroup(layout.createSequentialGroup()
                    .addGap(12)
                    .addComponent(m_RepositorySelectionPanel)
                )
            )
        );
        
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
               .addContainerGap()
               .addComponent(m_CardImage, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
            )    
                        
            .addGroup(layout.createSequentialGroup()
               .addGap(12)
               .addComponent(m_IntroductionTitle)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               
               // Existing volume selection panel.
               .addComponent(existingVolumesPanel)
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addComponent(m_RepositorySelectionPanel)
            )
       );
    }

    /**
     * Constructs and returns the existing volume selection panel.
     * 
     * @return the existing volume selection panel
     */
    private JPanel getExistingVolumeSelectionPanel()
    {
        // Builds the caption, table and help button shared by both modes. It also sets the fields
        // m_VolumeTableModel, m_ExistingVolumesTable and m_HelpLinkButton.
        JScrollPane            volumeTableScroller = new JScrollPane();
        JPanel                 mirrorVolumeSelectionPanel = new JPanel();
        JLabel                 existingVolumesTableCaption;
        VolumeInfo[]           volumes;
        String[]               volumeHeaders;
        
        existingVolumesTableCaption = new JLabel(Resource.getString("EXISTING_VOLUMES_TABLE_CAPTION"));
        existingVolumesTableCaption.setDisplayedMnemonic(Resource.getChar("EXISTING_VOLUMES_TABLE_CAPTION_MNEMONIC"));

        volumeHeaders = new String[] {
            Resource.getString("COLUMN_HEADER_QUALIFIED_VOLUME_TITLE"),
            Resource.getString("COLUMN_HEADER_IS_THIN_PROVISIONED_TITLE"),
            Resource.getString("COLUMN_HEADER_CAPACITY_TITLE")};
        
        // The volume source depends on the mode. Creation mode takes the expansion-policy-filtered
        // list, while secondary mode takes thin or standard volumes to match the primary's type
        // and then filters them for compatibility.
        if (isMirrorPairCreationMode())
        {
            volumes         = getVolumesQualifiedForMirror();
        }
        else
        {
            VolumeType volumeType = m_DataModel.getIncompleteMemberInfo().getPrimaryVolumeParameters().getVolumeType();
            
            // Type 1 primaries take their candidates from the thin volumes
            if(volumeType.getValue() == VolumeType.VOLUME_TYPE_THIN_PROVISIONED)
            {
                volumes = m_Facade.getStorageArrayInfo().getThinVolumeInfos();
            }
            else
            {
                volumes = m_Facade.getStorageArrayInfo().getVolumeInfos(false);
            }
            
            // Drops volumes whose security, protection type or capacity do not match the primary.
            volumes = getPrimaryCompatibleVolumes(volumes);
        }
        // The eligibility filter runs last in both modes and also applies the mode-specific
        // primary or secondary permission.
        m_VolumeTableModel  = new VolumeTableModel(getEligibleVolumesForMirrorPair(m_Facade, volumes), Arrays.asList(volumeHeaders));
        m_ExistingVolumesTable = new ObjectJTable(m_VolumeTableModel);
        existingVolumesTableCaption.setLabelFor(m_ExistingVolumesTable);
        setupTableComponent(m_ExistingVolumesTable);

        volumeTableScroller.setViewportView(m_ExistingVolumesTable);
        // With no eligible volume, a centered, read-only message replaces the table in the scroll
        // pane. It is sized to the table's width and four rows, so the layout keeps its height.
        if (m_VolumeTableModel.getRowCount() == ZERO_TABLE_ENTRIES)
        {
            /*
             * Here we are pushing an error message in the place of volume table.
             */
            JTextPane warningPane = new JTextPane();
            warningPane.setEditable(false);
            warningPane.setText(Resource.getString("NO_VOLUME_FOR_MIRROR_PARTICIPATION_FOUND"));
            
            // Centre align warning text
            StyledDocument  textDoc                 = warningPane.getStyledDocument(); 
            SimpleAttributeSet centerAttribute      = new SimpleAttributeSet();
            StyleConstants.setAlignment(
                    centerAttribute, 
                    StyleConstants.ALIGN_CENTER);
            textDoc.setParagraphAttributes(0, textDoc.getLength() - 1, centerAttribute, false);
            
            volumeTableScroller.setViewportView(warningPane);
            warningPane.setPreferredSize(new Dimension(m_ExistingVolumesTable.getPreferredSize().width,
                m_ExistingVolumesTable.getRowHeight()* VISIBLE_ROW_COUNT));
            // In creation mode the existing-volume option is also disabled. This needs the radio
            // button already created, which initializeComponentsForPrimaryMode ensures.
            if (isMirrorPairCreationMode())
            {
                m_ExistingVolumeSelectOption.setEnabled(false);
            }
        }
        else
        {
            // Re-sets the table as the view. The scroller already shows it from the earlier call.
            volumeTableScroller.setViewportView(m_ExistingVolumesTable);
        }
        
        m_HelpLinkButton = new QuickHelpButton(
                Resource.getString("ASYNC_MIRROR_GROUP_VOLUME_FILTER_QUESTION_TITLE"),
                "GUID-B664FCF6-5AC0-4BB8-8E7C-5CF4B339FE2B",
                m_HelpBroker);
        
        
        // The help button, caption and table are stacked in one column. The caption and table are
        // indented 3 pixels.
        GroupLayout layout = new GroupLayout(mirrorVolumeSelectionPanel);
        mirrorVolumeSelectionPanel.setLayout(layout);
        
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(m_HelpLinkButton)
              .addGroup(layout.createSequentialGroup()
                  .addGap(3)
                  .addComponent(existingVolumesTableCaption)
              )
              .addGroup(layout.createSequentialGroup()
                  .addGap(3)
                  .addComponent(volumeTableScroller, GroupLayout.PREFERRED_SIZE, -1, Short.MAX_VALUE)
            )
        );
        
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(m_HelpLinkButton)
                .addComponent(existingVolumesTableCaption)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(volumeTableScroller, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        );
        
        return mirrorVolumeSelectionPanel;
    }

    private VolumeInfo[] getVolumesQualifiedForMirror()
    {
    	// Creation-mode source list, filtered by expansion policy only. Role and permission checks
    	// come later in getEligibleVolumesForMirrorPair.
    	VolumeInfo[] candidateVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos(true);
    	List<VolumeInfo> qualifiedVolumes = new ArrayList<VolumeInfo>();

    	/*
    	 * Thin volumes are kept only when their expansion policy value is 2.
    	 */
    	for (VolumeInfo volume : candidateVolumes)
    	{
    		// Any volume that is not thin passes without a check. A thin volume passes only when
    		// its expansion policy equals the automatic constant.
    		if (!(volume instanceof ThinVolumeInfo) ||
    		    ((ThinVolumeInfo)volume).getExpansionPolicy().getValue() == ThinVolumeRepositoryExpansionPolicy.THIN_EXPANSION_POLICY_AUTOMATIC)
    		{
    			qualifiedVolumes.add(volume);
    		}
    	}
    	// The array keeps the array facade's order.
    	return qualifiedVolumes.toArray(new VolumeInfo[qualifiedVolumes.size()]);
    }

    /**
     * Only the volumes with the compatible security with the selected primary volume are returned.
     * 
     * @param volumes all the known volumes.
     * @return all only the volumes that can be used as secondary volumes for the selected primary volume.
     */
    private VolumeInfo[] getPrimaryCompatibleVolumes(VolumeInfo[] volumes)
    {
        // The primary's protection type, security type and capacity come from the incomplete
        // member. Each candidate is compared against them.
        AsyncMirrorGroupIncompleteMember incompleteMember = m_DataModel.getIncompleteMemberInfo();
        int primaryVolumePITypeValue = incompleteMember.getPrimaryVolProtectionType().getValue();

        List<VolumeInfo> compatibleVolumes = new ArrayList<VolumeInfo>();
        for(VolumeInfo volumeInfo : volumes)
        {
            VolumeGroupInfo volumeGroupInfo = volumeInfo.getVolumeGroupInfo();
            int secondaryVolumePITypeValue = volumeInfo.getProtectionType().getValue();
            
        
            // Add it to the compatible volume list only if it has compatible security with the primary volume
            if( 
                MirrorUtils.isFDECompatible(incompleteMember.getPrimaryVolSecurityType(), volumeGroupInfo ) &&
                primaryVolumePITypeValue == secondaryVolumePITypeValue &&
                volumeInfo.getCapacity() >= incompleteMember.getPrimaryVolCapacity() //Volume capacity should be greater than equal to the primary capacity 
              )
            {
                compatibleVolumes.add(volumeInfo);
            }
        }
        // Keeps the input order.
        return compatibleVolumes.toArray(new VolumeInfo[compatibleVolumes.size()]);        
    }
    
    /**
     * Sets up the default option selection when there is no existing volumes found.
     */
    private void setupDefaultOptionSelection()
    {
        if (isMirrorPairCreationMode()) // Entire method valid for mirror creation mode only.
        {
            // Checks the existing-volume option when the table has rows. Otherwise it disables
            // that option and its table, leaving new-volume creation as the only choice.
            if (m_ExistingVolumesTable.getModel().getRowCount() > ZERO_TABLE_ENTRIES)
            { 
                m_ExistingVolumeSelectOption.setSelected(true);
            }
            else
            {
                m_ExistingVolumeSelectOption.setEnabled(false);
                m_ExistingVolumesTable.setEnabled(false);
                m_NewVolumeCreateOption.setSelected(true);
            }
        }
    }
    
    /**
     * Setup up common table component.
     * @param table - Table to be set up.
     */
    private void setupTableComponent(ObjectJTable table)
    {
        // Single selection is what lets valueChanged and getSelectedObjects treat element zero as
        // the only pick.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The viewport is as tall as VISIBLE_ROW_COUNT rows. For example, a 16-pixel row height
        // gives a 64-pixel viewport.
        table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width, table.getRowHeight()* VISIBLE_ROW_COUNT));
        // Rows can be sorted by clicking headers. The selection is read through getSelectedObjects
        // rather than by view index.
        table.setAutoCreateRowSorter(true);
        table.setRowSelectionAllowed(true);
        // Every table set up here reports to valueChanged, which tells the tables apart by their
        // selection model.
        table.getSelectionModel().addListSelectionListener(this);        
    }

    /**
     *
     * @param facade the Storage Array Facade instance.
     * @param volumeInfos the volumes known.
     * @return a list of volumes that are eligible for being a member of an Async Mirror Group.
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    private List<VolumeInfo> getEligibleVolumesForMirrorPair(StorageArrayFacade facade, VolumeInfo[]   volumeInfos)
    {
        List<VolumeInfo>    eligibleVolumes             = new ArrayList<VolumeInfo>();

        // A volume is kept only if it passes every exclusion: not a repository, no repository in
        // use, no mirror or copy role from isMirrorParticipant, no ineligible copy role, and not
        // the one further role tested here.
        for (VolumeInfo currentVolume : volumeInfos)
        {
            if (!currentVolume.isRepositoryVolume() &&
                !currentVolume.isRepositoryVolumeInUse() &&
                !isMirrorParticipant(currentVolume) &&
                !isIneligibleVolumeCopyParticipant(currentVolume) &&
                !currentVolume.getVolumeRole().hasRole(6))
            {
               
            	/*
            	 * Primary capable volumes for mirror pair creation, secondary capable volumes otherwise.
            	 */
            	if (isMirrorPairCreationMode())
            	{
					if (currentVolume.getPerms().getAsyncMirrorPrimary())
					{
						eligibleVolumes.add(currentVolume);
					}
            	}
            	else
            	{
					if (currentVolume.getPerms().getAsyncMirrorSecondary())
					{
						eligibleVolumes.add(currentVolume);
					}
            	}
            }
        }
        
        // Keeps the input order. The list may be empty, which getExistingVolumeSelectionPanel
        // handles by showing the warning.
        return eligibleVolumes;
    }

    /**
     * @param volumeInfo the volume.
     * @return <code>true</code> if the volume has any of the mirror or copy related roles; otherwise <code>false</code>.
     */
    private boolean isMirrorParticipant(VolumeInfo volumeInfo)
    {
        VolumeRole role = volumeInfo.getVolumeRole();
        
        // Returns true as soon as any one of the seven listed roles is present. A volume must lack
        // all of them to be treated as free of mirror and copy roles.
        if (   !role.hasRole(8) 
            && !role.hasRole(9)
            && !role.hasRole(0)
            && !role.hasRole(1)
            && !role.hasRole(2)
            && !role.hasRole(15)
            && !role.hasRole(16))            
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * @param volumeInfo the volume in question.
     * @return <code>true</code> if volume indicates that it contains data that is not meant to be removed; otherwise <code>false</code>.
     */
    private boolean isIneligibleVolumeCopyParticipant(VolumeInfo volumeInfo)
    {
        VolumeRole role = volumeInfo.getVolumeRole();
        
        // The first role rules a volume out in both modes.
        if (role.hasRole(4))
        {
            return true;
        }
        
        /*
         * When completing an incomplete Async Mirror Group member, this role
         * also makes the volume ineligible.
         */
        if (role.hasRole(3) && !(isMirrorPairCreationMode()))
        {
            return true;
        }
        
        return false;
    }

    /**
     * VolumeTableModel - enables dynamic data population to a JTable.
     */
    private class VolumeTableModel extends AbstractObjectsTableModel<VolumeInfo>
    {
        /**
         * Column indices shared by getColumnClass and getColumnAt. They must match the order of
         * the headers built in getExistingVolumeSelectionPanel: name, thin-provisioned flag,
         * capacity.
         */
        public static final int         VOLUME_NAME_COLUMN              = 0;
        public static final int         VOLUME_TYPE_COLUMN              = 1;
        public static final int         CAPACITY_COLUMN                 = 2;

        /**
         * Common constructor.
         * 
         * @param volumeInfoList the selection list.
         * @param headers the table headers.
         */
        private VolumeTableModel(List<VolumeInfo> volumeInfoList, List<String> headers) 
        {
            super(volumeInfoList, headers);
        }
        
        /**
         * {@inheritDoc} 
         * @see zaltevo.v1153api1.shared.AbstractObjectsTableModel#getColumnClass(int)
         */
        @Override
        public Class<?> getColumnClass(int column) 
        {
            Class<?> value;
            
                // The declared classes let the table pick a renderer and sort the flag and
                // capacity columns by value rather than as text.
                switch (column) 
                {
                    case VOLUME_NAME_COLUMN:
                        value = String.class;
                        break;
                    case VOLUME_TYPE_COLUMN:
                        value = YesNoTableObject.class;
                        break;
                    case CAPACITY_COLUMN:
                        value = Capacity.class;
                        break;
                    default:
                        // An unknown column trips the assertion when assertions are enabled.
                        // Otherwise it falls back to String.
                        assert false : column;
                        value = String.class;
                        break;
                }
            
            return value;
        }
        
        @Override
		protected Object getColumnAt(VolumeInfo tableEntry, int columnNumber) 
        {
            // An unknown column yields an empty string.
            Object value = "";
            
                switch (columnNumber) 
                {
                    case VOLUME_NAME_COLUMN:
                        value = tableEntry.getUserAssignedLabel();
                        break;
                    case VOLUME_TYPE_COLUMN:
                        // The flag column shows whether the volume is thin provisioned, based on
                        // its runtime type rather than a stored field.
                        value = new YesNoTableObject(tableEntry instanceof ThinVolumeInfo);
                        break;
                    case CAPACITY_COLUMN:
                        value = new Capacity(tableEntry.getCapacity());
                        break;
                    default:
                        break;
                }
            
            return value;
        }


    }
}
