/*
 * Builds a wizard card where the user picks the volume that will join an asynchronous mirror
 * group, and keeps the shared CreateAsyncMirrorGroupMemberDataModel in step with that choice. The
 * layout is chosen once, at construction. When the data model has no incomplete member, the card
 * offers either an existing volume or a free extent in a volume group, each behind a radio button
 * with its own table. Otherwise it offers only the volume table plus a RepositorySelectionPanel.
 * Table selections, radio button clicks and repository property changes all write into the data
 * model and then call fireCardChanged, so listeners can re-query isDataAvailable.
 */
package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.FreeExtentInfo;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.jal.VolumeRole;
import zaltevo.v1083api14.sam.util.AbstractContentCard;
import zaltevo.v1083api14.sam.util.CardChangedListener;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.ObjectJTable;
import zaltevo.v1083api14.shared.QuickHelpButton;
import zaltevo.v1083api14.symbol.ConcatVolumeCandidate;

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
 * Acts as its own listener for table selection (valueChanged), repository panel property changes
 * (propertyChange) and radio button clicks (actionPerformed), so every user input reaches the data
 * model through these three methods.
 */
public class AsyncMirrorGroupVolumeSelectionCard extends AbstractContentCard implements ListSelectionListener, PropertyChangeListener, ActionListener {

  /**
   * Tables and the empty-volume message are sized to this many rows; with a 16 pixel row height
   * the viewport is 64 pixels tall.
   */
  private static final int VISIBLE_ROW_COUNT = 4;
  /**
   * isDataAvailable requires exactly this many selected rows; because the tables use single
   * selection, only zero or one can occur.
   */
  private static final int SINGLE_ROW_SELECTION = 1;
  private static final int ZERO_TABLE_ENTRIES = 0;

  private final static TraceComponent TRACE_COMPONENT = Trace.getComponent( 122 );

  private JLabel m_CardImage;
  private JLabel m_IntroductionTitle;
  private QuickHelpButton m_HelpLinkButton;
  /**
   * Both radio buttons, the volume-group table and its model are created only in pair-creation
   * mode and stay null in replacement mode.
   */
  private JRadioButton m_ExistingVolumeSelectOption;
  private JRadioButton m_NewVolumeCreateOption;
  private ObjectJTable m_ExistingVolumesTable;
  private ObjectJTable m_ExistingVolumeGroupTable;
  private Window m_Parent;
  /**
   * Created only in replacement mode; stays null when a mirror pair is being created.
   */
  private RepositorySelectionPanel m_RepositorySelectionPanel;
  private HelpBroker m_HelpBroker;
  private VolumeTableModel m_VolumeTableModel;
  private AsyncMirrorPairAutoCompleteCard.VolumeGroupTableModel m_VolumeGroupTableModel;
  private StorageArrayFacade m_Facade;
  private CreateAsyncMirrorGroupMemberDataModel m_DataModel;
  /**
   * Candidate volumes handed in by the caller; read only by populateAutoRepoSelectionInfo, which
   * skips its work when this is null.
   */
  private VolumeCandidateInfo[] m_VolumeCandidates;

  /**
   * The maximum percent value displayed.
   */
  private final static double MAXIMUM_PERCENTAGE_VALUE = 100.0;

  /**
   * Asynchronous mirror volume selection card.
   */
  public AsyncMirrorGroupVolumeSelectionCard( Window parent, StorageArrayFacade facade, CardChangedListener listener,
                                              String title, String introTitle, String description, VolumeCandidateInfo[] validCandidates,
                                              CreateAsyncMirrorGroupMemberDataModel dataModel, Icon cardImage, final HelpBroker helpBroker ) {
    super( title, description );

    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
    m_DataModel = dataModel;
    m_VolumeCandidates = validCandidates;
    m_IntroductionTitle = new JLabel( introTitle );
    m_CardImage = new JLabel( cardImage );
    addListener( listener );
    // Must run last: it chooses the layout through isMirrorPairCreationMode, which reads
    // m_DataModel, and the builders read m_Facade, m_HelpBroker, m_Parent and the two labels
    // assigned above.
    initializeComponents();
  }
 
  /**
   * This method returns whether the card has data in valid state or not.
   */
  public boolean isDataValid() {
    // Validity means the same as data availability here; no further checks are applied.
    return isDataAvailable();
  }

  /**
   * Determines whether data is set for the card or not.
   * 
   * @return true If the required data is available.
   */
  public boolean isDataAvailable() {
    boolean retVal = false;
    // In creation mode the table under the selected radio button must have exactly one selected
    // row; with neither button selected the result stays false.
    if ( isMirrorPairCreationMode() ) {
      if ( m_ExistingVolumeSelectOption.isSelected() ) {
        retVal = ( m_ExistingVolumesTable.getSelectedRowCount() == SINGLE_ROW_SELECTION );
      } else if ( m_NewVolumeCreateOption.isSelected() ) {
        retVal = ( m_ExistingVolumeGroupTable.getSelectedRowCount() == SINGLE_ROW_SELECTION );
      }
    } else {
      // In replacement mode both a single volume row and a valid repository panel are required, so
      // a change in either source must trigger fireCardChanged for the wizard to re-check.
      retVal = ( m_ExistingVolumesTable.getSelectedRowCount() == SINGLE_ROW_SELECTION )
          && ( m_RepositorySelectionPanel.isDataValid() );
    }
    return retVal;
  }

  /**
   * Returns true if an existing volume is selected.
   */
  public boolean isExistingVolumeSelected() {
    return m_ExistingVolumeSelectOption.isSelected();
  }

  /**
   * Updates data model on selecting a volume.
   */
  public void valueChanged( ListSelectionEvent e ) {
    // Ignores intermediate events while the user is still dragging; only the final selection is
    // processed.
    if ( e.getValueIsAdjusting() )
      return;

    ListSelectionModel model = (ListSelectionModel)e.getSource();

    // Clearing the other table's selection below fires another event on that table with an empty
    // selection; this early return stops that event from undoing the choice just made.
    if ( model.isSelectionEmpty() )
      return;

    // A volume-group selection switches the radio button to the new-volume option and drops any
    // existing-volume selection, so only one table holds a choice.
    if ( isMirrorPairCreationMode() && model == m_ExistingVolumeGroupTable.getSelectionModel() ) {
      m_NewVolumeCreateOption.setSelected( true );
      m_ExistingVolumesTable.clearSelection();

      // The view index is mapped to the model index because the tables have auto row sorters;
      // after sorting by capacity, view row 0 may be model row 3.
      int selectedTableRow = m_ExistingVolumeGroupTable.convertRowIndexToModel( model.getMinSelectionIndex() );
      FreeExtentInfo freeExtentInfo = m_VolumeGroupTableModel.getObjectAtRow( selectedTableRow );

      // Since a volume-group was selected, we are no longer interested in the member-volume-info.
      m_DataModel.setVolumeInfo( null );

      // However, we are interested in the volume-group info.
      m_DataModel.getVolumeDefinitionModel().setFreeExtent( freeExtentInfo );
      // The volume group is taken from the chosen free extent, so the extent and the group
      // recorded here belong together.
      m_DataModel.getVolumeDefinitionModel().setVolumeGroup( freeExtentInfo.getVolumeGroupInfo() );

      fireCardChanged();
    } else if ( model == m_ExistingVolumesTable.getSelectionModel() ) {
      // The radio buttons exist only in creation mode, so the toggling is guarded.
      if ( isMirrorPairCreationMode() ) {
        m_ExistingVolumeSelectOption.setSelected( true );
        m_ExistingVolumeGroupTable.clearSelection();
      }

      // As above, the sorted view row is mapped back to the model row before the VolumeInfo is
      // fetched.
      int selectedTableRow = m_ExistingVolumesTable.convertRowIndexToModel( model.getMinSelectionIndex() );
      VolumeInfo volumeInfo = m_VolumeTableModel.getObjectAtRow( selectedTableRow );

      // Record the selected volume.
      m_DataModel.setVolumeInfo( volumeInfo );

      // Since a volume was selected, we are no longer interested in the volume group.
      if ( null != m_DataModel.getVolumeDefinitionModel() ) {
        // The null check lets this branch run when the data model carries no volume definition
        // model.
        m_DataModel.getVolumeDefinitionModel().setVolumeGroup( null );
      }

      if ( !isMirrorPairCreationMode() ) {
        // In replacement mode a new volume changes the capacity the repository must cover, so the
        // automatic repository candidate is recomputed from the volume just stored; setVolumeInfo
        // must come first for that reason.
        populateAutoRepoSelectionInfo();
      }

      fireCardChanged();
    } else {
      // Any other selection model reaching this listener is only logged, and the data model is
      // left unchanged.
      TRACE_COMPONENT.println( Level.WARNING, "Unexpected list selection event source is found.", new Object[0] );
    }
  }

  /**
   * Listen to any changes from the Repository Member Selection Panel.
   */
  public void propertyChange( PropertyChangeEvent evt ) {
    // Only the repository panel's selection-change property is handled; other property names from
    // the panel are ignored.
    if ( evt.getPropertyName() == "RepositorySelectionChange" ) {
      // With the manual option the data model's repository candidate is cleared; otherwise it
      // takes the panel's current automatic candidate, which populateAutoRepoSelectionInfo
      // supplies.
      if ( m_RepositorySelectionPanel.isManualOptionSelected() ) {
        m_DataModel.setRepositoryCandidate( null );
      } else {
        m_DataModel.setRepositoryCandidate( m_RepositorySelectionPanel.getAutomaticRepositoryCandidate() );
      }

      fireCardChanged();
    }
  }

  /** Clears the selection of the table that belongs to the other option. */
  public void actionPerformed( ActionEvent e ) {
    // Clicking a radio button clears only the other option's table; the table under the clicked
    // option keeps any selection it had.
    if ( e.getSource() == m_ExistingVolumeSelectOption ) {
      m_ExistingVolumeGroupTable.clearSelection();
    } else if ( e.getSource() == m_NewVolumeCreateOption ) {
      m_ExistingVolumesTable.clearSelection();
    }

    // Fired even when no table selection changed, because isDataAvailable depends on which button
    // is selected.
    this.fireCardChanged();

  }

  /**
   * Returns true if the manual repository option is selected.
   */
  public boolean isManualRepositoryOptionSelected() {
    // Delegates to the repository panel, which is created only in replacement mode.
    return m_RepositorySelectionPanel.isManualOptionSelected();
  }

  /**
   * Populates the auto repo selection info
   */
  private void populateAutoRepoSelectionInfo() {
    ConcatVolumeCandidate candidate = null;
    // Reads the volume stored by valueChanged, so this must be called after setVolumeInfo.
    VolumeInfo primaryCandidate = m_DataModel.getVolumeInfo();

    // With no caller-supplied candidates or no selected volume, nothing is computed and the panel
    // keeps whatever automatic candidate it had.
    if ( ( null != m_VolumeCandidates ) && ( null != primaryCandidate ) ) {
      // Lower bound for the repository size, derived by MirrorUtils from the primary volume's
      // capacity and the array.
      long minSupportedRepoCapacity = MirrorUtils.getMinimumRepositoryCapacitySupported( primaryCandidate.getCapacity(),
          m_Facade );

      // The default repository size is a percentage of the volume's capacity: for a 1000 GB volume
      // and a default of 20 percent, 20 / 100.0 gives 0.2 and the size is 200 GB; the cast to long
      // truncates any fraction.
      long reqDefaultSize = (long)( primaryCandidate.getCapacity() * ( MirrorUtils
          .getDefaultRepositoryCapacityAsPercentOfMirroredCapacity( m_Facade.getStorageArrayInfo() )
          / MAXIMUM_PERCENTAGE_VALUE ) );

      try {
        // The selector receives the primary volume, all candidates, the minimum and the default
        // size, and picks one concatenated candidate, which is then pushed to the panel.
        candidate = new RepositoryMemberCandidateSelector( primaryCandidate, m_VolumeCandidates, minSupportedRepoCapacity,
            reqDefaultSize, m_Facade ).getAutomaticRepositoryMemberCandidate();
        m_RepositorySelectionPanel.setAutomaticRepositoryCandidate( candidate );
      } catch ( ManagementOperationFailedException mofe ) {
        // On failure only a severe trace entry is written; the panel is not updated and neither
        // the user nor the card listeners are told.
        Trace.getComponent( 122 ).println( Level.SEVERE,
            "AsyncMirrorGroupVolumeSelectionCard : populateRepositoryCard",
            new Object[] { "Automatic repository selection failed." } );
      }
    }
  }

  /**
   * Returns true when a mirror pair is being created, i.e. there is no incomplete member.
   */
  private boolean isMirrorPairCreationMode() {
    // The presence of an incomplete member is the only thing that separates the two modes;
    // initializeComponents builds a single layout from it, so the answer must not change after
    // construction.
    return ( m_DataModel.getIncompleteMemberInfo() == null );
  }

  /**
   * Initializes components
   */
  private void initializeComponents() {
    if ( isMirrorPairCreationMode() ) {
      initializeComponentsForPrimaryMode();
    } else {
      initializeComponentsForSecondaryMode();
    }
  }

  /**
   * Initializes components for mirror pair creation
   */
  private void initializeComponentsForPrimaryMode() {
    JPanel volumeSelectPanel = null;

    List<FreeExtentInfo> extents = new ArrayList<FreeExtentInfo>();
    JScrollPane scrollpane = new JScrollPane();

    ButtonGroup buttonGroup = new ButtonGroup();
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    // Every volume group of the array is read, whatever its type.
    VolumeGroupInfo[] volumeGroupInfo = saInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );

    m_ExistingVolumeSelectOption = new JRadioButton( Resource.getString( "EXISTING_VOLUME_SELECT_OPTION_CAPTION" ) );
    m_ExistingVolumeSelectOption.setMnemonic( Resource.getChar( "EXISTING_VOLUME_SELECT_OPTION_CAPTION_MNEMONIC" ) );
    m_NewVolumeCreateOption = new JRadioButton( Resource.getString( "NEW_VOLUME_CREATE_OPTION_CAPTION" ) );
    m_NewVolumeCreateOption.setMnemonic( Resource.getChar( "NEW_VOLUME_CREATE_OPTION_CAPTION_MNEMONIC" ) );

    buttonGroup.add( m_ExistingVolumeSelectOption );
    buttonGroup.add( m_NewVolumeCreateOption );

    m_ExistingVolumeSelectOption.addActionListener( this );
    m_NewVolumeCreateOption.addActionListener( this );
    // The radio buttons are created before this call because getExistingVolumeSelectionPanel
    // disables the existing-volume button when no candidate volumes are found.
    volumeSelectPanel = getExistingVolumeSelectionPanel();

    JLabel volumeGroupsCaption = new JLabel( Resource.getString( "AVAILABLE_VOLUME_GROUP_TABLE_CAPTION" ) );
    volumeGroupsCaption.setDisplayedMnemonic( Resource.getChar( "AVAILABLE_VOLUME_GROUP_TABLE_CAPTION_MNEMONIC" ) );

    String[] columnHeaders = new String[] { Resource.getString( "COLUMN_HEADER_NAME" ),
        Resource.getString( "COLUMN_HEADER_FREE_CAPACITY_TITLE" ),
        Resource.getString( "COLUMN_HEADER_RAID_LEVEL_TITLE" ),
        Resource.getString( "COLUMN_HEADER_PHYSICAL_DRIVE_TYPE" ) };

    // Collect the free extents of all volume groups.
    for ( VolumeGroupInfo element : volumeGroupInfo ) {
      // A volume group may contribute several free extents, and each extent becomes its own row,
      // so one group can appear on several rows.
      extents.addAll( Arrays.asList( saInfo.getFreeExtentInfosInVolGroup( element.getVolumeGroupRef() ) ) );
    }

    // Rows are free extents; the model also receives the array info along with the column headers.
    m_VolumeGroupTableModel = new AsyncMirrorPairAutoCompleteCard.VolumeGroupTableModel( m_Facade.getStorageArrayInfo(), extents, Arrays
        .asList( columnHeaders ) );
    m_ExistingVolumeGroupTable = new ObjectJTable( m_VolumeGroupTableModel );
    setupTableComponent( m_ExistingVolumeGroupTable );

    scrollpane.setViewportView( m_ExistingVolumeGroupTable );

    // Must follow creation of both tables, since it reads the volume table's row count and may
    // disable that table.
    setupDefaultOptionSelection();

    GroupLayout layout = new GroupLayout( this );
    this.setLayout( layout );
    // Horizontally the image sits left of one leading-aligned column; the 18-pixel gaps indent
    // each table panel and the group caption under its radio button.
    layout.setHorizontalGroup( layout
        .createSequentialGroup()
        .addContainerGap()
        .addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
        .addGap( 12 )
        .addGroup(
            layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( m_IntroductionTitle ).addComponent(
                m_ExistingVolumeSelectOption ).addGroup(
                layout.createSequentialGroup().addGap( 18 ).addComponent( volumeSelectPanel, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ).addComponent( m_NewVolumeCreateOption ).addGroup(
                layout.createSequentialGroup().addGap( 18 ).addComponent( volumeGroupsCaption, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).addGroup(
                layout.createSequentialGroup().addGap( 18 ).addComponent( scrollpane, GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) ) );
    // Vertically the image and the text column start side by side; the column stacks the title,
    // existing-volume option, volume panel, new-volume option, caption and group table.
    layout.setVerticalGroup( layout
        .createParallelGroup( GroupLayout.Alignment.LEADING )
        .addGroup(
            layout.createSequentialGroup().addContainerGap().addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).addGroup(
            layout.createSequentialGroup().addGap( 12 ).addComponent( m_IntroductionTitle ).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( m_ExistingVolumeSelectOption ).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED ).addComponent( volumeSelectPanel ).addPreferredGap(
                LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( m_NewVolumeCreateOption ).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED ).addComponent( volumeGroupsCaption ).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED ).addComponent( scrollpane, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ) );
  }

  /**
   * Initializes components for mirror replacement
   */
  private void initializeComponentsForSecondaryMode() {
    // Replacement mode has no volume-group table and no radio buttons; the volume table is
    // followed by the repository panel.
    JPanel volumeSelectPanel = getExistingVolumeSelectionPanel();
    m_RepositorySelectionPanel = new RepositorySelectionPanel( m_Parent, m_Facade, Resource
        .getString( "SELECT_SECONDARY_VOLUME_MESSAGE" ), m_HelpBroker );
    // Registering here routes the panel's repository changes into propertyChange.
    m_RepositorySelectionPanel.addPropertyChangeListener( this );

    GroupLayout layout = new GroupLayout( this );
    this.setLayout( layout );
    layout.setHorizontalGroup( layout
        .createSequentialGroup()
        .addContainerGap()
        .addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
        .addGap( 12 )
        .addGroup(
            layout
                .createParallelGroup( GroupLayout.Alignment.LEADING )
                .addComponent( m_IntroductionTitle )
                .addGap( 18 )
                .addGroup(
                    layout.createSequentialGroup().addGap( 18 ).addComponent( volumeSelectPanel, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ).addComponent( m_RepositorySelectionPanel ) ) );
    layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup(
        layout.createSequentialGroup().addContainerGap().addComponent( m_CardImage, GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) ).addGroup(
        layout.createSequentialGroup().addGap( 12 ).addComponent( m_IntroductionTitle ).addPreferredGap(
            LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( volumeSelectPanel ).addComponent(
            m_RepositorySelectionPanel ) ) );
  }

  /**
   * Returns the existing volume selection panel.
   */
  private JPanel getExistingVolumeSelectionPanel() {
    JScrollPane scrollpane = new JScrollPane();
    JPanel existingVolumesPanel = new JPanel();
    JLabel volumesCaption = new JLabel( Resource.getString( "EXISTING_VOLUMES_TABLE_CAPTION" ) );
    volumesCaption.setDisplayedMnemonic( Resource.getChar( "EXISTING_VOLUMES_TABLE_CAPTION_MNEMONIC" ) );

    String[] columnHeaders = new String[] { Resource.getString( "COLUMN_HEADER_QUALIFIED_VOLUME_TITLE" ),
        Resource.getString( "COLUMN_HEADER_CAPACITY_TITLE" ), };

    // All volumes from the array info are fetched, then narrowed by getMirrorPairMemberCandidates
    // before they reach the table model.
    VolumeInfo[] eligibleVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos( false ); 
    m_VolumeTableModel = new VolumeTableModel( getMirrorPairMemberCandidates( m_Facade, eligibleVolumes ), Arrays
        .asList( columnHeaders ) );
    m_ExistingVolumesTable = new ObjectJTable( m_VolumeTableModel );
    // The table is configured and wired to valueChanged even when it ends up hidden behind the
    // message pane.
    setupTableComponent( m_ExistingVolumesTable );

    scrollpane.setViewportView( m_ExistingVolumesTable );
    // With no candidates, the scroll pane shows a centered message instead of the empty table,
    // sized to the table's width and four rows of its height so the layout keeps its size.
    if ( m_VolumeTableModel.getRowCount() == ZERO_TABLE_ENTRIES ) {
      // Add informational text to the scroll pane.
      JTextPane volumeSelectionTextPane = new JTextPane();
      volumeSelectionTextPane.setEditable( false );
      volumeSelectionTextPane.setText( Resource.getString( "NO_VOLUME_FOR_MIRROR_PARTICIPATION_FOUND" ) );

      // Align the informational text.
      StyledDocument styleDocument = volumeSelectionTextPane.getStyledDocument();
      SimpleAttributeSet style = new SimpleAttributeSet();
      StyleConstants.setAlignment( style, StyleConstants.ALIGN_CENTER );
      styleDocument.setParagraphAttributes( 0, styleDocument.getLength() - 1, style, false );

      scrollpane.setViewportView( volumeSelectionTextPane );
      volumeSelectionTextPane.setPreferredSize( new Dimension( m_ExistingVolumesTable.getPreferredSize().width,
          m_ExistingVolumesTable.getRowHeight() * VISIBLE_ROW_COUNT ) );
      // In creation mode the existing-volume option is disabled so the user cannot choose an empty
      // table; setupDefaultOptionSelection later selects the new-volume option for the same case.
      if ( isMirrorPairCreationMode() ) {
        m_ExistingVolumeSelectOption.setEnabled( false );
      }
    } else {
      scrollpane.setViewportView( m_ExistingVolumesTable );
    }
    m_HelpLinkButton = new QuickHelpButton( Resource.getString( "ASYNC_MIRROR_GROUP_VOLUME_FILTER_QUESTION_TITLE" ),
        "faq_volumes_qualified_for_mirroring", m_HelpBroker );
    GroupLayout layout = new GroupLayout( existingVolumesPanel );
    existingVolumesPanel.setLayout( layout );
    // The help button, caption and scroll pane share one left edge and are stacked top to bottom.
    layout.setHorizontalGroup( layout
        .createParallelGroup( GroupLayout.Alignment.LEADING )
        .addComponent( m_HelpLinkButton )
        .addGap( 12 )
        .addComponent( volumesCaption )
        .addComponent( scrollpane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
    layout.setVerticalGroup( layout.createSequentialGroup().addComponent( m_HelpLinkButton ).addComponent( volumesCaption )
        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent( scrollpane, GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) );

    return existingVolumesPanel;
  }

  /**
   * Sets up default option selection
   */
  private void setupDefaultOptionSelection() {
    // With at least one candidate volume the existing-volume option is preselected; otherwise it
    // and the volume table are disabled and the new-volume option is selected, so the user starts
    // on a choice that can be completed.
    if ( m_ExistingVolumesTable.getModel().getRowCount() > ZERO_TABLE_ENTRIES ) {
      m_ExistingVolumeSelectOption.setSelected( true );
    } else {
      m_ExistingVolumeSelectOption.setEnabled( false );
      m_ExistingVolumesTable.setEnabled( false );
      m_NewVolumeCreateOption.setSelected( true );
    }
  }

  /**
   * Sets up table component
   */
  private void setupTableComponent( ObjectJTable table ) {
    // Single selection is what lets isDataAvailable compare the selected row count with one.
    table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    // The preferred viewport height is row height times VISIBLE_ROW_COUNT, keeping the table four
    // rows tall however many entries it holds.
    table
        .setPreferredScrollableViewportSize( new Dimension( table.getPreferredSize().width, table.getRowHeight()
            * VISIBLE_ROW_COUNT ) );
    // Enables column sorting, which is why valueChanged converts view indices to model indices.
    table.setAutoCreateRowSorter( true );
    table.setRowSelectionAllowed( true );
    // Both tables share this listener; valueChanged tells them apart by comparing the event's
    // selection model.
    table.getSelectionModel().addListSelectionListener( this );
  }

  /**
   * Get the list of volumes that can be a mirror pair member. A volume that is a repository, a repository in use,
   * a mirror participant or has volume role 6 is not considered a candidate.
   */
  private List<VolumeInfo> getMirrorPairMemberCandidates( StorageArrayFacade facade, VolumeInfo[] volumeInfos ) {
    List<VolumeInfo> mirrorParticipantCandidates = new ArrayList<VolumeInfo>();

    for ( VolumeInfo volume : volumeInfos ) {
      // The role checks live in isMirrorParticipant; a volume is rejected if that check or any of
      // the repository checks below is true.
      boolean isMirrorParticipant = isMirrorParticipant( volume );

      // If the volume is not used for repository and has not already been converted into a repository
      // and is not yet a mirror participant and does not have role 6, then the volume is a candidate.
      if ( !volume.isRepositoryVolume() && !volume.isRepositoryVolumeInUse() && !isMirrorParticipant
          && !volume.getVolumeRole().hasRole( 6 ) ) {
        mirrorParticipantCandidates.add( volume );
      }
    }
    return mirrorParticipantCandidates;
  }

  /**
   * Returns true if this volume info is a mirror participant.
   */
  private static boolean isMirrorParticipant( VolumeInfo vi ) {
    VolumeRole volumeRole = vi.getVolumeRole();
    // A volume counts as a participant if its role set contains any one of the listed role codes.
    return ( volumeRole.hasRole( 8 ) ||
             volumeRole.hasRole( 9 ) ||
             volumeRole.hasRole( 0 ) ||
             volumeRole.hasRole( 1 ) ||
             volumeRole.hasRole( 2 ) ||
             volumeRole.hasRole( 14 ) ||
             volumeRole.hasRole( 15 ) );
  }

  /** Custom table model for volume eligibility */
  private class VolumeTableModel extends AbstractObjectsTableModel<VolumeInfo> {
    // Volume table column identifiers
    public static final int VOLUME_NAME_COLUMN = 0;
    public static final int CAPACITY_COLUMN = 1;

    /**
     * Constructor
     */
    private VolumeTableModel( List<VolumeInfo> freeExtents, List<String> columnHeaders ) {
      super( freeExtents, columnHeaders );
    }

    /**
     * Returns the column at cell
     */
    protected Object getColumnAt( VolumeInfo extInfo, int column ) {
      // Unknown column indices fall through to the default and yield an empty string rather than
      // null.
      String returnStr = "";

      switch ( column ) {
        case VOLUME_NAME_COLUMN:
          returnStr = extInfo.getUserAssignedLabel();
          break;
        case CAPACITY_COLUMN:
          // Capacity is rendered through DisplayCapacity rather than as a raw number.
          returnStr = DisplayCapacity.format( extInfo.getCapacity(), true ).toString();
          break;
        default:
      }
      return returnStr;
    }
  }
}
