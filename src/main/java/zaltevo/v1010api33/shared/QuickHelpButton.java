package zaltevo.v1010api33.shared;

/**
 * A link-styled button that shows a help topic when pressed.
 */
public class QuickHelpButton extends javax.swing.JButton
{
	/** Constructs a <code>QuickHelpButton</code>.
	 *  @param text           Text to be displayed in the button.
	 *  @param helpID         ID of the help topic to show.
	 *  @param hB             Help broker that displays the topic.
	 */
	public QuickHelpButton( String text, String helpID
						  , javax.help.HelpBroker hB)
	{
		m_VisibleText = text;
		setText(java.text.MessageFormat.format(
			SharedResource.getString("QUICK_HELP_BUTTON_TEXT"),
			new Object[] {text}));
		setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		setForeground(java.awt.Color.blue);
		setContentAreaFilled(false);
		String osName = System.getProperty("os.name");
		if(osName.indexOf("Windows") != -1)
		{
			if(osName.indexOf("XP") == -1 ||
			   usingXPClassic())
			{
				setBorder(javax.swing.BorderFactory.createEmptyBorder(4,4,4,4));
			}
			else
			{
				setBorder(javax.swing.BorderFactory.createCompoundBorder(
				    new FocusHighlightBorder(javax.swing.UIManager.getColor("CheckBox.focus"), null),
				    javax.swing.BorderFactory.createEmptyBorder(4,4,4,4)));
			}
		}
		else
		{
			setBorder(javax.swing.BorderFactory.createCompoundBorder(
				new FocusHighlightBorder(javax.swing.UIManager.getColor("CheckBox.focus"), null),
				javax.swing.BorderFactory.createEmptyBorder(4,4,4,4)));
		}
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
		setMargin(new java.awt.Insets(0, 0, 0, 0));
		hB.enableHelpOnButton(this, helpID, null);
		setMinimumSize(getPreferredSize());
	}
	
	public String getVisibleText()
	{
		return m_VisibleText;
	}
	
	private boolean usingXPClassic()
	{
		javax.swing.LookAndFeel laf = javax.swing.UIManager.getLookAndFeel();
		if( laf instanceof com.sun.java.swing.plaf.windows.WindowsLookAndFeel &&
		   !laf.getClass().getName().endsWith("WindowsClassicLookAndFeel") )
		{
			if(System.getProperty("swing.noxp") != null)
			{
				return true;
			}
			else 
			{
				/*
				 * The classic style is in use when "win.xpstyle.themeActive"
				 * is reported and is not true.
				 */
				Boolean xpActive = (Boolean) java.awt.Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive");
				if(xpActive != null && 
				  !java.lang.Boolean.TRUE.equals(xpActive))
				{
					return true;  
				}
			}
		}
		return false;
	}
	
	private String m_VisibleText;
}
