/*
 * Shows, in a two-column table, the host ports (initiators) that a HostPortStrategyManager reports
 * as unassociated on a storage array, reached through a StorageArrayFacade. When the panel starts,
 * initialize calls commit; performCommitAction fetches the list into m_HostPortList, and success
 * then copies that list into the table model. So success must run after performCommitAction has
 * stored a list, because updateHostPortList reads that field. When no rows result, the panel
 * closes itself and shows a message dialog that says no unassociated ports exist.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Comparator;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

/**
 * This panel displays information about any defined hosts in the storage arrays that are not mapped
 */
public class UnassociatedHostPortDialogPanel extends DialogPanel
{

    /**
     * Latest result of the strategy query. It is replaced on each commit and read only by
     * updateHostPortList.
     */
    private List<GenericInitiator> m_HostPortList;

    /**
     * Built from the same facade passed to the constructor, so every query runs against that
     * array.
     */
    private HostPortStrategyManager m_PortStrategyManager;
    /**
     * Holds one GenericInitiator per row. It is created in initComponents before any query can
     * fill it.
     */
    private TableModel m_UnassocitaeHostTableModel;
    // Control constants
    private static final int COLUMN_WIDTH = 100;
    /**
     * Column indexes used to set preferred widths. They must match the case numbers in
     * TableModel.getColumnAt.
     */
    private static final int COLUMN_HOST_IDENTIFIER = 0;
    private static final int COLUMN_INTERFACE_TYPE  = 1;

    private StorageArrayFacade m_Facade;
    private Window m_Parent;

    /**
     * Header texts in column order. Their count sets getColumnCount, so adding a header needs a
     * matching case in getColumnAt.
     */
    private static final String [] m_TableColumns =
        new String [] { Resource.getString("UNASSOCIATED_HOST_PORT_HEADER"),
        Resource.getString("UNASSOCIATED_HOST_INTERFACE_TYPE_HEADER")
    };

    /**
     * Constructor
     * @param helpBroker
     * @param facade
     */
    public UnassociatedHostPortDialogPanel(HelpBroker helpBroker, StorageArrayFacade facade)
    {
        super(6, false);
        // The manager must exist before initComponents and before any commit, because
        // performCommitAction calls it.
        m_PortStrategyManager = new HostPortStrategyManager(facade);
        m_Facade = facade;
        setHelpBroker(helpBroker);
        initComponents();
    }

    /**
     * Runs the query. A ManagementOperationFailedException from the manager propagates before
     * m_HostPortList is replaced.
     */
    public void performCommitAction()
    throws ManagementOperationFailedException
    {
        //run the strategy to retrieve unassociated host ports and update the member variable
        m_HostPortList = m_PortStrategyManager.getUnassociatedHostPorts();
        // Keeps the dialog open after a successful query, so the refreshed table stays visible.
        setCloseOnSuccess(false);
    }

    protected void success()
    {
        // Refreshes the rows before the superclass success handling runs.
        updateHostPortList();
        super.success();
    }

    /**
     * Starts the first query as soon as the panel initializes, so the table is filled without user
     * action.
     */
    protected void initialize()
    {
        // Check for unassociated hosts
        commit();
    }

    /**
     * Rebuilds the table from m_HostPortList. For example, a list of 3 initiators gives 3 rows,
     * and an empty list gives 0 rows, which closes the panel.
     */
    private void updateHostPortList()
    {
        // Clearing first keeps a refresh from appending duplicates of rows shown earlier.
        m_UnassocitaeHostTableModel.clear();
        for (GenericInitiator initiator : m_HostPortList)
            m_UnassocitaeHostTableModel.addRow(initiator);
        if (m_UnassocitaeHostTableModel.getRowCount() == 0)
        {
            close();
            // The message is shown only when the fetched list itself is empty.
            if (m_HostPortList == null ||  m_HostPortList.size() == 0)
            {
                MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("UNASSOCIATED_HOST_PORT_TITLE"),
                        Resource.getString("UNASSOCIATED_HOST_PORT_NONE"),
                        3,
                        3, true);
                // When the message dialog closes, this panel is closed as well.
                messagePanel.addDialogPanelListener(new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent event)
                            {
                                UnassociatedHostPortDialogPanel.this.close();
                            }
                        });
                // Shown modally (true) over this panel's owner window.
                messagePanel.showDialog(getOwner(), true);
            }
        }
    }


    /**
     * Create and display the GUI components for this panel.
     */
    private void initComponents()
    {
        // Must be created before the JTable below, because the table takes its columns from this
        // model.
        m_UnassocitaeHostTableModel = new TableModel(m_TableColumns);
        JTable unassPort = new JTable(m_UnassocitaeHostTableModel);
        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);


        // Create a quick help button
        QuickHelpButton quickHelpButton = new QuickHelpButton(
                Resource.getString("UNASSOCIATED_HOST_PORT_FAQ"),
                "GUID-8FDA8DFA-32E7-4CB5-A3F1-6CCA2B733348",
                getHelpBroker());
        quickHelpButton.setBorder(null);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;

        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        contentPanel.add(quickHelpButton, constraints);

        JLabel listLabel = new JLabel(Resource.getString("UNASSOCIATED_HOST_PORT_LABEL"));
        listLabel.setDisplayedMnemonic(Resource.getChar("UNASSOCIATED_HOST_PORT_LABEL_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Puts 12 pixels above the label, and the table constraints below put 6 pixels between the
        // label and the table.
        constraints.insets = new Insets(12, 0, 0, 0);
        contentPanel.add(listLabel, constraints);

        unassPort.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(unassPort);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBackground(UIManager.getColor("content.bkgColor"));
        // With preferred column widths of 100 and 50, the host identifier column takes about twice
        // the space of the interface type column inside this 300 by 200 view.
        scrollPane.setPreferredSize(new Dimension(300, 200));

        unassPort.setShowGrid(false);
        unassPort.getColumnModel().getColumn(COLUMN_HOST_IDENTIFIER).setPreferredWidth(COLUMN_WIDTH);
        unassPort.getColumnModel().getColumn(COLUMN_INTERFACE_TYPE).setPreferredWidth(50);

        // Add the table below the label
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // Only the table row has weight 1.0, so it alone grows when the dialog is resized. The
        // help button and label keep their size at the top left.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(scrollPane, constraints);

        // Associate the label and the table
        listLabel.setLabelFor(unassPort);

        contentPanel.setMaximumSize(contentPanel.getMaximumSize());
        setContentPanel(contentPanel);
        JButton refreshButton = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
        refreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        // Gives the refresh button the inherited OK_LABEL action command, so it is handled like
        // the panel's OK action.
        refreshButton.setActionCommand(OK_LABEL);
        addButton(refreshButton);
        addCloseButton();

        // Set the default focus to control the initial focus
        setDefaultFocus(CLOSE_LABEL);

        setTitle(Resource.getString("UNASSOCIATED_HOST_PORT_TITLE"));
    }

    /**
     * Read-only model mapping each GenericInitiator to a port name and an interface type string.
     */
    private class TableModel extends AbstractObjectsTableModel
    {
        private String [] m_ColumnNames;
        public TableModel(String [] columnNames)
        {
            m_ColumnNames = columnNames;
        }

        @Override
        protected Object getColumnAt(Object tableEntry, int columnNumber)
        {
            // The cast holds because updateHostPortList adds only GenericInitiator objects.
            GenericInitiator obj = (GenericInitiator) tableEntry;

            switch (columnNumber)
            {
                case 0:
                    return obj.getName();
                case 1:
                    // Converts the numeric port type value into display text through MappingUtil.
                    return MappingUtil.getHostInterfaceTypeInString(obj.getPortType().getValue());
                default:
                    // Any column beyond the two defined ones shows an empty string.
                    return "";
            }
        }
        @Override
        public Class getColumnClass(int columnIndex)
        {
            // Both columns are strings, so String.class is returned for every index, including
            // unlisted ones.
            Class columnClass = String.class;
            switch (columnIndex)
            {
                case 0:
                    columnClass = String.class;
                    break;
                case 1:
                    columnClass = String.class;
                    break;
            }
            return columnClass;
        }
        @Override
        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }
        @Override
        public String getColumnName(int column)
        {
            // Indexes straight into the header array. A column outside 0 to 1 throws
            // ArrayIndexOutOfBoundsException.
            return m_ColumnNames[column];
        }
        // Sorting is not supported by this table
        public void sortData(Comparator comparator) {
        }
    }
}
