/*
 * Shows host and mapping counts for a storage array as a label-and-value grid inside a themed
 * portlet. The constructor stores the facade and parent window, then calls constructPanel. That
 * method creates the labels, lays them out with a GroupLayout and calls updatePanel for the first
 * values, so the facade must be set before construction continues. update() re-reads the facade's
 * current StorageArrayInfo and rewrites every value label. Pressing the mappings hyperlink opens a
 * HostMappingsDetailsDialog with that moment's mapping list. Themed colors are reapplied in
 * updateUI.
 */
package zaltevo.v1084api04.sam.summary;

import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.ThemedPortletPanel;
import zaltevo.v1084api04.shared.VisibilityLayoutStyle;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

// Class MappingsPortlet
/**
 * This class displays a pseudo table with host mapping related summary fields.
 */
public class MappingsPortlet extends ThemedPortletPanel implements ActionListener
{
   // Constants and Structures
   private static final int SMALL_HORIZONTAL_INDENT = 22;
   /**
    * The divider is one pixel tall in every state. Its width of 1 is only the preferred width,
    * because the horizontal layout stretches it up to Short.MAX_VALUE.
    */
   private static final int DIVIDER_HEIGHT = 1;
   /**
    * Also used as the thickness of the divider's LineBorder.
    */
   private static final int DIVIDER_WIDTH = 1;

   //
   // Instance variables
   //

   private StorageArrayFacade m_StorageArrayFacade;
   /**
    * Stays null until constructPanel runs, which is why updateUI checks it.
    */
   private JPanel m_ContentPanel;

   private JLabel m_ConfiguredHostsCountTextLabel;
   private HyperlinkButton m_HostMappingsHyperlink;
   /**
    * Used only as the owner of the mappings dialog opened in actionPerformed.
    */
   private Window m_Parent;
   private JLabel m_ConfiguredHostsLabel;
   private JLabel m_HostGroupsLabel;
   private JLabel m_HostGroupsValueLabel;
   private JLabel m_HostToVolumeMappingValueLabel;
   private JLabel m_MappedVolumesLabel;
   private JLabel m_MappedVolumesValueLabel;
   private JLabel m_StoragePartitionsLabel;
   private JLabel m_StoragePartitionsValueLabel;
   private JLabel m_TotalMappableVolumesLabel;
   private JLabel m_TotalMappableVolumesValueLabel;

   // Constructors
   /**
    * Default constructor.
    * @param facade The storage array facade instance to use in this panel.
    * @param parent The window that owns the dialogs opened from this panel.
    */
   public MappingsPortlet(StorageArrayFacade facade, Window parent)
   {
      super(UIManager.getColor("summary.portletStartColor"),
            UIManager.getColor("summary.portletEndColor"),
            Resource.getString("SUMMARY_HOSTS_PORTLET_TITLE"),
            UIManager.getColor("summary.portletTitleColor"));
      // Both fields must be assigned before constructPanel, because it ends by calling
      // updatePanel, which dereferences the facade.
      m_StorageArrayFacade = facade;
      m_Parent = parent;
      constructPanel();
   } // Constructor(StorageArrayFacade, Window)

   // Other methods
   /**
    * Updates the panel contents.
    */
   public void update()
   {
      // Public refresh entry point. It recomputes all values from the facade but does not rebuild
      // the layout.
      updatePanel();
   } // update()

   /**
    * Builds the content panel with the host-related summary fields.
    */
   private void constructPanel()
   {
      GroupLayout layout;
      JPanel dividerPanel;

      //
      // Initialize the panel and instance variables.
      //
      m_ContentPanel = new JPanel();
	  m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
      m_StoragePartitionsLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_PARTITIONS_TEXT"),
         Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_STORAGE_PARTITION"),
         JLabel.LEADING);
      m_StoragePartitionsValueLabel = new JLabel();
      m_HostGroupsLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_HOST_GROUPS_LABEL"),
         Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_HOST_GROUP"),
         JLabel.LEADING);
      m_HostGroupsValueLabel = new JLabel();
      m_ConfiguredHostsLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_CONFIGURE_HOSTS_TEXT"),
         Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_HOST"),
         JLabel.LEADING);
      m_ConfiguredHostsCountTextLabel = new JLabel();
      // A hyperlink button is used here instead of a plain label so that this row can open the
      // mappings dialog.
      m_HostMappingsHyperlink = new HyperlinkButton(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPINGS_TEXT"),
         Resource.getIcon("SUMMARY_HOSTS_PORTLET_ICON_HOST_MAPPING"));
      m_HostToVolumeMappingValueLabel = new JLabel();
      // The two volume labels have no icon and are indented in the layout, marking them as
      // sub-rows of the mappings row.
      m_MappedVolumesLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_MAPPED_VOLUMES_LABEL"));
      m_MappedVolumesValueLabel = new JLabel();
      m_TotalMappableVolumesLabel = new JLabel(Resource.getString("SUMMARY_HOSTS_PORTLET_TOTAL_MAPPABLE_LABEL"));
      m_TotalMappableVolumesValueLabel = new JLabel();

      // The divider is a non-opaque 1x1 panel, so only its line border is painted.
      dividerPanel = new JPanel();
      dividerPanel.setPreferredSize(new Dimension(DIVIDER_WIDTH, DIVIDER_HEIGHT));
      dividerPanel.setMinimumSize(dividerPanel.getPreferredSize());
      dividerPanel.setMaximumSize(dividerPanel.getPreferredSize());
      // The border color is read once here, so a later theme change does not recolor the divider.
      dividerPanel.setBorder(new LineBorder(UIManager.getColor("summary.portletDividerColor"), DIVIDER_WIDTH, false));
      dividerPanel.setOpaque(false);

      //
      // Set up the panel layout.
      //
      layout = new GroupLayout(m_ContentPanel);
      // Installed before the groups are defined, so all the preferred gaps below are sized by this
      // style.
      layout.setLayoutStyle(new VisibilityLayoutStyle(false, true));
      m_ContentPanel.setLayout(layout);
      // Each row is a sequential group of label, stretchable gap and value, which pushes every
      // value to the right edge. The last two rows start after a 22-pixel gap. In the outer
      // parallel group the divider is listed first, but its position there has no effect on the
      // vertical order.
      layout.setHorizontalGroup(
          layout.createSequentialGroup()
              .addContainerGap()
              .addGroup(
                  layout.createParallelGroup(Alignment.LEADING)
                      .addComponent(dividerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addGroup(
                          layout.createSequentialGroup()
                              .addComponent(m_StoragePartitionsLabel)
                              .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addComponent(m_StoragePartitionsValueLabel))
                      .addGroup(
                          layout.createSequentialGroup()
                              .addComponent(m_HostGroupsLabel)
                              .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addComponent(m_HostGroupsValueLabel))
                      .addGroup(
                          layout.createSequentialGroup()
                              .addComponent(m_ConfiguredHostsLabel)
                              .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addComponent(m_ConfiguredHostsCountTextLabel))
                      .addGroup(
                          layout.createSequentialGroup()
                              .addComponent(m_HostMappingsHyperlink)
                              .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                              .addComponent(m_HostToVolumeMappingValueLabel))
                      .addGroup(
                          layout.createSequentialGroup()
                              .addGap(SMALL_HORIZONTAL_INDENT)
                              .addGroup(
                                  layout.createParallelGroup(Alignment.LEADING)
                                      .addGroup(
                                          layout.createSequentialGroup()
                                              .addComponent(m_MappedVolumesLabel)
                                              .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                                               Short.MAX_VALUE)
                                              .addComponent(m_MappedVolumesValueLabel))
                                      .addGroup(
                                          layout.createSequentialGroup()
                                              .addComponent(m_TotalMappableVolumesLabel)
                                              .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                                                               Short.MAX_VALUE)
                                              .addComponent(m_TotalMappableVolumesValueLabel)))))
              .addContainerGap()
      );
      // Rows run top to bottom: partitions, host groups, configured hosts, divider, mappings,
      // mapped volumes, then total mappable. Each pair is baseline-aligned. The divider's minimum
      // and maximum are both PREFERRED_SIZE, which fixes its height at one pixel.
      layout.setVerticalGroup(
          layout.createSequentialGroup()
              .addContainerGap()
              .addGroup(
                  layout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(m_StoragePartitionsLabel)
                      .addComponent(m_StoragePartitionsValueLabel))
              .addPreferredGap(ComponentPlacement.RELATED)
              .addGroup(
                  layout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(m_HostGroupsLabel)
                      .addComponent(m_HostGroupsValueLabel))
              .addPreferredGap(ComponentPlacement.RELATED)
              .addGroup(
                  layout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(m_ConfiguredHostsLabel)
                      .addComponent(m_ConfiguredHostsCountTextLabel))
              .addPreferredGap(ComponentPlacement.RELATED)
              .addComponent(dividerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                     GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(ComponentPlacement.RELATED)
              .addGroup(
                  layout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(m_HostMappingsHyperlink)
                      .addComponent(m_HostToVolumeMappingValueLabel))
              .addPreferredGap(ComponentPlacement.RELATED)
              .addGroup(
                  layout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(m_MappedVolumesLabel)
                      .addComponent(m_MappedVolumesValueLabel))
              .addPreferredGap(ComponentPlacement.RELATED)
              .addGroup(
                  layout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(m_TotalMappableVolumesLabel)
                      .addComponent(m_TotalMappableVolumesValueLabel))
              .addContainerGap()
      );
      // Called only after the layout exists, so the first values appear before the panel is
      // installed.
      updatePanel();

      //
      // Add the Java event listeners.
      //
      m_HostMappingsHyperlink.addActionListener(this);

      // The content panel is handed to the portlet last, once it is fully laid out and populated.
      setPanel(m_ContentPanel);
   } // constructPanel()

   /**
    * Opens the host mappings dialog when the mappings hyperlink is pressed.
    * @param action Parameter passed in by Java.
    */
   public void actionPerformed(ActionEvent action)
   {
      // Only events from the mappings hyperlink open the dialog. Events from any other source are
      // ignored.
      if (action.getSource() == m_HostMappingsHyperlink)
      {
         // Mappings are fetched when the link is clicked, not from the last update, so the dialog
         // reflects the facade's current state even if update() has not been called.
         new HostMappingsDetailsDialog(m_Parent, m_StorageArrayFacade.getStorageArrayInfo().getLunMappingInfos()).setVisible(true);
      }
   } // actionPerformed(ActionEvent)

   /**
    * Updates the panel contents.
    */
   private void updatePanel()
   {
      // Each refresh asks the facade for the array info once, and every count below comes from
      // that single snapshot.
      StorageArrayInfo storageArray = m_StorageArrayFacade.getStorageArrayInfo();
      FeatureView partitionFeature;
      int configuredHostCount;
      int partitionCount;
      int maxPartitionCount;
      int mappingCount;
      int mappedVolumeCount;

      // Host and mapping counts are array lengths, so an empty array shows 0.
      configuredHostCount = storageArray.getHostInfos().length;
      maxPartitionCount = storageArray.getFeatureParameters().getMaxPartitionCount();
      partitionCount = storageArray.getDefinedPartitionCount();
      mappingCount = storageArray.getLunMappingInfos().length;
      // The mapped count is reused below as part of the total, so each value derived from it uses
      // the same figure.
      mappedVolumeCount = MappingUtil.getMappedVolumes(storageArray).size();

      //
      // Update the textual elements of the panel.
      //
      m_ConfiguredHostsCountTextLabel.setText(Integer.toString(configuredHostCount));
      // The storage partitions row depends on the feature view returned for index 3. If that view
      // is null or inactive, the label and value are hidden.
      partitionFeature = storageArray.getFeatureView(3);
      if ((partitionFeature != null) && partitionFeature.isActive())
      {
         m_StoragePartitionsLabel.setVisible(true);
         m_StoragePartitionsValueLabel.setVisible(true);
         // Argument 0 is the defined partition count and argument 1 is the maximum. For example, 4
         // and 8 are substituted into the resource pattern in that order.
         m_StoragePartitionsValueLabel.setText(MessageFormat.format(Resource.getString("SUMMARY_HOSTS_PARTITIONS_VALUE_LABEL"),
            new Object[] {Integer.valueOf(partitionCount),
                               Integer.valueOf(maxPartitionCount)}));
      }
      else
      {
         // The hidden value keeps its old text, which reappears unchanged only if it is rewritten
         // when the feature turns active again.
         m_StoragePartitionsLabel.setVisible(false);
         m_StoragePartitionsValueLabel.setVisible(false);
      }
      m_HostToVolumeMappingValueLabel.setText(Integer.toString(mappingCount));
      // The host groups value is the length of the cluster info array.
      m_HostGroupsValueLabel.setText(Integer.toString(storageArray.getClusterInfos().length));
      m_MappedVolumesValueLabel.setText(Integer.toString(mappedVolumeCount));
      // The total counts mapped volumes plus mappable volume interfaces. For example, 5 mapped and
      // 3 still mappable shows 8.
      m_TotalMappableVolumesValueLabel.setText(Integer.toString(mappedVolumeCount +
                                   MappingUtil.getMappableVolumeInterfaces(storageArray).size()));
   } // updatePanel()
  
  /**
   * Mirrors the other portlets. The null check skips the recolor when updateUI runs before
   * constructPanel has built the content panel.
   */
  public void updateUI()
	{
		if (m_ContentPanel != null)
		{
			m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
			// Copies the content panel's themed color onto the portlet itself, so both show the
			// same background.
			setBackground(m_ContentPanel.getBackground());
		}
		super.updateUI();
	}
} // class MappingsPortlet
