/*
 * Shows a storage volume's properties in a dialog and tracks any action running on that volume
 * with a progress bar. The constructor builds the panels, which gain a second tab when the volume
 * has copies, and then registers the dialog as a listener on the array. Array events of type 0
 * make updateProgressBar run on the Swing event thread. It reloads the volume and, when a new
 * action name appears, shows the progress panel and starts a ProgressChecker thread. That thread
 * polls the percent complete every PROGRESS_CHECK_INTERVAL and posts bar updates back to the event
 * thread through m_PercentComplete. Closing the window, by the Close button or otherwise,
 * unregisters the listener and stops the checker.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.StorageArrayEvent;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayListener;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

/**
 * Dialog showing the properties for a Volume.
 *
 */  
public class VolumeProperties   extends ParentModalDialog
                                implements ActionListener, StorageArrayListener 
{
	/**
	 * Pixel sizes for layout, except PROGRESS_CHECK_INTERVAL, which is the checker's sleep in
	 * milliseconds.
	 */
	static int MARGIN_RIGHT_LEFT = 15;
	static int PROPERTIES_PROGRESS_BAR_SPACER = 15;
	static int PROGRESS_CHECK_INTERVAL = 5000;
	/**
	 * Lowest percent the bar shows while an action runs, so the bar is never drawn empty.
	 */
	static int DEFAULT_PROGRESS = 3;
	static int INIT_HEIGHT = 550;
	static int PROPERTIES_TOP_MARGIN = 15;
	static int PROPERTIES_BOTTOM_MARGIN = 30;
	/**
	 * DIALOG_MAX_HEIGHT caps the height set by adjustDialogSize; DIALOG_EXTRA_HEIGHT raises that
	 * cap when there are tabs and the progress panel is visible.
	 */
	static int DIALOG_MAX_HEIGHT = 620;
	static int DIALOG_EXTRA_HEIGHT = 70;

	/**
	 * Written by the checker thread and read by the runnables it posts to the event thread; starts
	 * equal to DEFAULT_PROGRESS.
	 */
	int m_PercentComplete = 3;

	StorageArrayFacade m_Array = null;
	/**
	 * Replaced by a fresh lookup on its volume ref each time updateProgressBar runs.
	 */
	VolumeInfo m_Volume = null;

	JPanel m_BaseProperties;
	JPanel m_ButtonPanel;
	JPanel m_LabelPanel;
	JPanel m_ProgressPanel;

	JButton m_CloseButton;
	JButton m_HelpButton;
	/**
	 * Default insets for every label and the progress panel; the left and right values are also
	 * subtracted from the progress note's width.
	 */
	Insets  m_Insets = new Insets(1, 20, 1, 20);
	JProgressBar m_ProgressBar = null;
	/**
	 * Action name now shown in the progress title; empty means the panel is hidden and no new
	 * action is being tracked.
	 */
	String m_ProgressText = "";
    /**
     * The checker started for the latest action; windowClosing stops it if it is still running.
     */
    ProgressChecker m_ProgressChecker = null;

    /**
     * Gets tabs only when the volume has copies; otherwise it is never added to the dialog and has
     * zero tabs.
     */
    private JTabbedPane m_TabbedPane = new JTabbedPane();

    /**
     * buildDialog must run before the listener is added and before help is wired, because notify
     * needs m_ProgressBar and m_ProgressPanel, and m_HelpButton is created inside buildDialog.
     */
    public VolumeProperties(java.awt.Window parent, StorageArrayFacade array, VolumeInfo volume, HelpBroker hb)
    {
    	this(parent, array, volume);
    	
    	buildDialog();
    	m_Array.addStorageArrayListener(this);

    	if (hb != null)
        {
            hb.enableHelpKey(getRootPane(), "volume_properties", null);
            hb.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    } 

    /**
     * Stores the array and volume and installs the close listener but builds no UI; a caller using
     * it must run buildDialog before updateProgressBar can be reached.
     */
    protected VolumeProperties(java.awt.Window parent, StorageArrayFacade array, 
        VolumeInfo volume)
    {
    	super(parent);

        m_Array = array;
        m_Volume = volume;

        addWindowListener( new WindowCloseListener(this) );
    }

    public void notify( StorageArrayEvent p_Event )
    {
        // event type 0: storage array info changed
        if ( 0 == p_Event.getEventType() )
        {
            // Moves the refresh onto the Swing event thread, so components are touched there
            // whatever thread delivers the event.
            SwingUtilities.invokeLater( new Runnable()
            {
                public void run()
                {
                    updateProgressBar();
                }
            });
        }    
    }

    public void actionPerformed(ActionEvent evt)
    {
        // Routing Close through WINDOW_CLOSING makes the button run the same WindowCloseListener
        // cleanup as closing from the title bar.
        dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Update the progress bar for the volume 
     *
     */
    protected void updateProgressBar()
    {
        boolean showBar = true;
        String newAction = "";
        // Reads the volume again from the array's current info, so the action reflects the latest
        // state.
        m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor( m_Volume.getVolumeRef() );
        // An empty name means no action is running on the volume.
        newAction = SamUtilities.actionPerformedName( m_Volume.getAction().getValue() );
         
        // if there is a progress action name, show the progress bar
        if ( 0 == newAction.length() ) 
        {
            showBar = false;
        }
        // Acts only when the action name changes; repeated events for the same action leave the
        // bar and its checker alone.
        if ( !newAction.equals(m_ProgressText) )
        {
            // if there should be a progress bar and it is not already displayed
            // show the bar & do a progress check
            m_ProgressText = newAction;
            if ( showBar )
            {
                m_ProgressBar.setValue( DEFAULT_PROGRESS );
                Object[] msgArgs = new Object[1];
                msgArgs[0] = m_ProgressText;
                m_ProgressPanel.setBorder(
                    new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_PROGRESS"), msgArgs )) );
                m_ProgressPanel.setVisible(true);
                adjustDialogSize();
                validate();
                // Each newly seen action gets its own polling thread.
                m_ProgressChecker = new ProgressChecker( this );
                m_ProgressChecker.start();
            }
            else
            { // should not be showing -> remove the bar
                // Clearing the text lets the same action name show the bar again if it reappears
                // later.
                m_ProgressText = "";
                m_ProgressPanel.setVisible(false);
            }
        }
    }

    /**
     * Issue the command to get the progress for the operation 
     *
     */
    protected boolean checkProgressForVolume()
    {
        boolean checkAgain = true;
        
        try 
        {
            // Runs on the checker thread. Normalised values: -1 becomes 100 and is treated as
            // done, 0 or 2 become 3, and 57 stays 57.
            m_PercentComplete = m_Array.getVolumeActionPercentComplete( m_Volume.getVolumeRef() ).getPercentComplete();
            if ( 0 > m_PercentComplete )
            {
                m_PercentComplete = 100;
            } 
            else if ( 3 > m_PercentComplete )
            {
                m_PercentComplete = 3; // so user knows something is happening
            } 
            SwingUtilities.invokeLater( new Runnable() 
            {
                public void run()
                {
                    m_ProgressBar.setValue( m_PercentComplete );
                }    
            } );
            // Also reached for negative results, since those were mapped to 100 above.
            if ( 100 == m_PercentComplete )
            {
                SwingUtilities.invokeLater( new Runnable() 
                {
                    public void run()
                    {
                        Object[] msgArgs = new Object[1];
                        msgArgs[0] = m_ProgressText;
                        m_ProgressPanel.setBorder(
                            new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_COMPLETE"), msgArgs )) );
                    }
                } );
                checkAgain = false; // 100% complete dont check again
             }
        }
        catch (Exception e)
        {
            // Any failure during the poll shows the no-progress title and resets the bar to 0.
            SwingUtilities.invokeLater( new Runnable() 
            {
                public void run()
                {
                    Object[] msgArgs = new Object[1];
                    msgArgs[0] = m_ProgressText;
                    m_ProgressPanel.setBorder(
                        new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_NO_PROGRESS"), msgArgs )) );
                    m_ProgressBar.setValue( 0 );
                }
            });
            // operation may have completed before get a progress check
            // op failed or something else happened -> get out of the loop
            checkAgain = false;
        }
        
        // True makes ProgressChecker sleep and poll again; false ends its loop.
        return checkAgain;
    }


    /**
     * Checks the progress on a 5 second interval <br> 
     */
    static class ProgressChecker extends Thread
    {
	    boolean m_StopThread;
        private final VolumeProperties dialog;

        ProgressChecker( VolumeProperties p_Dialog )
        {
            m_StopThread = false;
            dialog = p_Dialog;
        }
    
        public void stopThread()
        {
            m_StopThread = true;
        }
    
        public void run()
        {
            // The loop ends when stopThread is called or a poll returns false; a stop set during
            // the sleep takes effect only once the sleep ends, up to five seconds later.
            while ( !m_StopThread )
            {
                try
                {
                    Thread.yield();
                    if ( dialog.checkProgressForVolume() )
                    {
                        // An interrupt during this sleep is caught below, and the loop then polls
                        // again at once unless it has been stopped.
                        Thread.sleep( PROGRESS_CHECK_INTERVAL );
                    }
                    else
                    {
                        break;
                    }
                }
                catch ( InterruptedException e )
                {
                    // check again
                }             
            }
        }
    }

    /**
     * called from the constructor <br>
     * 
     */
    protected void buildDialog()
    {
        // Whether the volume has any copies decides between a single panel and a tabbed layout.
        VolumeCopyInfo copyInfos[] = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor( m_Volume.getVolumeRef() ); 
        setTitle( Resource.getString("VOLUME_PROPERTIES_TITLE") );
        getContentPane().setLayout( new BorderLayout() );
        JPanel propPanel = buildBasePanel();
        
        // With copies, the base panel and a copy panel that scrolls only vertically become two
        // tabs; the 9-pixel unit increment sets the scroll step.
        if ( 0 < copyInfos.length )
        {
            VolumeCopyPropertiesPanel copyPanel = new VolumeCopyPropertiesPanel(
                this, m_Array, m_Volume );
            JScrollPane copyScrollPanel = new JScrollPane( copyPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
            copyScrollPanel.setBorder( BorderFactory.createEmptyBorder() );
            copyScrollPanel.getVerticalScrollBar().setUnitIncrement( 9 );
            m_TabbedPane.addTab( Resource.getString("VOLUME_PROP_BASE_TITLE"),
                propPanel );
            m_TabbedPane.addTab( Resource.getString("VOL_COPY_COPYING"),
                copyScrollPanel );
            getContentPane().add( "Center", m_TabbedPane );
        }
        else
        { // no copies just add the propPanel to the dialog
            getContentPane().add( "Center", propPanel );
        }
        JPanel buttonPanel = buildButtonPanel();
        getContentPane().add( "South", buttonPanel );
        // Shows the progress panel at once if an action is already running; the adjustDialogSize
        // that follows sizes the dialog for whichever state results.
        updateProgressBar();
        adjustDialogSize();
    } 
    
    /**
     * Width is the larger of the widest tab plus 30 and the preferred width. Height is the tallest
     * content plus 45, or the preferred height if larger, capped at 620, or 690 with tabs and a
     * visible progress bar. Example with tabs and the bar shown: base properties 600 high and
     * preferred 500 give min(690, max(645, 550)) = 645.
     */
    protected void adjustDialogSize()
    {
        // add space to dialog vertically if the progress panel
        // is showing as it has been wrapped
        // too much trim off at the bottom
        // only grow the dialog to DIALOG_MAX_HEIGHT
        int maxWidth = 0;
        int maxHeight = 0;
        int curHeight = DIALOG_MAX_HEIGHT;
        int preferredWidth = getPreferredSize().width;
        int preferredHeight = getPreferredSize().height;
        // Zero when the volume has no copies, so the loop is skipped and the preferred size
        // decides.
        int count = getTabbedPane().getTabCount();
        int i = 0;
        for ( ; i < count; i++ )
        {
            Component dialog = getTabbedPane().getComponentAt( i );
            maxWidth = Math.max( dialog.getPreferredSize().width, maxWidth );
            maxHeight = Math.max( dialog.getPreferredSize().height, maxHeight );
        }
        if ( null != m_ProgressPanel && m_ProgressPanel.isVisible() )
        {
            preferredHeight = Math.max( preferredHeight, INIT_HEIGHT );
            // While the bar shows, only the base properties panel is measured, since it holds the
            // progress panel.
            maxHeight = m_BaseProperties.getPreferredSize().height;
            if ( 0 < count )
            {
                curHeight += DIALOG_EXTRA_HEIGHT;
            }
        }
        // take the height from measuring the preferred sizes of the properties
        // but don't increase the size of the dialog beyond curHeight
        maxHeight = Math.min(curHeight, Math.max( maxHeight + PROPERTIES_TOP_MARGIN + 
                        PROPERTIES_BOTTOM_MARGIN, preferredHeight));
        setSize(Math.max( maxWidth + (2 * MARGIN_RIGHT_LEFT), preferredWidth), maxHeight );
    }

    protected JTabbedPane getTabbedPane()
    {
        return m_TabbedPane;
    }

    protected JLabel addJLabel( JPanel panel, String key, Object args[] )
    {
        return addJLabel( panel, key, args, m_Insets );
    }

    /**
     * With args, key is a resource key formatted with them; with null args, key itself becomes the
     * label text, as for the property strings. Each label fills a whole row, so labels stack
     * vertically.
     */
    protected JLabel addJLabel( JPanel panel, String key, Object args[], Insets insets )
    {
        if ( null != args )
        {
            key = MessageFormat.format( Resource.getString( key ), args );
        }
        WorkaroundJLabel label = new WorkaroundJLabel( key );
        GridBagConstraints con = new GridBagConstraints();
        con.gridx = GridBagConstraints.RELATIVE;
        // A small weight lets labels stretch horizontally without taking space from the padding
        // label.
        con.weightx = 0.01;
        con.weighty = 0;
        con.anchor = GridBagConstraints.WEST;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.insets = insets;
        ((GridBagLayout) panel.getLayout()).setConstraints( label, con );
        panel.add( label );
        
        return label;
    }
    
    protected JPanel buildButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 15 ) );
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add( m_CloseButton );
        // Enter presses Close.
        getRootPane().setDefaultButton(m_CloseButton);
        setInitialFocusTo(m_CloseButton);
        m_HelpButton = new JButton( Resource.getString("HELP") );
        m_HelpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );
        // Gets no listener here; it does anything only after the public constructor wires it to
        // the HelpBroker.
        buttonPanel.add( m_HelpButton );
        return buttonPanel;
    }

    protected JPanel buildBasePanel()
    {
        GridBagLayout layout = new GridBagLayout(); 
        Object[] propertyArgs = new Object[1];
        StorageArrayInfo info = m_Array.getStorageArrayInfo();
        
        JPanel propPanel = new JPanel();
        propPanel.setLayout( new BoxLayout( propPanel, BoxLayout.Y_AXIS ) );
        propPanel.add( Box.createVerticalStrut( PROPERTIES_TOP_MARGIN ) );
        m_BaseProperties = new JPanel();
        m_BaseProperties.setLayout( layout );
        
        // Add the volume name.
        propertyArgs[0] = m_Volume.getUserAssignedLabel();
        // The name label is the first row, followed by base and then additional properties in the
        // order Profile returns them.
        addJLabel( m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", propertyArgs );
        
        // Add the base properties of the volume.
        Vector baseProperties = Profile.getVolumeBasePropertiesFor(m_Volume, info);
        int baseCnt = baseProperties.size();
        for ( int i = 0; i < baseCnt; i++ )
        {
            addJLabel( m_BaseProperties, baseProperties.elementAt(i).toString(), null );
        }

        // Add the additional properties of the volume.
        Vector volumeProperties = Profile.getAdditionalVolumePropertiesFor(m_Volume, info);
        int volCnt = volumeProperties.size();
        for ( int i = 0; i < volCnt; i++ )
        {
            addJLabel( m_BaseProperties, volumeProperties.elementAt(i).toString(), null );
        }

        // Add the progress bar panel.
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout( new BorderLayout() );
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum( 0 );
        m_ProgressBar.setMaximum( 100 );
        m_ProgressPanel.add( "North", m_ProgressBar );
        // Spacer between the bar and the explanatory note.
        Container tempCont = new Box(BoxLayout.Y_AXIS);
        tempCont.add( Box.createVerticalStrut( PROPERTIES_PROGRESS_BAR_SPACER ) );
        m_ProgressPanel.add( "Center", tempCont );
        Component comp =
            new TextAreaNoFocus( m_ProgressPanel.getBackground(), Resource.getString("VOLUME_PROP_PROGRESS_NOTE") );
        // The note is as wide as the label area minus the side insets (for example 300 - 20 - 20 =
        // 260), measured after every label has been added.
        comp.setSize( m_BaseProperties.getPreferredSize().width - m_Insets.left - m_Insets.right, 20 );
        m_ProgressPanel.add( "South", comp );

        GridBagConstraints con = new GridBagConstraints();
        con.gridx = GridBagConstraints.RELATIVE;
        con.weightx = 1;
        con.weighty = 0;
        con.fill = GridBagConstraints.HORIZONTAL;
        con.anchor = GridBagConstraints.WEST;
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.insets = m_Insets;
        layout.setConstraints( m_ProgressPanel, con );
        m_BaseProperties.add( m_ProgressPanel );
        
        // Placed below the last row in column 0 with large weights, this empty label absorbs spare
        // space so the rows stay at the top.
        JLabel padding = new WorkaroundJLabel();
        con.insets = new Insets(0, 0, 0, 0);
        con.gridx = 0;
        con.gridy = GridBagConstraints.RELATIVE;
        con.gridwidth = 1;
        con.gridheight = 1;
        con.weightx = 100;
        con.weighty = 100;
        con.fill = GridBagConstraints.VERTICAL;
        m_BaseProperties.add( padding, con );
        
        // Hidden until updateProgressBar finds a running action.
        m_ProgressPanel.setVisible(false);
        propPanel.add( m_BaseProperties );

        return propPanel;
    }

    /**
     * Cleanup that runs on any window close, including the one sent by the Close button.
     */
    static class WindowCloseListener extends WindowAdapter
    {
        private final VolumeProperties dialog;

        WindowCloseListener( VolumeProperties p_Dialog )
        {
            dialog = p_Dialog;
        }

        public void windowClosing(WindowEvent evt)
        {
            // quit listening for updates
            dialog.m_Array.removeStorageArrayListener( dialog );
            // Only a checker that is still running needs stopping; one that has already finished
            // is left alone.
            if ( null != dialog.m_ProgressChecker && dialog.m_ProgressChecker.isAlive() )
            {
                dialog.m_ProgressChecker.stopThread();
            }
        }
    }
}
