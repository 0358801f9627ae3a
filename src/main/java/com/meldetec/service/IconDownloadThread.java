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
		
		// Date and URL are saved, and an old picture under another URL deleted, only after a
		// successful fetch. On failure the old values and picture stay, so the next check retries.
		localObject = ("http://" + this.info.host + this.info.path);
		if(localImageCache.fetchBitmap((String)localObject) != null)
		{
			if(!localStr.equals(localObject))
			{
				localImageCache.deleteCachedBitmap(localStr);
			}
			// The date stamp is what IconLoadTask compares the stored value with.
			this.service.saveCreateDate(this.info.dateStamp);
			this.service.saveFileUrl((String)localObject);
		}
	}
}
