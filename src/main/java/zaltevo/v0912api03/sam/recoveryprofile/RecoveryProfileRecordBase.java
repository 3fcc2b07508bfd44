/*
 * Compares two keyed tables of recovery profile records and turns records into CSV text.
 * buildDifferencesTable checks the incoming table against a clone of the reference table. Matched
 * keys are removed from the clone, so only keys found solely in the reference remain for a final
 * pass. Incoming records with no reference entry are flagged through the shared m_Missing field.
 * buildCSVString reads that flag to choose between the bad and good strings, which subclasses fill
 * in and may pair with their own equals and getDifferences.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Class RecoveryProfileRecordBase 
 * Common base for recovery profile records: comparison helpers and CSV output.
 */
abstract class RecoveryProfileRecordBase implements Serializable
{
	   
    static final String EOL   = System.getProperty("line.separator");
    static final String COMMA = ",";
    static final String DOUBLE_QUOTES = "\"";
    protected static final String EMPTY = DOUBLE_QUOTES+DOUBLE_QUOTES;
	protected static final String MISSING_RECORD = "Missing";
	
    protected boolean m_Missing;
    protected String m_StringBad="";
    protected String m_StringGood="";
	

	public Hashtable buildDifferencesTable(Hashtable incomingHashTable, Hashtable referenceHashTable)
	{
		Hashtable outHash = new Hashtable();
		// Hashtable.clone is shallow, so removing keys here records which reference entries were
		// matched without altering the caller's reference table.
		Hashtable clone = (Hashtable) referenceHashTable.clone();
		RecoveryProfileRecordBase differences=null;
		RecoveryProfileRecordBase missing=null;

		for (Object key : incomingHashTable.keySet())
		{
			
			if(clone.containsKey(key))
			{
				clone.remove(key);

				differences = (RecoveryProfileRecordBase) incomingHashTable.get(key);
				missing 	= (RecoveryProfileRecordBase) referenceHashTable.get(key);

				if(!differences.equals(missing))
				{
					// The result of getDifferences replaces the incoming record in the output; the
					// base version simply hands back the reference record.
					differences = differences.getDifferences(missing);
					outHash.put(key, differences);
				}
			}  // contains
			else
			{
				// object that did not exist in prior reference
				differences = (RecoveryProfileRecordBase) incomingHashTable.get(key);
				// The flag is set on the incoming record object itself, so it also shows through
				// the caller's incoming table.
				differences.m_Missing=true;
				outHash.put(key, differences);
			}
		}
	
		// objects only in the reference are added unchanged
		for (Object key : clone.keySet())
		{
			// Records found only in the reference keep whatever m_Missing value they already had.
			differences = (RecoveryProfileRecordBase) clone.get(key);
			outHash.put(key, differences);
		}
		return outHash;
	}
	
	
	protected String buildString(Hashtable stateTable)
	{
		RecoveryProfileRecordBase object;
		StringBuffer outString = new StringBuffer();

		// Hashtable iteration order is unspecified, so CSV lines need not come out in insertion
		// order.
		for (Object key : stateTable.keySet())
		{
			object = (RecoveryProfileRecordBase) stateTable.get(key);
			outString.append(object.buildCSVString());			
		}
		return outString.toString();
	}


	public void setMissing(Hashtable replacemenTable)
	{
	
		for (Iterator keyNames = replacemenTable.keySet().iterator(); keyNames.hasNext();)
		{   
			((RecoveryProfileRecordBase) replacemenTable.get(keyNames.next())).m_Missing=true;
		}
	}
	
	
	public boolean isEqualTo(Hashtable incomingHashTable, Hashtable referenceHashTable)
	{
		// With equal sizes, finding every incoming key in the reference proves the key sets match;
		// for example {A,B} against {A,C} passes the size check but fails on B.
		if(incomingHashTable.size()==referenceHashTable.size()) {
			
			// Compare record to record
			for(Iterator keyNames = incomingHashTable.keySet().iterator(); keyNames.hasNext();)
			{
				Object key=keyNames.next();
				
				if(!referenceHashTable.containsKey(key))
						return false;
					
				if(!incomingHashTable.get(key).equals(referenceHashTable.get(key)))
					return false;					
			}
		} else {
			return false;
		}
		return true;
	}
	

	// equals method that only checks for the same class.
   	public boolean equals(Object o)
    {
		boolean match =false;
    	if ( this == o ) return true;
    	// Comparing getClass means instances of two different subclasses never match here.
    	if ( o == null || getClass() != o.getClass() ) return false;
    	
		// Any two instances of the same class count as equal in this base version, whatever their
		// fields hold.
		match =true;
		return match;
	}


	// non-static method that should be overridden to process how to evaluate
	// differences from reference file.
	RecoveryProfileRecordBase getDifferences(RecoveryProfileRecordBase reference)
	{
		return reference;
	}


	public String buildCSVString()
	{
		String outString=null;
		
		// Both strings start empty, so a record whose subclass never sets them yields "".
		if(m_Missing) {
			outString = m_StringBad;
		} else {
			outString = m_StringGood;
		}
		return outString;
	}	
}
