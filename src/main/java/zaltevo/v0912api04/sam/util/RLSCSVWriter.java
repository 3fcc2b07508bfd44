package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.symbol.RLSData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * <p>
 * This object is responsible for writing the rls data to an actual file.
 * Constructor is used to create the object and the <CODE>write</CODE> method
 * is used to write the file.
 * </p>
 * 
 */	
public class RLSCSVWriter{

	// Sometime comma, double quotes are used in title,column names
	// This will cause a problem if the file is viewed with
	// Excel or other applications
	// That's why the values are wrapped with DOUBLE_QUOTE
	private static final String DOUBLE_QUOTE = "\"";
	private static final String COMMA = ",";
	private static final int NUMBER_COLUMNS = 9;

	private File m_File;
	private RLSInfo m_RLSInfo;

	/**
	 * This constructor creates a RLS Writer.
	 * @param file the File object used to write the RLS data to.
	 */
	public RLSCSVWriter(RLSInfo rlsInfo, File file){

		m_File = file;
		m_RLSInfo = rlsInfo;		
	}

	/**
	 * This constructor creates a RLS Writer.
	 * @param fileName the name of the file used to create the File object
	 */
	public RLSCSVWriter(RLSInfo rlsInfo, String fileName){

		try {
			m_File = new File(fileName);
		} catch(NullPointerException e) {
			// Ignore exception and let m_File = null
		}
		m_RLSInfo = rlsInfo;

	}

	/**
	 * This method writes the actual file information to disk.
	 */
	public void write() throws IOException {
		
		PrintWriter printWriter = null;
		StringBuffer line = new StringBuffer(200);
		RLSRowData rlsRowData = null;
		Vector elements = null;
		String value = null;
		String rowValues[] = null;
        Object[] titleArguments = new Object[1];
		DateFormat dateFormat = null;
		RLSRowData titleRow = null;

		// Get the date formatter
		dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                    DateFormat.MEDIUM);

		printWriter = new PrintWriter(new FileWriter(m_File));

		// Get the elements from RLSInfo
		// Note: Must copy them to elements so the orignal one
		// will not be tamper with
		elements = (Vector) m_RLSInfo.getRLSData().clone();

		// Add the title rows and header rows to the beginning
		rowValues = new String[NUMBER_COLUMNS];

		// Add the timestamp elements to the row and set them
		// at the beginning
    
		titleArguments[0] = dateFormat.format(
            new Date(m_RLSInfo.getRLSOverallTime() * 1000));

			rowValues[0] = MessageFormat.format(Resource.getString("RLS_FILE_TITLE"), titleArguments);

		// Add he remainder units
		for (int i = 1;  i < NUMBER_COLUMNS; i++) {

			rowValues[i] = "";
		}

		titleRow = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
		titleRow.setDisplayData(rowValues);

		elements.insertElementAt(titleRow, 0);

		// Add the header row
		rowValues = new String[NUMBER_COLUMNS];

		rowValues[0] = Resource.getString("RLS_DEVICE");
		rowValues[1] = Resource.getString("RLS_BASELINE_TIME");
		rowValues[2] = Resource.getString("RLS_SAMPLING_INTERVAL");
		rowValues[3] = Resource.getString("RLS_ITW");
		rowValues[4] = Resource.getString("RLS_LF");
		rowValues[5] = Resource.getString("RLS_LOS");
		rowValues[6] = Resource.getString("RLS_LOSG");
		rowValues[7] = Resource.getString("RLS_PSP");
		rowValues[8] = Resource.getString("RLS_ICRC");

		titleRow = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
		titleRow.setDisplayData(rowValues);

		//Insert the header row
		elements.insertElementAt(titleRow, 1);


        // Output the data
        for (int i = 0; i < elements.size(); i++) {
                
			line.setLength(0);

			// Grab the rls row structure
			rlsRowData = (RLSRowData)elements.elementAt(i);

			// Grab the row data to be written out
			rowValues = rlsRowData.getDisplayData();

		    for (int k = 0; k < rowValues.length; k++) {

				// Add the start quotation mark
				line.append(DOUBLE_QUOTE);

				value = rowValues[k];

				// Add the data to the line
				line.append(value);

				// Add the end quotation mark
				line.append(DOUBLE_QUOTE);

				// See if there's more, and if so, add a comma
				if (k < (rowValues.length - 1)) {

					line.append(COMMA);
				}
			}

            // Write the line to the file
			printWriter.println(line.toString());
			
	        // We must add 2 blank lines at the very beginning to show Title and
			// Column Names
			if (i == 0) {
				
				printWriter.println();
				printWriter.println();
			}

        } // End for loop

        // Close the file
        printWriter.close();

	}
	

}
