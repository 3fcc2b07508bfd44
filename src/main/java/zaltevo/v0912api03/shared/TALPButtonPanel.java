package zaltevo.v0912api03.shared;

import java.awt.BorderLayout;
import java.awt.Container;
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
 * A panel with an icon button on the left and a title with definitional
 * text on the right.  If an alternate image is given, the button toggles
 * between the initial image and the alternate image.
 */
public class TALPButtonPanel extends JPanel
                                   implements ActionListener
{
    //-----------------------------------------------------------------------
    // Member variables
    private final static int DEFAULT_TEXT_ROWS = 2;
    private final static int DEFAULT_TEXT_COLUMNS = 45;

    private JPanel m_TextPanel;;

    private JButton m_TALPButton;

    // The following variables support toggling between two images.
    private final static int STD_INSET = 6;
    private final static int ANIMATION_CYCLE_TIME = 500;

    private Icon m_InitialIcon = null;
    private Icon m_AlternateIcon = null;


    private Timer m_ActionTimer = new Timer( ANIMATION_CYCLE_TIME, this );
    private TextAreaNoFocus m_DefinitionTextArea = new TextAreaNoFocus();

    //-----------------------------------------------------------------------
    // Constructors
    /**
     * Create a TALPButtonPanel.
     *
     * @param title title
     * @param definition definition
     * @param mnemonic button's mnemonic
     * @param initialButtonIcon the default button icon
     */
    public TALPButtonPanel( String title, String definition, char mnemonic,
        Icon initialButtonIcon)
    {
        setLayout( new BorderLayout() );


        setAlignmentY(0.0f);
        setAlignmentX(0.0f);

        // The button is placed in its own panel on the west side.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());

        // Create the button.
        m_InitialIcon = initialButtonIcon;
        create_Button(mnemonic, initialButtonIcon);
        buttonPanel.add(m_TALPButton);
        this.add(buttonPanel, BorderLayout.WEST);

        // Create the definitional text.
        m_TextPanel = new JPanel();
        m_TextPanel.setLayout( new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        m_TextPanel.setAlignmentX(0.0f);

        JLabel textTitle = create_Label(title, mnemonic);

        m_TextPanel.add(textTitle);
        m_DefinitionTextArea = create_DefinitionTextArea(definition);
        m_TextPanel.add( m_DefinitionTextArea );

        m_TextPanel.setBorder( BorderFactory.createEmptyBorder( 3, 1, 1, 0 )
           );
        this.add(m_TextPanel, BorderLayout.CENTER);
    }

    public TALPButtonPanel( String title, String definition, char mnemonic,
        Icon initialButtonIcon, Icon secondaryButtonIcon)
    {
        this( title, definition, mnemonic, initialButtonIcon);

        m_AlternateIcon = secondaryButtonIcon;

        m_ActionTimer.start();
    }

    //-----------------------------------------------------------------------
    // Class methods


    public void addActionListener( ActionListener listener )
    {
        m_TALPButton.addActionListener( listener );
    }

    public void removeActionListener( ActionListener listener )
    {
        m_TALPButton.removeActionListener( listener );
    }

    public JButton getTALPButton()
    {
        return m_TALPButton;
    }

    /**
     * <p>Support updating the definitional text.</p>
     *
     * @param definition The new definitional text.
     */
    public void updateDefinitionText(String definition)
    {
        m_DefinitionTextArea.setText(definition);

        m_TextPanel.add( m_DefinitionTextArea );
    }



    /**
     * <p>Supports the actionPerformed event from ActionListener</p>
     *
     * The event methods are used to toggle between the initial icon
     * and the alternate icon.
     *
     * @param ae The ActionEvent.
     */
    public void actionPerformed(ActionEvent ae)
    {
        if (m_TALPButton.getIcon() == m_InitialIcon)
        {
            m_TALPButton.setIcon(m_AlternateIcon);
        }
        else
        {
            m_TALPButton.setIcon(m_InitialIcon);
        }
    }


    /**
     * <p>The dispose method currently stops the timer.  This will need
     * to be called if the TALP Panel is used to support animation.</p>
     *
     * <p>If the container of the TALPButtonPanel that uses animation is
     * a modeless dialog, then the dispose method should be called from the
     * dialog's window event handler for windowClosed messages.</p>
     *
     */
    public void dispose()
    {
        m_ActionTimer.stop();

        m_ActionTimer.removeActionListener(this);
    }

    public void setEnabled( boolean enable )
    {
        m_TALPButton.setEnabled( enable );
    }

    //-----------------------------------------------------------------------
    // Private methods

    private void create_Button(char mnemonic, Icon buttonIcon)
    {
        m_TALPButton = new JButton( buttonIcon );
        m_TALPButton.setAlignmentX( .5f );
        m_TALPButton.setAlignmentY( .5f );
        m_TALPButton.setMnemonic( mnemonic );

        m_TALPButton.setMargin( new Insets(3, 3, 3, 3) );
    }

    private JLabel create_Label(String title, char mnemonic)
    {
        JLabel textTitle = new JLabel(title);

         textTitle.setDisplayedMnemonic(mnemonic);
        textTitle.setAlignmentX(0.0f);

        return textTitle;
    }

    private TextAreaNoFocus create_DefinitionTextArea(String definition)
    {
        TextAreaNoFocus l_definitionTextArea =  new
            TextAreaNoFocus(definition, DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);

        l_definitionTextArea.setBackground( this.getBackground() );

        l_definitionTextArea.setAlignmentX(0.0f);

        return l_definitionTextArea;
    }

}
