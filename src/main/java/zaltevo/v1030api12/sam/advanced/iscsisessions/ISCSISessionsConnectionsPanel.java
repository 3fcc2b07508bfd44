package zaltevo.v1030api12.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.shared.BusyWindow;
import zaltevo.v1030api12.shared.ExtensionFileFilter;
import zaltevo.v1030api12.shared.MessageBox;
import zaltevo.v1030api12.shared.PMJFileChooser;
import zaltevo.v1030api12.shared.SortEnabledJTable;
import zaltevo.v1030api12.shared.SortEnabledTableModel;
import zaltevo.v1030api12.shared.TextAreaNoEdit;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.TextDocumentWrapper;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.IscsiConnection;
import zaltevo.v1030api12.symbol.IscsiSession;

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

/**
 *
 * This class manages the creation, display, and updates to the dialog for
 * viewing iSCSI Sessions, Connections, and Statistics.
 *
 */
public class ISCSISessionsConnectionsPanel extends DialogPanel
                                    implements ActionListener, ListSelectionListener {
    // constants for controlling ISCSI model format
    public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;
    public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;

    // ISCSI table column names
    private static final String[] ISCSI_TABLE_NAMES = {Resource.getString("ISCSI_SESSIONS_SESSION"),
                                                       Resource.getString("ISCSI_SESSIONS_INITIATOR"),
                                                       Resource.getString("ISCSI_SESSIONS_HOST"),
                                                       Resource.getString("ISCSI_SESSIONS_CONNECTIONS")};
    private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");
    private ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;
    private SortEnabledJTable m_ISCSITable;
    private ListSelectionModel m_ISCSITableSelectionModel;
    private JButton m_EndSessionButton;
    private JButton m_SaveAsButton;
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;
    private EndISCSISessionsPanel m_EndISCSISessionsPanel;
    private JTextArea m_DetailsTextArea;
    private PMJFileChooser m_PMJFileChooser;

    /**
    * Constructor that builds and initializes this dialog
    * @param parent Window that serves as the parent for this dialog
    * @param facade StorageArrayFacade to communicate with the storage array
    * @param modal boolean that indicates whether or not the dialog is modal
    */
    public ISCSISessionsConnectionsPanel(Window parent, StorageArrayFacade facade, boolean modal) {
        super(1, modal);

        if (Trace.isTracing(93)) {
              Trace.println(93, "inside ISCSISessionsConnectionPanel constructor, building dialog");
        }

        m_Parent = parent;
        m_Facade = facade;
        m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);

        m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel(ISCSI_TABLE_NAMES);
        m_ISCSITable = new SortEnabledJTable(m_ISCSITableModel);
        m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();

        /* Build the main panel */
        ContentPanel contentPanel = new ContentPanel(true);
        contentPanel.setHelpString("faq_support_iscsi_sessions");
        contentPanel.setOpaque(false);

        contentPanel.setLayout(new GridBagLayout());
        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

        // Add the instructions text.
        TextDocumentWrapper textDocument = new TextDocumentWrapper();
        textDocument.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
        textDocument.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), 1);
        textDocument.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));

        final TextAreaNoFocus textArea = new TextAreaNoFocus(textDocument.getContents().toString());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 0, 12, 0);
        contentPanel.add(textArea, constraints);

        // add the "Current Sessions" label.
        final JLabel curSessionLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        curSessionLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(curSessionLabel, constraints);

        // add the "Current Sessions" table.
        JScrollPane sessionsTableScroller = new JScrollPane();
        m_ISCSITableSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        sessionsTableScroller.setViewportView(m_ISCSITable);
        sessionsTableScroller.getViewport().setBackground(Color.WHITE);
        curSessionLabel.setLabelFor(m_ISCSITable);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1;
        constraints.weighty = .4;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 6, 0);
        contentPanel.add(sessionsTableScroller, constraints);

        // add the "End Session"
        m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_EndSessionButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 6, 0);
        contentPanel.add(m_EndSessionButton, constraints);

        // add the "Details" text area.
        final JLabel detailLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        detailLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(detailLabel, constraints);

         m_DetailsTextArea = new TextAreaNoEdit();

        /* make the current detail text box easier to read */
        m_DetailsTextArea.setFont(new Font(TEXT_STYLE, Font.PLAIN, 12));
        JScrollPane detailScrollPane = new JScrollPane();
        detailScrollPane.setViewportView(m_DetailsTextArea);
        detailScrollPane.getViewport().setBackground(Color.WHITE);
        detailLabel.setLabelFor(m_DetailsTextArea);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = .6;
        constraints.insets = new Insets(0, 0, 0, 0);
        contentPanel.add(detailScrollPane, constraints);

        // add the "Save As" button.
        m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);

        // add the action listeners.
        m_EndSessionButton.addActionListener(this);
        m_ISCSITableSelectionModel.addListSelectionListener(this);

        // Add the Button(s).
        addButton(m_SaveAsButton);
        setContentPanel(contentPanel);
        if (Trace.isTracing(93)) {
              Trace.println(93, "finished building Iscsi Sessions dialog");
        }
    }// end of constructor

    /**
     * This method is called whenever the table of ISCSI sessions
     * and connections have something select.  If there is at least
     * one row selected we go and put that information in the detail
     * text area.
     */
    public void valueChanged(ListSelectionEvent e) {
        int index = m_ISCSITable.getSelectedRow();
        if (index >= 0) {
           IscsiSession session = (IscsiSession)m_ISCSITableModel.getObjectAtRow(index);
           m_DetailsTextArea.setText(m_ISCSISessionsAndConnections.getDetailsString(session, true));
           m_DetailsTextArea.setCaretPosition(0);
        }
    } // end of valueChanged

    /**
     *  If action occurred on close button, dispose of the dialog.
     *  Otherwise if the action was on the End Session button we need to
     *  display another dialog that will warn the user about ending sessions
     *  as well as give them other options to try first.
     * @param event ActionEvent information.
     */
    public void actionPerformed (ActionEvent event) {
        super.actionPerformed(event);

        // if they hit the End Session button
        if (event.getSource() == m_EndSessionButton) {
            int index = m_ISCSITable.getSelectedRow();
            if (index >= 0) {
               IscsiSession session = (IscsiSession)m_ISCSITableModel.getObjectAtRow(index);
               m_EndISCSISessionsPanel = new EndISCSISessionsPanel(session, m_Facade, m_Parent, this);
               m_EndISCSISessionsPanel.showDialog(m_Parent, true);
            }
        }

        if (event.getSource() == m_SaveAsButton) {
            if (PreferenceStore.getInstance().get("zaltevo.v1030api12.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null) {
                 m_PMJFileChooser = new PMJFileChooser(m_Parent,  new BrowserListener(),
                                   ((File)PreferenceStore.getInstance().get("zaltevo.v1030api12.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(),
                                   28);
             } else {
                m_PMJFileChooser = new PMJFileChooser(m_Parent,  new BrowserListener(),
                                       28);
             }
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(
                                new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"),
                                                        Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_PMJFileChooser.setTitle(Resource.getString("ISCSI_SAVE_AS_TITLE"));
            m_PMJFileChooser.setVisible(true);
        }
    }// end of actionPerformed

    /**
     *  Listener for when user selects a file
     */
    private class BrowserListener extends WindowAdapter {
      public void windowClosing(WindowEvent evt) {
         if (((PMJFileChooser) evt.getWindow()).getResponse() == 14) {
            PreferenceStore.getInstance().put("zaltevo.v1030api12.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR",
                                              m_PMJFileChooser.getDirectory());

            if (m_PMJFileChooser.getFile()!=null) {
                 try {
                      m_ISCSISessionsAndConnections.saveISCSISessionsToFile(m_PMJFileChooser.getFile());
                 } catch(FileNotFoundException err) {
                      new MessageBox(m_Parent,
                      Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"),
                      Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
                      18,
                      13,
                      13).setVisible(true);
                 }
            }
        }
      }
    }// end of private class BrowserListener

    /**
     * Displays the initial dialog and starts the thread to populate the model
     * for the iSCSI sessions and connections table.
     * @param parent Window that is the parent for this dialog
     * @param embedded EmbeddedPanel that is the wrapper for embedding this dialog
     * within another
     * @param helpBroker HelpBroker that manages the help system for the dialog
     * heirarchy
     */
    public void showEmbedded (Window parent, EmbeddedPanel embedded, HelpBroker helpBroker) {
        super.showEmbedded(parent, embedded, helpBroker);
        populateISCSITableModel();
    }

    /**
     * Gathers the iSCSI sessions and connections in a background task and
     * fills the table model with them.  The dialog is closed if the gathering
     * fails, is cancelled, or returns no sessions.
     */
    protected void populateISCSITableModel() {
        BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent)) {
            public void passwordCancel() {
                if (Trace.isTracing(93)) {
                    Trace.println(93, "password cancel");
                }

                ISCSISessionsConnectionsPanel.this.close();
            }

            public void performOp() throws ManagementOperationFailedException {
                if (Trace.isTracing(93)) {
                    Trace.println(93, "attempting to get iscsi sessions");
                }
                m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
            }

            public void handleException(Exception ex) {
                ISCSISessionsConnectionsPanel.this.close();
            }

            public void success() {
                IscsiSession[] iscsiSessions = m_ISCSISessionsAndConnections.getISCSISessions();
                if ((iscsiSessions != null) && (iscsiSessions.length > 0)) {
                    m_ISCSITableModel.clear();
                    for (int counter = 0; counter < iscsiSessions.length; counter++) {
                         m_ISCSITableModel.addRow(iscsiSessions[counter]);
                    }
                    if (m_ISCSITableModel.getRowCount() > 0) {
                         selectFirstObjectInTable();
                    }
                } else {
                    if (Trace.isTracing(93)) {
                        Trace.println(93, "no sessions returned from"+
                                                "facade call");
                    }

                   MessageBox messageBox = new MessageBox(m_Parent,
                                                          Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
                                                          Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                                                          2,
                                                          4,
                                                          13);
                   messageBox.setVisible(true);
                   ISCSISessionsConnectionsPanel.this.close();
                }
    }
        };
        task.start();
    }

    /**
     * Select the first object in the table
     */
    private void selectFirstObjectInTable() {
        Object[] objects = new Object[1];
        objects[0] = m_ISCSITableModel.getObjectAtRow(0);
        m_ISCSITable.setSelectedObjects(objects);
    }

    /**
     * Table model specifically for managing the data for the table of
     * iSCSI sessions and connections.
     */
    private class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel {
        private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
        private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;
        private static final int ISCSI_MODEL_HOST_COLUMN = 2;
        private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;
        private String[] m_ColumnNames;

        /**
         * Constructor for table model
         * @param columnNames String[] that represents the titles of the columns
         * for the table
         */
        public ISCSISessionsAndConnectionsTableModel(String[] columnNames) {
            super();
            m_ColumnNames = columnNames;
        }

        /**
         *  Method to return the column count for the table model (see JTable
         * documentation for further details)
         * @return int that represents the number of columns
         */
        public int getColumnCount() {
            return m_ColumnNames.length;
        }

        /**
         * Method that returns the name for a column in the table model.
         * (see JTable documentation for details).
         * @param column int that represents the column number
         * @return String that represents the name of the column in the table model.
         */
        public String getColumnName(int column) {
            return m_ColumnNames[column];
        }

        /**
         * Method that returns the value for the column at a given row.  In this
         * table you could have one of four things: Session, Initiator, Host
         * and Connections values
         * @param rowObject Object that represents the value in the row
         * @param column int that represents the column number
         * @return Object that is the value for a given column
         */
        protected Object getColumnAt(Object rowObject, int column) {
            IscsiSession sessionObject = (IscsiSession) rowObject;
            switch (column) {
              case ISCSI_MODEL_SESSION_COLUMN:
                   return GatherISCSISessionsAndConnections.getSessionIdentifierTuple(sessionObject);
              case ISCSI_MODEL_INITIATOR_COLUMN:
                   return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(sessionObject, m_Facade);
              case ISCSI_MODEL_HOST_COLUMN:
                   return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(sessionObject, m_Facade);
              case ISCSI_MODEL_CONNECTIONS_COLUMN: {
                   String response = "";
                   IscsiConnection[] connections = sessionObject.getConnections();
                   for (int counter = ISCSI_MODEL_FIRST_CONNECTION_ELEMENT;
                       counter < connections.length; counter++) {
                        if (counter == (connections.length - ISCSI_MODEL_CONNECTION_FORMAT_SIZE)) {
                             response += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(
                                                                                   connections[counter]);
                        } else {
                            response += MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"),
                                               new Object[] {GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(
                                                                                   connections[counter])});
                        }
                  }
                  return response;
              }
              default:
                  return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
           }
        }
    }
}
