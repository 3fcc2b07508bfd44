package zaltevo.v0970api01.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * TALPButtonPanel implements a button and accompanying label and definition text sructure.
 * The structure is arranged horizontally from West to East, with button on the
 * left followed by the label and definition text.
 */

public class TALPButtonPanel extends JPanel implements ActionListener {
    private JPanel m_TextPanel;
    private JButton m_TALPButton;
    private Timer m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME,this);
    private Icon m_InitialIcon = null;
    private Icon m_AlternateIcon = null;
    private TextAreaNoFocus m_DefinitionTextArea = new TextAreaNoFocus();
    private static final int DEFAULT_TEXT_ROWS = 2;
    private static final int DEFAULT_TEXT_COLUMNS = 45;
    private static final int STD_INSET = 6;
    private static final int ANIMATION_CYCLE_TIME = 500;
    
   /**
    * Creates an instance of TALPButtonPanel, allowing for an icon and label
    * to occur in the button.
    * @param   buttonLabel   String containing the label text.
    * @param   definitionText   String containing text that defines the button functionality.
    * @param   buttonMnemonic   char representing button mnemonic.
    * @param   buttonIcon   Icon with image to be displayed in the button.
    */
    public TALPButtonPanel(String buttonLabel, String definitionText, char buttonMnemonic, Icon buttonIcon) {
        setLayout(new BorderLayout());
        setAlignmentY(Component.TOP_ALIGNMENT);
        setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel westPanel = new JPanel();
        westPanel.setLayout(new FlowLayout());
        m_InitialIcon = buttonIcon;
        createButton(buttonMnemonic,buttonIcon);
        westPanel.add(m_TALPButton);
        m_TALPButton.getAccessibleContext().setAccessibleName(buttonLabel);
        add(westPanel,BorderLayout.WEST);
      
        //center panel has the label and the definition text area:
        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        m_TextPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        JLabel label = createLabel(buttonLabel,buttonMnemonic);
        m_TextPanel.add(label);
        
        //render definition text
        m_DefinitionTextArea =  createDefinitionTextArea(definitionText);
        m_TextPanel.add(m_DefinitionTextArea);
        
        //set up padding for text elements
        m_TextPanel.setBorder(BorderFactory.createEmptyBorder(3,1,1,0));
        add(m_TextPanel,BorderLayout.CENTER);
     }
	
    /**
     * Creates an instance of TALPButtonPanel, allowing for an icon and label
     * to occur in the button.  The buttons cycle between primary and alternate
     * icons.  Mainly used to denote state change, like controller status, battery state...
     * @param   buttonLabel   String containing the label text.
     * @param   definitionText   String containing text that defines the button functionality.
     * @param   buttonMnemonic   char representing button mnemonic.
     * @param   initialIcon   Icon with image to be initially displayed in the button.
     * @param   alternateIcon   Icon with image to be alternately displayed in the button.
     */
	public TALPButtonPanel(String buttonLabel, String definitionText, char buttonMnemonic, Icon initialIcon, Icon alternateIcon) {
	       	this(buttonLabel,definitionText,buttonMnemonic,initialIcon);
	       	m_AlternateIcon = alternateIcon;
	       	m_ActionTimer.start();
	   }
	
	/**
	 * Adds an action listener to the TALPButton element.
	 * @param actionListener  
	 */
	public void addActionListener(ActionListener actionListener) {
	  m_TALPButton.addActionListener(actionListener);
	}
	
	/**
	 * Removes an action listener to the TALPButton element.
	 * @param actionListener  
	 */
	public void removeActionListener(ActionListener actionListener) {
	  m_TALPButton.removeActionListener(actionListener);
	}	
	
	/**
	 * Returns reference to TALPButton object.
	 * @return reference to TALPButton
	 */
	
	public JButton getTALPButton() {
	  return m_TALPButton;
	}
	
	/**
	 * Resets definition/description portion of component.  For instance, if the object
	 * represents a volume group, and one of the volume group's properties changes, the
	 * panel definition can be updated to ensure correct representation.
	 * @param definitionText
	 */
	
	public void updateDefinitionText(String definitionText) {
		m_DefinitionTextArea.setText(definitionText);  
		m_TextPanel.add(m_DefinitionTextArea);
	}
	
	/**
	 * Service the animation between alternate icons on the TALPButtonPanel.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (m_TALPButton.getIcon() == m_InitialIcon)
	    	m_TALPButton.setIcon(m_AlternateIcon);
	    else
	    	m_TALPButton.setIcon(m_InitialIcon);
	}
	
	/**
	 * Provide functionality for proper disposal of Timer.
	 */
	public void dispose() {
	    m_ActionTimer.stop();
	    m_ActionTimer.removeActionListener(this);
	}
	
	/**
	 * Set the enablement (sets button enablement).  Overrides the 
	 * default JComponent.setEnabled method
	 * @param enabled true if button is to be enabled; false otherwise
	 */
	 
	public void setEnabled(boolean enabled) {
	    m_TALPButton.setEnabled(enabled);
	}
	
	private void createButton(char buttonMnemonic, Icon icon) {
	    m_TALPButton = new JButton(icon);
	    m_TALPButton.setAlignmentX(Component.CENTER_ALIGNMENT);
	    m_TALPButton.setAlignmentY(Component.CENTER_ALIGNMENT);
	    m_TALPButton.setMnemonic(buttonMnemonic);
	    m_TALPButton.setMargin(new Insets(STD_INSET/2,STD_INSET/2,STD_INSET/2,STD_INSET/2));
	}
	  
	private TextAreaNoFocus createDefinitionTextArea(String definitionText) {
	  TextAreaNoFocus textArea = new TextAreaNoFocus(definitionText,DEFAULT_TEXT_ROWS,DEFAULT_TEXT_COLUMNS);
	  textArea.setBackground(this.getBackground());
	  textArea.setAlignmentX(Component.LEFT_ALIGNMENT);
	  return textArea;
	}
	
	private JLabel createLabel(String buttonLabel,char buttonMnemonic) {
	  JLabel jLabel = new JLabel(buttonLabel);
	  jLabel.setDisplayedMnemonic(buttonMnemonic);
	  jLabel.setAlignmentX(Component.LEFT_ALIGNMENT);  
	  return jLabel;
	}
}
