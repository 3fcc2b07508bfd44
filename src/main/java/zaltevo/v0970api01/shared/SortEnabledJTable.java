package zaltevo.v0970api01.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.JTable;

/**
 * This is an extended JTable that sorts its data through a SortEnabledTableModel and
 * renders Icons with IconRenderer.  As such, it is useful in any UI that display sortable data with Icons.
 * <p>The SortEnabledJTable class also adds the following features:</p>
 * <li> The ability to retain selection after sorts.
 * <li> An instance-specific SortManager that, when called,
 * will sort the table data according to its sort columns.
 * @see zaltevo.v0970api01.shared.IconRenderer for more details about the icon renderer.
*/

public class SortEnabledJTable extends JTable {
  
  private SortEnabledTableModel m_SortEnabledTableModel;
  private SortManager m_Comparator;
  private ColumnHeaderMouseListener m_ColumnListener;
  private boolean m_ProcessFocusRequest=true;   
  //for class loading
  static Class imageIconClass;

  public SortEnabledJTable() {
      super();
  }
    
  /**
   * Construct the SortEnabledJTable from the specified SortEnabledTableModel.
   * @param sortEnabledTableModel <code>SortEnabledTableModel</code> that will populate the table's data.
   */
	public SortEnabledJTable (SortEnabledTableModel sortEnabledTableModel){
      super (sortEnabledTableModel);
      setDefaultRenderer (imageIconClass==null?(imageIconClass=loadClass ("javax.swing.ImageIcon")):imageIconClass,new IconRenderer ());
      m_SortEnabledTableModel = sortEnabledTableModel;
      m_ColumnListener=new ColumnHeaderMouseListener(this,this);
      m_Comparator = new SortManager(m_SortEnabledTableModel,0,true);
  }
  
  /**
   * Set the SortManager used by this table to the one specified.
   * @param comparator <code>SortManager</code> to be set on the JTable.
   */
  public void setSortManager(SortManager comparator) {
  	m_Comparator = comparator;
  }
  
  /**
   * Set the SortEnabledTableModel used by this JTable.
   * @param sortEnabledTable <code>SortEnabledTableModel</code> that will populate the table's data.
   */
	
  public void setModel(SortEnabledTableModel sortEnabledTable) {
      m_SortEnabledTableModel = sortEnabledTable;
      getTableHeader().removeMouseListener(m_ColumnListener);
      m_ColumnListener=new ColumnHeaderMouseListener(this,this);
      m_Comparator = new SortManager(m_SortEnabledTableModel,0,true);
      super.setModel(m_SortEnabledTableModel);
  }
  
  /**
   * Overrides JComponent.isManagingFocus and returns false.
   * @see javax.swing.JComponent#isManagingFocus
   * @return false This component does not use the TAB key
   * for its own focus traversal
   */
  public boolean isManagingFocus() {
        return false;
  }
  
  /**
	 * A utility method that returns an array of objects that are
	 * represented in the SortEnabledTableModel by the selected rows.
	 * This works like the getSelectedRows() method in JTable, except
	 * that it recalls the actual objects in the data source that
	 * correspond to the selected rows at the time the method is called.
	 * @return Object array of objects corresponding to table rows
	 * @see #getSelectedRows
	 */
	public Object[] getSelectedObjects() {
	      
	    int[] selectedRows = getSelectedRows();
	    Object[] objects = new Object[selectedRows.length];
	    for(int iIdx=0;iIdx<selectedRows.length;iIdx++) {
            objects[iIdx] = m_SortEnabledTableModel.getObjectAtRow(selectedRows[iIdx]);
	    }
	    return objects;
	}
 
	/**
	 * A utility method that takes a list of objects that are
	 * represented in the SortEnabledTableModel and makes them
	 * the selected rows in the JTable component of this class.
	 * @param objects
	 */
	public void setSelectedObjects(Object[] objects) {
	  int iNumAdded = 0;
	  for (int iIdx=0;iIdx<objects.length;iIdx++) {
         int indexOf = m_SortEnabledTableModel.getRowForObject(objects[iIdx]);
         if (indexOf != -1) {
           addRowSelectionInterval(indexOf, indexOf);
         } 
	  }
	}

	
	/**
	 * A utility method that coordinates sorting using the
	 * internal SortManager for column ordering to be applied and
	 * the scheme for sort direction to be applied.
	 * @param columnSort   int array containing the set of columns 
	 *                     for sorting, primary first.
	 * @param columnOrder  boolean array containing the sort order 
	 *                     for each column.
	 */
	  
	public void setSortColumns(int[] columnSort, boolean[] columnOrder) {
		
	  Object[] oaSelectedObjects;

	  oaSelectedObjects = getSelectedObjects();
	  m_Comparator = new SortManager(m_SortEnabledTableModel,columnSort,columnOrder);
	  for (int iIdx=0;iIdx<columnSort.length;iIdx++)
	    m_Comparator.performSort(); 
	  if (oaSelectedObjects!=null) {
	    clearSelection();                     
	    setSelectedObjects(oaSelectedObjects); 
	  }                                        
	}
	
	/**
	 * A utility method that coordinates sorting using the
	 * internal SortManager for the specified column and direction.
	 * @param column  int containing the table column number to sort on
	 * @param ascending  boolean containing the sort order
	 */	
	public void setSortOnColumn(int column, boolean ascending) {
  	  
  	  Object[] oaSelectedObjects;
  	  
  	  oaSelectedObjects = getSelectedObjects();
  	  column = convertColumnIndexToModel(column);
  	  m_Comparator = new SortManager(m_SortEnabledTableModel,column,ascending);
  	  m_Comparator.pushSortColumn(column);
  	  m_Comparator.performSort();	    
  	  if (oaSelectedObjects!=null) {
        clearSelection();                     
        setSelectedObjects(oaSelectedObjects); 
  	  }                                        
	}

	  /**
	   * This is the method that is called in response to user interactions
	   * with the table, e.g. keyboard and mouse based, row/column selection 
	   */
  
	public void changeSelection(int rowIndex, int columnIndex,
	                            boolean toggle, boolean extend) {
	            												 
	  if (((!toggle) && (!extend))) {
	  	int rows = getRowCount() - 1;
	    if (rows < rowIndex) 
	      rowIndex = rows;	     
	  }
	  super.changeSelection (rowIndex,columnIndex,toggle,extend);
	}

	/**
	 * What this function does is to reproduce the "Excel" type behavior
	 * when the table has regained focus after loss of focus, based on 
	 * switching applications for ex.
	 */	
	  public void requestFocus () {
	    super.requestFocus();
	    if (m_ProcessFocusRequest) { 
	      int rowSelection = getSelectedRow();
	      int columnSelection = getSelectedColumn();
	      if (getRowCount() > 1 && getColumnCount() > 1 && //resolve if not empty table
	          columnSelection<0 && rowSelection<0) //not row or column selection
	        changeSelection(0,0,false,false);//place of first selection
	    }
	  }
	  
	/**
	 * Our (more excel like!) table selection method
	 */ 
	  protected void processMouseEvent (MouseEvent e) {
	    if (e.getID() == MouseEvent.MOUSE_PRESSED && e.isControlDown()) {
	      //if Window uses TAB or other means to move focus from Table && CTRL
	      //do not force focus to 0,0 ...stay put
	      m_ProcessFocusRequest=false;
	    }
	      super.processMouseEvent (e);
	      m_ProcessFocusRequest = true;
	  }

	  
	  /**
	   * Sortable class using the Comparator interface.
	   * @see #compare
	   */
  public class SortManager implements Comparator { 
  	
  	private SortEnabledTableModel mi_TableModel;
  	private int mi_PreviousSortModelColumn = -1;
  	private ArrayList mi_SortModelColumns = new ArrayList();
  	private ArrayList mi_SortOrders = new ArrayList();

  	 /**
  	  * This constructor is used to configure the sort for retrieving 
  	  * and resorting data from the particular table.
  	  * Initially sort order is established via this constructor.
  	  * @param model Object that supports getColumnAt call.
  	  * @param column Sets the first column to sort on.
  	  * @param ascending Sets the initial sort order.
  	  * @see Comparator
  	  */
  	public SortManager(SortEnabledTableModel model, int column, boolean ascending) {

  		mi_TableModel = model;
  		mi_SortModelColumns.add(0,new Integer(column));
  		mi_SortOrders.add(0,new Boolean(ascending));
  	}
  	
  	  /**
  	   * This constructor is used to configure the sort for retrieving 
  	   * and resorting data from the particular table. This constructor
  	   * is used when multiple sort order has been selected for the particular
  	   * table.
  	   * Initially sort order is established via this constructor.
  	   * @param model Object that supports getColumnAt call.
  	   * @param columns[] The list of columns to sort on.
  	   * @param ascending[] List of column source sort orders.
  	   * @see Comparator
  	   */
  	public SortManager(SortEnabledTableModel model, int columns[], boolean ascending[]) {

  		mi_TableModel = model;
  		for (int iIdx=0;iIdx<columns.length;iIdx++) {
  		  mi_SortModelColumns.add(new Integer(columns[iIdx]));
  		  mi_SortOrders.add(new Boolean(ascending[iIdx]));
  		}
  	}
  	
    /**
     * A method is provided on the sort comparator to sort the table data.
     */
    public void performSort() {
      mi_TableModel.sortData(this);
    }
  	
  	/**
     * The column selection causes the sort column to be push into position 
     * zero in the sort order configuration.
     * @param column Indicates the latest column to sort on.
     */
  	public void pushSortColumn(int column) {
  		
  		Integer columnToSortOn = new Integer(column);
  		if (column != mi_PreviousSortModelColumn) {
  			int iPosition = mi_SortModelColumns.indexOf(new Integer(column)); 
  			if (iPosition != -1) {
  			  mi_SortModelColumns.remove(columnToSortOn); 
  			  mi_SortOrders.remove(iPosition);
  			}
  			mi_SortModelColumns.add(0, columnToSortOn);
  			mi_SortOrders.add(0, new Boolean(true));
  		}
  			
  		if (column > -1) {
  			if (column == mi_PreviousSortModelColumn) {
  				boolean bCurrentOrder = ((Boolean) mi_SortOrders.get(0)).booleanValue();
  				mi_SortOrders.set(0,new Boolean(!bCurrentOrder));
  			} else // Reset to ascending:
  				mi_SortOrders.set(0,new Boolean(true));
  		}
  		
  		mi_PreviousSortModelColumn = column;
  	}

  	/**
  	 * This method does the work of the comparison, where the results 
  	 * determine the sort order of the data.
  	 * @see #performSort
  	 */
  	public int compare(Object o1, Object o2) {
  		
  		int c;
  		int iSelection;
  		boolean bSortOrder = false;
  		
  		c = 0;  //case of no sort columns specified; equal
  		iSelection = 0;  //initialize
  		while (iSelection < mi_SortModelColumns.size() && iSelection < mi_SortOrders.size()) {
  		  int iColumn = ((Integer) mi_SortModelColumns.get(iSelection)).intValue();
  		  bSortOrder = ((Boolean) mi_SortOrders.get(iSelection)).booleanValue();
  		  c = m_SortEnabledTableModel.compareObjectsByColumn(o1, o2, iColumn);
  		  if (c != 0)
  		  	break;
  		  iSelection++;
  		}  	
  		if (bSortOrder)  //natural ascending
  		  return c;
  		else
  		  return -1 * c;  //natural descending
  	}

  	/**
  	 * No need to implement this method. 
  	 */
  	public boolean equals(Object obj) {
  		return true;
  	}  
  }
  
  private static class ColumnHeaderMouseListener extends MouseAdapter
  {
    private SortEnabledJTable m_Table = null;
    private final SortEnabledJTable sortTable;
    
    ColumnHeaderMouseListener(SortEnabledJTable sortTable,SortEnabledJTable table)
    {
      super();
      this.sortTable=sortTable;
      m_Table=table;
      m_Table.getTableHeader().addMouseListener(this);
    }
    
    public void mouseClicked(MouseEvent e)
    {
      if(sortTable.m_SortEnabledTableModel.getRowCount()==0) return;
      m_Table.getColumnModel();
      int viewColumn = sortTable.columnAtPoint(e.getPoint());
      if (e.getClickCount()==1&&viewColumn>=0) {
        int column = m_Table.convertColumnIndexToModel(viewColumn);
        Object oaSelectedObjects[] = sortTable.getSelectedObjects();
        sortTable.m_Comparator.pushSortColumn(column);
        sortTable.m_Comparator.performSort();
        if (oaSelectedObjects!=null) { //resolve selection
          m_Table.clearSelection();                     
          sortTable.setSelectedObjects(oaSelectedObjects); 
        }                                        
      } 
    }
  }
  
  public void performSort() {
    m_Comparator.performSort();
  }
  
  static Class loadClass(String name) {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
  
}
