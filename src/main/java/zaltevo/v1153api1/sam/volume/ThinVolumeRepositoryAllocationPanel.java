package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.shared.table.CapacityDifferenceCellRenderer;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;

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
 * This class allows the user to select a Thin Volume Repository based
 * on capacity.
 *
 */
class ThinVolumeRepositoryAllocationPanel extends JPanel {
    private static final int VISIBLE_ROW_COUNT = 6;
    private static final long BYTES_PER_MB = 1024 * 1024;

    private StorageArrayInfo    m_SAInfo;
    private long                m_VirtualCapacity;

    private RepositoryCandidateTableModel m_CandidateModel;
    private ObjectJTable        m_CandidateTable;

    // Repository candidate generator
    private RepositoryMemberCandidateSelector m_CandidateSelector;

    // Child components
    private VolumeCapacityPanel m_ReposCapacityPanel;

    private HelpBroker m_HelpBroker;

    /**
     * External change listener to be notified about selection changes
     */
    private ChangeListener m_ChangeListener;


    ThinVolumeRepositoryAllocationPanel(StorageArrayInfo saInfo, HelpBroker helpBroker)    {
        m_SAInfo = saInfo;
        m_HelpBroker = helpBroker;

        initializeComponents();
    }

    /**
     * Sets the capacity based repository-candidate generator.  This must be
     * set prior to operating the panel.
     * @param candidateSelector Repository candidate generator
     */
    void setCandidateSelector(
            RepositoryMemberCandidateSelector candidateSelector)    {
        m_CandidateSelector = candidateSelector;

        updateCandidates();
    }

    // -----------------------
    // Bean setters
    // -----------------------

    /**
     * Turns status change events generated for user actions into standard
     * events.
     * @param changeListener The change listener to notify on status changes
     */
    void setChangeListener(ChangeListener changeListener)    {
        m_ChangeListener = changeListener;
    }

    // -----------------------
    // Bean getters/properties
    // -----------------------

    /**
     * @return The repository candidate selected by the user using the table
     */
    ConcatVolumeCandidate getSelectedCandidate()    {
        Object[] selectedObjects
            = m_CandidateTable.getSelectedObjects();

        if (selectedObjects.length == 0)    {
            return null;
        }

        return (ConcatVolumeCandidate)selectedObjects[0];
    }

    /**
     * Sets the default state of the panel based on a virtual capacity and
     * the desired inital repository size.
     *
     * @param virtualCapacity The virtual capacity of a thin volume
     * @param preferredCapacity The initial repository capacity
     */
    void reset(long virtualCapacity, long preferredCapacity)    {
        m_VirtualCapacity = virtualCapacity;

        m_ReposCapacityPanel.setBaseCapacity(virtualCapacity);

        m_ReposCapacityPanel.setCapacity(preferredCapacity);

        updateCandidates();
    }

    // -----------------------
    // Table Encapsulation
    // -----------------------

    private void updateCandidates()    {
        if (m_CandidateSelector == null)    {
            return;
        }

        m_CandidateTable.clearSelection();

        List<ConcatVolumeCandidate> candidates = m_CandidateSelector
                .getManualRepositoryMemberCandidate(
                        m_VirtualCapacity,
                        m_ReposCapacityPanel.getCapacity(), false, true);

        // Update the list of candidates shown to the user
        m_CandidateModel.setObjectList(candidates);
    }

    // -----------------------
    // Initialization
    // -----------------------
    private void initializeComponents()    {
        // Determine the limits for the capacity field
        long minimumProvisionedCapacity = m_SAInfo
            .getSystemAttributeDefaults()
            .getThinVolDefaultAttributes()
            .getMinProvisionedCapacity();

        long maximumProvisionedCapacity = m_SAInfo
            .getSystemAttributeDefaults()
            .getThinVolDefaultAttributes()
            .getMaxProvisionedCapacity();

        // The repository granularity, shown in the quick help
        long repositoryGranularity = m_SAInfo
            .getSystemAttributeDefaults()
            .getDiskPoolDefaultAttributes()
            .getReposGranularity();

        // Generate quick help for the capacity field
        String capacityQuickHelp
            = MessageFormat.format(Resource.getString("THIN_REPOSITORY_CAPACITY_QUICK_HELP_FORMAT"),
                DisplayCapacity.format(minimumProvisionedCapacity, true),
                DisplayCapacity.format(repositoryGranularity, true));

        // Create and initialize child components
        m_ReposCapacityPanel = new VolumeCapacityPanel(
            Resource.getString("THIN_REPOSITORY_CAPACITY_LABEL"),
            Resource.getString("THIN_REPOSITORY_UNITS_LABEL"),
            Resource.getChar("THIN_REPOSITORY_CAPACITY_MNEMONIC"),
            Resource.getChar("THIN_REPOSITORY_UNITS_MNEMONIC"),
            capacityQuickHelp,
            Resource.getString("THIN_REPOSITORY_CAPACITY_CALCULATION_FORMAT")
            );

        m_ReposCapacityPanel.setCapacityBounds(
            minimumProvisionedCapacity,
            maximumProvisionedCapacity);

        // Create the FAQ button
        QuickHelpButton rankingFAQ = new QuickHelpButton(
            Resource.getString("THIN_REPOSITORY_RANKING_FAQ"),
            "GUID-6123F840-B392-4BCB-9B37-6A4136C6D6B9",
            m_HelpBroker);

        // Create the table label
        JLabel tableLabel = new JLabel(
            Resource.getString("THIN_REPOSITORY_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic(
            Resource.getChar("THIN_REPOSITORY_TABLE_MNEMONIC"));

        // Build the repository candidate table
        m_CandidateTable = buildCandidateTable();

        JScrollPane scrollPane = new JScrollPane(m_CandidateTable);
        tableLabel.setLabelFor(m_CandidateTable);

        // Layout the panel
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup().addComponent(m_ReposCapacityPanel,
                GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rankingFAQ)
                .addComponent(tableLabel)
                .addComponent(scrollPane));

        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(m_ReposCapacityPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rankingFAQ)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tableLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane)
        );

        // Ensure that updating the capacity updates the repository candidates
        m_ReposCapacityPanel.setChangeListener(
            new ChangeListener()  {
                public void stateChanged(ChangeEvent e) {
                    updateCandidates();
                }
            });
    }

    private ObjectJTable buildCandidateTable()    {
        m_CandidateModel = new RepositoryCandidateTableModel();
        ObjectJTable table = new ObjectJTable(m_CandidateModel);

        // Automatically build a TableSorter to sort anything.
        table.setAutoCreateRowSorter(true);
        // Initialize the table look
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        table.setTableRowAndColumnSizes();

        // Use a special cell renderer to highlight capacity mismatches
        table.getColumnForModelIndex(RepositoryCandidateTableModel.COLUMN_DIFFERENCE)
            .setCellRenderer(new CapacityDifferenceCellRenderer());

        // Set to view height
        table.setPreferredScrollableViewportSize(new Dimension(
            table.getPreferredSize().width,
            (table.getRowHeight() * VISIBLE_ROW_COUNT)));

        // Add as  listener
        table.getSelectionModel().addListSelectionListener(
            new ListSelectionListener()  {
                public void valueChanged(ListSelectionEvent event)    {
                    if (event.getValueIsAdjusting())    {
                        // Ignore
                        return;
                    }

                    if (m_ChangeListener != null)    {
                        m_ChangeListener.stateChanged(new ChangeEvent(
                            ThinVolumeRepositoryAllocationPanel.this));
                    }
                }
            });

        return table;
    }

    private class RepositoryCandidateTableModel extends
        AbstractRepositoryAllocationTableModel {
        // Column indices
        private static final int COLUMN_RANKING = 0;
        private static final int COLUMN_NAME = 1;
        private static final int COLUMN_CAPACITY = 2;
        private static final int COLUMN_DIFFERENCE = 3;

        RepositoryCandidateTableModel()    {
            List<String> columnNames = new ArrayList<String>();

            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_RANKING"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_NAME"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_CAPACITY"));
            columnNames.add(Resource.getString("REPOSITORY_TABLE_COLUMN_DIFFERENCE"));

            this.setColumnNames(columnNames);
        }

        public Class<?> getColumnClass(int column) {
            Class<?> value;

            switch (column) {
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

        // Returns the object to display in the given column
        protected Object getColumnAt(ConcatVolumeCandidate tableEntry,
            int column) {
            Object value;

            switch (column) {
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
                value = getCapacityDifference(
                    tableEntry,
                    m_ReposCapacityPanel.getCapacity(),
                    m_SAInfo);
                break;
            default:
                assert false : column;
                value = null;
            }

            return value;
        }
    }
}
