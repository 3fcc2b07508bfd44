package zaltevo.v0912api01.shared;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class TextAreaNoFocus  extends JTextArea
{

    /**
    * Creates a non-focusable JTextArea for text display
    * that prevents keyboard navigation from entering the text display.
    */
    public TextAreaNoFocus()
    {
        super();
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setFont((Font)UIManager.get("Label.font"));

        setEnabled(true);
        setDisabledTextColor((Color)UIManager.getColor("TextPane.foreground"));
   }

    /**
    * Creates a non-focusable JTextArea for text display
    * that prevents keyboard navigation from entering the text display.
    * @param text is the text to display
    */
    public TextAreaNoFocus(String text)
    {
        this();
        setText(text);
    }

    /**
    * Creates a non-focusable JTextArea for text display
    * that prevents keyboard navigation from entering the text display.
    *
    * @param text is the text to display
    * @param rows is the number of rows of textarea display
    * @param columns is the number of columns
    */
    public TextAreaNoFocus(String text, int rows, int columns)
    {
        super(text, rows, columns);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setFont((Font) UIManager.get("Label.font"));

        setEnabled(true);
        setDisabledTextColor((Color) UIManager.getColor("TextPane.foreground"));

        setText(text);
    }

    /**
    * Creates a non-focusable JTextArea for text display
    * that prevents keyboard navigation from entering the text display.
    *
    * @param background sets the background color which can differ slightly
    *   from the default look and feel color
    * @param text is the text to display
    */
    public TextAreaNoFocus(Color background, String text)
   {
        this(text);
        setBackground(background);
    }

    /**
    * Creates a non-focusable JTextArea for text display
    * that prevents keyboard navigation from entering the text display.
    *
    * @param background sets the background color which can be
    *   different from the default look and feel color
    */
    public TextAreaNoFocus(Color background)
   {
        this();
        setBackground(background);
    }

    /**
    * Creates a non-focusable JTextArea for text display
    * that prevents keyboard navigation from entering the text display.
    *
    * @param background sets the background color which can differ slightly
    *   from the default look and feel color
    * @param text is the text to display
    * @param rows is the number of rows of textarea display
    * @param columns is the number of columns
    */
    public TextAreaNoFocus(Color background,String text, int rows, int columns)
   {
        this(text, rows, columns);
        setBackground(background);
    }

    /**
    * Prevents keyboard navigation from entering the text display.
    * @return false.
    */
    public boolean isManagingFocus()
    {
        return false;
    }

    /**
    * Prevents keyboard navigation from entering the text display.
    * @return false.
    */
    public boolean isFocusTraversable()
    {
        return false;
    }
}
