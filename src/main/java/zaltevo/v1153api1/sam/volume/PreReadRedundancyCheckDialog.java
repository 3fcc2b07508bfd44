/*
 * Shows a dialog that lists eligible volume groups, each followed by its volumes, and applies a
 * chosen on/off pre-read redundancy check value to the selected volumes. The constructor fills the
 * list through buildListData before the base list panel is customized.
 * modifyPropertiesForSelectedItems stores the selection and opens a confirmation panel; a Yes
 * answer calls modifyVolumes. modifyVolumes closes this dialog, removes group entries and starts
 * ChangePreReadRedundancyCheckTaskSequencer. Its performOp reads the property panel for each
 * volume and writes only volumes whose current setting differs.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeChangeableProperties;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.HelpBroker;

public class PreReadRedundancyCheckDialog extends GlobalVolumeListPropertiesDialog
{
    private PreReadRedundancyCheckPanel m_PropertyPanel;
    private Object[] m_SelectedVolumes;
    private Window m_Parent;
    private StorageArrayFacade  m_Facade;

    /**
     * buildListData must fill m_ListData before customizeListPanel runs. The property panel starts
     * from the entry volume's current setting, and the size is the preferred size plus fixed
     * padding.
     */
    public PreReadRedundancyCheckDialog(Window parent, StorageArrayFacade facade, VolumeInfo entryPointVolume, HelpBroker helpBroker)
    {
        super(facade, parent, entryPointVolume);

        m_Facade = facade;
        m_Parent = parent;
        buildListData();
        customizeListPanel();

        setIntroductoryText(Resource.getString("GLOBAL_VOLUME_PROP_PRE_READ_REDUNDANCY_NOTE"));
        m_PropertyPanel = new PreReadRedundancyCheckPanel(entryPointVolume.getPreReadRedundancyCheckEnabled());
        setPropertiesPanel(m_PropertyPanel);
        setSize(getPreferredSize().width + 71, getPreferredSize().height + 29);
        setHelpTopic( helpBroker, "vol_preread_redundancy_check");
        setTitle(Resource.getString("GLOBAL_VOLUME_PROP_PRE_READ_REDUNDANCY_TITLE"));
    }

    /**
     * Element 0 of getProperties is the Boolean chosen in the property panel. The enable case adds
     * an extra message as the first format argument; the disable case uses the EMPTY_STRING
     * resource in that place, so one format string serves both cases.
     */
    protected void modifyPropertiesForSelectedItems( Object[] selectedVolumes )
    {
        Object messageArgs[] = new Object[2];
        // Stored because the listener runs later and modifyVolumes reads this field, not the
        // argument.
        m_SelectedVolumes = selectedVolumes;

        if( ((Boolean)(m_PropertyPanel.getProperties()[0])).booleanValue() == true )
        {
            messageArgs[0] = Resource.getString("GLOBAL_VOLUME_PROP_PREREAD_REDUNDANCY_MESSAGE");
            messageArgs[1] = Resource.getString("ENABLE");
        }
        else
        {
            messageArgs[0] = Resource.getString("EMPTY_STRING");
            messageArgs[1] = Resource.getString("DISABLE");
        }

        MessagePanel msgPanel = new MessagePanel(Resource.getString("GLOBAL_VOLUME_PROP_PREREAD_REDUNDANCY_CONFIRM_TITLE"),
                                                  MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_PREREAD_REDUNDANCY_CONFIRM"), messageArgs),
                                                  3, 5, false);
        msgPanel.setDefaultButton(DialogPanel.OK_LABEL);
        msgPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
                // Only a YES response applies the change; any other response closes the panel
                // without changes.
                if(((DialogPanel)(event.getSource())).getResponse().equals(DialogPanel.YES_LABEL))
                {
                    modifyVolumes();
                }
            }
        });

        msgPanel.setVisible(true);
        msgPanel.showDialog(this, true);
    }

    /**
     * Adds each group, in the order produced by Arrays.sort, whose state is 1, 5 or 6 and whose
     * RAID level value is not 0. Each such group is followed by its volumes in ascending sector
     * offset order, leaving out volumes with role 2.
     */
    public void buildListData()
    {
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        VolumeGroupInfo[] volumeGroupInfos;
        Vector vgSortingVector = new Vector();

        volumeGroupInfos = arrayInfo.getVolumeGroupInfos();
        Arrays.sort(volumeGroupInfos);
        vgSortingVector.addAll(Arrays.asList(volumeGroupInfos));

        for (int i = 0; i < vgSortingVector.size(); i++ )
        {
            int volumeGroupState = ((VolumeGroupInfo)(vgSortingVector.elementAt(i))).getVolumeGroupState( m_Facade.getStorageArrayInfo() );
            RAIDLevel raidLevel = ((VolumeGroupInfo)(vgSortingVector.elementAt(i))).getRaidLevel();

            if( ( volumeGroupState == 1 ||
                volumeGroupState == 5 ||
                volumeGroupState == 6 ) &&
                raidLevel.getValue() != 0 ) // should not add incomplete volumes
            {
                m_ListData.addElement( vgSortingVector.elementAt(i) );

                // Add volumes, ordered by sector offset.
                int volId;
                Vector tempVolVector = new Vector();
                VolumeInfo volumeInfos[] = arrayInfo.getVolumeInfosInVolGroup( ((VolumeGroupInfo)vgSortingVector.elementAt(i)).getVolumeGroupRef() );

                for ( volId = 0; volId < volumeInfos.length; volId++ )
                {
                    int insertId;

                    // Insertion sort: a volume is placed before the first entry with a larger
                    // offset, so offsets arriving as 0, 500, 200 end up as 0, 200, 500. Volumes
                    // with equal offsets keep their arrival order.
                    for ( insertId = 0; insertId < tempVolVector.size(); insertId++ )
                    {
                        if( JALUtil.isVolumeInfo(tempVolVector.elementAt(insertId)) )
                        {
                            VolumeInfo tempVolInfo = (VolumeInfo)tempVolVector.elementAt(insertId);

                            if( volumeInfos[volId].getSectorOffset() < tempVolInfo.getSectorOffset())
                            {
                                if(!volumeInfos[volId].hasVolumeRole(2)) //if not SAM access volume
                                {
                                    tempVolVector.insertElementAt(volumeInfos[volId], insertId);
                                    break;
                                }
                            }
                        }
                    }

                    // insertId equals the size when no larger offset was found, so the volume is
                    // appended. A role-2 volume never breaks the loop, so it also reaches this
                    // point and is skipped by the role test.
                    if ( ( insertId == tempVolVector.size() ) && (!volumeInfos[volId].hasVolumeRole(2)) ) //if not SAM access volume
                    {
                        tempVolVector.addElement(volumeInfos[volId]);
                    }
                }

                for (int rowId = 0; rowId < tempVolVector.size(); rowId++)
                {
    	            m_ListData.addElement(tempVolVector.elementAt(rowId));
                }
            }
        }
    }

    private void modifyVolumes()
    {
        Vector selectedVolumes = new Vector();
        // This dialog is closed before the volume list is built and the progress dialog and task
        // start.
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );

        //get only volumes from the selected ones
        for(int i=0; i< m_SelectedVolumes.length; i++)
        {
            // The list mixes group entries and volumes, so groups are dropped and only volumes are
            // passed to the task.
            if(!(m_SelectedVolumes[i] instanceof VolumeGroupInfo))
            {
                selectedVolumes.addElement(m_SelectedVolumes[i]);
            }
        }

        VolumeInfo[] preReadRedundancyCheckVolumes = new VolumeInfo[selectedVolumes.size()];

        for (int i=0; i<preReadRedundancyCheckVolumes.length; i++)
        {
            preReadRedundancyCheckVolumes[i] = (VolumeInfo) selectedVolumes.elementAt(i);
        }

        // The progress dialog is created with the task before start is called.
        ChangePreReadRedundancyCheckTaskSequencer task = new ChangePreReadRedundancyCheckTaskSequencer( m_Facade, preReadRedundancyCheckVolumes );
        new SequencerVolumeProgressDialog( m_Parent, task, Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY" ) );
        task.start();
    }

    class ChangePreReadRedundancyCheckTaskSequencer extends AMWGuiTaskSequencer
    {
        public ChangePreReadRedundancyCheckTaskSequencer( StorageArrayFacade _facade, Object[] _volumeList )
        {
            super( _facade, _volumeList );
    	}	

        /**
         * Called with each volume in the list. It builds a change set holding the check flag from
         * element 0 of the property panel and a recon priority of 4. setVolumeProperties is called
         * only when the volume's current flag differs, so volumes already at the target value are
         * not written.
         */
        public Object performOp( Object _op )
        	throws Exception
        {
            VolumeInfo volInfo = (VolumeInfo)_op;
            Object[] properties = m_PropertyPanel.getProperties();
            boolean setPreReadCheckTo = ( (Boolean)properties[0] ).booleanValue();
        	VolumeChangeableProperties volChangeableProps = new VolumeChangeableProperties();
        	boolean[] enabledBoolean = new boolean[1];
        	int[] reconPriority = new int[1];
        	reconPriority[0] = 4;
    		enabledBoolean[0] = ((Boolean)properties[0]).booleanValue();
    		volChangeableProps.setPreReadRedundancyCheckEnabled(enabledBoolean);
    		volChangeableProps.setReconPriority(reconPriority);

            if( volInfo.getPreReadRedundancyCheckEnabled() != setPreReadCheckTo )
            {
                m_Facade.setVolumeProperties( volInfo, volChangeableProps );
            }

            return null;
    	}
    }

    /**
     * On close, runs modifyVolumes only when the MessageBox response is ID_YES.
     */
    class MessageBoxWindowListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent e)
        {
            if (((MessageBox)e.getWindow()).getResponse() == MessageBox.ID_YES)
            {
                modifyVolumes();
            }
        }
    }
}
