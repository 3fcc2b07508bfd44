/*
 * Shows the array's capacity on the Summary tab as a three-slice pie chart of unconfigured, free
 * and configured bytes, with hyperlink buttons that open the create-storage dialog or run the
 * create-volume action. The constructor builds the labels, colours, buttons and chart, then calls
 * updatePanel once to fill it. Each later update() call reads the facade's current
 * StorageArrayInfo again, recomputes the three byte totals into the one shared value array, hides
 * or shows the buttons by their actions' enabled state and pushes the values to the chart.
 */
package zaltevo.v1153api1.sam.summary;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacity;
import zaltevo.v1153api1.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.CreateVolumeAction;
import zaltevo.v1153api1.shared.CapacityPieChart;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.ThemedPortletPanel;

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
 * The purpose of this class is to display the capacity of the array
 * on the Summary Tab.
 *
 */
public class CapacityPortletPanel extends ThemedPortletPanel
{
    private JPanel m_ContentPanel = new JPanel(new BorderLayout());

    private StorageArrayFacade m_Facade;

    /**
     * Holds three entries by position: 0 unconfigured, 1 free, 2 configured. The same array object
     * is handed to the chart's constructor and is rewritten in place on each update.
     */
    private double [] m_ChartValues;

    private CapacityPieChart m_Chart;

    private String m_Units;

    /**
     * Kept so that updatePanel can tie the create-volume link's visibility to this action's
     * enabled state.
     */
    private CreateVolumeAction m_CreateVolumeAction;

    private HyperlinkButton m_CreateVolumeHyperlinkButton;
    private HyperlinkButton m_CreateStorageHyperlinkButton;

    /**
     * Constructor.
     * @param facade The storage array facade.
     */
    public CapacityPortletPanel(final StorageArrayFacade facade, final MainFrame parent, final HelpBroker helpBroker)
    {
        // Passes the gradient start and end colours, the localized title and the title colour to
        // the themed portlet base.
        super(UIManager.getColor("summary.portletStartColor"),
            UIManager.getColor("summary.portletEndColor"),
            Resource.getString("SUMMARY_CAPACITY_PORTLET_TITLE"),
            UIManager.getColor("summary.portletTitleColor"));

        final String [] labels;
        final String chartTitle;
        final Color [] colors;

        labels = new String []
            {
                Resource.getString("SUMMARY_CAPACITY_PORTLET_UNCONFIGURED_CAPACITY_TEXT"),
                Resource.getString("SUMMARY_CAPACITY_PORTLET_FREE_CAPACITY_TEXT"),
                Resource.getString("SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT")
            };
        chartTitle = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_TITLE");
        colors = new Color[]
            {
                UIManager.getColor("summary.piechart.availableColor"),
                UIManager.getColor("summary.piechart.freeColor"),
                UIManager.getColor("summary.piechart.unconfiguredColor")
            };
        // Kept in a field, although only the constructor reads it, where it is passed to the chart
        // as the unit label.
        m_Units = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_UNITS");

        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        m_ContentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        m_Facade = facade;
        // All three slices start at zero, so the chart has a valid array before updatePanel fills
        // in real totals.
        m_ChartValues = new double[3];
        m_ChartValues[0] = 0;
        m_ChartValues[1] = 0;
        m_ChartValues[2] = 0;

        //create the hyperlink button
        m_CreateStorageHyperlinkButton = new HyperlinkButton( new AbstractAction() {
            public boolean isEnabled()
            {
                // Builds a fresh unconfigured-capacity list from the facade's current drive infos
                // on every query, so the link follows drive changes without other bookkeeping.
                List<UnconfiguredCapacity> capacityList = new UnconfiguredCapacityList(facade.getStorageArrayInfo().getDriveInfos()).getUnconfiguredCapacity();
                // Enabled only when at least one unconfigured capacity entry exists and the
                // action's own enabled flag is also set.
                if (capacityList.size() > 0 && super.isEnabled())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

            public void actionPerformed(ActionEvent e)
            {
                // The dialog's owner is the main frame, and true is passed to showDialog with the
                // same parent.
                new TALPConfigureArrayDialog(parent, facade, helpBroker, null).showDialog(parent, true);
            }
        });
        m_CreateStorageHyperlinkButton.setText(Resource.getString("SUMMARY_CAPACITY_PORTLET_CREATE_STORAGE_BUTTON"));

        m_CreateVolumeAction = new CreateVolumeAction(parent, m_Facade, helpBroker);
        // The button wraps the action, so the action's enabled state is what updatePanel reads to
        // show or hide this link.
        m_CreateVolumeHyperlinkButton = new HyperlinkButton(m_CreateVolumeAction);

//create a buttons array to give to the PieChart component
        HyperlinkButton [] hyperlinkButtons = {
                m_CreateStorageHyperlinkButton,
                m_CreateVolumeHyperlinkButton, null
        };

        // The buttons array has one entry per chart value, and its third slot is left null.
        m_Chart = new CapacityPieChart(m_ChartValues, labels, m_Units, chartTitle, colors, hyperlinkButtons);
        // Must run after m_Chart and both buttons exist, because updatePanel sets the buttons'
        // visibility and calls m_Chart.updateValues.
        updatePanel();


        // Pinning the minimum and maximum sizes to the preferred size keeps the BorderLayout
        // centre from stretching or shrinking the chart.
        m_Chart.setMaximumSize(m_Chart.getPreferredSize());
        m_Chart.setMinimumSize(m_Chart.getPreferredSize());

        m_ContentPanel.add(m_Chart, BorderLayout.CENTER);
        setPanel(m_ContentPanel);
    }

    /**
     * This updates the capacity information display.
     */
    public void update()
    {
        updatePanel();
    }

    /**
     * This is extended so that we can manually update our content panels.
     */
    public void updateUI()
    {
        // Fields are still null if updateUI runs before this class's field initializers, for
        // example when it is called from a superclass constructor.
        if (m_ContentPanel != null)
        {
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        }
        super.updateUI();
    }



    private void updatePanel()
    {
        StorageArrayInfo storageArrayInfo;

        DriveInfo [] drives;
        VolumeGroupInfo [] volumeGroupInfos;
        VolumeInfo [] volumeInfoList;

        //we keep track of the byte totals with longs, to make sure we don't hit max integer
        long totalBytes = 0;
        long unconfiguredBytes = 0;
        long freeExtentBytes = 0;

        storageArrayInfo = m_Facade.getStorageArrayInfo();

        drives = storageArrayInfo.getDriveInfos();
        volumeGroupInfos = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        volumeInfoList = storageArrayInfo.getVolumeInfos();

//Computes the total byte of all the Volumes
        for(int volIndex = 0; volIndex < volumeInfoList.length ; volIndex++)
        {
            // The totals are longs: a few multi-terabyte volumes would overflow an int.
            totalBytes += volumeInfoList[volIndex].getCapacity();
        }

        for(int i = 0; i < volumeGroupInfos.length; i++)
        {
            // Only groups flagged as holding free extents are queried, and the raw capacity of
            // each extent found is added to the free total.
            if(volumeGroupInfos[i].getContainsFreeExtents())
            {
                //we have free extents so lets get them
                FreeExtentInfo [] tempExtents = m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupInfos[i].getVolumeGroupRef());
                for(int j = 0 ; j < tempExtents.length ; j++)
                {
                    freeExtentBytes += tempExtents[j].getRawCapacity();
                }
            }
        }

        totalBytes += freeExtentBytes;

//We Compute the total byte of all the Drives that are Unassigned and Optimal
        for(int driveIndex = 0; driveIndex < drives.length; driveIndex++)
        {
            // Offline drives add nothing to the total, whatever their status.
            if(drives[driveIndex].getOffline() == false)
            {
                // A drive adds its usable capacity to the total only when calculateDriveStatus
                // returns 1.
                if(SamUtilities.calculateDriveStatus(drives[driveIndex]) == 1)
                {
                    totalBytes += drives[driveIndex].getUsableCapacity();
                    Trace.println(8, "Drive " + drives[driveIndex].getSerialNumber() + " is unassigned and optimal");
                }
                else
                {
                    Trace.println(8, "Drive " + drives[driveIndex].getSerialNumber() + " is not (unassigned and optimal)");
                }
            }
        }

//compute the total unconfigured from the drive status codes 2 through 6
        unconfiguredBytes += SamUtilities.getUnconfiguredBytes(drives, 2);
        unconfiguredBytes += SamUtilities.getUnconfiguredBytes(drives, 3);
        unconfiguredBytes += SamUtilities.getUnconfiguredBytes(drives, 4);
        unconfiguredBytes += SamUtilities.getUnconfiguredBytes(drives, 5);
        unconfiguredBytes += SamUtilities.getUnconfiguredBytes(drives, 6);


        // Example: volumes 500, free extents 100, status-1 drives 200 and status 2–6 unconfigured
        // 50 give a total of 800, a total unconfigured of 150 and a configured slice of 650.
        long totalUnconfiguredSize = unconfiguredBytes + freeExtentBytes;
//Set the data set for Unconfigured, Free, and Configured Space
        m_ChartValues[0] = unconfiguredBytes;
        m_ChartValues[1] = freeExtentBytes;
        // The status 2–6 bytes are subtracted here but were never added to totalBytes, so a large
        // unconfigured figure can push this value below zero.
        m_ChartValues[2] = totalBytes - totalUnconfiguredSize;


//If somehow the configured capacity comes in as a negative number, just set it to zero
        if(m_ChartValues[2] < 0)
        {
            m_ChartValues[2] = 0;
            // The trace message, with its concatenated totals, is built only when
            // Trace.isTracing(79) returns true.
            if(Trace.isTracing(79))
            {
                Trace.println(79, "Negative Configured Capacity on the array, total=" + totalBytes + " total unconfigured="+totalUnconfiguredSize);
            }
        }

        // The links are hidden, not just greyed out, whenever their actions are disabled, and this
        // is rechecked on every update.
        m_CreateVolumeHyperlinkButton.setVisible(m_CreateVolumeAction.isEnabled());
        m_CreateStorageHyperlinkButton.setVisible(m_CreateStorageHyperlinkButton.getAction().isEnabled());
    //Update the Capacity Pie Chart with the Data Set
        m_Chart.updateValues(m_ChartValues);


    }
}
