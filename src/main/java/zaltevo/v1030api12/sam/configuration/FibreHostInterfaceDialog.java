package zaltevo.v1030api12.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.ExceptionHandler;
import zaltevo.v1030api12.sam.util.FibreChannelUtils;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.BackgroundTask;
import zaltevo.v1030api12.shared.BackgroundTaskComplete;
import zaltevo.v1030api12.shared.BusyWindow;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.WorkaroundJLabel;
import zaltevo.v1030api12.symbol.FibreInterface;
import zaltevo.v1030api12.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Component;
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

/**
 * Base dialog that shows the properties of a controller's fibre channel host interfaces.
 */
public abstract class FibreHostInterfaceDialog extends ParentModalDialog implements ListSelectionListener
{
    private Window m_Parent;
    protected StorageArrayFacade m_Facade;
    protected ControllerInfo m_Controller;
    protected HelpBroker m_HelpBroker;
    protected IOInterfaceTypeData[] m_HostInterfaceList = null;
    private BusyWindow m_BusyWindow;    
    
    //-- This is the table that shows the properties of all the host interfaces.
    protected JTable m_HostInterfaceTable;
    //-- The table data.
    private Vector m_HostTableData;
    //-- The column headings for the table data.
    private Vector m_HostColumnHeadings;
    //-- This label is used for the table title and mnemonics
    private JLabel m_HostInterfaceLabel;
    //-- The table model.
    protected ControllerPropertiesTableModel m_HostTableModel;
    
    protected JPanel m_HostInterfacePanel;
    
    static final int            CURRENT_ID_COLUMN   = 2;
    static final int            PREFERRED_ID_COLUMN = 1;
    static final int            PORT_NAME_COLUMN    = 8;

    static final int            WIDTH               = 750;
    static final int            HEIGHT              = 517;
    static final String         HEX_PREFIX          = "0x";
    static final int            MARGIN              = 15;

    protected abstract void showDialog();

  
    /**
     * The constructor for the class.
     * 
     * @param parent The parent window of this dialog.
     * @param facade The storage array facade object.
     * @param controller The controller concerned with the host interface I/O ports
     * to be displayed.
     * @param helpBroker Used to display help from this dialog.
     */
    public FibreHostInterfaceDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
    {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_HelpBroker = helpBroker;

        getContentPane().setLayout(new BorderLayout());

        setSize(WIDTH,HEIGHT);

        createHostInterfacePanel(); 
       
        m_HostInterfaceList = m_Controller.getHostInterfaces();
    }

    /**
     * This method creates the host interface panel with its table model and 
     * table header.
     */
    protected void createHostInterfacePanel()
    {
        JScrollPane hostScrollPane = null;
        m_HostInterfacePanel = new JPanel();
        m_HostInterfacePanel.setLayout(new GridBagLayout());

        m_HostTableData = new Vector();
        m_HostColumnHeadings = new Vector();
        m_HostInterfaceLabel = new WorkaroundJLabel();
        //-- 
        // Put a label on the host interface panel.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0,0,0,0);
        
        m_HostInterfacePanel.add(m_HostInterfaceLabel, gbc);
        
        //-- Put the host I/O port table inside a scroller
        m_HostTableModel = new ControllerPropertiesTableModel(m_HostTableData, m_HostColumnHeadings);
        m_HostInterfaceTable = new UnmanagedFocusTable();
        m_HostInterfaceTable.setColumnSelectionAllowed(false);
        m_HostInterfaceTable.setRowSelectionAllowed(false);
        m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        hostScrollPane = new JScrollPane(m_HostInterfaceTable);            
        hostScrollPane.getViewport().setBackground(UIManager.getColor("window"));                
            
        gbc.insets = new Insets(5,0,5,0);        
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;

        m_HostInterfacePanel.add(hostScrollPane, gbc);
  
        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        for (int i = 0; i < m_HostInterfaceTable.getColumnCount(); i++)
        {
            TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
            Component component = renderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0, 0);
            int preferredWidth  = component.getPreferredSize().width;
            column.setPreferredWidth(preferredWidth);
        }
        
        //-- Add the handler that will dismiss the dialog if ESC is pressed while
        //-- the table has focus.
        super.addEscapeListener(m_HostInterfaceTable);
    }
    
    
    /**
     * Fetches the controller's host interfaces on a background thread while a busy
     * window is shown, then populates the table and shows the dialog.
     */
    protected void getHostInterfaces()
    {
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        BackgroundTask task = new BackgroundTask(new GetDataComplete())
        {
            public void performOp() throws ManagementOperationFailedException
            {
                try
                {
                     Thread.sleep(500);
                }
                catch(InterruptedException e)
                {
                }

                m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
            }
        };
        task.start();
    }
    
    
    
    /**
     * This method populates the host interface table model.
     */
    private void populateFibreHostInterfaceTable()
    {
        int interfaceType=0;
        for (int i = 0; i < m_HostInterfaceList.length; i++)
        {
            Vector properties = new Vector();
            IOInterfaceTypeData host = m_HostInterfaceList[i];
            interfaceType = host.getInterfaceType().getValue();
            FibreInterface fibreInterface = host.getFibre();
            properties.addElement(new Integer(fibreInterface.getChannel()));
            
            if (interfaceType == 2)
            {
                properties.addElement(new CurrentID(fibreInterface.getLoopID()));
                properties.addElement(new LoopID(fibreInterface.getHardAddress()));
                properties.addElement(portIDToString(fibreInterface.getPortId()));
            }
            
            properties.addElement(speedToString(fibreInterface.getMaximumInterfaceSpeed().getValue()));
            properties.addElement(speedToString(fibreInterface.getCurrentInterfaceSpeed().getValue()));
            properties.addElement(SamUtilities.getInterfaceControlString(fibreInterface));
            properties.addElement(FibreChannelUtils.getLinkStatus(fibreInterface));
            properties.addElement(fibreInterface.getPortName());
            m_HostTableData.addElement(properties);
        }
        
        m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        m_HostInterfaceLabel.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent fe)
            {
                m_HostInterfaceTable.setRowSelectionInterval(0,0);
            }
        });          
        //-- These text strings are what appear as the column headers in the
        //-- host interface table.
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CHANNEL"));

        if (interfaceType == 2)
        {
            m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
            m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
            m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
        }
        
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
        m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
        m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);
        m_HostInterfaceTable.setModel(m_HostTableModel);

        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
        for (int i = 0; i < m_HostInterfaceTable.getColumnCount(); i++)
        {
            TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
            Component component = renderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0, 0);
            int preferredWidth  = component.getPreferredSize().width;
            column.setPreferredWidth(preferredWidth);
        }
    }
   
    /**
     * From an array of byte, represent the port id in hex.
     * 
     * @param portID The array of byte representing the port ID.
     * 
     * @return port id in a string format.
     */   
    private String portIDToString(byte[] portID)
    {
        String temp = HEX_PREFIX;
        
        for (int i=0; i<portID.length; i++)
        {
            //-- coming up with a string to represent the byte.
            String temp2 = Integer.toHexString(portID[i] & 0xFF);
            //-- there may be only one character making up the string, we don't wont this.
            if (temp2.length() < 2)
            {
                temp2 = "0" + temp2;
            }
            
            //-- upper case all the characters.
            temp2 = temp2.toUpperCase();    
            
            temp = temp + temp2;
        }
        
        return temp;
    }
     
    /**
     * A helper method that converts the interface speed constant to the translated string.
     * 
     * @param speed The interface speed.
     * 
     * @return The translated string representing 'speed'.
     */
    String speedToString(int speed)
    {
        switch(speed)
        {
            case 1:
                return Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");        
            case 2:
                return Resource.getString("INTERFACESPEED_SPEED_1GIG");
            case 3:
                return Resource.getString("INTERFACESPEED_SPEED_2GIG");
            case 4:
                return Resource.getString("INTERFACESPEED_SPEED_4GIG");
            case 5:
                return Resource.getString("INTERFACESPEED_SPEED_10GIG");
            case 6:
                return Resource.getString("INTERFACESPEED_SPEED_1_5GIG");
            case 7:
                return Resource.getString("INTERFACESPEED_SPEED_3GIG");
            case 8:
                return Resource.getString("INTERFACESPEED_SPEED_10MEG");
            case 9:
                return Resource.getString("INTERFACESPEED_SPEED_100MEG");
            case 10:
                return Resource.getString("INTERFACESPEED_SPEED_2PT5_GIG");
            case 11:
                return Resource.getString("INTERFACESPEED_SPEED_5GIG");
            case 12:
                return Resource.getString("INTERFACESPEED_SPEED_20GIG");
            case 13:
                return Resource.getString("INTERFACESPEED_SPEED_30GIG");
            case 14:
                return Resource.getString("INTERFACESPEED_SPEED_60GIG");
            default:
                String unknown = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
                Trace.println(79, "FibreHostInterfaceDialog - unknown speed " + speed);
                return unknown;        
        }
    }
    
    /**
     * Updates the loop ID for the loop ID table model at location 'row'.
     * @param row The row of the loop ID table model to update.
     * @param newValue The new loop ID value.
     */
    protected void updateLoopID(int row, int newValue)
    {
        LoopID id = (LoopID)m_HostTableModel.getValueAt(row, CURRENT_ID_COLUMN);
        if (id.getValue() != newValue)
        {
            id.setValue(newValue);
            m_HostTableModel.setValueAt(id, row, CURRENT_ID_COLUMN);
        }
    }

    //---------------------------------------------------------------
    //                              INNER CLASSES
    //---------------------------------------------------------------
    /**
     * A table that does not manage focus itself.
     */
    class UnmanagedFocusTable extends JTable
    {
        public boolean isManagingFocus()
        {
            return false;
        }
    }
    /**
     * Represents the host loop ID. 
     */
    class LoopID
    {
        private int m_Value;
        /**
         * The constructor.
         * @param value The loop ID value.
         */
        public LoopID(int value)
        {
            m_Value = value;
        }
        /**
         * Sets the loop ID value.
         * @param value The value.
         */
        public void setValue(int value)
        {
            m_Value = value;
        }
        /**
         * Returns the loop ID value.
         * @return The value.
         */
        public int getValue()
        {
            return m_Value;
        }
        public String toString()
        {
            String value = Integer.toString(m_Value);
            if(m_Value != 0x7F)
            {
                int alpl = SamUtilities.getAL_PL(m_Value);
                value += "/" + HEX_PREFIX + Integer.toHexString(alpl).toUpperCase();
            }
            return value;
        }
    }
    /**
     * Represents the current loop ID. 
     */
    class CurrentID extends LoopID
    {
        /**
         * The constructor.
         * @param value The current loop ID value.
         */
        public CurrentID(int value)
        {
            super(value);
        }
        public String toString()
        {
            //-- A value of 0xFF is shown as 'Not Applicable'.
            if(getValue() == 0xFF)
            {
                return Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
            }
            return super.toString();
        }
    }
    /**
     * This is the table model for the properties table.
     */
    class ControllerPropertiesTableModel extends AbstractTableModel
    {
        private Vector m_Data;
        private Vector m_ColumnHeadings;
        /**
         * The constructor.
         * @param data Vector of data.
         * @param columnHeadings Vector with column headings.
         */
        public ControllerPropertiesTableModel(Vector data, Vector columnHeadings)
        {
            m_Data = data;
            m_ColumnHeadings = columnHeadings;
        }
        /**
         * Returns the number of rows in the control data.
         * @return The count.
         */
        public int getRowCount()
        {
            return m_Data.size();
        }
        /**
         * Returns the number of columns in the control data.
         * @return The count.
         */
        public int getColumnCount()
        {
            return m_ColumnHeadings.size();
        }
        /**
         * Returns the element at specified row and column location.
         * @param row Row to get element from.
         * @param col Column to get element from.
         * @return The object element.
         */
        public Object getValueAt(int row, int col)
        {
            return ((Vector)m_Data.elementAt(row)).elementAt(col);
        }
        /**
         * Sets the table data at specified row and column to given a value.
         * @param value Value to be set.
         * @param row Row to set the value.
         * @param col Column to set the value.
         */
        public void setValueAt(Object value, int row, int col)
        {
            ((Vector)m_Data.elementAt(row)).setElementAt(value, col);
            fireTableRowsUpdated(row, row);
        }
        /**
         * Returns specified column heading text.
         * @param col Column to the get the heading from.
         * @return The heading.
         */
        public String getColumnName(int col)
        {
            return (String)m_ColumnHeadings.elementAt(col);
        }
    }
    
    /**
     * Handles the background task that populates the table 
     * with controller data.
     */
    private class GetDataComplete implements BackgroundTaskComplete
    {
       public void handleException(Exception ex)
       {
           m_HostInterfaceList = m_Controller.getHostInterfaces();
           if (m_BusyWindow != null)
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
           if (ex instanceof ManagementOperationFailedException)
           {
                ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, (ManagementOperationFailedException)ex, m_Facade);
           }
           else
           {
               if (m_Controller.getStatus().getValue() != 2)
               {
                   ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, ex, Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"), Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"), m_Facade);
               }
               else
               {
                    ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, ex, Resource.getString("ERROR_GETTING_CONTROLLER_DATA"), Resource.getString("OPERATION_GET_CONTROLLER_DATA"), m_Facade);
               }
           }
           populateFibreHostInterfaceTable();
           showDialog();
       }

       public void done()
       {
            if (m_BusyWindow != null)
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            populateFibreHostInterfaceTable();
            showDialog();
       }
    }
        
}
