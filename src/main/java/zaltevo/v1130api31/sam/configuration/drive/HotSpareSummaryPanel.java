/*
 * Shows a titled, one-column panel of four labelled counts for a storage array's drives: all hot
 * spares, standby hot spares, hot spares in use, and unassigned drives. The constructor and
 * updateDriveLabels walk the drive list with the same rules. The constructor creates the labels
 * and updateDriveLabels rewrites their text, so any change to the counting must be made in both.
 * As a StorageArrayListener, notify schedules updateDriveLabels on the Swing event thread for
 * event type 0. getNumberOfUnassignedDrives returns the unassigned count from the last pass.
 */
package zaltevo.v1130api31.sam.configuration.drive;

import zaltevo.v1130api31.sam.jal.DriveInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayEvent;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class HotSpareSummaryPanel
    extends JPanel
    implements StorageArrayListener
{
    /*-----------------------------------------------------------------------------------------*/


    private static final int DRIVE_HOTSPARE_STANDBY = 0x3;
    private static final int DRIVE_HOTSPARE_INUSE = 0x7;

    /*-----------------------------------------------------------------------------------------*/

    JLabel m_TotalHotSpareDrivesLabel;

    JLabel m_StandbyDrivesLabel;

    JLabel m_InUseDrivesLabel;

    JLabel m_UnassignedDrivesLabel;

    /**
     * Kept so that updateDriveLabels can read the drive data again on each relabel.
     */
    StorageArrayFacade m_StorageArrayFacade;

    StorageArrayListener m_StorageArrayListener;

    /**
     * Unassigned count from the most recent pass; each pass resets it to zero before counting.
     */
    int m_NumberUnassignedDrives;

    /*-----------------------------------------------------------------------------------------*/

    public HotSpareSummaryPanel( StorageArrayFacade facade )
    {
        //- Super -----------------------------------------------------------------------------------

        super( new GridLayout( 0, 1 ) );

        //- Members ---------------------------------------------------------------------------------

        int totalHotSpareDrives = 0;
        int standbyHotSpareDrives = 0;
        int hotSpareInUseDrives = 0;
        m_NumberUnassignedDrives = 0;

        Object formatArguments[] = new Object[1];

        // Read once here; later counts come from updateDriveLabels, which queries the facade
        // again.
        DriveInfo driveInfos[] = facade.getStorageArrayInfo().getDriveInfos();

        m_StorageArrayFacade = facade;


        //- Get the drive counts --------------------------------------------------------------------

        for ( int i = 0; i < driveInfos.length; i++ )
        {
            // A hot spare always counts toward the total and toward exactly one of in use or
            // standby, so the total always equals standby plus in use.
            if ( driveInfos[i].getHotSpare() )
            {
                totalHotSpareDrives++;
                // A hot spare that has a drive it spares for counts as in use; otherwise it counts
                // as standby.
                if ( driveInfos[i].getSparedForDriveInfo() != null )
                {
                    hotSpareInUseDrives++;
                }
                else
                {
                    standbyHotSpareDrives++;
                }
            }
            else if ( ( 6 != driveInfos[i].getStatus().getValue() ) &&
                      ( null == driveInfos[i].getVolumeGroupInfo() ) )
            {
                // A drive that is not a hot spare counts as unassigned only when its status value
                // is not 6 and it belongs to no volume group. Example: A is a hot spare sparing
                // another drive, B is an idle hot spare, C has status 2 and no group, D has status
                // 6, and E is in a group. They give total 2, in use 1, standby 1 and unassigned 1.
                m_NumberUnassignedDrives++;
            }
        }

        //- Setup and add the labels ----------------------------------------------------------------

        formatArguments[0] = Integer.toString( totalHotSpareDrives );
        // One argument array serves all four labels; each format call reads it before the next
        // assignment overwrites slot 0.
        m_TotalHotSpareDrivesLabel = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"    ), formatArguments ), Resource.getIcon("ICON_HOT_SPARE_TOTAL_DRIVES" ), JLabel.LEADING );

        formatArguments[0] = Integer.toString( standbyHotSpareDrives );
        m_StandbyDrivesLabel       = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"    ), formatArguments ), Resource.getIcon("ICON_DRIVE_HOT_SPARE_STDBY_OPTIMAL" ), JLabel.LEADING );

        formatArguments[0] = Integer.toString( hotSpareInUseDrives );
        m_InUseDrivesLabel         = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"      ), formatArguments ), Resource.getIcon("ICON_DRIVE_HOT_SPARE_INUSE_OPTIMAL" ), JLabel.LEADING );

        formatArguments[0] = Integer.toString( m_NumberUnassignedDrives );
        m_UnassignedDrivesLabel    = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED" ), formatArguments ), Resource.getIcon("ICON_HOT_SPARE_UNASSIGNED_DRIVES" ), JLabel.LEADING );

        //- Create borders --------------------------------------------------------------------------

        Border labelIndentation = BorderFactory.createEmptyBorder(0,15,0,0);
        Border summaryBorder    = BorderFactory.createTitledBorder( Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE")   );

        //- Set the borders -------------------------------------------------------------------------

        m_StandbyDrivesLabel.setBorder     ( labelIndentation );
        // The 15 pixel left inset indents the standby and in-use lines under the total line, which
        // they break down.
        m_InUseDrivesLabel.setBorder       ( labelIndentation );

        //- Add the labels --------------------------------------------------------------------------

        this.add( m_TotalHotSpareDrivesLabel );
        this.add( m_StandbyDrivesLabel );
        this.add( m_InUseDrivesLabel );
        // GridLayout with zero rows and one column stacks the labels in one column in this order.
        this.add( m_UnassignedDrivesLabel );

        //- Set the border --------------------------------------------------------------------------

        this.setBorder ( summaryBorder );
    }

    /*-----------------------------------------------------------------------------------------*/

    private void updateDriveLabels()
    {
        int totalHotSpareDrives = 0;
        int standbyHotSpareDrives = 0;
        int hotSpareInUseDrives = 0;
        // Counters restart from zero so each pass reflects only the current drive list; the rules
        // below repeat those in the constructor.
        m_NumberUnassignedDrives = 0;

        Object formatArguments[] = new Object[1];

        // Reads the drive data from the facade again, so the labels follow its current state.
        DriveInfo driveInfos[] = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

        //- Get the drive counts --------------------------------------------------------------------

        for (int i = 0; i < driveInfos.length; i++)
        {
            if (driveInfos[i].getHotSpare())
            {
                totalHotSpareDrives++;
                if (driveInfos[i].getSparedForDriveInfo() != null)
                {
                    hotSpareInUseDrives++;
                }
                else
                {
                    standbyHotSpareDrives++;
                }
            }
            else if (driveInfos[i].getStatus().getValue() != 6 && driveInfos[i].getVolumeGroupInfo() == null)
            {
                m_NumberUnassignedDrives++;
            }
        }

        //- Setup and add the labels ----------------------------------------------------------------

        formatArguments[0] = Integer.toString(totalHotSpareDrives);
        // Only the label texts change; the icons and borders set in the constructor stay as they
        // are.
        m_TotalHotSpareDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), formatArguments));

        formatArguments[0] = Integer.toString(standbyHotSpareDrives);
        m_StandbyDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), formatArguments));

        formatArguments[0] = Integer.toString(hotSpareInUseDrives);
        m_InUseDrivesLabel.setText( MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), formatArguments));

        formatArguments[0] = Integer.toString(m_NumberUnassignedDrives);
        m_UnassignedDrivesLabel.setText( MessageFormat.format(Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), formatArguments));
    }

    /*-----------------------------------------------------------------------------------------*/

    @Override
    public void notify( StorageArrayEvent storageArrayEvent )
    {
        // Only event type 0 triggers a relabel; all others are ignored
        if ( 0 == storageArrayEvent.getEventType() )
        {
            // invokeLater queues the relabel to run on the Swing event dispatch thread, whichever
            // thread delivered the event, and returns at once.
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        updateDriveLabels();
                    }
                } );
        }
    }

    /*-----------------------------------------------------------------------------------------*/

    int getNumberOfUnassignedDrives()
    {
        // Returns the count from the latest completed pass; after a notify, the value changes only
        // once the queued relabel has run.
        return m_NumberUnassignedDrives;
    }
}
