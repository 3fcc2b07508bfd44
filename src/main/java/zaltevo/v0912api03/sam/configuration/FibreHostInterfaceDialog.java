/*
 * Builds the shared part of a modal dialog that shows one row per Fibre Channel host interface of
 * a controller in a table, leaving showDialog and row-selection handling to subclasses. The
 * constructor lays out a label and an empty table and takes the controller's cached interface
 * list. A subclass then calls getHostInterfaces, which shows a busy window and fetches fresh data
 * on a background task. The completion callback closes the busy window and fills the table. On
 * failure it also falls back to the cached list and reports the error. Either way it then calls
 * showDialog. The table model reads the same row and heading vectors that the fill step appends
 * to.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.profile.ControllerProfileUtils;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.FibreInterface;
import zaltevo.v0912api03.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Subclasses supply showDialog, which runs once the table is filled, and valueChanged, which
 * receives the table's selection events.
 */
public abstract class FibreHostInterfaceDialog extends ParentModalDialog implements ListSelectionListener
{
    /**
     * Row element indexes used by updateLoopID and subclasses; index 1 holds the CurrentID built
     * from getLoopID and index 2 the LoopID built from getHardAddress, as laid out in
     * populateFibreHostInterfaceTable.
     */
    static final int CURRENT_ID_COLUMN   = 2;
    static final int PREFERRED_ID_COLUMN = 1;
    /**
     * The port name is the ninth row element, but only eight headings are added, so it is never a
     * visible column and can only be read through the model's getValueAt.
     */
    static final int PORT_NAME_COLUMN    = 8;

    //Panel Dimensions
    static final int WIDTH   = 750;
    static final int HEIGHT  = 517;

    static final String FORWARD_SLASH = "/";
    static final String HEX_PREFIX    = "0x";

    //For display
    static final int MARGIN = 15;

    protected ControllerInfo m_Controller;

    protected HelpBroker m_HelpBroker;

    protected StorageArrayFacade m_Facade;

    //Host Interface table
    protected IOInterfaceTypeData[] m_HostInterfaceList = null;

    protected JPanel m_HostInterfacePanel ;
    protected JTable1 m_HostInterfaceTable;
    /**
     * Holds references to m_HostTableData and m_HostColumnHeadings rather than copies, so rows and
     * headings appended later show up in the table.
     */
    protected ControllerPropertiesTableModel m_HostTableModel;
    private JLabel m_HostInterfaceLabel  ;
    private Vector m_HostTableData;
    private Vector m_HostColumnHeadings;

    private Window m_Parent;
    /**
     * A new busy window is created on each fetch and closed by a WINDOW_CLOSING event from
     * GetDataComplete.
     */
    private BusyWindow  m_BusyWindow;

    /**
     * Constructor
     */
    public FibreHostInterfaceDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller,
                                       HelpBroker helpBroker)
    {
        super (parent);
        m_Parent         = parent;
        m_Facade         = facade;
        m_Controller     = controller;
        m_HelpBroker     = helpBroker;

        getContentPane().setLayout(new BorderLayout());

        setSize(WIDTH, HEIGHT);

        createHostInterfacePanel();

        // This cached list is what the table shows unless getHostInterfaces is called and the
        // facade fetch succeeds.
        m_HostInterfaceList = m_Controller.getHostInterfaces();
    }

    protected abstract void showDialog();

    /**
     * Method to create a JPanel containing the table of Host Interface attributes
     */
    protected void createHostInterfacePanel()
    {
        m_HostInterfacePanel = new JPanel();
        m_HostInterfacePanel.setLayout(new GridBagLayout());
        //Create the table objects for the host interfaces
        m_HostTableData = new Vector();
        m_HostColumnHeadings = new Vector();
        m_HostInterfaceLabel = new WorkaroundJLabel();

        GridBagConstraints c = new GridBagConstraints();

        c.gridx = GridBagConstraints.RELATIVE;
        c.gridwidth  = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;

        c.insets    = new Insets(5, 0, 0, 0);

        m_HostInterfacePanel.add(m_HostInterfaceLabel, c);

        // The model is built here over still-empty vectors but is only attached to the table in
        // populateFibreHostInterfaceTable.
        m_HostTableModel = new ControllerPropertiesTableModel(this, m_HostTableData, m_HostColumnHeadings);
        m_HostInterfaceTable = new JTable1(this);
        m_HostInterfaceTable.setColumnSelectionAllowed(false);
        m_HostInterfaceTable.setRowSelectionAllowed(false);
        m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane portPanel = new JScrollPane();
        portPanel.setMinimumSize(new Dimension(200, 70));
        portPanel.getViewport().add(m_HostInterfaceTable);
        c.insets    = new Insets(5, 0, 5, 0);
        m_HostInterfacePanel.add(portPanel, c);

        //Set preferred headings sizes for Host I/O table
        TableCellRenderer renderer;
        renderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        TableColumnModel cModel = m_HostInterfaceTable.getColumnModel();
        for(int k=0; k < m_HostInterfaceTable.getColumnCount(); k++)
        {
            TableColumn column = cModel.getColumn(k);
            Component component = renderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0, 0);
            int width = component.getPreferredSize().width;
            column.setPreferredWidth(width);
        }
        // let the escape key close the dialog while the table has focus
        super.addEscapeListener(m_HostInterfaceTable);
    }

    protected void getHostInterfaces()
    {
        // Shows the busy window before the task starts, so it stays up for the whole fetch;
        // GetDataComplete then closes it and calls showDialog.
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        BackgroundTask task = new BackgroundTask(new GetDataComplete())
        {
            public void performOp() throws ManagementOperationFailedException
            {
                try
                {
                    // Waits half a second before the facade call; an interrupt only cuts the wait
                    // short, and the fetch still runs.
                    Thread.sleep(500);
                }
                catch(InterruptedException e)
                {
                 // just continue on
                }
                // Replaces the list on the background task; a ManagementOperationFailedException
                // thrown here is handled by GetDataComplete.handleException.
                m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
            }
        };

        task.start();
    }


    /**
     * Get a formated loop ID with the ALPA in hex.
     *
     * @param id The loop ID to be formatted.
     * @return The loop ID in the format AL_ID/ALPA (alpa in hex).
     */
    protected String formatLoopID(int id)
    {
        // Builds "id/0xHEX" from the id and its AL_PA; for example, if getAL_PL returns 202 for id
        // 3, the result is "3/0xCA".
        StringBuffer pasfid = new StringBuffer();
        // convert the loop ID to the corresponding AL_PA
        int al_pa = SamUtilities.getAL_PL(id);

        pasfid.append(Integer.toString(id));
        pasfid.append(FORWARD_SLASH);
        pasfid.append(HEX_PREFIX);
        pasfid.append(Integer.toHexString(al_pa).toUpperCase());
        return pasfid.toString();
    }

    /**
     * Appends to the shared vectors without clearing them, so each call adds another set of rows
     * and headings; the GetDataComplete callbacks call it once per fetch.
     */
    private void populateFibreHostInterfaceTable()
    {
        for(int i=0; i < m_HostInterfaceList.length; i++)
        {
            Vector rowData = new Vector();
            // Reads each entry as a fibre interface.
            FibreInterface fibreInt = m_HostInterfaceList[i].getFibre();
            // Element order must match the heading order below: port, current ID, preferred ID, NL
            // port ID, max rate, current rate, rate control, link status, then the hidden port
            // name.
            rowData.addElement(new Integer(fibreInt.getChannel()));
            rowData.addElement(new CurrentID(fibreInt.getLoopID()));
            rowData.addElement(new LoopID(fibreInt.getHardAddress()));
            rowData.addElement(portIDToString(fibreInt.getPortId()));
            rowData.addElement(speedToString(fibreInt.getMaxSpeed()));
            rowData.addElement(speedToString(fibreInt.getSpeed()));
            rowData.addElement(SamUtilities.getInterfaceControlString(fibreInt));
            rowData.addElement(ControllerProfileUtils.getLinkStatus(fibreInt));
            rowData.addElement(fibreInt.getPortName());

            m_HostTableData.addElement(rowData);
        }

        // The first two headings are added before the label setup and the remaining six after it,
        // so the column order follows the row elements.
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PORT"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);

        // set up a focus listener on the host interface label, so when it gains
        // focus we can set the current selection in the table
        m_HostInterfaceLabel.addFocusListener(
                new FocusAdapter()
                {
                    public void focusGained(FocusEvent event) {
                        m_HostInterfaceTable.setRowSelectionInterval(0, 0);
                    }
                }
        );

        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_LINK_STATUS"));

        // The dialog itself is the selection listener, so the subclass's valueChanged sees every
        // selection change in the table.
        m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);

        // Attaching the model creates the table columns, so the width loop that follows sees eight
        // columns.
        m_HostInterfaceTable.setModel(m_HostTableModel);
        TableCellRenderer renderer;
        renderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        TableColumnModel cModel = m_HostInterfaceTable.getColumnModel();
        for(int k=0; k < m_HostInterfaceTable.getColumnCount(); k++)
        {
            TableColumn column = cModel.getColumn(k);
            // Each column's preferred width is the width of its heading text drawn with the
            // table's default cell renderer, so columns start just wide enough for their headings.
            Component component = renderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0, 0);
            int width = component.getPreferredSize().width;
            column.setPreferredWidth(width);
        }
    }

    private String portIDToString( byte[] portID )
    {
        String currentPortID = HEX_PREFIX;

        // Writes each byte as two uppercase hex digits after "0x"; for example, bytes {0x01, 0xAB,
        // 0x0F} give "0x01AB0F", and an empty array gives just "0x".
        for( int b = 0; b < portID.length; b++ )
        {
            // Masking turns a negative byte such as -85 into 171, so toHexString yields "ab"
            // rather than "ffffffab".
            String bString = Integer.toHexString( portID[ b ] & 0xFF );
            if( bString.length() < 2 ) bString = '0'+bString;
            currentPortID += bString.toUpperCase();
        }
        return currentPortID;
    }

    /** A method to convert an integer containing an interface speed to a human-readable string
    * @param theSpeed the interface speed
    * @return a string describing the interface speed
    */
   String speedToString(int theSpeed){
       String result;
       // Integer division maps a range of values to one label: 200 and 250 both give 2 (2GIG),
       // 1000 gives 10GIG, and 800, 50 or 0 give UNKNOWN.
       switch (theSpeed / 100){
           case 1:
               result = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
               break;
           case 2:
               result = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
               break;
           case 4:
               result = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
               break;
           case 10:
               result = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
               break;
           default:
               result = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
               break;
     }
     return result;
   }


    protected void updateLoopID(int progress, int loopID)
    {
        // Casts the element at index 2 to LoopID, so the row must already hold a LoopID there, as
        // populateFibreHostInterfaceTable puts one.
        LoopID currentID = (LoopID)m_HostTableModel.getValueAt(progress, CURRENT_ID_COLUMN);
        // only do anything here if the value has changed
        if ( currentID.getValue() != loopID ) {
          currentID.setValue(loopID);
          // The object was already changed in place; calling setValueAt with that same object
          // fires fireTableRowsUpdated so the table repaints the row.
          m_HostTableModel.setValueAt(currentID, progress, CURRENT_ID_COLUMN);
        }
    }

    public abstract void valueChanged(ListSelectionEvent e);

    /**
     * Callback for the background task that gets the data from the facade
     */
    private class GetDataComplete implements BackgroundTaskComplete
    {
        /**
         * Even after a failure the dialog is still filled from the cached list and shown, so the
         * user gets the error dialog and then the older data.
         */
        public void handleException(Exception exception)
        {
            // if the getControllerHostInterfaces call fails, fall back to the
            // host interfaces held by the controller object.
            m_HostInterfaceList = m_Controller.getHostInterfaces();

            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(
                    new WindowEvent(m_BusyWindow,
                                    WindowEvent.WINDOW_CLOSING));
            }

            if (exception instanceof ManagementOperationFailedException)
            {
                ExceptionHandler.showDialog(
                    FibreHostInterfaceDialog.this,
                    (ManagementOperationFailedException)exception,
                    m_Facade);
            }
            else
            {
                // Both branches show the same kind of error dialog; a controller status value of 2
                // picks the controller-data message, and any other value picks the host-interface
                // message.
                if (m_Controller.getStatus().getValue() != 2)
                {
                    ExceptionHandler.showDialog(
                        FibreHostInterfaceDialog.this,
                        exception,
                        Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"),
                        Resource.getString
                        ("OPERATION_GET_HOST_INTERFACE_DATA"),
                        m_Facade);
                }
                else
                {
                   ExceptionHandler.showDialog(
                        FibreHostInterfaceDialog.this,
                        exception,
                        Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),
                        Resource.getString
                        ("OPERATION_GET_CONTROLLER_DATA"),
                        m_Facade);
                }
            }

            // fall through to go on
            populateFibreHostInterfaceTable();

            // Both callback paths fill the table before showDialog, so subclasses can rely on rows
            // and headings existing when it runs.
            showDialog();
        }

        /**
         * Success path: the list now holds the facade data written by the background task.
         */
        public void done()
        {
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(
                    new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }


            populateFibreHostInterfaceTable();

            showDialog();
        }
    }

   /**
    * Table subclass whose only change is its focus-management answer.
    */
   static class JTable1 extends JTable
    {

        private final FibreHostInterfaceDialog dialog;

        JTable1(FibreHostInterfaceDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Returns false from the Swing isManagingFocus hook, so the table does not report that it
         * manages focus within itself.
         */
        public boolean isManagingFocus()
        {
          return false;
        }
    }

    /**
     * Shows the "not applicable" text for the value 255 and otherwise shows the normal loop ID
     * format.
     */
    class CurrentID extends LoopID
    {
       public CurrentID(int value)
       {
         super(value);
       }

            public String toString()
       {
               if ( getValue() == 255 )
                 return Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
           else
                 return super.toString();
       }
    }

    /**
     * Mutable holder kept in a row so updateLoopID can change the value in place; toString gives
     * the text the table displays.
     */
    class LoopID
    {
       private int m_Value;
       public LoopID(int value)
       {
         m_Value = value;
       }

       public void setValue(int value)
       {
         m_Value = value;
       }

       public int getValue()
       {
         return m_Value;
       }

       public String toString()
       {
               int loopID = m_Value;
               String loopText = Integer.toString( loopID );
               // The value 0x7F (127) shows as just "127" with no AL_PA suffix; any other value is
               // shown as "id/0xHEX", for example "3/0xCA" if the AL_PA is 202.
               if( loopID != 0x7F ){
                   loopText+= FORWARD_SLASH+HEX_PREFIX;
                   int value = SamUtilities.getAL_PL(loopID);
                   loopText += Integer.toHexString( value ).toUpperCase();
               }
               return loopText;
       }
    }


    /**
     * Read-only model, since AbstractTableModel's isCellEditable returns false by default; rows
     * are the Vectors in m_Data and cells are their elements.
     */
    static class ControllerPropertiesTableModel extends AbstractTableModel
    {
        private Vector m_Data;
        private Vector m_ColumnHeadings;
        private final FibreHostInterfaceDialog dialog;

        public ControllerPropertiesTableModel(FibreHostInterfaceDialog dialog, Vector data, Vector columnHeadings)
        {
            this.dialog = dialog;
            m_Data = data;
            m_ColumnHeadings = columnHeadings;
        }

        //TableModel Interface
        public int getRowCount()
        {
            return m_Data.size();
        }

        public int getColumnCount()
        {
            // The column count comes from the headings rather than the row length, which is why
            // the ninth row element stays hidden.
            return m_ColumnHeadings.size();
        }

        public Object getValueAt(int row, int column)
        {
            return ((Vector)m_Data.elementAt(row)).elementAt(column);
        }

        /**
         * Replaces the element in the row Vector and fires an update for that row only.
         */
        public void setValueAt(Object value, int row, int column)
        {
            ((Vector)m_Data.elementAt(row)).setElementAt(value, column);
            fireTableRowsUpdated(row,row);
        }

        //AbstractTableModel interface
        public String getColumnName(int column)
        {
            return (String)m_ColumnHeadings.elementAt(column);
        }
    }

   }
