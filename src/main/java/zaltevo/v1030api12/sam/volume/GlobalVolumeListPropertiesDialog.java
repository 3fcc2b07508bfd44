/*
 * Builds and shows a list of a storage array's volume groups, each followed by its volumes, and
 * controls which rows appear selected. buildListData fills the inherited m_ListData vector from
 * the facade's StorageArrayInfo. customizeListPanel then installs the cell renderer, a selection
 * model and that vector on m_List. setVisible selects the volume given to the constructor once the
 * dialog is shown. The flag m_isVolumeGroupSelectable, fixed by the constructor, decides whether
 * group rows or volume rows can show as selected; when m_VGHighlightVolume is true, a second model
 * also shows volumes as selected while their group is, and it shares the m_SelectedVolumeGroups
 * set with a listener that repaints the list.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.GlobalListPropertiesDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The class is abstract, so only subclasses are created; the renderer and both selection models
 * assume every row is either a VolumeGroupInfo or an object implementing VolumeInterface.
 */
public abstract class GlobalVolumeListPropertiesDialog extends GlobalListPropertiesDialog
{
    private StorageArrayFacade m_Facade;

    /**
     * Row to select when the dialog appears; JList.setSelectedValue matches it against list
     * entries, so it is expected to be one of the objects placed in m_ListData.
     */
    protected Object m_SelectedVolume;

    /**
     * Groups currently selected in the deletion model;
     * VolumeGroupDeletionListSelectionModel.isSelectedIndex adds and removes them as a side
     * effect, and also reads them to decide whether a volume or snapshot row is drawn as selected.
     */
    protected HashSet m_SelectedVolumeGroups = new HashSet();

    /**
     * Initial model built from the inherited list vector; customizeListPanel replaces it, and
     * ListListener reads whichever model is current through this field.
     */
    public ListSelectionModel m_ListSelectionModel =
                                          new GlobalVolumePropertiesListSelectionModel(m_ListData);

    /**
     * When true only group rows can show as selected, when false only volume rows; set once by the
     * constructors, and the first two constructors always set it false.
     */
    private boolean m_isVolumeGroupSelectable;

    /**
     * Must be set before customizeListPanel runs, since that is where the deletion model is chosen
     * over the plain one.
     */
    public boolean m_VGHighlightVolume = false;
    /* Default constructor titles the list panel border from a Resource string.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade,
                                            Window parent,
                                            Object selectedVolume)
    {
          super(parent);

          m_Facade = facade;
          m_SelectedVolume = selectedVolume;
          m_isVolumeGroupSelectable = false;
          // Only this constructor titles the list panel border; the others leave it as the base
          // class made it.
          m_ListActionPanel.setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_LIST_TITLE")));
    }

    /* Constructor allows passing of title and character for dialog.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade,
                                            Window parent,
                                            Object selectedVolume,
                                            String title,
                                            char activateCharacter)
    {
          super(parent, title, activateCharacter);

          m_Facade = facade;
          m_SelectedVolume = selectedVolume;
          m_isVolumeGroupSelectable = false;
    }

    /* Constructor allows passing of title and character for dialog.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade,
                                            Window parent,
                                            Object selectedVolume,
                                            boolean selectable,
                                            String title,
                                            char activateCharacter)
    {
          super(parent, title, activateCharacter);

          m_Facade = facade;
          m_isVolumeGroupSelectable = selectable;
          m_SelectedVolume = selectedVolume;
    }

    /* Adds the volume groups and their volumes to the m_ListData
     * vector which drives the rendering of the list.
     */
    public void buildListData()
    {
          buildListData(false); //don't include snapshot volumes
    }

    /**
     * Appends to m_ListData and never clears it: each listed group in sorted order, then that
     * group's volumes in ascending sector offset, and, when includeSnapshotVolumes is true, each
     * volume's snapshots directly after it.
     */
    public void buildListData(boolean includeSnapshotVolumes)
    {
          StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

          Vector allVolumeGroups = new Vector();
          // The array is sorted in VolumeGroupInfo's compareTo order before it is copied into the
          // Vector, so group rows follow that ordering.
          VolumeGroupInfo[] volumeGroups = saInfo.getVolumeGroupInfos();

          // Sort volume groups list.
          Arrays.sort(volumeGroups);

          // Add array of VolumeGroupInfo objects to ALL volume groups vector.
          allVolumeGroups.addAll(Arrays.asList(volumeGroups));

          // Loop through all volume groups.
          int i = 0;
          // Groups whose state is not 1, 4, 5 or 6 are skipped entirely, together with their
          // volumes.
          while (i < allVolumeGroups.size())
          {
              // Get volume group state.
              int volumeGroupState =
                ((VolumeGroupInfo)allVolumeGroups.elementAt(i)).getVolumeGroupState(m_Facade.getStorageArrayInfo());

              // Only list volume groups in one of these states.
              if ((volumeGroupState == 1) ||
                  (volumeGroupState == 5) ||
                  (volumeGroupState == 6) ||
                  (volumeGroupState == 4)) {
              // Add volume group to model.
              m_ListData.addElement(allVolumeGroups.elementAt(i));

              // Get all standard VolumeInfo objects that are in the current volume group.
              VolumeInfo[] volumes =
                  saInfo.getVolumeInfosInVolGroup(
                                              ((VolumeGroupInfo)allVolumeGroups.
                                              elementAt(i)).getVolumeGroupRef());

              // Collects this group's volumes and snapshots in display order before they are
              // appended after the group row.
              Vector allVolumes = new Vector();

              // Loop through the array of VolumeInfo[] objects, ordering them by sector offset.
              int j = 0;
              // Insertion sort: each volume goes before the first already placed VolumeInfo with a
              // strictly larger sector offset, so equal offsets keep array order. Snapshots are
              // skipped in the comparison and stay behind their base. Example: with [A at 100, A's
              // snapshot, B at 300], a volume C at 200 passes A, skips the snapshot and is
              // inserted at index 2, before B.
              while (j < volumes.length)
              {
                  boolean wasItAdded = false;

                  int k = 0;
                  while (k < allVolumes.size())
                  {
                      if (JALUtil.isVolumeInfo(allVolumes.elementAt(k)))
                      {
                                VolumeInfo tempVolumeInfo = (VolumeInfo) allVolumes.elementAt(k);

                                if (volumes[j].getSectorOffset() <
                                                       tempVolumeInfo.getSectorOffset()) 
                                {
                                    allVolumes.insertElementAt(volumes[j], k);
                                    wasItAdded = true;

                                    // Get all snapshot volumes for current volume.
                                    if (includeSnapshotVolumes) {
                                        SnapshotVolumeInfo[] snapshots =
                                            saInfo.getSnapshotVolumeInfosInVolume(volumes[j].getVolumeRef());

                                        if ((snapshots != null) && (snapshots.length > 0)) {
                                        // Loop through all snapshot volumes.
                                            for (int s=0; s < snapshots.length; s++)
                                            // Add snapshot volume right after its base volume.
                                            { 
                                                // Snapshots take indexes k+1, k+2 and so on,
                                                // directly after the volume just inserted at k and
                                                // ahead of the volume that was pushed down.
                                                allVolumes.insertElementAt(snapshots[s], s + k + 1);
                                            }
                                        }
                                    }
                                    // Stops the scan after the insert; wasItAdded keeps the append
                                    // branch below from adding the same volume a second time.
                                    break;
                                }
                      }
                      k++;
                  }

                  // Reached only when the scan ran to the end without inserting; the volume is
                  // appended at index k, so its snapshots follow at k+1 onward.
                  if ((k == allVolumes.size()) && (wasItAdded == false))
                  {
                                // Add VolumeInfo[] objects to ALL volumes vector.
                                allVolumes.addElement(volumes[j]);

                                // Get all snapshot volumes for current volume.
                                if (includeSnapshotVolumes) {
                                    SnapshotVolumeInfo[] snapshots =
                                        saInfo.getSnapshotVolumeInfosInVolume(volumes[j].getVolumeRef());

                                    if ((snapshots != null) && (snapshots.length > 0)) {
                                        // Loop through all snapshot volumes.
                                        for (int s=0; s < snapshots.length; s++)
                                        // Add snapshot volume right after its base volume.
                                        { 
                                             allVolumes.insertElementAt(snapshots[s], s + k + 1);
                                        }
                                    }
                                }
                  }
                  j++;
              }

              // Copies the ordered volumes right after their group's entry, so every volume row
              // follows the group row it belongs to.
              int l = 0;
              while (l < allVolumes.size())
              {
                  m_ListData.addElement(allVolumes.elementAt(l));
                  l++;
              }
              }

              i++;
          }
    }

    /* Implements abstract method customizeListPanel from base class. */
    protected void customizeListPanel()
    {
	  // One renderer instance serves all rows; it bolds group rows and indents volume rows.
	  m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
          // The deletion model gets a listener so that its bookkeeping runs and the list repaints
          // on each selection change; the plain model needs neither.
          if (m_VGHighlightVolume) {
              m_ListSelectionModel = new VolumeGroupDeletionListSelectionModel(m_ListData);
              m_ListSelectionModel.addListSelectionListener(new ListListener());
          } else {
              m_ListSelectionModel =
                    new GlobalVolumePropertiesListSelectionModel(m_ListData);
          }
          m_List.setSelectionModel(m_ListSelectionModel);
          // Several rows can be chosen at once, but the model's isSelectedIndex still decides
          // which chosen rows show as selected.
          m_List.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

          // The selection models index m_ListData by row, so the list must show this same vector
          // in the same order.
          m_List.setListData(m_ListData);

          // Enforce a minimum preferred width for the list.
          if (m_ListScrollPane.getPreferredSize().width < 250)
              m_ListScrollPane.setPreferredSize(new Dimension(250,
                                          m_ListScrollPane.getPreferredSize().height));
    }

    public void setVisible(boolean visible)
    {
          super.setVisible(visible);

          // Copied to a final local so the anonymous Runnable can use it.
          final JList list = m_List;

          if (visible)
          {
                // Deferred to the event queue so the selection is made after the dialog is shown;
                // m_SelectedVolume is read when the task runs, and passing true scrolls the row
                // into view.
                SwingUtilities.invokeLater(new Runnable()
                {
                      public void run()
                      {
                          list.setSelectedValue(m_SelectedVolume, true);
                      }
                });
          }
    }

    /* GlobalVolumePropertiesListCellRenderer to allow bolding of group node elements. */
    public class GlobalVolumePropertiesListCellRenderer extends
        DefaultListCellRenderer
    {
        /**
         * A bold font built once from the first cell's font size, then reused for every group row.
         */
        private Font m_Font;

        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
           // The super call resets the font, colors and text for each cell, so the bold font set
           // on a group row does not carry over to the next volume row.
           DefaultListCellRenderer renderer =
                (DefaultListCellRenderer) super.getListCellRendererComponent(list,
                                                                             value,
                                                                             index,
                                                                             isSelected,
                                                                             cellHasFocus);
           String text;
           Object args[] = new Object[3];

           if (m_Font == null) {
               m_Font = renderer.getFont();
               m_Font = new Font("Dialog", Font.BOLD, m_Font.getSize());
           }

           // Group rows show the user-assigned label through the group message, in bold and with
           // no inset.
           if (value instanceof VolumeGroupInfo)
           {
               // Set argument.
               args[0] =
                    ((VolumeGroupInfo) value).getUserAssignedLabel();

               // Format text message.
               text = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"),
			                       args);

               // Bold value.
               renderer.setFont(m_Font);

               // Set empty border.
               this.setBorder(new EmptyBorder(0, 0, 0, 0));
           }
           else
           {
               // Every non-group entry is cast to VolumeInterface. Type 1 shows as Snapshot and
               // type 2 as Access. Type 0 shows as one of the two repository kinds when it has
               // role 2 or role 6, and as Standard otherwise.
               if (((VolumeInterface)value).getVolumeType() == 1) {
                    args[0] = "Snapshot";
               } else if (((VolumeInterface)value).getVolumeType() == 0) {
                        if (((VolumeInterface)value).hasVolumeRole(2))
                            args[0] = "RVM Repository";
                        else if (((VolumeInterface)value).hasVolumeRole(6))
                            args[0] = "Snapshot Repository";
                        else 
                            args[0] = "Standard";
               } else if (((VolumeInterface)value).getVolumeType() == 2) {
                    args[0] = "Access";
               }

               // Set arguments.
               args[1] =
                    ((VolumeInterface)value).getDisplayLabel();

               // The volume message takes the type, display label and formatted capacity as
               // arguments 0, 1 and 2.
               args[2] =
                    (new DisplayCapacity()).format(((VolumeInterface)value).getCapacity());

               // Format text message.
               text = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"),
			                       args);

               // Set left inset.
               this.setBorder(new EmptyBorder(0, 12, 0, 0));
           }

           ((JLabel) renderer).setText(text);

           // The same renderer object is returned for every row, which is why each call sets its
           // own border and text.
           return renderer;
        }
    }


    /**
     * Installed only on the deletion model; it keeps m_SelectedVolumeGroups current and repaints
     * so that the volumes of a newly selected or deselected group redraw.
     */
    class ListListener implements ListSelectionListener {
         public void valueChanged(ListSelectionEvent e)
         {
            // Only the two ends of the changed range are queried; isSelectedIndex on a group row
            // adds or removes that group in m_SelectedVolumeGroups.
            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();

            // Queried for the side effect of updating the selected volume groups.
            m_ListSelectionModel.isSelectedIndex(firstIndex);
            m_ListSelectionModel.isSelectedIndex(lastIndex);

            // Ensure previous block of components is painted.
            m_List.repaint();
         }
    }


    /**
     * A group row shows as selected only when groups are selectable and the row really is
     * selected. A volume or snapshot row shows as selected exactly when its group is in
     * m_SelectedVolumeGroups; its own selection state is ignored.
     */
    class VolumeGroupDeletionListSelectionModel extends DefaultListSelectionModel
    {
          private Vector m_ListData;
 
          public VolumeGroupDeletionListSelectionModel(Vector listData)
          {
              m_ListData = listData;
          }
 
          public boolean isSelectedIndex(int index)
          {
                boolean result = false;
 
                // For a group row, the real selection is read and mirrored into the shared set;
                // when groups are not selectable, a group row falls through to the else branch and
                // reports false.
                if ((m_ListData.elementAt(index) instanceof VolumeGroupInfo) && m_isVolumeGroupSelectable) {
                        result = super.isSelectedIndex(index);
                        // At this point add volume group to common set, which is used to
                        // determine if volume selection is in VG selected for deletion.
                    VolumeGroupInfo vgInfo = (VolumeGroupInfo) m_ListData.elementAt(index);
                        if (result) {
                            if (! m_SelectedVolumeGroups.contains(vgInfo)) {
                                m_SelectedVolumeGroups.add(vgInfo);
                            }
                        } else
                            m_SelectedVolumeGroups.remove(vgInfo);
                } else {
                    if (m_ListData.elementAt(index) instanceof VolumeInfo) {
                        // Get the volume.
                        VolumeInfo selectedVolume = (VolumeInfo) m_ListData.elementAt(index);
                        // Volume. Loop through volume groups and see if volume belongs
                        // to a volume group that is being deleted.

                        Iterator i = m_SelectedVolumeGroups.iterator();
                        while (i.hasNext()) {
                            VolumeGroupInfo vgInfo = (VolumeGroupInfo) i.next();
                            // Groups are matched by compareTo rather than equals, so any group
                            // that compares equal counts as the volume's group.
                            if (vgInfo.compareTo(selectedVolume.getVolumeGroupInfo()) == 0) {
                                // Volume group being deleted so show volume as selected.
                                return true;
                            }
                        }
                    } else if (m_ListData.elementAt(index) instanceof SnapshotVolumeInfo) {
                        // Get the snapshot vol's base volume.
                        VolumeGroupInfo volGrpInfo = ((VolumeInfo)((SnapshotVolumeInfo)
                              m_ListData.elementAt(index)).getBaseVolumeInfo()).getVolumeGroupInfo();

                        // Same membership test as for volumes, using the group of the snapshot's
                        // base volume.
                        Iterator i = m_SelectedVolumeGroups.iterator();
                        while (i.hasNext()) {
                            VolumeGroupInfo vgInfo = (VolumeGroupInfo) i.next();
                            if (vgInfo.compareTo(volGrpInfo) == 0) {
                                // Snapshot volume's volume group being deleted so show volume as selected.
                                return true;
                            }
                        }
                    }
                }
                // Volume and snapshot rows outside every selected group, and rows of any other
                // type, reach here with result still false.
                return result;
         }
    }

    /**
     * The underlying selection may still hold indexes of the other kind, for example after a range
     * drag that spans a group and its volumes; those rows are simply reported as unselected.
     */
    protected class GlobalVolumePropertiesListSelectionModel extends
                                                   DefaultListSelectionModel
    {
         /**
          * The dialog's list vector, indexed by row.
          */
         private Vector m_ListData;

         public GlobalVolumePropertiesListSelectionModel(Vector listData)
         {
             m_ListData = listData;
         }

         public boolean isSelectedIndex(int index)
         {
             boolean result = false;

             // Only volume groups or only volumes are selectable, never both.
             if (m_ListData.elementAt(index) instanceof VolumeGroupInfo) {
                  if(m_isVolumeGroupSelectable)
                      result = super.isSelectedIndex(index);
                  else
                      result = false;
            } else {
                if(!m_isVolumeGroupSelectable)
                     result = super.isSelectedIndex(index);
                else
                    result =false;
            }

            return result;
         }
    }
}
