package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.VolumeGroupNode;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <p>
 * A panel used in the Dynamic Capacity Expansion wizard that allows selection of a Volume Group.
 * </p>
 */
public class DCESelectVolumeGroupPanel extends ModelContentPanel
    implements ListSelectionListener, CommonVolumeExpansionDataModelKeys
{
    private JList m_VolumeGroupJList;
    private DefaultListModel m_ListModel;
    private ArrayList m_VolumeGroupList;
    
    /**
     * A map of lists, the associated drives that are available to the selected volume the user chose.
     * This list should be tied to the select drives panel when the user chooses a volume group.
     * The key is the volume group node, the value is the array of
     * matching free drives.
     */
    private Map m_DriveInfosForVolumeGroupsMap;
    
    /**
     * Constructs the Dynamic Capacity Expansion Select Volume Group panel.
     * @param sharedModel the data model map.
     * @param isEmbedded the embeddability of this panel.
     */
    public DCESelectVolumeGroupPanel( Map sharedModel, boolean isEmbedded )
    {
        super( isEmbedded );
        
        setModel( sharedModel );
        
        setOpaque( false );
        setLayout( new GridBagLayout() );
        
        JLabel introductionText = new JLabel( Resource.getString( "DCE_VOLUME_GROUP_INTRO_TEXT" ) );
        GridBagConstraints topGridbagConstraints = new GridBagConstraints();
        topGridbagConstraints.gridx = 0;
        topGridbagConstraints.gridy = 0;
        topGridbagConstraints.weightx = 0;
        topGridbagConstraints.weighty = 0;
        topGridbagConstraints.fill = GridBagConstraints.NONE;
        topGridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
        topGridbagConstraints.insets = new Insets( 0, 0, 0, 0 );
        
        add( introductionText, topGridbagConstraints );
        
        m_ListModel = new DefaultListModel();
        m_VolumeGroupJList = new JList( m_ListModel );
        m_VolumeGroupJList.setOpaque( false );
        m_VolumeGroupJList.setVisibleRowCount( 20 );
        
        introductionText.setLabelFor( m_VolumeGroupJList );
        introductionText.setDisplayedMnemonic( Resource.getChar( "DCE_SELECT_VOLUME_GROUP_MNEMONIC" ) );
        
        JScrollPane scrollPane = new JScrollPane( m_VolumeGroupJList );
        introductionText.setLabelFor( m_VolumeGroupJList );
        
        scrollPane.setOpaque( false );
        scrollPane.getViewport().setOpaque( false );
        
        m_VolumeGroupJList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        m_VolumeGroupJList.setCellRenderer( new VolumeGroupListCellRenderer() );
        
        buildVolumeGroupList();
                
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets( 6, 0, 0, 12 );

        add( scrollPane, gridBagConstraints );
        
        m_VolumeGroupJList.addFocusListener( new FocusAdapter()
        {
            public void focusGained( FocusEvent event )
            {
                super.focusGained( event );
                
                // Select the first row if nothing is selected yet.
                if ( m_VolumeGroupJList.getSelectedIndex() == -1 )
                {
                    m_VolumeGroupJList.setSelectedIndex( 0 );
                }
            }// end focusGained()
        });
        
        setFocusedComponent( m_VolumeGroupJList );
        
        m_VolumeGroupJList.addListSelectionListener( this );
    }// end constructor

    /**
     * Determines whether or not the user has selected a volume group.
     * @return true if the user selected a volume group.
     * @see zaltevo.v1153api1.shared.wizard.ContentPanel#isDataValid()
     */
    public boolean isDataValid()
    {
        return !m_VolumeGroupJList.getSelectionModel().isSelectionEmpty();
    }// end isDataValid()


    /**
     * Updates the data model map with the currently selected volume group.
     * @param requirePanelValidity Will be <code>true</code> if some panel requires that this panel be valid.
     * @return <code>true</code> if a volume group has been selected.
     * @see ModelContentPanel#updateModel(boolean)
     */
    public boolean updateModel( boolean requirePanelValidity )
    {
        boolean isValid = false;

        int selectedIndex = m_VolumeGroupJList.getSelectedIndex();

        if ( selectedIndex >= 0 )
        {
            VolumeGroupNode volumeGroupNode = (VolumeGroupNode) m_VolumeGroupJList.getSelectedValue();

            VolumeGroupInfo vg = (VolumeGroupInfo) volumeGroupNode.getUserObject();
            getModel().put( DCE_SELECTED_VOLUME_GROUP, vg );

            getModel().put( DCE_SELECTED_DRIVE_CANDIDATES, m_DriveInfosForVolumeGroupsMap.get( volumeGroupNode ) );

            isValid = true;
        }

        return !requirePanelValidity || isValid;
    }// end updateModel()


    /**
     * Notifies the panel that a different volume group has been selected and revalidates the panel.
     * @param event the <code>ListSelectionEvent</code>.
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent event)
    {
        fireValidityChanged( isDataValid() );
    }// end valueChanged()


    private void buildVolumeGroupList()
    {
        VolumeGroupInfo[] volumeGroupInfos;
        DriveInfo[] driveInfos;
        Object[] items = new Object[2];

        StorageArrayInfo storageArrayInfo =
            (StorageArrayInfo) getModel().get( STORAGE_ARRAY_INFO );

        volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos();
        driveInfos = storageArrayInfo.getDriveInfos();

        // local member copy of volume list.
        m_VolumeGroupList = new ArrayList();

        // We need a separate ArrayList of nodes for sorting purposes, otherwise
        // we cannot sort the JList because the model does not allow us to
        // addAll and only accept single object additions via addElement.
        ArrayList volumeGladeNodesList = new ArrayList();

        m_DriveInfosForVolumeGroupsMap = new HashMap();

        // Get the list of free drives.
        ArrayList drivesAvailable = new ArrayList();
        for ( int ii=0; ii < driveInfos.length; ii++ )
        {
            if ( driveInfos[ ii ].getAvailable() )
            {
                drivesAvailable.add( driveInfos[ ii ] );
            }
        }// end for

        DriveInfo[] freeDriveInfos = new DriveInfo[ drivesAvailable.size() ];
        drivesAvailable.toArray( freeDriveInfos );

        for ( int ii = 0; ii < volumeGroupInfos.length; ii++ )
        {
            // get the list of drives in volume group.
            DriveInfo[] drivesInVolumeGroup =
                storageArrayInfo.getDriveInfosInVolGroup( volumeGroupInfos[ ii ].getVolumeGroupRef() );

            if ( drivesInVolumeGroup.length == 0 )
            {
                if ( Trace.isTracing( 79 ) )
                {
                    Trace.println( 79, "DCE SelectVolumeGroup: Could not find any drives for volume group " + volumeGroupInfos[ ii ].getSequenceNum() );
                }
                continue;
            }// end if

            // find the least capacity drive in group; the filtering of the
            // available drives must use the smallest drive of the group,
            // otherwise we could end up with extra available drives that
            // don't really match the smallest drive in the group.
            long leastCapacity = drivesInVolumeGroup[ 0 ].getUsableCapacity();
            for ( int count = 1; count < drivesInVolumeGroup.length; count++ )
            {
                if ( drivesInVolumeGroup[ count ].getUsableCapacity() < leastCapacity )
                {
                    leastCapacity = drivesInVolumeGroup[ count ].getUsableCapacity();
                }
            }// end for

            DriveInfo[] matchingDrivesArray =
                SamUtilities.buildAvailableDriveArray( freeDriveInfos,
                                                       drivesInVolumeGroup,
                                                       drivesInVolumeGroup[ 0 ].getPhyDriveType().getValue(),
                                                       volumeGroupInfos[ ii ].getRaidLevel().getValue(),
                                                       false );
            // The matching drives may include drives that are too small to add to
            // the volume group. Keep only those that are at least as large as the
            // smallest drive in the group, or within the acceptable range of it.
            ArrayList matchesMatchingDrivesArray = new ArrayList();

            for ( int matchingCounter = 0; matchingCounter < matchingDrivesArray.length; matchingCounter++ )
            {
                if ( matchingDrivesArray[ matchingCounter ].getUsableCapacity() >= leastCapacity
                    || SamUtilities.diffWithinAcceptableRange( matchingDrivesArray[ matchingCounter ].getUsableCapacity(),
                                                               leastCapacity ) )
                {
                    matchesMatchingDrivesArray.add( matchingDrivesArray[ matchingCounter ] );
                }
            }// end for
            
            DriveInfo[] matchesMatchingDrivesInfoArray = new DriveInfo[ matchesMatchingDrivesArray.size() ];
            matchesMatchingDrivesArray.toArray( matchesMatchingDrivesInfoArray );

            // A single matching drive is only enough when the RAID level is not 1.
            if ( matchesMatchingDrivesInfoArray.length >= 2
                || ( matchesMatchingDrivesInfoArray.length == 1
                && volumeGroupInfos[ ii ].getRaidLevel().getValue() != 1 ) )
            {
                items[ 0 ] = new Integer( volumeGroupInfos[ ii ].getSequenceNum() );
                items[ 1 ] = new Integer( volumeGroupInfos[ ii ].getRaidLevel().getValue() );
                String volumeGroupDescription = MessageFormat.format( Resource.getString( DCE_TREE_NODE_VOLUME_GROUP ), items );
                VolumeGroupNode volumeGroupNode = new VolumeGroupNode( volumeGroupDescription, volumeGroupInfos[ ii ], (StorageArrayFacade) getModel().get( STORAGE_ARRAY_FACADE ) );

                if ( volumeGroupInfos[ ii ].getVolumeGroupState( storageArrayInfo ) == 1 )
                {
                    m_VolumeGroupList.add( volumeGroupInfos[ ii ] );
                    m_DriveInfosForVolumeGroupsMap.put( volumeGroupNode, matchesMatchingDrivesInfoArray );
                    volumeGladeNodesList.add( volumeGroupNode );
                }// end if
            }// end if
        }// end for

        Collections.sort( volumeGladeNodesList );

        for ( int ii=0; ii < volumeGladeNodesList.size(); ii++ )
        {
            m_ListModel.addElement( volumeGladeNodesList.get( ii ) );
        }// end for

        getModel().put( DCE_IS_VOLUME_GROUP_LIST_EMPTY,
            new Boolean( m_VolumeGroupJList.getModel().getSize() == 0 ) );
        return;
    }// end buildVolumeGroupList()

    /**
     * A cell renderer for the JList of volume groups. This class displays the icon and label of
     * each volume group node.
     */
    private class VolumeGroupListCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Returns the modified cell renderer component.
         * @param list the <code>VolumeGroupNode</code> list.
         * @param value the cell being rendered.
         * @param index the cell index.
         * @param isSelected <code>true</code> if the cell is selected.
         * @param cellHasFocus <code>true</code> if the cell has focus.
         * @return the modified <code>Component</code>.
         */
        public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus)
        {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            AbstractLogicalViewTreeNode abstractTreeNode = (AbstractLogicalViewTreeNode) value;

            setIcon( abstractTreeNode.getIcon() );
            setText( abstractTreeNode.getLabel() );

            return this;
        }// end getListCellRendererComponent()

    }// end class VolumeGroupListCellRenderer

}// end class DCESelectVolumeGroupPanel
