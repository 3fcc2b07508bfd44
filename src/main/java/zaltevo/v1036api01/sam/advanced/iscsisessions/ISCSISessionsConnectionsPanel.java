/*
 * Shows a dialog listing the storage array's iSCSI sessions, one per row, with a details text area
 * under the table, an End Session button and a Save As button. The constructor only builds the
 * layout. showEmbedded starts a background task that fills the shared
 * GatherISCSISessionsAndConnections object through the facade, and its success callback copies
 * those sessions into the table model and selects the first row. Selecting a row calls
 * valueChanged, which asks the same gatherer for that session's details text. End Session opens
 * EndISCSISessionsPanel for the selected session, and Save As opens a file chooser whose close
 * listener asks the gatherer to write the sessions to the chosen file.
 */
package zaltevo.v1036api01.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v1036api01.shared.BusyWindow;
import zaltevo.v1036api01.shared.ExtensionFileFilter;
import zaltevo.v1036api01.shared.MessageBox;
import zaltevo.v1036api01.shared.PMJFileChooser;
import zaltevo.v1036api01.shared.SortEnabledJTable;
import zaltevo.v1036api01.shared.SortEnabledTableModel;
import zaltevo.v1036api01.shared.TextAreaNoEdit;
import zaltevo.v1036api01.shared.TextAreaNoFocus;
import zaltevo.v1036api01.shared.TextDocumentWrapper;
import zaltevo.v1036api01.shared.wizard.ContentPanel;
import zaltevo.v1036api01.shared.wizard.DialogPanel;
import zaltevo.v1036api01.symbol.IscsiConnection;
import zaltevo.v1036api01.symbol.IscsiSession;

import java.awt.Color;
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
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ISCSISessionsConnectionsPanel
    extends DialogPanel
    implements ListSelectionListener, ActionListener
{
    //index and size of the argument array used when formatting a connection entry
    public final static int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;
    /**
     * Each connection string is built from exactly one format argument, so the array made in
     * getColumnAt has length 1 and its only slot is index 0. The index constant, 0, is also used
     * as the lower bound in row checks and as the caret position.
     */
    public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;
    /**
     * Header titles in column order. Position k must match column constant k in the table model's
     * getColumnAt, and the array length, four, is what getColumnCount returns.
     */
    private static final String[] ISCSI_TABLE_NAMES = new String[]
    {
        Resource.getString("ISCSI_SESSIONS_SESSION"),
        Resource.getString("ISCSI_SESSIONS_INITIATOR"),
        Resource.getString("ISCSI_SESSIONS_HOST"),
        Resource.getString("ISCSI_SESSIONS_CONNECTIONS"),
    };
    /**
     * Font family name read from the resource bundle; the details area uses it at 12 point plain.
     */
    private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");
    /**
     * Each row holds one IscsiSession; rows are added only by the success callback of
     * populateISCSITableModel.
     */
    private ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;
    private SortEnabledJTable m_ISCSITable;
    /**
     * This is the table's own selection model; the panel registers on it so that row changes reach
     * valueChanged.
     */
    private ListSelectionModel m_ISCSITableSelectionModel;
    private JButton m_EndSessionButton;
    private JButton m_SaveAsButton;
    /**
     * Owner window for the busy window, the message boxes, the file chooser and the end-session
     * dialog.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Shared by the background gather, the details text and the save to file. Its session list is
     * whatever the last completed gather left in it.
     */
    private GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;
    private EndISCSISessionsPanel m_EndISCSISessionsPanel;
    private JTextArea m_DetailsTextArea;
    /**
     * Recreated on every Save As click. BrowserListener reads the directory and the file back from
     * this field when the chooser closes.
     */
    private PMJFileChooser m_PMJFileChooser;

    /**
     * Builds a one-column GridBagLayout: instructions at row 0, table label at row 1, table at row
     * 2, End Session at row 3, details label at row 4 and details area at row 5. Listeners are
     * attached only after all components exist. No data is loaded here, so the table stays empty
     * until showEmbedded runs.
     */
    public ISCSISessionsConnectionsPanel(Window parent, StorageArrayFacade facade, boolean modal)
    {
        super(1, modal);
        if ( Trace.isTracing(93) )
        {
            Trace.println(93, "inside ISCSISessionsConnectionPanel constructor, building dialog");
        }
        m_Parent = parent;
        m_Facade = facade;
        // The gatherer and the model are created before the table, because the table is built
        // around the model and the selection listener later reads both.
        m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);
        m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel( ISCSI_TABLE_NAMES );
        m_ISCSITable = new SortEnabledJTable( m_ISCSITableModel );
        //initialize the table selection model,
        m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();
        ContentPanel panel = new ContentPanel(true);
        panel.setHelpString("faq_support_iscsi_sessions");
        panel.setOpaque(false);
        panel.setLayout(new java.awt.GridBagLayout());
        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));
        TextDocumentWrapper instructions = new TextDocumentWrapper();
        instructions.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
        instructions.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"),
                             1);
        instructions.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));
        TextAreaNoFocus label = new TextAreaNoFocus( instructions.getContents().toString() );
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        // The 12-pixel bottom inset separates the instructions from the table label.
        constraints.insets = new Insets(0, 0, 12, 0);
        panel.add(label, constraints);
        JLabel table_label = new JLabel( Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL") );
        table_label.setDisplayedMnemonic( Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC") );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        panel.add(table_label, constraints);
        JScrollPane scroll = new JScrollPane();
        //contiguous selection; the details field shows the first selected row
        m_ISCSITable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        scroll.setViewportView(m_ISCSITable);
        scroll.getViewport().setBackground(Color.WHITE);
        // Ties the label's mnemonic to the table, so pressing the mnemonic moves focus to the
        // table.
        table_label.setLabelFor(m_ISCSITable);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1.0D;
        // Extra vertical space is split 0.4 to the table and 0.6 to the details area. With 100
        // spare pixels, about 40 go to the table and 60 to the details.
        constraints.weighty = 0.4D;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 6, 0);
        panel.add(scroll, constraints);
        m_EndSessionButton = new JButton( Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON") );
        m_EndSessionButton.setMnemonic( Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC") );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 6, 0);
        panel.add(m_EndSessionButton, constraints);
        JLabel details_label = new JLabel( Resource.getString("ISCSI_SESSIONS_DETAILS") );
        details_label.setDisplayedMnemonic( Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC") );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        panel.add(details_label, constraints);
        //
        //finish laying out the details text area
        m_DetailsTextArea = new TextAreaNoEdit();
        m_DetailsTextArea.setFont( new Font(TEXT_STYLE, Font.PLAIN, 12 ) );
        JScrollPane details_scroll = new JScrollPane();
        details_scroll.setViewportView(m_DetailsTextArea);
        details_scroll.getViewport().setBackground(Color.WHITE);
        details_label.setLabelFor(m_DetailsTextArea);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 0.6D;
        constraints.insets = new Insets(0, 0, 0, 0);
        panel.add(details_scroll, constraints);
        //
        //the save as button goes into the dialog's button row
        m_SaveAsButton = new JButton( Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON") );
        m_SaveAsButton.setMnemonic( Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC") );
        // Both buttons report to actionPerformed, which tells them apart by event source.
        m_SaveAsButton.addActionListener(this);
        m_EndSessionButton.addActionListener(this);
        // Registered only after the details area exists, because valueChanged writes into it.
        m_ISCSITableSelectionModel.addListSelectionListener(this);
        addButton(m_SaveAsButton);
        // The content panel is installed last, once every component and listener is in place.
        setContentPanel(panel);
        if ( Trace.isTracing(93) )
        {
            Trace.println(93, "finished building Iscsi Sessions dialog");
        }
    }

    /**
     * getSelectedRow returns -1 when nothing is selected, so comparing against the constant 0
     * limits the update to an actual selection. The session for that row is cast from the model,
     * and the details text the gatherer builds for it, with the flag true, replaces the area's
     * contents. The caret then goes to position 0 so the text is shown from its start.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if ( m_ISCSITable.getSelectedRow() >= ISCSI_MODEL_FIRST_CONNECTION_ELEMENT )
        {
            m_DetailsTextArea.setText( m_ISCSISessionsAndConnections.getDetailsString((IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), true) );
            m_DetailsTextArea.setCaretPosition(ISCSI_MODEL_FIRST_CONNECTION_ELEMENT);
        }
    }

    /**
     * The dialog is shown first and the background gather starts afterwards. Each call reloads the
     * sessions from the array.
     */
    public void showEmbedded(Window parent, EmbeddedPanel panel, HelpBroker help_broker)
    {
        super.showEmbedded(parent, panel, help_broker);
        populateISCSITableModel();
    }

    /**
     * Every event goes to super.actionPerformed first, and then the source picks the branch. The
     * two checks are separate ifs, but a given event matches at most one of the two buttons.
     */
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
        if (e.getSource() == m_EndSessionButton)
        {
            // -1 means no row is selected; in that case the click does nothing.
            if( m_ISCSITable.getSelectedRow() >= ISCSI_MODEL_FIRST_CONNECTION_ELEMENT )
            {
                m_EndISCSISessionsPanel = new EndISCSISessionsPanel((IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()),
                                                                    m_Facade, m_Parent, this);
                // Opened modal over the parent window; this panel is also passed to it.
                m_EndISCSISessionsPanel.showDialog(m_Parent, true);
            }
        }
        if ( e.getSource() == m_SaveAsButton )
        {
            // A directory remembered from an earlier save opens the chooser there. The stored
            // value is cast to File, so whatever BrowserListener puts under this key must be a
            // File.
            if( PreferenceStore.getInstance().get("zaltevo.v1036api01.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null )
            {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(),
                                                      ( (File)PreferenceStore.getInstance().get("zaltevo.v1036api01.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") ).getPath(),
                                                      28);
            }
            else
            {
                // Without a remembered directory, the chooser is built without a start path.
                m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(),
                                                      28);
            }
            //offer a text file filter for the saved data
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(
                new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"),
                                        Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")) );
            m_PMJFileChooser.setTitle( Resource.getString("ISCSI_SAVE_AS_TITLE") );
            // The save itself happens later, in BrowserListener.windowClosing, when the chooser
            // window closes.
            m_PMJFileChooser.setVisible(true);
        }
    }

    /*
     * Gathers the sessions in the background and fills the table model with them
     */
    protected void populateISCSITableModel()
    {
        // The busy window and the task both use m_Parent as owner. performOp only fills the
        // gatherer, and success reads the sessions back from that same object, so the results pass
        // through the gatherer rather than through a return value.
        new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent)) {

            //if the password prompt is canceled, close the dialog
            public void passwordCancel()
            {
                if ( Trace.isTracing(93) )
                {
                    Trace.println(93, "password cancel");
                }
                ISCSISessionsConnectionsPanel.this.close();
            }

            public void performOp() throws ManagementOperationFailedException
            {
                if ( Trace.isTracing(93) )
                {
                    Trace.println(93, "attempting to get iscsi sessions");
                }
                m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
            }

            public void handleException(Exception e)
            {
                //close the dialog on any failure
                ISCSISessionsConnectionsPanel.this.close();
            }

            public void success()
            {
                IscsiSession[] returned_sessions = m_ISCSISessionsAndConnections.getISCSISessions();
                // A null result and an empty array are handled the same way: a message box is
                // shown and the dialog closes.
                if ( (returned_sessions != null) && (returned_sessions.length > 0) )
                {
                    //Ensure that a refresh clears out the previous populated table
                    m_ISCSITableModel.clear();
                    //iterate through the returned list of sessions, shove them back into the table
                    for ( int i = ISCSI_MODEL_FIRST_CONNECTION_ELEMENT; i < returned_sessions.length; i++ )
                    {
                        m_ISCSITableModel.addRow( returned_sessions[i] );
                    }
                    //checking and in turn select very first row so details always has something displayed
                    if ( m_ISCSITableModel.getRowCount() > ISCSI_MODEL_FIRST_CONNECTION_ELEMENT )
                    {
                        selectFirstObjectInTable();
                    }
                }
                else
                {
                    if ( Trace.isTracing(93) )
                    {
                        Trace.println(93, "no sessions returned fromfacade call");
                    }
                    // Owned by the parent window. The dialog is closed afterwards because there
                    // are no sessions to list.
                    MessageBox mb = new MessageBox(m_Parent,
                                                   Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
                                                   Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                                                   2,
                                                   4,
                                                   13);
                    mb.setVisible(true);
                    //close the window
                    ISCSISessionsConnectionsPanel.this.close();
                }
            }
        }.start();
    }

    /**
     * Selects by object rather than by index, using the session in model row 0.
     */
    private void selectFirstObjectInTable()
    {
        m_ISCSITable.setSelectedObjects( new Object [] {m_ISCSITableModel.getObjectAtRow(0)} );
    }

    /**
     * Runs when the chooser window closes. Nothing happens unless the chooser's response is 14. In
     * that case it saves the directory under the preferences key for the next Save As, then writes
     * the sessions if a file was picked. A FileNotFoundException from the write becomes a message
     * box; other failures are not caught here.
     */
    private class BrowserListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            // The event window is the chooser this listener was given to, so the cast holds.
            PMJFileChooser chooser = (PMJFileChooser)e.getWindow();
            if( chooser.getResponse() == 14 )
            {
                // Stored before the file is checked, so the directory is remembered even when no
                // file was chosen.
                PreferenceStore.getInstance().put("zaltevo.v1036api01.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR",
                                                  m_PMJFileChooser.getDirectory());
                if ( m_PMJFileChooser.getFile() != null )
                {
                    try
                    {
                        m_ISCSISessionsAndConnections.saveISCSISessionsToFile( m_PMJFileChooser.getFile() );
                    }
                    catch( FileNotFoundException fnfe )
                    {
                        MessageBox mb = new MessageBox(m_Parent,
                                                        Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"),
                                                        Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
                                                        18,
                                                        13,
                                                        13);
                        mb.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Table model holding one iSCSI session per row.
     */
    private class ISCSISessionsAndConnectionsTableModel
        extends SortEnabledTableModel
    {
        //these constants are used as index numbers for their respective columns
        private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
        private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
        private static final int ISCSI_MODEL_HOST_COLUMN = 2;
        private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;
        /**
         * Column titles passed in by the panel; their count is the table's column count.
         */
        private String [] m_ColumnNames;

        public ISCSISessionsAndConnectionsTableModel(String [] names)
        {
            super();
            m_ColumnNames = names;
        }

        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }

        public String getColumnName( int column )
        {
            return m_ColumnNames[column];
        }

        /**
         * Maps a row object and a column index to a cell value. The row object must be an
         * IscsiSession, and the initiator and host columns also use the panel's facade.
         */
        protected Object getColumnAt( Object object, int columnIndex )
        {
            IscsiSession session = (IscsiSession)object;
            switch(columnIndex)
            {
                case ISCSI_MODEL_SESSION_COLUMN:
                    return GatherISCSISessionsAndConnections.getSessionIdentifierTuple(session);
                case ISCSI_MODEL_INITIATOR_COLUMN:
                    return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(session, m_Facade);
                case ISCSI_MODEL_HOST_COLUMN:
                    return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(session, m_Facade);
                case ISCSI_MODEL_CONNECTIONS_COLUMN:
                    String all_connections = "";//empty until connections are appended
                    IscsiConnection [] session_connections = session.getConnections();
                    // For example, with connections A, B and C, A and B each go through the
                    // ISCSI_SESSIONS_CONNECTION_FORMAT pattern as argument {0}, and C is appended
                    // unformatted. With one connection only that bare value appears; with none the
                    // cell is empty.
                    for ( int i = 0; i < session_connections.length; i++ )
                    {
                        if( i == session_connections.length-1 )
                        {
                            //the last entry is appended without the connection format
                            all_connections += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(session_connections[i]);
                        }
                        else
                        {
                            Object [] formatted_connection_argument = new Object[ISCSI_MODEL_CONNECTION_FORMAT_SIZE];
                            formatted_connection_argument[ISCSI_MODEL_FIRST_CONNECTION_ELEMENT] = GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(session_connections[i]);
                            String formatted_connection_string = MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"),
                                                                                      formatted_connection_argument);
                            all_connections += formatted_connection_string;
                        }
                    }
                    return all_connections;
                default:
                    // Any column index outside 0 to 3 shows the unknown text from the resources.
                    return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
            }
        }
    }
}
