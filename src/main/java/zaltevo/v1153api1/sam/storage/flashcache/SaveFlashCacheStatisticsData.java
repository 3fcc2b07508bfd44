/*
 * Exports the flash cache statistics table to a comma-delimited text file that the user picks.
 * writeDataToFile saves the start time, builds a save dialog with a single comma-delimited filter
 * opened in the last saved directory, and shows it. Nothing is written until
 * PMJSaveWindowListener.windowClosed runs when that chooser closes, so the start time, chooser and
 * table model are kept in fields for the listener. On OK the file gets a time line, a blank line,
 * a header row, one line per table row and a trailing blank line. A write error shows a message
 * box instead.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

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
 * The table model and parent window come from the constructor; the chooser, selected file, start
 * time and extension are set later by writeDataToFile and the listener.
 */
class SaveFlashCacheStatisticsData
{
	// the table data model to be saved to a file
	private FlashCacheStatisticsTableModel m_TableData;
	
	// the parent window for the file chooser
	private Window m_Parent;
	
	// file chooser
	private PMJFileChooser m_PMChooser;
	private JFileChooser m_Chooser;
	
	private File m_SelectedFile = null;
	private String m_StartTime;
	private String m_DefaultExtension;
	
	public SaveFlashCacheStatisticsData(FlashCacheStatisticsTableModel dataTableModel, Window parent)
	{
		m_TableData = dataTableModel;
		m_Parent = parent;
	}
	
	/*
	 * Allows the user to select a file where the stats data can be written to.
	 */
	public void writeDataToFile(String startTime)
	{
		String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
		String commaDelimitFilterDescription = Resource.getString("SAVE_STATISTICS_COMMADELIMIT_FILTER_DESCRIPTION");
		
		m_StartTime = startTime;
		ExtensionFileFilter logFilterCommaDelimit = new ExtensionFileFilter(commaDelimitFilterExtension,
		    commaDelimitFilterDescription);
		
		// The listener stores the directory under this same key after an OK, so each save opens
		// where the last one ended; the cast means whatever is stored there must be a File or
		// null.
		File savedDir = (File) PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR");

		// The listener is attached here, so writing happens only when this chooser window is
		// closed, after this method has returned.
		m_PMChooser = new PMJFileChooser(m_Parent, new PMJSaveWindowListener(),
		    savedDir, 28);
		// The filter and modes below are set on the inner JFileChooser, whose selected file the
		// listener reads.
		this.m_Chooser = m_PMChooser.getPMJFileChooser();

		// setup PMJFileChooser properties
		m_PMChooser.setTitle(Resource.getString("SAVE_STATISTICS_DIALOG_TITLE"));
		m_Chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		m_Chooser.addChoosableFileFilter(logFilterCommaDelimit);
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

		// make the dialog visible
		m_PMChooser.setVisible(true);
	}
	
	class PMJSaveWindowListener extends WindowAdapter
	{
		public void windowClosed(WindowEvent e)
		{
			MessagePanel messageBox = null;
			String commaDelimitFilterExtension = Resource.getString("SAVE_FILTER_COMMA");
			
			// Any response other than OK writes nothing and leaves the stored directory as it was.
			if (((PMJFileChooser)e.getWindow()).getResponse() == PMJFileChooser.ID_OK)
			{
				PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.storage.flashcache.SaveFlashCacheStatisticsData_DIR", m_PMChooser.getDirectory());

				// A null selection skips the write without any message.
				m_SelectedFile = m_Chooser.getSelectedFile();
				if (m_SelectedFile != null)
				{
					try
					{
						m_DefaultExtension = commaDelimitFilterExtension;
						// The absolute path and the comma filter extension go through
						// SamUtilities.addExtensionIfNeeded before the file is opened.
						File theFile = new File(SamUtilities.addExtensionIfNeeded(
								m_Chooser.getSelectedFile().getAbsolutePath(), m_DefaultExtension));

						FileWriter perfDataFileWriter = new FileWriter(theFile);
						BufferedWriter perfDataBufferedWriter = new BufferedWriter(perfDataFileWriter);
						// The true argument turns on autoflush, so each println flushes the
						// buffer.
						PrintWriter statisticsDataPrintWriter = new PrintWriter(perfDataBufferedWriter, true);

                        // print the time
                        statisticsDataPrintWriter.println(MessageFormat.format(Resource.getString("TIME_LABEL"), m_StartTime));
                        statisticsDataPrintWriter.println();
                        
						// print the column headers
						for (int i = 0; i < m_TableData.getColumnCount(); i++)
						{
							// The delimiter goes only between fields, so three columns give A,
							// delimiter, B, delimiter, C, with none at the end of the line.
							if (i > 0)
							{
								statisticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
							}
							statisticsDataPrintWriter.print(m_TableData.getColumnName(i).toString());
						}
						statisticsDataPrintWriter.println();

						// print the table rows
						int rowCount = m_TableData.getRowCount();
						for (int row = 0; row < rowCount; row++)
						{
							for (int col = 0; col < m_TableData.getColumnCount(); col++)
							{
								if (col > 0)
								{
									statisticsDataPrintWriter.print(Resource.getString("COMMA_FIELD_DELIMITER"));
								}
								// Each cell is written as its toString text with nothing put
								// around it.
								statisticsDataPrintWriter.print(m_TableData.getValueAt(row, col).toString());
							}
							statisticsDataPrintWriter.println();

						}
						statisticsDataPrintWriter.println();
						statisticsDataPrintWriter.flush();
						// Closing also closes the wrapped BufferedWriter and FileWriter.
						statisticsDataPrintWriter.close();

					} catch (IOException ioe)
					{
						// Any IOException from opening or writing the file ends up here and shows
						// an error dialog with an OK button over the parent window.
						messageBox = new MessagePanel(Resource
								.getString("SAVE_STATISTICS_DIALOG_TITLE"), Resource.getString("ERROR_WRITING_FILE"),
								2, DialogPanel.ButtonOption.OK);
						messageBox.setDefaultButton(MessagePanel.OK_LABEL);
						messageBox.setVisible(true);
						messageBox.showDialog(m_Parent, true);
					}
				}
			}
		}
	}

}
