/*
 * Builds a new ARGB icon by drawing overlay icons first and then a base icon behind them, so the
 * overlays appear on top. renderImages centres plain overlays on a canvas as large as the largest
 * icon. The public renderComposite keeps the base size instead and places each IconWrapper at an
 * IconLocation, using IconUtil to find where the base's visible pixels begin. Both paths rely on
 * the DST_OVER composite, which lets the base be painted last yet stay underneath.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class ImageOverlayRenderer
{
    /**
     * Under DST_OVER, pixels already on the canvas stay in front, and new drawing shows only where
     * they are transparent or partly so.
     */
    private static final AlphaComposite ALPHA_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.DST_OVER);

    // prevent class instantiation
    private ImageOverlayRenderer()
    {
    }

    public static ImageIcon renderImages(final ImageIcon p_baseImage, final ImageIcon[] p_overlays)
    {
        ImageIcon result = null;
        // A null base yields null. Overlays may be null, but any array passed must hold no null
        // elements.
        if (p_baseImage != null)
        {
            // determine dimension of overlays
            Dimension l_dimension = findMaxDimension(p_baseImage, p_overlays);
            // The base is drawn at the origin, not centred, so on a larger canvas it sits at the
            // upper left.
            result = renderComposite(l_dimension, p_baseImage, p_overlays);
        }
        return result;
    }

    /**
     * The public renderComposite compares these by identity and handles all five values.
     */
    public enum IconLocation
    {
        UPPER_LEFT,
        UPPER_RIGHT,
        CENTER,
        LOWER_LEFT,
        LOWER_RIGHT
    }

    public static ImageIcon renderComposite(final ImageIcon p_baseImage, final IconWrapper[] p_overlays)
    {
        // These are declared outside the loop. An overlay whose location matches no branch, such
        // as a null location, is therefore drawn at the previous overlay's position, or at 0,0 if
        // it is first.
        int aX = 0;
        int aY = 0;
        BufferedImage aImage = new BufferedImage(
            p_baseImage.getIconWidth(),
            p_baseImage.getIconHeight(),
            BufferedImage.TYPE_INT_ARGB);
        // draw the overlay images, if any

        Graphics2D aTool = aImage.createGraphics();

        if (p_overlays != null)
        {
            for (IconWrapper l_Overlay : p_overlays)
            {
                Image image;
                ImageObserver observer = null;

                // Null wrappers are skipped, but a wrapper's icon must be non-null.
                if (l_Overlay != null)
                {
                    image = l_Overlay.getIcon().getImage();
                    observer = l_Overlay.getIcon().getImageObserver();
                    if (l_Overlay.getIconLocation() == IconLocation.UPPER_LEFT)
                    {
                        try
                        {
                            // Places the overlay two pixels right of where the base's top row
                            // becomes visible; if interrupted, x falls back to 2.
                            aX = IconUtil.getUpperLeftBoundary(p_baseImage) + 2;
                        }
                        catch (InterruptedException p_error)
                        {
                            aX = 2;
                            Trace.getComponent(79).printStackTrace(Level.WARNING, p_error);
                        }
                        aY = 0;
                    }
                    else if (l_Overlay.getIconLocation() == IconLocation.UPPER_RIGHT)
                    {
                        try
                        {
                            // Aligns the overlay's right edge with the rightmost visible column of
                            // the base's top row.
                            aX = IconUtil.getUpperRightBoundary(p_baseImage) - l_Overlay.getIcon().getIconWidth();
                        }
                        catch (InterruptedException p_error)
                        {
                            aX = 2;
                            Trace.getComponent(79).printStackTrace(Level.WARNING, p_error);
                        }
                        aY = 0;
                    }
                    else if (l_Overlay.getIconLocation() == IconLocation.LOWER_LEFT)
                    {
                        aX = IconUtil.getLowerLeftPixelLocation(p_baseImage, l_Overlay.getIcon()) + 2;
                        // Bottom-aligned with a three-pixel margin: a base 16 tall and an overlay
                        // 8 tall give y = 16 - 8 - 1 - 2 = 5.
                        aY = p_baseImage.getIconHeight() - l_Overlay.getIcon().getIconHeight() - 1 - 2;
                    }
                    else if (l_Overlay.getIconLocation() == IconLocation.LOWER_RIGHT)
                    {
                        aX = IconUtil.getLowerRightPixelLocation(p_baseImage, l_Overlay.getIcon()) - 2;
                        aY = p_baseImage.getIconHeight() - l_Overlay.getIcon().getIconHeight() - 1 - 2;
                    }
                    else if (l_Overlay.getIconLocation() == IconLocation.CENTER)
                    {
                        // Example: a base 16 wide and an overlay 8 wide give 8 - (4 - 1) = 5, one
                        // pixel right of exact centring.
                        aX = (p_baseImage.getIconWidth() / 2) - ((l_Overlay.getIcon().getIconWidth() / 2) - 1);
                        aY = (p_baseImage.getIconHeight() / 2) - ((l_Overlay.getIcon().getIconHeight() / 2) - 1);
                    }

                    aTool.drawImage(image, aX, aY, observer);
                }

            }
        }

        // This must follow the overlays: had it been set before them, every overlay would land
        // behind the base.
        aTool.setComposite(ALPHA_COMPOSITE);
        // draw the transparent 'masking' image
        Image l_startImage = p_baseImage.getImage();
        ImageObserver l_obs = p_baseImage.getImageObserver();
        // The current transform, the identity on a fresh image, draws the base unscaled at 0,0.
        aTool.drawImage(l_startImage, aTool.getTransform(), l_obs);
        // release resources
        aTool.dispose();

        // return the new image
        ImageIcon aIcon = new ImageIcon(aImage);
        return aIcon;
    }

    private static ImageIcon renderComposite(final Dimension p_contentDim, final ImageIcon p_baseImage,
        final ImageIcon[] p_overlays)
    {
        BufferedImage l_image = new BufferedImage(
            (int) p_contentDim.getWidth(),
            (int) p_contentDim.getHeight(),
            BufferedImage.TYPE_INT_ARGB);

        // draw the overlay images, if any
        Graphics2D l_g2d = l_image.createGraphics();

        if (p_overlays != null)
        {
            // Centres each overlay on the canvas: a 20-wide canvas and a 16-wide overlay give x =
            // 10 - 8 = 2.
            for (int index = 0; index < p_overlays.length; index++)
            {
                // calculate center position of image to draw
                int l_imageX = ((int) p_contentDim.getWidth()) / 2 - p_overlays[index].getIconWidth() / 2;
                int l_imageY = ((int) p_contentDim.getHeight()) / 2 - p_overlays[index].getIconHeight() / 2;
                l_g2d.drawImage(p_overlays[index].getImage(), l_imageX, l_imageY, p_overlays[index]
                    .getImageObserver());
            }
        }

        l_g2d.setComposite(ALPHA_COMPOSITE);
        // draw the transparent 'masking' image
        Image l_startImage = p_baseImage.getImage();
        ImageObserver l_obs = p_baseImage.getImageObserver();
        l_g2d.drawImage(l_startImage, l_g2d.getTransform(), l_obs);

        return l_image == null ? null : new ImageIcon(l_image);
    }

    private static Dimension findMaxDimension(final ImageIcon p_baseImage, final ImageIcon[] p_overlays)
    {
        int maxHeight = 0;
        int maxWidth = 0;

        // Starts from the base size and grows each axis separately: a 16x16 base with a 20x12
        // overlay gives 20x16.
        maxWidth = p_baseImage.getIconWidth();
        maxHeight = p_baseImage.getIconHeight();

        if (p_overlays != null)
        {
            for (int index = 0; index < p_overlays.length; index++)
            {
                // set dimension to match the overlay icon (if bigger)
                maxWidth = Math.max(p_overlays[index].getIconWidth(), maxWidth);
                maxHeight = Math.max(p_overlays[index].getIconHeight(), maxHeight);
            }
        }

        return new Dimension(maxWidth, maxHeight);
    }

    /**
     * Pairs an icon with the location where the public renderComposite places it; both are fixed
     * at construction.
     */
    public static class IconWrapper
    {

        private ImageIcon mi_Icon;
        private IconLocation mi_IconLocation;

        public IconWrapper(final ImageIcon p_Icon, final IconLocation p_IconLocation)
        {
            mi_Icon = p_Icon;
            mi_IconLocation = p_IconLocation;
        }

        public ImageIcon getIcon()
        {
            return mi_Icon;
        }

        public IconLocation getIconLocation()
        {
            return mi_IconLocation;
        }
    }
}
