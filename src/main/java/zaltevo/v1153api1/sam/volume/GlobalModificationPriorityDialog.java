/*
 * Lets the user pick volumes from a filtered list and apply one modification priority to all of
 * them. The constructor filters the list it inherits and installs a slider panel built from the
 * input volume's current priority. modifyPropertiesForSelectedItems stores the selection and asks
 * for confirmation. On a yes answer, modifyVolumes closes the dialog, turns the selection into
 * volumes and runs a ChangePriorityTaskSequencer behind a progress dialog, which writes the
 * priority through the facade. The slider runs opposite to the priority: the applied value is
 * MAX_VALUE minus the slider position, both in the confirmation text and in the write.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Dialog that changes the modification priority of one or more volumes
 * picked from the list built in {@link GlobalVolumeListPropertiesDialog}.
 */
public class GlobalModificationPriorityDialog extends GlobalVolumeListPropertiesDialog
{
    /*
        Modification priority values
     */
    private static final int HIGHEST = 0;
    /**
     * Priority values as written to volumes and matched in the confirmation switch; 0 is the
     * highest priority and 4 the lowest.
     */
    private static final int SECOND_HIGHEST = 1;
    private static final int MIDDLE = 2;
    private static final int SECOND_LOWEST = 3;
    private static final int LOWEST = 4;

    // Maximum possible modification priority slider value
    private static final int MAX_VALUE = 4;

    // Slider positions that get a setting text
    private static final Integer SLIDER_SETTING_MEDIUM = new Integer(MIDDLE);
    /**
     * These are slider positions, not priorities: position 3 maps to priority 4 - 3 = 1
     * (SECOND_HIGHEST) and position 2 to priority 2 (MIDDLE).
     */
    private static final Integer SLIDER_SETTING_HIGH = new Integer(SECOND_LOWEST);

    private ModificationPriorityPanel m_PropertyPanel;
    /**
     * Filled by modifyPropertiesForSelectedItems and read later by modifyVolumes, once the user
     * has confirmed.
     */
    private Object [] m_SelectedVolumes;
    
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    
    /**
     * Builds the volume list and the priority panel of the dialog.
     */
    public GlobalModificationPriorityDialog (Window parent, StorageArrayFacade facade, VolumeInfo inputVolumeInfo, HelpBroker helpBroker) 
    {
        super(facade, parent, inputVolumeInfo);
        
        m_Facade = facade;
        m_Parent = parent;
        // Rebuilds m_ListData through the override below, which drops the entries this dialog does
        // not offer.
        buildListData();

        customizeListPanel();

        m_PropertyPanel = new ModificationPriorityPanel(inputVolumeInfo.getReconPriority());
        m_PropertyPanel.setSliderValue(SLIDER_SETTING_HIGH, Resource.getString("OVERRIDE_SLIDER_HIGH_DEFAULT_SETTING_TEXT"));
        m_PropertyPanel.setSliderValue(SLIDER_SETTING_MEDIUM, Resource.getString("OVERRIDE_SLIDER_MEDIUM_SETTING_TEXT"));

        setPropertiesPanel(m_PropertyPanel);
        setHelpTopic(helpBroker, "GUID-8EB978A4-4CBB-459F-BF37-64FAE64ED303");
        setTitle(Resource.getString("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"));
    }

    /**
     * Build the volumes list.  This dialog will allow the user to select one or more individual
     * volumes.  Disk pools and their volumes, repository volumes, snapshots and PiT views
     * without a concat volume are left out.
     */
    public void buildListData()
    {
        Vector listDataWithoutRepositories;
        
        listDataWithoutRepositories = new Vector();
        // Fills m_ListData with the base list; the loop then copies only the entries to keep into
        // a new vector, which replaces it.
        super.buildListData(true, true, StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        
        for (Object obj : m_ListData)
        {
            if (obj instanceof VolumeGroupInfo)
            {
                VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)obj;
                // Only disk pool volume groups are dropped; other volume groups stay in the list.
                if(volumeGroupInfo.isDiskPool()){
                    continue;
                }
            }

            if (obj instanceof VolumeInfo)
            {
                // Volumes with the mirror metadata role, or whose volume group is a disk pool, are
                // dropped; the role is tested first.
                VolumeInfo volumeInfo = (VolumeInfo)obj;
                // mirror repository volume
                if ((volumeInfo.hasVolumeRole(VolumeRole.VOLROLE_RVM_METADATA_VOLUME))
                    ||
                    (volumeInfo.getVolumeGroupInfo().isDiskPool()))
                {
                    continue;
                }
            }

            // Snapshot volumes are always dropped, and PiT views stay only if they have a concat
            // volume, which modifyVolumes uses to reach their repository volume.
            if ((obj instanceof SnapshotVolumeInfo) ||
                ((obj instanceof PITViewInfo) && (((PITViewInfo)obj).getConcatVolumeInfo() == null)))
            {
                continue;
            }

            listDataWithoutRepositories.add(obj);
        }
    
        m_ListData = listDataWithoutRepositories;
    }    

    /**
     * Applies the chosen modification priority to one volume at a time.
     */
    class ChangePriorityTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangePriorityTaskSequencer(StorageArrayFacade facade, Object [] arguments)
        {
            super(facade, arguments);
        }
        
        public Object performOp(Object argument) throws Exception
        {
            VolumeInfo volumeInfo = (VolumeInfo)argument;
            VolumeChangeableProperties volumeChangeableProperties = new VolumeChangeableProperties();
            // Reads the slider each time an op runs and inverts it: slider 4 gives priority 0
            // (HIGHEST), slider 0 gives 4 (LOWEST). It is wrapped in a one-element array for
            // setReconPriority.
            int newPriority[] = new int[]{MAX_VALUE - ((Integer)m_PropertyPanel.getProperties()[0]).intValue()};
            
            /*
                A repository volume in use is changed together with
                the other repository members of its concat volume.
             */
            if (volumeInfo.isRepositoryVolumeInUse() == true)
            {
                // A repository volume in use is reached through its concat volume member, so every
                // repository volume of that concat volume gets the same priority.
                ConcatVolumeInfo concatVolInfo = volumeInfo.getAssociatedConcatVolumeMember().getConcatVolumeInfo();
                
                /*
                    Update every repository member whose priority differs.
                 */
                for (VolumeInfo info : concatVolInfo.getRepositoryVolumeInfos())
                {
                    // Members already at the new priority get no facade call; one properties
                    // object is shared by every call in this loop.
                    if (info.getReconPriority() != newPriority[0])
                    {
                        volumeChangeableProperties.setReconPriority(newPriority);
                        m_Facade.setVolumeProperties(info, volumeChangeableProperties);
                    }
                }
            }
            else if (volumeInfo.getReconPriority() != newPriority[0])
            {
                // A volume that is not an in-use repository volume gets at most one facade call,
                // and none when its priority is unchanged.
                volumeChangeableProperties.setReconPriority(newPriority);
                m_Facade.setVolumeProperties(volumeInfo, volumeChangeableProperties);
            }
            
            // No result is passed back to the sequencer.
            return null;
        }
    }


    /**
     * Now we need to push Apply out to all of the selected volumes.
     */
    private void modifyVolumes ()
    {
        Vector volumes = new Vector();
        
        // Closes this dialog before the progress dialog appears.
        dispatchEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));

        // Collect the selected volumes, skipping volume groups
        for (int i = 0; i < m_SelectedVolumes.length; i++)
        {
            // Selected volume groups are skipped, not expanded into their volumes.
            if (!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
            {
                volumes.addElement (m_SelectedVolumes [i]);
            }
        }
        
        /*
            PiT views are modified through the first repository volume of their concat volume
         */
        VolumeInfo [] volumesToModify = new VolumeInfo [volumes.size ()];
        for (int i=0; i<volumesToModify.length; i++)
        {
            if (volumes.elementAt (i) instanceof PITViewInfo)
            {
                // A PiT view is replaced by index 0 of its concat volume's repository volumes. The
                // concat volume is read with no null check; buildListData lists only PiT views
                // that have one.
                volumesToModify [i] = ((PITViewInfo) volumes.elementAt(i)).getConcatVolumeInfo().getRepositoryVolumeInfos() [0];
            }
            else
            {
                volumesToModify [i] = (VolumeInfo) volumes.elementAt(i);
            }
        }
            
        ChangePriorityTaskSequencer task = new ChangePriorityTaskSequencer(m_Facade, volumesToModify);

        // The progress dialog is owned by m_Parent rather than this dialog, which was closed
        // above.
        new SequencerVolumeProgressDialog(m_Parent, task, Resource.getString (
                "VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"));
        task.start();
    }

    /**
     * Asks the user to confirm the chosen priority, then applies it to
     * each of the selected volumes.
     */
    protected void modifyPropertiesForSelectedItems(Object[] volumes)
    {
        Object [] args = new Object [1];
        String priorityString = "";
        // Kept for modifyVolumes, which runs only after the user answers the confirmation.
        m_SelectedVolumes = volumes;

        // Same inversion as performOp: slider 3 gives case SECOND_HIGHEST. A value outside 0 to 4
        // falls to default and leaves the text empty.
        switch (MAX_VALUE - ((Integer) m_PropertyPanel.getProperties()[0]).intValue()) {
           case HIGHEST:
                priorityString = Resource.getString("MODIFICATION_PRIORITY_0");
                break;
            case SECOND_HIGHEST:
                priorityString = Resource.getString("MODIFICATION_PRIORITY_1");
                break;
            case MIDDLE:
                // The middle priority reuses the text of the medium slider label.
                priorityString = Resource.getString("OVERRIDE_SLIDER_MEDIUM_SETTING_TEXT");
                break;
            case SECOND_LOWEST:
                priorityString = Resource.getString("MODIFICATION_PRIORITY_3");
                break;
            case LOWEST:
                priorityString = Resource.getString("MODIFICATION_PRIORITY_4");
                break;
            default:
                break;
        }        

        // Fills the placeholder in the confirmation message with the priority name.
        args [0] = priorityString;

        MessagePanel messagePanel = new MessagePanel (
            Resource.getString ("GLOBAL_VOLUME_PROP_MODIFICATION_TITLE"),
            MessageFormat.format (Resource.getString ("GLOBAL_VOLUME_PROP_MODIFICATION_MESSAGE"), args),
            3, 5, false);
            
        messagePanel.setDefaultButton (DialogPanel.OK_LABEL);
        messagePanel.addDialogPanelListener (new DialogPanelListener ()
        {
            public void panelClosed (DialogPanelEvent event)
            {
                DialogPanel panel = (DialogPanel) event.getSource ();
                // Only a YES response applies the change; any other response leaves the volumes as
                // they are.
                if (panel.getResponse ().equals (DialogPanel.YES_LABEL))
                {
                    modifyVolumes ();
                }
            }
        });
        messagePanel.setVisible (true);
        messagePanel.showDialog (this, true);
    }

    
}
