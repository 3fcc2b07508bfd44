package zaltevo.v0912api04.sam.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

//----------------------------------------------------------------------------
/**
 * ImageIcon that loads its image through the shared MediaTracker and keeps
 * its own record of the image size and load status.
 */
public class WorkaroundImageIcon extends ImageIcon {
	
	protected static int			m_ImageID = 0;
	
	protected int					m_Width;
	protected int					m_Height;
	protected transient int			m_LoadStatus;
	
    public WorkaroundImageIcon(String filename, String description) {
		super(filename, description);
		
    }
    
    
    public WorkaroundImageIcon(String filename) {
		super(filename, filename);
		
    }
    
    public WorkaroundImageIcon(URL url, String description) {
		super(url, description);
		
    }
    
    public WorkaroundImageIcon(URL url) {
		super(url, url.toExternalForm());
		
    }
    
    public WorkaroundImageIcon(java.awt.Image image, String description) {
		super(image, description);
		
		
    }
    

    public WorkaroundImageIcon(java.awt.Image image) {
		super(image);
		
		
    }
    
    public WorkaroundImageIcon(byte[] imageData, String description) {
		super(imageData, description);
		
		
    }
    
    
    public WorkaroundImageIcon(byte[] imageData) {
		super(imageData);
		
		
    }
    
    public WorkaroundImageIcon() {
		super();
		
    }
    
    /**
     * Loads the image through the media tracker and records its width,
     * height and load status.
     *
     * @param newImage The new image of the icon.
     */
	protected void loadImage(java.awt.Image newImage) {
		synchronized(tracker) {
			tracker.addImage(newImage, m_ImageID);
			try {
			    tracker.waitForID(m_ImageID, 0);
			}  catch (InterruptedException e) {
				System.out.println("INTERRUPTED while loading Image");
			}
			
			m_LoadStatus = tracker.statusID(m_ImageID, false);
			
			tracker.removeImage(newImage, m_ImageID);
			
			m_Width  = newImage.getWidth(getImageObserver());
			m_Height = newImage.getHeight(getImageObserver());
			
			
			// each image gets its own tracker ID; wrap around before overflow
			m_ImageID++;
			if (m_ImageID == Integer.MAX_VALUE) {
				m_ImageID = 0;
			}
		}
	}
	
	/**
	 * Gets the width of the icon.
	 *
	 * @return an int specifying the fixed width of the icon.
	 */
    public int getIconWidth() {
		return m_Width;
    }
        
    
	/**
	 * Gets the height of the icon.
	 *
	 * @return an int specifying the fixed height of the icon.
	 */
    public int getIconHeight() {
		return m_Height;
    }
    
    public int getImageLoadStatus() {
    	return m_LoadStatus;
    }

}
