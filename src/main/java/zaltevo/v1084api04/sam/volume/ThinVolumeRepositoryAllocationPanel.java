package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.table.Capacity;
import zaltevo.v1084api04.shared.table.CapacityDifferenceCellRenderer;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;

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
 * This class provides a GUI for allowing the user to select the on-disk space
 * on which to place or relocate a  thin volume repository.
 */
class ThinVolumeRepositoryAllocationPanel
    extends JPanel
{
    /** Used to store information about the array. */
    private StorageArrayInfo m_SAInfo;

    /** The virtual capacity of the thin volume whose repository is being allocated */
    private long m_VirtualCapacity;

    /** Model used to hold information about the current candidates. */
    private RepositoryCandidateTableModel m_CandidateModel;

    /** Table used to display the repository candidates. */
    private ObjectJTable m_CandidateTable;

    /** Used to generate the repository candidates. */
    private RepositoryMemberCandidateSelector m_CandidateSelector;

    /** Panel used for specifying the repository capacity. */
    private VolumeCapacityPanel m_ReposCapacityPanel;

    /** The help broker that is used to display context sensitive help. */
    private HelpBroker m_HelpBroker;

    /** The change listener. */
    private ChangeListener m_ChangeListener;

    /** The number of rows that should be visible in the capacity table. */
    private static final int VISIBLE_ROW_COUNT = 6;

    /** The number of bytes in a megabyte. */
    private static final long BYTES_PER_MB = 1048576;

    /**
     * Creates the thin volume repository allocation panel.
     */
    ThinVolumeRepositoryAllocationPanel(StorageArrayInfo saInfo,
                                        HelpBroker helpBroker)
    {
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;
        initializeComponents();
    }

    /**
     * Sets the candidate selector.
     */
    void setCandidateSelector(RepositoryMemberCandidateSelector candidateSelector)
    {
        m_CandidateSelector = candidateSelector;
        updateCandidates();
    }

    /**
     * Sets the change listener.
     */
    void setChangeListener(ChangeListener changeListener)
    {
        m_ChangeListener = changeListener;
    }

    ConcatVolumeCandidate getSelectedCandidate()
    {
        Object[] candidates = m_CandidateTable.getSelectedObjects();

        return candidates.length >= 1 ?
               (ConcatVolumeCandidate)candidates[0] : null;
    }

    /**
     * Resets the repository allocation information to the passed in values.
     */
    void reset(long virtualCapacity,
               long repositoryCapacity)
    {
        m_VirtualCapacity = virtualCapacity;
        m_ReposCapacityPanel.setBaseCapacity(virtualCapacity);
        m_ReposCapacityPanel.setCapacity(repositoryCapacity);
        updateCandidates();
    }

    /**
     * Updates the candidates based on the capacity from the repository
     * panel.
     */
    private void updateCandidates()
    {
        if (m_CandidateSelector == null) {
            return;
        } // if

        // Clear out any previous selections, so that we don't display
        // ranking, etc... from the previous selection.
        m_CandidateTable.clearSelection();

        List candidateList =
            m_CandidateSelector.getManualRepositoryMemberCandidate(
                m_VirtualCapacity, m_ReposCapacityPanel.getCapacity(),
                false, true);

        m_CandidateModel.setObjectList(candidateList);
    }

    /**
     * Initializes the GUI for the panel.
     */
    private void initializeComponents()
    {
        // Get the minimum and maximum capacity for the repository.
        long minimumCapacity = m_SAInfo.getSystemAttributeDefaults()
            .getThinVolDefaultAttributes().getMinProvisionedCapacity();
        long maximumCapacity = m_SAInfo.getSystemAttributeDefaults()
            .getDiskPoolDefaultAttributes().getMaxVolumeSizeInMegabytes() *
                               BYTES_PER_MB;
        long repositoryGranularity = m_SAInfo.getSystemAttributeDefaults()
            .getDiskPoolDefaultAttributes().getReposGranularity();
        String quickHelpFormat = Resource.getString(
                                    "THIN_REPOSITORY_CAPACITY_QUICK_HELP_FORMAT");
        String quickHelp = MessageFormat.format(quickHelpFormat,
                    DisplayCapacity.format(minimumCapacity, true),
                    DisplayCapacity.format(repositoryGranularity, true));
        
        // Create the repository capacity panel.
        m_ReposCapacityPanel = new VolumeCapacityPanel(
            Resource.getString("THIN_REPOSITORY_CAPACITY_LABEL"),
            Resource.getString("THIN_REPOSITORY_UNITS_LABEL"),
            Resource.getChar("THIN_REPOSITORY_CAPACITY_MNEMONIC"),
            Resource.getChar("THIN_REPOSITORY_UNITS_MNEMONIC"),
            quickHelp,
            Resource.getString("THIN_REPOSITORY_CAPACITY_CALCULATION_FORMAT"));
        m_ReposCapacityPanel.setCapacityBounds(minimumCapacity, maximumCapacity);
        
        QuickHelpButton rankingFAQ = new QuickHelpButton(
            Resource.getString("THIN_REPOSITORY_RANKING_FAQ"),
            "faq_thin_rank",
            m_HelpBroker);
        JLabel label = new JLabel(Resource.getString("THIN_REPOSITORY_TABLE_LABEL"));
        label.setDisplayedMnemonic(
                Resource.getChar("THIN_REPOSITORY_TABLE_MNEMONIC"));
        m_CandidateTable = buildCandidateTable();
        JScrollPane tableContainer = new JScrollPane(m_CandidateTable);
        label.setLabelFor(m_CandidateTable);

        // Using a GroupLayout to lay everything out.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(m_ReposCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
                          GroupLayout.PREFERRED_SIZE)
            .addComponent(rankingFAQ)
            .addComponent(label)
            .addComponent(tableContainer));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(m_ReposCapacityPanel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(rankingFAQ)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(label)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tableContainer));

        // Register to hear about change events from the capacity panel.
        m_ReposCapacityPanel.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event)
            {
                updateCandidates();
            }
        });
    }

    /**
     * Builds and initializes the candidates table.
     */
    private ObjectJTable buildCandidateTable()
    {
        m_CandidateModel = new RepositoryCandidateTableModel();

        ObjectJTable table= new ObjectJTable(m_CandidateModel);
        table.setAutoCreateRowSorter(true);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setTableRowAndColumnSizes();
        table.getColumnForModelIndex(
            RepositoryCandidateTableModel.COLUMN_DIFFERENCE)
            .setCellRenderer(new CapacityDifferenceCellRenderer());
        
        table.setPreferredScrollableViewportSize(
            new Dimension(table.getPreferredSize().width,
                table.getRowHeight() * VISIBLE_ROW_COUNT));
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent event)
                {
                    if (event.getValueIsAdjusting()) {
                        return;
                    }
                    if(m_ChangeListener != null)
                    {
                        m_ChangeListener.stateChanged(
                                new ChangeEvent(ThinVolumeRepositoryAllocationPanel.this));
                    }
                } // valueChanged()
            });
        
        return table;
    }

    /**
     * Table model used by the candidate table.
     */
    private class RepositoryCandidateTableModel
        extends AbstractRepositoryAllocationTableModel
    {
        /** Column indices. */
        private static final int COLUMN_RANKING = 0;
        private static final int COLUMN_NAME = 1;
        private static final int COLUMN_CAPACITY = 2;
        private static final int COLUMN_DIFFERENCE = 3;

        // Constructor:
        RepositoryCandidateTableModel()
        {
            // Initialize the table column names
            ArrayList columnNames = new ArrayList();
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_RANKING"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_DIFFERENCE"));
            setColumnNames(columnNames);
            
        } // RepositoryCandidateTableModel()

        /**
         * Gets the column class for the specified column.
         */
        public Class<?> getColumnClass(int column)
        {
            switch (column) {
            case COLUMN_RANKING:
                return Integer.class;
            case COLUMN_NAME:
                return String.class;
            case COLUMN_CAPACITY:
            case COLUMN_DIFFERENCE:
                return Capacity.class;
            default:
                assert false : column;
                return String.class;
            } // switch
        } // getColumnClass()

        /**
         * Gets the object to display at the specified column in the row
         * specified by candidate.
         */
        protected Object getColumnAt(ConcatVolumeCandidate candidate, int column)
        {
            switch (column) {
            case COLUMN_RANKING:
                return new Integer(getRanking(candidate));
            case COLUMN_NAME:
                return getName(candidate, m_SAInfo);
            case COLUMN_CAPACITY:
                return getCapacity(candidate, m_SAInfo);
            case COLUMN_DIFFERENCE:
                return getCapacityDifference(candidate, m_ReposCapacityPanel.getCapacity(),
                    m_SAInfo);
            default:
                assert false : column;
                return null;
            } // switch
        } // getColumnAt()
        
    } // class RepositoryCandidateTableModel
}
