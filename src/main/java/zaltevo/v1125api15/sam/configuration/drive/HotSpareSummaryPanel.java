/*
 * Shows a titled, single-column summary of hot spare drives: the total, the standby and in-use
 * counts, and the drives that are neither hot spares nor in a volume group. The constructor counts
 * drives from the facade and creates the labels; notify later recounts on the Swing event thread
 * and only rewrites the label text. The unassigned count is kept in a field, so
 * getNumberOfUnassignedDrives returns it without recounting. The constructor does not register the
 * panel as a listener, so notify runs only after it has been added to an event source.
 */
package zaltevo.v1125api15.sam.configuration.drive;

import zaltevo.v1125api15.sam.jal.DriveInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayEvent;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener {
    private static final int DRIVE_HOTSPARE_STANDBY = 3;
    private static final int DRIVE_HOTSPARE_INUSE = 7;
    /**
     * The labels are created once in the constructor and only their text changes afterwards, so
     * updateDriveLabels depends on the constructor having run.
     */
    JLabel m_TotalHotSpareDrivesLabel;
    JLabel m_StandbyDrivesLabel;
    JLabel m_InUseDrivesLabel;
    JLabel m_UnassignedDrivesLabel;
    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    /**
     * Result of the most recent count; it is reset to 0 before each recount.
     */
    int m_NumberUnassignedDrives;
    
    public HotSpareSummaryPanel(StorageArrayFacade facade) {
        // Zero rows with one column: each added label takes its own row, in the order it is added.
        super(new GridLayout(0,1));
        int hotSpareOverall = 0;
        int hotSpareStandby = 0;
        int hotSpareInUse = 0;
        m_NumberUnassignedDrives = 0;

        Object[] messageFormatArray = new Object[1];
        DriveInfo[] drives = facade.getStorageArrayInfo().getDriveInfos();
        m_StorageArrayFacade = facade;
        

        // A hot spare is in use when it has a drive it spares for, and standby otherwise. A drive
        // that is not a hot spare counts as unassigned when its status value is not 6 and it
        // belongs to no volume group. Example: one hot spare covering another drive, one idle hot
        // spare, one ungrouped drive with status value 2 and one grouped drive give total 2, in
        // use 1, standby 1 and unassigned 1.
        for(int i = 0; i < drives.length; i++) {
            if(drives[i].getHotSpare()) {
                hotSpareOverall++;
                if(drives[i].getSparedForDriveInfo() != null) {
                    hotSpareInUse++;
                }
                else
                {
                    hotSpareStandby++;              
                }
            }
            else
            {
                if(drives[i].getStatus().getValue() != 6){
                    if(drives[i].getVolumeGroupInfo() == null) {
                        m_NumberUnassignedDrives++;
                    }
                }
            }
        }
        
        messageFormatArray[0] = Integer.toString(hotSpareOverall);
        m_TotalHotSpareDrivesLabel =  new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageFormatArray),  Resource.getIcon("ICON_HOT_SPARE_TOTAL_DRIVES"), SwingConstants.LEADING);
        
        messageFormatArray[0] = Integer.toString(hotSpareStandby);
        m_StandbyDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageFormatArray),  Resource.getIcon("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"), SwingConstants.LEADING);        
        
        messageFormatArray[0] = Integer.toString(hotSpareInUse);
        m_InUseDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageFormatArray),  Resource.getIcon("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"), SwingConstants.LEADING);         

        messageFormatArray[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageFormatArray),  Resource.getIcon("ICON_HOT_SPARE_UNASSIGNED_DRIVES"), SwingConstants.LEADING);               

        // The 15 px left indent places the standby and in-use labels under the total, which their
        // two counts split.
        Border labelIndentation = BorderFactory.createEmptyBorder(0,15,0,0);
        Border summaryBorder = BorderFactory.createTitledBorder(Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE"));
        
        m_StandbyDrivesLabel.setBorder(labelIndentation);
        m_InUseDrivesLabel.setBorder(labelIndentation);

        add(m_TotalHotSpareDrivesLabel);
        add(m_StandbyDrivesLabel);
        add(m_InUseDrivesLabel);
        add(m_UnassignedDrivesLabel);
        
        setBorder(summaryBorder);       

    }
    private void updateDriveLabels() {
        int hotSpareOverall = 0;
        int hotSpareStandby = 0;
        int hotSpareInUse = 0;
        m_NumberUnassignedDrives = 0;
        Object[] messageFormatArray = new Object[1];
        
        // Uses the same counting rules as the constructor; both copies must change together, or
        // the first display and later refreshes will disagree.
        DriveInfo[] drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        for(int i = 0; i < drives.length; i++) {
            if(drives[i].getHotSpare()) {
                hotSpareOverall++;
                if(drives[i].getSparedForDriveInfo() != null)
                    hotSpareInUse++;
                else
                    hotSpareStandby++;
            }
            else
            if(drives[i].getStatus().getValue() != 6 && drives[i].getVolumeGroupInfo() == null) {
                m_NumberUnassignedDrives++;
            }
        }  
        messageFormatArray[0] = Integer.toString(hotSpareOverall);
        m_TotalHotSpareDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageFormatArray));
        
        messageFormatArray[0] = Integer.toString(hotSpareStandby);
        m_StandbyDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageFormatArray));
        
        messageFormatArray[0] = Integer.toString(hotSpareInUse);
        m_InUseDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageFormatArray));
        
        messageFormatArray[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageFormatArray));        
    }

    /**
     * Only event type 0 triggers a recount; other events are ignored. The work is posted with
     * invokeLater so the labels change on the event dispatch thread, whatever thread delivers the
     * event.
     */
    public void notify(StorageArrayEvent event) {
        // Refresh the labels on the event dispatch thread
        if (0 == event.getEventType()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateDriveLabels();
                }
             });   
        }

    }
    /**
     * Returns the last computed value; after a type 0 event it stays stale until the posted update
     * has run.
     */
    int getNumberOfUnassignedDrives() {
        return m_NumberUnassignedDrives;
    }


}
