package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A content panel that allows a user to select the free extent of a volume group from which to create the volume.
 */
public class SelectFreeSpaceContentPanel extends ModelContentPanel
{
        private SelectFreeSpaceModel m_Model;
        
        /** The number of rows that are available for the ListBox for free capacity. */
        private static final int ROW_COUNT = 8;

        /** The free capacity options that are displayed to the user. */
        private JList m_FreeCapacityList;

    public interface SelectFreeSpaceModel
    {
        public StorageArrayInfo getStorageArrayInfo();
        public VolumeGroupInfo getVolumeGroup();
        public void setFreeExtent(FreeExtentInfo extent);
    }

    /**
     * Create the content panel with the specified model.
     * 
     * @param model The model for this panel.
     */
    public SelectFreeSpaceContentPanel(SelectFreeSpaceModel model)
    {
            super(false);
            m_Model = model;
            initializeComponents();
            setHelpString("create_vol_wiz_allcapacity");
    }

    /**
     * @see ModelContentPanel#refresh()
     */
    public void refresh()
    {
        Object oldSelection = m_FreeCapacityList.getSelectedValue(); 
        m_FreeCapacityList.setListData(getFreeExtents(m_Model.getVolumeGroup()));

        if (oldSelection == null)
            m_FreeCapacityList.setSelectedIndex(0);
        else
            m_FreeCapacityList.setSelectedValue(oldSelection, true);
    }    

    /**
     * @see ModelContentPanel#updateModel(boolean)
     */
    public boolean updateModel(boolean confirmChanges)
    {
        if (confirmChanges && !isDataValid())
            return false;
   
        m_Model.setFreeExtent((FreeExtentInfo) m_FreeCapacityList.getSelectedValue());

        return true;
    }

    /**
     * Initializes the panel's control (Icon, Margins, etc.)
     */
    private void initializeComponents()
    {
        // add the icon
        JLabel icon = new JLabel(Resource.getIcon("SELECT_FREE_CAPACITY_ICON"));

        // configure the intro text
        JLabel introLabel = new JLabel(MessageFormat.format(Resource.getString("SELECT_FREE_SPACE_FREE_CAPACITY_INTRO_FORMAT"), m_Model.getVolumeGroup().getUserAssignedLabel()));
        
        // add the label and text area to display the free capacity.    
        JLabel freeCapacityLabel = new JLabel(Resource.getString("SELECT_FREE_SPACE_FREE_CAPACITY_LABEL"));
        freeCapacityLabel.setDisplayedMnemonic(Resource.getChar("SELECT_FREE_SPACE_FREE_CAPACITY_MNEMONIC"));
                
        m_FreeCapacityList = new JList(getFreeExtents(m_Model.getVolumeGroup()));

        m_FreeCapacityList.setPrototypeCellValue(m_FreeCapacityList.getModel().getElementAt(0));
        m_FreeCapacityList.setCellRenderer(new FreeCapacityListRenderer());
        m_FreeCapacityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);        
        freeCapacityLabel.setLabelFor(m_FreeCapacityList);

        JScrollPane freeCapacityScrollPane = new JScrollPane(m_FreeCapacityList);
        int height = ROW_COUNT * m_FreeCapacityList.getFixedCellHeight();
        
        GroupLayout groupLayout = new GroupLayout(this);
        this.setLayout(groupLayout);   
        
        // Set horizontal grouping of the components
        GroupLayout.ParallelGroup rightGroup = groupLayout.createParallelGroup()
                .addComponent(introLabel)
                .addComponent(freeCapacityLabel)
                .addComponent(freeCapacityScrollPane);
        GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup()
            .addComponent(icon)
            .addGroup(rightGroup);
        groupLayout.setHorizontalGroup(horizontalGroup);  
        
        // Set vertical grouping of the components
        GroupLayout.SequentialGroup rightVGroup = groupLayout.createSequentialGroup()
        .addComponent(introLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(freeCapacityLabel)
        .addComponent(freeCapacityScrollPane, height, height, Short.MAX_VALUE);
        
        GroupLayout.ParallelGroup vGroup = groupLayout.createParallelGroup()
                .addComponent(icon)               
                .addGroup(rightVGroup);        
        groupLayout.setVerticalGroup(vGroup);
        groupLayout.setAutoCreateGaps(true); // add spacing between the components         
       
        // Add a list selection listener to the free capacity options
        m_FreeCapacityList.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent event)
                {
                    if (event.getValueIsAdjusting())
                        return;

                    FreeExtentInfo extent = (FreeExtentInfo) m_FreeCapacityList.getSelectedValue();
                    setDataValid(extent != null);
                    m_Model.setFreeExtent(extent);
                }
            });
      
        // Highlight the first option in the free capacity options
        m_FreeCapacityList.setSelectedIndex(0);
    }

    @SuppressWarnings("unchecked")
    private Vector<FreeExtentInfo> getFreeExtents(VolumeGroupInfo volumeGroup)
    {
        Vector<FreeExtentInfo> extents = new Vector<FreeExtentInfo>(Arrays.asList(m_Model.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef())));

        // Largest capacity first; equal capacities ordered by sector offset
        Collections.sort(extents, new Comparator<FreeExtentInfo>()
            {
                public int compare(FreeExtentInfo o1, FreeExtentInfo o2)
                {
                    if (o1.getRawCapacity() > o2.getRawCapacity())
                        return -1;

                    if (o1.getRawCapacity() < o2.getRawCapacity())
                        return 1;

                    if (o1.getSectorOffset() > o2.getSectorOffset())
                        return 1;
                    
                    if (o1.getSectorOffset() < o2.getSectorOffset())
                        return -1;
                    
                    return 0;
                }
            });

        return extents;
    }

    /**
     * The renderer used to display the free capacity options text for the 
     * display list.
     */
    private class FreeCapacityListRenderer extends DefaultListCellRenderer
    {
        /**
         * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus)
        {
            String text;
            if (value instanceof FreeExtentInfo)
                text = MessageFormat.format(Resource.getString("SELECT_FREE_SPACE_EXTENT_FORMAT"), DisplayCapacity.format(((FreeExtentInfo) value).getRawCapacity(), true).toString());
            else
            {
                assert false : value;
                text = "";
            }
            
            super.getListCellRendererComponent(list, text, index, isSelected, hasFocus);
            setIcon(Resource.getIcon("ICON_FREE_CAPACITY"));
            return this;
        }
    }

}
