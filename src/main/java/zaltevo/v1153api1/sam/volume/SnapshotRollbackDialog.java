/*
 * Asks the user to confirm rolling a snapshot back onto its base volume and lets them set the
 * rollback priority first. The constructor stores the facade and the snapshot info before calling
 * buildPanel, which needs both to assemble the message text and the priority slider panel. The
 * caller reads the chosen value with getRollbackPriority.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.Icon;

public class SnapshotRollbackDialog extends ConfirmationDialog
{
    StorageArrayFacade m_Facade;
    SnapshotVolumeInfo m_SnapShotInfo;
    RollbackPriorityPanel m_RollbackPriority;

    public SnapshotRollbackDialog(Window parent, String title, String cautionMsg, Icon icon, HelpBroker helpBroker, SnapshotVolumeInfo snapShotInfo, StorageArrayFacade facade)
    {
        super(parent, title, cautionMsg, icon, "GUID-9E2D4A20-3AB5-4E24-83C3-7E794B8ECDE3", helpBroker, true);
        m_Facade = facade;
        m_SnapShotInfo = snapShotInfo;
        buildPanel();
    }

    private void buildPanel()
    {
        String cautionText = Resource.getString("ROLLBACK_SNAPSHOT_CAUTION");
        Object[] arguments = new Object[1];
        VolumeInfo volumeInfo;
        volumeInfo = (VolumeInfo) m_SnapShotInfo.getBaseVolumeInfo();
        LegacyVolRef volumeRef = volumeInfo.getVolumeRef();
        arguments[0] = m_SnapShotInfo.getBaseVolumeName();
        // The base volume name fills the first placeholder of the caution text, and the same
        // argument array is reused for the note below.
        cautionText = MessageFormat.format(cautionText, arguments);
        addMessage(cautionText);

        // The extra note appears only when the base volume holds more than one snapshot, counting
        // this one.
        if (m_Facade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volumeRef).length > 1)
        {
            String note = Resource.getString("ROLLBACK_SNAPSHOT_NOTE");
            note = MessageFormat.format(note, arguments);
            addMessage(note);
        }

        // Seeds the panel with the snapshot's current priority, so an untouched slider returns
        // that same value.
        m_RollbackPriority = new RollbackPriorityPanel(m_SnapShotInfo.getRollbackPriority());
        m_RollbackPriority.updateProperties(m_SnapShotInfo);
        addMessageComponent(m_RollbackPriority);
        setInitialFocusTo(m_RollbackPriority.m_RollbackPrioritySliderPanel.getSlider());
        addMessage(Resource.getString("DEFRAGMENT_CONTINUE_TEXT"));
    }

    public int getRollbackPriority()
    {
      Object[] properties = m_RollbackPriority.getProperties();
      // Element 0 of the panel's properties is read as the priority and must be an Integer, or the
      // cast throws.
      return ((Integer) properties[0]).intValue();
    }
}
