package zaltevo.v1060api09.sam.util;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.PasswordEntry;
import zaltevo.v1060api09.shared.FixedLengthDocument;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.shared.WorkaroundJLabel;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.symbol.SYMbolAPIConstants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * PasswordEnter.java
 * This class displays a dialog box to prompt for the password.
 */
public class PasswordEnter extends DialogPanel
    implements PasswordEntry, 
               SYMbolAPIConstants,
               ActionListener,
               UserInterfaceConstants
{
    private static final Dimension INSTRUCTION_SIZE = new Dimension(275, 50);

    private String m_CurrentPassword;

    private TextAreaNoFocus m_Instructions;

    private JPasswordField m_CurrentPasswordField;

    private String m_InstructionText="";

    private String m_ReEnterString="";
    
    private volatile boolean m_IsPasswordRequestFinished;

    private Object m_PasswordLock;

    /**
     * Creates the current password panel.
     */
    public PasswordEnter() 
    {
        this(Resource.getString("PASSWORD_ENTER_TITLE"),
             Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"),
             Resource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
             Resource.getString("PASSWORD_ENTER_LABEL"),
             null);
    }

    /**
     * Creates the password panel.
     * @param title the dialog title
     * @param instructionText the instructions shown on the first request
     * @param reEnterString the instructions shown when the password is requested again
     * @param labelText the text of the password field label
     * @param icon the icon to show, or null for the default password icon
     */
    public PasswordEnter(String title, String instructionText, String reEnterString, 
            String labelText, Icon icon)
    {
        super(2, false);
        Trace.println(8, "PasswordEnter - creating instance");

        m_IsPasswordRequestFinished  = false;
        m_PasswordLock = new Object();

        m_InstructionText = instructionText;
        m_ReEnterString = reEnterString;
        // Set its properties
        setRunCommitInBackground(false);

        // Set the parent control
        setOwner(null);
        
        ContentPanel panel = new ContentPanel(false);
        panel.setLayout(new GridBagLayout());
        JLabel passwordIcon;
        if (icon == null) 
        {
            passwordIcon = new JLabel(Resource.getIcon(getClass(), "ICON_PASSWORD"));
        } 
        else 
        {
            passwordIcon = new JLabel(icon); 
        }

        // Add the icon
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridheight  = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 6, 12);
        panel.add(passwordIcon, gbc);

        // Add the instructions
        m_Instructions = new TextAreaNoFocus(m_InstructionText);
        m_Instructions.setOpaque(false);
        m_Instructions.setSize(INSTRUCTION_SIZE);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridheight  = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout) panel.getLayout()).setConstraints(m_Instructions, gbc);
        panel.add(m_Instructions);

        // Add the label
        JLabel currentPasswordLabel = new WorkaroundJLabel();
        currentPasswordLabel.setText(labelText);
        currentPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridheight  = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(currentPasswordLabel, gbc);

        m_CurrentPasswordField = new JPasswordField
                (
                 new FixedLengthDocument(30),
                 "", 30
                );
        currentPasswordLabel.setLabelFor(m_CurrentPasswordField);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridheight  = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(6, 0, 0, 0);
        panel.add(m_CurrentPasswordField, gbc);

        // This is so we can enter a password when the dialog has just been
        // loaded.
        setFocusComponent(m_CurrentPasswordField);

        setTitle(title);
        setContentPanel(panel);
    }

    /**
     * Sets the instructions shown on the first password request.
     * @param inst the instruction text
     */
    public void setInstruction(String inst)
    {
        m_InstructionText = inst;
        return;
    }

    /**
     * Sets the title with the array name and prompts for the password.
     * @param force true for the first request, false to show the re-enter text
     * @param arrayName the array name
     * @return the entered password, or null if none was entered
     */
    public String enterPassword(boolean force, String arrayName)
    {
        setTitle(MessageFormat.format(Resource.getString("PASSWORD_ENTER_TITLE"), arrayName));
        return enterPassword(force);
    }

    /**
     * Enter the password.
     * @param activeRefreshThread true for the first request, false to show
     *          the re-enter instructions.
     * 
     * @return the current password
     */
    public String enterPassword(boolean activeRefreshThread)
    {
        // Make sure we reset the state of this class if we were called
        // before, since the loop below waits for
        // m_IsPasswordRequestFinished to become true.
        synchronized (m_PasswordLock) {
            m_IsPasswordRequestFinished = false;
            m_CurrentPassword = null;
            m_CurrentPasswordField.setText("");
            m_CurrentPasswordField.setCaretPosition(0);

            // Show the re-enter text unless this is the first request
            if (activeRefreshThread != true) {
                m_Instructions.setText(null);
                m_Instructions.insert(m_ReEnterString, 0);
            } else {
                m_Instructions.setText(null);
                m_Instructions.insert(m_InstructionText, 0);
            }
            
            // Invoke the runnable later on the EDT and block until the user presses
            // a button.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    final JDialog enterDialog = showDialog(null, true);
                    enterDialog.addWindowListener
                        (
                         new java.awt.event.WindowAdapter() {
                             boolean isToFrontBeingCalled = false;
                     
                             public void windowDeactivated(WindowEvent event) {
                                 // Keep the dialog in front, suppressing reentrance
                                 // while toFront() is running.
                                 if (!isToFrontBeingCalled) {
                                     isToFrontBeingCalled = true;
                                     try {
                                         enterDialog.toFront();
                                     } finally {
                                         isToFrontBeingCalled = false;
                                     }
                                 }
                             }
                         }
                        );
                }
            });

            // Poll on the m_IsPasswordRequestFinished until it is set by the perform
            // commit action.  Perform this check every half a second.
            while (m_IsPasswordRequestFinished == false) {
                try {
                    Thread.currentThread().sleep(500);
                } catch(InterruptedException e) {
                    break;
                } 
            }    
            
            return m_CurrentPassword;
        }
    }

    /**
     * Stores the entered password and ends the password request.
     */
    public void performCommitAction() throws Exception
    {
        m_CurrentPassword = new String(m_CurrentPasswordField.getPassword());
        m_IsPasswordRequestFinished = true;
    }

    /**
     * Ends the password request and closes the dialog.
     */
    public void close()
    {
        m_IsPasswordRequestFinished = true;
        super.close();
    }

    /**
     * Convenience method to set the title to include the name of the array.
     * @param arrayName the array name.
     */
    public void setTitleWithArrayName(String arrayName)
    {
        setTitle(MessageFormat.format(Resource.getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"),
                                      arrayName));
    }
}
