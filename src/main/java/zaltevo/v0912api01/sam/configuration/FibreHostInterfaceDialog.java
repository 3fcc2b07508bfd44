package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.profile.ControllerProfileUtils;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.FibreInterface;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;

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
    //Constants
    static final int CURRENT_ID_COLUMN = 2;
    static final int PREFERRED_ID_COLUMN = 1;
    static final int PORT_NAME_COLUMN = 8;

    static final int WIDTH = 750;
    static final int HEIGHT = 517;

    static final String FORWARD_SLASH = "/";
    static final String HEX_PREFIX = "0x";

    static final int MARGIN = 15;

    // begin private/protected class fields and methods
    protected ControllerInfo m_Controller; 
    protected HelpBroker m_HelpBroker;
    protected StorageArrayFacade m_Facade;

    protected IOInterfaceTypeData [] m_HostInterfaceList = null;

    protected JPanel m_HostInterfacePanel;
    protected JTable1 m_HostInterfaceTable;
    protected ControllerPropertiesTableModel m_HostTableModel;

    private JLabel m_HostInterfaceLabel;

    private Vector m_HostTableData;
    private Vector m_HostColumnHeadings;

    private Window m_Parent;

    private BusyWindow m_BusyWindow;

    public FibreHostInterfaceDialog( Window parent, StorageArrayFacade facade,
                                              ControllerInfo controller, HelpBroker helpBroker )
    {
        super( parent );

        m_Parent = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_HelpBroker = helpBroker;

        this.getContentPane().setLayout(new BorderLayout());

        setSize(WIDTH, HEIGHT);

        // let's start pulling this silly thing together shall we?
        createHostInterfacePanel();

        // start with the host interfaces the controller already knows about
        m_HostInterfaceList = m_Controller.getHostInterfaces();
    }

  abstract protected void showDialog();

  protected void createHostInterfacePanel () {
    m_HostInterfacePanel = new JPanel( );
    m_HostInterfacePanel.setLayout( new GridBagLayout() );

    m_HostTableData = new Vector();
    m_HostColumnHeadings = new Vector();

    m_HostInterfaceLabel = new WorkaroundJLabel();

    GridBagConstraints c = new GridBagConstraints();
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.insets = new Insets(5, 0, 0, 0);
    m_HostInterfacePanel.add( m_HostInterfaceLabel, c );

    m_HostTableModel = new ControllerPropertiesTableModel( m_HostTableData, m_HostColumnHeadings );

    // create a JTable to hold the HostInterfaces
    m_HostInterfaceTable = new JTable1( );

    m_HostInterfaceTable.setColumnSelectionAllowed( false );
    m_HostInterfaceTable.setRowSelectionAllowed( false );
    m_HostInterfaceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

    final JScrollPane scrollPaneForTable = new JScrollPane();
    scrollPaneForTable.setMinimumSize(new Dimension(200, 70));
    scrollPaneForTable.getViewport().add(m_HostInterfaceTable);

    c.insets = new Insets( 5, 0, 5, 0 );
    m_HostInterfacePanel.add( scrollPaneForTable, c );

    //Do some special stuff to make all the columns line up
    TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(class$("java.lang.Object"));
    for (int i = 0; i < m_HostInterfaceTable.getColumnCount(); i++) {
        TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
        Component comp = renderer.getTableCellRendererComponent(
                                                                m_HostInterfaceTable, column.getHeaderValue(),
                                                                false, false, 0, 0);
        int headerWidth = comp.getPreferredSize().width;
        column.setPreferredWidth(headerWidth);
    }
      
    addEscapeListener(m_HostInterfaceTable);
  }	/* createHostInterfacePanel */

  /**
   * Issue the Request for retrieving controller properties to a
   * background thread. When the request has completed return the
   * response handling back to the dispatch thread via finished/exception
   */
  protected void getHostInterfaces() {
    m_BusyWindow = new BusyWindow( m_Parent );
    m_BusyWindow.setVisible( true );
    m_BusyWindow.toFront();
    
    new BackgroundTask( new GetDataComplete() ) {
      public void performOp() throws ManagementOperationFailedException {
        //Sleep just long enough to make sure that the busyWindow gets
        //repainted.
        try {
          Thread.sleep( 500 );
        } catch( InterruptedException t )
          {}
        m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
      }
    }.start();
  }

    /**
     * Format a loop id. This will display both the AL_PA (decimal loop id)
     * and the PL_PA (hex loop id)
     * 
     * @param id the AL_PA value
     * @return the formatted loop id
     */
  protected String formatLoopID(int id)
  {
    StringBuffer b = new StringBuffer();
    int PL_PA = SamUtilities.getAL_PL(id);
    b.append(Integer.toString(id));
    b.append(FORWARD_SLASH);
    b.append(HEX_PREFIX);
    b.append(Integer.toHexString(PL_PA).toUpperCase());
    return b.toString();
  }	/* formatLoopID */

  /*
   * to understand this method you need to know how we are representing information 
   * in the m_HostTableData Vector.  The received m_HostInterfaceList has
   * all the information we need and all we have to do is pull it apart into 
   * a display friendly manner.
   */
  private void populateFibreHostInterfaceTable ( ) {
    int i;

    //Get the current data for everything
    for (i = 0; i < m_HostInterfaceList.length; ++i) {
      Vector row = new Vector();
      FibreInterface fI = m_HostInterfaceList[i].getFibre();
      //Port
      row.addElement(new Integer(fI.getChannel()));
      //Preferred ID
      row.addElement(new CurrentID(fI.getLoopID()));
      //NL Port ID
      row.addElement(new LoopID(fI.getHardAddress()));
      //NL Port ID Hex
      row.addElement(portIDToString(fI.getPortId()));
      //Maximum Rate
      row.addElement(speedToString(fI.getMaxSpeed()));
      //Current Rate
      row.addElement(speedToString(fI.getSpeed()));
      //Rate Control
      row.addElement(SamUtilities.getInterfaceControlString(fI));
      //Link Status
      row.addElement(ControllerProfileUtils.getLinkStatus(fI));
      //Port Name
      row.addElement(fI.getPortName());

      m_HostTableData.addElement(row);
    }
  
    //Get column headings
    main_loop: { 
      //Port
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PORT"));
      //Current ID
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
      m_HostInterfaceLabel.setText(Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
      m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
      m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
      m_HostInterfaceLabel.addFocusListener(new FocusAdapter() {
        public void focusGained(FocusEvent e) {
          m_HostInterfaceTable.setRowSelectionInterval(0,0);
        } } );
      //Preferred ID
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
      //NL Port ID
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
      //Maximum Rate
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_MAX_RATE"));
      //Current Rate
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
      //Rate Control
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
      //Link Status
      m_HostColumnHeadings.addElement(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
    }

    //Make sure that the table knows it has been updated
    m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);
    m_HostInterfaceTable.setModel(m_HostTableModel);        

    //Do some special stuff to make all the columns line up
    TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer(class$("java.lang.Object"));
    for (i = 0; i < m_HostInterfaceTable.getColumnCount(); i++) {
      TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn(i);
      Component comp = renderer.getTableCellRendererComponent(
                                                              m_HostInterfaceTable, column.getHeaderValue(),
                                                              false, false, 0, 0);
      int headerWidth = comp.getPreferredSize().width;
      column.setPreferredWidth(headerWidth);
    }
  }	/* populateFibreHostInterfaceTable */

    //Format the portID in hex with some extra stuff on the front to set it apart
    private String portIDToString(byte[] nativeValue)	{
      String result = HEX_PREFIX;
      for (int i=0; i<nativeValue.length; i++){
    String val = Integer.toHexString(0xFF & nativeValue[i]);
    if (val.length()<2){
        val = "0" + val;
    }
    result+=val.toUpperCase();
      }	
      return result;
    }

  /*
   * Map an interface speed to its display string
   */
  String speedToString(int speed){
      String speedStr;
    switch (speed/100){
      case 1:
    speedStr = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
    break;
      case 2:
    speedStr = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
    break;
      case 4:
    speedStr = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
    break;
      case 10:
    speedStr = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
    break;
      default:
    speedStr = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
    break;
    }
    return speedStr;

  }	/* speedToString */

  protected void updateLoopID(int row, int loopId) {
    LoopID currentId = (LoopID)m_HostTableModel.getValueAt(row, CURRENT_ID_COLUMN);  
    if ( currentId.getValue() != loopId ) {
      currentId.setValue(loopId);
      m_HostTableModel.setValueAt(currentId, row, CURRENT_ID_COLUMN);
    }
  }

  /**
   * This handler gets notified when a row is selected in the
   * table.
   */
  public abstract void valueChanged(ListSelectionEvent e);

  static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }

    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

  // end private/protected class fields and methods

  class ControllerPropertiesTableModel extends AbstractTableModel
  {
    private Vector m_Data;
    private Vector m_ColumnHeadings;

    public ControllerPropertiesTableModel( Vector data, Vector columns )
    {
      super();
      m_Data = data;
      m_ColumnHeadings = columns;
    }

    public int getRowCount()
    {
      return m_Data.size();
    }

    public int getColumnCount()
    {
      return m_ColumnHeadings.size();
    }

    public Object getValueAt(int row, int column)
    {
      return ((Vector)m_Data.elementAt(row)).elementAt(column);
    }

    public void setValueAt( Object value, int row, int column ) {
      ((Vector)m_Data.elementAt(row)).setElementAt(value, column);
      fireTableRowsUpdated(row, row);
    }

    public String getColumnName(int column)
    {
      return (String)m_ColumnHeadings.elementAt(column);
    }
  }

  class JTable1 extends JTable{

    public boolean isManagingFocus() {
        return false;
    }
  }

  private class GetDataComplete
    implements BackgroundTaskComplete
  {
      public void handleException( Exception te ) {
        m_HostInterfaceList = m_Controller.getHostInterfaces();
      if ( m_BusyWindow!=null ){
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
      }

      if( te instanceof ManagementOperationFailedException )
      {
        ExceptionHandler.showDialog(FibreHostInterfaceDialog.this,  (ManagementOperationFailedException)te, m_Facade );
      }
      else if (m_Controller.getStatus().getValue() != 2 )
      {
        ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, te,
                                    Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"),Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"), m_Facade );
      }
      else
      {
        ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, te,
                                    Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),Resource.getString("OPERATION_GET_CONTROLLER_DATA"), m_Facade );
      }
      populateFibreHostInterfaceTable();
      showDialog();
      }

    public void done( ) {
      if ( m_BusyWindow!=null ){
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
      }
      populateFibreHostInterfaceTable();
      showDialog();
    }
  }

  /**
   * The LoopID class is used to keep track of the way that the
   * ints that represent loop id's are converted into nice strings
   */
  class LoopID
  {
    private int m_Value;

    public LoopID(int value)
    {
      m_Value = value;
    }

    public void setValue ( int value )
    {
      m_Value = value;
    }

    public int getValue( ) {
      return m_Value;
    }

    public String toString()
    {
      String returnValue = Integer.toString(m_Value);

      if (m_Value != 127)
      {
        //Append the PL_PA representation of the loop ID in hex
        int PL_PA = SamUtilities.getAL_PL(m_Value);
        returnValue += (FORWARD_SLASH + HEX_PREFIX +
                        Integer.toHexString(PL_PA).toUpperCase());
      }

      return (returnValue);
    }
  } // member class LoopID {...}

  /**
   * This class is used to display either the value of the current loop id or
   * the string "Not Applicable" when the current loop id is equal to 255
   */
  class CurrentID extends LoopID
  {
    public CurrentID(int value)
    {
      super(value);
    }

    public String toString()
    {
      String returnValue;

      if (this.getValue() == 255)
      {
        returnValue = Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
      }
      else
      {
        returnValue = super.toString();
      }

      return returnValue;
    }

  } // member class CurrentID

} // class FibreHostInterfaceDialog
