/*
 * Shows a storage array summary of configured hosts, host-to-volume mappings and used and
 * available storage partitions, all read from a StorageArrayFacade. The constructor builds a
 * GridBagLayout content panel, fills it with updatePanel and hands it to the themed portlet
 * parent. In rows 0 and 1, updatePanel shows a clickable hyperlink when the count is above zero
 * and a plain look-alike label otherwise. Clicking a hyperlink opens a details dialog owned by the
 * parent window. update() re-reads the facade, and updateUI keeps the portlet background in step
 * with the content panel's theme colour.
 */
package zaltevo.v1080api06.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.mapping.HostAccessDetailsDialogPanel;
import zaltevo.v1080api06.shared.HyperlinkButton;
import zaltevo.v1080api06.shared.ThemedPortletPanel;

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
 * Acts as the listener for both hyperlinks. It keeps two GridBagConstraints as fields so
 * updatePanel can put the swapped label or hyperlink back into the same grid cell.
 */
public class MappingsPortlet extends ThemedPortletPanel implements UserInterfaceConstants, ActionListener {

    /**
     * Also used as the LineBorder thickness at 184, so the one-pixel border fills the whole
     * one-pixel-high divider.
     */
    private static final int DIVIDER_HEIGHT = 1;
    private static final int DIVIDER_WIDTH = 1;

    /**
     * Queried again on every update and click, never cached. Nothing checks it for null, so a null
     * facade fails in constructPanel.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private JPanel m_ContentPanel;

    private JLabel m_StoragePartitionsTextLabel;

    private JLabel m_ConfiguredHostsTextLabel;
    /**
     * Created with the same text and icon as m_ConfiguredHostsTextLabel, so swapping the two only
     * changes whether the row is clickable.
     */
    private HyperlinkButton m_ConfiguredHostsHyperlink;
    private JLabel m_ConfiguredHostsCountTextLabel;

    private JLabel m_HostMappingsTextLabel;
    private HyperlinkButton m_HostMappingsHyperlink;

    /**
     * The four count labels start empty and get their text only from updatePanel.
     */
    private JLabel m_HostToVolumeMappingCountTextLabel;
    private JLabel m_StoragePartitionsUsedCountTextLabel;
    private JLabel m_StoragePartitionsAvailableCountTextLabel;
    /**
     * Reused by updatePanel on every refresh, so the swapped-in component lands in row 0, columns
     * 0 to 1.
     */
    private GridBagConstraints m_HostConstraints;
    private GridBagConstraints m_MappingConstraints;

    /**
     * Owner window handed to both details dialogs in actionPerformed.
     */
    private Window m_Parent;

    /**
     * Constructor for the panel.
     *
     * @param facade StorageArray facade used as backend for the Host info.
     * @param parent Window used as owner of the details dialogs.
     */
    public MappingsPortlet(StorageArrayFacade facade, Window parent) {
        // Passes the gradient colours, the localized title and the title colour from UIManager to
        // the themed portlet base.
        super(UIManager.getColor("summary.portletStartColor"),
                UIManager.getColor("summary.portletEndColor"),
                Resource.getString("SUMMARY_HOSTS_PORTLET_TITLE"),
                UIManager.getColor("summary.portletTitleColor"));

        m_StorageArrayFacade = facade;
        m_Parent = parent;
        // Must run after both fields are set, because constructPanel ends by calling updatePanel,
        // which reads the facade.
        constructPanel();
    }

    /**
     * Public refresh entry point. It re-reads every count and redoes the label or hyperlink swap.
     */
    public void update() {
        updatePanel();
    }

    /**
     * Create the panel components.
     */
    private void constructPanel() {
        // Components
        JLabel storagePartitionsIconLabel;
        JLabel storagePartitionsUsedTextLabel;
        JLabel storagePartitionsAvailableTextLabel;
        JPanel dividerPanel;

        // Constraints
        GridBagConstraints constraints;

        // Setup icons
        storagePartitionsIconLabel = new JLabel(Resource.getIcon(this.getClass(), "SUMMARY_HOSTS_PORTLET_ICON_STORAGE_PARTITION"));

        storagePartitionsUsedTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_USED_TEXT"));

        storagePartitionsAvailableTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_AVAILABLE_TEXT"));

        // Now create components w/o any action
        dividerPanel = new JPanel();

        constraints = new GridBagConstraints();

        // these are the constraints used for the row with the Configured Host
        // text & hyperlinks.  They are needed here because they are used in
        // more than one component.
        m_HostConstraints = new GridBagConstraints();

        // Only one of each hyperlink and label pair is in the panel at a time. updatePanel decides
        // which one.
        m_ConfiguredHostsHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"), Resource.getIcon(this.getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"));
        m_ConfiguredHostsTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"), Resource.getIcon(this.getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST"), JLabel.TRAILING);

        m_HostMappingsHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"), Resource.getIcon(this.getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING"));
        m_HostMappingsTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"), Resource.getIcon(this.getClass(), "SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING"), JLabel.TRAILING);
        // Filled in below with row 1 and a width of three columns, and kept for the same re-add in
        // updatePanel.
        m_MappingConstraints = new GridBagConstraints();

        m_StoragePartitionsTextLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_PARTITIONS_TEXT"));

        m_ConfiguredHostsCountTextLabel = new JLabel();
        m_HostToVolumeMappingCountTextLabel = new JLabel();
        m_StoragePartitionsUsedCountTextLabel = new JLabel();
        m_StoragePartitionsAvailableCountTextLabel = new JLabel();

        // Create the content panel
        m_ContentPanel = new JPanel(new GridBagLayout());
        m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

        /* Add components to content panel using a grid bag constraint
         * (Column, Row, width, height, weightx, weighty, fill, anchor,
         * Insets). Only the divider panel has a horizontal fill.
         */
        // Configured Host text
        m_HostConstraints.gridx = 0;
        // Row 0 spans columns 0 to 1. The count sits in column 3.
        m_HostConstraints.gridy = 0;
        m_HostConstraints.weightx = 0;
        m_HostConstraints.weighty = 0;
        m_HostConstraints.gridwidth = 2;
        m_HostConstraints.gridheight = 1;
        m_HostConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_HostConstraints.fill = GridBagConstraints.NONE;
        m_HostConstraints.insets = new Insets(12, 12, 6, 6);

        m_ConfiguredHostsTextLabel.setFocusable(true);
        // A placeholder. updatePanel at 284 removes it and adds either it or the hyperlink again.
        m_ContentPanel.add(m_ConfiguredHostsTextLabel, m_HostConstraints);

        // Configured Host count
        constraints.gridx = 3;
        // The same constraints object is changed and passed again for each component. This works
        // because GridBagLayout keeps its own copy of the constraints on each add.
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        // REMAINDER makes the count the last cell in its row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(12, 0, 6, 12);

        m_ConfiguredHostsCountTextLabel.setFocusable(true);
        m_ContentPanel.add(m_ConfiguredHostsCountTextLabel, constraints);

        // Host to Volume Mapping
        m_MappingConstraints.gridx = 0;
        // Row 1 spans columns 0 to 2, one column wider than row 0. The count column stays at 3.
        m_MappingConstraints.gridy = 1;
        m_MappingConstraints.weightx = 0;
        m_MappingConstraints.weighty = 0;
        m_MappingConstraints.gridwidth = 3;
        m_MappingConstraints.gridheight = 1;
        m_MappingConstraints.anchor = GridBagConstraints.NORTHWEST;
        m_MappingConstraints.fill = GridBagConstraints.NONE;
        m_MappingConstraints.insets = new Insets(0, 12, 9, 6);

        m_HostMappingsTextLabel.setFocusable(true);
        m_ContentPanel.add(m_HostMappingsTextLabel, m_MappingConstraints);

        // Host to Volume mapping count
        constraints.gridx = 3;
        constraints.gridy = 1;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 9, 12);

        // Focusable so keyboard users can tab onto the read-only counts.
        m_HostToVolumeMappingCountTextLabel.setFocusable(true);
        m_ContentPanel.add(m_HostToVolumeMappingCountTextLabel, constraints);

        // Add divider panel between the host rows and the storage partition rows
        // -----------------
        // The dimensions of the panel control the "thickness" of the divider.
        // The border of the panel controls the color
        dividerPanel.setPreferredSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
        // Setting minimum and maximum to the preferred 1 by 1 size keeps the divider one pixel
        // high. The horizontal fill sets its width.
        dividerPanel.setMinimumSize(dividerPanel.getPreferredSize());
        dividerPanel.setMaximumSize(dividerPanel.getPreferredSize());
        dividerPanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), DIVIDER_HEIGHT, false));

        constraints.gridx = 0;
        constraints.gridy = 2;
        // The divider is the only component with a horizontal weight, so extra width goes to its
        // row. Its REMAINDER width from column 0 lets it cross the whole grid.
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 12, 9, 12);
        m_ContentPanel.add(dividerPanel, constraints);

        // Storage Partition section
        // -------- Icon
        storagePartitionsIconLabel.setIconTextGap(0);

        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 6, 6);

        m_ContentPanel.add(storagePartitionsIconLabel, constraints);

        // -------- Text
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 6, 6);

        m_StoragePartitionsTextLabel.setFocusable(true);
        m_ContentPanel.add(m_StoragePartitionsTextLabel, constraints);

        // Used - Text
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // NORTHEAST pushes "Used" against the right edge of column 1, toward its count in column
        // 3.
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 12, 6, 6);

        storagePartitionsUsedTextLabel.setFocusable(true);
        m_ContentPanel.add(storagePartitionsUsedTextLabel, constraints);

        // Used - Number
        constraints.gridx = 3;
        constraints.gridy = 4;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 6, 12);

        m_StoragePartitionsUsedCountTextLabel.setFocusable(true);
        m_ContentPanel.add(m_StoragePartitionsUsedCountTextLabel, constraints);

        // Available - Text
        storagePartitionsAvailableTextLabel.setAlignmentX(RIGHT_ALIGNMENT);
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.weightx = 0;
        // The only vertical weight, so spare height goes to row 5. The north anchors keep every
        // row packed at the top.
        constraints.weighty = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.fill = GridBagConstraints.NONE;
        // The bottom inset of 12 matches the top inset of the first row.
        constraints.insets = new Insets(0, 12, 12, 6);

        storagePartitionsAvailableTextLabel.setFocusable(true);
        m_ContentPanel.add(storagePartitionsAvailableTextLabel, constraints);

        // Available - Number
        constraints.gridx = 3;
        constraints.gridy = 5;
        constraints.weightx = 0;
        // Weight 0 here, because row 5 already gets its vertical weight from the text label at
        // 260.
        constraints.weighty = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 12, 12);

        m_StoragePartitionsAvailableCountTextLabel.setFocusable(true);
        m_ContentPanel.add(m_StoragePartitionsAvailableCountTextLabel, constraints);

        // Called before the panel is installed, so the counts and the hyperlink or label choice
        // are correct on first display.
        updatePanel();

        // Listeners are added once. updatePanel re-adds these same hyperlink objects, so the
        // listeners survive every swap.
        m_HostMappingsHyperlink.addActionListener(this);
        m_ConfiguredHostsHyperlink.addActionListener(this);

        // Hands the finished grid to the themed portlet base.
        setPanel(m_ContentPanel);  // finally add the completed content panel
    }

    /**
     * Handles action requests on the hyperlinks.
     *
     * @param source ActionEvent.
     */
    public void actionPerformed(ActionEvent source) {
        // the host mappings hyperlink opens the mappings details dialog,
        // the configured hosts hyperlink opens the host access details dialog
        if (source.getSource() == m_HostMappingsHyperlink) {
            // The dialog gets the mapping list read at click time, not the counts from the last
            // update.
            new HostMappingsDetailsDialog(m_Parent, m_StorageArrayFacade.getStorageArrayInfo().getLunMappingInfos()).setVisible(true);
        } else if (source.getSource() == m_ConfiguredHostsHyperlink) {
            // Asks HostAccessDetailsDialogPanel for the configured-host dialog on the current
            // array info, then shows it over m_Parent.
            HostAccessDetailsDialogPanel.getConfiguredHostAccessDialog(m_StorageArrayFacade.getStorageArrayInfo(), false).showDialog(m_Parent, true);
        }
    }

    /**
     * Update the host, mapping and storage partition counts.
     */
    private void updatePanel() {

        // Each count calls getStorageArrayInfo again instead of keeping one reference.
        int hostCount = m_StorageArrayFacade.getStorageArrayInfo().getHostInfos().length;
        int maxPartitions = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getMaxPartitionCount();
        int definedPartitionCount = m_StorageArrayFacade.getStorageArrayInfo().getDefinedPartitionCount();
        // Computed as the feature's partition limit minus the partitions already defined. For
        // example, a limit of 64 with 10 defined shows 54 available.
        int availablePartitions = maxPartitions - definedPartitionCount;
        int mappingCount = m_StorageArrayFacade.getStorageArrayInfo().getLunMappingInfos().length;

        m_ConfiguredHostsCountTextLabel.setText(Integer.toString(hostCount));
        m_HostToVolumeMappingCountTextLabel.setText(Integer.toString(mappingCount));
        m_StoragePartitionsUsedCountTextLabel.setText(Integer.toString(definedPartitionCount));
        m_StoragePartitionsAvailableCountTextLabel.setText(Integer.toString(availablePartitions));
        // show plain labels instead of the hyperlinks if there are no hosts
        // or mappings to configure/show.
        m_ContentPanel.remove(m_ConfiguredHostsHyperlink);
        m_ContentPanel.remove(m_ConfiguredHostsTextLabel);
        m_ContentPanel.remove(m_HostMappingsHyperlink);
        m_ContentPanel.remove(m_HostMappingsTextLabel);

        // Exactly one component goes back into each row. For example, hostCount 0 gives the plain
        // label, and hostCount 3 gives the clickable hyperlink.
        if (hostCount > 0) {
            m_ContentPanel.add(m_ConfiguredHostsHyperlink, m_HostConstraints);
        } else {
            m_ContentPanel.add(m_ConfiguredHostsTextLabel, m_HostConstraints);
        }
        // A mapping count of zero means there is nothing to list, so the row shows the plain
        // label.
        if (mappingCount > 0) {
            m_ContentPanel.add(m_HostMappingsHyperlink, m_MappingConstraints);
        } else {
            m_ContentPanel.add(m_HostMappingsTextLabel, m_MappingConstraints);
        }


    }

    /**
     * Updates the Look and Feel for the JComponents in this JPortletPanel
     */
    public void updateUI() {
        // updateUI gets called from the parent class before we
        // construct the jpanel
        if (m_ContentPanel != null) {
            // Re-reads the theme colour so a look-and-feel change reaches the content panel too.
            m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
            // Matches the portlet's own background to the content panel so no seam shows between
            // them.
            this.setBackground(m_ContentPanel.getBackground());
        }
        // Always delegates, so the base class updates its look and feel even during the early
        // call, before the content panel exists.
        super.updateUI();
    }
}
