package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;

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
 * Saves performance data to a file.<br>
 * Performs saves when requested by the user.  Saves can be one of two formats: space delimited fields
 * or comma delimited fields.  Space delimited fields uses column offsets when outputting the data.
 * These column offsets are built from the size of the strings in the column headers and the
 * fields being printed.  The field separator characters in this instance is a space.  Comma delimited 
 * fields do not specifically computed column offsets.  The field separator character in this instance 
 * is a comma only.
 * Note: This class is driven by using PMJFileChooser.
 */
    class SavePerformanceData
    {
        //Fields representing data.
        private PerfMonTableModel m_TableData;
        private int[] m_ColumnOffsets;
        private String[][] m_SplitLabels;
        private JFrame m_Parent;
        private PreferenceStoreProvider m_PreferenceStoreProvider;
        private int m_DataFormat;
        private PMJFileChooser m_PMChooser;
        private JFileChooser m_Chooser;
        private File m_SelectedFile = null;
        private String m_StartTime;
        private String m_StopTime;
        private String m_TotalTime;
        private String m_PollInterval;        
        private String m_ArrayLabel;
        private String m_DefaultExtension;
 
        //Constants for the fields to be printed.
        private static final int TOP_LABEL = 0;
        private static final int BOTTOM_LABEL = 1;
        private static final int NUM_LABEL_LINES = 2;
        private static final int INTERCOLUMN_SPACING = 2;
        private static final int VOLUMEHANDLE_SPACE = 2;
        private final int DATAFORMAT_REPORT = 0;
        private final int DATAFORMAT_COMMADELIMIT = 1;       
        private static final String SPACE_FIELD_DELIMITER = " ";
        
        //File filters for the report and comma delimited formats
        private ExtensionFileFilter m_LogFilterReport;
        private ExtensionFileFilter m_LogFilterCommaDelimit;

            
        /**
         * Constructor
         * @param tableData table model with data accessor methods.
         * @param parent The parent window of the JDialog.
         * @param perfMonPreferenceStoreProvider Provider of the preference store.
         */
        public SavePerformanceData(PerfMonTableModel tableData, JFrame parent,
                                    PreferenceStoreProvider perfMonPreferenceStoreProvider)
        {
            m_TableData = tableData;
            m_Parent = parent; 
            m_PreferenceStoreProvider = perfMonPreferenceStoreProvider;
            
            splitColumnHeaderStrings();  
            
            computeColumnOffsets();
                    
        } //SavePerformanceData constructor
        
            
        /**
         * Shows the file chooser; the data is written when the chooser is closed.
         * @param startTime The time monitoring started.
         * @param stopTime The time monitoring stopped.
         * @param totalTime The total time monitored.
         * @param pollInterval The polling interval.
         * @param arrayLabelOfMonitoredStorageArray The label of the monitored storage array.
         */   
        public void writeDataToFile(String startTime, String stopTime, String totalTime,
                                String pollInterval, String arrayLabelOfMonitoredStorageArray)
        {            
        	String logFilterReportExtension = Resource.getString("SAVE_FILTER_LOG");
        	String logFilterReportDescription = Resource.getString("SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION");
        	String logFilterCommaDelimitExtension = Resource.getString("SAVE_FILTER_COMMA");
        	String logFilterCommaDelimitDescription = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
        	
            m_StartTime = startTime;
            m_StopTime = stopTime;
            m_TotalTime = totalTime;
            m_PollInterval = pollInterval;
            m_ArrayLabel = arrayLabelOfMonitoredStorageArray;
            
            //Build the file filters for the report and comma delimited formats.
            m_LogFilterReport = new ExtensionFileFilter(logFilterReportExtension, logFilterReportDescription);

            m_LogFilterCommaDelimit = new ExtensionFileFilter(logFilterCommaDelimitExtension, logFilterCommaDelimitDescription);
                      
            //Create the JFileChooser.            
            File tempFile = (File)m_PreferenceStoreProvider.getPreferenceStore().getApplicationPreference("zaltevo.v0912api02.sam.performancemonitor.SavePerformanceData_DIR");
            m_PMChooser = new PMJFileChooser(m_Parent,  new PMJSaveWindowListener(this), tempFile, 28);   
            m_Chooser = m_PMChooser.getPMJFileChooser();
            m_PMChooser.setTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));

            m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
            m_Chooser.addChoosableFileFilter(m_LogFilterReport);
            m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
            m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            m_Chooser.setFileFilter(m_LogFilterReport);
            m_PMChooser.setVisible(true); 
            
        } //writeDataToFile
                    
               
    /** 
     * Splits each column header into its top and bottom label lines at the newline character.
     */
    private void splitColumnHeaderStrings()
    {
        int newlineIndex = 0;
        m_SplitLabels = new String[m_TableData.getColumnCount()][NUM_LABEL_LINES];
        
        // Get the strings which will be displayed in the two jlabels. Fill out the split strings. 
        for(int column = 0; column < m_TableData.getColumnCount(); column++)
        {
            // Format the string in the two jlabels.
            String columnName = m_TableData.getColumnName(column);
            newlineIndex = columnName.indexOf(Resource.getChar("NEWLINE_CHARACTER"));
            m_SplitLabels[column][TOP_LABEL] = columnName.substring(0, newlineIndex);
            m_SplitLabels[column][BOTTOM_LABEL] = columnName.substring(newlineIndex + 1);
        }
        

    } //splitColumnHeaderString
    
    
    /** 
     * Compute the column offsets used when space delimiting fields.
     * - The first column allows for the volume name, the volume label and the separator label
     * - The other columns fit the longer line of their header
     */
    private void computeColumnOffsets()
    {
        int MAX_VOLUME_NAME_LENGTH = 32;
        int MIN_COLUMN_SPACE = 1;
        int length = 0;
        int columnSpace = MIN_COLUMN_SPACE;
        int offset = 0;

        // Figure out the offsets for the columns based on size of the strings. 
        int volumeColumnSpace = MAX_VOLUME_NAME_LENGTH +
        						Resource.getString("VOLUME_LABEL").length() + INTERCOLUMN_SPACING +
        						Resource.getString("VOLUME_LABEL_SEPARATOR").length();
        m_ColumnOffsets = new int[m_TableData.getColumnCount()];
        m_ColumnOffsets[0] = 0;
        m_ColumnOffsets[1] = volumeColumnSpace + m_ColumnOffsets[0];
        offset = m_ColumnOffsets[1] + Resource.getString("INTEGER_FORMATTER_STRING").length() + INTERCOLUMN_SPACING;

        // For each column compute the appropriate offset. The offset for the tab characters
        // must be here to accommodate the longest string in either line of the jlabels of a column. 
        for(int column = 2; column < m_TableData.getColumnCount(); column++, offset += columnSpace)
        {
            m_ColumnOffsets[column] = offset;
            if(m_SplitLabels[column][TOP_LABEL].length() > m_SplitLabels[column][BOTTOM_LABEL].length())
                length = m_SplitLabels[column][TOP_LABEL].length();
            else
                length = m_SplitLabels[column][BOTTOM_LABEL].length();
                
                columnSpace = length + INTERCOLUMN_SPACING;
        }
            
    } //computeColumnOffsets
    
    /** 
     * Outputs the saved data to the selected file after the file dialog has been closed
     * successfully.
     */
    static class PMJSaveWindowListener extends WindowAdapter
    {    
        //Storage of the user selected choices.
        private final SavePerformanceData owner;
        
        /**
         * The primary constructor. 
         * @param savePerformanceData The instance of the SavePerformanceData class.
         */
        PMJSaveWindowListener(SavePerformanceData savePerformanceData)
        {
            owner = savePerformanceData;
            
        } //PMJSaveWindowListener constructor
                
        
        /**
         * Handler for the WindowEvent.WINDOW_CLOSED.
         * @param WindowEvent event.
         */
        public void windowClosed(WindowEvent winevent)
        {
            FileWriter fileWriter = null;
            File outputFile = null;
            BufferedWriter bufferedWriter = null;
            PrintWriter printWriter = null;
            Object rowObject = null;
            String logFilterReportExtension = Resource.getString("SAVE_FILTER_LOG");
            String logFilterCommaDelimitExtension = Resource.getString("SAVE_FILTER_COMMA");
            
            //Capture the very physical location the user had selected on the PMJFileChooser
            //closing.
            if (((PMJFileChooser)winevent.getWindow()).getResponse() == 14)
            {
                //Store the new file preference for next time
                if (owner.m_PreferenceStoreProvider.getPreferenceStore() != null)
                    owner.m_PreferenceStoreProvider.getPreferenceStore().putApplicationPreference("zaltevo.v0912api02.sam.performancemonitor.SavePerformanceData_DIR", owner.m_PMChooser.getDirectory());

                //Get the selected File
                owner.m_SelectedFile = owner.m_Chooser.getSelectedFile();
                
                if(owner.m_SelectedFile == null)
                {
                    // No file was selected.
                    return;
                }
 
                //Save to the selected file using the appropriate format and extension
                try
                {
                    //Determine the extension to be dealt with
                    if (owner.m_Chooser.getFileFilter() == owner.m_LogFilterReport)
                    {
                        owner.m_DefaultExtension = logFilterReportExtension;
                        owner.m_DataFormat = owner.DATAFORMAT_REPORT;
                    }
                    else if (owner.m_Chooser.getFileFilter() == owner.m_LogFilterCommaDelimit)
                    {
                        owner.m_DefaultExtension = logFilterCommaDelimitExtension;
                        owner.m_DataFormat = owner.DATAFORMAT_COMMADELIMIT;
                    }
                    else
                    {
                        owner.m_DefaultExtension = "";
                        owner.m_DataFormat = owner.DATAFORMAT_REPORT;
                    }

                    //Add the extension if the file does not have one already and build the new 
                    //PrintWriter File source
                    outputFile = new File(SamUtilities.addExtensionIfNeeded(owner.m_Chooser.getSelectedFile().
                                    getAbsolutePath(),owner.m_DefaultExtension));
 
                    fileWriter = new FileWriter(outputFile);
                    bufferedWriter = new BufferedWriter(fileWriter);
                    printWriter = new PrintWriter(bufferedWriter, true);
                    
                    //Print the custom user label defined to the header
                        printWriter.println(Resource.getString("SAVE_DATA_TITLE_LINE") + owner.m_ArrayLabel);
                      printWriter.println();
                   
                      //Print the headers (including the spaces)
                      for(int labelLine = 0; labelLine < owner.m_SplitLabels[TOP_LABEL].length; labelLine++)
                    {
                        for(int column = 0; column < owner.m_TableData.getColumnCount(); column++)
                        {
                            // Print a delimiter character for columns other than the first one.
                            if(column > 0)
                            {
                                //If a space format is being desired
                                if (owner.m_DataFormat == owner.DATAFORMAT_REPORT)
                                {
                                    //For each column compute the difference in the offset between
                                    //the end of the current column and the start of the next 
                                    //column. Print the necessary spaces.
                                    int offsetDifference = owner.m_ColumnOffsets[column] - (owner.m_ColumnOffsets[column - 1] + owner.m_SplitLabels[column - 1][labelLine].length());
                                    for(int i=0;i<offsetDifference;i++)
                                        printWriter.print(SPACE_FIELD_DELIMITER);
                                }
                                else if (owner.m_DataFormat == owner.DATAFORMAT_COMMADELIMIT)
                                {
                                    //Simply append a comma character
                                    printWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                                }
                            }
                            printWriter.print(owner.m_SplitLabels[column][labelLine]);
                        }
                        printWriter.println();
                    } //for(labelLine)
                    
                    
                    //Output the data (including the spaces)
                    for(int row = 0; row < owner.m_TableData.getRowCount(); row++)
                    {
                        rowObject = owner.m_TableData.getData()[row];
                        for(int column = 0; column < owner.m_TableData.getColumnCount(); column++)
                        {                           
                            // Print a delimiter character for columns other than the first one.
                            if(column > 0)
                            {
                                //If a space format is being desired
                                if (owner.m_DataFormat == owner.DATAFORMAT_REPORT)
                                {
                                    // For each column compute the difference in the offset between the end of the current
                                    // column and the start of the next column. Print the necessary spaces.
                                    int offsetDifference = owner.m_ColumnOffsets[column] - 
                                                        (owner.m_ColumnOffsets[column - 1] + 
                                                        owner.m_TableData.getFormattedValueWithoutCommaAt(rowObject, column - 1).length());
                                    for(int i=0;i < offsetDifference;i++)
                                        printWriter.print(SPACE_FIELD_DELIMITER);
                                }
                                else if (owner.m_DataFormat == owner.DATAFORMAT_COMMADELIMIT)
                                {
                                    //Simply append a comma character
                                    printWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                                }
                            }
                            printWriter.print(owner.m_TableData.getFormattedValueWithoutCommaAt(rowObject, column));
                        } //for(column)
                        printWriter.println();
                    } //for(row)
                    
                    printWriter.println();
                    printWriter.println(Resource.getString("START_LABEL_TEXT") + owner.m_StartTime);
                    printWriter.println(Resource.getString("STOP_LABEL_TEXT") + owner.m_StopTime);
                    printWriter.println(Resource.getString("TIME_MONITORED_LABEL_TEXT") + owner.m_TotalTime);
                    printWriter.println(Resource.getString("POLL_INTERVAL_TEXT") + owner.m_PollInterval);
                    
                    printWriter.flush();
                    printWriter.close();

                } //try
                catch(IOException exception)
                {
                    //Save Array Statistics failed error dialog. 
                    MessageBox messageBox = new MessageBox(owner.m_Parent, Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                                                                        SamResource.getGlobalString("ERROR_WRITING_FILE"),
                                                                        2,
                                                                        4,
                                                                        10);
                    messageBox.setVisible(true);
                    
                } //catch                

            } //if Ok selected
            
        } //windowClosed        

    } //PMJSaveWindowListener class

} //SavePerformanceData class
