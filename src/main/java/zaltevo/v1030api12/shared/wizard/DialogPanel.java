package zaltevo.v1030api12.shared.wizard;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.DialogPanelStatusEvent;
import zaltevo.shared.DialogPanelStatusListener;
import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.NewContainerListener;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.shared.AbstractTaskAdapter;
import zaltevo.v1030api12.shared.BusyWindow;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.shared.SharedResource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.Spring;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DialogPanel extends JPanel implements ActionListener,
        PanelChangeListener, UserInterfaceConstants, FrameworkDialogPanel, HierarchyListener
{
    /**
     * This option creates an Apply button, an OK button, and a Cancel button.
     */
    public static final int APPLY_OK_CANCEL_OPTION = 0;

    /**
     * This option creates a Close button.
     */
    public static final int CLOSE_OPTION = 1;

    /**
     * This option creates an OK button and a Cancel button.
     */
    public static final int OK_CANCEL_OPTION = 2;

    /**
     * This option creates an OK button.
     */
    public static final int OK_OPTION = 3;

    /**
     * This option creates a Yes button, a No button, and a Cancel button.
     */
    public static final int YES_NO_CANCEL_OPTION = 4;

    /**
     * This option creates a Yes button and a No button.
     */
    public static final int YES_NO_OPTION = 5;

    /**
     * This option hides the button panel.
     */
    public static final int NO_BUTTONS_OPTION = 6;

    public static final String APPLY_LABEL = SharedResource.getString("APPLY");

    public static final Character APPLY_MNEMONIC =
            new Character(SharedResource.getGlobalChar("APPLY_MNEMONIC"));

    public static final String CANCEL_LABEL = SharedResource.getString("CANCEL");

    public static final String CLOSE_LABEL = SharedResource.getString("CLOSE");

    public static final Character CLOSE_MNEMONIC =
            new Character(SharedResource.getGlobalChar("CLOSE_MNEMONIC"));

    public static final String HELP_LABEL = SharedResource.getString("HELP");

    public static final Character HELP_MNEMONIC =
            new Character(SharedResource.getGlobalChar("HELP_MNEMONIC"));

    public static final String NO_LABEL = SharedResource.getString("NO");

    public static final Character NO_MNEMONIC =
            new Character(SharedResource.getGlobalChar("NO_MNEMONIC"));

    public static final String OK_LABEL = SharedResource.getString("OK");

    public static final String YES_LABEL = SharedResource.getString("YES");

    public static final Character YES_MNEMONIC =
            new Character(SharedResource.getGlobalChar("YES_MNEMONIC"));

    private static final String EMPTY_STRING = "";

    private static final String LEFT = "left";  //$NON-NLS-1$

    private static final int MINIMUM_SCROLL_PANE_HEIGHT = 70;

    private static final int MINIMUM_SCROLL_PANE_WIDTH = 140;

    private static final int MAXIMUM_WINDOW_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;

    private static final int MAXIMUM_WINDOW_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;

    private static final String CENTER = "center";

    private static final int MARGIN_PADDING = 2;

    private static final String RIGHT = "right";

    private static final String CLOSE_ACTION = "close";

    private static final int MODEL_TO_VIEW_HEIGHT = 1000;

    private JPanel m_ButtonPanel = null;

    /**
     * A flag denoting that the current operation will cause a close on success.
     */
    private boolean m_CloseOnSuccess = false;

    /**
     * The commit buttons will be enabled or disabled based on the validity of the
     * model of the content panel.
     */
    private Set m_CommitButtons = new HashSet();

    /**
     * The top level panel holding the various UI elements that represent a card.
     */
    private ContentPanel m_ContentPanel = null;

    /**
     * The actual Dialog used when the panel is shown as part of a Dialog.
     */
    private JDialog m_Dialog = null;

    private ArrayList m_DialogPanelListenerList;

    private boolean m_DisplayErrorHandled = true;

    /**
     * The EmbeddedPanel in which the panel is displayed. Used only if the panel is shown in a
     * EmbeddedPanel.
     */
    private EmbeddedPanel m_EmbeddedPanel = null;

    private HelpBroker m_HelpBroker = null;

    private JButton m_HelpButton = null;

    /**
     * A flag denoting whether the commit action is run as a background operation.
     */
    private boolean m_RunCommitInBackground = true;

    private boolean m_IsEmbedded = false;

    /**
     * A flag denoting whether the initialization has already been performed by a previous call
     * to showDialog or showEmbedded on the same instance.
     */
    private boolean m_IsInitialized = false;

    private Window m_Owner;

    private GroupLayout m_GroupLayout = new GroupLayout(this);

    private String m_Title = EMPTY_STRING;

    /**
     * The response that caused the DialogPanel to close. If didCommit() returns true, then the
     * response was OK, Yes or Apply.
     */
    private String m_Response = EMPTY_STRING;

    /**
     * A flag to denote whether to run the a commit operation in the background using a busy window.
     */
    private boolean m_UseBusyWindow = true;

    /**
     * Denotes whether the embedded panel should be hidden on close instead of this panel.
     */
    private boolean m_HideEmbedded = true;

    /**
     * The set of buttons to display.
     */
    private int m_ButtonOption = -1;

    private JButton m_DefaultButton = null;

    private Component m_FocusComponent = null;
    private String m_GlobalDefaultButtonString = EMPTY_STRING;
    
    private JPanel m_ViewportViewPanel;
    private JScrollPane m_ScrollPane;

    private boolean m_IsOkCommitAllowed = true;

    /**
     * Constructs a DialogPanel with the given button option and center panel
     *
     * @param option the Button option
     * @param centerPanel the center panel of the dialog panel. Must not be null for Embedded
     * @param isEmbedded a flag denoting whether a panel is shown in an EmbeddedPanel or a JDialog.
     */
    public DialogPanel(int option, JPanel centerPanel, boolean isEmbedded)
    {
        this(option, isEmbedded);

        ContentPanel mainPanel = (centerPanel instanceof ContentPanel) ?
                (ContentPanel)centerPanel :
                new ContentPanel(centerPanel, isEmbedded);
        setContentPanel(mainPanel, false);
    }

    /**
     * Constructs a DialogPanel with the given button option.
     *
     * @param option the Button option
     * @param isEmbedded a flag denoting whether a panel is shown in an EmbeddedPanel or a JDialog.
     */
    protected DialogPanel(int option, boolean isEmbedded)
    {
        m_IsEmbedded = isEmbedded;
        m_ButtonOption = option;
        ThemeManager.getThemeManager().useTheme(isEmbedded ? 1 : 0);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        m_ButtonPanel.setOpaque(false);
        setButtonPanelAlignment(FlowLayout.CENTER);

        m_RunCommitInBackground = true;
        m_UseBusyWindow = true;
        switch (m_ButtonOption)
        {
        case APPLY_OK_CANCEL_OPTION:
            createButtons(
                new String[] {APPLY_LABEL, OK_LABEL, CANCEL_LABEL},
                new Character[] {APPLY_MNEMONIC, null, null});
            setDefaultButton(OK_LABEL);
            setDefaultFocus(OK_LABEL);
            break;

        case CLOSE_OPTION:
            createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
            setDefaultButton(CLOSE_LABEL);
            setDefaultFocus(CLOSE_LABEL);
            break;

        case OK_CANCEL_OPTION:
            createButtons(new String[] {OK_LABEL, CANCEL_LABEL}, null);
            setDefaultButton(OK_LABEL);
            setDefaultFocus(OK_LABEL);
            break;

        case OK_OPTION:
            createButton(OK_LABEL, null);
            setDefaultButton(OK_LABEL);
            setDefaultFocus(OK_LABEL);
            m_RunCommitInBackground = false;
            break;

        case YES_NO_CANCEL_OPTION:
            createButtons(new String[] {YES_LABEL, NO_LABEL, CANCEL_LABEL},
                          new Character[] {YES_MNEMONIC, NO_MNEMONIC, null});
            setDefaultButton(CANCEL_LABEL);
            setDefaultFocus(CANCEL_LABEL);
            break;

        case YES_NO_OPTION:
            createButtons(new String[] {YES_LABEL, NO_LABEL},
                          new Character[] {YES_MNEMONIC, NO_MNEMONIC});
            setDefaultButton(NO_LABEL);
            setDefaultFocus(NO_LABEL);
            break;

        case NO_BUTTONS_OPTION:
            // Set the minimum and maximum sizes so that the button panel does not
            // interfere with the alignment of the content panel.
            m_ButtonPanel.setMinimumSize(new Dimension(0, 0));
            m_ButtonPanel.setMaximumSize(new Dimension(0, 0));
            break;

        default:
            Trace.println(79, "Option is not valid.");
        }

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                CLOSE_ACTION);

        getActionMap().put(
            CLOSE_ACTION,
            new AbstractAction()
            {
                public void actionPerformed(ActionEvent e)
                {
                    close();
                }
            });
    }

    /**
     * Invoked when an action occurs.
     * <p/>
     * Catches the events on the buttons added by createButton and takes the proper corresponding
     * action. Derived classes should call super.actionPerformed if the action requires running a
     * background task thread.
     */
    public void actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        m_Response = command;

        if ((command == OK_LABEL) || (command == YES_LABEL))
        {
            if (!m_IsOkCommitAllowed)
            {
                close();
            }
            else
            {
                m_CloseOnSuccess = true;
                if (commit() && !m_RunCommitInBackground && isCloseOnSuccess())
                {
                    close();
                }
            }
        }
        else if (command == APPLY_LABEL)
        {
            executeApplyCommit();
        }
        else if ((command == CLOSE_LABEL) || (command == CANCEL_LABEL) ||
                 (command == NO_LABEL))
        {
            close();
        }
        else if (command == HELP_LABEL)
        {
            help();
        }
    }

    /**
     * Creates an Apply button and adds it to the button panel
     *
     * @return JButton
     */
    public JButton addApplyButton()
    {
        return createButton(APPLY_LABEL, APPLY_MNEMONIC);
    }

    /**
     * Add a button to the button area of the DialogPanel.
     *
     * @param button JButton
     */
    public void addButton(JButton button)
    {
        m_ButtonPanel.add(button);

        // Adjusting the sizes of the button panel for any changes in size of the buttons.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

        // A set of special properties are given to three defined buttons:  OK/Yes, Apply, and Help.
        if (isSupportedAction(button.getActionCommand()))
        {
            // A button with a supported action command is given this panel as action listener.
            button.addActionListener(this);

            String command = button.getActionCommand();
            if ((command == OK_LABEL) || (command == YES_LABEL) || 
                    (command == APPLY_LABEL))
            {
                m_CommitButtons.add(button);
            }
            else if (command == HELP_LABEL)
            {
                m_HelpButton = button;

                updateHelpButton();
            }
        }
    }

    /**
     * Creates an Cancel (close) button and adds it to the button panel
     *
     * @return JButton
     */
    public JButton addCancelButton()
    {
        return addCloseButton(CANCEL_LABEL, null);
    }

    /**
     * Creates an Close (close) button and adds it to the button panel
     *
     * @return JButton
     */
    public JButton addCloseButton()
    {
        return addCloseButton(CLOSE_LABEL, CLOSE_MNEMONIC);
    }

    /**
     * Creates a close button with the given label and adds it to the button panel
     *
     * @param label the label of the button. This bypasses any translation.
     * @param mnemonic the mnemonic of the button.
     */
    public JButton addCloseButton(String label, Character mnemonic)
    {
        JButton closeButton = new JButton(label);
        closeButton.setActionCommand(CLOSE_LABEL);
        if (mnemonic != null)
        {
            closeButton.setMnemonic(mnemonic.charValue());
        }
        addButton(closeButton);
        return closeButton;
    }

    /**
     * Adds a panel listener to the DialogPanel
     *
     * @param dpl the listener
     */
    public synchronized void addDialogPanelListener(DialogPanelListener dpl)
    {
        if (m_DialogPanelListenerList == null)
        {
            m_DialogPanelListenerList = new ArrayList();
        }
        m_DialogPanelListenerList.add(dpl);
    }

    /**
     * Creates an Help button, adds it to the button panel, and sets the help broker
     *
     * @param helpBroker the help broker
     * @return JButton
     */
    public JButton addHelpButton(HelpBroker helpBroker)
    {
        setHelpBroker(helpBroker);
        return createButton(HELP_LABEL, HELP_MNEMONIC);
    }

    /**
     * Creates a No button (close button) and adds it to the button panel
     *
     * @return JButton
     */
    public JButton addNoButton()
    {
        return addCloseButton(NO_LABEL, NO_MNEMONIC);
    }

    /**
     * Creates an OK button and adds it to the button panel
     *
     * @return JButton
     */
    public JButton addOKButton()
    {
        return createButton(OK_LABEL, null);
    }

    /**
     * Creates a Yes button and adds it to the button panel
     *
     * @return JButton
     */
    public JButton addYesButton()
    {
        return createButton(YES_LABEL, YES_MNEMONIC);
    }

    /**
     * Closes the dialog or the embedded panel
     */
    public void close()
    {
        if (m_Dialog != null)
        {
            switch (m_Dialog.getDefaultCloseOperation())
            {
            case WindowConstants.DO_NOTHING_ON_CLOSE:
                break;

            case WindowConstants.HIDE_ON_CLOSE:
                m_Dialog.setVisible(false);
                break;

            case WindowConstants.DISPOSE_ON_CLOSE:
                m_Dialog.setVisible(false);
                m_Dialog.dispose();
                m_Dialog = null;
                break;

            default:
                Trace.println(79, "The close operation is not valid for " +
                              "the DialogPanel, " + getTitle() + ".");
            }
        }
        else if (m_EmbeddedPanel != null)
        {
            m_EmbeddedPanel.removeContainer();
            if (m_HideEmbedded)
            {
                m_EmbeddedPanel.setVisible(false);
            }
            else
            {
                setVisible(false);
            }

            m_EmbeddedPanel.setActionName("");
            m_EmbeddedPanel.setCardName("");

            m_EmbeddedPanel = null;

            setHelpID(EMPTY_STRING);
        }
        else if (isVisible())
        {
            setVisible(false);
        }

        firePanelClosed(new DialogPanelEvent(this));
    }

    /**
     * Creates the dialog used when the DialogPanel is shown as a Dialog.
     *
     * @param parent the dialog's parent frame or dialog
     * @param isModal whether a DialogPanel being show modally in a JDialog.
     * @return JDialog
     */
    public JDialog createDialog(Window parent, boolean isModal)
    {
        boolean hasBeenInitialized = m_IsInitialized;

        setOwner(parent);

        if (isModal)
        {
            m_Dialog = new ParentModalDialog(parent);
            m_Dialog.setTitle(m_Title);

            m_Dialog.getContentPane().add(this);
        }
        else
        {
            if (parent instanceof Frame)
            {
                m_Dialog = new JDialog((Frame)parent, m_Title,
                                       false);
            }
            else if (parent instanceof Dialog)
            {
                m_Dialog = new JDialog((Dialog)parent, m_Title,
                                       false);
            }
            else
            {
                Trace.println(79,
                              "Non-modal dialogs must be of type Frame or Dialog.");
                m_Dialog = new JDialog((Frame)null, m_Title,
                                       isModal);
            }

            ThemeManager.getThemeManager().useTheme(0);

            JPanel wizardPanel = ThemeManager.getDialogThemePanel();
            if (wizardPanel != null)
            {
                Container contentPane = m_Dialog.getContentPane();
                contentPane.add(wizardPanel, BorderLayout.NORTH);
                contentPane.add(this, BorderLayout.CENTER);
            }
            else
            {
                m_Dialog.getContentPane().add(this);
            }
        }

        m_Dialog.addWindowListener(
            new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    m_Dialog.removeWindowListener(this);
                    close();
                }
            });

        if (!m_IsInitialized)
        {
            m_IsInitialized = true;
            initialize();
        }

        adjustAllPreferredSizesForLineWrap(m_ContentPanel);

        if (SwingUtilities.isEventDispatchThread())
        {
            m_Dialog.pack();
        }
        else
        {
            Trace.println(79, "DialogPanel is not being created the swing " +
                          "thread. Use SwingUtilities.invokeLater()");
        }

        // Adds a small margin to the packed size of the dialog.
        m_Dialog.setSize(m_Dialog.getPreferredSize().width + 2,
                         m_Dialog.getPreferredSize().height + 2);

        m_Dialog.setLocationRelativeTo(parent);

        m_Dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        if (isSupportedAction(HELP_LABEL))
        {
            getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
                    HELP_LABEL);

            getActionMap().put(
                HELP_LABEL,
                new AbstractAction()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        help();
                    }
                });
        }

        if (!hasBeenInitialized)
        {
            initializeForDialog();
        }

        return m_Dialog;
    }

    /**
     * Returns the center panel of the DialogPanel.
     *
     * @return ContentPanel
     */
    public ContentPanel getContentPanel()
    {
        return m_ContentPanel;
    }

    /**
     * Returns the EmbeddedPanel that the panel is currently displayed within, or null.
     *
     * @return EmbeddedPanel
     */
    public EmbeddedPanel getEmbeddedPanel()
    {
        return m_EmbeddedPanel;
    }

    /**
     * Returns the window that owns the DialogPanel.
     *
     * @return Window
     */
    public Window getOwner()
    {
        return m_Owner;
    }

    /**
     * Returns the dialog the DialogPanel is shown in, or the owner window if there is no dialog.
     *
     * @return Window
     */
    public Window getParentWindow()
    {
        return (m_Dialog != null) ? m_Dialog : m_Owner;
    }

    /**
     * Returns the title of the wizard panel
     *
     * @return String
     */
    public String getTitle()
    {
        return m_Title;
    }

    /**
     * Makes sure that the initial focus within the content panel is set correctly
     */
    public void hierarchyChanged(HierarchyEvent e)
    {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
        {
            requestComponentInitialFocus();
            setDefaultButton();
        }
    }

    /**
     * Returns whether the commit action is run in the background.
     *
     * @return boolean
     */
    public boolean isRunCommitInBackground()
    {
        return m_RunCommitInBackground;
    }

    /**
     * Returns whether the embedded or dialog panel is being shown.
     *
     * @return boolean
     */
    public boolean isPanelShowing()
    {
        return (m_EmbeddedPanel != null) || (m_Dialog != null);
    }

    /**
     * Performs the commit action. If the commit is not run in the background, this is called from
     * commit. Otherwise it is called in the performOp of a NotifyBackgroundTaskAdapter object.
     * Derived classes should override this method.
     *
     * @exception Exception error condition
     */
    public void performCommitAction() throws Exception
    {
    }

    /**
     * Removes a dialog panel listener
     *
     * @param dpl the listener to remove
     */
    public synchronized void removeDialogPanelListener(DialogPanelListener dpl)
    {
        if (m_DialogPanelListenerList != null)
        {
            m_DialogPanelListenerList.remove(dpl);
        }
    }

    /**
     * This sets the focus on the focus component of the DialogPanel if the content panel has no
     * focused component of its own.
     */
    protected void requestComponentInitialFocus()
    {
        // If there is a focus component set for the DialogPanel and none for the content panel and
        // the focus component is enabled, set the focus on the DialogPanel FocusComponent.
        if (((m_ContentPanel == null) || (m_ContentPanel.getFocusedComponent() == null)) &&
            (m_FocusComponent != null) && m_FocusComponent.isEnabled())
        {
            m_FocusComponent.requestFocus();
        }
    }

    /**
     * Adjust the alignment of the button panel
     *
     * @param alignment a FlowLayout alignment
     */
    public void setButtonPanelAlignment(int alignment)
    {
        // The button panel uses a FlowLayout.
        ((FlowLayout)m_ButtonPanel.getLayout()).setAlignment(alignment);
    }

    /**
     * The actual card name for the panel in the wizard. This is used for the JDialog case also.
     */
    public void setCardName(String cardName)
    {
        if (m_EmbeddedPanel != null)
        {
            m_EmbeddedPanel.setCardName(cardName);
        }
        else if (m_Dialog != null)
        {
            m_Dialog.setTitle(cardName);
        }
        else
        {
            Trace.println(79, "Card name cannot be set, because the " +
                          "DialogPanel has not been shown.");
        }
    }

    public void setDefaultButton(String buttonCommand)
    {
        m_GlobalDefaultButtonString = buttonCommand;
        m_DefaultButton = null;
        setDefaultButton();
    }

    public void setDefaultButton(JButton button)
    {
        m_DefaultButton = button;
        setDefaultButton();
    }

    private void setDefaultButton()
    {
        if (m_DefaultButton == null)
        {
            resetDefaultButton();
        }
        else if (getRootPane() != null)
        {
            getRootPane().setDefaultButton(m_DefaultButton);
        }
    }

    private void resetDefaultButton()
    {
        Component[] buttonList = m_ButtonPanel.getComponents();
        m_DefaultButton = null;
        if ((m_GlobalDefaultButtonString != null) || (m_GlobalDefaultButtonString != ""))
        {
            for (int i = 0; i < buttonList.length; i++)
            {
                if (buttonList[i] instanceof JButton)
                {
                    if (((JButton)buttonList[i]).getActionCommand() == m_GlobalDefaultButtonString)
                    {
                        m_DefaultButton = (JButton)buttonList[i];
                        break;
                    }
                }
            }
        }
        if (getRootPane() != null)
        {
            getRootPane().setDefaultButton(m_DefaultButton);
        }
    }

    public JButton getDefaultButton()
    {
        return m_DefaultButton;
    }

    public void removeDefaultButton()
    {
        m_DefaultButton = null;
        if (getRootPane() != null)
        {
            getRootPane().setDefaultButton(null);
        }
    }

    /**
     * Sets the focus component to the button with the given action command.
     */
    protected void setDefaultFocus(String buttonCommand)
    {
        // Find the button in the list whose action command matches the buttonCommand string and set
        // it as the focus component.
        Component[] buttonList = m_ButtonPanel.getComponents();
        for (int i = 0; i < buttonList.length; i++)
        {
            if (buttonList[i] instanceof JButton)
            {
                if (((JButton)buttonList[i]).getActionCommand() == buttonCommand)
                {
                    m_FocusComponent = buttonList[i];
                    break;
                }
            }
        }
    }

    /**
     * Sets whether the commit action is run in the background.
     *
     * @param isRunningInBackground boolean
     */
    public void setRunCommitInBackground(boolean isRunningInBackground)
    {
        m_RunCommitInBackground = isRunningInBackground;
    }

    /**
     * Sets the panel's title
     *
     * @param newTitle String
     */
    public final void setTitle(String newTitle)
    {
        m_Title = newTitle;
    }

    public String getResponse()
    {
        return m_Response;
    }

    /**
     * Returns whether OK, Yes or Apply was the response of the panel.
     *
     * @return boolean
     */
    public boolean didCommit()
    {
        return (m_Response == OK_LABEL) || (m_Response == YES_LABEL) || (m_Response == APPLY_LABEL);
    }

    /**
     * Shows a child dialog, either as a dialog or inside the embedded panel.
     *
     * @param dialog the new dialog to show
     * @param cardName the name of the card
     * @param redisplayOnClose whether to redisplay the current DialogPanel when the child dialog
     *            panel is closed or whether to close the current DialogPanel when the child dialog
     *            panel is closed.
     */
    public void showChild(final JDialog dialog, String cardName, final boolean redisplayOnClose)
    {
        // Do not close on success, since there are now two levels of panels.
        m_CloseOnSuccess = false;

        if (m_Dialog != null)
        {
            showChildDialog(dialog);
        }
        else if (m_EmbeddedPanel != null)
        {
            m_EmbeddedPanel.addContainer(dialog.getContentPane());
            m_EmbeddedPanel.setCardName((cardName != null) ? cardName : EMPTY_STRING);
            if (dialog instanceof FrameworkDialog)
            {
                setHelpID(((FrameworkDialog)dialog).getHelpString());

                ((FrameworkDialog)dialog).setDialogPanelStatusListener(m_EmbeddedPanel);
                ((FrameworkDialog)dialog).addNewContainerListener(
                        new NewContainerListener()
                        {
                            public void displayNewContainer(NewContainerEvent e)
                            {
                                Container container = e.getContainer();
                                if (container == null)
	                            {
	                                if (redisplayOnClose)
	                                {
	                                    showEmbedded(m_Owner, m_EmbeddedPanel);
	                                }
	                                else
	                                {
	                                     // Reset the help id of this panel before closing.
	                                     setHelpID(EMPTY_STRING);
	                                     
	                                     // Close this dialog panel.
	                                     close();
	                                }

	                                
	                            }
	                            else
	                            {
	                                m_EmbeddedPanel.addContainer(container);
	                                m_EmbeddedPanel.setCardName(
	                                    (e.getTitle() != null) ? e.getTitle() : EMPTY_STRING);
	                            }
                            }
                        });
            }

            dialog.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent evt)
                    {
                        if (redisplayOnClose)
                        {
                            showEmbedded(m_Owner, m_EmbeddedPanel);
                        }
                        else
                        {
                            close();
                        }
                    }
                });

            dialog.setVisible(true);
            ScreenReaderSupport.readContainer(dialog, false);
        }
        else
        {
            Trace.println(79, "Cannot show a child DialogPanel when this " +
                          "DialogPanel is not yet shown.");
        }
    }

    /**
     * Shows the given dialog panel in the same frame as the current dialog panel. It is required
     * that the DialogPanel is currently being shown.
     *
     * @param newDialogPanel DialogPanel
     * @param returnBackOnClose if true, this panel is shown again when the child is hidden. If
     *            false, this panel closes when the EmbeddedPanel is hidden.
     */
    public void showChild(DialogPanel newDialogPanel, boolean returnBackOnClose)
    {
        // Do not close on success, since there are now two levels of panels.
        m_CloseOnSuccess = false;

        if (m_Dialog != null)
        {
            showChildDialog(
                newDialogPanel.createDialog(m_Dialog, m_Dialog instanceof ParentModalDialog));
        }
        else if (m_EmbeddedPanel != null)
        {
            newDialogPanel.showEmbedded(m_Owner, m_EmbeddedPanel, m_HelpBroker);
            newDialogPanel.m_HideEmbedded = !returnBackOnClose;
            closeForShowChild(newDialogPanel, returnBackOnClose);
            ScreenReaderSupport.readContainer(m_EmbeddedPanel, false);
        }
        else
        {
            Trace.println(79, "Cannot show a child DialogPanel when this " +
                          "DialogPanel is not yet shown.");
        }
    }

    /**
     * Constructs and shows a Dialog for the given Frame or Dialog and returns the new dialog
     * created.
     *
     * @param parent the parent frame or dialog
     * @param isModal whether the dialog is modal
     * @return JDialog
     */
    public JDialog showDialog(Window parent, boolean isModal)
    {
        if (m_IsEmbedded)
        {
            Trace.println(79, "The constructor must be called with isEmbedded " +
                          "set to false before calling showDialog.");
        }

        JDialog dialog = createDialog(parent, isModal);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * Sets the help broker and installs this panel into the given EmbeddedPanel.
     *
     * @param parent the owner window
     * @param containmentSpace the panel which will hold the cards and switch between them
     * @param helpBroker the help broker to use for displaying help
     */
    public void showEmbedded(Window parent, EmbeddedPanel containmentSpace, HelpBroker helpBroker)
    {
        setHelpBroker(helpBroker);
        showEmbedded(parent, containmentSpace);
    }

    /**
     * Installs itself into a containment EmbeddedPanel and makes the EmbeddedPanel visible.
     *
     * @param parent the owner window
     * @param containmentSpace the panel which will hold the cards and switch between them
     */
    public void showEmbedded(Window parent, EmbeddedPanel containmentSpace)
    {
        boolean hasBeenInitialized = m_IsInitialized;

        if (m_ScrollPane != null)
        {
            m_ScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            m_ScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }

        if (containmentSpace != null)
        {
            if (!m_IsEmbedded)
            {
                Trace.println(79,
                              "The constructor must be called with isEmbedded set to true before " +
                              "calling showEmbedded.");
            }

            m_EmbeddedPanel = containmentSpace;
            m_EmbeddedPanel.setCardName(EMPTY_STRING);

            setOwner(parent);

            if (!m_IsInitialized)
            {
                m_IsInitialized = true;

                int alignment;
                
                // The button alignment is taken from the theme.
                String reqAlignType = (String)UIManager.get("dialog.button.alignment");

                if ((reqAlignType == null) || reqAlignType.equalsIgnoreCase(CENTER))
                {
                    alignment = FlowLayout.CENTER;
                }
                else if (reqAlignType.equalsIgnoreCase(LEFT))
                {
                    alignment = FlowLayout.LEFT;
                }
                else if (reqAlignType.equalsIgnoreCase(RIGHT))
                {
                    alignment = FlowLayout.RIGHT;
                }
                else
                {
                    Trace.println(79, "The button alignment in the theme was not valid.");
                    alignment = FlowLayout.CENTER;
                }

                setButtonPanelAlignment(alignment);
                    
                initialize();
            }

            ContentPanel centerPanel = getContentPanel();
            setHelpID(centerPanel.getHelpString());

            m_EmbeddedPanel.addContainer(this);
            m_EmbeddedPanel.setActionName(m_Title);
            if (!hasBeenInitialized)
            {
                initializeForEmbedded();
            }

            if (!m_EmbeddedPanel.isVisible())
            {
                m_EmbeddedPanel.setVisible(true);
            }
        }
    }

    /**
     * Sets whether the commit action is run in the background and whether a busy window is used.
     *
     * @param isRunInBackground boolean
     * @param useBusyWindow boolean
     */
    public final void useBackgroundCommitAction(boolean isRunInBackground, boolean useBusyWindow)
    {
        m_RunCommitInBackground = isRunInBackground;
        m_UseBusyWindow = useBusyWindow;
    }

    /**
     * Anytime the validity of the content is changed, this method is invoked to adjust the
     * enablement of the OK and Apply buttons.
     */
    public void validityChanged(boolean isReady)
    {
        // Enable or disable the OK buttons and Apply buttons.
        java.util.Iterator commitButtons = m_CommitButtons.iterator();
        while (commitButtons.hasNext())
        {
            ((JButton)commitButtons.next()).setEnabled(isReady);
        }

        m_IsOkCommitAllowed = true;
    }

    /**
     * Handles the closing of the EmbeddedPanel for showChild method.
     *
     * @param panel the panel to listen for hiding
     * @param returnOnHide if true, this panel is shown again when the passed panel is hidden;
     *            otherwise this panel closes when the EmbeddedPanel is hidden.
     */
    protected void closeForShowChild(Container panel, boolean returnOnHide)
    {
        if (returnOnHide)
        {
            panel.addComponentListener(
                new ComponentAdapter()
                {
                    public void componentHidden(ComponentEvent e)
                    {
                        showEmbedded(m_Owner, m_EmbeddedPanel);
                    }
                });
        }
        else
        {
            m_EmbeddedPanel.addComponentListener(
                new ComponentAdapter()
                {
                    public void componentHidden(ComponentEvent e)
                    {
                        close();
                    }
                });
        }
    }

    /**
     * Updates the model of the content panel and runs the commit action. This method is called
     * when the OK, Yes or Apply button is pressed.
     *
     * @return whether the model was successfully updated.
     */
    protected boolean commit()
    {
        boolean isModelUpdated = getContentPanel().updateModel(true);

        if (isModelUpdated)
        {
            if (m_RunCommitInBackground)
            {
                createDefaultBackgroundTaskAdapter().start();
            }
            else
            {
                try
                {
                    performCommitAction();
                }
                catch (Exception e)
                {
                    m_DisplayErrorHandled = true;
                    displayError(e);
                    if (!m_DisplayErrorHandled)
                    {
                        Trace.println(79, e.getMessage());
                        Trace.printStackTrace(79, e);
                    }
                    isModelUpdated = false;
                }
            }
        }

        return isModelUpdated;
    }

    /**
     * Creates a button for this DialogPanel.
     *
     * @param label the button's label, must not be null
     * @param mnemonic the button's mnemonic, set if not null
     * @return JButton
     */
    protected JButton createButton(String label, Character mnemonic)
    {
        JButton ok_button = new JButton(label);
        if (mnemonic != null)
        {
            ok_button.setMnemonic(mnemonic.charValue());
        }
        addButton(ok_button);

        return ok_button;
    }

    /**
     * Returns a background thread that runs the commit action.
     *
     * @return Thread
     */
    protected Thread createDefaultBackgroundTaskAdapter()
    {
        return new NotifyBackgroundTaskAdapter(getParentWindow(),
                (m_UseBusyWindow && (getParentWindow() != null)) 
                    ? new BusyWindow(getParentWindow()) : null);
    }

    /**
     * Sets the flag indicating that the error was not handled. Derived classes that display the
     * error themselves should override this method.
     *
     * @param exception the exception can be an ErrorBean or any Exception type.
     */
    protected void displayError(Exception exception)
    {
        m_DisplayErrorHandled = false;
    }

    protected Component getFocusComponent()
    {
        return m_FocusComponent;
    }

    /**
     * Returns the help broker that the dialog panel uses to invoke help.
     *
     * @return HelpBroker
     */
    protected HelpBroker getHelpBroker()
    {
        return m_HelpBroker;
    }

    /**
     * This method handles the exceptions that could occur during a background operation.
     *
     * @param exception the exception can be an ErrorBean or any Exception type.
     */
    protected void handleException(Exception exception)
    {
    }

    protected void help()
    {
        ContentPanel centerPanel = getContentPanel();
        String helpID = centerPanel.getHelpString();
        if (helpID != null)
        {
            if (m_HelpBroker != null)
            {
                m_HelpBroker.setCurrentID(helpID);
                m_HelpBroker.setDisplayed(true);
            }
        }
    }

    /**
     * Sets the enablement of the commit buttons from the content panel.
     */
    protected void initialize()
    {
        ContentPanel centerPanel = getContentPanel();
        validityChanged(centerPanel.isReadyToUpdateModel());
    }

    /**
     * Performs any necessary initialization for the dialog. This is called the first time the
     * dialog is created.
     */
    protected void initializeForDialog()
    {
    }

    /**
     * Performs any necessary initialization for the embedded panel. This is called the first time
     * the panel is shown embedded.
     */
    protected void initializeForEmbedded()
    {
    }

    /**
     * Whether the close() method be invoked after a successful commit in the case that
     * isRunCommitInBackground does not return true.
     *
     * @return boolean
     */
    protected boolean isCloseOnSuccess()
    {
        return m_CloseOnSuccess;
    }

    /**
     * Returns whether the DialogPanel is an embedded panel.
     *
     * @return boolean
     */
    protected final boolean isEmbedded()
    {
        return m_IsEmbedded;
    }

    /**
     * Whether an action is supported for the command string.
     *
     * @param commandString the name of the command
     * @return boolean
     */
    protected boolean isSupportedAction(String commandString)
    {
        return ((commandString == OK_LABEL) ||
                (commandString == CANCEL_LABEL) ||
                (commandString == CLOSE_LABEL) ||
                (commandString == NO_LABEL) ||
                (commandString == YES_LABEL) ||
                (commandString == APPLY_LABEL) ||
                (commandString == HELP_LABEL));
    }

    /**
     * Whether to use a busy window for the background tasks.
     *
     * @return boolean
     */
    protected boolean isUseBusyWindow()
    {
        return m_UseBusyWindow;
    }

    /**
     * This method handles the case where the user clicks the password cancel button. The default
     * implementation does nothing.
     */
    protected void passwordCancel()
    {
    }

    protected void removeAllButtons()
    {
        for (int index = 0; index < m_ButtonPanel.getComponentCount(); index++)
        {
            Component component = m_ButtonPanel.getComponent(index);
            if (component instanceof JButton)
            {
                m_ButtonPanel.remove(index);
                removeButtonAction((JButton)component);
                // The following components shifted down by one.
                index--;
            }
        }
        // Adjusting the sizes of the button panel after removing the buttons.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
    }

    protected void removeButton(JButton button)
    {
        m_ButtonPanel.remove(button);

        // Adjusting the sizes of the button panel after removing button.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

        removeButtonAction(button);
    }

    /**
     * Sets whether to close the dialog after committing.
     */
    protected void setCloseOnSuccess(boolean closeOnSuccess)
    {
        m_CloseOnSuccess = closeOnSuccess;
    }

    /**
     * Used only by derived classes to supply the content of the middle of the panel.
     *
     * @param contentPanel ContentPanel
     * @param doNotCallAddHierarchyListener not used
     */
    protected final void setContentPanel(ContentPanel contentPanel,
                                         boolean doNotCallAddHierarchyListener)
    {
        setContentPanel(contentPanel);
    }

    /**
     * Wizard panels should set the newest center panel with this routine
     *
     * @param contentPanel ContentPanel
     */
    public final void setContentPanel(ContentPanel contentPanel)
    {
        GroupLayout.SequentialGroup contentGropu = m_GroupLayout.createSequentialGroup();
        if (m_ContentPanel != null)
        {
            m_ContentPanel.removePanelChangeListener(this);
            m_ContentPanel.setVisible(false);
        }

        m_ContentPanel = contentPanel;

        m_ContentPanel.addPanelChangeListener(this);
        m_ContentPanel.addHierarchyListener(this);
        updateHelpButton();

        int maxSize = m_ContentPanel.isMaximumSizeSet() ? GroupLayout.DEFAULT_SIZE : GroupLayout.PREFERRED_SIZE;
        contentGropu.add(m_ContentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, maxSize);

        if (m_ContentPanel.isMaximumSizeSet())
        {
            contentGropu.add(18);
        }
        else
        {
            contentGropu.add(18,
                             18,
                             Short.MAX_VALUE);
        }
        contentGropu.add(m_ButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                         GroupLayout.PREFERRED_SIZE);

        m_GroupLayout.setHorizontalGroup(m_GroupLayout.createParallelGroup(GroupLayout.LEADING)
                                         .add(m_GroupLayout.createSequentialGroup()
                                              .add(m_GroupLayout.createParallelGroup(GroupLayout.CENTER)
                                                   .add(m_ContentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.DEFAULT_SIZE)
                                                   .add(m_ButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE))));

        m_GroupLayout.setVerticalGroup(m_GroupLayout.createParallelGroup(GroupLayout.LEADING)
                                       .add(contentGropu));

        m_GroupLayout.setLayoutStyle(new DialogLayoutStyle());
        setLayout(m_GroupLayout);        
    }

    /**
     * Set the component that should have focus when the wizard is opened
     *
     * @param component Component
     */
    protected void setFocusComponent(Component component)
    {
        m_FocusComponent = component;
    }

    /**
     * Set the helpBroker for the DialogPanel
     *
     * @param helpBroker HelpBroker
     */
    protected void setHelpBroker(HelpBroker helpBroker)
    {
        m_HelpBroker = helpBroker;

        updateHelpButton();
    }

    /**
     * Sets the owner window of the DialogPanel.
     *
     * @param owner Window
     */
    protected void setOwner(Window owner)
    {
        m_Owner = owner;
    }

    /**
     * Sets whether a busy window is used when the commit action runs in the background.
     *
     * @param wantsBusyWindow boolean
     */
    protected void setUseBusyWindow(boolean wantsBusyWindow)
    {
        m_UseBusyWindow = wantsBusyWindow;
    }

    protected void showChildDialog(JDialog newDialog)
    {
        ScreenReaderSupport.readContainer(newDialog, false);
        newDialog.setVisible(true);
    }

    /**
     * Actions to be performed when the DialogPanel is successful.
     */
    protected void success()
    {
        if (isCloseOnSuccess())
        {
            close();
        }
    }

    /**
     * Shows, hides, enables or disables the help button based on the help broker and the
     * content panel.
     */
    protected void updateHelpButton()
    {
        if (m_HelpButton != null)
        {
            if (m_HelpBroker == null)
            {
                //No helpbroker to run help system, hence hiding the button
                m_HelpButton.setVisible(false);
            }
            else
            {
                m_HelpButton.setVisible(true);

                if ((getContentPanel() != null) && (getContentPanel().getHelpString() != null))
                {
                    m_HelpButton.setEnabled(true);
                }
                else
                {
                    m_HelpButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * If the panel is embedded, notifies the embedded panel of the help id.
     *
     * @param helpID the help id to set. If it is an empty or null String, then the help id is
     *            cleared.
     */
    protected void setHelpID(String helpID)
    {
        if (m_EmbeddedPanel != null)
        {
            DialogPanelStatusEvent dpse =
                    ((helpID != null) && (helpID.length() > 0)) ?
                    new DialogPanelStatusEvent(this,
                    1,
                    helpID) :
                    new DialogPanelStatusEvent(this,
                    2);

            ((DialogPanelStatusListener)m_EmbeddedPanel).panelStatusChanged(dpse);
        }
    }

    /**
     *
     * @return m_IsOkCommitAllowed
     */
    protected boolean getIsOkCommitAllowed()
    {
        return m_IsOkCommitAllowed;
    }
    
    /**
     * Commits without closing the dialog. On success, a following OK only closes the dialog and
     * the Apply buttons are disabled.
     */
    protected void executeApplyCommit()
    {
        m_CloseOnSuccess = false;        
        if (commit() && !m_RunCommitInBackground)
        {
            disableApplyAfterCommit();
        }
    }

    private void disableApplyAfterCommit()
    {
        m_IsOkCommitAllowed = false;

        java.util.Iterator commitButtons = m_CommitButtons.iterator();
        while (commitButtons.hasNext())
        {
            JButton button = (JButton)commitButtons.next();
            if (button.getActionCommand() == APPLY_LABEL)
            {
                button.setEnabled(false);
            }
        }
    }

    /**
     * This recursively sets the preferred size to support line wrap of the passed in component
     * and all the components that are its children. Only HTML JLabels and line wrapping
     * JTextAreas are adjusted.
     *
     * @param component the component to adjust
     */
    private void adjustAllPreferredSizesForLineWrap(JComponent component)
    {
        if (!component.isPreferredSizeSet())
        {
            if ((component instanceof JLabel) && (component.getClientProperty(BasicHTML.propertyKey) != null))
            {
                adjustPreferredSizeForLineWrap(component);
            }
            else if (component instanceof JTextArea)
            {
                // Only text areas that wrap lines and have no rows set are adjusted.
                if (((JTextArea)component).getLineWrap() && (((JTextArea)component).getRows() <= 0))
                {
                    // With columns set, the preferred width is used to calculate the number of rows.
                    if (((JTextArea)component).getColumns() > 0)
                    {
                        adjustRowsForLineWrap((JTextArea)component);
                    }
                    else
                    {
                        adjustPreferredSizeForLineWrap(component);
                    }
                }
            }
        }

        for (int index = component.getComponentCount() - 1; index >= 0; index--)
        {
            Component child = component.getComponent(index);
            if (child instanceof JComponent)
            {
                adjustAllPreferredSizesForLineWrap((JComponent)child);
            }
        }
    }

    /**
     * This adjusts the JTextArea component's preferred rows to allow for line wrap..
     *
     * @param jta the component whose rows need to be adjusted so normal wrapping will work..
     */
    private void adjustRowsForLineWrap(JTextArea jta)
    {
        FontMetrics fontMetrics = jta.getFontMetrics(jta.getFont());

        // Check whether JComponent.getPreferredSize will give a preferred height that accounts for the text breaking
        // into more than one line. If not, then adjust the number of lines and then adjust the preferred size.
        if (jta.getPreferredSize().height <= fontMetrics.getHeight())
        {
            Insets insets = jta.getInsets();
            int textWidth = jta.getPreferredSize().width - insets.left - insets.right;
            jta.setRows((textWidth + fontMetrics.stringWidth(jta.getText()) - 1) / textWidth);
        }
    }

    /**
     * This method sets the preferred size based on the number of lines that the text of a component is expected to
     * run over, using a fixed text width.
     *
     * @param component an HTML JLabel or a JTextArea whose preferred size is adjusted
     */
    private void adjustPreferredSizeForLineWrap(JComponent component)
    {
        FontMetrics fontMetrics = component.getFontMetrics(component.getFont());

        final int components_max_width = 350;
        int preferredHeight = 0;
        int preferredWidth = 0;
        if (component instanceof JLabel)
        {
            int icon_width = 0;
            int icon_height = 0;
            View htmlView = (View)((JLabel)component).getClientProperty(BasicHTML.propertyKey);
            if (htmlView != null)
            {
                Rectangle currentRect = new Rectangle(components_max_width, MODEL_TO_VIEW_HEIGHT);
                try
                {
                    currentRect = (Rectangle)htmlView.modelToView(
                            htmlView.getDocument().getLength() - 1,

                            currentRect,
                            Position.Bias.Forward);

                    // The rectangle's y is the top of the last character's line.
                    preferredHeight = currentRect.y + fontMetrics.getHeight();
                }
                catch (BadLocationException e)
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79,
                                      "DialogPanel#adjustPreferredSizeForLineWrap - Model to " +
                                      "view height calculation failed for JLabel: " +
                                      component.toString() + ".");
                    }
                    return;
                }

                Icon icon = ((JLabel)component).getIcon();
                if (icon != null)
                {
                    icon_width = icon.getIconWidth() + ((JLabel)component).getIconTextGap();
                    icon_height = icon.getIconHeight();
                }
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                        "DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred " +
                        "sizes for JLabel without HTML, " + component.toString() + ".");
                }
                return;
            }

            preferredWidth = components_max_width + icon_width;
            preferredHeight = Math.max(preferredHeight, icon_height);
        }
        else if (component instanceof JTextArea)
        {
            // Only adjust when the preferred height does not exceed a single line.
            if (component.getPreferredSize().height <= fontMetrics.getHeight())
            {
                preferredWidth = components_max_width;
                preferredHeight = ((fontMetrics.stringWidth(((JTextArea)component).getText()) +
                                    preferredWidth - 1) / preferredWidth) * fontMetrics.getHeight();

                // One more line height is added to the calculated height.
                preferredHeight += fontMetrics.getHeight();
            }
            else
            {
                return;
            }
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred " +
                              "sizes for component, " + component.toString() + ".");
            }
            return;
        }
        
        Insets insets = component.getInsets();
        preferredWidth += insets.left + insets.right;
        component.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
    }

    /**
     * Creates a number of button for this DialogPanel.
     *
     * @param labels an array of labels for the buttons
     * @param mnemonics an array of mnemonics for the buttons. If null then no buttons have
     *            mnemonics. If an element of the array is null, then no mnemonic is set for that
     *            button.
     */
    private void createButtons(String[] labels, Character[] mnemonics)
    {
        if ((mnemonics != null) && (labels.length != mnemonics.length))
        {
            Trace.println(79,
                          "The labels and mnemonics arrays must be the same length");
        }

        for (int i = 0; i < labels.length; i++)
        {
            createButton(labels[i],
                         ( (mnemonics != null) && (i < mnemonics.length) ) ? mnemonics[i] : null);
        }
    }

    /**
     * Notify the dialog panel listeners that the dialog panel closed.
     *
     * @param e the dialog panel event
     */
    private synchronized void firePanelClosed(DialogPanelEvent e)
    {
        if (m_DialogPanelListenerList == null)
        {
            return;
        }

        for (int i = 0; i < m_DialogPanelListenerList.size(); i++)
        {
            ((DialogPanelListener)m_DialogPanelListenerList.get(i)).panelClosed(e);
        }
    }

    private void removeButtonAction(JButton button)
    {
        if (isSupportedAction(button.getActionCommand()))
        {
            if (m_HelpButton == button)
            {
                m_HelpButton = null;
            }
            else
            {
                m_CommitButtons.remove(button);
            }

            button.removeActionListener(this);
        }
    }
    
    public void requestClose()
    {
        close();
    }
    
    public void requestSetDefaultButton(JButton newDefaultButton)
    {
        if (newDefaultButton == null)
        {
            removeDefaultButton();
        }
        else
        {
            setDefaultButton(newDefaultButton);
        }
    }
    
    public void requestResetDefaultButton()
    {
        resetDefaultButton();
    }

    protected class NotifyBackgroundTaskAdapter extends AbstractTaskAdapter
    {
        public NotifyBackgroundTaskAdapter(Window parent,
                                           BusyWindow window)
        {
            super(parent, window);
        }

        /**
         * Lets the DialogPanel display the error and falls back to the default display if the
         * DialogPanel did not handle it.
         *
         * @param exception the exception can be an ErrorBean or any Exception type.
         */
        public void displayError(Exception exception)
        {
            DialogPanel.this.m_DisplayErrorHandled = true;
            DialogPanel.this.displayError(exception);
            if (!DialogPanel.this.m_DisplayErrorHandled)
            {
                super.displayError(exception);
            }
        }

        /**
         * Passes the exceptions that occur during the background operation to the DialogPanel.
         *
         * @param exception the exception can be an ErrorBean or any Exception type.
         */
        public void handleException(Exception exception)
        {
            DialogPanel.this.handleException(exception);
        }

        /**
         * Passes the password cancel to the DialogPanel.
         */
        public void passwordCancel()
        {
            DialogPanel.this.passwordCancel();
        }

        /**
         * Runs the commit action of the DialogPanel in the background.
         *
         * @exception Exception error condition
         */
        public void performOp() throws Exception
        {
            DialogPanel.this.performCommitAction();
        }

        /**
         * Actions to be performed when the DialogPanel is successful.
         */
        public void success()
        {
            if (DialogPanel.this.m_Response == APPLY_LABEL)
            {
                disableApplyAfterCommit();
            }
            DialogPanel.this.success();
        }
    }

    /**
     * This is a layout style that sets the gaps between the content panel and the button panel.
     */
    private class DialogLayoutStyle extends LayoutStyle
    {
        public int getContainerGap(JComponent component, int gapPosition, Container parent)
        {
            return calculateContainerGap(gapPosition);
        }

        public int getPreferredGap(JComponent component1,
                                   JComponent component2,
                                   int gapType, int gapPosition, Container parent)
        {
            JComponent focus_component;

            if (component1 == m_ButtonPanel)
            {
                focus_component = component2;
            }
            else
            {
                if (component2 == m_ButtonPanel)
                {
                    focus_component = component1;
                }
                else
                {
                    int gap;

                    switch (gapType)
                    {
                        case RELATED:
                            gap = 6;
                            break;
                        default:
                            gap = calculateUnrelatedComponentsGap(gapPosition);
                    }

                    return gap;
                }
            }

            Dimension size = focus_component.getSize();
            Dimension maximumSize = focus_component.getMaximumSize();
            return (size.height > maximumSize.height) ? Short.MAX_VALUE : 18;
        }

        private int calculateContainerGap(int gapPosition)
        {
            int margin;

            switch (gapPosition)
            {
                case SwingConstants.EAST:
                   margin = 12;
                    break;

                case SwingConstants.NORTH:
                    margin = 12;
                    break;

                case SwingConstants.SOUTH:
                    margin = 12;
                    break;

                default:
                    margin = 12;
                    break;
            }

            return margin;
        }

        private int calculateUnrelatedComponentsGap(int gapPosition)
        {
            int x;

            switch (gapPosition)
            {
                case SwingConstants.EAST:
                    x = 12;
                    break;

                case SwingConstants.NORTH:
                    x = 12;
                    break;

                case SwingConstants.SOUTH:
                    x = 12;
                    break;

                default:
                    x = 12;
                    break;
            }

            return x;
        }
    }

    private static abstract class AbstractSpring extends Spring
    {
        private int mi_Value = Spring.UNSET;

        public int getValue()
        {
            return (mi_Value != Spring.UNSET) ? mi_Value : getPreferredValue();
        }

        public void setValue(int value)
        {
            if (value == Spring.UNSET)
            {
                clear();
            }
            else
            {
                mi_Value = Math.min(Math.max(value, getMinimumValue()), getMaximumValue());
            }
        }

        protected void clear()
        {
            mi_Value = Spring.UNSET;
        }
    }
}
