package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * CSVWriter writes a report in comma separated variable format to a file.
 * Strings containing double quote marks are scanned and individual double 
 * quote marks are converted to double double quode marks.
 * 
 *
 */
/* Public Methods:
 *  Constructor
 *  void setHeadings(String[] headings);
 *  void setTitle(String title);
 *  void writeHeadings();      
 *  void writeTitle(); 
 *  void writeSimpleReport();
 *  void writeReportBody(String msg);
 *  void writeSectionReport(String[] items, String sectionTitle) throws IOException;
 * 
 */
public class CSVWriter {

   private final String STRING_QUOTE = "\"";
   private final String TWO_DOUBLE_QUOTES = "\"\"";
   private final String COMMA = ",";
   
   private File m_File = null;
   private String m_FileName = null;
   private PrintWriter m_PrintWriter = null;
   private boolean m_StdOut = false;
   private ArrayList m_OutputData = null;
   
   private String[] m_Headings = null;
   private String m_ReportTitle = null;
   
   /* 
      CONSTRUCTORS
   */
   
   /**
    * Standard constructor. A number of constructors are provided and various
    * of them may be used.  This version can be used in the following way.
    * 
    * setTitle
    * SetHeadings
    * setOutputData
    * (setOutputValues)
    * openWriter (only one call)
    * writeHeadings
    * writeReportBody (optional)
    * writeSimpleReport (one to many)
    * closeWriter (only one call)
    *  
    */
   public CSVWriter() {
      m_PrintWriter = new PrintWriter(System.out, true);
      m_StdOut = true;
   }

   /**
    * Alternate constructor 
    * @param file   The name of the file to use.
    */
   public CSVWriter(String file) {
      m_FileName = file;
      m_File = new File(m_FileName);
      
   }

   /**
    * Alternate constructor 
    * @param title   The title of the report
    * @param headings   Array of column headings
    * @param file   The file name object to use.
    */
   public CSVWriter(String title, String[] headings,File file) {
      
      m_File = file;
      m_ReportTitle = title;
      setHeadings(headings);
   }
   /**
    * Alternate constructor 
    * @param file   The file name object to use.
    */
   public CSVWriter(File file) {
      m_File = file;
   }
   
   /**
    * Alternate constructor 
    * @param writer   A PrintWriter to use.
    */
   public CSVWriter(PrintWriter writer) {
      m_PrintWriter = writer;
   }
   
   /* 
      SETTERS
   */
   /**
    * Set the output data for the report.  ArrarList contains String[].
    * @param outputDataSet Array of String[] containing the output data.
    */
   public void setOutputData(ArrayList outputDataSet){
      m_OutputData = new ArrayList();
      Iterator i = outputDataSet.iterator();
      while (i.hasNext()){
         String[] strings = (String[])i.next();
         m_OutputData.add(strings);
      }
   }

   /**
    * Open the file writer if it has not already been opened.
    * @throws IOException
    */
   public void openWriter() throws IOException {

      if (m_File == null && m_PrintWriter == null)
         throw new IOException("Output File is not defined");
 
      if (m_PrintWriter == null) {
         m_PrintWriter = new PrintWriter(new FileWriter(m_File));
      }
      
   }
   /**
    * Close the file writer if it is opened.
    * @throws IOException
    */
   public void closeWriter() throws IOException {
      
      if (m_PrintWriter != null) {
         if (m_StdOut)
            m_PrintWriter.flush();
         else
            m_PrintWriter.close();
         m_PrintWriter = null;
      }
   }
   
   /**
    * Set the report headings 
    * @param headings Array of headings for the columns
    */
   public void setHeadings(String[] headings){
      
      m_Headings = new String[headings.length];
      System.arraycopy(headings, 0, m_Headings, 0, headings.length);
   }
   
   /**
    * Sets the report title.
    * @param title  The title of the report.
    */
   public void setTitle(String title){
      m_ReportTitle = title;
   }
   
   /**
    * Write a section of a report with section title and cell strings.
    * @param items   Array of items for this section
    * @param title   The section title
    * @throws java.io.IOException
    */
   public void writeSectionReport(String[] items, String title) throws IOException {
      
      if (items == null || title == null){
         Trace.println(79,"CSVWriter: Strings[] and String must be submitted as data");
         return;
      }
      
      String string;
      m_PrintWriter.println();
      m_PrintWriter.println();
      string = doubleQuotes(title);
      m_PrintWriter.println(string);
      m_PrintWriter.println();

      for (int k = 0; k < items.length; k++) {         
         string = doubleQuotes(items[k]);         
         m_PrintWriter.println(string);
      }      
      m_PrintWriter.println();
      m_PrintWriter.flush();
   }

   /**
    * Write the body of the report by writing a provided title, the headings
    * and one quoted, comma separated line per entry of the output data.
    * 
    * @param title Title of the report
    * @throws java.io.IOException
    */
   public void writeReportBody(String title) throws IOException{
      
      StringBuffer buffer = new StringBuffer(200);
      
      if (m_OutputData == null){
         Trace.println(79,"CSVWriter: Array List of Strings[] must be submitted as data");
         return;         
      }
      
      String string = doubleQuotes(title);
      m_PrintWriter.println(string);     
      m_PrintWriter.println(); 

      writeHeadings();
      
      Iterator i = m_OutputData.iterator();      
      while (i.hasNext()){
         
         String[] strings = (String[]) i.next();
         buffer = new StringBuffer(200);
         for (int k = 0; k < strings.length; k++) {
            
            string = doubleQuotes(strings[k]);
            buffer.append(string);
            if (k < (strings.length - 1))
               buffer.append(COMMA);
         }      
         m_PrintWriter.println(buffer.toString());
      }      
      m_PrintWriter.flush();
   }   

   /**
    * Write a simple report, which automatically includes the report
    * title and headings and uses a stored array list of strings as the report body.
    * @throws IOException
    */
   public void writeSimpleReport() throws IOException{      
       writeSimpleReport(true);      
   }

   /**
    * Write a simple report, which automatically uses a stored array list of strings as the report body
    * while optionally including the report title and headings.
    * @param includeHeader    Include the header when writing the report.
    * @throws IOException
    */
   public void writeSimpleReport(boolean includeHeader) throws IOException{
      
      if (includeHeader){
         writeTitle();
         writeHeadings();
      }
      
      if (m_OutputData == null){
         Trace.getComponent(79).println(Level.WARNING, "CSVWriter: Array List of Strings[] must be submitted as data",
               new Object[0]);
         return;         
      }
      
      Iterator i = m_OutputData.iterator();      
      while (i.hasNext()){
         
         String[] strings = (String[]) i.next();
         StringBuffer buffer = new StringBuffer(200);      
         for (int k = 0; k < strings.length; k++) {
            
            String  string = doubleQuotes(strings[k]);
            buffer.append(string);
            if (k < (strings.length - 1))
               buffer.append(COMMA);
         }      
         m_PrintWriter.println(buffer.toString());
      }
   }

   /**
    * Writes the title to the report, followed by two blank lines, if a title is set.
    */
   public void writeTitle(){
      
      String string = "";      
      
     if (m_ReportTitle != null)
         string = m_ReportTitle;
      
      if (string.length() > 0){
      
         string = doubleQuotes(string);
         m_PrintWriter.println(string);     
         m_PrintWriter.println();
         m_PrintWriter.println();
      }
   }

   /**
    * Writes report headings in the report.
    */
   public void writeHeadings(){
      
      StringBuffer headingRecord = new StringBuffer();
      for (int k = 0; k < m_Headings.length; k++) {
         String string = doubleQuotes(m_Headings[k]);
         headingRecord.append(string);
         if (k < (m_Headings.length - 1))
            headingRecord.append(COMMA);
      }
      m_PrintWriter.println(headingRecord.toString());     
      m_PrintWriter.println();
   }

   /**
    * Strings are always enclosed in double quote marks; a null string becomes empty.
    * If a double quote is encountered it is converted to two double quote marks.
    * @param string
    * @return  The new string to be output to the report
    */
   private String doubleQuotes(String string) {
      
      String inputString = string;
      int start = 0;
      int k = 0;
      
      
     
      StringBuffer buffer = new StringBuffer(200);
      int n = 0;
      
      if (string == null)
         return "";
      
      if (string.indexOf(STRING_QUOTE) < 0){
         return STRING_QUOTE + string + STRING_QUOTE;
      }

      k = string.indexOf(STRING_QUOTE);
      
      buffer.append(STRING_QUOTE);
      
      while (k >= 0) {
         
         buffer.append(string.substring(start, k));
         buffer.append(TWO_DOUBLE_QUOTES);
         start = k+1;
         k = string.indexOf(STRING_QUOTE, start);         
      }
      
      if (start < string.length())
         buffer.append(string.substring(start, (string.length())));   
      
      buffer.append(STRING_QUOTE);
      
      return buffer.toString();
   }
}
