/*
 * Builds a panel with an icon button on the west and, in the center, a vertical stack of a
 * mnemonic label above a non-focusable two-row definition text area. The five-argument constructor
 * starts a Swing timer that calls actionPerformed on this panel every 500 ms, swapping the button
 * icon between the initial and alternate icons until dispose stops it. Listener registration and
 * enabling go to the inner button, not to the panel.
 */
package zaltevo.v0912api02.shared;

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
 * Panel that shows a TALP button on the left and a label with wrapping
 * definition text on the right.  When an alternate icon is given, the
 * button icon toggles between the two icons on a timer.
 */
public class TALPButtonPanel extends JPanel
                                  implements ActionListener
{
    /**
     * Builds the button column first, then the text column; the timer already exists from its
     * field initializer but is not started here, so a panel made this way never animates.
     */
    public TALPButtonPanel( String labelText, String definitionText, char mnemonic, Icon initialIcon )
    {
        setLayout( new BorderLayout() );
        setAlignmentY( Component.TOP_ALIGNMENT );
        setAlignmentX( Component.LEFT_ALIGNMENT );
        JPanel pnl = new JPanel();
        pnl.setLayout( new FlowLayout() );
        // Stored before createButton because actionPerformed compares the button's icon to this
        // exact reference.
        m_InitialIcon = initialIcon;
        createButton( mnemonic, m_InitialIcon );
        pnl.add( m_TALPButton );
        add( pnl, BorderLayout.WEST );
        
        m_TextPanel = new JPanel();
        m_TextPanel.setLayout( new BoxLayout( m_TextPanel, BoxLayout.Y_AXIS ) );
        m_TextPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        JLabel txtLabel = createLabel( labelText, mnemonic );
        m_TextPanel.add( txtLabel );
        m_DefinitionTextArea = createDefinitionTextArea( definitionText );
        m_TextPanel.add( m_DefinitionTextArea );
        
        // The top padding is STD_INSET / 2 = 3 pixels.
        m_TextPanel.setBorder( BorderFactory.createEmptyBorder( STD_INSET / 2, 1, 1, 0 ) );
        add( m_TextPanel, BorderLayout.CENTER );
    }
    
    
    public TALPButtonPanel( String labelText, String definitionText, char mnemonic, Icon initialIcon, 
                            Icon alternateIcon )
    {
        // Chaining first means the button exists before the timer can fire and touch it.
        this( labelText, definitionText, mnemonic, initialIcon );
        m_AlternateIcon = alternateIcon;
        // Swing timers fire on the event dispatch thread, so the icon swaps need no extra
        // synchronization.
        m_ActionTimer.start();
    }
    
    
    /**
     * Listeners attach to the inner button, so they hear clicks and mnemonic presses but not timer
     * ticks.
     */
    public void addActionListener( ActionListener l )
    {
        m_TALPButton.addActionListener( l );
    }
    
    
    public void removeActionListener( ActionListener l )
    {
        m_TALPButton.removeActionListener( l );
    }
    
    
    /**
     * Returns the <code>JButton</code> so that callers can
     * configure the button directly.
     */
    public JButton getTALPButton()
    {
        return m_TALPButton;
    }
    
    
    public void updateDefinitionText( String value )
    {
        m_DefinitionTextArea.setText( value );
        m_TextPanel.add( m_DefinitionTextArea );
    }
    
    
    public void actionPerformed( ActionEvent e )
    {
        // Identity test: with icons A and B, tick one sets B and tick two restores A, so each
        // shows for 500 ms; any icon other than A, such as one set through getTALPButton, is
        // replaced by A.
        if ( m_TALPButton.getIcon() == m_InitialIcon )
        {
            m_TALPButton.setIcon( m_AlternateIcon );
        }
        else
        {
            m_TALPButton.setIcon( m_InitialIcon );
        }
    }
    
    
    /**
     * After this no further ticks arrive, and the button keeps whichever icon it showed last.
     */
    public void dispose()
    {
        m_ActionTimer.stop();
        m_ActionTimer.removeActionListener( this );
    }
    
    
    /**
     * Only the button changes state; the panel, label and text area keep theirs.
     */
    public void setEnabled( boolean value )
    {
        m_TALPButton.setEnabled( value );
    }
    
    
    private void createButton( char mnemonic, Icon imageIcon )
    {
        m_TALPButton = new JButton( imageIcon );
        m_TALPButton.setAlignmentX( Component.CENTER_ALIGNMENT );
        m_TALPButton.setAlignmentY( Component.CENTER_ALIGNMENT );
        m_TALPButton.setMnemonic( mnemonic );
        // Gives a 3-pixel margin on every side (6 / 2).
        m_TALPButton.setMargin( new Insets( STD_INSET / 2, STD_INSET / 2, 
                                          STD_INSET / 2, STD_INSET / 2 ) );
    }
    
    
    private TextAreaNoFocus createDefinitionTextArea( String definitionText )
    {
        TextAreaNoFocus tArea = new TextAreaNoFocus( definitionText, 
                                                     DEFAULT_TEXT_ROWS, 
                                                     DEFAULT_TEXT_COLUMNS );
        // The background is copied once, when the area is created, so later background changes on
        // the panel are not followed.
        tArea.setBackground( this.getBackground() );
        tArea.setAlignmentX( Component.LEFT_ALIGNMENT );
        
        return tArea;
    }
    
    
    private JLabel createLabel( String label, char mnemonic )
    {
        JLabel labelText = new JLabel( label );
        labelText.setDisplayedMnemonic( mnemonic );
        labelText.setAlignmentX( Component.LEFT_ALIGNMENT );
        
        return labelText;
    }
    
    //MAGIC NUMBERS
    private final static int DEFAULT_TEXT_ROWS = 2;
    private final static int DEFAULT_TEXT_COLUMNS = 45;
    private final static int STD_INSET = 6;
    /**
     * Timer delay in milliseconds between icon swaps.
     */
    private final static int ANIMATION_CYCLE_TIME = 500;
    
    //ATTRIBUTES
    private JPanel m_TextPanel;
    private JButton m_TALPButton;
    private Icon m_InitialIcon = null;
    private Icon m_AlternateIcon = null;
    /**
     * Field initializers run before any constructor body, so the timer exists when the
     * five-argument constructor starts it.
     */
    private Timer m_ActionTimer = new Timer( ANIMATION_CYCLE_TIME, this );
    /**
     * This default instance is replaced in the constructor by the area from
     * createDefinitionTextArea.
     */
    private TextAreaNoFocus m_DefinitionTextArea = new TextAreaNoFocus();
}
