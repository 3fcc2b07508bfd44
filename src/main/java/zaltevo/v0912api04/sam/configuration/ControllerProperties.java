package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.profile.ControllerProfileUtils;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.ControllerTime;
import zaltevo.v0912api04.symbol.FibreInterface;
import zaltevo.v0912api04.symbol.IOInterfaceType;
import zaltevo.v0912api04.symbol.IOInterfaceTypeData;
import zaltevo.v0912api04.symbol.SATAInterface;
import zaltevo.v0912api04.symbol.SCSIInterface;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
* This class implements the Controller Properties Dialog.  This dialog
* allows the user to see information regarding a specific controller.
*/
public class ControllerProperties extends FibreHostInterfaceDialog implements ActionListener {
    /**
    * Contains all the UI components on the dialog.
    */
    private JPanel m_TabPanel;

    /**
    * The base tab panel.
    */
    private JPanel m_BasePanel;

    /**
    * The interface properties panel.
    */
    private JPanel m_InterfacePanel;

    /**
    * The network properties panel.
    */
    private JPanel m_NetworkPanel;

    /**
    * The tabbed pane contained inside the TabPanel.
    */
    private JTabbedPane m_TabbedPane;

    /**
    * Contains the Close and Help buttons.
    */
    private JPanel m_ButtonsPanel;

    private JPanel m_FibreDriveInterfacePanel;
    private JPanel m_ScsiDriveInterfacePanel;
    private JPanel m_SataDriveInterfacePanel;

    private JLabel m_FibreDriveInterfaceLabel;
    private JLabel m_ScsiDriveInterfaceLabel;
    private JLabel m_SataDriveInterfaceLabel;

    private Vector m_FibreDriveColumnHeadings;
    private Vector m_ScsiDriveColumnHeadings;
    private Vector m_SataDriveColumnHeadings;
    private Vector m_FibreDriveTableData;
    private Vector m_ScsiDriveTableData;
    private Vector m_SataDriveTableData;

    private JButton m_CloseButton;
    private JButton m_HelpButton;

    /**
    * Generic grid bag constraints.
    */
    private GridBagConstraints m_Gbc;

    /**
    * Labels for use in the controller time display
    */
    WorkaroundJLabel m_WorkaroundJLabel;

    /**
    * Controller Time
    */
    long m_ControllerTime;

    /**
    * The state variable that indicates if the dialog is open or not.
    */
    boolean m_DialogOpen = false;


    /**
    * The state variable that adds additional columns to the drive table
    * if the interface type is FC.
    */
    private boolean m_FibreExtraColsAdded = false;

    /**
    * The state variable that adds additional columns to the drive table
    * if the interface type is SATA.
    */
    private boolean m_SataExtraColsAdded = false;

    /**
    * The state variable that adds additional columns to the drive table
    * if the interface type is SCSI.
    */
    private boolean m_ScsiExtraColsAdded = false;

    private IOInterfaceTypeData[] m_DriveInterfaceList = null;
    private IOInterfaceTypeData m_DriveInterface;
    private IOInterfaceType m_InterfaceType = null;

    private FibreHostInterfaceDialog.JTable1 m_FibreDriveInterfaceTable = null;
    private FibreHostInterfaceDialog.JTable1 m_SataDriveInterfaceTable = null;
    private FibreHostInterfaceDialog.JTable1 m_ScsiDriveInterfaceTable = null;

    /**
    * The constructor for this dialog.
    *
    * @param owner The parent frame for this dialog.
    * @param facade The StorageArrayFacade from which to get data for this dialog.
    * @param controller The controller for which the ControllerProperties dialog
    *        is generated.
    * @param broker The help broker for this dialog.
    */
    public ControllerProperties(Window owner, StorageArrayFacade facade, ControllerInfo controller, HelpBroker broker) {
        super(owner, facade, controller, broker);

        setTitle(Resource.getString("CONTROLLER_PROPERTIES_TITLE"));

        // Create all the panels for the dialog.
        createTabbedPane();
        createBaseTabPanel();
        createInterfaceTabPanel();
        createNetworkTabPanel();
        createButtonPanel();
    }

    /**
    * Prior to showing the dialog, the accessor method gets the
    * host interface data.
    *
    * @param visible <code>true</code> if the dialog is to be visible; <code>false</code> if the dialog is to be invisible.
    */
    public void setVisible(boolean visible) {
        if (visible) {
            if (isFibreHostInterface()) {
                // You have a fibre channel host interface.
                getHostInterfaces();
            } else {
                // It is not a fibre channel host interface.
                showDialog();
            }
        } else {
            super.setVisible(visible);
        }
    }

    public void valueChanged(ListSelectionEvent lse) {
    }

    /**
    * The Close button added in the actionPerformed to handle occurrences
    * of the user invoking the Close button.
    *
    * @param evt The selected button.
    */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == m_CloseButton) {
            m_DialogOpen = false;
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
    * Show the controller properties.  This sets the size of the dialog
    * and then calls setVisible().
    */
    protected void showDialog() {
        setSize(getSize().width + setDialogWidth(), getSize().height);
        super.setVisible(true);
        m_TabbedPane.requestFocus();
    }

    /**
    * This method creates the tab panel and the tabbed pane that holds
    * the base tab, the interface tab, and the network tab.
    */
    private void createTabbedPane() {
        // Set the tab panel.
        m_TabPanel = new JPanel(new GridBagLayout());
        getContentPane().add("Center", m_TabPanel);

        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpKey(getRootPane(), "cntrl_properties", null);
        }

        m_TabbedPane = new JTabbedPane();

        // Add the tabbed pane to the tab panel with the correct insets.
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        m_TabPanel.add(m_TabbedPane, m_Gbc);
    }

    /**
    * This method creates the base tab for the controller properties.
    * This tab contains the controller properties from the profile and
    * the controller time.
    */
    private void createBaseTabPanel() {
        int row = 0;

        // Get the profile.
        Profile profile = new Profile(m_Facade);

        Object[] arguments = new Object[1];

        // Set the base tab panel.
        m_BasePanel = new JPanel();
        m_WorkaroundJLabel = new WorkaroundJLabel();
        m_BasePanel.setLayout(new GridBagLayout());

        // Add the label panel and set the constraints for it.
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridLayout(1, 1));
        m_BasePanel.add(labelPanel, m_Gbc);

        // Add the information about the controller from the profile data
        // to the panel, except for the last entry.
        Vector baseTabInfo = profile.getControllerPropertiesFor(m_Controller);
        for (int i = 0; i < baseTabInfo.size() - 1; i++)
        {
            String currentRow = (String) baseTabInfo.elementAt(i);
            labelPanel.add(new WorkaroundJLabel(currentRow));
            row += 1;
        }
        GridLayout baseTabLayout = (GridLayout) labelPanel.getLayout();
        baseTabLayout.setRows(row + 1);

        // Add the base tab.
        m_TabbedPane.addTab(Resource.getString("BASE_TAB_LABEL"), m_BasePanel);

        // Create the Current Time label and set the text.
        ControllerTime controllerTimeInfo;
        try
        {
            controllerTimeInfo = m_Facade.getControllerTime();

        } catch (Exception unused)
        {
            arguments[0] = Resource.getString("NOT_AVAILABLE");
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), arguments));
            labelPanel.add(m_WorkaroundJLabel);
            return;
        }

        if (m_Controller.getControllerSlotName().compareTo("A") == 0)
        {
            m_ControllerTime = controllerTimeInfo.getControllerATime();

        } else
        {
            m_ControllerTime = controllerTimeInfo.getControllerBTime();
        }

        if (m_ControllerTime == 0)
        {
            arguments[0] = Resource.getString("NOT_AVAILABLE");
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), arguments));
            labelPanel.add(m_WorkaroundJLabel);
            return;

        } else
        {
            // Convert the time from seconds to the
            // appropriate string format
            Date time = new Date(m_ControllerTime * 1000);
            String ctlTime = time.toString();
            arguments[0] =  ctlTime;
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), arguments));
            labelPanel.add(m_WorkaroundJLabel);
        }

        // Start the thread that keeps the displayed controller time current.
        new ControllerPropertiesClosure(this).start();
    }

    /**
    * Creates an interface tab panel.  This panel contains the drive
    * interface tables and the host interface table.
    */
    private void createInterfaceTabPanel()
    {
        // Create the interface panel
        m_InterfacePanel = new JPanel();
        m_InterfacePanel.setLayout(new GridBagLayout());

        // Add drive interface table.
        createDriveInterfacePanel();
        m_Gbc.insets = new Insets(5, 11, 0, 11);
        m_InterfacePanel.add(m_SataDriveInterfacePanel, m_Gbc);
        m_InterfacePanel.add(m_FibreDriveInterfacePanel, m_Gbc);
        m_InterfacePanel.add(m_ScsiDriveInterfacePanel, m_Gbc);

        // Add host interface table.
        m_Gbc.insets = new Insets(5, 11, 5, 11);
        m_InterfacePanel.add(m_HostInterfacePanel, m_Gbc);

        if (!isFibreHostInterface()) {
            // You have a SCSI host interface.
            setSCSIHostInterfaceTable();
        }

        // Add the interface tab.
        m_TabbedPane.addTab(Resource.getString("INTERFACE_TAB_LABEL"), m_InterfacePanel);
    }

    /**
    * Creates a drive interface panel.  This method was created to make
    * the createInterface method more readable.  It is called from
    * createInterfaceTabPanel.  There are three possible drive interfaces.
    */
    private void createDriveInterfacePanel() {
        // Sub panels for use with the Drive channel table
        m_SataDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_FibreDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_ScsiDriveInterfacePanel = new JPanel(new GridBagLayout());

        m_DriveInterfaceList = m_Controller.getDriveInterfaces();

        // Collect the SATA drive channels.
        for (int i = 0; i < m_DriveInterfaceList.length; i++) {
            m_DriveInterface = m_DriveInterfaceList[i];
            m_InterfaceType = m_DriveInterface.getInterfaceType();
            if (m_InterfaceType.getValue() == 3) {
                getDriveInterfaces();
            }
        }

        // Collect the fibre drive channels.
        for (int i = 0; i < m_DriveInterfaceList.length; i++) {
            m_DriveInterface = m_DriveInterfaceList[i];
            m_InterfaceType = m_DriveInterface.getInterfaceType();
            if (m_InterfaceType.getValue() == 2) {
                getDriveInterfaces();
            }
        }

        // Collect the SCSI drive channels.
        for (int i = 0; i < m_DriveInterfaceList.length; i++) {
            m_DriveInterface = m_DriveInterfaceList[i];
            m_InterfaceType = m_DriveInterface.getInterfaceType();
            if (m_InterfaceType.getValue() == 1) {
                getDriveInterfaces();
            }
        }

        // Display the Table for SATA Drive Channel
        if (m_SataDriveTableData != null) {
            // Setup the data model for the table
            FibreHostInterfaceDialog.ControllerPropertiesTableModel tableModel = new FibreHostInterfaceDialog.ControllerPropertiesTableModel(this, m_SataDriveTableData, m_SataDriveColumnHeadings);

            // Create the Drive Channel table.
            m_SataDriveInterfaceTable = new FibreHostInterfaceDialog.JTable1(this);
            m_SataDriveInterfaceTable.setModel(tableModel);
            m_SataDriveInterfaceTable.getDefaultRenderer(Object.class);

            // Set the selection control for the table in order to make selecting cells impossible.
            m_SataDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_SataDriveInterfaceTable.setRowSelectionAllowed(false);
            m_SataDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // Add the drive channel table into the panel.
            m_Gbc.insets = new Insets(5, 0, 5, 0);
            m_SataDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SATA"));
            m_SataDriveInterfacePanel.add(m_SataDriveInterfaceLabel, m_Gbc);
            m_SataDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SATA_MNEMONIC"));
            m_SataDriveInterfaceLabel.setLabelFor(m_SataDriveInterfaceTable);
            JScrollPane scroller = new JScrollPane();
            scroller.setPreferredSize(new Dimension(200, 70));
            scroller.setMinimumSize(new Dimension(200, 70));
            scroller.setMaximumSize(new Dimension(200, 70));
            scroller.getViewport().add(m_SataDriveInterfaceTable);
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_SataDriveInterfacePanel.add(scroller, m_Gbc);

            // Register this dialog as the list selection listener;
            // valueChanged ignores the events.
            m_SataDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_SataDriveInterfaceTable);
        }

        // Display the table for fibre drive channel.
        if (m_FibreDriveTableData != null) {
            // Setup the data model for the table.
            FibreHostInterfaceDialog.ControllerPropertiesTableModel tableModel = new FibreHostInterfaceDialog.ControllerPropertiesTableModel(this, m_FibreDriveTableData, m_FibreDriveColumnHeadings);

            // Create the drive channel table.
            m_FibreDriveInterfaceTable = new FibreHostInterfaceDialog.JTable1(this);
            m_FibreDriveInterfaceTable.setModel(tableModel);
            m_FibreDriveInterfaceTable.getDefaultRenderer(Object.class);

            // Set the selection control for the table in order to make
            // selecting cells impossible.
            m_FibreDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_FibreDriveInterfaceTable.setRowSelectionAllowed(false);
            m_FibreDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // Add the drive channel table into the panel.
            m_Gbc.insets = new Insets(5, 0, 5, 0);
            m_FibreDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_FIBRE"));
            m_FibreDriveInterfacePanel.add(m_FibreDriveInterfaceLabel, m_Gbc);
            m_FibreDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
            m_FibreDriveInterfaceLabel.setLabelFor(m_FibreDriveInterfaceTable);
            JScrollPane scroller = new JScrollPane();
            scroller.setPreferredSize(new Dimension(200, 70));
            scroller.setMinimumSize(new Dimension(200, 70));
            scroller.setMaximumSize(new Dimension(200, 70));
            scroller.getViewport().add(m_FibreDriveInterfaceTable);
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_FibreDriveInterfacePanel.add(scroller, m_Gbc);

            // Register this dialog as the list selection listener;
            // valueChanged ignores the events.
            m_FibreDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_FibreDriveInterfaceTable);
        }

        // Display the table for SCSI Drive Channel
        if (m_ScsiDriveTableData != null) {
            // Setup the data model for the table.
            FibreHostInterfaceDialog.ControllerPropertiesTableModel tableModel = new FibreHostInterfaceDialog.ControllerPropertiesTableModel(this, m_ScsiDriveTableData, m_ScsiDriveColumnHeadings);

            // Create the drive channel table.
            m_ScsiDriveInterfaceTable = new FibreHostInterfaceDialog.JTable1(this);
            m_ScsiDriveInterfaceTable.setModel(tableModel);
            m_ScsiDriveInterfaceTable.getDefaultRenderer(Object.class);

            // Set the selection control for the table in order to make selecting
            // cells impossible.
            m_ScsiDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_ScsiDriveInterfaceTable.setRowSelectionAllowed(false);
            m_ScsiDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // Add the drive channel table into the panel.
            m_Gbc.insets = new Insets(5, 0, 5, 0);
            m_ScsiDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SCSI"));
            m_ScsiDriveInterfacePanel.add(m_ScsiDriveInterfaceLabel, m_Gbc);
            m_ScsiDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
            m_ScsiDriveInterfaceLabel.setLabelFor(m_ScsiDriveInterfaceTable);
            JScrollPane scroller = new JScrollPane();
            scroller.setPreferredSize(new Dimension(200, 70));
            scroller.setMinimumSize(new Dimension(200, 70));
            scroller.setMaximumSize(new Dimension(200, 70));
            scroller.getViewport().add(m_ScsiDriveInterfaceTable);
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_ScsiDriveInterfacePanel.add(scroller, m_Gbc);

            // Register this dialog as the list selection listener;
            // valueChanged ignores the events.
            m_ScsiDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_ScsiDriveInterfaceTable);
        }
    }

    /**
    * Sets the table headers and adds a table row for the current fibre,
    * SCSI, or SATA drive channel.
    */
    private void getDriveInterfaces()
    {
        FibreInterface fibre;
        SCSIInterface scsi;
        SATAInterface sata;

        Vector row = new Vector();

        if (m_InterfaceType.getValue() == 2)
        {
            // Initialize the column headings if this is the first time
            // through this method.
            if (m_FibreExtraColsAdded == false)
            {
                m_FibreDriveColumnHeadings = new Vector();
                m_FibreDriveTableData = new Vector();

                m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
                m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
                m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
                m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
                m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
                m_FibreExtraColsAdded = true;
            }

            // Gather up all the information about the fibre drive channel
            // and enter it into the table data.
            fibre = m_DriveInterface.getFibre();
            row.addElement(new Integer(fibre.getChannel()));
            row.addElement(formatLoopID(fibre.getLoopID()));
            row.addElement(speedToString(fibre.getMaxSpeed()));
            row.addElement(speedToString(fibre.getSpeed()));
            row.addElement(SamUtilities.getInterfaceControlString(fibre));
            row.addElement(ControllerProfileUtils.getLinkStatus(fibre));
            m_FibreDriveTableData.addElement(row);

        } else if (m_InterfaceType.getValue() == 1)
        {
            // Initialize the column headings if this is the first time
            // through this method.
            if (m_ScsiExtraColsAdded == false)
            {
                m_ScsiDriveColumnHeadings = new Vector();
                m_ScsiDriveTableData = new Vector();

                m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
                m_ScsiExtraColsAdded = true;
            }

            // Note, this gets the SCSI drive channel information from the array.
            scsi = m_DriveInterface.getScsi();
            row.addElement(new Integer(scsi.getChannel()));
            row.addElement(new Integer(scsi.getScsiID()));
            m_ScsiDriveTableData.addElement(row);

        } else if(m_InterfaceType.getValue() == 3)
        {
            // Initialize the column headings if this is the first time
            // through this method.
            if (m_SataExtraColsAdded == false)
            {
                m_SataDriveColumnHeadings = new Vector();
                m_SataDriveTableData = new Vector();

                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
                m_SataExtraColsAdded = true;
            }

            // Gather up all the information about the SATA drive channel
            // and enter it into the table data.
            sata = m_DriveInterface.getSata();
            row.addElement(Integer.toString(sata.getChannel()));
            row.addElement(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
            row.addElement(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
            row.addElement(SamUtilities.getSataDriveInterfaceControlString(sata));
            m_SataDriveTableData.addElement(row);
        }
    }

    /**
    * Creates the network tab panel for the controller properties.
    */
    private void createNetworkTabPanel()
    {
        int row = 0;

        // Add the network tab panel and set the constraints for it.
        m_NetworkPanel = new JPanel();
        m_NetworkPanel.setLayout(new GridBagLayout());
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);

        // Add the label panel and set the constraints for it.
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridLayout(1, 1));
        m_NetworkPanel.add(labelPanel, m_Gbc);

        // Add the network information about the controller from the
        // profile data to the panel.
        Vector networkTabInfo = Profile.getControllerNetworkProperties(m_Controller);
        for (int i = 0; i < networkTabInfo.size(); i++)
        {
            String currentRow = (String) networkTabInfo.elementAt(i);
            labelPanel.add(new WorkaroundJLabel(currentRow));
            row += 1;
        }
        GridLayout networkTabLayout = (GridLayout) labelPanel.getLayout();
        networkTabLayout.setRows(row + 5);
        // Add the network tab.
        m_TabbedPane.addTab(Resource.getString("NETWORK_TAB_LABEL"), m_NetworkPanel);
    }

    /**
    * Creates the Close and Help buttons for the bottom of the dialog.
    */
    private void createButtonPanel()
    {
        // Add the panel to hold the buttons.
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        // Add the Close button.
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        m_ButtonsPanel.add(m_CloseButton);

        // Add the Help button.
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);

        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "cntrl_properties", null);
        }

        CSH.setHelpIDString(m_HelpButton, "cntrl_properties");
    }

    /**
    * This method is called if there is a SCSI host interface.
    */
    private void setSCSIHostInterfaceTable()
    {
        Vector tableData = new Vector();
        Vector tableHeadings = new Vector();
        JLabel m_HostInterfaceLabel = new WorkaroundJLabel();

        // Gather up all the information about the host channels and
        // enter it into the table data, one row per channel.
        for (int i = 0; i <  m_HostInterfaceList.length; i++)
        {
            SCSIInterface scsi = m_HostInterfaceList[i].getScsi();
            Vector elements = new Vector();
            elements.addElement(new Integer(scsi.getChannel()));
            elements.addElement(new Integer(scsi.getScsiID()));
            tableData.addElement(elements);
        }

        // Add the host channel name
        tableHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));

        // Add the host channels current id column
        tableHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));

        // Add host interface label
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SCSI"));
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);

    // Load up the new value
        FibreHostInterfaceDialog.ControllerPropertiesTableModel tableModel = new FibreHostInterfaceDialog.ControllerPropertiesTableModel(this, tableData, tableHeadings);
        m_HostInterfaceTable.setModel(tableModel);
    }

    /**
    * Determines if the interface type is Fibre Channel.  Note, a boolean is returned.
    *
    * @return true is returned for fibre host interface; false is returned for any other host interface.
    */
    private boolean isFibreHostInterface()
    {
        Object obj = null;
        boolean isFibreHostInterface = false;
        IOInterfaceType m_InterfaceType = m_HostInterfaceList[0].getInterfaceType();

        if (m_InterfaceType.getValue() == 2)
        {
            isFibreHostInterface = true;

        } else if (m_InterfaceType.getValue() == 1)
        {
            isFibreHostInterface = false;
        }

        return isFibreHostInterface;
    }

    /**
    * Set the grid bag constraints.
    */
    private void createGridBagConstraints()
    {
        m_Gbc = new GridBagConstraints();
        m_Gbc.gridx = GridBagConstraints.RELATIVE;
        m_Gbc.gridwidth = GridBagConstraints.REMAINDER;
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_Gbc.weightx = 1.0;
        m_Gbc.weighty = 1.0;
    }

    /**
    * Calculate the difference between the current dialog size and the
    * preferred size.
    *
    * @return  screen difference that is computed.
    */
    private int setDialogWidth()
    {
        int newPixelWidth = 0;
        int windowWidth = getSize().width - 45;

        // Check the first tab.
        int baseTab = m_BasePanel.getPreferredSize().width;
        if (windowWidth < baseTab)
        {
            if (newPixelWidth < (baseTab - windowWidth))
            {
                newPixelWidth = baseTab - windowWidth;
            }
        }
        // Check the second tab.
        int interfaceTab = m_InterfacePanel.getPreferredSize().width;
        if (windowWidth < interfaceTab)
        {
            if (newPixelWidth < (interfaceTab - windowWidth))
            {
                newPixelWidth = interfaceTab - windowWidth;
            }
        }

        return newPixelWidth;
    }
}
