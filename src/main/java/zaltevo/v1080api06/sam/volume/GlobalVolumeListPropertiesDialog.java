package zaltevo.v1080api06.sam.volume;

import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.GlobalListPropertiesDialog;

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
 * A dialog that displays a list of volume groups and volumes in a
 * given storage array.
 */
public abstract class GlobalVolumeListPropertiesDialog extends GlobalListPropertiesDialog 
{
    /**
     * The storage array facade from which volume list data is obtained.
     */
    private StorageArrayFacade                              m_Facade;
    
    /**
     * The instance of the specific distinct volume that should be selected
     * when the dialog is initially shown.  Null if no specific volume should
     * be selected.
     */
    protected Object                                        m_SelectedVolume;
    
    /**
     * The volume groups currently selected in the list.
     */
    protected HashSet                                 	    m_SelectedVolumeGroups	= new HashSet();
    
    /**
     * Modify certain behaviors to take into account whether or not volume
     * groups can be selected
     */
    public ListSelectionModel           					m_ListSelectionModel	=
    														new GlobalVolumePropertiesListSelectionModel(m_ListData);

    /*
     * Whether volume groups (instead of volumes) can be selected
     */
    private boolean                                 	    m_isVolumeGroupSelectable = false;
    
    /*
     * An enable/disable flag for volume group dialog 
     */
	public boolean										m_VGHighlightVolume = false; 
	
    
    /**
     * Creates an instance of GlobalVolumeListPropertiesDialog that will 
     * display a properties panel for the specified volume group as the 
     * dialog's main panel.
     *
     * @param facade The facade to the relevant storage array.
     * @param owner The frame which will own and locate the dialog.
     * @param selectedVolume The instance of the specific distinct volume that
     * should be selected when the dialog is initially shown.  Null if no
     * specific volume should be selected.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window owner, Object selectedVolume)
    {
        super(owner);
        
        m_Facade = facade;
        m_SelectedVolume = selectedVolume;
        
        m_ListActionPanel.setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_LIST_TITLE")));
    }
    
    /**
     * Creates an instance of GlobalVolumeListPropertiesDialog that will display
     * a properties panel for the specified volume group as the dialog's main
     * panel.
     *
     * @param facade The facade to the relevant storage array.
     * @param owner The frame which will own and locate the dialog.
     * @param selectedVolume The instance of the specific distinct volume that
     * should be selected when the dialog is initially shown.  Null if no
     * specific volume should be selected.
     * @param dialogTitle The localized title for the dialog.
     * @param mnemonic the mnemonic to access the dialog via ALT-_mnemonic_
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window owner, Object selectedVolume,
    						String dialogTitle, char mnemonic)
    {
        super(owner, dialogTitle, mnemonic);
        
        m_Facade = facade;
        m_SelectedVolume = selectedVolume;        
    }
    
    /**
     * Creates an instance of GlobalVolumeListPropertiesDialog that will display
     * a properties panel for the specified volume group as the dialog's main
     * panel.
     *
     * @param facade The facade to the relevant storage array.
     * @param owner The frame which will own and locate the dialog.
     * @param selectedVolume The instance of the specific distinct volume that
     * should be selected when the dialog is initially shown.  Null if no
     * specific volume should be selected.
     * @param isVolumeGroupSelectable true if volume groups rather than
     * volumes can be selected.
     * @param dialogTitle The localized title for the dialog.
     * @param mnemonic the mnemonic to access the dialog via ALT-_mnemonic_
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window owner, Object selectedVolume,
    										boolean isVolumeGroupSelectable, String dialogTitle, char mnemonic)
    {
        super(owner, dialogTitle, mnemonic);
        
        m_Facade = facade;
        m_isVolumeGroupSelectable = isVolumeGroupSelectable;
        m_SelectedVolume = selectedVolume;        
    }
    
    // ************************************************************
    // metadata
    // ************************************************************
    
    /**
     * Builds the data that will be placed within the properties list
     * panel (not including the action list panel) and adds it to
     * m_ListData.  Snapshots are not included.
     */
    public void buildListData()
    {
        buildListData(false);
    }
    
    /**
     * Builds the data that will be placed within the properties list
     * panel (not including the action list panel) and adds it to
     * m_ListData.  Each volume group is followed by its volumes,
     * ordered by sector offset.
     *
     * @param includeSnapshots true if the snapshots for base volumes
     * should be shown in the list
     */
    public void buildListData(boolean includeSnapshots)
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        SnapshotVolumeInfo[] snapshotVols = null;
        
        // *** Vector of VolumeGroupInfos ***
        Vector volGrpInfoVector = new Vector();
        VolumeGroupInfo[] volGrpInfo = saInfo.getVolumeGroupInfos();
        Arrays.sort(volGrpInfo);
        volGrpInfoVector.addAll(Arrays.asList(volGrpInfo));
        // *** Vector of VolumeGroupInfos --- End ***
        
        int volGrpState;
        int vectorPos;
        
        // start lay out of data into the vector
        for (int i = 0; i < volGrpInfoVector.size(); i++) 
        {
            volGrpState = ((VolumeGroupInfo)volGrpInfoVector.elementAt(i)).getVolumeGroupState(m_Facade.getStorageArrayInfo());
            
            // Only volume groups in these states are listed
            if( volGrpState == 1
                || volGrpState == 5
                || volGrpState == 6
                || volGrpState == 4) 
            {
                m_ListData.addElement(volGrpInfoVector.elementAt(i));
                
                VolumeInfo[] volumeInfo = saInfo.getVolumeInfosInVolGroup(((VolumeGroupInfo)volGrpInfoVector.elementAt(i)).getVolumeGroupRef());
                Vector volumeInfoVector = new Vector();
                
                for (int k = 0; k < volumeInfo.length; ++k)
                {
                    vectorPos = 0;
                    while (vectorPos < volumeInfoVector.size()) 
                    {
                        if (!JALUtil.isVolumeInfo(volumeInfoVector.elementAt(vectorPos))) 
                        {
                            // pass
                        } 
                        else if (volumeInfo[k].getSectorOffset() < ((VolumeInfo)volumeInfoVector.elementAt(vectorPos)).getSectorOffset()) 
                        {
                            volumeInfoVector.insertElementAt(volumeInfo[k], vectorPos);
                            if (includeSnapshots)
                            {
                                snapshotVols = saInfo.getSnapshotVolumeInfosInVolume(volumeInfo[k].getVolumeRef());
                                if (snapshotVols != null && snapshotVols.length > 0)
                                {
                                    for (int l = 0; l < snapshotVols.length; ++l)
                                    {
                                        volumeInfoVector.insertElementAt(snapshotVols[l], vectorPos + l + 1);
                                    }
                                }
                            }
                            break;
                        
                        }
                        vectorPos++;
                    }
                    if (vectorPos == volumeInfoVector.size())
                    {
                        volumeInfoVector.addElement(volumeInfo[k]);
                        if (includeSnapshots)
                        {
                            snapshotVols = saInfo.getSnapshotVolumeInfosInVolume(volumeInfo[k].getVolumeRef());
                            if (snapshotVols != null && snapshotVols.length > 0)
                            {
                                for (int l = 0; l < snapshotVols.length; ++l)
                                {
                                    volumeInfoVector.insertElementAt(snapshotVols[l], vectorPos + l + 1);
                                }
                            }
                        }
                    }
                }

                for (int k = 0; k < volumeInfoVector.size(); ++k)
                {
                    m_ListData.addElement(volumeInfoVector.elementAt(k));
                }
            } // Merged all Volume Groups and Volumes into m_ListData
        } // Done loop and laying out of metadata
        return;
    }
    
    // ************************************************************
    // customization overrides
    // ************************************************************
    
    /**
     * Customize the properties list panel (not including the action list
     * panel).
     */
    protected void customizeListPanel()
    {
        // set a custom cell renderer for the list
        m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer());
        
        if (m_VGHighlightVolume)
        {
            m_ListSelectionModel = new VolumeGroupDeletionListSelectionModel(m_ListData);
            m_ListSelectionModel.addListSelectionListener(new ListListener());
        }
        else
        {
            m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(m_ListData);
        }
        
        m_List.setSelectionModel(m_ListSelectionModel);
        m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        // set the list data in the list
        m_List.setListData(m_ListData);
        
        // keep the list at least 250 pixels wide
        if (m_ListScrollPane.getPreferredSize().width < 250)
        {
            m_ListScrollPane.setPreferredSize(new Dimension(250,
                m_ListScrollPane.getPreferredSize().height));
        }
    }
    
    /**
     * This overridden method makes sure we get an initial selection
     * from the list panel (not the action list panel)).
     *
     * @param set Whether setVisible should enable or disable the window.
     */
    public void setVisible(boolean set)
    {
        super.setVisible(set);
        
        final JList list = m_List;
        
        if (set == true)
        {
            // Select the initial volume once the list has been shown
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Set the list to point to last selected Log Drive
                    list.setSelectedValue(m_SelectedVolume, true);
                    list.ensureIndexIsVisible(list.getSelectedIndex());
                }
            });
        }
    }
    
    // ************************************************************
    // global volume properties list cell renderer
    // ************************************************************
    
    /**
     * The global volume properties list cell renderer will interrogate things
     * to realize that they are volume groups and volumes and will properly
     * display them as such.
     */
    public class GlobalVolumePropertiesListCellRenderer extends DefaultListCellRenderer
    {
        private Font m_Font;
        
        /**
         * This is overridden to provide a custom cell renderer for the list.
         *
         * @param list The list for which the renderer is being requested.
         * @param elem The actual element there in the list.
         * @param index The index of the element in the list.
         * @param isSelected Is this cell selected?
         * @param focus Does this cell have focus?
         *
         * @return a Component that is configured to be displayed for the
         * requested element.
         */
        public Component getListCellRendererComponent(JList list, Object elem, int index,
            boolean isSelected, boolean focus)
        {
            Component renderer = super.getListCellRendererComponent(list, elem, index,
                isSelected, focus);
            String text = null;
            Object[] args = {null, null, null};
            
            if (m_Font == null)
            {
                m_Font = renderer.getFont();
                m_Font = new Font("Dialog", Font.BOLD, m_Font.getSize());
            }
            
            if (elem instanceof VolumeGroupInfo)
            {
                // volume group information
                args[0] = ((VolumeGroupInfo)elem).getUserAssignedLabel();
                
                text = MessageFormat.format(
                    Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"), args);
                    
                renderer.setFont(m_Font);
                setBorder(new EmptyBorder(0, 0, 0, 0));
            }
            else // VolumeInterface
            {
                if (((VolumeInterface)elem).getVolumeType() == 1)
                {
                    args[0] = Resource.getString("GLOBAL_VOLUME_PROP_LIST_SNAPSHOT");
                }
                else if (((VolumeInterface)elem).getVolumeType() == 0)
                {
                    if (((VolumeInterface)elem).hasVolumeRole(2))
                    {
                        args[0] = Resource.getString("GLOBAL_VOLUME_PROP_LIST_RVMREPOSITORY");
                    }
                    else if (((VolumeInterface)elem).hasVolumeRole(6))
                    {
                        args[0] = Resource.getString("GLOBAL_VOLUME_PROP_LIST_SNAPREPOSITORY");
                    }
                    else
                    {
                        args[0] = Resource.getString("GLOBAL_VOLUME_PROP_LIST_STANDARD");
                    }
                    
                }
                else if (((VolumeInterface)elem).getVolumeType() == 2)
                {
                    args[0] = Resource.getString("GLOBAL_VOLUME_PROP_LIST_ACCESS");
                }
                args[1] = ((VolumeInterface)elem).getDisplayLabel();
                args[2] = DisplayCapacity.format(((VolumeInterface)elem).getCapacity(),
                    true).toString();
                
                text = MessageFormat.format(
                    Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"), args);
                    
                setBorder(new EmptyBorder(0, 12, 0, 0));
            }
            
            ((JLabel)renderer).setText(text);
            
            return renderer;
        }
    }

     /**
     * Selection model that allows selecting either volume groups or volumes,
     * depending on whether volume groups are selectable.
     */
    protected class GlobalVolumePropertiesListSelectionModel extends DefaultListSelectionModel
    {
        private Vector m_ListData;
        
        public GlobalVolumePropertiesListSelectionModel(Vector listData)
        {
            m_ListData = listData;
        }
        
        /**
         * Overridden to wrap any non-super.isSelectedIndex() with our own manipulation
         * of the list selection model.
         */
       public boolean isSelectedIndex(int index)
       {
            boolean retVal = false;
        
            if (m_ListData.elementAt(index) instanceof VolumeGroupInfo)
            {
                if (m_isVolumeGroupSelectable == true)
                {
                    // pass thru normal selection behavior
                    retVal = super.isSelectedIndex(index);
                }
                else
                {
                    // don't do anything for users
                    retVal = false;
                }
            }
            else
            {
                if (m_isVolumeGroupSelectable == false)
                { 
                    // pass thru normal selection behavior
                    retVal = super.isSelectedIndex(index);
                }
                else
                {
                    // don't do anything for users
                    retVal = false;
                }
            }
            return(retVal);
       }
    }
    
    class VolumeGroupDeletionListSelectionModel extends DefaultListSelectionModel
    {
		private Vector m_ListData;
       
       /**
        * Modify selection behavior such that it will overload the default
        * selection action via the clicking on a given volume item in the display list.
        */
       public VolumeGroupDeletionListSelectionModel(Vector listData)
       {
           m_ListData = listData;
       }
       
       /**
        * Overridden to wrap any non-super.isSelectedIndex() with our own manipulation
        * of the list selection model.
        */
       public boolean isSelectedIndex(int index)
       {
           boolean retVal = false;

           if ((m_ListData.elementAt(index) instanceof VolumeGroupInfo) &&
                                                    (m_isVolumeGroupSelectable == true))
           {
               // pass thru normal selection behavior
               retVal = super.isSelectedIndex(index);

               // the VolumeGroup is selected.
               VolumeGroupInfo volGRPProperties = 
						                (VolumeGroupInfo)m_ListData.elementAt(index);

               // check if the HashSet already has this volume group or not
               if (retVal == true)
               { 
                   // if not already in the list then add
                   if (m_SelectedVolumeGroups.contains(volGRPProperties) == false)
                   {
                       m_SelectedVolumeGroups.add(volGRPProperties);
                   }
               }
               else
               { 
                   // this volume group needs to get removed
                   m_SelectedVolumeGroups.remove(volGRPProperties);
               }
           }
           else if (m_ListData.elementAt(index) instanceof VolumeInfo)
           {
               VolumeInfo tmpVolInfo = (VolumeInfo)(m_ListData.elementAt(index));
               Iterator iterator = m_SelectedVolumeGroups.iterator();

               while (iterator.hasNext())
               {
                   VolumeGroupInfo volGRPProperties = (VolumeGroupInfo)iterator.next();
                   retVal = volGRPProperties.compareTo(tmpVolInfo.getVolumeGroupInfo()) == 0;

                   if (true == retVal)
                   {
                      // a match was found then its safe to just exit
                      break;
                   }
               }
           }
           else if (m_ListData.elementAt(index) instanceof SnapshotVolumeInfo)
           {
               VolumeInfo tmpVolInfo = (VolumeInfo)((SnapshotVolumeInfo)m_ListData.elementAt(index)).getBaseVolumeInfo();
               VolumeGroupInfo vgInfo = tmpVolInfo.getVolumeGroupInfo();
               Iterator iterator = m_SelectedVolumeGroups.iterator();

               while (iterator.hasNext())
               {
                   VolumeGroupInfo volGRPProperties = (VolumeGroupInfo)iterator.next();
                   retVal = volGRPProperties.compareTo(vgInfo) == 0;

                   if (true == retVal)
                   {
                      // a match was found then its safe to just exit
                      break;
                   }
               }
           }

           return(retVal);
       }
   }
    
   class ListListener implements ListSelectionListener 
   {
       public void valueChanged(ListSelectionEvent e) 
       {
           int first = e.getFirstIndex();
           int last = e.getLastIndex();

           // querying the selection updates the set of selected volume groups
           m_ListSelectionModel.isSelectedIndex(first);
           m_ListSelectionModel.isSelectedIndex(last);
           m_List.repaint();
       }
   }
}
