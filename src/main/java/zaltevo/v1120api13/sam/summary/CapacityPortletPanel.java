/*
 * Builds a summary portlet that shows the storage array's capacity as a three-slice pie chart of
 * unconfigured, free and configured bytes, with shortcut links beside the slices. The constructor
 * sets up labels, colors, two hyperlink buttons and the chart, then runs updatePanel once before
 * placing the chart in the content panel. update() repeats that calculation on demand. updatePanel
 * reads drives, volume groups and volumes from the facade and sums bytes only from online groups
 * in which every volume has status 1, and from online drives whose computed status is 1. It
 * derives configured capacity by subtraction and shows or hides each link according to its
 * action's isEnabled result.
 */
package zaltevo.v1120api13.sam.summary;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.FreeExtentInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1120api13.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1120api13.sam.main.MainFrame;
import zaltevo.v1120api13.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.CreateVolumeAction;
import zaltevo.v1120api13.shared.CapacityPieChart;
import zaltevo.v1120api13.shared.HyperlinkButton;
import zaltevo.v1120api13.shared.ThemedPortletPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A class that displays the Capacity Portlet.
 */
public class CapacityPortletPanel extends ThemedPortletPanel
{
    private JPanel m_ContentPanel = new JPanel(new BorderLayout());
    private StorageArrayFacade m_Facade;
    /**
     * Holds the unconfigured, free and configured values at indices 0, 1 and 2. The same array is
     * handed to the chart, refilled by updatePanel and then passed again through updateValues.
     */
    private double[] m_ChartValues;
    private CapacityPieChart m_Chart;
    private String m_Units;
    private CreateVolumeAction m_CreateVolumeAction;
    private HyperlinkButton m_CreateVolumeHyperlinkButton;
    private HyperlinkButton m_CreateStorageHyperlinkButton;

    /**
     * Constructs a CapacityPortletPanel
     * @param facade The facade to represent the actual storage array data
     * @param parent The SAM main frame
     * @param helpBroker The Help Broker for the SAM application
     */
    public CapacityPortletPanel(final StorageArrayFacade facade, final MainFrame parent,
                                final HelpBroker helpBroker)
    {
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_CAPACITY_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));

        // Order must match m_ChartValues indices, so a label swap here needs the same swap in
        // updatePanel.
        String[] labels = {
            Resource.getString("SUMMARY_CAPACITY_PORTLET_UNCONFIGURED_CAPACITY_TEXT"),
            Resource.getString("SUMMARY_CAPACITY_PORTLET_FREE_CAPACITY_TEXT"),
            Resource.getString("SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT"),
        };
        String chartTitle = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_TITLE");
        
        // Colors are matched to labels and values by index.
        Color[] colors = {
           UIManager.getColor("summary.piechart.availableColor"),
           UIManager.getColor("summary.piechart.freeColor"),
           UIManager.getColor("summary.piechart.unconfiguredColor"),
        };

        m_Units = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_UNITS");

        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        m_ContentPanel.setBorder(BorderFactory.createEmptyBorder(12,12,12,12));
        m_Facade = facade;
        // Starts the chart at zero until updatePanel fills in real values before the chart is
        // shown.
        m_ChartValues = new double[3];
        m_ChartValues[0] = 0.0;
        m_ChartValues[1] = 0.0;
        m_ChartValues[2] = 0.0;
        
        m_CreateStorageHyperlinkButton = 
            new HyperlinkButton(new AbstractAction()
            {
                // Recomputed from the drive infos on every call, so the link reflects the current
                // array: it is enabled only when at least one unconfigured capacity entry exists
                // and the action's own enabled flag is set.
                public boolean isEnabled()
                {
                    List<UnconfiguredCapacity> capacityList = 
                        new UnconfiguredCapacityList(facade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();
                    return capacityList.size() > 0 && super.isEnabled();
                }
                
                public void actionPerformed(ActionEvent e)
                {
                    // Opens the configure dialog modally, owned by the main frame.
                    new TALPConfigureArrayDialog(parent, facade, helpBroker,null)
                        .showDialog(parent, true);
                }
            });
        m_CreateStorageHyperlinkButton.setText(
                Resource.getString("SUMMARY_CAPACITY_PORTLET_CREATE_STORAGE_BUTTON"));
        
        m_CreateVolumeAction = new CreateVolumeAction(parent, m_Facade, helpBroker);
        m_CreateVolumeHyperlinkButton = new HyperlinkButton(m_CreateVolumeAction);
        
        // Matched to the slices by index: the unconfigured slice gets the create-storage link, the
        // free slice gets create-volume, and the configured slice gets no link.
        HyperlinkButton[] hyperlinkButtons = {
            m_CreateStorageHyperlinkButton,
            m_CreateVolumeHyperlinkButton,
            null
        };

        m_Chart = new CapacityPieChart(m_ChartValues, labels, m_Units, chartTitle,colors,
                hyperlinkButtons );
        // Must run after m_Chart and both buttons are built, because updatePanel dereferences
        // them.
        updatePanel();

        // Pins the chart to the preferred size it has after the first values are loaded, so the
        // layout does not stretch or shrink it.
        m_Chart.setMaximumSize(m_Chart.getPreferredSize());
        m_Chart.setMinimumSize(m_Chart.getPreferredSize());

        m_ContentPanel.add(m_Chart, java.awt.BorderLayout.CENTER);

        setPanel(m_ContentPanel);
    }

    /**
     * This is where we update the Panel with new information
     * The information displayed is based on the StorageArrayFacade that is associated
     * to this panel.
     */
    public void update()
    {
        updatePanel();
    }

    public void updateUI()
    {
        // When called before this class's field initializers have run, as from a superclass
        // constructor, m_ContentPanel is still null and only the superclass update is done.
        if (m_ContentPanel != null) {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        }
        super.updateUI();
    }

    /**
     * Updates the Panel with current information.
     */
    private void updatePanel()
    {
        DriveInfo[] drives = m_Facade.getStorageArrayInfo().
        getDriveInfos();
        VolumeGroupInfo[] volumeGroupInfos = m_Facade.getStorageArrayInfo()
                .getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        VolumeInfo[] volumeInfoList = m_Facade.getStorageArrayInfo()
                .getVolumeInfos();
        
        long totalBytes = 0;
        long unconfiguredBytes = 0;
        long freeExtentBytes = 0;
        
        // A volume's capacity counts only when its group is online and every volume in that group
        // has status 1.
        for(int volIndex=0;volIndex<volumeInfoList.length;volIndex++)
        {
            
            /*
             * Check to see if the volume group, from the volume,
             * is not OFFLINE. If it is, this volume is not considered.
             */
            if(!volumeInfoList[volIndex].getVolumeGroupInfo().getOffline())
            {
                if(isVolumeGroupOptimal(volumeInfoList[volIndex].
                        getVolumeGroupInfo())){
                
                    totalBytes += volumeInfoList[volIndex].getCapacity();
                }
                
            }
        }

        // Free extents add raw capacity only from groups that report free extents, are online and
        // pass the same status check.
        for (int i = 0; i < volumeGroupInfos.length; i++)
        {
            if(volumeGroupInfos[i].getContainsFreeExtents() &&
                !volumeGroupInfos[i].getOffline() &&
                isVolumeGroupOptimal(volumeGroupInfos[i]))
            {                
                FreeExtentInfo[] tempExtents = m_Facade.getStorageArrayInfo().
                    getFreeExtentInfosInVolGroup(volumeGroupInfos[i].getVolumeGroupRef());
                for(int j = 0; j < tempExtents.length; j++)
                {
                    freeExtentBytes += tempExtents[j].getRawCapacity();
                }
            }            
        }
        //Add the unused free extent bytes to total available bytes.
        totalBytes += freeExtentBytes;
        
        //The Capacity pie chart will consider all unconfigured elements that are in OPTIMAL
        // state as available.    
        for (int driveIndex=0; driveIndex<drives.length;driveIndex++)
        {    
            /*
             * Check to see if the drive is not OFFLINE. If it is,
             * this drive is not considered.
             */
            if(!drives[driveIndex].getOffline())
            {
                // Drives with status 1 add to the total only; statuses 2 to 6 are summed
                // separately below.
                if ((SamUtilities.calculateDriveStatus(drives[driveIndex]) == 1))
                {
                    totalBytes += drives[driveIndex].getUsableCapacity();
                    Trace.println(8,"Drive " +  
                            drives[driveIndex].getSerialNumber() + " is unassigned and optimal");
                }
                else
                {
                    Trace.println(8,"Drive " +  
                            drives[driveIndex].getSerialNumber() + " is not (unassigned and optimal)");
                }
            }
        }
        /*
         * Individual unassigned drives in any state other than Optimal will be
         * grouped into "Unavailable Capacity" (unconfigured capacity).
         */
        unconfiguredBytes += 
            SamUtilities.getUnconfiguredBytes(drives, 2);
        // Each call adds the bytes for one drive status code; the results are summed, so a drive
        // is counted once for whichever code it matches.
        unconfiguredBytes += 
            SamUtilities.getUnconfiguredBytes(drives, 3);
        unconfiguredBytes += 
            SamUtilities.getUnconfiguredBytes(drives, 4);
        unconfiguredBytes += 
            SamUtilities.getUnconfiguredBytes(drives, 5);
        unconfiguredBytes += 
            SamUtilities.getUnconfiguredBytes(drives, 6);
        
        // Worked example: volumes 600, free extents 100 and status-1 drives 300 give a total of
        // 1000. With 50 unconfigured, this sum is 150 and configured becomes 850, which equals
        // volumes plus status-1 drives minus unconfigured.
        long totalUnconfiguredSize = unconfiguredBytes + freeExtentBytes;

        m_ChartValues[0] = unconfiguredBytes;//Unconfigured Capacity
        m_ChartValues[1] = freeExtentBytes;//Free Capacity
        m_ChartValues[2] = totalBytes - totalUnconfiguredSize;//Configured Capacity
        
        // A negative configured value can occur when unconfigured bytes exceed the counted volumes
        // and status-1 drives; it is clamped to 0 so the chart never receives a negative slice.
        if(m_ChartValues[2] < 0)//Check to avoid negative dataset value 
        {
            m_ChartValues[2] = 0;
            // Guards the string concatenation so it is only built when level 79 tracing is on.
            if(Trace.isTracing(79)){
                Trace.println(79,"Negative Configured Capacity on the array, " +
                        "total="+totalBytes+" total unconfigured="+totalUnconfiguredSize );
            }
        }
        
        // The hyperlink buttons are only shown while their actions are enabled
		boolean createVolumeEnabled = this.m_CreateVolumeAction.isEnabled();
		this.m_CreateVolumeHyperlinkButton.setVisible(createVolumeEnabled);
		
		// Read through getAction because the anonymous action has no field of its own; its
		// isEnabled rebuilds the unconfigured list on each call.
		boolean createStorageEnabled = this.m_CreateStorageHyperlinkButton.getAction().isEnabled();
		this.m_CreateStorageHyperlinkButton.setVisible(createStorageEnabled);

        // Pushes the refilled array so the chart redraws with the new slice sizes.
        m_Chart.updateValues(m_ChartValues);
    }

    /**
     * Returns true only when no volume in the group has a status value other than 1, so a group
     * with no volumes counts as optimal.
     */
    private boolean isVolumeGroupOptimal(VolumeGroupInfo volumeGroup){
        
        // Queries the facade on every call, and updatePanel calls this once per volume, so a group
        // with many volumes is re-checked each time.
        VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

        for(int i=0; i<volumeInfos.length; i++ ){

            // 1 is the optimal volume status
            if( volumeInfos[i].getStatus().getValue() != 1 ){
                return false;
            }
        }
        return true;
    }
}
