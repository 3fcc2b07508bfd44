package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener {

    private static final int DRIVE_HOTSPARE_STANDBY = 3;
    private static final int DRIVE_HOTSPARE_INUSE   = 7;

    JLabel m_TotalHotSpareDrivesLabel;
    JLabel m_StandbyDrivesLabel;
    JLabel m_InUseDrivesLabel;
    JLabel m_UnassignedDrivesLabel;

    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    int  m_NumberUnassignedDrives;
    
    /**
     * Class constructor.
     * @param storageArrayFacade Facade used to get drive details.
     */
    public HotSpareSummaryPanel(StorageArrayFacade storageArrayFacade) {

        // Set the layout for the panel.
        super(new GridLayout(0, 1));

        // Declare some variables.
        int numberTotalDrives = 0;
        int numberStandbyDrives = 0;
        int numberInUseDrives = 0;
        m_NumberUnassignedDrives = 0;
        Object formatArguments[] = new Object[1];

        // Get an array of drives in the array.
        DriveInfo[] driveArray = storageArrayFacade.getStorageArrayInfo().getDriveInfos();
        m_StorageArrayFacade = storageArrayFacade;

        // Find the drives which are hot spares and keep a count.
        for (int i = 0; i < driveArray.length; i++){
            if (driveArray[i].getHotSpare()) {
                numberTotalDrives++;
                if (driveArray[i].getSparedForDriveInfo() != null) {
                    numberInUseDrives++;
                } else {
                    numberStandbyDrives++;
                }
            } else if (driveArray[i].getStatus().getValue() != 6 && 
            		    driveArray[i].getVolumeGroupInfo() == null) {
                // Count the number of drives which are unassigned or free,
                // skipping those with status value 6.
                m_NumberUnassignedDrives++;
            }
        }

        // Make the labels for this panel.
        formatArguments[0] = Integer.toString(numberTotalDrives);
        m_TotalHotSpareDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), formatArguments),
                                                     Resource.getIcon("ICON_HOT_SPARE_TOTAL_DRIVES"),
                                                     SwingConstants.LEADING);
        formatArguments[0] = Integer.toString(numberStandbyDrives);
        m_StandbyDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), formatArguments),
                                               Resource.getIcon("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL"),
                                               SwingConstants.LEADING);
        formatArguments[0] = Integer.toString(numberInUseDrives);
        m_InUseDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), formatArguments),
                                             Resource.getIcon("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL"),
                                             SwingConstants.LEADING);
        formatArguments[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), formatArguments),
                                                  Resource.getIcon("ICON_HOT_SPARE_UNASSIGNED_DRIVES"),
                                                  SwingConstants.LEADING);

        // Set the borders on the standby and in-use drive labels.
        Border spacerBorder = BorderFactory.createEmptyBorder(0, 15, 0, 0);
        TitledBorder panelBorder = BorderFactory.createTitledBorder(Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE"));
        m_StandbyDrivesLabel.setBorder(spacerBorder);
        m_InUseDrivesLabel.setBorder(spacerBorder);

        // Add the labels to the panel.
        add(m_TotalHotSpareDrivesLabel);
        add(m_StandbyDrivesLabel);
        add(m_InUseDrivesLabel);
        add(m_UnassignedDrivesLabel);
        
        // Set visual border.
        setBorder(panelBorder);
    }

    /**
     * Update the labels to reflect state changes.
     */
    private void updateDriveLabels() {

        // Declare some variables.
        int numberTotalDrives = 0;
        int numberStandbyDrives = 0;
        int numberInUseDrives = 0;
        m_NumberUnassignedDrives = 0;
        Object[] formatArguments = new Object[1];

        // Get an array of drives in the array.
        DriveInfo driveArray[] = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
       
        // Count the number of total, standby, in-use, and unassigned hot 
        // spare drives.
        for (int i = 0; i < driveArray.length; i++) {
            if (driveArray[i].getHotSpare()) {
            	numberTotalDrives++;
                if (driveArray[i].getSparedForDriveInfo() != null) {
                    numberInUseDrives++;
                } else {
                    numberStandbyDrives++;
                }
            } else if (driveArray[i].getStatus().getValue() != 6 &&
                        driveArray[i].getVolumeGroupInfo() == null) {
                // Count the number of drives which are unassigned.
                m_NumberUnassignedDrives++;
            }
        }

        // Update the total hot spare drives label.
        formatArguments[0] = Integer.toString(numberTotalDrives);
        m_TotalHotSpareDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), formatArguments));
        // Update the number of standby drives.
        formatArguments[0] = Integer.toString(numberStandbyDrives);
        m_StandbyDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), formatArguments));
        // Update the number of in-use drives.
        formatArguments[0] = Integer.toString(numberInUseDrives);
        m_InUseDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), formatArguments));
        // Update the number of unassigned drives.
        formatArguments[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), formatArguments));
    }

    /**
     * Notify this listener of the occurrence of an array event.
     * @param storageArrayEvent The event object.
     */
    public void notify(StorageArrayEvent storageArrayEvent) {
        if (0 == storageArrayEvent.getEventType()) {
            
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateDriveLabels();
                }
            });
        }
    }

    /**
     * Get the number of unassigned drives.
     */
    int getNumberOfUnassignedDrives() {
        return m_NumberUnassignedDrives;
    }
}
