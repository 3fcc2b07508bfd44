package zaltevo.v1015api00.sam.advanced.persistentreservations;

import zaltevo.v1015api00.shared.SortEnabledTableModel;
import zaltevo.v1015api00.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

////////////////////////////////////////////////////////////////////////////////////////
//---------------------------  CLASS RegistrationTableModel  ---------------------------//
///////////////////////////////////////////////////////////////////////////////////////

/**
 * Table model for the registrants of one volume entry.<br>
 */
class RegistrationTableModel extends SortEnabledTableModel
{

    private PersistentReservationsDecoder m_Decoder;        //decoder for registration info
    private Vector                        m_DecodedRegistrants;


    // -------------------  constructor  ----------------------//
     public RegistrationTableModel(PersistentReservationsDecoder decoder, Object[] volumeEntry)
     {
        m_Decoder = decoder;
        decodeRegistrants(volumeEntry);
    }

    public int getColumnCount()
    {
        return m_Decoder.getRegistrationColumnCount();
    } //getColumnCount()


    public Object getColumnAt( Object rowObject, int column )
                                                throws ArrayIndexOutOfBoundsException
    {
        return ((Object[])rowObject)[column];
    }

    public String getColumnName( int columnNum )
    {
        return m_Decoder.getRegistrationColumnName( columnNum );
    } //getColumnName()

    public Class getColumnClass( int column )
    {
         return( m_Decoder.getRegistrationColumnClass( column ) );
    }

    public void resetData( Object[] volumeEntry )
    {
        decodeRegistrants( volumeEntry );

    } //resetData()

//////////////////////// private methods  ////////////////////////

    /**
     * Decodes the registrants held in column 6 of the volume entry; a null entry gives no rows.
     *
     * @param volumeEntry decoded volume entry, or null
     */
    private void decodeRegistrants( Object[] volumeEntry )
    {
        PRegistrant[] arrayOfRegistrants;

        if( volumeEntry != null )
            arrayOfRegistrants = (PRegistrant[])volumeEntry[6];
        else
            arrayOfRegistrants = new PRegistrant[0];

        m_DecodedRegistrants = new Vector( arrayOfRegistrants.length );
        for( int i = 0 ; i < arrayOfRegistrants.length ; i++ )
            m_DecodedRegistrants.addElement( m_Decoder.decodeRegistrationEntry( arrayOfRegistrants[i], volumeEntry ) );

        setData( Arrays.asList( m_DecodedRegistrants.toArray() ) );

    }  //decodeRegistrants()

}  //END: CLASS RegistrationTableModel
