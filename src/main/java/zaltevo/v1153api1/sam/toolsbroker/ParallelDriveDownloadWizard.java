package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.advanced.DrivePackageWrapper;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashSet;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * App window for the Parallel Drive Firmware Download Wizard
 */
public class ParallelDriveDownloadWizard
    extends WizardDialog
{

    /**Window dimensions*/
    private static final int WIDTH = 650;
    /**Window dimensions*/
    private static final int HEIGHT = 475;
    /**Introduction card name*/
    private static final String INTRODUCTION_CARD
        = Resource.getString( "PDFD_INTRODUCTION_CARD_NAME" );
    /**Select package card name*/
    private static final String SEL_PACKAGE_CARD
        = Resource.getString( "PDFD_SELECT_PACKAGE_CARD_NAME" );
    /**Select drive card name*/
    private static final String SEL_DRIVE_CARD
        = Resource.getString( "PDFD_SELECT_DRIVE_CARD_NAME" );

    /**Introduction card*/
    private JPanel m_IntroductionCard;
    /**Select Package card*/
    private SelectPackagePanel m_SelectPackagePanel;
    /**Select Drive card*/
    private SelectDrivePanel m_SelectDrivePanel;
    /**Parallel Download Progress dialog*/
    private DownloadProgressDialog m_ProgressDialog;
    /**Parallel Drive Download model that contains the firmware
     * packages to be download to drives*/
    private Vector m_SelectedPackages = new Vector();
    /**Selected drives in select drive card*/
    Vector m_SelectedDrives = new Vector();
   /**Selected packages in select drive card*/
    HashSet m_FinalSelectedPackages = new HashSet();
    /**Remote Array Manager*/
    StorageArrayFacade m_Facade;
    /**Frame to set this dialog modal to*/
    private Window m_Parent;
    /**JavaHelp broker*/
    private HelpBroker m_HelpBroker;
    /**StorageArrayInfo of the array*/
    private StorageArrayInfo m_SAInfo;
    /**Card that is being shown*/
    private String m_CurrentCard = "";
    /**Flag to identify the first time that the wizard is called*/
    private boolean m_IsFirstTime = true;
    /**Flag to determine if packages were changed in select packages card*/
    private boolean m_IsPackageListChanged = false;
    /**Flag to determine if the download task was stopped by the user*/
    private boolean m_WasStopped = false;

    /**
     * ParallelDriveDownloadWizard constructor
     * @param parent the frame to set the window modal to
     * @param facade the remote array facade
     * @param helpBroker the help broker
     */
    public ParallelDriveDownloadWizard(
        Window parent,
        StorageArrayFacade facade,
        HelpBroker helpBroker )
    {
        super(
            parent,
            Resource.getString( "PARALLEL_DRIVE_FIRMWARE_DOWNLOAD" ),
            helpBroker,
            Resource.getString( "PDFD_INTRO_HELP" ) );
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_SAInfo = facade.getStorageArrayInfo();

        m_IntroductionCard = createIntroductionCard();
        m_SelectPackagePanel = new SelectPackagePanel( m_Facade, this );
        m_SelectDrivePanel = new SelectDrivePanel( m_Facade, this, m_HelpBroker );

        addCard( m_IntroductionCard, INTRODUCTION_CARD, Resource.getString( "PDFD_INTRO_HELP" ) );
        addCard( m_SelectPackagePanel, SEL_PACKAGE_CARD, Resource.getString( "PDFD_SELECT_PACKAGE_HELP" ) );
        addCard( m_SelectDrivePanel, SEL_DRIVE_CARD, Resource.getString( "PDFD_SELECT_DRIVE_HELP" ) );

        setTitle( Resource.getString( "PDFD_INTRODUCTION_CARD_TITLE" ) );
        setSize( WIDTH, HEIGHT );
        m_CurrentCard = INTRODUCTION_CARD;
    }

    /**
     *Shows the wizard with the Back button hidden
     */
    public void show()
    {
        super.show();
        m_BackButton.setVisible( false );
    }

    /**
     *Action that occurs when the <B>Next</B> or <B>Finish</B> buttons are pressed
     */
    protected void onNextFinish()
    {
        if ( m_CurrentCard == INTRODUCTION_CARD )
        {
            m_CurrentCard = SEL_PACKAGE_CARD;
            super.onNextFinish();
            m_NextFinishButton.setEnabled( m_SelectPackagePanel.shouldNextBeEnabled() );
            //enable or disable the button based on what files are selected
            m_SelectPackagePanel.m_BrowseButton.requestFocus();
        }
        else if ( m_CurrentCard == SEL_PACKAGE_CARD )
        {
            m_CurrentCard = SEL_DRIVE_CARD;
            super.onNextFinish();
            if ( m_IsPackageListChanged || m_IsFirstTime == false )
            {
                m_SelectDrivePanel.refresh();
                m_IsPackageListChanged = false;
            }
            if ( m_SelectedDrives.size() == 0 )
                m_NextFinishButton.setEnabled( false );
            else
                m_NextFinishButton.setEnabled( true );
        }
        else if ( m_CurrentCard == SEL_DRIVE_CARD )
        {
            onFinish();
        }

    }

    /**
     * Button press action
     */
    protected void onBack()
    {
        super.onBack();
        if ( m_CurrentCard == SEL_DRIVE_CARD )
        {
            m_CurrentCard = SEL_PACKAGE_CARD;
            m_NextFinishButton.setEnabled( m_SelectPackagePanel.shouldNextBeEnabled() );
        }
        else if ( m_CurrentCard == SEL_PACKAGE_CARD )
        {
            m_CurrentCard = INTRODUCTION_CARD;
        }
    }

    /**
     * Button press action
     */
    protected void onFinish()
    {
        m_IsFirstTime = false;
        new ConfirmationDialog(
            this,
            Resource.getString( "PDFD_FINISH_CONFIRM_TITLE" ),
            Resource.getString( "PDFD_FINISH_CONFIRM_MSG" ),
            UIManager.getIcon( "OptionPane.warningIcon" ),
            Resource.getString( "PDFD_FINISH_CONFIRM_HELP_TOPIC" ),
            m_HelpBroker ){
                public void closeWindow()
                {
                    super.closeWindow();
                    if ( wasConfirmed() )
                        new DownloadDriveFirmwareTaskAdapter(
                            ParallelDriveDownloadWizard.this,
                            m_Facade,
                            m_SelectedDrives,
                            m_FinalSelectedPackages ).start();
                }
        }.setVisible( true );
    }

    /**
     * The action that occurs when the Next button is changed to be Finish
     */
    protected void changeNextToFinish()
    {
        super.changeNextToFinish();
        m_NextFinishButton.setText( Resource.getString( "PDFD_FINISH" ) );
    }

    /**
     * The action that occurs when the specified card has been shown
     * @param cardName The name of the card that was shown
     */
    protected void showedCard( String cardName )
    {
        if ( cardName.equals( INTRODUCTION_CARD ) )
        {
            setTitle( Resource.getString( "PDFD_SELECT_PACKAGE_CARD_TITLE" ) );
            setNextCard( SEL_PACKAGE_CARD );
        }
        else if ( cardName.equals( SEL_PACKAGE_CARD ) )
        {
            setTitle( Resource.getString( "PDFD_SELECT_DRIVE_CARD_TITLE" ) );
            setNextCard( SEL_DRIVE_CARD );
        }
    }

    /**
     * The action that occurs before the specified card is shown
     * @param cardName The name of the card that will be shown
     */
    protected void showingCard( String cardName )
    {
        if ( cardName.equals( INTRODUCTION_CARD ) )
        {
            setTitle( Resource.getString( "PDFD_INTRODUCTION_CARD_TITLE" ) );
            super.showingCard( cardName );
        }
        else if ( cardName.equals( SEL_PACKAGE_CARD ) )
        {
            setTitle( Resource.getString( "PDFD_SELECT_PACKAGE_CARD_TITLE" ) );
            if ( m_IsFirstTime )
                setBackCard( INTRODUCTION_CARD );
            else
                setBackCard( null );
        }
        else  //SEL_DRIVE_CARD
        {
            setTitle( Resource.getString( "PDFD_SELECT_DRIVE_CARD_TITLE" ) );
            super.showingCard( cardName );

        }
    }

    /**
     * Get the flag that indicates if the download operation was stopped
     *by the user
     * @return True if the user stopped the operation, false otherwise
     */
    boolean getWasStopped()
    {
        return m_WasStopped;
    }

    /**
     * Set the flag that indicates if the download operation was stopped
     * by the user
     * @param isStopped True if the user stopped the operation, false, otherwise
     */
    void setWasStopped( boolean isStopped )
    {
        m_WasStopped = isStopped;
    }

    /**
     * Get the flag that indicates if this is the first time the wizard
     * has been run
     * @return boolean flag
     */
    boolean getIsFirstTime()
    {
        return m_IsFirstTime;
    }

    /**
     *Get the window that this wizard dialog's parent
     *should be to set it modal
     *@return The window that this dialog should be modal to
     */
    Window getParentWindow()
    {
        return m_Parent;
    }

    /**
     * SelectPackagePanel Accessor
     * @return SelectPackagePanel
     */
    SelectPackagePanel getSelectPackagePanel()
    {
        return m_SelectPackagePanel;
    }

    /**
     * SelectDrivePanel Accessor
     * @return SelectDrivePanel
     */
    SelectDrivePanel getSelectDrivePanel()
    {
        return m_SelectDrivePanel;
    }

    /**
     * SelectPackagePanel model Accessor
     * @return Vector of selected packages
     */
    Vector getSelectedPackages()
    {
        return m_SelectedPackages;
    }

    /**
     * Set the packages panel to be the currently displayed card
     */
    void showSelectPackageCard()
    {
        setBackCard( SEL_PACKAGE_CARD );
        onBack();
    }

    /**
     * Perform the operation that occurs when the close button is pressed,
     */
    void close()
    {
        onCancel();
    }

    /**
     * Show the download progress dialog and start getting the progress
     */
    void showProgressDialog()
    {
        m_ProgressDialog = new DownloadProgressDialog(
            this,
            m_Facade,
            m_SelectedDrives,
            m_HelpBroker );
        m_ProgressDialog.setVisible( true );
        m_ProgressDialog.startToGetProgress();
    }

    /**
     * Enable or disable the Next/Finish button
     * @param isEnabled True to set the button as enabled, false
     * to set the button as disabled
     */
    void setNextFinishButtonEnabled( boolean isEnabled )
    {
        m_NextFinishButton.setEnabled( isEnabled );
    }

    /**
     * Enable or disable the Back button
     * @param isEnabled True to set the button as enabled, false
     * to set the button as disabled
     */
    void setBackButtonEnabled( boolean isEnabled )
    {
        m_BackButton.setEnabled( isEnabled );
    }

    /**
     * Show or hide the Back button
     * @param isVisible True to set the button as visible, false
     * to set the button as invisible
     */
    void setBackButtonVisible( boolean isVisible )
    {
        m_BackButton.setVisible( isVisible );
    }

    /**
     *Remove a package from the m_SelectedPackages model
     *@param rows The indices of the rows to be removed in the m_SelectedPackages wrapper
     */
    void removePackages( int[] rows )
    {
        Object[] wrappers = new Object[ rows.length ];
        for ( int ii = 0; ii < rows.length; ii++ )
        {
            wrappers[ii] = m_SelectedPackages.elementAt( rows[ii] );
        }
        for ( int ii = 0; ii < wrappers.length; ii++ )
            m_SelectedPackages.removeElement( wrappers[ii] );
        m_IsPackageListChanged = true;
    }

    /**Add a package to the m_SelectedPackages model
     *@param wrapper The wrapper to add to the model
     */
    void addPackage( DrivePackageWrapper wrapper )
    {
        m_SelectedPackages.add( wrapper );
        m_IsPackageListChanged = true;
    }

    /**
     *Accessor to get the selected drives from the select drives panel
     *@return Vector of selected drives
     */
    Vector getSelectedDrives()
    {
        return m_SelectedDrives;
    }
    /**
     *Accessor to get the final selected drive packages from the select drives panel
     *@return HashSet of selected packages
     */
    HashSet getFinalSelectedPackages()
    {
       return m_FinalSelectedPackages;
    }
    /**
     * This method is called to create the introduction card,
     * the welcome screen.
     *
     * @return The introduction card JPanel
     */
    private JPanel createIntroductionCard()
    {

        JPanel panel = new JPanel();
        JPanel iconPanel = new JPanel();
        JLabel iconLabel =
            new WorkaroundJLabel();
        TextAreaNoFocus introTextA =
            new TextAreaNoFocus();

        panel.setLayout( new BorderLayout() );

        iconLabel.setIcon(
            Resource.getIcon(
                getClass(),
                "ICON_PDFD_WIZARD" ) );
        iconPanel.setBorder( BorderFactory.createEmptyBorder( 30, 0, 0, 10 ) );
        iconPanel.add( iconLabel );

        panel.add( iconPanel, BorderLayout.WEST );

        introTextA.setBackground( panel.getBackground() );
        introTextA.setText(
            Resource.getString(
                "PDFD_INTRODUCTION_TEXT" ) );
        panel.add( introTextA, BorderLayout.CENTER );

        return panel;

    }

};
