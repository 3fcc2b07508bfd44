package zaltevo.v1080api06.shared.wizard;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.shared.AbstractOperationException;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.task.AbstractTask;
import zaltevo.v1080api06.shared.task.Task;
import zaltevo.v1080api06.shared.task.TaskAction;
import zaltevo.v1080api06.shared.task.TaskFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * DialogPanel provides a quick and easy way to create dialogs that leverage
 * common commit buttons (e.g.: OK, OK_CANCEL, APPLY_OK_CANCEL, etc.) and
 * <code>ContentPanel</code>'s commit validity checking features. The contained
 * <code>ContentPanel</code> must be created before attempting to create a
 * dialog from the <code>DialogPanel</code> class.
 */
@SuppressWarnings("serial")
public class DialogPanel extends JPanel implements ActionListener,
	PanelChangeListener, UserInterfaceConstants, FrameworkDialogPanel, HierarchyListener,
	PropertyChangeListener
{
	public enum ButtonOption {
		/**
		 * APPLY_OK_CANCEL.
		 */
		APPLY_OK_CANCEL,
		
		/**
		 * CLOSE.
		 */
		CLOSE,
		
		/**
		 * OK_CANCEL.
		 */
		OK_CANCEL,
		
		/**
         * OK.
         */
        OK,
		
		/**
		 * YES_NO_CANCEL.
		 */
		YES_NO_CANCEL,
		
		/**
         * YES_NO
         */
		YES_NO,
		
		/**
         * NO_BUTTONS.
         */
        NO_BUTTONS
	}
	
	/**
	 * Equivalent of ButtonOption APPLY_OK_CANCEL
	 */
	@Deprecated
	public static final int APPLY_OK_CANCEL_OPTION = 0;

	/**
	 * Equivalent of ButtonOption CLOSE.
	 */
	@Deprecated
	public static final int CLOSE_OPTION = 1;

	/**
	 * Equivalent of ButtonOption OK_CANCEL.
	 */
	@Deprecated
	public static final int OK_CANCEL_OPTION = 2;

	/**
	 * Equivalent of ButtonOption OK.
	 */
	@Deprecated
	public static final int OK_OPTION = 3;

	/**
	 * Equivalent of ButtonOption YES_NO_CANCEL.
	 */
	@Deprecated
	public static final int YES_NO_CANCEL_OPTION = 4;

	/**
	 * Equivalent of ButtonOption YES_NO.
	 */
	@Deprecated
	public static final int YES_NO_OPTION = 5;

	/**
	 * Equivalent of ButtonOption NO_BUTTONS.
	 */
	@Deprecated
	public static final int NO_BUTTONS_OPTION = 6;
	
	/**
	 * The <code>String</code> label that should be used for the
	 * <code>ActionListener</code> or <code>ActionEvent</code> of a "apply"
	 * button to be added to this <code>DialogPanel</code>.
	 */
	public static final String APPLY_LABEL = Resource.getString("APPLY");

	/**
	 * The <code>Character</code> mnemonic that should be used in connection
	 * with a "apply" button.
	 */
	public static final Character APPLY_MNEMONIC = Resource.getChar("APPLY_MNEMONIC");

	/**
	 * The <code>String</code> label that should be used for the
	 * <code>ActionListener</code> or <code>ActionEvent</code> of a "cancel"
	 * button to be added to this <code>DialogPanel</code>.
	 */
	public static final String CANCEL_LABEL = Resource.getString("CANCEL");

	/**
	 * The <code>String</code> label that should be used for the
	 * <code>ActionListener</code> or <code>ActionEvent</code> of a "close"
	 * button to be added to this <code>DialogPanel</code>.
	 */
	public static final String CLOSE_LABEL = Resource.getString("CLOSE");

	/**
	 * The <code>Character</code> mnemonic that should be used in connection
	 * with a "close" button.
	 */
	public static final Character CLOSE_MNEMONIC = Resource.getChar("CLOSE_MNEMONIC");

	/**
	 * The <code>String</code> label that should be used for the
	 * <code>ActionListener</code> or <code>ActionEvent</code> of a "help"
	 * button to be added to this <code>DialogPanel</code>.
	 */
	public static final String HELP_LABEL = Resource.getString("HELP");

	/**
	 * The <code>Character</code> mnemonic that should be used in connection
	 * with a "help" button.
	 */
	public static final Character HELP_MNEMONIC = Resource.getChar("HELP_MNEMONIC");

	/**
	 * The <code>String</code> label that should be used for the
	 * <code>ActionListener</code> or <code>ActionEvent</code> of a "no"
	 * button to be added to this <code>DialogPanel</code>.
	 */
	public static final String NO_LABEL = Resource.getString("NO");

	/**
	 * The <code>Character</code> mnemonic that should be used in connection
	 * with a "no" button.
	 */
	public static final Character NO_MNEMONIC = Resource.getChar("NO_MNEMONIC");

	/**
	 * The <code>String</code> label that should be used for the
	 * <code>ActionListener</code> or <code>ActionEvent</code> of a "ok"
	 * button to be added to this <code>DialogPanel</code>.
	 */
	public static final String OK_LABEL = Resource.getString("OK");

	/**
	 * The <code>String</code> label that should be used for the
	 * <code>ActionListener</code> or <code>ActionEvent</code> of a "yes"
	 * button to be added to this <code>DialogPanel</code>.
	 */
	public static final String YES_LABEL = Resource.getString("YES");

	/**
	 * The <code>Character</code> mnemonic that should be used in connection
	 * with a "yes" button.
	 */
	public static final Character YES_MNEMONIC = Resource.getChar("YES_MNEMONIC");

	/**
	 * The margin padding that should be used around most controls and wrapping
	 * containers.
	 */
	protected static final int MARGIN_PADDING = 2;

	/**
	 * The name of the key stroke that cancels this dialog when the user hits
	 * the ESC key.
	 */
	private static final String CLOSE_ACTION = "close";

	/**
	 * The height of the JLabel model to be converted to a view.
	 */
	private static final int MODEL_TO_VIEW_HEIGHT = 1000;

	/**
	 * The preset bottom panel of buttons.
	 */
	private JPanel m_ButtonPanel = null;

	/**
	 * A flag indicating whether or not the dialog should be closed on a
	 * successful transaction.
	 */
	private boolean m_CloseOnSuccess = false;

	/**
	 * A set of commit buttons (OK, Apply, Yes) whose actions can be overridden.
	 * Cancel is not included which cannot be renamed.
	 */
	private Set<JButton> m_CommitButtons = new HashSet<JButton>();

	/**
	 * The content panel to add to the dialog.
	 */
	private ContentPanel m_ContentPanel = null;

	/**
	 * The dialog that appears if the dialog panel is shown as a dialog.
	 */
	private JDialog m_Dialog = null;

	/**
	 * Any listeners that respond to this dialog panel closing.
	 */
	private ArrayList<DialogPanelListener> m_DialogPanelListenerList;

	/**
	 * This flag indicates whether a given error has been internally handled
	 * within the DialogPanel, or externally handled in a subclass. If this is
	 * false, a basic warning will be output if the error is not handled.
	 */
	private boolean m_DisplayErrorHandled = true;

	/**
	 * The help broker that associates this help tab with a context-sensitive
	 * help HTML file.
	 */
	private HelpBroker m_HelpBroker = null;

	/**
	 * The help button in this dialog.
	 */
	private JButton m_HelpButton = null;
	
	/**
	 * A flag that indicates whether this panel should still be initialized.
	 */
	private boolean m_IsInitialized = false;

	/**
	 * The parent window that owns this dialog.
	 */
	private Window m_Owner;

	/**
	 * The group layout that manages the layout of the <code>DialogPanel</code>.
	 */
	private GroupLayout m_GroupLayout = new GroupLayout(this);

	/**
	 * The title for the dialog.
	 */
	private String m_Title = "";

	/**
	 * The response label from the button pressed to close this dialog.
	 */
	private String m_Response = "";

	/**
	 * A flag indicating if a busy window should be used in the background
	 * action execution event.
	 */
	private boolean m_UseBusyWindow = true;

	/**
	 * The default button to be set when the panel is initially created or
	 * subsequent times if a different global default is not set.
	 */
	private JButton m_DefaultButton = null;

	/**
	 * The component to which focus is set for this dialog.
	 */
	private Component m_FocusComponent = null;
	
	/**
     * The global default button string set that is used to reset the default
     * button when requested by the content panel or tab.
     */
    private String m_GlobalDefaultButtonString = "";
    
    /**
     * Indicates whether the OK commit is allowed. If a commit is executed for
     * the apply button, then this value should mirror the the button's state.
     */
    private boolean m_IsOkCommitAllowed = true;
    
    /**
     * Action that should be used to execute the commit, using the action
     * properties of the commit button instead of the values in the commit
     * button.
     */
    private Action m_CommitAction = null;

    /**
     * Image icon for the dialog used in the title bar.
     */
    private Image m_IconImage = null;

	/**
	 * A flag indicating whether or not the commit should run in the
	 * background. This value is only used if performCommitAction is used;
	 * true by default.
	 */
	private boolean m_RunCommitInBackground = true;

	/**
	 * Constructs a typical <code>DialogPanel</code>.
	 * @param buttonOption the button option with which you should construct
	 * the dialog panel.
	 * @param panel the contained panel.
	 * @param hasDocumentation this is an option that used to control whether
	 * the dialog panel had documentation; this parameter is no longer used.
	 * @deprecated Use {@link #DialogPanel(ButtonOption, JPanel)}
	 * which accepts a proper ButtonOption
	 */
	@Deprecated
	public DialogPanel(int buttonOption, JPanel panel, boolean hasDocumentation)
	{
		this(getButtonOption(buttonOption), panel);
	}

	/**
	 * Constructs a typical <code>DialogPanel</code>.
	 * @param buttonOption the button option with which you should construct
	 * the dialog panel.
	 * @param panel the contained panel.
	 */
	public DialogPanel(ButtonOption buttonOption, JPanel panel)
	{
	    this(buttonOption);
	    setContentPanel(panel instanceof ContentPanel ? (ContentPanel)panel : new ContentPanel(panel));
	}

	/**
     * Creates a <code>DialogPanel</code> with the specified options and no
     * content panel.
     * @param buttonOption the button option with which you should construct
     * the dialog panel.
     * @param hasDocumentation this is an option that used to control whether
     * the dialog panel had documentation; this parameter is no longer used.
     */
    @Deprecated
	protected DialogPanel(int buttonOption, boolean hasDocumentation)
    {
        this(getButtonOption(buttonOption));
    }

    /**
     * Creates a <code>DialogPanel</code> with the specified options and no
     * content panel.
     * @param buttonOption the button option with which you should construct
     * the dialog panel.
     */
    protected DialogPanel(ButtonOption buttonOption)
    {
        super();

        // Initialize the look and feel of this panel.
        ThemeManager.getThemeManager().useTheme(0);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // Create the button options panel.
        m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,
            6, 0));
        m_ButtonPanel.setOpaque(false);
        setButtonPanelAlignment(FlowLayout.CENTER);
        
        m_RunCommitInBackground = true;

        m_UseBusyWindow = true;
        // Build the button option list.
        switch (buttonOption)
        {
            case OK:
                createButton(OK_LABEL, null);
                // Set the focus and default commit button to the "OK" button.
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                // Make this dialog synchronous.
                m_RunCommitInBackground = false;
                break;
            case OK_CANCEL:
                // Initialize the button property values.
                String[] labels = {OK_LABEL, CANCEL_LABEL};
                createButtons(labels, null);
                // Set the focus and default commit button to the "OK" button.
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                break;
            case CLOSE:
                createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
                // Set the focus and default commit button to the "Close" button.
                setDefaultButton(CLOSE_LABEL);
                setDefaultFocus(CLOSE_LABEL);
                break;
            case YES_NO:
                // Initialize the button property values.
                labels = new String[] {YES_LABEL, NO_LABEL};
                Character[] mnemonics = {YES_MNEMONIC, NO_MNEMONIC};
                createButtons(labels, mnemonics);
                // Set the focus and default commit button to the "No" button.
                setDefaultButton(NO_LABEL);
                setDefaultFocus(NO_LABEL);
                break;
            case YES_NO_CANCEL:
                // Initialize the button property values.
                labels = new String[] {YES_LABEL, NO_LABEL, CANCEL_LABEL};
                mnemonics = new Character[] {YES_MNEMONIC, NO_MNEMONIC, null};
                createButtons(labels, mnemonics);
                // Set the focus and default commit button to the "Cancel" button.
                setDefaultButton(CANCEL_LABEL);
                setDefaultFocus(CANCEL_LABEL);
                break;
            case APPLY_OK_CANCEL:
                // Initialize the button property values.
                labels = new String[] {APPLY_LABEL, OK_LABEL, CANCEL_LABEL};
                mnemonics = new Character[] {APPLY_MNEMONIC, null, null};
                createButtons(labels, mnemonics);
                // Set the focus and default commit button to the "OK" button.
                setDefaultButton(OK_LABEL);
                setDefaultFocus(OK_LABEL);
                break;
            case NO_BUTTONS:
                m_ButtonPanel.setMinimumSize(new Dimension(0,0));
                m_ButtonPanel.setMaximumSize(new Dimension(0,0));
                break;
            default:
                Trace.println(79, Level.WARNING, "Option is not valid.");
                break;
        }
        // Add an ESC key watcher if in the JDialog and applicable.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
        getActionMap().put(CLOSE_ACTION,
            new AbstractAction()
            {
                public void actionPerformed(ActionEvent ae)
                {
                    close();
                }
            });
    }

	/**
	 * Detect commit actions if those buttons are pressed and invoke them. If
	 * the corresponding button exists, then it is assumed that there is a
	 * corresponding command and enabled state.
	 * @param ae the event to run.
	 */
	public void actionPerformed(final ActionEvent ae)
	{
		final String actionCommand = ae.getActionCommand();
		m_Response = actionCommand;

		// Handle the available commit actions.
		if (actionCommand == OK_LABEL || actionCommand == YES_LABEL)
		{
		    if(!m_IsOkCommitAllowed)
		    {
		        close();
		    }
		    else if(!isActionSetOnCommitButton(actionCommand))
		    {
		        m_CloseOnSuccess = true;
		        if(commit() && !m_RunCommitInBackground && isCloseOnSuccess())
	            {
                    close();
	            }
		    }
		}
		else if (actionCommand == APPLY_LABEL)
		{
		    //When apply is pushed and the commit is successful, disable the apply button and let the commit be handled.
		    m_CloseOnSuccess = false;
		    if (!isActionSetOnCommitButton(actionCommand))
		    {
		        executeApplyCommit();
		    }
		}
		// Handle closing actions.
		else if (actionCommand == CANCEL_LABEL || actionCommand == NO_LABEL ||
		    actionCommand == CLOSE_LABEL)
		{
			close();
		}
		// Handle help.
		else if (actionCommand == HELP_LABEL)
		{
			help();
		}
	}

	/**
	 * Adds an apply button to the button panel. When the button is selected,
	 * a commit is performed.
	 * @return the apply button object.
	 */
	public JButton addApplyButton()
	{
		return createButton(APPLY_LABEL, APPLY_MNEMONIC);
	}

	/**
     * Adds a custom button to the button panel. If the button's action command
     * is a supported action, this panel listens to it.
     * @param button the button to add.
     */
    public void addButton(JButton button)
    {
        m_ButtonPanel.add(button);
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

        if (isSupportedAction(button.getActionCommand()))
        {
            button.addActionListener(this);
            String command = button.getActionCommand();
            if (command == OK_LABEL || command == YES_LABEL || command == APPLY_LABEL)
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
	 * Adds a cancel button to the button panel. When the button is selected,
	 * the dialog is closed.
	 * @return the cancel button object.
	 */
	public JButton addCancelButton()
	{
		return addCloseButton(CANCEL_LABEL, null);
	}

	/**
	 * Adds a close button to the button panel. When the button is selected,
	 * the dialog is closed.
	 * @return the close button object.
	 */
	public JButton addCloseButton()
	{
		return addCloseButton(CLOSE_LABEL, DialogPanel.CLOSE_MNEMONIC);
	}

	/**
	 * Adds a close button to the button panel. When the button is selected,
	 * the dialog is closed.
	 * @param label the label of the close button.
	 * @param mnemonicChar the mnemonic to set from the button. This mnemonic
	 * can be <code>null</code>.
	 * @return the close button object.
	 */
	public JButton addCloseButton(final String label,
			final Character mnemonicChar)
	{
		final JButton button = new JButton(label);
		button.setActionCommand(CLOSE_LABEL);
		if (mnemonicChar != null)
		{
			button.setMnemonic(mnemonicChar.charValue());
		}
		addButton(button);
		return button;
	}

	/**
	 * Adds a dialog panel listener.
	 * @param dialogPanelListener the dialog panel listener to add.
	 */
	public synchronized void addDialogPanelListener(
			final DialogPanelListener dialogPanelListener)
	{
		if (m_DialogPanelListenerList == null)
		{
			m_DialogPanelListenerList = new ArrayList<DialogPanelListener>();
		}
		m_DialogPanelListenerList.add(dialogPanelListener);
	}

	/**
	 * Adds a help button to the button panel. When the button is selected,
	 * help is shown.
	 * @param helpBroker the help broker.
	 * @return the help button object.
	 */
	public JButton addHelpButton(final HelpBroker helpBroker)
	{
		setHelpBroker(helpBroker);
		return createButton(HELP_LABEL, HELP_MNEMONIC);
	}

	/**
	 * Adds a no button to the button panel. When the button is selected, the
	 * dialog is closed.
	 * @return the no button object.
	 */
	public JButton addNoButton()
	{
		return addCloseButton(NO_LABEL, NO_MNEMONIC);
	}

	/**
	 * Adds an OK button to the button panel. When the button is selected, a
	 * commit is performed.
	 * @return the OK button object.
	 */
	public JButton addOKButton()
	{
		return createButton(OK_LABEL, null);
	}

	/**
	 * Adds a yes button to the button panel. When the button is selected, a
	 * commit is performed.
	 * @return the yes button object.
	 */
	public JButton addYesButton()
	{
		return createButton(YES_LABEL, YES_MNEMONIC);
	}

	/**
	 * Closes the tab.
	 */
	public void close()
	{
		if (m_Dialog != null)
		{
			switch(m_Dialog.getDefaultCloseOperation())
			{
			case WindowConstants.DO_NOTHING_ON_CLOSE:
			    // Do nothing.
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
			    Trace.println(79, Level.WARNING, "The close operation is not valid for the DialogPanel, "
			        + getTitle() + ".");
			    break;
			}
		}
		else if(isVisible())
		{
			setVisible(false);
		}
		firePanelClosed(new DialogPanelEvent(this));
	}

	/**
	 * Creates a <code>JDialog</code> with the specified properties.
	 * @param parentWindow the parent of the dialog.
	 * @param isModal if the dialog should block the AWT thread.
	 * @return the created dialog.
	 */
	public JDialog createDialog(final Window parentWindow,
			final boolean isModal)
	{
		boolean wasAlreadyInitialized = m_IsInitialized;
		
		// Set the owner.
		setOwner(parentWindow);

		if (isModal)
		{
			m_Dialog = new ParentModalDialog(parentWindow);
			m_Dialog.setTitle(m_Title);
			m_Dialog.getContentPane().add(this);
		}
		// If the dialog is non-modal, the only parents available are Dialog
		// and Frame.
		else
		{
			if (parentWindow instanceof Frame)
			{
				m_Dialog = new JDialog((Frame)parentWindow, m_Title, false);
			}
			else if (parentWindow instanceof Dialog)
			{
				m_Dialog = new JDialog((Dialog)parentWindow, m_Title, false);
			}
			else
			{
				Trace.println(79, Level.WARNING, "Non-modal dialogs must be of type Frame or Dialog.");
				m_Dialog = new JDialog((Frame) null, m_Title, isModal);
				
				if(m_IconImage != null)
				{
				    m_Dialog.setIconImage(m_IconImage);
				}
			}

			// If a thematic panel is to be used, put everything inside of it so
			// that the user will not be missing data.
			ThemeManager.getThemeManager().useTheme(0);
			JPanel dialogThemePanel = ThemeManager.getDialogThemePanel();
			if (dialogThemePanel != null)
			{
				Container contentPane = m_Dialog.getContentPane();
				contentPane.add(dialogThemePanel, BorderLayout.NORTH);
				contentPane.add(this, BorderLayout.CENTER);
			}
			// If nothing else worked, just add this component to the frame.
			else
			{
				m_Dialog.getContentPane().add(this);
			}
		}
		
		m_Dialog.addWindowListener(new WindowAdapter()
        {
		    @Override
            public void windowClosing(final WindowEvent e)
            {
                m_Dialog.removeWindowListener(this);
                close();
            }
		});
		
		// Add the content panel and then pack the dialog. Also, set the size
		// so there is no slippage when the dialog appears/disappears.
		if(!m_IsInitialized)
		{
			m_IsInitialized  = true;
		    initialize();
		}
		
		adjustAllPreferredSizesForLineWrap(m_ContentPanel);
		
		if (SwingUtilities.isEventDispatchThread())
		{
			m_Dialog.pack();
		}
		else
		{
			Trace.println(79, Level.INFO, 
				"DialogPanel is not being created the swing thread. Use SwingUtilities.invokeLater()");
		}
		m_Dialog.setSize(m_Dialog.getPreferredSize().width + 2, m_Dialog.getPreferredSize().height + 2);
		m_Dialog.setLocationRelativeTo(parentWindow);
		m_Dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		
		// Add a function key watcher if in the JDialog and applicable.
		if (isSupportedAction(HELP_LABEL))
		{
			getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), HELP_LABEL);
			getActionMap().put(HELP_LABEL,
				new AbstractAction() {
					public void actionPerformed(final ActionEvent ae) {
										help();
					}
				});
		}

		// Initialize the dialog as the final step.
		if(!wasAlreadyInitialized)
		{
		    initializeForDialog();
		}

		return m_Dialog;
	}
	

	/**
	 * Sets the image icon used in the dialog title bar.
	 * @param image the icon image.
	 */
	public void setIcon(Image image)
    {
	    m_IconImage  = image;
    }
	
	/**
	 * Initializes this dialog panel without creating a dialog for it.
	 */
	public void createDialog()
    {
        boolean wasAlreadyInitialized = m_IsInitialized;
        // Initialize the panel once and adjust the line wrap sizes.
        if (!m_IsInitialized)
        {
            m_IsInitialized = true;
            initialize();
        }
        
        adjustAllPreferredSizesForLineWrap(m_ContentPanel);
        
        // Add a function key watcher if in the JDialog and applicable.
        if (isSupportedAction(HELP_LABEL))
        {
            getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false), HELP_LABEL);
            getActionMap().put(HELP_LABEL,
                new AbstractAction() {
                    @Override
                    public void actionPerformed(final ActionEvent ae) {
                                        help();
                    }
                });
        }

        // Initialize the dialog as the final step.
        if (!wasAlreadyInitialized)
        {
            initializeForDialog();
        }        

    }

	/**
	 * Gets the content panel.
	 * @return the content panel.
	 */
	public ContentPanel getContentPanel()
	{
		return m_ContentPanel;
	}

	/**
	 * Gets the embedded panel.
	 * @return <code>null</code>.
	 * @deprecated Use get parent window or set the embedded panel using
	 * setParentDialog
	 */
	@Deprecated
    public Object getEmbeddedPanel()
	{
		return null;
	}

	/**
	 * Gets the owner window.
	 * @return the owner window.
	 */
	public Window getOwner()
	{
		return m_Owner;
	}

	/**
	 * Gets the parent window that shows this dialog panel. If the dialog panel
	 * has been embedded via setParentDialog, the return type will represent
	 * that class instead of a true parent window.
	 * @return the parent window.
	 */
	public Window getParentWindow()
	{
		return m_Dialog;
	}

	/**
	 * Gets the title of this cardable panel.
	 * @return the title of the cardable panel.
	 */
	public String getTitle()
	{
		return m_Title;
	}

	/**
	 * Requests that the default focus be reset when the component is shown.
	 * @param hierarchyEvent the hierarchy that requests focus.
	 */
	public void hierarchyChanged(final HierarchyEvent hierarchyEvent)
	{
		// Set the focus only if the panel is shown.
		if ((hierarchyEvent.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
		{
			requestComponentInitialFocus();	
			setDefaultButton();
		}
	}

	/**
	 * Indicates whether or not this command should run in the background.
	 * @return true if the command should run in the backgorund.
	 * @deprecated The functionality that allowed a user to set this option is
	 * no longer supported.
	 */
	@Deprecated
	public boolean isRunCommitInBackground()
	{
		return m_RunCommitInBackground;
	}

	/**
	 * Indicates whether this panel is currently held by a dialog.
	 * @return true if the dialog is set.
	 */
	public boolean isPanelShowing()
	{
	    return (m_Dialog != null);
	}
		

	/**
	 * Does the commit operation without an "OK" action.
	 * @throws Exception if an error occurred.
	 */
	public void performCommitAction() throws Exception
	{
		// Nothing to do.
	}

	/**
	 * Removes a dialog panel listener.
	 * @param dialogPanelListener the dialog panel listener to remove.
	 */
	public synchronized void removeDialogPanelListener(
			final DialogPanelListener dialogPanelListener)
	{
		if (m_DialogPanelListenerList != null)
		{
			m_DialogPanelListenerList.remove(dialogPanelListener);
		}
	}

	/**
	 * Sets the button row alignment. The specified alignment value should be
	 * defined as one of the standard <code>LEFT</code>, <code>CENTER</code>,
	 * <code>RIGHT</code>, <code>LEADING</code> or <code>TRAILING</code>
	 * values within the <code>FlowLayout</code> object. By default this is
	 * <code>CENTER</code>.
	 * @param alignment the alignment of the button row.
	 */
	public void setButtonPanelAlignment(final int alignment)
	{
		((FlowLayout)(m_ButtonPanel.getLayout())).setAlignment(alignment);
	}

	/**
	 * Sets the name of the dialog. If the dialog has not been shown yet, then
	 * this doesn't do anything.
	 * @param cardName the name of the cardable panel.
	 */
	public void setCardName(final String cardName)
	{
		if (m_Dialog != null)
		{
			m_Dialog.setTitle(cardName);
		}
		else
		{
			Trace.println(79, Level.WARNING, "Card name cannot be set, because the DialogPanel has"
					+ " not been shown.");
		}
	}

	/**
	 * Changes the default button to the indicated button or resets the default
	 * button to the global default button set with this method. The passed
	 * button must be an existing button on the panel.
	 * @param actionCommand the action command of the button to change to the
	 * default button.
	 */
	public void setDefaultButton(String actionCommand)
	{
		m_GlobalDefaultButtonString = actionCommand;
		m_DefaultButton = null;
		setDefaultButton();
	}

	/**
     * Changes the default button to the indicated button. The passed button
     * must be an existing button on the panel.
     * @param defaultButton the default button to set on this panel.
     */
    public void setDefaultButton(JButton defaultButton)
    {
        m_DefaultButton = defaultButton;
        setDefaultButton();
    }
	
    /**
     * Gets the current default button. If none has been set, null is
     * returned.
     * @return the current default button.
     */
    public JButton getDefaultButton()
    {
        return m_DefaultButton;
    }
    
    
    /**
     * Removes the default button on the dialog. A value of null must be seen
     * for the default button to be removed.
     */
    public void removeDefaultButton()
    {
        m_DefaultButton = null;
        if(getRootPane() != null)
        {
            getRootPane().setDefaultButton(null);
            
        }
    }
	

	/**
	 * Controls whether or not the command should run in the background.
	 * @param runCommitInBackground true to run the command in the background.
	 * @deprecated This functionality is no longer supported.
	 */
	@Deprecated
	public void setRunCommitInBackground(final boolean runCommitInBackground)
	{
		m_RunCommitInBackground = runCommitInBackground;
	}

	/**
	 * Sets the title of this cardable panel. This method should only be used
	 * to set the title name that will be used to label it in the dialog panel.
	 * If the title needs to change after the dialog panel has been shown,
	 * use the method setCardName.
	 * @param title the title of the cardable panel.
	 */
	public final void setTitle(final String title)
	{
		m_Title = title;
	}

	/**
	 * Gets the dialog button response that closed this dialog, such as
	 * <code>OK</code>, <code>Cancel</code> or <code>Close</code>.
	 * @return the response.
	 */
	public String getResponse()
	{
		return m_Response;
	}

	/**
	 * Determines whether or not the dialog was closed using a commit button.
	 * This method is useful for cancelable operations in which the dialog is
	 * returned to the show method.
	 * @return a flag indicating whether or not the dialog panel has committed.
	 */
	public boolean didCommit()
	{
		return (m_Response == OK_LABEL) || (m_Response == YES_LABEL) ||
		    (m_Response == APPLY_LABEL);
	}

	/**
	 * Shows this dialog as the child of the parent dialog showing this
	 * <code>DialogPanel</code>. This method should be called only if the
	 * <code>DialogPanel</code> is valid and is currently showing.
	 * @param dialog the dialog to add as a child to this dialog panel.
	 * @param title this parameter is no longer used.
	 * @param useForFocus this parameter is no longer used.
	 * @deprecated All CardableDialogPanel.show methods have been deprecated.
	 * Use DialogPanel#createDialog(Window parent, boolean isModal)
	 */
	@Deprecated
	public void showChild(JDialog dialog, String title, boolean useForFocus)
	{
		m_CloseOnSuccess = false;
		if (m_Dialog != null)
		{
			showChildDialog(dialog);
		}
		else
		{
			Trace.println(79, Level.WARNING, "Cannot show a child DialogPanel when this DialogPanel"
					+ " is not yet shown.");
		}
	}

	/**
	 * Shows this dialog as the child of the parent dialog showing this
	 * <code>DialogPanel</code>. This method should be called only if the
	 * <code>DialogPanel</code> is valid and is currently showing.
	 * @param dialogPanel the dialog panel to add as a child to this dialog
	 * panel.
	 * @param useForFocus this parameter is no longer used.
	 * @deprecated All CardableDialogPanel.show methods have been deprecated.
	 * Use DialogPanel#createDialog(Window parent, boolean isModal)
	 */
	@Deprecated
    public void showChild(DialogPanel dialogPanel, final boolean useForFocus)
	{
		m_CloseOnSuccess = false;
		if (m_Dialog != null)
		{
			final JDialog dialog = dialogPanel.createDialog(m_Dialog,
				m_Dialog instanceof ParentModalDialog);
			showChildDialog(dialog);
		}
		else
		{
			Trace.println(79, Level.WARNING, "Cannot show a child DialogPanel when this DialogPanel"
					+ " is not yet shown.");
		}
	}

	/**
	 * Creates the dialog and makes it visible.
	 * @param owner the window to own the dialog.
	 * @param isModal specifies whether or not the dialog should be modal.
	 * @return a JDialog that has been shown.
	 */
	public JDialog showDialog(final Window owner, final boolean isModal)
	{
		final JDialog dialog = createDialog(owner, isModal);
		dialog.setVisible(true);
		return dialog;
	}

	/**
	 * Shows the panel in a dialog defined by <code>DialogPanel</code>.
	 * @param owner the owner of the dialog.
	 * @param helpBroker the help broker.
	 * @param embeddedPanel the portion of the dialogPanel to embed within this
	 * <code>DialogPanel</code>.
	 * @deprecated This function is considered to be unsupported.
	 */
	@Deprecated
    public void showEmbedded(final Window owner,
	        final EmbeddedPanel embeddedPanel, final HelpBroker helpBroker)
	{
		setHelpBroker(helpBroker);
		showEmbedded(owner, embeddedPanel);
	}

	/**
	 * Shows the panel in a dialog defined by <code>DialogPanel</code>.
	 * @param owner the owner of the dialog.
	 * @param embeddedPanel the portion of the dialogPanel to embed within this
	 * <code>DialogPanel</code>.
	 * @deprecated This function is considered to be unsupported. Use
	 * DialogPanel#showDialog(Window parent, boolean isModal) or
	 * DialogPanel#createDialog(Window parent, boolean isModal)
	 */
	@Deprecated
    public void showEmbedded(final Window owner,
			final EmbeddedPanel embeddedPanel)
	{
		Trace.println(79, Level.WARNING,"DialogPanel#showEmbedded(Window, EmbeddedPanel) should "
				+ "no longer be used.  Please replace with DialogPanel#showDialog(Window, boolean).");
		showDialog(owner, true);
	}

	/**
	 * Sets up this dialog to be able to withstand long running tasks and
	 * UI interaction.
	 * @param runCommitInBackground true if the commit should run in the
	 * background.
	 * @param useBusyWindow true to use a busy window for these background
	 * operations.
	 * @deprecated The use of a busy window has been deprecated with the said
	 * functionality. The runCommitInBackground flag is now determined in the
	 * construction of the DialogPanel.
	 */
	@Deprecated
	public final void useBackgroundCommitAction(
			final boolean runCommitInBackground, final boolean useBusyWindow)
	{
		m_RunCommitInBackground    = runCommitInBackground;
		m_UseBusyWindow            = useBusyWindow;
	}

	/**
	 * Indicates a change in the valid state. The commit buttons are enabled
	 * or disabled accordingly.
	 * @param isValid a flag indicating whether or not the available state is
	 * valid for commit.
	 */
	public void validityChanged(final boolean isValid)
	{
	    for (JButton button : m_CommitButtons)
        {
            button.setEnabled(isValid);
        }
	    //Reset the okCommitStatus when a new validity is issued.
	    m_IsOkCommitAllowed = true;
	}

    /**
     * Handles the state and error changes of the background commit task.
     * @param evt the property change event that has occurred
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        Object source               = evt.getSource();
        String propertyName         = evt.getPropertyName();
        Object newValue             = evt.getNewValue();
        
        // The task state has been updated.
        if (source instanceof AbstractTask)
        {
            // The task is done; report success if no error occurred.
            if (propertyName == "state" && 
                    newValue == Task.State.DONE)
            {
                if(!((AbstractTask)source).hasErrorOccurred())
                {
                    success();
                }
                else
                {
                    Trace.println(79, Level.WARNING, "Task finished with error situation");
                }
            }
            
            // An error has been received by the thread handler, and needs to be
            // sent to the user interface for display.
            else if (propertyName == "error" && 
                newValue instanceof Exception)
            {
                if (newValue instanceof AbstractOperationException)
                {
                    AbstractOperationException exception = 
                        (AbstractOperationException) newValue;
                    
                    if (exception.getSymbolReturnCodeValue() 
                        == 30) 
                    {
                        passwordCancel();
                    } 
                    else
                    {
                        displayError(exception);
                        handleException(exception);
                    }
                }
                else
                {
                    displayError((Exception) newValue);
                    handleException((Exception) newValue);
                }
            }
            if(m_CommitAction != null && m_CommitAction instanceof TaskAction)
            {
                ((TaskAction)m_CommitAction).getTask().reset();
            }
        }
    }
    
	/**
	 * Sets the content panel to display in this tab.
	 * @param contentPanel the content panel to display.
	 */
	public final void setContentPanel(final ContentPanel contentPanel)
	{
		// Start a sequential group for the content panel, a potentially
	    // flexible space (the gap), and then the button panel.
		GroupLayout.SequentialGroup verticalGroup = m_GroupLayout.createSequentialGroup();

		// If there is already a content panel set, detach and hide it.
		if (m_ContentPanel != null)
		{
			m_ContentPanel.removePanelChangeListener(this);
			m_ContentPanel.setVisible(false);
		}
		
		// Add the content panel to this dialog.
		m_ContentPanel = contentPanel;
		m_ContentPanel.addPanelChangeListener(this);
		m_ContentPanel.addHierarchyListener(this);

		// Update the state of the help button.
		updateHelpButton();

		// The maximum height of the content panel depends on whether it has
		// set a maximum size.
		int contentPanelSizing = m_ContentPanel.isMaximumSizeSet() ? GroupLayout.DEFAULT_SIZE : GroupLayout.PREFERRED_SIZE;
		
		// Add the contents of the display and button options in the GroupLayout
		// container.
		verticalGroup.addComponent(m_ContentPanel, 0, GroupLayout.DEFAULT_SIZE, contentPanelSizing);
		if (m_ContentPanel.isMaximumSizeSet())
		{
			verticalGroup.addGap(18);
		}
		else
		{
			verticalGroup.addGap(18, 18, Short.MAX_VALUE);
		}
		verticalGroup.addComponent(m_ButtonPanel, GroupLayout.PREFERRED_SIZE,
			GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
		
		m_GroupLayout.setHorizontalGroup(m_GroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(m_GroupLayout.createSequentialGroup()
		        .addGroup(m_GroupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
		        .addComponent(m_ContentPanel, 0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE)
		        .addComponent(m_ButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));
		
		m_GroupLayout.setVerticalGroup(m_GroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(verticalGroup));
		
		m_GroupLayout.setLayoutStyle(new DialogLayoutStyle());
		setLayout(m_GroupLayout);		
	}	

	/**
	 * Requests that the parent dialog close.
	 */
	public void requestClose()
	{
		close();
	}

	/**
	 * Requests that the default button be set.
	 * @param button the button to set as default.
	 */
	public void requestSetDefaultButton(final JButton button)
	{
		if (button == null)
		{
			removeDefaultButton();
		}
		else
		{
			setDefaultButton(button);
		}
	}
	
	/**
	 * Resets the default button for the dialog.
	 */
	public void requestResetDefaultButton()
	{
	    resetDefaultButton();
	}

	/**
     * Sets the action that should be used to execute the commit. The action
     * is set on the commit buttons, keeping their own label, mnemonic and
     * action command where the action does not define one.
     * @param commitAction the action used to perform the commit operation
     */
    public void setCommitTaskAction(TaskAction commitAction)
    {
        m_CommitAction = commitAction;
        addCommitActionToButtons(commitAction);
    }

	/**
	 * This method acts as an access tool that allows subclasses of the
	 * DialogPanel to intercept the initial focus request.
	 */
    protected void requestComponentInitialFocus()
	{
		// If there is no content panel focus, then focus on the available focus
		// component.
		
		if (m_ContentPanel == null || m_ContentPanel.getFocusedComponent() == null)
		{
			if (m_FocusComponent != null && m_FocusComponent.isEnabled())
			{
				m_FocusComponent.requestFocus();
			}
		}
	}

	/**
	 * Sets the default button focus. The content panel should override this if
	 * needed.
	 * @param actionCommand determines which button to set focus on.
	 */
	protected void setDefaultFocus(final String actionCommand)
	{
		// Iterate through the buttons on the button panel to grab the matching
		// button.
		final Component components[] = m_ButtonPanel.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			if (components[i] instanceof JButton &&
					((JButton)components[i]).getActionCommand() == actionCommand)
			{
				// Set the component to focus into the button given.
				m_FocusComponent = components[i];
				break;
			}
		}
	}

	/**
	 * Commits changes made to this <code>DialogPanel</code> by updating the
	 * content panel model and then running performCommitAction, either in a
	 * background task or in the foreground.
	 * @return a flag indicating whether or not the model was successfully
	 * updated.
	 */
	protected boolean commit()
	{
		// First, update all of the contained panel models.
    	boolean isContentObjectCommitSuccessful = getContentPanel().updateModel(true);

    	if (isContentObjectCommitSuccessful)
    	{
    	// If the command should be run in the background, run it in a
    	// background busy task.
    	if (m_RunCommitInBackground)
    	{
    		TaskFactory.createBackgroundBusyTask(
    				new GenericCommitTask(), getParentWindow()).run();
    	}
    	// The command must be run in the foreground.
    	else
    	{
    		// The commit action failed...we need to close up this transaction
    		// and prompt the user with a foreground error.
    		try
    		{
    			performCommitAction();
    		}
    		catch (final Exception e)
    		{
    			// At this point, it is up to the
    			// handling code in displayError to
    			// set the displayErrorHandled value.
    			m_DisplayErrorHandled = true;
    			displayError(e);
    			if (!m_DisplayErrorHandled)
    			{
    				Trace.println(79, Level.WARNING, e.getMessage());
    			}
    			
    			isContentObjectCommitSuccessful = false;
    		}
    		}
    	}
    	
		return isContentObjectCommitSuccessful;
	}

	/**
	 * Creates a button with the specified label and mnemonic.
	 * @param label the label of the button.
	 * @param mnemonic the mnemonic of the button.
	 * @return a <code>JButton</code> that is constructed.
	 */
	protected JButton createButton(final String label,
			final Character mnemonic)
	{
		final JButton button = new JButton(label);
		if (mnemonic != null)
		{
			button.setMnemonic(mnemonic.charValue());
		}
		addButton(button);
		return button;
	}

	/**
	 * This method is necessary to accommodate the subclass usage of
	 * displayError. In the case of this class, a flag is set indicating an
	 * internal display handle of the error (if one occurs), but if it is not
	 * handled, then a default error will be sent to the Trace to notify that
	 * it is not being controlled.
	 * @param e the exception to handle.
	 */
	@Deprecated
    protected void displayError(final Exception e)
	{
		m_DisplayErrorHandled = false;
	}

	/**
	 * Gets the component that is the current focus target.
	 * @return the focus component.
	 */
	protected Component getFocusComponent()
	{
		return m_FocusComponent;
	}

	/**
	 * Gets the help broker.
	 * @return the help broker.
	 */
	protected HelpBroker getHelpBroker()
	{
		return m_HelpBroker;
	}

	/**
	 * Handles the specified exception.
	 * @param e an exception.
	 * @deprecated Asynchronous error handling has been moved to use a property
	 * change event instead of explicit invocation
	 */
	@Deprecated
    protected void handleException(Exception e)
	{
		// Do nothing.
	}

	/**
	 * Shows help by displaying the help broker and help ID set on the content
	 * panel.
	 */
	protected void help()
	{
		final String helpID = getContentPanel().getHelpString();
		if (helpID != null && m_HelpBroker != null)
		{
			m_HelpBroker.setCurrentID(helpID);
			m_HelpBroker.setDisplayed(true);
		}
	}

	/**
	 * Initialize this dialog panel and its associated content panel. The method
	 * should only be called once.
	 */
	protected void initialize()
	{
		validityChanged(getContentPanel().isReadyToUpdateModel());
	}

	/**
	 * Initialize this dialog panel if it was constructed as a single dialog.
	 */
	protected void initializeForDialog()
	{
		// Default implementation does nothing.
	}

	/**
	 * Gets the flag indicating if the dialog should be closed on a successful
	 * transaction.
	 * @return <code>true</code> if the dialog should be closed.
	 */
	protected boolean isCloseOnSuccess()
	{
		return m_CloseOnSuccess;
	}

	/**
	 * Detects whether or not the dialog panel is embedded. Always false.
	 * @return a flag indicating if the dialog is embedded.
	 * @deprecated This method is not used by the DialogPanel.
	 */
	@Deprecated()
	protected final boolean isEmbedded()
	{
		return false;
	}

	/**
	 * Gets whether or not the action command is supported.
	 * @param actionCommand the action command to support.
	 * @return <code>true</code> if this command is supported.
	 */
	protected boolean isSupportedAction(final String actionCommand)
	{
		return actionCommand == OK_LABEL || actionCommand == CANCEL_LABEL ||
				actionCommand == CLOSE_LABEL || actionCommand == NO_LABEL ||
				actionCommand == YES_LABEL || actionCommand == APPLY_LABEL ||
                actionCommand == HELP_LABEL;
	}

	/**
	 * Gets the use of a busy window.
	 * @return <code>true</code> if a busy window should be used.
	 * @deprecated The use of a busy window has been deprecated with the said
	 * functionality. 
	 */
	@Deprecated
	protected boolean isUseBusyWindow()
	{
		return m_UseBusyWindow;
	}

	/**
	 * If the user cancels the password dialog, this method is called. To be
	 * overriden in subclasses, does nothing here.
	 * @deprecated Asynchronous error handling has been moved to use a property
	 * change event instead of explicit invocation
	 */
	@Deprecated
    protected void passwordCancel()
	{
	    // Does nothing in the superclass.
	}

	/**
	 * Removes all JButtons (not JCheckBoxes or other type) in the ButtonPanel
	 * and removes the listener.  This frees the custom buttons that need to be
	 * removed.
	 */
	protected void removeAllButtons()
	{
	    // Iterate backwards so that removing a button does not skip the next one.
	    for (int i = m_ButtonPanel.getComponentCount() - 1; i >= 0; i--)
	    {
	        Component c = m_ButtonPanel.getComponent(i);
	        if(c instanceof JButton)
	        {
	            m_ButtonPanel.remove(i);
	            removeButtonAction((JButton) c);
	        }
	    }
	    m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
	}
    /**
     * Removes a button from the button panel.  If this button has a listener
     * already, it is removed.  This will not remove special buttons like 
     * JCheckBoxes (which is not a JButton subclass).
     * @param button the button to remove.
     */
    protected void removeButton(JButton button)
    {
        m_ButtonPanel.remove(button);
        m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
        m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

        removeButtonAction(button);
    }

	/**
	 * Sets the flag indicating if the dialog should be closed on a successful
	 * transaction.
	 * @param closeOnSuccess the value to set.
	 */
	protected void setCloseOnSuccess(final boolean closeOnSuccess)
	{
		m_CloseOnSuccess = closeOnSuccess;
	}

	/**
	 * Sets the content panel when overloading this constructor.
	 * @param contentPanel the content panel to set.
	 * @param runSetContentPanel this parameter is no longer used.
	 * @deprecated This method should no longer be used.
	 * Use replacement method setContentPanel(ContentPanel).
	 */
	@Deprecated
	protected final void setContentPanel(
			final ContentPanel contentPanel, final boolean runSetContentPanel)
	{
		setContentPanel(contentPanel);
	}

	/**
	 * Sets the component that takes focus when the dialog is opened.
	 * @param focusComponent the focus component to set.
	 */
	protected void setFocusComponent(final Component focusComponent)
	{
		m_FocusComponent = focusComponent;
	}

	/**
	 * Sets the help broker.
	 * @param helpBroker the help broker to set.
	 */
	protected void setHelpBroker(final HelpBroker helpBroker)
	{
		m_HelpBroker = helpBroker;
		updateHelpButton();
	}

	/**
	 * Sets the owner property.
	 * @param owner the owner of the dialog.
	 */
	protected void setOwner(final Window owner)
	{
		m_Owner = owner;
	}

	/**
	 * Sets the use of a busy window.
	 * @param useBusyWindow the value to set.
	 * @deprecated The use of a busy window has been deprecated with the said
	 * functionality.
	 */
	@Deprecated
	protected void setUseBusyWindow(final boolean useBusyWindow)
	{
		m_UseBusyWindow = useBusyWindow;
	}

	/**
	 * Shows this dialog as the child of the parent dialog showing this
	 * <code>DialogPanel</code>. This method should be called only if the
	 * <code>DialogPanel</code> is valid and is currently showing.
	 * @param dialog the dialog to add as a child to this dialog panel.
	 * @deprecated All CardableDialogPanel.show methods have been deprecated.
	 * Use DialogPanel#createDialog(Window parent, boolean isModal)
	 */
	@Deprecated
    protected void showChildDialog(final JDialog dialog)
	{
	    // Refresh the screen.
	    ScreenReaderSupport.readContainer(dialog, false);
	    
		// Show the created dialog.
		dialog.setVisible(true);
	}

	/**
	 * Internally handles action when the task is successful. By default, this
	 * calls close.
	 */
	protected void success()
	{
		if (isCloseOnSuccess())
		{
			close();
		}
	}

	/**
	 * Based on the help broker and the help string of the content panel,
	 * this updates the state of the help button.
	 */
	protected void updateHelpButton()
	{
		if (m_HelpButton != null)
		{
		    //Hide the help button if the broker is null.
		    //Else make it visible and only enable it if the content panel has a help string. 
		    if(m_HelpBroker == null)
		    {
		        m_HelpButton.setVisible(false);
		    }
		    else
		    {
		        m_HelpButton.setVisible(true);
		        
		        if(getContentPanel() != null && getContentPanel().getHelpString() != null)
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
	 * Sets the help ID to the
	 * <code>HelpID</code>. This implementation does nothing.
	 * @param helpID the specific helpID that the dialog was set to. Can be null.
	 * @deprecated Help is set through the content panel. There is no reason
	 * to enable help at this level.
	 */
    @Deprecated
	protected void setHelpID(String helpID)
	{
	} 
	
	/**
	 * Method to return the value of doneButton's enable status.
	 * @return true if "Ok" button is enabled.
	 */
	protected boolean getIsOkCommitAllowed()
	{
	    return m_IsOkCommitAllowed;
	}
	
	/**
     * Executes the apply button commit operation by firing the
     * commit task. This also ensures the status of OK commit button
     * is properly reflected in the dialog panel.
	 */
	protected void executeApplyCommit()
	{
	    //Execute the commit task.
	    if(commit())
	    {
	        // Disallow the OK commit, and disable the apply button.
	        m_IsOkCommitAllowed = false;
	        for(JButton button: m_CommitButtons)
	        {
	            if(button.getActionCommand() == APPLY_LABEL)
	            {
	                button.setEnabled(false);
	            }
	        }
	    }
	}
	
	
	/**
	 * Sets up a dialog panel to run from an embedded dialog instead of a dialog
	 * created by this DialogPanel.  Closing the window still calls close
	 * to notify the listeners.
	 * @param dialog the dialog this panel is embedded into.
	 */
	protected void setParentDialog(final JDialog dialog)
	{	    
	    m_Dialog = dialog;
        m_Dialog.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(final WindowEvent e)
            {
                m_Dialog.removeWindowListener(this);
                close();
            }
        });
	}
	
	private void addCommitActionToButtons(Action a)
	{
	    String actionName = (String)a.getValue(Action.NAME);
        Integer mnemonicKey = (Integer)a.getValue(Action.MNEMONIC_KEY);
        String actionCommandKey = (String)a.getValue(Action.ACTION_COMMAND_KEY);
        for(JButton button: m_CommitButtons)
        {
            String actionName2 = actionName != null ? actionName :button.getText();
            int mnemonicKey2 = mnemonicKey != null ? mnemonicKey.intValue() :button.getMnemonic();
            String actionCommandKey2 = actionCommandKey != null ? actionCommandKey :button.getActionCommand();
            button.setAction(a);
            button.setText(actionName2);
            button.setMnemonic(mnemonicKey2);
            button.setActionCommand(actionCommandKey2);
        }
	}
	
	private void setDefaultButton()
	{
	    if(m_DefaultButton == null)
	    {
	        resetDefaultButton();
	    }
	    else if(getRootPane() != null)
        {
            getRootPane().setDefaultButton(m_DefaultButton);
        }
	}
	
	/**
     * Resets the default button for the dialog, using the value stored from the last
     * setDefaultButton call as the global reference string.
     */
	private void resetDefaultButton()
    {
        final Component components[] = m_ButtonPanel.getComponents();
        m_DefaultButton = null;
        
        if(m_GlobalDefaultButtonString != null || m_GlobalDefaultButtonString != "")
        {
        // Iterate through the buttons on the button panel to grab the matching
        // button.
	        for (int i = 0; i < components.length; i++)
	        {
	            if (components[i] instanceof JButton &&
	                    ((JButton)components[i]).getActionCommand() == m_GlobalDefaultButtonString)
	            {
	                m_DefaultButton = (JButton)components[i];
	                break;
	            }
	        }
        }
        if(getRootPane() != null)
        {
            getRootPane().setDefaultButton(m_DefaultButton);
        }
    }
	/**
	 * Goes through a component and all if its children and if the component is an html JLabel
	 * or a JTextArea rows/preferred size values are calculated to be able to display all the
	 * text.  Must be called while on the event dispatcher thread.
	 * @param jc the component to calculate preferred size for.
	 */
	private void adjustAllPreferredSizesForLineWrap(JComponent jc)
	{
        // If the preferred size is set, it must be maintained. However, we
        // still need to visit its children.
        if(jc.isPreferredSizeSet() == false)
        {
            // This label is a candidate for size adjusting.  The text will wrap, so
            // properly size the JLabels for any wrapped text.
            if (jc instanceof JLabel && jc.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey) != null)
            {
                adjustPreferredSizeForLineWrap(jc);  
            }
            // Otherwise only wrapping text areas without rows are adjusted.
            else if (jc instanceof JTextArea && ((JTextArea)jc).getLineWrap() && 
                    ((JTextArea)jc).getRows() <= 0)
            {
               // If the columns are set, apply the values from the custom
               // row calculation.
                if (((JTextArea)jc).getColumns() > 0)
                {
                    adjustRowsForLineWrap((JTextArea)jc);
                }
                else
                {
                    adjustPreferredSizeForLineWrap(jc);
                }
            }
        } 
        
        for(int i = jc.getComponentCount() - 1; i>=0; i--)
        {
            Component c = jc.getComponent(i);
            if (c instanceof JComponent)
            {
                adjustAllPreferredSizesForLineWrap((JComponent)c);
            }
        }
	}
	
	
	/**
     * Calculates the approximate number of rows needed to support a particular 
     * piece of text based on the number of columns set on the component.   
	 * @param textArea the text area whose rows will be set based on the current text and columns.
     */
    private void adjustRowsForLineWrap(JTextArea textArea)
    {
        FontMetrics fontMetrics = textArea.getFontMetrics(textArea.getFont());
        
        // Only adjust if the preferred height is not larger than a single
        // line of text.
        if (textArea.getPreferredSize().height <= fontMetrics.getHeight())
        {
            // Get the width of the panel given this new text.
            Insets insets = textArea.getInsets();
            int width = textArea.getPreferredSize().width - (insets.left + insets.right);
            int numberOfTextRows = 
                (fontMetrics.stringWidth(textArea.getText()) + width - 1) / width;

            // Set enough rows to display all the text.
            textArea.setRows(numberOfTextRows);
        }
    }
    /**
     * Calculates the approximate preferred class size of a JLabel or a JTextArea.
     * This is necessary because to reliably line wrap with the current JLabel and
     * JTextArea classes, the Object size must be increased. Must be called while on the
     * event dispatcher thread
     * @param object the label or text area to resize.
     */
    private void adjustPreferredSizeForLineWrap(JComponent object)
    {
        int preferredStringHeight = 0;
        int preferredStringWidth = 0;
        int iconWidth = 0;
        int iconHeight = 0;
        FontMetrics fontMetrics = object.getFontMetrics(object.getFont());
        
        // Set a new preferred height.
        if (object instanceof JLabel)
        {
            // Threshold x value to get a maximum y value for which to obtain the
            // region y-coordinate bounds.
            int thresholdX = 350;
            View jlabelHTMLView = (View)((JLabel)object).getClientProperty(
                javax.swing.plaf.basic.BasicHTML.propertyKey);

            // Get the HTML view if HTML exists.
            if (jlabelHTMLView != null)
            {
                // Model the view.
                try
                {
                    // Get the model to view coordinates.
                    Shape modelShape = new Rectangle(thresholdX,
                        MODEL_TO_VIEW_HEIGHT);
                    int textLengthPosition = // End-of-model position.
                        jlabelHTMLView.getDocument().getLength() - 1;
                    Shape viewShape = jlabelHTMLView.modelToView(
                        // Threshold x and large value for forward bias.
                        textLengthPosition, modelShape, Position.Bias.Forward);
                        // The preferred height is the last line of string
                        // offset, because it is likely that the pixel area
                        // wouldn't capture the full height.
                        preferredStringHeight = ((Rectangle)viewShape).y +
                            fontMetrics.getHeight();
                        Icon icon = ((JLabel)object).getIcon();
                        if (icon != null)
                        {
                            iconWidth = icon.getIconWidth() +
                                ((JLabel)object).getIconTextGap();
                            iconHeight = icon.getIconHeight();
                        }
                }
                catch (BadLocationException e)
                {
                    Trace.println(79, Level.WARNING,
                        "DialogPanel#adjustPreferredSizeForLineWrap - Model " +
                        "to view height calculation failed for JLabel: " +
                        object.toString() + ".");
                    return;
                }
            }
            else
            {
                Trace.println(79, Level.WARNING, "DialogPanel#" +
                    "adjustPreferredSizeForLineWrap - Cannot adjust " +
                    "preferred sizes for JLabel without HTML, " +
                    object.toString() + ".");
                return;
            }
        }
        else if (object instanceof JTextArea)
        {
            // Ensure that the current preferred class dimensions are
            // not already padded.
            if (object.getPreferredSize().height >
                fontMetrics.getHeight())
            {
                return;
            }
            final int panelWidth = 350;

            // Text area.
            preferredStringHeight = fontMetrics.getHeight() +
                fontMetrics.getHeight() * ((fontMetrics.stringWidth(
                ((JTextArea)object).getText()) + panelWidth - 1) /
                panelWidth);
        }
        else
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, Level.WARNING, "DialogPanel#" +
                    "adjustPreferredSizeForLineWrap - Cannot adjust " +
                    "preferred sizes for component, " + object.toString() +
                    ".");
            }
            return;
        }

        // Add the left and right insets and the icon to the 350 pixel view
        // width.
        Insets panelInsets = object.getInsets();
        preferredStringWidth = 350 +
            panelInsets.left + panelInsets.right + iconWidth;

        // Set HTML preferred size using the new height.
        object.setPreferredSize(new Dimension(preferredStringWidth,
            Math.max(preferredStringHeight, iconHeight)));
    }
    
	/**
	 * Creates a set of buttons and sets them into the panel.
	 * @param labels an array of <code>String</code> labels that match button
	 * actions.
	 * @param mnemonics an array of <code>Character</code>s that are the
	 * mnemonics for the button. Specify this argument as <code>null</code>
	 * if these mnemonics do not need to be applied.
	 */
	private void createButtons(final String[] labels,
			final Character[] mnemonics)
	{
		if (mnemonics != null && labels.length != mnemonics.length)
		{
			Trace.println(79, Level.WARNING, "The labels and mnemonics arrays must be the same length");
		}

		// Iterate through the labels.
		for (int i = 0; i < labels.length; i++)
		{
			createButton(labels[i], mnemonics != null && i < mnemonics.length ? mnemonics[i] :
				null);
		}
	}

	/**
	 * Fires a panelClosed DialogPanelEvent.
	 * @param dialogPanelEvent the dialog panel event to fire.
	 */
	private synchronized void firePanelClosed(
			final DialogPanelEvent dialogPanelEvent)
	{
		if (m_DialogPanelListenerList == null)
		{
			return;
		}
		for (int i = 0; i < m_DialogPanelListenerList.size(); i++)
		{
			m_DialogPanelListenerList.get(i).panelClosed(dialogPanelEvent);
		}
	}

	/**
	 * Removes the button action 
	 * @param button the button in which the action listener will be removed from
	 */
	private void removeButtonAction(JButton button)
	{
	    if (isSupportedAction(button.getActionCommand()))
	    {
	        if(m_HelpButton == button) 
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
	
	/**
	 * Gets whether or not an action has been set on a commit button with the
	 * given action command. If so, that action becomes the commit action.
	 * @param actionCommand the action command being set on the commit button.
	 * @return true if an action was set on the commit button.
	 */
	private boolean isActionSetOnCommitButton(String actionCommand)
	{
	    for(JButton button: m_CommitButtons)
        {
            if(button.getActionCommand().equals(actionCommand))
            {
                Action commitAction = button.getAction();
                if(commitAction != null)
                {
                    m_CommitAction = commitAction;
                    return true;
                }
            }
            
        }
	    return false;
	}
	
	/**
	 * Creates a new ButtonOption for the specified ButtonOption constant.
	 * @param buttonOption the constant from DialogPanel to convert
	 * @return the buttonOption for the constant. If the constant is invalid,
	 * returns ButtonOption#NO_BUTTONS.
	 */
	protected static ButtonOption getButtonOption(int buttonOption)
	{
		switch(buttonOption)
		{
		    case APPLY_OK_CANCEL_OPTION: 
		        return ButtonOption.APPLY_OK_CANCEL;
		    case OK_CANCEL_OPTION:
		        return ButtonOption.OK_CANCEL;
		    case OK_OPTION:
                return ButtonOption.OK;
		    case YES_NO_OPTION:
		        return ButtonOption.YES_NO;
		    case CLOSE_OPTION:
			    return ButtonOption.CLOSE;
		    case YES_NO_CANCEL_OPTION:
                return ButtonOption.YES_NO_CANCEL;
            // Invalid constants are treated like NO_BUTTONS_OPTION.
		    default:
		    case NO_BUTTONS_OPTION:
		        return ButtonOption.NO_BUTTONS;			    
		}
	}

	/**
	 * Extends a sequential group layout with a designated gaps length added
	 * into the vertical layouts.
	 */
	private class DialogLayoutStyle extends LayoutStyle
	{
	    /**
         * Gets the preferred gap.
         * @param component1 the component to also involve in the preferred gap.
         * @param component2 the component to involve in this preferred gap.
         * @param componentPlacement the type of component placement to use.
         * @param position the position of the object.
         * @param parent the preferred parent.
         * @return the preferred gap.
         */
	    public int getPreferredGap(JComponent component1, JComponent component2,
                ComponentPlacement componentPlacement, int position, Container parent)
	    {
	        JComponent componentEvaluatedForFlexibleSpace = null;
	        
	        // If the DialogPanel's button panel is present, use the other component to
	        // calculate flexible space.
	        if (component1 == m_ButtonPanel)
            {
	            componentEvaluatedForFlexibleSpace = component2;
            }
	        else if (component2 == m_ButtonPanel)
	        {
	            componentEvaluatedForFlexibleSpace = component1;
	        }
	        // Otherwise, apply the preferred gap values for its connected components.
	        else
	        {
	            switch(componentPlacement)
                {
                    case RELATED:
                        return 6;
                    default:
                        return calculateUnrelatedComponentsGap(position);
                }
	        }
	        
	        // Align the buttons based on the available area.
	        int heightOfComponentEvaluatedForFlexibleSpace = 
	            componentEvaluatedForFlexibleSpace.getSize().height;
            if (heightOfComponentEvaluatedForFlexibleSpace <=
                componentEvaluatedForFlexibleSpace.getMaximumSize().height)
            {
                return 18;
            }
            else
            {
                return Short.MAX_VALUE;
            }
	    }
	    
	    /**
         * Gets the container gap.
         * @param component the component to involve.
         * @param direction an integer for the direction to check.
         * @param container the container holding the preferred gap.
         * @return the container gap.
         */
	    public int getContainerGap(JComponent component, int direction, Container container)
	    {
            return calculateContainerGap(direction);
	    }
	    
	    /**
	     * Gets the numerical value of the container gap that the direction suggests.
	     * @param direction the specific side that needs to calculate the gap.
	     * @return the gap corresponding to the side given.
	     */
	    private int calculateContainerGap(int direction)
	    {
	        switch (direction)
	        {
    	        case 1:
    	            return DialogPanel.MARGIN_PADDING + 10;
    	        case 3:
    	        	return DialogPanel.MARGIN_PADDING + 10;
    	        case 5:
    	            return DialogPanel.MARGIN_PADDING + 10;
    	        default:
    	        	return DialogPanel.MARGIN_PADDING + 10;
	        }
	    }
	    
	    /**
         * Gets the numerical value of the unrelated components gap that the direction suggests.
         * @param direction the direction to check for gap.
	     * @return the gap corresponding to the distance between unrelated components.
         */
        private int calculateUnrelatedComponentsGap(int direction)
        {
            switch (direction)
            {
                case 1: // North.
                    return DialogPanel.MARGIN_PADDING + 10;
                case 3: // East.
                	return DialogPanel.MARGIN_PADDING + 10;
                case 5: // South.
                    return DialogPanel.MARGIN_PADDING + 10;
                default: // West.
                	return DialogPanel.MARGIN_PADDING + 10;
            }
        }
	}

	/**
	 * Defines a generic task that runs the commit action in the background.
	 */
	private class GenericCommitTask extends AbstractTask
	{
	    /**
         * The constructor that initializes this object.
         */
	    protected GenericCommitTask()
	    {
	        // Invoke the AbstractTask constructor.
	        super(false, false);
	        addPropertyChangeListener(DialogPanel.this);
	    }

        /**
         * Does the set task by running the commit action of this panel.
         * @param snapshotSynchronous flag passed by the task framework.
         * @param isDiscoveryTask flag passed by the task framework.
         * @return the object resulting from this task.
         * @throws Exception if an error occurred while running the
         * transaction.
         * @see AbstractTask#doTask
         */
        @Override
        protected Void doTask(boolean snapshotSynchronous, boolean isDiscoveryTask)
               throws Exception
        {
            // Do the original content panel-defined command.
            performCommitAction();
            return null;
        }
	}
}
