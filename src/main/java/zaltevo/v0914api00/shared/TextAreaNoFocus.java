/*
 * Builds wrapped, word-breaking, non-editable text areas that use the look and feel's label font
 * and stay out of keyboard focus, so their text reads like a label. The constructors that take a
 * color or rows and columns build on the plain and sized ones.
 */
package zaltevo.v0914api00.shared;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class TextAreaNoFocus extends JTextArea
{
	public TextAreaNoFocus()
	{
		super();
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setEditable(false);
		this.setFont((Font)UIManager.get("Label.font"));
		setEnabled(true);
		// If the area is ever disabled, its text keeps the normal text-pane color instead of
		// turning grey.
		setDisabledTextColor(UIManager.getColor("TextPane.foreground")); // Text for disabled field.
	}
	
	public TextAreaNoFocus(String text)
	{
		this();
		setText(text);
	}
	
	public TextAreaNoFocus(String text, int rows, int columns)
	{
		// Must call super to pass rows and columns, so it cannot chain to this() and repeats the
		// setup steps itself.
		super(text, rows, columns);
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setEditable(false);
		this.setFont((Font)UIManager.get("Label.font"));
		setEnabled(true);
		setDisabledTextColor(UIManager.getColor("TextPane.foreground")); // Text for disabled field.
		setText(text);
	}
	
	public TextAreaNoFocus(Color bgColor, String text)
	{
		this(text);
		setBackground(bgColor);
	}

	public TextAreaNoFocus(Color bgColor)
	{
		this();
		setBackground(bgColor);
	}
	
	public TextAreaNoFocus(Color bgColor, String text, int rows, int columns)
	{
		this(text, rows, columns);
		setBackground(bgColor);
	}
	
	/**
	 * Returning false means the area does not take Tab and Shift+Tab for itself, so those keys
	 * still move focus.
	 */
	public boolean isManagingFocus()
	{
		return false;
	}
	
    /**
     * Keeps the text area out of focus traversal.
     *
     * @return always false.
     */
    public boolean isFocusTraversable()
    {
        return false;
    }


}
