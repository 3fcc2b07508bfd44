/*
 * Presents a JButton as a hyperlink, with link-colored text, no filled background, a
 * focus-highlight border, a hand cursor and zero margins. The style is applied after construction
 * by initialize and again in updateUI when the look and feel changes. Text is run through a shared
 * resource pattern, and the minimum size reports the preferred size so layouts do not shrink the
 * link.
 */
package zaltevo.v1030api12.shared;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

public class HyperlinkButton extends JButton
{
	public final static String DEFAULT_LINK_COLOR = "default.linkColor";

	/**
	 * Set only while getMinimumSize is computing the preferred size.
	 */
	private boolean m_CalculatingPreferred;
	
	public HyperlinkButton()
	{
		initialize();
	}

	public HyperlinkButton(String text)
	{
		// AbstractButton's initialization calls the overridden setText, so constructor text is
		// formatted as well.
		super(text);
		initialize();
	}

	public HyperlinkButton(String text, Icon icon)
	{
		super(text, icon);
		initialize();
	}

	public HyperlinkButton(Action a)
	{
		super(a);
		initialize();
	}

	public HyperlinkButton(Icon icon)
	{
		super(icon);
		initialize();
	}

	protected void initialize()
	{
		Color defaultLinkColor = UIManager.getColor(DEFAULT_LINK_COLOR);
	
		setHorizontalAlignment(LEFT);

		// Uses the look-and-feel link color when the default.linkColor key is set, and blue
		// otherwise.
		setForeground(defaultLinkColor != null ? defaultLinkColor : Color.blue);

   	    	setContentAreaFilled(false);

    		String osName = System.getProperty("os.name");

		setBorder(null);
   	
		setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"),
    	    	null), 
           	    	BorderFactory.createEmptyBorder(0, 0, 0, 0)));

		// Focus painting is turned off on Windows, except on XP when Utilities.usingXPClassic()
		// returns false.
		if(osName.indexOf("Windows") != -1 && 
		   (osName.indexOf("XP") == -1 || Utilities.usingXPClassic()))
         setFocusPainted(false);

		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		setMargin(new Insets(0,0,0,0));
	}

	@Override
	public Dimension getMinimumSize()
	{
		// A nested call made while the preferred size is being computed gets the superclass
		// minimum instead of recursing.
		if (m_CalculatingPreferred)
		{
			return super.getMinimumSize();
		}
		else
		{
			m_CalculatingPreferred = true;
			Dimension d = super.getPreferredSize();
			m_CalculatingPreferred = false;
			return d;
		}
	}

	@Override
	public void setText(String text)
	{
		// Non-null text fills {0} of the QUICK_HELP_BUTTON_TEXT resource pattern; null is passed
		// through unchanged.
		super.setText(text == null ? null : MessageFormat.format(SharedResource.getString("QUICK_HELP_BUTTON_TEXT"), text));
		setMinimumSize(getPreferredSize());
	}

	@Override
	public void updateUI()
	{
		String osName = System.getProperty("os.name");

		// The border is set again after super.updateUI, which can install the look-and-feel
		// border.
		super.updateUI();

		setBorder(BorderFactory.createCompoundBorder(new FocusHighlightBorder(UIManager.getColor("CheckBox.focus"),
    	    	null), 
           	    	BorderFactory.createEmptyBorder(0, 0, 0, 0)));

		if(osName.indexOf("Windows") != -1 && 
		   (osName.indexOf("XP") == -1 || Utilities.usingXPClassic()))
         		setFocusPainted(false);
	}
}
