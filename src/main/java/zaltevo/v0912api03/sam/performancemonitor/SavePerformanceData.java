package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.sam.PreferenceStoreProvider;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.ExtensionFileFilter;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.PMJFileChooser;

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
*  shows a file chooser so the user can select a file to save the
*  Performance Monitor data table to
*/
class SavePerformanceData
{
  /**
   * the COMPLETE table data
   */
  private PerfMonTableModel m_TableData;

  /**
   * contains the offsets (by column) of the start of each column for the
   * table data if the table data was presented in a fixed-width format
   * (each entry is in spaces) - good for report style format
   */
  private int[] m_ColumnOffsets;

  /**
   * contains the labels (used only when writing table headers) from the table
   * [x][0] = top label, [x][1] = bottom label
   */
  private String[][] m_SplitLabels;

  /**
   * the parent of the Performance Monitor
   */
  private JFrame m_Parent;

  /**
   * is used to access the Preference Store
   */
  private PreferenceStoreProvider m_PreferenceStoreProvider;

  /**
   * constant indicating the desired format of the data
   */
  private int m_DataFormat;

  /**
   * the file chooser
   */
  private PMJFileChooser m_PMChooser;

  private JFileChooser m_Chooser;

  /**
   * the file name the user typed in
   */
  private File m_SelectedFile = null;
  /**
   * start time for the Performance Monitor
   */
  private String m_StartTime;

  /**
   * stop time for the Performance Monitor
   */
  private String m_StopTime;

  /**
   * total time the Performance Monitor was running
   */
  private String m_TotalTime;

  /**
   * the polling interval for the Performance Monitor
   */
  private String m_PollInterval;

  /**
   * the label for the storage array selected in the Storage Array combo box
   * in the Performance Monitor when saved to this file
   */
  private String m_ArrayLabel;

  /**
   * the string containing the extension for the file name
   */
  private String m_DefaultExtension;

  /**
   * the report file filter
   */
  private ExtensionFileFilter m_LogFilterReport;

  /**
   * the comma delimited file filter
   */
  private ExtensionFileFilter m_LogFilterCommaDelimit;


  // constants used for indexing/working with split labels
  private static final int TOP_LABEL = 0;
  private static final int BOTTOM_LABEL = 1;
  private static final int NUM_LABEL_LINES = 2;

  // other general constants
  private static final int INTERCOLUMN_SPACING = 2;
  private static final int VOLUMEHANDLE_SPACE = 2;

  // constants denoting the formats for the data written
  private final int DATAFORMAT_REPORT = 0;  // standard report format
  private final int DATAFORMAT_COMMADELIMIT = 1;  // comma delimited format


  /**
   * field seperate used in combination with DATAFORMAT_REPORT
   */
  private static final String SPACE_FIELD_DELIMITER = " ";


  /**
   * constructor
   * @param tableData table data for the entire Performance Monitor table
   * @param parent is the parent of this panel
   * @param prefStoreProvider is the provider for the preference store
   */
  public SavePerformanceData(PerfMonTableModel tableData,
                             JFrame parent,
                             PreferenceStoreProvider prefStoreProvider)
  {
    m_TableData = tableData;
    m_Parent = parent;
    m_PreferenceStoreProvider = prefStoreProvider;

    // precompute some table header information
    splitColumnHeaderStrings();
    computeColumnOffsets();

  }

  /**
   * write the performance monitor data to a file
   * @param startTime starting time the monitor started
   * @param stopTime stopping time the monitor started
   * @param totalTime total time the monitor was running
   * @param pollInterval polling interval for the monitor
   * @param arrayLabel is the label for the array name
   */
  public void writeDataToFile(String startTime,
                              String stopTime,
                              String totalTime,
                              String pollInterval,
                              String arrayLabel)
  {
    String filterName = null;
    String filterDescriptor = null;
    String filterDelimit = null;
    String filterDelimitDescriptor = null;

    m_StartTime = startTime;
    m_StopTime = stopTime;
    m_TotalTime = totalTime;
    m_PollInterval = pollInterval;
    m_ArrayLabel = arrayLabel;

    // the extensions and descriptions for the two data formats
    filterName = Resource.getString("SAVE_FILTER_LOG");
    filterDescriptor = Resource.getString("SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION");

    filterDelimit = Resource.getString("SAVE_FILTER_COMMA");
    filterDelimitDescriptor = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");


    m_LogFilterReport = new ExtensionFileFilter(
                            filterName,
                            filterDescriptor);

    m_LogFilterCommaDelimit = new ExtensionFileFilter(
                            filterDelimit,
                            filterDelimitDescriptor);

    File dirFile = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api03.sam.performancemonitor.SavePerformanceData_DIR");
    m_PMChooser = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(this), dirFile, 28);
    m_Chooser = m_PMChooser.getPMJFileChooser();

    m_PMChooser.setTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));
    m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
    m_Chooser.addChoosableFileFilter(m_LogFilterReport);
    m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
    m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

    m_Chooser.setFileFilter(m_LogFilterReport);
    m_PMChooser.setVisible(true);
  }

  /**
   * Split the multi-line Column header strings into a 2-d array. Needed to write table headers
   * line by line
   */
  private void splitColumnHeaderStrings()
  {
    int dataCol;
    String fullString;
    int newline;

    m_SplitLabels = new String[m_TableData.getColumnCount()][NUM_LABEL_LINES];

    for (dataCol=0; dataCol < m_TableData.getColumnCount(); dataCol++)
    {
      fullString = m_TableData.getColumnName(dataCol);
      newline = fullString.indexOf( Resource.getChar("NEWLINE_CHARACTER") );
      m_SplitLabels[dataCol][TOP_LABEL] = fullString.substring(0, newline);
      m_SplitLabels[dataCol][BOTTOM_LABEL] = fullString.substring(newline+1);
    }
  }

  /**
   * Computes and stores the starting offsets for each column for fixed-width (report style)
   */
  private void computeColumnOffsets()
  {
    int dataCol;
    int writeOffset = 0;
    int maxColumnWidth;

    m_ColumnOffsets = new int[m_TableData.getColumnCount()];

    // Know that the first column is always the device information column
    dataCol = 0;
    m_ColumnOffsets[dataCol] = writeOffset;

    // the second column is a combination of volume handle and the volume LUN string
    writeOffset += 32 + Resource.getString("VOLUME_LABEL").length() + INTERCOLUMN_SPACING + Resource.getString("VOLUME_LABEL_SEPARATOR").length();
    dataCol++;
    m_ColumnOffsets[dataCol] = writeOffset;

    // All of the following columns are integers
    writeOffset += Resource.getString("INTEGER_FORMATTER_STRING").length() + INTERCOLUMN_SPACING;
    for (dataCol = 2; dataCol < m_TableData.getColumnCount(); dataCol++)
    {
      // determine if top or bottom column label is wider
      if (m_SplitLabels[dataCol][TOP_LABEL].length() >
          m_SplitLabels[dataCol][BOTTOM_LABEL].length())
      {
        // the top label is wider
        maxColumnWidth = m_SplitLabels[dataCol][TOP_LABEL].length()+INTERCOLUMN_SPACING;
      }
      else
      {
        // the bottom label is wider
        maxColumnWidth = m_SplitLabels[dataCol][BOTTOM_LABEL].length()+INTERCOLUMN_SPACING;
      }

      m_ColumnOffsets[dataCol] = writeOffset;
      writeOffset += maxColumnWidth;
    }
  }



  static class PMJSaveWindowListener extends WindowAdapter
  {
    private final SavePerformanceData data;
    PMJSaveWindowListener(SavePerformanceData data)
    {
        super();
        this.data = data;
    }

    /**
     * Listen to see what option the user picks from the file chooser so
     * we can record the location where last a file was saved to in the
     * preference store, and write the data to the selected file
     * @param windowEvent the window event
     */
    public void windowClosed(WindowEvent windowEvent)
    {
      FileWriter fileWriter = null;
      BufferedWriter bufferedWriter = null;
      PrintWriter printWriter = null;
      String filterName = null;
      String filterDelimit = null;

      filterName = Resource.getString("SAVE_FILTER_LOG");
      filterDelimit = Resource.getString("SAVE_FILTER_COMMA");


      // If the user didn't confirm, quit
      if (((PMJFileChooser)windowEvent.getWindow()).getResponse() != 14)
        return;
      else
      {
        // write the last directory used for a save to the preference store
        if (data.m_PreferenceStoreProvider.getPreferenceStore() != null)
          data.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api03.sam.performancemonitor.SavePerformanceData_DIR", data.m_PMChooser.getDirectory());

        data.m_SelectedFile =
                                     data.m_Chooser.getSelectedFile();

        // may have been dismissed without selection
        if (data.m_SelectedFile != null)
        {
          try
          {
            // append the extension depending on what is the file chooser's
            // filter was set to
            if (data.m_Chooser.getFileFilter() == data.m_LogFilterReport)
            {
              data.m_DefaultExtension = filterName;
              data.m_DataFormat = data.DATAFORMAT_REPORT;
            }
            else if (data.m_Chooser.getFileFilter() == data.m_LogFilterCommaDelimit)
            {
              data.m_DefaultExtension = filterDelimit;
              data.m_DataFormat = data.DATAFORMAT_COMMADELIMIT;
            }
            else
            {
              // If it is the "all files" filter, we don't
              // append an extension of any kind
              data.m_DefaultExtension = "";
              data.m_DataFormat = data.DATAFORMAT_REPORT;
            }

            // Create the file with the extension added if needed
            File actualFile = new File(SamUtilities.addExtensionIfNeeded(data.m_Chooser.getSelectedFile().getAbsolutePath(), data.m_DefaultExtension));

            fileWriter = new FileWriter(actualFile);
            bufferedWriter = new BufferedWriter(fileWriter);
            printWriter = new PrintWriter(bufferedWriter, true);

            int dataCol;
            int dataRow;
            int labelRow;
            int writeOffset;
            Object rowData;

            // write the header information
            // write the Storage Array info
            printWriter.println(Resource.getString("SAVE_DATA_TITLE_LINE")+data.m_ArrayLabel);
            printWriter.println();

            // print column headers - always two lines
            // 1st line - top labels
            // 2nd line - bottom labels

            for (labelRow = 0; labelRow < data.m_SplitLabels[0].length; labelRow++)
            {
              for (dataCol = 0; dataCol < data.m_TableData.getColumnCount(); dataCol++)
              {
                if (dataCol > 0)
                {
                  // Print the appropriate field managable with the data.
                  //    DATAFORMAT_REPORT -> use space characters till the next column.
                  //    Other formats use their column data delimiters.
                  if( data.m_DataFormat == data.DATAFORMAT_REPORT )
                  {
                    int sample = (data.m_SplitLabels[dataCol - 1][labelRow].length());
                    int localWriteOffset = data.m_ColumnOffsets[dataCol] - ( data.m_ColumnOffsets[dataCol - 1] + sample );
                    for (writeOffset = 0; writeOffset < localWriteOffset; writeOffset++)
                    {
                      String space = SPACE_FIELD_DELIMITER;
                      printWriter.print(space);
                    }
                  }
                  else if( data.m_DataFormat == data.DATAFORMAT_COMMADELIMIT )
                  {
                    printWriter.print( Resource.getString( "COMMA_FIELD_DELIMITER" ));
                  }
                }
                printWriter.print(data.m_SplitLabels[dataCol][labelRow]);
              }
              printWriter.println();
            }

            // print row data, one line per table row
            for (dataRow = 0; dataRow < data.m_TableData.getRowCount(); dataRow++)
            {
              rowData = data.m_TableData.getData()[dataRow];
              String localStringOut;

              for (dataCol = 0; dataCol < data.m_TableData.getColumnCount(); dataCol++)
              {
                if (dataCol > 0)
                {
                  // Print the appropriate field managable with the data.
                  //    DATAFORMAT_REPORT -> use space characters till the next column.
                  //    Other formats use their column data delimiters.
                  if( data.m_DataFormat == data.DATAFORMAT_REPORT )
                  {
                    int localWriteOffset = data.m_ColumnOffsets[dataCol] - (data.m_ColumnOffsets[dataCol - 1] + data.m_TableData.getFormattedValueWithoutCommaAt(rowData, dataCol - 1).length() );
                    for (writeOffset = 0; writeOffset < localWriteOffset; writeOffset++)
                    {
                      String space = SPACE_FIELD_DELIMITER;
                      printWriter.print(space);
                    }

                  }
                  else if( data.m_DataFormat == data.DATAFORMAT_COMMADELIMIT )
                  {
                    printWriter.print( Resource.getString( "COMMA_FIELD_DELIMITER" ));
                  }
                }
                // remove comma's
                localStringOut = data.m_TableData.getFormattedValueWithoutCommaAt(rowData,dataCol);
                printWriter.print( localStringOut );
              }
              printWriter.println();
            }
            printWriter.println();


            // write some misc info
            printWriter.println(Resource.getString("START_LABEL_TEXT") + data.m_StartTime);
            printWriter.println(Resource.getString("STOP_LABEL_TEXT") + data.m_StopTime);
            printWriter.println(Resource.getString("TIME_MONITORED_LABEL_TEXT") + data.m_TotalTime);
            printWriter.println(Resource.getString("POLL_INTERVAL_TEXT") + data.m_PollInterval);

            // close the file
            printWriter.flush();
            printWriter.close();
          }
          catch (java.io.IOException e)
          {
            // Error occurred while writing file
            (new MessageBox(data.m_Parent,
                            Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                            SamResource.getGlobalString("ERROR_WRITING_FILE"),
                            2,
                            4,
                            10)).setVisible(true);
          }
        }
      }
    }

  }

}
