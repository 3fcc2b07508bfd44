package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;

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

/**
 * This class is a dialog panel for assigning hot spares.
 */
public class HotSpareAssignDialogPanel extends DialogPanel implements UserInterfaceConstants
{
    /** The height of the panel */
    private final static int PREFERRED_PANEL_HEIGHT = 300;

    /** The order with which to sort colums in the table. */
    private final static int[] m_SortColumns = {DriveTableModel.COLUMN_CAPACITY, DriveTableModel.COLUMN_TRAY, DriveTableModel.COLUMN_SLOT};

    /** The direction in which to sort the columns, true for ascending. */
    private final static boolean[] m_SortOrders = {true, true, true};

    /** Reference to the facade */
    private StorageArrayFacade m_Facade;

    /** Reference to the help broker. */
    private HelpBroker m_HelpBroker;

    /** The content panel */
    private ContentPanel m_ContentPanel;

    /** The table where the drives are listed. */
    private DriveTable m_UnassignedDriveTable;

    /** The model of the table above. */
    private DriveTableModel m_DriveTableModel;

    /** The tips button for this dialog. */
    private QuickHelpButton m_TipsButton;
    
    /**
     * Creates a new <code>HotSpareAssignDialogPanel</code> instance.
     *
     * @param facade Reference to the Facade
     * @param isGuiMode whether this Container is being used in a GUI sense.
     * @param data Any data to display in the table when initialized.
     * @param helpBroker The help system reference
     */
    public HotSpareAssignDialogPanel(StorageArrayFacade facade, boolean isGuiMode, DriveInfo[] data, HelpBroker helpBroker)
    {
        super(2, isGuiMode);
        
        // Create the content panel for the dialog.
        m_ContentPanel = new HotSpareAssignContentPanel(this, facade, isGuiMode, data, helpBroker);
        setContentPanel(m_ContentPanel);
        
        // Add the help button.
        addHelpButton(helpBroker);

        // Set the title.
        setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));
    }

    /**
     * Perform the action necessary when the ok button is pressed.  This will perform the whole assign operation.
     *
     * @exception ManagementOperationFailedException Thrown when the operation fails.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        // Get the drives selected.
        Object[] rows = m_UnassignedDriveTable.getSelectedObjects();

        // List the DriveInfos of the selected drives.
        DriveInfo[] driveInfos = new DriveInfo[rows.length];
        
        // Pull the DriveInfo out of each selected row.
        for (int row = 0; row < rows.length; row++)
        {
            driveInfos[row] = (DriveInfo)m_DriveTableModel.getColumnAt(rows[row], DriveTableModel.COLUMN_DRIVE_INFO);
        }

        // Assign the hot spares.
        m_Facade.assignSpecificDrivesAsHotSpares(driveInfos);
    }

    /**
     * Content Pane for the Hot Spare Assign Dialog.
     */
    static class HotSpareAssignContentPanel extends ContentPanel implements UserInterfaceConstants, ListSelectionListener
    {
        /** Parent DialogPanel which contains this content panel. */
        private final HotSpareAssignDialogPanel dialogPanel;
        
        /**
         * Construct an instance of HotSpareAssignContentPanel.
         *
         * @param parent DialogPanel which will contain this content panel.
         * @param facade Reference to the Facade
         * @param isGuiMode whether this Container is being used in a GUI sense.
         * @param data Any data to display in the table when initialized.
         * @param helpBroker The help system reference
         */
        public HotSpareAssignContentPanel(HotSpareAssignDialogPanel parent, StorageArrayFacade facade, boolean isGuiMode, DriveInfo[] data, HelpBroker helpBroker)
        {
            super(isGuiMode);
            dialogPanel = parent;
            
            // Save off all of the pertinent information passed in.
            dialogPanel.m_Facade = facade;
            dialogPanel.m_HelpBroker = helpBroker;

            setLayout(new GridBagLayout());
            setOpaque(false);

            // Sets the help topic for this container.
            setHelpString("faq_config_hotspare_assign");

            // Create the components of this container
            createComponents();

            // Set the table data.
            setTableData(data);

            // Now catch when the user may have done something to make the current data valid.
            dialogPanel.m_UnassignedDriveTable.getSelectionModel().addListSelectionListener(this);

            // Resize the height
            setPreferredSize(new Dimension(getPreferredSize().width, PREFERRED_PANEL_HEIGHT));
        }
        
        /**
         * Value change listener.
         *
         * @param listSelectionEvent Contains information about the state change.
         */
        public void valueChanged(ListSelectionEvent listSelectionEvent)
        {
            // Ignore adjusting events.
            if (listSelectionEvent.getValueIsAdjusting())
            {
                return;
            }
            
            // If there are any selected then we can commit.
            setDataValid(dialogPanel.m_UnassignedDriveTable.getSelectedObjects().length >= 1);
        }

        /**
         * Sets the data for the table.
         * 
         * @param data The array to initialize to
         */
        public void setTableData(DriveInfo[] data)
        {
            // Load the drive data into the model to populate the initial table.
            dialogPanel.m_DriveTableModel.updateData(data);
            dialogPanel.m_UnassignedDriveTable.performSort();

            // Preselect the first one if possible.
            if (dialogPanel.m_UnassignedDriveTable.getRowCount() > 0)
            {
                dialogPanel.m_UnassignedDriveTable.setRowSelectionInterval(0, 0);
            }
        }

        /**
         * Creates the components of this container and lays them out.
         */
        private void createComponents()
        {
            // Create the tips quick help button.
            dialogPanel.m_TipsButton = new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGN_TIPS"), "tips_on_assigning_hotspare_drives",
                                                           dialogPanel.m_HelpBroker);

            // Set up the layout.
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.anchor = gridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
            gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;

            // Add to the container.
            add(dialogPanel.m_TipsButton, gridBagConstraints);

            // Create the label for the table representing all of the drives.
            JLabel unassignedDriveLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_TABLE_LABEL"));
            unassignedDriveLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_TABLE_MNEMONIC"));

            // Set up the layout.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.weighty = 0.0;
            gridBagConstraints.anchor = gridBagConstraints.WEST;
            gridBagConstraints.fill = gridBagConstraints.NONE;
            gridBagConstraints.insets = new Insets(12, 0, 0, 0);

            // Add to the container.
            add(unassignedDriveLabel, gridBagConstraints);

            // Create all the drives table.
            dialogPanel.m_UnassignedDriveTable = new DriveTable(m_SortColumns, m_SortOrders);
            dialogPanel.m_UnassignedDriveTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            dialogPanel.m_DriveTableModel = dialogPanel.m_UnassignedDriveTable.getDriveTableModel();
            
            // Create the scroll pane for all drives View.
            JScrollPane allDrivesScrollPane = new JScrollPane(dialogPanel.m_UnassignedDriveTable);
            allDrivesScrollPane.setOpaque(false);
            allDrivesScrollPane.getViewport().setOpaque(false);
            allDrivesScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

            // Set up the layout.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.anchor = gridBagConstraints.WEST;
            gridBagConstraints.fill = gridBagConstraints.BOTH;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.insets = new Insets(6, 0, 0, 0);

            // Add to the container.
            add(allDrivesScrollPane, gridBagConstraints);

            // Now set the labels for the tables.
            unassignedDriveLabel.setLabelFor(dialogPanel.m_UnassignedDriveTable);
        }
    }
}
