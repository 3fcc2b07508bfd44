package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.ArrayList;

class ManualDriveSelectionTableModel extends SortEnabledTableModel {
   

  static final int COLUMN_TRAY         = 0; 
  static final int COLUMN_SLOT         = 1; 
  
  static final int COLUMN_CAPACITY     = 2;  
  static final int COLUMN_SPEED        = 3;
  static final int COLUMN_ID           = 4;
  static final int COLUMN_TYPE         = 5; 
 
  protected ArrayList m_Drives = new ArrayList();
 
  
  //The table headers.
  protected String[] m_TableColumnHeaders = new String[6]; 
  
  //The number of columns in the table.
  protected int m_NumberOfColumns ;
  
  protected boolean m_StoreAsPairs = false; 
  
  private final String EMPTY_CELL = new String("");
  
  /**
   * Constructor that populates the table with no rows. 
   *
   **/
  ManualDriveSelectionTableModel() {
    super();
    
    //Create the table column names. 
    m_TableColumnHeaders[COLUMN_TRAY]     = 
      Resource.getString("DRIVE_TABLE_HEADER_TRAY");
    m_TableColumnHeaders[COLUMN_SLOT]     = 
      Resource.getString("DRIVE_TABLE_HEADER_SLOT");
    m_TableColumnHeaders[COLUMN_CAPACITY] = 
      Resource.getString("DRIVE_TABLE_HEADER_CAPACITY");
    m_TableColumnHeaders[COLUMN_SPEED]    = 
      Resource.getString("DRIVE_TABLE_HEADER_SPEED");
    m_TableColumnHeaders[COLUMN_ID]       = 
      Resource.getString("DRIVE_TABLE_HEADER_ID");
    m_TableColumnHeaders[COLUMN_TYPE]     = 
      Resource.getString("DRIVE_TABLE_HEADER_TYPE");
   
    m_NumberOfColumns = m_TableColumnHeaders.length;
  }
  
  ManualDriveSelectionTableModel(Object[] drives) {
    this();
    //Fill the table with the specified rows. 
    for (int i = 0; i < drives.length; i++) {
      m_Drives.add(drives[i]);
    }
    setData(m_Drives.toArray()); 
  }
  
  public void enablePairing(boolean enable) {
    m_StoreAsPairs = enable; 
    fireTableStructureChanged();
  }
  
  /**
   * Gets the object at the specified position of the table.
   * @param obj the object that is stored in the table object array.
   * @param column the column location of the table cell.
   * @return Object the object that represents that cell value.  
   **/
  protected Object getColumnAt(Object obj, int column) {
    Object value;
    Object[] params = new Object[1];
    
    if(obj instanceof DriveInfo) {
      DriveInfo driveInfo = (DriveInfo)obj;
      
      switch (column) {
        
        case COLUMN_TRAY: 
          int trayId = driveInfo.getLocationInfo().getTrayInfo().getTrayId(); 
          value = new Integer(trayId);
          break;
        
        case COLUMN_SLOT:
          int slot = driveInfo.getLocationInfo().getSlot();
          value = new Integer(slot); 
          break;
       
       case COLUMN_CAPACITY:
         value = 
           DisplayCapacity.convertToStringAndUnit(driveInfo.getUsableCapacity(), 
                                                  1);
          break;
        
        case COLUMN_SPEED:
            
          int spindleSpeed = driveInfo.getSpindleSpeed();
          if(spindleSpeed == -1){
            
            params[0] = Resource.getString("UNKNOWN");
            
          } else {
            
            params[0] = new Integer(spindleSpeed);
          }
          value = MessageFormat.format(Resource.getString("DRIVE_TABLE_SPEED_STRING"),params);
          break;
          
        case COLUMN_ID:
          value = driveInfo.getProductID();
          break;
        
        case COLUMN_TYPE: 
          
          value = SamUtilities.driveTypeValueToString(((DriveInfo)obj).getPhyDriveType().getValue()); 
          break;
        default:  
          value = EMPTY_CELL;
          Trace.println(79, 
                        "No object for column in " +  
                        "ManualDriveSelectionTableModel."); 
                      
          
      } //end switch
    } else { 
      Object obj1 = 
        this.getColumnAt(((ManualDriveSelectionTableModel.Pair)obj).getFirst(), column); 
      
      Object obj2 = 
        this.getColumnAt(((ManualDriveSelectionTableModel.Pair)obj).getSecond(), column); 
      
      if (m_StoreAsPairs) { 
        value = new Pair (obj1, obj2); 
      } 
      else {
        value = obj1;
      }
    }    
    return value;
  } //end getColumnAt    

  public int getColumnCount() {
    return m_NumberOfColumns ;
  } 
  
  /**
   * Gets the number of drives in the table. 
   * @return the number of drives in the table.
   **/
  public int getDriveCount() {
    if (m_StoreAsPairs) {
      return 2 * this.getRowCount();
    }
    else {
      return this.getRowCount();
    }
  }
  
  /**
   * Gets the drives in the table. 
   * @return the drives in the table.
   **/
  public DriveInfo[] getDrives() {
 
    DriveInfo[] driveInfo = new DriveInfo[this.getDriveCount()];
    Object[] drives = getData(); 
    
    if (m_StoreAsPairs) {
      int i = 0;
      int j = 0;
      while (i < drives.length) {
        driveInfo[j] = (DriveInfo)((Pair)drives[i]).getFirst();
        driveInfo[j + 1] = (DriveInfo)((Pair)drives[i]).getSecond();
        i++;
        j += 2;
      }
    }
    else {
      for (int i = 0; i < driveInfo.length; i++) {
        driveInfo[i] = (DriveInfo)drives[i];
      }
    }
    return driveInfo;
  }
  
  /**
   * Gets the name of the column specified.
   * @param column the position of the column being examined.
   * @return String the column name.
   **/
  public String getColumnName(int column) {
   
    if(column < 0 || column >= m_TableColumnHeaders.length) { 
      return "";
    } else { 
      return m_TableColumnHeaders[column]; 
    } 
  }
 
  /**
   * Gets the class of the column in the table.
   * @param column indicates the position of the column being examined.
   * @return Class the class of the column.   
   **/
  public Class getColumnClass(int column) {
  
    if (m_StoreAsPairs) {
      return Pair.class;
    }
    else {
      return String.class;
    }
  }
  
  /**
   * Adds a single row to the table.
   * @param row an object representing a row in the config table panel.
   **/
  public void addRow(Object row) {
    if (m_StoreAsPairs) {
      if (!(row instanceof Pair)) {
        return;
      }
      super.addRow(row); 
    }
    else {
      if (row instanceof Pair) {
        super.addRow(((Pair)row).getFirst());
        super.addRow(((Pair)row).getSecond());
      }
      else {
        super.addRow(row);
      }
    }    
  }
  
  
  
  /**
   * Adds the rows into the table. 
   * @param rows an array of rows which includes all the data for each row for the table.
   **/
  void addRows(Object[] rows) {
    if (m_StoreAsPairs) {
      for(int i = 0; i < (rows.length - 1); i += 2) {
        addRow(new Pair(rows[i], rows[i+1])); 
      } 
    }
    else {
      for (int i = 0; i < rows.length; i++) {
          addRow(rows[i]); 
      }
    }
  }
  
  public void removeRows(int[] rows) {
    Object[] internalObjects = new Object[rows.length];
    for (int i = 0; i < rows.length; i++) {
      internalObjects[i] = this.getObjectAtRow(rows[i]); 
    }
    for (int i = 0; i < internalObjects.length; i++) {
      removeRow(this.getRowForObject(internalObjects[i])); 
    }
  } 
  
  static class Pair implements Comparable {
    private Object mi_First;
    private Object mi_Second; 
    
    Pair(Object first, Object second) { 
      mi_First  = first; 
      mi_Second = second; 
    }
    
    Object getFirst() { 
      return mi_First; 
    }
    
    Object getSecond() { 
      return mi_Second; 
    }

    
    public int compareTo(Object object) {
      if (this.getFirst() instanceof Comparable) {
        return ((Comparable)this.getFirst()).compareTo(((Pair)object).getFirst()); 
      }
      return (this.getFirst().toString()).compareTo(object.toString()); 
    }
  }
}
