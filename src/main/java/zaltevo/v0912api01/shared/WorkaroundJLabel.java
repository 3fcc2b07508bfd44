package zaltevo.v0912api01.shared;

import zaltevo.v0912api01.sam.util.WorkaroundImageIcon;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public  class WorkaroundJLabel extends JLabel
{
    public WorkaroundJLabel(String text, Icon icon, int horizontalAlignment)
    {
        super(text, icon, horizontalAlignment);

        //explicit disable icon built with GrayFilter
        if (icon != null && icon instanceof ImageIcon){
            Image image = ((ImageIcon)icon).getImage();
            Image newImage = GrayFilter.createDisabledImage(image);

            setDisabledIcon(new WorkaroundImageIcon(newImage));
        }
    }

    /**
     * Creates a JLabel instance with the specified text
     * and horizontal alignment.
     *
     * @param text  The text to be displayed by the label.
     */
    public WorkaroundJLabel(String text, int horizontalAlignment)
    {
        this(text, null, horizontalAlignment);
    }

    /**
     * Creates a JLabel instance with the specified text.
     * The label is aligned against the leading edge of its display area,
     * and centered vertically.
     *
     * @param text  The text to be displayed by the label.
     */
    public WorkaroundJLabel(String text)
    {
        this(text, null, JLabel.LEADING);
    }

    /**
     * Creates a JLabel instance with the specified image
     * and horizontal alignment.
     *
     * @param image The image to be displayed by the label.
     */
    public WorkaroundJLabel(Icon image, int horizontalAlignment)
    {
        this(null, image, horizontalAlignment);
    }

    /**
     * Creates a JLabel instance with the specified image.
     * The label is centered vertically and horizontally
     * in its display area.
     *
     * @param image  The image to be displayed by the label.
     */
    public WorkaroundJLabel(Icon image)
    {
        this(null, image, JLabel.CENTER);
    }

    /**
     * Creates a JLabel instance with no image and with
     * an empty string for the title.
     * The label is aligned against the leading edge of its display area.
     *
     */
    public WorkaroundJLabel()
    {
        this("", null, JLabel.LEADING);
    }

}
