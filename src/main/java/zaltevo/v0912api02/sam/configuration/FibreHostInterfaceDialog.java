/*
 * Shows a storage controller's Fibre Channel host interfaces as a single table inside a modal
 * dialog, leaving showDialog and valueChanged to subclasses. The constructor builds an empty
 * label-and-table panel and takes the controller's cached interface array. getHostInterfaces shows
 * a busy window and fetches fresh data through the facade on a BackgroundTask. GetDataComplete
 * then closes the busy window, fills the table from whichever array is current, and calls
 * showDialog. On failure it first restores the cached array and shows an error dialog. Rows and
 * headings live in two Vectors that the table model shares by reference, so they are filled before
 * the model is installed.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.profile.ControllerProfileUtils;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.FibreInterface;
import zaltevo.v0912api02.symbol.IOInterfaceTypeData;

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

public abstract class FibreHostInterfaceDialog
      extends ParentModalDialog
      implements ListSelectionListener
{
   //------------------------------------------------------------------------------------------------------------------
   //                                                   Constants
   //------------------------------------------------------------------------------------------------------------------
   static final int CURRENT_ID_COLUMN = 2;
   /**
    * Index into each row Vector: element 1 holds the CurrentID built from getLoopID, element 2
    * holds the LoopID built from getHardAddress, and element 8 holds the port name.
    */
   static final int PREFERRED_ID_COLUMN = 1;
   static final int PORT_NAME_COLUMN = 8;

   /**
    * Dialog size in pixels, applied once by the constructor through setSize.
    */
   static final int WIDTH = 750;
   static final int HEIGHT = 517;

   /**
    * Pieces joined by LoopID.toString and formatLoopID into text such as "5/0x" followed by
    * uppercase hex digits.
    */
   static final String FORWARD_SLASH = "/";
   static final String HEX_PREFIX = "0x";

   static final int MARGIN = 15;

   /**
    * Supplies the cached interface array, used both at construction and as the fallback on
    * failure, and the status checked when choosing an error message.
    */
   protected ControllerInfo m_Controller;
   protected HelpBroker m_HelpBroker;
   /**
    * Used for the live fetch in getHostInterfaces and passed to every ExceptionHandler dialog.
    */
   protected StorageArrayFacade m_Facade;

   /**
    * Starts as null and is replaced in the constructor. populateFibreHostInterfaceTable reads its
    * length, so it must be non-null by the time the table is filled.
    */
   protected IOInterfaceTypeData[] m_HostInterfaceList = null;

   protected JPanel m_HostInterfacePanel;
   protected JTable1 m_HostInterfaceTable;
   /**
    * Wraps m_HostTableData and m_HostColumnHeadings directly, so any change to those Vectors shows
    * through the model.
    */
   protected ControllerPropertiesTableModel m_HostTableModel;

   private JLabel m_HostInterfaceLabel;

   /**
    * Row data and column headings, created empty in createHostInterfacePanel and appended to only
    * by populateFibreHostInterfaceTable.
    */
   private Vector m_HostTableData;
   private Vector m_HostColumnHeadings;

   private Window m_Parent;
   /**
    * Set only by getHostInterfaces. Both completion callbacks check for null before closing it.
    */
   private BusyWindow m_BusyWindow;

   //------------------------------------------------------------------------------------------------------------------
   public FibreHostInterfaceDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
   //------------------------------------------------------------------------------------------------------------------
   {
      super(parent);

      m_Parent = parent;
      m_Facade = facade;
      m_Controller = controller;
      m_HelpBroker = helpBroker;

      getContentPane().setLayout(new BorderLayout());
      setSize(WIDTH, HEIGHT);
      // Builds only the empty layout. Rows and headings are added later by the completion
      // callbacks.
      createHostInterfacePanel();

      // Seeds the list from the controller's cached data. A later getHostInterfaces call may
      // replace it with freshly fetched data.
      m_HostInterfaceList = m_Controller.getHostInterfaces();
   }

   //------------------------------------------------------------------------------------------------------------------
   abstract protected void showDialog();
   //------------------------------------------------------------------------------------------------------------------

   //------------------------------------------------------------------------------------------------------------------
   protected void createHostInterfacePanel()
   //------------------------------------------------------------------------------------------------------------------
   {
      m_HostInterfacePanel = new JPanel();
      m_HostInterfacePanel.setLayout(new GridBagLayout());

      // These same Vector instances go to the table model. The model reads them on every call, so
      // they are filled in place rather than replaced.
      m_HostTableData = new Vector();
      m_HostColumnHeadings = new Vector();

      m_HostInterfaceLabel = new WorkaroundJLabel();

      //
      // Compute layout constraints for top
      //
      GridBagConstraints topConstraints = new GridBagConstraints();
      // REMAINDER ends each component's row, so the label and the scroll pane stack vertically.
      // Each fills its cell both ways and shares the extra space equally.
      topConstraints.gridx = GridBagConstraints.RELATIVE;
      topConstraints.gridwidth = GridBagConstraints.REMAINDER;
      topConstraints.fill = GridBagConstraints.BOTH;
      topConstraints.weightx = 1.0;
      topConstraints.weighty = 1.0;
      topConstraints.insets = new Insets(5, 0, 0, 0);

      m_HostInterfacePanel.add(m_HostInterfaceLabel, topConstraints);

      //
      // Build panel with Host Interface table
      //
      // create TableModel and create JTable with renderer and scrollpane

      m_HostTableModel = new ControllerPropertiesTableModel(this, m_HostTableData, m_HostColumnHeadings);
      // No model is passed, so the table starts with JTable's default model. m_HostTableModel is
      // installed only after the Vectors are filled.
      m_HostInterfaceTable = new JTable1(this);

      // Turn off column selects
      m_HostInterfaceTable.setColumnSelectionAllowed(false);
      // With both row and column selection off, JTable draws no cell as selected. The selection
      // model still runs in single-selection mode and notifies valueChanged.
      m_HostInterfaceTable.setRowSelectionAllowed(false);

      // single selection only
      m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      JScrollPane hostScrollPane = new JScrollPane();
      // Keeps at least 200 by 70 pixels for the table when the GridBagLayout shrinks the panel.
      hostScrollPane.setMinimumSize(new Dimension(200, 70));
      hostScrollPane.getViewport().add(m_HostInterfaceTable);

      //
      // Compute layout constraints for Host Interface Panel
      //
      topConstraints.insets = new Insets(5, 0, 5, 0);
      // Reuses the same constraints with a 5-pixel bottom inset, so the scroll pane lands on the
      // row below the label.
      m_HostInterfacePanel.add(hostScrollPane, topConstraints);

      // set column size to accomodate renderer
      TableCellRenderer defaultTableCellRenderer = m_HostInterfaceTable.getDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);

      // Each column's preferred width becomes the width the default Object renderer needs for that
      // column's header text. The column count is whatever the table's current model reports at
      // this point.
      int columnCount = m_HostInterfaceTable.getColumnCount();

      for (int x = 0; x < columnCount; x++)
      {
         TableColumn columnToUpdate = m_HostInterfaceTable.getColumnModel().getColumn(x);

         Component optimalColumnWidth =
               defaultTableCellRenderer.getTableCellRendererComponent(m_HostInterfaceTable, columnToUpdate.getHeaderValue(),
                  false,
                  false, 0, 0);
         columnToUpdate.setPreferredWidth(optimalColumnWidth.getPreferredSize().width);
      }

      super.addEscapeListener(m_HostInterfaceTable);
   }

   //------------------------------------------------------------------------------------------------------------------
   protected void getHostInterfaces()
   //------------------------------------------------------------------------------------------------------------------
   {
      // The busy window is shown and raised before the task starts, and stays up until one of the
      // GetDataComplete callbacks dispatches a close to it.
      m_BusyWindow = new BusyWindow(m_Parent);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();

      // GetDataComplete receives the outcome: done on success, handleException with the thrown
      // exception otherwise.
      BackgroundTask task = new BackgroundTask(new GetDataComplete())
      {
         //------------------------------------------------------------------------------------------------------------
         public void performOp()
               throws ManagementOperationFailedException
         //------------------------------------------------------------------------------------------------------------
         {
            try
            {
               // Waits half a second before fetching. An interrupt is swallowed and the fetch
               // still goes ahead.
               Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
            }

            // Overwrites the array only if the call returns. A ManagementOperationFailedException
            // from the facade propagates out of performOp.
            m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
         }
      };

      // Returns right away. Table population and showDialog happen later, in the completion
      // callbacks.
      task.start();
   }

   //------------------------------------------------------------------------------------------------------------------
   protected String formatLoopID(int loopID)
   //------------------------------------------------------------------------------------------------------------------
   {
      // Builds "<decimal>/0x<HEX>", where the hex part is SamUtilities.getAL_PL of the ID,
      // uppercased. Unlike LoopID.toString, there is no special case for 127.
      StringBuffer loopString = new StringBuffer();

      int alPL = SamUtilities.getAL_PL(loopID);
      loopString.append(Integer.toString(loopID));
      loopString.append(FORWARD_SLASH);
      loopString.append(HEX_PREFIX);
      loopString.append(Integer.toHexString(alPL).toUpperCase());

      return loopString.toString();
   }

   //------------------------------------------------------------------------------------------------------------------
   private class GetDataComplete
         implements BackgroundTaskComplete
   //------------------------------------------------------------------------------------------------------------------
   {
      //------------------------------------------------------------------------------------------------------------
      public void handleException(Exception e)
      //------------------------------------------------------------------------------------------------------------
      {
         // Falls back to the controller's cached interfaces, so the table can still be filled
         // after a failed fetch.
         m_HostInterfaceList = m_Controller.getHostInterfaces();

         if (m_BusyWindow != null)
         {
            // Closes the busy window by sending it a WINDOW_CLOSING event, before the error dialog
            // appears.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
         }

         // A ManagementOperationFailedException gets its own dialog form. Any other exception gets
         // a generic dialog with a title and operation text.
         if (e instanceof ManagementOperationFailedException)
         {
            ExceptionHandler.showDialog(FibreHostInterfaceDialog.this,
                  (ManagementOperationFailedException)e,
                  m_Facade);

         }
         else
         {
            // The wording depends on the controller status. A status value of 2 selects the
            // controller-data messages; any other value selects the host-interface messages.
            if (m_Controller.getStatus().getValue() == 2)
            {
               ExceptionHandler.showDialog(FibreHostInterfaceDialog.this,
                     e,
                     Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),
                     Resource.getString("OPERATION_GET_CONTROLLER_DATA"),
                     m_Facade);
            }
            else
            {
               ExceptionHandler.showDialog(FibreHostInterfaceDialog.this,
                     e,
                     Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"),
                     Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"),
                     m_Facade);
            }
         }

         // Even after an error, the dialog is still filled and shown using the cached array
         // restored above.
         populateFibreHostInterfaceTable();
         showDialog();
      }

      //------------------------------------------------------------------------------------------------------------
      public void done()
      //------------------------------------------------------------------------------------------------------------
      {
         // Same close-then-populate-then-show order as handleException, but with the freshly
         // fetched array.
         if (m_BusyWindow != null)
         {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
         }

         // Must run before showDialog so the table has its rows, headings and model when the
         // dialog appears.
         populateFibreHostInterfaceTable();
         showDialog();
      }
   }

   //------------------------------------------------------------------------------------------------------------------
   private void populateFibreHostInterfaceTable()
   //------------------------------------------------------------------------------------------------------------------
   {
      //
      // Display the information
      //

      for (int x = 0; x < m_HostInterfaceList.length; x++)
      {
         // Each row holds nine elements in a fixed order: channel, CurrentID, LoopID, port ID, max
         // speed, current speed, rate control, link status and port name. The headings list only
         // eight, and getColumnCount counts headings, so the port name is held in the data but not
         // displayed as a column.
         Vector rowElements = new Vector();
         FibreInterface fibreHostInterface = m_HostInterfaceList[x].getFibre();
         rowElements.addElement(new Integer(fibreHostInterface.getChannel()));
         // Wrapped rather than stored as a bare int, so the cell renders through
         // CurrentID.toString. Its value is 255 for "not applicable".
         rowElements.addElement(new CurrentID(fibreHostInterface.getLoopID()));
         // The hard address goes in element 2, the column updateLoopID later reads and changes.
         rowElements.addElement(new LoopID(fibreHostInterface.getHardAddress()));

         // The byte array becomes one "0x"-prefixed hex string, two digits per byte.
         rowElements.addElement(portIDToString(fibreHostInterface.getPortId()));

         // Both speeds go through speedToString, so any value outside the known cases becomes the
         // unknown-speed text.
         rowElements.addElement(speedToString(fibreHostInterface.getMaxSpeed()));
         rowElements.addElement(speedToString(fibreHostInterface.getSpeed()));
         rowElements.addElement(SamUtilities.getInterfaceControlString(fibreHostInterface));
         rowElements.addElement(ControllerProfileUtils.getLinkStatus(fibreHostInterface));
         rowElements.addElement(fibreHostInterface.getPortName());

         // Nothing clears the Vectors here, so each call appends another full set of rows, and the
         // headings below are appended again too.
         m_HostTableData.addElement(rowElements);
      }

      // Headings must be appended in the same order as the row elements above. The label setup
      // that follows does not affect this order.
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PORT"));
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));

      // The mnemonic plus setLabelFor lets the keyboard shortcut move focus to the table.
      m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
      m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
      m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
      m_HostInterfaceLabel.addFocusListener
            (
                  new FocusAdapter()
                  {
                     //------------------------------------------------------------------------------------------------
                     public void focusGained(FocusEvent evt)
                     //------------------------------------------------------------------------------------------------
                     {
                        // Selects the first row whenever the label gains focus. This requires at
                        // least one row; otherwise JTable rejects index 0.
                        m_HostInterfaceTable.setRowSelectionInterval(0, 0);
                     }
                  }
            );

      // Completes the eight headings. The eighth heading matches row element 7 (link status).
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_LINK_STATUS"));

      // The dialog itself is the listener, so every selection change reaches the subclass's
      // valueChanged.
      m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);

      // Installing the model makes the table rebuild its columns from the eight headings, now that
      // the shared Vectors are filled.
      m_HostInterfaceTable.setModel(m_HostTableModel);

      // set column size to accomodate renderer
      TableCellRenderer defaultTableCellRenderer = m_HostInterfaceTable.getDefaultRenderer((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);

      // The header-based widths are set again here, now that the table has the real columns.
      int columnCount = m_HostInterfaceTable.getColumnCount();

      for (int x = 0; x < columnCount; x++)
      {
         TableColumn columnToUpdate = m_HostInterfaceTable.getColumnModel().getColumn(x);

         Component optimalColumnWidth =
               defaultTableCellRenderer.getTableCellRendererComponent(m_HostInterfaceTable, columnToUpdate.getHeaderValue(),
                  false,
                  false, 0, 0);
         columnToUpdate.setPreferredWidth(optimalColumnWidth.getPreferredSize().width);
      }
   }

   private String portIDToString(byte [] portID)
   {
      // Example: bytes {0x01, (byte)0xAB, 0x0F} produce "0x01AB0F". An empty array gives just
      // "0x", and a null array throws NullPointerException on length.
      String portString = HEX_PREFIX;
      for (int i = 0; i < portID.length; i++)
      {
         // The & 0xff mask turns negative bytes into 0 to 255, so (byte)0xAB becomes "ab" instead
         // of a sign-extended "ffffffab".
         String bytePortString = Integer.toHexString(portID[i] & 0xff);
         if (bytePortString.length() < 2) bytePortString = "0"+bytePortString;
         portString +=  bytePortString.toUpperCase();
      }

      return portString;
   }

   //------------------------------------------------------------------------------------------------------------------
   static class ControllerPropertiesTableModel
         extends AbstractTableModel
   //------------------------------------------------------------------------------------------------------------------
   {
      /**
       * Holds the dialog's shared row Vector. Each element is itself a Vector with one value per
       * row element.
       */
      private Vector m_Data;

      private Vector m_ColumnHeadings;

      private final FibreHostInterfaceDialog dialog;

      //------------------------------------------------------------------------------------------------------------
      public ControllerPropertiesTableModel(FibreHostInterfaceDialog dialog, Vector data, Vector columnHeadings)
      //------------------------------------------------------------------------------------------------------------
      {
         this.dialog = dialog;
         m_Data = data;
         m_ColumnHeadings = columnHeadings;
      }

      //------------------------------------------------------------------------------------------------------------
      public int getRowCount()
      //------------------------------------------------------------------------------------------------------------
      {
         // Counts live, so rows appended to the shared Vector appear without replacing the model.
         return m_Data.size();
      }

      //------------------------------------------------------------------------------------------------------------
      public int getColumnCount()
      //------------------------------------------------------------------------------------------------------------
      {
         // The column count is the number of headings, not the number of elements per row, so
         // extra row elements are reachable only through getValueAt.
         return m_ColumnHeadings.size();
      }

      //------------------------------------------------------------------------------------------------------------
      public Object getValueAt(int row, int col)
      //------------------------------------------------------------------------------------------------------------
      {
         // No bounds check is made here. A bad row or column index throws from Vector.elementAt.
         return ((Vector)m_Data.elementAt(row)).elementAt(col);
      }

      //------------------------------------------------------------------------------------------------------------
      public void setValueAt(Object aValue, int rowIndex, int columnIndex)
      //------------------------------------------------------------------------------------------------------------
      {
         ((Vector)m_Data.elementAt(rowIndex)).setElementAt(aValue, columnIndex);
         // Tells the table to repaint just this row after the in-place change.
         fireTableRowsUpdated(rowIndex, rowIndex);
      }

      //------------------------------------------------------------------------------------------------------------
      public String getColumnName(int index)
      //------------------------------------------------------------------------------------------------------------
      {
         return (String)m_ColumnHeadings.elementAt(index);
      }
   }

   //------------------------------------------------------------------------------------------------------------------
   String speedToString(int speedMbps)
   //------------------------------------------------------------------------------------------------------------------
   {
      // Integer division by 100 selects the case. For example, 200 gives 2 (the 2GIG text), 1000
      // gives 10, and 150 truncates to 1.
      int speedGbps = speedMbps / 100;
      String returnValue = null;

      switch (speedGbps)
      {
         case (1):
         {
            returnValue = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
            break;
         }
         case (2):
         {
            returnValue = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
            break;
         }
         case (4):
         {
            returnValue = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
            break;
         }
         case (10):
         {
            returnValue = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
            break;
         }
         default:
         {
            // Any quotient other than 1, 2, 4 or 10, including 0 or a negative value, yields the
            // unknown-speed text.
            returnValue = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
            break;
         }
      }

      return returnValue;
   }

   //------------------------------------------------------------------------------------------------------------------
   protected void updateLoopID(int rowIndex, int loopID)
   //------------------------------------------------------------------------------------------------------------------
   {

      // Reads the LoopID object in element 2 of the row. The cast assumes the row was built by
      // populateFibreHostInterfaceTable.
      LoopID currentLoopID = (LoopID)m_HostTableModel.getValueAt(rowIndex, CURRENT_ID_COLUMN);
      // An unchanged ID causes no write and no repaint.
      if (currentLoopID.getValue() != loopID)
      {
         currentLoopID.setValue(loopID);
         // The same object is mutated, then stored back, only so that setValueAt fires the
         // row-updated event.
         m_HostTableModel.setValueAt(currentLoopID, rowIndex, CURRENT_ID_COLUMN);
      }
   }

   //------------------------------------------------------------------------------------------------------------------
   public abstract void valueChanged(ListSelectionEvent e);
   //------------------------------------------------------------------------------------------------------------------

   //------------------------------------------------------------------------------------------------------------------
   static class JTable1
         extends JTable
   //------------------------------------------------------------------------------------------------------------------
   {
      private final FibreHostInterfaceDialog dialog;

      JTable1(FibreHostInterfaceDialog dialog)
      {
         this.dialog = dialog;
      }

      //---------------------------------------------------------------------------------------------------------------
      public boolean isManagingFocus()
      //---------------------------------------------------------------------------------------------------------------
      {
         // Returning false tells Swing's older focus handling that the table does not keep Tab
         // keys for itself, so they move focus on to the next component.
         return false;
      }
   }

   //------------------------------------------------------------------------------------------------------------------
   class CurrentID
         extends LoopID
   //------------------------------------------------------------------------------------------------------------------
   {
      //------------------------------------------------------------------------------------------------------------
      public CurrentID(int value)
      //------------------------------------------------------------------------------------------------------------
      {
         super(value);
      }

      //------------------------------------------------------------------------------------------------------------
      public String toString()
      //------------------------------------------------------------------------------------------------------------
      {
         // A value of 255 shows the not-applicable text. Every other value uses LoopID's
         // "decimal/0xHEX" form.
         if (getValue() == 255)
         {
            return Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
         }
         else
         {
            return super.toString();
         }

      }
   }

   //------------------------------------------------------------------------------------------------------------------
   class LoopID
   //------------------------------------------------------------------------------------------------------------------
   {
      /**
       * Mutable, so updateLoopID can change a cell's value without creating a new object.
       */
      private int m_Value;

      //------------------------------------------------------------------------------------------------------------
      public LoopID(int value)
      //------------------------------------------------------------------------------------------------------------
      {
         m_Value = value;
      }

      //------------------------------------------------------------------------------------------------------------
      public void setValue(int value)
      //------------------------------------------------------------------------------------------------------------
      {
         m_Value = value;
      }

      //------------------------------------------------------------------------------------------------------------
      public int getValue()
      //------------------------------------------------------------------------------------------------------------
      {
         return m_Value;
      }

      //------------------------------------------------------------------------------------------------------------
      public String toString()
      //------------------------------------------------------------------------------------------------------------
      {
         // Example: 127 prints as "127" alone. Any other value, such as 5, prints as "5/0x"
         // followed by the uppercase hex of SamUtilities.getAL_PL(5).
         String loopString = Integer.toString(m_Value);

         if (m_Value != 127)
         {
            loopString = loopString + FibreHostInterfaceDialog.FORWARD_SLASH;
            loopString = loopString + FibreHostInterfaceDialog.HEX_PREFIX;

            int alPL = SamUtilities.getAL_PL(m_Value);
            loopString = loopString + Integer.toHexString(alPL).toUpperCase();
         }

         return loopString;
      }
   }
   
   //-----------------------------------------------------------------------------------------------------------------
   static Class classForName(String x)
   //-----------------------------------------------------------------------------------------------------------------
   {
      try
      {
         // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
         // callers can use this inside an expression.
         return Class.forName(x);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Lazily filled with java.lang.Object's Class the first time a column-sizing pass looks up the
    * default renderer, then reused.
    */
   static Class objectClass;
}
