/*
 * Swing wizard page that lists pending hosts reported by the storage array facade that need
 * topology resolution, and shows details for the one selected. GetCheckedPendingHostsTask fetches
 * and filters the hosts, installs them in the list and selects the first. Each settled selection
 * runs valueChanged, which rebuilds the detected and existing configuration sections and picks a
 * simple or complex issue description. The simple description offers a resolve button whose action
 * command (add, remove or replace host ports) is handed to a closure, and resolveSimpleIssue
 * applies the matching facade operation. A per-selection map of conflict counts, a complex flag,
 * the simple text and the button's command are shared between these steps, so they must run in the
 * order valueChanged uses.
 */
package zaltevo.v1015api00.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.ManagementObjectReference;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.AbstractTaskAdapter;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.HyperlinkButton;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.symbol.CheckedPendingHost;
import zaltevo.v1015api00.symbol.HostPortRef;
import zaltevo.v1015api00.symbol.HostRef;
import zaltevo.v1015api00.symbol.MatchedPendingHost;
import zaltevo.v1015api00.symbol.PendingHost;
import zaltevo.v1015api00.symbol.SCSIInitiatorPortId;
import zaltevo.v1015api00.symbol.UnicodeTranslator;
import zaltevo.v1015api00.symbol.UnmatchedPendingHost;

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
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
 * The panel is its own ActionListener for the resolve button and its own ListSelectionListener for
 * the host list, so both user actions come back into this class.
 */
public class TopologyResolutionContentPanel extends ContentPanel implements ActionListener, ListSelectionListener, UserInterfaceConstants
{

    /**
     * CardLayout card names in m_DescriptionPanel: the simple card holds the issue label and
     * resolve button, and the complex card holds the HTML heading, the issue list and the
     * conflicts help.
     */
    private static final String COMPLEX_CARD = "Complex";
    private static final String SIMPLE_CARD = "Simple";
    /**
     * Action commands put on the resolve button by the issue helpers and compared in
     * resolveSimpleIssue to choose the facade operation.
     */
    private static final String ADD_HOST_PORT = "addHostPort";
    private static final String REMOVE_HOST_PORT = "removeHostPort";
    private static final String REPLACE_HOST_PORT = "replaceHostPort";
    private static final String BR_TAG = "<br>";
    private static final String HTML_START_TAG = "<html>";
    /**
     * MessageFormat pattern in which the quoted '{' becomes a literal brace instead of an argument
     * start, so a 12 pt Dialog font yields body { font-family: Dialog; font-size: 12pt }.
     */
    private static final String FONT_STYLE_SHEET =
        "body '{' font-family: {0}; font-size: {1}pt }";
    /**
     * Zero margins on p and body make the HTML panes lay out like plain labels, while ordered
     * lists keep 10 above and below and 16 on the left with decimal numbers.
     */
    private static final String LABEL_MARGINS_STYLE_SHEET =
        "p { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 }" +
        " body { margin-top: 0; margin-bottom: 0; margin-left: 0; margin-right: 0 }" +
        " ol {margin-top: 10; margin-bottom: 10; margin-left: 16; list-style-type: decimal}";
    /**
     * Localized HTML resources that createComplexIssuePanel resolves relative to this class.
     */
    private static final String TOPOLOGY_CONFLICTS_HTML = "topologyConflicts.html";
    private static final String TOPOLOGY_CONFLICTS_HEADING_HTML = "topologyConflictsHeading.html";
    private static final int PREFERRED_WIDTH = 750;
    private static final int PREFERRED_HEIGHT = 550;
    /**
     * Used as both resize weight and divider proportion of the split panes; with 0.4 the left or
     * top side gets 40 of every 100 extra pixels when the panel grows.
     */
    private static final double LOCATION_WEIGHT = 0.4;
    /**
     * Given to each section scroll pane so that the preferred size of its content does not set the
     * size of the split-pane sections.
     */
    private static final Dimension SMALL_PREFERRED_SIZE = new Dimension(1, 1);
    /**
     * UIManager color key used as the background of the host list and the details and description
     * sections.
     */
    private static final String SECTION_BACKGROUND_COLOR_NAME = "window";
    /**
     * Created in createSimpleIssuePanel; its action command is rewritten by whichever issue helper
     * ran last for the current selection.
     */
    private JButton m_ResolveButton;
    private JLabel m_SimpleIssueLabel;
    private JLabel m_ComplexIssueListLabel;
    private JPanel m_DescriptionPanel;
    private JPanel m_SimpleIssuePanel;
    private JPanel m_ComplexIssuePanel;
    /**
     * Shown or hidden by valueChanged; holds the detected configuration row and the existing
     * configuration rows.
     */
    private JPanel m_DetailsPanel;
    private JPanel m_ExistingConfigurationPanel;
    private JPanel m_DetectedConfigurationPanel;
    private StorageArrayFacade m_Facade;
    private JList m_CheckedPendingHostList;
    private Window m_ParentWindow;
    /**
     * Text for the simple card, set by the add, remove and replace helpers; when both removed and
     * added issues apply, the later text wins, but two issues send the display to the complex card
     * anyway.
     */
    private String m_SimpleIssueDescription;
    /**
     * Reset on every settled selection change and set by updateIssueDescription for name changes,
     * port conflicts and unmatched hosts; when true it blocks the replace case and forces the
     * complex card.
     */
    private boolean m_IsComplexIssue;
    /**
     * Contains a mapping of HostRef -> Integer (number of times the host ref is used)
     */
    private Map m_HostsWithConflictingHostPorts = new HashMap();

    /**
     * Builds a hosts list on the left and details on the right, with the issue description below
     * both. The window argument is used for the first load because the panel has no window
     * ancestor yet while it is being constructed.
     */
    public TopologyResolutionContentPanel(StorageArrayFacade facade, Window window, boolean flag)
    {
        super(flag);
        m_Facade = facade;
        setLayout(new BorderLayout());
        // Hosts section: a bold title above a single-selection list whose cells show host labels
        // through CheckedPendingHostCellRenderer.
        JPanel hostsPanel = new JPanel();
        {
            hostsPanel.setLayout(new BorderLayout());
            JLabel hostsLabel = new JLabel(Resource.getString("RESOLUTION_HOSTS"));
            hostsLabel.setIconTextGap(0);
            hostsLabel.setFont(hostsLabel.getFont().deriveFont(Font.BOLD));
            hostsPanel.add(hostsLabel, BorderLayout.NORTH);
            // The list starts with an empty model; GetCheckedPendingHostsTask.success replaces it.
            m_CheckedPendingHostList = new JList(new DefaultListModel());
            m_CheckedPendingHostList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            m_CheckedPendingHostList.setCellRenderer(new CheckedPendingHostCellRenderer(this));
            m_CheckedPendingHostList.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
            JScrollPane hostsScrollPane = new JScrollPane(m_CheckedPendingHostList);
            hostsScrollPane.setPreferredSize(SMALL_PREFERRED_SIZE);
            hostsPanel.add(hostsScrollPane);
        }
        JPanel detailsPanel = new JPanel();
        {
            detailsPanel.setLayout(new BorderLayout());
            JLabel detailsLabel = new JLabel(Resource.getString("RESOLUTION_DETAILS"));
            detailsLabel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 0));
            detailsLabel.setFont(detailsLabel.getFont().deriveFont(Font.BOLD));
            detailsPanel.add(detailsLabel, BorderLayout.NORTH);
            detailsPanel.add(createDetailsPanel());
        }
        JPanel descriptionPanel = new JPanel();
        {
            descriptionPanel.setLayout(new BorderLayout());
            descriptionPanel.setOpaque(false);
            JLabel descriptionLabel = new JLabel(Resource.getString("RESOLUTION_ISSUE_DESCRIPTION"));
            descriptionLabel.setFont(descriptionLabel.getFont().deriveFont(Font.BOLD));
            descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);
            descriptionPanel.add(createDescriptionPanel());
        }
        // The hosts and details pair sits above the description in the vertical split.
        JSplitPane horizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, hostsPanel, detailsPanel);
        {
            horizontalSplitPane.setResizeWeight(LOCATION_WEIGHT);
            horizontalSplitPane.setDividerLocation(LOCATION_WEIGHT);
            horizontalSplitPane.setBorder(null);
        }
        JSplitPane verticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, horizontalSplitPane, descriptionPanel);
        {
            verticalSplitPane.setBorder(null);
            verticalSplitPane.setOpaque(false);
            verticalSplitPane.setResizeWeight(LOCATION_WEIGHT);
            verticalSplitPane.setDividerLocation(LOCATION_WEIGHT);
        }
        add(verticalSplitPane);
        // Registered before the load starts, so the first-row selection made when loading succeeds
        // reaches valueChanged.
        m_CheckedPendingHostList.addListSelectionListener(this);
        // Starts the first load of pending hosts; on success the list gets its model and the first
        // host is selected.
        new GetCheckedPendingHostsTask(this, window).start();
        // m_ResolveButton exists only after createDescriptionPanel has run above, so this
        // registration has to stay after that call.
        m_ResolveButton.addActionListener(this);
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
    }

    /**
     * This listener is registered only on the resolve button, so the command is one of the add,
     * remove or replace constants, and it is passed with the parent window to a closure that is
     * started.
     */
    public void actionPerformed(ActionEvent event)
    {
        String actionCommand = event.getActionCommand();
        new TopologyResolutionContentPanelClosure(this, getParentWindow(), actionCommand).start();
    }

    public void valueChanged(ListSelectionEvent event)
    {
        // Intermediate events during a drag are skipped so the sections are rebuilt once per final
        // selection.
        if (!event.getValueIsAdjusting())
        {
            CheckedPendingHost selectedHost = (CheckedPendingHost)
                                        m_CheckedPendingHostList.getSelectedValue();
            // The conflict counts and the complex flag belong to one selection; without this reset
            // the previous host's conflicting hosts and complex state would carry over.
            m_HostsWithConflictingHostPorts.clear();
            m_IsComplexIssue = false;
            if (selectedHost != null)
            {
                try
                {
                    // findHostsWithConflictingHostPorts fills the map that
                    // updateExistingConfiguration reads, so it must come first;
                    // updateIssueDescription relies on the complex flag cleared above.
                    findHostsWithConflictingHostPorts(selectedHost);
                    updatePendingConfiguration(selectedHost);
                    updateExistingConfiguration(selectedHost);
                    updateIssueDescription(selectedHost);
                }
                catch (InvalidConfigurationException ex)
                {
                    // Hide the issue description and existing configuration
                    // panels, and update the GUI.
                    new MessageBox(getParentWindow(),
                                   Resource.getString("RESOLUTION_INVALID_CONFIGURATION_TITLE"),
                                   Resource.getString("RESOLUTION_INVALID_CONFIGURATION"),
                                   18,
                                   4,
                                   10).
                        setVisible(true);
                    m_DescriptionPanel.setVisible(false);
                    m_DetailsPanel.setVisible(false);
                    revalidate();
                    return;
                }
                // Both sections are shown only after all four updates have succeeded.
                m_DetailsPanel.setVisible(true);
                m_DescriptionPanel.setVisible(true);
            }
            else
            {
                // With no selection, for example an empty list after a reload, both sections stay
                // hidden.
                m_DescriptionPanel.setVisible(false);
                m_DetailsPanel.setVisible(false);
            }
            // Revalidation makes the layout pick up the visibility changes and the rebuilt section
            // contents.
            revalidate();
        }
    }

    /**
     * Reloads the pending hosts to determine if there are more
     * topology conflicts to resolve.
     */
    void recheckTopology()
    {
        // On success the task installs a new list model, which in JList clears the selection, and
        // then selects the first host if any remain, so valueChanged runs again for the new list.
        new GetCheckedPendingHostsTask(this, getParentWindow()).start();
    }

    /**
     * Adds a panel showing the ports existing for the given host.
     * @param hostRef - the host ref
     * @throws TopologyResolutionContentPanel.InvalidConfigurationException
     */
    private void addExistingConfiguration(HostRef hostRef)
    throws TopologyResolutionContentPanel.InvalidConfigurationException
    {
        // A null host ref, as for an unmatched host, adds nothing; otherwise a missing host throws
        // InvalidConfigurationException and each call appends one HostConfigurationPanel as a new
        // row with 12 px below it, in call order.
        GridBagConstraints constraints = new GridBagConstraints();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        if (hostRef == null)
        {
            return;
        }
        HostInfo hostInfo = getHostInfoFor(storageArrayInfo, hostRef);
        List hostPorts = getHostPorts(hostRef);
        constraints.weighty = 1.0;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 12, 0);
        m_ExistingConfigurationPanel.add
            (new HostConfigurationPanel
                 (hostInfo.getLabel(),
                  storageArrayInfo.getHostOSType(hostInfo),
                  hostPorts),
             constraints);
    }

    /**
     * Adds to the input list a string describing how to resolve the host port addition complex issue.
     * Also sets the action command of the resolve button.
     * @param issues
     */
    private void addHostPortsAddedIssue(java.util.List issues)
    {
        issues.add(Resource.getString("RESOLUTION_HBA_ADDED_COMPLEX"));
        m_ResolveButton.setActionCommand(ADD_HOST_PORT);
        // This simple text is displayed only when this is the only issue; if removed and added
        // issues both apply, the list has two entries and the complex card is used.
        m_SimpleIssueDescription = Resource.getString("RESOLUTION_HBA_ADDED_SIMPLE");
    }

    /**
     * Adds to the input list a string describing how to resolve the host port removed complex issue.
     * Also sets the action command of the resolve button.
     * @param issues
     */
    private void addHostPortsRemovedIssue(java.util.List issues)
    {
        issues.add(Resource.getString("RESOLUTION_HBA_REMOVED_COMPLEX"));
        m_ResolveButton.setActionCommand(REMOVE_HOST_PORT);
        m_SimpleIssueDescription = Resource.getString("RESOLUTION_HBA_REMOVED_SIMPLE");
    }

    /**
     * Sets up the host port replaced simple issue if it applies, by setting the action command
     * of the resolve button and the simple issue description.
     * @param issues
     * @param pendingHost
     * @return true if the issue is a host port replacement
     */
    private boolean addHostPortsReplacedIssue(java.util.List issues, MatchedPendingHost pendingHost)
    {
        // For example 2 missing, 2 unconfigured and 3 matching ports with no name change or
        // conflicts count as a replacement, while 2 missing and 1 unconfigured fall through to
        // separate remove and add issues.
        if (!m_IsComplexIssue && issues.size() <= 0 && pendingHost.getMissingPorts().length == pendingHost.getUnconfiguredPorts().length
                && pendingHost.getMatchingPorts().length > 0)
        {
            // A host port is replaced and the issue is not complex.
            m_ResolveButton.setActionCommand(REPLACE_HOST_PORT);
            m_SimpleIssueDescription = Resource.getString("RESOLUTION_HBA_REPLACED_SIMPLE");
            return true;
        }
        return false;
    }

    /**
     * Creates the cluster, refreshes the facade and looks the new cluster up by name, throwing
     * InvalidConfigurationException if that lookup finds nothing.
     */
    private ClusterInfo createHostGroup(String name)
    throws Exception
    {
		m_Facade.createCluster(name);
		m_Facade.refresh();
        return getClusterInfoFor(m_Facade.getStorageArrayInfo(), name);
    }

    /**
     * This method removes unnecessary host ports.
     */
    private void removeHostPorts(StorageArrayInfo storageArrayInfo, HostPortRef[] portRefs)
    throws Exception
    {
        // Each ref is resolved first; an unknown ref throws InvalidConfigurationException after
        // earlier ports are already deleted, and the refresh below is then skipped.
        for (int i = 0; i < portRefs.length; i++)
        {
            // Delete all of the unnecessary host ports
            HostPortInfo hostPortInfo = getHostPortInfoFor(storageArrayInfo, portRefs[i]);
            m_Facade.deleteHostPort(hostPortInfo);
        }
		m_Facade.refresh();
    }

    /**
     * Replaces the itemRefs ports with the given initiator port ids.
     * @param info
     * @param itemRefs
     * @param initiatorPortIds
     * @throws ManagementOperationFailedException
     */
    private void replaceHostPorts(StorageArrayInfo info, HostPortRef[] itemRefs,
    		SCSIInitiatorPortId[] initiatorPortIds) throws ManagementOperationFailedException
	{
		// Ports are paired by index, so missing[0] takes unconfigured[0] and so on; with 2 missing
		// and 1 new port the mismatch is traced and nothing changes.
		if (itemRefs.length != initiatorPortIds.length)
		{
			Trace.println(79, "TopologyConflict: Cannot replace ports because the number of missing ports" +
					" is not equal to the number of new ports.");
			return;
		}
		for (int i = 0; i < itemRefs.length; i++)
		{
			// The port name is derived from the new initiator id, so the reused port entry takes
			// the new port's name as well as its id.
			HostPortInfo hostPortInfo = info.getHostPortInfoFor(itemRefs[i]);
			// Replace a missing port with a port that is unconfigured
			m_Facade.setHostPortProperties(hostPortInfo, null,
					SamUtilities.getInitiatorPortName(initiatorPortIds[i]), initiatorPortIds[i]);
		}
		m_Facade.refresh();
	}

	/**
	 * Three stacked rows: the HTML heading, the label with the current issue list, and the HTML
	 * conflicts help 12 px below. On IOException the failure is traced and the components added
	 * before the failing load stay in the returned panel.
	 */
	private JPanel createComplexIssuePanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        try
        {
            panel.setOpaque(false);
            // Loaded from a localized URL and restyled so the HTML reads like a label.
            JEditorPane headingPane = new JEditorPane(Utilities.createLocalizedURL(TOPOLOGY_CONFLICTS_HEADING_HTML,
            		getClass(), ""));
            headingPane.setBorder(null);
            setEditorPaneToLabelStyle(headingPane);
            GridBagConstraints headingConstraints = new GridBagConstraints();
            headingConstraints.gridx = 0;
            headingConstraints.gridy = 0;
            headingConstraints.insets = new Insets(0, 0, 0, 0);
            headingConstraints.fill = GridBagConstraints.HORIZONTAL;
            headingConstraints.weightx = 1.0;
            headingConstraints.anchor = GridBagConstraints.NORTHWEST;
            panel.add(headingPane, headingConstraints);
            // Filled for each selection by updateIssueGUIComponents.
            m_ComplexIssueListLabel = new JLabel();
            GridBagConstraints listLabelConstraints = new GridBagConstraints();
            listLabelConstraints.gridx = 0;
            listLabelConstraints.gridy = 1;
            listLabelConstraints.insets = new Insets(0, 0, 0, 0);
            listLabelConstraints.weightx = 1.0;
            listLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            listLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
            panel.add(m_ComplexIssueListLabel, listLabelConstraints);
            JEditorPane conflictsPane = new JEditorPane(Utilities.createLocalizedURL
                    (TOPOLOGY_CONFLICTS_HTML, getClass(), ""));
            conflictsPane.setBorder(null);
            setEditorPaneToLabelStyle(conflictsPane);
            GridBagConstraints conflictsConstraints = new GridBagConstraints();
            conflictsConstraints.gridx = 0;
            conflictsConstraints.gridy = 2;
            conflictsConstraints.insets = new Insets(12, 0, 0, 0);
            conflictsConstraints.fill = GridBagConstraints.HORIZONTAL;
            conflictsConstraints.anchor = GridBagConstraints.NORTHWEST;
            conflictsConstraints.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(conflictsPane, conflictsConstraints);
        }
		catch (IOException ex)
		{
			Trace.println(79, "Failed to read a topology conflict html file.");
			Trace.printStackTrace(79, ex);
		}
        return panel;
    }

    /**
     * Creates m_SimpleIssuePanel, m_ResolveButton and m_ComplexIssuePanel, which
     * ScrollableDescriptionPanel reads back through its owner to size itself. CardLayout gaps of 6
     * put 6 px around the shown card.
     */
    private JScrollPane createDescriptionPanel()
    {
        m_DescriptionPanel = new ScrollableDescriptionPanel(this, new CardLayout(6, 6));
        m_DescriptionPanel.setOpaque(false);
        m_SimpleIssuePanel = createSimpleIssuePanel();
        m_DescriptionPanel.add(m_SimpleIssuePanel, SIMPLE_CARD);
        m_ComplexIssuePanel = createComplexIssuePanel();
        m_DescriptionPanel.add(m_ComplexIssuePanel, COMPLEX_CARD);
        JScrollPane scrollPane = new JScrollPane(m_DescriptionPanel);
        scrollPane.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
        // A non-opaque viewport lets the scroll pane background show behind the non-opaque card
        // panel.
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setPreferredSize(SMALL_PREFERRED_SIZE);
        return scrollPane;
    }

    /**
     * Six rows, each closed with REMAINDER: detected title, separator, detected panel, existing
     * title, separator and existing panel. Only the last row has vertical weight, so spare height
     * gathers at the bottom and the rows above stay packed at the top.
     */
    private JScrollPane createDetailsPanel()
    {
        m_DetailsPanel = new JPanel(new GridBagLayout());
        m_DetailsPanel.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
        JLabel detectedLabel = new JLabel(Resource.getString("RESOLUTION_DETECTED_CONFIGURATION_LABEL"));
        GridBagConstraints detectedLabelConstraints = new GridBagConstraints();
        detectedLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        detectedLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        detectedLabelConstraints.insets = new Insets(0, 6, 0, 0);
        m_DetailsPanel.add(detectedLabel, detectedLabelConstraints);
        GridBagConstraints detectedSeparatorConstraints = new GridBagConstraints();
        detectedSeparatorConstraints.gridwidth = GridBagConstraints.REMAINDER;
        detectedSeparatorConstraints.anchor = GridBagConstraints.NORTHWEST;
        detectedSeparatorConstraints.weightx = 1.0;
        detectedSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
        detectedSeparatorConstraints.insets = new Insets(0, 0, 0, 0);
        m_DetailsPanel.add(new JSeparator(), detectedSeparatorConstraints);
        // Cleared and refilled by updatePendingConfiguration for each selection.
        m_DetectedConfigurationPanel = new JPanel(new GridBagLayout());
        m_DetectedConfigurationPanel.setOpaque(false);
        GridBagConstraints detectedPanelConstraints = new GridBagConstraints();
        detectedPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        detectedPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        detectedPanelConstraints.insets = new Insets(0, 6, 6, 0);
        m_DetailsPanel.add(m_DetectedConfigurationPanel, detectedPanelConstraints);
        JLabel existingLabel = new JLabel(Resource.getString("RESOLUTION_EXISTING_CONFIGURATION_LABEL"));
        GridBagConstraints existingLabelConstraints = new GridBagConstraints();
        existingLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        existingLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        existingLabelConstraints.insets = new Insets(0, 6, 0, 0);
        m_DetailsPanel.add(existingLabel, existingLabelConstraints);
        GridBagConstraints existingSeparatorConstraints = new GridBagConstraints();
        existingSeparatorConstraints.gridwidth = GridBagConstraints.REMAINDER;
        existingSeparatorConstraints.anchor = GridBagConstraints.NORTHWEST;
        existingSeparatorConstraints.weightx = 1.0;
        existingSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
        existingSeparatorConstraints.insets = new Insets(0, 0, 0, 0);
        m_DetailsPanel.add(new JSeparator(), existingSeparatorConstraints);
        // Cleared and refilled by updateExistingConfiguration for each selection.
        m_ExistingConfigurationPanel = new JPanel(new GridBagLayout());
        m_ExistingConfigurationPanel.setOpaque(false);
        GridBagConstraints existingPanelConstraints = new GridBagConstraints();
        existingPanelConstraints.insets = new Insets(0, 6, 6, 0);
        existingPanelConstraints.weightx = 1.0;
        existingPanelConstraints.weighty = 1.0;
        existingPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        existingPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        existingPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_DetailsPanel.add(m_ExistingConfigurationPanel, existingPanelConstraints);
        JScrollPane scrollPane = new JScrollPane(m_DetailsPanel);
        scrollPane.setBackground(UIManager.getColor(SECTION_BACKGROUND_COLOR_NAME));
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setPreferredSize(SMALL_PREFERRED_SIZE);
        return scrollPane;
    }

    /**
     * The issue label sits above a hyperlink-style resolve button; the button row's vertical
     * weight keeps both at the top of the card.
     */
    private JPanel createSimpleIssuePanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setOpaque(false);
        m_SimpleIssueLabel = new JLabel();
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.insets = new Insets(0, 0, 6, 0);
        labelConstraints.fill = GridBagConstraints.HORIZONTAL;
        labelConstraints.weightx = 1.0;
        labelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        labelConstraints.anchor = GridBagConstraints.NORTHWEST;
        panel.add(m_SimpleIssueLabel, labelConstraints);
        m_ResolveButton = new HyperlinkButton(Resource.getString("RESOLUTION_RESOLVE_BUTTON"));
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.insets = new Insets(0, 0, 0, 0);
        buttonConstraints.weighty = 1.0;
        buttonConstraints.anchor = GridBagConstraints.NORTHWEST;
        panel.add(m_ResolveButton, buttonConstraints);
        return panel;
    }

    /**
     * Fills the Map of HostRef -> number of conflicting host ports of the given pending host
     * that belong to that host.
     * @param pendingHost
     */
    private void findHostsWithConflictingHostPorts(CheckedPendingHost pendingHost)
    throws InvalidConfigurationException
    {
        // Counts, for each configured host, how many of the pending host's conflicting ports it
        // owns; ports on hosts A, A and B give {A=2, B=1}. An unknown port ref throws
        // InvalidConfigurationException, which valueChanged turns into the invalid configuration
        // message.
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        HostPortRef[] conflictingPorts;
        // Type 1 is a matched pending host
        if (pendingHost.getType().getValue() == 1)
        {
        	MatchedPendingHost matchedPendingHost = pendingHost.getMatchedPendingHost();
			conflictingPorts =  matchedPendingHost.getConflictingPorts();

        }
        else
        {
        	UnmatchedPendingHost unMatchedPendingHost = pendingHost.getUnmatchedPendingHost();
			conflictingPorts = unMatchedPendingHost.getConflictingPorts();
        }
		for (int i=0; i<conflictingPorts.length; i++)
		{
        	HostPortInfo hostPortInfo = getHostPortInfoFor
										   (storageArrayInfo, conflictingPorts[i]);
			HostRef conflictingHostRef = hostPortInfo.getHostRef();
			Object obj = (Object) m_HostsWithConflictingHostPorts.get(conflictingHostRef);
			// Counts merge only when HostRef keys are equal under equals and hashCode.
			Integer integer = new Integer(obj != null ? ((Integer) obj).intValue() + 1 : 1);
			m_HostsWithConflictingHostPorts.put(conflictingHostRef, integer);
		}
    }

    /**
     * The lookup helpers below turn a null result from the array info into
     * InvalidConfigurationException, so callers never go on with a missing cluster, host or port.
     */
    private ClusterInfo getClusterInfoFor(StorageArrayInfo storageArrayInfo, String clusterName)
    throws InvalidConfigurationException
    {
        ClusterInfo clusterInfo = storageArrayInfo.getClusterInfoFor(clusterName);
        if (clusterInfo == null)
            throw new InvalidConfigurationException(this, "Cluster not found.");
        return clusterInfo;
    }

    private HostInfo getHostInfoFor(StorageArrayInfo storageArrayInfo, HostRef hostRef)
    throws InvalidConfigurationException
    {
        HostInfo hostInfo = storageArrayInfo.getHostInfoFor(hostRef);
        if (hostInfo == null)
        {
            throw new InvalidConfigurationException(this, "Host not found.");
        }
        return hostInfo;
    }

    private HostPortInfo getHostPortInfoFor(StorageArrayInfo storageArrayInfo,
                                            HostPortRef portRef)
    throws InvalidConfigurationException
    {
        HostPortInfo hostPortInfo = storageArrayInfo.getHostPortInfoFor(portRef);
        if (hostPortInfo == null)
        {
            throw new InvalidConfigurationException(this, "Host port info not found.");
        }
        return hostPortInfo;
    }

    /**
     * Scans every host port in the array and keeps, in array order, those whose host ref token,
     * wrapped in a ManagementObjectReference, equals the given ref; the result is empty when none
     * match.
     */
    private List getHostPorts(HostRef hostRef)
    {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        List hostPorts = new ArrayList();
        HostPortInfo hostPortInfos[] = storageArrayInfo.getHostPortInfos();
        for (int i = 0; i < hostPortInfos.length; i++)
        {
        	ManagementObjectReference portHostRef = new ManagementObjectReference(hostPortInfos[i].getHostRef().getRefToken());
        	if (portHostRef.equals(hostRef))
                hostPorts.add(hostPortInfos[i]);
        }
        return hostPorts;
    }

    final Window getParentWindow()
    {
        // The ancestor is cached only once found; before the panel is in a window this returns
        // null and looks again on the next call.
        if (m_ParentWindow == null)
            m_ParentWindow = SwingUtilities.getWindowAncestor(this);
        return m_ParentWindow;
    }

    private PendingHost getPendingHost(CheckedPendingHost checkedPendingHost)
    {
        // Value 1 reads the matched view and 2 the unmatched view; any other value is traced and
        // gives null, which the renderer shows via toString and updatePendingConfiguration treats
        // as nothing to show.
        int type = (checkedPendingHost.getType()).getValue();
        PendingHost pendingHost = null;
        // Type 1 is matched, type 2 is unmatched
        if (type == 1)
            pendingHost = checkedPendingHost.getMatchedPendingHost().getPendingHost();
        else if (type == 2)
			pendingHost = checkedPendingHost.getUnmatchedPendingHost().getPendingHost();
        else
		{
            Trace.println
                (79,
                 "TopologyResolutionContentPanel: CheckedPendingHostType is not valid.");
		}
        return pendingHost;
    }

    /**
     * Handles the issue where a configured host is matched to the pending host.
     */
    final void resolveSimpleIssue(String command) throws Exception
    {
        // Acts on the current selection and returns without change when nothing is selected or the
        // host is not matched. The matching host is looked up first, so a host that has vanished
        // throws InvalidConfigurationException before any change is made.
        CheckedPendingHost selectedHost =
            (CheckedPendingHost) m_CheckedPendingHostList.getSelectedValue();
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        if (selectedHost == null || selectedHost.getType().getValue() != 1)
        {
            return;
        }
        MatchedPendingHost matchedPendingHost = selectedHost.getMatchedPendingHost();
        PendingHost pendingHost = matchedPendingHost.getPendingHost();
        HostRef hostRef = matchedPendingHost.getMatchingConfiguredHost();
        // Fails if the matching host no longer exists
        getHostInfoFor(storageArrayInfo, hostRef);
        if (command == "removeHostPort")
        {
            // Deletes the ports the matching host has that the pending host no longer reports.
            removeHostPorts(storageArrayInfo, matchedPendingHost.getMissingPorts());
        }
        else if (command == "replaceHostPort")
        {
            // Reuses each missing port entry for one unconfigured port, pairwise.
            replaceHostPorts(storageArrayInfo, matchedPendingHost.getMissingPorts(), matchedPendingHost.getUnconfiguredPorts());
        }
        else if (command == "addHostPort")
        {
        	// Configures the whole pending host and refreshes the facade; an unknown command falls
        	// through every branch and changes nothing.
        	m_Facade.configurePendingHost(pendingHost);
        	m_Facade.refresh();
        }
    }

    private void setEditorPaneToLabelStyle(JEditorPane editorPane)
    {
        // The cast needs the pane's document to be an HTMLDocument, as it is when the pane has
        // loaded an HTML page. The font rule copies the component font family and size into the
        // CSS, and the margin rule is added after it.
        StyleSheet styleSheet = ((HTMLDocument) editorPane.getDocument()).getStyleSheet();
        Font font = editorPane.getFont();
        styleSheet.addRule(MessageFormat.format
                                  (FONT_STYLE_SHEET,
                                   new Object[]
                                   {
                                       font.getFamily(), new Integer(font.getSize())
                                   }));
        styleSheet.addRule(LABEL_MARGINS_STYLE_SHEET);
    }

    /**
     * Updates the panel that shows the existing configuration of the matching host
     * and of the hosts with conflicting ports.
     */
    private void updateExistingConfiguration(CheckedPendingHost pendingHost)
    throws TopologyResolutionContentPanel.InvalidConfigurationException
    {
        // Clears the section, then adds the matching host, for a matched pending host, ahead of
        // the hosts that own conflicting ports.
        HostRef hostRef = null;
        m_ExistingConfigurationPanel.removeAll();
        if (pendingHost == null)
        {
            return;
        }
        if (pendingHost.getType().getValue() == 1)
            hostRef = pendingHost.getMatchedPendingHost().getMatchingConfiguredHost();
        addExistingConfiguration(hostRef);
        if (m_HostsWithConflictingHostPorts.size() > 0)
        {
            Object[] entries = m_HostsWithConflictingHostPorts.entrySet().toArray();
            // The sort is ascending by count and the loop walks backwards, so {A=2, B=1} lists A
            // before B; Arrays.sort is stable, so equal counts keep the map's iteration order.
            Arrays.sort(entries, new EntryValueComparator());
            for (int i = entries.length - 1; i >= 0; i--)
            {
                addExistingConfiguration((HostRef) ((Map.Entry) entries[i]).getKey());
            }
        }
    }

    private void updateIssueDescription(CheckedPendingHost pendingHost)
    throws TopologyResolutionContentPanel.InvalidConfigurationException
    {
        // Builds the list of issue texts for the selected host; complex texts also set
        // m_IsComplexIssue, and simple ones set the button command and m_SimpleIssueDescription.
        java.util.List issues = new ArrayList();
        if (pendingHost == null)
        {
            return;
        }
        if (pendingHost.getType().getValue() == 1)
        {
            MatchedPendingHost matchedPendingHost = pendingHost.getMatchedPendingHost();
            matchedPendingHost.getPendingHost();
            if (matchedPendingHost.getHostNameChange())
            {
                issues.add(Resource.getString("RESOLUTION_HOST_NAME_CHANGED_COMPLEX"));
                m_IsComplexIssue = true;
            }
            if (matchedPendingHost.getConflictingPorts().length > 0)
            {
                issues.add(Resource.getString("RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX"));
                m_IsComplexIssue = true;
            }
            // The replace check comes after the name change and conflict checks, so either of
            // those rules out a replacement.
            if (!addHostPortsReplacedIssue(issues, matchedPendingHost))
            {
                if (matchedPendingHost.getMissingPorts().length > 0)
                {
                    addHostPortsRemovedIssue(issues);
                }
                if (matchedPendingHost.getUnconfiguredPorts().length > 0)
                {
                    addHostPortsAddedIssue(issues);
                }
            }
        }
        else if (pendingHost.getType().getValue() == 2)
        {
        	// An unmatched host is always reported as a single complex issue.
        	issues.add(Resource.getString("RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX"));
        	m_IsComplexIssue = true;
        }
        updateIssueGUIComponents(issues);
    }

    private void updateIssueGUIComponents(java.util.List issues)
    {
        // Zero or one issue with no complex flag uses the simple card: a replacement leaves the
        // list empty and one removed issue gives one entry. Two entries, or any complex issue, use
        // the complex card.
        if (!m_IsComplexIssue && issues.size() <= 1)
        {
            ((CardLayout) m_DescriptionPanel.getLayout()).show(m_DescriptionPanel, SIMPLE_CARD);
            // The html prefix makes JLabel render the description as HTML.
            m_SimpleIssueLabel.setText((new StringBuffer()).append(HTML_START_TAG).append(m_SimpleIssueDescription).
                                       toString());
            m_DescriptionPanel.validate();
        }
        else
        {
            String text = Resource.getString("RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE");
            StringBuffer issueList = new StringBuffer();
            // Issues are joined with line breaks, so two texts A and B become A<br>B.
            for (Iterator iterator = issues.iterator(); iterator.hasNext();)
            {
                issueList.append((String) iterator.next());
                if (iterator.hasNext())
                    issueList.append("<br>");
            }
            // Clearing the preferred size makes the label recompute it from the new text.
            m_ComplexIssueListLabel.setPreferredSize(null);
            // The title resource is used as a MessageFormat pattern whose first argument receives
            // the joined issue list.
            text = MessageFormat.format(text, issueList);
            ((CardLayout) m_DescriptionPanel.getLayout()).show(m_DescriptionPanel, COMPLEX_CARD);
            m_ComplexIssueListLabel.setText(text);
            validate();
        }
    }

    /**
     * Rebuilds the detected section with one HostConfigurationPanel built from the pending host's
     * label, host type and port ids, and leaves it empty when no pending host can be read.
     */
    private void updatePendingConfiguration(CheckedPendingHost checkedPendingHost)
    {
        GridBagConstraints constraints = new GridBagConstraints();
        m_DetectedConfigurationPanel.removeAll();
        PendingHost pendingHost = getPendingHost(checkedPendingHost);
        if (checkedPendingHost == null || pendingHost == null)
        {
            return;
        }
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_DetectedConfigurationPanel.add(new HostConfigurationPanel
                 (pendingHost.getHostLabel(),
                  pendingHost.getHostType(),
                  pendingHost.getHostPortId()),
                                          constraints);
    }

    /**
     * Shows each pending host by its label decoded through UnicodeTranslator; other values, or a
     * host of unknown type, show their toString text.
     */
    public static class CheckedPendingHostCellRenderer extends DefaultListCellRenderer
    {

        private final TopologyResolutionContentPanel owner;

        public CheckedPendingHostCellRenderer(TopologyResolutionContentPanel panel)
        {
			owner = panel;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            String text;
            if (value instanceof CheckedPendingHost)
            {
                CheckedPendingHost checkedPendingHost = (CheckedPendingHost) value;
                PendingHost pendingHost = owner.getPendingHost(checkedPendingHost);
                if (pendingHost != null)
                {
                    text = UnicodeTranslator.getString(pendingHost.getHostLabel().getValue());
                }
                else
                {
                    text = value.toString();
                }
            }
            else
            {
                text = value.toString();
            }

            // Passing the text to the default renderer keeps its selection colors and focus
            // handling.
            return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
        }
    }

    /**
     * Scrollable panel that sizes itself to the card currently being shown.
     **/
    private static class ScrollableDescriptionPanel extends JPanel
    implements Scrollable
    {

        /**
         * Extra space added to the preferred size of the shown card.
         **/
        private static final int PREFERRED_SIZE_OUTSET = 10;
        /**
         * Unit scrolling moves a tenth of the visible extent.
         */
        private static final int SCROLL_UNIT_DIVISOR = 10;
		/**
		 * Reads the owner's card fields, so it relies on createDescriptionPanel having created
		 * both cards before any layout or scrolling query.
		 */
		private final TopologyResolutionContentPanel owner;
        public ScrollableDescriptionPanel(TopologyResolutionContentPanel panel, LayoutManager layoutManager)
        {
            super(layoutManager);
			owner = panel;
        }

        // Implementation of Scrollable interface.
        public boolean getScrollableTracksViewportHeight()
        {
            // Check which card is being shown.
            JComponent shownCard = owner.m_SimpleIssuePanel.isShowing() ?
                                       (JComponent) owner.m_SimpleIssuePanel :
                                       (JComponent) owner.m_ComplexIssuePanel;
            // Stretches to the viewport height only when the viewport is at least the shown card's
            // preferred height plus 10; a 120 px card in a 125 px viewport scrolls, and in a 140
            // px viewport it stretches. If the simple card is not showing, the complex card is
            // used.
            if (getParent() instanceof JViewport && ((JViewport) getParent()).getHeight()
                    >= (shownCard.getPreferredSize()).height + PREFERRED_SIZE_OUTSET)
                return true;
            return false;
        }

        public boolean getScrollableTracksViewportWidth()
        {
            // Always matches the viewport width, so content wraps instead of scrolling sideways.
            return true;
        }

        /**
         * If the complex card is not showing, the simple card's preferred size is used.
         */
        public Dimension getPreferredScrollableViewportSize()
        {
            // Check which card is being shown;
            return owner.m_ComplexIssuePanel.isShowing() ? 
                             (Dimension) owner.m_ComplexIssuePanel.getPreferredSize() :
                             (Dimension) owner.m_SimpleIssuePanel.getPreferredSize();
        }

        public int getScrollableBlockIncrement
        (Rectangle visibleRect, int orientation, int direction)
        {
            // A block scroll moves one full visible height or width.
            if (orientation == SwingConstants.VERTICAL)
                return visibleRect.height;
            return visibleRect.width;
        }

        public int getScrollableUnitIncrement
        (Rectangle visibleRect, int orientation, int direction)
        {
            // A 250 px tall view scrolls 25 px per unit; any orientation other than horizontal or
            // vertical throws IllegalArgumentException.
            switch (orientation)
            {
                case SwingConstants.HORIZONTAL:
                    return visibleRect.width / SCROLL_UNIT_DIVISOR;
                case SwingConstants.VERTICAL:
                    return visibleRect.height / SCROLL_UNIT_DIVISOR;
                default:
                    throw new IllegalArgumentException((new StringBuffer())
							.append("Invalid orientation: ")
							.append(orientation)
							.toString());
            }
        }

        /**
         * Adds 10 to each dimension of the shown card, so 300 by 80 becomes 310 by 90, the same
         * outset the height test above uses.
         */
        public Dimension getPreferredSize()
        {
            // Check which card is being shown.
            Dimension preferredSize = owner.m_SimpleIssuePanel.isShowing() ?
					owner.m_SimpleIssuePanel.getPreferredSize() :
					owner.m_ComplexIssuePanel.getPreferredSize();
            return new Dimension(preferredSize.width + PREFERRED_SIZE_OUTSET,
					preferredSize.height + PREFERRED_SIZE_OUTSET);
        }
    }

	/**
	 * Loads the pending hosts in performOp, keeps only those with something to resolve, and then
	 * updates the owner's list in success; an exception or a cancelled password fires a close
	 * request on the owner instead.
	 */
	static class GetCheckedPendingHostsTask extends AbstractTaskAdapter
	{
		/**
		 * Cleared at the start of each performOp so a rerun does not repeat hosts.
		 */
		ArrayList mi_CheckedPendingHosts;
		private final TopologyResolutionContentPanel owner;
        public GetCheckedPendingHostsTask(TopologyResolutionContentPanel panel, Window window)
        {
            super(window, new BusyWindow(window));
			owner = panel;
            mi_CheckedPendingHosts = new ArrayList();
        }

        public void handleException(Exception exception)
        {
			owner.fireCloseRequested();
        }

		public void passwordCancel()
        {
			// Cancel the password dialog and cancel the operation.
            Trace.println(79,
                          "Password canceled for getting checked pending hosts");
			owner.fireCloseRequested();
        }

        /**
         * Fetches every pending host from the facade and filters it by type; the list is rebuilt
         * from scratch each run.
         */
        public void performOp()
        throws ManagementOperationFailedException
        {
       		CheckedPendingHost[] pendingHosts = owner.m_Facade.getPendingHosts();
			mi_CheckedPendingHosts.clear();
            for (int i = 0; i < pendingHosts.length; i++)
            {
				int pendingHostType = pendingHosts[i].getType().getValue();
				// Type 2 is unmatched, type 1 is matched
				if (pendingHostType == 2)
				{
					UnmatchedPendingHost unMatchedPendingHost = pendingHosts[i].getUnmatchedPendingHost();
					// An unmatched host is kept only when it has at least one conflicting port.
					if (unMatchedPendingHost.getConflictingPorts() != null && unMatchedPendingHost.getConflictingPorts().length > 0)
					{
						mi_CheckedPendingHosts.add(pendingHosts[i]);
					}
				}
				else if (pendingHostType == 1)
				{
					MatchedPendingHost matchedPendingHost = pendingHosts[i].getMatchedPendingHost();
					// A matched host is kept if any of these holds: a name change, a conflicting
					// port, a missing port or an unconfigured port. One missing port keeps it; all
					// counts zero with no name change drops it.
					if (!(!matchedPendingHost.getHostNameChange() && matchedPendingHost.getConflictingPorts().length <= 0
						&& matchedPendingHost.getMissingPorts().length <= 0 && matchedPendingHost.getUnconfiguredPorts().length <= 0))
					{
						mi_CheckedPendingHosts.add(pendingHosts[i]);
					}
				}
				else
				{
                    // Hosts of any other type are traced and dropped.
                    Trace.println
                        (79,
                         "TopologyResolution:Checked pending hosts type is invalid");
				}
            }
        }

        public void success()
        {
            super.success();
            // A new model built from this task replaces the old one, which in JList also clears
            // the selection.
            owner.m_CheckedPendingHostList.setModel(new TopologyResolutionContentPanelClosure3(this));
            // Selecting row 0 fires valueChanged, so the first host's details appear without a
            // click.
            if (mi_CheckedPendingHosts.size() >= 1)
                owner.m_CheckedPendingHostList.setSelectedIndex(0);
            // Ready-to-display fires only while the panel is not showing, which covers the first
            // load; a recheck while the panel is displayed skips it.
            if (!owner.isShowing())
			{
				owner.fireReadyToDisplay();
			}
        }
    }

    /**
     * Thrown by the lookup helpers when a cluster, host or port is missing from the array info;
     * valueChanged catches it to show a message and hide the sections.
     */
    private static class InvalidConfigurationException extends Exception
    {

		private final TopologyResolutionContentPanel owner;
        public InvalidConfigurationException(TopologyResolutionContentPanel panel, String s)
        {
            super(s);
			owner = panel;
        }
    }

	/**
	 * Orders map entries by their values in ascending order; the values here are Integer counts,
	 * and a value that is not Comparable would make the cast throw ClassCastException.
	 */
	private class EntryValueComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			Comparable object1 = (Comparable) ((Map.Entry) o1).getValue();
			Comparable object2 = (Comparable) ((Map.Entry) o2).getValue();
			return object1.compareTo(object2);
		}
	}
	}
