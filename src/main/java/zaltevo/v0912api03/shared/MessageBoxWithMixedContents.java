package zaltevo.v0912api03.shared;

import java.awt.BorderLayout;
import java.awt.Component;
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

public class MessageBoxWithMixedContents extends MessageBox
{
	public static final int TOP_MARGIN = 25;
	public static final int HORIZONTAL_MARGIN = 20;
	public static final int VERTICAL_SPACING = 15;
	public static final int HORIZONTAL_SPACING = 15;
	
	private JPanel m_MessagePanelChain;
	private JPanel m_TopPanel;
	
	private void setupMessageBox(String title, String message, int buttonConfig, int defaultButton, boolean dialogIsEmpty)
	{
		setTitle(title);
		m_ButtonConfig = buttonConfig;
		m_DefaultButton = defaultButton;
		getContentPane().setLayout(new BorderLayout());
		
		// Panel for containing msg panel chain and dialog icon.
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new BorderLayout());
		
		m_IconLabel = new WorkaroundJLabel();
		m_IconLabel.setText("");
            m_IconLabel.setBorder(BorderFactory.createEmptyBorder(0,HORIZONTAL_MARGIN,0,0));
            tempPanel.add(m_IconLabel, BorderLayout.WEST);

            // Panel for containing any number of generic message components (JLabel, JTextArea, etc)
            m_MessagePanelChain = new JPanel();
            m_MessagePanelChain.setLayout(new BorderLayout());
            m_MessagePanelChain.setBorder(BorderFactory.createEmptyBorder(0,0,0,HORIZONTAL_MARGIN));
            tempPanel.add(m_MessagePanelChain, BorderLayout.CENTER);
            getContentPane().add(tempPanel, BorderLayout.NORTH);
            if (message != null)
                addMessage(message);

		// Panel for containing the button panel
		JPanel tempPanel2 = new JPanel();
		tempPanel2.setLayout(new BoxLayout(tempPanel2, BoxLayout.Y_AXIS));
		
		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		setButtons();
		
		tempPanel2.add(m_ButtonPanel);
		getContentPane().add(tempPanel2, BorderLayout.SOUTH);
		if(dialogIsEmpty == true)
        {
            tempPanel.add(Box.createVerticalStrut(m_ButtonPanel.getPreferredSize().height), BorderLayout.NORTH);
        }    
        else
        {
            tempPanel.add(Box.createVerticalStrut(MessageBoxWithMixedContents.TOP_MARGIN), BorderLayout.NORTH);
        }
        
		addWindowListener(new MessageBox.DialogWindowListener(this));
				
		pack();
		setSize(getPreferredSize());
	}
	
	public MessageBoxWithMixedContents(Window parent, String title, String message,
				int iconType, int buttonConfig, int defaultButton)
	{
		super(parent);
		setupMessageBox(title, message, buttonConfig, defaultButton, false);
		// Applied after setupMessageBox, which creates the icon label.
		super.setIcon(iconType);
	}
	
	public MessageBoxWithMixedContents(Window parent, String title, String message,
				Icon icon, int buttonConfig, int defaultButton)
	{
		super(parent);
		setupMessageBox(title, message, buttonConfig, defaultButton, false);
		m_IconLabel.setIcon(icon);
	}
    
	public MessageBoxWithMixedContents(Window parent, String title, String message,
				Icon icon, int buttonConfig, int defaultButton, boolean useButtonHeight)
	{
		super(parent);
				
		setupMessageBox(title, message, buttonConfig, defaultButton, useButtonHeight);
		m_IconLabel.setIcon(icon);
	}
	    
	// In this dialog type, a variable number of simple message components
	// can be added in sequence using this call.
	public void addMessage(String message)
	{
		TextAreaNoFocus textArea = new TextAreaNoFocus(getContentPane().getBackground(), message);
        //Make the text fill the entire width of the dialog's content pane.
        textArea.setColumns(35);
	
		textArea.setMargin(new Insets(0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN));
		textArea.setFont((Font)UIManager.get("Label.font"));
		addMessageComponent(textArea);
	}
	
	// In this dialog type, a variable number of generic message components
	// can be added in sequence using this call.
	public void addMessageComponent(Component comp)
	{
		m_MessagePanelChain.add(comp, BorderLayout.NORTH);
		
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new BorderLayout());
		m_MessagePanelChain.add(tempPanel, BorderLayout.SOUTH);
		m_MessagePanelChain = tempPanel;
	}
	
	public void setVisible(boolean makeVisibleFlag)
	{
		// If we're looking to show the dialog, do some stuff here.
		// This is the best place to do this stuff, too, because if
		// we use "packed" elsewhere for non-window operations, we almost
		// never want to change the size or center the object here.  So
		// only do this if we're turning the window on and it's not visible
		// currently.
		if (makeVisibleFlag && !isVisible())
		{
			pack();
			setSize(getPreferredSize());
			setLocationRelativeTo(getParent());
		}
		
		super.setVisible(makeVisibleFlag);
	}
}
