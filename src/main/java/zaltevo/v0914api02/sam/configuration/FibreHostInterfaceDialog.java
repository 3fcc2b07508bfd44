/*
 * Builds the table part of a modal dialog that lists a controller's fibre host interfaces, leaving
 * the dialog's final display and row-selection handling to subclasses. The constructor builds an
 * empty label and table and seeds the interface list from the controller info. A subclass then
 * calls getHostInterfaces, which shows a busy window and fetches fresh data in a BackgroundTask.
 * Both completion paths in GetDataComplete close the busy window, fill the shared row and heading
 * vectors, attach the table model and call showDialog. Displayed values are wrapped in LoopID and
 * CurrentID objects or converted to strings by the helpers at the bottom.
 */
package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.profile.ControllerProfileUtils;
import zaltevo.v0914api02.sam.util.ExceptionHandler;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.BackgroundTask;
import zaltevo.v0914api02.shared.BackgroundTaskComplete;
import zaltevo.v0914api02.shared.BusyWindow;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.WorkaroundJLabel;
import zaltevo.v0914api02.symbol.FibreInterface;
import zaltevo.v0914api02.symbol.IOInterfaceTypeData;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Subclasses supply showDialog, which runs once the data has loaded, and valueChanged, which
 * receives selection events from the host table.
 */
public abstract class FibreHostInterfaceDialog extends ParentModalDialog implements ListSelectionListener
{
   /**
    * Column indexes into each row vector built by populateFibreHostInterfaceTable; index 2 holds
    * the LoopID made from the hard address.
    */
   static final int CURRENT_ID_COLUMN = 2;
   static final int PREFERRED_ID_COLUMN = 1;
   /**
    * Index 8 holds the port name, but only eight headings are added, so the model reports eight
    * columns and this value stays in the row data without being shown.
    */
   static final int PORT_NAME_COLUMN = 8;

   static final int WIDTH = 750;
   static final int HEIGHT = 517;
   static final String HEX_PREFIX = "0x";
   static final int MARGIN = 15;

   protected ControllerInfo m_Controller;
   protected HelpBroker m_HelpBroker;
   protected StorageArrayFacade m_Facade;

   /**
    * Seeded from the controller info in the constructor, replaced by the background fetch, and
    * reset to the controller info's list if that fetch fails.
    */
   protected IOInterfaceTypeData[] m_HostInterfaceList = null;

   // Panel holding the host interface label and table
   protected JPanel m_HostInterfacePanel;

   protected JTable m_HostInterfaceTable;

   /**
    * Wraps the same Vector objects as m_HostTableData and m_HostColumnHeadings, so anything added
    * to those vectors is what the model reports.
    */
   protected ControllerPropertiesTableModel m_HostTableModel;

   private JLabel m_HostInterfaceLabel;

   private Vector m_HostTableData;
   private Vector m_HostColumnHeadings;

   // Saved off for use as the parent window to any additional dialogs
   // that pop up
   private Window m_Parent;
   /**
    * Created by getHostInterfaces and closed by whichever GetDataComplete callback runs.
    */
   private BusyWindow m_BusyWindow;

   public FibreHostInterfaceDialog( final Window parent, final StorageArrayFacade facade,
                             final ControllerInfo  controller, final HelpBroker helpBroker )
   {
      super( parent );
      m_Parent = parent;
      m_Facade = facade;
      m_Controller = controller;
      m_HelpBroker = helpBroker;

      getContentPane().setLayout( new BorderLayout() );

      setSize( WIDTH, HEIGHT );

      // Built before the interface list is read, so the label, table and shared vectors exist
      // before any data is loaded.
      createHostInterfacePanel();

      m_HostInterfaceList = m_Controller.getHostInterfaces();
   }

    protected abstract void showDialog();

   /**
    * Builds the label and the scrolling table inside a GridBagLayout panel; the panel is stored
    * for subclasses to place, since it is not added to the content pane here.
    */
   protected void createHostInterfacePanel()
   {
      m_HostInterfacePanel = new JPanel();
      m_HostInterfacePanel.setLayout( new GridBagLayout() );

      // Set-up and initialize the Table Data and Column Headings
      // These will be added to the Table Model
      m_HostTableData = new Vector();
      m_HostColumnHeadings = new Vector();

      m_HostInterfaceLabel = new WorkaroundJLabel();

      // Add a Label for the Table

      GridBagConstraints constraints = new GridBagConstraints();
      // REMAINDER width gives the label a row of its own, and the scroll pane, which reuses these
      // constraints, takes the next row.
      constraints.gridx = GridBagConstraints.RELATIVE;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      constraints.weighty = 0;
      constraints.insets = new Insets( 0, 0, 0, 0);
      m_HostInterfacePanel.add( m_HostInterfaceLabel, constraints );

      // Create the Table Model for the Host Interface Panel
      m_HostTableModel = new ControllerPropertiesTableModel( m_HostTableData,
                                                            m_HostColumnHeadings );

      // Row selection is switched off here, so the single-selection mode only matters if a
      // subclass turns row selection back on.
      m_HostInterfaceTable = new UnmanagedFocusTable();
      m_HostInterfaceTable.setColumnSelectionAllowed( false );
      m_HostInterfaceTable.setRowSelectionAllowed( false );
      m_HostInterfaceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

      // Create a Scroll pane so that it will either handle more rows than will
      // displayed or the resizing of the table. The displayed table
      // will now fill up the entire width

      JScrollPane scrollpane = new JScrollPane( m_HostInterfaceTable );
      scrollpane.getViewport().setBackground( UIManager.getColor( "window" ) );

      // Table
      constraints.insets = new Insets( 5, 0, 5, 0 );
      // The changed weighty and fill let the table take all extra vertical space, while the label
      // keeps its natural height.
      constraints.weighty = 1;
      constraints.fill = GridBagConstraints.BOTH;
      m_HostInterfacePanel.add( scrollpane, constraints );


      // Get the width of the current column headings
      TableCellRenderer renderer;
      TableColumn tableColumn;

      renderer = m_HostInterfaceTable.getDefaultRenderer( classForName( "java.lang.Object" ) );
      for( int i=0; i < m_HostInterfaceTable.getColumnCount(); i++ )
      {
         tableColumn = m_HostInterfaceTable.getColumnModel().getColumn( i );
         tableColumn.setPreferredWidth( renderer.getTableCellRendererComponent( m_HostInterfaceTable,
                     tableColumn.getHeaderValue(), false, false, 0, 0 ).getPreferredSize().width );
      }

      // allow escape to dispose of the dialog when table has focus. When a table
      // has focus it consumes the escape key and doesn't pass it on.
      super.addEscapeListener( m_HostInterfaceTable );
   }  // end createHostInterfacePanel


////////////////////////////////////////////////////////////////////////
//Name:        getHostInterfaces
//Description:  sets up background tasks to get data from the controller
////////////////////////////////////////////////////////////////////////
   protected void getHostInterfaces()
   {
      m_BusyWindow = new BusyWindow ( m_Parent );
      m_BusyWindow.setVisible( true );
      m_BusyWindow.toFront();
      // BackgroundTask calls done on success or handleException with the thrown exception; either
      // path goes on to fill the table and show the dialog.
      new BackgroundTask ( new GetDataComplete() ) {
         public void performOp() throws ManagementOperationFailedException {
            try {
               Thread.sleep( 500 );
            } catch( InterruptedException e ) {}
            m_HostInterfaceList = m_Facade.getControllerHostInterfaces( m_Controller );
         }
      }.start();
   }

   private class GetDataComplete implements BackgroundTaskComplete
   {
      /**
       * The dialog is still filled and shown after the error dialog, using the interface list from
       * the controller info.
       */
      public void handleException( final Exception exception )
      {
         // Fall back to the host interfaces held by the controller info
         m_HostInterfaceList = m_Controller.getHostInterfaces();

         if( m_BusyWindow != null )
         {
           // Close the busy window
           m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
         }

         // A ManagementOperationFailedException goes to its dedicated handler; any other exception
         // gets a message chosen from the controller status below.
         if( exception instanceof ManagementOperationFailedException )
         {
            ExceptionHandler.showDialog( FibreHostInterfaceDialog.this, (ManagementOperationFailedException)exception, 
                                         m_Facade );
         }
         else
         {
            // With a status value of 2 the error uses the controller-data message keys; any other
            // value uses the host-interface message keys.
            if( m_Controller.getStatus().getValue() == 2 )
            {
               // Report the failure as a controller data error
               ExceptionHandler.showDialog( FibreHostInterfaceDialog.this, exception,
                                            Resource.getString( "ERROR_GETTING_CONTROLLER_DATA" ),
                                            Resource.getString( "OPERATION_GET_CONTROLLER_DATA" ), 
                                            m_Facade );
            }
            else
            {
               ExceptionHandler.showDialog( FibreHostInterfaceDialog.this, exception,
                                            Resource.getString( "ERROR_GETTING_HOST_INTERFACE_DATA" ),
                                            Resource.getString( "OPERATION_GET_HOST_INTERFACE_DATA" ),
                                            m_Facade );
            }
         }
         populateFibreHostInterfaceTable();
         showDialog();
      }

      public void done()
      {
         if( m_BusyWindow != null )
         {
           // Close the busy window
           m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
         }
         populateFibreHostInterfaceTable();
         showDialog();
      }
   }

   /**
    * Appends one nine-element row per interface, fills the headings, wires up the label, then
    * installs the model so the table picks up the final column count.
    */
   private void populateFibreHostInterfaceTable()
   {
      for( int i=0; i < m_HostInterfaceList.length; i++ )
      {
         Vector vector = new Vector();

         // Rows come only from the fibre part of each interface entry.
         FibreInterface element = m_HostInterfaceList[i].getFibre();

         // Row order: channel, CurrentID from the loop ID, LoopID from the hard address, port ID,
         // max speed, current speed, rate control, link status, port name.
         vector.addElement( new Integer( element.getChannel() ) );
         vector.addElement( new CurrentID( element.getLoopID()  ));
         vector.addElement( new LoopID( element.getHardAddress() ));
         vector.addElement( portIDToString( element.getPortId() ) );
         vector.addElement( speedToString( element.getMaxSpeed() ));
         vector.addElement( speedToString( element.getSpeed() ) );
         vector.addElement( SamUtilities.getInterfaceControlString( element ));
         vector.addElement( ControllerProfileUtils.getLinkStatus( element ) );
         vector.addElement( element.getPortName() );

         m_HostTableData.addElement( vector );
      }

      // Eight headings are added in all, with the label setup placed between the second and third;
      // getColumnCount reads this vector's size.
      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_CHANNEL" ));
      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_CURRENT_ID" ));

      m_HostInterfaceLabel.setText( Resource.getString( "HOST_INTERFACE_TABLE_LABEL_FIBRE" ));
      m_HostInterfaceLabel.setDisplayedMnemonic( Resource.getChar( "HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC" ));
      // setLabelFor ties the label's mnemonic to the table, so the mnemonic moves focus to the
      // table.
      m_HostInterfaceLabel.setLabelFor( m_HostInterfaceTable );
      m_HostInterfaceLabel.addFocusListener( new FocusAdapter() {
         public void focusGained( final FocusEvent fevent )
         {
            // Selects the first row whenever the label itself gains focus.
            m_HostInterfaceTable.setRowSelectionInterval( 0, 0 );
         }
      });

      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_PREFERRED_ID" ));
      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_NL_PORT_ID" ));
      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_MAX_RATE" ));
      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_CURRENT_RATE" ));
      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_RATE_CONTROL" ));

      m_HostColumnHeadings.addElement( Resource.getString( "COLUMN_HEADING_LINK_STATUS" ));

      // Registers the dialog, whose valueChanged comes from a subclass, before the model is
      // installed.
      m_HostInterfaceTable.getSelectionModel().addListSelectionListener( this );
      m_HostInterfaceTable.setModel( m_HostTableModel );

      // Get the width of the current column headings
      TableCellRenderer renderer;
      TableColumn tableColumn;

      // Sets each column's preferred width to the rendered width of its header text, so the
      // columns start out sized to their headings.
      renderer = m_HostInterfaceTable.getDefaultRenderer( classForName( "java.lang.Object" ) );
      for( int i=0; i < m_HostInterfaceTable.getColumnCount(); i++ )
      {
         tableColumn = m_HostInterfaceTable.getColumnModel().getColumn( i );
         tableColumn.setPreferredWidth( renderer.getTableCellRendererComponent( m_HostInterfaceTable,
                     tableColumn.getHeaderValue(), false, false, 0, 0 ).getPreferredSize().width );
      }
   }

   /**
    * Builds "0x" plus two upper-case hex digits per byte; the 0xff mask keeps negative bytes to
    * two digits. For example {0x01, 0xAB, 0x0C} gives "0x01AB0C", and an empty array gives just
    * "0x".
    */
   private String portIDToString( final byte[] port ) {
      String v = HEX_PREFIX;
      for (int i = 0; i < port.length; i++) {
         String val = Integer.toHexString( port[i] & 0xff );
         if (val.length() < 2) {
            val = "0"+val;
         }
         v = v+val.toUpperCase();
      }
      return v;
   }


   /**
    * Display the speed of the current interface so that the user can understand.
    *
    * @param rate The int representation of the interface speed.
    */
   String speedToString( int rate ) {
      String result;
      // Integer division maps the rate to a case: 100 gives 1, 400 gives 4 and 1000 gives 10,
      // while 250 also falls into case 2. Values such as 800, which give 8, use the unknown-speed
      // text.
      switch( (int)rate/100 ) {
        case 1:
          result = SamResource.getString( "INTERFACESPEED_SPEED_1GIG" );
          break;
        case 2:
          result = SamResource.getString( "INTERFACESPEED_SPEED_2GIG" );
          break;
        case 4:
          result = SamResource.getString( "INTERFACESPEED_SPEED_4GIG" );
          break;
        case 10:
          result = SamResource.getString( "INTERFACESPEED_SPEED_10GIG" );
          break;
        default:
          result = SamResource.getString( "INTERFACESPEED_SPEED_UNKNOWN" );
          break;
      }
      return result;
   }

  /**
   * Update the loop id of this port.
   *
   * @param row The row of the affected port.
   * @param id The new id of the port.
   */
   protected void updateLoopID( int row, int id ) {


      LoopID currentID = (LoopID)m_HostTableModel.getValueAt( row, CURRENT_ID_COLUMN );
      if( currentID.getValue() != id ) {
         currentID.setValue(id);
         // The same object is written back only to reach setValueAt, which fires the row-updated
         // event that makes the table repaint.
         m_HostTableModel.setValueAt( currentID, row, CURRENT_ID_COLUMN );
      }
   }

   public abstract void valueChanged( final ListSelectionEvent lsevent );

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers do not have
    * to handle a checked exception.
    */
   static Class classForName(String name) {
     try {
       return Class.forName(name);
     } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }

   /**
    * The model has no isCellEditable override, so the AbstractTableModel default leaves every cell
    * read-only; changes come only through setValueAt.
    */
   static class ControllerPropertiesTableModel extends AbstractTableModel
   {
      private Vector m_Data;
      private Vector m_ColumnHeadings;

      public ControllerPropertiesTableModel( final Vector data, final Vector columnHeadings )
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

      public Object getValueAt( final int row, final int column )
      {
         return ((Vector)m_Data.elementAt( row )).elementAt( column );
      }

      public void setValueAt( final Object value, final int row, final int column )
      {
         ((Vector)m_Data.elementAt( row )).setElementAt( value, column );
         // Notifies listeners for the single changed row, so only that row is redrawn.
         fireTableRowsUpdated( row, row );
      }

      public String getColumnName( final int column )
      {
         return (String)m_ColumnHeadings.elementAt( column );
      }
   }

   static class UnmanagedFocusTable extends JTable {
      /**
       * Returning false lets Tab and Shift-Tab move focus out of the table instead of being used
       * by the table.
       */
      public boolean isManagingFocus() { return( false ); }
   }

  /**
   * A mutable wrapper around a loop ID, so updateLoopID can change a cell's value in place.
   */
  class LoopID {
     private int m_Value;

     public LoopID( int value ) {
        super();
        m_Value = value;
     }

     public void setValue( final int value )
     {
        m_Value = value;
     }

     public int getValue()
     {
        return( m_Value );
     }

     public String toString() {
        String result = Integer.toString( m_Value );

        // Any value other than 0x7F gets a suffix of "/0x" plus the upper-case hex of
        // SamUtilities.getAL_PL for that value; 0x7F shows only the decimal number.
        if( m_Value != 0x7F ) {
           result += "/" + HEX_PREFIX + Integer.toHexString( SamUtilities.getAL_PL( m_Value ) ).toUpperCase();
        }
        return( result );
     }
   }

   class CurrentID extends LoopID {
     public CurrentID( int value ) {
       super( value );
     }


     public String toString() // Overridden to customize the display
     {
	
       // A value of 255 shows the not-applicable text; any other value falls back to the LoopID
       // format.
       if (getValue() == 255) {
	 return Resource.getString( "NOT_APPLICABLE_PREFERRED_ID" );
       }
       return super.toString();
     }
   } // End public class CurrentID

} // end class FibreHostInterfaceDialog
