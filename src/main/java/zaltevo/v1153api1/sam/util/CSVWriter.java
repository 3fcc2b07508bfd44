package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Writes report data as comma separated values. Every field is enclosed in double quotes so that embedded commas are
 * kept; embedded double quotes are doubled.
 */
public class CSVWriter {

    //------------------------------
    // Local values
    //------------------------------
    private final String STRING_QUOTE = "\"";

    private final String TWO_DOUBLE_QUOTES = "\"\"";

    private final String COMMA = ",";

    private java.io.File m_File = null;

    private String m_FileName = null;

    private PrintWriter m_PrintWriter = null;

    private boolean m_WritesToSystemOut = false;

    private ArrayList m_OutputData = null;
    // -- Headings to print on the report
    private String[] m_Headings = null;

    private String m_ReportTitle = null;

    // -- **********************

    // ===============================================
    // ========== CONSTRUCTORS ======================
    public CSVWriter() {
        m_PrintWriter = new PrintWriter(System.out, true);
        m_WritesToSystemOut = true;
    }

    public CSVWriter(String filename) {
        m_FileName = filename;
        m_File = new File(m_FileName);
    }

    public CSVWriter(String title, String[] headings, File file) {
        m_File = file;
        m_ReportTitle = title;
        setHeadings(headings);
    }

    public CSVWriter(File file) {
        m_File = file;

    }

    public CSVWriter(PrintWriter writer) {
        m_PrintWriter = writer;
    }

    // ===================================================
    // ====== LOAD MAIN DATA OBJECT ===================
    public void setOutputData(ArrayList data) {
        m_OutputData = new ArrayList();
        Iterator itr = data.iterator();
        while (itr.hasNext()) {
            String[] line = (String[]) itr.next();
            m_OutputData.add(line);
        }
    }

    // =================================================
    // ======= OPEN WRITER =============================
    /*
     * open the print writer
     */
    public void openWriter() throws IOException {
        if (m_File != null) {
            if (m_PrintWriter == null) {
                m_PrintWriter = new PrintWriter(new FileWriter(m_File));
            }
        } else
            throw new IOException("Output File is not defined");

    }

    // ================================================
    // ===== CLOSE WRITER =============================
    /*
     * Close the print writer
     */
    public void closeWriter() throws IOException {
        if (m_PrintWriter != null) {
            if (m_WritesToSystemOut)
                m_PrintWriter.flush();
            else
                m_PrintWriter.close();
            m_PrintWriter = null;
        }
    }

    // =================================================
    // ====== HEADINGS ==============================
    public void setHeadings(String[] headings) {
        m_Headings = new String[headings.length];
        System.arraycopy(headings, 0, m_Headings, 0, headings.length);
    }

    // =================================================
    // ======= TITLE ===================================
    public void setTitle(String reportTitle) {
        m_ReportTitle = reportTitle;
    }

    public void writeSectionReport(String[] sectionLines, String sectionTitle) throws IOException {
        if ((sectionLines != null) && (sectionTitle != null)) {
            // -- Margin
            m_PrintWriter.println();
            m_PrintWriter.println();
            // -- Title of the section --
            m_PrintWriter.println(doubleQuotes(sectionTitle));
            m_PrintWriter.println();
            // -- Write all the lines of info
            for (int i = 0; i < sectionLines.length; i++) {
                m_PrintWriter.println(doubleQuotes(sectionLines[i]));
            }
            // -- Margin
            m_PrintWriter.println();
            m_PrintWriter.flush();
        } else {
            Trace.println(79, "CSVWriter: Strings[] and String must be submitted as data");
        }
    }

    // --- write a line
    public void write(String textLine) {
        m_PrintWriter.println(doubleQuotes(textLine));
    }

    // =======================================================
    // ======= WRITE REPORT SECTION WITH SECTION TITLE AND HEADINGS =====
    /*
     * USE - YOU MUST HAVE set the OUTPUTDATA BLOCK; each String[] is a line, each String is a field. Writes the section
     * title and the headings, then the lines of data.
     */
    public void writeReportBody(String sectionTitle) throws IOException {
        StringBuffer stringBuffer = new StringBuffer(200);
        if (m_OutputData != null) {
            String resultingTitle = doubleQuotes(sectionTitle);
            m_PrintWriter.println(resultingTitle);
            m_PrintWriter.println();
            // -- Headers
            writeHeadings();
            Iterator iterator = m_OutputData.iterator();
            // -- Write the lines of data here
            while (iterator.hasNext()) {
                String[] stringArray = (String[]) iterator.next();
                stringBuffer = new StringBuffer(200);
                for (int i = 0; i < stringArray.length; i++) {
                    stringBuffer.append(doubleQuotes(stringArray[i]));
                    // IMPORTANT -- FOR ROWS SEPARATE BY A COMMA
                    if (i < (stringArray.length - 1))
                        stringBuffer.append(COMMA);
                }
                m_PrintWriter.println(stringBuffer.toString());
            }
            m_PrintWriter.flush();
        } else
            Trace.println(79, "CSVWriter: Array List of Strings[] must be submitted as data");
    }

    // ****** END OF WRITE SECTION REPORT ************************

    // ===================================================
    // ======= WRITE A SIMPLE REPORT ===================
    /*
     * Writes the title, the headings and the output data. USE - YOU MUST HAVE set the OUTPUTDATA BLOCK; each String[]
     * is a line, each String is a field.
     */
    public void writeSimpleReport() throws IOException {
        writeSimpleReport(true);

    }

    // ===================================================
    // ======= WRITE A SIMPLE REPORT ===================
    /*
     * Writes the title and the headings if writeHeaders is set, then the output data. USE - YOU MUST HAVE set the
     * OUTPUTDATA BLOCK; each String[] is a line, each String is a field.
     */
    public void writeSimpleReport(boolean writeHeaders) throws IOException {
        if (writeHeaders) {
            writeTitle();
            writeHeadings();
        }

        StringBuffer stringBuffer;
        if (m_OutputData != null) {
            Iterator itr = m_OutputData.iterator();
            // -- Write the lines of data here
            while (itr.hasNext()) {
                String[] stringArray = (String[]) itr.next();
                stringBuffer = new StringBuffer(200);
                for (int i = 0; i < stringArray.length; i++) {
                    stringBuffer.append(doubleQuotes(stringArray[i]));
                    // IMPORTANT -- FOR ROWS SEPARATE BY A COMMA
                    if (i < (stringArray.length - 1))
                        stringBuffer.append(COMMA);
                }
                m_PrintWriter.println(stringBuffer.toString());
            }
        } else
            Trace.getComponent(79).println(Level.WARNING,
                                           "CSVWriter: Array List of Strings[] must be submitted as data");
    }

    // write the report title, if there is one
    public void writeTitle() {
        String resultingTitle = "";
        if (m_ReportTitle != null) {
            resultingTitle = m_ReportTitle;
        }
        // -- Put padding after the title
        if (resultingTitle.length() > 0) {
            resultingTitle = doubleQuotes(resultingTitle);
            m_PrintWriter.println(resultingTitle);
            m_PrintWriter.println();
            m_PrintWriter.println();
        }
    }

    // write the headings line followed by a blank line
    public void writeHeadings() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < m_Headings.length; i++) {
            stringBuffer.append(doubleQuotes(m_Headings[i]));
            if (i < (m_Headings.length - 1))
                stringBuffer.append(COMMA);
        }
        m_PrintWriter.println(stringBuffer.toString());
        m_PrintWriter.println();
    }

    // ================================================================================
    // ======================== UTILITY METHODS =====================================
    // ================================================================================
    // ============================
    // Encloses the phrase in double quotes and doubles any embedded double quotes
    private String doubleQuotes(String phrase) {
        String tempString = phrase;
        StringBuffer result = new StringBuffer(200);
        int beginIndex = 0;
        int endIndex = 0;
        if (phrase == null)
            return "";
        if (phrase.indexOf(STRING_QUOTE) < 0) // none there
            return STRING_QUOTE + phrase + STRING_QUOTE;
        endIndex = phrase.indexOf(STRING_QUOTE);
        result.append(STRING_QUOTE);
        while (endIndex >= 0) {
            tempString = phrase.substring(beginIndex, endIndex);
            result.append(tempString);
            result.append(TWO_DOUBLE_QUOTES);
            beginIndex = endIndex + 1;
            endIndex = phrase.indexOf(STRING_QUOTE, beginIndex);
        }
        if (beginIndex < phrase.length()) {
            tempString = phrase.substring(beginIndex, phrase.length());
            result.append(tempString);
        }
        // final delimiter
        result.append(STRING_QUOTE);
        return result.toString();

    }

}
