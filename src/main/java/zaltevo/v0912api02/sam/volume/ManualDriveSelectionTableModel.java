/*
 * Table model for listing drives: each row holds either one DriveInfo or a Pair of two, and
 * getColumnAt turns a row into its tray, slot, capacity, speed, product ID or type cell. With
 * m_StoreAsPairs on, Pair rows yield Pair cells and getColumnClass reports Pair; with it off, only
 * the first drive's value is shown and Pairs added as rows are split. getDrives flattens the rows
 * back into a DriveInfo array. Row storage and lookup are inherited from SortEnabledTableModel.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

import java.text.MessageFormat;
import java.util.ArrayList;

class ManualDriveSelectionTableModel extends SortEnabledTableModel 
{

   /**
    * Indices shared by the header array and the switch in getColumnAt; six columns in all.
    */
   static final int COLUMN_TRAY     = 0;
   static final int COLUMN_SLOT     = 1;
   static final int COLUMN_CAPACITY = 2;
   static final int COLUMN_SPEED    = 3;
   static final int COLUMN_ID       = 4;
   static final int COLUMN_TYPE     = 5;
   
   /**
    * Filled only by the array constructor, which hands its contents to setData.
    */
   protected ArrayList m_Drives = new ArrayList();

   protected String [] m_TableColumnHeaders = new String[ 6 ];

   protected int m_NumberOfColumns;

   /**
    * When true, each row is a Pair of drives and each cell a Pair of values; changed through
    * enablePairing.
    */
   protected boolean m_StoreAsPairs = false;

   /**
    * Blank value for a column index outside the six known ones.
    */
   private final String EMPTY_CELL           = new String( "" );

   /**
    * Results of lookupClass cached on first use and shared by all instances.
    */
   static Class pairClass = null;
   static Class stringClass = null;

   ManualDriveSelectionTableModel()
   {
      super();

      m_TableColumnHeaders[COLUMN_TRAY]     = 
         Resource.getString( "DRIVE_TABLE_HEADER_TRAY" );

      m_TableColumnHeaders[COLUMN_SLOT]     = 
         Resource.getString( "DRIVE_TABLE_HEADER_SLOT" );

      m_TableColumnHeaders[COLUMN_CAPACITY] = 
         Resource.getString( "DRIVE_TABLE_HEADER_CAPACITY" );

      m_TableColumnHeaders[COLUMN_SPEED]    = 
         Resource.getString( "DRIVE_TABLE_HEADER_SPEED" );

      m_TableColumnHeaders[COLUMN_ID]       = 
         Resource.getString( "DRIVE_TABLE_HEADER_ID" );

      m_TableColumnHeaders[COLUMN_TYPE]     = 
         Resource.getString( "DRIVE_TABLE_HEADER_TYPE" );

      m_NumberOfColumns = m_TableColumnHeaders.length;
   }

   ManualDriveSelectionTableModel( Object[] objects )
   {
      this();
      for (int i = 0; i < objects.length; i++) {
         m_Drives.add( objects[i] );

      }
      setData(m_Drives.toArray());
   }

   public void enablePairing( boolean isEnabled )
   {
      m_StoreAsPairs = isEnabled;
      // Makes a JTable re-query column count, names and classes after the mode switch.
      this.fireTableStructureChanged();

   }

   protected Object getColumnAt( Object object, int column )
   {
      Object ret_val = null;
      Object[] formatObject = new Object[1];

      if(  object instanceof DriveInfo )
      {
   	 DriveInfo driveInfo = ( DriveInfo )object;
   	 switch( column )
   	 {
   	    case COLUMN_TRAY:
   	       ret_val = new Integer( driveInfo.getLocationInfo().getTrayInfo().getTrayId() );
   	       break;
            case COLUMN_SLOT:
   	       ret_val = new Integer(  driveInfo.getLocationInfo().getSlot() );
   	       break;
   	    case COLUMN_CAPACITY:
   	       ret_val = DisplayCapacity.convertToStringAndUnit( 
   			driveInfo.getUsableCapacity(), 1 );
   	       break;
   	    case COLUMN_SPEED:
               int speed = driveInfo.getSpindleSpeed();

               // -1 means the spindle speed is unknown
               if( speed == -1 )
               {
                  formatObject[0] = Resource.getString( "UNKNOWN" );
               }
               else
               {
                  formatObject[0] = new Integer( speed );
               }
               ret_val = MessageFormat.format( 
                     Resource.getString( "DRIVE_TABLE_SPEED_STRING" ),
                     formatObject );
   	       break;
   	    case COLUMN_ID:
   	       ret_val = driveInfo.getProductID();
   	       break;
   	    case COLUMN_TYPE:
   	       ret_val = SamUtilities.driveTypeValueToString( driveInfo.getPhyDriveType().getValue() );
   	       break;
   	 
   	    // Reached only for a column outside 0 to 5; the cell stays blank and the miss is traced.
   	    default:
   	       ret_val = EMPTY_CELL;
   	       Trace.println(79, "No object for column in ManualDriveSelectionTableModel.");
   	       break;
   	 }
      }
      else
      {
         // Any row that is not a DriveInfo is cast to Pair, and each half is resolved recursively
         // as a DriveInfo.
         Object firstObject = 
            getColumnAt( ( ( Pair ) object ).getFirst(), column );
         Object secondObject = 
            getColumnAt( ( ( Pair ) object ).getSecond(), column );

         // For trays 1 and 2, paired mode gives Pair(1, 2) and unpaired mode gives just 1.
         ret_val = m_StoreAsPairs ?
            new Pair( firstObject, secondObject ) :
            firstObject;
      }

      return ret_val;
   }

   public int getColumnCount()
   {
	  return m_NumberOfColumns;
   }

   public int getDriveCount()
   {
      // A paired row stands for two drives, so 3 rows mean 6 drives.
      return m_StoreAsPairs ?
	    2 * getRowCount() :
	    getRowCount();
   }

   public DriveInfo[] getDrives()
   {
      DriveInfo [] drives = new DriveInfo[getDriveCount()];
      Object [] objects = getData();
      // Pair row i fills indices 2i and 2i+1, first drive then second.
      if( m_StoreAsPairs )
      {
	 int j = 0;
	 for( int i = 0; i < objects.length; i++ )
	 {
	    drives[j] = ( DriveInfo ) ( ( Pair ) objects[i] ).getFirst();
	    drives[j + 1] = ( DriveInfo ) ( ( Pair ) objects[i] ).getSecond();
	    j += 2;
	 }
      }
      else
      {
	 // In unpaired mode every row must be a DriveInfo.
	 for( int i = 0; i < drives.length; i++ )
	 {
	    drives[i] = ( DriveInfo ) objects[i];
	 }
      }

      return drives;
   }

   public String getColumnName(int column) 
   {
      // An out-of-range column gives an empty header instead of an exception.
      return ( 0 <= column ) && ( column < m_TableColumnHeaders.length ) ?
            m_TableColumnHeaders[column] :
            "";
   }
   public Class getColumnClass(int column) 
   {
      // The class depends only on the pairing mode, not on the column.
      return m_StoreAsPairs ?
	  ( pairClass == null ?
	  ( pairClass = lookupClass("zaltevo.v0912api02.sam.volume.ManualDriveSelectionTableModel$Pair") ) :
	    pairClass) :
	  ( stringClass == null ?
	    ( stringClass = lookupClass("java.lang.String") ) :
	    stringClass);
   }

   public void addRow( Object object )
   {
      // In paired mode anything that is not a Pair is silently ignored.
      if( m_StoreAsPairs )
      {
         if( object instanceof Pair )
            super.addRow( object );
      }
      else if( object instanceof Pair )
      {
	 // Unpaired mode splits a Pair into two rows, first then second.
	 super.addRow( ( ( Pair ) object ).getFirst() );
	 super.addRow( ( ( Pair ) object ).getSecond() );
      }
      else
      {
	 super.addRow( object );
      }
   }

   void addRows( Object[] objects )
   {
	 if( m_StoreAsPairs )
	 {
	    // Objects are grouped two by two: with five, (0,1) and (2,3) become rows and the fifth is
	    // dropped; an empty array adds nothing.
	    for( int i = 0; i < objects.length - 1; i+= 2 )
	    {
	 	   addRow( new Pair( objects[i], objects[i + 1] ) );
	    }
	 }
	 else
	 {
	 	for( int i = 0; i < objects.length; i++ )
	 	{
	 	   addRow( objects[i] );
	 	}
	 }
   }
   
   public void removeRows( int[] rows )
   {
      // Row objects are captured first because each removal shifts later indices; removing rows 1
      // and 2 by index would take out the old row 3 second.
      Object[] objects = new Object[rows.length];
      for( int i = 0; i < rows.length; i++ )
         objects[i] = this.getObjectAtRow( rows[i] );
      
      for( int i = 0; i < objects.length; i++ )
      {
         this.removeRow( this.getRowForObject( objects[i] ) );
      }
   }

   static Class lookupClass( String className )
   {
      try
      {
         return Class.forName( className );
      }
      catch( ClassNotFoundException e )
      {
         // A missing class is rethrown as an unchecked error, so callers need no try block.
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }
   
   static class Pair implements Comparable
   {
      private Object first;
      private Object second;

      Pair( Object first, Object second )
      {
         this.first = first;
         this.second = second;
      }

      Object getFirst()
      {
         return this.first;
      }

      Object getSecond()
      {
         return this.second;
      }
      
      public int compareTo( Object object )
      {
         // If first is Comparable, the other object must be a Pair and the first values are
         // compared; otherwise first's string form is compared with the other object's.
         return ( getFirst() instanceof Comparable ) ?
               ( ( Comparable )getFirst() ).compareTo( (( Pair ) object).getFirst() ) :
               // need to use toString because Object doesn't implement Comparable
               getFirst().toString().compareTo( object.toString() );
      }
   }
}
