/*
 * Backs a sortable table with one row per registrant. Each Registrant is turned into an Object[]
 * row by the shared PersistentReservationsDecoder, which also supplies the column count, names and
 * classes. Headers and cells therefore line up only while the decoder's registration row layout
 * matches its column metadata.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.Registrant;

import java.util.Vector;

class RegistrationTableModel
   extends SortEnabledTableModel
{
   public RegistrationTableModel( final PersistentReservationsDecoder decoder, final Registrant[] registrants, final StorageArrayInfo info )
   {
      m_Decoder=decoder;
      decodeRegistrants( registrants, info );
   }
   
   public int getColumnCount()
   {
      return m_Decoder.getRegistrationColumnCount();
   }
   
   /**
    * Rows are the Object[] arrays built in decodeRegistrants; an index past the row length throws,
    * e.g. i=3 on a three-element row.
    */
   public Object getColumnAt( final Object row, final int i )
      throws ArrayIndexOutOfBoundsException
   {
      return ( (Object[]) row )[ i ];
   }
   
   public String getColumnName( final int i )
   {
      return m_Decoder.getRegistrationColumnName(i);
   }
   
   public Class getColumnClass( final int i )
   {
      return m_Decoder.getRegistrationColumnClass(i);
   }
   
   /**
    * Rebuilds every row from the new array, just as the constructor does.
    */
   public void resetData( final Registrant[] registrantSymbol, final StorageArrayInfo storageArrayInfo )
   {
      decodeRegistrants( registrantSymbol, storageArrayInfo );
   }
   
   private void decodeRegistrants( final Registrant[] registrantSymbol, final StorageArrayInfo storageArrayInfo )
   {
      // Sized to the input array; a null array throws NullPointerException here, and an empty one
      // gives a table with zero rows.
      m_DecodedRegistrants=new Vector(registrantSymbol.length);
      for(int i=0;i<registrantSymbol.length;i++)
      {
         m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrantSymbol[i], storageArrayInfo));
      }
	  setData(m_DecodedRegistrants);
   }
   
   private PersistentReservationsDecoder m_Decoder;
   private Vector m_DecodedRegistrants;
}
