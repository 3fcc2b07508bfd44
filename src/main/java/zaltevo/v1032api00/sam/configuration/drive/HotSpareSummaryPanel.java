/*
 * Shows four drive counts in a titled single-column panel: total hot spares, standby hot spares,
 * in-use hot spares, and drives that are neither hot spares nor in a volume group. The constructor
 * computes the counts once, and updateDriveLabels recomputes them with the same rules when notify
 * receives event type 0, posting the work onto the Swing event thread. m_NumberUnassignedDrives
 * keeps the last unassigned count for package callers.
 */
package zaltevo.v1032api00.sam.configuration.drive;

import zaltevo.v1032api00.sam.jal.DriveInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayEvent;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This class provides the Summary information for the Hot Spare
 * that shows in the right (details) panel for tray hot spare view.
 */
public class HotSpareSummaryPanel extends JPanel implements StorageArrayListener
{
    /**
     * Package-private labels, created in the constructor and later updated in place by
     * updateDriveLabels.
     */
    JLabel m_TotalHotSpareDrivesLabel;
    JLabel m_StandbyDrivesLabel;
    JLabel m_InUseDrivesLabel;
    JLabel m_UnassignedDrivesLabel;
    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;
    /**
     * Unassigned count from the most recent computation, whether in the constructor or an update.
     */
    int m_NumberUnassignedDrives;
    /**
     * Constructor.
     *
     * @param arrayFacade 				Reference to JAL
     */
    public HotSpareSummaryPanel (StorageArrayFacade arrayFacade )
    {
        // Zero rows and one column gives one row per added label, stacked in the order of the add
        // calls.
        super ( new GridLayout(0,1) );

        DriveInfo[] drivesInfo;
        int         totalHotSpares = 0;
        int         standbyHotSpares = 0;
        int         inUseHotSpares = 0;
        int         numberOfUnassignedDrives = 0;
        Object[]    panelLabel = new Object[1];

        drivesInfo = arrayFacade.getStorageArrayInfo().getDriveInfos();
        m_StorageArrayFacade = arrayFacade;
        // Example: two hot spares, one of which has a spared-for drive, plus three other drives
        // (one with status value 6 and one inside a volume group) give total 2, in use 1, standby
        // 1, unassigned 1.
        for ( int i = 0; i < drivesInfo.length; i++ )
        {
            if ( drivesInfo[i].getHotSpare() == true )
            {
                totalHotSpares++;
                if ( drivesInfo[i].getSparedForDriveInfo() != null )
                {
                    inUseHotSpares++;
                }
                else
                {
                    standbyHotSpares++;
                }
            }
			else
			{
				// A non-hot-spare drive counts as unassigned only when its status value is not 6
				// and it belongs to no volume group.
				if ( drivesInfo[i].getStatus().getValue() != 6 &&
					drivesInfo[i].getVolumeGroupInfo() == null )
				{
					numberOfUnassignedDrives++;
				}
			}
        }

		// The single-slot argument array is reused for each label, so each assignment must come
		// right before its format call.
		panelLabel[0] = Integer.toString( totalHotSpares );
		m_TotalHotSpareDrivesLabel = new JLabel (
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_OVERALL" ), panelLabel ),
			Resource.getIcon( "ICON_HOT_SPARE_TOTAL_DRIVES" ), SwingConstants.LEADING );

		panelLabel[0] = Integer.toString( standbyHotSpares );
		m_StandbyDrivesLabel = new JLabel (
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_STANDBY" ), panelLabel ),
			Resource.getIcon ( "ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL" ), SwingConstants.LEADING );

		panelLabel[0] = Integer.toString( inUseHotSpares );
		m_InUseDrivesLabel = new JLabel (
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_INUSE" ), panelLabel ),
			Resource.getIcon ( "ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL" ), SwingConstants.LEADING );

		panelLabel[0] = Integer.toString( numberOfUnassignedDrives );
        m_NumberUnassignedDrives = numberOfUnassignedDrives;
		m_UnassignedDrivesLabel = new JLabel (
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED" ), panelLabel ),
			Resource.getIcon ( "ICON_HOT_SPARE_UNASSIGNED_DRIVES" ), SwingConstants.LEADING );

        // The 15 px left padding indents the standby and in-use rows beneath the total row.
        Border border = BorderFactory.createEmptyBorder ( 0, 15, 0, 0 );
        TitledBorder titledBorder = BorderFactory.createTitledBorder( Resource.getString( "HOT_SPARE_SUMMARY_BORDER_TITLE" ) );

        m_StandbyDrivesLabel.setBorder( border );
        m_InUseDrivesLabel.setBorder( border );

        // Now add the label's and the summaryPanel.
        add( m_TotalHotSpareDrivesLabel );
        add( m_StandbyDrivesLabel );
        add( m_InUseDrivesLabel );
        add( m_UnassignedDrivesLabel );
        setBorder( titledBorder );
    }

    /**
     *  Calculate and set the drive count in the Labels
     */
    private void updateDriveLabels()
    {
        DriveInfo[] drivesInfo;
        int         totalHotSpares = 0;
        int         standbyHotSpares = 0;
        int         inUseHotSpares = 0;
        int         numberOfUnassignedDrives = 0;
        Object[]    panelLabel = new Object[1];

        // Applies the constructor's counting rules to fresh facade data but changes only label
        // text, never icons or layout.
        drivesInfo = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();
        for ( int i = 0; i < drivesInfo.length; i++ )
        {
            if ( drivesInfo[i].getHotSpare() == true )
            {
                totalHotSpares++;
                if ( drivesInfo[i].getSparedForDriveInfo() != null )
                {
                    inUseHotSpares++;
                }
                else
                {
                    standbyHotSpares++;
                }
            }
			else
			{
				// Don't count failed drives as unassigned drives
                if ( drivesInfo[ i ].getStatus().getValue() != 6 &&
                    drivesInfo[ i ].getVolumeGroupInfo() == null )
                {
                    numberOfUnassignedDrives++;
                }
			}
        }

		panelLabel[0] = Integer.toString( totalHotSpares );
        m_TotalHotSpareDrivesLabel.setText(
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_OVERALL" ), panelLabel ) );

		panelLabel[0] = Integer.toString( standbyHotSpares );
        m_StandbyDrivesLabel.setText(
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_STANDBY" ), panelLabel ) );

		panelLabel[0] = Integer.toString( inUseHotSpares );
        m_InUseDrivesLabel.setText(
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_INUSE" ), panelLabel ) );

		panelLabel[0] = Integer.toString( numberOfUnassignedDrives );
        m_NumberUnassignedDrives = numberOfUnassignedDrives;
		m_UnassignedDrivesLabel.setText(
			MessageFormat.format( Resource.getString( "HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED" ), panelLabel ) );
    }

    /**
     * Notifies the listener of a drive event.
     */
    public void notify (final StorageArrayEvent event )
    {
        // Only event type 0 triggers a recount; every other type is ignored.
        switch ( event.getEventType() )
        {
            case 0:
                // Defers the recount to the Swing event thread, so the label text changes there no
                // matter which thread calls notify.
                SwingUtilities.invokeLater ( new Runnable ()
                {
                    public void run ()
                    {
                        updateDriveLabels();
                    }
                } );
                break;

        }    // end switch
    }


    /**
     * Can lag behind the array until a queued updateDriveLabels has run.
     */
    int getNumberOfUnassignedDrives()
    {
        return( m_NumberUnassignedDrives );
    }
}
