package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.volume.SchedulableObject;

import java.awt.Window;

import javax.help.HelpBroker;

/**
 * Dialog that creates the PiT image schedule of a PiT group. It opens
 * itself when constructed.
 */
@SuppressWarnings("serial")
public class CreatePiTScheduleDialog extends CreateEditPiTScheduleDialog
{
    /**
     * @param parent the parent window
     * @param facade facade to the storage array
     * @param pitGroup the PiT group the schedule creates images of
     * @param helpBroker help broker for context help
     */
    public CreatePiTScheduleDialog(Window parent, StorageArrayFacade facade, PITGroupInfo pitGroup,
            HelpBroker helpBroker)
    {
        super(parent, facade, new SchedulableObject(SchedulableObject.ScheduleObjectType.PITGROUP, pitGroup),
                helpBroker);
    }
}
