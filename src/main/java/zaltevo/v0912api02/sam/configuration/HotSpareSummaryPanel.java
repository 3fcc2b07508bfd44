package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;

import java.awt.GridLayout;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This class displays a panel giving a user basic informartion on the
 * current hot spare allocation status of a storage array. Information
 * about the hot spare devices is summarized. These address how many
 * total hot spare devices exist, how many of these devices are 
 * standing by, how many are actively replacing failed devices, and how
 * many are unassigned. The data displayed should be updated as
 * appropriate when events are receive from the StorageArrayFacade.
 *
 * @see zaltevo.v0912api02.sam.jal.StorageArrayFacade
 * @see zaltevo.v0912api02.sam.jal.StorageArrayListener
 */
public class HotSpareSummaryPanel
    extends JPanel
    implements StorageArrayListener
{
    JLabel m_TotalHotSpareDrivesLabel,
        m_StandbyDrivesLabel,
        m_InUseDrivesLabel,
        m_UnassignedDrivesLabel;

    StorageArrayFacade m_StorageArrayFacade;
    StorageArrayListener m_StorageArrayListener;

    // number of unassigned drives found when we make our labels;
    int m_NumberUnassignedDrives;

    /**
     * Creates a new panel for getting summary information about
     * the status of the entire storage array.
     *
     * @param storageArrayFacade A reference to the StorageArrayFacade
     * used to query the drive information.
     */
    public HotSpareSummaryPanel( StorageArrayFacade storageArrayFacade )
    {
        // initialize the class
        super(new GridLayout(0,1));

        DriveInfo [] drives;

        // initialize some local variables
        int totalHotSpareDrives = 0;
        int standbyDrives = 0;
        int inUseDrives = 0;

        // track the unassigned drives; store this for quick access later
        m_NumberUnassignedDrives = 0;

        // used in several places below
        Object messageArgs[] = new Object[1];

        // get the drive infos that we'll use below
        drives = storageArrayFacade.getStorageArrayInfo().getDriveInfos();

        // cache the m_StorageArrayFacade so that it is available everywhere
        m_StorageArrayFacade = storageArrayFacade;

        for( int i = 0; i < drives.length; i++ )
        {
            if( drives[i].getHotSpare() )
            {
                totalHotSpareDrives++;

                if( null != drives[i].getSparedForDriveInfo() )
                {
                    inUseDrives++;
                }
                else
                {
                    standbyDrives++;
                }
            }

            // failed drives are not counted as unassigned
            else if( ( drives[i].getStatus().getValue() != 6 )
                     && ( null == drives[i].getVolumeGroupInfo() ) )
            {
                m_NumberUnassignedDrives++;
            }
        }

        // create a total drive label
        messageArgs[0] = Integer.toString( totalHotSpareDrives );
        m_TotalHotSpareDrivesLabel = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageArgs),
                                           Resource.getIcon( getClass(), "ICON_HOT_SPARE_TOTAL_DRIVES" ),
                                           JLabel.LEADING );

        // create a stand by drive label
        messageArgs[0] = Integer.toString( standbyDrives );
        m_StandbyDrivesLabel = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageArgs),
                                           Resource.getIcon( getClass(), "ICON_HOT_SPARE_STANDBY_DRIVES" ),
                                           JLabel.LEADING );

        // create a in use drive
        messageArgs[0] = Integer.toString( inUseDrives );
        m_InUseDrivesLabel = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageArgs),
                                         Resource.getIcon( getClass(), "ICON_HOT_SPARE_IN_USE_DRIVES" ),
                                         JLabel.LEADING );

        // create a unassigned drive label
        messageArgs[0] = Integer.toString( m_NumberUnassignedDrives );
        m_UnassignedDrivesLabel = new JLabel( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageArgs),
                                              Resource.getIcon( getClass(), "ICON_HOT_SPARE_UNASSIGNED_DRIVES" ),
                                              JLabel.LEADING );

        // create the borders for our labels and the panel
        Border standardBorder = BorderFactory.createEmptyBorder( 0, 15, 0, 0 );
        TitledBorder titledBorder = BorderFactory.createTitledBorder(Resource.getString("HOT_SPARE_SUMMARY_BORDER_TITLE"));

        // indent the standby and in use labels
        m_StandbyDrivesLabel.setBorder( standardBorder );
        m_InUseDrivesLabel.setBorder( standardBorder );

        // add these elements to the main panel
        add( m_TotalHotSpareDrivesLabel );
        add( m_StandbyDrivesLabel );
        add( m_InUseDrivesLabel );
        add( m_UnassignedDrivesLabel );

        // add the titled border around the outside of the whole panel
        setBorder( titledBorder );
    }


    /**
     * Builds the content of the JLabels in this container. It will
     * update the content of the labels that determine how many 
     * overall drives exist, how many of these drives are standby hot
     * spare drives, how many are hot spares in use, and so forth.
     * This method should be called when appropriate by the
     * notify() method when events are received.
     */
    private void updateDriveLabels()
    {
        int totalHotSpareDrives = 0;
        int standbyDrives = 0;
        int inUseDrives = 0;

        // reset our global m_NumberUnassignedDrives;
        m_NumberUnassignedDrives = 0;

        // used in several places below
        Object messageArgs[] = new Object[1];

        // get the drive infos we'll use on all paths through this method
        DriveInfo[] drives = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos();

        for( int i = 0; i < drives.length; i++ )
        {
            if( drives[i].getHotSpare() )
            {
                totalHotSpareDrives++;

                if( null != drives[i].getSparedForDriveInfo() )
                {
                    inUseDrives++;
                }
                else
                {
                    standbyDrives++;
                }
            }
            // failed drives are not counted as unassigned
            else if( ( drives[i].getStatus().getValue() != 6 )
                     && ( null == drives[i].getVolumeGroupInfo() ) )
            {
                m_NumberUnassignedDrives++;
            }
        }

        // Set appropriate text in m_TotalHotSpareDrivesLabel
        messageArgs[0] = Integer.toString( totalHotSpareDrives );
        m_TotalHotSpareDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_OVERALL"), messageArgs) );

        // Set appropriate text in m_StandbyDrivesLabel
        messageArgs[0] = Integer.toString( standbyDrives );
        m_StandbyDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_STANDBY"), messageArgs) );

        // Set appropriate text in m_InUseDrivesLabel
        messageArgs[0] = Integer.toString( inUseDrives );
        m_InUseDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_INUSE"), messageArgs) );

        // Set appropriate text in m_UnassignedDrivesLabel
        messageArgs[0] = Integer.toString( m_NumberUnassignedDrives );
        m_UnassignedDrivesLabel.setText( MessageFormat.format( Resource.getString("HOT_SPARE_SUMMARY_DRIVES_UNASSIGNED"), messageArgs) );
    }

    /**
     * Implements the Storage Array Listener interface for this panel.
     * When configuration events occur in the current storage array,
     * the labels of this panel are rebuilt on the event dispatch thread.
     *
     * @param event a StorageArrayEvent is the event which we are to
     * act on.
     */

    public void notify( final StorageArrayEvent event )
    {
        if( 0 == event.getEventType() )
        {
            Runnable changeLabels = new Runnable()
            {
                public void run()
                {
                    updateDriveLabels();
                }
            };

            SwingUtilities.invokeLater( changeLabels );
        }
    }

    /**
     * Access method provided to give a count of the number of 
     * unassigned drives referenced by this class the last time we
     * queried the status of the hot spare drives.
     *
     * @return int An integer signifying the number of drives which
     * we found to be unassigned.
     */
    int getNumberOfUnassignedDrives()
    {
        return m_NumberUnassignedDrives;
    }
}
