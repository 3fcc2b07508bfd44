/*
 * Builds a read-only table of one controller's host interfaces for a parent-modal dialog. The
 * constructor lays out a label above a scrolling table and takes the controller's cached interface
 * list. getHostInterfaces shows a busy window and reloads that list through the facade on a
 * background task. When the task ends, GetDataComplete closes the busy window, fills the shared
 * row and heading lists in either the InfiniBand or the Fibre layout, and calls the subclass's
 * showDialog. On failure it first restores the cached list and reports the error. The table model
 * reads the same ArrayLists the populate methods fill, so their contents show once the model is
 * attached.
 */
package zaltevo.v1032api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1032api00.sam.jal.ControllerInfo;
import zaltevo.v1032api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.util.ExceptionHandler;
import zaltevo.v1032api00.sam.util.FibreChannelUtils;
import zaltevo.v1032api00.sam.util.SamUtilities;
import zaltevo.v1032api00.shared.BackgroundTask;
import zaltevo.v1032api00.shared.BackgroundTaskComplete;
import zaltevo.v1032api00.shared.BusyWindow;
import zaltevo.v1032api00.shared.ParentModalDialog;
import zaltevo.v1032api00.shared.WorkaroundJLabel;
import zaltevo.v1032api00.symbol.FibreInterface;
import zaltevo.v1032api00.symbol.IOInterfaceType;
import zaltevo.v1032api00.symbol.IOInterfaceTypeData;
import zaltevo.v1032api00.symbol.IbInterface;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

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
 * Base dialog that shows the host interface data of a controller.
 *
 */
public abstract class FibreHostInterfaceDialog extends ParentModalDialog implements ListSelectionListener
{
  /**
   * In a type 2 Fibre row this column holds the LoopID built from the hard address; updateLoopID
   * reads and rewrites it there.
   */
  static final int CURRENT_ID_COLUMN = 2;
  /**
   * In a type 2 Fibre row this column holds the CurrentID built from the loop ID.
   */
  static final int PREFERRED_ID_COLUMN = 1;
  /**
   * In a type 2 Fibre row the port name lands at index 8, one past the eight headings, so the
   * model stores it but the table does not show it.
   */
  static final int PORT_NAME_COLUMN = 8;
  /**
   * Pixel size passed to setSize in the constructor.
   */
  static final int WIDTH = 770;
  static final int HEIGHT = 517;
  static final String HEX_PREFIX = "0x";
  static final int MARGIN = 15;

  protected ControllerInfo m_Controller;
  /**
   * Starts as the controller's cached list, is replaced by the background fetch, and is set back
   * to the cached list if that fetch fails.
   */
  protected IOInterfaceTypeData[] m_HostInterfaceList = null;
  protected JPanel m_HostInterfacePanel;
  protected JTable m_HostInterfaceTable;
  /**
   * Built over m_HostTableData and m_HostColumnHeadings themselves, so rows and headings added
   * later show through it without a new model.
   */
  protected ControllerPropertiesTableModel m_HostTableModel;
  protected HelpBroker m_HelpBroker;
  protected StorageArrayFacade m_Facade;

  private BusyWindow m_BusyWindow;
  private JLabel m_HostInterfaceLabel;
  /**
   * Each element is an ArrayList of cell values for one table row.
   */
  private ArrayList m_HostTableData;
  /**
   * The number of headings sets the model's column count; row cells past it are kept but hidden.
   */
  private ArrayList m_HostColumnHeadings;
  private Window m_Parent;

  /**
   * Constructor for FibreHostInterfaceDialog
   * @param parent the Window from which the dialog is displayed
     * @param helpBroker help broker
   */
  public FibreHostInterfaceDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
  {
    super(parent);
    m_Parent = parent;
    m_Facade = facade;
    m_Controller = controller;
    m_HelpBroker = helpBroker;

    getContentPane().setLayout(new BorderLayout());
    setSize(WIDTH, HEIGHT);

    // The panel is built before the interface list is read, so the table starts with no rows or
    // columns.
    createHostInterfacePanel();

    // Cached interfaces, usable before any fetch, and the fallback restored in handleException.
    m_HostInterfaceList = m_Controller.getHostInterfaces();
  }


  protected abstract void showDialog();


/**
 * Creates the Host Interface panel
 *
 */
protected void createHostInterfacePanel()
{
  GridBagConstraints gbc;
  JScrollPane scrollPane = null;
  TableCellRenderer cellRenderer;
  TableColumn column;
  int count;

  m_HostInterfacePanel = new JPanel();
  m_HostInterfacePanel.setLayout(new GridBagLayout());

  // These two lists are owned by the dialog and handed by reference to the table model below.
  m_HostTableData = new ArrayList();
  m_HostColumnHeadings = new ArrayList();

  m_HostInterfaceLabel = new WorkaroundJLabel();
  gbc = new GridBagConstraints();
  gbc.gridx = GridBagConstraints.RELATIVE;
  // REMAINDER puts the label and the scroll pane each on its own full-width row.
  gbc.gridwidth = GridBagConstraints.REMAINDER;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  gbc.weightx = 1;
  gbc.weighty = 0;
  gbc.insets = new Insets( 0, 0, 0, 0 );
  m_HostInterfacePanel.add(m_HostInterfaceLabel, gbc);

  // Both lists are empty here; populateInfinibandHostInterfaceTable or
  // populateFibreHostInterfaceTable fills them later.
  m_HostTableModel = new ControllerPropertiesTableModel( m_HostTableData, m_HostColumnHeadings );
  m_HostInterfaceTable = new UnmanagedFocusTable();
  m_HostInterfaceTable.setColumnSelectionAllowed(false);
  // Row and column selection are both off, so clicks do not highlight rows; single-selection mode
  // still bounds what setRowSelectionInterval can pick.
  m_HostInterfaceTable.setRowSelectionAllowed(false);
  m_HostInterfaceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
  scrollPane = new JScrollPane(m_HostInterfaceTable);
  scrollPane.getViewport().setBackground(UIManager.getColor("window"));
  // The same constraints object is reused; only insets, weighty and fill change, so the table
  // grows vertically while the label stays fixed.
  gbc.insets = new Insets( 5, 0, 5, 0 );
  gbc.weighty = 1;
  gbc.fill = GridBagConstraints.BOTH;

  m_HostInterfacePanel.add(scrollPane, gbc);

  // Each column's preferred width is the default renderer's width for its header text.
  cellRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
  for (count = 0; count < m_HostInterfaceTable.getColumnCount(); count++)
  {
    column = m_HostInterfaceTable.getColumnModel().getColumn(count);
    column.setPreferredWidth(cellRenderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width);
  }

  super.addEscapeListener(m_HostInterfaceTable);

}


  /**
   * Creates a BackgroundTask to get the Host Interface data and
   * calls its start method.
   */
  protected void getHostInterfaces()
  {
    // The busy window is shown before the task starts and is closed by either callback in
    // GetDataComplete.
    m_BusyWindow = new BusyWindow(m_Parent);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();

    BackgroundTask getHostInterfacesTask = new BackgroundTask(new GetDataComplete())
    {
      public void performOp() throws ManagementOperationFailedException
      {
        try
        {
          // Waits half a second before the fetch; an interruption only cuts the wait short and the
          // fetch still runs.
          Thread.sleep(500);
        }
        catch (InterruptedException ie) {}

        // Overwrites the shared list from the background task; GetDataComplete then reads the new
        // value.
        m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
      }
    };
    getHostInterfacesTask.start();
  }


 /**
  * Is this a SCSI Host Interface?
  * @return true if this is SCSI
  */
 protected boolean isSCSIHostInterface()
 {
   boolean isSCSI = false;
   // Only the first interface is tested; an empty list throws ArrayIndexOutOfBoundsException.
   if (m_HostInterfaceList[0].getInterfaceType().getValue() == 1)
   {
     isSCSI = true;
   }
   return isSCSI;
 }

 /**
  * Is this a Fibre Host Interface?
  * @return true if this is Fibre
  */
 protected boolean isFibreHostInterface()
 {
   boolean isFibre = false;
   // Same first-element rule as isSCSIHostInterface, matching type value 2.
   if (m_HostInterfaceList[0].getInterfaceType().getValue() == 2)
   {
     isFibre = true;
   }
   return isFibre;
 }

 /**
  * Type value 6 selects the InfiniBand layout in populateHostInterfaceTable.
  */
 protected boolean isInfinibandHostInterface()
 {
   // Assumes all host interfaces share one type; only the first is checked
   IOInterfaceType interfaceType = m_HostInterfaceList[0].getInterfaceType();
   boolean isIB = false;
   if(interfaceType.getValue() == 6)
   {
     isIB = true;
   }
   return isIB;
 }


 /**
  * Populates the table containing the Host Interface data.
  */
 private void populateHostInterfaceTable()
 {
   // Any type other than 6, SCSI included, goes to the Fibre layout.
   if (isInfinibandHostInterface())
   {
     populateInfinibandHostInterfaceTable();
   }
   else
   {
   populateFibreHostInterfaceTable();
  }
 }

 private void populateInfinibandHostInterfaceTable()
 {
   ArrayList row;
   IbInterface ib;

   // Each interface gives one row of eight cells, matching the eight headings added below.
   for(int i=0; i<m_HostInterfaceList.length; i++)
   {
     row = new ArrayList();
     ib = m_HostInterfaceList[i].getIb();
     row.add(new Integer(ib.getChannel()));
     // Integer.toHexString gives lowercase digits, so a local identifier of 26 shows as the
     // resource prefix followed by 1a.
     row.add( Resource.getString("HEX_PREFIX") + Integer.toHexString( ib.getLocalIdentifier().getValue() ));
     row.add( speedToString( ib.getCurrentSpeed().getValue() ));
     // A link width value of 4 shows as 4x.
     row.add( new String( ib.getCurrentLinkWidth().getValue() + "x" ));
     row.add( new Integer( ib.getCurrentDataVirtualLanes() ));
     row.add( MessageFormat.format(Resource.getString("BYTES"), new Integer(ib.getMaximumTransmissionUnit()) ));
     row.add( SamUtilities.getIbPortStateString( ib.getPortState().getValue() ));
     row.add( SamUtilities.getIbLinkStateString( ib.getLinkState().getValue() ));
     m_HostTableData.add(row);
   }

   m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_INFINIBAND"));
   m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_INFINIBAND_MNEMONIC"));
   m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
   // When the label gains focus through its mnemonic, row 0 is selected; this throws if the table
   // has no rows.
   m_HostInterfaceLabel.addFocusListener(new FocusAdapter()
   {
     public void focusGained(FocusEvent e)
     {
       m_HostInterfaceTable.setRowSelectionInterval(0, 0);
     }
   });

   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_CHANNEL"));
   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LOCAL_ID"));
   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_DATA_RATE"));
   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_WIDTH"));
   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_VIRTUAL_LANES"));
   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_MAX_TRANSMIT_PACKET"));
   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_PORT_STATUS"));
   m_HostColumnHeadings.add(Resource.getString("IB_COLUMN_HEADING_LINK_STATUS"));

   // The populate methods append without clearing, so each call adds another set of rows and
   // headings and another selection listener.
   m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);
   // Setting the model makes the table rebuild its columns from the headings just added.
   m_HostInterfaceTable.setModel(m_HostTableModel);

   TableCellRenderer cellRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
   // Widths are set again now that the real columns exist, each sized to its header text.
   for (int colCount = 0; colCount < m_HostInterfaceTable.getColumnCount(); colCount++)
   {
     TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(colCount);
     column.setPreferredWidth(cellRenderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width);
   }
 }


 private void populateFibreHostInterfaceTable()
 {
   ArrayList row;
   int type = 0;
   FibreInterface fibre;
   for(int i=0; i<m_HostInterfaceList.length; i++)
   {
     row = new ArrayList();
		 // The type is read per row, but only the last row's value decides the headings after the
		 // loop.
		 type = m_HostInterfaceList[i].getInterfaceType().getValue();
		 fibre = m_HostInterfaceList[i].getFibre();
     row.add(new Integer(fibre.getChannel()));
		 // Type 2 rows add three ID cells, so such a row has nine cells (port name at index 8) and
		 // any other has six (port name at index 5).
		 if (type == 2)
		 {
     row.add(new CurrentID(fibre.getLoopID()));
     row.add(new LoopID(fibre.getHardAddress()));
     row.add(portIDToString(fibre.getPortId()));
		 }
     row.add(speedToString(fibre.getMaximumInterfaceSpeed().getValue()) );
     row.add(speedToString(fibre.getCurrentInterfaceSpeed().getValue()) );
     row.add(SamUtilities.getInterfaceControlString(fibre));
     row.add(FibreChannelUtils.getLinkStatus(fibre));
     row.add(fibre.getPortName());
     m_HostTableData.add(row);
   }

   m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
   m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
   m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
   m_HostInterfaceLabel.addFocusListener(new FocusAdapter()
   {
     public void focusGained(FocusEvent e)
     {
       m_HostInterfaceTable.setRowSelectionInterval(0, 0);
     }
   });

   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));

	 // The headings follow the last row's type; with an empty list type stays 0 and the three ID
	 // headings are left out.
	 if(type == 2)
	 {
   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
	 }

   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
   m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_LINK_STATUS"));


   m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);
   m_HostInterfaceTable.setModel(m_HostTableModel);

   TableCellRenderer cellRenderer = m_HostInterfaceTable.getDefaultRenderer(Object.class);
   for (int colCount = 0; colCount < m_HostInterfaceTable.getColumnCount(); colCount++)
   {
     TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(colCount);
     column.setPreferredWidth(cellRenderer.getTableCellRendererComponent(m_HostInterfaceTable, column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width);
   }
 }

 /**
  * Convert a PortId byte array into the String format:
  * 0xAABBCC.
  * @param portId the port id bytes
  * @return String portId
  */
 private String portIDToString(byte[] portId)
 {
   // For bytes {0x01, 0xAB, 0x0F} the result is 0x01AB0F; an empty array gives just the prefix.
   String strPortId = HEX_PREFIX;
   String temp;
   for(int i=0; i<portId.length; i++)
   {
     // Masking with 0xFF drops sign extension, so byte -85 becomes 171, shown as AB rather than
     // ffffffab.
     temp = Integer.toHexString(((int)portId[i])&0x00FF);
     if(temp.length() < 2)
     {
       // Pads single digits so each byte takes exactly two characters, as 0x0F rather than 0xF.
       temp="0" + temp;
     }
     strPortId += (temp.toUpperCase());
   }
   return strPortId;
 }

    /**
     * Maps an interface speed code to its resource text, for example 3 to the 2GIG string and 10
     * to the 2PT5_GIG string.
     */
    String speedToString(int value) {
        String speedString;
        switch (value) {
            case 2:
                speedString = Resource.getString("INTERFACESPEED_SPEED_1GIG");
                break;
            case 1:
                speedString = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
                break;
            case 6:
                speedString = Resource.getString("INTERFACESPEED_SPEED_1_5GIG");
                break;
            case 3:
                speedString = Resource.getString("INTERFACESPEED_SPEED_2GIG");
                break;
            case 7:
                speedString = Resource.getString("INTERFACESPEED_SPEED_3GIG");
                break;
            case 4:
                speedString = Resource.getString("INTERFACESPEED_SPEED_4GIG");
                break;
            case 11:
                speedString = Resource.getString("INTERFACESPEED_SPEED_5GIG");
                break;
            case 5:
                speedString = Resource.getString("INTERFACESPEED_SPEED_10GIG");
                break;
            case 8:
                speedString = Resource.getString("INTERFACESPEED_SPEED_10MEG");
                break;
            case 12:
                speedString = Resource.getString("INTERFACESPEED_SPEED_20GIG");
                break;
            case 13:
                speedString = Resource.getString("INTERFACESPEED_SPEED_30GIG");
                break;
            case 14:
                speedString = Resource.getString("INTERFACESPEED_SPEED_60GIG");
                break;
            case 9:
                speedString = Resource.getString("INTERFACESPEED_SPEED_100MEG");
                break;
            case 10:
                speedString = Resource.getString("INTERFACESPEED_SPEED_2PT5_GIG");
                break;
            // Code 1 and any unlisted code give the same UNKNOWN text, but only an unlisted code
            // writes a trace line.
            default:
                speedString = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
                Trace.println(79, "FibreHostInterfaceDialog - unknown speed " + value);
                break;
        }
        return speedString;
    }

 /**
  * Used UPDATE the value of the Preferred Loop ID in the table model
  * @param row int
  * @param newValue int
  */
 protected void updateLoopID(int row, int newValue)
 {
   // Requires the type 2 Fibre layout; in any other layout column 2 holds a speed string and the
   // cast throws ClassCastException.
   LoopID oldLoopID = (LoopID)(m_HostTableModel.getValueAt(row, CURRENT_ID_COLUMN));
   if (oldLoopID.getValue() != newValue)
   {
     // The existing LoopID is changed in place, then written back so setValueAt fires a row update
     // and the table repaints; an unchanged value fires nothing.
     oldLoopID.setValue(newValue);
     m_HostTableModel.setValueAt(oldLoopID, row, CURRENT_ID_COLUMN);
   }
 }


  private class GetDataComplete implements BackgroundTaskComplete
  {
    public void handleException(java.lang.Exception e)
    {
      // Falls back to the cached interfaces so the table can still be filled after a failed fetch.
      m_HostInterfaceList = m_Controller.getHostInterfaces();
      if (m_BusyWindow != null)
      {
        // Closes the busy window by sending it a WINDOW_CLOSING event, so its own close handling
        // runs.
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      }

      if (e instanceof ManagementOperationFailedException)
      {
        ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, (ManagementOperationFailedException)e, m_Facade);
      }
      else
      {
        // For other exceptions the message pair is picked by the controller's status: value 2
        // reports controller data, any other reports host interface data.
        if (m_Controller.getStatus().getValue() == 2)
        {
          ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, e, Resource.getString("ERROR_GETTING_CONTROLLER_DATA"), Resource.getString("OPERATION_GET_CONTROLLER_DATA"), m_Facade);
        }
        else
        {
          ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, e, Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"), Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"), m_Facade);
        }
      }
      // The dialog still opens after the error, showing the cached data.
      populateHostInterfaceTable();
      showDialog();
    }


    public void done()
    {
      if (m_BusyWindow != null)
      {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      }

      // Runs only after a successful fetch, so the table is filled from the facade's fresh list.
      populateHostInterfaceTable();
      showDialog();
    }
  }

  /**
   * JTable that does not manage the focus.  This is done by the dialog.
   */
  class UnmanagedFocusTable extends JTable
  {
    /**
     * Returning false leaves Tab and Shift-Tab focus moves to the dialog instead of keeping them
     * inside the table.
     */
    public boolean isManagingFocus()
    {
      return false;
    }
  }

  class CurrentID extends LoopID
  {
    public CurrentID(int value)
    {
      super(value);
    }

    /**
     * Returns a string indicating the CurrentID.  If the value is not assigned
     * 255, returns the value as a string followed by the associated hexadecimal
     * address.
     * @return String
     */
    public String toString()
    {
      // 255 shows as the not-applicable text; any other value uses the LoopID format.
      if(this.getValue() == 255)
      {
        return Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
      }
      else
      {
        return super.toString();
      }
    }
  }


  class LoopID
  {
    private int m_Value;

    public LoopID(int value)
    {
      m_Value = value;
    }

    public void setValue(int newValue)
    {
      m_Value = newValue;
    }

    public int getValue()
    {
      return m_Value;
    }

    /**
     * Returns a string indicating the LoopID.  If the value is not assigned
     * 127, returns the value as a string followed by the associated hexadecimal
     * address.
     * @return String
     */
    public String toString()
    {
      int arbitratedLoopID;
      String stringID;

      stringID = Integer.toString(m_Value);
      // 127 shows as the plain decimal value, for example 127, with no hex part.
      if(m_Value != 127)
      {
        stringID += "/0x";
        // Any other value is shown as decimal, a slash and the uppercase hex of
        // SamUtilities.getAL_PL, for example 5/0x followed by that hex.
        arbitratedLoopID = SamUtilities.getAL_PL(m_Value);
        stringID += Integer.toHexString(arbitratedLoopID).toUpperCase();
      }
      return stringID;
    }
  }

  /**
   * Reads straight from the dialog's shared lists; AbstractTableModel leaves every cell
   * non-editable, so values change only through setValueAt calls in code.
   */
  class ControllerPropertiesTableModel extends AbstractTableModel
  {
    // An ArrayList of row elements
    private ArrayList m_Data;
    private ArrayList m_ColumnHeadings;

    public ControllerPropertiesTableModel(ArrayList data, ArrayList columnHeadings)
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
      // Counts headings rather than row cells, so extra cells such as the port name stay hidden.
      return m_ColumnHeadings.size();
    }

    public Object getValueAt(int row, int col)
    {
      return ((ArrayList)m_Data.get(row)).get(col);
    }

    public void setValueAt(Object newValue, int row, int col)
    {
      ((ArrayList)m_Data.get(row)).set(col, newValue);
      // Notifies listeners that this one row changed so the table redraws it.
      fireTableRowsUpdated(row,row);
    }

    public String getColumnName(int col)
    {
      return (String)m_ColumnHeadings.get(col);
    }
  }

}
