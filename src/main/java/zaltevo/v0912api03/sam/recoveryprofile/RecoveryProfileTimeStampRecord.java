/*
 * Builds and parses the TimeStamp line of the recovery profile CSV. One constructor captures the
 * current time and writes indicator, version, quoted formatted date and epoch milliseconds into
 * m_StringGood. The other takes an existing line, checks the indicator and recovers version, date
 * text and time. Any parse failure it catches is rethrown as RecoveryProfileException.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import java.text.DateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * RecoveryProfileTimeStampRecord class builds and parses time stamp records
 * of the recovery profile csv file.
 */
class RecoveryProfileTimeStampRecord extends RecoveryProfileRecordBase
{
	private static final String TIMESTAMP_INDICATOR = "TimeStamp";
	private static final String DATE_DELIMITER_END = "\",";
	private static final String DATE_DELIMITER_START=",\"";

	
	private int m_Version;
	private long m_Time;
	private String m_Date;

	
	// constructor to use when building CSV string
	RecoveryProfileTimeStampRecord(int version)
	{
		Date now = new Date();
		
		// The default date-time format can contain commas, which is why the date is quoted and
		// later located by delimiters instead of by tokens.
		String formattedDate = DateFormat.getDateTimeInstance().format(now);
		
		m_Time = now.getTime();
		
		// The line reads TimeStamp, then the version, the quoted date, the m_Time millisecond
		// value and EOL, all comma separated.
		m_StringGood =TIMESTAMP_INDICATOR+COMMA+
					  version+COMMA+
					  DOUBLE_QUOTES +formattedDate+DOUBLE_QUOTES+COMMA+
					  m_Time+EOL;
	}


	// constructor for when parsing an existing string
	RecoveryProfileTimeStampRecord(String inputString) throws RecoveryProfileException
	{
		int beginIndex=0, endIndex=0;
		StringTokenizer tokenList =null;
		String indicator=null;
		
		tokenList = new StringTokenizer(inputString, COMMA, false);
		indicator = tokenList.nextToken();
		if(indicator.equals(TIMESTAMP_INDICATOR))
		{
			try 
			{
				m_Version = (new Integer(tokenList.nextToken())).intValue();
				// First ," and last ", bound the date, so commas inside it survive; the +2 steps
				// past each two-character delimiter.
				beginIndex = inputString.indexOf(DATE_DELIMITER_START);
				endIndex   = inputString.lastIndexOf(DATE_DELIMITER_END);
				m_Date = inputString.substring(beginIndex+2, endIndex);
				m_Time =  (new Long(inputString.substring(endIndex+2))).longValue();
			} 
			catch (NoSuchElementException nste)
			{
				throw new RecoveryProfileException("Error. Invalid TimeStamp record. Cannot get next token."+
												   EOL+inputString+EOL+ nste.getMessage());
			} 
			catch (Exception e) 
			{
				// Reached for failures such as a missing closing delimiter, which makes endIndex
				// -1 and breaks substring, or a version or time that is not numeric.
				throw new RecoveryProfileException("Error. Invalid TimeStamp record. endIndex="+endIndex+
												   ",beginIndex="+beginIndex+EOL+inputString+EOL+ e.getMessage());
			}
		}
		else
		{
			throw new RecoveryProfileException("Error. Invalid TimeStamp record. Indicator not found. "+EOL+inputString);
		}
	}
	

	/**
		* Returns the time that was parsed from the time stamp record
		*/
	long getTime()
	{
		// Holds the parsed millisecond value, or the creation time when the building constructor
		// was used.
		return m_Time;
	}
}
