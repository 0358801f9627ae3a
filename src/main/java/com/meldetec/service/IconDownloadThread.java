package com.meldetec.service;

import com.meldetec.model.IconInfo;
import com.meldetec.webservice.ImageCache;

class IconDownloadThread extends Thread
{
	final DownloadIconService service;
	private final IconInfo info;

	IconDownloadThread(DownloadIconService parent, IconInfo info)
	{
		this.service = parent;
		this.info = info;
	}

	@Override
	public void run()
	{
		ImageCache imageCache = new ImageCache(this.service);
		
		String oldUrl = this.service.getFileUrl();
		
		// Date and URL are saved, and an old picture under another URL deleted, only after a
		// successful fetch. On failure the old values and picture stay, so the next check retries.
		String url = "http://" + this.info.host + this.info.path;
		if(imageCache.fetchBitmap(url) != null)
		{
			if(!oldUrl.equals(url))
			{
				imageCache.deleteCachedBitmap(oldUrl);
			}
			// The date stamp is what IconLoadTask compares the stored value with.
			this.service.saveCreateDate(this.info.dateStamp);
			this.service.saveFileUrl(url);
		}
	}
}
