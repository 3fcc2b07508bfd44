/*
 * Window listener that, when the target-selection window is closing, asks the main frame's
 * configuration view to find the volume the user picked, if any.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.main.MainFrame;
import zaltevo.v0912api03.sam.volume.SelectTargetVolume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeMenuHandlerClosure extends WindowAdapter
{
    private final SelectTargetVolume selectTargetVolume;
    private final VolumeMenuHandler handler;

    VolumeMenuHandlerClosure(VolumeMenuHandler handler, SelectTargetVolume volume)
    {
        this.handler = handler;
        this.selectTargetVolume = volume;
    }

    public void windowClosing( final WindowEvent e)
    {
        // A null target means nothing was chosen, so nothing is done; otherwise the handler's
        // parent is cast to MainFrame, which it must be for this to work.
        if (selectTargetVolume.getSelectedTarget() != null)
        {
            ((MainFrame)handler.m_Parent).getConfigurationView().
                findVolume( selectTargetVolume.getSelectedTarget());
        }
    }

}
