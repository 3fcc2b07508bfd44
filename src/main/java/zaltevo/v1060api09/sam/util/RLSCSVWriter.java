package zaltevo.v1060api09.sam.util;

import zaltevo.v1060api09.symbol.RLSData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * <b>RLSCSVWriter</b> is a class for writing RLS data to a flat file in a
 * comma separated values (CSV) format.
 * 
 */
public class RLSCSVWriter
{
    private static final String DOUBLE_QUOTE = "\""; 

    private static final String COMMA = ",";
    
    private static final int NUMBER_COLUMNS = 11;
    
    private File m_File = null;
    
    private RLSProcessor m_RLSProcessor;
    /** 
     * Construct a RLSCSVWriter object with the <b>RLSProcessor</b>
     * and a <b>File</b> to write the csv to.
     * @param rlsProcessor
     * @param file
     */
    public RLSCSVWriter(
            RLSProcessor rlsProcessor, File file) {
        
        m_File = file;
        m_RLSProcessor = rlsProcessor;
    }
    
    /**
     * Construct a RLSCSVWriter object with the <b>RLSProcessor</b>
     * and a path <code>String</code> of to write the csv to.
     * @param rlsProcessor
     * @param path 
     */
    public RLSCSVWriter(
            RLSProcessor rlsProcessor, String path) {
        try {
            m_File = new File(path);
        } catch (NullPointerException e) {
        }
        m_RLSProcessor = rlsProcessor;
    }
    
    /**
     * Writes the RLS data contained in the <b>RLSProcessor</b> to a CSV
     * file.  Places the time at the beginning of the file, following
     * subsequent lines are the column headers.
     * @throws IOException
     */
    public void write() throws IOException {
        Vector rowData = null;
        StringBuffer stringBuffer = new StringBuffer(200);
        String[] displayData = null;
        Object[] params = new Object[1];

        // Format time
        DateFormat formatter = DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.MEDIUM);
        
        PrintWriter outfile = new PrintWriter(new FileWriter(m_File));

        rowData = (Vector) m_RLSProcessor.getRLSData().clone();
        String[] dateRow =  new String[NUMBER_COLUMNS];
        params[0] = formatter.format(new Date(((long)m_RLSProcessor.getRLSOverallTime()) * 1000));
        dateRow[0] = MessageFormat.format(Resource.getString("RLS_FILE_TITLE"), params);
        for (int i = 1; i < NUMBER_COLUMNS; i++) {
            dateRow[i] = "";
        }
        
        RLSRowData timeData = new RLSRowData(new RLSData(), -1);
        timeData.setDisplayData(dateRow);
        rowData.insertElementAt(timeData, 0);
        
        String[] columnHeader = new String[NUMBER_COLUMNS];
        columnHeader[0] = Resource.getString("RLS_DEVICE");
        columnHeader[1] = Resource.getString("RLS_CONNECTOR_LOCATION");
        columnHeader[2] = Resource.getString("RLS_ALPA_ID");
        columnHeader[3] = Resource.getString("RLS_BASELINE_TIME");
        columnHeader[4] = Resource.getString("RLS_SAMPLING_INTERVAL");
        columnHeader[5] = Resource.getString("RLS_ITW");
        columnHeader[6] = Resource.getString("RLS_LF");
        columnHeader[7] = Resource.getString("RLS_LOS");
        columnHeader[8] = Resource.getString("RLS_LOSG");
        columnHeader[9] = Resource.getString("RLS_PSP");
        columnHeader[10] = Resource.getString("RLS_ICRC");
        
        RLSRowData headerData = new RLSRowData(new RLSData(), -1);
        headerData.setDisplayData(columnHeader);
        rowData.insertElementAt(headerData, 1);
        
        for (int i = 0; i < rowData.size(); i++)
        {
            stringBuffer.setLength(0);
            displayData = ((RLSRowData) rowData.elementAt(i)).getDisplayData();
            for (int j = 0; j < displayData.length; j++)
            {
                stringBuffer.append(DOUBLE_QUOTE).append(displayData[j]).append(DOUBLE_QUOTE);
                if (j < displayData.length-1) {
                    stringBuffer.append(COMMA); 
                }
            }
            outfile.println(stringBuffer.toString());
            if (i == 0) {
                outfile.println();
                outfile.println();
            }
        }
           
        outfile.close();
        
        return;
    }
}
