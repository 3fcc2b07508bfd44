package zaltevo.v1083api14.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * QuickHelpLabel is a small quick help icon that produces an attached tool
 * tip containing the text of the provided String argument
 */
@SuppressWarnings("serial")
public class QuickHelpLabel extends JLabel
{
	/** How long should the tooltip pop up when hovering over the QuickHelpLabel with the mouse **/
	private final int TIMEOUT_MINUTES = 10;
	
	private String m_QuickHelpText;

	/**
	 * Construct a QuickHelpLabel with which to display the given text in a tool
	 * tip.
	 * 
	 * @param toolTipText
	 *            can be plain text or HTML, and should not exceed 3 sentences
	 *            in size.
	 */
	public QuickHelpLabel( String toolTipText )
	{
		final ToolTipManager m_ToolTipManager;
		m_ToolTipManager = ToolTipManager.sharedInstance();
		
		m_QuickHelpText = toolTipText;
		setText(null);
		setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
		setToolTipText(toolTipText);
		// a null or blank string fails with "" or spaces and single space causes
		// a warning of empty name
		if (getAccessibleContext() != null)
		{
			getAccessibleContext().setAccessibleName(" ");
		}
		
		/**
		 * Keeps the tooltip up for TIMEOUT_MINUTES while the mouse hovers over the label,
		 * restoring the previous dismiss delay when the mouse leaves
		 */
		this.addMouseListener(new MouseAdapter() {
			int previousDismissDelay = m_ToolTipManager.getDismissDelay();
			int dismissDelayMinutes = (int) TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES);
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
