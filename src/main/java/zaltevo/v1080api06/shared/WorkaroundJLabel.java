package zaltevo.v1080api06.shared;

import zaltevo.v1080api06.sam.util.WorkaroundImageIcon;

import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A JLabel that creates its disabled icon from a gray-filtered copy of
 * the enabled image icon.
 *
 */
public class WorkaroundJLabel extends JLabel {

    /**
     * Creates a WorkaroundJLabel instance with the specified text, image, and
     * horizontal alignment. The label is centered vertically in its display
     * area. The text is on the trailing edge of the image.
     *
     * @param text The text to be displayed by the label.
     * @param icon The image to be displayed by the label.
     * @param horizontalAlignment One of the following
     * constants defined in SwingConstants: LEFT, CENTER,RIGHT,
     * LEADING or TRAILING.
     */
    public WorkaroundJLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        if (icon != null && icon instanceof ImageIcon) {
            Image disabledImage =
              GrayFilter.createDisabledImage(((ImageIcon)icon).getImage());
            setDisabledIcon(new WorkaroundImageIcon(disabledImage));
        }
    }

    /**
     * Creates a WorkaroundJLabel instance with the specified text and horizontal
     * alignment. The label is centered vertically in its display area.
     *
     * @param text The text to be displayed by the label.
     * @param horizontalAlignment One of the following constants
     * defined in SwingConstants: LEFT, CENTER,RIGHT, LEADING or TRAILING.
     */
    public WorkaroundJLabel(String text, int horizontalAlignment) {
        this(text, null, horizontalAlignment);
    }

    /**
     * Creates a WorkaroundJLabel instance with the specified text. The label is
     * centered vertically in its display area. The text is on the trailing edge
     * of the image.
     *
     * @param text The text to be displayed by the label.
     */
    public WorkaroundJLabel(String text) {
        this(text, null, LEADING);
    }

    /**
     * Creates a WorkaroundJLabel instance with the specified image and horizontal
     * alignment. The label is centered vertically in its display area.
     *
     * @param image The image to be displayed by the label.
     * @param horizontalAlignment One of the following
     * constants defined in SwingConstants: LEFT, CENTER,
     * RIGHT, LEADING or TRAILING.
    */
    public WorkaroundJLabel(Icon image, int horizontalAlignment) {
        this(null, image, horizontalAlignment);
    }

    /**
     * Creates a WorkaroundJLabel instance with the specified image. The label is
     * centered vertically and horizontally in its display area.
     *
     * @param image The image to be displayed by the label.
     */
    public WorkaroundJLabel(Icon image) {
        this(null, image, CENTER);
    }

    /**
     * Creates a WorkaroundJLabel instance with initially no label, or image. The
     * label is centered vertically but not horizontally in its display area.
     * The text is on the trailing edge of the image.
     */
    public WorkaroundJLabel() {
       this("", null, LEADING);
    }

}
