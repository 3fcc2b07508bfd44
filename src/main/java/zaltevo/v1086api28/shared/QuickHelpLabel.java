package zaltevo.v1086api28.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * This class is used for showing quick help on a page. It is a simple label with a tool tip set.
 * If a user hovers the mouse over this label, the quick help text pops up as a tool tip. The tool
 * tip should provide a verbal explanation of "what the item will help the user do" on the page.
 */
@SuppressWarnings("serial")
public class QuickHelpLabel extends JLabel
{
    private final int TIMEOUT_MINUTES = 10;

    /**
     * Constructs a <code>QuickHelpLabel</code> with the given tool tip for the label. 
     *  
     * @param quickHelpText Text to be displayed in the tool tip.
     */
    public QuickHelpLabel( String quickHelpText )
    {
        super();
        
        // Use final so the mouse listener can access the tool tip manager
        final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
        
        setText(null);
        setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
        m_QuickHelpText = quickHelpText;
        setToolTipText(m_QuickHelpText);
        
        // Give screen readers a non-empty accessible name
        if (getAccessibleContext() != null)
        {
            getAccessibleContext().setAccessibleName(" ");
        }
        
        // Keep the tool tip up longer while the mouse is over the label
        addMouseListener(
        new MouseAdapter() {

			final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
			final int dismissDelayMinutes = (int)TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);

			public void mouseEntered(MouseEvent me)
            {
              m_ToolTipManager.setDismissDelay(dismissDelayMinutes);  
            }
            public void mouseExited(MouseEvent me)
            {
              m_ToolTipManager.setDismissDelay(previousDismissDelay);  
            }
            });
    }
    
    private String m_QuickHelpText;
}
