package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.PMJFileChooser;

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
 *  This class provides the functionality for saving performance monitor table
 *  data to a file.
 */


class SavePerformanceData
{

	private PerfMonTableModel m_TableData;	//This is the actual data that will be written to file.
	private int[] m_ColumnOffsets;			// contains the start position, relative to line left edge, of each column

	private String[][] m_SplitLabels;			// The split labels for each column, so we know how many lines high headers are
																//  always m_SplitLabels[n][0] is higher line and [n][1] is lower for 2-line headers
	private JFrame m_Parent;						// The monitor frame, right now..
	private PreferenceStoreProvider m_PreferenceStoreProvider;
	private int m_DataFormat;							// Output format of the saved data (report or comma delimited)
	private PMJFileChooser m_PMChooser;
	private JFileChooser m_Chooser;
	private File m_SelectedFile = null;
	private String m_StartTime;
	private String m_StopTime;
	private String m_TotalTime;
	private String m_PollInterval;
	private String m_ArrayLabel;
	private String m_DefaultExtension;
	private ExtensionFileFilter m_LogFilterReport;
	private ExtensionFileFilter m_LogFilterCommaDelimit;

	private static final int TOP_LABEL = 0;
	private static final int BOTTOM_LABEL = 1;
	private static final int NUM_LABEL_LINES = 2;
	private static final int INTERCOLUMN_SPACING = 2;		// The minimum number of spaces to put between columns in print or disk file
	private static final int VOLUMEHANDLE_SPACE = 2;		// The number of spaces between the volumehandle field and the fields that follow



	/* constants */
	private final int DATAFORMAT_REPORT = 0;
	private final int DATAFORMAT_COMMADELIMIT = 1;
	private static final String SPACE_FIELD_DELIMITER = " ";



	/**
	 *	Constructor
	 *
	 *@param  tableData  The table data to be saved.
	 *@param  parent			The parent frame.
	 *@param preferenceStoreProvider The preference store provider to be used to map preferences to physical storage.
	 */
	public SavePerformanceData( PerfMonTableModel tableData, JFrame parent, PreferenceStoreProvider preferenceStoreProvider)
	{
		m_TableData = tableData;
		m_Parent = parent;
		m_PreferenceStoreProvider = preferenceStoreProvider;

		splitColumnHeaderStrings();
		computeColumnOffsets();
	}


	//*************** writeDataToFile() ********************************************
	/**
	 *	Shows the save dialog; the data is written to file once the user approves
	 *	a file.
	 */
	public void writeDataToFile( String startTime,
															 String stopTime,
															 String totalTime,
															 String pollInterval,
															 String arrayLabel)
	{
		String saveFilterDescription = null;
		String saveFilterCommaDelimitDescription = null;
		String saveDialogTitle = null;
		String m_SaveFilterLog = Resource.getString( "SAVE_FILTER_LOG");
		String m_SaveFilterCommaDelimit = Resource.getString("SAVE_FILTER_COMMA");

		m_StartTime = startTime;
		m_StopTime = stopTime;
		m_TotalTime = totalTime;
		m_PollInterval = pollInterval;
		m_ArrayLabel = arrayLabel;

		/* Set the description text for the filters */
		saveFilterDescription = Resource.getString("SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION");
		saveFilterCommaDelimitDescription = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");

		/* Set the label for the dialog */
		saveDialogTitle = Resource.getString("SAVE_STATISTICS_DIALOG_TITLE");

		// Generate the fle filters
		m_LogFilterReport = new ExtensionFileFilter( m_SaveFilterLog, saveFilterDescription);
		m_LogFilterCommaDelimit = new ExtensionFileFilter( m_SaveFilterCommaDelimit, saveFilterCommaDelimitDescription);

    File fileDirectory = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api04.sam.performancemonitor.SavePerformanceData_DIR");

		m_PMChooser = new PMJFileChooser( m_Parent,
																			new PMJSaveWindowListener(this),
																			fileDirectory,
																			28);

		m_Chooser = m_PMChooser.getPMJFileChooser();

		m_PMChooser.setTitle( saveDialogTitle);
		m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		m_Chooser.addChoosableFileFilter( m_LogFilterReport);
		m_Chooser.addChoosableFileFilter( m_LogFilterCommaDelimit);
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_Chooser.setFileFilter( m_LogFilterReport);
		m_PMChooser.setVisible(true);

	}




	//***************  splitColumnHeaderStrings() ********************************************
	/**	Private utility to split the 2-line column headers in the table model.
	 *	Each header is split at the newline character into one string for the upper line and
	 *	one for the lower.  This routine sets up m_SplitLabels accordingly.
	 */
	private void splitColumnHeaderStrings()
	{
		String thisColString;
		int splitPos;

		// Set up the size
		m_SplitLabels = new String[m_TableData.getColumnCount()][NUM_LABEL_LINES];

		// Figure out how many lines are in each column header

		for ( int i = 0; i < m_TableData.getColumnCount(); i++ )
		{
			// Get the total string.
			thisColString = m_TableData.getColumnName(i);

			splitPos = thisColString.indexOf(Resource.getChar("NEWLINE_CHARACTER"));
			m_SplitLabels[i][TOP_LABEL] = thisColString.substring(0,splitPos);
			m_SplitLabels[i][BOTTOM_LABEL] = thisColString.substring(splitPos + 1);
		}

	}	// end splitColumnHeaderStrings()




	/**	Private utility to preset the horizontal placement of the columns in the file,
	 *  based on the column header strings and the length of the integer format string.
	 */
	private void computeColumnOffsets()
	{
		int currentColumnZeroOffset = 0;
		int streamColumnLeftStart;
		int i;

		// Set up the size
		m_ColumnOffsets = new int[m_TableData.getColumnCount() ];

		// Set the offsets, column by column, in the table window
		m_ColumnOffsets[0] = currentColumnZeroOffset;

		// ONLY COLUMN ZERO (VOLUME HANDLE) WORKS DIFFERENTLY ----- set to the maximum possible length
		currentColumnZeroOffset +=
			VOLUMEHANDLE_SPACE +
				32 +
				Resource.getString( "VOLUME_LABEL" ).length() +
				Resource.getString( "VOLUME_LABEL_SEPARATOR" ).length();

			m_ColumnOffsets[1] = currentColumnZeroOffset;

			currentColumnZeroOffset += INTERCOLUMN_SPACING +
				Resource.getString( "INTEGER_FORMATTER_STRING" ).length();

		// Compute remaining offsets based on the header label lengths
		for ( i = 2; i < m_TableData.getColumnCount(); i++ )
		{
			// Set the right start position for the field start	(whichever split label is longer, top or bottom)
			streamColumnLeftStart = 0;	// to begin with
			if (m_SplitLabels[i][TOP_LABEL].length() > m_SplitLabels[i][BOTTOM_LABEL].length() )
			{
				streamColumnLeftStart = m_SplitLabels[i][TOP_LABEL].length();
			}
			else
			{
				streamColumnLeftStart = m_SplitLabels[i][BOTTOM_LABEL].length();
			}

			m_ColumnOffsets[i] = currentColumnZeroOffset;
			currentColumnZeroOffset += streamColumnLeftStart + INTERCOLUMN_SPACING;
		}
	} // end computeColumnOffsets()




	static class PMJSaveWindowListener
		extends WindowAdapter
	{

		private final SavePerformanceData data;


		PMJSaveWindowListener( SavePerformanceData parent)
		{
			data = parent;
		}


		public void windowClosed( WindowEvent e)
		{
			// Local variables for this routine
			int returnVal;
			PrintWriter outputFile = null;
			int columnNumber;
			int columnToPrint;
			Object currentDataRow;
			PMJFileChooser pmjChooser = null;
			String m_SaveFilterLog = Resource.getString( "SAVE_FILTER_LOG");
			String m_SaveFilterCommaDelimit = Resource.getString("SAVE_FILTER_COMMA");


			pmjChooser = (PMJFileChooser)e.getWindow();
			returnVal = pmjChooser.getResponse();
			if( returnVal == 14 )
			{
				if( data.m_PreferenceStoreProvider.getPreferenceStore() != null )
				{
					data.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference(
																				"zaltevo.v0912api04.sam.performancemonitor.SavePerformanceData_DIR",
																				data.m_PMChooser.getDirectory());
				}
				data.m_SelectedFile = data.m_Chooser.getSelectedFile();

				if( data.m_SelectedFile != null )
				{
					try
					{
						File newFile;

						if (data.m_Chooser.getFileFilter() == data.m_LogFilterReport)
						{
							data.m_DefaultExtension = m_SaveFilterLog;
							data.m_DataFormat = data.DATAFORMAT_REPORT;
						}
						else if (data.m_Chooser.getFileFilter() == data.m_LogFilterCommaDelimit)
						{
							data.m_DefaultExtension = m_SaveFilterCommaDelimit;
							data.m_DataFormat = data.DATAFORMAT_COMMADELIMIT;
						}
						else
						{
							data.m_DefaultExtension = "";
							data.m_DataFormat = data.DATAFORMAT_REPORT;
						}
						newFile = new File(SamUtilities.addExtensionIfNeeded(data.m_Chooser.getSelectedFile().getAbsolutePath(),
																			data.m_DefaultExtension));

						FileWriter fileWriter = new FileWriter( newFile);
						BufferedWriter bufWriter = new BufferedWriter( fileWriter);
						outputFile = new PrintWriter( bufWriter, true);

						// Data heading in all formats
						outputFile.println( Resource.getString("SAVE_DATA_TITLE_LINE") +
																data.m_ArrayLabel);
						outputFile.println();


						// LOOP ONCE FOR TOP LINE OF COLUMN HEADERS, ONCE FOR BOTTOM LINE OF COL HEADERS
						for (int j=0;j<data.m_SplitLabels[0].length;j++)
						{
							// Loop through all columns
							for (columnNumber = 0; columnNumber < data.m_TableData.getColumnCount(); columnNumber++)
							{
								if (columnNumber > 0)
								{
									if (data.m_DataFormat == data.DATAFORMAT_REPORT)
									{
										for (int realSpaceCount = 0; realSpaceCount <
																		(data.m_ColumnOffsets[columnNumber] -
																		(data.m_ColumnOffsets[columnNumber-1] +
																		data.m_SplitLabels[columnNumber-1][j].length() ) ); realSpaceCount++)
										{
											outputFile.print(SPACE_FIELD_DELIMITER);
										}
									}
									else if (data.m_DataFormat == data.DATAFORMAT_COMMADELIMIT)
									{
										outputFile.print( Resource.getString("COMMA_FIELD_DELIMITER"));
									}
								}
								outputFile.print(data.m_SplitLabels[columnNumber][j]);
							}
							outputFile.println();	// Put CR at end of header line
						}


						for (int recordsToPrint = 0;recordsToPrint < data.m_TableData.getRowCount(); recordsToPrint++)
						{
							currentDataRow = data.m_TableData.getData()[recordsToPrint];

							for (columnToPrint = 0; columnToPrint < data.m_TableData.getColumnCount(); columnToPrint++)
							{
								if (columnToPrint > 0)
								{
									if (data.m_DataFormat == data.DATAFORMAT_REPORT)
									{
										for (int realSpaceCount = 0; realSpaceCount <
											(data.m_ColumnOffsets[columnToPrint] -
											(data.m_ColumnOffsets[columnToPrint-1] +
											data.m_TableData.getFormattedValueWithoutCommaAt(currentDataRow,columnToPrint - 1).length())); realSpaceCount++)
										{
											outputFile.print(SPACE_FIELD_DELIMITER);
										}
									}
									else if (data.m_DataFormat == data.DATAFORMAT_COMMADELIMIT)
									{
										outputFile.print( Resource.getString("COMMA_FIELD_DELIMITER"));
									}

								}
								outputFile.print( data.m_TableData.getFormattedValueWithoutCommaAt(currentDataRow,columnToPrint));
							}	// end loop through columns
							outputFile.println();	// Put CR at end of data row
						}	// end loop through rows of data

						outputFile.println();

						// Print the bottom window stuff
						outputFile.println( Resource.getString("START_LABEL_TEXT") +
																data.m_StartTime);
						outputFile.println( Resource.getString("STOP_LABEL_TEXT") +
																data.m_StopTime);

						outputFile.println( Resource.getString("TIME_MONITORED_LABEL_TEXT") +
																data.m_TotalTime);

						outputFile.println( Resource.getString("POLL_INTERVAL_TEXT") +
																data.m_PollInterval);

						outputFile.flush();

						outputFile.close();
					}
					catch( IOException ioe)
					{
						MessageBox errorDialog = new MessageBox(data.m_Parent,
																					Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
																					SamResource.getGlobalString("ERROR_WRITING_FILE"),
																					2,
																					4,
																					10);
						errorDialog.setVisible(true);
					}
				}
			}
		}
	}
}
