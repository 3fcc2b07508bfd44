package zaltevo.v1130api31.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/* JLabel that is meant to display "quick help" information */
public class QuickHelpLabel extends JLabel
{
  private  final int TIMEOUT_MINUTES = 10;
  private String m_QuickHelpText;

  public QuickHelpLabel(String quickHelpText)
  {
    final ToolTipManager m_ToolTipManager  = ToolTipManager.sharedInstance();
    m_QuickHelpText = quickHelpText;
    setText(null); 
    setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
    setToolTipText(m_QuickHelpText);

    // A blank accessible name keeps screen readers from announcing the
    // label as "unlabelled" or reading the quick help text again.
    if(getAccessibleContext() != null)
      getAccessibleContext().setAccessibleName(" ");

    // keep the tooltip up longer while the mouse is over the label
    addMouseListener(new MouseAdapter() {
      final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
      final int dismissDelayMinutes = (int)TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);

      public void mouseEntered(MouseEvent me) {
        m_ToolTipManager.setDismissDelay(dismissDelayMinutes); 
      }
      public void mouseExited(MouseEvent me) {
        m_ToolTipManager.setDismissDelay(previousDismissDelay);
      }
    });

  }
}
