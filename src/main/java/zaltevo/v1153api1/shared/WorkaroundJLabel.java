package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.sam.util.WorkaroundImageIcon;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A JLabel extension that supplies a greyed disabled icon for image icons.
 */
public class WorkaroundJLabel extends JLabel
{
    /**
     * Create a WorkaroundJLabel.
     */
    public WorkaroundJLabel()
    {
        this("", null, LEADING);
    }
    
    /**
     * Create a WorkaroundJLabel with icon.
     * @param image The icon.
     */
    public WorkaroundJLabel(Icon image)
    {
        this(null, image, CENTER);
    }
    
    /**
     * Create a WorkaroundJLabel with text.
     * @param text The text.
     */
    public WorkaroundJLabel(String text)
    {
        this(text, null, LEADING);
    }
    
    /**
     * Create a WorkaroundJLabel with text and alignment.
     * @param text The text.
     * @param horizontalAlignment Alignment of text.
     */
    public WorkaroundJLabel(String text, int horizontalAlignment)
    {
        this(text, null, horizontalAlignment);
    }
    
    /**
     * Create a WorkaroundJLabel with icon alignment.
     * @param image The icon.
     * @param horizontalAlignment Alignment of the icon.
     */
    public WorkaroundJLabel(Icon image, int horizontalAlignment)
    {
        this(null, image, horizontalAlignment);
    }
    
    /**
     * Create a WorkaroundJLabel with text, icon and alignment.
     * @param text The text.
     * @param icon The icon.
     * @param horizontalAlignment Alignment of the icon and text.
     */
    public WorkaroundJLabel(String text, Icon icon, int horizontalAlignment)
    {
        super(text, icon, horizontalAlignment);
        
        if (icon != null && icon instanceof ImageIcon)
        {
            // Build the disabled icon from a greyed copy of the image.
            Image image = GrayFilter.createDisabledImage(((ImageIcon)icon).getImage());
            setDisabledIcon(new WorkaroundImageIcon(image));            
        }
    }
}
