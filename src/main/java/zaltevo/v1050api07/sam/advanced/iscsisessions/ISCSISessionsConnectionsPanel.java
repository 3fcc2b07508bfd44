/*
 * Shows the iSCSI sessions of a storage array in a sortable table, with a details pane for the
 * selected session, an End Session button and a Save As button. The table is not filled by the
 * constructor: showDialog or showEmbedded starts a background task that gathers sessions through
 * GatherISCSISessionsAndConnections. On success the task loads the rows and selects the first one,
 * then shows the dialog, or shows a message panel if there are none; a cancelled password prompt
 * or an exception closes the panel. Selecting a row renders that session's details as HTML, and
 * Save As opens a file chooser whose closing listener remembers the directory and writes the
 * gathered sessions to the chosen file.
 */
package zaltevo.v1050api07.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.BackgroundTaskAdapter;
import zaltevo.v1050api07.shared.BusyWindow;
import zaltevo.v1050api07.shared.ExtensionFileFilter;
import zaltevo.v1050api07.shared.HTMLDocumentWrapper;
import zaltevo.v1050api07.shared.PMJFileChooser;
import zaltevo.v1050api07.shared.SortEnabledJTable;
import zaltevo.v1050api07.shared.SortEnabledTableModel;
import zaltevo.v1050api07.shared.TextAreaNoFocus;
import zaltevo.v1050api07.shared.TextDocumentWrapper;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;
import zaltevo.v1050api07.shared.wizard.MessagePanel;
import zaltevo.v1050api07.symbol.IscsiConnection;
import zaltevo.v1050api07.symbol.IscsiSession;

import java.awt.Color;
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
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel listens to its own buttons and to the table's selection model, so table, model,
 * gatherer and details pane are shared state that those callbacks read and change.
 */
public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener, ListSelectionListener {


    /**
     * The tableModel for this panel.
     */
    private ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;
    /**
     * The Table used by the ISCSISessionsConnectionsPanel to display the iSCSI sessions.
     */
    private SortEnabledJTable m_ISCSITable;
    /**
     * Cached from the table so the panel can register itself as the listener that refreshes the
     * details pane.
     */
    private ListSelectionModel m_ISCSITableSelectionModel;

    /**
     * Buttons are told apart in actionPerformed by comparing them with the event source, so these
     * references must stay the same instances that were registered.
     */
    private JButton m_EndSessionButton;
    private JButton m_SaveAsButton;

    private JButton m_HelpButton;

    /**
     * Starts empty; valueChanged puts a new editor pane into its viewport on each row selection.
     */
    private JScrollPane m_DetailsScrollPane;

    private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");


    /**
     * Column identifier for a table model.
     */
    private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
    /**
     * These indexes must follow the order of ISCSI_TABLE_NAMES, because getColumnAt maps a column
     * index to a value by these constants while the header text comes from that array.
     */
    private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
    private static final int ISCSI_MODEL_HOST_COLUMN = 2;
    private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;
    /**
     * number of Connections to support for this version
     */
    public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE=1;
    public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT=0;


    /**
     * Used as the owner of the busy window, the file chooser, the end-session dialog and every
     * message panel.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * Holds the sessions from the last gather; the table rows, the details text and the saved file
     * all read from it, so Save As writes the data as last gathered, not the array's current
     * state.
     */
    private GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;

    private EndISCSISessionsPanel m_EndISCSISessionsPanel;
    private PMJFileChooser m_PMJFileChooser;
    private MessagePanel m_NoISCSISessionsMessagePanel;

    /**
     * Header texts, one per column constant above; the array's length also sets the model's column
     * count.
     */
    private static final String[] ISCSI_TABLE_NAMES = {
        Resource.getString("ISCSI_SESSIONS_SESSION"),
        Resource.getString("ISCSI_SESSIONS_INITIATOR"),
        Resource.getString("ISCSI_SESSIONS_HOST"),
        Resource.getString("ISCSI_SESSIONS_CONNECTIONS")};

    private static final int DIALOG_WIDTH = 575;
    private static final int DIALOG_HEIGHT = 600;

    /**
     * Builds only the layout, in six grid rows: instructions, label, table, End Session button,
     * details label and details pane. No sessions are fetched here; that waits for showDialog or
     * showEmbedded.
     */
    public ISCSISessionsConnectionsPanel (Window parent, StorageArrayFacade facade, HelpBroker helpBroker, boolean isModal) {
        super(6, isModal);
        if(Trace.isTracing(93)){
            Trace.println(93, "inside ISCSISessionsConnectionPanel constructor, building dialog");
        }

        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // The broker must be set before addHelpButton and getHelpBroker are used further down.
        setHelpBroker(m_HelpBroker);

        m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);

        m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel(ISCSI_TABLE_NAMES);
        // Rows of this table hold IscsiSession objects, which the selection and button handlers
        // read back through getObjectAtRow.
        m_ISCSITable = new SortEnabledJTable(m_ISCSITableModel);
        m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();

        ContentPanel dialogPanel = new ContentPanel(true);
        dialogPanel.setHelpString("faq_support_iscsi_sessions");
        dialogPanel.setOpaque(false);
        dialogPanel.setLayout(new GridBagLayout());

        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

        //Instructions Label
        TextDocumentWrapper textWrapper = new TextDocumentWrapper();
        textWrapper.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
        textWrapper.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), 1);
        textWrapper.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));

        // Takes the panel's background color so the instruction text reads as a label, not an
        // input field.
        TextAreaNoFocus textArea = new TextAreaNoFocus(getBackground(), textWrapper.getContents().toString());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0,0,12,0);
        dialogPanel.add(textArea, gridBagConstraints);

        //Current Sessions label
        JLabel currentSessionsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        currentSessionsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6,0,0,0);
        dialogPanel.add(currentSessionsLabel, gridBagConstraints);

        //Current Sessions list
        JScrollPane ISCSITableScrollPane = new JScrollPane();
        // Even with several contiguous rows selected, the handlers use only getSelectedRow, which
        // gives the first of them.
        m_ISCSITable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        ISCSITableScrollPane.setViewportView(m_ISCSITable);
        ISCSITableScrollPane.getViewport().setBackground(Color.WHITE);
        // Lets the label's mnemonic move focus to the table.
        currentSessionsLabel.setLabelFor(m_ISCSITable);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0;
        // With the 0.6 weight of the details pane, extra vertical space is split 40/60; for
        // example 100 spare pixels give 40 to the table and 60 to the details.
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0,0,6,0);
        dialogPanel.add(ISCSITableScrollPane, gridBagConstraints);

        //end session button
        m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_EndSessionButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6,0,6,0);
        dialogPanel.add(m_EndSessionButton, gridBagConstraints);

        //details label
        JLabel detailsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        detailsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6,0,0,0);
        dialogPanel.add(detailsLabel, gridBagConstraints);

        /*
         * placeholder - this scrollPane will contain text about the session
         * selected when user chooses an item from the Table.
         */
        m_DetailsScrollPane = new JScrollPane();
        m_DetailsScrollPane.getViewport().setBackground(Color.WHITE);
        detailsLabel.setLabelFor(m_DetailsScrollPane);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.6;
        gridBagConstraints.insets = new Insets(0,0,0,0);
        dialogPanel.add(m_DetailsScrollPane, gridBagConstraints);

        //save as button
        m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));

        // Both buttons and the selection model report to this panel; the Close and Help buttons
        // are left to the base class.
        m_SaveAsButton.addActionListener(this);
        m_EndSessionButton.addActionListener(this);
        m_ISCSITableSelectionModel.addListSelectionListener(this);

        // Save As goes into the dialog's button row, while End Session sits in the content area
        // next to the table.
        addButton(m_SaveAsButton);
        addCloseButton();

        // The help button and the help key both open the same topic, the one set on the content
        // panel.
        m_HelpButton = addHelpButton(m_HelpBroker);
        getHelpBroker().enableHelpOnButton(m_HelpButton,
            dialogPanel.getHelpString(), null);
        getHelpBroker().enableHelpKey(this,
            dialogPanel.getHelpString(), null);

        setContentPanel(dialogPanel);

        setPreferredSize(new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT));

        if (Trace.isTracing(93)) {
            Trace.println(93, "finished building Iscsi Sessions dialog");
        }
    }


    /**
     * This private class is used to combine session and connections information into each row of
     * data entry.
     */
    private class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel {

        /**
         * The column names for this TableModel
         */
        private String[] m_ColumnNames;

        /**
         * Keeps the array by reference; getColumnCount and getColumnName read it directly.
         */
        public ISCSISessionsAndConnectionsTableModel(String[] columnNames) {
            m_ColumnNames = columnNames;
        }

        /**
         * Returns the number of columns in the TableModel
         *
         * @return Number of columns in the TableModel
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount() {
            return m_ColumnNames.length;
        }

        /**
         * Returns the name of the column in the TableModel
         *
         * @return the name of the column in the TableModel
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int columnIndex) {
            return m_ColumnNames[columnIndex];
        }

        /**
         * Returns the data at the correct column for the given object.
         *
         * @param object      The Object to be in the table.
         * @param columnIndex The column of this Object.
         * @return The Object at this column.
         */
        protected Object getColumnAt(Object object, int columnIndex) {
            // Every row object is an IscsiSession, since the only caller of addRow passes sessions
            // from the gatherer.
            IscsiSession session = (IscsiSession) object;

            switch (columnIndex) {
                case ISCSI_MODEL_SESSION_COLUMN:
                    return GatherISCSISessionsAndConnections.getSessionIdentifierTuple(session);
                case ISCSI_MODEL_INITIATOR_COLUMN:
                    return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(session, m_Facade);
                case ISCSI_MODEL_HOST_COLUMN:
                    return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(session, m_Facade);
                case ISCSI_MODEL_CONNECTIONS_COLUMN:
                    // Every connection except the last is wrapped in the
                    // ISCSI_SESSIONS_CONNECTION_FORMAT pattern and the last is added as bare hex;
                    // for connections A, B and C the result is format(A) + format(B) + C. A
                    // session with no connections gives an empty string.
                    String connectionsString = "";
                    IscsiConnection[] connections = session.getConnections();
                    for (int index=0;index<connections.length;index++) {
                        if (index == connections.length-1) {
                            connectionsString += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[index]);
                        }
                        else {
                            connectionsString += MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"),
                                    new Object[] {GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[index])});
                        }
                    }
                    return connectionsString;
            }

            //Should never get here.
            return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
        }

    }

    /**
     * Runs on every selection event and builds a new HTML document each time. When no row is
     * selected (index -1) nothing is rendered, so the pane keeps its last content. Adding to a
     * JViewport replaces its single view, so the old editor pane does not pile up.
     */
    public void valueChanged(ListSelectionEvent event){
        HTMLDocumentWrapper detailsDoc = new HTMLDocumentWrapper();

        if (m_ISCSITable.getSelectedRow() >= 0) {
            m_ISCSISessionsAndConnections.collectDetailsString(detailsDoc, (IscsiSession) m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), true);
            m_DetailsScrollPane.getViewport().add(detailsDoc.getEditorPane());
        }
    }


    /**
     * Show this dialog embedded and gather the sessions to display.
     *
     * @param frame
     * @param panel
     * @param helpBroker
     */
    public void showEmbedded(Window frame, EmbeddedPanel panel, HelpBroker helpBroker) {
        // The base class shows the embedded panel first; the sessions are then gathered and, on
        // success, the dialog is also shown through the base showDialog.
        super.showEmbedded(frame, panel, helpBroker);

        populateISCSITableModel();
    }

    public void actionPerformed(ActionEvent event){
        // The base class handles its own events first; the checks below act only on this panel's
        // two buttons.
        super.actionPerformed(event);

        //display the EndISCSISessionPanel dialog
        if (event.getSource() == m_EndSessionButton &&
            m_ISCSITable.getSelectedRow() >=0) {
            //create with the IscsiSession selected on the table by the user
            m_EndISCSISessionsPanel = new EndISCSISessionsPanel((IscsiSession) m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), m_Facade, m_Parent, this);
            m_EndISCSISessionsPanel.showDialog(m_Parent, true);
        }
        //user wants to save the ISCSI Sessions out to file.
        if (event.getSource() == m_SaveAsButton) {
            //get the last directory used...if available.
            if (PreferenceStore.getInstance().get("zaltevo.v1050api07.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null) {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(),
                    ((File)PreferenceStore.getInstance().get("zaltevo.v1050api07.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(), 28);
            }
            else {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(), 28);
            }
            // Adds a text-file filter so saved session reports get the text extension.
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(
                new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"),
                    Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_PMJFileChooser.setTitle(Resource.getString("ISCSI_SAVE_AS_TITLE"));
            m_PMJFileChooser.setVisible(true);
        }

    }

    /**
     * Populate the table, using a BusyWindow for the population.
     */
    protected void populateISCSITableModel() {
        // performOp does the facade call that gathers the sessions; success, handleException and
        // passwordCancel decide what happens to the panel afterwards.
        BackgroundTaskAdapter populateTable = new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent)) {

            public void passwordCancel() {
                if(Trace.isTracing(93)){
                    Trace.println(93, "password cancel");
                }
                // Closes the panel when the password prompt is cancelled, so no empty table is
                // left behind.
                ISCSISessionsConnectionsPanel.this.close();
            }

            public void performOp() throws ManagementOperationFailedException {
                if(Trace.isTracing(93)){
                    Trace.println(93, "attempting to get iscsi sessions");
                }
                m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
            }

            public void success() {
                IscsiSession[] sessions = m_ISCSISessionsAndConnections.getISCSISessions();
                if (sessions != null && sessions.length > 0) {
                    // Clearing first keeps a second population, for example from a repeated
                    // showDialog, from doubling the rows.
                    m_ISCSITableModel.clear();
                    for (int index=0;index<sessions.length;index++) {
                        m_ISCSITableModel.addRow(sessions[index]);
                    }

                    //select the first session on the table so the detailsPane is populated.
                    if (m_ISCSITableModel.getRowCount()>0) {
                        // Selecting a row fires valueChanged through the selection model, so the
                        // details pane is already filled when the dialog appears.
                        selectFirstObjectInTable();
                    }

                    // Calls the base showDialog on purpose: this class's own override would start
                    // population again, which would call success again and loop forever.
                    ISCSISessionsConnectionsPanel.super.showDialog(ISCSISessionsConnectionsPanel.this.m_Parent, true);
                }
                else {
                    if(Trace.isTracing(93)) {
                        Trace.println(93, "no sessions returned from facade call");
                    }
                    // With null or zero sessions the table dialog is never shown; only this
                    // message appears.
                    m_NoISCSISessionsMessagePanel = new MessagePanel(Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
                        Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                        2, 3, false);
                    m_NoISCSISessionsMessagePanel.showDialog(ISCSISessionsConnectionsPanel.this.m_Parent, true);
                }
            }

            public void handleException(Exception e) {
                // Any failure of the gather closes the panel without showing the table.
                ISCSISessionsConnectionsPanel.this.close();
            }
        };
        populateTable.start();
    }

    /**
     * Selects by object rather than by index; setSelectedObjects is given the object found at
     * model row 0.
     */
    private void selectFirstObjectInTable() {
        Object[] objectToSelect = new Object[1];
        objectToSelect[0] = m_ISCSITableModel.getObjectAtRow(0);
        m_ISCSITable.setSelectedObjects(objectToSelect);
    }

    /**
     * Override the base showDialog method to prevent the base class from showing
     * the dialog directly.  Instead, the table is populated first and the dialog
     * is shown once sessions were found.
     */
    public JDialog showDialog(Window parent, boolean showSynchronously) {
        // Returns null because the dialog is shown later from the background task's success
        // callback, not during this call.
        populateISCSITableModel();

        return null;
    }

    /**
     * Registered on the Save As chooser; the saving is done when that window closes, not from a
     * button handler.
     */
    private class BrowserListener extends WindowAdapter {
        public void windowClosing(WindowEvent event){
            // only save when the chooser was confirmed
            if(((PMJFileChooser)event.getWindow()).getResponse() != 14){
                return;
            }

            //save the directory used to gather the sessions file
            PreferenceStore.getInstance().put("zaltevo.v1050api07.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", m_PMJFileChooser.getDirectory());

            if(m_PMJFileChooser.getFile() != null){

                try {
                    // Writes the sessions from the last gather; only FileNotFoundException is
                    // caught here and reported in a message panel.
                    m_ISCSISessionsAndConnections.saveISCSISessionsToFile(m_PMJFileChooser.getFile());

                } catch (FileNotFoundException fnfe) {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"),
                        Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
                        4, 3, false);
                    messagePanel.showDialog(m_Parent, true);
                }
            }
        }
    }

}
