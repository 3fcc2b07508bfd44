package zaltevo.dmv;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Class that creates a splash screen for EMW.
 */
public class SplashScreen extends JWindow   {
	// Instance variables
	private int             m_BackgroundImageWidth;				/// The background image width.
	private int             m_BackgroundImageHeight;				/// The background image height.
	private JLabel          m_Background            = null;		/// The background as a JLabel.

	// String variables for the resource
	private static final String DEFAULT = "DEFAULT";			/// EMW Splash Screen default string.
	private static final String BOTTOM = "bottom";				/// EMW Splash Screen default string.
	private static final String LEFT = "left";					/// EMW Splash Screen default string.

	// Trace Component
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent("EMW");
    
	/**
	 * Create a splash screen with the application frame as the parent.  The splash
	 * screen will be destroyed when the main application frame receives focus.
	 * 
	 * @param applicationFrame The main application frame.
	 */

  public SplashScreen(JFrame applicationFrame)    {
      
		// Create the window.
		super(applicationFrame);
      
		// Add the window listener so we know when then window gets focus so we can close
		// the splash
		applicationFrame.addWindowListener(new MainWindowListener());
    }

	/**
	 * Display the application and close it when the MainWindowListener detects that the
	 * user wants to do something with the main application window.
	 */

    public void display()    {

        try    {

            SwingUtilities.invokeAndWait(new Runnable()    {

            	/**
            	 * The main run method for the splash screen thread.
            	 */

                public void run()    {

					Dimension   screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					String      versionString = Resource.getString("PRODUCT_VERSION");
					ImageIcon  backgroundImageIcon = Resource.getIcon("SPLASH_SCREEN_BACKGROUND_IMAGE");

					// The version string has not been specified so we should use the compile version
					// stamp in order to make the version string display correctly.
					if (versionString.equals(DEFAULT))   {
						try    {
							versionString = VersionStamp.getVersion().substring(0, 5);
							versionString = Resource.getString("VERSION") + " " + versionString;
						}
						catch (Exception e)    {
							TRACE_COMPONENT.println(Level.WARNING, "Invalid version string for splash screen - {0}", VersionStamp.getVersion());
							TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
						}
					}

					// Setup the version label
					JLabel versionLabel = new JLabel(versionString);
					Font versionLabelFont = Font.decode(Resource.getString("VERSION_TEXT_FONT"));
					versionLabel.setFont(versionLabelFont);
					Color versionLabelColor = new Color((Integer.decode(Resource.getString("VERSION_TEXT_COLOR_R")).intValue()),
                    (Integer.decode(Resource.getString("VERSION_TEXT_COLOR_G")).intValue()),
                    (Integer.decode(Resource.getString("VERSION_TEXT_COLOR_B")).intValue()));
					versionLabel.setForeground(versionLabelColor);

					// Place the label on the image with the best fit
					Dimension   versionLabelSize = versionLabel.getPreferredSize();
					// Calculate the x value
					String      xLocationType = Resource.getString("VERSION_LABEL_X_LOCATION_TYPE");
					versionLabel.setHorizontalTextPosition(SwingConstants.CENTER);
					int         versionLabelXLocation = Integer.decode(Resource.getString("VERSION_LABEL_X_LOCATION")).intValue();

					// The version label is to be right justified so we subtract the preferred
					// width of the label from the version label x location
					if (xLocationType.equalsIgnoreCase(LEFT) != true)
						versionLabelXLocation -= versionLabelSize.width;

					// Calculate the y value
					String      yLocationType = Resource.getString("VERSION_LABEL_Y_LOCATION_TYPE");
					versionLabel.setVerticalTextPosition(SwingConstants.CENTER);
					int         versionLabelYLocation = Integer.decode(Resource.getString("VERSION_LABEL_Y_LOCATION")).intValue();

					// The version label is to be dropped down the preferred height of the label
					if (yLocationType.equalsIgnoreCase(BOTTOM) == true)
						versionLabelYLocation -= versionLabelSize.height;

					versionLabel.setBounds(versionLabelXLocation, versionLabelYLocation,
										   versionLabelSize.width, versionLabelSize.height);

					// Set the width and height of this window
					m_BackgroundImageWidth = backgroundImageIcon.getIconWidth();
					m_BackgroundImageHeight = backgroundImageIcon.getIconHeight();
					int w = m_BackgroundImageWidth;
					int h = m_BackgroundImageHeight;

					// Center the window on the screen
					int x = (screenSize.width - w) / 2;
					int y = (screenSize.height - h) / 2;
					setBounds(x, y, w, h);

					// Setup the background
					m_Background = new JLabel(backgroundImageIcon);
					m_Background.setOpaque(true);
					m_Background.setBounds(0, 0, backgroundImageIcon.getIconWidth(),
										   backgroundImageIcon.getIconHeight());
					getLayeredPane().add(m_Background,
										 new Integer(Integer.MIN_VALUE));
					getLayeredPane().setOpaque(true);
					getContentPane().setLayout(null);

					// Add the version label
					getContentPane().add(versionLabel);

					// Make the content pane transparent so the background image shows through
					((JPanel)getContentPane()).setOpaque(false);

					setVisible(true);
                }
            });
        }
		catch (Exception ie)    {
			TRACE_COMPONENT.printStackTrace(Level.WARNING, ie);
        }
    }

	/**
	 * A testing entry point for the splash screen.
	 */

	public static void main(String args[])   {
		JFrame mainFrame = new JFrame();
		SplashScreen splash = new SplashScreen(mainFrame);
		splash.display();

		try {
			Thread.sleep(5000);
		}
		catch (InterruptedException ie)   {
		}
		System.exit(0);
	}

	/**
	 * This class provides a listener for the main window to know when the user wants
	 * to do something with the main window.
	 */

	private class MainWindowListener extends WindowAdapter   {
		/**
		 * When the main window gets the focus, then we close
		 * the splash window.
		 */

		public void 	windowActivated(WindowEvent we)    {
			setVisible(false);
			we.getWindow().removeWindowListener(this);
			dispose();
		}
	}
}
