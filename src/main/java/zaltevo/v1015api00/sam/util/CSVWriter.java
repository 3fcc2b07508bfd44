package zaltevo.v1015api00.sam.util;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class CSVWriter
{
    /**
     * An CSV writer class useful for a producing array of data, primarily for text copy 
     * of a Menu or Table. There are three ways to construct a CSVWriter -- with a
     * file, with a String representing a file name, or with a PrintWriter (for console
     * output). The setOutputData should be called with an ArrayList of String[]s for the
     * entire table, and the writeSimpleReport should be called if all that's required is
     * the data. Several functions are devoted to writing segments of the report.
     */
    
    private final String STRING_QUOTE = "\"";
    private final String TWO_DOUBLE_QUOTES = "\"\"";
    private final String COMMA = ",";
    
    private File m_File = null;         // for writing to file
    private String m_FileName = null;   // alternativly a path plus filename
    
    private PrintWriter m_PrintWriter = null; // for an existing PrintWriter

    private ArrayList m_OutputData = null;  // ArrayList of String[]s
    
    private String [] m_Headings = null;    // array of Strings with headings
    private String m_ReportTitle = null;    // string that is prepended to the output data

    public CSVWriter ()
    {
        m_PrintWriter = new PrintWriter (new FilterOutputStream (System.out)
        {
            public void write (byte[] b, int off, int len) throws IOException
            {
                out.write (b, off, len);
            }

            public void close () throws IOException
            {
                flush ();   // leave the console open
            }
        }, true);
    }

    public CSVWriter (String filename)
    {
        m_FileName = filename;
        m_File = new File (m_FileName);
    }

    public CSVWriter (String reportTitle, String [] columnHeadings, File file)
    {
        m_File = file;
        m_ReportTitle = reportTitle;
        setHeadings (columnHeadings);
    }
    
    public CSVWriter (File file)
    {
        m_File = file;
    }

    public CSVWriter (PrintWriter printWriter)
    {
        m_PrintWriter = printWriter;
    }

    public void setOutputData (ArrayList data)
    {
        m_OutputData = new ArrayList ();
        for (String[] oneRow : (ArrayList<String[]>)data)
        {
            m_OutputData.add (oneRow);
        }
    }

    public void openWriter () throws IOException
    {
        if (m_File == null)
            throw new IOException ("Output File is not defined");

        if (m_PrintWriter == null)
        {
            m_PrintWriter = new PrintWriter (new FileWriter (m_File));
        }   
    }
    
    public void closeWriter () throws IOException
    {
        if (m_PrintWriter != null)
        {
            m_PrintWriter.close ();
            m_PrintWriter = null;   // force user to reset to count on it open;
        }       
    }
    
    public void setHeadings (String[] headings)
    {
        m_Headings = new String [headings.length];
        System.arraycopy (headings, 0, m_Headings, 0, headings.length);  
    }
    
    public void setTitle (String reportTitle)
    {
        m_ReportTitle = reportTitle;
    }
    
    /** write a report that just has string values */
    public void writeSectionReport (String[] values, String heading) throws IOException
    {
        if (values == null || heading == null)
        {
            Trace.println (79, "CSVWriter: Strings[] and String must be submitted as data");
            return;
        }
        
        m_PrintWriter.println();
        m_PrintWriter.println();
        m_PrintWriter.println (doubleQuotes (heading));
        m_PrintWriter.println();
        for (int i=0; i<values.length; i++)
        {
            m_PrintWriter.println (doubleQuotes (values[i]));
        }
        m_PrintWriter.println();
        
        m_PrintWriter.flush();
        
    }
    
    public void writeReportBody (String reportTitle) throws IOException
    {
        StringBuffer row = new StringBuffer (200);
        
        if (m_OutputData == null)
        {
            Trace.println (79, "CSVWriter: Array List of Strings[] must be submitted as data");
            return;
        }
        
        String title = doubleQuotes (reportTitle);
        m_PrintWriter.println(title);
        m_PrintWriter.println();  
        
        writeHeadings ();
        
        for (String [] columns : (ArrayList<String[]>)m_OutputData)
        {
                StringBuffer outputString = new StringBuffer (200);
                for (int i=0; i<columns.length; i++)
                {
                    outputString.append (doubleQuotes (columns[i]));
                    if (i < columns.length - 1)
                        outputString.append (COMMA);
                }
                m_PrintWriter.println (outputString.toString());            
        }
        m_PrintWriter.flush();
    }
    
    public void writeSimpleReport () throws IOException
    {
        writeTitle ();
        writeHeadings ();
        
        if (m_OutputData == null)
        {
            Trace.println (79, "CSVWriter: Array List of Strings[] must be submitted as data");
            return;
        }
        
        for (String [] columns : (ArrayList<String[]>)m_OutputData)
        {
                StringBuffer outputString = new StringBuffer (200);
                for (int i=0; i<columns.length; i++)
                {
                    outputString.append (doubleQuotes (columns[i]));
                    if (i < columns.length - 1)
                        outputString.append (COMMA);
                }
                m_PrintWriter.println (outputString.toString());            
        }
    }
    
    public void writeTitle ()
    {
        String reportTitle = "";

        if (m_ReportTitle != null)
            reportTitle = m_ReportTitle;

        if (reportTitle.length() > 0)
        {
            String title = doubleQuotes (reportTitle);
            m_PrintWriter.println(title);
            m_PrintWriter.println();
            m_PrintWriter.println();  
        }
    }
    
    public void writeHeadings ()
    {
        StringBuffer row = new StringBuffer ();
        
        if (m_Headings == null)
            return;

        for (int i=0; i<m_Headings.length; i++)
        {
            row.append (doubleQuotes (m_Headings[i]));
            if (i < m_Headings.length - 1)
                row.append (COMMA);
        }
        m_PrintWriter.println (row.toString());
        m_PrintWriter.println();        
    }
        
    /**
     *  This method checks the string for double quotes and doubles
     *  them up if they occur. The string is then encased in double
     *  quotes.
     */
    private String doubleQuotes (String input) 
    {
      if (input == null)
      {
          return "";
      }

      StringBuffer r = new StringBuffer (200);
      int idx = 0;
      int lastIdx = 0;
      
      // input doesn't need to be escaped
      if (input.indexOf (STRING_QUOTE) < 0) 
      {
          return new StringBuffer().append(STRING_QUOTE).append(
                  input).append(STRING_QUOTE).toString();
      }

      // input needs escaping
      idx = input.indexOf (STRING_QUOTE);
      r.append (STRING_QUOTE);

      while (idx >= 0) 
      {
          r.append (input.substring (lastIdx, idx));
          r.append(TWO_DOUBLE_QUOTES);
          lastIdx = idx + 1;
          idx = input.indexOf (STRING_QUOTE, lastIdx);
      }

      if (lastIdx < input.length()) 
      {
          r.append(input.substring(lastIdx, input.length()));
      }

      r.append (STRING_QUOTE);

      return r.toString();

    }
    
}
