/*
 * Shows the host and storage-partition counts for one storage array inside a themed portlet, and
 * lets the user open detail dialogs from it. The constructor builds a fixed grid once, then calls
 * updatePanel. updatePanel recomputes the counts from the current StorageArrayInfo and decides
 * whether each row's caption is a clickable HyperlinkButton or a plain JLabel. update swaps in a
 * new StorageArrayInfo and repeats that refresh. Clicks on either hyperlink reach actionPerformed,
 * which opens a dialog built from whatever snapshot is current at click time.
 */
package zaltevo.v1015api00.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.mapping.HostAccessDetailsDialogPanel;
import zaltevo.v1015api00.shared.HyperlinkButton;
import zaltevo.v1015api00.shared.ThemedPortletPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * This class defines the panel used to display the host-to-volume mappings portlet in the 
 * summary tab of the main content area.
 */
public class MappingsPortlet extends ThemedPortletPanel implements UserInterfaceConstants, ActionListener
{
	/**
	 * Used for both the divider's preferred size and its border thickness; with both at 1 the
	 * divider is a single-pixel line, widened only by the horizontal fill of its grid cell.
	 */
	private static final int DIVIDER_HEIGHT = 1;
	private static final int DIVIDER_WIDTH = 1;
	
	/**
	 * Current snapshot read by updatePanel and by the dialogs opened from actionPerformed; update
	 * replaces it.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	
	private JPanel m_ContentPanel;
	
	private JLabel m_StoragePartitionsText;
	
	private JLabel m_ConfiguredHostsText;
	/**
	 * The hyperlink and the plain label share the same resource text and the same grid cell;
	 * updatePanel keeps exactly one of them in the panel.
	 */
	private HyperlinkButton m_ConfiguredHostsHyperlink;
	private JLabel m_ConfiguredHostsCountText;
	
	private JLabel m_HostMappingsText;
	private HyperlinkButton m_HostMappingsHyperlink;
	private JLabel m_HostToVolumeMappingCountText;
	
	private JLabel m_StoragePartitionsUsedCountText;
	private JLabel m_StoragePartitionsAvailableCountText;
	
	/**
	 * Kept as fields rather than reusing tempConstraints so updatePanel can put the swapped
	 * caption back into the same cell (column 1 of row 0, or columns 1 to 2 of row 1).
	 */
	private GridBagConstraints m_HostConstraints;
	private GridBagConstraints m_MappingConstraints;
	
	private Window m_Parent;
	
	/**
	 * Constructor.
	 * @param storageArrayInfo - the StorageArrayInfo for this storage array.
	 * @param parent - the parent window for the details dialogs.
	 */
	public MappingsPortlet(StorageArrayInfo storageArrayInfo, Window parent)
	{
		// The superclass receives two colours, a title and a title colour, all looked up from
		// UIManager and the package resources.
		super(UIManager.getColor("summary.portletStartColor"), UIManager.getColor("summary.portletEndColor"), Resource.getString("SUMMARY_HOSTS_PORTLET_TITLE"), UIManager.getColor("summary.portletTitleColor"));
		m_StorageArrayInfo = storageArrayInfo;
		m_Parent = parent;
		// The fields must be assigned before this call, because constructPanel ends with
		// updatePanel, which reads m_StorageArrayInfo.
		constructPanel();
	}
	
	/**
	 * Updates the panel components as this changes.
	 * @param storageArrayInfo - the StorageArrayInfo for this storage array.
	 */
	public void update(StorageArrayInfo storageArrayInfo)
	{
		m_StorageArrayInfo = storageArrayInfo;
		// updatePanel only changes label text and swaps captions; it does not rebuild the grid.
		updatePanel();
	}
	
	/**
	 * This method is called once to initially construct the panel.
	 */
	private void constructPanel()
	{
		// Initialize the icons.
		JLabel storageHostIcon = new JLabel(Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"));
		JLabel mappingIcon = new JLabel(Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING"));
		JLabel storagePartitionIcon = new JLabel(Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_STORAGE_PARTITION"));
		
		// Initialize the labels.
		JLabel storagePartitionsUsedText = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_USED_TEXT"));
		JLabel storagePartitionsAvailableText = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_AVAILABLE_TEXT"));
		
		JPanel divider = new JPanel();
		
		// Define the GridBagConstraints.
		GridBagConstraints tempConstraints = new GridBagConstraints();
		// GridBagLayout stores its own copy of the constraints on each add, so one tempConstraints
		// object can be reused for every cell as long as each field is set again.
		m_HostConstraints = new GridBagConstraints();
		
		// Initialize the status text lines.
		m_ConfiguredHostsHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"));
		m_ConfiguredHostsText = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"));
		m_HostMappingsHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"));
		m_HostMappingsText = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"));
		m_MappingConstraints = new GridBagConstraints();
		m_StoragePartitionsText = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_PARTITIONS_TEXT"));
		
		// Initialize the counts.
		m_ConfiguredHostsCountText = new JLabel();
		m_HostToVolumeMappingCountText = new JLabel();
		m_StoragePartitionsUsedCountText = new JLabel();
		m_StoragePartitionsAvailableCountText = new JLabel();
		
		// Initialize the content panel.
		m_ContentPanel = new JPanel(new GridBagLayout());
		m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
		
		// Add the icons and text.
		storageHostIcon.setIconTextGap(0);
		// Grid layout: column 0 holds icons, column 1 holds captions, column 3 holds counts.
		// Column 2 is used only by the mappings caption spanning columns 1 to 2. Rows 0 to 5 are
		// hosts, mappings, divider, partitions heading, used and available.
		tempConstraints.gridx = 0;
		tempConstraints.gridy = 0;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = 1;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(12, 12, 6, 6);
		m_ContentPanel.add(storageHostIcon, tempConstraints);
		m_HostConstraints.gridx = 1;
		m_HostConstraints.gridy = 0;
		m_HostConstraints.weightx = 0.0;
		m_HostConstraints.weighty = 0.0;
		m_HostConstraints.gridwidth = 1;
		m_HostConstraints.gridheight = 1;
		m_HostConstraints.anchor = GridBagConstraints.NORTHWEST;
		m_HostConstraints.fill = GridBagConstraints.NONE;
		m_HostConstraints.insets = new Insets(12, 0, 6, 6);
		// The plain label is placed first; updatePanel removes it and decides which caption
		// finally occupies this cell.
		m_ContentPanel.add(m_ConfiguredHostsText, m_HostConstraints);
		tempConstraints.gridx = 3;
		tempConstraints.gridy = 0;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		// REMAINDER makes each count the last cell in its row, so counts line up in column 3
		// whatever width column 2 ends up with.
		tempConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(12, 0, 6, 12);
		m_ContentPanel.add(m_ConfiguredHostsCountText, tempConstraints);
		
		mappingIcon.setIconTextGap(0);
		tempConstraints.gridx = 0;
		tempConstraints.gridy = 1;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = 1;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 12, 9, 6);
		m_ContentPanel.add(mappingIcon, tempConstraints);
		m_MappingConstraints.gridx = 1;
		m_MappingConstraints.gridy = 1;
		m_MappingConstraints.weightx = 0.0;
		m_MappingConstraints.weighty = 0.0;
		// Spans two columns, so a longer mappings caption can use column 2 without pushing the
		// counts in column 3.
		m_MappingConstraints.gridwidth = 2;
		m_MappingConstraints.gridheight = 1;
		m_MappingConstraints.anchor = GridBagConstraints.NORTHWEST;
		m_MappingConstraints.fill = GridBagConstraints.NONE;
		m_MappingConstraints.insets = new Insets(0, 0, 9, 6);
		m_ContentPanel.add(m_HostMappingsText, m_MappingConstraints);
		tempConstraints.gridx = 3;
		tempConstraints.gridy = 1;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 0, 9, 12);
		m_ContentPanel.add(m_HostToVolumeMappingCountText, tempConstraints);
		
		// Add the divider.
		divider.setPreferredSize(new Dimension(DIVIDER_HEIGHT, DIVIDER_WIDTH));
		divider.setMinimumSize(divider.getPreferredSize());
		divider.setMaximumSize(divider.getPreferredSize());
		divider.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), DIVIDER_HEIGHT, false));
		tempConstraints.gridx = 0;
		tempConstraints.gridy = 2;
		// weightx 1.0 with HORIZONTAL fill is the only horizontal weight in the grid, so it
		// stretches the one-pixel divider across the panel between the 12-pixel side insets.
		tempConstraints.weightx = 1.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.HORIZONTAL;
		tempConstraints.insets = new Insets(0, 12, 9, 12);
		m_ContentPanel.add(divider, tempConstraints);
		
		// Add the partition information.
		storagePartitionIcon.setIconTextGap(0);
		tempConstraints.gridx = 0;
		tempConstraints.gridy = 3;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = 1;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 12, 6, 6);
		m_ContentPanel.add(storagePartitionIcon, tempConstraints);
		tempConstraints.gridx = 1;
		tempConstraints.gridy = 3;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = 1;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 0, 6, 6);
		m_ContentPanel.add(m_StoragePartitionsText, tempConstraints);
		tempConstraints.gridx = 1;
		tempConstraints.gridy = 4;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = 1;
		tempConstraints.gridheight = 1;
		// The used and available captions sit in column 1 with NORTHEAST anchoring, so they are
		// right-aligned under the partitions heading.
		tempConstraints.anchor = GridBagConstraints.NORTHEAST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 12, 6, 6);
		m_ContentPanel.add(storagePartitionsUsedText, tempConstraints);
		tempConstraints.gridx = 3;
		tempConstraints.gridy = 4;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 0, 6, 12);
		m_ContentPanel.add(m_StoragePartitionsUsedCountText, tempConstraints);
		storagePartitionsAvailableText.setAlignmentX(Component.RIGHT_ALIGNMENT);
		tempConstraints.gridx = 1;
		tempConstraints.gridy = 5;
		tempConstraints.weightx = 0.0;
		// The only vertical weight in the grid; extra height goes to this last row, which keeps
		// all rows packed at the top.
		tempConstraints.weighty = 1.0;
		tempConstraints.gridwidth = 1;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHEAST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 12, 12, 6);
		m_ContentPanel.add(storagePartitionsAvailableText, tempConstraints);
		tempConstraints.gridx = 3;
		tempConstraints.gridy = 5;
		tempConstraints.weightx = 0.0;
		tempConstraints.weighty = 0.0;
		tempConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tempConstraints.gridheight = 1;
		tempConstraints.anchor = GridBagConstraints.NORTHWEST;
		tempConstraints.fill = GridBagConstraints.NONE;
		tempConstraints.insets = new Insets(0, 0, 12, 12);
		m_ContentPanel.add(m_StoragePartitionsAvailableCountText, tempConstraints);
		
		// Fills the counts and picks the captions before the content panel is handed to the
		// superclass.
		updatePanel();
		
		m_HostMappingsHyperlink.addActionListener(this);
		m_ConfiguredHostsHyperlink.addActionListener(this);
		
		// The content panel becomes the portlet body; later updates modify it in place.
		setPanel(m_ContentPanel);
	}
	
	/**
	 * This method listens to the action on the JComponent.
	 * @param evt the event object.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// Take care of the action over the panel components.
		if (evt.getSource() == m_HostMappingsHyperlink)
		{
			// The LUN mapping list is read at click time, so the dialog reflects the snapshot from
			// the most recent update.
			HostMappingsDetailsDialog dialog = new HostMappingsDetailsDialog(m_Parent, m_StorageArrayInfo.getLunMappingInfos());
			dialog.setVisible(true);
		}
		else if(evt.getSource() == m_ConfiguredHostsHyperlink)
		{
			HostAccessDetailsDialogPanel.getConfiguredHostAccessDialog(m_StorageArrayInfo, false).showDialog(m_Parent, true);
		}
	}
	
	/**
	 * Updates the panel.
	 */
	private void updatePanel()
	{
		// The zero initialisers are overwritten on every path; each count is read fresh from the
		// snapshot.
		int numConfiguredHosts = 0;
		int numHostMappings = 0;
		int partitionsUsed = 0;
		int partitionsAvailable = 0;
		int partitionsTotal = 0;
		
		numConfiguredHosts = m_StorageArrayInfo.getHostInfos().length;
		partitionsTotal = m_StorageArrayInfo.getFeatureParameters().getMaxPartitionCount();
		partitionsUsed = m_StorageArrayInfo.getDefinedPartitionCount();
		// Derived rather than stored: a maximum of 64 partitions with 10 defined displays 54. If
		// more are defined than the maximum allows, the label shows a negative number.
		partitionsAvailable = partitionsTotal - partitionsUsed;
		numHostMappings = m_StorageArrayInfo.getLunMappingInfos().length;
		
		m_ConfiguredHostsCountText.setText(Integer.toString(numConfiguredHosts));
		m_HostToVolumeMappingCountText.setText(Integer.toString(numHostMappings));
		m_StoragePartitionsUsedCountText.setText(Integer.toString(partitionsUsed));
		m_StoragePartitionsAvailableCountText.setText(Integer.toString(partitionsAvailable));
		
		// All four captions are removed before one of each pair is re-added, so repeated updates
		// never leave two captions in one cell. Removing a component that is not currently in the
		// container has no effect.
		m_ContentPanel.remove(m_ConfiguredHostsHyperlink);
		m_ContentPanel.remove(m_ConfiguredHostsText);
		m_ContentPanel.remove(m_HostMappingsHyperlink);
		m_ContentPanel.remove(m_HostMappingsText);
		
		// A link is offered only when there is something to list: with 0 hosts the plain label is
		// shown and no dialog can be opened.
		if (numConfiguredHosts > 0)
		{
			m_ContentPanel.add(m_ConfiguredHostsHyperlink, m_HostConstraints);
		}
		else
		{
			m_ContentPanel.add(m_ConfiguredHostsText, m_HostConstraints);
		}
		// The same rule applies to mappings: one mapping or more shows the hyperlink, zero shows
		// plain text.
		if (numHostMappings > 0)
		{
			m_ContentPanel.add(m_HostMappingsHyperlink, m_MappingConstraints);
		}
		else
		{
			m_ContentPanel.add(m_HostMappingsText, m_MappingConstraints);
		}
	}
	
	/**
     * updateUI override.
     */
    public void updateUI()
    {
    	// Need to do this test because this is called by the superclass constructor.
    	if (m_ContentPanel != null)
    	{
    		// Refreshes the content panel from the possibly changed look-and-feel colour and makes
    		// the portlet background match it before the superclass refreshes its own UI.
    		m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
    		setBackground(m_ContentPanel.getBackground());
    	}
    	super.updateUI();
    }
}
