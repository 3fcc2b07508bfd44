/*
 * Writes the rows built by an RLSInfo to a CSV file, with a localized title row carrying the
 * snapshot time and a column header row ahead of the data rows. The constructors only store the
 * target file and the RLSInfo. write does all the work: it opens the file, turns each row's
 * display strings into quoted, comma-separated fields, and closes the file.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.symbol.RLSData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

public class RLSCSVWriter
{
	// Static members


	private static final String DOUBLE_QUOTE = "\"";
	private static final String COMMA = ",";

	// This needs to be synchronized with RLSInfo
	private static final int NUMBER_COLUMNS = RLSInfo.NUM_DATA_COLUMNS ;

	//members

	private File m_File = null;
	private RLSInfo m_RLSInfo;
	
	public RLSCSVWriter( RLSInfo _rlsInfo, File toBeCreatedFile )
	{
		m_File = toBeCreatedFile;
		m_RLSInfo = _rlsInfo;
	}

	public RLSCSVWriter( RLSInfo _rlsInfo, String toBeCreatedFile )
	{
		try 
		{
			m_File = new File(toBeCreatedFile);
		}
		catch (NullPointerException e)
		{
			// Do nothing here because m_File will be null already.
		}
		m_RLSInfo = _rlsInfo;
	}

	
	public void write()
		throws IOException
	{
		StringBuffer line = null;
		RLSRowData currentRLSRowData = null;
		Date overallRLSTime = new Date();
		Object[] messageArgs = new Object[1];
		DateFormat m_DateFormat = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
		PrintWriter printWriter = new PrintWriter( new FileWriter( m_File ) );

		line = new StringBuffer( 200 );


		// Cloning lets the title and header rows go in at positions 0 and 1 without changing the
		// Vector that RLSInfo hands out to other callers.
		Vector m_RLSData = (Vector) m_RLSInfo.getRLSData ().clone ();


		// Create the Title Row

		String titleRow[] = new String[RLSCSVWriter.NUMBER_COLUMNS];

		// Convert the time from seconds to milliseconds (Java standard)
		messageArgs[0] = ( m_DateFormat.format( new Date (this.m_RLSInfo.getRLSOverallTime()*1000L) ));
		// Example: an overall time of 1,000,000 seconds becomes 1,000,000,000 milliseconds before
		// formatting. The formatted date is the only argument passed to the title pattern, and the
		// other eight title cells stay empty.
		titleRow[0] = MessageFormat.format (Resource.getString("RLS_FILE_TITLE"), messageArgs);

		for( int i = 1; i < RLSCSVWriter.NUMBER_COLUMNS; i++)
		{
			titleRow[i] = "";
		}

		// The title and header rows carry an empty RLSData and type -1; only their display strings
		// are written.
		RLSRowData titleRowData = new RLSRowData (new RLSData (), -1);
		titleRowData.setDisplayData (titleRow);
		m_RLSData.insertElementAt ( titleRowData, 0 );


		// Nine headings fill indexes 0 to 8, matching the column layout RLSInfo describes.
		String columnHeaderRow[] = new String[RLSCSVWriter.NUMBER_COLUMNS];

		columnHeaderRow[0] = Resource.getString("RLS_DEVICE");
		columnHeaderRow[1] = Resource.getString("RLS_BASELINE_TIME");
		columnHeaderRow[2] = Resource.getString("RLS_SAMPLING_INTERVAL");
		columnHeaderRow[3] = Resource.getString("RLS_ITW");
		columnHeaderRow[4] = Resource.getString("RLS_LF");
		columnHeaderRow[5] = Resource.getString("RLS_LOS");
		columnHeaderRow[6] = Resource.getString("RLS_LOSG");
		columnHeaderRow[7] = Resource.getString("RLS_PSP");
		columnHeaderRow[8] = Resource.getString("RLS_ICRC");

		RLSRowData headerRowData = new RLSRowData (new RLSData (), -1);
		headerRowData.setDisplayData (columnHeaderRow);

		m_RLSData.insertElementAt(headerRowData, 1);


		for(int rowNumber = 0; rowNumber < m_RLSData.size(); rowNumber++)
		{
			line.setLength( 0 );
			currentRLSRowData = (RLSRowData )m_RLSData.elementAt( rowNumber );

			// Print all columns enclosed in double quotes and separated by commas
			String line_data[] = currentRLSRowData.getDisplayData ();

			// make line data of csv
			for(int colNumber = 0; colNumber < line_data.length; colNumber++)
			{
				// Cells are quoted as they are; a row with cells A and B becomes "A","B" with no
				// comma after the last cell.
				line.append( DOUBLE_QUOTE );
				line.append( line_data[colNumber] );
				line.append( DOUBLE_QUOTE );
				if (colNumber < (line_data.length - 1))
				{
					line.append( COMMA );
				}
			}
			printWriter.println( line.toString() );
			// The blank lines follow only the title, so the header row lands on the fourth line of
			// the file.
			if (rowNumber == 0)
			{
				// Add two empty rows following the title row.
				printWriter.println();
				printWriter.println();
			}
		}

		printWriter.close();
	}
}
