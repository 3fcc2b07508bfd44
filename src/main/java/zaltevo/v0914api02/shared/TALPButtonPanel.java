/*
 * Builds a row with an icon-only button on the left and, in the center, a name label above a
 * read-only wrapping text area that holds the definition. When built with an alternate icon, a
 * Swing timer fires every 500 ms and actionPerformed swaps the button's icon between the two; the
 * timer keeps running until dispose stops it. Callers react to the button through
 * addActionListener or getTALPButton, and setEnabled reaches only the button.
 */
package zaltevo.v0914api02.shared;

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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class TALPButtonPanel extends JPanel implements ActionListener
{
    private static final int DEFAULT_TEXT_ROWS = 2;
    private static final int DEFAULT_TEXT_COLUMNS = 45;
    private static final int STD_INSET = 6;
    private static final int ANIMATION_CYCLE_TIME = 500; // In milliseconds

    ////////////////////////////////////
    // Instance Variables 
    ////////////////////////////////////

    private Timer m_ActionTimer = new Timer(ANIMATION_CYCLE_TIME, this);
    private JPanel m_TextPanel;
    private JButton m_TALPButton;
    private Icon m_InitialIcon = null;
    private Icon m_AlternateIcon = null;
    /**
     * Replaced in the constructor by the area from createDefinitionTextArea; updateDefinitionText
     * writes to that replacement, which is the one shown.
     */
    private TextAreaNoFocus m_DefinitionTextArea = new TextAreaNoFocus();

    //////////////////////////////////////
    // Constructors
    //////////////////////////////////////

    public TALPButtonPanel(String name,
                          String definition,
                          char mnemonic,
                          Icon initialIcon)
    {
        super();
        this.setLayout(new BorderLayout());
        this.setAlignmentY(JComponent.TOP_ALIGNMENT);
        this.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());

        // Kept so actionPerformed can compare the button's current icon against it by reference.
        m_InitialIcon = initialIcon;
        createButton(mnemonic,initialIcon);
        buttonPanel.add(m_TALPButton);
        // The button is built from an icon with no text, so the accessible name is what tells
        // assistive tools what it does.
        m_TALPButton.getAccessibleContext().setAccessibleName(name);
        this.add(buttonPanel, BorderLayout.WEST);

        m_TextPanel = new JPanel();
        m_TextPanel.setLayout(new BoxLayout(m_TextPanel,BoxLayout.Y_AXIS));
        m_TextPanel.setAlignmentX(LEFT_ALIGNMENT);

        JLabel label = createLabel(name,mnemonic);
        m_TextPanel.add(label);
        m_DefinitionTextArea = createDefinitionTextArea(definition);
        m_TextPanel.add(m_DefinitionTextArea);
        m_TextPanel.setBorder(BorderFactory.createEmptyBorder(3,1,1,0));
        this.add(m_TextPanel, BorderLayout.CENTER);
    }

    public TALPButtonPanel(String name,
                          String definition,
                          char mnemonic,
                          Icon initialIcon,
                          Icon alternateIcon)
    {
        // Runs the full layout first, so the button exists before the timer starts and its first
        // tick can reach it.
        this(name,definition,mnemonic,initialIcon);
        m_AlternateIcon = alternateIcon;
        m_ActionTimer.start();
    }

    ///////////////////////////////////////
    // Utility Methods
    ///////////////////////////////////////

    public void addActionListener(ActionListener listener)
    {
        m_TALPButton.addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        m_TALPButton.removeActionListener(listener);
    }

    public JButton getTALPButton()
    {
        return m_TALPButton;
    }

    public void updateDefinitionText(String textToDisplay)
    {
        m_DefinitionTextArea.setText(textToDisplay);
		// Container.add removes a child from its current parent before adding it, so this moves
		// the area to the end of the text panel instead of adding a second copy.
		m_TextPanel.add(m_DefinitionTextArea);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Identity comparison: any icon other than the initial one, including null, flips back to
        // it, so ticks at 500, 1000 and 1500 ms show alternate, initial and alternate.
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
        m_ActionTimer.stop();
        // Stopping halts the ticks; removing the listener also drops the timer's reference to this
        // panel.
        m_ActionTimer.removeActionListener(this);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Does not call the superclass, so the panel's own enabled flag, the label and the text
        // area keep their state.
        m_TALPButton.setEnabled(enabled);
    }

    ///////////////////////////////////////
    // Internal Utility Methods
    ///////////////////////////////////////

    private void createButton(char mnemonic, Icon initialIcon)
    {
        m_TALPButton = new JButton(initialIcon);
        m_TALPButton.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        m_TALPButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
        m_TALPButton.setMnemonic(mnemonic);
        // STD_INSET/2 is integer division, giving a 3-pixel margin on each side.
        m_TALPButton.setMargin(new Insets(STD_INSET/2,STD_INSET/2,STD_INSET/2,STD_INSET/2));
    }

    private TextAreaNoFocus createDefinitionTextArea(String definition)
    {
        TextAreaNoFocus definitionText = new TextAreaNoFocus(definition,
                                                 DEFAULT_TEXT_ROWS,
                                                 DEFAULT_TEXT_COLUMNS);
        // The panel background is copied once, at construction, so the area blends in; later
        // background changes to the panel are not followed.
        definitionText.setBackground(this.getBackground());
        definitionText.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        return definitionText;
    }

    private JLabel createLabel(String name, char mnemonic)
    {
        JLabel label = new JLabel(name);
        label.setDisplayedMnemonic(mnemonic);
        label.setAlignmentX(LEFT_ALIGNMENT);
        return label;
    }
}
