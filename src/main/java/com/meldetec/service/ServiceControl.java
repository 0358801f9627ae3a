package com.meldetec.service;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 服务之间绑定的标记控制
 *
 */
public interface ServiceControl extends IInterface
{
	//停止对方服务
	public void stopPeerService() throws RemoteException;
	//启动对方服务
	public void startPeerService() throws RemoteException;
}
