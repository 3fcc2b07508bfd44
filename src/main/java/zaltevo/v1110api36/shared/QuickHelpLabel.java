package zaltevo.v1110api36.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * QuickHelpLabel presents a quick help icon whose tooltip shows the quick help text.
 * 
 * This class provides a mouse listener that sets the dismiss delay of the tooltip to
 * 10 minutes while the mouse is over the icon.
 * 
 * When the mouse leaves the icon, the delay reverts to what it was before.
 * 
 */

public class QuickHelpLabel extends JLabel
{
    private final int TIMEOUT_MINUTES = 10;
    private String m_QuickHelpText;

    /**
     * Constructor for QuickHelpLabel which adds the tooltip text
     * and shows the quick help icon.
     * 
     * @param quickHelpText String text displayed in the tooltip
     */
    public QuickHelpLabel(String quickHelpText)
    {
    	ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
        // Add label
        m_QuickHelpText = quickHelpText;
        setText(null);
        setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
        setToolTipText(m_QuickHelpText);
        
        // Set accessible label, otherwise ToolTip will be read back by screen reader
        if (getAccessibleContext() != null)
        {
            getAccessibleContext().setAccessibleName(" ");
        }

        addMouseListener(new MouseAdapter() 
        {
        	final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
        	final int dismissDelayMinutes = (int) TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);
        	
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
}
