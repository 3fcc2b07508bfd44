/*
 * Builds a tabbed properties dialog for one storage controller. The Base tab lists profile text
 * lines plus the controller's clock, the Interface tab holds one table per drive interface kind
 * and a host interface table, and the Network tab lists more text lines. The constructor builds
 * the tabbed pane first and then each tab in turn, because every later step adds a tab to that
 * pane and reuses the shared constraints in m_Gbc. Drive interfaces are read from the controller's
 * array in three passes, each of which sets the shared m_DriveInterface and m_InterfaceType fields
 * before calling getDriveInterfaces, which fills the per-kind heading and row vectors behind the
 * table models. Showing the dialog goes through setVisible, which takes one of two paths depending
 * on whether the first host interface is Fibre Channel, and the Close button ends the dialog by
 * posting a window-closing event.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.profile.ControllerProfileUtils;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.ControllerTime;
import zaltevo.v0912api01.symbol.FibreInterface;
import zaltevo.v0912api01.symbol.IOInterfaceType;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;
import zaltevo.v0912api01.symbol.SATAInterface;
import zaltevo.v0912api01.symbol.SCSIInterface;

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
 * The dialog is its own listener for the Close button and for row selection in the drive tables.
 * Help is wired through the HelpBroker rather than through actionPerformed.
 */
public class ControllerProperties extends FibreHostInterfaceDialog implements ActionListener
{
    /**
     * Panel in the dialog's centre that holds only the tabbed pane.
     */
    private JPanel                   m_TabPanel;
    private JPanel                   m_BasePanel;
    private JPanel                   m_InterfacePanel;
    private JPanel                   m_NetworkPanel;
    private JTabbedPane              m_TabbedPane;
    private JPanel                   m_ButtonsPanel;

    /**
     * One panel per drive interface kind. All three are always added to the Interface tab, but a
     * panel stays empty when the controller reports no interface of that kind.
     */
    private JPanel                   m_FibreDriveInterfacePanel;
    private JPanel                   m_ScsiDriveInterfacePanel;
    private JPanel                   m_SataDriveInterfacePanel;

    private JLabel                   m_FibreDriveInterfaceLabel;
    private JLabel                   m_ScsiDriveInterfaceLabel;
    private JLabel                   m_SataDriveInterfaceLabel;
    
    /**
     * Heading vectors are created lazily by getDriveInterfaces on the first interface of each
     * kind, so each stays null while its kind is absent. The table-building code tests the
     * matching data vector for null before using either vector.
     */
    private Vector                   m_FibreDriveColumnHeadings;
    private Vector                   m_ScsiDriveColumnHeadings;
    private Vector                   m_SataDriveColumnHeadings;
    
    /**
     * Each element is one row vector whose entries line up with the matching heading vector: six
     * entries for Fibre, two for SCSI and four for SATA.
     */
    private Vector                   m_FibreDriveTableData;
    private Vector                   m_ScsiDriveTableData;
    private Vector                   m_SataDriveTableData;

    private JButton                  m_CloseButton;
    private JButton                  m_HelpButton;
    /**
     * Shared constraints object. createGridBagConstraints replaces it and later code edits its
     * insets before each add, so whatever insets were last set apply to the next component added.
     */
    private GridBagConstraints       m_Gbc;
    WorkaroundJLabel                 m_WorkaroundJLabel;
    /**
     * Controller clock value in seconds, as read for this controller's slot. Zero is treated as
     * unknown.
     */
    long                             m_ControllerTime;
    /**
     * Package-visible flag that the Close button clears before the window is closed.
     */
    boolean                          m_DialogOpen = false;
    
    /**
     * Guards that make getDriveInterfaces create the heading and data vectors only once per
     * interface kind, however many interfaces of that kind follow.
     */
    private boolean                  m_FibreExtraColsAdded = false;
    private boolean                  m_SataExtraColsAdded = false;
    private boolean                  m_ScsiExtraColsAdded = false;
    
    /**
     * Filled from the controller in createDriveInterfacePanel. The loop there assumes the array is
     * non-null.
     */
    private IOInterfaceTypeData[]    m_DriveInterfaceList = null;
    /**
     * Loop state handed to getDriveInterfaces through fields rather than parameters. Both fields
     * must be set to the current array entry before each call.
     */
    private IOInterfaceTypeData      m_DriveInterface;
    
    private IOInterfaceType          m_InterfaceType = null;
    
    /**
     * Each table stays null unless at least one drive interface of its kind exists.
     */
    private JTable1                  m_FibreDriveInterfaceTable = null;
    private JTable1                  m_SataDriveInterfaceTable = null;
    private JTable1                  m_ScsiDriveInterfaceTable = null;
    
    /****************************************************************************
     **                 Controller Properties Constructor
     ***************************************************************************/
    public ControllerProperties(Window Owner, 
                                StorageArrayFacade Facade, 
                                ControllerInfo Controller,
                                HelpBroker HB)
    {
        // The superclass must be built first, because the steps below read the facade, controller,
        // help broker and host interface fields it holds.
        super(Owner, Facade, Controller, HB);
        // The order matters. createTabbedPane must run before any tab is added. createBaseTabPanel
        // also calls createGridBagConstraints, which leaves m_Gbc set before
        // createInterfaceTabPanel uses it, since that method never creates its own constraints.
        // Tabs therefore appear as Base, Interface, Network.
        setTitle(Resource.getString("CONTROLLER_PROPERTIES_TITLE"));
        createTabbedPane();
        createBaseTabPanel();
        createInterfaceTabPanel();
        createNetworkTabPanel();
        createButtonPanel();
    }
    
    /***************************************************************************
     **                           setVisible
     ***************************************************************************/
    public void setVisible(boolean aFlag)
    {
        // Only a request to show is intercepted. Hiding goes straight to the superclass.
        if (aFlag)
        {
            // Decided by the first host interface alone. A Fibre host goes through the inherited
            // getHostInterfaces call, and any other host is shown at once through showDialog.
            if (isFibreHostInterface())
            	getHostInterfaces();
            else
            	showDialog();
        }
        else
            super.setVisible(aFlag);
    }

    /***************************************************************************
     **                           valueChanged
     ***************************************************************************/
    public void valueChanged(ListSelectionEvent event)
    {
    }

    /***************************************************************************
     **                           actionPerformed
     ***************************************************************************/
    public void actionPerformed(ActionEvent e)
    {
        // Only the Close button is handled here. The Help button has no action listener of its
        // own, and other sources are ignored.
        if (e.getSource() == m_CloseButton)
        {
            m_DialogOpen = false;
            // Posting WINDOW_CLOSING, rather than calling setVisible(false), sends Close through
            // the same path as the window's own close control, so any window listeners run.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /***************************************************************************
     **                   showDialog - method definition
     ***************************************************************************/
    protected void showDialog()
    {
        // The width grows by the largest shortfall found in setDialogWidth. The extra is zero when
        // both the Base and Interface panels already fit.
        setSize(getSize().width + setDialogWidth(), getSize().height);
        super.setVisible(true);
        // The tabbed pane takes focus so keyboard tab switching works as soon as the dialog
        // appears.
        m_TabbedPane.requestFocus();
    }
    
    /***************************************************************************
     **                   createTabbedPane - method definition
     ***************************************************************************/
    private void createTabbedPane()
    {
        m_TabPanel = new JPanel(new GridBagLayout());
        getContentPane().add("Center", m_TabPanel);
        // The help key is bound on the root pane only when a help broker was supplied. Without one
        // the dialog still works, just with no context help.
        if (m_HelpBroker != null)
            m_HelpBroker.enableHelpKey(this.getRootPane(),
                                       "cntrl_properties",
                                       null);
        
        m_TabbedPane = new JTabbedPane();
        createGridBagConstraints();
        // Insets are set after createGridBagConstraints because that call replaces m_Gbc with
        // fresh defaults.
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        m_TabPanel.add(m_TabbedPane, m_Gbc);
    }
    
    /***************************************************************************
     **                    createBaseTabPanel - method definition
     ***************************************************************************/
    private void createBaseTabPanel()
    {
        // Counts the profile lines that get a label, so the grid can be sized to them plus one row
        // for the clock label.
        int numberOfItems = 0;
        Profile profile = new Profile(m_Facade);
        Vector controllerProperties;
        ControllerTime controllerTime;
        Object[] values = new Object[1];
        
        m_BasePanel = new JPanel();
        m_WorkaroundJLabel = new WorkaroundJLabel();
        m_BasePanel.setLayout(new GridBagLayout());
        createGridBagConstraints();

        m_Gbc.insets = new Insets(15, 15, 10, 15);
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 1));
        m_BasePanel.add(panel, m_Gbc);

        // create the controller properties for the Base tab and add them to
        // the panel
        controllerProperties = profile.getControllerPropertiesFor(m_Controller);
        // The loop stops one short of the vector's size, so the final element returned by the
        // profile gets no label here.
        for (int i = 0; i < controllerProperties.size() - 1; i++)
        {
            String string = (String)controllerProperties.elementAt(i);
            panel.add(new WorkaroundJLabel(string));
            numberOfItems++;
        }

        ((GridLayout)panel.getLayout()).setRows(numberOfItems + 1);
        m_TabbedPane.addTab(Resource.getString("BASE_TAB_LABEL"), m_BasePanel);

        // Add the controller time label
        try
        {
            // Any exception from reading the clock shows n/a, skips the slot check and returns
            // without starting the refresh thread.
            controllerTime = m_Facade.getControllerTime();
        }
        catch (Exception e)
        {
            // Fill in the Message Format braces {} with the value
            values[0] = Resource.getString("NOT_AVAILABLE");
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"),
                                                            values));
            panel.add(m_WorkaroundJLabel);
            return;
        }

        // An exact match on slot name "A" reads the A clock. Any other slot name reads the B
        // clock.
        if (m_Controller.getControllerSlotName().compareTo("A") == 0)
            m_ControllerTime = controllerTime.getControllerATime();
        else
            m_ControllerTime = controllerTime.getControllerBTime();

        // A time of zero means the controller time is unknown: print n/a
        if (m_ControllerTime == 0)
        {
            values[0] = Resource.getString("NOT_AVAILABLE");
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"),
                                                            values));
            panel.add(m_WorkaroundJLabel);
        }
        else
        {
            // Fill in the Message Format braces {} with the value
            values[0] =
                new Date((long)(m_ControllerTime * (long)1000)).toString();
            m_WorkaroundJLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"),
                                                            values));
            panel.add(m_WorkaroundJLabel);

            // Start the controller time thread
            new ControllerPropertiesClosure(this).start();
        }
    }

    /***************************************************************************
     **                  createInterfaceTabPanel - method definition
     ***************************************************************************/
    private void createInterfaceTabPanel()
    {
        m_InterfacePanel = new JPanel();
        m_InterfacePanel.setLayout(new GridBagLayout());
        
        // Drive panels must be built first, because this step both creates the tables and sets the
        // shared m_Gbc fields used for the adds that follow.
        createDriveInterfacePanel();
        // Panels are stacked in the order SATA, Fibre, SCSI, then host, one per row. The host
        // panel comes from the superclass.
        m_Gbc.insets = new Insets(5, 11, 0, 11);
        m_InterfacePanel.add(m_SataDriveInterfacePanel, m_Gbc);
        m_InterfacePanel.add(m_FibreDriveInterfacePanel, m_Gbc);
        m_InterfacePanel.add(m_ScsiDriveInterfacePanel, m_Gbc);
        
        m_Gbc.insets = new Insets(5, 11, 5, 11);
        m_InterfacePanel.add(m_HostInterfacePanel, m_Gbc);
        
        // For a Fibre host the host table is not filled here; setVisible handles that case through
        // getHostInterfaces when the dialog is shown.
        if (isFibreHostInterface() == false)
            setSCSIHostInterfaceTable();

        m_TabbedPane.addTab(Resource.getString("INTERFACE_TAB_LABEL"),
                            m_InterfacePanel);
    }
    
    /***************************************************************************
     **               createDriveInterfacePanel - method definition
     ***************************************************************************/
    private void createDriveInterfacePanel()
    {
    	m_SataDriveInterfacePanel = new JPanel(new GridBagLayout());
    	m_FibreDriveInterfacePanel = new JPanel(new GridBagLayout());
    	m_ScsiDriveInterfacePanel = new JPanel(new GridBagLayout());

        // Every pass reads this same array, so an interface appears in at most one pass according
        // to its type value. Values other than 1, 2 and 3 match no pass and produce no row.
        m_DriveInterfaceList = m_Controller.getDriveInterfaces();
        
        // Collect the SATA (3), then Fibre (2), then SCSI (1) drive interfaces
        for (int i = 0; i < m_DriveInterfaceList.length; i++)
        {
        	m_DriveInterface = m_DriveInterfaceList[i];
        	m_InterfaceType = m_DriveInterface.getInterfaceType();
        	// Rows are added inside getDriveInterfaces through the m_DriveInterface and
        	// m_InterfaceType fields just set. Grouping the passes keeps the rows of each table in
        	// the controller's array order within that kind.
        	if (m_InterfaceType.getValue() == 3)
        		getDriveInterfaces();
        }
        
        for (int i = 0; i < m_DriveInterfaceList.length; i++)
        {
        	m_DriveInterface = m_DriveInterfaceList[i];
        	m_InterfaceType = m_DriveInterface.getInterfaceType();
        	if (m_InterfaceType.getValue() == 2)
        		getDriveInterfaces();
        }
        
        for (int i = 0; i < m_DriveInterfaceList.length; i++)
        {
        	m_DriveInterface = m_DriveInterfaceList[i];
        	m_InterfaceType = m_DriveInterface.getInterfaceType();
        	if (m_InterfaceType.getValue() == 1)
        		getDriveInterfaces();
        }
        
        // A non-null data vector means at least one SATA interface was found. The table, its label
        // and its scroll pane are created only in that case.
        if (m_SataDriveTableData != null)
        {
        	ControllerPropertiesTableModel dataModel = new ControllerPropertiesTableModel(this, m_SataDriveTableData, m_SataDriveColumnHeadings);
        	m_SataDriveInterfaceTable = new JTable1(this);
        	m_SataDriveInterfaceTable.setModel(dataModel);
        	m_SataDriveInterfaceTable.getDefaultRenderer(Object.class);
        	m_SataDriveInterfaceTable.setColumnSelectionAllowed(false);  
        	m_SataDriveInterfaceTable.setRowSelectionAllowed(false);  
        	m_SataDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
        	
        	// Label and table are added with m_Gbc's full-row width, so each takes its own row
        	// inside the kind's panel.
        	m_Gbc.insets = new Insets(5, 0, 5, 0);
            m_SataDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SATA"));
            m_SataDriveInterfacePanel.add(m_SataDriveInterfaceLabel, m_Gbc);
            m_SataDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SATA_MNEMONIC"));
            // setLabelFor together with the mnemonic lets the mnemonic key move focus to this
            // table.
            m_SataDriveInterfaceLabel.setLabelFor(m_SataDriveInterfaceTable);

            JScrollPane scrollPane = new JScrollPane();// For the table component.
            // Pinning preferred, minimum and maximum size to 200 by 70 keeps the scroll area
            // fixed, so longer tables scroll instead of growing the dialog.
            scrollPane.setPreferredSize(new Dimension(200, 70));
            scrollPane.setMinimumSize(new Dimension(200, 70));
            scrollPane.setMaximumSize(new Dimension(200, 70));
            scrollPane.getViewport().add(m_SataDriveInterfaceTable);
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_SataDriveInterfacePanel.add(scrollPane, m_Gbc);
            // The dialog is registered as a selection listener, but its valueChanged method is
            // empty.
            m_SataDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            
            addEscapeListener(m_SataDriveInterfaceTable);
        }
        
        // Same construction as the SATA block, applied to the Fibre rows and headings.
        if (m_FibreDriveTableData != null)
        {
        	ControllerPropertiesTableModel dataModel = new ControllerPropertiesTableModel(this, m_FibreDriveTableData, m_FibreDriveColumnHeadings);
        	m_FibreDriveInterfaceTable = new JTable1(this);
            m_FibreDriveInterfaceTable.setModel(dataModel);
            m_FibreDriveInterfaceTable.getDefaultRenderer(Object.class);
            m_FibreDriveInterfaceTable.setColumnSelectionAllowed(false);  
            m_FibreDriveInterfaceTable.setRowSelectionAllowed(false);  
            m_FibreDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
            
            m_Gbc.insets = new Insets(5, 0, 5, 0);
            m_FibreDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_FIBRE"));
            m_FibreDriveInterfacePanel.add(m_FibreDriveInterfaceLabel, m_Gbc);
            m_FibreDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
            m_FibreDriveInterfaceLabel.setLabelFor(m_FibreDriveInterfaceTable);

            JScrollPane scrollPane = new JScrollPane();// For the table component.
            scrollPane.setPreferredSize(new Dimension(200, 70));
            scrollPane.setMinimumSize(new Dimension(200, 70));
            scrollPane.setMaximumSize(new Dimension(200, 70));
            scrollPane.getViewport().add(m_FibreDriveInterfaceTable);
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_FibreDriveInterfacePanel.add(scrollPane, m_Gbc);
            m_FibreDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            
            addEscapeListener(m_FibreDriveInterfaceTable);
        }
        
        // Same construction as the SATA block, applied to the SCSI rows and headings.
        if (m_ScsiDriveTableData != null)
        {
        	ControllerPropertiesTableModel dataModel = new ControllerPropertiesTableModel(this, m_ScsiDriveTableData, m_ScsiDriveColumnHeadings);
        	m_ScsiDriveInterfaceTable = new JTable1(this);
            m_ScsiDriveInterfaceTable.setModel(dataModel);
            m_ScsiDriveInterfaceTable.getDefaultRenderer(Object.class);
            m_ScsiDriveInterfaceTable.setColumnSelectionAllowed(false);  
            m_ScsiDriveInterfaceTable.setRowSelectionAllowed(false);  
            m_ScsiDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
            
            m_Gbc.insets = new Insets(5, 0, 5, 0);
            m_ScsiDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SCSI"));
            m_ScsiDriveInterfacePanel.add(m_ScsiDriveInterfaceLabel, m_Gbc);
            m_ScsiDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
            m_ScsiDriveInterfaceLabel.setLabelFor(m_ScsiDriveInterfaceTable);

            JScrollPane scrollPane = new JScrollPane();// For the table component.
            scrollPane.setPreferredSize(new Dimension(200, 70));
            scrollPane.setMinimumSize(new Dimension(200, 70));
            scrollPane.setMaximumSize(new Dimension(200, 70));
            scrollPane.getViewport().add(m_ScsiDriveInterfaceTable);
            m_Gbc.insets = new Insets(0, 0, 10, 0);
            m_ScsiDriveInterfacePanel.add(scrollPane, m_Gbc);
            m_ScsiDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
            
            addEscapeListener(m_ScsiDriveInterfaceTable);
        }
    }
    
    /***************************************************************************
     **                  getDriveInterfaces - method definition
     ***************************************************************************/
    private void getDriveInterfaces()
    {
    	// Each call builds exactly one new row for the current m_DriveInterface and appends it to
    	// the table data for its kind.
    	Vector row = new Vector();
    	FibreInterface fi;
    	SCSIInterface scsi;
    	
    	// 2 = Fibre Channel
    	if (m_InterfaceType.getValue() == 2)
        {
            // The first Fibre interface also creates the data vector, so the data vector and
            // headings for a kind are either both present or both null.
            if ( !m_FibreExtraColsAdded )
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
            
            fi = m_DriveInterface.getFibre();
            
            // Entries must follow the heading order: channel, current loop id, maximum rate,
            // current rate, rate control, link status.
            row.addElement(new Integer(fi.getChannel()));
            row.addElement(formatLoopID(fi.getLoopID()));
            row.addElement(speedToString(fi.getMaxSpeed()));
            row.addElement(speedToString(fi.getSpeed()));
            row.addElement(SamUtilities.getInterfaceControlString(fi));
            row.addElement(ControllerProfileUtils.getLinkStatus(fi));
            
            m_FibreDriveTableData.addElement(row);
        }
        // 1 = SCSI
        else if (m_InterfaceType.getValue() == 1)
        {
            // First SCSI interface creates the two-column heading set, channel then ID.
            if ( !m_ScsiExtraColsAdded )
            {
            	m_ScsiDriveColumnHeadings = new Vector();
            	m_ScsiDriveTableData = new Vector();
                m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
                
                m_ScsiExtraColsAdded = true;
            }

            // Each SCSI row holds the channel and SCSI ID as Integer objects.
            scsi = m_DriveInterface.getScsi();
            row.addElement(new Integer(scsi.getChannel()));
            row.addElement(new Integer(scsi.getScsiID()));

            m_ScsiDriveTableData.addElement(row);
        }
        // 3 = SATA
        else if (m_InterfaceType.getValue() == 3)
        {
            // First SATA interface creates the four-column heading set, which has no ID column.
            if ( !m_SataExtraColsAdded )
            {
            	m_SataDriveColumnHeadings = new Vector();
            	m_SataDriveTableData = new Vector();
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
                m_SataDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
                
                m_SataExtraColsAdded = true;
            }

            SATAInterface sata;

            sata = m_DriveInterface.getSata();

            // The SATA channel is stored as a String, whereas the Fibre and SCSI channels are
            // stored as Integers.
            row.addElement(Integer.toString(sata.getChannel()));
            // Speed enums are reduced to their numeric values before being formatted by the shared
            // utility.
            row.addElement(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
            row.addElement(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
            row.addElement(SamUtilities.getSataDriveInterfaceControlString(sata));

            m_SataDriveTableData.addElement(row);

        }
    }
    
    /***************************************************************************
     **                    createNetworkTabPanel - method definition
     ***************************************************************************/
    private void createNetworkTabPanel()
    {
        // Counts network lines so the grid rows can be sized from them.
        int numberOfItems = 0;
        Vector controllerNetworkProperties;
        
        m_NetworkPanel = new JPanel();
        m_NetworkPanel.setLayout(new GridBagLayout());
        createGridBagConstraints();
        m_Gbc.insets = new Insets(15, 15, 10, 15);
        JPanel panel = new JPanel();
        panel.setLayout(new GridLayout(1, 1));
        m_NetworkPanel.add(panel, m_Gbc);

        // create the controller properties for the Network tab and add them
        // to the panel
        controllerNetworkProperties =
                Profile.getControllerNetworkProperties(m_Controller);
        // Unlike the Base tab, this loop adds a label for every element of the returned vector.
        for (int i = 0; i < controllerNetworkProperties.size(); i++)
        {
            String string = (String)controllerNetworkProperties.elementAt(i);
            panel.add(new WorkaroundJLabel(string));
            numberOfItems++;
        }

        ((GridLayout)panel.getLayout()).setRows(numberOfItems + 5);
        m_TabbedPane.addTab(Resource.getString("NETWORK_TAB_LABEL"),
                            m_NetworkPanel);
    }
    
    /***************************************************************************
     **                      createButtonPanel - method definition
     ***************************************************************************/
    private void createButtonPanel()
    {
        m_ButtonsPanel = new JPanel();
        // FlowLayout is centred, with 20-pixel gaps between buttons and 12 pixels above and below.
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        getContentPane().add("South", m_ButtonsPanel);

        // Close button
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        // Only Close is routed to actionPerformed. Help is handled by the help broker.
        m_CloseButton.addActionListener(this);
        m_ButtonsPanel.add(m_CloseButton);

        // Help button
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(m_HelpButton);
        // The button opens help only when a broker exists. The help ID string is set either way,
        // so context lookups can still find the topic.
        if (m_HelpBroker != null)
            m_HelpBroker.enableHelpOnButton(m_HelpButton,
                                            "cntrl_properties",
                                            null);
        CSH.setHelpIDString(m_HelpButton, "cntrl_properties");
    }

    /***************************************************************************
     **                    setSCSIHostInterfaceTable - method definition
     ***************************************************************************/
    private void setSCSIHostInterfaceTable()
    {
        // Builds a fresh two-column model of channel and SCSI ID, one row per host interface, and
        // installs it on the inherited host table, replacing its current model.
        Vector hostInterfaceTableData = new Vector();
        Vector hostInterfaceColumnHeadings = new Vector();
        Vector row = new Vector();
        SCSIInterface scsi;
        JLabel label;

        // Reading element 0 means the host interface list must hold at least one entry.
        scsi = m_HostInterfaceList[0].getScsi();

        // create the host interface table for a SCSI controller
        label = new WorkaroundJLabel();
        // Each host interface is read as SCSI. Only non-Fibre hosts reach this method, from
        // createInterfaceTabPanel.
        for (int i = 0; i < m_HostInterfaceList.length; i++)
        {
            row = new Vector();
            scsi = m_HostInterfaceList[i].getScsi();
            row.addElement(new Integer(scsi.getChannel()));
            row.addElement(new Integer(scsi.getScsiID()));
            hostInterfaceTableData.addElement(row);
        }

        hostInterfaceColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
        hostInterfaceColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
        
        label.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SCSI"));
        label.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
        // The label is tied to the host table for mnemonic focus, but this method never adds it to
        // any panel.
        label.setLabelFor(m_HostInterfaceTable);
        

        ControllerPropertiesTableModel dataModel = new ControllerPropertiesTableModel(this, hostInterfaceTableData, hostInterfaceColumnHeadings);
        // Installing a new model replaces whatever rows the table held before.
        m_HostInterfaceTable.setModel(dataModel);
    }

    /***************************************************************************
     **                      isFibreHostInterface - method definition
     ***************************************************************************/
    private boolean isFibreHostInterface()
    {
        // Only type value 2 gives true. Any other value, including unexpected ones, gives false.
        boolean isFibre = false;
        IOInterfaceType iot = null;

        // The first host interface decides for the whole controller. An empty host list would
        // throw ArrayIndexOutOfBoundsException here.
        iot = m_HostInterfaceList[0].getInterfaceType();

        // 2 = Fibre Channel, 1 = SCSI
        if (iot.getValue() == 2)
        {
            isFibre = true;
        }
        else if (iot.getValue() == 1)
        {
            isFibre = false;
        }

        return isFibre;
    }

    /***************************************************************************
     **              createGridBagConstraints - method definition
     ***************************************************************************/
    private void createGridBagConstraints()
    {
        m_Gbc = new GridBagConstraints();
        // RELATIVE placement with gridwidth 0, which equals GridBagConstraints.REMAINDER, puts
        // each added component on a new row of its own.
        m_Gbc.gridx = GridBagConstraints.RELATIVE;
        m_Gbc.gridwidth = 0;
        // Fill both ways with weight 1 in each direction, so components share any extra space in
        // the container.
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_Gbc.weightx = 1.0;
        m_Gbc.weighty = 1.0;
    }

    /***************************************************************************
     **                 setDialogWidth - method definition
     ***************************************************************************/
    private int setDialogWidth()
    {
        // Returns the larger of the Base and Interface panels' shortfalls against the usable
        // width, or zero. For example, with a dialog 500 wide the usable width is 455; a Base
        // panel wanting 480 gives 25 and an Interface panel wanting 520 gives 65, so 65 is
        // returned.
        int tempSize = 0;
        // This value is slightly smaller than the width, to provide some space
        // on the sides.
        int dialogSize = getSize().width - 45;
        int panelSize;

        // The Network tab is not measured, so only the Base and Interface panels can widen the
        // dialog.
        panelSize = m_BasePanel.getPreferredSize().width;
        if (dialogSize < panelSize)
        {
            // The inner test keeps the larger shortfall. It matters for the second panel, because
            // the first panel's test always passes when it is reached.
            if (tempSize < (panelSize - dialogSize))
                tempSize = panelSize - dialogSize;
        }

        panelSize = m_InterfacePanel.getPreferredSize().width;
        if (dialogSize < panelSize)
        {
            if (tempSize < (panelSize - dialogSize))
                tempSize = panelSize - dialogSize;
        }

        return tempSize;
    }
}
