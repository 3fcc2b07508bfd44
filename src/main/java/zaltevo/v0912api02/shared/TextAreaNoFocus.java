package zaltevo.v0912api02.shared;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Read-only, word-wrapping text area that uses the label font and
 * never takes the keyboard focus.
 */
public class TextAreaNoFocus extends JTextArea
{
    public TextAreaNoFocus()
    {
        setLineWrap( true );
        setWrapStyleWord( true );
        setEditable( false );
        setFont( (Font) UIManager.get( "Label.font" ) );
        setEnabled( true );
        setDisabledTextColor( UIManager.getColor( "TextPane.foreground" ) );
    }

    /**
     * Create a <code>TextAreaNoFocus</code>.
     * 
     * @param text The text to be displayed.
     */
    public TextAreaNoFocus( String text )
    {
        this();
        setText( text );
    }


    /**
     * Create a <code>TextAreaNoFocus</code>.
     * 
     * @param text The text to be displayed.
     * @param rows The number of rows.
     * @param columns The number of columns.
     */
    public TextAreaNoFocus( String text, int rows, int columns )
    {
        super( text, rows, columns );
        setLineWrap( true );
        setWrapStyleWord( true );
        setEditable( false );
        setFont( (Font) UIManager.get( "Label.font" ) );
        setEnabled( true );
        setDisabledTextColor( UIManager.getColor( "TextPane.foreground" ) );
        setText( text );
    }

    /**
     * Create a <code>TextAreaNoFocus</code> with a background.
     * 
     * @param backgroundColor The background color.
     * @param text the text to be displayed.
     */
    public TextAreaNoFocus( Color backgroundColor, String text )
    {
        this( text );
        setBackground( backgroundColor );
    }



    /**
     * Create a <code>TextAreaNoFocus</code> with a background.
     * 
     * @param backgroundColor The background color.
     */
    public TextAreaNoFocus( Color backgroundColor )
    {
        this();
        setBackground( backgroundColor );
    }


    /**
     * Create a <code>TextAreaNoFocus</code> with a background.
     * 
     * @param backgroundColor The background color.
     * @param text the text to be displayed.
     * @param rows the rows to use in the display.
     * @param columns the columns to use in the display.
     */
    public TextAreaNoFocus( Color backgroundColor, String text, int rows,
                            int columns )
    {
        this( text, rows, columns );
        setBackground( backgroundColor );
    }
    
    
    /** 
     *  this should always return false so this does not grab focus
     * @return false
     */
    public boolean isManagingFocus()
    {
        return false;
    }
    
    
    /** 
     * this should always return false so this does not grab focus
     * @return false
     */
    public boolean isFocusTraversable()
    {
        return false;
    }
}
