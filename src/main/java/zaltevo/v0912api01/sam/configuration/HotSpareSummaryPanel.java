/*
 * Shows a titled single-column summary of hot-spare counts for the whole storage array: total hot
 * spares, standby ones, ones in use, and unassigned drives. The constructor and updateDriveLabels
 * run the same classification over the facade's drive list. The constructor builds the four
 * labels, and updateDriveLabels rewrites their text. notify reacts to event type 0 by queuing a
 * refresh on the Swing event thread, and getNumberOfUnassignedDrives exposes the unassigned count
 * from the latest pass.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;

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
     * Held in a field, unlike the other counts, because getNumberOfUnassignedDrives reports it; it
     * is reset to 0 before each counting pass.
     */
    int m_NumberUnassignedDrives;

    public HotSpareSummaryPanel(StorageArrayFacade storageArrayFacade)
    {
        // A GridLayout with 0 rows and 1 column stacks the labels vertically, one per row, adding
        // rows as needed.
        super( new GridLayout(0,1) );
        
        int totalHotSpares = 0;
        int standbyHotSpares = 0;
        int numberHotSparesInUse = 0;
        m_NumberUnassignedDrives = 0;
        
        Object arguments[] = new Object[1];
        
        DriveInfo[] driveInfos = storageArrayFacade.getStorageArrayInfo().getDriveInfos();
        
        m_StorageArrayFacade = storageArrayFacade;
        
        // Each hot spare counts toward the total and toward exactly one of in use (it has a
        // spared-for drive) or standby. A non-hot-spare counts as unassigned only if its status
        // value is not 6 and it has no volume group. For example, two hot spares (one with a
        // spared-for drive) plus three other drives of status other than 6 (one in a volume group)
        // give total 2, standby 1, in use 1, unassigned 2.
        for( int ii = 0; ii < driveInfos.length; ii++ )
        {
            if( driveInfos[ii].getHotSpare() )
            {
                totalHotSpares++;
                
                if( driveInfos[ii].getSparedForDriveInfo() != null )
                {
                    numberHotSparesInUse++;
                }
                else
                {
                    standbyHotSpares++;
                }
            }
            else
            {
            	// Only necessary to show drives that are not failed and not part of a volume group considered 'unassigned'.
            	
                if( driveInfos[ii].getStatus().getValue() != 6 &&
                	driveInfos[ii].getVolumeGroupInfo() == null )
                {
                    m_NumberUnassignedDrives++;
                }
            }
        }

        // Counts are turned into strings first so MessageFormat inserts the digits as they are
        // instead of applying locale number formatting; the one-slot arguments array is reused for
        // every label.
        arguments[0] = Integer.toString(totalHotSpares);
        m_TotalHotSpareDrivesLabel = 
            new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), arguments ),
                Resource.getIcon(getClass(),"ICON_HOT_SPARE_TOTAL_DRIVES"),
                SwingConstants.LEADING );
        
        arguments[0] = Integer.toString(standbyHotSpares);
        m_StandbyDrivesLabel = 
            new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), arguments ),
            	Resource.getIcon(getClass(),"ICON_HOT_SPARE_STANDBY_DRIVES"),
                SwingConstants.LEADING );
        
        arguments[0] = Integer.toString(numberHotSparesInUse);
        m_InUseDrivesLabel = 
            new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), arguments ),
            	Resource.getIcon(getClass(),"ICON_HOT_SPARE_IN_USE_DRIVES"),
            	SwingConstants.LEADING );
        
        arguments[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel = 
            new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), arguments ),
            	Resource.getIcon(getClass(),"ICON_HOT_SPARE_UNASSIGNED_DRIVES"),
              	SwingConstants.LEADING );
        
        // Only the standby and in-use labels get the 15-pixel left indent, which places them under
        // the total they make up.
        final Border labelBorder = BorderFactory.createEmptyBorder( 0, 15, 0, 0 );
        TitledBorder panelBorder = BorderFactory.createTitledBorder(Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE"));
        
        m_StandbyDrivesLabel.setBorder(labelBorder);
        m_InUseDrivesLabel.setBorder(labelBorder);
        
        add( m_TotalHotSpareDrivesLabel );
        add( m_StandbyDrivesLabel );
        add( m_InUseDrivesLabel );
        add( m_UnassignedDrivesLabel );
        
        setBorder( panelBorder );
    }
    
    
    /**
     * Must keep the constructor's counting rules exactly, since both produce the same four
     * figures; it changes the existing label text instead of rebuilding the panel.
     */
    private void updateDriveLabels()
    {
        int totalHotSpares = 0;
        int standbyHotSpares = 0;
        int numberHotSparesInUse = 0;
        
        Object arguments[] = new Object[1];
        
        m_NumberUnassignedDrives = 0;
        
        // Reads a fresh drive list from the facade on every refresh, so the counts match the array
        // state at the moment the refresh runs.
        DriveInfo[] driveInfos = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

        for( int ii = 0; ii < driveInfos.length; ii++ )
        {
            if( driveInfos[ii].getHotSpare() )
            {
                totalHotSpares++;
                
                if( driveInfos[ii].getSparedForDriveInfo() != null )
                {
                    numberHotSparesInUse++;
                }
                else
                {
                    standbyHotSpares++;
                }
            }
            else if( driveInfos[ii].getStatus().getValue() != 6 &&
                     driveInfos[ii].getVolumeGroupInfo() == null )
            {
                m_NumberUnassignedDrives++;
            }

        }
        
        arguments[0] = Integer.toString( totalHotSpares );
        m_TotalHotSpareDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), arguments ) );
        
        arguments[0] = Integer.toString( standbyHotSpares );
        m_StandbyDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), arguments ) );
        
        arguments[0] = Integer.toString( numberHotSparesInUse );
        m_InUseDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), arguments ) );
        
        arguments[0] = Integer.toString( m_NumberUnassignedDrives );
        m_UnassignedDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), arguments ) );
    }
    
    /**
     * Ignores every event type except 0; invokeLater queues the refresh so the label text changes
     * on the Swing event thread, whatever thread delivers the event.
     */
    public void notify(StorageArrayEvent event)
    {
        int eventType = event.getEventType();

        if (0 == eventType)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateDriveLabels();
                }
            });
        }

    }
    
    /**
     * Returns the value from the last counting pass, which can lag behind an event whose queued
     * refresh has not run yet.
     */
    int getNumberOfUnassignedDrives()
    {
    	return m_NumberUnassignedDrives;
    }
}
