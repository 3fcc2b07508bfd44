package zaltevo.v1153api1.sam.performancemonitor;

public class DrivePerfTotalMetrics implements PerfTotalMetrics
{
	private double m_MaxLatency;
	private double m_MinLatency;
	private double m_TotalLatency;
	private int m_TotalSamplings;
	private boolean m_FirstCollection = true;

	@Override
	public void updateTotalMetrics(PerfDelta perfDelta)
	{

	}

	public double getMaxLatency()
	{
		return m_MaxLatency;
	}

	public double getMinLatency()
	{
		return m_MinLatency;
	}

	public int getSamplings()
	{
		return m_TotalSamplings;
	}

	public double getTotalLatency()
	{
		return m_TotalLatency;
	}
	/**
	 * @return whether this is the first collection
	 */
	public boolean isFirstCollection()
	{
		return m_FirstCollection;
	}
	/**
	 * @param firstCollection the firstCollection to set
	 */
	public void setisFirstCollection(boolean firstCollection)
	{
		m_FirstCollection = firstCollection;
	}
	/**
	 * @param maxLatency the maxLatency to set
	 */
	public void setMaxLatency(double maxLatency)
	{
		m_MaxLatency = maxLatency;
	}
	/**
	 * @param minLatency the minLatency to set
	 */
	public void setMinLatency(double minLatency)
	{
		m_MinLatency = minLatency;
	}
	/**
	 * @param samplings the samplings to set
	 */
	public void setSamplings(int samplings)
	{
		m_TotalSamplings = samplings;
	}
	/**
	 * @param totalLatency the totalLatency to set
	 */
	public void setTotalLatency(double totalLatency)
	{
		m_TotalLatency = totalLatency;
	}




}
