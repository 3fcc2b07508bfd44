package zaltevo.v1153api1.sam.configuration;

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
import javax.swing.border.TitledBorder;
import zaltevo.v1153api1.symbol.DriveStatus;

public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener
{
   JLabel m_TotalHotSpareDrivesLabel;
   JLabel m_StandbyDrivesLabel;
   JLabel m_InUseDrivesLabel;
   JLabel m_UnassignedDrivesLabel;
   StorageArrayFacade m_StorageArrayFacade;
   StorageArrayListener m_StorageArrayListener;
   int m_NumberUnassignedDrives = 0;

   public HotSpareSummaryPanel(StorageArrayFacade storageArrayFacade)
   {
      super(new GridLayout(0, 1));
      int totalHotSpareCount = 0;
      int hotSparesAvailable = 0;
      int inUseCount = 0;
      DriveInfo[] driveInfos;
      int i;
      Object args[] = new Object[1];

      // Allows us to get the hot spare drive info of the specified storage array
      driveInfos = storageArrayFacade.getStorageArrayInfo().getDriveInfos();
      m_StorageArrayFacade = storageArrayFacade;

      // Counts the total hot spare available for use, and the total ones in use
      for(i=0; i<driveInfos.length; i++)
      {
         if(driveInfos[i].getHotSpare())
         {
            totalHotSpareCount++;
            if((driveInfos[i].getSparedForDriveInfo() != null))
            {
               inUseCount++;
            }
            else
            {
               hotSparesAvailable++;
            }
         }
         else
         {
            // If the drive is not assigned to a volume group,  increment the number of unassigned drives
            // except if the drive status is  "removed" (status value 6).
            if ((driveInfos[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED) &&
                (driveInfos[i].getVolumeGroupInfo() == null))
            {
               m_NumberUnassignedDrives++;
            }
         }
      }

      args[0] = Integer.toString(totalHotSpareCount);
      m_TotalHotSpareDrivesLabel = new JLabel(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_OVERALL"), args),
            Resource.getIcon(getClass(), "ICON_HOT_SPARE_TOTAL_DRIVES"),
            SwingConstants.LEADING);

      args[0] = Integer.toString(hotSparesAvailable);
      m_StandbyDrivesLabel = new JLabel(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_STANDBY"), args),
            Resource.getIcon(getClass(), "ICON_HOT_SPARE_STANDBY_DRIVES"),
            SwingConstants.LEADING);

      args[0] = Integer.toString(inUseCount);
      m_InUseDrivesLabel = new JLabel(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_INUSE"), args),
            Resource.getIcon(getClass(), "ICON_HOT_SPARE_IN_USE_DRIVES"),
            SwingConstants.LEADING);

      args[0] = Integer.toString(m_NumberUnassignedDrives);
      m_UnassignedDrivesLabel = new JLabel(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), args),
            Resource.getIcon(getClass(), "ICON_HOT_SPARE_UNASSIGNED_DRIVES"),
            SwingConstants.LEADING);

      // Indents the standby and in-use labels under the total label
      final Border emptySubIconBorder = BorderFactory.createEmptyBorder(0,15,0,0);
      final TitledBorder titledBorder = BorderFactory.createTitledBorder(Resource.getString(
            "HOT_SPARE_SUMMARY_BORDER_TITLE"));

      m_StandbyDrivesLabel.setBorder(emptySubIconBorder);
      m_InUseDrivesLabel.setBorder(emptySubIconBorder);

      this.add(m_TotalHotSpareDrivesLabel);
      this.add(m_StandbyDrivesLabel);
      this.add(m_InUseDrivesLabel);
      this.add(m_UnassignedDrivesLabel);
      this.setBorder(titledBorder);
   }

   private void updateDriveLabels()
   {
      int totalHotSpareCount = 0;
      int hotSparesAvailable = 0;
      int inUseCount = 0;
      DriveInfo[] driveInfos;
      int i;
      Object args[] = new Object[1];

      m_NumberUnassignedDrives = 0;
      // Allows us to get the hot spare drive info of the specified storage array
      driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

      // Counts the total hot spare available for use, and the total ones in use
      for(i=0; i<driveInfos.length; i++)
      {
         if(driveInfos[i].getHotSpare())
         {
            totalHotSpareCount++;
            if((driveInfos[i].getSparedForDriveInfo() != null))
            {
               inUseCount++;
            }
            else
            {
               hotSparesAvailable++;
            }
         }
         else
         {
            // If the drive is not assigned to a volume group,  increment the number of unassigned drives
            // except if the drive status is  "removed" (status value 6).
            if ((driveInfos[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED) &&
                (driveInfos[i].getVolumeGroupInfo() == null))
            {
               m_NumberUnassignedDrives++;
            }
         }
      }

      args[0] = Integer.toString(totalHotSpareCount);
      m_TotalHotSpareDrivesLabel.setText(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_OVERALL"), args));

      args[0] = Integer.toString(hotSparesAvailable);
      m_StandbyDrivesLabel.setText(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_STANDBY"), args));

      args[0] = Integer.toString(inUseCount);
      m_InUseDrivesLabel.setText(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_INUSE"), args));

      args[0] = Integer.toString(m_NumberUnassignedDrives);
      m_UnassignedDrivesLabel.setText(MessageFormat.format(Resource.getString(
            "HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), args));
   }

   public void notify(StorageArrayEvent evt)
   {
      // Event type 0 triggers a refresh of the labels
      switch(evt.getEventType())
      {
         case 0:
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  updateDriveLabels();
               }
            });
            break;
      }
   }

   /**
    * @return The current state of the panel's unassigned drive info
    */
   int getNumberOfUnassignedDrives()
   {
      return m_NumberUnassignedDrives;
   }

} // End hot spare summary panel class
