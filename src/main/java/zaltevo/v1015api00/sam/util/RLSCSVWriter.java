package zaltevo.v1015api00.sam.util;

import zaltevo.v1015api00.symbol.RLSData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

public class RLSCSVWriter {

    /**
     * Properly delineates each item for a row in a CSV file
     */
    private static final String DOUBLE_QUOTE = "\"";

    /**
     * Properly delineates each item for a row in a CSV file
     */
    private static final String COMMA = ",";

    /**
     * Number of columns in RLS report
     */
    private static final int NUMBER_COLUMNS = 11;

    /**
     * File the RLS data is written to
     */
    private File m_File = null;

    /**
     * RLS Statistics.  Uses this to get access to RLS data
     */
    private RLSProcessor m_RLSProcessor;


    /**
     * Construct RLSCSVWriter and instance RLSProcessor
     */
    public RLSCSVWriter(RLSProcessor processor, File textFile) {
        m_File = textFile;
        m_RLSProcessor = processor;
    }

    /**
     * Construct RLSCSVWriter and instance RLSProcessor
     */
    public RLSCSVWriter(RLSProcessor processor, String textFile) {
        try {
            m_File = new File(textFile);
        } catch (NullPointerException npe) {
         }
        m_RLSProcessor = processor;
    }

    /**
     * Builds up the text file by using RLSData
     */
    public void write() throws IOException {
        RLSRowData rowInfo = null;
        StringBuffer strCSVBuffer = new StringBuffer(200);
        Object[] msgArgs = new Object[1];
        DateFormat dateformat =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        PrintWriter fileOut = new PrintWriter(new FileWriter(m_File));
        String strRawValue;

        // Clone the Vector so that we can insert the title and header rows
        // without disturbing the Vector held by m_RLSProcessor.
        Vector arrayData = (Vector) m_RLSProcessor.getRLSData().clone();

        // Build the title for the table
        String[] arrayTitle = new String[NUMBER_COLUMNS];
        msgArgs[0] = dateformat.format(new Date(
            m_RLSProcessor.getRLSOverallTime() * 1000L));
        arrayTitle[0] = MessageFormat.format(
            Resource.getString("RLS_FILE_TITLE"),
            msgArgs);
        // Populate rest of the table so that the file has empty fields instead
        // of nulls
        for(int i=1; i<NUMBER_COLUMNS; i++) {
            arrayTitle[i] = "";
        }
        rowInfo = new RLSRowData(new RLSData(), (short)-1);
        rowInfo.setDisplayData(arrayTitle);
        arrayData.insertElementAt(rowInfo, 0);

        // Build the header for the table
        String[] arrayHeader = new String[NUMBER_COLUMNS];
        arrayHeader[0] = Resource.getString("RLS_DEVICE");
        arrayHeader[1] = Resource.getString("RLS_CONNECTOR_LOCATION");
        arrayHeader[2] = Resource.getString("RLS_ALPA_ID");
        arrayHeader[3] = Resource.getString("RLS_BASELINE_TIME");
        arrayHeader[4] = Resource.getString("RLS_SAMPLING_INTERVAL");
        arrayHeader[5] = Resource.getString("RLS_ITW");
        arrayHeader[6] = Resource.getString("RLS_LF");
        arrayHeader[7] = Resource.getString("RLS_LOS");
        arrayHeader[8] = Resource.getString("RLS_LOSG");
        arrayHeader[9] = Resource.getString("RLS_PSP");
        arrayHeader[10] = Resource.getString("RLS_ICRC");
        rowInfo = new RLSRowData(new RLSData(), (short)-1);
        rowInfo.setDisplayData(arrayHeader);
        arrayData.insertElementAt(rowInfo, 1);

        // Write the table to the text file
        for(int i=0; i < arrayData.size(); i++) {

            strCSVBuffer.setLength(0);

            // Format each row of the table
            String[] arrayDisplay = ((RLSRowData)arrayData.elementAt(i)).
                getDisplayData();
            for(int j=0; j < arrayDisplay.length; j++) {

                // Properly format the field
                strCSVBuffer.append(DOUBLE_QUOTE);
                strRawValue = arrayDisplay[j];
                strCSVBuffer.append(strRawValue);
                strCSVBuffer.append(DOUBLE_QUOTE);

                // Add delimeter
                if(j < (arrayDisplay.length - 1))
                    strCSVBuffer.append(COMMA);
            }
            // Write the row to the text file
            fileOut.println(strCSVBuffer.toString());

            // Put two empty lines after title
            if(i == 0) {
                fileOut.println();
                fileOut.println();
            }
        }
        // Write file out and close stream
        fileOut.close();
    }
}
