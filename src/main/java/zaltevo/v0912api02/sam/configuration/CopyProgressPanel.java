/*
 * Shows the progress of a volume copy as a bar, a status label and a fixed note. Updates arrive
 * through updateProgress, which turns each VolumeActionProgress into a percentage and a message.
 * It clamps the percentage into the shown range and writes it back into the progress object. The
 * bar and label are then set on the Swing event thread.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.util.VolumeProgressListener;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.VolumeActionProgress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class CopyProgressPanel extends JPanel
                               implements VolumeProgressListener
{
    private JProgressBar       m_ProgressBar;
    private VolumeCopyInfo     m_VolumeCopyInfo;
    private WorkaroundJLabel   m_ProgressLabel;
    /**
     * Lowest percentage shown while a copy is reported as running, so a running copy never shows
     * an empty bar.
     */
    private static int MIN_PERCENT=2;
    public CopyProgressPanel(VolumeCopyInfo vci)
    {
        GridBagLayout       gbl = new GridBagLayout();
        GridBagConstraints  gbc = new GridBagConstraints();
        
        String copyNote = Resource.getString("VOL_COPY_NOTE");
        
        m_VolumeCopyInfo = vci;
        
        // The bar's range is 0 to 100, matching percentComplete. It starts at MIN_PERCENT with the
        // checking text until the first update.
        m_ProgressBar = new JProgressBar(0,100);
        m_ProgressBar.setValue(MIN_PERCENT);
        m_ProgressBar.setString(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));
        
        this.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            Resource.getString("VOL_COPY_COPY_PROGRESS")));
        
        // Uses a single column whose rows stack through the RELATIVE gridy. The bar stretches
        // horizontally and takes the extra space. The label rows below keep their natural size and
        // sit at the left.
        this.setLayout(gbl);
        gbc.gridx       = 0;
        gbc.gridy       = GridBagConstraints.RELATIVE;
        gbc.gridwidth   = 1;
        gbc.gridheight  = 1;
        gbc.weightx     = 100.0f;
        gbc.weighty     = 100.0f;
        gbc.fill        = GridBagConstraints.HORIZONTAL;
        gbc.insets      = new Insets(3,7,0,7);
        this.add(m_ProgressBar,gbc);
        
        gbc.weightx     = 0.0f;
        gbc.weighty     = 0.0f;
        gbc.fill        = GridBagConstraints.NONE;
        gbc.anchor      = GridBagConstraints.WEST;
        gbc.insets      = new Insets(3,7,0,7);
        
        m_ProgressLabel = 
            new WorkaroundJLabel(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));
       
        this.add(m_ProgressLabel,gbc);
        // Only the last row, the copy note, gets a bottom inset.
        gbc.insets      = new Insets(3,7,2,7);
        
        
        this.add(new WorkaroundJLabel(copyNote),gbc);
    }
    
    /**
     * If newGood is false, the progress could not be read, so the label reports that and the bar
     * drops to 0. Otherwise a percent from 0 to 99 counts as running. Anything else, including
     * negative values and 100 or more, is shown as complete with the bar at 100. The progress
     * object is changed in place before the event thread reads it.
     */
    public void updateProgress(final VolumeActionProgress localProgress,boolean newGood)
    {
        final String    finalDisplayString;
        String          displayString=null;
        int             minRemaining;
        int             secRemaining;
        
        Object[]     args            = new Object[2];
        
        if(!newGood) 
        {
            finalDisplayString = Resource.getString("VOL_COPY_CANT_RETRIEVE");
            localProgress.setPercentComplete(0);
        }
        else
        {
            if((localProgress.getPercentComplete() < 100) && (localProgress.getPercentComplete() >= 0))
            {
                // A time to completion of zero or less means there is no estimate.
                if(localProgress.getTimeToCompletion() <=0)
                {
                    displayString = 
                        Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
                }
                else
                {
                    // Splits the seconds into minutes and seconds for the message. For example,
                    // 125 gives 2 and 5.
                    minRemaining = localProgress.getTimeToCompletion() / 60;
                    secRemaining = localProgress.getTimeToCompletion() % 60;
                    args[0] = Integer.toString(minRemaining);
                    args[1] = Integer.toString(secRemaining);
                    displayString = 
                        MessageFormat.format(Resource.getString("VOL_COPY_TIME_REMAINING"),args);
                }
                // Raises a running copy at 0 or 1 percent up to MIN_PERCENT, 2.
                if(localProgress.getPercentComplete() < MIN_PERCENT) 
                {
                    localProgress.setPercentComplete(MIN_PERCENT);
                }
            }
            else
            {
                displayString = Resource.getString("VOL_COPY_COPY_COMPLETE");
                localProgress.setPercentComplete(100);
            }
            // Copied into a final local so the anonymous Runnable below can capture it.
            finalDisplayString = displayString;
        } 
        // The bar and label are changed on the Swing event thread, so callers on other threads can
        // use this method.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_ProgressBar.setValue(localProgress.getPercentComplete());
                m_ProgressLabel.setText(finalDisplayString);
            }
        });
    }
}
