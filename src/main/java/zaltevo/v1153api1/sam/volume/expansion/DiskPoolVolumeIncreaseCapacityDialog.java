package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.volume.VolumeCapacityPanel;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;

import java.awt.Dialog;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog used to increase the capacity of a volume that resides on a Disk Pool.
 * This can be a thick volume, thin volume or a repository. The expansion method is DVE.
 */
public class DiskPoolVolumeIncreaseCapacityDialog extends ParentModalDialogV2
{
    private static final TraceComponent DVE_TRACE = Trace.getComponent(61);
    private static final long BYTES_PER_MB = 1024L*1024L;
        
    private Window m_Parent;
    private VolumeInfo m_Volume;
    private ConcatVolumeInfo m_ConcatVolume;
    private HelpBroker m_HelpBroker;
    private StorageArrayFacade m_SAFacade;
    private long m_FreeCapacity;
    private boolean m_IsThin;
    private boolean m_IsThinRepository;
    private VolumeCapacityPanel m_AdditionalCapacityPanel;
    private Long m_CapacityStepSize = null;
    private DisplayCapacity.Unit m_MinimumUnit; 
    private DisplayCapacity.Unit m_MaximumUnit;

    
    /**
     * Initializes m_SAFacade, m_Parent, m_Volume and m_HelpBroker
     */
    public DiskPoolVolumeIncreaseCapacityDialog(Window parent, HelpBroker helpBroker, StorageArrayFacade facade, VolumeInfo selectedVolume)
    {
    	super(parent, DialogPanel.ButtonOption.OK_CANCEL, null);
    	m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_Volume = selectedVolume;
        m_SAFacade = facade;
        addHelpButton(helpBroker);        
    }

    
    
    /**
     * Public entry point to this class. Gets relevant information about the  
     * specified volume and displays a dialog to allow its capacity to be increased.
     * 
     * Assumes that <code>m_volume</code> is NOT a thin repository.
     */
    public void showDialogForThickVolume()
    {        
    	m_IsThin = false;       
        m_IsThinRepository = false;
        
        setTitle(Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ExpandDiskPoolVolumeTask(), this));
            
        m_FreeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(m_SAFacade.getStorageArrayInfo(), m_Volume.getVolumeGroupInfo());
        if (m_FreeCapacity == 0)
        {
        	showErrorDialog(Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY_TITLE"), 
        			   		Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY"));
        	return;
        }          
        showAdditionalInstructionsDialog(); 
    }
    
    
    
    /**
     * Gets relevant information about the specified thin 
     * volume and displays a dialog to allow its virtual capacity to be increased
     */
    public void showDialogForThinVolume()
    {
        m_IsThin = true;       
        m_IsThinRepository = false;
        
        setTitle(Resource.getString("INCREASE_CAP_VOLUME_DIALOG_TITLE"));
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ExpandThinVolumeTask(), this));
        
        long maxVirtualCapacity = m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMaxVirtualCapacity();
        
        if (m_Volume.getCapacity() >= maxVirtualCapacity)
        {
        	showErrorDialog(Resource.getString("INCREASE_CAP_THIN_VOLUME_MAX_CAPACITY_TITLE"), 
        			   MessageFormat.format(Resource.getString("INCREASE_CAP_THIN_VOLUME_MAX_CAPACITY"), 
        			   m_Volume.getUserAssignedLabel(), 
        			   DisplayCapacity.format(maxVirtualCapacity, true)));
        	return;
        }                
        
        showAdditionalInstructionsDialog(); 
    }

    
    
    /**
     * Gets relevant information about the repository of the specified 
     * thin volume and displays a dialog to allow its capacity to be increased
     */
    public void showDialogForThinVolumeRepository()
    {
        m_IsThin = false;
        m_IsThinRepository = true;
        m_ConcatVolume = ((ThinVolumeInfo)m_Volume).getRepository(); 
        m_Volume = m_ConcatVolume.getRepositoryVolumeInfos()[0];
        
        m_CapacityStepSize = m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().
                                getDiskPoolDefaultAttributes().getReposGranularity();
        m_MinimumUnit = DisplayCapacity.Unit.MB; 
        m_MaximumUnit = DisplayCapacity.Unit.GB;
        
        setTitle(Resource.getString("INCREASE_CAP_THIN_REPOSITORY_DIALOG_TITLE"));
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(new ExpandThinRepositoryTask(), this));
        
        long freeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(m_SAFacade.getStorageArrayInfo(), m_Volume.getVolumeGroupInfo());
        if (freeCapacity == 0)
        {
        	showErrorDialog(Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY_TITLE"), 
        			   		Resource.getString("INCREASE_CAP_NO_AVAILABLE_CAPACITY"));
        	return;
        }
        
        // Query the storage array for the DVE capacity before showing the dialog
        GetDVECapacityTask task = new GetDVECapacityTask()
        {
        	@Override
        	protected void done()
        	{
        		if(hasErrorOccurred())
        			return;
        		
        		initializeComponents();
                m_AdditionalCapacityPanel.setSpinnerEditable(false); 
        		setHelpString("GUID-76405532-727E-47A1-BC50-DC6CC758D2CF");
        		setVisible(true);
        	}
        };
        
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
    }

    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Private Methods 
    ////////////////////////////////////////////////////////////////////////////////////////////////

    
    /**
     * Displays a modal warning dialog and, if the user clicks OK, the increase capacity dialog
     */
    private void showAdditionalInstructionsDialog()
    {
    	ParentModalDialogV2 additionalInstructionsDialog = new ParentModalDialogV2(m_Parent, 
    			  							  Dialog.ModalityType.DOCUMENT_MODAL,
    			  							  DialogPanel.ButtonOption.OK_CANCEL, 
    			  							  new MessageContentPanel(Resource.getString("DVE_WARNING_MB_TEXT"), 
    			  									  				  MessageContentPanel.IconOption.WARNING)); 

        additionalInstructionsDialog.setTitle(Resource.getString("DVE_WARNING_MB_TITLE"));
        additionalInstructionsDialog.addHelpButton(m_HelpBroker);        
        additionalInstructionsDialog.setHelpString("GUID-BF9FFF80-2583-456F-8A52-D506FBE7288A");        
        additionalInstructionsDialog.setVisible(true);
        
        //The OK label will be the response if the user clicked OK. The CANCEL LABEL OTHERWISE
        if (additionalInstructionsDialog.getResponse().equals(DialogPanel.OK_LABEL))
        {
        	initializeComponents();
        	setVisible(true);
        }
    }
    
    
    
    /*
     * Displays modal dialog with a error message
     */
    private void showErrorDialog(String title, String message)
    {
        ParentModalDialogV2 dialog = new ParentModalDialogV2(m_Parent, DialogPanel.ButtonOption.OK, 
        								new MessageContentPanel(message, MessageContentPanel.IconOption.ERROR)); 
        dialog.setTitle(title);
        dialog.setVisible(true);
    }

    
    
    /**
     * Builds the content of the Increase Capacity dialog.
     */
    private void initializeComponents()
    {
        // Volume Attributes group box
        GroupBox volumeAttributesGroupBox = new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), buildVolumeAttributesPanel());

        // Capacity Change group box
        JPanel capacityChangePanel = buildCapacityChangePanel(); //sets m_AdditionalCapacityPanel
        GroupBox capacityChangeGroupBox = new GroupBox(Resource.getString("INCREASE_CAP_CAP_BORDER_TEXT"), capacityChangePanel);

        // Note description 
        JPanel notePanel = buildNotePanel();
            
        // Build the content panel 
        IncreaseCapacityContentPanel contentPanel = new IncreaseCapacityContentPanel(this, m_AdditionalCapacityPanel, m_Volume);

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addComponent(volumeAttributesGroupBox, GroupLayout.DEFAULT_SIZE,  GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(capacityChangeGroupBox, GroupLayout.DEFAULT_SIZE,  GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(notePanel)
                );

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(volumeAttributesGroupBox) 
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(capacityChangeGroupBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(notePanel)
                );

        setHelpString("GUID-46032A08-45F5-4A41-BD48-11C8F0431A77");
        setContentPanel(contentPanel);
    }
    
    
    
    /**
     * Builds a panel containing the attributes of the volume. 
     */
    private JPanel buildVolumeAttributesPanel()
    {
        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel volumeName = new JLabel(m_Volume.getDisplayLabel());
        JLabel currentCapacityLabel = new JLabel(m_IsThin ? 
        		Resource.getString("INCREASE_CAP_THIN_VOLUME_CAP_LABEL") : Resource.getString("INCREASE_CAP_VOLUME_CAP_LABEL"));
        JLabel volumeCapacity = new JLabel(DisplayCapacity.format(m_Volume.getCapacity(), true).toString());
        JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        JLabel freeCapacity = new JLabel(DisplayCapacity.format(m_FreeCapacity, true).toString());
        JLabel thinProvisionedLabel = new JLabel(Resource.getString("INCREASE_CAP_THIN_PROVISIONED_ATTRIBUTE"));
        JLabel thinProvisioned = new JLabel(m_IsThin ? Resource.getString("YES") : Resource.getString("NO"));
        // 58 is the thin provisioning feature identifier
        boolean isThinProvisioningSupported = VolumeUtils.isFeatureSupported(m_SAFacade.getStorageArrayInfo(), 58);
        
        JPanel panel = new JPanel(); 
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Horizontal group.
        GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
        GroupLayout.ParallelGroup leftParallelGroup; 
        
        horizontalGroup.addGroup(leftParallelGroup = layout.createParallelGroup().addComponent(nameLabel).addComponent(currentCapacityLabel));
        // No free capacity label for thin volumes
        if (!m_IsThin)
        {
        	leftParallelGroup.addComponent(freeCapacityLabel);
        }
        // No thin provisioned label if thin provisioning is unsupported or if m_Volume is a repository
        if (!m_IsThinRepository && isThinProvisioningSupported)
        {
        	leftParallelGroup.addComponent(thinProvisionedLabel);
        }
        
        horizontalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        
        GroupLayout.ParallelGroup rightParallelGroup;
        horizontalGroup.addGroup(rightParallelGroup = layout.createParallelGroup().addComponent(volumeName).addComponent(volumeCapacity));
        // No free capacity label for thin volumes
        if (!m_IsThin)
        {
        	rightParallelGroup.addComponent(freeCapacity);
        }
        // No thin provisioned label if thin provisioning is unsupported or if m_Volume is a repository
        if (!m_IsThinRepository && isThinProvisioningSupported)
        {
        	rightParallelGroup.addComponent(thinProvisioned);
        }
        
        layout.setHorizontalGroup(horizontalGroup);

        // Vertical group.
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

        verticalGroup.addGroup(layout.createParallelGroup().addComponent(nameLabel).addComponent(volumeName)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup().
                        addComponent(currentCapacityLabel).addComponent(volumeCapacity)).
                        addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);

        // No free capacity label for thin volumes
        if (!m_IsThin)
        {
        	verticalGroup.addGroup(layout.createParallelGroup().addComponent(freeCapacityLabel).addComponent(freeCapacity)).
        			addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        }
        
        // No thin provisioned label if thin provisioning is unsupported or if m_Volume is a repository
        if (!m_IsThinRepository && isThinProvisioningSupported)
        {
        	verticalGroup.addGroup(layout.createParallelGroup().addComponent(thinProvisionedLabel).addComponent(thinProvisioned));   	
        }
        
        layout.setVerticalGroup(verticalGroup);
        
        return panel;
    }

    
    
    /**
     * Builds a panel that contains a note for the user: the long note for thick
     * volumes, the short note for thin volumes and repositories.
     */
    private JPanel buildNotePanel()
    {
        String noteText;
        if (m_IsThin || m_IsThinRepository)
        {
            noteText = Resource.getString("INCREASE_CAPACITY_SHORT_NOTE");
        }
        else
        {
            noteText = Resource.getString("INCREASE_CAPACITY_LONG_NOTE");
        }
        
        JLabel noteLabel = new JLabel(noteText);
        
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(noteLabel);
        
        return panel;
    }
    
    
    
    /**
     * Builds a panel that contains a volume capacity spin box and text fields that describe 
     * the additional capacity and final capacity of the volume, if it's capacity is increased.
     */
    private JPanel buildCapacityChangePanel()
    {
        String additionalStorageBoxText = m_IsThin ? 
        	Resource.getString("INCREASE_CAP_INCREASE_VIRTUAL_CAP_LABEL") : 
        		Resource.getString("INCREASE_CAP_INCREASE_CAP_LABEL");
        		
        String quickHelpText;
        if (m_IsThin)
        {
        	quickHelpText = Resource.getString("INCREASE_CAP_INCREASE_VIRTUAL_CAP_QUICK_HELP");
        }
        else if (m_IsThinRepository)
        {
        	quickHelpText = MessageFormat.format(Resource.getString("INCREASE_CAP_INCREASE_CAP_FIXED_INCREMENT_QUICK_HELP"),
        		DisplayCapacity.format(m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().
        				getDiskPoolDefaultAttributes().getReposGranularity(), true));
        }
        else
        {
        	quickHelpText = Resource.getString("INCREASE_CAP_INCREASE_CAP_QUICK_HELP");
        }
        
        m_AdditionalCapacityPanel = new VolumeCapacityPanel(
                additionalStorageBoxText,                                   //label for the capacity box 
                Resource.getString("INCREASE_CAP_UNITS"),                  //label for the combinbox 
                Resource.getChar("INCREASE_CAP_INCREASE_CAP_LABEL_MNEMONIC"),   //mnearics for the labels
                Resource.getChar("INCREASE_CAP_UNITS_MNEMONIC"), 
                quickHelpText, 
                null,
                m_CapacityStepSize,
                m_MinimumUnit, 
                m_MaximumUnit); 
        
        // Set the range min/max to be either Thin Vol max, Repo max, or Disk Pool free capacity 
        long defaultMinAdditionalCapacity = 0;   
        long maxAdditionalCapacity = m_FreeCapacity;
        
        if (m_IsThin) //Expanding a thin volume/virtual capacity
        {
        	maxAdditionalCapacity = m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMaxVirtualCapacity() - m_Volume.getCapacity();
        }
        else if (m_IsThinRepository)
        {
        	maxAdditionalCapacity = m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMaxProvisionedCapacity();
        	
        	if (m_FreeCapacity < maxAdditionalCapacity)
        	{
        		maxAdditionalCapacity = m_FreeCapacity;
        	}
        	
        	defaultMinAdditionalCapacity = m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getReposGranularity();
        }
        else
        {            
            maxAdditionalCapacity = Math.min(maxAdditionalCapacity, 
            		DiskPoolUtils.calculateDiskPoolFreeCapacity(m_SAFacade.getStorageArrayInfo(), m_Volume.getVolumeGroupInfo()));
            
            maxAdditionalCapacity = Math.min(maxAdditionalCapacity, m_SAFacade.getStorageArrayInfo().getSystemAttributeDefaults().
                    getDiskPoolDefaultAttributes().getMaxVolumeSynchronousCreationInMegabytes() * BYTES_PER_MB);
        }
                
        m_AdditionalCapacityPanel.setCapacityBounds(defaultMinAdditionalCapacity, maxAdditionalCapacity);
        m_AdditionalCapacityPanel.setCapacity(defaultMinAdditionalCapacity);
        
        final JLabel finalCapacityLabel = new JLabel(
                MessageFormat.format(
                        Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                        DisplayCapacity.format(m_Volume.getCapacity() + (defaultMinAdditionalCapacity), true)));
        
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        
        layout.setHorizontalGroup
        (
            layout.createParallelGroup()
                .addComponent(m_AdditionalCapacityPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(finalCapacityLabel)
        );
        
        layout.setVerticalGroup
        (
            layout.createSequentialGroup()
                .addComponent(m_AdditionalCapacityPanel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(finalCapacityLabel)
        );
            
        m_AdditionalCapacityPanel.setChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                finalCapacityLabel.setText(MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                        DisplayCapacity.format(m_AdditionalCapacityPanel.getCapacity() + m_Volume.getCapacity(), true)));
            }
        });        
        
        return panel;
    }
    
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Task Classes 
    ////////////////////////////////////////////////////////////////////////////////////////////////

    
    /**
     * Represents a task that calls the jal method to expand a Disk Pool standard thick volume
     */
    private class ExpandDiskPoolVolumeTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException 
        {
            m_SAFacade.startVolumeExpansion(m_Volume, null, m_Volume.getCapacity()+m_AdditionalCapacityPanel.getCapacity());
            return null;
        }
    };

    
    
    /**
     * Represents a task that calls the jal method to expand a thin volume's virtual capacity
     */
    private class ExpandThinVolumeTask extends AbstractTask<Void> {

        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException { 
            m_SAFacade.expandThinVolumeVirtualCapacity((ThinVolumeInfo)m_Volume, m_Volume.getCapacity() + 
            		m_AdditionalCapacityPanel.getCapacity());
            return null;
        }
            
    };
    
    
    
    /**
     * Represents a task that calls the jal method to expand a Disk Pool thin volume's
     * repository
     */
    private class ExpandThinRepositoryTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException 
        {           
        	ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
            // candidate type 3: expansion by DVE
            concatVolumeCandidate.getCandType().setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXPANSION);
            concatVolumeCandidate.getExpansionDescriptor().setAdditionalCapacity(m_AdditionalCapacityPanel.getCapacity());
            m_SAFacade.expandConcatVolume(m_ConcatVolume, concatVolumeCandidate);
            return null;
        }
    };

    
    
    /**
     * Represents a task that queries the storage array for the maximum capacity available for 
     * Dynamic Volume Expansion for the <code>m_Volume</code>. If successful, sets <code>m_freeCapacity</code>.
     */
    private class GetDVECapacityTask extends AbstractTask<Void>
    {
        protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception 
        {
        	DVE_TRACE.println(Level.INFO, "IncreaseCapacityDialog: getting calculated DVE capacity from the storage array.");
        	long maxExpansionCapacity = m_SAFacade.calculateDVECapacity(m_Volume, null);
        	m_FreeCapacity = maxExpansionCapacity - m_Volume.getCapacity();
            return null;
        }
    };

}
