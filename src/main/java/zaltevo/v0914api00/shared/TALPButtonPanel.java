/*
 * Builds a panel with an icon button on the left and, to its right, a label stacked above a
 * wrapped read-only description, with the label and the button sharing one mnemonic. The
 * four-argument constructor does all the layout. The animation constructor also starts a repeating
 * Swing timer whose ticks call actionPerformed, which swaps the button between the two icons.
 * Callers reach the button through the listener methods or getTALPButton, and call dispose to stop
 * the timer.
 */
package zaltevo.v0914api00.shared;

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
 * Panel with button of a specific size with valid LAF border. 
 * Also allows for text with mnemonic, and simple animation of the button 
 * when set.
 * 
 */
 public class TALPButtonPanel extends JPanel implements ActionListener
{
    /**
     * Row and column counts given to the description text area; JTextArea uses them to set its
     * preferred height and width.
     */
    private static final int DEFAULT_TEXT_ROWS = 2;
    private static final int DEFAULT_TEXT_COLUMNS = 45;
    /**
     * Halved for the button margin, so each side of the icon gets 3 pixels.
     */
    private static final int STD_INSET = 6;
    /**
     * Delay between icon swaps, so one full cycle through both icons takes 1000 ms.
     */
    private static final int ANIMATION_CYCLE_TIME = 500; //ms
    
    /**
     * Created for every panel with this panel as its listener, but only the animation constructor
     * starts it.
     */
    private Timer                 m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);
    private JPanel                m_TextPanel;
    private JButton               m_TALPButton;
    private Icon                  m_InitialIcon = null;  // Initial button icon coded by instantiation.
    private Icon                  m_AlternateIcon = null;  
                                                         // Alternate button icon. used for animation
    private TextAreaNoFocus       m_DefinitionTextArea = new TextAreaNoFocus();


    public TALPButtonPanel(String name, String desc, char mnemonic, Icon initialIcon)
    {
        super();
        setLayout(new BorderLayout());
        setAlignmentY(TOP_ALIGNMENT);
        setAlignmentX(LEFT_ALIGNMENT);
        
        // The FlowLayout wrapper keeps the button at its preferred size, where the WEST region of
        // BorderLayout alone would stretch it to the panel's height.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
                
        // Kept so actionPerformed can tell by reference which icon is showing.
        m_InitialIcon = initialIcon;
        createButton(mnemonic, initialIcon);  // Create button with border and size adherence.
        
        buttonPanel.add(m_TALPButton);
        // The button shows only an icon, so its accessible name is taken from the name text.
        m_TALPButton.getAccessibleContext().setAccessibleName(name);
                
        add(buttonPanel, BorderLayout.WEST);
        
        // Stacks the label above the description, both left aligned.
        m_TextPanel = new JPanel(); 
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        m_TextPanel.setAlignmentX(LEFT_ALIGNMENT);
        
        JLabel buttonLabel = createLabel(name, mnemonic);
        m_TextPanel.add(buttonLabel);
        
        m_DefinitionTextArea = createDefinitionTextArea(desc);
        m_TextPanel.add(m_DefinitionTextArea);
        
        // Pads 3 pixels above and 1 pixel left and below, with none on the right.
        m_TextPanel.setBorder(BorderFactory.createEmptyBorder(3,1,1,0));
        
        add(m_TextPanel, BorderLayout.CENTER);
    }
    
    /**
     * Used for Animation button panel.
     */
    public TALPButtonPanel(String name, String desc, char mnemonic, Icon initialIcon, Icon alternateIcon )
    {
        this(name, desc, mnemonic, initialIcon);
        // Set before the timer starts, so the first tick already has an icon to swap to.
        m_AlternateIcon = alternateIcon;
        m_ActionTimer.start();
    }
    
    /**
     * Add listener to button.
     */
    public void addActionListener(ActionListener listener)
    {
        m_TALPButton.addActionListener(listener);
    }

    /**
     * Remove listener from button.
     */
    public void removeActionListener(ActionListener listener)
    {
        m_TALPButton.removeActionListener(listener);
    }

    /**
     * Get the JButton object.  This will obviously allow
     * actions to be added, removed, etc.
     */
    public JButton getTALPButton()
    {
        return m_TALPButton;
    }
    
    /**
     * Update the definition text 
     */
    public void updateDefinitionText(String desc)
    {
        // Re-adding a component that is already a child moves it to the end of the text panel,
        // where the text area already sits, so the order is unchanged.
        m_DefinitionTextArea.setText(desc);
        m_TextPanel.add(m_DefinitionTextArea);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Reference comparison: while the first icon shows, the alternate is set; any other icon
        // switches back to the first, so successive ticks alternate the two.
        if (m_TALPButton.getIcon() == m_InitialIcon)
        {
            m_TALPButton.setIcon(m_AlternateIcon);
        }
        else
        {
            m_TALPButton.setIcon(m_InitialIcon);
        }
    }
    
    public void dispose()
    {
        // Stops the ticks and unhooks this panel, so the button keeps whichever icon it had when
        // dispose was called.
        m_ActionTimer.stop();
        m_ActionTimer.removeActionListener(this);
    }
    
    public void setEnabled(boolean enable)
    {
        // Overrides the panel's setEnabled so only the button changes state; the panel's own
        // enabled flag and the text area are left as they are.
        m_TALPButton.setEnabled(enable);        
    }
    
    private void createButton(char mnemonic, Icon initialIcon)
    {
        m_TALPButton = new JButton(initialIcon);
        m_TALPButton.setAlignmentX(CENTER_ALIGNMENT);
        m_TALPButton.setAlignmentY(CENTER_ALIGNMENT);
        m_TALPButton.setMnemonic(mnemonic);
        // 3-pixel margin on every side, between the icon and the button border.
        m_TALPButton.setMargin(new Insets(STD_INSET/2, STD_INSET/2, 
                STD_INSET/2, STD_INSET/2));
    }
    
    private TextAreaNoFocus createDefinitionTextArea(String desc)
    {
        TextAreaNoFocus textArea = new TextAreaNoFocus(desc, DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
        // Copies the panel's background at creation so the text area blends in; later background
        // changes on the panel are not passed on.
        textArea.setBackground(this.getBackground());
        textArea.setAlignmentX(LEFT_ALIGNMENT);
        return textArea;
    }
    
    private JLabel createLabel(String name, char mnemonic)
    {
        JLabel label = new JLabel(name);
        // The label only shows the underline; the key press is handled by the mnemonic set on the
        // button in createButton.
        label.setDisplayedMnemonic(mnemonic);
        label.setAlignmentX(LEFT_ALIGNMENT);
        
        return label;   
    }

}

/* TALPButtonPanel */
