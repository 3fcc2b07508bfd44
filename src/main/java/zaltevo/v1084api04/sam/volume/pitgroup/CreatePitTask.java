/*
 * Runs the array operations that finish the create-PiT wizard, reading every choice from the
 * shared CreatePitDataModel. For an existing PiT group it only creates a PiT in that group.
 * Otherwise it creates a new PiT group on the source volume, with a concat repository descriptor
 * built from the model's candidate and the volume's media scan flags. If the model asks for it,
 * the task then looks up the new group and creates its first PiT. A return code of 660 from either
 * PiT creation is recorded as pending rather than failing the task; callers read it through
 * isPendingSate.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.PITGroupRef;
import zaltevo.v1084api04.symbol.PITRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRef;
import zaltevo.v1084api04.symbol.ReturnCodeWithRefList;
import zaltevo.v1084api04.symbol.RollbackPriority;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.awt.Window;
import java.util.logging.Level;

public class CreatePitTask extends AbstractTask<Void>
{
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(119);
    private CreatePITWizard.CreatePitDataModel m_DataModel = null;
    private StorageArrayFacade m_Facade = null;
    private VolumeInfo m_Volume = null;                       //Legacy volume, this is used as an input to createPITGroup and createPIT
    /**
     * Set to true only in the two 660 catch blocks, and nothing in this class resets it.
     */
    private boolean                     m_IsPendingState        = false;

    public CreatePitTask (CreatePITWizard.CreatePitDataModel dataModel, StorageArrayFacade facade, VolumeInfo volume, Window window)
    {
        m_DataModel = dataModel;
        m_Facade = facade;
        m_Volume = volume;
    }

    @Override
    protected Void doTask(final boolean firstRun, final boolean cancelled) throws Exception
    {
        // Whatever candidate the repository card last stored in the model; it is used only when a
        // new group is created.
        final ConcatVolumeCandidate vc = m_DataModel.getConcatVolumeCandidate();
        final VolumeMediaScanParams  mediaScanParams   = new VolumeMediaScanParams();
        final ConcatVolumeCreationDescriptor desc = new ConcatVolumeCreationDescriptor();
        String pGroupName = "";
        TRACE_COMPONENT.println(Level.INFO, "CreatePitTask : doTask() : is called", new Object[] {});
        if(m_DataModel.isExistingPG())
        {
            TRACE_COMPONENT.println(Level.INFO, "CreatePitTask : doTask() :  Creating a Pit in an existing Pit group", new Object[] {});
            try
            {
                m_Facade.createPIT(m_DataModel.getPitGroup());
                // The refresh keeps the facade's cached array info in step with the new PiT.
                m_Facade.refresh();
            }
            catch(ManagementOperationFailedException e)
            {
                // 660: the PiT creation is pending, anything else is a real failure
                if (e.getSymbolReturnCodeValue() != 660)
                {
                    // Any other failure code ends the task with the original exception.
                    throw(e);
                }
                m_IsPendingState = true;
            }
        }
        else
        {
            Trace.getComponent(119).println(Level.INFO, "CreatePitTask :onFinish() : Creating a Pit Group.", new Object[] {});
            pGroupName = m_DataModel.getPitGroupLabel();
            // The repository copies the source volume's media scan enable flag and parity
            // validation flag.
            mediaScanParams.setEnable(m_Volume.getMediaScan().getEnable());
            mediaScanParams.setParityValidationEnable(m_Volume.getMediaScan().getParityValidationEnable());
            desc.setCandidate(vc);
            desc.setMediaScanParams(mediaScanParams);

            // Policy, threshold and PiT limit are the values the manual card's isDataValid copied
            // from the settings panel into the model.
            final ReturnCodeWithRef createPGResult = m_Facade.createPITGroup(m_Volume, pGroupName, desc,  m_DataModel.getPitGroupPolicy(),m_DataModel.getPitGroupThreshold(),m_DataModel.getPitLimit(), new RollbackPriority(2), null);
            // This refresh must happen before getPITGroupInfoFor below, or the cached array info
            // would not yet contain the new group.
            m_Facade.refresh();

            if (m_DataModel.isCreatePiT())
            {
                TRACE_COMPONENT.println(Level.WARNING, "CreatePitTask :doTask() :creating a PiT along with the PiT Group.", new Object[] {});
                // Refresh m_Volume with the current volume info
                m_Volume = m_Facade.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());
                ReturnCodeWithRefList pitVolRcWithRef = null;
                PITGroupRef pitGrpRef = new PITGroupRef();
                // The generic reference returned by creation is turned into a typed PITGroupRef by
                // copying its token.
                pitGrpRef.setRefToken(createPGResult.getRef().getRefToken());
                PITGroupInfo pgInfo = m_Facade.getStorageArrayInfo().getPITGroupInfoFor(pitGrpRef);

                // If the lookup finds no group, the task only logs a warning and still returns
                // normally, without a PiT.
                if (pgInfo != null)
                {
                    try
                    {
                         pitVolRcWithRef = m_Facade.createPIT(pgInfo);
                         m_Facade.refresh();
                    }
                    catch(ManagementOperationFailedException e)
                    {
                        if (e.getSymbolReturnCodeValue() != 660)
                        {
                            throw(e);
                        }
                        m_IsPendingState = true;
                    }
                    // Stays null when creation reported 660, so the timestamp is stored only when
                    // the PiT was made at once.
                    if (pitVolRcWithRef != null)
                    {
                        PITRef pitRef = new PITRef();
                        // Only the first reference in the returned list is used to look up the new
                        // PiT.
                        pitRef.setRefToken(pitVolRcWithRef.getRefList()[0].getRefToken());
                        PITInfo pitInfo = m_Facade.getStorageArrayInfo().getPITInfoFor(pitRef);
                        m_DataModel.setPiTTimestamp(pitInfo.getPitTimestamp());
                    }
                }
                else
                {
                    TRACE_COMPONENT.println(Level.WARNING, "CreatePitTask :doTask() :the PIT Group created just now was not found!", new Object[] {});
                }
            }
        }
        return null;
    }

    public boolean isPendingSate()
    {
        return m_IsPendingState;
    }

}
