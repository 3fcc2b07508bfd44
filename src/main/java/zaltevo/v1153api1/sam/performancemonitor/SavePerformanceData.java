/*
 * Writes the rows of a performance table to a text file, either as space-aligned columns or
 * comma-delimited. The constructor splits each column header into two lines at a separator
 * character, then computes each column's starting character offset once. writeDataToFile only
 * stores the footer strings and opens a chooser with a report filter and a comma filter. The
 * PMJSaveWindowListener does the writing when the chooser closes with OK. It picks the format from
 * the active filter and writes a title, two header lines, one line per table row, then four footer
 * lines. In report format, each gap is filled with enough spaces to bring the text to the next
 * column's precomputed offset.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

class SavePerformanceData {

   private PerfMonTableModel m_TableData;
   /**
    * Starting character position of each column in report output; entry 0 is always 0.
    */
   private int[]     m_ColumnOffsets;
   private String[][]  m_SplitLabels; // Column names with CR characters parsed out
   private JFrame   m_Parent;
   /**
    * Chosen when the dialog closes, from whichever filter is active at that moment.
    */
   private int     m_DataFormat;
   private PMJFileChooser m_PMChooser;
   private JFileChooser m_Chooser;
   private File     m_SelectedFile = null;
   /**
    * These footer strings, up to m_ArrayLabel, are set by writeDataToFile and printed by the
    * listener; only the array label goes into the title line.
    */
   private String   m_StartTime;
   private String   m_StopTime;
   private String   m_TotalTime;
   private String   m_PollInterval;
   private String   m_ArrayLabel;
   private String   m_DefaultExtension;

   private ExtensionFileFilter m_LogFilterReport;
   private ExtensionFileFilter m_LogFilterCommaDelimit;

   // Field indices used in m_SplitLabels[][].
   private static final int TOP_LABEL = 0;
   private static final int BOTTOM_LABEL = 1;
   private static final int NUM_LABEL_LINES = 2;
   /**
    * Number of spaces added after each column's width when offsets are computed.
    */
   private static final int INTERCOLUMN_SPACING = 2;

   private final int  DATAFORMAT_REPORT = 0;
   private final int  DATAFORMAT_COMMADELIMIT = 1;

   private static final String SPACE_FIELD_DELIMITER = " ";

   /**
    * The table needs at least two columns, because computeColumnOffsets writes offset index 1
    * unconditionally.
    */
   public SavePerformanceData(PerfMonTableModel dataTableModel, JFrame parent) {
      m_TableData = dataTableModel;
      m_Parent = parent;
      // Pre-compute column header strings.
      splitColumnHeaderStrings();
      // Pre-compute column character offsets based on header & data values.
      computeColumnOffsets();
   }

   /**
    * Nothing is written here; the file is produced in PMJSaveWindowListener after the chooser
    * closes.
    */
   public void
   writeDataToFile(String startTime, String stopTime, String totalTime,
     String pollInterval, String arrayLabel) {

      String logFilterExtension = Resource.getString("SAVE_FILTER_LOG");
      String logFilterDescription = Resource.
        getString("SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION");
      String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
      String commaDelimitFilterDescription = Resource.
        getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
      m_StartTime = startTime;
      m_StopTime = stopTime;
      m_TotalTime = totalTime;
      m_PollInterval = pollInterval;
      m_ArrayLabel = arrayLabel;

      m_LogFilterReport = new ExtensionFileFilter(logFilterExtension,
        logFilterDescription);
      m_LogFilterCommaDelimit = new ExtensionFileFilter(commaDelimitFilterExtension,
        commaDelimitFilterDescription);

      // The directory may be null on first use, and it is passed to the chooser as is.
      File savedDir = (File)PreferenceStore.getInstance().get(
        "zaltevo.v1153api1.sam.performancemonitor.SavePerformanceData_DIR" );

      m_PMChooser = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(),
          savedDir, 28);
   m_Chooser = m_PMChooser.getPMJFileChooser();

      m_PMChooser.setTitle(Resource.
         getString("SAVE_STATISTICS_DIALOG_TITLE"));

      m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
      m_Chooser.addChoosableFileFilter(m_LogFilterReport);
      m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);

      m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

      // The report filter starts out active, so report format is used unless the user switches
      // filters.
      m_Chooser.setFileFilter(m_LogFilterReport);

      m_PMChooser.setVisible(true);
   }

   class PMJSaveWindowListener extends WindowAdapter
   {
      public void windowClosed(WindowEvent event) {

         MessagePanel messageBox = null;

         String logFilterExtension = Resource.getString("SAVE_FILTER_LOG");
         String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");

         if(((PMJFileChooser) event.getWindow()).getResponse() == PMJFileChooser.ID_OK)
         {
            PreferenceStore.getInstance().put(
              "zaltevo.v1153api1.sam.performancemonitor.SavePerformanceData_DIR",
               m_PMChooser.getDirectory());

            m_SelectedFile = m_Chooser.getSelectedFile();

            if (m_SelectedFile != null) {
              try {
                  // The filters are matched by identity against the instances created in
                  // writeDataToFile; any other filter gives report format with an empty extension.
                  if(m_Chooser.getFileFilter() == m_LogFilterReport) {
                     m_DefaultExtension = logFilterExtension;
                     m_DataFormat = DATAFORMAT_REPORT;
                  } else if(m_Chooser.getFileFilter() == m_LogFilterCommaDelimit) {
                     m_DefaultExtension = commaDelimitFilterExtension;
                     m_DataFormat = DATAFORMAT_COMMADELIMIT;
                  } else {
                     m_DefaultExtension = "";
                     m_DataFormat = DATAFORMAT_REPORT;
                  }

                  // Setup file writer.
                  File theFile = new File(SamUtilities.addExtensionIfNeeded(
                     m_Chooser.getSelectedFile().getAbsolutePath(),
                     m_DefaultExtension));

                  // Any IOException from here through the footer ends the write and shows the
                  // error box instead.
                  FileWriter perfDataFileWriter = new FileWriter(theFile);
                  BufferedWriter perfDataBufferedWriter =
                     new BufferedWriter(perfDataFileWriter);
                  // The writer is created with auto-flush on, so each println flushes to the file.
                  PrintWriter    perfDataPrintWriter =
                     new PrintWriter(perfDataBufferedWriter, true);

                  // Begin writing data to file.
                  // Title.
                  perfDataPrintWriter.
                     println(Resource.getString("SAVE_DATA_TITLE_LINE") +
                        m_ArrayLabel);
                  perfDataPrintWriter.println();

                  // Write column headers,  with alignment.
                  for (int rowIndex = 0; rowIndex < m_SplitLabels[TOP_LABEL].length;
                     rowIndex++) {
                     for(int colIndex = 0; colIndex < m_TableData.getColumnCount(); colIndex++) {

                        if(colIndex > 0) {

                           if(m_DataFormat == DATAFORMAT_REPORT) {
                              // Spaces needed to reach this column: with offsets 0 and 20 and a
                              // previous label of length 4, skipCount is 20 - (0 + 4) = 16; if the
                              // previous text overruns the gap, the count is negative and nothing
                              // is printed.
                              int skipCount = m_ColumnOffsets[colIndex] -
                                 (m_ColumnOffsets[colIndex - 1] +
                                  m_SplitLabels[colIndex - 1][rowIndex].length());
                              for(int skip = 0; skip < skipCount; skip++) {
                                 perfDataPrintWriter.print(SPACE_FIELD_DELIMITER);
                              }
                           } else if(m_DataFormat == DATAFORMAT_COMMADELIMIT) {
                              // Comma fields are printed without padding or quoting.
                              perfDataPrintWriter.
                                 print(Resource.getString("COMMA_FIELD_DELIMITER"));
                           }
                        }

                        perfDataPrintWriter.print(m_SplitLabels[colIndex][rowIndex]);
                     }
                     // Move to next line in output file.
                     perfDataPrintWriter.println();
                  }

                  // Write data and columns, with alignment.
                  for (int rowIndex = 0; rowIndex < m_TableData.getRowCount(); rowIndex++) {

                     // Grab current row data.
                     Object currentRowData = m_TableData.getObjectList().get(rowIndex);

                     // Write each data item for entity, with spacing.
                     for(int colIndex = 0; colIndex < m_TableData.getColumnCount(); colIndex++) {

                        if(colIndex > 0) {

                           if(m_DataFormat == DATAFORMAT_REPORT) {
                              // The padding is measured from the same formatted text printed for
                              // the previous column, so the gap matches what is actually on the
                              // line.
                              int skipCount = m_ColumnOffsets[colIndex] -
                                 (m_ColumnOffsets[colIndex - 1] +
                                  m_TableData.getFormattedValueWithoutCommaAt(currentRowData,
                                     colIndex - 1).length());
                              for(int skip = 0; skip < skipCount; skip++) {
                                 perfDataPrintWriter.print(SPACE_FIELD_DELIMITER);
                              }
                           } else if(m_DataFormat == DATAFORMAT_COMMADELIMIT) {
                              perfDataPrintWriter.
                                 print(Resource.getString("COMMA_FIELD_DELIMITER"));
                           }
                        }
                        perfDataPrintWriter.print(m_TableData.getFormattedValueWithoutCommaAt(currentRowData, colIndex));
                     }

                     // Move to next line in output file.
                     perfDataPrintWriter.println();
                  }

                  // Write footer information.
                  perfDataPrintWriter.println();
                  perfDataPrintWriter.println(Resource.getString("START_LABEL_TEXT") +
                        m_StartTime);
                  perfDataPrintWriter.println(Resource.getString("STOP_LABEL_TEXT") +
                        m_StopTime);
                  perfDataPrintWriter.println(Resource.getString("TIME_MONITORED_LABEL_TEXT") +
                        m_TotalTime);
                  perfDataPrintWriter.println(Resource.getString("POLL_INTERVAL_TEXT") +
                        m_PollInterval);
                  perfDataPrintWriter.flush();
                  perfDataPrintWriter.close();
              }
              catch (IOException ioe) {
                 // The failure is reported to the user only; the exception is not rethrown.
                 messageBox = new MessagePanel(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                        Resource.getString("ERROR_WRITING_FILE"), 2,DialogPanel.ButtonOption.OK);
                 messageBox.setDefaultButton(MessagePanel.OK_LABEL);
                 messageBox.setVisible(true);
                 messageBox.showDialog(m_Parent, true);
              }
           }
         }
      }
   }

   // This method creates a new array with header text split into strings to avoid CR
   // characters embedded in labels.
   private void
   splitColumnHeaderStrings() {
      // Each column gets a top and a bottom label entry.
      m_SplitLabels = new String[m_TableData.getColumnCount()][NUM_LABEL_LINES];

      for(int colIndex = 0; colIndex < m_TableData.getColumnCount(); colIndex++) {
         // Parse out newline character in row labels.
         String headerLabel = m_TableData.getColumnName(colIndex);
         // Only the first separator splits the label; anything after it, including further
         // separators, goes into the bottom line.
         int newlineIndex = headerLabel.indexOf(Resource.getChar("NEWLINE_CHARACTER"));
         if(newlineIndex != -1) {
            // A label "A", separator, "B" gives top "A" and bottom "B"; the separator itself is
            // dropped.
            m_SplitLabels[colIndex][TOP_LABEL] = headerLabel.substring(0, newlineIndex);
            m_SplitLabels[colIndex][BOTTOM_LABEL] = headerLabel.substring(newlineIndex + 1);
         } else {
            m_SplitLabels[colIndex][TOP_LABEL] = headerLabel;
            // An empty bottom line keeps every entry non-null for the length checks and printing.
            m_SplitLabels[colIndex][BOTTOM_LABEL] = "";
         }
      }
   }

   // This method computes character offsets for data aligned under column headers.
   private void
   computeColumnOffsets() {
      int totalOffset = 0;
      int length = 0;

      int FIRST_COLUMN = 0;
      int SECOND_COLUMN = 1;

      m_ColumnOffsets = new int[m_TableData.getColumnCount()];
      // Set first column as character offset of zero.
      m_ColumnOffsets[FIRST_COLUMN] = 0;
      // Calculate potential column width for display names.
      totalOffset += PerfMonUtils.getLargestDisplayName().length();

      // Set second column offset as width of display name column.
      m_ColumnOffsets[SECOND_COLUMN] = totalOffset;
      // Calculate potential column width for data types.
      totalOffset += Resource.getString("INTEGER_FORMATTER_STRING").length() +
         INTERCOLUMN_SPACING;

      // Set offsets of the remaining columns from their label widths.
      for(int colIndex = FIRST_COLUMN + NUM_LABEL_LINES;
            colIndex < m_TableData.getColumnCount(); colIndex++) {

         // Find longest column label.
         if (m_SplitLabels[colIndex][TOP_LABEL].length() >
           m_SplitLabels[colIndex][BOTTOM_LABEL].length()) {
            length = m_SplitLabels[colIndex][TOP_LABEL].length();
         } else {
            length =  m_SplitLabels[colIndex][BOTTOM_LABEL].length();
         }

         // Each offset is the running sum of earlier widths. For example, a name length of 12 and
         // a formatter length of 8 give offsets[1] = 12 and offsets[2] = 22; labels "Read"/"Bytes"
         // use 5, so offsets[3] = 29.
         m_ColumnOffsets[colIndex] = totalOffset;
         // Leave space between columns.
         totalOffset += length + INTERCOLUMN_SPACING;

      }
   }
}
