package zaltevo.v1153api1.sam;

import zaltevo.v1153api1.sam.util.DisplayCapacity;

import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * 
 *  SortableTableModel Class
 *
 * This class provides a sortable interface to a TableModel.
 * 
 */
public class SortableTableModel extends AbstractTableModel implements TableModelListener
{

    private int m_Map[] = null;
    private TableModel m_TrueModel = null;
    private boolean m_SortOnUpdate = true; 
    private Vector m_SortColumns;
    private boolean m_Ascending = true;
  
  public SortableTableModel( TableModel myModel )
  {
        setTrueModel( myModel );
  }
  
  public SortableTableModel( TableModel myModel, Vector sortColumns )
  {
        m_SortColumns = sortColumns;
        setTrueModel( myModel );
  }

    // These methods always need to be implemented.
    public int getRowCount() { return m_TrueModel.getRowCount(); }
    public int getColumnCount() { return m_TrueModel.getColumnCount(); }
    public String getColumnName( int column ) { return m_TrueModel.getColumnName( column ); }

    // The data methods need to take into account the sorted array.
    public Class getColumnClass( int column ) {
        return m_TrueModel.getColumnClass( column );
    }
    
    public Object getValueAt( int row, int column ) {
        return m_TrueModel.getValueAt( m_Map[row], column );
    }
    
    public void setValueAt( Object aValue, int row, int column ) {
        m_TrueModel.setValueAt( aValue, m_Map[row], column );
    }
    
    public boolean isCellEditable( int row, int column ) {
          return m_TrueModel.isCellEditable( m_Map[ row ], column );
    }

      public void setSortColumns( Vector sortColumns )
      {
            m_SortColumns = sortColumns;
      }
  
    public void tableChanged( TableModelEvent e ) {
        // If we're not interested in the sort on Update event, the just
        // refire the event.
        if( m_SortOnUpdate )
        {
            resetIndex();
            // If there are no columns set for sort, don't attempt one. 
            if( m_SortColumns != null && m_SortColumns.size() > 0 )
            {
                sort( m_SortColumns, m_Ascending );
                if( e.getType() == TableModelEvent.UPDATE )
                {
                    fireTableRowsUpdated( 0, m_TrueModel.getRowCount() - 1 );
                    return;
                }
            }
        }
        else if( m_Map.length != m_TrueModel.getRowCount() )
        {
            resetIndex();
        }
        fireTableDataChanged();
    }
    
      public void sortOnUpdateEvent( boolean value )
      {
            m_SortOnUpdate = value;
      }
  
    public void setTrueModel( TableModel myModel ) {
        // Remove Listener from previous model add to new model.
        if( m_TrueModel != null )
        {
            m_TrueModel.removeTableModelListener( this );
        }
        
        m_TrueModel = myModel;
        resetIndex();
        //By default sort ascending in the order of the columns
        if( m_SortColumns != null && m_SortColumns.size() > 0 )
            sort( m_SortColumns, true );
          
        m_TrueModel.addTableModelListener( this );
    }
    
    public TableModel getTrueModel( ) {
        return m_TrueModel;
    }
    
    // By calling this method, the view is converted into the model's index.
      public int getTrueRowIndex( int viewRow )
      {
            if( viewRow >= m_Map.length || viewRow < 0 )
            {
                  return -1;
            }
            else
            {
                  return m_Map[viewRow];
            }
      }
      
    // By calling this method, the model is converted into the View's index
    public int getViewRowIndex( int trueRow ) {
          int viewRow = -1;
        // Don't go through the whole for loop if we know  already that we have a problem.
        if( trueRow > m_Map.length )
        {
              viewRow = -1;
        }
        else
        {
              for( int i = 0; i < m_Map.length; i++ )
              {
                    if( trueRow == m_Map[i] )
                    {
                          viewRow = i;
                          break;
                    }
              }
      }
      return viewRow;
    }
    
    // Helper method that sets the index not sorted.
    private void resetIndex() {
        m_Map = new int[m_TrueModel.getRowCount() ];
        for( int i = 0; i < m_Map.length; i++ ) {
            m_Map[i] = i;
        }
    }
    
    
    // Does all the compare of two objects.
    protected int compareObjects( Class myClass, Object o1, Object o2 )
    {
        if( myClass == DisplayCapacity.class )        
        {
            return ((Comparable) o1).compareTo( o2 );
          }
        else if( myClass.getSuperclass() == Number.class )
        {
            double n1 = ((Number)o1).doubleValue();
            double n2 = ((Number)o2).doubleValue();
            if (n1 == n2)
            {
                return 0;
            }
            else
            {
                if (n1 < n2)
                {
                    return -1;
                }
                else
                {
                    return 1;
                }
            }
        }
        else if( myClass == String.class )
        {
            return ((String)o1).toLowerCase().compareTo( ((String)o2).toLowerCase() );
        }
        else if( myClass == Boolean.class )
        {
            boolean bool1 = ((Boolean)o1).booleanValue();
            boolean bool2 = ((Boolean)o2).booleanValue();
            if( bool1 == bool2 )
            {
                return 0;
            }
            else
            {
                if( bool1 == false )
                {
                    return -1;
                }
                else
                {
                    return 1;
                }
            }
        }
        else if( myClass == Date.class )
        {
            return ((Comparable)(Date)o1).compareTo( o2 );
        }
        else
        {
            return o1.toString().toLowerCase().compareTo( o2.toString().toLowerCase() );
        }
    }

    // This is the compare method used to sort data.
    protected int compareRowsByColumn( int row1, int row2, int column ) {
        Class type = m_TrueModel.getColumnClass( column );
        Object o1 = m_TrueModel.getValueAt( row1, column );
        Object o2 = m_TrueModel.getValueAt( row2, column );
        
        // If both values are null, return 0.
        if( o1 == null && o2 == null  ) {
            return 0;
        } else if( o1 == null ) { // Define null less than everything.
            return -1;
        } else if( o2 == null ) {
            return 1;
        }
        return compareObjects( type, o1, o2 );
    }

    protected int compareRows( int row1, int row2, Vector compareColumns )
    {
        int result = 0;
        for( int subColumn = 0; subColumn < compareColumns.size(); subColumn++ )
        {
            int column = ((Integer)compareColumns.elementAt( subColumn )).intValue();
            result = compareRowsByColumn( row1, row2, column );
            if( result != 0 )
            {
                  break;
            }
        }
      return result;
    }
    
    // This is a home-grown implementation of Merge Sort. 
    protected void sort( Vector compareColumns , boolean ascending )
    {
        m_SortColumns = compareColumns;
        m_Ascending = ascending;
        shuttleSort( m_Map.clone(), m_Map, 0, m_Map.length, compareColumns, ascending );
    }
    
    private void shuttleSort( int[] from, int[] to, int low, int high, Vector compareColumns, boolean ascending ) {
        int direction = ( ascending == true )  ? 1 : -1;
        if ( high - low < 2 ) {
            return;
        }
        int middle = ( low + high ) / 2;
        shuttleSort( to, from, low, middle, compareColumns, ascending);
        shuttleSort( to, from, middle, high, compareColumns, ascending);
        int p = low;
        int q = middle;
        
        for (int i = low; i < high; i++)
        {
            if (q < high && (p >= middle ||
                 ( compareRows( from[p], from[q], compareColumns ) * direction) > 0 ))
            {
                to[i] = from[q++];                
            }
            else
            {
                to[i] = from[p++];               
            }
        }
    }
}
