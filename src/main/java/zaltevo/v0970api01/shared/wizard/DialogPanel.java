package zaltevo.v0970api01.shared.wizard;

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
import zaltevo.v0970api01.shared.AbstractTaskAdapter;
import zaltevo.v0970api01.shared.BusyWindow;
import zaltevo.v0970api01.shared.ParentModalDialog;
import zaltevo.v0970api01.shared.SharedResource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.Scrollable;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.View;

/**
 * The super class for all DialogPanels. A DialogPanel is a component that
 * includes both a ContentPanel and a set of buttons. A DialogPanel has one
 * ContentPanel associated with it.
 * <p>
 * A DialogPanel can be shown as a dialog or embedded in another window.
 *
 * @see ContentPanel
 */
public class DialogPanel extends JPanel implements ActionListener, PanelChangeListener,
    UserInterfaceConstants, FrameworkDialogPanel, HierarchyListener {
    /**
     * Creates a DialogPanel with only the Apply button, the Ok button, and the
     * Cancel button.
     */
    public static final int APPLY_OK_CANCEL_OPTION = 0;
    /**
     * Creates a DialogPanel with only the Close button.
     */
    public static final int CLOSE_OPTION = 1;
    /**
     * Creates a DialogPanel with only the OK button and the Cancel button.
     */
    public static final int OK_CANCEL_OPTION = 2;
    /**
     * Creates a DialogPanel with only the OK button.
     */
    public static final int OK_OPTION = 3;
    /**
     * Creates a DialogPanel with only the Yes button, the No button, and the
     * Cancel button.
     */
    public static final int YES_NO_CANCEL_OPTION = 4;
    /**
     * Creates a DialogPanel with only the Yes Button and the No button.
     */
    public static final int YES_NO_OPTION = 5;
    /**
     * Creates a DialogPanel with no buttons.
     * <dl>
     * <dt><b>Note: </b>
     * <dd>This Option should not normally be used unless you are overriding the
     * buttons created by the class. You should normally use APPLY_OK_CANCEL
     * option and then call removeAllButtons() and then add
     * the correct buttons.
     * <p>
     */
    public static final int NO_BUTTONS_OPTION = 6;
    /**
     * The String returned from SharedResource.getString("APPLY").
     *
     * @see javax.swing.JButton
     */
    public static final String APPLY_LABEL;
    /**
     * The Character returned from
     * SharedResource.getGlobalChar("APPLY_MNEMONIC"). Set this as the
     * argument to JButton#setMnemonic for the Apply button.
     */
    public static final Character APPLY_MNEMONIC;
    /**
     * The String returned from SharedResource.getString("CANCEL")
     */
    public static final String CANCEL_LABEL;
    /**
     * The String returned from SharedResource.getString("BUTTON_CLOSE").
     */
    public static final String CLOSE_LABEL;
    /**
     * The Character returned from
     * SharedResource.getGlobalChar("BUTTON_CLOSE_MNEMONIC"). Set this
     * as the argument to JButton#setMnemonic for the Close button.
     *
     * @see #CLOSE_LABEL
     */
    public static final Character CLOSE_MNEMONIC;
    /**
     * The String returned from SharedResource.getString("HELP").
     */
    public static final String HELP_LABEL;
    /**
     * The Character returned from
     * SharedResource.getGlobalChar("HELP_MNEMONIC"). Set this as the
     * argument to JButton#setMnemonic for the Help button.
     */
    public static final Character HELP_MNEMONIC;
    /**
     * The String returned from SharedResource.getString("NO")
     */
    public static final String NO_LABEL;
    /**
     * The Character returned from
     * SharedResource.getGlobalChar("NO_MNEMONIC"). Set this as the
     * argument to JButton#setMnemonic for the No button.
     *
     * @see #NO_LABEL
     */
    public static final Character NO_MNEMONIC;
    /**
     * The String returned from SharedResource.getString("OK")
     */
    public static final String OK_LABEL;
    /**
     * The String returned from SharedResource.getString("YES").
     */
    public static final String YES_LABEL;
    /**
     * The Character returned from
     * SharedResource.getGlobalChar("YES_MNEMONIC"). Set this as the
     * argument to JButton#setMnemonic for the Yes button.
     *
     * @see #YES_LABEL
     */
    public static final Character YES_MNEMONIC;

    private static final String EMPTY_STRING = "";
    private static final String LEFT = "left";
    private static final int MINIMUM_SCROLL_PANE_HEIGHT = 70;
    private static final int MINIMUM_SCROLL_PANE_WIDTH = 140;
    private static final int MAXIMUM_WINDOW_WIDTH =
        Toolkit.getDefaultToolkit().getScreenSize().width;
    private static final int MAXIMUM_WINDOW_HEIGHT =
        Toolkit.getDefaultToolkit().getScreenSize().height;
    private static final String CENTER = "center";

    private static final int MARGIN_PADDING = 2;
    private static final String RIGHT = "right";
    private static final String CLOSE_ACTION = "close";

    static {
        APPLY_LABEL = SharedResource.getString("APPLY");
        APPLY_MNEMONIC =
            new Character(SharedResource.getGlobalChar("APPLY_MNEMONIC"));
        CANCEL_LABEL = SharedResource.getString("CANCEL");
        CLOSE_LABEL = SharedResource.getString("BUTTON_CLOSE");
        CLOSE_MNEMONIC =
            new Character(SharedResource.getGlobalChar("BUTTON_CLOSE_MNEMONIC"));
        HELP_LABEL = SharedResource.getString("HELP");
        HELP_MNEMONIC =
            new Character(SharedResource.getGlobalChar("HELP_MNEMONIC"));
        NO_LABEL = SharedResource.getString("NO");
        NO_MNEMONIC =
            new Character(SharedResource.getGlobalChar("NO_MNEMONIC"));
        OK_LABEL = SharedResource.getString("OK");
        YES_LABEL = SharedResource.getString("YES");
        YES_MNEMONIC =
            new Character(SharedResource.getGlobalChar("YES_MNEMONIC"));
    }

    private JPanel m_ButtonPanel = null;
    private boolean m_CloseOnSuccess = false;
    private Set m_CommitButtons = new HashSet();
    private ContentPanel m_ContentPanel = null;
    private JDialog m_Dialog = null;
    private ArrayList m_DialogPanelListenerList;
    private boolean m_DisplayErrorHandled = true;
    private EmbeddedPanel m_EmbeddedPanel = null;
    private HelpBroker m_HelpBroker = null;
    private JButton m_HelpButton = null;
    private boolean m_RunCommitInBackground = true;

    private boolean m_IsEmbedded = false;
    private boolean m_IsInitialized = false;
    private Window m_Owner;
    private SpringLayout m_SpringLayout = new SpringLayout();
    private SpringLayout m_ViewSpringLayout = new SpringLayout();
    private String m_Title;
    private boolean m_UseBusyWindow = true;
    private boolean m_HideEmbedded = true;
    private int m_ButtonOption = -1;
    private JButton m_DefaultButton = null;
    private Component m_FocusComponent = null;
    private String m_GlobalDefaultButtonString = EMPTY_STRING;
    private JPanel m_ViewportViewPanel;
    private JScrollPane m_ScrollPane;

    /**
     * Creates a DialogPanel that displays a ContentPanel with a set of buttons
     * for exiting the panel.
     *
     * @param option
     *            Used to create a DialogPanel with only the OK button and
     *            Cancel button set option to DialogPanel#OK_CANCEL_OPTION. Can
     *            also create a DialogPanel with only the Close button by
     *            setting option to DialogPanel#CLOSE_OPTION.
     *            <p>
     * @param contentPanel
     *            The ContentPanel is presented above the dialog buttons.
     * @param isEmbedded
     *            A value of true indicates the DialogPanel will be shown
     *            embedded, false indicates a dialog.
     * The DialogPanel will not be visible after construction.
     *
     */
    public DialogPanel(int option, JPanel contentPanel, boolean isEmbedded) {
        this(option, isEmbedded);
        setContentPanel(
            contentPanel instanceof ContentPanel ? (ContentPanel) contentPanel :
                new ContentPanel(contentPanel, isEmbedded),
            false);
    }

    /**
     * Creates a DialogPanel with the buttons selected by the option.
     *
     * @param option
     *            Used to create a DialogPanel with only the Close button set
     *            this option to DialogPanel#CLOSE_OPTION. Can also create a
     *            DialogPanel with only the OK button and the Cancel button by
     *            setting option to DialogPanel#OK_CANCEL_OPTION.
     *            <p>
     * @param isEmbedded
     *            Use true to indicate the DialogPanel will be shown embedded
     *            and false to indicate the DialogPanel will be shown as a
     *            dialog.
     *
     */
    protected DialogPanel(int option, boolean isEmbedded) {
        m_IsEmbedded = isEmbedded;
        m_ButtonOption = option;
        // theme 1 is used for embedded panels, theme 0 for dialogs
        ThemeManager.getThemeManager().useTheme(
            isEmbedded ? 1 : 0);
        setLayout(m_SpringLayout);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        m_ViewportViewPanel = new ViewportViewPanel(this,m_ViewSpringLayout);
        m_ViewportViewPanel.setOpaque(false);
        m_ScrollPane = new JScrollPane(new ScrollableViewPanel(m_ViewportViewPanel));
        m_ScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        m_ScrollPane.setOpaque(false);
        m_ScrollPane.getViewport().setOpaque(false);
        add(m_ScrollPane);
        m_ButtonPanel =
            new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        m_ButtonPanel.setOpaque(false);
        m_ButtonPanel.setBorder(BorderFactory.createEmptyBorder(18, 0, 0, 0));
        setButtonPanelAlignment(FlowLayout.CENTER);
        m_ViewportViewPanel.add(this.m_ButtonPanel);
        m_RunCommitInBackground = true;
        m_UseBusyWindow = true;
        switch (m_ButtonOption) {
            case APPLY_OK_CANCEL_OPTION:
                createButtons(new String[]{APPLY_LABEL, OK_LABEL,
                        CANCEL_LABEL}, new Character[]{APPLY_MNEMONIC, null,
                        null});
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                break;
            case CLOSE_OPTION:
                createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
                setDefaultButton(CLOSE_LABEL);
                setDefaultFocus(CLOSE_LABEL);
                break;
            case OK_CANCEL_OPTION:
                createButtons(new String[]{OK_LABEL, CANCEL_LABEL}, null);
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
                createButtons(
                        new String[]{YES_LABEL, NO_LABEL, CANCEL_LABEL},
                        new Character[]{YES_MNEMONIC, NO_MNEMONIC, null});
                setDefaultButton(CANCEL_LABEL);
                setDefaultFocus(CANCEL_LABEL);
                break;
            case YES_NO_OPTION:
                createButtons(new String[]{YES_LABEL, NO_LABEL},
                        new Character[]{YES_MNEMONIC, NO_MNEMONIC});
                setDefaultButton(NO_LABEL);
                setDefaultFocus(NO_LABEL);
                break;
            case NO_BUTTONS_OPTION:
                m_ButtonPanel.setMinimumSize(new Dimension(0, 0));
                m_ButtonPanel.setMaximumSize(new Dimension(0, 0));
                break;
            default:
                Trace.println(79, "Option is not valid.");
                break;
        }

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
        getActionMap().put(CLOSE_ACTION, new DialogPanelClosure(this));
    }

    /**
     * Implements the <code>ActionListener</code> interface.
     * <p>
     *
     * @param event
     *            An action event.
     */
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if (command == OK_LABEL || command == YES_LABEL) {
            m_CloseOnSuccess = true;
            if (commit() && !m_RunCommitInBackground && isCloseOnSuccess()) {
                close();
            }
        } else if (command == APPLY_LABEL) {
            m_CloseOnSuccess = false;
            commit();
        } else if (command == CLOSE_LABEL || command == CANCEL_LABEL ||
            command == NO_LABEL) {
            close();
        } else if (command == HELP_LABEL) {
            help();
        }
    }

    /**
     * Adds an Apply button to the DialogPanel.
     *
     * @return The new Apply button.
     */
    public JButton addApplyButton() {
        return createButton(APPLY_LABEL, APPLY_MNEMONIC);
    }

    /**
     * Adds a JButton to the DialogPanel
     *
     * @param button
     *            The buttons to add.
     */
    public void addButton(JButton button) {
        m_ButtonPanel.add(button);
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
        if (isSupportedAction(button.getActionCommand())) {
            button.addActionListener(this);
            String command = button.getActionCommand();
            if (command == OK_LABEL || command == YES_LABEL ||
                command == APPLY_LABEL) {
                m_CommitButtons.add(button);
            } else if (command == HELP_LABEL) {
                m_HelpButton = button;
                updateHelpButton();
            }
        }
    }

    /**
     * Adds a Cancel button to the DialogPanel.
     *
     * @return The new Cancel button.
     */
    public JButton addCancelButton() {
        return addCloseButton(CANCEL_LABEL, null);
    }

    /**
     * Adds a Close button to the DialogPanel with the default mnemonic.
     *
     * @return The new Close button.
     */
    public JButton addCloseButton() {
        return addCloseButton(CLOSE_LABEL, CLOSE_MNEMONIC);
    }

    /**
     * Adds a Close button to the DialogPanel with the the specified label.
     *
     * @param buttonLabel
     *            The label for the Close button.
     * @param mnemonic
     *            The mnemonic to use for the new Close button.
     * @return The new Close button.
     */
    public JButton addCloseButton(String buttonLabel, Character mnemonic) {
        JButton button = new JButton(buttonLabel);
        button.setActionCommand(CLOSE_LABEL);
        if (mnemonic != null) {
            button.setMnemonic(mnemonic.charValue());
        }
        addButton(button);
        return button;
    }

    /**
     * Registers a <code>DialogPanelListener</code> to start listening for
     * changes in the <code>DialogPanel</code>.
     *
     * @param dialogPanelListener The listener.
     */
    public synchronized void addDialogPanelListener(DialogPanelListener dialogPanelListener){
        if (m_DialogPanelListenerList == null){
            m_DialogPanelListenerList = new ArrayList();
        }
        m_DialogPanelListenerList.add(dialogPanelListener);
    }

    /**
     * Adds a Help button to the DialogPanel.
     *
     * @param helpBroker
     *            The HelpBroker used to activate the Help for the panel's
     *            ContentPanel.
     * @return The new Help button.
     */
    public JButton addHelpButton(HelpBroker helpBroker) {
        setHelpBroker(helpBroker);
        return createButton(HELP_LABEL, HELP_MNEMONIC);
    }

    /**
     * Adds a No button to the DialogPanel.
     *
     * @return The new No button.
     */
    public JButton addNoButton() {
        return addCloseButton(NO_LABEL, NO_MNEMONIC);
    }

    /**
     * Adds an OK button to the DialogPanel.
     *
     * @return The new OK button.
     */
    public JButton addOKButton() {
        return createButton(OK_LABEL, null);
    }

    /**
     * Adds a Yes button to the DialogPanel.
     *
     * @return The new Yes button.
     */
    public JButton addYesButton() {
        return createButton(YES_LABEL, YES_MNEMONIC);
    }

    /**
     * This method is called by CLOSE, CANCEL, YES, and NO buttons. You can
     * override this method to customize the close behavior.
     * <p>
     */
    public void close() {
        if (m_Dialog != null) {
            switch (m_Dialog.getDefaultCloseOperation()) {
                case JDialog.DO_NOTHING_ON_CLOSE:
                    break;
                case JDialog.HIDE_ON_CLOSE:
                    m_Dialog.setVisible(false);
                    break;
                case JDialog.DISPOSE_ON_CLOSE:
                    m_Dialog.setVisible(false);
                    m_Dialog.dispose();
                    m_Dialog = null;
                    break;
                default:
                    Trace.println(79,
                        "The close operation is not valid for the DialogPanel, " +
                        getTitle() + ".");
                    break;
            }
        } else if (m_EmbeddedPanel != null) {
            m_EmbeddedPanel.removeContainer();
            if (m_HideEmbedded) {
                m_EmbeddedPanel.setVisible(false);
            } else {
                setVisible(false);
            }
            m_EmbeddedPanel.setActionName(EMPTY_STRING);
            m_EmbeddedPanel.setCardName(EMPTY_STRING);
            m_EmbeddedPanel = null;
            setHelpID(EMPTY_STRING);
        } else if (isVisible()) {
            setVisible(false);
        }
        firePanelClosed(new DialogPanelEvent(this));
    }

    /**
     * Creates a JDialog that has the same buttons as the DialogPanel.
     * <p>
     *
     * @param owner
     *            The owner of the dialog, which is typically a window. It will
     *            also be the owner of the new dialog.
     * @param modal
     *            If true, the dialog is modal (prevents interaction with the
     *            owner) . If false, the dialog is non-modal (does not prevent
     *            interaction with the owner).
     * @return The new dialog.
     */
    public JDialog createDialog(Window owner, boolean modal) {
        setOwner(owner);

        m_ScrollPane.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        m_ScrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        if (modal == true) {
            m_Dialog = new ParentModalDialog(owner);
            m_Dialog.setTitle(m_Title);
            m_Dialog.getContentPane().add(this);
        } else {
            if (owner instanceof Frame) {
                m_Dialog = new JDialog((Frame) owner, m_Title, false);
            } else if (owner instanceof Dialog) {
                m_Dialog = new JDialog((Dialog) owner, m_Title, false);
            } else {
                Trace.println(79,
                    "Non-modal dialogs must be of type Frame or Dialog.");
                m_Dialog = new JDialog((Frame) null, m_Title, modal);
            }

            ThemeManager.getThemeManager().useTheme(0);
            JPanel dialogThemePanel = ThemeManager.getDialogThemePanel();
            if (dialogThemePanel != null) {
                Container contentPane = m_Dialog.getContentPane();
                contentPane.add(dialogThemePanel, BorderLayout.NORTH);
                contentPane.add(this, BorderLayout.CENTER);
            } else {
                m_Dialog.getContentPane().add(this);
            }
        }

        m_Dialog.addWindowListener(new DialogPanelClosure2(this));

        adjustAllPreferredSizesForLineWrap(m_ViewportViewPanel,m_ContentPanel);

        if (SwingUtilities.isEventDispatchThread()) {
            m_Dialog.pack();
        } else {
            Trace.println(79,
                "DialogPanel is not being created the swing thread. Use SwingUtilities.invokeLater()");
        }
        convertToDialogLayout();
        m_Dialog.setSize(m_Dialog.getPreferredSize().width + 2,
            m_Dialog.getPreferredSize().height + 2);
        m_Dialog.setLocationRelativeTo(owner);
        m_Dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        if (!m_IsInitialized) {
            m_IsInitialized = true;

            initialize();
            initializeForDialog();
        }

        return m_Dialog;
    }

    /**
     * Gets the ContentPanel of the DialogPanel.
     * <p>
     *
     * @return The ContentPanel.
     */
    public ContentPanel getContentPanel() {
        return m_ContentPanel;
    }

    /**
     * Gets the EmbeddedPanel this DialogPanel is in.
     * <p>
     *
     * @return The EmbeddedPanel the DialogPanels is in or null if the
     *         DialogPanel is not in a EmbeddedPanel.
     */
    public EmbeddedPanel getEmbeddedPanel() {
        return m_EmbeddedPanel;
    }

    /**
     * Gets the owner of the DialogPanel, which is typically a window.
     * <p>
     *
     * @return The owner of the DialogPanel.
     */
    public Window getOwner() {
        return m_Owner;
    }

    /**
     * Gets the parent window of this DialogPanel.
     *
     * @return The dialog of this DialogPanel, or its owner if there is no
     *         dialog.
     */
    public Window getParentWindow() {
        return m_Dialog != null ? (Window) m_Dialog : m_Owner;
    }

    /**
     * Gets the title of the DialogPanel.
     * <p>
     *
     * @return The title of the DialogPanel.
     */
    public String getTitle() {
        return m_Title;
    }

    /**
     * Implements the <code>HierarchyListener</code> interface. This method
     * is called when the hierarchy of the ContentPanel changes. When its
     * showing state changes, the initial focus and the default button are set.
     * <dl>
     * <dt><b>Note: </b>
     * <dd>Only valid to add this listener to one ContentPanel.
     *
     *  @param event A hierarchy event.
     */
     public void hierarchyChanged( HierarchyEvent event ) {
         if ( ( event.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED ) != 0 ) {
    		requestComponentInitialFocus();
            setDefaultButton();
    	} 
     }

    /**
     * Indicates if the commit runs in a background thread. When false,
     * performCommitAction runs in the event dispatch thread.
     * <dl>
     * <dt><b>Note: </b>
     * <dd>The initial value is set to true when the DialogPanel is constructed.
     * <p>
     *
     * @return true if commit runs in a seperate thread, otherwise false.
     */
    public boolean isRunCommitInBackground() {
        return m_RunCommitInBackground;
    }

    /**
     * Returns true if this wizard panel is currently showing.
     *
     * @return If true, this panel is currently showing.
     */
    public boolean isPanelShowing(){
        return (m_EmbeddedPanel != null) || (m_Dialog != null);
    }

    /**
     * Override this method to define the work the server should perform. The
     * default implementation does nothing.
     * <p>
     */
    public void performCommitAction() throws Exception {
    }

    /**
     * Removes a <code>DialogPanelListener</code> to stop listening for
     * changes in the <code>DialogPanel</code>.
     *
     * @param dialogPanelListener The listener.
     */
    public synchronized void removeDialogPanelListener(DialogPanelListener dialogPanelListener){
        if (m_DialogPanelListenerList != null){
            m_DialogPanelListenerList.remove(dialogPanelListener);
        }
    }

    /**
     * Request the initial focus for this DialogPanel's ContentPanel. If the
     * ContentPanel has no focused component, then the DialogPanel's
     * initial focus is the default component.
     * <p>
     */
    protected void requestComponentInitialFocus() {
       if ( ( m_ContentPanel == null ) || ( m_ContentPanel.getFocusedComponent() == null ) ) {
    	   if ( ( m_FocusComponent != null ) && ( m_FocusComponent.isEnabled() ) ) {
    		   m_FocusComponent.requestFocus();
    	   }
       }
    }

    /**
     * Sets the alignment of the button panel within its container. The default
     * alignment is CENTER.
     * <p>
     *
     * @param alignment
     *            The new alignment on the button panel.
     * @see javax.swing.FlowLayout
     */
    public void setButtonPanelAlignment(int alignment) {
        ((FlowLayout) m_ButtonPanel.getLayout()).setAlignment(alignment);
    }

    /**
     * Sets the card name for this DialogPanel. If the DialogPanel is a dialog,
     * this method sets the title of the dialog.
     *
     * @param cardName
     *            The name to assign to this DialogPanel.
     * @see EmbeddedPanel#setCardName(String)
     */
    public void setCardName(String cardName) {
        if (m_EmbeddedPanel != null) {
            m_EmbeddedPanel.setCardName(cardName);
        } else if (m_Dialog != null) {
            m_Dialog.setTitle(cardName);
        } else {
            Trace.println(79,
                "Card name cannot be set, because the DialogPanel has not been shown.");
        }
    }

    /**
     * Sets the default button for this DialogPanel.
     * <p>
     * This method stores a String representation of the button; if you wish to
     * change the JButton that is the default, you must call this method again
     * passing in the new default JButton.
     * 
     * @param buttonString defines a default button String
     */
    public void setDefaultButton(
        String buttonString) {
    	m_GlobalDefaultButtonString = buttonString;
    	m_DefaultButton = null;
    	setDefaultButton();
    }
    
    /**
     * Sets the default button for this DialogPanel. If the dialog panel already contains
     * a default button, then this method will override the existing default button.
     * <p>
     * 
     * @param defaultButton
     *            <code>JButton</code>
     */
    public void setDefaultButton( JButton defaultButton ) {
       m_DefaultButton = defaultButton;
       setDefaultButton();
    }
    
    private void setDefaultButton() {
       if ( m_DefaultButton == null ) {
          resetDefaultButton();
       } else {
          if ( getRootPane() != null ) {
             getRootPane().setDefaultButton( m_DefaultButton );
          }
       }    	
    }
    
    private void resetDefaultButton() {
       Component[] componentList = m_ButtonPanel.getComponents();
       m_DefaultButton = null;
       if ( m_GlobalDefaultButtonString != null || m_GlobalDefaultButtonString != EMPTY_STRING ) {
          for ( int i = 0; i < componentList.length; i++ ) {
             if ( componentList[i] instanceof JButton ) {
                if ( ( ( JButton ) componentList[i] ).getActionCommand() == m_GlobalDefaultButtonString ) {
                   m_DefaultButton = ( JButton ) componentList[i];
                   break;
                }
             }
          }
       }
       if ( getRootPane() != null ) {
          getRootPane().setDefaultButton( m_DefaultButton );
       }
    }
    
    /**
     * Will remove the default button for this DialogPanel.
     * <p>
     */
    public void removeDefaultButton() {
       m_DefaultButton = null;
       if (getRootPane() != null) {
          getRootPane().setDefaultButton((JButton) null);
       }
       
    }

    /**
     * Sets the default button with focus in a ButtonPanel.
     *
     * @param buttonString defines a default button String
     */
    protected void setDefaultFocus(
        String buttonString){
        Component[] componentList = m_ButtonPanel.getComponents();
        for (int i = 0; i < componentList.length; i++){
            if (componentList[i] instanceof JButton){
                if (((JButton)componentList[i]).getActionCommand() == buttonString){
                    m_FocusComponent = componentList[i];
                    break;
                }
            }
        }
    }
    /**
     * Sets whether the commit action runs in a background thread. Use true to
     * run commit in a background thread and false to run commit in the event
     * dispatch thread. Default is true.
     * <p>
     *
     * @param runInBackground
     *            If true performCommitAction will be called in a
     *            non-AWT thread. If false it will be called in the AWT (event
     *            dispatch) thread.
     * @see #performCommitAction
     * @see #commit
     */
    public void setRunCommitInBackground(boolean runInBackground) {
        m_RunCommitInBackground = runInBackground;
    }

    /**
     * Sets the title of the DialogPanel.
     * <p>
     * When the DialogPanel is shown as a dialog, the title will be the dialog's
     * title. Use <code>setCardName</code> to set the title when the
     * DialogPanel is shown embedded.
     *
     * @param dialogTitle
     *            The title of the DialogPanel.
     * @see #setCardName
     */
    public void setTitle(String dialogTitle) {
        m_Title = dialogTitle;
    }

    /**
     * Shows the JDialog specified by the param childDialog as a child of the
     * DialogPanel.
     * <p>
     *
     * @param childDialog
     *            The <code>JDialog</code> to show as a child of the
     *            DialogPanel that is being displayed.
     * @param cardName
     *            The card name for the dialog if it is embedded. If it is a
     *            dialog, this argument will be ignored.

     * @param redisplayOnClose
     *            If true, this DialogPanel will be redisplayed when the
     *            child dialog completes or is closed.
     */
    public void showChild(JDialog childDialog, String cardName,
        boolean redisplayOnClose) {
        m_CloseOnSuccess = false;
        if (m_Dialog != null) {
            showChildDialog(childDialog, redisplayOnClose);
        } else if (m_EmbeddedPanel != null) {
            m_EmbeddedPanel.addContainer(childDialog.getContentPane());
            m_EmbeddedPanel.setCardName(cardName != null ? cardName : EMPTY_STRING);
            if (childDialog instanceof FrameworkDialog) {
                setHelpID(((FrameworkDialog) childDialog).getHelpString());
                ((FrameworkDialog) childDialog).setDialogPanelStatusListener(m_EmbeddedPanel);
                ((FrameworkDialog) childDialog).addNewContainerListener(
                    new NewContainerListener() {
                    public void displayNewContainer(NewContainerEvent event) {
                        Container container = event.getContainer();
                        if (container == null) {
                            if (redisplayOnClose) {
                                showEmbedded(m_Owner, m_EmbeddedPanel);
                            } else {
                                setHelpID(EMPTY_STRING);
                                close();
                            }
                        } else {
                            m_EmbeddedPanel.addContainer(container);
                            m_EmbeddedPanel.setCardName(
                                event.getTitle() != null ? event.getTitle() :
                                    EMPTY_STRING);
                        }
                    }
                });
            }
            childDialog.addWindowListener(new DialogPanelClosure4(this, redisplayOnClose));
            childDialog.setVisible(true);
            ScreenReaderSupport.readContainer(childDialog, false);
        } else {
            Trace.println(79,
                "Cannot show a child DialogPanel when this DialogPanel is not yet shown.");
        }
    }

    /**
     * Shows the DialogPanel specified by the param childPanel as a child of the
     * DialogPanel.
     * <p>
     *
     * @param childPanel
     *            The DialogPanel to show as a child of the DialogPanel that is
     *            being displayed.
     * @param redisplayOnClose
     *            If true, this DialogPanel will be redisplayed when the
     *            child panel completes or is closed.
     */
    public void showChild(DialogPanel childPanel, boolean redisplayOnClose) {
        m_CloseOnSuccess = false;
        if (m_Dialog != null) {
            JDialog dialog =
                childPanel.createDialog(m_Dialog, m_Dialog instanceof ParentModalDialog);
            showChildDialog(dialog, redisplayOnClose);
        } else if (m_EmbeddedPanel != null) {
            childPanel.showEmbedded(m_Owner, m_EmbeddedPanel, m_HelpBroker);
            childPanel.m_HideEmbedded = redisplayOnClose ? false : true;
            closeForShowChild(childPanel, redisplayOnClose);
            ScreenReaderSupport.readContainer(m_EmbeddedPanel, false);
        } else {
            Trace.println(79,
                "Cannot show a child DialogPanel when this DialogPanel is not yet shown.");
        }
    }

    /**
     * Displays the DialogPanel as a dialog. Use this method to display a
     * DialogPanel constructed with isEmbedded as false.
     * <p>
     *
     * @param owner
     *            The owner of the dialog, which is typically a window. It will
     *            also be the owner of the new dialog.
     * @param modal
     *            If true, the dialog is modal (prevents interaction with the
     *            owner) . If false, the dialog is non-modal (does not prevent
     *            interaction with the owner).
     * @return The JDialog that contains this DialogPanel, with any buttons
     *         included.
     */
    public JDialog showDialog(Window owner, boolean modal) {
        if (m_IsEmbedded) {
            Trace.println(79,
                "The constructor must be called with isEmbedded set to false before calling showDialog.");
        }

        JDialog dialog = createDialog(owner, modal);
        dialog.setVisible(true);
        return dialog;
    }

    /**
     * Displays the DialogPanel as embedded in the passed EmbeddedPanel.
     * <p>
     *
     * @param owner
     *            The owner of the DialogPanel, which is typically a window.
     * @param embeddedPanel
     *            The embedded panel to display the DialogPanel in.
     * @param helpBroker
     *            The HelpBroker used to activate the Help for the panel's
     *            ContentPanel.
     */
    public void showEmbedded(Window owner, EmbeddedPanel embeddedPanel,
        HelpBroker helpBroker) {
        setHelpBroker(helpBroker);
        showEmbedded(owner, embeddedPanel);
    }

    /**
     * Displays the DialogPanel as embedded in the passed EmbeddedPanel.
     * <p>
     *
     * @param owner
     *            The owner of the DialogPanel, which is typically a window.
     * @param embeddedPanel
     *            The <code>EmbeddedPanel</code> to display the DialogPanel in.
     */
    public void showEmbedded(Window owner, EmbeddedPanel embeddedPanel) {
        m_ScrollPane.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_ScrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        if (embeddedPanel != null) {
            if (!m_IsEmbedded) {
                Trace.println(79,
                    "The constructor must be called with isEmbedded set to true before calling showEmbedded.");
            }

            m_EmbeddedPanel = embeddedPanel;
            m_EmbeddedPanel.setCardName(EMPTY_STRING);

            setOwner(owner);

            if (!m_IsInitialized) {
                m_IsInitialized = true;

                String alignment =
                    (String) UIManager.get("dialog.button.alignment");
                int alignmentInt = FlowLayout.CENTER;
                if (alignment != null && !(alignment.equalsIgnoreCase(CENTER))) {
                    if (alignment.equalsIgnoreCase(LEFT)) {
                        alignmentInt = FlowLayout.LEFT;
                    } else if (alignment.equalsIgnoreCase(RIGHT)) {
                        alignmentInt = FlowLayout.RIGHT;
                    } else {
                        Trace.println(79,
                            "The button alignment in the theme was not valid.");
                    }
                }
                setButtonPanelAlignment(alignmentInt);

                initialize();
                initializeForEmbedded();
            }
            setHelpID(getContentPanel().getHelpString());
            m_EmbeddedPanel.addContainer(this);
            m_EmbeddedPanel.setActionName(m_Title);
            if (!(m_EmbeddedPanel.isVisible())) {
                m_EmbeddedPanel.setVisible(true);
            }
        }
    }

    /**
     * Controls whether performCommitAction() runs in a background thread and
     * whether the <code>BusyWindow</code> is displayed while performCommitAction()
     * runs.
     * <p>
     * 
     * @param runInBgnd
     *            If true performCommitAction will be called in a
     *            non-AWT thread. If false it will be called in the AWT (event
     *            dispatch) thread.
     * @param useBsyWin
     *            If true use the BusyWindow dialog. If false do not use the
     *            BusyWindow dialog.
     * @see #performCommitAction
     * @see #commit
     * @see #setRunCommitInBackground( boolean )
     * @see #setUseBusyWindow( boolean )
     */
    public final void useBackgroundCommitAction(boolean runInBgnd,
        boolean useBsyWin) {
        m_RunCommitInBackground = runInBgnd;
        m_UseBusyWindow = useBsyWin;
    }

    /**
     * Called when the validity of the panel changes.
     * <p>
     *
     * @param isValid
     *            If true the panel is valid
     */
    public void validityChanged(boolean isValid) {
        Iterator it = m_CommitButtons.iterator();
        while (it.hasNext()) {
            ((JButton) it.next()).setEnabled(isValid);
        }
    }

    protected void closeForShowChild(final Container childContainer,
        final boolean redisplayOnClose) {
        if (redisplayOnClose) {
            childContainer.addComponentListener(new DialogPanelClosure5(this));
        } else {
            m_EmbeddedPanel.addComponentListener(new DialogPanelClosure6(this));
        }
    }

    public boolean commit() {
        boolean isValid = getContentPanel().updateModel(true);
        if (isValid) {
            if (m_RunCommitInBackground) {
                Thread taskAdapterThread = createDefaultBackgroundTaskAdapter();
                taskAdapterThread.start();
            } else {
                try {
                    performCommitAction();
                } catch (Exception e) {
                    m_DisplayErrorHandled = true;

                    displayError(e);
                    if (!m_DisplayErrorHandled) {
                        Trace.println(79, e.getMessage());
                       Trace.printStackTrace(79, e);
                    }
                    isValid = false;
                }
            }
        }
        return isValid;
    }

    protected JButton createButton(final String label, Character mnemonic) {
        final JButton button = new JButton(label);

        if (mnemonic != null) {
            button.setMnemonic(mnemonic.charValue());
        }

        addButton(button);

        return button;
    }

    protected Thread createDefaultBackgroundTaskAdapter() {
        return new NotifyBackgroundTaskAdapter(this, getParentWindow(),
            m_UseBusyWindow && getParentWindow() != null ? new BusyWindow(getParentWindow()) : null);
    }

    /**
     * Display an exception to the user. This type of error occurs while
     * performing Commit. You may override this method to customize the display
     * of the error. The default implementation marks the error as not
     * handled, so that it is displayed using the default error mechanism; an
     * override that handles the error should not call this implementation.
     * <p>
     *
     * @param exception
     *            The exception to display.
     * @see #handleException
     */
    protected void displayError(Exception exception) {
        m_DisplayErrorHandled = false;
    }

    /**
     * @return Returns the component that should get the focus on startup.
     */
    protected Component getFocusComponent() {
    	return m_FocusComponent;
    }
    
    /**
     * Gets the HelpBroker for the ContentPanel.
     * <p>
     *
     * @return The HelpBrowser to browse for help.
     */
    protected HelpBroker getHelpBroker() {
        return m_HelpBroker;
    }

    /**
     * Handle an exception in a manner other than displaying it. The default
     * implementation does nothing.
     * <p>
     *
     * @param exception
     *            The exception to handle.
     * @see #displayError
     */
    protected void handleException(Exception exception) {
    }

    protected void help() {
        String helpID = getContentPanel().getHelpString();
        if (helpID != null && m_HelpBroker != null) {
            m_HelpBroker.setCurrentID(helpID);
            m_HelpBroker.setDisplayed(true);
        }
    }

    protected void initialize() {
        validityChanged(getContentPanel().isReadyToUpdateModel());
    }

    protected void initializeForDialog() {
    }

    protected void initializeForEmbedded() {
    }

    protected void installContentComponent(JComponent contentComponent) {
        m_ViewportViewPanel.add(contentComponent,0);
        if (contentComponent.isMaximumSizeSet()) {
            int maxWidth = Math.max(contentComponent.getMaximumSize().width,m_ButtonPanel.getMaximumSize().width);
            // 18 is the top inset of the button panel
            int maxHeight = contentComponent.getMaximumSize().height+m_ButtonPanel.getMaximumSize().height+
                18;
            if (maxHeight < 0) {
                // integer overflow
                maxHeight = Integer.MAX_VALUE;
            }
            m_ViewportViewPanel.setMaximumSize(new Dimension(maxWidth,
                maxHeight));
        } else {
            m_ViewportViewPanel.setMaximumSize(null);
        }
        if (contentComponent.isMinimumSizeSet()) {
            int minWidth = Math.max(contentComponent.getMinimumSize().width,m_ButtonPanel.getMinimumSize().width);
            // 18 is the top inset of the button panel
            int minHeight = contentComponent.getMinimumSize().height+m_ButtonPanel.getMinimumSize().height+
                18;
            m_ViewportViewPanel.setMinimumSize(new Dimension(minWidth,
                minHeight));
        } else {
            m_ViewportViewPanel.setMinimumSize(null);
        }
        setLayoutConstraints(contentComponent);
    }

    protected boolean isCloseOnSuccess() {
        return m_CloseOnSuccess;
    }

    protected final boolean isEmbedded() {
        return m_IsEmbedded;
    }

    /**
     * Determines if the DialogPanel handles the button command specified by
     * the param actionCommand.
     * <p>
     *
     * @param actionCommand
     *            The command to check.
     * @return If true, the DialogPanel supports the action.
     */
    protected boolean isSupportedAction(String actionCommand) {
        return ((actionCommand == OK_LABEL) || (actionCommand == CANCEL_LABEL) ||
            (actionCommand == CLOSE_LABEL) || (actionCommand == NO_LABEL) ||
            (actionCommand == YES_LABEL) ||
            (actionCommand == APPLY_LABEL) || (actionCommand == HELP_LABEL));
    }

    protected boolean isUseBusyWindow() {
        return m_UseBusyWindow;
    }

    /**
     * Called by the background commit task when a password request is
     * cancelled. Override this method to undo anything that you may have done
     * in the handleException method.
     */
    protected void passwordCancel() {
    }

    /**
     * Removes all buttons.
     */
    protected void removeAllButtons() {
        for (int i = m_ButtonPanel.getComponentCount() - 1; i >= 0; i--) {
            Component c = m_ButtonPanel.getComponent(i);
            if (c instanceof JButton) {
                m_ButtonPanel.remove(i);
                removeButtonAction((JButton) c);
            }
        }// end of for ()
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
    }

    /**
     * Removes a JButton from the DialogPanel.
     *
     * @param button
     *            The buttons to remove.
     */
    protected void removeButton(JButton button) {
        m_ButtonPanel.remove(button);
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
        removeButtonAction(button);
    }

    /**
     * Sets whether the DialogPanel closes after a successful commit.
     */
    protected void setCloseOnSuccess(boolean isCloseOnSuccess) {
        m_CloseOnSuccess = isCloseOnSuccess;
    }

    /**
     * Sets the ContentPanel, adds <code>this</code> as a panel change
     * listener and adjusts the layout.
     * <p>
     *
     * @param contentPanel
     *            The ContentPanel to set.
     * @param isScrollable
     *            Ignored.
     */
    protected void setContentPanel(ContentPanel contentPanel,
        boolean isScrollable) {
        setContentPanel(contentPanel);
    }
    
    /**
     * Sets the ContentPanel, adds <code>this</code> as a panel change
     * listener and adjusts the layout.
     * <p>
     *
     * @param contentPanel
     *            The ContentPanel to set.
     */
    protected void setContentPanel(ContentPanel contentPanel) {
        if (m_ContentPanel != null) {
            m_ContentPanel.removePanelChangeListener(this);
            m_ContentPanel.setVisible(false);
            m_ViewportViewPanel.remove(m_ContentPanel);
        }

        m_ContentPanel = contentPanel;
        m_ContentPanel.addPanelChangeListener(this);
        m_ContentPanel.addHierarchyListener( this );
        updateHelpButton();
        
       installContentComponent(contentPanel);
    }
    
    /**
     * Sets the initial focus component for this DialogPanel. The component should be a child within 
     * the ContentPanel and should be one that accepts focus.
     * 
     * @param focusComponent
     */
    protected void setFocusComponent( Component focusComponent ) {
    	m_FocusComponent = focusComponent;
    }

    /**
     * Sets the HelpBroker for the ContentPanel.
     * <p>
     *
     * @param helpBroker
     *            The HelpBroker to display the help.
     */
    protected void setHelpBroker(HelpBroker helpBroker) {
        m_HelpBroker = helpBroker;
        updateHelpButton();
    }

    protected void setLayoutConstraints(JComponent contentComponent) {
        if (contentComponent != null) {
            WidthSpring contentWidth = new WidthSpring(contentComponent);
            HeightSpring contentHeight = new HeightSpring(contentComponent);
            SpringLayout.Constraints contentConstraints = m_ViewSpringLayout
                .getConstraints(contentComponent);
            contentConstraints.setHeight(null);
            contentConstraints.setWidth(null);
            contentConstraints.setX(Spring.constant(0));
            contentConstraints.setY(Spring.constant(0));
            contentConstraints.setWidth(contentWidth);
            contentConstraints.setHeight(contentHeight);

            SpringLayout.Constraints separatorConstraints =
                m_ViewSpringLayout.getConstraints(m_ButtonPanel);
            separatorConstraints.setX(Spring.constant(-6));
            SpringLayout.Constraints viewPanelConstraints =
                m_ViewSpringLayout.getConstraints(m_ViewportViewPanel);
            if (m_Dialog == null) {
                separatorConstraints.setY(m_ViewSpringLayout.getConstraint(
                    SpringLayout.SOUTH, contentComponent));
            } else {
                separatorConstraints.setY(null);
                viewPanelConstraints.setConstraint(SpringLayout.SOUTH, null);
                m_ViewSpringLayout.putConstraint(SpringLayout.NORTH, m_ButtonPanel, new AddOnSpring(contentHeight,0,0,MAXIMUM_WINDOW_HEIGHT), SpringLayout.SOUTH, contentComponent);
                }
            viewPanelConstraints.setWidth(null);
            viewPanelConstraints.setConstraint(SpringLayout.EAST, m_ViewSpringLayout.getConstraint(
                SpringLayout.EAST, contentComponent));
            viewPanelConstraints.setConstraint(SpringLayout.SOUTH, m_ViewSpringLayout.getConstraint(
                SpringLayout.SOUTH, m_ButtonPanel));
            separatorConstraints.setWidth(Spring.max(separatorConstraints.getWidth(),viewPanelConstraints.getConstraint(
                SpringLayout.EAST)));
        }
        m_ViewportViewPanel.validate();
        setDialogPanelConstraints();
        }

    protected void setOwner(Window owner) {
        m_Owner = owner;
    }

    protected void setUseBusyWindow(boolean useBusyWindow) {
        m_UseBusyWindow = useBusyWindow;
    }

    /**
     * Shows the JDialog specified by the param childDialog as a child of the
     * DialogPanel.
     * <p>
     *
     * @param childDialog
     *            The JDialog to show as a child of the DialogPanel that is
     *            being displayed.
     * @param redisplayOnClose
     *            If true, this DialogPanel's dialog will be redisplayed when
     *            the child dialog completes or is closed.
     */
    protected void showChildDialog(final JDialog childDialog,
        final boolean redisplayOnClose) {
        if (redisplayOnClose) {
            childDialog.addWindowListener(new DialogPanelClosure7(this));
            m_Dialog.setVisible(false);
            ScreenReaderSupport.readContainer(childDialog, false);
        } else {
            close();
        }
        childDialog.setVisible(true);
    }

    /**
     * Called after the commit is run in the background. You can
     * override this method to execute custom logic after commit.
     * <p>
     */
    protected void success() {
        if (isCloseOnSuccess()) {
            close();
        }
    }

    /**
     * Update the enabled/disabled state of the Help button. Call this when the
     * content panel changes or when the help broker changes.
     * <p>
     */
    protected void updateHelpButton() {
        if (m_HelpButton != null) {
            if (m_HelpBroker == null) {
                m_HelpButton.setVisible(false);
            } else {
                m_HelpButton.setVisible(true);
                if (getContentPanel() != null &&
                    getContentPanel().getHelpString() != null) {
                    m_HelpButton.setEnabled(true);
                } else {
                    m_HelpButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Sets the helpID on the EmbeddedPanel container.
     *
     * @param helpID
     *            The new helpID.
     */
    protected void setHelpID(String helpID) {
        if (m_EmbeddedPanel != null) {
            DialogPanelStatusEvent event;
            if (helpID != null && helpID.length() > 0) {
                // status 1 shows the help
                event = new DialogPanelStatusEvent(this,
                    1, helpID);
            } else {
                // status 2 hides the help
                event = new DialogPanelStatusEvent(this,
                    2);
            }
            ((DialogPanelStatusListener) m_EmbeddedPanel).panelStatusChanged(event);
        }
    }
    
    /*
     * Goes through a component tree and will adjust the preferredSize of the components so
     * that when justified line-wrapping will be done correctly.
     * It will set the preferres width of a fixed size.
     */
    private void adjustAllPreferredSizesForLineWrap(JComponent parent, JComponent c) {
        if (!c.isPreferredSizeSet()) {
            // see if it is a label or a text area that can wrap
            if (c instanceof JLabel && ((JLabel) c).getClientProperty("html")!=null) {
                adjustPreferredSizeForLineWrap(c);
            } else if (c instanceof JTextArea && ((JTextArea) c).getLineWrap() && ((JTextArea) c).getRows() <= 0) {
                if (((JTextArea) c).getColumns() > 0) {
                    adjustRowsForLineWrap((JTextArea) c);
                } else {
                    adjustPreferredSizeForLineWrap(c);
                }
            }
            
        }
        
        int componentCount = c.getComponentCount();
        
        for (int i = componentCount - 1; i >= 0; i--) {
            Component component = c.getComponent(i);
            if (component instanceof JComponent) {
                adjustAllPreferredSizesForLineWrap(c,(JComponent)component);
            }
        }
    }
    
    /*
     * Adjust the rows the text area so that it will line-wrap
     * correctly. It will assume the number of columns being 
     * used is right.
     */
    private void adjustRowsForLineWrap(JTextArea textArea) {
        FontMetrics fontMetrics = textArea.getFontMetrics(textArea.getFont());
        
        int rows = 0;

        if (textArea.getPreferredSize().height <= fontMetrics.getHeight())
        	{
            // if they haven't put the text in yet,
            // wait until they have to adjust the size
        	Insets insets = textArea.getInsets();
        	
        	int width = textArea.getPreferredSize().width - insets.left - insets.right;
        	// allow text to cut off
        	rows = ((fontMetrics.stringWidth(textArea.getText()) + width - 1) / width);
            textArea.setRows(rows); 
        	}
        }

    /*
     * Adjust the preferred size of a component so that
     * it will line-wrap correctly. It will assume the length of
     * the component is correct.
     */    
   private void adjustPreferredSizeForLineWrap(JComponent c) {
	   FontMetrics fontMetrics = c.getFontMetrics(c.getFont());
	    
	 	
 	   if (c.getPreferredSize().height <= fontMetrics.getHeight())
	    	{
	    	// if they haven't put the text in yet,
	    	// wait until they have to adjust the size

	    	int stringWidth = 0; 
	    	if (c instanceof JLabel) {
	    		JLabel label = (JLabel) c;
	    		if (label.getClientProperty("html") != null) {
	    			stringWidth = (int) ((View) label.getClientProperty("html"))
	    			.getPreferredSpan(View.X_AXIS);
	    		} else {
	    			Trace
	    			.println(
	    					79,
	    					"DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred sizes for JLabel, "
	    					+ c.toString() + ".");
	    			return;
	    		}
	    	} else if (c instanceof JTextArea) {
	    		stringWidth = fontMetrics.stringWidth(((JTextArea) c).getText());
	    	} else {
				Trace
				.println(
						79,
						"DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred sizes for component, "
						+ c.toString() + ".");
						return;
	    	}
	    	
	    	// Calculate the width and height of the box

	    	Insets insets = c.getInsets();
	    	
	    	// Cut off the text at width 350, so the dialog isn't
	    	// too wide
			int width = 350;
			int height = ((stringWidth+width-1)/width) 
			                                      * fontMetrics.getHeight() + fontMetrics.getHeight();
			c.setPreferredSize(new Dimension(width + insets.left + insets.right, height));
	    	}
   }

    private void convertToDialogLayout() {
        if (SwingUtilities.isEventDispatchThread()) {
            validate();
        }
        m_ViewSpringLayout.getConstraints(m_ButtonPanel).setY(null);
        Spring contentHeight = m_ViewSpringLayout.getConstraints(
            getContentPanel()).getHeight();
        m_ViewSpringLayout.putConstraint(SpringLayout.NORTH, m_ButtonPanel, new AddOnSpring(contentHeight,0,0,MAXIMUM_WINDOW_HEIGHT),
            SpringLayout.SOUTH, getContentPanel());
        ((ScrollHeightSpring)m_SpringLayout.getConstraints(m_ScrollPane).getHeight()).setMaximumValue(MAXIMUM_WINDOW_HEIGHT);
        if (SwingUtilities.isEventDispatchThread()) {
            m_Dialog.pack();
        }
    }

    private void createButtons(String[] labels, Character[] mnemonics) {
        if (mnemonics != null && labels.length != mnemonics.length) {
            Trace.println(79,
                "The labels and mnemonics arrays must be the same length");
        }
        for (int i = 0; i < labels.length; i++) {
            createButton(labels[i], mnemonics != null && i < mnemonics.length ?
                mnemonics[i] : null);
        }
    }

    /**
     * Notifies all listeners that have registered interest for notification on
     * this event type.
     * <p>
     * @param dialogPanelEvent The event object.
     */
    private synchronized void firePanelClosed(DialogPanelEvent dialogPanelEvent){
        if (m_DialogPanelListenerList == null){
            return;
        }

        for (int i = 0; i < m_DialogPanelListenerList.size(); i++){
            ((DialogPanelListener)m_DialogPanelListenerList.get(i)).panelClosed(dialogPanelEvent);
        }
    }

    private void removeButtonAction(JButton button) {
        if (isSupportedAction(button.getActionCommand())) {
           if ( m_HelpButton == button ) {
        	   m_HelpButton = null;
           } else {
              m_CommitButtons.remove(button);
           }
            button.removeActionListener(this);
        }
    }
    
    private void setDialogPanelConstraints() {
       ScrollWidthSpring scrollWidth = new ScrollWidthSpring(m_ScrollPane,m_ViewportViewPanel,MINIMUM_SCROLL_PANE_WIDTH);
       ScrollHeightSpring scrollHeight = new ScrollHeightSpring(m_ScrollPane,m_ViewportViewPanel,MINIMUM_SCROLL_PANE_HEIGHT);
       SpringLayout.Constraints scrollConstraints =
          m_SpringLayout.getConstraints(m_ScrollPane);
       scrollConstraints.setX(Spring.constant(0));
       scrollConstraints.setY(Spring.constant(0));
       scrollConstraints.setWidth(scrollWidth);
       scrollConstraints.setHeight(scrollHeight);
       if (m_Dialog != null) {
          scrollHeight.setMaximumValue(MAXIMUM_WINDOW_HEIGHT);
       }
       m_SpringLayout.getConstraints(this).setConstraint(SpringLayout.EAST,scrollConstraints.getConstraint(SpringLayout.EAST)); 
       m_SpringLayout.getConstraints(this).setConstraint(SpringLayout.SOUTH,scrollConstraints.getConstraint(SpringLayout.SOUTH));
    }

    public void requestClose() {
        close();   
    }
    
    public void requestSetDefaultButton( JButton button ) {
       if ( button == null ){
          removeDefaultButton();
       } else {
          setDefaultButton( button );
       }
    }
    
    public void requestResetDefaultButton() {
       resetDefaultButton();     
    }

    static JDialog access$100(DialogPanel panel) {
        return panel.m_Dialog;
    }

    static Window access$200(DialogPanel panel) {
        return panel.m_Owner;
    }

    static EmbeddedPanel access$300(DialogPanel panel) {
        return panel.m_EmbeddedPanel;
    }
    
    private static class ScrollHeightSpring extends AbstractSpring {
        
        private JScrollPane mi_ScrollPane;
        private JComponent mi_SizeComponent;
        private int mi_MinimumHeight;
        private int mi_MaximumHeight;

        public ScrollHeightSpring(JScrollPane scrollPane,JComponent sizeComponent,int minimumHeight) {
            mi_ScrollPane = scrollPane;
            mi_SizeComponent = sizeComponent;
            mi_MinimumHeight = minimumHeight;
            mi_MaximumHeight = Math.max(sizeComponent.getMaximumSize().height,sizeComponent.getPreferredSize().height);
        }
        
        public void setMaximumValue(int maximumHeight) {
            mi_MaximumHeight=maximumHeight;
        }
        
        public int getMinimumValue() {
            return mi_MinimumHeight;
        }

        public int getPreferredValue() {
            int preferredHeight = mi_SizeComponent.getPreferredSize().height+mi_ScrollPane.getInsets().top+mi_ScrollPane.getInsets().bottom;
            if (mi_ScrollPane.getViewport().getView().getSize().width>mi_ScrollPane.getSize().width ||
                    mi_ScrollPane.getHorizontalScrollBar().isVisible()) {
                preferredHeight += mi_ScrollPane.getHorizontalScrollBar().getSize().height;
                if (preferredHeight>getMaximumValue()) {
                    preferredHeight = getMaximumValue();
                }
            }
            return preferredHeight;
        }

        public int getMaximumValue() {
            int maximumHeight;
            int scrollHeight = mi_ScrollPane.getInsets().top+mi_ScrollPane.getInsets().bottom;
            if (!mi_SizeComponent.isMaximumSizeSet()) {
                maximumHeight = Math.max(mi_MaximumHeight,mi_SizeComponent.getPreferredSize().height)+scrollHeight;
            } else {
                maximumHeight = Math.min(MAXIMUM_WINDOW_HEIGHT,mi_SizeComponent.getMaximumSize().height+scrollHeight);
            }
            if ((maximumHeight-mi_SizeComponent.getMinimumSize().height)<=
                    mi_ScrollPane.getHorizontalScrollBar().getSize().height) {
                maximumHeight += mi_ScrollPane.getHorizontalScrollBar().getSize().height;
            }
            return maximumHeight;
        }
    }
    
    private static class ScrollWidthSpring extends AbstractSpring {
        
        private JScrollPane mi_ScrollPane;
        private JComponent mi_SizeComponent;
        private int mi_MinimumWidth;
        private int mi_MaximumWidth;

        public ScrollWidthSpring(JScrollPane scrollPane,
                JComponent sizeComponent, int minimumWidth) {
            mi_ScrollPane = scrollPane;
            mi_SizeComponent = sizeComponent;
            mi_MinimumWidth = minimumWidth;
            mi_MaximumWidth =Math.max(sizeComponent.getMaximumSize().width,
                sizeComponent.getPreferredSize().width);
        }

        public int getMinimumValue() {
            return (mi_SizeComponent.isMinimumSizeSet())?Math.min(mi_MinimumWidth,mi_SizeComponent.getMinimumSize().width):mi_MinimumWidth;
        }

        public int getPreferredValue() {
            int preferredWidth = mi_SizeComponent.getPreferredSize().width+mi_ScrollPane.getInsets().left+mi_ScrollPane.getInsets().right;
            if (mi_ScrollPane.getViewport().getView().getSize().height>mi_ScrollPane.getSize().height ||
                    mi_ScrollPane.getVerticalScrollBar().isVisible()) {
                preferredWidth += mi_ScrollPane.getVerticalScrollBar().getSize().width;
                if (preferredWidth>getMaximumValue()) {
                    preferredWidth = getMaximumValue();
                }
            }
            return preferredWidth;
        }
        
        public int getMaximumValue() {
            int maximumWidth;
            int scrollWidth = mi_ScrollPane.getInsets().left+mi_ScrollPane.getInsets().right;
            if (!mi_SizeComponent.isMaximumSizeSet()) {
                maximumWidth = Math.max(mi_MaximumWidth,mi_SizeComponent.getPreferredSize().width)+scrollWidth;
            } else {
                maximumWidth = Math.min(MAXIMUM_WINDOW_WIDTH,mi_SizeComponent.getMaximumSize().width+scrollWidth);
            }
            if ((maximumWidth-(mi_SizeComponent.getMinimumSize().width+scrollWidth))<=
                    mi_ScrollPane.getVerticalScrollBar().getSize().width) {
                maximumWidth += mi_ScrollPane.getVerticalScrollBar().getSize().width;
            }
            return maximumWidth;
        }
    }
    
    private static class ScrollableViewPanel extends JPanel implements Scrollable {
       
       private static final int SCROLL_UNIT_DIVISOR = 10;
       
       public ScrollableViewPanel(JComponent componentInside) {
          super(new BorderLayout());
          add(componentInside,BorderLayout.CENTER);
          setOpaque(false);
       }

       public boolean getScrollableTracksViewportHeight() {
          if ( ( getParent() instanceof JViewport ) && ( ((JViewport) getParent()).getHeight() >= getComponent(0).getMinimumSize().height ) ) {
             return true;
          }
          return false;
       }

       public boolean getScrollableTracksViewportWidth() {
          if ( ( getParent() instanceof JViewport ) && ( ((JViewport) getParent()).getWidth() >= getComponent(0).getMinimumSize().width ) ) {
                return true;
          }
          return false;
       }

       public Dimension getPreferredScrollableViewportSize() {
          return getPreferredSize();
       }

       public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
          return  ( orientation == SwingConstants.VERTICAL ) ? visibleRect.height : visibleRect.width;
       }

       public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
          switch ( orientation ) {
          case SwingConstants.HORIZONTAL: 
             return visibleRect.width/SCROLL_UNIT_DIVISOR;
          case SwingConstants.VERTICAL: 
             return visibleRect.height/SCROLL_UNIT_DIVISOR;
          default:
             throw new IllegalArgumentException("Invalid orientation: " + orientation);
          }
       }
       
       public Dimension getPreferredSize() {
          Component insideComponent = getComponent(0);
          Dimension preferredSize = insideComponent.getPreferredSize();
          if ( getParent() instanceof JViewport ) {
             int preferredWidth = preferredSize.width;
             int preferredHeight = preferredSize.height;
             Dimension minimumSize = insideComponent.getMinimumSize();
             if (!getScrollableTracksViewportWidth()) {
                // if the scroll pane is not the size of the component set the width to the components minimum
                int minimumWidth = ((JViewport) getParent()).getWidth();
                if (minimumWidth != 0 && minimumWidth < minimumSize.width) {
                   // only adjust if width of the scroll pane is non-zero. When resizing a container, the
                   // scroll pane's width will transition from width to zero to width. 
                   preferredWidth = minimumSize.width;
                }
             }
             if (!getScrollableTracksViewportHeight()) {
                // if the scroll pane is not the size of the component set the height to the components minimum
                int minimumHeight = ((JViewport) getParent()).getHeight();
                if (minimumHeight != 0 && minimumHeight < minimumSize.height) {
                   preferredHeight = minimumSize.height;
                }
             }
             // only create a new Dimension when the size was adjusted
             if (preferredWidth != preferredSize.width ||
                   preferredHeight != preferredSize.height) {
                preferredSize = new Dimension(preferredWidth, preferredHeight);
             }
          }
          return preferredSize;
       }
    }
    
    private static class HeightSpring extends AbstractSpring {
        private JComponent m_SizeComponent;

        public HeightSpring(JComponent sizeComponent) {
            m_SizeComponent = sizeComponent;
        }
        
        public int getMinimumValue() {
            return m_SizeComponent.getMinimumSize().height;
        }

        public int getPreferredValue() {
            return m_SizeComponent.getPreferredSize().height;
        }

        public int getMaximumValue() {
            int maximumHeight = m_SizeComponent.isMaximumSizeSet()?m_SizeComponent.getMaximumSize().height:getPreferredValue();
            return Math.min(MAXIMUM_WINDOW_HEIGHT,maximumHeight);
        }
    }
    
    private static class WidthSpring extends AbstractSpring {
        private JComponent mi_SizeComponent;
        private int mi_MinimumWidth;
        private int mi_MaximumWidth;
        
       public WidthSpring(JComponent sizeComponent) {
            int preferredWidth = sizeComponent.getPreferredSize().width;
            mi_SizeComponent = sizeComponent;
            mi_MinimumWidth = Math.min(sizeComponent.getMinimumSize().width,preferredWidth);
            mi_MaximumWidth = Math.max(sizeComponent.getMaximumSize().width,preferredWidth);
        }

        public int getMinimumValue() {
            return mi_SizeComponent.isMinimumSizeSet()?mi_SizeComponent.getMinimumSize().width:mi_MinimumWidth;
        }

        public int getPreferredValue() {
            return mi_SizeComponent.getPreferredSize().width;
        }

        public int getMaximumValue() {
            return Math.min(MAXIMUM_WINDOW_WIDTH,mi_SizeComponent.isMaximumSizeSet()?mi_SizeComponent.getMaximumSize().width:mi_MaximumWidth);
        }
    }
    
    protected static class NotifyBackgroundTaskAdapter extends AbstractTaskAdapter {

        private final DialogPanel mi_DialogPanel;

        public NotifyBackgroundTaskAdapter(DialogPanel detailPanel,
            Window parentWindow, BusyWindow busyWindow) {
            super(parentWindow, busyWindow);
            mi_DialogPanel = detailPanel;
        }

        public void displayError(Exception e) {
            mi_DialogPanel.m_DisplayErrorHandled = true;
            mi_DialogPanel.displayError(e);
            if (!mi_DialogPanel.m_DisplayErrorHandled) {
                super.displayError(e);
            }
        }

        public void handleException(Exception e) {
            mi_DialogPanel.handleException(e);
        }

        public void passwordCancel() {
            mi_DialogPanel.passwordCancel();
        }

        public void performOp() throws Exception {
            mi_DialogPanel.performCommitAction();
        }

        public void success() {
            mi_DialogPanel.success();
        }
    }
    
    private static abstract class AbstractSpring extends Spring {
        private int mi_Value = Integer.MIN_VALUE;
        
        public int getValue() { return (mi_Value != Integer.MIN_VALUE)?mi_Value:getPreferredValue(); }
        public void   setValue(int value) {
            if (value==Integer.MIN_VALUE) {
                clear();
            } else {
                mi_Value = Math.min(Math.max(value,getMinimumValue()),getMaximumValue());
            }
        }
        
        protected void clear() {
            mi_Value = Integer.MIN_VALUE;
        }

   }

    /*
     * Panel shown in the scroll pane's viewport. It revalidates the scroll
     * pane's parent when its size changes or its content does not fit.
     */
    private static class ViewportViewPanel extends JPanel {

        private boolean mi_InSetBounds;
        private boolean mi_InDoLayout;
        private final DialogPanel mi_DialogPanel;

        private ViewportViewPanel(DialogPanel dialogPanel, LayoutManager layoutManager) {
            super(layoutManager);
            mi_DialogPanel = dialogPanel;
            mi_InSetBounds = false;
            mi_InDoLayout = false;
        }
        
        public void doLayout() {
            super.doLayout();
            if (!mi_InDoLayout) {
                int southValue = mi_DialogPanel.m_ViewSpringLayout.getConstraint(SpringLayout.SOUTH,mi_DialogPanel.m_ViewportViewPanel).getValue();
                if (southValue>getSize().height) {
                    mi_InDoLayout = true;
                    try {
                        mi_DialogPanel.m_ScrollPane.getParent().validate();
                    } finally {
                        mi_InDoLayout = false;
                    }
                }
            }
        }
        
        public void setBounds(int x, int y, int width, int height) {
            boolean hasChanged = (getWidth()!=width) || (getHeight()!=height);
            super.setBounds(x, y, width, height);
            if (hasChanged && !mi_InSetBounds && !mi_InDoLayout) {
                mi_InSetBounds = true;
                try {
                    validate();
                    mi_DialogPanel.m_ScrollPane.getParent().validate();
                } finally {
                    mi_InSetBounds = false;
                }
            }
        }
    }
    
    private static class AddOnSpring extends AbstractSpring {
        private Spring mi_PrimarySpring;
        private int mi_MaximumValue;
        private int mi_MinimumValue;
        private int mi_PreferredValue;

        public AddOnSpring(Spring primarySpring,int minimumValue,int preferredValue,int maximumValue) {
            mi_PrimarySpring = primarySpring;
            mi_MaximumValue = maximumValue;
            mi_MinimumValue = minimumValue;
            mi_PreferredValue = preferredValue;
        }

        public int getMaximumValue() {
            return (mi_PrimarySpring.getValue()<mi_PrimarySpring.getMaximumValue())?0:mi_MaximumValue;
        }
        
        public int getMinimumValue() {
            return (mi_PrimarySpring.getValue()<mi_PrimarySpring.getMaximumValue())?0:mi_MinimumValue;
        }
        
        public int getPreferredValue() {
            return (mi_PrimarySpring.getValue()<mi_PrimarySpring.getMaximumValue())?0:mi_PreferredValue;
        }
    }
}
