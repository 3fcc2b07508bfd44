package zaltevo.v0960api00.sam.util;

import zaltevo.v0960api00.sam.SamResource;
import zaltevo.v0960api00.shared.WorkaroundJLabel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/** This panel implements a text-entry field so that the user can
 *  confirm their idea that they really mean to perform a
 *  potentially destructive action.  Once the user types
 *  "YES" in the correct place, the panel will enable the
 *  "continue" button.
 */
public class YesConfirmationPanel extends JPanel
{

    /** This is the constructor for the panel, which takes
     *  one parameter.  The reason for this parameter is
     *  to allow us to update the panel when the text for
     *  the button changes (this cuts down on the number
     *  of panels we need to have just to update a single
     *  line of text for a specific button).
     *  @param button JButton that we want to enable/disable based
     *                on whether the user typed the correct text
     */
    public YesConfirmationPanel( JButton button )
    {
        super();
        m_ButtonToEnable = button;
        buildPanel();
    }

    public void requestFocusOnTextField()
    {
        m_ConfirmationTextField.requestFocus();
    }

    public void requestFocus()
    {
        m_ConfirmationTextField.requestFocus();
    }

    public void clearConfirmationText()
    {
        m_ConfirmationTextField.setText("");
    }

    public void updateButtonLabelInConfirmationText( String newLabel )
    {
        Object mArgs[] = new Object[] { newLabel };     
        m_ContinueMessage.setText(MessageFormat.format(SamResource.getGlobalString("CD_GENERIC_CONFIRM_MSG"), mArgs));
        revalidate();
    }

    public void setContinueMessage( String newMessage )
    {
        m_ContinueMessage.setText(newMessage);
    }

    private void buildPanel()
    {
        //
        // Format the continue confirmation panel.
        //
        Object mArgs[] = new Object[] { m_ButtonToEnable.getText() };
        setLayout(new FlowLayout(FlowLayout.CENTER));
        m_ConfirmationTextField = new JTextField(SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING").length());
        m_ConfirmationTextField.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        final int textFieldWidth = (int) m_ConfirmationTextField.getPreferredSize().getWidth();
        m_ConfirmationTextField.setMaximumSize(new Dimension (textFieldWidth, (int)m_ConfirmationTextField.getPreferredSize().getHeight()));
        m_ConfirmationTextField.setMargin( new Insets(0, 1, 0, 0) );
        m_ConfirmationTextField.addKeyListener(new EnterKeyListener(this));

        m_ConfirmationTextField.addCaretListener
        (
            new CaretListener()
            {
                public void caretUpdate( CaretEvent e )
                {
                    confirmationTextFieldCaretUpdate( e );
                }
            }
        );

        m_ContinueMessage = new WorkaroundJLabel(MessageFormat.format(SamResource.getGlobalString("CD_GENERIC_CONFIRM_MSG"), mArgs));
        m_ContinueMessage.setFont( (Font) UIManager.get("Label.font") );
        m_ContinueMessage.setDisplayedMnemonic(SamResource.getGlobalChar("CD_GENERIC_CONFIRM_ACCEL_KEY"));
        m_ContinueMessage.setLabelFor( m_ConfirmationTextField );
        
        //
        // Center the text and any insets inside a horizontal, centering container
        //
        Box theBox = Box.createVerticalBox();
        
        Box bHBox = Box.createHorizontalBox();
        bHBox.add(Box.createHorizontalGlue());
        
        bHBox.add(m_ContinueMessage);
        bHBox.add(Box.createHorizontalGlue());
        theBox.add(bHBox );
        theBox.add(Box.createVerticalStrut(8));
 
        theBox.add( m_ConfirmationTextField );
        add( theBox );
    }

    private void confirmationTextFieldCaretUpdate( CaretEvent e )
    {
        // Slightly obscure: We do not really need the value of 'e'
        final String fieldText = m_ConfirmationTextField.getText();
        final String confirmMatchText = SamResource.getString("CD_GENERIC_CONFIRM_MATCH_STRING");
        final boolean newState = fieldText.trim().equalsIgnoreCase( confirmMatchText );
        
        m_ButtonToEnable.setEnabled( newState );
    }
    
    private static class EnterKeyListener extends KeyAdapter
    {
        private final YesConfirmationPanel panel;
        
        private EnterKeyListener( YesConfirmationPanel panel )
        {
            super();
            this.panel = panel;
        }
        
        public void keyPressed( KeyEvent e )
        {
            if ( KeyEvent.VK_ENTER == e.getKeyCode() )
            {
                this.panel.m_ButtonToEnable.doClick();
            }
        }
    }

    //########################################
    //  Class Variables
    //########################################

    /** A reference to the YES confirmation text field */
    JTextField m_ConfirmationTextField = null;

    /** A reference to the button to be enabled when the text is yes */
    JButton m_ButtonToEnable = null;
    
    /** A reference to JLabel containing the actual confirmation text */
    JLabel m_ContinueMessage = null;
}  // End class: YesConfirmationPanel
