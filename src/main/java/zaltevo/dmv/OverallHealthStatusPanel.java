package zaltevo.dmv;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.trace.Trace;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Panel showing the overall health of the storage arrays in a domain
 * as a set of status icons.
 *
 * @see zaltevo.dmv.internal.NodeProvider
 */
public class OverallHealthStatusPanel extends JPanel {

  private int m_NumberOptimalDevices = 0;
  private int m_NumberNeedsAttentionDevices = 0;
  private int m_NumberUnresponsiveDevices = 0;
  private int m_NumberUnsupportedDevices = 0;
  private int m_NumberUnmanageableDevices = 0;
  private boolean m_ShowInitLabel = true;

  private JLabel m_OptimalLabel;
  private JLabel m_NeedsAttentionLabel;
  private JLabel m_UnresponsiveLabel;
  private JLabel m_InitializationLabel;
  private JLabel m_UnsupportedArrayLabel;

  private static final int WIDTH_3_ICONS = 72;
  private static final int HEIGHT_1_ICON = 24;

  private OverallHealthDomainChangeListener m_DomainChangeListener = null;
  private OverallHealthStateChangeListener m_NodeStateChangeListener = null;
  private NodeProvider m_NodeProvider = null;

  /**
   * Constructor for the OverallHealthStatusPanel.
   *
   * @param frame the parent frame
   * @param nodeProvider the object to get node status from
   */
  public OverallHealthStatusPanel(Frame frame, NodeProvider nodeProvider) {

    m_NodeProvider = nodeProvider;

    // Set up the border
    this.setBorder(new BevelBorder(BevelBorder.LOWERED));

    // Set layout manager.
    this.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 2));
    this.setPreferredSize(new Dimension(WIDTH_3_ICONS, HEIGHT_1_ICON));

    // Build the five status icon labels
    m_OptimalLabel = new JLabel(Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL"));
    m_NeedsAttentionLabel =
        new JLabel(Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
    m_UnresponsiveLabel =
        new JLabel(Resource.getIcon("ICON_STORAGE_ARRAY_NO_RESPONSE"));
    m_UnsupportedArrayLabel =
        new JLabel(Resource.getIcon("ICON_UNSUPPORTED_ARRAY"));
    m_InitializationLabel =
        new JLabel(Resource.getIcon("ICON_INITIALIZATION"));
    m_InitializationLabel.setToolTipText(
        Resource.getString("TOOL_TIP_INITIALIZATION"));

    // Add the five labels to the panel
    add(m_OptimalLabel);
    add(m_NeedsAttentionLabel);
    add(m_UnresponsiveLabel);
    add(m_UnsupportedArrayLabel);
    add(m_InitializationLabel);

    if (nodeProvider != null)
    {
      m_DomainChangeListener = new OverallHealthDomainChangeListener();
      nodeProvider.addDomainChangeListener (m_DomainChangeListener);

      m_NodeStateChangeListener = new OverallHealthStateChangeListener();
      nodeProvider.addNodeStateChangeListener (
        m_NodeStateChangeListener);

      refreshNodeStateCounters ();
    }

  SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
  }
  
  /**
   * Refreshes the overall heath status panel so that it displays the
   * correct domain (e.g. a different storage domain has been selected.)
   * This functions breaks the following listener connections for the
   * current domain: domain change, node state change; and reestablishes
   * the two connections for the new domain.
   *
   * @param nodeProvider  the node provider for the new domain
   */
  public void refreshOverallHealth (NodeProvider nodeProvider)
  {
    removeOverallHealthListeners(m_NodeProvider);
    m_NodeProvider = nodeProvider;

    // Re-establish the domain change and node state change connections
    // for the newly selected storage domain
    m_DomainChangeListener = new OverallHealthDomainChangeListener();
    nodeProvider.addDomainChangeListener (m_DomainChangeListener);

    m_NodeStateChangeListener = new OverallHealthStateChangeListener();
    nodeProvider.addNodeStateChangeListener (
      m_NodeStateChangeListener);

    // Now that we have the new listeners set, refresh the overall health
    // display on the event thread.
    refreshNodeStateCounters ();
    SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
  }

  /**
   * Remove the overall health status listeners.
   */
  public void removeOverallHealthListeners(NodeProvider nodeProvider)
  {
    /* Remove the domain change and node state change connections */
    if (m_DomainChangeListener != null)
    {
      nodeProvider.removeDomainChangeListener(m_DomainChangeListener);
      m_DomainChangeListener = null;
    }
    if (m_NodeStateChangeListener != null)
    {
      nodeProvider.removeNodeStateChangeListener(m_NodeStateChangeListener);
      m_NodeStateChangeListener = null;
    }
  }


  /** 
   * Updates all the overall health status displays.
   */
  public synchronized void updateOverallHealthStatusDisplay() {

    // For diagnosis trace debug only
    Trace.getComponent(33).println(Level.INFO,
      "Overall health update, #unresponsive = %d\n",
      new Integer(m_NumberUnresponsiveDevices));
    Trace.getComponent(33).println(Level.INFO,
      "Overall health update, #optimal = %d\n",
      new Integer(m_NumberOptimalDevices));
    Trace.getComponent(33).println(Level.INFO,
      "Overall health update, #need attn = %d\n",
      new Integer(m_NumberNeedsAttentionDevices));
    Trace.getComponent(33).println(Level.INFO,
      "Overall health update, #unsupported = %d\n",
      new Integer(m_NumberUnsupportedDevices));
    Trace.getComponent(33).println(
      Level.INFO,
      "Overall health update, #unmanageable = %d\n",
      new Integer(m_NumberUnmanageableDevices));

    if (m_ShowInitLabel)
    {
      m_InitializationLabel.setVisible(true);
      /* If we're waiting for a new storage array to finish discovering,
       * then we want to only show the initialization icon. By hiding
       * the other icons, we ensure that a user won't panic or misinterpret
       * the icons that indicate an error state. */
      m_UnresponsiveLabel.setVisible(false);
      m_NeedsAttentionLabel.setVisible(false);
      m_OptimalLabel.setVisible(false);
      m_UnsupportedArrayLabel.setVisible(false);
      revalidate();
      return;
    }

    m_InitializationLabel.setVisible(false);

    // If there are any unresponsive storage arrays, turn on the icon
    if (m_NumberUnresponsiveDevices > 0) {
      m_UnresponsiveLabel.setVisible(true);
    } else {
      m_UnresponsiveLabel.setVisible(false);
    }

    // If there are any optimal storage arrays, turn on the icon
    if (m_NumberOptimalDevices > 0) {
      m_OptimalLabel.setVisible(true);
    } else {
      m_OptimalLabel.setVisible(false);
    }

    // If there are any storage arrays that need attention, turn on the icon
    if (m_NumberNeedsAttentionDevices > 0) {
      m_NeedsAttentionLabel.setVisible(true);
    } else {
      m_NeedsAttentionLabel.setVisible(false);
    }

    // If there are any unsupported or unmanageable storage arrays, turn on the icon
    if (m_NumberUnsupportedDevices > 0 || m_NumberUnmanageableDevices > 0) {
      m_UnsupportedArrayLabel.setVisible(true);
    } else {
      m_UnsupportedArrayLabel.setVisible(false);
    }

    // Finally, revalidate the panel
    revalidate();

  }  // endof updateOverallHealthStatusDisplay

  /**
   * Turn on/off initialization label.
   *
   * @param show  a boolean bit. True indicates showing the label,
   *   false indicates hiding it.
   */
  public void showInitializationLabel(boolean show) {
    m_ShowInitLabel = show;
  }

  /**
   * Iterate through all the storage arrays and refresh the counter
   * of the number of storage arrays in each state.
   */
  private synchronized void refreshNodeStateCounters()
  {
    m_NumberOptimalDevices = 0;
    m_NumberNeedsAttentionDevices = 0;
    m_NumberUnresponsiveDevices = 0;
    m_NumberUnsupportedDevices = 0;
    m_NumberUnmanageableDevices = 0;

    DomainNode [] allNodes = m_NodeProvider.getNodes();

    for (int j = 0; j < allNodes.length; j++)
    {
      // Only storage array nodes (type 2) are counted
      if (allNodes[j].getNodeType() == DomainNode.NODE_TYPE_SADEVICE_NODE)
        incrementNodeStateCounters (allNodes[j].getStatus());
    }
    updateTooltips ();
  }

  /**
   * Increment the node state counter for the specified node state.
   *
   * @param nodeStatus  a status
   */
  private void incrementNodeStateCounters(int nodeStatus)
  {
    switch (nodeStatus) {
    case 1:
      m_NumberOptimalDevices++;
      Trace.getComponent(33).println(Level.INFO,
        "Increment optimal count to %d\n",
         new Integer(m_NumberOptimalDevices));
      break;
    case 2:
      m_NumberNeedsAttentionDevices++;
      Trace.getComponent(33).println(Level.INFO,
        "Increment needs attn count to %d\n",
         new Integer(m_NumberNeedsAttentionDevices));
      break;
    case 3:
      Trace.getComponent(33).println(Level.INFO,
        "Fixing nodes are not displayed.\n");
      break;
    case 4:
      m_NumberUnresponsiveDevices++;
      Trace.getComponent(33).println(Level.INFO,
        "Increment unresponsive count to %d\n",
         new Integer(m_NumberUnresponsiveDevices));
      break;
    case 5:
      m_NumberUnsupportedDevices++;
      Trace.getComponent(33).println(Level.INFO,
        "Increment unsupported count to %d\n",
         new Integer(m_NumberUnsupportedDevices));
      break;
    case 7:
      m_NumberUnmanageableDevices++;
      Trace.getComponent(33).println(Level.INFO,
        "Increment ununmanageable count to %d\n",
         new Integer(m_NumberUnmanageableDevices));
      break;
    default:
      Trace.getComponent(33).println(Level.SEVERE,
        "Unexpected DomainNode status of :", nodeStatus);

    }
  }

  /**
   * Refresh the tooltips for the overall health icons.
   */
  private void updateTooltips() {

    Object [] argument = new Object[1];

    // Update the tool tip for the Needs Attention label
    if (m_NumberNeedsAttentionDevices > 0) {
      if (m_NumberNeedsAttentionDevices > 1) {
        argument[0] = String.valueOf(m_NumberNeedsAttentionDevices);
        m_NeedsAttentionLabel.setToolTipText(MessageFormat.format(
            Resource.getString("TOOL_TIP_OVERALL_HEALTH_STATUS_NEEDS_ATTENTION"),
            argument));
      } else {
        m_NeedsAttentionLabel.setToolTipText(Resource.getString(
            "TOOL_TIP_OVERALL_HEALTH_STATUS_ONE_NEEDS_ATTENTION"));
      }
    }
    // Update the tool tip for the Optimal status label
    if (m_NumberOptimalDevices > 0) {
      if (m_NumberOptimalDevices > 1) {
        argument[0] = String.valueOf(m_NumberOptimalDevices);
        m_OptimalLabel.setToolTipText(MessageFormat.format(
            Resource.getString("TOOL_TIP_OVERALL_HEALTH_STATUS_OPTIMAL"),
            argument));
      } else {
        // This will be grammatically correct.
        m_OptimalLabel.setToolTipText(Resource.getString(
            "TOOL_TIP_OVERALL_HEALTH_STATUS_ONE_OPTIMAL"));
      }
    }
    // Update the tool tip for the Unresponsive label
    if (m_NumberUnresponsiveDevices > 0) {
      if (m_NumberUnresponsiveDevices > 1) {
        argument[0] = String.valueOf(m_NumberUnresponsiveDevices);
        m_UnresponsiveLabel.setToolTipText(MessageFormat.format(
            Resource.getString(
                "TOOL_TIP_OVERALL_HEALTH_STATUS_UNRESPONSIVE"),
            argument));
      } else {
        m_UnresponsiveLabel.setToolTipText(Resource.getString(
            "TOOL_TIP_OVERALL_HEALTH_STATUS_ONE_UNRESPONSIVE"));
      }
    }
    // Update the tool tip for the Unsupported label
    if (m_NumberUnsupportedDevices > 0 || m_NumberUnmanageableDevices > 0) {
      if (m_NumberUnsupportedDevices + m_NumberUnmanageableDevices > 1) {
        argument[0] = String.valueOf(m_NumberUnsupportedDevices +
            m_NumberUnmanageableDevices);
        m_UnsupportedArrayLabel.setToolTipText(MessageFormat.format(
            Resource.getString("TOOL_TIP_UNSUPPORTED_ARRAY"),
            argument));
      } else {
        m_UnsupportedArrayLabel.setToolTipText(Resource.getString(
            "TOOL_TIP_ONE_UNSUPPORTED_ARRAY"));
      }
    }
  }

  private void updateHealthStatus() {
    new Thread(OverallHealthStatusUpdate.class.getName())
    {
      @Override
      public void run()
      {
        refreshNodeStateCounters();
        SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
      }
    }.start();
  }

  private class OverallHealthStateChangeListener
      implements NodeStateChangeListener
  {
    @Override
    public void nodeStateChanged (NodeStateChangeEvent event)
    {

      // Event type 2 signals a node state change
      if (event.getEventType() == NodeStateChangeEvent.NODE_STATE_CHANGE_EVENT)
      {
        updateHealthStatus ();
      }
    }
  }

  private class OverallHealthDomainChangeListener
      implements DomainChangeListener
  {
    @Override
    public void domainChanged (DomainChangeEvent evt)
    {
      updateHealthStatus ();
    }
  }

  class OverallHealthStatusUpdate implements Runnable {
    public OverallHealthStatusUpdate() { }
    @Override
    public void run() {
      updateOverallHealthStatusDisplay();
    }
  }

} // endof OverallHealthStatusPanel
