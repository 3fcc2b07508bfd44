package zaltevo.v1140api12.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * A label that shows a quick help icon with the help text as its tooltip.
 */
@SuppressWarnings("serial")
public class QuickHelpLabel extends JLabel
{
  final private int TIMEOUT_MINUTES = 10;
  private String m_QuickHelpText;
  
  /**
   * This constructor creates a quick help label.
   * Note that the image and tooltip need to be set
   * all other attributes will be set to internal defaults
   * @param quickHelpText the text to show in the tooltip
   */
  public QuickHelpLabel(String quickHelpText)
  {
    final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
    m_QuickHelpText = quickHelpText;
    setText(null);
    setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
    setToolTipText(m_QuickHelpText);
    if (getAccessibleContext() != null)
    {
      getAccessibleContext().setAccessibleName(" ");
    }
    
    addMouseListener(new MouseAdapter(){
      final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
      final int dismissDelayMinutes = (int)TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);
      
      @Override
      public void mouseEntered(MouseEvent me){
        // If the user wishes to read the description more than the default dismiss delay allows
        // Then update tooltip's dismiss delay so that the text will stay up for the user
        m_ToolTipManager.setDismissDelay(dismissDelayMinutes);
      }
      
      @Override
      public void mouseExited(MouseEvent me){
        // Revert back to the default value for ToolTipManager's dismiss delay
        m_ToolTipManager.setDismissDelay(previousDismissDelay);
      }
    });
  }
}
