/*
 * Shows a summary panel of an array's volume groups and volumes, with a link that opens a volume
 * group dialog. The constructor lays out fixed rows in a GridBagLayout content panel: link, group
 * count, volume count and a divider. It then calls updatePanel, which fills in the counts and adds
 * one line per RAID level that has groups. update swaps in a new facade and runs updatePanel
 * again, so the same labels are refreshed in place. actionPerformed opens the dialog against
 * whichever facade was stored last.
 */
package zaltevo.v1030api12.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.samworks.locate.LocateVolumeGroupDialogPanel;
import zaltevo.v1030api12.shared.HyperlinkButton;
import zaltevo.v1030api12.shared.ThemedPortletPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Portlet whose content panel is handed to the superclass once, by setPanel at the end of the
 * constructor, and is changed in place afterwards.
 */
public class VolumesAndVolumeGroupsPortletPanel extends ThemedPortletPanel
                                                implements UserInterfaceConstants,ActionListener
{

   /**
    * Size of the divider panel; the horizontal fill of its constraints widens it to the full width
    * of the row, so only its height of one pixel stays fixed.
    */
   private static final int        SEPARATOR_WIDTH = 1;
   private static final int        SEPARATOR_HEIGHT = 1;

   /*
 * Private Instance Variables
 */

   private StorageArrayFacade      m_StorageArrayFacade;
   /**
    * One label per supported RAID level, reused on every refresh; a label is in the content panel
    * only while its level has at least one group.
    */
   private JLabel                  m_Raid0CountsLabel = new JLabel();
   private JLabel                  m_Raid1CountsLabel = new JLabel();

   private JLabel                  m_Raid3CountsLabel = new JLabel();
   private JLabel                  m_Raid5CountsLabel = new JLabel();
   private JLabel                  m_Raid6CountsLabel = new JLabel();
   private JLabel                  m_NumberVolumeGroupsLabel = new JLabel();
   private JLabel                  m_NumberVolumesLabel = new JLabel();
   /**
    * Column 0 holds icons, column 2 holds captions and column 3 holds counts; no component sits in
    * column 1 on its own.
    */
   private JPanel                  m_ContentPanel = new JPanel(new GridBagLayout());
   /**
    * Kept so that the dialog opened from the link can be owned by and shown over this window.
    */
   private Window                  m_Parent;


   private HyperlinkButton         m_VolumesAndGroupsButton; 

   /*
 * Constructors
 */

   public VolumesAndVolumeGroupsPortletPanel(Window parent, StorageArrayFacade storageArrayFacade)
   {
      // The superclass gets the start and end colours, the title and the title colour, all read
      // from UIManager and resources before any field here is set.
      super(UIManager.getColor("summary.portletStartColor"),
            UIManager.getColor("summary.portletEndColor"),
            Resource.getString("SUMMARY_VOLUMES_PORTLET_TITLE"),
            UIManager.getColor("summary.portletTitleColor"));

      m_Parent = parent;
      m_StorageArrayFacade = storageArrayFacade;
      // updateUI sets this background again when the look and feel changes.
      m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

      m_VolumesAndGroupsButton = new HyperlinkButton(
         Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUMES_LINK_TEXT"));

      GridBagConstraints contentPanelConstraints = new GridBagConstraints();
      contentPanelConstraints.gridy       = 0;
      contentPanelConstraints.gridx       = 0;
      // The link spans all four columns, so the rows below can set their own column widths.
      contentPanelConstraints.gridwidth   = 4;
      contentPanelConstraints.gridheight  = 1;
      contentPanelConstraints.weightx     = 0.0;
      contentPanelConstraints.weighty     = 0.0;
      contentPanelConstraints.anchor      = GridBagConstraints.NORTHWEST;
      contentPanelConstraints.fill        = GridBagConstraints.NONE;
      // The top inset of 12 and bottom of 6 separate the link from the portlet title and from the
      // group row.
      contentPanelConstraints.insets      = new Insets(12, 12, 6, 12);
      m_ContentPanel.add(m_VolumesAndGroupsButton, contentPanelConstraints);

      JLabel volGroupIconLabel = new JLabel();

      volGroupIconLabel.setIconTextGap(0);
      volGroupIconLabel.setIcon(
         Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME_GROUP"));

      GridBagConstraints voluumeDialogButtonConstraints = new GridBagConstraints();

      voluumeDialogButtonConstraints.gridy      = 1;
      voluumeDialogButtonConstraints.gridx      = 0;
      voluumeDialogButtonConstraints.gridwidth=1;
      voluumeDialogButtonConstraints.gridheight=1;
      voluumeDialogButtonConstraints.weightx = 0.0;
      voluumeDialogButtonConstraints.weighty = 0.0;
      voluumeDialogButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
      voluumeDialogButtonConstraints.fill = GridBagConstraints.NONE;
      voluumeDialogButtonConstraints.insets = new Insets(0, 12, 6, 6);
      m_ContentPanel.add(volGroupIconLabel, voluumeDialogButtonConstraints);


      JLabel volumeGroupText = new JLabel();
      volumeGroupText.setText(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_GROUP_TEXT"));
      GridBagConstraints volumeGroupTextConstraints = new GridBagConstraints();
      volumeGroupTextConstraints.gridy       = 1;
      volumeGroupTextConstraints.gridx       = 2;
      volumeGroupTextConstraints.gridwidth   = 1;
      volumeGroupTextConstraints.gridheight  = 1;
      volumeGroupTextConstraints.weightx     = 0.0;
      volumeGroupTextConstraints.weighty     = 0.0;
      volumeGroupTextConstraints.insets      = new Insets(0, 0, 6, 6);
      volumeGroupTextConstraints.anchor = GridBagConstraints.NORTHWEST;
      m_ContentPanel.add(volumeGroupText, volumeGroupTextConstraints);


      // Text is left empty here; updatePanel fills in the group count.
      m_NumberVolumeGroupsLabel.setIconTextGap(0);
      GridBagConstraints NumberVolumeGroupsLabelConstraints = new GridBagConstraints();

      NumberVolumeGroupsLabelConstraints.gridy       = 1;
      NumberVolumeGroupsLabelConstraints.gridx       = 3;
      NumberVolumeGroupsLabelConstraints.gridwidth   = 1;
      NumberVolumeGroupsLabelConstraints.gridheight  = 1;
      NumberVolumeGroupsLabelConstraints.weightx     = 0.0;
      NumberVolumeGroupsLabelConstraints.weighty     = 0.0;
      NumberVolumeGroupsLabelConstraints.anchor      = GridBagConstraints.NORTHWEST;
      NumberVolumeGroupsLabelConstraints.insets      = new Insets(0, 0, 6, 12);
      m_ContentPanel.add(m_NumberVolumeGroupsLabel, NumberVolumeGroupsLabelConstraints);


      JLabel volIconLabel = new JLabel();
      GridBagConstraints voluumeIconConstraints = new GridBagConstraints();
      voluumeIconConstraints.gridy = 2;
      voluumeIconConstraints.gridx = 0;

      voluumeIconConstraints.weightx = 0.0;
      voluumeIconConstraints.weighty = 0.0;
      voluumeIconConstraints.insets = new Insets(0, 12, 9, 6);
      // Horizontal fill has no effect on the icon itself, but it keeps this column's cell filled
      // in the same way as the caption and count on this row.
      voluumeIconConstraints.fill=GridBagConstraints.HORIZONTAL;
      m_ContentPanel.add(volIconLabel, voluumeIconConstraints);
      volIconLabel.setIcon(
          Resource.getIcon("SUMMARY_VOLUMES_PORTLET_ICON_VOLUME"));
      volIconLabel.setIconTextGap(0);



      JLabel volText = new JLabel();
      volText.setText(Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_TEXT"));
      GridBagConstraints volumeTextConstraints = new GridBagConstraints();
      volumeTextConstraints.gridy       = 2;
      volumeTextConstraints.gridx       = 2;
      volumeTextConstraints.weightx     = 0.0;
      volumeTextConstraints.weighty     = 0.0;
      volumeTextConstraints.insets      = new Insets(0, 0, 9, 6);
      volumeTextConstraints.anchor = GridBagConstraints.NORTHWEST;
      volumeTextConstraints.fill=GridBagConstraints.HORIZONTAL;
      m_ContentPanel.add(volText, volumeTextConstraints);


      // Text is left empty here; updatePanel fills in the total volume count.
      m_NumberVolumesLabel.setIconTextGap(0);
      GridBagConstraints NumberVolumesLabelConstraints = new GridBagConstraints();
      NumberVolumesLabelConstraints.gridy       = 2;
      NumberVolumesLabelConstraints.gridx       = 3;
      NumberVolumesLabelConstraints.weightx     = 0.0;
      NumberVolumesLabelConstraints.weighty     = 0.0;
      NumberVolumesLabelConstraints.insets      = new Insets(0, 0, 9, 12);
      NumberVolumesLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      NumberVolumesLabelConstraints.fill=GridBagConstraints.HORIZONTAL;
      m_ContentPanel.add(m_NumberVolumesLabel, NumberVolumesLabelConstraints);

      // An empty 1 by 1 panel whose line border draws a horizontal rule once the layout stretches
      // it.
      JPanel dividerPanel = new JPanel();
      dividerPanel.setPreferredSize(new Dimension(SEPARATOR_WIDTH,
                                                  SEPARATOR_HEIGHT));
      dividerPanel.setMinimumSize(dividerPanel.getPreferredSize());
      dividerPanel.setMaximumSize(dividerPanel.getPreferredSize());
      dividerPanel.setBorder(
         new LineBorder(
            UIManager.getColor("summary.portletDividerColor"), 1, false));
      // Not opaque, so only the border paints and the panel's own background does not hide the
      // rule.
      dividerPanel.setOpaque(false);



      GridBagConstraints dividerPanelConstraints = new GridBagConstraints();

      dividerPanelConstraints.gridy = 3;
      dividerPanelConstraints.gridx = 0;
      // The weight of 1.0 gives any extra width to the columns under this spanning row, so the
      // counts above stay packed to the left.
      dividerPanelConstraints.weightx = 1.0;
      dividerPanelConstraints.weighty = 0.0;
      dividerPanelConstraints.gridwidth=4;
      dividerPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
      dividerPanelConstraints.fill=GridBagConstraints.HORIZONTAL;
      dividerPanelConstraints.insets = new Insets(0, 12, 9, 12);
      m_ContentPanel.add(dividerPanel, dividerPanelConstraints);

      // Runs before setPanel, so the portlet first appears with counts and RAID lines already in
      // place.
      updatePanel();

      m_VolumesAndGroupsButton.addActionListener(this);
      setPanel(m_ContentPanel);
   }

   /**
    * Replaces the facade and rebuilds the counts; the dialog opened later also uses this newer
    * facade.
    */
   public void update(StorageArrayFacade storageArrayFacade)
   {
      m_StorageArrayFacade = storageArrayFacade;

      updatePanel();
   }

   /**
    * Only the link is registered, but the source is checked in case this listener is attached to
    * more components.
    */
   public void actionPerformed(ActionEvent event)
   {
      if (event.getSource() == m_VolumesAndGroupsButton)
      {
         LocateVolumeGroupDialogPanel dlg =
            new LocateVolumeGroupDialogPanel(
                           m_Parent, 
                           m_StorageArrayFacade,
                           false, true,true);
         dlg.showDialog(m_Parent, true);
      }
   }


   /**
    * If Swing calls updateUI from the superclass constructor, field initializers have not run yet,
    * so m_ContentPanel is still null and the colour step is skipped.
    */
   @Override
   public void updateUI()
   {
      if (m_ContentPanel != null)
      {
         m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
            // The portlet copies the content background so that no strip of another colour shows
            // around the content panel.
            setBackground(m_ContentPanel.getBackground());
      }
      super.updateUI();
   }


   /**
    * Reads the groups from the facade, counts groups and their volumes per RAID level, writes the
    * two totals and then adds one formatted line per level that has any groups.
    */
   private void updatePanel()
   {
      int numberOfRaid0VolumeGroups = 0;
      int numberOfRaid1VolumeGroups = 0;
      int numberOfRaid3VolumeGroups = 0;
      int numberOfRaid5VolumeGroups = 0;

      int numberOfRaid6VolumeGroups = 0;

      int numberOfRaid0Volumes = 0;
      int numberOfRaid1Volumes = 0;
      int numberOfRaid3Volumes = 0;
      int numberOfRaid5Volumes = 0;
      int numberOfRaid6Volumes = 0;

      // The facade's array info is fetched again at each use; a null facade or array info would
      // make this line throw.
      VolumeGroupInfo[] volumeGroupInfos  = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos();
      GridBagConstraints gbc = new GridBagConstraints();
      GridBagConstraints gbcLast = new GridBagConstraints();

      Object[] args = new Object[3];

      int nVolumeGroups = volumeGroupInfos.length;
      // This total comes from the array's full volume list, not from the per-group sums below.
      int nVolumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos().length;

      // Each group looks up its own volumes by reference, so the cost grows with the number of
      // groups.
      for (int i = 0; i < volumeGroupInfos.length; i++)
      {
         VolumeInfo[] volumeInfos =
            m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(
               volumeGroupInfos[i].getVolumeGroupRef());


         // Levels other than 0, 1, 3, 5 and 6 fall through, so their groups and volumes show in
         // neither a count nor a RAID line.
         if(volumeGroupInfos[i].getRaidLevel().getValue() == 0)
         {
            numberOfRaid0VolumeGroups++;
            numberOfRaid0Volumes += volumeInfos.length;
         }
         else if(volumeGroupInfos[i].getRaidLevel().getValue() == 1)
         {
            numberOfRaid1VolumeGroups++;
            numberOfRaid1Volumes += volumeInfos.length;
         }
         else if(volumeGroupInfos[i].getRaidLevel().getValue() == 3)
         {
            numberOfRaid3VolumeGroups++;
            numberOfRaid3Volumes += volumeInfos.length;
         }
         else if(volumeGroupInfos[i].getRaidLevel().getValue() == 5)
         {
            numberOfRaid5VolumeGroups++;
            numberOfRaid5Volumes += volumeInfos.length;
         }
         else if(volumeGroupInfos[i].getRaidLevel().getValue() == 6)
         {
            numberOfRaid6VolumeGroups++;
            numberOfRaid6Volumes += volumeInfos.length;
         }

      }

      // Groups not yet shown; the row that brings this to zero gets the last-row constraints
      int nTypes = volumeGroupInfos.length;

      // Sets the text only; the labels stay where the constructor put them in the grid.
      m_NumberVolumeGroupsLabel.setText(Integer.toString(nVolumeGroups));
      m_NumberVolumesLabel.setText(Integer.toString(nVolumes));

      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.insets = new Insets(0, 12, 6, 12);
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      // RELATIVE puts each RAID line in the row below the component added before it, so the lines
      // stack under the divider in the order of the blocks below.
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridx = 0;
      gbc.weighty = 0.0;

      gbcLast.anchor = GridBagConstraints.NORTHWEST;
      gbcLast.insets = new Insets(0, 12, 12, 12);
      gbcLast.gridwidth = GridBagConstraints.REMAINDER;
      gbcLast.fill = GridBagConstraints.HORIZONTAL;
      gbcLast.gridy = GridBagConstraints.RELATIVE;
      gbcLast.gridx = 0;
      // The last line takes all extra vertical space, which pushes the content up and leaves the
      // blank space at the bottom.
      gbcLast.weighty = 1.0;



      // All five labels are removed first so that repeated refreshes never add a label twice, and
      // a level whose groups are gone loses its line.
      m_ContentPanel.remove(m_Raid0CountsLabel);
      m_ContentPanel.remove(m_Raid1CountsLabel);
      m_ContentPanel.remove(m_Raid3CountsLabel);
      m_ContentPanel.remove(m_Raid5CountsLabel);
      m_ContentPanel.remove(m_Raid6CountsLabel);

      if (numberOfRaid0VolumeGroups != 0)
      {
         nTypes -= numberOfRaid0VolumeGroups;

         // Example: one RAID 1 group and two RAID 5 groups give nTypes 3, RAID 1 brings it to 2
         // and uses gbc, then RAID 5 brings it to 0 and uses gbcLast. If some groups have another
         // level, nTypes stays above zero and every line keeps gbc.
         if(nTypes <= 0)
         {
            // From here on gbc and gbcLast are the same object; every later block also uses
            // last-row constraints, but as nTypes only drops, no later block has groups when all
            // groups are counted.
            gbc = gbcLast;
         }
         // The pattern receives the level's display text, then the group count, then the volume
         // count, as arguments 0, 1 and 2.
         args[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ZERO");
         args[1] = new Integer(numberOfRaid0VolumeGroups);
         args[2] = new Integer(numberOfRaid0Volumes);

         m_Raid0CountsLabel.setText(
            MessageFormat.format(
               Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
                      args));

         // The panel copies the constraints when a component is added, so switching gbc afterwards
         // does not change rows already placed.
         m_ContentPanel.add(m_Raid0CountsLabel, gbc);
      }

      if (numberOfRaid1VolumeGroups != 0)
      {
         nTypes -= numberOfRaid1VolumeGroups;

         if(nTypes <= 0)
         {
            gbc = gbcLast;
         }
         args[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_ONE");
         args[1] = new Integer(numberOfRaid1VolumeGroups);
         args[2] = new Integer(numberOfRaid1Volumes);

         m_Raid1CountsLabel.setText(
            MessageFormat.format(
               Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
                      args));
         m_ContentPanel.add(m_Raid1CountsLabel, gbc);
      }

      if (numberOfRaid3VolumeGroups != 0)
      {
         nTypes -= numberOfRaid3VolumeGroups;

         if(nTypes <= 0)
         {
            gbc = gbcLast;
         }
         args[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_THREE");
         args[1] = new Integer(numberOfRaid3VolumeGroups);
         args[2] = new Integer(numberOfRaid3Volumes);

         m_Raid3CountsLabel.setText(
            MessageFormat.format(
               Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
                      args));
         m_ContentPanel.add(m_Raid3CountsLabel, gbc);
      }

      if (numberOfRaid5VolumeGroups != 0)
      {
         nTypes -= numberOfRaid5VolumeGroups;

         if(nTypes <= 0)
         {
            gbc = gbcLast;
         }
         args[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_FIVE");
         args[1] = new Integer(numberOfRaid5VolumeGroups);
         args[2] = new Integer(numberOfRaid5Volumes);

         m_Raid5CountsLabel.setText(
            MessageFormat.format(
               Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
                      args));
         m_ContentPanel.add(m_Raid5CountsLabel, gbc);
      }

      if (numberOfRaid6VolumeGroups != 0)
      {
         nTypes -= numberOfRaid6VolumeGroups;

         if(nTypes <= 0)
         {
            gbc = gbcLast;
         }
         args[0] = Resource.getString("SUMMARY_VOLUMES_PORTLET_VOLUME_SIX");
         args[1] = new Integer(numberOfRaid6VolumeGroups);
         args[2] = new Integer(numberOfRaid6Volumes);

         m_Raid6CountsLabel.setText(
            MessageFormat.format(
               Resource.getString("SUMMARY_VOLUMES_PORTLET_RAID_COUNT_TEXT"),
               args));

         m_ContentPanel.add(m_Raid6CountsLabel, gbc);
      }

     // Components were removed and added after the first layout, so the layout is marked invalid
     // here to run it again.
     revalidate();
   }
}
