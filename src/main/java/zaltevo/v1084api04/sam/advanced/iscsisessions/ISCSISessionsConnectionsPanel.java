package zaltevo.v1084api04.sam.advanced.iscsisessions;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.RightPaddedTableCellRenderer;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Color;
import java.awt.Component;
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

/**
 * The ISCSISessionConnectionPanel lists any and all iscsi sessions that
 * currently exist on a particular group array.
 */
public class ISCSISessionsConnectionsPanel extends DialogPanel
        implements ListSelectionListener {
    private static final TraceComponent SESSIONS_TRACE =
            Trace.getComponent(93);

    /* All the names of the table columns in the inbound iscsi sessions table. */
    private static final String[] INBOUND_TABLE_NAMES = {
        Resource.getString("ISCSI_SESSIONS_SESSION"),
        Resource.getString("ISCSI_SESSIONS_INITIATOR_LABEL"),
        Resource.getString("ISCSI_SESSIONS_INITIATOR_NAME"),
        Resource.getString("ISCSI_SESSIONS_HOST"),
        Resource.getString("ISCSI_SESSIONS_CONNECTIONS"),
    };
    private static final int[] INBOUND_TABLE_WIDTHS = { 120, 100, 160, 100, 100};
    private static final int DIALOG_WIDTH = 650;
    private static final int DIALOG_HEIGHT = 600;
    private static final int TABLE_PREFERRED_HEIGHT = 460;
    private static final int DETAILS_PREFERRED_HEIGHT = 540;

    private static final Color CONTENT_BACKGROUND_COLOR = UIManager.getColor("content.bkgColor");

    /** The reference to the parent Window to be used when showing the dialog. */
    private Window m_Parent;
    /** The reference to the StorageArrayFacade. */
    private StorageArrayFacade m_Facade;


    /**
     * The table model for all the inbound iscsi sessions in group array.
     */
    private InboundSessionsTableModel m_InboundTableModel;

    /** The inbound iscsi sessions table. */
    private ObjectJTable m_InboundTable;

    /** The list selection model for the inbound table. */
    private ListSelectionModel m_InboundTableSelectionModel;

    /** The details for an iscsi session on an inbound initiator. */
    private JScrollPane m_InboundDetails;

    /** The button to allow a user to end an inbound iscsi session. */
    private JButton m_InboundEndSessionButton;

    /** Button allowing user to save details to a file. */
    private JButton m_SaveAsButton;

    /** The 'Help' button. */
    private JButton m_HelpButton;

    /** The model holds all the iscsi session data we've gotten back from the facade */
    private IscsiSessionsDataModel m_IscsiSessionsDataModel;

    /** The details renderer for an iscsi session on an inbound initiator. */
    private IscsiSessionDetails m_IscsiSessionDetails;

    /** The file chooser dialog for use with the Save As button. */
    private PMJFileChooser m_PMJFileChooser;


    /**
     * Instantiates a new IscsiSessionsConnectionsPanel object.
     *
     * @param parent The parent window.
     * @param facade A reference to the StorageArrayFacade.
     * @param helpBroker A reference to the help broker.
     */
    public ISCSISessionsConnectionsPanel(Window parent,
            StorageArrayFacade facade, HelpBroker helpBroker) {
        /* Start without the standard buttons; the needed ones are added
         * below.
         */
        super(DialogPanel.ButtonOption.NO_BUTTONS);
        SESSIONS_TRACE.println(Level.INFO,
                "inside ISCSISessionsConnectionPanel constructor, building dialog");
        m_Parent = parent;
        m_Facade = facade;
        m_IscsiSessionsDataModel = new IscsiSessionsDataModel(m_Facade);
        m_IscsiSessionDetails = new IscsiSessionDetails(m_IscsiSessionsDataModel);

        /* Set the title for the dialog. */
        setTitle(Resource.getString("ISCSI_SESSIONS_TITLE"));
        setHelpBroker(helpBroker);

        /* Create the ContentPanel and set it to the DialogPanel. */
        ContentPanel contentPanel = createContentPanel();

        /* Create the save as button. */
        m_SaveAsButton = new JButton(Resource.getString("ISCSI_SESSIONS_SAVE_AS_BUTTON"));
        m_SaveAsButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_SAVE_AS_BUTTON_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
        addButton(m_SaveAsButton);
        /* Add the dialog close button. */
        addCloseButton();
        setDefaultFocus(DialogPanel.CLOSE_LABEL);

        /* Add the help button. */
        m_HelpButton = addHelpButton(helpBroker);
        helpBroker.enableHelpOnButton(m_HelpButton,
                contentPanel.getHelpString(), null);
        helpBroker.enableHelpKey(this, contentPanel.getHelpString(), null);

        setContentPanel(contentPanel);
        setPreferredSize(new Dimension (DIALOG_WIDTH, DIALOG_HEIGHT));
        SESSIONS_TRACE.println(Level.INFO,
                "finished building Iscsi Sessions dialog");
    }



    /**
     * This needs to override either show or showDialog in order to populate the
     * table models.
     */
    @Override
    public JDialog showDialog(Window parent, boolean modal) {
	populateISCSITableModel();
        return null;
    }

    /**
     * This is the method that is being called from a ListSelectionListener.
     *
     * This method will be responsible for changing the iscsi session detail
     * panel when the selected iscsi session changes.
     *
     * @param listSelectionEvent The ListSelectionEvent.
     */
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        /*
         * According to the docs for the ListSelectionEvent, getValueIsAdjusting
         * is true if the user is still manipulating the selection.
         */
        if (listSelectionEvent.getValueIsAdjusting()) {
            return;
        }

        /*
         * Now we have to build the HTML text and supply it to the
         * panel that will render the details.  Depending on what
         * table we are coming from, make the appropriate call
         * to get the HTML Document.
         */
        HTMLDocumentWrapper wrapper = new HTMLDocumentWrapper();
        if (listSelectionEvent.getSource() == m_InboundTableSelectionModel) {
            if (m_InboundTableSelectionModel.isSelectionEmpty()) {
                /*
                 * Make sure the detail panel that we add is the one
                 * with the details of an iscsi session.
                 */
                m_InboundDetails.getViewport().add(wrapper.getEditorPane());
                m_InboundEndSessionButton.setEnabled(false);
            } else {
                int tableIndex = m_InboundTable.convertRowIndexToModel(
                        m_InboundTable.getSelectedRow());
		IscsiSessionInfo selectedSession = m_InboundTableModel.getObjectAtRow(tableIndex);

                /* Now build the details. */
		m_IscsiSessionDetails.buildDetails(selectedSession, wrapper,
                        true);

                /* Now add the detail panel to the scrollpane. */
                m_InboundDetails.getViewport().add(wrapper.getEditorPane());

                /* Enable the inbound end session button. */
                m_InboundEndSessionButton.setEnabled(true);
            }
        }
    }

    /**
     * Process the 'End Session' and 'Save As' button actions.  All other
     * actions are handled by the super class.
     *
     * @param actionEvent The actionPerformed event passed from the GUI.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        /* Check to see if this was the InboundEndSession button. */
        if (actionEvent.getSource() == m_InboundEndSessionButton) {
            if (m_InboundTable.getSelectedRow() >= 0) {
                endIscsiSession(m_InboundTableModel.getObjectAtRow(
                        m_InboundTable.convertRowIndexToModel(
                                m_InboundTable.getSelectedRow())));
            }
        } else if (actionEvent.getSource() == m_SaveAsButton) {
            File directory = (File) PreferenceStore.getInstance().get(
                    "zaltevo.v1084api04.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR");
            if (directory != null) {
                m_PMJFileChooser = new PMJFileChooser(m_Parent,
                        new BrowserListener(), directory,
                        28);
            } else {
                m_PMJFileChooser = new PMJFileChooser(m_Parent,
                        new BrowserListener(), 28);
            }
            m_PMJFileChooser.getPMJFileChooser().addChoosableFileFilter(
                                        new ExtensionFileFilter(Resource.getString("ISCSI_SESSIONS_TXT_FILE_EXTENSION"),
                                                Resource.getString("ISCSI_SESSIONS_DIAGNOSTIC_RESULTS_DESCRIPTION")));
            m_PMJFileChooser.setTitle(Resource.getString("ISCSI_SAVE_AS_TITLE"));
            m_PMJFileChooser.setVisible(true);
        } else {
            /*
             * Let the super class handle the remaining buttons, such as
             * closing the dialog.
             */
            super.actionPerformed(actionEvent);
        }
    }


    /**
     * Populates the ISCSITableModel with all the session that we
     * obtained from communicating with the array.
     */
    protected void populateISCSITableModel() {
        final AbstractTask<Void> task = new AbstractTask<Void>() {
            @Override
            protected Void doTask(boolean cancelled, boolean tryToStop) throws Exception {
                SESSIONS_TRACE.println(Level.INFO, "attempting to get iscsi sessions");
                m_IscsiSessionsDataModel.populate();
        	return null;
            }
        };

        /*
         * Go ahead and  add a listener.
         */
        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pcEvent) {
                /*
                 * Is the task done?
                 */
                if (pcEvent.getPropertyName() == "state" &&
                        pcEvent.getNewValue() == Task.State.DONE) {
                    if (task.hasErrorOccurred()) {
                    	return;
                    }

                    try {
                        task.get();
                    } catch (Exception exception) {
                        SESSIONS_TRACE.printStackTrace(Level.WARNING, exception);
                        return;
                    }

                    IscsiSessionInfo[] sessions = m_IscsiSessionsDataModel.getIscsiSessions();

                    if ((sessions == null) || (sessions.length == 0)) {
                        SESSIONS_TRACE.println(Level.INFO, "no sessions returned from facade call");
                        MessagePanel emptyPanel = new MessagePanel(
                                Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_TITLE"),
                                Resource.getString("ISCSI_SESSIONS_EMPTY_PANEL_MESSAGE"),
                                2,
                                DialogPanel.ButtonOption.OK);
                        emptyPanel.showDialog(m_Parent, true);
                        return;
                    }

                    m_InboundTableModel.clear();

                    /*
                     * Populate the Inbound Table with any inbound iscsi sessions.
                     */
                    for (IscsiSessionInfo session : sessions) {
                        if (session.isInbound()) {
                            m_InboundTableModel.addRow(session);
                        }
                    }
		    /* Kick off the Iscsi Sessions dialog. */
                    ISCSISessionsConnectionsPanel.super.showDialog(m_Parent,true);
                }
            }
        });

        /*
         * Create a task to get the iscsi sessions and populate the table model.
         */
	Task populateInBackground= TaskFactory.createBackgroundBusyTask(task, m_Parent);
	populateInBackground.run();
    }


    /**
     * Creates the ContentPanel and adds all the components to it.
     */
    private ContentPanel createContentPanel() {
        ContentPanel contentPanel = new ContentPanel();
        contentPanel.setHelpString("faq_support_iscsi_sessions");
        contentPanel.setOpaque(false);

        /* Create the main label. */
        JLabel mainLabel = new JLabel(Resource.getString(
                "ISCSI_SESSIONS_INSTRUCTIONS_LABEL"));

        /* Create the inbound iscsi sessions panel. */
        JPanel inboundPanel = createInboundPanel();

        /* The main label is placed above the inbound panel. */
        GroupLayout pageEndLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(pageEndLayout);

        pageEndLayout.setVerticalGroup(pageEndLayout.createSequentialGroup()
                .addComponent(mainLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(inboundPanel)
                );

        pageEndLayout.setHorizontalGroup(pageEndLayout.createParallelGroup()
                .addComponent(mainLabel)
                .addComponent(inboundPanel)
                );

        return contentPanel;
    }

    /**
     * Creates the inbound panel and sets up the swing components within it.
     *
     *
     * @return The panel with the inbound sessions table, the end session
     *         button and the session details.
     */
    private JPanel createInboundPanel() {
        /*
         * Create the Table model for the inbound sessions,
         * add the table.
         */
        m_InboundTableModel = new InboundSessionsTableModel(
                INBOUND_TABLE_NAMES);

        // Create the JTable with the column headers and enable sorting.
        m_InboundTable = new ObjectJTable(m_InboundTableModel);
        m_InboundTable.setAutoCreateRowSorter(true);

        // Get the table's ListSelectionModel.
        m_InboundTableSelectionModel = m_InboundTable.getSelectionModel();

        /*
         * Set the selection mode to be single selection and add the
         * list selection listener.
         */
        m_InboundTableSelectionModel.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        m_InboundTableSelectionModel.addListSelectionListener(this);

        /* Make the text have a right-justified indent. */
        RightPaddedTableCellRenderer tableCellRenderer =
                new RightPaddedTableCellRenderer();
        m_InboundTable.getColumnModel().getColumn(0).setCellRenderer(
                tableCellRenderer);

        // Retrieve the table's TableColumnModel and default table cell renderer.
        TableColumnModel inboundTCM = m_InboundTable.getTableHeader().getColumnModel();
        TableCellRenderer inboundTCR = m_InboundTable.getDefaultRenderer(Object.class);

        // Loop through the columns and set the preferred column size.
        for (int column = 0; column < m_InboundTable.getColumnCount(); column++) {
            TableColumn inboundTC = inboundTCM.getColumn(column);
            Component headerTCR = inboundTCR.getTableCellRendererComponent(m_InboundTable, 
                    inboundTC.getHeaderValue(), false, false, 0, 0);
            int headerWidth = headerTCR.getPreferredSize().width + 6;
            inboundTC.setPreferredWidth(Math.max(headerWidth, INBOUND_TABLE_WIDTHS[column]));
            inboundTC.sizeWidthToFit();
        }

        // Create the inbound label.
        JLabel currentTableLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL"));
        currentTableLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_CURRENT_SESSIONS_LABEL_MNEMONIC"));

        // Now we need to create the scroll pane and add the table to it.
        JScrollPane inboundTableScrollPane = new JScrollPane();
        inboundTableScrollPane.setViewportView(m_InboundTable);
        inboundTableScrollPane.getViewport().setBackground(CONTENT_BACKGROUND_COLOR);
        currentTableLabel.setLabelFor(m_InboundTable);

        // Create the inbound end session button.
        m_InboundEndSessionButton = new JButton(Resource.getString("ISCSI_SESSIONS_END_SESSION_BUTTON"));
        m_InboundEndSessionButton.setMnemonic(Resource.getChar("ISCSI_SESSIONS_END_SESSION_BUTTON_MNEMONIC"));
        m_InboundEndSessionButton.addActionListener(this);

        // Set the details label.
        JLabel detailsLabel = new JLabel(Resource.getString("ISCSI_SESSIONS_DETAILS"));
        detailsLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_SESSIONS_DETAILS_MNEMONIC"));

        // Add the JScrollPane that contains the details panel for an iscsi session.
        m_InboundDetails = new JScrollPane();
        m_InboundDetails.getViewport().setBackground(CONTENT_BACKGROUND_COLOR);
        detailsLabel.setLabelFor(m_InboundDetails);

        /* The components are stacked from top to bottom. */
        JPanel inboundSubPanel = new JPanel();
        GroupLayout pageEndLayout = new GroupLayout(inboundSubPanel);
        inboundSubPanel.setLayout(pageEndLayout);

        pageEndLayout.setVerticalGroup(pageEndLayout.createSequentialGroup()
                .addComponent(currentTableLabel)
                .addComponent(inboundTableScrollPane, GroupLayout.DEFAULT_SIZE, TABLE_PREFERRED_HEIGHT, GroupLayout.DEFAULT_SIZE)
                .addGap(6)
                .addComponent(m_InboundEndSessionButton)
                .addGap(12)
                .addComponent(detailsLabel)
                .addComponent(m_InboundDetails, GroupLayout.DEFAULT_SIZE, DETAILS_PREFERRED_HEIGHT, GroupLayout.DEFAULT_SIZE)
                );

        pageEndLayout.setHorizontalGroup(pageEndLayout.createParallelGroup()
                .addComponent(currentTableLabel)
                .addComponent(inboundTableScrollPane)
                .addComponent(m_InboundEndSessionButton)
                .addComponent(detailsLabel)
                .addComponent(m_InboundDetails)
                );

        return inboundSubPanel;
    }


    private void endIscsiSession(IscsiSessionInfo iscsiSession) {
        EndIscsiSessionTask task = new EndIscsiSessionTask(iscsiSession);

        /*
         * The MessagePanel dialog.
         */
        final MessagePanel messagePanel = new MessagePanel(
                Resource.getString("END_ISCSI_SESSION_TITLE"),
                Resource.getString("END_ISCSI_SESSION_MESSAGE"),
                2, DialogPanel.ButtonOption.YES_NO);
        JDialog dialog = messagePanel.createDialog(getParentWindow(), true);

        /* Tell the message panel what task to run. */
        messagePanel.setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
                task, dialog));

        /* Get notified when the task is done. */
        task.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent pcEvent) {
                if (pcEvent.getPropertyName() == "state" &&
                        pcEvent.getNewValue() == Task.State.DONE) {
                    if (task.isSuccessful()) {
                        messagePanel.close();
                        close();
                        populateISCSITableModel();
                    }
                }
            }
        });

        dialog.setVisible(true);
    }


    /**
     * This inner class is used to populate the InboundSessionsTable.
     */
    private class InboundSessionsTableModel extends AbstractObjectsTableModel<IscsiSessionInfo> {
        /* The column indices. */
        private static final int ISCSI_MODEL_SESSION_COLUMN = 0;
        private static final int ISCSI_MODEL_INITIATOR_LABEL_COLUMN = 1;
        private static final int ISCSI_MODEL_INITIATOR_NAME_COLUMN = 2;
        private static final int ISCSI_MODEL_HOST_COLUMN = 3;
        private static final int ISCSI_MODEL_CONNECTIONS_COLUMN = 4;

        private String[] m_ColumnNames;

        /**
         * The constructor.
         *
         * @param names The names of all the columns of this table model.
         */
        public InboundSessionsTableModel(String[] names) {
            m_ColumnNames = names;
        }

        @Override
        public int getColumnCount() {
            return m_ColumnNames.length;
        }

        @Override
        public String getColumnName(int columnIndex) {
            return m_ColumnNames[columnIndex];
        }

        /**
         * Get the column information for a single cell at the given row for the given column.
         *
         * @param object The iscsi session corresponding to the row.
         * @param columnIndex The column index.
         * @return The information for the given cell.
         */
        @Override
        protected Object getColumnAt(IscsiSessionInfo object, int columnIndex) {
            switch (columnIndex) {
                case ISCSI_MODEL_SESSION_COLUMN:
                    return object.getSessionIdentifierTuple();

                case ISCSI_MODEL_INITIATOR_LABEL_COLUMN:
                    {
                        String label = m_IscsiSessionsDataModel.getRemoteUserLabel(object);
                        if (label.isEmpty()) {
                            label = Resource.getString("ISCSI_SESSIONS_NO_LABEL");
                        }
                        return label;
                    }
                case ISCSI_MODEL_INITIATOR_NAME_COLUMN:
                    return Utilities.getStringFromUTF8EncodedBytes(object.getInitiatorIscsiName());

                case ISCSI_MODEL_HOST_COLUMN:
                    return m_IscsiSessionsDataModel.getHostName(object);

                case ISCSI_MODEL_CONNECTIONS_COLUMN:
                    return object.getAllConnectionIds();

                default:
                    return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
            }
        }
    }

    private class BrowserListener extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent event) {
            if (m_PMJFileChooser.getResponse() != 14) {
                return;
            }

            /* Save the file to preference store. */
            PreferenceStore.getInstance().put(
                    "zaltevo.v1084api04.sam.advanced.iscsisessions.ISCSISessionsConnections_DIR",
                    m_PMJFileChooser.getDirectory());
            if (m_PMJFileChooser.getFile() == null) {
                return;
            }

            try {
                m_IscsiSessionDetails.saveToFile(m_PMJFileChooser.getFile());
            } catch (FileNotFoundException fnfe) {
                MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_TITLE"),
                        Resource.getString("ISCSI_SESSIONS_FILE_NOT_FOUND_MESSAGE"),
                        4, DialogPanel.ButtonOption.OK);
                messagePanel.showDialog(m_Parent, true);
            }
        }
    }

    private class EndIscsiSessionTask extends AbstractTask<Void> {
            private IscsiSessionInfo mi_IscsiSession;
            private boolean mi_IsSuccessful = false;

            EndIscsiSessionTask(IscsiSessionInfo iscsiSession) {
                    mi_IscsiSession = iscsiSession;
            }

            @Override
            protected Void doTask(boolean cancelled, boolean tryToStop) throws Exception {
                    // Ask the array to stop the session identified by its TSIH.
                    m_Facade.stopIscsiSession(mi_IscsiSession.getTsih());
                    mi_IsSuccessful = true;
                    return null;
            }

            private boolean isSuccessful() {
                    return mi_IsSuccessful;
            }
    }
}
