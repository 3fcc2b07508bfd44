package zaltevo.v1083api14.sam.volume;

import java.util.Vector;

/**
 * The root node which gives an option to display all the long running operation
 * including all the mirror image operations.
 */
public class LongRunOperationRootNode implements LongRunningOperation {

	/**
	 * stores the list of all the long running operations in storage.
	 */
	Vector<LongRunningOperation> m_longRunOperaion = new Vector<LongRunningOperation>();

	public LongRunOperationRootNode(Vector<LongRunningOperation> obj) {
		this.m_longRunOperaion = obj;
	}

	public boolean equals(LongRunningOperation operationObject) {
		return false;
	}

	public void setData(Vector<LongRunningOperation> m_obj) {
		this.m_longRunOperaion = m_obj;
	}

	@Override
	public LongRunningOperation[] getChildren() {

		return m_longRunOperaion
				.toArray(new LongRunningOperation[m_longRunOperaion.size()]);
	}

	@Override
	public String getName() {

		return Resource.getString("LONG_RUN_OPER_STORAGEARRAY");

	}

	@Override
	public LongRunningOperation getNode() {

		return this;
	}

	public int getPercentage() {

		return 0;
	}

	@Override
	public String getStatus() {

		return "-2";
	}

	public int getVolumeOperationCount() {

		return 0;
	}

	@Override
	public String getOperation() {

		return " ";
	}

	@Override
	public int getStatusValue() {

		return -2;
	}

	@Override
	public String getTimeLeft() {

		return " ";
	}

	@Override
	public void setNodeStatus(int status) {

	}

	@Override
	public int getNodeStatus() {

		return 0;
	}

	@Override
	public int getAction() {

		return 0;
	}

	@Override
	public void setStatusValue(int status) {

	}

	@Override
	public void setTimeLeft(String timeLeft) {

	}
}
