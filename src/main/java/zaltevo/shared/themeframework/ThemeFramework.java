package zaltevo.shared.themeframework;

import zaltevo.shared.ThemeManager;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.UIManager;

/**
 * This class is the main frame for an application.
 */
public class ThemeFramework extends JFrame
{
	/** the panel used for holding the header */
	private JPanel m_HeaderPanel;
	
	/** the label used for the left hand side of the header */
	private JLabel m_LeftHeaderGraphic;
	
	/** the label used for the right hand side of the header */
	private JLabel m_RightHeaderGraphic;
	
	/** the root pane for the frame */
	private JRootPane m_RootPane;
		
	/**
	 * Constructor that takes the title
	 *
	 * @param title the title for the frame
	 */
	public ThemeFramework(String title)
	{
		this(title, false);
	}

	/**
	 * Constructor that takes the title and the theme to use
	 *
	 * @param title the title for the frame
	 * @param installDialogTheme true to use the dialog theme instead of the default theme
	 */
	public ThemeFramework(String title, boolean installDialogTheme)
	{
		super(title);

		// initialize components for the framework
		initComponents();

	   // install the theme
	   if (installDialogTheme) {
	   		installDialogTheme();
       } else {
           installTheme();
       }
	   
	   // grab the container for the frame  
	   Container localContentPane = super.getContentPane();	   

	   // create the root pane
	   m_RootPane = new JRootPane();
	   
	   // add the root pane to the frame
	   localContentPane.add(m_RootPane, BorderLayout.CENTER);
	}

	/**
	 * Constructor that takes the size and the title
	 *
	 * @param width the width of the frame
	 * @param height the height of the frame
	 * @param title the title for the frame
	 */
	public ThemeFramework(int width, int height, String title)
	{
		this(title);
		
		setSize(width, height);
	}
		
	/**
	 * Gets the root pane for the frame.
	 *
	 * @return A value of type {@code JRootPane}
	 * 
	 * @see #setContentPane
	 * @see javax.swing.RootPaneContainer#getRootPane
	 */
	public JRootPane getRootPane() {
	    return m_RootPane == null ? super.getRootPane() : m_RootPane;
	}
	
	/**
	 * This method makes the default theme then installs the icons etc..
	 */
	private final void installTheme() 
	{
		// use the default theme
		ThemeManager.getThemeManager().useTheme(1);
		
		// update the headers with the new icons for the default theme
		m_LeftHeaderGraphic.setIcon(UIManager.getIcon("header.graphic.left"));
		m_RightHeaderGraphic.setIcon(UIManager.getIcon("header.graphic.right"));
		
		// set the background color of the header
		m_HeaderPanel.setBackground(UIManager.getColor("header.color"));
	}	

	/**
	 * This method makes the dialog theme then installs the icons etc..
	 */
	private final void installDialogTheme() 
	{
		// use the dialog theme
		ThemeManager.getThemeManager().useTheme(0);
		
		// update the headers with the new icons for the dialog theme
		m_LeftHeaderGraphic.setIcon(UIManager.getIcon("header.dialog.graphic.left"));
		m_RightHeaderGraphic.setIcon(UIManager.getIcon("header.dialog.graphic.right"));
		
		// set the background color of the header
		m_HeaderPanel.setBackground(UIManager.getColor("header.color"));
	}
	
	/**
	 * Initialize the components
	 */
	private void initComponents()
	{
        String storageManager = null;
		// create the components and layouts
		m_HeaderPanel = new JPanel();
		
		m_LeftHeaderGraphic = new JLabel();
		m_RightHeaderGraphic = new JLabel();

		// set the layout of the header to border layout
		m_HeaderPanel.setLayout(new BorderLayout());

		m_LeftHeaderGraphic.setIconTextGap(0);

        // Conditionally place the left header icon.
        storageManager = System.getProperty("storageManager");
        if(storageManager != null && storageManager.trim().equals("6"))
        {
          m_HeaderPanel.add(m_LeftHeaderGraphic, BorderLayout.WEST);
        }
        else {
          m_HeaderPanel.add(m_LeftHeaderGraphic, BorderLayout.CENTER);
        }
		
		m_RightHeaderGraphic.setIconTextGap(0);
		m_HeaderPanel.add(m_RightHeaderGraphic, BorderLayout.EAST);
		
		// add the header the frame
		getContentPane().add(m_HeaderPanel, BorderLayout.NORTH); 
	}
}
