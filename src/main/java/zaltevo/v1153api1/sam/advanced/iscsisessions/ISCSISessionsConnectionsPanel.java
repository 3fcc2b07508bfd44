/*
 * Shows the inbound iSCSI sessions of a storage array in a sortable table, with an HTML details
 * view for the selected row, an End Session action and a Save As action. showDialog does not open
 * the dialog itself: it starts a background task that fills the shared IscsiSessionsDataModel
 * through the facade. When that task finishes cleanly, the table is refilled with the inbound
 * sessions and the panel is shown modally, or a message appears when there are none. Selecting a
 * row builds its details into the scroll pane. Ending a session runs behind a Yes/No confirmation,
 * and on success both dialogs close and the whole fetch-and-show cycle runs again.
 */
package zaltevo.v1153api1.sam.advanced.iscsisessions;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.IscsiSessionInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.RightPaddedTableCellRenderer;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ISCSISessionsConnectionsPanel extends DialogPanel implements ListSelectionListener
{
    /**
     * Trace component that every log line in this class writes to.
     */
    private static final TraceComponent SESSIONS_TRACE = Trace.getComponent(93);
    /**
     * Header texts by column position; the order must match the ISCSI_MODEL_*_COLUMN indices in
     * InboundSessionsTableModel and the entries of INBOUND_TABLE_WIDTHS.
     */
    private static final String[] INBOUND_TABLE_NAMES = {
        Resource.getString("ISCSI_SESSIONS_SESSION"), 
        Resource.getString("ISCSI_SESSIONS_INITIATOR_LABEL"),
        Resource.getString("ISCSI_SESSIONS_INITIATOR_NAME"),
        Resource.getString("ISCSI_SESSIONS_HOST"), 
        Resource.getString("ISCSI_SESSIONS_CONNECTIONS")};
    /**
     * Minimum preferred pixel width of each column, indexed by column position in the sizing loop
     * of createInboundPanel, so it needs at least as many entries as there are headers (five).
     */
    private static final int[] INBOUND_TABLE_WIDTHS = {120, 100, 160, 100, 100};
    private static final int DIALOG_WIDTH = 650;
    private static final int DIALOG_HEIGHT = 600;
    /**
     * Preferred heights handed to GroupLayout for the table and details scroll panes; the layout
     * may stretch or shrink them inside the 650 by 600 preferred dialog size.
     */
    private static final int TABLE_PREFERRED_HEIGHT = 460;
    private static final int DETAILS_PREFERRED_HEIGHT = 540;
    private static final Color CONTENT_BACKGROUND_COLOR = 
        UIManager.getColor("content.bkgColor");
    /**
     * Preference key for the last directory used in the Save As chooser; actionPerformed reads it
     * to open the chooser there, and BrowserListener writes it after an OK.
     */
    private static final String SESSIONS_CONNECTION_DIR_PREFERENCE = 
        "zaltevo.v1153api1.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR";
    /**
     * Help id given to the content panel, which then feeds both the Help button and the help key.
     */
    private static final String ISCSI_SESSIONS_CONNECTIONS_HELP_STRING = 
        "GUID-769C7932-7ACC-479D-935B-2CA7DD5C4133";
    
    /**
     * Owner window for the file chooser, the message panels, the busy indicator and the modal
     * sessions dialog.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    
    private InboundSessionsTableModel m_InboundTableModel;
    private ObjectJTable m_InboundTable;
    private ListSelectionModel m_InboundTableSelectionModel;
    private JScrollPane m_InboundDetails;
    private JButton m_InboundEndSessionButton;
    private JButton m_SaveAsButton;
    private JButton m_HelpButton;
    /**
     * Holds the session list fetched from the facade; shared by the population task, the table
     * model's label and host columns, and the details builder.
     */
    private IscsiSessionsDataModel m_IscsiSessionsDataModel;
    private IscsiSessionDetails m_IscsiSessionDetails;
    /**
     * Recreated on each Save As click, so BrowserListener always reads the chooser from the latest
     * click.
     */
    private PMJFileChooser m_PMJFileChooser;
    
    /**
     * Builds the data model and details builder before the content panel, then the buttons and
     * help bindings; no data is fetched until showDialog is called.
     */
    public ISCSISessionsConnectionsPanel(Window parent, StorageArrayFacade facade, 
        HelpBroker helpBroker)
    {
        // With no standard buttons, the panel shows only the ones added below: Save As, Close and
        // Help, in that order.
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        SESSIONS_TRACE.println(Level.INFO, "inside ISCSISessionsConnectionPanel constructor, " +
            "building dialog");
        m_Parent = parent;
        m_Facade = facade;
        m_IscsiSessionsDataModel = new IscsiSessionsDataModel(m_Facade);
        m_IscsiSessionDetails = new IscsiSessionDetails(m_IscsiSessionsDataModel);
        
        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));
        setHelpBroker(helpBroker);
        
        ContentPanel contentPanel = createContentPanel();
        
        m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        addButton(m_SaveAsButton);
        addCloseButton();
        setDefaultFocus(CLOSE_LABEL);
                
        m_HelpButton = addHelpButton(helpBroker);
        // The help string comes from the content panel, so createContentPanel must have run before
        // these two bindings.
        helpBroker.enableHelpOnButton(m_HelpButton, contentPanel.getHelpString(), null);
        helpBroker.enableHelpKey(this, contentPanel.getHelpString(), null);
        
        setContentPanel(contentPanel);
        
        setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));
        SESSIONS_TRACE.println(Level.INFO, "finished building Iscsi Sessions dialog");
    }
    
    /**
     * The owner and modal arguments are not used and the result is always null; the dialog opens
     * later, modal and owned by m_Parent, from the population task's listener.
     */
    public JDialog showDialog(Window owner, boolean modal)
    {
        populateISCSITableModel();
        return null;
    }
    
    /**
     * 
     * Called when user selects a row in table
     * Get the details for this session and display them
     * @param event
     * 
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if (event.getValueIsAdjusting())
        {
            // Wait until the selection has settled
            return;
        }
        
        // A fresh document on each settled selection, so text from the previous row never carries
        // over; an empty one clears the view when nothing is selected.
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        
        // Only the inbound table's selection model registers this listener, so other sources are
        // ignored.
        if (event.getSource() == m_InboundTableSelectionModel)
        {
            if (m_InboundTableSelectionModel.isSelectionEmpty())
            {
                // Adding to the viewport replaces its single view, so the old details pane is
                // swapped out instead of stacked.
                m_InboundDetails.getViewport().add(document.getEditorPane());
                m_InboundEndSessionButton.setEnabled(false);
            }
            else
            {
                // The table has a row sorter, so the view row must be converted before the model
                // lookup; for example, after sorting, view row 0 may hold model row 3.
                IscsiSessionInfo session = m_InboundTableModel.getObjectAtRow(
                    m_InboundTable.convertRowIndexToModel(m_InboundTable.getSelectedRow()));
                    
                m_IscsiSessionDetails.buildDetails(session, document, true);
                m_InboundDetails.getViewport().add(document.getEditorPane());                
                m_InboundEndSessionButton.setEnabled(true);
            }
        }
    }
    
    public void actionPerformed(ActionEvent event)
    {
        // getSelectedRow returns -1 when nothing is selected, so this check skips ending a session
        // with no target.
        if (event.getSource() == m_InboundEndSessionButton)
        {           
            if (m_InboundTable.getSelectedRow() >= 0)
            {
                endIscsiSession(m_InboundTableModel.getObjectAtRow(
                    m_InboundTable.convertRowIndexToModel(m_InboundTable.getSelectedRow())));
            }
        }
        else if (event.getSource() == m_SaveAsButton)
        {
            // Null until a Save As has been confirmed once, in which case the chooser opens
            // without a start directory.
            File directory = (File)PreferenceStore.getInstance()
                .get(SESSIONS_CONNECTION_DIR_PREFERENCE);
                
            if (directory != null)
            {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(), directory, 
                    28);
            }
            else
            {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(), 
                    28);
            }

            // Adds a filter for the text-file extension to the chooser's file list.
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(
                new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"), 
                    Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_PMJFileChooser.setTitle(Resource.getString("ISCSI_SAVE_AS_TITLE"));
            // The chosen file is handled in BrowserListener.windowClosing when the chooser window
            // closes.
            m_PMJFileChooser.setVisible(true);
        }
        else
        {
            // Any other source, such as the Close button, goes to the default DialogPanel
            // handling.
            super.actionPerformed(event);
        }
    }
    
    /**
     * Called by showDialog and after a session is ended; it fetches on a busy background task and
     * shows the panel only when sessions came back.
     */
    protected void populateISCSITableModel()
    {
        final AbstractTask<Void> task = new AbstractTask<Void>()
        {
            protected Void doTask(boolean canCancel, boolean stopOnFirstError)throws Exception
            {
                SESSIONS_TRACE.println(Level.INFO, "attempting to get iscsi sessions");
                m_IscsiSessionsDataModel.populate();
                
                return null;
            }
        };

        task.addPropertyChangeListener(new PropertyChangeListener() 
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                // Reacts only to the task's state change to DONE, which arrives once per run.
                if ((event.getPropertyName() == "state") && (event.getNewValue() == Task.State.DONE))
                {                       
                    // On an error or an exception from get, the table is left as it was and the
                    // panel is not shown.
                    if (task.hasErrorOccurred())
                    {
                        return;
                    }
                    
                    try
                    {
                        // get rethrows any exception raised in doTask; it is logged at WARNING
                        // level.
                        task.get();
                    }
                    catch (Exception ex)
                    {
                        SESSIONS_TRACE.printStackTrace(Level.WARNING, ex);
                        
                        return;
                    }
                    
                    IscsiSessionInfo[] sessionInfos = m_IscsiSessionsDataModel.getIscsiSessionInfos();
                    
                    // Null and empty are handled alike: only a message is shown and the sessions
                    // panel stays closed.
                    if ((sessionInfos == null) || (sessionInfos.length == 0))
                    {
                        SESSIONS_TRACE.println(Level.INFO, "no sessions returned from facade call");
                        MessagePanel messagePanel = new MessagePanel(
                            Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"), 
                            Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                            2, DialogPanel.ButtonOption.OK);
                        messagePanel.showDialog(m_Parent, true);
                    }
                    else
                    {
                        // Rebuild the table
                        m_InboundTableModel.clear();
                        
                        // Only inbound sessions are shown
                        for (IscsiSessionInfo session : sessionInfos)
                        {
                            // Sessions that are not inbound are skipped; if every returned session
                            // is outbound, the panel still opens with an empty table.
                            if (session.isInbound())
                            {
                                m_InboundTableModel.addRow(session);
                            }
                        }
                        
                        // Calls the superclass showDialog because this class's own showDialog
                        // would start another fetch instead of showing the panel.
                        ISCSISessionsConnectionsPanel.super.showDialog(m_Parent, true);
                    }
                }
            }
        });
        
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }
    
    /**
     * Stacks the instruction label above the sessions panel with an unrelated-size gap; both sit
     * in one parallel group, so they share the same horizontal span.
     */
    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setHelpString(ISCSI_SESSIONS_CONNECTIONS_HELP_STRING);
        contentPanel.setOpaque(false);
        
        JLabel instructionsLabel = new JLabel(
            Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL"));
        JPanel sessionsPanel = createInboundPanel();
        
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(instructionsLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(sessionsPanel));
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(instructionsLabel)
            .addComponent(sessionsPanel));
        
        return contentPanel;
    }
    
    private JPanel createInboundPanel()
    {  
        // Sets the table, selection model, End Session button and details pane fields that
        // valueChanged and actionPerformed rely on; it runs from the constructor through
        // createContentPanel.
        m_InboundTableModel = new InboundSessionsTableModel(INBOUND_TABLE_NAMES);
        m_InboundTable = new ObjectJTable(m_InboundTableModel);
        m_InboundTable.setAutoCreateRowSorter(true);
        m_InboundTableSelectionModel = m_InboundTable.getSelectionModel();
        // A contiguous range of rows can be selected, but getSelectedRow returns the first
        // selected row, so the details and End Session act on that row alone.
        m_InboundTableSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        m_InboundTableSelectionModel.addListSelectionListener(this); 
               
        TableCellRenderer cellRenderer = new RightPaddedTableCellRenderer();
        
        TableColumnModel columnModel = m_InboundTable.getColumnModel();
        
        // The right-padded renderer is used for the session column only; the other columns keep
        // the table's default renderer.
        TableColumn column = columnModel.getColumn(0);
        column.setCellRenderer(cellRenderer);
        
        columnModel = m_InboundTable.getTableHeader().getColumnModel();
        // Header widths are measured with the default cell renderer, and each column gets
        // max(header width + 6, table minimum); for example, a 130 pixel header in column 2 gives
        // max(136, 160) = 160, and a 170 pixel header gives 176.
        cellRenderer = m_InboundTable.getDefaultRenderer(Object.class);
        int headerWidth;
        
        for (int i = 0; i < m_InboundTable.getColumnCount(); i++)
        {
            column = columnModel.getColumn(i);
            headerWidth = cellRenderer.getTableCellRendererComponent(m_InboundTable, 
                column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width;
            column.setPreferredWidth(Math.max(headerWidth + 6, INBOUND_TABLE_WIDTHS[i]));
            column.sizeWidthToFit();
        }
        
        JLabel currentSessionsLabel = new JLabel(
            Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        currentSessionsLabel.setDisplayedMnemonic(
            Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));
        JScrollPane iscsiTableScrollPane = new JScrollPane();
        iscsiTableScrollPane.setViewportView(m_InboundTable);
        // Colours the viewport so the area below the last row matches the content background.
        iscsiTableScrollPane.getViewport().setBackground(CONTENT_BACKGROUND_COLOR);
        // Lets the label's mnemonic move focus to the table.
        currentSessionsLabel.setLabelFor(m_InboundTable);
        
        m_InboundEndSessionButton = new JButton(
            Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_InboundEndSessionButton.setMnemonic(
            Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
        m_InboundEndSessionButton.addActionListener(this);
        
        
        JLabel detailsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        detailsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));
        // Starts with no view; valueChanged adds the details editor pane once a selection settles.
        m_InboundDetails = new JScrollPane();
        m_InboundDetails.getViewport().setBackground(CONTENT_BACKGROUND_COLOR);
        detailsLabel.setLabelFor(m_InboundDetails);
        
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        // Top to bottom: label, table, 6 pixel gap, End Session button, 12 pixel gap, details
        // label, details pane; the two scroll panes get preferred heights of 460 and 540.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(currentSessionsLabel)
            .addComponent(iscsiTableScrollPane, GroupLayout.DEFAULT_SIZE, TABLE_PREFERRED_HEIGHT, 
                GroupLayout.DEFAULT_SIZE)
            .addGap(6)
            .addComponent(m_InboundEndSessionButton)
            .addGap(12)
            .addComponent(detailsLabel)
            .addComponent(m_InboundDetails, GroupLayout.DEFAULT_SIZE, DETAILS_PREFERRED_HEIGHT, 
                GroupLayout.DEFAULT_SIZE));
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(currentSessionsLabel)
            .addComponent(iscsiTableScrollPane)
            .addComponent(m_InboundEndSessionButton)
            .addComponent(detailsLabel)
            .addComponent(m_InboundDetails));
        
        return panel;
    }
    
    /**
     * Maps each IscsiSessionInfo row to five columns; the session, initiator name and connection
     * columns come from the session object, and the label and host come from the shared data
     * model.
     */
    private class InboundSessionsTableModel extends AbstractObjectsTableModel<IscsiSessionInfo>
    {
        private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
        private static final int ISCSI_MODEL_INITIATOR_LABEL_COLUMN = 1;
        private static final int ISCSI_MODEL_INITIATOR_NAME_COLUMN = 2;
        private static final int ISCSI_MODEL_HOST_COLUMN = 3;
        private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 4;
        private String[] m_ColumnNames;
        
        public InboundSessionsTableModel(String[] columnNames)
        {
            m_ColumnNames = columnNames;
        }
        
        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }
        
        /**
         * An index outside the header array throws ArrayIndexOutOfBoundsException.
         */
        public String getColumnName(int column)
        {
            return m_ColumnNames[column];
        }
        
        protected Object getColumnAt(IscsiSessionInfo tableEntry, int columnNumber)
        {
            switch (columnNumber)
            {
                case ISCSI_MODEL_SESSION_COLUMN:
                    return tableEntry.getSessionIdentifierTuple();
                    
                case ISCSI_MODEL_INITIATOR_LABEL_COLUMN:
                    // The data model must return a non-null label here; an empty one is shown as
                    // the no-label text.
                    String value = m_IscsiSessionsDataModel.getRemoteUserLabel(tableEntry);
                    
                    if (value.isEmpty())
                    {
                        value = Resource.getString("ISCSI_SESSIONS_NO_LABEL");
                    }
                    
                    return value;
                    
                case ISCSI_MODEL_INITIATOR_NAME_COLUMN:
                    // The initiator name is held as UTF-8 bytes and decoded to a String for
                    // display.
                    return Utilities.getStringFromUTF8EncodedBytes(tableEntry.getInitiatorIscsiName());
                    
                case ISCSI_MODEL_HOST_COLUMN:
                    return m_IscsiSessionsDataModel.getHostName(tableEntry);
                    
                case ISCSI_MODEL_CONNECTIONS_COLUMN:
                    return tableEntry.getAllConnectionIds();
                    
                // Not reached for indexes 0 to 4, which cover every column this model reports.
                default:
                    return Resource.getString("UNKNOWN");
            }   
        }
    }
        
    /**
     * Runs when the Save As chooser window closes and acts only on an OK response; the directory
     * is remembered even when no file was chosen.
     */
    private class BrowserListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent event)
        {
            if (m_PMJFileChooser.getResponse() != PMJFileChooser.ID_OK)
            {
                return;
            }
            
            // Save the directory, so we can set the current directory the 
            // next time we pop up the browser.
            PreferenceStore.getInstance().put(SESSIONS_CONNECTION_DIR_PREFERENCE, 
                m_PMJFileChooser.getDirectory());
    
            // make sure that a file was selected
            if (m_PMJFileChooser.getFile() == null)
            {
                return;
            }
            
            try
            {
                // Writes the details through the shared details builder; a FileNotFoundException
                // only shows a message, and the chooser is not reopened.
                m_IscsiSessionDetails.saveToFile(m_PMJFileChooser.getFile());
            }
            catch (FileNotFoundException e)
            {
                new MessagePanel(Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"), 
                    Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"), 
                    4, DialogPanel.ButtonOption.OK).showDialog(m_Parent, 
                        true);
            }
        }
    }
    
    /**
     * Ends one session on a background task; the success flag is set only after the facade call
     * returns without throwing, so a failure leaves it false and the confirmation listener does
     * nothing.
     */
    private class EndIscsiSessionTask extends AbstractTask<Void>
    {
        private IscsiSessionInfo mi_IscsiSession;
        private boolean mi_IsSuccessful = false;
        
        EndIscsiSessionTask(IscsiSessionInfo iscsiSession)
        {
            mi_IscsiSession = iscsiSession;
        }
        
        protected Void doTask(boolean canCancel, boolean stopOnFirstError)throws Exception
        {
            // The session is identified to the array by its TSIH.
            m_Facade.stopIscsiSession(mi_IscsiSession.getTsih());
            mi_IsSuccessful = true;
            
            return null;
        }
        
        private boolean isSuccessful()
        {
            return mi_IsSuccessful;
        }
    }
    
    /**
     * Attempts to end iSCSI session. If the session is successfully
     * ended, the dialogs are closed and the sessions are reloaded
     * @param iscsiSession iSCSI session object
     */
    private void endIscsiSession(IscsiSessionInfo iscsiSession)
    {
        // The confirmation panel's commit action runs the end-session task as a busy task over the
        // confirmation dialog.
        final EndIscsiSessionTask action = new EndIscsiSessionTask(iscsiSession);
        final MessagePanel messagePanel = new MessagePanel(
            Resource.getString("END_ISCSI_SESSION_TITLE"), 
            Resource.getString("END_ISCSI_SESSION_MESSAGE"), 2,
            DialogPanel.ButtonOption.YES_NO);
        JDialog dialog = messagePanel.createDialog(getParentWindow(), true);
        
        messagePanel.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(action, dialog));
        // The listener is attached before the modal dialog opens, so it is in place when the task
        // reaches DONE.
        action.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                if ((event.getPropertyName() == "state") && 
                    (event.getNewValue() == Task.State.DONE))
                {
                    if (action.isSuccessful())
                    {
                        // close both dialogs and reload the sessions
                        messagePanel.close();
                        // Closes this panel, then populateISCSITableModel refetches and reopens it
                        // with the updated session list.
                        close();
                        populateISCSITableModel();
                    }
                }
            }
        });
        
        // The dialog was created modal, so this call blocks until the confirmation dialog is
        // closed.
        dialog.setVisible(true);
    }
}
