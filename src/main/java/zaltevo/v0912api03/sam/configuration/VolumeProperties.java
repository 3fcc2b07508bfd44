/*
 * Shows a modal dialog with one volume's properties, read through a storage array facade, plus a
 * progress section for the volume's current action and, when the volume has copies, a second tab
 * listing them. buildDialog lays out the labels, a hidden progress panel and the Close and Help
 * buttons, then sizes the window; the public constructor then subscribes the dialog to array
 * events. Each event of type 0 re-reads the volume on the Swing thread, and when its action name
 * changes the progress panel is shown and a background ProgressChecker polls the percent complete
 * every five seconds, posting bar updates back to the Swing thread. Closing the window
 * unsubscribes the dialog and stops the checker.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.StorageArrayEvent;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayListener;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/** VolumeProperties - Modal dialog showing the properties of a volume, its
  * action progress and, when present, its volume copies on a separate tab.
  */
public class VolumeProperties extends ParentModalDialog
             implements ActionListener, StorageArrayListener
{
    /**
     * Added on each side of the widest tab's preferred width when adjustDialogSize picks the
     * dialog width.
     */
    static int MARGIN_RIGHT_LEFT = 15;
    static int PROPERTIES_PROGRESS_BAR_SPACER = 15;
    /**
     * Milliseconds ProgressChecker sleeps between two percent-complete queries.
     */
    static int PROGRESS_CHECK_INTERVAL = 5000;
    /**
     * Lowest value the bar shows while an action runs: the bar is reset to it for each new action,
     * and reported values below it are raised to it.
     */
    static int DEFAULT_PROGRESS = 3;
    /**
     * Lowest desired height used by adjustDialogSize while the progress panel is visible.
     */
    static int INIT_HEIGHT = 550;
    static int PROPERTIES_TOP_MARGIN = 15;
    static int PROPERTIES_BOTTOM_MARGIN = 30;
    /**
     * Upper bound on the dialog height; adjustDialogSize never returns more, apart from the
     * DIALOG_EXTRA_HEIGHT allowance.
     */
    static int DIALOG_MAX_HEIGHT = 620;
    static int DIALOG_EXTRA_HEIGHT = 70;    // Additional height needed when using tabs

    /**
     * Written by the checker thread and read later by Runnables on the Swing thread, which show it
     * on the bar.
     */
    int m_PercentComplete   = DEFAULT_PROGRESS;
    StorageArrayFacade m_Array           = null;
    /**
     * Replaced with fresh info on every updateProgressBar call, so it always holds the last read
     * state.
     */
    VolumeInfo         m_Volume          = null;
    JPanel             m_BaseProperties;
    JPanel             m_ButtonPanel;
    JPanel             m_LabelPanel;
    JPanel             m_ProgressPanel;
    JButton            m_CloseButton;
    JButton            m_HelpButton;
    /**
     * Insets for every label and for the progress panel; the left and right values are also taken
     * off the progress note's width.
     */
    Insets             m_Insets          = new Insets( 1, 20, 1, 20 );
    JProgressBar       m_ProgressBar     = null;
    /**
     * Name of the action last shown, or empty when none; updateProgressBar compares the current
     * name with it to notice a new or ended action.
     */
    String             m_ProgressText    = "";
    /**
     * The checker started most recently; closing the window stops only this one.
     */
    ProgressChecker    m_ProgressChecker = null;
    /**
     * Gets tabs only when the volume has copies, so a tab count of zero tells adjustDialogSize the
     * base panel sits directly in the dialog.
     */
    private JTabbedPane m_TabbedPane = new JTabbedPane();

    /** Main constructor, which will create a standard properties dialog */
    public VolumeProperties( Window parentFrame,
                             StorageArrayFacade arrayFacade,
                             VolumeInfo volumeInfo,
                             HelpBroker helpBroker )
    {
        // buildDialog needs m_Array and m_Volume, which the other constructor sets first.
        this( parentFrame, arrayFacade, volumeInfo );
        buildDialog();
        // Registered only after building, so notify's updateProgressBar always finds the progress
        // bar and panel created.
        m_Array.addStorageArrayListener( this );
        if( helpBroker != null )
        {
            // The same help id serves both the help key on the whole dialog and the Help button.
            helpBroker.enableHelpKey( getRootPane(), "volume_properties", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "volume_properties", null );
        }
    }

    /** Secondary constructor; stores the data but does not build the dialog. */
    protected VolumeProperties( Window window, StorageArrayFacade arrayFacade, VolumeInfo volumeInfo )
    {
        // Leaves the dialog unbuilt; the close listener is attached here so cleanup happens on
        // every construction path.
        super( window );
        m_Array         = arrayFacade;
        m_Volume        = volumeInfo;	
        WindowCloseListener wc = new WindowCloseListener(this);
        addWindowListener(wc);
    }

    /**
     * Cleans up when the dialog closes: stops array events from reaching it and ends a
     * still-running progress poll.
     */
    static class WindowCloseListener extends WindowAdapter
    {

        private final VolumeProperties properties;

        WindowCloseListener(VolumeProperties properties)
        {
            this.properties = properties;
        }

        public void windowClosing(WindowEvent e)
        {
            properties.m_Array.removeStorageArrayListener(properties);
            if(null != properties.m_ProgressChecker && properties.m_ProgressChecker.isAlive())
            {
                properties.m_ProgressChecker.stopThread();
            }
        }
    }

    /**
     * Background poller for one volume action; repeats checkProgressForVolume until it reports no
     * more work or stopThread is called.
     */
    static class ProgressChecker extends Thread
    {
        boolean m_StopThread;

        private final VolumeProperties properties;

        ProgressChecker(VolumeProperties properties)
        {
            this.properties = properties;
            m_StopThread = false;
        }

        public void stopThread()
        {
            m_StopThread = true;
        }

        public void run()
        {
            // The flag is checked only before each poll, so after stopThread the thread may still
            // finish its current sleep.
            while (!m_StopThread)
            {
                try
                {
                    Thread.yield();
                    if( !properties.checkProgressForVolume() )
                    {
                        break;
                    }
                    // An interrupt during the sleep is swallowed; the loop then re-checks the flag
                    // and polls again at once.
                    Thread.sleep( VolumeProperties.PROGRESS_CHECK_INTERVAL );
                }
                catch( InterruptedException ex )
                {
                }
            }
        }
    }

    /**
     * Only event type 0 is handled; the update is posted to the Swing thread because it changes
     * Swing components.
     */
    public void notify( StorageArrayEvent event )
    {
        if( 0 == event.getEventType() )
        {
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        updateProgressBar();
                    }
                }
            );
        }
    }

    /**
     * Only the Close button registers this listener; the synthesised WINDOW_CLOSING reaches the
     * same listeners as closing from the frame, so WindowCloseListener's cleanup runs.
     */
    public void actionPerformed( ActionEvent event )
    {
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    protected void updateProgressBar()
    {
        boolean volumeActive     = true;
        String  actionText       = "";
        Object[] nameArg         = new Object[ 1 ];

        // Re-reads the volume by its reference so the action reflects the array's current state,
        // not the info passed in.
        m_Volume  = m_Array.getStorageArrayInfo().getVolumeInfoFor( m_Volume.getVolumeRef() );
        actionText = SamUtilities.actionPerformedName( m_Volume.getAction().getValue() );
        // An empty action name means the volume has no action running.
        if( actionText.length() == 0 ){
            volumeActive = false;
        }

        // Nothing happens while the name is unchanged, so repeated events during one action leave
        // the bar and checker alone.
        if( !actionText.equals( m_ProgressText ) )
        {
            m_ProgressText = actionText;
            if( volumeActive )
            {
                // A new action starts from DEFAULT_PROGRESS (3), not from the last action's value.
                m_ProgressBar.setValue( DEFAULT_PROGRESS );
                nameArg[ 0 ] = m_ProgressText;
                m_ProgressPanel.setBorder( new TitledBorder
                                         (
                                            MessageFormat.format
                                            (
                                                Resource.getString( "VOLUME_PROP_PROGRESS" ),
                                                nameArg
                                            )
                                         ) );
                m_ProgressPanel.setVisible( true );
                // Showing the panel changes the preferred height, so the dialog is resized before
                // the poller begins.
                adjustDialogSize();
                validate();
                // A fresh checker is started for every new action name.
                m_ProgressChecker = new ProgressChecker( this );
                m_ProgressChecker.start();
            }
            else
            {
                // The dialog keeps its size when the panel is hidden; adjustDialogSize is not
                // called on this path.
                m_ProgressText = "";
                m_ProgressPanel.setVisible( false );
            }
        }
    }

    /**
     * Runs on the checker thread; true means keep polling. Example: a reported -1 becomes 100, 0
     * or 2 become 3, 57 stays 57.
     */
    protected boolean checkProgressForVolume()
    {
        boolean moreWorkToDo;
        try
        {
            m_PercentComplete = m_Array.getVolumeActionPercentComplete( m_Volume.getVolumeRef() ).getPercentComplete();
            if( m_PercentComplete < 0 )
            {
                m_PercentComplete = 100;
            }
            else if( m_PercentComplete < DEFAULT_PROGRESS )
            {
                m_PercentComplete = DEFAULT_PROGRESS;
            }
            // The bar itself is changed only on the Swing thread.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        m_ProgressBar.setValue( m_PercentComplete );
                    }
                }
            );
            // Reaching 100, including a negative report, switches the title to the completion text
            // and stops polling.
            if( m_PercentComplete == 100 ){
                SwingUtilities.invokeLater
                (
                    new Runnable()
                    {
                        public void run()
                        {
                            Object[] nameArg = new Object[ 1 ];
                            nameArg[ 0 ] = m_ProgressText;
                            m_ProgressPanel.setBorder( new TitledBorder
                                                     (
                                                        MessageFormat.format
                                                        (
                                                            Resource.getString( "VOLUME_PROP_COMPLETE" ),
                                                            nameArg
                                                        )
                                                     ) );
                        }
                    }
                );
                moreWorkToDo = false;
            } else moreWorkToDo = true;
        }
        catch( Exception e )
        {
            // Any failure of the query ends polling, shows the no-progress title and empties the
            // bar.
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public void run()
                    {
                        Object[] nameArg = new Object[ 1 ];
                        nameArg[ 0 ] = m_ProgressText;
                        m_ProgressPanel.setBorder( new TitledBorder
                                                 (
                                                    MessageFormat.format
                                                    (
                                                        Resource.getString( "VOLUME_PROP_NO_PROGRESS" ),
                                                        nameArg
                                                    )
                                                 ) );
                        m_ProgressBar.setValue( 0 );
                    }
                }
            );
            moreWorkToDo = false;
        }
        return moreWorkToDo;
    }

    /**
     * Lays out the content, then shows progress if an action is already running, then sizes the
     * window.
     */
    protected void buildDialog()
    {
        // Whether the volume has copies decides between a tabbed layout and the base panel alone.
        VolumeCopyInfo[] volCopies = m_Array.getStorageArrayInfo().
                getVolumeCopyInfosFor(m_Volume.getVolumeRef());

        setTitle( Resource.getString( "VOLUME_PROPERTIES_TITLE" ) );

        getContentPane().setLayout( new BorderLayout() );

        // Must run before updateProgressBar, which uses the progress bar and panel created here.
        JPanel basePanel = buildBasePanel();
        if(volCopies.length > 0){
            VolumeCopyPropertiesPanel volCopyPropPanel = new VolumeCopyPropertiesPanel(
                    this, m_Array, m_Volume);
            JScrollPane jsp = new JScrollPane(volCopyPropPanel,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
            jsp.setBorder(BorderFactory.createEmptyBorder());
            // Each scroll arrow click moves the copy list by 9 pixels.
            jsp.getVerticalScrollBar().setUnitIncrement(9);

            m_TabbedPane.addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePanel);
            m_TabbedPane.addTab(Resource.getString("VOL_COPY_COPYING"), jsp);
            getContentPane().add("Center", m_TabbedPane);
        }else {
            getContentPane().add("Center", basePanel );
        }

        JPanel buttonPanel = buildButtonPanel();
        getContentPane().add("South", buttonPanel );
        // Starting from an empty m_ProgressText, this shows the panel and starts polling only if
        // the volume is already busy.
        updateProgressBar();
        adjustDialogSize();
    }

    /**
     * Example: no tabs, progress hidden, preferred height 400 gives min(620, max(0+45, 400)) =
     * 400; progress visible with base panel 480 gives max(525, 550) = 550; with tabs and a
     * 700-high tab it gives min(690, 745) = 690.
     */
    protected void adjustDialogSize()
    {
        int height = DIALOG_MAX_HEIGHT;
        int width = getPreferredSize().width;
        int desiredHeight = getPreferredSize().height;

        int width2 = 0;
        int height2 = 0;
        int tabCount = getTabbedPane().getTabCount();
        // With tabs, the tallest and widest tab's preferred size competes with the dialog's own
        // preferred size.
        if(tabCount > 0){
            for(int i = 0; i < tabCount; i++){
                Component comp = getTabbedPane().getComponentAt(i);
                width2 = Math.max(comp.getPreferredSize().width, width2);
                height2 = Math.max(comp.getPreferredSize().height, height2);
            }
        }


        if( m_ProgressPanel != null && m_ProgressPanel.isVisible() )
        {
            desiredHeight = Math.max( desiredHeight, INIT_HEIGHT );
            // While progress shows, the base panel's height replaces the tallest tab's height.
            height2 = m_BaseProperties.getPreferredSize().height;
            if( tabCount > 0 )
            {
                // Dialog is too small to show all the tabs.
                height += DIALOG_EXTRA_HEIGHT;
            }
        }

        height = Math.min( height, 
                    Math.max( height2 + PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN, desiredHeight) );

        // The width is the dialog's preferred width or the widest tab plus 30, whichever is
        // larger.
        setSize( Math.max(width2 + (2 * MARGIN_RIGHT_LEFT), width), height );

    }

    protected JTabbedPane getTabbedPane(){
        return m_TabbedPane;
    }

    /**
     * Uses m_Insets, so labels line up with the progress panel.
     */
    protected JLabel addJLabel( JPanel panel, String textName, Object[] args )
    {
        return addJLabel( panel, textName, args, m_Insets );
    }

    /**
     * With args null, textName is shown as literal text; otherwise it is a resource key whose
     * pattern is formatted with args. Each label takes a whole row, left-aligned.
     */
    protected JLabel addJLabel( JPanel panel,
                                String textName,
                                Object args[],
                                Insets insets )
    {
        if( args != null )
        {
            textName = MessageFormat.format( Resource.getString( textName ), args );
        }
        WorkaroundJLabel label = new WorkaroundJLabel( textName );
        GridBagConstraints constraint = new GridBagConstraints();
        constraint.gridx     = GridBagConstraints.RELATIVE;
        constraint.weightx   = .01;
        constraint.weighty   = .0;
        constraint.anchor    = GridBagConstraints.WEST;
        constraint.fill      = GridBagConstraints.HORIZONTAL;
        constraint.gridwidth = GridBagConstraints.REMAINDER;
        constraint.insets    = insets;
        ( (GridBagLayout)panel.getLayout() ).setConstraints( label, constraint );
        panel.add( label );
        return label;
    }

    protected JPanel buildButtonPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 15 ) );

        // Close is the only button wired to this dialog's actionPerformed.
        m_CloseButton = new JButton( Resource.getString( "CLOSE" ) );
        m_CloseButton.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
        m_CloseButton.addActionListener( this );
        panel.add( m_CloseButton );
        // Pressing Enter anywhere in the dialog triggers Close.
        getRootPane().setDefaultButton( m_CloseButton );
        setInitialFocusTo( m_CloseButton );

        m_HelpButton = new JButton( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        // No listener is added here; the public constructor wires this button through the help
        // broker when one is given.
        panel.add( m_HelpButton );

        return panel;
    }

    /**
     * Builds a column of labels: the volume name, the base properties, the additional properties,
     * then the hidden progress panel, with a top strut of PROPERTIES_TOP_MARGIN.
     */
    protected JPanel buildBasePanel()
    {
        Vector properties;
        int    i;
        int    elementCount;

        GridBagLayout gridBag     = new GridBagLayout();
        Object[] volumeName       = new Object[ 1 ];
        StorageArrayInfo arrayInformation = m_Array.getStorageArrayInfo();

        //
        // Create the enclosing panel.
        //
        JPanel enclosingPanel = new JPanel();
        BoxLayout boxLayout = new BoxLayout( enclosingPanel, BoxLayout.Y_AXIS );
        enclosingPanel.setLayout( boxLayout );

        //
        // Create the panel to be added to this tabbed panel.
        //
        enclosingPanel.add( Box.createVerticalStrut(PROPERTIES_TOP_MARGIN) );
        m_BaseProperties = new JPanel();
        m_BaseProperties.setLayout( gridBag );

        //
        // Create a label for the volume itself.
        //
        volumeName[ 0 ] = m_Volume.getUserAssignedLabel();
        // The name is passed as an argument, so the key's pattern is formatted here.
        addJLabel( m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", volumeName );

        //
        // Add labels for each of the volume base properties.
        //
        properties = Profile.getVolumeBasePropertiesFor( m_Volume, arrayInformation );
        elementCount = properties.size();
        for( i = 0; i < elementCount; i++ )
        {
            // args is null, so each entry's toString is displayed as is, not looked up.
            addJLabel( m_BaseProperties, properties.elementAt(i).toString(), null );
        }

        //
        // Add labels for each of the volume additional properties.
        //
        properties = Profile.getAdditionalVolumePropertiesFor( m_Volume, arrayInformation );
        elementCount = properties.size();
        for( i = 0; i < elementCount; i++ )
        {
            addJLabel( m_BaseProperties, properties.elementAt(i).toString(), null );
        }
        
        // Built here but hidden at the end, until updateProgressBar finds an active action.
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout( new BorderLayout() );
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum( 0 );
        // Range 0 to 100 matches the percent-complete values set by checkProgressForVolume.
        m_ProgressBar.setMaximum( 100 );        
        m_ProgressPanel.add( "North", m_ProgressBar );
        Container spacerPanel = new Box(BoxLayout.Y_AXIS);
        spacerPanel.add( Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER) );
        m_ProgressPanel.add( "Center", spacerPanel );
        Component note = new TextAreaNoFocus( m_ProgressPanel.getBackground(), 
                                                Resource.getString( "VOLUME_PROP_PROGRESS_NOTE" ) );
        // Width is the labels' preferred width minus the 40 pixels of horizontal insets, measured
        // before the progress panel joins the grid.
        note.setSize
        ( 
            m_BaseProperties.getPreferredSize().width - m_Insets.left - m_Insets.right,
            20
        );
        m_ProgressPanel.add( "South", note );
        // Full-row constraint like the labels, but with weightx 1.0 so the progress panel takes
        // extra width.
        GridBagConstraints constraint = new GridBagConstraints();
        constraint.gridx     = GridBagConstraints.RELATIVE;
        constraint.weightx   = 1.0;
        constraint.weighty   = .0;
        constraint.fill      = GridBagConstraints.HORIZONTAL;
        constraint.anchor    = GridBagConstraints.WEST;
        constraint.gridwidth = GridBagConstraints.REMAINDER;
        constraint.insets    = m_Insets;
        gridBag.setConstraints( m_ProgressPanel, constraint );
        m_BaseProperties.add( m_ProgressPanel );        

        //
        // Add an empty last label that takes up all remaining space
        // to force all properties to be packed to the top of the
        // display panel.
        //

        WorkaroundJLabel newDummyLabel = new WorkaroundJLabel();
        // The constraint object is reused; GridBagLayout keeps its own copy, so the progress
        // panel's settings stay as they were, and anchor WEST carries over.
        constraint.insets    = new Insets( 0, 0, 0, 0 );
        constraint.gridx     = 0;
        constraint.gridy     = GridBagConstraints.RELATIVE;
        constraint.gridwidth = 1;
        constraint.gridheight= 1;
        constraint.weightx   = 100;
        // The other rows have weighty 0, so this filler takes all spare height and keeps the rows
        // packed at the top.
        constraint.weighty   = 100;
        constraint.fill      = GridBagConstraints.VERTICAL;
        m_BaseProperties.add( newDummyLabel, constraint );

        // Hidden here so the dialog first opens without the progress section unless an action is
        // running.
        m_ProgressPanel.setVisible( false );        

        //
        // Add the base properties panel to the enclosing panel
        // and return it to the caller.
        //
        enclosingPanel.add( m_BaseProperties );

        return enclosingPanel;
    }
}
