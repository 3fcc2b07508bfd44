package zaltevo.v1015api00.sam.summary;

import zaltevo.shared.LinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayEvent;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayListener;
import zaltevo.v1015api00.sam.recoveryguru.RecoveryGuruManager;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.HyperlinkButton;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.ControllerTime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Summary dialog
 */
public class SummaryDialogPanel extends DialogPanel
                                implements UserInterfaceConstants,
                                           StorageArrayListener,
                                           ActionListener,
                                           SummaryPanelInterface {
  // Layout constants
  /** NUmber of pixels between portlets vertically */
  private static final int PORTLET_Y_PADDING         = 3;
  /** Number of pixles between portlets horizontally */
  private static final int PORTLET_X_PADDING         = 8;
  /** Number of columns in portlet grid */
  private static final int PORTLET_COLUMNS           = 3;
  /** Number of rows in potlet grid */
  private static final int PORTLET_ROWS              = 2;

  /** Font size for array name label */
  private static final float ARRAY_NAME_FONT_SIZE = 16.0f;

  /** Action for closeButton */
  private static final String CLOSE_ACTION = "close";

  // Portlets
  private StatusPortlet                   m_StatusPortlet;
  private HardwareComponentsPortlet       m_HardwarePortlet;
  private MappingsPortlet                 m_MappingsPortlet;
  private VolumesAndVolumeGroupsPortletPanel m_VolumesPortlet;
  private CapacityPortletPanel               m_CapacityPortlet;
  private InformationCenterPortletPanel      m_InformationPortlet;

  // Data
  /** Storage Array facade from whence to retrieve data  */
  StorageArrayFacade         m_Facade;
  private JLabel             m_OutOfBandText;
  private HyperlinkButton    m_MoreInBandHyperlink;
           Window            m_Parent;
  private String[]           m_Hosts;
  private String[]           m_IpAddresses;
  private JLabel             m_InBandText;
  private JLabel             m_ArrayName;
  private ContentPanel       m_Panel;
  private HelpBroker         m_HelpBroker;
  private RecoveryGuruManager m_RecoveryGuruManager;

  /** Flag determining whether we have checked for clock synchronization */
  boolean m_ClockSynchronizationChecked  = false;
  /** If true, this is a partially-managed array */
  private boolean m_IsPartiallyManaged    = false;

  /**
   * Constructor
   *
   * @param facade Facade containing configuration of the array to be shown.
   * @param parent Parent window.
   * @param helpBroker HelpBroker to use to retrieve help topics.
   * @param isModal    Whether this panel should be modal or not.
   * @param recoveryGuruManager  RecoveryGuruManager for showing the recovery
   *               guru.
   */
  public SummaryDialogPanel(final StorageArrayFacade facade, final Window parent, final HelpBroker helpBroker, final boolean isModal, final RecoveryGuruManager recoveryGuruManager) {
    super(6, isModal);

    // Remove the ESC key from the close button
    final InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
    getActionMap().remove(CLOSE_ACTION);

    final JPanel grid = new JPanel(new SpringLayout());
    final GridBagConstraints gbc = new GridBagConstraints();

    m_Parent = parent;
    m_Facade = facade;
    m_HelpBroker = helpBroker;
    m_RecoveryGuruManager = recoveryGuruManager;
    m_Hosts = new String[0];
    m_IpAddresses = new String[0];
    m_ArrayName = new JLabel();
    m_OutOfBandText = new JLabel();
    m_MoreInBandHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_MAIN_MORE_TEXT"));
    m_Panel = new ContentPanel(isModal);
    m_StatusPortlet = new StatusPortlet(facade, parent, m_HelpBroker, m_RecoveryGuruManager, m_Panel);
    m_HardwarePortlet = new HardwareComponentsPortlet(facade, parent, m_HelpBroker);
    m_MappingsPortlet = new MappingsPortlet(facade.getStorageArrayInfo(), parent);
    m_VolumesPortlet = new VolumesAndVolumeGroupsPortletPanel(parent, facade);
    m_CapacityPortlet = new CapacityPortletPanel(facade.getStorageArrayInfo());
    m_InformationPortlet = new InformationCenterPortletPanel(m_HelpBroker);
    m_InBandText = new JLabel(Resource.getString("SUMMARY_MAIN_IN_BAND_TEXT"));

    m_Panel.setLayout(new GridBagLayout());

    // Add the array name
    final Font arrayFont = m_ArrayName.getFont();
    m_ArrayName.setFont(arrayFont.deriveFont(arrayFont.getStyle() ^ Font.BOLD, ARRAY_NAME_FONT_SIZE));
    m_ArrayName.setText("");
    gbc.gridx      = 0;
    gbc.gridy      = 0;
    gbc.weightx    = 0.0;
    gbc.weighty    = 0.0;
    gbc.gridwidth  = 1;
    gbc.gridheight = 1;
    gbc.anchor     = GridBagConstraints.NORTHWEST;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.insets     = new Insets(0, 0, 6, 6);
    m_Panel.add(m_ArrayName, gbc);

    // Add out of band info
    gbc.gridx      = 1;
    gbc.gridy      = 0;
    gbc.weightx    = 0.0;
    gbc.weighty    = 0.0;
    gbc.gridwidth  = 1;
    gbc.gridheight = 1;
    gbc.anchor     = GridBagConstraints.EAST;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.insets     = new Insets(0, 6, 6, 6);
    setOutOfBandInfo(null, null);

    gbc.gridx      = 0;
    gbc.gridy      = 1;
    gbc.weightx    = 0.0;
    gbc.weighty    = 0.0;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.gridheight = 1;
    gbc.anchor     = GridBagConstraints.WEST;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.insets     = new Insets(0, 0, 0, 12);
    m_Panel.add(m_OutOfBandText, gbc);

    // Add in-band info
    gbc.gridx      = 0;
    gbc.gridy      = 2;
    gbc.weightx    = 0.0;
    gbc.weighty    = 0.0;
    gbc.gridwidth  = 3;
    gbc.gridheight = 1;
    gbc.anchor     = GridBagConstraints.NORTHWEST;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.insets     = new Insets(0, 0, 6, 12);
    m_Panel.add(m_InBandText, gbc);


    grid.setOpaque(false);
    grid.add(m_StatusPortlet);
    grid.add(m_CapacityPortlet);
    grid.add(m_VolumesPortlet);
    grid.add(m_HardwarePortlet);
    grid.add(m_MappingsPortlet);
    grid.add(m_InformationPortlet);
    layoutPortletGrid(grid, PORTLET_ROWS, PORTLET_COLUMNS, PORTLET_X_PADDING,
                      PORTLET_Y_PADDING);

    gbc.gridx      = 0;
    gbc.gridy      = 3;
    gbc.weightx    = 1.0;
    gbc.weighty    = 1.0;
    gbc.gridwidth  = GridBagConstraints.REMAINDER;
    gbc.gridheight = GridBagConstraints.REMAINDER;
    gbc.anchor     = GridBagConstraints.NORTHWEST;
    gbc.fill       = GridBagConstraints.NONE;
    gbc.insets     = new Insets(0, 0, 0, 0);
    m_Panel.add(grid, gbc);

    m_Panel.setOpaque(false);

    m_MoreInBandHyperlink.addActionListener(this);
    m_Facade.addStorageArrayListener(this);

    m_Panel.addAncestorListener(new AncestorListener() {
      @Override
      public void ancestorAdded(AncestorEvent event) {
        if (!m_ClockSynchronizationChecked) {
          checkClockSynchronization();
        }
      }
      @Override
      public void ancestorMoved(AncestorEvent event) {}
      @Override
      public void ancestorRemoved(AncestorEvent event) {}
    });

    // Allow the content panel to grow without limit
    m_Panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

    setContentPanel(m_Panel);
  }

  /** {@inheritDoc} */
  public void setMonitoredByAlerts(final boolean alertsIncludesArray) {
    m_StatusPortlet.setAlertStatusInformation(alertsIncludesArray);
  }

  /** {@inheritDoc} */
  public void setLinkPaths(final LinkPath[] linkPaths) {
    String durationStr = Resource.getString("SUMMARY_MAIN_IN_BAND_TEXT");
    GridBagConstraints gbc = new GridBagConstraints();
    String[] hostNames = null;
    String[] hostAddrs = null;
    HashMap<String, String> hosts = new HashMap<String, String>();
    ArrayList<String> keyList = new ArrayList<String>();
    ArrayList<String> valList = new ArrayList<String>();

    m_Hosts = new String[linkPaths.length];
    m_IpAddresses = new String[linkPaths.length];
    for (int count = 0; count < linkPaths.length; count++) {
      hosts.put(linkPaths[count].getIPAddress().getHostAddress(),
                linkPaths[count].getIPAddress().getHostName());
    }

    Set<Map.Entry<String, String>> hostSet = hosts.entrySet();
    for (Iterator<Map.Entry<String, String>> i = hostSet.iterator(); i.hasNext(); ) {
      Map.Entry<String, String> key = i.next();
      keyList.add(key.getKey());
      valList.add(key.getValue());
    }

    hostAddrs = new String[keyList.size()];
    hostNames = new String[valList.size()];

    keyList.toArray(hostAddrs);
    valList.toArray(hostNames);
    m_Hosts = hostNames;
    m_IpAddresses = hostAddrs;

    if (m_Hosts.length == 0) {
      /* Check for 0 linkPaths left */
      durationStr = durationStr + Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT");
      m_InBandText.setText(durationStr);
      m_Panel.remove(m_MoreInBandHyperlink);
    } else {
      /* Only the first host name and address are displayed. */
      durationStr = durationStr + m_Hosts[0];
      durationStr = durationStr + Resource.getString("SUMMARY_HOST_NAME_IP_DIVIDER");
      durationStr = durationStr + m_IpAddresses[0];
      durationStr = durationStr + Resource.getString("SUMMARY_MAIN_SPACE");
      m_InBandText.setText(durationStr);

      /* If there is more than one link path, display a 'more' hyperlink */
      m_Panel.remove(m_MoreInBandHyperlink);
      if (linkPaths.length >= 2) {
        gbc.gridx      = GridBagConstraints.RELATIVE;
        gbc.gridy      = 2;
        gbc.weightx    = 0.0;
        gbc.weighty    = 0.0;
        gbc.gridwidth  = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.anchor     = GridBagConstraints.WEST;
        gbc.fill       = GridBagConstraints.NONE;
        gbc.insets     = new Insets(0, 0, 6, 12);
        m_Panel.add(m_MoreInBandHyperlink, gbc);
      }
    }
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  public void setOutOfBandInfo(ArrayList ipAddresses, ArrayList slots) {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    Object[] args1 = new Object[1];
    Object[] args2 = new Object[2];
    StringBuffer controllerIPs = new StringBuffer(
                               Resource.getString("SUMMARY_MAIN_OUT_OF_BAND_TEXT"));
    ControllerInfo controllerInfos[] = storageArrayInfo.getControllerInfos();
    ArrayList hostIPs = new ArrayList();

    // Return a 'no link paths' message if there are no addresses or slots,
    // or if their counts differ
    if(ipAddresses == null || ipAddresses.size() == 0 || slots == null || slots.size() == 0|| ipAddresses.size() != slots.size()) {
      controllerIPs.append(Resource.getString("SUMMARY_MAIN_NO_LINK_PATHS_TEXT"));
      m_OutOfBandText.setText(controllerIPs.toString());
      return;
    }
    for (int c = 0; c < controllerInfos.length; c++) {
      hostIPs.clear();
      //Iterate over IP addresses and find the hosts corresponding to this slot
      for (int i=0; i < slots.size(); i++) {
        if (((Integer)slots.get(i)).intValue() ==
                controllerInfos[c].getLocationInfo().getSlot()) {
          hostIPs.add(ipAddresses.get(i));
        }
      }
      if (hostIPs.size()>0) {
        //Name controller
        args1[0] = controllerInfos[c].getControllerSlotName();
        controllerIPs.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_CONTROLLER_IP_TEXT"), args1));

        for (int i=0; i< hostIPs.size(); i++) {
          InetAddress host = (InetAddress) hostIPs.get(i);
          // Set up a text string representing the host name and the IP address.
          // Make sure to ignore the host name if it is simply an IP address
          // in string form or if the host name has a length of zero
          if (!host.getHostName().equals(host.getHostAddress()) &&
               host.getHostName().length() > 0) {
            args2[0] = host.getHostName();
            args2[1] = host.getHostAddress();
            controllerIPs.append(MessageFormat.format(Resource.getString("SUMMARY_MAIN_HOST_AND_IP"), args2));
          } else { // Host name unknown, so just show IP address
            controllerIPs.append(host.getHostAddress());
          }
          if (i < hostIPs.size()-1)
            controllerIPs.append(Resource.getString("SUMMARY_MAIN_COMMA_AND_SPACE"));
          else
            controllerIPs.append(Resource.getString("SUMMARY_MAIN_SPACE"));
        }
      }
    }
    m_OutOfBandText.setText(controllerIPs.toString());
  }

  public void actionPerformed(final ActionEvent e) {
    if (e.getSource() == m_MoreInBandHyperlink) {
      // Display a 'More' dialog with host information
      HostListDetailsDialog.getHostDialog(m_Parent,
                                          m_Hosts,
                                          m_IpAddresses).setVisible(true);
    }
  }

  public void notify(StorageArrayEvent e) {
    if (0 == e.getEventType()) {
      // Update the array name and all of the portlets on the event thread
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            setArrayName();
            m_StatusPortlet.update(m_Facade, false);
            m_HardwarePortlet.update(m_Facade.getStorageArrayInfo());
            m_MappingsPortlet.update(m_Facade.getStorageArrayInfo());
            m_VolumesPortlet.update(m_Facade);
            m_CapacityPortlet.update(m_Facade.getStorageArrayInfo());
            m_Parent.repaint();
          }
        });
    } else if (4 == e.getEventType()) {
      // Update the status portlet only
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            m_StatusPortlet.update(m_Facade, true);
            m_Parent.repaint();
          }
        });
    } else if (3 == e.getEventType()) {
      // Update the status portlet only
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            m_StatusPortlet.update(m_Facade, false);
            m_Parent.repaint();
          }
        });
    }
  }

  /**
   * Check in the background whether the array's clocks are synchronized
   * and offer to synchronize them if they are not.
   */
  public void checkClockSynchronization() {
    try {
      new BackgroundTaskAdapter(m_Parent) {
        private ControllerTime mi_ControllerTime;

        @Override
        public void performOp() throws Exception {
          // Controller time - Only retrieve this data if Symbol clients exist
          if (SummaryDialogPanel.this.m_Facade.hasSymbolClients()) {
            mi_ControllerTime = SummaryDialogPanel.this.m_Facade.getControllerTime();
          }
        }

        @Override
        public void passwordCancel() {
        }

        @Override
        public void success() {
          if (null == mi_ControllerTime) {
            return;
          }
          // If this panel is no longer showing, there's no reason to
          // display the clock synchronization dialog.
          if (!SummaryDialogPanel.this.isShowing()) {
            return;
          }

          SummaryDialogPanel.this.m_ClockSynchronizationChecked = true;
          boolean clocksAreSynchronized =
            SamUtilities.areClocksSynchronized(SummaryDialogPanel.this.m_Facade.getStorageArrayInfo(),
                                               mi_ControllerTime);
          // If the array clocks are not synchronized, then we need to warn
          // the user and provide the ability to synchronize them on demand
          if (!clocksAreSynchronized) {
            new SynchronizeClocksDialogPanel(SummaryDialogPanel.this.m_Parent, SummaryDialogPanel.this.m_Facade, false,
                mi_ControllerTime).showDialog(SummaryDialogPanel.this.m_Parent, true);
          }
        }
      }.start();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Close any child windows of the status portlet.
   */
  public void closeChildWindows() {
    m_StatusPortlet.closeChildWindows();
  }

  //----------------------------------------------------------------------------
  // Implementation details
  //----------------------------------------------------------------------------

  private void layoutPortletGrid(final Container container,
                                 final int rows,
                                 final int columns,
                                 final int xPad,
                                 final int yPad) {
    Spring bottomEdge     = Spring.constant(0);
    SpringLayout layout   = (SpringLayout)container.getLayout();

    layoutPortletColumns(container, rows, columns, xPad);

    insertYPadBetweenPortlets(container, rows, columns, yPad, layout);

    resizePortletsToMaximumHeight(container, rows, columns);

    // Calculate the bottom of the panel
    for (int column = 0; column < columns; column++) {
      SpringLayout.Constraints cellConstraints =
        getConstraintsForCell(rows - 1, column, container, columns);
      bottomEdge = Spring.max(bottomEdge, cellConstraints.getConstraint("South"));
    }

    // Set panel bottom to fit bottom edge
    SpringLayout.Constraints panelConstraints = layout.getConstraints(container);
    Component lastComponent = container.getComponent(container.getComponentCount() - 1);
    panelConstraints.setConstraint("South", bottomEdge);
    panelConstraints.setConstraint("East", layout.getConstraint("East", lastComponent));
  }

  private void resizePortletsToMaximumHeight(final Container container,
                                             final int rows,
                                             final int columns) {
    // Because of the variable size of their contents, we need to make
    // all of the columns the same height.  To do that, we first find the
    // height of each column and of the tallest column, then we scale each
    // portlet in proportion to its preferred share of its column's height.
    Spring[] columnHeights = new Spring[columns];
    Spring   maxColumnHeight = Spring.constant(0);
    Spring   summedHeightAndPad  = Spring.constant(0);
    for (int column = 0; column < columns; column++) {
      Spring columnHeight = Spring.constant(0);
      for (int row = 0; row < rows; row++) {
        SpringLayout.Constraints cellConstraints =
          getConstraintsForCell(row, column, container, columns);
        columnHeight = Spring.sum(
      columnHeight, cellConstraints.getHeight());
      }
      columnHeights[column] = columnHeight;
      maxColumnHeight = Spring.max(maxColumnHeight, columnHeight);
    }
    for (int column = 0; column < columns; column++) {
      for (int row = 0; row < rows; row++) {
        SpringLayout.Constraints cellConstraints =
          getConstraintsForCell(row, column, container, columns);
        cellConstraints.setHeight(new ProportionalHeightSpring(this, maxColumnHeight, columnHeights[column],
            cellConstraints.getHeight()));
      }
    }
  }

  private void insertYPadBetweenPortlets(final Container container,
                                         final int rows,
                                         final int columns,
                                         final int yPad,
                                         final SpringLayout layout) {
    Spring         top = Spring.constant(0);

    // Use SpringLayout to force vertical spacing between components in a column
    for (int column = 0; column < columns; column++) {
      for (int row = 0; row < rows - 1; row++) {
        Component preceedingComponent = container.getComponent(row * columns + column);
        Component foloowingComponent = container.getComponent((row + 1) * columns + column);
        if (row == 0) {
          SpringLayout.Constraints constraints = layout.getConstraints(preceedingComponent);
          constraints.setY(top);
        }
        layout.putConstraint(SpringLayout.NORTH, foloowingComponent, yPad, SpringLayout.SOUTH, preceedingComponent);
      }
    }
  }

  private void layoutPortletColumns(final Container container,
                                    final int rows,
                                    final int columns,
                                    final int xPad) {
    Spring         left = Spring.constant(0);

    // Because their contents are variable-sized, the portlets will not
    // automatically align with one another.  To force alignment, we first
    // find the maximum width of each column.  We then place each portlet
    // of a column after the previous column plus the pad, and give it the
    // column's maximum width.
    for (int column = 0; column < columns; column++) {
      Spring         maxColumnWidth = Spring.constant(0);
      for (int row = 0; row < rows; row++) {
        SpringLayout.Constraints cellConstraints =
          getConstraintsForCell(row, column, container, columns);
        maxColumnWidth = Spring.max(maxColumnWidth, cellConstraints.getWidth());
      }

      for (int row = 0; row < rows; row++) {
        SpringLayout.Constraints cellConstraints =
          getConstraintsForCell(row, column, container, columns);
        // Set the x position of each cell to the end of the last column
        cellConstraints.setX(left);
        // Set the width of each portlet to the maximum width
        cellConstraints.setWidth(maxColumnWidth);
      }

      left = Spring.sum(left, Spring.sum(maxColumnWidth, Spring.constant(xPad)));
    }
  }

  private static SpringLayout.Constraints getConstraintsForCell(final int row,
                                                                final int column,
                                                                final Container container,
                                                                final int columns) {
    SpringLayout        layout          = (SpringLayout) container.getLayout();
    Component           portlet         = container.getComponent(row * columns + column);

    return layout.getConstraints(portlet);
  }

  private void setArrayName() {
    String arrayName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
    if (m_IsPartiallyManaged) {
      arrayName = arrayName + Resource.getString("SUMMARY_MAIN_PARTIALLY_MANAGED_TEXT");
    }
    m_ArrayName.setText(arrayName);
  }

  /**
   * Set whether or not a message indicating that the array is partially
   * managed should be shown next to the array name.
   *
   * @param isPartiallyManaged If true, the array is a partially-managed array.
   */
  public void setPartiallyManaged(final boolean isPartiallyManaged) {
    m_IsPartiallyManaged = isPartiallyManaged;
    setArrayName();
  }

  /** Rethrows the given throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static class ProportionalHeightSpring extends Spring {
    private int     mi_Size;
    private Spring  mi_MaximumColumnHeight;
    private Spring  mi_ColumnHeight;
    private Spring  mi_PortletHeight;
    private final SummaryDialogPanel mi_Panel;

    public ProportionalHeightSpring(final SummaryDialogPanel summaryDialogPanel, final Spring maxColumnHeight, final Spring columnHeight, final Spring portletHeight) {
      super();

      mi_Panel = summaryDialogPanel;
      mi_Size = Integer.MIN_VALUE;
      mi_MaximumColumnHeight = maxColumnHeight;
      mi_ColumnHeight = columnHeight;
      mi_PortletHeight = portletHeight;
    }

    @Override
    public int getMaximumValue() {
      return getPreferredValue();
    }

    @Override
    public int getMinimumValue() {
      return getPreferredValue();
    }

    @Override
    public int getPreferredValue() {
      if (!mi_Panel.isValid()) {
        mi_MaximumColumnHeight.setValue(Integer.MIN_VALUE);
        mi_ColumnHeight.setValue(Integer.MIN_VALUE);
      }
      int sizeDiff = mi_MaximumColumnHeight.getValue() - mi_ColumnHeight.getValue();
      double proportion = (double)mi_PortletHeight.getPreferredValue() / (double)mi_ColumnHeight.getValue();
      return (int)Math.round((double)mi_PortletHeight.getPreferredValue() + sizeDiff * proportion);
    }

    @Override
    public int getValue() {
      return (mi_Size != Integer.MIN_VALUE) ? mi_Size : getPreferredValue();
    }

    @Override
    public void setValue(int size) {
      mi_Size = size;
    }
  }
}
