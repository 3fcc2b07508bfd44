package zaltevo.v1153api1.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 *
 * A quick help label which shows a tool tip [that is customizable] upon
 * mouseover.
 *
 */
public class QuickHelpLabel extends JLabel
{
    private final int TIMEOUT_MINUTES = 10;
    private String m_QuickHelpText;

    /**
     * Constructor.
     *
     * @param quickHelpText the tip to put into the quick help.
     */
    public QuickHelpLabel(String quickHelpText)
    {
        final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
        m_QuickHelpText = quickHelpText;
        setText(null);
        setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
        setToolTipText(m_QuickHelpText);
        // Set an accessible name so the label is not reported as lacking one.
        if (getAccessibleContext() != null)
        {
            getAccessibleContext().setAccessibleName(" ");
        }
        // Keep the tool tip showing longer while the mouse is over the label.
        addMouseListener(new MouseAdapter()
        {
            final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
            final int dismissDelayMinutes = (int)TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);
            @Override
            public void mouseEntered(MouseEvent me)
            {
                m_ToolTipManager.setDismissDelay(dismissDelayMinutes);
            }
            @Override
            public void mouseExited(MouseEvent me)
            {
                m_ToolTipManager.setDismissDelay(previousDismissDelay);
            }
        });
    } // end constructor

} // end class
