package zaltevo.v1152api2.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * This is a QuickHelpLabel, which is a JLabel (localizable) with the following features 
 * <ol>
 *  <li>An icon that shows a tooltip with text setup through the constructor</li>
 *  <li>An accessible default name for the icon that says nothing by default; it must be customized
 *  by clients of this class</li>
 *  <li>JavaHelp is explicitly not used or known in this class- the quickHelpText is
 *  provided by the client through the constructor</li>
 * </ol>
 */
public class QuickHelpLabel extends JLabel
{
    /** The amount of time in minutes that we should the tool tip to show up for after a mouse over. **/
    private final int TIMEOUT_MINUTES = 10;
    
    /** The quick help text **/
    private String m_QuickHelpText;
    
    /**
     * Constructor for the QuickHelpLabel
     * @param quickHelpText - The text used as the tooltip piece of quick help.
     */
    public QuickHelpLabel(String quickHelpText)
    {
        // we need to look up the tool tip manager so we can temporarily change the tool tip manager 
        // when we mouseEntered.
        // The is "the" tool tip manager for this application
        ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
        
        m_QuickHelpText = quickHelpText;
        
        setText(null);
        setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
        setToolTipText(m_QuickHelpText);
        
        // we want to set some sort of accessible default name; but basically it should probably 
        // be overridden by the implementer of this class
        if (getAccessibleContext() != null)
        {
            getAccessibleContext().setAccessibleName(" ");
        }
        
        addMouseListener(new MouseAdapter()
        {
            final int previousDismissDelay = m_ToolTipManager.getDismissDelay();
            
            // this is the value that is the equivalent of the dismiss time
            final int dismissDelayMinutes =
            		(int)TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);
            
            public void mouseEntered(MouseEvent me)
            {
                // we'll attempt to make the tool tip display for a longer period of time
                m_ToolTipManager.setDismissDelay(dismissDelayMinutes);
            }
            
            public void mouseExited(MouseEvent me)
            {
                // revert back to the previous setting
                m_ToolTipManager.setDismissDelay(previousDismissDelay);
            }
        });
    }
}
