package zaltevo.v1084api04.shared;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This class displays a message box that can be embedded in another dialog container.
 */

public class MessageBoxEmbedded extends MessageBox
{
    static final int BUTTON_PANEL_MARGIN_LEFT = 6;

    public MessageBoxEmbedded(Window parentWindow, String text, int buttonConfig,  int defaultButton)
    {
        super(parentWindow);
        setEmbedded(true);
        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;
        setupMessageBox( text);
    }

    private void setupMessageBox(String text)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        Container container = getContentPane();
        container.setLayout(new GridBagLayout());
        container.setBackground(UIManager.getColor("content.bkgColor"));
        GridBagLayout gb = (GridBagLayout) container.getLayout();

        // Create the text portion with no "focus" on it.
        TextAreaNoFocus taf = new TextAreaNoFocus(container.getBackground(), text);
        taf.setOpaque(false);
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(12, 12, 0, 12);
        gb.setConstraints(taf, gbc);
        container.add(taf);

        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, BUTTON_PANEL_MARGIN_LEFT , 0));
        m_ButtonPanel.setOpaque(false);
        setButtons();

        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(18, 6, 12, 12);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(m_ButtonPanel, gbc);
        container.add(m_ButtonPanel);

        // Filler panel at the bottom right that takes up the remaining space.
        JPanel p = new JPanel();
        p.setOpaque(false);
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,0,0,0);
        gb.setConstraints(p, gbc);
        container.add(p);
    }

    /**
     * This overrides the JDialog setVisible method.
     * After changing the visibility, the button focus is set.
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        setButtonFocus();
    }

}
