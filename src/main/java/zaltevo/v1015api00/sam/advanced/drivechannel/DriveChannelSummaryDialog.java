package zaltevo.v1015api00.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.shared.Locate;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.SortEnabledJTable;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The dialog that shows the state and statistics for all drive channels.  More detailed
 * information on an individual drive channel can be shown by pressing the
 * "Show details" button.  Error counts can be cleared, and the state of a single
 * channel can be set to optimal or degraded.
 */
public class DriveChannelSummaryDialog extends ParentModalDialog
        implements ActionListener, ListSelectionListener{

    /** The help key for this dialog. */
    static final String HELPTOPIC = "change_drive_channel_state";

    private static final String OPTIMAL = Resource.getString("OPTIMAL");

    private static final String SET_OPTIMAL = Resource.getString("SET_OPTIMAL");
    private static final char SET_OPTIMAL_MNEMONIC = Resource.getChar("SET_OPTIMAL_MNEMONIC");

    private static final String SET_DEGRADED = Resource.getString("SET_DEGRADED");
    private static final char SET_DEGRADED_MNEMONIC = Resource.getChar("SET_DEGRADED_MNEMONIC");

    private static final int TOP_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;

    StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;

    Object[] m_SelectedObjects;
    DriveChannel m_SelectedChannel;
    int m_StatusButtonStatus;

    SortEnabledJTable m_DriveChannelTable;
    DriveChannelTableModel  m_DriveChannelTableModel = null;

    private JButton m_StatusButton;
    private JButton m_DetailsButton;
    private JButton m_ClearButton;
    private JButton m_LocateButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;

    /**
     * Constructor.
     *
     * @param parentWindow A reference to the parent window.
     * @param storageArrayFacade A reference to the StorageArrayFacade.
     * @param helpBroker A reference to the HelpBroker.
     */
    public DriveChannelSummaryDialog(Window parentWindow,
            StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
        super(parentWindow);

        // In case we need controller info
        StorageArrayInfo storageArrayInfo = null;
        Object[] parms = new Object[3];
        boolean ctlr1Unreachable = false;
        boolean ctlr2Unreachable = false;

        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;

        // build and register the GUI
        storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        parms[2] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();

        setTitle(Resource.getString("SUMMARY_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        createButtonPanel();

        createSummaryPanel();

        setSize(getPreferredSize().width + 50, getPreferredSize().height);

        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
        }

        // If a controller is not available, its object graph is not available,
        // so issue a warning concerning controller data not being available.
        if (!isObjectGraphAvailable(1, storageArrayInfo)) {
            ctlr1Unreachable = true;
        }

        if (!isObjectGraphAvailable(2, storageArrayInfo)) {
            ctlr2Unreachable = true;
        }

        if (ctlr1Unreachable || ctlr2Unreachable) {
            String msg = null;
            if (ctlr1Unreachable) {
                parms[0] = Integer.toString(1007);
                parms[1] = ControllerInfo.getControllerSlotName(1);
                msg = MessageFormat.format(Resource.getString("DRIVE_CHANNEL_ERROR_CTLR_UNREACHABLE"), parms);
            } else {
                parms[0] = Integer.toString(1008);
                parms[1] = ControllerInfo.getControllerSlotName(2);
                msg = MessageFormat.format(Resource.getString("DRIVE_CHANNEL_ERROR_CTLR_UNREACHABLE"), parms);
            }
            MessagePanel msgPanel = new MessagePanel(Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),
                    msg,
                    4,
                    3,
                    false);
            msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
            msgPanel.setVisible(true);
            msgPanel.showDialog(this, true);
        }
    }

    /**
     * Find out if a controller is unavailable, which means that its object graph is not available, meaning
     * that all drive statistics are not available.
     *
     * @param slotNumber The slot number of the controller (1 or 2).
     * @param storageArrayInfo The current controller information.
     * @return <code>false</code> if the controller is unavailable, <code>true</code> otherwise
     */
    private boolean isObjectGraphAvailable(int slotNumber, StorageArrayInfo storageArrayInfo) {
        ControllerInfo[] controllerInfoArray = storageArrayInfo.getControllerInfos();
        for (int ctlrCount = 0;
                ctlrCount < controllerInfoArray.length;
                ctlrCount++) {
            // status values 2, 3 and 6 mark a controller that cannot be reached
            if ((controllerInfoArray[ctlrCount].getStatus().getValue() == 2 ||
                    controllerInfoArray[ctlrCount].getStatus().getValue() == 3 ||
                    controllerInfoArray[ctlrCount].getStatus().getValue() == 6)
                    && (controllerInfoArray[ctlrCount].getPhysicalLocation().getSlot() == slotNumber)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sets the visibility of the dialog - we override this to delay the
     * visibility until the drive channel statistics have been retrieved.
     *
     * @param visibility true to set the dialog visible, false to hide it
     */
    public void setVisible( boolean visibility ) {

        if ( visibility ) {
            getDriveChannels();
        } else {
            super.setVisible( visibility );
        }
    }

    /**
     * Called when the user presses a button.
     *
     * @param event The ActionEvent.
     */
    public void actionPerformed(ActionEvent event) {
        Object object = null;
        object = event.getSource();

        if (object == m_CloseButton) {
            // send this window a close message
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        } else if (object == m_DetailsButton) {
            showDetails();
        } else if (object == m_ClearButton && isEnabled()) {
            confirmClearCounts();
        } else if (object == m_StatusButton && isEnabled()) {
            confirmSetStatus();
        } else if (object == m_LocateButton && isEnabled()) {
            new Locate(this,
                    m_StorageArrayFacade).locateDriveChannel(m_SelectedChannel.getChannel());
        }
    }

    /**
     * A list selection event has occurred.
     *
     * @param event The ListSelectionEvent.
     */
    public void valueChanged(ListSelectionEvent event) {

        if (event.getValueIsAdjusting()) {
            return;
        }

        // get currently selected objects
        m_SelectedObjects = m_DriveChannelTable.getSelectedObjects();

        switch (m_SelectedObjects.length) {
            case 1:
                // enable/disable degradation button depending if channel optimal or degraded
                m_SelectedChannel = (DriveChannel)m_SelectedObjects[0];
                if (((String) m_DriveChannelTableModel.getColumnAt(m_SelectedObjects[0],
                        1)).equals(OPTIMAL)) {
                    m_StatusButtonStatus = 1;
                    m_StatusButton.setText(SET_DEGRADED);
                    m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC);
                } else {
                    m_StatusButtonStatus = 0;
                    m_StatusButton.setText(SET_OPTIMAL);
                    m_StatusButton.setMnemonic(SET_OPTIMAL_MNEMONIC);
                }
                m_StatusButton.setEnabled(true);
                m_DetailsButton.setEnabled(true);
                m_LocateButton.setEnabled(true);

                break;
            case 0:
                m_StatusButton.setEnabled(false);
                m_DetailsButton.setEnabled(false);
                m_LocateButton.setEnabled(false);

                break;
            default:
                m_StatusButton.setEnabled(false);
                m_DetailsButton.setEnabled(true);
                m_LocateButton.setEnabled(false);
                break;
        }
    }

    /**
     * Creates the panel containing the drive channel summaries.
     */
    private void createSummaryPanel() {
        JLabel label = null;

        JPanel panel = new JPanel(new BorderLayout());

        // reserve a spot for the table at the center of the dialog
        panel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));

        // create the table
        createDriveChannelTable();

        label = new WorkaroundJLabel(Resource.getString("DRIVE_CHANNEL_TABLE_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC"));
        label.setLabelFor(m_DriveChannelTable);
        panel.add(BorderLayout.NORTH, label);

        // add the table to a scrollpane and then to the panel
        JScrollPane scrollPane = new JScrollPane(m_DriveChannelTable);

        // ensure that the viewport is opaque and its background is a light color
        scrollPane.setOpaque(true);
        scrollPane.getViewport().setBackground(UIManager.getColor("window"));

        panel.add(BorderLayout.CENTER, scrollPane);

        // add everything to the frame
        getContentPane().add(BorderLayout.CENTER, panel);
    }

    /**
     * Creates the drive channel table.
     */
    private void createDriveChannelTable() {
        JTableHeader tableHeader;
        TableColumnModel tableColumnModel;
        TableColumn tableColumn;
        TableCellRenderer renderer = null;
        Component component = null;
        int column;
        int minWidths[] = {70, 126, 70, 70, 110, 110};
        int preferredWidth = 0;

        m_DriveChannelTable = new SortEnabledJTable();
        m_DriveChannelTable.setShowGrid(false);
        m_DriveChannelTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // no tooltip for the table as a whole
        m_DriveChannelTable.setToolTipText(null);

        m_DriveChannelTable.setRowSelectionAllowed(true);

        m_DriveChannelTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_DriveChannelTable);

        // initialize the table data
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_DriveChannelTableModel = new DriveChannelTableModel(storageArrayInfo.getDriveChannels(),
                storageArrayInfo);

        m_DriveChannelTable.setModel(m_DriveChannelTableModel);
        m_DriveChannelTable.setSortOnColumn(0, true);

        // calculate preferred size of the table (tableheader excluded)
        m_DriveChannelTable.setPreferredScrollableViewportSize(new Dimension(
                m_DriveChannelTable.getPreferredSize().width,
                m_DriveChannelTable.getPreferredSize().height+50));

        tableHeader = m_DriveChannelTable.getTableHeader();
        tableColumnModel = tableHeader.getColumnModel();

        // for each column get the renderer, calculate preferred width and set it.
        renderer = m_DriveChannelTable.getDefaultRenderer(objectClass == null ?
                (objectClass = classForName("java.lang.Object")) : objectClass);

        for( column = 0; column < tableColumnModel.getColumnCount(); column++ ) {
            tableColumn = tableColumnModel.getColumn(column);

            component = renderer.getTableCellRendererComponent(m_DriveChannelTable,
                tableColumn.getHeaderValue(), false, false, 0, 0);

            preferredWidth = component.getPreferredSize().width + 10;
            if(preferredWidth < minWidths[column])
                preferredWidth = minWidths[column];

            tableColumn.setPreferredWidth(preferredWidth);

            // left justify first column
            if (column == 0) {
                tableColumn.setCellRenderer(new LeftJustifiedTableCellRenderer(this));
            }
        }
    }

    /**
     * Creates the panel containing the buttons.
     */
    private void createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

        //----- add the buttons to the panel -----------
        m_DetailsButton = new JButton();
        m_DetailsButton.setText(Resource.getString("SHOW_DETAIL"));
        m_DetailsButton.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC"));
        m_DetailsButton.addActionListener(this);
        panel.add(m_DetailsButton);

        m_ClearButton = new JButton();
        m_ClearButton.setText(Resource.getString("CLEAR_ERROR_COUNTS"));
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_ERROR_COUNTS_MNEMONIC"));
        m_ClearButton.addActionListener(this);
        panel.add(m_ClearButton);

        m_StatusButton = new JButton();
        m_StatusButton.setText(SET_DEGRADED);
        m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC);
        m_StatusButton.addActionListener(this);
        panel.add(m_StatusButton);
        m_StatusButtonStatus = 1;

        m_LocateButton = new JButton();
        m_LocateButton.setText(Resource.getString("LOCATE"));
        m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
        m_LocateButton.addActionListener(this);
        panel.add(m_LocateButton);

        m_CloseButton = new JButton();
        m_CloseButton.setText(SamResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        panel.add(m_CloseButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        panel.add(m_HelpButton);

        getContentPane().add(BorderLayout.SOUTH, panel);
    }

    /**
     * Gets the statistics for the drive channels, and makes the dialog visible
     * if the statistics can be retrieved and the user knows the storage array
     * password.
     */
    final void getDriveChannels() {
        BackgroundTaskAdapter backgroundTask = null;

        backgroundTask = new BackgroundTaskAdapter(this, m_StorageArrayFacade) {
            DriveChannel[] driveChannels;

            public void performOp() throws ManagementOperationFailedException {
                driveChannels = m_StorageArrayFacade.getDriveChannelStatistics();
            }

            public void success() {
                if ( driveChannels.length == 0 ) {
                    Trace.println( 79, "getDriveChannelStatistics returned 0 entries" );
                }

                m_DriveChannelTableModel.resetData(driveChannels,
                        m_StorageArrayFacade.getStorageArrayInfo());

                // select the first row, then make the dialog visible only if this is the first call
                if (!isVisible()) {
                    if (m_DriveChannelTableModel.getRowCount() > 0) {
                        m_DriveChannelTable.getSelectionModel().setSelectionInterval(0, 0);
                    }
                    DriveChannelSummaryDialog.super.setVisible(true);
                } else {
                    // if there is one (and only one) thing selected previously, then make it
                    // the only thing selected now.
                    if (m_SelectedObjects.length == 1) {
                        m_DriveChannelTable.setSelectedObjects(m_SelectedObjects);
                    }
                }
            }

            public void passwordCancel() {
                // close the dialog if the user did not enter a password.
                dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this,
                        WindowEvent.WINDOW_CLOSING));
            }
        };

        backgroundTask.start();
    }

    /**
     * Shows drive channel details for the selected channels.
     */
    private void showDetails() {
        DriveChannel[] driveChannels = new DriveChannel[m_SelectedObjects.length];

        for (int j = 0; j < m_SelectedObjects.length; j++) {
            driveChannels[j] = (DriveChannel)m_SelectedObjects[j];
        }

        new DriveChannelDetailsDialog(this, m_StorageArrayFacade, driveChannels, m_HelpBroker).setVisible(true);
    }

    /**
     * Confirms that the error on clear counts should be given permission to
     * run.  Calls <code>clearErrorCounts()</code> if permission is granted.
     */
    private void confirmClearCounts() {
        MessageBox messageBox = new MessageBox(this,
            Resource.getString("CLEAR_COUNTS_CONFIRMATION_TITLE"),
            Resource.getString("CLEAR_COUNTS_CONFIRMATION_MESSAGE"), 3,
            23, 11);

        messageBox.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent windowEvent) {
                // call "clearErrorCounts" if user selects "Yes"
                if (((MessageBox)windowEvent.getSource()).getResponse() ==
                    14) {
                    clearErrorCounts();
                }
            }
        });

        messageBox.setHelpID(m_HelpBroker, HELPTOPIC);

        messageBox.setVisible(true);
    }

    /**
     * Clears the error counts in a new thread.
     */
    final void clearErrorCounts() {
        BackgroundTaskAdapter backgroundTask = null;

        backgroundTask = new BackgroundTaskAdapter(this, m_StorageArrayFacade) {

            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.clearDriveChannelStatistics();
            }

            public void passwordCancel() {
                dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        };

        backgroundTask.start();
    }

    /**
     * Confirms that the set status should be given permission to
     * run.  Calls <code>setDriveChannelStatus()</code> if permission is granted.
     */
    private void confirmSetStatus() {
        if (m_StatusButtonStatus == 1) {
            ConfirmationDialog confirmationDialog =  new ConfirmationDialog(
                this,
                Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_TITLE"),
                Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_MESSAGE"),
                UIManager.getIcon("OptionPane.warningIcon"), HELPTOPIC, m_HelpBroker);
            confirmationDialog.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent windowEvent) {
                    // call "setDriveChannelStatus" if user confirms
                    if (((ConfirmationDialog)windowEvent.getSource()).wasConfirmed()) {
                        setDriveChannelStatus();
                    }
                }
            });

            confirmationDialog.setVisible(true);
        } else {
            MessageBox messageBox = new MessageBox(this,
                Resource.getString("SET_OPTIMAL_CONFIRMATION_TITLE"),
                Resource.getString("SET_OPTIMAL_CONFIRMATION_MESSAGE"), 3,
                23, 11);

            messageBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent windowEvent) {
                    // call "setDriveChannelStatus" if user selects "Yes"
                    if (((MessageBox)windowEvent.getSource()).getResponse() ==
                        14) {
                        setDriveChannelStatus();
                    }
                }
            });

            messageBox.setHelpID(m_HelpBroker, HELPTOPIC);

            messageBox.setVisible(true);
        }
    }

    /**
     * Sets the drive channel status in a new thread.  Refreshes the statistics on
     * success.
     */
    final void setDriveChannelStatus() {
        BackgroundTaskAdapter backgroundTask = null;

        backgroundTask = new BackgroundTaskAdapter(this, m_StorageArrayFacade) {

            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.setDriveChannelState(m_SelectedChannel.getChannel(), m_StatusButtonStatus);
            }

            public void success() {
                getDriveChannels();
            }

            public void passwordCancel() {
                dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        };

        backgroundTask.start();
    }

    // cached Class object for java.lang.Object, loaded on first use
    static Class objectClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    static class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer {
        private final DriveChannelSummaryDialog dialog;

        public LeftJustifiedTableCellRenderer(DriveChannelSummaryDialog dialog) {
            this.dialog = dialog;
            super.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
        }
    }
}
