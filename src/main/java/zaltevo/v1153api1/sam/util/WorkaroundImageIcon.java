package zaltevo.v1153api1.sam.util;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An <code>ImageIcon</code> that takes the width and height of the image
 * only after the image has been fully loaded.
 */
public class WorkaroundImageIcon extends ImageIcon
{
	protected static int m_ImageID = 0;
	protected int m_Width;
	protected int m_Height;
	protected transient int m_LoadStatus;


	/**
	 * Creates an ImageIcon from the image.
	 *
	 */
	public WorkaroundImageIcon(Image image, String description)
	{
		super(image, description);
	}


	/**
	 * Creates an ImageIcon from the image.
	 *
	 */
	public WorkaroundImageIcon(Image image)
	{
		super(image);
	}

	public WorkaroundImageIcon(String filename, String description)
	{
		super(filename, description);
	}


	public WorkaroundImageIcon(String filename)
	{
		super(filename, filename);
	}


	public WorkaroundImageIcon(URL location, String description)
	{
		super(location, description);
	}


	public WorkaroundImageIcon(URL location)
	{
		super(location, location.toExternalForm());
	}

	/**
	 * Creates an ImageIcon from the byte array of an image.
	 *
	 * @param imageData
	 *            the bytes of an image
	 * @param description
	 *            a brief textual description of the image
	 */
	public WorkaroundImageIcon(byte[] imageData, String description)
	{
		super(imageData, description);
	}


	public WorkaroundImageIcon(byte[] imageData)
	{
		super(imageData);
	}
	
	

	/**
	 * Creates an ImageIcon without an image.
	 */
	public WorkaroundImageIcon()
	{
		super();
	}


	/** Loads the specified image and waits until it has been loaded */
	protected void loadImage(Image image)
	{
		synchronized (tracker)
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

			// The width and height are read only after the
			// MediaTracker has finished loading the image.
			m_LoadStatus = tracker.statusID(m_ImageID, false);
			tracker.removeImage(image, m_ImageID);
			m_Width = image.getWidth(getImageObserver());
			m_Height = image.getHeight(getImageObserver());

			m_ImageID++;

			if (m_ImageID == Integer.MAX_VALUE)
			{
				m_ImageID = 0;
			}
		}
	}


	/**
	 * Returns the actual width of the image.
	 */
	public int getIconWidth()
	{
		return m_Width;
	}


	/**
	 * Returns the actual height of the image.
	 */
	public int getIconHeight()
	{
		return m_Height;
	}


	/**
	 * Returns the load status of this image
	 */
	public int getImageLoadStatus()
	{
		return m_LoadStatus;
	}
}
