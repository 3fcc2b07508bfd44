package zaltevo.api.rpc;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

public interface SelectManagerMBean  {

	/**
	 * 获取通道中最大的轮询时间
	 * @return
	 */
	long getMaxCheckTime();
	/**
	 * 获取最后一次轮询时间
	 * @return
	 */
	long getLastCheckTime();

	/**
	 * 得到当前通道数
	 * @return the current number of channels
	 */
	int getNumberOfChannels();

	/**
	 * dump all existing selection keys creation stack to a file
	 * @param path the file path
	 * @throws FileNotFoundException
	 * @throws UnsupportedEncodingException
	 */
	void dumpCreationStack(String path) throws FileNotFoundException, UnsupportedEncodingException;
}
