/*
 * Presents a disk pool creation panel as a wizard content card. The constructor builds the panel
 * from the given drive types and volume candidates. It registers the card as the panel's change
 * listener and adds the caller's card listener, so each panel change calls fireCardChanged.
 * Validity checks, pool creation and the created pool are all handed to the panel.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.DriveTypesAndName;
import zaltevo.v1153api1.sam.storage.diskpool.CreateDiskPoolPanel;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class
DiskPoolCreationCard
extends AbstractContentCard
implements ChangeListener
{
   
   private CreateDiskPoolPanel m_CreateDiskPoolPanel;
   
   public
   DiskPoolCreationCard(Window parent,
                        StorageArrayFacade facade,
                        CardChangedListener listener,
                        HelpBroker helpBroker,
                        PhysicalDriveType initialPhysicalDriveType,
                        DriveMediaType initialDriveMediaType,
                        List<VolumeCandidateInfo>[][] volCandidates,
                        DriveTypesAndName[] driveTypesAndNames)
   {
      m_CreateDiskPoolPanel =
         new CreateDiskPoolPanel(parent,
                                 facade,
                                 helpBroker,
                                 initialPhysicalDriveType,
                                 initialDriveMediaType,
                                 volCandidates, driveTypesAndNames);
      // Without this registration, panel edits would never reach stateChanged, and the card would
      // not fire card changes.
      m_CreateDiskPoolPanel.setChangeListener(this);
      
      addListener(listener);
      // This runs after the panel is built, because the layout adds the panel field and needs it
      // to be non-null.
      initializeComponents();
      
   }
   
   public void
   createDiskPool(PropertyChangeListener propertyChangeListener)
   {
      // The listener is added before confirmAndCreate starts, so it is already registered when the
      // panel confirms and creates the pool.
      m_CreateDiskPoolPanel.addCreateListener(propertyChangeListener);
      m_CreateDiskPoolPanel.confirmAndCreate(null);
   }

   public boolean
   isDataValid()
   {
      return m_CreateDiskPoolPanel.isDataValid();
   }
   
   public void
   stateChanged(ChangeEvent e)
   {
      this.fireCardChanged();
   }
   
   public VolumeGroupInfo
   getDiskPool()
   {
      return m_CreateDiskPoolPanel.getDiskPool();
   }
   
   private void
   initializeComponents()
   {
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      
      // The panel is the card's only child and appears in both groups, because GroupLayout
      // requires each component in a horizontal and a vertical group.
      layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
                                    addComponent(m_CreateDiskPoolPanel));
      layout.setVerticalGroup(layout.createSequentialGroup().
                              addComponent(m_CreateDiskPoolPanel));
   }

}
