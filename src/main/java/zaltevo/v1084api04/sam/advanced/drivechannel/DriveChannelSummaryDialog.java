/*
 * Shows a summary table of the storage array's drive channels and lets the user view details,
 * clear error counts, degrade or restore a channel, locate it, or open diagnostics. The
 * constructor builds the buttons and the table from the facade's cached array info. It then checks
 * controller slots 1 and 2 and shows an error message if either looks unreachable. Showing the
 * dialog does not display it at once: setVisible(true) starts a background fetch of channel
 * statistics, and only that task's success handler fills the table and makes the window visible.
 * Row selection decides which buttons are enabled and which state the status button offers. Each
 * change runs behind a confirmation box and a background task, and a status change fetches the
 * statistics again afterwards.
 */
package zaltevo.v1084api04.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.advanced.drivechanneldiagnostics.DriveChannelDiagnosticDialog;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.shared.Locate;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.DriveChannel;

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
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DriveChannelSummaryDialog extends ParentModalDialog implements ActionListener, ListSelectionListener
{

    /**
     * Help topic used for the Help key, the Help button and the confirmation boxes; it has package
     * visibility.
     */
    static final String HELPTOPIC = "change_drive_channel_state";

    /**
     * Localized text compared against the status column of the selected row to decide which state
     * the status button offers.
     */
    private static final String OPTIMAL =
        Resource.getString("OPTIMAL") ;

    /**
     * Label and mnemonic pairs that valueChanged swaps onto the single status button; the degraded
     * pair is also the button's starting state.
     */
    private static final String SET_OPTIMAL =
        Resource.getString("SET_OPTIMAL") ;
    private static final char SET_OPTIMAL_MNEMONIC =
        Resource.getChar("SET_OPTIMAL_MNEMONIC");

    private static final String SET_DEGRADED =
        Resource.getString("SET_DEGRADED") ;
    private static final char SET_DEGRADED_MNEMONIC =
        Resource.getChar("SET_DEGRADED_MNEMONIC");

    /**
     * The model is created in createDriveChannelTable from the cached array info and later
     * refilled by getDriveChannels with fetched statistics.
     */
    private SortEnabledJTable m_DriveChannelTable ;
    private DriveChannelTableModel m_DriveChannelTableModel = null ;

    private JButton m_StatusButton ;
    private JButton m_DetailsButton ;
    private JButton m_ClearButton ;
    private JButton m_LocateButton ;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private JButton m_RunDiagnostic;
    private StorageArrayFacade m_StorageArrayFacade ;
    private HelpBroker m_HelpBroker ;

    /**
     * Rows chosen in the table, set only by valueChanged; showDetails and the refresh in
     * getDriveChannels read it.
     */
    private Object[] m_SelectedObjects ;
    /**
     * Channel of the single selected row, used by Locate and setDriveChannelStatus; it is not
     * cleared, so it keeps its last value when the selection becomes empty or multiple.
     */
    private DriveChannel m_SelectedChannel ;
    /**
     * State code passed to setDriveChannelState: 1 while the button reads SET_DEGRADED and 0 while
     * it reads SET_OPTIMAL, kept in step with the label by createButtonPanel and valueChanged.
     */
    private int m_StatusButtonStatus ;

    /**
     * Owner window given by the caller; the diagnostic dialog is opened against it rather than
     * against this dialog.
     */
    public Window m_Parent;

    /**
     * Empty border around the table panel; there is no bottom gap because the button panel sits
     * directly below it.
     */
    private static final int TOP_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;

    public DriveChannelSummaryDialog(Window parent,
                                     StorageArrayFacade storageArrayFacade,
                                     HelpBroker helpBroker)
    {
        super(parent);
        // Both flags start true and are cleared only by the controller checks below; args holds
        // the message parameters, and slot 2 gets the array's user label.
        boolean isReachable1 = true, isReachable2 =true;
        Object[] args = new Object[3];
        StorageArrayInfo currentArrayInfo = storageArrayFacade.getStorageArrayInfo();
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker ;
        args[2] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();

        m_Parent = parent;
        setTitle(Resource.getString("SUMMARY_TITLE")) ;
        getContentPane().setLayout(new BorderLayout()) ;

        // The buttons are built before the table, so m_HelpButton already exists when help is
        // wired below.
        createButtonPanel() ;
        createSummaryPanel() ;

        // Widens the preferred size by 50 pixels and keeps the preferred height.
        setSize(getPreferredSize().width+50, getPreferredSize().height) ;

        // Enable help context
        if (helpBroker != null)
        {
            // With a null broker no help is wired to the Help button, which has no other listener.
            helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
            helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
        }

        //Is this a simplex array.
        if (m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue()
            == 2)
        {
            //test to see if the first controller is reachable
            if(!isObjectGraphAvailableForSimplex(1,currentArrayInfo))
            {
                isReachable1 = false;
            }
            //test to see if the second controller is reachable
            if(!isObjectGraphAvailableForSimplex(2,currentArrayInfo))
            {
                isReachable2 = false;
            }

        }
        else
        {
            // For any other redundancy mode value the stricter check is used, which also counts a
            // controller with status value 3 as unreachable.
            if (!isObjectGraphAvailable(1,currentArrayInfo))
            {
                isReachable1 = false;
            }

            if (!isObjectGraphAvailable(2,currentArrayInfo))
            {
                isReachable2 = false;
            }

        }
        // Only one message is shown. When both slots fail, slot 1 is reported, because the slot 2
        // branch is reached only when slot 1 is reachable.
        if ((isReachable1 == false) || (isReachable2 == false) )
        {
            String message = null;
            if(isReachable1 == false)
            {
                // args[0] and args[1] supply a code and the slot name to the message pattern, next
                // to the array label already in args[2].
                args[0] = Integer.toString(1007);
                args[1] = ControllerInfo.getControllerSlotName(1);
                message = MessageFormat.format(
                    Resource.getString("DRIVE_CHANNEL_ERROR_CTLR_UNREACHABLE"), args);
            }
            else
            {
                args[0] = Integer.toString(1008);
                args[1] = ControllerInfo.getControllerSlotName(2);
                message = MessageFormat.format(
                    Resource.getString("DRIVE_CHANNEL_ERROR_CTLR_UNREACHABLE"), args);
            }
            // The message is shown from within the constructor, before setVisible has fetched
            // statistics or displayed the summary.
            MessagePanel messagePanel = new MessagePanel(
                    Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),
                    message,
                    4,
                    3,
                    false);

            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.setVisible(true);
            messagePanel.showDialog(this, true);
        }
    }

    /**
     * Returns false as soon as a controller in the given physical slot has status value 2 or 6,
     * and true otherwise, including when the array reports no controllers. Example: a controller
     * in slot 2 with status 3 makes this return true for slot 2, while isObjectGraphAvailable
     * returns false.
     */
    private boolean isObjectGraphAvailableForSimplex(int controllerNumber, StorageArrayInfo storageArrayInfo)
    {

        boolean returnValue = true;
        ControllerInfo[] controllerInfo = storageArrayInfo.getControllerInfos();
        for (int index = 0; index < controllerInfo.length; index++)
        {
            if( (controllerInfo[index].getStatus().getValue() == 2
               || controllerInfo[index].getStatus().getValue() == 6)
               && controllerInfo[index].getPhysicalLocation().getSlot() == controllerNumber)
               {
                   returnValue = false;

                   break;
               }
        }
        return returnValue;
    }

    /**
     * Same scan as isObjectGraphAvailableForSimplex, but status value 3 also counts as
     * unavailable; the first match ends the loop.
     */
    private boolean isObjectGraphAvailable(int controllerNumber, StorageArrayInfo storageArrayInfo)
    {

        boolean returnValue = true;
        ControllerInfo[] controllerInfo = storageArrayInfo.getControllerInfos();
        for (int index = 0; index < controllerInfo.length; index++)
        {
            if( (controllerInfo[index].getStatus().getValue() == 2
               || controllerInfo[index].getStatus().getValue() == 3
               || controllerInfo[index].getStatus().getValue() == 6)
               && controllerInfo[index].getPhysicalLocation().getSlot() == controllerNumber)
               {
                   returnValue = false;

                   break;
               }
        }
        return returnValue;
     }

    public void setVisible(boolean visible)
    {
        // Showing is deferred: getDriveChannels fetches statistics in the background, and its
        // success handler calls the superclass setVisible. Hiding goes straight to the superclass.
        if (visible)
            //init dialog / make server request and set initial values
            getDriveChannels() ;
        else
            super.setVisible(visible) ;
    }

    /** Implementation of ActionListener **/
    public void actionPerformed(ActionEvent e)
    {
        // Close sends a WINDOW_CLOSING event, so the dialog closes the same way as from its title
        // bar. Clear, status, locate and diagnostics are ignored while this dialog is disabled;
        // close and details are not checked. Locate uses m_SelectedChannel, which valueChanged
        // sets only for a single selection.
        Object source = e.getSource() ;
        if (source == m_CloseButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)) ;
        else if (source == m_DetailsButton)
            //show details of selected channels
            showDetails() ;
        else if (source == m_ClearButton && isEnabled())
            //clear error counters of all channels
            confirmClearCounts() ;
        else if (source == m_StatusButton && isEnabled())
            //set status of selected channel
            confirmSetStatus() ;
        else if (source == m_LocateButton && isEnabled())
            new Locate(this, m_StorageArrayFacade).locateDriveChannel(m_SelectedChannel.getChannel()) ;
        else if( source == m_RunDiagnostic && isEnabled())
        {
            // Diagnostics open with this dialog's owner as parent, not with this dialog.
            DriveChannelDiagnosticDialog diag = new DriveChannelDiagnosticDialog(m_Parent,m_StorageArrayFacade,m_HelpBroker,false);
            diag.showDialog(m_Parent,true);
        }
    }

    /** Implementation of ListSelectionListener **/
    public void valueChanged(ListSelectionEvent e)
    {
        // Skips intermediate events while a selection drag is in progress, so the buttons update
        // once for the final selection.
        if (e.getValueIsAdjusting())
            return ;

        //enable/disable buttons according selected row state
        m_SelectedObjects = m_DriveChannelTable.getSelectedObjects() ;
        // With no rows, status, details and locate are disabled. With one row, status and details
        // are enabled, and locate only with more than one tray. With several rows, only details is
        // enabled. The Clear button is not touched here.
        switch (m_SelectedObjects.length)
        {
            case 0:
                //no consistent selection state when no selection
                m_StatusButton.setEnabled(false) ;
                m_DetailsButton.setEnabled(false) ;
                m_LocateButton.setEnabled(false) ;
                break ;
            case 1:
                //one row selected
                m_SelectedChannel = (DriveChannel)m_SelectedObjects[0] ;

                //determine status button state from the status column
                String status = (String)m_DriveChannelTableModel.getColumnAt(m_SelectedObjects[0],
                    1) ;
                // Column 1 holds the status text. An optimal channel is offered degrading, and any
                // other status is offered optimal. Example: a row showing OPTIMAL sets
                // m_StatusButtonStatus to 1 and the label to SET_DEGRADED.
                if (status.equals(OPTIMAL))
                {
                    m_StatusButtonStatus = 1 ; // degraded
                    m_StatusButton.setText(SET_DEGRADED) ;
                    m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC) ;
                }
                else
                {
                    m_StatusButtonStatus = 0 ; // optimal
                    m_StatusButton.setText(SET_OPTIMAL) ;
                    m_StatusButton.setMnemonic(SET_OPTIMAL_MNEMONIC) ;
                }

                m_StatusButton.setEnabled(true) ;
                m_DetailsButton.setEnabled(true) ;

                //determine number of trays
                StorageArrayInfo info = m_StorageArrayFacade.getStorageArrayInfo() ;
                // The tray count comes from the cached array info, not from the fetched
                // statistics.
                int trayCount = info.getTrayInfos().length ;

                //disable locate button when only one tray
                m_LocateButton.setEnabled(trayCount>1) ;
                break ;
            default:
                //multiple rows selected
                //enable some buttons
                m_StatusButton.setEnabled(false) ;
                m_DetailsButton.setEnabled(true) ;
                m_LocateButton.setEnabled(false) ;
        }
    }

    /** Creates the panel that contains the status info **/
    private void createSummaryPanel()
    {
        // Puts the label above and the scrollable table in the center; setLabelFor lets the
        // label's mnemonic move focus to the table.
        JPanel driveChannelPanel = new JPanel(new BorderLayout()) ;
        driveChannelPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET,
            BOTTOM_INSET, RIGHT_INSET)) ;

        createDriveChannelTable() ;
        JLabel label = new WorkaroundJLabel(Resource.getString("DRIVE_CHANNEL_TABLE_LABEL")) ;
        label.setDisplayedMnemonic(Resource.getChar("DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC"));
        label.setLabelFor(m_DriveChannelTable) ;
        driveChannelPanel.add(BorderLayout.NORTH, label) ;

        JScrollPane scrollPane = new JScrollPane(m_DriveChannelTable) ;
        scrollPane.setOpaque(true) ;
        // The area below the last row takes the look-and-feel window color instead of the scroll
        // pane's default.
        scrollPane.getViewport().setBackground(UIManager.getColor("window")) ;
        driveChannelPanel.add(BorderLayout.CENTER, scrollPane) ;

        getContentPane().add(BorderLayout.CENTER, driveChannelPanel) ;
    }

    private void createDriveChannelTable()
    {
        // Minimum preferred widths by column index. The loop below indexes this array by column,
        // so the model must have at most six columns.
        int[] minColumnWidths = {70, 126, 70, 70, 110, 110};

        m_DriveChannelTable = new SortEnabledJTable() ;

        m_DriveChannelTable.setShowGrid(false) ;
        m_DriveChannelTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN) ;
        m_DriveChannelTable.setToolTipText(null) ;
        m_DriveChannelTable.setRowSelectionAllowed(true) ;
        m_DriveChannelTable.getSelectionModel().addListSelectionListener(this) ;
        super.addEscapeListener(m_DriveChannelTable) ;

        StorageArrayInfo info = m_StorageArrayFacade.getStorageArrayInfo() ;
        // The model starts from the drive channels in the cached array info; getDriveChannels
        // replaces them with fetched statistics before the dialog is shown.
        m_DriveChannelTableModel = new DriveChannelTableModel(info.getDriveChannels(), info) ;
        m_DriveChannelTable.setModel(m_DriveChannelTableModel) ;

        //sort on the channel column
        m_DriveChannelTable.setSortOnColumn(0, true) ;

        //add extra height to the viewport
        int height = m_DriveChannelTable.getPreferredSize().height + 50 ;
        // The viewport height is the table's preferred height with the initial rows, plus 50
        // pixels.
        m_DriveChannelTable.setPreferredScrollableViewportSize(new Dimension(
            m_DriveChannelTable.getPreferredSize().width, height)) ;

        //make widths fit data
        TableColumnModel columnModel = m_DriveChannelTable.getTableHeader().getColumnModel() ;
        TableCellRenderer defaultRenderer = m_DriveChannelTable.getDefaultRenderer(Object.class) ;
        for(int i = 0 ; i < columnModel.getColumnCount() ; ++i)
        {
            TableColumn column = columnModel.getColumn(i) ;
            // Only the header value is rendered and measured with the default renderer; cell
            // contents are not measured. Example: a header 45 pixels wide gives 55, which is
            // raised to the 70-pixel minimum of column 0.
            Component comp = defaultRenderer.getTableCellRendererComponent(m_DriveChannelTable, column.getHeaderValue(), false, false, 0 , 0) ;
            int width = comp.getPreferredSize().width + 10 ;
            if (width < minColumnWidths[i])
                width = minColumnWidths[i];
            column.setPreferredWidth(width);

            //set left alignment for first column
            if(i == 0)
                column.setCellRenderer(new LeftJustifiedTableCellRenderer());
        }
    }

    /**
     * The upper row holds the channel actions and the lower row Close and Help; the two rows stack
     * vertically below the table.
     */
    private void createButtonPanel()
    {
        // button panel
        JPanel buttonPanel = new JPanel() ;
        JPanel upperButtonPanel = new JPanel() ;
        JPanel lowerButtonPanel = new JPanel() ;
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS)) ;
        upperButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 8)) ;
        lowerButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 8)) ;

        // show detail button
        m_DetailsButton = new JButton() ;
        m_DetailsButton.setText(Resource.getString("SHOW_DETAIL")) ;
        m_DetailsButton.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC")) ;
        m_DetailsButton.addActionListener(this) ;
        upperButtonPanel.add(m_DetailsButton) ;

        // clear error counts button
        m_ClearButton = new JButton() ;
        m_ClearButton.setText(Resource.getString("CLEAR_ERROR_COUNTS")) ;
        m_ClearButton.setMnemonic(Resource.getChar("CLEAR_ERROR_COUNTS_MNEMONIC")) ;
        m_ClearButton.addActionListener(this) ;
        upperButtonPanel.add(m_ClearButton) ;

        // degrade button
        m_StatusButton = new JButton() ;
        m_StatusButton.setText(SET_DEGRADED) ;
        m_StatusButton.setMnemonic(SET_DEGRADED_MNEMONIC) ;
        m_StatusButton.addActionListener(this) ;
        upperButtonPanel.add(m_StatusButton) ;
        // Matches the SET_DEGRADED label set above; valueChanged keeps the code and the label in
        // step afterwards.
        m_StatusButtonStatus = 1 ; // degraded

        // locate button
        m_LocateButton = new JButton() ;
        m_LocateButton.setText(Resource.getString("LOCATE")) ;
        m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC")) ;
        m_LocateButton.addActionListener(this) ;
        upperButtonPanel.add(m_LocateButton) ;

        // Run Diagnostic (not added to any panel)
        m_RunDiagnostic = new JButton() ;
        m_RunDiagnostic.setText(Resource.getString("RUN_DIAGNOSTICS")) ;
        m_RunDiagnostic.setMnemonic(Resource.getChar("RUN_DIAGNOSTICS_MNEMONIC")) ;
        m_RunDiagnostic.addActionListener(this) ;

        // close button
        m_CloseButton = new JButton() ;
        // Close and Help texts come from SamResource rather than from this package's Resource.
        m_CloseButton.setText(SamResource.getString("CLOSE")) ;
        m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC")) ;
        m_CloseButton.addActionListener(this) ;
        lowerButtonPanel.add(m_CloseButton) ;

        // help button
        m_HelpButton = new JButton() ;
        m_HelpButton.setText(SamResource.getString("HELP")) ;
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC")) ;
        // This button has no action listener; help comes only from the broker wiring in the
        // constructor.
        lowerButtonPanel.add(m_HelpButton) ;

        buttonPanel.add(upperButtonPanel) ;
        buttonPanel.add(lowerButtonPanel) ;

        getContentPane().add(BorderLayout.SOUTH, buttonPanel) ;
    }

    /**
     * Fetches per-channel statistics through BackgroundTaskAdapter: performOp stores them in the
     * anonymous class's field, and success applies them. The first run selects row 0 and shows the
     * dialog. Later runs, such as after a status change, keep the dialog open and restore a single
     * selection.
     */
    private void getDriveChannels()
    {
        new BackgroundTaskAdapter(this, m_StorageArrayFacade)
            {
                DriveChannel[] driveChannels ;
                public void performOp() throws ManagementOperationFailedException
                {
                    driveChannels = m_StorageArrayFacade.
                        getDriveChannelStatistics() ;
                }

                public void success()
                {
                    // An empty result is only traced; the table is still reset to empty and the
                    // dialog is still shown.
                    if(driveChannels.length == 0)
                        Trace.println(79, "getDriveChannelStatistics returned 0 entries");
                    //update table
                    m_DriveChannelTableModel.resetData(driveChannels,
                        m_StorageArrayFacade.getStorageArrayInfo()) ;
                    // Visibility separates the first load from a refresh.
                    if(! isVisible())
                    {
                        //display dialog
                        if(m_DriveChannelTableModel.getRowCount() > 0)
                            m_DriveChannelTable.getSelectionModel().
                                setSelectionInterval(0,0);
                        // Calls the superclass directly, because this class's setVisible(true)
                        // would start another fetch instead of showing the window.
                        DriveChannelSummaryDialog.super.setVisible(true);
                    }
                    else
                        if (m_SelectedObjects.length==1)
                            m_DriveChannelTable.setSelectedObjects(m_SelectedObjects) ;
                }

                // If the password prompt is cancelled, the dialog closes itself the same way as
                // with the Close button.
                public void passwordCancel()
                {
                    dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this,
                        WindowEvent.WINDOW_CLOSING)) ;
                }
            }.start();
    }

    /**
     * Copies the current selection into a typed array and passes every selected row to one details
     * dialog. The Details button is disabled when nothing is selected, so the array is not empty
     * when reached from that button.
     */
    private void showDetails()
    {
        DriveChannel[] selectedChannels = new DriveChannel[m_SelectedObjects.length] ;
        for(int i = 0 ; i < m_SelectedObjects.length ; ++i)
            selectedChannels[i] = (DriveChannel)m_SelectedObjects[i] ;
        DriveChannelDetailsDialog detailsDialog = new DriveChannelDetailsDialog(
            this, m_StorageArrayFacade, selectedChannels, m_HelpBroker) ;
        detailsDialog.setVisible(true) ;
    }

    private void confirmClearCounts()
    {
        // The answer is read in windowClosed, after the box has closed; only response 14 starts
        // clearErrorCounts, and any other response does nothing.
        MessageBox messageBox = new MessageBox(this,
            Resource.getString("CLEAR_COUNTS_CONFIRMATION_TITLE"),
            Resource.getString("CLEAR_COUNTS_CONFIRMATION_MESSAGE"),
            3,
            23, 11) ;
        messageBox.addWindowListener(new WindowAdapter()
            {
                public void windowClosed(WindowEvent event)
                {
                    int response = ((MessageBox)event.getSource()).getResponse() ;
                    if (response == 14)
                        clearErrorCounts() ;
                }
            }) ;
        // Set up the Help
        messageBox.setHelpID(m_HelpBroker, HELPTOPIC);
        messageBox.setVisible(true) ;
    }

    /**
     * Clears the counters of all channels in one facade call. There is no success override, so the
     * table is not fetched again here.
     */
    private void clearErrorCounts()
    {
        new BackgroundTaskAdapter(this, m_StorageArrayFacade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.clearDriveChannelStatistics() ;
                }

                public void passwordCancel() {
                    dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this,
                        WindowEvent.WINDOW_CLOSING)) ;
                }
            }.start();
    }

    /**
     * Branches on the state the button offers. Degrading shows a ConfirmationDialog with the
     * warning icon, and restoring shows the same MessageBox style as clearing counts. In both
     * cases setDriveChannelStatus runs only after the box has closed with a positive answer.
     */
    private void confirmSetStatus()
    {
        if( m_StatusButtonStatus == 1) // degraded
        {
            // Show a warning confirmation before degrading the channel.
            Icon icon = UIManager.getIcon("OptionPane.warningIcon");
            ConfirmationDialog dialog = new ConfirmationDialog(
                            this,
                            Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_TITLE"),
                            Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_MESSAGE"),
                            icon,
                            HELPTOPIC,
                            m_HelpBroker);
            dialog.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent event)
                    {
                         boolean response =
                             ((ConfirmationDialog)event.getSource()).wasConfirmed() ;
                         if(response)
                            setDriveChannelStatus() ;
                    }
                }) ;
            dialog.setVisible(true);
        }
        else
        {
            MessageBox messageBox = new MessageBox(this,
                Resource.getString("SET_OPTIMAL_CONFIRMATION_TITLE"),
                Resource.getString("SET_OPTIMAL_CONFIRMATION_MESSAGE"),
                3,
                23, 11) ;
            messageBox.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent event)
                    {
                        int response = ((MessageBox)event.getSource()).getResponse() ;
                        if (response == 14)
                            setDriveChannelStatus() ;
                    }
                }) ;
             // Set up the Help
            messageBox.setHelpID(m_HelpBroker, HELPTOPIC);
            messageBox.setVisible(true) ;
        }
    }

    /**
     * performOp reads m_SelectedChannel and m_StatusButtonStatus when the task runs, not when the
     * user confirmed. On success, getDriveChannels fetches again; the dialog is already visible,
     * so the fetch only refreshes the table and reselects a single selected row.
     */
    private void setDriveChannelStatus()
    {
        new BackgroundTaskAdapter(this, m_StorageArrayFacade)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.setDriveChannelState(
                        m_SelectedChannel.getChannel(), m_StatusButtonStatus) ;
                }

                public void success()
                {
                    getDriveChannels() ;
                }

                public void passwordCancel() {
                    dispatchEvent(new WindowEvent(DriveChannelSummaryDialog.this,
                        WindowEvent.WINDOW_CLOSING)) ;
                }
            }.start();
    }

    /**
     * Left-aligns cell values; createDriveChannelTable sets it only on column 0.
     */
    class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer
    {
        public LeftJustifiedTableCellRenderer()
        {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
    }

}
