package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeComparator;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.GlobalListPropertiesDialog;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class will display a list of volume groups and their volumes, built by the
 * <code>buildListData</code> methods, and will handle rendering and row selection.
 * Override if you need to customize the dialog.
 */
public abstract class GlobalVolumeListPropertiesDialog extends GlobalListPropertiesDialog
{
    private StorageArrayFacade m_Facade;
    protected Object m_SelectedVolume;
    protected HashSet m_SelectedVolumeGroups = new HashSet();//VolumeGroupInfo
    public ListSelectionModel m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(m_ListData);
    private boolean m_isVolumeGroupSelectable = false;
    public boolean m_VGHighlightVolume = false;

    /**
     * Initializes the dialog object.  All parameters must be pre-set.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent, Object selectedVolume)
    {
        this(facade, parent, selectedVolume, Resource.getString("GLOBAL_VOLUME_PROP_LIST_LABEL"),
             Resource.getChar("GLOBAL_VOLUME_PROP_LIST_MNEMONIC"));
    }
    
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, 
        Window parent, Object selectedVolume, String labelText, char labelMnemonic)
    {
        this(facade, parent, selectedVolume, labelText, labelMnemonic, null);
    }

    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, 
        Window parent, Object selectedVolume, String labelText, char labelMnemonic, String listQuickHelp)
    {
        super(parent, labelText, labelMnemonic, listQuickHelp);

        m_Facade = facade;
        m_SelectedVolume = selectedVolume;
    }


    /**
     * Initializes the dialog object.  All parameters must be pre-set.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent, Object selectedVolume, boolean isVolumeGroupSelectable,
        String labelText, char labelMnemonic)
    {
        this(facade, parent, selectedVolume, isVolumeGroupSelectable, labelText, labelMnemonic, null);
    }
    
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent, Object selectedVolume, boolean isVolumeGroupSelectable,    
        String labelText, char labelMnemonic, String listQuickHelp)
    {
        super(parent, labelText, labelMnemonic, listQuickHelp);

        m_Facade = facade;
        m_isVolumeGroupSelectable = isVolumeGroupSelectable;
        m_SelectedVolume = selectedVolume;
    }

    /**
     * Equivalent of buildListData(false, true, StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
     */
    public void buildListData()
    {
        buildListData(false, true, StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
    }  

    /**
     * Adds the volume groups of the given type to <code>m_ListData</code>, each followed
     * by its volumes and, if asked for, their snapshots and PiT views.
     * 
     * @param includeSnaps Flag to include snaps
     * @param filterRepositories Flag to filter repository volumes
     * @param volumeGroupType Determines the volume group type
     */
    public void buildListData(boolean includeSnaps, boolean filterRepositories, StorageArrayInfo.VOLUME_GROUP_TYPE volumeGroupType)
    {
        StorageArrayInfo saInfo;
        VolumeInfo [] volumes;
        SnapshotVolumeInfo [] snaps;
        PITViewInfo [] pitViewInfos;
        VolumeGroupInfo [] volumeGroups = null;

        saInfo = m_Facade.getStorageArrayInfo ();
        volumeGroups = saInfo.getVolumeGroupInfos(volumeGroupType);
        Arrays.sort(volumeGroups);

        for (VolumeGroupInfo volumeGroup : volumeGroups)
        {
            int volumeGroupStatus = volumeGroup.getVolumeGroupState(saInfo);

            //Only add volume groups that are in one of these states
            if ((volumeGroupStatus == 1) ||
                (volumeGroupStatus == 5) ||
                (volumeGroupStatus == 6) ||
                (volumeGroupStatus == 4)
                )
            {
                // add the volume group
                m_ListData.addElement (volumeGroup);

                volumes = saInfo.getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef(), true);
                ArrayList<VolumeInfo> volumeList = new ArrayList<VolumeInfo>(Arrays.asList(volumes));
                Collections.sort(volumeList, new VolumeComparator());

                for (VolumeInfo volume : volumeList)
                {
                    // Skip this volume if its a repository and we're trying to filter them.
                    if (filterRepositories && (volume.isRepositoryVolume() || volume.isRepositoryVolumeInUse()))
                    {
                        continue;
                    }

                    // add every volume
                    m_ListData.add(volume);

                    // If they have snaps then add them as well.
                    if(includeSnaps)
                    {
                        snaps = saInfo.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());
                        if (snaps != null && snaps.length > 0)
                        {
                            for (SnapshotVolumeInfo snapshot : snaps)
                            {
                                m_ListData.add(snapshot);
                            }
                        }

                        pitViewInfos = saInfo.getPiTViewInfosInVolume(volume.getVolumeRef());
                        if (pitViewInfos != null && pitViewInfos.length > 0)
                        {
                            for (PITViewInfo pitViewInfo : pitViewInfos)
                            {
                                m_ListData.add(pitViewInfo);
                            }
                        }
                    }
                }
            }
        }
    }    

    /**
     * Sets the renderer, the selection model and the data of the list.
     */
    protected void customizeListPanel ()
    {
        m_List.setCellRenderer (new GlobalVolumePropertiesListCellRenderer());
        if (m_VGHighlightVolume) 
        {
            m_ListSelectionModel =  new VolumeGroupDeletionListSelectionModel(m_ListData);
            m_ListSelectionModel.addListSelectionListener(new ListListener());
        }
        else
            m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(m_ListData);
            
        m_List.setSelectionModel(m_ListSelectionModel);
        m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_List.setListData(m_ListData);
    }
    
    /**
     * Shows the dialog and selects the designated item in the list.
     */
    public void setVisible (boolean visible)
    {
        super.setVisible (visible);
        
        final JList list = m_List;

        if (visible)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    list.setSelectedValue(m_SelectedVolume, true);
                    list.ensureIndexIsVisible(list.getSelectedIndex());
                }
            });
        }
    }

    /**
     * Renders the objects into Strings based upon whether it is a Volume or a VolumeGroup.
     * See documentation in <code>superclass</code>.
     */
    public static class GlobalVolumePropertiesListCellRenderer extends DefaultListCellRenderer
    {
        private Font m_Font;
        
        /**
         * Renders volume groups in bold and volumes slightly indented.
         * See documentation in <code>superclass</code>.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            Component returnValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Object [] args = new Object [3];
            String outputText;
            
            // Ensure the custom font is available
            if (m_Font == null)
            {
                m_Font = returnValue.getFont();
                m_Font = new Font("Dialog", Font.BOLD, m_Font.getSize());
            }

            /*
                Substitute real text into the formatted strings
             */
            if (value instanceof VolumeGroupInfo)
            {
                args[0] = ((VolumeGroupInfo)value).getUserAssignedLabel();
                
                if (((VolumeGroupInfo)value).isDiskPool())
                {
                    outputText = MessageFormat.format(Resource.getString ("GLOBAL_DISKPOOL_PROP_LIST_GROUP"), args);
                }
                else
                {                             
                    outputText = MessageFormat.format(Resource.getString ("GLOBAL_VOLUME_PROP_LIST_GROUP"), args);
                }
                // Volume groups are shown in bold.
                returnValue.setFont(m_Font);

                // Set no left margin
                setBorder(new EmptyBorder(0,0,0,0));
            }
            else
            {
                // Volume types: 0 standard, 1 snapshot, 2 snapshot volume, 3 access, 4 thin
                if (((VolumeInterface)value).getVolumeType () == 1)
                {
                    args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_SNAPSHOT");
                }
                if (((VolumeInterface)value).getVolumeType () == 2)
                {
                    args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_SNAPSHOT_VOLUME");
                }
                else if (((VolumeInterface)value).getVolumeType () == 0) 
                {
                    // Volume roles: 2 repository, 6 snapshot repository, 12 concat
                    if (((VolumeInterface)value).hasVolumeRole (2))
                    {
                        args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_RVMREPOSITORY");
                    }
                    else if (((VolumeInterface)value).hasVolumeRole (6))
                    {
                        args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_SNAPREPOSITORY");
                    }
                    else if (((VolumeInterface)value).hasVolumeRole (12))
                    {
                        args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_CONCAT_VOLUME");
                    }
                    else 
                    {
                        args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_STANDARD");
                    }
                }
                else if (((VolumeInterface)value).getVolumeType () == 3)
                {
                    args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_ACCESS");
                }
                else if (((VolumeInterface)value).getVolumeType () == 4)
                {
                    args [0] = Resource.getString ("GLOBAL_VOLUME_PROP_LIST_THIN");
                }
                args [1] = ((VolumeInterface)value).getDisplayLabel ();
                args [2] = DisplayCapacity.format (((VolumeInterface)value).getCapacity (), true).toString ();
                
                outputText = MessageFormat.format (Resource.getString ("GLOBAL_VOLUME_PROP_LIST_VOLUME"), args);

                // Indent volumes slightly
                setBorder(new EmptyBorder(0,12,0,0));
            }

            ((JLabel)returnValue).setText(outputText);
            
            return returnValue;
        }
    }

    /**
     * A subclass of DefaultListSelectionModel that lets either only volume groups
     * or only volumes be selected.
     *
     */
    protected class GlobalVolumePropertiesListSelectionModel extends DefaultListSelectionModel implements GlobalListSelectionModel
    {
        private Vector m_ListData;

        public GlobalVolumePropertiesListSelectionModel(Vector listData)
        {
            m_ListData = listData;
        }

        /**
         * Overrides <code>DefaultListSelectionModel</code>, and returns <code>false</code>
         * if the object at the index is not selectable.
         */
        public boolean isSelectedIndex(int index)
        {
            boolean retval = false;
            
            if (isSelectable(m_ListData.elementAt(index)))
            {
                retval = super.isSelectedIndex(index);
            }
            
            return retval;
        }

        /**
         * Returns the number of selectable rows in the list.
         */
        public int getSelectableRowCount()
        {
            int count = 0;
            
            for (Object object : m_ListData)
            {
                if (isSelectable(object))
                {
                    count++;
                }
            }
            
            return count;
        }
        
        private boolean isSelectable(Object object)
        {
            boolean retval = false;
            
            if (object instanceof VolumeGroupInfo)
            {
                retval = m_isVolumeGroupSelectable;
            }
            else
            {
                retval = !m_isVolumeGroupSelectable;
            }
            
            return retval;
        }
    }

    /**
     * A subclass of DefaultListSelectionModel that tracks the selected volume groups
     * and shows their volumes and snapshots as selected.
     *
     */
    class VolumeGroupDeletionListSelectionModel extends DefaultListSelectionModel
    {
        private Vector m_ListData;
        
        public VolumeGroupDeletionListSelectionModel(Vector listData)
        {
            m_ListData = listData;
        }

        /**
         * Overrides <code>DefaultListSelectionModel</code>.  A volume group row is selected
         * as usual; a volume or snapshot row counts as selected if its volume group is.
         */
        public boolean isSelectedIndex(int index)
        {
            VolumeGroupInfo vgInfo;
            VolumeInfo volInfo;
            VolumeGroupInfo snapVGInfo;
            boolean indexSelected = false;
            
            if (((m_ListData.elementAt(index)) instanceof VolumeGroupInfo) && m_isVolumeGroupSelectable)
            {
                indexSelected = super.isSelectedIndex(index);
                vgInfo = (VolumeGroupInfo)m_ListData.elementAt(index);
                if (indexSelected)
                {
                    if (!m_SelectedVolumeGroups.contains(vgInfo))
                    {
                        m_SelectedVolumeGroups.add(vgInfo);
                    }
                }
                else
                {
                    m_SelectedVolumeGroups.remove(vgInfo);
                }
            }
            else if (((m_ListData.elementAt(index)) instanceof VolumeInfo))
            {
                volInfo = (VolumeInfo)m_ListData.elementAt(index);
                Iterator it = m_SelectedVolumeGroups.iterator();
                while (it.hasNext())
                {
                    vgInfo = (VolumeGroupInfo)it.next();
                    if (vgInfo.compareTo(volInfo.getVolumeGroupInfo()) == 0)
                    {
                        indexSelected = true;
                        break;
                    }
                }
            }
            else if (((m_ListData.elementAt(index)) instanceof SnapshotVolumeInfo))
            {
                SnapshotVolumeInfo snapVolInfo = (SnapshotVolumeInfo)m_ListData.elementAt(index);
                snapVGInfo = ((VolumeInfo)snapVolInfo.getBaseVolumeInfo()).getVolumeGroupInfo();
                Iterator it = m_SelectedVolumeGroups.iterator();
                while (it.hasNext())
                {
                    vgInfo = (VolumeGroupInfo)it.next();
                    if (vgInfo.compareTo(snapVGInfo) == 0)
                    {
                        indexSelected = true;
                        break;
                    }
                }
            }

            return indexSelected;
        }       
    }

    /**
     * Handles the ListSelectionEvents.
     */
    class ListListener implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e)
        {
            int index0 = e.getFirstIndex();
            int index1 = e.getLastIndex(); 
            // Refresh the tracked volume groups for both ends of the changed range
            m_ListSelectionModel.isSelectedIndex(index0);
            m_ListSelectionModel.isSelectedIndex(index1);
            m_List.repaint();
        } 
    }   
}
