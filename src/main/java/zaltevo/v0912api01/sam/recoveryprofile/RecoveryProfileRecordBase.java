package zaltevo.v0912api01.sam.recoveryprofile;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * These classes are meant to be similar to the classes in ObjectBundle and only contain info we need to know about.
 * All classes can do difference operations.
 * Part of the RecoveryProfileRecord object, used to build it itself or passed to the system to compare, cache and save.
 */
abstract class RecoveryProfileRecordBase implements Serializable
{
    /**
     * System dependent line separator.
     */
    static final String EOL = System.getProperty("line.separator");

    /**
     * Text field separator.
     */
    static final String COMMA = ",";

    /**
     * Text surrounding indicator.
     */
    static final String DOUBLE_QUOTES = "\"";

    /**
     * Empty text indicator
     */
    protected static final String EMPTY = DOUBLE_QUOTES+DOUBLE_QUOTES;

    /**
     * Indicator for missing object records.
     */
    protected static final String MISSING_RECORD = "Missing";

    /**
     * Indicator if string has been set as missing.
     * Default is false.
     */
    protected boolean m_Missing = false;

    /**
     * This is a string version of a missing record.
     */
    protected String m_StringBad = "";

    /**
     * This is a string version of a good record.
     */
    protected String m_StringGood = "";

    /**
     * Build a hashtable containing the differences between the contents in the two hash tables and return the
     * newly created hash table.
     * Note that if both items are equal then it won't be in the final table.
     * This won't go two or more levels, rolling up content.
     *
     * @param oldTable Previous records by key.
     * @param newTable Latest records by key.
     * @return Table of differing, missing and added records.
     */
    public Hashtable buildDifferencesTable( Hashtable oldTable, Hashtable newTable )
    {
        Hashtable differenceTable = new Hashtable();
        Object key;
        RecoveryProfileRecordBase referenceObject;
        RecoveryProfileRecordBase newObject;
        RecoveryProfileRecordBase oldObject;

        // Copy the new table so we can destroy it.
        Hashtable comparisonTable = (Hashtable)newTable.clone();

        // Check if the old table has any matches.
        Iterator keys = oldTable.keySet().iterator();
        while( keys.hasNext() )
        {
            key = keys.next();
            // Is the key in the new table?
            if( comparisonTable.containsKey(key) )
            {
                // Found so we don't want it in the local table.
                comparisonTable.remove(key);

                // The object from the old table.
                oldObject = (RecoveryProfileRecordBase)oldTable.get(key);
                // The object from the new table.
                newObject = (RecoveryProfileRecordBase)newTable.get(key);

                // Not the same?
                if( !oldObject.equals( newObject) )
                {
                    differenceTable.put( key, oldObject.getDifferences(newObject) );
                }
            }
            else
            {
                // No match so mark the old item as missing.
                referenceObject = (RecoveryProfileRecordBase)oldTable.get(key);
                referenceObject.m_Missing = true;
                differenceTable.put( key, referenceObject );
            }
        }

        // Attach the remaining new objects.
        keys = comparisonTable.keySet().iterator();
        while( keys.hasNext() )
        {
            key = keys.next();
            differenceTable.put( key, comparisonTable.get(key) );
        }
        return differenceTable;
    }

    /**
     * Sets the missing flags for all items in the table.
     * @param table Table of records to mark.
     */
    public void setMissing( Hashtable table )
    {
        Iterator keys = table.keySet().iterator();
        while( keys.hasNext() )
        {
            // The item from the table.
            ( (RecoveryProfileRecordBase)table.get(keys.next()) ).m_Missing = true;
        }
    }

    /**
     * Compare the contents of both tables.  Returns true if the keys and data are the same.
     *
     * @param old Previous table.
     * @param latest Latest table.
     * @return true if both tables hold equal entries.
     */
    public boolean isEqualTo( Hashtable old, Hashtable latest )
    {
        Object key;

        if( old.size() == latest.size() )
        {
            Iterator keys = old.keySet().iterator();
            while( keys.hasNext() )
            {
                key = keys.next();
                if( !( latest.containsKey(key) && (old.get(key).equals(latest.get(key))) ) )
                {
                    return false;
                }
            }
        }
        else
        {
            return false;
        }
        return true;
    }

    /**
     * Build the CSV text of all records in the table.
     *
     * @param differencesTable Table of records.
     * @return Concatenated CSV text.
     */
    protected String buildString(Hashtable differencesTable)
    {
        StringBuffer csvString = new StringBuffer();

        Object key;
        Iterator keys = differencesTable.keySet().iterator();
        while( keys.hasNext() )
        {
            key = keys.next();
            csvString.append( ((RecoveryProfileRecordBase)differencesTable.get(key)).buildCSVString() );
        }
        return csvString.toString();
    }

    /**
     * Compares two items; the base class only checks that both are of the same class.
     *
     * @param obj Object to compare.
     * @return true if equal.
     */
   public boolean equals( Object obj )
    {
        // Reference is the same?
        if( this == obj )
        {
            return true;
        }

        // Null or a different class?
        if( (obj == null) || (getClass() != obj.getClass()) )
        {
            return false;
        }

        return true;
    }

   /**
    * Returns the new object as the difference; derived classes may override.
    */
   RecoveryProfileRecordBase getDifferences( RecoveryProfileRecordBase newSuper )
   {
       return newSuper;
   }

   /**
    * Default behavior.  Derived classes should override if possible.  If the object has been marked
    * as missing then the missing string is used, otherwise the good string.
    *
    * @return CSV text of this record.
    */
   public String buildCSVString()
   {
       if( m_Missing )
       {
           return m_StringBad;
       }
       return m_StringGood;
   }
} // class RecoveryProfileRecordBase
