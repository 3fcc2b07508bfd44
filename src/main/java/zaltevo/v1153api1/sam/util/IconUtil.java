package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;

import java.awt.image.PixelGrabber;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class IconUtil
{
    private IconUtil()
    {
        // Don't allow external instantiation
    }

    /**
     * Returns the x position of the first non-transparent pixel on the first row
     *
     * @throws java.lang.InterruptedException
     */
    public static int getUpperLeftBoundary(ImageIcon icon) throws InterruptedException
    {
        int []pixels = getRowPixels(icon, 0);
        return getLeftmostPixelInRow(pixels);
    }

    /**
     * Returns the x position of the first non-transparent pixel on the last row
     * @param icon an ImageIcon to test
     * @throws java.lang.InterruptedException
     */
    public static int getLowerLeftBoundary(ImageIcon icon) throws InterruptedException
    {
        int []pixels = getRowPixels(icon, icon.getIconHeight() - 1);
        return getLeftmostPixelInRow(pixels);
    }

    /**
     * Returns the x position of the first non-transparent from the right,
     * moving left, on the first row
     * @throws java.lang.InterruptedException
     */
    public static int getUpperRightBoundary(ImageIcon icon) throws InterruptedException
    {
        int []pixels = getRowPixels(icon, 0);
        return getRightmostPixelInRow(pixels);
    }

    /**
     * Returns the x position of the first non-transparent from the right,
     * moving left, on the last row
     *
     * @throws java.lang.InterruptedException
     */
    public static int getLowerRightBoundary(ImageIcon icon) throws InterruptedException
    {
        int []pixels = getRowPixels(icon, icon.getIconHeight() - 1);
        return getRightmostPixelInRow(pixels);
    }


    /**
     * Returns the x position of the leftmost non-transparent pixel of baseIcon
     * behind overlayIcon
     * @param baseIcon The image behind the image compared to
     * @param overlayIcon The image in front of the image compared from
     */
    public static int getLowerLeftPixelLocation(ImageIcon baseIcon, ImageIcon overlayIcon)
    {
        int []basePixels = null;
        int []overlayPixels = null;
        // Start the lower left boundary at the far left so that it only needs
        // to be moved right if more of the base icon is transparent than the
        // overlay icon at the lower left of the images
        int lowerLeftBoundary = 0;
        try
        {
            basePixels = getImagePixels(baseIcon);
            overlayPixels = getImagePixels(overlayIcon);
        }
        catch (InterruptedException e)
        {
            Trace.printStackTrace(105, Level.INFO, e);
            return 0;
        }
        int numRows = overlayIcon.getIconHeight();
        int rowLength = overlayIcon.getIconWidth();
        int baseIconNumRows = baseIcon.getIconHeight();
        int baseIconRowLength = baseIcon.getIconWidth();

        int []baseRow = new int[rowLength];
        int []overlayRow = new int[rowLength];

        int baseIconLeftmostPixel = lowerLeftBoundary;
        for (int i = 0; i < numRows; i++)
        {
            int baseRowIndex = (baseIconNumRows - i) * baseIconRowLength -
                    baseIconRowLength;
            int overlayIconIndex = (numRows - i) * rowLength - rowLength;
            for (int j = 0; j < rowLength - 1; j++)
            {
                baseRow[j] = basePixels[baseRowIndex + j];
                overlayRow[j] = overlayPixels[overlayIconIndex + j];
            }
            // Keep the most restrictive limit
            int tmpBaseIconLeftmostPixel = getLeftmostPixelInRow(baseRow);
            int overlayIconLeftmostPixel = getLeftmostPixelInRow(overlayRow);
            if (tmpBaseIconLeftmostPixel > baseIconLeftmostPixel)
                baseIconLeftmostPixel = tmpBaseIconLeftmostPixel;
            // See if the base icon row has any non-transparent pixels left of the
            // overlay icon row
            if (baseIconLeftmostPixel > overlayIconLeftmostPixel)
                lowerLeftBoundary = baseIconLeftmostPixel;
        }
        return lowerLeftBoundary;
    }


    /**
     * Returns the x position at which overlayIcon can be placed at the lower right
     * of the non-transparent part of baseIcon
     */
    public static int getLowerRightPixelLocation(ImageIcon baseIcon, ImageIcon overlayIcon)
    {
        int []basePixels = null;
        int []overlayPixels = null;
        // Make the lower right boundary of the image as far right as possible so that
        // it only needs to be made left (or unchanged) if more of the base icon
        // is transparent than the overlay icon at the lower right of the images
        int lowerRightBoundary = baseIcon.getIconWidth() - 1;
        try
        {
            basePixels = getImagePixels(baseIcon);
            overlayPixels = getImagePixels(overlayIcon);
        }
        catch (InterruptedException e)
        {
            Trace.printStackTrace(105, Level.INFO, e);
            return 0;
        }
        int numRows = overlayIcon.getIconHeight();
        int rowLength = overlayIcon.getIconWidth();
        int baseIconNumRows = baseIcon.getIconHeight();
        int baseIconRowLength = baseIcon.getIconWidth();

        int []baseRow = new int[rowLength];
        int []overlayRow = new int[rowLength];

        int baseIconLeftmostPixel = lowerRightBoundary;
        for (int i = 0; i < numRows; i++)
        {
            int baseRowIndex = (baseIconNumRows - i) * baseIconRowLength -
                    1;
            int overlayIconIndex = (numRows - i) * rowLength - rowLength;
            for (int j = 0; j < rowLength; j++)
            {
                baseRow[j] = basePixels[baseRowIndex - rowLength + 1 + j];
                overlayRow[j] = overlayPixels[overlayIconIndex + j];
            }
            // Keep the most restrictive limit
            int tmpBaseLeftmostPixel =
                    baseIconRowLength - (baseRow.length - getRightmostPixelInRow(baseRow));
            int overlayIconLeftmostPixel =
                    baseIconRowLength - (baseRow.length - getRightmostPixelInRow(overlayRow));
            if (tmpBaseLeftmostPixel < baseIconLeftmostPixel)
                baseIconLeftmostPixel = tmpBaseLeftmostPixel;
            // See if the base icon row has any non-transparent pixels left of the
            // overlay icon row
            if (baseIconLeftmostPixel <= overlayIconLeftmostPixel)
                lowerRightBoundary = baseIconLeftmostPixel;
        }
        // Since the boundary is defined by the column of the clear portion of
        // the base icon, the icon corner is located this number of pixels,
        // plus space for the icon, left of this boundary.
        return lowerRightBoundary - rowLength;
    }



    public static int[] getImagePixels(ImageIcon icon) throws InterruptedException
    {
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        int []pixels = new int[width * height];
        PixelGrabber pixelGrabber =
                new PixelGrabber(icon.getImage(), 0, 0, width, height, pixels, 0,
                        width);
        pixelGrabber.grabPixels();
        return pixels;
    }

    /**
     * Returns the x position of the leftmost non-transparent pixel of the row
     */
    public static int getLeftmostPixelInRow(int []rowPixels)
    {
        int leftmostNonTransparentPixel = 0;
        for (int i = 0; i < rowPixels.length - 1; i++)
        {
            int alphaLevel = (rowPixels[i] >> 24) & 0xff;
            if (alphaLevel != 0)
            {
                leftmostNonTransparentPixel = i;
                break;
            }
        }
        return leftmostNonTransparentPixel;
    }

    /**
     * Returns the x position of the first non-transparent pixel of the row,
     * starting from the right
     * moving left
     */
    public static int getRightmostPixelInRow(int []rowPixels)
    {
        int rightmostNonTransparentPixel = 0;
        for (int i = rowPixels.length - 1; i >= 0; i--)
        {
            int alphaLevel = (rowPixels[i] >> 24) & 0xff;
            if (alphaLevel != 0)
            {
                rightmostNonTransparentPixel = i;
                break;
            }
        }
        return rightmostNonTransparentPixel;
    }

    public static int[] getRowPixels(ImageIcon icon, int row) throws InterruptedException
    {
        int []pixels = getImagePixels(icon);
        int []rowPixels = new int[icon.getIconWidth()];
        int beginningIndexRow = row * icon.getIconWidth();
        for (int i = 0; i < icon.getIconWidth(); i++)
        {
            rowPixels[i] = pixels[beginningIndexRow + i];
        }
        return rowPixels;
    }
}
