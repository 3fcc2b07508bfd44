package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.advanced.dplcoredump.RetrieveCoreDumpTask;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.logging.Level;

/**
 * Collects the DPL core dump of the controllers into the support bundle, by running the core dump
 * retrieval task in the calling thread.
 */
public class CollectCoreDumpSupportData implements CollectEntitySupportData, PropertyChangeListener
{
    private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(66);

    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator;
    private StorageArrayFacade m_Facade;
    private Exception m_Error;

    /**
     * @param facade The interface to the storage array.
     */
    public CollectCoreDumpSupportData(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /**
     * Retrieves the core dump into the file.
     *
     * @param outFile The file the core dump is written to.
     */
    public void collectData(File outFile)
    {
        RetrieveCoreDumpTask task = new RetrieveCoreDumpTask(m_Facade, outFile);
        task.addPropertyChangeListener(this);
        task.run();

        if (task.hasErrorOccurred())
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(m_Error != null ? m_Error.toString() : Resource.getString("CORE_DUMP_RETRIEVAL_FAILED"));
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: DPL core dump, " + m_Error);
            return;
        }

        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
        if (task.isPartialRetrieval())
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(Resource.getString("CORE_DUMP_PARTIAL_RETRIEVAL"));
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.WARNING, "DPL core dump retrieved from one controller only");
        }
    }

    /**
     * Records the error the retrieval task reports.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        if ("error".equals(event.getPropertyName()))
        {
            m_Error = (Exception) event.getNewValue();
        }
    }

    public String getFailureMessage()
    {
        return m_CSBItemStatusGenerator.getFailureMessage();
    }

    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    public boolean isAnySuccessfulCollection()
    {
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
}
