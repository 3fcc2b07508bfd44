package zaltevo.v1086api28.shared;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.MessageFormat;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class is used for showing quick help on a page. It is a simple button displayed as a link.
 * Pressing this button opens the help page it was registered with. Its accessible role is
 * reported as a hyperlink.
 */
public class QuickHelpButton extends JButton
{
	/**
	 * Constructs a <code>QuickHelpButton</code> with the given button text, the help Id for the page 
	 * and the help broker used to display it.
	 *  
	 * @param buttonText
	 * 			Text to be displayed for this button. 
	 * @param pageID
	 * 			ID of the help page.
	 * @param help
	 * 			The help broker that displays the page.
	 */
	public QuickHelpButton( String buttonText, String pageID, HelpBroker help)
	{
		super();
		Object msgArgs[] = new Object[1];
		m_VisibleText = buttonText;
		msgArgs[0] = buttonText;
		String outString = MessageFormat.format( SharedResource.getString("QUICK_HELP_BUTTON_TEXT" ), msgArgs);

		setText(outString);
		setHorizontalAlignment(SwingUtilities.LEFT);
		setForeground(Color.blue);
		setContentAreaFilled(false);

		String name = System.getProperty("os.name");
		if (name.indexOf("Windows") != -1 && (name.indexOf("XP") == -1 || usingXPClassic()))
		{
			setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		}
		else
		{
			setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(
					UIManager.getColor("CheckBox.focus"), null ), BorderFactory.createEmptyBorder(4,4,4,4)));
		}		
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		setMargin(new Insets(0, 0, 0, 0));
		help.enableHelpOnButton(this, pageID, null);
		this.setMinimumSize(this.getPreferredSize());
		this.setMaximumSize(this.getPreferredSize());
	}

	/**
	 * This method is a public accessor method for retrieving the visible text
	 * given to this button.
	 * 
	 * @return
	 * 		Button name of this button.
	 */
	public String getVisibleText()
	{
		return m_VisibleText;
	}

	/**
	 * Checks whether the "WindowsXP" look and feel is running with the classic theme.
	 * 
	 * @return
	 * 		The method returns "true" if "WindowsXP" classic LAF is used, otherwise it returns 
	 * 		"false"
	 */
	private boolean usingXPClassic()
	{
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		boolean returnCode = false;

		// Look and Feel is not "WindowsXP". Theme will be classic.
		if (!(lookAndFeel instanceof WindowsLookAndFeel 
				&& !lookAndFeel.getClass().getName().endsWith("WindowsClassicLookAndFeel")))
		{
			returnCode = false;
		}
		else
		{
			if (System.getProperty("swing.noxp") != null)
			{
				returnCode = true;
			}
			else
			{
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				Boolean desktopProperty = (Boolean)(Boolean)toolkit.getDesktopProperty("win.xpstyle.themeActive");
				
				if (desktopProperty == null)
				{
					// Can't determine active XP theme
				}
				else if (Boolean.TRUE.equals(desktopProperty))
				{
					// the active theme is "extended" XP (i.e. "Windows" or "Blue")
				}
				else
				{
					// the active theme is "non-extended" XP (i.e. "Windows Classic")
					returnCode = true;
				}			
			}
		}

		return returnCode;
	}
	
	/**
	 * This method returns the cached value for AccessibleContext that was created for this button.
	 * If there is no existing AccessibleContext available then this method creates a new object 
	 * of the AccessibleQuickHelpButton subclass.
	 * 
	 * @return
	 * 		The accessible context of this button.
	 */
	public AccessibleContext getAccessibleContext()
	{
		if (accessibleContext == null)
		{
			accessibleContext = new AccessibleQuickHelpButton();
		}
		return accessibleContext;
	}

	protected class AccessibleQuickHelpButton extends AccessibleAbstractButton 
	{
		/**
		 * Get the role of this object.  The role of the QuickhelpButton is changed to the HYPERLINK
		 * instead of its parent, PUSH-BUTTON.
		 * 
		 * @return an instance of AccessibleRole describing the role of the object
		 */
		public AccessibleRole getAccessibleRole() 
		{
			return AccessibleRole.HYPERLINK;
		}
	}

	private String m_VisibleText;
}
