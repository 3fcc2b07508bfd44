/*
 * Shows a non-modal dialog that lists either the array's drive channels or, when the first
 * controller's first drive interface is SAS, its SAS expansion ports, in one table that has
 * Details, Locate, Close and Help buttons. The constructor picks the mode, then builds the button
 * panel (south), the quick-help panel (north) and the table panel (center), and then shows one
 * error panel for each controller it finds unavailable. The table's selection listener stores the
 * selected objects and one channel number in fields, and sets which buttons are enabled. The
 * button handler reads those fields to open detail dialogs or to locate a channel. The buttons
 * must exist before the table is built, because selecting the first row fires the selection
 * listener.
 */
package zaltevo.v1153api1.sam.advanced.drivechannel;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.SasInterface;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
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
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This dialog displays a summary of the Drive Channels (or SAS expansion ports) in a Storage Array.
 * For drive channels the table contains 6 columns: Channel Number, Status, Maximum Data Rate,
 * Current Data Rate and Link Status (Controllers A and B).
 * This dialog allows viewing of the details of drive channels.
 */
public class DriveChannelSummaryDialog extends ParentModalDialog implements ActionListener, ListSelectionListener
{
    /**
     * Help topic passed to the help broker for both the F1 key on the root pane and the Help
     * button.
     */
    private static final String HELPTOPIC = "GUID-B3F5A075-CC1E-4EDD-99D5-3C697C1ADF1E"; /* indicates where help should go to */
    /**
     * Empty-border insets in pixels, shared by the summary panel and the table panel so their
     * edges line up.
     */
    private static final int TOP_INSET = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET = 10;
    private static final int RIGHT_INSET = 10;

    /**
     * May be null, in which case no help key or Help button behaviour is wired up.
     */
    private HelpBroker               m_HelpBroker;

    // fields returned by selection listener
    private Object[]                 m_SelectedObjects;
    /**
     * Channel number taken from the last single-row selection. It keeps that value when the
     * selection later changes to none or to many rows, which is harmless only because Locate is
     * disabled in those cases.
     */
    private int                      m_SelectedChannel;

    private ObjectJTable             m_DriveChannelTable;                    // drive interface (aka drive channel) table
    private DriveChannelTableModel   m_DriveChannelTableModel = null;        // drive channel table model
    /**
     * Only one of the two models is created, depending on the SAS check. The other stays null, and
     * the table panel tests for null to decide which row count to use.
     */
    private SasExpansionPortTableModel  m_SasExpansionPortTableModel = null;    //sas expansion table model 

    private JButton                  m_DetailsButton;
    private JButton                  m_LocateButton;
    private JButton                  m_CloseButton;
    private JButton                  m_HelpButton;
    /**
     * Shown only in SAS mode when the array reports no expansion ports. It is laid out in the same
     * place as the table's scroll pane.
     */
    private JLabel                   m_NoExpansionTray;

    private final StorageArrayFacade m_StorageArrayFacade;
    private final StorageArrayInfo   m_StorageArrayInfo;                     // will always exist
    /**
     * Decides the dialog title and the table label, and it is fixed for the life of the dialog.
     */
    private boolean                  m_IsSasDriveChannel = false;

    /**
     * Constructor.
     *
     * @param parent
     * @param storageArrayFacade
     * @param helpBroker  null if not available
     */
    public DriveChannelSummaryDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        // Passing MODELESS leaves the parent window usable while this summary is open.
        super(parent, Dialog.ModalityType.MODELESS, true);

        String errorMessage = null;
        // Arguments for the unreachable-controller message: [0] return code, [1] controller slot
        // name, [2] array label. The label is set once, and [0] and [1] are overwritten for each
        // controller that fails the check.
        Object [] messagePanelArgs = new Object[3];
        ControllerInfo[] controllerInfos = null;        // Will always exist

        m_StorageArrayFacade = storageArrayFacade;
        // This must be assigned before isSASDriveInterface and the panel builders run, since all
        // of them read the array info.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_HelpBroker = helpBroker;
        
        messagePanelArgs[2] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        // The label is created here, before the table panel, because that panel may make it
        // visible and places it in its layout.
        m_NoExpansionTray = new JLabel(Resource.getString("NO_EXPANSION_TRAY_CONFIGURED")); 
        m_NoExpansionTray.setVisible(false);
        
        // Decides the mode before any panel is built, so the title and the table label agree with
        // the table model chosen later.
        m_IsSasDriveChannel = isSASDriveInterface();  // if this is SAS drive channel 
        
        if (m_IsSasDriveChannel){ 
            setTitle(Resource.getString("SUMMARY_TITLE_EXPANSION_PORT")); // change the dialog title
        }
        else{
            setTitle(Resource.getString("SUMMARY_TITLE"));
        }
        getContentPane().setLayout(new BorderLayout());
        // The button panel must be built before the table panel. Selecting the first row fires
        // valueChanged, which enables m_DetailsButton and m_LocateButton, and those would still be
        // null if the order were reversed.
        createButtonPanel();
        createSummaryPanel();
        createDriveChannelTablePanel();
        // Widens the packed preferred size by 50 pixels and keeps the preferred height. For
        // example, a preferred size of 600x400 becomes 650x400.
        setSize(getPreferredSize().width + 50, getPreferredSize().height);

        if (helpBroker != null)
        {
           helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
           helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
        }
       
        controllerInfos = m_StorageArrayInfo.getControllerInfos();

        for (ControllerInfo controllerInfo : controllerInfos){
            
            // Each unavailable controller gets its own error panel, so if both controllers fail
            // the check the user sees two panels in turn.
            if (!isControllerAvaliable(controllerInfo)){
                // print out an error about this controller
                // error code 10007 for the controller in slot 1, 10008 otherwise
                if (controllerInfo.getPhysicalLocation().getSlot() == 1)
                    messagePanelArgs[0] = Integer.toString(JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE);
                 else
                    messagePanelArgs[0] = Integer.toString(JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE);

                messagePanelArgs[1] = controllerInfo.getControllerSlotName();
                errorMessage = MessageFormat.format(Resource.getString("DRIVE_CHANNEL_ERROR_CTLR_UNREACHABLE"),messagePanelArgs);
                MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR_GETTING_CONTROLLER_DATA"), errorMessage,
                                                             4,DialogPanel.ButtonOption.OK);
                messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                messagePanel.setVisible(true);
                messagePanel.showDialog(this,true);
            }
        }
        
    }

    /**
     * Handles button events.
     * @param event
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        // Close sends a WINDOW_CLOSING event instead of disposing directly, so the dialog's normal
        // close handling and any window listeners run.
        if (object ==  m_CloseButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        else if(object == m_DetailsButton )
            showDetails();
        else if (object == m_LocateButton)
        {
            // Also checks that the dialog itself is enabled. The Locate button can only be enabled
            // after a single-row selection.
            if (isEnabled())
                new Locate(this, m_StorageArrayFacade).locateDriveChannel(m_SelectedChannel);
        }
    }

    /**
     *  Handles table selection change.
     *  @param event
     */
    public void valueChanged(ListSelectionEvent event)
    {
        // Skips the intermediate events of a drag selection and acts only on the final selection.
        if (event.getValueIsAdjusting()) return;

        // get the selected row(s)
        m_SelectedObjects = m_DriveChannelTable.getSelectedObjects();


        // Button states by selection count: 0 rows disables both buttons; 1 row enables Details
        // and enables Locate only when there is more than one tray; 2 or more rows enable Details
        // only.
        switch (m_SelectedObjects.length)
        {
            case 0:   // nothing selected
                m_DetailsButton.setEnabled(false);
                m_LocateButton.setEnabled(false);
                break;

            case 1:   // one object selected
                if (m_SelectedObjects[0] instanceof ExpansionPortWrapper){
                    ExpansionPortWrapper sasExpansion = (ExpansionPortWrapper) m_SelectedObjects[0];
                    // For expansion ports the channel number to locate comes from the channel
                    // string when a direct expansion port is in use, and from the port string
                    // otherwise. Either string is parsed as a decimal integer.
                    if(m_StorageArrayInfo.getDirectExpansionPortInUse()){              
                        m_SelectedChannel = Integer.parseInt(sasExpansion.getSasInterfaceChannelString());
                    }
                    else{
                        m_SelectedChannel = Integer.parseInt(sasExpansion.getSasInterfacePortString());
                    }
                }
                else if (m_SelectedObjects[0] instanceof DriveChannel){
                    m_SelectedChannel = ((DriveChannel)m_SelectedObjects[0]).getChannel();
                }
                                    
                m_DetailsButton.setEnabled(true);
                int trayCount = m_StorageArrayFacade.getStorageArrayInfo().getTrayInfos().length;
                // For example, with 1 tray Locate stays disabled; with 3 trays it is enabled.
                m_LocateButton.setEnabled(trayCount > 1); // only want to locate trays if there are multiple trays
                break;
            default: // more than one object was selected
                m_DetailsButton.setEnabled(true);
                m_LocateButton.setEnabled(false);
                break;
        }
    }

    // create the "Details", "Locate", "Close" and "Help" button panel
    private void createButtonPanel()
    {

        JPanel buttonPanel   = new JPanel();
        JPanel buttonPanelUp = new JPanel();

        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        // Centers the buttons with a 20-pixel gap between them and an 8-pixel gap above and below.
        buttonPanelUp.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 8));

        // details button
        m_DetailsButton = new JButton();
        m_DetailsButton.setText(Resource.getString("SHOW_DETAIL"));
        m_DetailsButton.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC"));
        m_DetailsButton.addActionListener(this);
        m_DetailsButton.setEnabled(false);
        buttonPanelUp.add(m_DetailsButton);
        
      
        // locate button
        m_LocateButton = new JButton();
        m_LocateButton.setText(Resource.getString("LOCATE"));
        m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
        m_LocateButton.addActionListener(this);
        m_LocateButton.setEnabled(false);
        buttonPanelUp.add(m_LocateButton);
        
        // close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanelUp.add(m_CloseButton);

        // help button
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        // This button has no action listener here. Its only behaviour comes from
        // helpBroker.enableHelpOnButton in the constructor, so it does nothing when no broker was
        // given.
        buttonPanelUp.add(m_HelpButton);
        
        buttonPanel.add(buttonPanelUp);
        // The button panel is placed south, the quick-help panel north and the table center, all
        // in the content pane's BorderLayout.
        getContentPane().add("South", buttonPanel);
    }

    /**
    * Creates the drive channel table.
    */
    private void createDriveChannelTablePanel()
    {
        JPanel tablePanel = new JPanel();
        tablePanel = new JPanel(new BorderLayout());
        tablePanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));

        // create the Jtable
        m_DriveChannelTable = new ObjectJTable();
        m_DriveChannelTable.setShowGrid(false);
        m_DriveChannelTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_DriveChannelTable.setToolTipText(null);
        m_DriveChannelTable.setRowSelectionAllowed(true);
        // With the row sorter turned on, clicking a header sorts the table. The column class the
        // model reports decides whether sorting is numeric or by text.
        m_DriveChannelTable.setAutoCreateRowSorter(true);
        // The listener is registered before the model is set and before the first row is selected,
        // so that the initial selection updates the buttons and m_SelectedChannel.
        m_DriveChannelTable.getSelectionModel().addListSelectionListener(this);  // add the tableSelectionListener

        // The table would otherwise consume ESCAPE while it has focus. This call lets ESCAPE close
        // the dialog from there too.
        super.addEscapeListener(m_DriveChannelTable); // allow the ESCAPE key to close this dialog when the table has focus

        if(isSASDriveInterface())
        {
            m_SasExpansionPortTableModel = new SasExpansionPortTableModel();
            m_DriveChannelTable.setModel(m_SasExpansionPortTableModel);
            
            ExpansionPortWrapper[] expansionPortWrappers = m_StorageArrayInfo.getControllerSasExpansionPorts();
            // If the array reports no expansion ports (null or empty), the model is left with no
            // rows and the "no expansion tray" label is shown instead.
            if ( (expansionPortWrappers != null) && (expansionPortWrappers.length > 0) )
            {
                m_SasExpansionPortTableModel.setObjectList(Arrays.asList(expansionPortWrappers));
            }            
            else
            {
            	m_NoExpansionTray.setVisible(true);
            }
        }
        else
        {
            m_DriveChannelTableModel = new DriveChannelTableModel(m_StorageArrayInfo.getDriveChannels(), m_StorageArrayInfo);
            m_DriveChannelTable.setModel(m_DriveChannelTableModel);
        }

        // if table has rows, select the first
        if (((m_SasExpansionPortTableModel != null) && (m_SasExpansionPortTableModel.getRowCount() > 0)) ||
            ((m_DriveChannelTableModel != null) && (m_DriveChannelTableModel.getRowCount() > 0)))
        {
            m_DriveChannelTable.getSelectionModel().setSelectionInterval(0, 0);
        }

        // Setup the row and column sizes
        TableColumnModel columnModel = m_DriveChannelTable.getTableHeader().getColumnModel();

        for (int i=0; i < columnModel.getColumnCount(); i++)
        {
            TableColumn column = columnModel.getColumn(i);

            // Only column 0 gets the left-aligned renderer. In the drive channel model that column
            // reports Integer, which a JTable would otherwise right-align as a number.
            if (i == 0)
            {
                column.setCellRenderer(new LeftJustifiedTableCellRenderer());
            }

        }
        m_DriveChannelTable.setTableRowAndColumnSizes();

        // The viewport is as wide as the table and ten rows tall. For example, a 16-pixel row
        // height gives a height of 160 pixels.
        m_DriveChannelTable.setPreferredScrollableViewportSize(new Dimension(m_DriveChannelTable.getPreferredSize().width, (m_DriveChannelTable.getRowHeight() * 10)));

        // Create the accessible label
        JLabel tableLabel;
        if (m_IsSasDriveChannel){
            tableLabel = new WorkaroundJLabel(Resource.getString("DRIVE_CHANNEL_TABLE_LABEL_EXPANSION_PORT"));
            tableLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC_EXPANSION_PORT"));   
        }else{
            tableLabel = new WorkaroundJLabel(Resource.getString("DRIVE_CHANNEL_TABLE_LABEL"));
            tableLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC"));
        }

        // Links the label's mnemonic to the table, so the mnemonic key moves focus into the table
        // and screen readers announce the label.
        tableLabel.setLabelFor(m_DriveChannelTable);

        JScrollPane driveChannelScrollPane = new JScrollPane(m_DriveChannelTable);
        driveChannelScrollPane.setOpaque(true);
        driveChannelScrollPane.getViewport().setBackground(UIManager.getColor("window"));
        GroupLayout layout = new GroupLayout(tablePanel);
        tablePanel.setLayout(layout);
        // The no-expansion label and the scroll pane sit in the same parallel groups, so they
        // share one area. The label is visible only when the table is empty in SAS mode.
        layout.setHorizontalGroup(layout.createParallelGroup().
                addComponent(tableLabel).
                addComponent(m_NoExpansionTray, GroupLayout.Alignment.CENTER).                	
                addComponent(driveChannelScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup().
            addComponent(tableLabel).
            addGap(3).
            addGroup(layout.createParallelGroup().
                addComponent(m_NoExpansionTray, GroupLayout.Alignment.CENTER).
                addComponent(driveChannelScrollPane)));
        getContentPane().add("Center", tablePanel);
    }

    // create the summary (quick help) panel
    private void createSummaryPanel()
    {
        JPanel summaryPanel = new JPanel(new BorderLayout());
        summaryPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET, LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        // create the "Quick Help" text
        QuickHelpButton driveHelp = new QuickHelpButton(Resource.getString("QUICK_HELP_DRIVE_CHANNELS"), "GUID-E6C3FEB0-A56D-4D75-9B26-D7A3C5F0A01D", m_HelpBroker);
        summaryPanel.add("North", driveHelp);
        getContentPane().add("North", summaryPanel);
    }

    /**
     * Does a linear search of the array's drive channels and returns the first whose channel
     * number equals the SAS interface's channel, or null if none matches.
     */
    private DriveChannel getDriveChannel(SasInterface sasInterface)
    {
        // linear search of all drive channels for the one we want ...
        DriveChannel[] driveChannels = m_StorageArrayInfo.getDriveChannels();
        for (DriveChannel driveChannel : driveChannels)
        {
            if (driveChannel.getChannel() == sasInterface.getChannel())
            {
                return driveChannel;
            }
        }
        return null;  // not found !
    }

    /**
     * Checks if the interface type is SAS.
     *
     * @return true if the interface type is SAS
     */
    private boolean isSASDriveInterface()
    {
        // Returns false when there are no drive channels. Otherwise it checks only the first drive
        // interface of the first controller, so it expects at least one controller with at least
        // one drive interface whenever drive channels exist.
        boolean isSASDriveInterface = false;
        DriveChannel[] driveChannels = m_StorageArrayInfo.getDriveChannels();
        if (driveChannels.length <= 0)
        {
            return isSASDriveInterface;
        }

        // determine the hardware interface type
        IOInterfaceTypeData[] driveInterfaces = null;
        ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();

        driveInterfaces = controllers[0].getDriveInterfaces();

        // check whether the first drive interface of the first controller is SAS
        if (driveInterfaces[0].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
        {
            isSASDriveInterface = true;
        }

        return isSASDriveInterface;
    }

    /**
     * Verify if the controller is available
     *
     * @param controllerInfo - Input the controller.
     * @return true if the controller is available.
     */
    private boolean isControllerAvaliable(ControllerInfo controllerInfo)
    {
        // The set of status values that count as unavailable depends on the redundancy mode. When
        // the mode value is 2 the raw status values 2 and 6 are checked; in any other mode the
        // failed, suspended and removed statuses are checked. Any other status counts as
        // available.
        if (m_StorageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() == 2)
        {
            if ( (controllerInfo.getStatus().getValue() == 2) ||
                 (controllerInfo.getStatus().getValue() == 6))
                return false;
        }
        else
        {
            if ((controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED) ||
                (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_SUSPENDED) ||
                (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED))
                return false;
        }
        return true;
    }

    // shows the details dialog for the selected entries
    private void showDetails()
    {
        // Splits the selection by type into expansion ports and drive channels, and ignores
        // objects of any other type.
        ArrayList<DriveChannel> driveChannels = new ArrayList<DriveChannel>();
        ArrayList<ExpansionPortWrapper> expansionPortWrappers = new ArrayList<ExpansionPortWrapper>();
 
        // separate the SAS expansion ports from the drive channels
        for (int i = 0; i < m_SelectedObjects.length; i++){
            if (m_SelectedObjects[i] instanceof ExpansionPortWrapper){
                expansionPortWrappers.add((ExpansionPortWrapper) m_SelectedObjects[i]);
            }
            else if (m_SelectedObjects[i] instanceof DriveChannel){
                driveChannels.add((DriveChannel) m_SelectedObjects[i]);
            }
        }

        // Opens one details dialog for each type present in the selection. Each dialog gets all
        // the selected items of its type; if both types were selected, two dialogs open.
        if (!expansionPortWrappers.isEmpty()){
                new DriveChannelDetailsDialog(this,
                                                  m_StorageArrayFacade,
                                                  expansionPortWrappers.toArray(new ExpansionPortWrapper[expansionPortWrappers.size()]),
                                                  m_HelpBroker).setVisible(true);
        }

        if (!driveChannels.isEmpty()){
            new DriveChannelDetailsDialog(this,
                    m_StorageArrayFacade,
                    driveChannels.toArray(new DriveChannel[driveChannels.size()]),
                    m_HelpBroker).setVisible(true);
        }
    }

    /**
     * Left-aligns cell text. It is used only for column 0.
     */
    class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer
    {
       public LeftJustifiedTableCellRenderer()
       {
          super();
          this.setHorizontalAlignment(SwingConstants.LEFT);
       }
    }
}
