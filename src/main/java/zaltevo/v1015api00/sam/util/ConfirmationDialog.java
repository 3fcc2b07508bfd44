/*
 * Shows a modal yes-or-cancel prompt with an icon and a stack of message areas above a
 * confirmation panel and a row of OK, Cancel and optional Help buttons. Messages are added through
 * addMessageComponent, which nests each one in a chain of BorderLayout panels so they stack top to
 * bottom in call order. OK and Cancel both record the choice in m_OKButtonWasSelected, hide the
 * dialog and close it, and callers read the choice afterwards with wasConfirmed. The OK button
 * starts disabled and is handed to the YesConfirmationPanel, which also gets the initial focus.
 */
package zaltevo.v1015api00.sam.util;

import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConfirmationDialog extends ParentModalDialog
{
    /**
     * Pixel sizes for the empty borders, text insets and struts used throughout the layout.
     */
    public static final int TOP_MARGIN = 15;
    public static final int HORIZONTAL_MARGIN = 20;
    public static final int VERTICAL_SPACING = 15;
    public static final int HORIZONTAL_SPACING = 15;
    
    /**
     * True only after OK is pressed; it is false by default and is set back to false by Cancel, so
     * wasConfirmed reports false unless OK was the last choice made.
     */
    private boolean m_OKButtonWasSelected;
    private JButton m_OKButton;
    private YesConfirmationPanel m_ConfirmationTextPanel;
    
    /**
     * Always points at the innermost, still empty link of the message chain; addMessageComponent
     * fills its NORTH slot and then replaces it with a new filler in its SOUTH slot.
     */
    private JPanel m_MessagePanelChain = null;
    private JPanel m_TopPanel;

    /**
     * Builds a dialog with no Help button and with the icon label placed straight on the west
     * edge.
     */
    public ConfirmationDialog (Window parent, String dialogTitle,
                               String firstMessage, Icon iconIcon)
    {
        super (parent);
        constructDialog (parent, dialogTitle, firstMessage, iconIcon, null, null, false);
    }

    /**
     * Same layout as above, but a non-null helpId adds a Help button and, with a broker, help-key
     * support.
     */
    public ConfirmationDialog (Window parent, String dialogTitle,
                               String firstMessage, Icon iconIcon,
                               String helpId, HelpBroker helpBroker)
    {
       super (parent);
       constructDialog (parent, dialogTitle, firstMessage, 
                        iconIcon, helpId, helpBroker, false);
    }
    
    /**
     * With wrapLabel the icon sits in the NORTH of its own panel, so it stays at the top instead
     * of being stretched and centred beside a tall message area.
     */
    public ConfirmationDialog (Window parent, String dialogTitle, String firstMessage, 
                               Icon iconIcon, String helpId, HelpBroker 
                               helpBroker, boolean wrapLabel)
    {
        super (parent);
        constructDialog (parent, dialogTitle, firstMessage, 
                         iconIcon, helpId, helpBroker, wrapLabel);
    }
    
    /**
     * Builds all the components and creates the fields that addMessage, addMessageComponent and
     * closeWindow rely on, so it has to run once from a constructor before any of them are used.
     */
    void constructDialog (Window parent, 
                          String dialogTitle, 
                          String firstMessage, 
                          Icon iconIcon, 
                          String helpId, 
                          HelpBroker helpBroker, 
                          boolean wrapLabel )
    {
        setTitle (dialogTitle);

        getContentPane().setLayout (new BorderLayout());
        
        JPanel   buttonBox;
        JButton  button;
        JPanel top = new JPanel();
        top.setLayout (new BorderLayout ());
        // Struts above and below keep the icon and messages away from the top of the dialog and
        // from the button area.
        top.add (Box.createVerticalStrut (VERTICAL_SPACING),BorderLayout.NORTH);
        JLabel jLabel = new WorkaroundJLabel();
        jLabel.setText ("");
        jLabel.setIcon (iconIcon);
        jLabel.setBorder (BorderFactory.createEmptyBorder (0, HORIZONTAL_MARGIN, 0, 0));


        if( wrapLabel )
        {
          JPanel wrap = new JPanel( new BorderLayout());
          wrap.add( jLabel, BorderLayout.NORTH );
          top.add( wrap, BorderLayout.WEST );
        }
        else 
        {
          top.add( jLabel, BorderLayout.WEST );
        }


        // First link of the message chain; firstMessage, when given, fills it and each later
        // addMessage nests below it.
        m_MessagePanelChain = new JPanel ();
        m_MessagePanelChain.setLayout (new BorderLayout ());
        
        top.add( m_MessagePanelChain, BorderLayout.CENTER );
        top.add( Box.createVerticalStrut (VERTICAL_SPACING), BorderLayout.SOUTH );
        getContentPane().add (top, BorderLayout.NORTH);
        
        // A null firstMessage leaves the chain empty so callers can put in their own components
        // instead.
        if (firstMessage != null)
        {
            addMessage (firstMessage);
        }
 
        // Create the OK and Cancel buttons, and the buttonBox needed for a linear layout.
        buttonBox = new JPanel ();
        buttonBox.setLayout (new BoxLayout (buttonBox, BoxLayout.X_AXIS));
        // Glue at both ends of the row keeps the buttons centred however wide the dialog becomes.
        buttonBox.add (Box.createHorizontalGlue());
        
        m_OKButton = new JButton (SamResource.getGlobalString("OK"));
        // This class never enables the button itself; the only other code here that holds it is
        // the YesConfirmationPanel built below.
        m_OKButton.setEnabled (false);
        
        m_OKButton.addActionListener (new ActionListener ()
        {
            public void actionPerformed (ActionEvent evt)
            {
                okButtonSelected ();
            }
        });
        buttonBox.add (m_OKButton);
        button = new JButton (SamResource.getGlobalString("CANCEL"));
        button.addActionListener (new ActionListener ()
        {
            public void actionPerformed (ActionEvent e)
            {
                cancelButtonSelected ();
            }
        });
        buttonBox.add (Box.createHorizontalStrut (HORIZONTAL_SPACING));
        buttonBox.add (button);        

	// The Help button appears only when a help ID is given; the help-key binding on the root pane
	// and the button action also need a broker, while the context-sensitive help ID is set on the
	// button either way.
	if (helpId != null)
	{
	    button = new JButton (SamResource.getGlobalString( "HELP" ) );
	    button.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ));
	    buttonBox.add (Box.createHorizontalStrut (HORIZONTAL_SPACING));
	    buttonBox.add (button);
	    if (helpBroker != null)
	    {
		helpBroker.enableHelpKey (getRootPane(), helpId, null);
		helpBroker.enableHelpOnButton (button, helpId, null);
	    }
	    CSH.setHelpIDString( button, helpId );
	}
 
       buttonBox.add (Box.createHorizontalGlue());
        
        // Built after the OK button exists because the panel is given that button.
        m_ConfirmationTextPanel = new YesConfirmationPanel(m_OKButton);

        JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout( new BoxLayout( lowerPanel, BoxLayout.Y_AXIS ) );
        lowerPanel.add( m_ConfirmationTextPanel );
        lowerPanel.add(Box.createVerticalStrut( VERTICAL_SPACING ) );
        lowerPanel.add( buttonBox );
        lowerPanel.add(Box.createVerticalStrut( VERTICAL_SPACING ) );
        
        getContentPane().add (lowerPanel, BorderLayout.SOUTH);

        // Focus starts in the confirmation panel rather than on any button.
        setInitialFocusTo (m_ConfirmationTextPanel);
    }
    
    /**
     * Wraps the text in a 35-column text area that takes the dialog background, indents it by the
     * spacing on the left and the margin on the right, and appends it to the chain.
     */
    public void addMessage (String message)
    {
        TextAreaNoFocus label = new TextAreaNoFocus (getContentPane().getBackground(),
													message );
        label.setColumns (35);
        label.setMargin (new Insets (0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN));
        addMessageComponent (label);
    }
    
    /**
     * For messages A then B the nesting becomes link1{NORTH: A, SOUTH: link2{NORTH: B, SOUTH:
     * empty link3}}, so each new component lands under the previous one.
     */
    public void addMessageComponent (Component component)
    {
        m_MessagePanelChain.add (component, BorderLayout.NORTH);

        // Now that I added the component, make room for another
        JPanel filler = new JPanel ();
        filler.setLayout (new BorderLayout ());
        m_MessagePanelChain.add(filler, BorderLayout.SOUTH);
        m_MessagePanelChain = filler;
    }

    /**
     * Packs, sizes and centres over the parent only on the change from hidden to shown, so calling
     * it on a dialog that is already visible does not resize or move it.
     */
    public void setVisible (boolean vis)
    {
        if (vis && !isVisible())
        {
            pack();
            setSize (getPreferredSize());
            setLocationRelativeTo (getParent());
        }
        super.setVisible (vis);
    }
    
    public boolean wasConfirmed()
    {
        return m_OKButtonWasSelected;
    }
    
    /**
     * Sends a focus-lost event for the confirmation panel before the dialog closes; both branches
     * end in the parent class's closeWindow, and the OK branch hides the dialog first.
     */
    protected void closeWindow()
    {
        dispatchEvent (new java.awt.event.FocusEvent (
            m_ConfirmationTextPanel,java.awt.event.FocusEvent.FOCUS_LOST));
        
        if (m_OKButtonWasSelected)
        {
            setVisible (false);
            super.closeWindow();
        }
        else
        {
            super.closeWindow();
        }
    }

    
    /**
     * The choice is stored before hiding, so code that resumes once the modal dialog is hidden
     * already sees it through wasConfirmed.
     */
    private void okButtonSelected()
    {
        m_OKButtonWasSelected = true;
        setVisible (false);
        closeWindow();
    }
    
    private void cancelButtonSelected()
    {
        m_OKButtonWasSelected = false;
        setVisible (false);
        closeWindow();
    }   
    
    /**
     * Despite its name, this listener reacts only to Escape, which it turns into a window-closing
     * event on the dialog.
     */
    private static class EnterKeyListener extends KeyAdapter
    {
        private final ConfirmationDialog dialog;
        
        private EnterKeyListener (ConfirmationDialog dialog)
        {
            this.dialog = dialog;
        }
        
        public void keyPressed (KeyEvent keyEvt)
        {
            if (java.awt.event.KeyEvent.VK_ESCAPE == keyEvt.getKeyCode())
            {
                dialog.dispatchEvent (new WindowEvent (dialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
    
}
