/*
 * Exports a flash cache's performance modeling data to a delimited text file that the user picks.
 * writeDataToFile builds and shows a save chooser, and the chooser's window listener does the
 * actual writing when the chooser closes. The two share the chooser fields, so writeDataToFile
 * must run before any close event reaches the listener. The last-used directory is read from and
 * written back to PreferenceStore under one key string, which must stay identical in both places.
 * The file holds a summary block, a copy of the volume table, the predicted cache-size series, and
 * SSD and HDD read and write series, and the outcome goes to
 * FlashCachePerformanceModelingJFrame.setIsSaved.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.performancemonitor.Counter;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsData;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/**
 * Package-private; a caller builds one with the facade, cache info, analytics data, volume table
 * model and owner window, then calls writeDataToFile.
 */
class SaveFlashCachePerfModelingData 
{ 
   /*Static Values*/
	private static int MILLIES_FACTOR = 1000;
   
   /*Local Variables*/
	private VolumeListTableModel m_TableData;
	/**
	 * Owner window, used as the parent for both the chooser and the error dialog.
	 */
	private Window m_Parent;
	/**
	 * Set by writeDataToFile and read by the listener for the chosen directory; it stays null
	 * until writeDataToFile runs.
	 */
	private PMJFileChooser m_PMChooser;
    /**
     * The Swing chooser held inside m_PMChooser; the listener reads the selected file from it
     * after the window closes.
     */
    private JFileChooser m_Chooser;
    /**
     * The file picked in the latest approved save; it stays null until the user approves a
     * selection.
     */
    private File m_SelectedFile = null;
	/**
	 * Extension appended to the chosen path when absent; it is set from the SAVE_FILTER_COMMA
	 * resource just before writing.
	 */
	private String m_DefaultExtension;
	/**
	 * May be null; the guarded summary values and the SSD and HDD series are then left empty,
	 * while their labels and delimiters are still written.
	 */
	private FlashCacheAnalyticsData m_AnalyticsData;
	/**
	 * Source of the cache label and current used capacity; unlike m_AnalyticsData it is used
	 * without a null check, so it must be set.
	 */
	private FlashCacheInfo m_FlashCacheInfo;
	/**
	 * Result of the latest write attempt: true after the writer is closed, false after an
	 * IOException; it is passed on to setIsSaved.
	 */
	private boolean m_IsDataSaved = false;
	/**
	 * Passed to getCacheSizeList together with the analytics data.
	 */
	private StorageArrayFacade m_Facade;
   
   /**
    * Constructor
    * 
    * @param facade The StorageArrayFacade used to get the cache size list
    * @param flashCache The FlashCacheInfo object used to get flash cache information like name, current capacity etc.
    * @param data The FlashCacheAnalyticsData object used to get flash cache's real or predicted analytics data
    * @param dataTableModel The TableModel which is used to show the list of volumes
    * @param parent The window from where this SaveFlashCachePerfModelingData class is launched
    */
   public SaveFlashCachePerfModelingData(StorageArrayFacade facade, FlashCacheInfo flashCache, FlashCacheAnalyticsData data, VolumeListTableModel dataTableModel, Window parent)
   {  
	   // Only stores references; no dialog or file work happens until writeDataToFile is called.
	   m_Facade = facade;
	   m_FlashCacheInfo = flashCache;
	   m_AnalyticsData = data;
	   m_TableData = dataTableModel;
	   m_Parent = parent;
   }
   
   /**
    * Shows the save dialog; the performance summary data is written to a comma-delimited text file once a file is chosen.
    * 
    */
   public void writeDataToFile()
   {
	   // Same resource the listener later uses as the extension, so the chooser filter and the
	   // appended extension agree.
	   String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
	   String commaDelimitFilterDescription = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
	   
	   ExtensionFileFilter logFilterCommaDelimit = new ExtensionFileFilter(commaDelimitFilterExtension, commaDelimitFilterDescription);

       // Null when no directory has been stored yet; the value goes to PMJFileChooser as its
       // starting directory.
       File savedDir = (File) PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.storage.flashcache.SaveFlashCachePerfModelingData");

       // The listener is attached here, before the chooser is shown, so the close event that
       // triggers writing reaches it.
       m_PMChooser = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(), savedDir, 28);
       // Kept in a field so the listener can read the selected file after the window closes.
       m_Chooser =  m_PMChooser.getPMJFileChooser();
       m_PMChooser.setTitle(Resource.getString("SAVE_DIALOG_TITLE"));

       m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
       m_Chooser.addChoosableFileFilter(logFilterCommaDelimit);

       m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
       // Turning off the accept-all filter leaves the delimited-text filter as the only choice.
       m_Chooser.setAcceptAllFileFilterUsed(false);
       // No file is written here; writing happens in PMJSaveWindowListener.windowClosed once this
       // window closes.
       m_PMChooser.setVisible(true);
   }
    
   /**
    * Listener for the file chooser window
    * 
    */
   class PMJSaveWindowListener extends WindowAdapter 
   {
      /**
       * Writes the data to the selected file when the chooser is closed with an approving response
       */
      @Override
      public void windowClosed(WindowEvent event)
      {
    	  // Only created when opening the file fails.
    	  MessagePanel messageBox = null;
		  String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
	       
         // The event window is cast to PMJFileChooser, so this listener must only be attached to
         // such choosers. Any response other than ID_OK ends the handler without writing and
         // without calling setIsSaved.
         if (((PMJFileChooser)event.getWindow()).getResponse() == PMJFileChooser.ID_OK)
         {
        	// The directory is stored before the selection is checked, so it is remembered even
        	// when no file was selected.
        	PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.storage.flashcache.SaveFlashCachePerfModelingData", m_PMChooser.getDirectory());
            m_SelectedFile = m_Chooser.getSelectedFile();

            // A null selection skips writing and leaves the saved state unreported.
            if (m_SelectedFile != null)
            {                    
            	 try
            	 {
            		 // One column index shared by the header loop and every row loop.
            		 int k;

                     m_DefaultExtension = commaDelimitFilterExtension;
                     // FileWriter on this path replaces the contents of any existing file with the
                     // same name.
                     File theFile = new File(SamUtilities.addExtensionIfNotPresent(m_Chooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));

                     // Only this constructor can raise the IOException caught below; PrintWriter
                     // methods record errors instead of throwing, so write failures after opening
                     // never reach the catch block.
                     FileWriter perfDataFileWriter = new FileWriter(theFile);
                     BufferedWriter perfDataBufferedWriter = new BufferedWriter(perfDataFileWriter);
                     // Auto-flush is on, so each println pushes the buffered text through to the
                     // file.
                     PrintWriter analyticsDataPrintWriter = new PrintWriter(perfDataBufferedWriter, true);

                     // Summary rows have the form label, delimiter, value; with label text Name, a
                     // comma delimiter and cache label X, this line reads Name,X.
                     analyticsDataPrintWriter.print(Resource.getString("NAME_LABEL"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     analyticsDataPrintWriter.print(m_FlashCacheInfo.getUserAssignedLabel());
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("START_TIME_LABEL"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     // With null analytics data the row keeps its label and delimiter but gets no
                     // value, so the summary keeps the same number of lines.
                     if(m_AnalyticsData != null)
                     {
            			 // The start time is multiplied by MILLIES_FACTOR (1000) before
            			 // formatting; a stored value of 5 becomes 5000 here.
            			 analyticsDataPrintWriter.print(DateTimeUtils.getDateTimeString(m_AnalyticsData.getStartTime() * MILLIES_FACTOR));
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("STOP_TIME_LABEL"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if(m_AnalyticsData != null)
                     {
            		 	analyticsDataPrintWriter.print(DateTimeUtils.getDateTimeString(m_AnalyticsData.getStopTime() * MILLIES_FACTOR));
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("DURATION_LABEL"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if(m_AnalyticsData != null)
                     {
	                     // The duration text comes from a Counter given the same scaled start and
	                     // stop times as the two rows above.
	                     Counter duration = new Counter(1, m_AnalyticsData.getStartTime() * MILLIES_FACTOR,
	                    		 m_AnalyticsData.getStopTime() * MILLIES_FACTOR);
	                     analyticsDataPrintWriter.print(duration.getText());
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("CURRENT_CAPACITY_LABEL"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     
                     // Capacity is written even when analytics data is null, because it comes from
                     // m_FlashCacheInfo.
                     analyticsDataPrintWriter.print(DisplayCapacity.format(m_FlashCacheInfo.getCurrentUsedCapacity(), 
                    		 true).toString());
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("READ_WRITE_RATIO_LABEL"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));

                     if(m_AnalyticsData != null)
                     {
	                     // Both percentages are computed from the real cache analytics and fill
	                     // the READ_WRITE_RATIO pattern as arguments 0 and 1.
	                     analyticsDataPrintWriter.print(MessageFormat.format(Resource.getString("READ_WRITE_RATIO"),
	                    		 FlashCachePerformanceModelingJFrame.calculateReadPercent(m_AnalyticsData.getRealCacheAnalytics()), 
	                    		 FlashCachePerformanceModelingJFrame.calculateWritePercent(m_AnalyticsData.getRealCacheAnalytics())));
                     }
                     
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("NUMBER_OF_VOLUMES_LABEL"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     // The table's row count, the same value that bounds the data-row loop below.
                     analyticsDataPrintWriter.print(m_TableData.getRowCount());
                     analyticsDataPrintWriter.println();
                     // The second println leaves a blank line between the summary and the table.
                     analyticsDataPrintWriter.println();
                     //For List of Volumes table
                     for (k = 0; k < m_TableData.getColumnCount(); k++)
                     {
                        // A delimiter goes only between columns, so columns A, B and C give A,B,C
                        // with no trailing delimiter.
                        if (k > 0)
                        {
                        	analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                        }
           				
           				// toString is called on each column name directly, so every name must be
           				// non-null.
           				analyticsDataPrintWriter.print(m_TableData.getColumnName(k).toString());
                     }
                     analyticsDataPrintWriter.println();
                     
                     // One output line per table row, with cells in column order, matching the
                     // header layout.
                     for (int j = 0; j < m_TableData.getRowCount(); j++)
                     {
                        for (k = 0; k < m_TableData.getColumnCount(); k++)
                        {
                           if (k > 0)
                           {
                              analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                           }
                           
                           // Each cell is converted with toString, so every cell value must be
                           // non-null; a null would throw a NullPointerException, which the
                           // IOException handler does not catch.
                           analyticsDataPrintWriter.print(m_TableData.getValueAt(j,  k).toString());
                        }
                        
                        analyticsDataPrintWriter.println();
                     }
                     
                     //for predicted data
                     analyticsDataPrintWriter.println();
                     // These three lists are fetched even when analytics data is null; each row
                     // below checks its own list for null instead.
                     Integer[] cacheSizeList = FlashCachePerformanceModelingJFrame.getCacheSizeList(m_AnalyticsData, m_Facade);
                     Integer[] hitpercentageList = FlashCachePerformanceModelingJFrame.getCacheHitPercentageList(m_AnalyticsData);
                     Long[] responseTimeList = FlashCachePerformanceModelingJFrame.getResponseTimeList(m_AnalyticsData);
                     
                     // Series rows put a delimiter after every value, so sizes 10 and 20 give
                     // label,10,20, with a trailing delimiter, unlike the table rows.
                     analyticsDataPrintWriter.print(Resource.getString("GRAPH_XVALUE"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if(cacheSizeList != null)
                     {
                         for (Integer cacheSize : cacheSizeList)
                         {
    	    				 analyticsDataPrintWriter.print(cacheSize);
    	                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                         }
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("GRAPH_IO_YVALUE"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     // A null list leaves only the label and delimiter on this line.
                     if(hitpercentageList != null)
                     {
	                     for (Integer hit : hitpercentageList)
	                     {
	    				 	analyticsDataPrintWriter.print(hit);
	    				 	analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
	                     }
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("GRAPH_TIME_YVALUE"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if(responseTimeList != null)
                     {
	                     for (Long responseTime : responseTimeList)
	                     {
	    				 	analyticsDataPrintWriter.print(responseTime);
	    				 	analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
	                     }
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.println();

                     // Writes the same responseTimeList values as the GRAPH_TIME_YVALUE row, under
                     // a different label.
                     analyticsDataPrintWriter.print(Resource.getString("AVERAGE_RESPONSE_TIME"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if(responseTimeList != null)
                     {
    	                for (Long responseTime : responseTimeList)
    	                {
    					 	analyticsDataPrintWriter.print(responseTime);
    					 	analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
    	                }
                     }
                     analyticsDataPrintWriter.println();

                     analyticsDataPrintWriter.println();

                     // All six lists are fetched before any null check; the loops below read them
                     // only when m_AnalyticsData is not null.
                     ArrayList<Long> ssdResponseTimeList = FlashCachePerformanceModelingJFrame.getSSDResponsetimeList(m_AnalyticsData);
                     ArrayList<Float> ssdHitPercentList = FlashCachePerformanceModelingJFrame.getSSDReadPercentList(m_AnalyticsData);
                     ArrayList<Long> hddResponseTimeList = FlashCachePerformanceModelingJFrame.getHDDResponsetimeList(m_AnalyticsData);
                     ArrayList<Float> hddReadPercentList = FlashCachePerformanceModelingJFrame.getHDDReadPercentList(m_AnalyticsData);
                     ArrayList<Long> hddWriteResponseTimeList = FlashCachePerformanceModelingJFrame.getHDDWriteResponseTimeList(m_AnalyticsData);
                     ArrayList<Float> hddWritePercentList = FlashCachePerformanceModelingJFrame.getWritePercentList(m_AnalyticsData);

                     // Each SSD and HDD block is a heading line, then a response-time row and a
                     // percentage row, then a blank line.
                     analyticsDataPrintWriter.print(Resource.getString("SSD_READS"));
           			analyticsDataPrintWriter.println();
           			analyticsDataPrintWriter.print(Resource.getString("IO_RESPONSE_TIME"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if (m_AnalyticsData != null)
                     {
                     	// Walks the list by index, with the same trailing-delimiter layout as the
                     	// predicted rows.
                     	for (int index = 0; index < ssdResponseTimeList.size(); index++)
                     	{
                 			analyticsDataPrintWriter.print(ssdResponseTimeList.get(index));
                 			analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     	}
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.print(Resource.getString("IO_HIT_PERCENT"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if (m_AnalyticsData != null)
                     {
                     	for (int index = 0; index < ssdHitPercentList.size(); index++)
                     	{
                 			analyticsDataPrintWriter.print(ssdHitPercentList.get(index));
                 			analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     	}
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.println();

                     analyticsDataPrintWriter.print(Resource.getString("HDD_READS"));
           			analyticsDataPrintWriter.println();
           			analyticsDataPrintWriter.print(Resource.getString("IO_RESPONSE_TIME"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if (m_AnalyticsData != null)
                     {
                     	for (int index = 0; index < hddResponseTimeList.size(); index++)
                     	{
                 			analyticsDataPrintWriter.print(hddResponseTimeList.get(index));
                 			analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     	}
                     }
                     analyticsDataPrintWriter.println();
                     // The HDD read block reuses the IO_HIT_PERCENT label, filled from
                     // getHDDReadPercentList.
                     analyticsDataPrintWriter.print(Resource.getString("IO_HIT_PERCENT"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if (m_AnalyticsData != null)
                     {
                     	for (int index = 0; index < hddReadPercentList.size(); index++)
                     	{
                 			analyticsDataPrintWriter.print(hddReadPercentList.get(index));
                 			analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     	}
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.println();

                     analyticsDataPrintWriter.print(Resource.getString("HDD_WRITES"));
           			analyticsDataPrintWriter.println();
           			analyticsDataPrintWriter.print(Resource.getString("IO_RESPONSE_TIME"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if (m_AnalyticsData != null)
                     {
                     	for (int index = 0; index < hddWriteResponseTimeList.size(); index++)
                     	{
                 			analyticsDataPrintWriter.print(hddWriteResponseTimeList.get(index));
                 			analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     	}
                     }
                     analyticsDataPrintWriter.println();
                     // The HDD write block also uses the IO_HIT_PERCENT label, filled from
                     // getWritePercentList.
                     analyticsDataPrintWriter.print(Resource.getString("IO_HIT_PERCENT"));
                     analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if (m_AnalyticsData != null)
                     {
                     	for (int index = 0; index < hddWritePercentList.size(); index++)
                     	{
                 			analyticsDataPrintWriter.print(hddWritePercentList.get(index));
                 			analyticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     	}
                     }
                     analyticsDataPrintWriter.println();
                     analyticsDataPrintWriter.println();

                     // Reached only when no exception occurred; close then releases the file.
                     analyticsDataPrintWriter.flush();
                     analyticsDataPrintWriter.close();

                     // Set only after close, so true means every row was handed to the writer.
                     m_IsDataSaved = true;
                 }
                 catch (IOException ioe)
                 {
                	 // On an open failure the flag is cleared and a modal error dialog is shown on
                	 // the owner window.
                	 m_IsDataSaved = false;
                	 messageBox = new MessagePanel(Resource.getString("SAVE_DIALOG_TITLE"), Resource.getString("ERROR_WRITING_FILE"), 2, DialogPanel.ButtonOption.OK);
    			     messageBox.setDefaultButton(MessagePanel.OK_LABEL);
    			     messageBox.setVisible(true);
    			     messageBox.showDialog(m_Parent, true);
                 }
            	 
            	 // Reached after both success and IOException, so the frame always gets the latest
            	 // outcome; it is skipped on cancel or a null selection.
            	 FlashCachePerformanceModelingJFrame.setIsSaved(m_IsDataSaved);
            }
         }
      }
   }
}
