package zaltevo.v1084api04.sam.summary;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.UnconfiguredCapacityList;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.main.TALPConfigureArrayDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.CreateVolumeAction;
import zaltevo.v1084api04.shared.CapacityPieChart;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.ThemedPortletPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The CapacityPortletPanel is used to display the capacity portlet on the Summary tab.
 * It is a specialized version of the ThemedPortletPanel.  It consists of a pie chart
 * and a pair of Buttons to create a storage and volume.
 *
 */
public class CapacityPortletPanel extends ThemedPortletPanel
{
    /**
     * Specialized content panel that is transferred to the parents content pane.
     */
    private JPanel m_ContentPanel = new JPanel(new BorderLayout());

    /**
     * The facade is used to query the back end for info used to update the chart
     * when an update occurs.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Holds the values we are currently displaying in the pie chart.
     */
    private double m_ChartValues[];

    /**
     * The Pie Chart
     */
    private CapacityPieChart m_Chart;

    /**
     * The Units of the values being charted.
     */
    private String m_Units;

    /**
     * Action that executes the Create Volume Wizard.  It is declared as a member
     * variable so that it can be access by the updatePanel method.
     */
    private CreateVolumeAction m_CreateVolumeAction;

    /**
     * Hyperlink button that takes the user to the Create Volume Wizard.
     * It is declared as a member variable so that it can be access by the updatePanel method.
     */
    private HyperlinkButton m_CreateVolumeHyperlinkButton;

    /**
     * Hyperlink button that takes the user to the Storage Configuration Wizard.
     * It is declared as a member variable so that it can be access by the updatePanel method.
     */
    private HyperlinkButton m_CreateStorageHyperlinkButton;

    /**
     * Constructor for the capacity portlet panel.
     *
     * @param facade The storage array facade used in reporting the capacity chart
     * @param parent main frame reference used pass to create storage wizard if the user
     *        clicks the create storage button
     * @param helpBroker help broker reference used pass to create storage wizard if the user
     *        clicks the create storage button
     */
    public CapacityPortletPanel(final StorageArrayFacade facade, final MainFrame parent,
                                final HelpBroker helpBroker)
    {
        //Call Super, basic initialization
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_CAPACITY_PORTLET_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));

        //Foreground text for the charts legend
        String[] legendText = {
                                  Resource.getString("SUMMARY_CAPACITY_PORTLET_UNCONFIGURED_CAPACITY_TEXT"),
                                  Resource.getString("SUMMARY_CAPACITY_PORTLET_FREE_CAPACITY_TEXT"),
                                  Resource.getString("SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT")
                              };

        //Title of the pie chart
        String pieChartTitle = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_TITLE");

        //Colors of the pie slices
        Color[] pieChartColors = {
                                     UIManager.getColor("summary.piechart.availableColor"),
                                     UIManager.getColor("summary.piechart.freeColor"),
                                     UIManager.getColor("summary.piechart.unconfiguredColor")
                                 };

        //Units of the pie chart
        m_Units = Resource.getString("SUMMARY_CAPACITY_PORTLET_CHART_UNITS");

        //Initialize the Content Panel
        m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        m_ContentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        //Initialize Facade
        m_Facade = facade;

        //By default, initialize the values to 0.
        m_ChartValues = new double[3];
        m_ChartValues[0] = 0.;
        m_ChartValues[1] = 0.;
        m_ChartValues[2] = 0.;

        //Initialize the Create Storage HyperLink button
        m_CreateStorageHyperlinkButton = new HyperlinkButton(
            new AbstractAction()
            {
                /**
                 * The action is only enabled while the array still has unconfigured
                 * capacity.
                 *
                 * @return true if the capacity hasn't been  allocated to volume group, false if it
                 * has been allocated
                 */
                public boolean isEnabled()
                {
                    UnconfiguredCapacityList capacityList =
                        new UnconfiguredCapacityList(facade.getStorageArrayInfo().getDriveInfos());
                    return capacityList.getUnconfiguredCapacity().size() > 0 && super.isEnabled();
                }


                /**
                 * Launches create storage wizard
                 *
                 * @param e action event
                 */
                public void actionPerformed(ActionEvent e)
                {
                    new TALPConfigureArrayDialog(parent, facade, helpBroker, null).showDialog(parent, true);
                }
            });

        //Set the text on the button
        m_CreateStorageHyperlinkButton.setText(
            Resource.getString("SUMMARY_CAPACITY_PORTLET_CREATE_STORAGE_BUTTON"));

        //Create the CreateVolumAction, and other connected refs
        m_CreateVolumeAction = new CreateVolumeAction(parent, m_Facade, helpBroker);
        m_CreateVolumeHyperlinkButton = new HyperlinkButton(m_CreateVolumeAction);

        //Create the Pie Chart and insert it in the panel.  We use an array to handle the
        // chart legend, colors, and hyperlink buttons.
        HyperlinkButton[] button =
            {
                m_CreateStorageHyperlinkButton,
                m_CreateVolumeHyperlinkButton,
                null
            };

        //Instantiate the pie chart
        m_Chart = new CapacityPieChart(m_ChartValues, legendText, m_Units, pieChartTitle,
                                       pieChartColors, button);

        //Set the content of the panel by the current values of the facade
        updatePanel();

        //Ensure that the panel is not resized
        m_Chart.setMaximumSize(m_Chart.getPreferredSize());
        m_Chart.setMinimumSize(m_Chart.getPreferredSize());

        //Place the pie chart into the content panel
        m_ContentPanel.add(m_Chart, BorderLayout.CENTER);

        //Install the content panel in the portlet
        setPanel(m_ContentPanel);
    }

    /**
     * Used when the members of the facade have been updated, and the content of the UI
     * needs to be refreshed.
     */
    public void update()
    {
        updatePanel();
    }

    /**
     * This method is called when look and feel is changed and the component must
     * redraw.
     */
    public void updateUI()
    {
        //To be safe, check to see if the base content panel is up and ready to
        //be themed
        if (m_ContentPanel != null)
            m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        super.updateUI();
    }

    /**
     * Helper method used to update the chart with the current values represented
     * by the facade.
     */
    private void updatePanel()
    {
        //Used to calculate the amount of free capacity.
        DriveInfo[] driveInfos = this.m_Facade.getStorageArrayInfo().getDriveInfos();
        VolumeGroupInfo[] volGroupInfos =
            m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        VolumeInfo[] volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();

        //Accumulators for the capacity totals
        long calculatedTotalBytes = 0;
        long calculatedUnconfiguredBytes = 0;
        long calculatedFreeBytes = 0;

        //Go through the volumes adding the capacity of the volumes that are not on
        //offline or degraded volume groups to the calculated total capacity
        for (int i = 0; i < volumeInfos.length; i++)
        {
            if (!volumeInfos[i].getVolumeGroupInfo().getOffline() &&
                isVolumeGroupOptimal(volumeInfos[i].getVolumeGroupInfo()))
            {
                calculatedTotalBytes += volumeInfos[i].getCapacity();
            }
        }

        //Calculate the free space in the optimal volume groups that have free extents and
        //are not offline
        for (int i = 0; i < volGroupInfos.length; i++)
        {
            if (volGroupInfos[i].getContainsFreeExtents() && !volGroupInfos[i].getOffline()
                && isVolumeGroupOptimal(volGroupInfos[i]))
            {
                FreeExtentInfo[] freeExtentInfo = m_Facade.getStorageArrayInfo().
                    getFreeExtentInfosInVolGroup(volGroupInfos[i].getVolumeGroupRef());
                for (int j = 0; j < freeExtentInfo.length; j++)
                {
                    calculatedFreeBytes += freeExtentInfo[j].getRawCapacity();
                }
            }
        }

        //Add the free capacity to the total
        calculatedTotalBytes += calculatedFreeBytes;

        // Add available capacity to the total

        //Go through the Drives adding its capacity if it is not on an offline drive and it's not failed
        //and is unassigned (drive status 1)
        for (int i = 0; i < driveInfos.length; i++)
        {
            if (!driveInfos[i].getOffline())
            {
                if (SamUtilities.calculateDriveStatus(driveInfos[i]) == 1)
                {
                    calculatedTotalBytes += driveInfos[i].getUsableCapacity();
                    Trace.println( 8,
                        "Drive " + driveInfos[i].getSerialNumber() + " is unassigned and optimal");
                }
                else
                {
                    Trace.println( 8,
                        "Drive " + driveInfos[i].getSerialNumber() + " is not (unassigned and optimal)");
                }
            }
        }

        //Get Usable Unconfigured Capacity for the different raid levels
        calculatedUnconfiguredBytes += SamUtilities.getUnconfiguredBytes(driveInfos, 2);
        calculatedUnconfiguredBytes += SamUtilities.getUnconfiguredBytes(driveInfos, 3);
        calculatedUnconfiguredBytes += SamUtilities.getUnconfiguredBytes(driveInfos, 4);
        calculatedUnconfiguredBytes += SamUtilities.getUnconfiguredBytes(driveInfos, 5);
        calculatedUnconfiguredBytes += SamUtilities.getUnconfiguredBytes(driveInfos, 6);

        //Calculate the unconfigured capacity
        calculatedUnconfiguredBytes += calculatedFreeBytes;

        //Initial pass through, and the chart values fall out.
        m_ChartValues[0] = calculatedUnconfiguredBytes - calculatedFreeBytes;
        m_ChartValues[1] = calculatedFreeBytes;
        m_ChartValues[2] = calculatedTotalBytes - calculatedUnconfiguredBytes;

        //Guard against a negative configured capacity
        if (m_ChartValues[2] < 0)
        {
            m_ChartValues[2] = 0;
            if (Trace.isTracing(79))
            {
                Trace.println(79, 
                    "Negative Configured Capacity on the array, total=" + calculatedTotalBytes + " total unconfigured=" +
                        calculatedUnconfiguredBytes);
            }
        }

        //Set the state of the volume button based on the Create Volume Action.
        m_CreateVolumeHyperlinkButton.setVisible(m_CreateVolumeAction.isEnabled());

        //Set the state of the Create Storage Button to the get state of the underlying Action
        m_CreateStorageHyperlinkButton.setVisible(m_CreateStorageHyperlinkButton.getAction().isEnabled());

        //Pay this method forward into the PieChart so that it can repaint itself
        m_Chart.updateValues(m_ChartValues);
    }

    private boolean isVolumeGroupOptimal(VolumeGroupInfo volGroupInfo)
    {
        boolean isOptimal = true;

        VolumeInfo[] volumeInfos =
            m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGroupInfo.getVolumeGroupRef());

        //A status value of 1 marks an optimal volume
        for (int i = 0; i < volumeInfos.length; i++)
        {
            if (volumeInfos[i].getStatus().getValue() != 1)
            {
                isOptimal = false;
                break;
            }
        }

        return(isOptimal);
    }
}
