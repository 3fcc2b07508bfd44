/*
 * Writes the rows of an RLSInfo to a CSV file: a title row stating the overall RLS time, two blank
 * lines, a localized column header row, and then the device rows in RLSInfo order. write inserts
 * the title and header rows into a clone of RLSInfo's vector, so RLSInfo's own list keeps its
 * size. Every cell is wrapped in double quotes, with commas between cells.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.symbol.RLSData;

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
	private static final String DOUBLE_QUOTE = "\"";
	private static final String COMMA = ",";
    /**
     * The column count comes from RLSInfo, so the title and header rows are as wide as its data
     * rows.
     */
    private static final int NUMBER_COLUMNS = RLSInfo.NUM_DATA_COLUMNS;
	private File m_File = null;
	private RLSInfo m_RLSInfo;

	public RLSCSVWriter(RLSInfo rlsInfo, File file)
	{
		m_File = file;
		m_RLSInfo = rlsInfo;
	}

	public RLSCSVWriter(RLSInfo rlsInfo, String fileName)
	{
		// With a null fileName the exception is swallowed and m_File stays null, so a later write
		// throws when FileWriter is opened.
		try
		{
			m_File = new File(fileName);
		}
		catch (NullPointerException npe)
		{
		}
		m_RLSInfo = rlsInfo;
	}

	public void write() throws IOException
	{
		PrintWriter writer = null;
		StringBuffer cBuf = new StringBuffer(200);
		RLSData rlsData = null;
		Vector allRlsData = null;
        RLSRowData emptyRow = null;
        RLSRowData headerRow = null;
		Date d = new Date();
		Object args[] = new Object[1];
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		String displayData[] = null;
		// Opening the writer creates or truncates the file; an IOException here propagates before
		// anything is written.
		writer = new PrintWriter(new FileWriter(m_File));
		allRlsData = (Vector)(m_RLSInfo.getRLSData().clone());

		// The overall time is in seconds and Date takes milliseconds, e.g. 90 seconds becomes
		// 90000.
		args[0] = dateFormat.format(new Date(m_RLSInfo.getRLSOverallTime() * 1000));
		displayData = new String[NUMBER_COLUMNS];
		// Only the first cell holds the title; the others are empty, so the row still has
		// NUMBER_COLUMNS quoted cells.
		displayData[0] = MessageFormat.format(Resource.getString("RLS_FILE_TITLE"), args);
		for (int i=1; i<NUMBER_COLUMNS; i++)
			displayData[i] = "";
        emptyRow = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
        emptyRow.setDisplayData(displayData);
        allRlsData.insertElementAt((Object)emptyRow, 0);
		
		displayData = new String[NUMBER_COLUMNS];
		// These nine headers follow RLSInfo's column order: device, baseline time, sampling
		// interval, then the six error counters.
		displayData[0] = Resource.getString("RLS_DEVICE");
		displayData[1] = Resource.getString("RLS_BASELINE_TIME");
		displayData[2] = Resource.getString("RLS_SAMPLING_INTERVAL");
		displayData[3] = Resource.getString("RLS_ITW");
		displayData[4] = Resource.getString("RLS_LF");
		displayData[5] = Resource.getString("RLS_LOS");
		displayData[6] = Resource.getString("RLS_LOSG");
		displayData[7] = Resource.getString("RLS_PSP");
		displayData[8] = Resource.getString("RLS_ICRC");
        headerRow = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
        headerRow.setDisplayData(displayData);
        allRlsData.insertElementAt((Object)headerRow, 1);

		for (int i=0; i<allRlsData.size(); i++)
		{
			cBuf.setLength(0);
			displayData = ((RLSRowData)allRlsData.elementAt(i)).getDisplayData();
			for (int j=0; j<displayData.length; j++)
			{
				cBuf.append(DOUBLE_QUOTE);
				cBuf.append(displayData[j]);
				cBuf.append(DOUBLE_QUOTE);
				// Commas go only between cells, so a nine-cell row has eight commas and none at
				// the end.
				if (j < displayData.length-1)
					cBuf.append(COMMA);
			}	
			writer.println(cBuf.toString());
			// Only the title row is followed by two blank lines.
			if (0 == i)
			{
				writer.println();
				writer.println();
			}
		}
		writer.close();
	}
}
