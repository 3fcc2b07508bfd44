/*
 * Builds a modal-style properties dialog for one storage controller, with tabs for base properties
 * and controller time, drive interfaces, host interfaces and network settings, plus Close and Help
 * buttons. The constructor builds every tab in a fixed order that shares one GridBagConstraints
 * object, and some builders reuse the values left by earlier ones. Drive-interface rows are
 * gathered by looping over the controller's drive interfaces, which passes each one to
 * getDriveInterfaces through the m_DriveInterface and m_InterfaceType fields. Those rows are
 * sorted into separate fibre, SCSI and SATA vectors, and a table is built only for a type that has
 * data. Showing the dialog widens it to fit the base and drive tabs, except with a fibre host
 * interface, where showing is handed to the inherited getHostInterfaces.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveChannelPortInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.profile.ControllerProfile;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.HTMLDocumentWrapper;
import zaltevo.v0914api00.shared.QuickHelpButton;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.ControllerTime;
import zaltevo.v0914api00.symbol.FibreInterface;
import zaltevo.v0914api00.symbol.IOInterfaceType;
import zaltevo.v0914api00.symbol.IOInterfaceTypeData;
import zaltevo.v0914api00.symbol.SATAInterface;
import zaltevo.v0914api00.symbol.SCSIInterface;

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
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;

/**
 * This class will create a dialog that displays information about a controller. 
 * The dialog contains 4 tabs: Base, Drive Interface, Host Interface and Network. The base tab shows the
 * controller properties and the controller time.
 * The drive tab lists the drive channels and the ports associated with each channel.
 *
 **/


public class ControllerProperties extends FibreHostInterfaceDialog implements ActionListener
{
    private JPanel m_TabPanel;
    private JPanel m_BasePanel;
    private JPanel m_DriveInterfaceTabPanel;
    private JPanel m_HostInterfaceTabPanel;
    private JPanel m_NetworkPanel;
    private JTabbedPane m_TabbedPane;
    private JPanel m_ButtonsPanel;
    private JLabel m_FibreDriveInterfaceLabel;
    private JLabel m_ScsiDriveInterfaceLabel;
    private JLabel m_SataDriveInterfaceLabel;
    private JPanel m_FibreDriveInterfacePanel;
    private JPanel m_ScsiDriveInterfacePanel;
    private JPanel m_SataDriveInterfacePanel;

    /**
     * Column headings and row data per drive interface type; each pair stays null until
     * getDriveInterfaces meets the first interface of that type, and the later null checks use
     * that to decide whether a table is built.
     */
    private Vector m_FibreDriveColumnHeadings; 
    private Vector m_ScsiDriveColumnHeadings; 
    private Vector m_SataDriveColumnHeadings; 
    private Vector m_FibreDriveTableData;
    private Vector m_ScsiDriveTableData;
    private Vector m_SataDriveTableData;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private GridBagConstraints m_Gbc;
    /**
     * Package visible; createBaseTabPanel writes the formatted controller time into this label.
     */
    JLabel m_TimeStampLabel;
    /**
     * Controller time in seconds, as read from ControllerTime; zero is treated as not available.
     */
    long m_ControllerTime;
    boolean m_IsDialogOpen = false;
    /**
     * Set once the headings and data vectors for a type are created, so later interfaces of the
     * same type only append rows.
     */
    private boolean m_FibreExtraColsAdded = false;
    private boolean m_ScsiExtraColsAdded = false;
    private boolean m_SataExtraColsAdded = false;
    /**
     * Per-iteration state for the loop in createDriveInterfacePanel; getDriveInterfaces reads
     * m_DriveInterface and m_InterfaceType instead of taking parameters.
     */
    private IOInterfaceTypeData[] m_DriveInterfaceList = null;
    private IOInterfaceTypeData m_DriveInterface = null;
    private IOInterfaceType m_InterfaceType = null;

    private JTable m_FibreDriveInterfaceTable = null;
    private JTable m_SataDriveInterfaceTable = null;
    private JTable m_ScsiDriveInterfaceTable = null;

    /**
     * Help ID used for the F1 key on the root pane, the Help button and its CSH ID string.
     */
    private static final String BASE_TAB_CONTEXT_ID = "cntrl_properties";

    public ControllerProperties(Window window, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
	{
		// The tab builders below must run in this order. createDriveInterfaceTabPanel and
		// createHostInterfaceTabPanel do not reset m_Gbc, so they inherit the gridwidth, gridx and
		// weightx set by the createGridBagConstraints call in createBaseTabPanel.
		super(window, facade, controller, helpBroker);
		this.setTitle(Resource.getString("CONTROLLER_PROPERTIES_TITLE"));
		createTabbedPane();
		createBaseTabPanel();
		createDriveInterfaceTabPanel();
		createHostInterfaceTabPanel();
		createNetworkTabPanel();
        createButtonPanel();
	}

    public void setVisible(boolean show)
	{
		// Only showing is intercepted. Hiding goes straight to the superclass so it bypasses the
		// resizing in showDialog.
		if (show == true)
		{
			if (isFibreHostInterface())
			{
				// With a fibre host interface, showing is delegated to the inherited
				// getHostInterfaces and showDialog is not called here.
				getHostInterfaces();
			}
			else
			{
				showDialog();
			}
		}
		else
		{
			super.setVisible(show);
		}
		return;
	}
	/**
	* Ignores selection changes in the drive interface tables.
	**/
	public void valueChanged(ListSelectionEvent e)
	{

    }
	/**
	* Will handle the events that occur if the user clicks on the Close button.
	**/
	public void actionPerformed(ActionEvent e)
	{
        if (e.getSource() == m_CloseButton)
        {
            // Cleared before the closing event is sent, so anything that checks the flag sees the
            // dialog as closed.
            m_IsDialogOpen = false;
            // Posting WINDOW_CLOSING runs the window's normal close handling, as if the user had
            // closed it from the title bar.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
		return;
	}
    
    protected void showDialog()
    {
		// Adds the shortfall from setDialogWidth to the current width; the height is left
		// unchanged.
		setSize(getSize().width + setDialogWidth(), getSize().height);
		super.setVisible(true);
		m_TabbedPane.requestFocus();
    }
	/**
	* Will create a tabbed pane for the top half of the interface.
	**/
	private void createTabbedPane()
	{
		// The tab panel fills the center of the content pane, and createButtonPanel later puts the
		// buttons in the south.
		m_TabPanel = new JPanel(new GridBagLayout());
		getContentPane().add("Center", m_TabPanel);
		// The help key on the root pane opens the base tab's help topic whichever tab is selected;
		// it is skipped when no help broker was given.
		if (m_HelpBroker != null)
			m_HelpBroker.enableHelpKey(getRootPane(), BASE_TAB_CONTEXT_ID, null);
		m_TabbedPane = new JTabbedPane();
		createGridBagConstraints();
		m_Gbc.insets = new Insets(15,15,10,15);
		m_TabPanel.add(m_TabbedPane, m_Gbc);

		return;
    }

	/**
	* Will create the base tab properties panel and show the controller time.
	**/
	private void createBaseTabPanel()
	{
		// The time label goes first in a vertical box, with the HTML property text in a scroll
		// pane below it, so the time stays above the properties.
		ControllerProfile controllerProfile = new ControllerProfile(m_Facade);
		Object[] args = new Object[1];
		m_BasePanel = new JPanel();
		m_TimeStampLabel = new JLabel();
		JPanel timeStamp = new JPanel();
		timeStamp.setLayout(new BoxLayout(timeStamp, BoxLayout.X_AXIS));
		timeStamp.add(m_TimeStampLabel);
		// Horizontal glue keeps the time label left aligned in its row.
		timeStamp.add(Box.createHorizontalGlue());

		m_BasePanel.setLayout(new GridBagLayout());
		createGridBagConstraints();
		m_Gbc.insets = new Insets(15,15,10,15);
		JPanel boxPanel = new JPanel();
		boxPanel.setLayout(new BoxLayout( boxPanel, BoxLayout.Y_AXIS));
		boxPanel.add(timeStamp);
		m_BasePanel.add(boxPanel, m_Gbc);
		HTMLDocumentWrapper baseProperties = new HTMLDocumentWrapper();
		// ControllerProfile writes the controller's properties into the HTML document whose editor
		// pane is shown in the scroll pane.
		controllerProfile.addControllerPropertiesFor(m_Controller,baseProperties);
		JScrollPane areaScrollPane = new JScrollPane();
		areaScrollPane.getViewport().add(baseProperties.getEditorPane());
		boxPanel.add(areaScrollPane);
		m_TabbedPane.addTab(Resource.getString("BASE_TAB_LABEL"), m_BasePanel);
		ControllerTime controllerTime;

		try
		{
			// If reading the time fails, the label shows the not-available text and the method
			// returns, so no updater thread is started.
			controllerTime = m_Facade.getControllerTime();
		}
		catch (Exception e)
		{
			args[0] = Resource.getString("NOT_AVAILABLE");
			m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
			return;
		}

		// A slot name of exactly "A" selects controller A's time; any other slot name, including a
		// lowercase "a", selects controller B's.
		if (m_Controller.getControllerSlotName().compareTo("A") == 0)
		{
			m_ControllerTime = controllerTime.getControllerATime();
		}
		else
		{
			m_ControllerTime = controllerTime.getControllerBTime();
		}

		if (m_ControllerTime  == 0)
		{
			args[0] = Resource.getString("NOT_AVAILABLE");
			m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));
		}
		else
		{
			// The stored value is in seconds, so it is multiplied by 1000 to get the milliseconds
			// Date expects; for example 1000 seconds becomes 1,000,000 ms after the epoch.
			args[0] = new Date(m_ControllerTime * 1000).toString();
			m_TimeStampLabel.setText(MessageFormat.format(Resource.getString("CONTROLLER_TIME"), args));

// Start a thread that updates the controller time.

			new ControllerPropertiesClosure(this).start();
		}
		return;
	}
	/**
	* Will create the drive interface tab panel and all of its components. 
	**/
    private void createDriveInterfaceTabPanel()
	{
        m_DriveInterfaceTabPanel = new JPanel();
        m_DriveInterfaceTabPanel.setLayout(new GridBagLayout());

        // m_Gbc is not recreated here, so it still holds the gridwidth REMAINDER and weightx 1
        // from createBaseTabPanel; only fill, weighty and insets are changed.
        m_Gbc.fill = GridBagConstraints.HORIZONTAL;
        m_Gbc.weighty=0.0;
        m_Gbc.insets = new Insets(5,15,0,15);
        QuickHelpButton quickDriveHelp = new QuickHelpButton(Resource.getString("QUICK_HELP_DRIVE_CHANNELS"), "fa_info_drive_chan", m_HelpBroker);
        quickDriveHelp.setMargin(new Insets(0,0,0,0));
        m_DriveInterfaceTabPanel.add(quickDriveHelp, m_Gbc);

        // Drive panels are built only when the controller's status value is neither 2 nor 3.
        // Otherwise the tab holds only the quick-help button.
        if ((m_Controller.getStatus().getValue() != 2) && (m_Controller.getStatus().getValue() != 3))
        {
			// The build leaves m_Gbc with fill BOTH and weighty 1 whenever any table was made, and
			// the panels added below take those values.
			createDriveInterfacePanel();
			m_Gbc.insets = new Insets(5,15,0,15);
			// The panels are stacked SATA, fibre, then SCSI, and a type with no interfaces adds
			// nothing.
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
        }
        m_TabbedPane.addTab(Resource.getString("DRIVE_INTERFACE_TAB_LABEL"), m_DriveInterfaceTabPanel);

		return;
	}
	/**
	* Will create the host interface tab panel and all of its components.
	**/
	private void createHostInterfaceTabPanel()
	{
		m_HostInterfaceTabPanel = new JPanel();
		m_HostInterfaceTabPanel.setLayout(new GridBagLayout());
		m_Gbc.insets = new Insets(5, 15, 5, 15);
		// m_HostInterfacePanel comes from the superclass; this tab only wraps it with insets and
		// uses the constraints left by the drive tab.
		m_HostInterfaceTabPanel.add(m_HostInterfacePanel, m_Gbc);
		if (!isFibreHostInterface())
		{
			// For a non-fibre host interface the host table is filled here. The fibre case is
			// handled when the dialog is shown.
			setSCSIHostInterfaceTable();
		}

		m_TabbedPane.addTab(Resource.getString("HOST_INTERFACE_TAB_LABEL"), m_HostInterfaceTabPanel);
		return;
	}
	/**
	* Will create the panels and tables for the SATA, fibre and SCSI drive interfaces. 
	**/
	private void createDriveInterfacePanel()
	{
		// Create the drive interface panels

        m_SataDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_FibreDriveInterfacePanel = new JPanel(new GridBagLayout());
        m_ScsiDriveInterfacePanel = new JPanel(new GridBagLayout());

		// Each pass loads the shared fields before calling getDriveInterfaces. For example,
		// interfaces of types fibre, fibre and SATA give two fibre rows, one SATA row and a null
		// SCSI vector.
		m_DriveInterfaceList = m_Controller.getDriveInterfaces();
		for (int i = 0; i < m_DriveInterfaceList.length; i++)
		{
			m_DriveInterface = m_DriveInterfaceList[i];
			m_InterfaceType = m_DriveInterface.getInterfaceType();
			getDriveInterfaces();
		}

		if (m_SataDriveTableData != null)
		{
		
        ControllerPropertiesTableModel tableModel = new ControllerPropertiesTableModel(m_SataDriveTableData, m_SataDriveColumnHeadings);
        // The three table blocks below differ only in their data and label keys. Each table allows
        // neither row nor column selection, and its selection listener, valueChanged, does
        // nothing.
        m_SataDriveInterfaceTable = new UnmanagedFocusTable();
        m_SataDriveInterfaceTable.setModel(tableModel);

        m_SataDriveInterfaceTable.getDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);
        m_SataDriveInterfaceTable.setColumnSelectionAllowed(false);

		m_SataDriveInterfaceTable.setRowSelectionAllowed(false);

		m_SataDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
        m_Gbc.fill=GridBagConstraints.HORIZONTAL;
        m_Gbc.weighty=0;
        m_Gbc.insets = new Insets(0, 0, 5, 0);
        // The label's mnemonic and setLabelFor let the keyboard shortcut move focus to the table.
        m_SataDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SATA"));
		m_SataDriveInterfacePanel.add(m_SataDriveInterfaceLabel, m_Gbc);
		m_SataDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SATA_MNEMONIC"));
		m_SataDriveInterfaceLabel.setLabelFor(m_SataDriveInterfaceTable);

        JScrollPane scrollPane = new JScrollPane(m_SataDriveInterfaceTable);
        // Painting the viewport with the UIManager "window" color makes the empty area below the
        // rows match the table background.
        scrollPane.getViewport().setBackground(UIManager.getColor("window"));
        // The label row is added with weighty 0 and the scroll pane with weighty 1 and fill BOTH,
        // so extra vertical space goes to the table.
        m_Gbc.weighty = 1;
        m_Gbc.insets = new Insets(0, 0, 10, 0);
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_SataDriveInterfacePanel.add(scrollPane, m_Gbc);
        m_SataDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
        // The superclass escape listener is attached to each table so that Escape works while the
        // table has focus.
        super.addEscapeListener(m_SataDriveInterfaceTable);
		}
				
		if (m_FibreDriveTableData != null)
		{
		

		ControllerPropertiesTableModel tableModel = new ControllerPropertiesTableModel(m_FibreDriveTableData, m_FibreDriveColumnHeadings);
		m_FibreDriveInterfaceTable = new UnmanagedFocusTable();
		m_FibreDriveInterfaceTable.setModel(tableModel);

		m_FibreDriveInterfaceTable.getDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);
		m_FibreDriveInterfaceTable.setColumnSelectionAllowed(false);

		m_FibreDriveInterfaceTable.setRowSelectionAllowed(false);

		m_FibreDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_Gbc.fill=GridBagConstraints.HORIZONTAL;
        m_Gbc.weighty=0;
		m_Gbc.insets = new Insets(0, 0, 5, 0);
		m_FibreDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_FIBRE"));
		m_FibreDriveInterfacePanel.add(m_FibreDriveInterfaceLabel, m_Gbc);
		m_FibreDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
		m_FibreDriveInterfaceLabel.setLabelFor(m_FibreDriveInterfaceTable);

        JScrollPane scrollPane = new JScrollPane(m_FibreDriveInterfaceTable);
        scrollPane.getViewport().setBackground(UIManager.getColor("window"));
        m_Gbc.weighty = 1;
        m_Gbc.insets = new Insets(0, 0, 10, 0);
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_FibreDriveInterfacePanel.add(scrollPane, m_Gbc);

        m_FibreDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_FibreDriveInterfaceTable);
		}

				
		if (m_ScsiDriveTableData != null)
		{

		ControllerPropertiesTableModel tableModel = new ControllerPropertiesTableModel(m_ScsiDriveTableData, m_ScsiDriveColumnHeadings);
		m_ScsiDriveInterfaceTable = new UnmanagedFocusTable();
		m_ScsiDriveInterfaceTable.setModel(tableModel);

		m_ScsiDriveInterfaceTable.getDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);
		m_ScsiDriveInterfaceTable.setColumnSelectionAllowed(false);

		m_ScsiDriveInterfaceTable.setRowSelectionAllowed(false);

		m_ScsiDriveInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


        m_Gbc.fill=GridBagConstraints.HORIZONTAL;
        m_Gbc.weighty=0;
        m_Gbc.insets = new Insets(0, 0, 5, 0);
        m_ScsiDriveInterfaceLabel = new WorkaroundJLabel(Resource.getString("DRIVE_INTERFACE_TABLE_LABEL_SCSI"));
		m_ScsiDriveInterfacePanel.add(m_ScsiDriveInterfaceLabel, m_Gbc);
		m_ScsiDriveInterfaceLabel.setDisplayedMnemonic(Resource.getChar("DRIVE_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
		m_ScsiDriveInterfaceLabel.setLabelFor(m_ScsiDriveInterfaceTable);

        JScrollPane scrollPane = new JScrollPane(m_ScsiDriveInterfaceTable);
        scrollPane.getViewport().setBackground(UIManager.getColor("window"));
        m_Gbc.weighty = 1;
        m_Gbc.insets = new Insets(0, 0, 10, 0);
        m_Gbc.fill = GridBagConstraints.BOTH;
        m_ScsiDriveInterfacePanel.add(scrollPane, m_Gbc);
        m_ScsiDriveInterfaceTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_ScsiDriveInterfaceTable);

		}

		return;
	}

	/**
	* Will add the table row and, once per type, the column headings for the current drive interface.
	**/
	private void getDriveInterfaces()
	{
		Vector rowElements = new Vector();
		// Type value 2 fills the fibre table, 1 fills the SCSI table and 3 fills the SATA table;
		// any other value adds no row.
		if (m_InterfaceType.getValue() == 2)
		{
			// Headings and the data vector are created together on the first interface of a type,
			// so a non-null data vector always has matching headings.
			if (m_FibreExtraColsAdded == false)
			{
				m_FibreDriveColumnHeadings = new Vector();
				m_FibreDriveTableData = new Vector();
				m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
				m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PORT"));
				m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PORT_LOCATION"));
				m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
				m_FibreDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
				m_FibreExtraColsAdded = true;
			}
			FibreInterface fibre = m_DriveInterface.getFibre();
			// A fibre row has five cells: the channel number, the comma-joined port names, the
			// port locations, the maximum speed from the inherited speedToString, and the
			// rate-control text.
			rowElements.addElement(new Integer(fibre.getChannel()));
			rowElements.addElement(getPortsForChannel(fibre.getChannel()));
			rowElements.addElement(getLocationsForPorts(fibre.getChannel()));
			rowElements.addElement(speedToString(fibre.getMaxSpeed()));
			rowElements.addElement(SamUtilities.getInterfaceControlString(fibre));
			m_FibreDriveTableData.addElement(rowElements);
		}
		else
		{
			if (m_InterfaceType.getValue() == 1)
			{
				if (m_ScsiExtraColsAdded == false)
				{
					m_ScsiDriveColumnHeadings = new Vector();
					m_ScsiDriveTableData = new Vector();
					m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
					m_ScsiDriveColumnHeadings.addElement(Resource.getString("COLUMNHEADING_CURRENT_ID"));
					m_ScsiExtraColsAdded = true;
				}
				SCSIInterface scsi = m_DriveInterface.getScsi();
				// A SCSI row has two cells: the channel and the controller's current SCSI ID.
				rowElements.addElement(new Integer(scsi.getChannel()));
				rowElements.addElement(new Integer(scsi.getScsiID()));
				m_ScsiDriveTableData.addElement(rowElements);
			}
			else
			{
				if (m_InterfaceType.getValue() == 3)
				{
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
					SATAInterface sata = m_DriveInterface.getSata();
					// The SATA channel is stored as a String, while the fibre and SCSI channels
					// are stored as Integer objects.
					rowElements.addElement(Integer.toString(sata.getChannel()));
					// Both speed cells pass the enum's integer value through the same formatter,
					// so the maximum and current rates are shown the same way.
					rowElements.addElement(SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue()));
					rowElements.addElement(SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue()));
					rowElements.addElement(SamUtilities.getSataDriveInterfaceControlString(sata));
					m_SataDriveTableData.addElement(rowElements);
				}
			}
		}
		return;
	}
    private String getPortsForChannel(int channel)
    {
        // Joins the names of the ports on the channel with ", ". For ports named P1 and P2 the
        // result is "P1, P2", and a channel with no ports gives an empty string.
        StringBuffer portsList = new StringBuffer();
        StorageArrayInfo array = m_Facade.getStorageArrayInfo();
        DriveChannelPortInfo[] ports = array.getDriveChannelPortInfosForChannel(channel);
        
        boolean needComma = false;
        for (int i = 0; i < ports.length; i++)
        {
            if (needComma)
                portsList.append(", ");
            else
                needComma = true;
            portsList.append(ports[i].getPortName());
        }
        return(portsList.toString());
    }
    private String getLocationsForPorts(int channel)
    {
        StorageArrayInfo array = m_Facade.getStorageArrayInfo();
        StringBuffer locationList = new StringBuffer();
        DriveChannelPortInfo[] ports = array.getDriveChannelPortInfosForChannel(channel);
        
        // XXX notice this is not smart about not printing duplicates if ports
        // aren't sorted so they are grouped by physical location
        boolean needComma = false;
        // Only consecutive repeats are dropped. For locations X, X, Y the result is "X, Y".
        String lastLocation = null;
        for (int i = 0; i < ports.length; i++)
        {
            String locationStr = 
                ports[i].getDriveChannelParentInfo().getPhysicalLocationString();
                
            // needComma is set when the first location is written, so the separator goes only
            // between entries.
            if (lastLocation == null || !lastLocation.equals(locationStr))
            {
                if (needComma)
                    locationList.append(", ");
                else
                    needComma = true;
                locationList.append(locationStr);
                lastLocation = locationStr;
            }
        }
        return(locationList.toString());
    }

	/**
	* Will create the network properties tab panel.
	**/
	private void createNetworkTabPanel()
	{
		m_NetworkPanel = new JPanel();
		m_NetworkPanel.setLayout(new GridBagLayout());
		// m_Gbc is rebuilt here, so the network tab does not inherit the drive tab's weights or
		// fill.
		createGridBagConstraints();
		m_Gbc.insets = new Insets(15,15,10,15);
		JPanel networkPanel = new JPanel();
		// A 1x1 grid makes the scroll pane fill the whole inner panel.
		networkPanel.setLayout(new GridLayout(1,1));
		m_NetworkPanel.add(networkPanel, m_Gbc);
		HTMLDocumentWrapper networkProperties = new HTMLDocumentWrapper();
		// Unlike the base tab, the network properties come from a static ControllerProfile method
		// that needs no facade.
		ControllerProfile.addControllerNetworkProperties(m_Controller, networkProperties);
		JScrollPane areaScrollPane = new JScrollPane();
		areaScrollPane.getViewport().add(networkProperties.getEditorPane());
		networkPanel.add(areaScrollPane);
		m_TabbedPane.addTab(Resource.getString("NETWORK_TAB_LABEL"),m_NetworkPanel);
		return;
	}
	/**
	* Will create the close and help buttons.
	**/
    private void createButtonPanel()
	{
		m_ButtonsPanel = new JPanel();
		// FlowLayout centers the buttons with 20 pixels between them and 12 pixels of vertical
		// gap.
		m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		getContentPane().add("South", m_ButtonsPanel);
		m_CloseButton = new JButton();
		m_CloseButton.setText(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		// Only the Close button is wired to actionPerformed. The Help button is driven by the help
		// broker, when one is present.
		m_CloseButton.addActionListener(this);
		m_ButtonsPanel.add(m_CloseButton);
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		m_ButtonsPanel.add(m_HelpButton);
		if (m_HelpBroker != null)
		{
			m_HelpBroker.enableHelpOnButton(m_HelpButton, BASE_TAB_CONTEXT_ID, null);
		}
		// The CSH help ID is set even without a broker, so context-sensitive help can still find
		// the topic.
		CSH.setHelpIDString(m_HelpButton, BASE_TAB_CONTEXT_ID);
        return;
    }
	/**
	* Will populate the host interface table for any SCSI host interface types.
	**/
	private void setSCSIHostInterfaceTable()
	{
		Vector rowElements = new Vector();
		Vector rowHeadings = new Vector();
		Vector allElements = new Vector();
		JLabel scsiLabel = new WorkaroundJLabel();
		SCSIInterface hostInterface = null;
		// Each host interface becomes a row of its SCSI channel and SCSI ID. This path is taken
		// only when isFibreHostInterface returned false.
		for (int i = 0; i < m_HostInterfaceList.length; i++)
		{
			hostInterface = m_HostInterfaceList[i].getScsi();
			rowElements = new Vector();
			rowElements.addElement(new Integer(hostInterface.getChannel()));
			rowElements.addElement(new Integer(hostInterface.getScsiID()));
			allElements.addElement(rowElements);
		}
		rowHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));
		rowHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
		scsiLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_SCSI"));
		scsiLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_SCSI_MNEMONIC"));
		scsiLabel.setLabelFor(m_HostInterfaceTable);
		ControllerPropertiesTableModel model = new ControllerPropertiesTableModel(allElements, rowHeadings);
		// Replacing the model on the superclass's host table puts these rows and the two headings
		// in place of whatever model it had.
		m_HostInterfaceTable.setModel(model);
		return;
	}
	/**
	* Will determine if the host interface type is fibre.
	**/
	private boolean isFibreHostInterface()
	{
		boolean interfaceIsFibre = false;
		Object hostInterface = null;
		// Judges the whole list by its first entry, so m_HostInterfaceList must hold at least one
		// element. A value of 2 counts as fibre; 1 and any other value give false.
		IOInterfaceType hostInterfaceType = m_HostInterfaceList[0].getInterfaceType();
		if (hostInterfaceType.getValue() == 2)
		{
			interfaceIsFibre = true;
		}
		else
		{
			if (hostInterfaceType.getValue() == 1)
			{
				interfaceIsFibre = false;
			}
		}
		return interfaceIsFibre;
    }
	/**
	* Will create the grid bag constraints that will be used by all the tab panels.
	**/
    private void createGridBagConstraints()
    {
		// Builds a fresh constraints object. With gridx RELATIVE and gridwidth REMAINDER, each
		// added component ends its row, so components stack vertically.
		m_Gbc = new GridBagConstraints();

		m_Gbc.gridx = GridBagConstraints.RELATIVE;

		m_Gbc.gridwidth=GridBagConstraints.REMAINDER;

		m_Gbc.fill=GridBagConstraints.BOTH;

		// Both weights of 1 let a single component take up all the spare space in its panel.
		m_Gbc.weightx=1;
		m_Gbc.weighty=1;

		return;
    } 
	/**
	* Will determine how much wider the dialog must be to fit the base and drive interface tabs.
	**/
	private int setDialogWidth()
	{
		int dialogWidth = 0;
		// The 45 pixels subtracted here are margin taken off the current dialog width before it is
		// compared with the preferred widths of the tabs.
		int width = this.getSize().width - 45;
		int baseTabWidth = m_BasePanel.getPreferredSize().width;
		if (width < baseTabWidth)
		{
			if (dialogWidth < (baseTabWidth - width))
			{
				dialogWidth = baseTabWidth - width;
			}
		}
		// The result is the larger of the two shortfalls, or zero. For a 500-pixel dialog, width
		// becomes 455; a base tab of 480 needs 25, a drive tab of 520 needs 65, and 65 is
		// returned.
		int tabWidth = m_DriveInterfaceTabPanel.getPreferredSize().width;
		if (width < tabWidth)
		{
			if (dialogWidth < (tabWidth - width))
			{
				dialogWidth = tabWidth - width;
			}
		}
	
		return dialogWidth;
	}
   /**
    * Holds the Class for java.lang.Object, which the drive table blocks load on first use and
    * reuse afterwards.
    */
   static Class objectClass;
    /**
     * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
     * carries the same message, so callers need no checked-exception handling.
     */
    static Class classForName(String className)
    {
        try
        {
            return(Class.forName(className));
        }
        catch (ClassNotFoundException e)
        {
            throw(new NoClassDefFoundError(e.getMessage()));
        }
    }
}
