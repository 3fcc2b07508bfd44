/*
 * Turns an array of persistent-reservation registrations into rows of a sortable table. The
 * decoder turns each registration into one row and also gives the column count, names and classes.
 * getColumnAt reads a cell by indexing into that row array. The whole row list is rebuilt both
 * when the model is built and on each resetData call.
 */
package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.symbol.PRegistration;

import java.util.Arrays;
import java.util.Vector;

class VolumeTableModel extends SortEnabledTableModel {

  private PersistentReservationsDecoder m_Decoder;
  private Vector m_DecodedRegistrations;

  public VolumeTableModel( PersistentReservationsDecoder decoder, PRegistration[] prs, StorageArrayInfo saInfo){
    super();
    m_Decoder = decoder;
    decodePRegistrations( prs, saInfo);

  }

  public int getColumnCount() {
    return m_Decoder.getVolumeColumnCount();
  }

  /**
   * Treats each row as the Object[] built for one registration, so column must be below
   * getVolumeColumnCount() or the array access throws.
   */
  public Object getColumnAt(Object te, int column) {
    Object[]  obj = (Object[])te;
    return( obj[column] );
  }

  public String getColumnName(int column) {
    return( m_Decoder.getVolumeColumnName(column) );
  }

  public Class getColumnClass(int i) {
    return( m_Decoder.getVolumeColumnClass(i) );
  }

  public void resetData(PRegistration[] prs, StorageArrayInfo saInfo ){
    decodePRegistrations(prs,saInfo);
  }
  //PRIVATE METHODS______________________________________________________________________________
  private void decodePRegistrations( PRegistration[] prs, StorageArrayInfo saInfo ){
    // The Vector is sized to the input array; an empty array gives an empty table and a null array
    // throws NullPointerException here.
    m_DecodedRegistrations = new Vector( prs.length );
    for (int i=0; i < prs.length; i++){
      m_DecodedRegistrations.addElement( m_Decoder.decodeVolumeEntry( prs[i], saInfo ) );
    }
    // setData gets a fresh list copied from the Vector, so the shown rows are replaced wholesale
    // rather than merged with the old ones.
    setData( Arrays.asList( m_DecodedRegistrations.toArray() ));
  }

}//end VolumeTableModel()
