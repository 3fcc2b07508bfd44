/*
 * Shows a password prompt built on DialogPanel and offers a blocking enterPassword call. The
 * calling thread resets state under m_PasswordLock, queues the dialog's display on the Swing event
 * thread, then polls m_IsPasswordRequestFinished every 500 ms. OK stores the typed text in
 * m_CurrentPassword; Cancel and the window close leave it null and set
 * m_UserSelectedCancelOrClose. When m_Parent is set, the dialog opens as a document-modal child of
 * that window; otherwise it is shown through showDialog, titled with the facade's array label if a
 * facade exists. All three exits post a StorageArrayCmdEvent to the facade when strong passwords
 * are on, data retention is off and the array's idle-timeout preference is nonzero.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PasswordEntry;
import zaltevo.v1153api1.sam.jal.StorageArrayCmdEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/*================================================================================================*/
/**
  * This class provides a dialog for accepting password input.
  *
  */

public class PasswordEnter extends DialogPanel
    implements PasswordEntry, SYMbolAPIConstants, ActionListener, UserInterfaceConstants
{

//-------------------------------------------------------------------------------
// Private Constants
//-------------------------------------------------------------------------------
    private static final Dimension INSTRUCTION_SIZE  = new Dimension(350, 100);


//-------------------------------------------------------------------------------
// Instance Variables
//-------------------------------------------------------------------------------
    private String m_CurrentPassword;

    /**
     * Its text is replaced at each request with either the first-attempt or the re-enter
     * instructions.
     */
    private TextAreaNoFocus m_Instructions;
    private JPasswordField m_CurrentPasswordField;

    /**
     * Both texts are chosen between by enterPassword according to its firstAttempt argument.
     */
    private String m_InstructionText   = "";
    private String m_ReEnterString     = "";

    /**
     * Set by OK, Cancel or close on the event thread and polled by enterPassword; each request
     * clears it first.
     */
    private boolean m_IsPasswordRequestFinished = false;

    /**
     * Serialises enterPassword callers, so a second request waits until the first has returned
     * before it resets the fields.
     */
    private Object  m_PasswordLock = new Object();

    private JButton m_CancelButton;
    private JButton m_OkButton;
    private JPanel  m_ButtonPanel;


/** The flag to indicate if user selected Cancel Button
  */
public boolean m_UserSelectedCancelOrClose = false;

    /**
     * Used as the preferred size of the dialog panel, 420 by 180 pixels.
     */
    private int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 420;
    private int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 180;


    /** The StorageArrayFacade for which we are requesting the password.  Optional.
      */
    private StorageArrayFacade m_Facade;

    /*========================================================================================*/
    /** Creates the <code>PasswordEnter</code> instance.  This constructor creates the instance
      * with the default title, instructions and label.
      *
      */
    public PasswordEnter()
    {
        // The null icon makes the constructor fall back to the ICON_PASSWORD resource.
        this(Resource.getString("PASSWORD_ENTER_TITLE"),
            Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"),
            Resource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
            Resource.getString("PASSWORD_ENTER_LABEL"), null);
    }


    /**
     * Stays null until setParentForPasswordDialog is called; enterPassword's display branch
     * depends on it.
     */
    private Window m_Parent;

    /*========================================================================================*/
    /** Creates the <code>PasswordEnter</code> instance.
      *
      * @param title             The title for the dialog
      * @param instruction       The instructions to show the user.
      * @param reEnterString     The string to display when the pw is the wrong.
      * @param label             The pw label.
      * @param icon              The icon.
      *
      */
    public PasswordEnter(String title, String instruction, String reEnterString, String label, Icon icon)
    {
        // NO_BUTTONS because this class adds its own OK and Cancel buttons to the content panel.
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        Trace.println(8,
                      java.util.logging.Level.INFO,
                      "PasswordEnter - creating instance");

        m_InstructionText = instruction;
        m_ReEnterString   = reEnterString;

        setRunCommitInBackground(false);

        setOwner(m_Parent);

        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());

        JLabel iconLabel;
        // A null icon falls back to the class's ICON_PASSWORD resource.
        if (null == icon)
            iconLabel = new JLabel(Resource.getIcon(getClass(), "ICON_PASSWORD"));
        else
            iconLabel = new JLabel(icon);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(6, 0, 6, 12);
        contentPanel.add(iconLabel, constraints);

        m_Instructions = new TextAreaNoFocus(m_InstructionText);

        m_Instructions.setOpaque(false);

        m_Instructions.setSize(INSTRUCTION_SIZE);
        constraints     = new GridBagConstraints();
        // RELATIVE places the instructions right of the icon, and REMAINDER makes them the last
        // cell of row 0.
        constraints.gridx    = GridBagConstraints.RELATIVE;
        constraints.gridy    = 0;
        constraints.weightx  = 0.0;
        constraints.weighty  = 0.0;
        constraints.fill     = GridBagConstraints.BOTH;
        constraints.insets   = new Insets(0, 0, 0, 0);
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        ((GridBagLayout) contentPanel.getLayout()).setConstraints(m_Instructions, constraints);
        contentPanel.add(m_Instructions);

        JLabel theLabel = new WorkaroundJLabel();
        theLabel.setText(label);
        theLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC"));
        constraints     = new GridBagConstraints();
        // Label and field sit in column 1, rows 2 and 3, so they line up under the instructions
        // rather than the icon.
        constraints.gridx    = 1;
        constraints.gridy    = 2;
        constraints.weightx  = 0.0;
        constraints.weighty  = 0.0;
        constraints.fill     = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        contentPanel.add(theLabel, constraints);

        // The field is 30 columns wide and starts empty.
        m_CurrentPasswordField = new JPasswordField(new FixedLengthDocument(30),
            "", 30);
        theLabel.setLabelFor(m_CurrentPasswordField);
        constraints     = new GridBagConstraints();
        constraints.gridx    = 1;
        constraints.gridy    = 3;
        constraints.weightx  = 0.0;
        constraints.weighty  = 0.0;
        constraints.fill     = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(m_CurrentPasswordField, constraints);


        // Modifying the Panel
        m_ButtonPanel = new JPanel();
        m_ButtonPanel.setLayout(new GridBagLayout());
        m_ButtonPanel.setOpaque(false);

        m_OkButton = new JButton();
        m_OkButton.setText(Resource.getString("OK"));


        GridBagConstraints panelConstraints;
        panelConstraints = new GridBagConstraints();
        panelConstraints.gridx = 1;
        panelConstraints.gridy = 0;
        panelConstraints.weightx = 0.0;
        panelConstraints.weighty = 0.0;
        panelConstraints.fill = GridBagConstraints.NONE;
        panelConstraints.insets = new Insets(0, 0, 0, 0);
        m_ButtonPanel.add(m_OkButton, panelConstraints);


        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL"));

        GridBagConstraints theConstraints;
        theConstraints = new GridBagConstraints();
        theConstraints.gridx = 2;
        theConstraints.gridy = 0;
        theConstraints.weightx = 0.0;
        theConstraints.weighty = 0.0;
        theConstraints.fill = GridBagConstraints.NONE;
        theConstraints.insets = new Insets(0, 6, 0, 0);

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        m_ButtonPanel.add(m_CancelButton, theConstraints);

        // Add the button panel to the Dialog Panel
        GridBagConstraints gbC = new GridBagConstraints();
        gbC.gridx = 0;
        // The button row sits in grid row 7 and spans the icon and text columns, with 18 pixels
        // above it.
        gbC.gridy = 7;
        gbC.weightx = 0.0;
        gbC.weighty = 0.0;
        gbC.gridwidth = 2;
        gbC.fill = GridBagConstraints.NONE;
        gbC.insets = new Insets(18, 12, 12, 12);
        gbC.anchor = GridBagConstraints.NORTH;
        contentPanel.add(m_ButtonPanel, gbC);

        // Enter in the dialog presses OK.
        setDefaultButton(m_OkButton);

        // The password field receives focus when the dialog opens.
        setFocusComponent(m_CurrentPasswordField);

        setTitle(title);
        setContentPanel(contentPanel);

        setPreferredSize(
            new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));

    } /* PasswordEnter */


    /*========================================================================================*/
    /** Creates the <code>PasswordEnter</code> instance.
      *
      * @param facade   The facade for which we are requesting a password.  Optional, may be null.
      *
      */
    public PasswordEnter(StorageArrayFacade facade)
    {
        // The facade supplies the array label for the title and the target for idle-timer events;
        // null disables both.
        this();
        m_Facade = facade;
    }


    /*========================================================================================*/
    /** Sets the component instructions.
      *
      * @param instruction  The instructions to show the user.
      *
      */
    public void setInstruction(String instruction)
    {
        // Only stores the text; it appears on the next first-attempt request, when enterPassword
        // reinserts it.
        m_InstructionText = instruction;
    }


    /*========================================================================================*/
    /** This method requests that a password be entered.  This method will block until
      * a password has been entered by the user.
      *
      * @param firstAttempt    If true, this is the first request for a password.  If false,
      *                        the password has already been requested but the user entered a
      *                        password that was invalid.
      *
      */
    public String enterPassword(boolean firstAttempt)
    {

        //if we get a request for pswd and the PswdEnter Dialog is already showing
        // on the screen, then we can safely ignore it.
        if (isShowing())
        {
            Trace.println(8,
                          java.util.logging.Level.INFO,
                          "PasswordEnter - enterPassword - Dialog is already showing. Need not display again.");
            // A second request while the prompt is open returns null without waiting and leaves
            // both flags as they were.
            return null;
        }

        synchronized (m_PasswordLock)
        {
            // First clean the instances
            m_IsPasswordRequestFinished = false;
            // Starts null so a cancelled, closed or interrupted request returns null.
            m_CurrentPassword = null;
            // Clears any password typed for an earlier request.
            m_CurrentPasswordField.setText("");
            m_CurrentPasswordField.setCaretPosition(0);

            // A retry shows m_ReEnterString instead of the normal instructions.
            if (!firstAttempt)
            {
                // setText(null) followed by insert at offset 0 replaces the whole text.
                m_Instructions.setText( null );
                m_Instructions.insert(m_ReEnterString, 0);
            }
            else
            {
                m_Instructions.setText( null );
                m_Instructions.insert(m_InstructionText, 0);
            }



            // Show the dialog on the Swing event thread.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        // Without a parent window the dialog is shown through showDialog; with
                        // one, it becomes a document-modal child of that window.
                        if (null == m_Parent)
                        {
                            Trace.println(8,
                                          java.util.logging.Level.INFO,
                                          "PasswordEnter instance got created by cli. It is not modal");

                            // The title is taken from the facade's user-assigned array label only
                            // when a facade exists.
                            if (null != m_Facade)
                                setTitleWithArrayName(m_Facade.getStorageArrayInfo().getUserAssignedLabel());

                            showDialog(null, true);
                        }
                        else
                        {
                            Trace.println(8,
                                          java.util.logging.Level.INFO,
                                          "PasswordEnter instance was created by gui. It is modal (ModalityType.DOCUMENT_MODAL).");

                            // DOCUMENT_MODAL blocks input to the parent window's document, not to
                            // other top-level windows.
                            JDialog dialog = createDialog(m_Parent,true);

                            dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                            dialog.setVisible(true);
                        }
                    }
                }
            );

            // Wait until the user has answered the dialog
            while (!m_IsPasswordRequestFinished)
            {
                try
                {
                    // Polling means the caller returns up to about 500 ms after the user answers;
                    // the caller must not be the event thread, since the queued display could then
                    // never run and the loop never ends.
                    Thread.currentThread().sleep(500);
                }
                catch (InterruptedException ie)
                {
                    // An interrupt ends the wait early, returning whatever m_CurrentPassword
                    // holds, usually null.
                    break;
                }
            }
            // Null after Cancel or close, otherwise the exact text typed, which may be empty.
            return m_CurrentPassword;

        } /* synchronized */

    } /* enterPassword */


    /*===============================================================================================*/
    /** Called when the user selects one of the button options.
      *
      * @param e  The event.
      *
      */
    public void actionPerformed(ActionEvent e)
    {
        // Cancel and OK are told apart by source identity; the window's close button reaches
        // close() instead.
        Object source = e.getSource();

        if(source == m_CancelButton)
        {
            // Calls the superclass close directly, so this class's close override and its second
            // event post are skipped.
            super.close();
            m_IsPasswordRequestFinished = true;
            m_UserSelectedCancelOrClose = true;

            Trace.println(8,
                          java.util.logging.Level.INFO,
                          "PasswordEnter - actionPerformed - Cancel pressed.");

            // The conditions are checked left to right, so the array preference is read only when
            // a facade exists; that preference must be stored as an Integer.
            if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
               !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) &&
               (m_Facade != null) &&
               ((Integer) PreferenceStore.getArrayPreference(m_Facade.getSaData().getSaId().getWorldWideName(),
                "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE")).intValue()!=0)
            {
                Trace.println(8,
                              java.util.logging.Level.INFO,
                              "PasswordEnter - AMW Idle TimeFeature is ON. Posting event to restart timer.");
                // Posted with the facade as its source; the same post appears in the OK and close
                // paths.
                m_Facade.postStorageArrayCmdEvent(new StorageArrayCmdEvent(1, m_Facade));
            }
        }

        // Clicked on OK Button
        else if (source == m_OkButton)
        {
            Trace.println(8,
                          java.util.logging.Level.INFO,
                          "PasswordEnter - actionPerformed - Ok pressed.");

            // The password is stored before the finished flag is set, so the waiting caller never
            // returns ahead of it.
            super.close();
            m_UserSelectedCancelOrClose = false;
            // Copies the field's characters into a new String that enterPassword returns.
            m_CurrentPassword   = new String(m_CurrentPasswordField.getPassword());
            m_IsPasswordRequestFinished = true;

            if(GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
               !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) &&
               (m_Facade != null) &&
               ((Integer) PreferenceStore.getArrayPreference(m_Facade.getSaData().getSaId().getWorldWideName(),
                "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE")).intValue()!=0)
            {
                Trace.println(8,
                              java.util.logging.Level.INFO,
                              "PasswordEnter - AMW Idle TimeFeature is ON. Posting event to restart timer.");
                m_Facade.postStorageArrayCmdEvent(new StorageArrayCmdEvent(1, m_Facade));
            }
        }
    } /* actionPerformed */

    /*================================================================================================*/
    /** This method will be called when the user closes the dialog by using the X button window close
      */
    public void close()
    {
        // Marks the request finished as cancelled, posts the idle-timer event if needed, then lets
        // the superclass close the dialog.
        Trace.println(8,
                      java.util.logging.Level.INFO,
                      "PasswordEnter - Close pressed");
        m_UserSelectedCancelOrClose = true;
        m_IsPasswordRequestFinished = true;


        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.STRONG_PASSWORD) &&
            !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) &&
            (m_Facade != null) &&
            ((Integer) PreferenceStore.getArrayPreference(m_Facade.getSaData().getSaId().getWorldWideName(),
            "zaltevo.v1153api1.sam.configuration.ChangeAMWIdleTimeOutSetting_VALUE")).intValue()!=0)
        {
            Trace.println(8,
                          java.util.logging.Level.INFO,
                          "PasswordEnter - AMW Idle TimeFeature is ON. Posting event to restart timer.");
            m_Facade.postStorageArrayCmdEvent(new StorageArrayCmdEvent(1, m_Facade));
        }

        super.close();
    } /* close */


    /*================================================================================================*/
    /** Requests a password, showing the user assigned label of the storage array in the title.
      *
      * @param firstAttempt False if the password was previously invalid.
      *
      * @param arrayUserLabel The user assigned label of the StorageArray
      */

    public String enterPassword(boolean firstAttempt, String arrayUserLabel)
    {
        // Formats the default title with the array label, then makes an ordinary request.
        setTitle(MessageFormat.format(Resource.getString("PASSWORD_ENTER_TITLE"), arrayUserLabel));
        return enterPassword(firstAttempt);
    }

    public String enterPassword(PasswordUtil.USERTYPE type)
    {
        // The user type is ignored; this always makes a first-attempt request.
        return enterPassword(true);
    }


    /**
     * Must be called before enterPassword for the dialog to open as a document-modal child of this
     * window.
     */
    public void setParentForPasswordDialog(Window parent)
    {
        m_Parent = parent;
    }


    public Window getMainFrameWindow()
    {
        return m_Parent;
    }

    /**
     * Formats the array name into the PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME resource and uses it as
     * the title.
     */
    public void setTitleWithArrayName(String sName)
    {

        setTitle(MessageFormat.format(Resource.getString("PASSWORD_ENTER_TITLE_WITH_ARRAY_NAME"), sName));
    }

} /* PasswordEnter */
