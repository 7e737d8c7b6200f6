/*
 * Runs as a bound Android service that uploads queued ad records on a timer and hands clients a
 * binder for reporting ad events and loading ad configs. onCreate reads the key and three tuning
 * numbers from string resources, then schedules an AdWorkerTask at a fixed rate. The worker reads
 * batchSize and the sending and destroyed flags, and calls encodeRecords to build each upload
 * body. Clients report through AdEngineBinder, which queues a record and can start an extra worker
 * run on its own thread.
 */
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
    
    /**
     * Static, so values read in onCreate persist for the process and are shared by every instance.
     */
    static int maxCacheSize = 100;
    static int batchSize = 10;
    private static int intervalMillis = 30000;
    
    private static String secretKey = null;
    
    private Timer timer = null;
    
    /**
     * Set by AdWorkerTask while an upload run is in progress; a run that sees it set returns at
     * once.
     */
    boolean sending = false;
    /**
     * Set by onDestroy; the worker checks it between batches and stops picking up new ones.
     */
    boolean destroyed = false;


    private AdServiceBinder binder = new AdEngineBinder(this);

    @Override
    public void onCreate()
    {
    	super.onCreate();
    	
        secretKey = getString(R.string.app_key);
        try
        {
            // The three values parse in order; if one fails, those before it keep their new values
            // and the rest stay at their defaults.
            intervalMillis = Integer.parseInt(getString(R.string.log_interval));
            maxCacheSize = Integer.parseInt(getString(R.string.log_cache_size));
            batchSize = Integer.parseInt(getString(R.string.log_batch_size));
        }
        catch (NumberFormatException e)
        {
        }
        timer = new Timer();
        AdWorkerTask worker = new AdWorkerTask(this);
        // The first run starts immediately, then one follows every intervalMillis, 30000 by
        // default.
        timer.scheduleAtFixedRate(worker, 0, intervalMillis);
        Log.d(TAG, "ad service onCreate ... ");
    
    }
    
    @Override
    public void onDestroy()
    {
    	// Flagged before cancelling, so a worker already inside its loop also stops after the
    	// current batch.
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
                // Each byte becomes two lowercase hex digits, so the output is twice the byte
                // length. For example, records "a" and "b" join to "a;b;", four bytes, which
                // encode as eight characters. The key repeats from its start once used up, and
                // both strings use the platform default charset.
                cipher.append(String.format("%02x", (byte) t));
            }
            return cipher.toString();
        }
        else
        {
            return builder.toString();
        }
    }
    
    /**
     * The binder that StartActivity, HomeActivity and Reader get: the ad engine itself. A config
     * is fetched and its files downloaded by AdConfigStore; each report is queued as one record,
     * its fields joined with ',', for AdWorkerTask to upload.
     */
    public static class AdEngineBinder extends AdServiceBinder
    {
        private final AdEngineService service;

        AdEngineBinder(AdEngineService service)
        {
            this.service = service;
        }

        public AdEngine getService()
        {
            // Returns the binder itself, so the engine methods live on this object rather than on
            // the service.
            return this;
        }

        public int fetchConfig(String name, boolean refresh)
        {
            // Runs on the caller's thread, including every download, and returns 0 when a config
            // came back and -1 when it is null.
            return new AdConfigStore(service, name, refresh).loadConfig() != null ? 0 : -1;
        }

        public void reportAdView(String type, String kind, String adId, long start, long duration,
                String content, String page)
        {
            report(type, kind, adId, start, duration, content, page);
        }

        public void reportAdViewWithClicks(String type, String kind, String adId, long start,
                long duration, int clicks, String content, String page)
        {
            report(type, kind, adId, start, duration, clicks, content, page);
        }

        public void reportAdEvent(String type, String kind, String adId, long start, long duration,
                Object content, Object page)
        {
            report(type, kind, adId, start, duration, content, page);
        }

        public void report(String type, String kind, String adName, long start, long duration,
                Object... ids)
        {
            // Worked example: type v, kind k, ad a1, start 100, duration 20 and extras c, p give
            // the record "v,k,a1,100,20,c,p"; a null extra is appended as "null".
            StringBuilder data = new StringBuilder(type).append(',').append(kind).append(',')
                    .append(adName).append(',').append(start).append(',').append(duration);
            for (Object id : ids)
            {
                data.append(',').append(id);
            }
            new AdEventQueue(service).add(data.toString());
        }

        public void refresh()
        {
            // Starts one extra worker run outside the timer; if a run is already sending, the new
            // one returns at once.
            new Thread(new AdWorkerTask(service)).start();
        }

        public void handleAdClick()
        {
            refresh();
        }
    }
}
