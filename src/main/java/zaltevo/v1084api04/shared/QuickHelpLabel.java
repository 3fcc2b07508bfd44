package zaltevo.v1084api04.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * Displays the quick help icon and shows a tooltip when the user mouses over the icon.
 */
public class QuickHelpLabel
    extends JLabel
{
  private final int TIMEOUT_MINUTES = 10;
  private String m_QuickHelpText;

  /**
   * Constructor.
   *
   * @param text  the text to display for the quick help tooltip.
   */
  public QuickHelpLabel(String text)
  {
    final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
    m_QuickHelpText = text;
    setText(null);
    setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
    setToolTipText(m_QuickHelpText);

    if (getAccessibleContext() != null)
    {
      getAccessibleContext().setAccessibleName(" ");
    }
    
    // Keep the tooltip up longer while hovering, then restore the shared delay.
    addMouseListener(new MouseAdapter()
    {
      final int previousDismissDelay = m_ToolTipManager.getDismissDelay();

      final int dismissDelayMinutes = (int) TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);

      @Override
      public void mouseEntered(MouseEvent e)
      {
        m_ToolTipManager.setDismissDelay(dismissDelayMinutes);
      }

      @Override
      public void mouseExited(MouseEvent e)
      {
        m_ToolTipManager.setDismissDelay(previousDismissDelay);
      }
    });
  }
}
