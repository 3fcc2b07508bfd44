/*
 * Writes comma-separated reports in which every field is wrapped in double quotes and any interior
 * quote is doubled. Output goes to a caller-supplied PrintWriter, to System.out for the
 * no-argument constructor, or to a writer that openWriter opens on the File. A typical sequence
 * sets headings, title and rows, calls openWriter for File-based instances, then one or more write
 * methods, then closeWriter. The write methods use m_PrintWriter directly, so a writer must exist
 * before any of them is called.
 */
package zaltevo.v1080api06.sam.util;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class CSVWriter {
    
    private final  String STRING_QUOTE = "\"";
    private final  String TWO_DOUBLE_QUOTES = "\"\"";
    private final  String COMMA = ",";
    
    private  File	m_File = null;
    private  String m_FileName = null;
    private  PrintWriter m_PrintWriter = null;
    /**
     * Holds one String[] per output row; the list is rebuilt by setOutputData, but the row arrays
     * themselves are shared with the caller.
     */
    private  ArrayList m_OutputData = null;
    private  String[] m_Headings = null;
    private  String m_ReportTitle = null;
    
    
    /**
     * Autoflush is on, so each println reaches System.out immediately.
     */
    public CSVWriter () {
        m_PrintWriter = new PrintWriter(System.out, true);
    }
    
    
    
    public CSVWriter (String fileName) {
        m_FileName = fileName;
        m_File = new File(fileName);
    }
    
    
    
    public CSVWriter (String reportTitle, String[] headings, File file) {
        m_File = file;
        m_ReportTitle = reportTitle;
        setHeadings (headings);
    }
    
    
    
    public CSVWriter (File f) {
        m_File = f;
    }
    
    
    
    public CSVWriter (PrintWriter writer) {
        m_PrintWriter = writer;
    }
    
    
    
    /**
     * Each element is cast to String[] here, so a wrong element type fails at this call rather
     * than later during writing.
     */
    public void setOutputData (ArrayList data) {
        m_OutputData = new ArrayList ();
        for (Iterator i = data.iterator(); i.hasNext(); ) {
            String[] strings = (String[]) i.next();
            m_OutputData.add (strings);
        }
    }
    
    
    
    /**
     * A File is required even when a PrintWriter already exists; an existing writer is kept rather
     * than replaced.
     */
    public void openWriter () throws IOException {
        if (m_File == null)
			throw new IOException ("Output File is not defined");
        if (m_PrintWriter == null)
            m_PrintWriter = new PrintWriter (new FileWriter (m_File));
    }
    
    
    
    /**
     * Resetting the field to null lets a later openWriter open a fresh writer on the same File.
     */
    public void closeWriter () throws IOException {
        if (m_PrintWriter != null) {
            m_PrintWriter.close();
            m_PrintWriter = null;
        }
    }
    
    
    
    public void setHeadings (String[] headings) {
        m_Headings = new String[headings.length];
        System.arraycopy (headings, 0, m_Headings, 0, headings.length);
    }
    
    
    
    public void setTitle (String aTitle) {
        m_ReportTitle = aTitle;
    }
    
    
    
    /**
     * Writes two blank lines, the quoted title, a blank line, then each heading on its own line
     * rather than joined by commas, and finally a blank line. If either argument is null, only the
     * trace message is produced.
     */
    public void writeSectionReport (String[] headings, String aTitle) throws IOException {
        if (headings == null || aTitle == null) {
            Trace.println (79, 
                "CSVWriter: Strings[] and String must be submitted as data");
            return;
        }
        
        String quotedTitle;
        m_PrintWriter.println();
        m_PrintWriter.println();
        quotedTitle = doubleQuotes (aTitle);
        m_PrintWriter.println (quotedTitle);
        m_PrintWriter.println();
        for (int i = 0; i < headings.length; i++) {
            m_PrintWriter.println (doubleQuotes (headings[i]));
        }
        m_PrintWriter.println();
        m_PrintWriter.flush();
    }
    
    
    
    /**
     * Writes the quoted label, a blank line, the heading row, then one line per row, and flushes.
     * It needs both rows and headings to be set; missing rows produce only the trace message.
     */
    public void writeReportBody (String aLabel) throws IOException {
        StringBuffer line = new StringBuffer (200);
        String[] strings;
        if (m_OutputData == null) {
            Trace.println (79, 
                "CSVWriter: Array List of Strings[] must be submitted as data");
            return;
        }
            
        aLabel = doubleQuotes (aLabel);
        m_PrintWriter.println (aLabel);
        m_PrintWriter.println();
        writeHeadings ();
        for (Iterator i = m_OutputData.iterator(); i.hasNext(); ) {
            strings = (String[]) i.next();
            line = new StringBuffer (200);
            for (int j = 0; j < strings.length; j++) {
                line.append (doubleQuotes (strings[j]));
                if (j < (strings.length - 1))
                    line.append (COMMA);
            }
            m_PrintWriter.println (line.toString());
        }
        m_PrintWriter.flush();
    }
    
    
    
    public void writeSimpleReport () throws IOException {
        StringBuffer line;
        String[] strings;
        
        writeTitle ();
        writeHeadings ();
        // This check comes after the title and headings are written, so those still appear when no
        // rows were set.
        if (m_OutputData == null) {
            Trace.println (79, 
                "CSVWriter: Array List of Strings[] must be submitted as data");
            return;
        }
            
        for (Iterator i = m_OutputData.iterator(); i.hasNext(); ) {
            strings = (String[]) i.next();
            line = new StringBuffer (200);
            // A comma goes only between fields, so the row {"a", "b"} becomes "a","b" with no
            // trailing comma.
            for (int j = 0; j < strings.length; j++) {
                line.append (doubleQuotes (strings[j]));
                if (j < (strings.length - 1))
                    line.append (COMMA);
            }
            // Unlike writeReportBody, this method does not flush, so output depends on autoflush
            // or a later closeWriter.
            m_PrintWriter.println (line.toString());
        }
    }
    

    
    /**
     * Nothing is written when the title is null or empty; otherwise the quoted title is followed
     * by two blank lines.
     */
    public void writeTitle () {
        String aLabel = "";
        String quotedLabel;
        
        if (m_ReportTitle != null)
            aLabel = m_ReportTitle;
        if (aLabel.length() > 0) {
            quotedLabel = doubleQuotes (aLabel);
            m_PrintWriter.println (quotedLabel);
            m_PrintWriter.println();
            m_PrintWriter.println();
        }
    }
    
    
    
    public void writeHeadings () {
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < m_Headings.length; i++) {
            line.append (doubleQuotes (m_Headings[i]));
            if (i < (m_Headings.length - 1))
                line.append (COMMA);
        }
        m_PrintWriter.println (line.toString());
        m_PrintWriter.println();
    }
				
    
    					
    /**
     * A null input returns an empty string, so that field appears with no quotes at all.
     */
    private String doubleQuotes (String aString) {
        String returnString = aString;
        StringBuffer newString = new StringBuffer (200);
        int strIdx = 0;
        int qIdx = -1;
        if (aString == null)
            return "";
        if (aString.indexOf (STRING_QUOTE) < 0)			// no '"'
            return (STRING_QUOTE + aString + STRING_QUOTE);
            
        qIdx = aString.indexOf (STRING_QUOTE);
        newString.append (STRING_QUOTE);				// prepend one
        // For a"b the loop runs once: it appends a, then two quotes, moves strIdx to 2, and finds
        // no further quote. The tail b and a closing quote follow, giving "a""b".
        while (qIdx >= 0) {						// interior '"'
            newString.append (aString.substring(strIdx, qIdx));
            newString.append (TWO_DOUBLE_QUOTES);
            strIdx = qIdx + 1;
            qIdx = aString.indexOf (STRING_QUOTE, strIdx);
        }
        // A trailing quote, as in ab", leaves strIdx equal to the length, so no tail is appended.
        if (strIdx < aString.length())
            newString.append (aString.substring (strIdx, aString.length()));
        newString.append (STRING_QUOTE);				// append one
        returnString = newString.toString();
        return returnString;
    }

}
