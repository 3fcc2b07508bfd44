/*
 * Shows a dialog where the user picks one of three configuration tasks with radio buttons and
 * confirms with OK. The constructor builds each choice as a ConfigurationTaskButtonPanel. It
 * registers the dialog as listener on every radio button and on OK and Cancel, and groups the
 * radios so only one stays selected. On OK, actionPerformed reads which radio is selected and
 * opens the matching wizard or dialog, owned by this dialog, passing the facade and help broker.
 * The hot spare choice also receives the selection given at construction. Preferences are
 * delegated to the parent window.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.v0912api04.sam.PreferenceStore;
import zaltevo.v0912api04.sam.PreferenceStoreProvider;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.configuration.HotSpareOptionsDialog;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * This class displays the configuration task options available
 * to the user.  The selected options are related to the
 * task the user wants to perform, such as automatic configuration,
 * manual configuration or assigning hot spares.
 */
class TALPConfigureArrayDialog
extends ParentModalDialog
implements ActionListener, PreferenceStoreProvider
{
	/**
	 * Spacing unit in pixels for gaps and borders; the OK/Cancel row uses INSET + 8 = 20 pixels
	 * between buttons and 12 vertically.
	 */
	private static final int INSET = 12;

    /**
     * Kept so getPreferenceStore can delegate to it, which requires the parent to implement
     * PreferenceStoreProvider.
     */
    private Window                                m_Parent;
    private StorageArrayFacade                    m_StorageArrayFacade;
    private HelpBroker                            m_HelpBroker;

    /**
     * Each panel's mi_Button is read when OK is pressed to decide which task to open.
     */
    private ConfigurationTaskButtonPanel          m_AutomaticConfigurationButtonPanel;
    private ConfigurationTaskButtonPanel          m_CreateIndividualVolumeButtonPanel;
    private ConfigurationTaskButtonPanel          m_AssignHotSpareButtonPanel;

    private JButton                               m_OkButton;
    private JButton                               m_CancelButton;

    /**
     * Handed on only to HotSpareOptionsDialog; the other two tasks do not receive it.
     */
    private SelectionEvent                        m_CurrentSelection;

	/**
	 * Constructs a TALPConfigureArrayDialog, which is the top stage in the workflow to configure a
     * new array, or make configuration changes to an existing array.
  	 * @param parent The parent window.
	 * @param facade The StorageArrayFacade object for this array.
	 * @param helpBroker Handles the context driven help for JavaHelp.
	 */
    public TALPConfigureArrayDialog( Window parent,
                                 StorageArrayFacade facade,
                                 HelpBroker helpBroker,
                                 SelectionEvent currentSelection)
    {
        super( parent );
        Container bufferPanel = new Container();

        String buttonText;
        String buttonDescription;
        char   buttonMnemonic;

        m_Parent                       = parent;           
        m_StorageArrayFacade           = facade;           
        m_HelpBroker                   = helpBroker;
        m_CurrentSelection             = currentSelection; 

        Container cp = getContentPane();
        cp.setLayout( new BorderLayout() );

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.Y_AXIS ) );

        ButtonGroup radioButtonGroup = new ButtonGroup();

        JPanel configurationDialogButtonPanel = new JPanel();
        configurationDialogButtonPanel.setLayout( new BoxLayout( configurationDialogButtonPanel, BoxLayout.Y_AXIS ) );

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new FlowLayout(FlowLayout.CENTER,INSET + 8, INSET ) );

        // Configuration Select Task Label
        JLabel configureArrayLabel =
            new JLabel( Resource.getString( "CONFIG_SELECT_TASK" ) );
        configureArrayLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
        mainPanel.add( configureArrayLabel );
        mainPanel.add( Box.createRigidArea( new Dimension( 0, INSET ) ) );        

        // Automatic configuration button panel
        buttonText          = Resource.getString( "AUTO_CONFIGURATION_BUTTON" );
        buttonDescription   = Resource.getString( "AUTO_CONFIGURATION_DESCRIPTION" );
        buttonMnemonic      = Resource.getChar(   "AUTO_CONFIGURATION_MNEMONIC" );
        // The first string is shown as the radio button's bold label and the second as the
        // indented description under it.
        m_AutomaticConfigurationButtonPanel = new ConfigurationTaskButtonPanel( this, buttonText, buttonDescription, buttonMnemonic );
        // The dialog also listens to the radio buttons, but actionPerformed ignores their events,
        // so a choice only takes effect when OK is pressed.
        m_AutomaticConfigurationButtonPanel.mi_Button.addActionListener( this );
        configurationDialogButtonPanel.add( m_AutomaticConfigurationButtonPanel );

        // Added to the group first, so this button keeps its initial selection; the later buttons
        // are also created selected, but ButtonGroup deselects them because a selection already
        // exists, making automatic configuration the default.
        radioButtonGroup.add( m_AutomaticConfigurationButtonPanel.mi_Button );
        configurationDialogButtonPanel.add( Box.createRigidArea( new Dimension( 0, INSET ) ) );

        // Create individual volume panel
        buttonText          = Resource.getString( "CREATE_VOLUME_BUTTON" );
        buttonDescription   = Resource.getString( "CREATE_VOLUME_DESCRIPTION" );
        buttonMnemonic      = Resource.getChar(   "CREATE_VOLUMEN_MNEMONIC" );
        m_CreateIndividualVolumeButtonPanel = new ConfigurationTaskButtonPanel( this, buttonText, buttonDescription, buttonMnemonic );
        m_CreateIndividualVolumeButtonPanel.mi_Button.addActionListener( this );
        radioButtonGroup.add( m_CreateIndividualVolumeButtonPanel.mi_Button );

        configurationDialogButtonPanel.add( m_CreateIndividualVolumeButtonPanel );
        configurationDialogButtonPanel.add( Box.createRigidArea( new Dimension( 0, INSET ) ) );

        // Assign hot spare panel
        buttonText          = Resource.getString( "ASSIGN_HOT_SPARE_BUTTON" );
        buttonDescription   = Resource.getString( "ASSIGN_HOT_SPARE_DESCRIPTION" );
        buttonMnemonic      = Resource.getChar(   "ASSIGN_HOT_SPARE_MNEMONIC" );
        m_AssignHotSpareButtonPanel = new ConfigurationTaskButtonPanel( this, buttonText, buttonDescription, buttonMnemonic );
        m_AssignHotSpareButtonPanel.mi_Button.addActionListener( this );
        radioButtonGroup.add( m_AssignHotSpareButtonPanel.mi_Button );

        configurationDialogButtonPanel.add( m_AssignHotSpareButtonPanel );
        configurationDialogButtonPanel.add( Box.createRigidArea( new Dimension( 0, INSET ) ) );

        m_OkButton = new JButton( SamResource.getString( "OK" ) );
        m_OkButton.addActionListener( this );
        buttonPanel.add( m_OkButton );

        m_CancelButton = new JButton( SamResource.getString( "CANCEL" ) );
        m_CancelButton.addActionListener( this );
        buttonPanel.add( m_CancelButton );

        buttonPanel.setBorder( BorderFactory.createEmptyBorder( INSET, INSET, INSET, INSET ) );

        mainPanel.add( configurationDialogButtonPanel );
        // Etched frame with 12-pixel padding around the three task choices.
        configurationDialogButtonPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder( INSET, INSET, INSET, INSET ) ) );

        mainPanel.setBorder( BorderFactory.createEmptyBorder( INSET, INSET, INSET, INSET ) );

        // Task choices sit at the top of the BorderLayout and OK/Cancel at the bottom.
        cp.add( mainPanel, BorderLayout.NORTH );
        cp.add( buttonPanel, BorderLayout.SOUTH );

        setTitle( Resource.getString( "CHOOSE_CONFIG_TITLE" ) );
        // Size comes from the preferred size of the assembled content, widened by 5 pixels, so it
        // has to run after every component has been added.
        setSize( getPreferredSize().width + 5, getPreferredSize().height );
        setInitialFocusTo( m_OkButton );        
    }

    /**
     *	This method is necessary to allow the TALPConfigureArrayDialog
     *  to invoke the AutoConfigWizard, CreateVolumeWizard or the
     *  HotSpareOptionsDialog depending on the action being performed.
     *
     * 	@param  evt     required parameter when implementing ActionListener
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Stays null unless OK is pressed while one of the three radio buttons is selected, in
        // which case nothing is shown.
        Dialog configureArrayDialog = null;

        Object source = evt.getSource();

        // Only OK and Cancel are handled; events from the radio buttons match neither branch.
        if ( source == m_OkButton )
        {
            // Checked in layout order; the button group allows one selection, so at most one
            // branch matches.
            if ( m_AutomaticConfigurationButtonPanel.mi_Button.isSelected() == true )
            {
                configureArrayDialog = new AutoConfigWizard( this, m_StorageArrayFacade, m_HelpBroker );
            }
            else if ( m_CreateIndividualVolumeButtonPanel.mi_Button.isSelected() == true)
            {
                configureArrayDialog = new CreateVolumeWizard( this, m_StorageArrayFacade, m_HelpBroker, false );
            }
            else if ( m_AssignHotSpareButtonPanel.mi_Button.isSelected() == true )
            {
                // Only this task receives the selection captured at construction.
                configureArrayDialog = new HotSpareOptionsDialog( this, m_StorageArrayFacade, m_CurrentSelection, m_HelpBroker );
            }

            if ( configureArrayDialog != null )
            {
                configureArrayDialog.setVisible( true );
            }
        }
        else if ( source == m_CancelButton )
        {
            closeWindow();
        }
    }

    /**
     * Delegates to the parent window; the cast throws ClassCastException if the parent given to
     * the constructor does not implement PreferenceStoreProvider.
     */
    public PreferenceStore getPreferenceStore()
    {
        return ((PreferenceStoreProvider)m_Parent).getPreferenceStore();
    }

    // ****************************************************************************************
    // INNER CLASS - ConfigurationTaskButtonPanel
    // ****************************************************************************************
    // DESCRIPTION: This inner class is responsible for building the ConfigurationTaskButtonPanel, which
    // is responsible for encapsulating a chooser label and description for the specific configuration selection.
    // There are three specific instances that this class is responsible for handling - Automatic Configuration,
    // Create Individual Volume, and Assign Hot Spare.
    static class ConfigurationTaskButtonPanel
    extends  JPanel
    {
        /**
         * Size of the description text area: 2 rows of 40 columns.
         */
        private final static int DEFAULT_TEXT_ROWS = 2;
        private final static int DEFAULT_TEXT_COLUMNS = 40;

        private final TALPConfigureArrayDialog          m_Dialog;

        /**
         * Package-visible so the outer dialog can attach its listener, add the button to its group
         * and read its selection.
         */
        JRadioButton mi_Button;

        // CONSTRUCTOR
        // RESPONSIBILITIES: Constructs a ConfigurationTaskButtonPanel from the given button title,
        // description and mnemonic for the TALPConfigureArrayDialog.

        ConfigurationTaskButtonPanel( TALPConfigureArrayDialog dialog,
                                      String               buttonDescription,
                                      String               text,
                                      char mnemonic )
        {
            m_Dialog = dialog;
            // Set default font for text components to bold
            Font defaultLabelFont = (Font)UIManager.get("Label.font");
            Font defaultFont = new Font(defaultLabelFont.getName(), Font.BOLD, defaultLabelFont.getSize()); 
            setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );

            // Created selected; the outer dialog's ButtonGroup decides which one stays selected.
            mi_Button = new JRadioButton( buttonDescription, true );
            mi_Button.setFont( defaultFont );
            mi_Button.setMnemonic( mnemonic );

            JComponent buttonDescriptionLabel = new TextAreaNoFocus( text, DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS );
            buttonDescriptionLabel.setAlignmentX( Component.LEFT_ALIGNMENT );
            // Copies the panel's background at construction so the text area blends into the
            // panel.
            buttonDescriptionLabel.setBackground( getBackground() );
            
            // A 20-pixel left padding indents the description under the radio button's text.
            buttonDescriptionLabel.setBorder( BorderFactory.createEmptyBorder( 0, 20, 0, 0 ) );

            add( mi_Button );
            add( buttonDescriptionLabel );

        }
    }
}
