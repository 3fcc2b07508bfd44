package zaltevo.v1015api00.shared;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
* Defines a text area whose container will not receive keyboard focus
* directly.  This type of text area is useful when it is used as the point
* of focus for a 508 compliant band, and therefore nothing within the text
* area can receive focus, the band can.
*
* <p>
* 
* This text area will line wrap on word boundaries.
*/
public class TextAreaNoFocus extends JTextArea
{

   /**
    * Default constructor.
    */
   public TextAreaNoFocus()
   {
      initialize();
   }

   /**
    * One-arg constructor.
    * 
    * @param aText The text to initialize this TextArea with.
    */
   public TextAreaNoFocus(String aText)
   {
      this();
      setText(aText);
   }

   /**
    * Constructor.
    * 
    * @param aText The text for the text area.
    * @param rows The number of rows to display.
    * @param columns The column width.
    */
   public TextAreaNoFocus(String aText, int rows, int columns)
   {
      super(aText, rows, columns);
      initialize();
   }

   /**
    * Construct a text area whose container will not receive keyboard
    * focus directly.  This type of text area is useful when it is used
    * as the point of focus for a 508 compliant band, and therefore 
    * nothing within the text area can receive focus, the band can.
    *
    * @param aColor The background color for the text area.
    * @param aText The text to display.
    */
   public TextAreaNoFocus(Color aColor, String aText)
   {
      this(aText);
      setBackground(aColor);
   }

   /**
    * Construct a text area whose container will not receive keyboard
    * focus directly.  This type of text area is useful when it is used
    * as the point of focus for a 508 compliant band, and therefore 
    * nothing within the text area can receive focus, the band can.
    *
    * @param aColor The background color for the text area.
    */
   public TextAreaNoFocus(Color aColor)
   {
      this();
      setBackground(aColor);
   }

   /**
    * Construct a text area whose container will not receive keyboard
    * focus directly.  This type of text area is useful when it is used
    * as the point of focus for a 508 compliant band, and therefore 
    * nothing within the text area can receive focus, the band can.
    *
    * @param color The background color for the text area.
    * @param aText The text to display.
    * @param rows The number of rows to display.
    * @param columns The column width.
    */
   public TextAreaNoFocus(Color color, String aText, int rows, int columns)
   {
      this(aText, rows, columns);
      setBackground(color);
   }
   
    /**
     * Determines whether this component is managing focus. 
     * @return always false
     */
    public boolean isManagingFocus()
    {
       return false;
    }

    /**
     * Overriden from JComponent to return false because
     * this component is not focus traverseable.
     *
     * @return     always false
     * @see        JComponent#isManagingFocus
     */
    public boolean isFocusTraversable()
    {
        return false;
    }

    /**
     * Sets the background color - converts ColorUIResource if necessary
     * @param in_color Color the background will be set to.
     */
    public void setBackground(Color in_color)
    {
       Color backgroundColor = in_color;
       if (backgroundColor instanceof ColorUIResource) 
       {
          backgroundColor = new Color(backgroundColor.getRGB());
       }
       super.setBackground(backgroundColor);

    }
    /**
     * Sets the bounds of this area to the given width and a height
     * estimated from the number of wrapped lines of the text.
     * 
     * @param aWidth The width to set the max bounds.
     */
    public void setBoundsWithWrap(int aWidth)
    {
        int numlines = 0,
               width = 0,
              height = 0;

        FontMetrics fm = getFontMetrics(getFont());
        Rectangle  bds = getBounds();

        // Construct an array of the tokenized lines, by newline.
        String[] lines = getText().split("\n");

        for (int ii = 0; ii < lines.length; ++ii)
        {
            // Increment the line count.
            ++numlines;

            // Construct an array of the tokenized words, by space.
            String[] words = lines[ii].split(" ");

            for (int jj = 0; jj < words.length; ++jj)
            {
                // Add the word plus one pixel to the current line width.
                width += fm.stringWidth(words[jj]) + 1;

                // If attempting to go past the bounds increment accordingly.
                if (width >= aWidth)
                {
                    ++numlines;
                    width = fm.stringWidth(words[jj]);
                }

            }
        }

        bds.height = fm.getHeight() * numlines;
        bds.width  = aWidth;

        setBounds(bds);        
    }
    
    /**
     * Performs the initialization required by all constructors.
     */
    private void initialize()
    {
        // Defines a JTextArea that is setup to wrap words at the end of 
        // lines.
        setLineWrap(true);
        setWrapStyleWord(true);
        this.setEditable(false);
        // Uses the same font as labels.
        Font newFont = (Font)UIManager.get("Label.font");
        setFont(newFont);
        setEnabled(true);
                        
        // Disabled text uses the label foreground color so the text
        // looks like a label.                               
        setDisabledTextColor(UIManager.getColor("Label.foreground"));
        // Matches the background color of panels.
        setBackground(UIManager.getColor("Panel.background"));        

    }
}
