package zaltevo.v0912api02.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A utility class for displaying the storage array profile to the user.
 */
public class ProfileDialog extends ParentModalDialog implements ActionListener
{
    private BusyWindow m_BusyWindow = null;
    private Window     m_Parent;

    // These are the section values for the tabs in the profile dialog
    public static final int TAB_ALL_INDEX           = 0; // All
    public static final int TAB_CONTROLLER_INDEX    = 1; // Controllers
    public static final int TAB_VOLUME_GROUP_INDEX  = 2; // Volume Groups
    public static final int TAB_VOLUME_INDEX        = 3; // Volumes
    public static final int TAB_DRIVE_INDEX         = 4; // Drives
    public static final int TAB_DRIVE_CHANNEL_INDEX = 5; // Drive Channels
    public static final int TAB_TRAY_INDEX          = 6; // Trays
    public static final int TAB_PARTITION_INDEX     = 7; // Partitions
    public static final int NUM_SECTIONS = TAB_PARTITION_INDEX;

	// default dialog dimension
    public static final int DEFAULT_WIDTH  = 700;
	public static final int DEFAULT_HEIGHT = 350;

    private StorageArrayFacade      m_Facade;
    private IOInterfaceTypeData[]   m_HostInterfaceList  = null;
    private IOInterfaceTypeData[]   m_HostInterfaceListA = null;
    private IOInterfaceTypeData[]   m_HostInterfaceListB = null;

    private JTabbedPane m_TabbedPane;
    private JTabbedPane m_VolumeDetailsTabbedPane;

    private JButton     m_ButtonSaveAs;
    private JButton     m_ButtonClose;
    private JButton     m_ButtonHelp;

    Profile             m_Profile;

    // These are the subcomponents of the profile dialog
    TextArea  m_AllTabTextAreaProfile;
    private TextArea  m_ControllerTabTextAreaProfile;
    private TextArea  m_VolumeGroupTabTextAreaProfile;
    private TextArea  m_RepositoryTabTextAreaProfile;
    private TextArea  m_SnapshotTabTextAreaProfile;
    private TextArea  m_VolumeCopyTabTextAreaProfile;
    private TextArea  m_MissingVolumeTabTextAreaProfile;
    private TextArea  m_MirroringTabTextAreaProfile;
    private TextArea  m_VolumeTabTextAreaProfile;
    private TextArea  m_DriveTabTextAreaProfile;
    private TextArea  m_TrayTabTextAreaProfile;
    private TextArea  m_PartitionTabTextAreaProfile;
    private TextArea  m_DriveChannelTabTextAreaProfile;

    private String m_HeaderString;      // Header text put at the front of each section tab.
    String m_ProfileString;
    private boolean m_HasVolumeDetailsSubcategories;	// Indicates if the configuration supports volume details subtab
    JPanel m_VolumePane;

    /**
     * Listens for tab changes in the profile dialog and loads the text of a section
     * the first time its tab is selected.
     */
    private class ProfileTabChangeListener implements ChangeListener {

	    public void stateChanged(ChangeEvent changeEvent) {
	    	JTabbedPane sourceTabbedPane = (JTabbedPane)changeEvent.getSource();
	    	TextArea selected;
	    	
	    	// first check to see if we have to deal with volume details subtabs
	    	// note that the if condition will be true only if the configuration has volume
	    	// details subtabs and the volumes pane is selected
	    	if (m_HasVolumeDetailsSubcategories && 
	    			sourceTabbedPane.getSelectedComponent() == m_VolumePane) {
	    		
	    		// set the volume details tabs visibility to true
	    		m_VolumeDetailsTabbedPane.setVisible(true);
	    		    		
	    		// volume tab is the default tab for volume details
	    		if( !textIsInitialized( m_VolumeTabTextAreaProfile )) {
	    			initializeProfileText( m_VolumeTabTextAreaProfile, 
		    			 					m_Profile.getVolumeSectionString() );
                
                	m_VolumeTabTextAreaProfile.setCaretPosition(0);
                }
	    		return;
			} 

			// grab the selected text area
	    	selected = (TextArea)sourceTabbedPane.getSelectedComponent();
	        
	        if( selected == m_AllTabTextAreaProfile ) {
	        	if( !textIsInitialized( m_AllTabTextAreaProfile )) {
	        		initializeProfileText( m_AllTabTextAreaProfile,
	        								m_Profile.getSummarySectionString() );
	            }
				return;
			}

			if( selected == m_ControllerTabTextAreaProfile ) {
	        	if( !textIsInitialized( m_ControllerTabTextAreaProfile ) ) {
	        		initializeProfileText( m_ControllerTabTextAreaProfile, 
	        								m_Profile.getControllerSectionString() );
	            }
				return;
			}	

            if( selected == m_VolumeGroupTabTextAreaProfile ) {
	        	if( !textIsInitialized( m_VolumeGroupTabTextAreaProfile ) ) {
	        		initializeProfileText( m_VolumeGroupTabTextAreaProfile, 
	        								m_Profile.getVolumeGroupSectionString() );
	            }
				return;
			}

            if( selected == m_VolumeTabTextAreaProfile ) {
	        	if( !textIsInitialized( m_VolumeTabTextAreaProfile )) {
	        		initializeProfileText( m_VolumeTabTextAreaProfile, 
	        								m_Profile.getVolumeSectionString() );
	            }
				return;
			}

            if( selected == m_DriveTabTextAreaProfile ) {
	        	if( !textIsInitialized( m_DriveTabTextAreaProfile ) ) {
	        		initializeProfileText( m_DriveTabTextAreaProfile, 
	        								m_Profile.getDriveSectionString() );
	            }
				return;
			}
	         
	         if( selected == m_TrayTabTextAreaProfile) {
	        	if( !textIsInitialized( m_TrayTabTextAreaProfile ) ) {
	        		initializeProfileText( m_TrayTabTextAreaProfile, 
	        								m_Profile.getTraySectionString() );
	            }
				return;
			}

            if( selected == m_PartitionTabTextAreaProfile ) {
	        	if( !textIsInitialized( m_PartitionTabTextAreaProfile ) ) {
	        		initializeProfileText( m_PartitionTabTextAreaProfile, 
	        								m_Profile.getPartitionSectionString() );
	            }
				return;
			}

            if( selected == m_DriveChannelTabTextAreaProfile ) {
	        	if( !textIsInitialized( m_DriveChannelTabTextAreaProfile ) ) {
	        		initializeProfileText( m_DriveChannelTabTextAreaProfile, 
	        								m_Profile.getDriveChannelSectionString() );
	            }
				return;
			}		
	}	// end of stateChanged method
	
	
	private boolean textIsInitialized( TextArea textArea) {
    	if( textArea.getText() == null ||
			textArea.getText().length() == 0 ) {
		
			return false;
        }
		
		return true;
	}



    }
    /**
     * Listens for tab changes in the volume details section of the profile window.  The tabs shown
     * depend on which premium features are enabled.  Like the top-level profile
     * tab panel, this one tries to be lazy by waiting to load the profile until the user activates a tab.
     * If the user decides to stay on a particular tab, then the profile is only retrieved once.
     */
	 private class VolumeDetailsChangeListener implements ChangeListener {

		public void stateChanged(ChangeEvent changeEvent) {
				
				
                JTabbedPane sourceTabbedPane = (JTabbedPane)changeEvent.getSource();

				// grab the selected text area
				TextArea selected = (TextArea)sourceTabbedPane.getSelectedComponent();

				if( selected == m_VolumeTabTextAreaProfile ) {
					if( !textIsInitialized( m_VolumeTabTextAreaProfile) ) {
						initializeProfileText( m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString() );
					}
					return;
				} 

				if( selected == m_RepositoryTabTextAreaProfile ) {
					if( !textIsInitialized( m_RepositoryTabTextAreaProfile) ) {
						initializeProfileText( m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString() );
					}
					return;
				} 

				if( selected == m_SnapshotTabTextAreaProfile ) {
					if( !textIsInitialized( m_SnapshotTabTextAreaProfile ) ) {
						initializeProfileText( m_SnapshotTabTextAreaProfile, 
			 					m_Profile.getSnapshotSectionString() );
					}
					return;
				} 

				if( selected == m_VolumeCopyTabTextAreaProfile ) {
					if( !textIsInitialized( m_VolumeCopyTabTextAreaProfile ) ) {
						initializeProfileText( m_VolumeCopyTabTextAreaProfile, 
					 					m_Profile.getVolumeCopySectionString() );
					}
					return;
				} 	
				
				if( selected == m_MissingVolumeTabTextAreaProfile) {
					if( !textIsInitialized( m_MissingVolumeTabTextAreaProfile ) ) {
						initializeProfileText(m_MissingVolumeTabTextAreaProfile, 
												m_Profile.getMissingVolumeSectionString() );
					}
					return;					
				} 

				if( selected == m_MirroringTabTextAreaProfile ) {
					if( !textIsInitialized( m_MirroringTabTextAreaProfile ) ) {
						initializeProfileText( m_MirroringTabTextAreaProfile, 
			 					m_Profile.getMirrorSectionString() );
					}
					return;
				} 
				

			
		}


      /*
       * determines if the profile text is initialized
       */
      private boolean textIsInitialized( TextArea textArea) {
         if( textArea.getText() == null || textArea.getText().length() == 0 ) 
            return false;
         return true;
       }

    }
    /**
     * Class and constructor which creates the StorageArrayProfile dialog.
     */
    public ProfileDialog( Window parent,
                          StorageArrayFacade facade,
                          HelpBroker broker )
    {
        super(parent);

        m_Parent = parent;
        m_Facade = facade;
        m_Profile = new Profile( m_Facade );

        GhostVolumeInfo[] iVolList = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        getContentPane().setLayout(gbl);
        setVisible(false);

        // Get all the component text areas ready
        m_AllTabTextAreaProfile = new TextArea();
        m_VolumeGroupTabTextAreaProfile = new TextArea();
        m_VolumeTabTextAreaProfile = new TextArea();
         m_DriveTabTextAreaProfile = new TextArea();
        m_TrayTabTextAreaProfile = new TextArea();
        m_PartitionTabTextAreaProfile = new TextArea();
        m_ControllerTabTextAreaProfile = new TextArea();
       
        m_DriveChannelTabTextAreaProfile = new TextArea();

        m_RepositoryTabTextAreaProfile = new TextArea();
        m_SnapshotTabTextAreaProfile = new TextArea();
        m_VolumeCopyTabTextAreaProfile = new TextArea();
        m_MissingVolumeTabTextAreaProfile = new TextArea();
        m_MirroringTabTextAreaProfile = new TextArea();


		// create the outer tab of profile dialog. this tab will have profile, controller, volume 
		// groups, volumes, drives, tray, mapping and drive channels sections.
		// Note: If any volume details subcategories exists, they are put inside one subpanel
		// called volumes
        m_VolumePane = new JPanel(new BorderLayout() );
        
        m_TabbedPane = new JTabbedPane(JTabbedPane.TOP);
        m_TabbedPane.addTab(Resource.getString("PROFILE_ALL_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_SA"),
                            m_AllTabTextAreaProfile);
        m_TabbedPane.addTab(Resource.getString("PROFILE_CONTROLLERS_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_CONTROLLER"),
                            m_ControllerTabTextAreaProfile);
        m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_GROUP"),
                            m_VolumeGroupTabTextAreaProfile);
        m_HasVolumeDetailsSubcategories = 
        		m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 12 ) 
        		|| m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0
        		|| ( m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 13 )
        			&& m_Facade.getStorageArrayInfo().getRemoteMirroringActive() )
        		 || m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0

        		 || m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 14 )
				 || m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0
				 || iVolList.length > 0 ;
        
        
    	// create volume details tabs subpanel if volume details subcategories exists 
        if (m_HasVolumeDetailsSubcategories) {
	        m_VolumeDetailsTabbedPane = new JTabbedPane(JTabbedPane.TOP);
	        
	        // Volumes is the first volume details subcategory
       		m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_SUB_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                            m_VolumeTabTextAreaProfile);

    
	        if( m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 13 )
					&& m_Facade.getStorageArrayInfo().getRemoteMirroringActive() 
					|| m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 
					|| m_Facade.getStorageArrayInfo().isCapabilityEnabled( 12 ) 
					|| m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)   {

	        	m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_REPOSITORIES_TAB"),
	                            Resource.getIcon(this.getClass(), "ICON_PROFILE_REPOSITORY"),
	                            m_RepositoryTabTextAreaProfile);
			}       
		
			if ( m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 12 ) 
				|| m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 ) {
	        
		        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_SNAPSHOTS_TAB"),
	                            Resource.getIcon(this.getClass(), "ICON_PROFILE_SNAPSHOT"),
	                            m_SnapshotTabTextAreaProfile);
			}         
			if (iVolList.length > 0) {
	        
		        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MISSING_VOLUME_TAB"),
	                            Resource.getIcon(this.getClass(), "ICON_PROFILE_MISSING_VOLUME"),  
	                            m_MissingVolumeTabTextAreaProfile);
			}

	        if( (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 13 )
					&& m_Facade.getStorageArrayInfo().getRemoteMirroringActive() )
					|| m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 )   {
	        
		        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MIRRORING_TAB"),
	                            Resource.getIcon(this.getClass(), "ICON_PROFILE_MIRRORING"),
	                            m_MirroringTabTextAreaProfile);
			}     
			if (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled( 14 ) 
					|| m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) {
			
		        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_COPY_TAB"),
		                            Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_COPY"),
		                            m_VolumeCopyTabTextAreaProfile);
			}    
		
			// add volume details subpanel to the volume pane
        	m_VolumePane.add(m_VolumeDetailsTabbedPane, BorderLayout.CENTER);
        	
        	// add volume details subtabs to the main profile window only if they exist
	        m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
	                            Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
	                            m_VolumePane);
	                            
		//if there is no subcategory, we just add volume textpanel to main tab	                   
		} else {
			m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
	                            Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
	                            m_VolumeTabTextAreaProfile);
		}
        
        // add the drive, drive channels, trays and partition subcategories as normal
        // to main profile window
        m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVES_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_DRIVE"),
                            m_DriveTabTextAreaProfile);
        m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVE_CHANNELS_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_DRIVE_CHANNEL"),
                            m_DriveChannelTabTextAreaProfile);
        m_TabbedPane.addTab(Resource.getString("PROFILE_TRAYS_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_TRAY"),
                            m_TrayTabTextAreaProfile);
        m_TabbedPane.addTab(Resource.getString("PROFILE_MAPPING_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_MAPPINGS"),
                            m_PartitionTabTextAreaProfile);

        // Add our listener to the tab pane so we don't get the data for a
        // category until the user looks at that category.
        m_TabbedPane.addChangeListener(new ProfileTabChangeListener());
        // add change listener to the volume details tabbedpane as well
        VolumeDetailsChangeListener volumeDetailsChangeListener = new VolumeDetailsChangeListener();
        if (m_VolumeDetailsTabbedPane != null)
        	m_VolumeDetailsTabbedPane.addChangeListener(volumeDetailsChangeListener);
        
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(20, 20, 0, 20);
        gbl.setConstraints(m_TabbedPane, c);
        getContentPane().add(m_TabbedPane);

        if(broker!=null)broker.enableHelpKey(getRootPane(), "sarray_profile", null);

        JPanel buttonsPane = new JPanel();
        buttonsPane.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(buttonsPane, c);
        getContentPane().add(buttonsPane);

        // Build the buttons
        m_ButtonSaveAs = new JButton();
        m_ButtonSaveAs.addActionListener(this);
        m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
        m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
        buttonsPane.add(m_ButtonSaveAs);
        m_ButtonClose = new JButton();
        m_ButtonClose.addActionListener(this);
        m_ButtonClose.setText(Resource.getString("CLOSE"));
        m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        buttonsPane.add(m_ButtonClose);
        m_ButtonHelp = new JButton();
        m_ButtonHelp.setText(Resource.getString("HELP"));
        m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonsPane.add(m_ButtonHelp);

		if(broker!=null)broker.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null);
		CSH.setHelpIDString(m_ButtonHelp, "sarray_profile");

        setTitle(Resource.getString("PROFILE_TITLE"));

        // Add some info at the front of each tab section
        m_HeaderString = m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()) +
                         System.getProperty("line.separator") +
                         System.getProperty("line.separator");

        super.setInitialFocusTo(m_ButtonClose);

    }

    /**
     * The standard action performed method for the window events.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        Object source = actionEvent.getSource();

        if (source == m_ButtonClose)
        {
            // Null out our references so that we free up memory.
            m_HostInterfaceList = null;
            m_HostInterfaceListA = null;
            m_HostInterfaceListB = null;
            m_Profile = null;
            m_TabbedPane = null;
            m_AllTabTextAreaProfile = null;
		    m_ControllerTabTextAreaProfile = null;
            m_VolumeGroupTabTextAreaProfile = null;

		    m_RepositoryTabTextAreaProfile = null;
            m_SnapshotTabTextAreaProfile = null;
            m_VolumeCopyTabTextAreaProfile = null;
            m_MissingVolumeTabTextAreaProfile = null;
            m_MirroringTabTextAreaProfile = null;

            m_VolumeTabTextAreaProfile = null;
            m_DriveTabTextAreaProfile = null;
            m_TrayTabTextAreaProfile = null;
            m_PartitionTabTextAreaProfile = null;
            m_DriveChannelTabTextAreaProfile = null;
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }

        if (source == m_ButtonSaveAs)
        {
            saveProfileData();
        }

    }

    /**
     * Allows this window to set itself visible and still do stuff
     */
    public void setVisible(boolean visible){
        if(visible){
             m_BusyWindow = new BusyWindow(m_Parent);
             m_BusyWindow.setVisible(true);
             m_BusyWindow.toFront();
             // Fork a new thread to load the profile data
             ProfileLoaderThread t = new ProfileLoaderThread(this);
             t.start();
        }else{
            super.setVisible(visible);
        }
    }

    /**
     * A handler method to execute the save-as method of the storage array profile.  The user
     * is shown a dialog to save the profile data.
     */
    public void saveProfileData()
    {
        SaveProfileDialog spDialog = new SaveProfileDialog(this, m_Profile,
                m_TabbedPane.getSelectedIndex(), (MainFrame)m_Parent, m_Facade);
    }


    final void showProfileDialog(){
        int w = 0, h = DEFAULT_HEIGHT;
    	
        if (( w = getPreferredSize().width ) < DEFAULT_WIDTH ) {
        	w = DEFAULT_WIDTH;
		}
		
		setSize( new Dimension( w, h ));
		
      if(m_BusyWindow != null && m_BusyWindow.isVisible()) {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      }

		m_BusyWindow = null;

		// the volume details subtabbed panel will be made visible later
		// when the user clicks over volumes.
		if (m_VolumeDetailsTabbedPane != null)
			m_VolumeDetailsTabbedPane.setVisible(false);
		
        ProfileDialog.super.setVisible(true);
	}

    final void initializeProfileText( TextArea textArea, String profileString ) {
 
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (textArea != m_AllTabTextAreaProfile) {
			textArea.setText( m_HeaderString + profileString );
		}
		else {
			textArea.setText( profileString );
		}
	
        textArea.setEditable(false);
        textArea.setBackground(UIManager.getColor("window"));
        textArea.setForeground(UIManager.getColor("textText"));
        textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    final void handleException( Exception e ) {
      if(Trace.isTracing(79)) {
        Trace.println(79, "Unknown Exception while retrieving the storage array profile string");
        Trace.printStackTrace(79, e);
      }
      if(m_BusyWindow != null && m_BusyWindow.isVisible()) {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      }
		m_BusyWindow = null;

        ExceptionHandler.showDialog(
            ProfileDialog.this,
            e,
            SamResource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"),
            Resource.getString("OPERATION_SHOW_PROFILE"), m_Facade );
	}
}
