/*
 * Asks the operator to confirm resetting one controller before any reset starts. The constructor
 * builds the whole window in setUpGUI: a warning icon and message in the top panel, OK, Cancel and
 * Help below, with the A and B reset flags taken from the given controller's slot name.
 * actionPerformed closes the dialog for OK and Cancel; OK then hands the parent, facade and flags
 * to a new ResetCntrlProgressDialog and shows it, which starts the reset. Help responds only
 * through the help broker, when one is given.
 */
package zaltevo.v0912api03.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This dialog is used to display screen for confirming the operator intent and displaying
 * the reset title bar.
 */
public class ResetCtlDialog extends ParentModalDialog implements ActionListener
{
    private Window m_ParentWindow = null;
    private StorageArrayFacade m_Facade = null;
    private ControllerInfo m_Controller = null;
    private HelpBroker m_HelpBroker = null;
    private static final String BLANK_STRING = "";

    private JButton m_OKButton;
    private JButton m_CancelCloseButton;
    private JButton m_HelpButton;

    /**
     * Exactly one of these flags is true after setUpGUI; they are the values passed on to the
     * progress dialog.
     */
    private boolean m_ResetControllerA = true;
    private boolean m_ResetControllerB = false;

    public ResetCtlDialog(Window 			parent, 
                          StorageArrayFacade 	facade,
                          ControllerInfo 		controller,
                          HelpBroker 			helpBroker)
    {
        super(parent);
        m_ParentWindow = parent;
        m_Facade = facade;
        m_Controller = controller;
        m_HelpBroker = helpBroker;

        setUpGUI();
    }

    private void setUpGUI()
    {
        GridBagConstraints c = null;
        GridBagLayout layout = new GridBagLayout();
        String controllerSelected = Resource.getString("CONTROLLER_A_IDENTIFIER");
        getContentPane().setLayout(layout);
        // The dialog stays hidden while it is built; the fixed size set here is replaced once pack
        // runs below.
        setVisible(false);
        setSize(350, 200);
        setResizable(false);
        if (m_Controller != null)
        {
            // Any slot name other than "B", and a null controller below, selects controller A, so
            // only an exact "B" switches the flags and the label to B.
            if (m_Controller.getControllerSlotName().equals("B"))
            {
                m_ResetControllerB = true;
                m_ResetControllerA = false;
                controllerSelected = Resource.getString("CONTROLLER_B_IDENTIFIER");
            }
            else
            {
                m_ResetControllerB = false;
                m_ResetControllerA = true;
                controllerSelected = Resource.getString("CONTROLLER_A_IDENTIFIER");
            }

        }
        else // if no controller choosen go with Contoller A by default
        {
            m_ResetControllerA = true;
            m_ResetControllerB = false;
        }

        JPanel jp = new JPanel();
        GridBagLayout internalLayout = new GridBagLayout();
        jp.setLayout(internalLayout);

        jp.setBounds(0, 0, 350, 50);
        JLabel iconLabel = new JLabel();

        iconLabel.setText(BLANK_STRING);
        iconLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

        c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.weightx = 0.0f;
        c.weighty = 1.0f;
        c.anchor = GridBagConstraints.CENTER;
        // These insets are repeated when the text area is resized after pack, so a change here
        // must be made there too.
        c.insets = new Insets(15, 15, 0, 5);
        internalLayout.setConstraints(iconLabel, c);
        jp.add(iconLabel);

        TextAreaNoFocus statusArea = new TextAreaNoFocus(jp.getBackground(),
                                MessageFormat.format(Resource.getString("RESET_CONTROLLER_WARNING_MSG"),
                                                             controllerSelected));

        statusArea.setSize(260,100);
       statusArea.setFont(new Font("SansSerif", Font.PLAIN, 12));

        // compute minimum size for this component with its current text
        statusArea.setMinimumSize(statusArea.getPreferredSize());
        c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.weightx = 1.0f;
        c.weighty = 1.0f;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // The same insets are repeated in the resize step after pack and must be kept in step with
        // this value.
        c.insets = new Insets(15, 15, 0, 15);
        internalLayout.setConstraints(statusArea, c);
        jp.add(statusArea);

        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(jp, c);
        getContentPane().add(jp);

        JPanel lowerPanel = new JPanel();
        java.awt.FlowLayout flowLayout = new java.awt.FlowLayout(FlowLayout.CENTER);
        flowLayout.setHgap(20);
        flowLayout.setVgap(12);

        lowerPanel.setLayout(flowLayout);
        m_OKButton = new JButton();
        m_OKButton.setText(SamResource.getGlobalString("OK"));
        lowerPanel.add(m_OKButton);
        m_OKButton.addActionListener(this);

        m_CancelCloseButton = new JButton();
        m_CancelCloseButton.setText(SamResource.getGlobalString("CANCEL"));
        lowerPanel.add(m_CancelCloseButton);
        m_CancelCloseButton.addActionListener(this);

        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        lowerPanel.add(m_HelpButton);

        // the help broker may be null
        if( m_HelpBroker != null )
        {
            // Both the help key on the root pane and the button open the "reset_controller" topic;
            // without a broker the Help button is shown but nothing is attached to it here.
            m_HelpBroker.enableHelpKey(getRootPane(), "reset_controller", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "reset_controller", null);
        }

        c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.SOUTH;
        c.gridwidth = GridBagConstraints.REMAINDER;

        layout.setConstraints(lowerPanel, c);
        getContentPane().add(lowerPanel);
        // pack sizes the dialog to its contents, replacing the 350 by 200 size set earlier; the
        // measurements below rely on this packed size.
        pack();

        Dimension dialogSize = getSize();
        int minHorizontalSpace = 0;
        int minVerticalSpace = 0;
        // insets of the icon label
        Insets insets = new Insets(15, 15, 0, 5);

        // The icon comes from the look and feel; when it is absent, its width and insets are not
        // subtracted.
        if (iconLabel != null && iconLabel.getIcon() != null)
        {
            minHorizontalSpace += iconLabel.getPreferredSize().width + insets.left + insets.right;
        }
        // insets of the status area
        insets = new Insets(15, 15, 0, 15);
        minHorizontalSpace += insets.left + insets.right;
        Rectangle options = statusArea.getBounds();
        minVerticalSpace += insets.top + insets.bottom;
        minVerticalSpace += lowerPanel.getPreferredSize().height;
        // The text area gets what the packed dialog leaves after the icon column, the horizontal
        // insets and the button panel; a packed width of 400 with a 32-pixel icon leaves 400 - (32
        // + 20) - 30 = 318, and a packed height of 200 with a 40-pixel button panel leaves 200 -
        // 15 - 40 = 145.
        options.height = dialogSize.height - minVerticalSpace;
        options.width = dialogSize.width - minHorizontalSpace;
        statusArea.setBounds(options);
        statusArea.getBounds();

        // Height is at least 105 and otherwise the preferred height plus 5, so a preferred height
        // of 90 gives 105 and one of 180 gives 185; the width is always the preferred width.
        if (getPreferredSize().height < 100)
        {
            setSize(getPreferredSize().width, (105));
        }
        else
        {
            setSize(getPreferredSize().width, (getPreferredSize().height + 5));
        }
        setTitle(MessageFormat.format(Resource.getString("RESET_SELECTION_TITLE_BAR"),
                                                 controllerSelected));

        // Focus starts on Cancel rather than OK.
        setInitialFocusTo(m_CancelCloseButton);

    } // setUpGUI

    public void actionPerformed(ActionEvent e)
    {
        // Buttons are told apart by identity; only OK and Cancel register this dialog as their
        // listener.
        Object src = e.getSource();

        if (src == m_CancelCloseButton)
        {
            Trace.println(60, "Cancel button is selected");
            dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
        }
        else if (src == m_OKButton)
        {
            Trace.println(60,
                          "Starting Reset cntrl Progress dialog"
                          + " Reset A?:" + m_ResetControllerA + " Reset B?:" + m_ResetControllerB);

            // The confirmation dialog is closed before the progress object is built, and
            // m_Controller itself is not passed on: the progress dialog finds the controller again
            // by slot from the two flags and starts the reset when shown.
            dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
            ResetCntrlProgressDialog progressDialog = 
                new ResetCntrlProgressDialog(m_ParentWindow, m_Facade,
                                             m_ResetControllerA,m_ResetControllerB);
            progressDialog.setVisible(true);
        }
    }
}
