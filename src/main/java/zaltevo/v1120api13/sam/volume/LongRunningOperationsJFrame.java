/*
 * Shows a window listing the storage array's long-running operations in a tree table, with
 * per-state counts, the last refresh time and a user-chosen auto-refresh interval. Data flows from
 * the StorageArrayFacade through updateTableRow, which fetches the progress list inside a task and
 * then, via SwingUtilities.invokeLater, passes it to LongRunOperationDataController to build or
 * refresh the tree table model before updateUILabels rewrites the counts. A single UpdateThread
 * sleeps for m_PollingInterval minutes and then calls updateTableRow in refresh mode without error
 * dialogs; the Update button stores a new interval and interrupts that sleep, while the Refresh
 * button triggers one immediate refresh. The constructor must create the data controller before
 * building the UI and build the UI before the first load, and dispose stops the thread once,
 * guarded by an AtomicBoolean.
 */
package zaltevo.v1120api13.sam.volume;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.util.SpinBox;
import zaltevo.v1120api13.shared.HighlightJXTreeTable;
import zaltevo.v1120api13.shared.SamSourceProvider;
import zaltevo.v1120api13.shared.task.AbstractTask;
import zaltevo.v1120api13.shared.task.TaskFactory;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.shared.wizard.MessagePanel;
import zaltevo.v1120api13.symbol.AsyncMirrorGroupMemberRef;
import zaltevo.v1120api13.symbol.AsyncMirrorGroupRef;
import zaltevo.v1120api13.symbol.LongLivedOperation;
import zaltevo.v1120api13.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1120api13.symbol.MirrorProxyRef;
import zaltevo.v1120api13.symbol.PITGroupRef;
import zaltevo.v1120api13.symbol.PITRef;
import zaltevo.v1120api13.symbol.SYMbolRef;
import zaltevo.v1120api13.symbol.SnapshotRef;
import zaltevo.v1120api13.symbol.VolumeCopyRef;
import zaltevo.v1120api13.symbol.VolumeGroupRef;
import zaltevo.v1120api13.symbol.VolumeRef;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;

public class  LongRunningOperationsJFrame extends ThemeFramework implements
SamSourceProvider
{
    /** The maximum digit length for a position value in the entry field */
    private static final int MAXIMUM_POLL_INTERVAL_DIGIT_LENGHT = 2;
    
    /** Defines the default time interval to poll the service.  It is in minutes.*/
    private static final int DEFAULT_POLL_INTERVAL = 5;
    
    /** Defines the minimum time interval to poll the service.  It is in minutes.*/
    private static final int MINIMUM_POLL_INTERVAL = 5;
    
    /** Defines the maximum time interval to poll the service.  It is in minutes.*/ 
    private static final int MAXIMUM_POLL_INTERVAL = 60;
    
    /** Number of milliseconds in a minute. */
    private static final int MILLIS_PER_MINUTE = 1000 * 60;
    
    /**
     * Step used by the poll interval spin box, so each arrow click moves the interval by one
     * minute within the 5 to 60 range.
     */
    private static final int SPIN_BOX_INCREMENT = 1;
    // *************************************************************************************************
    // Members
    // *************************************************************************************************
    private int m_PollingInterval = MINIMUM_POLL_INTERVAL;
    /**
     * Shared key listener on the operations table that maps arrow and keypad plus/minus keys to
     * expanding or collapsing the selected row.
     */
    private final Keylistener m_KeyListener = new Keylistener();
    /**
     * One listener serves both the Refresh and Update buttons; it tells them apart by comparing
     * the event source.
     */
    private final ButtonListener m_ButtonListener = new ButtonListener();
    /**
     * Enables the Update button whenever the spin box reports a change of position.
     */
    private final SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();
    /** Label to display number of Completed Operations */
    private JLabel m_Completed;

    /** Label to display number of In Progress Operations */
    private JLabel m_InProgress;

    /** Time of the last refresh performed. */
    private JLabel m_LastRefresh;

    /** Label to display "No operation in progress" text.  It is displayed if there is no operation */
    private JLabel m_NoOperation;

    /** Label to display number of Paused Operations */
    private JLabel m_Paused;

    /** Label to display number of Pending Operations */
    private JLabel m_Pending;

    /**
     * Disabled while a user-requested refresh is pending and enabled again once the new data has
     * been applied to the table.
     */
    private JButton m_RefreshButton;

    /**
     * Controls how often objects in the long running operation table are
     * automatically updated.
     */

    private JButton m_UpdateButton;
    /**
     * Holds the poll interval in minutes; its value only takes effect when the Update button is
     * pressed.
     */
    private LROSpinBox 	m_PollIntervalSpinBox;

    /** Keep reference to the table in order to sort and expand/collapse */
    private HighlightJXTreeTable m_LongRunOperationTable;

    /** Define the date format used to display the last refresh time. */
    private DateFormat m_DateFormat;
    /**
     * The single polling thread; null before startUpdateThread and again after dispose has stopped
     * it.
     */
    private UpdateThread m_UpdateThread = null;
    /**
     * Source of the array info and of the long-lived operation progress used by every table load.
     */
    private StorageArrayFacade m_Facade = null;
    /**
     * Owns the tree table model and the per-state operation counts that the labels show.
     */
    private LongRunOperationDataController m_DataController = null;

    /**
     * Set by the first dispose call so later calls, such as the one triggered by windowClosed,
     * return at once.
     */
    private AtomicBoolean m_IsDisposed = new AtomicBoolean(false);

    /**
     * Builds the frame, loads the table once in construction mode with error dialogs enabled, then
     * starts periodic polling.
     */
    public LongRunningOperationsJFrame(StorageArrayFacade facade)
    {
        // Passes an empty title; setTitle called from buildUI supplies the real one with the array
        // name.
        super("",true);
        m_Facade = facade;
        // Must exist before buildUI, because buildScrollPanel takes the table model from this
        // controller.
        m_DataController = new LongRunOperationDataController();
        // Must run before updateTableRow, whose posted Runnable writes to the labels, table and
        // Refresh button that buildUI creates.
        buildUI();

        //Add table rows
        updateTableRow(false,true);

        // The thread runs forever until this frame is destroyed.
        startUpdateThread();
        // Both closing and closed events route to dispose, so the polling thread stops however the
        // window is closed.
        addWindowListener(new WindowAdapter()
            {
                @Override
                public void windowClosing(WindowEvent e)
                {
                    // Closing by the window decoration or by Escape lands here and releases the
                    // frame.
                    dispose();
                }

                @Override
                public void windowClosed(WindowEvent e)
                {
                    // Fires after the frame is disposed; the AtomicBoolean guard in dispose makes
                    // this second call a no-op.
                    dispose();
                }
            });
    }


    /**
     * Stops the polling thread and releases the window; getAndSet makes it run only on the first
     * call, even if both window events arrive.
     */
    @Override
    public void dispose()
    {
        // getAndSet returns the old value, so false means this is the first call and the teardown
        // proceeds.
        if (m_IsDisposed.getAndSet(true))
        {
            return;
        }

        // Null when the thread was never started or was already stopped by an earlier dispose.
        if (m_UpdateThread != null)
        {
            // Wakes the thread if it is sleeping, so it does not wait out a poll interval of up to
            // an hour before noticing the stop flag.
            m_UpdateThread.interrupt();
            // Sets the flag that ends the run loop; the loop checks it both before sleeping and
            // after waking.
            m_UpdateThread.Stop();
            m_UpdateThread = null;
        }

        // Hides the frame before releasing it so it disappears from view at once.
        setVisible(false);

        super.dispose();
    }

    /* (non-Javadoc)
     * @see zaltevo.v1120api13.shared.SamSourceProvider#getStorageArrayName()
     */
    public String getStorageArrayName()
    {
        // Used for the frame title and the connection error message; reads the label from the
        // facade's current array info.
        return (m_Facade.getStorageArrayInfo().getUserAssignedLabel());
    }

    /**
     * Only forwards to the superclass and adds no behaviour.
     */
    @Override
    public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);
    }

//================================================================================================
// UI building functions
//================================================================================================
    /**
     * Build the contents of the frame.
     */
	private void buildUI()
	{
	    // Thin horizontal line placed under the refresh row and above the operations table.
	    final JSeparator separator = new JSeparator();
		separator.setOrientation(JSeparator.HORIZONTAL);

	    final JPanel scrollPanel = buildScrollPanel();
        final JPanel statusPanel = buildStatusPanel();
        final JPanel updateButtonPanel = buildUpdateButtonPanel();
        final JPanel refreshButtonPanel = buildRefreshButtonPanel();

        //Set title and icon
        this.setTitle();

        // Escape anywhere in the focused window is turned into a closing event, so it follows the
        // same dispose path as the close button.
        EscapeListener closeFrameListener = new EscapeListener();
        getRootPane().registerKeyboardAction(closeFrameListener,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Stacks the refresh row, separator, table, update row and status bar top to bottom, with
        // 12 pixel side gaps and 3 pixel gaps between blocks.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(statusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(updateButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addComponent(refreshButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12))
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(separator, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addGap(12, 12, 12))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(refreshButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(3, 3, 3)
                .addComponent(updateButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(statusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Fixes the preferred size to the one the layout computes, then pack sizes the frame to
        // it.
        setPreferredSize(getPreferredSize());
        pack();
	}

    /**
     * Creates and returns the panel that contains the last refresh label,
     * last refresh time and refresh button of the main frame.
     * @return the panel
     */
    private JPanel buildRefreshButtonPanel()
    {
        final JPanel refreshButtonPanel = new JPanel();
        final JLabel lastRefreshLabel = new JLabel();
        m_LastRefresh = new JLabel();
        m_RefreshButton = new JButton();

        // Short date with medium time, formatted in the default time zone, for the last refresh
        // label.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        // Calendar.getInstance uses the default zone, so refresh times show in local time.
        m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        lastRefreshLabel.setText(Resource.getString("LONG_RUN_OPER_LAST_REFRESH"));
        m_RefreshButton.setText(Resource.getString("LONG_RUN_OPER_REFRESH_BUTTON"));
        m_RefreshButton.setMnemonic((Resource.getChar("LONG_RUN_OPER_REFRESH_BUTTON_MNEMONIC")));
        m_RefreshButton.addActionListener(m_ButtonListener);
        GroupLayout refreshButtonPanelLayout = new GroupLayout(refreshButtonPanel);
        refreshButtonPanel.setLayout(refreshButtonPanelLayout);
        refreshButtonPanelLayout.setHorizontalGroup(
            refreshButtonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(refreshButtonPanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(lastRefreshLabel)
                .addGap(6, 6, 6)
                .addComponent(m_LastRefresh)
                .addGap(6, 6, 6)
                .addComponent(m_RefreshButton))
        );
        refreshButtonPanelLayout.setVerticalGroup(
            refreshButtonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(refreshButtonPanelLayout.createSequentialGroup()
                .addGroup(refreshButtonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lastRefreshLabel)
                    .addComponent(m_LastRefresh)
                    .addComponent(m_RefreshButton))
                .addGap(12, 12, 12))
        );

        // Sets the frame's accessible name from the label text and the last refresh text as they
        // stand at this point, joined by the delimiter pattern.
        getAccessibleContext().setAccessibleName(MessageFormat.format(
                Resource.getString("ACCESSIBLE_NAME_DELIMITER"), lastRefreshLabel.getText(),
                m_LastRefresh.getText()));

        return refreshButtonPanel;
    }

    /**
     * Creates and returns the JPanel which contains JScrollPane.
     * @return the panel.
     */
    private JPanel buildScrollPanel()
    {
        final JPanel scrollPanel = new JPanel();
        final JScrollPane tableScrollPane = new JScrollPane();
        final JLabel operationsLabel = new JLabel();
        m_NoOperation = new JLabel();

        // The table and the data controller share this model, so controller rebuilds and refreshes
        // show up in the table after repaint.
        LongRunOperationTreeTableModel treeTableModel = m_DataController.getTreeTableModel();
        m_LongRunOperationTable = new HighlightJXTreeTable(treeTableModel);
        m_LongRunOperationTable.addKeyListener(m_KeyListener);
        m_LongRunOperationTable.setTreeCellRenderer(new LogicalObjectCellRenderer());
        m_LongRunOperationTable.setDefaultRenderer(Integer.class, new ProgressCellRenderer());
        // Keeps the columns set up here from being rebuilt whenever the model changes structure.
        m_LongRunOperationTable.setAutoCreateColumnsFromModel(false);

        tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        tableScrollPane.setViewportView(m_LongRunOperationTable);
        operationsLabel.setText(Resource.getString("LONG_RUN_NUMOF_OPERERATIONS"));
        operationsLabel.setDisplayedMnemonic((Resource.getChar("LONG_RUN_NUMOF_OPERERATIONS_MNEMONIC")));
        operationsLabel.setLabelFor(m_LongRunOperationTable);

        m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
        m_NoOperation.setOpaque(false);
        // Hidden until updateUILabels or a fetch failure finds no operations; it then overlays the
        // table area, centred.
        m_NoOperation.setVisible(false);
        GroupLayout scrollPanelLayout = new GroupLayout(scrollPanel);
        scrollPanel.setLayout(scrollPanelLayout);
        scrollPanelLayout.setHorizontalGroup(
            scrollPanelLayout.createParallelGroup()
            .addComponent(operationsLabel)
            .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
            .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The no-operation label and the scroll pane share one vertical slot, so the message
        // appears over the empty table.
        scrollPanelLayout.setVerticalGroup(
            scrollPanelLayout.createSequentialGroup()
            .addComponent(operationsLabel)
            .addGap(3, 3, 3)
            .addGroup(scrollPanelLayout.createParallelGroup()
                .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
                .addComponent(tableScrollPane)
            )
        );

        return scrollPanel;
    }

    /**
     * Creates and returns the JPanel contains status of the operation with count.
     * @return the JPanel
     */
    private JPanel buildStatusPanel()
    {
        final JPanel statusPanel = new JPanel();
        final JSeparator separator1 = new JSeparator();
        final JSeparator separator2 = new JSeparator();
        final JSeparator separator3 = new JSeparator();
        final JLabel inProgressOperationLabel = new JLabel();
        final JLabel pendingOperationLabel = new JLabel();
        final JLabel pausedOperationLabel = new JLabel();
        final JLabel completedOperationLabel = new JLabel();
        m_InProgress = new JLabel();
        m_Pending = new JLabel();
        m_Paused = new JLabel();
        m_Completed = new JLabel();

        // Preferred height in pixels of the vertical separators between the four status groups.
        final int SEPARATOR_SIZE = 25;
        statusPanel.setBorder(BorderFactory.createEtchedBorder());
        separator1.setOrientation(JSeparator.VERTICAL);
        separator2.setOrientation(JSeparator.VERTICAL);
        separator3.setOrientation(JSeparator.VERTICAL);

        inProgressOperationLabel.setText(Resource.getString("LONG_RUN_OPER_PROCESSING"));
        pendingOperationLabel.setText(Resource.getString("LONG_RUN_OPER_PENDING"));
        pausedOperationLabel.setText(Resource.getString("LONG_RUN_OPER_PAUSED"));
        completedOperationLabel.setText(Resource.getString("LONG_RUN_OPER_COMPLETED"));
        GroupLayout statusPanelLayout = new GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(inProgressOperationLabel)
                .addGap(6, 6, 6)
                .addComponent(m_InProgress)
                .addGap(6, 6, 6)
                .addComponent(separator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(pendingOperationLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Pending)
                .addGap(6, 6, 6)
                .addComponent(separator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(pausedOperationLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Paused)
                .addGap(6, 6, 6)
                .addComponent(separator3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(completedOperationLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Completed)
                )
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(separator1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, SEPARATOR_SIZE, Short.MAX_VALUE)
            .addComponent(separator2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, SEPARATOR_SIZE, Short.MAX_VALUE)
            .addComponent(separator3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, SEPARATOR_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.CENTER, statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(inProgressOperationLabel)
                    .addComponent(m_InProgress)
                    )
                )
            .addGroup(GroupLayout.Alignment.CENTER, statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pendingOperationLabel)
                    .addComponent(m_Pending)
                    )
                )
            .addGroup(GroupLayout.Alignment.CENTER, statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pausedOperationLabel)
                    .addComponent(m_Paused)
                    )
                )
            .addGroup(GroupLayout.Alignment.CENTER, statusPanelLayout.createSequentialGroup()
                .addGroup(statusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(completedOperationLabel)
                    .addComponent(m_Completed)
                    )
                )
            );

        // Gives each status title a focusable accessible name that pairs it with its count label.
        setAccessibleNameforStatusItem(inProgressOperationLabel, m_InProgress);
        setAccessibleNameforStatusItem(completedOperationLabel, m_Completed);
        setAccessibleNameforStatusItem(pendingOperationLabel, m_Pending);
        setAccessibleNameforStatusItem(pausedOperationLabel, m_Paused);

        return statusPanel;
    }

    /**
     * Makes the title label focusable and sets its accessible name to the delimiter pattern filled
     * with the title text and the texts both labels hold when called.
     */
    public void setAccessibleNameforStatusItem(JLabel title, JLabel value)
    {
        title.setFocusable(true);
        title.getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString("ACCESSIBLE_NAME_DELIMITER"),
                        title.getText(), value.getText()));
    }

    /**
     * Creates and returns the JPanel on which there is the Update Button.
     * @return the panel
     */
    private JPanel buildUpdateButtonPanel()
    {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        final JPanel updateButtonPanel = new JPanel();
        final JLabel pollIntervalJLabel = new JLabel();
        m_UpdateButton = new JButton();

        pollIntervalJLabel.setText(Resource.getString("LONG_RUN_OPER_SETTING_AUTOREFRESH"));
        pollIntervalJLabel.setDisplayedMnemonic(Resource.getChar("LONG_RUN_OPER_SETTING_AUTOREFRESH_MNEMONIC"));
        m_PollIntervalSpinBox = new LROSpinBox();
        pollIntervalJLabel.setLabelFor(m_PollIntervalSpinBox);
        m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
        m_PollIntervalSpinBox.setMinimum(MINIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximum(MAXIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximumLength(MAXIMUM_POLL_INTERVAL_DIGIT_LENGHT);
        // Reads the saved interval in minutes; the cast requires that whatever is stored under
        // this key is an Integer.
        Integer timeInterval = (Integer) preferenceStore.get(
                "zaltevo.v1120api13.sam.volume.LongRunOperationTimeInterval");
        // On first use nothing is stored, so the default of 5 minutes is saved and used.
        if(timeInterval == null)
        {
            timeInterval = m_PollingInterval;
            preferenceStore.put("zaltevo.v1120api13.sam.volume.LongRunOperationTimeInterval",
                    timeInterval);
        }
        
        // Syncs the field the polling thread reads with the spin box position, so both start from
        // the same value.
        m_PollingInterval = timeInterval;
        m_PollIntervalSpinBox.setPosition(timeInterval);
        m_PollIntervalSpinBox.addChangeListener(m_SpinBoxListener);
        
        
        m_UpdateButton.setText(Resource.getString("LONG_RUN_OPER_UPDATE_BUTTON"));
        m_UpdateButton.setMnemonic(Resource.getChar("LONG_RUN_OPER_UPDATE_BUTTON_MNEMONIC"));
        m_UpdateButton.addActionListener(m_ButtonListener);
        // Starts disabled; the spin box listener or a text edit enables it once the user changes
        // the interval.
        m_UpdateButton.setEnabled(false);

        GroupLayout updatePanelLayout = new GroupLayout(updateButtonPanel);
        updateButtonPanel.setLayout(updatePanelLayout);
        updatePanelLayout.setHorizontalGroup(
            updatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(updatePanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(pollIntervalJLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_PollIntervalSpinBox, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_UpdateButton)
            )
        );
        updatePanelLayout.setVerticalGroup(
            updatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(updatePanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(updatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pollIntervalJLabel)
                    .addComponent(m_PollIntervalSpinBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_UpdateButton))
                    .addGap(12, 12, 12)
            )
        );

        return updateButtonPanel;
    }


//================================================================================================
// Functions that actually do stuff
//================================================================================================
    /**
     * Build or rebuild the table and update UI labels.
     * @param isRefresh true to be refresh mode and false to be construction mode
     * @param showError true to show a dialog if the operations cannot be retrieved
     */
    private synchronized void updateTableRow(final boolean isRefresh, final boolean showError)
    {
        // Fetches the progress list and hands it to the Swing event thread; failures are logged
        // and reported without throwing from doTask.
        AbstractTask<Void> cancelTask = new AbstractTask<Void>()
        {
            // Returns null on both success and failure; results reach the UI only through the
            // Runnables it posts.
            @Override
			protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {
                // Taken before the fetch and captured for the Runnable, so the table model is
                // built against this array snapshot.
                final StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

                LongLivedOpsProgressReturn result = null;
                try
                {
                    // The only call here that can fail with ManagementOperationFailedException,
                    // which the catch turns into a message and an early return.
                    result = m_Facade.getLongLivedOpsProgress();
                }
                catch (ManagementOperationFailedException mofE)
                {
                    final String displayString = MessageFormat.format(Resource.getString(
                        "LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TEXT"), getStorageArrayName());
                    final MessagePanel messagePanel = new MessagePanel(
                        Resource.getString("LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TITLE"),
                        displayString, 4,
                        DialogPanel.ButtonOption.OK);

                    // Logs the full stack trace at severe level so failed polls are recorded even
                    // when no dialog is shown.
                    Trace.getComponent(126).printStackTrace(
                        Level.SEVERE, mofE);

                    // UI changes for the failure are posted to the event thread, like the success
                    // path below.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            // Keeps a table that already holds operations; only an empty table
                            // gets the unable to retrieve message.
                            if (m_DataController.getTotalNumberOfOperations() <= 0)
                            {
                                m_NoOperation.setText(Resource.getString("LONG_RUN_OPER_UNABLE_RETRIVE"));
                                m_NoOperation.setVisible(true);
                            }

                            // False for timed polls from UpdateThread, so background failures
                            // never pop up a modal dialog; true for construction and button
                            // presses.
                            if (showError)
                            {
                                messagePanel.showDialog(LongRunningOperationsJFrame.this, true);
                            }
                        }});
                    // Skips the table update entirely; the model keeps whatever it held before the
                    // failure.
                    return null;
                }

                // Read here and captured final so the posted Runnable sees exactly this array.
                final LongLivedOperation[] longLivedOperations = result.getLongLivedOpsProgress();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        // Construction mode builds the model from scratch; refresh mode updates
                        // the existing one.
                        if (!isRefresh)
                        {
                            m_DataController.buildTableModel(storageArrayInfo, longLivedOperations);
                        }
                        else
                        {
                            m_DataController.refreshTableModel(storageArrayInfo, longLivedOperations);
                        }

                        // Counts are read from the controller after it has applied the new
                        // operations, so the labels match the table.
                        updateUILabels();
                        m_LongRunOperationTable.repaint();
                        // Re-enables the button that refreshButtonClicked disabled while this
                        // request ran.
                        m_RefreshButton.setEnabled(true);
                    }
                });
                return (null);
            }
        };

        // Hands the task to TaskFactory with this frame as owner and runs the result.
        TaskFactory.createBackgroundBusyTask(cancelTask, this).run();
    }

    /**
     * Set the title of the frame and the icon.
     */
    private void setTitle()
    {
        // One element array filling the {0} placeholder of the title pattern.
        final Object[] arrayNameArgument = new Object[1];
        final Icon titleIcon = Resource.getIcon("ICON_PROGRESS_INDICATOR");
        // Leaves the default frame icon in place when the resource is missing.
        if (titleIcon != null)
        {
            setIconImage(((ImageIcon)titleIcon).getImage());
        }
        // The title pattern's {0} becomes the array's user-assigned label.
        arrayNameArgument[0] = getStorageArrayName();
        setTitle(MessageFormat.format(Resource.getString("LONG_RUN_OPER_FRAME_TITLE"),
            arrayNameArgument));
    }

    /**
     * Starts the thread on which new data gets periodically retrieved from
     * the storage array.
     */
    private void startUpdateThread()
    {
        // Guards against a second thread, since only one field reference is kept and dispose stops
        // only that one.
        if (m_UpdateThread != null)
        {
            return;
        }
        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }

    /**
     * Update button is clicked.  Update the table with the appropriate
     * time interval for next poll.
     */
    private synchronized void updateButtonClicked()
    {
        // Both controls are disabled while the new interval is saved and a refresh is requested,
        // blocking repeated clicks.
        m_UpdateButton.setEnabled(false);
        m_PollIntervalSpinBox.setEnabled(false);
        
        //Set the new polling interval based on the selection
        m_PollingInterval = m_PollIntervalSpinBox.getValue();
        // Saves the interval so the next time the frame opens it starts from the same value.
        PreferenceStore.getInstance().put("zaltevo.v1120api13.sam.volume.LongRunOperationTimeInterval",
                m_PollingInterval);
        
        // Interrupting the thread cuts its current sleep short; it logs the interrupt, loops, and
        // sleeps again using the new interval.
        if (m_UpdateThread != null)
        {
            m_UpdateThread.interrupt();
        }
        
        // Refreshes immediately and shows an error dialog on failure, so the user sees fresh data
        // straight after the change.
        updateTableRow(true,true);
        
        // The spin box is editable again, while the Update button stays disabled until the next
        // change.
        m_PollIntervalSpinBox.setEnabled(true);
    }

    /**
     * Refresh button is clicked.  Refresh the table only.
     */
    private synchronized void refreshButtonClicked()
    {
        // Disabled until the posted success Runnable in updateTableRow re-enables it.
        m_RefreshButton.setEnabled(false);
        updateTableRow(true,true);
    }

    /**
     * Update the count for in progress, pending, paused and completed 
     * long running operations.  In addition, update the last refresh
     * time label.
     */
    private void updateUILabels()
    {
        Calendar currentDateTime = null;

        currentDateTime = Calendar.getInstance();

        // Stamps the current local time as the last refresh, formatted with the pattern set in
        // buildRefreshButtonPanel.
        m_LastRefresh.setText(m_DateFormat.format(currentDateTime.getTime()));

        // A total of zero or less shows the no operation message and zeroes all four counts
        // instead of asking the controller for each.
        if (m_DataController.getTotalNumberOfOperations() <= 0)
        {
            m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
            m_NoOperation.setVisible(true);
            m_InProgress.setText("0");
            m_Pending.setText("0");
            m_Paused.setText("0");
            m_Completed.setText("0");
        }
        else
        {
            m_NoOperation.setVisible(false);
            m_InProgress.setText("" + m_DataController.getNumberOfInProgressOperations());
            m_Pending.setText("" + m_DataController.getNumberOfPendingOperations());
            m_Paused.setText("" + m_DataController.getNumberOfPausedOperations());
            m_Completed.setText("" + m_DataController.getNumberOfCompletedOperations());
        }
    }

//================================================================================================
// Internal classes
//================================================================================================
    /**
     * A action listener for all the buttons
     */
    class ButtonListener implements ActionListener
    {
        /**
         * Check which button is invoked and trigger the corresponding event.
         * @param e event
         */
        public void actionPerformed(ActionEvent e)
        {
            // Compared against the two known buttons; any other source is ignored.
            Object actionObject = e.getSource();

            // equals on components is identity here, so this matches the exact Refresh button
            // instance.
            if (actionObject.equals(m_RefreshButton))
            {
                refreshButtonClicked();
            }
            else if (actionObject.equals(m_UpdateButton))
            {
                updateButtonClicked();
            }
        }
    }

    /**
     * Action listener for Escape.  Escape key dismisses the 
     * Long Running Operations Frame.
     */
    class EscapeListener implements ActionListener
    {
        /**
         * Simply dismiss the frame when Escape key is pressed.
         * @param e event
         */
        public void actionPerformed(ActionEvent e)
        {
            // Posts a closing event rather than calling dispose, so the same windowClosing handler
            // runs as for the close button.
            dispatchEvent(new WindowEvent(LongRunningOperationsJFrame.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Key listener that expands and collapses rows of the operations table.
     */
    class Keylistener implements KeyListener
    {

        /* (non-Javadoc)
         * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
         */
        public void keyPressed(KeyEvent e)
        {
            // Only the four expand or collapse keys are handled; every other key passes through
            // untouched.
            switch ( e.getKeyCode() )
            {
                // collapse the row if keypad minus or left arrow is pressed
                case KeyEvent.VK_SUBTRACT:
                case KeyEvent.VK_LEFT:
                {
                    // Keypad minus and left arrow both collapse the row that is currently
                    // selected.
                    m_LongRunOperationTable.collapseRow(m_LongRunOperationTable.getSelectedRow());
                    break;
                }
                case KeyEvent.VK_ADD:
                case KeyEvent.VK_RIGHT:
                {
                    // Keypad plus and right arrow both expand the selected row.
                    m_LongRunOperationTable.expandRow(m_LongRunOperationTable.getSelectedRow());
                    break;
                }
            }
        }


        /* (non-Javadoc)
         * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
         */
        public void keyReleased(KeyEvent arg0)
        {
        }


        /* (non-Javadoc)
         * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
         */
        public void keyTyped(KeyEvent arg0)
        {
        }

    }

    /**
     * SpinBox subclass that enables the update button when its text changes.
     */
    class LROSpinBox extends SpinBox
    {
        /**
         * Enable the update button once the text has been changed.
         */
        protected void performTextChange()
        {
             // Any typed edit of the interval counts as a change and allows the user to apply it.
             m_UpdateButton.setEnabled(true);
        }
    }

   /**
    * Listener on the spin box to detect position change
    * and enable the update button accordingly.
    */
   class SpinBoxChangeListener implements ChangeListener
   {
       /* (non-Javadoc)
        * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
        */
       public void stateChanged(ChangeEvent e)
       {
           // Reacts only to this frame's spin box, although the listener is attached only there.
           if(e.getSource() == m_PollIntervalSpinBox)
           {
               m_UpdateButton.setEnabled(true);
           }
       }
   }

    /**
     * This custom tree cell renderer handles the "Logical objects" column
     */
    private class LogicalObjectCellRenderer extends DefaultTreeCellRenderer
    {
        /** Standard icon for VG. */
        private final Icon m_VolumeGroupLabelIcon;

        /** Standard icon for Disk pool. */
        private final Icon m_DiskPoolLabelIcon;

        /**
         * Icons for the other node kinds, loaded once in the constructor and reused on every
         * render.
         */
        private final Icon m_VolumeLabelIcon;
        private final Icon m_VolumeCopyLabelIcon;
        private final Icon m_VolumeMirrorLabelIcon;
        private final Icon m_PITRollBackLabelIcon;
        private final Icon m_AMGLabelIcon;
        private final Icon m_AMGMemberLabelIcon;

        /**
         * Construct a new logical object cell rendered and cache the icons.
         */
        LogicalObjectCellRenderer()
        {
            super();
            // All icons are looked up once here instead of on each cell paint.
            m_VolumeGroupLabelIcon = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
            m_DiskPoolLabelIcon = Resource.getIcon("ICON_DISK_POOL_OPTIMAL");
            m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
            m_VolumeCopyLabelIcon = Resource.getIcon("ICON_VOLUME_COPY");
            m_VolumeMirrorLabelIcon = Resource.getIcon("ICON_RVM");
            m_PITRollBackLabelIcon = Resource.getIcon("ICON_PIT");
            m_AMGLabelIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP");
            m_AMGMemberLabelIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
        }

        /**
         * Get a rendering component corresponding to the cell value.
         *
         * @param tree The tree
         * @param value The cell value
         * @param sel True if cell selected
         * @param expanded True if tree node expanded
         * @param leaf True if tree node is leaf
         * @param row Row index
         * @param hasFocus True if tree node has focus
         * @return The rendering component
         */
        @Override
		public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel,
                                                       boolean expanded, boolean leaf, int row,
                                                       boolean hasFocus )
        {
            // Returns null for a null node instead of a component.
            if ( value == null )
            {
                return null;
            }

            // Lets the default renderer set up its state first; the colours, icon and text below
            // then override it.
            super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
            // Every non-null value is expected to be a LongRunOperationNode; its symbol reference
            // decides the icon and text.
            SYMbolRef symbolRef = ((LongRunOperationNode)value).getSYMbolRef();
            // Colours come from the look and feel's text and highlight keys, so selection matches
            // the rest of the UI.
            if ( !sel )
            {
                setBackground( tree.getBackground() );
                setForeground( UIManager.getColor( "textText" ) );
            }
            else // Selected
            {
                setBackground( UIManager.getColor( "textHighlight" ) );
                setForeground( UIManager.getColor( "textHighlightText" ) );
            }

            // Plain volumes, snapshots and PIT groups all share the volume icon; a reference
            // matching none of the branches keeps the icon set by the default renderer.
            if ( symbolRef instanceof VolumeRef ||
                 symbolRef instanceof SnapshotRef ||
                 symbolRef instanceof PITGroupRef )
            {
                setIcon( m_VolumeLabelIcon );
            }
            else if ( symbolRef instanceof VolumeCopyRef )
            {
                setIcon( m_VolumeCopyLabelIcon );
            }
            else if ( symbolRef instanceof VolumeGroupRef )
            {
                // A volume group may be a disk pool, so the array info is asked which icon
                // applies.
                final VolumeGroupInfo volumeGroupInfo =
                    m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor( (VolumeGroupRef)symbolRef );
                if ( volumeGroupInfo.isDiskPool() )
                {
                    setIcon( m_DiskPoolLabelIcon );
                }
                else
                {
                    setIcon( m_VolumeGroupLabelIcon );
                }
            }
            else if ( symbolRef instanceof PITRef )
            {
                setIcon( m_PITRollBackLabelIcon );
            }
            // Volume mirror pair
            else if ( symbolRef instanceof MirrorProxyRef )
            {
                setIcon( m_VolumeMirrorLabelIcon );
            }
            else if ( symbolRef instanceof AsyncMirrorGroupMemberRef )
            {
                setIcon( m_AMGMemberLabelIcon );
            }
            else if ( symbolRef instanceof AsyncMirrorGroupRef )
            {
                setIcon( m_AMGLabelIcon );
            }
            // Name comes from the utility class and the current array info rather than from the
            // node's own text.
            setText( LongRunOperationUtilities.getLogicalDeviceName
                (m_Facade.getStorageArrayInfo(), symbolRef) );
            // Opaque so the background set above is actually painted.
            setOpaque( true );

            return this;
        }
    }

    /**
     * Cell renderer that shows the progress percentage of an operation.
     */
    private class ProgressCellRenderer extends DefaultTableCellRenderer
    {
        // ------------------------------------------------------------
        // Constants
        // ------------------------------------------------------------
        
        private static final int ONE = 1;
        
        // ------------------------------------------------------------
        // Members
        // ------------------------------------------------------------

        /** Border to use for table cells when they do not have focus. */
        private final Border m_NoFocusBorder;
        /** Progress bar used to display progress percentage in the table.*/
        private final JProgressBar m_ProgressBar;

        // ------------------------------------------------------------
        // Constructors
        // ------------------------------------------------------------

        /**
         * Construct a new progress cell renderer and build the no focus border.
         */
        ProgressCellRenderer()
        {
            // One progress bar is created per renderer and reconfigured for each cell it draws.
            super();
            // One pixel empty border that keeps non-focused cells the same size as the focused
            // one.
            m_NoFocusBorder = BorderFactory.createEmptyBorder( ONE, ONE, ONE, ONE );
            // Shared across cells; each call sets every property it relies on, so no state from an
            // earlier cell remains visible.
            m_ProgressBar = new JProgressBar();
        }


        // ------------------------------------------------------------
        // Methods
        // ------------------------------------------------------------

        /**
         * Get a progress bar set with value objects percentage to use as the value.
         * 
         * @param table The table
         * @param value The cell value.
         * @param isSelected True if cell is selected.
         * @param hasFocus True if cell has focus.
         * @param row Row index.
         * @param column Column index.
         * @return The rendering component
         */

        @Override
		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column )
        {
            // Returns null for cells with no value instead of a component.
            if ( value == null )
            {
                return null;
            }

            // The value is a progress percentage; for example 42 paints a bar at 42 with the
            // percent string shown.
            Integer status = (Integer)value;
            // Completed (100) or negative values are shown as a status text instead of a bar
            if (status.intValue() == 100 || status.intValue() < 0)
            {
                // Uses the plain label renderer with no value, so only the status text set next is
                // shown.
                super.getTableCellRendererComponent(table,null,isSelected,hasFocus,row,column);
                setOpaque(true);
                // A value of 100 or any negative value is turned into a status word by the utility
                // class instead of a bar.
                setText(LongRunOperationUtilities.getStatus(status));
                m_ProgressBar.getAccessibleContext().setAccessibleName(MessageFormat.format(
                        Resource.getString("LONG_RUN_OPER_PROGRESS_PERCENTAGE"), status));
                return this;
            }

            // Draws a blue bar with the percentage string, using the table's font so it matches
            // other cells.
            m_ProgressBar.setValue(status);
            m_ProgressBar.setForeground( Color.BLUE );
            m_ProgressBar.setStringPainted( true );
            m_ProgressBar.setFont( table.getFont() );
            m_ProgressBar.setOpaque( false );

            // Matches the row's selection background so the bar cell blends with the rest of the
            // row.
            if ( isSelected )
            {
                m_ProgressBar.setBackground( table.getSelectionBackground() );
            }
            else
            {
                m_ProgressBar.setBackground( table.getBackground() );
            }

            // See if the cell has focus.
            if ( hasFocus )
            {
                // Focused cells get the look and feel focus border wrapped around the one pixel
                // empty border.
                m_ProgressBar.setBorder( BorderFactory.createCompoundBorder(
                                             UIManager.getBorder( "Table.focusCellHighlightBorder" ),
                                             m_NoFocusBorder ) );
                // If the cell is editable then use the focus cell colors.
                if ( table.isCellEditable( row, column ) )
                {
                    m_ProgressBar.setForeground(
                        UIManager.getColor( "Table.focusCellForeground" ) );
                    m_ProgressBar.setBackground(
                        UIManager.getColor( "Table.focusCellBackground" ) );
                }
            }
            else
            {
                // Non-focused cells keep the one pixel empty border so their size matches focused
                // cells.
                m_ProgressBar.setBorder( m_NoFocusBorder );
            }

            // Returns the shared bar rather than this label, so the cell paints as a progress bar.
            return m_ProgressBar;
        }
    }
    
    /**
     * A thread that updates the table then sleeps for some time, and then
     * does it again.  Until stop is invoked this thread will run forever.
     */
    private class UpdateThread extends Thread
    {
        /** A variable used to signal thread to stop.*/
        private volatile boolean m_Stop = false;

        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        @Override
         public void run()
        {
            // Thread.run with no Runnable does nothing; the polling loop below is the real work.
            super.run();
            // Loops until Stop sets the flag; each pass sleeps for the interval and then
            // refreshes.
            while(!m_Stop)
            {
                try
                {
                    // The interval is read each pass, so a change made by the Update button
                    // applies from the next sleep; for example 5 minutes gives 5 * 60000 = 300000
                    // ms, and the 60 minute maximum gives 3600000 ms, well within int range.
                    sleep(m_PollingInterval * MILLIS_PER_MINUTE);

                    // Re-checks the flag after waking so a frame disposed during the sleep is not
                    // refreshed.
                    if (!m_Stop)
                    {
                        // Refresh mode with no error dialog, so periodic polling failures stay
                        // silent apart from the log.
                        updateTableRow(true,false);
                    }
                }
                catch (InterruptedException iE)
                {
                    // Interrupts come from the Update button or dispose; the loop then checks the
                    // flag and either sleeps again or exits.
                    Trace.getComponent(126).println(Level.WARNING,
                        "Thread is interrupted." );
                }
            }
        }

        /**
         * Stop this thread from running.  It will continue to live after this
         * method is called but its run function will never execute again.
         */
        public void Stop()
        {
            // Only sets the volatile flag; a thread asleep at that moment keeps sleeping unless it
            // is also interrupted, as dispose does.
            m_Stop = true;
        }
    }
}
