/*
 * Builds a tabbed Swing dialog that shows one controller's properties. It has a Base tab with HTML
 * property text and a controller clock label, a Host Interface tab wrapping the inherited host
 * panel, a Drive Interface tab with one table per drive interface type, a Network tab, and Close
 * and Help buttons. The constructor builds the tabs in a fixed order, and one shared m_Gbc
 * constraints object carries layout settings from each builder into the next. Drive data flows
 * from the controller's interface array through getDriveInterfaces into per-type heading and row
 * lists, which createDriveInterfacePanel turns into tables; SAS rows come from their own table
 * model instead. Selecting SAS rows enables Show Details, which opens a details dialog for those
 * ports. A background thread advances the clock label once a second until Close clears
 * m_IsDialogOpen.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.drivechannel.DriveChannelDetailsDialog;
import zaltevo.v1153api1.sam.advanced.drivechannel.ExpansionPortWrapper;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ControllerProfile;
import zaltevo.v1153api1.sam.util.FibreChannelUtils;
import zaltevo.v1153api1.sam.util.IOInterfacesUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ChannelPortParentType;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.SATAInterface;
import zaltevo.v1153api1.symbol.SCSIInterface;

import java.awt.BorderLayout;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

/**
 * Controller Properties Dialog.
 * Contains scrollable text panes of controller properties.
 */
public class ControllerProperties extends FibreHostInterfaceDialog implements ActionListener
{
    /**
     * Help topic ID shared by the F1 help key on the root pane and the Help button, so both open
     * the same topic.
     */
    private static final String HELP_VIEWING_CONTROLLER_PROPERTIES = "GUID-CCDE2A2C-40FE-4B95-AC0D-C7358211D42D";

    // the main panel containing tabbedpane
    private JPanel m_TabPanel;
    // the base tab panel with title and body data
    private JPanel m_BasePanel;
    // the drive interface tab panel with tables of the drive interfaces
    private JPanel m_DriveInterfaceTabPanel;
    /**
     * Tab panel that only wraps the inherited m_HostInterfacePanel with a border; this class adds
     * no host interface content of its own.
     */
    private JPanel m_HostInterfaceTabPanel;
    // the network tab panel with title and body data
    private JPanel m_NetworkPanel;
    // the main tabbed pane that organizes all the tabs in the panel
    private JTabbedPane m_TabbedPane;
    // the close button panel
    private JPanel m_ButtonsPanel;
    // panels to hold tables and labels
    private JPanel m_FibreDriveInterfacePanel;
    /**
     * All four panels are created on every pass through createDriveInterfacePanel, but each is
     * placed on the tab only when its data exists.
     */
    private JPanel m_ScsiDriveInterfacePanel;
    private JPanel m_SataDriveInterfacePanel;
    private JPanel m_SasDriveInterfacePanel;
    // panel attributes
    private JLabel m_FibreDriveInterfaceLabel;
    /**
     * These labels are given mnemonics and set as labels for their tables, so the mnemonic key
     * moves focus into the matching table.
     */
    private JLabel m_ScsiDriveInterfaceLabel;
    private JLabel m_SataDriveInterfaceLabel;
    private JLabel m_SasDriveInterfaceLabel;
    // column headings and data for tables
    private ArrayList<String> m_FibreDriveColumnHeadings;
    /**
     * Headings and row lists stay null until the first interface of that type is seen; a null data
     * list means no table and no panel for that type.
     */
    private ArrayList<String> m_ScsiDriveColumnHeadings;
    private ArrayList<String> m_SataDriveColumnHeadings;
    /**
     * Each element is itself an ArrayList holding one row, with values in the same order as the
     * matching heading list.
     */
    private ArrayList m_FibreDriveTableData;
    private ArrayList m_ScsiDriveTableData;
    private ArrayList m_SataDriveTableData;
    // the Close button
    private JButton m_CloseButton;
    // the help button
    private JButton m_HelpButton;
    // standard gridbag constraints
    private GridBagConstraints m_Gbc;
    // label to keep controller time updated
    JLabel m_TimeStampLabel;
    // controller time in seconds since epoch
    long m_ControllerTime;
    // flag to determine whether the dialog is open or not
    boolean m_IsDialogOpen = false;
    /**
     * Flags to determine whether or not the extra columns
     * for a sata, fibre, or scsi interface
     * have been added to the table
     */
    private boolean m_FibreExtraColsAdded = false;
    /**
     * Set once the heading list for that type has been built, so headings are added only once no
     * matter how many interfaces of that type exist.
     */
    private boolean m_ScsiExtraColsAdded = false;
    private boolean m_SataExtraColsAdded = false;
    // array list of drive interfaces
    private IOInterfaceTypeData[] m_DriveInterfaceList = null;
    // interface type data to hold each interface in th list
    private IOInterfaceTypeData m_DriveInterface = null;
    // drive interface
    private IOInterfaceType m_InterfaceType = null;
    // tables to display the drive interfaces
    private ObjectJTable m_FibreDriveInterfaceTable = null;
    /**
     * Only the SAS table allows row selection; the SATA, Fibre and SCSI tables are display-only.
     */
    private ObjectJTable m_SataDriveInterfaceTable = null;
    private ObjectJTable m_ScsiDriveInterfaceTable = null;
    private ObjectJTable m_SasDriveInterfaceTable = null;
    // button to launch the drive channel details dialog
    private JButton m_ShowDetails = null;
    // storage array facade
    private StorageArrayFacade m_StorageArrayFacade = null;
    // table model for the table that display SAS drive channel interface information
    private SasDriveInterfacesTableModel m_SasDriveInterfacesTableModel;
    // the array of selected rows in the sas table
    private int[] m_SelectedNumberOfRows;

    /**
     * Begins construction gui for this dialog.
     *
     * @param owner      The owner of this dialog.
     * @param facade     The storage array facade.
     * @param controller The controller whose properties are shown.
     * @param helpBroker The help broker, may be null.
     */
    public ControllerProperties(Window owner, StorageArrayFacade facade, ControllerInfo controller,
            HelpBroker helpBroker)
    {
        // Builds the tabs in this order. createTabbedPane must run first because it creates
        // m_TabbedPane and m_Gbc, which later builders use. Tabs appear in the order they are
        // added: Base, Host Interface, Drive Interface, Network. createDriveInterfaceTabPanel
        // adjusts the m_Gbc object left by createBaseTabPanel and does not create a new one.
        super(owner, facade, controller, helpBroker);
        m_StorageArrayFacade = facade;
        setTitle(Resource.getString("CONTROLLER_PROPERTIES_TITLE"));
        createTabbedPane();
        createBaseTabPanel();
        createHostInterfaceTabPanel();
        createDriveInterfaceTabPanel();
        createNetworkTabPanel();
        createButtonPanel();
    }

    /**
     * Controls the rendering of this dialog.
     */
    public void setVisible(boolean v)
    {
        // A show request does not call super.setVisible here; it goes to getHostInterfaces.
        // showDialog is the method in this class that actually makes the window visible.
        if (v)
        {
            getHostInterfaces();
        }
        else
        {
            // Hiding goes straight to the superclass. It does not clear m_IsDialogOpen, so only
            // the Close button stops the clock thread.
            super.setVisible(v);
        }
    }

    /**
     * Enable Show Details button based on selected ExpansionPortWrapper.
     *
     * @param e ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Ignores intermediate events while a drag selection is still changing, so the button
        // state is updated once per finished selection.
        if (e.getValueIsAdjusting())
        {
            return;
        }
        // The SATA, Fibre and SCSI tables also register this listener, but only the SAS table's
        // selection controls the Show Details button. When no SAS table exists, nothing happens.
        if (m_SasDriveInterfaceTable != null)
        {
            m_SelectedNumberOfRows = m_SasDriveInterfaceTable.getSelectedRows();
            m_ShowDetails.setEnabled(m_SelectedNumberOfRows.length > 0);
        }
    }

    /**
     * The click action for the close button
     *
     * @param e - ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        Object src = e.getSource();
        // The Close button and the Show Details button share this listener; the event source
        // decides which action runs.
        if (src == m_CloseButton)
        {
            // Clearing the flag first lets the clock thread leave its loop at its next one-second
            // wake-up, instead of updating a closing window.
            m_IsDialogOpen = false; // stop display time refresh as soon as possible
            // Sends a WINDOW_CLOSING event so the window's normal close handling runs, the same as
            // closing from the title bar.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (src == m_ShowDetails)
        {
            showSASChannelDetails();
        }
    }

    /**
     * Collects the selected SAS rows as ExpansionPortWrapper objects and opens
     * DriveChannelDetailsDialog for them, with this dialog as owner and sharing the help broker.
     * It reads the selection fresh rather than trusting the cached array.
     */
    private void showSASChannelDetails()
    {
        m_SelectedNumberOfRows = m_SasDriveInterfaceTable.getSelectedRows();
        ExpansionPortWrapper ports[] = new ExpansionPortWrapper[m_SelectedNumberOfRows.length];
        for (int i = 0; i < m_SelectedNumberOfRows.length; i++)
        {
            // Each selected view row index is passed unchanged to the model as a row index. For
            // example, selecting rows 0 and 2 gives a two-element array holding the model's
            // objects at rows 0 and 2.
            ports[i] = m_SasDriveInterfacesTableModel.getObjectAtRow(m_SelectedNumberOfRows[i]);
        }
        DriveChannelDetailsDialog dlg = new DriveChannelDetailsDialog(this, m_StorageArrayFacade, ports, m_HelpBroker);
        dlg.setVisible(true);
    }

    /**
     * Open the dialog with optimum properties.
     */
    protected void showDialog()
    {
        // Widens the window by the largest width shortfall setDialogWidth finds, keeps the height,
        // and only then makes it visible, so the first paint already fits the wider panels.
        setSize(getSize().width + setDialogWidth(), getSize().height);
        super.setVisible(true);
        // Puts initial keyboard focus on the tab strip, so arrow keys switch tabs right away.
        m_TabbedPane.requestFocus();
    }

    /**
     * Build the overall tabbed pane.
     */
    private void createTabbedPane()
    {
        m_TabPanel = new JPanel(new GridBagLayout());
        // The content pane of a JDialog uses BorderLayout by default, so "Center" gives the tab
        // area all space not taken by the South button bar.
        getContentPane().add("Center", m_TabPanel);

        if (m_HelpBroker != null)
        {
            // Without a help broker, F1 help is simply not wired; the dialog still builds.
            m_HelpBroker.enableHelpKey(getRootPane(), HELP_VIEWING_CONTROLLER_PROPERTIES, null);
        }

        m_TabbedPane = new JTabbedPane();
        // A fresh constraints object with insets of 15 on the sides and 10 at the bottom.
        // GridBagLayout copies constraints when a component is added, so later changes to m_Gbc
        // leave this placement alone.
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        m_TabPanel.add(m_TabbedPane, m_Gbc);
    }

    /**
     * Show the Base attributes.
     */
    private void createBaseTabPanel()
    {
        // The profile writes the controller's properties as HTML into the document below, and the
        // document's editor pane is then shown in a scroll pane.
        ControllerProfile tmpProfile = new ControllerProfile(m_Facade);
        // A single-element argument array, reused for every MessageFormat call that fills the
        // CONTROLLER_TIME pattern.
        final Object[] args = new Object[1];

        m_BasePanel = new JPanel();
        m_TimeStampLabel = new JLabel();

        JPanel timeStampPanel = new JPanel();
        timeStampPanel.setLayout(new BoxLayout(timeStampPanel, BoxLayout.X_AXIS));
        timeStampPanel.add(m_TimeStampLabel);
        timeStampPanel.add(Box.createHorizontalGlue());

        m_BasePanel.setLayout(new GridBagLayout());
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        JPanel labelsPanel = new JPanel();
        labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
        // The time stamp row goes above the scrolling property text in a vertical box. The
        // horizontal glue in the row keeps the label flush left.
        labelsPanel.add(timeStampPanel);
        m_BasePanel.add(labelsPanel, m_Gbc);

        final HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // get all the controller info
        tmpProfile.addControllerPropertiesFor(m_Controller, document);
        JScrollPane scroller = new JScrollPane();
        scroller.getViewport().add(document.getEditorPane());
        labelsPanel.add(scroller);
        // Ties the label to the scroll pane for accessibility. Together with making the label
        // focusable, this lets keyboard users tab to the property text and scroll it.
        m_TimeStampLabel.setLabelFor(scroller);
        // make sure when you tab to this, it gets focus so they can scroll
        m_TimeStampLabel.setFocusable(true);

        // The tab is added before the time lookup, so it still appears when the lookup fails and
        // the method returns early.
        m_TabbedPane.addTab(Resource.getString("BASE_TAB_LABEL"), m_BasePanel);

        ControllerTime controllerTime;
        try
        {
            // Any exception from the facade shows the not-available text and returns without
            // starting the clock thread.
            controllerTime = m_Facade.getControllerTime();
        }
        catch (Exception e)
        {
            args[0] = Resource.getString("NOT_AVAILABLE");
            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
            return;
        }

        // Slot 1 reads the controller A time; any other slot value reads the controller B time.
        if (m_Controller.getLocationInfo().getSlot() == 1)
        {
            m_ControllerTime = controllerTime.getControllerATime();
        }
        else
        {
            m_ControllerTime = controllerTime.getControllerBTime();
        }

        // A zero time means the controller reported no time. The label shows not available and no
        // thread starts.
        if (m_ControllerTime == 0)
        {
            // no time available
            args[0] = Resource.getString("NOT_AVAILABLE");
            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
        }
        else
        {
            // get the initial value
            args[0] = new Date(m_ControllerTime * 1000).toString();
            // The stored value is in seconds and Date needs milliseconds, so it is multiplied by
            // 1000 first. For example, 1,000,000 seconds becomes 1,000,000,000 ms.
            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));

            // keep the displayed controller time ticking while the dialog is open
            Thread thread = new Thread()
            {
                // Keeps the shown controller time moving by adding elapsed local time to the
                // controller's value. It does not query the controller again.
                public void run()
                {
                    final Object[] myargs = new Object[1];
                    Date now = new Date();
                    // Despite its name, this holds a millisecond offset: local time minus
                    // controller time. Example: controller at 1,000,000,000 ms and local clock at
                    // 1,000,005,000 ms gives 5,000.
                    long diffSeconds = System.currentTimeMillis() - m_ControllerTime * 1000;
                    // The flag is set inside the thread itself, just as the loop begins, and stays
                    // true until Close clears it.
                    m_IsDialogOpen = true;
                    while (m_IsDialogOpen)
                    {
                        try
                        {
                            // One update per second. An interrupt replaces the time with the
                            // not-available text and ends the thread.
                            Thread.sleep(1000); // 1 second
                        }
                        catch (InterruptedException ie)
                        {
                            // no time available
                            myargs[0] = Resource.getString("NOT_AVAILABLE");
                            m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"),
                                    myargs));
                            m_TimeStampLabel.repaint();
                            return;
                        }
                        // Subtracts the fixed offset from the current local time. Continuing the
                        // example, a local reading of 1,000,006,000 ms shows 1,000,001,000 ms,
                        // which is the controller time one second later.
                        now.setTime(System.currentTimeMillis() - diffSeconds);
                        myargs[0] = (now.toString());
                        // The label text is set on this background thread, while the repaint is
                        // queued onto the Swing event thread with invokeLater.
                        m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), myargs));
                        SwingUtilities.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                m_TimeStampLabel.repaint();
                            }
                        });
                    }
                }
            };
            // The thread runs until m_IsDialogOpen becomes false or it is interrupted; nothing
            // here keeps a reference to it.
            thread.start();
        }
    }

    /**
     * create the drive interface panel
     */
    private void createDriveInterfaceTabPanel()
    {
        // Every component added below keeps gridwidth REMAINDER from the constraints built in
        // createBaseTabPanel, so each one takes a full row and the items stack top to bottom.
        m_DriveInterfaceTabPanel = new JPanel();
        m_DriveInterfaceTabPanel.setLayout(new GridBagLayout());
        // Changes the shared constraints for the help button: natural size, no extra vertical
        // space, anchored left.
        m_Gbc.fill = GridBagConstraints.NONE;
        m_Gbc.weighty = 0;
        m_Gbc.insets = new Insets(5, 15, 0, 15);
        m_Gbc.anchor = GridBagConstraints.WEST;

        // create drive interface quick help button and add to top of the panel
        QuickHelpButton driveHelp = new QuickHelpButton(Resource.getString("QUICK_HELP_DRIVE_CHANNELS"),
                "GUID-E6C3FEB0-A56D-4D75-9B26-D7A3C5F0A01D", m_HelpBroker);
        driveHelp.setMargin(new Insets(0, 0, 0, 0));
        // The quick help button is always the first row, even when the controller status leaves
        // the rest of the tab empty.
        m_DriveInterfaceTabPanel.add(driveHelp, m_Gbc);

        // for some controller states, don't display any data.
        if ((m_Controller.getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED) &&
                (m_Controller.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED) &&
                (m_Controller.getStatus().getValue() != ControllerStatus.CONT_STAT_UNKNOWN))
        {
            // call up the sub-panel
            createDriveInterfacePanel();
            // createDriveInterfacePanel leaves its own insets, fill and weighty in m_Gbc. Only the
            // insets are reset here, so the panels below are added with whatever fill and weighty
            // that method last set.
            m_Gbc.insets = new Insets(5, 15, 0, 15);
            // Panels are stacked in a fixed order, SATA, Fibre, SCSI, then SAS, whatever order the
            // controller lists its interfaces in.
            if (m_SataDriveTableData != null)
            {
                m_DriveInterfaceTabPanel.add(m_SataDriveInterfacePanel, m_Gbc);
            }
            if (m_FibreDriveTableData != null)
            {
                m_DriveInterfaceTabPanel.add(m_FibreDriveInterfacePanel, m_Gbc);
            }
            if (m_ScsiDriveTableData != null)
            {
                m_DriveInterfaceTabPanel.add(m_ScsiDriveInterfacePanel, m_Gbc);
            }
            // The SAS panel and its button are added only when the SAS model actually has rows. A
            // SAS interface with no rows for this controller therefore shows nothing.
            if (m_SasDriveInterfacesTableModel != null && m_SasDriveInterfacesTableModel.getRowCount() > 0)
            {
                m_DriveInterfaceTabPanel.add(m_SasDriveInterfacePanel, m_Gbc);
                // create the Show Details button
                m_ShowDetails = new JButton(Resource.getString("SHOW_DETAIL"));
                m_ShowDetails.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC"));
                // User must select a channel to enable this function
                m_ShowDetails.setEnabled(false);
                // The button starts disabled; valueChanged enables it once at least one SAS row is
                // selected.
                m_ShowDetails.addActionListener(this);
                m_Gbc.fill = GridBagConstraints.NONE;
                m_Gbc.weighty = 0;
                m_Gbc.insets = new Insets(5, 15, 10, 15);
                m_Gbc.anchor = GridBagConstraints.EAST;
                // The EAST anchor with fill NONE right-aligns the button below the SAS table.
                m_DriveInterfaceTabPanel.add(m_ShowDetails, m_Gbc);
            }
        }
        // The tab is added in every case, including failed, removed or unknown controllers, which
        // see only the quick help button.
        m_TabbedPane.addTab(Resource.getString("DRIVE_INTERFACE_TAB_LABEL"), m_DriveInterfaceTabPanel);
    }

    /**
     * Create host interface tab
     */
    private void createHostInterfaceTabPanel()
    {
        m_HostInterfaceTabPanel = new JPanel();
        m_HostInterfaceTabPanel.setLayout(new BorderLayout());
        m_HostInterfaceTabPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 15));
        // The inherited host interface panel fills the whole tab inside a 5-pixel top and bottom
        // and 15-pixel side border.
        m_HostInterfaceTabPanel.add(m_HostInterfacePanel, BorderLayout.CENTER);
        m_TabbedPane.addTab(Resource.getString("HOST_INTERFACE_TAB_LABEL"), m_HostInterfaceTabPanel);
    }

    /**
     * Method that creates the drive interface tables
     */
    private void createDriveInterfacePanel()
    {
        m_SataDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_FibreDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_ScsiDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_SasDriveInterfacePanel = new JPanel(new GridBagLayout());

        // Kept in a field because hasSasDriveInterface reads it, and the loop below walks it entry
        // by entry.
        m_DriveInterfaceList = m_Controller.getDriveInterfaces();

        // if there are no drive interfaces, show message in pane
        if (m_Controller.getDriveInterfaces().length <= 0)
        {
            // An empty list is logged as a warning, a message is placed on the tab, and the method
            // returns. All three data lists stay null, so the caller adds no table panels.
            Trace.getComponent(79)
                    .println(Level.WARNING,
                            "ControllerProperties:createDriveInterfacePanel: No Drive Interfaces Found.");
            populateEmptyInterfacesTable(m_DriveInterfaceTabPanel, Resource.getString("ERROR_DRIVE_INTERFACE_EMPTY"));
            return;
        }

        // The SAS table is built before the per-type loop. getDriveInterfaces has no SAS branch,
        // so SAS rows come only from this model.
        if (hasSasDriveInterface())
        {
            m_SasDriveInterfaceTable = new ObjectJTable();
            m_SasDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_SasDriveInterfaceTable.setRowSelectionAllowed(true);
            // Row selection stays on for this table alone, because its selection drives the Show
            // Details button.
            m_SasDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_SasDriveInterfaceTable);
            m_SasDriveInterfacesTableModel = new SasDriveInterfacesTableModel();
            m_SasDriveInterfaceTable.setModel(m_SasDriveInterfacesTableModel);
            // The model's rows come from IOInterfacesUtils, filtered for this controller within
            // the inherited storage array info. They are not taken from the interface array walked
            // below.
            m_SasDriveInterfacesTableModel.setObjectList(IOInterfacesUtils.getSasDriveInterfacesForController(
                    m_StorageArrayInfo, m_Controller));
            // create the SAS Drive Interfaces Table panel
            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0;
            m_Gbc.insets = new Insets(0, 0, 5, 0);
            m_SasDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SAS"));
            m_SasDriveInterfacePanel.add(m_SasDriveInterfaceLabel, m_Gbc);
            m_SasDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SAS_MNEMONIC"));
            // Pressing the label's mnemonic moves focus to the table.
            m_SasDriveInterfaceLabel.setLabelFor(m_SasDriveInterfaceTable);
            JScrollPane sasDriveTableScrollPane = new JScrollPane(m_SasDriveInterfaceTable);
            // Gives the empty part of the scroll viewport the window background color, so the area
            // below the last row matches the table.
            sasDriveTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
            // From here the constraints switch to BOTH fill and weighty 1, so the scroll pane
            // takes the panel's spare space below its label.
            m_Gbc.weighty = 1;
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_SasDriveInterfacePanel.add(sasDriveTableScrollPane, m_Gbc);
        }
        // loop through the interface list, determine interface type, and create a jtable for each interface type
        for (int i = 0; i < m_DriveInterfaceList.length; i++)
        {
            // getDriveInterfaces takes no arguments and reads m_DriveInterface and m_InterfaceType
            // instead, so both fields must be set before each call.
            m_DriveInterface = m_DriveInterfaceList[i];
            m_InterfaceType = m_DriveInterface.getInterfaceType();
            getDriveInterfaces();
        }

        // create the SATA Drive Interfaces Table panel
        if (m_SataDriveTableData != null)
        {
            // Only built when at least one SATA interface was seen; the table model gets the
            // headings and row lists built in getDriveInterfaces.
            ControllerPropertiesTableModel sataDriveTableModel = new ControllerPropertiesTableModel(
                    m_SataDriveTableData, m_SataDriveColumnHeadings);
            m_SataDriveInterfaceTable = new ObjectJTable();
            m_SataDriveInterfaceTable.setModel(sataDriveTableModel);
            m_SataDriveInterfaceTable.setColumnSelectionAllowed(false);
            // Row, column and cell selection are all turned off, which makes the table
            // display-only, although it still registers the selection listener below.
            m_SataDriveInterfaceTable.setRowSelectionAllowed(false);
            m_SataDriveInterfaceTable.setCellSelectionEnabled(false);
            m_SataDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0;
            m_Gbc.insets = new Insets(0, 0, 5, 0);
            m_SataDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SATA"));
            m_SataDriveInterfacePanel.add(m_SataDriveInterfaceLabel, m_Gbc);
            m_SataDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SATA_MNEMONIC"));
            m_SataDriveInterfaceLabel.setLabelFor(m_SataDriveInterfaceTable);
            JScrollPane sataDriveTableScrollPane = new JScrollPane(m_SataDriveInterfaceTable);
            sataDriveTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
            m_Gbc.weighty = 1;
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_SataDriveInterfacePanel.add(sataDriveTableScrollPane, m_Gbc);
            m_SataDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_SataDriveInterfaceTable);

        }

        // create the Fibre Drive Interfaces Table panel
        if (m_FibreDriveTableData != null)
        {
            // Same layout and settings as the SATA table, using the seven Fibre Channel headings.
            ControllerPropertiesTableModel fibreDriveTableModel = new ControllerPropertiesTableModel(
                    m_FibreDriveTableData, m_FibreDriveColumnHeadings);
            m_FibreDriveInterfaceTable = new ObjectJTable();
            m_FibreDriveInterfaceTable.setModel(fibreDriveTableModel);
            m_FibreDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_FibreDriveInterfaceTable.setRowSelectionAllowed(false);
            m_FibreDriveInterfaceTable.setCellSelectionEnabled(false);
            m_FibreDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0;
            m_Gbc.insets = new Insets(0, 0, 5, 0);
            m_FibreDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_FIBRE"));
            m_FibreDriveInterfacePanel.add(m_FibreDriveInterfaceLabel, m_Gbc);
            m_FibreDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
            m_FibreDriveInterfaceLabel.setLabelFor(m_FibreDriveInterfaceTable);
            JScrollPane fibreDriveTableScrollPane = new JScrollPane(m_FibreDriveInterfaceTable);
            fibreDriveTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
            m_Gbc.weighty = 1;
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_FibreDriveInterfacePanel.add(fibreDriveTableScrollPane, m_Gbc);
            m_FibreDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_FibreDriveInterfaceTable);

        }

        // create the SCSI Drive Interfaces Table panel
        if (m_ScsiDriveTableData != null)
        {
            // Same layout and settings as the SATA table, using the two SCSI headings.
            ControllerPropertiesTableModel scsiDriveTableModel = new ControllerPropertiesTableModel(
                    m_ScsiDriveTableData, m_ScsiDriveColumnHeadings);
            m_ScsiDriveInterfaceTable = new ObjectJTable();
            m_ScsiDriveInterfaceTable.setModel(scsiDriveTableModel);
            m_ScsiDriveInterfaceTable.setColumnSelectionAllowed(false);
            m_ScsiDriveInterfaceTable.setRowSelectionAllowed(false);
            m_ScsiDriveInterfaceTable.setCellSelectionEnabled(false);
            m_ScsiDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            m_Gbc.fill = GridBagConstraints.HORIZONTAL;
            m_Gbc.weighty = 0;
            m_Gbc.insets = new Insets(0, 0, 5, 0);
            m_ScsiDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SCSI"));
            m_ScsiDriveInterfacePanel.add(m_ScsiDriveInterfaceLabel, m_Gbc);
            m_ScsiDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
            m_ScsiDriveInterfaceLabel.setLabelFor(m_ScsiDriveInterfaceTable);
            JScrollPane scsiDriveTableScrollPane = new JScrollPane(m_ScsiDriveInterfaceTable);
            scsiDriveTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));
            m_Gbc.weighty = 1;
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_Gbc.fill = GridBagConstraints.BOTH;
            m_ScsiDriveInterfacePanel.add(scsiDriveTableScrollPane, m_Gbc);
            m_ScsiDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            super.addEscapeListener(m_ScsiDriveInterfaceTable);
        }

    }

    /**
     * Returns true at the first SAS entry in m_DriveInterfaceList, and false when there is none or
     * the array is empty. The list must already be loaded.
     */
    private boolean hasSasDriveInterface()
    {
        for (IOInterfaceTypeData interfaceTypeData : m_DriveInterfaceList)
        {
            if (interfaceTypeData.getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Method that gathers information from each interface in the drive interface list and
     * adds each one to its respective arraylist for table display
     */
    private void getDriveInterfaces()
    {
        // A new row list on every call, so each interface gets its own table row.
        ArrayList<Object> rowData = new ArrayList<Object>();

        // Interface types other than FC, SCSI and SATA match no branch and add nothing; SAS, for
        // example, is handled by its own table model.
        if (m_InterfaceType.getValue() == IOInterfaceType.IO_IF_FC)
        {
            if (!m_FibreExtraColsAdded)
            {
                m_FibreDriveColumnHeadings = new ArrayList<String>();
                m_FibreDriveTableData = new ArrayList();
                // add additional headings
                m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT"));
                m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_PORT_LOCATION"));
                m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
                m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
                m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
                m_FibreDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
                // The seven headings match the seven values added to each Fibre row below, in the
                // same order.
                m_FibreExtraColsAdded = true;
            }
            FibreInterface fibre = m_DriveInterface.getFibre();
            rowData.add(new Integer(fibre.getChannel()));
            // The Ports and Port Location cells are comma-separated strings, built from the drive
            // channel's port list.
            rowData.add(getPortsForChannel(fibre.getChannel()));
            rowData.add(getLocationsForPorts(fibre.getChannel()));
            rowData.add(SamUtilities.getInterfaceSpeedString(fibre.getMaximumInterfaceSpeed().getValue()));
            rowData.add(SamUtilities.getInterfaceSpeedString(fibre.getCurrentInterfaceSpeed().getValue()));
            rowData.add(SamUtilities.getInterfaceControlString(fibre));
            rowData.add(FibreChannelUtils.getLinkStatus(fibre));
            m_FibreDriveTableData.add(rowData);
        }
        else if (m_InterfaceType.getValue() == IOInterfaceType.IO_IF_SCSI)
        {
            if (!m_ScsiExtraColsAdded)
            {
                m_ScsiDriveColumnHeadings = new ArrayList<String>();
                m_ScsiDriveTableData = new ArrayList();
                // add additional headings
                m_ScsiDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
                // The SCSI table has two columns: the channel and the current SCSI ID.
                m_ScsiDriveColumnHeadings.add(Resource.getString("COLUMNHEADING_CURRENT_ID"));
                m_ScsiExtraColsAdded = true;
            }
            SCSIInterface scsi = m_DriveInterface.getScsi();
            rowData.add(new Integer(scsi.getChannel()));
            rowData.add(new Integer(scsi.getScsiID()));
            m_ScsiDriveTableData.add(rowData);
        }
        else if (m_InterfaceType.getValue() == IOInterfaceType.IO_IF_SATA)
        {
            if (!m_SataExtraColsAdded)
            {
                m_SataDriveColumnHeadings = new ArrayList<String>();
                // add additional headings
                m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
                m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
                m_SataDriveColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
                m_SataDriveTableData = new ArrayList();
                m_SataExtraColsAdded = true;
            }
            SATAInterface sata = m_DriveInterface.getSata();
            // The SATA channel is stored as a String, while the Fibre and SCSI channels are stored
            // as Integer objects.
            rowData.add(Integer.toString(sata.getChannel()));
            rowData.add(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
            rowData.add(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
            rowData.add(SamUtilities.getSataDriveInterfaceControlString(sata));
            m_SataDriveTableData.add(rowData);
        }
    }

    /**
     * Joins the names of the channel's ports whose parent is a controller, separated by ", ", and
     * returns an empty string when there are none. Example: ports A (controller), B (other
     * parent), C (controller) gives "A, C".
     */
    private String getPortsForChannel(int channelRef)
    {
        StringBuffer buf = new StringBuffer();
        ChannelPortInfo[] infos = m_Facade.getStorageArrayInfo().getChannelPortInfosForDriveChannel(channelRef);
        boolean listItem = false;
        for (int portCnt = 0; portCnt < infos.length; portCnt++)
        {
            if (infos[portCnt].getPortParent().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER)
            {
                // The listItem flag puts the separator before every name except the first.
                if (listItem)
                {
                    buf.append(", ");
                }
                else
                {
                    listItem = true;
                }
                buf.append(infos[portCnt].getPortName());
            }
        }
        return buf.toString();
    }

    /**
     * Joins the physical locations of the channel's controller-parent ports, dropping a location
     * only when it equals the last one appended. Only back-to-back repeats are removed: locations
     * X, X, Y, X give "X, Y, X".
     */
    private String getLocationsForPorts(int channelRef)
    {
        StorageArrayInfo sainfo = m_Facade.getStorageArrayInfo();
        StringBuffer buf = new StringBuffer();
        ChannelPortInfo infos[] = sainfo.getChannelPortInfosForDriveChannel(channelRef);
        boolean listItem = false;
        String prevLoc = null;
        String curLoc;
        for (int portCnt = 0; portCnt < infos.length; portCnt++)
        {
            // The location is read for every port, but prevLoc changes only when a controller
            // port's location is appended; other ports never count as the previous value.
            curLoc = infos[portCnt].getChannelPortParentInfo().getPhysicalLocationString();
            if ((prevLoc == null) || (!prevLoc.equals(curLoc)))
            {
                if (infos[portCnt].getPortParent().getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER)
                {
                    if (listItem)
                    {
                        buf.append(", ");
                    }
                    else
                    {
                        listItem = true;
                    }
                    buf.append(curLoc);
                    prevLoc = curLoc;
                }
            }
        }
        return buf.toString();
    }

    /**
     * Build the network attributes.
     */
    private void createNetworkTabPanel()
    {
        m_NetworkPanel = new JPanel();
        m_NetworkPanel.setLayout(new GridBagLayout());
        // Resets the constraints, which also throws away the drive tab's anchor and fill changes
        // before this tab is laid out.
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        JPanel labelsPanel = new JPanel();
        // A 1 by 1 GridLayout stretches the scroll pane over the whole labels panel.
        labelsPanel.setLayout(new GridLayout(1, 1));
        m_NetworkPanel.add(labelsPanel, m_Gbc);

        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // get all the controller info
        ControllerProfile.addControllerNetworkProperties(m_Controller, document);
        JScrollPane scroller = new JScrollPane();
        scroller.getViewport().add(document.getEditorPane());
        labelsPanel.add(scroller);

        m_TabbedPane.addTab(Resource.getString("NETWORK_TAB_LABEL"), m_NetworkPanel);
    }

    /**
     * Create the button bar.
     */
    private void createButtonPanel()
    {
        m_ButtonsPanel = new JPanel();
        // Centers the buttons with 20-pixel gaps between them and 12 pixels above and below.
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        // Only the Close button gets this class as its action listener; Help is wired only through
        // the help broker and the CSH ID.
        m_CloseButton.addActionListener(this);
        m_ButtonsPanel.add(m_CloseButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);

        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_HelpButton, HELP_VIEWING_CONTROLLER_PROPERTIES, null);
        }
        // The help ID is set on the button even when there is no help broker.
        CSH.setHelpIDString(m_HelpButton, HELP_VIEWING_CONTROLLER_PROPERTIES);
    }

    /**
     * Assists in the creation of the grid layout constraints.
     */
    private void createGridBagConstraints()
    {
        // Each call replaces m_Gbc with a new object. Because GridBagLayout keeps its own copy of
        // constraints, this does not change components already added.
        m_Gbc = new GridBagConstraints();
        // RELATIVE placement with REMAINDER width makes every component end its row, so components
        // stack vertically, each stretched horizontally by weightx 1.
        m_Gbc.gridx = GridBagConstraints.RELATIVE;
        m_Gbc.gridwidth = GridBagConstraints.REMAINDER;
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_Gbc.weightx = 1;
        m_Gbc.weighty = 1;
    }

    /**
     * Set the dialog width.
     *
     * @return The amount to increase the dialog to fit panels.
     */
    private int setDialogWidth()
    {
        // Returns how many pixels to add so the wider of the Base and Drive Interface tab panels
        // fits, or 0 when both already fit. The Host and Network tabs are not measured.
        int maxIncrease = 0;
        // Subtracts 45 pixels for the space around the panels. Example: a 500-pixel window gives
        // 455 pixels.
        int currentPanelWidth = getSize().width - 45; // get width minus all insets
        int peferredPanelWidth = m_BasePanel.getPreferredSize().width;

        // Continuing the example, a Base panel preferred width of 480 gives a 25-pixel shortfall,
        // which becomes the current maximum.
        if (currentPanelWidth < peferredPanelWidth &&
                maxIncrease < (peferredPanelWidth - currentPanelWidth))
        {
            maxIncrease = peferredPanelWidth - currentPanelWidth;
        }
        // A Drive tab preferred width of 520 gives 65, which is more than 25, so the method
        // returns 65.
        peferredPanelWidth = m_DriveInterfaceTabPanel.getPreferredSize().width;
        if (currentPanelWidth < peferredPanelWidth &&
                maxIncrease < (peferredPanelWidth - currentPanelWidth))
        {
            maxIncrease = peferredPanelWidth - currentPanelWidth;
        }
        return maxIncrease;
    }
}
