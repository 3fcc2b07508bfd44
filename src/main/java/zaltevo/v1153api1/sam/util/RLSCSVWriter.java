package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.symbol.RLSData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
This class provides functionality for writing RLS
report information to a file.  The data is put in Comma Separated
Value (csv) file.

*/

public class RLSCSVWriter
{
	private final static String DOUBLE_QUOTE = "\""; // quote value
	private final static String COMMA = ","; // comma separating values
	private final static int NUMBER_COLUMNS = 11; // the number of columns in the table
	private File m_File = null; 				// the file to be saved
	private RLSProcessor  m_RLSProcessor;       //  the RLSProcessor class.

	/**
	This constructor takes in an RLSProcessor holding the data
	to be written to the file specified.
	
	@param data the RLSProcessor supplying the data.
	@param file the file to write the data to.
	*/
	public RLSCSVWriter(RLSProcessor data, File file)
	{
		m_File = file;
		m_RLSProcessor = data;
	}
	/**
	This constructor takes in an RLSProcessor holding the data
	to be written to the file specified.
	
	@param data the RLSProcessor supplying the data.
	@param file the filename as a string.
	*/
	public RLSCSVWriter(RLSProcessor data, String file)
	{
		try
		{
			m_File = new File(file);
		}
		catch ( NullPointerException e )
		{
		}
		m_RLSProcessor = data;
	}

	/**
	This method will actually write the data to the file specified.
	
	@exception IOException
	*/
	public void write() throws IOException
	{	
		PrintWriter printWriter = null;	
		StringBuffer stringBuffer = new StringBuffer( 200 );
	
		Object[]     oneArg = new Object[1];
		DateFormat dateFormat = DateFormat.getDateTimeInstance( DateFormat.SHORT,
													   			 DateFormat.MEDIUM );
														
		printWriter = new PrintWriter( new FileWriter( m_File ));

		Vector rlsDataVector = m_RLSProcessor.getRLSData();
		Vector vClone = (Vector)rlsDataVector.clone();

		String[] stringArray = new String[NUMBER_COLUMNS];	
		oneArg[0] = dateFormat.format( new Date( m_RLSProcessor.getRLSOverallTime() * 1000L ));
	
		// now add on the title row with the overall time
		// -------------------------------------------------------------------------------
		stringArray[0] = MessageFormat.format( Resource.getString( "RLS_FILE_TITLE" ), oneArg );
		for (int i = 1; i < NUMBER_COLUMNS; i++)
			stringArray[i] = "";
		RLSRowData rlsRow = new RLSRowData(new RLSData(), -1);
		rlsRow.setDisplayData( stringArray );
		vClone.insertElementAt(rlsRow, 0);
		
		// this displays the column heading for each of the columns
	    // --------------------------------------------------------
		stringArray = new String[NUMBER_COLUMNS];
		stringArray[0] = Resource.getString( "RLS_DEVICE" );
		stringArray[1] = Resource.getString( "RLS_CONNECTOR_LOCATION" );
		stringArray[2] = Resource.getString( "RLS_ALPA_ID" );
		stringArray[3] = Resource.getString( "RLS_BASELINE_TIME" );
		stringArray[4] = Resource.getString( "RLS_SAMPLING_INTERVAL" ); 
		stringArray[5] = Resource.getString( "RLS_ITW" ); 
		stringArray[6] = Resource.getString( "RLS_LF" );
		stringArray[7] = Resource.getString( "RLS_LOS" );
		stringArray[8] = Resource.getString( "RLS_LOSG" );
		stringArray[9] = Resource.getString( "RLS_PSP" );
		stringArray[10] = Resource.getString( "RLS_ICRC" );
		rlsRow = new RLSRowData(new RLSData(), -1);
		rlsRow.setDisplayData( stringArray );
		vClone.insertElementAt(rlsRow, 1);

		for (int i = 0; i < vClone.size(); i++)
		{
			stringBuffer.setLength(0); // drop the length of the buffer...
			
			rlsRow = (RLSRowData)vClone.elementAt(i);
			stringArray = rlsRow.getDisplayData();	

			for (int j = 0; j < stringArray.length; j++)
			{
				stringBuffer.append( DOUBLE_QUOTE );
				stringBuffer.append( stringArray[j] );
				stringBuffer.append( DOUBLE_QUOTE );
				if( j < stringArray.length - 1 )
				{
					stringBuffer.append(COMMA);
				}
			} // end for j
	    	printWriter.println( stringBuffer.toString() );
	    	
			if ( i == 0)  // leave two blank lines after the first entry
			{
				printWriter.println();
				printWriter.println();
			}	    	
		} // end for i
		printWriter.close();
	} // end write 
}
