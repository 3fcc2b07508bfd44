/*
 * Exports the flash cache performance modeling view to a delimiter-separated text file that the
 * user picks in a save dialog. writeDataToFile builds and shows the chooser. The inner
 * PMJSaveWindowListener does the writing when that chooser window closes, and it reads the chooser
 * through the shared m_PMChooser and m_Chooser fields. The file holds a summary block, the volume
 * table, the graph series and separate SSD read, HDD read and HDD write series, and each row
 * starts with a localized label. The outcome goes to
 * FlashCachePerformanceModelingJFrame.setIsSaved, and the chooser's directory is kept in
 * PreferenceStore for the next save.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.performancemonitor.Counter;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsData;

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
 * This class saves the table data, a summary of the flash cache properties
 * and the modeling data into a comma delimited file chosen by the user.
 */

class SaveFlashCachePerfModelingData
{
    /**
     * Scales the analytics start and stop times by 1000 before they reach DateTimeUtils and
     * Counter, so a start of 100 and a stop of 160 are passed on as 100000 and 160000.
     */
    private static int MILLIES_FACTOR = 1000;

    /**
     * Supplies the header row, every data row and the volume count written in the summary.
     */
    private VolumeListTableModel m_TableData;
    private Window m_Parent;
    /**
     * Set by writeDataToFile and read later by the listener, so a save has to start through
     * writeDataToFile before the listener can do anything.
     */
    private PMJFileChooser m_PMChooser;
    /**
     * Inner JFileChooser of m_PMChooser, configured before the dialog is shown and queried for the
     * selected file after it closes.
     */
    private JFileChooser m_Chooser;
    private File m_SelectedFile = null;
    private String m_DefaultExtension;
    /**
     * When this is null, the summary rows guarded by it carry only their label and delimiter, and
     * the SSD and HDD series rows stay empty after their delimiter.
     */
    private FlashCacheAnalyticsData m_AnalyticsData;
    private FlashCacheInfo m_FlashCacheInfo;
    /**
     * True only after the whole file has been written and closed; forwarded to the frame after
     * every approved save that has a selected file.
     */
    private boolean m_IsDataSaved = false;
    private StorageArrayFacade m_Facade;

    /**
     * Stores the collaborators only; no dialog is shown and nothing is written until
     * writeDataToFile is called.
     */
    public SaveFlashCachePerfModelingData(
                                                    StorageArrayFacade       facade,
                                                    FlashCacheInfo           flashCacheInfo,
                                                    FlashCacheAnalyticsData  analyticsData,
                                                    VolumeListTableModel     tableData,
                                                    Window                   parent)
    {

     m_Facade = facade;
     m_FlashCacheInfo = flashCacheInfo;
     m_AnalyticsData = analyticsData;
     m_TableData = tableData;
     m_Parent = parent;
    }

    /**
     * Write data to a file as comma delimited
     * Add a file extension for the file
     * Asks user to select a directory to save the file to
     */
    public void writeDataToFile()
    {
        // The same extension string builds the filter here and is appended to the name in the
        // listener, so the filter and the saved name agree. The preference key read below is the
        // one the listener writes on approval, so the chooser opens in the directory kept from the
        // previous approved save.
        String  sExtension       = Resource.getString("SAVE_FILTER_COMMA");
        String  sDescription     = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");

        // create a filefilter for files of the selected type
        ExtensionFileFilter  filter  = new ExtensionFileFilter(sExtension, sDescription);

        // get default directory from the preferences
        File  defaultDir  = (File) PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.storage.flashcache.SaveFlashCachePerfModelingData");

        // get a new copy of the file chooser
        m_PMChooser      = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(), defaultDir, 28);
        // Both chooser references are kept in fields because the writing happens later in
        // PMJSaveWindowListener, which takes the selection from m_Chooser and the directory from
        // m_PMChooser.
        m_Chooser        = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(Resource.getString("SAVE_DIALOG_TITLE"));

        // Save mode, files only and no accept-all filter together leave the delimited-file filter
        // as the only choice offered.
        m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        m_Chooser.addChoosableFileFilter(filter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // do not use the all files filter
        m_Chooser.setAcceptAllFileFilterUsed(false);

        // display the chooser
        m_PMChooser.setVisible(true);

    }

    /**
     * Runs the export when the chooser window closes; unless the chooser reports the approve
     * response and a file is selected, nothing is written and the frame's saved flag is left as it
     * was.
     */
    class PMJSaveWindowListener extends WindowAdapter
    {
        @Override
        public void windowClosed(WindowEvent evt)
        {
            FileWriter             fw            = null;
            BufferedWriter         bw            = null;
            PrintWriter            out           = null;
            File                   file          = null;
            String                 tempFileName  = null;
            String                 fileName      = null;
            String          sExtension       = Resource.getString("SAVE_FILTER_COMMA");

            // The closing window is the PMJFileChooser created in writeDataToFile, and its
            // response decides whether anything is written.
            PMJFileChooser chooser = ((PMJFileChooser)evt.getWindow());

            // 14 is the chooser's approve response
            if (chooser.getResponse() == 14)
            {
                // save the current directory to preferences
                PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.storage.flashcache.SaveFlashCachePerfModelingData", m_PMChooser.getDirectory());

                // The selection is read from the m_Chooser field rather than from the event, which
                // ties this listener to the chooser most recently built by writeDataToFile.
                m_SelectedFile = m_Chooser.getSelectedFile();

                if (m_SelectedFile != null)
                {
                   try
                    {
                       m_DefaultExtension = sExtension;

                        //If the filename does not include the file extension
                        // then append file extension with filename
                        tempFileName = m_Chooser.getSelectedFile().getAbsolutePath();
                        // addExtensionIfNotPresent decides whether the extension is appended; its
                        // result, not the raw selection, names the file that is created.
                        fileName     = SamUtilities.addExtensionIfNotPresent(tempFileName, m_DefaultExtension);
                        file     =  new File(fileName);

                        // FileWriter creates the file or truncates an existing one at this path.
                        // PrintWriter methods never throw IOException, so the catch below is
                        // reached by failures while opening the file.
                        fw = new FileWriter(file);
                        bw = new BufferedWriter(fw);
                        // Autoflush is on, so each println pushes the buffered text through to the
                        // file.
                        out = new PrintWriter(bw, true);

//Write summary information
                       out.print(Resource.getString("NAME_LABEL"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       // Each summary row is label, delimiter, value and a line end; the rows
                       // below keep this shape even when the value is skipped.
                       out.print(m_FlashCacheInfo.getUserAssignedLabel());
                       out.println();

                     // Display I/O Type value

                      out.print(Resource.getString ("IO_TYPE_LABEL"));
                      out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                      out.print(m_FlashCacheInfo.getFlashCacheConfigTypeString());
                      out.println();

                       out.print(Resource.getString("START_TIME_LABEL"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                      if (m_AnalyticsData != null)
                      {

                         // The stored start time is multiplied by MILLIES_FACTOR before
                         // formatting, for example 100 becomes 100000.
                         out.print(DateTimeUtils.getDateTimeString(m_AnalyticsData.getStartTime()* MILLIES_FACTOR));
                      }

                       out.println();

                       out.print(Resource.getString("STOP_TIME_LABEL"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                      
                      if (m_AnalyticsData != null)
                      {
                       out.print(DateTimeUtils.getDateTimeString(m_AnalyticsData.getStopTime() * MILLIES_FACTOR));
                      }
                       out.println();

                       out.print (Resource.getString("DURATION_LABEL"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));

                      if (m_AnalyticsData != null)
                      {
                       // Counter receives both scaled endpoints, for example 100000 and 160000,
                       // and its text becomes the duration cell.
                       Counter  duration = new Counter(1, m_AnalyticsData.getStartTime()* MILLIES_FACTOR, m_AnalyticsData.getStopTime()* MILLIES_FACTOR);
                       out.print(duration.getText());
                      }

                       out.println();

                       out.print (Resource.getString("CURRENT_CAPACITY_LABEL"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       long currentUsedCapacity = m_FlashCacheInfo.getCurrentUsedCapacity();
                       // The used capacity is written as the text DisplayCapacity produces, not as
                       // the raw long.
                       DisplayCapacity capacityString = DisplayCapacity.format(currentUsedCapacity,true);
                       out.print(capacityString.toString());
                       out.println();

                     //Display the read/write ratio
                      out.print(Resource.getString("READ_WRITE_RATIO_LABEL"));
                      out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                     if (m_AnalyticsData != null)
                      {
                       // The read and write percentages, both computed from the real cache
                       // analytics, fill the two placeholders of the READ_WRITE_RATIO pattern in
                       // that order.
                       out.print(MessageFormat.format(Resource.getString("READ_WRITE_RATIO"),
                                                       FlashCachePerformanceModelingJFrame.calculateReadPercent(m_AnalyticsData.getRealCacheAnalytics()),
                                                       FlashCachePerformanceModelingJFrame.calculateWritePercent(m_AnalyticsData.getRealCacheAnalytics())));
                      }
                      out.println();

                      out.print(Resource.getString("NUMBER_OF_VOLUMES_LABEL"));
                      out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                      // The same row count drives the data loop below, so the summary count equals
                      // the number of data rows written.
                      out.print(m_TableData.getRowCount());
                      out.println();

                       // A blank line separates the summary block from the table.
                       out.println();

//Write table data
                       for (int col = 0; col < m_TableData.getColumnCount(); col++)
                       {
                          // The delimiter goes before every column except the first, so header and
                          // data rows end without a trailing delimiter, unlike the series rows
                          // further down.
                          if (col > 0)
                          {
                            out.print(Resource.getString ("COMMA_FIELD_DELIMITER"));
                          }
                          out.print(m_TableData.getColumnName(col).toString());
                       }
                       out.println();

                       for (int row = 0; row < m_TableData.getRowCount(); row++)
                       {
                          for (int col = 0; col < m_TableData.getColumnCount(); col++)
                          {
                              if (col > 0)
                                out.print(Resource.getString("COMMA_FIELD_DELIMITER"));

                             // Cells are written in column order through toString, matching the
                             // header written above.
                             out.print(m_TableData.getValueAt(row, col).toString());
                          }
                          out.println();
                       }

//Write graph data

                       Integer[] cacheSize = FlashCachePerformanceModelingJFrame.getCacheSizeList(m_AnalyticsData,m_Facade);
                        // The three graph arrays come from static helpers of
                        // FlashCachePerformanceModelingJFrame; a null array leaves its row with
                        // only the label and one delimiter.
                        Integer[] hitPercent = FlashCachePerformanceModelingJFrame.getCacheHitPercentageList(m_AnalyticsData);
                        Long[] responseTime = FlashCachePerformanceModelingJFrame.getResponseTimeList(m_AnalyticsData);


                      out.println ();

                       out.print(Resource.getString ("GRAPH_XVALUE"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       if(cacheSize != null)
                       {
                        // Every value is followed by a delimiter, so three sizes give the label, a
                        // delimiter, then three values each trailed by a delimiter.
                        for(Integer size : cacheSize)
                        {
                            out.print(size);
                            out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                        }
                       }
                       out.println();
                       
                       out.print(Resource.getString ("GRAPH_IO_YVALUE"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       if(hitPercent != null)
                      {
                           for(Integer percent : hitPercent)
                           {
                            out.print(percent);
                            out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                           }
                        }
                       out.println();
                       
                       out.print(Resource.getString ("GRAPH_TIME_YVALUE"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       if(responseTime != null)
                      {
                           for(Long time : responseTime)
                           {
                            out.print(time);
                            out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                           }
                        }
                       out.println();
                       
                       out.println ();

                       out.print(Resource.getString ("AVERAGE_RESPONSE_TIME"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       // Prints the same responseTime array already written in the graph time row
                       // above.
                       if(responseTime != null)
                      {
                           for(Long tme : responseTime)
                           {
                            out.print(tme);
                            out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                           }
                        }
                       out.println();

                       out.println ();

                      // The six series lists are fetched here, but the loops that read them are
                      // guarded by m_AnalyticsData rather than by the lists themselves.
                      ArrayList <Long> ssdResponsetime = FlashCachePerformanceModelingJFrame.getSSDResponsetimeList(m_AnalyticsData);
                      ArrayList <Integer> ssdReadpercent = FlashCachePerformanceModelingJFrame.getSSDReadPercentList(m_AnalyticsData);

                      ArrayList <Long> hddResponsetime = FlashCachePerformanceModelingJFrame.getHDDResponsetimeList(m_AnalyticsData);
                      ArrayList <Integer> hddReadpercent = FlashCachePerformanceModelingJFrame.getHDDReadPercentList(m_AnalyticsData);
                      ArrayList<Long> hddWriteResponsetime =  FlashCachePerformanceModelingJFrame.getHDDWriteResponseTimeList(m_AnalyticsData);
                      ArrayList<Integer> hddWritePercent  =  FlashCachePerformanceModelingJFrame.getWritePercentList(m_AnalyticsData);

                      // A section heading stands on its own line, followed by a response time row
                      // and a percentage row; the HDD read and HDD write sections below repeat
                      // this layout.
                      out.print(Resource.getString ("SSD_READS"));
                      out.println();

                      out.print(Resource.getString ("IO_RESPONSE_TIME"));
                      out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                      if(m_AnalyticsData != null)
                      {
                          // Index-based loop with the same value-then-delimiter pattern as the
                          // graph rows, so each row ends with a delimiter.
                          for (int i = 0; i < ssdResponsetime.size() ; i++)
                          {
                           out.print(ssdResponsetime.get(i));
                           out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                          }
                      }
                       out.println();

                       out.print(Resource.getString ("IO_HIT_PERCENT"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       if(m_AnalyticsData != null)
                      {
                          for (int i=0; i< ssdReadpercent.size(); i++)
                           {
                            out.print(ssdReadpercent.get(i));
                            out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                           }
                       }
                       out.println();

                       out.println ();

                      out.print(Resource.getString ("HDD_READS"));
                      out.println();
                      
                      out.print(Resource.getString ("IO_RESPONSE_TIME"));
                      out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                      if(m_AnalyticsData != null)
                      {
                            // HDD read response times, written in list order like the SSD row
                            // above.
                            for(int i = 0; i < hddResponsetime.size() ; i++)
                            {
                           out.print(hddResponsetime.get(i));
                           out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                            }
                      }
                       out.println();

                       out.print(Resource.getString ("IO_HIT_PERCENT"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       if(m_AnalyticsData != null)
                      {
                            for(int i =0; i< hddReadpercent.size(); i++)
                            {
                           out.print(hddReadpercent.get(i));
                           out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                            }
                        }
                       out.println();

                       out.println ();

                      // The HDD write section draws on hddWriteResponsetime and on the list from
                      // getWritePercentList, not on the read lists.
                      out.print(Resource.getString ("HDD_WRITES"));
                      out.println();
                      
                      out.print(Resource.getString ("IO_RESPONSE_TIME"));
                      out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                      if(m_AnalyticsData != null)
                      {
                            for(int i = 0; i < hddWriteResponsetime.size() ; i++)
                            {
                           out.print(hddWriteResponsetime.get(i));
                           out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                            }
                      }
                       out.println();

                       out.print(Resource.getString ("IO_HIT_PERCENT"));
                       out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                       if(m_AnalyticsData != null)
                      {
                            for(int i =0; i< hddWritePercent.size(); i++)
                            {
                           out.print(hddWritePercent.get(i));
                           out.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                            }
                        }
                       out.println();

                       out.println();

                       // Close also closes the wrapped BufferedWriter and FileWriter, so the file
                       // is complete and released before success is recorded.
                       out.flush();
                       out.close();

                       // Reached only after every section has been written and the writer closed.
                       m_IsDataSaved = true;
                    }
                    catch (IOException e)
                    {
                       // The flag is cleared and an error panel is shown over the parent window
                       // instead of writing a partial result into the saved state.
                       m_IsDataSaved = false;

                       // create an error panel to notify the user
                       MessagePanel  panel  = new MessagePanel(Resource.getString("SAVE_DIALOG_TITLE"), Resource.getString("ERROR_WRITING_FILE"), 2, DialogPanel.ButtonOption.OK);
                       panel.setDefaultButton(MessagePanel.OK_LABEL);
                       panel.setVisible(true);
                       panel.showDialog(m_Parent, true);
                    }
                      // Runs after either outcome but only inside the selected-file branch, so the
                      // frame hears about success or failure of each attempted write and nothing
                      // about a cancelled dialog.
                      FlashCachePerformanceModelingJFrame.setIsSaved(m_IsDataSaved);
                }
            }
        }
    }
}
