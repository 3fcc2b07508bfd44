package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.util.VolumeProgressListener;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.VolumeActionProgress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * <CODE>CopyProgressPanel</CODE> displays to the user the progress of
 * a copy that the user has initiated.  The progress is implmented as
 * a JProgressBar which is updated through the VolumeProgressListener
 * interface.
 * <p>
 * While the copy is in progress, the percent complete displayed will be
 * at least 2.  Such a low value causes the progress bar to fill out only
 * slightly and gives the user some indication that something is happening.
 */
public class CopyProgressPanel extends JPanel implements VolumeProgressListener
{
    private JProgressBar	m_ProgressBar;
    private VolumeCopyInfo	m_VolumeCopyInfo;
    private WorkaroundJLabel	m_ProgressLabel;

    private static int          MIN_PERCENT = 2;

    /**
     * Constructor for the <CODE>CopyProgressPanel</CODE> class.
     */
    public CopyProgressPanel( VolumeCopyInfo volumeCopyInfo )
    {
        String note = Resource.getString( "VOL_COPY_NOTE" );

        GridBagConstraints constraints = new GridBagConstraints();
        m_VolumeCopyInfo = volumeCopyInfo;

	m_ProgressBar = new JProgressBar( 0, 100 );
        m_ProgressBar.setValue( MIN_PERCENT );
	m_ProgressBar.setString( Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING") );

	setBorder( BorderFactory.createTitledBorder( BorderFactory.createEtchedBorder(),
		   Resource.getString( "VOL_COPY_COPY_PROGRESS" ) ) );
	setLayout( new GridBagLayout() );

	constraints.gridx      = 0;
	constraints.gridy      = GridBagConstraints.RELATIVE;
	constraints.gridwidth  = 1;
	constraints.gridheight = 1;
        constraints.weightx    = 100;
        constraints.weighty    = 100;
        constraints.fill       = GridBagConstraints.HORIZONTAL;
	constraints.insets     = new Insets( 3, 7, 0, 7 );

	add( m_ProgressBar, constraints );

	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.fill    = GridBagConstraints.NONE;
	constraints.anchor  = GridBagConstraints.WEST;
	constraints.insets  = new Insets( 3, 7, 0, 7 );

	m_ProgressLabel = new WorkaroundJLabel( Resource.getString( "REDUNDANCY_CHECK_STATUS_CHECKING" ) );
	add( m_ProgressLabel, constraints );

	constraints.insets = new Insets( 3, 7, 2, 7 );
	add( new WorkaroundJLabel( note ), constraints );
    }

    /**
     * Updates the progress of the volume copy.
     * @param localProgress the current progress of the copy
     * @param retrieved indicates whether the object could be retrieved at all or not
     */
    public void updateProgress( final VolumeActionProgress localProgress, boolean retrieved )
    {
        final String      finalDisplayString;
        String            displayString = null;
        Object[]          args = new Object[ 2 ];

        // first determine the string to display in the progress label
        if ( ! retrieved )
        {
            localProgress.setPercentComplete( 0 );
            finalDisplayString = Resource.getString( "VOL_COPY_CANT_RETRIEVE" );
        }
        else if ( localProgress.getPercentComplete() < 100 &&
                  localProgress.getPercentComplete() >= 0 )
        {
            if ( localProgress.getTimeToCompletion() <= 0 )
            {
                displayString = Resource.getString( "VOL_COPY_TIME_REMAINING_UNKNOWN" );
            }
            else
            {
                int minutes = localProgress.getTimeToCompletion() / 60;
                int seconds = localProgress.getTimeToCompletion() % 60;

                args[ 0 ] = Integer.toString( minutes );
                args[ 1 ] = Integer.toString( seconds );
                displayString = MessageFormat.format( Resource.getString( "VOL_COPY_TIME_REMAINING" ), args );
            }

            finalDisplayString = displayString;
            if ( localProgress.getPercentComplete() < MIN_PERCENT )
            {
                localProgress.setPercentComplete( MIN_PERCENT );  // a trick to display a small amount of progress
            }
        }
        else
        {
            finalDisplayString = Resource.getString( "VOL_COPY_COPY_COMPLETE" );
            localProgress.setPercentComplete( 100 );
        }

        SwingUtilities.invokeLater( new Runnable()
        {
            public void run()
            {
                m_ProgressBar.setValue( localProgress.getPercentComplete() );
                m_ProgressLabel.setText( finalDisplayString );
            }
        } );
    }

}
