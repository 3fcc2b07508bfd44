/*
 * Builds a properties window for one storage array controller with three tabs. The base tab lists
 * profile text lines and the controller's clock. The interface tab stacks separate SATA, Fibre and
 * SCSI drive-interface tables above the inherited host-interface panel, and the network tab lists
 * network text lines. The constructor builds the tabs in a fixed order because later steps reuse
 * the tabbed pane and the GridBagConstraints made by earlier ones. Drive rows are gathered by
 * scanning the controller's drive-interface list once per type; the scan leaves the current
 * interface and its type in fields that getDriveInterfaces reads to choose a table and append a
 * row. setVisible(true) either shows the window through showDialog, which widens it to fit the
 * widest tab, or, for a Fibre host interface, hands off to the inherited getHostInterfaces.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.profile.ControllerProfileUtils;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.ControllerTime;
import zaltevo.v0912api02.symbol.FibreInterface;
import zaltevo.v0912api02.symbol.IOInterfaceType;
import zaltevo.v0912api02.symbol.IOInterfaceTypeData;
import zaltevo.v0912api02.symbol.SATAInterface;
import zaltevo.v0912api02.symbol.SCSIInterface;

import java.awt.Container;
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
 * Displays a Controller Properties Dialog.
 */
public class ControllerProperties extends FibreHostInterfaceDialog implements ActionListener {
    private JPanel m_TabPanel;
    private JPanel m_BasePanel;
    private JPanel m_InterfacePanel;
    private JPanel m_NetworkPanel;
    private JTabbedPane m_TabbedPane;
    private JPanel m_ButtonsPanel;
    private JPanel m_FibreDriveInterfacePanel;
    private JPanel m_ScsiDriveInterfacePanel;
    private JPanel m_SataDriveInterfacePanel;
    private JLabel m_FibreDriveInterfaceLabel;
    private JLabel m_ScsiDriveInterfaceLabel;
    private JLabel m_SataDriveInterfaceLabel;
    /**
     * Heading vectors, one per drive type; each is created together with its table-data vector
     * when the first interface of that type is seen, so both stay null when the controller has no
     * such interface.
     */
    private Vector m_FibreDriveColumnHeadings;
    private Vector m_ScsiDriveColumnHeadings;
    private Vector m_SataDriveColumnHeadings;
    /**
     * Each element is one row Vector whose cells line up with the matching heading vector; a null
     * vector tells createDriveInterfacePanel to build no table for that type.
     */
    private Vector m_FibreDriveTableData;
    private Vector m_ScsiDriveTableData;
    private Vector m_SataDriveTableData;
    private JButton m_CloseButton;
    private JButton m_HelpButton;

    /**
     * Package-visible flag; within this class it is only ever cleared, when Close is pressed.
     */
    boolean m_DialogOpen = false;
    
    /**
     * Shared constraints: createGridBagConstraints replaces the object, and later builders change
     * its insets before each add, so every add uses whatever insets were set last.
     */
    private GridBagConstraints m_Gbc;

    /**
     * Label for the controller clock line; every branch of createBaseTabPanel adds it as the last
     * row of the base tab.
     */
    WorkaroundJLabel m_WorkaroundJLabel;
    /**
     * Controller clock in seconds, as read from the facade; 0 is treated as "not available".
     */
    long m_ControllerTime;

    /**
     * One-shot guards: the first interface of a type creates that type's headings and data vector,
     * and later interfaces of the type only append rows.
     */
    private boolean m_FibreExtraColsAdded = false;
    private boolean m_SataExtraColsAdded = false;
    private boolean m_ScsiExtraColsAdded = false;

    /**
     * Drive interfaces reported by the controller, scanned three times in
     * createDriveInterfacePanel, once per type.
     */
    private IOInterfaceTypeData[] m_DriveInterfaceList = null;
    /**
     * Scan cursor: the current interface and its type are written here before each
     * getDriveInterfaces call, which reads both.
     */
    private IOInterfaceTypeData m_DriveInterface;
    private IOInterfaceType m_InterfaceType = null;
    private JTable1 m_FibreDriveInterfaceTable = null;
    private JTable1 m_SataDriveInterfaceTable = null;
    private JTable1 m_ScsiDriveInterfaceTable = null;

    // Cached class object for java.lang.Object
    static Class objectClass;

    /**
     * Create the Controller Properties Dialog.
     *
     * @param parent The Frame from which the dialog is displayed
     * @param facade The facade for accessing storage arrays
     * @param controller The controller to present properties for
     * @param helpBroker Help broker - can be null if not using full Help
     */
    public ControllerProperties(Window parent,
        StorageArrayFacade facade,
        ControllerInfo controller,
        HelpBroker helpBroker) {
        // The superclass must be set up first, because the builders below read the inherited
        // facade, controller, help broker and host-interface fields.
        super(parent, facade, controller, helpBroker);

        setTitle(Resource.getString("CONTROLLER_PROPERTIES_TITLE"));

        // Order matters: createTabbedPane makes the tabbed pane that every later step adds a tab
        // to, and createInterfaceTabPanel reuses the m_Gbc left by createBaseTabPanel. Tabs appear
        // in call order: Base, Interface, Network.
        createTabbedPane();
        createBaseTabPanel();
        createInterfaceTabPanel();
        createNetworkTabPanel();
        createButtonPanel();
    }

    /**
     * Show the dialog.
     *
     * @param bVisible Whether dialog is visible or not
     */
    public void setVisible(boolean bVisible) {
        // Only showing is intercepted; hiding goes straight to the superclass.
        if (bVisible) {
            // isFibreHostInterface reads the first host interface, so the host-interface list must
            // not be empty here. In the Fibre case this method does not show the window itself;
            // that is left to the inherited getHostInterfaces.
            if (isFibreHostInterface()) {
                getHostInterfaces();
            }
            // SCSI Host Interface
            else {
                // A non-Fibre host interface already had its table filled during construction by
                // setSCSIHostInterfaceTable, so the window can be shown at once.
                showDialog();
            }
        } else {
            super.setVisible(bVisible);
        }
    }

    /**
     * Ignores list selection changes.
     *
     * @param e The list selection event
     */
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * Handles button push events.
     *
     * @param e The action event
     */
    public void actionPerformed(ActionEvent e) {

        // Close button
        if (e.getSource() == m_CloseButton) {
            // Cleared before the closing event is sent.
            m_DialogOpen = false;
            // Posting WINDOW_CLOSING sends Close down the same path as the title-bar close box, so
            // window listeners and the default close operation apply.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Display the dialog.
     */
    protected void showDialog() {
        // Widen the dialog if the base or interface tab is wider than it
        setSize(getSize().width + setDialogWidth(), getSize().height);
        // Must call the superclass directly: this.setVisible(true) would re-enter the
        // host-interface branch and, for SCSI, call showDialog again without end.
        super.setVisible(true);
        m_TabbedPane.requestFocus();
    }

    /**
     * Create the dialogs tabbed pane.
     */
    private void createTabbedPane() {
        // Add a panel to contain the tabbed pane
        m_TabPanel = new JPanel(new GridBagLayout());
        // The tab panel fills the centre of the window, and createButtonPanel puts the buttons at
        // the south edge.
        getContentPane().add("Center", m_TabPanel);
        if (m_HelpBroker != null) {
            // With a help broker, the help key anywhere in the window opens the "cntrl_properties"
            // topic, the same ID the Help button uses.
            m_HelpBroker.enableHelpKey(getRootPane(), "cntrl_properties", null);
        }

        m_TabbedPane = new JTabbedPane();
        createGridBagConstraints();
        // m_Gbc is replaced just above, so these insets apply only to the tabbed pane.
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        m_TabPanel.add(m_TabbedPane, m_Gbc);
    }

    /**
     * Add individual properties to the base tab.
     */
    private void createBaseTabPanel() {
        // Counts the property labels added, which sets the row count of the single-column grid.
        int lineNo = 0;
        Profile profile = new Profile(m_Facade);
        Object[] args = new Object[1];

        // Left justify all the name and value text strings
        m_BasePanel = new JPanel();
        m_WorkaroundJLabel = new WorkaroundJLabel();

        m_BasePanel.setLayout(new GridBagLayout());

        // Add a panel to hold all controller property string labels
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        Container panel = new JPanel();
        panel.setLayout(new GridLayout(1, 1));
        m_BasePanel.add(panel, m_Gbc);

        // Load the controller property string labels
        Vector strings = profile.getControllerPropertiesFor(m_Controller);
        // The loop stops one short of the end, so every string except the last becomes a label; an
        // empty vector gives -1 as the bound and adds nothing. The grid is then given lineNo + 1
        // rows, leaving the last row for the clock label. For example, five strings give four
        // labels and five rows.
        for (int i = 0; i < strings.size() - 1; i++) {
            String controllerProperties = (String)strings.elementAt(i);

            panel.add(new WorkaroundJLabel(controllerProperties));
            lineNo++;
        }

        ((GridLayout)panel.getLayout()).setRows(lineNo + 1);

        // The tab is added before the clock label; the label is appended to the same panel
        // afterwards, still inside this tab.
        m_TabbedPane.addTab(Resource.getString("BASE_TAB_LABEL"), m_BasePanel);

        ControllerTime time;
        try {
            // Any failure reading the clock shows "not available" and returns early, so no
            // ControllerPropertiesClosure is started.
            time = m_Facade.getControllerTime();
        } catch (Exception e) {
            // Controller time could not be read
            args[0] = Resource.getString("NOT_AVAILABLE");
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
            panel.add(m_WorkaroundJLabel);
            return;
        }
        // Only slot name "A" selects the A clock; any other slot name, not just "B", reads the B
        // clock.
        if (m_Controller.getControllerSlotName().compareTo("A") == 0) {
            m_ControllerTime = time.getControllerATime();
        } else {
            m_ControllerTime = time.getControllerBTime();
        }
        // A zero clock shows "not available" and starts no closure.
        if (m_ControllerTime != 0) {
            Object[] ctime = new Object[1];
            // The clock is in seconds and Date takes milliseconds, hence the factor of 1000: a
            // reading of 5 becomes 5000 ms.
            ctime[0] = new Date(m_ControllerTime*1000).toString();
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), ctime));
            panel.add(m_WorkaroundJLabel);
            // Started only when a real clock value is shown; it is given this dialog.
            new ControllerPropertiesClosure(this).start();
        }
        else {
            args[0] = Resource.getString("NOT_AVAILABLE");
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
            panel.add(m_WorkaroundJLabel);
        }
    }

 /**
     * Add the drive interface panels and the host interface panel to their own tab.
     */
    private void createInterfaceTabPanel() {
        m_InterfacePanel = new JPanel();
        m_InterfacePanel.setLayout(new GridBagLayout());

        // Must run before the adds below, because it creates the three drive panels and changes
        // m_Gbc.
        createDriveInterfacePanel();

        // gridwidth is 0 (REMAINDER), so the SATA, Fibre and SCSI panels stack one per row in that
        // order. A panel is added even when empty, because it is only filled when its type has
        // interfaces.
        m_Gbc.insets = new Insets(5, 11, 0, 11);
        m_InterfacePanel.add(m_SataDriveInterfacePanel, m_Gbc);
        m_InterfacePanel.add(m_FibreDriveInterfacePanel, m_Gbc);
        m_InterfacePanel.add(m_ScsiDriveInterfacePanel, m_Gbc);

        m_Gbc.insets = new Insets(5, 11, 5, 11);
        // The host-interface panel and table are inherited; only its bottom inset differs from the
        // drive panels.
        m_InterfacePanel.add(m_HostInterfacePanel, m_Gbc);

        // If the host interface is SCSI then set up its table here
        // as it uses a different table model
        if (!isFibreHostInterface()) {
            // For Fibre the host table is filled later, from setVisible through getHostInterfaces.
            setSCSIHostInterfaceTable();
        }

        m_TabbedPane.addTab(Resource.getString("INTERFACE_TAB_LABEL"), m_InterfacePanel);
    }

    /**
     *  Add the drive interface specific information to each type of drive interface panel
     */
    private void createDriveInterfacePanel() {
        
        // All three panels are created up front so createInterfaceTabPanel can add them without
        // null checks.
        m_SataDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_FibreDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_ScsiDriveInterfacePanel = new JPanel(new GridBagLayout());

        // Display the drive interfaces
        m_DriveInterfaceList = m_Controller.getDriveInterfaces();


        // SATA drive interfaces
        for (int i = 0; i < m_DriveInterfaceList.length; i++) {
            // The cursor fields must be set before getDriveInterfaces, which reads them instead of
            // taking arguments. Rows within each table keep the order of the controller's list,
            // and interfaces whose type value is not 1, 2 or 3 are skipped by all three passes.
            m_DriveInterface = m_DriveInterfaceList[i];
                m_InterfaceType = m_DriveInterface.getInterfaceType();
                // Type value 3 is handled as SATA, 2 as Fibre and 1 as SCSI, matching the branches
                // in getDriveInterfaces.
                if (m_InterfaceType.getValue() == 3) {
                    getDriveInterfaces();
                }
        }

        // Fibre drive interfaces
        for (int i = 0; i < m_DriveInterfaceList.length; i++) {
            m_DriveInterface = m_DriveInterfaceList[i];
                m_InterfaceType = m_DriveInterface.getInterfaceType();
                if (m_InterfaceType.getValue() == 2) {
                    getDriveInterfaces();
                }
        }

        // SCSI drive interfaces
        for (int i = 0; i < m_DriveInterfaceList.length; i++) {
            m_DriveInterface = m_DriveInterfaceList[i];
                m_InterfaceType = m_DriveInterface.getInterfaceType();
                if (m_InterfaceType.getValue() == 1) {
                    getDriveInterfaces();
                }
        }

        // Check to see if there have been any Drive interfaces added
        if (m_SataDriveTableData != null) {

            ControllerPropertiesTableModel tableModel =
            new ControllerPropertiesTableModel(this, m_SataDriveTableData, m_SataDriveColumnHeadings);
        // The table gets this dialog and a model over the collected rows and headings.
        m_SataDriveInterfaceTable = new JTable1(this);
        m_SataDriveInterfaceTable.setModel(tableModel);
        m_SataDriveInterfaceTable.getDefaultRenderer((objectClass == null) ?
            (objectClass = classForName("java.lang.Object")) : objectClass);
        // Neither rows nor columns can be selected, so the table is read-only display.
        m_SataDriveInterfaceTable.setColumnSelectionAllowed(false);
        m_SataDriveInterfaceTable.setRowSelectionAllowed(false);
        m_SataDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the label
        m_Gbc.insets = new Insets(5, 0, 5, 0);

        String sataDriveLabel = Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SATA");
        m_SataDriveInterfaceLabel = new WorkaroundJLabel(sataDriveLabel);
        m_SataDriveInterfacePanel.add(m_SataDriveInterfaceLabel, m_Gbc);

        // Mnemonic to the table
        m_SataDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SATA_MNEMONIC"));
        // setLabelFor makes the label's mnemonic move focus to the table.
        m_SataDriveInterfaceLabel.setLabelFor(m_SataDriveInterfaceTable);

        JScrollPane scroller = new JScrollPane();
        // Preferred, minimum and maximum are all 200x70, so GridBagLayout keeps the scroller that
        // size whatever the dialog width; longer lists scroll.
        scroller.setPreferredSize(new Dimension(200, 70));
        scroller.setMinimumSize(new Dimension(200, 70));
        scroller.setMaximumSize(new Dimension(200, 70));
        scroller.getViewport().add(m_SataDriveInterfaceTable);
        m_Gbc.insets = new Insets(0, 0, 10, 0);
        m_SataDriveInterfacePanel.add(scroller, m_Gbc);

        // This dialog's valueChanged is registered but does nothing.
        m_SataDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_SataDriveInterfaceTable);

        }

        // Check to see if there have been any Drive interfaces added
        if (m_FibreDriveTableData != null) {

        // Create the Fibre drive interface table.
        ControllerPropertiesTableModel tableModel =
            new ControllerPropertiesTableModel(this, m_FibreDriveTableData, m_FibreDriveColumnHeadings);
        // Same setup as the SATA table, over the Fibre rows and six headings.
        m_FibreDriveInterfaceTable = new JTable1(this);
        m_FibreDriveInterfaceTable.setModel(tableModel);
        m_FibreDriveInterfaceTable.getDefaultRenderer((objectClass == null) ?
            (objectClass = classForName("java.lang.Object")) : objectClass);
        m_FibreDriveInterfaceTable.setColumnSelectionAllowed(false);
        m_FibreDriveInterfaceTable.setRowSelectionAllowed(false);
        m_FibreDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the label
        m_Gbc.insets = new Insets(5, 0, 5, 0);

        String fibreDriveLabel = Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_FIBRE");
        m_FibreDriveInterfaceLabel = new WorkaroundJLabel(fibreDriveLabel);
        m_FibreDriveInterfacePanel.add(m_FibreDriveInterfaceLabel, m_Gbc);

        // Mnemonic to the table
        m_FibreDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
        m_FibreDriveInterfaceLabel.setLabelFor(m_FibreDriveInterfaceTable);

        JScrollPane scroller = new JScrollPane();
        scroller.setPreferredSize(new Dimension(200, 70));
        scroller.setMinimumSize(new Dimension(200, 70));
        scroller.setMaximumSize(new Dimension(200, 70));
        scroller.getViewport().add(m_FibreDriveInterfaceTable);
        m_Gbc.insets = new Insets(0, 0, 10, 0);
        m_FibreDriveInterfacePanel.add(scroller, m_Gbc);

        m_FibreDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_FibreDriveInterfaceTable);
        }

        // Check to see if there have been any Drive interfaces added
        if (m_ScsiDriveTableData != null) {

        // Create the Scsi drive interface table.
        ControllerPropertiesTableModel tableModel =
            new ControllerPropertiesTableModel(this, m_ScsiDriveTableData, m_ScsiDriveColumnHeadings);
        // Same setup again, over the SCSI rows and two headings.
        m_ScsiDriveInterfaceTable = new JTable1(this);
        m_ScsiDriveInterfaceTable.setModel(tableModel);
        m_ScsiDriveInterfaceTable.getDefaultRenderer((objectClass == null) ?
            (objectClass = classForName("java.lang.Object")) : objectClass);
        m_ScsiDriveInterfaceTable.setColumnSelectionAllowed(false);
        m_ScsiDriveInterfaceTable.setRowSelectionAllowed(false);
        m_ScsiDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Add the label
        m_Gbc.insets = new Insets(5, 0, 5, 0);

        String scsiDriveLabel = Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SCSI");
        m_ScsiDriveInterfaceLabel = new WorkaroundJLabel(scsiDriveLabel);
        m_ScsiDriveInterfacePanel.add(m_ScsiDriveInterfaceLabel, m_Gbc);

        // Mnemonic to the table
        m_ScsiDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
        m_ScsiDriveInterfaceLabel.setLabelFor(m_ScsiDriveInterfaceTable);

        JScrollPane scroller = new JScrollPane();
        scroller.setPreferredSize(new Dimension(200, 70));
        scroller.setMinimumSize(new Dimension(200, 70));
        scroller.setMaximumSize(new Dimension(200, 70));
        scroller.getViewport().add(m_ScsiDriveInterfaceTable);
        m_Gbc.insets = new Insets(0, 0, 10, 0);
        m_ScsiDriveInterfacePanel.add(scroller, m_Gbc);

        m_ScsiDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_ScsiDriveInterfaceTable);

        }
    
    }

    /**
     * Generate the connected Drive Interfaces information from the Controller model.
     */
    private void getDriveInterfaces() {
        Vector t;

        // A fresh row vector on every call, so rows never share cell storage; if the cursor type
        // matches no branch the row is dropped.
        t = new Vector();

        // Fibre Drive Interface
        if (m_InterfaceType.getValue() == 2) {
            // The first Fibre interface creates the six headings that fix the column order of
            // every Fibre row below.
            if (!m_FibreExtraColsAdded) {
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

            // Cells in heading order: channel, loop ID formatted by the inherited formatLoopID,
            // maximum and current speed, rate control and link status.
            FibreInterface fibre = m_DriveInterface.getFibre();

            // Add each drive interface to its own table

            t.addElement(new Integer(fibre.getChannel()));
            t.addElement(formatLoopID(fibre.getLoopID()));
            t.addElement(speedToString(fibre.getMaxSpeed()));
            t.addElement(speedToString(fibre.getSpeed()));
            t.addElement(SamUtilities.getInterfaceControlString(fibre));
            t.addElement(ControllerProfileUtils.getLinkStatus(fibre));

            m_FibreDriveTableData.addElement(t);
        }
        // SCSI Drive interface
        else if (m_InterfaceType.getValue() == 1) {
            // SCSI rows carry only channel and SCSI ID, matching these two headings.
            if (!m_ScsiExtraColsAdded) {
                m_ScsiDriveColumnHeadings = new Vector();
                m_ScsiDriveTableData = new Vector();
                m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
                m_ScsiExtraColsAdded = true;
            }   

            SCSIInterface scsi = m_DriveInterface.getScsi();

            // Add each drive interface to its own table
            t.addElement(new Integer(scsi.getChannel()));
            t.addElement(new Integer(scsi.getScsiID()));

            m_ScsiDriveTableData.addElement(t);
        }
        // SATA Drive Interface
        else if (m_InterfaceType.getValue() == 3) {
            // SATA rows have four cells: channel, maximum rate, current rate and rate control.
            if (!m_SataExtraColsAdded) {
                m_SataDriveColumnHeadings = new Vector();
                m_SataDriveTableData = new Vector();
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
                m_SataExtraColsAdded = true;
            }

            // Unlike the Fibre and SCSI rows, the SATA channel is stored as a String, not an
            // Integer.
            SATAInterface sata = m_DriveInterface.getSata();

            // Add each drive interface to its own table
            t.addElement(Integer.toString(sata.getChannel()));
            t.addElement(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
            t.addElement(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
            t.addElement(SamUtilities.getSataDriveInterfaceControlString(sata));

            m_SataDriveTableData.addElement(t);
        }
    }

    /**
     * Add individual properties to the network tab.
     */
    private void createNetworkTabPanel() {
        // Counts the network labels to size the grid below.
        int lineNo = 0;

        // Left justify all the name and value text strings
        m_NetworkPanel = new JPanel();
        m_NetworkPanel.setLayout(new GridBagLayout());

        // Add a panel to hold all controller property string labels
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        Container panel = new JPanel();
        panel.setLayout(new GridLayout(1, 1));
        m_NetworkPanel.add(panel, m_Gbc);

        // Load the controller property string labels
        Vector strings = Profile.getControllerNetworkProperties(m_Controller);
        // Unlike the base tab, every string is shown, the last one included.
        for (int i = 0; i < strings.size(); i++) {
            String controllerProperties = (String)strings.elementAt(i);

            panel.add(new WorkaroundJLabel(controllerProperties));
            lineNo++;
        }

        ((GridLayout)panel.getLayout()).setRows(lineNo + 5);

        // The grid gets five more rows than there are labels, so the labels fill only the top of a
        // taller grid. For example, three strings give eight equal rows with the labels in the
        // first three.
        m_TabbedPane.addTab(Resource.getString("NETWORK_TAB_LABEL"), m_NetworkPanel);
    }

    /**
     * Create the buttons Panel.
     */
    private void createButtonPanel() {
        m_ButtonsPanel = new JPanel();
        // Buttons are centred with 20-pixel horizontal and 12-pixel vertical gaps.
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        // Close button with an action listener
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        // actionPerformed reacts only to this button.
        m_CloseButton.addActionListener(this);
        m_ButtonsPanel.add(m_CloseButton);

        // Add help button
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);
        // Without a help broker, no help action is attached to the button here.
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "cntrl_properties", null);
        }
        // The help ID is set whether or not a broker exists, so context-sensitive help can still
        // resolve it.
        CSH.setHelpIDString(m_HelpButton, "cntrl_properties");
    }

    /**
     * Set up the host interface table for a SCSI host interface.
     */
    private void setSCSIHostInterfaceTable() {
        Vector t;
        Vector c;
        JLabel m_HostInterfaceLabel = new WorkaroundJLabel();

        t = new Vector();
        c = new Vector();

        // Builds one two-cell row (channel, SCSI ID) per host interface. This treats every host
        // interface as SCSI, which the caller checks only from the first one.
        for (int i = 0; i < m_HostInterfaceList.length; i++) {
            Vector row = new Vector();
            SCSIInterface scsi = m_HostInterfaceList[i].getScsi();
            row.addElement(new Integer(scsi.getChannel()));
            row.addElement(new Integer(scsi.getScsiID()));
            t.addElement(row);
        }

        c.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
        c.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));

        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SCSI"));

        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);

        // Define and register the Properties table model to the table
        ControllerPropertiesTableModel tableModel =  new ControllerPropertiesTableModel(this, t, c);
        // The model is set on the inherited host table, replacing whatever model it had.
        m_HostInterfaceTable.setModel(tableModel);
    }

    /**
     * Return whether or not the table data is Fibre i.e. not SCSI.
     *
     * @return true if a fibre table else false
     */
    private boolean isFibreHostInterface() {
        boolean fibreHostInterface = false;

        // Only the first host interface decides the answer, so an empty list fails here. Type
        // value 2 gives true; 1 and every other value give false.
        IOInterfaceType interfaceType = m_HostInterfaceList[0].getInterfaceType();
        if (interfaceType.getValue() == 2) {
            fibreHostInterface = true;
        } else if (interfaceType.getValue() == 1) {
            fibreHostInterface = false;
        }

        return fibreHostInterface;
    }

    /**
     * Makes a fresh constraints object each time, dropping insets left by earlier steps. gridwidth
     * 0 (REMAINDER) ends the row after each component, and fill BOTH with weights of 1 lets
     * components stretch into spare space.
     */
    private void createGridBagConstraints() {
        // set up constraints
        m_Gbc = new GridBagConstraints();
        m_Gbc.gridx = GridBagConstraints.RELATIVE;
        m_Gbc.gridwidth = 0;
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_Gbc.weightx = 1;
        m_Gbc.weighty = 1;
    }

    /**
     * Calculate the greater of either the base tab or interface tab
     * and then return any offset if that tab is wider than the dialog.
     *
     * @return width offset
     */
    private int setDialogWidth() {
        int offset = 0;

        // Returns how much wider the dialog must be, measured against the width less a 45-pixel
        // allowance: the larger of the two tab overshoots, or 0 if neither tab is wider. For
        // example, width 400 gives 355; a base tab of 380 gives offset 25, an interface tab of 420
        // raises it to 65, and showDialog widens the window to 465.
        int dialogWidth = getSize().width - 45;
        int basePanelWidth = m_BasePanel.getPreferredSize().width;
        if ((dialogWidth < basePanelWidth) && (offset < basePanelWidth - dialogWidth)) {
            offset = basePanelWidth - dialogWidth;
        }
        int interfacePanelWidth = m_InterfacePanel.getPreferredSize().width;
        if ((dialogWidth < interfacePanelWidth) && (offset < interfacePanelWidth - dialogWidth)) {
            offset = interfacePanelWidth - dialogWidth;
        }

        return offset;
    }

    /**
     * Load a class by name.
     */
    static Class classForName(String className) {
        // A missing class becomes NoClassDefFoundError, an unchecked Error, so the renderer
        // lookups need no try block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
