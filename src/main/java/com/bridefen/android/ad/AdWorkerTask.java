/*
 * Uploads queued ad records in batches, once per timer tick or refresh call. A run first resends
 * any batch fetched with state 1 from AdEventQueue. It then repeatedly fetches state-0 records,
 * tags them with state 1 and a batch id through store, encodes them with
 * AdEngineService.encodeRecords and sends them through ApiClient. Each success commits state 1,
 * while each failure rolls it back and ends the run. A run that finds the service's sending flag
 * set returns immediately, and the destroyed flag stops the loop.
 */
package com.bridefen.android.ad;

import android.util.Log;

import com.bridefen.android.AppConfig;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.network.ApiClient;

import java.util.Date;
import java.util.List;
import java.util.TimerTask;

class AdWorkerTask extends TimerTask
{
    

    AdWorkerTask(AdEngineService service)
    {
        super();
        this.service = service;
    }

    final AdEngineService service;
    /**
     * The batch being sent, reloaded from the queue before each send.
     */
    private List pendingRecords = null;

    @Override
    public void run()
    {
    	Log.d("AdEngineService", "worker start run");
        if (service.sending) return;
        service.sending = true;
        AdEventQueue queue = new AdEventQueue(service);
        // Resend the batch left over from an earlier failed upload first.
        pendingRecords = queue.fetch(1, AdEngineService.batchSize);
        if (pendingRecords!=null && pendingRecords.size() > 0)
        {
            String data = AdEngineService.encodeRecords(pendingRecords);
            ApiClient client = ApiClient.getInstance(service);
            boolean success = false;
            try
            {
                // The resend uses the first record's time, or the current time when it has none,
                // and that record's sequence number plus one.
                client.sendRecords(service, 
                		AppConfig.loadUser(service).getUserId(),
                        ((AdRecord) pendingRecords.get(0)).getTime()!=null ? ((AdRecord) pendingRecords.get(0)).getTime() : new Date().getTime()
                        , ((AdRecord) pendingRecords.get(0)).getSeq() + 1
                        , data);
                success = true;
            }
            catch (NetworkException e)
            {
                queue.rollback(1);
                Log.e("AdEngineService", e.getLocalizedMessage());
            }
            catch (ApiException ae)
            {
            	queue.rollback(1);
            	Log.e("AdEngineService", ae.getLocalizedMessage());
            }
            if (!success)
            {
                // Cleared before returning so that later runs are not blocked.
                service.sending = false;
                return;
            }
            Log.v("AdEngineService", "send success!");
            queue.commit(1);
        }
        if (service.destroyed) return;
        pendingRecords = queue.fetch(0, AdEngineService.batchSize);
        // Taken once per run, so every batch sent in the same run shares this id.
        long logBatchId = new Date().getTime();
        while (pendingRecords != null && pendingRecords.size() > 0 && !service.destroyed)
        {
        	System.out.println(pendingRecords.size()+"&&");
            // Tagged with state 1 before sending, the same state the resend step fetches at the
            // start of a run.
            queue.store(pendingRecords, 1, logBatchId);
            String data = AdEngineService.encodeRecords(pendingRecords);
            ApiClient client = ApiClient.getInstance(service);
            boolean success = false;
            try
            {
            	Log.v("AdEngineService", AppConfig.loadUser(service).getUserId()+"??"+logBatchId+"?????"+data);
                // Unlike the resend, this passes the first record's sequence number unchanged.
                client.sendRecords(service,
                		AppConfig.loadUser(service).getUserId(),
                        logBatchId, ((AdRecord) pendingRecords.get(0)).getSeq(),
                        data);
                success = true;
            }
            catch (NetworkException e)
            {
                queue.rollback(1);
                Log.e("AdEngineService", e.getLocalizedMessage());
            }
            catch (ApiException ae)
            {
            	queue.rollback(1);
            	Log.e("AdEngineService", ae.getLocalizedMessage());
            }

            if (!success)
            {
                service.sending = false;
                return;
            }
            Log.d("AdEngineService", "send success!");
            queue.commit(1);
            pendingRecords = queue.fetch(0, AdEngineService.batchSize);
        }
        service.sending = false;
    }
}
