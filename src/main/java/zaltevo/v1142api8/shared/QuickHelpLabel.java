package zaltevo.v1142api8.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

public class QuickHelpLabel extends JLabel
{
    private final int TIMEOUT_MINUTES = 10;
    private String m_QuickHelpText;

    public QuickHelpLabel(String quickHelpText)
    {
        final ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();

        m_QuickHelpText = quickHelpText;
        setText(null);
        setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));

        setToolTipText(m_QuickHelpText);

        if (getAccessibleContext() != null)
        {
            // Since this is only a visual aid that duplicates another part of the screen make the
            // screenreaders ignore this having it set to something blank screenreaders should not read it
            getAccessibleContext().setAccessibleName(" ");
        }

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
    }
}
