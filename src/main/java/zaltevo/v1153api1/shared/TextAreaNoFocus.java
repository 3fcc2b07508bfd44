package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.UIManager;

//================================================================================================
/**
 * This class provides a TextArea which cannot receive input focus (i.e. a cell rendered for a 
 * JTable) and will wrap the text on word boundaries.
 */
//================================================================================================
@Deprecated
public class TextAreaNoFocus
	extends JTextArea
{
	//----------------------------------------------------------------------------------------
	public TextAreaNoFocus () {
		setLineWrap(true);
		setWrapStyleWord (true);
		setEditable(false);
		setFont( (Font)UIManager.get("Label.font") );
		setEnabled(true);
		setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
	}

	//----------------------------------------------------------------------------------------
	public TextAreaNoFocus (String text) {
		this();
		setText(text);
	}

	//----------------------------------------------------------------------------------------
	public TextAreaNoFocus (String text, int rows, int columns) {
		super(text, rows, columns);
		setLineWrap(true);
		setWrapStyleWord (true);
		setEditable(false);
		setFont( (Font)UIManager.get("Label.font") );
		setEnabled(true);
		setDisabledTextColor(UIManager.getColor("TextPane.foreground"));
		setText(text);
	}

	//----------------------------------------------------------------------------------------
	public TextAreaNoFocus (Color bkColor, String text) {
		this(text);
		setBackground(bkColor);
	}

	//----------------------------------------------------------------------------------------
	public TextAreaNoFocus (Color bkColor) {
		this();
		setBackground(bkColor);
	}

	//----------------------------------------------------------------------------------------
	public TextAreaNoFocus (Color bkColor, String text, int rows, int columns) {
		this(text, rows, columns);
		setBackground(bkColor);
	}

	//----------------------------------------------------------------------------------------
	/**
	 * Override isManagingFocus so that this TextAreaNoFocus will only
	 * claim its bounds to render text and will not claim the keyboard focus
	 * when clicked or traversed.
     * @return false
	 */
	public boolean isManagingFocus()	{
	    return(false);
	}

	//--------------------------------------------------------------------------------------------
	/**
	 * Override isFocusTraversable so that this TextAreaNoFocus will only claim its
	 * bounds to render text and will not claim the keyboard focus when clicked
	 * or traversed.
	 * @return Always false, text field should not be traversable.
	 */
	public boolean isFocusTraversable() {
		return false;
	}

	//----------------------------------------------------------------------------------------
	/**
	 * Sets the bounds of the text area based on the text contained and the
	 * width specified.
	 * 
	 * @param maxPixelWidth This TextArea will be resized to be no wider than
	 * this number of pixels.
	 */
	public void setBoundsWithWrap (int maxPixelWidth) {
		FontMetrics fm = getFontMetrics(getFont());
		int currRow = 0;
		// Start it at 1 since at least 1 row must be displayed
		int rowCount = 1;
		String [] lines;
		Rectangle bounds = getBounds();
		String text = getText();

		lines = text.split("\n");
		for (int i=0; i<lines.length; i++) {
			String [] words = lines[i].split(" ");
			if (i != 0) {
				rowCount++;
				currRow = 0;
			}
			for (int z=0; z<words.length; z++) {
				int wordWidth = fm.stringWidth(words[z]);
				// If the current word + current row width are wider
				// than the allowable number of pixels
				if ( (currRow += wordWidth+1) >= maxPixelWidth ) {
					// Make sure the word gets carried to the next row
					currRow = wordWidth;
					rowCount++;
				}
			}
		}
		bounds.height = fm.getHeight()*rowCount;
		bounds.width = maxPixelWidth;
		this.setBounds(bounds);
	}
}
