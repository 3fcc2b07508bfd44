package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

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
 ** SavePerformanceData is a class which is used to save a value representation
 ** of the realtime graph data to a flat file.
 ** Functionality of this class is an input data of a JFrame and a PerfMonTableModel
 **/

class SavePerformanceData
{
    private PerfMonTableModel        m_TableData;
    private int[]                    m_ColumnOffsets;
    private String[][]               m_SplitLabels;
    private JFrame                   m_Parent;
    private int                      m_DataFormat;
    private PMJFileChooser           m_PMChooser;
    private JFileChooser             m_Chooser;
    private File                     m_SelectedFile = null;
    private String                   m_StartTime;
    private String                   m_StopTime;
    private String                   m_TotalTime;
    private String                   m_PollInterval;
    private String                   m_ArrayLabel;
    private String                   m_DefaultExtension;
    private ExtensionFileFilter      m_LogFilterReport;
    private ExtensionFileFilter      m_LogFilterCommaDelimit;
    
    /// static variables
    
    private static final int         TOP_LABEL = 0;
    private static final int         BOTTOM_LABEL = 1;
    private static final int         NUM_LABEL_LINES = 2;
    private static final int         INTERCOLUMN_SPACING = 2;
    
    // final int variables definitions
    private final int        DATAFORMAT_REPORT = 0;
    private final int        DATAFORMAT_COMMADELIMIT = 1;
    private static final String   SPACE_FIELD_DELIMITER = " ";

    /** 
     ** Constructor
     **
     ** @param  Data to be written to disk.
     ** @param  Parent.
     **/

    public SavePerformanceData(PerfMonTableModel inputTableData, JFrame inputJFrame)
    {

        m_TableData = inputTableData;
        m_Parent = inputJFrame;
        
        // The column header labels are displayed on two lines in the
        // Real-Time Graphic performance data table; split them the same
        // way so the data can be written properly to a file.
       
        splitColumnHeaderStrings();
        
        // we also need to know the offsets of columns when we dump the
        // label and the data - this routine has information about column
        // widths and header label lengths so we'll let it do the work
        
        computeColumnOffsets();
    }
        
        
    /** 
     ** Shows the save dialog; the data is written once a file is chosen.
     **
     ** @param  Start time of the monitoring.
     ** @param  Stop time of the monitoring.
     ** @param  Total time monitored.
     ** @param  Poll interval.
     ** @param  Storage array label.
     **/
    
    public void writeDataToFile(String inputStartTime, String inputStopTime, String inputTotalTime, String inputPoll, String inputArrayLabel)
    {
        String logFilterName = Resource.getString("SAVE_FILTER_LOG");
        String logFilterFullDescription = Resource.getString("SAVE_STATISTICS_REPORT_FILTER_DESCRIPTION");
        String commaFilterName = Resource.getString("SAVE_FILTER_COMMA");
        String commaFilterFullDescription = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
        
        // Initialize the global Strings.
        m_StartTime = inputStartTime;
        m_StopTime = inputStopTime;
        m_TotalTime = inputTotalTime;
        m_PollInterval = inputPoll;
        m_ArrayLabel = inputArrayLabel;
        
        // Create the two file filters.
        m_LogFilterReport = new ExtensionFileFilter(logFilterName,
                                                    logFilterFullDescription);
        m_LogFilterCommaDelimit = new ExtensionFileFilter(commaFilterName,
                                                        commaFilterFullDescription);

        
        File currentDirectory =
                (File)PreferenceStore.getInstance().get(
                    "zaltevo.v1084api04.sam.performancemonitor.SavePerformanceData_DIR");
        
        m_PMChooser = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(), currentDirectory, 28);

        m_Chooser = m_PMChooser.getPMJFileChooser();
        
        m_PMChooser.setTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));
        m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        m_Chooser.addChoosableFileFilter(m_LogFilterReport);
        m_Chooser.addChoosableFileFilter(m_LogFilterCommaDelimit);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.setFileFilter(m_LogFilterReport);
        m_PMChooser.setVisible(true);
    }

    class PMJSaveWindowListener extends WindowAdapter
    {
            @Override
            public void windowClosed(WindowEvent e)
        {
            String logFilterExtension = Resource.getString("SAVE_FILTER_LOG");
            String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
            PrintWriter writer;
            
            if (((PMJFileChooser)e.getWindow()).getResponse() == 14)
        {
            PreferenceStore.getInstance().put(
                "zaltevo.v1084api04.sam.performancemonitor.SavePerformanceData_DIR",
                m_PMChooser.getDirectory());
            
            m_SelectedFile = m_Chooser.getSelectedFile();
            if (m_SelectedFile != null)
            {
                try
                {
                    // Write the data through a PrintWriter on the new file.
                    // If we get an IO error, show an alert to say
                    // something went wrong.
                    
                    if( m_Chooser.getFileFilter() == m_LogFilterReport )
                    {
                        m_DefaultExtension = logFilterExtension;
                        m_DataFormat = DATAFORMAT_REPORT;
                    }
                    else if( m_Chooser.getFileFilter() == m_LogFilterCommaDelimit )
                    {
                        m_DefaultExtension = commaDelimitFilterExtension;
                        m_DataFormat = DATAFORMAT_COMMADELIMIT;
                    }
                    else
                    {
                        m_DefaultExtension = "";
                        m_DataFormat = DATAFORMAT_REPORT;
                    }
                    
                    File outputFile =
                        new File(
                            SamUtilities.addExtensionIfNeeded(
                                m_Chooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));
                    FileWriter fwriter = new FileWriter(outputFile);
                    BufferedWriter bwriter = new BufferedWriter(fwriter);
                    writer = new PrintWriter(bwriter, true);
                    
                    writer.println(Resource.getString("SAVE_DATA_TITLE_LINE") + m_ArrayLabel);
                    writer.println();
                    
                    // Output the column labels; the two labels for a given column
                    // will sit on top of each other.  We need to be careful to
                    // ensure that columns align properly.
                    for (int i = 0; i < m_SplitLabels[TOP_LABEL].length;i++ )
                    {
                        for (int j = 0; j < m_TableData.getColumnCount(); j++)
                        {
                            if (j > 0)
                            {
                                if (m_DataFormat == DATAFORMAT_REPORT)
                                {
                                    int numSpaces = m_ColumnOffsets[j] - (m_ColumnOffsets[j - 1] +
                                                                          m_SplitLabels[j - 1][i].length());
                                    for (int k = 0; k < numSpaces; k++)
                                    {
                                        writer.print(SPACE_FIELD_DELIMITER);
                                    }
                                }
                                else if (m_DataFormat == DATAFORMAT_COMMADELIMIT)
                                {
                                    writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                                }
                            }
                            writer.print(m_SplitLabels[j][i]);
                        }
                        writer.println();
                    }
                    
                    // Now output the rest of the table.
                    for (int i = 0; i < m_TableData.getRowCount(); i++)
                    {
                        Object rowObject = m_TableData.getObjectList().get(i);
                        for (int j = 0; j < m_TableData.getColumnCount(); j++)
                        {
                            if (j > 0)
                            {
                                if (m_DataFormat == DATAFORMAT_REPORT)
                                {
                                    int numSpaces = m_ColumnOffsets[j] -
                                        (m_ColumnOffsets[j - 1] + m_TableData.getFormattedValueWithoutCommaAt(rowObject,
                                                                                                              j - 1).length());
                                    for (int k = 0; k < numSpaces; k++)
                                    {
                                        writer.print(SPACE_FIELD_DELIMITER);
                                    }
                                }
                                else if (m_DataFormat == DATAFORMAT_COMMADELIMIT)
                                {
                                    writer.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                                }
                            }
                            writer.print(m_TableData.getFormattedValueWithoutCommaAt(rowObject, j));
                        }
                        writer.println();
                    } 

                    // Write out some information about the graph.  Use the same
                    // strings that appear on the graph itself.
                    writer.println();
                    writer.println(Resource.getString("START_LABEL_TEXT") + m_StartTime);
                    writer.println(Resource.getString("STOP_LABEL_TEXT") + m_StopTime);
                    writer.println(Resource.getString("TIME_MONITORED_LABEL_TEXT") + m_TotalTime);
                    writer.println(Resource.getString("POLL_INTERVAL_TEXT") + m_PollInterval);
                    
                    writer.flush();
                    writer.close();
                }
                catch (IOException exception)
                {
                    MessagePanel errorMessagePanel = new MessagePanel(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                                                                      Resource.getString("ERROR_WRITING_FILE"),
                                                                      2,  
                                                                      DialogPanel.ButtonOption.OK);
                    errorMessagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                    errorMessagePanel.setVisible(true);
                    errorMessagePanel.showDialog(m_Parent, true);
                }
            }
        }
        }
    }
    /** 
     **  splits each column name at the newline character into
     **  m_SplitLabels[j][TOP_LABEL] and m_SplitLabels[j][BOTTOM_LABEL]
     **/

    private void splitColumnHeaderStrings()
    {
        m_SplitLabels = new String[m_TableData.getColumnCount()][NUM_LABEL_LINES];
        
        // we'll split each entry in the labels of the columns
        // into a top and a bottom line using the newline
        // character as the split character.
        
        for (int j = 0; j < m_TableData.getColumnCount(); j++)
        {
            String joinString = m_TableData.getColumnName(j);
            int splitIndex = joinString.indexOf(Resource.getChar("NEWLINE_CHARACTER"));
            m_SplitLabels[j][TOP_LABEL]    = joinString.substring(0, splitIndex);
            m_SplitLabels[j][BOTTOM_LABEL] = joinString.substring(splitIndex + 1);
        }
    }
    
    /** 
     ** computes the column offsets so that columns can 
     ** line up vertically in the saved report
     **/
    
    private void computeColumnOffsets()
    {
        // the columns will get bigger and bigger as they get further to the
        // right
        
        int curOffset = 0;
        int longestWord = 0;

        // we'll accumulate the additional offset as we go along
        m_ColumnOffsets = new int[m_TableData.getColumnCount()];
        
        // the first column starts at the left margin
        m_ColumnOffsets[0] = 0;
        
        // the offset for the second column is a function of the longest display label we have
        curOffset += PerfMonUtils.getLargestDisplayName().length();
        m_ColumnOffsets[1] = curOffset;
        
        // the width of the second column is taken from the integer
        // formatter string
        
        curOffset += Resource.getString("INTEGER_FORMATTER_STRING").length() + INTERCOLUMN_SPACING;
        
        for (int i = 2; i < m_TableData.getColumnCount(); i++)
        {
            // we need to look at both the top and bottom labels to see
            // which one has the longest value
            if (m_SplitLabels[i][TOP_LABEL].length() > m_SplitLabels[i][BOTTOM_LABEL].length())
            {
                longestWord = m_SplitLabels[i][TOP_LABEL].length();
            }
            else
            {
                longestWord = m_SplitLabels[i][BOTTOM_LABEL].length();
            }
            
            m_ColumnOffsets[i] = curOffset;
            
            // we'll assume there will be at least two spaces between entries
            // when we align it vertically
            curOffset = curOffset + longestWord + INTERCOLUMN_SPACING;
        }
    }
}
