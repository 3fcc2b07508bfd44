/*
 * Serializable record, annotated for JAXB and Swagger, that describes one initialization operation
 * on a volume. Each field has a plain getter and a setter that returns the object itself, so all
 * four values can be set in one chained expression. No field is checked or derived from another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

/**
 * This structure contains information about pending initialization
 * operations running on the volume.
 */
@javax.xml.bind.annotation.XmlRootElement
@io.swagger.annotations.ApiModel
@TypeTableIndex(855)
public class InitializationOperation implements java.io.Serializable
{

	@io.swagger.annotations.ApiModelProperty(
			value = "Reference to the volume.",
			required = true)
	@javax.xml.bind.annotation.XmlElement(required = true)
	private String volumeRef;

	@io.swagger.annotations.ApiModelProperty(
			value = "If true, the operation has not started.",
			required = true)
	@javax.xml.bind.annotation.XmlElement(required = true)
	private boolean pending;

	@io.swagger.annotations.ApiModelProperty(
			value = "Completion percentage for the operation. If the" +
					" operation is not currently running this value will" +
					" be equal to PERCENT_COMPLETE_OP_NOT_RUNNING.",
			required = true)
	@javax.xml.bind.annotation.XmlElement(required = true)
	private int percentComplete;

	@io.swagger.annotations.ApiModelProperty(
			value = "Estimated time to completion in minutes. If the time" +
					" is not known this value will be equal to" +
					" TIME_TO_COMPLETION_UNKNOWN.",
			required = true)
	@javax.xml.bind.annotation.XmlElement(required = true)
	private int timeToCompletion;

	public String getVolumeRef()
	{
		return volumeRef;
	}

	/**
	 * A null reference is stored as given, and nothing here checks that it names an existing
	 * volume.
	 */
	public InitializationOperation setVolumeRef(String volumeRef)
	{
		this.volumeRef = volumeRef;
		return this;
	}

	public boolean isPending()
	{
		return pending;
	}

	public InitializationOperation setPending(boolean pending)
	{
		this.pending = pending;
		return this;
	}

	public int getPercentComplete()
	{
		return percentComplete;
	}

	/**
	 * Stores the value unchanged with no range check, so a caller must pass the not-running marker
	 * itself; it is not derived from the pending flag.
	 */
	public InitializationOperation setPercentComplete(int percentComplete)
	{
		this.percentComplete = percentComplete;
		return this;
	}

	public int getTimeToCompletion()
	{
		return timeToCompletion;
	}

	/**
	 * Minutes are stored unchanged, and the unknown marker must also be passed in explicitly.
	 */
	public InitializationOperation setTimeToCompletion(int timeToCompletion)
	{
		this.timeToCompletion = timeToCompletion;
		return this;
	}
}
