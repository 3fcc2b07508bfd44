/*
 * Builds and runs a modal confirmation dialog that restarts an existing volume copy pair. When the
 * pair is a clone copy, it re-creates the source snapshot first. The constructor reads everything
 * it shows from the given VolumeCopyInfo and stacks the source and target labels, caution texts, a
 * priority slider and a confirmation panel. It may raise a warning before the dialog appears if
 * the snapshot repository is small compared with its base volume. Pressing OK hands the work to a
 * BackgroundTask with this dialog as its completion target, and done and handleException then
 * close the busy window and either this dialog or show a matching failure message. The two
 * argument arrays are refilled before each MessageFormat call, and slots a call leaves unset keep
 * the previous call's values.
 */
package zaltevo.v1080api06.sam.volumecopy;

import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeCopyInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.sam.util.JSliderPanel;
import zaltevo.v1080api06.sam.util.YesConfirmationPanel;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.ParentModalDialog;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanelEvent;
import zaltevo.v1080api06.shared.wizard.DialogPanelListener;
import zaltevo.v1080api06.shared.wizard.MessagePanel;
import zaltevo.v1080api06.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * This class is the recopy a volume dialog.
 */
final class ReCopyJDialog extends ParentModalDialog
                          implements BackgroundTaskComplete, ActionListener 
{

    /**
     * Height in pixels of each vertical strut placed between the stacked components of the center
     * panel.
     */
    private static final int STRUT_SPACING_FOR_COMPONENTS = 5;
    private StorageArrayFacade   m_Facade                    = null;  
    private VolumeCopyInfo       m_VolumeCopyInfo            = null;
    /**
     * Seeded with the pair's current copy priority; on OK its value is compared with that priority
     * to decide whether new copy parameters must be sent before the copy starts.
     */
    private JSliderPanel         m_PrioritySliderPanel       = null;
    /**
     * Receives the OK button in its constructor; OK starts disabled and this class never enables
     * it itself.
     */
    private YesConfirmationPanel m_YesConfirmationPanel      = null;
    /**
     * Non-null only from an OK press until done or handleException closes and clears it.
     */
    private BusyWindow           m_BusyWindow                = null;
    /**
     * Owner window for the two failure panels raised from handleException; both close this dialog
     * when dismissed.
     */
    private Window               m_Parent; 
    private JButton              m_OkButton;
    private JButton              m_CancelButton;
    private JButton              m_HelpButton;
    private HelpBroker           m_HelpBroker;
    private Object[]             m_TwoArguments             = new Object[2]; //  used by MessageFormat.format method; note: it must not be static

    /**
     * Reused by the clone labels and the three message panels; the calls null some trailing slots
     * so values from an earlier format call are not passed along.
     */
    private Object[]             m_MessageParameters        = new Object[4]; //  used by MessageFormat.format method; note: it must not be static
    /**
     * Set to this just before each listener is attached so the anonymous DialogPanelListeners can
     * call closeWindow and toFront on this dialog.
     */
    private ReCopyJDialog        m_ThisDialog;

    /**
     * The Recopy constructor.
     * 
     * @param parent - Parent Window, such as a JDialog.
     * @param helpbroker - Help manager instance.
     * @param facade - The connection to the storage array.
     * @param sourceObjectInfo - information of the volume copy pair.
     */
    public ReCopyJDialog(Window                 parent,
                         HelpBroker             helpbroker,
                         StorageArrayFacade     facade,
                         VolumeCopyInfo         sourceObjectInfo)
    {
        // The constructor is the only place that reads the pair's source and target details, and
        // for a clone copy it may raise the repository warning panel before it returns.
        super(parent);
        final int             WINDOW_WIDTH             = 460;
        final int             WINDOW_HEIGHT            = 600;
        JPanel                bottomPanel              = new JPanel();
        JPanel                centerPanel              = new JPanel();
        JPanel                sourceTargetLabelPanel   = new JPanel();
        JPanel                cloneSnapshotRepositoryLabelPanel  = new JPanel();
        TextAreaNoFocus       textCloneSnapshotText    = null;
        ImageIcon volumeIcon = Resource.getIcon("ICON_VOLUME_OPTIMAL");
        ImageIcon snapshotIcon = Resource.getIcon("ICON_ONLINE_SNAPSHOT_OPTIMAL");
        ImageIcon repositoryIcon  = Resource.getIcon("ICON_ONLINE_REPOSITORY_OPTIMAL");
        JSeparator            separatorLine            = new JSeparator(JSeparator.HORIZONTAL);
        // Repository-to-base capacity ratio as a percentage; it stays 0 if the clone branch is
        // skipped or its capacity lookup throws, and that value is what the repository label
        // shows.
        Double percent                      = (double) 0;
        
        m_Parent = parent;
        m_Facade = facade;
        m_VolumeCopyInfo    = sourceObjectInfo;
        m_HelpBroker             = helpbroker;
        
        // Provisional size only; pack and the final setSize at the end of the constructor replace
        // it.
        setSize(WINDOW_WIDTH, WINDOW_HEIGHT);

        // Buttons
        m_OkButton = new JButton(Resource.getString("OK"));
        // OK starts disabled; the button is handed to the YesConfirmationPanel below, and this
        // class never enables it itself.
        m_OkButton.setEnabled(false);
        m_CancelButton  = new JButton(Resource.getString("CANCEL"));
        m_HelpButton    = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        
        // Only OK and Cancel go through actionPerformed; the Help button is wired only through the
        // help broker, so without a broker it has no action.
        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        
        if (m_HelpBroker != null)
        {
            // The same help ID is bound to the help key on the root pane, to the Help button, and
            // as the button's context-sensitive ID, so all three open the same topic.
            m_HelpBroker.enableHelpKey(getRootPane(), "recopy_volume", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "recopy_volume", null);
            javax.help.CSH.setHelpIDString(m_HelpButton, "recopy_volume");
        }

        bottomPanel.add(m_OkButton);
        bottomPanel.add(m_CancelButton);
        bottomPanel.add(m_HelpButton);

        // Slider Priority 
        m_PrioritySliderPanel = new JSliderPanel(   m_VolumeCopyInfo.getCopyPriority().getValue(),
                                                    Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
                                                    Resource.getString("COPY_PRIORITY_SLIDER_TEXT"  ),
                                                    this.getContentPane().getBackground());

        // YesConfirmationPanel
        m_YesConfirmationPanel
             = new YesConfirmationPanel(m_OkButton);  //  added to center panel
        // Panels and text areas take the content pane's background so they blend with the dialog.
        m_YesConfirmationPanel.setBackground(this.getContentPane().getBackground());

         // Recopy message text

        TextAreaNoFocus textPhysicalDiskWarning = new TextAreaNoFocus(  this.getContentPane().getBackground(),
                                                            Resource.getString("RECOPY_MSG"));

        TextAreaNoFocus textCaution = null;
        TextAreaNoFocus textContinue = null;
        TextAreaNoFocus textUseCopyManager = null;
        
        // Drawn slightly darker than the background; the separator is added to the layout only for
        // clone copies.
        separatorLine.setForeground(this.getContentPane().getBackground().darker());

        // A clone copy requires the source to be a SnapshotVolumeInfo whose base and repository
        // are VolumeInfo; otherwise these casts throw ClassCastException while the dialog is being
        // built.
        if ( m_VolumeCopyInfo.getCloneCopy()) {
              // the source label shows the base volume of the clone snapshot
              m_TwoArguments[0] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getDisplayLabel();
              m_TwoArguments[1] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getVolumeCapacity();
        	
          // textCloneSnapshotText  to inform user when if snapshot images need to be re-created
          textCloneSnapshotText    = new TextAreaNoFocus(    this.getContentPane().getBackground(),
                                                            Resource.getString("RECOPY_CLONE_SNAPSHOT_TEXT"));
              // Clone label: the snapshot's own name with its base volume's capacity; slots 2 and
              // 3 are cleared so nothing from an earlier format call is passed.
              m_MessageParameters[0] = ((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
              m_MessageParameters[1] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getVolumeCapacity();
              m_MessageParameters[2] = null;
              m_MessageParameters[3] = null;
              JLabel labelClone =
                  new JLabel(MessageFormat.format(    Resource.getString("CLONE_SNAPSHOT_VOLUME"),
                                                            m_MessageParameters));
              labelClone.setIcon(snapshotIcon);
        	  
              // Worked example: a repository capacity of 10 over a base of 100 gives 10.0, which
              // is below 19.99, so the warning panel opens while the dialog is still being built.
              // A repository of 20 gives 20.0 and no warning. Exactly 19.99 does not warn because
              // the test is strictly less than.
              try {
              	//get repository and base volume capacity 
                 Long snapRepCapacity =  ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getRepositoryVolumeInfo()).getCapacity();
                 Long baseCapacity = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getCapacity();
                 // Both capacities are converted to double before dividing so the ratio keeps its
                 // fraction; long division would give 0 for any repository smaller than its base.
                 percent = ((snapRepCapacity.doubleValue()/baseCapacity.doubleValue()))*(100); //convert decimal to percentage
                 if (percent.compareTo(19.99) < 0) { // warn if repository capacity < 20%
                  	recopyWarningDialog();
                 }
              } catch (Exception e) {
                 // Any failure while reading the capacities, such as a null Long being
                 // dereferenced, is printed and ignored; percent stays 0 and no warning is shown.
                 e.printStackTrace();
                 System.out.println(e.toString());
              }

              // Repository label: the repository's name, its capacity and the percentage just
              // computed, so the user sees the same ratio the warning test used.
              m_MessageParameters[0] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getRepositoryVolumeInfo()).getDisplayLabel();
              m_MessageParameters[1] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getRepositoryVolumeInfo()).getVolumeCapacity();
              m_MessageParameters[2] = percent;
              m_MessageParameters[3] = null;
              JLabel labelRepository =
          		   new JLabel(MessageFormat.format(    Resource.getString("CLONE_SNAPSHOT_REPOSITORY"),
                                                    m_MessageParameters));
              labelRepository.setIcon(repositoryIcon);
              // Both label panels stack two labels in column 0, rows 0 and 1, indented 30 pixels
              // on the left and anchored top-left so they stay left-aligned when weightx widens
              // the cell.
              cloneSnapshotRepositoryLabelPanel.setLayout(new GridBagLayout());
              GridBagConstraints gridBagConstraints2;
              gridBagConstraints2 = new GridBagConstraints();
              gridBagConstraints2.gridx = 0;
              gridBagConstraints2.gridy = 0;
              gridBagConstraints2.weightx = 1.0;
              gridBagConstraints2.insets = new Insets(5,30,5,5);
              gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
              cloneSnapshotRepositoryLabelPanel.add(labelClone, gridBagConstraints2);
              gridBagConstraints2 = new GridBagConstraints();
              gridBagConstraints2.gridx = 0;
              gridBagConstraints2.gridy = 1;
              gridBagConstraints2.weightx = 1.0;
              gridBagConstraints2.insets = new Insets(5,30,5,5);
              gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
              cloneSnapshotRepositoryLabelPanel.add(labelRepository, gridBagConstraints2);
        }
        else {
            // Non-clone source: the label comes from the VolumeInterface view, and the capacity
            // comes from whichever concrete class the volume type selects, because the two classes
            // are cast separately.
            m_TwoArguments[0] = ((VolumeInterface)m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
            if( ((VolumeInterface)m_VolumeCopyInfo.getSourceObjectInfo()).getVolumeType() == 1 ) // snapshot volume source
            {
               m_TwoArguments[1] = ((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getVolumeCapacity();                                                
            }
            else
            {
               m_TwoArguments[1] = ((VolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getVolumeCapacity();															
            }
         }
        // m_TwoArguments now holds either the clone's base volume or the plain source, so this one
        // label covers both cases.
        JLabel labelSource =
            new JLabel(MessageFormat.format(    Resource.getString("SOURCE_VOLUME"),
                                                m_TwoArguments));
        labelSource.setIcon(volumeIcon);

        // The array is overwritten for the target; the source label text is already fixed, so
        // overwriting does not affect it.
        m_TwoArguments[0] = ((VolumeInterface)m_VolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();
            // The target is cast to VolumeInfo regardless of its volume type.
            m_TwoArguments[1] = ((VolumeInfo)m_VolumeCopyInfo.getTargetObjectInfo()).getVolumeCapacity();														
        JLabel labelTarget =
            new JLabel(MessageFormat.format(    Resource.getString("TARGET_VOLUME"),
                                                m_TwoArguments));
        labelTarget.setIcon(volumeIcon);
            
        
        sourceTargetLabelPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5,30,5,5);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        sourceTargetLabelPanel.add(labelSource, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5,30,5,5);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        sourceTargetLabelPanel.add(labelTarget, gridBagConstraints);
     
        textCaution         = new TextAreaNoFocus(    this.getContentPane().getBackground(),
                                                            Resource.getString("RECOPY_CAUTION_TEXT"));                               	
        
        textContinue         = new TextAreaNoFocus(    this.getContentPane().getBackground(),
                                                            Resource.getString("RECOPY_CONTINUE_CONFIRMATION"));

        textUseCopyManager         = new TextAreaNoFocus(    this.getContentPane().getBackground(),
                                                            Resource.getString("RECOPY_USE_COPY_MGR_TEXT"));
        
        // Vertical stack, top to bottom: recopy message, source and target labels, caution text,
        // the clone banner when it applies, priority slider, copy-manager text, continue prompt,
        // confirmation panel, then the buttons, each separated by a 5-pixel strut.
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        centerPanel.add(textPhysicalDiskWarning);
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        centerPanel.add(sourceTargetLabelPanel);          
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        centerPanel.add(textCaution);     
        
        // recopy a clone snapshot info banner
        if (m_VolumeCopyInfo.getCloneCopy()) {
            centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
            centerPanel.add(separatorLine);
            centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
            centerPanel.add(textCloneSnapshotText);
            centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
            centerPanel.add(cloneSnapshotRepositoryLabelPanel);
        }
        
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));         
        centerPanel.add(m_PrioritySliderPanel); 
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        centerPanel.add(textUseCopyManager); 
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        centerPanel.add(textContinue);         
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        centerPanel.add(m_YesConfirmationPanel);
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        centerPanel.add(bottomPanel);
        centerPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
               
        // The 5-pixel horizontal struts on the west and east sides pad the stack from the dialog
        // edges.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(Box.createHorizontalStrut(5), BorderLayout.WEST);
        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(Box.createHorizontalStrut(5), BorderLayout.EAST);
        
        // Initial focus goes to the slider rather than to OK, which starts disabled.
        setInitialFocusTo(m_PrioritySliderPanel.getSlider());
        // pack computes the preferred height first; the dialog is then widened to 460 + 150 = 610
        // pixels and given 100 pixels of height beyond that preferred height.
        this.pack();
        setSize(WINDOW_WIDTH + 150, this.getPreferredSize().height + 100);
        
        setTitle(Resource.getString("RECOPY_TITLE"));

    }


    /**
     * This method is called to handle when a pushbutton is pressed.
     * @param event The action event.
     */
    public void actionPerformed(ActionEvent event) 
    {

        // Compared by identity with the two buttons registered in the constructor; events from any
        // other source are ignored.
        Object source = event.getSource();

        if (source == m_OkButton)
        {
            // Shown before the task starts; done and handleException, the BackgroundTaskComplete
            // callbacks this dialog implements, each close it.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            
            new BackgroundTask(this){
                   //
                   // Here is the background thread.
                   //
                   public void performOp() throws ManagementOperationFailedException
                   { 
                      
                      // For a clone copy the snapshot is re-created first, using the base volume's
                      // capacity as the repository capacity and the snapshot's current warning
                      // threshold and full policy. If this call throws, neither the priority
                      // change nor the copy start runs.
                      if( m_VolumeCopyInfo.getCloneCopy()) {
                    			  SnapshotVolumeInfo s = (SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo();
                    			  m_Facade.recreateSnapshot(s, s.getFullWarnThreshold(),  // fullWarnThreshold 
                    					  0L,  // autoDeleteLimit       
                    					  ((VolumeInfo)s.getBaseVolumeInfo()).getCapacity(),  // capacity of snapshot repository volume
                    					  s.getRepFullPolicy(), 
                    					  2);  // snapshot volume clone
                      }
                      // Set the slider value before starting the volume copy. 
                      if(m_VolumeCopyInfo.getCopyPriority().getValue() != m_PrioritySliderPanel.getValue())
                      {
                         // Parameters are sent only when the slider has moved away from the stored
                         // priority, and they carry the existing idle-target write-protect setting
                         // unchanged. For example, stored 3 with slider 3 skips this call, while
                         // slider 4 sends priority 4.
                         m_Facade.setVolumeCopyParams(    m_VolumeCopyInfo,
                                                         new VolumeCopyPriority(m_PrioritySliderPanel.getValue()),
                                                         m_VolumeCopyInfo.getIdleTargetWriteProt());
                      }
                      
                      // The copy is started last, after any snapshot re-creation and priority
                      // change have finished on this background thread.
                      m_Facade.startVolumeCopy(m_VolumeCopyInfo);
                      
                  } // performOp
               }.start();
  
        }

        else if (source == m_CancelButton)
        {
            // Cancel fires a window-closing event so it follows the same close path as the
            // window's own close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }  
    }

    
   /**
    * Panel raised by handleException when a clone copy fails with operation code 121; it names the
    * base volume and the snapshot.
    */
   private void recopyFailedDialog()
   {
	      m_MessageParameters[0] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getDisplayLabel();
	      m_MessageParameters[1] = ((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
	      m_MessageParameters[2] = null;

	        // Owned by the parent window rather than this dialog, with OK as its default button.
	        MessagePanel panel = new MessagePanel(Resource.getString("ONLINE_RECOPY_FAILED_TITLE"),
	                                              MessageFormat.format(Resource.getString("ONLINE_RECOPY_FAILED_TEXT"),
	                    m_MessageParameters),
	                    4,
	                    DialogPanel.ButtonOption.OK);
	        panel.setDefaultButton(MessagePanel.OK_LABEL);
	        panel.showDialog(m_Parent, true);

	        m_ThisDialog = this;
	        // Closing the panel closes this dialog as well.
	        panel.addDialogPanelListener(new DialogPanelListener()
	        {
	            public void panelClosed(DialogPanelEvent evt)
	            {
	                m_ThisDialog.closeWindow();
	            }
	        });

	        panel.setVisible( true );   
   }
   
   /**
    * Called from the constructor when the repository is under 19.99 percent of the base volume; it
    * names the base volume and defaults to No.
    */
   private void recopyWarningDialog()
   {
	      m_MessageParameters[0] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getDisplayLabel();
	      m_MessageParameters[1] = null;

	        MessagePanel panel = new MessagePanel(Resource.getString("ONLINE_RECOPY_WARNING_TITLE"),
	                                              MessageFormat.format( Resource.getString("ONLINE_RECOPY_WARNING_TEXT"), m_MessageParameters),
	                    2,
	                    DialogPanel.ButtonOption.YES_NO);
	        panel.setDefaultButton(MessagePanel.NO_LABEL);
	        panel.showDialog(this, true);

	        m_ThisDialog = this;
	        panel.addDialogPanelListener(new DialogPanelListener()
	        {
	            public void panelClosed(DialogPanelEvent evt)
	            {
	                // A committed panel (Yes) brings this dialog back to the front so the user can
	                // continue; No closes it before anything has been sent to the array.
	                MessagePanel mp = (MessagePanel)evt.getSource();

	                if (mp.didCommit())
	                {
	                    m_ThisDialog.toFront();
	                }
	                else
	                {
	                    m_ThisDialog.closeWindow();
	                }
	            }
	        });

	        panel.setVisible( true );   
   }   
   
   /**
    * Panel for a clone copy whose snapshot re-creation fails with operation code 98; like the
    * recopy failure panel, it is owned by the parent window and closes this dialog when dismissed.
    */
   private void recreateSnapshotFailedDialog()
   {
	      m_MessageParameters[0] = ((VolumeInfo)((SnapshotVolumeInfo)m_VolumeCopyInfo.getSourceObjectInfo()).getBaseVolumeInfo()).getDisplayLabel();
	      m_MessageParameters[1] = null;

	        MessagePanel panel = new MessagePanel(Resource.getString("ONLINE_RECOPY_RECREATE_SNAP_FAILED_TITLE"),
	                                              MessageFormat.format(Resource.getString("ONLINE_RECOPY_RECREATE_SNAP_FAILED_TEXT"),
	                    m_MessageParameters),
	                    4,
	                    DialogPanel.ButtonOption.OK);
	        panel.setDefaultButton(MessagePanel.OK_LABEL);
	        panel.showDialog(m_Parent, true);

	        m_ThisDialog = this;
	        panel.addDialogPanelListener(new DialogPanelListener()
	        {
	            public void panelClosed(DialogPanelEvent evt)
	            {
	                m_ThisDialog.closeWindow();
	            }
	        });

	        panel.setVisible( true );   
   }
   
      
    /**
     * Success callback: closes the busy window first and clears the field so a second close is not
     * attempted, then closes this dialog through a window-closing event.
     */
    public void done()
    {
       if (m_BusyWindow != null)
       {
          m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
          m_BusyWindow = null;
       }

       dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Failure callback: closes the busy window, then picks a message by exception type, operation
     * code, return code and whether the pair is a clone copy.
     */
    public void handleException(Exception exception)
    {
       final Window parent =this;
        // Passed to ExceptionHandler.showDialog; its windowClosed sends a closing event to this
        // dialog.
        WindowAdapter windowAdapter =
            new WindowAdapter()
            {
                public void windowClosed(WindowEvent e)
                {
                    parent.dispatchEvent(new WindowEvent(parent, WindowEvent.WINDOW_CLOSING));
                }
            };
        
       if (m_BusyWindow != null)
       {
          m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
          m_BusyWindow = null;
       }	

       // The two clone-specific operation codes are tested before the return code, so a clone
       // failure on operation 98 or 121 gets its own panel even when the return code is 30. A
       // non-clone copy failing on operation 98 falls through to the return-code test instead.
       if (exception instanceof ManagementOperationFailedException)
       {
          ManagementOperationFailedException mopException = 
                (ManagementOperationFailedException)exception;
          
          // clone copies get their own failure dialogs for these operations
          if ( mopException.getSYMbolOperation() == 98  && 
					    		m_VolumeCopyInfo.getCloneCopy()) 
          {
					    	recreateSnapshotFailedDialog();
					 }        					 
					    else if ( mopException.getSYMbolOperation() == 121  && 
					    		m_VolumeCopyInfo.getCloneCopy())
					    {
					    	recopyFailedDialog();
					    } 
					    else if ( mopException.getSymbolReturnCodeValue() != 30)
          {
                       ExceptionHandler.showDialog( this, (ManagementOperationFailedException) exception, m_Facade, windowAdapter);
        }
					    else {
        	   // Return code 30 closes the dialog without showing any error.
        	   closeWindow();
        	   }
        	    }
            else
            {
                // Any other exception goes to the generic handler with its toString text and the
                // recopy operation message.
                ExceptionHandler.showDialog( this, exception, exception.toString(), Resource.getString("RECOPY_OP_MESSAGE"), m_Facade, windowAdapter);
           }
 
    }

}
