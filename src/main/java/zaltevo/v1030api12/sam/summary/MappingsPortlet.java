package zaltevo.v1030api12.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.mapping.HostAccessDetailsDialogPanel;
import zaltevo.v1030api12.shared.HyperlinkButton;
import zaltevo.v1030api12.shared.ThemedPortletPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * The ThemedPortletPanel that displays information about the mapped assets 
 * on the storageArray represented as a StorageArrayInfo instance
 */
public class MappingsPortlet extends ThemedPortletPanel
                             implements UserInterfaceConstants, ActionListener
{
    /**
     * The StorageArrayInfo instance associaed with this MappingsPortlet 
     */
    private StorageArrayInfo m_StorageArrayInfo;

    // constants
    private static final int DIVIDER_HEIGHT =  1;
    private static final int DIVIDER_WIDTH  =  1;

    // UI components
    private JPanel m_ContentPanel;
    private JLabel m_StoragePartitionsTextLabel;
    private JLabel m_ConfiguredHostsTextLabel;
    private HyperlinkButton m_ConfiguredHostsHyperlink;
    private JLabel m_ConfiguredHostsCountTextLabel;
    private JLabel m_HostMappingsTextLabel;
    private HyperlinkButton m_HostMappingsHyperlink;
    private JLabel m_HostToVolumeMappingCountTextLabel;
    private JLabel m_StoragePartitionsUsedCountTextLabel;
    private JLabel m_StoragePartitionsAvailableCountTextLabel;
    private GridBagConstraints m_HostConstraints;
    private GridBagConstraints m_MappingConstraints;
    
    private Window m_Parent;

    /**
     * Constructor
     */
    public MappingsPortlet(StorageArrayInfo inStorageArrayInfo, Window inParent)
    {
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_HOSTS_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));

        m_StorageArrayInfo = inStorageArrayInfo;
        
        m_Parent = inParent;

        constructPanel();
    } // MappingsPortlet()


    /**
     * Update this portlet to display the information in the passed in 
     * StorageArrayInfo instance.  Recompute the storage partition counts using 
     * the parameters relative to FeatureParameters.
     *
     * @param inStorageArrayInfo The StorageArrayInfo instance to be displayed
     */
    public void update(StorageArrayInfo inStorageArrayInfo)
    {
        m_StorageArrayInfo = inStorageArrayInfo;
    
        updatePanel();
    } // update


    /**
     * Construct this portlet by assigning GridBagConstraints to its UI 
     * components and adding them to a JPanel
     */
    private void constructPanel()
    {
        // construct the more essential UI components
        JLabel storageIconLabel = new JLabel(Resource.getIcon(getClass(),
            "SUMMARY_HOSTS_PORTLET_ICON_STORAGE_PARTITION"));
        JLabel usedLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_USED_TEXT"));
        JLabel availableTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_AVAILABLE_TEXT"));
        JPanel dividerPanel = new JPanel();

        // create necessary GridBagConstraints
        GridBagConstraints constraints = new GridBagConstraints();
        m_HostConstraints = new GridBagConstraints();

        // construct conditional components
        m_ConfiguredHostsHyperlink = 
            new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"), 
                                Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"));

        m_ConfiguredHostsTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"),
                                                Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"),
                                                SwingConstants.LEADING);

        m_HostMappingsHyperlink =
            new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"),
                                Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING"));

        m_HostMappingsTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"),
                                             Resource.getIcon(getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING"),
                                             SwingConstants.LEADING);

        m_MappingConstraints = new GridBagConstraints();

        m_StoragePartitionsTextLabel = new JLabel(Resource.getString(
            "SUMMARY_HOSTS_PORTLET_PARTITIONS_TEXT"));

        m_ConfiguredHostsCountTextLabel = new JLabel();
        m_HostToVolumeMappingCountTextLabel = new JLabel();
        m_StoragePartitionsUsedCountTextLabel = new JLabel();
        m_StoragePartitionsAvailableCountTextLabel = new JLabel();

        // construct the JPanel
        m_ContentPanel = new JPanel(new GridBagLayout());
        m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

        // construct the host hyperlink configure constraints
        m_HostConstraints.gridx = 0;    // start at column zero
        m_HostConstraints.gridy = 0;    // start at the top
        m_HostConstraints.weightx = 0;  // don't take up any extra horizontal
                                        // space
        m_HostConstraints.weighty = 0;  // don't take up any extra vertical
                                        // space
        m_HostConstraints.gridwidth = 2;
        m_HostConstraints.gridheight = 1;
        m_HostConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_HostConstraints.fill = GridBagConstraints.NONE;
        m_HostConstraints.insets = new Insets(12, 12, 6, 6);

        // the configured hosts label starts the panel
        m_ContentPanel.add(m_ConfiguredHostsTextLabel, m_HostConstraints);

        // the configured hosts count label comes next
        constraints.gridx = 3;         // skip ahead to column three
        constraints.gridy = 0;         // start at the top
        constraints.weightx = 0;       // don't take up any extra horizontal space
        constraints.weighty = 0;       // don't take up any extra vertical space
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(12, 0, 6, 12);
        m_ContentPanel.add(m_ConfiguredHostsCountTextLabel, constraints);

        // construct the host mappings label constraints
        m_MappingConstraints.gridx = 0;    // start at column zero
        m_MappingConstraints.gridy = 1;    // start below the configured hosts
                                           // label
        m_MappingConstraints.weightx = 0;  // don't take up any extra horizontal
                                           // space
        m_MappingConstraints.weighty = 0;  // don't take up any extra vertical
                                           // space
        m_MappingConstraints.gridwidth = 3;   // take up three columns worth of
                                              // space
        m_MappingConstraints.gridheight = 1;
        m_MappingConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_MappingConstraints.fill = GridBagConstraints.NONE;
        m_MappingConstraints.insets = new Insets(0, 12, 9, 6);

        // the host mappings label is next
        m_ContentPanel.add(m_HostMappingsTextLabel, m_MappingConstraints);

        // the host to volume mapping count label
        constraints.gridx = 3;         // skip ahead to column three
        constraints.gridy = 1;         // start below the configured hosts
                                       // count label
        constraints.weightx = 0;       // don't take up any extra horizontal space
        constraints.weighty = 0;       // don't take up any extra vertical space
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 9, 12);
        m_ContentPanel.add(m_HostToVolumeMappingCountTextLabel, constraints);

        // construct the divider panel
        dividerPanel.setPreferredSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
        dividerPanel.setMinimumSize(dividerPanel.getPreferredSize());
        dividerPanel.setMaximumSize(dividerPanel.getPreferredSize());
        dividerPanel.setBorder(new LineBorder(UIManager.getColor(
            "summary.portletDividerColor"), DIVIDER_HEIGHT, false));

        // add the divider panel
        constraints.gridx = 0;          // start at column zero
        constraints.gridy = 2;          // start at row two
        constraints.weightx = 1;        // take up horizontal extra space
        constraints.weighty = 0;        // don't take up any extra vertical
                                        // space
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 12, 9, 12);
        m_ContentPanel.add(dividerPanel, constraints);

        // remove the gap between the storage icon label's icon and any text
        // that may be set into it
        storageIconLabel.setIconTextGap(0);

        // add the storage icon label
        constraints.gridx = 0;         // start at column zero
        constraints.gridy = 3;         // start below the mappings divider
                                       // panel
        constraints.weightx = 0;       // don't take up any extra horizontal space
        constraints.weighty = 0;       // don't take up any extra vertical space
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 6, 6);
        m_ContentPanel.add(storageIconLabel, constraints);

        // add the storage partitions panel title label
        constraints.gridx = 1;         // start at column one
        constraints.gridy = 3;         // start below the mappings divider panel
                                       // as the third row
        constraints.weightx = 0;       // don't take up any extra horizontal space
        constraints.weighty = 0;       // don't take up any extra vertical space
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 6, 6);
        m_ContentPanel.add(m_StoragePartitionsTextLabel, constraints);

        // add the used storage partition text label
        constraints.gridx = 1;         // start at column one
        constraints.gridy = 4;         // start below the storage partition title
                                       // label as the fourth row
        constraints.weightx = 0;       // don't take up any extra horizontal space
        constraints.weighty = 0;       // don't take up any extra vertical space
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 6, 6);
        m_ContentPanel.add(usedLabel, constraints);

        // add the used storage partition count label
        constraints.gridx = 3;         // start at column three
        constraints.gridy = 4;         // start below the storage partition title
                                       // label as the fourth row
        constraints.weightx = 0;       // don't take up any extra horizontal space
        constraints.weighty = 0;       // don't take up any extra vertical space
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 6, 12);
        m_ContentPanel.add(m_StoragePartitionsUsedCountTextLabel, constraints);

        // add the available storage partition text label
        availableTextLabel.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
        constraints.gridx = 1;              // start at column one
        constraints.gridy = 5;              // start below the used storage
                                            // partition count label as the fifth
                                            // row
        constraints.weightx = 0;            // don't take up any extra horizontal
                                            // space
        constraints.weighty = 1;            // take up extra vertical space
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 12, 6);
        m_ContentPanel.add(availableTextLabel, constraints);

        // add the available storage partition count label
        constraints.gridx = 3;         // start at column three
        constraints.gridy = 5;         // start below the used storage partition
                                       // count label as the fifth row
        constraints.weightx = 0;       // don't take up any extra horizontal space
        constraints.weighty = 0;       // don't take up any extra vertical space
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 12, 12);
        m_ContentPanel.add(m_StoragePartitionsAvailableCountTextLabel,
                             constraints);

        // initialize the panel's UI components with values
        updatePanel();

        // add this panel class as an action listener on the hyperlinks
        m_HostMappingsHyperlink.addActionListener(this);
        m_ConfiguredHostsHyperlink.addActionListener(this);

        // add the content panel to the portlet
        setPanel(m_ContentPanel);
    } // constructPanel()


    /**
     * The HyperLinkAction implementation that dialogs providing additional
     * details about the hosts and mappings on the StorageArrayInfo instance
     * that this object represents
     *
     * @param inEvent the ActionEvent
     */
    public void actionPerformed(ActionEvent inEvent)
    {
        // if the event source is the mappings hyperlink, popup the host mapping
        // details dialog
        if (inEvent.getSource() == m_HostMappingsHyperlink)
        {
            HostMappingsDetailsDialog mappingsDlg =
                new HostMappingsDetailsDialog(m_Parent,
                                      m_StorageArrayInfo.getLunMappingInfos());
            mappingsDlg.setVisible(true);
        } // if
        else if (inEvent.getSource() == m_ConfiguredHostsHyperlink)
        {
            HostAccessDetailsDialogPanel panel =
                HostAccessDetailsDialogPanel.getConfiguredHostAccessDialog(m_StorageArrayInfo, false);

            panel.showDialog(m_Parent, true);
        }
    } // actionPerformed()


    /**
     * Set the values that the various UI components display. This method is 
     * called in the constructor and anytime the update() method is called.
     */
    private void updatePanel()
    {
        // intial definitions of our various counts of assets
        int configuredHostsCount = 0;
        int hostToVolumeMappingCount = 0;
        int storagePartitionUsedCount = 0;
        int storagePartitionAvailableCount = 0;
        int totalAvailablePartitions = 0;
        int hostCount = m_StorageArrayInfo.getHostInfos().length;
        int maxPartitions = m_StorageArrayInfo.
            getFeatureParameters().getMaxPartitionCount();
        int definedPartitions = m_StorageArrayInfo.getDefinedPartitionCount();

        // Compute partitions available.
        storagePartitionAvailableCount = maxPartitions - definedPartitions;

        // the number of LUN mappings can be derived from the result of
        // StorageArrayInfo.getLunMappingInfos() method
        hostToVolumeMappingCount = m_StorageArrayInfo.getLunMappingInfos().length;

        // the number of partitions available is what remains after the number
        // of defined partitions is subtracted from the maxmimum number of
        // partitions supported on the storage array
        totalAvailablePartitions = maxPartitions - definedPartitions;

        // assign our various asset counts to the method scoped count variables
        configuredHostsCount = hostCount;
        storagePartitionUsedCount = definedPartitions;
        storagePartitionAvailableCount = totalAvailablePartitions;

        // set the text into the various text label components
        m_ConfiguredHostsCountTextLabel.setText(Integer.toString(configuredHostsCount));
        m_HostToVolumeMappingCountTextLabel.setText(Integer.toString(hostToVolumeMappingCount));
        m_StoragePartitionsUsedCountTextLabel.setText(Integer.toString(storagePartitionUsedCount));
        m_StoragePartitionsAvailableCountTextLabel.setText(Integer.toString(storagePartitionAvailableCount));

        // remove the hyperlink and label components, then add back the ones
        // matching the configured host and host mapping counts
        m_ContentPanel.remove(m_ConfiguredHostsHyperlink);
        m_ContentPanel.remove(m_ConfiguredHostsTextLabel);
        m_ContentPanel.remove(m_HostMappingsHyperlink);
        m_ContentPanel.remove(m_HostMappingsTextLabel);

        // if there is at least one configured host ...
        if (configuredHostsCount > 0)
        {
            // ... display the Configure Hosts hyperlink button
            m_ContentPanel.add(m_ConfiguredHostsHyperlink, m_HostConstraints);
        } // if
        else
        {
            // ... display the Configure Hosts text label
            m_ContentPanel.add(m_ConfiguredHostsTextLabel, m_HostConstraints);
        } // else

        // if there is at least one host to volume mapping on the storage array
        if (hostToVolumeMappingCount > 0)
        {
            // display the Host Mappings hyperlink button
            m_ContentPanel.add(m_HostMappingsHyperlink, m_MappingConstraints);
        } // if
        else
        {
            // display the Host Mappings label
            m_ContentPanel.add(m_HostMappingsTextLabel, m_MappingConstraints);
        } // else
    } // updatePanel


    /**
     * This is called when the Look and Feel changes so we can update the
     * background of the content panel.
     */
    public void updateUI()
    {
        // Set the new Content Panel Color
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
            setBackground(m_ContentPanel.getBackground());
        } // if

        super.updateUI();
    }  // updateUI()
} // MappingsPortlet class
