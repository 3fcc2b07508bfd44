/*
 * When its window closes, this listener asks the main frame's configuration view to find the
 * target picked in the selection dialog; closing with no target picked does nothing.
 */
package zaltevo.v1015api00.sam.main;

import zaltevo.v1015api00.sam.volume.SelectTargetVolume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeMenuHandlerClosure extends WindowAdapter
{
    private final VolumeMenuHandler handler;
    private final SelectTargetVolume selectTargetVolume;

    public void windowClosing(WindowEvent event)
    {
        // The handler's m_Parent must be a MainFrame, or the cast throws ClassCastException.
        if(selectTargetVolume.getSelectedTarget() != null)
        {
            ((MainFrame)handler.m_Parent).getConfigurationView().findVolume(selectTargetVolume.getSelectedTarget());
        }
    }

    VolumeMenuHandlerClosure(VolumeMenuHandler handler, SelectTargetVolume selectTargetVolume)
    {
        this.handler = handler;
        this.selectTargetVolume = selectTargetVolume;
    }
}
