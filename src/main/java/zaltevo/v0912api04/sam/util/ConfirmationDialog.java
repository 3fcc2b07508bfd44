package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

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
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Always use as a modal dialog. It allows you to insert another message panel
 * if you want. A lot of times you need to query particular STATE of a system
 * when confiming a particular action
 */
public class ConfirmationDialog extends ParentModalDialog
{
    public static final int TOP_MARGIN = 15;
    public static final int HORIZONTAL_MARGIN = 20;
    public static final int VERTICAL_SPACING = 15;
    public static final int HORIZONTAL_SPACING = 15;

    private boolean m_OKButtonWasSelected;
    private JButton m_OKButton;
    private YesConfirmationPanel m_ConfirmationTextPanel;
    private JPanel m_MessagePanelChain = null;
    private JPanel m_TopPanel;

    public ConfirmationDialog(Window owner, String title, String messageText, Icon modalIcon)
    {
        super(owner);
        constructDialog(owner, title, messageText, modalIcon, null, null);
    }


    public ConfirmationDialog( Window owner, String title, String messageText, Icon modalIcon,
        String helpID, HelpBroker helpBroker)
    {
        super(owner);
        constructDialog(owner, title, messageText, modalIcon, helpID, helpBroker);
    }

    void constructDialog( Window owner, String title, String messageText, Icon modalIcon,
        String helpID, HelpBroker helpBroker)
    {
        setTitle(title);
        getContentPane().setLayout(new BorderLayout());
        // add the top panel this will contain icons, etc...
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.add(Box.createVerticalStrut(TOP_MARGIN), BorderLayout.NORTH);
        WorkaroundJLabel dialogIconLabel = new WorkaroundJLabel();
        dialogIconLabel.setText("");
        dialogIconLabel.setIcon(modalIcon);
        dialogIconLabel.setBorder(BorderFactory.createEmptyBorder(0, HORIZONTAL_MARGIN, 0, 0));
        topPanel.add(dialogIconLabel, BorderLayout.WEST);
        m_MessagePanelChain = new JPanel();
        m_MessagePanelChain.setLayout(new BorderLayout());
        topPanel.add(m_MessagePanelChain, BorderLayout.CENTER);
        topPanel.add(Box.createVerticalStrut(VERTICAL_SPACING), BorderLayout.SOUTH);
        getContentPane().add(topPanel, BorderLayout.NORTH);
        if (messageText != null)
        {
            addMessage(messageText);
        }
        // add the bottom panel this will contain the text to confirm and buttons, etc...
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
        bottomPanel.add(Box.createHorizontalGlue());
        m_OKButton = new JButton(SamResource.getGlobalString("OK"));

        m_OKButton.setEnabled(false);
        m_OKButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                okButtonSelected();
            }
        });
        bottomPanel.add(m_OKButton);
        // the cancel button rejects the confirmation
        AbstractButton cancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                cancelButtonSelected();
            }
        });
        bottomPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
        bottomPanel.add(cancelButton);
        if (helpID != null)
        {
            AbstractButton helpButton = new JButton(SamResource.getGlobalString("HELP"));
            helpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
            bottomPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
            bottomPanel.add(helpButton);
            if (helpBroker != null)
            {
                helpBroker.enableHelpKey(getRootPane(), helpID, null);
                helpBroker.enableHelpOnButton(helpButton, helpID, null);
            }
            CSH.setHelpIDString(helpButton, helpID);
        }
        bottomPanel.add(Box.createHorizontalGlue());
        // set confirmation text panel
        m_ConfirmationTextPanel = new YesConfirmationPanel(m_OKButton);
        JPanel bottomAgregatePanel = new JPanel();
        bottomAgregatePanel.setLayout(new BoxLayout(bottomAgregatePanel, BoxLayout.Y_AXIS));
        bottomAgregatePanel.add(m_ConfirmationTextPanel);
        bottomAgregatePanel.add(Box.createVerticalStrut(VERTICAL_SPACING));
        bottomAgregatePanel.add(bottomPanel);
        bottomAgregatePanel.add(Box.createVerticalStrut(VERTICAL_SPACING));
        getContentPane().add(bottomAgregatePanel, BorderLayout.SOUTH);
        // the confirmation text panel gets the initial focus
        setInitialFocusTo(m_ConfirmationTextPanel);
    }


    public void addMessage(String message)
    {
        TextAreaNoFocus messageText = new TextAreaNoFocus(getContentPane().getBackground(), message);
        messageText.setColumns(35);
        messageText.setMargin(new Insets(0, 15, 0, 20));
        addMessageComponent(messageText);
    }

    public void addMessageComponent(Component addition)
    {
        m_MessagePanelChain.add(addition, BorderLayout.NORTH);
        // create a new parent panel
        JPanel chainPanel = new JPanel();
        chainPanel.setLayout(new BorderLayout());
        m_MessagePanelChain.add(chainPanel, BorderLayout.SOUTH);
        m_MessagePanelChain = chainPanel;
    }


    /**
     * Packs, sizes and positions the dialog relative to its parent
     * before it is first shown.
     */
    public void setVisible(boolean visible)
    {
        if (visible && !isVisible())
        {
            pack();
            setSize(getPreferredSize());
            setLocationRelativeTo (getParent());
        }
        super.setVisible(visible);
    }

    /**
     * Facade for the monitoring class. This tells the person observing this panel whether or not
     * the confirmation was accepted or rejected. This information is only valid when the dialog
     * itself is invisible.
     * @return true if the confirmation was acceptable, false otherwise
     */
    public boolean wasConfirmed()
    {
        return m_OKButtonWasSelected;
    }

    /**
     * Overrides the default ParentModalDialog method. This dispatches a focus
     * lost event for the confirmation text panel before closing,
     * then continues the regular actions of this method
     */
    protected void closeWindow()
    {
        // this is done to force the item under focus to lose focus first
        dispatchEvent(new FocusEvent(m_ConfirmationTextPanel,
            FocusEvent.FOCUS_LOST));
        if (m_OKButtonWasSelected)
        {
            setVisible(false);
            super.closeWindow();
        }
        else  //canceled
        {
            super.closeWindow();
        }
    }

    private void okButtonSelected()
    {
        m_OKButtonWasSelected = true;  //set to ok
        setVisible(false);
        closeWindow();
    }

    private void cancelButtonSelected()
    {
        m_OKButtonWasSelected = false;  //Set to go back
        setVisible(false);
        closeWindow();
    }


    /**
     * Watches for "ESC" to make a windowclose event
     */
    private static class EnterKeyListener extends KeyAdapter
    {
        private final ConfirmationDialog owner;

        private EnterKeyListener(ConfirmationDialog owner)
        {
            this.owner = owner;
        }

        /**
         * Sends a window closing event to the dialog when ESC is pressed.
         */
        public void keyPressed(KeyEvent a_KeyEvent)
        {
            if (KeyEvent.VK_ESCAPE == a_KeyEvent.getKeyCode())
            {
                // make a window closing event
                owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
            }
        }
    }
}
