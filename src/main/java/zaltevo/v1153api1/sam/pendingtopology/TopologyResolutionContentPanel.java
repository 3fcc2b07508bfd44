package zaltevo.v1153api1.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.LocaleUtilities;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.CheckedPendingHost;
import zaltevo.v1153api1.symbol.CheckedPendingHostType;
import zaltevo.v1153api1.symbol.HostPortRef;
import zaltevo.v1153api1.symbol.HostRef;
import zaltevo.v1153api1.symbol.MatchedPendingHost;
import zaltevo.v1153api1.symbol.PendingHost;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.UnmatchedPendingHost;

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
import java.net.URL;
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

/**
 * Allows the user to resolve conflicts and topology changes between
 * the auto-configurable topology and the configured topology.
 */
public class TopologyResolutionContentPanel extends ContentPanel implements ActionListener, ListSelectionListener, UserInterfaceConstants
{
    private Window m_ParentWindow;
    
    
    private JPanel m_DescriptionPanel;
    private JPanel m_DetectedConfigurationPanel;
    private JPanel m_ExistingConfigurationPanel;
    private JPanel m_DetailsPanel;    
    private JList m_CheckedPendingHostList;
    private JPanel m_ComplexIssuePanel;
    private JLabel m_ComplexIssueListLabel;
    private JButton m_ResolveButton;
    private JLabel m_SimpleIssueLabel;
    private JPanel m_SimpleIssuePanel;
    

    private String m_SimpleIssueDescription;
    private boolean m_IsComplexIssue;    
    private StorageArrayFacade m_Facade;

    /**
     * Keeps a list of hosts and the number of conflicts for that host, which is
     * used to show the existing configuration for a selected host.
     */
    private Map m_HostsWithConflictingHostPorts = new HashMap();

    private static final String SIMPLE_CARD = "Simple";
    private static final String COMPLEX_CARD = "Complex";
    private static final String BR_TAG = "<br>";
    private static final String FONT_STYLE_SHEET =
        "body '{' font-family: {0}; font-size: {1}pt }";   
    private static final String LABEL_MARGINS_STYLE_SHEET =
        "p { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 } " +
        "body { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 } " +
        "ol {margin-top: 10; margin-bottom: 10; margin-left: 16; list-style-type: decimal}";
    private static final String TOPOLOGY_CONFLICTS_HTML = "topologyConflicts.html";    
    private static final String TOPOLOGY_CONFLICTS_HEADING_HTML =
        "topologyConflictsHeading.html";
    private static final int PREFERRED_HEIGHT = 550;
    private static final int PREFERRED_WIDTH = 750; 
    private static final double LOCATION_WEIGHT = .4;        
    private static final String HTML_START_TAG = "<html>";
    private static final String ADD_HOST_PORT = "addHostPort";
    private static final String REMOVE_HOST_PORT = "removeHostPort";
    private static final String REPLACE_HOST_PORT = "replaceHostPort";    
    private static final String SECTION_BACKGROUND_COLOR_NAME = "window";     
    private static final Dimension SMALL_PREFERRED_SIZE = new Dimension(1, 1);

    /**
     * Constructs the topology resolution content panel
     * @param facade The facade for retrieving array information  
     * @param parentWindow The parent window for this dialog
     * @param isEmbedded Whether this content panel is embedded
     */
    public TopologyResolutionContentPanel(StorageArrayFacade facade,
                                          Window parentWindow, boolean isEmbedded)
    {            
        super(isEmbedded);
        m_Facade = facade;        
        setLayout(new BorderLayout());        
        JPanel hostSectionPanel = new JPanel();

        hostSectionPanel.setLayout(new BorderLayout());        
        JLabel hostSection = new JLabel(Resource.getString("RESOLUTION_HOSTS"));

        hostSection.setIconTextGap(0);
        hostSection.setFont(hostSection.getFont().deriveFont(Font.BOLD));
        hostSectionPanel.add(hostSection,BorderLayout.NORTH);

        m_CheckedPendingHostList = new JList(new DefaultListModel());
        m_CheckedPendingHostList.setSelectionMode(
            ListSelectionModel.SINGLE_SELECTION);
        m_CheckedPendingHostList.setCellRenderer(
            new CheckedPendingHostCellRenderer());
        m_CheckedPendingHostList.setBackground(
            UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
        JScrollPane pane = new JScrollPane(m_CheckedPendingHostList);

        // Hack for what should be a negative preferred size for the scroll 
        // pane, but due to min/max issues of GridBagLayouts cannot really be 
        // one.
        pane.setPreferredSize(SMALL_PREFERRED_SIZE);
        hostSectionPanel.add(pane);


        JPanel detailsPanel = new JPanel();
        
        detailsPanel.setLayout(new BorderLayout());
       
        JLabel detailsLabel = new JLabel(Resource.getString("RESOLUTION_DETAILS"));

        detailsLabel.setBorder(BorderFactory.createEmptyBorder(0,6,0,0));        
        detailsLabel.setFont(detailsLabel.getFont().deriveFont(Font.BOLD));
        detailsPanel.add(detailsLabel,BorderLayout.NORTH);        
        detailsPanel.add(createDetailsPanel(), BorderLayout.CENTER);

        JPanel descriptionPanel = new JPanel();
        
        descriptionPanel.setLayout(new BorderLayout());
        descriptionPanel.setOpaque(false);
        
        JLabel descriptionTitle = new JLabel(
            Resource.getString("RESOLUTION_ISSUE_DESCRIPTION"));

        descriptionTitle.setFont(descriptionTitle.getFont().deriveFont(
            Font.BOLD));
        
        descriptionPanel.add(descriptionTitle, BorderLayout.NORTH);   
        descriptionPanel.add(createDescriptionPanel(), BorderLayout.CENTER);
        
        // Top panel split containing the topology and details
        JSplitPane topPanelSplit = new JSplitPane(
            JSplitPane.HORIZONTAL_SPLIT, hostSectionPanel, detailsPanel);
        topPanelSplit.setResizeWeight(LOCATION_WEIGHT);
        topPanelSplit.setDividerLocation(LOCATION_WEIGHT);
        topPanelSplit.setBorder(null);
        
        // Whole panel split containing the top panel and bottom panel
        JSplitPane fullPanelSplit = new JSplitPane(
            JSplitPane.VERTICAL_SPLIT, topPanelSplit, descriptionPanel);
        
        fullPanelSplit.setBorder(null);
        fullPanelSplit.setOpaque(false);
        fullPanelSplit.setResizeWeight(LOCATION_WEIGHT);
        fullPanelSplit.setDividerLocation(LOCATION_WEIGHT);
               
        add(fullPanelSplit);
        
        m_CheckedPendingHostList.addListSelectionListener(this);     
        
        new GetCheckedPendingHostsTask(parentWindow).start();
   
        // Listens for the resolve button to be pushed
        m_ResolveButton.addActionListener(this);
        
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
    }

    /**
     * Resolves the issue when the resolve button is pushed.
     *
     * @param event The resolve button triggering the action performed
     */
    public void actionPerformed(ActionEvent event)
    {
        final String actionCommand = event.getActionCommand();                
        
        new BackgroundTaskAdapter(getParentWindow())
        {
            public void handleException(Exception exception)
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
                MessageBox messageBox = new MessageBox(
                    TopologyResolutionContentPanel.this.getParentWindow(), 
                    Resource.getString("RESOLUTION_ISSUE_RESOLVED_TITLE"), 
                    Resource.getString("RESOLUTION_ISSUE_RESOLVED_MESSAGE"),
                    3,
                    4,
                    10);                     
                
                messageBox.addWindowListener(
                    new WindowAdapter()
                    {
                        public void windowClosed(WindowEvent event)
                        {
                            recheckTopology();
                        }
                    }
                );   
                messageBox.setVisible(true);                
            }
        }.start();    
    }    

    /**
     * Represents a checked pending host in a meaningful way, which is used
     * in the list of pending hosts.
     */
    public class CheckedPendingHostCellRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list,
                                                      Object value, int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            String labelName;
            
            if (value instanceof CheckedPendingHost)
            {
                CheckedPendingHost checkedPendingHost = 
                    (CheckedPendingHost)value;
                PendingHost pendingHost = getPendingHost(checkedPendingHost);
                
                if (pendingHost != null)
                {
                    labelName = UnicodeTranslator.getString(
                        pendingHost.getHostLabel().getValue());
                }
                else
                {
                    labelName = value.toString();
                }
            }
            else
            {
                labelName = value.toString();
            }  
            return super.getListCellRendererComponent(list, labelName, index,
                isSelected, cellHasFocus);
        }
    }  
    
    /**
     * Continuously listens for a selection of a host to update the description
     * panel, detected configuration panel, and the existing configuration
     * panel.
     * @param event The list containing the pending hosts
     */
    public void valueChanged(ListSelectionEvent event)
    {
        if (!event.getValueIsAdjusting())
        {
            CheckedPendingHost selectedHost = 
                (CheckedPendingHost)m_CheckedPendingHostList.getSelectedValue();         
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
                catch (InvalidConfigurationException e)
                {
                    /* If the any of the configuration fails to show, then do
                     * not show details or more information for the selected
                     * host.  No configuration panels can be filled if any of
                     * the configuration panel is invalid  */
                    MessageBox messageBox = new MessageBox(getParentWindow(), 
                        Resource.getString("RESOLUTION_INVALID_CONFIGURATION_TITLE"), 
                        Resource.getString("RESOLUTION_INVALID_CONFIGURATION"),
                        18, 
                        4,
                        10);
                    messageBox.setVisible(true);
                    
                    m_DescriptionPanel.setVisible(false);
                    m_DetailsPanel.setVisible(false);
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
            revalidate();
        }
    }
    
    /**
     * Rechecks the topology    
     */   
    void recheckTopology()
    {
        new GetCheckedPendingHostsTask(getParentWindow()).start();
    }
    
    /**
     * Add an existing configuration to the panel.  If the selected host
     * does not exist, no existing configuration is shown.
     * @param hostReference The host for which to infer host ports.
     */
    private void addExistingConfiguration(HostRef hostReference) 
                                          throws InvalidConfigurationException
    {
        GridBagConstraints constraints = new GridBagConstraints();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        
        if (hostReference == null)
        {
            return; // Do not fill existing configuration.        
        }     
        HostInfo hostInfo = getHostInfoFor(storageArrayInfo, hostReference);
        List hostPorts = getHostPorts(hostReference);
                                
        constraints.weighty = 1;
        constraints.weightx = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 12, 0);
        
        // Add the existing host as a host configuration panel
        m_ExistingConfigurationPanel.add(new HostConfigurationPanel(
            hostInfo.getLabel(), 
            storageArrayInfo.getHostOSType(hostInfo), 
            hostPorts), constraints);            
    }

    /**
     * Updates the issue description to include the HostPortsAdded issue.
     * 
     * @param complexIssues A list of complex issues to which to add any complex
     * issues updated
     */
    private void addHostPortsAddedIssue(List complexIssues)
    {
        complexIssues.add(Resource.getString("RESOLUTION_HBA_ADDED_COMPLEX"));
        m_ResolveButton.setActionCommand(ADD_HOST_PORT);           
        m_SimpleIssueDescription = 
            Resource.getString("RESOLUTION_HBA_ADDED_SIMPLE");   
    }

    /**
     * Updates the issue description to include the HostPortsRemoved issue.
     * 
     * @param complexIssues A list of complex issues to which to add any complex
     * issues updated
     */
    private void addHostPortsRemovedIssue(List complexIssues)
    {
        complexIssues.add(Resource.getString(
            "RESOLUTION_HBA_REMOVED_COMPLEX"));
        m_ResolveButton.setActionCommand(REMOVE_HOST_PORT);           
        m_SimpleIssueDescription = 
            Resource.getString("RESOLUTION_HBA_REMOVED_SIMPLE"); 
    }

    /**
     * Updates the issue description to include the HostPortsReplaced issue.
     * 
     * @param complexIssues A list of complex issues to which to add any complex
     * issues updated
     * @param matchedPendingHost The host that is an exact match with the
     * configuration
     * @return true if the replaced host ports issue applies, false
     * otherwise
     */
    private boolean addHostPortsReplacedIssue(List complexIssues,
                                              MatchedPendingHost matchedPendingHost)
    {
        boolean bConfigurationIssueAdded = 
            !m_IsComplexIssue &&
            complexIssues.size() <= 0 &&
            matchedPendingHost.getMissingPorts().length == 
            matchedPendingHost.getUnconfiguredPorts().length &&
            matchedPendingHost.getMatchingPorts().length > 0;
        
        if(bConfigurationIssueAdded)
        {
            m_ResolveButton.setActionCommand(REPLACE_HOST_PORT);  
            m_SimpleIssueDescription =
                Resource.getString("RESOLUTION_HBA_REPLACED_SIMPLE");                   
        }
        return bConfigurationIssueAdded;
    }
    
    /**
     * Creates a host group with the given name and returns its cluster
     * information.
     * @param clusterName The hostgroup name for the cluster
     */
    private ClusterInfo createHostGroup(String clusterName) throws Exception
    {
        m_Facade.createCluster(clusterName);  
        m_Facade.refresh();
        
        return getClusterInfoFor(m_Facade.getStorageArrayInfo(), clusterName);
    }
    
    /**
     * Removes the set of HostPortInfo in the storage array for the specified
     * hostPortRefs
     * @param hostPortRefs An array of host port references for which to remove
     * the host port information.
     */
    private void removeHostPorts(StorageArrayInfo storageArrayInfo,
                                 HostPortRef[] hostPortRefs) throws Exception
    {
        for (int i = 0; i < hostPortRefs.length; i++)
        {
            HostPortInfo hostPortInfo = getHostPortInfoFor(
                storageArrayInfo, hostPortRefs[i]);
            m_Facade.deleteHostPort(hostPortInfo);
        }
        // Reload the array info again
        m_Facade.refresh();
    }
    
    /**
     * Replaces the host port ids from the missingPorts variables to the
     * unconfiguredPorts
     * 
     * @param storageArrayInfo The array info in which to replace the host
     *  port
     * @param missingPorts The list of missing ports
     * @param unconfiguredPorts The list of new port Ids to which to replace
     *  the old port ids with.
     */
    private void replaceHostPorts(StorageArrayInfo storageArrayInfo,
                                  HostPortRef[] missingPorts,
                                  SCSIInitiatorPortId[] unconfiguredPorts)
        throws ManagementOperationFailedException
    {        
        /* Precondition: Number of new ports must be equal to the number of
         * missing ports, in order to perform the ports correctly. */
        if (missingPorts.length != unconfiguredPorts.length)
        {
            Trace.println(79, "TopologyConflict: Cannot replace " +
                "ports because the number of missing ports is not equal to " +
                "the number of new ports.");
            return;
        }
            
        for (int i = 0; i < missingPorts.length; i++)
        {
            HostPortInfo oldHostPortInfo =
                storageArrayInfo.getHostPortInfoFor(missingPorts[i]);                        
            m_Facade.setHostPortProperties(oldHostPortInfo, null, 
                SamUtilities.getInitiatorPortName(unconfiguredPorts[i]),
                unconfiguredPorts[i]);
        }
        // Reload the array info again
        m_Facade.refresh();
    }     
    
    /**
     * Creates a label that will contain the complex issue description
     * @return JPanel containing the complex host conflicts or changes
     */
    private JPanel createComplexIssuePanel()
    {
        JPanel descriptionPanel = new JPanel(new GridBagLayout());
        
        try
        {              
            descriptionPanel.setOpaque(false);
            
            URL descriptionURL = LocaleUtilities.createLocalizedURL(
                TOPOLOGY_CONFLICTS_HEADING_HTML, getClass(), "");
            JEditorPane complexIssueHeading = new JEditorPane(
                descriptionURL);
            
            complexIssueHeading.setBorder(null);  
            setEditorPaneToLabelStyle(complexIssueHeading);                                         
                                                    
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.weightx = 1;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            
            descriptionPanel.add(complexIssueHeading, constraints);

            m_ComplexIssueListLabel = new JLabel();
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 1;
            // Label set so that it can be displayed between monolithic blocks 
            // of text.
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            descriptionPanel.add(m_ComplexIssueListLabel, constraints);
            
            URL detailsURL = LocaleUtilities.createLocalizedURL(
                TOPOLOGY_CONFLICTS_HTML, getClass(), "");
            JEditorPane complexIssuesEditor = new JEditorPane(detailsURL);
            
            complexIssuesEditor.setBorder(null);
            setEditorPaneToLabelStyle(complexIssuesEditor);
            constraints = new GridBagConstraints();
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.insets = new Insets(12, 0, 0, 0);
            constraints.fill = GridBagConstraints.HORIZONTAL;   
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            descriptionPanel.add(complexIssuesEditor, constraints);
        }
        catch (IOException e)
        {
            Trace.println(79, 
                "Failed to read a topology conflict html file.");
            Trace.printStackTrace(79, e);                          
        }        

        return descriptionPanel;
    }
    
    /**
     * Creates the description panel for this content panel, which contains an 
     * issue for a pending host selected
     * @return JScrollPane containing the issue description
     */
    private JScrollPane createDescriptionPanel()
    {
        m_DescriptionPanel = new ScrollableDescriptionPanel(
            new CardLayout(6,6));

        m_DescriptionPanel.setOpaque(false);
        m_SimpleIssuePanel = createSimpleIssuePanel();
        m_DescriptionPanel.add(m_SimpleIssuePanel, SIMPLE_CARD);        
        m_ComplexIssuePanel = createComplexIssuePanel();
        m_DescriptionPanel.add(m_ComplexIssuePanel, COMPLEX_CARD);

        JScrollPane scrollPane = new JScrollPane(m_DescriptionPanel);             

        scrollPane.setBackground(
        UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
        scrollPane.getViewport().setOpaque(false);

        // Hack for what should be a negative preferred size for the scroll 
        // pane, but due to min/max issues of GridBagLayouts cannot really be 
        // one.                           

        scrollPane.setPreferredSize(SMALL_PREFERRED_SIZE);
        return scrollPane;
    }

    /**
     * Creates the panel to display a configured and detected host
     * @return JScrollPane containing the detected and configured host 
     * information
     */
    private JScrollPane createDetailsPanel()
    {        
        JLabel label;
        
        m_DetailsPanel = new JPanel(new GridBagLayout());
        m_DetailsPanel.setBackground(
            UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));

// Detected configuration
// --------------------------------------------------------------------------   
        label = new JLabel(Resource.getString(
            "RESOLUTION_DETECTED_CONFIGURATION_LABEL"));
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;                
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 6, 0, 0);        
        m_DetailsPanel.add(label, constraints);

        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 0, 0, 0);
        m_DetailsPanel.add(new JSeparator(), constraints); 

        m_DetectedConfigurationPanel = new JPanel(new GridBagLayout());
        m_DetectedConfigurationPanel.setOpaque(false);
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;  
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 6, 6, 0);        
        m_DetailsPanel.add(m_DetectedConfigurationPanel, constraints);       

// Configuration label & panel
// --------------------------------------------------------------------------
        label = new JLabel(Resource.getString(
            "RESOLUTION_EXISTING_CONFIGURATION_LABEL"));
        
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 6, 0, 0);        
        m_DetailsPanel.add(label, constraints);

        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 0, 0, 0);
        m_DetailsPanel.add(new JSeparator(), constraints);

        m_ExistingConfigurationPanel = new JPanel(new GridBagLayout());
        m_ExistingConfigurationPanel.setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 6, 6, 0);
        constraints.weightx = 1;       
        constraints.weighty = 1;        
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_DetailsPanel.add(m_ExistingConfigurationPanel, constraints);
        
        JScrollPane scrollPane = new JScrollPane(m_DetailsPanel);

        scrollPane.setBackground(
            UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
        scrollPane.getViewport().setOpaque(false);
        
        // Hack for what should be a negative preferred size for the scroll 
        // pane, but due to min/max issues of GridBagLayouts cannot really 
        // be one.                           
        scrollPane.setPreferredSize(SMALL_PREFERRED_SIZE);
        return scrollPane;
    } 

    /**
     * Creates the label to display a simple issue and the button to resolve
     * the simple issue
     * 
     * @return JPanel containing the simple issue to display and the button
     * to correct the simple issue
     */
    private JPanel createSimpleIssuePanel()
    {
        JPanel simpleIssuePanel = null;
        
        simpleIssuePanel = new JPanel(new GridBagLayout());
        simpleIssuePanel.setOpaque(false); 

        m_SimpleIssueLabel = new JLabel();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 6, 0);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        simpleIssuePanel.add(m_SimpleIssueLabel, constraints);
        
        m_ResolveButton = new HyperlinkButton(
            Resource.getString("RESOLUTION_RESOLVE_BUTTON"));
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        simpleIssuePanel.add(m_ResolveButton, constraints); 
        
        return simpleIssuePanel;
    }
    
    /**
     * Finds the hosts with conflicting host ports in order to show the
     * entire existing configuration
     */
    private void findHostsWithConflictingHostPorts(
        CheckedPendingHost selectedHost) throws InvalidConfigurationException
    {           
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        HostPortRef[] conflictingPorts;
    
        // Type 1 is a matched pending host
        if (selectedHost.getType().getValue() == CheckedPendingHostType.PENDING_HOST_MATCHED)
        {
            conflictingPorts = selectedHost.getMatchedPendingHost().
                getConflictingPorts();
        } 
        else 
        {
            conflictingPorts = selectedHost.getUnmatchedPendingHost().
                getConflictingPorts();
        }              
        
        // Determine which hosts have conflicting host ports
        for (int i = 0; i < conflictingPorts.length; i++)
        {
            HostPortInfo hostPortInfo = getHostPortInfoFor(storageArrayInfo, 
                conflictingPorts[i]);
            Integer conflictingHostPortCount = (Integer) 
                m_HostsWithConflictingHostPorts.get(hostPortInfo.getHostRef());

            conflictingHostPortCount = new Integer(
                conflictingHostPortCount != null ?
                    conflictingHostPortCount.intValue() + 1 : 1);
            m_HostsWithConflictingHostPorts
                .put(hostPortInfo.getHostRef(), conflictingHostPortCount);
        }             
    }   
    
    /**
     * Returns the cluster information for the cluster supplied.  If the 
     * cluster does not exist, an InvalidConfigurationException is thrown, 
     * since this cluster is required to be in the map of cluster information.
     * 
     * @param storageArrayInfo The array information in which to look up the
     * cluster information
     * @param clusterName The cluster name to get information for
     */
    private ClusterInfo getClusterInfoFor(StorageArrayInfo storageArrayInfo,
                                          String clusterName)
        throws InvalidConfigurationException
    {
        ClusterInfo clusterInfo = storageArrayInfo.getClusterInfoFor(
            clusterName);
        if (clusterInfo == null)
        {
            throw new InvalidConfigurationException("Cluster not found.");
        }
        
        return clusterInfo;
    }
    
    /**
     * Returns the HostInfo for the corresponding host reference.  If the 
     * array host information does not contain host information for the host 
     * reference, then InvalidConfigurationException is thrown.
     */
    private HostInfo getHostInfoFor(StorageArrayInfo staticProvider, 
                                    HostRef hostRef)
        throws InvalidConfigurationException        
    {
        HostInfo hostInfo = staticProvider.getHostInfoFor(hostRef);
        if (hostInfo == null)
        {
            throw new InvalidConfigurationException("Host not found.");
        }
        
        return hostInfo;
    }  
    
    /**
     * Returns the HostPortInfo for the corresponding host port reference.  If 
     * the host port does not exist within the array host information, then
     * InvalidConfigurationException is thrown.
     */
    private HostPortInfo getHostPortInfoFor(StorageArrayInfo staticProvider, 
                                      HostPortRef hostPortRef) 
        throws InvalidConfigurationException
    {
        HostPortInfo hostPortInfo = staticProvider.getHostPortInfoFor(
            hostPortRef);
        if (hostPortInfo == null)
        {
            throw new InvalidConfigurationException("Host port info not found.");
        }
        
        return hostPortInfo;
    }  
    
    /**
     * Returns the host port information of the array's host ports that
     * belong to the given host
     */
    private List getHostPorts(HostRef hostRef)
    {
        StorageArrayInfo staticProvider = m_Facade.getStorageArrayInfo();
        HostPortInfo[] hostPortInfos = staticProvider.getHostPortInfos();
        List hostPorts = new ArrayList();
        
        // Find the host ports for host ref
        for (int i = 0; i < hostPortInfos.length; i++) 
        {
            ManagementObjectReference hostPortHostRef = 
                new ManagementObjectReference(
                    hostPortInfos[i].getHostRef().getRefToken());

            if (hostPortHostRef.equals(hostRef))
            {
                hostPorts.add(hostPortInfos[i]);
            }
        }
        return hostPorts;
    }
    
    /**
     * Returns the parent window for this content panel, looking up the
     * window ancestor the first time it is needed.
     */
    Window getParentWindow()
    {
        if (m_ParentWindow == null)
        {
            m_ParentWindow = SwingUtilities.getWindowAncestor(this);
        }
        return m_ParentWindow;
    }
    
    /**
     * Returns the pending host for the checked pending host.  The pending host 
     * contains the entire configuration for this pending host.  This method 
     * returns the PendingHost from the CheckedPendingHost regardless of 
     * whether the checked pending host is a matched or unmatched pending host.
     * 
     * @param checkedPendingHost The checked pending host containing a sub-type 
     * pending host.
     */
    private PendingHost getPendingHost(CheckedPendingHost checkedPendingHost)
    {
        PendingHost pendingHost = null;
        int checkedPendingType = checkedPendingHost.getType().getValue();
        
        // Type 1 is matched, type 2 is unmatched
        if (checkedPendingType == CheckedPendingHostType.PENDING_HOST_MATCHED)
        {
            pendingHost = 
                checkedPendingHost.getMatchedPendingHost().getPendingHost();
        }  
        else if (checkedPendingType == 2)
        {
            pendingHost = 
                checkedPendingHost.getUnmatchedPendingHost().getPendingHost();
        } 
        else
        {
            Trace.println(79, "TopologyResolutionContentPanel: " + 
            "CheckedPendingHostType is not valid.");
        }
        
        return pendingHost;
    }


    /**
     * Resolves simple configuration changes, which is the result when the
     * user hits the only button available.
     * @param actionCommand The action that will be performed
     */
    void resolveSimpleIssue(String actionCommand)
                                    throws Exception
    {               
        CheckedPendingHost selectedHost = 
            (CheckedPendingHost) m_CheckedPendingHostList.getSelectedValue();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    
        if (selectedHost == null ||
            selectedHost.getType().getValue() != CheckedPendingHostType.PENDING_HOST_MATCHED)
        {
            return; // There are no simple issues for unmatched
        }
        
        MatchedPendingHost matchedPendingHost = 
            selectedHost.getMatchedPendingHost();
        PendingHost pendingHost = matchedPendingHost.getPendingHost();          
        getHostInfoFor(storageArrayInfo, 
                       matchedPendingHost.getMatchingConfiguredHost());                                

// Host Port Configuration
// ---------------------------------------------------------------------------
        if(actionCommand == REMOVE_HOST_PORT) 
        {
            removeHostPorts(storageArrayInfo, matchedPendingHost.getMissingPorts());
        } 
        else if (actionCommand == REPLACE_HOST_PORT)
        {
            replaceHostPorts(storageArrayInfo, matchedPendingHost.getMissingPorts(),
                matchedPendingHost.getUnconfiguredPorts());
        } 
        else if (actionCommand == ADD_HOST_PORT)
        {
            m_Facade.configurePendingHost(pendingHost);                
            m_Facade.refresh();   
        }
    }
    
    /**
     * Sets the editor pane to set the style of HTML similar to the 
     * label pane.  This way, the JEditorPane's html text will be same font size
     * and family as any JLabel
     */
    private void setEditorPaneToLabelStyle(JEditorPane editorPane)
    {
        StyleSheet styleSheet = 
            ((HTMLDocument)editorPane.getDocument()).getStyleSheet();
        Font labelFont = editorPane.getFont();
        
        // Set the same font size and style for this panel
        styleSheet.addRule(MessageFormat.format(FONT_STYLE_SHEET,
            new Object[] {
                labelFont.getFamily(), 
                new Integer(labelFont.getSize())
            }));
        
        // Set the label margins to zero and list style type to decimal
        styleSheet.addRule(LABEL_MARGINS_STYLE_SHEET);  
    }

    /**
     * Updates the existing configuration panel of this content panel with
     * the existing configuration and conflicting configurations
     * @param selectedHost The host that has been selected in order to show
     * the existing configuration
     */
    private void updateExistingConfiguration(CheckedPendingHost selectedHost)
                                              throws InvalidConfigurationException
    {
        HostRef existingHostRef = null;
                     
        m_ExistingConfigurationPanel.removeAll();
        
        if (selectedHost == null)
        {
            return; // Do not fill existing configuration.        
        }

        // Only a matched pending host has an existing configured host
        if (selectedHost.getType().getValue() == CheckedPendingHostType.PENDING_HOST_MATCHED)
        {
            existingHostRef = selectedHost.getMatchedPendingHost().getMatchingConfiguredHost();
        }
        
        addExistingConfiguration(existingHostRef);          
        
        // Add all hosts that also contain conflicting host port names
        if (m_HostsWithConflictingHostPorts.size() > 0)
        {          
            Object []entrySetArray = 
                m_HostsWithConflictingHostPorts.entrySet().toArray();

            // Get all conflicts sorted by number of conflicts- Sorted from
            // least to most number of conflicts
            Arrays.sort(entrySetArray, new EntryValueComparator());
            /* Add them in reverse order so that the hosts with the most
             * conflicts come first. */
            for (int i = entrySetArray.length - 1; i >= 0; i--)
            {
                Map.Entry entry = (Map.Entry)entrySetArray[i];                
                HostRef hostRef = (HostRef) entry.getKey();                

                addExistingConfiguration(hostRef);
            }
        }
    }     
    
    /**
     * Updates the issue description with information concerning the checked
     * pending host.
     */
    private void updateIssueDescription(CheckedPendingHost selectedHost)
        throws InvalidConfigurationException
    {
        List complexIssues = new ArrayList();        
        
        if (selectedHost == null)
        {          
            return; 
        }
        
        // Is a match between the detected configuration and configuration
        if (selectedHost.getType().getValue() == CheckedPendingHostType.PENDING_HOST_MATCHED)
        {
            MatchedPendingHost matchedPendingHost = 
                selectedHost.getMatchedPendingHost();                
            matchedPendingHost.getPendingHost();
            boolean isConfigurationIssueAdded;                
    
// Complex Configuration Changes --------------------------------------------

            if (matchedPendingHost.getHostNameChange())
            {
                complexIssues.add(
                    Resource.getString("RESOLUTION_HOST_NAME_CHANGED_COMPLEX"));
                m_IsComplexIssue = true;
            }

            // Host ports that conflict with other hosts
            if (matchedPendingHost.getConflictingPorts().length > 0)
            {
                complexIssues.add(
                    Resource.getString("RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX"));
                m_IsComplexIssue = true;
            }    
    
// Simple Configuration Changes ---------------------------------------------
            
            // isConfigurationIssueAdded is true if the replaced ports issue applies
            isConfigurationIssueAdded = 
                addHostPortsReplacedIssue(complexIssues, matchedPendingHost);                    
            
            if(!isConfigurationIssueAdded)
            {
                // Simple issue: Host ports missing from detected configuration
                if (matchedPendingHost.getMissingPorts().length > 0)
                {
                    addHostPortsRemovedIssue(complexIssues);                
                } 
                
                // Simple issue: Host ports exist in detected configuration, but do
                // not exist in host's configuration
                if (matchedPendingHost.getUnconfiguredPorts().length > 0)
                {
                    addHostPortsAddedIssue(complexIssues);
                }
            }
    
// Unmatched Configuration Issue ----------------------------------------------

        }
        else if (selectedHost.getType().getValue() == CheckedPendingHostType.PENDING_HOST_UNMATCHED)
        {
            // Host ports exist in the pending host to which they should not be.
            complexIssues.add(
                Resource.getString("RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX"));
            m_IsComplexIssue = true;            
        }

        updateIssueGUIComponents(complexIssues);
    }
    
    /**
     * Updates the user interface components representing any simple or complex
     * issues.
     * 
     * @param complexIssues List of all complex issues to render
     */
    private void updateIssueGUIComponents(List complexIssues)
    {
        if(m_IsComplexIssue || complexIssues.size() > 1)
        {    
            String complexIssue = 
                Resource.getString("RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE");
            StringBuffer complexIssuesAsString = new StringBuffer();
            Iterator itComplexIssues = complexIssues.iterator();
            
            while (itComplexIssues.hasNext())
            {
                String complexConfigurationChange = 
                    (String)itComplexIssues.next();                

                complexIssuesAsString.append(complexConfigurationChange);

                if (itComplexIssues.hasNext()) 
                {
                    complexIssuesAsString.append(BR_TAG);
                }
            }
            
            /* Force a re-rendering of the text by clearing out any preferred
               size and re-setting the label */                                              
            m_ComplexIssueListLabel.setPreferredSize(null);  
            
            // Insert the issue list into the localized title pattern
            complexIssue = MessageFormat.format(complexIssue, 
                new Object[] { complexIssuesAsString });             
                    
            ((CardLayout) m_DescriptionPanel.getLayout()).
                show(m_DescriptionPanel, COMPLEX_CARD);
            m_ComplexIssueListLabel.setText(complexIssue);
            validate();
        }
        else
        {
            ((CardLayout) m_DescriptionPanel.getLayout()).
                show(m_DescriptionPanel, SIMPLE_CARD);                              

            m_SimpleIssueLabel.setText(HTML_START_TAG + m_SimpleIssueDescription);
            m_DescriptionPanel.validate();
        }
    }

    /**
     * Show the configuration for the selected pending host
     * @param selectedHost The selected pending host.
     */
    private void updatePendingConfiguration(CheckedPendingHost selectedHost)
    {
        GridBagConstraints constraints= new GridBagConstraints();
        
        m_DetectedConfigurationPanel.removeAll();

        PendingHost pendingHost = getPendingHost(selectedHost);
        if(selectedHost == null || pendingHost == null)
        {
            return; // Do not fill existing configuration.        
        }
        
        constraints.weightx = 1;   
        constraints.anchor = GridBagConstraints.NORTHWEST;
        
        m_DetectedConfigurationPanel.add(
            new HostConfigurationPanel(
                pendingHost.getHostLabel(),
                pendingHost.getHostType(),
                pendingHost.getHostPortId()), constraints);
    }

    /**
     * Runs the task for getting host resolution information
     */
    class GetCheckedPendingHostsTask extends AbstractTaskAdapter
    {  
        /**
         * Contains the checked pending hosts for setting the model of the
         * checked pending host list.  The model must remain stateful so that
         * the initial selection can be set.
         */
        ArrayList mi_CheckedPendingHosts = new ArrayList(); 
               
        /**
         * Initializes this task and brings up the busy window
         * @param parentWindow The window for which to set the busy dialog
         */
        public GetCheckedPendingHostsTask(Window parentWindow)
        {
            super(parentWindow, new BusyWindow(parentWindow));            
        }
                    
        public void handleException(Exception exception)
        {
            fireCloseRequested();
        }
        
        public void passwordCancel()
        {
            Trace.println(79, 
                "Password canceled for getting checked pending hosts");            
            fireCloseRequested();
        }
        
        /**
         * Gets the checked pending hosts from the array and keeps those
         * that have an issue to resolve.
         */
        public void performOp() throws ManagementOperationFailedException
        {                  
            CheckedPendingHost[] checkedPendingHosts = 
            m_Facade.getPendingHosts();  
            
            mi_CheckedPendingHosts.clear();

            for (int i = 0; i < checkedPendingHosts.length; i++)
            {                
                int checkedPendingType = checkedPendingHosts[i].getType().getValue();

                // Checked pending host containing a conflict with an unmatched host
                if (checkedPendingType == 2) 
                {                    
                    UnmatchedPendingHost unmatchedPendingHost = 
                        checkedPendingHosts[i].getUnmatchedPendingHost();
                    
                    if (unmatchedPendingHost.getConflictingPorts() != null &&
                        unmatchedPendingHost.getConflictingPorts().length > 0)
                    {                        
                        mi_CheckedPendingHosts.add(checkedPendingHosts[i]);                       
                    }
                }  

                // Checked pending host containing a configuration change dealing with its host
                else if (checkedPendingType == 1)
                {         
                    MatchedPendingHost matchedPendingHost = 
                        checkedPendingHosts[i].getMatchedPendingHost();
                    boolean hasHostNameChanged = matchedPendingHost.getHostNameChange();
                    boolean containsConflictingPorts = 
                        matchedPendingHost.getConflictingPorts().length > 0;
                    boolean containsMissingPorts = 
                        matchedPendingHost.getMissingPorts().length > 0;
                    boolean containsUnconfiguredPorts = 
                        matchedPendingHost.getUnconfiguredPorts().length > 0;                                    
                    
                    if(hasHostNameChanged ||
                       containsConflictingPorts ||
                       containsMissingPorts ||
                       containsUnconfiguredPorts)
                    {
                        mi_CheckedPendingHosts.add(checkedPendingHosts[i]);
                    }
                }
                else
                {
                    Trace.println(79, 
                        "TopologyResolution:Checked pending hosts type is invalid");                   
                }
            }
        }
        
        /**
         * Sets the model of the checked pending list and adds the items to the
         * list
         */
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
                }
            );
            
            if(mi_CheckedPendingHosts.size() >= 1)
            {
                m_CheckedPendingHostList.setSelectedIndex(0);
            }  

            if (!TopologyResolutionContentPanel.this.isShowing())
            {
                fireReadyToDisplay();
            }
        }
    }

    private class EntryValueComparator implements Comparator
    {
        public int compare(Object firstObject, Object secondObject)
        {
            Comparable firstEntryValue = (Comparable)((Map.Entry)firstObject).getValue();
            Comparable secondEntryValue = (Comparable)((Map.Entry)secondObject).getValue();

            return firstEntryValue.compareTo(secondEntryValue);
        }
    }

    private class InvalidConfigurationException extends Exception 
    {        
        public InvalidConfigurationException(String message)
        {
            super(message);           
        }
    }  
    
    /**
     * A scrollable description panel which shrinks and expands according
     * to the simple or complex panel that is shown inside of this panel.
     */
    private class ScrollableDescriptionPanel extends JPanel implements Scrollable
    {
        private static final int PREFERRED_SIZE_OUTSET = 10;
        private static final int SCROLL_UNIT_DIVISOR = 10;
        
        
        public ScrollableDescriptionPanel(LayoutManager layout)
        {
            super(layout);
        }

        public boolean getScrollableTracksViewportHeight()
        {
            JComponent determiningComponent;
            if (m_SimpleIssuePanel.isShowing())
            {               
                determiningComponent = m_SimpleIssuePanel;
            }
            else
            {
                determiningComponent = m_ComplexIssuePanel;
            }
            
            if (getParent() instanceof JViewport)
            {
                JViewport port = (JViewport)getParent();
                if (port.getHeight() >= 
                    (determiningComponent.getPreferredSize().height + PREFERRED_SIZE_OUTSET))
                {
                    return true;
                }    
            }
            return false;
        }

        public boolean getScrollableTracksViewportWidth()
        {
            return true;
        }

        public Dimension getPreferredScrollableViewportSize()
        {                 
            if (m_ComplexIssuePanel.isShowing())
            {
                return m_ComplexIssuePanel.getPreferredSize();
            }
            else
            {
                return m_SimpleIssuePanel.getPreferredSize();
            }
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation,
                                               int direction)
        {
            return (orientation == SwingConstants.VERTICAL ?
                        visibleRect.height :
                        visibleRect.width);       
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation,
                                              int direction)
        {
            switch (orientation) 
            {
                case SwingConstants.HORIZONTAL:
                    return visibleRect.width / SCROLL_UNIT_DIVISOR;
                case SwingConstants.VERTICAL:
                    return visibleRect.height / SCROLL_UNIT_DIVISOR;
                default:
                    throw new IllegalArgumentException("Invalid orientation: " + orientation);
            }
        }
        
        public Dimension getPreferredSize()
        {            
            Dimension determiningComponentDimension;

            if (m_SimpleIssuePanel.isShowing())
            {               
                determiningComponentDimension = 
                    m_SimpleIssuePanel.getPreferredSize();                
            }
            else
            {
                determiningComponentDimension = 
                    m_ComplexIssuePanel.getPreferredSize();                
            }           
            
            return new Dimension(determiningComponentDimension.width + PREFERRED_SIZE_OUTSET,
                determiningComponentDimension.height + PREFERRED_SIZE_OUTSET);
        }
    }   
}
