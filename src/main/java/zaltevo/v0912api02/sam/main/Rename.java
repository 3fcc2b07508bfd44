/*
 * A modal dialog that renames one of three targets: a volume, a snapshot volume or the storage
 * array. Each public constructor first runs the private one, which builds the label, text field
 * and buttons, and then fills in the target, title, current name and rename type. OK or Enter
 * calls doRenameObject, which checks the trimmed name and starts a BackgroundTask that calls the
 * matching facade setter. Rename passes itself to each task, and its done and handleException
 * callbacks remove the busy window and either close the dialog or return focus to the field.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SharedResource;
import zaltevo.v0912api02.shared.Utilities;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class Rename extends ParentModalDialog 
                    implements ActionListener, BackgroundTaskComplete
{
    /**
     * Only one of m_Volume and m_SnapshotVolume is set, by the matching constructor; an array
     * rename leaves both null.
     */
    VolumeInfo                  m_Volume = null;
    SnapshotVolumeInfo          m_SnapshotVolume = null;
    StorageArrayFacade          m_Facade;
    /**
     * The name shown when the dialog opened; doRenameObject compares against it to skip renames
     * that change nothing.
     */
    private String              m_OldName;
    /**
     * Set on the UI thread just before a task starts, then read by that task's performOp.
     */
    String                      m_NewName;
    /**
     * Non-null only while a rename is running; done and handleException hide it, dispose it and
     * null it out.
     */
    BusyWindow                  m_BusyWindow = null;
    /**
     * The placeholder text is replaced by each public constructor.
     */
    private JLabel              m_TextFieldLabel = new WorkaroundJLabel("  ");
    JTextField                  m_TextField;
    private JButton             m_OkButton;
    private JButton             m_CancelButton;
    private JButton             m_HelpButton;
    
    /**
     * FixedLengthDocument uses this to cap the text field at 30 characters.
     */
    public static final int     MAX_STRING_LENGTH = 30;

    static final int            RENAME_VOLUME = 4;
    static final int            RENAME_ARRAY = 5;
    static final int            RENAME_SNAPSHOT = 6;

    /**
     * Stays 0 until a public constructor sets one of the RENAME_* values, which picks the facade
     * call in doRenameObject.
     */
    private int                 m_RenameType = 0;
    /**
     * Error dialogs that end the rename are parented here, not to this dialog, because this dialog
     * is about to close.
     */
    private Window              m_Parent;       

    private Rename(Window parent) 
    {
        super(parent);
        setResizable(false);
        JPanel POuter = new JPanel();
        GridBagLayout  layout = new GridBagLayout();
        GridBagConstraints pc;
        POuter.setLayout(layout);
        getContentPane().setLayout(new BorderLayout(0, 0));
        // The dialog stays hidden; the caller decides when to show it.
        setVisible(false);
        setSize(360, 130);

        pc = new GridBagConstraints();
        // A gridx of -1 with REMAINDER widths puts the label and the text field on separate rows
        // of one column.
        pc.gridx = -1;
        pc.weightx = 1.0;
        // The label row takes weighty 1.0 and the field row 0.0, so extra height goes to the label
        // row.
        pc.weighty = 1.0;
        pc.fill = GridBagConstraints.BOTH;
        pc.gridwidth = GridBagConstraints.REMAINDER;
        pc.insets = new Insets(15, 15, 0, 15);
        layout.setConstraints(m_TextFieldLabel, pc);
        POuter.add( m_TextFieldLabel);

        m_TextField = new JTextField();
        m_TextField.setMargin(new Insets(0,5,0,5));
        m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = -1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 15, 0, 15);
        layout.setConstraints(m_TextField, gbc);
        POuter.add(m_TextField);
        
        

        getContentPane().add("Center", POuter);

        JPanel PButtons = new JPanel();
        FlowLayout PButtonsLayout;
        PButtonsLayout = new FlowLayout(FlowLayout.CENTER, 20, 12);
        PButtons.setLayout(PButtonsLayout);
        getContentPane().add("South", PButtons);

        m_OkButton = new JButton();
        m_OkButton.setText(SamResource.getGlobalString("OK"));
        PButtons.add(m_OkButton);
        m_CancelButton = new JButton();
        m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
        PButtons.add(m_CancelButton);
        m_HelpButton = new JButton();
        m_HelpButton.setText(SamResource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        PButtons.add(m_HelpButton);
        
        // Only OK and Cancel use this listener; the Help button is handled by the help broker and
        // CSH.
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        
        addWindowListener(new SymWindow(this));
        m_TextField.addKeyListener( new EnterKeyListener(this) );

        // The dialog grows only when 360x130 is smaller than its preferred size, and then to that
        // size plus 10; e.g. a preferred width of 380 gives 390, while a preferred height of 110
        // leaves 130 as it is.
        Dimension minimumSize = this.getPreferredSize();
        Dimension newSize = this.getSize();
        
        
        if( newSize.width < minimumSize.width )
            newSize.width = minimumSize.width + 10;
        if( newSize.height < minimumSize.height )
            newSize.height = minimumSize.height + 10;
        setSize(newSize);
    }

    public Rename(Window window, VolumeInfo volume, StorageArrayFacade facade,
                  HelpBroker broker)
    {
        this(window);
        m_Parent = window;
        m_Facade = facade;
        m_Volume = volume;

        this.setTitle(Resource.getString("RENAME_VOLUME_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_VOLUME_LABEL"));
        m_TextFieldLabel.setDisplayedMnemonic(Resource.getChar("RENAME_VOLUME_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor( m_TextField );
        // The current label fills the field and also seeds m_NewName, so an unchanged OK closes
        // the dialog without a facade call.
        m_OldName = m_Volume.getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        m_RenameType =  RENAME_VOLUME;
        // With no broker, only the CSH help ID is set on the Help button.
        if (broker != null)
        {
            broker.enableHelpKey ( getRootPane(), "volume_rename", null );
            broker.enableHelpOnButton ( m_HelpButton, "volume_rename", null );
        }
        
        CSH.setHelpIDString (m_HelpButton,"volume_rename" );
    }

    public Rename(Window window, SnapshotVolumeInfo snapshotVolume, 
                  StorageArrayFacade facade, HelpBroker broker)
    {
        this(window);
        m_Parent = window;
        m_Facade = facade;
        m_SnapshotVolume = snapshotVolume;

        this.setTitle(Resource.getString("RENAME_SNAPSHOT_VOLUME_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_SNAPSHOT_VOLUME_LABEL"));
        // The snapshot path sets no label mnemonic and uses the same help ID as a volume rename.
        m_OldName = m_SnapshotVolume.getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        m_RenameType =  RENAME_SNAPSHOT;
    
        if (broker != null)
        {
            broker.enableHelpKey ( getRootPane(), "volume_rename", null );
            broker.enableHelpOnButton ( m_HelpButton, "volume_rename", null );
        }
        CSH.setHelpIDString (m_HelpButton,"volume_rename" );
    }

    public Rename( Window parent, StorageArrayFacade facade, HelpBroker broker )
    {
        this(parent);
        m_Parent = parent;
        m_Facade = facade;

        this.setTitle(Resource.getString("RENAME_ARRAY_DIALOG_TITLE"));
        m_TextFieldLabel.setText(Resource.getString("RENAME_ARRAY_LABEL"));
        m_TextFieldLabel.setDisplayedMnemonic(Resource.getChar("RENAME_ARRAY_LABEL_MNEMONIC"));
        m_TextFieldLabel.setLabelFor( m_TextField );
        // The array's current name is read from the facade, not passed in.
        m_OldName = m_Facade.getStorageArrayInfo().getUserAssignedLabel();
        m_TextField.setText(m_OldName);
        m_NewName = m_OldName;
        m_RenameType = RENAME_ARRAY;
    
        if (broker != null)
        {
            broker.enableHelpKey ( getRootPane(), "sarray_rename", null );
            broker.enableHelpOnButton ( m_HelpButton, "sarray_rename", null );
        }
        CSH.setHelpIDString (m_HelpButton,"sarray_rename" );
    }

	public void handleException(Exception e)
	{
		// The busy window is removed first so it does not stay over the error dialog.
		if (null != m_BusyWindow)
		{
			m_BusyWindow.setVisible(false);
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}

        if (e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mofe = 
                                    (ManagementOperationFailedException)e;
            // Return code 44 shows the error over this dialog and then returns focus to the field
            // with its text selected.
            if (mofe.getJALReturnCode().getValue() == 44)
            {
                // Keep the dialog open so the user can edit the name
                ExceptionHandler.showDialog(this, mofe, m_Facade);
				m_TextField.requestFocus();
				m_TextField.selectAll();
				toFront();
            }
            else
            {
        	    // Any other facade failure is reported over the parent window, and the dialog
        	    // closes.
        	    ExceptionHandler.showDialog(m_Parent, mofe, m_Facade);
		        done();
            }
        }
        else
        {
        	// Exceptions from outside the facade get a generic rename message and also close the
        	// dialog.
        	ExceptionHandler.showDialog(m_Parent, e, e.toString(),
                                 Resource.getString("RENAME_OP_MESSAGE"),
                                 m_Facade);
        	done();
        }
    }

	public void done()
	{
		// Called when a rename completes; it removes the busy window before closing the dialog.
		if (null != m_BusyWindow)
		{
			m_BusyWindow.setVisible(false);
			m_BusyWindow.dispose();
			m_BusyWindow = null;
		}

		closeWindow();
	}

    protected void closeWindow()
    {
        super.closeWindow();
    }

    public void actionPerformed(ActionEvent event)
    {
        Object obj = event.getSource();
        if (obj == this.m_OkButton)
            this.doRenameObject();
        else if (obj == this.m_CancelButton)
            this.closeWindow();
    }

    private void doRenameObject() 
    {
        BackgroundTask task = null;
        MessageBox messageBox = null;

		// Trimming makes "  Vol1 " count as "Vol1", so with an old name of "Vol1" the dialog just
		// closes; the comparison is case-sensitive, so "vol1" still counts as a change.
		m_NewName = m_TextField.getText().trim();
		
		if (m_NewName.equals(m_OldName))
		{
            closeWindow();
            return;
        }

		// An invalid name leaves the dialog open, with no busy window and no task, so the user can
		// edit it.
		if (!Utilities.isNameValid(m_NewName))
		{
			messageBox = new MessageBox(this, 
					SharedResource.getString("INVALID_NAME_ERROR"), 
					SharedResource.getString("INVALID_NAME"), 
					18, 4, 11);
			messageBox.setVisible(true);
			
			messageBox.addWindowListener(new WindowAdapter()
				{
					public void windowClosed(WindowEvent event)
					{
						m_TextField.requestFocus();
						m_TextField.selectAll();
					}
				}
			);
			return;
		}

        // Volume and snapshot renames show the busy window at once, but an array rename waits
        // until the warning is confirmed.
        if(m_RenameType != RENAME_ARRAY)
        {
	        m_BusyWindow = new BusyWindow(this);
	        m_BusyWindow.setVisible(true);
        }

        if(m_RenameType == RENAME_ARRAY)
        {
        
            messageBox = new MessageBox(this, 
                       Resource.getString("RENAME_ARRAY_DIALOG_TITLE"),
                       Resource.getString("MB_RENAME_ARRAY_WARN_MSG"), 
                       UIManager.getIcon("OptionPane.warningIcon"),
                       8, 11);
            messageBox.setVisible(true);

            messageBox.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent event)
                    {
                    	// Only response 14 starts the array rename; any other response closes the
                    	// dialog without changing anything.
                    	if (((MessageBox)(event.getSource())).getResponse()
                                                        == 14)
                        {
					        m_BusyWindow = new BusyWindow(Rename.this);
					        m_BusyWindow.setVisible(true);


                            new BackgroundTask(Rename.this)
                             {
                                 public void performOp()
                                       throws ManagementOperationFailedException 
                                 {
                                    m_Facade.setSAUserLabel(m_NewName);
                                 }
                             }.start();
                    	}
                    	else
                        {
                            closeWindow();
                    	}
                    }
                });
            
        }
        else if (m_RenameType == RENAME_VOLUME)
        {
            // Each branch starts one task that calls the facade off the UI thread; the task
            // reports back through done or handleException.
            task =  new BackgroundTask(this) 
            {
                public void performOp()
                            throws ManagementOperationFailedException 
                {
                    m_Facade.setVolumeUserLabel(m_Volume, m_NewName);
                }
            };
            task.start();
        }
        else if (m_RenameType == RENAME_SNAPSHOT)
        {
            task =  new BackgroundTask(this) 
            {
                public void performOp()
                            throws ManagementOperationFailedException
                {
                    m_Facade.setSnapshotUserLabel(m_SnapshotVolume, m_NewName);
                }
            };
            task.start();
        }
    }
    
    /**
     * Gives the text field focus when the dialog opens and selects its text, so typing replaces
     * the old name.
     */
    static class SymWindow extends WindowAdapter
    {
        private final Rename owner;

        SymWindow( Rename owner )
        {
            this.owner = owner;
        }

        public void windowOpened(WindowEvent event) 
        {
            owner.m_TextField.requestFocus();
            owner.m_TextField.selectAll();
        }
    }

    /**
     * Makes Enter act as OK and Escape act as Cancel while the text field has focus; other keys
     * are left to the field.
     */
    private static class EnterKeyListener extends KeyAdapter
    {
        private final Rename owner;

        private EnterKeyListener( Rename owner )
        {
            this.owner = owner;
        }

        public void keyPressed( KeyEvent evt )
        {
            if (KeyEvent.VK_ENTER == evt.getKeyCode() )
                owner.doRenameObject();
            else if (KeyEvent.VK_ESCAPE == evt.getKeyCode())
                owner.closeWindow();
            
        }
    }
}
