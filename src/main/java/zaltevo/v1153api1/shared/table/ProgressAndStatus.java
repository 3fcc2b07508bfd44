package zaltevo.v1153api1.shared.table;

/**
 * This class holds the progress and status information for a background operation. If the
 * status is non-null, the progress will be hidden and the status will be shown, otherwise
 * the status will be hidden and the progress will be shown.
 */

public class ProgressAndStatus implements Comparable<ProgressAndStatus>
{
	private Double m_PercentComplete;
	private String m_StatusString = null;

	public ProgressAndStatus(Double percentComplete, String statusString)
	{
		m_PercentComplete = percentComplete;
		m_StatusString = statusString;
	}

	public int getPercentComplete()
	{
		return (int) Math.round(m_PercentComplete.doubleValue());
	}

	public String getStatusString()
	{
		return m_StatusString;
	}

	public int compareTo(ProgressAndStatus status)
	{
		if (m_StatusString == null || status.m_StatusString == null)
		{
			if (m_StatusString != null)
				return 1;
			return (status.m_StatusString != null) ? -1 : 0;
		}
		return m_StatusString.compareTo(status.m_StatusString);
	}
}
