/*
 * Shows a dialog listing the drives passed in as unassigned and makes the selected ones hot spares
 * on the storage array. The outer dialog builds the inner content panel, which stores the facade
 * and help broker in the outer fields and builds the drive table and its model. The table is
 * filled, sorted, and its first row is selected. After that, each finished selection change marks
 * the dialog's data valid only while at least one row is selected. On commit the selected rows are
 * mapped back to drive records and sent to the facade in a single call.
 */
package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class HotSpareAssignDialogPanel extends DialogPanel implements UserInterfaceConstants {

    private static final int PREFERRED_PANEL_HEIGHT = 300;

    /**
     * Sort keys in priority order, capacity then tray then slot; each entry pairs by index with
     * m_SortOrders, so both arrays must keep the same length.
     */
    private static final int[] m_SortColumns =  {
                                                 DriveTableModel.COLUMN_CAPACITY,
                                                 DriveTableModel.COLUMN_TRAY,
                                                 DriveTableModel.COLUMN_SLOT
                                                };

    private static final boolean[] m_SortOrders = {
                                                    true,
                                                    true,
                                                    true
                                                  };

    /**
     * Set by the inner content panel's constructor, not here. performCommitAction relies on the
     * panel having been built first.
     */
    private StorageArrayFacade m_Facade;
    private HelpBroker         m_HelpBroker;

    private ContentPanel       m_ContentPanel;
    private DriveTable         m_UnassignedDriveTable;
    private DriveTableModel    m_DriveTableModel;
    private QuickHelpButton    m_TipsButton;

    public HotSpareAssignDialogPanel(StorageArrayFacade facade,
                                     boolean editable,
                                     DriveInfo[] unassignedDrives,
                                     HelpBroker helpBroker) {

        super(2, editable);
        // Building the content panel also fills in m_Facade, m_HelpBroker, the table and its model
        // on this instance.
        m_ContentPanel = new HotSpareAssignContentPanel(facade, editable, unassignedDrives, helpBroker);
        setContentPanel(m_ContentPanel);
        addHelpButton(helpBroker);
        setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));

    }

    public void performCommitAction() throws ManagementOperationFailedException {

        // Each selected row object is turned back into its drive record by reading the model's
        // drive-info column. For example, two selected rows give a two-element array in selection
        // order.
        Object[] selectedDrives = m_UnassignedDriveTable.getSelectedObjects();
        DriveInfo[] drives = new DriveInfo[selectedDrives.length];
        for (int i = 0; i < selectedDrives.length; i++) {
            drives[i] = (DriveInfo)m_DriveTableModel.getColumnAt(selectedDrives[i], DriveTableModel.COLUMN_DRIVE_INFO);
        }

        // All chosen drives go in one facade call, and any ManagementOperationFailedException
        // propagates to the caller unchanged.
        m_Facade.assignSpecificDrivesAsHotSpares(drives);

    }

    class HotSpareAssignContentPanel extends ContentPanel implements UserInterfaceConstants, ListSelectionListener {

        public HotSpareAssignContentPanel( StorageArrayFacade facade,
                                           boolean editable,
                                           DriveInfo[] drives,
                                           HelpBroker helpBroker) {

            super(editable);

            m_Facade = facade;
            m_HelpBroker = helpBroker;

            setLayout(new GridBagLayout());
            setOpaque(false);
            setHelpString("faq_config_hotspare_assign");

            // This must run before setTableData, because setTableData uses the table and model
            // that createComponents creates.
            createComponents();

            // Add the drive info to the drive table.
            setTableData(drives);
            // The listener is registered only after the initial fill and first-row selection.
            m_UnassignedDriveTable.getSelectionModel().addListSelectionListener(this);

            // Keeps the width the layout computes and fixes only the height at 300 pixels.
            setPreferredSize(new Dimension(getPreferredSize().width, PREFERRED_PANEL_HEIGHT));

        }

        // Listener methods from the table selection changes.
        public void valueChanged(ListSelectionEvent e)
        {
            // Intermediate events fired while a selection is still being dragged are ignored, so
            // validity is judged only on the settled selection.
            if (e.getValueIsAdjusting()) {
                return;
            }

            // The dialog counts as valid only when at least one drive is selected.
            setDataValid((m_UnassignedDriveTable.getSelectedObjects().length >= 1));
        }

        /**
        * Method used to update the data in the model with the given drives.
        *
        *
        * @param drives The drives for the table.
        */
        public void setTableData(DriveInfo[] drives) {

            // The model is refreshed with the array's overall info as well as the drive list, then
            // re-sorted by the capacity, tray and slot keys.
            m_DriveTableModel.updateData(m_Facade.getStorageArrayInfo(), drives);
            m_UnassignedDriveTable.performSort();
            // With an empty drive list there is no row to select, so nothing is preselected.
            if (m_UnassignedDriveTable.getRowCount() > 0) {
                m_UnassignedDriveTable.setRowSelectionInterval(0, 0);
            }
        }

        private void createComponents()
        {
            m_TipsButton = new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGN_TIPS"), "tips_on_assigning_hotspare_drives", m_HelpBroker);
            // HELP TIPS
            GridBagConstraints c = new GridBagConstraints();
            c.gridx       = 0;
            c.gridy       = 0;
            c.weightx     = 0.0;
            c.weighty     = 0.0;
            c.anchor      = GridBagConstraints.NORTHWEST;
            c.fill        = GridBagConstraints.HORIZONTAL;
            // REMAINDER makes the tips button span every column of the first row.
            c.gridwidth   = GridBagConstraints.REMAINDER;
            add(m_TipsButton, c);


            // DRIVE TABLE LABEL
            JLabel taskLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_TABLE_LABEL"));
            taskLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_TABLE_MNEMONIC"));

            c = new GridBagConstraints();
            c.gridx   = 2;
            c.gridy   = 1;
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.anchor  = GridBagConstraints.WEST;
            c.fill    = GridBagConstraints.NONE;
            c.insets  = new Insets(12,0,0,0);
            add(taskLabel,c);

            // Drive table here
            m_UnassignedDriveTable = new DriveTable(m_SortColumns, m_SortOrders);
            // Multiple-interval selection lets several drives, including non-adjacent rows, be
            // assigned in one commit.
            m_UnassignedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            // The model comes from the table itself, so updates to it show directly in the table.
            m_DriveTableModel = m_UnassignedDriveTable.getDriveTableModel();
            JScrollPane driveTableScrollPane = new JScrollPane(m_UnassignedDriveTable);
            driveTableScrollPane.setOpaque(false);
            driveTableScrollPane.getViewport().setOpaque(false);
            // With the horizontal scrollbar disabled, the columns must fit the viewport width.
            driveTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            c = new GridBagConstraints();
            c.gridx       = 2;
            c.gridy       = 2;
            c.weightx     = 1.0;
            // The only non-zero weights, so the table takes all extra space when the dialog is
            // resized.
            c.weighty     = 1.0;
            c.anchor      = GridBagConstraints.WEST;
            c.fill        = GridBagConstraints.BOTH;
            c.gridwidth   = 2;
            c.insets      = new Insets(6,0,0,0);
            add(driveTableScrollPane, c);
            // Linking the label lets its mnemonic move keyboard focus to the table.
            taskLabel.setLabelFor(m_UnassignedDriveTable);
        }
    }
}
