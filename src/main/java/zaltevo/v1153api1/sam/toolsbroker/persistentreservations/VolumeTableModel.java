/*
 * Backs a sortable table with one row per volume. Each PersistentRegistration is turned into an
 * Object[] row by the shared PersistentReservationsDecoder, which also supplies the volume column
 * count, names and classes. The constructor and resetData both rebuild the whole row list and pass
 * it to setData.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.PersistentRegistration;

import java.util.Vector;

class VolumeTableModel
   extends SortEnabledTableModel
{
   public VolumeTableModel( final PersistentReservationsDecoder persistentReservationsDecoder, final PersistentRegistration[] persistentRegistration, final StorageArrayInfo info )
   {
      m_Decoder=persistentReservationsDecoder;
      decodePersistentRegistrations(persistentRegistration, info);
   }
   
   public int getColumnCount()
   {
      return m_Decoder.getVolumeColumnCount();
   }
   
   /**
    * Rows are the Object[] arrays built by decodeVolumeEntry; an index past the row length throws
    * ArrayIndexOutOfBoundsException.
    */
   public Object getColumnAt(final Object row,final int i)
   {
      return ( (Object[]) row )[ i ];
   }
   
   public String getColumnName( final int i )
   {
      return m_Decoder.getVolumeColumnName(i);
   }
   
   public Class getColumnClass( final int i )
   {
      return m_Decoder.getVolumeColumnClass(i);
   }
   
   /**
    * Replaces all rows; existing decoded rows are discarded rather than merged.
    */
   public void resetData( final PersistentRegistration[] persistentRegistration, final StorageArrayInfo info )
   {
      decodePersistentRegistrations(persistentRegistration, info);
   }
   
   private void decodePersistentRegistrations( final PersistentRegistration[] registrations,final StorageArrayInfo info)
   {
	      // Sized to the input array; a null array throws NullPointerException here, and an empty
	      // one gives a table with zero rows.
	      m_DecodedRegistrations=new Vector(registrations.length);
	      for(int i=0;i<registrations.length;i++)
	      {
	    	  m_DecodedRegistrations.addElement(m_Decoder.decodeVolumeEntry(registrations[i], info));
	       }
		  setData(m_DecodedRegistrations);
   }
   
   private PersistentReservationsDecoder m_Decoder;
   private Vector m_DecodedRegistrations;
}
