/*
 * Builds the host-interface table panel for a modal controller dialog and fills it with one row
 * per Fibre Channel host interface. The constructor lays out an empty table and takes the
 * controller's cached interface list. getHostInterfaces shows a busy window and starts a
 * background task that pauses, then fetches a fresh list from the facade. GetDataComplete, the
 * task's completion object, closes the busy window, fills the shared row and heading vectors
 * through populateFibreHostInterfaceTable, attaches the model to the table and calls the
 * subclass's showDialog. On failure it reports the error first and fills the table from the cached
 * list.
 */
package zaltevo.v0970api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.profile.ControllerProfileUtils;
import zaltevo.v0970api01.sam.util.ExceptionHandler;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.BackgroundTask;
import zaltevo.v0970api01.shared.BackgroundTaskComplete;
import zaltevo.v0970api01.shared.BusyWindow;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.WorkaroundJLabel;
import zaltevo.v0970api01.symbol.FibreInterface;
import zaltevo.v0970api01.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public abstract class FibreHostInterfaceDialog extends ParentModalDialog
    implements ListSelectionListener
{
    protected ControllerInfo            m_Controller;
    protected HelpBroker                m_HelpBroker;
    protected StorageArrayFacade        m_Facade;
    /**
     * Set first from the controller's cached list, then replaced by the facade fetch, or set from
     * the cache again on failure; populateFibreHostInterfaceTable reads it.
     */
    protected IOInterfaceTypeData[]     m_HostInterfaceList = null;
    protected JPanel                    m_HostInterfacePanel;
    protected JTable                    m_HostInterfaceTable;
    /**
     * Wraps m_HostTableData and m_HostColumnHeadings by reference, so rows and headings appended
     * later show through it without copying.
     */
    protected ControllerPropertiesTableModel  m_HostTableModel;

    private JLabel                      m_HostInterfaceLabel;
    /**
     * One Vector per row, holding nine values in the order built by
     * populateFibreHostInterfaceTable.
     */
    private Vector                      m_HostTableData;
    private Vector                      m_HostColumnHeadings;
    private BusyWindow                  m_BusyWindow;
    private Window                      m_Parent;

    /**
     * Row index used by updateLoopID; the element stored there is the LoopID built from the hard
     * address.
     */
    static final int CURRENT_ID_COLUMN = 2;
    static final int PREFERRED_ID_COLUMN = 1;
    /**
     * Row index 8 holds the raw port name, but only eight headings exist, so it is reachable
     * through getValueAt and never shown as a column.
     */
    static final int PORT_NAME_COLUMN = 8;

    static final int WIDTH = 750;
    static final int HEIGHT = 517;
    static final String HEX_PREFIX = "0x";
    static final int MARGIN = 15;

    /**
     * Called after the table has been filled, on success and on failure alike.
     */
    abstract protected void showDialog();

    public FibreHostInterfaceDialog(Window parent, StorageArrayFacade facade,
            ControllerInfo controller, HelpBroker helpBroker)
    {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_HelpBroker = helpBroker;

        getContentPane().setLayout(new BorderLayout());
        setSize(WIDTH, HEIGHT);

        createHostInterfacePanel();
        // Cached list from the controller, used until the facade fetch replaces it.
        m_HostInterfaceList = m_Controller.getHostInterfaces();
    }

    protected void createHostInterfacePanel()
    {
        m_HostInterfacePanel = new JPanel();
        m_HostInterfacePanel.setLayout(new GridBagLayout());

        m_HostTableData = new Vector();
        m_HostColumnHeadings = new Vector();


        m_HostInterfaceLabel = new WorkaroundJLabel();

        GridBagConstraints gBC = new GridBagConstraints();
        gBC.gridx = GridBagConstraints.RELATIVE;
        gBC.gridwidth = GridBagConstraints.REMAINDER;
        gBC.fill = GridBagConstraints.HORIZONTAL;
        gBC.weightx = 1.0;
        gBC.weighty = 0;
        gBC.insets = new Insets(0,0,0,0);

        m_HostInterfacePanel.add( m_HostInterfaceLabel, gBC );

        // The model is attached to the table only later, after the vectors have been filled.
        m_HostTableModel = new ControllerPropertiesTableModel(
            m_HostTableData, m_HostColumnHeadings);
        /*
         * Construct the table.
         */
        m_HostInterfaceTable = new UnmanagedFocusTable();
        m_HostInterfaceTable.setColumnSelectionAllowed(false);
        m_HostInterfaceTable.setRowSelectionAllowed(false);
        m_HostInterfaceTable.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);

        /*
         * Construct the scroll pane and add the table to it.
         */
        JScrollPane sp = new JScrollPane(m_HostInterfaceTable);
        // Paints the viewport area not covered by rows in the look-and-feel's window colour.
        sp.getViewport().setBackground(UIManager.getColor("window"));

        gBC.insets = new Insets(5,0,5,0);
        gBC.weighty = 1.0;
        gBC.fill = GridBagConstraints.BOTH;
        m_HostInterfacePanel.add( sp, gBC );

        // Size each column to fit its header.
        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(
                    objectClass == null ?
                    (objectClass = classForName("java.lang.Object")) : objectClass);
        // objectClass is loaded once through classForName and cached in the static field; each
        // column's preferred width becomes the width the Object renderer needs to draw its header.
        // This runs against the table's initial model, before the filled model is attached.
        for (int x = 0; x < m_HostInterfaceTable.getColumnCount(); x++) {
            TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(x);
            column.setPreferredWidth(renderer.getTableCellRendererComponent(
                                m_HostInterfaceTable, column.getHeaderValue(),
                                false, false, 0, 0).getPreferredSize().width);
        }

          super.addEscapeListener(m_HostInterfaceTable);
    }

    protected void getHostInterfaces()
    {
        try
        {
        // Shown over the parent before the task starts; GetDataComplete closes it on both
        // outcomes.
        m_BusyWindow = new BusyWindow( m_Parent );
        m_BusyWindow.setVisible( true);
        m_BusyWindow.toFront();

         GetDataComplete completeOp = new GetDataComplete();

         // completeOp is handed to the task, and its done or handleException then fills and shows
         // the dialog.
         new BackgroundTask(completeOp)
        {
            public void performOp()
                throws ManagementOperationFailedException
            {
                try
                {
                    // Half-second pause before the fetch; an interrupt only cuts it short and the
                    // fetch still runs.
                    Thread.sleep(500);
                }
                catch ( InterruptedException ie )
                {
                }

                // Replaces the list taken in the constructor with a fresh one from the facade.
                m_HostInterfaceList = m_Facade.getControllerHostInterfaces ( m_Controller);

                // Checked first so none of the trace strings are built unless level 9 is on;
                // entries without fibre data are skipped.
                if (Trace.isTracing(9) == true)
                {
                    Trace.println(9,
                                  "Fibre Host Interface Dialog, data: ");

                    for (int index = 0; index < m_HostInterfaceList.length; index++)
                    {
                        FibreInterface fibreInterface = m_HostInterfaceList[index].getFibre();
                        if (fibreInterface != null)
                        {
                            Trace.println(9,
                                          "Channel " + fibreInterface.getChannel());

                            Trace.println(9,
                                          " Current Loop Id " + fibreInterface.getLoopID());

                            Trace.println(9,
                                          " Loop Id " + fibreInterface.getHardAddress());

                            Trace.println(9,
                                          " Port Id " + SamUtilities.byteToString(fibreInterface.getPortId(), true));

                            Trace.println(9,
                                          " Deprecated Max Speed " + fibreInterface.getMaxSpeed());

                            Trace.println(9,
                                          " Deprecated Speed " + fibreInterface.getSpeed());

                            Trace.println(9,
                                          " InterfaceContrStr " +
                                                 SamUtilities.getInterfaceControlString(fibreInterface));

                            Trace.println(9,
                                          " Interface Max Speed " +
                                                  fibreInterface.getMaximumInterfaceSpeed().getValue() );

                            Trace.println(9,
                                          " Interface Current Speed " +
                                                  fibreInterface.getCurrentInterfaceSpeed().getValue() );

                            Trace.println(9,
                                          " LinkStatus " +
                                               ControllerProfileUtils.getLinkStatus(fibreInterface) );

                            Trace.println(9,
                                          " Port Name " +
                                               SamUtilities.byteToString(fibreInterface.getPortName(), false) );
                        }
                    }
                }
            }
        } .start();
        }
        catch ( Throwable t )
        {
            // sneakyThrow lets any Throwable, checked or not, leave this method though it declares
            // none; the throw keyword here only tells the compiler the statement never completes
            // normally.
            throw sneakyThrow( t );
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        // The cast is to an erased type, so it checks nothing at run time; at the call site T is
        // inferred as RuntimeException.
        throw (T) thrown;
    }

    /**
     * Both callbacks close the busy window, fill the table and call showDialog, in that order.
     */
    private class GetDataComplete implements BackgroundTaskComplete
    {
          public void handleException( Exception ex )
          {
              // populate the table anyway.
              m_HostInterfaceList = m_Controller.getHostInterfaces();

              if ( m_BusyWindow != null )
              {
                 // Closes the busy window through a WINDOW_CLOSING event, as done does.
                 m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow,
                     WindowEvent.WINDOW_CLOSING));
              }

              // A ManagementOperationFailedException gets its own dialog; any other exception gets
              // the host-interface message, unless the controller's status value is 2, when the
              // controller-data message is used instead.
              if ( ex instanceof ManagementOperationFailedException)
              {
                  ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, (ManagementOperationFailedException) ex, m_Facade);
              }
              else if (m_Controller.getStatus().getValue() != 2)
              {
                  ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, ex,
                      Resource.getString( "ERROR_GETTING_HOST_INTERFACE_DATA"),
                      Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"),
                      m_Facade);
              }
              else
              {
                  ExceptionHandler.showDialog(FibreHostInterfaceDialog.this,
                      ex,
                      Resource.getString( "ERROR_GETTING_CONTROLLER_DATA"),
                      Resource.getString("OPERATION_GET_CONTROLLER_DATA"),
                      m_Facade);
              }
              // The table is still filled after an error, from the cached list set above.
              populateFibreHostInterfaceTable();
              showDialog();

          }

          public void done()
          {
              if ( m_BusyWindow != null )
              {
                  m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                          WindowEvent.WINDOW_CLOSING));

              }
              populateFibreHostInterfaceTable();
              showDialog();

          }
    }

    /**
     * Builds one row per interface: channel, CurrentID from the loop ID, LoopID from the hard
     * address, port ID in hex, max and current speed text, control text, link status and raw port
     * name. It appends to the shared vectors and adds a focus listener without clearing anything
     * first, so it is meant to run once per dialog.
     */
    private void populateFibreHostInterfaceTable()
    {
        for ( int i = 0; i < m_HostInterfaceList.length; i++ )
        {
            Vector rowVector = new Vector();
            // Each entry is expected to carry fibre data, since the result is used directly.
            FibreInterface fI = m_HostInterfaceList[i].getFibre();

            rowVector.addElement( new Integer( fI.getChannel() ));
            rowVector.addElement( new CurrentID( fI.getLoopID() ));
            rowVector.addElement( new LoopID( fI.getHardAddress()));
            rowVector.addElement( portIDToString( fI.getPortId()));
            rowVector.addElement( SamUtilities.getInterfaceSpeedString(
                        fI.getMaximumInterfaceSpeed().getValue()));

            rowVector.addElement( SamUtilities.getInterfaceSpeedString(
                        fI.getCurrentInterfaceSpeed().getValue() ));

            rowVector.addElement( SamUtilities.getInterfaceControlString(fI));

            rowVector.addElement( ControllerProfileUtils.getLinkStatus(fI));

            rowVector.addElement( fI.getPortName());

            m_HostTableData.addElement( rowVector );
        }
        // Headings are added in two groups around the label setup; their order (channel, current
        // ID, preferred ID, NL port ID, max rate, current rate, rate control, link status) must
        // match row indices 0 to 7.
        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_CHANNEL"));
        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_CURRENT_ID"));
        m_HostInterfaceLabel.setText(
                Resource.getString( "HOST_INTERFACE_TABLE_LABEL_FIBRE"));
        m_HostInterfaceLabel.setDisplayedMnemonic(
                Resource.getChar(
                    "HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        // Focusing the label, for instance through its mnemonic, selects the first row of the
        // table.
        m_HostInterfaceLabel.addFocusListener( new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                m_HostInterfaceTable.setRowSelectionInterval(0,0);
            }

        } );

        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_MAX_RATE"));
        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
        m_HostColumnHeadings.addElement( Resource.getString("COLUMN_HEADING_LINK_STATUS"));

        // The dialog itself hears selection changes; since the class is abstract, valueChanged is
        // left to subclasses.
        m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);

        // Attached only now, after rows and headings exist, so the table builds its eight columns
        // from the filled model.
        m_HostInterfaceTable.setModel( m_HostTableModel );

        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(
                            objectClass == null ?
                            (objectClass = classForName("java.lang.Object")) : objectClass);
        // Same header-width sizing as in createHostInterfacePanel, now over the real columns.
        for (int x = 0; x < m_HostInterfaceTable.getColumnCount(); x++) {
            TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(x);
            column.setPreferredWidth(renderer.getTableCellRendererComponent(
                            m_HostInterfaceTable, column.getHeaderValue(),
                            false, false, 0, 0).getPreferredSize().width);
        }

    }

    /**
     * Renders the bytes as uppercase two-digit hex after 0x, for example {0x01, (byte)0xAB, 0x0F}
     * gives 0x01AB0F; an empty array gives just 0x.
     */
    private String portIDToString( byte[] portID )
    {
        String portString = HEX_PREFIX;

        for ( int i = 0; i < portID.length; i++ )
        {
           // Masking with 0xFF stops negative bytes from sign-extending: (byte)0xAB is -85, and
           // without the mask it would print as ffffffab.
           String tmpStr = Integer.toHexString( portID[i] & 0xFF );

           // Pads single digits, so 0x0F yields 0F rather than F, keeping every byte two
           // characters wide.
           if ( tmpStr.length() < 2 )
           {
               tmpStr = '0' + tmpStr;
           }
           portString += tmpStr.toUpperCase();
        }
        return portString;
    }

    /**
     * Holds a mutable loop ID so updateLoopID can change a table cell in place.
     */
    class LoopID
    {
        private int m_Value;

        public LoopID( int value )
        {
            m_Value = value;
        }

        public void setValue( int newValue )
        {
            m_Value = newValue;
        }

        public int getValue()
        {
            return m_Value;
        }

        /**
         * Shows the decimal ID, then a slash, 0x and the uppercase hex of SamUtilities.getAL_PL's
         * result; for 0x7F the result is just 127.
         */
        public String toString()
        {
            String returnValue = null;
            returnValue = Integer.toString( m_Value );
            // No AL_PA is shown for loop ID 0x7F.
            if ( m_Value != 0x7F )
{
            returnValue += '/' + HEX_PREFIX;
            int alPA = SamUtilities.getAL_PL(m_Value);
            returnValue += Integer.toHexString( alPA ).toUpperCase();
        }
        return returnValue;
    } }

    /**
     * Reads the cell at CURRENT_ID_COLUMN as a LoopID, so that cell must hold a LoopID or
     * CurrentID. When the value differs, it changes the object and stores it back through
     * setValueAt, whose rows-updated event makes the table redraw the row; changing the object
     * alone would fire nothing. An equal value leaves the table untouched.
     */
    protected void updateLoopID( int row, int newId )
    {
        LoopID currentID = (LoopID)m_HostTableModel.getValueAt( row, CURRENT_ID_COLUMN );

        if ( currentID.getValue() != newId )
        {
            currentID.setValue(newId);
            m_HostTableModel.setValueAt( currentID, row, CURRENT_ID_COLUMN );
        }
    }

    /**
     * Returns false from isManagingFocus, reporting to Swing that the table does not manage its
     * own focus traversal.
     */
    static class UnmanagedFocusTable extends JTable
    {
        public boolean isManagingFocus()
        {
            return false;
        }

    }

    /**
     * Wraps the interface's loop ID; 255 shows the not-applicable text, any other value the LoopID
     * format.
     */
    class CurrentID extends LoopID
    {
        public CurrentID( int value )
        {
            super(value);
        }

        public String toString()
        {
            String ret_string = null;

            if (getValue() == 255)
            {
                ret_string = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
            }
            else
            {
                ret_string = super.toString();
            }
            return ret_string;
        }
    }

    /**
     * Cells are read-only, since isCellEditable keeps AbstractTableModel's default; the row count
     * comes from the data vector and the column count from the heading vector.
     */
    static class ControllerPropertiesTableModel extends AbstractTableModel
    {
        private Vector m_Data;
        private Vector m_ColumnHeadings;

        public ControllerPropertiesTableModel( Vector data,
                Vector columnHeadings )
        {
            m_Data = data;
            m_ColumnHeadings = columnHeadings;
        }

        public int getRowCount()
        {
            return m_Data.size();
        }

        public int getColumnCount()
        {
            return m_ColumnHeadings.size();
        }

        public Object getValueAt( int row, int column )
        {
            // Reads straight from the row vector, so an index is not bounded by getColumnCount.
            return ( (Vector) m_Data.elementAt( row ) ).elementAt( column );
        }


        public void setValueAt(Object value, int row, int column)
        {
            ((Vector) m_Data.elementAt(row)).setElementAt(value, column);
            // Notifies listeners that this row changed so the table redraws it.
            fireTableRowsUpdated(row, row);
        }

        public String getColumnName( int column )
        {
            return (String) m_ColumnHeadings.elementAt( column );
        }
    }
    /**
     * Filled on first use by the sizing code and reused afterward.
     */
    static Class objectClass;
    /**
     * Turns a missing class into a NoClassDefFoundError, so callers need no checked-exception
     * handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
