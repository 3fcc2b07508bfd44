/*
 * Builds and runs a modal message dialog that shows a message beside an optional icon and logo,
 * above a centered row of buttons chosen from a fixed set of configurations. Each full constructor
 * first calls setupMessageBox to lay out the panels and create the buttons. It then sets the icon
 * and calls setTextAreaBounds, which sizes the text area and the window to the message. The
 * configuration and default-button codes are kept in fields that setButtons, setButtonsMode and
 * setButtonFocus each switch on, so those three switches must cover the same cases. A click on any
 * button except Help stores an ID_ code in m_Response and closes the dialog, and callers read that
 * code through getResponse. dispose detaches the listeners and components and sets a flag, after
 * which imageUpdate refuses further image updates.
 */
package zaltevo.v0912api03.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

//
//  CLASS:
//          MessageBox
//
//  DESCRIPTION:
//          MessageBox is a class that extends from ParentModalDialog,
//          This class enables users to create message boxes of different
//          types and with custom messages.
//
public class MessageBox extends ParentModalDialog
{
    /**
     * Icon types, button configurations, default-button selectors and response IDs all share one
     * numbering with no repeated value. A code from the wrong group therefore matches no case in a
     * switch and falls to its default branch; for example MB_OK (4) passed as an icon type makes
     * setIcon detach both icon labels.
     */
    public static final int ICON_NONE        =  0;
    public static final int ICON_QUESTION    =  1;
    public static final int ICON_WARNING     =  2;
    public static final int ICON_INFORMATION =  3;
    /**
     * Button configurations, read by setButtons, setButtonsMode and setButtonFocus; any other
     * value, including the initial -1, gets an OK and Cancel pair from setButtons.
     */
    public static final int MB_OK            =  4;
    public static final int MB_OK_HELP       =  5;
    public static final int MB_OKCANCEL      =  7;
    public static final int MB_YESNO         =  8;
    public static final int MB_YESDOTNO      =  9;
    /**
     * Default-button selectors: DEF_BUTTON1 picks the first button of the configuration,
     * DEF_BUTTON2 the second, and any other value the last, as setButtonFocus shows.
     */
    public static final int DEF_BUTTON1      = 10;
    public static final int DEF_BUTTON2      = 11;
    public static final int DEF_BUTTON3      = 12;
    /**
     * Response codes written to m_Response by ButtonListener when a button is clicked, or preset
     * by setButtons as the answer reported when no button is clicked.
     */
    public static final int ID_OK            = 13;
    public static final int ID_YES           = 14;
    public static final int ID_CANCEL        = 15;
    public static final int ID_NO            = 16;
    public static final int ID_HELP          = 17;
    /**
     * Icon type handled by setIcon with the look and feel's error icon, even though its number
     * sits among the response codes.
     */
    public static final int ICON_ERROR       = 18;
    public static final int MB_YESNOCANCEL   = 19;
    public static final int MB_CANCEL        = 20;
    public static final int MB_RETRY_CANCEL_HELP = 21;
    public static final int ID_RETRY         = 22;
    public static final int MB_YES_NO_HELP   = 23;
    public static final int MB_OK_CANCEL_HELP = 24;
    /**
     * The first button of this configuration is labelled with m_CustomButtonText, which only the
     * constructor taking a button string sets.
     */
    public static final int MB_CUSTOM_CANCEL = 25;
    public static final int MB_RETRY_CANCEL  = 26;
    public static final int MB_EDIT_EXECUTE  = 27;
    public static final int ID_EDIT          = 28;
    public static final int ID_EXECUTE       = 29;
    public static final int ID_CLOSE         = 30;
    public static final int ID_RECGURU       = 31;
    public static final int MB_CLOSE_RECGURU = 32;

    /**
     * Starts at ID_CANCEL, but setButtons overwrites it with the configuration's preset answer; in
     * this class only ButtonListener changes it after that.
     */
    int m_Response         = ID_CANCEL;
    /**
     * Both stay at -1 until setupMessageBox copies in the constructor arguments; the
     * single-argument constructor leaves them at -1.
     */
    int m_ButtonConfig     = -1;
    int m_DefaultButton    = -1;
    /**
     * Assigned only by the two constructors that take Icon objects.
     */
    Window m_MessageBoxParent = null;
    boolean    m_FirstFocus         = true;
    GridBagLayout   m_IconTextPanelLayout = new GridBagLayout();
    /**
     * These insets feed both the GridBag constraints and the width and height arithmetic in
     * setTextAreaBounds, so changing one value moves the layout and the computed text size
     * together.
     */
    Insets     m_IconLabelInsets  = new Insets(15, 15, 0, 5);
    Insets     m_LogoLabelInsets  = new Insets(15, 15, 0, 5);
    Insets     m_TextAreaInsets   = new Insets(15, 15, 0, 15);
    JPanel     m_IconTextPanel      = new JPanel();
    JLabel     m_IconLabel;
    JLabel     m_LogoLabel;
    TextAreaNoFocus  m_Text;
    JPanel     m_ButtonPanel;
    JButton    m_OkButton;
    JButton    m_CancelButton;
    JButton    m_YesButton;
    JButton    m_NoButton;
    JButton    m_HelpButton;
    JButton    m_RetryButton;
    JButton    m_EditButton;
    JButton    m_ExecuteButton;
    JButton    m_CloseButton;
    JButton    m_RecGuruButton;
    /**
     * One listener instance is shared by every button, so removeButtonListeners can detach this
     * same object from each of them.
     */
    ButtonListener     m_ButtonListener = new ButtonListener();
    String     m_CustomButtonText;
    DialogWindowListener m_DialogWindowListener;
    /**
     * Cleared in setupMessageBox, set at the very end of dispose, and checked by imageUpdate.
     */
    private boolean              m_MessageBoxDisposed = false ;

    // Private Methods
    private void setupMessageBox(String title,  int nButtonConfig, int nDefaultButton)
    {
        // Set up Layout Manager
        BorderLayout  localLayoutMgr = new BorderLayout( 0,0);
        // The 400 by 200 size is only a starting frame: setTextAreaBounds derives the text area
        // size from it and then resizes the window to its preferred size.
        getContentPane().setLayout( localLayoutMgr);
        setResizable( false);
        setSize( 400, 200);
        // imageUpdate passes updates on to the superclass only while this flag is false.
        m_MessageBoxDisposed = false ;

        // Create IconTextPanel
        m_IconTextPanel.setLayout(m_IconTextPanelLayout);

        // Label for Icon
        m_IconLabel  = new WorkaroundJLabel();
        m_IconLabel.setText( "");
        // The icon sits in column 0, row 0 anchored to the bottom of its cell, and the logo sits
        // below it in row 1 anchored to the top. With equal vertical weight the two cells share
        // the height, so the icon and the logo meet at the vertical middle of the left column.
        GridBagConstraints  constraints = new GridBagConstraints();
        constraints.gridx       = 0;
        constraints.gridy       = 0;
        constraints.gridheight  = 1;
        constraints.gridwidth   = 1;
        constraints.weightx     = 0;
        constraints.weighty     = 1.0;
        constraints.anchor      = GridBagConstraints.SOUTH;
        constraints.insets      = m_IconLabelInsets;
        // Constraints are registered with the layout before add, so the plain add call still
        // places the component in its grid cell.
        m_IconTextPanelLayout.setConstraints( m_IconLabel, constraints);
        m_IconTextPanel.add( m_IconLabel);

        // Label for Logo
        m_LogoLabel  = new WorkaroundJLabel();
        m_LogoLabel.setText( "");
        GridBagConstraints  constraints1 = new GridBagConstraints();
        constraints1.gridx       = 0;
        constraints1.gridy       = 1;
        constraints1.gridheight  = 1;
        constraints1.gridwidth   = 1;
        constraints1.weightx     = 0;
        constraints1.weighty     = 1.0;
        constraints1.anchor      = GridBagConstraints.NORTH;
        constraints1.insets      = m_LogoLabelInsets;
        m_IconTextPanelLayout.setConstraints( m_LogoLabel, constraints1);
        m_IconTextPanel.add( m_LogoLabel);

        // Text Area that does not take the focus
        m_Text        = new TextAreaNoFocus( m_IconTextPanel.getBackground());
        m_Text.setMargin(new Insets(0,1,0,0));
        // The text spans both rows to the right of the icon column and fills its cell. It takes
        // all extra width, since its weightx is 1 against 0 for the labels. The later REMAINDER
        // assignment replaces the gridwidth of 1 set just above.
        GridBagConstraints  constraints2 = new GridBagConstraints();
        constraints2.gridx              = new Integer( 1).intValue();
        constraints2.gridy              = new Integer( 0).intValue();
        constraints2.gridheight         = new Integer( 2).intValue();
        constraints2.gridwidth          = new Integer( 1).intValue();
        constraints2.weightx            = new Double( 1).doubleValue();
        constraints2.weighty            = new Double( 1.0).doubleValue();
        constraints2.fill               = new Integer(GridBagConstraints.BOTH).intValue();
        constraints2.anchor             = new Integer(GridBagConstraints.WEST).intValue();
        constraints2.gridwidth          = new Integer(GridBagConstraints.REMAINDER).intValue();
        constraints2.insets             = m_TextAreaInsets;
        m_IconTextPanelLayout.setConstraints( m_Text, constraints2);
        m_IconTextPanel.add( m_Text);

        // New Panel for Buttons
        m_ButtonPanel = new JPanel();
        // Buttons are centered with 20 pixels between them and 12 pixels above and below. That
        // vertical gap is part of the button panel's preferred height, which setTextAreaBounds
        // subtracts from the dialog height.
        m_ButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12));

        // Add panels in place
        this.getContentPane().add( "Center", m_IconTextPanel);
        this.getContentPane().add( "South", m_ButtonPanel);

        // Setup current configuration
        m_ButtonConfig    = nButtonConfig;
        m_DefaultButton  = nDefaultButton;
        this.setTitle(title);
        setButtons();
        this.setBackground( m_IconTextPanel.getBackground());

        // Added after the buttons exist because windowOpened calls setButtonFocus, which reads the
        // button fields.
        m_DialogWindowListener = new DialogWindowListener(this);
        this.addWindowListener(m_DialogWindowListener);

    }


    // Public Methods
    /**
     * Creates a MessageBox.
     * @param parent The Window owner of this Message Box.
     * @param title The Message Box title text.
     * @param text The Message Box message.
     * @param iconType The icon to go in the message box
     * @param buttonConfiguration The configuration of the button.
     * @param defaultButton The default button selected in the Message Box.
     */
    public MessageBox( Window parent, String title, String text, int iconType, int buttonConfiguration, int defaultButton)
    {
        super(parent);

        // Set up panels
        setupMessageBox(title, buttonConfiguration, defaultButton);

        // Set up related components
        setIcon( iconType);
        // Runs after setIcon because the width subtracted for the text depends on whether the icon
        // label still exists and holds an icon.
        setTextAreaBounds( text);
    }

    /**
     * Creates a MessageBox owned by the given window without setting up
     * any of its components.
     */
    public MessageBox( Window parent)
    {
        // Nothing is laid out here. The labels, text area and buttons stay null, and m_Response
        // keeps ID_CANCEL.
        super( parent);
    }

    /**
     * Creates a MessageBox.
     * @param parent The Window owner of this Message Box.
     * @param title The Message Box title text.
     * @param text The Message Box message.
     * @param iconResource The icon to go in the message box
     * @param buttonConfiguration The configuration of the button.
     * @param defaultButton The default button selected in the Message Box.
     */
    public MessageBox( Window parent, String title, String text, Icon iconResource, int buttonConfiguration, int defaultButton)
    {
        super( parent);

        // Set up panels
        setupMessageBox(title, buttonConfiguration, defaultButton);

        // Set up related components
        m_IconLabel.setIcon( iconResource);
        // The icon is set directly on the label instead of through setIcon, so both labels stay in
        // the panel even for a null icon. The icon's preferred width is counted by the
        // setTextAreaBounds call that follows.
        setTextAreaBounds( text);
        m_MessageBoxParent = parent;
    }

    /**
     * Same as the Icon constructor above, but also places a logo under the icon; setTextAreaBounds
     * measures only the icon label's width, not the logo's.
     */
    public MessageBox( Window parent, String title, String text, Icon iconResource, Icon logoResource, int buttonConfiguration, int defaultButton)
    {
        super( parent);

        // Set up panels
        setupMessageBox(title, buttonConfiguration, defaultButton);

        // Set up related components
        m_IconLabel.setIcon( iconResource);
        m_LogoLabel.setIcon( logoResource);
        setTextAreaBounds( text);
        m_MessageBoxParent = parent;
    }

    /**
     * Creates a MessageBox.
     * @param parent The Window owner of this Message Box.
     * @param title The Message Box title text.
     * @param text The Message Box message.
     * @param buttonText The text shown in the button.
     * @param iconType The icon to go in the message box
     * @param buttonConfiguration The configuration of the button.
     * @param defaultButton The default button selected in the Message Box.
     */
    public MessageBox( Window parent, String title, String text, String buttonText, int iconType, int buttonConfiguration, int defaultButton)
    {
        super( parent);
        // Stored before setupMessageBox because setButtons reads it for MB_CUSTOM_CANCEL and takes
        // its first character as the mnemonic, so for that configuration it must be non-null and
        // non-empty.
        m_CustomButtonText = buttonText;

        // Set up panels
        setupMessageBox(title, buttonConfiguration, defaultButton);

        // Set up related components
        setIcon( iconType);
        setTextAreaBounds( text);
    }

    /**
     * Set up Help Button and associate with Help Identifier
     * @param helpBroker - the help broker
     * @param helpID - the help identifier
     */
    public void setHelpID( HelpBroker helpBroker, String helpID)
    {
        // Help is wired only when the configuration created a Help button, which means MB_OK_HELP,
        // MB_RETRY_CANCEL_HELP, MB_YES_NO_HELP or MB_OK_CANCEL_HELP. For every other
        // configuration, or for a null broker, the call does nothing, and the F1 key is not
        // enabled either.
        if( helpBroker != null && m_HelpButton != null)
        {
            // Clicking the Help button keeps the dialog open, because ButtonListener skips
            // closeWindow for it and leaves m_Response unchanged.
            helpBroker.enableHelpOnButton( m_HelpButton, helpID, null);

            // Enable "F1" key for this dialog
            helpBroker.enableHelpKey( getRootPane(), helpID, null);
        }
    }

    /**
     * Retrieves the return value of the MessageBox
     * @return The return value from the message box.
     */
    public int getResponse()
    {
        // Holds the preset answer from setButtons until a button other than Help is clicked, so
        // reading it before the dialog closes gives that preset answer.
        return m_Response;
    }

    /**
     * Enable or disable MessageBox buttons
     */
    public void setButtonsMode( boolean mode)
    {
        // Each case must touch exactly the buttons that setButtons created for the same
        // configuration, since the other button fields are still null. The default case matches
        // the OK and Cancel pair that setButtons builds for an unknown configuration.
        switch( m_ButtonConfig)
        {
                // MB_OK
            case MB_OK:
                m_OkButton.setEnabled( mode);
                break;

                // MB_OK - help
            case MB_OK_HELP:
                m_OkButton.setEnabled( mode);
                m_HelpButton.setEnabled( mode);
                break;

                // MB_OKCANCEL
            case MB_OKCANCEL:
                m_OkButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                break;

                // MB_YESNO
            case MB_YESNO:
                m_YesButton.setEnabled( mode);
                m_NoButton.setEnabled( mode);
                break;

                // MB_YESDOTNO
            case MB_YESDOTNO:
                m_YesButton.setEnabled( mode);
                m_NoButton.setEnabled( mode);
                break;

                // MB_YESNOCANCEL
            case MB_YESNOCANCEL:
                m_YesButton.setEnabled( mode);
                m_NoButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                break;

                // MB_CANCEL
            case MB_CANCEL:
                m_CancelButton.setEnabled( mode);
                break;

                // MB_RETRY_CANCEL_HELP
            case MB_RETRY_CANCEL_HELP:
                m_RetryButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                m_HelpButton.setEnabled( mode);
                break;

                // MB_YES_NO_HELP
            case MB_YES_NO_HELP:
                m_YesButton.setEnabled( mode);
                m_NoButton.setEnabled( mode);
                m_HelpButton.setEnabled( mode);
                break;

                // MB_OK_CANCEL_HELP
            case MB_OK_CANCEL_HELP:
                m_OkButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                m_HelpButton.setEnabled( mode);
                break;

                // MB_CUSTOM_CANCEL
            case MB_CUSTOM_CANCEL:
                // The custom-labelled button is stored in m_OkButton, so it is toggled here under
                // the OK name.
                m_OkButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                break;

                // MB_RETRY_CANCEL
            case MB_RETRY_CANCEL:
                m_RetryButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                break;

            case MB_CLOSE_RECGURU:
                m_CloseButton.setEnabled( mode);
                m_RecGuruButton.setEnabled( mode);
                break;

                // MB_EDIT_EXECUTE
            case MB_EDIT_EXECUTE:
                m_EditButton.setEnabled( mode);
                m_ExecuteButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                break;

                // Win Default
            default:
                m_OkButton.setEnabled( mode);
                m_CancelButton.setEnabled( mode);
                break;

        }
    }

    public void dispose()
    {
        Container   mainContainer = getContentPane();

        // Remove listeners (from the window and all buttons)
        this.removeWindowListener( this.m_DialogWindowListener);
        this.m_DialogWindowListener = null;
        // removeButtonListeners still needs m_ButtonListener, so it runs before that field is
        // nulled; afterwards every button field is null.
        removeButtonListeners();
        this.m_ButtonListener = null;

        // Remove components from the window
        if( mainContainer != null)
            removeComponents( mainContainer);

        // Components are detached before super.dispose runs.
        super.dispose();

        // Set last, so image updates that arrive during super.dispose are still passed on.
        this.m_MessageBoxDisposed = true ;   // this prevents further performance of image update requests
    }   //  dispose()


    /**
     * When an image is being updated this method will check if the MessageBox has been disposed.
     * If the MessageBox has been disposed, it will NOT perform any further actions for its
     * contained components.
     * <br> Note: Since all the components for the Message Box are created by this class,
     *            this check is performed at the MessageBox level.
     *
     * @param    img   -  the image whose status is being reported
     * @param    infoflags  - the bitwise inclusive OR of
     *                      ABORT, ALLBITS, ERROR, FRAMEBITS, HEIGHT,
     *                      PROPERTIES, SOMEBITS, WIDTH
     * @param    x - the x coordinate
     * @param    y - the y coordinate
     * @param    width - the width
     * @param    height - the height
     *
     * @return   false if the MessageBox has been disposed;
     *			 otherwise the result of the inherited imageUpdate().
     *
     * @see      java.awt.image.ImageObserver
     */
    public boolean imageUpdate( Image img, int infoflags, int x, int y, int width, int height)
    {

        // Under the ImageObserver contract, returning false tells the image producer that this
        // observer needs no further updates.
        if ( m_MessageBoxDisposed  )  // do not do anything in case of MessageBox being disposed
            return false;
        else
            return super.imageUpdate( img, infoflags, x, y, width, height);

    }   //  imageUpdate()


    /**
     * Remove all components from a given Container.
     * The components are removed recursively. All components, subcomponents, containers
     * are removed.
     *
     * @param    container - the container where all components are cleared
     */
    private void removeComponents( Container container)
    {
        // getComponents returns a copy of the child array, so removing children inside the loop
        // does not shift the indexes being walked.
        Component[]   components = container.getComponents();
        Component     component;

        // go over the component array
        cycle_through_components :
        for ( int i = 0; i < components.length; i++ )
        {
            component  =  components[i];

            if ( component == null)
                continue cycle_through_components;

            // Each child is detached first and then emptied in turn, so the tree is cleared depth
            // first. Every Swing component is a Container, so buttons and labels are recursed into
            // as well, and the call simply finds no children there.
            container.remove( component);

            // if the component is a container ... ! perform recursion !
            if ( component instanceof Container)
                removeComponents( (Container) component);
        }   //  for

    }   //  removeComponents()


    /*
     * Sets the size of the text area from the dialog size, the icon and
     * the button panel, then sets the text and adjusts the dialog size.
     */
    private void setTextAreaBounds( String szText)
    {
        // When called from a constructor, size is the 400 by 200 frame set in setupMessageBox.
        Dimension   size       = getSize();
        int         iImageSize = 0,
                iWidth     = 0;
        Rectangle   newBounds;

        // Check size for the icon
        if ( m_IconLabel != null)
        {
            Icon icon = m_IconLabel.getIcon();
            // The icon width counts only when the label survived setIcon and actually holds an
            // icon. ICON_NONE nulls the label, and an unknown icon type leaves it without an icon,
            // so in both cases the width is 0.
            if ( icon != null)
                iImageSize = m_IconLabel.getPreferredSize().width + m_IconLabelInsets.left + m_IconLabelInsets.right;
        }

        // Adjust image and text size
        iImageSize = iImageSize + m_TextAreaInsets.left + m_TextAreaInsets.right;

        // Set section on windows
        newBounds = m_Text.getBounds();
        // Vertical space reserved below and around the text: the button panel's preferred height
        // plus the text area's top and bottom insets, 15 and 0.
        iWidth    = m_ButtonPanel.getPreferredSize().height + m_TextAreaInsets.top + m_TextAreaInsets.bottom;
        // Example: with an icon label 32 pixels wide, the horizontal reserve is 32+15+5+15+15 =
        // 82, so the text width is 400-82 = 318. With a button row 50 pixels high, the text height
        // is 200-(50+15+0) = 135.
        newBounds.height = size.height - iWidth;
        newBounds.width  = size.width  - iImageSize;

        // Set the new bounds
        m_Text.setBounds( newBounds );
        // After the text is set, the window takes its preferred width, replacing the 400, and its
        // preferred height plus 15, with a floor of 115. For example, a preferred height of 90
        // gives 115 and one of 160 gives 175.
        m_Text.setText  ( szText    );

        // Adjust size of Window
        if (this.getPreferredSize().height < 100)
            setSize(this.getPreferredSize().width, 115);
        else
            setSize(this.getPreferredSize().width, this.getPreferredSize().height + 15);

    }   //  setTextAreaBounds()


    /**
     * Standard icons come from the current look and feel's OptionPane entries. ICON_NONE detaches
     * and nulls both labels, so any later use must null-check them. An unknown type only detaches
     * the labels and keeps the references.
     */
    void setIcon( int cIcon)
    {
        switch( cIcon)
        {
            // ICON_NONE
            case ICON_NONE:
                m_IconTextPanel.remove( m_IconLabel);
                m_IconTextPanel.remove( m_LogoLabel);
                m_IconLabel = null; // Remove from memory
                m_LogoLabel = null; // Remove from memory
                break;

                // ICON_QUESTION
            case ICON_QUESTION:
                m_IconLabel.setIcon( UIManager.getIcon("OptionPane.questionIcon"));
                break;

                // ICON_WARNING
            case ICON_WARNING:
                m_IconLabel.setIcon( UIManager.getIcon("OptionPane.warningIcon"));
                break;

                // ICON_INFORMATION
            case ICON_INFORMATION:
                m_IconLabel.setIcon( UIManager.getIcon("OptionPane.informationIcon"));
                break;

                // ICON_ERROR
            case ICON_ERROR:
                m_IconLabel.setIcon( UIManager.getIcon("OptionPane.errorIcon"));
                break;

                // Unknown icon type
            default:
                m_IconTextPanel.remove( m_IconLabel);
                m_IconTextPanel.remove( m_LogoLabel);
                break;
        }
    }

    /**
     * Called from DialogWindowListener.windowOpened. Two-button cases treat any value other than
     * DEF_BUTTON1 as the second button, and three-button cases treat any value other than
     * DEF_BUTTON1 or DEF_BUTTON2 as the third. For example, MB_YESNOCANCEL with -1 focuses Cancel,
     * and MB_OK_HELP with DEF_BUTTON2 focuses Help.
     */
    void setButtonFocus()
    {
        JComponent focusButton = null;

        switch( m_ButtonConfig)
        {
            // MB_OK button
            case MB_OK:
                focusButton = m_OkButton;
                break;

                // MB_OK_HELP button
            case MB_OK_HELP:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_OkButton;
                else
                    focusButton = m_HelpButton;
                break;

                // MB_OKCANCEL button
            case MB_OKCANCEL:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_OkButton;
                else
                    focusButton = m_CancelButton;
                break;

                // MB_YESNO button
            case MB_YESNO:
            // MB_YESDOTNO shares the Yes/No choice because it builds the same two buttons; in
            // setButtons only the Yes label and mnemonic keys differ.
            case MB_YESDOTNO:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_YesButton;
                else
                    focusButton = m_NoButton;
                break;

                // MB_YESNOCANCEL button
            case MB_YESNOCANCEL:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_YesButton;
                else
                if ( DEF_BUTTON2 == m_DefaultButton)
                    focusButton = m_NoButton;
                else
                    focusButton = m_CancelButton;
                break;

                // MB_CANCEL button
            case MB_CANCEL:
                focusButton = m_CancelButton;
                break;

                // MB_RETRY_CANCEL_HELP button
            case MB_RETRY_CANCEL_HELP:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_RetryButton;
                else
                if ( DEF_BUTTON2 == m_DefaultButton)
                    focusButton = m_CancelButton;
                else
                    focusButton = m_HelpButton;
                break;

                // MB_YES_NO_HELP button
            case MB_YES_NO_HELP:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_YesButton;
                else
                if ( DEF_BUTTON2 == m_DefaultButton)
                    focusButton = m_NoButton;
                else
                    focusButton = m_HelpButton;
                break;

                // MB_OK_CANCEL_HELP button
            case MB_OK_CANCEL_HELP:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_OkButton;
                else
                if ( DEF_BUTTON2 == m_DefaultButton)
                    focusButton = m_CancelButton;
                else
                    focusButton = m_HelpButton;
                break;

                // MB_CUSTOM_CANCEL button
            case MB_CUSTOM_CANCEL:
                // The custom-labelled button lives in m_OkButton.
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_OkButton;
                else
                    focusButton = m_CancelButton;
                break;

                // MB_RETRY_CANCEL button
            case MB_RETRY_CANCEL:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_RetryButton;
                else
                    focusButton = m_CancelButton;
                break;

                // MB_EDIT_EXECUTE button
            case MB_EDIT_EXECUTE:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_EditButton;
                else
                if ( DEF_BUTTON2 == m_DefaultButton)
                    focusButton = m_ExecuteButton;
                else
                    focusButton = m_CancelButton;
                break;

            case MB_CLOSE_RECGURU:
                if ( DEF_BUTTON1 == m_DefaultButton)
                    focusButton = m_CloseButton;
                else
                    focusButton = m_RecGuruButton;
                break;

            // An unlisted configuration, including the -1 default, makes no focus request.
            default:
                focusButton = null;
        }

        // requestFocus only moves keyboard focus to the button; it does not register the button as
        // the root pane's default button.
        if ( null != focusButton)
            focusButton.requestFocus();

    }

    /**
     * Creates the buttons for m_ButtonConfig in left-to-right order, labels them from
     * SharedResource and attaches the shared listener. It then presets m_Response to the answer
     * reported when the dialog closes without a click: ID_OK for configurations with OK and no
     * Cancel, ID_NO for Yes/No without Cancel, ID_CLOSE for MB_CLOSE_RECGURU and ID_CANCEL for the
     * rest.
     */
    void setButtons()
    {
        switch( m_ButtonConfig)
        {
            // MB_OK
            case MB_OK:
                m_OkButton = new JButton();
                // OK and Cancel buttons never get a mnemonic in any configuration; Yes, No, Help
                // and the later buttons do.
                m_OkButton.setText( SharedResource.getGlobalString("OK") );
                m_ButtonPanel.add( m_OkButton);
                m_OkButton.addActionListener( m_ButtonListener);

                m_Response = ID_OK;
                break;

                // MB_OK_HELP
            case MB_OK_HELP:
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getString( "OK"));
                m_ButtonPanel.add( m_OkButton);

                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString( "HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar( "HELP_MNEMONIC") );
                m_ButtonPanel.add( m_HelpButton);

                m_OkButton.addActionListener( m_ButtonListener);
                m_HelpButton.addActionListener( m_ButtonListener);

                m_Response = ID_OK;
                break;

                // MB_OKCANCEL
            case MB_OKCANCEL:
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getGlobalString("OK") );
                m_ButtonPanel.add( m_OkButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add( m_CancelButton);

                m_OkButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB_YESNO
            case MB_YESNO:
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YES") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YES_MNEMONIC") );
                m_ButtonPanel.add( m_YesButton);

                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC") );
                m_ButtonPanel.add( m_NoButton);

                m_YesButton.addActionListener( m_ButtonListener);
                m_NoButton.addActionListener( m_ButtonListener);

                m_Response = ID_NO;
                break;
                // MB_YESDOTNO
            case MB_YESDOTNO:
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YESDOT") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YESDOT_MNEMONIC") );
                m_ButtonPanel.add( m_YesButton);

                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC") );
                m_ButtonPanel.add( m_NoButton);

                m_YesButton.addActionListener( m_ButtonListener);
                m_NoButton.addActionListener( m_ButtonListener);

                m_Response = ID_NO;
                break;

                // MB_YESNOCANCEL
            case MB_YESNOCANCEL:
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YES") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YES_MNEMONIC") );
                m_ButtonPanel.add( m_YesButton);

                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC") );
                m_ButtonPanel.add( m_NoButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add( m_CancelButton);

                m_YesButton.addActionListener( m_ButtonListener);
                m_NoButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB_CANCEL
            case MB_CANCEL:
                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add( m_CancelButton);
                m_CancelButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB_RETRY_CANCEL_HELP
            case MB_RETRY_CANCEL_HELP:
                m_RetryButton = new JButton();
                m_RetryButton.setText( SharedResource.getGlobalString("RETRY") );
                m_ButtonPanel.add( m_RetryButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add( m_CancelButton);

                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC") );
                m_ButtonPanel.add( m_HelpButton);

                m_RetryButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);
                m_HelpButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB_YES_NO_HELP
            case MB_YES_NO_HELP:
                m_YesButton = new JButton();
                m_YesButton.setText( SharedResource.getGlobalString("YES") );
                m_YesButton.setMnemonic( SharedResource.getGlobalChar("YES_MNEMONIC") );
                m_ButtonPanel.add( m_YesButton);

                m_NoButton = new JButton();
                m_NoButton.setText( SharedResource.getGlobalString("NO") );
                m_NoButton.setMnemonic( SharedResource.getGlobalChar("NO_MNEMONIC") );
                m_ButtonPanel.add( m_NoButton);

                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC") );
                m_ButtonPanel.add( m_HelpButton);

                m_YesButton.addActionListener( m_ButtonListener);
                m_NoButton.addActionListener( m_ButtonListener);
                m_HelpButton.addActionListener( m_ButtonListener);

                m_Response = ID_NO;
                break;

                // MB_OK_CANCEL_HELP
            case MB_OK_CANCEL_HELP:
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getGlobalString("OK"));
                m_ButtonPanel.add( m_OkButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL"));
                m_ButtonPanel.add( m_CancelButton);

                m_HelpButton = new JButton();
                m_HelpButton.setText( SharedResource.getGlobalString("HELP") );
                m_HelpButton.setMnemonic( SharedResource.getGlobalChar("HELP_MNEMONIC") );
                m_ButtonPanel.add( m_HelpButton);

                m_OkButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);
                m_HelpButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB_CUSTOM_CANCEL
            case MB_CUSTOM_CANCEL:
                m_OkButton = new JButton();
                m_OkButton.setText( m_CustomButtonText);
                // The mnemonic is the first character of the custom text, so a null or empty text
                // throws here during construction.
                m_OkButton.setMnemonic(m_CustomButtonText.charAt(0));
                m_ButtonPanel.add( m_OkButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add( m_CancelButton);

                m_OkButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB_RETRY_CANCEL
            case MB_RETRY_CANCEL:
                m_RetryButton = new JButton();
                // MB_RETRY_CANCEL, MB_EDIT_EXECUTE and MB_CLOSE_RECGURU read BUTTON_-prefixed keys
                // through getString and getChar instead of the global lookups used by the earlier
                // cases.
                m_RetryButton.setText( SharedResource.getString( "BUTTON_RETRY") );
                m_RetryButton.setMnemonic( SharedResource.getChar( "BUTTON_RETRY_MNEMONIC") );
                m_ButtonPanel.add( m_RetryButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getString( "BUTTON_CANCEL") );
                m_ButtonPanel.add( m_CancelButton);

                m_RetryButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB_EDIT_EXECUTE
            case MB_EDIT_EXECUTE:
                m_EditButton = new JButton();
                m_EditButton.setText( SharedResource.getString( "BUTTON_EDIT") );
                m_EditButton.setMnemonic( SharedResource.getChar( "BUTTON_EDIT_MNEMONIC") );
                m_ButtonPanel.add( m_EditButton);

                m_ExecuteButton = new JButton();
                m_ExecuteButton.setText( SharedResource.getString( "BUTTON_EXECUTE") );
                m_ExecuteButton.setMnemonic( SharedResource.getChar( "BUTTON_EXECUTE_MNEMONIC") );
                m_ButtonPanel.add( m_ExecuteButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getString( "BUTTON_CANCEL") );
                m_ButtonPanel.add( m_CancelButton);

                m_EditButton.addActionListener( m_ButtonListener);
                m_ExecuteButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;

                // MB CLOSE_RECGURU
            case MB_CLOSE_RECGURU:
                m_CloseButton = new JButton();
                m_CloseButton.setText( SharedResource.getString( "BUTTON_CLOSE") );
                m_CloseButton.setMnemonic( SharedResource.getChar( "BUTTON_CLOSE_MNEMONIC") );
                m_ButtonPanel.add( m_CloseButton);

                m_RecGuruButton = new JButton();
                m_RecGuruButton.setText( SharedResource.getString( "BUTTON_REC_GURU") );
                m_RecGuruButton.setMnemonic( SharedResource.getChar( "BUTTON_REC_GURU_MNEMONIC") );
                m_ButtonPanel.add( m_RecGuruButton);

                m_CloseButton.addActionListener( m_ButtonListener);
                m_RecGuruButton.addActionListener( m_ButtonListener);

                // Closing this box without a click therefore reports the same code as pressing
                // Close.
                m_Response = ID_CLOSE;
                break;

                // Default
            default:
                m_OkButton = new JButton();
                m_OkButton.setText( SharedResource.getGlobalString("OK") );
                m_ButtonPanel.add( m_OkButton);

                m_CancelButton = new JButton();
                m_CancelButton.setText( SharedResource.getGlobalString("CANCEL") );
                m_ButtonPanel.add( m_CancelButton);

                m_OkButton.addActionListener( m_ButtonListener);
                m_CancelButton.addActionListener( m_ButtonListener);

                m_Response = ID_CANCEL;
                break;
        }
    }


    /**
     * Every button field is checked, not only the current configuration's, because only the
     * buttons that were created are non-null. Nulling each field also means ButtonListener's
     * identity checks can no longer match any button.
     */
    private void removeButtonListeners()
    {
        if ( m_OkButton != null)
        {
            m_OkButton.removeActionListener( m_ButtonListener);
            m_OkButton = null;
        }

        if ( m_CancelButton != null)
        {
            m_CancelButton.removeActionListener( m_ButtonListener);
            m_CancelButton = null;
        }


        if ( m_YesButton != null)
        {
            m_YesButton.removeActionListener( m_ButtonListener);
            m_YesButton = null;
        }

        if ( m_NoButton != null)
        {
            m_NoButton.removeActionListener( m_ButtonListener);
            m_NoButton = null;
        }

        if ( m_HelpButton != null)
        {
            m_HelpButton.removeActionListener( m_ButtonListener);
            m_HelpButton = null;
        }

        if ( m_RetryButton != null)
        {
            m_RetryButton.removeActionListener( m_ButtonListener);
            m_RetryButton = null;
        }

        if ( m_EditButton != null)
        {
            m_EditButton.removeActionListener( m_ButtonListener);
            m_EditButton = null;
        }

        if ( m_ExecuteButton != null)
        {
            m_ExecuteButton.removeActionListener( m_ButtonListener);
            m_ExecuteButton = null;
        }

        if ( m_RecGuruButton != null)
        {
            m_RecGuruButton.removeActionListener( m_ButtonListener);
            m_RecGuruButton = null;
        }

        if ( m_CloseButton != null)
        {
            m_CloseButton.removeActionListener( m_ButtonListener);
            m_CloseButton = null;
        }
    }


    /**
     * Maps the clicked button to its ID_ code by comparing references against the button fields,
     * so it only works while those fields are set. The if chain stops at the first match, and a
     * Help click changes nothing.
     */
    private class ButtonListener implements ActionListener
    {
        public void actionPerformed( ActionEvent e)
        {
            Object  eSource;

            eSource = e.getSource();

            // Set result values
            if ( eSource == m_OkButton)
                m_Response = ID_OK;
            else if ( eSource == m_CancelButton)
                m_Response = ID_CANCEL;
            else if ( eSource == m_YesButton)
                m_Response = ID_YES;
            else if ( eSource == m_NoButton)
                m_Response = ID_NO;
            else if ( eSource == m_RetryButton)
                m_Response = ID_RETRY;
            else if ( eSource == m_ExecuteButton)
                m_Response = ID_EXECUTE;
            else if ( eSource == m_EditButton)
                m_Response = ID_EDIT;
            else if ( eSource == m_CloseButton)
                m_Response = ID_CLOSE;
            else if ( eSource == m_RecGuruButton)
                m_Response = ID_RECGURU;

            // Close dialog
            if ( eSource != m_HelpButton )
                closeWindow();
        }
    }


    /**
     * Static nested class, so it reaches the dialog only through the owner field. windowOpened
     * fires the first time the window is made visible, which is the first point at which
     * setButtonFocus can move focus onto a showing button.
     */
    static class DialogWindowListener extends WindowAdapter
    {

        private final MessageBox owner;

        DialogWindowListener(MessageBox messageBox)
        {
            super();
            owner = messageBox;
        }

        public void windowOpened(WindowEvent e)
        {
            owner.setButtonFocus();
        }

    }      //End of InnerClass DialogWindowListener
}
