package zaltevo.v1010api33.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.util.BackgroundTaskAdapter;
import zaltevo.v1010api33.shared.BusyWindow;
import zaltevo.v1010api33.shared.ExtensionFileFilter;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.PMJFileChooser;
import zaltevo.v1010api33.shared.SortEnabledJTable;
import zaltevo.v1010api33.shared.SortEnabledTableModel;
import zaltevo.v1010api33.shared.TextAreaNoEdit;
import zaltevo.v1010api33.shared.TextAreaNoFocus;
import zaltevo.v1010api33.shared.TextDocumentWrapper;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;
import zaltevo.v1010api33.symbol.IscsiConnection;
import zaltevo.v1010api33.symbol.IscsiSession;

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
 * ISCSI Sessions Panel (this panel has a table model to represent sessions and connections to display along with details about both.
 * A text area is used to display the details for the selected session).
 *
 */
public class ISCSISessionsConnectionsPanel
    extends DialogPanel
    implements ActionListener, ListSelectionListener{

    public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;

    public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 0x1;

    /**
     * the table names of the sessions table
     */
    private static final String[] ISCSI_TABLE_NAMES = {Resource.getString("ISCSI_SESSIONS_SESSION"),
                                                   Resource.getString("ISCSI_SESSIONS_INITIATOR"),
                                                   Resource.getString("ISCSI_SESSIONS_HOST"),
                                                   Resource.getString("ISCSI_SESSIONS_CONNECTIONS")};

    private static final String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");

    /**
     * the table model
     */
    ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;

    /**
     * the sesssion and connection table
     */
    private SortEnabledJTable m_ISCSITable;

    private ListSelectionModel m_ISCSITableSelectionModel;

    /**
     * the end session button
     */
    private JButton m_EndSessionButton;

    /**
     * the save as button
     * */
    private JButton m_SaveAsButton;

    /**
     * the parent window
     */
    Window m_Parent;

    /**
     * the facade for accessing the controllers
     */
    private StorageArrayFacade m_Facade;

    /**
     * sessions and connections
     */
    GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;

    /**
     * the end sessions panel
     */
    private EndISCSISessionsPanel m_EndISCSISessionsPanel;

    /**
     * the panel for the display of details
     */
    private JTextArea m_DetailsTextArea;

    /**
     * file chooser for saving diagnostic results
     */
    private PMJFileChooser m_PMJFileChooser;

    /**
     * the panel constructor
     */
    public ISCSISessionsConnectionsPanel(Window parent, StorageArrayFacade facade, boolean autoClose)
    {
        super(1, autoClose);
        m_Parent = parent;
        m_Facade = facade;
        m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);
        m_ISCSITableModel = new ISCSISessionsAndConnectionsTableModel(this, ISCSI_TABLE_NAMES);
        m_ISCSITable = new SortEnabledJTable(m_ISCSITableModel);
        m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();

        ContentPanel panel = new ContentPanel(true);
        panel.setHelpString("faq_summary_terms");
        panel.setOpaque(false);
        panel.setLayout(new GridBagLayout());

        //set the title of the dialog
        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

        //instructional area at the top of the panel
        TextDocumentWrapper wrapper = new TextDocumentWrapper();
        wrapper.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
        // bold note in the middle of the instructions
        wrapper.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"), 1);
        wrapper.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));

        //create an text area field to display the instructions
        TextAreaNoFocus instructionsLabel = new TextAreaNoFocus(wrapper.getContents().toString());
        //place the instructions in the content panel
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, 0, 12, 0);
        panel.add(instructionsLabel, constraints);

        //create the label that will be above the table (with 'current sessions' text)
        JLabel label = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));
        label.setDisplayedMnemonicIndex(8);
        //add the label to the content panel
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        panel.add(label, constraints);

        //create the scrollpane that will be the visible portion of the table
        JScrollPane tableScrollPane = new JScrollPane();
        //configure table
        m_ISCSITable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        tableScrollPane.setViewportView(m_ISCSITable);
        tableScrollPane.getViewport().setBackground(Color.white);
        //set the label for the table
        label.setLabelFor(m_ISCSITable);

        //add the scroll pane to the body of the panel
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1;
        constraints.weighty = 0.4;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 6, 0);
        panel.add(tableScrollPane, constraints);

        // create the end sessions button
        m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_EndSessionButton.setMnemonic(
            Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
        //add the end sessions button to the body of the panel
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 6, 0);
        panel.add(m_EndSessionButton, constraints);

        //create the label that will be above the table (with text 'details')
        label = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        label.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));
        //add the table label to the content panel
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 0, 0, 0);
        panel.add(label, constraints);

        //create details text area
        m_DetailsTextArea = new TextAreaNoEdit();
        m_DetailsTextArea.setFont(new Font(TEXT_STYLE, Font.PLAIN, 12));
        // create text area scroll pane (for properties area).
        JScrollPane detailsScrollPane = new JScrollPane();
        detailsScrollPane.setViewportView(m_DetailsTextArea);
        detailsScrollPane.getViewport().setBackground(Color.WHITE);
        label.setLabelFor(m_DetailsTextArea);

        //format details
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 0.6;
        constraints.insets = new Insets(0, 0, 0, 0);
        panel.add(detailsScrollPane, constraints);

        // create the save as button
        m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic(
            Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));
        // set the listeners
        m_SaveAsButton.addActionListener(this);

        // set the listeners
        m_EndSessionButton.addActionListener(this);

        // set listeners
        m_ISCSITableSelectionModel.addListSelectionListener(this);

        //add the save as button to the button panel
        addButton(m_SaveAsButton);

        //set content panel
        setContentPanel(panel);
    }     // end constructor ISCSISessionsConnectionsPanel


    /**
     * Handlers set the value of details text area when a selection in the table is made.
     * The details text area will change to display the details of the selected session.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if (m_ISCSITable.getSelectedRow() >= 0)
        {
            // taking selected row, and get the storage object at that row, and then call get details to display them
            m_DetailsTextArea.setText(m_ISCSISessionsAndConnections.getDetailsString((IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), true));
        }
    }     // end valueChanged


    /**
     * Sets variables and properties.
     *
     * @param parent  the parent frame of dialog
     * @param panel  the embedded panel
     * @param browser  the help browser
     */
    public void showEmbedded(Window parent,
                             EmbeddedPanel panel,
                             HelpBroker browser)
    {
        super.showEmbedded(parent, panel, browser);
        // fill in the table model
        populateISCSITableModel(); //this clears the table model
    }     // end showEmbedded


    /**
     * Invoked when an event occurs.
     *
     * @param e  the <code>event</code> to check for action
     */
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
        // if source of call was end sessions button
        if (e.getSource() == m_EndSessionButton)
        {
            // if table, table was populated an something was selected
            if (m_ISCSITable.getSelectedRow() >= 0)
            {
                m_EndISCSISessionsPanel = new EndISCSISessionsPanel((IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()),
                                                                        m_Facade, m_Parent, this);
                m_EndISCSISessionsPanel.showDialog(m_Parent, true);
            }
        }
        if (e.getSource() == m_SaveAsButton)
        {
            if (PreferenceStore.getInstance().get("zaltevo.v1010api33.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null)
            m_PMJFileChooser = new PMJFileChooser(m_Parent, new BrowserListener(this),
                                                  ((File)PreferenceStore.getInstance().get("zaltevo.v1010api33.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(), 28);
            else
            {
                m_PMJFileChooser = new PMJFileChooser(m_Parent,
                                                      new BrowserListener(this), 28);
            }
            // only accept files with.txt file extension files
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"),
                                                                                                Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_PMJFileChooser.setVisible(true);
        }
    }    // end actionPerformed


    /**
     * Listens for the file chooser closing and saves the sessions
     * to the chosen file.
     */
    private static class BrowserListener extends WindowAdapter
    {
        /**
         * reference to instance of <code>ISCSISessionsConnectionsPanel</code> class
         */
        private final ISCSISessionsConnectionsPanel panel;

        /**
         * creates reference to an instance of <code>ISCSISessionsConnectionsPanel</code>
         *@param panel is a reference to the instantiated object of <code>ISCSISessionsConnectionsPanel</code>
         */
        private BrowserListener(ISCSISessionsConnectionsPanel panel)
        {
            this.panel = panel;
        }

        /**
         *invoked to determine and take the action based on user input
         *@param e is a <code>WindowEvent</code>
         */
        public void windowClosing(WindowEvent e)
        {
            int buttonRetVal = ((PMJFileChooser)e.getWindow()).getResponse();
            if (buttonRetVal == 14)
            {
                PreferenceStore.getInstance().put("zaltevo.v1010api33.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR",
                                                   panel.m_PMJFileChooser.getDirectory());
                // only if a filename is given
                if (panel.m_PMJFileChooser.getFile() != null)
                {
                    try
                    {
                        panel.m_ISCSISessionsAndConnections.saveISCSISessionsToFile(panel.m_PMJFileChooser.getFile());
                    }
                    catch (FileNotFoundException fnfe)
                    {
                        new MessageBox(panel.m_Parent, Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"), Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
                                       18, 13, 13).setVisible(true);
                    }
                }
            }
        }
    }     // end class BrowserListener


    /**
     * This method populates the ISCSI table model with the sessions and connections
     * obtained from gather iscsi sessions and connections.
     *
     */
    protected void populateISCSITableModel()
    {
        // gather the sessions in a busy window
        new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent))
        {
            public void passwordCancel()
            {
                if (Trace.isTracing(93))
                    Trace.println( 93, "password cancel");
                ISCSISessionsConnectionsPanel.this.close();
            }

            /**
             * performs an iscsi sessions and connections retrieval operation in the background
             *
             * @exception ManagementOperationFailedException  if facade call fails
             */
            public void performOp() throws ManagementOperationFailedException
            {
                if (Trace.isTracing(93))
                    Trace.println( 93, "attempting to get iscsi sessions");
                m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();
            }

            public void handleException(Exception e)
            {
                ISCSISessionsConnectionsPanel.this.close();
            }

            /**
             * load sessions into table model
             */
            public void success()
            {
                // fill in the table
                IscsiSession[] iscsiSessions = m_ISCSISessionsAndConnections.getISCSISessions();
                if (iscsiSessions != null)
                {
                    m_ISCSITableModel.clear();
                    for (int i = 0; i < iscsiSessions.length; i++)
                        m_ISCSITableModel.addRow(iscsiSessions[i]);
                    if (m_ISCSITableModel.getRowCount() > 0)
                        // select the first row
                        selectFirstObjectInTable();
                }
                else
                {
                    if (Trace.isTracing(93))
                        Trace.println(93, "no sessions returned fromfacade call");
                    MessageBox mb = new MessageBox(m_Parent,Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
                                                   Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                                                   2,
                                                   4,
                                                   13);
                    // don't allow panel to stay up
                    mb.setVisible(true);
                    ISCSISessionsConnectionsPanel.this.close();
                }
            }
        }.start();
    }

    /**
     * Selects the first row in the table.
     */
    final void selectFirstObjectInTable()
    {
        // get the first object in the table
        Object[] selectedObjects = new Object[1];
        selectedObjects[0] = m_ISCSITableModel.getObjectAtRow(0);
        m_ISCSITable.setSelectedObjects(selectedObjects);
    }


    /**
     * Model to provide access to IscsiSession/IscsiConnection information.
     */
    static class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel
    {
        /**
         * String array with column name
         */
        private String[] m_ColumnNames;
         /**
         * Model to provide access to iscsi session information
         */
        private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
        /**
         * Model to provide access to iscsi initiator information
         */
        private static final int ISCSI_MODEL_INITIATOR_COLUMN = 1;

        /**
         * Model to provide access to host name for iscsi transport
         */
        private static final int ISCSI_MODEL_HOST_COLUMN = 2;

        /**
         * Model to provide access to iscsi connection information
         */
        private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;


        /**
              * reference to instance of <CODE>ISCSISessionsConnectionsPanel</CODE>
             */
        private  final ISCSISessionsConnectionsPanel panel;

        /**
         * To create a new instance of <CODE>ISCSISessionsAndConnectionsTableModel</CODE>
         * class.  Constructor for iSCSI session/connection UI.
         *@param panel a reference to the instance of <code>ISCSISessionsConnectionsPanel</code>
         *@param columnNames is the string array of column names
         */
        public ISCSISessionsAndConnectionsTableModel(ISCSISessionsConnectionsPanel panel,
                                                     String[] columnNames)
        {
            super();
            this.panel=panel;
            this.m_ColumnNames = columnNames;
        }

        /**
         * Returns the number of columns in the table.
         *
         * @return the number of columns in the table
         */
        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }

        /**
         * Returns the name of the column found at the given index.
         *
         * @param index  the index of the column
         *
         * @return  the name of a column
         */
        public String getColumnName(int index)
        {
            return m_ColumnNames[index];
        }

        /**
         * Returns the <code>iscsi session</code> information at the given index along with
         * the information to display based on column.
         *
         * @param object  the object from which the column info is obtained,
         * @param columnIndex  the index of the column to retrieve
         *
         * @return  the information stored at that index
         */
        protected Object getColumnAt(Object object, int columnIndex)
        {
            IscsiSession iscsiSession = (IscsiSession)object;

            switch (columnIndex)
            {
                 /**
                  * if index is associated with Session number
                  */
                case ISCSI_MODEL_SESSION_COLUMN:
                {
                     return GatherISCSISessionsAndConnections.getSessionIdentifierTuple(iscsiSession);
                 }
                /**
                 * if index is associated with the Initiator
                 */
                case ISCSI_MODEL_INITIATOR_COLUMN:
                {
                    return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(iscsiSession, this.panel.m_Facade);
                 }
                 /**
                  * if index is associated with the host iscsi name
                  */
                case ISCSI_MODEL_HOST_COLUMN:
                {
                    return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(iscsiSession, this.panel.m_Facade);
                 }
                 /**
                  * if index is associated with the Iscsi Connection
                  */
                case ISCSI_MODEL_CONNECTIONS_COLUMN:
                {
                    String connectionString = "";
                    IscsiConnection[] iscsiConnection = iscsiSession.getConnections();
                    for (int i = ISCSI_MODEL_FIRST_CONNECTION_ELEMENT; i < iscsiConnection.length; i++)
                    {
                        /**
                         * createing String representing connection using IscsiConnection class object
                         */
                        if (i == (iscsiConnection.length - ISCSI_MODEL_CONNECTION_FORMAT_SIZE))
                        {
                            connectionString += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(iscsiConnection[i]);
                        }
                        else
                        {
                            connectionString += MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"),
                                                                     new Object[]{GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(iscsiConnection[i])});
                        }
                    }
                    return connectionString;
                }

                default:
                    return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
            }
        }     // end getColumnAt
    }     // end class ISCSISessionsAndConnectionsTableModel
}     // end class ISCSISessionsConnectionsPanel
