/*
 * Shows the results of a drive channel write/read/verify diagnostic in a dialog and lets the user
 * save them. The constructor builds a DCDDataHandler from the returned results, the facade, the
 * filtered channel number and the controller slot name. That handler supplies the device name and
 * status cells, the per-device detail text and the XML and TXT save routines. Selecting a table
 * row fills the read-only details area through valueChanged. Save As opens a file chooser whose
 * BrowserListener chooses the save format by file extension and, on failure, reopens the chooser
 * on the same file with an error box.
 */
package zaltevo.v1030api12.sam.advanced.drivechanneldiagnostics;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.shared.ExtensionFileFilter;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.PMJFileChooser;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.ChannelDiagResultsReturned;
import zaltevo.v1030api12.symbol.ChannelDiagWrRdVfyResults;
import zaltevo.v1030api12.symbol.DriveChannel;

import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

/**
 * The drive channel diagnostics results dialog.
 */
public class DriveChannelDiagnosticResultsDialog extends DialogPanel implements ActionListener, ListSelectionListener
{
    /**
     * Holds one ChannelDiagWrRdVfyResults per row, filled by populateResultsTable and read back
     * through getSelectedObjects in valueChanged.
     */
    private DriveChannelDiagnosticResultsTableModel m_ResultsTableModel;
    /**
     * Shared by the table model's helpers, the details area and both save paths, so all of them
     * work from the same results, channel and controller.
     */
    private DCDDataHandler                          m_DataHandler;
    private ChannelDiagResultsReturned              m_Results;
    private SortEnabledJTable                       m_ResultsTable;
    private StorageArrayInfo                        m_StorageArrayInfo;
    private StorageArrayFacade                      m_Facade;
    private JButton                                 m_SaveAsButton,
                                                    m_CloseButton,
                                                    m_HelpButton;
    /**
     * Replaced on every Save As click and on every failed save, so BrowserListener always reads
     * the file and directory from the chooser that just closed.
     */
    private PMJFileChooser                          m_FileChooser;
    /**
     * Used as owner of every file chooser and of the error message box.
     */
    private Window                                  m_Parent;
    private BrowserListener                         m_BrowserListener;
    /**
     * Kept so valueChanged can check that an event comes from the results table's selection and
     * not from another source.
     */
    private ListSelectionModel                      m_ResultsTableSelectionModel;
    /**
     * Filled only from valueChanged, so it stays empty until a row is selected.
     */
    private JTextArea                               m_DetailsTextArea;

    /**
     * The constructor for this dialog.
     * @param parent the parent window.
     * @param facade the SAM JAL object.
     * @param helpBroker the help broker.
     * @param modal true if this is a modal dialog, false otherwise.
     * @param results the results returned from the storage array.
     * @param selectedController the selected controller.
     * @param channelFilter the channel filter applied to the diagnostic.
     */
    public DriveChannelDiagnosticResultsDialog(Window parent,
                                               StorageArrayFacade facade,
                                               HelpBroker helpBroker,
                                               boolean modal,
                                               ChannelDiagResultsReturned results,
                                               ControllerInfo selectedController,
                                               DriveChannel channelFilter)
    {
        super(6, modal);
        if (Trace.isTracing(92))
        {
            Trace.println(92, "Building results dialog.");
        }

        m_Results = results;
        m_Parent = parent;
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // Both channelFilter and selectedController are dereferenced here, so neither may be null;
        // the handler gets the raw channel number and the slot name.
        m_DataHandler = new DCDDataHandler(m_Results, m_Facade, channelFilter.getChannel(), selectedController.getControllerSlotName());
        // Column names come from getColumnNamesForTableModel, whose index order must match the
        // COL_ constants of the inner model.
        m_ResultsTableModel = new DriveChannelDiagnosticResultsTableModel(getColumnNamesForTableModel(), m_StorageArrayInfo);
        m_ResultsTable = new SortEnabledJTable(m_ResultsTableModel);
        m_ResultsTableSelectionModel = m_ResultsTable.getSelectionModel();
        // The listener is attached before any rows exist; the details area it writes to is created
        // further down, before the first row is selected at the end.
        m_ResultsTableSelectionModel.addListSelectionListener(this);

        ContentPanel contentPanel = new ContentPanel(modal);
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new GridBagLayout());
        // Asks for 700 by 500 pixels, while the large maximum size lets the panel grow with the
        // dialog.
        contentPanel.setPreferredSize(new Dimension(700, 500));
        contentPanel.setMaximumSize(new Dimension(10000, 10000));
        setTitle(Resource.getString("DCDRESULTS_TITLE"));

        // Instantiate controller string info
        JLabel controllerLabel = new JLabel(Resource.getString("DCDRESULTS_CONTROLLER"));
        controllerLabel.setOpaque(false);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(controllerLabel, gbc);
        JLabel controllerInfoLabel = new JLabel();
        controllerInfoLabel.setOpaque(false);
        // The controller is shown by its slot name, the same string passed to the data handler
        // above.
        controllerInfoLabel.setText(selectedController.getControllerSlotName());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.insets = new Insets(12, 0, 0, 12);
        contentPanel.add(controllerInfoLabel, gbc);

        // Instantiate drive channel info
        JLabel driveChannelLabel = new JLabel(Resource.getString("DCDRESULTS_DRIVE_CHANNEL"));
        driveChannelLabel.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 12, 0, 12);
        contentPanel.add(driveChannelLabel, gbc);
        JLabel driveChannelInfoLabel = new JLabel();
        driveChannelInfoLabel.setOpaque(false);
        // The channel number from the filter is shown as plain decimal text.
        driveChannelInfoLabel.setText(String.valueOf(channelFilter.getChannel()));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 12);
        contentPanel.add(driveChannelInfoLabel, gbc);

        // Instantiate the results table label
        JLabel resultsLabel = new JLabel(Resource.getString("DCDRESULTS_RESULTS"));
        resultsLabel.setDisplayedMnemonic(Resource.getChar("DCDRESULTS_RESULTS_MNEMONIC"));
        resultsLabel.setOpaque(false);
        // gbc is reused from the channel value block, so fill HORIZONTAL carries over; only
        // position, anchor, weighty and insets are reset.
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.SOUTHWEST;
        gbc.weighty = 0;
        gbc.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(resultsLabel, gbc);

        // Instantiate the results table
        JScrollPane resultsScrollPane = new JScrollPane();
        // Sets the same model the table was built with; the listener on the selection model
        // fetched earlier stays attached.
        m_ResultsTable.setModel(m_ResultsTableModel);
        // Allows a contiguous range to be selected, but valueChanged only ever shows details for
        // the first selected object.
        m_ResultsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        resultsScrollPane.setViewportView(m_ResultsTable);
        resultsLabel.setLabelFor(m_ResultsTable);
        // Rows are added once, here; the table does not refresh if m_Results changes later.
        populateResultsTable();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        // With the details pane at weighty 1, extra vertical space is split 1 to 2 between the
        // table and the details.
        gbc.weighty = 0.5D;
        gbc.weightx = 1D;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(6, 12, 0, 12);
        contentPanel.add(resultsScrollPane, gbc);

        // Instantiate the device details label
        JLabel deviceDetailsLabel = new JLabel(Resource.getString("DCDRESULTS_DEVICE_DETAILS"));
        deviceDetailsLabel.setDisplayedMnemonic(Resource.getChar("DCDRESULTS_DEVICE_DETAILS_MNEMONIC"));
        deviceDetailsLabel.setOpaque(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 0;
        gbc.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(deviceDetailsLabel, gbc);

        // Instantiate the device details text area
        JScrollPane deviceScrollPane = new JScrollPane();
        m_DetailsTextArea = new JTextArea();
        m_DetailsTextArea.setEditable(false);
        deviceDetailsLabel.setLabelFor(m_DetailsTextArea);
        deviceScrollPane.setViewportView(m_DetailsTextArea);
        // gbc is reused from the details label block; every constraint that differs is set again
        // below.
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weighty = 1D;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 12, 0, 12);
        contentPanel.add(deviceScrollPane, gbc);

        // Instantiate buttons
        m_SaveAsButton = new JButton(Resource.getString("DCDRESULTS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic(Resource.getChar("DCDRESULTS_SAVE_AS_BUTTON_MNEMONIC"));
        addButton(m_SaveAsButton);
        m_CloseButton = addCloseButton();
        m_CloseButton.setMnemonic(Resource.getChar("DCDRESULTS_CLOSE_BUTTON_MNEMONIC"));
        m_HelpButton = addHelpButton(helpBroker);
        // The help button and the help key on this dialog both open the same help topic.
        helpBroker.enableHelpOnButton(m_HelpButton, "use_help_SAM", null);
        helpBroker.enableHelpKey(this, "use_help_SAM", null);

        // Both buttons route to actionPerformed, which tells them apart by event source.
        m_CloseButton.addActionListener(this);
        m_SaveAsButton.addActionListener(this);

        setContentPanel(contentPanel);

        // Set the first row in the table as the selected row.  This will give detail information
        // for the first row selected.
        Object[] selectedObject = new Object[1];
        // Selecting the object at row 0 fires valueChanged, so the dialog opens with the first
        // device's details already shown; this runs after the details area exists.
        selectedObject[0] = m_ResultsTableModel.getObjectAtRow(0);
        m_ResultsTable.setSelectedObjects(selectedObject);
    }

    /**
     * Handles Save As by building a new BrowserListener and file chooser each time, and handles
     * Close by closing the dialog. Any other source is ignored.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        if (actionEvent.getSource() == m_SaveAsButton)
        {
            m_BrowserListener = new BrowserListener();
            // The directory saved by BrowserListener after an earlier save is read back and cast
            // to File. When it is present the chooser starts there; otherwise the chooser uses its
            // own default.
            if (PreferenceStore.getInstance().get("zaltevo.v1030api12.sam.advanced.DriveChannelDiagnosticsSave_DIR") != null)
            {
                m_FileChooser = new PMJFileChooser(m_Parent, m_BrowserListener, ((File)PreferenceStore.getInstance().
                                                   get("zaltevo.v1030api12.sam.advanced.DriveChannelDiagnosticsSave_DIR")).getPath(), 28);
            }
            else
            {
                m_FileChooser = new PMJFileChooser(m_Parent, m_BrowserListener, 28);
            }
            // XML is offered as an extra filter, while TXT is set as the active one.
            // BrowserListener decides the format from the typed extension, not from the chosen
            // filter.
            m_FileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("XML_FILE_EXTENSION"),
                                                                                             Resource.getString("DCDRESULTS_XML_RESULTS_DESCRIPTION")));
            m_FileChooser.getPMJFileChooser().setFileFilter(new ExtensionFileFilter(Resource.getString("TXT_FILE_EXTENSION"),
                                                                                     Resource.getString("DCDRESULTS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_FileChooser.setVisible(true);
        }
        if (actionEvent.getSource() == m_CloseButton)
        {
            close();
        }
	}

    /**
     * Fires when changes have been made to the selections in the drive channel diagnostics
     * results table.
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent)
    {
        // Each selection change resets the details font to a monospaced 12 point face, then
        // replaces the text with the detail string that the data handler builds for the selected
        // row's device.
        if (listSelectionEvent.getSource() == m_ResultsTableSelectionModel)
        {
            m_DetailsTextArea.setFont(new Font(Resource.getString("MONOSPACED"), Font.PLAIN, 12));
            // A cleared selection gives -1; the text area then keeps whatever details it last
            // showed.
            if (m_ResultsTable.getSelectedRow() >= 0)
            {
                // Only the first selected object is used, so a multi-row selection shows one
                // device.
                m_DetailsTextArea.setText(m_DataHandler.getDeviceDetailedInformation(((ChannelDiagWrRdVfyResults)m_ResultsTable.getSelectedObjects()[0]).getDevice()).toString());
            }
        }
    }

    /**
     * Populates the results table.
     */
    private void populateResultsTable()
    {
        // One table row per write/read/verify entry in the results; an empty array leaves the
        // table empty.
        ChannelDiagWrRdVfyResults[] wrrdvResults = m_Results.getDiagResults().getWriteReadVerifyData();
        for (int i = 0; i < wrrdvResults.length; i++)
        {
            m_ResultsTableModel.addRow(wrrdvResults[i]);
        }
    }

    /**
     * Returns a string array of the column names for the drive channel diagnostics results table.
     * @return a string array of the column names for the drive channel diagnostics results table.
     */
    private String[] getColumnNamesForTableModel()
    {
        // Index order here defines the column layout: device, status, passed iterations, attempted
        // iterations and channel resets, matching COL_DEVICE_NAME through
        // COL_CHANNEL_LEVEL_RESETS.
        String[] columnNames = new String[5];
        columnNames[0] = Resource.getString("DCDRESULTS_DEVICE");
        columnNames[1] = Resource.getString("DCDRESULTS_TEST_STATUS");
        columnNames[2] = Resource.getString("DCDRESULTS_SUCCESSFUL_ITERATIONS");
        columnNames[3] = Resource.getString("DCDRESULTS_ITERATIONS_ATTEMPTED");
        columnNames[4] = Resource.getString("DCDRESULTS_CHANNEL_LEVEL_RESETS");
        return columnNames;
    }

    /**
     * Turns each ChannelDiagWrRdVfyResults row object into display strings column by column;
     * SortEnabledTableModel supplies the row storage used by addRow and getObjectAtRow.
     */
    private class DriveChannelDiagnosticResultsTableModel extends SortEnabledTableModel
    {
        private static final int COL_DEVICE_NAME = 0;
        private static final int COL_TEST_STATUS = 1;
        private static final int COL_SUCCESSFUL_ITERATIONS = 2;
        private static final int COL_ITERATIONS_ATTEMPTED = 3;
        private static final int COL_CHANNEL_LEVEL_RESETS = 4;

        private String[] m_ColumnNames;
        private StorageArrayInfo m_StorageArrayInfo;

        /**
         * The constructor for the drive channel diagnostics results table model.
         * @param columnNames a string array containing the column names for the table model.
         * @param saInfo the storage array information used to resolve device names.
         */
        public DriveChannelDiagnosticResultsTableModel(String[] columnNames, StorageArrayInfo saInfo)
        {
            m_ColumnNames = columnNames;
            m_StorageArrayInfo = saInfo;
        }
        public String getColumnName(int col)
        {
            // Throws ArrayIndexOutOfBoundsException for a column outside the names array, since no
            // bounds check is made.
            return m_ColumnNames[col];
        }
        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }

        /**
         * Device name and status text are resolved through DCDDataHandler's static helpers, with
         * the storage array info used for names. The three counters are turned into decimal
         * strings. A column index with no case returns the empty string held in val.
         */
        protected Object getColumnAt(Object o, int col)
        {
            ChannelDiagWrRdVfyResults wrRdVfyResult = (ChannelDiagWrRdVfyResults)o;
            String val = "";
            switch (col)
            {
                case COL_DEVICE_NAME:
                // The device name needs the storage array info given to this model; the raw device
                // object is never shown directly.
                return DCDDataHandler.getDeviceName(wrRdVfyResult.getDevice(), m_StorageArrayInfo);
                case COL_TEST_STATUS:
                return DCDDataHandler.getDeviceStatus(wrRdVfyResult.getStatus());
                case COL_SUCCESSFUL_ITERATIONS:
                // Counts are shown as strings, e.g. 9 passed out of 10 attempted shows "9" and
                // "10".
                return String.valueOf(wrRdVfyResult.getIterationsPassed());
                case COL_ITERATIONS_ATTEMPTED:
                return String.valueOf(wrRdVfyResult.getIterationsAttempted());
                case COL_CHANNEL_LEVEL_RESETS:
                return String.valueOf(wrRdVfyResult.getChannelResetsDetected());
            }
            return val;
        }
    }

    /**
     * The browser listener that handles the window closing event for the
     * file browser.  This listener calls the datahandler to write the results to file.
     */
    private class BrowserListener extends WindowAdapter
    {
        /**
         * Acts only when the chooser reports response code 14; any other response closes the
         * chooser with no save and no preference update.
         */
        public void windowClosing(WindowEvent event)
        {
        	File selectedFile = null;
        	String extension = "";
            if (((PMJFileChooser)event.getWindow()).getResponse() == 14)
            {
                if (Trace.isTracing(92))
                {
                    Trace.println(92, "User selected to save file the file chooser, trying to save file now.");
                }
                // Stores the chooser's directory before the file is checked, so even a failed save
                // changes where the next Save As starts.
                PreferenceStore.getInstance().put("zaltevo.v1030api12.sam.advanced.DriveChannelDiagnosticsSave_DIR",
                                                  m_FileChooser.getDirectory());
                // A null file means nothing was chosen, so nothing is saved and no error is shown.
                if (m_FileChooser.getFile() != null)
                {
                    selectedFile = m_FileChooser.getFile();
                    // The extension is the text after the last DECIMAL separator in the file name.
                    // With no separator, lastIndexOf returns -1, the +1 makes it 0, and the whole
                    // name is compared, which then normally falls to the error branch.
                    extension = ((m_FileChooser.getFile().getName()).
                                 substring(selectedFile.getName().lastIndexOf(Resource.getString("DECIMAL")) + 1,
                                           m_FileChooser.getFile().getName().length()));
                    // Matching ignores case, so the XML branch also takes names whose extension
                    // differs from the resource string only in letter case.
                    if (extension.equalsIgnoreCase(Resource.getString("XML_FILE_EXTENSION")))
                    {
                        try
                        {
                            if (Trace.isTracing(92))
                            {
                                Trace.println(92, "Trying to save XML file.");
                            }
                            // Writes the XML through the shared data handler; a missing path or a
                            // transformer failure reopens the chooser with an error.
                            m_DataHandler.saveToXML(m_FileChooser.getFile());
                        }
                        catch (FileNotFoundException f)
                        {
                            if(Trace.isTracing(92))
                            {
                                Trace.println(92, "File not Found.");
                            }
                            launchFileNotSaved(selectedFile);
                        }
                        catch (TransformerException t)
                        {
                            if(Trace.isTracing(92))
                            {
                                Trace.println(92, "Transformer exception.  Problem writing or creating file.");
                            }
                            launchFileNotSaved(selectedFile);
                        }
                        catch (ParserConfigurationException p)
                        {
                            // A parser configuration failure is only traced; unlike the other
                            // failures it neither reopens the chooser nor shows an error box.
                            if (Trace.isTracing(92))
                            {
                                Trace.println(92, "ParserConfiguration problem creating the parser for xml.");
                            }
                        }
                    }
                    else if (extension.equalsIgnoreCase(Resource.getString("TXT_FILE_EXTENSION")))
                    {
                        try
                        {
                            if (Trace.isTracing(92))
                            {
                                Trace.println(92, "Trying to save TXT file.");
                            }
                            // Only FileNotFoundException is caught for text output; it reopens the
                            // chooser like the XML failures.
                            m_DataHandler.saveToTXT(m_FileChooser.getFile());
                        }
                        catch (FileNotFoundException f)
                        {
                            launchFileNotSaved(selectedFile);
                        }
                    }
                    else
                    {
                        // A name whose extension matches neither resource string is treated as a
                        // failed save, so the user must pick an .xml or .txt name.
                        launchFileNotSaved(selectedFile);
                    }
                }
            }
        }

        /**
         * Launches the file browser and pops up an error message informing
         * the user that the file was not saved.
         * @param selectedFile the file originally selected when the error occured.
         */
        private void launchFileNotSaved(File selectedFile)
        {
            if (Trace.isTracing(92))
            {
                Trace.println(92, "File not saved.");
            }
            // Builds a new chooser with the same BrowserListener, so saving from it runs
            // windowClosing again. Unlike actionPerformed it does not start in the stored
            // directory; the failed file is preselected instead.
            m_FileChooser = new PMJFileChooser(m_Parent, m_BrowserListener, 28);
            m_FileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("XML_FILE_EXTENSION"),
                                                                                             Resource.getString("DCDRESULTS_XML_RESULTS_DESCRIPTION")));
            m_FileChooser.getPMJFileChooser().setFileFilter(new ExtensionFileFilter(Resource.getString("TXT_FILE_EXTENSION"),
                                                                                    Resource.getString("DCDRESULTS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            // Preselecting the failed file lets the user correct only the name or extension.
            m_FileChooser.getPMJFileChooser().setSelectedFile(selectedFile);
            m_FileChooser.setVisible(true);
            MessageBox messageBox = new MessageBox(m_Parent, Resource.getString("DCDRESULTS_FILE_ERROR_TITLE"),
                                                   Resource.getString("DCDRESULTS_FILE_ERROR_DESCRIPTION"),
                                                   18, 4, 13);
            // The error box is shown after the new chooser has been made visible.
            messageBox.setVisible(true);
        }

    }
}
