package zaltevo.v1015api00.sam.advanced.persistentreservations;

import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.symbol.PRegistration;

import java.util.Arrays;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////////////
//----------------------------  CLASS VolumeTableModel  ----------------------------//
///////////////////////////////////////////////////////////////////////////////////////

/**
 * Table model for the volumes of the Persistent Reservations dialog.<br>
 *
 */
class VolumeTableModel extends SortEnabledTableModel
{
    private PersistentReservationsDecoder m_Decoder;        //decoder for volume info
    private Vector                        m_DecodedRegistrations;


    // -------------------  constructor  ----------------------//

    /**
     * Constructor
     *
     * @param decoder              decoder for the volume columns
     * @param arrayOfRegistrations persistent registrations to show
     * @param arrayInfo            information about the storage array
     */
     public VolumeTableModel( PersistentReservationsDecoder decoder,
                              PRegistration[] arrayOfRegistrations,
                              StorageArrayInfo arrayInfo )
    {
        m_Decoder = decoder;
        decodePRegistrations( arrayOfRegistrations, arrayInfo );
    }

    public int getColumnCount()
    {
        return m_Decoder.getVolumeColumnCount();
    }

    public Object getColumnAt( Object rowObject, int column )
                                                {
        Object obj = ((Object[])rowObject)[column];
                                  return obj;
    }

    public String getColumnName( int columnNum )
    {
        return m_Decoder.getVolumeColumnName( columnNum );
    }

      /**
     * @see TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int columnNum)
    {
      return( m_Decoder.getVolumeColumnClass(columnNum) );
    }

    /**
     *
     * @param arrayOfRegistrations persistent registrations to show
     * @param arrayInfo            information about the storage array
     */
    public void resetData( PRegistration[] arrayOfRegistrations, StorageArrayInfo arrayInfo )
    {
        decodePRegistrations( arrayOfRegistrations, arrayInfo );

    } //resetData()

    //////////////////////// private methods  ////////////////////////

    /**
     * Decode the passed array of persistent registrations.
     *
     * @param arrayOfRegistrations persistent registrations to decode
     * @param arrayInfo            information about the storage array
     */
    private void decodePRegistrations( PRegistration[] arrayOfRegistrations,
                                       StorageArrayInfo arrayInfo )
    {

        // decode the array of persistent registrations and convert into a vector for use with the SortEnabledTableModel superclass
        m_DecodedRegistrations = new Vector( arrayOfRegistrations.length );
        for( int i = 0 ; i < arrayOfRegistrations.length ; i++ )
            m_DecodedRegistrations.addElement( m_Decoder.decodeVolumeEntry( arrayOfRegistrations[i], arrayInfo ) );

        setData( Arrays.asList( m_DecodedRegistrations.toArray() ) );

    }  //decodePRegistrations()

}  //END: CLASS VolumeTableModel
