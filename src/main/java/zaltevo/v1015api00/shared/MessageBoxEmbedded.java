package zaltevo.v1015api00.shared;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
* This class is used for situations where a message box is
* embedded inside of another dialog.
*/
public class MessageBoxEmbedded extends MessageBox
{
    // Horizontal gap used in the button panel layout
    static final int BUTTON_PANEL_MARGIN_LEFT = 6;

    /**
    * Constructor
    * @param frame the parent window
    * @param msg The text as a string, which will be set as the message
    * @param buttonConfig The type of buttons configuration the box will show
    * @param defaultButton The default button
    */
    public MessageBoxEmbedded(Window frame, String msg,
                              int buttonConfig, 
                              int defaultButton)
    {
        super(frame);

        this.setEmbedded(true);

        m_ButtonConfig = buttonConfig;
        m_DefaultButton = defaultButton;
        setupMessageBox(msg);
    }

    /**
    * Remaining layout of the dialog
    */
    private void setupMessageBox (String msg)
    {
        // A series of grid bag constraints that define each section of the box
        GridBagConstraints topConstraints = new GridBagConstraints();
        Container contentPane = this.getContentPane();
        contentPane.setLayout(new GridBagLayout());
        contentPane.setBackground(
            UIManager.getColor("content.bkgColor"));

        GridBagLayout gbLayout = 
            (GridBagLayout)contentPane.getLayout();

        // Add the message text
        TextAreaNoFocus messageLabel =
            new TextAreaNoFocus(contentPane.getBackground(), msg);
        messageLabel.setOpaque(false);

        topConstraints.gridwidth = 2;
        topConstraints.fill = GridBagConstraints.HORIZONTAL;
        topConstraints.insets = new Insets(12, 12, 0, 12);
        contentPane.add(messageLabel, topConstraints);

        // Set bottom section with the buttons, left justified
        // under the text.
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT,
                                BUTTON_PANEL_MARGIN_LEFT, 0));
        m_ButtonPanel.setOpaque(false);

        setButtons();

        topConstraints.gridy = 1;
        topConstraints.fill = GridBagConstraints.NONE;
        topConstraints.insets = new Insets(18, 6, 12, 12);
        topConstraints.anchor = GridBagConstraints.NORTHWEST;
        contentPane.add(m_ButtonPanel, topConstraints);

        // Transparent filler panel that takes up the remaining space
        JPanel buttonBorder = new JPanel();
        buttonBorder.setOpaque(false);
        topConstraints.gridx = 1;
        topConstraints.gridy = 2;
        topConstraints.weightx = 1;
        topConstraints.weighty = 1;
        topConstraints.gridwidth = 1;
        topConstraints.fill = GridBagConstraints.BOTH;
        topConstraints.insets = new Insets(0, 0, 0, 0);
        contentPane.add(buttonBorder, topConstraints);
    }

    /**
    * Need the hook here to be sure we set focus after the window is made
    * visible
    */
    public void setVisible(boolean flag) {
        super.setVisible(flag);
        setButtonFocus();
    }
}
