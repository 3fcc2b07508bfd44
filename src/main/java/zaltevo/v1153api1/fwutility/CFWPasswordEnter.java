package zaltevo.v1153api1.fwutility;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * Displays a modal dialog box that allows a password to be entered.
 */
public class CFWPasswordEnter extends ParentModalDialog implements PasswordEntry, SYMbolAPIConstants, ActionListener
{
    /** The current SA password entered by the user. */
    private String m_CurrentPassword;

    /** The instructions telling the user what to do. */
    private JLabel m_Instructions;
    /** The field where the new password is entered. */
    private JPasswordField m_CurrentPasswordField;

    /** The OK button. */
    private JButton m_OkButton;
    /** The cancel button. */
    private JButton m_CancelButton;

    /**
     * Passes any focus gained by the dialog on to the password field.
     */
    private FocusListener m_FocusListener;

    /** True if the dialog is no longer displayed in preparation for closing. */
    private boolean m_IsPasswordRequestFinished = false;

    /**
     * Constructs the password enter dialog box with the default instructions using an ImageIcon
     * retrieved from the resource bundle.
     */
    public CFWPasswordEnter()
    {
        this(Resource.getString("PASSWORD_ENTER_TITLE"),
                Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"),
                Resource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
                Resource.getString("PASSWORD_ENTER_LABEL"), null);
    }

    /**
     * Construct the password enter dialog box.
     * 
     * @param title the title of the dialog.
     * @param firstTimeInstructions the instructions the first time a password is entered.
     * @param failedInstructions the instructions after the first time a password is entered.
     * @param labelText the label text for the password line
     * @param icon The icon to be used. If null, uses the password icon from the resources.
     */
    public CFWPasswordEnter(String title, String firstTimeInstructions, String failedInstructions,
                            String labelText, Icon icon)
    {
        // Call the super constructor, specifying that this is a modal dialog.
        super(null, false, false, true);

        Trace
                .println(
                        8,
                        "PasswordEnter - creating instance");
        setIconImage(((ImageIcon)Resource.getIcon(
                this.getClass(), "ICON_CFW_PASSOWRDENTER")).getImage());

        // Set up the window.
        setSize(350, 175);
        setResizable(false);

        // Add all of the components to the content pane.
        this.getContentPane().setLayout(new BorderLayout());

        JPanel content = new JPanel(new GridBagLayout());

        JLabel identifierIcon;
        // We will be using the password icon from the Resources.
        if (icon == null)
            identifierIcon = new WorkaroundJLabel(Resource.getIcon(this.getClass(),
                    "ICON_PASSWORD"));
        else
            identifierIcon = new WorkaroundJLabel(icon);

        // Constraints for the icon.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.001;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(15, 15, 5, 0);
        ((GridBagLayout)content.getLayout()).setConstraints(identifierIcon, gbc);
        content.add(identifierIcon);

        // The instructions need to be set up to display the given instructions
        m_Instructions = new JLabel();
        m_Instructions.setPreferredSize(new Dimension(275, 60));
        m_Instructions.setVerticalAlignment(JLabel.TOP);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout)content.getLayout()).setConstraints(m_Instructions, gbc);
        content.add(m_Instructions);

        JLabel passwordLabel = new WorkaroundJLabel();
        passwordLabel.setBackground(this.getContentPane().getBackground());
        passwordLabel.setBackground(m_Instructions.getBackground());
        passwordLabel.setText(labelText);
        passwordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC"));

        // The label for the password field.
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout)content.getLayout()).setConstraints(passwordLabel, gbc);
        content.add(passwordLabel);

        m_CurrentPasswordField = new JPasswordField(new FixedLengthDocument(30),"",30);
        passwordLabel.setLabelFor(m_CurrentPasswordField);
        m_CurrentPasswordField.setMargin(new Insets(2, 5, 2, 5));

        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 15, 0, 15);
        ((GridBagLayout)content.getLayout()).setConstraints(m_CurrentPasswordField, gbc);
        content.add(m_CurrentPasswordField);

        // Add the content panel to the dialog box in the CENTER area of the border layout.
        this.getContentPane().add(BorderLayout.CENTER, content);

        // Add a button panel to the dialog box in the SOUTH area of the border layout.
        JPanel buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        this.getContentPane().add(BorderLayout.SOUTH, buttons);

        m_OkButton = new JButton(SamResource.getGlobalString("OK"));
        m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));

        buttons.add(m_OkButton);
        buttons.add(m_CancelButton);

        m_CancelButton.setNextFocusableComponent(m_CurrentPasswordField);
        setTitle(title);

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        m_CurrentPasswordField.addActionListener(this);

        super.setInitialFocusTo(m_CurrentPasswordField);

        // Initialize the focus listener. This listener passes a regained
        // focus on to the password field.
        m_FocusListener = new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                m_CurrentPasswordField.requestFocus();
            }
        };
        addFocusListener(m_FocusListener);

        // Resize the password dialog box to allow room for flow layouts,
        // localization, very large fonts, etc.
        this.setSize(this.getPreferredSize());
    } // end constructor

    public String enterPassword(boolean isFirstPasswordEntry)
    {
        return null;
    }

    /**
     * Opens a modal dialog that allows an SA password to be entered. The
     * instruction message tells the user whether this is the first entry or a
     * retry after a failed entry.
     * 
     * @param isFirstPasswordEntry if true, this is the first time a password is
     *        entered and the first instruction message is displayed. The
     *        subsequent instruction message is displayed for retries.
     * @param label the name of the storage array shown in the title and instructions.
     * @return null if the user cancelled the instruction, otherwise the
     *         password entered.
     */
    public String enterPassword(boolean isFirstPasswordEntry, String label)
    {
        Trace.println(8,
                "PasswordEnter - enterPassword(" + isFirstPasswordEntry + ")");

        Object[] messageParameters = {
            label
        };
        setTitle(MessageFormat.format(
            Resource.getString("PASSWORD_ENTER_TITLE"), messageParameters));
        
        // Reset the status of the dialog which is used to determine when to
        // close.
        m_IsPasswordRequestFinished = false;

        // Reset the contents of the current password and its field.
        m_CurrentPassword = null;
        m_CurrentPasswordField.setText("");
        m_CurrentPasswordField.setCaretPosition(0);

        if (!isFirstPasswordEntry)
            m_Instructions.setText(MessageFormat.format(Resource
                    .getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
                    messageParameters));
        else
            m_Instructions.setText(MessageFormat.format(Resource
                    .getString("PASSWORD_ENTER_INSTRUCTIONS_WITH_ARRAY_NAME"),
                    messageParameters));

        // Add a window listener to catch when the dialog is closing.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                m_IsPasswordRequestFinished = true;
            }
        });

        // Show the dialog on the event dispatch thread.
        Runnable showDialog = new Runnable()
        {
            public void run()
            {
                setVisible(true);
            }
        };
        SwingUtilities.invokeLater(showDialog);

        // Wait until the dialog has closed before continuing.
        while (!m_IsPasswordRequestFinished)
        {
            try
            {
                Thread.currentThread().sleep(500);
            }
            catch (InterruptedException e)
            {
            }
        }

        return m_CurrentPassword;
    }

    public String enterPassword(PasswordUtil.USERTYPE type)
    {
        return enterPassword(true);
    }

    public void setParentForPasswordDialog(java.awt.Window parent)
    {
        setLocationRelativeTo(parent);
    }

    /**
     * Sets the current password to the password entered in the password field.
     * Because the text field will be closed any way that the dialog is closed,
     * this method closes this dialog.
     */
    public void okButtonPressed()
    {
        m_CurrentPassword = new String(m_CurrentPasswordField.getPassword());
        Trace.println(8, "PasswordEnter - password entered");
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Cancels the password input. Because the text field will be closed any way
     * that the dialog is closed, this method forces this dialog to close.
     */
    public void cancelButtonPressed()
    {
        m_CurrentPassword = null;
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    // Call the OK button listener if the ok button or the current password field is activated.
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if ((source == m_OkButton) || (source == m_CurrentPasswordField))
            okButtonPressed();
        else if (source == m_CancelButton)
            cancelButtonPressed();
    }

    protected void closeWindow()
    {
        setVisible(false);
    }

    /**
     * Disposes of the Password Enter window and all of its components,
     * including its listener.
     */
    public void dispose()
    {

        super.dispose();
        m_OkButton.removeActionListener(this);
        m_CancelButton.removeActionListener(this);
        m_CurrentPasswordField.removeActionListener(this);
        removeFocusListener(m_FocusListener);
        m_FocusListener = null;
    }
}
