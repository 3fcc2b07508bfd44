package zaltevo.v1153api1.sam.performancemonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:  This is a factory class used to create a PerfObjectFactory.
 *               The types of PerfObject generated are based on the MonitoredEntity type
 *               passed in.
 */
public class PerformanceFactory
{
    private static final Map<MonitoredEntity, PerfObjectFactory> perfObjectFactoryMap = new HashMap<MonitoredEntity, PerfObjectFactory>();

    /**
     * This method is used to retrieve a PerfObjectFactory.
     *
     * @param entityType MonitoredEntity type
     * @return PerfObjectFactory Factory for the entity type
     */
    public static synchronized PerfObjectFactory getPerformanceObjectFactory (MonitoredEntity entityType)
    {
        MonitoredEntity relatedEntity = getRelatedBaseEntity(entityType);
        PerfObjectFactory perfObjectFactory = perfObjectFactoryMap.get(relatedEntity);
        if (perfObjectFactory == null)
        {
            if (relatedEntity.equals(MonitoredEntity.VOLUME))
            {
                perfObjectFactory = new zaltevo.v1153api1.sam.performancemonitor.VolumePerfObjectFactory();
            }
            else
            {
                perfObjectFactory = new zaltevo.v1153api1.sam.performancemonitor.DrivePerfObjectFactory();
            }
            perfObjectFactoryMap.put(relatedEntity, perfObjectFactory);
        }

        return perfObjectFactory;
    }

    /**
     * Maps the passed in MonitoredEntity to its base entity: Drive, or Volume for all others.
     *
     * @param entityType MonitoredEntity to query
     * @return MonitoredEntity the base entity.
     */
    private static MonitoredEntity getRelatedBaseEntity(MonitoredEntity entityType)
    {
        return entityType.equals(MonitoredEntity.DRIVE) ? MonitoredEntity.DRIVE : MonitoredEntity.VOLUME;
    }
}
