package com.meldetec.service;

import com.meldetec.model.IconInfo;
import com.meldetec.webservice.ImageCache;

class IconDownloadThread extends Thread
{
	final DownloadIconService service;
	private final IconInfo info;

	IconDownloadThread(DownloadIconService parent, IconInfo paramIconInfo)
	{
		this.service = parent;
		this.info = paramIconInfo;
	}

	@Override
	public void run()
	{
		Object localObject;
		
		ImageCache localImageCache = new ImageCache(this.service);
		
		String localStr = this.service.getFileUrl();
		
		// Date and URL are saved only after a successful fetch. On failure the old values stay, so
		// the next check retries.
		localImageCache.deleteCachedBitmap(localStr);
		localObject = ("http://" + this.info.host + this.info.path);
		if(localImageCache.fetchBitmap((String)localObject) != null)
		{
			this.service.saveCreateDate(this.info.createDate);
			this.service.saveFileUrl((String)localObject);
		}
	}
}
