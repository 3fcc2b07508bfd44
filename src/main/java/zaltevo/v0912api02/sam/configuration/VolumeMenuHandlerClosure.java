package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.main.MainFrame;
import zaltevo.v0912api02.sam.volume.SelectTargetVolume;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * <p>The purpose of this class is to add selection target listener of window.</p>
 */
class VolumeMenuHandlerClosure extends WindowAdapter
{
    //Data Members///////////////////////////////////////////////////////////
    private final SelectTargetVolume selectTargetVolume;
    private final VolumeMenuHandler handler;

    //Constructors///////////////////////////////////////////////////////////
    VolumeMenuHandlerClosure(VolumeMenuHandler handler, SelectTargetVolume selectTargetVolume)
    {
        this.handler = handler;
        this.selectTargetVolume = selectTargetVolume;
    }

    //Operations/////////////////////////////////////////////////////////////

    /**
     * Invoked when the user attempts to close the window
     * from the window's system menu.  If the program does not
     * explicitly hide or dispose the window while processing
     * this event, the window close operation will be cancelled.
     */
    public void windowClosing(WindowEvent windowEvent)
    {
        if(this.selectTargetVolume.getSelectedTarget() != null)
            ((MainFrame)this.handler.m_Parent).getConfigurationView().findVolume(this.selectTargetVolume.getSelectedTarget());
    }
}
