/*
 * Shows a dialog listing the host ports returned by
 * HostPortStrategyManager.getUnassociatedHostPorts(), with a Refresh button and a Close button.
 * The constructor builds the table and buttons, and initialize() starts with commit().
 * performCommitAction() only fetches the ports into m_HostPortList, and success() copies that list
 * into the table model. When the fetch yields no ports, the dialog closes itself and shows a
 * message instead.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.hostwizard.GenericInitiator;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

public class UnassociatedHostPortDialogPanel extends DialogPanel {
    /**
     * Written by performCommitAction() and read by updateHostPortList(); it is null until the
     * first commit has run.
     */
    private List<GenericInitiator> m_HostPortList;
    private HostPortStrategyManager m_PortStrategyManager;
    /**
     * Owned by this panel and rebuilt from m_HostPortList after each successful commit; the JTable
     * built in initComponents() views it.
     */
    private TableModel m_UnassocitaeHostTableModel;
    /**
     * Preferred width for the identifier column; the interface type column gets half of it, 50.
     */
    private static final int COLUMN_WIDTH = 100;
    /**
     * Column indexes shared by the JTable setup and TableModel.getColumnAt(); they must match the
     * order of the headers in m_TableColumns.
     */
    private static final int COLUMN_HOST_IDENTIFIER = 0;
    private static final int COLUMN_INTERFACE_TYPE = 1;
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    /**
     * Header texts in column order; TableModel reports its column count as this array's length, so
     * the table has exactly two columns.
     */
    private static final String[] m_TableColumns = {
            Resource.getString("UNASSOCIATED_HOST_PORT_HEADER"),
            Resource.getString("UNASSOCIATED_HOST_INTERFACE_TYPE_HEADER")};

    /**
     * initComponents() runs after the help broker is set because the quick help button reads
     * getHelpBroker() while it is being built.
     */
    public UnassociatedHostPortDialogPanel(HelpBroker helpBroker, StorageArrayFacade facade) {
        super(6, false);
        m_PortStrategyManager = new HostPortStrategyManager(facade);
        m_Facade = facade;
        setHelpBroker(helpBroker);
        initComponents();
    }

    /**
     * Only fetches the list and does no table work, since the table is filled in success(). If the
     * fetch throws ManagementOperationFailedException, the exception propagates, m_HostPortList
     * keeps its previous value and setCloseOnSuccess() is not reached.
     */
    public void performCommitAction() throws ManagementOperationFailedException {
        m_HostPortList = m_PortStrategyManager.getUnassociatedHostPorts();
        // With close-on-success off, a successful fetch leaves the dialog open, so the refreshed
        // rows stay visible.
        setCloseOnSuccess(false);
    }

    /**
     * Refreshes the rows before handing control to the base class's success handling.
     */
    protected void success() {
        updateHostPortList();
        super.success();
    }

    /**
     * Starts with a commit, so the first list is fetched through the same path as a refresh.
     */
    protected void initialize() {
        commit();
    }

    private void updateHostPortList() {
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        m_UnassocitaeHostTableModel.clear();
        Iterator<GenericInitiator> itor = m_HostPortList.iterator();
        while (itor.hasNext()) {
            GenericInitiator host = itor.next();
            m_UnassocitaeHostTableModel.addRow(host);
        }
        // The row count is zero only when the fetched list was empty, because every element was
        // just added as a row.
        if (m_UnassocitaeHostTableModel.getRowCount() == 0) {
            close();
            // The list itself is checked before the message is shown; the message's close listener
            // calls close() on this panel once more.
            if (m_HostPortList == null || m_HostPortList.size() == 0) {
                MessagePanel panel = new MessagePanel(
                        Resource.getString("UNASSOCIATED_HOST_PORT_TITLE"),
                        Resource.getString("UNASSOCIATED_HOST_PORT_NONE"),
                        3, 3, true);
                panel.addDialogPanelListener(new DialogPanelListener() {

                    @Override
                    public void panelClosed(DialogPanelEvent event) {
                        close();
                    }

                });
                panel.showDialog(getOwner(), true);
            }
        }
    }

    /**
     * Lays out three rows in a GridBagLayout: the quick help button at row 0, the label at row 1
     * and the scrolling table at row 2. Only the table row has nonzero weights, so it takes all
     * extra space when the dialog grows.
     */
    private void initComponents() {
        m_UnassocitaeHostTableModel = new TableModel(m_TableColumns);
        JTable table = new JTable(m_UnassocitaeHostTableModel);

        // build panel
        ContentPanel panel = new ContentPanel(false);
        panel.setLayout(new GridBagLayout());
        panel.setOpaque(false);

        // quick help button
        QuickHelpButton quickHelpButton = new QuickHelpButton(
                Resource.getString("UNASSOCIATED_HOST_PORT_FAQ"),
                "fa_matchportname", getHelpBroker());
        quickHelpButton.setBorder(null);
        GridBagConstraints constraint = new GridBagConstraints();
        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.weightx = 0.0;
        constraint.weighty = 0.0;
        constraint.fill = GridBagConstraints.NONE;
        constraint.gridwidth = 1;
        constraint.anchor = GridBagConstraints.NORTHWEST;
        panel.add(quickHelpButton, constraint);

        // build label
        JLabel jLabel = new JLabel(Resource.getString("UNASSOCIATED_HOST_PORT_LABEL"));
        jLabel.setDisplayedMnemonic(Resource.getChar("UNASSOCIATED_HOST_PORT_LABEL_MNEMONIC"));
        constraint = new GridBagConstraints();
        constraint.gridx = 0;
        constraint.gridy = 1;
        constraint.weightx = 0.0;
        constraint.weighty = 0.0;
        constraint.fill = GridBagConstraints.NONE;
        constraint.gridwidth = 1;
        constraint.anchor = GridBagConstraints.NORTHWEST;
        constraint.insets = new Insets(12, 0, 0, 0);
        panel.add(jLabel, constraint);

        // build table with scroll pane
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBackground(UIManager.getColor("content.bkgColor"));
        // Starting size of the table area; the BOTH fill given to it below lets it grow with the
        // dialog.
        scrollPane.setPreferredSize(new Dimension(300, 200));

        table.setShowGrid(false);
        table.getColumnModel().getColumn(COLUMN_HOST_IDENTIFIER).setPreferredWidth(COLUMN_WIDTH);
        table.getColumnModel().getColumn(COLUMN_INTERFACE_TYPE).setPreferredWidth(COLUMN_WIDTH / 2);
        constraint = new GridBagConstraints();
        constraint.gridx = 0;
        constraint.gridy = 2;
        constraint.weightx = 1.0;
        constraint.weighty = 1.0;
        constraint.fill = GridBagConstraints.BOTH;
        constraint.gridwidth = 1;
        constraint.anchor = GridBagConstraints.NORTHWEST;
        constraint.insets = new Insets(6, 0, 0, 0);
        panel.add(scrollPane, constraint);
        // Linking the label to the table lets the label's mnemonic move focus to the table.
        jLabel.setLabelFor(table);

        panel.setMaximumSize(panel.getMaximumSize());
        setContentPanel(panel);

        // creating dialog buttons
        JButton dummyFree = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
        dummyFree.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
        // The Refresh button is given the dialog's OK action command instead of a listener of its
        // own, so its clicks are handled by the base dialog.
        dummyFree.setActionCommand(DialogPanel.OK_LABEL);
        addButton(dummyFree);
        addCloseButton();
        setDefaultFocus(DialogPanel.CLOSE_LABEL);
        setTitle(Resource.getString("UNASSOCIATED_HOST_PORT_TITLE"));
    }

    /**
     * Adapts GenericInitiator rows to the JTable: rows go in through addRow(), and each cell's
     * value comes from getColumnAt().
     */
    private class TableModel extends AbstractObjectsTableModel {
        private String[] m_ColumnNames;

        public TableModel(String[] columnNames) {
            m_ColumnNames = columnNames;
        }

        /**
         * Column 0 shows the initiator's name, and column 1 turns the numeric port type value into
         * text through MappingUtil; any other index yields an empty string. The cast holds because
         * only updateHostPortList() adds rows, and it adds GenericInitiator objects.
         */
        protected Object getColumnAt(Object object, int column) {
            GenericInitiator host = (GenericInitiator) object;
            switch (column) {
            case COLUMN_HOST_IDENTIFIER:
                return host.getName();
            case COLUMN_INTERFACE_TYPE:
                return MappingUtil.getHostInterfaceTypeInString(host.getPortType().getValue());
            default:
                return "";
            }
        }

        /**
         * Every column, including unknown indexes, reports String, which matches the values
         * getColumnAt() returns.
         */
        public Class getColumnClass(int columnIndex) {
            switch (columnIndex) {
            case COLUMN_HOST_IDENTIFIER:
                return String.class;
            case COLUMN_INTERFACE_TYPE:
                return String.class;
            default:
                return String.class;
            }
        }

        public int getColumnCount() {
            return m_ColumnNames.length;
        }

        public String getColumnName(int column) {
            return m_ColumnNames[column];
        }

        public void sortData(Comparator comparator) {
        }
    }
}
