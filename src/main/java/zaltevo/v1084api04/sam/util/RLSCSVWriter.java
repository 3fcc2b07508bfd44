package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.symbol.RLSData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/** 
 * This class will take an Vector of RLSData objects and 
 * an output file location and will write out relevant RLSData 
 * in a human readable form to the output file.
 */
public class RLSCSVWriter
{

	private static final String DOUBLE_QUOTE = "\"";
	private static final String COMMA = ",";
	private static final int NUMBER_COLUMNS = 11;


	private File m_File = null;
	private RLSProcessor m_RLSProcessor;

	/**
	 *  @param processor - RLS Processor object which stores all of the RLS data allong with processed column 	
	 *  @param file - output file, will be created if necessary, overwritten if already exists
	 */
	public RLSCSVWriter( RLSProcessor processor, File file )
	{
		m_File = file;
    	m_RLSProcessor = processor;
	}

	public RLSCSVWriter( RLSProcessor processor, String filename )
	{

		m_File = null;

		try
		{
			m_File = new File( filename );
		}
		catch( NullPointerException e )
		{
				/* a null filename leaves m_File null */
		}

		m_RLSProcessor  = processor;
	}

	/**
	 *  @throws IOException from calls to PrintWriter.
	 * 
	 */
	public void write() throws IOException
	{
		RLSRowData columnData = null;

		StringBuffer buffer = new StringBuffer( 200 );
		String[] rowData = null;

		Object[] args = new Object[1];

		DateFormat dateFormat = DateFormat.getDateTimeInstance( 
							DateFormat.SHORT, DateFormat.MEDIUM );
		
		PrintWriter printOut = new PrintWriter( new FileWriter( m_File ) );

		// get a copy of the Vector RLS data
		Vector data = (Vector)m_RLSProcessor.getRLSData().clone();

		// create new rowdata for cleaner insert
		rowData = new String[ NUMBER_COLUMNS ];
		
		args[0] = dateFormat.format(new Date( 
			m_RLSProcessor.getRLSOverallTime() * 1000 ));
		
		rowData[0] = MessageFormat.format( 
			Resource.getString( "RLS_FILE_TITLE" ), args );
			
		for( int i = 1; i < NUMBER_COLUMNS; i++ )
			rowData[i] = "";
		
		columnData = new RLSRowData( new RLSData(), RLSRowData.RLS_NO_TYPE );
		columnData.setDisplayData( rowData );

		// create title vector data vector to display
		data.insertElementAt( columnData , 0 );

		rowData = new String[ NUMBER_COLUMNS ];
	
		rowData[0] = Resource.getString( "RLS_DEVICE" );
		rowData[1] = Resource.getString( "RLS_CONNECTOR_LOCATION" );
		rowData[2] = Resource.getString( "RLS_ALPA_ID" );
		rowData[3] = Resource.getString( "RLS_BASELINE_TIME" );
		rowData[4] = Resource.getString( "RLS_SAMPLING_INTERVAL" );
		rowData[5] = Resource.getString( "RLS_ITW" );
		rowData[6] = Resource.getString( "RLS_LF" );
		rowData[7] = Resource.getString( "RLS_LOS" );
		rowData[8] = Resource.getString( "RLS_LOSG" );
		rowData[9] = Resource.getString( "RLS_PSP" );
		rowData[10] = Resource.getString( "RLS_ICRC" );

		columnData = new RLSRowData( new RLSData(), 
							RLSRowData.RLS_NO_TYPE );
 		columnData.setDisplayData( rowData );
	
		data.insertElementAt( columnData , 1 );

		for ( int row = 0 ; row < data.size(); row++ )
		{
			buffer.setLength( 0 );
			
			rowData = ( (RLSRowData)data.elementAt( row )
			  					).getDisplayData();
 
			for( int i = 0; i < rowData.length; i++ )
			{
				buffer.append( DOUBLE_QUOTE );
				buffer.append( rowData[i] );	
				buffer.append( DOUBLE_QUOTE );

				if( i < rowData.length - 1)
					buffer.append( COMMA );
			}

			printOut.println( buffer.toString() );
			if( row == 0 )		// add double space after file title
			{
				printOut.println();
				printOut.println();
			}
					
		}

		printOut.close();
	}
}
