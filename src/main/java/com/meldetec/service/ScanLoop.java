package com.meldetec.service;

class ScanLoop implements Runnable
{
	final BTScanningService service;

	ScanLoop(BTScanningService parent)
	{
		this.service = parent;
	}

	@Override
	public void run()
	{
		// Polls every 500 ms until the service is destroyed. An interrupt is only logged and does
		// not end the loop.
		while(!service.destroyed)
		{
			service.ensureBluetoothEnabled();
			try
			{
				Thread.sleep(500L);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		
	}
}
