package zaltevo.v1084api04.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.symbol.CheckedPendingHost;
import zaltevo.v1084api04.symbol.HostPortRef;
import zaltevo.v1084api04.symbol.HostRef;
import zaltevo.v1084api04.symbol.MatchedPendingHost;
import zaltevo.v1084api04.symbol.PendingHost;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UnmatchedPendingHost;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class TopologyResolutionContentPanel extends ContentPanel implements ActionListener, ListSelectionListener, UserInterfaceConstants
{

  private final static String TOPOLOGY_CONFLICTS_HEADING_HTML = "topologyConflictsHeading.html";

  private final static String TOPOLOGY_CONFLICTS_HTML = "topologyConflicts.html";

  private final static String LABEL_MARGINS_STYLE_SHEET = "p { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 } " +
                                                          "body { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 } " +
                                                          "ol {margin-top: 10; margin-bottom: 10; margin-left: 16; list-style-type: decimal}";

  /**
   * A stylesheet used to set the editor pane font family and size.
   * 0 - font family
   * 1 - font size.
   */
  private final static String FONT_STYLE_SHEET = "body '{' font-family: {0}; font-size: {1}pt }";

  private final static String BR_TAG = "<br>";

  private final static String COMPLEX_CARD = "Complex";

  private final static String SIMPLE_CARD = "Simple";

  private final static String ADD_HOST_PORT = "addHostPort";
  private final static String REMOVE_HOST_PORT = "removeHostPort";
  private final static String REPLACE_HOST_PORT = "replaceHostPort";
  
  private final static String HTML_START_TAG = "<html>";

  public class CheckedPendingHostCellRenderer extends DefaultListCellRenderer 
  {
	    public Component getListCellRendererComponent(JList list, Object value,int index, boolean isSelected, boolean cellHasFocus)  
	    {
	        String newValue;
	        if(value instanceof CheckedPendingHost)
	        {
	        	CheckedPendingHost newHost = (CheckedPendingHost)value;
	        	PendingHost pendingHost = getPendingHost(newHost);
	        	if(pendingHost != null)
	        	{
	        		newValue = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
	        	}
	        	else
	        	{
	        		newValue = value.toString();
	        	}
	        }
	        else
	        {
	        	newValue = value.toString();
	        }
	        return super.getListCellRendererComponent(list, newValue, index, isSelected,cellHasFocus);
	    }
  }

  private JList m_CheckedPendingHostList;

  private JLabel m_ComplexIssueListLabel;

  private JPanel m_ComplexIssuePanel;

  private JPanel m_DescriptionPanel;

  private JPanel m_DetailsPanel;

  private JPanel m_DetectedConfigurationPanel;

  private JPanel m_ExistingConfigurationPanel;

  private StorageArrayFacade m_Facade;

  @SuppressWarnings("unchecked")
private Map m_HostsWithConflictingHostPorts = new HashMap();

  private boolean m_IsComplexIssue;

  private Window m_ParentWindow;

  private JButton m_ResolveButton;

  private String m_SimpleIssueDescription;

  private JLabel m_SimpleIssueLabel;

  private JPanel m_SimpleIssuePanel;

  private final static int PREFERRED_HEIGHT = 550;

  private final static int PREFERRED_WIDTH = 750;

  private final static double LOCATION_WEIGHT = 0.4;

  private final static String SECTION_BACKGROUND_COLOR_NAME = "window";

  private final static Dimension SMALL_PREFERRED_SIZE = new Dimension(1,1);

  /**
   * Constructor
   *
   * @param facade The StorageArrayFacade to get information from and to perform operations on.
   * @param parent The frame that this frame is the child of.
   */
  @SuppressWarnings("unchecked")
public TopologyResolutionContentPanel(StorageArrayFacade facade, Window parent, boolean showingInDialog)
  {
    super(showingInDialog);
    //Save off some variables and state.
    m_Facade = facade;
    //Do the layout.
    this.setLayout(new BorderLayout());
    //Add the list of hosts to resolve the issues for.
    JPanel listPanel = new JPanel();
    listPanel.setLayout(new BorderLayout());
    JLabel hostsLabel = new JLabel(Resource.getString("RESOLUTION_HOSTS"));
    hostsLabel.setIconTextGap(0);
    hostsLabel.setFont(hostsLabel.getFont().deriveFont(Font.BOLD));
    listPanel.add(hostsLabel, BorderLayout.NORTH);
    //Create the host list component.
    m_CheckedPendingHostList = new JList(new DefaultListModel());
    m_CheckedPendingHostList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	
    m_CheckedPendingHostList.setCellRenderer(new CheckedPendingHostCellRenderer());
    m_CheckedPendingHostList.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
    //Ensure the scroller retains a minimum size.
    JScrollPane scroller = new JScrollPane(m_CheckedPendingHostList);
    scroller.setPreferredSize(SMALL_PREFERRED_SIZE);
    //Add the scroller to the panel.
    listPanel.add(scroller);
    //The details section.
    JPanel detailsPanel = new JPanel();
    detailsPanel.setLayout(new BorderLayout());
    JLabel detailsLabel = new JLabel(Resource.getString("RESOLUTION_DETAILS"));
    detailsLabel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
    detailsLabel.setFont(detailsLabel.getFont().deriveFont(Font.BOLD));
    detailsPanel.add(detailsLabel, BorderLayout.NORTH);
    detailsPanel.add(
      createDetailsPanel());
    //The issue description section.
    JPanel descriptionPanel = new JPanel();
    descriptionPanel.setLayout(new BorderLayout());
    descriptionPanel.setOpaque(false);
    JLabel issueLabel = new JLabel(Resource.getString("RESOLUTION_ISSUE_DESCRIPTION"));
    issueLabel.setFont(issueLabel.getFont().deriveFont(Font.BOLD));
    descriptionPanel.add(issueLabel, BorderLayout.NORTH);
    descriptionPanel.add(createDescriptionPanel());
    //Layout all of these components.
    JSplitPane horizontalSplitPane =
      new JSplitPane(
        JSplitPane.HORIZONTAL_SPLIT, listPanel, detailsPanel);
    horizontalSplitPane.setResizeWeight(LOCATION_WEIGHT);
    horizontalSplitPane.setDividerLocation(LOCATION_WEIGHT);
    horizontalSplitPane.setBorder(null);
    JSplitPane verticalSplitPane =
      new JSplitPane(
        JSplitPane.VERTICAL_SPLIT, horizontalSplitPane, descriptionPanel);
    verticalSplitPane.setBorder(null);
    verticalSplitPane.setOpaque(false);
    verticalSplitPane.setResizeWeight(LOCATION_WEIGHT);
    verticalSplitPane.setDividerLocation(LOCATION_WEIGHT);
    this.add(verticalSplitPane);
    //Add the selection listener.
    m_CheckedPendingHostList.addListSelectionListener(this);
    //Find the hosts with a conflict and fill the list.
    new GetCheckedPendingHostsTask(parent).start();
    //Listen for the resolve button.
    m_ResolveButton.addActionListener(this);
    this.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
  }

  /**
   * actionPerformed
   *
   * @param e the event that has occurred.
   */
  public void actionPerformed(final ActionEvent e)
  {
    final String actionCommand = e.getActionCommand();
    new BackgroundTaskAdapter(this.getParentWindow())
    {
      public void handleException(Exception ex)
      {
        recheckTopology();
      }

      public void passwordCancel()
      {
      }
      
      public void performOp() throws Exception
      {
        resolveSimpleIssue(actionCommand);
      }

      public void success()
      {
        MessageBox messageBox =
          new MessageBox(
            TopologyResolutionContentPanel.this.getParentWindow(),
            Resource.getString("RESOLUTION_ISSUE_RESOLVED_TITLE"),
            Resource.getString("RESOLUTION_ISSUE_RESOLVED_MESSAGE"),
            3, 4, 10);
        messageBox.addWindowListener(
          new WindowAdapter()
          {
            public void windowClosed(WindowEvent e)
            {
              recheckTopology();
            }
          });
        messageBox.setVisible(true);
      }
    }.start();
  }

  public void valueChanged(ListSelectionEvent e)
  {
    if(!e.getValueIsAdjusting())
    {
      CheckedPendingHost selectedHost = (CheckedPendingHost)m_CheckedPendingHostList.getSelectedValue();
      m_HostsWithConflictingHostPorts.clear();
      m_IsComplexIssue = false;
      if (selectedHost != null)
      {
        try
        {
          findHostsWithConflictingHostPorts(selectedHost);
          updatePendingConfiguration(selectedHost);
          updateExistingConfiguration(selectedHost);
          updateIssueDescription(selectedHost);
        }
        catch (InvalidConfigurationException exception)
        {
          //Show a modal message box and quit.
          new MessageBox(getParentWindow(),
                         Resource.getString("RESOLUTION_INVALID_CONFIGURATION_TITLE"),
                         Resource.getString("RESOLUTION_INVALID_CONFIGURATION"),
                         18, 4, 10).setVisible(true);
          m_DescriptionPanel.setVisible(false);
          m_DetailsPanel.setVisible(false);
          //The selectionListener fires during valueChanged notifications. We should return as soon as possible.
          revalidate();
          return;
        }
        m_DetailsPanel.setVisible(true);
        m_DescriptionPanel.setVisible(true);
      }
      else
      {
        m_DescriptionPanel.setVisible(false);
        m_DetailsPanel.setVisible(false);
      }

      //Revalidate
      this.revalidate();
    }
  }

  /**
   * Request a re-check for conflicts.
   */
  void recheckTopology()
  {
    new GetCheckedPendingHostsTask(getParentWindow()).start();
  }

  /**
   * Add a section to show the current from the storage arrays view of the given configuration
   *
   * @param configuredHostRef the reference to the configured host contains the identity of the host that is requiring
   * configuration changes.
   */
  private void addExistingConfiguration(HostRef configuredHostRef)
    throws InvalidConfigurationException
  {
    GridBagConstraints constraints = new GridBagConstraints();
    //If the host is not found this information cannot be trusted.
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    if (configuredHostRef == null)
    {
      return;
    }
    HostInfo hostInfo = getHostInfoFor(storageArrayInfo, configuredHostRef);
    List hostPorts = getHostPorts(configuredHostRef);
    constraints.weighty = 1;
    constraints.weightx = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.insets = new Insets(0,0,12,0);
    m_ExistingConfigurationPanel.add(
      new HostConfigurationPanel(hostInfo.getLabel(),
                                 storageArrayInfo.getHostOSType(hostInfo),
                                 hostPorts),
      constraints);
  }


  private void addHostPortsAddedIssue(java.util.List descriptions)
  {
    descriptions.add(Resource.getString("RESOLUTION_HBA_ADDED_COMPLEX"));
    m_ResolveButton.setActionCommand(ADD_HOST_PORT);
    m_SimpleIssueDescription = Resource.getString("RESOLUTION_HBA_ADDED_SIMPLE");
  }

  private void addHostPortsRemovedIssue(java.util.List descriptions)
  {
    descriptions.add(Resource.getString("RESOLUTION_HBA_REMOVED_COMPLEX"));
    m_ResolveButton.setActionCommand(REMOVE_HOST_PORT);
    m_SimpleIssueDescription = Resource.getString("RESOLUTION_HBA_REMOVED_SIMPLE");
  }

  private boolean addHostPortsReplacedIssue(java.util.List descriptions, MatchedPendingHost matchedPendingHost)
  {
    //If the issue is complex don't bother.
    if(!m_IsComplexIssue && descriptions.size() <= 0)
    {
      //The same number of removed and added. We can treat this as a simple case: replace
      if(matchedPendingHost.getMissingPorts().length == matchedPendingHost.getUnconfiguredPorts().length &&
         matchedPendingHost.getMatchingPorts().length > 0)
      {
        m_ResolveButton.setActionCommand(REPLACE_HOST_PORT);
        m_SimpleIssueDescription = Resource.getString("RESOLUTION_HBA_REPLACED_SIMPLE");
        return true;
      }
    }
    return false;
  }

  private ClusterInfo createHostGroup(String groupName) throws Exception {
    m_Facade.createCluster(groupName);
    m_Facade.refresh();
    return getClusterInfoFor(m_Facade.getStorageArrayInfo(), groupName);
  }

  private void removeHostPorts(StorageArrayInfo storageArrayInfo, HostPortRef[] ports) throws Exception 
  {
    //Remove all of the given ports.
    for (int j = 0; j < ports.length; j++)
    {
      HostPortInfo hostPortInfo = getHostPortInfoFor(storageArrayInfo, ports[j]);
      m_Facade.deleteHostPort(hostPortInfo);
    }
    //Do a refresh.
    m_Facade.refresh();
  }

  private void replaceHostPorts(StorageArrayInfo storageArrayInfo, HostPortRef[] ports, SCSIInitiatorPortId[] newPortIds) throws ManagementOperationFailedException
  {
    //We need to ensure the correct number of ports exist else bail.
    String newPortId;
    if(ports.length != newPortIds.length)
    {
      Trace.println(79, "TopologyConflict: Cannot replace ports because the number of " +
                        "missing ports is not equal to the number of new ports.");
      return;
    }
    for(int i = 0; i < ports.length; i++)
    {
      //Retrieve the missing port.
      HostPortInfo portInfo = storageArrayInfo.getHostPortInfoFor(ports[i]);
      //Build the port name for the new id.
      newPortId = SamUtilities.getInitiatorPortName(newPortIds[i]);
      //Give the existing host port the new name and id.
      m_Facade.setHostPortProperties(portInfo, null, newPortId, newPortIds[i]);
    }
    m_Facade.refresh();
  }

  /**
   * Create the panel that describes a complex conflict. The layout of this panel contains a heading describing general
   * conflicts, a label listing the conflicts and a general description of topology conflicts. This method is called by
   * createDescriptionPanel and as such the component returned will always be completely enclosed by the JScrollPane.
   *
   * @return the component to layout into the viewport of the JScrollPane and into the card with the COMPLEX identifier.
   */
  private JPanel createComplexIssuePanel()
  {
    JPanel topologyConflictPanel = new JPanel(new GridBagLayout());
    try
    {
      topologyConflictPanel.setOpaque(false);
      JEditorPane editorPane =
        new JEditorPane(
          Utilities.createLocalizedURL(
            TOPOLOGY_CONFLICTS_HEADING_HTML,
            this.getClass(), ""));
      editorPane.setBorder(null);
      setEditorPaneToLabelStyle(editorPane);
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      topologyConflictPanel.add(editorPane, constraints);
      //Create the label of desc
      m_ComplexIssueListLabel = new JLabel();
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 1;
      constraints.insets = new Insets(0, 0, 0, 0);
      constraints.weightx = 1;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      topologyConflictPanel.add(m_ComplexIssueListLabel, constraints);
      //Create the conflicts part.
      editorPane =
        new JEditorPane(
          Utilities.createLocalizedURL(
            TOPOLOGY_CONFLICTS_HTML,
            this.getClass(), ""));
      editorPane.setBorder(null);
      setEditorPaneToLabelStyle(editorPane);
      constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 2;
      constraints.insets = new Insets(12, 0, 0, 0);
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      topologyConflictPanel.add(editorPane, constraints);
    }
    catch (IOException e)
    {
     Trace.println(79,"Failed to read a topology conflict html file.");
     Trace.printStackTrace(79,e);
    }
    return topologyConflictPanel;
  }

  /**
   * Create the panel to display the components used to describe what the issue with the pending hosts and provide the
   * components that allow the user to resolve the configuration differences. The layout of this panel depends on
   * whether the current pending host issue can be resolved with the one button or not. A card layout is used whenever
   * the panel is laid out.
   *
   * @return the scroller within which all the components should be displayed.
   */
  private JScrollPane createDescriptionPanel()
  {
    //Create both the simple and the complex and put them on a card layout.
    m_DescriptionPanel =
      new ScrollableDescriptionPanel(new CardLayout(6,6));
    m_DescriptionPanel.setOpaque(false);
    //Now create and layout the simple issue panel.
    m_SimpleIssuePanel = createSimpleIssuePanel();
    m_DescriptionPanel.add(m_SimpleIssuePanel, SIMPLE_CARD);
    //Now create and layout the complex issue panel
    m_ComplexIssuePanel = createComplexIssuePanel();
    m_DescriptionPanel.add(m_ComplexIssuePanel, COMPLEX_CARD);
    //Create the scroller.
    JScrollPane scroller = new JScrollPane(m_DescriptionPanel);
    scroller.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
    scroller.getViewport().setOpaque(false);
    //Ensure the scroller retains a minimum size.
    scroller.setPreferredSize(SMALL_PREFERRED_SIZE);
    return scroller;
  }

  /**
   * Create the details panel used to show the current and the expected configuration from the perspective of the
   * hosts. After the panel is created the scroller to display it in is returned.
   *
   * @return the scroller that contains the details panel.
   */
  private JScrollPane createDetailsPanel()
  {
    //Create the details panel.
    m_DetailsPanel = new JPanel(new GridBagLayout());
    //As the details will not always be completely visible this will need to be in a JScrollPane.
    m_DetailsPanel.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
    //Create a label to denote the start of the detected hosts area.
    JLabel detectedLabel = new JLabel(Resource.getString("RESOLUTION_DETECTED_CONFIGURATION_LABEL"));
    GridBagConstraints g = new GridBagConstraints();
    g.gridwidth = GridBagConstraints.REMAINDER;
    g.anchor = GridBagConstraints.NORTHWEST;
    g.insets = new Insets(0, 6, 0, 0);
    m_DetailsPanel.add(detectedLabel, g);
    //Separate the label from the configuration.
    g = new GridBagConstraints();
    g.gridwidth = GridBagConstraints.REMAINDER;
    g.anchor = GridBagConstraints.NORTHWEST;
    g.weightx = 1;
    g.fill = GridBagConstraints.HORIZONTAL;
    g.insets = new Insets(0, 0, 0, 0);
    m_DetailsPanel.add(new JSeparator(), g);
    //A panel in which to show the detected configuration.
    m_DetectedConfigurationPanel = new JPanel(new GridBagLayout());
    m_DetectedConfigurationPanel.setOpaque(false);
    g = new GridBagConstraints();
    g.gridwidth = GridBagConstraints.REMAINDER;
    g.anchor = GridBagConstraints.NORTHWEST;
    g.insets = new Insets(0, 6, 6, 0);
    m_DetailsPanel.add(m_DetectedConfigurationPanel, g);
    //Now the label for the existing configuration.
    detectedLabel = new JLabel(Resource.getString("RESOLUTION_EXISTING_CONFIGURATION_LABEL"));
    g = new GridBagConstraints();
    g.gridwidth = GridBagConstraints.REMAINDER;
    g.anchor = GridBagConstraints.NORTHWEST;
    g.insets = new Insets(0, 6, 0, 0);
    m_DetailsPanel.add(detectedLabel, g);
    //Separate the label from the configuration.
    g = new GridBagConstraints();
    g.gridwidth = GridBagConstraints.REMAINDER;
    g.anchor = GridBagConstraints.NORTHWEST;
    g.weightx = 1;
    g.fill = GridBagConstraints.HORIZONTAL;
    g.insets = new Insets(0, 0, 0, 0);
    m_DetailsPanel.add(new JSeparator(), g);
    //A panel in which to show the existing configuration.
    m_ExistingConfigurationPanel = new JPanel(new GridBagLayout());
    m_ExistingConfigurationPanel.setOpaque(false);
    g = new GridBagConstraints();
    g.insets = new Insets(0, 6, 6, 0);
    g.weightx = 1;
    g.weighty = 1;
    g.fill = GridBagConstraints.HORIZONTAL;
    g.gridwidth = GridBagConstraints.REMAINDER;
    g.anchor = GridBagConstraints.NORTHWEST;
    m_DetailsPanel.add(m_ExistingConfigurationPanel, g);
    //Add these two into a single scroller.
    JScrollPane scroller = new JScrollPane(m_DetailsPanel);
    scroller.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
    scroller.getViewport().setOpaque(false);
    //Ensure the scroller retains a minimum size.
    scroller.setPreferredSize(SMALL_PREFERRED_SIZE);
    return scroller;
  }

  /**
   * Lays out the label used to display the description of a simple conflict and the button used to resolve the issue.
   * Typical conflicts are: host ports added, removed or replaced.
   *
   * @return component that was created to display a simple host conflict and the button used to resolve the issue.
   */
  private JPanel createSimpleIssuePanel()
  {
    JPanel simpleIssuePanel = new JPanel(new GridBagLayout());
    simpleIssuePanel.setOpaque(false);
    m_SimpleIssueLabel = new JLabel();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(0, 0, 6, 0);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.weightx = 1;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    simpleIssuePanel.add(m_SimpleIssueLabel, constraints);
    //Now the button
    m_ResolveButton = new HyperlinkButton(Resource.getString("RESOLUTION_RESOLVE_BUTTON"));
    constraints = new GridBagConstraints();
    constraints.insets = new Insets(0, 0, 0, 0);
    constraints.weighty = 1;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    simpleIssuePanel.add(m_ResolveButton, constraints);
    return simpleIssuePanel;
  }

  /**
   * Counts, for every host configured on the storage array, how many of the conflicting ports of the selected pending
   * host it holds, and stores the counts in m_HostsWithConflictingHostPorts.
   *
   * @param selectedPendingHost The pending host that is selected and whose conflicting host ports are looked up.
   * @throws InvalidConfigurationException If a conflicting host port cannot be found.
   */
  private void findHostsWithConflictingHostPorts(CheckedPendingHost selectedPendingHost)
    throws InvalidConfigurationException
  {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    Integer value;
    HostPortInfo iHostPort;
    HostPortRef[] conflictingPorts;
    //Type 1 is a matched pending host.
    if (selectedPendingHost.getType().getValue() == 1)
    {
      conflictingPorts = selectedPendingHost.getMatchedPendingHost().getConflictingPorts();
    }
    else
    {
      conflictingPorts = selectedPendingHost.getUnmatchedPendingHost().getConflictingPorts();
    }
    //There is no association between host ports and hosts, we will have to get this association.
    for(int i = 0; i < conflictingPorts.length; i++)
    {
      //Get the host of which the port is a part and count the port for it.
      iHostPort = getHostPortInfoFor(storageArrayInfo, conflictingPorts[i]);
      value = (Integer)m_HostsWithConflictingHostPorts.get(iHostPort.getHostRef());
      value = new Integer(value != null ? value.intValue() + 1 : 1);
      m_HostsWithConflictingHostPorts.put(iHostPort.getHostRef(), value);
    }
  }

  private ClusterInfo getClusterInfoFor(StorageArrayInfo storageArrayInfo,
                                             String groupName) throws InvalidConfigurationException 
  {
    ClusterInfo clusterInfo = storageArrayInfo.getClusterInfoFor(groupName);
    if(clusterInfo == null)
    {
      throw new InvalidConfigurationException("Cluster not found.");
    }
    return clusterInfo;
  }

  /**
   * Attempts to retrieve the HostInfo for a HostRef. If the HostRef doesn't retrieve a host info them the configuration
   * is invalid.
   *
   * @param storageArrayInfo the object containing all configured hosts.
   * @param hostRef the host ref containing the reference to the host for which the host info is required.
   * @return the HostInfo object describing the host known to the configuration in the storage array. This method will
   * never return null.
   *
   * @throws InvalidConfigurationException if the storage array does not contain the host for the host ref.
   */
  private HostInfo getHostInfoFor(StorageArrayInfo storageArrayInfo, HostRef hostRef) throws InvalidConfigurationException
  {
    HostInfo hostInfo = storageArrayInfo.getHostInfoFor(hostRef);
    if(hostInfo == null)
    {
      throw new InvalidConfigurationException("Host not found.");
    }
    return hostInfo;
  }

  /**
   * Returns the result of StorageArrayInfo.getHostPortInfoFor(HostPortRef), failing if there is none.
   *
   * @param storageArrayInfo the storage array info which contains all the host port information in order to make a direct
   * reference.
   * @param hostPort the host port in which a reference to the host is actually contained.
   * @return the HostPortInfo describing the current configuration of the host port.
   * @throws InvalidConfigurationException if the host port cannot be found
   */
  private HostPortInfo getHostPortInfoFor(StorageArrayInfo storageArrayInfo, HostPortRef hostPort)
    throws InvalidConfigurationException
  {
    HostPortInfo hostPortInfo = storageArrayInfo.getHostPortInfoFor(hostPort);
    if(hostPortInfo == null)
    {
      throw new InvalidConfigurationException("Host port info not found.");
    }
    return hostPortInfo;
  }

  /**
   * Retrieves all the host ports configured to existing hosts that contains a reference to the host passed in. This is found by
   * looping through all of the host port infos and for each one see if the host ref they hold matches the passed in host.
   *
   * @param hostRef the host to find all the associated host port infos for.
   * @return A list of host port infos with information on each associated host port.
   */
  private java.util.List getHostPorts(HostRef hostRef)
  {
    StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
    java.util.List hostPorts = new ArrayList();
    HostPortInfo[] allHostPorts = arrayInfo.getHostPortInfos();
    for(int i = 0; i < allHostPorts.length; i++)
    {
      if((new ManagementObjectReference(allHostPorts[i].getHostRef().getRefToken())).equals(hostRef))
      {
        hostPorts.add(allHostPorts[i]);
      }
    }
    return hostPorts;
  }

  /**
   * Get the window that contains this content panel. The window is looked up once and then kept.
   *
   * @return the window that owns this panel.
   */
  private Window getParentWindow()
  {
   if(m_ParentWindow == null)
   {
     m_ParentWindow = SwingUtilities.getWindowAncestor(this);
   }
   return m_ParentWindow;
  }

  private PendingHost getPendingHost(CheckedPendingHost checkedPendingHost)
  {
    PendingHost pendingHost = null;
	int checkedHostType = checkedPendingHost.getType().getValue();
	//Type 1 is a matched pending host, type 2 an unmatched one.
	if (checkedHostType == 1)
	{
	  pendingHost = checkedPendingHost.getMatchedPendingHost().getPendingHost();
	}
	else if (checkedHostType == 2)
	{
	  pendingHost = checkedPendingHost.getUnmatchedPendingHost().getPendingHost();
	}
	else
	{
	  Trace.println(79, "TopologyResolutionContentPanel: CheckedPendingHostType is not valid.");
	}
	return pendingHost;    
  }

  /**
   * This method is called only when the user presses the button that indicates a
   * simple resolution can be made.
   * @param actionCommand either {@linkplain #REPLACE_HOST_PORT}, {@linkplain #ADD_HOST_PORT} or
   * {@linkplain #REMOVE_HOST_PORT}
   * @throws Exception If any management object operation fails.
   */
  private void resolveSimpleIssue(String actionCommand)
    throws Exception
  {
    StorageArrayInfo storageArrayInfo;
    CheckedPendingHost selectedHost = (CheckedPendingHost)m_CheckedPendingHostList.getSelectedValue();
    storageArrayInfo = m_Facade.getStorageArrayInfo();
    if (selectedHost != null)
    {
	  if(selectedHost.getType().getValue() == 1)
	  {
        MatchedPendingHost matchedPendingHost = selectedHost.getMatchedPendingHost();
        PendingHost pendingHost = matchedPendingHost.getPendingHost();
        //Fails if the matching configured host no longer exists.
        getHostInfoFor(storageArrayInfo,
                       matchedPendingHost.getMatchingConfiguredHost());

        if(actionCommand == REMOVE_HOST_PORT)
        {
          removeHostPorts(storageArrayInfo, matchedPendingHost.getMissingPorts());
        }
        else if(actionCommand == REPLACE_HOST_PORT)
        {
          replaceHostPorts(storageArrayInfo, matchedPendingHost.getMissingPorts(),
                           matchedPendingHost.getUnconfiguredPorts());
        }
        else if(actionCommand == ADD_HOST_PORT)
        {
          m_Facade.configurePendingHost(pendingHost);
          m_Facade.refresh();
        }
      }
     }
   }

  /**
   * Restyles the editor pane so that it looks like a JLabel that renders HTML.
   *
   * @param editorPane the editor pane which is to be restyled to look like a JLabel that supports HTML.
   */
  private void setEditorPaneToLabelStyle(JEditorPane editorPane)
  {
    HTMLDocument htmlDoc = (HTMLDocument)editorPane.getDocument();
    StyleSheet styleSheet = htmlDoc.getStyleSheet();
    //Set the font style to match the currently running look and feel.
    Font labelFont = editorPane.getFont();
    styleSheet.addRule(MessageFormat.format(FONT_STYLE_SHEET, new Object[] {labelFont.getFamily(), new Integer(labelFont.getSize())}));
    //Set the margins and other html label attributes.
    styleSheet.addRule(LABEL_MARGINS_STYLE_SHEET);
  }

  /**
   * Updates the host configuration panel in the m_ExistingConfigurationPanel to show the current configuration in the
   * storage array.
   *
   * @param currentlySelectedHost the currently selected host contains the host information for which a host configuration panel
   * needs to be shown.
   * @throws InvalidConfigurationException if the configuration is invalid.
   */
  private void updateExistingConfiguration(CheckedPendingHost currentlySelectedHost)
    throws InvalidConfigurationException
  {
    HostRef configuredHost = null;
    int checkedPendingHostType;
    m_ExistingConfigurationPanel.removeAll();
    //This handles the case when all of the pending configurations can be resolved and the list becomes empty.
    if(currentlySelectedHost == null)
    {
      return;
    }
    checkedPendingHostType = currentlySelectedHost.getType().getValue();
    //Only a matched pending host (type 1) has a configured host.
    if(checkedPendingHostType == 1)
    {
      configuredHost = currentlySelectedHost.getMatchedPendingHost().getMatchingConfiguredHost();
    }
    //Create one for this host
    addExistingConfiguration(configuredHost);
    //Now create one for every host that also has a conflicting twin.
    if(m_HostsWithConflictingHostPorts.size() > 0)
    {
      Map.Entry entry;
      Object[] entries = m_HostsWithConflictingHostPorts.entrySet().toArray();
      Arrays.sort(entries, new EntryValueComparator());
      //Add in reverse order so the hosts with the most conflicting ports come first.
      for (int i = entries.length-1; i >= 0; --i)
      {
        entry = (Map.Entry)entries[i];
        configuredHost = (HostRef)entry.getKey();
        addExistingConfiguration(configuredHost);
      }
    }
  }

  /**
   * After a list item is selected this information is added to the description panel property of this class. The issues
   * of the host are collected and the simple or the complex description is shown.
   *
   * @param currentlySelectedHost the host for which the issue description is to be configured to properly describe the issue.
   * @throws InvalidConfigurationException for: invalid configuration
   */
  private void updateIssueDescription(CheckedPendingHost currentlySelectedHost)
    throws InvalidConfigurationException
  {
    java.util.List descriptions = new ArrayList();
    MatchedPendingHost matchedPendingHost;
    int checkedPendingHostType;
    //Sanity checks.
    if(currentlySelectedHost == null)
    {
      return;
    }
    checkedPendingHostType = currentlySelectedHost.getType().getValue();
    if(checkedPendingHostType == 1)
    {
      matchedPendingHost  = currentlySelectedHost.getMatchedPendingHost();
      matchedPendingHost.getPendingHost();
      if(matchedPendingHost.getHostNameChange())
      {
        //This is a complex case and the user needs to delete, create and move the host ports appropriately.
        descriptions.add(Resource.getString("RESOLUTION_HOST_NAME_CHANGED_COMPLEX"));
        m_IsComplexIssue = true;
      }
      if(matchedPendingHost.getConflictingPorts().length > 0)
      {
        descriptions.add(Resource.getString("RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX"));
        m_IsComplexIssue = true;
      }
      if(!addHostPortsReplacedIssue(descriptions, matchedPendingHost)) //This is the simple case and the label is set here.
      {
        //These are in addition to all previous issue descriptions. The simple cases will not be shown if a complex
        //case is detected.
        if(matchedPendingHost.getMissingPorts().length > 0)
        {
          //A port is missing, resolve this by removing the host port.
          addHostPortsRemovedIssue(descriptions);
        }
        if(matchedPendingHost.getUnconfiguredPorts().length > 0)
        {
          //A port is not configured, resolve this by adding the host port.
          addHostPortsAddedIssue(descriptions);
        }
      }
    }
    else if(checkedPendingHostType == 2)
    {
      //Another complex issue.
      descriptions.add(Resource.getString("RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX"));
      m_IsComplexIssue = true;
    }
    //Update the description components.
    updateIssueGUIComponents(descriptions);
  }

  /*
   * Having constructed the contents finally tie this together into the IssueDescription panel.
   */
  private void updateIssueGUIComponents(java.util.List descriptions)
  {
    String listText;
    String formatText;
    if(m_IsComplexIssue || descriptions.size() > 1)
    {
      //Retrieve the complex explanation and the previously constructed list of issues.
      formatText = Resource.getString("RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE");
      //Construct the list passed from the description list.
      StringBuffer buffer = new StringBuffer();
      Iterator iter = descriptions.iterator();
      while(iter.hasNext())
      {
        buffer.append((String)iter.next());
        if(iter.hasNext())
        {
          //Add a line break to all except the last line
          buffer.append(BR_TAG);
        }
      }
      m_ComplexIssueListLabel.setPreferredSize(null);
      listText = MessageFormat.format(formatText, new Object[] {buffer});
      //Show the complex issue panel.
      ((CardLayout)m_DescriptionPanel.getLayout()).show(m_DescriptionPanel, COMPLEX_CARD);
      m_ComplexIssueListLabel.setText(listText);
      //Repaint and return.
      this.validate();
    }
    else
    {
      //Show the simple issue panel
      ((CardLayout)m_DescriptionPanel.getLayout()).show(m_DescriptionPanel, SIMPLE_CARD);
      //If there is only one element in the array then the description we have is the only description we need.
      m_SimpleIssueLabel.setText(HTML_START_TAG + m_SimpleIssueDescription);
      m_DescriptionPanel.validate();
    }
  }

  /**
   * Adds the configuration details for currently selected pending host
   */
  private void updatePendingConfiguration(CheckedPendingHost currentlySelectedHost)
  {
    GridBagConstraints g = new GridBagConstraints();
    m_DetectedConfigurationPanel.removeAll();
	PendingHost pendingHost = getPendingHost(currentlySelectedHost);
    if ((currentlySelectedHost != null) && (pendingHost != null))
    {
      g.weightx = 1;
      g.anchor = GridBagConstraints.NORTHWEST;
      m_DetectedConfigurationPanel.add(
        new HostConfigurationPanel(pendingHost.getHostLabel(),
                                   pendingHost.getHostType(),
                                   pendingHost.getHostPortId()), g);
    }
  }

  /**
   * Retrieves the checked pending hosts that need a resolution and shows them in the host list.
   */
  private class GetCheckedPendingHostsTask extends AbstractTaskAdapter
  {

    private ArrayList mi_CheckedPendingHosts = new ArrayList();

    /**
     * @param parentWindow the parent window which will own this task.
     */
    public GetCheckedPendingHostsTask(Window parentWindow)
    {
      super(parentWindow, new BusyWindow(parentWindow));
    }

    public void handleException(Exception ex)
    {
      //The dialog cannot be shown without hosts to resolve.
      TopologyResolutionContentPanel.this.fireCloseRequested();
    }

    public void passwordCancel()
    {
      Trace.println(79, "Password canceled for getting checked pending hosts");
      TopologyResolutionContentPanel.this.fireCloseRequested();
    }

    public void performOp() throws ManagementOperationFailedException
    {
      CheckedPendingHost[] checkedHosts = TopologyResolutionContentPanel.this.m_Facade.getPendingHosts();
      mi_CheckedPendingHosts.clear();
      for(int i = 0; i < checkedHosts.length; i++)
      {
        //Keep only the checked hosts that have something to resolve.
        int checkedHostType = checkedHosts[i].getType().getValue();
        if(checkedHostType == 2)
        {
          UnmatchedPendingHost unmatchedHost = checkedHosts[i].getUnmatchedPendingHost();
          if(unmatchedHost.getConflictingPorts() != null && unmatchedHost.getConflictingPorts().length > 0)
          {
            mi_CheckedPendingHosts.add(checkedHosts[i]);
          }
        }
        else if(checkedHostType == 1)
        {
          MatchedPendingHost matchedHost = checkedHosts[i].getMatchedPendingHost();
          if(matchedHost.getHostNameChange() || matchedHost.getConflictingPorts().length > 0 ||
             matchedHost.getMissingPorts().length > 0 || matchedHost.getUnconfiguredPorts().length > 0)
          {
            mi_CheckedPendingHosts.add(checkedHosts[i]);
          }
        }
        else
        {
          Trace.println(79, "TopologyResolution:Checked pending hosts type is invalid");
        }
      }
    }

    public void success()
    {
      super.success();
      m_CheckedPendingHostList.setModel(new AbstractListModel()
      {
        public Object getElementAt(int index)
        {
          return mi_CheckedPendingHosts.get(index);
        }

        public int getSize()
        {
          return mi_CheckedPendingHosts.size();
        }
      });
      if(mi_CheckedPendingHosts.size() >= 1)
      {
        m_CheckedPendingHostList.setSelectedIndex(0);
      }
      if(!TopologyResolutionContentPanel.this.isShowing())
      {
        TopologyResolutionContentPanel.this.fireReadyToDisplay();
      }
    }
  }

  private class EntryValueComparator implements Comparator
  {
    /**
     * @param o1 first object
     * @param o2 second object
     * @return a value less than zero if o1 is less than o2, a value greater than zero if o1 is greater than o2 and zero if they
     * are equal.
     */
    public int compare(Object o1, Object o2)
    {
      Map.Entry entry1 = (Map.Entry)o1;
      Map.Entry entry2 = (Map.Entry)o2;
      Comparable comparator1 = ((Comparable)entry1.getValue());
      int ret = comparator1.compareTo(entry2.getValue());
      return ret;
    }
  }

  private class ScrollableDescriptionPanel extends JPanel implements Scrollable
  {

    private final static int PREFERRED_SIZE_OUTSET = 10;

    private final static int SCROLL_UNIT_DIVISOR = 10;

    public ScrollableDescriptionPanel(LayoutManager lm)
    {
      super(lm);
    }

    public boolean getScrollableTracksViewportHeight()
    {
      JComponent currentlyVisibleComponent;
      if(m_SimpleIssuePanel.isShowing())
      {
        currentlyVisibleComponent = m_SimpleIssuePanel;
      }
      else
      {
        currentlyVisibleComponent = m_ComplexIssuePanel;
      }
      //Track the viewport height only while the visible panel fits into it.
      if((this.getParent() instanceof JViewport) &&
         ((JViewport)this.getParent()).getHeight() >= currentlyVisibleComponent.getPreferredSize().height+PREFERRED_SIZE_OUTSET)
      {
        return true;
      }
      return false;
    }

    public boolean getScrollableTracksViewportWidth()
    {
      return true;
    }

    public Dimension getPreferredScrollableViewportSize()
    {
      if(m_ComplexIssuePanel.isShowing())
      {
        return m_ComplexIssuePanel.getPreferredSize();
      }
      return m_SimpleIssuePanel.getPreferredSize();
    }

    public int getScrollableBlockIncrement(Rectangle rectangle, int orientation, int direction)
    {
      if(orientation == SwingConstants.VERTICAL)
      {
        return rectangle.height;
      }
      return rectangle.width;
    }

    public int getScrollableUnitIncrement(Rectangle rectangle, int orientation, int direction)
    {
      switch(orientation)
      {
        case SwingConstants.HORIZONTAL:
          return rectangle.width / SCROLL_UNIT_DIVISOR;
        case SwingConstants.VERTICAL:
          return rectangle.height / SCROLL_UNIT_DIVISOR;
        default:
          throw new IllegalArgumentException("Invalid orientation: " + orientation);
      }
    }

    public Dimension getPreferredSize()
    {
      Dimension size;
      if(m_SimpleIssuePanel.isShowing())
      {
        size = m_SimpleIssuePanel.getPreferredSize();
      }
      else
      {
       size = m_ComplexIssuePanel.getPreferredSize();
      }
      return new Dimension(size.width+PREFERRED_SIZE_OUTSET, size.height+PREFERRED_SIZE_OUTSET);
    }
  }

  private class InvalidConfigurationException extends Exception
  {

    /**
     * @param message the detail message
     */
    public InvalidConfigurationException(String message)
    {
      super(message);
    }
  }

}
