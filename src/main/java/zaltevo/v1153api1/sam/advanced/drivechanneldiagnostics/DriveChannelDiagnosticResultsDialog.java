/*
 * Shows the results of a drive channel write/read/verify diagnostic in a dialog. The dialog has a
 * header with the controller slot name and channel number, a sortable table with one row per
 * tested device, and a details pane that fills with HTML for the selected row. The constructor
 * builds a DCDDataHandler, the table model and the layout, loads the rows, then selects the first
 * row so the registered selection listener can fill the details pane. Save As opens a file chooser
 * whose closing is handled by the inner BrowserListener, which picks the handler's XML or text
 * save by file extension and reopens the chooser with an error message when a save fails.
 */
package zaltevo.v1153api1.sam.advanced.drivechanneldiagnostics;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.ChannelDiagResultsReturned;
import zaltevo.v1153api1.symbol.ChannelDiagWrRdVfyResults;
import zaltevo.v1153api1.symbol.DriveChannel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

/**
 * Acts as its own button and selection listener; all building happens in the constructor, so the
 * dialog is complete once constructed.
 */
public class DriveChannelDiagnosticResultsDialog extends DialogPanel implements ActionListener, ListSelectionListener
{
    /**
     * Holds one ChannelDiagWrRdVfyResults record per row, which getColumnAt turns into cell text.
     */
    private DriveChannelDiagnosticResultsTableModel m_ResultsTableModel;

	/**
	 * Formats per-device detail HTML and writes save files; it is built from the results, the
	 * facade, the channel number and the controller slot name.
	 */
	private DCDDataHandler m_DataHandler;
    private ChannelDiagResultsReturned  m_Results;
    private SortEnabledJTable m_ResultsTable;
	private StorageArrayInfo m_StorageArrayInfo;
    private StorageArrayFacade m_Facade;
    private JButton m_SaveAsButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private PMJFileChooser m_FileChooser;
    /**
     * Owner window for every file chooser and error message box opened from this dialog.
     */
    private Window m_Parent;
    /**
     * Recreated on each Save As click and passed again to the chooser reopened by
     * launchFileNotSaved, so retries close through the same handler.
     */
    private BrowserListener m_BrowserListener;
    /**
     * Kept so valueChanged can check that an event comes from this table's selection model.
     */
    private ListSelectionModel m_ResultsTableSelectionModel;
    /**
     * Its viewport receives a freshly built editor pane on each table selection.
     */
    private JScrollPane m_DetailsScrollPane;

    public DriveChannelDiagnosticResultsDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean isModal,
                                                        ChannelDiagResultsReturned result, ControllerInfo controllerInfo, DriveChannel driveChannel)
    {
        super(6, isModal);
        ContentPanel mainPanel;
        if (Trace.isTracing(92))
        {
            Trace.println(92, "Building results dialog.");
        }

         m_Results = result;
		 m_Parent = parent;
		 m_Facade = storageArrayFacade;
		 m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		 // The handler reads m_Results and m_Facade, so those assignments must come before this
		 // line.
		 m_DataHandler = new DCDDataHandler(m_Results, m_Facade, driveChannel.getChannel(), controllerInfo.getControllerSlotName());

		 m_ResultsTableModel = new DriveChannelDiagnosticResultsTableModel(getColumnNamesForTableModel(), m_StorageArrayInfo);
		 m_ResultsTable = new SortEnabledJTable(m_ResultsTableModel);
		 m_ResultsTableSelectionModel = m_ResultsTable.getSelectionModel();
		 // The listener is registered before the rows are loaded and row 0 is selected at the end,
		 // so that initial selection can reach valueChanged.
		 m_ResultsTableSelectionModel.addListSelectionListener(this);

         mainPanel = new ContentPanel(isModal);
		 mainPanel.setOpaque(false);
		 mainPanel.setLayout(new GridBagLayout());
		 mainPanel.setPreferredSize(new Dimension(700, 500));
		 mainPanel.setMaximumSize(new Dimension(10000, 10000));

         this.setTitle(Resource.getString("DCDRESULTS_TITLE"));

         JLabel labelText1 = new JLabel(Resource.getString("DCDRESULTS_CONTROLLER"));
         labelText1.setOpaque(false);
         // Two-column grid: captions sit in column 0, and values in column 1 get weightx 1 so they
         // take the extra width.
         GridBagConstraints c = new GridBagConstraints();
         c.gridx       = 0;
         c.gridy       = 0;
         c.anchor      = c.WEST;
		 c.weightx     = 0;
		 c.weighty     = 0;
		 c.insets      = new Insets(12, 12, 0, 0);
		 mainPanel.add(labelText1, c);

		 JLabel labelText2 = new JLabel();
		 labelText2.setOpaque(false);
		 labelText2.setText(controllerInfo.getControllerSlotName());

		 c = new GridBagConstraints();
	     c.gridx       = 1;
		 c.gridy       = 0;
		 c.anchor      = c.WEST;
		 c.fill        = c.HORIZONTAL;
		 c.weightx     = 1;
		 c.insets      = new Insets(12, 0, 0, 12);
		 mainPanel.add(labelText2, c);

		 JLabel labelText4 = new JLabel(Resource.getString("DCDRESULTS_DRIVE_CHANNEL"));
		 labelText4.setOpaque(false);
		 c = new GridBagConstraints();
   		 c.gridx       = 0;
		 c.gridy       = 1;
	     c.anchor      = c.WEST;
		 c.weighty     = 0;
		 c.insets      = new Insets(0, 12, 0, 12);
		 mainPanel.add(labelText4, c);

	     JLabel labelText3 = new JLabel();
		 labelText3.setOpaque(false);
		 labelText3.setText(String.valueOf(driveChannel.getChannel()));

		 c = new GridBagConstraints();
		 c.gridx       = 1;
		 c.gridy       = 1;
		 c.anchor      = c.WEST;
		 c.fill        = c.HORIZONTAL;
		 c.insets      = new Insets(0, 0, 0, 12);
		 mainPanel.add(labelText3, c);

		 JLabel labelText5 = new JLabel(Resource.getString("DCDRESULTS_RESULTS"));
		 labelText5.setDisplayedMnemonic(Resource.getChar("DCDRESULTS_RESULTS_MNEMONIC"));
		 labelText5.setOpaque(false);
		 // c is not renewed here, so fill HORIZONTAL from the channel value cell carries over to
		 // this caption.
		 c.gridx       = 0;
		 c.gridy       = 2;
		 c.anchor      = c.SOUTHWEST;
		 c.weighty     = 0;
		 c.insets      = new Insets(12, 12, 0, 0);
		 mainPanel.add(labelText5, c);

		 //Results table
		 JScrollPane scrollPane1 = new JScrollPane();
		 m_ResultsTable.setModel(m_ResultsTableModel);
		 // valueChanged uses only the first selected object, even when an interval of several rows
		 // is selected.
		 m_ResultsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		 scrollPane1.setViewportView(m_ResultsTable);
		 labelText5.setLabelFor(m_ResultsTable);
		 // Rows are loaded once, here; nothing later reloads the table from m_Results.
		 populateResultsTable();

		 c = new GridBagConstraints();
		 c.gridx       = 0;
		 c.gridy       = 3;
		 c.anchor      = c.WEST;
		 c.gridwidth   = 2;
		 // The details pane uses weighty 1, so spare height is split 0.5 to 1: the table gets one
		 // third and the details two thirds.
		 c.weighty     = .5;
		 c.weightx     = 1;
		 c.fill        = c.BOTH;
		 c.insets      = new Insets(6, 12, 0, 12);
		 mainPanel.add(scrollPane1, c);

		 //Device details label
         JLabel labelText6 = new JLabel(Resource.getString("DCDRESULTS_DEVICE_DETAILS"));
         labelText6.setDisplayedMnemonic(Resource.getChar("DCDRESULTS_DEVICE_DETAILS_MNEMONIC"));
		 labelText6.setOpaque(false);
		 c = new GridBagConstraints();
		 c.gridx       = 0;
		 c.gridy       = 4;
		 c.anchor      = c.WEST;
		 c.weighty     = 0;
		 c.insets      = new Insets(12, 12, 0, 0);
		 mainPanel.add(labelText6, c);

		 //Device details view.
		 m_DetailsScrollPane = new JScrollPane();
		 labelText6.setLabelFor(m_DetailsScrollPane);
		 // c is reused from the caption above, so weightx stays 0 while gridwidth 2 lets the pane
		 // span both columns.
		 c.gridx       = 0;
		 c.gridy       = 5;
		 c.anchor      = c.WEST;
		 c.weighty     = 1;
		 c.gridwidth   = 2;
		 c.fill        = c.BOTH;
		 c.insets      = new Insets(0, 12, 0, 12);
		 mainPanel.add(m_DetailsScrollPane, c);

         // Save As
         m_SaveAsButton = new JButton(Resource.getString("DCDRESULTS_SAVE_AS_BUTTON"));
         m_SaveAsButton.setMnemonic(Resource.getChar("DCDRESULTS_SAVE_AS_BUTTON_MNEMONIC"));

         this.addButton(m_SaveAsButton);

         // Close
         m_CloseButton = addCloseButton();
         m_CloseButton.setMnemonic(Resource.getChar("DCDRESULTS_CLOSE_BUTTON_MNEMONIC"));

         // Help
         m_HelpButton = addHelpButton(helpBroker);
         // The same help ID serves the Help button and the help key pressed anywhere in this
         // dialog.
         helpBroker.enableHelpOnButton(m_HelpButton, "use_help_SAM", null);
         helpBroker.enableHelpKey(this, "use_help_SAM", null);

         m_CloseButton.addActionListener(this);
         m_SaveAsButton.addActionListener(this);


         this.setContentPanel(mainPanel);

		 // Selecting row 0 fills the details pane before the user clicks, so it does not open
		 // empty.
		 Object[] myOwnObjects = new Object[1];
		 myOwnObjects[0] = m_ResultsTableModel.getObjectAtRow(0);
		 m_ResultsTable.setSelectedObjects(myOwnObjects);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Each Save As click builds a new listener and chooser; the chooser starts in the
        // remembered directory when the preference holds one, read back as a File.
        if (e.getSource() == m_SaveAsButton)
        {
            m_BrowserListener = new BrowserListener();
            if(PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.DriveChannelDiagnosticsSave_DIR") != null)
            {
                m_FileChooser = new PMJFileChooser(m_Parent, m_BrowserListener, ((File)PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.DriveChannelDiagnosticsSave_DIR")).getPath(), 28);

            }
            else
            {
                    m_FileChooser = new PMJFileChooser(m_Parent,m_BrowserListener,28);
            }
            // XML is offered as an extra choice while TXT is set as the active filter, so text is
            // the default format.
            m_FileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("XML_FILE_EXTENSION"), Resource.getString("DCDRESULTS_XML_RESULTS_DESCRIPTION")));
            m_FileChooser.getPMJFileChooser().setFileFilter(new ExtensionFileFilter(Resource.getString("TXT_FILE_EXTENSION"), Resource.getString("DCDRESULTS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_FileChooser.setVisible(true);
        }

        // Checked separately from Save As; an event source can match only one button.
        if(e.getSource() == m_CloseButton)
        {
            this.close();
        }

    }

    @Override
    public void valueChanged ( ListSelectionEvent event )
    {
        // A fresh HTML document is built on every qualifying event rather than updating the old
        // one.
        HTMLDocumentWrapper htmlDoc = new HTMLDocumentWrapper();
        Object[] selectedObjects;
        ChannelDiagWrRdVfyResults channelDiagWrRdVfyResults;
        // The selected row is negative when the selection is cleared, and the check keeps the code
        // from indexing an empty selectedObjects array.
        if (event.getSource() == m_ResultsTableSelectionModel && !(m_ResultsTable.getSelectedRow() < 0))
        {
            selectedObjects = m_ResultsTable.getSelectedObjects();
            channelDiagWrRdVfyResults = (ChannelDiagWrRdVfyResults)selectedObjects[0];
            m_DataHandler.collectDeviceDetailedInformation(htmlDoc, channelDiagWrRdVfyResults.getDevice());
            // JViewport keeps a single view, so adding the new editor pane replaces the previous
            // device's details.
            m_DetailsScrollPane.getViewport().add(htmlDoc.getEditorPane());
        }

    }

    /**
     * Copies every write/read/verify record into the model in the order the results array gives;
     * any reordering is left to the sortable table.
     */
    private void populateResultsTable()
    {
        ChannelDiagWrRdVfyResults[] channelDiagWrRdVfyResults;

		channelDiagWrRdVfyResults = m_Results.getDiagResults().getWriteReadVerifyData();

		for(int ii = 0; ii < channelDiagWrRdVfyResults.length; ii++)
		{
			m_ResultsTableModel.addRow(channelDiagWrRdVfyResults[ii]);
		}
    }

    private String[] getColumnNamesForTableModel()
    {
		// The five slots match the COL_ constants 0 to 4; a new column needs a bigger array, a
		// name here and a case in getColumnAt.
		String[] columnNames = new String[5];
		columnNames[DriveChannelDiagnosticResultsTableModel.COL_DEVICE_NAME]     = Resource.getString("DCDRESULTS_DEVICE");
		columnNames[DriveChannelDiagnosticResultsTableModel.COL_TEST_STATUS]     = Resource.getString("DCDRESULTS_TEST_STATUS");
		columnNames[DriveChannelDiagnosticResultsTableModel.COL_SUCCESSFUL_ITERATIONS] = Resource.getString("DCDRESULTS_SUCCESSFUL_ITERATIONS");
		columnNames[DriveChannelDiagnosticResultsTableModel.COL_ITERATIONS_ATTEMPTED]= Resource.getString("DCDRESULTS_ITERATIONS_ATTEMPTED");
		columnNames[DriveChannelDiagnosticResultsTableModel.COL_CHANNEL_LEVEL_RESETS]= Resource.getString("DCDRESULTS_CHANNEL_LEVEL_RESETS");

		return columnNames;
    }

	 private class DriveChannelDiagnosticResultsTableModel extends SortEnabledTableModel
	 {
		 /**
		  * These indexes are shared by getColumnNamesForTableModel and getColumnAt, so both must
		  * agree on the column order.
		  */
		 private static final int COL_DEVICE_NAME            = 0;
		 private static final int COL_TEST_STATUS            = 1;
		 private static final int COL_SUCCESSFUL_ITERATIONS  = 2;
		 private static final int COL_ITERATIONS_ATTEMPTED   = 3;
		 private static final int COL_CHANNEL_LEVEL_RESETS   = 4;


		 private String[] m_ColumnNames;

		 private StorageArrayInfo m_StorageArrayInfo;

		 public DriveChannelDiagnosticResultsTableModel(String[] columnNames, StorageArrayInfo storageArrayInfo)
		 {
			  m_ColumnNames = columnNames;
			  m_StorageArrayInfo = storageArrayInfo;
		 }

		 @Override
		 public String getColumnName(int columnNumber)
		 {
			  return m_ColumnNames[columnNumber];
		 }

		 @Override
		 public int getColumnCount()
		 {
			  return m_ColumnNames.length;
		 }

		/**
		 * Maps a record to cell text: the device name and status come through DCDDataHandler, and
		 * the three counters are converted to strings.
		 */
		@Override
		protected Object getColumnAt(Object passedRowObject, int columnNumber)
		{
			ChannelDiagWrRdVfyResults rowObject = (ChannelDiagWrRdVfyResults)passedRowObject;

			switch (columnNumber)
			{
				case DriveChannelDiagnosticResultsTableModel.COL_DEVICE_NAME:
					return DCDDataHandler.getDeviceName(rowObject.getDevice(), m_StorageArrayInfo);
				case DriveChannelDiagnosticResultsTableModel.COL_TEST_STATUS:
					return DCDDataHandler.getDeviceStatus(rowObject.getStatus());
				case DriveChannelDiagnosticResultsTableModel.COL_SUCCESSFUL_ITERATIONS:
					return String.valueOf(rowObject.getIterationsPassed());
				case DriveChannelDiagnosticResultsTableModel.COL_ITERATIONS_ATTEMPTED:
					return String.valueOf(rowObject.getIterationsAttempted());
				case DriveChannelDiagnosticResultsTableModel.COL_CHANNEL_LEVEL_RESETS:
					return String.valueOf(rowObject.getChannelResetsDetected());
				default:
					// A column outside 0 to 4 shows as an empty cell instead of failing.
					return "";
			}
		}
	 }

     /**
      * Handles the close of the Save As chooser: it saves only on confirmation and reopens the
      * chooser after a failed save.
      */
     private class BrowserListener extends WindowAdapter
     {
         @Override
         public void windowClosing(WindowEvent evt)
         {
            File fileToBeSaved = null;
            String fileExtension = "";

            // The cast relies on this listener being attached only to PMJFileChooser windows; any
            // response other than ID_OK leaves without saving or remembering the directory.
            if (((PMJFileChooser)evt.getWindow()).getResponse() == PMJFileChooser.ID_OK)
            {
                if(Trace.isTracing(92))
                {
                    Trace.println(92, "User selected to save file the file chooser, trying to save file now.");
                }
                // The directory is stored before checking that a file was chosen, so the next Save
                // As starts there even when no file is returned.
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.DriveChannelDiagnosticsSave_DIR", m_FileChooser.getDirectory());
                if(m_FileChooser.getFile() != null)
                {
                  fileToBeSaved = m_FileChooser.getFile();
                  // The extension is the text after the last DECIMAL separator; with no separator
                  // lastIndexOf gives -1, the start becomes 0 and the whole name is used, which
                  // then reaches the unknown-extension branch.
                  fileExtension = m_FileChooser.getFile().getName().substring(fileToBeSaved.getName().lastIndexOf(Resource.getString("DECIMAL")) + 1, m_FileChooser.getFile().getName().length());

                  // Matching ignores case, so an upper- or lower-case XML extension both go to
                  // saveToXML.
                  if(fileExtension.equalsIgnoreCase(Resource.getString("XML_FILE_EXTENSION")))
                  {
                      try
                      {
                          if(Trace.isTracing(92))
                          {
                              Trace.println(92, "Trying to save XML file.");
                          }
                          m_DataHandler.saveToXML(m_FileChooser.getFile());
                      }
                      catch(FileNotFoundException e)
                      {
                          if(Trace.isTracing(92))
                          {
                              Trace.println(92, "File not Found.");
                          }
                          launchFileNotSaved(fileToBeSaved);
                      }
                      catch(TransformerException e)
                      {
                          if(Trace.isTracing(92))
                          {
                              Trace.println(92, "Transformer exception.  Problem writing or creating file.");
                          }
                          launchFileNotSaved(fileToBeSaved);
                      }
                      catch(ParserConfigurationException e)
                      {
                          if(Trace.isTracing(92))
                          {
                              Trace.println(92, "ParserConfiguration problem creating the parser for xml.");
                          }
                      }
                  }
                  else if(fileExtension.equalsIgnoreCase(Resource.getString("TXT_FILE_EXTENSION")))
                  {
                      try
                      {
                          if(Trace.isTracing(92))
                          {
                              Trace.println(92, "Trying to save TXT file.");
                          }
                          m_DataHandler.saveToTXT(m_FileChooser.getFile());
                      }
                      catch(FileNotFoundException e)
                      {
                          launchFileNotSaved(fileToBeSaved);
                      }
                  }
                  else
                  {
                      // A name whose extension is neither XML nor TXT is not saved; the user is
                      // sent back to the chooser.
                      launchFileNotSaved(fileToBeSaved);
                  }
              }
            }
         }//windowClosing

         /**
          * Reopens the chooser with the same listener, so a second failure loops back here; it
          * starts at the default location, not the remembered directory, with the failed file
          * preselected.
          */
         private void launchFileNotSaved(File fileToBeSaved)
         {

             if(Trace.isTracing(92))
             {
                 Trace.println(92, "File not saved.");
             }

             //Launch the file chooser so the user can try to save again.
             m_FileChooser = new PMJFileChooser(m_Parent,m_BrowserListener,28);
             // The filters are rebuilt exactly as in actionPerformed, so a retry offers the same
             // choices, with TXT again the default.
             m_FileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("XML_FILE_EXTENSION"), Resource.getString("DCDRESULTS_XML_RESULTS_DESCRIPTION")));
             m_FileChooser.getPMJFileChooser().setFileFilter(new ExtensionFileFilter(Resource.getString("TXT_FILE_EXTENSION"), Resource.getString("DCDRESULTS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
             m_FileChooser.getPMJFileChooser().setSelectedFile(fileToBeSaved);
             m_FileChooser.setVisible(true);
             //Show an error message explaining that the file could not be saved.
             new MessageBox(m_Parent, Resource.getString("DCDRESULTS_FILE_ERROR_TITLE"), Resource.getString("DCDRESULTS_FILE_ERROR_DESCRIPTION"), 18, 4, 13).setVisible(true);
         }//launchFileNotSaved
     }//BrowserListener
}
