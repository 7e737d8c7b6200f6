package com.bridefen.android.ad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bridefen.android.screen.phone.resources.R;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class AdEngineService extends Service
{
    private static final String TAG = "AdEngineService";
    
    static int maxCacheSize = 100;
    static int batchSize = 10;
    private static int intervalMillis = 30000;
    
    private static String secretKey = null;
    
    private Timer timer = null;
    
    boolean sending = false;
    boolean destroyed = false;


    private AdServiceBinder binder = new AdBinder(this);

    @Override
    public void onCreate()
    {
    	super.onCreate();
    	
        timer = new Timer();
        AdWorkerTask worker = new AdWorkerTask(this);
        timer.scheduleAtFixedRate(worker, 0, intervalMillis);
        secretKey = getString(R.string.app_key);
        try
        {
            intervalMillis = Integer.parseInt(getString(R.string.log_interval));
            maxCacheSize = Integer.parseInt(getString(R.string.log_cache_size));
            batchSize = Integer.parseInt(getString(R.string.log_batch_size));
        }
        catch (NumberFormatException e)
        {
        }
        Log.d(TAG, "ad service onCreate ... ");
    
    }
    
    @Override
    public void onDestroy()
    {
    	this.destroyed = true;
        timer.cancel();
        Log.d(TAG, "ad service onDestroy ... ");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        Log.d(TAG, "ad service onBind ... ");
        return binder;
    }
    
    // Joins the records with ';' and, when a key is configured, XORs the bytes with it.
    static String encodeRecords(List records)
    {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = records.iterator();
        while (iterator.hasNext())
        {
            AdRecord record = (AdRecord) iterator.next();
            builder.append(record.getData()).append(";");
        }
        if (secretKey != null && secretKey.length() >= 1)
        {
            byte[] plainData = builder.toString().getBytes();
            byte[] keyData = secretKey.getBytes();
            StringBuilder cipher = new StringBuilder();
            for (int i = 0; i < plainData.length; i++)
            {
                int t = plainData[i];
                t = (t) ^ keyData[i % keyData.length];
                cipher.append(String.format("", (byte) t));
            }
            return cipher.toString();
        }
        else
        {
            return builder.toString();
        }
    }
    
}
