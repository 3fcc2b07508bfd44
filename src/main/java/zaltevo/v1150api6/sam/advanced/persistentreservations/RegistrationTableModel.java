/*
 * Table model for the registrants of one volume, built from a row produced by decodeVolumeEntry;
 * each registrant is decoded into its own row through the shared decoder, and column count, names
 * and classes come from that decoder so the table matches the save file.
 */
package zaltevo.v1150api6.sam.advanced.persistentreservations;

import zaltevo.v1150api6.shared.SortEnabledTableModel;
import zaltevo.v1150api6.symbol.PRegistrant;

import java.util.Arrays;
import java.util.Vector;

class RegistrationTableModel extends SortEnabledTableModel
{
    private PersistentReservationsDecoder   m_Decoder;
    private Vector                          m_DecodedRegistrants;

    /**
     * Construct a new the table model
     * @param decoder the decoder
     * @param decodedRegistration the values for the table
     */
    public RegistrationTableModel(PersistentReservationsDecoder decoder, Object[] decodedRegistration)
    {
        m_Decoder = decoder;
        // The decoder must be assigned first, since decodeRegistrants calls it for every
        // registrant.
        decodeRegistrants(decodedRegistration);
    }

    public int getColumnCount()
    {
        return m_Decoder.getRegistrationColumnCount();
    }

    public Object getColumnAt(Object tableEntry, int column) throws ArrayIndexOutOfBoundsException
    {
        Object[] data= (Object[])tableEntry;
        // Each entry is a row array from decodeRegistrationEntry, so the column is a direct index.
        return data[column];
    }

    public String getColumnName(int column)
    {
        return m_Decoder.getRegistrationColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return m_Decoder.getRegistrationColumnClass(column);
    }

    public void resetData(Object[] newDecodedRegistration)
    {
        decodeRegistrants(newDecodedRegistration);
    }

    private void decodeRegistrants(Object[] decodedRegistration)
    {
        PRegistrant[] registrants = null;
        // A null row gives an empty table instead of an exception.
        if(decodedRegistration != null)
        {
            registrants = (PRegistrant[])decodedRegistration[PersistentReservationsDecoder.COL_REGISTRANTS];
        }
        else
        {
            registrants = new PRegistrant[0];
        }

        m_DecodedRegistrants = new Vector(registrants.length);
        for(int i=0; i<registrants.length; i++)
        {
            // The whole volume row is passed along so each registrant is checked against that
            // volume's reservation type and holder.
            m_DecodedRegistrants.addElement(m_Decoder.decodeRegistrationEntry(registrants[i], decodedRegistration));
        }

        setData(Arrays.asList(m_DecodedRegistrants.toArray()));
    }
}
