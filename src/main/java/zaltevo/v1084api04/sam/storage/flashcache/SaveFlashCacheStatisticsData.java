package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;

import javax.swing.JFileChooser;

/**
 * This class saves the flash cache statistics table data, headed by the
 * start time, into a comma delimited file chosen by the user.
 */

class SaveFlashCacheStatisticsData
{
    private FlashCacheStatisticsTableModel m_TableData;
    private Window m_Parent;
    private PMJFileChooser m_PMChooser;
    private JFileChooser m_Chooser;
    private File m_SelectedFile = null;
    private String m_StartTime;
    private String m_DefaultExtension;

    public SaveFlashCacheStatisticsData(
                                                  FlashCacheStatisticsTableModel       tableData,
                                                  Window                               parent)
    {
     m_TableData = tableData;
     m_Parent = parent;
    }

    /**
     * Write data to a file as comma delimited
     * Add a file extension for the file
     * Asks user to select a directory to save the file to
     */
    public void writeDataToFile(String startTime)
    {
        String  sExtension       = Resource.getString("SAVE_FILTER_COMMA");
        String  sDescription     = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
        
        m_StartTime = startTime;

        // create a filefilter for files of the selected type
        ExtensionFileFilter  filter  = new ExtensionFileFilter(sExtension, sDescription);

        // get default directory from the preferences
        File  defaultDir  = (File) PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR");

        // get a new copy of the file chooser
        m_PMChooser      = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(), defaultDir, 28);
        m_Chooser        = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));

        m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        m_Chooser.addChoosableFileFilter(filter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // display the chooser
        m_PMChooser.setVisible(true);

    }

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
            String           sExtension       = Resource.getString("SAVE_FILTER_COMMA");


            PMJFileChooser chooser = ((PMJFileChooser)evt.getWindow());

            // 14 is the chooser's approve response
            if (chooser.getResponse() == 14)
            {
                // save the current directory to preferences
                PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR", m_PMChooser.getDirectory());

                m_SelectedFile = m_Chooser.getSelectedFile();

                if (m_SelectedFile != null)
                {
                   try
                    {
                       m_DefaultExtension = sExtension;

                        //If the filename does not include the file extension
                        // then append file extension with filename
                        tempFileName = m_Chooser.getSelectedFile().getAbsolutePath();
                        fileName     = SamUtilities.addExtensionIfNeeded(tempFileName, m_DefaultExtension);
                        file     =  new File(fileName);

                        fw = new FileWriter(file);
                        bw = new BufferedWriter(fw);
                        out = new PrintWriter(bw, true);

                       //Time is the first row

                        String  timeText = MessageFormat.format(Resource.getString("TIME_LABEL"), m_StartTime);
                        out.println(timeText);

                        out.println();

                       //write the column names
                       for (int col = 0; col < m_TableData.getColumnCount(); col++)
                       {
                          if (col > 0)
                             out.print(Resource.getString("COMMA_FIELD_DELIMITER"));

                          out.print(m_TableData.getColumnName(col).toString());
                       }
                       out.println();

                        //write the row data
                       for (int row = 0; row < m_TableData.getRowCount(); row++)
                       {
                          for (int col = 0; col < m_TableData.getColumnCount(); col++)
                          {
                              if (col > 0)
                                out.print(Resource.getString("COMMA_FIELD_DELIMITER"));

                                out.print(m_TableData.getValueAt(row, col).toString());
                          }
                          out.println();
                       }
                       out.println();

                       out.flush();
                       out.close();
                    }
                    catch (IOException e)
                    {
                       // create an error panel to notify the user
                       MessagePanel  panel  = new MessagePanel(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"), Resource.getString("ERROR_WRITING_FILE"), 2, DialogPanel.ButtonOption.OK);
                       panel.setDefaultButton(MessagePanel.OK_LABEL);
                       panel.setVisible(true);
                       panel.showDialog(m_Parent, true);
                    }
                }
            }
        }
    }
}
