package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import zaltevo.v1153api1.symbol.DriveStatus;

/**
 * The HotSpareSummaryPanel
 *
 */
public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener
{
    /**
     * Drive states
     */
    private static final int DRIVE_HOTSPARE_STANDBY = 3;
    private static final int DRIVE_HOTSPARE_INUSE = 7;

    /**
     * Fields
     */
    JLabel m_TotalHotSpareDrivesLabel;
    JLabel m_StandbyDrivesLabel;
    JLabel m_InUseDrivesLabel;
    JLabel m_UnassignedDrivesLabel;
    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    int m_NumberUnassignedDrives;

    /**
     * Constructor.  This panel uses the StorageArrayFacade to display a bunch of
     * icons and labels.
     *
     * @param facade StorageArrayFacade to get drives from
     */
    public HotSpareSummaryPanel (StorageArrayFacade facade)
    {
        // Set the layout to GridLayout
        super (new GridLayout (0, 1));

        int numberOfDrives = 0;
        int numberOfStandbyDrives = 0;
        int numberOfInUseDrives = 0;
        m_NumberUnassignedDrives = 0;

        // Create the format argument array.
        Object [] messageFormatArray = new Object [1];

        // Get the array of drives from the Array of Drives.
        DriveInfo [] drives = facade.getStorageArrayInfo().getDriveInfos();

        // Get the correct number of drives
        m_StorageArrayFacade = facade;
        for (int i = 0; i < drives.length; i++)
        {
            // Check the state of the drive
            if (drives[i].getHotSpare())
            {
                // We have a hot spare drive
                numberOfDrives++;

                // Check for the in use spare drive
                if (drives[i].getSparedForDriveInfo() != null)
                    numberOfInUseDrives++;
                else
                    numberOfStandbyDrives++;
            }
            else if (drives[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED &&
                     drives[i].getVolumeGroupInfo() == null)
            {
                // We have a unassigned drive state
                m_NumberUnassignedDrives++;
            }
        }

        // Setup the content
        messageFormatArray[0] = Integer.toString (numberOfDrives);

        // Create the label with the icon to the left
        m_TotalHotSpareDrivesLabel = new JLabel (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageFormatArray),
                                                 Resource.getIcon ("ICON_HOT_SPARE_TOTAL_DRIVES"),
                                                 SwingConstants.LEADING);

        // Setup the content
        messageFormatArray[0] = Integer.toString (numberOfStandbyDrives);

        // Create the label with the icon to the left
        m_StandbyDrivesLabel = new JLabel (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageFormatArray),
                                           Resource.getIcon ("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"),
                                           SwingConstants.LEADING);

        // Setup the content
        messageFormatArray[0] = Integer.toString (numberOfInUseDrives);

        // Create the label with the icon to the left
        m_InUseDrivesLabel = new JLabel (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageFormatArray),
                                         Resource.getIcon ("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"),
                                         SwingConstants.LEADING);

        // Setup the content
        messageFormatArray[0] = Integer.toString (m_NumberUnassignedDrives);

        // Create the label with the icon to the left
        m_UnassignedDrivesLabel = new JLabel (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageFormatArray),
                                              Resource.getIcon ("ICON_HOT_SPARE_UNASSIGNED_DRIVES"),
                                              SwingConstants.LEADING);

        // Create an empty left indented border
        Border labelIndentation = BorderFactory.createEmptyBorder (0,15,0,0);

        // Create the titled border for this panel
        Border summaryBorder = BorderFactory.createTitledBorder (Resource.getString ("HOT_SPARE_SUMMARY_BORDER_TITLE"));

        // Set the border used to offset the horizontal drive infor labels
        m_StandbyDrivesLabel.setBorder (labelIndentation);
        m_InUseDrivesLabel.setBorder (labelIndentation);

        // Add the labels to this panel
        add (m_TotalHotSpareDrivesLabel);
        add (m_StandbyDrivesLabel);
        add (m_InUseDrivesLabel);
        add (m_UnassignedDrivesLabel);

        // Set the titled border
        setBorder (summaryBorder);
    }

/*************************** HELPER METHODS FOR THIS DIALOG ***************************/

    /**
     * updateDriveLabels
     * Read the drives from the facade and update the label texts with the
     * current counts.
     *
     */
    private void updateDriveLabels()
    {
        int numberOfDrives = 0;
        int numberOfStandbyDrives = 0;
        int numberOfInUseDrives = 0;
        m_NumberUnassignedDrives = 0;

        // Create the format argument array.
        Object [] messageFormatArray = new Object [1];

        // Get the array of drives from the Array of Drives.
        DriveInfo [] drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

        // Get the correct number of drives
        for (int i = 0; i < drives.length; i++)
        {
            // Check the state of the drive
            if (drives[i].getHotSpare())
            {
                // We have a hot spare drive
                numberOfDrives++;

                // Check for the in use spare drive
                if (drives[i].getSparedForDriveInfo() != null)
                    numberOfInUseDrives++;
                else
                    numberOfStandbyDrives++;
            }
            else if (drives[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED &&
                     drives[i].getVolumeGroupInfo() == null)
            {
                // We have a unassigned drive state
                m_NumberUnassignedDrives++;
            }
        }

        // Setup the content
        messageFormatArray[0] = Integer.toString (numberOfDrives);

        // Set the text
        m_TotalHotSpareDrivesLabel.setText (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageFormatArray));

        // Setup the content
        messageFormatArray[0] = Integer.toString (numberOfStandbyDrives);

        // Set the text
        m_StandbyDrivesLabel.setText (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageFormatArray));

        // Setup the content
        messageFormatArray[0] = Integer.toString (numberOfInUseDrives);

        // Set the text
        m_InUseDrivesLabel.setText (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageFormatArray));

        // Setup the content
        messageFormatArray[0] = Integer.toString (m_NumberUnassignedDrives);

        // Set the text
        m_UnassignedDrivesLabel.setText (MessageFormat.format (Resource.getString ("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageFormatArray));
    }

    /**
     * notify
     *
     * @param event StorageArrayEvent received
     */
    public void notify (StorageArrayEvent event)
    {
        // Only handle event type 0
        if (0 == event.getEventType())
        {
            // Update the labels on the event dispatch thread
            SwingUtilities.invokeLater (new Runnable()
                                        {
                public void run()
                {
                    updateDriveLabels();
                }
            });
        }
    }

    /**
     * Get the number of unassigned drives.
     *
     * @return The number of unassigned drives.
     */
    int getNumberOfUnassignedDrives()
    {
        return m_NumberUnassignedDrives;
    }
}
