package zaltevo.v1084api04.shared.wizard;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.AbstractOperationException;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;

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

/**
 * A <code>JPanel</code> that provides basic dialog button processing around a
 * <code>ContentPanel</code>, and that can be shown in a <code>JDialog</code> or a
 * <code>ParentModalDialog</code>.
 * <p>
 * When a commit button (<code>OK</code>, <code>Yes</code> or <code>Apply</code>) is pressed, the
 * content panel's model is updated, <code>confirm()</code> is asked, and then the commit work is
 * run either through the action set on the commit button, in a background busy task, or directly
 * by <code>performCommitAction()</code>.
 * </p>
 */
public class DialogPanel extends JPanel implements ActionListener, PanelChangeListener, UserInterfaceConstants,
	FrameworkDialogPanel, HierarchyListener,PropertyChangeListener {

    /**
     * The button option that will be displayed in the DialogPanel.
     */
    public enum ButtonOption {
        APPLY_OK_CANCEL,
        CLOSE,
        OK_CANCEL,
        OK,
        YES_NO_CANCEL,
        YES_NO,
        NO_BUTTONS
    }
    
    enum ButtonAlignment {
	    CENTER,
		RIGHT
	}
    
    // Localized button labels.
    /** Useful constant the developer can use if they wish to add their own <code>APPLY</code> button. */
    public static final String APPLY_LABEL = Resource.getString("APPLY");
    /** Useful constant the developer can use if they wish to add their own <code>APPLY</code> button. */
    public static final Character APPLY_MNEMONIC = Resource.getChar("APPLY_MNEMONIC");
    /** Useful constant the developer can use if they wish to add their own <code>CANCEL</code> button. */
    public static final String CANCEL_LABEL = Resource.getString("CANCEL");
    /** Useful constant the developer can use if they wish to add their own <code>CLOSE</code> button. */
    public static final String CLOSE_LABEL = Resource.getString("CLOSE");
    /** Useful constant the developer can use if they wish to add their own <code>CLOSE</code> button. */
    public static final Character CLOSE_MNEMONIC = Resource.getChar("CLOSE_MNEMONIC");
    /** Useful constant the developer can use if they wish to add their own <code>HELP</code> button. */
    public static final String HELP_LABEL = Resource.getString("HELP");
    /** Useful constant the developer can use if they wish to add their own <code>HELP</code> button. */
    public static final Character HELP_MNEMONIC = Resource.getChar("HELP_MNEMONIC");
    /** Useful constant the developer can use if they wish to add their own <code>NO</code> button. */
    public static final String NO_LABEL = Resource.getString("NO");
    /** Useful constant the developer can use if they wish to add their own <code>NO</code> button. */
    public static final Character NO_MNEMONIC = Resource.getChar("NO_MNEMONIC");
    /** Useful constant the developer can use if they wish to add their own <code>OK</code> button. */
    public static final String OK_LABEL = Resource.getString("OK");
    /** Useful constant the developer can use if they wish to add their own <code>YES</code> button. */
    public static final String YES_LABEL = Resource.getString("YES");
    /** Useful constant the developer can use if they wish to add their own <code>YES</code> button. */
    public static final Character YES_MNEMONIC = Resource.getChar("YES_MNEMONIC");
    
    
    
    /** This button arrangement will display the <code>Apply, OK, Cancel</code> button combination. */
    @Deprecated public static final int APPLY_OK_CANCEL_OPTION = 0;
    /** This button arrangement will display the <code>Close</code> button. */
    @Deprecated public static final int CLOSE_OPTION = 1;
    /** This button arrangement will display the <code>OK, Cancel</code> button combination. */
    @Deprecated public static final int OK_CANCEL_OPTION = 2;
    /** This button arrangement will display the <code>OK</code> button. */
    @Deprecated public static final int OK_OPTION = 3;
    /** This button arrangement will display the <code>Yes, No, Cancel</code> button combination. */
    @Deprecated public static final int YES_NO_CANCEL_OPTION = 4;
    /** This button arrangement will display the <code>Yes, No</code> button combination. */
    @Deprecated public static final int YES_NO_OPTION = 5;
    /** This button arrangement will not be having any button in the dialog */
    @Deprecated public final static int NO_BUTTONS_OPTION = 6;

        
    protected static final int MARGIN_PADDING = 2;

    static final int MINIMUM_WINDOW_WIDTH = 350;
    
    private static final String CLOSE_ACTION = "close";
    
    private JPanel m_ButtonPanel = null;
    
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

    private GroupLayout m_GroupLayout = new GroupLayout(this);
    
    private String m_Title = "";

    private String m_CardName = "";

    private String m_Response = "";

    private boolean m_UseBusyWindow = true;
    
    private JButton m_DefaultButton = null;
    
    private Component m_FocusComponent = null;
    
    private String m_GlobalDefaultButtonString = "";

    private boolean m_IsOkCommitAllowed = true;

    private Action m_CommitAction = null;
    
    private Image m_IconImage = null;
    
    private JButton m_ApplyButton = null;
    
	private ButtonAlignment m_ButtonAlignment = ButtonAlignment.CENTER;

    /**
     * This constructor is deprecated in favor of
     * <code>DialogPanel(ButtonOption option, JPanel panel)</code>.
     */
    @Deprecated
    public DialogPanel(int option, JPanel panel, boolean fire) {
        this(getButtonOption(option), panel);
    }

    /**
     * Constructs a dialog with the specified button option which is one of these constants:
     * <code>ButtonOption.APPLY_OK_CANCEL</code>, <code>ButtonOption.CLOSE</code>,
     * <code>ButtonOption.OK_CANCEL</code>, <code>ButtonOption.OK</code>,
     * <code>ButtonOption.YES_NO_CANCEL</code>, <code>ButtonOption.YES_NO</code>,
     * <code>ButtonOption.NO_BUTTONS</code>
     * 
     * @param option the button option to place in the dialog.
     * @param panel the contents of the <code>DialogPanel</code>.
     */
    public DialogPanel(ButtonOption option, JPanel panel ) {

        this(option);
        ContentPanel contentPanel;

        if (panel instanceof ContentPanel)
            contentPanel = (ContentPanel) panel;
        else {
            contentPanel = new ContentPanel(panel);
            if (panel.isMaximumSizeSet())
                contentPanel.setMaximumSize(panel.getMaximumSize());
        }

        this.setContentPanel(contentPanel);
    }

    /**
     * Constructs a dialog with the specified button option; the content panel is set later
     * with <code>setContentPanel()</code>.
     * 
     * @param option the button option to place in the dialog.
     */
    protected DialogPanel(ButtonOption option) {

        ThemeManager.getThemeManager().useTheme(0);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 6, 0));
        m_ButtonPanel.setOpaque(false);
        m_OuterButtonPanel = new JPanel();
        m_OuterButtonPanel.setOpaque(false);

        m_RunCommitInBackground = true;
        m_UseBusyWindow = true;

        switch (option) {
            case OK:
                createButton(OK_LABEL, null);
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                m_RunCommitInBackground = false;
                break;
            case OK_CANCEL:
                createButtons(new String[] {OK_LABEL, CANCEL_LABEL}, null);
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                break;
            case CLOSE:
                createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
                setDefaultButton(CLOSE_LABEL);
                setDefaultFocus(CLOSE_LABEL);
                break;
            case YES_NO:
                createButtons(new String[] {YES_LABEL, NO_LABEL}, new Character[] {YES_MNEMONIC, NO_MNEMONIC});
                setDefaultButton(NO_LABEL);
                setDefaultFocus(NO_LABEL);
                break;
            case YES_NO_CANCEL:
                createButtons(new String[] {YES_LABEL, NO_LABEL, CANCEL_LABEL},
                        new Character[] {YES_MNEMONIC, NO_MNEMONIC, null});
                setDefaultButton(CANCEL_LABEL);
                setDefaultFocus(CANCEL_LABEL);
                break;
            case APPLY_OK_CANCEL:
                createButtons(new String[] {APPLY_LABEL, OK_LABEL, CANCEL_LABEL},
                        new Character[] {APPLY_MNEMONIC, null, null});
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                break;
            case NO_BUTTONS:
                m_ButtonPanel.setMinimumSize(new Dimension(0, 0));
                m_ButtonPanel.setMaximumSize(new Dimension(0, 0));
                break;
            default:
                Trace.println(79, Level.WARNING, "Option is not valid.");
                break;
        }

        // Pressing ESCape chooses the CLOSE function.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
        getActionMap().put(CLOSE_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                DialogPanel.this.close();
            }
        });

        // Let the arrow keys move the focus between the buttons.
        Set<AWTKeyStroke> backwardKeys = new HashSet<AWTKeyStroke>(
                m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        backwardKeys.add(KeyStroke.getKeyStroke("LEFT"));
        backwardKeys.add(KeyStroke.getKeyStroke("DOWN"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);

        Set<AWTKeyStroke> forwardKeys = new HashSet<AWTKeyStroke>(
                m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        forwardKeys.add(KeyStroke.getKeyStroke("RIGHT"));
        forwardKeys.add(KeyStroke.getKeyStroke("UP"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);
    }

    /**
     * This constructor is deprecated in favor of <code>DialogPanel(ButtonOption option)</code>.
     */
    @Deprecated
    protected DialogPanel(int option, boolean fire) {
        this(getButtonOption(option));
    }
    
    /**
     * Callback method when
     * a <code>JButton</code> is pressed.  The response is the <code>JButton</code>'s action command.
     * 
     * @param event {@inheritDoc}
     */
    public void actionPerformed(ActionEvent event) {

        String command = event.getActionCommand();
        m_Response = command;
        if (command == OK_LABEL || command == YES_LABEL) {
            if (!m_IsOkCommitAllowed) {
                if (m_CommitAction != null)
                    m_CommitAction.setEnabled(false);
                close();
                return;
            }

            m_CloseOnSuccess = true;
            if (!commit())
                return;

            if (!m_RunCommitInBackground) {
                if (isCloseOnSuccess())
                    close();
            }
        } else if (command == APPLY_LABEL) {
            m_CloseOnSuccess = false;
            executeApplyCommit();
        } else if (command == CLOSE_LABEL || command == CANCEL_LABEL || command == NO_LABEL) {
            close();
        } else if (command == HELP_LABEL) {
            help();
        }
    }
    
    /**
     * Adds an <code>Apply</code> button.
     * @return the <code>Apply</code> button that was added.
     */
    public JButton addApplyButton() {

        return createButton(APPLY_LABEL, APPLY_MNEMONIC);
    }
    
    /**
     * Adds a button to the <code>DialogPanel</code>.
     * 
     * @param button button to be added to the <code>DialogPanel</code>.
     */
    public void addButton(JButton button ) {

        m_ButtonPanel.add(button);
        // Set the min and max to prevent the GroupLayout from using a 3rd party LayoutStyle.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

        if (isSupportedAction(button.getActionCommand())) {
            button.addActionListener(this);
            String command = button.getActionCommand();

            if (command == OK_LABEL || command == YES_LABEL || command == APPLY_LABEL) {
                if (command == APPLY_LABEL)
                    m_ApplyButton = button;
                m_CommitButtons.add(button);
            } else if (command == HELP_LABEL) {
                m_HelpButton = button;
                updateHelpButton();
            }
        }
    }
   
    /**
     * Adds a <code>CANCEL</code> button.
     * @return the <code>Cancel</code> button that was added.
     */
    public JButton addCancelButton() {

        return addCloseButton(CANCEL_LABEL, null);
    }
    
    /**
     * Adds a <code>close</code> button.
     * @return the <code>close</code> button that was added.
     */
    public JButton addCloseButton() {

        return addCloseButton(CLOSE_LABEL, CLOSE_MNEMONIC);
    }
    
    /**
     * Adds a <code>close</code> button.
     * 
     * @param label the <code>close</code> button's label.
     * @param mnemonic the <code>close</code> button's mnemonic.
     * @return the <code>close</code> button that was added.
     */
    public JButton addCloseButton(String label, Character mnemonic) {

        JButton closeButton = new JButton(label);
        closeButton.setActionCommand(CLOSE_LABEL);
        if (mnemonic != null)
            closeButton.setMnemonic( mnemonic );
        addButton(closeButton);
        return closeButton;
    }

    /**
     * Adds a <code>DialogPanelListener</code> to the <code>DialogPanel</code>.
     * 
     * @param panelListener a <code>DialogPanelListener</code>.
     */
    public synchronized void addDialogPanelListener(DialogPanelListener panelListener ) {
        if (m_DialogPanelListenerList == null)
            m_DialogPanelListenerList = new ArrayList<DialogPanelListener>();
        m_DialogPanelListenerList.add( panelListener );
    }
    
    /**
     * Adds a <code>Help</code> button.
     * @return the <code>Help</code> button that was added.
     * @param helpBroker a valid <code>HelpBroker</code>.
     */
    public JButton addHelpButton( HelpBroker helpBroker ) {

        setHelpBroker( helpBroker );
        return createButton(HELP_LABEL, HELP_MNEMONIC);
    }

    /**
     * Adds a <code>no</code> button.
     * @return the <code>no</code> button that was added.
     */
    public JButton addNoButton() {
        return addCloseButton(NO_LABEL, NO_MNEMONIC);
    }

    /**
     * Adds an <code>OK</code> button.
     * @return the <code>OK</code> button that was added.
     */
    public JButton addOKButton() {
        return createButton(OK_LABEL, null);
    }
    
    /**
     * Adds a <code>yes</code> button.
     * @return the <code>yes</code> button that was added.
     */
    public JButton addYesButton() {

        return createButton(YES_LABEL, YES_MNEMONIC);
    }
    
    /**
     * Closes the <code>JDialog</code> according to its default close operation (or hides
     * this panel when there is no dialog), and then fires a
     * <code>DialogPanelEvent</code> to any listeners.
     */
    public void close( ) {
        
        if (m_Dialog != null) {
            switch (m_Dialog.getDefaultCloseOperation()) {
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
                    Trace.println(79, Level.WARNING, "The close operation is not valid for the " + "DialogPanel, " + getTitle() + ".");
                    break;
            }
        } else if (isVisible())
            setVisible(false);

        firePanelClosed(new DialogPanelEvent(this));
    }

    /**
     * Creates the <code>JDialog</code> that displays this panel. A modal dialog is a
     * <code>ParentModalDialog</code>; a non-modal dialog is a <code>JDialog</code> owned by the
     * given <code>Frame</code> or <code>Dialog</code>.
     * @param owner the <code>Window</code> from which the dialog is displayed
     * @param modal specifies whether dialog blocks user input to other top-level windows when shown
     * @return the derived <code>JDialog</code>
     */
    public JDialog createDialog(Window owner, boolean modal) {

        final boolean panelAlreadyInitialized = m_IsInitialized;

        setOwner( owner );
        
        if (modal) {
            m_Dialog = new ParentModalDialog(owner);
            m_Dialog.setTitle(getFullTitle());
            m_Dialog.getContentPane().add(this);
        } else {
            if (owner instanceof Frame) {
                m_Dialog = new JDialog((Frame) owner, getFullTitle(), false);
            } else if (owner instanceof Dialog) {
                m_Dialog = new JDialog((Dialog) owner, getFullTitle(), false);
            } else {
                Trace.println(79, Level.WARNING, "Non-modal dialogs must be of type Frame or Dialog.");
                m_Dialog = new JDialog((Frame) null, getFullTitle(), modal);
                if(m_IconImage != null) {
                    m_Dialog.setIconImage(m_IconImage);
                }
            }

            ThemeManager.getThemeManager().useTheme(0);
            JPanel dialogThemePanel = ThemeManager.getDialogThemePanel();

            if (dialogThemePanel != null) {
                Container contentPane = m_Dialog.getContentPane();

                // We want a fixed height so a simple border layout will do.
                contentPane.add(dialogThemePanel, BorderLayout.NORTH);
                contentPane.add(this, BorderLayout.CENTER);
            } else
                m_Dialog.getContentPane().add(this);
        }

        m_Dialog.addWindowListener(new WindowAdapter() {
            @Override public void windowClosing(WindowEvent e) {
                m_Dialog.removeWindowListener(this);
                DialogPanel.this.close();
            }
        });

        if (!m_IsInitialized) {
            m_IsInitialized = true;
            initialize();
        }
        
        // this code will read through the entire panel heirarchy 
        // to allow the buttons to adjust correctly!
        // used to reset the preferred size when displayed in a compoennt on a card panel
        adjustAllPreferredSizesForLineWrap(m_ContentPanel);          

        if (SwingUtilities.isEventDispatchThread())
            m_Dialog.pack();
        else
            Trace.println(79, Level.INFO, "DialogPanel is not being created the swing thread. Use SwingUtilities.invokeLater()");


        int width = Math.max(m_Dialog.getPreferredSize().width + MARGIN_PADDING, MINIMUM_WINDOW_WIDTH);
        int height = m_Dialog.getPreferredSize().height + MARGIN_PADDING;

        m_Dialog.setSize( width, height );
        m_Dialog.setLocationRelativeTo( owner );
        m_Dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Pressing F1 shows the help.
        if ( isSupportedAction(HELP_LABEL) ) {
            getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), HELP_LABEL);
            getActionMap().put(HELP_LABEL, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    help();
                }
            });
        }
       
        
        if (!panelAlreadyInitialized) {
            initializeForDialog();
        }

        return m_Dialog;

    }
    
	public void setIcon(Image img) {
	   m_IconImage = img;
	}
    
    
    public void createDialog( ) {

        final boolean panelAlreadyInitialized = m_IsInitialized;

        if(!m_IsInitialized) {
            m_IsInitialized = true;
            initialize();
        }

        // this code will read through the entire panel heirarchy 
        // to allow the buttons to adjust correctly!
        // used to reset the preferred size when displayed in a compoennt on a card panel
        adjustAllPreferredSizesForLineWrap(m_ContentPanel);
        
        // Pressing F1 shows the help.
        if ( isSupportedAction(HELP_LABEL) ) {
            getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), HELP_LABEL);
            getActionMap().put(HELP_LABEL, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    help();
                }
            });
        }
       
        
        if (!panelAlreadyInitialized) {
            initializeForDialog();
        }

    }
    
    /**
     * @return the DialogPanel's <code>ContentPanel</code>.
     */
    public ContentPanel getContentPanel( ) {
        return m_ContentPanel;
    }
    
    /**
     * @return always <code>null</code>. This method has been deprecated.
     */
    @Deprecated public Object getEmbeddedPanel() {
        return null;
    }
    
    /**
     * @return the owner <code>Window</code> of the <code>DialogPanel</code>.
     */
    public Window getOwner() {
        return m_Owner;
    }
    
    /**
     * @return the <code>DialogPanel</code>'s parent <code>JDialog</code>.
     */
    public Window getParentWindow( ) {
        return m_Dialog;
    }
    
    /**
     * @return the <code>DialogPanel</code>'s title.
     */
    public String getTitle( ) {
        return m_Title;
    }
    
    /**
     * Sets the initial focus and the default button when the content panel's showing state changes.
     * 
     * @param e the hierarchy event
     */
    public void hierarchyChanged( HierarchyEvent e ) {
    	if (( e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED ) != 0 ) {
            requestComponentInitialFocus();
            setDefaultButton();
    	}
    }
    
    /**
     * @return the state of whether the <code>OK</code> button's corresponding
     * commit action will be performed in the background. 
     * This method has been deprecated.
     */
    @Deprecated 
    public boolean isRunCommitInBackground( ) {
        return m_RunCommitInBackground;
    }

    public boolean isPanelShowing() {
        return m_Dialog != null; // not really if it is visible but if its been created -- to keep backwards compattable
    }

    /**
     * This method is a default stub that will be implemented by client code extending a
     * <code>DialogPanel</code>. It will be called as the runnable of an <code>AbstractTask</code>.
     * 
     * @throws Exception if something bad happens.
     */
    public void performCommitAction() throws Exception {
        return;
    }
    
    /**
     * Removes a <code>DialogPanelListener</code> from the <code>DialogPanel</code>.
     * 
     * @param panelListener a <code>DialogPanelListener</code>.
     */
    public synchronized void removeDialogPanelListener(DialogPanelListener panelListener ) {
        if (m_DialogPanelListenerList != null )
            m_DialogPanelListenerList.remove( panelListener );
    }
    
    /**
     * Sets the card's name. This is called when a <code>DialogPanel</code> is
     * being used as card in a card dialog (<code>CardDialogPanel</code>).
     *
     * @param cardName the card's name.
     */
    public void setCardName(String cardName) {
        m_CardName = cardName;
        if (m_Dialog != null)
            m_Dialog.setTitle(getFullTitle());
    }
    
    /**
     * Sets the button to be the default button for this dialog panel.
     * <p>
     * For example calling this <code>setDefaultButton( DialogPanel.OK_LABEL )</code>, causes the <code>OK</code> button to become
     * the defaultButton.
     * </p>
     * 
     * @param defaultButtonString the string of the button that corresponds to the action command.
     */
    public void setDefaultButton(String defaultButtonString) {
        m_GlobalDefaultButtonString = defaultButtonString;
        m_DefaultButton = null;

        setDefaultButton();
    }

    /**
     * Sets the button to be the base default button for the panel.
     * @param defaultButton the new default button
     */
    public void setDefaultButton(JButton defaultButton) {
        
        m_DefaultButton = defaultButton;
        setDefaultButton();
    }
    
    public JButton getDefaultButton() {
        return m_DefaultButton;
    }

    /**
     * Removes the defaultButton.
     */
    public void removeDefaultButton() {
        m_DefaultButton = null;
        if(getRootPane() != null) {
            getRootPane().setDefaultButton(null);        
        }
    }

    /**
     * Calls to set whether to run the respective <code>OK</code> button's commit action
     * in the background (i.e., run the action in a different thread than the calling action).
     * This method has been deprecated.
     * @param background the state of whether the <code>OK</code> button's corresponding
     * commit action should be performed in the background.
     */
    @Deprecated
    public void setRunCommitInBackground(boolean background ) {
        m_RunCommitInBackground = background;
    }
    
    /**
     * Allows the title to be reset within the dialog
     * @param title the new title
     */
    public final void setTitle(String title) {
        m_Title = title;
        if(m_Dialog != null)
        m_Dialog.setTitle(getFullTitle());
    }

    /**
     * 
     * @return the button response.
     */
    public String getResponse( ) {
        return m_Response;
    }
    
    /**
     * Sets the response, a <code>String</code>.
     * 
     * @param response the button response
     */
    void setResponse( String response ) {
        m_Response = response;
    }

    /**
     * @return whether the response was <code>OK</code>, <code>Yes</code> or <code>Apply</code>.
     */
    public boolean didCommit() {
        return (m_Response == OK_LABEL || m_Response == YES_LABEL || m_Response == APPLY_LABEL);
    }
    
    /**
     * Shows an already derived child <code>JDialog</code>.
     * This method has been deprecated.
     * 
     * @param dialog the <code>JDialog</code> to show
     * @param title not used
     * @param title2 not used
     */
    @Deprecated 
    public void showChild(JDialog dialog, String title,  boolean title2 ) {
        m_CloseOnSuccess = false;

        if( m_Dialog != null )
            showChildDialog( dialog );
        else 
            Trace.println( 79, Level.WARNING, "Cannot show a child DialogPanel when this DialogPanel is not yet shown." );
    }

    /**
     * Shows the given <code>DialogPanel</code> in a dialog owned by this panel's dialog.
     * This method has been deprecated.
     * 
     * @param panel the <code>DialogPanel</code>
     * @param fire not used
     */
    @Deprecated 
    public void showChild(DialogPanel panel, boolean fire) {
        m_CloseOnSuccess = false;

        if (m_Dialog != null) {
            showChildDialog( panel.createDialog( m_Dialog, m_Dialog instanceof ParentModalDialog ));
        }
        else 
            Trace.println( 79, Level.WARNING, "Cannot show a child DialogPanel when this DialogPanel is not yet shown." );
    }

    public JDialog showDialog(Window owner, boolean modal ) {
    	JDialog dialog = createDialog(owner, modal);
    	dialog.setVisible(true);
        return dialog;
    }
    
    /**
     * Sets the help broker and shows the panel in a modal dialog.
     * This method has been deprecated.
     * 
     * @param owner the owner of the dialog
     * @param panel not used
     * @param helpBroker the <code>HelpBroker</code> that will provide all the help 
     * for the panel.
     */
    @Deprecated
    public void showEmbedded(Window owner, EmbeddedPanel panel, HelpBroker helpBroker ) {
        setHelpBroker( helpBroker );
        showEmbedded( owner, panel );
    }
    
    /**
     * Shows the panel in a modal dialog.
     * This method has been deprecated.
     * 
     * @param owner the owner of the dialog
     * @param panel not used
     */
    @Deprecated
    public void showEmbedded(Window owner, EmbeddedPanel panel ) {
        Trace.println( 79, Level.WARNING, "DialogPanel#showEmbedded(Window, EmbeddedPanel) should no longer be used.  Please replace with DialogPanel#showDialog(Window, boolean)." );        
        showDialog( owner, true );
    }
    
    /**
     * 
     * @param background indicates that the panel will run in the background
     * (i.e. run the action in a different thread than the calling action).
     * @param useBusy indicates that a busy window should be displayed.
     * 
     * This method has been deprecated.
     */
    @Deprecated 
    public final void useBackgroundCommitAction(boolean background, boolean useBusy) {
        m_RunCommitInBackground = background;
        m_UseBusyWindow = useBusy;
    }

    /**
     * Code called from the <code>ContentPanel</code> when the user has either committed 
     * or reverted a chnage to one of the various pieces of data displayed.
     * @param isOkCommitAllowed true only if valid data exists to commit.
     */
    public void dataChanged( boolean isOkCommitAllowed ) {
        enableCommitButtons( isOkCommitAllowed && m_ContentPanel.isDataValid() );
        m_IsOkCommitAllowed = isOkCommitAllowed;
    }

    /**
     * Code called from the <code>ContentPanel</code> when the validity of its data has changed.
     * @param isOkCommitAllowed true only if the data is valid.
     */
    public void validityChanged( boolean isOkCommitAllowed ) {
        enableCommitButtons( isOkCommitAllowed && m_ContentPanel.hasDataChanged() );
        m_IsOkCommitAllowed = true;
    }

    /**
     * This method is used to handle the state and error events that come from the 
     * commit task.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        
        Object source = evt.getSource();
        String propName = evt.getPropertyName();
        Object newValue = evt.getNewValue();
         
        if (source instanceof AbstractTask< ? >) {
            if (propName == "state" && newValue == Task.State.DONE ) { // == is okay because of canonicalization.
                AbstractTask< ? > task = (AbstractTask< ? >) source;
                                
                if (task.hasErrorOccurred()) {
                    Trace.println( 79, Level.WARNING, "Task finished with error situation" );
                }
                else {
                    success();
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if(m_CommitAction != null && m_CommitAction instanceof TaskAction)
                            ((TaskAction) m_CommitAction).getTask().reset();
                    }
                });
                
            } else if (propName == "error" && newValue instanceof Exception) {
                if (newValue instanceof AbstractOperationException) {
                    // Return code 30 is a cancelled password request.
                    if (((AbstractOperationException) newValue).getSymbolReturnCodeValue() == 30)
                        passwordCancel();
                } else {
                    displayError((Exception) newValue);
                    handleException((Exception) newValue);
                }
            }
        }
    }

    /**
     * Sets the <code>ContentPanel</code> of the <code>DialogPanel</code> and lays out
     * the content above the buttons.
     */
    public final void setContentPanel( ContentPanel contentPanel ) {

        GroupLayout.SequentialGroup hZoomInSequence = m_GroupLayout.createSequentialGroup();
        
        if (m_ContentPanel != null) {
            m_ContentPanel.removePanelChangeListener(this);
            m_ContentPanel.setVisible(false);
        }

        m_ContentPanel = contentPanel;
        m_ContentPanel.addPanelChangeListener(this);
        m_ContentPanel.addHierarchyListener(this);

        updateHelpButton();

        //  The content only grows vertically when it has a maximum size set.
        int sizing = m_ContentPanel.isMaximumSizeSet() ? GroupLayout.DEFAULT_SIZE : GroupLayout.PREFERRED_SIZE;
        hZoomInSequence.addComponent(m_ContentPanel, 0, GroupLayout.DEFAULT_SIZE, sizing);
        
        //  With a maximum size the gap above the buttons is fixed; otherwise the gap takes up
        //  the extra height so the buttons stay at the bottom.
        if (m_ContentPanel.isMaximumSizeSet()) {
            hZoomInSequence.addGap(18);
        } else {
            hZoomInSequence.addGap(18, 18, Short.MAX_VALUE);
        }
        
        int align;
        switch(m_ButtonAlignment) {
	    case CENTER:
	        align = FlowLayout.CENTER;
	        break;
	    case RIGHT:
	    	align = FlowLayout.RIGHT;
	    	break;
        default:
        	assert(false);
        	align = FlowLayout.CENTER;
        	break;
        }
        
        m_OuterButtonPanel.removeAll();
        m_OuterButtonPanel.setLayout(new FlowLayout(align, 0, 0));
        m_OuterButtonPanel.add(m_ButtonPanel);
        hZoomInSequence.addComponent(m_OuterButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        
        m_GroupLayout.setHorizontalGroup(m_GroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        m_GroupLayout.createSequentialGroup().addGroup(
                                                                       m_GroupLayout.createParallelGroup(
                                                                                                         GroupLayout.Alignment.CENTER)
                                                                               .addComponent(
                                                                                             m_ContentPanel,
                                                                                             0,
                                                                                             GroupLayout.DEFAULT_SIZE,
                                                                                             GroupLayout.DEFAULT_SIZE)
                                                                               .addComponent(
                                                                                             m_OuterButtonPanel,
                                                                                             GroupLayout.PREFERRED_SIZE,
                                                                                             GroupLayout.DEFAULT_SIZE,
                                                                                             Short.MAX_VALUE))));

        m_GroupLayout.setVerticalGroup(m_GroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(hZoomInSequence));

        m_GroupLayout.setLayoutStyle(new DialogLayoutStyle());
        
        setLayout(m_GroupLayout);
    }

    public void requestClose() {
        close();
    }

    public void requestSetDefaultButton(JButton defaultButton) {
        if(defaultButton == null) {
            removeDefaultButton();
        }
        else {
            setDefaultButton(defaultButton);            
        }
    }

    public void requestResetDefaultButton() {
        resetDefaultButton(); 
    }

    /**
     * Sets the configuration information associated with the dialog's <code>TaskAction</code>
     * @param taskAction the action to be used when executing any commit work.
     */
    public void setCommitTaskAction(TaskAction taskAction) {
        
        m_CommitAction = taskAction;
        m_RunCommitInBackground = (m_CommitAction != null);
        if (m_CommitAction != null) {
            taskAction.getTask().addPropertyChangeListener(this);
            addCommitActionToButtons(taskAction);
        }
    }
    
    protected Action getCommitTaskAction() {
        return m_CommitAction;
    }
    
    protected void addCommitButton(JButton button) {
        m_CommitButtons.add(button);
        button.removeActionListener(this); // Just in case, don't want to get callbacks multiply times
        button.addActionListener(this);    // Make sure you get the calls.
    }
    
    protected void removeCommitButton(JButton button) {
        m_CommitButtons.remove(button);
    }

    protected void requestComponentInitialFocus() {

        if ((m_ContentPanel == null || m_ContentPanel.getFocusedComponent() == null) && m_FocusComponent != null && m_FocusComponent.isEnabled())
            m_FocusComponent.requestFocus();
    }
    
    protected void setDefaultFocus(String command) {

        Component[] buttons = m_ButtonPanel.getComponents();

        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] instanceof JButton) {  // Any configuration by the user could allow this
                if (((JButton) buttons[i]).getActionCommand() == command) {
                    m_FocusComponent = buttons[i];
                    break;
                }
            }
        }
    }
    
    /**
     * Commits the work represented by the <code>DialogPanel</code>'s contents.
     * <p>
     * When this method is called the contents are committed in several steps:
     * </p><ul>
     * <li>Asks the content panel to update its model via a call to
     * <code>ContentPanel.updateModel( true )</code>.</li>
     * 
     * <li>Asks for confirmation by calling <code>confirm()</code>.</li>
     * 
     * <li>Unless the commit button carries its own action, commits the change by running
     * <code>performCommitAction()</code> in a background busy task or in the current thread,
     * depending on the value passed to <code>setRunCommitInBackground()</code>.</li>
     * </ul>
     * 
     * @return <code>true</code> on success.
     */
    protected boolean commit() {
        
        boolean success = getContentPanel().updateModel(true);
        
        if (success)
        	success = confirm();

        // If there's a task it needs to reflect success/failure.
        if (m_CommitAction != null && m_CommitAction instanceof TaskAction) {
            m_CommitAction.setEnabled(success);
            resetEnabledButtons();
        }
        
        if (success && !isActionSetOnCommitButton(m_Response)) {
            
            if (m_RunCommitInBackground) {
                TaskFactory.createBackgroundBusyTask(new GenericCommitTask(), getParentWindow()).run();
            }
            else {
                try {
                    performCommitAction();
                } catch (Exception e) {
                    m_DisplayErrorHandled = true;
                    displayError(e);
                    if(!m_DisplayErrorHandled)
                        Trace.printStackTrace( 79, Level.WARNING, e );
                    success = false;
                }
            }
        }
        
        return success;

    }
    /**
     * To ask for confirmation before the commit.
     * May be overridden to force the user to confirm the commit.
     * @return true by default.
     */
    protected boolean confirm() {
        return true;
    }
    
    protected JButton createButton(String response, Character mnemonic ) {
        JButton button = new JButton( response );
        if (mnemonic != null) {
            button.setMnemonic(mnemonic);
        }
        addButton( button );
        return button;
    }
    
    /**
     * This method is called when an exception is passed to the panel. Unless an override
     * handles it, the stack trace of an exception thrown by a commit in the current thread
     * is recorded.
     * 
     * This method has been deprecated.
     */
    @Deprecated 
    protected void displayError(Exception originalException) {
        m_DisplayErrorHandled = false;
    }
    
    protected Component getFocusComponent() {
        return m_FocusComponent;
    }
    
    protected HelpBroker getHelpBroker() {
        return m_HelpBroker;
    }

    /**
     * This method is called to handle an error reported by the commit task.
     * 
     * This method has been deprecated.
     */
    @Deprecated 
    protected void handleException(Exception originalException) {
    }

    protected void help() {
        String helpString = getContentPanel().getHelpString();
    
        if (helpString != null && m_HelpBroker != null) {
            m_HelpBroker.setCurrentID(helpString);
            m_HelpBroker.setDisplayed(true);
        }
    }

    protected void initialize() {
        resetEnabledButtons();
    }
    
    protected void initializeForDialog() {
    // This method can be overridden by the the developer, provides a hook for customization of
    // making sure components inside of the panel are updated correctly.
    }
    
    protected boolean isCloseOnSuccess() {
        return m_CloseOnSuccess;
    }

    /**
     * This method has been deprecated.
     */
    @Deprecated 
    protected final boolean isEmbedded() {
       return false;
    }
    
    protected boolean isSupportedAction( String command ) {
        return (command == OK_LABEL || command == CANCEL_LABEL || command == CLOSE_LABEL
        		|| command == NO_LABEL || command == YES_LABEL || command == APPLY_LABEL
        		|| command == HELP_LABEL);
    }
    
    /**
     * This method has been deprecated.
     * 
     * @return whether this <code>DialogPanel</code> uses a busy window.
     */
    @Deprecated 
    protected boolean isUseBusyWindow() {
        return m_UseBusyWindow;
    }
    
    /**
     * This is a callback method that the developer can override should they wish to do soemthing
     * when Task is performed and failed for a potential password request
     */
    @Deprecated
    protected void passwordCancel() {
        // This method can be overridden to fix up resources if the task fails a password check.    
    }
    
    protected void removeAllButtons() {
        
        for( int i = 0; i < m_ButtonPanel.getComponentCount(); ++i ) {
            Component comp = m_ButtonPanel.getComponent(i);
            if( comp instanceof JButton) {
                            JButton button = (JButton) comp;
                m_ButtonPanel.remove(i);
                removeButtonAction(button);
                // The next component has moved to index i.
                --i;
            }
        }
        // Set the min and max to prevent the GroupLayout from using a 3rd party LayoutStyle.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());        
    }
    

    protected void removeButton( JButton button ) {
        // Remove the button from the button panel
        m_ButtonPanel.remove( button );
        // Set the min and max to prevent the GroupLayout from using a 3rd party LayoutStyle.
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
        removeButtonAction( button );
    }
    
    protected void setCloseOnSuccess(boolean closeOnSuccess) {
        m_CloseOnSuccess = closeOnSuccess;
    }
    
    /**
     * This method has been deprecated.
     */
    @Deprecated 
    protected final void setContentPanel( ContentPanel contentpanel, boolean layout ) {
        setContentPanel( contentpanel );
    }

    protected void setFocusComponent( Component focusComponent ) {
        m_FocusComponent = focusComponent;
    }
    
    protected void setHelpBroker( HelpBroker helpBroker ) {
        m_HelpBroker = helpBroker;
        updateHelpButton();
    }
    
    protected void setOwner( Window owner ) {
        m_Owner = owner;
    }

    /**
     * This method has been deprecated.
     */
    @Deprecated 
    protected void setUseBusyWindow(boolean useBusyWindow) {
        m_UseBusyWindow = useBusyWindow;
    }

    /**
     * This method has been deprecated.
     */
    @Deprecated 
    protected void showChildDialog( JDialog childDialog ) {
        ScreenReaderSupport.readContainer( childDialog, false );
        childDialog.setVisible( true );
    }
    
    protected void success( ) {
        if (isCloseOnSuccess())
            close();
    }
    
    protected void updateHelpButton() {
        if (m_HelpButton != null) {
            if (m_HelpBroker == null)
                m_HelpButton.setVisible(false);
            else {
                m_HelpButton.setVisible(true);
                if (getContentPanel() != null && getContentPanel().getHelpString() != null)
                    m_HelpButton.setEnabled(true);
                else
                    m_HelpButton.setEnabled(false);
            }
        }
    }
    
    /**
     * Method has been deprecated.
     */
    @Deprecated 
    protected void setHelpID(String helpID) {
    }

    /**
     * Returns whether an <code>OK</code> commit is allowed.
     */
    protected boolean getIsOkCommitAllowed() {
        return m_IsOkCommitAllowed;
    }

    protected void executeApplyCommit() {
        if ( commit() ) {
            m_IsOkCommitAllowed = false; // Makes sure we don't commit again.
            m_ContentPanel.setDataChanged(false);
            if( m_ContentPanel.hasDataChanged()) {
                m_ApplyButton.setEnabled(false);  // Makes sure you can't push the button again.
            }
        }
    }
    
    protected void setParentDialog( JDialog newDialog ) {
        m_Dialog = newDialog;
        m_Dialog.addWindowListener(new WindowAdapter() {
            @Override public void windowClosing(WindowEvent e) {
                if( m_Dialog != null) {
                    m_Dialog.removeWindowListener(this);
                }
                DialogPanel.this.close();
            }
        });
    }

    void setButtonAlignment(ButtonAlignment alignment) {
        m_ButtonAlignment = alignment;
    }    

    /**
     * Gets the full title including the card name if the card name was set.
     *
     * @return the title, with the card name if one is set
     */
    private String getFullTitle() {
        if(m_CardName != null && (! m_CardName.isEmpty())) {
            return   MessageFormat.format(Resource.getString("DIALOG_PANEL_CARD_TITLE"), m_Title, m_CardName);
        }
        else {
            return m_Title;
        }
    }
    
    private void addCommitActionToButtons( Action a ) {
        
        String actionName = (String) a.getValue(Action.NAME);
        Integer mnemonicKey = (Integer) a.getValue(Action.MNEMONIC_KEY);
        String actionCommandKey = (String) a.getValue(Action.ACTION_COMMAND_KEY);

        for (JButton button : m_CommitButtons) {
            String name = (actionName != null) ? actionName : button.getText();
            int mnemonic = (mnemonicKey != null) ? mnemonicKey.intValue() : button.getMnemonic();
            String command = (actionCommandKey != null) ? actionCommandKey : button.getActionCommand();
            
            button.setAction(a);
            
            button.setText(name);
            button.setMnemonic(mnemonic);
            button.setActionCommand(command);
            
            // We want to avoid double-dispatch of the event to the command button.
            button.removeActionListener(this);
            button.addActionListener(this);
        }
        
        resetEnabledButtons();
    }

    /**
     * Calls <code>validityChanged</code> with the <code>ContentPanel</code>'s readiness and,
     * when there is an <code>Apply</code> button, sets the <code>m_IsOkCommitAllowed</code> flag
     * to <code>false</code> and enables the other commit buttons.
     */
   private void resetEnabledButtons() {

        if (m_ContentPanel != null) {
            validityChanged(m_ContentPanel.isReadyToUpdateModel());
        }
        
        if (m_ApplyButton != null) {
        
            m_IsOkCommitAllowed = false;
            for (JButton button : m_CommitButtons) {
                if (m_ApplyButton != button)
                    button.setEnabled(true);
            }
        }

    }
   /**
    * This method is a convenience method, used to set the default button.
    * This call basically insure that this is the <code>JButton</code> that
    * is appropriate for the user to have return key, etc. See 
    * <code>setDefaultButton(JButton)</code> and 
    * <code>setDefaultButton(String)</code>.
    * <p>
    * For example if the <code>JButton</code> <code>ok</code> is passed
    * into <code>setDefaultButton( ok )</code>, then <code>ok</code> becomes
    * the default button for the <code>DialogPanel</code>.  If the button changes
    * then this call will change the button too.
    * </p>
    */
    private void setDefaultButton( ) {
        if( m_DefaultButton == null ) {
            resetDefaultButton( );
        } else {
            if(getRootPane() != null) {
                getRootPane().setDefaultButton( m_DefaultButton );
            }
        }
    }
    /**
     * This method will insure that the global <code>JButton</code> associated
     * with the action command string is set back to be the default return
     * button.  See <code>setDefaultButton()</code>
     */
    private void resetDefaultButton( ) {
        int i;
        Component [] components = m_ButtonPanel.getComponents();
        m_DefaultButton = null;
        if( m_GlobalDefaultButtonString != null || m_GlobalDefaultButtonString != "") {
            for( i = 0; i < components.length; ++i ) {
                if( components[i] instanceof JButton ) {  // Any configuration by the user could allow this
                    if(((JButton) components[i]).getActionCommand() == m_GlobalDefaultButtonString ) {
                        m_DefaultButton = (JButton)components[i];
                        break;
                    }
                }
            }
        }
        
        if(getRootPane() != null) {
            getRootPane().setDefaultButton( m_DefaultButton );
        }
    }
    
    /**
     * Adjusts the preferred sizes of the given component and its children
     * for line wrapping.
     */
    protected void adjustAllPreferredSizesForLineWrap(JComponent aComponent)  {
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(aComponent);
    }

   
    /**
     * Creates many buttons all at once using <code>createButton(labels[i], mnemonics[i])</code>
     * with the provided mnemonic where mnemonic may be null.
     * @param labels the button labels.
     * @param mnemonics the mnemonic may be null, but if stated must have at
     * least 1 index per the labels arrays.
     */
    private void createButtons(String[] labels, Character[] mnemonics) {
        // Check the parameters to see if they comply with the respective standards/conventions.
        if(mnemonics != null && labels.length != mnemonics.length)
            Trace.println( 79, Level.WARNING, "The labels and mnemonics arrays must be the same length" );
        // Create the buttons.
        for( int i = 0; i < labels.length; ++i ) 
            createButton(labels[i], (mnemonics != null && i < mnemonics.length ? mnemonics[i] : null));
    }

    /**
     * Enables the <code>Apply</code> button, or all commit buttons when there is no
     * <code>Apply</code> button, according to <code>enabled</code>.
     * @param enabled true if the buttons are enabled; false, otherwise.
     */
    private void enableCommitButtons(boolean enabled) {
        
        if (m_ApplyButton == null) {
            for (JButton button : m_CommitButtons) {
                button.setEnabled(enabled);
            }
            
        } else {
        	m_ApplyButton.setEnabled(enabled);
        }
    }
   
    /**
     * Fires a panel closed event to each <code>DialogPanelListener</code>.
     * @param event the <code>DialogPanelEvent</code>.
     */
    private synchronized void firePanelClosed( DialogPanelEvent event ) {

        if (m_DialogPanelListenerList == null)
            return;
        
        for( int i = 0; i < m_DialogPanelListenerList.size(); ++i )
            ((DialogPanelListener) m_DialogPanelListenerList.get(i)).panelClosed( event );
    }
    
    private void removeButtonAction( JButton button ) {

        if (isSupportedAction(button.getActionCommand())) {
            if (m_HelpButton == button) {
                m_HelpButton = null;
            } else {
                m_CommitButtons.remove(button);
            }
            button.removeActionListener(this);
        }
    }
    
    private boolean isActionSetOnCommitButton(String actionCommand) {
        
        for (JButton button : m_CommitButtons) {
            if (button.getActionCommand().equals(actionCommand)) {
                Action a = button.getAction();
                if (a != null) {
                    m_CommitAction = a;
                    return true;
                }
            }
        }
        
        return false;
    }

    protected static ButtonOption getButtonOption(int deprecatedOption) {
        switch(deprecatedOption) {
            case APPLY_OK_CANCEL_OPTION:
                return ButtonOption.APPLY_OK_CANCEL;
            case CLOSE_OPTION:
                return ButtonOption.CLOSE;
            case OK_CANCEL_OPTION:
                return ButtonOption.OK_CANCEL;
            case OK_OPTION:
                return ButtonOption.OK;
            case YES_NO_CANCEL_OPTION:
                return ButtonOption.YES_NO_CANCEL;
            case YES_NO_OPTION:
                return ButtonOption.YES_NO;
        }

        return ButtonOption.NO_BUTTONS;
    }
    
    /**
     * Layout style of the dialog: the gap next to the button panel is fixed unless the
     * neighbouring component is taller than its maximum height.
     */
    private class DialogLayoutStyle extends LayoutStyle {
        
        
        @Override
        public int getPreferredGap(JComponent component1, JComponent component2, ComponentPlacement type, int position, Container parent) {
            JComponent comp = null;
            if( component1 == m_OuterButtonPanel )
                comp = component2;
            else if( component2 == m_OuterButtonPanel )
                comp = component1;
            else {
                switch(type) {
                    case RELATED:
                        return 6;
                    case UNRELATED:
                    case INDENT:
                    default:
                        return calculateUnrelatedComponentsGap(position);
                }
            }
            
            Dimension size = comp.getSize();
            Dimension maxSize = comp.getMaximumSize();
            if(size.height <= maxSize.height)
                return 18;
            else                
                return Short.MAX_VALUE;
        }
        
        @Override
        public int getContainerGap(JComponent component1, int position, Container parent) {
            
            return calculateContainerGap(position);
        }

        private int calculateContainerGap(int position) {
            switch(position) {
                case SwingConstants.NORTH:
                    return 12; 
                case SwingConstants.EAST:
                    return 12; 
                case SwingConstants.SOUTH:
                    return 12;
                default:
                    return 12;
            }
        }

        private int calculateUnrelatedComponentsGap(int position) {
            switch(position) {
                case SwingConstants.NORTH:
                    return 12;
                case SwingConstants.EAST:
                    return 12; 
                case SwingConstants.SOUTH:
                    return 12;
                default:
                    return 12;
            }
        }
    }
    
    /**
     * Task that runs <code>performCommitAction()</code> and reports its state
     * and errors to the outer panel.
     */
    private class GenericCommitTask extends AbstractTask<Void> {
        
        protected GenericCommitTask() {
            super(false, false);
            // This should be done immediately so that all failures are caught.
            addPropertyChangeListener( DialogPanel.this );
        }
        
        @Override
        protected Void doTask(boolean inBackground, boolean useProgres ) throws Exception {
           
            performCommitAction();
            
            return null;
        }
    }

}
