package zaltevo.v1153api1.sam.recoveryprofile;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Base class for Recovery Profile records
 */
abstract class RecoveryProfileRecordBase implements Serializable
{
    static final String EOL = System.getProperty("line.separator"); // end of line
    static final String COMMA = ",";
    static final String DOUBLE_QUOTES = "\"";
    protected static final String EMPTY = "\"\""; // empty string
    protected static final String MISSING_RECORD = "Missing";

    protected boolean m_Missing; // whether the record has been deleted or added since the last recovery profile
    protected String m_StringBad = ""; // value set in the constructor for string representation of the record that has been added or deleted since the last recovery profile
    protected String m_StringGood = ""; // value set in the constructor for string representation of the record that was the same after the last recovery profile

    /**
     * Build differences table to build the delete / add statements
     * @param mapRef - Reference hashtable. The reference hashtable is also known as the first read recovery profile recordBase hashtable
     * @param mapNew - New hashtable. The new hashtable is also known as the second read recovery profile recordBase hashtable.
     * @return Differences hashtable of type Hashtable< record key, recovery profile recordBase value >, corresponding to the
     * differences between the hashtable passed and the hashtable built.
     */
    public Hashtable buildDifferencesTable(Hashtable mapRef, Hashtable mapNew)
    {
        Hashtable diffsHashtable = new Hashtable(); // to return

        Hashtable mapNewClone = (Hashtable) mapNew.clone();

        Iterator iterator = mapRef.keySet().iterator();
        Object recordKey = null;
        RecoveryProfileRecordBase recRef = null;
        RecoveryProfileRecordBase recNew = null;

        while (iterator.hasNext())
        {
            recordKey = iterator.next();
            if (mapNewClone.containsKey(recordKey))
            {
                // record recordKey is in both maps
                mapNewClone.remove(recordKey);

                // Get record from both maps to compare.
                recRef = (RecoveryProfileRecordBase) mapRef.get(recordKey);
                recNew = (RecoveryProfileRecordBase) mapNew.get(recordKey);

                if (!recRef.equals(recNew))
                {
                    diffsHashtable.put(recordKey, recRef.getDifferences(recNew));
                }
            }
            else
            {
                // delete
                recRef = (RecoveryProfileRecordBase) mapRef.get(recordKey);
                recRef.m_Missing = true;
                diffsHashtable.put(recordKey, recRef);

            }
        }

        // add remaining records from new map to newRecords Hashtable
        iterator = mapNewClone.keySet().iterator();
        while (iterator.hasNext())
        {
            recordKey = iterator.next();
            diffsHashtable.put(recordKey, mapNewClone.get(recordKey));
        }

        return diffsHashtable;
    }

    /**
     * Set the missing falg in a hashtable.
     */
    public void setMissing(Hashtable map)
    {
        Iterator iterator = map.keySet().iterator();
        RecoveryProfileRecordBase record = null;

        while (iterator.hasNext())
        {
            record = (RecoveryProfileRecordBase) map.get(iterator.next());
            record.m_Missing = true;
        }
    }

    /**
     * Checks whether two hashtables have the same keys and values.
     * @return whether two hashtables have the same keys and values.
     */
    public boolean isEqualTo(Hashtable mapRef, Hashtable mapNew)
    {
        if (mapRef.size() == mapNew.size())
        {
            Iterator iterator = mapRef.keySet().iterator();

            Object recordKey = null;

            while (iterator.hasNext())
            {
                recordKey = iterator.next();
                if (!mapNew.containsKey(recordKey) ||
                    !mapRef.get(recordKey).equals(mapNew.get(recordKey)))
                {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Builds some more detailed data records.
     * For example, builds the volume records for a controller record, and the volume and drive records for a volume group record.
     * @param table Hashtable of more detailed data records to include in a string
     * @return Returns string with additional data records included.
     */
    protected String buildString(Hashtable table)
    {
        StringBuffer result = new StringBuffer();

        Iterator iterator = table.keySet().iterator();
        Object recordKey = null;

        while (iterator.hasNext())
        {
            recordKey = iterator.next();
            result.append(((RecoveryProfileRecordBase) table.get(recordKey)).buildCSVString());
        }
        return result.toString();
    }

    /**
     * Checks whether objects are of the same type.
     * @return returns whether two objects are of the same type.
     */
    public boolean equals(Object otherObject)
    {
        if (this == otherObject) return true;
        if (otherObject == null || getClass() != otherObject.getClass()) return false;

        return true;
    }

    RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase profileRecord)
    {
        return profileRecord;
    }

    /**
     * Builds the string to generate the recovery profile script.
     * A record is first built as a Java object for manipulation. The following method is used
     * to generate the corresponding CSV string that describes the record. This is used by the
     * CLI when generating the recovery profile script. Since a recovery profile is basically
     * a comma separated value (csv) file, all the Java objects used in the recovery profile
     * must implement this method (buildCSVString) to generate the corresponding csv string that
     * describes the record.
     * @return the string describing this record. Used for displaying the recovery profile.
     */
    public String buildCSVString()
    {
        // this method can be overriden in subclasses to provide a default behavior for all subclass records

        if (m_Missing) // record missing and to be built as a comment in the script
        {
            //no need to display substructures
            //if missing.
            return m_StringBad;
        }
        else
        {
            return m_StringGood;
        }
    }
}
