/*
 * Shows a titled box of four stacked labels counting total, standby and in-use hot spares and
 * unassigned drives on a storage array. The constructor counts from the facade's drive list and
 * creates the labels. updateDriveLabels repeats the same count and only resets label text. notify
 * queues that update on the Swing event thread for event type 0. The unassigned count is kept in a
 * field and exposed to the package, always from the latest count.
 */
package zaltevo.v1150api6.sam.configuration.drive;

import zaltevo.v1150api6.sam.jal.DriveInfo;
import zaltevo.v1150api6.sam.jal.StorageArrayEvent;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This class creates a hot spare summary panel.
 */

public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener {

    private static final int DRIVE_HOTSPARE_STANDBY = 0x00000003;
    private static final int DRIVE_HOTSPARE_INUSE   = 0x00000007;

    JLabel m_TotalHotSpareDrivesLabel;
    JLabel m_StandbyDrivesLabel;
    JLabel m_InUseDrivesLabel;
    JLabel m_UnassignedDrivesLabel;
    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    int m_NumberUnassignedDrives;

    /**
     * Creates a new hot spare summary panel.
     *
     * @param facade the storage array to calculate data from
     */
    public HotSpareSummaryPanel(StorageArrayFacade facade) {
        // Zero rows with one column lets any number of labels stack vertically in add order.
        super(new GridLayout(0, 1));

        int hotSpareOverall = 0;
        int hotSpareStandby = 0;
        int hotSpareInUse = 0;
        m_NumberUnassignedDrives = 0;
        // One slot reused for every label; each count overwrites it just before its format call.
        Object[]  messageFormatArray = new Object[1];
        DriveInfo [] drives = facade.getStorageArrayInfo().getDriveInfos();
        
        m_StorageArrayFacade = facade;
        // Hot spares split into in use (they spare another drive) and standby. Non-spares count as
        // unassigned only if not status 6 and in no volume group. Example: two spares, one
        // sparing, and three non-spares (one grouped, one status 6, one free) give overall 2, in
        // use 1, standby 1, unassigned 1.
        for (int i = 0; i < drives.length; i++) {
            if (drives[i].getHotSpare()) {
                ++hotSpareOverall;
                if (drives[i].getSparedForDriveInfo() != null) {
                    ++hotSpareInUse;
                } else {
                    ++hotSpareStandby;
                }
            } else {
                // status value 6 marks a removed drive
                if ((drives[i].getStatus().getValue() != 6)
                                 && (drives[i].getVolumeGroupInfo() == null)) {
                    ++m_NumberUnassignedDrives;
                }
            }
        }

        //Create the labels
        messageFormatArray[0] = Integer.toString(hotSpareOverall);
        m_TotalHotSpareDrivesLabel = new JLabel(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageFormatArray),
                Resource.getIcon("ICON_HOT_SPARE_TOTAL_DRIVES"),
                JLabel.LEADING);
        messageFormatArray[0] = Integer.toString(hotSpareStandby);
        m_StandbyDrivesLabel = new JLabel(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageFormatArray),
                Resource.getIcon("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"),
                JLabel.LEADING);
        messageFormatArray[0] = Integer.toString(hotSpareInUse);
        m_InUseDrivesLabel = new JLabel(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageFormatArray),
                Resource.getIcon("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"),
                JLabel.LEADING);
        messageFormatArray[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel = new JLabel(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageFormatArray),
                Resource.getIcon("ICON_HOT_SPARE_UNASSIGNED_DRIVES"),
                JLabel.LEADING);

        // A 15-pixel left indent sets standby and in-use under the total, as its parts.
        Border labelIndentation = BorderFactory.createEmptyBorder(0,15,0,0);
        Border SummaryBorder = BorderFactory.createTitledBorder(Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE"));

        // Indent standby and in use hot spare labels
        m_StandbyDrivesLabel.setBorder(labelIndentation);
        m_InUseDrivesLabel.setBorder(labelIndentation);

	// build panel
        add(m_TotalHotSpareDrivesLabel);
        add(m_StandbyDrivesLabel);
        add(m_InUseDrivesLabel);
        add(m_UnassignedDrivesLabel);
        setBorder(SummaryBorder);
    }
    
    /**
     * Must classify drives exactly as the constructor does, or labels would change meaning after
     * the first update.
     */
    private void updateDriveLabels() {
        int hotSpareOverall = 0;
        int hotSpareStandby = 0;
        int hotSpareInUse = 0;
        // Reset before recounting so the getter reports this pass's total, not a running sum.
        m_NumberUnassignedDrives = 0;
        Object[]  messageFormatArray = new Object[1];
        DriveInfo [] drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        
        for (int i = 0; i < drives.length; i++) {
            if (drives[i].getHotSpare()) {
                ++hotSpareOverall;
                if (drives[i].getSparedForDriveInfo() != null) {
                    ++hotSpareInUse;
                } else {
                    ++hotSpareStandby;
                }
            } else {
                if ((drives[i].getStatus().getValue() != 6)
                                 && (drives[i].getVolumeGroupInfo() == null)) {
                    ++m_NumberUnassignedDrives;
                }
            }
        }
        //Update the labels
        messageFormatArray[0] = Integer.toString(hotSpareOverall);
        m_TotalHotSpareDrivesLabel.setText(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageFormatArray));
        messageFormatArray[0] = Integer.toString(hotSpareStandby);
        m_StandbyDrivesLabel.setText(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageFormatArray));
        messageFormatArray[0] = Integer.toString(hotSpareInUse);
        m_InUseDrivesLabel.setText(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageFormatArray));
        messageFormatArray[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel.setText(
                MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageFormatArray));
    }

    /**
    * Methods changes labels because info in the storage array changed
    * @param event an event data reference
    */ 
    public void notify(StorageArrayEvent event)
    {
        // Events of any other type leave the labels unchanged.
        if (0 == event.getEventType()) {
            // The label update is queued onto the Swing event dispatch thread instead of running
            // in the caller's thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    updateDriveLabels();
                }
            });
        }
    }

    /**
    * Return the number of unassigned drives.
    * @return the total number of unassigned drives.
    */ 

    int getNumberOfUnassignedDrives() {
        // Holds the latest count, whether from the constructor or from an update that has already
        // run; a still-queued update is not reflected.
        return  m_NumberUnassignedDrives;
    }
}
