/*
 * Finds where an icon's visible content starts and ends, so overlays can be placed against it.
 * Every method works on the int array that getImagePixels grabs from an ImageIcon. That array
 * holds one ARGB value per pixel, row by row, so pixel (x, y) sits at y * width + x. A pixel
 * counts as visible when its alpha byte is non-zero. The boundary methods fetch the top or bottom
 * row through getRowPixels and pass it to the leftmost or rightmost scanner. The two PixelLocation
 * methods walk the bottom rows of a base icon and an overlay together to find an x offset for the
 * overlay; no state is kept, and each call grabs the pixels again.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;

import java.awt.image.PixelGrabber;
import java.util.logging.Level;

import javax.swing.ImageIcon;

public class IconUtil
{
    // prevent class instantiation
    private IconUtil() {}

    /* =========================================
     * compute boundary pixel locations
     * ========================================= */

    public static int getUpperLeftBoundary(ImageIcon p_image) throws InterruptedException
    {
        // Gives the column of the first visible pixel in the top row. A row with no visible pixel
        // also gives 0, the same as a visible pixel in column 0.
        return getLeftmostPixelInRow(getRowPixels(p_image, 0));
    }

    public static int getLowerLeftBoundary(ImageIcon p_image) throws InterruptedException
    {
        // The bottom row is getIconHeight() - 1, so the icon must be at least one pixel tall.
        return getLeftmostPixelInRow(getRowPixels(p_image, p_image.getIconHeight() - 1));
    }

    public static int getUpperRightBoundary(ImageIcon p_image) throws InterruptedException
    {
        return getRightmostPixelInRow(getRowPixels(p_image, 0));
    }

    public static int getLowerRightBoundary(ImageIcon p_image) throws InterruptedException
    {
        return getRightmostPixelInRow(getRowPixels(p_image, p_image.getIconHeight() - 1));
    }

    /* ==============================================================
     * compute lower left pixel location of one image relative to another
     * ============================================================== */

    public static int getLowerLeftPixelLocation(ImageIcon p_sourceImage, ImageIcon p_overlayImage)
    {
        int[] l_sourcePixels = null;
        int[] l_overlayPixels = null;

        try
        {
            // If grabbing either icon is interrupted, the trace is logged and 0 is returned, which
            // is indistinguishable from a real offset of 0.
            l_sourcePixels = IconUtil.getImagePixels(p_sourceImage);
            l_overlayPixels = IconUtil.getImagePixels(p_overlayImage);
        }
        catch (InterruptedException p_error)
        {
            Trace.printStackTrace(105, Level.INFO, p_error);
            return 0;
        }

        int l_location = 0;
        int l_loop = 0;
        int l_overlayHeight = p_overlayImage.getIconHeight();
        int l_overlayWidth = p_overlayImage.getIconWidth();
        int l_sourceHeight = p_sourceImage.getIconHeight();
        int l_sourceWidth = p_sourceImage.getIconWidth();

        // These scratch rows are reused on every pass. Only indices 0 to overlayWidth - 2 are ever
        // written, so the last slot stays 0 (transparent).
        int[] l_sourcePixelArray = new int[l_overlayWidth];
        int[] l_overlayPixelArray = new int[l_overlayWidth];

        int l_sourceLocation = 0;
        int l_overlayLocation = 0;
        int l_maxLocation = l_location;

        int l_pixLoop = 0;
        int l_sourceOffset = 0;
        int l_overlayOffset = 0;

        // Walks upward from the bottom: pass l_loop reads source row sourceHeight - 1 - l_loop and
        // overlay row overlayHeight - 1 - l_loop, so the overlay must be no taller and no wider
        // than the source. l_maxLocation keeps the largest leftmost visible source column seen so
        // far, and l_location takes that value whenever it lies right of the overlay's leftmost
        // column. Example: source rows from the bottom start at 3 then 2 and overlay rows at 0, so
        // 3 is returned.
        for (l_loop = 0; l_loop < l_overlayHeight; l_loop++)
        {
            l_sourceOffset = (l_sourceHeight - l_loop) * l_sourceWidth - l_sourceWidth;
            l_overlayOffset = (l_overlayHeight - l_loop) * l_overlayWidth - l_overlayWidth;
            for (l_pixLoop = 0; l_pixLoop < l_overlayWidth - 1; l_pixLoop++)
            {
                l_sourcePixelArray[l_pixLoop] = l_sourcePixels[l_sourceOffset + l_pixLoop];
                l_overlayPixelArray[l_pixLoop] = l_overlayPixels[l_overlayOffset + l_pixLoop];
            }

            l_sourceLocation = getLeftmostPixelInRow(l_sourcePixelArray);
            l_overlayLocation = getLeftmostPixelInRow(l_overlayPixelArray);

            if (l_sourceLocation > l_maxLocation)
            {
                l_maxLocation = l_sourceLocation;
            }

            if (l_maxLocation > l_overlayLocation)
            {
                l_location = l_maxLocation;
            }
        }

        return l_location;
    }

    public static int getLowerRightPixelLocation(ImageIcon p_sourceImage, ImageIcon p_overlayImage)
    {

        int[] l_sourcePixels = null;
        int[] l_overlayPixels = null;

        try
        {
            l_sourcePixels = IconUtil.getImagePixels(p_sourceImage);
            l_overlayPixels = IconUtil.getImagePixels(p_overlayImage);
        }
        catch (InterruptedException p_error)
        {
            Trace.printStackTrace(105, Level.INFO, p_error);
            return 0;
        }

        int l_location = p_sourceImage.getIconWidth() - 1;
        int l_loop = 0;
        int l_overlayHeight = p_overlayImage.getIconHeight();
        int l_overlayWidth = p_overlayImage.getIconWidth();
        int l_sourceHeight = p_sourceImage.getIconHeight();
        int l_sourceWidth = p_sourceImage.getIconWidth();

        int[] l_sourcePixelArray = new int[l_overlayWidth];
        int[] l_overlayPixelArray = new int[l_overlayWidth];

        int l_sourceLocation = 0;
        int l_overlayLocation = 0;
        int l_minLocation = l_location;

        int l_pixLoop = 0;
        int l_sourceOffset = 0;
        int l_overlayOffset = 0;

        for (l_loop = 0; l_loop < l_overlayHeight; l_loop++)
        {
            // This is the index of the last pixel in source row sourceHeight - 1 - l_loop. The
            // window copied below starts overlayWidth pixels before it.
            l_sourceOffset = (l_sourceHeight - l_loop) * l_sourceWidth - 1;
            l_overlayOffset = (l_overlayHeight - l_loop) * l_overlayWidth - l_overlayWidth;
            for (l_pixLoop = 0; l_pixLoop < l_overlayWidth - 1; l_pixLoop++)
            {
                l_sourcePixelArray[l_pixLoop] = l_sourcePixels[l_sourceOffset - l_overlayWidth + l_pixLoop];
                l_overlayPixelArray[l_pixLoop] = l_overlayPixels[l_overlayOffset + l_pixLoop];
            }
            // Window index k becomes sourceWidth - overlayWidth + k, and the overlay is mapped the
            // same way. Example: source 16 wide, overlay 8 wide, source rightmost at 5 and overlay
            // at 6 give 13 and 14. The minimum drops from 15 to 13, and since 13 <= 14, l_location
            // becomes 13, so 13 - 8 = 5 is returned.
            l_sourceLocation = p_sourceImage.getIconWidth() - (l_sourcePixelArray.length - getRightmostPixelInRow(l_sourcePixelArray));
            l_overlayLocation = p_sourceImage.getIconWidth() - (l_sourcePixelArray.length - getRightmostPixelInRow(l_overlayPixelArray));

            if (l_sourceLocation < l_minLocation)
            {
                l_minLocation = l_sourceLocation;
            }

            if (l_minLocation <= l_overlayLocation)
            {
                l_location = l_minLocation;
            }
        }
        // Subtracting the overlay width turns a right-edge column into the x where the overlay's
        // left edge is drawn.
        return l_location - l_overlayWidth;
    }

    /* ==========================
     * retrieve the pixel arrays
     * ========================== */

    public static int[] getImagePixels(ImageIcon p_image) throws InterruptedException
    {
        int l_width = p_image.getIconWidth();
        int l_height = p_image.getIconHeight();
        int[] l_pixels = new int[l_width * l_height];
        PixelGrabber l_pixelGrabber = new PixelGrabber(p_image.getImage(), 0, 0, l_width, l_height, l_pixels, 0, l_width);

        // Blocks until the pixels arrive, or throws if the thread is interrupted. The scan size
        // equals the width, so rows are packed with no padding.
        l_pixelGrabber.grabPixels();

        return l_pixels;
    }

    /* =================================================
     * retrieve the left / right most pixel location
     * =================================================*/

    public static int getLeftmostPixelInRow(final int[] p_pixels)
    {
        int l_result = 0;
        // Scans indices 0 to length - 2; if nothing visible is found, the result stays 0.
        for (int loop = 0; loop < p_pixels.length - 1; loop++)
        {
            // Alpha is the top byte of an ARGB int; the shift and mask give 0 to 255.
            int l_alpha = (p_pixels[loop] >> 24) & 0xff;
            if (l_alpha != 0)
            {
                l_result = loop;
                break;
            }
        }
        return l_result;
    }

    public static int getRightmostPixelInRow(final int[] p_pixels)
    {
        int l_result = 0;
        // Scanning down from the last index makes the first hit the rightmost visible pixel. As on
        // the left side, 0 means either column 0 or no visible pixel.
        for (int loop = p_pixels.length - 1; loop >= 0; loop--)
        {
            int l_alpha = (p_pixels[loop] >> 24) & 0xff;
            if (l_alpha != 0)
            {
                l_result = loop;
                break;
            }
        }

        return l_result;
    }

    public static int[] getRowPixels(ImageIcon p_image, final int p_row) throws InterruptedException
    {
        // The whole image is grabbed on every call, and p_row must be in 0 to height - 1.
        int[] l_allPixels = getImagePixels(p_image);
        int[] l_result = new int[p_image.getIconWidth()];
        int l_offset = p_row * p_image.getIconWidth();
        for (int loop = 0; loop < p_image.getIconWidth(); loop++)
        {
            l_result[loop] = l_allPixels[l_offset + loop];
        }

        return l_result;
    }
}
