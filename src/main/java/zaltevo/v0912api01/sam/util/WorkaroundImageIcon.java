package zaltevo.v0912api01.sam.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The WorkaroundImageIcon class loads its image synchronously through the
 * shared media tracker and keeps the resulting size and load status itself.
 */
public class WorkaroundImageIcon extends ImageIcon 
{
    //-- Shared tracker ID, advanced after each load
    protected static int m_ImageID = 0;
       
    //-- Attributes 
    protected int m_Width, m_Height;
    protected transient int m_LoadStatus;

    /**
     * Format: (Description String = filename)
     */
    public WorkaroundImageIcon(String filename, String description)
    {
        super(filename, description);
    }
    public WorkaroundImageIcon(String filename)
    {
        super(filename, filename);
    }

    /**
     * Format: (Description String = (URL as External From String))
     */
    public WorkaroundImageIcon(URL location, String description)
    {
        super(location, description);
    }
    public WorkaroundImageIcon(URL location)
    {
        super(location, location.toExternalForm());
    }
    
    public WorkaroundImageIcon(Image image, String description)
    {
        super(image, description);
    }
    public WorkaroundImageIcon(Image image)
    {
        super(image);
    }

    public WorkaroundImageIcon(byte[] imageData, String description)
    {
        super(imageData, description);
    }
    public WorkaroundImageIcon(byte[] imageData)
    {
        super(imageData);
    }

    public WorkaroundImageIcon()
    {
        super();
    }

    /**
    *  Loads the image synchronously so we can get the width and height
    *
    *  @param image  the source Image
    */
    protected void loadImage(Image image) 
    {
        synchronized(tracker) 
        {
            tracker.addImage(image, m_ImageID);
            try 
            {
                tracker.waitForID(m_ImageID, 0);
            }
            catch (InterruptedException e) 
            {
                System.out.println("INTERRUPTED while loading Image");
            }
            m_LoadStatus = tracker.statusID(m_ImageID, false);
            tracker.removeImage(image,m_ImageID);

            m_Width = image.getWidth(getImageObserver());
            m_Height = image.getHeight(getImageObserver());

            m_ImageID++;

            if(m_ImageID == Integer.MAX_VALUE)
                m_ImageID = 0;
        }
    }

    /**
     *  Returns the width of the image.
     *
     *  @return an int representing the width
     */
    public int getIconWidth() 
    {
        return m_Width;
    }

    /**
     *  Returns the height of the image.
     *
     *  @return an int representing the height
     */
    public int getIconHeight() 
    {
        return m_Height;
    }

    /** 
     * 
     * Returns the status of the image loading operation 
     */

    public int getImageLoadStatus()
    {
        return m_LoadStatus;
    }
}
