/*
 * Wraps a CreateDiskPoolPanel so it can be shown as a content card. The constructor builds the
 * panel from the drive type, media type, candidate lists and drive names, registers this card as
 * the panel's change listener, and adds the caller's card listener. Each panel change is passed on
 * through fireCardChanged. Validation, creation and the resulting pool are all delegated to the
 * panel. createDiskPool registers the caller's listener on the panel before starting its
 * confirm-and-create step.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.storage.DriveTypesAndName;
import zaltevo.v1084api04.sam.storage.diskpool.CreateDiskPoolPanel;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DiskPoolCreationCard extends AbstractContentCard implements ChangeListener
{
    private CreateDiskPoolPanel m_CreateDiskPoolPanel;

    public DiskPoolCreationCard(Window parent,
                                StorageArrayFacade facade,
                                CardChangedListener parentCardListener,
                                HelpBroker hb,
                                PhysicalDriveType driveType,
                                DriveMediaType mediaType,
                                List<VolumeCandidateInfo>[][] candidateInfoLists,
                                DriveTypesAndName[] driveTypesAndNames)
    {
        m_CreateDiskPoolPanel =
            new CreateDiskPoolPanel(parent,
                                    facade,
                                    hb,
                                    driveType,
                                    mediaType,
                                    candidateInfoLists,
                                    driveTypesAndNames);
        // This registration is what makes stateChanged fire, which in turn passes panel edits on
        // to the parent card listener added next.
        m_CreateDiskPoolPanel.setChangeListener(this);
        this.addListener(parentCardListener);
        initializeComponents();
    }

    /**
     * Run the create operation.
     */
    public void createDiskPool(PropertyChangeListener createListener)
    {
        m_CreateDiskPoolPanel.addCreateListener(createListener);
        // The listener is added first so it is in place before confirm-and-create runs. null is
        // passed through as the argument.
        m_CreateDiskPoolPanel.confirmAndCreate(null);
    }

    /**
     * @return true if there is valid data in this panel, false otherwise.
     */
    public boolean isDataValid()
    {
        return m_CreateDiskPoolPanel.isDataValid();
    }

    /**
     * Callback for changes in the create disk pool panel.
     */
    public void stateChanged(ChangeEvent e)
    {
        fireCardChanged();
    }

    /** @return The disk pool created in this panel. */
    public VolumeGroupInfo getDiskPool()
    {
        return m_CreateDiskPoolPanel.getDiskPool();
    }

    /**
     * Initialize the UI.
     */
    private void initializeComponents()
    {
        // The layout holds only the panel, placed in one horizontal and one vertical group.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(m_CreateDiskPoolPanel));

        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(m_CreateDiskPoolPanel));
    }
}
