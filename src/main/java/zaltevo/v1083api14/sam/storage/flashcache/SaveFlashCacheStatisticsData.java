/*
 * Exports a statistics table model to a delimited text file chosen by the user. writeDataToFile
 * opens a save chooser that starts in the directory kept in PreferenceStore, and the writing
 * happens in PMJSaveWindowListener.windowClosed when that chooser window closes. On response 14
 * the listener stores the chosen directory back, adds the resource extension if the path lacks it,
 * and writes a time line, a header row and one line per table row. Failure to open the file shows
 * an error dialog over the parent window.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.ExtensionFileFilter;
import zaltevo.v1083api14.shared.PMJFileChooser;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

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

class SaveFlashCacheStatisticsData
{
    private FlashCacheStatisticsTableModel m_TableData;
    private Window m_Parent;
    private PMJFileChooser m_PMChooser;
    private JFileChooser m_Chooser;
    private File m_SelectedFile = null;
    private String m_StartTime;
    private String m_DefaultExtension;

    /**
     * Save contents of given table into a CSV format.
     *
     * @param tableModel the current table model
     * @param parent The parent window
     */
    public SaveFlashCacheStatisticsData(FlashCacheStatisticsTableModel tableModel, Window parent)
    {
        m_TableData = tableModel;
        m_Parent = parent;
    }

    /**
     * startTime is kept in m_StartTime because the listener, not this method, formats it into the
     * file's first line.
     */
    public void writeDataToFile(String startTime)
    {
        String commaExtension = Resource.getString("SAVE_FILTER_COMMA");
        String filterDescription = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
        m_StartTime = startTime;
        ExtensionFileFilter filter = new ExtensionFileFilter(commaExtension, filterDescription);

        // Set up the file chooser, starting in the last used directory
        File currentDirectory = (File)PreferenceStore.getInstance().get("zaltevo.v1083api14.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR");
        // The PMJSaveWindowListener passed here does the saving once this chooser window closes.
        m_PMChooser = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(), currentDirectory, 28);
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));
        m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        m_Chooser.addChoosableFileFilter(filter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_PMChooser.setVisible(true);
    }

    class PMJSaveWindowListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent evt)
        {
            PMJFileChooser chooser = (PMJFileChooser)evt.getWindow();
            int returnVal = chooser.getResponse();
            PrintWriter pw;
            FileWriter fw;
            BufferedWriter bufWriter;

            String commaExt = Resource.getString("SAVE_FILTER_COMMA");

            // Any other response writes nothing and leaves the stored directory unchanged.
            if (returnVal == 14)
            {
                PreferenceStore.getInstance().put("zaltevo.v1083api14.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR",
                                                  m_PMChooser.getDirectory());
                m_SelectedFile = m_Chooser.getSelectedFile();
                if (m_SelectedFile != null)
                { // write the model data to the external file
                    try
                    {
                        int i, j;
                        m_DefaultExtension = commaExt;
                        String path = m_Chooser.getSelectedFile().getAbsolutePath();
                        // The path goes through addExtensionIfNeeded with the resource extension,
                        // so the file written may differ from the selected file's name.
                        File csvFile = new File(SamUtilities.addExtensionIfNeeded(path, m_DefaultExtension));
                        fw = new FileWriter(csvFile);
                        bufWriter = new BufferedWriter(fw);
                        // Autoflush is on; PrintWriter does not throw IOException on print, so the
                        // catch below covers only failures from creating the FileWriter.
                        pw = new PrintWriter(bufWriter, true);

                        // Time line, then column headers, then the rows
                        String timeString = MessageFormat.format(Resource.getString("TIME_LABEL"), m_StartTime);
                        pw.println(timeString);
                        pw.println();

                        // Header row: the delimiter string goes before every column but the first,
                        // so three columns give name, delimiter, name, delimiter, name.
                        for (i = 0; i < m_TableData.getColumnCount(); i++)
                        {
                            if (i > 0)
                            {
                                pw.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                            }
                            pw.print(m_TableData.getColumnName(i).toString());
                        }
                        pw.println();

                        for (i = 0; i < m_TableData.getRowCount(); i++)
                        {
                            for (j = 0; j < m_TableData.getColumnCount(); j++)
                            {
                                if (j > 0)
                                {
                                    pw.print(Resource.getString("COMMA_FIELD_DELIMITER"));
                                }
                                // toString is called on each cell, so every cell value must be
                                // non-null.
                                pw.print(m_TableData.getValueAt(i, j).toString());
                            }
                            pw.println();
                        }

                        // A blank line ends the data, matching the blank line after the time line.
                        pw.println();

                        pw.flush();
                        // Closing the PrintWriter also closes the BufferedWriter and FileWriter
                        // beneath it.
                        pw.close();
                    }
                    catch (IOException ioe)
                    {
                        MessagePanel warningMessagePanel = null;

                        // Shown modally over the original parent window, since the chooser that
                        // triggered the save has already closed.
                        warningMessagePanel = new MessagePanel(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"),
                                                                           Resource.getString("ERROR_WRITING_FILE"),
                                                                           2,
                                                                           DialogPanel.ButtonOption.OK);
                        warningMessagePanel.setDefaultButton(MessagePanel.OK_LABEL);
                        warningMessagePanel.setVisible(true);
                        warningMessagePanel.showDialog(m_Parent,
                                                                       true);
                    }
                }
            }
        }
    }
}
