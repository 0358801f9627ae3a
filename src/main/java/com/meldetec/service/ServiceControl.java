package com.meldetec.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 服务之间绑定的标记控制
 *
 */
public interface ServiceControl extends IInterface
{
	//停止service2
	public void stopService2() throws RemoteException;
	//启动service2
	public void startService2() throws RemoteException;
}
