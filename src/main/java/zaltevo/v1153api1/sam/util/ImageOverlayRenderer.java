/*
 * Builds a new ARGB icon by painting decoration icons onto a blank buffer and then painting a base
 * icon under a DST_OVER composite, so the base fills only the pixels the decorations left
 * transparent and appears behind them. renderImages sizes the buffer to the largest width and
 * largest height among the icons and centers each decoration. The public renderComposite keeps the
 * base icon's size and places each wrapped decoration at a corner or the center, taking corner
 * positions from IconUtil boundary lookups.
 */
package zaltevo.v1153api1.sam.util;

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
     * DST_OVER keeps pixels already in the buffer in front, so anything drawn after this composite
     * is set shows only through transparent areas; both render methods rely on drawing the
     * decorations first.
     */
    private static final AlphaComposite ALPHA_COMPOSITE =
            AlphaComposite.getInstance(AlphaComposite.DST_OVER);

    private ImageOverlayRenderer()
    {
        // Don't allow external instantiations
    }

    /**
     * Returns null for a null base without looking at the decorations; otherwise findMaxDimension
     * sizes the buffer first, so a decoration larger than the base enlarges the result.
     */
    public static ImageIcon renderImages(ImageIcon baseIcon, ImageIcon []decorations)
    {
        ImageIcon newIcon = null;
        if (baseIcon == null)
            return null;
        Dimension dimension = findMaxDimension(baseIcon, decorations);
        newIcon = renderComposite(dimension, baseIcon, decorations);
        return newIcon;
    }

    /**
     * The buffer matches the base icon's size, so any part of a decoration placed outside it is
     * clipped. Null entries are skipped; a wrapper whose location matches no branch, such as a
     * null location, is drawn at the position computed for the previous decoration, or at 0,0 when
     * it comes first.
     */
    public static ImageIcon renderComposite(ImageIcon baseIcon, IconWrapper []decorations)
    {
        // define location variables so they can be initialized once, above if/else
        // statement
        int rectx = 0;
        int recty = 0;
        BufferedImage buffImg =
                new BufferedImage(baseIcon.getIconWidth(),
                        baseIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphicsBufferedImage = buffImg.createGraphics();
        if (decorations != null)
        {
            for (IconWrapper strategicIconData : decorations)
            {
                if (strategicIconData != null)
                {
                    ImageIcon icon = strategicIconData.getIcon();
                    ImageObserver iconImageObserver =
                            strategicIconData.getIcon().getImageObserver();
                    // Don't let the image extend beyond the upper left edge of the base
                    // image (Plus 2 so that there is a little space for aesthetics)
                    if (strategicIconData.getIconLocation() == IconLocation.UPPER_LEFT)
                    {
                        try
                        {
                            // If the boundary lookup is interrupted, the decoration falls back to
                            // x=2 and the exception is logged as a warning rather than rethrown.
                            rectx = 2 + IconUtil.getUpperLeftBoundary(baseIcon);
                        }
                        catch (InterruptedException e)
                        {
                            rectx = 2;
                            Trace.getComponent(79)
                                    .printStackTrace(Level.WARNING, e);
                        }
                        recty = 0;
                    }
                    else if (strategicIconData.getIconLocation() == IconLocation.UPPER_RIGHT)
                    {
                        try
                        {
                            // Puts the decoration's right edge on the base's upper-right boundary;
                            // if interrupted, it falls back to the left side at x=2.
                            rectx = IconUtil.getUpperRightBoundary(baseIcon) -
                                    strategicIconData.getIcon().getIconWidth();
                        }
                        catch (InterruptedException e)
                        {
                            rectx = 2;
                            Trace.getComponent(79)
                                    .printStackTrace(Level.WARNING, e);
                        }
                        recty = 0;
                    }
                    else if (strategicIconData.getIconLocation() == IconLocation.LOWER_LEFT)
                    {
                        rectx = 2 + IconUtil.getLowerLeftPixelLocation(baseIcon,
                                strategicIconData.getIcon());
                        // Leaves a 2-pixel gap above the bottom row: a 16-pixel base with an
                        // 8-pixel decoration gives 16 - 1 - 8 - 2 = 5.
                        recty = baseIcon.getIconHeight() - 1 -
                                strategicIconData.getIcon().getIconHeight() - 2;
                    }
                    else if (strategicIconData.getIconLocation() == IconLocation.LOWER_RIGHT)
                    {
                        rectx = IconUtil.getLowerRightPixelLocation(baseIcon,
                                strategicIconData.getIcon()) - 2;
                        recty =  baseIcon.getIconHeight() - 1 -
                                strategicIconData.getIcon().getIconHeight() - 2;
                    }
                    else if (strategicIconData.getIconLocation() == IconLocation.CENTER)
                    {
                        // Subtracting one less than half the decoration's size moves it one pixel
                        // right and down from an exact center: a base of 16 and a decoration of 8
                        // give 8 - (4 - 1) = 5.
                        rectx = baseIcon.getIconWidth() / 2 -
                                (strategicIconData.getIcon().getIconWidth() / 2 - 1);
                        recty =
                                baseIcon.getIconHeight() / 2 -
                                        (strategicIconData.getIcon().getIconHeight() / 2 - 1);
                    }
                    graphicsBufferedImage.drawImage(icon.getImage(), rectx, recty, iconImageObserver);
                }
            }
        }
        // Set only after every decoration is drawn; setting it earlier would put each later
        // decoration behind the earlier ones.
        graphicsBufferedImage.setComposite(ALPHA_COMPOSITE);
        Image iconImage = baseIcon.getImage();
        ImageObserver iconImageObserver = baseIcon.getImageObserver();
        // Drawing with the current transform puts the base at the buffer origin, with no offset
        // computed for it.
        graphicsBufferedImage.drawImage(iconImage, graphicsBufferedImage.getTransform(),
                iconImageObserver);
        graphicsBufferedImage.dispose();
        return new ImageIcon(buffImg);
    }


    /**
     * Draws the images described by the params in the center of the resulting BufferedImage
     *
     * @param dimension The size of the resulting image
     * @param baseIcon The icon drawn behind the decorations
     * @param decorations The icons drawn in front of the base icon
     * @return The render
     */
    private static ImageIcon renderComposite(Dimension dimension, ImageIcon baseIcon,
                                             ImageIcon []decorations)
    {
        BufferedImage buffImg =
                new BufferedImage((int)dimension.getWidth(), (int)dimension.getHeight(),
                        BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphicsBufferedImage = buffImg.createGraphics();
        if (decorations != null)
        {
            for (int i = 0; i < decorations.length; i++)
            {
                // Integer halves center each decoration in the buffer: a width of 20 and a
                // decoration 12 wide give 10 - 6 = 4.
                int rectx = (int)dimension.getWidth() / 2 - decorations[i].getIconWidth() / 2;
                int recty = (int)dimension.getHeight() / 2 - decorations[i].getIconHeight() / 2;
                Image iconImage = decorations[i].getImage();
                ImageObserver iconImageObserver = decorations[i].getImageObserver();
                graphicsBufferedImage.drawImage(iconImage, rectx, recty, iconImageObserver);
            }
        }
        // The base is drawn last under DST_OVER and at the origin, so when a decoration is larger
        // than the base, the base sits in the top-left corner behind it.
        graphicsBufferedImage.setComposite(ALPHA_COMPOSITE);
        Image iconImage = baseIcon.getImage();
        ImageObserver iconImageObserver = baseIcon.getImageObserver();
        graphicsBufferedImage.drawImage(iconImage, graphicsBufferedImage.getTransform(),
                iconImageObserver);
        if (buffImg == null)
            return null;
        return new ImageIcon(buffImg);
    }

    /**
     * Width and height are maximized separately: a 16x16 base with 20x10 and 12x24 decorations
     * gives 20x24. A null or empty array gives the base size.
     */
    private static Dimension findMaxDimension(ImageIcon baseIcon, ImageIcon []decorations)
    {
        int width = 0;
        int height = 0;
        width = baseIcon.getIconWidth();
        height = baseIcon.getIconHeight();
        if (decorations != null)
        {
            for (int i = 0; i < decorations.length; i++)
            {
                width = Math.max(decorations[i].getIconWidth(), width);
                height = Math.max(decorations[i].getIconHeight(), height);
            }
        }
        return new Dimension(width, height);
    }

    public enum IconLocation
    {
        UPPER_LEFT, UPPER_RIGHT,
        CENTER,
        LOWER_LEFT, LOWER_RIGHT
    }


    /**
     * Information about a basic icon including it's icon and it's preferred
     * location on the tree node
     */
    public static class IconWrapper
    {
        private ImageIcon mi_Icon;
        private IconLocation mi_IconLocation;

        /**
         * Both values are stored as given, without checks.
         */
        public IconWrapper(ImageIcon icon, IconLocation location)
        {
            mi_Icon = icon;
            mi_IconLocation = location;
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
