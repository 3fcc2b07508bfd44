package zaltevo.v1084api04.sam.recoveryprofile;

import java.text.DateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * this class contains the information for the RecordTimeStamper.
 * 
 */
class RecoveryProfileTimeStampRecord extends RecoveryProfileRecordBase {

	/**
	 * to identify time stamp.
	 */
	private static final String TIMESTAMP_INDICATOR = "TimeStamp";

	/**
	 * deliminator sequence to identify the end of the date.
	 */
	private static final String DATE_DELIMITER_END = DOUBLE_QUOTES + COMMA;

	/**
	 * deliminator seequence used to identify the start of the date.
	 */
	private static final String DATE_DELIMITER_START = COMMA + DOUBLE_QUOTES;

	/**
	 * format version number.
	 */
	private int m_Version;

	/**
	 * for the time.
	 */
	private long m_Time;

	/** 
	 * Current date.
	 */
	private String m_Date;

	/**
	 * Construct a new record and initialize with current date. 
	 * @param version
	 */
	RecoveryProfileTimeStampRecord(int version) {
		Date currentDate = new Date();
		String localDate = null;
		localDate = DateFormat.getDateTimeInstance().format(currentDate);
		m_Time = currentDate.getTime();
		m_StringGood = new StringBuilder().append(TIMESTAMP_INDICATOR).append(COMMA).
		append(version).append(COMMA).
		append(DOUBLE_QUOTES).append(localDate).append(DOUBLE_QUOTES).
		append(COMMA).append(m_Time).append(EOL).toString();
	}

	/**
	 * Construct new record from CSV file record.
	 * @param record
	 * @throws RecoveryProfileException
	 */
	RecoveryProfileTimeStampRecord(String record) throws RecoveryProfileException {
		int beginIndex = 0;
		int endIndex = 0;
		StringTokenizer tokenizer = new StringTokenizer(record, COMMA, false);
		// The first field must be the time stamp indicator.
		if (tokenizer.nextToken().equals(TIMESTAMP_INDICATOR)) {
			try {
				m_Version = new Integer(tokenizer.nextToken()).intValue();
				beginIndex = record.indexOf(DATE_DELIMITER_START);
				endIndex = record.lastIndexOf(DATE_DELIMITER_END);
				m_Date = record.substring(beginIndex + 2, endIndex);
				m_Time = new Long(record.substring(endIndex + 2)).longValue();
			} catch (NoSuchElementException nsee) {
				throw new RecoveryProfileException(
					"Error. Invalid TimeStamp record. Cannot get next token."
						+ EOL
						+ record
						+ EOL
						+ nsee.getMessage());
			} catch (Exception e) {
				throw new RecoveryProfileException(
					"Error. Invalid TimeStamp record. endIndex="
						+ endIndex
						+ ",beginIndex="
						+ beginIndex
						+ EOL
						+ record
						+ EOL
						+ e.getMessage());
			}
		} else {
			throw new RecoveryProfileException("Error. Invalid TimeStamp " + "record. Indicator not found. " + EOL + record);
		}
	}

	/**
	 * to get the time for this record.
	 * @return time for this record
	 */
	long getTime() {
		return m_Time;
	}

}
