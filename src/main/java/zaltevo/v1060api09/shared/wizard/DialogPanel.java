package zaltevo.v1060api09.shared.wizard;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.FrameworkDialogPanel;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.shared.AbstractOperationException;
import zaltevo.v1060api09.shared.ParentModalDialog;
import zaltevo.v1060api09.shared.task.AbstractTask;
import zaltevo.v1060api09.shared.task.Task;
import zaltevo.v1060api09.shared.task.TaskAction;
import zaltevo.v1060api09.shared.task.TaskFactory;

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
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.View;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A panel that shows a ContentPanel above a panel of buttons and can be
 * displayed in a JDialog.  The buttons shown are chosen with a
 * {@link ButtonOption}; further buttons can be added with the add...Button()
 * methods.
 *
 * <P>The setButtonPanelAlignment() method can be used to align the
 * buttons using the FlowLayout alignment constants.
 *
 * <P>A panel that is not a ContentPanel is wrapped in a ContentPanel
 * when it is set on the DialogPanel.
 *
 * <H2>Large Text Area</H2>
 * HTML JLabels and line wrapping JTextAreas that have no preferred size
 * set are sized for a fixed wrap width when the dialog is created.  In
 * general, if an area within a dialog has a large amount of text, then
 * a scroll pane should be used.
 *
 * <P>The DialogPanel can be displayed as a dialog by calling
 * showDialog(parent, modal) or createDialog(parent, modal).
 *
 * <H2>Default Button</H2>
 * The default button is the button that is activated if the user
 * hits the Enter key.  It is applied to the root pane, so it only takes
 * effect once the DialogPanel has been added to a window.
 *
 * <H2>Escape Key</H2>
 * The Escape key closes the DialogPanel.
 *
 * <H2>Button Options</H2>
 *
 * <UL>
 * 	<LI>APPLY_OK_CANCEL<BR>The DialogPanel is displayed with an Apply button, an OK
 * 	    button, and a Cancel button.</LI>
 *
 * 	<LI>CLOSE<BR>The DialogPanel is displayed with only a Close button.</LI>
 *
 * 	<LI>OK_CANCEL<BR>The DialogPanel is displayed with an OK button and
 * 	    a Cancel button.</LI>
 *
 * 	<LI>OK<BR>The DialogPanel is displayed with only an OK button.</LI>
 *
 * 	<LI>YES_NO_CANCEL<BR>The DialogPanel is displayed with a Yes button, a No
 * 	    button, and a Cancel button.</LI>
 *
 * 	<LI>YES_NO<BR>The DialogPanel is displayed with a Yes button and a No button.</LI>
 *
 * 	<LI>NO_BUTTONS<BR>The DialogPanel is displayed without buttons.</LI>
 * </UL>
 *
 *  <H2>Help</H2>
 *  The help button and the F1 key show the help ID returned by the
 *  ContentPanel's getHelpString() method using the HelpBroker set with
 *  setHelpBroker().
 */
public class DialogPanel extends JPanel
                         implements ActionListener, PanelChangeListener,
                                    UserInterfaceConstants, FrameworkDialogPanel, HierarchyListener,
                                                            PropertyChangeListener
{
	/**
	 * Enumeration for defining button options for a dialog panel.
	 */
	public static enum ButtonOption
	{
		APPLY_OK_CANCEL, CLOSE, OK_CANCEL, OK, YES_NO_CANCEL, YES_NO, NO_BUTTONS
	}

	/**
	 * Represents button option for a dialog panel.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public static final int APPLY_OK_CANCEL_OPTION = 0;

	/**
	 * Represents button option for a dialog panel.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public static final int CLOSE_OPTION = 1;

	/**
	 * Represents button option for a dialog panel.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public static final int OK_CANCEL_OPTION = 2;

	/**
	 * Represents button option for a dialog panel.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public static final int OK_OPTION = 3;

	/**
	 * Represents button option for a dialog panel.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public static final int YES_NO_CANCEL_OPTION = 4;

	/**
	 * Represents button option for a dialog panel.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public static final int YES_NO_OPTION = 5;

	/**
	 * Represents button option for a dialog panel.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public static final int NO_BUTTONS_OPTION = 6;

	/** Localized "Apply" button label. */
	public static final String APPLY_LABEL = Resource.getString("APPLY");
	/** Localized "Apply" button mnemonic. */
	public static final Character APPLY_MNEMONIC = Resource.getChar("APPLY_MNEMONIC");

	/** Localized "Cancel" button label. */
	public static final String CANCEL_LABEL = Resource.getString("CANCEL");

	/** Localized "Close" button label. */
	public static final String CLOSE_LABEL = Resource.getString("CLOSE");
	/** Localized "Close" button mnemonic. */
	public static final Character CLOSE_MNEMONIC = Resource.getChar("CLOSE_MNEMONIC");

	/** Localized "Help" button label. */
	public static final String HELP_LABEL = Resource.getString("HELP");
	/** Localized "Help" button mnemonic. */
	public static final Character HELP_MNEMONIC = Resource.getChar("HELP_MNEMONIC");

	/** Localized "No" button label. */
	public static final String NO_LABEL = Resource.getString("NO");
	/** Localized "No" button mnemonic. */
	public static final Character NO_MNEMONIC = Resource.getChar("NO_MNEMONIC");

	/** Localized "OK" button label. */
	public static final String OK_LABEL = Resource.getString("OK");

	/** Localized "Yes" button label. */
	public static final String YES_LABEL = Resource.getString("YES");
	/** Localized "Yes" button mnemonic. */
	public static final Character YES_MNEMONIC = Resource.getChar("YES_MNEMONIC");

	/**
	 * Padding, in pixels, added to the base wrap width of line wrapping components.
	 */
	protected static final int MARGIN_PADDING = 2;

	/** The action map key of the close action bound to the Escape key. */
	private static final String CLOSE_ACTION = "close";

	/**
	 * Height of the area used when measuring the text of an HTML JLabel.
	 */
	private static final int MODEL_TO_VIEW_HEIGHT = 1000;

	/** The JPanel button panel. */
	private JPanel m_ButtonPanel = null;

	/**
	 * Indicates whether or not to close (dispose) the Dialog if the commit succeeded.
	 */
	private boolean m_CloseOnSuccess = false;

	/**
	 * Set holding references to all buttons that execute a commit.
	 */
	private Set<JButton> m_CommitButtons = new HashSet<JButton>();

	/** The content panel. */
	private ContentPanel m_ContentPanel = null;

	/**
	 * The JDialog containing this JPanel if createDialog() has been called.
	 * This variable is null if a JDialog is not showing.
	 */
	private JDialog m_Dialog = null;

	/**
	 * The list of dialog panel listeners that are interested in events from
	 * this panel.
	 */
	private ArrayList<DialogPanelListener> m_DialogPanelListenerList;

	/**
	 * Set to true before the display error method is called.  The base
	 * display error method sets it to false, which marks the error as
	 * unhandled.
	 */
	private boolean m_DisplayErrorHandled = true;

	/** The HelpBroker to use with the built in Help buttons. */
	private HelpBroker m_HelpBroker = null;

	/** The button that executes help action when panel help is enabled. */
	private JButton m_HelpButton = null;

	/**
	 * Whether or not to run the commit action in the background. Run in the background by default.
	 */
	private boolean m_RunCommitInBackground = true;

	/**
	 * Keeps track of whether or not the DialogPanel has been initialized.
	 * This occurs when createDialog() is called.
	 */
	private boolean m_IsInitialized = false;

	/**
	 * The parent for the DialogPanel.
	 */
	private Window m_Owner;

	/** The group layout that handles the layout of the dialog panel. */
	private GroupLayout m_GroupLayout = new GroupLayout(this);

	/** Localized dialog panel title. */
	private String m_Title = "";

	/** Button response. Set when a button is pressed. */
	private String m_Response = "";

	/** Whether to use a busy window to show the commit progress.  Use a busy window by default. */
	private boolean m_UseBusyWindow = true;

	/** The default button. */
	private JButton m_DefaultButton = null;

	/**
	 * The component with initial focus on the DialogPanel.
	 */
	private Component m_FocusComponent = null;

	/** The command string of the button to use as the default button. */
	private String m_GlobalDefaultButtonString = "";

	private boolean m_IsOkCommitAllowed = true;

	/**
	 * Action to do when the OK button is hit.
	 */
	private Action m_CommitAction = null;

	/**
	 * Constructor. Creates a DialogPanel that will allow you to select the
	 * type of buttons.
	 *
	 * @param optionIndex Used to determine button choices.
	 * @param panel Panel that contains the specific components of the dialog
	 * @param centerButtons Ignored.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption, JPanel)}
	 */
	@Deprecated
	public DialogPanel(int optionIndex, JPanel panel, boolean centerButtons)
	{
		this(getButtonOption(optionIndex), panel);
	}

	/**
	 * Creates a DialogPanel that will allow you to select the type of buttons.
	 *
	 * @param option Used to determine button choices.
	 * @param panel Panel that contains the specific components of the dialog
	 */
	public DialogPanel(ButtonOption option, JPanel panel)
	{
		this(option);
		setContentPanel(panel instanceof ContentPanel ? (ContentPanel) panel : new ContentPanel(panel));
	}

	/**
	 * Constructor. Creates a DialogPanel that will allow you to select the
	 * type of buttons.
	 *
	 * @param option Used to determine button choices.
	 */
	protected DialogPanel(ButtonOption option)
	{
		ThemeManager.getThemeManager().useTheme(0);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		m_ButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		m_ButtonPanel.setOpaque(false);

		setButtonPanelAlignment(FlowLayout.CENTER);

		m_RunCommitInBackground = true;
		m_UseBusyWindow = true;
		switch (option)
		{
		case OK:
			createButton(OK_LABEL, null);
			setDefaultButton(OK_LABEL);
			setDefaultFocus(OK_LABEL);
			m_RunCommitInBackground = false;
			break;

		case OK_CANCEL:
			createButtons(new String[]{OK_LABEL, CANCEL_LABEL}, null);
			setDefaultButton(OK_LABEL);
			setDefaultFocus(OK_LABEL);
			break;

		case CLOSE:
			createButton(CLOSE_LABEL, CLOSE_MNEMONIC);
			setDefaultButton(CLOSE_LABEL);
			setDefaultFocus(CLOSE_LABEL);
			break;

		case YES_NO:
			createButtons(new String[]{YES_LABEL, NO_LABEL}, new Character[]{YES_MNEMONIC, NO_MNEMONIC});
			setDefaultButton(NO_LABEL);
			setDefaultFocus(NO_LABEL);
			break;

		case YES_NO_CANCEL:
			createButtons(new String[]{YES_LABEL, NO_LABEL, CANCEL_LABEL},
			              new Character[]{YES_MNEMONIC, NO_MNEMONIC, null});
			setDefaultButton(CANCEL_LABEL);
			setDefaultFocus(CANCEL_LABEL);
			break;

		case APPLY_OK_CANCEL:
			createButtons(new String[]{APPLY_LABEL, OK_LABEL, CANCEL_LABEL},
			              new Character[]{APPLY_MNEMONIC, null, null});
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

		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
		        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
		getActionMap().put(CLOSE_ACTION, new AbstractAction()
		{
			public void actionPerformed(ActionEvent ae)
			{
				close();
			}
		});
	}

	/**
	 * Display the buttons option.
	 *
	 * @param buttonOption The index corresponding to the desired button option.
	 * @param centerButtons Ignored.
	 * @deprecated replaced by: {@link DialogPanel#DialogPanel(ButtonOption)}
	 */
	@Deprecated
	protected DialogPanel(int buttonOption, boolean centerButtons)
	{
		this(getButtonOption(buttonOption));
	}

	/**
	 * ActionListener for buttons within the DialogPanel.
	 *
	 * <P>The response member variable is set to the action command of the
	 * button.  It can be accessed through the getResponse() method.
	 *
	 * <P>OK and Yes buttons commit; the DialogPanel is closed if the commit
	 * succeeded and was not run in the background.  The Apply button commits
	 * without closing.  Cancel, Close and No buttons close the DialogPanel.
	 * The Help button shows help.
	 *
	 * @param event the DialogPanel's button's action event.
	 */
	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();
		m_Response = command;

		if (command == OK_LABEL || command == YES_LABEL)
		{
			if (!m_IsOkCommitAllowed)
			{
				close();
			}
			else if (!isActionSetOnCommitButton(command))
			{
				m_CloseOnSuccess = true;
				if (commit() && !m_RunCommitInBackground && isCloseOnSuccess())
				{
					// If commit succeeded for non-background commit, then close.
					close();
				}
			}
		}
		else if (command == APPLY_LABEL)
		{
			m_CloseOnSuccess = false;
			if (!isActionSetOnCommitButton(command))
			{
				executeApplyCommit();
			}
		}
		else if (command == CANCEL_LABEL || command == CLOSE_LABEL || command == NO_LABEL)
		{
			close();
		}
		else if (command == HELP_LABEL)
		{
			help();
		}
	}

	/**
	 * Adds an Apply button to the button panel.
	 *
	 * @return The JButton added to the button panel.
	 */
	 public JButton addApplyButton()
	{
		return createButton(APPLY_LABEL, APPLY_MNEMONIC);
	}

	/**
	 * Adds the specified button to the end of the button panel.
	 *
	 * @param button The JButton to add.
	 */
	public void addButton(JButton button)
	{
		m_ButtonPanel.add(button);
		m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
		m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

		if(isSupportedAction(button.getActionCommand()))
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
	 * Adds a Cancel button to the button panel.
	 *
	 * @return The JButton added to the button panel.
	 */
	public JButton addCancelButton()
	{
	    return addCloseButton(CANCEL_LABEL, null);
	}

	/**
	 * Adds a Close button to the button panel.
	 *
	 * @return The JButton added to the button panel.
	 */
	public JButton addCloseButton()
	{
	    return addCloseButton(CLOSE_LABEL, CLOSE_MNEMONIC);
	}

	/**
	 * Adds a button that closes the DialogPanel to the button panel with
	 * the specified label and mnemonic.
	 *
	 * @param label The label of the button.
	 * @param mnemonic The mnemonic of the button.
	 * @return The JButton created and added to the button panel.
	 */
	public JButton addCloseButton(final String label, final Character mnemonic)
	{
		JButton button = new JButton(label);
		button.setActionCommand(CLOSE_LABEL);
		if (mnemonic != null)
		{
			button.setMnemonic(mnemonic);
		}
		this.addButton(button);
		return button;
	}

	/**
	 * Adds the specified DialogPanelListener to this panel.
	 *
	 * @param listener The listener to add.
	 */
	public synchronized void addDialogPanelListener(DialogPanelListener listener)
	{
		if (m_DialogPanelListenerList == null)
		{
			m_DialogPanelListenerList = new ArrayList<DialogPanelListener>();
		}
		m_DialogPanelListenerList.add(listener);
	}

	/**
	 * Adds a Help button to the panel.  When the help button is pressed, the
	 * help() method is called.
	 *
	 * <P>Calling this method implicitly calls setHelpBroker(broker).
	 *
	 * @param broker The HelpBroker that shows help for this DialogPanel.
	 * @return The Help button that was added.
	 */
	public JButton addHelpButton(final HelpBroker broker)
	{
		setHelpBroker(broker);
		return createButton(HELP_LABEL, HELP_MNEMONIC);
	}

	/**
	 * Adds a No button to the button panel.
	 *
	 * @return The JButton added to the button panel.
	 */
	public JButton addNoButton()
	{
		return addCloseButton(NO_LABEL, NO_MNEMONIC);
	}

	/**
	 * Adds an OK button to the button panel.
	 *
	 * @return The JButton added to the button panel.
	 */
	public JButton addOKButton()
	{
		return createButton(OK_LABEL, null);
	}

	/**
	 * Adds a Yes button to the button panel.
	 *
	 * @return The JButton added to the button panel.
	 */
	public JButton addYesButton()
	{
		return createButton(YES_LABEL, YES_MNEMONIC);
	}

	/**
	 * Closes the DialogPanel by setting the visibility of either the JDialog
	 * or this JPanel.
	 */
	public void close()
	{
		if (m_Dialog != null)
		{
			switch (m_Dialog.getDefaultCloseOperation())
			{
			case WindowConstants.DISPOSE_ON_CLOSE:
				m_Dialog.setVisible(false);
				m_Dialog.dispose();
				m_Dialog = null;
				break;

			case WindowConstants.HIDE_ON_CLOSE:
				m_Dialog.setVisible(false);
				break;

			case WindowConstants.DO_NOTHING_ON_CLOSE:
				break;

			default:
				Trace.println(
				        79, Level.WARNING,
				        "The close operation is not valid for the DialogPanel, " + this.getTitle() + ".");
				break;
			}
		}
		else if (isVisible())
		{
			setVisible(false);
		}
		firePanelClosed(new DialogPanelEvent(this));
	}

	/**
	 * Creates a JDialog from this DialogPanel. Returns the JDialog created
	 * using the specified parent Window. If modal is true, the new JDialog
	 * is a ParentModalDialog.
	 *
	 * <P>A modeless dialog needs a parent that is a Frame or a Dialog.
	 *
	 * @param parent The parent of the panel you are creating.
	 * @param modal Determines whether the panel is modal or not.
	 * @return The JDialog created.
	 */
	public JDialog createDialog(final Window parent, final boolean modal)
	{
		boolean wasInitialized = m_IsInitialized;

		setOwner(parent);

		if (modal)
		{
			m_Dialog = new ParentModalDialog(parent);
			m_Dialog.setTitle(m_Title);
			m_Dialog.getContentPane().add(this);
		}
		else
		{
			if (parent instanceof Frame)
			{
				m_Dialog = new JDialog((Frame) parent, m_Title, modal);
			}
			else if (parent instanceof Dialog)
			{
				m_Dialog = new JDialog((Dialog) parent, m_Title, modal);
			}
			else
			{
				Trace.println(79, Level.WARNING, "Non-modal dialogs must be of type Frame or Dialog.");
				m_Dialog = new JDialog((Frame) null, m_Title, modal);
			}

			ThemeManager.getThemeManager().useTheme(0);
			JPanel dialogThemePanel = ThemeManager.getDialogThemePanel();
			if (dialogThemePanel != null)
			{
				Container contentPane = m_Dialog.getContentPane();
				contentPane.add(dialogThemePanel, BorderLayout.NORTH);
				contentPane.add(this, BorderLayout.CENTER);
			}
			else
			{
				m_Dialog.getContentPane().add(this);
			}
		}
		// Add an window listener that will close the dialog panel.
		m_Dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Remove this listener so we don't call close() twice.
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
			Trace.println(79, Level.INFO,
			              "DialogPanel is not being created the swing thread. Use SwingUtilities.invokeLater()");
		}

		// add border
		m_Dialog.setSize(m_Dialog.getPreferredSize().width + 2, m_Dialog.getPreferredSize().height + 2);
		m_Dialog.setLocationRelativeTo(parent);
		m_Dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Setup help actions
		if(isSupportedAction(HELP_LABEL))
		{
			getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
			        HELP_LABEL);

			getActionMap().put(HELP_LABEL, new AbstractAction()
			{
				public void actionPerformed(ActionEvent ae)
				{
					help();
				}
			});

		}

		if (!wasInitialized)
		{
			initializeForDialog();
		}
		return m_Dialog;
	}

	/**
	 * Creates the DialogPanel by initializing it.
	 *
	 * <P>If there is a line wrap component, the proper amount of rows
	 * is set for the component.  This is used to make sure the component,
	 * or lines of the component, display correctly.  If there is a large
	 * amount of text and the textArea is visible, a scroll pane should
	 * be used.
	 */
	 public void createDialog()
	 {
		 boolean wasInitialized = this.m_IsInitialized;

		 if (!this.m_IsInitialized)
		 {
			 this.m_IsInitialized = true;
			 this.initialize();
		 }

		 adjustAllPreferredSizesForLineWrap(m_ContentPanel);

		 if(isSupportedAction(HELP_LABEL))
		 {
			 this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
					 KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0, false),
					 HELP_LABEL);

			 this.getActionMap().put(HELP_LABEL, new AbstractAction()
			 {
				 public void actionPerformed(ActionEvent ae)
				 {
					 help();
				 }
			 });
		 }

		 if (!wasInitialized)
		 {
			 this.initializeForDialog();
		 }
	 }

	 /**
	  * Returns the content panel for this dialog.
	  *
	  * @return ContentPanel The content panel for this dialog.
	  */
	 public ContentPanel getContentPanel()
	 {
		 return m_ContentPanel;
	 }

	 /**
	  * Embedded panels are no longer supported.
	  *
	  * @return always null
	  */
	 @Deprecated
	 public Object getEmbeddedPanel()
	 {
		 return null;
	 }

	 /**
	  * Gets the owner of this DialogPanel.
	  *
	  * @return The owner of this DialogPanel.
	  */
	 public Window getOwner()
	 {
		 return m_Owner;
	 }

	 /**
	  * Gets the JDialog containing this DialogPanel. If the DialogPanel is
	  * not showing in a JDialog, returns null.
	 */
	 @Override
	 public Window getParentWindow()
	 {
		 return m_Dialog;
	 }

	 /**
	  * Returns the title of the DialogPanel.
	  *
	  * @return String Localized dialog panel title.
	  */
	 public String getTitle()
	 {
		 return m_Title;
	 }

	 /* (non-Javadoc)
	  * @see java.awt.event.HierarchyListener#hierarchyChanged(java.awt.event.HierarchyEvent)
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
	  * Whether to run commit action in background.
	  * @see DialogPanel#setRunCommitInBackground(boolean)
	  * @deprecated
	  */
	 @Deprecated
	 public boolean isRunCommitInBackground()
	 {
		 return m_RunCommitInBackground;
	 }

	 /**
	  * Tells whether or not the panel is actually showing in a JDialog.
	  *
	  * @return <b>true</b> if the panel is showing as a window.;
	  *         <b>false</b> otherwise.
	  */
	 public boolean isPanelShowing()
	 {
		 if (m_Dialog != null)
		 {
			 return true;
		 }
		 return false;
	 }

	 /**
	  * Performs the commit action.  Called directly when the commit does not
	  * run in the background, otherwise from a background task.  The default
	  * implementation does nothing.
	  */
	public void performCommitAction() throws Exception
	{
	}

	/**
	 * Removes the DialogPanelListener from this panel.
	 *
	 * @param listener The listener to remove.
	 */
	public synchronized void removeDialogPanelListener(DialogPanelListener listener)
	{
		if (m_DialogPanelListenerList != null)
		{
			m_DialogPanelListenerList.remove(listener);
		}
	}

	/**
	 * Align the buttons in the button panel.
	 *
	 * @param alignment The alignment specified in the FlowLayout class (FlowLayout.CENTER).
	 */
	public void setButtonPanelAlignment(int alignment)
	{
		((FlowLayout)m_ButtonPanel.getLayout()).setAlignment(alignment);
	}

	/**
	 * Sets the title of the DialogPanel to the MessageFormat of <b>Title</b>
	 * plus <b>cardName</b> (as specified in the resource properties file).
	 *
	 *  @param cardName The name of the card.
	 */
	public void setCardName(String cardName)
	{
		if (m_Dialog != null)
		{
			m_Dialog.setTitle(MessageFormat.format(Resource.getString("DIALOG_PANEL_CARD_TITLE"), m_Title, cardName));
		}
		else
		{
			Trace.println(79, Level.WARNING,
			              "Card name cannot be set, because the DialogPanel has not been shown.");
		}
	}

	/**
	 * Sets the default button for this DialogPanel based on the button's
	 * command string.  The button is looked up in the button panel each
	 * time the default button is reset.
	 *
	 * @param buttonString Command string identifying the button to set as the default button.
	 */
	public void setDefaultButton(String buttonString)
	{
		m_GlobalDefaultButtonString = buttonString;
		m_DefaultButton = null;

		setDefaultButton();
	}

	/**
	 * Sets the default button for this DialogPanel.  The button is kept
	 * even if it is later removed from the button panel.
	 *
	 * @param defaultButton The button that is activated if the user hits the Enter key.
	 */
	public void setDefaultButton(JButton defaultButton)
	{
		m_DefaultButton = defaultButton;

		setDefaultButton();
	}

	/**
	 * Gets the default button for this DialogPanel.
	 *
	 * @return The default button for this DialogPanel.
	 */
	public JButton getDefaultButton()
	{
		return m_DefaultButton;
	}

	/**
	 * Removes the default button for this DialogPanel.
	 */
	public void removeDefaultButton()
	{
		m_DefaultButton = null;
		if (getRootPane() != null)
		{
			getRootPane().setDefaultButton(null);
		}
	}

	/**
	 * Indicate whether to run commit action in background thread or run directly.
	 * If true, run in background thread.
	 * @deprecated
	 */
	@Deprecated
	public void setRunCommitInBackground(boolean runCommitInBackground)
	{
		m_RunCommitInBackground = runCommitInBackground;
	}

	/**
	 * Sets the title of the DialogPanel.
	 *
	 * @param title The title to set.
	 */
	public final void setTitle(String title)
	{
		m_Title = title;
	}

	/**
	 * Retrieves the String corresponding to the user's button response, set
	 * by actionPerformed().
	 *
	 * @return The String corresponding to the user's button response.
	 */
	public String getResponse()
	{
        return m_Response;
	}

	/**
	 * Determines whether the response was a commit response (OK, Yes or
	 * Apply).  This depends on a response being set.
	 *
	 * @return true if the response was a commit response.
	 */
	public boolean didCommit()
	{
		if ((m_Response == OK_LABEL) || (m_Response == YES_LABEL) || (m_Response == APPLY_LABEL))
		{
			return true;
		}
		return false;
	}

	/**
	 * Displays a JDialog.
	 *
	 * @param dialog The JDialog to display.
	 * @param title Ignored.
	 * @param positiveInput Ignored.
	 * @deprecated replaced by: JDialog#setVisible(boolean)
	 */
	@Deprecated
	public void showChild(final JDialog dialog, String title, boolean positiveInput)
	{
		m_CloseOnSuccess = false;

		if (m_Dialog != null)
		{
			showChildDialog(dialog);
		}
		else
		{
			Trace.println(
			        79, Level.WARNING,
			        "Cannot show a child DialogPanel when this DialogPanel is not yet shown.");
		}
	}

	/**
	 * Displays a DialogPanel in a dialog created with this DialogPanel's
	 * dialog as parent.
	 *
	 * @param dialogPanel The DialogPanel to display.
	 * @param showNow Ignored.
	 * @deprecated
	 */
	@Deprecated
	public void showChild(final DialogPanel dialogPanel, boolean showNow)
	{
		m_CloseOnSuccess = false;

		if (m_Dialog != null)
		{
			JDialog dialog = dialogPanel.createDialog(m_Dialog, m_Dialog instanceof ParentModalDialog);
			showChildDialog(dialog);
		}
		else
		{
			Trace.println(
			        79, Level.WARNING,
			        "Cannot show a child DialogPanel when this DialogPanel is not yet shown.");
		}
	}

	/**
	 * Displays the DialogPanel as a dialog. Returns the JDialog created using the specified parent frame. If modal is
	 * true, the new JDialog is a ParentModalDialog, with the specified parent frame.
	 *
	 * @param parent The parent of the panel you are creating.
	 * @param modal Determines whether the panel is modal or not.
	 * @return JDialog The JDialog created.
	 */
	public JDialog showDialog(final Window parent, boolean modal)
	{
		JDialog dialog = createDialog(parent, modal);
		dialog.setVisible(true);
		return dialog;
	}

	/**
	 * Sets the HelpBroker and shows the DialogPanel as a modal dialog.
	 *
	 * @param parent The parent Window.
	 * @param embeddedPanel Ignored.
	 * @param helpBroker The HelpBroker to use.
	 * @deprecated No longer supports embedded panels.
	 */
	@Deprecated
	public void showEmbedded(Window parent, EmbeddedPanel embeddedPanel, HelpBroker helpBroker)
	{
		setHelpBroker(helpBroker);
		showEmbedded(parent, embeddedPanel);
	}

	/**
	 * Shows the DialogPanel as a modal dialog.
	 * @deprecated No longer supports embedded panels.
	 * @param parent The parent Window.
	 * @param embeddedPanel Ignored.
	 */
	@Deprecated
	public void showEmbedded(Window parent, EmbeddedPanel embeddedPanel)
	{
		Trace.println(79, Level.WARNING,
				"DialogPanel#showEmbedded(Window, EmbeddedPanel) should no longer be " +
				"used.  Please replace with DialogPanel#showDialog(Window, boolean).");

		// We will always show as a dialog.
		showDialog(parent, true);
	}

	/**
	 * Indicate whether the commit operation shall be run in background, and whether a busy window should be used.
	 *
	 * @param backgroundOperation Whether the commit operation should be synchronous (false) or asynchronous (true).
	 * @param useBusyWindow Whether a busy windows should be used.
	 * @deprecated
	 */
	@Deprecated
	public final void useBackgroundCommitAction(boolean backgroundOperation, boolean useBusyWindow)
	{
		m_RunCommitInBackground = backgroundOperation;
		m_UseBusyWindow = useBusyWindow;
	}

	/**
	 * This method is based off of the validityChanged(boolean) method of the PanelChangeListener.
	 *
	 * <P>Enables all buttons that execute the commit action if the valid
	 * state is true, and disables them otherwise.  OK commit is allowed
	 * again afterwards.
	 *
	 * @param isValid    Whether the panel is valid for committing.
	 */
	public void validityChanged(boolean isValid)
	{
		for(JButton button : m_CommitButtons)
		{
			button.setEnabled(isValid);
		}
		m_IsOkCommitAllowed = true;
	}

	/**
	 * Capture notifications from the background commit operation and handle them appropriately.
	 *
	 * @param event The event that occurred.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		Object source = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();

		if (source instanceof AbstractTask)
		{
			if (propertyName == "state" && newValue == Task.State.DONE)
			{
				if (!((AbstractTask) source).hasErrorOccurred())
				{
					success();
				}
				else
				{
					Trace.println(79, Level.WARNING, "Task finished with error situation");
				}
			}
			else if (propertyName == "error" && newValue instanceof Exception)
			{
				if (newValue instanceof AbstractOperationException)
				{
					if (((AbstractOperationException) newValue).getSymbolReturnCodeValue() == 30)
					{
						passwordCancel();
					}
				}
				else
				{
					displayError((Exception) newValue);
					handleException((Exception) newValue);
				}
			}
			// Reset the task
			if (m_CommitAction != null && m_CommitAction instanceof TaskAction)
			{
				((TaskAction)m_CommitAction).getTask().reset();
			}
		}
	}

	/**
	 * Sets the ContentPanel on this DialogPanel.
	 *
	 * <P>The ContentPanel is laid out above the button panel using a
	 * GroupLayout.
	 *
	 * @param contentPanel The ContentPanel for this DialogPanel.
	 */
	public final void setContentPanel(ContentPanel contentPanel)
	{
		GroupLayout.SequentialGroup yGroup = m_GroupLayout.createSequentialGroup();

		if (m_ContentPanel != null)
		{
			m_ContentPanel.removePanelChangeListener(this);
			m_ContentPanel.setVisible(false);
		}

		m_ContentPanel = contentPanel;
		m_ContentPanel.addPanelChangeListener(this);
		m_ContentPanel.addHierarchyListener(this);
		updateHelpButton();

		// A component may have a maximum size, but not a preferred size, set.
		// In that case, the default preferred size value may conflict with the maximum size.
		int contentMode = m_ContentPanel.isMaximumSizeSet() ? GroupLayout.DEFAULT_SIZE : GroupLayout.PREFERRED_SIZE;
		yGroup.add(m_ContentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, contentMode);

		// If the content pane has a maximum size, use a fixed gap; otherwise the gap may grow.
		if (m_ContentPanel.isMaximumSizeSet())
		{
			yGroup.add(18);
		}
		else
		{
			yGroup.add(18, 18, Short.MAX_VALUE);
		}
		yGroup.add(m_ButtonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

		m_GroupLayout.setHorizontalGroup(m_GroupLayout.createParallelGroup(GroupLayout.LEADING).add(m_GroupLayout.createSequentialGroup()
		        .add(m_GroupLayout.createParallelGroup(4).add(m_ContentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE).add(m_ButtonPanel,
		                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))));

		m_GroupLayout.setVerticalGroup(m_GroupLayout.createParallelGroup(GroupLayout.LEADING).add(yGroup));

		m_GroupLayout.setLayoutStyle(new DialogLayoutStyle());
		setLayout(m_GroupLayout);
	}

	/**
	 * Force the dialog to get hidden.
	 */
	public void requestClose()
	{
		close();
	}

	public void requestSetDefaultButton(JButton defaultButton)
	{
		if (defaultButton == null)
		{
			removeDefaultButton();
		}
		else
		{
			setDefaultButton(defaultButton);
		}
	}

	public void requestResetDefaultButton()
	{
		resetDefaultButton();
	}

	public void setCommitTaskAction(TaskAction commitAction)
	{
		// Install the commit action on the commit buttons.
		m_CommitAction = commitAction;
		addCommitActionToButtons(commitAction);
	}

	/**
	 * Requests focus for the focus component if it is set and enabled and
	 * the ContentPanel has no focused component of its own.
	 */
	protected void requestComponentInitialFocus()
	{
		if (m_ContentPanel == null || m_ContentPanel.getFocusedComponent() == null)
		{
			if (m_FocusComponent != null && m_FocusComponent.isEnabled())
			{
				m_FocusComponent.requestFocus();
			}
		}
	}

	/**
	 * Sets the focus to the button who's actionCommand matches the string passed in.
	 *
	 * @param command The actionCommand of the button to set focus to.
	 */
	protected void setDefaultFocus(String command)
	{
		Component [] components = m_ButtonPanel.getComponents();

		for (int i = 0; i < components.length; i++)
		{
			if (components[i] instanceof JButton)
			{
				if (((JButton)components[i]).getActionCommand() == command)
				{
					m_FocusComponent = components[i];
					break;
				}
			}
		}
	}

	/**
	 * Commit action. Displays error if commit did not occur. May be overridden by subclasses
	 * if they wish not to check if the ContentPanel is ready to update the model, or not
	 * to update the model.
	 *
	 * @return boolean The results of the commit.  true if the commit occurred successfully.
	 */
	protected boolean commit()
	{
		boolean success = getContentPanel().updateModel(true);

		if (success)
		{
			if (m_RunCommitInBackground )
			{
				TaskFactory.createBackgroundBusyTask(new GenericCommitTask(), getParentWindow()).run();
			}
			else
			{
				try
				{
					performCommitAction();
				}
				catch(Exception e)
				{
					// The base displayError() clears the flag, which marks the error as
					// unhandled; such errors are traced.
					m_DisplayErrorHandled = true;
					displayError(e);
					if (!m_DisplayErrorHandled)
					{
						Trace.println(79, Level.WARNING, e.getMessage());
					}
					success = false;
				}
			}
		}
		return success;
	}

	protected JButton createButton(String label, final Character mnemonic)
	{
		JButton button = new JButton(label);
		if(mnemonic != null)
		{
			button.setMnemonic(mnemonic);
		}
		addButton(button);
		return button;
	}

	/**
	 * Provides a location to display errors to the user.
	 *
	 * The base implementation marks the error as unhandled.
	 *
	 * @param e The error that occurred.
	 * @deprecated The displayError method should only be implemented in DialogPanels that do not use 'Task'
	 */
	@Deprecated
	protected void displayError(Exception e)
	{
		m_DisplayErrorHandled = false;
	}

	/**
	 * Returns the custom focus component.
	 *
	 * @return The focus component of this DialogPanel.
	 */
	protected Component getFocusComponent()
	{
		return m_FocusComponent;
	}

	/**
	 * Returns the HelpBroker for this DialogPanel.
	 *
	 * @return The HelpBroker.
	 */
	protected HelpBroker getHelpBroker()
	{
		return m_HelpBroker;
	}

	/**
	 * Called with errors of the background commit. The base implementation does nothing.
	 *
 	 * @deprecated
 	 */
	@Deprecated
	protected void handleException(Exception e)
	{
	}

	/**
	 * Shows help for the ContentPanel that is displaying.
	 */
	protected void help()
	{
		String helpSetID = getContentPanel().getHelpString();
		if(helpSetID != null && m_HelpBroker != null)
		{
			m_HelpBroker.setCurrentID(helpSetID);
			m_HelpBroker.setDisplayed(true);
		}
	}

	/**
	 * This method is called once when the DialogPanel is created.
	 * Enables the commit buttons according to the ContentPanel's state.
	 */
	protected void initialize()
	{
		validityChanged(getContentPanel().isReadyToUpdateModel());
	}

	/**
	 * Performs initialization specific to dialogs and dialog boxes.
	 *
	 * <P>Clients should override this method instead of initialize for initialization that is
	 * specific to dialogs and dialog boxes.
	 */
	protected void initializeForDialog()
	{
	}

	/**
	 * Determines whether to dispose the Dialog if the commit succeeded.
	 *
	 * @return <b>true</b> if the Dialog is closed after a successful commit;
	 *         <b>false</b> otherwise.
	 */
	protected boolean isCloseOnSuccess()
	{
		return m_CloseOnSuccess;
	}

	/**
	 * Report whether the DialogPanel is used in embedded mode.
	 *
	 * @deprecated No longer supports embedded panels.
	 * @return boolean always false
	 */
	@Deprecated
	protected final boolean isEmbedded()
	{
		return false;
	}

	protected boolean isSupportedAction(String command)
	{
		return command == OK_LABEL ||
	           command == CANCEL_LABEL ||
	           command == CLOSE_LABEL ||
	           command == NO_LABEL ||
	           command == YES_LABEL ||
	           command == APPLY_LABEL ||
	           command == HELP_LABEL;
	}

	/**
	 * Whether to use the busy window for the background commit operation.
	 * @see #useBackgroundCommitAction(boolean, boolean)
	 * @deprecated
	 */
	@Deprecated
	protected boolean isUseBusyWindow()
	{
		return m_UseBusyWindow;
	}

	/**
	 * Called when password cancel occurs.
	 * @deprecated The passwordCancel() method should only be implemented in DialogPanels that do not use 'Task'
	 */
	@Deprecated
	protected void passwordCancel()
	{
	}

	/**
	 * Removes the buttons from the button panel.
	 */
	protected void removeAllButtons()
	{
		// Iterate backwards so removing a button does not skip the next one.
		for(int i = m_ButtonPanel.getComponentCount() - 1; i >= 0; i--)
		{
			Component component = m_ButtonPanel.getComponent(i);
			if(component instanceof JButton)
			{
				m_ButtonPanel.remove(i);
				removeButtonAction((JButton)component);
			}
		}

		// This must be set because when a panel is showing this will not be recalculated via size
		// requests of the parent container and there will be no call to getpreferred sizes.
		m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
		m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());
	}

	/**
	 * Removes the specified button from the button panel.
	 *
	 * @param buttonToRemove The JButton to remove.
	 */
	protected void removeButton(JButton buttonToRemove)
	{
		m_ButtonPanel.remove(buttonToRemove);

		// This must be set because when a panel is showing this will not be recalculated via size
		// requests of the parent container and there will be no call to getpreferred sizes.
		m_ButtonPanel.setMinimumSize(m_ButtonPanel.getPreferredSize());
		m_ButtonPanel.setMaximumSize(m_ButtonPanel.getPreferredSize());

		removeButtonAction(buttonToRemove);
	}

	/**
	 * Sets whether or not to close (dispose) the Dialog if the commit succeeded.
	 *
	 * @param closeOnSuccess True to close (dispose) the Dialog if the commit succeeded; false otherwise.
	 */
	protected void setCloseOnSuccess(boolean closeOnSuccess)
	{
		m_CloseOnSuccess = closeOnSuccess;
	}

	/**
	 * Sets the ContentPanel for this DialogPanel.
	 *
	 * @param contentPanel The ContentPanel for this DialogPanel.
	 * @param removeOldContent Ignored.
	 * @deprecated removeOldContent parameter is no longer used
	 */
	@Deprecated
	protected final void setContentPanel(ContentPanel contentPanel, boolean removeOldContent)
	{
		setContentPanel(contentPanel);
	}

	/**
	 * Sets the custom focus component for this DialogPanel.
	 *
	 * <P>This method is used to handle a special case where the focus component
	 * is not the first component in the DialogPanel. There is usually no
	 * need to set initial focus.
	 * <P>This method should generally be called from an override of
	 * the initialize() method.
	 *
	 * @param component This DialogPanel's component to give focus.
	 */
	protected void setFocusComponent(Component component)
	{
		m_FocusComponent = component;
	}

	/**
	 * Sets the HelpBroker for this DialogPanel.
	 *
	 * <P>The help button is shown only if a HelpBroker is set.
	 *
	 * @param helpBroker The HelpBroker that show help for the DialogPanel.
	 */
	protected void setHelpBroker(HelpBroker helpBroker)
	{
		m_HelpBroker = helpBroker;
		updateHelpButton();
	}

	/**
	 * Sets the owner of this DialogPanel.
	 *
	 * @param owner The owner of this DialogPanel.
	 */
	protected void setOwner(Window owner)
	{
		m_Owner = owner;
	}

	/**
	 * Whether to use a busy window to display the commit progress.
	 * @see #useBackgroundCommitAction(boolean, boolean)
	 * @deprecated
	 */
	@Deprecated
	protected void setUseBusyWindow(boolean busyWindow)
	{
		m_UseBusyWindow = busyWindow;
	}

	/**
	 * Displays a dialog, taking the screen reader status into account as well.
	 *
	 * @param dialog The dialog to be displayed.
	 * @deprecated replaced by JDialog#setVisible(boolean)
	 */
	@Deprecated
	protected void showChildDialog(final JDialog dialog)
	{
		ScreenReaderSupport.readContainer(dialog, false);
		dialog.setVisible(true);
	}

	/**
	 * This method closes the panel if isCloseOnSuccess() returns true.
	 * May be overridden by subclasses if they wish not to close the panel on success.
	 */
	protected void success()
	{
		if (isCloseOnSuccess())
		{
			close();
		}
	}

	/**
	 * Updates the help button for the panels.  If the help button does not exist
	 *  nothing is done.
	 *
	 * <P>The help button is hidden without a HelpBroker and disabled when
	 * the current panel does not have help.
	 */
	protected void updateHelpButton()
	{
		if(m_HelpButton != null)
		{
			if(m_HelpBroker == null)
			{
				m_HelpButton.setVisible(false);
			}
			else
			{
				m_HelpButton.setVisible(true);

				if (getContentPanel() != null && getContentPanel().getHelpString() != null)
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
     * @deprecated Has no effect.
     */
	@Deprecated
    protected void setHelpID(String helpID)
    {
    }

	/**
	 * Gets whether the Commit operation can be allowed.
	 *
	 * @return <b>true</b> if the Commit operation is allowed.;
	 *         <b>false</b> otherwise.
	 */
	protected boolean getIsOkCommitAllowed()
	{
		return m_IsOkCommitAllowed;
	}

	/**
	 * Execute the commit operation, and then disable OK commit and the Apply buttons until the validity changes.
	 */
	protected void executeApplyCommit()
	{
		if (commit())
		{
			m_IsOkCommitAllowed = false;
			for (JButton button : m_CommitButtons)
			{
				if (button.getActionCommand() == APPLY_LABEL)
				{
					button.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Sets the parent dialog of this dialog panel.
	 *
	 * @param dialog The parent dialog.
	 */
	protected void setParentDialog(JDialog dialog)
	{
		m_Dialog = dialog;
		m_Dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Remove this listener so we don't call close() twice.
				m_Dialog.removeWindowListener(this);
				close();
			}
		});
	}

    /**
     * Convenience method for adding built in OK or Commit actions to buttons that would assume the
     * job of commiting to a model.
     *
     * Note, only the Name, MnemonicKey and ActionCommandKey are reapplied to the buttons.
     *
     *  @param action The Action to add to this panel's buttons.
     */
	private void addCommitActionToButtons(Action action)
	{
		String actionName = (String) action.getValue(Action.NAME);
		Integer actionMnemonic = (Integer) action.getValue(Action.MNEMONIC_KEY);
		String commitActionCommand = (String) action.getValue(Action.ACTION_COMMAND_KEY);

    	for(JButton button : m_CommitButtons)
		{
			// We want to perserve names and mnemonics that were set on the buttons, so
			// if we have no values to update via the action itself, reference
			// the existing button names
			String buttonName = actionName != null ? actionName : button.getText();
			int buttonMnemonic = actionMnemonic != null ? actionMnemonic.intValue() : button.getMnemonic();
			String buttonCommand = commitActionCommand != null ? commitActionCommand : button.getActionCommand();

            button.setAction(action);
            button.setText(buttonName);
            button.setMnemonic(buttonMnemonic);
            button.setActionCommand(buttonCommand);
		}
	}

	/**
	 * Sets the default button of the root pane. If no default button is
	 * set, the default button is 'reset' from the default button command
	 * string.
	 */
	private void setDefaultButton()
	{
		if (m_DefaultButton == null)
		{
			resetDefaultButton();
		}
		else if (this.getRootPane() != null)
		{
			getRootPane().setDefaultButton(m_DefaultButton);
		}
	}

	private void resetDefaultButton()
	{
		Component [] components = m_ButtonPanel.getComponents();

		this.m_DefaultButton = null;

		if (m_GlobalDefaultButtonString != null || m_GlobalDefaultButtonString != "")
		{
			// Find the button.
			for (int i = 0; i < components.length; i++)
			{
				if (components[i] instanceof JButton)
				{
					if (((JButton)components[i]).getActionCommand() == m_GlobalDefaultButtonString)
					{
						m_DefaultButton = (JButton) components[i];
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

	/**
	 * This methods is used for setting the correct size for line wrap components.
	 * If a line wrap component is found in the container, a proper size is
	 * calculated for this component.  The sub components of the component
	 * are checked recursively.
	 *
	 * @param component The component to check for line wrap
	 */
	private void adjustAllPreferredSizesForLineWrap(JComponent component)
	{
		if(component.isPreferredSizeSet() == false)
		{
			// if it is an html JLabel, outside auto wrap
			if (component instanceof JLabel && component.getClientProperty("html") != null)
			{
				adjustPreferredSizeForLineWrap(component);
			}
			// if it is a wrap and height is default (or <=0), auto calculate the height
			else if (component instanceof JTextArea &&
		            ((JTextArea)component).getLineWrap() == true &&
		            ((JTextArea)component).getRows() <= 0)
			{
				if(((JTextArea)component).getColumns() > 0)
				{
					adjustRowsForLineWrap((JTextArea)component);
				}
				else
				{
					adjustPreferredSizeForLineWrap(component);
				}

			}
		}

		// now deal with all sub components (recursively)
		for (int i = component.getComponentCount() - 1; i >= 0; --i)
		{
			Component c = component.getComponent(i);
			if (c instanceof JComponent)
			{
				adjustAllPreferredSizesForLineWrap((JComponent) c);
			}
		}
	}

	/**
	 * This method adjusts the rows required for when the text area can
	 * wrap lines and needs to have a proper amount of rows for the text
	 * of the text area to be displayed correctly.  If the text area's
	 * preferred height is greater than the font metrics height, this method
	 * does nothing.
	 */
	private void adjustRowsForLineWrap(JTextArea textArea)
	{
		FontMetrics fontMetrics = textArea.getFontMetrics(textArea.getFont());

		// Only adjust when the preferred height is at most one line.
		if(textArea.getPreferredSize().height > fontMetrics.getHeight())
		{
			return;
		}

		int stringWidth = fontMetrics.stringWidth(textArea.getText());
		Insets insets = textArea.getInsets();
		int contentWidth = textArea.getPreferredSize().width - insets.left - insets.right;
		int numRows = (stringWidth + contentWidth - 1) / contentWidth;

		textArea.setRows(numRows);
	}

	/**
	 * This method adjusts the JComponent's preferred size so that lines
	 * wrap at a fixed width of MARGIN_PADDING + 348 pixels.
	 * JLabels not containing HTML are skipped.
	 *
	 * <p>For JTextAreas whose preferred height is greater than one line,
	 * nothing is changed.  Otherwise the height is calculated from the
	 * number of wrapped lines plus one.
	 *
	 * <p>For HTML JLabels, the height is calculated using the View of the
	 * label, and the icon, if any, is taken into account.
	 *
	 * @param component Component to check and adjust size.
	 */
	private void adjustPreferredSizeForLineWrap(JComponent component)
	{
		int preferredHeight;
		int stringWidth;
		int preferredIconWidth = 0;
		int iconHeight = 0;
		FontMetrics fontMetrics = component.getFontMetrics(component.getFont());

		if(component instanceof JLabel)
		{
			View view = (View) ((JLabel) component).getClientProperty("html");

			if(view == null)
			{
				Trace.println(79, Level.WARNING,
				        "DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred sizes for JLabel without HTML, "
				                + component.toString() + ".");
				return;
			}

			//
			// Determine the position of the last character of the HTML text
			// when laid out at the wrap width.  The height is set to a large
			// number so that all text fits.
			//
			try
			{
				Shape viewArea = view.modelToView(
				        view.getDocument().getLength() - 1, new Rectangle(MARGIN_PADDING + 348,
				                MODEL_TO_VIEW_HEIGHT), Position.Bias.Forward);

				preferredHeight = ((Rectangle) viewArea).y + fontMetrics.getHeight();
			}
			catch (BadLocationException exception)
			{
				Trace.println(79, Level.WARNING, "DialogPanel#adjustPreferredSizeForLineWrap - Model to view height calculation failed for JLabel: "
				                + component.toString() + ".");
				return;
			}

			Icon icon = ((JLabel)component).getIcon();
			if (icon != null)
			{
				preferredIconWidth = icon.getIconWidth() + ((JLabel)component).getIconTextGap();
				iconHeight = icon.getIconHeight();
			}
		}
		//
		// Handles the case of JTextAreas.
		//
		else if (component instanceof JTextArea)
		{
			// if prefSize was already set to be bigger than one row, keep it
			if(component.getPreferredSize().height > fontMetrics.getHeight())
			{
				return;
			}

			//
			// Calculate the width of the string and, based on the wrap width,
			// how many rows may be needed.  The value returned is the rounded
			// up value of the calculation.
			//
			stringWidth = fontMetrics.stringWidth(((JTextArea)component).getText());
			preferredHeight = (((MARGIN_PADDING + 348) + stringWidth - 1)
			                / (MARGIN_PADDING + 348)) * fontMetrics.getHeight() + (fontMetrics.getHeight());
		}
		else
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79, Level.WARNING, "DialogPanel#adjustPreferredSizeForLineWrap - Cannot adjust preferred sizes for component, "
				                + component.toString() + ".");
			}
			return;
		}

		Insets insets = component.getInsets();
		int preferredWidth = MARGIN_PADDING + 348 + insets.left + insets.right + preferredIconWidth;

		preferredHeight = Math.max(preferredHeight, iconHeight);

		component.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
	}

	/**
	 * Creates the JButtons and adds the buttons to the button panel.
	 *
	 * @param labels String array of button labels.
	 * @param mnemonics Character array of mnemonics, may be null.
	 */
	private void createButtons(String[] labels, Character[] mnemonics)
	{
		if(mnemonics != null && labels.length != mnemonics.length)
		{
			Trace.println(79, Level.WARNING,
			        "The labels and mnemonics arrays must be the same length");
		}
		for(int i = 0; i < labels.length; i++)
		{
			createButton(labels[i], mnemonics == null || i >= mnemonics.length ? null : mnemonics[i]);
		}
	}

	/**
	 * Notifies all listeners that the dialog panel has been closed.
	 *
	 * @param dialogPanelEvent An object containing the event
	 */
	private synchronized void firePanelClosed(DialogPanelEvent dialogPanelEvent)
	{
		if (m_DialogPanelListenerList == null)
		{
			return;
		}

		for (int i = 0; i < m_DialogPanelListenerList.size(); ++i)
		{
			(m_DialogPanelListenerList.get(i)).panelClosed(dialogPanelEvent);
		}
	}

	/**
	 * Removes the button action listener for the button, removes
	 * the button from the button list.
	 *
	 * @param buttonToRemove Button that was removed to clean up.
	 */
	private void removeButtonAction(JButton buttonToRemove)
	{
		if(isSupportedAction(buttonToRemove.getActionCommand()))
		{
			if(m_HelpButton == buttonToRemove)
			{
				m_HelpButton = null;
			}
			else
			{
				m_CommitButtons.remove(buttonToRemove);
			}
			buttonToRemove.removeActionListener(this);
		}
	}

	/**
	 * Indicate if a commit button with the given command has an Action set.  If so, that Action becomes the commit action.
	 *
	 * @param buttonCommand Command string of the button.
	 * @return True if a commit button with the command has an action.
	 */
	private boolean isActionSetOnCommitButton(String buttonCommand)
	{
		for(JButton commitButton : m_CommitButtons)
		{
			if (commitButton.getActionCommand().equals(buttonCommand))
			{
				Action action = commitButton.getAction();
				if (action != null)
				{
					m_CommitAction = action;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Look up the ButtonOption corresponding to the index.  Default is NO_BUTTONS.  This is for legacy support.
	 *
	 * @param buttonOptionIndex Index of the option.
	 * @return The enum corresponding desired button option.
	 */
	protected static ButtonOption getButtonOption(final int buttonOptionIndex)
	{
		ButtonOption option = ButtonOption.NO_BUTTONS;
		switch(buttonOptionIndex)
		{
			case APPLY_OK_CANCEL_OPTION:
				option = ButtonOption.APPLY_OK_CANCEL;
				break;

			case CLOSE_OPTION:
				option = ButtonOption.CLOSE;
				break;

			case OK_CANCEL_OPTION:
				option = ButtonOption.OK_CANCEL;
				break;

			case OK_OPTION:
				option = ButtonOption.OK;
				break;

			case YES_NO_CANCEL_OPTION:
				option = ButtonOption.YES_NO_CANCEL;
				break;

			case YES_NO_OPTION:
				option = ButtonOption.YES_NO;
				break;
		}

		return option;
	}

	/**
	 * Task used for all commit operations.
	 */
	private class GenericCommitTask extends AbstractTask
	{
	    /**
	     * Construct a new GenericCommitTask by calling the AbstractTask
	     * constructor with both flags set to false and registering the
	     * DialogPanel as property change listener.
	     */
	    protected GenericCommitTask()
	    {
	        super(false, false);
	        addPropertyChangeListener(DialogPanel.this);
	    }

	    /**
	     * Performs the task.
	     *
	     * @param cancellable Ignored.
	     * @param busyWindow Ignored.
	     * @return Void The task is simple and returns nothing.
	     * @throws Exception Exception Thrown when attempting to perform
	     * commitAction method.
	     */
		@Override
		protected Void doTask(boolean cancellable, boolean busyWindow) throws Exception
		{
	        performCommitAction();
	        return null;
		}
	}

   /**
	* Gap properties for the layout of the DialogPanel.  The gap next to the button panel is fixed while
	* the button panel fits in its maximum height, and may grow otherwise.
	*/
	private class DialogLayoutStyle extends LayoutStyle
	{
		/** The gap between the button panel and the content panel. */
		@Override
		public int getPreferredGap(JComponent component1, JComponent component2, int type, int position, Container parent)
		{
			// The component next to the button panel.
			JComponent buttonPane = (component1 == m_ButtonPanel) ? component2 : (component2 == m_ButtonPanel ? component1 : null);
			if (null != buttonPane)
			{
				// Use a fixed size while the component fits in its maximum height.
				if ( buttonPane.getSize().height <= buttonPane.getMaximumSize().height )
				{
					return 18;
				}
				else
				{
					return Short.MAX_VALUE;
				}
			}

			switch (type)
			{
			case RELATED:
				return 6;

			default:
				return calculateUnrelatedComponentsGap(position);
			}
		}

		/** The gap between this entire component and other components in its container. */
		@Override
		public int getContainerGap(JComponent component, int position, Container parent)
		{
			return calculateContainerGap(position);
		}

		/** Calculates the container gap for the given position. */
		private int calculateContainerGap(int position)
		{
			switch (position)
			{
			case 1:
				return 12;

			case 3:
				return 12;

			case 5:
				return 12;

			default:
				return 12;
			}
		}

		/** Calculates the gap between two unrelated components for the given position. */
		private int calculateUnrelatedComponentsGap(int position)
		{
			switch (position)
			{
			case 1:
				return 12;

			case 3:
				return 12;

			case 5:
				return 12;

			default:
				return 12;
			}
		}
	}

}
