/*
 * Lists the storage arrays a NodeProvider reports, one row per array, and drives firmware
 * download, NVSRAM download, activation and clearing of staged firmware for the selected rows.
 * initializeDeviceNode builds rows and queues them in m_ArrayTableRowList, and
 * processNewStorageArrays hands them to the shared conditions checker, whose preflight threads
 * update each row through property-change events. enableDisableButtons recomputes button state
 * from the selected rows' status codes on every selection or model change. Each action re-runs
 * preflight, waits in checkStatus until no selected row is in status 4, then either proceeds or
 * shows a ConditionsCheckIssuesDialog; activation also passes verifyActivationAllowed before
 * threads go to the download-and-activate pool.
 */
package zaltevo.fwutility;

import zaltevo.dmv.SavePerformanceMonitorData;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.EMWServiceBroker;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeProviderException;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.services.sa.PerfMonitorStatusServiceV2;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SavePerfMonitorDataCommitInterface;
import zaltevo.trace.CFWLoggerGeneric;
import zaltevo.trace.CommonLogFile;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SimpleSortableJTable;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.ThemeFrame;
import zaltevo.v1153api1.shared.VersionStamp;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * This class is the main GUI interface for the Firmware Upgrade Utility
 * application.
 */
public class CFWUpgradeUtilFrame extends ThemeFrame implements ActionListener, ListSelectionListener
{
    /**
     * Class names compared against the platform's system look-and-feel in setLookAndFeel; when the
     * system one equals the first, the second is installed instead.
     */
    private static final String METAL_LAF_CLASS_NAME = "javax.swing.plaf.metal.MetalLookAndFeel";
    private static final String MOTIF_LAF_CLASS_NAME = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    /**
     * Help topic identifiers handed to the HelpBroker: the first for the main frame's Help button
     * and help key, the second for the activation confirmation dialog's Help button.
     */
    private static final String HELPTOPIC = "GUID-5AB748BC-F53C-4476-AC7C-215E82CE8E1D";
    private static final String ACTIVATE_DIALOG_HELPTOPIC = "GUID-B6CD7AA3-5878-427A-A079-01AEF526FDA0";
    /**
     * Applied in the constructor's success callback, just before the frame is made visible, so the
     * frame has no size while the table is still being populated.
     */
    private static final Dimension FRAME_SIZE = new Dimension( 790, 395);
    /**
     * Extra pixels added to the look-and-feel's default row height in buildGUI, giving each array
     * row a little more vertical room.
     */
    private static final int TABLE_ROW_PADDING = 4 ;
    /**
     * Polling interval in milliseconds for the busy-wait loops in checkStatus, checkUpgradeability
     * and verifyActivationAllowed; refreshArrays waits twice as long, 500 ms, between checks.
     */
    private static final int SLEEP_TIME = 250;
    /**
     * Two-byte patterns matched in showFirmwareDownloadDialog: element 0 is compared with the
     * current firmware's first byte modulo 10 and element 1 with its second byte, to pick which
     * coupler supplies the download dialog.
     */
    private static final byte CHESSIE1_FW_VERSION [] = new byte [] {0x07,0x4B};
    private static final byte CHESSIE2_FW_VERSION [] = new byte [] {0x07,0x4D};

    private String                              m_DevelopmentModeProperty = "symsm.force.zaltevo";
    private String                              m_ForcedDeviceManager = "zaltevo.v1153api1.fwutility.CFWDeviceCoupler";

    private JButton                             m_CloseButton = new JButton (); // "Close" button
    private JButton                             m_HelpButton = new JButton (); // "Help" button
    private JButton                             m_ViewLogButton; // "View Log" button
    private JButton                             m_RefreshButton; // "Refresh" button
    private JButton                             m_FirmwareDownloadButton = new JButton (); // "Firmware Download" button
    private JButton                             m_NVSRAMDownloadButton   = new JButton (); // "NVSRAM Download" button
    private JButton                             m_ActivateButton    = new JButton (); // "Activate..." button
    private JButton                             m_ClearButton = new JButton (); //"Clear Staged Firmware" button
    /**
     * Every action reads its target rows from this table's getSelectedObjects; the constructor
     * task switches it to multiple-interval selection only after rows exist.
     */
    private SortEnabledJTable                   m_ArrayTable; // The storage arrays table that lists the Detected Storage Arrays with the Firmware Information 
    private JTextArea                           m_DetailsTextArea = new JTextArea (); // The text area used for status/error details
    private ArrayTableModel                     m_ArrayTableModel = new ArrayTableModel ();// Table model for the storage arrays table
    private JScrollPane                         m_DetailsAreaScrollPane; // The scroll pane for the details text area
    /**
     * Default row height plus TABLE_ROW_PADDING, computed once in buildGUI after the table is
     * created.
     */
    private int                                 m_TableRowHeight; // The row height of the table rows
    private NodeProvider                        m_NodeProvider;// Node provider which supplies the storage array nodes
    /**
     * Rows waiting for a preflight check: initializeDeviceNode and refreshTable add to it,
     * processNewStorageArrays snapshots it, submits each row's check and then clears it. Rows
     * built for unmanageable, unsupported or failed arrays are never added, so they get no
     * preflight.
     */
    private Vector                              m_ArrayTableRowList = new Vector ();
    /**
     * Replaced by a new BusyWindow owned by this frame before each background task; the first one,
     * created in the constructor, is owned by the caller's parent window.
     */
    private BusyWindow                          m_BusyWindow; // Busy (ie, "hour glass") cursor override
    /**
     * Holds the result of the most recent checkControllerTypeForFirmware or
     * checkControllerTypeForNVSRAM call; each call resets it to true before comparing.
     */
    private boolean                             m_CheckControllerType = false;
    /**
     * Array preselected by the caller, may be null; setSelectedRow returns without selecting
     * anything while this is null, even after a refresh has set m_SelectedNodeWWN.
     */
    private DomainNode                          m_SelectedNode;
    /**
     * World wide name of the row setSelectedRow should select: set from the constructor's node and
     * overwritten by refresh with the row selected when Refresh was clicked, or with an empty
     * string.
     */
    private String                              m_SelectedNodeWWN;

    /**
     * Overwritten by each successful initializeDeviceNode call; every table row keeps its own
     * coupler, so this field only refers to the coupler most recently created.
     */
    CFWDeviceCouplerInterfaceV2                 m_CFWDeviceCoupler; //Coupler is used to get access to the all the CFW API implementations.
    HelpBroker                                  m_HelpBroker;// Used for defining help-able objects and providing access to online help
    /**
     * Kept in a field so the windowClosed listener added in verifyActivationAllowed can read the
     * user's response and commit state after the dialog closes.
     */
    private CFWUpgradeProblemDialog             m_UpgradeProblem; //Used to provide detailed information of an upgrade problem
    private int                                 m_NumberMelEvents = 0;
    /**
     * Couplers whose upgrade check fired an InvalidDACstoreRegion event, and couplers whose staged
     * firmware isDowngrade flagged; CFWUpgradeProblemDialog.valueChanged tests membership in both
     * to count and describe each array's problems.
     */
    Vector<CFWDeviceCouplerInterfaceV2>         m_DACStoreIncompatibleCouplers = new Vector<CFWDeviceCouplerInterfaceV2>() ;
    Vector<CFWDeviceCouplerInterfaceV2>         m_DowngradeCouplers = new Vector<CFWDeviceCouplerInterfaceV2>() ;
    /**
     * Replaced by each updateDetailsText call; the details label's focus listener reads this field
     * at event time, so it always acts on the pane currently in the details viewport.
     */
    EditorPaneForHTMLWithButtons                m_HTMLPane = new EditorPaneForHTMLWithButtons () ;

    /**
     * Problem counts shown by CFWUpgradeProblemDialog: one when an array is in either problem
     * vector, two when it is in both.
     */
    private static int                          ONE_ERROR_COUNT = 1;
    private static int                          TWO_ERROR_COUNT = 2;

    
    /**
     * Saves the provider, help broker and optional preselected array, builds the components with
     * the action buttons disabled, then populates the table in an AbstractTaskAdapter task; the
     * frame is sized and shown only from that task's success callback, so the user first sees it
     * with its rows already in place.
     */
    public CFWUpgradeUtilFrame (NodeProvider nodeProvider, HelpBroker helpBroker, Window parent, DomainNode selectedArray)
    {
        // The application title resource is a MessageFormat pattern whose first argument receives
        // the product version string.
        super (MessageFormat.format (Resource.getString ("APPLICATION_TITLE"), VersionStamp.getVersion ()));
        Trace.println (79, Level.INFO, "Entered the CFWUpgradeUtilFrame constructor");
        // Save off the Node Provider ...
        m_NodeProvider = nodeProvider;
        //Save off the help broker and the Selected Array (if any)
        m_HelpBroker = helpBroker;
        m_SelectedNode = selectedArray;
        // Remember the WWN of the selected array ...
        if (m_SelectedNode != null)
            m_SelectedNodeWWN = m_SelectedNode.getWorldWideName ();
        // Create the Busy Window so it has a parent
        m_BusyWindow = new BusyWindow (parent);
        // Build the GUI components and wire everything up how we need it ...
        buildGUI ();

        // The resource icon is cast to ImageIcon to extract its Image; an icon of any other class
        // would raise ClassCastException here, while a missing icon simply leaves the default
        // frame icon.
        Icon applicationIcon = Resource.getIcon ("APPLICATION_ICON");
        if (null != applicationIcon)
            this.setIconImage (((ImageIcon)applicationIcon).getImage ());

        // Kick off a task to populate the initial table ...
        new AbstractTaskAdapter (this, m_BusyWindow)
        {
            public void performOp () throws Exception
            {
                // Builds the rows and starts their preflight checks; when at least one row exists
                // the table allows multi-row selection and the preselected array, if any, is
                // selected and scrolled into view.
                populateTable ();
                if((m_ArrayTable.getSelectionModel () != null) && m_ArrayTable.getModel ().getRowCount () > 0)
                {
                    m_ArrayTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                    setSelectedRow ();
                }
            }

            public void passwordCancel ()
            {
            }

            public void success ()
            {
                super.success ();
                //Once populate table has been completed, display the frame.                    
                CFWUpgradeUtilFrame.this.setSize(FRAME_SIZE);

                CFWUpgradeUtilFrame.this.setVisible(true);
                Trace.println (79, Level.INFO, "Exiting Success method of CFWUpgradeUtilFrame constructor");
            }
        }.start ();
    }

    
    //Populates the table(there is a single row for each array) with a Storage Array Facade(SA) from the Node Provider.
    public void populateTable ()
    {
        // Only nodes whose type code is 2 are cast to SADeviceNode and turned into rows; every
        // other node type is ignored here and in refreshTable.
        DomainNode[] slaveNodes = m_NodeProvider.getNodes ();
        for (int i = 0; i < slaveNodes.length; i++)
        {
            int nodeType = slaveNodes[i].getNodeType ();
            if (nodeType == 2)
            {
                SADeviceNode saDeviceNode = (SADeviceNode)(slaveNodes[i]);
                initializeDeviceNode(saDeviceNode);
            }
        }
        // Called once after every node has been processed, so all queued rows get their preflight
        // checks submitted together.
        processNewStorageArrays ();
    }
    
    
    /* Initialize the following fields of the device's row in the table:
     *                   arrayName
     *                   worldWideName
     *                   Coupler
     *                   CFWUpgrade table cell
     *
     *@param saDeviceNode  A SADeviceNode to build the table row with
     */
    public void initializeDeviceNode (SADeviceNode saDeviceNode)
    {
            // Starts false, so an array with an empty link path list is not skipped by the loop
            // below and goes on to coupler creation.
            boolean linkDown = false;
            String managementClassName = saDeviceNode.getManagementClassName ();
            // May return null when no coupler class loads; the newInstance call below then raises
            // NullPointerException, which the NullPointerException handler logs, and the array
            // gets no row.
            Class managementCoupler = getMappedCouplerVersion (managementClassName);

            Trace.println (79, Level.INFO, "Initialize Device Node method, Processing the Device Node:" +
                            saDeviceNode.getName() + "Management Class Name:" + managementClassName +
                            "Coupler Class:" + managementCoupler );

            try
            {
                //create the coupler instance to get access to all the CFW APIs implementations.
                            DeviceCoupler dmvDeviceCoupler = saDeviceNode.loadDeviceCoupler(false,false,false);
                            // Unmanageable and unsupported arrays get a display-only row built
                            // from SA data, with no FWU coupler; they are not queued in
                            // m_ArrayTableRowList, so no preflight check ever runs for them.
                            if (saDeviceNode.isArrayUnmanageable() || (saDeviceNode.isUnsupportedArray()))
                            {
                                ArrayTableRow newRow = ArrayTableRow.createArrayTableRow (saDeviceNode, saDeviceNode.getSAData(), m_ArrayTableModel);
                                m_ArrayTableModel.addRow(newRow);
                                return;
                            }
                            
                            SALinkPath [] domainLinkPathValue = saDeviceNode.getLinkPathList ();

                            // The array is skipped only when every link path is down
                            for( SALinkPath linkPath : domainLinkPathValue )
                            {
                                // Each path with status 1 keeps linkDown true; the first path with
                                // any other status clears it and ends the loop, so one usable path
                                // is enough to keep the array.
                                if( linkPath.getLinkPathStatus () == 1) 
                                {
                                    linkDown = true;
                                }
                                else
                                {
                                    linkDown = false;
                                    break;
                                }
                            }

                            // Arrays whose every path has status 1 get no row at all, not even a
                            // display-only one, so they are absent from the table until a later
                            // refresh finds a usable path.
                            if (linkDown)
                            {
                                Trace.println (79, Level.INFO, "Link is down for the array:" + saDeviceNode.getName() );
                                return;
                            }


                            // Requires the coupler class to have an accessible no-argument
                            // constructor; InstantiationException and IllegalAccessException are
                            // caught below, logged, and leave the array without a row.
                            m_CFWDeviceCoupler = (CFWDeviceCouplerInterfaceV2) managementCoupler.newInstance();

                            // Couplers at interface level V5 need the service broker and receive
                            // it before initialization, which may rely on it.
                            if(m_CFWDeviceCoupler instanceof CFWDeviceCouplerInterfaceV5)
                            {
                                ((CFWDeviceCouplerInterfaceV5)m_CFWDeviceCoupler).setServiceBroker(m_NodeProvider.getServiceBroker());
                            }
                            // Gives the coupler its link paths and DMV coupler; this must precede
                            // setPasswordEntry, row creation and any other call that talks to the
                            // array.
                            m_CFWDeviceCoupler.initialization(domainLinkPathValue, dmvDeviceCoupler);
                            // Set this frame as the handler for password problems which the CFWDeviceCoupler may encounter
                            if(m_CFWDeviceCoupler instanceof CFWDeviceCouplerInterfaceV3)
                                ((CFWDeviceCouplerInterfaceV3)m_CFWDeviceCoupler).setPasswordEntry(this);   // Write commands need passwords
                            else
                                m_CFWDeviceCoupler.setPasswordEntry();
                            //Create an entry in the array table with the array's name
                            ArrayTableRow newRow = ArrayTableRow.createArrayTableRow (m_CFWDeviceCoupler, m_ArrayTableModel);
                            // Status 4 marks the row as waiting for preflight;
                            // enableDisableButtons disables every action, including View Log, for
                            // rows in this state until the check reports back.
                            newRow.getCFWUpgradeStatus().setStatus(4);
                            m_ArrayTableModel.addRow (newRow);
                            // Queues the row for processNewStorageArrays, which submits its
                            // preflight check and then clears this list.
                            m_ArrayTableRowList.add (newRow);
                       
                    }
                    catch (NodeProviderException noe)
                    {
                        // A NodeProviderException still yields a display-only row built from SA
                        // data; every other caught exception only logs and adds no row.
                        Trace.println (79, Level.SEVERE, "CFWUpgradeUtilFrame - " + "populateTable() - for array: "+ saDeviceNode.getName () + " NodeProviderException");
                        ArrayTableRow newRow = ArrayTableRow.createArrayTableRow (saDeviceNode, saDeviceNode.getSAData(), m_ArrayTableModel);
                        m_ArrayTableModel.addRow(newRow);
                    }
                    catch (InstantiationException ie)
                    {
                        Trace.println (79, Level.SEVERE, "CFWUpgradeUtilFrame - " + "populateTable() - for array: "+ saDeviceNode.getName () + " Instantiation Exception");
                        Trace.printStackTrace (79, Level.SEVERE, ie);
                    }
                    catch (IllegalAccessException iae)
                    {
                        Trace.println (79, Level.SEVERE, "Unexpected access exception when creating coupler for array " + saDeviceNode.getName ());
                        Trace.printStackTrace (79, Level.SEVERE, iae);
                    }
                    catch (NullPointerException npe)
                    {
                        Trace.println (79, Level.SEVERE, "CFWUpgradeUtilFrame - " + "populateTable() - for array: "+ saDeviceNode.getName () + " NullPointerException");
                        Trace.printStackTrace (79, Level.SEVERE, npe);
                    }
                     catch (Exception e)
                    {
                        Trace.println (79, Level.SEVERE, "Unexpected exception when initializing FWU coupler for array " + saDeviceNode.getName ());
                        Trace.printStackTrace (79, Level.SEVERE, e);
                    }
    }
	
    //Makes a selected row in the table visible.
    private void setSelectedRow () 
    {
           // Walks the rows in view order, so after a sort the first visible match is the one
           // selected.
           int numRows = m_ArrayTableModel.getRowCount ();
           ArrayTableRow tableRow = null;
           List tableRowArray = m_ArrayTableModel.getObjectList ();
           // Clearing first means that when no row matches m_SelectedNodeWWN, the table ends with
           // nothing selected.
           m_ArrayTable.clearSelection();
           for (int rowCounter = 0; rowCounter < numRows; rowCounter++)
           {
              // The table can be sorted, so the view index is converted to a model index before
              // reading the model's object list.
              tableRow = (ArrayTableRow) tableRowArray.get (m_ArrayTable.convertRowIndexToModel(rowCounter));
              String arrayWWN = tableRow.getWorldWideName ();
              // Without a preselected node, or with an empty name, the method returns after
              // clearing the selection, without selecting any row.
              if ((m_SelectedNode == null ) || (m_SelectedNodeWWN == ""))
                return;
              if ( m_SelectedNodeWWN.equals (arrayWWN))
              {
                
                m_ArrayTable.setRowSelectionInterval(rowCounter, rowCounter);
                // Scrolling is deferred to the event queue so it runs after the selection change
                // has been processed and getSelectedRows reflects the new row.
                SwingUtilities.invokeLater(new Runnable()
                     {
                        public void run()
                        {
                            Rectangle aRect = m_ArrayTable.getCellRect(m_ArrayTable.getSelectedRows()[0], 0, true);
                            m_ArrayTable.scrollRectToVisible(aRect);
                        }
                     });
                // Stops at the first matching row, so if two rows share a world wide name only the
                // first in view order is selected.
                return;               
              }
           }

    }
	

    /* Once the rows of the table have been populated, asynchronously call the CFWUpgradeConditionsChecker so that it fires 
    *  the preflight checks.
    */
    private synchronized void processNewStorageArrays () 
    {

            CFWUpgradeConditionsChecker conditionsChecker = CFWUpgradeConditionsChecker.getCFWUpgradeConditionsChecker ();
            ArrayTableRow row = null;
            // Works on a snapshot array; the list itself is only emptied after every row has been
            // submitted.
            Object[] tableRowArray = m_ArrayTableRowList.toArray();
            Configuration configuration = Configuration.getGlobalConfiguration();
            for (int i = 0; i < tableRowArray.length; i++)
            {
                row = (ArrayTableRow)tableRowArray[i];
                CFWDeviceCouplerInterfaceV2 cfwDeviceCoupler = row.getCoupler();
                // Rows without a FWU coupler are skipped, since the preflight thread and listeners
                // come from the coupler.
                if(cfwDeviceCoupler != null)
                {
                    // Array data capture runs only when the global configuration enables
                    // AUTOMATIC_ARRAY_DATA_SAVING; a capture failure is logged and the preflight
                    // check for that row still goes ahead.
                    if (configuration.isPropertyEnabled("AUTOMATIC_ARRAY_DATA_SAVING"))
                    {
                        try
                        {
                            cfwDeviceCoupler.getArrayDataCapture().captureArrayData(null, configuration);
                        }
                        catch(Exception e)
                        {
                            Trace.println(79, Level.SEVERE, "An exception occured during the collection of the Array Data:");
                            Trace.printStackTrace(79, Level.SEVERE, e);
                        }
                    }
                    // The row is registered as listener before the thread is handed to the
                    // checker, so a check that finishes quickly cannot report its result before
                    // anyone listens; the row also subscribes to the coupler's storage array
                    // events.
                    AbstractCheckConditionsThread acct = cfwDeviceCoupler.getCheckConditionThread (AbstractCheckConditionsThread.CheckType.PREFLIGHT, null, null);
                    acct.addPropertyChangeListener (row);
                    cfwDeviceCoupler.addStorageArrayListener (row);
                    conditionsChecker.execute (acct);
                }
            }
            Trace.println (79, Level.INFO, "Exiting processNewStorageArrays() method");
            m_ArrayTableRowList.clear();
    }

	
    //Uses the proxy array's API version to determine the FWU coupler class
    private Class getMappedCouplerVersion (String domainNodeClass)
       {
        Class deviceCouplerClass = null;
        // Takes the text between the first and the last dot: for a name of the form "a.vX.Node"
        // this yields "vX", and the version-specific candidate becomes
        // "zaltevo.vX.fwutility.CFWDeviceCoupler". The name needs at least two dots; with fewer,
        // substring throws StringIndexOutOfBoundsException.
        String version = domainNodeClass.substring (domainNodeClass.indexOf ('.') + 1, domainNodeClass.lastIndexOf ('.'));
        String individualVersionCouplerName = null;
        String currentCouplerName = Resource.getString ("DEFAULT_CFW_COUPLER");
        String couplerNames[];

        // When the extracted version equals the MANAGEMENT_CLASS_AURORA resource only the default
        // coupler is tried; any other version tries its own package first and falls back to the
        // default.
        if (version.equals (Resource.getString ("MANAGEMENT_CLASS_AURORA")))
            {
            couplerNames = new String[]
                {
                currentCouplerName
                };
        }
        else
        {
            individualVersionCouplerName = "zaltevo." + version + ".fwutility.CFWDeviceCoupler";
            couplerNames = new String[]
                {
                individualVersionCouplerName,	// the version specific coupler is tried first
                currentCouplerName
                };
        }
        // The first candidate whose class loads wins; a ClassNotFoundException just moves on to
        // the next name, and other loading errors propagate to the caller.
        for (int couplerNameCounter = 0; couplerNameCounter < couplerNames.length; couplerNameCounter++)
        {
            try
            {
                deviceCouplerClass = Class.forName (couplerNames[couplerNameCounter]);
                break;
            }
            catch (ClassNotFoundException cnfe)
            {
                //Try the next candidate
            }
        }
        if (deviceCouplerClass == null)
        {
            Trace.println (79, Level.SEVERE, "getMappedCouplerVersion(): Unable to locate a valid CFWDeviceCoupler instance for API version " + version);
        }
        // Returns null when no candidate loads; initializeDeviceNode then fails on newInstance and
        // the array gets no row.
        return deviceCouplerClass;
    }

    /**
     * Implements the listener for the valueChanged() event on the storage
     * arrays table. This allows us to know what item is selected and perform
     * necessary actions.
     *
     * @param listSelectionEvent The selection event that needs handling.
     */	
    public void valueChanged(ListSelectionEvent listSelectionEvent)// ListSelectionListener implementation ...
    {
        // Ignores intermediate events while the user is still dragging a selection, so buttons are
        // recomputed once per completed change.
        if (listSelectionEvent.getValueIsAdjusting())
            return;
        // Deferred to the event queue so enableDisableButtons sees the table's final selection
        // state.
        SwingUtilities.invokeLater (new Runnable()
        {
            public void run()
            {
                enableDisableButtons();
            }
        });
    }

	
     //Implements the listener for the button clicks events.
    public void actionPerformed(ActionEvent e)
       {
          Object source = e.getSource();
          if (source == m_FirmwareDownloadButton )
            {
               // With a performance monitor running on any selected array, the download is not
               // started here; the save-data dialog's callbacks start it after the user answers.
               if (isPerformanceMonitorRunning())
               {
                   showSavePerfMonitorDataBeforeFirmwareDownload();
               }
               else if(checkControllerTypeForFirmware())
                   initiateFirmwareDownload ();
        }
        else if(source == m_NVSRAMDownloadButton)
             {
               if(checkControllerTypeForNVSRAM())
                   initiateNVSRAMDownload();
            }
        else if(source == m_ActivateButton )
            initiateActivation();
        else if(source == m_ClearButton )
            {
              // The Clear dialog lists the selected rows' names and staged firmware versions; its
              // performCommitAction starts clearing only on Yes. The numeric arguments are passed
              // through as icon and option codes.
              ClearConfirmationDialog clearPrompt = new ClearConfirmationDialog(Resource.getString("DIALOG_TITLE_CLEAR_STAGED_FW"),
                                                      Resource.getString("DIALOG_TEXT_CLEAR_STAGED_FW"),
                                                      Resource.getString("DIALOG_TEXT_1_CLEAR_STAGED_FW"),
                                                      2,
                                                      6,
                                                      m_ArrayTable.getSelectedObjects ());
              clearPrompt.addYesButton();
              clearPrompt.addNoButton();
              clearPrompt.setSize(this.getPreferredSize());
              clearPrompt.showDialog(this, true);
        }
        else if(source == m_ViewLogButton )
        {
            // Logs are shown only when at least one row is selected; the button itself is disabled
            // otherwise.
            Object[] tableRowArray = m_ArrayTable.getSelectedObjects();
            if(tableRowArray.length >= 1)
                showLog(tableRowArray);      
        }
        else if(source == m_RefreshButton )
        {
            // Disabled immediately so a second click cannot start an overlapping refresh;
            // enableDisableButtons re-enables it after the refresh task succeeds.
            m_RefreshButton.setEnabled(false);
            try
            {
                // The first selected row's world wide name is remembered so setSelectedRow can
                // reselect it after rows are re-sorted or removed; with nothing selected, indexing
                // the empty array throws and refresh is called with an empty name.
                ArrayTableRow tableRow = (ArrayTableRow)m_ArrayTable.getSelectedObjects()[0];
                refresh(tableRow.getWorldWideName ()); 
            }
            catch (ArrayIndexOutOfBoundsException aiobe)
            {
                refresh("");
            }
        }
        else if(source == m_CloseButton)
            {
              // Dispatching WINDOW_CLOSING first lets any registered window listeners run their
              // close handling before the frame is hidden and disposed.
              dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
              this.setVisible(false);
              this.dispose();
            }          
        }

	
    /** Kicks off the refresh process. Used when the 'Refresh' button is clicked.
    */
    public void refresh (String worldWideName)
    {
        // A new BusyWindow owned by this frame, since by now the frame is visible and should show
        // the busy cursor itself.
        m_BusyWindow = new BusyWindow (this);
        // Overwrites the name setSelectedRow uses, so the row selected at click time is the one
        // restored after refreshTable.
        m_SelectedNodeWWN = worldWideName;
        new AbstractTaskAdapter (this, m_BusyWindow)
        {
            
            public void performOp () throws Exception
            {
               // Reconciles the table with the provider's current nodes and re-queues preflight
               // checks; refreshTable also calls setSelectedRow itself.
               refreshTable ();
            }

            public void passwordCancel ()
            {
            }

            public void success ()
            {
                   // Button recomputation is queued on the event thread, while setSelectedRow runs
                   // directly in the callback.
                   SwingUtilities.invokeLater (
                        new Runnable()
                        {
                          public void run()
                           {

                                enableDisableButtons ();
                           }
                        });
                    setSelectedRow ();
            }
        }.start ();
    }

										
   //Checks that all selected arrays have the same controller model before a firmware download.
   public boolean checkControllerTypeForFirmware()
   {
    // Requires at least one selected row, since the first row's model is read unconditionally; the
    // firmware button is only enabled while something is selected.
    Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
    ArrayTableRow tableRow;
    m_CheckControllerType  = true;
    tableRow = (ArrayTableRow)tableRowArray[0];
    // Only the first controller model of each array is compared. Example: models A, A, B on three
    // selected arrays stop at the third row, show the mismatch message box and return false.
    Object controllerType1 = tableRow.getCoupler().getControllerModels()[0];
    for(int i=1; i< tableRowArray.length; i++)
         {
            tableRow = (ArrayTableRow)tableRowArray[i];
            Object controllerType2 = tableRow.getCoupler().getControllerModels()[0];
            if(!controllerType2.equals(controllerType1))
            {
              MessageBox mb =  new MessageBox (this, Resource.getString ("DOWNLOAD_MESSAGE_BOX_TITLE"),
                                                   Resource.getString ("FIRMWARE_DOWNLOAD_MESSAGE_BOX_TEXT"),
                                                   2, 4, 10);
               mb.setVisible (true);
               m_CheckControllerType  = false;
               break;
           }
        } 
     // Also leaves the result in m_CheckControllerType; true means every selected array reported
     // the same first controller model.
     return m_CheckControllerType;
    }															


    //Checks that all selected arrays have the same controller model before an NVSRAM download.
    public boolean checkControllerTypeForNVSRAM()
    {
    // Compares each selected array's first controller model with every array from index 1 onward,
    // so any mismatch anywhere in the selection shows the NVSRAM message box and returns false
    // immediately.
    Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
    ArrayTableRow[] temp = null;
    m_CheckControllerType  = true;
    if(tableRowArray != null)
          temp = new ArrayTableRow[tableRowArray.length];
          ArrayTableRow tableRow;
          for(int p = 0;p<tableRowArray.length;p++)
          {
                tableRow = (ArrayTableRow)tableRowArray[p];
                temp[p] = tableRow;
          } 
            
         for(int i = 0; i < tableRowArray.length; i++)
         {       
                 for(int j=1; j< tableRowArray.length; j++)
                {
                   // With models A, A, B the pair (0, 2) differs, so the method stops on the first
                   // mismatch without checking the remaining pairs.
                   Object controllerType1 = temp[i].getCoupler().getControllerModels()[0];
                       Object controllerType2 = temp[j].getCoupler().getControllerModels()[0];
                       if(!controllerType1.equals(controllerType2))
                      {
                           MessageBox mb =  new MessageBox (this, Resource.getString ("DOWNLOAD_MESSAGE_BOX_TITLE"),
                                                            Resource.getString ("NVSRAM_DOWNLOAD_MESSAGE_BOX_TEXT"),
                                                            2, 4, 10);
                            mb.setVisible (true);
                            m_CheckControllerType = false;
                            return m_CheckControllerType;
                    }
                }
            }
        return m_CheckControllerType;
      }														


    //Enables or disables the buttons according to the status of the selected rows, and updates the details area.
    private void enableDisableButtons ()
    {
        // The no-selection case disables every action button and blanks the details area; the
        // Refresh button is left as it is.
        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        boolean allowFirmwareDownload = true;
        boolean allowNVSRAMDownload = true;
        boolean allowActivate = true;
        boolean allowClear = true;
        boolean allowViewLog = true;
        boolean allowRefresh = true;
        boolean allowGatherData = true;

        if ((tableRowArray == null) || (tableRowArray.length == 0))
        {
            m_ClearButton.setEnabled(false);
            m_FirmwareDownloadButton.setEnabled (false);
            m_NVSRAMDownloadButton.setEnabled(false);
            m_ActivateButton.setEnabled (false);
            m_ViewLogButton.setEnabled (false);
            updateDetailsText ("");
            return;
        }

        // Reset on every call and then counted across the current selection only.
        m_NumberMelEvents = 0;
        for (int i = 0; i < tableRowArray.length; i++)
        {
            ArrayTableRow tableRow = (ArrayTableRow)tableRowArray[i];
            CFWDeviceCouplerInterfaceV2 cfwDeviceCoupler = tableRow.getCoupler();
            // Clear stays allowed only while every selected row has a coupler whose staged
            // firmware is valid; a single row without a coupler disables it.
            if (cfwDeviceCoupler != null)
                allowClear &= cfwDeviceCoupler.isStagedFirmwareValid();
            else
                allowClear = false;
            if (tableRow.getCFWUpgradeStatus().isContainMelEventFailures())
                m_NumberMelEvents++;

            // Status 1 restricts nothing; 2 and 7 block everything except View Log; 4 and 10 block
            // everything including View Log; 8 and 9 block only Activate; any other code blocks
            // both downloads, Activate and Clear. Each row can only turn a flag off, so the most
            // restrictive row wins.
            switch (tableRow.getCFWUpgradeStatus().getStatus())
            {
                case 1:
                    // nothing to restrict
                    break;
                case 2:
                case 7:
                    allowFirmwareDownload = false;
                    allowNVSRAMDownload = false;
                    allowActivate = false;
                    allowRefresh = false;
                    allowClear = false;
                    allowGatherData = false;
                    break;
                case 4:
                case 10:
                    allowFirmwareDownload = false;
                    allowNVSRAMDownload = false;
                    allowActivate = false;
                    allowRefresh = false;
                    allowViewLog = false;
                    allowClear = false;
                    allowGatherData = false;
                    break;
                case 8:
                case 9:
                    allowActivate = false;
                    break;
                default:
                    allowFirmwareDownload = false;
                    allowNVSRAMDownload = false;
                    allowActivate = false;
                    if (!tableRow.isManageable())
                        allowGatherData = false;
                    allowClear = false;
                    break;
            }
        }

        // Either none or all of the selected arrays may have event log failures
        boolean allMelEvents = (m_NumberMelEvents == 0) || (m_NumberMelEvents == tableRowArray.length);
        allowFirmwareDownload &= allMelEvents;
        allowNVSRAMDownload &= allMelEvents;
        allowActivate &= allMelEvents;
        allowClear &= allMelEvents;

        // With several rows selected the details area shows a prompt to pick one array; with
        // exactly one it shows that row's status details.
        if (tableRowArray.length > 1)
        {
            allowGatherData = false;
            updateDetailsText (Resource.getString ("DETAILS_AREA_SELECT_ONE_ARRAY"));
        }
        else
            updateDetailsText (((ArrayTableRow)tableRowArray[0]).getCFWUpgradeStatus());

        // All flags are applied at the end, after every selected row has been folded in.
        m_ViewLogButton.setEnabled (allowViewLog);
        m_FirmwareDownloadButton.setEnabled (allowFirmwareDownload);
        m_NVSRAMDownloadButton.setEnabled (allowNVSRAMDownload);
        m_RefreshButton.setEnabled (allowRefresh);
        m_ActivateButton.setEnabled (allowActivate);
        m_ClearButton.setEnabled (allowClear);
    }
										

    //Re-runs the preflight checks for the given rows and waits until they complete.
    private void refreshArrays (Object[] selectedTableRowArray)
    {

        // Blocks its caller until the shared checker reports it is no longer busy, which may
        // include checks submitted by other callers.
        CFWUpgradeConditionsChecker conditionsChecker = CFWUpgradeConditionsChecker.getCFWUpgradeConditionsChecker ();
        ArrayTableRow tableRow;
        Trace.println (79, Level.INFO, "refreshArrays() method - Start" );
        for (int i = 0; i < selectedTableRowArray.length; i++)
         {
            tableRow = (ArrayTableRow)selectedTableRowArray[i];
            // Status 4 and an empty details list are set before submission, so the row shows as
            // pending and checkStatus will wait on it; column 1 holds the status cell.
            tableRow.getCFWUpgradeStatus().setStatus(4);
            tableRow.getCFWUpgradeStatus().getStatusDetailsList().clear();
            m_ArrayTableModel.fireTableCellUpdated (m_ArrayTableModel.getRowForObject (tableRow), 1);
            AbstractCheckConditionsThread acct = tableRow.getCoupler().getCheckConditionThread(AbstractCheckConditionsThread.CheckType.PREFLIGHT, null, null);
            // The row itself listens for the preflight result and updates its status and details
            // when it arrives.
            acct.addPropertyChangeListener(tableRow);   // update row on preflight completion
            conditionsChecker.execute(acct);	
        }	
        // An interrupt only restarts the polling loop; the method returns only once isBusy reports
        // false.
        while(true)
        {
            try
            {
                 // Wait for the conditions checker to complete the preflight checks
                   while (conditionsChecker.isBusy ())
                 {
                     Thread.sleep (SLEEP_TIME*2);
                 }
                 break;
            }
            catch (InterruptedException ie)
            {
                 continue;
            }
        }    
        Trace.println (79, Level.INFO, "refreshArrays() method - End" );
    }
	

    /** Used to display the log for the selected rows. Shows all log messages related to the selected rows.
    */
    private void showLog (Object[] selectedTableRows)
       {
         JPanel panel = new JPanel( new BorderLayout());
         JLabel label = new JLabel ();
         StringBuffer selectedArraysLogs = new StringBuffer();
		
         // The note label names the common log file's location so the user can find the full log.
         label.setText(MessageFormat.format(Resource.getString ("LOG_VIEWER_NOTE"), CommonLogFile.getLogLocation ()));
         panel.add(label, BorderLayout.WEST);
		
         // Each selected array's log lines are fetched by its world wide name, converted to bytes,
         // and appended in selection order into one text shown in the viewer.
         for(int i = 0; i < selectedTableRows.length; i++)
                selectedArraysLogs.append(CFWLoggerGeneric.getSpecificLogs(UnicodeTranslator.getBytes(((ArrayTableRow)selectedTableRows[i]).getArrayWWN ())));
        FileViewerDialog dialog = new FileViewerDialog (this, (MessageFormat.format (Resource.getString ("LOG_VIEWER_TITLE"),"")),
                                                         panel, Resource.getString ("LOG_VIEWER_TEXT_AREA_LABEL"),
                                               Resource.getChar ("LOG_VIEWER_TEXT_AREA_LABEL_MNEMONIC"),
                                               selectedArraysLogs.toString());
        dialog.setVisible (true);
    }

	
    /** When the option to download is selected, it performs the pre-download checks and display the results using
     *   a message box. If all checks pass, the firmware download dialog returned by the coupler is shown.
    */
    private void initiateFirmwareDownload()
    {
        // Final so the anonymous task can use the same snapshot even if the selection changes
        // while the checks run.
        final Object[] selectedTableRows = m_ArrayTable.getSelectedObjects ();

        // For all selected arrays, update thier states to assume checks are performed.
        checkUpgradeability(selectedTableRows);
        // checkUpgradeability has already set each selected row to status 4 and submitted its
        // preflight check; the task below waits for those results.
        m_BusyWindow = new BusyWindow (this);
        
        new AbstractTaskAdapter (this, m_BusyWindow)
        {
            private ConditionsCheckIssuesDialog mi_ConditionsCheckIssuesDialog;
            
            // checkStatus blocks until none of the selected rows is in status 4 any more, then
            // returns null when nothing needs reporting.
            public void performOp () throws Exception
            {
                // Now display any issues found for these selected arrays.
                mi_ConditionsCheckIssuesDialog = checkStatus(selectedTableRows, ConditionsCheckIssuesDialog.DOWNLOAD_TYPE);
            }
            
            public void success ()
            {
                // A null result means every array passed, so the download dialog opens directly;
                // otherwise the issues dialog is shown and its Yes response opens the download
                // dialog instead.
                if(mi_ConditionsCheckIssuesDialog == null)
                {
                    // Display firmware download dialog ...
                    showFirmwareDownloadDialog ();
                }
                else
                {
                    mi_ConditionsCheckIssuesDialog.showDialog (CFWUpgradeUtilFrame.this, true);
                }
            }
            
            // Error text comes from the coupler of whichever row is selected first at the time of
            // the failure.
            public String getErrorText (Exception exception)
            {
                return ((ArrayTableRow)m_ArrayTable.getSelectedObjects()[0]).getCoupler().getExceptionOperationText (exception);
            }
            
            public void passwordCancel ()
            {
            }
        }.start ();
    }
    
        /** When the option to download is selected, it performs the pre-download checks and display the results using
        * a message box. If all checks pass, the NVSRAM download dialog returned by the coupler is shown.
    */
    private void initiateNVSRAMDownload()
    {
        // Same flow as the firmware path, with checkStatus run in NVSRAM download mode so its
        // status rules and dialog title apply.
        final Object[] selectedTableRows = m_ArrayTable.getSelectedObjects ();

        // For all selected arrays, update thier states to assume checks are performed.
        checkUpgradeability(selectedTableRows);
        m_BusyWindow = new BusyWindow (this);
        new AbstractTaskAdapter (this, m_BusyWindow)
        {
            private ConditionsCheckIssuesDialog mi_ConditionsCheckIssuesDialog;
            
            public void performOp () throws Exception
            {
                // Now display any issues found for the arrays
                mi_ConditionsCheckIssuesDialog = checkStatus(selectedTableRows, ConditionsCheckIssuesDialog.DOWNLOAD_NVSRAM_TYPE);
            }
            
            // A null issues dialog opens the NVSRAM download dialog directly; otherwise Yes in the
            // issues dialog opens it.
            public void success ()
            {
                if(mi_ConditionsCheckIssuesDialog == null)
                {
                    // Display NVSRAM download dialog ...
                    showNVSRAMDownloadDialog ();
                }
                else
                {
                    mi_ConditionsCheckIssuesDialog.showDialog (CFWUpgradeUtilFrame.this, true);
                }
            }
            
            public String getErrorText (Exception exception)
            {
                return ((ArrayTableRow)m_ArrayTable.getSelectedObjects()[0]).getCoupler().getExceptionOperationText (exception);
            }
            
            public void passwordCancel ()
            {
            }
        }.start ();
    }
    
    /**
     * Collects rows whose upgrade check reported an invalid DACstore region: the row goes into the
     * caller's incompatible set and its coupler into m_DACStoreIncompatibleCouplers, which the
     * problem dialog later reads.
     */
    class DACStoreChangeListener implements PropertyChangeListener
    {
        Set incompatibleArrays;
        ArrayTableRow tableRow;
        DACStoreChangeListener(Set arrays, ArrayTableRow arrayTableRow)
        {
            incompatibleArrays = arrays;
            tableRow =  arrayTableRow;
        }
        public  void  propertyChange(PropertyChangeEvent evt)
        {
            // Every other property name is ignored, so only this event affects activation
            // eligibility.
            if(evt.getPropertyName().equals("InvalidDACstoreRegion"))
            {
                incompatibleArrays.add(tableRow);
                m_DACStoreIncompatibleCouplers.add(tableRow.getCoupler());
                Trace.println(79, Level.INFO, "DACStoreChangeListener - Event Invalid DACstore:"+
                                tableRow.getArrayName() + " has an invalid DACstore");
            }
        }
    }
	

    /**
     * Runs preflight for the selection, waits for results in checkStatus with activation rules
     * (only status 1 is acceptable), and then either verifies activation or shows the issues
     * dialog.
     */
    private void initiateActivation()
    {
        final Object[] selectedTableRows = m_ArrayTable.getSelectedObjects ();
        checkUpgradeability(selectedTableRows);
        m_BusyWindow = new BusyWindow (this);
        new AbstractTaskAdapter (this, m_BusyWindow)
        {
        
            private ConditionsCheckIssuesDialog mi_ConditionsCheckIssuesDialog;
            public void performOp () throws Exception
            {
                mi_ConditionsCheckIssuesDialog = checkStatus(selectedTableRows, ConditionsCheckIssuesDialog.ACTIVATE_TYPE);
            }
            
            public void success ()
            {
                if(mi_ConditionsCheckIssuesDialog == null)
                {
                    // verifyActivationAllowed returns true when it has shown the problem dialog
                    // itself, so the confirmation dialog opens here only when it returns false.
                    if (verifyActivationAllowed(selectedTableRows) == false)
                        showActivateConfirmationDialog();
                }
                else
                {
                    mi_ConditionsCheckIssuesDialog.showDialog (CFWUpgradeUtilFrame.this, true);
                }
            }
            
            /**
             * {@inheritDoc}
             */
            public String getErrorText (Exception exception)
            {
                return ((ArrayTableRow)m_ArrayTable.getSelectedObjects()[0]).getCoupler().getExceptionOperationText (exception);
            }
            
            public void passwordCancel ()
            {
            }
        }.start ();
    }
	
     //Determines if any firmware downgrade or DACstore violations prevent the activation; shows the problem dialog if so
    public boolean verifyActivationAllowed(Object[] selectedRows)
    {
        // Final copy so the windowClosed listener below can read the rows after this method has
        // returned.
        final Object[] selectedTableRows = selectedRows;
        // A TreeSet orders rows by their natural ordering, so ArrayTableRow must be comparable,
        // and a row added both for a DACstore problem and for a downgrade is counted once.
        Set <ArrayTableRow> incompatibleArrays = new TreeSet<ArrayTableRow>();
        
        ThreadGroup measureThreadGroup = new ThreadGroup ("UpgradeCheckThreads");    
        CFWUpgradeConditionsChecker  upgradeConditionsChecker = CFWUpgradeConditionsChecker.getCFWUpgradeConditionsChecker ();
        AbstractCheckConditionsThread abstractCheckConditionsThread = null;
        DACStoreChangeListener propChangeListener = null;

         // Each row goes to status 4 and gets an UPGRADE check against its staged firmware
         // version, with a DACStoreChangeListener collecting rows that report an invalid DACstore
         // region.
         for (int upgradeCycleCounter = 0; upgradeCycleCounter < selectedRows.length; upgradeCycleCounter++)
         {
            ArrayTableRow tableRow = (ArrayTableRow) selectedRows[upgradeCycleCounter];
            
            tableRow.getCFWUpgradeStatus ().setStatus (4);
            m_ArrayTableModel.fireTableCellUpdated (m_ArrayTableModel.getRowForObject (tableRow), 1);
            
            abstractCheckConditionsThread = tableRow.getCoupler().getCheckConditionThread(AbstractCheckConditionsThread.CheckType.UPGRADE, tableRow.getStagedFirmwareVersion (), null);
            propChangeListener = new DACStoreChangeListener(incompatibleArrays, tableRow);
            abstractCheckConditionsThread.addPropertyChangeListener(propChangeListener);      // update rows
            upgradeConditionsChecker.execute(abstractCheckConditionsThread);
        }
        // Polls the shared checker every SLEEP_TIME milliseconds; an interrupt only restarts the
        // loop.
        while(true)
        {
            try
            {
                // Wait for the conditions checker to complete
                while (upgradeConditionsChecker.isBusy())
                {
                      Thread.sleep (SLEEP_TIME);
                }
                break;
            }
            catch (InterruptedException ie)
            {
                continue;
            }
        }
        // Re-runs preflight on the same rows so they leave the status 4 set above and show current
        // results before any dialog appears.
        refreshArrays(selectedRows);
        for ( int j = 0; j < selectedRows.length; j++ )
        {   
            ArrayTableRow tableRow1 = (ArrayTableRow) selectedRows[j];
            // Rows whose staged image is module firmware skip the downgrade test; for the rest the
            // coupler's current and staged version bytes go to isDowngrade.
            if(!tableRow1.isStagedModuleFirmware())
            {  
                byte [] stagedFirmwareVersion = tableRow1.getCoupler().getStagedFirmwareByteArray ();
                byte [] currentFirmwareVersion = tableRow1.getCoupler().getCurrentFirmwareByteArray ();
                boolean downgrade = isDowngrade (currentFirmwareVersion, stagedFirmwareVersion );
                if ( downgrade)
                {
                    m_DowngradeCouplers.add(tableRow1.getCoupler());
                    incompatibleArrays.add(tableRow1);
                    Trace.println(79, Level.INFO, "verifyActivationAllowed - Event Downgrade Of Firmware:"+
                                                    tableRow1.getArrayName());

                }
            }
        }
        // Any incompatible row opens the problem dialog and makes the method return true, so
        // callers must not open the confirmation dialog themselves.
        if (incompatibleArrays.size() > 0)
        {
            JDialog dialog;
            // When every selected row is incompatible the dialog is built with option code 3;
            // otherwise with 5, which also adds the final message letting the user continue with
            // the compatible arrays.
            if (incompatibleArrays.size() == selectedTableRows.length)  //All activations will fail.
            {
                m_UpgradeProblem = new CFWUpgradeProblemDialog(Resource.getString("TITLE_UPGRADE_FAILED"),
                                                Resource.getString("UPGRADE_PROBLEM_DIALOG_INITIAL_MESSAGE"),
                                                2, 3, false, selectedTableRows);
                // Shown non-modally, so the method continues and attaches the close listener right
                // after the dialog appears.
                dialog = m_UpgradeProblem.showDialog(this, false);
                dialog.setPreferredSize(new Dimension(350,500));
            }
            else
            {
                m_UpgradeProblem = new CFWUpgradeProblemDialog(Resource.getString("TITLE_UPGRADE_FAILED"),
                                                Resource.getString("UPGRADE_PROBLEM_DIALOG_INITIAL_MESSAGE"),
                                                2, 5, false, selectedTableRows);
                dialog = m_UpgradeProblem.showDialog(this, false);
                dialog.setPreferredSize(new Dimension(350,500));
            }
            dialog.addWindowListener( new WindowAdapter()
            {
                    public void windowClosed(WindowEvent evt)
                    {
                        String selectedOption = "";
                        selectedOption  = m_UpgradeProblem.getResponse();
                        // On Yes only the rows outside the incompatible set go to the confirmation
                        // dialog; for example three selected rows with one downgrade pass the
                        // other two.
                        if (selectedOption.equals(CFWUpgradeProblemDialog.YES_LABEL))
                        {
                            Vector  ableToActivateArrays = new Vector ();
                            for (int upgradeCycleCounter = 0; upgradeCycleCounter < selectedTableRows.length; upgradeCycleCounter++)
                                    {
                                    if(!incompatibleArrays.contains(selectedTableRows[upgradeCycleCounter]))
                                    ableToActivateArrays.add(selectedTableRows[upgradeCycleCounter]);
                                    }
                            showActivateConfirmationDialog(ableToActivateArrays);
                        }
                        // Whatever the answer, an uncommitted dialog triggers a fresh preflight on
                        // all originally selected rows so their status cells are current again.
                        boolean isCommitted = m_UpgradeProblem.didCommit();  
                        if (!isCommitted)
                        {             
                            refreshArrays(selectedTableRows);
                        }
                    }
                });
            return true;
        }
        else
            return false;
    }

    
    //Verifies if the staged firmware version is a firmware downgrade from the current version.
    //Both versions must be 4 bytes long and have a first byte between 0 and 99.
    public static boolean isDowngrade(byte[] currentFirmwareVersion, byte[] stagedFirmwareVersion)
    {      
        byte file_firstByte = 0;
        byte current_firstByte = 0;           
        // Any null, length mismatch, length other than four, or first byte outside 0 to 99 returns
        // false, so such versions are never treated as downgrades.
        if((stagedFirmwareVersion == null) || (currentFirmwareVersion == null))    
           return false;
        
        if (stagedFirmwareVersion.length != currentFirmwareVersion.length)
            return false;

        if (stagedFirmwareVersion.length !=4)
            return false;

        if (((stagedFirmwareVersion[0] < 0) || (stagedFirmwareVersion[0] > 99)) )
           return false;

        if (((currentFirmwareVersion[0] < 0) || (currentFirmwareVersion[0] > 99)))  
           return false;
        // Only the last decimal digit of the first byte is compared. Example: current {18, 40, 2,
        // 0} gives 8 and staged {7, 40, 2, 0} gives 7, and 7 < 8 is a downgrade; staged {12, ...}
        // against current {8, ...} compares 2 with 8 and is also a downgrade.
        file_firstByte = (byte)(stagedFirmwareVersion[0] % 10);
        // Bytes 1 and 2 are then compared as signed Java bytes and byte 3 is never looked at:
        // current {8, 40, 2, 0} against staged {8, 40, 1, 9} is a downgrade because 1 < 2.
        current_firstByte = (byte)(currentFirmwareVersion[0] % 10);
        
        //compare the first two places, followed by the third
        if(file_firstByte < current_firstByte)
          return true;
        else if ((file_firstByte == current_firstByte) && (stagedFirmwareVersion[1] < currentFirmwareVersion[1]))
          return true;
        else if ((file_firstByte == current_firstByte) && (stagedFirmwareVersion[1] == currentFirmwareVersion[1]) &&
        		(stagedFirmwareVersion[2] < currentFirmwareVersion[2]))
          return true;
        else
          return false;
        
    }
															
    
    /**
     * Marks each selected row as pending (status 4), refreshes its status cell and submits a
     * preflight check the row listens to; checkStatus later waits for these results.
     */
    private void checkUpgradeability(Object[] selectedTableRows)
    {

        ThreadGroup measureThreadGroup = new ThreadGroup ("UpgradePreCheckThreads");    
        CFWUpgradeConditionsChecker  upgradeConditionsChecker = CFWUpgradeConditionsChecker.getCFWUpgradeConditionsChecker ();
        AbstractCheckConditionsThread abstractCheckConditionsThread = null;
        
         for (int j = 0; j < selectedTableRows.length; j++)
         {
            ArrayTableRow tableRow = (ArrayTableRow) selectedTableRows[j];
            tableRow.getCFWUpgradeStatus ().setStatus (4);
            m_ArrayTableModel.fireTableCellUpdated (m_ArrayTableModel.getRowForObject (tableRow), 1);
            abstractCheckConditionsThread = tableRow.getCoupler().getCheckConditionThread(AbstractCheckConditionsThread.CheckType.PREFLIGHT, null, null);
            abstractCheckConditionsThread.addPropertyChangeListener(tableRow);      
            upgradeConditionsChecker.execute(abstractCheckConditionsThread);
        }
        while(measureThreadGroup.activeCount() > 0)
        {
            try
            { 
                Thread.sleep (SLEEP_TIME);
            }
            catch (InterruptedException ie)
            {
                //Don't care for this thread..
            }
        }     
    }

    
     //Checks the the table row for any issues based on the checkMode specified.
    private ConditionsCheckIssuesDialog checkStatus(Object[] selectedTableRows, int checkMode)
    {
        // Two name lists: arrays whose status blocks the operation, and arrays that pass but carry
        // a warning that needs the user's consent.
        int arrayTableRowStatus;
        ArrayList arraysWithProblems = new ArrayList();
        ArrayList arraysWithNACondition = new ArrayList();
        ArrayTableRow tableRow;
        boolean containAllEventLogModuleFailures = true;
        boolean allowEventLogErrors = false;
        // Rows are handled in selection order, and each row is waited on until its preflight
        // result replaces status 4, polling every SLEEP_TIME milliseconds; interrupts are ignored.
        for (int i = 0; i < selectedTableRows.length; i++)
        {
            tableRow = (ArrayTableRow)selectedTableRows[i];
            
            // Wait until the preflight check of this row has completed
            while (tableRow.getCFWUpgradeStatus().getStatus() == 4 )
            {
                try
                {
                    Thread.sleep (SLEEP_TIME);
                }
                catch (InterruptedException ie) {}
            }
                // Read after the wait, so it is the status the preflight check reported.
                arrayTableRowStatus = tableRow.getCFWUpgradeStatus().getStatus();
                // Starts true and is ANDed over every selected row, so it stays true only when all
                // of them report event log failures.
                containAllEventLogModuleFailures &= tableRow.getCFWUpgradeStatus().isContainMelEventFailures();
                
                // Downloads accept statuses 8, 9 and 1, while activation accepts only 1; anything
                // else puts the array in the problem list.
                if (((checkMode != ConditionsCheckIssuesDialog.ACTIVATE_TYPE) && ((arrayTableRowStatus == 8)
                                     || (arrayTableRowStatus == 9) || (arrayTableRowStatus == 1)))
                    || ((checkMode == ConditionsCheckIssuesDialog.ACTIVATE_TYPE) && (arrayTableRowStatus == 1)))
                {
                    // An accepted row counts as a warning when its coupler needs attention or its
                    // status is 9; otherwise it passes silently.
                    if (tableRow.getCoupler().getNeedsAttention() || (arrayTableRowStatus == 9))
                    {
                        arraysWithNACondition.add(tableRow.getArrayName());
                    }
                }
                else
                {
                    arraysWithProblems.add(tableRow.getArrayName());             
                }
        }

    
       // Null means nothing to report, and callers then continue straight to the next dialog.
       if ((arraysWithProblems.size () == 0) && (arraysWithNACondition.size () == 0))
            return null;

        // Build the dialog and return it
        String dialogTitle;
        if(checkMode == ConditionsCheckIssuesDialog.DOWNLOAD_TYPE)
            dialogTitle = Resource.getString ("DOWNLOAD_ERROR_DIALOG_TITLE");
        else if(checkMode == ConditionsCheckIssuesDialog.DOWNLOAD_NVSRAM_TYPE)
              dialogTitle = Resource.getString ("DOWNLOAD_NVSRAM_ERROR_DIALOG_TITLE");
        else
            dialogTitle = Resource.getString ("ACTIVATE_ERROR_DIALOG_TITLE");

        String titleMesg;
        ArrayList arraysToShow;
        int dialogIcon;
        DialogPanel.ButtonOption buttonOption;

        // Blocking problems take precedence over warnings: several problem arrays are listed by
        // name, a single one is described by the single-array text without a list, and the only
        // button is OK.
        if(arraysWithProblems.size () > 1)
        {
             arraysToShow = new ArrayList(arraysWithProblems);
             titleMesg = Resource.getString ("DOWNLOAD_ACTIVATE_ERROR_MULTIPLE_ARRAYS_DIALOG_TEXT");
             dialogIcon = 4;
             buttonOption = DialogPanel.ButtonOption.OK;
        }
        else if(arraysWithProblems.size () == 1)
        {
             arraysToShow = null;
             titleMesg = Resource.getString ("DOWNLOAD_ACTIVATE_ERROR_SINGLE_ARRAY_DIALOG_TEXT");
             dialogIcon = 4;
             buttonOption = DialogPanel.ButtonOption.OK;
        }
        else // here either in download mode or in activate mode the detected issue is a warning issue
        {
            // Reached only with warnings and no problems. When every selected row has event log
            // failures, the dialog uses the event log title and text and is flagged so its Yes
            // button stays disabled until the allow checkbox is ticked.
            if(containAllEventLogModuleFailures)
            {
                dialogIcon = 4;
                allowEventLogErrors = true;
                dialogTitle = Resource.getString("EVENT_LOG_VERIFICATION_ERROR_TITLE");
                titleMesg = Resource.getString("MB_EVENT_LOG_VERIFICATION_TEXT");
                buttonOption = DialogPanel.ButtonOption.YES_NO;
                arraysToShow = new ArrayList(arraysWithNACondition);
            }
            else
            {
                // Ordinary warnings give a Yes/No dialog; several warned arrays are listed, while
                // a single one uses the single-array text without a list.
                dialogIcon = 2;
                buttonOption = DialogPanel.ButtonOption.YES_NO;
                if(arraysWithNACondition.size () > 1)
                {
                    arraysToShow = new ArrayList(arraysWithNACondition);
                    titleMesg = Resource.getString ("DOWNLOAD_ACTIVATE_WARNING_MULTIPLE_ARRAYS_DIALOG_TEXT");
                }
                else // 1 == arraysWithNACondition.size ()
                {
                    arraysToShow = null;
                    titleMesg = Resource.getString ("DOWNLOAD_ACTIVATE_WARNING_SINGLE_ARRAY_DIALOG_TEXT");
                }
            }
        }
        return new ConditionsCheckIssuesDialog (dialogTitle, titleMesg, dialogIcon, buttonOption, arraysToShow, checkMode, allowEventLogErrors);
    }
	
    /**
     * Offers every currently selected row for activation, used when verification found no
     * incompatible arrays.
     */
    private void showActivateConfirmationDialog()
    {
        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        Vector ableToActivateArrays = new Vector ();
        for (int i = 0; i < tableRowArray.length; i++)
        {
            ableToActivateArrays.add(tableRowArray[i]);
        }
        showActivateConfirmationDialog(ableToActivateArrays);
    }

    
    /**
     * Displays the confirmation dialog used when activating pending FW downloads.
     */	
    private void showActivateConfirmationDialog(Vector tableArrayVector)
        {
        // Array copy used both for the dialog table and by the close listener to re-run preflight.
        Object []tableArray = tableArrayVector.toArray();
 	    ActivateConfirmationDialog activateConfirmation = new ActivateConfirmationDialog (Resource.getString ("ACTIVATE_DIALOG_TITLE"),
 	                                                                  Resource.getString ("ACTIVATE_CONFIRMATION_TEXT1"),
 	                                                                  2, 6,tableArray);
 	    // Shown modally; the listener attached afterwards fires once the dialog window is closed.
 	    JDialog mainDialog = activateConfirmation.showDialog(this, true);
                mainDialog.addWindowListener( new WindowAdapter()
                        {
                        public void windowClosed(WindowEvent evt)
                            {
                            // When the user closes without committing, preflight re-runs on the
                            // offered rows and the typed confirmation text is cleared.
                            boolean isCommitted = activateConfirmation.didCommit();  
                            if (!isCommitted)
                                    {
                                    refreshArrays(tableArray);
                                    activateConfirmation.clearConfirmationText();
                                    }
                            }
                        });
 	 }

    
    //Displays the firmware download dialog returned by the coupler for the selected arrays.
    private void showFirmwareDownloadDialog()
    {
        // One coupler per selected row, in selection order, all handed to the chosen coupler's
        // download dialog.
        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        CFWDeviceCouplerInterfaceV2[] firmwareCouplers = new CFWDeviceCouplerInterfaceV2[tableRowArray.length];
        CFWDeviceCouplerInterfaceV2 firmwareCoupler = null;
        for (int i = 0; i < firmwareCouplers.length; i++)
            {
                firmwareCouplers[i] = ((ArrayTableRow)tableRowArray[i]).getCoupler();
            }
        // check if any of the selected storage arrays has a Chessie1 or Chessie2 firmware version
        firmwareCoupler = firmwareCouplers[0];
        // Defaults to the first coupler. A CHESSIE2_FW_VERSION match takes over and ends the
        // search; a CHESSIE1_FW_VERSION match takes over but the search continues. Example:
        // couplers A (no match), B (CHESSIE1), C (CHESSIE2) pick C; A, B (CHESSIE1), D (CHESSIE1)
        // pick D.
        for(CFWDeviceCouplerInterfaceV2 f : firmwareCouplers)
        {
            byte[] arrayFwVersion = f.getCurrentFirmwareByteArray();
            // Compares the last decimal digit of the current firmware's first byte with element 0,
            // and the second byte as is with element 1.
            byte arrayFwFirstByte = (byte) (arrayFwVersion[0] % 10);
            if(arrayFwFirstByte == CHESSIE2_FW_VERSION[0] && arrayFwVersion[1] == CHESSIE2_FW_VERSION[1])
            {
              // load chessie2 download dialog for Chessie2 firmware version
              firmwareCoupler = f;
              break;
            }
            else if (arrayFwFirstByte == CHESSIE1_FW_VERSION[0] && arrayFwVersion[1] == CHESSIE1_FW_VERSION[1])
            {
              // load chessie1 download dialog for Chessie1 firmware version
              firmwareCoupler = f;
            }
        }
        
        // The chosen coupler builds the dialog for all selected couplers, with this frame as its
        // owner.
        CFWFirmwareDownloadInterface updateFirmware = firmwareCoupler.getFirmwareDownloadDialog(firmwareCouplers,this);
        updateFirmware.addPropertyChangeListener(
            new PropertyChangeListener()
            {
            public void propertyChange(PropertyChangeEvent evt)
               {                             
                CFWDownloadAndActivateThreadPool activateThreadPool = CFWDownloadAndActivateThreadPool.getCFWDownloadAndActivateThreadPool();
                // The event's new value is a list of download threads, one per array the user
                // confirmed; arrays left out of it are not touched.
                if (evt.getPropertyName().equals("DOWNLOAD_CONFIRMED"))
                {
                    ArrayList readyToDownloadArrayThreads = (ArrayList)evt.getNewValue();
                    Iterator readyArrayThreadsItr = readyToDownloadArrayThreads.iterator();
                    AbstractDownloadProgressThread readyIterator;
                    while(readyArrayThreadsItr.hasNext())
                    {
                        readyIterator = (AbstractDownloadProgressThread)readyArrayThreadsItr.next();                        
                        // The thread's world wide name locates the array's row; the progress
                        // listener is attached before the thread is queued so no progress event is
                        // missed.
                        ArrayTableRow tableRow = m_ArrayTableModel.getRowForStorageArrayFacade(readyIterator.getArrayWWN());
                        readyIterator.addPropertyChangeListener(new CFWDownloadAndActivateProgressListener(m_ArrayTableModel, tableRow));
                        activateThreadPool.execute(readyIterator);
                        // Status 7 makes enableDisableButtons block every action but View Log for
                        // the row, and makes refreshTable leave it alone while the download runs.
                        tableRow.getCFWUpgradeStatus().setStatus(7);
                        m_ArrayTableModel.fireTableCellUpdated (m_ArrayTableModel.getRowForObject (tableRow), 1);
                    }
                }
           }
        });
        updateFirmware.setVisible(true);
        
    }
    
           

     //Asks the user whether to save the performance monitor data before the firmware download
    private void showSavePerfMonitorDataBeforeFirmwareDownload()
    {
        Trace.getComponent("EMW").println(Level.INFO, "Entered the CFWUpgradeUtilFrame: showSavePerfMonitorDataBeforeFirmwareDownload()");
        // Data can be saved only when a selected array runs a monitor whose status service is a
        // PerfMonitorStatusServiceV2; otherwise the message only informs the user.
        boolean shouldSaveData = isPerformanceDataSavable();
        // The count picks the singular or plural array wording that is inserted into the message
        // text.
        int perfMonitoredArraysCount = getPerfMonitorCountForArraysFirmwareDownload();
        String listOfArrays ="";
        if( perfMonitoredArraysCount > 1)
        {
            listOfArrays = MessageFormat.format(Resource.getString("MULTIPLE_STORAGE_ARRAY"), perfMonitoredArraysCount);
        }
        else
        {
            listOfArrays = MessageFormat.format(Resource.getString("SINGLE_STORAGE_ARRAY"), perfMonitoredArraysCount);
        }
        String messageText = "";
        
        if( shouldSaveData)
        {
            messageText = MessageFormat.format(Resource.getString("FIRMWARE_UPGRADE_MONITOR_PROGRESS_SAVE_MESSAGE"),listOfArrays);
        }
        else
        { 
            messageText = MessageFormat.format(Resource.getString("FIRMWARE_UPGRADE_MONITOR_PROGRESS_DATA_MESSAGE"),listOfArrays);
        }

        MessagePanel messageBox = new MessagePanel(Resource.getString("FIRMWARE_PERF_MONITOR_PROGRESS_TITLE"),
                                                         messageText,
                                                         2,
                                                         DialogPanel.ButtonOption.YES_NO);
              // Only Yes leads on: both the save path and the no-save paths re-check controller
              // types and then start the download; No starts nothing.
              messageBox.addDialogPanelListener(new DialogPanelListener()
              {
              public void panelClosed(DialogPanelEvent event)
              {
                  if (((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
                  {
                    
                    if (shouldSaveData)
                    {    
                          DeviceCoupler couplersToSavePerformanceData[] = getCouplersToSavePerfMonitorData();  
                          // Saving is offered only when at least one of those couplers has
                          // collected performance data; otherwise the download proceeds at once.
                          if(DmvUtilities.isPerfDataCollectedForAtleastOneArray(m_NodeProvider,couplersToSavePerformanceData))
                          {
                            Trace.getComponent("EMW").println(Level.INFO, "prompt to save perf monitor data before continuing with  firmware download");
                            
                            // Cancelling the save still runs commitTask, so the download continues
                            // whether or not the data was saved.
                            SavePerfMonitorDataCommitInterface commitInterface = new SavePerfMonitorDataCommitInterface()
                            {
                                public void commitTask()
                                {
                                    Trace.getComponent("EMW").println(Level.INFO, "performance data saved successfully,continiue with firmware download");
                                    if(checkControllerTypeForFirmware())
                                        initiateFirmwareDownload () ;  
                                }
                                 public void cancelTask()
                                {
                                    commitTask();
                                }
                            };
                            new SavePerformanceMonitorData(m_NodeProvider,
                                                            CFWUpgradeUtilFrame.this,
                                                            Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                                                            commitInterface,
                                                            couplersToSavePerformanceData);
                                                    
                          }
                          else
                          {
                            Trace.getComponent("EMW").println(Level.INFO, "data not to be saved,proceed with download firmware");
                            if(checkControllerTypeForFirmware())
                                 initiateFirmwareDownload () ; 
                          }
                     }
                     else 
                     {
                        Trace.getComponent("EMW").println(Level.INFO, "User cancelled to save data,continue with download firmware");
                        if(checkControllerTypeForFirmware())
                            initiateFirmwareDownload () ;  
                     }
                  }
                  
              }
              });
              // No is the default button, so pressing Enter does not start the download.
              messageBox.setDefaultButton(MessagePanel.NO_LABEL);
              messageBox.showDialog(CFWUpgradeUtilFrame.this, true);

              
            
    } 

    
    //Checks if any of the selected arrays has the performance monitor running
    private boolean isPerformanceMonitorRunning()
    {
        // Selected rows are matched to service devices by comparing the row's array name with the
        // broker's device name; true on the first match whose monitor is running.
        EMWServiceBroker broker = m_NodeProvider.getServiceBroker();
        DeviceCoupler[] services = broker.devicesSupportingService("PerformanceMonitorStatusService");
        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        ArrayTableRow tableRow;
        for(DeviceCoupler dc: services)
        {
            for(int i=0; i< tableRowArray.length; i++)
            {
                tableRow = (ArrayTableRow)tableRowArray[i];
                if(tableRow.getArrayName().equals(broker.getDeviceName(dc)))
                {
                    PerfMonitorStatusService perfMonitorStatusService = (PerfMonitorStatusService) broker.getServiceForDevice ("PerformanceMonitorStatusService", dc);
                    if(perfMonitorStatusService.isPerformanceMonitorRunning())
                    return true;
                }
            }
            
        }
        return false;
    }
    
    
    //Checks if any of the selected arrays has a running performance monitor whose data can be saved
    private boolean isPerformanceDataSavable()
    {
        // Same matching as isPerformanceMonitorRunning, but also requires the status service to be
        // a PerfMonitorStatusServiceV2.
        EMWServiceBroker broker = m_NodeProvider.getServiceBroker();
        DeviceCoupler[] services = broker.devicesSupportingService("PerformanceMonitorStatusService");
        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        ArrayTableRow tableRow;
        for(DeviceCoupler dc: services)
        {
            for(int i=0; i< tableRowArray.length; i++)
            {
                tableRow = (ArrayTableRow)tableRowArray[i];
                if(tableRow.getArrayName().equals(broker.getDeviceName(dc)))
                {
                    PerfMonitorStatusService perfMonitorStatusService = (PerfMonitorStatusService) broker.getServiceForDevice ("PerformanceMonitorStatusService", dc);
                    if( perfMonitorStatusService.isPerformanceMonitorRunning() 
                            && perfMonitorStatusService instanceof PerfMonitorStatusServiceV2)
                    return true;
                }
            }
            
        }
        return false;
    }

      //Returns the array of couplers of the arrays from which the performance monitor data should be saved
    private DeviceCoupler[] getCouplersToSavePerfMonitorData()
    {
        // Collects the device couplers that pass the same test as isPerformanceDataSavable; one
        // coupler is added for every matching pair of device and selected row.
        EMWServiceBroker broker = m_NodeProvider.getServiceBroker();
        DeviceCoupler[] services = broker.devicesSupportingService("PerformanceMonitorStatusService");
        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        ArrayTableRow tableRow;
        List<DeviceCoupler> couplersToSavePerfData = new ArrayList<DeviceCoupler>();

        for(DeviceCoupler dc: services)
        {
            for(int i=0; i< tableRowArray.length; i++)
            {
                tableRow = (ArrayTableRow)tableRowArray[i];
                if(tableRow.getArrayName().equals(broker.getDeviceName(dc)))
                {
                    PerfMonitorStatusService perfMonitorStatusService = (PerfMonitorStatusService) broker.getServiceForDevice ("PerformanceMonitorStatusService", dc);
                    if( perfMonitorStatusService.isPerformanceMonitorRunning() 
                            && perfMonitorStatusService instanceof PerfMonitorStatusServiceV2)
                            couplersToSavePerfData.add(dc);
                }
            }
            
        }
        return couplersToSavePerfData.toArray(new DeviceCoupler[couplersToSavePerfData.size()]);    
    }
    
    
     //Counts the selected arrays which have the performance monitor running
    private int getPerfMonitorCountForArraysFirmwareDownload()
    {
        // Counts every pair of service device and selected row that match by name and have a
        // running monitor, so two selected rows with the same name count twice.
        int arrayCount = 0;
        
        EMWServiceBroker broker = m_NodeProvider.getServiceBroker();
        DeviceCoupler[] services = broker.devicesSupportingService("PerformanceMonitorStatusService");

        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        ArrayTableRow tableRow;
        for(DeviceCoupler dc: services)
        {
            for(int i=0; i< tableRowArray.length; i++)
            {
                tableRow = (ArrayTableRow)tableRowArray[i];
                
                if(tableRow.getArrayName().equals(broker.getDeviceName(dc)))
                {
                    PerfMonitorStatusService perfMonitorStatusService = (PerfMonitorStatusService) broker.getServiceForDevice ("PerformanceMonitorStatusService", dc);
                    if(perfMonitorStatusService.isPerformanceMonitorRunning())
                        arrayCount++;
                }
            }
            
        }
        return arrayCount;
    }
														
     //Displays the NVSRAM download dialog returned by the coupler for the selected arrays.
    private void showNVSRAMDownloadDialog()
    {
        Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
        CFWDeviceCouplerInterfaceV2[] firmwareCouplers = new CFWDeviceCouplerInterfaceV2[tableRowArray.length];
        for (int i = 0; i < firmwareCouplers.length; i++)
        {
            firmwareCouplers[i] = ((ArrayTableRow)tableRowArray[i]).getCoupler();
        }
        // Unlike the firmware path, the first selected coupler always supplies the NVSRAM dialog;
        // confirmed threads are wired to rows and queued exactly as for firmware.
        CFWFirmwareDownloadInterface updateFirmware = firmwareCouplers[0].getNVSRAMDownloadDialog(firmwareCouplers,this);
        updateFirmware.addPropertyChangeListener(
            new PropertyChangeListener()
                {
                    public void propertyChange(PropertyChangeEvent evt)
                    {                             
                        CFWDownloadAndActivateThreadPool activateThreadPool =  CFWDownloadAndActivateThreadPool.getCFWDownloadAndActivateThreadPool();
                        if (evt.getPropertyName() == "DOWNLOAD_CONFIRMED")
                        {
                            ArrayList readyToDownloadArrayThreads = (ArrayList)evt.getNewValue();
                            Iterator readyArrayThreadsItr = readyToDownloadArrayThreads.iterator();
                            AbstractDownloadProgressThread readyIterator;
                            while(readyArrayThreadsItr.hasNext())
                            {
                                readyIterator = (AbstractDownloadProgressThread)readyArrayThreadsItr.next();
                                ArrayTableRow tableRow = m_ArrayTableModel.getRowForStorageArrayFacade(readyIterator.getArrayWWN());
                                readyIterator.addPropertyChangeListener(new CFWDownloadAndActivateProgressListener(m_ArrayTableModel, tableRow));
                                activateThreadPool.execute(readyIterator);
                                // Status 7 blocks the other actions on the row while the NVSRAM
                                // download runs.
                                tableRow.getCFWUpgradeStatus().setStatus(7);
                                m_ArrayTableModel.fireTableCellUpdated (m_ArrayTableModel.getRowForObject (tableRow), 1);
                            }
                        }
                    }
                });
        updateFirmware.setVisible(true);
        
    }

    //Sets the look and feel: the system one, or Motif when the system one is Metal.
    private static void setLookAndFeel ()
    {
        try
        {
            String systemLookAndFeel = UIManager.getSystemLookAndFeelClassName ();
            // Installs the system look and feel unless it is the first named class, in which case
            // the second is installed; whenever the second is active the tree selection property
            // is also set.
            if (systemLookAndFeel.compareTo (METAL_LAF_CLASS_NAME) != 0)
            {
                UIManager.setLookAndFeel (systemLookAndFeel);
                if (systemLookAndFeel.compareTo (MOTIF_LAF_CLASS_NAME) == 0)
                    UIManager.put ("Tree.changeSelectionWithFocus", Boolean.TRUE);
            }
            else
            {
                UIManager.setLookAndFeel (MOTIF_LAF_CLASS_NAME);
                UIManager.put ("Tree.changeSelectionWithFocus", Boolean.TRUE);
            }
        }
        catch (UnsupportedLookAndFeelException ulafe)
        {
            if (Trace.isTracing (79))
                Trace.printf (79, "L&F not allowed on this platform: %s\n", ulafe.toString ());
        }
        catch (ClassNotFoundException cnfe)
        {
            if (Trace.isTracing (79))
                Trace.printf (79, "L&F class not found: %s\n", cnfe.toString ());
        }
        catch (InstantiationException ie)
        {
            if (Trace.isTracing (79))
                Trace.printf (79, "Unable to instantiate L&F class: %s\n", ie.toString ());
        }
        catch (IllegalAccessException iae)
        {
            if (Trace.isTracing (79))
                Trace.printf (79, "L&F class not accessible: %s\n", iae.toString ());
        }
        catch (Exception e)
        {
            if (Trace.isTracing (79))
                Trace.printf (79, "Unidentified error loading L&F: %s\n", e.toString ());
        }
    }
 
    // Builds the frame's components and lays them out.
    private void buildGUI ()
    {
        Container content = getContentPane();
        JLabel arrayLabel;
        JPanel arrayButtons = new JPanel();
        JPanel lowerButtons = new JPanel();
        // Layout of the content pane: the table label on row 0, the table on row 1, the details
        // label and area on rows 2 and 3, the Help and Close buttons on row 4, and the action
        // button column in grid column 2 spanning the remaining rows.
        this.setLayout(new GridBagLayout());

        //Label of the storage arrays table
         arrayLabel = new JLabel(Resource.getString ("BUTTON_SECTION_1_LABEL"));
         arrayLabel.setDisplayedMnemonic(Resource.getChar ("BUTTON_SECTION_1_LABEL_MNEMONIC"));
         GridBagConstraints c;

         // Add the download section.
         arrayButtons.setLayout(new GridBagLayout());
         JLabel downloadLabel = new JLabel (Resource.getString ("BUTTON_SECTION_3_LABEL"));
         downloadLabel.setFont (downloadLabel.getFont().deriveFont(Font.BOLD));
         c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 0;
         c.gridwidth = GridBagConstraints.REMAINDER;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.insets = new Insets (0, 6, 6, 0);
         c.fill = GridBagConstraints.HORIZONTAL;
         arrayButtons.add(downloadLabel, c);
         // The field-initialized buttons are replaced here by labelled ones, and every action
         // button reports to this frame's actionPerformed.
         m_FirmwareDownloadButton = new JButton(Resource.getString ("BUTTON_FIRMWARE_DOWNLOAD_LABEL"));
         m_FirmwareDownloadButton.setToolTipText (Resource.getString ("BUTTON_FIRMWARE_DOWNLOAD_TOOLTIP"));
         m_FirmwareDownloadButton.addActionListener(this);
         m_FirmwareDownloadButton.setMnemonic (Resource.getChar ("BUTTON_FIRMWARE_DOWNLOAD_MNEMONIC"));
         c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 1;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.insets = new Insets (0, 6, 6, 6);
         arrayButtons.add(m_FirmwareDownloadButton, c);
         m_NVSRAMDownloadButton = new JButton(Resource.getString ("BUTTON_NVSRAM_DOWNLOAD_LABEL"));
         m_NVSRAMDownloadButton.setToolTipText (Resource.getString ("BUTTON_NVSRAM_DOWNLOAD_TOOLTIP"));
         m_NVSRAMDownloadButton.addActionListener(this);
         m_NVSRAMDownloadButton.setMnemonic (Resource.getChar ("BUTTON_NVSRAM_DOWNLOAD_MNEMONIC"));
         c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 2;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.insets = new Insets (0, 6, 6, 6);
         arrayButtons.add(m_NVSRAMDownloadButton, c);

        // Add the pending section.
        JLabel pendingLabel = new JLabel (Resource.getString ("BUTTON_SECTION_4_LABEL"));
        pendingLabel.setFont (pendingLabel.getFont().deriveFont(Font.BOLD));
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 3;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHEAST;
        c.insets = new Insets (6, 6, 6, 0);
        c.fill = GridBagConstraints.HORIZONTAL;
        arrayButtons.add(pendingLabel, c);

        m_ActivateButton = new JButton(Resource.getString ("BUTTON_ACTIVATE_LABEL"));
        m_ActivateButton.setToolTipText (Resource.getString ("BUTTON_ACTIVATE_TOOLTIP"));
        m_ActivateButton.addActionListener(this);
        m_ActivateButton.setMnemonic (Resource.getChar ("BUTTON_ACTIVATE_MNEMONIC"));	
        c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 4;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.insets = new Insets (0, 6, 6, 6);
         arrayButtons.add(m_ActivateButton, c);
		
        m_ClearButton = new JButton(Resource.getString ("BUTTON_CLEAR_LABEL"));
        m_ClearButton.setToolTipText (Resource.getString ("BUTTON_CLEAR_TOOLTIP"));
        m_ClearButton.addActionListener(this);
        m_ClearButton.setMnemonic (Resource.getChar ("BUTTON_CLEAR_MNEMONIC"));	
        c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 5;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.insets = new Insets (0, 6, 6, 6);
         arrayButtons.add(m_ClearButton, c);		

        // Add the status section.
        JLabel statusLabel = new JLabel (Resource.getString ("BUTTON_SECTION_5_LABEL"));
        statusLabel.setFont (statusLabel.getFont().deriveFont(Font.BOLD));
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 6;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHEAST;
        c.insets = new Insets (6, 6, 6, 0);
        c.fill = GridBagConstraints.HORIZONTAL;
        arrayButtons.add(statusLabel, c);
        m_RefreshButton = new JButton(Resource.getString ("BUTTON_REFRESH_LABEL"));
        m_RefreshButton.setToolTipText (Resource.getString ("BUTTON_REFRESH_TOOLTIP"));
        m_RefreshButton.addActionListener(this);
        m_RefreshButton.setMnemonic (Resource.getChar ("BUTTON_REFRESH_MNEMONIC"));
        c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 7;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.insets = new Insets (0, 6, 6, 6);
         arrayButtons.add(m_RefreshButton, c);
         m_ViewLogButton = new JButton(Resource.getString ("BUTTON_VIEW_LOG_LABEL"));
         m_ViewLogButton.setToolTipText (Resource.getString ("BUTTON_VIEW_LOG_TOOLTIP"));
         m_ViewLogButton.addActionListener(this);
         m_ViewLogButton.setMnemonic (Resource.getChar ("BUTTON_VIEW_LOG_MNEMONIC"));
         c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 8;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.fill = GridBagConstraints.HORIZONTAL;
         c.insets = new Insets (0, 6, 6, 6);
         arrayButtons.add(m_ViewLogButton, c);

        //Lay out the button panel on the right and the storage arrays table label
        content.setLayout(new GridBagLayout());
         c = new GridBagConstraints();
         c.gridx = 2; c.gridy = 1;
         c.gridheight = GridBagConstraints.REMAINDER;
         c.anchor = GridBagConstraints.NORTHEAST;
         c.insets = new Insets (0, 12, 0, 0);
         content.add(arrayButtons, c);
         c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
         c.anchor = GridBagConstraints.NORTHWEST;
         c.insets = new Insets (0,0,6, 0);
         c.fill = GridBagConstraints.HORIZONTAL;
         content.add(arrayLabel, c);

        //Storage arrays Table GUI implementation
        m_ArrayTable = new SortEnabledJTable (m_ArrayTableModel);
        m_ArrayTable.getTableHeader().setDefaultRenderer(new TableHeaderRenderer());		
        // Model changes are handled on the event queue; an empty model is ignored, and buttons are
        // recomputed only while rows are selected.
        m_ArrayTableModel.addTableModelListener(new TableModelListener ()
            {
                public void tableChanged (final TableModelEvent event)
                {
                    SwingUtilities.invokeLater (new Runnable ()
                    {
                        public void run ()
                        {
                            if(event.getSource () instanceof ArrayTableModel)
                            {
                                int numRows = ((ArrayTableModel) event.getSource ()).getRowCount ();
                                if(numRows == 0)
                                    return;
                            }
                            if (m_ArrayTable.getSelectedObjects ().length > 0)
                                enableDisableButtons ();
                        }
                    });
                }
            });
        m_ArrayTable.setRowSelectionAllowed(true);
        m_ArrayTable.setDefaultRenderer(Object.class, new CFWUpgradeTextCellRenderer());
        m_ArrayTable.setDefaultRenderer(CFWUpgradeStatus.class, new CFWUpgradeStatusCellRenderer());
        m_ArrayTable.setShowGrid(false);
        // Reads the look-and-feel default before setting, so the padding is added once.
        m_TableRowHeight = m_ArrayTable.getRowHeight () + TABLE_ROW_PADDING;
        m_ArrayTable.setRowHeight (m_TableRowHeight);
        // Selection changes reach this frame's valueChanged, which recomputes the buttons.
        m_ArrayTable.getSelectionModel().addListSelectionListener(this);
        arrayLabel.setLabelFor(m_ArrayTable);
        JScrollPane arrayTableScrollPane = new JScrollPane(m_ArrayTable);
        arrayTableScrollPane.setBackground(m_ArrayTable.getBackground());
        arrayTableScrollPane.getViewport().setBackground (m_ArrayTable.getBackground());
        // When the table label gains focus while nothing or the first row is selected, focus moves
        // to the table and setSelectedRow restores the preselected array.
        arrayLabel.addFocusListener(new FocusAdapter()			
        {
            public void focusGained(FocusEvent evt)
            {
               if( (m_ArrayTable.getSelectedRow() == -1)
                       || (m_ArrayTable.getSelectedRow() == 0))
               {
                m_ArrayTable.requestFocusInWindow();
                setSelectedRow();
               }
            }
        });
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets (0, 0, 6, 0);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        content.add(arrayTableScrollPane, c);
           
        //Details section GUI implementation
        JLabel detailsLabel = new JLabel (Resource.getString ("BUTTON_SECTION_2_LABEL"));
        detailsLabel.setDisplayedMnemonic(Resource.getChar ("BUTTON_SECTION_2_LABEL_MNEMONIC"));
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 2;
         c.anchor = GridBagConstraints.NORTHWEST;
         c.insets = new Insets (0,0, 6, 0);
         c.fill = GridBagConstraints.HORIZONTAL;
         content.add (detailsLabel, c);
        m_DetailsAreaScrollPane = new JScrollPane (m_DetailsTextArea);
         c = new GridBagConstraints();
         c.gridx = 0; c.gridy = 3;
         c.anchor = GridBagConstraints.NORTHWEST;
         c.insets = new Insets (0,0, 6, 0);
         c.fill = GridBagConstraints.BOTH;
         c.weightx = 1.0;
         c.weighty = 1.0;
        content.add (m_DetailsAreaScrollPane, c);
        m_DetailsAreaScrollPane.setFocusable(true);
        detailsLabel.setLabelFor (m_DetailsAreaScrollPane);    
        // Focusing the details label selects all text in whichever pane is currently shown, and
        // losing focus hides that selection again.
        detailsLabel.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                m_HTMLPane.setFocusable(true);
                m_HTMLPane.requestFocusInWindow();
                m_HTMLPane.getCaret().setSelectionVisible(true);
                m_HTMLPane.selectAll();
            }

            public void focusLost(FocusEvent evt)
            {
                m_HTMLPane.getCaret().setSelectionVisible(false);
            }
        });

        //Button at the bottom of the storage arrays table
        lowerButtons.setLayout (new FlowLayout());
        m_HelpButton = new JButton (Resource.getString ("BUTTON_HELP_LABEL"));
        m_HelpButton.addActionListener (this);
        m_HelpButton.setMnemonic (Resource.getChar ("BUTTON_HELP_MNEMONIC"));
        // Help wiring is skipped without a broker; the Help button's click then has no branch in
        // actionPerformed and does nothing.
        if(m_HelpBroker != null)
        {
          m_HelpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
          m_HelpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
        }
        // Both buttons are inserted at index 0, so Close ends up left of Help.
        lowerButtons.add (m_HelpButton, 0);
        m_CloseButton = new JButton (Resource.getString ("BUTTON_CLOSE_LABEL"));
        m_CloseButton.addActionListener (this);
        m_CloseButton.setMnemonic (Resource.getChar ("BUTTON_CLOSE_MNEMONIC"));
        lowerButtons.add (m_CloseButton, 0);        
        c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 4;
        c.anchor = GridBagConstraints.SOUTH;
        c.insets = new Insets (6, 0, 6, 0);
        c.fill = GridBagConstraints.HORIZONTAL;
        content.add (lowerButtons, c);
        // Actions start disabled; enableDisableButtons enables them once rows are selected.
        m_ClearButton.setEnabled(false);
        m_FirmwareDownloadButton.setEnabled (false);
        m_NVSRAMDownloadButton.setEnabled(false);
        m_ActivateButton.setEnabled (false);
        m_ViewLogButton.setEnabled (false);
    }

    
    // Updates the details text box.
    private void updateDetailsText (CFWUpgradeStatus status)
    {
    // A status with details shows the status's own formatted document; an empty details list falls
    // back to the no-problems message.
    ArrayList detailsList = status.getStatusDetailsList ();
        if(!detailsList.isEmpty())
    {
            // The viewport's old view is removed before the new pane is added, so only one pane is
            // ever shown and m_HTMLPane points at it.
            m_DetailsAreaScrollPane.getViewport().removeAll();
            m_HTMLPane = status.createFormattedStatusDetailsDocument().getEditorPane();
            m_DetailsAreaScrollPane.getViewport().add(m_HTMLPane);
    }
        else
            updateDetailsText (Resource.getString ("DETAILS_AREA_NO_PROBLEMS"));
    }

    // Updates the details text box.
    private void updateDetailsText (String detailsString)
    {
        // Each call builds a fresh one-line document and pane rather than editing the existing
        // one.
        HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();
        documentWrapper.addTextLine(detailsString);
        m_DetailsAreaScrollPane.getViewport().removeAll();
        m_HTMLPane = documentWrapper.getEditorPane();
        m_DetailsAreaScrollPane.getViewport().add(m_HTMLPane);
    }
    
    /* Updates the table with the current set of DomainNodes from the Node Provider when the refresh button is pressed
      *   For each Storage Array Facade returned from the Node Provider all new nodes encountered are added to the table list
	*/
    private void refreshTable ()
    {
        ArrayTableRow tableRow = null;
        // Get a list of the available storage array nodes ...
        DomainNode[] slaveNodes = m_NodeProvider.getNodes ();
         byte[] arrayWWN = null;
         // Row count taken before any removal, so indexes gathered below refer to the model as it
         // was.
         int numRows = m_ArrayTableModel.getRowCount ();
        ArrayList arrayIndexesTobeRemoved = new ArrayList ();
         // First remove any array table rows that aren't in the node array
        for (int i = 0; i < numRows; i++)
        {
            // A row is kept when any type 2 node has the same world wide name string; otherwise
            // its model index is recorded for removal.
            int foundMatch = 0;
            List tableRowArray = m_ArrayTableModel.getObjectList ();
            tableRow = (ArrayTableRow) tableRowArray.get (i);
            String arrayWWN1 =  tableRow.getWorldWideName ();
            for(int count=0; count < slaveNodes.length; count++)
            {
                int nodeType = slaveNodes[count].getNodeType();
                if(nodeType == 2)
                {
                    SADeviceNode currentNode = (SADeviceNode) (slaveNodes[count]);
                    String arrayWWN2 =  currentNode.getWorldWideName ();
                    if(arrayWWN2.equals (arrayWWN1))
                    {
                        foundMatch = 1;
						break;
                    }
                }
            }
            if(foundMatch == 0)
                // if no match was found, add index to be removed to list 
                arrayIndexesTobeRemoved.add (Integer.valueOf (i));
        }
        // Remove the any previously discovered arrays that are not in the current list of arrays
        for (int i = arrayIndexesTobeRemoved.size ();i > 0;i--)
        {
            // Removes from the highest recorded index down so earlier indexes stay valid; for
            // recorded indexes 1 and 3, row 3 goes first and then row 1.
            int nodeIndex = ((Integer)arrayIndexesTobeRemoved.get (i - 1)).intValue ();
            m_ArrayTableModel.removeRow (nodeIndex);
        }	
        // Second pass: each type 2 node is looked up by its world wide name bytes, provided it has
        // SA data and a name.
        for (int c = 0; c < slaveNodes.length; c++)
        {
            tableRow = null;
            int nodeType = slaveNodes[c].getNodeType();
            if (nodeType == 2)
            {
                SADeviceNode userStorageArrayFacade = (SADeviceNode) (slaveNodes[c]);
                try
                {
                    // Got a slave storage array node ... see if there is a corresponding row in the array table ...
                    arrayWWN = userStorageArrayFacade.getWorldWideNameBytes ();
                    if(null != userStorageArrayFacade.getSAData() && null != arrayWWN)
                    {
                        tableRow = m_ArrayTableModel.getRowForStorageArrayFacade(arrayWWN);
                    }
                }
                catch (NullPointerException npe)
                {
                    Trace.println(79, Level.SEVERE, "CFWUpgradeUtilFrame - " + "refreshTable() - for array: "+ userStorageArrayFacade.getName () + " NullPointerException");
                    Trace.printStackTrace(79, Level.SEVERE, npe);
                }
                catch (Exception e)
                {
                    Trace.println(79, Level.SEVERE, "CFWUpgradeUtilFrame - " + "refreshTable() - for array: "+ userStorageArrayFacade.getName () + " Exception");
                    Trace.printStackTrace(79, Level.SEVERE, e);
                }
                // A node with no matching row is added through initializeDeviceNode unless it is
                // unsupported or the model already holds a row for that name.
                if (tableRow == null)
                {
                    // Did not find a corresponding array table row, so there is a new array -- go process it!
                    if(!userStorageArrayFacade.isUnsupportedArray())
                    {
                        if(!m_ArrayTableModel.containsRowFor (arrayWWN))
                        {
                            initializeDeviceNode(userStorageArrayFacade);
                            Trace.println(79, Level.INFO, "Refresh method - row == null - creating new entry of the device node:"+
                                                               userStorageArrayFacade.getName()+ "in the table");
                        }
                    }
                }
                else if((tableRow.getCFWUpgradeStatus().getStatus() != 7)
                                          && (tableRow.getCFWUpgradeStatus().getStatus() != 2))
                {
                    // Found a match, so update row information
                    SALinkPath[] domainLinkPaths = userStorageArrayFacade.getLinkPathList ();
                    // Rows in status 7 or 2 are left untouched; every other matching row gets the
                    // node's current link paths, status 4 and a place in the preflight queue.
                    tableRow.getCoupler().addLinkPathList(domainLinkPaths);
                    tableRow.getCFWUpgradeStatus().setStatus(4);
                    m_ArrayTableRowList.add(tableRow);
                    int rowForArray = m_ArrayTableModel.getRowForObject (tableRow);
                    m_ArrayTableModel.fireTableRowsUpdated (rowForArray, rowForArray);
                    Trace.println(79, Level.INFO, "Refresh method - Updating the link path list of the device node:"+
                                                    userStorageArrayFacade.getName()+ "in the table");
                }
                else
                    Trace.println(79, Level.INFO, "Refresh method - the device node:"+ userStorageArrayFacade.getName()+
                                        "is already present in the table and the status is:" + tableRow.getCFWUpgradeStatus().getStatus());
            }
        }
        // Submits preflight for the new and updated rows, then restores the remembered selection.
        processNewStorageArrays ();
        setSelectedRow ();
    }
    
    /**
     * Lists the selected arrays with status icon, name and current firmware, and shows the
     * DACstore and downgrade problems of the row picked in that table.
     */
    class CFWUpgradeProblemDialog extends MessagePanelWithMixedContents implements ListSelectionListener
    {
        Object[] mi_SelectedTableRows;
        JTable mi_StorageArrayTable;
        JTextArea mi_ProblemsTextArea = new JTextArea ();
        JScrollPane mi_ProblemsScrollPane = new JScrollPane (mi_ProblemsTextArea);
        
        public CFWUpgradeProblemDialog(String title, String messageText, int iconType,
                                                            int options, boolean showErrortxt, Object[] selectedTableRows)
        {
            super(title, messageText, iconType, options, showErrortxt);
    
            JPanel arrayTablePanel = null;
            Object[][] arrayInfo = null;
            mi_SelectedTableRows = selectedTableRows;
            String[] arrayTableColumns = new String[]
            {
                    Resource.getString ("UPGRADE_PROBLEM_COLUMN_1_NAME"),
                    Resource.getString ("UPGRADE_PROBLEM_COLUMN_2_NAME"),
                    Resource.getString ("UPGRADE_PROBLEM_COLUMN_3_NAME")
            };
            // One row per selected array; column 0 holds the CFWUpgradeStatus object itself so the
            // status renderer can draw its icon.
            arrayInfo = new Object[selectedTableRows.length][arrayTableColumns.length];
            for(int i=0; i<selectedTableRows.length; i++)
            {
                ArrayTableRow tableRow = (ArrayTableRow) selectedTableRows[i];
                arrayInfo[i][0] = tableRow.getCFWUpgradeStatus();
                arrayInfo[i][1] = tableRow.getArrayName();
                arrayInfo[i][2] = tableRow.getCurrentFirmwareVersion();
            }
            
            // Add the top table of arrays.
            arrayTablePanel = new JPanel(new BorderLayout());
            JLabel tableLabel = new JLabel(Resource.getString ("UPGRADE_PROBLEM_ARRAY_TABLE_NAME"));
            tableLabel.setDisplayedMnemonic(Resource.getChar ("UPGRADE_PROBLEM_ARRAY_TABLE_NAME_MNEMONIC"));
            tableLabel.setLabelFor (mi_StorageArrayTable);
            JPanel tableLabelPanel = new JPanel (new FlowLayout (FlowLayout.LEFT));
            tableLabelPanel.add (tableLabel);
            arrayTablePanel.add (tableLabelPanel, BorderLayout.NORTH);
            
            //Storage arrays Table GUI implementation
            mi_StorageArrayTable = new JTable(arrayInfo, arrayTableColumns)
                {
                            // Declaring column 0 as CFWUpgradeStatus lets the renderer registered
                            // for that class draw it; other columns use JTable's default class.
                            public Class<?> getColumnClass(int columnIndex)
                            {
                                if(columnIndex == 0)
                                    return CFWUpgradeStatus.class;
                                else
                                    return super.getColumnClass(columnIndex);
                    }
                };
            // The selection listener is registered before row 0 is selected, so the problems area
            // is filled as soon as the dialog is built.
            mi_StorageArrayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            mi_StorageArrayTable.getSelectionModel().addListSelectionListener(CFWUpgradeProblemDialog.this);
            mi_StorageArrayTable.setDefaultRenderer(CFWUpgradeStatus.class, new CFWUpgradeProblemStatusCellRenderer());
            mi_StorageArrayTable.setOpaque(false);
            mi_StorageArrayTable.setShowGrid(false);
            
            if((mi_StorageArrayTable.getSelectionModel() != null) && mi_StorageArrayTable.getModel().getRowCount() > 0)
            mi_StorageArrayTable.getSelectionModel().setSelectionInterval(0,0);

            tableLabel.setLabelFor(mi_StorageArrayTable);
            JScrollPane arrayTableScrollPane = new JScrollPane(mi_StorageArrayTable);            
            arrayTableScrollPane.setPreferredSize(new Dimension(350, 100));          
            arrayTableScrollPane.getViewport().setBackground(Color.WHITE);
            arrayTablePanel.add (arrayTableScrollPane, BorderLayout.CENTER);
            addMessageComponent(arrayTablePanel);

            // Add the text area for the problem details.
            JPanel problemsPanel = new JPanel(new BorderLayout());
            tableLabel = new JLabel(Resource.getString("PROBLEM_DETAILS_LIST_LABEL"));
            tableLabel.setDisplayedMnemonic(Resource.getChar("PROBLEM_DETAILS_LIST_LABEL_MNEMONIC"));
            tableLabel.setLabelFor (mi_ProblemsTextArea);            
            tableLabelPanel = new JPanel (new FlowLayout (FlowLayout.LEFT));
            tableLabelPanel.add (tableLabel);
            problemsPanel.add(tableLabelPanel, BorderLayout.NORTH);
            problemsPanel.add(mi_ProblemsScrollPane,BorderLayout.CENTER);
            problemsPanel.setPreferredSize (new Dimension (350, 200));
            addMessageComponent(problemsPanel);
            // Option code 5 is the one verifyActivationAllowed passes when only some arrays fail,
            // and adds the closing message.
            if(options == 5)
            {
                addMessage (Resource.getString ("UPGRADE_PROBLEM_DIALOG_FINAL_MESSAGE"));
            }
        }
        
        //handler for changes in selection of the Upgrade problem table. When the user selects a row from the table,
        //then corresponding problems are displayed in the details section.
        public void valueChanged (ListSelectionEvent evt)
        {
            HTMLDocumentWrapper documentWrapper = new HTMLDocumentWrapper();
            Integer errorCount = 0;
            CFWDeviceCouplerInterfaceV2 coupler = null;
            if (evt.getValueIsAdjusting())
                return;
            if(mi_StorageArrayTable.getSelectedRow() != -1)
            {
                // The selected row's name in column 1 is matched against the rows; if several
                // share a name the last match's coupler is used.
                String arrayName = (String) mi_StorageArrayTable.getModel().getValueAt(mi_StorageArrayTable.getSelectedRow(),1);            
                for(int i = 0; i<mi_SelectedTableRows.length; i++)
                {
                    ArrayTableRow tableRow = (ArrayTableRow)mi_SelectedTableRows[i];
                    if(tableRow.getArrayName().equals(arrayName))
                        coupler = tableRow.getCoupler();
                }
         
                // The count shown is 2 when the coupler is in both problem vectors, 1 when it is
                // in one, and stays 0 otherwise.
                if((m_DACStoreIncompatibleCouplers.contains(coupler)) && (m_DowngradeCouplers.contains(coupler)))
                   errorCount = TWO_ERROR_COUNT;
                else if(m_DACStoreIncompatibleCouplers.contains(coupler) || m_DowngradeCouplers.contains(coupler))
                   errorCount = ONE_ERROR_COUNT;
                
                documentWrapper.setFontSizeToDefault();         
                documentWrapper.addText(MessageFormat.format(Resource.getString("NUMBER_OF_PROBLEMS"), errorCount), 1);
                documentWrapper.addNewLine();
                documentWrapper.addNewLine();   
                if(m_DACStoreIncompatibleCouplers.contains(coupler))
                {
                    documentWrapper.addText(Resource.getString("DAC_STORE_PROBLEM_HEAD"), 1);
                    documentWrapper.addNewLine();                   
                    documentWrapper.addText(Resource.getString("DAC_STORE_PROBLEM_MESSAGE"));
                    documentWrapper.addNewLine();
                }
                if(m_DowngradeCouplers.contains(coupler))
                {
                    documentWrapper.addText(Resource.getString("FIRMWARE_DOWNGRADE_PROBLEM_HEAD"), 1);
                    documentWrapper.addNewLine();                   
                    documentWrapper.addText(Resource.getString("FIRMWARE_DOWNGRADE_PROBLEM_MESSAGE"));
                    documentWrapper.addNewLine();
                }
                if(!m_DACStoreIncompatibleCouplers.contains(coupler) && !m_DowngradeCouplers.contains(coupler))
                {
                    documentWrapper.addText(Resource.getString("NO_PROBLEMS_DETECTED"));
                    documentWrapper.addNewLine();
                }
            }
            // A viewport holds a single view, so adding the new pane replaces the previous row's
            // details.
            mi_ProblemsScrollPane.getViewport().add(documentWrapper.getEditorPane());
        }
    }

    public class CFWUpgradeProblemStatusCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Draws only the status icon, centred with no text; the value must be a CFWUpgradeStatus
         * or the cast throws.
         */
        public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            CFWUpgradeStatus status = (CFWUpgradeStatus)value;
            super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);
            setHorizontalAlignment (JLabel.CENTER);
            setIcon (status.getStatusIcon ());
            setText(null);
            return this;
        }
    }														  
    /**
     * Read-only table of each array's current and staged firmware and NVSRAM versions, an
     * online-activation note, and an OK button tied to a YesConfirmationPanel; OK starts
     * activation threads for every listed row.
     */
    private class ActivateConfirmationDialog extends MessagePanelWithMixedContents
    {                                   
        Object [] mi_SelectedRows;
        CFWDeviceCouplerInterfaceV2[] mi_SelectedRowsCouplers;
        YesConfirmationPanel mi_ConfirmationPanel = null;
        JButton mi_DefaultButton = null;
        
        public ActivateConfirmationDialog(String title, String messageText,
                                                int iconType, int options, Object[] selectedTableRows)
        {
            super(title, messageText, iconType, options, false);    
            Trace.println(79, Level.INFO, "Entered the ActivateConfirmationDialog constructor");
            Vector<CFWDeviceCouplerInterfaceV2> upgradeableRC1ToRC2Arrays = new Vector<CFWDeviceCouplerInterfaceV2>();

            mi_SelectedRows = selectedTableRows;
            mi_SelectedRowsCouplers = new CFWDeviceCouplerInterfaceV2 [selectedTableRows.length];

            JPanel arrayTablePanel = null;
            String[][] arrayInfo = null;
            String[] arrayTableColumns = new String[]
                {
                    Resource.getString("ACTIVATE_CONFIRMATION_COLUMN_1_NAME"),
                    Resource.getString("ACTIVATE_CONFIRMATION_COLUMN_2_NAME"),
                    Resource.getString("ACTIVATE_CONFIRMATION_COLUMN_3_NAME"),
                    Resource.getString("ACTIVATE_CONFIRMATION_COLUMN_4_NAME"),
                    Resource.getString("ACTIVATE_CONFIRMATION_COLUMN_5_NAME")
                };
            arrayInfo = new String[selectedTableRows.length][arrayTableColumns.length];
            for(int i=0; i<selectedTableRows.length; i++)
                {
                    ArrayTableRow tableRow = (ArrayTableRow) selectedTableRows[i];
                    arrayInfo[i][0] = tableRow.getArrayName();
                    arrayInfo[i][1] = tableRow.getCurrentFirmwareVersion();
                    arrayInfo[i][2] = tableRow.getCurrentNVSRAMVersion();
                    arrayInfo[i][3] = tableRow.getStagedFirmwareVersion();
                    arrayInfo[i][4] = tableRow.getStagedNVSRAMVersion();
                    mi_SelectedRowsCouplers[i] = tableRow.getCoupler();
                }
                
                // Add the top label and table of arrays.
                arrayTablePanel = new JPanel(new BorderLayout());
                JLabel tableLabel = new JLabel(Resource.getString("ACTIVATE_DIALOG_STORAGE_ARRAY_TABLE_LABEL"));
                tableLabel.setDisplayedMnemonic(Resource.getChar("ACTIVATE_DIALOG_STORAGE_ARRAY_TABLE_LABEL_MNEMONIC"));
                JPanel tableLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                tableLabelPanel.add(tableLabel);
                arrayTablePanel.add(tableLabelPanel, BorderLayout.NORTH);
                JTable storageArrayTable = new JTable (arrayInfo, arrayTableColumns);
                // Selection and editing are disabled because the table only displays the versions.
                storageArrayTable.setRowSelectionAllowed(false);
                storageArrayTable.setEnabled(false);
                storageArrayTable.setBackground(getContentPanel().getBackground());
                storageArrayTable.setShowGrid(false);
                tableLabel.setLabelFor(storageArrayTable);
                JScrollPane arrayTableScrollPane = new JScrollPane(storageArrayTable);
                arrayTableScrollPane.setPreferredSize(new Dimension(500, 100));
                arrayTablePanel.add(arrayTableScrollPane, BorderLayout.CENTER);
                addMessageComponent(arrayTablePanel);
                
                //show the online activation messages
                upgradeableRC1ToRC2Arrays = getRC1ToRC2UpgradeableArrays(mi_SelectedRowsCouplers);
                
                // If any listed array's version pair is an RC1-to-RC2 upgrade, the dialog shows
                // the RC1-to-RC2 and without-online-upgrade messages; otherwise the online-upgrade
                // message.
                if (upgradeableRC1ToRC2Arrays.size() > 0) 
                {
                     addMessage(Resource.getString("RC1_RC2_ACTIVATION_MSG"));
                    addMessage(Resource.getString("WITHOUT_ONLINE_UPGRADE_MESSAGE"));
                }
                else
                { 
                addMessage(Resource.getString("WITH_ONLINE_UPGRADE_MESSAGE"));
                }
                             
                final JButton okButton = addOKButton();
                // Disabling OK is queued on the event thread, so it takes effect after the
                // dialog's setup has run.
                SwingUtilities.invokeLater(
                                new Runnable()
                                {
                                    public void run()
                                    {
                                        okButton.setEnabled(false);
                                    }
                                });
                mi_DefaultButton = okButton;
                // OK becomes the confirmation panel's default button, and the Enter key listener
                // class below clicks it only while it is enabled.
                mi_ConfirmationPanel =  new YesConfirmationPanel(mi_DefaultButton);
                addMessageComponent(mi_ConfirmationPanel);
                addCancelButton();
                JButton helpButton = addHelpButton(m_HelpBroker);
                getContentPanel().setHelpString (HELPTOPIC);
                if(m_HelpBroker != null)
                {
                    m_HelpBroker.enableHelpOnButton (helpButton,
                    ACTIVATE_DIALOG_HELPTOPIC, null);       
                    m_HelpBroker.enableHelpKey (helpButton, ACTIVATE_DIALOG_HELPTOPIC, null);
                }
                Trace.println(79, Level.INFO, "Exiting the ActivateConfirmationDialog constructor");
        }

        
        public void performCommitAction() throws Exception
        {
             if (getResponse().equals(DialogPanel.OK_LABEL))
            {
                ArrayTableRow tableRow;
                AbstractDownloadProgressThread activateThread = null;
                CFWDownloadAndActivateThreadPool activateThreadPool = CFWDownloadAndActivateThreadPool.getCFWDownloadAndActivateThreadPool();
                
                for(int i=0; i<mi_SelectedRows.length; i++)
                 {    
                    tableRow = (ArrayTableRow) mi_SelectedRows[i];                    
                    // Each row is set to status 2, which blocks every action but View Log, before
                    // its activation thread is obtained with code 1 and queued with a progress
                    // listener attached.
                    tableRow.getCFWUpgradeStatus().setStatus(2);
                    m_ArrayTableModel.fireTableCellUpdated (m_ArrayTableModel.getRowForObject (tableRow), 1);
                    activateThread = tableRow.getCoupler().getDownloadProgressThread(1, null, null);
                    activateThread.addPropertyChangeListener(new CFWDownloadAndActivateProgressListener(m_ArrayTableModel, tableRow));
                    activateThreadPool.execute(activateThread);
                 }
            }
            // Cancel hides the panel and disposes its window, but never the main frame even if
            // that turns out to be the ancestor.
            if (getResponse().equals(DialogPanel.CANCEL_LABEL))
            {
                setVisible(false);
                Window dialogWindow = SwingUtilities.getWindowAncestor(getContentPanel());
                if (dialogWindow != null && dialogWindow != CFWUpgradeUtilFrame.this)
                    dialogWindow.dispose();
            }
        }
 
        public void clearConfirmationText()
        {
            mi_ConfirmationPanel.clearConfirmationText();
        }
        private class EnterKeyListener extends KeyAdapter
            {
        
            public void keyPressed(KeyEvent evt)
                {
                if (KeyEvent.VK_ENTER == evt.getKeyCode() && mi_DefaultButton.isEnabled())
                    {
                    mi_DefaultButton.doClick();
                    }
                }
            }
        }
    
    private class ConditionsCheckIssuesDialog extends MessagePanelWithMixedContents
    {
        /**
         * Modes passed by the three callers of checkStatus; performCommitAction uses the mode to
         * decide which step to repeat after Yes.
         */
        private static final int DOWNLOAD_TYPE = 0;
        private static final int ACTIVATE_TYPE = 1;
        private static final int DOWNLOAD_NVSRAM_TYPE = 2;
        private int mi_Type;
        private boolean mi_EventFailure = false;
        
        public ConditionsCheckIssuesDialog(String title, String messageText, int iconType,
                                            DialogPanel.ButtonOption buttonOptions, ArrayList arraysWithIssues, int checkMode, boolean eventLogFail)
        {
            super(title, messageText, iconType, buttonOptions);

            JPanel arraysListPanel = new JPanel(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();

            mi_Type = checkMode;
            mi_EventFailure = eventLogFail;
    
            // The array list appears only when checkStatus passed names; single-array dialogs
            // carry none.
            if(arraysWithIssues != null)
                {
                    //Show the explanation messages for the problem
                    c.gridx = 0; c.gridy = 0;
                    c.insets = new Insets (12, 0, 6, 0);
                    c.anchor = GridBagConstraints.NORTHWEST;
                    JLabel label = new JLabel (Resource.getString ("DOWNLOAD_ACTIVATE_ERROR_DIALOG_LIST_LABEL"));                           
                    arraysListPanel.add(label, c);
                    
                    //Make the list to show the arrays with issues
                    c = new GridBagConstraints();
                    c.gridx = 0; c.gridy = 1;
                    c.anchor = GridBagConstraints.NORTHWEST;
                    c.fill = GridBagConstraints.BOTH;
                    c.weightx = 1.0;
                    c.weighty = 1.0;
                    JList arraysToShowList = new JList (arraysWithIssues.toArray());
                    label.setLabelFor(arraysToShowList);
                    // Items are rendered as never selected, so the list reads as plain text.
                    arraysToShowList.setCellRenderer(new DefaultListCellRenderer()
                    {
                        public Component getListCellRendererComponent(JList list,
                            Object value, int index, boolean isSelected, boolean cellHasFocus)
                        {
                            super.getListCellRendererComponent(list, value, index, false, cellHasFocus);
                            return this;
                        }
                    });
                    arraysListPanel.add(new JScrollPane(arraysToShowList), c);
                    addMessageComponent(arraysListPanel);
                }       
                // In event-failure mode the Yes button follows the allow checkbox, so the user
                // must tick it before continuing.
                if(mi_EventFailure)
                {
                    final JCheckBox allowCheckBox = new JCheckBox(Resource.getString("ALLOW_CHECKBOX_TEXT"));
                    allowCheckBox.setMnemonic(Resource.getChar("ALLOW_CHECKBOX_MNEMONIC"));
                  
                    addMessageComponent(allowCheckBox, 0, true, false);
                    JLabel label = new JLabel(MessageFormat.format(Resource.getString("CAUTION_FORMAT"), Resource.getString("CAUTION_LABEL"), Resource.getString("MB_EVENT_LOG_VERIFICATION_WARNING_TEXT")));
                    addMessageComponent(label, GridBagConstraints.NORTHWEST, false, true);
                    allowCheckBox.addItemListener(new ItemListener()
                        {
                            public void itemStateChanged(ItemEvent evt)
                            {
                                getButton(YES_LABEL).setEnabled(allowCheckBox.isSelected());
                            }
                        });
                }
                
                // Yes/No dialogs end with the continue question after a 12 pixel gap.
                if(buttonOptions == DialogPanel.ButtonOption.YES_NO)
                {
                    addMessageComponent(Box.createVerticalStrut(12));
                    addMessage(Resource.getString("WARNING_DIALOG_CONTINUE_QUESTION"));
                }
            }
    
        protected void initialize() 
        {
            super.initialize();
            if(mi_EventFailure)
            {
                 // Disabled after the base class has created the buttons, so Yes starts disabled
                 // until the checkbox is ticked.
                 getButton(YES_LABEL).setEnabled(false);
            }
        }
        
        public void performCommitAction() throws Exception
        {
            if(getResponse() == DialogPanel.YES_LABEL)
            {
                if(mi_Type ==  ConditionsCheckIssuesDialog.DOWNLOAD_TYPE)
                    showFirmwareDownloadDialog();
                else if (mi_Type ==  ConditionsCheckIssuesDialog.DOWNLOAD_NVSRAM_TYPE)
                      showNVSRAMDownloadDialog();
                else if(mi_Type == ConditionsCheckIssuesDialog.ACTIVATE_TYPE)
                {
                    // For activation, verification re-runs on the current selection and the
                    // confirmation dialog opens only when no incompatible array is found.
                    if(verifyActivationAllowed(m_ArrayTable.getSelectedObjects ()) == false)
                        showActivateConfirmationDialog();
                }
            }
        }
    }
    private class ClearConfirmationDialog extends MessagePanelWithMixedContents
    {
        public ClearConfirmationDialog(String title, String messageText, String messageText1, int iconOption, int  dialogType, Object[] selectedTableRows)
        {
            super(title, messageText, iconOption, dialogType, false);
            
            SimpleSortableJTable clearTable = new SimpleSortableJTable( new String[]
                                                        { Resource.getString("CLEAR_TABLE_COLUMN_1_NAME"),
                                                          Resource.getString("CLEAR_TABLE_COLUMN_2_NAME")
                                                        });        
                                                        
            ArrayList tableData = new ArrayList();
            JScrollPane tableScrollPane = new JScrollPane();          
            JPanel tablePanel = new JPanel();
            JLabel label = new JLabel(Resource.getString("DOWNLOAD_ACTIVATE_ERROR_DIALOG_LIST_LABEL"));
            label.setDisplayedMnemonic(Resource.getChar("DOWNLOAD_ACTIVATE_ERROR_DIALOG_LIST_LABEL_MNEMONIC"));
            tablePanel.setLayout(new BorderLayout());
            JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            labelPanel.add(label);
            tablePanel.add(labelPanel, BorderLayout.NORTH);
            
            // One row per selected array: its name and staged firmware version.
            for(int i=0; i< selectedTableRows.length; i++)
            {
                ArrayTableRow tableRow = (ArrayTableRow)selectedTableRows[i];
                ArrayList row = new ArrayList();
                row.add(tableRow.getArrayName());
                row.add(tableRow.getStagedFirmwareVersion ());     
                tableData.add(row);
            }
            clearTable.setData(tableData);
            clearTable.setRowSelectionAllowed(false);
            clearTable.setShowVerticalLines(false);
            clearTable.setShowHorizontalLines(false);
            clearTable.setBackground(getContentPanel().getBackground());
            label.setLabelFor(clearTable);   
            tableScrollPane.setViewportView(clearTable);   
            tableScrollPane.setPreferredSize(new Dimension(450, 100));
            tablePanel.add(tableScrollPane, BorderLayout.CENTER);
                
            addMessageComponent(tablePanel);   
            addMessage(messageText1);
        }

        public void performCommitAction() throws Exception
        {
            if((getResponse() == DialogPanel.YES_LABEL))
            {
                // Couplers come from the table's current selection, not from the rows the dialog
                // was built with.
                Object[] tableRowArray = m_ArrayTable.getSelectedObjects ();
                CFWDeviceCouplerInterfaceV2[] couplers = new CFWDeviceCouplerInterfaceV2[tableRowArray.length];
                for (int i = 0; i < tableRowArray.length; i++)
                {
                    couplers[i] = ((ArrayTableRow)tableRowArray[i]).getCoupler();
                }
                ClearStagedFirmwareTaskSequencer seq = new ClearStagedFirmwareTaskSequencer(couplers);
                // The sequencer is told not to stop on error, and the close listener is attached
                // before start so the refresh after clearing is not missed.
                seq.setStopOnError(false);
                ClearStagedFirmwareProgressDialog dmdc = new ClearStagedFirmwareProgressDialog(CFWUpgradeUtilFrame.this, seq);
                dmdc.addWindowListener(new WindowAdapter()
                    {
                    public void windowClosed(WindowEvent evt)
                        {
                        // Once the progress dialog closes, preflight re-runs on the cleared rows
                        // so their status cells become current.
                        refreshArrays(tableRowArray);  
                        }
                    });
                seq.start();
            }
            // No hides the panel and disposes its window unless that window is the main frame.
            if((getResponse() == DialogPanel.NO_LABEL))
            {
                 setVisible(false);
                 Window dialogWindow = SwingUtilities.getWindowAncestor(getContentPanel());
                 if (dialogWindow != null && dialogWindow != CFWUpgradeUtilFrame.this)
                     dialogWindow.dispose();
            }
        }
    } 
    
    private class TableHeaderRenderer extends DefaultTableCellRenderer
        {
        /**
         * Copies the header's colours and font, the look-and-feel cell border and left alignment;
         * a null value shows as empty text.
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int column)
            {
            JTableHeader tableHeader = table.getTableHeader();
            if(tableHeader != null)
                {
                setForeground(tableHeader.getForeground());
                setBackground(tableHeader.getBackground());
                setFont(tableHeader.getFont());
                }
            setText((value == null) ? "" : value.toString());
            setBorder(UIManager.getBorder("TableHeader.cellBorder"));
            setHorizontalAlignment(SwingConstants.LEFT);          
            return this;
            }
        }
        
     private Vector<CFWDeviceCouplerInterfaceV2> getRC1ToRC2UpgradeableArrays(CFWDeviceCouplerInterfaceV2[] selectedArrayCouplers)
      {
            Vector<CFWDeviceCouplerInterfaceV2> upgradeableRC1ToRC2Arrays = new Vector<CFWDeviceCouplerInterfaceV2>();
            for (int upgradeCycleCounter = 0; upgradeCycleCounter < selectedArrayCouplers.length; upgradeCycleCounter++)
            {
                // Current and staged firmware bytes are converted to version strings before the
                // configuration lookup.
                boolean rc1ToRC2Upgrade = isRC1ToRC2Upgrade(Convert.toVersionString(selectedArrayCouplers[upgradeCycleCounter].getCurrentFirmwareByteArray()), 
                                                            Convert.toVersionString(selectedArrayCouplers[upgradeCycleCounter].getStagedFirmwareByteArray()));
                if (rc1ToRC2Upgrade)
                    upgradeableRC1ToRC2Arrays.add(selectedArrayCouplers[upgradeCycleCounter]);
            }
        return upgradeableRC1ToRC2Arrays;
      }

      public boolean isRC1ToRC2Upgrade(String currentFirmwareVersion, String newFirmwareVersion)
      {
        Configuration upgradeConfig;
        boolean isRC1ToRC2 = false;
        // The pair counts as RC1-to-RC2 exactly when the upgrade configuration for those two
        // versions enables QUIESCE_ARRAY_BEFORE_UPGRADE.
        upgradeConfig = Configuration.getUpgradeCheckConfiguration(currentFirmwareVersion , newFirmwareVersion);

        if(upgradeConfig.isPropertyEnabled("QUIESCE_ARRAY_BEFORE_UPGRADE"))
            isRC1ToRC2 = true;
        return isRC1ToRC2;
      }
 }
