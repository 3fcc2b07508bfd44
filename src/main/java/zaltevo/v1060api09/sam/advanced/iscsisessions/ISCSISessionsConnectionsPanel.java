/*
 * Shows a storage array's iSCSI sessions in a sortable table, with a details pane for the selected
 * session, a button that ends the selected session and a Save As button that writes the sessions
 * to a file. Opening always goes through populateISCSITableModel: a background task asks the
 * gatherer to fetch sessions, and on success fills the table model, selects the first row and only
 * then shows the dialog. If no sessions come back, a message panel appears instead; on an error or
 * a cancelled password prompt the panel closes. The gatherer is the shared state: the fetch fills
 * it, the success callback reads it, and the save listener writes from it.
 */
package zaltevo.v1060api09.sam.advanced.iscsisessions;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.shared.BusyWindow;
import zaltevo.v1060api09.shared.ExtensionFileFilter;
import zaltevo.v1060api09.shared.HTMLDocumentWrapper;
import zaltevo.v1060api09.shared.PMJFileChooser;
import zaltevo.v1060api09.shared.SortEnabledJTable;
import zaltevo.v1060api09.shared.SortEnabledTableModel;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.shared.TextDocumentWrapper;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.symbol.IscsiConnection;
import zaltevo.v1060api09.symbol.IscsiSession;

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

public class ISCSISessionsConnectionsPanel extends DialogPanel implements ActionListener, ListSelectionListener
{
    // Variables declaration

    private ISCSISessionsAndConnectionsTableModel m_ISCSITableModel;
    /**
     * Its selection decides both what the details pane shows and which session the End Session
     * button acts on.
     */
    private SortEnabledJTable m_ISCSITable;
    /**
     * Kept so that the constructor can register this panel as its selection listener.
     */
    private ListSelectionModel m_ISCSITableSelectionModel;

    private JButton m_EndSessionButton;
    private JButton m_SaveAsButton;
    private JButton m_HelpButton;

    /**
     * Owner window from the constructor; the busy window, file chooser, end-session panel and
     * every message panel are opened against it.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    /**
     * Holds the sessions from the last fetch; the table rows are the sessions it returned, and the
     * save action writes from it.
     */
    private GatherISCSISessionsAndConnections m_ISCSISessionsAndConnections;

    /**
     * A new end-session panel is built for each click of End Session.
     */
    private EndISCSISessionsPanel m_EndISCSISessionsPanel;
    /**
     * Kept in a field so that BrowserListener can read the chosen directory and file after the
     * chooser window closes.
     */
    private PMJFileChooser m_PMJFileChooser;
    /**
     * Shown in place of this dialog when the fetch returns null or an empty array.
     */
    private MessagePanel m_NoISCSISessionsMessagePanel;
    /**
     * Its viewport receives a freshly built HTML pane each time a row is selected.
     */
    private JScrollPane m_DetailsScrollPane;

    // End of variables declaration

    public static final int ISCSI_MODEL_FIRST_CONNECTION_ELEMENT = 0;
    public static final int ISCSI_MODEL_CONNECTION_FORMAT_SIZE = 1;

    //straight up resource file stuff
    private static final String[] ISCSI_TABLE_NAMES =
                    { Resource.getString("ISCSI_SESSIONS_SESSION"),
                      Resource.getString("ISCSI_SESSIONS_INITIATOR"),
                      Resource.getString("ISCSI_SESSIONS_HOST"),
                      Resource.getString("ISCSI_SESSIONS_CONNECTIONS")
                     };

    private  final static String TEXT_STYLE = Resource.getString("ISCSI_SESSIONS_MONOSPACED");
    
    /**
     * Applied as the preferred size once the content panel is installed.
     */
    private final static int DIALOG_WIDTH = 575;  
    private final static int DIALOG_HEIGHT = 600;
    /**
     * Creates a <code>DialogPanel</code>.
     *
     * @param parent A windows that this panel is localized to.
     * @param facade StorageArrayFacade of this array.
     * @param helpBroker Help broker that will hook onto the help
     *                   on this dialog.
     * @param modal Specifies if the dialog is modal or not.
     *
     */
    public ISCSISessionsConnectionsPanel(Window parent,
                                            StorageArrayFacade facade,
                                            HelpBroker helpBroker,
                                            boolean modal)
    {
        super(6, modal);

        if (Trace.isTracing(93))
        {
            Trace.println(93, "inside ISCSISessionsConnectionPanel " +
                                                "constructor, building dialog");
        }
        
        m_Parent = parent;
        m_Facade = facade;
        m_HelpBroker = helpBroker;
        // Registering the broker with the base class is what makes getHelpBroker() return it when
        // the help button and help key are wired below.
        setHelpBroker(m_HelpBroker);
        
        // Only created here; nothing is fetched until showDialog or showEmbedded calls
        // populateISCSITableModel.
        m_ISCSISessionsAndConnections = new GatherISCSISessionsAndConnections(m_Facade);
        //build our table and its models
        m_ISCSITableModel         = new ISCSISessionsAndConnectionsTableModel(ISCSI_TABLE_NAMES);
        m_ISCSITable              = new SortEnabledJTable(m_ISCSITableModel);
        m_ISCSITableSelectionModel = m_ISCSITable.getSelectionModel();
        
        ContentPanel topPanel     = new ContentPanel(true);

        JLabel instructionsLabel;
        JScrollPane tableScrollPane;

        // The same help string is reused for both the help button and the help key, so both open
        // one topic.
        topPanel.setHelpString("faq_support_iscsi_sessions");

        topPanel.setOpaque(false);

        topPanel.setLayout(new GridBagLayout());

        // set the title of the dialog
        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));

        // build the instructions label
        TextDocumentWrapper instText = new TextDocumentWrapper();
        instText.addTextLine(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_FIRST"));
        instText.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_BOLD_NOTE"),
                         1);
        instText.addText(Resource.getString("ISCSI_SESSIONS_INSTRUCTIONS_LABEL_SECOND"));

        // construct the instructions label
        TextAreaNoFocus instructionsText = new TextAreaNoFocus(this.getBackground(),
                                                instText.getContents().toString());

        // The content panel is one column with six rows: instructions at 0, table label at 1,
        // table at 2, End Session at 3, details label at 4 and details pane at 5.
        GridBagConstraints gbc00 = new GridBagConstraints();
        gbc00.gridx   = 0;
        gbc00.gridy   = 0;
        gbc00.fill    = GridBagConstraints.HORIZONTAL;
        gbc00.anchor  = GridBagConstraints.WEST;
        gbc00.insets  = new Insets(0,0,12,0);

        topPanel.add(instructionsText, gbc00);

        /* Table Y */
        // build label

        instructionsLabel =
            new JLabel
            (Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        // Together with setLabelFor on the table, the mnemonic moves keyboard focus to the table.
        instructionsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));

        GridBagConstraints gbc10 = new GridBagConstraints();
        gbc10.gridx   = 0;
        gbc10.gridy   = 1;
        gbc10.anchor  = GridBagConstraints.WEST;
        gbc10.insets  = new Insets(6, 0, 0, 0);

        topPanel.add(instructionsLabel, gbc10);

        // build bottom of topPanel
        tableScrollPane = new JScrollPane();

        // Set surrounding scrollpane color to white.
        m_ISCSITable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Single-interval mode still allows several adjacent rows, but getSelectedRow returns the
        // lowest selected index, so only that row's session is shown or ended.
        tableScrollPane.setViewportView(m_ISCSITable);
        tableScrollPane.getViewport().setBackground(Color.white);
        instructionsLabel.setLabelFor(m_ISCSITable);

        GridBagConstraints gbc20 = new GridBagConstraints();
        gbc20.gridx   = 0;
        gbc20.gridy   = 2;
        gbc20.weightx = 1.0;
        // Only the table (0.4) and the details pane (0.6) have vertical weight, so extra height is
        // split 40/60 between them.
        gbc20.weighty = 0.4;
        gbc20.fill    = GridBagConstraints.BOTH;
        gbc20.insets  = new Insets(0, 0, 6, 0);

        topPanel.add(tableScrollPane, gbc20);

        m_EndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_EndSessionButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));

        GridBagConstraints gbc30 = new GridBagConstraints();
        gbc30.gridx   = 0;
        gbc30.gridy   = 3;
        gbc30.weightx = 0.0;
        gbc30.weighty = 0.0;
        gbc30.fill    = GridBagConstraints.NONE;
        gbc30.anchor  = GridBagConstraints.WEST;
        gbc30.insets  = new Insets(6,0,6,0);

        topPanel.add(m_EndSessionButton, gbc30);

        JLabel textLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        textLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));

        GridBagConstraints gbc40 = new GridBagConstraints();
        gbc40.gridx   = 0;
        gbc40.gridy   = 4;
        gbc40.anchor  = GridBagConstraints.WEST;
        gbc40.insets  = new Insets(6, 0, 0, 0);

        topPanel.add(textLabel, gbc40);
        
        // build bottom of topPanel
        m_DetailsScrollPane = new JScrollPane();

        // Set surrounding scrollpane color to white.
        m_DetailsScrollPane.getViewport().setBackground(Color.white);
        // Ties the details mnemonic to the scroll pane rather than to the editor pane that is
        // placed inside it later.
        textLabel.setLabelFor(m_DetailsScrollPane);

        GridBagConstraints gbc50 = new GridBagConstraints();
        gbc50.gridx   = 0;
        gbc50.gridy   = 5;
        gbc50.fill    = GridBagConstraints.BOTH;
        gbc50.weightx = 1.0;
        gbc50.weighty = 0.6;
        gbc50.insets  = new Insets(0, 0, 0, 0);
        topPanel.add(m_DetailsScrollPane, gbc50);
        
        m_SaveAsButton  = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));

        // Listeners are added only after every component exists, because valueChanged writes into
        // m_DetailsScrollPane.
        m_SaveAsButton.addActionListener(this);
        m_EndSessionButton.addActionListener(this);
        m_ISCSITableSelectionModel.addListSelectionListener(this);
        
        // add save as button
        addButton(m_SaveAsButton);
        
        // add close button
        addCloseButton();

        // help panel button

        m_HelpButton = addHelpButton(m_HelpBroker);
        // Binds the help button and the help key to the topic set on the content panel at the top
        // of the constructor.
        getHelpBroker().enableHelpOnButton(m_HelpButton, topPanel.getHelpString(), null);
        getHelpBroker().enableHelpKey(this, topPanel.getHelpString(), null);

        this.setContentPanel(topPanel);
        this.setPreferredSize(new Dimension(DIALOG_WIDTH,DIALOG_HEIGHT));
        
        if (Trace.isTracing(93))
        {
            Trace.println(93, "finished building Iscsi Sessions dialog");
        }
    }

    /**
     * Invoked when the value of the list changes. 
     * @param e 
     */

    public void valueChanged(ListSelectionEvent e)
    {
        // A new wrapper is built on each event; when the selection is empty getSelectedRow is -1
        // and the pane keeps its previous contents.
        HTMLDocumentWrapper tempWrapper = new HTMLDocumentWrapper();
        if (m_ISCSITable.getSelectedRow() >= 0)
        {
        // The cast holds because the success callback adds only IscsiSession objects to the model.
        m_ISCSISessionsAndConnections.collectDetailsString
                (tempWrapper,
                (IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), 
                true);
        // JViewport.add replaces the current view, so only the latest session's details are
        // visible.
        m_DetailsScrollPane.getViewport().add(tempWrapper.getEditorPane());
        }
    }
    
    /**
     * Display a panel that will exist as a part of the main window
     * inside of the already existing window of the container panel
     * as opposed to those types of panels that are popup dialogs.
     *
     * @param parent This is the container panel that is used
     *               to display this embedded panel. This
     *               is the master container of the main
     *               window.
     *
     * @param embeddedPanel The wrapper panel that will be window
     *                      managed within the parent's container
     *                      panel
     *
     * @param helpBroker Help broker that will hook onto the help
     *                   on this dialog.
     */
    public void showEmbedded(Window parent,
                             EmbeddedPanel embeddedPanel,
                             HelpBroker helpBroker)
    {
        // The base class embeds the panel first; the fetch then fills the table, and its success
        // callback also calls the base showDialog.
        super.showEmbedded(parent, embeddedPanel, helpBroker);
        populateISCSITableModel();
    }

    /**
     * Processes any event that is fired from any sub-components that
     * this dialog adds a listener for.
     *
     * @param event The event that was heard from some subcomponent.
     */
    public void actionPerformed(ActionEvent event)
    {
        // DialogPanel handles its own buttons, such as Close, before this panel checks its two
        // buttons.
        super.actionPerformed(event);

        // With no row selected (index -1) a click on End Session does nothing.
        if (event.getSource() == m_EndSessionButton && m_ISCSITable.getSelectedRow() >= 0)
        {
            
            // The panel receives the selected session, the facade, the owner window and this
            // panel.
            m_EndISCSISessionsPanel = new EndISCSISessionsPanel((IscsiSession)m_ISCSITableModel.getObjectAtRow(m_ISCSITable.getSelectedRow()), 
                                                                m_Facade,
                                                                m_Parent,
                                                                this);
            m_EndISCSISessionsPanel.showDialog(m_Parent, true);
        }
        
        if (event.getSource() == m_SaveAsButton)
        {
            // When a directory was remembered from an earlier approved save, the chooser starts
            // there; the stored value is read back as a File.
            if (PreferenceStore.getInstance().get("zaltevo.v1060api09.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR") != null)
            {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, 
                                                      new BrowserListener(),
                                                      ((File)PreferenceStore.getInstance().get("zaltevo.v1060api09.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR")).getPath(),
                                                      28);
            }
            else
            {
                m_PMJFileChooser = new PMJFileChooser(m_Parent, 
                                                      new BrowserListener(), 
                                                      28);
            }
            // Adds a filter built from the resource's file extension and description.
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"),
                                                                   Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));   
            m_PMJFileChooser.setTitle(Resource.getString("ISCSI_SAVE_AS_TITLE"));
            // Saving does not happen here; BrowserListener does it when the chooser window closes.
            m_PMJFileChooser.setVisible(true);
        }
    }

    /*
     * This method gathers the iSCSI sessions in the background
     * and adds them into the table model.
     */
    protected void populateISCSITableModel()
    {
       
        // The busy window covers the owner while performOp runs; the remaining callbacks decide
        // whether the dialog, a message panel or nothing is shown.
        BackgroundTaskAdapter collecteISCSISessionsInfo =
            new BackgroundTaskAdapter(m_Parent, new BusyWindow(m_Parent))
        {
            // Cancelling the password prompt closes this panel, so the dialog never appears.
            public void passwordCancel()
            {
                if (Trace.isTracing(93))
                {
                    Trace.println(93, "password cancel");
                }

                // get out of the dialog if they hit cancel
                // when asked for password
                ISCSISessionsConnectionsPanel.this.close();
            }

            // The only remote call; its results stay in the gatherer for success() to read.
            public void performOp()
                        throws ManagementOperationFailedException
            {
                if (Trace.isTracing(93))
                {
                    Trace.println(93, "attempting to get iscsi sessions");
                }

                m_ISCSISessionsAndConnections.performGatherISCSISessionsAndConnections();

            }


            // Any failure closes the panel; nothing is shown to the user from here.
            public void handleException(Exception ce)
            {
                ISCSISessionsConnectionsPanel.this.close();

                return;
            }

            public void success()
            {
                // A null array and an empty one are handled alike by the else branch.
                IscsiSession[] iscsiSessions = m_ISCSISessionsAndConnections.getISCSISessions();
                if (iscsiSessions != null && iscsiSessions.length > 0)
                {
                    // Clearing first keeps a repeated fetch from duplicating rows.
                    m_ISCSITableModel.clear();
                    for (int i = 0; i < iscsiSessions.length; i++)
                        m_ISCSITableModel.addRow(iscsiSessions[i]);
                    if (m_ISCSITableModel.getRowCount() > 0)
                    {
                        selectFirstObjectInTable();
                    }
                    // Calls the base showDialog directly; going through this class's override
                    // would start another fetch instead of showing the dialog.
                    ISCSISessionsConnectionsPanel.super.showDialog(m_Parent, true);
                }
                else
                {
                    if (Trace.isTracing(93))
                    {
                        Trace.println(93, "no sessions returned from facade call");
                    }
                    
                    // In this branch the sessions dialog itself is never shown, only this message
                    // panel.
                    m_NoISCSISessionsMessagePanel = new
                        MessagePanel(Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
                                     Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                                     2,
                                     3, 
                                     false);
                        m_NoISCSISessionsMessagePanel.showDialog(m_Parent, true);
                }
            }
        };

        // Returns at once; the dialog appears later from the success callback.
        collecteISCSISessionsInfo.start();
    }

    /**
     * Looks up the object at row 0 and selects it through the table.
     */
    private void selectFirstObjectInTable()
    {
        m_ISCSITable.setSelectedObjects(new Object[] { m_ISCSITableModel.getObjectAtRow(0) });
    }
    
    /*
     * Overridden showDialog method here to prevent dialog from showing until
     * population of the table model is complete and valid. Only used for this panel.
     * @see zaltevo.v1060api09.shared.wizard.DialogPanel#showDialog(java.awt.Window, boolean)
     */
    public JDialog showDialog(Window parent, boolean showAtCenter)
    {
        // Only starts the fetch, and callers always get null instead of a JDialog; the success
        // callback shows the dialog once the table is filled.
        populateISCSITableModel();
        return null;
    }
    
    
    
    /**
     * Each row is one IscsiSession; getColumnAt turns it into the text for a column, and the
     * session and connections columns are built from it alone.
     */
    private class ISCSISessionsAndConnectionsTableModel extends SortEnabledTableModel
    {
        private String[] m_ColumnNames;

        /**
         * These indexes follow the order of ISCSI_TABLE_NAMES: session, initiator, host,
         * connections.
         */
        private static final int ISCSI_MODEL_SESSION_COLUMN     = 0;
        private static final int ISCSI_MODEL_INITIATOR_COLUMN   = 1;
        private static final int ISCSI_MODEL_HOST_COLUMN        = 2;
        private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 3;


        public ISCSISessionsAndConnectionsTableModel(String[] columnNames)
        {
            this.m_ColumnNames = columnNames;
        }

        public int getColumnCount()
        {
            return m_ColumnNames.length;
        }

        public String getColumnName(int index)
        {
            return m_ColumnNames[index];
        }

        protected Object getColumnAt(Object obj, int col)
        {
            IscsiSession iscsiSession = (IscsiSession)obj;
            switch (col)
            {
                case ISCSI_MODEL_SESSION_COLUMN:
                    return GatherISCSISessionsAndConnections.getSessionIdentifierTuple((IscsiSession)iscsiSession);

                // The initiator and host columns also need the facade to resolve their names; the
                // session column comes from the session alone.
                case ISCSI_MODEL_INITIATOR_COLUMN:
                    return GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(
                                (IscsiSession)iscsiSession, m_Facade);

                case ISCSI_MODEL_HOST_COLUMN:
                    return GatherISCSISessionsAndConnections.getHostIscsiNameAsString(
                               (IscsiSession)iscsiSession, m_Facade);

                case ISCSI_MODEL_CONNECTIONS_COLUMN:
                    // Every connection id except the last is passed as argument {0} to the
                    // ISCSI_SESSIONS_CONNECTION_FORMAT pattern, and the last is appended bare. For
                    // ids a, b and c the cell is format(a) + format(b) + c; with one connection it
                    // is just its hex id, and with none it is an empty string.
                    String tempString = "";
                    IscsiConnection[] connections = (((IscsiSession)iscsiSession).getConnections());
                    for (int i = 0; i < connections.length; i++)
                    {
                        if (i == connections.length - 1)
                        {
                            tempString += GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[i]);    
                        }
                        else
                        {
                           tempString += MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTION_FORMAT"),
                                                              new Object[]{GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connections[i])});
                        }
                    }
                    return tempString;

                // A column index outside 0 to 3 shows the resource's unknown text.
                default:
                    return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
            }
        }
    }
    
    
    
    /**
     * Listens for the file chooser closing and saves the gatherer's sessions when the chooser's
     * response matches the expected code.
     */
    private class BrowserListener extends WindowAdapter
    {

        /**
        * Saves the sessions to the chosen file when the chooser
        * closes with an approving response.
        *
        * @param evt The WindowEvent of the closing file chooser.
        */
        public void windowClosing(WindowEvent evt)
        {
            // Any other response leaves both the preferences and the file system untouched.
            if (((PMJFileChooser)evt.getWindow()).getResponse() == 14)
            {
                // The directory is remembered before the file is checked, so it is stored even
                // when no file was chosen.
                PreferenceStore.getInstance().put("zaltevo.v1060api09.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR", 
                        m_PMJFileChooser.getDirectory());
                if (m_PMJFileChooser.getFile() != null)
                {
                    try
                    {
                        // Only FileNotFoundException is caught here; it is reported in a message
                        // panel over the owner window.
                        m_ISCSISessionsAndConnections.saveISCSISessionsToFile(m_PMJFileChooser.getFile());
                    }
                   catch (FileNotFoundException fileNotFound)
                   {
                       MessagePanel fileNotFoundError = new MessagePanel(Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"),
                                                                 Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
                                                                 4,
                                                                 3, 
                                                                 false);
                            
                            fileNotFoundError.showDialog(m_Parent, true);
                   }
                }
               
            }
        }
    }
} //class ISCSISessionsConnectionsPanel
