package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.RepositoryFullPolicy;
import zaltevo.v0912api04.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class RepositoryVolumeProperties extends VolumeProperties
        implements ActionListener, BackgroundTaskComplete
{

    /** Data **/
    private static final int INIT_HEIGHT = 610;

    private static final int MARGIN_RIGHT_LEFT = 15;
    private static final int PROPERTIES_TOP_MARGIN = 15;
    private static final int PROPERTIES_BOTTOM_MARGIN = 30;
    private boolean m_ModifiedAParameter = false;

    private int m_PercentComplete = DEFAULT_PROGRESS;
    private BusyWindow m_BusyWindow = null;
    private CapacitySettingsPanel m_CapacitySettingsPanel;

    private HelpBroker m_HelpBroker;
    private JButton m_OKButton;
    private JButton m_CancelButton;
    private RepositoryUtilization [] m_RepositoryUtilList;
    private SnapshotVolumeInfo m_Snapshot;
    private Window m_Parent;

    /** Variables used to save the old state of the storage array. */
    private StorageArrayInfo m_StorageArrayInfo;


    /**
     * Constructor
     */
    public RepositoryVolumeProperties( Window parent,
            StorageArrayFacade saFacade, VolumeInfo volumeObject,
            HelpBroker hBroker)
    {
        super( parent, saFacade, volumeObject);

        m_Parent = parent;
        m_HelpBroker = hBroker;
        m_StorageArrayInfo = saFacade.getStorageArrayInfo();
        m_Snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(
                m_Volume.getVolumeRef());
    }


    /**
     * Method to start the operation of retrieving repository utilization
     * information for the RepositoryVolumeProperties window.  This method has
     * been overridden from VolumeProperties, to get the additional repository
     * utilization information.
     */
    public void setVisible
    ( boolean isVisible)
    {
        if (isVisible)
        {
            if (m_Snapshot == null)
            {
                MessageBox messageBox = new MessageBox(
                        m_Parent,
                        Resource.getString( "MISSING_ERROR"),
                        Resource.getString( "SNAPSHOT_FIND_ERROR"),
                        18,
                        4,
                        10);
                messageBox.setVisible(true);

                // Closing the properties window due to error condition.
                dispatchEvent( new WindowEvent( this,
                               WindowEvent.WINDOW_CLOSING));
            }
            else
            {
                m_BusyWindow = new BusyWindow(m_Parent);
                m_BusyWindow.setVisible(true);
                m_BusyWindow.toFront();

                // Start up a background task to do the work of getting the
                // repository utilization information.
                new BackgroundTask(this)
                {
                    public void performOp () throws
                            ManagementOperationFailedException
                    {
                        RepositoryVolumeProperties.this.
                                retrieveRepositoryUtilization();
                    }
                }.start();
            }
        }
        else
        {
            super.setVisible(false);
        }
    }


    /**
     * Post processing after a background task completes.
     * @see BackgroundTaskComplete
     */
    public void done()
    {
        closeBusyWindow();

        if (!isVisible())
        {
            buildDialog();
            m_Array.addStorageArrayListener( this);

            this.addWindowListener( new WindowCloseListener( this));

            if (m_HelpBroker != null)
            {
                // register the help key and help button
                m_HelpBroker.enableHelpKey( this.getRootPane(),
                        "rep_vol_properties", null);
                m_HelpBroker.enableHelpOnButton( m_HelpButton,
                        "rep_vol_properties", null);
            }
            CSH.setHelpIDString(m_HelpButton, "rep_vol_properties");

            super.setInitialFocusTo( m_OKButton);

            super.setVisible(true);
        }
        else
        {
            // Already shown, dispose of the properties window.
            this.dispatchEvent( new WindowEvent( this,
                    WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * handle exceptions encountered during background processing
     */
    public void handleException
    ( Exception exception)
    {

        // Exception message
        String message = exception.toString();


        closeBusyWindow();

        if( exception instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog( this,
                    ( ManagementOperationFailedException) exception,
                    m_Array);
        }
        else
        {
            // If a parameter was already modified, append extra text
            // to the error message.
            if( m_ModifiedAParameter == true)
            {
                message += Resource.getString( "VOLUME_MB_ERROR_TEXT");
            }

                ExceptionHandler.showDialog( this,
                    exception,
                    message,
                    Resource.getString( "OPERATION_MODIFY_VOLUME_PARAMETERS"),
                    m_Array);
        }
    }


    /**
     * Take action on an actionPerformed Event
     */
    public void actionPerformed
    ( ActionEvent actionEvent)
    {
        Object component = actionEvent.getSource();

        // OK starts the modification, any other source closes the dialog.
        if( component == m_OKButton)
        {

            // Start up the background operations and the busy dialog.  This
            // way the user will get feedback that they click the OK button.
            //
            m_BusyWindow = new BusyWindow( this);
            m_BusyWindow.setVisible( true);
            m_BusyWindow.toFront();

            // Start up a background task to modify the volume parameters for
            // this volume.
            //
            new BackgroundTask( this)
            {
                public void performOp() throws
                        ManagementOperationFailedException
                {
                    RepositoryVolumeProperties.this.modifyVolumes();
                }
            }.start();
        }
        else
        {
            // Call to finish this properties window, same as the
            // cancel button.
            //
            done();
        }
    }


    /**
     * Method to build the Repository Volume Properties Dialog
     */
    protected void buildDialog()
    {
        int maxWidth = 0;
        int maxHeight = 0;
        JPanel buttonPanel;


        // Set the title
        setTitle( Resource.getString( "REPOSITORY_VOLUME_TITLE"));

        // Set layout of outer frame
        getContentPane().setLayout( new BorderLayout());

        // Set layout of contents
        Container tabContainer = new JPanel();
        tabContainer.setLayout( new GridBagLayout());



        // Iterator for adding tabs
        Component currComp;
        JPanel basePanel;

        // Construct the layout constraint
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(
                PROPERTIES_TOP_MARGIN,
                MARGIN_RIGHT_LEFT,
                PROPERTIES_TOP_MARGIN,
                MARGIN_RIGHT_LEFT);


        // Set the constraints for the tabbed pane
        ( ( GridBagLayout) tabContainer.getLayout()).setConstraints(
                getTabbedPane(), constraints);

        // Add the tabbed pane to tabContainer
        tabContainer.add( getTabbedPane());

        // Build the base panel ( the first tab )
        basePanel = buildBasePanel();

        // Add the base panel as tab one
        getTabbedPane().addTab(
                Resource.getString( "VOLUME_PROP_BASE_TITLE"),
                basePanel);

        // Add the capacity panel (tab 2)
        m_CapacitySettingsPanel = new CapacitySettingsPanel(
                m_Volume.getCapacity(),
                m_RepositoryUtilList[0].getRepositoryUsage(),
                m_Snapshot.getFullWarnThreshold(),
                m_Snapshot.getRepFullPolicy());

        getTabbedPane().addTab(
                Resource.getString( "CAPACITY_CAPACITY"),
                m_CapacitySettingsPanel);


        getContentPane().add( "North", tabContainer);

        // Stick the button panel on the south side.
        buttonPanel = buildButtonPanel();

        getContentPane().add( "South", buttonPanel);

        //
        // Determine the correct size for the dialog
        //

        // Obtain the default preferred size.  This is based
        // on all of the components of the main dialog.
        int dialogWidth = this.getPreferredSize().width;
        int dialogHeight = this.getPreferredSize().height;

        int tabCount = getTabbedPane().getTabCount();
        for( int i = 0; i < tabCount; i++)
        {
            currComp = getTabbedPane().getComponentAt( i);
            maxWidth = Math.max(
                    currComp.getPreferredSize().width,
                    maxWidth);
            maxHeight = Math.max(
                    currComp.getPreferredSize().height,
                    maxHeight);
        }

        // If the progress panel isVisible, have to resize the height
        // of the dialog.
        if( m_ProgressPanel != null)
        {
            if( m_ProgressPanel.isVisible())
            {
                // Make sure we provide enough space for the progress panel
                dialogHeight = Math.max(
                        this.getPreferredSize().height,
                        INIT_HEIGHT);

                // The maxHeight should reflect the height of the tabbed
                // pane.
                maxHeight = m_BaseProperties.getPreferredSize().height;
            }
        }

        // Temp max height is the height of the tab plus some margines
        // that we see above.
        //
        int tempMaxHeight = maxHeight + PROPERTIES_TOP_MARGIN +
                    PROPERTIES_BOTTOM_MARGIN;


        // Maximum height is the larger of the dialog height
        // and the height of the largest panel
        maxHeight = Math.max( tempMaxHeight, dialogHeight);
        maxWidth += ( MARGIN_RIGHT_LEFT * 2);
        maxWidth = Math.max( maxWidth, dialogWidth);

        // Set the size
        this.setSize( maxWidth, maxHeight);
    }



    /**
     * Modify the volumes in the array. Logic below is checking to see if the
     * volume parameters have been modified by the user.  If yes, do the work.
     */
    final void modifyVolumes()
            throws ManagementOperationFailedException
    {
        RepositoryFullPolicy oldPolicy;

        // Snapshot information
        oldPolicy = m_Snapshot.getRepFullPolicy();

        // Modifying the volume parameters of the volume
        m_ModifiedAParameter = false;

        // If nothing has changed, don't do anything
        if( ( m_Snapshot.getFullWarnThreshold() !=
                m_CapacitySettingsPanel.getRepositoryPercentFull()) ||
            ( oldPolicy.getValue() !=
                m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue()))
        {
            m_Array.setSnapshotParams( m_Snapshot,
                    m_CapacitySettingsPanel.getRepositoryPercentFull(),
                    m_Snapshot.getExtentStart(),
                    m_Snapshot.getExtentSize(),
                    m_CapacitySettingsPanel.getRepositoryFullPolicy(),
                    m_Snapshot.getRollbackPriority());

            m_ModifiedAParameter = true;
        }
    }


    /**
     * Private method to close the busy window if it is open.
     *
     */
    private void closeBusyWindow()
    {
        if( m_BusyWindow != null )
        {
            m_BusyWindow.dispatchEvent(
                    new WindowEvent( m_BusyWindow,
                    WindowEvent.WINDOW_CLOSING));
        }
    }


    /**
     * Method to retrieve the repository utilization information of the
     * snapshot volume.
     */
    final void retrieveRepositoryUtilization()
            throws ManagementOperationFailedException
    {
        SnapshotVolumeInfo [] snapVolList = new SnapshotVolumeInfo[1];

        snapVolList[0] = m_Snapshot;

        m_RepositoryUtilList = m_Array.getRepositoryUtilization(
                snapVolList).getUtilization();
    }


    /*** BUILD FUNCTIONS ***/
    protected JPanel buildBasePanel()
    {
        // Create the main Panel
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout( new BoxLayout( mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add( Box.createVerticalStrut( 15));

        // Construct the layout constraint
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        // Create the object for label arguments
        Object [] args = new Object[1];

        // Create the basePanel
        m_BaseProperties = new JPanel();
        m_BaseProperties.setLayout( layout);


        // Add Volume name
        args[0] = m_Volume.getUserAssignedLabel();
        addJLabel( m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", args);

        // Grab the other common data fiels relevant to the volume instance
        Vector tempVector = Profile.getVolumeBasePropertiesFor(m_Volume,
                m_StorageArrayInfo);

        // Add each of the remaining fields.
        int count = tempVector.size();

        for( int i = 0; i < count; i++)
        {
            addJLabel(
                    m_BaseProperties,
                    tempVector.elementAt(i).toString(),
                    null);
        }


        // Grab the additional volume properties.
        //
        tempVector = Profile.getAdditionalVolumePropertiesFor(m_Volume,
                m_StorageArrayInfo);

        // Add each of the remaining fields.
        count = tempVector.size();

        for( int i = 0; i < count; i++)
        {
            addJLabel(
                    m_BaseProperties,
                    tempVector.elementAt(i).toString(),
                    null);
        }

        // The base volume can be a volume or a ghost volume
        Object baseVolumeObj = m_Snapshot.getBaseVolumeInfo();
        if (baseVolumeObj instanceof VolumeInfo)
        {
            VolumeInfo baseVolume = (VolumeInfo)baseVolumeObj;
            args[0] = baseVolume.getUserAssignedLabel();
        }
        else if (baseVolumeObj instanceof GhostVolumeInfo)
        {
            args[0] = SamResource.getGlobalString("GHOST_VOLUME");
        }
        else
            args[0] = Resource.getString("UNKNOWN");

        // Display the base volume name
        addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_BASE_VOLUME", args);

        // Display the snapshot volume name,
        args[0] = m_Snapshot.getUserAssignedLabel();
        addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_SNAPSHOT_VOLUME", args);

        // Add progress bar panel, have to manage panel internals otherwise
        // preference size for this panel doesn't work quite right.  It has to
        // do with the reference points for this panel versus for everything
        // else.
        //
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout( new BorderLayout());
        m_ProgressBar = new JProgressBar();

        m_ProgressBar.setMinimum( 0);
        m_ProgressBar.setMaximum( 100);

        m_ProgressPanel.add( "North", m_ProgressBar);

        Box buttonBox = new Box( BoxLayout.Y_AXIS);
        buttonBox.add( Box.createVerticalStrut( MARGIN_RIGHT_LEFT));
        m_ProgressPanel.add( "Center", buttonBox);

        TextAreaNoFocus textArea =
                new TextAreaNoFocus( m_ProgressPanel.getBackground(),
                Resource.getString( "VOLUME_PROP_PROGRESS_NOTE"));

        textArea.setSize( getPreferredSize());

        m_ProgressPanel.add( "South", textArea);

        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = m_Insets;

        // Add Progress Panel
        layout.setConstraints( m_ProgressPanel, constraints);
        m_BaseProperties.add( m_ProgressPanel);
        m_ProgressPanel.setVisible( false);
        updateProgressBar();


        mainPanel.add( m_BaseProperties);

        // Return the first panel
        return mainPanel;
    }


    protected JPanel buildButtonPanel()
    {
        JPanel buttonPanel = new JPanel();

        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 15));

        // OK Button
        m_OKButton = new JButton( Resource.getString( "OK"));
        m_OKButton.addActionListener( this);
        buttonPanel.add( m_OKButton);

        // Cancel Button
        m_CancelButton = new JButton( Resource.getString( "CANCEL"));
        m_CancelButton.addActionListener( this);
        buttonPanel.add( m_CancelButton);

        // Help Button
        m_HelpButton = new JButton( Resource.getString( "HELP"));
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC"));
        buttonPanel.add( m_HelpButton);

        return buttonPanel;
    }
}
