package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.PiTGroupPropertiesDialog;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.ChangeMediaScanSettingDialog;
import zaltevo.v1084api04.sam.volume.ChangeModificationPriorityDialog;
import zaltevo.v1084api04.sam.volume.ChangeRedundancyCheckSettingDialog;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.consistencygroup.RemoveMemberVolumeFromCGDialog;
import zaltevo.v1084api04.sam.volume.pitgroup.RevivePitObjectDialog;

import java.awt.Window;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Action handler for the consistency group member volume menu.
 */
public class ConsistencyGroupMemberMenuHandler extends AbstractActionMenuHandler {
  /** Remove member volume from consistencyGroup */
  public static final String REMOVE_MEMBER_VOLUME = "removeMemberVolume";

  /** Increase PIT Capacity */
  public static final String INCREASE_CAPACITY = "increaseRepositoryCapacity";

  /** Decrease PIT Capacity */
  public static final String DECREASE_CAPACITY = "decreaseRepositoryCapacity";

  /** Modification Priority */
  public static final String CHANGE_MODIFICATION_PRIORITY = "changeRepoModificationPriority";

  /** Media scan settings */
  public static final String CHANGE_MEDIA_SCAN_SETTINGS = "changeMediaScanSettings";

  /** pre-read redundancy settings */
  public static final String CHANGE_PREREDUNDANCY_SETTINGS = "changePreReadRedundancyCheck";

  /** Revive member volume */
  public static final String REVIVE_MEMBER_VOLUME = "revivePiTGroup";

  /** Display Member Volume Properties */
  public static final String SHOW_PROPERTIES = "displayPropertiesDialog";

  /** Parent window for the dialogs launched from the menus */
  private Window m_Parent;

  /**
   * The Storage Array Facade passed to the Storage Management Dialogs
   */
  private StorageArrayFacade m_Facade;

  /**
   * The HelpBroker
   */
  private HelpBroker m_HelpBroker;

  /**
   * Constructor
   * 
   * @param parentFrame
   *          The Parent Window for the Dialogs launched from the Menus
   * @param facade
   *          Storage Array Facade
   * @param hb
   *          Help broker
   */
  public ConsistencyGroupMemberMenuHandler(Window parentFrame, StorageArrayFacade facade, HelpBroker hb) {
    m_Parent = parentFrame;
    m_Facade = facade;
    m_HelpBroker = hb;
  }

  /**
   * Perform the action of pushing the remove member volume menu item invoked
   * for a consistency group member volume
   * 
   */
  public void removeMemberVolume() {
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();

    // Check the selection type
    if (savedSelEvt.getSelectionType() == 29) {
      // Remove Consistency Group Member
      VolumeInfo VolInfo = savedSelEvt.getPITGroup().getBaseVolumeInfo();
      new RemoveMemberVolumeFromCGDialog(m_Parent, m_Facade, VolInfo, m_HelpBroker);

    }
  }

  /**
   * Perform the action of pushing the revive menu item invoked for a
   * consistency group member volume
   * 
   */
  public void revivePiTGroup() {
    PITGroupInfo pitGroupInfo = null;
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();

    // Check the selection type
    if (savedSelEvt.getSelectionType() == 29) {
      pitGroupInfo = savedSelEvt.getPITGroup();
      Trace.getComponent(119).println(Level.INFO,
          "ConsistencyGroupMemberMenuHandler : " + "revivePiTGroup() is invoked" + "for the pit group: "
              + pitGroupInfo.getUserAssignedLabel(), new Object[] {});
      // Revive
      RevivePitObjectDialog revivePitObjectDialog = new RevivePitObjectDialog(m_Parent, m_Facade, pitGroupInfo);
      revivePitObjectDialog.setVisible(true);
    }
  }

  /** Shows the properties dialog of the selected member volume's pit group */
  public void displayPropertiesDialog() {
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();
    if (savedSelEvt.getSelectionType() == 29) {
      PiTGroupPropertiesDialog.showDialog(m_Parent, m_Facade, savedSelEvt.getPITGroup().getPitGroupRef());

    }
  }

  /** Performs the action of Decrease Repository Capacity */
  public void decreaseRepositoryCapacity() {
    SelectionEvent sel = (SelectionEvent) getSavedSelectionEvent();
    PITGroupInfo pitGroupInfo = sel.getPITGroup();
    if (sel.getSelectionType() == 29) {
      RepositoryUtils.decreaseRepositoryCapacityRepositoryDialog(m_Parent, m_Facade, pitGroupInfo.getConcatVolumeInfo(),
          Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME"), m_HelpBroker, sel);
    }
  }

  /** Performs the action of Increase Repository Capacity */
  public void increaseRepositoryCapacity() {
    SelectionEvent sel = (SelectionEvent) getSavedSelectionEvent();
    PITGroupInfo pitGroupInfo = sel.getPITGroup();
    VolumeInfo baseVolumeInfo = pitGroupInfo.getBaseVolumeInfo();
    if (sel.getSelectionType() == 29) {
      RepositoryUtils.displayIncreaseCapacityDialog(m_Parent, m_Facade, baseVolumeInfo, pitGroupInfo.getConcatVolumeInfo(),
          Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME"), m_HelpBroker, sel);
    }
  }

  /** Performs the action of Modification Priority */
  public void changeRepoModificationPriority() {
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();
    String volumeType = "";
    String volumeName = "";
    ConcatVolumeInfo concatVolInfo = null;

    if (savedSelEvt.getSelectionType() == 29) {
      PITGroupInfo PITGrpInfo = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
      concatVolInfo = PITGrpInfo.getConcatVolumeInfo();
      volumeType = Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME");
      volumeName = PITGrpInfo.getUserAssignedLabel();
    }

    ChangeModificationPriorityDialog modificationPriorityDialog = new ChangeModificationPriorityDialog(m_Parent, concatVolInfo,
        m_Facade, volumeType, volumeName, m_HelpBroker);
    modificationPriorityDialog.setVisible(true);

  }

  /** Performs the action of Media Scan Settings */
  public void changeMediaScanSettings() {
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();
    String volumeType = "";
    String volumeName = "";
    VolumeInfo volumeInfo = null;
    if (savedSelEvt.getSelectionType() == 29) {
      PITGroupInfo PITGrpInfo = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
      ConcatVolumeInfo concatVolInfo = PITGrpInfo.getConcatVolumeInfo();
      volumeType = Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME");
      volumeName = PITGrpInfo.getUserAssignedLabel();
      ChangeMediaScanSettingDialog mediaScanDialog = new ChangeMediaScanSettingDialog(m_Parent, m_Facade, concatVolInfo, volumeType,
          volumeName, m_HelpBroker);
      mediaScanDialog.setVisible(true);
    }

  }

  /** Performs the action of Pre-Read Redundancy Check Settings */
  public void changePreReadRedundancyCheck() {
    SelectionEvent savedSelEvt = (SelectionEvent) getSavedSelectionEvent();
    String volumeType = "";
    String volumeName = "";
    VolumeInfo volumeInfo = null;
    if (savedSelEvt.getSelectionType() == 29) {
      PITGroupInfo PITGrpInfo = ((SelectionEvent) getSavedSelectionEvent()).getPITGroup();
      ConcatVolumeInfo concatVolInfo = PITGrpInfo.getConcatVolumeInfo();
      volumeType = Resource.getString("OBJECT_TYPE_CG_MEMBER_VOLUME");
      volumeName = PITGrpInfo.getUserAssignedLabel();
      ChangeRedundancyCheckSettingDialog.showDialog(m_Parent, concatVolInfo, m_Facade, volumeType, volumeName, m_HelpBroker);
    }

  }
}
