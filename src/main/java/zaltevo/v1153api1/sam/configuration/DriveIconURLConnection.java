package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Connection for drive-icon URLs.  The URL file part names a drive icon cached by
 * DriveIconFactory; the icon is served as PNG data.
 **/
public class DriveIconURLConnection extends URLConnection
{
    // Protocol identifier for URL content types.
    public static final String URL_CONTENT_TYPE = "image/png";

    // Bytes that constitute the ImageIcon.
    private byte[] m_ImageData;

    public static final String IMAGEIO_FORMAT = "png";

    protected
    DriveIconURLConnection(URL url)
    {
        super(url);

        m_ImageData = imageIconToData(DriveIconFactory.getFactory(null).getImageFromCache(getIconName(url)));
    } // DriveIconURLConnection()

    @Override
    public void connect() throws IOException
    {
        // no op on connect() even though abstract
    } // connect()

    // Return an input stream describing the ImageIcon.
    @Override
    public InputStream getInputStream()
    {
        return new java.io.ByteArrayInputStream(m_ImageData);
    } // getInputStream()

    // Return a MIME type for the ImageIcon.
    @Override
    public String getContentType()
    {
        return URL_CONTENT_TYPE;
    } // getContentType()

    // Extract the icon key from the URL.
    private String getIconName(URL url)
    {
        // The URL file part is the icon key, possibly with a leading slash.
        String iconName = url.getFile();
        if (iconName.charAt(0) == '/')
            iconName = iconName.substring(1);

        return iconName;
    }

    private byte[] imageIconToData(ImageIcon sourceIcon)
    {
        // Create a buffered image whose dimensions match the icon.  The
        // type is chosen to have 32-bit ARGB pixel arrangement.
        //
        BufferedImage bufferedImage =
            new BufferedImage(sourceIcon.getIconWidth(),
                              sourceIcon.getIconHeight(),
                              BufferedImage.TYPE_INT_ARGB);

        // Draw the icon into the image.
        Graphics2D imageGraphics = bufferedImage.createGraphics();
        imageGraphics.drawImage(sourceIcon.getImage(), 0, 0, null);

        // Write the image to the binary stream.
        ByteArrayOutputStream imageByteStream = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(bufferedImage, IMAGEIO_FORMAT, imageByteStream);
        }
        catch (java.io.IOException excep)
        {
            Trace.println(79, "DriveIconURLConnection - Image IO Exception, " + excep.getMessage());
        }

        return imageByteStream.toByteArray();
    }
} // class DriveIconURLConnection
