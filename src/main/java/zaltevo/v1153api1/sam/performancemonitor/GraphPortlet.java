/*
 * Shows one performance graph inside a themed portlet, with a card layout that switches between a
 * placeholder card holding a define link and the graph card. The define link, any portlet button,
 * or a double click on the graph all open one shared define frame. That frame's saveToPortlet
 * override copies the chosen metric and devices back into this portlet, updates the graph,
 * switches to the graph card and sets a new title. Storage array events refresh the graph's device
 * lists. dispose unregisters the listener, stores the metric and devices as preferences keyed by
 * portlet number, and closes the frame.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ThemedPortletPanel;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import org.jfree.data.time.TimeSeriesCollection;

public class GraphPortlet extends ThemedPortletPanel implements ActionListener, StorageArrayListener
{
   /**
    * Card names used both to add and to show the two cards, so each pair of add and show calls
    * must use the same constant.
    */
   static final String UNDEFINED_PANEL = "Undefined Panel";
   static final String GRAPH_PANEL = "Graph Panel";
   private HyperlinkButton m_DefineRealTimeLink;
   private CardLayout m_CardLayout;
   private JPanel m_CardsPanel;
   private GraphPanel m_GraphPanel;
   private Window m_Parent;
   private int m_PortletId;
   private HelpBroker m_HelpBroker;
   private StorageArrayFacade m_Facade;
   private JButton[] m_PortletButtons;
   private Metric m_SelectedMetric;
   /**
    * Replaced with a new list by saveToPortlet; callers that open the frame pass a copy so the
    * frame never edits this list directly.
    */
   private List<DeviceListData> m_SelectedDeviceList;
   /* Frame for defining Performance Monitor */
   private PerformanceMonitorDefineFrame m_PerformanceMonitorDefineFrame = null;
   private PerfDataNotifier m_PerformanceDataNotifier;
   private GraphPortletMouseAdapter m_GraphPortletMouseAdapter;

   /**
    * The order matters: constructPanel needs the facade and the selected metric and devices, and
    * the listener and mouse registration steps need the panels it builds. m_PortletButtonListener
    * is set by its field initializer, which runs before this body, so it is non-null when buttons
    * are wired.
    */
   public GraphPortlet(StorageArrayFacade facade, Metric metric, List<DeviceListData> selectedDeviceList,
      PerfDataNotifier perfDataNotifier, String portletTitle, int portletid, Window parent, HelpBroker helpBroker)
   {
      super(ThemedPortletPanel.PortletButtonOption.POPOUT, UIManager.getColor("summary.portletStartColor"),
         UIManager.getColor("summary.portletEndColor"), portletTitle, UIManager.getColor("summary.portletTitleColor"));
      m_Parent = parent;
      m_Facade = facade;
      m_PortletId = portletid;
      m_HelpBroker = helpBroker;
      // The listener is registered before the graph panel exists; notify checks m_GraphPanel for
      // null so an early event is ignored.
      m_Facade.addStorageArrayListener(this);
      m_SelectedMetric = metric;
      m_SelectedDeviceList = selectedDeviceList;
      m_PerformanceDataNotifier = perfDataNotifier;
      constructPanel();
      addPortletButtonActionListener();
      registerMouseEvent();
   }

   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      if (source == m_DefineRealTimeLink)
      {
         String title = Resource.getString("REAL_TIME_PERFORMANCE_MONITOR_TITLE") + " "
            + MessageFormat.format(Resource.getString("PORTLET_TITLE"), m_PortletId);
         // Passes no data set, metric or device list, so the frame opens empty for defining a new
         // graph.
         showPerformanceMonitorFrame(title, null, null, null);
      }
   }

   public void notify(StorageArrayEvent event)
   {
      if (m_GraphPanel != null)
      {
         refreshGraphPanelDevices();
      }
   }

   /**
    * Saves under keys built from portletNumber, for example 2 gives
    * "zaltevo.sam.performancemonitor_METRIC_PORTLET2", scoped to this array's world wide name. The
    * metric is stored as its enum ordinal, so reordering Metric changes how stored values map
    * back.
    */
   public void dispose(int portletNumber)
   {
      m_Facade.removeStorageArrayListener(this);
      List<String> deviceRefNames = new ArrayList<String>();
      List<String> deviceNames = new ArrayList<String>();

      // Fills the name and reference lists in the same order, so index i in both refers to the
      // same device.
      ListIterator<DeviceListData> iterator = m_SelectedDeviceList.listIterator();
      while (iterator.hasNext())
      {
         DeviceListData device = iterator.next();
         deviceNames.add(device.getDisplayName());
         deviceRefNames.add(device.getDeviceReference().toString());
      }
      PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
         "zaltevo.sam.performancemonitor_METRIC_PORTLET" + portletNumber, m_SelectedMetric.ordinal());
      PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
         "zaltevo.sam.performancemonitor_OBJECT_PORTLET" + portletNumber, deviceNames);
      PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
         "zaltevo.sam.performancemonitor_OBJECTREF_PORTLET" + portletNumber, deviceRefNames);
      if (m_PerformanceMonitorDefineFrame != null)
      {
         m_PerformanceMonitorDefineFrame.dispose();
         m_PerformanceMonitorDefineFrame = null;
      }

      removeMouseListener(m_GraphPortletMouseAdapter);
   }

   /**
    * Listens to the button for the portlet and calls the showPerformanceMonitorFrame
    * 
    */
   private PortletButtonListener m_PortletButtonListener = new PortletButtonListener();

   private void refreshGraphPanelDevices()
   {

      // Rebuilds both device lists from the facade's current state on every call instead of
      // caching them.
      m_GraphPanel.refreshDeviceList(DeviceListData.buildList(m_Facade, true), DeviceListData
         .buildList(m_Facade, true, null, true));
   }

   private void registerMouseEvent()
   {
      m_GraphPortletMouseAdapter = new GraphPortletMouseAdapter();
      // The same adapter goes on the graph, the cards panel and the chart, so a double click on
      // any of them opens the frame.
      m_GraphPanel.addMouseListener(m_GraphPortletMouseAdapter);
      m_CardsPanel.addMouseListener(m_GraphPortletMouseAdapter);
      m_GraphPanel.getChartPanel().addMouseListener(m_GraphPortletMouseAdapter);
   }

   private void constructPanel()
   {
      // Both cards are always created; when the metric is UNDEFINED the graph card still exists so
      // saveToPortlet only has to update it and switch cards.
      m_CardsPanel = new JPanel();
      m_CardLayout = new CardLayout();
      m_CardsPanel.setLayout(m_CardLayout);
      m_CardsPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
      /* Add undefined Panel */
      m_CardsPanel.add(createUndefinedPanel(), UNDEFINED_PANEL);

      /* Add Graph Panel */
      m_GraphPanel = new GraphPanel(m_SelectedMetric, m_SelectedDeviceList, m_PerformanceDataNotifier, true);
      m_GraphPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
      refreshGraphPanelDevices();
      m_CardsPanel.add(m_GraphPanel, GRAPH_PANEL);

      if (m_SelectedMetric == Metric.UNDEFINED)
      {
         m_CardLayout.show(m_CardsPanel, UNDEFINED_PANEL);
      }
      else
      {
         m_CardLayout.show(m_CardsPanel, GRAPH_PANEL);
      }
      setPanel(m_CardsPanel);
   }

   private JPanel createUndefinedPanel()
   {
      JPanel undefinedPanel = new JPanel();

      GroupLayout layout = new GroupLayout(undefinedPanel);

      undefinedPanel.setLayout(layout);
      JLabel createNewGraphIconLabel = new JLabel();
      createNewGraphIconLabel.setIcon(Resource.getIcon("ICON_CREATE_NEW_PERFORMANCE_MONITOR"));

      m_DefineRealTimeLink = new HyperlinkButton(Resource.getString("REAL_TIME_HYPERLINK_LABEL"));
      m_DefineRealTimeLink.addActionListener(this);
      // Fixed preferred size of 235 by 136 pixels for the placeholder card.
      undefinedPanel.setPreferredSize(new Dimension(235, 136));
      undefinedPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
      // Two centered rows: the icon, then the link, each between flexible gaps of at least 100 or
      // 200 pixels that can grow to Short.MAX_VALUE, which keeps both centered as the portlet
      // resizes.
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addGroup(
         layout
            .createSequentialGroup()
            .addContainerGap(100, Short.MAX_VALUE)
            .addComponent(createNewGraphIconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
               GroupLayout.PREFERRED_SIZE).addContainerGap(100, Short.MAX_VALUE)).addGroup(
         layout.createSequentialGroup().addContainerGap(200, Short.MAX_VALUE).addComponent(m_DefineRealTimeLink,
            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE).addContainerGap(200,
            Short.MAX_VALUE)));

      // Vertically the icon and link are stacked with a related gap and at least 100 pixels of
      // flexible space above and below.
      layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap(100, Short.MAX_VALUE).addComponent(
         createNewGraphIconLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(m_DefineRealTimeLink)
         .addContainerGap(100, Short.MAX_VALUE));
      setPanel(undefinedPanel);
      return undefinedPanel;
   }

   private void addPortletButtonActionListener()
   {
      // Every portlet button gets the same listener; only the pop-out button, matched by action
      // command ignoring case, also gets a tooltip and a hand cursor.
      m_PortletButtons = getJButton();
      for (JButton button : m_PortletButtons)
      {
         button.addActionListener(m_PortletButtonListener);
         
         if (button.getActionCommand().equalsIgnoreCase(Resource.getString("POP_OUT_ACTION_COMMAND")))
         {
            button.setToolTipText(Resource.getString("POP_OUT_BUTTON_TOOLTIP"));
            button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
         }
      }
   }

   private void showPerformanceMonitorFrame(String title, TimeSeriesCollection dataSet, Metric selectedMetric,
      List<DeviceListData> selectedDeviceList)
   {
      // Keeps at most one define frame. A visible frame is brought to front and reused, so the
      // title and arguments of this call are ignored; a hidden frame is disposed and rebuilt with
      // the new arguments.
      if (m_PerformanceMonitorDefineFrame != null)
      {
         if (m_PerformanceMonitorDefineFrame.isVisible())
         {
            m_PerformanceMonitorDefineFrame.toFront();
            m_PerformanceMonitorDefineFrame.requestFocus();
         }
         else
         {
            m_PerformanceMonitorDefineFrame.dispose();
            m_PerformanceMonitorDefineFrame = null;
         }
      }
      if (m_PerformanceMonitorDefineFrame == null)
      {
         // Gets a copy of the graph's removed devices, and the graph's initialize-panel
         // visibility, so the frame starts from the graph's current state.
         m_PerformanceMonitorDefineFrame = new PerformanceMonitorDefineFrame(m_Facade, title, dataSet, selectedMetric,
            selectedDeviceList, new ArrayList<DeviceListData>(m_GraphPanel.getRemovedDevices()),
            m_PerformanceDataNotifier, null, m_HelpBroker, m_GraphPanel.isInitializePanelVisible(), false,
            m_PortletId, null)
         {
            public void saveToPortlet()
            {
               m_SelectedDeviceList = new ArrayList<DeviceListData>(m_PerformanceMonitorDefineFrame
                  .getSelectedDeviceList());
               m_SelectedMetric = m_PerformanceMonitorDefineFrame.getSelectedMetric();
               m_GraphPanel.updateMetricAndDeviceList(m_SelectedMetric, m_SelectedDeviceList, m_PerformanceMonitorDefineFrame.getDataSet());
               // Legend rule: zero or one device shows the legends and hides the legend button;
               // two or more, or a null list, hides the legends and offers the button.
               if (m_SelectedDeviceList != null && m_SelectedDeviceList.size() <= 1)
               {
                  m_GraphPanel.showLegends();
                  m_GraphPanel.showLegendButton(false);
               }
               else
               {
                  m_GraphPanel.hideLegends();
                  m_GraphPanel.showLegendButton(true);
               }
               refreshGraphPanelDevices();
               m_CardLayout.show(m_CardsPanel, GRAPH_PANEL);
               // The title uses the frame's portlet number, not m_PortletId.
               String portletTitle = m_SelectedMetric.getDisplayName() + " "
                  + MessageFormat.format(Resource.getString("PORTLET_TITLE"), m_PerformanceMonitorDefineFrame.getPortletNumber());
               setPortletTitle(portletTitle);
               setPanel(m_CardsPanel);
            }
         };

         AbstractActionMenuHandler.centerComponentOverMain(m_Parent, m_PerformanceMonitorDefineFrame);
         m_PerformanceMonitorDefineFrame.setVisible(true);
      }
   }

   private class PortletButtonListener implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
         for (JButton button : m_PortletButtons)
         {
            // Any button whose action command matches the event's, ignoring case, opens the frame
            // with the current data set, metric and a copy of the device list.
            if (button.getActionCommand().equalsIgnoreCase(e.getActionCommand()))
            {
               String title = Resource.getString("REAL_TIME_PERFORMANCE_MONITOR_TITLE") + " "
                  + MessageFormat.format(Resource.getString("PORTLET_TITLE"), m_PortletId);
               showPerformanceMonitorFrame(title, m_GraphPanel.getDataSet(), m_SelectedMetric,
                  new ArrayList<DeviceListData>(m_SelectedDeviceList));
            }
         }
      }

   }

   private class GraphPortletMouseAdapter extends MouseAdapter
   {
      public void mousePressed(MouseEvent e)
      {
         // Reacts on press with a click count of 2, so a double click opens the frame and single
         // clicks do nothing.
         if (e.getClickCount() == 2)
         {
            String title = Resource.getString("REAL_TIME_PERFORMANCE_MONITOR_TITLE") + " "
               + MessageFormat.format(Resource.getString("PORTLET_TITLE"), m_PortletId);
            showPerformanceMonitorFrame(title, m_GraphPanel.getDataSet(), m_SelectedMetric,
               new ArrayList<DeviceListData>(m_SelectedDeviceList));
         }
      }
   }
}
