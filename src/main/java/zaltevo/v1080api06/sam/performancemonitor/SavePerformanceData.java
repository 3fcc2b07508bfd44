package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.ExtensionFileFilter;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.PMJFileChooser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * The SavePerformanceData class will save the information which is currently displayed in the
 * statistics Table to a file. Either one of two formats may be selected for saving the data:
 * a "REPORT" format (default) with space-aligned columns, or a comma delimited format.
 * The file starts with a title line and the column labels, followed by one line per table row,
 * and ends with the start, stop, monitored time and poll interval.
 */

class SavePerformanceData
{
	// local variables:
	private PerfMonTableModel m_TableData;
	private int[] m_ColumnOffsets; // this array stores the offset in chars from the start of a
								   // line to where that column is located in the table.
	private String[][] m_SplitLabels; // split labels 1 and 2
	private JFrame m_Parent;
	private int m_DataFormat;

	private PMJFileChooser m_PMChooser;	// our own wrapper for chooser which allows non-modal functions.
	private JFileChooser         m_Chooser;
	private File                 m_SelectedFile = null;

	private String m_StartTime;
	private String m_StopTime;
	private String m_TotalTime;
	private String m_PollInterval;
	private String m_ArrayLabel;

	// string to store the file extension to use when saving:
	private String m_DefaultExtension;

	private ExtensionFileFilter m_LogFilterReport;
	private ExtensionFileFilter m_LogFilterCommaDelimit;

	// indexes into the split labels array
	private static final int TOP_LABEL    = 0;		// to store 1st line of label
	private static final int BOTTOM_LABEL = 1;		// to store 2nd line of label
	private static final int NUM_LABEL_LINES = 2;

	// this is the number of spaces utilized between columns
	private static final int INTERCOLUMN_SPACING  = 2;	// use this to set number of blanks

	private static final int VOLUMEHANDLE_SPACE = 2; // pad 2 spaces after volume handle

	// defines which format will be written
	private final int         DATAFORMAT_REPORT         = 0;
	private final int         DATAFORMAT_COMMADELIMIT   = 1;

	private static final String SPACE_FIELD_DELIMITER = " ";

	/**
	 * SavePerformanceData constructor
	 *
	 * Prepares the column labels and offsets of the passed in table data for saving.
	 */
	public SavePerformanceData(PerfMonTableModel tableData, JFrame parent)
	{
		// Save a reference to your data:
		m_TableData = tableData;

		// save a reference to the calling frame.
		m_Parent = parent;

		// do some prep work to allow the current set of data to be displayed easily:
		splitColumnHeaderStrings();

		// compute offsets for each column, so we can make our data line up:
		computeColumnOffsets();
	}

	/**
	 * writeDataToFile will write out the current set of data to a file.
	 * The user gets to choose the format in the save window, which is
	 * shown with the parent given to the constructor.
	 * @param startTime the time when the data collection was started.
	 * @param stopTime  the time when the data collection was stopped.
	 * @param totalTime the total time elapsed between start and stop
	 * @param pollInterval the polling interval used during the run.
	 * @param arrayLabel the name of the array which the data was collected from.
	 */
	public void writeDataToFile(String startTime, String stopTime, String totalTime, String pollInterval, String arrayLabel)
	{
		String logFilterName = Resource.getString("SAVE_FILTER_LOG");
		String reportFilterDescription = Resource.getString("SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION");
		String commaFilterName = Resource.getString("SAVE_FILTER_COMMA");
		String commaFilterDescription = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");

		// hold_on to the times too.
		m_StartTime = startTime;
		m_StopTime = stopTime;
		m_TotalTime = totalTime;
		m_PollInterval = pollInterval;
		m_ArrayLabel = arrayLabel;

		m_LogFilterReport = new ExtensionFileFilter(logFilterName, reportFilterDescription);
		m_LogFilterCommaDelimit = new ExtensionFileFilter(commaFilterName, commaFilterDescription);

		File r_pathname = (File)PreferenceStore.getInstance().get("zaltevo.v1080api06.sam.performancemonitor.SavePerformanceData_DIR");
		m_PMChooser = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(), r_pathname, 28);
		m_Chooser = m_PMChooser.getPMJFileChooser();
		m_PMChooser.setTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));

		m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		m_Chooser.addChoosableFileFilter(m_LogFilterReport);
		m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY); // which means we do not allow directories to be selected.
		m_Chooser.setFileFilter(m_LogFilterReport);

		m_PMChooser.setVisible(true);
	}

	class PMJSaveWindowListener extends WindowAdapter
	{
		@Override
		public void windowClosed (WindowEvent event)
		{
			Object filter = null;
			String logFilterName = Resource.getString("SAVE_FILTER_LOG");
			String commaFilterName = Resource.getString("SAVE_FILTER_COMMA");
			boolean fileOk = true; // false when no file was selected

			// only write the file when the chooser was approved
			if (((PMJFileChooser)event.getWindow()).getResponse() == 14)
			{
							PreferenceStore.getInstance().put("zaltevo.v1080api06.sam.performancemonitor.SavePerformanceData_DIR", m_PMChooser.getDirectory());

				   		m_SelectedFile = m_Chooser.getSelectedFile();

						if( m_SelectedFile == null )
						{
							// no file was selected, so there is nothing to save
							fileOk = false; // disallow save
						}

						if (fileOk)
						{
						try
						{
					    	//
					    	// first determine the format we need to write in.
					    	//
					    	if( m_Chooser.getFileFilter() == m_LogFilterReport  )
					    	{
					    		m_DefaultExtension = logFilterName;
					    		m_DataFormat = DATAFORMAT_REPORT;
					    	}
					    	else if( m_Chooser.getFileFilter() == m_LogFilterCommaDelimit )
					    	{
					    		m_DefaultExtension = commaFilterName;
							 	m_DataFormat = DATAFORMAT_COMMADELIMIT;
					    	}
					    	else
					    	{
					    	    m_DefaultExtension = "";
					    	    m_DataFormat = DATAFORMAT_REPORT;
					    	}

					    	// now quickly make sure this file ends with the extension we just set:
					    	File saveFile_Helper = new File(SamUtilities.addExtensionIfNeeded(m_Chooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));



					    		// Create a file writer to write the file:
					    		//
							    	FileWriter            fw = new FileWriter(saveFile_Helper);
							    	BufferedWriter        writer = new BufferedWriter(fw);
							    	PrintWriter           pwriter = new PrintWriter(writer, true);

					    	    	// write out the title line with the array label in it so the user knows
					    	    	// which device it was done on.
					    	    	//
					    	    	// HEADER LINE
					    	    	pwriter.println(Resource.getString("SAVE_DATA_TITLE_LINE") + m_ArrayLabel);
					    	    	pwriter.println();// this pretty much works for either format also
					    	    	// ------------------------------------------------
					    	    	// now generate the two lines of the column labels
					    	    	for( int r = 0; r < m_SplitLabels[TOP_LABEL].length; r++)
					    	    	{
					    	    		for( int c = 0; c < m_TableData.getColumnCount(); c++ )
					    	    		{
					    	    			if( c > 0 )
					    	    			{
					    	    				if( m_DataFormat == DATAFORMAT_REPORT ) // if native (e.g.: Report) use a space
					    	    				{
					    	    					// add the right number of spaces
					    	    					int spaceCnt = m_ColumnOffsets[c] -
					    	    						(m_ColumnOffsets[c-1] + m_SplitLabels[c-1][r].length());

					    	    					// this code actually writes the correct number of spaces:
					    	    					for( int x=0; x < spaceCnt; x++ )
					    	    					{
					    	    						pwriter.print(SPACE_FIELD_DELIMITER);
					    	    					}
					    	    				}
					    	    				else if( m_DataFormat == DATAFORMAT_COMMADELIMIT ) // use the Resource bundle
					    	    				{
					    	    					pwriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
					    	    				}
					    	    			}

					    	    			pwriter.print(m_SplitLabels[c][r]);
					    	    		}
					    	    		pwriter.println();
					    	    	}

					    	    	// BULK OF DATA GOES HERE
					    	    	for( int r = 0; r < m_TableData.getRowCount(); r++ )
					    	    	{
					    	    		Object rowData = m_TableData.getDataAsUnmodifiableList().get(r);

					    	    		for( int c = 0; c < m_TableData.getColumnCount(); c++ )
					    	    		{
					    	    			if( c > 0 )
					    	    			{
					    	    				if( m_DataFormat == DATAFORMAT_REPORT)
					    	    				{
					    	    					// add the right number of spaces
					    	    					int spaceCnt = m_ColumnOffsets[c] -
					    	    									(m_ColumnOffsets[c-1] + m_TableData.getFormattedValueWithoutCommaAt(rowData, c-1).length());

					    	    					// this code actually writes the correct number of spaces:
					    	    					for( int x=0; x < spaceCnt; x++ )
					    	    					{
					    	    						pwriter.print(SPACE_FIELD_DELIMITER);
					    	    					}
					    	    				}
					    	    				else if( m_DataFormat == DATAFORMAT_COMMADELIMIT )
					    	    				{
					    	    					pwriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
					    	    				}
					    	    			}

					    	    			// now write out the value...
					    	    			pwriter.print(m_TableData.getFormattedValueWithoutCommaAt(rowData, c));
					    	    		}
					    	    		pwriter.println();
					    	    	}
					    			//    end of bulk of data
					    	    	pwriter.println(); // write out an empty line under the data

					    	    	// -------------------------------------------------
					    	    	// write out the times to the bottom of the file
					    	    	pwriter.println( Resource.getString("START_LABEL_TEXT") + m_StartTime );
					    	    	pwriter.println( Resource.getString("STOP_LABEL_TEXT") + m_StopTime );
					    	    	pwriter.println( Resource.getString("TIME_MONITORED_LABEL_TEXT") + m_TotalTime );
					    	    	pwriter.println( Resource.getString("POLL_INTERVAL_TEXT") + m_PollInterval );

					    	    	pwriter.flush();
					    	    	pwriter.close();
					    	}
					    	catch( IOException ioe )
					    	{
					    		new MessageBox(m_Parent,
					    				Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
					    				Resource.getGlobalString("ERROR_WRITING_FILE"),
					    				2,
					    				4,10).setVisible(true);
					    	}
				}
			}
		}
	}

	/**
	 * Split the label at the newline character, throw away the newline
	 * and store the two substrings.  Fails if the newline character
	 * is not found.
	 */
	private void splitColumnHeaderStrings()
	{
		m_SplitLabels = new String[m_TableData.getColumnCount()][NUM_LABEL_LINES];

		for (int i = 0; i < m_TableData.getColumnCount(); i++)
		{
			String col = m_TableData.getColumnName(i);
			int newlinePos = col.indexOf(Resource.getChar("NEWLINE_CHARACTER"));
			// before the newline
			m_SplitLabels[i][TOP_LABEL] = col.substring(0, newlinePos);
			// after the newline
			m_SplitLabels[i][BOTTOM_LABEL] = col.substring(newlinePos+1);
		}
	}


	/**
	 * precompute the column offset for each column.  This will be the
	 * number of characters from the left-hand side (starting position) for
	 * each column.
	 */
	private void computeColumnOffsets()
	{
		m_ColumnOffsets = new int[m_TableData.getColumnCount()];

		m_ColumnOffsets[0] = 0;
		int currentLocation = m_ColumnOffsets[0];


		// the first field holds the device label and wants to be longer,
		// so reserve a fixed number of characters for it.
		int DeviceLabelDigits = 32;

		// add current plus request length of device label and the separator and bump over
		currentLocation += DeviceLabelDigits + Resource.getString("VOLUME_LABEL").length() + INTERCOLUMN_SPACING + Resource.getString("VOLUME_LABEL_SEPARATOR").length();
		m_ColumnOffsets[1] = currentLocation;

		// add the padding and go for the next column
		currentLocation += Resource.getString("INTEGER_FORMATTER_STRING").length() + INTERCOLUMN_SPACING;

		// now go through the rest of the columns
		for( int c = 2; c < m_TableData.getColumnCount(); c++ )
		{
			// determine which of the two label lines is longest
			int longestSoFar;
			if( m_SplitLabels[c][TOP_LABEL].length() > m_SplitLabels[c][BOTTOM_LABEL].length() )
			{
				longestSoFar = m_SplitLabels[c][TOP_LABEL].length();
			}
			else
			{
				longestSoFar = m_SplitLabels[c][BOTTOM_LABEL].length();
			}

			m_ColumnOffsets[c] = currentLocation;
			currentLocation += longestSoFar + INTERCOLUMN_SPACING;
		}
	}

}
