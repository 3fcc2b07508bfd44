/*
 * Mutable holder pairing a repository's used and available capacity as boxed Longs, which may be
 * null; the single constructor always replaces the -2 field defaults with its arguments.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

public class RepositoryCapacityPair 
{

  private Long m_UsedCapacity = -2L ;
  private Long m_AvailableCapacity = -2L; 
  
  public RepositoryCapacityPair(Long usedCapacity, Long availableCapacity)
  {
    m_UsedCapacity = usedCapacity;
    m_AvailableCapacity = availableCapacity;
  }
  
  public void setUsedCapacity(Long capacity)
  {
    m_UsedCapacity = capacity;    
  }
  
  public Long getUsedCapacity()
  {
   return m_UsedCapacity;
  }
  
  public void setAvailableCapacity(Long capacity)
  {
    m_AvailableCapacity = capacity;
  }
  
  public Long getAvailableCapacity()
  {
    return m_AvailableCapacity;    
  }

}
