/*
 * Shows a window listing the long-running operations of one storage array, fetched through the
 * StorageArrayFacade and held in a tree table whose model belongs to
 * LongRunOperationDataController. The constructor builds the UI, runs a first fetch that builds
 * the model, then starts UpdateThread, which sleeps for the chosen number of minutes and refreshes
 * the model without error dialogs each time it wakes. Every fetch goes through updateTableRow: the
 * array call runs inside an AbstractTask, and all model and label changes are posted to the event
 * dispatch thread, ending in updateUILabels for the timestamp and status counts. The Refresh
 * button forces a fetch, while the spin box and Update button change the polling interval and
 * persist it in PreferenceStore. Closing the window, pressing Escape or calling dispose all end in
 * one guarded dispose that stops the thread.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SpinBox;
import zaltevo.v1153api1.shared.HighlightJXTreeTable;
import zaltevo.v1153api1.shared.SamSourceProvider;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The UI frame for Long Running Operations functionality.
 */

public class LongRunningOperationsJFrame extends ThemeFramework implements SamSourceProvider
{
    /**
     * Default Polling interval in minutes.
     */
    private static final int DEFAULT_POLL_INTERVAL = 5;
    /**
     * Maximum number of characters the spin box text field accepts; two digits are enough for the
     * largest interval, 60.
     */
    private static final int MAXIMUM_POLL_INTERVAL_DIGIT_LENGHT = 2;
    /**
     * The maximum Polling interval in minutes.
     */
    private static final int MAXIMUM_POLL_INTERVAL = 60;
    /**
     * One minute has 60000 milliseconds
     */
    private static final int MILLIS_PER_MINUTE = 60000;
    /**
     * The minimum Polling interval in minutes.
     */
    private static final int MINIMUM_POLL_INTERVAL = 5;
    /**
     * The spin box increment
     */
    private static final int SPIN_BOX_INCREMENT = 1;

    /**
     * The polling interval in minutes.
     */
    private int m_PollingInterval = 5;

    /**
     * A KeyListener instantiation
     */
    private final Keylistener m_KeyListener = new Keylistener();

    /**
     * Instantiation of action listener for the specific controls.
     */
    private final ButtonListener m_ButtonListener = new ButtonListener();

    /**
     * An ChangeListener instantiation
     */
    private final SpinBoxChangeListener m_SpinBoxListener
        = new SpinBoxChangeListener();

    /**
     * JLabels for displaying last refresh, no operations, inprogress,
     * pending, paused & complete count.
     */
    private JLabel m_Completed, m_InProgress, m_LastRefresh,
        m_NoOperation, m_Paused, m_Pending;

    /**
     * JButton for refresh and update.
     */
    private JButton m_RefreshButton, m_UpdateButton;

    /**
     * Spin box for the polling interval.
     */
    private LROSpinBox m_PollIntervalSpinBox;

    /**
     * HighlightJXTreeTable for handling long running operations related info
     */
    private HighlightJXTreeTable m_LongRunOperationTable;

    /**
     * The date format object defining the time format in OS style.
     */
    private DateFormat m_DateFormat;

    /**
     * Background thread that refreshes the table every polling interval; null before
     * startUpdateThread and again after dispose.
     */
    private UpdateThread m_UpdateThread = null;

    /**
     * The StorageArray Facade.
     */
    private StorageArrayFacade m_Facade = null;

    /**
     * The LongRunningOperationsDataController to process the data
     * and build the treetable model.
     */
    private LongRunOperationDataController m_DataController = null;

    /**
     * Set once by the first dispose call so that later calls return at once; atomic because
     * dispose can be reached from several window events.
     */
    private AtomicBoolean m_IsDisposed = new AtomicBoolean(false);

    /**
     * Constructor.
     *
     * @param facade the storage array facade.
     */
    public LongRunningOperationsJFrame(StorageArrayFacade facade)
    {
        // The superclass constructor runs before any field set here, so nothing below may be
        // needed during it.
        super("", true);
        // The facade must be non-null: the title, the tree renderer and every fetch call into it.
        m_Facade = facade;
        m_DataController = new LongRunOperationDataController();
        // The UI must exist before the first fetch, because the posted update touches the table,
        // the labels and the Refresh button.
        buildUI();
        // First fetch with isRefresh false, so the controller builds the model rather than
        // refreshing it; showError true lets a failed connection open a dialog.
        updateTableRow(false, true);
        // Started only after the first fetch is queued, so the thread's first automatic refresh
        // comes one full polling interval later, 5 minutes by default.
        startUpdateThread();

        // Both closing and closed lead to dispose; the m_IsDisposed guard turns every call after
        // the first into a no-op.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // Reached from the close box and from Escape, which posts a WINDOW_CLOSING event.
                dispose();
            }

            public void windowClosed(WindowEvent e)
            {
                // JFrame.dispose fires windowClosed on a displayed window, so super.dispose below
                // re-enters here and the guard returns at once.
                dispose();
            }
        });
    }

    /**
     * Dispose the UI resources.
     *
     * @see ThemeFramework#dispose()
     */
    public void dispose()
    {
        // getAndSet returns the old value, so only the first caller gets past this line, even if
        // two threads call together.
        if (m_IsDisposed.getAndSet(true)) return;

        if (m_UpdateThread != null)
        {
            // interrupt wakes the thread if it sleeps, and Stop sets the flag the loop checks
            // before refreshing and at each pass; clearing the field afterwards lets
            // startUpdateThread build a new thread.
            m_UpdateThread.interrupt();
            m_UpdateThread.Stop();
            m_UpdateThread = null;
        }

        setVisible(false);
        // Done last so the thread is already told to stop before the frame's native resources are
        // released.
        super.dispose();
    }

    /**
     * Get the storage array name.
     *
     * @return the storage array name.
     *
     * @see SamSourceProvider#getStorageArrayName()
     */
    public String getStorageArrayName()
    {
        // Used for the title and the connection-failure message; it calls the facade each time
        // instead of caching the label.
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /**
     * Set visibility of this frame.
     *
     * @see JFrame#setVisible(boolean)
     */
    public void setVisible(boolean isVisible)
    {
        // Only delegates to the superclass; dispose calls it before super.dispose.
        super.setVisible(isVisible);
    }

    /**
     * Builds the four panels, the title and the Escape binding, then stacks everything vertically
     * in one GroupLayout and packs the frame.
     */
    private void buildUI()
    {
        JSeparator separator = new JSeparator();
        separator.setOrientation(SwingConstants.HORIZONTAL);

        // The panel builders create the shared labels, buttons, spin box, table and date format,
        // so they must run before any fetch result is applied.
        JPanel scrollPanel = buildScrollPanel();
        JPanel statusPanel = buildStatusPanel();
        JPanel updateButtonPanel = buildUpdateButtonPanel();
        JPanel refreshButtonPanel = buildRefreshButtonPanel();

        // Calls the private no-argument helper, which sets both the icon and a title formatted
        // with the array label.
        setTitle();
        //Specific KeyListener on this UI for escape
        EscapeListener escapeListener = new EscapeListener();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has focus; the listener posts a
        // window-closing event instead of disposing directly, so Escape follows the close-box
        // path.
        getRootPane().registerKeyboardAction(escapeListener,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Horizontally the status panel spans the full width while the table and button panels sit
        // between 12-pixel margins; the table asks for 600 pixels and may grow.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, 
                          GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(updateButtonPanel, GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.DEFAULT_SIZE,
                                  GroupLayout.PREFERRED_SIZE)
                    .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 
                                  600, Short.MAX_VALUE)
                    .addComponent(refreshButtonPanel, GroupLayout.PREFERRED_SIZE, 
                                  GroupLayout.DEFAULT_SIZE,
                                  GroupLayout.PREFERRED_SIZE))
                .addGap(12))
            .addGroup(layout.createSequentialGroup()
                .addGap(12)
                .addComponent(separator, GroupLayout.DEFAULT_SIZE, 
                              380,
                              Short.MAX_VALUE)
                .addGap(12))
        );
        // Top to bottom: refresh row, a 1-pixel separator, the table (preferred 400 pixels and the
        // only part that stretches), the interval row and the status bar.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, 
                layout.createSequentialGroup()
                .addGap(12)
                .addComponent(refreshButtonPanel, GroupLayout.PREFERRED_SIZE,
                              GroupLayout.DEFAULT_SIZE,
                              GroupLayout.PREFERRED_SIZE)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE,
                              1,
                              GroupLayout.PREFERRED_SIZE)
                .addGap(3)
                .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 
                              400,
                              Short.MAX_VALUE)
                .addGap(3)
                .addComponent(updateButtonPanel, GroupLayout.PREFERRED_SIZE, 
                              GroupLayout.DEFAULT_SIZE,
                              GroupLayout.PREFERRED_SIZE)
                .addGap(3)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE,
                              GroupLayout.DEFAULT_SIZE,
                              GroupLayout.PREFERRED_SIZE)
            )
        );

        // Fixes the frame's preferred size at the size computed from this layout, and pack then
        // sizes the window to it.
        setPreferredSize(getPreferredSize());
        pack();
    }

    /**
     * Builds the top row with the last-refresh time and the Refresh button, and creates the date
     * format that updateUILabels needs for its timestamp.
     */
    private JPanel buildRefreshButtonPanel()
    {
        JPanel refreshButtonPanel = new JPanel();
        JLabel lastRefreshLabel = new JLabel();
        m_LastRefresh = new JLabel();
        m_RefreshButton = new JButton();
        // Short date with medium time, for example a short day/month/year date followed by hours,
        // minutes and seconds.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
            DateFormat.MEDIUM);
        // Uses the default time zone of the local machine, so the refresh time is shown in local
        // time.
        m_DateFormat.setTimeZone(Calendar.getInstance()
                                 .getTimeZone());

        lastRefreshLabel.setText(Resource.getString(
            "LONG_RUN_OPER_LAST_REFRESH"));
        m_RefreshButton.setText(Resource.getString(
            "LONG_RUN_OPER_REFRESH_BUTTON"));
        m_RefreshButton.setMnemonic(Resource.getChar(
            "LONG_RUN_OPER_REFRESH_BUTTON_MNEMONIC"));
        // The shared ButtonListener tells this button apart from the Update button by comparing
        // the event source.
        m_RefreshButton.addActionListener(m_ButtonListener);

        GroupLayout layout = new GroupLayout(refreshButtonPanel);
        refreshButtonPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(12)
                    .addComponent(lastRefreshLabel)
                    .addGap(6)
                    .addComponent(m_LastRefresh)
                    .addGap(6)
                    .addComponent(m_RefreshButton)
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(lastRefreshLabel)
                        .addComponent(m_LastRefresh)
                        .addComponent(m_RefreshButton)
                    )
                    .addGap(12)
                )
        );

        // Sets the accessible name of the frame itself, not of this panel, by joining the two
        // label texts with the delimiter pattern; it is computed once here and not updated after
        // refreshes.
        getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString(
                "ACCESSIBLE_NAME_DELIMITER"), lastRefreshLabel.getText(), 
                m_LastRefresh.getText()));

        return refreshButtonPanel;
    }

    /**
     * Builds the operations table inside a scroll pane with its caption and the overlay label
     * shown when there are no operations or the fetch failed.
     */
    private JPanel buildScrollPanel()
    {
        JPanel scrollPanel = new JPanel();
        JScrollPane tableScrollPane = new JScrollPane();
        JLabel operationsLabel = new JLabel();
        m_NoOperation = new JLabel();
        
        // The table and the controller share this model object, so buildTableModel and
        // refreshTableModel change what the table shows without replacing the model.
        LongRunOperationTreeTableModel tableModel =
            m_DataController.getTreeTableModel();
        m_LongRunOperationTable = new HighlightJXTreeTable(tableModel);
        
        //KeyListener on this TreeTable for plus, minus and arrow keys
        m_LongRunOperationTable.addKeyListener(m_KeyListener);
        //Render the tree
        m_LongRunOperationTable.setTreeCellRenderer(
            new LongRunningOperationLogicalObjectCellRenderer(
            m_Facade));
        
        // Columns whose class is Integer are drawn by the progress renderer, so a progress column
        // must report Integer for it to be used.
        m_LongRunOperationTable.setDefaultRenderer(Integer.class,
            new LongRunningOperationProgressCellRenderer());
        
        // With this off, later model structure changes do not rebuild the columns already created,
        // so the renderers set above stay on them.
        m_LongRunOperationTable.setAutoCreateColumnsFromModel(false);

        tableScrollPane.setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tableScrollPane.setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        tableScrollPane.setViewportView(m_LongRunOperationTable);

        operationsLabel.setText(Resource.getString(
            "LONG_RUN_NUMOF_OPERERATIONS"));
        operationsLabel.setDisplayedMnemonic(Resource.getChar(
            "LONG_RUN_NUMOF_OPERERATIONS_MNEMONIC"));
        // Ties the caption's mnemonic to the table, so pressing it moves focus to the table.
        operationsLabel.setLabelFor(m_LongRunOperationTable);

        m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
        m_NoOperation.setOpaque(false);
        // Hidden until updateUILabels finds zero operations or a failed fetch finds an empty
        // model.
        m_NoOperation.setVisible(false);

        GroupLayout layout = new GroupLayout(scrollPanel);
        scrollPanel.setLayout(layout);
        // The message label and the scroll pane share one cell in both directions, so the message
        // is drawn centred over the table area rather than beside it.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(operationsLabel)
                .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE,
                              GroupLayout.DEFAULT_SIZE,
                              Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(operationsLabel)
                .addGap(3)
                .addGroup(layout.createParallelGroup()
                    .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
                    .addComponent(tableScrollPane)
                )
        );

        return scrollPanel;
    }

    /**
     * Builds the bottom status bar: four title and count label pairs for in-progress, pending,
     * paused and completed, split by vertical separators.
     */
    private JPanel buildStatusPanel()
    {
        JPanel statusPanel = new JPanel();
        JSeparator separator1 = new JSeparator();
        JSeparator separator2 = new JSeparator();
        JSeparator separator3 = new JSeparator();
        JLabel inProgressOperationLabel = new JLabel();
        JLabel pendingOperationLabel = new JLabel();
        JLabel pausedOperationLabel = new JLabel();
        JLabel completedOperationLabel = new JLabel();
        m_InProgress = new JLabel();
        m_Pending = new JLabel();
        m_Paused = new JLabel();
        m_Completed = new JLabel();

        statusPanel.setBorder(BorderFactory.createEtchedBorder());
        separator1.setOrientation(SwingConstants.VERTICAL);
        separator2.setOrientation(SwingConstants.VERTICAL);
        separator3.setOrientation(SwingConstants.VERTICAL);

        inProgressOperationLabel.setText(
            Resource.getString("LONG_RUN_OPER_PROCESSING"));
        pendingOperationLabel.setText(
            Resource.getString("LONG_RUN_OPER_PENDING"));
        pausedOperationLabel.setText(
            Resource.getString("LONG_RUN_OPER_PAUSED"));
        completedOperationLabel.setText(
            Resource.getString("LONG_RUN_OPER_COMPLETED"));
        
        GroupLayout layout = new GroupLayout(statusPanel);
        statusPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(6)
                    .addComponent(inProgressOperationLabel)
                    .addGap(6)
                    .addComponent(m_InProgress)
                    .addGap(6)
                    .addComponent(separator1, GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.DEFAULT_SIZE,
                                  GroupLayout.PREFERRED_SIZE)
                    .addGap(6)
                    .addComponent(pendingOperationLabel)
                    .addGap(6)
                    .addComponent(m_Pending)
                    .addGap(6)
                    .addComponent(separator2, GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.DEFAULT_SIZE,
                                  GroupLayout.PREFERRED_SIZE)
                    .addGap(6)
                    .addComponent(pausedOperationLabel)
                    .addGap(6)
                    .addComponent(m_Paused)
                    .addGap(6)
                    .addComponent(separator3, GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.DEFAULT_SIZE,
                                  GroupLayout.PREFERRED_SIZE)
                    .addGap(6)
                    .addComponent(completedOperationLabel)
                    .addGap(6)
                    .addComponent(m_Completed)
                )
        );
        // Each separator is at least 25 pixels tall and stretches with the bar, while each title
        // and count pair is baseline-aligned and centred vertically.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(separator1, GroupLayout.Alignment.TRAILING,
                          GroupLayout.DEFAULT_SIZE,
                          25,
                          Short.MAX_VALUE)
            .addComponent(separator2, GroupLayout.Alignment.TRAILING,
                          GroupLayout.DEFAULT_SIZE,
                          25,
                          Short.MAX_VALUE)
            .addComponent(separator3, GroupLayout.Alignment.TRAILING,
                          GroupLayout.DEFAULT_SIZE,
                          25,
                          Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.CENTER,
                layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(inProgressOperationLabel)
                        .addComponent(m_InProgress)
                    )
            )
            .addGroup(GroupLayout.Alignment.CENTER,
                layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(pendingOperationLabel)
                        .addComponent(m_Pending)
                    )
            )
            .addGroup(GroupLayout.Alignment.CENTER,
                layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(pausedOperationLabel)
                        .addComponent(m_Paused)
                    )
            )
            .addGroup(GroupLayout.Alignment.CENTER,
                layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(completedOperationLabel)
                        .addComponent(m_Completed)
                    )
            )
        );


        // Called here, while the count labels hold no text yet, so each name is built from the
        // texts at this moment.
        setAccessibleNameforStatusItem(inProgressOperationLabel, m_InProgress);
        setAccessibleNameforStatusItem(completedOperationLabel, m_Completed);
        setAccessibleNameforStatusItem(pendingOperationLabel, m_Pending);
        setAccessibleNameforStatusItem(pausedOperationLabel, m_Paused);

        return statusPanel;
    }

    /* Set Accessible Name for the Status items in Status Panel */
    public void setAccessibleNameforStatusItem(JLabel title, JLabel value)
    {
        // Making the title focusable lets keyboard and assistive-technology users reach it; its
        // accessible name joins title and count through the delimiter pattern.
        title.setFocusable(true);
        title.getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString(
                "ACCESSIBLE_NAME_DELIMITER"), title.getText(),value.getText()));
    }

    /**
     * Builds the row for choosing the auto-refresh interval, restores the saved interval and wires
     * the Update button that applies it.
     */
    private JPanel buildUpdateButtonPanel()
    {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        JPanel updateButtonPanel = new JPanel();
        JLabel pollIntervalJLabel = new JLabel();
        m_UpdateButton = new JButton();

        pollIntervalJLabel.setText(
            Resource.getString("LONG_RUN_OPER_SETTING_AUTOREFRESH"));
        pollIntervalJLabel.setDisplayedMnemonic(
            Resource.getChar("LONG_RUN_OPER_SETTING_AUTOREFRESH_MNEMONIC"));

        // Poll interval spin box setting.
        m_PollIntervalSpinBox = new LROSpinBox();
        pollIntervalJLabel.setLabelFor(m_PollIntervalSpinBox);
        // Steps of one minute within 5 to 60 minutes, with at most two typed digits.
        m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
        m_PollIntervalSpinBox.setMinimum(MINIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximum(MAXIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox
            .setMaximumLength(MAXIMUM_POLL_INTERVAL_DIGIT_LENGHT);

        // Retrive earlier saved time interval
        Integer timeInterval = (Integer) 
            preferenceStore.get("zaltevo.v1153api1.sam.volume" +
                ".LongRunOperationTimeInterval");
        // On first use no value is stored, so the default 5 minutes is saved and later windows
        // read the same key.
        if (timeInterval == null)
        {
            // The stored value must be an Integer or the cast above throws ClassCastException.
            timeInterval = m_PollingInterval;
            preferenceStore
                .put(
                    "zaltevo.v1153api1.sam.volume.LongRunOperationTimeInterval",
                    timeInterval);
        }
        // The spin box and m_PollingInterval start from the same saved value, so the first
        // automatic refresh uses it.
        m_PollIntervalSpinBox.setPosition(timeInterval.intValue());
        m_PollingInterval = timeInterval.intValue();

        // Attached after setPosition, so any change event from the initial position does not
        // enable the Update button.
        m_PollIntervalSpinBox.addChangeListener(m_SpinBoxListener);

        m_UpdateButton.setText(Resource.getString("LONG_RUN_OPER_UPDATE_BUTTON"));
        m_UpdateButton
            .setMnemonic(Resource
                .getChar("LONG_RUN_OPER_UPDATE_BUTTON_MNEMONIC"));
        m_UpdateButton.addActionListener(m_ButtonListener);
        // Stays disabled until the spin box changes or its text is edited; updateButtonClicked
        // disables it again.
        m_UpdateButton.setEnabled(false);

        GroupLayout updatePanelLayout = new GroupLayout(updateButtonPanel);
        updateButtonPanel.setLayout(updatePanelLayout);
        updatePanelLayout.setHorizontalGroup(
            updatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(updatePanelLayout.createSequentialGroup()
                    .addGap(12)
                    .addComponent(pollIntervalJLabel, 
                                  GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.PREFERRED_SIZE,
                                  GroupLayout.PREFERRED_SIZE)
                    .addGap(6)
                    .addComponent(m_PollIntervalSpinBox,
                                  GroupLayout.PREFERRED_SIZE,
                                  40,
                                  GroupLayout.PREFERRED_SIZE)
                    .addGap(6)
                    .addComponent(m_UpdateButton)
                )
        );
        updatePanelLayout.setVerticalGroup(
            updatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(updatePanelLayout.createSequentialGroup()
                    .addGap(12)
                    .addGroup(updatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(pollIntervalJLabel)
                        .addComponent(m_PollIntervalSpinBox,
                                      GroupLayout.PREFERRED_SIZE,
                                      22,
                                      GroupLayout.PREFERRED_SIZE)
                        .addComponent(m_UpdateButton)
                    )
                    .addGap(12)
                )
        );

        return updateButtonPanel;
    }

    /**
     * Fetch the long running operations in a background task and
     * update the table with them.
     * @param isRefresh - true for refresh operation.
     *                    false for populating table model first time.
     * @param showError - true to show error message.
     *                    false to not show error message.
     */
    private synchronized void updateTableRow(final boolean isRefresh, final boolean showError)
    {
        // doTask fetches the storage array info and the operation progress, and never touches
        // Swing components directly; every UI change is posted with invokeLater.
        AbstractTask<Void> cancelTask = new AbstractTask<Void>()
        {
            protected Void doTask(boolean canCancel, boolean stopOnFirstError)
            throws Exception
            {
                // Read before the progress call and captured, so the posted update uses the info
                // from this same run.
                final StorageArrayInfo storageArrayInfo 
                    = m_Facade.getStorageArrayInfo();
                LongLivedOpsProgressReturn result = null;
                try
                {
                    result = m_Facade.getLongLivedOpsProgress();
                }
                catch (ManagementOperationFailedException e)
                {
                    // The message names the array by its label, formatted into the
                    // connection-failure text.
                    String displayString = MessageFormat.format(Resource
                            .getString("LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TEXT"), 
                            new Object[] {getStorageArrayName()});
                    
                    final MessagePanel messagePanel = new MessagePanel(
                            Resource.getString("LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TITLE"),
                            displayString,
                            4,
                            DialogPanel.ButtonOption.OK);
                    
                    Trace.getComponent(126)
                        .printStackTrace(Level.SEVERE, e);

                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            // The failure label replaces the table only when the model holds no
                            // operations; if older rows exist they stay on screen.
                            if (m_DataController.getTotalNumberOfOperations() <= 0)
                            {
                                m_NoOperation.setText(Resource
                                    .getString("LONG_RUN_OPER_UNABLE_RETRIVE"));
                                m_NoOperation.setVisible(true);
                            }
                            
                            // Re-enabled on the failure path too, because refreshButtonClicked
                            // disabled it and nothing else would turn it back on.
                            m_RefreshButton.setEnabled(true);
                            // UpdateThread passes false, so periodic refresh failures are only
                            // traced and never open a dialog.
                            if (showError)
                                messagePanel.showDialog(LongRunningOperationsJFrame.this, true);
                        }
                    });

                    // Returning here keeps the null result from being dereferenced below.
                    return null;
                }
                
                final LongLivedOperation[] longLivedOperations 
                    = result.getLongLivedOpsProgress();
                
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        // isRefresh false only for the constructor's first fetch, which builds the
                        // model; all later fetches refresh the existing one.
                        if (!isRefresh)
                            m_DataController.buildTableModel(storageArrayInfo, 
                                                             longLivedOperations);
                        else
                            m_DataController.refreshTableModel(storageArrayInfo, 
                                                               longLivedOperations);
                        // Run after the model change, so the counts and the no-operations label
                        // reflect the new data.
                        updateUILabels();
                        m_LongRunOperationTable.repaint();
                        m_RefreshButton.setEnabled(true);
                    }
                });
                return null; 
            }
        };
        
        // Builds the busy task with this frame as its parent and runs it straight away.
        TaskFactory.createBackgroundBusyTask(cancelTask, LongRunningOperationsJFrame.this).run();
    }

    /**
     * Sets the window icon when the resource exists and a title formatted with the array label;
     * the icon is expected to be an ImageIcon for the cast to work.
     */
    private void setTitle()
    {
        Object[] arrayNameArgument = new Object[1];
        Icon titleIcon = Resource.getIcon("ICON_PROGRESS_INDICATOR");
        if (titleIcon != null)
            setIconImage(((ImageIcon) titleIcon).getImage());

        arrayNameArgument[0] = getStorageArrayName();
        setTitle(MessageFormat.format(Resource
            .getString("LONG_RUN_OPER_FRAME_TITLE"), arrayNameArgument));
    }

    /**
     * Start a thread for updating the table model.
     */
    private void startUpdateThread()
    {
        // Keeps a second thread from starting while one is already running.
        if (m_UpdateThread != null) return;
        
        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }

    /**
     * Action performed when update button is clicked.
     */
    private synchronized void updateButtonClicked()
    {
        m_UpdateButton.setEnabled(false);
        // The spin box is locked while the value is read and saved, then enabled again at the end.
        m_PollIntervalSpinBox.setEnabled(false);

        // Example: choosing 10 stores 10 here, and the thread's next sleep becomes 10 × 60000 =
        // 600000 milliseconds.
        m_PollingInterval = m_PollIntervalSpinBox.getValue();
        PreferenceStore.getInstance().put(
            "zaltevo.v1153api1.sam.volume.LongRunOperationTimeInterval",
            m_PollingInterval);

        // Interrupting wakes the sleeping thread; it logs the interrupt, loops and sleeps again
        // with the new m_PollingInterval, so the timer restarts from now.
        if (m_UpdateThread != null)
            m_UpdateThread.interrupt();

        // Immediate refresh with error dialogs, since a user asked for it.
        updateTableRow(true, true);

        m_PollIntervalSpinBox.setEnabled(true);
    }

    /**
     * Action performed when refresh button is clicked.
     */
    private synchronized void refreshButtonClicked()
    {
        // Disabled until the posted update or failure handler enables it again, which stops
        // repeated clicks from queuing more fetches.
        m_RefreshButton.setEnabled(false);
        updateTableRow(true, true);
    }
    
    /**
     * Update UI labels after each model changes.
     */
    private void updateUILabels()
    {
        Calendar currentDateTime = null;
        currentDateTime = Calendar.getInstance();
        // Stamped with the time the model was applied on the event dispatch thread, not the time
        // the array was queried.
        m_LastRefresh.setText(m_DateFormat.format(currentDateTime.getTime()));

        //  if there are no operations, show label 
        if (m_DataController.getTotalNumberOfOperations() <= 0)
        {
            // Resets the text because the failure path may have left the unable-to-retrieve
            // message in this label.
            m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
            m_NoOperation.setVisible(true);
            
            m_InProgress.setText("0");
            m_Pending.setText("0");
            m_Paused.setText("0");
            m_Completed.setText("0");
        }
        else
        {
            // Hides any earlier message so the table shows through.
            m_NoOperation.setVisible(false);
            m_InProgress.setText(""
                + m_DataController.getNumberOfInProgressOperations());
            m_Pending.setText(""
                + m_DataController.getNumberOfPendingOperations());
            m_Paused.setText(""
                + m_DataController.getNumberOfPausedOperations());
            m_Completed.setText(""
                + m_DataController.getNumberOfCompletedOperations());
        }
    }

    // -----------------------------------------------------------//
    // -----------------------Listeners---------------------------//
    // -----------------------------------------------------------//

    /* Listener to tableKeyListener */
    class Keylistener implements KeyListener
    {

        public void keyPressed(KeyEvent inKey)
        {
            int keyCode = inKey.getKeyCode();

            switch (keyCode)
            {
                // VK_ADD and VK_SUBTRACT are the numeric keypad plus and minus; they expand and
                // collapse the selected row just like the right and left arrows below.
                case KeyEvent.VK_ADD:
                    m_LongRunOperationTable
                        .expandRow(m_LongRunOperationTable.getSelectedRow());
                    break;

                case KeyEvent.VK_SUBTRACT:
                    m_LongRunOperationTable
                        .collapseRow(m_LongRunOperationTable.getSelectedRow());
                    break;

                case KeyEvent.VK_LEFT:
                    m_LongRunOperationTable
                        .collapseRow(m_LongRunOperationTable.getSelectedRow());
                    break;
                case KeyEvent.VK_RIGHT:
                    m_LongRunOperationTable
                        .expandRow(m_LongRunOperationTable.getSelectedRow());
                    break;
            }

        }

        public void keyReleased(KeyEvent inKey)
        {
        }

        public void keyTyped(KeyEvent inKey)
        {
        }

    }

    /* Listener to buttons */
    class ButtonListener implements ActionListener
    {
        /**
         * Compares the event source with the two buttons; a source that is neither is ignored.
         */
        public void actionPerformed(ActionEvent actionevent)
        {
            Object actionObject = actionevent.getSource();

            if (actionObject.equals(m_RefreshButton))
                refreshButtonClicked();
            else if (actionObject.equals(m_UpdateButton))
                updateButtonClicked();
        }
    }

    /* Listener to escape key */
    class EscapeListener implements ActionListener
    {
        public void actionPerformed(ActionEvent actionevent)
        {
            // Posting WINDOW_CLOSING sends Escape through the same windowClosing handler as the
            // close box, which calls dispose.
            dispatchEvent(new WindowEvent(LongRunningOperationsJFrame.this,
                WindowEvent.WINDOW_CLOSING));
        }
    }

    /* Listener to spin box for text field data change */
    class LROSpinBox extends SpinBox
    {
        /**
         * Called on typing in the spin box text field, so a typed value also enables the Update
         * button, not only arrow changes.
         */
        protected void performTextChange()
        {
            m_UpdateButton.setEnabled(true);
        }
    }

    /* Listener to spin box change position data */
    class SpinBoxChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent changeEvent)
        {
            Object actionObject = changeEvent.getSource();
            // Any position change of the poll spin box enables Update; the new value is read only
            // when Update is pressed.
            if (actionObject == m_PollIntervalSpinBox)
                m_UpdateButton.setEnabled(true);
        }
    }

    /* Update Thread for periodic data refresh */
    private class UpdateThread extends Thread
    {
        /**
         * Volatile so that Stop, called from the event dispatch thread, is seen by this loop.
         */
        private volatile boolean m_Stop = false;

        public void run()
        {
            // Thread.run without a Runnable target does nothing, so this call has no effect on the
            // loop.
            super.run();
            while (!m_Stop)
            {
                try
                {
                    // The interval is read on every pass, so a saved change applies to the next
                    // sleep; 60 minutes gives 3600000 milliseconds, well inside int range.
                    Thread.sleep(m_PollingInterval * MILLIS_PER_MINUTE );
                    // Checked again after waking, so a thread stopped during its sleep does not
                    // start one more fetch.
                    if (!m_Stop)
                        updateTableRow(true, false);

                }
                catch (InterruptedException e1)
                {
                    // An interrupt only ends the current sleep; the loop continues and ends only
                    // when m_Stop is set.
                    Trace.getComponent(126).println(
                        Level.WARNING, "Thread is interrupted.");
                }
            }
        }

        /**
         * Only sets the flag; dispose also interrupts the thread so a sleeping loop sees the flag
         * without waiting out its interval.
         */
        public void Stop()
        {
            m_Stop = true;
        }
    }
}
