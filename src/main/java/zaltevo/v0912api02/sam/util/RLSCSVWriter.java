package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.symbol.RLSData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
***  RLSCSVWriter - class is a concrete implementation for writing RLS
***  information to a file in comma-separated-value (csv) file format.
**/

public class RLSCSVWriter
{
	//--------------------------------------

	private static final String DOUBLE_QUOTE = "\"";
	private static final String COMMA = ",";
	private static final int NUMBER_COLUMNS = 9;

	//--------------------------------------

	private RLSInfo m_RLSInfo = null;

	private File m_File = null;

	//--------------------------------------
	//--------------------------------------
	//--------------------------------------

	/**
	***  Stores the RLSInfo and the file to write its data to.
	***
	***  @param rlsInfoParam the input RLSInfo object
	***  @param fileParam the File to write the data to
	**/
	public RLSCSVWriter(RLSInfo rlsInfoParam, File fileParam)
	{
		m_File = fileParam;
		m_RLSInfo = rlsInfoParam;
	}

	//--------------------------------------

	/**
	***  Stores the RLSInfo and the file with the provided filename
	***  to write its data to.
	***
	***  @param rlsInfoParam the input RLSInfo object
	***  @param fileNameParam the file name to write the data to
	**/
	public RLSCSVWriter(RLSInfo rlsInfoParam, String fileNameParam)
	{
		try
		{
			m_File = new File(fileNameParam);
		}
		catch(NullPointerException npe)
		{
			;
		}

		m_RLSInfo = rlsInfoParam;
	}

	//--------------------------------------
	//--------------------------------------
	//--------------------------------------

	/**
	***  Writes the detailed RLS information to the file.
	**/
	public void write() throws IOException
	{
		StringBuffer sb = null;
		Date date = null;
		PrintWriter printWriter = null;
		DateFormat dateFormatter = null;
		String [] rowData = null;
		Vector rows = null;
		String overallFormatString = Resource.getString("RLS_FILE_TITLE");
		Object [] formatObjectArray = null;

		// Initialize StringBuffer object from which to build output data.
		sb = new StringBuffer(200);

		// Initialize Date object with current date
		date = new Date();

		// Initialize format-object array
		formatObjectArray = new Object [1];

		// Initialize DateFormat object which to format date
		dateFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
													   DateFormat.MEDIUM);

		// Initialize PrintWriter object to which to write data
		printWriter = new PrintWriter(new FileWriter(m_File));

		// Get RLS data vector.
		// Clone it so the original does not get changed.
		rows = (Vector) m_RLSInfo.getRLSData().clone();

		// Construct header line
		rowData = new String[NUMBER_COLUMNS];
		formatObjectArray[0] = dateFormatter.format(new Date(m_RLSInfo.getRLSOverallTime() * 1000L));
		rowData[0] = MessageFormat.format(overallFormatString, formatObjectArray);
		for (int index = 1; index < NUMBER_COLUMNS; index++)
		{
			rowData[index] = "";
		}

		RLSRowData title = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);

		title.setDisplayData(rowData);
		rows.insertElementAt(title, 0);

		// Construct column header line
		rowData = new String[NUMBER_COLUMNS];

		rowData[0] = Resource.getString("RLS_DEVICE");
		rowData[1] = Resource.getString("RLS_BASELINE_TIME");
		rowData[2] = Resource.getString("RLS_SAMPLING_INTERVAL");
		rowData[3] = Resource.getString("RLS_ITW");
		rowData[4] = Resource.getString("RLS_LF");
		rowData[5] = Resource.getString("RLS_LOS");
		rowData[6] = Resource.getString("RLS_LOSG");
		rowData[7] = Resource.getString("RLS_PSP");
		rowData[8] = Resource.getString("RLS_ICRC");

		title = new RLSRowData( new RLSData(), RLSRowData.RLS_NO_TYPE);
		title.setDisplayData(rowData);
		rows.insertElementAt(title, 1);

		// Write an output line for each row
		for (int index = 0; index < rows.size(); index++)
		{
			// Empty the String Buffer
			sb.setLength(0);

			// Construct output line.
			rowData = ((RLSRowData) rows.elementAt(index)).getDisplayData();
			for (int index2 = 0; index2 < rowData.length; index2++)
			{
				sb.append(DOUBLE_QUOTE);

				sb.append(rowData[index2]);

				sb.append(DOUBLE_QUOTE);

				if (index2 < (rowData.length - 1))
				{
					sb.append(COMMA);
				}
			}

			// Write line to file
			printWriter.println(sb.toString());
			if (0 == index)
			{
				// Insert 2 empty lines between overall info
				// and table header
				printWriter.println();
				printWriter.println();
			}
		}

		printWriter.close();
	}

}
