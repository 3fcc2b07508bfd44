/*
 * Provides a read-only, word-wrapping text area in the look and feel's label font, used to show
 * text the way a label would. It reports itself as neither managing focus nor focus traversable,
 * so keyboard focus skips it. The color constructors chain to the text constructors and then
 * override the background.
 */
package zaltevo.v0914api02.shared;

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
        // UIManager.get returns Object, so the label font needs a cast.
        this.setFont((Font)UIManager.get("Label.font"));

        this.setEnabled(true);
        // The disabled text color is set to the text pane foreground so the text stays readable if
        // the area is later disabled.
        this.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
    }

    public TextAreaNoFocus(String text)
    {
        this();
        this.setText(text);
    }

    public TextAreaNoFocus(String text, int rows, int columns)
    {
        // Repeats the no-argument setup because passing rows and columns needs this super
        // constructor, and a constructor can chain to only one of super or this.
        super(text, rows, columns);
        this.setLineWrap(true);
        this.setWrapStyleWord(true);
        this.setEditable(false);
        this.setFont((Font)UIManager.get("Label.font"));

        this.setEnabled(true);
        this.setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
        this.setText(text);
    }

    public TextAreaNoFocus(Color bgColor, String text)
    {
        this(text);
        this.setBackground(bgColor);
    }

    public TextAreaNoFocus(Color bgColor)
    {
        this();
        this.setBackground(bgColor);
    }

    public TextAreaNoFocus(Color bgColor, String text, int rows, int columns)
    {
        this(text, rows, columns);
        this.setBackground(bgColor);
    }

    @Override
    public boolean isManagingFocus()
    {
        // Returning false here and from isFocusTraversable keeps Tab and Shift-Tab from stopping
        // on the area.
        return false;
    }

    @Override
    public boolean isFocusTraversable()
    {
        return false;
    }
}
