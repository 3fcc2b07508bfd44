package zaltevo.v1150api6.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/** Represents a label used to display quick help information. */
public class QuickHelpLabel extends JLabel
{
    /* Class data */
    private final int TIMEOUT_MINUTES = 10;

    /* member data */
    private String m_QuickHelpText;

    /**
     * Constructs this quick help label.
     *
     * @param quickHelpText text to show on rollover
     */
    public QuickHelpLabel(String quickHelpText)
    {
    	final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
        m_QuickHelpText = quickHelpText;
        setText(null);
        setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
        setToolTipText(m_QuickHelpText);
        if (getAccessibleContext() != null){
            getAccessibleContext().setAccessibleName(" ");
        }

        // tooltip shown times out too fast, increase it to 10 min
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
                m_ToolTipManager.setDismissDelay(previousDismissDelay);
            }
        });
    }
}
