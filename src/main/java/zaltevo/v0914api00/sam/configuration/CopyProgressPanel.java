/*
 * Shows the progress of a volume copy in a titled panel, with a progress bar, a status label and a
 * fixed note stacked in one column. The constructor builds the layout and starts the bar at a
 * small minimum with a "checking" text. Callers report progress through updateProgress, which
 * picks a status text and clamps the percentage stored in the given progress object. It then posts
 * the bar and label update to the Swing event thread.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.util.VolumeProgressListener;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.VolumeActionProgress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Instances of this class represent a progress panel showing status of an 
 * in-progress copy
 * 
 */
public class CopyProgressPanel extends JPanel implements VolumeProgressListener 
{
  private JProgressBar m_ProgressBar;
  private VolumeCopyInfo m_VolumeCopyInfo;
  private WorkaroundJLabel m_ProgressLabel;
  /**
   * Lowest percentage the bar shows while a copy is running, so some fill stays visible.
   */
  private static int MIN_PERCENT = 2;

  public CopyProgressPanel(VolumeCopyInfo volCopyInfo) 
  {
    String sNote = Resource.getString("VOL_COPY_NOTE");
    GridBagConstraints constraints = new GridBagConstraints();

    m_VolumeCopyInfo = volCopyInfo;

    //create display of progress
    m_ProgressBar = new JProgressBar( 0, 100 );
    m_ProgressBar.setValue( MIN_PERCENT );
    m_ProgressBar
		.setString( Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING") );
    setBorder( BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(), Resource.getString(
		"VOL_COPY_COPY_PROGRESS")) );
    setLayout( new GridBagLayout() );
    constraints.gridx = 0;
    // RELATIVE places each added component in the row below the previous one, all in column 0.
    constraints.gridy = GridBagConstraints.RELATIVE;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 100;
    constraints.weighty = 100;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets( 3, 7, 0, 7 );
    add( m_ProgressBar, constraints );
    // The label rows keep their natural size and hug the left edge; only the bar stretches.
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets = new Insets( 3, 7, 0, 7 );
    m_ProgressLabel = new WorkaroundJLabel( Resource.
		getString("REDUNDANCY_CHECK_STATUS_CHECKING") );
    add( m_ProgressLabel, constraints );
    constraints.insets = new Insets( 3, 7, 2, 7 );
    add( new WorkaroundJLabel( sNote ), constraints );
  }

  /**
   * Writes the clamped percentage back into localProgress, so the caller's object is changed.
   */
  public void updateProgress( final VolumeActionProgress localProgress,
    boolean succeeded ) 
  {
    final String finalDisplayString;
    Object[] vars = new Object[2];

    if( succeeded == false ) 
    {
      // A failed retrieval empties the bar.
      localProgress.setPercentComplete( 0 );
      finalDisplayString = Resource.getString( "VOL_COPY_CANT_RETRIEVE" );
    } 
    else if( localProgress.getPercentComplete() >= 100 || 
		localProgress.getPercentComplete() < 0 ) 
	{
      // Any value of 100 or more, or any negative value, counts as finished and is pinned to 100.
      finalDisplayString = Resource.getString( "VOL_COPY_COPY_COMPLETE" );
      localProgress.setPercentComplete( 100 );
    } 
	else 
	{
      if( localProgress.getTimeToCompletion() <= 0 ) 
          finalDisplayString=Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
      else 
      {
        // Example: 125 seconds left gives 2 minutes and 5 seconds.
        int minutesLeft = localProgress.getTimeToCompletion()/60;
        int secondsLeft = localProgress.getTimeToCompletion()%60;

        vars[0] = Integer.toString( minutesLeft );
        vars[1] = Integer.toString( secondsLeft );
        finalDisplayString = MessageFormat.format( 
		Resource.getString( "VOL_COPY_TIME_REMAINING" ), vars );
      }

      // A running copy below the floor is raised to it, so 0 or 1 shows as 2.
      if( localProgress.getPercentComplete() < MIN_PERCENT ) 
          localProgress.setPercentComplete( MIN_PERCENT );
    }

    //update the display (perform on event thread)
    SwingUtilities.invokeLater(	new Runnable() 
	{
      public void run() 
	  {
        // The percentage is read when this runs on the event thread, so it reflects localProgress
        // at that moment.
        m_ProgressBar.setValue( localProgress.getPercentComplete() );
        m_ProgressLabel.setText( finalDisplayString);
      }
    } );
  }
}
