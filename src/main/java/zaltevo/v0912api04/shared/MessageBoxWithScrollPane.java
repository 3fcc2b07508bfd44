package zaltevo.v0912api04.shared;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * This is a version of the MessageBox that supports long text strings that
 * may exceed the given height of the box and hence be truncated.
 * It is constructed in the same way as a MessageBox:
 *<pre>
 *
 * MessageBoxWithScrollPane box = new MessageBoxWithScrollPane(m_StorageAanagementFrame,
 *     "My Title", "Text that may be very long."
 *     UIManager.getIcon("OptionPane.informationIcon"),
 *     MessageBox.OK, MessageBox.OK);</code>
 *</pre>
 * The box cannot grow to be taller than a predetermined height of 350
 * pixels; longer text is scrolled.
 */


public class MessageBoxWithScrollPane extends MessageBox {

    private static final int MAX_HEIGHT = 350;
    private JScrollPane m_ScrollPane;

    private void setupMessageBox(String title, String messageText, int buttonConfig, int defaultButton) {
        setTitle(title);
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;
        BorderJPanel workingPanel = new BorderJPanel(this);
        workingPanel.setLayout(new BorderLayout());
        
        // Set up text 
        //
    		m_IconTextPanel = new JPanel();
		   m_IconTextPanel.setLayout(new BorderLayout());
        m_IconLabel = new WorkaroundJLabel();
		  m_IconLabel.setText("");
        m_IconLabel.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
        m_IconTextPanel.add(m_IconLabel, BorderLayout.WEST);
        
        m_Text = new TextAreaNoFocus( getContentPane().getBackground(), messageText);
		  m_Text.setFont(new Font("SansSerif", Font.PLAIN, 12)); // size 12
                m_Text.setBounds(0, 0, 280, 10);
		  m_Text.setCaretPosition(0);

        m_ScrollPane = new JScrollPane(m_Text);
        m_ScrollPane.setBorder(new javax.swing.border.EmptyBorder(10,10,10,10));
        m_IconTextPanel.add(m_ScrollPane, BorderLayout.CENTER);
        workingPanel.add(m_IconTextPanel, BorderLayout.CENTER);
        
               
        // Set up buttons
        //
        Box southPanel =  Box.createVerticalBox();

        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        setButtons();
        southPanel.add(m_ButtonPanel);
        workingPanel.add(southPanel, BorderLayout.SOUTH);
      
        getContentPane().add(workingPanel);
        
        addWindowListener(new MessageBox.DialogWindowListener(this));

        pack();
				if (getPreferredSize().height > MAX_HEIGHT)
				{
        	setSize(getPreferredSize().width,MAX_HEIGHT);
				} else 
				{
        	setSize(getPreferredSize().width,getPreferredSize().height);
				}
    }


    /**
     * @param parent The <code>Component</code> from which the dialog
     *     is displayed.
     * @param title The <code>String</code> to display in this
     *     <code>MessageBoxWithScrollPane</code>'s title bar.
     * @param messageText The <code>String</code> to display.
     * @param iconType One of <code>MessageBox.STOP_ICON</code>,
     *     <code>MessageBox.INFORMATION_ICON</code>, or
     *     <code>MessageBox.QUESTION_ICON</code> to specify the
     *     icon to display.
     * @param buttonConfig One of <code>MessageBox.OK</code>,
     *     <code>MessageBox.YES_NO</code>, <code>MessageBox.OK_CANCEL</code>.
     * @param defaultButton This parameter specifies which of the available
     *     buttons will appear in the default position (selected, with a
     *     dashed line around its label text).
     */
    public MessageBoxWithScrollPane(Window parent, String title, String messageText, int iconType, int buttonConfig, int defaultButton) {
        super( parent );
        setupMessageBox(title, messageText, buttonConfig, defaultButton);
        super.setIcon(iconType);
    }


    private static class BorderJPanel extends JPanel {
        
	private final Insets m_pInsets;
	private final MessageBoxWithScrollPane owner;
	
	private BorderJPanel(final MessageBoxWithScrollPane owner) {
	    this.owner = owner;
	    this.m_pInsets = new Insets(20,20,0,20);
	}
	
	public Insets getInsets() {
	    return this.m_pInsets;
	}

    }

}
