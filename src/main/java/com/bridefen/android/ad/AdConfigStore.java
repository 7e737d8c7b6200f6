/*
 * Fetches a named ad configuration through ApiClient, downloads the file behind every item of
 * every group into a local directory, and then serializes the config to disk with fresh timing
 * fields. The constructor computes the directory prefix once through AdUtils.ensureAdDirectory.
 * loadConfig then calls downloadTo for each item before handing the result to saveConfig. The
 * config is returned even when some downloads fail; only those items lack a new local name.
 */
package com.bridefen.android.ad;

import android.util.Log;

import com.bridefen.android.advertise.AdUtils;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.AdConfig;
import com.bridefen.android.models.AdGroup;
import com.bridefen.android.models.AdItem;
import com.bridefen.android.network.ApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;

public class AdConfigStore
{
	final AdEngineService service;
	String fileName;
	/**
	 * Passed to fetchConfig as its refresh flag; the two-argument constructor sets it to true.
	 */
	boolean forceRefresh;
	/**
	 * Path prefix that item file names and the saved config file name are appended to directly,
	 * with no separator added here.
	 */
	String filePrefix;
    public AdConfigStore(AdEngineService service, String configName)
    {
        this(service, configName, true);
    }
    
    public AdConfigStore(AdEngineService service, String configName, boolean refresh)
    {
        super();
        this.service = service;
        this.fileName = configName;
        this.forceRefresh = refresh;
        filePrefix = AdUtils.ensureAdDirectory(service, configName);
    }
    public AdConfig loadConfig()
    {
        AdConfig config = null;
        Log.d("AdEngineService", "服务获取配置文件");
        try
        {
            config = ApiClient.getInstance(service).fetchConfig(fileName, forceRefresh);
            Iterator groupIt = config.getGroups().iterator();
            while (groupIt.hasNext())
            {
                AdGroup group = (AdGroup) groupIt.next();
                List items = group.getItems();
                for (int i = 0; i < items.size(); i++)
                {
                    AdItem item = (AdItem) items.get(i);
                    // Worked example: group id 5 and item index 3 give the path filePrefix + "53";
                    // any older file at that path is removed before downloading again.
                    String fileName = filePrefix + group.getId() + i;
                    File file = new File(fileName);
                    if (file.exists()) file.delete();
                    if (downloadTo(item.getUrl(), fileName) == 0)
                    {
                        // Only a download that returns 0 records the local name. That name omits
                        // the prefix, so readers must add filePrefix back, and a failed item keeps
                        // whatever local name it had.
                        item.setLocalName(group.getId() + "" + i);
                    }
                }
            }
            if (config != null)
            {
               saveConfig(config);
            }
        }
        catch (ConnectionException e)
        {
            e.printStackTrace();
        }
        catch (ApiException e)
        {
            e.printStackTrace();
        }
        // Null when fetchConfig throws one of the two caught exceptions; other exception types are
        // not caught here.
        return config;
    }
    /**
     * Maps the outcome to a code: 0 on success, and -1, -2 or -3 for a NetworkException,
     * ConnectionException or ApiException. loadConfig only tests for 0.
     */
    private int downloadTo(String url, String localName)
    {
        ApiClient svc = ApiClient.getInstance(service);
        try
        {
            svc.download(service, url, localName);
            return 0;
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
            return -1;
        }
        catch (ConnectionException e)
        {
            e.printStackTrace();
            return -2;
        }
        catch (ApiException e)
        {
            e.printStackTrace();
            return -3;
        }
    }
    private void saveConfig(AdConfig config)
    {
        if (config == null) return;
        long curTime = System.currentTimeMillis();
        config.setUpdateTime(curTime);
        // Expiry is the save time plus the config's duration, for example 1000 + 500 gives 1500,
        // in the units System.currentTimeMillis uses.
        config.setExpireTime(curTime + config.getDuration());
        ObjectOutputStream out = null;
        try
        {
            // Written to the same path on each save, replacing the previous file; a write failure
            // is only printed, so loadConfig still returns the config.
            out = new ObjectOutputStream(new FileOutputStream(filePrefix + fileName));
            out.writeObject(config);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    
}
