package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.QuickHelpButton;
import zaltevo.v1120api13.shared.table.Capacity;
import zaltevo.v1120api13.shared.table.CapacityDifferenceCellRenderer;
import zaltevo.v1120api13.symbol.ConcatVolumeCandidate;

import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel which holds the RAID groups which are valid for repository
 * allocation.
 */
class ThinVolumeRepositoryAllocationPanel extends JPanel
{
    /** Height of table (in rows). */
    private static final int VISIBLE_ROW_COUNT = 6;

    /** The number of bytes in a Megabyte.  Used for unit conversions. */
    private static final long BYTES_PER_MB = 1048576L;
    
    private StorageArrayInfo m_SAInfo;
    private long m_VirtualCapacity;
    private RepositoryCandidateTableModel m_CandidateModel;
    private ObjectJTable m_CandidateTable;
    private RepositoryMemberCandidateSelector m_CandidateSelector;
    private VolumeCapacityPanel m_ReposCapacityPanel;
    private HelpBroker m_HelpBroker;
    private ChangeListener m_ChangeListener;
    
    /**
     * Constructor.
     * 
     * @param saInfo the storage array info structure.
     * @param helpBroker the help broker.
     */
    ThinVolumeRepositoryAllocationPanel(
                StorageArrayInfo saInfo, HelpBroker helpBroker)
    {
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        
        initializeComponents();
    }

    /**
     * Sets the class responsible for selecting repository member candidates.
     * @param candidateSelector the candidate selector.
     */
    void setCandidateSelector(
        RepositoryMemberCandidateSelector candidateSelector)
    {
        m_CandidateSelector = candidateSelector;
        updateCandidates();
    }
    
    /**
     * Sets the change listener notified when the selected candidate changes.
     * @param changeListener the change listener.
     */
    void setChangeListener(ChangeListener changeListener)
    {
        m_ChangeListener = changeListener;
    }
    
    /**
     *  Gets the currently selected candidate from the table.
     *  
     *  @return the selected candidate, or null if no candidate is selected.
     */
    ConcatVolumeCandidate getSelectedCandidate()
    {
        // Get the selected object from the table.  Use null if no candidate is
        // selected.
        Object []selectedObjects = m_CandidateTable.getSelectedObjects();
        if (selectedObjects.length == 0)
        {
            return null;
        }
        
        return (ConcatVolumeCandidate)selectedObjects[0];
    }

    /**
     * Resets the panel to its initial values.
     * @param virtualCapacity the current virtual capacity of the thin volume.
     * @param preferredCapacity the preferred capacity.
     */
    void reset(long virtualCapacity, long preferredCapacity)
    {
        m_VirtualCapacity = virtualCapacity;
        m_ReposCapacityPanel.setBaseCapacity(virtualCapacity);
        m_ReposCapacityPanel.setCapacity(preferredCapacity);
        updateCandidates();
    }
    
    /**
     * Updates the repository member candidates based on the currently selected
     * capacity.
     */
    private void updateCandidates()
    {
        if (m_CandidateSelector == null)
        {
            return;
        }
 
        m_CandidateTable.clearSelection();
        List<ConcatVolumeCandidate> candidates =
            m_CandidateSelector.getManualRepositoryMemberCandidate(
                m_VirtualCapacity,
                m_ReposCapacityPanel.getCapacity(),
                false, true);
        m_CandidateModel.setObjectList(candidates);
    }
    
    /**
     *  Initializes the display components.
     */
    private void initializeComponents()
    {
        long minimumProvisionedCapacity =
            m_SAInfo.getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity();
        
        long maximumProvisionedCapacity =
            m_SAInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxVolumeSizeInMegabytes() * BYTES_PER_MB;

        
        long repositoryGranularity =
            m_SAInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();

        String capacityQuickHelp = MessageFormat.format(
            Resource.getString("THIN_REPOSITORY_CAPACITY_QUICK_HELP_FORMAT"),
            DisplayCapacity.format(minimumProvisionedCapacity, true),
            DisplayCapacity.format(repositoryGranularity, true));
        
        // Editor for the repository capacity.
        m_ReposCapacityPanel = new VolumeCapacityPanel(
            Resource.getString("THIN_REPOSITORY_CAPACITY_LABEL"),
            Resource.getString("THIN_REPOSITORY_UNITS_LABEL"),
            Resource.getChar("THIN_REPOSITORY_CAPACITY_MNEMONIC"),
            Resource.getChar("THIN_REPOSITORY_UNITS_MNEMONIC"),
            capacityQuickHelp,
            Resource.getString("THIN_REPOSITORY_CAPACITY_CALCULATION_FORMAT"));
        m_ReposCapacityPanel.setCapacityBounds(minimumProvisionedCapacity,
            maximumProvisionedCapacity);
        
        // Quick help explaining repository member ranking.
        QuickHelpButton rankingFAQ =
            new QuickHelpButton(Resource.getString("THIN_REPOSITORY_RANKING_FAQ"),
                "faq_thin_rank", m_HelpBroker);
        
        // Label for the table of available repository candidates.
        JLabel tableLabel = new JLabel(Resource.getString("THIN_REPOSITORY_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar("THIN_REPOSITORY_TABLE_MNEMONIC"));
            
        // Build the available repository candidate table.
        m_CandidateTable = buildCandidateTable();
            
        JScrollPane scrollPane = new JScrollPane(m_CandidateTable);
        tableLabel.setLabelFor(m_CandidateTable);

        // Set up the layout.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(m_ReposCapacityPanel,
                    GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rankingFAQ)
                .addComponent(tableLabel)
                .addComponent(scrollPane));
        
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(m_ReposCapacityPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rankingFAQ)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tableLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane));
        
        m_ReposCapacityPanel.setChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                updateCandidates();
            }});
    }

    /**
     * Builds the table used for displaying available repository candidates.
     * @return the table.
     */
    private ObjectJTable buildCandidateTable()
    {
        // Build the available repository candidate table.
        m_CandidateModel = new RepositoryCandidateTableModel();
        ObjectJTable table = new ObjectJTable(m_CandidateModel);
        table.setAutoCreateRowSorter(true);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setTableRowAndColumnSizes();
        table.getColumnForModelIndex(RepositoryCandidateTableModel.COLUMN_DIFFERENCE)
            .setCellRenderer(new CapacityDifferenceCellRenderer());
            
        // Keep our preferred height when the table is added to a scroll pane.
        table.setPreferredScrollableViewportSize(
            new Dimension(
                table.getPreferredSize().width,
                table.getRowHeight() * VISIBLE_ROW_COUNT));
            
        // Notify the change listener when the selection changes.
        table.getSelectionModel().addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent event)
                {
                    if (event.getValueIsAdjusting())
                    {
                        return;
                    }
                    
                    if (m_ChangeListener != null)
                    {
                        m_ChangeListener.stateChanged(
                            new ChangeEvent(ThinVolumeRepositoryAllocationPanel.this));
                    }
                }
            });

        return table;
    }
    
    /**
     * The table model for the repository candidate table.
     */
    private class RepositoryCandidateTableModel
        extends AbstractRepositoryAllocationTableModel
    {
        /** Column for the Ranking. */
        private static final int COLUMN_RANKING = 0;
        /** Column for the RAID group name. */
        private static final int COLUMN_NAME = 1;
        /** Column for the capacity of the RAID group. */
        private static final int COLUMN_CAPACITY = 2;
        /** Column for the capacity difference. */
        private static final int COLUMN_DIFFERENCE = 3;

        /**
         * Constructor.
         */
        RepositoryCandidateTableModel()
        {
            // Column Names.
            ArrayList<String> columnNames = new ArrayList<String>();
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_RANKING"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_DIFFERENCE"));
            setColumnNames(columnNames);
        }

        @Override
        public Class<?> getColumnClass(int column)
        {
            Class<?> value;
            
            switch (column)
            {
            case COLUMN_RANKING:
                value = Integer.class;
                break;
            case COLUMN_NAME:
                value = String.class;
                break;
            case COLUMN_CAPACITY:
            case COLUMN_DIFFERENCE:
                value = Capacity.class;
                break;
            default:
                assert false : column;
                value = String.class;
                break;
            }
            
            return value;
        }

    
        @Override
        protected Object getColumnAt(ConcatVolumeCandidate tableEntry, int column)
        {
            Object value;
            switch (column)
            {
            case COLUMN_RANKING:
                value = new Integer(getRanking(tableEntry));
                break;
            case COLUMN_NAME:
                value = getName(tableEntry, m_SAInfo);
                break;
            case COLUMN_CAPACITY:
                value = getCapacity(tableEntry, m_SAInfo);
                break;
            case COLUMN_DIFFERENCE:
                value = getCapacityDifference(tableEntry, m_ReposCapacityPanel.getCapacity(),
                    m_SAInfo);
                break;
            default:
                assert false : column;
                value = null;
                break;
            }
            
            return value;
        }
    }
}
