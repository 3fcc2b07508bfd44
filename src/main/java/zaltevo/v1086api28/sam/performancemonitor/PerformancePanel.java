/*
 * Builds the real-time performance view for one storage array: a header row with a label, two
 * hyperlinks and a help button, above a grid of graph portlets. The constructor starts a
 * background engine on a 5000 ms interval and hands that engine's data notifier to the system menu
 * handler. It then builds the UI, so every portlet is created with that same notifier. Each
 * portlet takes its metric and device list from per-array saved preferences when both are stored,
 * and otherwise from the defaults for its index. dispose stops the engine and then disposes each
 * portlet in array order.
 */
package zaltevo.v1086api28.sam.performancemonitor;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.main.MenuHandlers;
import zaltevo.v1086api28.sam.main.SystemMenuHandler;
import zaltevo.v1086api28.shared.HyperlinkButton;
import zaltevo.v1086api28.shared.wizard.ContentPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * PerformancePanel serves as a container for the graph portlets of the performance monitor.
 */
public class PerformancePanel extends ContentPanel
{
    /**
     * Source of the array info whose world wide name keys the saved portlet preferences; it is
     * also passed to the engine and to every portlet.
     */
    private StorageArrayFacade      m_Facade;                        // Reference to facade
    private Window                  m_Parent;                        // A reference to this panel's parent Window frame
    private HelpBroker              m_HelpBroker;                    // Help broker for online help

    /**
     * Filled by createPortletsPanel with one portlet per index; dispose walks it in index order,
     * so it must be built before dispose is called.
     */
    private GraphPortlet[]          m_GraphPortlets;                 // References to the portlets containing the charts
    /**
     * Comes from PerfMonUtils.getDefaultPortletCount; the layout addresses indices 0 through 5, so
     * this count must be at least six or layout throws ArrayIndexOutOfBoundsException.
     */
    private int                     m_NumberOfPortlets;              // Number of portlets to display
    private HyperlinkButton         m_ViewSummaryPerformance;        // Hyperlink to summary table
    private HyperlinkButton         m_ViewBackgroundPerformance;     // Hyperlink to launch background performance monitor

    private PerfMonitorEngine       m_PerformanceMonitorEngine;      // Background engine which retrieves, computes, and distributes data
    private PerfDataNotifier        m_PerformanceDataNotifier;       // Interface for the engine which provides access to data store

    /**
     * Looked up in the constructor and cast to SystemMenuHandler there; both header hyperlinks
     * route their actions to it.
     */
    private AbstractActionMenuHandler m_SystemActionHandler;
    /**
     * Binds each hyperlink to a named action on the system handler.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();

    /**
     * Constructor
     */
    public PerformancePanel(StorageArrayFacade facade, Window owner,
                            MenuHandlers menuHandler, HelpBroker helpBroker)
    {
        // Save reference to facade
        m_Facade = facade;
        m_Parent = owner;
        m_HelpBroker = helpBroker;

        // Create and start the PerformanceMonitorEngine which will retrieve and distribute the I/O data
        // (refresh rate of 5 seconds).
        m_PerformanceMonitorEngine = new PerfMonitorEngine(facade);
        m_PerformanceMonitorEngine.startEngine(5000L);
        // The notifier must be obtained before createContentPanel runs, because each portlet
        // receives it in its constructor.
        m_PerformanceDataNotifier = m_PerformanceMonitorEngine.getPerfDataNotifier();

        // Must be assigned before createContentPanel, since createPortletsPanel registers both
        // hyperlinks against this handler; the cast throws ClassCastException if the returned
        // handler is not a SystemMenuHandler.
        m_SystemActionHandler = menuHandler.getActionHandler(SystemMenuHandler.class);
        ((SystemMenuHandler)m_SystemActionHandler).setPerformanceDataNotifier( m_PerformanceDataNotifier);
        
        // Build the content pane
        createContentPanel();
    }
    
    /**
     * Stops the engine and disposes of the portlets
     */
    public void dispose()
    {
        // The engine is stopped before the portlets are disposed, and the notifier reference is
        // then dropped.
        m_PerformanceMonitorEngine.stopEngine();
        m_PerformanceDataNotifier = null;
        // Each portlet is told its zero-based position, so the first one receives 0.
        int portletNumber = 0;
        for (GraphPortlet portlet : m_GraphPortlets)
        {
            portlet.dispose(portletNumber);
            portletNumber++;
        }
    }

    // Creates the content panel
    private void createContentPanel()
    {
        setLayout(new BorderLayout());
        // The inner portlets panel uses the same UIManager color key, so both layers share one
        // background.
        setBackground(UIManager.getColor("tabpane.selectedColor"));
        add(createPortletsPanel(), BorderLayout.CENTER);
    }

    /**
     * Builds the panel holding the header links and the graph portlets.
     *
     * @return a portletsPanel
     */
    private ContentPanel createPortletsPanel()
    {
        // Each of these three is reassigned inside the portlet loop before it is read.
        List<DeviceListData> deviceList = new ArrayList<DeviceListData>();
        List<String> deviceRefStrings = new ArrayList<String>();
        List<String> deviceNames = new ArrayList<String>();

        ContentPanel portletsPanel = new ContentPanel(); // Creates the panel where the graphic portlets will reside

        JLabel topLabel = new JLabel(Resource.getString("REAL_TIME_TOP_LABEL"));
        JButton helpIconButton = new JButton();
        m_ViewSummaryPerformance = new HyperlinkButton(Resource.getString("VIEW_SUMMARY_HYPERLINK_LABEL"), Resource.getIcon("ICON_TABULAR_VIEW"));
        m_ViewSummaryPerformance.setToolTipText(Resource.getString("VIEW_SUMMARY_HYPERLINK_TOOLTIP"));
        // A click on this link dispatches the action named viewTablePerformanceMonitor on the
        // system handler.
        m_ActionHandlerRedirector.registerMenuItemHandler(m_ViewSummaryPerformance, m_SystemActionHandler, "viewTablePerformanceMonitor");

        m_ViewBackgroundPerformance = new HyperlinkButton(Resource.getString("LAUNCH_BACK_PERF_MONITOR"),
                Resource.getIcon("PERFORMANCE_MONITOR_FRAME_ICON"));
                m_ViewBackgroundPerformance.setToolTipText(Resource.getString("LAUNCH_BACK_PERF_MONITOR_TOOLTIP"));
                // A click on this link dispatches viewBackgroundGraphicalPerformanceMonitor on the
                // same handler.
                m_ActionHandlerRedirector.registerMenuItemHandler(m_ViewBackgroundPerformance, m_SystemActionHandler, "viewBackgroundGraphicalPerformanceMonitor");

        // Add components to the portlets panel:
        helpIconButton.setIcon(Resource.getIcon("ICON_ONLINE_HELP"));
        helpIconButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        helpIconButton.setFocusPainted(false);
        helpIconButton.setToolTipText(Resource.getString("PERFORMANCE_MONITOR_TOOLTIP_TEXT"));
        helpIconButton.setContentAreaFilled(false);
        helpIconButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // Help opens on click only when a broker was supplied; the help ID is still attached to
        // the button when it is null.
        if(m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(helpIconButton, "perfmon_interpret", null);
        }
        CSH.setHelpIDString(helpIconButton, "perfmon_interpret");

        topLabel.setFont(UIManager.getFont("performanceMonitor.label.font"));
        portletsPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        // Create portlets

        m_NumberOfPortlets = PerfMonUtils.getDefaultPortletCount();
        m_GraphPortlets = new GraphPortlet[m_NumberOfPortlets];

        for (int index = 0; index < m_NumberOfPortlets; index++)
        {
            Metric metric = null;

            deviceList = null;

            /*
             *  The saved portlet preferences are looked up per array, by its WWN
             */
            PreferenceStore pref = PreferenceStore.getInstance();
            // Keys append the portlet index to a fixed prefix and are scoped to this array's world
            // wide name, so index 2 reads the key ending in METRIC_PORTLET2.
            Integer metricOrdinal = (Integer) pref.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.sam.performancemonitor_METRIC_PORTLET" + index);

             pref = PreferenceStore.getInstance();
            deviceRefStrings = (List<String>) pref.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET" + index);

            // Saved settings are used only when both the metric ordinal and the device references
            // are stored; if either is missing, the portlet uses the defaults for its index even
            // if the other value was saved.
            if (metricOrdinal != null && deviceRefStrings != null)
            {
                Trace.getComponent(12).println(Level.INFO, "metricOrdinal is not null && deviceRefStrings is not null", new Object[0]);

                // The stored value is an ordinal into Metric.values(); an ordinal outside the
                // enum's range throws ArrayIndexOutOfBoundsException.
                metric = Metric.values()[metricOrdinal.intValue()];
                
                pref = PreferenceStore.getInstance();
                // Device names are read only on this path and may be null; they go to PerfMonUtils
                // together with the references to rebuild the device list.
                deviceNames = (List<String>) pref.getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.sam.performancemonitor_OBJECT_PORTLET" + index);
                
                if(deviceRefStrings != null)
                {
                    deviceList = PerfMonUtils.getDeviceListFromRef(m_Facade, deviceRefStrings, deviceNames);
                }
            }
            else
            {
                Trace.getComponent(12).println(Level.INFO, "metricOrdinal is :" + metricOrdinal, new Object[0]);

                if (deviceRefStrings == null)
                {
                    Trace.getComponent(12).println(Level.INFO, "deviceRefStrings is null", new Object[0]);
                }

                // Defaults are chosen by position, so getDefaultMetrices must return at least as
                // many entries as the portlet count.
                metric = PerfMonUtils.getDefaultMetrices()[index];
                deviceList = PerfMonUtils.getDefaultDeviceList(m_Facade, index);
            }
            // The format arguments are the metric's display name and the one-based portlet number,
            // so the portlet at index 0 is titled with 1.
            String portletTitle = MessageFormat.format(Resource.getString("PERFORMANCE_TAB_PORTLET_TITLE"),
                    metric.getDisplayName(), index + 1);
            // Every portlet shares the panel's notifier, parent window and help broker, and is
            // given its one-based number.
            m_GraphPortlets[index] = new GraphPortlet(m_Facade, metric, deviceList,
                    m_PerformanceDataNotifier, portletTitle, index + 1, m_Parent, m_HelpBroker);
        }

        // Layout manager for the performance panel
        GroupLayout portletsPanelLayout = new GroupLayout(portletsPanel);
        portletsPanel.setLayout(portletsPanelLayout);
        // Horizontally, a stretchable gap pushes the help button to the right edge of the header
        // row. Below that row, three columns hold portlets 0 and 3, 1 and 4, and 2 and 5, each
        // able to grow up to Short.MAX_VALUE.
        portletsPanelLayout.setHorizontalGroup(
                portletsPanelLayout.createParallelGroup()
                .addGroup(portletsPanelLayout.createSequentialGroup()
                        .addComponent(topLabel)
                        .addGap(18)
                        .addComponent(m_ViewSummaryPerformance)
                        .addGap(18)
                        .addComponent(m_ViewBackgroundPerformance)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
                        .addComponent(helpIconButton)
                        .addContainerGap())
                .addGroup(portletsPanelLayout.createSequentialGroup()
                        .addGroup(portletsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(m_GraphPortlets[0], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(m_GraphPortlets[3], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(8)
                        .addGroup(portletsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(m_GraphPortlets[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(m_GraphPortlets[4], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(8)
                        .addGroup(portletsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(m_GraphPortlets[2], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(m_GraphPortlets[5], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
                );
                        // Vertically, the header components share one row. After a 10-pixel gap,
                        // each column stacks its top portlet over its bottom one with a 3-pixel
                        // gap, giving two rows of three: 0, 1, 2 on top and 3, 4, 5 below.
                        portletsPanelLayout.setVerticalGroup(
                                portletsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(portletsPanelLayout.createParallelGroup()
                                        .addComponent(topLabel)
                                        .addComponent(m_ViewSummaryPerformance)
                                        .addComponent(m_ViewBackgroundPerformance)
                                        .addComponent(helpIconButton))
                                        .addGap(10)
                                        .addGroup(portletsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(portletsPanelLayout.createSequentialGroup()
                                                        .addComponent(m_GraphPortlets[0], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addGap(3)
                                                        .addComponent(m_GraphPortlets[3], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                        .addGroup(portletsPanelLayout.createSequentialGroup()
                                                                .addComponent(m_GraphPortlets[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addGap(3)
                                                                .addComponent(m_GraphPortlets[4], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                .addGroup(portletsPanelLayout.createSequentialGroup()
                                                                        .addComponent(m_GraphPortlets[2], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addGap(3)
                                                                        .addComponent(m_GraphPortlets[5], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                                        );

                        // createContentPanel places the returned panel in the center of this
                        // panel's BorderLayout.
                        return portletsPanel;
    }
}
