package com.dornemex.zhihuiji.common.util;

/**
 * 继续操作回调函数
 */
public interface ProceedCallback {

	/**
	 * 继续操作</br>
	 * 网络检查完成以后调用，并进行后续操作
	 */
	void proceed();

}
