package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.wizard.PanelChangeListener;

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

/**
 * A panel for inputing the confirmation in the delete dialog.
 */
public class YesConfirmationPanel extends JPanel
{

    /**
     * The text field for inputing the confirmation.
     */
    private JTextField m_ConfirmationTextField = null;

    /**
     * The continue button in the dialog with which the panel is contained.
     */
    private JButton m_ButtonToEnable = null;

    /**
     * The label giving instructions to enter the verification.
     */
    private JLabel m_ContinueMessage = null;

    /**
     * The listener to observe the validation state changes.
     */
    private PanelChangeListener m_ChangeListener = null;

    private boolean m_isContinueMessageSet = true;
    private String m_ContinueConfirmMessage = Resource.getString("CD_GENERIC_CONFIRM_MATCH_STRING");
    private String m_ContinueMessageText = null;
    private boolean m_ExternalValidity = true;

    public YesConfirmationPanel(JButton button)
    {
        this(button, true);
    }

    public YesConfirmationPanel(JButton button, boolean isContinueSet)
    {
        m_ButtonToEnable = button;
        m_isContinueMessageSet = isContinueSet;
        initComponents();
        layoutComponents();
    }

    public YesConfirmationPanel(JButton button, String continueConfirmMessage, String continueMessageText)
    {
        m_ButtonToEnable = button;
        m_ContinueConfirmMessage = continueConfirmMessage;
        m_ContinueMessageText = continueMessageText;
        initComponents();
        layoutComponents();
    }

    private YesConfirmationPanel()
    {
    }

    /**
     * Builds yes confirmation panel for delete dialog.
     *
     * @return Delete confirmation panel
     */
    public final static YesConfirmationPanel buildYesPanelLeft()
    {
        YesConfirmationPanel panel = new YesConfirmationPanel();
        panel.initComponents();
        panel.setOpaque( false );
        panel.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );

        // Create and add the enter confirmation dialog message
        Box box = Box.createVerticalBox();
        Box lineBox = Box.createHorizontalBox();
        lineBox.add( panel.m_ContinueMessage );

        // add horizontal space around panel
        lineBox.add( Box.createHorizontalGlue() );
        box.add( lineBox );
        lineBox = Box.createHorizontalBox();

        lineBox.add( panel.m_ConfirmationTextField );

        // add horizontal space around panel
        lineBox.add( Box.createHorizontalGlue() );
        box.add( Box.createVerticalStrut( 6 ) );
        box.add( lineBox );

        panel.add( box );

        return panel;
    }

    /**
     * Sets the listener for validity changes
     *
     * @param   changeListener The listener
     */
    public void setChangeListener(PanelChangeListener changeListener)
    {
        m_ChangeListener = changeListener;
    }

    /**
     * Returns the default focus component.
     *
     * @return The default focus component
     */
    public Component getDefaultFocusComponent()
    {
        return m_ConfirmationTextField;
    }

    /**
     * Requests focus on the confirmation text field
     */
    public void requestFocusOnTextField()
    {
        m_ConfirmationTextField.requestFocus();
    }

    @Override
    public void requestFocus()
    {
        m_ConfirmationTextField.requestFocus();
    }

    /**
     * Clears confirmation text.
     */
    public void clearConfirmationText()
    {
        m_ConfirmationTextField.setText("");
    }

    public void setContinueMessage(String message)
    {
        m_ContinueMessage.setText(message);
    }

    public void setExternalValidity(boolean externalValidity)
    {
        m_ExternalValidity = externalValidity;
        enableDisableButtonToEnable();
    }

    /**
     * Returns the state of the panel.
     *
     * @return True if valid, false if not
     */
    public boolean isDataValid()
    {
        return (m_ConfirmationTextField.getText().trim().equalsIgnoreCase(m_ContinueConfirmMessage) && m_ExternalValidity);
    }

    /**
     * Inits components for panel.
     */
    private void initComponents()
    {
        // text field for inputing confirmation text
        m_ConfirmationTextField = new JTextField((int) (m_ContinueConfirmMessage.length() * 1.3));
        m_ConfirmationTextField.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        m_ConfirmationTextField.setMaximumSize(m_ConfirmationTextField.getPreferredSize());
        m_ConfirmationTextField.setMargin(new Insets(0, 1, 0, 0));
        m_ConfirmationTextField.addKeyListener(new EnterKeyListener());
        m_ConfirmationTextField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                enableDisableButtonToEnable();
            }
        });

        if (m_ContinueMessageText != null)
        {
            m_ContinueMessage = new JLabel(m_ContinueMessageText);
        }
        else
        {
            m_ContinueMessage = new JLabel(Resource.getString("CD_GENERIC_CONFIRM_MSG"));
        }
        m_ContinueMessage.setFont((Font) UIManager.get("Label.font"));
        m_ContinueMessage.setDisplayedMnemonic(Resource.getChar("CD_GENERIC_CONFIRM_ACCEL_KEY"));

        m_ContinueMessage.setLabelFor(m_ConfirmationTextField);

    }

    /**
     * Layout components for panel.
     */
    private void layoutComponents()
    {

        setLayout(new FlowLayout(FlowLayout.CENTER));
        Box box = Box.createVerticalBox();
        Box lineBox = Box.createHorizontalBox();
        // add horizontal space around panel
        lineBox.add(Box.createHorizontalGlue());

        if (m_isContinueMessageSet)
        {
            lineBox.add(m_ContinueMessage);
        }
        // add horizontal space around panel
        lineBox.add(Box.createHorizontalGlue());

        box.add(lineBox);
        box.add(Box.createVerticalStrut(8));

        // add the confirmation text field
        box.add(m_ConfirmationTextField);
        add(box);
    }

    /**
     * Class for listening on the enter key.
     */
    private class EnterKeyListener extends KeyAdapter
    {
        public void keyPressed(KeyEvent e)
        {
            if (KeyEvent.VK_ENTER == e.getKeyCode() && m_ButtonToEnable != null)
            {
                m_ButtonToEnable.doClick();
            }
        }
    }

    private void enableDisableButtonToEnable()
    {
        boolean state = m_ConfirmationTextField.getText().trim().equalsIgnoreCase(m_ContinueConfirmMessage) && m_ExternalValidity;
        if (m_ButtonToEnable != null)
        {
            m_ButtonToEnable.setEnabled(state);
        }

        if (m_ChangeListener != null)
        {
            m_ChangeListener.validityChanged(state);
        }
    }
}
