package zaltevo.v0970api01.sam.util;

import zaltevo.v0970api01.sam.SamResource;
import zaltevo.v0970api01.shared.wizard.PanelChangeListener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class YesConfirmationPanel extends JPanel {
    //
    //  Puts up the confirmation message with a text box right
    //  below it.  Once the confirmation string is typed we
    //  "enable" the specified button.
    //
    private JTextField m_ConfirmationTextField = null;
    private JButton    m_ButtonToEnable = null;
    private JLabel     m_ContinueMessage = null;
    private PanelChangeListener m_ChangeListener = null;

    public YesConfirmationPanel(JButton buttonToEnable) {
        m_ButtonToEnable = buttonToEnable;
        initComponents();
        layoutComponents();

    }

    //
    //	This class is meant to be constructed only in this class
    //	such as in buildYesPanelLeft
    //
    private YesConfirmationPanel() {
    }

    /**
     * Special modified version of the YesConfirmationPanel.
     * Builds a panel that contains both the continue label and
     * the text field. The panel is left justified. The object
     * returned has no button to enable, so it needs to have the
     * change listener set.
     */
    public final static YesConfirmationPanel buildYesPanelLeft() {
        YesConfirmationPanel instance = new YesConfirmationPanel();
        instance.initComponents();
        instance.setOpaque(false);
        instance.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        Box labelTextFieldBox = Box.createVerticalBox();
        // continue message
        Box justifyingBox = Box.createHorizontalBox();
        justifyingBox.add(instance.m_ContinueMessage);
        justifyingBox.add(Box.createHorizontalGlue());
        labelTextFieldBox.add(justifyingBox);
        // text field
        justifyingBox = Box.createHorizontalBox();
        justifyingBox.add(instance.m_ConfirmationTextField);
        justifyingBox.add(Box.createHorizontalGlue());
        labelTextFieldBox.add(Box.createVerticalStrut(6));
        labelTextFieldBox.add(justifyingBox);

        instance.add(labelTextFieldBox);
        return instance;
    }

    public void setChangeListener(PanelChangeListener changeListener) {
        m_ChangeListener = changeListener;
    }

    public Component getDefaultFocusComponent() {
        return m_ConfirmationTextField;
    }

    /**
        Put focus on the textField
    */
    public void requestFocusOnTextField() {
        m_ConfirmationTextField.requestFocus();
    }

    /**
        Put focus on the textField
    */
    public void requestFocus() {
        m_ConfirmationTextField.requestFocus();
    }

    /**
        Clear the text in the confirmation text field
    */
    public void clearConfirmationText() {
        m_ConfirmationTextField.setText("");
    }

    /**
        Set the continue message - the message that directs users to type in
        the confirmation string.
    */
    public void setContinueMessage(String message) {
        m_ContinueMessage.setText(message);
    }


    private void initComponents() {
        m_ConfirmationTextField = new JTextField((int)(SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING").length()*1.3));
        m_ConfirmationTextField.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        m_ConfirmationTextField.setMaximumSize(m_ConfirmationTextField.getPreferredSize());
        m_ConfirmationTextField.setMargin(new Insets(0,1,0,0));
        m_ConfirmationTextField.addKeyListener(new EnterKeyListener(this));
        m_ConfirmationTextField.addCaretListener(new CaretListener()    {
            public void caretUpdate(CaretEvent caretAction) {
                confirmationTextFieldCaretUpdate();
            }
       });
       m_ContinueMessage = new JLabel(SamResource.getGlobalString("CD_GENERIC_CONFIRM_MSG"));
       m_ContinueMessage.setFont((Font)UIManager.get("Label.font"));
       m_ContinueMessage.setDisplayedMnemonic(SamResource.getGlobalChar("CD_GENERIC_CONFIRM_ACCEL_KEY"));
       m_ContinueMessage.setLabelFor(m_ConfirmationTextField);
    }

    private void layoutComponents() {

        setLayout(new FlowLayout(FlowLayout.CENTER));

        Box labelTextFieldBox = Box.createVerticalBox();
        Box justifyingBox = Box.createHorizontalBox();
        justifyingBox.add(Box.createHorizontalGlue());

        justifyingBox.add(m_ContinueMessage);
        justifyingBox.add(Box.createHorizontalGlue());

        labelTextFieldBox.add(justifyingBox);
        labelTextFieldBox.add(Box.createVerticalStrut(8));
        labelTextFieldBox.add(m_ConfirmationTextField);
        add(labelTextFieldBox);

    }

    private void confirmationTextFieldCaretUpdate() {
        boolean enableButton =
           m_ConfirmationTextField.getText().trim().equalsIgnoreCase(SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING"));
        if (m_ButtonToEnable != null)
            m_ButtonToEnable.setEnabled(enableButton);
        if (m_ChangeListener != null)
            m_ChangeListener.validityChanged(enableButton);
    }

    private static class EnterKeyListener extends KeyAdapter {
        private final YesConfirmationPanel panel;

        private EnterKeyListener(YesConfirmationPanel yesConfirmationPanel) {
            panel = yesConfirmationPanel;
        }

        public void keyPressed(KeyEvent e) {
            if (KeyEvent.VK_ENTER == e.getKeyCode()) {
                if (null != panel.m_ButtonToEnable) {
                    panel.m_ButtonToEnable.doClick();
                }
            }
        }
    }

}
