/*
 * Table model for consistency group point-in-time entries, filled once from the list given to the
 * constructor. It has three columns: timestamp, status and creation method. Timestamp and creation
 * method are read only from the first associated PIT of each entry, while status comes from the
 * entry itself.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.table.Timestamp;

import java.util.ArrayList;
import java.util.List;

public class CGPitTableModel extends AbstractObjectsTableModel<ConsistencyGroupPITInfo>
{
   public static final int TIMESTAMP_COLUMN = 0;
   public static final int STATUS_COLUMN = 1;
   public static final int CREATION_COLUMN = 2;
    
   /**
    * Constructor
    */
   public CGPitTableModel( List<ConsistencyGroupPITInfo> cgPiTs )
   {
       ArrayList<String> columnNames = new ArrayList<String>();
       columnNames.add( Resource.getString( "CG_TIMESTAMP_COLUMN" ) );
       columnNames.add( Resource.getString( "CG_STATUS_COLUMN" ) );
       columnNames.add( Resource.getString( "CG_CREATION_METHOD_COLUMN" ) );
       setColumnNames( columnNames );

       setObjectList( cgPiTs );
   }

   /**
    * Returns the value at the specified column
    */
   @Override
   protected Object getColumnAt( ConsistencyGroupPITInfo tableEntry, int columnNumber )
   {            
       // Only used to display the first index
       Object displayString = "";
       // Only the first associated PIT is read; if that element is null, the timestamp and
       // creation method cells keep the empty string.
       PITInfo pitInfo = tableEntry.getAssociatedPITInfos()[0];
       
       switch( columnNumber )
       {
            case TIMESTAMP_COLUMN:
                if ( pitInfo != null )
                {
                    // Wrapped in Timestamp so the cell holds an object of the class that
                    // getColumnClass reports for this column.
                    Timestamp date = new Timestamp( pitInfo.getPitTimestamp() );                	
                	displayString = date;
                }
    			break;
    		case STATUS_COLUMN:
                    displayString = tableEntry.getStatusString();
    			break;
            case CREATION_COLUMN:
                if ( pitInfo != null )
                {
                    displayString = pitInfo.getCreationMethodString();
                }
				break;    			
       }

       // A column number matching no case returns the empty string.
       return displayString;
   }

   @Override
   public Class<?> getColumnClass( int column )
   {
	   // Only the timestamp column reports Timestamp; every other index, unknown ones included,
	   // reports String.
	   if ( column == TIMESTAMP_COLUMN )
	   {
		   return Timestamp.class;
	   }
	   else
	   {
		   return String.class;
	   }
   }
}
