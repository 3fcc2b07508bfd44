package zaltevo.v1125api15.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * This class is an image label that will contain a tool tip and
 * be given the summary quick tip text with a longer dismiss delay.
 */ 
public class QuickHelpLabel extends JLabel
{
  private final int TIMEOUT_MINUTES = 10;
  
  private String m_QuickHelpText;
 
  /**
   * Constructor for the quick help label.
   */
  public QuickHelpLabel(String pQuickHelpText)
  {
    final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
    
    m_QuickHelpText = pQuickHelpText;

    setText(null);
    setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));

    setToolTipText(m_QuickHelpText);

    // Set the AccessibleName here so that it is not set to the HTML
    // markup from the tooltip text. Make it a space so that Access Bridge
    // will talk it.
    if(getAccessibleContext() != null)
      getAccessibleContext().setAccessibleName(" ");

    // Add a mouse listener to the label that will adjust the tooltip dismiss timeout.
    addMouseListener(new MouseAdapter()
        {
          final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
          
          final int dismissDelayMinutes = (int) TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);

          @Override
          public void mouseEntered(MouseEvent me)
          {
            m_ToolTipManager.setDismissDelay(dismissDelayMinutes);
          }

          @Override
          public void mouseExited(MouseEvent me)
          {
            // the setDismissDelay might be problematic since it is statically set
            // and thus effects other instances of QuickHelpLabel, but it shouldn't
            // be too much of a problem.
            m_ToolTipManager.setDismissDelay(previousDismissDelay);
          }
        });

  }
  

}
