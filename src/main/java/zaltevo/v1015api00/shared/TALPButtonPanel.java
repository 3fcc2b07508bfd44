package zaltevo.v1015api00.shared;

import java.awt.BorderLayout;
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
 *  TALPButtonPanel creates a button with an icon, with an accompanying
 *  label and definition text beside it.
 */
public class TALPButtonPanel extends JPanel implements ActionListener
{   
    private static final int DEFAULT_TEXT_ROWS = 2;
    private static final int DEFAULT_TEXT_COLUMNS = 45;
    private static final int STD_INSET = 6;
    private static final int ANIMATION_CYCLE_TIME= 500;
                                  
    /**
     * TALPButtonPanel takes in a String label, a definition text, 
     * and a character symbol.
     * The parameter symbol will be used as the button's mnemonic and
     * as the displayed mnemonic of the label.
     *
     * @param label     the label to use for this button (Cabinet 1,
     *                  Disk z)
     * @param definition    the description shown below the label
     * @param symbol    the mnemonic for this button
     * @param initialIcon   the icon for this button
     */
    public TALPButtonPanel(String label, 
                           String definition,
                           char symbol,
                           Icon initialIcon)
    {
        super();
        this.setLayout (new BorderLayout());  
        this.setAlignmentY(TOP_ALIGNMENT);
        this.setAlignmentX(LEFT_ALIGNMENT);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
        m_InitialIcon = initialIcon; 
        createButton(symbol, initialIcon);        
        buttonPanel.add(m_TALPButton);
        m_TALPButton.getAccessibleContext().setAccessibleName(label);
        this.add(buttonPanel, BorderLayout.WEST);        

        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        m_TextPanel.setAlignmentX(LEFT_ALIGNMENT);
                
        JLabel textTitle = createLabel(label, symbol);
        m_TextPanel.add(textTitle);        
      
        m_DefinitionTextArea = createDefinitionTextArea(definition);
        m_TextPanel.add(m_DefinitionTextArea);                     
        m_TextPanel.setBorder(BorderFactory.createEmptyBorder(3,1,1,0));
        this.add(m_TextPanel, BorderLayout.CENTER);       
    }
    
    /**
     * TALPButtonPanel takes in a String label, a definition text, 
     * and a character symbol.
     * The parameter symbol will be used as the button's mnemonic and
     * as the displayed mnemonic of the label.
     *
     * @param label     the label to use for this button (Cabinet 1,
     *                  Disk z)
     * @param definition    the description shown below the label
     * @param symbol    the mnemonic for this button
     * @param initialIcon   the initial icon for this button
     * @param alternateIcon the alternate icon that will toggle with the 
     *                  initial icon (simulates blinking).
     */
    public TALPButtonPanel(String label, 
                           String definition,
                           char symbol,
                           Icon initialIcon,
                           Icon alternateIcon)
    {
        this(label, definition, symbol, initialIcon);
        
        m_AlternateIcon = alternateIcon;                                         

        m_ActionTimer.start();
    }
   
    public JButton getTALPButton()
    {
        return m_TALPButton;
    }
    
    public void updateDefinitionText(String definition)
    {
        m_DefinitionTextArea.setText(definition);
        m_TextPanel.add(m_DefinitionTextArea);        
    }
    
    public void addActionListener(ActionListener lis)
    {
        m_TALPButton.addActionListener(lis);    
    }

    public void removeActionListener(ActionListener lis)
    {
        m_TALPButton.removeActionListener(lis);    
    }

    public void actionPerformed(ActionEvent event)
    {                
        if(m_TALPButton.getIcon() == m_InitialIcon)
        {
          m_TALPButton.setIcon(m_AlternateIcon);
        }
        else
        {
          m_TALPButton.setIcon( m_InitialIcon );
        }
    }
    
    /**
    * Enables/disables this button.
    *
    * @param arg True to enable; false otherwise.
    */    
    public void setEnabled(boolean arg)
    {
        m_TALPButton.setEnabled(arg);
    }
    
    public void dispose()
    {
        m_ActionTimer.stop();
        m_ActionTimer.removeActionListener(this);
    }
    
    private void createButton(char symbol, Icon initialIcon)
    {
        m_TALPButton = new JButton(initialIcon);
        m_TALPButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
        m_TALPButton.setAlignmentY(JButton.CENTER_ALIGNMENT);
        m_TALPButton.setMnemonic(symbol);   
        m_TALPButton.setMargin(new Insets(STD_INSET/2, STD_INSET/2, 
                                          STD_INSET/2, STD_INSET/2));
    }
    
    private TextAreaNoFocus createDefinitionTextArea(String definition)
    {
        TextAreaNoFocus cliText = 
                new TextAreaNoFocus(definition,
                                    DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);

        cliText.setBackground(this.getBackground());
        cliText.setAlignmentX(LEFT_ALIGNMENT);
        return cliText;
    }
    
    private JLabel createLabel(String label, char key)
    {
        JLabel jLabel = new JLabel(label);
        jLabel.setDisplayedMnemonic(key);
        jLabel.setAlignmentX(LEFT_ALIGNMENT);
        return jLabel;
    }
    
    private Timer           m_ActionTimer =  new Timer(ANIMATION_CYCLE_TIME, this);
    
    private JPanel          m_TextPanel;
    
    private JButton         m_TALPButton;

    private Icon            m_InitialIcon = null;
    private Icon            m_AlternateIcon = null;
    
    private TextAreaNoFocus   m_DefinitionTextArea = new TextAreaNoFocus();
}
