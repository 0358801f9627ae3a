/*
 * Posted seven seconds after each start of NoticeVoiceService, it stops the looping stream once
 * one has been played.
 */
package com.meldetec.service;

class SoundStopRunnable implements Runnable
{
	final NoticeVoiceService service;

	SoundStopRunnable(NoticeVoiceService parent)
	{
		this.service = parent;
	}

	public void run()
	{
		if(this.service.soundId != -1)
			this.service.soundPool.stop(this.service.soundId);
	}
}
