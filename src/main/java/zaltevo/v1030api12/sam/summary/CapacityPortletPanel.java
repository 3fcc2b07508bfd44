package zaltevo.v1030api12.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.CapacityPieChart;
import zaltevo.v1030api12.shared.ThemedPortletPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

//
//   This portlet panel is the one that shows the capacity pie chart. It is responsible for 
//   laying out the pie panel and feeding it the capacity values.
 public class CapacityPortletPanel extends ThemedPortletPanel implements UserInterfaceConstants
 {
   final private static int GIGABYTE_DIVISOR = 1024 * 1024 * 1024;



   private   JPanel m_ContentPanel = new JPanel(new BorderLayout());
             StorageArrayInfo m_StorageArrayInfo;  
             double  []m_ChartValues;      // An array for passing values in GB to the chart.
             CapacityPieChart m_Chart; // The pie chart
             String m_Units; // the units label
             String m_Space = Resource.getString("SUMMARY_MAIN_SPACE"); // Just a place for the space


   public CapacityPortletPanel(StorageArrayInfo storageArrayInfo)
   {
   super( UIManager.getColor("summary.portletStartColor"),
          UIManager.getColor("summary.portletEndColor"),
          Resource.getString("SUMMARY_CAPACITY_PORTLET_TITLE"),
          UIManager.getColor("summary.portletTitleColor") );
     
     // Setup some labels and words for the piechart to use
        String keys[]       = { Resource.getString("SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT"),
                                Resource.getString("SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT") };
        String chartTitle   = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_TITLE");
        Color  mkColors[]   = new Color[] { UIManager.getColor("summary.piechart.availableColor"),
                                            UIManager.getColor("summary.piechart.unconfiguredColor")};
      m_Units      = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_UNITS");

      m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor")); 
      m_ContentPanel.setBorder( BorderFactory.createEmptyBorder(12, 12, 12, 12));

      m_StorageArrayInfo = storageArrayInfo;
      m_ChartValues      = new double[2];

      // Start with zeros; updatePanel() fills in the real values.
      m_ChartValues[0] = 0.0;
      m_ChartValues[1] = 0.0;

      m_Chart = new CapacityPieChart(m_ChartValues,keys,m_Units,chartTitle,mkColors);
      updatePanel();

      m_Chart.setMaximumSize(m_Chart.getPreferredSize());
      m_Chart.setMinimumSize(m_Chart.getPreferredSize());

      // Place the chart into a panel of ours.
      m_ContentPanel.add(m_Chart,BorderLayout.CENTER);
 
      this.setPanel( m_ContentPanel );
   }
  
   //---------------------------------------------------------------------------------
   //  Public Methods
   //---------------------------------------------------------------------------------
    // Takes a new StorageArrayInfo instance and refreshes the chart from it.
        public void update(StorageArrayInfo storageArrayInfo)
        {
           m_StorageArrayInfo = storageArrayInfo;
           updatePanel();

        }
    // Look and feel changes may call this before the content panel exists,
    // so guard against that.
   public void updateUI()
   {
        if ( null != m_ContentPanel )
           m_ContentPanel.setBackground( UIManager.getColor("content.bkgColor")); 

      super.updateUI();
   }

   //---------------------------------------------------------------------------------
   //  Private Section
   //---------------------------------------------------------------------------------

    // Recomputes the available and configured capacity from the current
    // StorageArrayInfo and updates the pie chart and its accessible name.
        private void updatePanel()
        {
         // Total, available and configured capacity texts for the accessible name.
           Object args [] = new Object[3];
           long configuredCapacity = 0;
           long unconfiguredDriveCapacity = 0;
           long freeExtentCapacity = 0;
           double unconfiguredCapacity;

           DriveInfo         driveInfos[]          = m_StorageArrayInfo.getDriveInfos();
           VolumeGroupInfo   volumeGroupInfos[]    = m_StorageArrayInfo.getVolumeGroupInfos();

           // Add all drive capacities to get the raw aggregate capacity
           for ( int i = 0; i < driveInfos.length; i++ )
              {
              // Skip drives that are offline, in status 2, 6 or 4, or that belong
              // to an offline volume group which is not optimal.
              if(  driveInfos[i].getOffline()
                || driveInfos[i].getStatus().getValue() == 2
                || driveInfos[i].getStatus().getValue() == 6
                || driveInfos[i].getStatus().getValue() == 4
                || (    driveInfos[i].getVolumeGroupInfo() != null 
                    &&  driveInfos[i].getVolumeGroupInfo().getOffline()
                    && !isVolumeGroupOptimal( driveInfos[i].getVolumeGroupInfo() )))
                 continue;

              configuredCapacity += driveInfos[i].getUsableCapacity();
              }

           // Add all unConfigured drive capacities.
           unconfiguredDriveCapacity += SamUtilities.getUnconfiguredBytes(driveInfos, 2);
           unconfiguredDriveCapacity += SamUtilities.getUnconfiguredBytes(driveInfos, 3);
           unconfiguredDriveCapacity += SamUtilities.getUnconfiguredBytes(driveInfos, 4);
           unconfiguredDriveCapacity += SamUtilities.getUnconfiguredBytes(driveInfos, 5);
           unconfiguredDriveCapacity += SamUtilities.getUnconfiguredBytes(driveInfos, 6);

           // Add free extents of online, optimal Volume Groups
           for ( int i = 0; i < volumeGroupInfos.length; i++ )
              {
              if (    volumeGroupInfos[i].getContainsFreeExtents()
                   && !volumeGroupInfos[i].getOffline()
                   && isVolumeGroupOptimal(volumeGroupInfos[i]))
                 {
                 FreeExtentInfo []freeExtentInfos = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volumeGroupInfos[i].getVolumeGroupRef());
                 
                 for (int j = 0; j < freeExtentInfos.length; j++)
                    freeExtentCapacity += freeExtentInfos[j].getRawCapacity();
                 }
              }
           
           unconfiguredCapacity = (double) unconfiguredDriveCapacity + freeExtentCapacity;

           // Convert bytes to (binary) gigabytes, truncated to three decimals.
           m_ChartValues[0] = (long) (unconfiguredCapacity / GIGABYTE_DIVISOR * 1000.0) / 1000.0;
           m_ChartValues[1] = (long) ((configuredCapacity - unconfiguredCapacity) / GIGABYTE_DIVISOR * 1000.0) / 1000.0;

           args[0] = String.valueOf(m_ChartValues[0] + m_ChartValues[1]) + m_Space + m_Units; // Total
           args[1] = String.valueOf(m_ChartValues[0]) + m_Space + m_Units; // Available
           args[2] = String.valueOf(m_ChartValues[1]) + m_Space + m_Units; // Configured

           this.getAccessibleContext().setAccessibleName(
                  MessageFormat.format(Resource.getString("SUMMARY_PIE_CHART_ACCESSIBLE_NAME"), args));

           if ( m_ChartValues[1] < 0.0 )
              {
              m_ChartValues[1] = 0.0;  // Make it zero and log a complaint
              if( Trace.isTracing( 79 ))
                 Trace.println( 79, "Negative Configured Capacity on the array, total=" 
                                        + configuredCapacity + " total unconfigured=" + unconfiguredCapacity);
              }

           // Finally, update the values of the Pie Chart itself.
           m_Chart.updateValues(m_ChartValues);

        }


    // A volume group is optimal when all of its volumes have status 1.
    private boolean isVolumeGroupOptimal(VolumeGroupInfo volumeGroupInfo)
        {
        VolumeInfo []volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        for (int i = 0; i < volumeInfos.length; i++)
           {
           if (volumeInfos[i].getStatus().getValue() != 1)
              return false;
           }
         return true;
        }     

 }
