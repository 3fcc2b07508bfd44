/*
 * Lets the user pick one automatically generated volume-group candidate from a sortable
 * single-selection table, placed under a RAID level selector. populateTables fetches every
 * candidate through VolumeUtils inside a BackgroundTaskAdapter and rebuilds the table model in
 * success(), then hides columns. A RAID level change from the selector re-applies the level to the
 * model, re-sorts and reselects the first row. The m_ModifyingModel flag suppresses outgoing
 * selection events while the table is being rebuilt, so registered listeners get one event per
 * rebuild and should read getVolumeCandidate() rather than the event's indices.
 */
package zaltevo.v1086api28.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeCandidateInfo;
import zaltevo.v1086api28.sam.util.BackgroundTaskAdapter;
import zaltevo.v1086api28.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1086api28.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1086api28.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1086api28.shared.MultiLineTableHeaderRenderer;
import zaltevo.v1086api28.shared.SortEnabledJTable;
import zaltevo.v1086api28.symbol.RAIDLevel;
import zaltevo.v1086api28.symbol.SecurityType;
import zaltevo.v1086api28.symbol.VolumeCandidate;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for selecting volume group candidates that should be 
 * used during the create volume group process.
 */
public class AutomaticVolumeCandidateSelectionPanel extends JPanel implements ListSelectionListener, RAIDLevelChangeListener
{          
    /**
     * Sentinel level value used to build ALL_RAID_LEVELS, which populateTables passes as the level
     * argument when fetching candidates; the level actually shown is applied later through the
     * table model's setRaidLevel.
     */
    private static final int  ALL_MATCHES_RAID_LEVEL_VALUE = -1;    
    private static final RAIDLevel ALL_RAID_LEVELS = new RAIDLevel(ALL_MATCHES_RAID_LEVEL_VALUE);
    
    /**
     * Base preferred size; getPreferredSize widens it by the security, TLP and DLP column widths
     * when those columns stay visible.
     */
    private static final int DEFAULT_WIDTH  = 650;
    private static final int DEFAULT_HEIGHT = 375;
    /**
     * Preferred column widths, applied by adjustTableColumnWidths to model column indices 0–5, 7
     * and 8.
     */
    private static final int CAPACITY_COLUMN_WIDTH = 80;
    private static final int DRIVE_COUNT_COLUMN_WIDTH = 50;
    private static final int SPEED_COLUMN_WIDTH = 25;
    private static final int DRIVE_INTERFACE_TYPE_COLUMN_WIDTH = 40;
    private static final int DRIVE_MEDIA_COLUMN_WIDTH = 30;    
    private static final int SECURITY_COLUMN_WIDTH = 60;
    private static final int TLP_COLUMN_WIDTH = 75;
    private static final int DLP_COLUMN_WIDTH = 80;

    /**
     * Set by overrideDefaultRAIDLevel and read only when a populateTables run succeeds, so an
     * override applies to the next table rebuild, not the current one.
     */
    private boolean m_OverrideDefaultRAIDLevel = false;
    private RAIDLevel m_OverrideRAIDLevel;

    private RAIDLevel[] m_SupportedRAIDLevels;

    private StorageArrayFacade m_StorageArrayFacade;
    private StorageArrayInfo   m_StorageArrayInfo;

    /**
     * Listeners notified by fireListSelectionEvent; addListSelectionListener keeps each listener
     * at most once.
     */
    private Vector<ListSelectionListener>       m_SelectionListeners           = new Vector<ListSelectionListener>(1);

    // Automatic table components
    private SortEnabledJTable                   m_AutomaticCandidateTable;
    /**
     * Candidates from the latest successful fetch; null until the first populateTables completes,
     * which the availability checks handle by returning false.
     */
    private VolumeCandidateInfo[]               m_AutomaticVolumeCandidates;
    /**
     * Replaced by each populateTables run; changeRAIDLevel and setComboBoxRaidLevel dereference it
     * and so depend on a prior successful rebuild.
     */
    private VolumeCandidateJTableModel          m_AutomaticCandidateTableModel;

    private int                                 m_CurrentRaidLevel            = 5;
    /**
     * Candidate behind the selected table row, or null when nothing is selected or the table is
     * empty.
     */
    private VolumeCandidate                     m_VolumeCandidate             = null;
    private Window                              m_Parent;

    private ListSelectionModel                  m_ListSelectionModel;
    /**
     * While true, fireListSelectionEvent does nothing, so intermediate selection changes during a
     * rebuild or RAID change are not forwarded to listeners.
     */
    private boolean                             m_ModifyingModel              = false;

    private JScrollPane                         m_JTableScrollPane;

    private RAIDSelectionPanel                  m_RaidSelectionPanel;

    /**
     * Column-hiding options fixed at construction; they drive both the removals in populateTables
     * and the width computed in getPreferredSize.
     */
    private boolean                             m_RemoveTrayLossProtectColumn = false;
    private boolean                             m_RemoveDrawerLossProtectColumn = false;
    private boolean                             m_RemoveSpeedAndTypeColumns = false;
   /**
     * Allocates an <code>AutomaticVolumeCandidateSelectionPanel</code> and lays out its components.
     *
     * @param facade <code>StorageArrayFacade</code> to be represented in the dialog.
     * @param parent <code>Window</code> to which the wizard is attached.
     * @param removeTrayLossProtectColumn <code>true</code> if remove TLP Cap column
     */
    public AutomaticVolumeCandidateSelectionPanel( StorageArrayFacade facade, Window parent, RAIDLevel[] supportedRAIDLevels, boolean removeTrayLossProtectColumn, boolean removeDrawerLossProtectColumn, boolean removeSpeedAndTypeColumns, int RAIDSelectionPanelDisplayType )
    {
        // Stacks three full-width rows in a GridBagLayout: the RAID selector, the note and
        // capacity labels, and the table. Only the table gets weighty 1.0 and REMAINDER height, so
        // it takes all extra vertical space.
        JLabel raidLabel = new JLabel();
        GridBagConstraints constraints;
        setLayout(new GridBagLayout());   
        setOpaque(false);

        Trace.println(10, Level.INFO, "AutomaticVolumeCandidateSelectionPanel:constructor");
        m_StorageArrayFacade = facade;
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        m_Parent = parent;
        m_SupportedRAIDLevels = supportedRAIDLevels;
        m_RemoveTrayLossProtectColumn = removeTrayLossProtectColumn;
        m_RemoveDrawerLossProtectColumn = removeDrawerLossProtectColumn;
        m_RemoveSpeedAndTypeColumns = removeSpeedAndTypeColumns;

        m_RaidSelectionPanel = new RAIDSelectionPanel(supportedRAIDLevels, RAIDSelectionPanelDisplayType);
        m_RaidSelectionPanel.setSelectRaidLevel();
        // Registering this panel here puts it ahead of any listener later added through
        // addRAIDLevelChangeListener on the same selector.
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);        
        constraints  = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx  = 1.0;
        constraints.weighty  = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(3, 0, 0, 0);        
        add(m_RaidSelectionPanel,  constraints);
        raidLabel.setLabelFor(m_RaidSelectionPanel);
            
        m_NoteLabel = new JLabel();
        m_NoteLabel.setText(Resource.getString("CREATE_VG_WIZARD_AUTOMATIC_NOTE"));  
        constraints  = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx  = 1.0;
        constraints.weighty  = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(12, 0, 3, 0);
        add(m_NoteLabel, constraints);    

        m_GroupCapacityLabel = new JLabel();
        
        // The capacity label is made the label for the table below, so this mnemonic moves focus
        // to the table. Its text is set later by setSelectCapacityLabel.
        m_GroupCapacityLabel.setDisplayedMnemonic(Resource.getChar("CREATE_VG_WIZARD_SELECT_CAPACITY_MNEMONIC"));
        constraints  = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx  = 1.0;
        constraints.weighty  = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(12, 0, 3, 0);
        add(m_GroupCapacityLabel, constraints);
        
        m_AutomaticCandidateTable  = new SortEnabledJTable();
        // Single-row selection means getSelectedObjects() yields at most one element, which
        // valueChanged and selectFirstRowInTable rely on. Auto-created columns mean every setModel
        // call rebuilds the column model from scratch.
        m_AutomaticCandidateTable.setAutoResizeMode         (JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_AutomaticCandidateTable.setAutoCreateColumnsFromModel   (true);
        m_AutomaticCandidateTable.setColumnSelectionAllowed (false);
        m_AutomaticCandidateTable.setRowSelectionAllowed   (true);
        m_AutomaticCandidateTable.setSelectionMode         (ListSelectionModel.SINGLE_SELECTION);
        m_AutomaticCandidateTable.setShowVerticalLines   (false);
        m_AutomaticCandidateTable.setShowHorizontalLines   (false);
        m_AutomaticCandidateTable.setEnabled      (true);
        m_GroupCapacityLabel.setLabelFor(m_AutomaticCandidateTable);
        m_JTableScrollPane    = new JScrollPane(m_AutomaticCandidateTable);
        m_JTableScrollPane.setOpaque(true);
        m_JTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));   
        constraints  = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx  = 1.0;
        constraints.weighty  = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        add(m_JTableScrollPane, constraints);

        // This panel listens to the table's own selection model and re-broadcasts changes to its
        // listeners through fireListSelectionEvent.
        m_ListSelectionModel = m_AutomaticCandidateTable.getSelectionModel();
        m_ListSelectionModel.addListSelectionListener(this);   
    }
    
    /**
     * Switches the capacity label between the FDE-specific and the generic resource text.
     */
    public void setSelectCapacityLabel( boolean securityCapable )
    {
        if ( securityCapable ) {
            m_GroupCapacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_FDE_CAPACITY"));
        } else {
            m_GroupCapacityLabel.setText(Resource.getString("CREATE_VG_WIZARD_SELECT_CAPACITY"));
        } 
    }

    /**
     * Forwards registration to the embedded selector, so outside listeners receive the same
     * level-change events this panel reacts to.
     */
    public void addRAIDLevelChangeListener( RAIDLevelChangeListener listener )
    {
        m_RaidSelectionPanel.addRAIDLevelChangeListener(listener);
    }
   
    /**
     * Invoked by the selector on each level change; the real work is in changeRAIDLevel.
     */
    public void raidLevelChanged( RAIDLevelChangedEvent e )
    {
        changeRAIDLevel();
    }
   
    public void setRaidLevel( RAIDLevel raidLevel )
    {
        m_RaidSelectionPanel.setRaidLevel(raidLevel);
    }
   
    public RAIDLevel getSelectedRaidLevel()
    {
        return m_RaidSelectionPanel.getRaidLevel();
    }
   
    /**
     * Wraps the candidate in a one-element array because the sortable table selects by object, not
     * by row index.
     */
    public void setSelectedCandidate( VolumeCandidate candidate )
    {
      Object[] objectToSelect = new Object[1];
      objectToSelect[ 0 ] = candidate;
        m_AutomaticCandidateTable.setSelectedObjects(objectToSelect);
    }
   
    public VolumeCandidate getVolumeCandidate()
    {
        return m_VolumeCandidate;
    }

    /**
     * Thin entry point that triggers a full asynchronous refetch and table rebuild with the new
     * drive filters.
     */
    public void setDriveType( int driveMediaType, int driveType, SecurityType[] securityTypes, boolean isPiCapable )
    {    
      populateTables( driveMediaType, driveType, securityTypes, isPiCapable );
    }

    // interface ListSelectionListener
    public void valueChanged(ListSelectionEvent event)
    {
      // Skips intermediate drag events so that listeners are notified only of the final selection.
      if (event.getValueIsAdjusting())
      {
        return;
      }
      
      Object[] selectedObjects = m_AutomaticCandidateTable.getSelectedObjects();
      m_VolumeCandidate        = null;
      if (selectedObjects.length > 0)
      {
        // The cast assumes the table model's rows are VolumeCandidateInfo objects, as built from
        // m_AutomaticVolumeCandidates.
        m_VolumeCandidate = (VolumeCandidateInfo)selectedObjects[ 0 ];
      }
      fireListSelectionEvent();
    }

    /**
     * Duplicate registrations are ignored, so a listener is never called twice for one event.
     */
    public void addListSelectionListener(ListSelectionListener listener)
    {
      if (!m_SelectionListeners.contains(listener))
      {
        m_SelectionListeners.addElement(listener);
      }
    }

    public void removeListSelectionListener(ListSelectionListener listener)
    {
      m_SelectionListeners.removeElement(listener);
    }

    /**
     * Only records the level. populateTables applies it after setComboBoxRaidLevel, so the
     * override wins over the drive-count default.
     */
    public void overrideDefaultRAIDLevel( RAIDLevel raidLevel )
    {
        m_OverrideDefaultRAIDLevel = true;
        m_OverrideRAIDLevel = raidLevel;
    }

    /**
     * Same delegation as setRaidLevel.
     */
    public void setNewRaidLevel( RAIDLevel raidLevel )
    {
        m_RaidSelectionPanel.setRaidLevel(raidLevel);
    }

    /**
     * Chooses the default RAID level from the largest drive count among the candidates. For drive
     * counts 3, 8 and 5, previousSize ends at 8 and the selector is asked for its default level
     * for 8 drives. An empty candidate array would give 0, but populateTables calls this only when
     * candidates exist.
     */
    public void setComboBoxRaidLevel()
    { 
      // iterate on all the volume candidates and find the max driveCount
      int counter = 0;
      int previousSize = 0;

      for (counter = 0; counter < m_AutomaticVolumeCandidates.length; counter++)
      {
          if ( m_AutomaticVolumeCandidates[ counter ].getDriveCount() > previousSize )
          {
             previousSize = m_AutomaticVolumeCandidates[ counter ].getDriveCount();
          }
      }

      RAIDLevel  raidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(previousSize);
      // Updates the model first and then forces the selector to the same level, so the table and
      // the selector agree.
      m_AutomaticCandidateTableModel.setRaidLevel(raidLevel.getValue());
      m_RaidSelectionPanel.setForceRaidLevel(raidLevel);
    }
    
    public void populateTables( final int driveMediaType, final int driveType, final SecurityType[] securityTypes, final boolean piCapable )
    {
        // performOp only fetches the candidate array; success() does all table work. The shared
        // fields are replaced only there.
        BackgroundTaskAdapter bgTask = new BackgroundTaskAdapter(m_Parent) {
            
            public void performOp() throws Exception {
                m_AutomaticVolumeCandidates = VolumeUtils.getAllVolumeCandidates(ALL_RAID_LEVELS, m_StorageArrayFacade, driveMediaType, driveType, securityTypes, piCapable);
                Trace.println(110, Level.INFO, "AutoVolCandSelPanel:getAllVolumeCandidates - piCapable = " + piCapable);                
            }
           
            public void passwordCancel() {
                // no op
            }
            
            public void success() {
                Class currentColumnClass = null;
                try {
                    // Set before clearing the selection and swapping models, so the selection
                    // events these steps cause are not forwarded one by one.
                    m_ModifyingModel = true;
          
                    if ( m_AutomaticCandidateTable!=null && m_AutomaticCandidateTable.getRowCount()>0 ) {
                        m_AutomaticCandidateTable.clearSelection();
                    }
          
                    m_AutomaticCandidateTableModel = new VolumeCandidateJTableModel(m_AutomaticVolumeCandidates, m_SupportedRAIDLevels);
                    m_AutomaticCandidateTable.setModel(m_AutomaticCandidateTableModel);
                    // Must run straight after setModel, while the column model still matches the
                    // model's column count; after the removals below, adjustTableColumnWidths
                    // would skip resizing.
                    adjustTableColumnWidths();
          
                    if (m_AutomaticVolumeCandidates.length > 0)
                    {
                        // Runs before selectFirstRowInTable so the first selected row reflects the
                        // default level.
                        setComboBoxRaidLevel();

                        // Select row on Volume Candidate table
                        selectFirstRowInTable();
                    }

                    MultiLineTableHeaderRenderer colHeaderRenderer = new MultiLineTableHeaderRenderer();                    
                    for (int col = 0; col < m_AutomaticCandidateTable.getColumnCount(); col++) {
                        m_AutomaticCandidateTable.getColumn( m_AutomaticCandidateTable.getColumnName(col) ).setHeaderRenderer( colHeaderRenderer ); 
                    }

                    // Since all the columns have their default renderer we need
                    // to reset them. JTable uses getColumnClass of the table model
                    // to choose the default cell renderer.
                    for (int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++) 
                    {
                        currentColumnClass = m_AutomaticCandidateTableModel.getColumnClass(i);
                        m_AutomaticCandidateTable.setDefaultRenderer(currentColumnClass, new JTableCellRenderer());
                    }

                    // Applied last in the try block so it replaces the default chosen by
                    // setComboBoxRaidLevel.
                    if( m_OverrideDefaultRAIDLevel )
                    {
                        m_RaidSelectionPanel.setRaidLevel(m_OverrideRAIDLevel);
                    }
                }
                catch (Exception e)
                {
                    // A failure during the rebuild is only traced; the finally block still hides
                    // columns, clears the flag and notifies listeners.
                    Trace.println(79, Level.INFO, "AutomaticVolumeCandidateSelectionPanel:Exception during table updation. Message:" + e.getMessage());
                }
                finally
                {
                    // Columns are removed from the highest index down so earlier indices stay valid
                    if( m_RemoveDrawerLossProtectColumn )
                    {
                        // Indices address the view's column model; removeColumn hides a column
                        // from display but leaves it in the table model.
                        m_AutomaticCandidateTable.removeColumn( m_AutomaticCandidateTable.getColumnModel().getColumn( 8 ) ); 
                    }

                    if( m_RemoveTrayLossProtectColumn )
                    {
                        m_AutomaticCandidateTable.removeColumn( m_AutomaticCandidateTable.getColumnModel().getColumn( 7 ) );
                    } 
                    if (VolumeUtils.removeProtectionCapableColumn(m_StorageArrayInfo) ) {
                        m_AutomaticCandidateTable.removeColumn( m_AutomaticCandidateTable.getColumnModel().getColumn( 6 ) );                          
                    }
                    if (VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo) ) {
                        m_AutomaticCandidateTable.removeColumn( m_AutomaticCandidateTable.getColumnModel().getColumn( 5 ) );                          
                    }
                    if( m_RemoveSpeedAndTypeColumns )
                    {
                        // Column 4 goes before column 2, so removing 4 does not shift the column
                        // at index 2.
                        m_AutomaticCandidateTable.removeColumn( m_AutomaticCandidateTable.getColumnModel().getColumn( 4 ) );
                        m_AutomaticCandidateTable.removeColumn( m_AutomaticCandidateTable.getColumnModel().getColumn( 2 ) );                        
                    }
                    // Cleared before firing; fireListSelectionEvent returns at once while the flag
                    // is set, so this is the single notification for the rebuild.
                    m_ModifyingModel = false;
                    fireListSelectionEvent();
                }
            }
        };
        
        bgTask.start();
    }

    /**
     * Linear scan for any candidate whose security type value equals the given code. Returns false
     * when no fetch has completed or the array is empty.
     */
    public boolean isCandidateAvailable( int securityType )
    {
        boolean candidatesAvailable = false;
        if ( m_AutomaticVolumeCandidates != null )
        {
            for( int i = 0; i < m_AutomaticVolumeCandidates.length; i++ )
            {
                if( m_AutomaticVolumeCandidates[i].getSecurityType().getValue() == securityType )
                {
                    candidatesAvailable = true;
                    break;
                }
            }
        }
        return candidatesAvailable;
    }

    /**
     * True only when feature check 22 passes and at least one candidate reports
     * protection-information capability. The feature check is repeated for each candidate, so an
     * unsupported feature always yields false.
     */
    public boolean isProtectedCandidateAvailable()
    {
        boolean candidatesAvailable = false;
        if ( m_AutomaticVolumeCandidates != null )
        {
            for( int i = 0; i < m_AutomaticVolumeCandidates.length; i++ )
            {
                if ( VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22) && m_AutomaticVolumeCandidates[i].getProtectionInformationCapabilities().getProtectionInformationCapable() )
                {
                    candidatesAvailable = true;
                    break;
                }
            }
        }
        return candidatesAvailable;
    }

    public void setInitialFocus()
    {
        m_RaidSelectionPanel.setInitialFocus();
    }

    public Component getInitialFocusComponent()
    {
        return m_RaidSelectionPanel.getInitialFocusComponent();
    }

    /**
     * Row 0 is the first view row, that is, after any sort. setRowSelectionInterval triggers
     * valueChanged, whose event is swallowed because callers hold m_ModifyingModel.
     * m_VolumeCandidate is then read back directly.
     */
    private void selectFirstRowInTable()
    {
        if(m_AutomaticCandidateTableModel == null || m_AutomaticCandidateTableModel.getRowCount() == 0)
        {
            m_VolumeCandidate = null;
        }
        else
        {
            m_AutomaticCandidateTable.setRowSelectionInterval(0,0);
            m_VolumeCandidate =  (VolumeCandidateInfo)m_AutomaticCandidateTable.getSelectedObjects()[0];           
        }
    }
    
    /**
     * Order: read the selector level, push it into the model, reset the renderers, re-sort on
     * column 1, then select the first row so the selection matches the new sort.
     */
    private void changeRAIDLevel()
    {
        RAIDLevel currentRAIDLevel = m_RaidSelectionPanel.getRaidLevel();
        JTableCellRenderer cellRenderer = new JTableCellRenderer();
        Trace.println(10, Level.INFO, "changeRAIDLevel() - called");
        m_CurrentRaidLevel = currentRAIDLevel.getValue();
        try
        {
            m_ModifyingModel = true;
            m_AutomaticCandidateTableModel.setRaidLevel(m_CurrentRaidLevel);
            for (int i = 0; i < m_AutomaticCandidateTableModel.getColumnCount(); i++)
            {
                // Only column classes that already have a renderer are given the shared new
                // renderer instance.
                if (m_AutomaticCandidateTable.getDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(i))!= null)
                    m_AutomaticCandidateTable.setDefaultRenderer(m_AutomaticCandidateTableModel.getColumnClass(i), cellRenderer);
            }
            m_AutomaticCandidateTable.setSortOnColumn(1, true);
    
            selectFirstRowInTable();
        }
        catch (Exception e)
        {
            // Returning from catch still runs the finally block, so the flag is cleared and
            // listeners are notified even on failure.
            return;
        }
        finally
        {
            m_ModifyingModel = false;
            fireListSelectionEvent();
        } 
    }

    /**
     * Fires a synthetic event (source this, indices 0..0, not adjusting). The indices carry no
     * meaning, so listeners should call getVolumeCandidate() instead.
     */
    private void fireListSelectionEvent()
    {
      if (m_ModifyingModel)
      {
        return;
      }

      ListSelectionEvent event = new ListSelectionEvent(this, 0, 0, false);
      for (int i = 0; i < m_SelectionListeners.size(); i++)
      {
        m_SelectionListeners.elementAt(i).valueChanged(event);
      }
    }
    
    private void adjustTableColumnWidths()
    {
        // The counts match only right after setModel has recreated all columns, because no column
        // has been removed yet; otherwise fixed indices such as 8 could be missing.
        if ( m_AutomaticCandidateTable.getModel().getColumnCount() == m_AutomaticCandidateTable.getColumnModel().getColumnCount() )
        {
          m_AutomaticCandidateTable.getColumnModel().getColumn(0).setPreferredWidth(CAPACITY_COLUMN_WIDTH);
          m_AutomaticCandidateTable.getColumnModel().getColumn(1).setPreferredWidth(DRIVE_COUNT_COLUMN_WIDTH);
          m_AutomaticCandidateTable.getColumnModel().getColumn(2).setPreferredWidth(SPEED_COLUMN_WIDTH);
          m_AutomaticCandidateTable.getColumnModel().getColumn(3).setPreferredWidth(DRIVE_MEDIA_COLUMN_WIDTH);
          m_AutomaticCandidateTable.getColumnModel().getColumn(4).setPreferredWidth(DRIVE_INTERFACE_TYPE_COLUMN_WIDTH);
          m_AutomaticCandidateTable.getColumnModel().getColumn(5).setPreferredWidth(SECURITY_COLUMN_WIDTH);
          m_AutomaticCandidateTable.getColumnModel().getColumn(7).setPreferredWidth(TLP_COLUMN_WIDTH);
          m_AutomaticCandidateTable.getColumnModel().getColumn(8).setPreferredWidth(DLP_COLUMN_WIDTH);
        }
    }

    /**
     * Adds widths only for optional columns that stay visible. With the security, TLP and DLP
     * columns all shown: 650 + 60 + 75 + 80 = 865 wide by 375 high. The protection and speed/type
     * columns do not affect the width.
     */
    public Dimension getPreferredSize()
    {
        int width = DEFAULT_WIDTH;
        int height = DEFAULT_HEIGHT;
        
        if ( !VolumeUtils.removeSecurityCapableColumn(m_StorageArrayInfo) )
        {
            width = width + SECURITY_COLUMN_WIDTH;
        }
        
        if( !m_RemoveTrayLossProtectColumn )  // add the TLP column width if the column is shown
        {
            width = width + TLP_COLUMN_WIDTH;
        }
        if( !m_RemoveDrawerLossProtectColumn )  // add the DLP column width if the column is shown
        {
            width = width + DLP_COLUMN_WIDTH;
        }

        return new Dimension(width,height);
    }

    /**
     * Created in the constructor; setSelectCapacityLabel sets its text.
     */
    private JLabel m_GroupCapacityLabel;
    private JLabel m_NoteLabel;
}
