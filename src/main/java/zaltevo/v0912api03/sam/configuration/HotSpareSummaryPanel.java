/*
 * Summarizes hot spare use across all drives of the storage array in four labels: total hot
 * spares, the standby and in-use spares indented beneath it, and unassigned drives. The
 * constructor and updateDriveLabels run the same count over the facade's drive infos. notify
 * repeats the count for events of type 0, on the Swing event thread. The unassigned count is also
 * kept in a field for getNumberOfUnassignedDrives.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener
{
    JLabel m_TotalHotSpareDrivesLabel;
    JLabel m_StandbyDrivesLabel;
    JLabel m_InUseDrivesLabel;
    JLabel m_UnassignedDrivesLabel;
    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    /**
     * Unassigned count from the latest count, rewritten by each count; package callers read it
     * through getNumberOfUnassignedDrives.
     */
    int m_NumberUnassignedDrives;
    
    public HotSpareSummaryPanel(StorageArrayFacade p_StorageArrayFacade)
    {   
        // One column, with a row for each label added.
        super(new GridLayout(0,1));
        int l_TotalHotSpares = 0;
        int l_HotSpareStandByDrives = 0;
        int l_HotSpareInUseDrives = 0;
        //Count of Unassigned Drives is kept in a field so that
        //getNumberOfUnassignedDrives() can report it
        m_NumberUnassignedDrives = 0;
        // A single argument array is reused for every MessageFormat call; each format consumes it
        // before the next value is stored.
        Object []l_Arguments = new Object[1];
        DriveInfo [] l_DriveInfoArray = p_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        m_StorageArrayFacade = p_StorageArrayFacade;
        
        // Every hot spare counts toward the total and toward exactly one of in-use or standby, so
        // standby plus in-use always equals total. A drive that is not a hot spare counts as
        // unassigned only when its status value is not 6 and it has no volume group. Example: two
        // spares, one of them covering a drive, plus a grouped drive, an ungrouped drive with
        // status 6 and another ungrouped drive give total 2, standby 1, in-use 1, unassigned 1.
        for (int i = 0; i < l_DriveInfoArray.length; i++)
        {
            if (l_DriveInfoArray[i].getHotSpare())
            {
                l_TotalHotSpares++;
                if (l_DriveInfoArray[i].getSparedForDriveInfo() != null)
                {
                    l_HotSpareInUseDrives++;
                }
                else
                {
                    l_HotSpareStandByDrives++;
                }
            }
            else if (l_DriveInfoArray[i].getStatus().getValue() != 6 && 
                     (l_DriveInfoArray[i].getVolumeGroupInfo() == null))
            {
                m_NumberUnassignedDrives++;
            }
        }
        
        l_Arguments[0] = Integer.toString(l_TotalHotSpares);
        m_TotalHotSpareDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), l_Arguments), Resource.getIcon(this.getClass(), "ICON_HOT_SPARE_TOTAL_DRIVES"), SwingConstants.LEADING);
        
        l_Arguments[0] = Integer.toString(l_HotSpareStandByDrives);
        m_StandbyDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), l_Arguments), Resource.getIcon(this.getClass(), "ICON_HOT_SPARE_STANDBY_DRIVES"), SwingConstants.LEADING);
         
        l_Arguments[0] = Integer.toString(l_HotSpareInUseDrives);
        m_InUseDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), l_Arguments), Resource.getIcon(this.getClass(), "ICON_HOT_SPARE_IN_USE_DRIVES"), SwingConstants.LEADING);
        
        l_Arguments[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel = new JLabel(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), l_Arguments), Resource.getIcon(this.getClass(), "ICON_HOT_SPARE_UNASSIGNED_DRIVES"), SwingConstants.LEADING);
          
        // Only the standby and in-use labels get the left indent, so they sit under the total.
        Border l_IndentedEmptyBorder = BorderFactory.createEmptyBorder(0, 15, 0, 0);
        TitledBorder l_TitledBorder = BorderFactory.createTitledBorder(Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE"));
        
        m_StandbyDrivesLabel.setBorder(l_IndentedEmptyBorder);
        m_InUseDrivesLabel.setBorder(l_IndentedEmptyBorder);
          
        add(m_TotalHotSpareDrivesLabel);
        add(m_StandbyDrivesLabel);
        add(m_InUseDrivesLabel);
        add(m_UnassignedDrivesLabel);
        setBorder(l_TitledBorder);
    }

    /**
     * Repeats the constructor's count against fresh drive infos and changes only the label text;
     * icons, borders and layout stay as built.
     */
    private void updateDriveLabels()
    {
        int l_TotalHotSpares = 0;
        int l_HotSpareStandByDrives = 0;
        int l_HotSpareInUseDrives = 0;
        //Count of Unassigned Drives is kept in a field so that
        //getNumberOfUnassignedDrives() can report it
        m_NumberUnassignedDrives = 0;
        Object []l_Arguments = new Object[1];
        DriveInfo [] l_DriveInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        
        for (int i = 0; i < l_DriveInfoArray.length; i++)
        {
            if (l_DriveInfoArray[i].getHotSpare())
            {
                l_TotalHotSpares++;
                if (l_DriveInfoArray[i].getSparedForDriveInfo() != null)
                {
                    l_HotSpareInUseDrives++;
                }
                else
                {
                    l_HotSpareStandByDrives++;
                }
            }
            else if (l_DriveInfoArray[i].getStatus().getValue() != 6 &&
                     (l_DriveInfoArray[i].getVolumeGroupInfo() == null))
            {
                m_NumberUnassignedDrives++;
            }
        }
        
        l_Arguments[0] = Integer.toString(l_TotalHotSpares);
        m_TotalHotSpareDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), l_Arguments));
        
        l_Arguments[0] = Integer.toString(l_HotSpareStandByDrives);
        m_StandbyDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), l_Arguments));
        
        l_Arguments[0] = Integer.toString(l_HotSpareInUseDrives);
        m_InUseDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), l_Arguments));
        
        l_Arguments[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel.setText(MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), l_Arguments));
    }
    
    public void notify(StorageArrayEvent p_StorageArrayEvent)
    {
        // Events of any other type are ignored.
        if (0 == p_StorageArrayEvent.getEventType())
        {
             // The count and the label updates are queued onto the event dispatch thread, because
             // Swing components are updated there and notify may be called from another thread.
             SwingUtilities.invokeLater( new Runnable()
            {
                public void run()
                {
                    updateDriveLabels();    
                }
            });
        }
    }
    
    int getNumberOfUnassignedDrives()
    {
        // Returns the count from the most recent count; after a type 0 event it changes only once
        // the queued update has run.
        return m_NumberUnassignedDrives;
    }
}
