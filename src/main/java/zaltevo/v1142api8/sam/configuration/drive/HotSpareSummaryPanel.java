package zaltevo.v1142api8.sam.configuration.drive;

import zaltevo.v1142api8.sam.jal.DriveInfo;
import zaltevo.v1142api8.sam.jal.StorageArrayEvent;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.StorageArrayListener;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * A summary panel containing a description of the Hotspares on the storage array
 * The Hotspare summary panel displays the following:
 * <ul>
 * <li> Total number of hot spare drives
 * <li> Number of standby drives
 * <li> Number of drives in use
 * <li> Number of unassigned drives
 * </ul>
 */
public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener
{
    private final static int DRIVE_HOTSPARE_STANDBY = 3;
    private final static int DRIVE_HOTSPARE_INUSE = 7;
    JLabel m_TotalHotSpareDrivesLabel;
    JLabel m_StandbyDrivesLabel;
    JLabel m_InUseDrivesLabel;
    JLabel m_UnassignedDrivesLabel;
    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    int m_NumberUnassignedDrives;

    /**
     * Create a new HotSpareSummaryPanel
     * @param facade the storage array facade
     */
    public HotSpareSummaryPanel(StorageArrayFacade facade)
    {
        super(new GridLayout(0, 1));

        int hotSpareOverall = 0;
        int hotSpareStandby = 0;
        int hotSpareInUse = 0;
        m_NumberUnassignedDrives = 0;
        Object[] messageFormatArray = new Object[1];

        // Get drive data from the storage array facade
        DriveInfo[] drives = facade.getStorageArrayInfo().getDriveInfos();
        m_StorageArrayFacade = facade;

        // Iterate through the Drive info to determine how many Hotspares are standby vs. in use
        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getHotSpare())
            {
                ++hotSpareOverall;
                if (drives[i].getSparedForDriveInfo() != null)
                {
                    ++hotSpareInUse;
                }
                else
                {
                    ++hotSpareStandby;
                }
            }
            else if ((drives[i].getStatus().getValue() != 6) &&
                     (drives[i].getVolumeGroupInfo() == null))
            {
                ++m_NumberUnassignedDrives;
            }
        }

        // Add the labels for the display
        messageFormatArray[0] = Integer.toString(hotSpareOverall);
        m_TotalHotSpareDrivesLabel = new JLabel(
                                   java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"),
                                   messageFormatArray), Resource.getIcon("ICON_HOT_SPARE_TOTAL_DRIVES"),
                                   SwingConstants.LEADING);

        messageFormatArray[0] = Integer.toString(hotSpareStandby);
        m_StandbyDrivesLabel = new JLabel(
                                   java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"),
                                   messageFormatArray), Resource.getIcon("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"),
                                   SwingConstants.LEADING);

        messageFormatArray[0] = Integer.toString(hotSpareInUse);
        m_InUseDrivesLabel = new JLabel(
                                   java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"),
                                   messageFormatArray), Resource.getIcon("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"),
                                   SwingConstants.LEADING);

        messageFormatArray[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel = new JLabel(
                                   java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"),
                                   messageFormatArray), Resource.getIcon("ICON_HOT_SPARE_UNASSIGNED_DRIVES"),
                                   SwingConstants.LEADING);

        // Create and add border labels and indentation
        Border labelIndentation = BorderFactory.createEmptyBorder(0, 15, 0, 0);
        Border summaryBorder = BorderFactory.createTitledBorder(Resource.getString(
                                 "HOT_SPARE_SUMMARY_BORDER_TITLE"));

        m_StandbyDrivesLabel.setBorder(labelIndentation);
        m_InUseDrivesLabel.setBorder(labelIndentation);

        add(m_TotalHotSpareDrivesLabel);
        add(m_StandbyDrivesLabel);
        add(m_InUseDrivesLabel);
        add(m_UnassignedDrivesLabel);

        setBorder(summaryBorder);
    }

    /**
     * Updates the drive labels on the hot spare summary panel
     */
    private void updateDriveLabels()
    {
        int hotSpareOverall = 0;
        int hotSpareStandby = 0;
        int hotSpareInUse = 0;
        m_NumberUnassignedDrives = 0;
        Object[] messageFormatArray = new Object[1];

        // Determine which drives are hot spare standby vs. in use
        DriveInfo[] drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getHotSpare())
            {
                ++hotSpareOverall;
                if (drives[i].getSparedForDriveInfo() != null)
                {
                    ++hotSpareInUse;
                }
                else
                {
                    ++hotSpareStandby;
                }
            }
            else if ((drives[i].getStatus().getValue() != 6) &&
                     (drives[i].getVolumeGroupInfo() == null))
            {
                ++m_NumberUnassignedDrives;
            }
        }

        // Update the hot spare drive label info
        messageFormatArray[0] = Integer.toString(hotSpareOverall);
        m_TotalHotSpareDrivesLabel.setText(java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"),
                                   messageFormatArray));
        messageFormatArray[0] = Integer.toString(hotSpareStandby);
        m_StandbyDrivesLabel.setText(java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"),
                                   messageFormatArray));

        messageFormatArray[0] = Integer.toString(hotSpareInUse);
        m_InUseDrivesLabel.setText(java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"),
                                   messageFormatArray));
        messageFormatArray[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel.setText(java.text.MessageFormat.format(
                                   Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"),
                                   messageFormatArray));
    }

    /**
     * Notification of storage array events.
     *
     * @param event Event that caused this notification.
     */
    @Override
    public void notify(StorageArrayEvent event)
    {
        // For event type 0, refresh the summary labels on the event thread
        if (0 == event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    updateDriveLabels();
                }
            });
        }
    }

    /**
     * Returns the number of unassigned drives
     * @return number of unassigned drives
     */
    int getNumberOfUnassignedDrives()
    {
        return m_NumberUnassignedDrives;
    }
}
