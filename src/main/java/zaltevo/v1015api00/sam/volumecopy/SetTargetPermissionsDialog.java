/*
 * A dialog that sets the selected volume copies' targets to read-only or read-write. The
 * constructor lays out the prompt, two grouped radio buttons and OK/Cancel/Help, and preselects a
 * choice from the given copies. OK builds an inner task sequencer over the copy array, opens a
 * progress dialog for it, starts it and closes this dialog. Each sequencer step reads the live
 * radio button state and calls the facade only for copies whose write protection differs from the
 * choice.
 */
package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.SamResource;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1015api00.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1015api00.shared.ParentModalDialog;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** The set target permissions dialog. */
public class SetTargetPermissionsDialog
    extends ParentModalDialog
    implements UserInterfaceConstants, ActionListener
{
    /** The window that spawned this dialog. */
    private Window m_ParentWindow;

    /** The OK button. */
    private JButton m_OKButton = new JButton(SamResource.getGlobalString("OK"));
    
    /** The cancel button. */
    private JButton m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
    
    /**
     * Not registered with this listener; it only acts through the help broker, so without a broker
     * it does nothing.
     */
    private JButton m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
    
    /**
     * Both buttons share one ButtonGroup, so selecting one clears the other; the sequencer treats
     * a selected read-only button as writeProtected = true.
     */
    private JRadioButton m_ReadOnlyRadioButton;
    private JRadioButton m_ReadWriteRadioButton;
    
    /** The selected volume copies. */
    private VolumeCopyInfo[] m_VolumeCopyInfos;
    
    /**
     * Used by the sequencer's performOp to apply the new permissions.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * Create a set target permissions dialog. 
     * @param parentWindow the window that spawned this dialog
     * @param helpBroker the help broker, may be null
     * @param volumeCopyInfos the copies' data
     */
    public SetTargetPermissionsDialog(Window parentWindow,
                                      HelpBroker helpBroker,
                                      VolumeCopyInfo[] volumeCopyInfos,
                                      StorageArrayFacade facade,
                                      boolean modal)
    {
        // The modal flag is passed straight to the parent-modal base class.
        super(parentWindow, modal);
        
        final int textTopInset = 12;
        final int textSideInsets = 12;
        final int textBottomInset = 18;
        final int bottomButtonSideInsets = textSideInsets; // 12
        final int bottomButtonBottomInset = bottomButtonSideInsets; // 12
        
        JPanel contentPanel = new JPanel(new GridBagLayout());
        JPanel buttonsPanel;
        JLabel textLabel;
        ButtonGroup buttonGroup = new ButtonGroup();
        Container contentContainer = getContentPane();
        GridBagConstraints gbc = new GridBagConstraints();
        
        // Set dialog properties
        setTitle(Resource.getString(ResourceConstants.SET_TARGET_PERMISSIONS_TITLE));
        
        this.m_ParentWindow = parentWindow;
        this.m_Facade = facade;
        // Must be non-null: its length and first element are read further down in this
        // constructor.
        this.m_VolumeCopyInfos = volumeCopyInfos;
        
        // Initialize buttons
        m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        
        m_ReadOnlyRadioButton = new JRadioButton(Resource.getString(ResourceConstants.READ_ONLY));
        m_ReadWriteRadioButton = new JRadioButton(Resource.getString(ResourceConstants.READ_WRITE));
        
        buttonGroup.add(m_ReadOnlyRadioButton);
        buttonGroup.add(m_ReadWriteRadioButton);

        // Create the intro text
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, textTopInset, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        textLabel = new JLabel(Resource.getString(ResourceConstants.SET_PERMISSIONS_TEXT));

        contentPanel.add(textLabel, gbc);

        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.NONE;
        // Half the top inset, a 6-pixel gap between the two radio buttons.
        gbc.insets = new Insets(0, 0, textTopInset / 2, 0);
        
        // Removes the button's default internal margin.
        m_ReadOnlyRadioButton.setMargin(new Insets(0,0,0,0));
        
        contentPanel.add(m_ReadOnlyRadioButton, gbc);
        contentPanel.setSize(contentPanel.getPreferredSize());
        
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 0, 0, 0);
        m_ReadWriteRadioButton.setMargin(new Insets(0,0,0,0));
        contentPanel.add(m_ReadWriteRadioButton, gbc);
        
        // Enable context help
        if (helpBroker != null)
        {
            // Binds the help key on the whole dialog and the Help button to the same help topic.
            helpBroker.enableHelpKey(getRootPane(), "target_volume_permissions", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "target_volume_permissions", null);
        }
        
        // Create the bottom buttons
        buttonsPanel = new JPanel();
        buttonsPanel.add(m_OKButton);
        buttonsPanel.add(m_CancelButton);
        buttonsPanel.add(m_HelpButton);
        
        // Set up the dialog
        contentContainer.setLayout(new GridBagLayout());
        
        // The constraints object is reused; fill is still NONE from the radio button rows, so the
        // content panel keeps its preferred size.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(textTopInset, textSideInsets, textBottomInset, textSideInsets);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        contentContainer.add(contentPanel, gbc);
        
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, bottomButtonSideInsets, bottomButtonBottomInset, bottomButtonSideInsets);
        // All extra vertical space goes to the button row, which is anchored to the bottom.
        gbc.weighty = 1.0;
        contentContainer.add(buttonsPanel, gbc);
        
        // Default to read-only unless a single writable target is selected
        if ((this.m_VolumeCopyInfos.length != 1)
            || this.m_VolumeCopyInfos[0].getIdleTargetWriteProt())
        {
            // For example three copies, no copies, or one copy whose target is already
            // write-protected all start as read-only.
            m_ReadOnlyRadioButton.setSelected(true);
        }
        else
        {
            m_ReadWriteRadioButton.setSelected(true);
            // Reached only for a single copy whose target is writable, e.g.
            // getIdleTargetWriteProt() false.
            setInitialFocusTo(m_ReadWriteRadioButton);
        }
        
        // Register the action listeners
        m_OKButton.addActionListener(this);
        // Only OK and Cancel reach actionPerformed; any other source is ignored.
        m_CancelButton.addActionListener(this);
        
        setSize(getPreferredSize());
    }
    
    /** Handle an action event. */
    public void actionPerformed(ActionEvent event) 
    {
        Object source = event.getSource();
        
        if (source == this.m_OKButton)
        {
            // Set the permissions
            
            SetTargetPermissionsTaskSequencer sequencer = new SetTargetPermissionsTaskSequencer(this.m_Facade, 
                this.m_VolumeCopyInfos);
            
		    // The progress dialog is constructed with the sequencer before start() runs the
		    // operations; no reference to it is kept here.
		    new SequencerVolumeProgressDialog(this.m_ParentWindow, sequencer, 
		        Resource.getString(ResourceConstants.SET_TARGET_PERMISSIONS_TITLE));
		     
		    // This dialog closes right after starting and does not wait; the running steps still
		    // read its radio buttons and facade.
		    sequencer.start();
	        
	        // Close this dialog
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            
        }
        // If the cancel button is selected... 
        else if (source == this.m_CancelButton)
        {
            // ...cancel the main dialog
            dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
        }
        
    }
    
    /**
     * A non-static inner class, so performOp can reach the outer dialog's radio buttons and
     * facade.
     */
    class SetTargetPermissionsTaskSequencer extends AMWGuiTaskSequencer
    {
	    /**
	     * actionSet is the copy array from the dialog; performOp casts each action to
	     * VolumeCopyInfo, so any other element type fails with ClassCastException.
	     */
	    public SetTargetPermissionsTaskSequencer(StorageArrayFacade facade, Object[] actionSet)
        {
            super(facade, actionSet);
        }
		   
        public Object performOp(Object action) throws Exception
	    {
             
            VolumeCopyInfo volumeCopyInfo;
             
            volumeCopyInfo = (VolumeCopyInfo) action;
            
            // Read when each step runs, not captured when OK was pressed.
            boolean writeProtected = m_ReadOnlyRadioButton.isSelected();
            
            // Example: a target currently write-protected (true) with read-write chosen (false)
            // differs, so the facade is called with false; matching copies are skipped.
            if (volumeCopyInfo.getIdleTargetWriteProt() != writeProtected)
           		m_Facade.setVolumeCopyParams(volumeCopyInfo, 
                        volumeCopyInfo.getCopyPriority(),
                        writeProtected);
		
			// No per-operation result is produced.
			return null;
        }
	    	
    } // SetTargetPermissionsTaskSequencer
    
} // class SetTargetPermissionsDialog
