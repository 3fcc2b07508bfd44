package zaltevo.v1084api04.sam.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
  * This class extends "ImageIcon" and overrides its "loadImage".
  * Each load uses its own tracker ID, and the width, height and load status
  * are kept in this class.
  */
public class WorkaroundImageIcon extends ImageIcon
{
    // Fields (duplicated from base class)
    protected static int m_ImageID = 0;

    protected int m_Width;
    protected int m_Height;
    protected transient int m_LoadStatus;

    // Constructors
    public WorkaroundImageIcon( String filename, String description )
    {
        super( filename, description );
    }

    public WorkaroundImageIcon( String filename )
    {
        super( filename, filename );
    }

    public WorkaroundImageIcon( URL location, String description )
    {
        super( location, description );
    }

    public WorkaroundImageIcon( URL location )
    {
        super( location, location.toExternalForm() );
    }

    public WorkaroundImageIcon( Image image, String description )
    {
        super( image, description );
    }

    public WorkaroundImageIcon( Image image )
    {
        super( image );
    }

    public WorkaroundImageIcon( byte[] imageData, String description )
    {
        super( imageData, description );
    }

    public WorkaroundImageIcon( byte[] imageData )
    {
        super( imageData );
    }

    public WorkaroundImageIcon()
    {
        super();
    }

    // Loads the image through the shared tracker with a fresh ID and records its size and status.
    protected void loadImage( Image image )
    {
        synchronized( tracker )
        {
            tracker.addImage( image, m_ImageID );
            try
            {
                tracker.waitForID( m_ImageID, 0 );
            }
            catch( InterruptedException e )
            {
                System.out.println( "INTERRUPTED while loading Image" );
            }
            m_LoadStatus = tracker.statusID( m_ImageID, false );

            tracker.removeImage( image, m_ImageID );

            m_Width = image.getWidth( getImageObserver() );
            m_Height = image.getHeight( getImageObserver() );

            m_ImageID++;

            if( m_ImageID == Integer.MAX_VALUE )
                m_ImageID = 0;
        }
    }

    // Returns the values recorded by loadImage
    public int getIconWidth()
    {
        return m_Width;
    }

    public int getIconHeight()
    {
        return m_Height;
    }

    public int getImageLoadStatus()
    {
        return m_LoadStatus;
    }
}
