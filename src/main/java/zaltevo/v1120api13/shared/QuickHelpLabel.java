package zaltevo.v1120api13.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * This class is designed so that when the mouse enters an instance of QuickHelpLabel the tooltip shows up, and it will stay
 * visible until the mouse exits the Label.
 */
public class QuickHelpLabel extends JLabel {
    private final int TIMEOUT_MINUTES = 10;
    private String m_QuickHelpText;

    public QuickHelpLabel(String quickHelpText) {
        final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
        m_QuickHelpText = quickHelpText;

        setText(null);
        setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
        setToolTipText(m_QuickHelpText);
        if (getAccessibleContext() != null) {
            getAccessibleContext().setAccessibleName(" ");
        }

        addMouseListener(new MouseAdapter() {
            final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
            // Tooltip delay in milliseconds, 10 mins converted to milliseconds
            final int dismissDelayMinutes = (int) TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);

            @Override
            public void mouseEntered(MouseEvent me) {
                m_ToolTipManager.setDismissDelay(dismissDelayMinutes);
            }

            @Override
            public void mouseExited(MouseEvent me) {
                m_ToolTipManager.setDismissDelay(previousDismissDelay);
            }
        });
    }
}
