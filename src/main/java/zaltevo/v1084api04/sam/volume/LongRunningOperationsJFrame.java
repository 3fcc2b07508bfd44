/*
 * Shows a storage array's long-running operations as a tree table, with per-status counts, the
 * last refresh time and an adjustable auto-refresh interval. The constructor builds the components
 * from the current LongLivedOperations list, starts a background load through AbstractTaskAdapter
 * behind a BusyWindow, and starts an UpdateThread that sleeps for the polling interval and then
 * reloads. Each load (populateRows) queries the array off the event thread and normalizes node
 * statuses there. It then queues the Swing work: swap in the new root data, reinstall the model
 * and renderer, re-expand the rows recorded by saveTreeState, and recompute counts and labels. The
 * interval is kept in PreferenceStore, Update applies it and interrupts the sleeping thread, and
 * dispose stops that thread once, guarded by an AtomicBoolean.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.themeframework.ThemeFramework;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SpinBox;
import zaltevo.v1084api04.shared.AbstractTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.GenericTreeTable;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class LongRunningOperationsJFrame extends ThemeFramework implements SamSourceProvider
{
    /**
     * Used as the polling interval until Update is pressed, and as the stored preference when none
     * exists yet; it equals MINIMUM_POLL_INTERVAL, so the starting spin box value is inside the
     * allowed range.
     */
    private static final int DEFAULT_POLL_INTERVAL = 5; // minute
    /**
     * Turns the minute interval into the milliseconds that Thread.sleep expects; for example 5
     * minutes gives 5 * 60000 = 300000 ms.
     */
    private static final int MILLIS_PER_MINUTE = 60000;
    private static final int SPIN_BOX_INCREMENT = 1;
    private static final int MAXIMUM_POLL_INTERVAL = 60; // minutes
    /**
     * Two characters are enough for every value up to the 60-minute maximum.
     */
    private static final int MAXIMUM_CHARS_POLL_INTERVAL = 2;
    private static final int MINIMUM_POLL_INTERVAL = 5; // minutes

    /**
     * Typing into this spin box enables the Update button, through the LROSpinBox override.
     */
    private LROSpinBox          m_PollIntervalSpinBox;
    private JButton             m_RefreshButton;
    private JButton             m_UpdateButton;
    private JScrollPane         m_TableScrollPane;
    private GenericTreeTable    m_LongRunOpersTable;

    private JLabel              m_LastRefresh;
    private JLabel              m_NoOperation;
    private JPanel              m_StatusPanel;
    private JPanel              m_ScrollPanel;
    private JLabel              m_InProgressLabel;
    private JLabel              m_Completed;
    private JLabel              m_PendingLabel;
    private JLabel              m_PausedLabel;
    private JLabel              m_CompletedLabel;
    private JLabel              m_PollIntervalJLabel;
    private JLabel              m_LastRefreshLabel;
    private JLabel              m_Operations;
    private JLabel              m_InProgress;
    private JLabel              m_Pending;
    private JLabel              m_Paused;



    private StorageArrayFacade m_Facade = null;
    /**
     * Set on the first dispose. The window listener calls dispose from both windowClosing and
     * windowClosed, and AWT posts WINDOW_CLOSED after a window is disposed, so later calls must
     * return at once.
     */
    private AtomicBoolean m_IsDisposed = new AtomicBoolean(false);
    private ButtonListener m_ButtonListener = new ButtonListener();

    /**
     * Top-level operation nodes from the latest successful load; the counting, tree-state and
     * label code read it on the event thread after it is replaced.
     */
    private Vector<LongRunningOperation> m_OperationList;
    /**
     * Data source for every load: buildOperationsData queries the array and getLongRunOperation
     * returns the resulting node list.
     */
    private LongLivedOperations m_longLivedOperationInstance;
    private UpdateThread m_UpdateThread;
    private LongRunOperationTableModel m_dataModel;
    private LongRunOperationRootNode m_Root;
    private DateFormat m_DateFormat;
    private SpinBoxChangeListener m_SpinBoxListener = new SpinBoxChangeListener();
    private BusyWindow m_BusyWindow;
    /**
     * Names of volume group rows, and in the next field volume rows, that were expanded when
     * saveTreeState last ran; updateTreeState re-expands rows whose names match after a reload.
     * Both stay null until the first save.
     */
    private ArrayList m_ExpandedVolumeGroupOps;
    private ArrayList m_ExpandedVolumeOps;
    /**
     * Tallies written by countOperations and shown in the status panel; each count is reset to
     * zero before recounting.
     */
    private int m_PendingCount;
    private int m_PausedCount;
    private int m_CompletedCount;
    private int m_InProgressCount;
    /**
     * Minutes UpdateThread sleeps between reloads; the background thread reads it and
     * updateButtonClicked writes it.
     */
    private int m_PollingInterval;

    /** Creates new form JFrame */
    public LongRunningOperationsJFrame(StorageArrayFacade facade)
    {
        super("", true);

        m_OperationList = null;
        m_longLivedOperationInstance = null;
        m_dataModel = null;
        m_Root = null;
        m_UpdateThread = null;
        m_BusyWindow = null;
        m_ExpandedVolumeGroupOps = null;
        m_ExpandedVolumeOps = null;
        m_PollingInterval = DEFAULT_POLL_INTERVAL;

        m_Facade = facade;

        // Must be created before initComponents, which reads this object's current list to build
        // the initial root node and table model.
        m_longLivedOperationInstance = new LongLivedOperations(m_Facade, false);

        initComponents();

        // The table first shows whatever list the data source held during initComponents; this
        // background load then replaces it.
        populateTable();
        // The thread's first automatic reload comes only after one full polling interval has
        // passed.
        startUpdateThread();

        // Closing and closed events both lead to dispose; the AtomicBoolean guard turns the second
        // call into a no-op.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt)
            {
                dispose();
            }

            public void windowClosed(WindowEvent evt)
            {
                dispose();
            }
        });    }

    /**
     * Starts populateRows(false) as a background task with a new BusyWindow, so a failed load
     * shows an error dialog. The call returns as soon as the task is started, and exceptions from
     * creating or starting it are discarded.
     */
    private void populateTable()
    {
        m_BusyWindow = new BusyWindow( this );
        try
        {
            AbstractTaskAdapter taskThread = new AbstractTaskAdapter(this, m_BusyWindow)
            {
                public void performOp() throws Exception
                {
                    populateRows(false);
                }

                // Left empty, so nothing extra happens on this path.
                public void passwordCancel() {}

                public void success()
                {
                    super.success();
                }
            };
            taskThread.start();
        }
        catch(Exception ignored) {}
    }

    /**
     * Same as populateTable but passes quiet = true, so a failed periodic reload from UpdateThread
     * only updates the status text and shows no dialog.
     */
    private void updateTable()
    {
        m_BusyWindow = new BusyWindow( this );
        try
        {
            AbstractTaskAdapter taskThread = new AbstractTaskAdapter(this, m_BusyWindow)
            {
                public void performOp() throws Exception
                {
                    populateRows(true);
                }

                public void passwordCancel() {}

                public void success()
                {
                    super.success();
                }
            };
            taskThread.start();
        }
        catch(Exception ignored) {}
    }

    /**
     * Acts only when the current list is empty: the no-operation label then shows the
     * unable-to-retrieve text. When earlier rows exist, they stay on screen unchanged.
     */
    private void updateStatusText()
    {
        if(m_OperationList.size() <= 0)
        {
            m_NoOperation.setText(Resource.getString("LONG_RUN_OPER_UNABLE_RETRIVE"));
            m_NoOperation.setVisible(true);
        }
    }

    /**
     * Runs on the background task thread. A failed build returns before the model is touched, so
     * earlier rows stay. A successful build normalizes statuses here, then queues all Swing
     * changes for the event thread.
     */
    private void populateRows(boolean quiet)
    {
        String message = null;
        // One-slot argument array for the {0} placeholder in the connection message, filled with
        // the array's user label.
        Object[] args = {
             null
        };
        MessagePanel confirmPanel;

        try
        {
            m_longLivedOperationInstance.buildOperationsData();
        }
        catch(ManagementOperationFailedException e)
        {
            updateStatusText();

            if(!quiet)
            {
                args[0] = getStorageArrayName();
                message = MessageFormat.format(Resource.getString(
                                "LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TEXT"), args);

                confirmPanel = new MessagePanel(Resource.getString(
                        "LONG_RUN_OPER_UNAVAILABLE_CONNECTION_TITLE"),
                        message, 4, DialogPanel.ButtonOption.OK);
                confirmPanel.showDialog(LongRunningOperationsJFrame.this, true);
            }
            // Returning here skips updateNode, the list swap and the queued update, so the table,
            // counts and last refresh time keep their previous values.
            return;
        }
        // updateNode runs before the list is fetched, so the list read next comes after both calls
        // on the data source.
        m_longLivedOperationInstance.updateNode();
        m_OperationList = m_longLivedOperationInstance.getLongRunOperation();

        // Statuses are changed on this background thread before the event thread ever sees the new
        // list.
        updateNodeStatus();

        // Swing components must be changed on the event thread, so the steps are queued there in
        // this order. The new model must be installed before updateTreeState looks up rows by
        // name, and updateLabels counts from the same list.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                m_Root.setData( m_OperationList );
                m_dataModel.setModel(m_Root);
                m_LongRunOpersTable.setDataModel(m_dataModel);
                // A new tree renderer is set each time the model is replaced, matching the setup
                // in initComponents.
                m_LongRunOpersTable.getTree().setCellRenderer(new TreeCellRenderer());
                updateTreeState();
                updateLabels();
            }
        });
    }

    /**
     * Walks the top-level nodes and their direct children, changing node status 0 or 2 to 1.
     * Children of both volume group and volume operations go through updateVolOprForVG, and deeper
     * levels are not visited.
     */
    private void updateNodeStatus()
    {
        for (Enumeration enumeration = m_OperationList.elements(); enumeration.hasMoreElements();)
        {
            LongRunningOperation node = null;
            node = (LongRunningOperation)enumeration.nextElement();
            if(node.getNodeStatus() == 0
                    || node.getNodeStatus() == 2 )
            {
                node.setNodeStatus(1);
            }

            if(node instanceof LongRunVolumeGroupOperation)
                updateVolOprForVG(node.getChildren());
            if(node instanceof LongRunVolumeOperation)
                updateVolOprForVG(node.getChildren());
        }
    }

    private void updateVolOprForVG(LongRunningOperation[] volops)
    {
        // An empty child array leaves nothing to change.
        if( 0 == volops.length )
            return;
        if(volops == null)
            return;
        // Applies the same 0-or-2 to 1 rule to each child, in array order.
        for( int vgcount=0;vgcount<volops.length;vgcount++)
        {
            if(volops[vgcount].getNodeStatus() == 0
                    || volops[vgcount].getNodeStatus() == 2 )
            {
                volops[vgcount].setNodeStatus(1);
            }
        }
    }

    /**
     * Fills the title pattern with the array's user label. It sets the window icon only when the
     * progress indicator icon resource exists, and the cast requires that resource to be an
     * ImageIcon.
     */
    private void setTitle()
    {
        Object[] args = {
            getStorageArrayName()
        };

        Icon progressIndicatorIcon = Resource.getIcon(
                "ICON_PROGRESS_INDICATOR");

        if (progressIndicatorIcon != null)
        {
            setIconImage(((ImageIcon) progressIndicatorIcon).getImage());
        }

        setTitle(MessageFormat.format(
                Resource.getString("LONG_RUN_OPER_FRAME_TITLE"), args));
    }

    /**
     * Used for the frame title and the connection error message; the label is read from the facade
     * on each call.
     */
    public String getStorageArrayName()
    {
        return m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    }

    /**
     * Builds every component and the three layouts. It must run after m_longLivedOperationInstance
     * is set and before the first load, because the root node, table model and table created here
     * are updated by every later populateRows.
     */
    private void initComponents()
    {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();

        m_StatusPanel = new JPanel();
        JSeparator InprogressSeparator1 = new JSeparator();
        JSeparator PendingSeparator1 = new JSeparator();
        JSeparator PausedSeparator2 = new JSeparator();
        m_InProgressLabel = new JLabel();
        m_PendingLabel = new JLabel();
        m_PausedLabel = new JLabel();
        m_CompletedLabel = new JLabel();
        m_InProgress = new JLabel();
        m_Pending = new JLabel();
        m_Paused = new JLabel();
        m_Completed = new JLabel();
        m_TableScrollPane = new JScrollPane();
        m_PollIntervalJLabel = new JLabel();
        m_UpdateButton = new JButton();
        m_LastRefreshLabel = new JLabel();
        m_LastRefresh = new JLabel();
        m_RefreshButton = new JButton();
        m_Operations = new JLabel();
        m_NoOperation = new JLabel();
        m_ScrollPanel = new JPanel();

        // The last refresh time uses a short date with a medium time, in the default calendar's
        // time zone.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        m_DateFormat.setTimeZone(Calendar.getInstance().getTimeZone());

        // The initial list is whatever the data source holds before any build call, and the root
        // node wraps it until the first load replaces it.
        m_OperationList = m_longLivedOperationInstance.getLongRunOperation();
        m_Root = new LongRunOperationRootNode(m_OperationList);

        m_dataModel = new LongRunOperationTableModel(m_Root);
        m_LongRunOpersTable = new GenericTreeTable(m_dataModel);

        m_LongRunOpersTable.setShowHorizontalLines(true);
        m_LongRunOpersTable.setShowVerticalLines(true);
        m_LongRunOpersTable.getTree().setCellRenderer(new TreeCellRenderer());
        // Integer columns go through ProgressCellRenderer, so status values appear as text or as a
        // progress bar.
        m_LongRunOpersTable.setDefaultRenderer(Integer.class, new ProgressCellRenderer());
        // The root starts hidden; updateLabels shows it only when the list has operations.
        m_LongRunOpersTable.getTree().setRootVisible(false);

        m_PollIntervalSpinBox = new LROSpinBox();
        m_PollIntervalSpinBox.setIncrement(SPIN_BOX_INCREMENT);
        m_PollIntervalSpinBox.setMinimum(MINIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximum(MAXIMUM_POLL_INTERVAL);
        m_PollIntervalSpinBox.setMaximumLength(MAXIMUM_CHARS_POLL_INTERVAL);
        // The interval is stored under this key and read back as an Integer. When it is missing,
        // the current default is stored so later reads find a value.
        Integer interval = (Integer) preferenceStore.get("zaltevo.v1084api04.sam.volume.LongRunOperationTimeInterval");
        if( interval == null )
        {
            interval = new Integer( m_PollingInterval );
            preferenceStore.put("zaltevo.v1084api04.sam.volume.LongRunOperationTimeInterval", interval);
        }
        m_PollIntervalSpinBox.setPosition(interval);
        // The listener is added after setPosition, so setting the starting position cannot enable
        // the Update button.
        m_PollIntervalSpinBox.addChangeListener(m_SpinBoxListener);

        setTitle();

        // Escape posts WINDOW_CLOSING, so it closes the frame the same way as the close box,
        // ending in dispose.
        EscapeListener escapeListener = new EscapeListener();
        getRootPane().registerKeyboardAction(escapeListener,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        m_StatusPanel.setBorder(BorderFactory.createEtchedBorder());
        InprogressSeparator1.setOrientation(SwingConstants.VERTICAL);
        PendingSeparator1.setOrientation(SwingConstants.VERTICAL);
        PausedSeparator2.setOrientation(SwingConstants.VERTICAL);

        m_InProgressLabel.setText(Resource.getString("LONG_RUN_OPER_PROCESSING"));
        m_PendingLabel.setText(Resource.getString("LONG_RUN_OPER_PENDING"));
        m_PausedLabel.setText(Resource.getString("LONG_RUN_OPER_PAUSED"));
        m_CompletedLabel.setText(Resource.getString("LONG_RUN_OPER_COMPLETED"));

        // Lays out the four label and count pairs in one row, with vertical separators between
        // them; each pair shares a baseline and is centered vertically.
        GroupLayout mStatusPanelLayout = new GroupLayout(m_StatusPanel);
        m_StatusPanel.setLayout(mStatusPanelLayout);
        mStatusPanelLayout.setHorizontalGroup(
            mStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mStatusPanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(m_InProgressLabel)
                .addGap(6, 6, 6)
                .addComponent(m_InProgress)
                .addGap(6, 6, 6)
                .addComponent(InprogressSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_PendingLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Pending)
                .addGap(6, 6, 6)
                .addComponent(PendingSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_PausedLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Paused)
                .addGap(6, 6, 6)
                .addComponent(PausedSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_CompletedLabel)
                .addGap(6, 6, 6)
                .addComponent(m_Completed))
        );
        mStatusPanelLayout.setVerticalGroup(
            mStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(InprogressSeparator1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(PendingSeparator1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addComponent(PausedSeparator2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.CENTER, mStatusPanelLayout.createSequentialGroup()
                .addGroup(mStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_InProgressLabel)
                    .addComponent(m_InProgress)))
            .addGroup(GroupLayout.Alignment.CENTER, mStatusPanelLayout.createSequentialGroup()
                .addGroup(mStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_PendingLabel)
                    .addComponent(m_Pending)))
            .addGroup(GroupLayout.Alignment.CENTER, mStatusPanelLayout.createSequentialGroup()
                .addGroup(mStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_PausedLabel)
                    .addComponent(m_Paused)))
            .addGroup(GroupLayout.Alignment.CENTER, mStatusPanelLayout.createSequentialGroup()
                .addGroup(mStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_CompletedLabel)
                    .addComponent(m_Completed)))
        );

        m_TableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_TableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_TableScrollPane.setViewportView(m_LongRunOpersTable);

        m_PollIntervalJLabel.setText(Resource.getString("LONG_RUN_OPER_SETTING_AUTOREFRESH"));
        m_PollIntervalJLabel.setDisplayedMnemonic(Resource.getChar("LONG_RUN_OPER_SETTING_AUTOREFRESH_MNEMONIC"));
        m_PollIntervalJLabel.setLabelFor(m_PollIntervalSpinBox);

        m_UpdateButton.setText(Resource.getString("LONG_RUN_OPER_UPDATE_BUTTON"));
        m_UpdateButton.setMnemonic(Resource.getChar("LONG_RUN_OPER_UPDATE_BUTTON_MNEMONIC"));
        m_UpdateButton.addActionListener(m_ButtonListener);
        // Starts disabled. Spin box changes or typed text enable it, and updateButtonClicked
        // disables it again.
        m_UpdateButton.setEnabled(false);

        m_LastRefreshLabel.setText(Resource.getString("LONG_RUN_OPER_LAST_REFRESH"));

        m_RefreshButton.setText(Resource.getString("LONG_RUN_OPER_REFRESH_BUTTON"));
        m_RefreshButton.setMnemonic(Resource.getChar("LONG_RUN_OPER_REFRESH_BUTTON_MNEMONIC"));
        m_RefreshButton.addActionListener(m_ButtonListener);

        m_Operations.setText(Resource.getString("LONG_RUN_NUMOF_OPERERATIONS"));
        m_Operations.setDisplayedMnemonic(Resource.getChar("LONG_RUN_NUMOF_OPERERATIONS_MNEMONIC"));
        // The mnemonic on this label moves focus to the operations table.
        m_Operations.setLabelFor(m_LongRunOpersTable);

        m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
        m_NoOperation.setOpaque(false);

        // The no-operation label and the table scroll pane sit in the same parallel group, so the
        // label overlays the table area when it is visible.
        GroupLayout mScrollPanelLayout = new GroupLayout(m_ScrollPanel);
        m_ScrollPanel.setLayout(mScrollPanelLayout);
        mScrollPanelLayout.setHorizontalGroup(
            mScrollPanelLayout.createParallelGroup()
            .addComponent(m_Operations)
            .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
            .addComponent(m_TableScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        mScrollPanelLayout.setVerticalGroup(
            mScrollPanelLayout.createSequentialGroup()
            .addComponent(m_Operations)
            .addGap(3, 3, 3)
            .addGroup(mScrollPanelLayout.createParallelGroup()
                .addComponent(m_NoOperation, GroupLayout.Alignment.CENTER)
                .addComponent(m_TableScrollPane))
        );

        // From top to bottom: refresh row, separator, table panel, interval row and status panel,
        // each with 12-pixel side margins.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(m_StatusPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(170, Short.MAX_VALUE)
                .addComponent(m_PollIntervalJLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_PollIntervalSpinBox, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(m_UpdateButton)
                .addGap(12, 12, 12))
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(m_ScrollPanel, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
                .addGap(12, 12, 12))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(219, Short.MAX_VALUE)
                .addComponent(m_LastRefreshLabel)
                .addGap(6, 6, 6)
                .addComponent(m_LastRefresh)
                .addGap(6, 6, 6)
                .addComponent(m_RefreshButton)
                .addGap(12, 12, 12))
            .addGroup(layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(PausedSeparator2, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                .addGap(12, 12, 12))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_LastRefresh)
                    .addComponent(m_LastRefreshLabel)
                    .addComponent(m_RefreshButton))
                .addGap(3, 3, 3)
                .addComponent(PausedSeparator2, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(m_ScrollPanel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(m_PollIntervalJLabel)
                    .addComponent(m_PollIntervalSpinBox, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(m_UpdateButton))
                .addGap(12, 12, 12)
                .addComponent(m_StatusPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Fixes the preferred size at the value the layouts compute, and pack then sizes the
        // window to it.
        setPreferredSize(getPreferredSize());

        pack();
    }

    /**
     * Runs on the event thread after each successful load and stamps the current time as the last
     * refresh. An empty list shows the no-operation message, hides the root and zeroes all four
     * counts. Otherwise the counts come from countOperations.
     */
    private void updateLabels()
    {
        final Calendar now;

        now = Calendar.getInstance();
        m_LastRefresh.setText(m_DateFormat.format(now.getTime()));

        if(m_OperationList.size() <= 0)
        {
            m_NoOperation.setVisible(false);
            m_NoOperation.setText(Resource.getString("LONG_RUN_NO_OPERATION"));
            m_NoOperation.setVisible(true);
            m_LongRunOpersTable.getTree().setRootVisible(false);
            m_LongRunOpersTable.getTree().collapseRow(0);
            m_InProgress.setText("0");
            m_Pending.setText("0");
            m_Paused.setText("0");
            m_Completed.setText("0");
        }
        else
        {
            countOperations();
            m_NoOperation.setVisible(false);
            m_LongRunOpersTable.getTree().setRootVisible(true);
            m_InProgress.setText("" + m_InProgressCount);
            m_Pending.setText("" + m_PendingCount);
            m_Paused.setText("" + m_PausedCount);
            m_Completed.setText("" + m_CompletedCount);
        }
        // Accessible names are rebuilt on every refresh, so screen readers hear the new counts.
        setAccessibleNameforStatusItem(m_InProgressLabel, m_InProgress);
        setAccessibleNameforStatusItem(m_CompletedLabel, m_Completed);
        setAccessibleNameforStatusItem(m_PendingLabel, m_Pending);
        setAccessibleNameforStatusItem(m_PausedLabel, m_Paused);
        // The frame's accessible name joins the last refresh label and time with the delimiter
        // pattern.
        getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("ACCESSIBLE_NAME_DELIMITER"), m_LastRefreshLabel.getText(), m_LastRefresh.getText()));
    }

    /**
     * Makes the status label focusable so assistive technology can reach it, and names it with the
     * label text and the count joined by the delimiter pattern.
     */
    public void setAccessibleNameforStatusItem(JLabel StatusLabel, JLabel StatusCount)
    {
    	StatusLabel.setFocusable(true);
    	StatusLabel.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("ACCESSIBLE_NAME_DELIMITER"), StatusLabel.getText(), StatusCount.getText()));
    }

    /**
     * Recounts from zero. Each top-level volume or volume group operation, and each of its direct
     * children, is counted once by status value: -1 pending, 100 completed, -3 paused, and every
     * other value, -2 included, in progress. Example: a group at 40 with children at -1 and 100
     * gives in progress 1, pending 1 and completed 1. Top-level nodes of other types are not
     * counted.
     */
    private void countOperations()
    {
        m_PendingCount = 0;
        m_PausedCount = 0;
        m_CompletedCount = 0;
        m_InProgressCount = 0;
        LongRunningOperation operations[] = new LongRunningOperation[m_OperationList.size()];

        m_OperationList.toArray(operations);

        //Count the volume and volume group operations together with their child operations
        for (int i = 0; i < operations.length; i++)
        {
                if(operations[i] instanceof LongRunVolumeOperation)
                    {
                    if (operations[i].getStatusValue() == -1)
                        m_PendingCount++;
                    else if (operations[i].getStatusValue() == 100)
                        m_CompletedCount++;
                    else if (operations[i].getStatusValue() == -3)
                        m_PausedCount++;
                    else
                        m_InProgressCount++;

                    // Volume children are counted by countPiTOpsinVG, and volume group children by
                    // countVolOpsinVG; both apply the same status rule.
                    countPiTOpsinVG(operations[i].getChildren());
                }
                else if (operations[i] instanceof LongRunVolumeGroupOperation)
                {
                    if (operations[i].getStatusValue() == -1)
                        m_PendingCount++;
                    else if (operations[i].getStatusValue() == 100)
                        m_CompletedCount++;
                    else if (operations[i].getStatusValue() == -3)
                        m_PausedCount++;
                    else
                        m_InProgressCount++;
                    //Get children that represent the volume operations and count up the total for each volume group
                    countVolOpsinVG(operations[i].getChildren());
                }
        }
    }

    /**
     * Adds each element of the array to one tally; an empty array adds nothing.
     */
    private void countVolOpsinVG(LongRunningOperation[] ExpandedVolOps)
    {
        for(int i = 0;i<ExpandedVolOps.length;i++)
        {
            if (ExpandedVolOps[i].getStatusValue() == -1)
                m_PendingCount++;
            else if (ExpandedVolOps[i].getStatusValue() == 100)
                m_CompletedCount++;
            else if (ExpandedVolOps[i].getStatusValue() == -3)
                m_PausedCount++;
            else
                m_InProgressCount++;
        }
     }

    /**
     * Same per-status rule as countVolOpsinVG, applied to each child of a volume operation.
     */
    private void countPiTOpsinVG(LongRunningOperation[] ExpandedPiTOps)
    {
        for(LongRunningOperation longRunningOperation : ExpandedPiTOps)
        {
            if (longRunningOperation.getStatusValue() == -1)
                m_PendingCount++;
            else if (longRunningOperation.getStatusValue() == 100)
                m_CompletedCount++;
            else if (longRunningOperation.getStatusValue() == -3)
                m_PausedCount++;
            else
                m_InProgressCount++;
        }
    }

    /**
     * This runs on the event thread, and populateRows queues its model swap there, so
     * saveTreeState is certain to record the current expansion before the new model replaces it.
     * populateTable returns right after starting the task, so the button is enabled again before
     * the load finishes.
     */
    public void refreshButtonClicked()
    {
        m_RefreshButton.setEnabled(false);

        populateTable();
        saveTreeState();

        m_RefreshButton.setEnabled(true);
    }

    /**
     * Records, by row index, the names of every expanded volume group and volume row, replacing
     * both lists each time. Matching is by name only, so nodes of the same type with the same name
     * cannot be told apart. UpdateThread also calls this before each sleep.
     */
    private void saveTreeState()
    {
        LongRunningOperation node = null;
        TreePath tpath = null;

        int rowCount = m_LongRunOpersTable.getRowCount();

        m_ExpandedVolumeGroupOps = new ArrayList();
        m_ExpandedVolumeOps = new ArrayList();
        for(int i = 0; i < rowCount; i++)
        {
            tpath = m_LongRunOpersTable.getTree().getPathForRow(i);
            if(tpath != null)
            {
                node = (LongRunningOperation) tpath.getLastPathComponent();

                if(node instanceof LongRunVolumeGroupOperation && (m_LongRunOpersTable.getTree().isExpanded(i)))
                    m_ExpandedVolumeGroupOps.add(node.getName());
                if(node instanceof LongRunVolumeOperation && (m_LongRunOpersTable.getTree().isExpanded(i)))
                    m_ExpandedVolumeOps.add(node.getName());
            }
        }
    }

    /**
     * Re-expands saved rows after a new model is installed. The row bound is the number of
     * top-level nodes plus the direct children of volume and volume group nodes, the most rows
     * those two levels can show. For example, two groups with three children each give 2 + 6 = 8,
     * so rows 7 down to 0 are scanned. Rows past the visible ones return a null path and are
     * skipped.
     */
    private void  updateTreeState()
    {
        LongRunningOperation node = null;
        TreePath tpath = null;

        int rowCount = 0;
        LongRunningOperation[] operations = new LongRunningOperation[m_OperationList.size()];
        boolean found = false;

        // calc num of new tree rows
        rowCount += operations.length;

        m_OperationList.toArray(operations);
        for (int i = 0; i < operations.length; i++)
        {
            if (operations[i] instanceof LongRunVolumeGroupOperation)
            {
                rowCount += operations[i].getChildren().length;
            }
            if (operations[i] instanceof LongRunVolumeOperation)
            {
                rowCount += operations[i].getChildren().length;
            }
        }

        if(m_ExpandedVolumeGroupOps != null)
        {
            // For each saved name, the scan runs from the bottom up and stops at the first match,
            // so each name expands at most one row, the lowest one. Paths are looked up again on
            // every pass because earlier expansions shift the row numbers.
            for (int i = 0; i < m_ExpandedVolumeGroupOps.size(); i++)
            {
               for (int idx = rowCount - 1; idx >= 0; idx--)
               {
                  tpath = m_LongRunOpersTable.getTree().getPathForRow(idx);
                  if(tpath != null)
                  {
                      node = (LongRunningOperation) tpath.getLastPathComponent();

                      if( (node instanceof LongRunVolumeGroupOperation) && (node.getName().equals(m_ExpandedVolumeGroupOps.get(i))) )
                      {
                              m_LongRunOpersTable.getTree().expandRow(idx);
                              found = true;
                      }
                      if( found )
                      {
                              found = false;
                              break;
                      }
                  }
               }

            }
        }
        // Volume rows are restored after group rows, so a volume inside a group that was just
        // re-expanded can already be found.
        if(m_ExpandedVolumeOps != null)
        {
           for (int i = 0; i < m_ExpandedVolumeOps.size(); i++)
           {
               for (int idx = rowCount - 1; idx >= 0; idx--)
               {
                  tpath = m_LongRunOpersTable.getTree().getPathForRow(idx);
                  if(tpath != null)
                  {
                      node = (LongRunningOperation) tpath.getLastPathComponent();

                      if( (node instanceof LongRunVolumeOperation) && (node.getName().equals(m_ExpandedVolumeOps.get(i))) )
                      {
                              m_LongRunOpersTable.getTree().expandRow(idx);
                              found = true;
                      }
                      if( found )
                      {
                              found = false;
                              break;
                      }
                  }
               }

           }
        }
    }

    /**
     * Saves the expansion state, then stores the spin box value as the new interval and persists
     * it. Interrupting the update thread ends its current sleep: it catches InterruptedException,
     * saves again and sleeps for the new interval, so the next automatic reload is a full interval
     * away. A load also starts right away.
     */
    private void updateButtonClicked()
    {
        m_UpdateButton.setEnabled(false);
        m_PollIntervalSpinBox.setEnabled(false);

        saveTreeState();

        // The spin box limits keep this value between 5 and 60 minutes.
        m_PollingInterval = m_PollIntervalSpinBox.getValue();

	PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.volume.LongRunOperationTimeInterval", new Integer( m_PollingInterval ));

        // The Update button stays disabled after this until the spin box changes again.
        if( m_UpdateThread != null )
            m_UpdateThread.interrupt();

        populateTable();

        m_PollIntervalSpinBox.setEnabled(true);
    }

    /**
     * Later calls do nothing while a thread is held; dispose clears the field.
     */
    private void startUpdateThread()
    {
        // don't start multiple threads
        if(m_UpdateThread != null)
            return;

        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }

    /**
     * The first call wins through getAndSet; only that call stops the thread, hides the window and
     * disposes it.
     */
    public void dispose()
    {
        if (m_IsDisposed.getAndSet(true) == true)
            return;    // already disposed

        // The stop flag is set before the interrupt, so the thread, woken from sleep, sees it and
        // leaves its loop without reloading.
        if( m_UpdateThread != null )
        {
            m_UpdateThread.Stop();
            m_UpdateThread.interrupt(); // wake up the thread
            m_UpdateThread = null;
        }

        setVisible(false);
        super.dispose();
    }

    public void setVisible(boolean visible)
    {
            super.setVisible(visible);
    }    // setVisible

    /**
     * One listener serves both buttons and dispatches on the event source.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed( ActionEvent event )
        {
            Object source = event.getSource();

            if (source.equals(m_RefreshButton))
            {
                refreshButtonClicked();
            }
            else if(source.equals(m_UpdateButton))
            {
                updateButtonClicked();
            }
        }
    }

    /**
     * Background poller: while not stopped it saves the tree state, sleeps for the interval and
     * then starts a quiet reload. The stop flag is volatile, so a change made on the event thread
     * is seen by this thread.
     */
    private class UpdateThread extends Thread
    {
        private volatile boolean m_Stop = false;

        public void Stop()
        {
            m_Stop = true;
        }

        public void run()
        {
            super.run();

            while(!m_Stop)
            {
                try
                {
                    saveTreeState();
                    // The interval is read at each sleep, so a new value takes effect on the next
                    // cycle; the largest value, 60 * 60000 = 3600000 ms, fits in an int.
                    sleep(m_PollingInterval * MILLIS_PER_MINUTE);

                    // Checked again after waking, so a stop that arrives during the sleep prevents
                    // one more reload.
                    if( !m_Stop )
                    {
                        updateTable();
                    }
                }
                catch(InterruptedException ignored)
                {
                }
            }
        }
    } // class UpdateThread

    class EscapeListener implements ActionListener
    {
        public void actionPerformed ( ActionEvent event )
        {
            dispatchEvent(new WindowEvent(LongRunningOperationsJFrame.this, WindowEvent.WINDOW_CLOSING));
        }
    }

    class SpinBoxChangeListener implements ChangeListener
    {
        /**
         * Any change coming from the interval spin box enables Update; events from other sources
         * are ignored.
         */
        public void stateChanged(ChangeEvent e)
        {
            if(e.getSource() == m_PollIntervalSpinBox)
                m_UpdateButton.setEnabled(true);
        }
    } // class SpinBoxChangeListener

    /**
     * When SpinBox calls performTextChange, the Update button is enabled, so typed values can be
     * applied just like arrow changes.
     */
    class LROSpinBox extends SpinBox
    {
        protected void performTextChange()
        {
            m_UpdateButton.setEnabled(true);
        }
    }

    /**
     * Draws Integer status cells: 100 shows completed text, -2 a blank, -1 pending and -3 paused.
     * Any other value shows as a progress bar. One JProgressBar is reused for every cell, so its
     * colors and border are set again on each call. A null value returns null.
     */
    private class ProgressCellRenderer extends DefaultTableCellRenderer
    {
        protected final Border m_NoFocusBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
        private JProgressBar m_ProgressBar;

        public ProgressCellRenderer()
        {
            super();
            m_ProgressBar = new JProgressBar();
        }

        public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
        {
            if( value == null )
                return null;

            Integer intValue = (Integer) value;

            if(intValue == 100)
            {
                // Passing a null value to the superclass applies the selection and focus styling,
                // then the status text replaces the cell text.
                super.getTableCellRendererComponent(table,null, isSelected,  hasFocus,  row,  column);
                setOpaque(true);
                setText(Resource.getString("LONG_RUN_OPER_STATUS_COMPLETED"));
            }
            else if( intValue == -2 )
            {
                super.getTableCellRendererComponent(table,null, isSelected,  hasFocus,  row,  column);
                setOpaque(true);
                setText("");
            }
            else if( intValue == -1 )
            {
                super.getTableCellRendererComponent(table,null, isSelected,  hasFocus,  row,  column);
                setOpaque(true);
                setText(Resource.getString("LONG_RUN_OPER_STATUS_PENDING"));
            }
            else if( intValue == -3 )
            {
                super.getTableCellRendererComponent(table,null, isSelected,  hasFocus,  row,  column);
                setOpaque(true);
                setText(Resource.getString("LONG_RUN_OPER_STATUS_PAUSED"));
            }
            else
            {
                // With JProgressBar's default range of 0 to 100, a value of 40 fills the bar to
                // 40% and paints that percentage as text.
                m_ProgressBar.setValue( intValue.intValue() );
                m_ProgressBar.setForeground(Color.BLUE);
                m_ProgressBar.setStringPainted(true);

                m_ProgressBar.setFont(table.getFont());
                // Not opaque, so the table's background shows through the bar.
                m_ProgressBar.setOpaque(false); // show table's background color

                if (isSelected)
                {
                    m_ProgressBar.setBackground(table.getSelectionBackground());
                }
                else
                    m_ProgressBar.setBackground(table.getBackground());

                if (hasFocus)
                {
                    m_ProgressBar.setBorder(
                        BorderFactory.createCompoundBorder(
                            UIManager.getBorder("Table.focusCellHighlightBorder"), m_NoFocusBorder));
                    // Editable cells that have focus take the table's focus colors instead.
                    if (table.isCellEditable(row, column))
                    {
                        m_ProgressBar.setForeground(UIManager.getColor("Table.focusCellForeground"));
                        m_ProgressBar.setBackground(UIManager.getColor("Table.focusCellBackground"));
                    }
                }
                else
                    m_ProgressBar.setBorder(m_NoFocusBorder);
                // The accessible name fills the percentage pattern with the value, so screen
                // readers announce the progress.
                m_ProgressBar.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("LONG_RUN_OPER_PROGRESS_PERCENTAGE"), intValue));

                return m_ProgressBar;
             }
            // For the text cases, the label set up above is returned.
            return this;
        }
    }

    /**
     * Draws the tree column, choosing the icon and text by node type. Icons are loaded once per
     * renderer instance, and a new instance is installed on each load.
     */
    private class TreeCellRenderer extends DefaultTreeCellRenderer
    {
        private Icon m_VolumeLabelIcon;
        private Icon m_VolumeGroupLabelIcon;
        private Icon m_DiskPoolLabelIcon;
        private Icon m_ArrayTotalsLabelIcon;
        private Icon m_AsyncMirrorPairLabelIcon;
        private Icon m_AsyncMirrorGroupLabelIcon;

        TreeCellRenderer()
        {
            m_VolumeLabelIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
            m_VolumeGroupLabelIcon = Resource.getIcon("ICON_VOLUME_GROUP_OPTIMAL");
            m_DiskPoolLabelIcon = Resource.getIcon("ICON_DISK_POOL_OPTIMAL");
            m_ArrayTotalsLabelIcon = Resource.getIcon("ICON_STORAGE_ARRAY");

            m_AsyncMirrorPairLabelIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
            m_AsyncMirrorGroupLabelIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY");
        }

        public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus )
        {
            if( value == null )
                return null;

            // The superclass sets the default text, icon and state first; the branches below then
            // override them for known node types.
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

            // Colors come from UIManager system color keys for normal and highlighted text.
            if (!selected)
            {
                this.setBackground(tree.getBackground());

                this.setForeground(UIManager.getColor("textText"));
            }
            else
            {
                this.setBackground(UIManager.getColor("textHighlight"));
                this.setForeground(UIManager.getColor("textHighlightText"));
            }

            if(value instanceof LongRunVolumeOperation)
            {
                // A volume with mirror group member info gets the mirror pair icon; any other
                // volume gets the plain volume icon.
                if ( null != ((LongRunVolumeOperation)value).getMirrorGroupMemberInfo() )
                {
                    this.setIcon(m_AsyncMirrorPairLabelIcon);
                }
                else
                {
                    this.setIcon(m_VolumeLabelIcon);
                }
                this.setText(((LongRunVolumeOperation)value).getName());
            }
            else if( value instanceof LongRunVolumeGroupOperation)
            {
                // Async mirror group info is checked first, then the disk pool flag; otherwise the
                // plain volume group icon is used.
                if ( null != ((LongRunVolumeGroupOperation)value).getAsyncMirrorGroupInfo() )
                {
                    this.setIcon(m_AsyncMirrorGroupLabelIcon);
                }
                else if( ((LongRunVolumeGroupOperation)value).getVolGroupInfo().isDiskPool() )
                {
                    this.setIcon(m_DiskPoolLabelIcon);
                }
                else
                {
                    this.setIcon(m_VolumeGroupLabelIcon);
                }
                this.setText(((LongRunVolumeGroupOperation)value).getName());
            }
            else if( value instanceof LongRunPiTRollbackOperation)
            {
                // Rollback operations reuse the volume group icon.
                this.setIcon(m_VolumeGroupLabelIcon);
                this.setText(((LongRunPiTRollbackOperation)value).getName());
            }
            else if(value instanceof LongRunOperationRootNode)
            {
                // The root node, shown once operations exist, uses the storage array icon and its
                // own name.
                this.setIcon(m_ArrayTotalsLabelIcon);
                this.setText(((LongRunOperationRootNode)value).getName());
            }

            // Opaque so the background colors chosen above are actually painted; node types not
            // listed above keep the superclass text and icon.
            this.setOpaque(true);

            return this;
        }
    }
}
