package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.SortEnabledTableModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Card that lists the host port identifiers of a host.
 */
public class HostIdentifiersTableCard extends AbstractContentCard {
    /**
     * Reference to the abstract listener
     */
    private CardChangedListener m_ChangeListener;

    /**
     * Table to view the host identifiers.
     */
    SortEnabledJTable m_HBAPortsTable;

    /**
     * Model to hold the data for the Available Host Ports table.
     */
    private HostIdentifiersTableModel m_HostIdentifiersDataModel;

    /**
     * Host Info for selected host
     */
    private HostInfo m_HostInfo;

    /**
     * Constructor
     * 
     * @param changeListener to listen for card changes
     */
    public HostIdentifiersTableCard(CardChangedListener changeListener, HostInfo hostInfo, String indexTitle, char mnemonic) {
        // Store all reference info
        m_ChangeListener = changeListener;
        m_HostInfo = hostInfo;
        // Add the listener to the abstract card
        addListener(changeListener);
        buildCard(indexTitle, mnemonic);

    }// HostIdentifiersTableCard(...)

    /**
     * @return True if there is valid information on the card to validate; otherwise, false
     * @see zaltevo.v1015api00.sam.util.AbstractContentCard#isDataValid()
     */
    public boolean isDataValid() {

        if (m_HBAPortsTable.getSelectedRowCount() > 0)
            return true;

        return false;

    }// isDataValid()

    /**
     * Method to toggle allow multiple selection
     * 
     * @param allowMultiple - If more than one item can be chosen at the same time.
     */
    public void setAllowMultiple(boolean allowMultiple) {
        if (allowMultiple)
            m_HBAPortsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
            m_HBAPortsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Refresh the View's data. Get most recent data from the Storage Array Facade and host criteria
     * 
     * @see zaltevo.v1015api00.sam.util.AbstractContentCard#resetCard()
     */
    public void resetCard() {
        loadHBAPortsModel();
    }// resetCard()

    /**
     * Gets the host ports selected by the user
     * 
     * @return The selected host ports; an empty array for no selection
     */
    public HostPortInfo[] getHBAPortsSelected() {
        Object[] hostPortInfos = m_HBAPortsTable.getSelectedObjects();
        HostPortInfo[] returnHostPortInfos = new HostPortInfo[hostPortInfos.length];
        for (int i = 0; i < hostPortInfos.length; i++)
            returnHostPortInfos[i] = (HostPortInfo)hostPortInfos[i];
        return returnHostPortInfos;
    }// getHBAPortsSelected()

    /**
     * Method to load a model with the Host Identifiers of the selected host.
     */
    private void loadHBAPortsModel() {
        // Load the Host Identifiers belonging to this host
        HostPortInfo[] hostPortInfos = m_ChangeListener.getStorageArrayFacade().getStorageArrayInfo().getHostPortInfos();
        ArrayList nonDefinedHostPorts = new ArrayList();
        for (int i = 0; i < hostPortInfos.length; i++)
            if (m_HostInfo.getHostLabel().equals(hostPortInfos[i].getHostInfo().getHostLabel()))
                nonDefinedHostPorts.add(hostPortInfos[i]);

        // Load into the model
        m_HostIdentifiersDataModel.setData(nonDefinedHostPorts);
        m_HostIdentifiersDataModel.fireTableDataChanged();
        // Sort on the first column
        m_HBAPortsTable.setSortOnColumn(0, true);
    }// loadHBAPortsModel(...)

    // **********************************************
    // Private methods
    // **********************************************

    /**
     * Method to build the card
     * 
     * @param indexTitle for this card
     */
    private void buildCard(String indexTitle, char mnemonic) {
        // Temp for limited construction
        GridBagConstraints gridbagConstraints = new GridBagConstraints();

        // Create components
        JScrollPane portScrollPane = new JScrollPane();

        m_HostIdentifiersDataModel = new HostIdentifiersTableModel(this, new String[] {
                Resource.getString("SHOW_PORT_DIALOG_PORT_ID_COLUMN"),
                Resource.getString("SHOW_PORT_DIALOG_PORT_LABEL_COLUMN") });
        m_HBAPortsTable = new SortEnabledJTable(m_HostIdentifiersDataModel);
        m_HBAPortsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Add listener to listen for selection changes
        m_HBAPortsTable.getSelectionModel().addListSelectionListener(new HostPortSelectionListener());
        // Add focus listener
        m_HBAPortsTable.addFocusListener(new FocusAdapter() {
            /**
             * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
             */
            public void focusGained(FocusEvent e) {
                if (m_HBAPortsTable.getSelectedRowCount() < 1 && m_HBAPortsTable.getRowCount() > 0) {
                    m_HBAPortsTable.getSelectionModel().setSelectionInterval(0, 0);
                }// If we need to select rows

            }// focusGained(...)

        });// FocusListener()
        portScrollPane.setViewportView(m_HBAPortsTable);
        portScrollPane.setPreferredSize(new Dimension(360, 180));

        setLayout(new GridBagLayout());
        // Label that goes with the table
        JLabel defaultLabel = new JLabel();
        defaultLabel.setDisplayedMnemonic(mnemonic);
        defaultLabel.setLabelFor(m_HBAPortsTable);
        defaultLabel.setText(indexTitle);
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 0;
        gridbagConstraints.gridheight = 1;
        gridbagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridbagConstraints.insets = HostMenuOptionsDialog.WIDE_INSETS_HALF_TOP;
        add(defaultLabel, gridbagConstraints);

        // Assemble again the listener
        m_HBAPortsTable.getSelectionModel().addListSelectionListener(new HostPortSelectionListener());
        // Assemble
        portScrollPane.setViewportView(m_HBAPortsTable);
        portScrollPane.setPreferredSize(new Dimension(360, 180));

        // Create GridBagConstraints for scroll area
        gridbagConstraints.gridx = 0;
        gridbagConstraints.gridy = 1;
        gridbagConstraints.gridheight = 3;
        gridbagConstraints.gridwidth = 10;
        gridbagConstraints.fill = GridBagConstraints.BOTH;
        gridbagConstraints.anchor = GridBagConstraints.CENTER;
        gridbagConstraints.weightx = 1.0;
        gridbagConstraints.weighty = 1.0;
        gridbagConstraints.insets = HostMenuOptionsDialog.WIDE_INSETS_HALF_TOP;
        add(portScrollPane, gridbagConstraints);

    }// buildCard()

    /**
     * Table model for the available Host Ports
     */
    static class HostIdentifiersTableModel extends SortEnabledTableModel {
        /**
         * String array for the column headers
         */
        private String[] m_ColumnHeaders;

        /**
         * List of HostPortInfo objects currently loaded into the table
         */
        private ArrayList m_HostPortTableEntries;

        /**
         * The card that owns this model
         */
        private final HostIdentifiersTableCard card;

        /**
         * Constructor
         * 
         * @param columnHeaders - The column header names
         */
        HostIdentifiersTableModel(HostIdentifiersTableCard card, String[] columnHeaders) {
            this.card = card;
            this.m_ColumnHeaders = columnHeaders;
            this.m_HostPortTableEntries = new ArrayList();
        }// HostIdentifiersTableModel(...)

        /**
         * @see zaltevo.v1015api00.shared.SortEnabledTableModel#setData(java.util.List)
         */
        public void setData(ArrayList data) {
            HostPortInfo[] hPortInfo = new HostPortInfo[data.size()];
            Object[] elements = data.toArray();
            m_HostPortTableEntries.clear();
            m_HostPortTableEntries = new ArrayList(data);
            // Set the data using the elements
            super.setData(Arrays.asList(elements));
        }// setData(...)

        /**
         * Method that returns the column at a certain index
         * 
         * @see zaltevo.v1015api00.shared.SortEnabledTableModel#getColumnAt(java.lang.Object, int)
         */

        protected Object getColumnAt(Object rowObject, int columnIndex) {
            String[] columnObjects = new String[2];
            HostPortInfo hostPortInfo = (HostPortInfo)rowObject;
            columnObjects[0] = SamUtilities.getHostPortLabel(hostPortInfo.getPortId());

            if (hostPortInfo.getHostPortLabel() != null)
                columnObjects[1] = new String(hostPortInfo.getHostPortLabel());
            else
                columnObjects[1] = new String(Resource.getString("SHOW_PORT_DIALOG_UNDEFINED"));

            return columnObjects[columnIndex];
        }// getColumnAt(...)

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount() {
            return m_ColumnHeaders.length;
        }// getColumnCount(...)

        /**
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int index) {
            if (index < m_ColumnHeaders.length)
                return m_ColumnHeaders[index];
            return "";
        }// getColumnName(...)

     }// HostIdentifiersTableModel

    /**
     * Selection listener that listens for table selection changes for the Host Ports.
     */
    private class HostPortSelectionListener implements ListSelectionListener {
        /**
         * Method that is called when the selection on the table changed. Notifies the card's
         * listeners of the change.
         * 
         * @param e - The List selection event
         */
        public void valueChanged(ListSelectionEvent e) {
            // Fire card changed to listeners
            fireCardChanged();
        }// valueChanged()

    }// HostPortSelectionListener

}// HostIdentifiersTableCard
