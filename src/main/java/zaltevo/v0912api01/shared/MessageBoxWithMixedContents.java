package zaltevo.v0912api01.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 *  public class MessageBoxWithMixedContents
 * 
 *  As its name would imply this is a message box which holds
 *   one or more message components stacked vertically. Given that
 *   the text content can become too great to fit on a single line
 *   this message box can shrink and grow as needed; text areas
 *   added through addMessage are 35 columns wide and wrap.
 *   
 *   This class extends the MessageBox class and behaves in the same manner
 *   with the added benefit that you can add any number of message
 *   components to the viewable area.
*/

public class MessageBoxWithMixedContents extends MessageBox 
{
	public static final int TOP_MARGIN = 25;
	public static final int HORIZONTAL_MARGIN = 20;
	public static final int VERTICAL_SPACING = 15;
	public static final int HORIZONTAL_SPACING = 15;

	private JPanel m_MessagePanelChain;
	private JPanel m_TopPanel;

	/**
	 *  private void setupMessageBox - Setup a basic message box with
	 *   the first component being the initial message
	 * @param inTitle - String [title of the dialog box]
	 * @param inMessage - String [The initial displayed message]
	 * @param inButtonConfig - int [The button bar configuration flag]
	 * @param inDefaultButton int [the button to be highlighted]
	 * @param inScrutFromButtons  boolean [ true to use the button panel height as the
	 *                                     top strut, otherwise TOP_MARGIN is used] 
	 * @return void
	 */
	private void setupMessageBox(String inTitle, String inMessage, int inButtonConfig,
			int inDefaultButton, boolean inScrutFromButtons)
	{
		setTitle(inTitle);
		m_ButtonConfig = inButtonConfig;
		m_DefaultButton = inDefaultButton;

		Container localContentPane = getContentPane();

		localContentPane.setLayout(new BorderLayout());

		m_TopPanel = new JPanel();
		m_TopPanel.setLayout(new BorderLayout());

		m_IconLabel = new WorkaroundJLabel();
		m_IconLabel.setText("");
		m_IconLabel.setBorder(BorderFactory.createEmptyBorder(0, HORIZONTAL_MARGIN, 0, 0));

		m_MessagePanelChain = new JPanel();
		m_MessagePanelChain.setLayout(new BorderLayout());
		m_MessagePanelChain.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, HORIZONTAL_MARGIN));

		m_TopPanel.add(m_IconLabel, BorderLayout.WEST);
		m_TopPanel.add(m_MessagePanelChain, BorderLayout.CENTER);

		localContentPane.add(m_TopPanel, BorderLayout.NORTH);

		//
		// set up text area
		//
		if (inMessage != null)
		{
			addMessage(inMessage);
		}

		// Set up button panel
		JPanel localButtonPanelBorder = new JPanel();

		localButtonPanelBorder.setLayout(new BoxLayout(localButtonPanelBorder, BoxLayout.Y_AXIS));

		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		setButtons();
		localButtonPanelBorder.add(m_ButtonPanel);
		localContentPane.add(localButtonPanelBorder, BorderLayout.SOUTH);
    
     if(inScrutFromButtons){
    	 m_TopPanel.add(Box.createVerticalStrut(m_ButtonPanel.getPreferredSize().height), 
    			 BorderLayout.NORTH);
    	 
     }else{
    	 m_TopPanel.add(Box.createVerticalStrut(TOP_MARGIN), BorderLayout.NORTH);
     }
		addWindowListener(new DialogWindowListener(this));
		this.pack();
		this.setSize(this.getPreferredSize());
	}
	/****************************************************************************
	 *   Public constructors
	 ***************************************************************************/
  /**
  	 * public MessageBoxWithMixedContents(Window inParent, String inTitle,
  	 *                                    String inMessage, int inIcon,
  	 *                                    int inButtonConfig, 
  	 *                                             int inDefaultButton) Standard
  	 *                                                  constructor
  	 * @param inParent -Window [ the parent/calling window]
  	 * @param inTitle -String [ the title displayed on the message box
  	 * @param inMessage -String [ The message to be displayed on the message box.
  	 * @param inIcon -int  [ The type of system icon to be displayed]
  	 * @param inButtonConfig -int [ The button bar configuration bit masked flag]
  	 * @param inDefaultButton -int [The default highlighted button]
  	 */
	public MessageBoxWithMixedContents(Window inParent, String inTitle, String inMessage,
			int inIcon, int inButtonConfig, int inDefaultButton)
	{
		super(inParent);
		setupMessageBox(inTitle, inMessage, inButtonConfig, inDefaultButton,false);
		super.setIcon(inIcon);
	}

	/**
	 * public MessageBoxWithMixedContents(Window inParent, String inTitle, String inMessage,
	 *                   Icon inIcon, int inButtonConfig, 
	 *                                               int inDefaultButton). 
	 *                       Override for using custom icons 
	 * @param inParent - Window [ the parent/calling window]
	 * @param inTitle - String[title of the message box]
	 * @param inMessage - String [the initial message displayed]
	 * @param inIcon - Icon[custom icon to be displayed]
	 * @param inButtonConfig - int[ the button bar configuration flag]
	 * @param inDefaultButton -int [ the default selected button,]
	 */
	public MessageBoxWithMixedContents(Window inParent, String inTitle, String inMessage,
			Icon inIcon, int inButtonConfig, int inDefaultButton)
	{
		super(inParent);
		setupMessageBox(inTitle, inMessage, inButtonConfig, inDefaultButton,false);
		m_IconLabel.setIcon(inIcon);
	}
	
	/**
   	  * public MessageBoxWithMixedContents(Window inParent, String inTitle,  
   	  *                  String inMessage, Icon inIcon, int  
   	  *                 					   inButtonConfig,int inDefaultButton,boolean inScrutFromComp)
   	  * @param inParent -  Window [ the parent/calling window]
   	  * @param inTitle - String[title of the message box]
   	  * @param inMessage - String [the initial message displayed]
   	  * @param inIcon - Icon[custom icon to be displayed]
   	  * @param inButtonConfig -int[ the button bar configuration flag]
   	  * @param inDefaultButton -int [ the default selected button,]
   	  * @param inScrutFromComp - boolean [ true to size the top strut from the m_ButtonPanel
   	  *                                    height, otherwise false ]
   	  */	
	public MessageBoxWithMixedContents(Window inParent, String inTitle, String inMessage,
			Icon inIcon, int inButtonConfig, int inDefaultButton, boolean inScrutFromComp)
	{
		super(inParent);
		setupMessageBox(inTitle, inMessage, inButtonConfig, inDefaultButton,inScrutFromComp);
		m_IconLabel.setIcon(inIcon);
	}

	/**
	 * public void addMessage(String inMessage) . Appends a text area
	 *                                            holding the message.
	 * @param inMessage
	 */
	public void addMessage(String inMessage)
	{
		TextAreaNoFocus localTextArea = new TextAreaNoFocus(this.getContentPane().getBackground(),
				inMessage);
		localTextArea.setColumns(35);
		localTextArea.setMargin(new Insets(0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN));
		localTextArea.setFont((Font) UIManager.get("Label.font"));
		addMessageComponent((Component) localTextArea);
	}
	
   /**
   	 *  public void addMessageComponent(Component inComp) - 
   	 *                     Appends any component below the
   	 *                     previously added message components. 
   	 * @param inComp
   	 */
	public void addMessageComponent(Component inComp)
	{
		m_MessagePanelChain.add(inComp, BorderLayout.NORTH);
		JPanel localMessagePanel = new JPanel();
		localMessagePanel.setLayout(new BorderLayout());
		m_MessagePanelChain.add(localMessagePanel, BorderLayout.SOUTH);
		m_MessagePanelChain = localMessagePanel;
	}

/**
 * public void setVisible(boolean inIsVisible) - Set visibility of the 
 * 											message box. 
 *  @param inIsVisible - true or false
 *  
 */
	public void setVisible(boolean inIsVisible)
	{
		if (inIsVisible && !isVisible())
		{
			this.pack();
			this.setSize(this.getPreferredSize());
			this.setLocationRelativeTo(getParent());
		}
		super.setVisible(inIsVisible);
	}

}
