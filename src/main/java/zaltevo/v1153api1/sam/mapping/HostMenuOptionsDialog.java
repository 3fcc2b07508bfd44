/*
 * Abstract base for modal host-menu dialogs. It lays out a BorderLayout with m_DialogPanel in the
 * centre for subclass content and a button row at the bottom. The constructor stores the facade,
 * reads the storage array info and builds that layout before any subclass constructor body runs.
 * Only Cancel starts visible and enabled, and Cancel is also the default button. Apply, OK,
 * Refresh and Help start hidden and disabled for subclasses to reveal. Button clicks and the Enter
 * and Escape keys lead to overridable hooks (onOK, onApply, onRefresh, onCancel). The item and key
 * listeners call enableDisableButtonsOnPanel on every input change, so subclasses can recompute
 * button states there.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/**
 * The base class for 'Host' menu options dialogs.
 *
 */
public abstract  class HostMenuOptionsDialog extends ParentModalDialog
{

    static protected final int HEIGHT = 450;
    static protected final int WIDTH = 570;

    static protected final int MAGIC_PAD = 6;  // this pad amount is used throughout the dialog wherever applicable.
    static protected final int HALF_PAD = MAGIC_PAD/2;  // this pad amount is used wherever applicable.
    static protected final int TWICE_PAD = MAGIC_PAD * 2; // this pad amount is used wherever applicable.

    /**
     * Shared insets built from the pads: standard is 6 px on all sides, small is 3, double wide is
     * 6 vertical and 12 horizontal, and big is 12 all round.
     */
    static protected final Insets STANDARD_INSETS = new Insets(MAGIC_PAD, MAGIC_PAD, MAGIC_PAD, MAGIC_PAD);
    static protected final Insets SMALL_INSETS = new Insets(HALF_PAD, HALF_PAD, HALF_PAD, HALF_PAD);
    static protected final Insets DOUBLE_WIDE_INSETS = new Insets(MAGIC_PAD, TWICE_PAD, MAGIC_PAD, TWICE_PAD);
    static protected final Insets WIDE_INSETS_NO_TOP = new Insets(0, MAGIC_PAD, 0, MAGIC_PAD);
    static protected final Insets NARROW_INSETS = new Insets(MAGIC_PAD, HALF_PAD, MAGIC_PAD, HALF_PAD);
    static protected final Insets WIDE_INSETS_HALF_TOP = new Insets(HALF_PAD, MAGIC_PAD, HALF_PAD, MAGIC_PAD);
    static protected final Insets BIG_INSETS = new Insets(TWICE_PAD, TWICE_PAD, TWICE_PAD, TWICE_PAD);


    /**
     * Codes accepted by setDefaultButton; NONE falls into its default branch and clears the
     * default button.
     */
    static protected final int OK = 0;
    static protected final int APPLY = 1;
    static protected final int REFRESH = 2;
    static protected final int HELP = 3;
    static protected final int CANCEL = 4;

    static protected final int NONE = -1;

    protected JButton           m_ApplyButton = new JButton();
    protected JButton           m_CancelButton = new JButton();
    protected JButton           m_HelpButton = new JButton();
    protected JButton           m_OkButton = new JButton();
    protected JButton           m_RefreshButton = new JButton();
    protected JPanel            m_ButtonPanel = new JPanel();
    protected JPanel            m_DialogPanel = new JPanel();

    protected StorageArrayFacade m_Facade;
    protected StorageArrayInfo   m_SAInfo;
    protected TextAreaNoFocus    m_TextArea;

    /**
     * Null unless the three-argument constructor was used, and enableHelp does nothing while it is
     * null.
     */
    protected HelpBroker         m_HelpBroker; // may or may not be used

    /**
     * A shared listener for subclasses to attach to selectable components, so every selection
     * change recomputes the button states.
     */
    protected ItemListener m_ItemListener = new ItemListener()
    {
        public void itemStateChanged(ItemEvent evt)
        {
            enableDisableButtonsOnPanel();
        }
    };

    //- public HostMenuOptionsDialog constructor
    //- @param parent
    //- @param StorageArrayFacade
    public HostMenuOptionsDialog(Window parent, StorageArrayFacade facade,HelpBroker broker)
    {
        // The broker is assigned only after the base dialog is built, so help must be wired later
        // by calling enableHelp.
        this(parent, facade);
        m_HelpBroker = broker;
    }
    public HostMenuOptionsDialog(Window parent, StorageArrayFacade facade)
    {
        // The facade must be non-null, since its storage array info is read at once; m_SAInfo is
        // captured only here.
        super(parent);
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        buildBaseDialog();
    }

    public StorageArrayFacade getStorageArrayFacade()
        { return m_Facade; }

    //- onApply method
    protected void onApply()
    {
        // to be overriden in the derived class
    }

    //- onOK method
    protected void onOK()
    {
        // to be overriden in the derived class
    }

    //- onRefresh method
    protected void onRefresh()
    {
        // to be overriden in the derived class
    }

    /**
     * Called by m_ItemListener and FieldKeyListener on every change; the base does nothing, and a
     * subclass overrides it to enable or hide buttons.
     */
    protected void enableDisableButtonsOnPanel()
    {
        // to be overriden in the derived class
    }

    /**
     * Binds the topic to the root pane's help key and to the Help button through the broker, then
     * shows the button panel and enables Help; it does nothing unless both the broker and the
     * topic are non-null.
     */
    protected void enableHelp(String helpTopic)
    {
        if(m_HelpBroker != null && helpTopic != null)
        {
            m_HelpBroker.enableHelpKey(this.getRootPane(), helpTopic, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
            CSH.setHelpIDString(m_HelpButton, helpTopic);
            m_ButtonPanel.setVisible(true);
            m_HelpButton.setEnabled(true);
        }
    }


    /**
     * Maps a button code to its button; any unknown code, including NONE, passes null, so Enter no
     * longer triggers any default button.
     */
    protected void setDefaultButton(int btn)
    {
        JButton db = null;
        switch (btn)
        {
        case OK:
            db = m_OkButton;
            break;
        case APPLY:
            db = m_ApplyButton;
            break;
        case REFRESH:
            db = m_RefreshButton;
            break;
        case HELP:
            db = m_HelpButton;
            break;
        case CANCEL:
            db = m_CancelButton;
            break;
        default:
            db = null;
        }
        getRootPane().setDefaultButton(db);
    }


    protected void launchErrorDialog(String messageString)
    {
        MessageBox messageBox = new MessageBox(this,
                                   Resource.getString("ERROR"),
                                   messageString,
                                   18,
                                   4, 10);
        messageBox.setVisible(true);
    }


    //- onCancel method
    //- Fires a dispatchEvent which closes the window
    protected void onCancel()
    {
        // Sends WINDOW_CLOSING instead of hiding the window directly, so the dialog's close
        // handling runs just as when the user closes the window.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * FlowLayout places buttons in the order they are added, so they read Apply, OK, Refresh,
     * Cancel, Help from left to right.
     */
    private void initButtonsPanel(int defaultButton)
    {
        // These buttons are added in this order to get the correct
        // layout based on the value set in the layout.

        //set up action listeners
        ButtonListener buttonListener = new ButtonListener();

        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        m_ApplyButton.setText(Resource.getString("APPLY"));
        m_ApplyButton.setMnemonic(Resource.getChar("APPLY_MNEMONIC"));
        m_ApplyButton.addActionListener(buttonListener);
        m_ButtonPanel.add(m_ApplyButton);
        m_ApplyButton.setVisible(false);
        m_ApplyButton.setEnabled(false);

        m_OkButton.setText(Resource.getString("OK"));
        m_OkButton.addActionListener(buttonListener);
        m_ButtonPanel.add(m_OkButton);
        m_OkButton.setVisible(false);
        m_OkButton.setEnabled(false);

        m_RefreshButton.setText(Resource.getString("REFRESH"));
        m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
        m_RefreshButton.addActionListener(buttonListener);
        m_ButtonPanel.add(m_RefreshButton);
        m_RefreshButton.setVisible(false);
        m_RefreshButton.setEnabled(false);

        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(buttonListener);
        m_ButtonPanel.add(m_CancelButton);

        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(buttonListener);
        m_ButtonPanel.add(m_HelpButton);
        m_HelpButton.setVisible(false);
        m_HelpButton.setEnabled(false);

        // Add arrow keys to the traversal keyset of BACKWARD and FORWARD.
        // This will ensure that the arrow keys will cycle between buttons
        // and allow you to visually see which is in focus.
        Set<AWTKeyStroke> keySet = new HashSet<AWTKeyStroke>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        // The existing keys are copied first because setFocusTraversalKeys replaces the whole set.
        // Left and Down move focus backward, Right and Up move it forward, and each arrow sits in
        // only one set, since AWT rejects a keystroke used by two traversal sets.
        keySet.add(KeyStroke.getKeyStroke("LEFT"));
        keySet.add(KeyStroke.getKeyStroke("DOWN"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keySet);

        keySet = new HashSet<AWTKeyStroke>(m_ButtonPanel.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        keySet.add(KeyStroke.getKeyStroke("RIGHT"));
        keySet.add(KeyStroke.getKeyStroke("UP"));
        m_ButtonPanel.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keySet);

        // Applied last, once every button exists.
        setDefaultButton(defaultButton);
    }

    //- The base dialog for Host Options dialogs
    private void buildBaseDialog()
    {
        // Called once from the constructor, before subclasses add their content to m_DialogPanel.
        getContentPane().setLayout( new BorderLayout() );

        m_DialogPanel.setLayout(new BorderLayout());

        initButtonsPanel(CANCEL);

        // This is where the sub-classes will add 'this'
        getContentPane().add( m_DialogPanel, BorderLayout.CENTER );

        // The bottom border is 18 px against 6 px on the other sides, leaving more room below the
        // buttons.
        m_ButtonPanel.setBorder(new EmptyBorder(MAGIC_PAD, MAGIC_PAD, 18, MAGIC_PAD));
        getContentPane().add( m_ButtonPanel, BorderLayout.SOUTH );

    }

    //button listener
    class ButtonListener implements ActionListener
    {
        /**
         * Help clicks are not handled here; the Help button is wired separately through the help
         * broker in enableHelp.
         */
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            if(  source == m_OkButton )
                onOK();
            else if( source == m_CancelButton )
                onCancel();
            else if( source == m_RefreshButton )
                onRefresh();
            else if(  source == m_ApplyButton )
                onApply();
        }
    }

    /**
     * A listener for text fields. The press handler recomputes button states before Enter is
     * tested, and the release handler recomputes them again once the field shows the typed
     * character.
     */
    class FieldKeyListener extends KeyAdapter
    {
        public void keyReleased(KeyEvent evt)
        {
            enableDisableButtonsOnPanel();
        }

        public void keyPressed (KeyEvent evt)
        {
            enableDisableButtonsOnPanel();

            // Enter runs onOK only when OK is enabled and is always consumed, so it does not also
            // reach the field or the default button; Escape cancels but is not consumed.
            if (KeyEvent.VK_ENTER == evt.getKeyCode())
            {

                if ( m_OkButton.isEnabled())
                    onOK();

                evt.consume();
            }
            else if ( KeyEvent.VK_ESCAPE == evt.getKeyCode())
            {
                onCancel();
            }
        }
    }
}
