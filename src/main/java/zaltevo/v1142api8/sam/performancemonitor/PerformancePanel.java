/*
 * Builds the real-time performance view: a header row with two links and a help button, above a
 * grid of graph portlets that each show one metric for a set of devices. The constructor creates
 * and starts a PerfMonitorEngine and takes its PerfDataNotifier. It hands that notifier to the
 * SystemMenuHandler and then builds the UI, passing the same notifier to every portlet. Each
 * portlet's metric and devices come from per-array preferences when both are stored, and otherwise
 * from PerfMonUtils defaults for that position. dispose undoes what the constructor started by
 * stopping the engine and disposing each portlet.
 */
package zaltevo.v1142api8.sam.performancemonitor;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.main.MenuHandlers;
import zaltevo.v1142api8.sam.main.SystemMenuHandler;
import zaltevo.v1142api8.shared.HyperlinkButton;
import zaltevo.v1142api8.shared.wizard.ContentPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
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

/***********************************************************************
 * Content Panel for the Real Time Performance Monitoring
 * 
 ***********************************************************************/
public class PerformancePanel extends ContentPanel {
    
    /**
     * Fields
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * Owner window, passed unchanged to each GraphPortlet.
     */
    private Window m_Parent; 
    
    /**
     * May be null; then the help button is only tagged with a help ID and not hooked to a broker.
     */
    private HelpBroker m_HelpBroker;
    
    /**
     * Null until createPortletsPanel runs from the constructor; dispose walks this array, and the
     * layout places entries 0 to 5 in a grid of two rows and three columns.
     */
    private GraphPortlet[] m_GraphPortlets;
    
    /**
     * Set from PerfMonUtils.getDefaultPortletCount just before the array is created with this
     * size, so it equals m_GraphPortlets.length once the panel is built.
     */
    private int m_NumberOfPortlets;
    
    
    /**
     * Header links; both are bound to the system action handler in createPortletsPanel.
     */
    private HyperlinkButton m_ViewSummaryPerformance;
    
    private HyperlinkButton m_ViewBackgroundPerformance;
    
    
    /**
     * Created and started in the constructor, stopped in dispose.
     */
    private PerfMonitorEngine m_PerformanceMonitorEngine;
    
    /**
     * Obtained from the engine and shared with the SystemMenuHandler and every portlet; dispose
     * clears this reference after stopping the engine.
     */
    private PerfDataNotifier m_PerformanceDataNotifier;
    
    /**
     * Looked up from MenuHandlers by the SystemMenuHandler class and then cast to it, so the
     * handler registered for that class must be a SystemMenuHandler or the constructor throws
     * ClassCastException.
     */
    private AbstractActionMenuHandler m_SystemActionHandler;
    
    /**
     * Binds each hyperlink button to a named action on the system handler.
     */
    private ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
    
    /**
     * Size offset handed to ThemeManager.deriveFontFromSizeOffset for the bold header label font.
     */
    private static final int LABEL_FONT_SIZE_OFFSET = 5; 
    
    /**
     * Constructor
     * 
     * @param facade
     * @param owner
     * @param menuHandler
     * @param helpBroker
     */
    
    public PerformancePanel(StorageArrayFacade facade, Window owner,
                            MenuHandlers menuHandler, HelpBroker helpBroker) {
        
        // The facade is used by createPortletsPanel for the preference keys and for building
        // device lists and portlets.
        m_Facade = facade;
        
        m_Parent = owner;
        
        m_HelpBroker = helpBroker;
        
        // instantiate the class that will be driving the table and graph data requests
        m_PerformanceMonitorEngine = new PerfMonitorEngine(facade);
        // start the engine
        m_PerformanceMonitorEngine.startEngine(5000);
        
        // retrieve the notifier that handles table and graph data refreshes
        m_PerformanceDataNotifier = m_PerformanceMonitorEngine.getPerfDataNotifier();     
        
        //Retrieve SystemMenuHandler
        m_SystemActionHandler= menuHandler.getActionHandler(SystemMenuHandler.class);
        
        // And pass the notifier to the system handler
        ((SystemMenuHandler)m_SystemActionHandler).setPerformanceDataNotifier(m_PerformanceDataNotifier);
        
        // Runs last because createPortletsPanel reads the notifier and the system handler assigned
        // above; calling it earlier would pass null values to the portlets and to the link
        // registrations.
        createContentPanel();
    }
    
    /**
     * Stops the engine and disposes the portlets.
     */
    public void dispose() {
        
        // The engine is stopped before the notifier reference is dropped and the portlets are
        // disposed.
        m_PerformanceMonitorEngine.stopEngine();
        
        m_PerformanceDataNotifier = null;
        
        // Each portlet is disposed with its zero-based position, 0 for the first, while it was
        // built with the one-based number index + 1.
        int portletNumber = 0;
        
        for(GraphPortlet portlet: m_GraphPortlets) {
            
            portlet.dispose(portletNumber++);
        }
    }
    
    /**
     * Creates the content panel for Performance Panel
     *  
     *
     */
    private void createContentPanel() {
        
        // With the portlet panel in CENTER, the grid takes all the space of this panel.
        setLayout(new BorderLayout());        
        
        // Uses the same UIManager color as the inner container, so both layers match.
        setBackground(UIManager.getColor("tabpane.selectedColor")); 
        
        
        add(createPortletsPanel(), BorderLayout.CENTER);
    }
    
    /**
     * Creates the panel containing portlets with different metrices 
     * and their different objects
     * 
     * @return containerPanel
     */
    private ContentPanel createPortletsPanel() {
        
        // deviceList is cleared for each portlet in the loop, and deviceRefStrings and deviceNames
        // are replaced by preference lookups there.
        List<DeviceListData> deviceList = new ArrayList<DeviceListData>();
        List<String> deviceRefStrings = new ArrayList<String>();
        List<String> deviceNames = new ArrayList<String>();
        
        ContentPanel containerPanel = new ContentPanel();
                   
        JLabel topLabel = new JLabel(Resource.getString("REAL_TIME_TOP_LABEL"));
        
        JButton helpIconButton = new JButton();
        
        // Opens the tabular performance view through the system handler's
        // viewTablePerformanceMonitor action.
        m_ViewSummaryPerformance = new HyperlinkButton(Resource
                .getString("VIEW_SUMMARY_HYPERLINK_LABEL"), Resource
                .getIcon("ICON_TABULAR_VIEW"));
        m_ViewSummaryPerformance.setToolTipText(Resource
                .getString("VIEW_SUMMARY_HYPERLINK_TOOLTIP"));
        m_ActionHandlerRedirector.registerMenuItemHandler(m_ViewSummaryPerformance,
                                                         m_SystemActionHandler, 
                                                         "viewTablePerformanceMonitor");

        // Opens the background graphical monitor through viewBackgroundGraphicalPerformanceMonitor
        // on the same handler.
        m_ViewBackgroundPerformance = new HyperlinkButton(Resource
                .getString("LAUNCH_BACK_PERF_MONITOR"), 
                Resource.getIcon("PERFORMANCE_MONITOR_FRAME_ICON"));
        m_ViewBackgroundPerformance.setToolTipText(Resource
                .getString("LAUNCH_BACK_PERF_MONITOR_TOOLTIP"));
        m_ActionHandlerRedirector.registerMenuItemHandler(m_ViewBackgroundPerformance,
                                                          m_SystemActionHandler,
                                                          "viewBackgroundGraphicalPerformanceMonitor");

        // Icon-only button: no focus ring, no filled content area and a zero border, with a hand
        // cursor on hover.
        helpIconButton.setIcon(Resource.getIcon("ICON_ONLINE_HELP"));
        helpIconButton.setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));
        helpIconButton.setFocusPainted(false);
        helpIconButton.setToolTipText(Resource
                .getString("PERFORMANCE_MONITOR_TOOLTIP_TEXT"));
        helpIconButton.setContentAreaFilled(false);
        helpIconButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // Add help to help icon button.
        if(m_HelpBroker != null) {
            // Broker hookup happens only when a broker was supplied.
            m_HelpBroker.enableHelpOnButton(helpIconButton,
                                            "GUID-13D284BA-6D33-4DD9-BB21-2CBBEB4DF2B6", null);
        }
        // The help ID is attached to the component even when there is no broker, using the same ID
        // as the broker call.
        CSH.setHelpIDString(helpIconButton, "GUID-13D284BA-6D33-4DD9-BB21-2CBBEB4DF2B6");

        // The font is derived first so that getPreferredSize below measures the bold, larger text.
        topLabel.setFont(ThemeManager.deriveFontFromSizeOffset(LABEL_FONT_SIZE_OFFSET).
                deriveFont(Font.BOLD));
        // Pinning the preferred, minimum and maximum sizes to one value keeps GroupLayout from
        // stretching or shrinking the label.
        topLabel.setPreferredSize(topLabel.getPreferredSize());
        topLabel.setMinimumSize(topLabel.getPreferredSize());
        topLabel.setMaximumSize(topLabel.getPreferredSize());

        containerPanel.setBackground(UIManager.getColor("tabpane.selectedColor")); 

        // Construct the graph portlets
        m_NumberOfPortlets = PerfMonUtils.getDefaultPortletCount();
        // Array length follows the default portlet count, but the layout below reads indices 0 to
        // 5, so it relies on that count being at least six.
        m_GraphPortlets = new GraphPortlet[m_NumberOfPortlets];
        
        // Each iteration resolves the metric and devices for one portlet and then builds it.
        for (int index = 0; index < m_NumberOfPortlets; index++) {
            
            Metric metric = null; 
            // Cleared so a portlet never inherits the previous iteration's device list.
            deviceList = null;

            // ensure that if one of these is bad, both are assigned to default value.
            Integer metricOrdinal = (Integer) PreferenceStore.getInstance().
            getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), 
                               "zaltevo.sam.performancemonitor_METRIC_PORTLET" + index);
            
            // Preferences are keyed by the array's world wide name and a per-index key; for index
            // 2 the keys end in METRIC_PORTLET2, OBJECTREF_PORTLET2 and OBJECT_PORTLET2.
            deviceRefStrings = (List)PreferenceStore.getInstance().
            getArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), 
                               "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET" + index);
             
            // Stored settings are used only when both the metric ordinal and the device references
            // exist; if either is missing, metric and devices both fall back to the defaults for
            // this index, so a stored metric is never paired with default devices.
            if (metricOrdinal != null && deviceRefStrings != null) {

                Trace.getComponent(12).println(Level.INFO, "metricOrdinal is not null && deviceRefStrings is not null");
                // The stored ordinal indexes Metric.values(), so it must lie between 0 and
                // values().length - 1 for the enum as it now stands.
                metric = Metric.values()[metricOrdinal.intValue()];
                // Device names come from a third key and are passed with the references to rebuild
                // the DeviceListData entries.
                deviceNames = (List)PreferenceStore.getInstance().getArrayPreference(m_Facade.getStorageArrayInfo().
                                                                       getWorldWideName(), 
                                                                       "zaltevo.sam.performancemonitor_OBJECT_PORTLET" + index);
                if (deviceRefStrings != null) {
                    deviceList = PerfMonUtils.getDeviceListFromRef(m_Facade, deviceRefStrings, deviceNames);
                }
            } else {

                // Logs the ordinal in either failure case, then notes separately when the
                // references were the missing part.
                Trace.getComponent(12).println(Level.INFO, "metricOrdinal is :" + metricOrdinal);
                if (deviceRefStrings == null) {
                	
                    Trace.getComponent(12).println(Level.INFO, "deviceRefStrings is null");
                } 
                // Defaults are looked up by position, so getDefaultMetrices() needs at least as
                // many entries as there are portlets.
                metric = PerfMonUtils.getDefaultMetrices()[index];
                deviceList = PerfMonUtils.getDefaultDeviceList(m_Facade, index);
            }
            
            // Title text comes from a resource pattern filled with the metric's display name and a
            // one-based number; index 0 yields number 1.
            String portletTitle = MessageFormat.format(Resource
                    .getString("PERFORMANCE_TAB_PORTLET_TITLE"),
                    new Object[] {metric.getDisplayName(), (index +1)});

            // Every portlet shares the same facade, notifier, owner window and help broker; only
            // metric, devices, title and number differ.
            m_GraphPortlets[index] = new GraphPortlet(m_Facade, 
                                                      metric, 
                                                      deviceList, 
                                                      m_PerformanceDataNotifier,
                                                      portletTitle, 
                                                      (index + 1), 
                                                      m_Parent, 
                                                      m_HelpBroker);
        }

        // The layout forms a header row above a grid of two rows and three columns; portlet i sits
        // in row i / 3 and column i % 3, so portlet 4 lands in row 1, column 1.
        GroupLayout containerLayout = new GroupLayout(containerPanel);
        containerPanel.setLayout(containerLayout);
       
        // Horizontally, header items are separated by 18-pixel gaps, then a gap that may grow up
        // to Short.MAX_VALUE pushes the help button to the right edge with 9 pixels after it;
        // below, three columns hold portlets 0 and 3, 1 and 4, 2 and 5, each followed by 9 pixels.
        containerLayout
                .setHorizontalGroup(containerLayout
                        .createParallelGroup()
                        .addGroup(
                                containerLayout
                                        .createSequentialGroup()
                                        .addComponent(topLabel)
                                        .addGap(18)
                                        .addComponent(m_ViewSummaryPerformance)
                                        .addGap(18)
                                        .addComponent(
                                                      m_ViewBackgroundPerformance)
                                        .addPreferredGap(
                                                         LayoutStyle.ComponentPlacement.UNRELATED,
                                                         GroupLayout.PREFERRED_SIZE,
                                                         Short.MAX_VALUE)
                                                         .addComponent(helpIconButton)
                                        .addGap(9))
                        .addGroup(
                                  containerLayout
                                          .createSequentialGroup()
                                          .addGroup(
                                                    containerLayout
                                                            .createParallelGroup()
                                                            .addComponent(
                                                                          m_GraphPortlets[0],
                                                                          GroupLayout.PREFERRED_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE,
                                                                          Short.MAX_VALUE)
                                                            .addComponent(
                                                                          m_GraphPortlets[3],
                                                                          GroupLayout.PREFERRED_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE,
                                                                          Short.MAX_VALUE))
                                          .addGap(9)
                                          .addGroup(
                                                    containerLayout
                                                            .createParallelGroup()
                                                            .addComponent(
                                                                          m_GraphPortlets[1],
                                                                          GroupLayout.PREFERRED_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE,
                                                                          Short.MAX_VALUE)
                                                            .addComponent(
                                                                          m_GraphPortlets[4],
                                                                          GroupLayout.PREFERRED_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE,
                                                                          Short.MAX_VALUE))
                                          .addGap(9)
                                          .addGroup(
                                                    containerLayout
                                                            .createParallelGroup()
                                                            .addComponent(
                                                                          m_GraphPortlets[2],
                                                                          GroupLayout.PREFERRED_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE,
                                                                          Short.MAX_VALUE)
                                                            .addComponent(
                                                                          m_GraphPortlets[5],
                                                                          GroupLayout.PREFERRED_SIZE,
                                                                          GroupLayout.DEFAULT_SIZE,
                                                                          Short.MAX_VALUE))
                                          .addGap(9)));
        
        // Vertically: a default container gap, the header items aligned in one parallel group, 9
        // pixels, the row of portlets 0 to 2, 3 pixels, then the row of 3 to 5; each portlet has
        // PREFERRED_SIZE as its minimum and Short.MAX_VALUE as its maximum, so it never shrinks
        // below its preferred size but grows with the panel.
        containerLayout
                .setVerticalGroup(containerLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                containerLayout
                                        .createParallelGroup()
                                        .addComponent(topLabel)
                                        .addComponent(
                                                      m_ViewSummaryPerformance)
                                        .addComponent(
                                                      m_ViewBackgroundPerformance)
                                        .addComponent(
                                                      helpIconButton))
                        .addGap(9)
                        .addGroup(
                                          containerLayout
                                                  .createSequentialGroup()
                                                  .addGroup(
                                                            containerLayout
                                                                    .createParallelGroup()
                                                                    .addComponent(
                                                                                  m_GraphPortlets[0],
                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  Short.MAX_VALUE)
                                                                    .addComponent(
                                                                                  m_GraphPortlets[1],
                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  Short.MAX_VALUE)
                                                                    .addComponent(
                                                                                  m_GraphPortlets[2],
                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  Short.MAX_VALUE))
                                                  .addGap(3)
                                                  .addGroup(
                                                            containerLayout
                                                                    .createParallelGroup()
                                                                    .addComponent(
                                                                                  m_GraphPortlets[3],
                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  Short.MAX_VALUE)
                                                                    .addComponent(
                                                                                  m_GraphPortlets[4],
                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  Short.MAX_VALUE)
                                                                    .addComponent(
                                                                                  m_GraphPortlets[5],
                                                                                  GroupLayout.PREFERRED_SIZE,
                                                                                  GroupLayout.DEFAULT_SIZE,
                                                                                  Short.MAX_VALUE))));
        
        // Returned for createContentPanel to place in the center of this panel.
        return containerPanel;
    }
}
