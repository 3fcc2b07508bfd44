/*
 * Builds a row with an icon button on the left and, beside it, a label above a two-row definition
 * text area, where the label underlines the same mnemonic character as the button. Outside
 * listeners attach to the inner button through addActionListener, and setEnabled switches only
 * that button. With the five-argument constructor, a Swing timer owned by the panel swaps the
 * button icon every half second until dispose stops it.
 */
package zaltevo.v0912api01.shared;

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

public class TALPButtonPanel
    extends JPanel
    implements ActionListener
{
    static private final int DEFAULT_TEXT_ROWS = 2;
    static private final int DEFAULT_TEXT_COLUMNS = 45;
    /**
     * Half of this, 3 pixels, sets the button margin on each side and the top of the text panel's
     * border.
     */
    static private final int STD_INSET = 6;
    /**
     * Milliseconds between icon swaps, so one full main, alternate, main cycle takes 1000 ms.
     */
    static private final int ANIMATION_CYCLE_TIME = 500;

    /**
     * Created for every panel with this panel as its listener, but only started by the
     * five-argument constructor.
     */
    private Timer    m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);
    private JPanel   m_TextPanel;
    private JButton   m_TALPButton;
    /**
     * Compared by identity in actionPerformed to decide which icon to show next.
     */
    private Icon     m_InitialIcon = null;
    private Icon     m_AlternateIcon = null;
    private TextAreaNoFocus m_DefinitionTextArea = new TextAreaNoFocus();

    public TALPButtonPanel(String text,
                           String definitionText,
                           char mnemonic,
                           Icon   mainIcon)
    {
        super();
        setLayout(new BorderLayout());

        setAlignmentY(Component.TOP_ALIGNMENT);
        setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel  buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
        m_InitialIcon = mainIcon;

        createButton(mnemonic, mainIcon);
        buttonPanel.add(m_TALPButton);
        // WEST keeps the button at its preferred width, while CENTER gives the text panel the
        // remaining space.
        add(buttonPanel, BorderLayout.WEST);

        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel, BoxLayout.Y_AXIS));
        m_TextPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JLabel label = createLabel(text, mnemonic);
        m_TextPanel.add(label);

        m_DefinitionTextArea = createDefinitionTextArea(definitionText);
        m_TextPanel.add(m_DefinitionTextArea);

        // Empty border of 3 px top, 1 px left, 1 px bottom and 0 px right around the label and
        // text area.
        m_TextPanel.setBorder(BorderFactory.createEmptyBorder(STD_INSET / 2, 1, 1, 0));

        add(m_TextPanel, BorderLayout.CENTER);

    }

    public TALPButtonPanel(String text,
                           String definitionText,
                           char mnemonic,
                           Icon mainIcon,
                           Icon alternateIcon)
    {
        // Builds the full layout first, so the button exists before the timer can fire and touch
        // its icon.
        this(text, definitionText, mnemonic, mainIcon);
        m_AlternateIcon = alternateIcon;

        // From here the icon toggles every 500 ms until dispose is called; if alternateIcon is
        // null, the button alternates between the main icon and no icon.
        m_ActionTimer.start();
     }

    public void addActionListener(ActionListener listener)
    { m_TALPButton.addActionListener(listener); }

    public void removeActionListener(ActionListener listener)
    { m_TALPButton.removeActionListener(listener); }

    public JButton getTALPButton() { return m_TALPButton; }

    public void updateDefinitionText(String text)
    {
        m_DefinitionTextArea.setText(text);

        // Container.add first detaches a component from its current parent, so this keeps the same
        // text area in the panel, now as its last child, rather than adding a second one.
        m_TextPanel.add(m_DefinitionTextArea);
    }

    // Alternate icon swapper action.
    public void actionPerformed(ActionEvent event)
    {
            // Whenever the shown icon is the initial one it switches to the alternate, and any
            // other icon, including null, switches back to the initial one.
            if (m_TALPButton.getIcon() == m_InitialIcon )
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
        // Stopping the timer and detaching this panel ends the callbacks into actionPerformed;
        // nothing here starts the timer again.
        m_ActionTimer.stop();
        m_ActionTimer.removeActionListener(this);
    }

    /**
     * Overrides JPanel.setEnabled and forwards only to the button, so the label, the text area and
     * the panel's own enabled flag are left as they were.
     */
    public void setEnabled(boolean state) {
        m_TALPButton.setEnabled(state);
    }

    private void createButton(char mnemonic, Icon mainIcon)
    {
        m_TALPButton = new JButton(mainIcon);
        m_TALPButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        m_TALPButton.setAlignmentY(Component.CENTER_ALIGNMENT);
        // The keyboard mnemonic lives on the button; the label only displays the same character
        // underlined.
        m_TALPButton.setMnemonic(mnemonic);

        m_TALPButton.setMargin(new Insets(STD_INSET/2,STD_INSET/2, STD_INSET/2, STD_INSET/2));
    }

    private TextAreaNoFocus createDefinitionTextArea(String definitionText)
    {
        TextAreaNoFocus defTextArea = new TextAreaNoFocus(definitionText,
                                            DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);

        // Copies the panel background so the text area blends with the panel around it.
        defTextArea.setBackground(getBackground());
        defTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);

        return defTextArea;
    }

    private JLabel createLabel(String text, char mnemonic)
    {
        JLabel buttonLabel =  new JLabel(text);
        buttonLabel.setDisplayedMnemonic(mnemonic);
        buttonLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

        return  buttonLabel;
    }
}
