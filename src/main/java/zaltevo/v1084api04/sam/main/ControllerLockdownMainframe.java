/*
 * Builds and runs the main window for one storage array. createFrame loads the help system and
 * lays out a status panel above a tabbed pane holding the Summary tab. start(Hashtable) reloads
 * the facade data, pushes a refresh through notify, restores saved bounds and then shows the
 * frame. notify reacts to facade refresh events and repaints the title, feature labels and status
 * panel on the event thread, guarded by the m_IsNotifyRunning flag. Closing, whether by the user
 * or through stop, goes through SymWindow, which saves bounds and the last tab per array before
 * dispose detaches from the facade and drops every reference. createFrame must run before
 * setVisible or start, since both use the tab pane and panels it creates.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.DefaultHelpBrokerExtension;
import zaltevo.shared.ManagementAppV2;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.themeframework.ThemeTabbedPane;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DiscoveredController;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.recoveryguru.RecGuruJFrame;
import zaltevo.v1084api04.sam.summary.SummaryDialogPanel;
import zaltevo.v1084api04.sam.util.FindPanelInterface;
import zaltevo.v1084api04.sam.util.LaunchPopupEvent;
import zaltevo.v1084api04.sam.util.LaunchPopupListener;
import zaltevo.v1084api04.sam.util.ProgressIndicatorProvider;
import zaltevo.v1084api04.sam.util.RecoveryGuruProvider;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.SelectionListener;
import zaltevo.v1084api04.sam.volume.LongRunningOperationsJFrame;
import zaltevo.v1084api04.sam.volume.SelectTargetVolume;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.shared.SamSourceProvider;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Displays and manages the main SAM frame, which includes the tabbed panels and the
 * array status panel.
 *
 */
public class ControllerLockdownMainframe extends MainFrame
        implements ManagementAppV2, SelectionListener, StorageArrayListener, LaunchPopupListener,
        ChangeListener, SamSourceProvider, RecoveryGuruProvider, ProgressIndicatorProvider {
    static final int GOLD_KEY_FEATURE = 1;
    static final int MIXED_DRIVE_TYPES_FEATURE = 2;
    static final int REMOTE_VOLUME_MIRRORING_FEATURE = 3;
    static final int VOLUME_COPY_FEATURE = 4;
    static final int SANSHARE_ALL_FEATURES = 5;
    static final int SNAPSHOT_FEATURE = 6;

    static final String CONFIGURATION_VIEW = "Configuration View";

    /**
     * Sets the length of the array that getPanels returns.
     */
    private static final int NUM_PANELS = 2;
    /**
     * notify polls every 500 ms while an earlier screen update is still running.
     */
    private static final long SLEEP_TIME = 500;
    /**
     * The wait counter is compared with this after each sleep, so the loop gives up after 61
     * sleeps: 60 × 500 = 30000 is not greater than the limit, but 61 × 500 = 30500 is.
     */
    private static final int MAX_NOTIFY_WAIT = 30000;		// 30 seconds
    private static final int LEFT_OFFSET = 18; // pixels

    /**
     * Initial size set by createFrame; start(Hashtable) replaces it with saved or default bounds
     * before the frame is shown.
     */
    private static final int MAIN_FRAME_WIDTH = 1000;
    private static final int MAIN_FRAME_HEIGHT = 700;

    //The Summary tab panel.
    public SummaryDialogPanel m_SummaryPanel;

    /**
     * Reset to a single space whenever the selected tab changes.
     */
    String m_CurrentView = " ";

    /**
     * Package-visible field that no shown method reads or writes.
     */
    SelectTargetVolume m_SelectTargetVolume;
    /**
     * Set by notify on the calling thread before it schedules the screen update, and cleared by
     * that update on the event thread; a later notify waits on it.
     */
    private boolean m_IsNotifyRunning = false;
    /**
     * Shown during the screen update in notify; set to null by dispose.
     */
    private Cursor m_WaitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    //The middle panel, which contains the tab panel (m_TabPane) and the StorageArrayStatusPanel.
    private JPanel m_MiddlePanel;

    //The tabbed pane, which contains the tabbed panels.
    private ThemeTabbedPane m_TabPane;

    //A scroll pane, to hold the SummaryDialogPanel.
    private JScrollPane m_SummaryPanelScrollPane;

    //The status of the currently opened array.
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Filled only by setDiscoveredControllers, which stores its own array holding the caller's
     * elements.
     */
    private DiscoveredController m_ControllerList[];
    /**
     * Reported by isRunning; stays true until dispose.
     */
    private boolean m_IsRunning = true;

    /**
     * Stays null when the help set cannot be loaded, so direct calls on it are null-checked, while
     * the panels and frames built here receive it as it is.
     */
    private DefaultHelpBrokerExtension m_MainHelpBroker;
    /**
     * Set by actionPerformed, cleared by stateChanged and dispose, and returned by
     * getCurrentSelection.
     */
    private SelectionEvent m_CurrentSelection;
    /**
     * Remembered so a popup event of type -1 can hide the menu that is currently shown.
     */
    private JPopupMenu m_CurrentPopupMenu;
    private ControllerMenuHandler m_ControllerMenuHandler;
    /**
     * Sits above the tab pane and is refreshed from the array data on each notify update.
     */
    private StorageArrayStatusPanel m_ArrayStatusPanel = null;

    //Feature Status Labels
    private JLabel m_GoldKeyLicenseLabel = new JLabel();
    /**
     * These labels are not added to any container in the shown code; configureStatusPanel only
     * sets their icon, tooltip and visibility.
     */
    private JLabel m_MixedDriveTypesLicenseLabel = new JLabel();
    private JLabel m_RemoteMirroringLicenseLabel = new JLabel();
    private JLabel m_VolumeCopyLicenseLabel = new JLabel();
    private JLabel m_StorPartLicenseLabel = new JLabel();
    private JLabel m_SnapshotLicenseLabel = new JLabel();
    private JLabel m_TieredPerformanceLabel = new JLabel();
    private JLabel m_RaidSixLabel = new JLabel();
    private JLabel m_SecureVolumeLabel = new JLabel();

    /**
     * Added to the glass pane while the frame is disabled, so clicks there are consumed.
     */
    private GlassMouseListener m_GlassMouseListener = new GlassMouseListener();
    /**
     * Makes imageUpdate return false once the frame is disposed; createFrame resets it.
     */
    private boolean m_MainFrameDisposed = false;
    /**
     * Set while closing so createImage returns null and no offscreen image is made for a frame
     * being torn down.
     */
    private boolean m_NoRepaint = false;

    /**
     * Creates the main frame for the given facade.
     * @param saFac The StorageArrayFacade for this AMW.
     */
    public ControllerLockdownMainframe(StorageArrayFacade saFac) {
        super(saFac);
    }

    @Override
    public void createFrame(StorageArrayFacade sa) {
        HelpSet mainHelp = null;

        // Keeps the facade and its current info object; notify later compares by identity against
        // this stored object to decide whether anything changed.
        this.m_StorageArrayFacade = sa;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        // Clears the flags that dispose and window closing set, so image updates and createImage
        // behave normally for the newly built frame.
        m_MainFrameDisposed = false;
        m_NoRepaint = false;
        //Sets up the listener for the closing of the window; which will write some info
        //to the preference store.
        addWindowListener(new SymWindow());

        // A help set that cannot be found or loaded only produces a warning dialog; building the
        // frame continues with m_MainHelpBroker left null.
        try {
            //Create and load the help system.
            ClassLoader cl = MainFrame.class.getClassLoader();
            // findHelpSet returns null when the resource is absent, so that case is turned into a
            // HelpSetException and handled by the same dialog.
            URL hsURL = HelpSet.findHelpSet(cl, "zaltevo/v1084api04/sam/help/helpset");
            if (hsURL == null) {
                throw new HelpSetException("Help files corrupt or missing.");
            }
            mainHelp = new HelpSet(cl, hsURL);
            //construct a new broker of our specific class type so that we can use some extended
            //functional options stored in the Docked and Windowed help displays - the Application icon
            mainHelp.setKeyData(HelpSet.implRegistry, "helpBroker/class", "zaltevo.shared.DefaultHelpBrokerExtension");
            // These two registry keys make createHelpBroker build a DefaultHelpBrokerExtension
            // through the same class loader, which the cast on the next line depends on.
            mainHelp.setKeyData(HelpSet.implRegistry, "helpBroker/loader", cl);

            m_MainHelpBroker = (DefaultHelpBrokerExtension) mainHelp.createHelpBroker();
            m_MainHelpBroker.setApplicationIcon(Resource.getIcon("ICON_MINIMIZED_AMW_HELP_IMAGE"));
            // Prepared only after the application icon is set, so the help display is built with
            // it.
            m_MainHelpBroker.initPresentation();
        } catch (HelpSetException hse) {
            Trace.println(79, "MainFrame - caught HelpSetException getting help set");
            MessagePanel message = new MessagePanel(Resource.getString("MB_HELPSET_EXCEPTION_TITLE"),
                    Resource.getString("MB_HELPSET_EXCEPTION_TEXT"),
                    2, 3, false);
            message.showDialog(ControllerLockdownMainframe.this, true);
        }

        // Binds the help key on the root pane to the "mainscreen" help topic; skipped when no
        // broker was created.
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.enableHelpKey(getRootPane(), "mainscreen", null);
        }

        //Declare the controller menu handler.
        this.m_ControllerMenuHandler = new ControllerMenuHandler(ControllerLockdownMainframe.this, m_StorageArrayFacade, m_MainHelpBroker);

        // The call to setVisible(false) goes through the override below, so besides hiding the
        // frame it switches the facade to lazy update.
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        setSize(MAIN_FRAME_WIDTH, MAIN_FRAME_HEIGHT);

        m_MiddlePanel = new JPanel();
        m_MiddlePanel.setLayout(new BorderLayout());
        // The middle panel takes the tab pane background colour so the area around the tabs
        // matches it.
        m_MiddlePanel.setBackground(UIManager.getColor("tabpane.bkgColor"));

        m_TabPane = new ThemeTabbedPane();
        m_TabPane.setFont(UIManager.getFont("tabpane.font"));
        m_TabPane.setForeground(UIManager.getColor("tabpane.text.color"));
        m_TabPane.setBackground(UIManager.getColor("tabpane.bkgColor"));
        // Each tab switch calls stateChanged, which resets the current selection.
        m_TabPane.addChangeListener(this);

        //Create the Summary tab panel.
        m_SummaryPanel = new SummaryDialogPanel(m_StorageArrayFacade, this, m_MainHelpBroker, this, this);
        //Creates the Summary scroll pane and sets the Summary dialog panel as its viewport panel.
        m_SummaryPanelScrollPane = new JScrollPane(m_SummaryPanel);
        m_SummaryPanelScrollPane.setAutoscrolls(true);
        m_SummaryPanelScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The scroll pane and its viewport are made non-opaque so the background behind the
        // Summary panel shows through.
        m_SummaryPanelScrollPane.setOpaque(false);
        m_SummaryPanelScrollPane.getViewport().setOpaque(false);

        m_ArrayStatusPanel = new StorageArrayStatusPanel(m_StorageArrayFacade.getSaData(), this);
        // Indents the status panel 24 pixels from the left edge.
        m_ArrayStatusPanel.setBorder(new EmptyBorder(0, 24, 0, 0));

        // Layout: the middle panel fills the content pane, with the status panel at its top and
        // the tab pane taking the rest.
        getContentPane().add(m_MiddlePanel, BorderLayout.CENTER);
        m_MiddlePanel.add(m_ArrayStatusPanel, BorderLayout.NORTH);
        m_MiddlePanel.add(m_TabPane, BorderLayout.CENTER);

        //Add the Summary tab.
        m_TabPane.addTab(Resource.getString("LABEL_SUMMARY"),
                Resource.getIcon("ICON_SUMMARY_TAB"),
                m_SummaryPanelScrollPane,
                Resource.getString("SUMMARY_TAB_TOOLTIP"));

    }

    //Update the main app frame title.
    private void updateTitle() {
        // One-element argument array for MessageFormat; the array name fills its {0} placeholder.
        Object param[] = new Object[1];
        // Without a facade, the window icon is left unchanged but the title is still rebuilt.
        if (m_StorageArrayFacade != null) {

            // The icon follows the array's needs-attention flag, so the window icon changes when
            // the array's health changes.
            ImageIcon arrayIcon = (m_StorageArrayFacade.getSaData().getNeedsAttention())
                    ? Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_NEEDS_ATTENTION")
                    : Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_OPTIMAL");

            if (arrayIcon != null) {
                setIconImage(((ImageIcon) arrayIcon).getImage());
            }
        }

        param[0] = getUserAssignedLabel();

        // Any empty name is replaced by the resource text, so the title never shows a blank name.
        if (((String) param[0]).length() < 1) {
            param[0] = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        setTitle(MessageFormat.format(Resource.getString("MAIN_FRAME_TITLE"), param));
    }

    //Retrieves and translates the array's user assigned label.
    private String getUserAssignedLabel() {
        // Converts the raw stored label value to a Java string; an empty result is replaced by the
        // resource text for an unknown name.
        String userLabel = UnicodeTranslator.getString(m_StorageArrayFacade.getSaData().getStorageArrayLabel().getValue());
        if (userLabel.equals("")) {
            userLabel = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        return userLabel;
    }

    /**
     * @return True if this is running.
     */
    @Override
    public boolean isRunning() {
        return m_IsRunning;
    }

    /**
     * Stores a copy of the discovered controllers.
     */
    @Override
    public void setDiscoveredControllers(DiscoveredController controllerList[]) {
        // A null list is ignored and the earlier copy is kept; otherwise a new array is made, so
        // later changes to the caller's array do not reach this one.
        if (null != controllerList) {
            m_ControllerList = new DiscoveredController[controllerList.length];
            for (int i = 0; i < controllerList.length; i++) {
                m_ControllerList[i] = controllerList[i];
            }
        }
    }

    /**
     * Shows the frame at the given location if it is not visible yet.
     *
     */
    @Override
    public void start(int x, int y) {
        // Calls on an already visible frame are ignored; showing is deferred to the event thread,
        // which runs the setVisible override there.
        if (!(isVisible())) {
            setLocation(x, y);

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ControllerLockdownMainframe.this.setVisible(true);
                }
            });
        }
    }

    /**
     * A special implementation of start required by SAM.
     */
    @Override
    public void start(Hashtable context) {
        // Fallback bounds used when no saved bounds exist: 620 wide, or 760 wide when a tray has
        // many drive slots.
        Rectangle defaultRect = new Rectangle(50, 50, 620, 400);
        Rectangle wideRectangle = new Rectangle(50, 50, 760, 400);
        StorageArrayInfo storageArrayInfo = null;
        int numDriveSlotsPerTray = 0;
        int maxDriveSlots = 0;

        // The world wide name keys every per-array preference; the cached values for this array
        // are removed first, so the bounds read below come freshly from the store.
        byte[] wwn = m_StorageArrayFacade.getSaData().getSaId().getWorldWideName();
        PreferenceStore.removeArraySpecificCache(wwn);

        // Tells the help broker which array it serves before it restores its own preferences.
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setArrayWWN(wwn);
            m_MainHelpBroker.restorePreferences();
        }

        // Loading and placement run only while the frame is hidden; a repeated start on a visible
        // frame only checks the clocks.
        if (!(isVisible())) {
            try {
                // Reloads the data, then sends a refresh through notify so the title and status
                // panel match the array before the frame appears; a failed reload is only traced
                // and the refresh still runs.
                m_StorageArrayFacade.reloadObjectGraph();
            } catch (ManagementOperationFailedException inException) {
                Trace.println(79, "MainFrame - Initial load bundle for AMW fails.");
                Trace.printStackTrace(79, inException);
            }
            //Event type 0 is a refresh.
            notify(new StorageArrayEvent(0, m_StorageArrayFacade.getLastKnownConfigGeneration(), ""));

            //Retrieve preference value for MainFrame_BOUNDS and use if available.
            Rectangle initialBounds =
                    (Rectangle) PreferenceStore.getArrayPreference(wwn,
                            "zaltevo.v1084api04.sam.main.MainFrame_BOUNDS");
            // Bounds saved when the window was last closed take priority over any computed size.
            if (initialBounds != null) {
                setBounds(initialBounds);
            } else {
                setBounds(defaultRect);

                if (m_StorageArrayFacade != null) {
                    storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
                }

                if (storageArrayInfo != null) {
                    // Finds the largest slot count over all trays; for trays of 12 and 24 slots,
                    // maxDriveSlots ends at 24, which is over 10, so the wide rectangle is used,
                    // while trays of 10 slots or fewer keep 620.
                    TrayInfo[] tArray = storageArrayInfo.getTrayInfos();
                    if (tArray != null) {
                        for (int i = 0; i < tArray.length; i++) {
                            numDriveSlotsPerTray = tArray[i].getNumDriveSlots();
                            if (numDriveSlotsPerTray > maxDriveSlots) {
                                maxDriveSlots = numDriveSlotsPerTray;
                            }
                        }
                        if (maxDriveSlots > 10) {
                            setBounds(wideRectangle);
                        }
                    }
                }
            }

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ControllerLockdownMainframe.this.setVisible(true);
                }
            });
        }
        // Runs on every start call, whether or not the frame was already visible.
        checkClock();
    }

    //Has the controller clocks set when they are not synchronized.
    private void checkClock() {
        ControllerTime controllerTime = null;

        // No array info means there is nothing to compare the controller time with.
        if (m_StorageArrayInfo == null) {
            return;
        }

        // Any failure to read the controller time is traced and the clock check is skipped without
        // prompting the user.
        try {
            controllerTime = m_StorageArrayFacade.getControllerTime();
        } catch (Exception newException) {
            Trace.println(79, "MainFrame - unable to get the controller time.");
            Trace.printStackTrace(79, newException);
            return;
        }

        // When the clocks differ, the menu handler's clock-setting action is run on the event
        // thread.
        if (!SamUtilities.areClocksSynchronized(m_StorageArrayInfo, controllerTime)) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    m_ControllerMenuHandler.setControllerClocks();
                }
            });
        }
    }

    /**
     * Stops the window.
     */
    @Override
    public void stop() {
        // Posts a closing event instead of disposing directly, so SymWindow saves bounds and the
        // tab and then disposes; a hidden frame gets no event.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    dispatchEvent(new WindowEvent(ControllerLockdownMainframe.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        });
    }

    /**
     * Sets the visibility of the frame - turns on and off lazy update.
     * @see javax.swing.JFrame
     */
    @Override
    public void setVisible(boolean isVisible) {

        // Title and layout are brought up to date and this frame registers for facade events
        // before it is shown.
        if (isVisible) {
            updateTitle();
            validate();
            m_StorageArrayFacade.addStorageArrayListener(this);

            super.setVisible(isVisible, null);

            // The saved tab index is used only if it is within 0 to tabCount − 1; with one tab, a
            // saved 3 fails the check and the fallback applies.
            Integer lastTabShown = (Integer) PreferenceStore.getArrayPreference(m_StorageArrayFacade.getSaData().getSaId().getWorldWideName(),
                    "zaltevo.v1084api04.sam.main.MainFrame_LAST_TAB");

            if ((lastTabShown != null) && (lastTabShown.intValue() < m_TabPane.getTabCount())
                    && (lastTabShown.intValue() >= 0)) {
                m_TabPane.setSelectedIndex(lastTabShown.intValue());
            } else {
                // indexOfComponent gives -1 when the setup-tasks panel is not a tab, in which case
                // the Summary tab is selected.
                int initialSetupTasksIdx = m_TabPane.indexOfComponent(m_InitialSetupTasksPanel);

                if (initialSetupTasksIdx > -1) {
                    m_TabPane.setSelectedIndex(initialSetupTasksIdx);
                } else {
                    m_TabPane.setSelectedIndex(m_TabPane.indexOfComponent(m_SummaryPanelScrollPane));
                }
            }
        } else {
            super.setVisible(isVisible, null);
        }

        // The facade updates lazily while the frame is hidden and eagerly while it is shown.
        if (m_StorageArrayFacade != null) {
            m_StorageArrayFacade.setEnabledLazyUpdate(!isVisible);
        }
    }

    @Override
    public void setEnabled(boolean b) {
        // Disabling shows the glass pane and adds the click-consuming listener; enabling removes
        // the listener and hides the pane again.
        JComponent pane = (JComponent) getRootPane().getGlassPane();

        if (b) {
            pane.removeMouseListener(m_GlassMouseListener);
            pane.setVisible(false);
        } else {
            pane.addMouseListener(m_GlassMouseListener);
            pane.setVisible(true);
        }

        super.setEnabled(b);
    }

    @Override
    public void dispose() {
        // Teardown order: detach the glass-pane listener, strip all components, then detach from
        // the facade so no refresh event reaches a dismantled frame.
        Container c = getContentPane();
        ((JComponent) getRootPane().getGlassPane()).removeMouseListener(m_GlassMouseListener);
        m_GlassMouseListener = null;

        if (c != null) {
            removeGUIComponents(c);
        }

        // Lazy update is turned back on and this frame stops listening before the facade reference
        // is dropped.
        if (m_StorageArrayFacade != null) {
            m_StorageArrayFacade.setEnabledLazyUpdate(true);
            m_StorageArrayFacade.removeStorageArrayListener(this);
            m_StorageArrayFacade.specifyPassword("");
            m_StorageArrayFacade = null;
        }

        m_MiddlePanel = null;
        m_StorageArrayFacade = null;
        m_StorageArrayInfo = null;
        // The help window is hidden before the broker is disposed.
        if (m_MainHelpBroker != null) {
            m_MainHelpBroker.setDisplayed(false);
            m_MainHelpBroker.dispose();
            m_MainHelpBroker = null;
        }
        m_ControllerMenuHandler = null;
        m_CurrentSelection = null;
        m_WaitCursor = null;

        // The recovery guru frame is only hidden and its reference dropped, while the progress
        // frame is disposed.
        if (null != m_RecGuruJFrame) {
            m_RecGuruJFrame.setVisible(false);
            m_RecGuruJFrame = null;
        }

        if (null != m_ProgressIndicatorJFrame) {
            m_ProgressIndicatorJFrame.dispose();
            m_ProgressIndicatorJFrame = null;
        }

        // These flags make imageUpdate stop further image callbacks and make isRunning report
        // false.
        m_MainFrameDisposed = true;
        m_IsRunning = false;
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        // Returning false tells AWT that this observer wants no more updates for the image.
        if (m_MainFrameDisposed) {
            return false;
        } else {
            return super.imageUpdate(img, infoflags, x, y, width, height);
        }
    }

    @Override
    public Image createImage(int width, int height) {
        // While closing, no offscreen image is created for painting.
        if (m_NoRepaint) {
            return null;
        } else {
            return super.createImage(width, height);
        }
    }

    public void findNext() {

    }

    /**
     * Performs popup menu actions - triggered by LaunchPopupEvents.
     */
    @Override
    public void performPopup(LaunchPopupEvent e) {
        JPopupMenu popupMenu = null;
        // Type -1 hides the current menu; the listed types show nothing; any other type is traced.
        int type = e.m_Type;
        switch (type) {
            case -1:
                if (m_CurrentPopupMenu != null) {
                    m_CurrentPopupMenu.setVisible(false);
                    m_CurrentPopupMenu = null;
                }
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 18:
                //no menu to display
                break;
            case 11:
            case 12:
                if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION)) {
                }
                break;
            default:
                Trace.println(79, "Unknown LaunchPopupEvent type in MainFrame.performPopup().");
                break;
        }
        // The show block runs only when a case has assigned popupMenu; show replaces the menu's
        // invoker with the source component, so the earlier invoker is put back afterwards.
        if (popupMenu != null) {
            Component c = popupMenu.getInvoker();
            popupMenu.show(e.m_Source, e.m_X, e.m_Y);
            popupMenu.setInvoker(c);
            m_CurrentPopupMenu = popupMenu;
        }
    }

    private void closeAnyVisiblePopupMenu() {

    }

    /**
     * Retrieves the different FindPanels associated with this app.
     */
    FindPanelInterface[] getPanels() {
        // Elements stay null as created; the array length comes from NUM_PANELS.
        FindPanelInterface findPanels[] = new FindPanelInterface[NUM_PANELS];

        return findPanels;
    }

    public void showConfigurationView() {

    }

    @Override
    public void showMappingView() {

    }

    @Override
    SelectionEvent getCurrentSelection() {
        return m_CurrentSelection;
    }

    //Recursively removes all child components.
    private void removeGUIComponents(Container container) {
        // getComponents returns an array, so removing children while looping does not skip any;
        // each removed child is then emptied recursively, depth first.
        Component[] components = container.getComponents();

        for (int i = 0; i < components.length; i++) {
            Component temp = components[i];
            if (temp != null) {
                container.remove(temp);

                if (temp instanceof Container) {
                    removeGUIComponents((Container) temp);
                }
            }
        }
    }

    /**
     * Called if a storage array event occurs. On a refresh event the main screen is updated
     * when the array information has changed.
     */
    @Override
    public void notify(StorageArrayEvent event) {
        // Milliseconds waited so far for an earlier update to finish.
        long i = 0;

        //Event type 0 is a refresh.
        if (0 != event.getEventType()) {
            // Every event type other than refresh is ignored.
            return;
        }

        if (Trace.isTracing(8)) {
            Trace.println(8, "Updating SAM's main screen after receiving a REFRESH event from the facade.");
        }

        //See if there is something currently running notify
        while (m_IsNotifyRunning) {
            // An interrupted sleep is only traced; the wait still counts the full 500 ms.
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (Exception ex) {
                //Just print the stack trace.
                Trace.printStackTrace(79, ex);
            }

            i += SLEEP_TIME;
            if (i > MAX_NOTIFY_WAIT) {
                Trace.println(8, "Previous notify thread took too long. Calling notify without waiting.");
                break;
            }
        }

        // The comparison is by identity, so only a new info object from the facade triggers a
        // repaint; the first event after the stored info is null always proceeds.
        StorageArrayInfo tmp = m_StorageArrayFacade.getStorageArrayInfo();
        // Only update if the information has changed.
        if ((m_StorageArrayInfo != null) && (tmp == m_StorageArrayInfo)) {
            return;
        }

        // Stored before the update is scheduled, so a following event with the same info returns
        // early.
        m_StorageArrayInfo = tmp;

        //Mark notify as running until the screen update has finished.
        m_IsNotifyRunning = true;
        // The screen update runs on the event thread in this order: feature labels, title, status
        // panel, buttons.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                try {
                    setCursor(m_WaitCursor);

                    configureStatusPanel();
                    updateTitle();
                    m_ArrayStatusPanel.update(m_StorageArrayFacade.getSaData());

                    updateButtons();
                } catch (Exception exception) {
                    Trace.println(79, "Got an exception updating the SAM's main screen");
                    Trace.printStackTrace(79, exception);
                }

                // The cursor reset and flag clear sit after the catch, so a failed update still
                // releases any notify that is waiting.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                m_IsNotifyRunning = false;
            }
        });
    }

    /**
     * Loads the Progress Indicator.
     */
    @Override
    public void loadProgressIndicator() {
        // A visible progress frame is brought forward; a hidden one is disposed so a fresh one is
        // made below.
        if (null != m_ProgressIndicatorJFrame) {

            if (m_ProgressIndicatorJFrame.isVisible()) {
                m_ProgressIndicatorJFrame.toFront();
                m_ProgressIndicatorJFrame.setVisible(true);
                m_ProgressIndicatorJFrame.requestFocus();
            } else {
                m_ProgressIndicatorJFrame.dispose();
                m_ProgressIndicatorJFrame = null;
            }
        }

        if (null == m_ProgressIndicatorJFrame) {
            // A new progress frame is centred over this window before it is shown.
            m_ProgressIndicatorJFrame = new LongRunningOperationsJFrame(m_StorageArrayFacade);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_ProgressIndicatorJFrame);
            m_ProgressIndicatorJFrame.setVisible(true);
        }
    }

    /**
     * Loads the recovery guru.
     *
     */
    @Override
    public void loadRecGuru(boolean forceLoadRecGuru) {

        //Force close, if the Rec Guru exists, so a brand new one can be opened.
        if (forceLoadRecGuru) {
            // A forced reload sends a closing event to the existing guru frame, so its own close
            // handling runs before it is replaced.
            if (m_RecGuruJFrame != null) {
                m_RecGuruJFrame.dispatchEvent(new WindowEvent(m_RecGuruJFrame, WindowEvent.WINDOW_CLOSING));
                m_RecGuruJFrame = null;
            }
        }

        //Bring a visible one to the front; replace a hidden one; or create a new one.
        if ((null != m_RecGuruJFrame) && (m_RecGuruJFrame.isVisible())) {
            m_RecGuruJFrame.toFront();
            m_RecGuruJFrame.requestFocus();
        } else if ((null != m_RecGuruJFrame) && (!m_RecGuruJFrame.isVisible())) {
            // A hidden guru frame is disposed and replaced by a new one, which is centred and
            // shown.
            m_RecGuruJFrame.dispose();
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        } else if (null == m_RecGuruJFrame) {
            m_RecGuruJFrame = new RecGuruJFrame(this, m_StorageArrayFacade, m_MainHelpBroker);
            AbstractActionMenuHandler.centerComponentOverMain(this, m_RecGuruJFrame);
            m_RecGuruJFrame.setVisible(true);
        }
    }

    /**
     * Records the current selection; a selection of type 1000 closes any visible popup menu.
     * @see zaltevo.v1084api04.sam.util.SelectionListener
     */
    @Override
    public void actionPerformed(SelectionEvent source) {
        // The selection is recorded before the type is examined, so even the type-1000 reset event
        // becomes the current selection.
        m_CurrentSelection = source;

        switch (source.getSelectionType()) {
            case 1000:
                closeAnyVisiblePopupMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Updates the button properties for the selection state - in all panels.
     */
    @Override
    public void updateButtons() {

    }

    /**
     * Handles a change in the selected index of the JTabbedPane - resets the current selection.
     */
    @Override
    public void stateChanged(ChangeEvent e) {

        // Because actionPerformed stores the event it is given, m_CurrentSelection ends up holding
        // the synthetic type-1000 event rather than null.
        m_CurrentSelection = null;

        m_CurrentView = " ";

        actionPerformed(new SelectionEvent(this, (int) 1000, (int) 1000));
    }

    //Updates the Feature Labels.
    private void configureStatusPanel() {
        // Each lookup below may return null for a feature the array info does not report; that
        // label is then left as it was.
        if (m_StorageArrayInfo == null) {
            return;
        }
        FeatureView featureViewSAMGoldKeyFeatureState = m_StorageArrayInfo.getFeatureView(15);
        if (featureViewSAMGoldKeyFeatureState != null) {
            configureStatusPanelLabel(featureViewSAMGoldKeyFeatureState, m_GoldKeyLicenseLabel);
        }

        FeatureView featureViewDriveMixingFeatureState = m_StorageArrayInfo.getFeatureView(8);
        if (featureViewDriveMixingFeatureState != null) {
            configureStatusPanelLabel(featureViewDriveMixingFeatureState, m_MixedDriveTypesLicenseLabel);
        }

        FeatureView featureViewRemoteMirroringFeatureState = m_StorageArrayInfo.getFeatureView(6);
        if (featureViewRemoteMirroringFeatureState != null) {
            configureStatusPanelLabel(featureViewRemoteMirroringFeatureState, m_RemoteMirroringLicenseLabel);
        }

        FeatureView featureViewSnapshotFeatureState = m_StorageArrayInfo.getFeatureView(4);
        if (featureViewSnapshotFeatureState != null) {
            configureStatusPanelLabel(featureViewSnapshotFeatureState, m_SnapshotLicenseLabel);
        }

        FeatureView featureViewVolumeCopyFeatureState = m_StorageArrayInfo.getFeatureView(5);
        if (featureViewVolumeCopyFeatureState != null) {
            configureStatusPanelLabel(featureViewVolumeCopyFeatureState, m_VolumeCopyLicenseLabel);
        }

        FeatureView featureViewPartitioningFeatureState = m_StorageArrayInfo.getFeatureView(3);
        if (featureViewPartitioningFeatureState != null) {
            configureStatusPanelLabel(featureViewPartitioningFeatureState, m_StorPartLicenseLabel);
        }

        FeatureView featureViewTieredPerformanceFeatureState = m_StorageArrayInfo.getFeatureView(12);
        if (featureViewTieredPerformanceFeatureState != null) {
            configureStatusPanelLabel(featureViewTieredPerformanceFeatureState, m_TieredPerformanceLabel);
        }

        FeatureView featureViewRaidSixFeatureState = m_StorageArrayInfo.getFeatureView(18);
        if (featureViewRaidSixFeatureState != null) {
            configureStatusPanelLabel(featureViewRaidSixFeatureState, m_RaidSixLabel);
        }

        FeatureView featureViewSecureVolumeFeatureState = m_StorageArrayInfo.getFeatureView(21);
        if (featureViewSecureVolumeFeatureState != null) {
            configureStatusPanelLabel(featureViewSecureVolumeFeatureState, m_SecureVolumeLabel);
        }

    }

    /**
     * Utility to set the tool tip, icon, and visibility of each label on the
     * status panel.
     * @param featureView - The feature for which we want to set information.
     * @param label - The label to set information for.
     */
    private void configureStatusPanelLabel(FeatureView featureView, JLabel label) {
        // A label is hidden when its view is missing, has no state, or its key is not enabled.
        if ((featureView == null) || (featureView.getFeatureState() == null) || !featureView.isKeyEnabled()) {
            label.setVisible(false);
            return;
        }

        // The tooltip carries the feature description with its status, and the icon shows the
        // status.
        label.setToolTipText(featureView.getDescriptionWithStatus());
        label.setIcon(featureView.getStatusIcon(false));
        label.setVisible(true);
    }

    /**
     * Traces that the frame is being finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        // Traces finalization, then defers to the superclass.
        Trace.println(8, "MainFrame finalize called");
        super.finalize();
    }

    @Override
    public String getStorageArrayName() {
        // Falls back to the unknown-name resource text when the array label is empty.
        return getUserAssignedLabel();
    }

    /**
     * Handles closing of this frame only: it saves preferences, hides the window, stops offscreen
     * painting, and disposes.
     */
    class SymWindow extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent e) {
            Object object = e.getSource();
            Window window = e.getWindow();
            if (object == ControllerLockdownMainframe.this) {

                Rectangle currentBounds = window.getBounds();
                // The index is boxed to an Integer, which matches the Integer cast used when
                // setVisible reads it back.
                Integer selectedTab = m_TabPane.getSelectedIndex();

                // The preferences must be written here, while the facade is still set, because
                // dispose clears it.
                byte[] world_wide_name = m_StorageArrayFacade.getSaData().getSaId().getWorldWideName();

                PreferenceStore.putArrayPreference(world_wide_name,
                    "zaltevo.v1084api04.sam.main.MainFrame_BOUNDS",
                    currentBounds);

                PreferenceStore.putArrayPreference(world_wide_name,
                    "zaltevo.v1084api04.sam.main.MainFrame_LAST_TAB",
                    selectedTab);

                //Closing the main frame

                //keep window from a screen paint after we're disposed
                setVisible(false);

                //stop all background double buffering for this class
                m_NoRepaint = true;

                //request the offscreen buffer at the closing size
                RepaintManager currentManager = RepaintManager.currentManager(ControllerLockdownMainframe.this);
                // Requests the repaint manager's offscreen buffer at the size the window has while
                // it closes.
                currentManager.getOffscreenBuffer(ControllerLockdownMainframe.this, currentBounds.width, currentBounds.height);

                // Removing this listener means a second closing event, such as another stop call,
                // does not repeat the save and dispose.
                window.removeWindowListener(this);

                // Ends the frame's life: dispose releases the facade, help broker and child
                // frames.
                dispose();

            }

        }
    }

    /**
     * A mouse listener that consumes mouse clicks on the glass pane while the frame is disabled.
     */
    class GlassMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // Consuming the click keeps it from acting on the components under the glass pane.
            e.consume();
        }

    }

}
