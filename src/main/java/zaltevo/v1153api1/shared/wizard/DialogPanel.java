package zaltevo.v1153api1.shared.wizard;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.AbstractOperationException;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * A panel that shows a content panel above a row of standard buttons and can host itself in a
 * dialog. The button set is chosen with a {@link ButtonOption}; further buttons can be added with
 * the add button methods. OK and Yes commit the content panel, Apply commits it and keeps the
 * dialog open, and Close, Cancel and No close the dialog. Pressing Escape closes the dialog and
 * leaves an empty response.
 * <p>
 * A commit updates the model of the content panel, asks {@link #confirm()} and then runs
 * {@link #performCommitAction()}, either directly or as a background task. A task action can be
 * set with {@link #setCommitTaskAction(TaskAction)} to be run by the commit buttons instead.
 *
 * @see ContentPanel
 * @see ParentModalDialog
 * @see javax.swing.JDialog
 */
@SuppressWarnings("serial")
public class DialogPanel extends javax.swing.JPanel implements ActionListener,
        PanelChangeListener, UserInterfaceConstants, FrameworkDialogPanel, HierarchyListener,
        PropertyChangeListener {

    /**
     * Constructs a new dialog panel instance from a deprecated integer button option.
     * @param buttonOption One of the deprecated integer button options
     * @param contentPanel The content panel this dialog should show
     * @param isEmbedded This value is not used.
     * @deprecated As this class cannot be embedded, this method should be
     * replaced with {@link #DialogPanel(ButtonOption, JPanel)}.
     */
    @Deprecated
    public DialogPanel(final int buttonOption, final JPanel contentPanel, final boolean isEmbedded) {
        this(getButtonOption(buttonOption), contentPanel);
    }

    /**
     * Constructs a new dialog panel instance.
     * @param buttonOption The button options used in this release of the DialogPanel class
     * come from the {@link ButtonOption} enumeration.
     * @param contentPanel The content panel this dialog should show
     */
    public DialogPanel(final ButtonOption buttonOption, final JPanel contentPanel) {
        // Prepare dialog
        this(buttonOption);

        // Optionally wrap the content pane into a content panel.
        final ContentPanel newContentPanel;
        if (contentPanel instanceof ContentPanel) {
            newContentPanel = (ContentPanel) contentPanel;
        } else {
            newContentPanel = new ContentPanel(contentPanel);
            if (contentPanel.isMaximumSizeSet()) {
                newContentPanel.setMaximumSize(contentPanel.getMaximumSize());
            }
        }
        setContentPanel(newContentPanel);
    }

    /**
     * Constructs a new dialog panel instance.
     * @param buttonOption The set of built-in buttons to create
     */
    protected DialogPanel(final ButtonOption buttonOption) {
        // Initialize theme manager
        ThemeManager.getThemeManager().useTheme(0);

        // Setup this panel
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // Create the button panels
        m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 6, 0));
        m_ButtonPanel.setOpaque(false);
        m_OuterButtonPanel = new JPanel();
        m_OuterButtonPanel.setOpaque(false);

        // run commit action
        m_RunCommitInBackground = true;
        m_UseBusyWindow = true;

        // create the standard buttons
        switch (buttonOption) {
            case OK:
                createButton(OK_LABEL, null);
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);

                // execute inline the OK button
                m_RunCommitInBackground = false;
                break;

            case OK_CANCEL:
                createButtons(new String[] {
                        OK_LABEL, CANCEL_LABEL
                }, null);
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                break;

            case CLOSE:
                createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
                setDefaultButton(CLOSE_LABEL);
                setDefaultFocus(CLOSE_LABEL);
                break;

            case YES_NO:
                createButtons(new String[] { YES_LABEL, NO_LABEL }, new Character[] {
                            YES_MNEMONIC, NO_MNEMONIC
                });
                setDefaultButton(NO_LABEL);
                setDefaultFocus(NO_LABEL);
                break;

            case YES_NO_CANCEL:
                createButtons(new String[] { YES_LABEL, NO_LABEL, CANCEL_LABEL }, new Character[] {
                            YES_MNEMONIC, NO_MNEMONIC, null
                        });
                setDefaultButton(CANCEL_LABEL);
                setDefaultFocus(CANCEL_LABEL);
                break;

            case OK_APPLY_CANCEL:
                createButtons(new String[] { OK_LABEL, APPLY_LABEL, CANCEL_LABEL }, new Character[] {
                            null, APPLY_MNEMONIC, null
                        });
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                break;

            case NO_BUTTONS:
                m_ButtonPanel.setMinimumSize(new Dimension(0, 0)); // cannot set to null
                m_ButtonPanel.setMaximumSize(new Dimension(0, 0)); // to force null buttons panel
                break;

            default:
                Trace.println(79, Level.WARNING, "Option is not valid.");
                break;
        }

        // add a CLOSE ACTION which allows us to dismiss the dialog with the escape key.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
        getActionMap().put(CLOSE_ACTION, new AbstractAction() {

            public void actionPerformed(final ActionEvent e) {
                m_Response = "";  // by design
                close();
            }
        });

        // Let the arrow keys move the focus between the buttons in addition to tab and shift tab.
        Set<AWTKeyStroke> keySet = new HashSet<AWTKeyStroke>(
            m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        keySet.add(KeyStroke.getKeyStroke("LEFT"));
        keySet.add(KeyStroke.getKeyStroke("DOWN"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keySet);

        keySet = new HashSet<AWTKeyStroke>(
            m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS)); 
        keySet.add(KeyStroke.getKeyStroke("RIGHT"));
        keySet.add(KeyStroke.getKeyStroke("UP"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keySet);
    }

    /**
     * Constructs a new <b>DialogPanel</b> using the specified button option.
     *
     * @param buttonOption Determines the dialog's button set
     * @param isEmbedded This value is not used.
     * @deprecated As this class cannot be embedded, this method should be
     * replaced with {@link #DialogPanel(DialogPanel.ButtonOption)}.
     */
    @Deprecated
    protected DialogPanel(final int buttonOption, final boolean isEmbedded) {
        this(getButtonOption(buttonOption));
    }

    /**
     * Invoked when one of the supported buttons is clicked or selected.
     */
    public void actionPerformed(final ActionEvent e) {
        // Get the command
        final String action = e.getActionCommand();
        m_Response = action;

        // Switch on the command
        if ((action == OK_LABEL) || (action == YES_LABEL)) {
            if (m_IsOkCommitAllowed == false) {
                if (m_CommitAction != null) {
                    m_CommitAction.setEnabled(false);
                }
                close();
            } else {
                m_CloseOnSuccess = true;
                // try to close the dialog if we can
                if (commit()) {
                    if (!m_RunCommitInBackground) {
                        if (isCloseOnSuccess()) {
                            close();
                        }
                    }
                }
            }
        } else if (action == APPLY_LABEL) {
            m_CloseOnSuccess = false;
            executeApplyCommit();
        } else if ((action == CLOSE_LABEL) || (action == CANCEL_LABEL) || (action == NO_LABEL)) {
            close();
        } else if(action == HELP_LABEL) {
            help();
        }
    }

    /**
     * Adds button to this dialog panel with label "Apply" and the Apply mnemonic.
     * @return The dialog's apply button
     */
    public JButton addApplyButton() {
        return createButton(APPLY_LABEL, APPLY_MNEMONIC);
    }

    /**
     * Adds the specified button to this dialog panel.
     * @param button The button that needs to be added
     */
    public void addButton(final JButton button) {

        // add the given button components to button panel and set the minimum size of the button
        // panel to the preferred size and the maximum size of the button panel to the preferred
        // size.
        m_ButtonPanel.add(button);
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

        // If this button is an action button the dialog should listen to it.
        if (isSupportedAction(button.getActionCommand())) {
            button.addActionListener(this);
            final String actionCommand = button.getActionCommand();
            if ((actionCommand == OK_LABEL) || (actionCommand == YES_LABEL)
                    || (actionCommand == APPLY_LABEL)) {
                if (actionCommand == APPLY_LABEL) {
                    m_ApplyButton = button;
                }
                m_CommitButtons.add(button);
            } else if (actionCommand == HELP_LABEL) {
                // We should only reference one help button. Newest one wins.
                m_HelpButton = button;
                updateHelpButton();
            }
        }
    }

    /**
     * Gets the button which matches the specified label.
     *
     * @param label The identifying button label.
     * @return The button which had the specified label or <code>null</code>
     *          if a corresponding button was not found.
     */
    public JButton getButton(final String label) {
        final Component[] comps = m_ButtonPanel.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JButton) {
                final JButton button = (JButton) comps[i];
                if (button.getText().equalsIgnoreCase(label)) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Adds button to this dialog panel with label "Cancel".
     * @return The dialog's cancel button
     */
    public JButton addCancelButton() {
        return addCloseButton(CANCEL_LABEL, null);
    }

    /**
     * Adds button to this dialog panel with label "Close" and the Close mnemonic.
     * @return The dialog's close button
     */
    public JButton addCloseButton() {
        return addCloseButton(CLOSE_LABEL, CLOSE_MNEMONIC);
    }

    /**
     * Adds the close action button to this dialog panel.
     *
     * @param closeLabel The label of the close button
     * @param mnemonic The closing action mnemonic associated with this closing label, or
     *              <code>null</code> if no mnemonic should be used
     * @return The dialog's close button
     */
    public JButton addCloseButton(final String closeLabel, final Character mnemonic) {
        final JButton closeButton = new JButton(closeLabel);
        closeButton.setActionCommand(CLOSE_LABEL);
        if (mnemonic != null) {
            closeButton.setMnemonic(mnemonic.charValue());
        }
        addButton(closeButton);
        return closeButton;
    }

    /**
     * Adds the specified <tt>DialogPanelListener</tt>. The listener will be notified when
     * this dialog panel is closed.
     *
     * @param listener A <tt>DialogPanelListener</tt> that will be notified if this dialog
     *          panel is closed
     */
    public synchronized void addDialogPanelListener(final DialogPanelListener listener) {
        // Create a listener list if required.
        if (m_DialogPanelListenerList == null) {
            m_DialogPanelListenerList = new ArrayList<DialogPanelListener>();
        }
        m_DialogPanelListenerList.add(listener);
    }

    /**
     * Adds button to this dialog panel with label "Help" and the Help mnemonic.
     * @param helpBroker A JavaHelp help broker that will be used to access the on-line help.
     * @return The dialog's help button
     */
    public JButton addHelpButton(final HelpBroker helpBroker) {
        setHelpBroker(helpBroker);
        return createButton(HELP_LABEL, HELP_MNEMONIC);
    }

    /**
     * Adds button to this dialog panel with label "No" and the No mnemonic.
     * @return The dialog's no button
     */
    public JButton addNoButton() {
        return addCloseButton(NO_LABEL, NO_MNEMONIC);
    }

    /**
     * Adds button to this dialog panel with label "OK".
     * @return The dialog's OK button
     */
    public JButton addOKButton() {
        return createButton(OK_LABEL, null);
    }

    /**
     * Adds button to this dialog panel with label "Yes" and the Yes mnemonic.
     * @return The dialog's yes button
     */
    public JButton addYesButton() {
        return createButton(YES_LABEL, YES_MNEMONIC);
    }

    /**
     * Closes the dialog according to its default close operation, or hides this panel if it is
     * not shown in a dialog, and then notifies the dialog panel listeners.
     */
    public void close() {
        // Close
        if (m_Dialog != null) {
            switch (m_Dialog.getDefaultCloseOperation()) {
                case WindowConstants.DO_NOTHING_ON_CLOSE: {
                    break;
                }
                case WindowConstants.HIDE_ON_CLOSE: {
                    m_Dialog.setVisible(false);
                    break;
                }
                case WindowConstants.DISPOSE_ON_CLOSE: {
                    m_Dialog.setVisible(false);
                    m_Dialog.dispose();
                    m_Dialog = null;
                    break;
                }
                default: {
                    Trace.println(79, Level.WARNING, "The close operation is not valid for the "
                            + "DialogPanel, " + getTitle() + ".");
                }
            }
        } else {
            // When not in a dialog, just hide the panel itself.
            if (isVisible()) {
                setVisible(false);
            }
        }

        // Notify done
        firePanelClosed(new DialogPanelEvent(this));
    }

    /**
     * Creates a dialog of the specified modality type and optionally shows the branding bar for this
     * dialog panel.
     *
     * @param owner A window that establishes the container for the newly-created dialog
     * @param modalType A property identifying the possible modal blocking behavior
     * @param showBrandingBar If this panel should show its branding bar or not
     * @return The newly-created dialog
     */
    public JDialog createDialog(final Window owner, final Dialog.ModalityType modalType,
            final boolean showBrandingBar) {
        m_Dialog = new ParentModalDialog(owner, modalType, showBrandingBar);
        m_Dialog.setTitle(getFullTitle());
        m_Dialog.getContentPane().add(this);
        if (SwingUtilities.isEventDispatchThread()){
            m_Dialog.pack();
        }

        final int dialogWidth = Math.max(m_Dialog.getPreferredSize().width + 2, MINIMUM_WINDOW_WIDTH);
        final int dialogHeight = m_Dialog.getPreferredSize().height + 2;
        m_Dialog.setSize(dialogWidth, dialogHeight);
        m_Dialog.setLocationRelativeTo(owner);
        return m_Dialog;
    }

    /**
     * Creates a dialog with the given owner window. Once the dialog is created, it can be shown
     * or disposed.
     * @param owner The dialog's owner window
     * @param modal <code>true</code> if the dialog is modal;
     *          <code>false</code> if the dialog is non-modal.
     * @return The newly-created dialog
     */
    public JDialog createDialog(final Window owner, boolean modal) {
        // Save a copy of the original initialization flag.
        final boolean isInitialized = m_IsInitialized;

        // Create the dialog using the proper modeless or modal dialog.
        setOwner(owner);
        if (modal) {
            m_Dialog = new ParentModalDialog(owner);
            m_Dialog.setTitle(getFullTitle());
            m_Dialog.getContentPane().add(this);
        } else {
            // A modeless dialog needs a Frame or a Dialog as its owner.
            if (owner instanceof Frame) {
                m_Dialog = new JDialog((Frame) owner, getFullTitle(), false);
            } else if (owner instanceof Dialog) {
                m_Dialog = new JDialog((Dialog) owner, getFullTitle(), false);
            } else {
                // We cannot use the owner to create the modeless dialog so we just issue the
                // following warning and create the modeless dialog without using the owner.
                Trace.println(79, Level.WARNING, "Non-modal dialogs must be of type Frame or Dialog.");
                m_Dialog = new JDialog((Frame)null, getFullTitle(), modal);
                // Set our icon image on the ownerless dialog.
                if (m_IconImage != null) {
                    m_Dialog.setIconImage(m_IconImage);
                }
            }
            // Add the theme header panel if there is one.
            ThemeManager.getThemeManager().useTheme(0);
            JPanel headerPanel = ThemeManager.getDialogThemePanel();
            if (headerPanel != null) {
                final Container contentPane = m_Dialog.getContentPane();
                contentPane.add(headerPanel, BorderLayout.NORTH);
                contentPane.add(this, BorderLayout.CENTER);
            } else {
                m_Dialog.getContentPane().add(this);
            }
        }

        // Add a window listener to intercept window closing.
        m_Dialog.addWindowListener(new WindowAdapter() {

            /**
             * Invoked when a window is in the process of being closed.
             */
            public void windowClosing(final WindowEvent e) {
                m_Dialog.removeWindowListener(this);
                close();
            }
        });

        // Initialize once
        if (!m_IsInitialized) {
            m_IsInitialized = true;
            initialize();
        }

        // Run through entire content panel and change the preferred size to match what can
        // actually be wrapped. This must be done before trying to set the size of the dialog.
        adjustAllPreferredSizesForLineWrap(m_ContentPanel);

        // Packs the dialog
        if (SwingUtilities.isEventDispatchThread()){
            m_Dialog.pack();
        } else {
            Trace.println(79, Level.INFO,
                "DialogPanel is not being created the swing thread. Use SwingUtilities.invokeLater()");
        }
        final int dialogWidth = Math.max(m_Dialog.getPreferredSize().width + 2, MINIMUM_WINDOW_WIDTH);
        final int dialogHeight = m_Dialog.getPreferredSize().height + 2;
        m_Dialog.setSize(dialogWidth, dialogHeight);
        m_Dialog.setLocationRelativeTo(owner);
        m_Dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        if (isSupportedAction(HELP_LABEL)) {
            getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), HELP_LABEL);
            getActionMap().put(HELP_LABEL, new AbstractAction() {

                public void actionPerformed(final ActionEvent actionEvent) {
                    help();
                }
            });
        }
        // Various subclass initilization happens here.
        if (!isInitialized) {
            initializeForDialog();
        }

        return m_Dialog;
    }

    /**
     * Sets the icon image for the dialog being created by this dialog panel.
     *
     * @param image The icon image
     */
    public void setIcon(Image image) {
        m_IconImage = image;
    }

    /**
     * Initializes this panel for display without creating a dialog for it.
     */
    public void createDialog() {
        // Save a copy of the original initialization flag.
        final boolean isInitialized = m_IsInitialized;
        if (m_IsInitialized == false) {
            m_IsInitialized = true;
            initialize();
        }

        // Run through entire content panel and change the preferred size to match what
        // can actually be wrapped.
        adjustAllPreferredSizesForLineWrap(m_ContentPanel);
        if (isSupportedAction(HELP_LABEL)) {
            getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), HELP_LABEL);
            getActionMap().put(HELP_LABEL, new AbstractAction() {

                public void actionPerformed(final ActionEvent actionEvent) {
                    help();
                }
            });
        }

        // Various subclass initilization happens here.
        if (!isInitialized) {
            initializeForDialog();
        }
    }

    /**
     * Retrieves a handler to the embedded content panel.
     * @return The dialog's content panel
     */
    public ContentPanel getContentPanel() {
        return m_ContentPanel;
    }

    /**
     * @deprecated This release of the DialogPanel class does not support embedding.
     */
    @Deprecated
    public Object getEmbeddedPanel() {
        return null;
    }

    /**
     * Gets the owner of this dialog panel.
     * @return The window owner of this dialog panel.  This may be a Dialog, Frame or another
     * Window.
     */
    public Window getOwner() {
        return m_Owner;
    }

    /**
     * Returns the dialog that shows this dialog panel.
     * @return Returns the parent Swing <code>JDialog</code> instance for this dialog panel.
     */
    public Window getParentWindow() {
        return m_Dialog;
    }

    /**
     * Gets the title of this dialog panel as set by <tt>setTitle</tt>.
     */
    public String getTitle() {
        return m_Title;
    }

    /**
     * Requests the initial focus and sets the default button when the content panel's
     * showing state changes.
     * @param hierarchyEvent the hierarchy event reference for this event.
     */
    public void hierarchyChanged(final HierarchyEvent hierarchyEvent) {
        if ((hierarchyEvent.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
            requestComponentInitialFocus();
            setDefaultButton();
        }
    }

    /**
     * If <tt>true</tt> this dialog will be running the commit action on a background thread.
     *
     * @return <tt>false</tt> if running a non-background action, <tt>true</tt> if commit runs on a
     *          background thread
     */
    @Deprecated
    public boolean isRunCommitInBackground() {
        return m_RunCommitInBackground;
    }

    /**
     * Returns true if this panel currently has a dialog.
     * @return Returns <tt>true</tt> if a dialog exists for this panel
     */
    public boolean isPanelShowing() {
        return (m_Dialog != null);
    }

    /**
     * Perform the commit action associated with this dialog.
     * @exception Exception Thrown if there is an error in completing the action.
     */
    public void performCommitAction() throws Exception {
        // Sub classes should override this method. The default does nothing.
    }

    /**
     * Removes the specified <tt>DialogPanelListener</tt>.
     *
     * @param listener The <tt>DialogPanelListener</tt> to remove
     */
    public synchronized void removeDialogPanelListener(final DialogPanelListener listener) {
        // Remove a listener.
        if (m_DialogPanelListenerList != null) {
            m_DialogPanelListenerList.remove(listener);
        }
    }

    /**
     * Set the card name for this panel.
     * @param cardName The inner card name that this panel displays
     */
    public void setCardName(final String cardName) {
        m_CardName = cardName;
        if (m_Dialog != null) {
            m_Dialog.setTitle(getFullTitle());
        }
    }

    /**
     * Sets the default button for this panel by its action command.
     * @param defaultButtonAction - The global default button action.
     */
    public void setDefaultButton(final String defaultButtonAction) {
        m_GlobalDefaultButtonString = defaultButtonAction;
        m_DefaultButton = null;
        setDefaultButton();
    }

    /**
     * Sets the default button for this panel.
     * @param defaultButton - The global default button.
     */
    public void setDefaultButton(final JButton defaultButton) {
        m_DefaultButton = defaultButton;
        setDefaultButton();
    }

    /**
     * Returns the default button set for this panel. Return <tt>null</tt>
     * if there is no default button.
     */
    public JButton getDefaultButton() {
        return m_DefaultButton;
    }

    /**
     * Removes the default button for this panel. The result to the user is that no button
     * will become the default.
     */
    public void removeDefaultButton() {
        m_DefaultButton = null;
        if (getRootPane() != null) {
            getRootPane().setDefaultButton(null);
        }
    }

    /**
     * @param isBackgroundCommit Set true for a background thread to run the commit action
     */
    @Deprecated
    public void setRunCommitInBackground(final boolean isBackgroundCommit) {
        m_RunCommitInBackground = isBackgroundCommit;
    }

    /**
     * Sets the title of this panel and updates the title of its dialog.
     * @param title - The title of this dialog panel.
     */
    public final void setTitle(final String title) {
        m_Title = title;

        if (m_Dialog != null) {
            m_Dialog.setTitle(getFullTitle());
        }
    }

    /**
     * Returns the action command of the button pressed. This is the empty string if
     * none was pressed or if ESCAPE was used.
     * @return The response string of this dialog panel.
     */
    public String getResponse() {
        return m_Response;
    }

    /**
     * Sets the response.
     * @param response The response of this dialog panel.
     */
    void setResponse(final String response) {
        m_Response = response;
    }

    /**
     * Indicates if the user responded with a commit action.
     * @return Returns <tt>true</tt> if this panel data has been commited
     */
    public boolean didCommit() {
        if ((m_Response == OK_LABEL) || (m_Response == YES_LABEL) || (m_Response == APPLY_LABEL)) {
            return true;
        }
        return false;
    }

    /**
     * Show a child dialog.
     * @param childDialog The child dialog that will be shown
     * @param subtitle subtitle - non-used
     * @param redisplayOnClose non-used
     * @deprecated Use {@link #showDialog(Window, boolean)} to show a
     * child {@link DialogPanel} instead of showing a child {@link JDialog}
     * instance.
     */
    @Deprecated

    public void showChild(final JDialog childDialog, final String subtitle,
            final boolean redisplayOnClose) {
        // Always expect this dialog to stay open
        m_CloseOnSuccess = false;

        // Just show the panel
        if (m_Dialog != null) {
            showChildDialog(childDialog);
        } else {
            Trace.println(79, Level.WARNING,
                    "Cannot show a child DialogPanel when this "
                    + "DialogPanel is not yet shown.");
        }
    }

    /**
     * Show a child dialog panel in a dialog owned by this panel's dialog.
     * @param childDialogPanel The child dialogPanel to show
     * @param redisplayOnClose non-used
     * @deprecated Use one of the {@link #showDialog} methods to show a
     *  child dialog.
     */
    @Deprecated
    public void showChild(final DialogPanel childDialogPanel, final boolean redisplayOnClose) {
        // Never wait on this dialog
        m_CloseOnSuccess = false;

        // Just show the panel
        if (m_Dialog != null) {
            final JDialog dialog = childDialogPanel.createDialog(m_Dialog, m_Dialog instanceof ParentModalDialog);
            showChildDialog(dialog);
        } else {
            Trace.println(79, Level.WARNING,
                    "Cannot show a child DialogPanel when this DialogPanel is not yet shown.");
        }
    }

    /**
     * Creates a dialog relative to the given owner and shows it.
     * @param owner Owner of the new dialog.
     * @param modal <tt>true</tt> if the dialog is modal;
     *          <tt>false</tt> if the dialog is non-modal.
     * @return The newly created dialog.
     */
    public JDialog showDialog(final Window owner, final boolean modal) {
        // Setup dialog and show
        final JDialog dialog = createDialog(owner, modal);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * Creates a dialog relative to the given owner and shows it.
     *
     * @param owner Owner of the new dialog
     * @param modalType A property identifying the possible modal blocking behavior
     * @param showBrandingBar If this panel should show its branding bar or not
     * @return The newly-created dialog
     */
    public JDialog showDialog(final Window owner, final Dialog.ModalityType modalType,
            final boolean showBrandingBar) {
        // Setup dialog and show
        final JDialog dialog = createDialog(owner, modalType, showBrandingBar);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * Shows this panel in a modal dialog.
     * @param owner - The owner of the dialog.
     * @param embeddedPanel - Not used.
     * @deprecated This class no longer supports embedding so this method should no longer be
     * used. Replace this method with {@link #showDialog(Window, boolean)}.
     */
    @Deprecated
    public void showEmbedded(final Window owner, final EmbeddedPanel embeddedPanel) {
        Trace.println(79, Level.WARNING, "DialogPanel#showEmbedded(Window, EmbeddedPanel) should no longer be"
                + " used.  Please replace with DialogPanel#showDialog(Window, boolean).");

        showDialog(owner, true);
    }

    /**
     * Sets the help broker and shows this panel in a modal dialog.
     * @param owner - The owner of the dialog.
     * @param embeddedPanel - Not used.
     * @param helpBroker - a JavaHelp help broker that will be used to access the on-line help.
     * @deprecated Use the {@link #showDialog(Window, boolean)} method instead.
     */
    @Deprecated
    public void showEmbedded(final Window owner, final EmbeddedPanel embeddedPanel,
            final HelpBroker helpBroker) {
        setHelpBroker(helpBroker);
        showEmbedded(owner, embeddedPanel);
    }

    /**
     * Sets whether the commit action runs in the background and whether a busy window is used.
     * @param useBackgroundCommitAction If the commit action shall be performed as a background task
     * @param useBusyWindow If a busy window shall be used to block interaction with this dialog
     *          panel
     */
    @Deprecated
    public final void useBackgroundCommitAction(final boolean useBackgroundCommitAction,
            final boolean useBusyWindow) {
        m_RunCommitInBackground = useBackgroundCommitAction;
        m_UseBusyWindow = useBusyWindow;
    }

    /**
     * Enables the commit buttons if the data has changed and is valid.
     * @param hasDataChanged New data change state
     */
    public void dataChanged(final boolean hasDataChanged) {
        enableCommitButtons(hasDataChanged && m_ContentPanel.isDataValid());
        m_IsOkCommitAllowed = m_ContentPanel.isDataValid();
    }

    /**
     * Enables the commit buttons if the data is valid and has changed.
     * @param newValidity The state of the data model used by this dialog
     */
    public void validityChanged(final boolean newValidity) {
        enableCommitButtons(newValidity && m_ContentPanel.hasDataChanged());
        if (m_ApplyButton == null) {
            m_IsOkCommitAllowed = true;
        } else {
            m_IsOkCommitAllowed = newValidity && m_ContentPanel.hasDataChanged();
        }
    }

    /**
     * Handles the "state" and "error" property changes of the commit task.
     * @param event the property change event for this action.
     * @see Task#getState()
     */
    public void propertyChange(final PropertyChangeEvent event) {

        // Validate the property was changed and is a supported property.
        final Object source = event.getSource();
        final String propertyName = event.getPropertyName();
        final Object newValue = event.getNewValue();

        // If commit button is changed from the task action.
        if (source instanceof AbstractTask) {
            if (propertyName == "state" && newValue == Task.State.DONE) {

                final AbstractTask currentTask = (AbstractTask) source;
                if (!currentTask.hasErrorOccurred()) {
                    success();
                } else {
                    Trace.println(79, Level.WARNING, "Task finished with error situation");
                }

                // Reset the task on the swing thread.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        if ((m_CommitAction != null) && (m_CommitAction instanceof TaskAction)) {
                            ((TaskAction)m_CommitAction).getTask().reset();
                        }
                    }
                });
            } else if (propertyName == "error" && newValue instanceof Exception) {
                // Invalid credential set.  Let caller respond.
                if (newValue instanceof AbstractOperationException
                        && ((AbstractOperationException)newValue).getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD) {
                    passwordCancel();
                } else {
                    displayError((Exception)newValue);
                    handleException((Exception)newValue);
                }
            }
        }
    }

    /**
     * Embeds a content panel within this dialog panel.
     *
     * @param panel The content panel to use in the dialog
     */
    public final void setContentPanel(final ContentPanel panel) {
        // Setup layout
        final GroupLayout.SequentialGroup sequentialGroup = m_GroupLayout.createSequentialGroup();
        // Remove any previously embedded panel.
        if (m_ContentPanel != null) {
            m_ContentPanel.removePanelChangeListener(this);
            m_ContentPanel.setVisible(false);
        }

        // Setup the new panel.
        m_ContentPanel = panel;
        m_ContentPanel.addPanelChangeListener(this);
        m_ContentPanel.addHierarchyListener(this);

        // Update the help button for the new panel's help string.
        updateHelpButton();

        // Create the full layout.
        final int maxIndicator = (m_ContentPanel.isMaximumSizeSet() ? GroupLayout.DEFAULT_SIZE
                : GroupLayout.PREFERRED_SIZE);
        sequentialGroup.addComponent(m_ContentPanel, 0, // min
        GroupLayout.DEFAULT_SIZE, // pref
            maxIndicator); // max

        if (m_ContentPanel.isMaximumSizeSet()) {
            sequentialGroup.addGap(18); // same gap as to the buttons panel
        } else {
            sequentialGroup.addGap(18, 18, Short.MAX_VALUE);
        }

        // Compute button alignment
        final int buttonPanelAlignment;
        switch (m_ButtonAlignment) {
            case CENTER:
                buttonPanelAlignment = FlowLayout.CENTER;
                break;
            case RIGHT:
                buttonPanelAlignment = FlowLayout.RIGHT;
                break;
            default:
                // Not a supported case
                assert (false);
                buttonPanelAlignment = FlowLayout.CENTER;
        }

        // Reinsert button panel into a panel formatted with the correct
        // alignment.
        m_OuterButtonPanel.removeAll();
        m_OuterButtonPanel.setLayout(new FlowLayout(buttonPanelAlignment, 0, 0));
        m_OuterButtonPanel.add(m_ButtonPanel);

        // Add buttons panel.
        sequentialGroup.addComponent(m_OuterButtonPanel, GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

        m_GroupLayout.setHorizontalGroup(m_GroupLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        m_GroupLayout
                                .createSequentialGroup()
                                .addGroup(
                                        m_GroupLayout
                                                .createParallelGroup(
                                                        GroupLayout.Alignment.CENTER)
                                                .addComponent(m_ContentPanel, 0,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    GroupLayout.DEFAULT_SIZE)
                                                .addComponent(m_OuterButtonPanel,
                                                    GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        m_GroupLayout
                .setVerticalGroup(m_GroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(sequentialGroup));

        // Set layout style and layout
        m_GroupLayout.setLayoutStyle(new DialogLayoutStyle());
        setLayout(m_GroupLayout);
    }

    /**
     * Close the dialog. This is the best way to close a dialog panel programmatically.
     */
    public void requestClose() {
        close();
    }

    /**
     * Set the default button for this panel, or remove it if <code>null</code> is given.
     * @param button JButton that will be the default button.
     * @see #requestResetDefaultButton()
     */
    public void requestSetDefaultButton(final JButton button) {
        if (button == null) {
            removeDefaultButton();
        } else {
            setDefaultButton(button);
        }
    }

    /**
     * Resets the default button for this panel to the button specified in setDefaultButton().
     * @see #requestSetDefaultButton(JButton)
     */
    public void requestResetDefaultButton() {
        resetDefaultButton();
    }

    /**
     * Sets the task action that the commit buttons ({@link #APPLY_LABEL Apply},
     * {@link #OK_LABEL OK} and {@link #YES_LABEL Yes}) execute. This dialog panel listens to
     * the task's property changes.
     *
     * @param commitTask action to be executed in place of the commit action
     */
    public void setCommitTaskAction(final TaskAction commitTask) {
        m_CommitAction = commitTask;
        m_RunCommitInBackground = commitTask != null;
        if (commitTask != null) {
            commitTask.getTask().addPropertyChangeListener(this);

            // Setup the action on all buttons that may commit.
            addCommitActionToButtons(commitTask);
        }
    }

    /**
     * Return the commit task action for this dialog panel.
     *
     * @return The commit action for this panel, or <code>null</code> if it has not been set
     * @see #resetCommitTaskAction()
     */
    protected Action getCommitTaskAction() {
        return m_CommitAction;
    }

    /**
     * Gives the specified button commit listening status.
     *
     * @param button The button that will be associated with a commit action
     */
    protected void addCommitButton(final JButton button) {
        m_CommitButtons.add(button);
        button.removeActionListener(this);
        button.addActionListener(this);
    }

    /**
     * Removes the specified button from commit listening status.
     *
     * @param button The button that needs to be removed
     */
    protected void removeCommitButton(final JButton button) {
        m_CommitButtons.remove(button);
    }

    /**
     * Requests the focus for the focus component if the content panel has no focused
     * component and the focus component is enabled.
     */
    protected void requestComponentInitialFocus() {
        if (
            (m_ContentPanel == null || m_ContentPanel.getFocusedComponent() == null)
                && (m_FocusComponent != null && m_FocusComponent.isEnabled())
        ) {
            m_FocusComponent.requestFocus();
        }
    }

    /**
     * Sets that component having default focus against the given button action.
     *
     * @param buttonAction The string value of the button action
     */
    protected void setDefaultFocus(final String buttonAction) {
        final Component[] components = m_ButtonPanel.getComponents();
        for (int i = 0; i < components.length; i++) {
            if ((components[i] instanceof JButton)
                    && (((JButton) components[i]).getActionCommand() == buttonAction)) {
                m_FocusComponent = components[i];
                break;
            }
        }
    }

    /**
     * Performs the commit.
     * <p>
     * If the attempt to commit the dialog generates an exception, the exception will be given to
     * <code>displayError()</code> for reporting.
     *
     * @return        Returns <code>true</code> if the commit was successful
     */
    protected boolean commit() {
        // Update the model first and only confirm if that succeeded.
        boolean isCommitted = getContentPanel().updateModel(true);
        if(isCommitted) {
            isCommitted = confirm();
        }

        // Reset the commit action state enablement when the confirm() action returns as false.
        if ((m_CommitAction != null) && (m_CommitAction instanceof TaskAction)) {
            m_CommitAction.setEnabled(isCommitted);
            resetEnabledButtons();
        }

        // Do the commit here unless the button already carries an action.
        if (isCommitted && !isActionSetOnCommitButton(m_Response)) {

            if (m_RunCommitInBackground) {

                // Create the task and run it on the task thread.
                TaskFactory.createBackgroundBusyTask(new GenericCommitTask(),
                    getParentWindow()).run();
            } else {

                // Run the command on the current thread.
                try {
                    performCommitAction();
                } catch (final Exception e) {
                    m_DisplayErrorHandled = true;
                    displayError(e);
                    if (!m_DisplayErrorHandled) {
                        Trace.printStackTrace(79, Level.WARNING, e);
                    }
                    isCommitted = false;
                }
            }
        }
        return isCommitted;
    }

    /**
     * Confirms the commit. Override this method in a subclass to do any other processing. If this
     * method returns false, the commit will be cancelled.
     *
     * @return Returns <code>true</code> to indicate that the commit should be performed
     */
    protected boolean confirm() {
        return true;
    }

    /**
     * Creates a new button with the given button label. If a mnemonic is specified, it will be
     * associated with the button.
     *
     * @param label The label displayed in the button
     * @param mnemonic The button's associated keyboard action, or <code>null</code> if no
     *          keyboard action should be associated with the button
     * @return The dialog's created button
     */
    protected JButton createButton(final String label, final Character mnemonic) {
        final JButton button = new JButton(label);
        if (mnemonic != null) {
            button.setMnemonic(mnemonic);
        }
        addButton(button);
        return button;
    }

    /**
     * Reports an error of the commit. The default implementation marks the error as not
     * handled.
     */
    @Deprecated
    protected void displayError(final Exception e) {
        m_DisplayErrorHandled = false;
    }

    /**
     * Returns the component having focus. This may be null.
     *
     * @return The focused component in this panel, or <code>null</code> if the focused component is
     *          not yet known.
     */
    protected Component getFocusComponent() {
        return m_FocusComponent;
    }

    /**
     * Returns the help broker assigned to the dialog, or <code>null</code> if none has been
     * assigned.
     *
     * @return The dialog's help broker
     */
    protected HelpBroker getHelpBroker() {
        return m_HelpBroker;
    }

    /**
     * Handles an exception reported by the commit task, after <code>displayError()</code>.
     *
     * @param e The exception to report
     */
    @Deprecated
    protected void handleException(final Exception e) {
    }

    /**
     * Brings up the help document associated with this panel.
     */
    protected void help() {
        final String helpURL = getContentPanel().getHelpString();
        if (helpURL != null && m_HelpBroker != null) {
            m_HelpBroker.setCurrentID(helpURL);
            m_HelpBroker.setDisplayed(true);
        }
    }

    /**
     * Sets the help topic of this panel: the help string of its content panel, if it has one.
     *
     * @param helpID The help topic, or <code>null</code> for none
     * @deprecated Help is set through the content panel, with
     * {@link ContentPanel#setHelpString(String)}.
     */
    @Deprecated
    protected void setHelpID(final String helpID) {
        if (m_ContentPanel != null) {
            m_ContentPanel.setHelpString(helpID);
            updateHelpButton();
        }
    }

    /**
     * Initializes this dialog panel. This method should focus on initializing calling
     * method settings for various states of the buttons (default, disabled, etc.).
     */
    protected void initialize() {
        resetEnabledButtons();
    }

    /**
     * Called once when this dialog panel is first prepared for display, after
     * <code>initialize()</code>.
     */
    protected void initializeForDialog() {
        // no-op by default
    }

    /**
     * Indicates when this dialog panel should be closed if running a successful commit task. By
     * default, this is <code>false</code>.
     *
     * @return <code>true</code> if this dialog panel is to be closed when a commit action is
     *          successfully performed; <code>false</code> otherwise
     */
    protected boolean isCloseOnSuccess() {
        return m_CloseOnSuccess;
    }

    /**
     * Indicates if this dialog is embedded within another container. Always false.
     */
    @Deprecated
    protected final boolean isEmbedded() {
        return false;
    }

    /**
     * Returns <code>true</code> if the specified String is a supported dialog action.
     *
     * @param action The defined action
     * @return Returns <code>true</code> if the specified action is supported
     */
    protected boolean isSupportedAction(final String action) {
        return ((action == OK_LABEL) || (action == CANCEL_LABEL) || (action == CLOSE_LABEL)
                || (action == NO_LABEL) || (action == YES_LABEL) || (action == APPLY_LABEL) || (action == HELP_LABEL));
    }

    /**
     * Determine whether or not to use a busy window on a commit action.
     * @return If a busy window is to be used.
     */
    @Deprecated
    protected boolean isUseBusyWindow() {
        return m_UseBusyWindow;
    }

    /**
     * Called when the commit task fails with return code 30.
     */
    @Deprecated
    protected void passwordCancel() {
    }

    /**
     * Removes all action-related buttons from this dialog.
     */
    protected void removeAllButtons() {
        for (int i = 0; i < m_ButtonPanel.getComponentCount(); i++) {
            final Component component = m_ButtonPanel.getComponent(i);
            if (component instanceof JButton) {
                m_ButtonPanel.remove(i);
                removeButtonAction((JButton) component);
                // The next component moved to this index.
                i--;
            }
        }

        // Also force minimum and maximum sizes of the
        // button panel since removing the buttons may
        // reduce the size and, if it was a custom panel,
        // the manually enforced sizes is what determines
        // its size.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
    }

    /**
     * Removes the specified button from this dialog.
     *
     * @param closeButton The button to remove
     */
    protected void removeButton(final JButton closeButton) {
        m_ButtonPanel.remove(closeButton);

        // Also force minimum and maximum sizes to the
        // button panel since removing the buttons may
        // reduce the size and, if it was a custom panel,
        // the manually enforced sizes is what determines
        // its size.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
        removeButtonAction(closeButton);
    }

    /**
     * Specifies if this dialog panel should be closed if running a successful
     * commit task.
     *
     * @param closeOnSuccess Set false if the dialog should remain open on actions.
     */
    protected void setCloseOnSuccess(final boolean closeOnSuccess) {
        m_CloseOnSuccess = closeOnSuccess;
    }

    /**
     * @deprecated This is no longer used
     */
    @Deprecated
    protected final void setContentPanel(final ContentPanel panel, final boolean useScrollPane) {
        setContentPanel(panel);
    }

    /**
     * Sets the component that should have focus.
     *
     * @param focusComponent the component that gets focus
     * @see #requestComponentInitialFocus()
     */
    protected void setFocusComponent(final Component focusComponent) {
        m_FocusComponent = focusComponent;
    }

    /**
     * Assigns the given help broker to this dialog.
     *
     * @param helpBroker The dialog's help broker
     */
    protected void setHelpBroker(final HelpBroker helpBroker) {
        m_HelpBroker = helpBroker;
        updateHelpButton();
    }

    /**
     * Sets the owning window for this dialog.
     * @param owner Owner of the new dialog panel.
     */
    protected void setOwner(final Window owner) {
        m_Owner = owner;
    }

    /**
     * Sets whether a busy window should be used.
     *
     * @param useBusyWindow If a busy window should be used
     */
    @Deprecated
    protected void setUseBusyWindow(final boolean useBusyWindow) {
        m_UseBusyWindow = useBusyWindow;
    }

    /**
     * Lets the screen reader read the given dialog and shows it.
     *
     * @param dialog The dialog to show
     */
    @Deprecated
    protected void showChildDialog(final JDialog dialog) {
        ScreenReaderSupport.readContainer(dialog, false);

        // Show the dialog.
        dialog.setVisible(true);
    }

    /**
     * Called when a commit task has completed successfully; closes the dialog
     * subject to the return value of <code>isCloseOnSuccess</code>.
     */
    protected void success() {
        if (isCloseOnSuccess()) {
            close();
        }
    }

    /**
     * Updates the help button. If the help broker is not defined then hide the button.
     * Otherwise the button is enabled only if the content panel has a help string.
     */
    protected void updateHelpButton() {
        if (m_HelpButton != null) {
            if (m_HelpBroker == null) {
                m_HelpButton.setVisible(false);
            } else {
                m_HelpButton.setVisible(true);
                if (getContentPanel() != null && getContentPanel().getHelpString() != null) {
                    m_HelpButton.setEnabled(true);
                } else {
                    m_HelpButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Returns whether OK or Yes may commit. If not, those buttons just close the dialog.
     *
     * @return <code>true</code> if the OK button is allowed to commit
     */
    protected boolean getIsOkCommitAllowed() {
        return m_IsOkCommitAllowed;
    }

    /**
     * Also known as a soft commit. This will do a commit in Apply mode.
     */
    protected void executeApplyCommit() {
        if (commit()) {
            m_IsOkCommitAllowed = false;
            m_ContentPanel.setDataChanged(false);
            if (m_ContentPanel.hasDataChanged()) {
                m_ApplyButton.setEnabled(false);
            }
        }
    }

    /**
     * Uses the given dialog as the dialog of this panel.
     * @param parent The dialog that shows this panel
     */
    protected void setParentDialog(final JDialog parent) {
        m_Dialog = parent;
        m_Dialog.addWindowListener(new WindowAdapter() {

            /**
             * Closes this panel when the window is in the process of being closed.
             */
            @Override
            public void windowClosing(final WindowEvent event) {
                if (m_Dialog != null) {
                    m_Dialog.removeWindowListener(this);
                }
                close();
            }
        });
    }

    /**
     * Sets the alignment of the buttons.  Sub-classes can use this to indicate
     * that the buttons should be right-justified rather than centered.
     *
     * @param alignment The alignment for the buttons.
     */
    void setButtonAlignment(final ButtonAlignment alignment) {
        m_ButtonAlignment = alignment;
    }

    /*
     * Gets the fully formatted title for the dialog panel.
     */
    private String getFullTitle() {
        final String fullTitle;
        if ((m_CardName != null) && (m_CardName.isEmpty() == false)) {
            final String format = Resource.getString("DIALOG_PANEL_CARD_TITLE");
            final Object[] arguments = new Object[] { m_Title, m_CardName };
            fullTitle = MessageFormat.format(format, arguments);
        } else {
            fullTitle = m_Title;
        }
        return fullTitle;
    }

    /**
     * Sets the given commit action on all commit buttons, keeping the button's label,
     * mnemonic and command where the action does not define them.
     *
     * @param commitAction The commit action for this dialog panel
     */
    private void addCommitActionToButtons(final Action commitAction) {
        // Get the action properties
        final String actionName = (String) commitAction.getValue(Action.NAME);
        final Integer actionMnemonic = (Integer) commitAction.getValue(Action.MNEMONIC_KEY);
        final String actionCommand = (String) commitAction.getValue(Action.ACTION_COMMAND_KEY);

        // Allow the dialog panel properties to be replaced with those
        // set in the commit action.
        for (final JButton button : m_CommitButtons) {
            final String buttonLabel = (actionName != null ? actionName : button.getText());
            final int buttonMnemonic = (actionMnemonic != null ? actionMnemonic.intValue() : button.getMnemonic());
            final String buttonCommand = (actionCommand != null ? actionCommand : button.getActionCommand());

            button.setAction(commitAction);
            button.setText(buttonLabel);
            button.setMnemonic(buttonMnemonic);
            button.setActionCommand(buttonCommand);
            button.removeActionListener(this);
            button.addActionListener(this);
        }
        resetEnabledButtons();
    }

    /**
     * Resets the enabled state of the commit buttons based on whether the content panel
     * is ready to update its model.
     */
    private void resetEnabledButtons() {
        JButton button;
        if (m_ContentPanel != null) {
            // Note: Might change m_IsOkCommitAllowed flag
            validityChanged(m_ContentPanel.isReadyToUpdateModel());
        }
        if (m_ApplyButton != null) {
            m_IsOkCommitAllowed = false;
            for (final Iterator<JButton> it = m_CommitButtons.iterator(); it.hasNext();) {
                button = it.next();
                if (m_ApplyButton != button) {
                    button.setEnabled(true);
                }
            }
        }
    }

    /**
     * Applies the default button to the root pane, or looks it up by the
     * default action command if no button is set.
     */
    private void setDefaultButton() {
        if (m_DefaultButton == null) {
            resetDefaultButton();
        } else {
            if (getRootPane() != null) {
                getRootPane().setDefaultButton(m_DefaultButton);
            }
        }
    }

    /**
     * Set the default when <code>setDefaultButton(String)</code> is
     * called.
     */
    private void resetDefaultButton() {
        final Component[] components = m_ButtonPanel.getComponents();
        int i;

        m_DefaultButton = null;
        if ((m_GlobalDefaultButtonString != null) || (m_GlobalDefaultButtonString != "")) {
            for (i = 0; i < components.length; i++) {
                if ((components[i] instanceof JButton)
                        && (((JButton) components[i]).getActionCommand() == m_GlobalDefaultButtonString)) {
                    m_DefaultButton = (JButton) components[i];
                    break;
                }
            }
        }
        if (getRootPane() != null) {
            getRootPane().setDefaultButton(m_DefaultButton);
        }
    }

    /**
     * Adjusts the preferred sizes of all components in the given component so that
     * wrapped text is laid out correctly.
     *
     * @param component Any content panel that needs to have its components checked to ensure they
     *          wrap appropriately
     */
    protected void adjustAllPreferredSizesForLineWrap(final JComponent component) {
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(component);
    }

    /**
     * Creates the given series of buttons with the associated mnemonics.
     *
     * @param labels An array of button labels. These must corresponse to the mnemonics array. Their
     *          lengths much be identical
     * @param mnemonics The mneumonics that will be associated with the buttons created
     */
    private void createButtons(final String labels[], final Character[] mnemonics) {
        if ((mnemonics != null) && (labels.length != mnemonics.length)) {
            Trace.println(79, Level.WARNING, "The labels and mnemonics arrays must be the same length");
        }
        for (int i = 0; i < labels.length; i++) {
            createButton(labels[i], ((mnemonics != null) && (i < mnemonics.length)) ? mnemonics[i] : null);
        }
    }

    /**
     * Enables or disables all buttons in this dialog that make a commit change.
     * If an apply button exists, then only the apply button is changed.
     *
     * @param enable Set to <code>true</code> if action listening buttons
     *          should be enabled
     */
    private void enableCommitButtons(final boolean enable) {
        JButton button;
            if (m_ApplyButton == null) {
                for (final Iterator<JButton> it = m_CommitButtons.iterator(); it.hasNext();) {
                    button = it.next();
                    button.setEnabled(enable);
                }
            } else {
                m_ApplyButton.setEnabled(enable);
            }
    }

    /**
     * Notify all listeners that have registered interest for notification of dialog closing
     * events.
     *
     * @param dialogPanelEvent The dialog panel event
     */
    private synchronized void firePanelClosed(final DialogPanelEvent dialogPanelEvent) {
        // If nothing is listening then return.
        if (m_DialogPanelListenerList == null) {
            return;
        }

        // Otherwise send the event to the listeners.
        for (int i = 0; i < m_DialogPanelListenerList.size(); i++) {
            m_DialogPanelListenerList.get(i).panelClosed(dialogPanelEvent);
        }
    }

    /**
     * Cleans up references for managing this button.
     *
     * @param closeButton The button to manage
     */
    private void removeButtonAction(final JButton closeButton) {
        if (isSupportedAction(closeButton.getActionCommand())) {
            if (m_HelpButton == closeButton) {
                m_HelpButton = null;
            } else {
                m_CommitButtons.remove(closeButton);
            }
            closeButton.removeActionListener(this);
        }
    }

    /**
     * Looks for a commit button with the given action command that carries an action and,
     * if found, makes that action the commit action.
     *
     * @param actionCommand The action command of the pressed button
     * @return True if manageable action is set
     */
    private boolean isActionSetOnCommitButton(final String actionCommand) {
        for (final JButton commitButton: m_CommitButtons) {
            if (commitButton.getActionCommand().equals(actionCommand)) {
                final Action commitActionChild = commitButton.getAction();
                if (commitActionChild != null) {
                    m_CommitAction = commitActionChild;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the task action from the commit buttons, keeping their label, mnemonic and command.
     */
    protected void resetCommitTaskAction() {
        m_RunCommitInBackground = true;
        for (final JButton button: m_CommitButtons) {
            final String buttonLabel = button.getText();
            final int buttonMnemonic = button.getMnemonic();
            final String buttonCommand = button.getActionCommand();

            button.setAction(null);
            button.setText(buttonLabel);
            button.setMnemonic(buttonMnemonic);
            button.setActionCommand(buttonCommand);
        }
    }

    /**
     * Converts the old integer-based button options to a {@link ButtonOption}.
     *
     * @param buttonOption The deprecated button option constant
     * @return The equivalent button option
     */
    protected static ButtonOption getButtonOption(final int buttonOption) {
        final ButtonOption result;
        switch (buttonOption) {
            case OK_APPLY_CANCEL_OPTION:
                result = ButtonOption.OK_APPLY_CANCEL;
                break;
            case CLOSE_OPTION:
                result = ButtonOption.CLOSE;
                break;
            case OK_CANCEL_OPTION:
                result = ButtonOption.OK_CANCEL;
                break;
            case OK_OPTION:
                result = ButtonOption.OK;
                break;
            case YES_NO_CANCEL_OPTION:
                result = ButtonOption.YES_NO_CANCEL;
                break;
            case YES_NO_OPTION:
                result = ButtonOption.YES_NO;
                break;
            default:
                result = ButtonOption.NO_BUTTONS;
        }
        return result;
    }

    /**
     * Task that runs <code>performCommitAction()</code> of this dialog panel.
     */
    protected class GenericCommitTask extends AbstractTask<Void> {
        /**
         * Creates the task and registers this dialog panel for its property change events.
         */
        public GenericCommitTask() {
            super(false, false);

            addPropertyChangeListener(DialogPanel.this);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected Void doTask(final boolean canCancel, final boolean stopOnFirstError) 
            throws Exception {
	
            // Perform the commit of the dialog panel.
            performCommitAction();

            // Always return null
            return null;
        }
    }

    /**
     * The layout style of the dialog panel: 6 pixels between related components, 12 pixels
     * between unrelated components and around the edges, and next to the buttons panel either
     * 18 pixels or the largest gap.
     */
    private class DialogLayoutStyle extends LayoutStyle {

        /**
         * The implementation of the component pad routine.
         */
        @Override
        public int getPreferredGap(final JComponent component1, final JComponent component2,
                final LayoutStyle.ComponentPlacement type, final int position,
                final Container parent) {
            final int gap;

            // Get the placement.
            final JComponent nonButtonComponent;
            if (component1 == m_OuterButtonPanel) {
                nonButtonComponent = component2;
            } else if (component2 == m_OuterButtonPanel) {
                nonButtonComponent = component1;
            } else {
                switch (type) {
                    case RELATED:
                        gap = 6;
                        break;
                    default:
                        gap = calculateUnrelatedComponentsGap(position);
                }
                // Return right away. We don't want any more checks in this routine.
                return gap;
            }

            // If the component next to the buttons is not taller than its maximum size, use
            // the normal gap; otherwise push the buttons away as far as possible.
            final int maxHeight = nonButtonComponent.getMaximumSize().height;
            final int height = nonButtonComponent.getSize().height;
            if (height <= maxHeight) {
                gap = 18;
            } else {
                gap = Short.MAX_VALUE;
            }
            return gap;
        }

        /**
         * Standard padding around edges of dialog: 12 pixels
         */
        @Override
        public int getContainerGap(final JComponent component, final int position,
                final Container parent) {
            return calculateContainerGap(position);
        }

        /**
         * Measures the padding.
         *
         * @param position The position constant
         * @return The size of the padding
         */
        private int calculateContainerGap(final int position) {
            final int gap;
            switch (position) {
                case SwingConstants.EAST:
                    gap = 12;
                    break;
                case SwingConstants.SOUTH:
                    gap = 12;
                    break;
                case SwingConstants.WEST:
                    gap = 12;
                    break;
                case SwingConstants.NORTH:
                default:
                    gap = 12;
            }
            return gap;
        }

        /**
         * Measures the padding.
         *
         * @param position The position constant
         * @return The size of the padding
         */
        private int calculateUnrelatedComponentsGap(final int position) {
            final int gap;
            switch (position) {
                case SwingConstants.EAST:
                    gap = 12;
                    break;
                case SwingConstants.SOUTH:
                    gap = 12;
                    break;
                case SwingConstants.WEST:
                    gap = 12;
                    break;
                case SwingConstants.NORTH:
                default:
                    gap = 12;
            }
            return gap;
        }
    }

    /**
     * The sets of built-in buttons of a dialog panel.
     */
    public enum ButtonOption {

        /**
         * Button option for dialog panel. Shows buttons labeled OK, Apply, and Cancel.
         */
        OK_APPLY_CANCEL,

        /**
         * Button option for dialog panel. Shows a button labeled Close.
         */
        CLOSE,

        /**
         * Button option for dialog panel. Shows buttons labeled OK and Cancel.
         */
        OK_CANCEL,

        /**
         * Button option for dialog panel. Shows a button labeled OK.
         */
        OK,

        /**
         * Button option for dialog panel. Shows buttons labeled Yes, No, and Cancel.
         */
        YES_NO_CANCEL,

        /**
         * Button option for dialog panel. Shows buttons labeled Yes and No.
         */
        YES_NO,

        /**
         * Button option for dialog panel. Does not show any buttons by default. Buttons can be
         * added, and the listener to the button can handle the button behavior.
         */
        NO_BUTTONS
    }

    /**
     * Alignment for the buttons. Used internally to override center
     * alignment of buttons.
     */
    enum ButtonAlignment {

        /**
         * Buttons are centered.
         */
        CENTER,

        /**
         * Buttons are right-justified.
         */
        RIGHT
    }

    //
    // Framework constants
    //

    /**
     * Button flag for the dialog panel.  Built-in buttons:
     * <ul>
     * <li>"OK"
     * <li>"Apply"
     * <li>"Cancel"
     * </ul>
     */
    @Deprecated
    public static final int OK_APPLY_CANCEL_OPTION = 0;

    /**
     * Button flag for the dialog panel.  Built-in buttons:
     * <ul>
     * <li>"Close"
     * </ul>
     */
    @Deprecated
    public static final int CLOSE_OPTION = 1;

    /**
     * Button flag for the dialog panel.  Built-in buttons:
     * <ul>
     * <li>"OK"
     * <li>"Cancel"
     * </ul>
     */
    @Deprecated
    public static final int OK_CANCEL_OPTION = 2;

    /**
     * Button flag for the dialog panel.  Built-in buttons:
     * <ul>
     * <li>"OK"
     * </ul>
     */
    @Deprecated
    public static final int OK_OPTION = 3;

    /**
     * Button flag for the dialog panel.  Built-in buttons:
     * <ul>
     * <li>"Yes"
     * <li>"No"
     * <li>"Cancel"
     * </ul>
     */
    @Deprecated
    public static final int YES_NO_CANCEL_OPTION = 4;

    /**
     * Button flag for the dialog panel.  Built-in buttons:
     * <ul>
     * <li>"Yes"
     * <li>"No"
     * </ul>
     */
    @Deprecated
    public static final int YES_NO_OPTION = 5;

    /**
     * Button flag for the dialog panel.  Built-in buttons:
     * <ul>
     * <li>None
     * </ul>
     */
    @Deprecated
    public static final int NO_BUTTONS_OPTION = 6;

    /**
     * The string used as the Apply button.
     */
    public static final String APPLY_LABEL = Resource.getString("APPLY");

    /**
     * The character mnemonic used for the Apply button
     */
    public static final Character APPLY_MNEMONIC = Resource.getChar("APPLY_MNEMONIC");

    /**
     * The string used as a Cancel button.
     */
    public static final String CANCEL_LABEL = Resource.getString("CANCEL");

    /**
     * The string used as a Close button.
     */
    public static final String CLOSE_LABEL = Resource.getString("CLOSE");

    /**
     * The character mnemonic used for the Close button
     */
    public static final Character CLOSE_MNEMONIC = Resource.getChar("CLOSE_MNEMONIC");

    /**
     * The string used as a Help button.
     */
    public static final String HELP_LABEL = Resource.getString("HELP");

    /**
     * The character mnemonic used for the Help button
     */
    public static final Character HELP_MNEMONIC = Resource.getChar("HELP_MNEMONIC");

    /**
     * The string used as the No button.
     */
    public static final String NO_LABEL = Resource.getString("NO");

    /**
     * The character mnemonic used for the No button
     */
    public static final Character NO_MNEMONIC = Resource.getChar("NO_MNEMONIC");

    /**
     * The string used as the OK button.
     */
    public static final String OK_LABEL = Resource.getString("OK");

    /**
     * The character mnemonic used for the OK button
     */
    public static final Character OK_MNEMONIC = Resource.getChar("OK_MNEMONIC");

    /**
     * The string used as the Yes button.
     */
    public static final String YES_LABEL = Resource.getString("YES");

    /**
     * The character mnemonic used for the Yes button
     */
    public static final Character YES_MNEMONIC = Resource.getChar("YES_MNEMONIC");

    /**
     * This defines the closing action used for the Esc key press.
     */
    private static final String CLOSE_ACTION = "close";

    //
    // Constants
    //

    protected static final int MARGIN_PADDING = 2;

    /**
     * Sets an absolute minimum width that all dialogs must use.
     */
    static final int MINIMUM_WINDOW_WIDTH = 350;

    //
    // Members
    //

    private JPanel m_ButtonPanel = null;

    /**
     * Holds the button panel with the configured button alignment.
     */
    private JPanel m_OuterButtonPanel;

    private boolean m_CloseOnSuccess = false;

    private Set<JButton> m_CommitButtons = new HashSet<JButton>();

    private ContentPanel m_ContentPanel = null;

    private JDialog m_Dialog = null;

    private ArrayList<DialogPanelListener> m_DialogPanelListenerList;

    private boolean m_DisplayErrorHandled = true;

    private HelpBroker m_HelpBroker = null;

    private JButton m_HelpButton = null;

    private boolean m_RunCommitInBackground = true;

    private boolean m_IsInitialized = false;

    private Window m_Owner;

    /**
     * Groups the elements of this dialog panel together
     */
    private GroupLayout m_GroupLayout = new GroupLayout(this);

    private String m_Title = "";

    private String m_CardName = "";

    private String m_Response = "";

    private boolean m_UseBusyWindow = true;

    private JButton m_DefaultButton = null;

    private Component m_FocusComponent = null;

    // This is used for setDefaultButton.
    private String m_GlobalDefaultButtonString = "";

    private boolean m_IsOkCommitAllowed = true;

    private Action m_CommitAction = null;

    /**
     * The image of the icon on the title bar
     */
    private Image m_IconImage = null;

    private JButton m_ApplyButton = null;

    /**
     * Used to determine how the buttons are aligned within the dialog.
     */
    private ButtonAlignment m_ButtonAlignment = ButtonAlignment.CENTER;

}
